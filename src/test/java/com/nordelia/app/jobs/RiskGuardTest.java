/*
 * Checks three dialogs the main screen can open at its start. Each is set up by changing the
 * server's data first: a risk tip in api.tips, a deletion date on an account, or the device's ad
 * id in api.blacklist. All tests share one server, so the tip is cleared after its start and the
 * deletion test registers its own unique e-mail.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.dialog.AccountRefusedDialog;
import com.nordelia.app.view.dialog.DialogAccountDescript;
import com.nordelia.app.view.dialog.DialogDepositSafeAlert;
import com.nordelia.app.view.dialog.DialogGaidLimit;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's guards at its start: the server's risk tips, a deletion request pending on the server, a device the server has blacklisted. */
@RunWith(RobolectricTestRunner.class)
public class RiskGuardTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void depositRiskTipFromTheServerShowsAtTheStart() throws Exception {
        // The tip goes on the server before the start, because it must be on offer when the main
        // screen starts.
        AppDriver.server.api.tips.add(Map.of("type", 2, "title", "Deposit safely", "subtitle", "Only in the app",
                "content", "Never pay an agent outside the app", "buttonText", "I understand", "interval", "1"));
        AppDriver app = new AppDriver();
        app.startToMain();
        // Cleared once the app has started, so no later start on the shared server gets this tip.
        AppDriver.server.api.tips.clear();
        assertTrue("the demo account's explanation comes first", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogAccountDescript
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        // getShownDialogs covers every dialog shown so far, and none of them may yet be the
        // deposit tip.
        assertTrue("the tip waits behind it", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof DialogDepositSafeAlert));
        // Dismissing the demo explanation is what lets the tip open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_demo_button).performClick();
        assertTrue("then the server's deposit risk tip opens", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogDepositSafeAlert
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip's window must show the title, content and button text from the server's entry.
        assertTrue(AppDriver.texts(tip.getWindow().getDecorView()).containsAll(List.of("Deposit safely", "Never pay an agent outside the app", "I understand")));
        tip.findViewById(R.id.layout_button).performClick();
        // After the button tap the tip is closed, and the user-scoped value user_deposit_show_risk
        // is set above 0.
        assertTrue(!tip.isShowing() && SPUtils.getUserLong("user_deposit_show_risk", 0L) > 0);
    }

    @Test
    public void deletionRequestedElsewhereShowsOnTheMainScreenAtLogin() throws Exception {
        AppDriver app = new AppDriver();
        app.startToMain();
        // System.nanoTime makes the address unique, so repeated runs on the shared server never
        // meet an existing account.
        String email = "gone" + System.nanoTime() + "@mail.com";
        // The account is registered through the API directly, not through the screens.
        AppDriver.post(NetworkAPIConstant.getSocializeApi().registerApi, "{\"accountNumber\":\"" + email + "\",\"password\":\"secret12\"}");
        // 2 × 86,400,000 ms is two days, so the request dates from two days before now.
        long applied = System.currentTimeMillis() - 2 * 86400000L;
        AppDriver.server.account(email).deleteApplied = applied;
        LoginNewActivity login = app.launch(LoginNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class));
        ((EditText) login.findViewById(R.id.view_email_input)).setText(email);
        ((EditText) login.findViewById(R.id.view_pwd_input)).setText("secret12");
        login.findViewById(R.id.view_login_submit).performClick();
        // Both must hold at once: the app is logged in and the AccountRefusedDialog is showing. 30
        // s covers the login plus the main screen's start.
        assertTrue("after the login the main screen shows the pending request", app.runUntil(() -> UserManager.getInstance().isLogin()
                && ShadowDialog.getLatestDialog() instanceof AccountRefusedDialog && ShadowDialog.getLatestDialog().isShowing(), 30000));
        Dialog refused = ShadowDialog.getLatestDialog();
        // The dialog must contain the tv_account_process_sub1 string filled with the request time
        // formatted by formatDotMonthDayYear. So the date shown is the one set on the server.
        assertTrue("with the server's request date", AppDriver.texts(refused.getWindow().getDecorView()).toString()
                .contains(refused.getContext().getString(R.string.tv_account_process_sub1, TimeUtil.formatDotMonthDayYear(applied))));
    }

    @Test
    public void blacklistedDeviceGetsTheLimitDialog() throws Exception {
        AppDriver app = new AppDriver();
        app.startToMain();
        // Checked after the first start, while the device is not yet listed.
        assertTrue("an unlisted device gets no limit dialog", !(ShadowDialog.getLatestDialog() instanceof DialogGaidLimit));
        // The ad id the app reads through Utils.getUserAdId is added to the server's blacklist
        // while holding the api object's monitor.
        synchronized (AppDriver.server.api) {
            AppDriver.server.api.blacklist.add(Utils.getUserAdId());
        }
        // A new main screen is launched so its start checks run again with the device listed.
        app.launch(NewMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class));
        assertTrue("the limit dialog opens", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogGaidLimit
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is matched against the app's own resp_code_4002 string, and the failure
        // message lists every text in the dialog.
        assertTrue("it shows the app's message for the server's refusal code: " + AppDriver.texts(dialog.getWindow().getDecorView()),
                AppDriver.texts(dialog.getWindow().getDecorView()).contains(dialog.getContext().getString(R.string.resp_code_4002)));
    }
}
