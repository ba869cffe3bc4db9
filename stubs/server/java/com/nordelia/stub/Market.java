// Stand-in backend for local runs and tests: moving prices, trades that settle, and the WebSocket feed.
package com.nordelia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static com.nordelia.stub.Api.m;
import static com.nordelia.stub.Api.money;
import static com.nordelia.stub.Api.s;

public class Market extends WebSocketServer {
    static final int KEEP = 7200;

    static class Product {
        final String id, symbol, name, group;
        final int accuracy;
        final double base, profit;
        final List<Object> times;
        final List<long[]> ticks = new ArrayList<>(); // {ct, price * 10^accuracy}
        double price;

        Product(String id, String symbol, String name, String group, int accuracy, double base, double profit, List<Object> times) {
            this.id = id; this.symbol = symbol; this.name = name; this.group = group; this.accuracy = accuracy;
            this.base = this.price = base; this.profit = profit; this.times = times;
        }

        double scale() { return Math.pow(10, accuracy); }
    }

    /** A trade; field names are the app's HistoryPositionListReturnEntity keys. */
    public static class Position {
        public long positionId, id, orderTimestamp, openPositionTimestamp, openPositionTime, positionTime, settleTimestamp, closePositionTimestamp, closeTime;
        public String symbol, name, productId, productType, openPrice, closePrice, grossProfit, resultAmount, timeUnitType, bonusAmount = "0";
        public double amount, interval;
        public int buySell, result, isActual, timeUnit;
        public boolean isRunning = true;
        transient long userId;
        transient double profit;
    }

    static class Conn { long userId; String symbol = "", isActual = ""; }

    /** Sockets opened and heartbeats answered so far. */
    public int opens, heartbeats;
    /** When set, a trade's result time line comes back with an empty quotation list. */
    public boolean emptyResultLine;

    final Api api;
    final Random rnd = new Random();
    final Map<String, Product> products = new LinkedHashMap<>();
    public final List<Position> positions = new ArrayList<>();
    final CountDownLatch started = new CountDownLatch(1);
    ScheduledExecutorService clock;

