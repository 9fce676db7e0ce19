/*
 * Runs one chat thread between the current user and a vendor about a requirement, plus the offer
 * and payment flow attached to it. onCreateView reads vendor and requirement from saved state or
 * arguments, builds the ChatRequest and Negotiation keys, starts the chat load and a payment
 * check, and from then on service callbacks drive the views. Sending goes through
 * addVendorToRequirement when the stored role is vendor, which may post the requirement first, or
 * straight to putChatMessage; images are uploaded by S3Utils before being sent as a URL. A
 * customer payment runs startPayment, then the Instamojo order screen, then onActivityResult and
 * donePayment, with paymentAmt and quotedAmt held in fields between those steps.
 */
package com.elreto.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elreto.R;
import com.elreto.service.impl.ElretoPaymentService;
import com.elreto.service.impl.ElretoService;
import com.elreto.service.impl.NotificationListenerService;
import com.elreto.service.request.ChatRequest;
import com.elreto.service.response.OnOfferMade;
import com.elreto.service.response.OnPaymentProceed;
import com.elreto.ui.activity.FullScreenImageActivity;
import com.elreto.ui.adapter.ChatAdapter;
import com.elreto.ui.framework.ElretoFragmentBase;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.Chat;
import com.elreto.ui.pojo.CommonResponse;
import com.elreto.ui.pojo.Negotiation;
import com.elreto.ui.pojo.Payment;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;
import com.elreto.ui.view.ElretoMessageView;
import com.elreto.ui.view.ElretoProgressBar;
import com.elreto.ui.view.NegotiationView;
import com.elreto.util.ImageUtils;
import com.elreto.util.LocalConfig;
import com.elreto.util.NetworkUtils;
import com.elreto.util.S3Utils;
import com.instamojo.android.activities.PaymentDetailsActivity;
import com.instamojo.android.callbacks.OrderRequestCallBack;
import com.instamojo.android.models.Errors;
import com.instamojo.android.models.Order;
import com.instamojo.android.network.Request;
import com.mlsdev.rximagepicker.RxImageConverters;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Chat between a customer and a vendor about a requirement.
 * <p>
 * Messages are listed in a RecyclerView, with an EditText and a send button for text messages
 * and a gallery button for image messages.
 * <p>
 * A vendor can make an offer for the requirement and a customer can pay for an offer.
 */

