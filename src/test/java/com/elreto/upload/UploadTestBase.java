package com.elreto.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.elreto.ElretoTestBase;
import com.elreto.ui.pojo.User;
import com.elreto.util.LocalConfig;
import com.elreto.util.S3Utils;
import com.fasterxml.jackson.databind.JsonNode;
import com.mlsdev.rximagepicker.ImagePickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signs users in and drives the image picker for the upload tests; ElretoTestBase points the AWS SDK
 * at the S3/Cognito stand-in.
 */
public abstract class UploadTestBase extends ElretoTestBase {

    protected static final String BUCKET = "example-user-media";

    /** Signs a fresh user in through the backend and stores what the OTP screen stores; returns the user. */
    protected static User signIn(String phone, String role) {
        String[] ids = signInOverHttp(phone, "Tester");
        Context context = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setUserId(ids[0]);
        user.setPhone(phone);
        User.putCurrentUser(context, user);
        LocalConfig.putStringValue(context, "user_id", user.getUserId());
        LocalConfig.putStringValue(context, "user_token", ids[1]);
        LocalConfig.putStringValue(context, "vendor_or_customer", role);
        LocalConfig.putBooleanValue(context, "is_mobile_number_verified", true);
        return user;
    }

    /** Calls the backend as the signed-in user, with an optional JSON body. */
    protected static JsonNode callAsSignedInUser(String method, String path, String json) {
        return callBackend(method, path, LocalConfig.getStringValue(RuntimeEnvironment.getApplication(), "user_token"),
                json);
    }

    /** The object the stand-in holds under the key this S3 URL names, or null. */
    protected static byte[] objectAt(String url) {
        String prefix = S3Utils.getS3Url("");
        return url.startsWith(prefix) ? aws.object(BUCKET, url.substring(prefix.length())) : null;
    }

    /** Answers the picker stand-in's gallery request with a picture file named name. */
    protected static void pickFromGallery(String name) throws IOException {
        ImagePickerActivity picker = next(ImagePickerActivity.class);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answerPicker(picker, Uri.fromFile(file));
    }

    /** Answers the picker stand-in's request with this picture Uri. */
    protected static void answerPicker(ImagePickerActivity picker, Uri picture) {
        ShadowActivity shadow = shadowOf(picker);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** Starts the transfer service the SDK asked for, as Android would. */
    protected static void runTransferService() {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(TransferService.class.getName(), started[0].getComponent().getClassName());
        Robolectric.buildService(TransferService.class, started[0]).create().startCommand(0, 1);
    }
}
