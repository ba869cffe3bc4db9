/*
 * Checks the app's trading socket against the stub market. It looks for one socket keyed to the
 * demo user and for heartbeats reaching the server, then for a reopened socket after the server
 * drops them all. It then logs in a registered user through the login screen and watches the
 * socket key change as the tabs switch between real and demo. Last, a pushed ANOTHER_LOGIN message
 * must log the device out.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.user.UserManager;
import com.nordelia.stub.Api;
import com.nordelia.stub.Market;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trading WebSocket: connect, heartbeat, reconnect after the server drops it, account switch, log-out on another login. */
@RunWith(RobolectricTestRunner.class)
public class TradingSocketTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void tradingSocketConnectsBeatsReconnectsSwitchesAndLogsOutOnInvalidToken() throws Exception {
        Market market = AppDriver.server.market;
        Api.Account user = AppDriver.server.register("socket.user@example.com", "secret123");
        AppDriver app = new AppDriver();
        app.startToMain();
        String demo = UserManager.getInstance().getUserEntity().getUserId();
        // Socket keys take the form userId:flag, so the demo socket is the only one and its key
        // starts with the demo user id and a colon.
        assertTrue("the socket opens for the demo account: " + market.sockets(), app.runUntil(() -> market.sockets().size() == 1 && market.sockets().get(0).startsWith(demo + ":"), 20000));
        // This baseline is read first, so any increase proves a heartbeat arrived after
        // connecting.
        int beats = market.heartbeats;
        assertTrue("heartbeats reach the server", app.runUntil(() -> market.heartbeats > beats, 15000));

        // More opens than before, with exactly one live socket, shows a reconnect that did not
        // leave a duplicate behind.
        int opens = market.opens;
        market.dropSockets();
        assertTrue("the app opens a new socket after the server drops it",
                app.runUntil(() -> market.opens > opens && market.sockets().size() == 1, 20000));

        // The email goes in the login_account extra and only the password is typed.
        LoginNewActivity login = app.launch(LoginNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class).putExtra("login_account", user.email));
        ((EditText) login.findViewById(R.id.view_pwd_input)).setText("secret123");
        login.findViewById(R.id.view_login_submit).performClick();
        assertTrue("logged in", app.runUntil(() -> UserManager.getInstance().isLogin() && login.isFinishing(), 20000));
        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.tab_left).performClick();
        // After tab_left the key for this user ends in ":0", and after tab_right in ":1".
        assertTrue("the socket trades the real account: " + market.sockets(),
                app.runUntil(() -> market.sockets().contains(user.userId + ":0"), 15000));
        main.findViewById(R.id.tab_right).performClick();
        assertTrue("and the demo account again: " + market.sockets(),
                app.runUntil(() -> market.sockets().contains(user.userId + ":1"), 15000));

        // The push carries no body. Only the ANOTHER_LOGIN type is sent to this user.
        market.push(user.userId, "ANOTHER_LOGIN", null);
        assertTrue("another login logs this device out", app.runUntil(() -> !UserManager.getInstance().isLogin(), 15000));
    }
}
