package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.account.UserInfoActivity;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.stub.Api;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Account and KYC jobs of a logged-in real account, each from the screen and intent its caller builds. */
@RunWith(RobolectricTestRunner.class)
public class AccountKycTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void profileShowsTheAccountAndLogOutEndsTheSession() throws Exception {
        AppDriver app = new AppDriver();
        String email = loginReal(app, "IN");
        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        app.runUntil(() -> false, 500);
        main.findViewById(R.id.layout_user_parent).performClick();
        assertTrue("the profile opens", app.runUntil(() -> app.current() instanceof UserInfoActivity, 10000));
        UserInfoActivity info = (UserInfoActivity) app.current();
        Api.Account account = AppDriver.server.account(email);
        assertTrue(AppDriver.texts(info.getWindow().getDecorView()).toString(),
                AppDriver.texts(info.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith("" + account.userId)));

        info.findViewById(R.id.tv_log_out).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(info.isFinishing());
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(started, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue("logged out", app.runUntil(() -> !UserManager.getInstance().isLogin(), 10000));
    }

    /** Registers a fresh e-mail account on the server and logs in through the login screen, as DepositIndiaTest does. */
    static String loginReal(AppDriver app, String country) throws Exception {
        app.startToMain();
        AppDriver.server.api.defaultCountry = country;
        AppDriver.server.api.defaultLanguage = "BR".equals(country) ? "pt" : "en";
        String email = "kyc" + System.nanoTime() + "@mail.com";
        post(NetworkAPIConstant.getSocializeApi().registerApi, "{\"accountNumber\":\"" + email + "\",\"password\":\"secret12\"}");
        LoginNewActivity login = app.launch(LoginNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class));
        ((EditText) login.findViewById(R.id.view_email_input)).setText(email);
        ((EditText) login.findViewById(R.id.view_pwd_input)).setText("secret12");
        login.findViewById(R.id.view_login_submit).performClick();
        assertTrue("the real account logs in", app.runUntil(() -> UserManager.getInstance().getUserEntity() != null
                && email.equals(UserManager.getInstance().getUserEntity().getEmail()), 30000));
        assertTrue("back on the main screen", app.runUntil(() -> app.current() instanceof NewMainActivity, 10000));
        return email;
    }

    static void post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server.host() + URI.create(url).getPath()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":\"0\""));
    }
}
