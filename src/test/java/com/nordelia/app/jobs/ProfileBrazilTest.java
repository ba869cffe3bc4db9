/*
 * Drives a logged-in Brazil account from the main screen's Me tab into the Brazil profile, then
 * out through log-out. It checks what the profile shows against the account the server holds.
 * Every wait goes through app.runUntil, which returns whether its condition came true within the
 * given milliseconds. The log-out is checked only after the profile's result has been handed back
 * to the main screen.
 */
package com.nordelia.app.jobs;

import static com.nordelia.app.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.transaction.kyc.ProfileBrazilSettingActivity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.stub.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Profile of a Brazil account: the Me header opens the Brazil profile with the account and its deposit level; log-out ends the session. */
@RunWith(RobolectricTestRunner.class)
public class ProfileBrazilTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void brazilProfileShowsTheAccountAndLevelAndLogsOut() throws Exception {
        AppDriver app = new AppDriver();
        // loginReal returns the e-mail it logged in with. The server's record for that e-mail
        // supplies the expected user id.
        Api.Account account = AppDriver.server.account(loginReal(app, "BR"));
        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        // A condition that is never true makes this a plain 500 ms run, so the Me tab can settle
        // before its header is tapped.
        app.runUntil(() -> false, 500);
        main.findViewById(R.id.layout_user_parent).performClick();
        assertTrue("the Brazil profile opens", app.runUntil(() -> app.current() instanceof ProfileBrazilSettingActivity, 10000));
        ProfileBrazilSettingActivity profile = (ProfileBrazilSettingActivity) app.current();
        // The id field must read the user id after one leading space, e.g. " 1234" for id 1234.
        assertEquals(" " + account.userId, text(profile, R.id.tv_user_id));
        // The account was just made, so its registration date must be today in the app's own
        // day-month-year format.
        assertEquals("registered today", TimeUtil.formatDayMonthYearUs(System.currentTimeMillis()), text(profile, R.id.tv_register_data));
        String level = profile.getString(R.string.tv_new_low);
        // The level can arrive after the screen opens, so the text is polled until it equals the
        // tv_new_low string rather than read once.
        assertTrue("the level from the server", app.runUntil(() -> level.equals(text(profile, R.id.tv_level_value)), 10000));

        profile.findViewById(R.id.tv_log_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(profile.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself. So the intent
        // main started for a result is taken, and the profile's result code and data are delivered
        // to main by hand.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(started, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        // The session is expected to end only after main has received that result.
        assertTrue("logged out", app.runUntil(() -> !UserManager.getInstance().isLogin(), 10000));
    }
}
