/*
 * Lets the user type an OTP, or fills one in from clipboard text, and submits it through the
 * parent browser fragment's web view client when approve is tapped. onAttach takes the parent and
 * its web view client, and every later callback here relies on them, so it must run first.
 * onCreateView wires the hint, the input box and the approve button. When readingSmsFromInbox is
 * set, onResume reads the clipboard, extracts an OTP for the payment's bank and writes it into the
 * box, and that change goes through the box's TextWatcher. Most user and extraction steps are
 * reported to GodelTracker.
 */
package in.dortarix.godel.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.dortarix.godel.R;
import in.dortarix.godel.analytics.Event;
import in.dortarix.godel.analytics.GodelTracker;
import in.dortarix.godel.browser.DortarixWebViewClient;
import in.dortarix.godel.core.EventType;
import in.dortarix.godel.core.OtpSms;
import in.dortarix.godel.util.CustomFont;
import in.dortarix.godel.util.FragmentConfig;
import in.dortarix.godel.util.DortarixLogger;
import in.dortarix.godel.util.OtpUtil;

/**
 * Child of DortarixBrowserFragment that lets the user type or paste an OTP and submits it through
 * the parent's web view client. The approve button is enabled only while the input box holds text.
 */
public class ManualOTPFragment extends GodelFragment {

    private static final String LOG_TAG = ManualOTPFragment.class.getName();
    private DortarixBrowserFragment browserFragment;

    private boolean smsIntentLaunched = false;
    private boolean manualOtpEntry = false;
    /**
     * Gate for the clipboard read in onResume; it is cleared there before the read, so one resume
     * triggers at most one read.
     */
    private boolean readingSmsFromInbox = false;

