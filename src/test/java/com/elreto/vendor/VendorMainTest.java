/*
 * Drives a paid vendor's main screen against the backend. A customer posts a requirement over
 * HTTP, the vendor is signed up, verified and paid through VendorSignUpTest's helpers, and the
 * tests then tap leads, send messages and offers, and open menu items. The static helpers find
 * fragments by exact class, wait for their views, and read RecyclerView rows by the desc text of
 * each bound row. They scroll to each position first so its holder exists. Each requirement gets a
 * nanoTime-based description, and rows are matched by that text.
 */
package com.elreto.vendor;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elreto.ElretoTestBase;
import com.elreto.R;
import com.elreto.ui.activity.ClosedOffersActivity;
import com.elreto.ui.activity.CustomerDetailActivity;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.PaymentActivity;
import com.elreto.ui.activity.SellerSignUpActivity;
import com.elreto.ui.activity.VendorDetailActivity;
import com.elreto.ui.fragment.ChatFragment;
import com.elreto.ui.fragment.CustomerDetailFragment;
import com.elreto.ui.fragment.RequirementDetailFragment;
import com.elreto.ui.fragment.VendorLeadsOfferFragment;
import com.elreto.ui.fragment.VendorOpenOfferFragment;
import com.elreto.ui.view.NegotiationView;
import com.elreto.util.LocalConfig;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VendorMainTest extends ElretoTestBase {

    @Test
    public void aMatchingLeadOpensTheChatAndTheFirstMessageMovesItToOpen() {
        // req holds the description, id, customer token and customer id, in that order; the
        // customer's requirement is created before the vendor signs up.
        String[] req = requirement("9707100002", "Plumber");
        MainActivity main = paidVendor("9707100001");
        tap(list(main, VendorLeadsOfferFragment.class), req[0]);
        CustomerDetailActivity detail = next(CustomerDetailActivity.class);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        // Pages 1 and 2 hold the customer and requirement details; each page is selected and given
        // a pass before its fragment's view is read.
        pager.setCurrentItem(1);
        waitFor(() -> true);
        // Asha is the name requirement() signs the customer in with.
        assertEquals("Asha", text(fragment(detail, CustomerDetailFragment.class).getView(), R.id.name));
        pager.setCurrentItem(2);
        waitFor(() -> true);
        assertEquals(req[0], text(fragment(detail, RequirementDetailFragment.class).getView(), R.id.desc));
        pager.setCurrentItem(0);
        ChatFragment chat = chat(detail);

        ((EditText) chat.getView().findViewById(R.id.input)).setText("I can come today");
        // The first message adds one chat row and, on the backend, moves the requirement to open
        // with this vendor listed first.
        chat.getView().findViewById(R.id.send_Button).performClick();
        waitFor(() -> messages(chat).getAdapter().getItemCount() == 1);
        // The stored requirement is read with the customer's token, req[2].
        JsonNode stored = callBackend("GET", "requirements?requirementId=" + req[1], req[2], null).get(0);
        assertEquals("open", stored.get("reqStatus").asText());
        assertEquals(LocalConfig.getStringValue(main, "user_id"), stored.get("vendors").get(0).get("userId").asText());
        // A newly built MainActivity loads both lists again: the job must now be under open offers
        // and no longer under leads.
        MainActivity back = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> rows(list(back, VendorOpenOfferFragment.class)).contains(req[0]));
        assertFalse(rows(list(back, VendorLeadsOfferFragment.class)).contains(req[0]));
    }

    @Test
    public void vendorOffersWithinHisPointsAndTheCustomerSeesTheOffer() {
        String[] req = requirement("9707100004", "Plumber");
        MainActivity main = paidVendor("9707100003");
        tap(list(main, VendorLeadsOfferFragment.class), req[0]);
        CustomerDetailActivity detail = next(CustomerDetailActivity.class);
        ChatFragment chat = chat(detail);
        // The offer action shows a NegotiationView dialog tagged dialog; its form is read only
        // once it shows the vendor's 500 points, which cap the discount.
        chat.getView().findViewById(R.id.offerAction).performClick();
        waitFor(() -> true);
        NegotiationView offer = (NegotiationView) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        View form = offer.getView();
        waitFor(() -> "Available points: 500".equals(text(form, R.id.available_points)));

        ((EditText) form.findViewById(R.id.offer_amt)).setText("800");
        ((EditText) form.findViewById(R.id.offer_discount)).setText("");
        // An empty discount is rejected without loading and without a toast; the toast count of 1
        // below confirms only the next refusal showed one.
        form.findViewById(R.id.submit).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.loadingBar).getVisibility());
        ((EditText) form.findViewById(R.id.offer_discount)).setText("501");
        // A discount of 501 is one more than the 500 available points, so it is refused with a
        // toast and the dialog stays open.
        form.findViewById(R.id.submit).performClick();
        assertEquals("You do not have sufficient points", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(offer.getDialog().isShowing());

        ((EditText) form.findViewById(R.id.offer_discount)).setText("100");
        form.findViewById(R.id.submit).performClick();
        // The chat shows amount, discount and total, 800 - 100 = 700, and the offer adds no chat
        // message.
        String shown = "Amount: 800, Discount: 100, Total: 700";
        waitFor(() -> shown.equals(text(chat.getView(), R.id.offerTxt)));
        assertEquals(0, messages(chat).getAdapter().getItemCount());

        // The shared preferences are switched to the customer's id and token, so a
        // VendorDetailActivity built from the same extras must show the same offer from the
        // customer's side.
        Context c = detail;
        LocalConfig.putStringValue(c, "vendor_or_customer", "Customer");
        LocalConfig.putStringValue(c, "user_id", req[3]);
        LocalConfig.putStringValue(c, "user_token", req[2]);
        VendorDetailActivity customer = Robolectric.buildActivity(VendorDetailActivity.class, new Intent()
                .putExtras(detail.getIntent()))
                .setup().get();
        waitFor(() -> shown.equals(text(fragment(customer, ChatFragment.class).getView(), R.id.offerTxt)));
    }

    @Test
    public void theMenuOpensTheClosedOffersAndTheProfile() {
        String[] req = requirement("9707100006", "Plumber");
        MainActivity main = paidVendor("9707100005");
        // The lead is recorded as open for this vendor, then the requirement is closed with the
        // customer's token, so the job should be listed under closed offers.
        callBackend("POST", "vendorLeads?requirementId=" + req[1] + "&vendorId="
                + LocalConfig.getStringValue(main, "user_id") + "&status=open", null, null);
        callBackend("POST", "requirements", req[2], JSON.createObjectNode()
                .put("id", req[1]).put("reqStatus", "closed"));

        shadowOf(main).clickMenuItem(R.id.action_closed_offers);
        ClosedOffersActivity closed = next(ClosedOffersActivity.class);
        waitFor(() -> rows((RecyclerView) closed.findViewById(R.id.recycler_view)).contains(req[0]));
        shadowOf(main).clickMenuItem(R.id.action_profile);
        SellerSignUpActivity profile = next(SellerSignUpActivity.class);
        // Ravi Pipes is the business name VendorSignUpTest.fill entered during sign-up.
        waitFor(() -> "Ravi Pipes".equals(text(profile.getWindow().getDecorView(), R.id.business)));
    }

    /** A vendor signed up through the app; the test completes the payment on the server, and the payment screen lets him in. */
    static MainActivity paidVendor(String phone) {
        // The verified vendor stays on the payment screen until paySignUp completes the payment on
        // the server; a new PaymentActivity then goes on to MainActivity.
        PaymentActivity unpaid = VendorSignUpTest.verify(VendorSignUpTest.signUp(phone));
        paySignUp(LocalConfig.getStringValue(unpaid, "user_id"), LocalConfig.getStringValue(unpaid, "user_token"));
        Robolectric.buildActivity(PaymentActivity.class).setup();
        return next(MainActivity.class);
    }

    /** Completes the sign-up payment as the billing service would report it. */
    static void paySignUp(String userId, String token) {
        // payment/start returns a transaction id that payment/done must quote; the order and
        // payment ids are fixed values.
        String transactionId = callBackend("POST", "payment/start?userId=" + userId, token, JSON.createObjectNode())
                .get("transactionId").asText();
        callBackend("POST", "payment/done?userId=" + userId, token, JSON.createObjectNode()
                .put("transactionId", transactionId).put("orderId", "O1").put("paymentId", "P1"));
    }

    /** A customer's new requirement of that type: its unique description, its id, the customer's token and id. */
    static String[] requirement(String phone, String type) {
        String[] customer = signInOverHttp("+91-" + phone, "Asha");
        // The nanoTime suffix makes each description unique, so rows and tap find this job and not
        // one left by another test.
        String desc = "Job " + System.nanoTime();
        JsonNode req = callBackend("POST", "requirements", customer[1], JSON.createObjectNode()
                .put("reqType", type).put("description", desc).put("endDate", 1900000000000L));
        return new String[]{desc, req.get("id").asText(), customer[1], customer[0]};
    }

    /**
     * Waits for the ChatFragment and then for its No offer yet text, so callers start from a
     * loaded chat with no offer.
     */
    static ChatFragment chat(AppCompatActivity a) {
        waitFor(() -> fragment(a, ChatFragment.class) != null);
        ChatFragment chat = fragment(a, ChatFragment.class);
        waitFor(() -> "No offer yet".equals(text(chat.getView(), R.id.offerTxt)));
        return chat;
    }

    static RecyclerView messages(ChatFragment chat) {
        return (RecyclerView) chat.getView().findViewById(R.id.chat_recycler_view);
    }

    static RecyclerView list(AppCompatActivity a, Class<? extends Fragment> type) {
        // The fragment and its view must both exist; when the fragment is null, the && skips the
        // getView call.
        waitFor(() -> fragment(a, type) != null && fragment(a, type).getView() != null);
        return (RecyclerView) fragment(a, type).getView().findViewById(R.id.recycler_view);
    }

    static <T extends Fragment> T fragment(AppCompatActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matches the exact class, not subclasses, and skips null entries; returns null when
            // no fragment matches.
            if (f != null && f.getClass() == type) return type.cast(f);
        }
        return null;
    }

    /** The descriptions of the rows, in order. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to the position and letting layout run makes its holder exist; a row never
            // laid out would give a null holder.
            list.scrollToPosition(i);
            waitFor(() -> true);
            rows.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.desc));
        }
        return rows;
    }

    static void tap(RecyclerView list, String desc) {
        // Waits until the row is present, then reads all rows again to find its index before
        // scrolling to and clicking it.
        waitFor(() -> rows(list).contains(desc));
        int i = rows(list).indexOf(desc);
        list.scrollToPosition(i);
        waitFor(() -> true);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }
}
