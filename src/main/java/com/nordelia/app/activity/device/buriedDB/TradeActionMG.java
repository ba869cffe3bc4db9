/*
 * Turns the view-tree stream from ActionUploadController into rows for TradeBuriedPointMain, and
 * posts stored batches to the server. Every save runs on one background thread in call order, so
 * the per-page cache of last trees is only touched by that thread. VChangedTools.isTreeRecord
 * gates all storing: when it is false nothing is queued. initTreeDataUpload must run to register
 * this listener; before that no records arrive.
 */
package com.nordelia.app.activity.device.buriedDB;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.http.data.net.NetService;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.view.viewtree.actionCollect.DifferJsonCompare;
import com.nordelia.app.view.viewtree.actionCollect.VChangedTools;
import com.nordelia.app.view.viewtree.upload.ActionTreeConstant;
import com.nordelia.app.view.viewtree.upload.ActionTreeRData;
import com.nordelia.app.view.viewtree.upload.ActionUploadController;
import com.nordelia.app.view.viewtree.upload.ViewTDataUploadListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * View-tree recording: receives what ActionUploadController forwards and stores it in the local
 * tree table (a first tree of a page in full, later ones as JSON patches against it), and uploads
 * stored batches over HTTP when the tree socket is down. Payloads travel as gzip + Base64.
 */
public class TradeActionMG implements ViewTDataUploadListener {
    /**
     * volatile keeps the double-checked getInstance from handing out a partly built object to
     * another thread.
     */
    private static volatile TradeActionMG instance;

    /**
     * One thread means stored records keep their submit order and lastTrees needs no locking.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Parses tree text into Jackson JsonNode, the form the differ compares.
     */
    private final ObjectMapper mapper = new ObjectMapper();
    private final DifferJsonCompare differ = new DifferJsonCompare();
    /**
     * Maps page name to the last tree seen for it. The HashMap is unsynchronised and touched only
     * inside executor tasks; no entry is removed in this class.
     */
    private final Map<String, ActionTreeRData> lastTrees = new HashMap<>();

    public static TradeActionMG getInstance() {
        if (instance == null) {
            synchronized (TradeActionMG.class) {
                // The second check stops two threads that both saw null from each building an
                // instance.
                if (instance == null) {
                    instance = new TradeActionMG();
                }
            }
        }
        return instance;
    }

    /**
     * Starts receiving view-tree records.
     */
    public void initTreeDataUpload() {
        ActionUploadController.getInstance().setViewTreeDataUploadListener(this);
    }

    /**
     * Null returns null and any failure is logged and returns null. NO_WRAP gives single-line
     * Base64 that can sit inside a JSON string; for any non-null s,
     * decompressFromBase64(compressGzipToBase64(s)) gives back s.
     */
    public String compressGzipToBase64(String text) {
        if (text == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        }
    }

