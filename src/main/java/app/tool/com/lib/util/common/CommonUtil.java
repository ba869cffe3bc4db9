/*
 * Static string helpers that treat null and blank input differently, plus one global double-tap
 * guard shared by all callers.
 */
package app.tool.com.lib.util.common;

public class CommonUtil {
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Starts at 0, so the first isFastClick call is always accepted.
     */
    private static long lastClickTime;

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty: "  " gives true.
        return s == null || s.trim().length() == 0;
    }

    public static String defaultIfEmpty(String s, String defaultValue) {
        return isEmpty(s) ? defaultValue : s;
    }

    public static String getStringOrDefault(String s, String defaultValue) {
        // Only null gets the default; "" is returned unchanged, unlike defaultIfEmpty.
        return s == null ? defaultValue : s;
    }

    public static String toSafeString(String s) {
        return s == null ? "" : s;
    }

    /**
     * True when called again within 500 ms of the last accepted click.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime: calls at 0, 300 and 600 ms give false, true,
        // false.
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
