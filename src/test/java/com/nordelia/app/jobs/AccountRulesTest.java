/*
 * Launches the add-phone and change-name screens directly after the app's start and types input
 * that breaks each screen's rule. It then presses the continue or save button through press and
 * expects the screen's own error text, with the screen still open.
 */
package com.nordelia.app.jobs;

import static com.nordelia.app.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.account.UserAddPhoneNumberActivity;
import com.nordelia.app.activity.account.kyc.KycChangeFullNameActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Input rules of the account screens (opened after the app's start): what a user types wrong is refused on screen, before any request. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void anIndianMobileStartsWith6To9AndAFullNameHasLettersOnly() throws Exception {
        AppDriver app = new AppDriver();
        app.startToMain();
        UserAddPhoneNumberActivity add = app.launch(UserAddPhoneNumberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserAddPhoneNumberActivity.class));
        // Ten digits starting with 5, outside the 6 to 9 first digit the rule allows.
        edit(add, R.id.edit_phone_number).setText("5123456789");
        press(app, add, R.id.tv_continue);
        assertEquals(add.getString(R.string.tv_mobile_error), text(add, R.id.tv_phone_number_error));
        // The screen staying open shows the input was refused on screen and not sent on.
        assertFalse(add.isFinishing());

        KycChangeFullNameActivity name = app.launch(KycChangeFullNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KycChangeFullNameActivity.class));
        // Digits in the name break the letters-only rule.
        edit(name, R.id.edit_full_name).setText("Asha 123");
        press(app, name, R.id.tv_save);
        assertEquals(name.getString(R.string.tv_full_name_error), text(name, R.id.tv_full_name_error));
        assertFalse(name.isFinishing());
    }
}
