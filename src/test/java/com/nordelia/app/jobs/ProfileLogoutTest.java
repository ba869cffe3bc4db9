/*
 * Logs an India account in and opens its profile through AccountSteps.openProfile. It checks that
 * the account's user id is on screen, then logs out. The profile's result is handed back to the
 * main screen by hand before the session's end is checked.
 */
package com.nordelia.app.jobs;

import static com.nordelia.app.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.account.UserInfoActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.CustomLoadingBtnView;
import com.nordelia.stub.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Profile and log-out: the Me header opens the profile, which shows the account; log-out ends the session. */
@RunWith(RobolectricTestRunner.class)
public class ProfileLogoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void profileShowsTheAccountAndLogOutEndsTheSession() throws Exception {
        AppDriver app = new AppDriver();
        String email = loginReal(app, "IN");
        NewMainActivity main = app.find(NewMainActivity.class);
        UserInfoActivity info = openProfile(app);
        Api.Account account = AppDriver.server.account(email);
        // texts gathers the strings shown in the window. The id may follow a label in the same
        // text, so any string ending in the id passes, and a failure message lists every string
        // found.
        assertTrue(AppDriver.texts(info.getWindow().getDecorView()).toString(),
                AppDriver.texts(info.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith("" + account.userId)));

        info.findViewById(R.id.tv_log_out).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnOk).performClick();
        // Confirming the log-out finishes the profile. Its result code and data are read below.
        assertTrue(info.isFinishing());
        // Robolectric does not deliver the finished profile's result to main on its own, so the
        // test hands it over here. The log-out is checked only once main has it.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(started, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue("logged out", app.runUntil(() -> !UserManager.getInstance().isLogin(), 10000));
    }
}
