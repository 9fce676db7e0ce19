package com.elreto.service.api;

import com.elreto.core.Constants;
import com.elreto.ui.pojo.CommonResponse;
import com.elreto.ui.pojo.Payment;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * This is the transport agnostic interface that exposes payment API.
 */
public interface ElretoPaymentApi {

  //payment start to get payment details(paymentId, paymentAmount, payerName, payerMobile, payerEmail etc)

    /**
     * Start a payment and get its details from the server
     */
    @POST(Constants.Http.PAYMENT_START_URL)
    Call<Payment> startPayment(@Header(value = "token") String token,
                                      @Query(value = "userId") String userId,
                                      @Query(value = "debug") boolean debug,
                                      @Body Payment payment);

  //payment done status

    /**
     * Payment done status with server update point and other info
     */
    @POST(Constants.Http.PAYMENT_DONE_URL)
    Call<CommonResponse> donePayment(@Header(value = "token") String token,
                                                        @Query(value = "userId") String userId,
                                                        @Query(value = "debug") boolean debug,
                                                        @Body Payment payment);

    /**
     * Check payment done status with server
     */
    @GET(Constants.Http.PAYMENT_CHECK_URL)
    Call<CommonResponse> checkPayment(@Header(value = "token") String token,
                                      @Query(value = "userId") String userId,
                                      @Query(value = "requirementId") String requirementId);
}
