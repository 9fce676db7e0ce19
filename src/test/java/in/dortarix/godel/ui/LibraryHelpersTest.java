package in.dortarix.godel.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import in.dortarix.godel.util.CustomFont;

import static in.dortarix.godel.ui.GodelTestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {

    @Test
    public void failedNetworkTaskShowsNoInternetDialog() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.setupActivity(Activity.class);
        final boolean[] dismissed = {false};
        NetworkTask<Void, Void, String> task = new NetworkTask<Void, Void, String>(activity) {
            @Override
            protected String doInBackground(Void... params) {
                throw new IllegalStateException("offline");
            }

            @Override
            protected void onAlertDismiss(DialogInterface dialog) {
                dismissed[0] = true;
            }
        };
        task.setMessage("Check your connection");
        task.execute();
        idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet", shadowOf(alert).getTitle().toString());
        assertEquals("Check your connection", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dismissed[0]);
    }

    @Test
    public void exitSetSlidesAndFadesOut() {
        AnimationSet out = AnimationUtil.getExitToLeftAnimation();
        out.initialize(100, 40, 300, 200);
        out.setStartTime(0);
        Transformation end = new Transformation();
        out.getTransformation(300, end);
        float[] matrix = new float[9];
        end.getMatrix().getValues(matrix);
        assertEquals(-100f, matrix[2], 0.01f);
        assertEquals(0f, end.getAlpha(), 0.01f);
        assertEquals(150, AnimationUtil.getEntryFromBottomAnimation().getDuration());
    }

    @Test
    public void customFontLoadsRobotoOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CustomFont.getInstance(activity).resetSingleton();
        Typeface roboto = CustomFont.getInstance(activity).getTypeFace();
        assertNotEquals(Typeface.DEFAULT, roboto);
        assertSame(roboto, CustomFont.getInstance(activity).getTypeFace());
    }
}