    /**
     * Null or empty input is returned unchanged. DEFAULT decoding accepts single-line or wrapped
     * Base64; input that is not Base64 or not gzip is logged and returns null.
     */
    public String decompressFromBase64(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4096-byte chunks until read returns -1 at the end of the gzip stream.
            while ((read = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.logException(e);
            return null;
        }
    }

    /**
     * Posts one compressed batch; on a "0" reply the callback gets the list of acknowledged row
     * ids, otherwise onFailed.
     */
    public void synBuriedTreeList(String buriedData, List<Long> rowIds, final OnCallback callback) {
        // The body is built before anything is queued; a JSON failure calls onFailed right away
        // and sends no request.
        final String body;
        try {
            JSONObject json = new JSONObject();
            json.put("data", buriedData);
            json.put("rowIds", new JSONArray(rowIds));
            body = json.toString();
        } catch (Exception e) {
            callback.onFailed(e);
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, NetworkAPIConstant.getTreeUploadUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject reply = new JSONObject(response);
                            // status is compared as a string, so a missing status reads as "" and
                            // fails, passing msg (or "" when msg is absent).
                            if (!"0".equals(reply.optString("status"))) {
                                callback.onFailed(reply.optString("msg"));
                                return;
                            }
                            List<Long> acked = new ArrayList<>();
                            JSONArray ids = reply.optJSONArray("data");
                            // A reply with no data array still succeeds, with an empty list.
                            for (int i = 0; ids != null && i < ids.length(); i++) {
                                acked.add(ids.getLong(i));
                            }
                            callback.onSuccess(acked);
                        } catch (Exception e) {
                            callback.onFailed(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed(error);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body.getBytes(StandardCharsets.UTF_8);
            }
        };
        // Without a request queue nothing is sent and the callback fails with "net not work".
        if (NetService.getRequestQueue() != null) {
            NetService.getRequestQueue().add(request);
        } else {
            callback.onFailed("net not work");
        }
    }

    /**
     * The gate is checked on the calling thread when save is called; the session id is read later,
     * on the executor thread, when the task runs.
     */
    private void save(final String record) {
        if (!VChangedTools.getInstance().isTreeRecord() || TextUtils.isEmpty(record)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                TradeBuriedPointMain.getInstance().saveTree(BaseBuried.getInstance().getSessionId(), record);
            }
        });
    }

    @Override
    public void updateSessionInfo(String sessionData) {
        save(sessionData);
    }

    /**
     * type is ignored; every record is stored the same way as the others.
     */
    @Override
    public void updateTDInfo(String data, int type) {
        save(data);
    }

    @Override
    public void sendExceptionInfo(Exception e) {
        // Exceptions are not stored in the tree table; they go to BaseBuried as a "view_tree"
        // exception holding the full stack trace text.
        BaseBuried.getInstance().uploadException("view_tree", Log.getStackTraceString(e));
    }

    @Override
    public void sendTouchEventInfoData(String touchActionInfoData) {
        save(touchActionInfoData);
    }

    /**
     * The first tree of a page is stored whole (and kept in the tree cache); later ones only as a
     * patch against the previous tree, unless the patch repeats the last one stored.
     */
    @Override
    public void sendTreeInfoAndCheckDiffer(boolean isChildThread, final boolean isForceUpdate, final JSONObject treeData,
                                           final String pageName, final String parentPageName) {
        // Nothing is queued while recording is off or the tree is null.
        if (!VChangedTools.getInstance().isTreeRecord() || treeData == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null page name becomes the key "null", so all unnamed pages share one
                    // cache entry.
                    String key = String.valueOf(pageName);
                    // Serialized inside the task, so changes made to treeData after the call but
                    // before the task runs are included.
                    String treeText = treeData.toString();
                    JsonNode tree = mapper.readTree(treeText);
                    JSONObject record = new JSONObject();
                    record.put(ActionTreeConstant.EVENT_PAGE_NAME, pageName);
                    record.put(ActionTreeConstant.EVENT_PAGE_PARENT_NAME, parentPageName);
                    record.put(ActionTreeConstant.EVENT_TIME, System.currentTimeMillis());
                    ActionTreeRData last = lastTrees.get(key);
                    if (last == null) {
                        last = new ActionTreeRData();
                        // The key's hashCode is stored once as the tree's id and reused for every
                        // later diff of that page.
                        last.updateData(key.hashCode(), tree);
                        lastTrees.put(key, last);
                        record.put(ActionTreeConstant.EVENT_TYPE, ActionTreeConstant.TYPE_TREE_VALUE);
                        record.put(ActionTreeConstant.TREE_DATA_VALUE, treeData);
                        // Only the first tree of a page is also written to the cache table, keyed
                        // by page name.
                        TradeBuriedPointMain.getInstance().saveCacheTree(treeText, key);
                    } else {
                        Object patch = differ.generateDiff(isForceUpdate, last.getJsonObject(), last.getHashCode(), tree);
                        // The baseline moves to the new tree before the skip check, so even a
                        // skipped patch changes what the next diff compares against.
                        last.updateData(last.getHashCode(), tree);
                        // A null or Integer result from the differ stores nothing for this call.
                        if (patch == null || patch instanceof Integer) {
                            return;
                        }
                        record.put(ActionTreeConstant.EVENT_TYPE, ActionTreeConstant.TYPE_PATCH_VALUE);
                        record.put(ActionTreeConstant.TREE_DATA_VALUE, patch);
                    }
                    // Full trees and patches alike are stored with the page, parent page, time,
                    // type and data, under the current session id.
                    TradeBuriedPointMain.getInstance().saveTree(BaseBuried.getInstance().getSessionId(), record.toString());
                } catch (Exception e) {
                    // Any failure while parsing, diffing or building the record is forwarded, and
                    // nothing is stored for that call.
                    ActionUploadController.getInstance().sendTException(e);
                }
            }
        });
    }
}
