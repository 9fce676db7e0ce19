// Stand-in for the app's own backend (ElretoApi and ElretoPaymentApi under /prod/): in memory, loopback only.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves every path of ElretoApi and ElretoPaymentApi. Requests are handled one at a time.
 * A user's role becomes Vendor only through a completed payment that names no requirement.
 */
public final class BackendServer {

    static final ObjectMapper JSON = new ObjectMapper();
    private static final JsonNodeFactory F = JsonNodeFactory.instance;
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");
    private static final String[] USER_FIELDS = {"userName", "phone", "businessName", "keyword", "lat", "lng",
            "status", "image", "ask", "give", "locationName", "email"};
    private static final String[] REQ_FIELDS = {"reqType", "description", "startDate", "endDate", "images",
            "reqBy", "reqStatus", "couponId"};
    private static final String[] COUPON_FIELDS = {"couponId", "vendorId", "vendorName", "image", "startDate",
            "endDate", "desc", "offeredDiscount"};
    private static final String[] REG_FIELDS = {"userId", "phone", "gcmToken", "appVersion", "deviceId", "instanceId"};
    /** Fee of the vendor sign-up payment (a payment that names no requirement); it buys as many paid points. */
    static final int SIGNUP_FEE = 500;

    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Map<String, ObjectNode> users = new LinkedHashMap<>();
    private final Map<String, Integer> otps = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Req> requirements = new LinkedHashMap<>();
    private final Map<String, List<ObjectNode>> chats = new HashMap<>();
    private final Map<String, ObjectNode> negotiations = new HashMap<>();
    private final Map<String, List<ObjectNode>> points = new HashMap<>();
    private final Map<String, ObjectNode> coupons = new LinkedHashMap<>();
    private final Map<String, ObjectNode> payments = new LinkedHashMap<>();
    private final List<ObjectNode> registrations = new ArrayList<>();

    /** A requirement: its own fields, its customer, its vendors and each vendor's offer status. */
    private static final class Req {
        ObjectNode data = F.objectNode();
        String customerId;
        Set<String> vendors = new LinkedHashSet<>();
        Map<String, String> offerStatus = new HashMap<>();
    }

