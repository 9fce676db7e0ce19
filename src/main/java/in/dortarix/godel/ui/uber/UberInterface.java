/*
 * Acts as a JavaScript bridge that lets a page call into the browser fragment's "uber" component,
 * its ACS web view and the analytics tracker. JavascriptInterface methods are not called on the
 * main thread. Methods that touch views post their work through runOnUiThread. Tracking methods
 * build an Event and send it straight to GodelTracker on the calling thread. sendResponseToAcs
 * returns a result to the ACS page by calling GK.resultFromUber with an escaped string, then tears
 * down the uber instances.
 */
package in.dortarix.godel.ui.uber;

import android.webkit.JavascriptInterface;

import in.dortarix.godel.analytics.Event;
import in.dortarix.godel.analytics.GodelTracker;
import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.dortarix.godel.ui.DortarixWebView;
import in.dortarix.godel.util.DortarixLogger;

import java.util.Date;

public class UberInterface {

    private static final String LOG_TAG = UberInterface.class.getName();

    private DortarixBrowserFragment browserFragment;
    private DortarixWebView acsWebView;

    /**
     * The web view is captured once here; if the fragment later swaps its web view, this bridge
     * keeps loading into the old one.
     */
    public UberInterface(DortarixBrowserFragment browserFragment) {
        this.browserFragment = browserFragment;
        this.acsWebView = browserFragment.getWebView();
    }

    @JavascriptInterface
    public void callAcsFunction(String js) {
        // The "javascript:" prefix makes loadUrl evaluate the text in the ACS page; the script is
        // passed through unescaped.
        final String jsCommand = "javascript: " + js;
        browserFragment.getAttachedActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                acsWebView.loadUrl(jsCommand);
            }
        });
    }

    @JavascriptInterface
    public void hideUber() {
        browserFragment.getAttachedActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                browserFragment.uber.setUberVisibility(false);
            }
        });
    }

    @JavascriptInterface
    public void destroyUber() {
        browserFragment.getAttachedActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                browserFragment.uber.destroyAllUberInstance();
            }
        });
    }

    @JavascriptInterface
    public void sendResponseToAcs(final String result) {
        browserFragment.getAttachedActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result is escaped before being placed inside the single-quoted literal, and
                // the uber instances are destroyed right after the call is queued.
                String jsCommand = String.format("javascript:GK.resultFromUber('%s');", escapeJsString(result));
                acsWebView.loadUrl(jsCommand);
                browserFragment.uber.destroyAllUberInstance();
            }
        });
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }

    @JavascriptInterface
    public void loadUrlInAcsWebView(final String url) {
        browserFragment.getAttachedActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uber is hidden before the ACS view navigates, so the new page is not covered.
                browserFragment.uber.setUberVisibility(false);
                acsWebView.loadUrl(url);
            }
        });
    }

    @JavascriptInterface
    public void trackJsInfo(String label, String value) {
        // The label and value come from the page as given.
        Event jsInfoEvent = new Event()
                .setCategory(Event.Category.UBER)
                .setAction(Event.Action.INFO)
                .setLabel(label)
                .setCategory(Event.Category.UBER)
                .setValue(value);
        GodelTracker.getInstance().trackEvent(jsInfoEvent);
    }

    @JavascriptInterface
    public void trackJsError(String error) {
        DortarixLogger.jsError(LOG_TAG, error);

        // The timestamp is taken on the Java side when the bridge call arrives, not when the
        // script error occurred.
        GodelTracker.getInstance().trackJsError(new Date(), error);
    }

    @JavascriptInterface
    public void trackFallback(String fallbackReason) {
        // Logs the reason before tracking it, so it reaches the debug log even if tracking fails.
        DortarixLogger.d(LOG_TAG, "Backing off: " + fallbackReason);
        Event event = new Event()
                .setCategory(Event.Category.ACS)
                .setAction(Event.Action.FALLBACK)
                .setLabel("reason")
                .setCategory(Event.Category.UBER)
                .setValue(fallbackReason);
        GodelTracker.getInstance().trackEvent(event);
    }

    @JavascriptInterface
    public void trackUserError(String userError) {
        Event event = new Event()
                .setCategory(Event.Category.GODEL)
                .setAction(Event.Action.INFO)
                .setLabel("user_errors")
                .setCategory(Event.Category.UBER)
                .setValue(userError);
        GodelTracker.getInstance().trackEvent(event);
        // Logged after the event is sent, at info level, with the page's text unchanged.
        DortarixLogger.i(LOG_TAG, "User error: " + userError);
    }

    @JavascriptInterface
    public void trackDomCheckFailure(String info) {
        Event domCheckfailed = new Event()
                .setCategory(Event.Category.ACS)
                .setAction(Event.Action.CHECK)
                .setLabel("dom_check_failure")
                .setCategory(Event.Category.UBER)
                .setValue(info);
        GodelTracker.getInstance().trackEvent(domCheckfailed);
    }

    @JavascriptInterface
    public void trackJsOnPageLoad() {
        // The value is the current epoch time in milliseconds, taken when the page's call reaches
        // this method.
        Event jsPageLoad = new Event()
                .setCategory(Event.Category.ACS)
                .setAction(Event.Action.INFO)
                .setLabel("js_page_load")
                .setCategory(Event.Category.UBER)
                .setValue(String.valueOf((new Date()).getTime()));
        GodelTracker.getInstance().trackEvent(jsPageLoad);
    }

    @JavascriptInterface
    public void trackEvent(String category, String action, String label, String value) {
        // All four strings come from the page, so any action or label the script chooses is
        // recorded.
        Event event = new Event()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setCategory(Event.Category.UBER)
                .setValue(value);
        GodelTracker.getInstance().trackEvent(event);
    }

    @JavascriptInterface
    public void requestKeyboardShow() {
        // Each keyboard request is posted to the UI thread, because uber works with views and
        // input state that must be touched there.
        browserFragment.getAttachedActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                browserFragment.uber.requestKeyboardShow();
            }
        });
    }

    @JavascriptInterface
    public void requestNumericKeyboardShow() {
        browserFragment.getAttachedActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The log line is written after the request, on the UI thread.
                browserFragment.uber.requestNumericKeyboardShow();
                DortarixLogger.d(LOG_TAG, "Requesting to show Numeric keyboard in uberInterface");
            }
        });
    }

    @JavascriptInterface
    public void requestPasswordKeyboardShow() {
        browserFragment.getAttachedActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                browserFragment.uber.requestPasswordKeyboardShow();
                DortarixLogger.d(LOG_TAG, "Requesting to show Password keyboard in uberInterface");
            }
        });
    }

    @JavascriptInterface
    public void requestKeyboardHide() {
        browserFragment.getAttachedActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding goes through the same UI-thread path as showing.
                browserFragment.uber.requestKeyboardHide();
            }
        });
    }

    @JavascriptInterface
    public void requestPhoneKeyboardShow() {
        browserFragment.getAttachedActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                browserFragment.uber.requestPhoneKeyboardShow();
                DortarixLogger.d(LOG_TAG, "Requesting to show Phone keyboard in uberInterface");
            }
        });
    }
}
