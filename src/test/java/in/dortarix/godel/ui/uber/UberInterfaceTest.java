package in.dortarix.godel.ui.uber;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.dortarix.godel.ui.GodelTestHost;

import static in.dortarix.godel.ui.GodelTestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UberInterfaceTest {

    private DortarixBrowserFragment browser;
    private UberInterface bridge;

    @Before
    public void setUp() {
        browser = GodelTestHost.start("DEMOBANK", "VISA");
        bridge = (UberInterface) shadowOf(browser.uber).getJavascriptInterface("Uber");
    }

    @Test
    public void overlayHandsItsResultToTheBankPage() {
        browser.uber.setUberVisibility(true);
        bridge.hideUber();
        idle();
        assertEquals(View.GONE, browser.uber.getVisibility());

        bridge.sendResponseToAcs("ok 1");
        idle();
        assertEquals("javascript:GK.resultFromUber('ok\\u00201');", shadowOf(browser.getWebView()).getLastLoadedUrl());
        assertNull(browser.uber.getParent());
        assertTrue(shadowOf(browser.uber).wasDestroyCalled());
    }

    @Test
    public void bankPageScriptRunsOnTheUiThread() throws Exception {
        Thread bridgeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                bridge.callAcsFunction("GK.fill()");
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        assertNull(shadowOf(browser.getWebView()).getLastLoadedUrl());
        idle();
        assertEquals("javascript: GK.fill()", shadowOf(browser.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void numericKeyboardIsShownAndHidden() {
        browser.uber.setUberVisibility(true);
        InputMethodManager imm = (InputMethodManager) browser.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        bridge.requestNumericKeyboardShow();
        idle();
        assertTrue(shadowOf(imm).isSoftInputVisible());
        EditorInfo editorInfo = new EditorInfo();
        browser.uber.onCreateInputConnection(editorInfo);
        assertEquals(InputType.TYPE_CLASS_NUMBER, editorInfo.inputType);
        bridge.requestKeyboardHide();
        idle();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
