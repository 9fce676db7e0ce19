package in.dortarix.godel.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import in.dortarix.godel.R;
import in.dortarix.godel.browser.DortarixWebViewClient;
import in.dortarix.godel.core.PaymentDetails;
import in.dortarix.godel.ui.dialog.DortarixSafeDialogManager;
import in.dortarix.godel.ui.uber.UberInterface;
import in.dortarix.godel.ui.uber.UberWebView;
import in.dortarix.godel.util.SessionInfo;

/**
 * The payment browser: the bank's page in a DortarixWebView, the "uber" overlay above it (page
 * script reaches the app through UberInterface as window.Uber), and below it a panel holding one
 * child screen (send SMS, OTP entry) with the secure footer.
 */
public class DortarixBrowserFragment extends GodelFragment {

    private static final String ARG_PAYMENT_DETAILS = "paymentDetails";

    public UberWebView uber;
    private DortarixWebView webView;
    private DortarixWebViewClient webViewClient;
    private DortarixSecureFooter dortarixSecureFooter;
    private PaymentDetails paymentDetails;
    private boolean manualOTPInputSelected;
    private boolean minimized;

    public static DortarixBrowserFragment newInstance(PaymentDetails paymentDetails) {
        DortarixBrowserFragment fragment = new DortarixBrowserFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAYMENT_DETAILS, paymentDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentDetails = (PaymentDetails) getArguments().getSerializable(ARG_PAYMENT_DETAILS);
        // The footer shows the bank's logo, the drawable "dortarix_" + bankImage.
        SessionInfo.getInstance().setSessionAttribute("bankImage", paymentDetails.getBank());
        dortarixSecureFooter = new DortarixSecureFooter(this);
        DortarixSafeDialogManager.init(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dortarix_browser_fragment, container, false);
        webView = (DortarixWebView) view.findViewById(R.id.dortarix_webview);
        webViewClient = new DortarixWebViewClient(webView);
        webView.setWebViewClient(webViewClient);
        uber = (UberWebView) view.findViewById(R.id.dortarix_uber);
        uber.addJavascriptInterface(new UberInterface(this), "Uber");
        return view;
    }

    public DortarixWebView getWebView() {
        return webView;
    }

    public DortarixWebViewClient getWebViewClient() {
        return webViewClient;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public DortarixSecureFooter getDortarixSecureFooter() {
        return dortarixSecureFooter;
    }

    /** The child screen in the panel, or null before one is shown. */
    public Fragment getCurrentFragment() {
        return getChildFragmentManager().findFragmentById(R.id.dortarix_panel);
    }

    /** The send-SMS step: the user sends the given message to the bank's number. */
    public void showSendSmsFragment(String phoneNumber, String message) {
        showPanel(SendSmsFragment.newInstance(phoneNumber, message));
    }

    /** The SMS was sent. No screen reads the bank's answer by itself, so its OTP is typed in. */
    void showOtpFragment() {
        showManualOtpFragment();
    }

    void showManualOtpFragment() {
        showPanel(new ManualOTPFragment());
    }

    private void showPanel(Fragment fragment) {
        minimized = false;
        getChildFragmentManager().beginTransaction().replace(R.id.dortarix_panel, fragment).commit();
    }

    /** A tap on the footer's status line folds the panel down to its footer, or opens it again. */
    void setupMinimize(final View view) {
        view.findViewById(R.id.status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMinimized(view, !minimized);
            }
        });
    }

    /** A fling down folds the panel and a fling up opens it, except while the OTP box has focus. */
    void setupFling(final View view) {
        final GestureDetector detector = new GestureDetector(getAttachedActivity(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        if (manualOTPInputSelected) {
                            return false;
                        }
                        setMinimized(view, velocityY > 0);
                        return true;
                    }
                });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    private void setMinimized(View view, boolean minimize) {
        minimized = minimize;
        view.findViewById(R.id.dortarix_panel_body).setVisibility(minimize ? View.GONE : View.VISIBLE);
        setWebViewHeight();
    }

    /** The bank page takes the height the panel leaves free (it has weight 1 in the layout). */
    void setWebViewHeight() {
        webView.requestLayout();
    }

    void setManualOTPInputSelected(boolean selected) {
        manualOTPInputSelected = selected;
    }

    void requestKeyboardHide() {
        InputMethodManager imm = (InputMethodManager) getAttachedActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}
