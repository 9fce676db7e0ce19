/*
 * Sends requests to the backend through one Retrofit-built ElretoApi and hands each outcome to a
 * listener the caller supplies. Callers do not pass credentials. Most methods read the stored
 * user_token, user_id or user_mobile_no values, or the stored current User, through the injected
 * Context just before enqueuing, so the injection in the constructor must have run first. The
 * token and userId fields are scratch state that each call overwrites, not a cache. Every method
 * returns at once, and at most one of the matching success or failure methods runs later from
 * Retrofit's callback.
 */
package com.elreto.service.impl;

import android.content.Context;

import com.elreto.service.api.ElretoApi;
import com.elreto.service.request.Request;
import com.elreto.service.response.UploadImageWrapper;
import com.elreto.ui.framework.Injector;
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
import com.elreto.util.LocalConfig;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Thin wrapper over the ElretoApi Retrofit interface. Each method enqueues one asynchronous call
 * and reports through its own callback interface: success gets the parsed body, failure gets the
 * transport error or a generic Throwable for a non-2xx reply.
 */
@SuppressWarnings("ALL")
public class ElretoService {
    /**
     * Set by the Injector component in the constructor. Every LocalConfig and User.getCurrentUser
     * lookup below reads stored credentials through it, so it must be set before any request
     * method runs.
     */
    @Inject
    protected Context context;

    /**
     * Created once in the constructor and shared by every request method. Each interface method
     * call returns a new Retrofit Call, so separate requests do not share a Call.
     */
    private ElretoApi service;

    /**
     * Overwritten from the stored user_token value at the start of each authenticated request,
     * then passed as that request's first argument. Nothing in this class reads it later, so it
     * holds only the most recently read value.
     */
    private String token;

    /**
     * Overwritten from the stored user_id value by the methods that send it. getPoints takes its
     * own userId parameter instead and leaves this field alone, while the coupon methods read
     * user_id from LocalConfig directly.
     */
    private String userId;

    /**
     * Injection has to come before any request method runs, because the context it sets is what
     * every credential lookup reads. The Retrofit instance is used only here and is not kept.
     */
    public ElretoService(Retrofit elretoApiRest) {
        Injector.getComponent().inject(this);

        // Retrofit builds the ElretoApi implementation; base URL, converters and callback thread
        // all come from the Retrofit instance passed in.
        service = elretoApiRest.create(ElretoApi.class);
    }

