// Stand-in backend for local runs and tests: the REST endpoints and the state they keep in memory.
package com.nordelia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.security.SecureRandom;
import java.util.*;

public class Api {
    public static class Account {
        public long userId;
        public String accountNumber, password, source, email = "", name = "", headIconUrl = "", country = "", language = "";
        public String phone = "", fbId, gaid = "", pushToken = "", pushStatus = "01", kycName = "", kycMobile = "", kycAadhaar = "", panNum = "", panImg = "", cpf = "";
        /** Install attribution: the ad click id with its source ("GP" Play referrer, "AF" link), and the user source and ads channel. */
        public String gclid = "", gclidSource = "", userSource = "", adsChannel = "";
        public double balance, simulation = 10000, bonus;
        /** Support grade the chat info reports; "3" is the premium desk. */
        public String chatGrade = "1";
        /** A Facebook account whose sign-in the server wants confirmed once more on Facebook's web page. */
        public boolean fbUnverified;
        public boolean payeeVerified, phoneVerified, feedbackUnread;
        public long deleteApplied;
        public long registered = System.currentTimeMillis();
        public Map<String, Object> payee;
        public final Set<String> readNotes = new HashSet<>();
    }

    /** A deposit ("01") or withdrawal ("10") order; field names are the app's TransationModel keys. A withdrawal
     *  starts as requested ("0", cancellable), a deposit as unpaid ("00"). */
    public static class Order {
        public String orderNo, orderid, orderType, orderStatus, applyAmount, realAmount, serviceFee = "0.00", bonusAmount = "0.00",
                depositAmount, payType, payAppName, channelCode, paytmNo, paytmName, bankName, bankNum, ifscCode, mobile, pixKey, pixType,
                collectionAccountType, canResubmit = "0", currencyType = "INR", reviewDesc, payImg;
        public long applyTime, createTime, confirmTime;
        transient long userId;
        transient double amount;
    }

    static class Fail extends RuntimeException {
        final String status, code;
        final Object data;
        Fail(String status, String code, String msg, Object data) { super(msg); this.status = status; this.code = code; this.data = data; }
        Fail(String code, String msg) { this("1", code, msg, null); }
    }

    interface H { Object run(JsonObject b); }

    final StubServer server;
    final Gson gson = new Gson();
    final Map<String, H> routes = new HashMap<>();
    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Account> tokens = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, String> otps = new HashMap<>();
    public final List<Map<String, Object>> news = new ArrayList<>(), notes = new ArrayList<>(), feedback = new ArrayList<>(), tickets = new ArrayList<>();
    final Map<String, Set<Long>> likes = new HashMap<>();
    /** Alerts the main screen fetches at its start (type 4: the push opt-in dialog's text). */
    public final List<Map<String, Object>> tips = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    long seq = 100000;
    /** Country/language a new demo account gets; empty makes the app ask (its country picker). */
    public String defaultCountry = "", defaultLanguage = "", defaultPushStatus = "01", ipCountry = "", ipFlag = "2", appVersion = "3.4.4.1", appForce = "0";
    /** The A/B group new devices are put in ("A" or "B"). */
    public String userType = "B";
    /** Advertising ids the risk check refuses. */
    public final Set<String> blacklist = new HashSet<>();
    public final Map<String, String> sysConfig = new HashMap<>();
    /** Analytics events received: batch rows from the app's own store and single online events. */
    public final List<JsonObject> events = new ArrayList<>();
    /** View-tree batches received, unpacked ({"a": device id, "s": session id, "v": records}), with the "rowIds" acknowledged. */
    public final List<JsonObject> treeBatches = new ArrayList<>();
    /** Install times the app reported (seconds), by device id. */
    public final Map<String, String> installTimes = new HashMap<>();
    /** Maintenance window in epoch seconds; 0 = none. */
    public long maintenanceBegin, maintenanceEnd;
    /** A trade history page (pageNum) whose next request is answered with an error; 0 = none. */
    public int failHistoryPage;

    Api(StubServer server) {
        this.server = server;
        long now = System.currentTimeMillis();
        String[][] items = {{"Dollar steadies ahead of data", "Markets wait for the jobs report.", "EURUSD", "1"},
                {"Gold holds near highs", "Safe-haven demand stays firm.", "XAUUSD", "3"},
                {"Bitcoin volatility returns", "Crypto trading volume climbs.", "BTCUSD", "4"}};
        for (String[] n : items) news.add(m("newsId", next(), "newsTitle", n[0], "newsTitleOrigin", n[0], "newsText", n[1], "newsTextOrigin", n[1],
                "newsUrl", "", "imageUrl", "", "newsDate", "" + now, "showTime", "" + now, "sourceName", "Nordelia", "symbol", n[2], "productId", n[3],
                "productName", n[2], "likesCount", "0", "readsCount", "0", "userLikes", "0", "sentiment", "0", "tagOne", "", "tagTwo", ""));
    }

    // ---------- helpers ----------
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, Object> with(Map<String, Object> base, String k, Object v) {
        Map<String, Object> r = new LinkedHashMap<>(base);
        r.put(k, v);
        return r;
    }

    static String s(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject b, String k) {
        try { return Double.parseDouble(s(b, k)); } catch (NumberFormatException e) { return 0; }
    }

    static int i(JsonObject b, String k, int def) {
        try { return (int) Double.parseDouble(s(b, k)); } catch (NumberFormatException e) { return def; }
    }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    String next() { return "" + (++seq); }

    String code6() { return String.format("%06d", rnd.nextInt(1000000)); }

    Account user(JsonObject b) {
        Account a = tokens.get(s(b, "token"));
        if (a == null) throw new Fail("2", "", "token invalid", null);
        return a;
    }

