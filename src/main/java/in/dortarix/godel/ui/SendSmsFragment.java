/*
 * Sends one SMS with the phone number and message from the arguments and leaves the next step to
 * the parent DortarixBrowserFragment. newInstance stores both values in the argument bundle,
 * onCreate reads them back, and the next button calls sendSms. sendSms registers a one-shot
 * receiver for the send result before it calls SmsManager, so the receiver is in place before the
 * result can be broadcast.
 */
package in.dortarix.godel.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import in.dortarix.godel.R;
import in.dortarix.godel.analytics.Event;
import in.dortarix.godel.analytics.GodelTracker;
import in.dortarix.godel.core.EventType;
import in.dortarix.godel.util.CustomFont;
import in.dortarix.godel.util.FragmentConfig;
import in.dortarix.godel.util.DortarixLogger;

/**
 * Child of DortarixBrowserFragment that sends the configured SMS. Afterwards the parent shows the
 * OTP fragment on success or the manual OTP fragment on failure.
 */
public class SendSmsFragment extends GodelFragment {
    private static final String LOG_TAG = SendSmsFragment.class.getName();
    /**
     * These argument keys are shared by newInstance and onCreate; changing only one side makes
     * onCreate read null.
     */
    private static final String EXTRA_PHONE_NUMBER = "phoneNumber";
    private static final String EXTRA_MESSAGE = "message";
    private String message;
    private String phoneNumber;
    DortarixBrowserFragment browserFragment;
    View sendSmsFragmentView;
    Button nextButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires the parent fragment to be a DortarixBrowserFragment; otherwise this cast throws.
        browserFragment = (DortarixBrowserFragment) getParentFragment();
    }

    public static SendSmsFragment newInstance(String phoneNumber, String message) {
        SendSmsFragment f = new SendSmsFragment();

        Bundle bdl = new Bundle(2);
        bdl.putString(EXTRA_PHONE_NUMBER, phoneNumber);
        bdl.putString(EXTRA_MESSAGE, message);
        f.setArguments(bdl);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, so the message text shows SEND SMS and sendSms
        // goes straight to manual OTP entry.
        if (getArguments() != null) {
            phoneNumber = getArguments().getString(EXTRA_PHONE_NUMBER);
            message = getArguments().getString(EXTRA_MESSAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_sms_fragment, container, false);
        TextView headingText = (TextView) view.findViewById(R.id.initiate_otp);
        TextView messageView = (TextView) view.findViewById(R.id.send_sms_message);
        headingText.setTypeface(CustomFont.getInstance(getActivity()).getTypeFace());
        setupMessageText(messageView);
        sendSmsFragmentView = view;
        this.nextButton = (Button) view.findViewById(R.id.next_button);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled before sending, and nothing here enables it again, so a
                // second tap cannot send another SMS.
                SendSmsFragment.this.nextButton.setText("Sending Sms...");
                SendSmsFragment.this.nextButton.setEnabled(false);
                sendSms();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        browserFragment.getDortarixSecureFooter().setFooter(view, false);
        browserFragment.getDortarixSecureFooter().setFooterStatusText(view, EventType.REACHED_SEND_SMS_STATE);
        browserFragment.setupMinimize(view);
        browserFragment.setupFling(view);
        browserFragment.setWebViewHeight();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (browserFragment.getWebViewClient() != null) {
            browserFragment.getWebViewClient().fragmentInitialized(this.getClass().getSimpleName());
        }
    }

    private void setupMessageText(TextView messageView) {
        messageView.setTypeface(CustomFont.getInstance(getActivity()).getTypeFace());
        // A null number shows the literal SEND SMS; otherwise the text comes from the sms_text
        // config entry, not from the message field.
        if(phoneNumber == null) {
            messageView.setText("SEND SMS");
        } else {
            FragmentConfig.setStringContentToView("sms_text", messageView);
        }
    }

    private void sendSms() {
        // Without a number or a message there is nothing to send, so this goes the way of a
        // failed send.
        if (phoneNumber == null || message == null) {
            Toast.makeText(getAttachedActivity(), "Unable to send SMS", Toast.LENGTH_LONG).show();
            browserFragment.showManualOtpFragment();
            return;
        }
        // This action string links the PendingIntent to the receiver's IntentFilter, so both must
        // use the same value.
        String SENT = "SMS_SENT";

        // With request code 0 and flags 0, PendingIntent returns the existing matching intent when
        // one exists, so repeated sends share it. The receiver is registered on the parent's
        // activity before the send.
        PendingIntent sentPI = PendingIntent.getBroadcast(browserFragment.getAttachedActivity(), 0,
                new Intent(SENT), 0);

        //---when the SMS has been sent---
        browserFragment.getAttachedActivity().registerReceiver(new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // getResultCode is the code the SMS service set on the sent broadcast; only
                    // RESULT_OK counts as sent, and any other code goes to manual OTP entry.
                    switch (getResultCode())
                    {
                        case Activity.RESULT_OK:
                            browserFragment.showOtpFragment();
                            break;
                        default:
                            Toast.makeText(getAttachedActivity(), "Unable to send SMS", Toast.LENGTH_LONG).show();
                            browserFragment.showManualOtpFragment();
                            break;
                    }
                } catch (Exception e) {
                    // An exception from the switch is only logged, and the receiver still
                    // unregisters itself below.
                    DortarixLogger.trackAndLogException(LOG_TAG, "Failed to receive sms in sendsmsreceiver ", e);
                }
                // Unregistering after the first broadcast makes the receiver one-shot, so each
                // send handles its result once through its own receiver.
                unregisterSelf();
            }

            private void unregisterSelf() {
                try {
                    browserFragment.getAttachedActivity().unregisterReceiver(this);
                } catch (Exception e) {
                    DortarixLogger.trackAndLogException(LOG_TAG, "Exception while unregistering receiver ", e);
                }
            }
        }, new IntentFilter(SENT));

        SmsManager smsManager = SmsManager.getDefault();
        DortarixLogger.d(LOG_TAG, "Sending sms " + message + " to " + phoneNumber);
        // No delivery intent is passed, so only the send result, not delivery to the recipient,
        // decides which fragment comes next.
        smsManager.sendTextMessage(phoneNumber, null, message, sentPI, null);
        Event smsSendingEvent = new Event().setCategory(Event.Category.GODEL)
                .setAction(Event.Action.OTHER)
                .setLabel("sent_sms_otp");
        GodelTracker.getInstance().trackEvent(smsSendingEvent);
    }
}
