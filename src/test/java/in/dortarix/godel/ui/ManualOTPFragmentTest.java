package in.dortarix.godel.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import in.dortarix.godel.R;

import static in.dortarix.godel.ui.GodelTestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManualOTPFragmentTest {

    @Test
    public void typedOtpIsApprovedIntoTheBankPage() {
        DortarixBrowserFragment browser = GodelTestHost.start("DEMOBANK", "VISA");
        browser.showManualOtpFragment();
        idle();
        View panel = browser.getCurrentFragment().getView();
        TextView hint = (TextView) panel.findViewById(R.id.otp_field_help);
        EditText otp = (EditText) panel.findViewById(R.id.otp_value);
        Button approve = (Button) panel.findViewById(R.id.otp_approve_button);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("Enter the OTP your bank sent you", hint.getText().toString());
        assertFalse(approve.isEnabled());

        otp.setText("482913");
        approve.performClick();

        assertEquals("javascript:GK.submitOtp(\"482913\");", shadowOf(browser.getWebView()).getLastLoadedUrl());
        assertEquals("Processing...", approve.getText().toString());
        assertFalse(approve.isEnabled());
        assertFalse(otp.isEnabled());
        assertTrue(GodelTestHost.tracked("label=approve_otp, value=manual_fragment"));
    }

    @Test
    public void clearedBoxDisablesApprove() {
        DortarixBrowserFragment browser = GodelTestHost.start("DEMOBANK", "VISA");
        browser.showManualOtpFragment();
        idle();
        View panel = browser.getCurrentFragment().getView();
        EditText otp = (EditText) panel.findViewById(R.id.otp_value);
        otp.setText("48");
        otp.setText("");
        assertFalse(panel.findViewById(R.id.otp_approve_button).isEnabled());
    }
}
