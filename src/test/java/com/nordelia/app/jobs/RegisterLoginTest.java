package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.CheckEmailCodeActivity;
import com.nordelia.app.activity.InputEmailActivity;
import com.nordelia.app.activity.LoginActivity;
import com.nordelia.app.activity.RecoveryPasswordActivity;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.activity.main.GuideNActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.SPUtils;
import com.nordelia.stub.Api;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Register and log in from the start, as a user taps through: the trade tab's real account opens
 * the login gate. Also the guide again from Me, password recovery and the legacy login screen.
 * The tests run in order on one server: later ones use the account the first made.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RegisterLoginTest {
    private static final String EMAIL = "new.trader@example.com";
    private static final String PWD = "secret123";
    private static final String NEW_PWD = "better456";

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void a_registerByEmailThenLogIn() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity start = app.startToMain();
        assertFalse("the start is on the demo account", UserManager.getInstance().isLogin());

        // The real account on the trade tab is the gate a logged-out user meets: register by default.
        Activity register = toRegister(app, gate(app, start));

        // The terms link in the consent line opens the service agreement page. The screen finds its
        // links by touch position, and Robolectric lays text out with no line height, so the test
        // runs the link's own handler instead of a touch.
        pause(app);
        ((RegisterNewActivity) register).intentToWeb(0);
        assertTrue("the terms page opens", app.runUntil(() -> app.current() instanceof WebViewCommonActivity, 10000));
        assertEquals(NetworkAPIConstant.serviceUrl, app.current().getIntent().getStringExtra("url"));
        app.current().finish();

        ((EditText) register.findViewById(R.id.view_email_input)).setText(EMAIL);
        ((EditText) register.findViewById(R.id.view_pwd_input)).setText(PWD);
        register.findViewById(R.id.view_check_img).performClick();
        register.findViewById(R.id.view_submit).performClick();
        assertTrue("the server holds the new account", app.runUntil(() -> AppDriver.server.account(EMAIL) != null, 20000));
        assertTrue("registered and logged in", app.runUntil(() -> UserManager.getInstance().isLogin(), 20000));
        Api.Account account = AppDriver.server.account(EMAIL);
        assertEquals(PWD, account.password);
        assertEquals(String.valueOf(account.userId), UserManager.getInstance().getUserEntity().getUserId());

        // Log out on the Me tab, then log in again through the gate, first with a wrong password.
        NewMainActivity main = app.find(NewMainActivity.class);
        logout(app, main);
        LoginNewActivity login = loginGate(app, main);
        ((EditText) login.findViewById(R.id.view_email_input)).setText(EMAIL);
        login.findViewById(R.id.view_login_submit).performClick();
        assertEquals("an empty password is refused", login.getString(R.string.tv_pwd_invalid), text(login, R.id.view_error_msg));
        logIn(app, login, EMAIL, "wrong-pass");
        // The screen counts the server's wrong-password answer (its toast layer isn't drawn under Robolectric).
        assertTrue("the wrong password is refused", app.runUntil(() -> SPUtils.getInt("LOGIN_PSW_ERROR_TIMES", 0) == 1, 10000));
        assertFalse(UserManager.getInstance().isLogin());
        logIn(app, login, EMAIL, PWD);
        assertTrue("the main screen opens on the real account",
                app.runUntil(() -> app.current() == main && login.isFinishing(), 20000));
        assertEquals(String.valueOf(account.userId), UserManager.getInstance().getUserEntity().getUserId());
        assertEquals(EMAIL, UserManager.getInstance().getUserEntity().getEmail());

        // The real-account tab now opens on the main screen instead of sending the user to log in.
        NewMainActivity last = app.find(NewMainActivity.class);
        int screens = app.screens.size();
        last.findViewById(R.id.tab_left).performClick();
        app.runUntil(() -> false, 1000);
        assertEquals("no login screen is asked for", screens, app.screens.size());
        assertEquals(last.getString(R.string.tv_real_account), text(last, R.id.tv_account_type_title));
        assertTrue("the real balance is shown", AppDriver.texts(last.getWindow().getDecorView()).contains("₹0.00"));
        AppDriver.show(last);
    }

    @Test
    public void b_tutorialsAgainFromMe() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        assertTrue("still logged in from the last start", UserManager.getInstance().isLogin());
        main.findViewById(R.id.rb_me).performClick();
        pause(app);
        main.findViewById(R.id.layout_video).performClick();
        assertTrue("the guide opens again", app.runUntil(() -> app.current() instanceof GuideNActivity, 10000));
        GuideNActivity guide = (GuideNActivity) app.current();
        assertEquals("a back arrow instead of skip", View.VISIBLE, guide.findViewById(R.id.leftImage).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_skip).getVisibility());
        guide.findViewById(R.id.leftImage).performClick();
        assertTrue("back to the main screen", guide.isFinishing());
    }

    @Test
    public void c_recoverPasswordThenLogIn() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        logout(app, main);
        LoginNewActivity login = loginGate(app, main);
        ((EditText) login.findViewById(R.id.view_email_input)).setText(EMAIL);
        login.findViewById(R.id.view_reset).performClick();
        assertTrue("forgot password opens", app.runUntil(() -> app.current() instanceof InputEmailActivity, 10000));
        Activity input = app.current();
        assertEquals(EMAIL, firstEdit(input.findViewById(R.id.email_input_view)).getText().toString());
        input.findViewById(R.id.tv_send).performClick();
        assertTrue("the code is asked for", app.runUntil(() -> app.current() instanceof CheckEmailCodeActivity, 20000));
        String code = AppDriver.server.api.otps.get(EMAIL);
        assertNotNull("the server sent a code", code);

        Activity check = app.current();
        EditText codeField = check.findViewById(R.id.code_editText);
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        check.findViewById(R.id.tv_confirm).performClick();
        String wrong = check.getString(R.string.resp_code_10808);
        app.runUntil(() -> wrong.equals(text(check, R.id.tv_error_des)), 20000);
        assertEquals("a wrong code shows the server's error (by its code)", wrong, text(check, R.id.tv_error_des));
        codeField.setText(code);
        pause(app);
        check.findViewById(R.id.tv_confirm).performClick();
        assertTrue("the new password is asked for", app.runUntil(() -> app.current() instanceof RecoveryPasswordActivity, 20000));

        Activity recovery = app.current();
        ((EditText) recovery.findViewById(R.id.edit_password)).setText(NEW_PWD);
        ((EditText) recovery.findViewById(R.id.edit_repeat_password)).setText(NEW_PWD + "x");
        recovery.findViewById(R.id.tv_change_password).performClick();
        assertEquals(recovery.getString(R.string.tv_pwd_match_des), text(recovery, R.id.tv_error_des));
        ((EditText) recovery.findViewById(R.id.edit_repeat_password)).setText(NEW_PWD);
        pause(app);
        recovery.findViewById(R.id.tv_change_password).performClick();
        assertTrue("the server takes the new password", app.runUntil(() -> NEW_PWD.equals(AppDriver.server.account(EMAIL).password), 20000));
        assertTrue("success is shown", app.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        pause(app);
        ShadowDialog.getLatestDialog().findViewById(R.id.view_close_window_text).performClick();
        assertTrue("back to the gate", app.runUntil(() -> app.current() instanceof RegisterNewActivity
                || app.current() instanceof LoginNewActivity && app.current() != login, 10000));
        LoginNewActivity again = toLogin(app, app.current());
        logIn(app, again, EMAIL, NEW_PWD);
        assertTrue("logged in with the new password", app.runUntil(() -> app.current() instanceof NewMainActivity, 20000));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(EMAIL, UserManager.getInstance().getUserEntity().getEmail());
    }

    @Test
    public void e_legacyLoginScreenLogsIn() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        if (UserManager.getInstance().isLogin()) logout(app, main);
        // The gate's fallback when the device's last log-in can't be read.
        LoginActivity login = app.launch(LoginActivity.class, new Intent(main, LoginActivity.class));
        login.findViewById(R.id.radio_bt_right).performClick();
        ((EditText) login.findViewById(R.id.edt_email)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(NEW_PWD);
        pause(app);
        login.findViewById(R.id.bt_submit).performClick();
        assertTrue("logged in", app.runUntil(() -> UserManager.getInstance().isLogin(), 20000));
        assertEquals(String.valueOf(AppDriver.server.account(EMAIL).userId), UserManager.getInstance().getUserEntity().getUserId());
        assertTrue("the main screen opens", app.runUntil(() -> login.isFinishing(), 20000));
    }

    @Test
    public void f_brazilTermsLinkOpensPortugueseAgreement() throws Exception {
        AppDriver app = new AppDriver();
        try {
            // A Brazil user logs in and out, as ProfileBrazilTest's user: the sign-up screen keeps the language.
            AccountSteps.loginReal(app, "BR");
            NewMainActivity main = app.find(NewMainActivity.class);
            logout(app, main);
            assertEquals("pt", UserManager.getInstance().getUserEntity().getLanguage());
            Activity register = toRegister(app, gate(app, main));
            pause(app);
            ((RegisterNewActivity) register).intentToWeb(0);
            assertTrue("the terms page opens", app.runUntil(() -> app.current() instanceof WebViewCommonActivity, 10000));
            assertEquals(NetworkAPIConstant.servicePtUrl, app.current().getIntent().getStringExtra("url"));
        } finally {
            AppDriver.server.api.defaultCountry = AppDriver.server.api.defaultLanguage = "";
        }
    }

    /** Taps the trade tab's real account as a logged-out user; the login or register screen opens. */
    private static Activity gate(AppDriver app, NewMainActivity main) throws InterruptedException {
        pause(app);
        main.findViewById(R.id.tab_left).performClick();
        assertTrue("the gate opens", app.runUntil(() -> app.current() instanceof RegisterNewActivity
                || app.current() instanceof LoginNewActivity, 10000));
        return app.current();
    }

    /** The register screen from the gate: on the login screen, through its switch to register. */
    private static Activity toRegister(AppDriver app, Activity gate) throws InterruptedException {
        if (!(gate instanceof LoginNewActivity)) return gate;
        pause(app);
        ((LoginNewActivity) gate).toRegisterNActivity();
        assertTrue("register opens", app.runUntil(() -> app.current() instanceof RegisterNewActivity, 10000));
        return app.current();
    }

    private static LoginNewActivity loginGate(AppDriver app, NewMainActivity main) throws InterruptedException {
        return toLogin(app, gate(app, main));
    }

    /** The login screen from the gate: on the register screen, through its "Log in" link (its handler, as for the terms link). */
    private static LoginNewActivity toLogin(AppDriver app, Activity gate) throws InterruptedException {
        if (gate instanceof LoginNewActivity) return (LoginNewActivity) gate;
        pause(app);
        ((RegisterNewActivity) gate).intentToLoginActivity("");
        assertTrue("log in opens", app.runUntil(() -> app.current() instanceof LoginNewActivity, 10000));
        return (LoginNewActivity) app.current();
    }

    static void logout(AppDriver app, NewMainActivity main) throws InterruptedException {
        main.findViewById(R.id.rb_me).performClick();
        pause(app);
        main.findViewById(R.id.layout_logout).performClick();
        assertTrue(app.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue("logged out to the demo account", app.runUntil(() -> !UserManager.getInstance().isLogin(), 5000));
        main.findViewById(R.id.rb_trade).performClick();
        pause(app);
    }

    private static void logIn(AppDriver app, Activity login, String email, String pwd) throws InterruptedException {
        ((EditText) login.findViewById(R.id.view_email_input)).setText(email);
        ((EditText) login.findViewById(R.id.view_pwd_input)).setText(pwd);
        pause(app);
        login.findViewById(R.id.view_login_submit).performClick();
    }

    /** A user's pause between taps: the screens drop a second tap within a second. */
    static void pause(AppDriver app) throws InterruptedException {
        app.runUntil(() -> false, 1100);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

}
