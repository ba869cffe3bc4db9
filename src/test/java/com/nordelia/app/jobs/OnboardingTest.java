/*
 * Checks a first start on a new device. It covers the demo account created from the device id, its
 * renewal after the server ends the session, the server-side default country and language, and the
 * two guide screens reached from the launcher. Tests run in name order because the stub server's
 * settings and the user singleton carry over between them. Each test that changes a server setting
 * restores it in a finally block.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.GuideActivity;
import com.nordelia.app.activity.main.GuideNActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.application.StartBeforeActivity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.Utils;
import com.nordelia.stub.Api;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A new device's start: the automatic demo account and the guide of a first run. Each test is a
 * new install (Robolectric clears the preferences); the app's user singleton is cleared too where
 * a test needs the start without a stored user. Variant A runs last: the A/B group stays in memory.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OnboardingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void a_demoAccountByDeviceIdThenReloginFromMain() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        UserEntity user = UserManager.getInstance().getUserEntity();
        assertTrue("a demo account", user.isSimulate());
        // The demo login uses the device id as the mobile, so the stored mobile must equal it.
        assertEquals("the device id is the account", Utils.getDeviceUuid(), user.getMobile());
        // The server record is looked up by the same id, and its userId must match the one the app
        // stored.
        Api.Account account = AppDriver.server.api.account(Utils.getDeviceUuid());
        assertEquals("simulation", account.source);
        assertEquals(String.valueOf(account.userId), user.getUserId());
        // The server knew no country: the IP check's (none: India) and the device language (English).
        assertEquals("IN", account.country);
        assertEquals("en", account.language);

        // The server ends the session: the main screen logs the demo account in again by device id.
        String old = user.getJavaToken();
        AppDriver.server.api.endSessions(account.userId);
        assertTrue("a new demo session", app.runUntil(() -> !old.equals(UserManager.getInstance().getUserEntity().getJavaToken()), 20000));
        // assertSame requires the new token to map to the very same account object, not to a
        // second demo account.
        assertSame("the server knows the new session", account,
                AppDriver.server.api.tokens.get(UserManager.getInstance().getUserEntity().getJavaToken()));
        assertTrue(UserManager.getInstance().getUserEntity().isSimulate());
        // The re-login must happen in place, with the same main activity still current.
        assertSame("still on the main screen", main, app.current());
    }

    @Test
    public void b_countryTheServerKnowsIsTaken() throws Exception {
        // Clears the user singleton, so the start has no stored user and must get an account from
        // the server.
        UserManager.sInstance = null;
        Api api = AppDriver.server.api;
        // These server defaults apply to an account with no known country, and the app must take
        // them over.
        api.defaultCountry = "BR";
        api.defaultLanguage = "pt";
        try {
            AppDriver app = new AppDriver();
            app.startToMain();
            assertEquals("BR", UserManager.getInstance().getUserEntity().getCountry());
            assertEquals("pt", UserManager.getInstance().getUserEntity().getLanguage());
            assertEquals("BR", api.account(Utils.getDeviceUuid()).country);
        } finally {
            // Restored even when an assertion fails, because the server is shared by the whole
            // class.
            api.defaultCountry = api.defaultLanguage = "";
        }
    }

    @Test
    public void c_guideWalksThroughADemoTradeToTheMainScreen() throws Exception {
        AppDriver app = new AppDriver();
        // Started the way a launcher would start it, with MAIN and LAUNCHER on the intent.
        app.launch(StartBeforeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartBeforeActivity.class));
        // Waits up to 30 seconds for the start sequence to reach GuideNActivity.
        assertTrue("the guide opens on a first run", app.runUntil(() -> app.find(GuideNActivity.class) != null, 30000));
        GuideNActivity guide = app.find(GuideNActivity.class);
        guide.findViewById(R.id.tv_next).performClick();
        // tv_next must reveal the rate panel before the trade button is tapped.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.linear_rate).getVisibility());
        guide.findViewById(R.id.tab_up).performClick();
        // The guided trade runs to its result with no further taps.
        assertTrue("the guided trade ends", app.runUntil(() -> guide.findViewById(R.id.iv_trade_result).getVisibility() == View.VISIBLE, 30000));
        AppDriver.show(guide);
        guide.findViewById(R.id.view_lottie_done).performClick();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.linear_result).getVisibility());
        guide.findViewById(R.id.tv_go_trade).performClick();
        assertTrue("the main screen opens", app.runUntil(() -> app.find(NewMainActivity.class) != null, 20000));
        assertTrue(guide.isFinishing());
        // The guide must pass isNeedShow=true to the main screen, because the false default would
        // fail this check.
        assertTrue(app.find(NewMainActivity.class).getIntent().getBooleanExtra("isNeedShow", false));
    }

    @Test
    public void d_variantAGetsTheOlderGuide() throws Exception {
        // The stub server answers with group A here and is reset to B in finally, since the
        // setting otherwise carries over.
        AppDriver.server.api.userType = "A";
        try {
            AppDriver app = new AppDriver();
            app.launch(StartBeforeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), StartBeforeActivity.class));
            assertTrue("the A guide opens", app.runUntil(() -> app.find(GuideActivity.class) != null, 30000));
            GuideActivity guide = app.find(GuideActivity.class);
            AppDriver.show(guide);
            // Skipping the A guide must still lead to the main screen with a user set.
            guide.findViewById(R.id.tv_skip).performClick();
            assertTrue("the main screen opens", app.runUntil(() -> app.find(NewMainActivity.class) != null, 20000));
            assertNotNull(UserManager.getInstance().getUserEntity());
        } finally {
            AppDriver.server.api.userType = "B";
        }
    }
}
