package in.dortarix.godel.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.dortarix.godel.R;

import static in.dortarix.godel.ui.GodelTestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DortarixSecureFooterTest {

    @Test
    public void footerShowsStatusLogosAndHelp() {
        DortarixBrowserFragment browser = GodelTestHost.start("DEMOBANK", "VISA");
        DortarixSecureFooter footer = browser.getDortarixSecureFooter();
        footer.setFooterStatusTextOnEvent("REACHED_SEND_SMS_STATE", "Send the SMS");
        browser.showSendSmsFragment("5676766", "OTP DEMO");
        idle();
        View panel = browser.getCurrentFragment().getView();
        assertEquals("  Send the SMS", ((TextView) panel.findViewById(R.id.status)).getText().toString());
        ImageView card = (ImageView) panel.findViewById(R.id.card_brand);
        ImageView bank = (ImageView) panel.findViewById(R.id.bank);
        assertEquals(R.drawable.dortarix_vbv, shadowOf(card.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dortarix_demobank, shadowOf(bank.getDrawable()).getCreatedFromResId());

        View help = panel.findViewById(R.id.dortarix_help);
        assertEquals(View.GONE, help.getVisibility());
        footer.setHelpDialogLayout("otp");
        help.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.help_fullscreen_rootlayout).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(GodelTestHost.tracked("label=help_dialog, value=dismiss"));
    }

    @Test
    public void statusHiddenForAStepWithoutTextShowsAgainForTheNext() {
        DortarixBrowserFragment browser = GodelTestHost.start("DEMOBANK", "VISA");
        browser.getDortarixSecureFooter().setFooterStatusTextOnEvent("RECEIVED_OTP", "OTP received");
        browser.showManualOtpFragment();
        idle();
        View panel = browser.getCurrentFragment().getView();
        TextView status = (TextView) panel.findViewById(R.id.status);
        assertEquals(View.INVISIBLE, status.getVisibility());
        ((EditText) panel.findViewById(R.id.otp_value)).setText("4829");
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("  OTP received", status.getText().toString());
    }

    @Test
    public void unknownCardBrandShowsNoCardLogo() {
        DortarixBrowserFragment browser = GodelTestHost.start("DEMOBANK", "RUPAY");
        browser.showManualOtpFragment();
        idle();
        assertEquals(View.GONE, browser.getCurrentFragment().getView().findViewById(R.id.card_brand).getVisibility());
    }
}
