/*
 * Screen where a seller fills in a profile: name, business, phone, keyword, ask and give tags, map
 * location and photo. onCreate binds the views and starts loading the map. It fetches the server
 * copy of the user only when the stored user has a phone, and successGetUser copies that copy into
 * the form through updateUserInfo. A photo goes from the picker through uploadImage to S3Utils,
 * and its callbacks set the image URL on user. A place pick in onActivityResult sets lat and lng.
 * The done action validates the form, fills user and sends it with updateUser, and
 * successUploadUser stores the returned id and token. All steps share the user, lat, lng,
 * keywordString and image fields.
 */
package com.elreto.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.elreto.R;
import com.elreto.service.impl.CleverTapService;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.framework.ElretoActivityBase;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.User;
import com.elreto.ui.view.AskGiveCompletionView;
import com.elreto.ui.view.ElretoMessageView;
import com.elreto.ui.view.ElretoProgressBar;
import com.elreto.ui.view.RoundedImageView;
import com.elreto.util.ImageUtils;
import com.elreto.util.LocalConfig;
import com.elreto.util.NetworkUtils;
import com.elreto.util.S3Utils;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The activity is its own listener for text edits, clicks, list picks, service replies, upload
 * progress and map readiness. Every callback therefore reads and writes the same instance fields.
 */
public class SellerSignUpActivity extends ElretoActivityBase implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, ElretoService.GetUserCallback, ElretoService.UpdateUserCallback, S3Utils.UploadMediaCallbackToS3, OnMapReadyCallback {

