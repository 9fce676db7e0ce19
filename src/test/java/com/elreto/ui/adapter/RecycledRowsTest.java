/*
 * Checks that adapters rebind reused rows when setResult replaces their items. Each test builds a
 * RecyclerView with a LinearLayoutManager and lays it out at a fixed 480×800 so rows bind. It then
 * swaps the items, lays the list out again and inspects the first child. It runs under Robolectric
 * alone, without the app's test base class.
 */
package com.elreto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elreto.R;
import com.elreto.ui.pojo.Coupon;
import com.elreto.ui.pojo.Points;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Rows are rebound to new items when a list is set again, as scrolling and reloads do. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Lays the list out as a screen would, binding its rows. */
    private static RecyclerView layOut(RecyclerView list) {
        // EXACTLY specs give the layout manager a real height to fill; without measuring and
        // laying out, the list has no children to inspect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private RecyclerView listOf(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return layOut(list);
    }

    private static User user(String name) {
        User user = new User();
        user.setUserName(name);
        user.setPhone("+91-9000000000");
        return user;
    }

    private static String rowText(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void vendorRowsFollowANewListAndLeaveTheCallersListAlone() {
        List<User> vendors = new ArrayList<>(Collections.singletonList(user("Asha")));
        final User[] tapped = new User[1];
        RequirementDetailAdapter adapter = new RequirementDetailAdapter(context, vendors, user -> tapped[0] = user);
        RecyclerView list = listOf(adapter);
        // Passing back the list the adapter already holds must not empty the caller's list, which
        // still has its one vendor.
        adapter.setResult(vendors);
        assertEquals(1, vendors.size());
        adapter.setResult(Collections.singletonList(user("Ravi")));
        // The re-laid row's click reports the new user, so the listener follows the current item
        // rather than the first one bound.
        layOut(list).getChildAt(0).performClick();
        assertEquals("Ravi", tapped[0].getUserName());
    }

    @Test
    public void aLeadRowWithoutACustomerNameShowsNoEarlierName() {
        Requirement named = new Requirement();
        named.setCustomer(user("Asha"));
        VendorOfferAdapter adapter = new VendorOfferAdapter(context, Collections.singletonList(named), r -> { });
        RecyclerView list = listOf(adapter);
        assertEquals("Asha", rowText(list, R.id.customer_name));
        Requirement unnamed = new Requirement();
        unnamed.setCustomer(new User());
        adapter.setResult(Collections.singletonList(unnamed));
        // A customer with no name shows empty text, not the name left over from the reused row.
        assertEquals("", rowText(layOut(list), R.id.customer_name));
    }

    @Test
    public void aCouponRowWithoutAnImageHidesTheEarlierImage() throws Exception {
        ObjectMapper json = new ObjectMapper();
        CouponsAdapter adapter = new CouponsAdapter(context, Collections.singletonList(
                json.readValue("{\"image\":\"file:///none.png\"}", Coupon.class)));
        RecyclerView list = listOf(adapter);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.image).getVisibility());
        adapter.setResult(Collections.singletonList(json.readValue("{}", Coupon.class)));
        // A coupon without an image hides the image view that the earlier coupon had made visible.
        assertEquals(View.GONE, layOut(list).getChildAt(0).findViewById(R.id.image).getVisibility());
    }

    @Test
    public void pointsSetAfterNoneOrSetTwiceAreKept() {
        UserPointsAdapter adapter = new UserPointsAdapter(context, new ArrayList<Points>());
        // Null is accepted. Setting the same list twice afterwards leaves exactly one item,
        // neither doubled nor cleared.
        adapter.setResult(null);
        List<Points> points = new ArrayList<>(Collections.singletonList(new Points()));
        adapter.setResult(points);
        adapter.setResult(points);
        assertEquals(1, adapter.getItemCount());
    }
}
