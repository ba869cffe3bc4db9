package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeActivity;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.other.GuruH5CallBackActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.user.UserManager;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.nordelia.stub.Api;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import org.junit.Before;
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

    /** Each test starts the app anew: a new process has an empty screen stack and no user in memory. */
    @Before
    public void newProcess() {
        MyApplication.activityStack.clear();
        UserManager.sInstance = null;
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

    /** A first start after an ad click: the Play Store's referrer carries the click id, which goes to the server with the sign-up. */
    @Test
    public void installReferrerGclidReachesServer() throws Exception {
        playStore("utm_source=google-play,gclid=Cj0KCQiA-ref", 1700000000L);
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        assertTrue("the install time reaches the server", app.runUntil(() -> AppDriver.server.api.installTimes.containsValue("1700000000"), 10000));

        Api.Account account = signUp(app, main, "ad.click@example.com");
        assertEquals("Cj0KCQiA-ref", account.gclid);
        assertEquals("GP", account.gclidSource);
        assertEquals("googleadwords_int", account.userSource);
    }

    /** A first start after a tap on the app's dynamic link in an ad, before the install: its source and campaign go to the server with the sign-up. */
    @Test
    public void deferredDynamicLinkReachesServer() throws Exception {
        FirebaseDynamicLinks.openedBeforeInstall(Uri.parse("https://nordelia.page.link/?link="
                + Uri.encode("https://www.nordelia.com/start?source=tiktok&campaign=summer_in")));
        AppDriver app = new AppDriver();
        Api.Account account = signUp(app, app.startToMain(), "link.click@example.com");
        assertEquals("tiktok", account.userSource);
        assertEquals("summer_in", account.adsChannel);
    }

    /** Signs up through the real-account gate on the trade tab, as a user taps it. */
    private static Api.Account signUp(AppDriver app, NewMainActivity main, String email) throws InterruptedException {
        app.runUntil(() -> false, 1100);
        main.findViewById(R.id.tab_left).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof RegisterNewActivity || app.current() instanceof LoginNewActivity, 10000));
        if (app.current() instanceof LoginNewActivity) {
            ((LoginNewActivity) app.current()).toRegisterNActivity();
            assertTrue(app.runUntil(() -> app.current() instanceof RegisterNewActivity, 10000));
        }
        Activity register = app.current();
        ((EditText) register.findViewById(R.id.view_email_input)).setText(email);
        ((EditText) register.findViewById(R.id.view_pwd_input)).setText("secret123");
        register.findViewById(R.id.view_check_img).performClick();
        register.findViewById(R.id.view_submit).performClick();
        assertTrue("registered", app.runUntil(() -> AppDriver.server.account(email) != null, 20000));
        return AppDriver.server.account(email);
    }

    /** The device's Play Store as the referrer library finds it: the store package, its referrer service, and the service's answer. */
    private static void playStore(String referrer, long installBegin) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        ServiceInfo referrerService = new ServiceInfo();
        referrerService.packageName = store.packageName;
        referrerService.name = service.getClassName();
        referrerService.applicationInfo = store.applicationInfo;
        store.services = new ServiceInfo[] {referrerService};
        shadowOf(app.getPackageManager()).installPackage(store);
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        details.putLong("referrer_click_timestamp_seconds", installBegin - 60);
        details.putLong("install_begin_timestamp_seconds", installBegin);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        return app.getPackageName().equals(request.getString("package_name")) ? details : null;
                    }
                });
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
    }
}
