/*
 * Opens the withdrawal-account change screen directly after a real-account login in India and
 * walks it with clicks. The steps are a gallery pick, a full-size preview, then two e-mail screens
 * that end on a success screen. The server's account object is read at the end, so the e-mail
 * check holds only if the app sent the new address. A second test answers the picker with an empty
 * result and scans the view tree for a LoaderLayout still shown. loginReal, pickPhoto and
 * lastToast come from AccountSteps.
 */
package com.nordelia.app.jobs;

import static com.nordelia.app.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.ChangeAccountSuccessActivity;
import com.nordelia.app.activity.ChangeWithDrawAccActivity;
import com.nordelia.app.activity.FullImageActivity;
import com.nordelia.app.activity.UploadNewEmailActivity;
import com.nordelia.app.activity.UploadNewEmailSureActivity;
import com.nordelia.app.view.LoaderLayout;
import com.nordelia.stub.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Change of the withdrawal account: a screenshot from the gallery (previewed full size) and a contact e-mail reach the server. */
@RunWith(RobolectricTestRunner.class)
public class ChangeWithdrawAccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void screenshotAndContactEmailReachTheServer() throws Exception {
        AppDriver app = new AppDriver();
        // loginReal returns the logged-in e-mail, which the server maps to its account record.
        Api.Account account = AppDriver.server.account(loginReal(app, "IN"));
        // as WithdrawIndiaActivity starts it
        ChangeWithDrawAccActivity change = app.launch(ChangeWithDrawAccActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeWithDrawAccActivity.class));
        // With no screenshot chosen the send goes nowhere.
        change.findViewById(R.id.tv_send).performClick();
        // The condition is true from the start, so the assertion rests on this screen still being
        // current.
        assertTrue("nothing to send yet", app.runUntil(() -> true, 500) && app.current() == change);

        change.findViewById(R.id.relative_picture).performClick();
        // pickPhoto answers the gallery request started by the click above.
        pickPhoto(change);
        assertTrue("the screenshot shows", app.runUntil(() -> change.findViewById(R.id.relative_real_picture).isShown(), 10000));
        change.findViewById(R.id.relative_real_picture).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof FullImageActivity, 10000));
        Activity full = app.current();
        // Opened from this screen, the preview shows its delete button.
        assertTrue("the preview shows the delete button", full.findViewById(R.id.rightImage).isShown());
        full.findViewById(R.id.cl_left_back).performClick();
        assertTrue(full.isFinishing());
        // Waits out the click guard before sending again.
        app.runUntil(() -> false, 1100);
        change.findViewById(R.id.tv_send).performClick();
        // The failure message carries the send button's selected state and the last toast, to show
        // why the e-mail step did not open.
        assertTrue("the e-mail step opens " + change.findViewById(R.id.tv_send).isSelected() + lastToast(),
                app.runUntil(() -> app.current() instanceof UploadNewEmailActivity, 10000));
        Activity email = app.current();
        EditText input = email.findViewById(R.id.view_email_input);
        // The e-mail field starts filled with the account's current address.
        assertEquals(account.email, input.getText().toString());
        input.setText("payout.contact@mail.com");
        app.runUntil(() -> false, 1100); // a user's pause: both screens' send buttons share one rapid-click guard
        email.findViewById(R.id.tv_send).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof UploadNewEmailSureActivity, 10000));
        // Another pause for the shared click guard before the confirming screen's send.
        app.runUntil(() -> false, 1100);
        app.current().findViewById(R.id.tv_send).performClick();
        assertTrue("done", app.runUntil(() -> app.current() instanceof ChangeAccountSuccessActivity, 20000));
        // The server's record now holds the new address.
        assertEquals("payout.contact@mail.com", account.email);
    }

    @Test
    public void aPickWithoutAPhotoLeavesNoSpinner() throws Exception {
        AppDriver app = new AppDriver();
        loginReal(app, "IN");
        ChangeWithDrawAccActivity change = app.launch(ChangeWithDrawAccActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeWithDrawAccActivity.class));
        change.findViewById(R.id.relative_picture).performClick();
        // as some pickers answer: OK, but no address of a photo
        ShadowActivity.IntentForResult pick = shadowOf(change).getNextStartedActivityForResult();
        // An OK result with an empty Intent, so no photo address at all.
        shadowOf(change).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        app.runUntil(() -> false, 500);
        // Searches the whole window, dialogs' loaders included only if they sit in this decor
        // view.
        assertFalse("no spinner left over the screen", spinning(change.getWindow().getDecorView()));
    }

    /**
     * Depth-first walk: a LoaderLayout counts only when isShown, i.e. it and all its ancestors are
     * visible, and its own children are not searched.
     */
    private static boolean spinning(View view) {
        if (view instanceof LoaderLayout) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (spinning(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