    Market(Api api) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.api = api;
        setReuseAddr(true);
        List<Object> secs = List.of(m("timeUnit", 30, "timeUnitType", "s", "limitType", 30), m("timeUnit", 60, "timeUnitType", "s", "limitType", 60),
                m("timeUnit", 120, "timeUnitType", "s", "limitType", 120));
        List<Object> mins = List.of(m("timeUnit", 1, "timeUnitType", "m", "limitType", 60), m("timeUnit", 3, "timeUnitType", "m", "limitType", 180),
                m("timeUnit", 5, "timeUnitType", "m", "limitType", 300));
        add(new Product("1", "EURUSD", "EUR/USD", "Currencies", 5, 1.085, 0.85, secs));
        add(new Product("2", "GBPUSD", "GBP/USD", "Currencies", 5, 1.27, 0.82, mins));
        add(new Product("3", "XAUUSD", "Gold", "Commodities", 2, 2350, 0.80, mins));
        add(new Product("4", "BTCUSD", "Bitcoin", "Crypto", 2, 65000, 0.88, secs));
    }

    private void add(Product p) {
        products.put(p.id, p);
        long now = System.currentTimeMillis() / 1000 * 1000;
        for (int k = 0; k < KEEP; k++) step(p);
        List<long[]> back = new ArrayList<>();
        for (int k = KEEP - 1; k >= 0; k--) back.add(new long[]{now - k * 1000L, p.ticks.get(KEEP - 1 - k)[1]});
        p.ticks.clear();
        p.ticks.addAll(back);
        p.price = back.get(KEEP - 1)[1] / p.scale();
    }

    private void step(Product p) {
        p.price += p.price * 0.00025 * rnd.nextGaussian() - (p.price - p.base) * 0.002;
        p.ticks.add(new long[]{System.currentTimeMillis(), Math.round(p.price * p.scale())});
        if (p.ticks.size() > KEEP) p.ticks.subList(0, p.ticks.size() - KEEP).clear();
    }

    /** QtUtils wire encoding (head 7, shift 0): Base64("F" + hex(Base64(text))). */
    static String encode(String text) {
        Base64.Encoder b64 = Base64.getEncoder();
        StringBuilder sb = new StringBuilder("F");
        for (byte c : b64.encode(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", c));
        return b64.encodeToString(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    Product product(String idOrSymbol) {
        for (Product p : products.values()) if (p.id.equals(idOrSymbol) || p.symbol.equals(idOrSymbol)) return p;
        return null;
    }

    String fmt(Product p, double v) { return String.format(Locale.US, "%." + p.accuracy + "f", v); }

    double price(String idOrSymbol) { Product p = product(idOrSymbol); return p == null ? 0 : Math.round(p.price * p.scale()) / p.scale(); }

    /** Sets a product's price now (streamed on the next tick); the walk goes on from there. */
    public void setPrice(String symbol, double value) {
        synchronized (api) {
            Product p = product(symbol);
            p.price = value;
            p.ticks.add(new long[]{System.currentTimeMillis(), Math.round(value * p.scale())});
            send(p);
        }
    }

    Map<String, Object> detail(Product p) {
        return m("productId", p.id, "procudtId", p.id, "symbol", p.symbol, "name", p.name, "showName", p.name, "productType", p.group,
                "accuracy", p.accuracy, "profit", p.profit, "min", "10", "max", "5000", "demoMin", "1", "demoMax", "10000", "amount", "100",
                "demoAmount", "10", "differential", "10", "beginAmount", "0", "endAmount", "0", "maxNumber", "20", "isLimited", "00",
                "nextDay", "", "openDay", "", "closed", false, "isClosed", false, "limitPeriod", false, "isLimitPeriod", false, "lock", false,
                "isLock", false, "oneClickAuto", oneClick(p), "isOneClickAuto", oneClick(p), "select", false, "exchangeName", "Nordelia", "platformName", "Nordelia",
                "changeRate", "0.00", "currentPrice", fmt(p, p.price), "tradeTimeRespList", p.times);
    }

    /** One-click trading is allowed on all but the crypto products. */
    static boolean oneClick(Product p) { return !"Crypto".equals(p.group); }

    Object detail(String productId, String symbol) {
        Product p = product(productId.isEmpty() ? symbol : productId);
        if (p == null) p = product(symbol);
        if (p == null && productId.isEmpty() && symbol.isEmpty()) p = products.values().iterator().next();
        if (p == null) throw new Api.Fail("41", "", "Product closed", null);
        return detail(p);
    }

    List<Object> products() {
        List<Object> r = new ArrayList<>();
        for (Product p : products.values()) r.add(detail(p));
        return r;
    }

    List<Object> groups(boolean withProducts) {
        Map<String, List<Product>> g = new LinkedHashMap<>();
        g.put("Popular", new ArrayList<>(products.values()));
        for (Product p : products.values()) g.computeIfAbsent(p.group, k -> new ArrayList<>()).add(p);
        List<Object> r = new ArrayList<>();
        for (Map.Entry<String, List<Product>> e : g.entrySet()) {
            List<Object> ids = new ArrayList<>(), list = new ArrayList<>();
            for (Product p : e.getValue()) { ids.add(p.id); list.add(detail(p)); }
            r.add(withProducts ? m("name", e.getKey(), "productType", e.getKey(), "productIds", ids, "productList", list)
                    : m("name", e.getKey(), "productType", e.getKey(), "productIds", ids));
        }
        return r;
    }

    List<Object> prices(String symbols) {
        List<Object> r = new ArrayList<>();
        for (String sym : symbols.split(",")) {
            Product p = product(sym.trim());
            if (p != null) r.add(m("symbol", p.symbol, "productId", p.id, "cp", price(p.id), "ct", System.currentTimeMillis()));
        }
        return r;
    }

    String putProportion(String idOrSymbol) {
        Product p = product(idOrSymbol);
        int all = 0, puts = 0;
        for (Position x : positions) if (x.isRunning && p != null && p.symbol.equals(x.symbol)) { all++; if (x.buySell == -1) puts++; }
        return all == 0 ? "50" : "" + (100 * puts / all);
    }

    Position submit(Api.Account a, JsonObject b, boolean demo) {
        Product p = product(s(b, "productId"));
        if (p == null) p = product(s(b, "symbol"));
        if (p == null) throw new Api.Fail("41", "", "Product closed", null);
        double amount = Api.d(b, "amount");
        if (amount < (demo ? 1 : 10) || amount > (demo ? 10000 : 5000)) throw new Api.Fail("1", "Amount out of range");
        if (amount > (demo ? a.simulation : a.balance)) throw new Api.Fail("1", "Insufficient balance");
        int unit = Api.i(b, "timeUnit", 1);
        String type = "s".equals(s(b, "timeUnitType")) ? "s" : "m";
        long secs = "s".equals(type) ? unit : unit * 60L;
        if (secs <= 0) throw new Api.Fail("1", "Invalid duration");
        if (demo) a.simulation -= amount; else a.balance -= amount;
        long now = System.currentTimeMillis();
        Position x = new Position();
        x.positionId = x.id = Long.parseLong(api.next());
        x.userId = a.userId;
        x.symbol = p.symbol; x.name = p.name; x.productId = p.id; x.productType = p.group; x.profit = p.profit;
        x.amount = amount;
        x.buySell = "-1".equals(s(b, "buySell")) ? -1 : 1;
        x.isActual = demo ? 1 : 0;
        x.timeUnit = unit; x.timeUnitType = type; x.interval = secs;
        x.openPrice = fmt(p, p.price);
        x.grossProfit = "" + p.profit;   // the app reads the payout rate here, 0.85 shown as 85%
        x.orderTimestamp = x.openPositionTimestamp = now;
        x.openPositionTime = x.positionTime = now / 1000;
        x.settleTimestamp = now + secs * 1000;
        positions.add(x);
        String f = frame("ORDER_PROPORTION_PUSH", m("productId", p.symbol, "putProportion", putProportion(p.symbol)), null);
        for (WebSocket c : getConnections()) if (c.isOpen()) c.send(f);
        return x;
    }

    /** The account's open trades, or with history its whole trade history (open and settled, newest first, paged). */
    List<Position> positions(Api.Account a, boolean demo, boolean history, JsonObject b) {
        if (history && api.failHistoryPage > 0 && api.failHistoryPage == Api.i(b, "pageNum", 1)) { api.failHistoryPage = 0; throw new Api.Fail("1", "Server busy"); }
        List<Position> r = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Position x : positions)
            if (x.userId == a.userId && x.isActual == (demo ? 1 : 0) && (history || x.isRunning)) {
                if (x.isRunning) x.interval = Math.max(0, (x.settleTimestamp - now) / 1000.0);
                r.add(0, x);
            }
        return history ? Api.page(r, b) : r;
    }

    Position position(Api.Account a, String id) {
        for (Position x : positions) if (x.userId == a.userId && ("" + x.positionId).equals(id)) return x;
        throw new Api.Fail("1", "Trade not found");
    }

    Map<String, Object> resultLine(Api.Account a, String id) {
        Position x = position(a, id);
        return m("positionId", x.positionId, "symbol", x.symbol, "interval", 1, "isResult", true,
                "quotationList", emptyResultLine ? List.of() : history(product(x.symbol), x.orderTimestamp - 30000, (x.isRunning ? System.currentTimeMillis() : x.settleTimestamp) + 5000, 1));
    }

    List<Object> history(Product p, long from, long to, int step) {
        List<Object> r = new ArrayList<>();
        int k = 0;
        for (long[] t : p.ticks) if (t[0] >= from && t[0] <= to && k++ % step == 0) r.add(m("cp", t[1] / p.scale(), "ct", t[0], "symbol", p.symbol));
        return r;
    }

    private void send(Product p) {
        long[] t = p.ticks.get(p.ticks.size() - 1);
        String frame = frame("QUOTATION", encode(api.gson.toJson(m("symbol", p.symbol, "cp", t[1] / p.scale(), "ct", t[0]))), null);
        for (WebSocket c : getConnections()) {
            Conn k = c.getAttachment();
            if (k != null && p.symbol.equals(k.symbol) && c.isOpen()) c.send(frame);
        }
    }

    private void settle() {
        long now = System.currentTimeMillis();
        for (Position x : positions) {
            if (!x.isRunning || x.settleTimestamp > now) continue;
            Product p = product(x.symbol);
            long close = p.ticks.get(0)[1];
            for (long[] t : p.ticks) if (t[0] <= x.settleTimestamp) close = t[1];
            double open = Double.parseDouble(x.openPrice), cp = close / p.scale();
            int cmp = Long.compare(close, Math.round(open * p.scale())) * x.buySell;
            Api.Account a = api.accounts.get(x.userId);
            double back = cmp > 0 ? x.amount * (1 + x.profit) : cmp == 0 ? x.amount : 0;
            if (x.isActual == 1) a.simulation += back; else a.balance += back;
            x.isRunning = false;
            x.result = cmp > 0 ? 1 : cmp < 0 ? -1 : 0;
            x.closePrice = fmt(p, cp);
            x.resultAmount = money(back);   // what the trade pays back: stake and profit, the stake on a tie, 0 on a loss
            x.closePositionTimestamp = x.settleTimestamp;
            x.closeTime = x.settleTimestamp / 1000;
            x.interval = x.timeUnit * ("s".equals(x.timeUnitType) ? 1 : 60);
            push(x.userId, "SETTLEMENT", x);
        }
    }

    static String frame(String type, Object data, JsonElement mark) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("businessType", type);
        if (mark != null) o.add("mark", mark);
        if (data != null) o.addProperty("data", data instanceof String ? (String) data : new com.google.gson.Gson().toJson(data));
        return o.toString();
    }

    /** Sends a server push to every socket of the user. */
    public void push(long userId, String type, Object data) {
        String f = frame(type, data, null);
        for (WebSocket c : getConnections()) {
            Conn k = c.getAttachment();
            if (k != null && k.userId == userId && c.isOpen()) c.send(f);
        }
    }

    static Map<String, String> query(String resource) {
        Map<String, String> q = new HashMap<>();
        String raw = URI.create(resource.replace(" ", "%20")).getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) { int e = kv.indexOf('='); if (e > 0) q.put(kv.substring(0, e), kv.substring(e + 1)); }
        return q;
    }

    /** Handshake check: a socket is only for a known user (anything else gets HTTP 401). */
    boolean accepts(String resource) {
        synchronized (api) {
            try { return resource.startsWith("/ws") && api.accounts.containsKey(Long.parseLong(query(resource).get("userId"))); }
            catch (RuntimeException e) { return false; }
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Conn k = new Conn();
        k.userId = Long.parseLong(query(handshake.getResourceDescriptor()).get("userId"));
        conn.setAttachment(k);
        opens++;
        conn.send(frame("LOGIN_SUCCESS", null, null));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject o = JsonParser.parseString(message).getAsJsonObject();
        JsonObject data = o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : new JsonObject();
        String type = s(o, "businessType");
        Conn k = conn.getAttachment();
        synchronized (api) {
            switch (type) {
                case "HEARTBEAT":
                    heartbeats++;
                    conn.send(frame(type, null, o.get("mark")));
                    break;
                case "PRODUCT_CHOOSE":
                    Product p = product(s(data, "symbol"));
                    if (p == null) p = product(s(data, "productId"));
                    if (p != null) k.symbol = p.symbol;
                    conn.send(frame(type, null, null));
                    break;
                case "USER_CHANGE":
                    try { long id = Long.parseLong(s(data, "userId")); if (api.accounts.containsKey(id)) k.userId = id; } catch (NumberFormatException ignored) { }
                    k.isActual = s(data, "isActual");
                    conn.send(frame(type, null, null));
                    break;
                case "QUOTATION_HIS":
                case "QUOTATION_K_HIS":
                    Product h = product(s(data, "symbol"));
                    if (h == null) h = product(s(data, "productId"));
                    if (h == null) { conn.send("{\"status\":\"1\",\"businessType\":\"" + type + "\"}"); break; }
                    int interval = Api.i(data, "interval", 1);
                    long to = data.has("startTime") ? data.get("startTime").getAsLong() : System.currentTimeMillis();
                    long span = Math.max(600, interval * 120L) * 1000;
                    List<Object> list = history(h, to - span, to, interval <= 5 ? 1 : interval / 3);
                    conn.send(frame(type, encode(api.gson.toJson(m("symbol", h.symbol, "interval", interval, "quotationList", list))), o.get("mark")));
                    break;
                default:
                    break;
            }
        }
    }

    /** The user of each open socket and its isActual as the app last sent it ("1" demo, "0" real, as on positions). */
    public List<String> sockets() {
        List<String> r = new ArrayList<>();
        for (WebSocket c : getConnections()) { Conn k = c.getAttachment(); if (k != null && c.isOpen()) r.add(k.userId + ":" + k.isActual); }
        return r;
    }

    /** Drops every socket from the server side, as a restart or a network cut would. */
    public void dropSockets() {
        for (WebSocket c : getConnections()) c.close(1001, "going away");
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

    @Override
    public void onError(WebSocket conn, Exception ex) { }

    @Override
    public void onStart() {
        clock = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "stub-market"); t.setDaemon(true); return t; });
        clock.scheduleAtFixedRate(() -> { synchronized (api) { for (Product p : products.values()) { step(p); send(p); } } }, 1000, 1000, TimeUnit.MILLISECONDS);
        clock.scheduleAtFixedRate(() -> { synchronized (api) { settle(); } }, 200, 200, TimeUnit.MILLISECONDS);
        started.countDown();
    }

    void close() throws InterruptedException {
        if (clock != null) clock.shutdownNow();
        stop(500);
    }
}
