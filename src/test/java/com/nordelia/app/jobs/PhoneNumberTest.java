/*
 * Adds a phone number to a real account from the account screen and then changes it. After each
 * step it checks that the stub server's account holds the number, and after the add it also checks
 * that the account screen shows it. A five-digit number is first rejected with the invalid-format
 * error, while a ten-digit one is accepted and closes the add screen.
 */
package com.nordelia.app.jobs;

import static com.nordelia.app.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.account.AccountActivity;
import com.nordelia.app.activity.account.UserAddPhoneNumberActivity;
import com.nordelia.app.activity.account.UserChangePhoneNumberActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.CustomLoadingBtnView;
import com.nordelia.stub.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Phone number: added from the account screen, then changed; each reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void addThenChangeThePhoneNumber() throws Exception {
        AppDriver app = new AppDriver();
        // The login's email is the key used to read the server's account after each save.
        String email = loginReal(app, "IN");
        openProfile(app).findViewById(R.id.cl_account).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof AccountActivity, 10000));
        AccountActivity account = (AccountActivity) app.current();
        // A fresh real account has no phone, so the add link must be shown.
        assertTrue("no phone yet: the add link shows", app.runUntil(() -> account.findViewById(R.id.tv_phone_number_add).isShown(), 10000));
        account.findViewById(R.id.tv_phone_number_add).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof UserAddPhoneNumberActivity, 10000));
        Activity add = app.current();
        // Five digits is too short, so continue must keep the screen open and show the format
        // error.
        edit(add, R.id.edit_phone_number).setText("98765");
        press(app, add, R.id.tv_continue);
        assertEquals(add.getString(R.string.txt_gu_mobile_number_invalid_format), text(add, R.id.tv_phone_number_error));
        edit(add, R.id.edit_phone_number).setText("9876543210");
        press(app, add, R.id.tv_continue);
        // The add screen finishing is taken as the sign that the server took the number.
        assertTrue("saved and closed", app.runUntil(add::isFinishing, 10000));
        assertEquals("9876543210", AppDriver.server.account(email).phone);
        // endsWith allows the shown text to carry a prefix before the number.
        assertTrue("the account screen shows it", app.runUntil(() -> text(account, R.id.tv_phone_number).endsWith("9876543210"), 10000));

        account.findViewById(R.id.cl_phone_number).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof UserChangePhoneNumberActivity, 10000));
        Activity change = app.current();
        // The change screen must start prefilled with the saved number.
        assertEquals("9876543210", edit(change, R.id.edit_phone_number).getText().toString());
        edit(change, R.id.edit_phone_number).setText("8123456789");
        press(app, change, R.id.tv_continue);
        assertTrue(app.runUntil(change::isFinishing, 10000));
        // The server's record must now hold the new number in place of the one added above.
        assertEquals("8123456789", AppDriver.server.account(email).phone);
    }
}
