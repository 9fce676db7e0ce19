package in.dortarix.godel.util;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import in.dortarix.godel.core.OtpSms;

public class OtpUtil {

    private static final Pattern OTP = Pattern.compile("\\b(\\d{4,8})\\b");

    public OtpUtil(Context context) {
    }

    /**
     * Null when there is no text; otherwise an OtpSms whose sms is null when the text holds no
     * 4-8 digit code.
     */
    public OtpSms extractOtpFromText(String bank, String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = OTP.matcher(text);
        return matcher.find() ? new OtpSms(text, matcher.group(1)) : new OtpSms(null, null);
    }
}
