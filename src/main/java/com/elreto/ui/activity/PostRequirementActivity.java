/*
 * Shows a form that creates a requirement or, when launched with extras, edits the one passed in,
 * and submits it through ElretoService. Type, description and end date come from views bound by
 * ButterKnife. Photos picked through RxImagePicker are saved to a file and uploaded to S3, and
 * their URLs collect in imageStringList for the submitted requirement. Upload and post results
 * arrive through the S3Utils and ElretoService callbacks this class implements, which hide the
 * progress bar and refresh the image grid. In edit mode the grid shows URL strings, otherwise
 * uploaded bitmaps, and tapping a grid item removes it by position.
 */
package com.elreto.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.elreto.R;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.adapter.ImageGridAdapter;
import com.elreto.ui.framework.ElretoActivityBase;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;
import com.elreto.ui.view.ElretoProgressBar;
import com.elreto.util.ImageUtils;
import com.elreto.util.NetworkUtils;
import com.elreto.util.S3Utils;
import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class PostRequirementActivity extends ElretoActivityBase implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, ElretoService.PostRequirementsCallback, S3Utils.UploadMediaCallbackToS3 {

    private ArrayAdapter<String> typeListAdapter;
    /**
     * Set only from a dropdown pick or from the edited requirement. Any change to the type text
     * resets it to empty, and the done action rejects an empty value.
     */
    private String typeString = "";
    /**
     * Created in both branches of onCreate, so the date picker and updateEndDate depend on
     * onCreate having run first.
     */
    private Calendar endDateCalendar;
    private DatePickerDialog.OnDateSetListener endDatePicker;
    private Requirement requirement;
    private User user;
    /**
     * Compared case-insensitively with "edit". That value makes the grid and image removal work on
     * URL strings instead of bitmaps.
     */
    private String edit;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.elreto_progress_bar)
    protected ElretoProgressBar progressBar;
    @BindView(R.id.desc)
    protected EditText desc;
    @BindView(R.id.type)
    protected AutoCompleteTextView type;
    @BindView(R.id.end_date)
    protected TextView endDate;
    @BindView(R.id.end_date_layout)
    protected RelativeLayout endDateLayout;
    @BindView(R.id.image_grid)
    protected GridView imageGrid;
    @BindView(R.id.upload_images_layout)
    protected RelativeLayout uploadImageLayout;
    @BindView(R.id.upload_images)
    protected TextView uploadImage;
    @Inject
    protected ElretoService elretoService;

    /**
     * URLs sent with the requirement: the existing images in edit mode, plus each successfully
     * uploaded one.
     */
    private List<String> imageStringList = new ArrayList<>();
    private ImageGridAdapter imageGridAdapter;
    /**
     * Strings the grid shows in edit mode. Starts with the same existing images as imageStringList
     * and gets the same URLs appended.
     */
    private List<String> imageAdapterStringList = new ArrayList<>();
    /**
     * Bitmaps the grid shows outside edit mode, appended in the same upload callback as
     * imageStringList so their positions line up.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * bitmap and imageName hold the latest upload, which successfulMediaUploadToS3 then adds to
     * the lists.
     */
    private Bitmap bitmap;
    private String imageName;
    /**
     * Path of the last picked Uri, used to name the uploaded file.
     */
    private String imageOriginalName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_requirements);
        // Injection runs before anything reads context, bus or elretoService, which the injector
        // fills.
        Injector.getComponent().inject(this);
        ButterKnife.bind(this);
        bus.register(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Post Requirements");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        String[] typesOfServices = getResources().getStringArray(R.array.list_of_types);
        typeListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, typesOfServices);
        type.setAdapter(typeListAdapter);
        type.addTextChangedListener(this);
        type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // This runs after the dropdown has replaced the text and onTextChanged has cleared
                // typeString, so the picked item is stored last.
                typeString = typeListAdapter.getItem(position);
            }
        });

        endDatePicker = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged.
                endDateCalendar.set(Calendar.YEAR, year);
                endDateCalendar.set(Calendar.MONTH, monthOfYear);
                endDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateEndDate();
            }
        };

        user = User.getCurrentUser(context);


        Bundle bundle = getIntent().getExtras();
        // Any extras mean edit mode: the requirement parcel is read and copied into the form.
        if (bundle != null) {
            requirement = bundle.getParcelable("requirement");
            edit = bundle.getString("edit");
            type.setText(requirement.getReqType());
            // setText above fires onTextChanged, which empties typeString, so the value must be
            // set again after it.
            typeString = requirement.getReqType();
            desc.setText(requirement.getDescription());

            endDateCalendar = Calendar.getInstance();
            endDateCalendar.setTimeInMillis(requirement.getEndDate());
            updateEndDate();

            // A requirement without images leaves both string lists empty.
            if(requirement.getImages() != null) {
                imageAdapterStringList.addAll(requirement.getImages());
                imageStringList.addAll(requirement.getImages());
            }
            // When editing, the type is fixed; only the description, end date and images can
            // change.
            type.setEnabled(false);
            type.setFocusable(false);
        } else {
            endDateCalendar = Calendar.getInstance();
            String dayFormat = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(dayFormat, Locale.getDefault());
            // A new requirement defaults to an end date one week from now, shown as dd/MM/yyyy.
            endDateCalendar.add(Calendar.WEEK_OF_MONTH, 1);
            endDate.setText(sdf.format(endDateCalendar.getTime()));
            type.setEnabled(true);
            // A fresh requirement starts with the current user as customer and no vendors.
            requirement = new Requirement();
            requirement.setCustomer(user);
            requirement.setVendors(null);
        }

        // The adapter receives both backing lists. Later updates call setResults with bitmaps or
        // setImageStringResults with URLs, depending on edit mode.
        imageGridAdapter = new ImageGridAdapter(context, bitmapList, imageAdapterStringList);
        imageGrid.setAdapter(imageGridAdapter);
        imageGrid.setOnItemClickListener(this);

        endDate.setOnClickListener(this);
        uploadImage.setOnClickListener(this);
        uploadImageLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                // Validation and posting happen only with a network connection; otherwise a toast
                // asks the user to connect.
                if (NetworkUtils.isNetworkConnected(context)) {
                    String descString = desc.getText().toString().trim();
                    // Each empty field is shaken and focused. When both are empty, the description
                    // is handled last, so it ends up with focus.
                    if (typeString.isEmpty() || descString.isEmpty()) {
                        if (typeString.isEmpty()) {
                            Toast.makeText(context, "Please select type from the list", Toast.LENGTH_LONG).show();
                            YoYo.with(Techniques.Shake)
                                    .duration(500)
                                    .playOn(findViewById(R.id.type));
                            type.requestFocus();
                        }
                        if (descString.isEmpty()) {
                            YoYo.with(Techniques.Shake)
                                    .duration(500)
                                    .playOn(findViewById(R.id.desc));
                            desc.requestFocus();
                            break;
                        }

                    } else {
                        requirement.setReqType(typeString);
                        requirement.setDescription(descString);
                        // A positive start date from the edited requirement is kept; a new
                        // requirement gets the current time.
                        if(requirement.getStartDate() > 0) {
                            requirement.setStartDate(requirement.getStartDate());
                        } else {
                            requirement.setStartDate(System.currentTimeMillis());
                        }
                        requirement.setEndDate(endDateCalendar.getTimeInMillis());
                        requirement.setImages(imageStringList);
                        // Every post is marked as requested by the user, with status leads.
                        requirement.setReqBy("user");
                        requirement.setReqStatus("leads");
                        // Posting needs a customer. Without one, a try-later toast is shown and
                        // nothing is sent.
                        if (requirement.getCustomer() != null) {
                            progressBar.setMessage("Posting requirement. Please wait...");
                            progressBar.show();
                            // The progress bar stays up until successfulRequirementPost or
                            // failureRequirementPost hides it.
                            elretoService.postRequirements(requirement, this);
                        } else {
                            Toast.makeText(context, "There is some problem. Please try later...", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(context, getResources().getString(R.string.connect_to_internet), Toast.LENGTH_LONG).show();
                }
                break;
            // Any other item, including the home-as-up arrow, closes the activity.
            default:
                finish();
                break;
        }
        // Always reports the item as handled.
        return true;
    }

    private void updateEndDate() {
        String dayFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dayFormat, Locale.getDefault());
        endDate.setText(sdf.format(endDateCalendar.getTime()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit to the type text, whether typed or from setText, throws away the previous
        // selection.
        typeString = "";
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        if(v != null) {
            // Both the end-date text and its layout open a picker preset to endDateCalendar; both
            // upload views open the photo source dialog.
            switch (v.getId()) {
                case R.id.end_date_layout:
                case R.id.end_date:
                    new DatePickerDialog(
                            PostRequirementActivity.this,
                            endDatePicker,
                            endDateCalendar.get(Calendar.YEAR),
                            endDateCalendar.get(Calendar.MONTH),
                            endDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    break;
                case R.id.upload_images_layout:
                case R.id.upload_images:
                    setPictureFromLocalSource();
                    break;
            }
        }
    }

    /**
     * Hides the keyboard, then offers camera, gallery or cancel. The tapped label is matched
     * against the string resources to choose the source.
     */
    private void setPictureFromLocalSource() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, so the keyboard is hidden only when some
        // view has it.
        if (this.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        final CharSequence[] items = {getString(R.string.take_photo),
                getString(R.string.choose_from_library),
                getString(R.string.cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int itemNumber) {
                if (items[itemNumber].equals(getString(R.string.take_photo))) {
                    setImage(Sources.CAMERA);
                } else if (items[itemNumber].equals(getString(R.string.choose_from_library))) {
                    setImage(Sources.GALLERY);
                } else if (items[itemNumber].equals(getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * The source path is kept for naming the upload, and each converted bitmap is uploaded at
     * once. An image that cannot be read is reported as a failed upload.
     */
    private void setImage(Sources sources) {
        RxImagePicker.with(context).requestImage(sources)
                .flatMap(new Func1<Uri, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(Uri uri) {
                        // Stored in a field because uploadImage reads it after conversion to name
                        // the file.
                        imageOriginalName = uri.getPath();
                        return RxImageConverters.uriToBitmap(context, uri);
                    }
                })
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        uploadImage(bitmap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        failureMediaUploadToS3();
                    }
                });
    }

    /**
     * Builds an S3 key from the user id, a requirements folder, the current millis and the last
     * path segment with spaces turned into dashes, then uploads the bitmap saved to a file. The
     * path "/pics/my photo.jpg" gives "<userId>/requirements/<millis>-my-photo.jpg.PNG". With no
     * path the segment is empty and the key ends in "-.PNG".
     */
    private void uploadImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        try {
            String imageNameInGallery = "";
            if(imageOriginalName != null && !imageOriginalName.isEmpty()) {
                String[] nameSplit = imageOriginalName.split("/");
                if(nameSplit.length > 0) {
                   imageNameInGallery = nameSplit[nameSplit.length-1];
                } else {
                    imageNameInGallery = "";
                }
                imageNameInGallery = imageNameInGallery.replace(" ", "-");
            }
            imageName = user.getUserId() + "/requirements/" + String.valueOf(System.currentTimeMillis()) + "-" + imageNameInGallery + ".PNG";
            S3Utils.uploadMediaToS3Server(context, imageName, ImageUtils.saveBitmapToFile(bitmap), this);
        } catch (IOException e) {
            e.printStackTrace();
            failureMediaUploadToS3();
        }
    }

    @Override
    public void successfulRequirementPost(final Requirement requirement) {
        // A null result counts as a failure and keeps the screen open with a snackbar; a non-null
        // one closes it. The progress bar is hidden in both cases.
        if (requirement != null) {
            Toast.makeText(context, "Requirement posted successfully", Toast.LENGTH_LONG).show();
            finish();
        } else {
            Snackbar.make(findViewById(android.R.id.content), "There is a problem posting requirement. Please try again.", Snackbar.LENGTH_LONG).show();
        }
        progressBar.hide();
    }

    @Override
    public void failureRequirementPost(final Throwable t) {
        Snackbar.make(findViewById(android.R.id.content), "Failed to post Requirement. Please try again.", Snackbar.LENGTH_LONG).show();
        progressBar.hide();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        removeImage(position);
    }

    /**
     * Removes the item at the tapped position from the list the grid shows (URLs in edit mode,
     * bitmaps otherwise) and from imageStringList, then sets the adapter again. Each loop walks to
     * index position and removes there, so a position past the end removes nothing.
     */
    private void removeImage(int position) {
        int counter;
        if(edit != null && "edit".equalsIgnoreCase(edit)) {
            counter = 0;
            for (Iterator<String> imageStringIterator = imageAdapterStringList.iterator(); imageStringIterator.hasNext(); ) {
                imageStringIterator.next();
                if (position == counter) {
                    imageStringIterator.remove();
                    break;
                }
                counter++;
            }
            imageGridAdapter.setImageStringResults(imageAdapterStringList);
        } else {
            counter = 0;
            for (Iterator<Bitmap> bitmapIterator = bitmapList.iterator(); bitmapIterator.hasNext(); ) {
                bitmapIterator.next();
                if (position == counter) {
                    bitmapIterator.remove();
                    break;
                }
                counter++;
            }
            imageGridAdapter.setResults(bitmapList);
        }

        // imageStringList is trimmed at the same position, which relies on it having the same
        // order as the shown list.
        counter = 0;
        for (Iterator<String> imageStringIterator = imageStringList.iterator(); imageStringIterator.hasNext(); ) {
            imageStringIterator.next();
            if (position == counter) {
                imageStringIterator.remove();
                break;
            }
            counter++;
        }
        Toast.makeText(context, "Image removed", Toast.LENGTH_SHORT).show();
        // Setting the adapter again redraws the grid from the changed list.
        imageGrid.setAdapter(imageGridAdapter);
    }

    @Override
    public void successfulMediaUploadToS3() {
        if (progressBar != null) {
            progressBar.hide();
        }
        imageStringList.add(S3Utils.getS3Url(imageName));
        if(edit != null && "edit".equalsIgnoreCase(edit)) {
            imageAdapterStringList.add(S3Utils.getS3Url(imageName));
            imageGridAdapter.setImageStringResults(imageAdapterStringList);
        } else {
            bitmapList.add(bitmap);
            imageGridAdapter.setResults(bitmapList);

        }
        imageGrid.setAdapter(imageGridAdapter);
    }

    @Override
    public void failureMediaUploadToS3() {
        if (progressBar != null) {
            progressBar.hide();
        }
        Snackbar.make(findViewById(android.R.id.content), "Failed to upload image. Please try again.", Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void progressInMediaUploadS3(int progress) {
        // Any report other than 100 shows the progress bar again. It is hidden by the success or
        // failure callback, not here.
        if (progress != 100) {
            progressBar.setMessage("Uploading image. Please wait...");
            progressBar.show();
        }
    }
}