    /** Ends a request with an HTTP error status. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port, String couponsFile) throws IOException {
        if (couponsFile != null) loadCoupons(new File(couponsFile));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port), coupons read from couponsFile (may be null). */
    public static BackendServer start(int port, String couponsFile) throws IOException {
        return new BackendServer(port, couponsFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base URL, e.g. http://127.0.0.1:8080/prod/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/prod/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The OTP last sent to this phone and not yet used, or null. */
    public synchronized Integer otp(String phone) {
        ObjectNode user = userByPhone(phone);
        return user == null ? null : otps.get(user.get("userId").asText());
    }

    /** The device registrations received on register/gcm, latest per device. */
    public synchronized List<JsonNode> registrations() {
        return new ArrayList<JsonNode>(registrations);
    }

    /** Usage: port [couponsFile]. Also starts the S3/Cognito stand-in on a free port. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
        AwsServer aws = AwsServer.start(0);
        System.out.println("Backend listening at " + server.baseUrl());
        System.out.println("S3/Cognito (HTTPS) at https://127.0.0.1:" + aws.port() + ", trust store "
                + aws.trustStore() + " (PKCS12, password " + AwsServer.TRUST_STORE_PASSWORD + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonNode out;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/prod/")) throw new Fail(404, "unknown path " + path);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonNode in = null;
            try (InputStream body = ex.getRequestBody()) {
                byte[] bytes = readAll(body);
                if (bytes.length > 0) in = JSON.readTree(bytes);
            }
            synchronized (this) {
                out = route(ex.getRequestMethod() + " " + path.substring(6), q,
                        ex.getRequestHeaders().getFirst("token"), in);
            }
        } catch (Fail f) {
            code = f.code;
            out = F.objectNode().put("message", f.getMessage());
        } catch (IOException | RuntimeException e) {
            code = 400;
            out = F.objectNode().put("message", String.valueOf(e));
        }
        byte[] bytes = JSON.writeValueAsBytes(out);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonNode route(String call, Map<String, String> q, String token, JsonNode in) {
        if (in == null) in = F.objectNode();
        if (call.startsWith("GET offers/")) return offers(auth(token), call.substring(11), q);
        switch (call) {
            case "POST register/sendOtp": return sendOtp(q.get("phone"), q.get("userName"));
            case "POST register/verifyOtp": return verifyOtp(q);
            case "POST register/gcm": return registerDevice(in);
            case "GET user": auth(token); return out(find(q.get("userId"), q.get("phone")));
            case "POST user": return saveUser(token, q, in);
            case "GET requirements": return getRequirements(auth(token), q);
            case "POST requirements": return postRequirement(auth(token), in);
            case "POST vendorLeads": return vendorOfferStatus(q);
            case "POST setVendorOfferLeads":
                find(q.get("vendorId"), null).put("keyword", q.get("keyword"));
                return F.arrayNode().add("success");
            case "GET chat": auth(token); return chat(q, "true".equals(q.get("showImage")));
            case "POST chat": return putChat(auth(token), q, in);
            case "GET negotiation": return negotiation(q.get("requirementId"), q.get("customerId"), q.get("vendorId"));
            case "POST negotiation": return putNegotiation(in);
            case "GET points":
                auth(token);
                return JSON.valueToTree(points.getOrDefault(q.get("userId"), new ArrayList<ObjectNode>()));
            case "POST points": auth(token); return putPoints(q, in);
            case "POST points/encash": auth(token); return encash(in);
            case "GET coupon/get": return getCoupons(q);
            case "POST coupon/add": return addCoupon(q.get("customerId"), in);
            case "POST payment/start": auth(token); return startPayment(q.get("userId"), in);
            case "POST payment/done": auth(token); return donePayment(q.get("userId"), in);
            case "GET payment/check": auth(token); return status(paid(q.get("userId"), q.get("requirementId")) ? 200 : 404);
            default: throw new Fail(404, "unknown call " + call);
        }
    }

    // ---- users and sign-in

    private JsonNode sendOtp(String phone, String userName) {
        if (phone == null || phone.isEmpty()) throw new Fail(400, "phone missing");
        ObjectNode user = userByPhone(phone);
        if (user == null) user = newUser(UUID.randomUUID().toString(), phone, userName);
        else if (!user.hasNonNull("userName") && userName != null) user.put("userName", userName);
        int otp = 1000 + random.nextInt(9000);
        otps.put(user.get("userId").asText(), otp);
        System.out.println("OTP for " + phone + ": " + otp);
        System.out.flush();
        return out(user);
    }

    private JsonNode verifyOtp(Map<String, String> q) {
        String phone = q.get("phone");
        ObjectNode user = q.get("userId") != null ? users.get(q.get("userId")) : userByPhone(phone);
        if (user == null || (phone != null && !phone.equals(user.path("phone").asText()))) {
            throw new Fail(404, "no such user");
        }
        String userId = user.get("userId").asText();
        Integer otp = otps.get(userId);
        if (otp == null || !String.valueOf(otp).equals(q.get("otp"))) throw new Fail(401, "wrong OTP");
        otps.remove(userId);
        return signedIn(user);
    }

    /**
     * Creates a user, or updates the one named by userId or phone; once it has a token, an update that sends one
     * needs its own. Without a token (the profile form posts before its OTP step) only the profile is updated and
     * no token is issued: the OTP step signs the user in.
     */
    private JsonNode saveUser(String token, Map<String, String> q, JsonNode in) {
        String phone = q.get("phone") != null ? q.get("phone") : in.path("phone").textValue();
        ObjectNode user = q.get("userId") != null ? users.get(q.get("userId")) : userByPhone(phone);
        ObjectNode other = userByPhone(in.path("phone").textValue());
        if (other != null && other != user) throw new Fail(409, "phone belongs to another user");
        if (user == null) {
            user = newUser(UUID.randomUUID().toString(), phone, null);
        } else {
            String id = user.get("userId").asText();
            if (token == null && tokens.containsValue(id)) {
                copy(in, user, USER_FIELDS);
                return F.arrayNode().add(id).addNull().add(user.path("userRole").asText());
            }
            if (tokens.containsValue(id) && !id.equals(tokens.get(token))) throw new Fail(401, "bad token");
        }
        copy(in, user, USER_FIELDS);
        return signedIn(user);
    }

    private ObjectNode newUser(String id, String phone, String userName) {
        ObjectNode user = F.objectNode();
        user.put("userId", id).put("phone", phone).put("userName", userName).put("userRole", "Customer")
                .put("paidPoints", 0).put("promoPoints", 0);
        users.put(id, user);
        return user;
    }

    /** Issues a token: [userId, token, role]. */
    private JsonNode signedIn(ObjectNode user) {
        String token = hex(16);
        tokens.put(token, user.get("userId").asText());
        return F.arrayNode().add(user.get("userId").asText()).add(token).add(user.path("userRole").asText());
    }

    private String auth(String token) {
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) throw new Fail(401, "missing or unknown token");
        return userId;
    }

    private ObjectNode userByPhone(String phone) {
        for (ObjectNode u : users.values()) if (phone != null && phone.equals(u.path("phone").textValue())) return u;
        return null;
    }

    private ObjectNode find(String userId, String phone) {
        ObjectNode user = userId != null ? users.get(userId) : userByPhone(phone);
        if (user == null) throw new Fail(404, "no such user");
        return user;
    }

    private static JsonNode out(ObjectNode node) {
        return node.deepCopy();
    }

    // ---- requirements and offers

    private JsonNode getRequirements(String me, Map<String, String> q) {
        ArrayNode list = F.arrayNode();
        String userId = q.get("userId") != null ? q.get("userId") : me;
        String status = q.get("status");
        for (Req r : requirements.values()) {
            String rs = r.data.path("reqStatus").asText();
            boolean statusMatches = status == null || status.equalsIgnoreCase(rs)
                    || ("open".equalsIgnoreCase(status) && "leads".equalsIgnoreCase(rs));
            if (q.get("requirementId") != null ? r.data.path("id").asText().equals(q.get("requirementId"))
                    : statusMatches && (userId.equals(r.customerId) || r.vendors.contains(userId))) {
                list.add(out(r));
            }
        }
        return list;
    }

    /** Creates a requirement for the caller, or updates the one with the body's id; vendors are only added. */
    private JsonNode postRequirement(String me, JsonNode in) {
        Req r = requirements.get(in.path("id").asText());
        if (r == null) {
            r = new Req();
            r.customerId = me;
            r.data.put("id", UUID.randomUUID().toString()).put("reqBy", "user").put("reqStatus", "leads");
            requirements.put(r.data.get("id").asText(), r);
        }
        copy(in, r.data, REQ_FIELDS);
        for (JsonNode v : in.path("vendors")) {
            String vendorId = v.path("userId").asText();
            if (users.containsKey(vendorId)) r.vendors.add(vendorId);
        }
        return out(r);
    }

    private JsonNode offers(String me, String status, Map<String, String> q) {
        String vendorId = q.get("userId") != null ? q.get("userId") : me;
        ObjectNode vendor = find(vendorId, null);
        String keyword = q.get("keyword") != null ? q.get("keyword") : vendor.path("keyword").asText();
        ArrayNode list = F.arrayNode();
        for (Req r : requirements.values()) {
            String rs = r.data.path("reqStatus").asText();
            boolean done = "closed".equals(rs) || "completed".equals(rs) || "deleted".equals(rs);
            boolean match;
            if ("leads".equalsIgnoreCase(status)) {
                match = !done && !r.vendors.contains(vendorId) && !vendorId.equals(r.customerId)
                        && keyword.equalsIgnoreCase(r.data.path("reqType").asText());
            } else {
                String offer = done ? "closed" : r.offerStatus.getOrDefault(vendorId, "open");
                match = r.vendors.contains(vendorId) && status.equalsIgnoreCase(offer);
            }
            if (match) list.add(out(r));
        }
        return list;
    }

    /** Sets a vendor's offer status on a requirement, adding the vendor to it. */
    private JsonNode vendorOfferStatus(Map<String, String> q) {
        Req r = req(q.get("requirementId"));
        String vendorId = find(q.get("vendorId"), null).get("userId").asText();
        r.vendors.add(vendorId);
        r.offerStatus.put(vendorId, q.get("status"));
        return F.arrayNode().add("success");
    }

    private Req req(String id) {
        Req r = id == null ? null : requirements.get(id);
        if (r == null) throw new Fail(404, "no such requirement");
        return r;
    }

    private JsonNode out(Req r) {
        ObjectNode o = r.data.deepCopy();
        o.set("customer", users.containsKey(r.customerId) ? out(users.get(r.customerId)) : null);
        ArrayNode vendors = o.putArray("vendors");
        for (String v : r.vendors) vendors.add(out(users.get(v)));
        return o;
    }

    // ---- chat and negotiation

    private String conversation(Map<String, String> q) {
        Req r = req(q.get("requirementId"));
        if (!r.customerId.equals(q.get("customerId")) || !users.containsKey(q.get("vendorId"))) {
            throw new Fail(404, "no such conversation");
        }
        return q.get("requirementId") + "|" + q.get("customerId") + "|" + q.get("vendorId");
    }

    private JsonNode chat(Map<String, String> q, boolean showImage) {
        ArrayNode list = F.arrayNode();
        for (ObjectNode c : chats.getOrDefault(conversation(q), new ArrayList<ObjectNode>())) {
            if (showImage || !"Image".equalsIgnoreCase(c.path("messageType").asText())) list.add(out(c));
        }
        return list;
    }

    private JsonNode putChat(String me, Map<String, String> q, JsonNode in) {
        ObjectNode c = F.objectNode();
        copy(in, c, new String[]{"messageType", "message", "userType"});
        c.put("userId", me).put("createdAt", now());
        chats.computeIfAbsent(conversation(q), k -> new ArrayList<ObjectNode>()).add(c);
        return F.arrayNode().add(hex(8));
    }

    private JsonNode negotiation(String requirementId, String customerId, String vendorId) {
        ObjectNode n = negotiations.get(requirementId + "|" + customerId + "|" + vendorId);
        return n == null ? F.objectNode() : out(n);
    }

    private JsonNode putNegotiation(JsonNode in) {
        Req r = requirements.get(in.path("requirementId").asText());
        String customerId = in.path("customerId").asText();
        String vendorId = in.path("vendorId").asText();
        if (r == null || !r.customerId.equals(customerId) || !users.containsKey(vendorId)) return status(404);
        String key = r.data.get("id").asText() + "|" + customerId + "|" + vendorId;
        ObjectNode n = negotiations.containsKey(key) ? negotiations.get(key)
                : F.objectNode().put("negotiationId", UUID.randomUUID().toString());
        copy(in, n, new String[]{"requirementId", "customerId", "vendorId", "offeredAmount", "offeredDiscount",
                "grandTotal"});
        negotiations.put(key, n);
        return status(200);
    }

    // ---- points

    private JsonNode putPoints(Map<String, String> q, JsonNode in) {
        ObjectNode user = find(in.path("userId").textValue(), q.get("phone"));
        boolean debit = "Debit".equalsIgnoreCase(in.path("transactionType").asText());
        boolean paid = !"Promo".equalsIgnoreCase(in.path("pointsType").asText());
        int n = in.path("points").asInt();
        if (n <= 0 || (debit && n > user.path(paid ? "paidPoints" : "promoPoints").asInt())) return status(400);
        addPoints(user.get("userId").asText(), paid, debit, n, in.path("otherPartyId").textValue(),
                in.path("requirementId").textValue(), in.path("requirementTitle").textValue(), null);
        return status(200);
    }

    /** An encash request debits the paid points it asks for (if it names an amount). */
    private JsonNode encash(JsonNode in) {
        ObjectNode user = find(in.path("userId").textValue(), null);
        int n = in.path("points").asInt();
        if (n < 0 || n > user.path("paidPoints").asInt()) return status(400);
        if (n > 0) addPoints(user.get("userId").asText(), true, true, n, null, null, "Encash request", null);
        return status(200);
    }

    private String addPoints(String userId, boolean paid, boolean debit, int n, String otherParty,
                             String requirementId, String title, String paymentId) {
        ObjectNode user = users.get(userId);
        String field = paid ? "paidPoints" : "promoPoints";
        user.put(field, user.path(field).asInt() + (debit ? -n : n));
        ObjectNode p = F.objectNode().put("userId", userId).put("transactionId", hex(8)).put("otherPartyId", otherParty)
                .put("pointsType", paid ? "Paid" : "Promo").put("transactionType", debit ? "Debit" : "Credit")
                .put("points", n).put("createdAt", now()).put("paymentRequestId", paymentId)
                .put("requirementId", requirementId).put("requirementTitle", title);
        points.computeIfAbsent(userId, k -> new ArrayList<ObjectNode>()).add(p);
        return p.get("transactionId").asText();
    }

    // ---- coupons

    private void loadCoupons(File file) throws IOException {
        for (JsonNode c : JSON.readTree(file)) {
            ObjectNode coupon = F.objectNode();
            copy(c, coupon, COUPON_FIELDS);
            String vendorId = coupon.path("vendorId").asText();
            if (!users.containsKey(vendorId)) {
                newUser(vendorId, c.path("vendorPhone").asText(""), coupon.path("vendorName").textValue())
                        .put("businessName", coupon.path("vendorName").textValue());
            }
            coupons.put(coupon.path("couponId").asText(), coupon);
        }
    }

    private ObjectNode coupon(String id) {
        ObjectNode c = id == null ? null : coupons.get(id);
        if (c == null) throw new Fail(404, "no such coupon");
        return c;
    }

    private JsonNode getCoupons(Map<String, String> q) {
        String action = String.valueOf(q.get("action"));
        if (action.equals("single")) return out(coupon(q.get("couponId")));
        if (action.equals("requirement")) {
            Req r = couponRequirement(q.get("customerId"), q.get("couponId"));
            if (r == null) throw new Fail(404, "coupon not availed");
            return out(r);
        }
        if (!action.equals("all")) throw new Fail(400, "unknown action " + action);
        ArrayNode list = F.arrayNode();
        long now = System.currentTimeMillis();
        for (ObjectNode c : coupons.values()) {
            long start = c.path("startDate").asLong(), end = c.path("endDate").asLong();
            if (start <= now && (end == 0 || end >= now)) list.add(out(c));
        }
        return list;
    }

    private Req couponRequirement(String customerId, String couponId) {
        for (Req r : requirements.values()) {
            if (r.customerId.equals(customerId) && "coupon".equals(r.data.path("reqBy").asText())
                    && r.data.path("couponId").asText().equals(couponId)) return r;
        }
        return null;
    }

    /** Availing a coupon makes (once per customer) a requirement with the coupon's vendor in it. */
    private JsonNode addCoupon(String customerId, JsonNode in) {
        ObjectNode c = coupon(in.path("couponId").textValue());
        find(customerId, null);
        if (couponRequirement(customerId, c.get("couponId").asText()) == null) {
            Req r = new Req();
            r.customerId = customerId;
            r.data.put("id", UUID.randomUUID().toString()).put("reqType", "Coupon")
                    .put("description", c.path("desc").asText()).put("startDate", System.currentTimeMillis())
                    .put("endDate", c.path("endDate").asLong()).put("reqBy", "coupon").put("reqStatus", "open")
                    .put("couponId", c.get("couponId").asText());
            ArrayNode images = r.data.putArray("images");
            if (c.hasNonNull("image")) images.add(c.get("image"));
            r.vendors.add(c.path("vendorId").asText());
            requirements.put(r.data.get("id").asText(), r);
        }
        return status(200);
    }

    // ---- payments

    /** Opens a pending transaction: for a requirement the amounts come from its negotiation, else the sign-up fee. */
    private JsonNode startPayment(String userId, JsonNode in) {
        ObjectNode user = find(userId, null);
        ObjectNode p = F.objectNode();
        copy(in, p, new String[]{"payerName", "payerPhone", "payerEmail", "purpose"});
        String requirementId = in.path("requirementId").textValue();
        if (requirementId != null) {
            String vendorId = in.path("payeeId").asText();
            ObjectNode n = negotiations.get(requirementId + "|" + userId + "|" + vendorId);
            if (n == null) throw new Fail(404, "no offer to pay");
            if (paid(userId, requirementId)) throw new Fail(409, "already paid");
            int total = n.path("grandTotal").asInt(), payerPoints = in.path("payerPoints").asInt();
            if (payerPoints < 0 || payerPoints > Math.min(total, user.path("paidPoints").asInt())) {
                throw new Fail(400, "not enough points");
            }
            p.put("requirementId", requirementId).put("payeeId", vendorId)
                    .put("quotedAmount", n.path("offeredAmount").asDouble()).put("paymentAmount", total - payerPoints)
                    .put("payerPoints", payerPoints).put("payeePoints", n.path("offeredDiscount").asLong());
        } else {
            p.put("quotedAmount", SIGNUP_FEE).put("paymentAmount", SIGNUP_FEE).put("purpose", "Vendor sign-up");
        }
        if (!p.hasNonNull("payerName")) p.set("payerName", user.get("userName"));
        if (!p.hasNonNull("payerPhone")) p.set("payerPhone", user.get("phone"));
        if (!p.hasNonNull("payerEmail")) p.set("payerEmail", user.get("email"));
        p.put("userId", userId).put("transactionId", "TXN" + hex(8)).put("accessToken", hex(16))
                .put("status", "pending").put("transactionStatus", "pending");
        payments.put(p.get("transactionId").asText(), p);
        return out(p);
    }

    /**
     * Completes a pending transaction of this user, given its order, transaction and payment ids. A requirement
     * payment moves points (the payer's used points to the vendor, the vendor's discount out of his points);
     * a payment with no requirement makes the payer a Vendor and buys him paid points.
     */
    private JsonNode donePayment(String userId, JsonNode in) {
        ObjectNode p = payments.get(in.path("transactionId").asText());
        if (p == null || !p.path("userId").asText().equals(userId) || !"pending".equals(p.path("status").asText())
                || in.path("orderId").asText().isEmpty() || in.path("paymentId").asText().isEmpty()) {
            return status(400);
        }
        p.put("orderId", in.path("orderId").asText()).put("paymentId", in.path("paymentId").asText())
                .put("status", "completed").put("transactionStatus", "completed");
        String txn = p.get("transactionId").asText();
        String requirementId = p.path("requirementId").textValue();
        if (requirementId == null) {
            users.get(userId).put("userRole", "Vendor");
            addPoints(userId, true, false, SIGNUP_FEE, null, null, "Vendor sign-up", txn);
            return status(200);
        }
        String vendorId = p.path("payeeId").asText(), title = p.path("purpose").textValue();
        int payerPoints = p.path("payerPoints").asInt();
        int discount = Math.min(p.path("payeePoints").asInt(), users.get(vendorId).path("paidPoints").asInt());
        if (payerPoints > 0) {
            p.put("payerPointsTransactionId", addPoints(userId, true, true, payerPoints, vendorId, requirementId, title, txn));
            addPoints(vendorId, true, false, payerPoints, userId, requirementId, title, txn);
        }
        if (discount > 0) {
            p.put("payeePointsTransactionId", addPoints(vendorId, true, true, discount, userId, requirementId, title, txn));
        }
        return status(200);
    }

    private boolean paid(String userId, String requirementId) {
        for (ObjectNode p : payments.values()) {
            if (p.path("userId").asText().equals(userId) && "completed".equals(p.path("status").asText())
                    && String.valueOf(requirementId).equals(String.valueOf(p.path("requirementId").textValue()))) {
                return true;
            }
        }
        return false;
    }

    // ---- devices

    private JsonNode registerDevice(JsonNode in) {
        ObjectNode reg = F.objectNode();
        copy(in, reg, REG_FIELDS);
        registrations.removeIf(r -> r.path("deviceId").equals(reg.path("deviceId")));
        registrations.add(reg);
        return out(reg);
    }

    // ---- helpers

    private static void copy(JsonNode from, ObjectNode to, String[] fields) {
        for (String f : fields) if (from.has(f) && !from.get(f).isNull()) to.set(f, from.get(f));
    }

    private static JsonNode status(int code) {
        return F.objectNode().put("statusCode", code);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).format(ISO);
    }

    /** Query values are decoded with a literal '+' kept (Retrofit sends '+' as %2B, curl users may not). */
    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