public class ChatFragment extends ElretoFragmentBase implements
        View.OnClickListener,
        ElretoPaymentService.CheckPaymentCallback,
        ElretoPaymentService.PaymentDoneCallback,
        ElretoPaymentService.PaymentStartCallback,
        ElretoService.GetChatCallback,
        ElretoService.GetNegotiationCallback,
        ElretoService.PostRequirementsCallback,
        ElretoService.PutChatCallback,
        ElretoService.PutVendorOfferStatusCallback,
        ElretoService.UpdateRequirementStatusCallback,
        OnOfferMade, OnPaymentProceed,
        ChatAdapter.ChatImageClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        S3Utils.UploadMediaCallbackToS3 {

    /**
     * Screen label passed as the first argument of every tracker.logHit call in this class.
     */
    private static final String SCREEN_NAME = "Chat";

    private View parentView;

    @BindView(R.id.message_view)
    protected ElretoMessageView messageView;
    @BindView(R.id.elreto_progress_bar)
    protected ElretoProgressBar progressBar;
    @BindView(R.id.chat_swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.chat_recycler_view)
    protected RecyclerView chatRecyclerView;
    @BindView(R.id.input)
    protected EditText input;
    @BindView(R.id.send_Button)
    protected ImageView sendButton;
    @BindView(R.id.gallery)
    protected ImageView gallery;
    @BindView(R.id.offerTxt)
    protected TextView offerText;
    @BindView(R.id.offerAction)
    protected RelativeLayout offerAction;
    @BindView(R.id.loaderOffer)
    protected ProgressBar loaderOffer;

    @BindView(R.id.offerActionButtonText)
    protected TextView offerActionButtonText;

    /**
     * Created with a null list in onCreateView; successfulGetChat replaces its contents and
     * messagePutRequest appends to it.
     */
    private ChatAdapter adapter;
    /**
     * Rebuilt on each successfulGetChat with the message text of every chat whose type is Image,
     * ignoring case.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    private RecyclerView.LayoutManager layoutManager;
    private User vendor;
    private Requirement requirement;

    private User user;

    /**
     * Set once in onCreateView by an exact, case-sensitive match of the stored role against
     * "Vendor", whereas onClick and successfulMediaUploadToS3 compare that same stored value
     * ignoring case.
     */
    private boolean isVendor = false;

    /**
     * Holds requirement id, customer id and vendor id, and keys every getChat and putChat call.
     */
    private ChatRequest chatRequest;
    /**
     * Carries the same three ids as chatRequest; successGetNegotiation copies the latest offer
     * amounts into it, and both dialogs and the grand-total check in onClick read it.
     */
    private Negotiation negotiation;

    private Payment payment;
    /**
     * paymentAmt and quotedAmt are written in onPaymentProceed and read back in onActivityResult
     * after the payment screen returns.
     */
    private double paymentAmt;
    private double quotedAmt;

    /**
     * Either "Text" or "Image"; messagePutRequest uses it to choose between the input text and the
     * uploaded image URL.
     */
    private String messageType;
    /**
     * Upload key built in uploadImage; messagePutRequest turns it into a URL through
     * S3Utils.getS3Url.
     */
    private String imageName;
    private String imageOriginalName;
    private Bitmap bitmap;
    /**
     * Modal spinner shown for the whole image upload; it is built non-cancelable, so only the
     * upload callbacks close it.
     */
    private ProgressDialog circleProgressBar;

    @Inject
    protected ElretoService elretoService;
    @Inject
    protected ElretoPaymentService elretoPaymentService;

    /**
     * Android recreates fragments through this no-argument constructor, so data has to go in
     * through newInstance and the arguments bundle.
     */
    public ChatFragment() {
    }

    /**
     * Stores both objects under "vendor" and "requirement", the same keys onCreateView and
     * onSaveInstanceState use.
     */
    public static ChatFragment newInstance(User vendor, Requirement requirement) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("vendor", vendor);
        bundle.putParcelable("requirement", requirement);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        parentView = inflater.inflate(R.layout.fragment_chat, container, false);

        // Views are bound and services injected before any line below uses the bound fields or
        // elretoService.
        ButterKnife.bind(this, parentView);
        Injector.getComponent().inject(this);

        // Saved state is preferred over arguments, so a requirement changed in place (for example
        // its vendors list or status) survives recreation.
        if (savedInstanceState != null) {
            vendor = savedInstanceState.getParcelable("vendor");
            requirement = savedInstanceState.getParcelable("requirement");
        } else if (getArguments() != null) {
            vendor = getArguments().getParcelable("vendor");
            requirement = getArguments().getParcelable("requirement");
        }

        // Its user id becomes the first folder of every uploaded image key.
        user = User.getCurrentUser(context);

        messageType = "Text";

        // One dialog is created per view and reused for every upload.
        circleProgressBar = new ProgressDialog(getActivity());
        circleProgressBar.setCancelable(false);
        circleProgressBar.setMessage("Sending Image. Please wait...");
        circleProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        sendButton.setOnClickListener(this);
        gallery.setOnClickListener(this);
        offerAction.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Set input text focus to false by default.
        input.clearFocus();

        // The adapter starts with no list, so the RecyclerView is empty until getChat answers.
        adapter = new ChatAdapter(context, null, this);
        layoutManager = new LinearLayoutManager(context);

        chatRecyclerView.setLayoutManager(layoutManager);
        chatRecyclerView.setAdapter(adapter);

        // Prepare POJO for chat API request.
        chatRequest = new ChatRequest();
        // requirement, its customer and vendor must be non-null here; a missing argument makes
        // this line throw.
        chatRequest.requirementId = requirement.getId();
        chatRequest.customerId = requirement.getCustomer().getUserId();
        chatRequest.vendorId = vendor.getUserId();

        // When offline, messages are not loaded, but the Negotiation setup and the payment check
        // below still run.
        if (NetworkUtils.isNetworkConnected(context)) {
            // Show progress of loading chat messages.
            progressBar.setMessage("Loading chat messages...");
            progressBar.show();

            messageView.hide();

            // Get chat.
            elretoService.getChat(chatRequest, this);
        } else {
            messageView.show();
            messageView.setMessageText(getResources().getString(R.string.connect_to_internet));
            messageView.setMessageImage(getResources().getDrawable(R.drawable.ic_no_internet_connection));
        }

        // Must be built before checkPayment is called, because onCheckPaymentSuccess passes it to
        // getNegotiation.
        negotiation = new Negotiation();
        negotiation.setRequirementId(chatRequest.requirementId);
        negotiation.setCustomerId(chatRequest.customerId);
        negotiation.setVendorId(chatRequest.vendorId);

        // The offer button stays deactivated until successGetNegotiation activates it.
        offerAction.setActivated(false);

        // getStringValue's result is dereferenced directly, so a role must already be stored for
        // this screen to open.
        if (LocalConfig.getStringValue(context, "vendor_or_customer")
                .equals("Vendor")) {
            isVendor = true;
            offerActionButtonText.setText(context.getResources().getString(R.string.offer));
        } else {
            offerActionButtonText.setText(context.getResources().getString(R.string.pay));
        }

        // Check payment.
        elretoPaymentService.checkPayment(chatRequest.customerId, chatRequest.requirementId, this);

        // Callbacks from getChat and checkPayment arrive later and fill the views returned here.
        return parentView;
    }

    @Override
    public void onClick(View v) {
        // Clicks from the three views registered in onCreateView are dispatched by id; other ids
        // fall through with no effect.
        if (v != null) {
            switch (v.getId()) {
                case R.id.offerAction:
                    if (NetworkUtils.isNetworkConnected(context)) {
                        // Vendors always get the offer dialog; a customer gets the pay dialog only
                        // when the grand total is above 10, so with no offer yet (total still at
                        // its initial value) the tap does nothing.
                        if (isVendor) showNegotiationDialog();
                        else if (negotiation.getGrandTotal() > 10) paymentSummary();
                    } else
                        Toast.makeText(context, getResources().getString(R.string.connect_to_internet), Toast.LENGTH_LONG).show();

                    break;
                case R.id.gallery:
                    // Set before the picker opens; successfulMediaUploadToS3 sets it again once
                    // the upload ends.
                    messageType = "Image";
                    setPictureFromLocalSource();
                    break;
                case R.id.send_Button:
                    // Resetting to Text means a previous image is not resent: with empty input,
                    // putChatMessage then reports an empty message even though imageName is still
                    // set.
                    messageType = "Text";
                    if (NetworkUtils.isNetworkConnected(context)) {
                        // If the user is vendor, add vendor to the requirement.
                        if ("Vendor"
                                .equalsIgnoreCase(
                                        LocalConfig.getStringValue(context, "vendor_or_customer"))) {
                            // For a vendor, the message is sent only after the vendor is known to
                            // be on the requirement.
                            addVendorToRequirement();
                        } else putChatMessage();
                    } else
                        Toast.makeText(context, getResources().getString(R.string.connect_to_internet), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    private void setPictureFromLocalSource() {
        // The keyboard is hidden before the photo dialog; with nothing focused a null token is
        // passed.
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                        getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // Items are told apart by comparing their displayed text with the same string resources,
        // so the three labels must differ.
        final CharSequence[] items = {getString(R.string.take_photo),
                getString(R.string.choose_from_library),
                getString(R.string.cancel)};
        android.app.AlertDialog.Builder builder =
                new android.app.AlertDialog.Builder(getActivity());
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

    private void setImage(Sources source) {
        // Picks an image from camera or gallery, records its path, converts it to a bitmap and
        // uploads it; an error anywhere in the picking or converting chain ends in
        // failureMediaUploadToS3.
        RxImagePicker.with(context).requestImage(source)
                .flatMap(new Func1<Uri, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(final Uri uri) {
                        // Kept in a field because uploadImage, reached later in the chain, builds
                        // the file name from it.
                        imageOriginalName = uri.getPath();

                        return RxImageConverters.uriToBitmap(context, uri);
                    }
                }).subscribe(new Action1<Bitmap>() {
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

    private void uploadImage(Bitmap bitmap) {
        // The spinner is shown before any work, so every path below must reach one of the upload
        // callbacks that close it.
        circleProgressBar.show();

        this.bitmap = bitmap;

        try {
            // Worked example: user id "u1", path "/pics/My Photo.jpg" and time 1000 give
            // "My-Photo.jpg" and the key "u1/chats/1000-My-Photo.jpg.PNG".
            String imageNameInGallery = "";
            if (null != imageOriginalName && !imageOriginalName.isEmpty()) {
                String[] nameSplit = imageOriginalName.split("/");
                // A path of just "/" splits into an empty array, which is why the length check is
                // needed before indexing.
                if (nameSplit.length > 0)
                    imageNameInGallery = nameSplit[nameSplit.length - 1];
                else imageNameInGallery = "";
                imageNameInGallery = imageNameInGallery.replace(" ", "-");
            }
            imageName = user.getUserId() + "/" + "chats" + "/" +
                    String.valueOf(System.currentTimeMillis()) + "-" + imageNameInGallery + ".PNG";

            // saveBitmapToFile may throw IOException, handled below; the upload outcome comes back
            // through this fragment's S3Utils callbacks.
            S3Utils.uploadMediaToS3Server(
                    context,
                    imageName,
                    ImageUtils.saveBitmapToFile(bitmap),
                    this);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed file write is reported like a failed upload, which also closes the spinner.
            failureMediaUploadToS3();
        }
    }

    /**
     * Makes sure the current vendor is listed on the requirement before a message is sent: if
     * already listed, the message goes out at once; otherwise the vendor is added and the
     * requirement posted, and successfulRequirementPost sends the message.
     */
    private void addVendorToRequirement() {
        // The status is set to open in memory on every send, including when no post follows.
        requirement.setReqStatus("open");

        if (null != requirement.vendors && requirement.vendors.size() > 0) {
            boolean isVendorAlreadyAdded = false;
            for (User vendor : requirement.vendors) {
                // Matches by the stored "user_id" ignoring case; the loop does not stop early,
                // which gives the same result.
                if (vendor.getUserId().equalsIgnoreCase(LocalConfig.getStringValue(context,
                        "user_id"))) {
                    isVendorAlreadyAdded = true;
                }
            }

            if (isVendorAlreadyAdded) {
                putChatMessage();
            } else {
                // This local shadows the user field; a null current user means nothing is posted
                // or sent.
                User user = User.getCurrentUser(context);

                if (null != user) {
                    requirement.vendors.add(user);
                    // Show progress of sending the message.
                    progressBar.setMessage("Sending message...");
                    progressBar.show();
                    // Put requirement.
                    elretoService.postRequirements(requirement, this);
                } else Toast.makeText(context, "Vendor not added", Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null or empty vendors list is replaced with a new list holding only this user;
            // this branch posts without showing the progress bar.
            User user = User.getCurrentUser(context);

            if (null != user) {
                requirement.vendors = new ArrayList<>();
                requirement.vendors.add(user);

                // Put requirement.
                elretoService.postRequirements(requirement, this);
            } else Toast.makeText(context, "Vendor not added", Toast.LENGTH_SHORT).show();
        }
    }

    private void putChatMessage() {
        // Text wins the first check: if text is typed, messagePutRequest still decides by
        // messageType, so after an image upload the image URL is sent and the typed text is
        // cleared.
        String chatMessage = input.getText().toString().trim();
        if (!chatMessage.isEmpty()) {
            messagePutRequest();
        } else if ("Image".equalsIgnoreCase(messageType) && imageName != null) {
            messagePutRequest();
        } else Snackbar.make(parentView, "Message cannot be empty", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Builds the Chat and shows it in the list before the server answers; failurePutChat only
     * shows a Snackbar, so the item stays listed.
     */
    private void messagePutRequest() {
        // Get the chat message.
        String chatMessage = input.getText().toString().trim();
        // Prepare request POJO.
        Chat chat = new Chat();
        chat.messageType = messageType;
        if (messageType != null && messageType.equalsIgnoreCase("Image")) {
            // An image message carries its full URL, not the upload key.
            chat.message = S3Utils.getS3Url(imageName);
        } else chat.message = chatMessage;
        chat.userId = User.getCurrentUserId(context);
        chat.userType = LocalConfig.getStringValue(context, "vendor_or_customer");
        // The ISO format written here is what CompareChatDuration parses when the list is next
        // reloaded.
        chat.createdAt = ISODateTimeFormat.dateTime().print(new DateTime());
        adapter.addItem(chat);
        // Scrolls to the message just appended, at index count minus one.
        chatRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);

        // Send chat message.
        elretoService.putChat(chatRequest, chat, this);
        // Clear input field immediate after we pass the request.
        input.setText("");
    }

    /**
     * Swipe-to-refresh refetches the chat; successfulGetChat or failureGetChat clears the refreshing
     * indicator.
     */
    @Override
    public void onRefresh() {
        // Get chat.
        elretoService.getChat(chatRequest, this);
    }

    @Override
    public void successfulMediaUploadToS3() {
        // The dialog is only closed while attached to an activity.
        if (getActivity() != null)
            circleProgressBar.dismiss();
        // Set again because this callback is the point where an image is ready to send, whatever
        // the type was before.
        messageType = "Image";
        if ("Vendor"
                .equalsIgnoreCase(
                        LocalConfig.getStringValue(context, "vendor_or_customer"))) {
            addVendorToRequirement();
        } else putChatMessage();
    }

    @Override
    public void failureMediaUploadToS3() {
        // When detached, neither the dialog nor the Snackbar is touched.
        if (getActivity() != null) {
            circleProgressBar.dismiss();
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    "Failed to upload image. Please try again.", Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void progressInMediaUploadS3(int uploadProgress) {
    }

    /**
     * Opens the tapped image alone: a one-item URL list starting at index 0.
     */
    @Override
    public void onChatImageClickListener(Chat chatItem) {
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        ArrayList<String> imageList = new ArrayList<String>();
        imageList.add(chatItem.message);

        intent.putStringArrayListExtra("imageUrls", imageList);
        intent.putExtra("currentItem", 0);
        startActivity(intent);
    }

    @Override
    public void successfulGetChat(List<Chat> response) {
        // Sorts the response in place, oldest first; a createdAt the ISO parser can't read makes
        // the sort throw.
        Collections.sort(response, new CompareChatDuration());
        imageList.clear();

        for (Chat chat : response) {
            if (chat.messageType != null && "Image".equalsIgnoreCase(chat.messageType))
                imageList.add(chat.message);
        }
        // Views are touched only while the host activity is alive; the sort and imageList still
        // update when it isn't.
        if (getActivity() != null && !getActivity().isFinishing()) {
            swipeRefreshLayout.setRefreshing(false);

            // Replaces the whole list, dropping any optimistically added message the server did
            // not return.
            adapter.setChatList(response);
            chatRecyclerView.scrollToPosition(response.size() - 1);

            // Hide the progress.
            progressBar.hide();
            messageView.hide();
        }
    }

    @Override
    public void failureGetChat(Throwable e) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            swipeRefreshLayout.setRefreshing(false);
            // Hide the progress.
            progressBar.hide();
            messageView.show();
            messageView.setMessageText("Something went wrong.");
            messageView.setMessageImage(getResources().getDrawable(R.drawable.ic_no_data));
        }
    }

    @Override
    public void successPutChat(List<String> response) {
        // A non-empty first string marks the vendor's offer status open; any other response
        // reloads the chat instead.
        if (response != null && response.size() > 0 && !response.get(0).isEmpty()) {
            // Update vendor status according to this requirement.
            elretoService.putVendorOfferStatus(
                    requirement.getId(),
                    vendor.getUserId(),
                    requirement.getCustomer().getUserId(),
                    "open",
                    this);
        } else {
            // Get chat again.
            elretoService.getChat(chatRequest, this);
        }
    }

    @Override
    public void failurePutChat(Throwable e) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    "Failed to send chat message.", Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void successGetNegotiation(Negotiation response) {
        // The loader is hidden whatever the response holds.
        loaderOffer.setVisibility(View.GONE);

        String ofText;

        // An offer exists only when the response has a non-empty negotiation id; its amounts are
        // copied into the local negotiation so the pay dialog and the grand-total check use them.
        if (null != response && null != response.getNegotiationId() && !response.getNegotiationId().isEmpty()) {

            negotiation.setOfferedAmount(response.getOfferedAmount());
            negotiation.setOfferedDiscount(response.getOfferedDiscount());
            negotiation.setGrandTotal(response.getGrandTotal());

            // Shown as "Amount: a, Discount: d, Total: t" using the response values as they print.
            ofText = "Amount: " + response.getOfferedAmount() + ", " + "Discount: " + response.getOfferedDiscount() + ", " + "Total: " + response.getGrandTotal();

            offerAction.setActivated(true);
            offerAction.setVisibility(View.VISIBLE);

        } else {

            ofText = "No offer yet";

            // With no offer, a vendor still needs the button to make the first offer, while a
            // customer has nothing to pay, so it is hidden.
            if (isVendor) {
                offerAction.setActivated(true);
                offerAction.setVisibility(View.VISIBLE);
            } else {
                offerAction.setVisibility(View.GONE);
            }
        }

        offerText.setText(ofText);
    }

    @Override
    public void failureGetNegotiation(Throwable e) {
        loaderOffer.setVisibility(View.GONE);
    }

    /**
     * Opens the offer dialog in "offer" mode, passing this fragment for both trailing listener
     * arguments.
     */
    private void showNegotiationDialog() {
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.  We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        // Adding to the back stack lets the back button pop the dialog transaction.
        fragmentTransaction.addToBackStack(null);

        // Create and show the dialog.
        DialogFragment dialogFrag = NegotiationView.newInstance(
                negotiation, requirement.getReqBy(), requirement.getCouponId(), "offer", this, this);
        // The shared "dialog" tag lets paymentSummary and this method replace each other's dialog.
        dialogFrag.show(fragmentTransaction, "dialog");
    }

    @Override
    public void onOfferMade(String negotiationStatus) {
        // negotiationStatus must not be null; only "success", ignoring case, triggers the updates.
        if (negotiationStatus.equalsIgnoreCase("success")) {
            // The loader stays visible until successGetNegotiation or failureGetNegotiation hides
            // it.
            loaderOffer.setVisibility(View.VISIBLE);
            // Update vendor status; this also puts the vendor on the requirement.
            elretoService.putVendorOfferStatus(
                    requirement.getId(),
                    vendor.getUserId(),
                    requirement.getCustomer().getUserId(),
                    "open",
                    this);
            // Get negotiation.
            elretoService.getNegotiation(negotiation, this);
        }
    }

    /**
     * Same transaction handling as showNegotiationDialog but in "pay" mode; the resulting choice
     * comes back through onPaymentProceed.
     */
    private void paymentSummary() {
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.  We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);

        // Create and show the dialog.
        DialogFragment dialogFrag = NegotiationView.newInstance(
                negotiation, requirement.getReqBy(), requirement.getCouponId(), "pay", this, this);
        dialogFrag.show(fragmentTransaction, "dialog");
    }

    /**
     * Builds the Payment from the pay dialog's choice and asks the server to start it;
     * onStartPaymentSuccess or failurePaymentInitiate answers.
     */
    @Override
    public void onPaymentProceed(int amountPayable, boolean customerPointsUsed, int usedPoints) {
        User user = User.getCurrentUser(context);
        String email = LocalConfig.getStringValue(context, "user_email_id");

        payment = new Payment();

        // Both amounts are kept in fields because onActivityResult needs them after the payment
        // screen returns; quotedAmt is the offered amount before discount.
        paymentAmt = amountPayable;
        quotedAmt = negotiation.getOfferedAmount();

        payment.payerName = user.getUserName();
        payment.payerPhone = LocalConfig.getStringValue(context, "user_mobile_no");
        // Email is set only when the stored value is non-blank, otherwise the field keeps its
        // default.
        if (null != email && !email.trim().isEmpty())
            payment.payerEmail = email;
        payment.payeeId = chatRequest.vendorId;
        payment.purpose = requirement.getDescription();
        payment.quotedAmount = quotedAmt;
        payment.paymentAmount = paymentAmt;

        // Customer points are recorded only when the dialog reports them used, otherwise 0.
        if (customerPointsUsed)
            payment.payerPoints = usedPoints;
        else
            payment.payerPoints = 0;

        // The vendor's points are set from the offered discount.
        payment.payeePoints = negotiation.getOfferedDiscount();
        payment.requirementId = requirement.getId();
        payment.transactionStatus = "pending";

        // Show progress of creating payment request.
        progressBar.setMessage("Creating payment request...");
        progressBar.show();

        tracker.logHit(SCREEN_NAME, "Payment", "Request", "Creating");

        // The progress bar shown above is hidden by failurePaymentInitiate or by
        // executePaymentRequest.
        elretoPaymentService.startPayment(User.getCurrentUserId(context), payment, this);
    }

    @Override
    public void onStartPaymentSuccess(Payment response) {
        // Payment continues only when the server returns a non-empty transactionId; the other two
        // outcomes only log.
        if (null == response) {
            Log.e("Payment", "Received a null payment object from the server");
            tracker.logHit(SCREEN_NAME, "Payment", "Request",
                    "Didn't receive from server. User: "
                            + requirement.getCustomer().getUserId());
        } else if (null != response.transactionId && !response.transactionId.isEmpty()) {
            tracker.logHit(SCREEN_NAME, "Payment", "Request", "Success");
            executePaymentRequest(response);
        }
    }

    @Override
    public void failurePaymentInitiate(Throwable e) {
        Log.e("Payment", "Failed to initiate a payment request: " + e);
        tracker.logHit(SCREEN_NAME, "Payment", "Request",
                "Failed. User: " + requirement.getCustomer().getUserId() + ", "
                        + e.getStackTrace().toString());

        // The progress bar is hidden only while the activity is alive.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Hide the progress.
            progressBar.hide();
        }
    }

    private void executePaymentRequest(Payment payment) {
        if (null != payment) {
            // The amount is passed as text from a double, so 450 becomes "450.0".
            Order order = new Order(
                    payment.accessToken,
                    payment.transactionId,
                    payment.payerName,
                    payment.payerEmail,
                    payment.payerPhone,
                    String.valueOf(payment.paymentAmount),
                    payment.purpose);

            // Local validation only logs which fields failed; the request below is executed either
            // way, and the library's ValidationError callback reports problems again.
            if (!order.isValid()) {
                // Oops!! Order validation failed. Check order object for validation errors.
                if (!order.isValidName()) {
                    Log.e("App", "Buyer name is invalid");
                }

                if (!order.isValidEmail()) {
                    Log.e("App", "Buyer email is invalid");
                }

                if (!order.isValidPhone()) {
                    Log.e("App", "Buyer phone is invalid");
                }

                if (!order.isValidAmount()) {
                    Log.e("App", "Amount is invalid");
                }

                if (!order.isValidDescription()) {
                    Log.e("App", "Description is invalid");
                }

                if (!order.isValidTransactionID()) {
                    Log.e("App", "Transaction ID is invalid");
                }

                if (!order.isValidRedirectURL()) {
                    Log.e("App", "Redirection URL is invalid");
                }
            } else {
                // Order validation successful. Proceed further.
                Log.i("App", "Order validation successful.. Proceeding with payment.");
                tracker.logHit(SCREEN_NAME, "Payment", "Instamojo", "Proceeding");
            }

            // Progress is hidden before the request runs, so the library's own screens are not
            // covered.
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Hide the progress.
                progressBar.hide();
            }

            // Errors are only logged, so the user sees nothing; on success the payment screen
            // opens with request code 9, which onActivityResult checks.
            Request request = new Request(order, new OrderRequestCallBack() {
                @Override
                public void onFinish(final Order order, Exception error) {
                    if (error != null) {
                        if (error instanceof Errors.ConnectionError) {
                            Log.e("App", "No internet connection");
                        } else if (error instanceof Errors.ServerError) {
                            Log.e("App", "Server Error. Try again");
                        } else if (error instanceof Errors.AuthenticationError) {
                            Log.e("App", "Access token is invalid or expired");
                        } else if (error instanceof Errors.ValidationError) {
                            // Cast object to validation error.
                            Errors.ValidationError validationError = (Errors.ValidationError) error;

                            // Checking if the input order is valid.
                            if (!validationError.isValidTransactionID()) {
                                Log.e("App", "Transaction ID is not Unique");
                            } else if (!validationError.isValidRedirectURL()) {
                                Log.e("App", "Redirect url is invalid");
                            } else if (!validationError.isValidPhone()) {
                                Log.e("App", "Buyer's Phone Number is invalid/empty");
                            } else if (!validationError.isValidEmail()) {
                                Log.e("App", "Buyer's Email is invalid/empty");
                            } else if (!validationError.isValidAmount()) {
                                Log.e("App", "Amount is either less than Rs.9 or has more than two decimal places");
                            } else if (!validationError.isValidName()) {
                                Log.e("App", "Buyer's Name is required");
                            }
                        } else {
                            Log.e("App", error.getMessage());
                        }
                    } else {
                        Intent intent = new Intent(context, PaymentDetailsActivity.class);
                        // The order is passed under the "order" extra to the payment screen.
                        intent.putExtra("order", order);
                        startActivityForResult(intent, 9);
                    }
                }
            });
            request.execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 9 with a result intent is handled; a return without data is ignored.
        if (requestCode == 9 && data != null) {
            String orderID = data.getStringExtra("orderId");
            String transactionID = data.getStringExtra("transactionID");
            String paymentID = data.getStringExtra("paymentID");

            // Log the returned identifiers.
            if (orderID != null) {
                Log.d("App", "Order ID - " + orderID);
            }
            if (transactionID != null) {
                Log.d("App", "Transaction ID - " + transactionID);
            }
            if (paymentID != null) {
                Log.d("App", "Payment ID - " + paymentID);
            }

            // Success needs all three identifiers; if any is missing the payment is reported as
            // unsuccessful.
            if (orderID != null && transactionID != null && paymentID != null) {
                // Payment success with payment ID.
                tracker.logHit(SCREEN_NAME, "Payment", "Instamojo", "Success");
                Payment pay = new Payment();
                pay.userId = LocalConfig.getStringValue(context, "user_id");
                pay.orderId = orderID;
                pay.transactionId = transactionID;
                pay.paymentId = paymentID;
                // Amounts come from the fields set in onPaymentProceed rather than from the
                // returned intent.
                pay.paymentAmount = paymentAmt;
                pay.quotedAmount = quotedAmt;

                // Show progress of updating payment.
                progressBar.setMessage("Updating payment...");
                progressBar.show();

                tracker.logHit(SCREEN_NAME, "Payment", "Server", "Proceeding");

                // Set payment success.
                elretoPaymentService.donePayment(pay.userId, pay, this);
            } else {
                Snackbar.make(parentView, "Payment Unsuccessful.", Snackbar.LENGTH_LONG).show();
                tracker.logHit(SCREEN_NAME, "Payment", "Instamojo", "Failed. User: "
                        + requirement.getCustomer().getUserId());
            }
        }
    }

    @Override
    public void onDonePaymentSuccess(CommonResponse response) {
        // Progress is hidden first because every branch below ends the payment flow.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Hide the progress.
            progressBar.hide();
        }

        if (null == response) {
            Log.e("Payment", "Received a null response from the server");
            tracker.logHit(SCREEN_NAME, "Payment", "Server", "Null response. User: "
                    + requirement.getCustomer().getUserId());
        } else if (response.statusCode == 200) {
            tracker.logHit(SCREEN_NAME, "Payment", "Server", "Success");
            offerText.setText("Payment completed.");
            offerAction.setVisibility(View.GONE);
            Snackbar.make(parentView, "Payment successful. Please check your email.", Snackbar.LENGTH_LONG).show();
            // The requirement is closed in memory and then on the server; the update callbacks do
            // nothing.
            requirement.setReqStatus("closed");
            elretoService.updateRequirementStatus(requirement, this);
        } else {
            Snackbar.make(parentView, "Payment Unsuccessful.", Snackbar.LENGTH_LONG).show();
            tracker.logHit(SCREEN_NAME, "Payment", "Server", "Failed. User: "
                    + requirement.getCustomer().getUserId());
        }
    }

    @Override
    public void failurePaymentComplete(Throwable e) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Hide the progress.
            progressBar.hide();
        }

        Log.e("Payment", "Failed to complete payment request: " + e);
        tracker.logHit(SCREEN_NAME, "Payment", "Server", "Failed. User: "
                + requirement.getCustomer().getUserId() + ", "
                + e.getStackTrace().toString());
    }

    @Override
    public void onCheckPaymentSuccess(CommonResponse response) {
        // Status 200 means this requirement is already paid, so the offer is hidden and the
        // vendor's offer status closed; a null or other response loads the negotiation instead.
        if (null != response) {
            if (response.statusCode == 200) {
                // Hide progress.
                loaderOffer.setVisibility(View.GONE);

                // Hide offer action button.
                offerAction.setVisibility(View.GONE);
                offerText.setText("Payment done for this requirement.");

                // Update vendor offer status.
                String userId = User.getCurrentUserId(context);
                // Passes the current user's id as the customer id, where other status updates pass
                // the requirement's customer id.
                elretoService.putVendorOfferStatus(
                        requirement.getId(),
                        vendor.getUserId(),
                        userId,
                        "closed",
                        this);
            } else {
                elretoService.getNegotiation(negotiation, this);
            }
        } else {
            elretoService.getNegotiation(negotiation, this);
        }
    }

    /**
     * On failure no negotiation is requested, so the offer views stay as onCreateView left them.
     */
    @Override
    public void onCheckPaymentFailure(Throwable e) {
    }

    /**
     * The vendor is now on the requirement, so a non-null response lets the message typed earlier
     * be sent.
     */
    @Override
    public void successfulRequirementPost(Requirement response) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressBar.hide();
        }

        if (null != response) {
            // Put chat message.
            putChatMessage();
        } else {
            // A null response is reported like a failed post.
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    "Failed to send message. Please try again.", Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void successfulUpdateRequirementStatus(Requirement response) {
    }

    @Override
    public void failureUpdateRequirementStatus(Throwable e) {
    }

    @Override
    public void successVendorOfferStatus(List<String> response) {
        if (null != response && response.size() > 0 &&
                "success".equalsIgnoreCase(response.get(0))) {
        }
    }

    @Override
    public void failureVendorOfferStatus(Throwable e) {
    }

    @Override
    public void failureRequirementPost(Throwable e) {
        // An error has occurred while sending message to the vendor.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The Snackbar below runs even when the activity is gone.
            progressBar.hide();
        }

        Snackbar.make(getActivity().findViewById(android.R.id.content),
                "Failed to send message. Please try again.", Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Otto delivers NotificationAction events here: "chat" reloads messages, "negotiation" reloads
     * the offer, both ignoring case, and any other action is ignored.
     */
    @Subscribe
    public void chatNotification(NotificationListenerService.NotificationAction data) {
        if (data.notificationAction.equalsIgnoreCase("chat")) {
            // Get chat.
            elretoService.getChat(chatRequest, this);
        } else if (data.notificationAction.equalsIgnoreCase("negotiation")) {
            // Get offer.
            elretoService.getNegotiation(negotiation, this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current, possibly modified, objects under the keys onCreateView reads back.
        outState.putParcelable("vendor", vendor);
        outState.putParcelable("requirement", requirement);
        super.onSaveInstanceState(outState);
    }

    // Orders chat messages by their ISO creation time, oldest first.
    public static class CompareChatDuration implements Serializable, Comparator<Chat> {
        @Override
        public int compare(Chat e1, Chat e2) {

            // Each comparison parses both timestamps again; a negative result puts e1 earlier in
            // the list.
            DateTime dateTime1 = ISODateTimeFormat.dateTime().parseDateTime(e1.createdAt);
            DateTime dateTime2 = ISODateTimeFormat.dateTime().parseDateTime(e2.createdAt);
            return dateTime1.compareTo(dateTime2);
        }
    }
}
