/*
 * Checks a pending withdrawal end to end. After a funded log-in, withdrawals are submitted
 * straight to the stub server with WithdrawTest.submit, and opening the withdraw screen must then
 * lead to the progress screen. The first is cancelled through the confirm dialog, and the server
 * must mark it and restore the balance. The second is finished on the server, and the open
 * progress screen must show success. Everything rests on shared static state: AppDriver.server
 * with its orders map, and the UserManager user that loginWithBalance sets.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.otp.OTPChangeEmailActivity;
import com.nordelia.app.activity.otp.OTPChangePhoneActivity;
import com.nordelia.app.activity.otp.OTPCodeEmailActivity;
import com.nordelia.app.activity.otp.OTPCodePhoneActivity;
import com.nordelia.app.activity.withdrawal.WithDrawBrazilActivity;
import com.nordelia.app.activity.withdrawal.WithDrawProcessActivity;
import com.nordelia.app.activity.withdrawal.WithDrawTypeActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawChannelForIndiaActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawEditIfscActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawIndiaActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawSelectReceiverBankActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.CustomEditInputView;
import com.nordelia.app.view.dialog.DialogCancelWithdrawConfirm;
import com.nordelia.app.view.IfscEditInputView;
import com.nordelia.stub.Api;
import com.nordelia.stub.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A pending withdrawal: its progress screen, cancelling it, and the WITHDRAWAL_RESULT push. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTrackTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void trackAndCancelWithdrawal() throws Exception {
        AppDriver app = new AppDriver();
        Api.Account account = WithdrawTest.loginWithBalance(app, 1000);
        // Exactly one NewMainActivity must exist after the log-in, so a second main screen stacked
        // by the log-in fails here.
        assertEquals("one main screen after the log-in", 1, app.screens.stream().filter(s -> s instanceof NewMainActivity).count());
        // Every market socket entry must start with the logged-in account's userId and a colon;
        // the message prints the list so a failure shows which entries differ.
        assertTrue("the socket trades for the real user at once: " + AppDriver.server.market.sockets(), app.runUntil(() -> !AppDriver.server.market.sockets().isEmpty()
                && AppDriver.server.market.sockets().stream().allMatch(s -> s.startsWith(account.userId + ":")), 5000));
        String first = WithdrawTest.submit(300);
        WithdrawTest.openWithdraw(app);
        assertTrue("a pending withdrawal opens its progress", app.runUntil(() -> app.current() instanceof WithDrawProcessActivity, 10000));
        WithDrawProcessActivity process = (WithDrawProcessActivity) app.current();
        // The expected text is read from the app's string resource, so the check follows whatever
        // the resource holds.
        String requested = process.getString(R.string.tv_state_requested);
        assertTrue("it shows as requested", app.runUntil(() -> AppDriver.texts(process.getWindow().getDecorView()).contains(requested), 10000));
        Thread.sleep(1500);
        process.findViewById(R.id.tv_send_request).performClick();
        assertTrue("cancel asks to confirm", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogCancelWithdrawConfirm
                && WithdrawTest.dialogView(R.id.tv_confirm) != null, 5000));
        Thread.sleep(1000);
        WithdrawTest.dialogView(R.id.tv_confirm).performClick();
        // The order's status on the stub server must become "03"; the wait looks the order up by
        // the number submit returned.
        assertTrue("the server cancels it", app.runUntil(() -> "03".equals(AppDriver.server.api.orders.get(first).orderStatus), 10000));
        assertTrue("back on a new withdraw screen", app.runUntil(() -> app.current() instanceof WithdrawIndiaActivity, 10000));
        // A 300 withdrawal leaves 700, as WithdrawTest checks; the cancel must bring the balance
        // back to 1000.
        assertEquals(1000.0, account.balance, 0.001);
        // Not waited for: the got-it dialog must already be showing once the withdraw screen is
        // back.
        assertTrue("the cancel is confirmed", WithdrawTest.dialogView(R.id.tv_got_it) != null);

        String second = WithdrawTest.submit(200);
        Thread.sleep(1000);
        WithdrawTest.openWithdraw(app);
        // Comparing with process makes sure a new progress screen opened for the second
        // withdrawal, rather than the cancelled one staying on top.
        assertTrue("the new withdrawal's progress", app.runUntil(() -> app.current() instanceof WithDrawProcessActivity && app.current() != process, 10000));
        WithDrawProcessActivity tracked = (WithDrawProcessActivity) app.current();
        assertTrue(app.runUntil(() -> AppDriver.texts(tracked.getWindow().getDecorView()).contains(requested), 10000));
        // The stub server completes the second order. Nothing is clicked afterwards, so only the
        // server's push can change the screen to success.
        AppDriver.server.finishWithdrawal(second, true);
        String success = tracked.getString(R.string.tv_success);
        assertTrue("the WITHDRAWAL_RESULT push updates it", app.runUntil(() -> AppDriver.texts(tracked.getWindow().getDecorView()).contains(success), 10000));
    }
}
