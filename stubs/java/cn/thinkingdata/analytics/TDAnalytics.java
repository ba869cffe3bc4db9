// Stand-in for ThinkingData analytics SDK: records events and properties in memory, uploads nothing.
package cn.thinkingdata.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TDAnalytics {
    public static final int APP_START = 1;

    public interface TDAutoTrackEventHandler {
        JSONObject getAutoTrackEventProperties(int eventType, JSONObject properties);
    }

    public interface TDSendDataErrorCallback {
        void onSDKErrorCallback(int code, String msg, String ext);
    }

    private static final int MAX_QUEUE = 500;
    private static TDConfig config;
    private static String distinctId;
    private static String accountId;
    private static JSONObject superProperties = new JSONObject();
    private static final JSONObject userProperties = new JSONObject();
    private static final List<JSONObject> queue = new ArrayList<>();

    public static synchronized void init(TDConfig tdConfig) {
        config = tdConfig;
    }

    public static synchronized void enableAutoTrack(int types, TDAutoTrackEventHandler handler) {
        if ((types & APP_START) != 0) {
            JSONObject props = handler != null ? handler.getAutoTrackEventProperties(APP_START, new JSONObject()) : null;
            record("ta_app_start", props);
        }
    }

    /**
     * Ignores the callback in this stub, while the SDK calls it when sending data fails.
     */
    public static void registerErrorCallback(TDSendDataErrorCallback callback) {
    }

    public static synchronized void setDistinctId(String id) {
        distinctId = id;
    }

    /**
     * Does nothing in this stub; the SDK turns on fragment page-view tracking.
     */
    public static void trackFragmentAppViewScreen() {
    }

    public static synchronized void login(String id) {
        accountId = id;
    }

    public static synchronized void logout() {
        accountId = null;
    }

    public static synchronized void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties, true);
    }

    public static synchronized void userSet(JSONObject properties) {
        merge(userProperties, properties, true);
    }

    public static synchronized void userSetOnce(JSONObject properties) {
        merge(userProperties, properties, false);
    }

    public static void track(String eventName) {
        record(eventName, null);
    }

    private static synchronized void record(String eventName, JSONObject properties) {
        if (config == null) return;
        JSONObject event = new JSONObject();
        try {
            JSONObject props = new JSONObject();
            merge(props, superProperties, true);
            merge(props, properties, true);
            event.put("#event_name", eventName).put("#distinct_id", distinctId)
                    .put("#account_id", accountId).put("#time", System.currentTimeMillis()).put("properties", props);
        } catch (JSONException ignored) {
        }
        if (queue.size() >= MAX_QUEUE) queue.remove(0);
        queue.add(event);
    }

    /** The stand-in has no receiver to send to: pending events are dropped. */
    public static synchronized void flush() {
        queue.clear();
    }

    private static void merge(JSONObject into, JSONObject from, boolean overwrite) {
        if (from == null) return;
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!overwrite && into.has(key)) continue;
            try {
                into.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
