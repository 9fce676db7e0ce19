// Stand-in for RxImagePicker's converters: decodes a picked image's Uri into a Bitmap.
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;

public class RxImageConverters {

    /**
     * Decodes when subscribed; a Uri that cannot be read ends in onError.
     */
    public static Observable<Bitmap> uriToBitmap(final Context context, final Uri uri) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap bitmap;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            }
        });
    }
}
