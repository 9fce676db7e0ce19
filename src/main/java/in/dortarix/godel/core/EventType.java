package in.dortarix.godel.core;

/** Steps of the payment flow; the footer keeps a status text for each. */
public enum EventType {
    WAITING_FRAGMENT,
    REACHED_ACS_STATE,
    REACHED_SEND_SMS_STATE,
    REACHED_OTP_STATE,
    RECEIVED_OTP,
    REACHED_MANUAL_OTP_STATE
}