    Account byEmail(String email) {
        for (Account a : accounts.values()) if (!a.email.isEmpty() && a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    Account byAccount(String n) {
        for (Account a : accounts.values()) if (n.equals(a.accountNumber)) return a;
        return null;
    }

    Account create(String accountNumber, String password, String source) {
        Account a = new Account();
        a.userId = Long.parseLong(next());
        a.accountNumber = accountNumber;
        a.password = password;
        a.source = source;
        a.pushStatus = defaultPushStatus;
        accounts.put(a.userId, a);
        notes.add(m("id", next(), "userId", a.userId, "title", "Welcome", "content", "Your account is ready.", "createTime", a.registered,
                "updateTime", a.registered, "sendStatus", 0, "templateId", 1, "deleteflag", 0));
        return a;
    }

    Map<String, Object> session(Account a) {
        String t = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        tokens.put(t, a);
        boolean fb = a.fbId != null;
        return m("accountNumber", a.accountNumber, "password", t, "userId", "" + a.userId, "email", a.email, "name", a.name,
                "headIconUrl", a.headIconUrl, "source", a.source, "language", a.language, "country", a.country, "activity", "0",
                "bonusAmount", money(a.bonus), "facebookRegistered", fb ? "1" : "0", "fbLoginType", "0", "isVerifyed", a.fbUnverified ? "0" : "1",
                "simulationAmount", money(a.simulation), "access_token", "", "registTimestamp", a.registered / 1000, "groupTypeList", List.of(),
                "registeredAccount", List.of(m("accountNumber", a.email)));
    }

    /** An account made earlier by a Facebook log-in: the Facebook user id as its number, no e-mail or password yet. */
    public synchronized Account facebookAccount(String fbId, String name) {
        Account a = create(fbId, "", "facebook");
        a.fbId = fbId;
        a.name = name;
        return a;
    }

    /** Ends an account's sessions as the back office does: its tokens stop working and its sockets hear LOGIN_FAIL. */
    public synchronized void endSessions(long userId) {
        tokens.values().removeIf(a -> a.userId == userId);
        server.market.push(userId, "LOGIN_FAIL", null);
    }

    List<Order> ordersOf(Account a, String type) {
        List<Order> r = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId == a.userId && (type.isEmpty() || type.equals(o.orderType))) r.add(0, o);
        return r;
    }

    static <T> List<T> page(List<T> all, JsonObject b) {
        int n = Math.max(1, i(b, "pageNum", 1)), size = i(b, "pageSize", 20);
        int from = Math.min(all.size(), (n - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    Map<String, Object> balance(Account a) {
        double locked = 0;
        for (Order o : ordersOf(a, "10")) if (open(o)) locked += o.amount;
        return m("balance", money(a.balance), "simulation", money(a.simulation), "bonus", money(a.bonus), "userId", "" + a.userId,
                "lockAmount", money(locked), "unRead", "0", "isUnRead", "0", "resetSuccess", 1);
    }

    Map<String, Object> kyc(Account a) {
        boolean paid = false;
        for (Order o : ordersOf(a, "01")) paid |= "01".equals(o.orderStatus);
        boolean real = !"simulation".equals(a.source);
        return m("prompt", real && (a.kycName.isEmpty() || a.panNum.isEmpty()), "fullName", a.kycName, "mobilePhone", a.kycMobile,
                "payOrder", paid, "panCard", a.panNum, "enforcePanImg", false, "userStatus", "0",
                "kycInfo", m("id", (int) a.userId, "name", a.kycName, "mobile", a.kycMobile, "aadHeadNumber", a.kycAadhaar, "userStatus", "0",
                        "deleteFlag", "0", "createTime", a.registered, "updateTime", System.currentTimeMillis()),
                "kycPanInfo", m("id", (int) a.userId, "userId", a.userId, "panNum", a.panNum, "panImg", a.panImg, "dataUrl", a.panImg,
                        "deleteFlag", "0", "createTime", a.registered, "updateTime", System.currentTimeMillis()));
    }

    Order order(Account a, String type, double amount, String status) {
        Order o = new Order();
        o.orderNo = o.orderid = ("01".equals(type) ? "D" : "W") + next();
        o.orderType = type;
        o.orderStatus = status;
        o.userId = a.userId;
        o.currencyType = "BR".equals(a.country) ? "BRL" : "INR";
        o.amount = amount;
        o.applyAmount = o.realAmount = money(amount);
        if ("01".equals(type)) o.depositAmount = o.applyAmount;
        o.applyTime = o.createTime = System.currentTimeMillis();
        orders.put(o.orderNo, o);
        return o;
    }

    /** Not yet settled: a requested or processing withdrawal, an unpaid deposit. */
    static boolean open(Order o) { return "0".equals(o.orderStatus) || "00".equals(o.orderStatus); }

    Order mine(Account a, String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.userId != a.userId) throw new Fail("1", "Order not found");
        return o;
    }

    Map<String, Object> payInfo(Account a, Order o, String channel) {
        String url = server.host() + "/pay/" + o.orderNo;
        boolean page = !"picpay".equals(channel); // picpay pays on the provider's web page, the rest on the app's own page
        return m("orderid", o.orderNo, "amount", o.applyAmount, "minAmount", "100", "maxAmount", "50000", "apiurl", url, "weburl", url,
                "webFlag", "1", "openUrlType", "IN_SIDE", "openType", page ? "OPEN_SELF_PAGE" : "OPEN_URL", "channel", channel, "mid", "stub", "txnToken", o.orderNo,
                "qrCode", ("pix".equals(channel) ? "00020126pix.stub/" : "upi://pay?tr=") + o.orderNo + "&am=" + o.applyAmount, "barcode", o.orderNo, "vpa", "nordelia@stub",
                "callbackurl", url, "defaultMin", 30L, "upiList", "UPI".equals(channel) ? List.of(m("payMethod", "upi", "mode", "jump", "payurl", "upi://pay?tr=" + o.orderNo)) : List.of(),
                "disabledUpiApp", List.of(), "modeList", List.of(), "bankChannel", "BANK".equals(channel) ? bank() : null);
    }

    static Map<String, Object> bank() {
        return m("accountName", "Nordelia Payments", "accountNo", "000123456789", "bankAccountId", "1", "bankName", "Stub Bank", "ifscCode", "STUB0000001");
    }

    Map<String, Object> payConfig(String type) {
        return m("minAmount", "100", "maxAmount", "50000", "serviceFee", "0", "servicePercent", "0", "effectTime", "", "canSubmit", true,
                "showCountInfo", false, "withdrawNumber", "0", "maxWithdrawNumber", "5", "payType", type);
    }

    Map<String, Object> payee(Account a) {
        Map<String, Object> p = new LinkedHashMap<>(a.payee == null ? m("collectionAccountId", 0L) : a.payee);
        p.put("activate", a.payeeVerified);
        p.put("nextStatus", a.payeeVerified ? "0" : "1");
        p.put("serviceFee", "0");
        p.put("withDrawableValue", money(a.balance));
        p.put("noDeposit", ordersOf(a, "01").stream().noneMatch(o -> "01".equals(o.orderStatus)));
        ordersOf(a, "10").stream().filter(Api::open).findFirst().ifPresent(o -> p.put("orderDetails", detail(o)));
        Map<String, Object> acc = m("collectionAccountId", p.get("collectionAccountId"), "bankHolderName", p.get("holderName"), "bankName", p.get("bankName"),
                "bankNumber", p.get("bankAccountNumber"), "bankCode", p.get("bankCode"), "branchNumber", p.get("bankBranchNumber"),
                "bankAccountDigit", p.get("bankAccountDigit"), "bankAccountType", p.get("bankAccountType"), "cpf", p.get("documentId"),
                "ifscCode", p.get("ifscCode"), "mobilePhone", p.get("mobile"), "isActivate", a.payeeVerified, "withDrawableValue", money(a.balance));
        if (p.containsKey("bankAccountNumber")) p.put("bankAccount", with(acc, "collectionAccountType", "01"));
        if (p.containsKey("pixKey")) p.put("pixAccount", with(with(with(acc, "collectionAccountType", "03"), "pixKey", p.get("pixKey")), "pixType", p.get("pixType")));
        return p;
    }

    JsonObject detail(Order o) {
        List<Object> steps = new ArrayList<>(List.of(m("type", 1, "time", o.createTime, "status", "0", "tag", 1, "timeType", "0",
                "showCancel", open(o), "orderOld", "0")));
        if (o.confirmTime > 0) steps.add(m("type", 2, "time", o.confirmTime, "status", o.orderStatus, "tag", 1, "timeType", "0", "showCancel", false, "orderOld", "0"));
        JsonObject r = gson.toJsonTree(o).getAsJsonObject();
        m("orderCode", 0, "timeType", 0, "ifsc", o.ifscCode, "describe", o.reviewDesc, "abnormal", "0", "newVersionTimeShaft", true,
                "processStatus", steps, "paymentDetails", List.of()).forEach((k, v) -> r.add(k, gson.toJsonTree(v)));
        return r;
    }

    /** Pays a deposit order as the payment provider would, crediting the account and telling its sockets. */
    public synchronized void payDeposit(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || !"01".equals(o.orderType) || !"00".equals(o.orderStatus)) throw new IllegalStateException("no unpaid deposit " + orderNo);
        Account a = accounts.get(o.userId);
        boolean first = ordersOf(a, "01").stream().noneMatch(x -> "01".equals(x.orderStatus));
        o.orderStatus = "01";
        o.confirmTime = System.currentTimeMillis();
        a.balance += o.amount;
        server.market.push(a.userId, "DEPOSIT_RESULT", m("orderStatus", "01", "orderNo", o.orderNo, "amount", o.applyAmount));
        server.market.push(a.userId, "DEPOSIT_PUSH", m("pushInfos", List.of(m("orderNo", o.orderNo, "id", o.orderNo,
                "eventName", first ? "first_deposit" : "deposit_success"))));
    }

    /** Fails an unpaid deposit as the payment provider would ("02", nothing credited), with the reason the order shows. */
    public synchronized void failDeposit(String orderNo, String reason) {
        Order o = orders.get(orderNo);
        if (o == null || !"01".equals(o.orderType) || !"00".equals(o.orderStatus)) throw new IllegalStateException("no unpaid deposit " + orderNo);
        o.orderStatus = "02";
        o.reviewDesc = reason;
        o.confirmTime = System.currentTimeMillis();
    }

    /** Ends a pending withdrawal as the payout side would: paid ("01") or failed and refunded ("02"). */
    public synchronized void finishWithdrawal(String orderNo, boolean paid) {
        Order o = orders.get(orderNo);
        if (o == null || !"10".equals(o.orderType) || !open(o)) throw new IllegalStateException("no pending withdrawal " + orderNo);
        Account a = accounts.get(o.userId);
        o.orderStatus = paid ? "01" : "02";
        o.confirmTime = System.currentTimeMillis();
        if (!paid) a.balance += o.amount;
        server.market.push(a.userId, "WITHDRAWAL_RESULT", m("orderStatus", o.orderStatus, "orderNo", o.orderNo, "amount", o.applyAmount));
    }

    /** Adds an inbox message for a user, as the back office would. */
    public synchronized void notify(long userId, String title, String content) {
        long now = System.currentTimeMillis();
        notes.add(m("id", next(), "userId", userId, "title", title, "content", content, "createTime", now, "updateTime", now,
                "sendStatus", 0, "templateId", 1, "deleteflag", 0));
    }

    /** Adds a support reply to a feedback thread. */
    public synchronized void replyFeedback(String feedbackId, String text) {
        for (Map<String, Object> f : feedback)
            if (feedbackId.equals(f.get("feedbackId"))) {
                feedbackList(f).add(m("feedbackSubId", next(), "description", text, "operatorTime", System.currentTimeMillis(), "realStatus", 0,
                        "urls", List.of(), "userId", "0", "userType", 2));
                accounts.get((Long) f.get("owner")).feedbackUnread = true;
            }
    }

    @SuppressWarnings("unchecked")
    static List<Object> feedbackList(Map<String, Object> f) { return (List<Object>) f.get("detailModels"); }

    public synchronized Account account(String accountNumberOrEmail) {
        Account a = byAccount(accountNumberOrEmail);
        return a != null ? a : byEmail(accountNumberOrEmail);
    }

    // ---------- dispatch ----------
    synchronized String call(String path, String body) {
        H h = routes.get(path);
        Object data;
        String status = "0", code = "0", msg = "success";
        if (h == null) { status = "1"; code = "404"; msg = "unknown path " + path; data = null; }
        else try {
            JsonElement e = body.isBlank() ? null : JsonParser.parseString(body);
            data = h.run(e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject());
        } catch (Fail f) { status = f.status; code = f.code; msg = f.getMessage(); data = f.data; }
        return gson.toJson(m("status", status, "code", code, "msg", msg, "subSysRepCode", code, "data", data));
    }

    private static Object constants(String prefix) throws Exception {
        Class<?> c = Class.forName("com.nordelia.app.networkapi.NetworkAPIConstant");
        return prefix.equals("S") ? c.getMethod("getSocializeApi").invoke(null) : prefix.equals("I") ? c.getMethod("getInstance").invoke(null) : c;
    }

    /** Binds a handler to the paths of the named NetworkAPIConstant members (S.x, I.x, C.x static) or to literal paths. */
    void on(H h, String... members) {
        for (String name : members) {
            String url = name;
            if (!name.startsWith("/")) try {
                Object o = constants(name.substring(0, 1));
                Class<?> k = o instanceof Class ? (Class<?>) o : o.getClass();
                Object target = o instanceof Class ? null : o;
                String f = name.substring(2);
                try { url = (String) k.getField(f).get(target); } catch (NoSuchFieldException e) { url = (String) k.getMethod(f).invoke(target); }
            } catch (Exception e) { System.err.println("stub server: no member " + name); continue; }
            String p = URI.create(url).getPath();
            H old = routes.put(p, h);
            if (old != null && old != h) System.err.println("stub server: two handlers for " + p);
        }
    }

    // ---------- endpoints ----------
    void routes() {
        try { constants("C"); } catch (Exception e) { throw new IllegalStateException("the app's NetworkAPIConstant must be on the class path", e); }
        Market mk = server.market;
        H empty = b -> m();
        // start-up and configuration
        on(b -> m("type", userType), "S.typeRequestId");
        on(b -> m("country", ipCountry, "flag", ipFlag), "/ou/ipSecurity/check");
        on(b -> {
            for (Account a : accounts.values())
                if (!"simulation".equals(a.source) && !s(b, "gaid").isEmpty() && s(b, "gaid").equals(a.gaid))
                    return Market.encode(gson.toJson(m("accountNumber", a.accountNumber, "gaid", a.gaid, "source", a.source, "userName", a.name,
                            "userId", "" + a.userId, "email", a.email)));
            return "";
        }, "/ou/user/checkGaid");
        on(b -> { if (blacklist.contains(s(b, "gaid"))) throw new Fail("4002", "This device is blocked"); return m(); }, "/ou/user/queryGaid");
        on(b -> { installTimes.put(s(b, "deviceId"), s(b, "appInstallTime")); return m(); }, "S.installTimeApi");
        on(b -> { attribute(user(b), b); return m(); }, "S.appInfoApi", "S.deepLinkUrl");
        on(empty, "S.updateIdPath", "S.v0",
                "S.changeEmailInstructionUrl", "S.apiKey", "S.touchBuried", "S.uploadUtr", "S.invalidOrderId", "S.orderTimeStatusId",
                "S.depositAccountApi", "S.payChannelApi", "S.depositHashApi");
        on(b -> { user(b).pushToken = s(b, "googleToken"); return m(); }, "S.googleTokenUrl");
        on(b -> m("version", appVersion, "force", appForce, "versionTitle", "Update", "versionContent", "A new version is available.",
                "downloadUrl", server.host() + "/web/download", "source", "GP", "updateList", List.of()), "/ou/version/check");
        on(b -> {
            List<Object> r = new ArrayList<>();
            JsonArray keys = b.has("configKeyList") ? b.getAsJsonArray("configKeyList") : new JsonArray();
            for (JsonElement k : keys) r.add(m("configKey", k.getAsString(), "configValue", sysConfig.getOrDefault(k.getAsString(), "0")));
            return m("sysConfigList", r);
        }, "S.configRequestId");
        on(b -> List.of(), "S.userFunctionGroupRequestId");
        on(b -> m("groupType", "0"), "S.userGroupRequestId");
        on(b -> m("url", server.host() + "/icon/"), "S.productHostId");
        on(b -> m("update", "1", "ids", b.has("ids") ? b.get("ids") : List.of()), "S.uploadIdsRequestId");
        on(b -> m("tips", tips), "S.checkTipsApi");
        on(b -> m("tips", List.of()), "S.checkActiveApi");
        on(b -> List.of(m("userId", "9001", "userName", "Agent Asha", "avatarUrl", "", "balance", "250000", "payCounts", "412", "tgId", "nordelia_agent", "wsId", "910000000001")),
                "S.rechargeAgentApi");
        on(b -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : b.has("buriedInfos") ? b.getAsJsonArray("buriedInfos") : new JsonArray()) {
                JsonElement row = JsonParser.parseString(e.getAsString());
                if (row.isJsonObject() && row.getAsJsonObject().has("rowid")) ids.add(row.getAsJsonObject().get("rowid").getAsString());
                if (row.isJsonObject()) events.add(row.getAsJsonObject());
            }
            return ids;
        }, "C.buriedInfosUrl");
        on(b -> {
            JsonElement row = JsonParser.parseString(s(b, "buriedInfo"));
            if (row.isJsonObject()) events.add(row.getAsJsonObject());
            return m();
        }, "C.buriedInfoUrl");
        on(b -> {
            try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(s(b, "data"))))) {
                JsonObject batch = JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                batch.add("rowIds", b.has("rowIds") ? b.get("rowIds") : new JsonArray());
                treeBatches.add(batch);
                return batch.get("rowIds");
            } catch (java.io.IOException e) { throw new Fail("1", "bad tree batch"); }
        }, "C.getTreeUploadUrl");

        // log-in, registration, account
        H demo = b -> {
            String n = s(b, "accountNumber");
            Account a = byAccount(n);
            if (a == null) { a = create(n, s(b, "password"), "simulation"); a.country = defaultCountry; a.language = defaultLanguage; }
            else if (!a.password.equals(s(b, "password"))) throw new Fail("10202", "Wrong password");
            if (!s(b, "country").isEmpty()) a.country = s(b, "country");
            if (!s(b, "language").isEmpty()) a.language = s(b, "language");
            a.gaid = s(b, "gaid");
            return session(a);
        };
        on(demo, "/ou/user/queryUserCountry", "/ou/user/userLogin");
        H login = b -> {
            if ("simulation".equals(s(b, "source"))) return demo.run(b);
            Account a;
            if ("facebook".equals(s(b, "source"))) {
                a = byAccount(s(b, "accountNumber"));
                if (a == null) {
                    a = create(s(b, "accountNumber"), "", "facebook");
                    a.fbId = a.accountNumber;
                    a.name = s(b, "name");
                    a.headIconUrl = s(b, "headIconUrl");
                    inherit(a, b);
                    Map<String, Object> r = session(a);
                    r.put("fbLoginType", "1");
                    return r;
                }
            } else {
                a = byEmail(s(b, "accountNumber"));
                if (a == null) throw new Fail("10201", "This e-mail is not registered");
                if (!a.password.equals(s(b, "password"))) throw new Fail("10202", "Wrong password");
            }
            a.gaid = s(b, "gaid");
            return session(a);
        };
        on(login, "S.webSocketUrl", "S.loginApi", "S.loginUrl", "I.simulateLogin");
        on(b -> { // the Facebook sign-in confirmed on Facebook's page: the token it gave must be this account's
            Account a = byAccount(s(b, "accountNumber"));
            if (a == null || !a.accountNumber.equals(FacebookGraph.userId(s(b, "access_token")))) throw new Fail("190", "Facebook sign-in not confirmed");
            a.fbUnverified = false;
            return session(a);
        }, "S.fbUpdateApi");
        on(b -> {
            String email = s(b, "accountNumber");
            if (!email.contains("@")) throw new Fail("1", "Invalid e-mail");
            if (byEmail(email) != null) throw new Fail("1", "This e-mail is already registered");
            if (s(b, "password").length() < 6) throw new Fail("1", "Password too short");
            Account a = create(email, s(b, "password"), "email");
            a.email = email;
            a.gaid = s(b, "gaid");
            inherit(a, b);
            attribute(a, b);
            return session(a);
        }, "S.upgradeBaseUrl", "S.registerApi", "S.registerUrl");
        on(b -> Market.encode("stub-recaptcha-site-key"), "S.recaptchaSecretKeyUrl");
        on(b -> {
            Account a = byAccount(s(b, "acountNumber"));
            if (a == null || a.fbId == null) throw new Fail("10223", "Facebook account not registered");
            if (a.email.isEmpty()) throw new Fail("10224", "Please bind an e-mail");
            return bound(a);
        }, "S.checkFbStatusUrl", "I.checkFbStatusId");
        on(b -> {
            Account a = byAccount(s(b, "acountNumber"));
            if (a == null) throw new Fail("10223", "Facebook account not registered");
            if (byEmail(s(b, "email")) != null) throw new Fail("10225", "This e-mail is already bound");
            a.email = s(b, "email");
            a.password = s(b, "password");
            return bound(a);
        }, "I.fbBindEmailId");
        on(b -> {
            String e = s(b, "emailValue").isEmpty() ? s(b, "email") : s(b, "emailValue");
            if (byEmail(e) == null) throw new Fail("10201", "This e-mail is not registered");
            otps.put(e.toLowerCase(), code6());
            return m("email", e);
        }, "/ou/user/emailOTP");
        on(b -> { checkOtp(s(b, "email"), s(b, "code")); return m("email", s(b, "email")); }, "/ou/user/emailOTPVerify");
        on(b -> {
            checkOtp(s(b, "email"), s(b, "code"));
            byEmail(s(b, "email")).password = s(b, "password");
            otps.remove(s(b, "email").toLowerCase());
            return m("email", s(b, "email"));
        }, "/ou/user/updatePassword");
        on(b -> {
            Account a = user(b);
            a.country = s(b, "country");
            a.language = s(b, "language");
            return session(a);
        }, "S.changeLngApi");
        H deletion = b -> { Account a = user(b); return m("accountStatus", a.deleteApplied > 0 ? "00" : "", "applyTime", a.deleteApplied); };
        on(deletion, "S.requestDeleteUserUrl");
        on(b -> { user(b).deleteApplied = System.currentTimeMillis(); return deletion.run(b); }, "S.deleteUserAccountUrl");
        on(b -> { user(b).deleteApplied = 0; return deletion.run(b); }, "S.cancelDeleteAccountUrl");
        on(b -> m("phone", user(b).phone, "verify", user(b).phoneVerified), "S.getAccountPhoneApi");
        on(b -> { Account a = user(b); a.phone = s(b, "phone"); a.phoneVerified = false; return m("phone", a.phone, "verify", false); }, "S.changeAccountPhoneApi");
        H sendOtp = b -> {
            Account a = user(b);
            String to = s(b, "otpPhone").isEmpty() ? s(b, "otpEmail") : s(b, "otpPhone");
            if (to.isEmpty()) throw new Fail("1", "10227", "Phone or e-mail required", null);
            otps.put(to.toLowerCase(), code6());
            return m("collectionAccountId", payeeId(a), "time", 60L, "reCount", 5, "expire", 300L);
        };
        on(sendOtp, "S.sendOtpId", "S.sendOtpEmailId", "I.otpChannelId");
        H verifyOtp = b -> {
            Account a = user(b);
            String to = s(b, "otpPhone").isEmpty() ? s(b, "otpEmail") : s(b, "otpPhone");
            String want = otps.get(to.toLowerCase());
            if (want == null) throw new Fail("1", "10807", "Code expired", null);
            if (!want.equals(s(b, "otpCode"))) throw new Fail("1", "10808", "Wrong code", m("collectionAccountId", payeeId(a), "time", 60L, "reCount", 4, "expire", 300L));
            otps.remove(to.toLowerCase());
            if (!s(b, "otpPhone").isEmpty()) { a.phone = to; a.phoneVerified = true; }
            if (!s(b, "bankAccountNumber").isEmpty() || a.payee == null) savePayee(a, b);
            a.payeeVerified = true;
            return m("collectionAccountId", payeeId(a), "time", 0L, "reCount", 5, "expire", 0L);
        };
        on(verifyOtp, "S.verifyOtpId", "S.verifyOtpEmailId");

        // KYC
        on(b -> kyc(user(b)), "S.kycInfoId", "I.kycQuery");
        H kycBasic = b -> {
            Account a = user(b);
            if (b.has("name")) a.kycName = s(b, "name");
            if (b.has("mobile")) a.kycMobile = s(b, "mobile");
            if (b.has("aadHeadNumber")) a.kycAadhaar = s(b, "aadHeadNumber");
            if (b.has("panNum")) a.panNum = s(b, "panNum");
            if (b.has("panImg")) a.panImg = s(b, "panImg");
            return kyc(a);
        };
        on(kycBasic, "S.kycApiParam", "S.kycPanApi", "S.updateKycId", "S.updateKycPanId");

        // products and trading
        on(b -> m("productData", mk.groups(false), "productInfoAll", mk.products()), "I.productTotal", "S.productAllBRequestId");
        on(b -> mk.groups(true), "I.productAll", "S.productAllARequestId");
        on(b -> mk.products(), "I.productList");
        on(b -> mk.detail(s(b, "productId"), s(b, "symbol")), "I.productDetail", "S.productDetailRequestId");
        on(b -> mk.prices(s(b, "symbols")), "S.productListId");
        on(b -> {
            List<Object> r = new ArrayList<>();
            for (Object p : mk.prices(s(b, "symbols").isEmpty() ? s(b, "productIds") : s(b, "symbols"))) {
                Map<?, ?> q = (Map<?, ?>) p;
                r.add(m("symbol", q.get("symbol"), "productId", q.get("productId"), "price", "" + q.get("cp")));
            }
            return r;
        }, "S.productPriceListApi");
        on(b -> m("productId", s(b, "productId"), "putProportion", mk.putProportion(s(b, "productId"))), "S.proportionApiId");
        on(b -> m("currentPrice", "" + mk.price(s(b, "symbol")), "currentUnixTime", System.currentTimeMillis(), "symbol", s(b, "symbol")), "I.currentPrice");
        on(b -> balance(user(b)), "I.balance", "S.balanceId", "I.simulateBalance", "S.simulationBalanceId");
        on(b -> {
            Account a = user(b);
            if (a.simulation >= 10000) { Map<String, Object> r = balance(a); r.put("resetSuccess", 0); return r; }
            a.simulation = 10000;
            return balance(a);
        }, "I.resetSimulateBalance");
        on(b -> money((Double.parseDouble((String) balance(user(b)).get("lockAmount")))), "I.lockAmount", "S.lockAmountApi");
        on(b -> mk.submit(user(b), b, true), "I.tradeSubmit", "S.tradeSubmitApiId");
        on(b -> mk.submit(user(b), b, false), "I.realTradeSubmit", "S.videoIdTertiary");
        on(b -> mk.positions(user(b), true, false, b), "I.tradeUnCompleteList");
        on(b -> mk.positions(user(b), false, false, b), "I.realTradeUnCompleteList");
        on(b -> mk.positions(user(b), true, true, b), "S.privacyUrl");
        on(b -> mk.positions(user(b), false, true, b), "S.requestToken");
        on(b -> mk.resultLine(user(b), s(b, "positionId")), "I.resultTimeLine", "I.simulateResultTimeLine", "S.resultTimeLineId", "S.simulationResultTimeLineId");
        on(b -> mk.position(user(b), s(b, "positionId")), "I.tradeDetail", "I.simulateTradeDetail");
        on(b -> {
            List<Object> r = new ArrayList<>();
            for (int v : "1".equals(s(b, "tradeType")) ? new int[]{100, 500, 1000, 5000} : new int[]{10, 50, 100, 500}) r.add(m("amount", "" + v));
            return r;
        }, "S.tradeAmountListPath");
        on(b -> List.of(m("beginAmount", 0, "endAmount", 1000, "differential", 10), m("beginAmount", 1000, "endAmount", 100000, "differential", 100)),
                "S.diffAmountListUrl");
        on(b -> {
            Account a = user(b);
            double total = 0;
            for (Order o : ordersOf(a, "01")) if ("01".equals(o.orderStatus)) total += o.amount;
            int level = total >= 10000 ? 2 : total > 0 ? 1 : 0;
            List<Object> rules = new ArrayList<>();
            for (int l = 0; l < 3; l++) rules.add(m("riskLevel", l, "minInputAmount", "10", "maxInputAmount", "" + (5000 * (l + 1)), "maxOpenPositions", "" + (10 * (l + 1)),
                    "maxWithdrawAmount", "" + (20000 * (l + 1)), "maxWithdrawNumber", "" + (3 + l), "maxInvestmentAmount", "" + (50000 * (l + 1))));
            return m("userLevel", level, "upgradeAmount", money(Math.max(0, (level < 2 ? 10000 : 0) - total)), "totalDepositAmount", money(total), "userRuleList", rules);
        }, "S.statusesUrl");

        // deposit
        on(b -> m("amountList", List.of(m("amount", "500", "selected", false), m("amount", "1000", "selected", true), m("amount", "5000", "selected", false)),
                "activityList", List.of(), "activity", "0"), "S.embedUrlSecondary", "S.depositAmountListId");
        on(b -> {
            Map<String, Object> c = payConfig(s(b, "payType").isEmpty() ? "01" : s(b, "payType"));
            long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            if ("10".equals(c.get("payType"))) // withdrawals left today
                c.put("withdrawNumber", "" + Math.max(0, 5 - ordersOf(user(b), "10").stream().filter(o -> o.createTime >= today).count()));
            return c;
        }, "S.iconBaseUrl", "S.depositLimitId", "S.payConfigId", "S.socializeApi");
        on(b -> m("paytmNo", "9000000001", "paytmName", "Nordelia Payments"), "S.tailBaseUrl");
        on(b -> m("dateSize", ordersOf(user(b), "01").stream().filter(o -> "00".equals(o.orderStatus)).count()), "S.youtubeParams");
        on(b -> m("dateSize", ordersOf(user(b), "10").stream().filter(Api::open).count()), "S.processId");
        on(b -> {
            Order o = order(user(b), "01", deposit(b), "00");
            o.payType = "01";
            o.paytmNo = s(b, "paytmNo");
            o.paytmName = s(b, "paytmName");
            o.payImg = s(b, "orderImage");
            return o;
        }, "S.commonParam");
        H create = b -> {
            Order o = order(user(b), "01", deposit(b), "00");
            o.channelCode = s(b, "channelCode");
            o.payType = s(b, "payType");
            JsonObject payer = b.has("pagsmilePayModel") ? b.getAsJsonObject("pagsmilePayModel") : new JsonObject();
            if (!s(payer, "cpfNo").isEmpty()) { user(b).cpf = s(payer, "cpfNo"); o.paytmName = s(payer, "userName"); }
            return payInfo(user(b), o, s(b, "channelCode"));
        };
        on(create, "S.userId", "I.createOrderApi", "S.ptmInfoUrl");
        on(b -> m("isFirst", ordersOf(user(b), "01").stream().filter(o -> "01".equals(o.orderStatus)).count() == 1 ? "1" : "0"), "S.checkDepositFirstId");
        H channels = b -> {
            List<Object> r = new ArrayList<>();
            String[] codes = "BR".equals(user(b).country) ? new String[]{"pix", "picpay"} : new String[]{"UPI", "BANK", "UPIQR", "UPIID"};
            for (String c : codes) r.add(m("id", "" + (r.size() + 1), "channelCode", c, "showName", c, "payChannelFlag", "UPIID".equals(c) ? "upi_id" : "1",
                    "sort", "" + (r.size() + 1), "tryFlag", "0", "recommendFlag", r.isEmpty() ? "1" : "0", "isSupplementary", 0, "minAmount", "100", "maxAmount", "50000",
                    "noticeTitle", "", "noticeContent", "", "depositNotice", "", "depositTitle", c));
            return r;
        };
        on(channels, "S.depositChannelId", "S.payTypeListApi");
        on(b -> {
            Account a = user(b);
            boolean ask = "BR".equals(a.country) && a.cpf.isEmpty(); // the payer's details are asked once, on the first deposit
            return m("amount", "", "channelCode", s(b, "channelCode"), "userName", a.kycName.isEmpty() ? a.name : a.kycName, "userEmail", a.email,
                    "userMobile", a.phone, "cpfNo", a.cpf, "postCode", "", "integrityStatus", ask ? "0" : "1", "isShow", ask ? "1" : "0", "isSupplementary", "0");
        }, "I.checkOrderApi", "S.depositCheckOrder");
        on(b -> bank(), "S.payTransferBankId");
        on(b -> m("startHour", "0", "endHour", "24", "timesPerDay", "10"), "S.depositTipsApi");
        on(b -> m("payType", "02"), "S.thumbUrlSecondary");

        // withdrawal
        on(b -> payee(user(b)), "S.withdrawInfoApi");
        on(b -> { Account a = user(b); savePayee(a, b); return payee(a); }, "S.withdrawAccountId");
        on(b -> { Order o = new Order(); o.applyAmount = o.realAmount = money(d(b, "amount")); o.orderType = "10"; o.orderStatus = "0"; return o; }, "S.trialId");
        on(b -> {
            Account a = user(b);
            double amt = d(b, "amount");
            if (amt < 100) throw new Fail("1", "Minimum withdrawal is 100");
            if (amt > a.balance) throw new Fail("1", "Insufficient balance");
            savePayee(a, b);
            a.balance -= amt;
            Order o = order(a, "10", amt, "0");
            o.collectionAccountType = s(b, "collectionAccountType");
            o.bankName = s(b, "bankName");
            o.bankNum = s(b, "bankAccountNumber");
            o.ifscCode = s(b, "ifscCode");
            o.mobile = s(b, "mobile");
            o.pixKey = s(b, "pixKey");
            o.pixType = s(b, "pixType");
            return o;
        }, "S.changeEmailUrl");
        on(b -> {
            Account a = user(b);
            return m("activate", a.payeeVerified, "isUseing", "1", "nextStatus", a.payeeVerified ? "0" : "1", "phone", a.phone, "phoneStatus", a.phone.isEmpty() ? "0" : "1");
        }, "S.withdrawOtpApi");
        on(b -> m("bankAccount", m("min", "9", "max", "18"), "holderName", m("min", "2", "max", "50")), "S.withdrawConfigId");
        on(b -> m("bankList", BANKS, "recommendedBankList", BANKS.subList(0, 1)), "S.receiverBankListId");
        on(b -> {
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> k : BANKS) {
                String bank = s(b, "bank");
                if (bank.isEmpty() || bank.equals(k.get("bankName")) || bank.equals(k.get("ifscPrefix")))
                    r.add(m("bank", k.get("bankName"), "bankName", k.get("bankName"), "bankCode", k.get("ifscPrefix"), "branch", k.get("branch"),
                            "branchNumber", "0001", "city", "Mumbai", "state", "Maharashtra", "ifsc", k.get("ifscPrefix") + "0000001", "bankNumber", "001"));
            }
            return r;
        }, "S.ifscCodeId");
        on(b -> { // Brazil's branch finder: the rows matching the levels given, one per value of the first level not given
            String[] levels = {"state", "city", "bank", "branch"};
            Map<Object, Object> r = new LinkedHashMap<>();
            for (Map<String, Object> k : BR_BRANCHES) {
                String open = null;
                boolean match = true;
                for (String l : levels) {
                    if (s(b, l).isEmpty()) { if (open == null) open = l; }
                    else match &= s(b, l).equals(k.get(l));
                }
                if (match) r.putIfAbsent(open == null ? k : k.get(open), with(k, "bankName", k.get("bank")));
            }
            return new ArrayList<>(r.values());
        }, "S.brazilBranchListId");
        on(b -> {
            Map<Object, Object> r = new LinkedHashMap<>();
            for (Map<String, Object> k : BR_BRANCHES) r.putIfAbsent(k.get("bankCode"), m("bankCode", k.get("bankCode"), "bankName", k.get("bank")));
            return new ArrayList<>(r.values());
        }, "S.bankNumberListId");
        on(b -> {
            Account a = user(b);
            double refund = 0;
            for (JsonElement e : b.has("orderNos") ? b.getAsJsonArray("orderNos") : new JsonArray()) refund += cancel(a, mine(a, e.getAsString())).amount;
            return m("balance", money(a.balance), "bonusAmount", money(a.bonus), "fundAmount", refund == 0 ? "0" : money(refund), "totalAmount", money(a.balance + a.bonus));
        }, "S.cancelWithdrawalResultUrl");
        on(b -> {
            List<Object> r = new ArrayList<>();
            for (Order o : ordersOf(user(b), "10")) if (open(o)) r.add(m("orderNo", o.orderNo, "amount", o.applyAmount, "serviceFee", o.serviceFee));
            return r;
        }, "S.cancellableWithdrawListUrl");

        // transactions (the list path also answers the e-mail check; the body tells them apart)
        on(b -> {
            if (b.has("email") && !b.has("pageNum")) {
                return byEmail(s(b, "email")) == null ? "1" : "0"; // "1": free to bind
            }
            Account a = user(b);
            String t = s(b, "orderType");
            List<Order> list = ordersOf(a, "00".equals(t) ? "-" : t);
            long from = (long) d(b, "startTime"), to = (long) d(b, "endTime");
            if (to > 0) list.removeIf(o -> o.createTime < from || o.createTime > to);
            return page(list, b);
        }, "S.token", "S.requestParam", "S.transactionsApi", "I.checkEmailValidId");
        on(b -> { // a deposit's payment state (status "0" paid, "1" waiting, "5" closed) or an order's details
            Account a = user(b);
            if (!b.has("orderid")) return detail(mine(a, s(b, "orderNo")));
            Order o = mine(a, s(b, "orderid"));
            if (!"01".equals(o.orderStatus)) throw new Fail("00".equals(o.orderStatus) ? "1" : "5", "", "00".equals(o.orderStatus) ? "Payment not received yet" : "Order closed", List.of(o));
            return List.of(o);
        }, "S.ptmStateUrl", "S.orderDetailsApi", "S.orderDetailsId");
        on(b -> { Account a = user(b); return cancel(a, mine(a, s(b, "orderNo"))); }, "S.cancelTradeId", "S.cancelTradeApi");

        // support chat
        on(b -> m("grade", user(b).chatGrade, "group", "default", "value", "" + user(b).userId, "accountType", "1"), "S.chatInfoId");
        Map<String, Object> agent = m("accountName", "Nordelia Support", "accountNumber", "support@nordelia.example", "accountType", "1", "grade", "1", "group", "default");
        on(b -> List.of(agent), "S.supportListId");
        on(b -> agent, "S.supportChooseId");
        on(b -> ordersOf(user(b), ""), "S.chatOrderListUrl");
        on(b -> m("isSendSuccess", true, "groupId", s(b, "groupId"), "chatId", s(b, "chatId"), "userId", "" + user(b).userId, "entryId", s(b, "entryId")),
                "S.updateChatOrderUrl");

        // missing-deposit tickets
        on(b -> { long u = user(b).userId; List<Object> r = new ArrayList<>(); for (Map<String, Object> t : tickets) if (t.get("owner").equals(u)) r.add(0, t); return r; },
                "S.depositDropListApi");
        on(b -> {
            Account a = user(b);
            Order o = mine(a, s(b, "orderNo"));
            long now = System.currentTimeMillis();
            Map<String, Object> t = m("owner", a.userId, "applyNo", "T" + next(), "orderNo", o.orderNo, "amount", o.applyAmount, "status", "0",
                    "orderStatus", o.orderStatus, "urgent", "0", "remark", s(b, "remark"), "payPic", s(b, "payPic"), "payAppName", "",
                    "contactEmail", s(b, "contactEmail"), "contactMobile", s(b, "contactMobile"), "orderTime", o.createTime,
                    "paymentTime", (long) d(b, "paymentTime"), "createTime", now, "updateTime", now);
            t.put("workflowInfos", new ArrayList<>(List.of(m("title", "Submitted", "subTitle", "", "subContent", "", "status", "1", "sort", 1,
                    "remark", "", "createTime", now, "id", next(), "applyNo", t.get("applyNo"), "ticketNode", "OCR", "ticketNodeStatus", 1, "updateTime", now))));
            tickets.add(t);
            return t;
        }, "S.createDepositDropApi");
        on(b -> {
            Map<String, Object> t = ticket(user(b), s(b, "applyNo"), s(b, "orderNo"));
            Map<String, Object> r = new LinkedHashMap<>(t);
            List<Object> work = new ArrayList<>();
            for (Map<String, Object> x : tickets)
                if (x.get("owner").equals(t.get("owner")) && x.get("orderNo").equals(t.get("orderNo")))
                    work.add(m("applyNo", x.get("applyNo"), "amount", x.get("amount"), "status", x.get("status"), "payPic", x.get("payPic"),
                            "urgent", Long.parseLong((String) x.get("urgent")), "createTime", x.get("createTime"), "updateTime", x.get("updateTime"),
                            "workflowInfos", x.get("workflowInfos")));
            r.put("workOrders", work);
            return r;
        }, "S.depositDropDetailApi", "S.depositDropDetailId");
        on(b -> {
            Map<String, Object> t = ticket(user(b), s(b, "applyNo"), "");
            if (b.has("status")) t.put("status", s(b, "status"));
            if (b.has("urgent")) t.put("urgent", s(b, "urgent"));
            t.put("updateTime", System.currentTimeMillis());
            return t;
        }, "S.updateDepositDropApi", "S.depositDropUpdateId");
        on(b -> List.of(m("payAppName", "UPI", "successBigList", List.of(), "successSmallList", List.of(), "errorBigList", List.of(), "errorSmallList", List.of())),
                "S.dropImgOrderId");
        on(b -> { long u = user(b).userId; return tickets.stream().anyMatch(t -> t.get("owner").equals(u) && "0".equals(t.get("status"))); }, "S.dropOrdersId");

        // news, notifications, feedback
        on(b -> {
            Account a = tokens.get(s(b, "token"));
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> n : page(news, b)) {
                Map<String, Object> c = new LinkedHashMap<>(n);
                c.put("userLikes", a != null && likes.getOrDefault((String) n.get("newsId"), Set.of()).contains(a.userId) ? "1" : "0");
                r.add(c);
            }
            return r;
        }, "S.newsListApi", "S.newsListId", "S.newsListRespId");
        on(b -> {
            long u = user(b).userId;
            Set<Long> set = likes.computeIfAbsent(s(b, "newsId"), k -> new HashSet<>());
            if ("1".equals(s(b, "likes"))) set.add(u); else set.remove(u);
            for (Map<String, Object> n : news) if (n.get("newsId").equals(s(b, "newsId"))) n.put("likesCount", "" + set.size());
            return m("newsId", s(b, "newsId"), "likes", s(b, "likes"), "likesCount", "" + set.size());
        }, "S.newsLikeApi");
        on(b -> {
            Account a = user(b);
            List<Map<String, Object>> r = new ArrayList<>();
            for (Map<String, Object> n : notes)
                if (n.get("userId").equals(a.userId)) {
                    Map<String, Object> c = new LinkedHashMap<>(n);
                    c.remove("userId");
                    c.put("sendStatus", a.readNotes.contains(n.get("id")) ? 1 : 0);
                    r.add(0, c);
                }
            return page(r, b);
        }, "I.notificationListApi", "S.notificationListUrl");
        on(b -> {
            Account a = user(b);
            for (Map<String, Object> n : notes) if (n.get("userId").equals(a.userId) && (s(b, "id").isEmpty() || s(b, "id").equals(n.get("id")))) a.readNotes.add((String) n.get("id"));
            return m();
        }, "I.updateNotificationApi");
        on(b -> m("status", user(b).pushStatus), "I.notificationStatusApi");
        on(b -> { Account a = user(b); a.pushStatus = s(b, "status"); return m("status", a.pushStatus); }, "I.updateNotificationStatusUrl");
        on(b -> {
            Account a = user(b);
            Map<String, Object> f = m("owner", a.userId, "feedbackId", next(), "type", s(b, "type"), "description", s(b, "description"),
                    "createTime", System.currentTimeMillis(), "urls", urls(b), "userId", "" + a.userId, "detailModels", new ArrayList<>());
            feedback.add(f);
            return view(f);
        }, "S.feedbackUpdateUrl");
        on(b -> {
            Account a = user(b);
            for (Map<String, Object> f : feedback)
                if (f.get("feedbackId").equals(s(b, "feedbackId")) && f.get("owner").equals(a.userId)) {
                    Map<String, Object> d = m("feedbackSubId", next(), "description", s(b, "description"), "operatorTime", System.currentTimeMillis(),
                            "realStatus", 0, "urls", urls(b), "userId", "" + a.userId, "userType", 0);
                    feedbackList(f).add(d);
                    return d;
                }
            throw new Fail("1", "Feedback not found");
        }, "S.feedbackAskUrl");
        on(b -> {
            long u = user(b).userId;
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> f : feedback) if (f.get("owner").equals(u)) r.add(0, view(f));
            return page(r, b);
        }, "S.feedbackHistoryUrl");
        on(b -> {
            Account a = user(b);
            for (JsonElement e : b.has("feedbackIds") ? b.getAsJsonArray("feedbackIds") : new JsonArray())
                for (Map<String, Object> f : feedback)
                    if (f.get("feedbackId").equals(e.getAsString()) && f.get("owner").equals(a.userId))
                        for (Object d : feedbackList(f)) ((Map<String, Object>) d).replace("realStatus", 0, 1);
            a.feedbackUnread = feedback.stream().anyMatch(f -> f.get("owner").equals(a.userId)
                    && feedbackList(f).stream().anyMatch(d -> ((Map<?, ?>) d).get("realStatus").equals(0) && ((Map<?, ?>) d).get("userType").equals(2)));
            return m();
        }, "S.feedbackReadUrl");
        on(b -> m("readStatus", user(b).feedbackUnread ? "0" : "1"), "S.feedbackReadStatusUrl");
    }

    /** Keeps the attribution fields a request carries (the click id is "gclId" at sign-up, "gclid" in its own upload). */
    void attribute(Account a, JsonObject b) {
        String id = s(b, "gclId").isEmpty() ? s(b, "gclid") : s(b, "gclId");
        if (!id.isEmpty()) { a.gclid = id; a.gclidSource = s(b, "gclidSource"); }
        if (!s(b, "userSource").isEmpty()) { a.userSource = s(b, "userSource"); a.adsChannel = s(b, "userAdsChannel"); }
    }

    void inherit(Account a, JsonObject b) {
        Account demo = b.has("demoUserId") ? accounts.get((long) d(b, "demoUserId")) : null;
        Account any = demo != null ? demo : byAccount(s(b, "deviceId"));
        a.country = any != null ? any.country : defaultCountry;
        a.language = any != null ? any.language : defaultLanguage;
        if (any != null) a.simulation = any.simulation;
    }

    Map<String, Object> bound(Account a) {
        long now = System.currentTimeMillis();
        return m("acountNumber", a.accountNumber, "assocTime", now, "createTime", a.registered, "deleteFlag", 0, "email", a.email, "id", "" + a.userId,
                "updateTime", now, "userId", "" + a.userId);
    }

    void checkOtp(String email, String code) {
        String want = otps.get(email.toLowerCase());
        if (want == null) throw new Fail("10807", "Code expired");
        if (!want.equals(code)) throw new Fail("10808", "Wrong code");
    }

    static long payeeId(Account a) { return a.payee == null ? 0L : (Long) a.payee.get("collectionAccountId"); }

    void savePayee(Account a, JsonObject b) {
        Map<String, Object> p = a.payee == null ? m("collectionAccountId", Long.parseLong(next())) : a.payee;
        for (String k : new String[]{"collectionAccountType", "holderName", "mobile", "bankAccountNumber", "bankName", "ifscCode", "pixKey", "pixType",
                "bankCode", "bankBranchNumber", "bankAccountDigit", "bankAccountType", "documentId"})
            if (!s(b, k).isEmpty()) p.put(k, s(b, k));
        if (a.payee != null && a.payee.containsKey("bankAccountNumber") && !s(b, "bankAccountNumber").isEmpty()
                && !s(b, "bankAccountNumber").equals(a.payee.get("bankAccountNumber"))) a.payeeVerified = false;
        a.payee = p;
    }

    double deposit(JsonObject b) {
        double v = d(b, "amount");
        if (v < 100 || v > 50000) throw new Fail("1", "Amount must be between 100 and 50000");
        return v;
    }

    Order cancel(Account a, Order o) {
        if (!open(o)) throw new Fail("-2", "", "This order can no longer be cancelled", null);
        o.orderStatus = "03";
        o.confirmTime = System.currentTimeMillis();
        if ("10".equals(o.orderType)) a.balance += o.amount;
        return o;
    }

    Map<String, Object> ticket(Account a, String applyNo, String orderNo) {
        for (Map<String, Object> t : tickets)
            if (t.get("owner").equals(a.userId) && (applyNo.equals(t.get("applyNo")) || applyNo.isEmpty() && orderNo.equals(t.get("orderNo")))) return t;
        throw new Fail("1", "Ticket not found");
    }

    static List<String> urls(JsonObject b) {
        List<String> r = new ArrayList<>();
        if (b.has("proofUrl") && b.get("proofUrl").isJsonArray()) for (JsonElement e : b.getAsJsonArray("proofUrl")) r.add(e.getAsString());
        return r;
    }

    static Map<String, Object> view(Map<String, Object> f) {
        Map<String, Object> r = new LinkedHashMap<>(f);
        r.remove("owner");
        return r;
    }

    static final List<Map<String, Object>> BANKS = List.of(
            m("bankName", "State Bank of India", "ifscPrefix", "SBIN", "address", "Mumbai", "branch", "Main"),
            m("bankName", "HDFC Bank", "ifscPrefix", "HDFC", "address", "Mumbai", "branch", "Main"),
            m("bankName", "ICICI Bank", "ifscPrefix", "ICIC", "address", "Mumbai", "branch", "Main"));

    static final List<Map<String, Object>> BR_BRANCHES = List.of(
            m("bankCode", "001", "bank", "Banco do Brasil", "state", "Sao Paulo", "city", "Sao Paulo", "branch", "Paulista", "branchNumber", "1234"),
            m("bankCode", "001", "bank", "Banco do Brasil", "state", "Sao Paulo", "city", "Campinas", "branch", "Centro", "branchNumber", "2345"),
            m("bankCode", "341", "bank", "Itau Unibanco", "state", "Sao Paulo", "city", "Sao Paulo", "branch", "Faria Lima", "branchNumber", "0912"),
            m("bankCode", "237", "bank", "Bradesco", "state", "Rio de Janeiro", "city", "Rio de Janeiro", "branch", "Copacabana", "branchNumber", "3456"));

    /** Multipart upload: keeps the file and answers its address. */
    synchronized String upload(String path, Map<String, String> fields, byte[] file) {
        String id = next();
        if (file != null) files.put(id, file);
        String url = server.host() + "/files/" + id + ".jpeg";
        Account a = tokens.get(fields.getOrDefault("token", ""));
        if (path.endsWith("/email") && a != null) a.email = fields.getOrDefault("contactEmail", a.email);
        if (path.endsWith("/pay-image") && a != null && orders.containsKey(fields.getOrDefault("orderNo", ""))) mine(a, fields.get("orderNo")).payImg = url;
        return gson.toJson(m("status", "0", "code", "0", "msg", "success", "data", m("data_url", url)));
    }

    synchronized String maintenance() {
        return maintenanceBegin == 0 ? "{}" : gson.toJson(m("begin", "" + maintenanceBegin, "end", "" + maintenanceEnd,
                "title", "Maintenance", "msg", "The service is being upgraded."));
    }
}
