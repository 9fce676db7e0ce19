/*
 * Lets a user enter a name and phone number, requests a one-time code for that number, checks the
 * code the user types, and then routes to the main screen or the payment screen. onCreate injects
 * services, binds views, lets an already verified vendor skip ahead, and prefills fields from the
 * stored user. onClick starts the network calls. The four callbacks handle the results: a
 * successful send swaps the number form for the code form, and a successful check stores the
 * returned values in LocalConfig before leaving. mobileNumber carries the combined number from
 * sending through verifying and resending.
 */
package com.elreto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.elreto.R;
import com.elreto.service.impl.CleverTapService;
import com.elreto.service.impl.ElretoService;
import com.elreto.service.impl.RegistrationService;
import com.elreto.ui.framework.ElretoActivityBase;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.User;
import com.elreto.ui.view.ElretoProgressBar;
import com.elreto.util.LocalConfig;
import com.elreto.util.UIUtils;

import java.util.List;

import javax.inject.Inject;

public class MobileNumberVerificationActivity extends ElretoActivityBase implements View.OnClickListener, ElretoService.OtpSendCallback, ElretoService.VerifyOtpCallback {

    private static final String SCREEN_NAME = "Mobile Verification";

    @Inject
    protected ElretoService elretoService;

    @Inject
    protected CleverTapService cleverTapService;

    @BindView(R.id.elreto_progress_bar)
    protected ElretoProgressBar progressBar;

    @BindView(R.id.user_details_layout)
    protected RelativeLayout mobileNumberLayout;
    @BindView(R.id.name)
    protected EditText nameEditText;
    @BindView(R.id.country_code)
    protected EditText countryCodeEditText;
    @BindView(R.id.mobile_number)
    protected EditText mobileNumberEditText;
    @BindView(R.id.send_otp)
    protected TextView sendOtp;

    @BindView(R.id.otp_layout)
    protected RelativeLayout otpLayout;
    @BindView(R.id.otp)
    protected EditText otp;
    @BindView(R.id.enter)
    protected TextView enter;
    @BindView(R.id.resend_otp_code)
    protected TextView resendOtpCode;

