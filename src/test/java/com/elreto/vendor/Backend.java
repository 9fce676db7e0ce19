package com.elreto.vendor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import backend.BackendServer;

/**
 * Plays the other side of the backend from the test: a customer, or the billing service
 * completing a payment.
 */
final class Backend {

    static final ObjectMapper JSON = new ObjectMapper();

    static JsonNode call(BackendServer server, String method, String path, String token, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(JSON.writeValueAsBytes(body));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JSON.readTree(in);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in by OTP; answers [userId, token, role]. */
    static JsonNode signIn(BackendServer server, String phone, String name) {
        String p = enc(phone);
        call(server, "POST", "register/sendOtp?phone=" + p + "&userName=" + enc(name), null, null);
        return call(server, "POST", "register/verifyOtp?phone=" + p + "&otp=" + server.otp(phone), null, null);
    }

    /** Completes the sign-up payment as the billing service would report it. */
    static void paySignUp(BackendServer server, String userId, String token) {
        JsonNode p = call(server, "POST", "payment/start?userId=" + userId, token, JSON.createObjectNode());
        call(server, "POST", "payment/done?userId=" + userId, token, JSON.createObjectNode()
                .put("transactionId", p.get("transactionId").asText()).put("orderId", "O1").put("paymentId", "P1"));
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