    View otpFragmentView;
    EditText otpValue;
    private TextView otpFieldHint;
    private Animation animFromBottom;
    private Animation animToBottom;
    Button approveButton;
    DortarixWebViewClient webViewClient;
    /**
     * Set from extracted clipboard OTPs, but the TextWatcher also overwrites it on every change
     * that leaves the box nonempty, so it ends up holding the latest nonempty box text from either
     * source.
     */
    private String otpCopiedFromClipboard;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires the parent fragment to be a DortarixBrowserFragment; otherwise this cast throws.
        // A missing parent makes the next line throw instead.
        browserFragment = (DortarixBrowserFragment) getParentFragment();
        webViewClient = browserFragment.getWebViewClient();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (readingSmsFromInbox) {
            readingSmsFromInbox = false;
            // The return is tracked and both entry flags are reset only when an SMS intent had
            // been launched; the clipboard read below happens either way.
            if (smsIntentLaunched) {
                Event event = new Event().setCategory(Event.Category.GODEL)
                        .setAction(Event.Action.INFO)
                        .setLabel("manual_otp_fragment_resumed");
                GodelTracker.getInstance().trackEvent(event);
                smsIntentLaunched = false;
                manualOtpEntry = false;
            }
            takeSmsFromClipboard();
        }

    }

    /**
     * Any Throwable from reading or parsing is logged and tracked instead of crashing the resume,
     * for example a NullPointerException when the clipboard holds no clip or no text.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void takeSmsFromClipboard() {
        try {
            String text = getTextFromClipboard();
            DortarixLogger.d(LOG_TAG, "Text extracted, length: " + (text == null ? 0 : text.length()));

            setOtpFromMessageText(text);
        } catch (Throwable t) {
            String message = "Exception caught during regex match-insertion for OTP from clipboard. " +
                    "CASE: NoSMSReadPermission";
            DortarixLogger.trackAndLogException(LOG_TAG, message, t);
        }

    }

    private void trackOtpSource(String source) {
        Event event = new Event().setCategory(Event.Category.GODEL)
                .setAction(Event.Action.INFO)
                .setLabel("otp_detected")
                .setValue(source);
        GodelTracker.getInstance().trackEvent(event);
    }

    /**
     * Four outcomes: empty or null text shows a toast and tracks no_text_detected; a null OtpSms
     * is only logged and tracked, with no toast; an OtpSms whose getSms is null counts as no match
     * and shows a toast; otherwise the OTP fills the box.
     */
    private void setOtpFromMessageText(String text) {
        if (text != null && text.length() > 0) {
            OtpUtil otpUtil = new OtpUtil(browserFragment.getAttachedActivity());
            // The bank from the parent's payment details is passed to OtpUtil together with the
            // text.
            OtpSms otpSms = otpUtil.extractOtpFromText(browserFragment.getPaymentDetails().getBank(), text);
            if (otpSms != null) {
                if (otpSms.getSms() != null) {
                    otpCopiedFromClipboard = otpSms.getOtp();
                    DortarixLogger.d(this.getTag(), "OTP found");
                    trackOtpSource("clipboard");
                    // Setting the text fires the box's TextWatcher, which enables approve and
                    // updates the footer status; the null check covers a call made before
                    // onCreateView has bound the box.
                    if (otpValue != null) {
                        otpValue.setText(otpCopiedFromClipboard);
                    }
                } else {
                    DortarixLogger.d(this.getTag(), "no match for OTP found");
                    Event event = new Event().setCategory(Event.Category.GODEL)
                            .setAction(Event.Action.INFO)
                            .setLabel("otp_from_clipboard")
                            .setValue("no_match_found");
                    GodelTracker.getInstance().trackEvent(event);
                    Toast.makeText(browserFragment.getAttachedActivity(), "No OTP found in Clipboard text: " + text, Toast.LENGTH_LONG).show();
                }
            } else {
                DortarixLogger.i(LOG_TAG, "OTP SMS is null");
                GodelTracker.getInstance().trackInfo("OTP SMS is null");
            }
        } else {
            DortarixLogger.d(this.getTag(), "OTP could not be found from clipboard: No text detected");
            Event event = new Event().setCategory(Event.Category.GODEL)
                    .setAction(Event.Action.INFO)
                    .setLabel("otp_from_clipboard")
                    .setValue("no_text_detected");
            GodelTracker.getInstance().trackEvent(event);
            Toast.makeText(browserFragment.getAttachedActivity(), "No OTP found in Clipboard text: " + text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On Honeycomb and later this reads the first item of the primary clip, otherwise the legacy
     * text clipboard; on the legacy path String.valueOf turns null clipboard text into the string
     * "null" rather than a null reference.
     */
    private String getTextFromClipboard() {
        String text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getAttachedActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            text = item.getText().toString();
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getAttachedActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
            text = String.valueOf(clipboard.getText());
        }
        return text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manual_otp_fragment, container, false);
        otpFragmentView = view;
        // Both animations are loaded from the parent's attached activity, so browserFragment must
        // already have been set by onAttach.
        animFromBottom = AnimationUtils.loadAnimation(browserFragment.getAttachedActivity(),
                R.anim.otpfield_help_from_bottom);
        animToBottom = AnimationUtils.loadAnimation(browserFragment.getAttachedActivity(),
                R.anim.otpfield_help_to_bottom);
        this.otpFieldHint = (TextView) view.findViewById(R.id.otp_field_help);
        // The hint view is found before setupOtpFieldHelp, which writes into it; the box's
        // listeners use approveButton only when they fire, so the button can be set up after the
        // box.
        setupOtpFieldHelp();
        setupOtpInputBox(view);
        setupApproveButton(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        browserFragment.setupMinimize(view);
        browserFragment.setupFling(view);
        browserFragment.getDortarixSecureFooter().setFooter(view, false);
        browserFragment.getDortarixSecureFooter().setFooterStatusText(view,
                EventType.REACHED_MANUAL_OTP_STATE);
        // A Handler created here is bound to the main thread's looper, so the hint slides in on
        // the UI thread 500 ms after the view is created.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ManualOTPFragment.this.otpFieldHint.startAnimation(animFromBottom);
                ManualOTPFragment.this.otpFieldHint.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tells the web view client that this fragment is ready, naming it by its simple class
        // name.
        if (webViewClient != null) {
            webViewClient.fragmentInitialized(this.getClass().getSimpleName());
        }
    }


    private void setupOtpFieldHelp() {
        FragmentConfig.setStringContentToView("manual_otp_help", otpFieldHint);
        otpFieldHint.setTypeface(CustomFont.getInstance(getActivity()).getTypeFace());
    }

    private void setupApproveButton(View view) {
        approveButton = (Button) view.findViewById(R.id.otp_approve_button);
        // Starts disabled; only the TextWatcher on the input box enables it.
        approveButton.setEnabled(false);
        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otp;
                DortarixLogger.d(LOG_TAG, "Approve clicked, OTP copied from clipboard: " + (otpCopiedFromClipboard != null));
                otp = otpValue.getText().toString();
                DortarixLogger.d(LOG_TAG, "Approve clicked with OTP of length: " + otp.length());
                // The button and the box are both disabled before submitting, so a second tap
                // cannot send the OTP again; the box is enabled only in setupOtpInputBox.
                approveButton.setText("Processing...");
                approveButton.setEnabled(false);
                otpValue.setEnabled(false);
                webViewClient.clickApproveOTP(otp);
                Event approveButtonClickEvent = new Event().setCategory(Event.Category.UI)
                        .setAction(Event.Action.CLICK)
                        .setLabel("approve_otp")
                        .setValue("manual_fragment");
                GodelTracker.getInstance().trackEvent(approveButtonClickEvent);
                browserFragment.requestKeyboardHide();
            }
        });
    }

    private void setupOtpInputBox(View view) {
        this.otpValue = (EditText) view.findViewById(R.id.otp_value);
        otpValue.setEnabled(true);
        this.otpValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Event event = new Event().setCategory(Event.Category.GODEL)
                        .setAction(Event.Action.CLICK)
                        .setLabel("manual_otp_box");
                GodelTracker.getInstance().trackEvent(event);
                // Marks that the user tapped the box; onResume clears it again after a launched
                // SMS intent.
                manualOtpEntry = true;
            }
        });

        this.otpValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box's current text rather than s; a nonempty box puts the label back
                // to APPROVE, replacing Processing..., and records the text in
                // otpCopiedFromClipboard.
                if(ManualOTPFragment.this.otpValue.getText().length() > 0) {
                    approveButton.setText("APPROVE");
                    approveButton.setEnabled(true);
                    otpCopiedFromClipboard = ManualOTPFragment.this.otpValue.getText().toString();
                } else {
                    approveButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged and sets the enabled state again from s, so the final
                // state matches whether the box is empty; every edit moves the footer status to
                // RECEIVED_OTP, even one that empties the box.
                ManualOTPFragment.this.approveButton.setEnabled(s.length() > 0);
                browserFragment.getDortarixSecureFooter().setFooterStatusText(otpFragmentView,
                        EventType.RECEIVED_OTP);

            }
        });

        this.otpValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The parent is told of every focus change. Gaining focus shows the hint after 500
                // ms; losing focus slides it down at once and hides it as INVISIBLE, so it keeps
                // its space in the layout.
                browserFragment.setManualOTPInputSelected(hasFocus);
                if (hasFocus) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ManualOTPFragment.this.otpFieldHint.startAnimation(animFromBottom);
                            ManualOTPFragment.this.otpFieldHint.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                } else {
                    ManualOTPFragment.this.otpFieldHint.startAnimation(animToBottom);
                    ManualOTPFragment.this.otpFieldHint.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

}
