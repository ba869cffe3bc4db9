/*
 * Runs in name order against one stub server. a installs a fake Play Store whose referrer service
 * answers, b replaces it with an older store version, and c logs in a registered user and sends
 * browsable callback links. The app's user lives in a static singleton, so a and b rely on being
 * the first starts of this class. playStore builds the package manager entry and binds the
 * referrer service stub. signUp, shared with DeferredLinkTest, registers through the trade tab's
 * real-account gate and returns the server's account. view builds the ACTION_VIEW intent a browser
 * would send.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeActivity;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.other.GuruH5CallBackActivity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.SPUtils;
import com.nordelia.stub.Api;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The app's links: the payment page's return link opens the deposit screen for a logged-in user (only the deposit
 * link does); the Play Store's install referrer reaches the server. The referrer test runs first: it needs the first
 * start's empty user (the app keeps its user in a static singleton). A deferred dynamic link: DeferredLinkTest.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DeepLinkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void c_depositCallbackLinkOpensDeposit() throws Exception {
        // Registers on the server directly, so the app only has to log in.
        Api.Account user = AppDriver.server.register("link.user@example.com", "secret123");
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        // The e-mail goes in the login_account extra; only the password is typed.
        LoginNewActivity login = app.launch(LoginNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class).putExtra("login_account", user.email));
        ((EditText) login.findViewById(R.id.view_pwd_input)).setText("secret123");
        login.findViewById(R.id.view_login_submit).performClick();
        // Waits for both the logged-in user and the login screen closing.
        assertTrue("logged in", app.runUntil(() -> UserManager.getInstance().isLogin() && login.isFinishing(), 20000));

        // A link other than the deposit one only closes the callback screen.
        GuruH5CallBackActivity other = app.launch(GuruH5CallBackActivity.class, view("gweb://csec.outweb.callback?isdeposit=0"));
        // isdeposit=0: the callback screen finishes right after launch without opening anything.
        assertTrue(other.isFinishing());

        // The browser hands the deposit link to whichever app claims it.
        Intent link = view("gweb://csec.outweb.callback?isdeposit=1");
        // Resolves through the manifest as the system would, proving GuruH5CallBackActivity claims
        // this browsable gweb link.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(GuruH5CallBackActivity.class.getName(), handler.activityInfo.name);
        // Launches exactly the resolved component.
        app.launch(GuruH5CallBackActivity.class, link.setClassName(handler.activityInfo.packageName, handler.activityInfo.name));
        assertTrue("the deposit screen opens", app.runUntil(() -> app.current() instanceof DepositeActivity, 10000));

        // Back on the main screen and logged out, the deposit link only closes the callback screen.
        app.current().finish();
        RegisterLoginTest.logout(app, main);
        GuruH5CallBackActivity loggedOut = app.launch(GuruH5CallBackActivity.class, view("gweb://csec.outweb.callback?isdeposit=1"));
        // isdeposit=1 with no user also just finishes the callback screen.
        assertTrue(loggedOut.isFinishing());
    }

    /** A first start after an ad click: the Play Store's referrer carries the click id, which goes to the server with the sign-up. */
    @Test
    public void a_installReferrerGclidReachesServer() throws Exception {
        // Store version 80837300 leads to a reported referrer, while 80837299 in b does not; gclid
        // is one of the comma-separated parts of the referrer string.
        playStore("utm_source=google-play,gclid=Cj0KCQiA-ref", 1700000000L, 80837300);
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        // The install-begin seconds from playStore reach the server as a string.
        assertTrue("the install time reaches the server", app.runUntil(() -> AppDriver.server.api.installTimes.containsValue("1700000000"), 10000));

        Api.Account account = signUp(app, main, "ad.click@example.com");
        // The click id, its GP source and the user source all arrive with the sign-up.
        assertEquals("Cj0KCQiA-ref", account.gclid);
        assertEquals("GP", account.gclidSource);
        assertEquals("googleadwords_int", account.userSource);
    }

    /** A Play Store older than the referrer service's (8.3.73): the app reports it and keeps no click id. */
    @Test
    public void b_oldPlayStoreGivesNoReferrer() throws Exception {
        playStore("gclid=Cj0-old", 1600000000L, 80837299);
        // Counts earlier matching events first, so only a new report ends the wait.
        long heard = notAvailable();
        AppDriver app = new AppDriver();
        app.startToMain();
        assertTrue("the server hears why", app.runUntil(() -> notAvailable() > heard, 20000));
        // No click id was kept in the app's preferences.
        assertEquals("", SPUtils.getUserString("GP_GCLID", ""));
        assertFalse(AppDriver.server.api.installTimes.containsValue("1600000000"));
    }

    private static long notAvailable() {
        // Copies the server's event list before streaming over it, so the stream works on a fixed
        // snapshot.
        return new ArrayList<>(AppDriver.server.api.events).stream().filter(e -> e.has("remark")
                && "API not available on the current Play Store app.".equals(e.get("remark").getAsString())).count();
    }

    /** Signs up through the real-account gate on the trade tab, as a user taps it. */
    static Api.Account signUp(AppDriver app, NewMainActivity main, String email) throws InterruptedException {
        // Waits out the click guard before tapping the tab.
        app.runUntil(() -> false, 1100);
        main.findViewById(R.id.tab_left).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof RegisterNewActivity || app.current() instanceof LoginNewActivity, 10000));
        // The gate may open login instead of registration; the login screen is then sent on to
        // registration.
        if (app.current() instanceof LoginNewActivity) {
            ((LoginNewActivity) app.current()).toRegisterNActivity();
            assertTrue(app.runUntil(() -> app.current() instanceof RegisterNewActivity, 10000));
        }
        Activity register = app.current();
        ((EditText) register.findViewById(R.id.view_email_input)).setText(email);
        ((EditText) register.findViewById(R.id.view_pwd_input)).setText("secret123");
        // Ticks the check box before submitting.
        register.findViewById(R.id.view_check_img).performClick();
        register.findViewById(R.id.view_submit).performClick();
        // Done once the server knows the e-mail; the record is then read again to return it.
        assertTrue("registered", app.runUntil(() -> AppDriver.server.account(email) != null, 20000));
        return AppDriver.server.account(email);
    }

    /** The device's Play Store as the referrer library finds it: the store package, its referrer service, and the service's answer. */
    private static void playStore(String referrer, long installBegin, int storeVersion) {
        Application app = RuntimeEnvironment.getApplication();
        // The component the install referrer library binds to: the Play Store package and its
        // referrer service class.
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        // versionCode is what makes a and b differ.
        store.versionCode = storeVersion;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        ServiceInfo referrerService = new ServiceInfo();
        referrerService.packageName = store.packageName;
        referrerService.name = service.getClassName();
        referrerService.applicationInfo = store.applicationInfo;
        store.services = new ServiceInfo[] {referrerService};
        // Registers the store so a package lookup finds it together with its service.
        shadowOf(app.getPackageManager()).installPackage(store);
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        // The click time is 60 seconds before install begin, e.g. 1699999940 for 1700000000.
        details.putLong("referrer_click_timestamp_seconds", installBegin - 60);
        details.putLong("install_begin_timestamp_seconds", installBegin);
        // Any bind to this action and component gets the stub binder below.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        // Answers only a request naming this app's package; any other package gets
                        // null.
                        return app.getPackageName().equals(request.getString("package_name")) ? details : null;
                    }
                });
    }

    private static Intent view(String url) {
        // The BROWSABLE category matches how a browser sends the link, which the manifest lookup
        // in c relies on.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
    }
}
