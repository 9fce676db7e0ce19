package in.dortarix.godel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import in.dortarix.godel.R;
import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.dortarix.godel.ui.GodelTestHost;

import static in.dortarix.godel.ui.GodelTestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DortarixSafeDialogManagerTest {

    private DortarixBrowserFragment browser;

    private void tapSecureInfo() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        browser.getCurrentFragment().getView().findViewById(R.id.dortarix_secure_info).performClick();
        idle();
    }

    @Test
    public void secureInfoShowsTheCachedImage() throws Exception {
        browser = GodelTestHost.start("DEMOBANK", "VISA");
        browser.showSendSmsFragment("5676766", "OTP DEMO");
        idle();
        File cached = new File(browser.getActivity().getDir("dortarix", Context.MODE_PRIVATE), "dortarix_info_dialog.png");
        FileOutputStream out = new FileOutputStream(cached);
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        tapSecureInfo();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(GodelTestHost.tracked("value=showing_at_SendSmsFragment"));
        DortarixSafeDialogManager.getInstance(browser).dismissDortarixSafeDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutCacheOffWifiNothingIsShownOrDownloaded() {
        browser = GodelTestHost.start("DEMOBANK", "VISA");
        browser.showSendSmsFragment("5676766", "OTP DEMO");
        idle();
        tapSecureInfo();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(GodelTestHost.tracked("downloading_image"));
        assertFalse(GodelTestHost.tracked("exception at"));
    }
}
