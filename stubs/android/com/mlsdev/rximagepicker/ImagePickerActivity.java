// Stand-in for RxImagePicker's own picker activity: asks the system gallery or camera and hands back the image's Uri.
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera answers with a small bitmap, which is saved as a PNG in the cache directory so it has
 * a Uri too.
 */
public class ImagePickerActivity extends Activity {

    static final String EXTRA_SOURCE = "source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent request;
            if (getIntent().getSerializableExtra(EXTRA_SOURCE) == Sources.CAMERA) {
                request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                request = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
            startActivityForResult(request, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = null;
        if (resultCode == RESULT_OK && data != null) {
            uri = data.getData();
            if (uri == null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                uri = saveCameraImage((Bitmap) data.getExtras().get("data"));
            }
        }
        RxImagePicker.onImagePicked(uri);
        finish();
    }

    private Uri saveCameraImage(Bitmap bitmap) {
        File file = new File(getCacheDir(), "camera-" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }
}
