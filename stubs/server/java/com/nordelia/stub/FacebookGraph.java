// Stand-in for Facebook's Graph API ("/me"), the one Facebook call the app makes after a Facebook sign-in.
package com.nordelia.stub;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Facebook users signed in on this device, by access token, and their "/me" profile. The SDK
 * calls https://graph.facebook.com; install() sends those requests, in the app's JVM, to the
 * stand-in server's /graph path (nothing else reaches the internet here: other https hosts fail).
 */
public final class FacebookGraph {
    public static final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private static boolean installed;

    private FacebookGraph() {
    }

    public static synchronized void install(StubServer server) {
        if (installed) return;
        installed = true;
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                if (!u.getHost().startsWith("graph.")) throw new IOException("no internet here: " + u.getHost());
                return new Conn(u, (HttpURLConnection) new URL(server.host() + "/graph" + u.getFile()).openConnection());
            }
        });
    }

    /** The Facebook user id a token was given to, or null. */
    static String userId(String token) {
        Map<String, Object> user = users.get(token);
        return user == null ? null : (String) user.get("id");
    }

    /** The Graph answer to GET /me?access_token=..., or Graph's error for an unknown token. */
    static String me(String rawQuery) {
        String token = "";
        for (String kv : rawQuery == null ? new String[0] : rawQuery.split("&"))
            if (kv.startsWith("access_token=")) token = URLDecoder.decode(kv.substring(13), StandardCharsets.UTF_8);
        // Only access_token is read from the query, so a fields parameter is ignored and the whole
        // stored profile map comes back, whereas Graph's /me returns just the fields asked for, id
        // and name by default.
        Map<String, Object> user = users.get(token);
        return new Gson().toJson(user != null ? user : Api.m("error", Api.m("message", "Invalid OAuth access token.", "type", "OAuthException", "code", 190)));
    }

    /** The JDK's HttpURLConnection, unlike Android's, won't read a GET set to stream a body, which the SDK sets on every request. */
    static final class Conn extends HttpURLConnection {
        /**
         * Setters not overridden here, such as setFixedLengthStreamingMode, setUseCaches or
         * setInstanceFollowRedirects, change only this wrapper's own fields and never reach c,
         * unlike a plain HttpURLConnection, where they shape the request.
         */
        private final HttpURLConnection c;

        Conn(URL u, HttpURLConnection c) {
            super(u);
            this.c = c;
        }

        @Override public void setChunkedStreamingMode(int n) { }
        @Override public void setRequestMethod(String m) throws ProtocolException { c.setRequestMethod(m); }
        @Override public String getRequestMethod() { return c.getRequestMethod(); }
        @Override public void setRequestProperty(String k, String v) { c.setRequestProperty(k, v); }
        @Override public void addRequestProperty(String k, String v) { c.addRequestProperty(k, v); }
        @Override public String getRequestProperty(String k) { return c.getRequestProperty(k); }
        @Override public void setDoOutput(boolean b) { c.setDoOutput(b); }
        @Override public void setConnectTimeout(int t) { c.setConnectTimeout(t); }
        @Override public void setReadTimeout(int t) { c.setReadTimeout(t); }
        @Override public void connect() throws IOException { c.connect(); }
        @Override public void disconnect() { c.disconnect(); }
        @Override public boolean usingProxy() { return false; }
        @Override public OutputStream getOutputStream() throws IOException { return c.getOutputStream(); }
        @Override public InputStream getInputStream() throws IOException { return c.getInputStream(); }
        @Override public InputStream getErrorStream() { return c.getErrorStream(); }
        @Override public int getResponseCode() throws IOException { return c.getResponseCode(); }
        @Override public String getHeaderField(String k) { return c.getHeaderField(k); }
        @Override public Map<String, List<String>> getHeaderFields() { return c.getHeaderFields(); }
        @Override public String getContentType() { return c.getContentType(); }
    }
}