    /**
     * Holds the raw trimmed number until validation passes, then the combined form such as
     * "+44-1234567890". Verify and resend both reuse that value.
     */
    private String mobileNumber;
    private String countryCode;
    private String name;
    /**
     * The "route" extra, compared case-insensitively with "Vendor" and "Customer" to choose the
     * next screen. It is null when no extras were passed.
     */
    private String signedInAs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_number_verification);

        // Injection must come before the LocalConfig reads below, because context is an injected
        // field. Binding needs setContentView to run first so the views exist.
        Injector.getComponent().inject(this);
        ButterKnife.bind(this);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            signedInAs = bundle.getString("route");
        }

        boolean isPaymentDone = LocalConfig.getBooleanValue(context, "vendor_payment_success", false);
        boolean isMobileNoVerified = LocalConfig.getBooleanValue(context, "is_mobile_number_verified", false);
        Intent intent;
        // A verified vendor skips this screen. With payment recorded, the user is marked as a
        // vendor and sent to MainActivity; otherwise the user goes to PaymentActivity, flagged as
        // coming from sign-up.
        if (isMobileNoVerified && "Vendor".equalsIgnoreCase(signedInAs)) {
            if (isPaymentDone) {
                LocalConfig.putStringValue(context, "vendor_or_customer", "Vendor");
                intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                intent = new Intent(context, PaymentActivity.class);
                intent.putExtra("isFromSignUp", true);
                startActivity(intent);
                finish();
            }
        }
        User user = User.getCurrentUser(context);
        if (user != null) {
            if (user.getUserName() != null) {
                nameEditText.setText(user.getUserName());
            }
            String phoneNumberString = user.getPhone();
            if (phoneNumberString != null && !phoneNumberString.isEmpty()) {
                // The stored phone is expected in the "+code-number" form this screen writes. For
                // example, "+44-1234567890" splits into "+44" and "1234567890", and the country
                // field shows "44". Any other number of parts leaves both fields untouched.
                String[] phoneArray = phoneNumberString.split("-");
                if (phoneArray.length == 2) {
                    if (phoneArray[0] != null) {
                        countryCodeEditText.setText(phoneArray[0].replace("+", ""));
                    }
                    if (phoneArray[1] != null) {
                        mobileNumberEditText.setText(phoneArray[1]);
                    }
                }
            }
        }
        sendOtp.setOnClickListener(this);
        enter.setOnClickListener(this);
        resendOtpCode.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the screen and reports the event as handled.
        item.getItemId();

        finish();

        return true;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            String otpReceived;
            switch (v.getId()) {
                case R.id.send_otp:
                    countryCode = countryCodeEditText.getText().toString().trim();
                    mobileNumber = mobileNumberEditText.getText().toString().trim();
                    name = nameEditText.getText().toString().trim();
                    // Input is rejected when any field is empty or the number is not exactly 10
                    // characters, and the number form stays shown. Only empty fields shake. Each
                    // check requests focus in turn, so focus ends on the last empty field in the
                    // order name, country code, number.
                    if (countryCode.isEmpty() || mobileNumber.isEmpty() || mobileNumber.length() != 10 || name.isEmpty()) {
                        mobileNumberLayout.setVisibility(View.VISIBLE);
                        otpLayout.setVisibility(View.GONE);
                        if (name.isEmpty()) {
                            YoYo.with(Techniques.Shake).duration(500).playOn(findViewById(R.id.name));
                            nameEditText.requestFocus();
                        }
                        if (countryCode.isEmpty()) {
                            YoYo.with(Techniques.Shake).duration(500).playOn(findViewById(R.id.country_code));
                            countryCodeEditText.requestFocus();
                        }
                        if (mobileNumber.isEmpty()) {
                            YoYo.with(Techniques.Shake).duration(500).playOn(findViewById(R.id.mobile_number));
                            mobileNumberEditText.requestFocus();
                        }
                        break;
                    }
                    // Builds the stored format: country code "44" and number "1234567890" give
                    // "+44-1234567890", which is the value later sent for verification.
                    mobileNumber = "+" + countryCode + "-" + mobileNumber;
                    progressBar.setMessage("Sending OTP. Please wait...");
                    progressBar.show();
                    elretoService.sendOtp(mobileNumber, name, UIUtils.getDeviceInfo(context), this);
                    break;
                case R.id.enter:
                    otpReceived = otp.getText().toString().trim();
                    if (otpReceived.isEmpty()) {
                        Snackbar.make(findViewById(android.R.id.content), "Please enter OTP received in SMS.", Snackbar.LENGTH_LONG).show();
                    } else {
                        progressBar.setMessage("Verifying OTP. Please wait...");
                        progressBar.show();
                        // The typed code is sent as an int together with the same combined number
                        // that was used when sending.
                        elretoService.verifyOtp(Integer.parseInt(otpReceived), mobileNumber, UIUtils.getDeviceInfo(context), this);
                    }
                    break;
                case R.id.resend_otp_code:
                    progressBar.setMessage("Resending OTP. Please wait...");
                    progressBar.show();
                    // Resend reuses the name and combined number kept from the last successful
                    // validation, without rereading the fields.
                    elretoService.sendOtp(mobileNumber, name, UIUtils.getDeviceInfo(context), this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void successOtpSent(User user) {
        progressBar.hide();
        // A send counts as successful only when the returned user has an id. In that case the user
        // and id are stored, the number form gives way to the code form, and the user is passed to
        // cleverTapService. Any other result falls through to the failure message.
        if (user != null) {
            if (user.getUserId() != null) {
                User.putCurrentUser(context, user);
                LocalConfig.putStringValue(context, "user_id", user.getUserId());
                mobileNumberLayout.setVisibility(View.GONE);
                otpLayout.setVisibility(View.VISIBLE);
                otp.requestFocus();
                cleverTapService.putCleverTapUser(user);

                tracker.logHit(SCREEN_NAME, "Otp", "Send", "Success");
                return;
            }
        }
        Snackbar.make(findViewById(android.R.id.content), "Failed to send otp. Please try again...", Snackbar.LENGTH_LONG).show();
        tracker.logHit(SCREEN_NAME, "Otp", "Send", "Failed");
    }

    @Override
    public void successOtpVerification(List<String> resultArrayString) {
        Intent intent;
        // The result must hold exactly three entries: user id, token, and a role at index 2. A
        // null list or any other size is treated as a failure.
        if ((null != resultArrayString) && (resultArrayString.size() == 3)) {
            tracker.logHit(SCREEN_NAME, "Otp", "Verification", "Success");
            LocalConfig.putBooleanValue(getApplicationContext(), "is_mobile_number_verified", true);
            LocalConfig.putStringValue(getApplicationContext(), "user_id", resultArrayString.get(0));
            LocalConfig.putStringValue(getApplicationContext(), "user_token", resultArrayString.get(1));
            LocalConfig.putStringValue(context, "user_mobile_no", mobileNumber);
            // The vendor payment flag follows the returned role. For a "Vendor" role, the vendor
            // branch below reads true and goes to MainActivity; any other role sends a vendor
            // route to PaymentActivity.
            if ("Vendor".equalsIgnoreCase(resultArrayString.get(2))) {
                LocalConfig.putBooleanValue(context, "vendor_payment_success", true);
            } else {
                LocalConfig.putBooleanValue(context, "vendor_payment_success", false);
            }
            User user = User.getCurrentUser(context);
            if (user != null) {
                user.setStatus("active");
                User.putCurrentUser(context, user);
            }
            new RegistrationService().registerInBackground();
            // A route that is neither "Customer" nor "Vendor" still stores the results but stays
            // on this screen.
            if ("Customer".equalsIgnoreCase(signedInAs)) {
                LocalConfig.putStringValue(context, "vendor_or_customer", "Customer");
                intent = new Intent(context, MainActivity.class);
                // Clearing the task keeps this screen and earlier ones off the back stack once
                // MainActivity opens. The payment path below does not clear it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if ("Vendor".equalsIgnoreCase(signedInAs)) {
                boolean isPaymentDone = LocalConfig.getBooleanValue(context, "vendor_payment_success", false);
                if (isPaymentDone) {
                    LocalConfig.putStringValue(context, "vendor_or_customer", "Vendor");
                    intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(context, PaymentActivity.class);
                    intent.putExtra("isFromSignUp", true);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Failed to authenticate. Please try again.", Snackbar.LENGTH_LONG).show();
            tracker.logHit(SCREEN_NAME, "Otp", "Verification", "Failed");
        }
        // The progress bar is hidden only when the screen stays open, which covers the failure
        // branch and an unmatched route.
        if (!isFinishing()) {
            progressBar.hide();
        }
    }

    @Override
    public void failureOtpSent(Throwable t) {
        // Both failure callbacks hide the progress bar, show a message and log the throwable's
        // text under the Send or Verification action.
        progressBar.hide();
        Snackbar.make(findViewById(android.R.id.content), "Failed to send otp. Please try again...", Snackbar.LENGTH_LONG).show();
        tracker.logHit(SCREEN_NAME, "Otp", "Send", t.toString());
    }

    @Override
    public void failureOtpVerification(Throwable t) {
        // A failed check leaves the code form visible, so the user can retype the code and press
        // enter again.
        progressBar.hide();
        Snackbar.make(findViewById(android.R.id.content), "Incorrect Otp entered. Please enter correct otp.", Snackbar.LENGTH_LONG).show();
        tracker.logHit(SCREEN_NAME, "Otp", "Verification", t.getStackTrace().toString());
    }
}
