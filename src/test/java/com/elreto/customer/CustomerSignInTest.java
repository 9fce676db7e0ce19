/*
 * Exercises phone verification by OTP: from the splash screen through the role choice to the
 * verification screen, the OTP request, resend and entry, and finally the main screen. Codes are
 * read back from the test backend through server.otp, keyed by the "+91-" number. The other tests
 * cover a restart after verification, refused input that sends no code, and a wrong code.
 */
package com.elreto.customer;

import android.view.View;

import com.elreto.R;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.MobileNumberVerificationActivity;
import com.elreto.ui.activity.RegistrationActivity;
import com.elreto.ui.activity.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J1–J3: a new customer verifies the phone by OTP and reaches the main screen. */
public class CustomerSignInTest extends CustomerTestBase {

    @Test
    public void newCustomerVerifiesByOtpWithResendAndReachesMain() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        click(next(RegistrationActivity.class), R.id.customer);
        MobileNumberVerificationActivity verify = next(MobileNumberVerificationActivity.class);
        // The backend keys codes by the country prefix, a dash and the ten digits, so lookups must
        // use the same form.
        String number = freshNumber(), phone = "+91-" + number;
        requestOtp(verify, "Asha", number);
        waitFor(() -> verify.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        Integer first = server.otp(phone);
        assertNotNull(first);

        click(verify, R.id.resend_otp_code);
        // A resend may or may not change the code, so the wait ends on a new code or once the
        // progress bar is gone. The typed code is then whatever the backend holds.
        waitFor(() -> !first.equals(server.otp(phone)) || !verify.findViewById(R.id.elreto_progress_bar).isShown());
        type(verify, R.id.otp, String.valueOf(server.otp(phone)));
        click(verify, R.id.enter);
        MainActivity main = next(MainActivity.class);
        assertNotNull(main.findViewById(R.id.main_container));
        // A code that was accepted is no longer held by the backend.
        assertNull(server.otp(phone));
    }

    @Test
    public void verifiedCustomerRestartGoesStraightToMain() {
        signIn("Ravi", freshNumber());
        // signIn left a verified session behind, so a fresh splash screen goes straight to the
        // main screen and skips the role choice.
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertNotNull(next(MainActivity.class).findViewById(R.id.main_container));
    }

    @Test
    public void emptyNameAndNineDigitNumberSendNoOtp() {
        MobileNumberVerificationActivity verify = Robolectric.buildActivity(MobileNumberVerificationActivity.class)
                .setup().get();
        String number = freshNumber();
        type(verify, R.id.country_code, "91");
        type(verify, R.id.mobile_number, number);
        click(verify, R.id.send_otp);
        // With the name empty, focus moves to the name field instead of sending a code.
        assertTrue(verify.findViewById(R.id.name).hasFocus());

        type(verify, R.id.name, "Asha");
        // Dropping the first digit leaves nine digits. The details stay shown, the code entry
        // stays hidden, and no code exists for either number.
        type(verify, R.id.mobile_number, number.substring(1));
        click(verify, R.id.send_otp);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.user_details_layout).getVisibility());
        assertEquals(View.GONE, verify.findViewById(R.id.otp_layout).getVisibility());
        assertNull(server.otp("+91-" + number));
        assertNull(server.otp("+91-" + number.substring(1)));
    }

    @Test
    public void wrongOtpIsRefused() {
        MobileNumberVerificationActivity verify = Robolectric.buildActivity(MobileNumberVerificationActivity.class)
                .setup().get();
        String number = freshNumber();
        requestOtp(verify, "Asha", number);
        waitFor(() -> verify.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        int otp = server.otp("+91-" + number);
        // Adds one to the real code to make a wrong one, wrapping 9999 to 1000 so it stays four
        // digits. For example, 1234 becomes 1235.
        type(verify, R.id.otp, String.valueOf(otp == 9999 ? 1000 : otp + 1));
        click(verify, R.id.enter);
        waitFor(() -> shows(verify, "Incorrect Otp entered. Please enter correct otp."));
        // A wrong attempt leaves the stored code unchanged, so the customer can still enter the
        // right one.
        assertEquals(Integer.valueOf(otp), server.otp("+91-" + number));
    }
}
