package examples;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import in.dortarix.godel.R;
import in.dortarix.godel.core.PaymentDetails;
import in.dortarix.godel.ui.DortarixBrowserFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The payment browser in an activity: send the SMS, the network reports it unsent, the OTP is
 * typed by hand and approved. Run: mvn -q -B test -Dtest=GodelExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class GodelExample {

    @Test
    public void run() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DortarixBrowserFragment browser = DortarixBrowserFragment.newInstance(new PaymentDetails("DEMOBANK", "VISA"));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browser).commitNow();

        browser.showSendSmsFragment("5676766", "OTP 4242");
        idle();
        System.out.println("1. panel: " + browser.getCurrentFragment().getClass().getSimpleName());
        activity.findViewById(R.id.next_button).performClick();
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        System.out.println("2. SMS \"" + sms.getText() + "\" to " + sms.getDestinationAddress());
        sms.getSentIntent().send(SmsManager.RESULT_ERROR_NO_SERVICE);
        idle();
        System.out.println("3. toast: " + ShadowToast.getTextOfLatestToast()
                + "; panel: " + browser.getCurrentFragment().getClass().getSimpleName());

        ((EditText) activity.findViewById(R.id.otp_value)).setText("482913");
        activity.findViewById(R.id.otp_approve_button).performClick();
        System.out.println("4. OTP approved; the web view client ran in the bank page: "
                + shadowOf(browser.getWebView()).getLastLoadedUrl());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
