package com.elreto.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Writes the bitmap as a PNG to a new file in the temporary directory (the app's cache on
     * Android) and returns the file.
     */
    public static File saveBitmapToFile(Bitmap bitmap) throws IOException {
        File file = File.createTempFile("elreto-", ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not encode the image");
            }
        } finally {
            out.close();
        }
        return file;
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        Picasso.with(context).load(url).into(imageView);
    }

    /**
     * Crops the image to the view's square, which a RoundedImageView then draws as a circle.
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url) {
        Picasso.with(context).load(url).fit().centerCrop().into(imageView);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
