package in.dortarix.godel.util;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/** Configured texts of the child screens, by key. */
public class FragmentConfig {

    private static final Map<String, String> STRINGS = new HashMap<String, String>();

    static {
        STRINGS.put("manual_otp_help", "Enter the OTP your bank sent you");
        STRINGS.put("sms_text", "Your bank needs an SMS from this phone to send you the OTP");
    }

    /** A key with no configured text leaves the view's text as it is. */
    public static void setStringContentToView(String key, TextView view) {
        String text = STRINGS.get(key);
        if (text != null) {
            view.setText(text);
        }
    }
}
