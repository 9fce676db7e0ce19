/*
 * Holds the token string from OTP verification.
 */
package com.elreto.service.response;

public class VerifyOtpWrapper {
    public String token;
}
