package com.elreto.service.impl;

import android.content.Context;

import com.elreto.service.api.ElretoPaymentApi;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.CommonResponse;
import com.elreto.ui.pojo.Payment;
import com.elreto.util.LocalConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Wraps ElretoPaymentApi. Each call reads the stored "user_token" and reports back through its own
 * callback interface.
 */
public class ElretoPaymentService {

    private ElretoPaymentApi paymentApi;
    protected Context context;

    /**
     * Creates the payment API on the given Retrofit instance
     * @param retrofit
     */
    public ElretoPaymentService(Retrofit retrofit) {
        // Injection runs before anything else, so context is set before any call reads the token.
        Injector.getComponent().inject(this);
        this.paymentApi = retrofit.create(ElretoPaymentApi.class);
    }

    /**
     * Call before starting payment, it will return payment details and payment id
     * @param userId
     * @param payment
     * @param callback callback contains payment id and payment details
     */
    public void startPayment(String userId, Payment payment, PaymentStartCallback callback) {

        String token = LocalConfig.getStringValue(context, "user_token");
        // debug is always sent as false by this class.
        paymentApi.startPayment(token, userId,false, payment).enqueue(new Callback<Payment>() {
            @Override
            public void onResponse(Call<Payment> call, Response<Payment> response) {
                // A null response or any unsuccessful status is reported as a failure with a fixed
                // message; the HTTP code is not passed on.
                if (response != null && response.isSuccessful()) {
                    callback.onStartPaymentSuccess(response.body());
                } else {
                    callback.failurePaymentInitiate(new Throwable("Failed to get response from the server"));
                }
            }

            @Override
            public void onFailure(Call<Payment> call, Throwable t) {
                // Network and conversion errors arrive here, and the original Throwable is passed
                // on unchanged.
                if (callback != null) {
                    callback.failurePaymentInitiate(t);
                }
            }
        });
    }

    /**
     * Call after payment success / fail
     * @param userId
     * @param payment payment details containing payment status
     * @param callback
     */
    public void donePayment(String userId, Payment payment, PaymentDoneCallback callback) {

        String token = LocalConfig.getStringValue(context, "user_token");
        paymentApi.donePayment(token, userId, false, payment).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response != null && response.isSuccessful()) {
                    callback.onDonePaymentSuccess(response.body());
                } else {
                    callback.failurePaymentComplete(new Throwable("Failed to get response from the server"));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failurePaymentComplete(t);
                }
            }
        });
    }

    /**
     * Call after payment success / fail to check again for payment status in server
     * @param userId
     * @param requirementId requirement id null for balance purchases
     * @param callback
     */
    public void checkPayment(String userId, String requirementId, CheckPaymentCallback callback) {

        String token = LocalConfig.getStringValue(context, "user_token");
        // A null requirementId is left out of the query by Retrofit, which is the case for balance
        // purchases.
        paymentApi.checkPayment(token, userId, requirementId).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response != null && response.isSuccessful()) {
                    callback.onCheckPaymentSuccess(response.body());
                } else {
                    callback.onCheckPaymentFailure(new Throwable("Failed to get response from the server"));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onCheckPaymentFailure(t);
                }
            }
        });
    }

    /**
     * startPayment reports through exactly one of these two methods for each request.
     */
    public interface PaymentStartCallback {
        void onStartPaymentSuccess(Payment payment);
        void failurePaymentInitiate(Throwable t);
    }

    public interface PaymentDoneCallback {
        void onDonePaymentSuccess(CommonResponse commonResponse);
        void failurePaymentComplete(Throwable t);
    }

    public interface CheckPaymentCallback {
        void onCheckPaymentSuccess(CommonResponse commonResponse);
        void onCheckPaymentFailure(Throwable t);
    }
}
