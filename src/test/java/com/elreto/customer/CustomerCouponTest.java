/*
 * Follows a customer from the coupon list to a coupon's detail, and through avail into the chat
 * with that coupon's vendor. It then checks that the offer dialog fills in the coupon's discount
 * and locks it. The vendor's side is played by direct backend calls made between the two avails.
 */
package com.elreto.customer;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.elreto.R;
import com.elreto.ui.activity.CouponDetailActivity;
import com.elreto.ui.activity.CouponVendorDetailActivity;
import com.elreto.ui.activity.CouponsActivity;
import com.elreto.ui.activity.MainActivity;
import com.elreto.util.LocalConfig;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: coupons from the admin's file, a coupon's detail, avail, the chat with the coupon's vendor. */
public class CustomerCouponTest extends CustomerTestBase {

    @Test
    public void availCouponOpensChatWhoseOfferCarriesTheCouponDiscount() {
        ActivityController<MainActivity> main = signIn("Asha", freshNumber());
        shadowOf(main.get()).clickMenuItem(R.id.action_coupons);
        CouponsActivity coupons = next(CouponsActivity.class);
        waitFor(() -> shows(coupons, "Green Leaf Caterers"));
        assertTrue(shows(coupons, "10% off any repair"));

        // Row 0 is the "10% off any repair" coupon from Sharma Electronics, as the detail and chat
        // screens below confirm.
        tapRow(coupons, 0);
        CouponDetailActivity coupon = next(CouponDetailActivity.class);
        waitFor(() -> shows(coupon, "Discount: 50"));
        assertTrue(shows(coupon, "Sharma Electronics"));
        click(coupon, R.id.avail);
        CouponVendorDetailActivity availed = next(CouponVendorDetailActivity.class);
        assertTrue(shows(availed, "10% off any repair"));

        // The coupon's vendor answers with an offer (the vendor's app would send the coupon's discount).
        String customerId = LocalConfig.getStringValue(availed, "user_id");
        // Availing created a requirement for this customer and coupon C100. Its id is fetched so
        // an offer can be posted on it.
        String requirementId = callBackend("GET", "coupon/get?action=requirement&customerId=" + customerId
                + "&couponId=C100", null, null).get("id").asText();
        // The offer carries no discount of its own, so any discount the dialog shows has to come
        // from the coupon.
        callBackend("POST", "negotiation", null, JSON.createObjectNode().put("requirementId", requirementId)
                .put("customerId", customerId).put("vendorId", "vendor-sharma-electronics")
                .put("offeredAmount", 400).put("offeredDiscount", 0).put("grandTotal", 400));
        // Availing again from the coupon screen, which is still open, starts a fresh chat that
        // loads the offer just posted.
        click(coupon, R.id.avail);
        CouponVendorDetailActivity chat = next(CouponVendorDetailActivity.class);
        waitFor(() -> shows(chat, "Amount: 400, Discount: 0, Total: 400"));
        click(chat, R.id.offerAction);
        View dialog = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        EditText discount = (EditText) dialog.findViewById(R.id.offer_discount);
        waitFor(() -> "50".equals(discount.getText().toString()));
        assertFalse(discount.isEnabled());
        // With the coupon's 50 locked in, the grand total is the offered 400 minus 50, that is
        // 350.
        assertEquals("Grand total: 350", ((EditText) dialog.findViewById(R.id.grand_total)).getText().toString());
    }
}
