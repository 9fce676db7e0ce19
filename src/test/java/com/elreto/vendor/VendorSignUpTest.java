/*
 * Drives vendor sign-up from the splash screen through the role choice, seller profile form, place
 * picker, OTP screen and payment screen, checking validation and what is saved. The static helpers
 * form a chain that VendorMainTest also uses. openForm reaches the form, and fill and pick
 * complete it. pickPlace answers the location request, save taps done, signUp returns the OTP
 * screen, and verify enters the backend's OTP and returns the payment screen. Each test uses its
 * own phone numbers.
 */
package com.elreto.vendor;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elreto.ElretoTestBase;
import com.elreto.R;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.MobileNumberVerificationActivity;
import com.elreto.ui.activity.PaymentActivity;
import com.elreto.ui.activity.RegistrationActivity;
import com.elreto.ui.activity.SellerSignUpActivity;
import com.elreto.ui.activity.SplashScreen;
import com.elreto.ui.fragment.VendorLeadsOfferFragment;
import com.elreto.ui.view.AskGiveCompletionView;
import com.elreto.util.LocalConfig;
import com.google.android.gms.location.places.ui.PlacePickerActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.instamojo.android.activities.PaymentDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class VendorSignUpTest extends ElretoTestBase {

    @Test
    public void vendorSavesTheProfileGoesOnToTheOtpAndFindsItAgain() {
        SellerSignUpActivity form = openForm();
        fill(form, "9707000001");
        AutoCompleteTextView keyword = (AutoCompleteTextView) form.findViewById(R.id.keyword);
        keyword.setText("Plumber");
        save(form);
        // A keyword typed but not chosen from the suggestions is refused, and the form stays
        // visible.
        assertEquals("Please select keyword from the list", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, form.findViewById(R.id.user_profile_form).getVisibility());
        pick(keyword, "Plumb");
        // Even with a picked keyword, saving without a location keeps the form visible.
        save(form);
        assertEquals(View.VISIBLE, form.findViewById(R.id.user_profile_form).getVisibility());

        form.findViewById(R.id.location).performClick();
        PlacePickerActivity picker = next(PlacePickerActivity.class);
        // The picker's fields are found by tag, and the fourth child of its first layout is
        // clicked; the picker's result is then handed back to the form by hand.
        View fields = picker.findViewById(android.R.id.content);
        ((EditText) fields.findViewWithTag("address")).setText("MG Road, Pune");
        ((EditText) fields.findViewWithTag("latitude")).setText("18.52");
        ((EditText) fields.findViewWithTag("longitude")).setText("73.85");
        ((ViewGroup) ((ViewGroup) fields).getChildAt(0)).getChildAt(3).performClick();
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("MG Road, Pune", text(form, R.id.location));
        // The camera moves to the picked place; picking a second place leaves a single marker, the
        // Sao Paulo one.
        assertEquals("lat/lng: (18.52,73.85)", String.valueOf(map(form).getCameraTarget()));
        pickPlace(form, "Av. Paulista, Sao Paulo", -23.56, -46.65);
        assertEquals("[lat/lng: (-23.56,-46.65)]", String.valueOf(map(form).getMarkers()));

        // With every field set, saving moves on to the OTP screen with route Vendor and the typed
        // number.
        save(form);
        MobileNumberVerificationActivity otp = next(MobileNumberVerificationActivity.class);
        assertEquals("Vendor", otp.getIntent().getStringExtra("route"));
        assertEquals("9707000001", text(otp, R.id.mobile_number));

        // A new form loads what was saved: business, keyword, the Tutor entry and, as the last
        // marker, the second place.
        SellerSignUpActivity again = Robolectric.buildActivity(SellerSignUpActivity.class).setup().get();
        waitFor(() -> "Ravi Pipes".equals(text(again, R.id.business)));
        assertEquals("Plumber", text(again, R.id.keyword));
        assertEquals(Arrays.asList("Tutor"), ((AskGiveCompletionView) again.findViewById(R.id.ask)).getObjects());
        List<LatLng> markers = map(again).getMarkers();
        assertEquals("lat/lng: (-23.56,-46.65)", String.valueOf(markers.get(markers.size() - 1)));
    }

    @Test
    public void verifiedVendorIsHeldAtThePaymentScreenAndAfterARestart() {
        PaymentActivity pay = verify(signUp("9707000002"));
        assertEquals(pay.getString(R.string.payment_explained), text(pay, R.id.payment_text));
        // Without an email, pay sets an error on the field and starts no activity.
        pay.findViewById(R.id.pay).performClick();
        assertNotNull(((EditText) pay.findViewById(R.id.email)).getError());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ((EditText) pay.findViewById(R.id.email)).setText("ravi@example.com");
        pay.findViewById(R.id.pay).performClick();
        PaymentDetailsActivity billing = next(PaymentDetailsActivity.class);
        // The billing activity's own result code and intent are handed back by hand; the screen
        // must then show the failure, stay open and record no payment success.
        shadowOf(pay).receiveResult(billing.getIntent(), shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        waitFor(() -> true);
        assertEquals(pay.getString(R.string.payment_failed), text(pay, R.id.payment_text));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertFalse(LocalConfig.getBooleanValue(pay, "vendor_payment_success", false));

        // Restarting from the splash screen without a recorded payment sends the vendor back to
        // the role choice.
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(RegistrationActivity.class.getName(), nextStarted());
    }

    @Test
    public void splashSendsAnUnpaidVendorOrAnUnverifiedCustomerToTheRoleChoice() {
        // Both roles, with nothing else stored, must go to the role choice.
        for (String role : new String[]{"Vendor", "Customer"}) {
            LocalConfig.putStringValue(RuntimeEnvironment.getApplication(), "vendor_or_customer", role);
            Robolectric.buildActivity(SplashScreen.class).setup();
            assertEquals(RegistrationActivity.class.getName(), nextStarted());
        }
    }

    @Test
    public void aPaidVendorWithANewInstallSignsInAgainAndReachesHisLeads() {
        VendorMainTest.paidVendor("9707000003");
        String[] lead = VendorMainTest.requirement("9707000004", "Plumber");
        // Clearing the default preferences and pending starts acts as a new install; after the
        // OTP, the server's record of payment takes the vendor straight to MainActivity and the
        // lead.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        enterOtp(signUp("9707000003"));
        MainActivity main = next(MainActivity.class);
        waitFor(() -> VendorMainTest.rows(VendorMainTest.list(main, VendorLeadsOfferFragment.class)).contains(lead[0]));
    }

    /** The profile form filled and saved, up to the OTP screen. */
    static MobileNumberVerificationActivity signUp(String phone) {
        SellerSignUpActivity form = openForm();
        fill(form, phone);
        pick((AutoCompleteTextView) form.findViewById(R.id.keyword), "Plumb");
        pickPlace(form, "MG Road, Pune", 18.52, 73.85);
        save(form);
        return next(MobileNumberVerificationActivity.class);
    }

    /** Opens the place picker and answers with this place, as the picker does. */
    static void pickPlace(SellerSignUpActivity form, String address, double latitude, double longitude) {
        form.findViewById(R.id.location).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("address", address).putExtra("latitude", latitude).putExtra("longitude", longitude));
    }

    static PaymentActivity verify(MobileNumberVerificationActivity otp) {
        enterOtp(otp);
        PaymentActivity pay = next(PaymentActivity.class);
        // The payment screen is returned only after its progress bar is hidden.
        waitFor(() -> !pay.findViewById(R.id.elreto_progress_bar).isShown());
        return pay;
    }

    /** Asks for the OTP and enters the one the backend stand-in sent. */
    static void enterOtp(MobileNumberVerificationActivity otp) {
        otp.findViewById(R.id.send_otp).performClick();
        waitFor(() -> otp.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        // The OTP is read from the backend by the full number, +91 followed by the digits shown on
        // the screen.
        type(otp, R.id.otp, String.valueOf(server.otp("+91-" + text(otp, R.id.mobile_number))));
        otp.findViewById(R.id.enter).performClick();
    }

    /** The class of the next activity the app starts, whichever it is. */
    static String nextStarted() {
        // Peeks first so that waiting does not consume the start, then takes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    static SellerSignUpActivity openForm() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        next(RegistrationActivity.class).findViewById(R.id.vendor).performClick();
        return next(SellerSignUpActivity.class);
    }

    static void fill(SellerSignUpActivity form, String phone) {
        type(form, R.id.name, "Ravi");
        type(form, R.id.country_code, "91");
        type(form, R.id.phone, phone);
        type(form, R.id.business, "Ravi Pipes");
        AskGiveCompletionView ask = (AskGiveCompletionView) form.findViewById(R.id.ask);
        ask.requestFocus();
        ask.append("Tutor");
        // The comma after Tutor ends the entry in the ask view, so getObjects later lists Tutor.
        ask.append(",");
    }

    /** Types the start of a word and taps the one suggestion in the drop-down. */
    static void pick(AutoCompleteTextView field, String start) {
        field.requestFocus();
        field.setText(start);
        // The adapter must have filtered to exactly one suggestion, so that position 0 is that
        // suggestion.
        waitFor(() -> field.getAdapter().getCount() == 1);
        field.showDropDown();
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        waitFor(() -> list.getChildCount() > 0);
        shadowOf(list).performItemClick(0);
    }

    static void save(SellerSignUpActivity form) {
        shadowOf(form).clickMenuItem(R.id.action_done);
        // After done is tapped, work is given a pass so that callers see any toast, form state or
        // started screen.
        waitFor(() -> true);
    }

    static GoogleMap map(SellerSignUpActivity form) {
        // getMapAsync answers through a callback, so the map is caught in a one-slot array and
        // waited for.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) form.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
