// Stand-in backend for local runs and tests: one 127.0.0.1 port carrying the HTTP API and the /ws socket.
package com.nordelia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app reaches the API and the socket on one host ("nordelia.host", socket at /ws), so a small
 * relay on the public port hands each connection to the JDK HTTP server or to the WebSocket server.
 */
public class StubServer {
    public final Api api;
    public final Market market;
    private final int wantedPort;
    private ServerSocket front;
    private HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
    private final Set<Socket> open = Collections.synchronizedSet(new HashSet<>());

    public StubServer(int port) {
        wantedPort = port;
        api = new Api(this);
        market = new Market(api);
        api.routes();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(Integer.getInteger("nordelia.port", 8686));
        s.start();
        System.out.println("Stand-in server on " + s.host() + " (socket " + s.host().replace("http", "ws") + "/ws)");
        Thread.currentThread().join();
    }

    public synchronized StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        market.start();
        try { market.started.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        front = new ServerSocket(wantedPort, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::accept);
        return this;
    }

    public synchronized void stop() {
        try { front.close(); } catch (IOException ignored) { }
        synchronized (open) { for (Socket s : open) try { s.close(); } catch (IOException ignored) { } }
        http.stop(0);
        try { market.close(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        pool.shutdownNow();
    }

    /** The bound port (useful when started with port 0). */
    public int port() { return front.getLocalPort(); }

    /** The value for the app's "nordelia.host" setting. */
    public String host() { return "http://127.0.0.1:" + port(); }

    // ---------- test hooks ----------
    public void payDeposit(String orderNo) { api.payDeposit(orderNo); }

    public void failDeposit(String orderNo, String reason) { api.failDeposit(orderNo, reason); }

    public void finishWithdrawal(String orderNo, boolean paid) { api.finishWithdrawal(orderNo, paid); }

    public void setPrice(String symbol, double price) { market.setPrice(symbol, price); }

    public Api.Account account(String accountNumberOrEmail) { return api.account(accountNumberOrEmail); }

    /** An e-mail account registered earlier, as the register route makes it. */
    public Api.Account register(String email, String password) {
        synchronized (api) { Api.Account a = api.create(email, password, "email"); a.email = email; return a; }
    }

    // ---------- relay ----------
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                pool.execute(() -> relay(c));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket c) {
        open.add(c);
        try (c) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, n = 0; n < 4 && (b = in.read()) >= 0; ) {
                head.write(b);
                n = (b == '\r' || b == '\n') ? n + 1 : 0;
            }
            String h = head.toString(StandardCharsets.ISO_8859_1);
            boolean ws = h.toLowerCase(Locale.ROOT).contains("upgrade: websocket");
            if (ws && !market.accepts(h.split(" ").length > 1 ? h.split(" ")[1] : "")) {
                c.getOutputStream().write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket t = new Socket(InetAddress.getLoopbackAddress(), ws ? market.getPort() : http.getAddress().getPort())) {
                open.add(t);
                t.getOutputStream().write(head.toByteArray());
                pool.execute(() -> pipe(t, c));
                pipe(c, t);
            } finally {
                open.remove(c);
            }
        } catch (IOException ignored) {
            open.remove(c);
        }
    }

    private void pipe(Socket from, Socket to) {
        try { from.getInputStream().transferTo(to.getOutputStream()); } catch (IOException ignored) { }
        try { from.close(); to.close(); } catch (IOException ignored) { }
        open.remove(from);
        open.remove(to);
    }

    // ---------- HTTP ----------
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        byte[] body = x.getRequestBody().readAllBytes(), out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/upload/")) out = upload(path, x.getRequestHeaders().getFirst("Content-Type"), body);
            else if (path.equals("/api/service/upgrade")) out = api.maintenance().getBytes(StandardCharsets.UTF_8);
            else if (path.startsWith("/track")) out = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            else if (path.startsWith("/graph/")) out = FacebookGraph.me(x.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            else if (path.startsWith("/api/") || path.startsWith("/ou/")) out = api.call(path, new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            else if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (api) { f = api.files.get(path.replaceAll("^/files/|\\..*$", "")); }
                out = f == null ? PNG : f;
                type = "image/jpeg";
            } else if (path.startsWith("/icon/") || path.startsWith("/thumb/")) { out = PNG; type = "image/png"; }
            else {
                String title = path.startsWith("/pay/") ? "Payment for order " + path.substring(5) + ": waiting for payment" : "Nordelia " + path;
                out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = "{\"status\":\"1\",\"code\":\"1\",\"msg\":\"server error\"}".getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private byte[] upload(String path, String contentType, byte[] body) {
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (bm.find()) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(bm.group(1)))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String headers = part.substring(0, sep), value = part.substring(sep + 4).replaceFirst("\r\n$", "");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                if (headers.contains("filename=")) file = value.getBytes(StandardCharsets.ISO_8859_1);
                else fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return api.upload(path, fields, file).getBytes(StandardCharsets.UTF_8);
    }
}
