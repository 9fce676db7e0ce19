// Stand-in for the RxImagePicker library: picks one image through ImagePickerActivity and emits its Uri.
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxImagePicker {

    private static PublishSubject<Uri> pending;

    private final Context context;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker(context);
    }

    /**
     * Emits the picked image's Uri once, then completes; completes empty when the pick is cancelled.
     */
    public Observable<Uri> requestImage(Sources source) {
        pending = PublishSubject.create();
        context.startActivity(new Intent(context, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_SOURCE, source)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return pending;
    }

    static void onImagePicked(Uri uri) {
        if (pending != null) {
            if (uri != null) {
                pending.onNext(uri);
            }
            pending.onCompleted();
            pending = null;
        }
    }
}
