package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import com.nordelia.app.activity.other.SettingAboutActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.dialog.DialogNotificationPush;
import com.nordelia.stub.Api;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void pushOptInFromTheDialogAndTheSettingsSwitch() throws Exception {
        AppDriver.server.api.tips.add(Map.of("type", 4, "title", "Stay informed", "subtitle", "Trade results and bonuses",
                "content", "Turn on notifications", "buttonText", "Turn on", "interval", "1"));
        AppDriver.server.api.defaultPushStatus = "02";
        AppDriver app = new AppDriver();
        Api.Account account = loginReal(app);
        AppDriver.server.api.tips.clear();
        AppDriver.server.api.defaultPushStatus = "01";
        assertTrue("after the login the opt-in dialog shows the server's text", app.runUntil(() -> ShadowDialog.getLatestDialog()
                instanceof DialogNotificationPush && ShadowDialog.getLatestDialog().isShowing(), 20000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("Turn on notifications"));
        assertEquals("02", account.pushStatus);
        dialog.findViewById(R.id.iv_open_btn).performClick();
        assertTrue("the server turns push on", app.runUntil(() -> "01".equals(account.pushStatus)
                && dialog.findViewById(R.id.iv_open_btn).isSelected(), 10000));
        dialog.findViewById(R.id.iv_delete).performClick();

        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        assertTrue(app.runUntil(() -> me(main) != null, 10000));
        me(main).getView().findViewById(R.id.layout_setting).performClick();
        assertTrue("settings open", app.runUntil(() -> app.current() instanceof SettingAboutActivity, 10000));
        View key = app.current().findViewById(R.id.img_notify_key);
        assertTrue("the switch shows push on", key.isSelected());
        key.performClick();
        assertTrue("the switch turns push off on the server", app.runUntil(() -> "02".equals(account.pushStatus) && !key.isSelected(), 10000));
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
