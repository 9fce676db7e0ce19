/*
 * Exercises image uploads from three screens: the seller profile, the requirement form and the
 * requirement chat. Each upload taps the screen's photo button, picks dialog item 1, answers the
 * picker with a PNG, and starts the transfer service the SDK asked for. The test then checks what
 * the screen shows and what the backend and S3 bucket hold. The failure cases either pick a file
 * that does not exist or switch aws.refuseUploads on, and both refusal tests switch it back off in
 * a finally block.
 */
package com.elreto.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.elreto.R;
import com.elreto.ui.activity.FullScreenImageActivity;
import com.elreto.ui.activity.PostRequirementActivity;
import com.elreto.ui.activity.SellerSignUpActivity;
import com.elreto.ui.activity.VendorDetailActivity;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;
import com.fasterxml.jackson.databind.JsonNode;
import com.mlsdev.rximagepicker.ImagePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test signs in users with its own phone numbers, and no two tests share one, so users and
 * requirements created here never collide.
 */
public class ImageUploadTest extends UploadTestBase {

    /** Taps the screen's photo button, chooses the library and picks a picture; the SDK's service runs. */
    private static void upload(Activity screen, int button, String name) throws Exception {
        // The order is required: pickFromGallery expects the picker that the dialog choice
        // started, and runTransferService waits for the service request that follows the pick.
        openLibrary(screen, button);
        pickFromGallery(name);
        runTransferService();
    }

