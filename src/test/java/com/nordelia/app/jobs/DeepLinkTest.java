package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeActivity;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.other.GuruH5CallBackActivity;
import com.nordelia.app.user.UserManager;
import com.nordelia.stub.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment page's return link opens the app's deposit screen for a logged-in user, and only the deposit link does. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void depositCallbackLinkOpensDeposit() throws Exception {
        Api.Account user = AppDriver.server.register("link.user@example.com", "secret123");
        AppDriver app = new AppDriver();
        app.startToMain();
        LoginNewActivity login = app.launch(LoginNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class).putExtra("login_account", user.email));
        ((EditText) login.findViewById(R.id.view_pwd_input)).setText("secret123");
        login.findViewById(R.id.view_login_submit).performClick();
        assertTrue("logged in", app.runUntil(() -> UserManager.getInstance().isLogin() && login.isFinishing(), 20000));

        // A link other than the deposit one only closes the callback screen.
        GuruH5CallBackActivity other = app.launch(GuruH5CallBackActivity.class, view("gweb://csec.outweb.callback?isdeposit=0"));
        assertTrue(other.isFinishing());

        // The browser hands the deposit link to whichever app claims it.
        Intent link = view("gweb://csec.outweb.callback?isdeposit=1");
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(GuruH5CallBackActivity.class.getName(), handler.activityInfo.name);
        app.launch(GuruH5CallBackActivity.class, link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name));
        assertTrue("the deposit screen opens", app.runUntil(() -> app.current() instanceof DepositeActivity, 10000));
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
    }
}
