/*
 * Checks paying a vendor's offer from the chat. The payment summary dialog splits the 600 total
 * between the customer's points and an amount payable, checks the points and the email, and passes
 * the payable amount to the Instamojo PaymentDetailsActivity as an Order. All three tests start
 * from chatWithOffer, which posts a 600 offer and credits 800 paid points through the backend
 * before it opens the chat.
 */
package com.elreto.customer;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.elreto.R;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.VendorDetailActivity;
import com.elreto.util.LocalConfig;
import com.instamojo.android.activities.PaymentDetailsActivity;
import com.instamojo.android.models.Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: the customer pays a vendor's offer; the billing stand-in answers unpaid. */
public class CustomerPaymentTest extends CustomerTestBase {

    /** The chat on a requirement the vendor has offered 600 on, the customer holding 800 paid points. */
    VendorDetailActivity chatWithOffer() {
        ActivityController<MainActivity> main = customerWithAnsweredRequirement();
        // The offer is posted before the chat opens, so the chat's first load already contains it.
        callBackend("POST", "negotiation", null, JSON.createObjectNode().put("requirementId", requirementId)
                .put("customerId", customerId).put("vendorId", vendor[0]).put("offeredAmount", 600)
                .put("offeredDiscount", 0).put("grandTotal", 600));
        // 800 points is more than the 600 total, so the points field is expected to stop at the
        // total rather than at the balance.
        callBackend("POST", "points", LocalConfig.getStringValue(main.get(), "user_token"), JSON.createObjectNode()
                .put("userId", customerId).put("pointsType", "Paid").put("transactionType", "Credit").put("points", 800));
        VendorDetailActivity detail = openChat(main);
        waitFor(() -> shows(detail, "Amount: 600, Discount: 0, Total: 600"));
        return detail;
    }

    static View paySummary(VendorDetailActivity detail) {
        click(detail, R.id.offerAction);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        View view = dialog.getView();
        // Waiting until use_points shows lets the dialog finish loading before the tests touch it.
        waitFor(() -> view.findViewById(R.id.use_points).isShown());
        assertTrue(shows(view, "Payment summary"));
        return view;
    }

    @Test
    public void payWithPointsAndEmailGoesToBillingWhichAnswersUnpaid() throws Exception {
        VendorDetailActivity detail = chatWithOffer();
        View pay = paySummary(detail);
        pay.findViewById(R.id.use_points).performClick();
        // Using points fills in the smaller of the balance (800) and the total (600), that is 600,
        // leaving 0 payable. Typing 250 then leaves 600 - 250 = 350 payable.
        assertEquals("600", text(pay, R.id.customer_points));
        assertEquals("0", text(pay, R.id.amount_payable));
        ((EditText) pay.findViewById(R.id.customer_points)).setText("250");
        assertEquals("350", text(pay, R.id.amount_payable));
        ((EditText) pay.findViewById(R.id.email)).setText("asha@example.com");
        pay.findViewById(R.id.submit).performClick();

        ShadowActivity chat = shadowOf(detail);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = chat.getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(PaymentDetailsActivity.class.getName()));
        ShadowActivity.IntentForResult billing = started[0];
        // Order keeps its amount in a private field, so it is read by reflection. It holds the
        // string "350.0": the payable amount, not the 600 total.
        Order order = (Order) billing.intent.getSerializableExtra("order");
        Field amount = Order.class.getDeclaredField("amount");
        amount.setAccessible(true);
        assertEquals("350.0", amount.get(order));

        // The payment activity is built from the exact intent the chat started. Its result code
        // and data are then handed back to the chat as an activity result.
        Activity answer = Robolectric.buildActivity(PaymentDetailsActivity.class, billing.intent).setup().get();
        chat.receiveResult(billing.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        waitFor(() -> shows(detail, "Payment Unsuccessful."));
        // Since the payment came back unpaid, the backend reports no payment for this requirement,
        // with status 404.
        assertEquals(404, callBackend("GET", "payment/check?userId=" + customerId + "&requirementId=" + requirementId,
                LocalConfig.getStringValue(detail, "user_token"), null).get("statusCode").asInt());
    }

    @Test
    public void paySummaryClosedBeforeThePointsArriveLeavesTheChatOpen() {
        VendorDetailActivity detail = chatWithOffer();
        detail.findViewById(R.id.offerAction).performClick();
        // executePendingTransactions attaches the dialog fragment right away, and after the cancel
        // it removes the fragment, without idling the main looper.
        detail.getSupportFragmentManager().executePendingTransactions();
        View pay = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        pay.findViewById(R.id.icon_cancel).performClick();
        detail.getSupportFragmentManager().executePendingTransactions();
        // Closing the dialog while points are still loading must leave the chat open. Once the
        // loading bar is gone, the offer is still shown.
        waitFor(() -> pay.findViewById(R.id.loadingBar).getVisibility() == View.GONE);
        assertTrue(shows(detail, "Amount: 600, Discount: 0, Total: 600"));
    }

    @Test
    public void pointsAboveTheTotalAndAnInvalidEmailAreRefused() {
        VendorDetailActivity detail = chatWithOffer();
        View pay = paySummary(detail);
        pay.findViewById(R.id.use_points).performClick();
        ((EditText) pay.findViewById(R.id.customer_points)).setText("700");
        // 700 is more than the 600 total, so the field is cut back to 600.
        assertEquals("600", text(pay, R.id.customer_points));
        ((EditText) pay.findViewById(R.id.email)).setText("asha@example");
        pay.findViewById(R.id.submit).performClick();
        waitFor(() -> true);
        // asha@example is refused: focus moves to the email field and the dialog stays open.
        assertTrue(pay.findViewById(R.id.email).hasFocus());
        assertTrue(((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().isShowing());
    }
}
