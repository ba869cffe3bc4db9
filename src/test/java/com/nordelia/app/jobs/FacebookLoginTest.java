package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.login.FbBindEmailActivity;
import com.nordelia.app.activity.login.FbBindEmailSetPswActivity;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.dialog.EmailHadBeenBindDialog;
import com.nordelia.app.view.dialog.FbBindEmailSuccessDialog;
import com.nordelia.app.view.dialog.FbHadBeenBindEmailDialog;
import com.nordelia.app.view.dialog.FbNotRegisteredDialog;
import com.nordelia.stub.Api;
import com.nordelia.stub.FacebookGraph;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log in and register with Facebook from the login gate. Facebook itself is the stand-in: its Graph
 * "/me" answers from FacebookGraph, and the test gives its app's or page's answers to the SDK and the WebView.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FacebookLoginTest {
    /**
     * At least six characters, since the five-character "12345" is refused as too short.
     */
    private static final String PWD = "secret123";
    private static final String FB_EMAIL = "asha.fb@example.com";
    /**
     * Registered as an ordinary account in the first test, so binding it to the Facebook account
     * is refused.
     */
    private static final String TAKEN = "taken@example.com";

    /**
     * FacebookGraph is installed after the server is up because it is given that server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
        FacebookGraph.install(AppDriver.server);
    }

    @Test
    public void a_facebookLogInBindsEmailThenLogsIn() throws Exception {
        // Made earlier by a Facebook log-in, without an e-mail; the device's Facebook SDK still holds that sign-in.
        Api.Account fb = AppDriver.server.api.facebookAccount("fb-1001", "Asha Facebook");
        // Makes TAKEN belong to another account before the bind screen is tried.
        AppDriver.server.register(TAKEN, PWD);
        // Graph answers this token with FB_EMAIL, the e-mail the bind should end with.
        facebookUser("fb-token-1001", "fb-1001", "Asha Facebook", FB_EMAIL);
        AppDriver app = new AppDriver();
        LoginNewActivity login = loginGate(app, app.startToMain());
        // The SDK already holds this sign-in when the Facebook button is tapped.
        signedInToFacebook("fb-token-1001", "fb-1001");
        login.findViewById(R.id.view_login_fbsubmit).performClick();
        assertTrue("the e-mail is asked for", app.runUntil(() -> app.current() instanceof FbBindEmailActivity, 20000));
        Activity bind = app.current();
        ((EditText) bind.findViewById(R.id.view_email_input)).setText(TAKEN);
        bind.findViewById(R.id.tv_submit).performClick();
        assertTrue("an e-mail of another account is refused", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof EmailHadBeenBindDialog, 20000));
        // Closes the refusal dialog so the bind screen can be used again.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_close_icon).performClick();
        ((EditText) bind.findViewById(R.id.view_email_input)).setText(FB_EMAIL);
        // Pauses between taps on the same screen, using the helper from RegisterLoginTest.
        RegisterLoginTest.pause(app);
        bind.findViewById(R.id.tv_submit).performClick();
        assertTrue("a password is asked for", app.runUntil(() -> app.current() instanceof FbBindEmailSetPswActivity, 20000));
        Activity psw = app.current();
        ((EditText) psw.findViewById(R.id.view_pwd_input)).setText("12345");
        psw.findViewById(R.id.tv_submit).performClick();
        // The error text must equal the app's too-short message.
        assertEquals("a short password is refused", psw.getString(R.string.tv_pwd_to_short), RegisterLoginTest.text(psw, R.id.view_error_msg));
        ((EditText) psw.findViewById(R.id.view_pwd_input)).setText(PWD);
        RegisterLoginTest.pause(app);
        psw.findViewById(R.id.tv_submit).performClick();
        // The server changes the fb account object in place, so the test polls its fields.
        assertTrue("the server binds the e-mail", app.runUntil(() -> FB_EMAIL.equals(fb.email), 20000));
        assertEquals(PWD, fb.password);
        assertTrue("bound", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof FbBindEmailSuccessDialog, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login_now).performClick();
        // Both bind screens must finish and the login gate must be left with the bound e-mail
        // filled in.
        assertTrue("back to log in with the e-mail filled", app.runUntil(() -> psw.isFinishing() && bind.isFinishing()
                && FB_EMAIL.equals(RegisterLoginTest.text(login, R.id.view_email_input)), 5000));
        ((EditText) login.findViewById(R.id.view_pwd_input)).setText(PWD);
        RegisterLoginTest.pause(app);
        login.findViewById(R.id.view_login_submit).performClick();
        assertTrue("logged in on the Facebook account", app.runUntil(() -> UserManager.getInstance().isLogin(), 20000));
        // The app keeps the user id as a string, so the server's numeric id is compared through
        // String.valueOf.
        assertEquals(String.valueOf(fb.userId), UserManager.getInstance().getUserEntity().getUserId());
    }

    @Test
    public void b_facebookUserNotRegisteredRegistersByFacebook() throws Exception {
        // An empty e-mail, since Map.of in facebookUser rejects null.
        facebookUser("fb-token-2002", "fb-2002", "New Facebook", "");
        AppDriver app = new AppDriver();
        LoginNewActivity login = loginGate(app, app.startToMain());
        signedInToFacebook("fb-token-2002", "fb-2002");
        login.findViewById(R.id.view_login_fbsubmit).performClick();
        assertTrue("not registered", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof FbNotRegisteredDialog, 20000));
        // No account exists for this Facebook id until the register flow makes one.
        assertNull(AppDriver.server.account("fb-2002"));
        RegisterLoginTest.pause(app);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_register_now).performClick();
        assertTrue("register opens", app.runUntil(() -> app.current() instanceof RegisterNewActivity, 10000));

        // Register with Facebook: the SDK's own log-in, which Facebook answers with the same user.
        Activity register = app.current();
        // view_check_img is tapped before the Facebook register button is used.
        register.findViewById(R.id.view_check_img).performClick();
        RegisterLoginTest.pause(app);
        register.findViewById(R.id.view_fbsubmit).performClick();
        // A cancelled SDK log-in must show the cancel message and create no account.
        facebookAnswers(register, Activity.RESULT_CANCELED, request -> LoginClient.Result.createCancelResult(request, "User canceled log in."));
        assertTrue("a cancelled Facebook log-in is told", app.runUntil(() -> register.getString(R.string.tv_fb_cancelled).equals(RegisterLoginTest.text(register, R.id.view_error_msg)), 5000));
        assertNull(AppDriver.server.account("fb-2002"));
        RegisterLoginTest.pause(app);
        register.findViewById(R.id.view_fbsubmit).performClick();
        // The second try returns a token for the same Facebook user, so the server registers and
        // logs in that user.
        facebookAnswers(register, Activity.RESULT_OK, request -> LoginClient.Result.createTokenResult(request, token("fb-token-2002", "fb-2002")));
        assertTrue("registered and logged in", app.runUntil(() -> UserManager.getInstance().isLogin(), 20000));
        Api.Account fb = AppDriver.server.account("fb-2002");
        assertEquals("New Facebook", fb.name);
        assertEquals(String.valueOf(fb.userId), UserManager.getInstance().getUserEntity().getUserId());
        // The register screen must finish and the main screen must be on top.
        assertTrue("the main screen opens", app.runUntil(() -> register.isFinishing() && app.current() instanceof NewMainActivity, 10000));
    }

    @Test
    public void c_facebookSignInConfirmedOnFacebookPage() throws Exception {
        // Bound to an e-mail already; the server wants this account's sign-in confirmed on Facebook's page.
        Api.Account fb = AppDriver.server.api.facebookAccount("fb-3003", "Ravi Facebook");
        // Giving the account an e-mail and setting fbUnverified makes the server ask for this
        // sign-in to be confirmed on Facebook's page.
        fb.email = "ravi.fb@example.com";
        fb.fbUnverified = true;
        facebookUser("fb-token-3003", "fb-3003", "Ravi Facebook", fb.email);
        // A second token for the same user, the one the page returns in its redirect.
        facebookUser("fb-web-3003", "fb-3003", "Ravi Facebook", fb.email);
        AppDriver app = new AppDriver();
        LoginNewActivity login = loginGate(app, app.startToMain());
        signedInToFacebook("fb-token-3003", "fb-3003");
        login.findViewById(R.id.view_login_fbsubmit).performClick();
        assertTrue("log in with Facebook or the e-mail", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof FbHadBeenBindEmailDialog, 20000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login_by_fb).performClick();
        assertTrue("Facebook's page opens", app.runUntil(() -> app.current() instanceof WebViewCommonActivity, 20000));
        Activity web = app.current();
        // The web screen is opened on Facebook's OAuth dialog URL, and no log-in has happened yet.
        assertTrue(web.getIntent().getStringExtra("url").startsWith("https://www.facebook.com/v6.0/dialog/oauth?"));
        assertFalse(UserManager.getInstance().isLogin());

        // Facebook's page signs in and redirects with its token; the page's WebView reports the redirect.
        WebView page = find(web.getWindow().getDecorView(), WebView.class);
        // A page start on the redirect URL, with the token in its fragment, is what the page's
        // WebViewClient reacts to; it must finish the web screen at once.
        shadowOf(page).getWebViewClient().onPageStarted(page, NetworkAPIConstant.facebookLoginUrl + "#access_token=fb-web-3003&expires_in=5183944", null);
        assertTrue(web.isFinishing());
        // Hands the web screen's result to the login gate that started it.
        shadowOf(login).receiveResult(web.getIntent(), shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertTrue("confirmed and logged in", app.runUntil(() -> UserManager.getInstance().isLogin(), 20000));
        // The confirmation clears fbUnverified on the server.
        assertFalse(fb.fbUnverified);
        assertEquals(String.valueOf(fb.userId), UserManager.getInstance().getUserEntity().getUserId());
    }

    /**
     * Registers the Graph "/me" answer for a token, including a picture URL on the stub server's
     * host.
     */
    private static void facebookUser(String token, String id, String name, String email) {
        FacebookGraph.users.put(token, Map.of("id", id, "name", name, "email", email,
                "picture", Map.of("data", Map.of("url", AppDriver.server.host() + "/icon/" + id + ".png"))));
    }

    /**
     * Builds an SDK token for the app's id with the "email" permission, expiring an hour ahead so
     * the SDK treats it as current.
     */
    private static AccessToken token(String token, String userId) {
        return new AccessToken(token, FacebookSdk.getApplicationId(), userId, List.of("email"), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600_000L), null, null);
    }

    /** The device's Facebook SDK holds a sign-in from earlier. */
    private static void signedInToFacebook(String token, String userId) {
        AccessToken.setCurrentAccessToken(token(token, userId));
    }

    /** Facebook's app or page (not here) answers the SDK's FacebookActivity request, as its result comes back to the screen. */
    private static void facebookAnswers(Activity screen, int resultCode, Function<LoginClient.Request, LoginClient.Result> answer) {
        // Robolectric keeps separate queues of activities started and started for a result.
        ShadowActivity shadow = shadowOf(screen);
        // Takes the request the screen started for a result, which must be the SDK's
        // FacebookActivity.
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", asked.getComponent().getClassName());
        // Removes the same start from the plain started queue, so a later check does not see it.
        shadow.getNextStartedActivity();
        Bundle result = new Bundle();
        // Reads the LoginClient.Request from the intent's bundle extra and stores the chosen
        // Result under RESULT_KEY, where LoginFragment looks for it.
        result.putParcelable(LoginFragment.RESULT_KEY, answer.apply(asked.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST)));
        shadow.receiveResult(asked, resultCode, new Intent().putExtras(result));
    }

    /** Taps the trade tab's real account as a logged-out user, then the register screen's "Log in" link if it opens there. */
    private static LoginNewActivity loginGate(AppDriver app, NewMainActivity main) throws InterruptedException {
        RegisterLoginTest.pause(app);
        // Logs out any account left by the previous test, since the gate opens only for a
        // logged-out user.
        if (UserManager.getInstance().isLogin()) RegisterLoginTest.logout(app, main);
        main.findViewById(R.id.tab_left).performClick();
        // The trade tab may open either the register screen or the login screen.
        assertTrue("the gate opens", app.runUntil(() -> app.current() instanceof RegisterNewActivity
                || app.current() instanceof LoginNewActivity, 10000));
        if (app.current() instanceof RegisterNewActivity) {
            RegisterLoginTest.pause(app);
            ((RegisterNewActivity) app.current()).intentToLoginActivity("");
            assertTrue("log in opens", app.runUntil(() -> app.current() instanceof LoginNewActivity, 10000));
        }
        RegisterLoginTest.pause(app);
        return (LoginNewActivity) app.current();
    }

    /**
     * Depth-first search from v that returns the first view of the class, or null when none
     * matches.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }
}