    @BindView(R.id.keyword)
    protected AutoCompleteTextView keyword;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.message_view)
    protected ElretoMessageView messageView;

    @BindView(R.id.elreto_progress_bar)
    protected ElretoProgressBar progressBar;

    @BindView(R.id.user_profile_form)
    protected ScrollView userProfileForm;

    @BindView(R.id.percent_upload)
    protected TextView uploadPercentage;

    @BindView(R.id.profile_image)
    protected RoundedImageView profileImage;

    @BindView(R.id.name)
    protected EditText name;

    @BindView(R.id.business)
    protected EditText business;

    @BindView(R.id.ask)
    protected AskGiveCompletionView ask;

    @BindView(R.id.give)
    protected AskGiveCompletionView give;

    @BindView(R.id.location)
    protected TextView location;

    @BindView(R.id.map_layout)
    protected RelativeLayout mapLayout;

    @BindView(R.id.country_code)
    protected EditText countryCode;

    @BindView(R.id.phone)
    protected EditText phone;

    protected ElretoService elretoService;

    protected CleverTapService cleverTapService;

    /**
     * Working copy of the profile. The form fills it on save, and successGetUser replaces it with
     * the server copy.
     */
    private User user;

    /**
     * Bitmap picked last. It is only shown on the profile image once its upload succeeds.
     */
    private Bitmap bitmap;

    /**
     * S3 key built in uploadImage. successfulMediaUploadToS3 turns it into the stored image URL.
     */
    private String imageName;

    /**
     * Path of the picked image URI. Its last segment becomes part of the upload key.
     */
    private String imageOriginalName;

    /**
     * Request code for the place picker, matched again in onActivityResult.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;

    /**
     * Empty means no valid keyword has been chosen. It is set only by a dropdown pick or by the
     * prefill, and any edit to the text clears it.
     */
    private String keywordString = "";

    /**
     * Taken from the "route" extra. A value of "Vendor" sends the user on to number verification
     * after a successful save.
     */
    private String signInAs;

    /**
     * One options object is reused for every marker, and its position is overwritten before each
     * use.
     */
    private MarkerOptions markerOptions;

    /**
     * Latitude and longitude both at zero mean no location has been chosen. The save check, the
     * prefill and the map all treat that pair as unset.
     */
    private double lat;

    private double lng;

    /**
     * onItemClick reads the picked keyword from this adapter, so it must remain the adapter of the
     * keyword field.
     */
    private ArrayAdapter<String> typeListAdapter;

    /**
     * Null until onMapReady runs. Map updates asked for before then are skipped, and onMapReady
     * later draws the marker from lat and lng.
     */
    private GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_sign_up);
        // Injection must run before elretoService is used further down.
        Injector.getComponent().inject(this);
        // Views must be bound before the toolbar and any listener setup below touch them.
        ButterKnife.bind(this);
        bus.register(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("User Information");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Decides whether successUploadUser opens the verification screen.
            signInAs = bundle.getString("route");
        }

        profileImage.setOnClickListener(this);

        if (user == null) {
            user = new User();
        }

        // Once the mobile number is marked verified, both phone fields are locked so the saved
        // number cannot be edited here.
        if (LocalConfig.getBooleanValue(context, "is_mobile_number_verified", false)) {
            phone.setFocusable(false);
            phone.setEnabled(false);

            countryCode.setFocusable(false);
            countryCode.setEnabled(false);
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads asynchronously. onMapReady may run before or after the user fetch returns,
        // and both orders are handled.
        mapFragment.getMapAsync(this);

        markerOptions = new MarkerOptions();

        String[] typesOfServices = getResources().getStringArray(R.array.list_of_types);
        typeListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, typesOfServices);
        keyword.setAdapter(typeListAdapter);
        keyword.setOnItemClickListener(this);
        // Any typing in the keyword field runs onTextChanged, which clears keywordString.
        keyword.addTextChangedListener(this);

        location.setOnClickListener(this);

        // The form stays hidden until the fetch below finishes or until it is clear that no fetch
        // is needed.
        userProfileForm.setVisibility(View.GONE);

        // This local copy from storage only decides whether to fetch. The field keeps the blank
        // User created above until successGetUser replaces it.
        User user = User.getCurrentUser(context);

        if (NetworkUtils.isNetworkConnected(context)) {
            // The fetch runs only for a stored user with a phone; anyone else gets an empty form
            // right away.
            if (user != null && user.getPhone() != null) {
                progressBar.show();
                messageView.hide();
                elretoService.getUser(this);
            } else {
                userProfileForm.setVisibility(View.VISIBLE);
                progressBar.hide();
                messageView.hide();
            }
        } else {
            // When offline, the form stays hidden and only the no-connection message is shown.
            messageView.show();
            messageView.setMessageText(getResources().getString(R.string.connect_to_internet));
            messageView.setMessageImage(getResources().getDrawable(R.drawable.ic_no_internet_connection));
        }

        // ask and give share one adapter over the same type list the keyword field uses. Duplicate
        // tags are refused, and suggestions appear after one typed character.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.list_of_types));
        ask.setAdapter(adapter);
        ask.allowDuplicates(false);
        ask.setThreshold(1);

        give.setAdapter(adapter);
        give.allowDuplicates(false);
        give.setThreshold(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The done action validates and saves. Any other item, including the Up button, closes the
        // screen without saving.
        switch (item.getItemId()) {
            case R.id.action_done:
                if (NetworkUtils.isNetworkConnected(context)) {
                    String nameString = name.getText().toString();
                    String phoneString = phone.getText().toString();
                    String businessString = business.getText().toString();
                    String countryCodeString = countryCode.getText().toString();

                    // A save needs every text field, a keyword picked from the list and a location
                    // other than (0, 0).
                    if (countryCodeString.isEmpty() || nameString.isEmpty() || phoneString.isEmpty() || businessString.isEmpty() || keywordString.isEmpty() || (lat == 0 && lng == 0)) {
                        // Each failing check requests focus in turn, so the last failing field
                        // keeps it. With an empty name and an empty keyword, focus ends on the
                        // keyword field.
                        if (nameString.isEmpty()) {
                            YoYo.with(Techniques.Shake).duration(500).playOn(findViewById(R.id.name));
                            name.requestFocus();
                        }

                        if (phoneString.isEmpty()) {
                            YoYo.with(Techniques.Shake).duration(500).playOn(findViewById(R.id.phone));
                            phone.requestFocus();
                        }

                        if (businessString.isEmpty()) {
                            YoYo.with(Techniques.Shake).duration(500).playOn(findViewById(R.id.business));
                            business.requestFocus();
                        }

                        if (keywordString.isEmpty()) {
                            Toast.makeText(context, "Please select keyword from the list", Toast.LENGTH_LONG).show();
                            YoYo.with(Techniques.Shake).duration(500).playOn(findViewById(R.id.keyword));
                            keyword.requestFocus();
                        }
                    } else {
                        // The form is hidden while the request runs. Both update callbacks show it
                        // again.
                        progressBar.show();
                        userProfileForm.setVisibility(View.GONE);
                        user.setUserName(nameString);

                        // A number that already has a dash is kept as typed. Otherwise code "44"
                        // and number "12345" become "+44-12345", the format updateUserInfo splits
                        // apart again.
                        if (phoneString.contains("-")) {
                            user.setPhone(phoneString);
                        } else {
                            user.setPhone("+" + countryCodeString + "-" + phoneString);
                        }

                        user.setBusinessName(businessString);
                        user.setKeyword(keywordString);
                        user.setAsk(ask.getObjects());
                        user.setGive(give.getObjects());
                        user.setLat(lat);
                        user.setLng(lng);

                        if (user != null) {
                            user.setUserRole(user.getUserRole());
                        } else {
                            user.setUserRole(null);
                        }

                        // The result arrives in successUploadUser or failureUploadUser.
                        elretoService.updateUser(user, this);
                    }
                } else {
                    Toast.makeText(context, getResources().getString(R.string.connect_to_internet), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                finish();
                break;
        }
        return true;
    }

    private void setPictureFromLocalSource() {
        // The keyboard is hidden so the photo dialog is not covered by it.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        final CharSequence[] items = {getString(R.string.take_photo), getString(R.string.choose_from_library), getString(R.string.cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int itemNumber) {
                // The tapped row is identified by comparing its label with the same string
                // resources used to build the list.
                if (items[itemNumber].equals(getString(R.string.take_photo))) {
                    setProfileImage(Sources.CAMERA);
                } else if (items[itemNumber].equals(getString(R.string.choose_from_library))) {
                    setProfileImage(Sources.GALLERY);
                } else if (items[itemNumber].equals(getString(R.string.cancel))) {
                    dialog.dismiss();
                }

            }
        });
        builder.show();
    }

    private void setProfileImage(Sources sources) {
        // The picked URI's path is recorded before the URI is converted. On success, uploadImage
        // then reads that path.
        RxImagePicker.with(context).requestImage(sources)
                .flatMap(new Func1<Uri, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(Uri uri) {
                        imageOriginalName = uri.getPath();
                        return RxImageConverters.uriToBitmap(context, uri);
                    }
                })
                .subscribe(new Action1<Bitmap>() {
                               @Override
                               public void call(Bitmap bitmap) {
                                   progressBar.hide();
                                   uploadImage(bitmap);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // A failure to pick or convert the image only shows a message;
                                   // no upload starts.
                                   Snackbar.make(findViewById(android.R.id.content), "Failed to upload image. Please try again.", Snackbar.LENGTH_LONG).show();
                               }
                           }
                );
    }

    private void uploadImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The label starts at 0%, and progressInMediaUploadS3 updates it from there.
        uploadPercentage.setVisibility(View.VISIBLE);
        uploadPercentage.setText(String.format("%s%%", String.valueOf(0)));

        String[] nameSplit;

        String imageNameInGallery = "";

        if (imageOriginalName != null && !imageOriginalName.isEmpty()) {
            nameSplit = imageOriginalName.split("/");

            // A path of only "/" splits into an empty array, so that case leaves the gallery name
            // empty.
            if (nameSplit.length > 0) {
                imageNameInGallery = nameSplit[nameSplit.length - 1];
            } else {
                imageNameInGallery = "";
            }

            // Spaces in the file name are replaced by dashes before the name goes into the key.
            imageNameInGallery = imageNameInGallery.replace(" ", "-");
        }

        // On IOException no upload starts and the image is reported as failed, as an S3 failure is.
        try {
            // With user id "u1" and path "/pics/My Pic.jpg", the key becomes
            // "u1/profile/<millis>-My-Pic.jpg.PNG". The timestamp keeps repeated uploads of the
            // same file apart.
            imageName = user.getUserId() + "/profile/" + String.valueOf(System.currentTimeMillis()) + "-" + imageNameInGallery + ".PNG";
            S3Utils.uploadMediaToS3Server(context, imageName, ImageUtils.saveBitmapToFile(bitmap), this);
        } catch (IOException e) {
            e.printStackTrace();
            failureMediaUploadToS3();
        }
    }

    private void updateUserInfo() {
        // With no stored image URL, the add-photo placeholder is shown instead.
        if (user.getImage() != null) {
            ImageUtils.loadRoundImage(context, profileImage, user.getImage());
        } else {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_add_profile_photo);
            profileImage.setImageBitmap(icon);
        }

        if (user.getUserName() != null) {
            name.setText(user.getUserName());
        }

        String phoneNumberString = user.getPhone();

        if (phoneNumberString != null && !phoneNumberString.isEmpty()) {
            // "+44-12345" splits into "+44" and "12345", and the plus sign is dropped from the
            // code. A number with any other count of dashes leaves both fields as they are.
            String[] phoneArray = phoneNumberString.split("-");
            if (phoneArray.length == 2) {
                if (phoneArray[0] != null) {
                    countryCode.setText(phoneArray[0].replace("+", ""));
                }

                if (phoneArray[1] != null) {
                    phone.setText(phoneArray[1]);
                }
            }
        }

        if (user.getBusinessName() != null) {
            business.setText(user.getBusinessName());
        }

        // A keyword of "none", in any letter case, counts as no keyword, so the field stays empty.
        if (user.getKeyword() != null && !"none".equalsIgnoreCase(user.getKeyword())) {
            // setText fires onTextChanged, which empties keywordString. The assignment below must
            // come after this line, or the prefilled keyword would be lost.
            keyword.setText(user.getKeyword());
            keywordString = user.getKeyword();
        }

        // Only a location other than (0, 0) shows the map. The geocoder lookup runs on the calling
        // thread, and an IOException leaves the location text unchanged.
        if (user.getLat() != 0 || user.getLng() != 0) {
            mapLayout.setVisibility(View.VISIBLE);
            lat = user.getLat();
            lng = user.getLng();

            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = null;
            try {
                addresses = gcd.getFromLocation(lat, lng, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The location text is filled only when the first address has a second line. The
            // locality is saved as the location name at the same time.
            if (addresses != null && addresses.size() > 0 && addresses.get(0).getAddressLine(1) != null) {
                location.setText(addresses.get(0).getAddressLine(0) + ", " + addresses.get(0).getAddressLine(1));
                user.setLocationName(addresses.get(0).getLocality());
            }

            // If the map is not ready yet, this block is skipped and onMapReady draws the marker
            // from lat and lng instead.
            if (map != null && markerOptions != null) {
                LatLng latLng = new LatLng(lat, lng);
                map.clear();
                map.addMarker(markerOptions.position(latLng).draggable(true));
                map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15);
                markerOptions.position(latLng);
                map.moveCamera(cameraUpdate);
            }
        } else {
            mapLayout.setVisibility(View.GONE);
        }

        // The tags are cleared first, so filling the form again does not stack old tags on top of
        // new ones.
        ask.clear();
        if (user.getAsk() != null) {
            for (String obj : user.getAsk()) {
                ask.addObject(obj);
            }
        }

        give.clear();
        if (user.getGive() != null) {
            for (String obj : user.getGive()) {
                give.addObject(obj);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch(v.getId()) {
                case R.id.profile_image:
                    setPictureFromLocalSource();
                    break;
                case R.id.location:
                    try {
                        // If Play Services cannot open the picker, either exception is swallowed
                        // and nothing happens on screen.
                        Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(this);
                        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
                    } catch (GooglePlayServicesRepairableException e) {

                    } catch (GooglePlayServicesNotAvailableException e) {

                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes pass through to the superclass only.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                mapLayout.setVisibility(View.VISIBLE);
                Place place = PlaceAutocomplete.getPlace(this, data);
                location.setText(place.getAddress());
                LatLng latLng = place.getLatLng();
                // lat and lng are updated here, which also satisfies the location check on save.
                lat = latLng.latitude;
                lng = latLng.longitude;

                Geocoder gcd = new Geocoder(context, Locale.getDefault());
                List<Address> addresses = null;
                try {
                    addresses = gcd.getFromLocation(lat, lng, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The locality comes from a reverse lookup of the picked coordinates, not from the
                // place itself. A failed lookup leaves the location name unchanged.
                if (addresses != null && addresses.size() > 0) {
                    user.setLocationName(addresses.get(0).getLocality());
                }

                if (map != null && markerOptions != null) {
                    map.clear();
                    map.addMarker(markerOptions.position(latLng).draggable(true));
                    map.animateCamera(CameraUpdateFactory.newLatLng(latLng));

                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15);
                    markerOptions.position(latLng);
                    map.moveCamera(cameraUpdate);
                }
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                PlaceAutocomplete.getStatus(this, data);
            }
        }
    }

    @Override
    public void successUploadUser(List<String> responseString) {
        progressBar.hide();
        userProfileForm.setVisibility(View.VISIBLE);

        // Only a list of exactly three entries counts as success: index 0 is the user id and index
        // 1 is the token. Any other reply shows a failure message and keeps the screen open.
        if (responseString != null && responseString.size() == 3) {
            LocalConfig.putBooleanValue(context, "is_seller_registered", true);
            user.setUserId(responseString.get(0));
            LocalConfig.putStringValue(context, "user_id", responseString.get(0));
            LocalConfig.putStringValue(context, "user_token", responseString.get(1));
            // The profile is stored locally with the new id before leaving, so later screens read
            // the saved user.
            User.putCurrentUser(context, user);
            cleverTapService.putCleverTapUser(user);
            if ("Vendor".equalsIgnoreCase(signInAs)) {
                Intent intent = new Intent(getApplicationContext(), MobileNumberVerificationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("route", "Vendor");
                intent.putExtras(bundle);
                startActivity(intent);
            }
            // The screen closes after a successful save, whatever the route.
            finish();
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Fail to upload user info. Please try again.", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void successGetUser(User user) {
        // Hiding the progress bar is skipped when the activity is already finishing.
        if (progressBar != null && !isFinishing()) {
            progressBar.hide();
        }

        userProfileForm.setVisibility(View.VISIBLE);

        // A null user keeps the blank form and the blank working copy.
        if (user != null) {
            this.user = user;
            updateUserInfo();
        }
    }

    @Override
    public void failureGetUser(Throwable t) {
        progressBar.hide();
        // The form is shown empty so the seller can still type everything in by hand.
        userProfileForm.setVisibility(View.VISIBLE);
        Snackbar.make(findViewById(android.R.id.content), "Unable to get user info.", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void failureUploadUser(Throwable t) {
        progressBar.hide();
        // The form comes back with the entered values still in it, ready for another try.
        userProfileForm.setVisibility(View.VISIBLE);
        Snackbar.make(findViewById(android.R.id.content), "Fail to upload user info. Please try again.", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        map.clear();

        if (markerOptions != null) {
            LatLng latLng = null;
            // A stored location is used when one is set; otherwise the camera centres on a fixed
            // default coordinate. Either way the zoom is 15.
            if (lat != 0 || lng != 0) {
                latLng = new LatLng(lat, lng);
            } else {
                latLng = new LatLng(19.076461, 72.877631);
            }
            googleMap.addMarker(markerOptions.position(latLng).draggable(true));
            googleMap.addMarker(markerOptions.position(latLng).draggable(true));
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15);
            markerOptions.position(latLng);
            googleMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void successfulMediaUploadToS3() {
        uploadPercentage.setVisibility(View.GONE);
        // The stored URL comes from the key built in uploadImage. The preview is scaled to 500 by
        // 500 from the kept bitmap.
        user.setImage(S3Utils.getS3Url(imageName));
        profileImage.setImageBitmap(ImageUtils.resizeBitmap(bitmap, 500, 500));
    }

    @Override
    public void failureMediaUploadToS3() {
        // Clearing the image means a save after a failed upload sends no image URL.
        user.setImage(null);
        uploadPercentage.setVisibility(View.GONE);
        Snackbar.make(findViewById(android.R.id.content), "Failed to upload image. Please try again.", Snackbar.LENGTH_LONG).show();
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_profile);
        profileImage.setImageBitmap(icon);
    }

    @Override
    public void progressInMediaUploadS3(int progress) {
        // A report of 100 is skipped; the success or failure callback hides the label instead.
        if (progress != 100) {
            uploadPercentage.setVisibility(View.VISIBLE);
            uploadPercentage.setText(String.format("%s%%", String.valueOf(progress)));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A dropdown pick is the only way, besides the prefill, to set a keyword that passes the
        // save check.
        keywordString = typeListAdapter.getItem(position);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit, including the text replacement done by setText, invalidates the chosen keyword
        // until a new pick.
        keywordString = "";
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
