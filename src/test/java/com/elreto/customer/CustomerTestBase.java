package com.elreto.customer;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elreto.ElretoTestBase;
import com.elreto.R;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.MobileNumberVerificationActivity;
import com.elreto.ui.activity.VendorDetailActivity;
import com.elreto.ui.activity.VendorListActivity;
import com.elreto.util.LocalConfig;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

import static org.robolectric.Shadows.shadowOf;

/** Customer sign-in through the app's own screens, and the other side (a vendor) over HTTP. */
public abstract class CustomerTestBase extends ElretoTestBase {

    private static final AtomicLong NUMBERS = new AtomicLong(7000000000L + System.nanoTime() % 900000000L);
    static final ObjectMapper JSON = new ObjectMapper();

    /** A 10-digit number not used before in this JVM. */
    static String freshNumber() {
        return String.valueOf(NUMBERS.incrementAndGet());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Whether a shown view under this one has this text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The next activity the app started, as a controller (so the test can leave and come back). */
    static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent;
            do {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
            started[0] = intent;
            return intent != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        waitFor(() -> true);
        return controller;
    }

    /** Signs a new customer in through the verification screen; returns the main screen. */
    static ActivityController<MainActivity> signIn(String name, String number) {
        MobileNumberVerificationActivity verify = Robolectric.buildActivity(MobileNumberVerificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MobileNumberVerificationActivity.class)
                        .putExtra("route", "Customer")).setup().get();
        type(verify, R.id.name, name);
        type(verify, R.id.country_code, "91");
        type(verify, R.id.mobile_number, number);
        click(verify, R.id.send_otp);
        waitFor(() -> server.otp("+91-" + number) != null);
        type(verify, R.id.otp, String.valueOf(server.otp("+91-" + number)));
        click(verify, R.id.enter);
        return nextController(MainActivity.class);
    }

    // ---- the backend over HTTP, as another user's app would reach it

    static JsonNode http(String method, String path, String token, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    JSON.writeValue(out, body);
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JSON.readTree(in);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a user in over HTTP (the server keeps a literal '+'); returns [userId, token]. */
    static String[] httpSignIn(String phone, String name) {
        String userId = http("POST", "register/sendOtp?phone=" + phone + "&userName=" + name, null,
                JSON.createObjectNode()).get("userId").asText();
        JsonNode result = http("POST", "register/verifyOtp?userId=" + userId + "&otp=" + server.otp(phone), null,
                JSON.createObjectNode());
        return new String[]{result.get(0).asText(), result.get(1).asText()};
    }

    // ---- a requirement a vendor has answered

    String customerId, requirementId;
    String[] vendor;

    /** A signed-in customer with a requirement (three images) that a vendor has written on. */
    ActivityController<MainActivity> customerWithAnsweredRequirement() {
        ActivityController<MainActivity> main = signIn("Asha", freshNumber());
        customerId = LocalConfig.getStringValue(main.get(), "user_id");
        ObjectNode requirement = JSON.createObjectNode().put("reqType", "Plumber").put("description", "Leaking tap")
                .put("endDate", System.currentTimeMillis() + 86400000L);
        for (int i = 1; i <= 3; i++) requirement.withArray("images").add(server.baseUrl() + "img/" + i + ".png");
        requirementId = http("POST", "requirements?userId=" + customerId,
                LocalConfig.getStringValue(main.get(), "user_token"), requirement).get("id").asText();
        vendor = httpSignIn("+91-" + freshNumber(), "Vikram");
        http("POST", "user?userId=" + vendor[0], vendor[1], JSON.createObjectNode().put("businessName", "Vikram Pipes"));
        http("POST", "vendorLeads?requirementId=" + requirementId + "&vendorId=" + vendor[0] + "&customerId="
                + customerId + "&status=open", null, null);
        vendorWrites("I can come today");
        main.pause().resume();
        return main;
    }

    void vendorWrites(String text) {
        http("POST", chatQuery(), vendor[1], JSON.createObjectNode().put("messageType", "Text")
                .put("message", text).put("userType", "Vendor"));
    }

    String chatQuery() {
        return "chat?requirementId=" + requirementId + "&customerId=" + customerId + "&vendorId=" + vendor[0];
    }

    /** The list's row at position, once loaded and laid out. */
    static View row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(Activity activity, int position) {
        row((RecyclerView) activity.findViewById(R.id.recycler_view), position).performClick();
    }

    /** From the main screen: the requirement, then its vendor: the chat screen once loaded. */
    static VendorDetailActivity openChat(ActivityController<MainActivity> main) {
        tapRow(main.get(), 0);
        tapRow(next(VendorListActivity.class), 0);
        VendorDetailActivity detail = next(VendorDetailActivity.class);
        waitFor(() -> shows(detail, "I can come today"));
        return detail;
    }
}
