package com.elreto.customer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elreto.ElretoTestBase;
import com.elreto.R;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.VendorDetailActivity;
import com.elreto.ui.activity.VendorListActivity;
import com.elreto.util.LocalConfig;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicLong;

/** Customer sign-in through the app's own screens, and the other side (a vendor) over HTTP. */
public abstract class CustomerTestBase extends ElretoTestBase {

    private static final AtomicLong NUMBERS = new AtomicLong(7000000000L + System.nanoTime() % 900000000L);

    /** A 10-digit number not used before in this JVM. */
    static String freshNumber() {
        return String.valueOf(NUMBERS.incrementAndGet());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Signs a new customer in through the verification screen; returns the main screen. */
    static ActivityController<MainActivity> signIn(String name, String number) {
        signInAsCustomer(name, number);
        return nextController(MainActivity.class);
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
        requirementId = callBackend("POST", "requirements?userId=" + customerId,
                LocalConfig.getStringValue(main.get(), "user_token"), requirement).get("id").asText();
        vendor = signInOverHttp("+91-" + freshNumber(), "Vikram");
        callBackend("POST", "user?userId=" + vendor[0], vendor[1],
                JSON.createObjectNode().put("businessName", "Vikram Pipes"));
        callBackend("POST", "vendorLeads?requirementId=" + requirementId + "&vendorId=" + vendor[0] + "&customerId="
                + customerId + "&status=open", null, null);
        vendorWrites("I can come today");
        main.pause().resume();
        return main;
    }

    void vendorWrites(String text) {
        callBackend("POST", chatQuery(), vendor[1], JSON.createObjectNode().put("messageType", "Text")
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
