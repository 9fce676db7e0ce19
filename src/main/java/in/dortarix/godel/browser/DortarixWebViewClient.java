package in.dortarix.godel.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import in.dortarix.godel.util.DortarixLogger;

/**
 * Client of the bank page's web view. It is told which child screen is up and submits the OTP the
 * user approves into the page, through the page's GK.submitOtp(otp).
 */
public class DortarixWebViewClient extends WebViewClient {

    private static final String LOG_TAG = DortarixWebViewClient.class.getName();
    private final WebView webView;
    private String currentFragment;

    public DortarixWebViewClient(WebView webView) {
        this.webView = webView;
    }

    public void fragmentInitialized(String fragmentSimpleName) {
        currentFragment = fragmentSimpleName;
        DortarixLogger.d(LOG_TAG, "Fragment initialized: " + fragmentSimpleName);
    }

    public void clickApproveOTP(String otp) {
        DortarixLogger.d(LOG_TAG, "OTP approved in " + currentFragment);
        webView.loadUrl("javascript:GK.submitOtp(" + JSONObject.quote(otp) + ");");
    }
}
