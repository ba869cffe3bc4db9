// Stand-in for the Cashfree payment SDK: error JSON helpers.
package com.cashfree.pg.core.api.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CFUtil {
    public static JSONObject getNoInternetJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", "FAILED").put("message", "No internet connection").put("code", "network_connection_error").put("type", "api_request_failed");
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static CFErrorResponse getResponseFromError(JSONObject json) {
        return new CFErrorResponse(json.optString("status", "FAILED"), json.optString("message"),
                json.optString("code"), json.optString("type"));
    }
}
