// Stand-in for RxImagePicker's image sources.
package com.mlsdev.rximagepicker;

public enum Sources {
    CAMERA, GALLERY
}
