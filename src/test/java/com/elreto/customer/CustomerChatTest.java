/*
 * Walks a customer through one answered requirement: the vendor list and its images, the
 * full-screen image pager, and the chat with a vendor. Each step is checked both on screen and
 * against what the backend stores. Every screen is reached by tapping in the previous one and then
 * picking up the started activity with next.
 */
package com.elreto.customer;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.GridView;

import com.elreto.R;
import com.elreto.ui.activity.FullScreenImageActivity;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.VendorDetailActivity;
import com.elreto.ui.activity.VendorListActivity;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J8/J9/J13/J17: a requirement's vendors and details, the chat with a vendor, full-screen images. */
public class CustomerChatTest extends CustomerTestBase {

    @Test
    public void vendorsDetailsChatAndFullScreenImage() throws Exception {
        ActivityController<MainActivity> main = customerWithAnsweredRequirement();
        tapRow(main.get(), 0);
        VendorListActivity requirement = next(VendorListActivity.class);
        assertTrue(shows(requirement, "Vikram"));
        assertTrue(shows(requirement, "Vikram Pipes"));
        assertTrue(shows(requirement, "Leaking tap"));

        GridView images = (GridView) requirement.findViewById(R.id.image_grid);
        // The click is at position 1, so the pager is expected to hold all three images with the
        // second one current.
        images.performItemClick(null, 1, 1);
        FullScreenImageActivity full = next(FullScreenImageActivity.class);
        ViewPager pager = (ViewPager) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The vendor list activity is still usable after the image screen, so its first row is
        // tapped to open the chat.
        tapRow(requirement, 0);
        VendorDetailActivity detail = next(VendorDetailActivity.class);
        waitFor(() -> shows(detail, "I can come today"));
        assertTrue(shows(detail, "Vikram Pipes"));

        type(detail, R.id.input, "Tomorrow at ten?");
        click(detail, R.id.send_Button);
        assertTrue(shows(detail, "Tomorrow at ten?"));
        // The backend should now hold two messages: the vendor's opening one and the one just
        // sent. vendor[1] is passed as the token.
        waitFor(() -> callBackend("GET", chatQuery(), vendor[1], null).size() == 2);

        vendorWrites("Ten is fine");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) detail.findViewById(R.id.chat_swipe_refresh_layout);
        // The refresh listener sits in SwipeRefreshLayout's private mListener field. It is read by
        // reflection and called directly, as a swipe would call it, so the chat reloads and picks
        // up the vendor's new message.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> shows(detail, "Ten is fine"));
    }

    @Test
    public void emptyMessageIsNotSent() {
        VendorDetailActivity detail = openChat(customerWithAnsweredRequirement());
        type(detail, R.id.input, "   ");
        click(detail, R.id.send_Button);
        assertTrue(shows(detail, "Message cannot be empty"));
        JsonNode messages = callBackend("GET", chatQuery(), vendor[1], null);
        // Only the opening message remains, so whitespace-only input never reached the backend.
        assertEquals(1, messages.size());
    }
}
