/*
 * Checks that the custom tab's recharge-agency button leads to the agent list filled from the
 * server. The click is replayed by calling ChromeActionReceive.onReceive with the clicked view's
 * id. The list screen is then polled until its RecyclerView shows the server's single agent.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.RechargeAgencyListActivity;
import com.nordelia.app.activity.receiver.ChromeActionReceive;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Recharge agents: the custom tab's "recharge agency" button sends the intent ChromeActionReceive
 * handles (the tab itself needs Chrome, which the host lacks), and the list comes from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeAgencyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void customTabAgencyButtonOpensTheServersAgentList() throws Exception {
        AppDriver app = new AppDriver();
        app.startToMain();
        // Android runs the receiver the tab's PendingIntent names (BrowserOpenUtils.createPendingIntent) with the clicked view's id.
        new ChromeActionReceive().onReceive(RuntimeEnvironment.getApplication(), new Intent(RuntimeEnvironment.getApplication(), ChromeActionReceive.class)
                .putExtra("android.support.customtabs.extra.EXTRA_REMOTEVIEWS_CLICKED_ID", R.id.linear_recharge_agency));
        // The list screen opens asynchronously after onReceive returns, so the current screen is
        // polled.
        assertTrue("the agent list opens", app.runUntil(() -> app.current() instanceof RechargeAgencyListActivity, 10000));
        Activity agents = app.current();
        RecyclerView list = agents.findViewById(R.id.recycler_view);
        // The rows arrive after the screen opens. The wait needs exactly one child row and the
        // agent's name among the window's texts, within 20 s.
        assertTrue("it shows the server's agent", app.runUntil(() -> list.getChildCount() == 1
                && AppDriver.texts(agents.getWindow().getDecorView()).contains("Agent Asha"), 20000));
    }
}