    /**
     * Reads nothing from storage and sends only the caller's phone number, business name and
     * device info.
     */
    public void sendOtp(String phoneNumber, String businessName,
                        DeviceInfo deviceInfo,
                        final OtpSendCallback callback) {
        service.sendOtp(phoneNumber, businessName, deviceInfo).
                enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {

                        // The callback must be non-null: this branch calls it without the null
                        // check that onFailure makes, and the same holds for every method up to
                        // putChat.
                        if (response != null && response.isSuccessful()) {
                            // body() is passed on unchecked, so a 2xx reply with no content
                            // reaches successOtpSent as null.
                            callback.successOtpSent(response.body());
                        } else {
                            // The generic Throwable carries neither the status code nor the error
                            // body, so a caller cannot tell a 401 from a 500.
                            callback.failureOtpSent(new Throwable("Failed to get response from the server"));
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        // A null callback is skipped here, so a transport failure with no listener
                        // is dropped.
                        if (callback != null) {
                            callback.failureOtpSent(t);
                        }
                    }
                });
    }

    /**
     * Sends the stored user_id with the entered code and phone number, but no token. A success is
     * delivered as the raw list of strings, which this class does not inspect.
     */
    public void verifyOtp(int otp, String phoneNumber, DeviceInfo deviceInfo,
                          final VerifyOtpCallback callback) {

        userId = LocalConfig.getStringValue(context, "user_id");
        service.verifyOtp(userId, otp, phoneNumber, deviceInfo)
                .enqueue(new Callback<List<String>>() {
                    @Override
                    public void onResponse(Call<List<String>> call, Response<List<String>> response) {

                        if (response != null && response.isSuccessful()) {
                            callback.successOtpVerification(response.body());
                        } else {
                            callback.failureOtpVerification(new Throwable("Failed to get response from the server"));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<String>> call, Throwable t) {
                        if (callback != null) {
                            callback.failureOtpVerification(t);
                        }
                    }
                });
    }

    /**
     * Both the token and user_id are reloaded on every call, so a token saved after this service
     * was built is still used. On success, the requirement object parsed from the reply is
     * returned.
     */
    public void postRequirements(Requirement requirement, final PostRequirementsCallback callback) {

        token = LocalConfig.getStringValue(context, "user_token");
        userId = LocalConfig.getStringValue(context, "user_id");

        service.postRequirements(token, userId, requirement).enqueue(new Callback<Requirement>() {
            @Override
            public void onResponse(Call<Requirement> call, Response<Requirement> response) {
                if (response != null && response.isSuccessful()) {
                    callback.successfulRequirementPost(response.body());
                } else {
                    callback.failureRequirementPost(new Throwable("Failed to get response from the server"));
                }
            }

            @Override
            public void onFailure(Call<Requirement> call, Throwable t) {
                if (callback != null) {
                    callback.failureRequirementPost(t);
                }
            }
        });
    }

    /**
     * Issues the same postRequirements API call, with the same arguments, as the method above. The
     * two differ only in which callback methods receive the outcome, so any status change must
     * already be set on the passed requirement.
     */
    public void updateRequirementStatus(Requirement requirement, final UpdateRequirementStatusCallback callback) {

        token = LocalConfig.getStringValue(context, "user_token");
        userId = LocalConfig.getStringValue(context, "user_id");

        service.postRequirements(token, userId, requirement).enqueue(new Callback<Requirement>() {
            @Override
            public void onResponse(Call<Requirement> call, Response<Requirement> response) {
                if (response != null && response.isSuccessful()) {
                    callback.successfulUpdateRequirementStatus(response.body());
                } else {
                    callback.failureUpdateRequirementStatus(new Throwable("Failed to get response from the server"));
                }
            }

            @Override
            public void onFailure(Call<Requirement> call, Throwable t) {
                if (callback != null) {
                    callback.failureUpdateRequirementStatus(t);
                }
            }
        });
    }

    /**
     * The phone and user id sent as arguments come from the locally stored current User. A stored
     * user must exist, because its getters are called here without the null fallback that
     * updateUser has.
     */
    public void getUser(final GetUserCallback callback) {

        token = LocalConfig.getStringValue(context, "user_token");

        User user = User.getCurrentUser(context);

        service.getUser(token, user.getPhone(), user.getUserId()).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response != null && response.isSuccessful()) {
                    callback.successGetUser(response.body());
                } else {
                    callback.failureGetUser(new Throwable("Failed to get response from the server"));
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                if (callback != null) {
                    callback.failureGetUser(t);
                }
            }
        });
    }

    /**
     * The stored user's phone and id pick the record, and the passed user is sent as the body.
     */
    public void updateUser(User user, final UpdateUserCallback callback) {

        token = LocalConfig.getStringValue(context, "user_token");

        User currentUser = User.getCurrentUser(context);

        // Example: with no stored user, currentUser becomes the argument itself, so the phone and
        // id of the object being uploaded pick the record it updates.
        if (currentUser == null) {
            currentUser = user;
        }

        service.putUser(token, currentUser.getPhone(), currentUser.getUserId(), user)
                .enqueue(new Callback<List<String>>() {
                    @Override
                    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                        if (response != null && response.isSuccessful()) {
                            callback.successUploadUser(response.body());
                        } else {
                            callback.failureUploadUser(new Throwable("Failed to get response from the server"));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<String>> call, Throwable t) {
                        if (callback != null) {
                            callback.failureUploadUser(t);
                        }
                    }
                });
    }

    /**
     * option is echoed into successGetRequirements, so one callback object can tell apart the
     * replies to requests made with different options. reqId is passed through unchanged.
     */
    public void getRequirements(final String option, String reqId, final GetRequirementCallback callback) {

        token = LocalConfig.getStringValue(context, "user_token");
        userId = LocalConfig.getStringValue(context, "user_id");

        service.getRequirements(token, option, userId, reqId).enqueue(new Callback<List<Requirement>>() {
            @Override
            public void onResponse(Call<List<Requirement>> call, Response<List<Requirement>> response) {
                if (response != null && response.isSuccessful()) {
                    callback.successGetRequirements(option, response.body());
                } else {
                    callback.failureGetRequirements(new Throwable("Failed to get response from the server"));
                }
            }

            @Override
            public void onFailure(Call<List<Requirement>> call, Throwable t) {
                if (callback != null) {
                    callback.failureGetRequirements(t);
                }
            }
        });
    }

    /**
     * Needs the stored current User for its keyword. The stored user_id, not the User object's id,
     * is sent as the user argument.
     */
    public void getOffers(final String option, final GetOffersCallback callback) {

        token = LocalConfig.getStringValue(context, "user_token");
        userId = LocalConfig.getStringValue(context, "user_id");
        User user = User.getCurrentUser(context);

        // With no stored user, nothing is enqueued and neither callback method is ever called, so
        // a caller waiting on the callback gets no signal.
        if (user != null) {
            service.getOffers(token, option, userId, user.getKeyword()).enqueue(
                    new Callback<List<Requirement>>() {
                        @Override
                        public void onResponse(Call<List<Requirement>> call, Response<List<Requirement>> response) {
                            if (response != null && response.isSuccessful()) {
                                callback.successGetOffer(option, response.body());
                            } else {
                                callback.failureGetOffer(new Throwable("Failed to get response from the server"));
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Requirement>> call, Throwable t) {
                            if (callback != null) {
                                callback.failureGetOffer(t);
                            }

                        }
                    }
            );
        }

    }

    /**
     * The userId parameter shadows the field, so points can be fetched for any id the caller
     * gives. The token is still the stored one.
     */
    public void getPoints(String userId, final GetPointsCallback callback) {
        token = LocalConfig.getStringValue(context, "user_token");
        service.getPoints(token, userId).enqueue(new Callback<List<Points>>() {
            @Override
            public void onResponse(Call<List<Points>> call, Response<List<Points>> response) {
                if (response != null && response.isSuccessful()) {
                    callback.success(response.body());
                } else {
                    callback.failure(new Throwable("Failed to get response from the server"));
                }
            }

            @Override
            public void onFailure(Call<List<Points>> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * Identifies the user by the stored user_mobile_no value rather than by user_id.
     */
    public void putPoints(Points points, final PutPointsCallback callback) {
        token = LocalConfig.getStringValue(context, "user_token");
        service.putPoints(token, LocalConfig.getStringValue(context, "user_mobile_no"), points)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        if (response != null && response.isSuccessful()) {
                            callback.successPutPoints(response.body());
                        } else {
                            callback.failurePutPoints(new Throwable("Failed to get response from the server"));
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        if (callback != null) {
                            callback.failurePutPoints(t);
                        }
                    }
                });
    }

    /**
     * Writes the stored current User's id, name, phone and business name into the caller's
     * PointsEncash object before sending. This overwrites any values the caller set there, and the
     * object keeps them after the call. A stored user must exist, since its getters are called
     * unchecked.
     */
    public void encashPointsRequest(PointsEncash pointsEncash, final EncashPointsRequestCallback callback) {

        token = LocalConfig.getStringValue(context, "user_token");
        User user = User.getCurrentUser(context);

        pointsEncash.setUserId(user.getUserId());
        pointsEncash.setUserName(user.getUserName());
        pointsEncash.setPhone(user.getPhone());
        pointsEncash.setBusinessName(user.getBusinessName());

        service.pointsEncashRequest(token, pointsEncash).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response != null && response.isSuccessful()) {
                    callback.successEncashPointsRequest(response.body());
                } else {
                    callback.failureEncashPointsRequest(new Throwable("Failed to get response from the server"));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failureEncashPointsRequest(t);
                }
            }
        });
    }


    /**
     * The filters come from the caller's Request.getQueryMap, and the token is the only stored
     * value added. The third argument is the literal true on every call.
     */
    public void getChat(Request request, final GetChatCallback callback) {

        token = LocalConfig.getStringValue(context, "user_token");

        service.getChat(token, request.getQueryMap(), true).enqueue(new Callback<List<Chat>>() {
            @Override
            public void onResponse(Call<List<Chat>> call, Response<List<Chat>> response) {
                if (response != null && response.isSuccessful()) {
                    callback.successfulGetChat(response.body());
                } else {
                    callback.failureGetChat(new Throwable("Failed to get response from the server"));
                }
            }

            @Override
            public void onFailure(Call<List<Chat>> call, Throwable t) {
                if (callback != null) {
                    callback.failureGetChat(t);
                }
            }
        });
    }

    /**
     * Uses the same query-map filtering as getChat, with the chat message as the request body.
     */
    public void putChat(Request request, Chat chat, final PutChatCallback callback) {

        token = LocalConfig.getStringValue(context, "user_token");

        service.putChat(token, request.getQueryMap(), chat).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (response != null && response.isSuccessful()) {
                    callback.successPutChat(response.body());
                } else {
                    callback.failurePutChat(new Throwable("Failed to get response from the server"));
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                if (callback != null) {
                    callback.failurePutChat(t);
                }
            }
        });
    }

    /**
     * Sends no token or stored id; all data travels in the Registration object. From here to the
     * end, every method also checks the callback for null in onResponse, so a null callback drops
     * the result quietly.
     */
    public void registerDevice(Registration registration, final DeviceRegistrationCallback callback) {
        service.registerDevice(registration).enqueue(new Callback<Registration>() {
            @Override
            public void onResponse(Call<Registration> call,
                                   Response<Registration> response) {
                if (callback != null) {
                    if (response != null && response.isSuccessful()) {
                        callback.success(response.body());
                    } else {
                        callback.failure(new Throwable(
                                "Failed to get response from the server"));
                    }
                }
            }

            @Override
            public void onFailure(Call<Registration> call, Throwable t) {
                if (callback != null) {
                    callback.failure(t);
                }
            }
        });
    }

    /**
     * Reads nothing from storage and sends the Negotiation object whole.
     */
    public void putNegotiation(Negotiation negotiation, final PutNegotiationCallback callback) {
        service.putNegotiation(negotiation).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (callback != null) {
                    if (response != null && response.isSuccessful()) {
                        callback.successPutNegotiation(response.body());
                    } else {
                        callback.failurePutNegotiation(new Throwable("Failed to get response from the server"));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (callback != null) {
                    callback.failurePutNegotiation(t);
                }
            }
        });
    }

    /**
     * Only the requirement, customer and vendor ids of the passed object are sent, so its other
     * fields may be empty. negotiation must be non-null, since its getters are called before
     * enqueuing.
     */
    public void getNegotiation(Negotiation negotiation, final GetNegotiationCallback callback) {
        service.getNegotiation(negotiation.getRequirementId(), negotiation.getCustomerId(), negotiation.getVendorId())
                .enqueue(new Callback<Negotiation>() {
                    @Override
                    public void onResponse(Call<Negotiation> call, Response<Negotiation> response) {
                        if (callback != null) {
                            if (response != null && response.isSuccessful()) {
                                callback.successGetNegotiation(response.body());
                            } else {
                                callback.failureGetNegotiation(new Throwable("Failed to get response from the server"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Negotiation> call, Throwable t) {
                        if (callback != null) {
                            callback.failureGetNegotiation(t);
                        }
                    }
                });
    }

    /**
     * Passes the literal "all" together with user_id read straight from LocalConfig; the userId
     * field is left unchanged.
     */
    public void getAllCoupons(final GetAllCouponsCallback callback) {
        service.getAllCoupons("all", LocalConfig.getStringValue(context, "user_id"))
                .enqueue(new Callback<List<Coupon>>() {
                    @Override
                    public void onResponse(Call<List<Coupon>> call, Response<List<Coupon>> response) {
                        if (callback != null) {
                            if (response != null && response.isSuccessful()) {
                                callback.successGetAllCoupons(response.body());
                            } else {
                                callback.failureGetAllCoupons(new Throwable("Failed to get response from the server"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Coupon>> call, Throwable t) {
                        if (callback != null) {
                            callback.failureGetAllCoupons(t);
                        }
                    }
                });
    }

    /**
     * Passes the literal "single" with the given coupon id and reads nothing from storage.
     */
    public void getCoupon(String couponId, final GetCouponCallback callback) {
        service.getCoupon("single", couponId)
                .enqueue(new Callback<Coupon>() {
                    @Override
                    public void onResponse(Call<Coupon> call, Response<Coupon> response) {
                        if (callback != null) {
                            if (response != null && response.isSuccessful()) {
                                callback.successGetCoupon(response.body());
                            } else {
                                callback.failureGetCoupon(new Throwable("Failed to get response from the server"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Coupon> call, Throwable t) {
                        if (callback != null) {
                            callback.failureGetCoupon(t);
                        }
                    }
                });
    }

    /**
     * All four values go to the server exactly as given. Nothing is read from storage, and status
     * is not checked here.
     */
    public void putVendorOfferStatus(String requirementId, String vendorId, String customerId, String status, final PutVendorOfferStatusCallback callback) {
        service.putVendorOfferStatus(requirementId, vendorId, customerId, status)
                .enqueue(new Callback<List<String>>() {
                    @Override
                    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                        if (callback != null) {
                            if (response != null && response.isSuccessful()) {
                                callback.successVendorOfferStatus(response.body());
                            } else {
                                callback.failureVendorOfferStatus(new Throwable("Failed to get response from the server"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<String>> call, Throwable t) {
                        if (callback != null) {
                            callback.failureVendorOfferStatus(t);
                        }
                    }
                });
    }

    /**
     * Sends the coupon as the body, along with the literal "requirement" and the stored user_id.
     */
    public void putCouponRequirement(Coupon coupon, final PutCouponRequirementCallback callback) {
        service.putCouponRequirement(coupon, "requirement", LocalConfig.getStringValue(context, "user_id"))
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        if (callback != null) {
                            if (response != null && response.isSuccessful()) {
                                callback.successPutCouponRequirement(response.body());
                            } else {
                                callback.failurePutCouponRequirement(new Throwable("Failed to get response from the server"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        if (callback != null) {
                            callback.failurePutCouponRequirement(t);
                        }
                    }
                });
    }

    /**
     * Sends the vendor id and keyword exactly as passed, with no stored token.
     */
    public void setVendorOfferLeads(String vendorId, String vendorKeyword, final SetVendorLeadsCallback callback) {
        service.setVendorOfferLeads(vendorId, vendorKeyword).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (callback != null) {
                    if (response != null && response.isSuccessful()) {
                        callback.successSetVendorLeads(response.body());
                    } else {
                        callback.failureSetVendorLeads(new Throwable("Failed to get response from the server"));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                if (callback != null) {
                    callback.failureSetVendorLeads(t);
                }
            }
        });
    }

    /**
     * Uses the same literal "requirement" and stored user_id as putCouponRequirement, plus the
     * coupon id, and delivers a single Requirement.
     */
    public void getCouponRequirement(String couponId, final GetCouponRequirementCallback callback) {
        service.getCouponRequirement("requirement", LocalConfig.getStringValue(context, "user_id"), couponId)
                .enqueue(new Callback<Requirement>() {
                    @Override
                    public void onResponse(Call<Requirement> call, Response<Requirement> response) {
                        if (callback != null) {
                            if (response != null && response.isSuccessful()) {
                                callback.successGetCouponRequirement(response.body());
                            } else {
                                callback.failureGetCouponRequirement(new Throwable("Failed to get response from the server"));
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<Requirement> call, Throwable t) {
                        if (callback != null) {
                            callback.failureGetCouponRequirement(t);
                        }
                    }
                });
    }

    /********************************************** CALLBACK INTERFACES **********************************************/
    public interface OtpSendCallback {

        /**
         * Receives the parsed User from a 2xx reply. failureOtpSent gets either the transport
         * error or the generic Throwable built in onResponse.
         */
        void successOtpSent(User user);

        void failureOtpSent(Throwable throwable);
    }


    public interface VerifyOtpCallback {

        /**
         * The raw string list from the server, which this class does not inspect.
         */
        void successOtpVerification(List<String> response);

        void failureOtpVerification(Throwable throwable);

    }

    public interface PostRequirementsCallback {
        /**
         * Also used by no other method. updateRequirementStatus reports the same API reply through
         * its own interface below.
         */
        void successfulRequirementPost(Requirement requirement);

        void failureRequirementPost(Throwable throwable);
    }

    public interface UpdateRequirementStatusCallback {

        void successfulUpdateRequirementStatus(Requirement requirement);

        void failureUpdateRequirementStatus(Throwable throwable);
    }

    public interface GetUserCallback {
        void successGetUser(User user);

        void failureGetUser(Throwable throwable);
    }

    public interface UpdateUserCallback {
        void successUploadUser(List<String> response);

        void failureUploadUser(Throwable throwable);
    }

    public interface GetRequirementCallback {
        /**
         * option is the same string the caller passed to getRequirements.
         */
        void successGetRequirements(String option, List<Requirement> requirements);

        void failureGetRequirements(Throwable throwable);
    }

    public interface GetOffersCallback {
        /**
         * option is the same string the caller passed to getOffers.
         */
        void successGetOffer(String option, List<Requirement> requirements);

        void failureGetOffer(Throwable throwable);
    }

    public interface UploadImageCallback {

        void successImageUpload(UploadImageWrapper uploadImageWrapper);

        void failureImageUpload(Throwable throwable);
    }

    public interface GetPointsCallback {
        /**
         * GetPointsCallback and DeviceRegistrationCallback both name their methods success and
         * failure. failure(Throwable) has the same signature in both, so an object that implements
         * both cannot tell which request failed.
         */
        void success(List<Points> pointsList);

        void failure(Throwable throwable);
    }

    public interface PutPointsCallback {
        void successPutPoints(CommonResponse response);

        void failurePutPoints(Throwable throwable);
    }

    public interface EncashPointsRequestCallback {
        void successEncashPointsRequest(CommonResponse response);

        void failureEncashPointsRequest(Throwable throwable);
    }

    public interface GetChatCallback {
        void successfulGetChat(List<Chat> chatList);

        void failureGetChat(Throwable throwable);
    }

    public interface PutChatCallback {
        void successPutChat(List<String> response);

        void failurePutChat(Throwable throwable);
    }

    public interface DeviceRegistrationCallback {
        void success(Registration registration);

        void failure(Throwable throwable);
    }

    public interface PutNegotiationCallback {
        void successPutNegotiation(CommonResponse response);

        void failurePutNegotiation(Throwable throwable);
    }

    public interface GetNegotiationCallback {
        void successGetNegotiation(Negotiation negotiation);

        void failureGetNegotiation(Throwable throwable);
    }

    public interface GetAllCouponsCallback {
        void successGetAllCoupons(List<Coupon> couponList);

        void failureGetAllCoupons(Throwable throwable);
    }

    public interface GetCouponCallback {
        void successGetCoupon(Coupon coupon);

        void failureGetCoupon(Throwable throwable);
    }

    public interface PutVendorOfferStatusCallback {
        void successVendorOfferStatus(List<String> response);

        void failureVendorOfferStatus(Throwable throwable);
    }

    public interface PutCouponRequirementCallback {
        void successPutCouponRequirement(CommonResponse response);

        void failurePutCouponRequirement(Throwable throwable);
    }

    public interface SetVendorLeadsCallback {
        void successSetVendorLeads(List<String> response);

        void failureSetVendorLeads(Throwable throwable);
    }

    public interface GetCouponRequirementCallback {
        void successGetCouponRequirement(Requirement requirement);

        void failureGetCouponRequirement(Throwable throwable);
    }
}
