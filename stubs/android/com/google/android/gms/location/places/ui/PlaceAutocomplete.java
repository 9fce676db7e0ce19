// Stand-in for Play services PlaceAutocomplete: opens PlacePickerActivity and reads the place it returns.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlaceAutocomplete {

    public static final int MODE_FULLSCREEN = 1;
    /** Result code of a pick that failed; getStatus tells why. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    public static class IntentBuilder {

        /**
         * The mode is ignored here, unlike the real builder, which picks a fullscreen or overlay
         * screen from it.
         */
        public IntentBuilder(int mode) {
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, PlacePickerActivity.class);
        }
    }

    public static Place getPlace(Context context, Intent data) {
        return new Place(data.getStringExtra(PlacePickerActivity.EXTRA_ADDRESS),
                new LatLng(data.getDoubleExtra(PlacePickerActivity.EXTRA_LATITUDE, 0),
                        data.getDoubleExtra(PlacePickerActivity.EXTRA_LONGITUDE, 0)));
    }

    /**
     * Returns text, unlike the real method, which returns a Status.
     */
    public static String getStatus(Context context, Intent data) {
        return data.getStringExtra(PlacePickerActivity.EXTRA_STATUS);
    }
}
