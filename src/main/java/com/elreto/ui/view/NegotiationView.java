/*
 * Shows a dialog that lets a customer either make a price offer on a requirement or confirm a
 * payment, chosen by the negotiationType argument ("offer" or "pay"). newInstance packs the
 * negotiation's ids and amounts into arguments, and onCreate reads them back from saved state or
 * those arguments. onCreateView then builds the form and asks ElretoService for the user's points,
 * and for the coupon's discount when reqBy is "coupon". Text watchers and the points checkbox keep
 * the grand total, spent points and amount payable in step through shared int fields. Submitting
 * an offer sends a Negotiation and closes on a 200 reply; submitting a payment saves the email,
 * updates the user and hands the payable amount and points used to the payment callback.
 */
package com.elreto.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.elreto.R;
import com.elreto.service.impl.ElretoService;
import com.elreto.service.response.OnOfferMade;
import com.elreto.service.response.OnPaymentProceed;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.CommonResponse;
import com.elreto.ui.pojo.Coupon;
import com.elreto.ui.pojo.Negotiation;
import com.elreto.ui.pojo.User;
import com.elreto.util.LocalConfig;
import com.elreto.util.UIUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own listener for text edits, clicks and the service callbacks, because every service
 * call here passes this, so each reply lands back on the same fields.
 */
