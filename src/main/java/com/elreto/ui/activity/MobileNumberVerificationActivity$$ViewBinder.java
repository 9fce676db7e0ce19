/*
 * Connects the views in MobileNumberVerificationActivity's layout to its ten view fields and later
 * clears them. bind hands the work to an InnerUnbinder. Its constructor looks up each view by id
 * and assigns it to the target, and its unbind sets the same fields back to null and drops its
 * hold on the activity. The view hierarchy must already exist when bind runs, because every lookup
 * is required.
 */
package com.elreto.ui.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elreto.R;
import com.elreto.ui.view.ElretoProgressBar;

public class MobileNumberVerificationActivity$$ViewBinder<T extends MobileNumberVerificationActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target between binding and unbinding. A null target means the bindings were
     * already cleared.
     */
    protected static class InnerUnbinder<T extends MobileNumberVerificationActivity> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType fails when the id is absent or the view is of another class,
            // and the quoted string names the field in that error.
            target.progressBar = finder.findRequiredViewAsType(source, R.id.elreto_progress_bar, "field 'progressBar'", ElretoProgressBar.class);

            target.mobileNumberLayout = finder.findRequiredViewAsType(source, R.id.user_details_layout, "field 'mobileNumberLayout'", RelativeLayout.class);
            target.nameEditText = finder.findRequiredViewAsType(source, R.id.name, "field 'nameEditText'", EditText.class);
            target.countryCodeEditText = finder.findRequiredViewAsType(source, R.id.country_code, "field 'countryCodeEditText'", EditText.class);
            target.mobileNumberEditText = finder.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumberEditText'", EditText.class);
            target.otpLayout = finder.findRequiredViewAsType(source, R.id.otp_layout, "field 'otpLayout'", RelativeLayout.class);
            target.sendOtp = finder.findRequiredViewAsType(source, R.id.send_otp, "field 'sendOtp'", TextView.class);
            target.otp = finder.findRequiredViewAsType(source, R.id.otp, "field 'otp'", EditText.class);
            target.enter = finder.findRequiredViewAsType(source, R.id.enter, "field 'enter'", TextView.class);
            target.resendOtpCode = finder.findRequiredViewAsType(source, R.id.resend_otp_code, "field 'resendOtpCode'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target null and throws instead of silently doing nothing.
            if (null == target) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.progressBar = null;

            target.mobileNumberLayout = null;
            target.nameEditText = null;
            target.countryCodeEditText = null;
            target.mobileNumberEditText = null;
            target.otpLayout = null;
            target.sendOtp = null;
            target.otp = null;
            target.enter = null;
            target.resendOtpCode = null;

            this.target = null;
        }
    }
}
