/*
 * Drives posting and editing a customer requirement through the app's own screens, with the
 * helpers inherited from CustomerTestBase for sign-in, waiting, typing and row access. The first
 * test posts from the main screen's menu and checks the new row and the stored end date. It then
 * edits through the vendor list's edit action, checks that the type field is locked, and checks
 * that the new description replaces the old one rather than adding a row. The second test checks
 * that a typed but unpicked type and a blank description both keep the form open.
 */
package com.elreto.customer;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;

import com.elreto.R;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.PostRequirementActivity;
import com.elreto.ui.activity.VendorListActivity;
import com.elreto.ui.adapter.CustomerRequirementAdapter;
import com.elreto.ui.pojo.Requirement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6/J7: the customer's main screen lists the requirements its menu posts; editing keeps the type and
 * the list shows the saved text. */
public class CustomerRequirementTest extends CustomerTestBase {

    /** Picks a type from the suggestion list as a user would: typing, then tapping the row. */
    static void pickType(PostRequirementActivity post, String prefix) {
        AutoCompleteTextView type = (AutoCompleteTextView) post.findViewById(R.id.type);
        type.setText(prefix);
        type.showDropDown();
        // The suggestion adapter fills after filtering, so the wait makes sure a first row exists
        // before it is selected. Completing from that row is what the screen treats as picked; the
        // second test shows that typing the full word without completion is refused.
        waitFor(() -> type.getAdapter().getCount() > 0);
        type.setListSelection(0);
        type.performCompletion();
    }

    @Test
    public void postFromMenuAppearsInListAndEditKeepsType() {
        ActivityController<MainActivity> main = signIn("Asha", freshNumber());
        shadowOf(main.get()).clickMenuItem(R.id.action_post_requirement);
        PostRequirementActivity post = next(PostRequirementActivity.class);
        pickType(post, "Plu");
        type(post, R.id.desc, "Leaking kitchen tap");
        click(post, R.id.end_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, so the constant is passed rather than a literal. Only
        // the day of month, 14, is checked later, once the stored end date is read back.
        picker.updateDate(2031, Calendar.MARCH, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        shadowOf(post).clickMenuItem(R.id.action_done);
        // Saving runs in the background, so the toast is checked only after the screen has
        // finished.
        waitFor(post::isFinishing);
        assertEquals("Requirement posted successfully", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the main screen is how the test makes it load the list again, so
        // the new requirement appears.
        main.pause().resume();
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.recycler_view);
        assertTrue(shows(row(list, 0), "Plumber"));
        assertTrue(shows(list, "Leaking kitchen tap"));
        // The saved requirement is read from the adapter's list because its end date is stored as
        // epoch millis. Converting it through a Calendar in the default zone must give back the
        // picked day, 14.
        Requirement posted = ((CustomerRequirementAdapter) list.getAdapter()).userRequirementList.get(0);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(posted.getEndDate());
        assertEquals(14, end.get(Calendar.DAY_OF_MONTH));

        // Tapping the row opens the vendor list; its edit action must finish that screen and open
        // the posting form in edit mode.
        tapRow(main.get(), 0);
        VendorListActivity shown = next(VendorListActivity.class);
        shadowOf(shown).clickMenuItem(R.id.action_edit);
        assertTrue(shown.isFinishing());
        PostRequirementActivity edit = next(PostRequirementActivity.class);
        // In edit mode the type field is disabled, so an edit can change only the description.
        assertFalse(edit.findViewById(R.id.type).isEnabled());
        type(edit, R.id.desc, "Leaking bathroom tap");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        waitFor(edit::isFinishing);
        main.pause().resume();
        waitFor(() -> shows(list, "Leaking bathroom tap"));
        // A count of one proves that the edit updated the existing requirement rather than posting
        // a second one.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Plumber"));
        tapRow(main.get(), 0);
        VendorListActivity reopened = next(VendorListActivity.class);
        assertTrue(shows(reopened, "Leaking bathroom tap"));
        shadowOf(reopened).clickMenuItem(R.id.action_edit);
        // Opening edit a second time checks that the form loads the saved description, not the
        // first one.
        assertEquals("Leaking bathroom tap", text(next(PostRequirementActivity.class).getWindow().getDecorView(), R.id.desc));
    }

    @Test
    public void typedTypeNotPickedAndEmptyDescriptionAreRefused() {
        signIn("Ravi", freshNumber());
        // The form is built directly, relying on the credentials that signIn stored.
        PostRequirementActivity post = Robolectric.buildActivity(PostRequirementActivity.class).setup().get();
        type(post, R.id.type, "Plumber");
        type(post, R.id.desc, "Leaking tap");
        shadowOf(post).clickMenuItem(R.id.action_done);
        // The word is typed without picking it from the suggestions, so it is refused with a
        // toast.
        assertEquals("Please select type from the list", ShadowToast.getTextOfLatestToast());

        pickType(post, "Ele");
        // Two spaces count as an empty description.
        type(post, R.id.desc, "  ");
        shadowOf(post).clickMenuItem(R.id.action_done);
        assertTrue(post.findViewById(R.id.desc).hasFocus());
        waitFor(() -> true);
        assertFalse(post.isFinishing());
        // Only the earlier type toast exists, so a blank description is refused by moving focus to
        // the field, with no toast and without finishing.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
