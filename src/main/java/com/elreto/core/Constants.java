package com.elreto.core;

/**
 * Holds string constants only; the class is final and has no instance state.
 */
public final class Constants {
    public static final String APP_PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=com.elreto";
    public static final String ELRETO = "Elreto";
    public static final String CUSTOMER = "Customer";
    public static final String VENDOR = "Vendor";
    public static final String OPEN = "open";
    public static final String COMPLETED = "completed";
    public static final String DELETED = "deleted";
    public static final String CLOSED = "closed";
    public static final String LEADS = "leads";
    public static final String REQUIREMENT = "requirement";
    public static final String PENDING = "pending";
    public static final String NEGOTIATION_PAY = "pay";
    public static final String NEGOTIATION_OFFER = "offer";

    public static final class Http {
        //Server URL String
        public static final String SERVER_URL_BASE_PROD = "https://api-prod.example/prod/";
        /**
         * Same "prod/" path as production; only the host differs.
         */
        public static final String SERVER_URL_BASE_TEST = "https://api-test.example/prod/";
        public static final String S3_URL_BASE = "https://s3-eu-west-1.amazonaws.com/";
        public static final String INSTAMOJO_URL_PROD = "https://api.instamojo.com/";
        public static final String INSTAMOJO_URL_TEST = "https://test.instamojo.com/";
        public static final String USER_URL = "user";
        /**
         * ElretoApi writes the header name "token" directly rather than using this constant, so
         * both must change together.
         */
        public static final String HEADER_TOKEN = "token";
        public static final String SEND_OTP_URL = "register/sendOtp";
        public static final String NEGOTIATION_URL = "negotiation";
        public static final String VERIFY_OTP_URL = "register/verifyOtp";
        public static final String OFFERS_URL = "offers/{status}";
        public static final String SET_VENDOR_OFFER_LEADS_URL = "setVendorOfferLeads";
        public static final String VENDOR_LEADS_URL = "vendorLeads";
        public static final String REQUIREMENTS_URL = "requirements";
        public static final String CHAT_URL = "chat";
        public static final String GET_COUPONS_URL = "coupon/get";
        public static final String ADD_COUPONS_URL = "coupon/add";
        public static final String PAYMENT_START_URL = "payment/start";
        public static final String PAYMENT_DONE_URL = "payment/done";
        public static final String PAYMENT_CHECK_URL = "payment/check";
        public static final String POINTS_ENCASH = "points/encash";
        public static final String POINTS_URL = "points";

        public static final String URL_GCM_REGISTER = "register/gcm";


        //Query String
        public static final String QUERY_PHONE = "phone";
        /**
         * These names match the query names written directly in ElretoApi, such as "userId", so
         * renaming one here does not change the requests.
         */
        public static final String QUERY_USER_ID = "userId";
        public static final String QUERY_REQUIREMENT_ID = "requirementId";
    }
}
