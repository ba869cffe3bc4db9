package com.nordelia.app.jobs;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.buriedDB.manage.DatabaseManage;
import com.nordelia.app.activity.main.NewMainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Analytics: the start's online event goes straight up; a tap's event goes into the app's own store, up in a batch, and out of the store. */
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
        assertTrue("the start's online event reaches the server", app.runUntil(() -> received("AppStart") > 0, 15000));

        // A demo user taps the real-account tab: the event is kept in the store, then sent in a batch.
        main.findViewById(R.id.tab_left).performClick();
        assertTrue("the tap's event reaches the server", app.runUntil(() -> received("toLogin") > 0, 20000));
        assertTrue("the uploaded rows leave the store", app.runUntil(() -> !stored().contains("toLogin"), 10000));
    }

    private static int received(String element) {
        synchronized (AppDriver.server.api) {
            int n = 0;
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
            for (int i = 0; rows != null && i < rows.length(); i++) out.add(new JSONObject(rows.getString(i)).optString("element"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return out;
    }
}
