package com.elreto.service.api;

import com.elreto.core.Constants;
import com.elreto.ui.pojo.Chat;
import com.elreto.ui.pojo.CommonResponse;
import com.elreto.ui.pojo.Coupon;
import com.elreto.ui.pojo.DeviceInfo;
import com.elreto.ui.pojo.Negotiation;
import com.elreto.ui.pojo.Points;
import com.elreto.ui.pojo.PointsEncash;
import com.elreto.ui.pojo.Registration;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * This is the transport agnostic interface that exposes our core API.
 */
public interface ElretoApi {

  //vendorOffer

    /**
     * offer a request to vendor for requirements posted by customer
     */
    @POST(Constants.Http.VENDOR_LEADS_URL)
    Call<List<String>> putVendorOfferStatus(@Query(value = "requirementId") String requirementId,
                                            @Query(value = "vendorId") String vendorId,
                                            @Query(value = "customerId") String customerId,
                                            @Query(value = "status") String status);

  //requirements

    /**
     * Get requirements by status for a user, or a single requirement by its id
     */
    @GET(Constants.Http.REQUIREMENTS_URL)
    @Headers({"Accept-Encoding: application/json"})
    Call<List<Requirement>> getRequirements(@Header(value = "token") String token,
                                            @Query(value = "status") String status,
                                            @Query(value = "userId") String userId,
                                            @Query(value = "requirementId") String requirementId);

    /**
     * Add a requirement by customer
     */
    @POST(Constants.Http.REQUIREMENTS_URL)
    Call<Requirement> postRequirements(@Header(value = "token") String token,
                                       @Query(value = "userId") String userId,
                                       @Body Requirement postRequirements);

  //chat

    /**
     * Get all chat between two users for a requirement
     */
    @GET(Constants.Http.CHAT_URL)
    @Headers({"Accept-Encoding: application/json"})
    Call<List<Chat>> getChat(@Header(value = "token") String token,
                             @QueryMap Map<String, Object> queryObject,
                             @Query(value = "showImage") boolean showImage);

    /**
     * Add a single chat message to ongoing chat
     */
    @Headers({"Accept-Encoding: application/json"})
    @POST(Constants.Http.CHAT_URL)
    Call<List<String>> putChat(@Header(value = "token") String token,
                               @QueryMap Map<String, Object> queryObject,
                               @Body Chat chat);

  //user

    /**
     * Fetch user information
     */
    @GET(Constants.Http.USER_URL)
    @Headers({"Accept-Encoding: application/json"})
    Call<User> getUser(@Header(value = "token") String token,
                       @Query(value = "phone") String phone,
                       @Query(value = "userId") String userId);

    /**
     * Add a new user to db
     */
    @POST(Constants.Http.USER_URL)
    Call<List<String>> putUser(@Header(value = "token") String token,
                               @Query(value = "phone") String phone,
                               @Query(value = "userId") String userId,
                               @Body User user);

    /**
     * Registers the device. Unlike most calls in this interface, it sends no token header and no
     * query, only the Registration body. The reply is decoded back into a Registration.
     */
    @POST(Constants.Http.URL_GCM_REGISTER)
    Call<Registration> registerDevice(@Body Registration registration);

  //user otp verification (refresh token)

    /**
     * Validate the login of the user
     */
    @Headers({"Accept-Encoding: application/json"})
    @POST(Constants.Http.VERIFY_OTP_URL)
    Call<List<String>> verifyOtp(@Query(value = "userId") String userId,
                                 @Query(value = "otp") int otp,
                                 @Query(value = "phone") String phone,
                                 @Body DeviceInfo deviceInfo);

    /**
     * Send OTP to the registered phone number from SMS gateway
     */
    @POST(Constants.Http.SEND_OTP_URL)
    Call<User> sendOtp(@Query(value = "phone") String phone,
                       @Query(value = "userName") String userName,
                       @Body DeviceInfo deviceInfo);

  //offers

    /**
     * Set the current keyword for a vendor, where it's lat and lng will put in the database
     */
    @POST(Constants.Http.SET_VENDOR_OFFER_LEADS_URL)
    Call<List<String>> setVendorOfferLeads(@Query(value = "vendorId") String vendorId,
                                           @Query(value = "keyword") String keyword);

    /**
     * Get the offers sent by the vendor
     */
    @GET(Constants.Http.OFFERS_URL)
    @Headers({"Accept-Encoding: application/json"})
    Call<List<Requirement>> getOffers(@Header(value = "token") String token,
                                      @Path(value = "status") String status,
                                      @Query(value = "userId") String userId,
                                      @Query(value = "keyword") String keyword);

  //Points

    /**
     * Set the earned points to the vendor upon requirement is closed
     */
    @Headers({"Accept-Encoding: application/json"})
    @POST(Constants.Http.POINTS_URL)
    Call<CommonResponse> putPoints(@Header(value = "token") String token,
                                   @Query(value = "phone") String phone,
                                   @Body Points points);

    /**
     * GEt the points for the user id
     */
    @GET(Constants.Http.POINTS_URL)
    @Headers({"Accept-Encoding: application/json"})
    Call<List<Points>> getPoints(@Header(value = "token") String token,
                                 @Query(value = "userId") String userId);

    /**
     * Send encash request by vendors to admin
     */
    @POST(Constants.Http.POINTS_ENCASH)
    Call<CommonResponse> pointsEncashRequest(@Header(value = "token") String token,
                                             @Body PointsEncash pointsEncash);

  //negotiation

    /**
     * Save negotiation offer and order status from vendor to customer for requirement
     */
    @POST(Constants.Http.NEGOTIATION_URL)
    Call<CommonResponse> putNegotiation(@Body Negotiation negotiationData);

    /**
     * Get the negotiation status offer for requirement by vendor
     */
    @GET(Constants.Http.NEGOTIATION_URL)
    Call<Negotiation> getNegotiation(@Query(value = "requirementId") String requirementId,
                                     @Query(value = "customerId") String customerId,
                                     @Query(value = "vendorId") String vendorId);

  //Coupons

    /**
     * Get all active coupons from the admin table
     */
    @GET(Constants.Http.GET_COUPONS_URL)
    Call<List<Coupon>> getAllCoupons(@Query(value = "action") String action,
                                     @Query(value = "userId") String userId);

    /**
     * Add a new coupon to the requirement by customer
     */
    @POST(Constants.Http.ADD_COUPONS_URL)
    Call<CommonResponse> putCouponRequirement(@Body Coupon coupon,
                                              @Query(value = "action") String action,
                                              @Query(value = "customerId") String customerId);

    /**
     * Get the applied coupon details for any requirement
     */
    @GET(Constants.Http.GET_COUPONS_URL)
    Call<Requirement> getCouponRequirement(@Query(value = "action") String action,
                                           @Query(value = "customerId") String customerId,
                                           @Query(value = "couponId") String couponId);

    /**
     * Get the coupon details for any coupon id
     */
    @GET(Constants.Http.GET_COUPONS_URL)
    Call<Coupon> getCoupon(@Query(value = "action") String action,
                           @Query(value = "couponId") String couponId);
}
