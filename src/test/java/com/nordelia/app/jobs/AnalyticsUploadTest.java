package com.nordelia.app.jobs;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.buriedDB.manage.DatabaseManage;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.view.viewtree.iface.TreeDBQueryListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Analytics: the start's online event goes straight up; a tap's event goes into the app's own store, up in a batch, and out of the store;
 *  view-tree records, once the server turns them on, go up in batches and out of their store. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void eventsReachServerAndLeaveTheStore() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        // AppStart must arrive on its own, before any tap.
        assertTrue("the start's online event reaches the server", app.runUntil(() -> received("AppStart") > 0, 15000));

        // A demo user taps the real-account tab: the event is kept in the store, then sent in a batch.
        main.findViewById(R.id.tab_left).performClick();
        assertTrue("the tap's event reaches the server", app.runUntil(() -> received("toLogin") > 0, 20000));
        // The store is checked only after the server has the event, so a missing row means
        // uploaded and removed, not never written.
        assertTrue("the uploaded rows leave the store", app.runUntil(() -> !stored().contains("toLogin"), 10000));
    }

    @Test
    public void viewTreeRecordsReachServerWhenItTurnsThemOnAndLeaveTheStore() throws Exception {
        // Set before the driver starts the app, so the app sees it from its start. The server is
        // shared, so the setting stays on for later tests in this JVM.
        AppDriver.server.api.sysConfig.put("buriedUpload_2", "1");
        AppDriver app = new AppDriver();
        app.startToMain();
        // A batch counts once any of its records carries "n":"NewMainActivity".
        assertTrue("the main screen's view tree reaches the server", app.runUntil(() -> treeBatch("NewMainActivity") != null, 20000));
        // The row ids this batch sent, which the store must then drop.
        JsonArray acked = treeBatch("NewMainActivity").getAsJsonArray("rowIds");
        assertTrue("the acknowledged rows leave the tree store", app.runUntil(() -> {
            List<Long> left = treeRows();
            // Keeps waiting while any acknowledged id is still in the store.
            for (JsonElement id : acked) if (left.contains(id.getAsLong())) return false;
            return true;
        }, 10000));
    }

    private static JsonObject treeBatch(String page) {
        synchronized (AppDriver.server.api) {
            for (JsonObject b : AppDriver.server.api.treeBatches) {
                // The records field may come as a JSON string or as nested JSON; either way it is
                // searched as text.
                String records = b.get("v").isJsonPrimitive() ? b.get("v").getAsString() : b.get("v").toString();
                if (records.contains("\"n\":\"" + page + "\"")) return b;
            }
            return null;
        }
    }

    /** The row ids of the first rows in the app's tree store. */
    private static List<Long> treeRows() {
        List<Long> out = new ArrayList<>();
        try {
            // Private method reached by reflection. The listener adds the row ids it is given to
            // out, and a failed query adds nothing.
            Method query = DatabaseManage.class.getDeclaredMethod("queryTreeInfoData", TreeDBQueryListener.class);
            query.setAccessible(true);
            query.invoke(DatabaseManage.getInstance(), new TreeDBQueryListener() {
                @Override
                public void queryDBCallBack(List<String> rows, List<Long> rowIds, String session, String range) { out.addAll(rowIds); }

                @Override
                public void queryDBFail() { }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out;
    }

    private static int received(String element) {
        synchronized (AppDriver.server.api) {
            int n = 0;
            // Events without an element field are skipped.
            for (JsonObject e : AppDriver.server.api.events) if (e.has("element") && element.equals(e.get("element").getAsString())) n++;
            return n;
        }
    }

    private static List<String> stored() {
        List<String> out = new ArrayList<>();
        try {
            Method query = DatabaseManage.class.getDeclaredMethod("query");
            query.setAccessible(true);
            JSONArray rows = (JSONArray) query.invoke(DatabaseManage.getInstance());
            // Each row is a JSON string, and a row without element adds an empty string; a null
            // result gives an empty list.
            for (int i = 0; rows != null && i < rows.length(); i++) out.add(new JSONObject(rows.getString(i)).optString("element"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out;
    }
}
