// Stand-in for the Play services place picker screen: address, latitude and longitude typed in by hand.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The fields carry the tags "address", "latitude" and "longitude". OK answers RESULT_OK with the
 * same names as extras, or PlaceAutocomplete.RESULT_ERROR with a "status" when a coordinate is not
 * a number.
 */
public class PlacePickerActivity extends Activity {

    static final String EXTRA_ADDRESS = "address";
    static final String EXTRA_LATITUDE = "latitude";
    static final String EXTRA_LONGITUDE = "longitude";
    static final String EXTRA_STATUS = "status";

    private EditText address;
    private EditText latitude;
    private EditText longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        address = field(layout, EXTRA_ADDRESS, "Address", InputType.TYPE_CLASS_TEXT);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        latitude = field(layout, EXTRA_LATITUDE, "Latitude", number);
        longitude = field(layout, EXTRA_LONGITUDE, "Longitude", number);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String tag, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setTag(tag);
        field.setHint(hint);
        field.setInputType(inputType);
        layout.addView(field);
        return field;
    }

    private void answer() {
        Intent data = new Intent();
        try {
            double lat = Double.parseDouble(latitude.getText().toString().trim());
            double lng = Double.parseDouble(longitude.getText().toString().trim());
            // The address and coordinates go back as typed and are not checked against each other,
            // whereas the real autocomplete screen returns a place resolved by Google's Places
            // service.
            data.putExtra(EXTRA_ADDRESS, address.getText().toString().trim());
            data.putExtra(EXTRA_LATITUDE, lat);
            data.putExtra(EXTRA_LONGITUDE, lng);
            setResult(RESULT_OK, data);
        } catch (NumberFormatException e) {
            data.putExtra(EXTRA_STATUS, "Invalid coordinates: " + e.getMessage());
            setResult(PlaceAutocomplete.RESULT_ERROR, data);
        }
        finish();
    }
}
