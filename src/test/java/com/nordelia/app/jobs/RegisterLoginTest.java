package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.user.UserManager;
import com.nordelia.stub.Api;

import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Onboarding from the start: the login gate, register by email, then log in with that password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {
    private static final String EMAIL = "new.trader@example.com";
    private static final String PWD = "secret123";

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void registerByEmailThenLogIn() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity start = app.startToMain();
        assertFalse("the start is on the demo account", UserManager.getInstance().isLogin());

        // The gate a logged-out user meets: register by default, log in when the device is known.
        Method gate = BaseNewActivity.class.getDeclaredMethod("intentToLoginOrRegister", Bundle.class);
        gate.setAccessible(true);
        gate.invoke(start, (Bundle) null);
        assertTrue("the gate opens", app.runUntil(() -> app.current() instanceof RegisterNewActivity
                || app.current() instanceof LoginNewActivity, 10000));
        if (app.current() instanceof LoginNewActivity) {
            ((LoginNewActivity) app.current()).toRegisterNActivity();
            assertTrue("register opens", app.runUntil(() -> app.current() instanceof RegisterNewActivity, 10000));
        }

        Activity register = app.current();
        ((EditText) register.findViewById(R.id.view_email_input)).setText(EMAIL);
        ((EditText) register.findViewById(R.id.view_pwd_input)).setText(PWD);
        register.findViewById(R.id.view_check_img).performClick();
        register.findViewById(R.id.view_submit).performClick();
        assertTrue("the server holds the new account", app.runUntil(() -> AppDriver.server.account(EMAIL) != null, 20000));
        assertTrue("registered and logged in", app.runUntil(() -> UserManager.getInstance().isLogin(), 20000));
        Api.Account account = AppDriver.server.account(EMAIL);
        assertEquals(PWD, account.password);
        assertEquals(String.valueOf(account.userId), UserManager.getInstance().getUserEntity().getUserId());

        // Log in again with that password on the login screen, as the register screen's link opens it.
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class);
        login.putExtra("login_account", EMAIL);
        LoginNewActivity screen = app.launch(LoginNewActivity.class, login);
        int mains = count(app, NewMainActivity.class);
        assertEquals(EMAIL, ((EditText) screen.findViewById(R.id.view_email_input)).getText().toString());
        ((EditText) screen.findViewById(R.id.view_pwd_input)).setText(PWD);
        screen.findViewById(R.id.view_login_submit).performClick();
        assertTrue("the main screen opens on the real account",
                app.runUntil(() -> count(app, NewMainActivity.class) > mains && screen.isFinishing(), 20000));
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(String.valueOf(account.userId), UserManager.getInstance().getUserEntity().getUserId());
        assertEquals(EMAIL, UserManager.getInstance().getUserEntity().getEmail());

        // The real-account tab now opens on the main screen instead of sending the user to log in.
        NewMainActivity main = app.find(NewMainActivity.class);
        int screens = app.screens.size();
        main.findViewById(R.id.tab_left).performClick();
        app.runUntil(() -> false, 1000);
        assertEquals("no login screen is asked for", screens, app.screens.size());
        assertEquals(main.getString(R.string.tv_real_account),
                ((TextView) main.findViewById(R.id.tv_account_type_title)).getText().toString());
        assertEquals(0.0, account.balance, 0);
        assertTrue("the real balance is shown", AppDriver.texts(main.getWindow().getDecorView()).contains("₹0.00"));
        AppDriver.show(main);
    }

    private static int count(AppDriver app, Class<?> cls) {
        return (int) app.screens.stream().filter(cls::isInstance).count();
    }
}
