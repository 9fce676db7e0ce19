package in.dortarix.godel.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.telephony.SmsManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import in.dortarix.godel.R;

import static in.dortarix.godel.ui.GodelTestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendSmsFragmentTest {

    private DortarixBrowserFragment browser;

    private PendingIntent sendSms() {
        browser = GodelTestHost.start("DEMOBANK", "VISA");
        browser.showSendSmsFragment("5676766", "OTP DEMO");
        idle();
        Button next = (Button) browser.getCurrentFragment().getView().findViewById(R.id.next_button);
        next.performClick();
        assertEquals("Sending Sms...", next.getText().toString());
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5676766", sms.getDestinationAddress());
        assertEquals("OTP DEMO", sms.getText());
        return sms.getSentIntent();
    }

    @Test
    public void sentSmsLeadsToOtpEntry() throws Exception {
        sendSms().send(Activity.RESULT_OK);
        idle();
        assertTrue(browser.getCurrentFragment() instanceof ManualOTPFragment);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNumberToTextFallsBackToManualOtp() {
        browser = GodelTestHost.start("DEMOBANK", "VISA");
        browser.showSendSmsFragment(null, null);
        idle();
        browser.getCurrentFragment().getView().findViewById(R.id.next_button).performClick();
        idle();
        assertEquals("Unable to send SMS", ShadowToast.getTextOfLatestToast());
        assertTrue(browser.getCurrentFragment() instanceof ManualOTPFragment);
    }

    @Test
    public void unsentSmsFallsBackToManualOtp() throws Exception {
        sendSms().send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        idle();
        assertEquals("Unable to send SMS", ShadowToast.getTextOfLatestToast());
        assertTrue(browser.getCurrentFragment() instanceof ManualOTPFragment);
    }
}
