/*
 * Logs in a real India account, opens the profile's account screen and confirms deletion. It then
 * checks that the server's deleteApplied rises above zero and drops back to zero once the main
 * screen's AccountRefusedDialog is cancelled. The server's account object is polled directly, so
 * each wait ends as soon as the app's request has been handled.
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
import com.nordelia.app.activity.account.AccountActivity;
import com.nordelia.app.view.dialog.AccountRefusedDialog;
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

/** Account deletion: requested from the account screen; the main screen shows the pending request, which the user cancels. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void deleteTheAccountThenCancelTheRequestFromTheMainScreen() throws Exception {
        AppDriver app = new AppDriver();
        String email = loginReal(app, "IN");
        // openProfile, from AccountSteps, returns the profile screen.
        openProfile(app).findViewById(R.id.cl_account).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof AccountActivity, 10000));
        app.current().findViewById(R.id.tv_delete_account).performClick();
        // Taken with no wait: the confirmation dialog must be the latest one right after the
        // click.
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.tv_complete_now).performClick();
        Api.Account account = AppDriver.server.account(email);
        // Read from the server record looked up by the logged-in e-mail.
        assertTrue("the server holds the request", app.runUntil(() -> account.deleteApplied > 0, 10000));
        assertTrue("the main screen comes back", app.runUntil(() -> app.current() instanceof NewMainActivity, 10000));
        // The pending request shows as an AccountRefusedDialog over the main screen.
        assertTrue("it shows the pending request", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AccountRefusedDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog refused = ShadowDialog.getLatestDialog();
        refused.findViewById(R.id.tv_cancel).performClick();
        // The cancel must both clear the request on the server and close the dialog.
        assertTrue("the request is cancelled", app.runUntil(() -> account.deleteApplied == 0 && !refused.isShowing(), 10000));
        // The user stays logged in after the cancel.
        assertTrue(UserManager.getInstance().isLogin());
    }
}