    /** Taps the screen's photo button and chooses the library. */
    private static void openLibrary(Activity screen, int button) {
        // The button click must show the dialog first; otherwise getLatestAlertDialog has nothing
        // for clickOnItem(1) to act on.
        screen.findViewById(button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    }

    /** Taps the screen's photo button, chooses the library and picks a picture file that is gone. */
    private static void pickMissing(Activity screen, int button) {
        openLibrary(screen, button);
        // No test here writes gone.png into the cache directory, so the screen's attempt to read
        // this picture is what fails.
        answerPicker(next(ImagePickerActivity.class),
                Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png")));
    }

    /** A new vendor and customer; the customer, signed in, opens the chat on his new requirement. */
    private static ActivityController<VendorDetailActivity> openChat(String vendorPhone, String customerPhone) {
        // The customer is signed in second, so the stored token and current user are the
        // customer's for the POST below and for the chat screen.
        User vendor = signIn(vendorPhone, "Vendor");
        User customer = signIn(customerPhone, "Customer");
        Requirement requirement = new Requirement();
        // The requirement is created on the backend to get a real id; only that id and the
        // customer are set on the local object passed as an extra.
        requirement.setId(callAsSignedInUser("POST", "requirements",
                "{\"reqType\":\"Plumber\",\"description\":\"Leak\"}").path("id").asText());
        requirement.setCustomer(customer);
        ActivityController<VendorDetailActivity> chat = Robolectric.buildActivity(VendorDetailActivity.class,
                new Intent().putExtra("vendor", vendor).putExtra("requirement", requirement)).setup();
        // An always-true waitFor is used here, as elsewhere in these tests, to let queued work run
        // once before the chat is returned.
        waitFor(() -> true);
        return chat;
    }

    @Test
    public void profilePhotoIsUploadedShownAndSaved() throws Exception {
        // The profile is saved on the backend first, with name, business, keyword and coordinates,
        // so the sign-up screen opens on a filled form.
        User vendor = signIn("+91-7000000101", "Vendor");
        callAsSignedInUser("POST", "user?userId=" + vendor.getUserId(), "{\"userName\":\"Asha\","
                + "\"businessName\":\"Asha Pipes\",\"keyword\":\"Plumber\",\"lat\":19.1,\"lng\":72.9}");
        SellerSignUpActivity screen = Robolectric.buildActivity(SellerSignUpActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.user_profile_form).isShown());
        // The profile image view is itself the photo button, so the same view starts the pick and
        // later shows the result.
        upload(screen, R.id.profile_image, "me.png");
        ImageView photo = (ImageView) screen.findViewById(R.id.profile_image);
        // The 8x8 blue PNG is expected at width 500, so the wait passes only once the scaled
        // upload is in the view; pixel (250, 250) is its centre and must still be blue.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 500);
        assertEquals(Color.BLUE, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(250, 250));

        // Done saves the profile and finishes the screen; the stored image URL is read only after
        // that.
        shadowOf(screen).clickMenuItem(R.id.action_done);
        waitFor(screen::isFinishing);
        String url = callAsSignedInUser("GET", "user?userId=" + vendor.getUserId(), null).path("image").asText();
        // The URL must sit under the user's profile folder and end with the picked name plus .PNG,
        // e.g. me.png gives ...-me.png.PNG; objectAt returns null for a URL outside the bucket
        // prefix or a missing key.
        assertTrue(url, url.contains("/" + vendor.getUserId() + "/profile/") && url.endsWith("-me.png.PNG"));
        assertNotNull(objectAt(url));
    }

    @Test
    public void requirementImagesAreUploadedShownRemovedAndPosted() throws Exception {
        User user = signIn("+91-7000000102", "Customer");
        PostRequirementActivity screen = Robolectric.buildActivity(PostRequirementActivity.class).setup().get();
        // Two pictures are uploaded and each wait confirms the grid grew, so position 0 is known
        // to hold removed.png when it is clicked.
        upload(screen, R.id.upload_images, "removed.png");
        GridView grid = (GridView) screen.findViewById(R.id.image_grid);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        upload(screen, R.id.upload_images, "My Cat.png");
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // The removal needs no wait: the count is already 1 right after the click, leaving only My
        // Cat.png.
        grid.performItemClick(null, 0, 0);
        assertEquals(1, grid.getAdapter().getCount());

        AutoCompleteTextView type = (AutoCompleteTextView) screen.findViewById(R.id.type);
        type.setText("Plumber");
        // The item-click listener is called by hand with position 0, standing in for choosing the
        // typed type from the drop-down.
        type.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ((EditText) screen.findViewById(R.id.desc)).setText("Fix the sink");
        shadowOf(screen).clickMenuItem(R.id.action_done);
        waitFor(screen::isFinishing);
        // The fresh customer has one requirement, so the first lead is the one just posted; its
        // images must hold only the kept picture.
        JsonNode images = callAsSignedInUser("GET", "requirements?status=leads", null).get(0).path("images");
        assertEquals(1, images.size());
        String url = images.get(0).asText();
        // The space in My Cat.png becomes a hyphen in the key, giving -My-Cat.png.PNG under the
        // user's requirements folder.
        assertTrue(url, url.contains("/" + user.getUserId() + "/requirements/") && url.endsWith("-My-Cat.png.PNG"));
        assertNotNull(objectAt(url));
    }

    @Test
    public void chatImageIsUploadedSentAndOpensFullScreen() throws Exception {
        Activity screen = openChat("+91-7000000103", "+91-7000000104").get();
        User vendor = screen.getIntent().getParcelableExtra("vendor");
        Requirement requirement = screen.getIntent().getParcelableExtra("requirement");
        User customer = requirement.getCustomer();
        // The image becomes a chat message without any tap on send; the wait checks both the
        // adapter count and a bound row.
        upload(screen, R.id.gallery, "leak.png");
        RecyclerView chat = (RecyclerView) screen.findViewById(R.id.chat_recycler_view);
        waitFor(() -> chat.getAdapter().getItemCount() == 1 && chat.getChildCount() == 1);
        // Sending with an empty input is refused with a notice and adds no second message, so the
        // one message is the image.
        screen.findViewById(R.id.send_Button).performClick();
        waitFor(() -> shows(screen, "Message cannot be empty"));
        assertEquals(1, chat.getAdapter().getItemCount());

        // The chat history for this requirement, customer and vendor is read back; the first
        // entry's message is the uploaded URL, filed under the customer's chats folder because the
        // customer is signed in.
        String url = callAsSignedInUser("GET", "chat?requirementId=" + requirement.getId() + "&customerId="
                + customer.getUserId() + "&vendorId=" + vendor.getUserId() + "&showImage=true", null)
                .get(0).path("message").asText();
        assertTrue(url, url.contains("/" + customer.getUserId() + "/chats/") && url.endsWith("-leak.png.PNG"));
        assertNotNull(objectAt(url));
        ImageView shown = (ImageView) chat.getChildAt(0).findViewById(R.id.chat_image);
        // Picasso hands finished loads on after a delay, which passes only as the scheduler's clock moves.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            return shown.getDrawable() instanceof BitmapDrawable;
        });
        // Pixel (4, 4) lies inside the 8x8 picture, so a blue pixel shows that the chat row holds
        // the uploaded image.
        assertEquals(Color.BLUE, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(4, 4));
        shown.performClick();
        FullScreenImageActivity full = next(FullScreenImageActivity.class);
        // Tapping the image opens the full-screen viewer with a list holding just that one URL.
        assertEquals(Collections.singletonList(url), full.getIntent().getStringArrayListExtra("imageUrls"));
    }

    @Test
    public void anUnreadablePictureIsReportedOnEachScreen() {
        // All three screens get the same missing file and must show the same message; the customer
        // that openChat signs in stays signed in for the form and profile screens.
        Activity chat = openChat("+91-7000000106", "+91-7000000107").get();
        pickMissing(chat, R.id.gallery);
        waitFor(() -> shows(chat, "Failed to upload image. Please try again."));

        PostRequirementActivity form = Robolectric.buildActivity(PostRequirementActivity.class).setup().get();
        pickMissing(form, R.id.upload_images);
        waitFor(() -> shows(form, "Failed to upload image. Please try again."));

        SellerSignUpActivity profile = Robolectric.buildActivity(SellerSignUpActivity.class).setup().get();
        // As in the profile test, the photo button is tapped only once the form is visible.
        waitFor(() -> profile.findViewById(R.id.user_profile_form).isShown());
        pickMissing(profile, R.id.profile_image);
        waitFor(() -> shows(profile, "Failed to upload image. Please try again."));
    }

    @Test
    public void aChatImageRefusedAfterTheChatClosedEndsQuietly() throws Exception {
        ActivityController<VendorDetailActivity> chat = openChat("+91-7000000108", "+91-7000000109");
        // Uploads are refused before the pick, and the chat is destroyed before the service
        // starts, so the failure arrives when no screen is left to show it.
        aws.refuseUploads(true);
        try {
            openLibrary(chat.get(), R.id.gallery);
            pickFromGallery("late.png");
            chat.pause().stop().destroy();
            runTransferService();
            // A new TransferUtility queries the SDK's transfer records; one failed upload must
            // appear, and reaching it without a crash is what the test proves.
            TransferUtility transfers = new TransferUtility(new AmazonS3Client(), RuntimeEnvironment.getApplication());
            waitFor(() -> transfers.getTransfersWithTypeAndState(TransferType.UPLOAD, TransferState.FAILED).size() == 1);
        } finally {
            // Reset in finally so that a failing wait does not leave uploads refused for later
            // tests.
            aws.refuseUploads(false);
        }
    }

    @Test
    public void refusedUploadShowsTheFailureAndAddsNoImage() throws Exception {
        // The sign-in only gives the form a user; its return value is not needed.
        signIn("+91-7000000105", "Customer");
        PostRequirementActivity screen = Robolectric.buildActivity(PostRequirementActivity.class).setup().get();
        aws.refuseUploads(true);
        try {
            upload(screen, R.id.upload_images, "refused.png");
            waitFor(() -> shows(screen, "Failed to upload image. Please try again."));
        } finally {
            aws.refuseUploads(false);
        }
        // Checked after uploads are allowed again: the refused picture must not be in the grid.
        assertEquals(0, ((GridView) screen.findViewById(R.id.image_grid)).getAdapter().getCount());
    }
}
