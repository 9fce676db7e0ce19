package in.dortarix.godel.core;

/** Result of an OTP search in a text: the text that held the OTP (null if none) and the OTP. */
public class OtpSms {

    private final String sms;
    private final String otp;

    public OtpSms(String sms, String otp) {
        this.sms = sms;
        this.otp = otp;
    }

    public String getSms() {
        return sms;
    }

    public String getOtp() {
        return otp;
    }
}