public class NegotiationView extends DialogFragment implements TextWatcher, View.OnClickListener, ElretoService.GetCouponCallback,
    ElretoService.GetUserCallback, ElretoService.PutNegotiationCallback, ElretoService.UpdateUserCallback {

    @Inject
    ElretoService elretoService;

    @Inject
    protected Context context;

    private EditText
        offerAmt,
        offerDiscount,
        grandTotal,
        customerPoints,
        amountPayable,
        email;

    private TextInputLayout
        customerPointsLayout,
        amountPayableLayout,
        emailLayout;

    private TextView
        negotiationHeader,
        availablePoints;

    private TextView submit;

    /**
     * Points state for the pay flow: actualPaidPoints is the balance fetched from the server,
     * custPoints is the share applied to this payment, paidPoints is what would remain, and
     * amtPayable is the grand total less custPoints.
     */
    private int paidPoints, custPoints, actualPaidPoints, amtPayable;
    private User serverUser, localUser;
    /**
     * Label prefix for the checkbox text; it is set only in successGetUser in pay mode with a
     * positive balance, so it stays null until then.
     */
    private String checkUserPointsStr;

    private View view;
    private ProgressBar loadingBar;
    private ViewFlipper flipper;
    private CheckBox usePoints;
    /**
     * Offer amount, discount and grand total; filled from arguments or saved state, then
     * recomputed by afterTextChanged as the user edits.
     */
    private int ofAmt, ofDiscount, gTotal;
    private String requirementId, customerId, vendorId, reqBy, couponId, negotiationType;
    /**
     * Static rather than held in the argument bundle, so all instances share them and each
     * newInstance call replaces the previous pair.
     */
    private static OnOfferMade offerCallback;
    private static OnPaymentProceed paymentCallback;

    /**
     * Injects context and elretoService at construction so both are set before any lifecycle
     * method runs; onCreate injects once more.
     */
    public NegotiationView() {
        Injector.getComponent().inject(this);
    }

    /**
     * Stores the negotiation's ids and amounts under the same keys that onCreate reads and
     * onSaveInstanceState writes, so the dialog can be rebuilt from either bundle.
     */
    public static NegotiationView newInstance(Negotiation negotiation, String reqBy, String couponId, String negotiationType, OnOfferMade _callback, OnPaymentProceed _pCallback) {
        NegotiationView dialog = new NegotiationView();
        Bundle b = new Bundle();
        b.putString("requirementId", negotiation.getRequirementId());
        b.putString("customerId", negotiation.getCustomerId());
        b.putString("vendorId", negotiation.getVendorId());
        b.putInt("offeredAmt", negotiation.getOfferedAmount());
        b.putInt("offeredDiscount", negotiation.getOfferedDiscount());
        b.putInt("grandTotal", negotiation.getGrandTotal());
        b.putString("reqBy", reqBy);
        b.putString("couponId", couponId);
        b.putString("negotiationType", negotiationType);
        dialog.setArguments(b);
        offerCallback = _callback;
        paymentCallback = _pCallback;
        return dialog;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        // Saved state takes priority over arguments, so amounts the user edited (ofAmt, ofDiscount
        // and gTotal as recomputed by afterTextChanged) survive recreation instead of resetting to
        // the original negotiation.
        if(savedInstanceState != null) {
            requirementId = savedInstanceState.getString("requirementId");
            customerId = savedInstanceState.getString("customerId");
            vendorId = savedInstanceState.getString("vendorId");
            ofAmt = savedInstanceState.getInt("offeredAmt");
            ofDiscount = savedInstanceState.getInt("offeredDiscount");
            gTotal = savedInstanceState.getInt("grandTotal");
            reqBy = savedInstanceState.getString("reqBy");
            couponId = savedInstanceState.getString("couponId");
            negotiationType = savedInstanceState.getString("negotiationType");
        } else if(getArguments() != null) {
            requirementId = getArguments().getString("requirementId");
            customerId = getArguments().getString("customerId");
            vendorId = getArguments().getString("vendorId");
            ofAmt = getArguments().getInt("offeredAmt");
            ofDiscount = getArguments().getInt("offeredDiscount");
            gTotal = getArguments().getInt("grandTotal");
            reqBy = getArguments().getString("reqBy");
            couponId = getArguments().getString("couponId");
            negotiationType = getArguments().getString("negotiationType");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default back handling: back closes the dialog only while the flipper shows
        // its first child, and on any other child the press is ignored.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                int visibleFlipperView = flipper.getDisplayedChild();
                if (visibleFlipperView == 0) {
                    getDialog().dismiss();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.view_negotiation_layout, container, false);
        flipper = (ViewFlipper) view.findViewById(R.id.flipper);
        ImageView closeDialog = (ImageView) view.findViewById(R.id.icon_cancel);

        submit = (TextView) view.findViewById(R.id.submit);
        submit.setTextColor(getResources().getColor(R.color.colorPrimary));

        closeDialog.setColorFilter(getResources().getColor(R.color.light_gray_secondary));
        closeDialog.setOnClickListener(this);
        negotiationHeader = (TextView) view.findViewById(R.id.negotiation_header);
        availablePoints = (TextView) view.findViewById(R.id.available_points);
        offerAmt = (EditText) view.findViewById(R.id.offer_amt);
        offerDiscount = (EditText) view.findViewById(R.id.offer_discount);
        grandTotal = (EditText) view.findViewById(R.id.grand_total);
        usePoints = (CheckBox) view.findViewById(R.id.use_points);
        customerPoints = (EditText) view.findViewById(R.id.customer_points);
        amountPayable = (EditText) view.findViewById(R.id.amount_payable);
        customerPointsLayout = (TextInputLayout) view.findViewById(R.id.customer_points_layout);
        amountPayableLayout = (TextInputLayout) view.findViewById(R.id.amount_payable_layout);
        loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);
        emailLayout = (TextInputLayout) view.findViewById(R.id.email_layout);
        email = (EditText) view.findViewById(R.id.email);
        submit.setOnClickListener(this);

        // A window feature must be requested before the dialog's content is set, which is why it
        // is requested while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        //Resize the dialog fragment
        Rect displayRectangle = new Rect();
        // Sets the minimum width to 90% of the activity's visible frame; for a frame 1080 pixels
        // wide that is 972 pixels.
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        view.setMinimumWidth((int) (displayRectangle.width() * 0.9f));


        // For coupon requests the discount field is locked, and successGetCoupon may later replace
        // the discount text set below with the coupon's own discount.
        if(reqBy != null && reqBy.equalsIgnoreCase("coupon")) {
            offerDiscount.setHint(getActivity().getResources().getString(R.string.offer_discount_coupon));
            offerDiscount.setEnabled(false);
            elretoService.getCoupon(couponId, this);
        }
        offerAmt.setText(String.valueOf(ofAmt));
        offerDiscount.setText(String.valueOf(ofDiscount));
        grandTotal.setText(String.valueOf(gTotal));
        localUser = User.getCurrentUser(context);
        // negotiationType must be non-null here because equalsIgnoreCase is called on it directly.
        // Pay mode makes the amounts read-only and starts the payable amount at the full grand
        // total, with no points applied.
        if(negotiationType.equalsIgnoreCase("pay")) {
            negotiationHeader.setText(getActivity().getResources().getString(R.string.payment_summary));
            availablePoints.setVisibility(View.GONE);
            offerAmt.setEnabled(false);
            offerDiscount.setEnabled(false);
            submit.setText(getActivity().getResources().getString(R.string.pay));
            amtPayable = gTotal;
            amountPayableLayout.setVisibility(View.VISIBLE);
            amountPayable.setText(String.valueOf(amtPayable));
            emailLayout.setVisibility(View.VISIBLE);
            if(localUser != null && localUser.getEmail() != null && !localUser.getEmail().isEmpty()) {
                email.setText(localUser.getEmail());
            }
        } else if (negotiationType.equalsIgnoreCase("offer")) {
            negotiationHeader.setText(getActivity().getResources().getString(R.string.make_an_offer));
            availablePoints.setVisibility(View.VISIBLE);
            submit.setText(getActivity().getResources().getString(R.string.offer));
        }

        // The watchers are attached after the initial setText calls, so filling in the fields does
        // not run afterTextChanged.
        offerAmt.addTextChangedListener(this);
        offerDiscount.addTextChangedListener(this);
        customerPoints.addTextChangedListener(this);

        // Checking the box applies as many points as possible through setupCustomerPoints;
        // unchecking it returns them through removeCustomerPoints.
        usePoints.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    setupCustomerPoints();
                } else {
                    removeCustomerPoints();
                }
            }
        });
        // Fetches the user's points; successGetUser and failureGetUser both hide the loading bar.
        elretoService.getUser(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if(v != null) {
            switch (v.getId()) {
                case R.id.icon_cancel:
                    dismiss();
                    break;
                case R.id.submit:
                   // In offer mode both amount fields must be non-empty. Each empty field is
                   // shaken and focused, and when both are empty the discount field ends up with
                   // focus because it is handled last.
                   if (negotiationType.equalsIgnoreCase("offer")) {
                        String amountOffered = offerAmt.getText().toString().trim();
                        String discountOffered = offerDiscount.getText().toString().trim();
                        if (!amountOffered.isEmpty() && !discountOffered.isEmpty()) {
                            onOfferClick();
                        } else {
                            if (amountOffered.isEmpty()) {
                                YoYo.with(Techniques.Shake).duration(500).playOn(view.findViewById(R.id.offer_amt));
                                offerAmt.requestFocus();
                            }
                            if (discountOffered.isEmpty()) {
                                YoYo.with(Techniques.Shake).duration(500).playOn(view.findViewById(R.id.offer_discount));
                                offerDiscount.requestFocus();
                            }
                        }
                    } else if(negotiationType.equalsIgnoreCase("pay")) {
                        onPayClick();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void successGetUser(User user) {
        loadingBar.setVisibility(View.GONE);
        if(user != null) {
            localUser = user;
            paidPoints= user.getPaidPoints();
            actualPaidPoints = user.getPaidPoints();
            if(negotiationType.equalsIgnoreCase("offer")) {
                availablePoints.setText(context.getResources().getText(R.string.available_points) + ": " + String.valueOf(paidPoints));
            } else if(negotiationType.equalsIgnoreCase("pay")) {
                if (paidPoints > 0) {
                    usePoints.setVisibility(View.VISIBLE);
                    checkUserPointsStr = context.getResources().getString(R.string.use_your_points);
                    usePoints.setText(checkUserPointsStr + String.valueOf(paidPoints));
                }
            }
        }
    }

    @Override
    public void failureGetUser(Throwable t) {
        loadingBar.setVisibility(View.GONE);
        Toast.makeText(context, "Couldn't fetch your points details", Toast.LENGTH_LONG).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Editing the amount or discount recomputes the grand total, clamped at zero, with empty
     * fields counted as 0: amount 500 and discount 120 give 380, while discount 600 gives 0. Here
     * the grand total text gets a label prefix, unlike the plain number set in onCreateView.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String ofAmtStr, ofDiscountStr, custPointsStr, gt;
        // Matches the Editable by identity against each field's buffer to tell which field
        // changed, since one watcher serves all three.
        if (s == offerAmt.getEditableText() || s == offerDiscount.getEditableText()) {
            ofAmtStr = offerAmt.getText().toString();
            ofDiscountStr = offerDiscount.getText().toString();

            if(ofAmtStr.isEmpty())
                ofAmtStr = "0";
            if(ofDiscountStr.isEmpty())
                ofDiscountStr = "0";
            ofAmt = Integer.parseInt(ofAmtStr);
            ofDiscount = Integer.parseInt(ofDiscountStr);
            gTotal = ofAmt - ofDiscount;
            if(gTotal < 0)
                gTotal = 0;
            gt = String.format("%d", gTotal);
            grandTotal.setText(context.getResources().getString(R.string.grand_total) + ": " + gt);
        } else if(s == customerPoints.getEditableText()) {
            custPointsStr = customerPoints.getText().toString();
            if(!custPointsStr.isEmpty()) {
                int tempCustPoints = Integer.parseInt(custPointsStr);
                // An entry above the balance or the grand total is rejected: the field shakes and
                // reverts to the last accepted custPoints, and that setText runs this watcher
                // again with the old value. With a balance of 300 and a total of 250, typing 280
                // reverts, while typing 200 leaves 100 points and 50 payable.
                if (tempCustPoints > actualPaidPoints || tempCustPoints > gTotal) {
                    YoYo.with(Techniques.Shake).duration(500).playOn(view.findViewById(R.id.customer_points));
                    customerPoints.requestFocus();
                    customerPoints.setText(String.valueOf(custPoints));
                } else if (tempCustPoints <= actualPaidPoints) {
                    custPoints = tempCustPoints;
                    paidPoints = actualPaidPoints - custPoints;
                    amtPayable = gTotal - custPoints;
                    usePoints.setText(String.format("%s%s", checkUserPointsStr, String.valueOf(paidPoints)));
                    amountPayable.setText(String.valueOf(amtPayable));
                }
            } else {
                // Clearing the field applies no points, so the whole balance remains and the full
                // total is payable.
                custPoints = 0;
                paidPoints = actualPaidPoints - custPoints;
                amtPayable = gTotal - custPoints;
                usePoints.setText(String.format("%s%s", checkUserPointsStr, String.valueOf(paidPoints)));
                amountPayable.setText(String.valueOf(amtPayable));
            }
        }
    }

    /**
     * Applies the smaller of paidPoints and gTotal. With 300 points and a total of 250, 250 are
     * used, 50 remain and 0 is payable; with 100 points, all 100 are used and 150 is payable. The
     * setText on customerPoints then runs afterTextChanged, which reaches the same values from
     * actualPaidPoints.
     */
    private void setupCustomerPoints() {
        customerPointsLayout.setVisibility(View.VISIBLE);
        amountPayableLayout.setVisibility(View.VISIBLE);
        if(paidPoints > gTotal) {
            custPoints = gTotal;
            paidPoints =  paidPoints - custPoints;
        } else if(paidPoints <= gTotal) {
            custPoints = paidPoints;
            paidPoints =  paidPoints - custPoints;
        }

        if(custPoints >= gTotal) {
            amtPayable = 0;
        } else if(custPoints < gTotal) {
            amtPayable = gTotal - custPoints;
        }

        usePoints.setText(String.format("%s%s", checkUserPointsStr, String.valueOf(paidPoints)));
        customerPoints.setText(String.valueOf(custPoints));
        amountPayable.setText(String.valueOf(amtPayable));
    }

    /**
     * Returns the applied points to the remaining balance and resets the payable amount to the
     * grand total. It hides only the points field; the payable field stays visible, as pay mode
     * shows it from the start.
     */
    private void removeCustomerPoints() {
        paidPoints =  paidPoints + custPoints;
        amtPayable = gTotal;
        custPoints = 0;
        usePoints.setText(String.format("%s%s", checkUserPointsStr, String.valueOf(paidPoints)));
        customerPointsLayout.setVisibility(View.GONE);
        amountPayable.setText(String.valueOf(amtPayable));
    }

    /**
     * Sends the offer only when the grand total is positive and the discount does not exceed the
     * user's points; a zero total does nothing and shows no message. The loading bar stays visible
     * until successPutNegotiation or failurePutNegotiation.
     */
    private void onOfferClick() {
        if (gTotal > 0) {
            if (ofDiscount <= paidPoints) {
                Negotiation negotiation = new Negotiation();
                negotiation.setRequirementId(requirementId);
                negotiation.setCustomerId(customerId);
                negotiation.setVendorId(vendorId);
                negotiation.setOfferedAmount(ofAmt);
                negotiation.setOfferedDiscount(ofDiscount);
                negotiation.setGrandTotal(gTotal);
                loadingBar.setVisibility(View.VISIBLE);
                elretoService.putNegotiation(negotiation, this);
            } else {
                Toast.makeText(context, "You do not have sufficient points", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * An empty or invalid email blocks payment. Otherwise the trimmed email is stored on
     * localUser, which must be non-null here, then locally under user_email_id and on the server.
     * The callback then gets the amount payable, whether any points were applied and how many, and
     * the dialog closes without waiting for updateUser's reply.
     */
    private void onPayClick() {
            boolean cPointsUsed = custPoints == 0 ? false : true;
            boolean error = false;
            if (email.getText().toString().isEmpty()) {
                YoYo.with(Techniques.Shake).duration(500).playOn(view.findViewById(R.id.email));
                email.requestFocus();
                error = true;
            } else if (!UIUtils.isValidEmail(email.getText().toString())) {
                YoYo.with(Techniques.Shake).duration(500).playOn(view.findViewById(R.id.email));
                email.requestFocus();
                error = true;
            }

            if (!error) {
                localUser.setEmail(email.getText().toString().trim());
                User.putCurrentUser(context, localUser);
                LocalConfig.putStringValue(context, "user_email_id", email.getText().toString().trim());
                elretoService.updateUser(localUser, this);
                if (paymentCallback != null) {
                    paymentCallback.onPaymentProceed(amtPayable, cPointsUsed, custPoints);
                }
                dismiss();
            }
    }

    @Override
    public void successPutNegotiation(CommonResponse response) {
        loadingBar.setVisibility(View.GONE);
        if(response.statusCode == 200){
            if(offerCallback != null) {
                offerCallback.onOfferMade("success");
            }
            if(getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    @Override
    public void failurePutNegotiation(Throwable t) {
        loadingBar.setVisibility(View.GONE);
        Toast.makeText(context, "Failed to put negotiation", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("requirementId", requirementId);
        outState.putString("customerId", customerId);
        outState.putString("vendorId", vendorId);
        outState.putInt("offeredAmt", ofAmt);
        outState.putInt("offeredDiscount", ofDiscount);
        outState.putInt("grandTotal", gTotal);
        outState.putString("reqBy", reqBy);
        outState.putString("couponId", couponId);
        outState.putString("negotiationType", negotiationType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void successGetCoupon(Coupon coupon) {
        if(coupon != null) {
            offerDiscount.setText(String.valueOf(coupon.getOfferedDiscount()));
        }
    }

    @Override
    public void failureGetCoupon(Throwable t) {
        Toast.makeText(context, "Couldn't fetch the coupon details", Toast.LENGTH_LONG).show();
    }

    @Override
    public void successUploadUser(List<String> resultString) {

    }

    @Override
    public void failureUploadUser(Throwable t) {

    }
}
