/*
 * Helpers shared by the account and KYC tests, each taking the AppDriver the test built. loginReal
 * runs the whole start first, so openProfile and the field helpers assume the main screen is
 * already on the driver's stack. press waits out the app's rapid-click guard on both the real
 * clock and the looper's clock before clicking. pickPhoto must follow a tap that started a gallery
 * pick.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.account.UserInfoActivity;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.CustomLoadingBtnView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Steps the account and KYC job tests share: a logged-in real account, the profile, input fields, the photo picker. */
final class AccountSteps {
    private AccountSteps() {}

    /** Starts the app, registers a fresh e-mail account on the server and logs in through the login screen, as DepositIndiaTest does. */
    static String loginReal(AppDriver app, String country) throws Exception {
        app.startToMain();
        // Server-side defaults for accounts made after this point, with Portuguese for BR and
        // English for every other country.
        AppDriver.server.api.defaultCountry = country;
        AppDriver.server.api.defaultLanguage = "BR".equals(country) ? "pt" : "en";
        // nanoTime makes each address new, so a second register in the same server run never meets
        // an existing account.
        String email = "kyc" + System.nanoTime() + "@mail.com";
        // Registers directly on the server, not through the app; post fails the test unless the
        // reply status is 0.
        AppDriver.post(NetworkAPIConstant.getSocializeApi().registerApi, "{\"accountNumber\":\"" + email + "\",\"password\":\"secret12\"}");
        LoginNewActivity login = app.launch(LoginNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class));
        ((EditText) login.findViewById(R.id.view_email_input)).setText(email);
        ((EditText) login.findViewById(R.id.view_pwd_input)).setText("secret12");
        login.findViewById(R.id.view_login_submit).performClick();
        // Counts as logged in only once the app's user carries this address, not just any user.
        assertTrue("the real account logs in", app.runUntil(() -> UserManager.getInstance().getUserEntity() != null
                && email.equals(UserManager.getInstance().getUserEntity().getEmail()), 30000));
        assertTrue("back on the main screen", app.runUntil(() -> app.current() instanceof NewMainActivity, 10000));
        return email;
    }

    /** The Me tab's header, as a user taps it. */
    static UserInfoActivity openProfile(AppDriver app) throws Exception {
        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        app.runUntil(() -> false, 500);
        // Tapped after half a second of looper time, which lets the Me tab appear.
        main.findViewById(R.id.layout_user_parent).performClick();
        assertTrue("the profile opens", app.runUntil(() -> app.current() instanceof UserInfoActivity, 10000));
        return (UserInfoActivity) app.current();
    }

    /** The text field inside one of the app's input views. */
    static EditText edit(Activity screen, int id) {
        // The id names the wrapper view; the text field inside it is found by the id edit_input.
        return screen.findViewById(id).findViewById(R.id.edit_input);
    }

    /** A press on one of the app's loading buttons, a moment after the last one (the button drops rapid repeats). */
    static void press(AppDriver app, Activity screen, int id) throws InterruptedException {
        // start is taken on the app's clock, which runUntil moves on by 100 ms a turn.
        long start = SystemClock.uptimeMillis();
        app.runUntil(() -> false, 1100);
        // a user's pause on the app's clock too, slower than the real one when the looper is busy: its buttons drop a second tap within a second
        app.runUntil(() -> SystemClock.uptimeMillis() - start > 1100, 10000);
        ((CustomLoadingBtnView) screen.findViewById(id)).sureClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Answers the screen's gallery request as the picker does: the content address of a photo (a JPEG the test writes). */
    static void pickPhoto(Activity screen) throws Exception {
        File file = new File(screen.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        // A blank 64 by 48 RGB image written by the JDK's ImageIO, so the file is a real JPEG.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // The authority must match the provider the app declares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(screen, screen.getPackageName() + ".fileProvider", file);
        // The gallery request must already be pending from an earlier tap. It is taken off the
        // queue here, so a second call needs a second request.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Delivers RESULT_OK with the photo's content URI as the result's data.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The texts of the last toast shown, as a person reads them. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // No toast gives an empty string. A toast with a custom view gives the bracketed list of
        // its texts, such as [Saved]; any other toast gives its plain text.
        return toast == null ? "" : toast.getView() != null ? AppDriver.texts(toast.getView()).toString() : ShadowToast.getTextOfLatestToast();
    }

}
