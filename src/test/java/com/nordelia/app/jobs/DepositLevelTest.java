/*
 * Checks that the statuses page of the Me tab shows the deposit level that the server reports for
 * an account's paid deposits. The test logs in a real IN account, then creates and pays a 1000
 * deposit through the API with payDeposit, without touching the deposit screens. It then opens
 * DepositPageUserLeverActivity from the Me tab and waits for the basic level's label, then looks
 * for a text containing "9000".
 */
package com.nordelia.app.jobs;

import static com.nordelia.app.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositPageUserLeverActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deposit level: the Me tab's statuses entry shows the level the server gives for the account's paid deposits. */
@RunWith(RobolectricTestRunner.class)
public class DepositLevelTest {

    /**
     * Brings the stub server up once, before the test runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void statusesShowTheLevelOfThePaidDeposits() throws Exception {
        AppDriver app = new AppDriver();
        loginReal(app, "IN");
        // The deposit is made and paid before the Me tab is opened, so the page loads a level that
        // already counts it.
        payDeposit("1000");
        NewMainActivity main = (NewMainActivity) app.current();
        main.findViewById(R.id.rb_me).performClick();
        // Runs the app for half a second after switching tabs, so the statuses entry is shown
        // before it is tapped.
        app.runUntil(() -> false, 500);
        main.findViewById(R.id.layout_statuses).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof DepositPageUserLeverActivity, 10000));
        DepositPageUserLeverActivity level = (DepositPageUserLeverActivity) app.current();
        String basic = level.getString(R.string.tv_basic);
        // text comes from the static import of AccountSteps and reads the view's current text.
        assertTrue("level 1 shows", app.runUntil(() -> basic.equals(text(level, R.id.tv_current_level)), 10000));
        // Every text on the page is passed as the failure message, so a failed check shows what
        // the page held.
        assertTrue(AppDriver.texts(level.getWindow().getDecorView()).toString(),
                AppDriver.texts(level.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("9000")));
    }

    /** A deposit order of the logged-in account, paid by the server. */
    static void payDeposit(String amount) throws Exception {
        // Reads the token of the logged-in user, so payDeposit works only after a log-in.
        String token = UserManager.getInstance().getUserEntity().getJavaToken();
        AppDriver.post(NetworkAPIConstant.getInstance().createOrderApi, "{\"token\":\"" + token + "\",\"amount\":\"" + amount + "\",\"channelCode\":\"UPI\"}");
        // reduce((a, b) -> b) keeps the last key, which is the order just created as long as the
        // map iterates in insertion order.
        AppDriver.server.payDeposit(AppDriver.server.api.orders.keySet().stream().reduce((a, b) -> b).get());
    }
}
