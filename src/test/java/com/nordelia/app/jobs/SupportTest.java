package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.MyNFragmentTree;
import com.nordelia.app.activity.other.NotificationsActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.stub.Api;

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

/** Notifications, push opt-in, feedback, help and chat, FAQ and videos, community links: each from the start, as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** Each test starts the app anew: the screens of the last test no longer count as open. */
    @Before
    public void freshStart() {
        MyApplication.activityStack.clear();
    }

    @Test
    public void inboxListsAndMarksReadAndMeTabDotFollows() throws Exception {
        AppDriver app = new AppDriver();
        Api.Account account = loginReal(app);
        AppDriver.server.api.notify(account.userId, "Bonus credited", "Your bonus is on your account.");
        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        assertTrue("the Me tab marks unread messages", app.runUntil(() -> me(main) != null
                && me(main).getView().findViewById(R.id.vv_notification_dot).getVisibility() == View.VISIBLE, 20000));

        me(main).getView().findViewById(R.id.layout_notification).performClick();
        assertTrue("the inbox lists the messages", app.runUntil(() -> app.current() instanceof NotificationsActivity
                && AppDriver.texts(app.current().getWindow().getDecorView()).contains("Bonus credited"), 20000));
        AppDriver.show(app.current());
        assertTrue("the server marks them read", app.runUntil(() -> account.readNotes.size() == 2, 10000));
        NotificationsActivity inbox = (NotificationsActivity) app.current();
        inbox.findViewById(R.id.cl_left_back).performClick();
        assertTrue(inbox.isFinishing());
        main.findViewById(R.id.rb_trade).performClick();
        main.findViewById(R.id.rb_me).performClick();
        assertTrue("the dot clears", app.runUntil(() -> me(main).getView().findViewById(R.id.vv_notification_dot).getVisibility() != View.VISIBLE, 20000));
    }

    static MyNFragmentTree me(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyNFragmentTree && f.isVisible()) return (MyNFragmentTree) f;
        return null;
    }

    /** The start, then a real account logged in on the login screen; returns on the main screen it opens. */
    static Api.Account loginReal(AppDriver app) throws Exception {
        app.startToMain();
        AppDriver.server.api.defaultCountry = "IN";
        AppDriver.server.api.defaultLanguage = "en";
        String email = "support" + System.nanoTime() + "@mail.com";
        post(NetworkAPIConstant.getSocializeApi().registerApi, "{\"accountNumber\":\"" + email + "\",\"password\":\"secret12\"}");
        LoginNewActivity login = app.launch(LoginNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class));
        ((EditText) login.findViewById(R.id.view_email_input)).setText(email);
        ((EditText) login.findViewById(R.id.view_pwd_input)).setText("secret12");
        login.findViewById(R.id.view_login_submit).performClick();
        assertTrue("the real account logs in", app.runUntil(() -> UserManager.getInstance().isLogin()
                && email.equals(UserManager.getInstance().getUserEntity().getEmail()) && app.current() instanceof NewMainActivity, 30000));
        return AppDriver.server.account(email);
    }

    private static void post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server.host() + URI.create(url).getPath()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":\"0\""));
    }
}
