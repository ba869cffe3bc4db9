/*
 * Drives a real Indian account through the KYC basic-info screen twice and checks each save
 * against the stub server's account record. The first pass opens the screen from the profile's add
 * link and enters a name and an Aadhaar number. An 11-digit number is rejected with the screen's
 * error text, while a 12-digit one saves and closes the screen. The second pass relaunches the
 * screen, opens the row-specific change screens for name and Aadhaar, and expects each one to
 * finish and update the same account object.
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
import com.nordelia.app.activity.account.kyc.KycBasicInfoActivity;
import com.nordelia.app.activity.account.kyc.KycChangeAdhNumberActivity;
import com.nordelia.app.activity.account.kyc.KycChangeFullNameActivity;
import com.nordelia.app.activity.account.UserInfoActivity;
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

/** KYC basic info: from the profile, then the name and Aadhaar changed from its rows. */
@RunWith(RobolectricTestRunner.class)
public class KycBasicInfoTest {

    /**
     * Starts the shared stub server once for the class, so the test can read accounts from
     * AppDriver.server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void kycBasicInfoFromTheProfileThenChangedFromItsRows() throws Exception {
        AppDriver app = new AppDriver();
        String email = loginReal(app, "IN");
        // The server-side record is taken only once, so the later kycName and kycAadhaar asserts
        // depend on the server updating this same object in place.
        Api.Account account = AppDriver.server.account(email);
        UserInfoActivity info = openProfile(app);
        assertTrue(app.runUntil(() -> info.findViewById(R.id.tv_personal_basic_add).isShown(), 10000));
        info.findViewById(R.id.tv_personal_basic_add).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof KycBasicInfoActivity, 10000));
        KycBasicInfoActivity basic = (KycBasicInfoActivity) app.current();
        assertTrue(app.runUntil(() -> basic.findViewById(R.id.edit_full_name).isShown(), 10000));
        edit(basic, R.id.edit_full_name).setText("Asha Rao");
        // Eleven digits is one short of the 12-digit number that later saves, so this save must
        // stay on the screen and show the Aadhaar error.
        edit(basic, R.id.edit_adh_number).setText("23456789012");
        press(app, basic, R.id.tv_save);
        assertEquals(basic.getString(R.string.tv_aadhaar_number_error), text(basic, R.id.tv_adh_number_error));
        edit(basic, R.id.edit_adh_number).setText("234567890123");
        press(app, basic, R.id.tv_save);
        // The screen finishing is taken as the sign that the server accepted the save.
        assertTrue("saved", app.runUntil(basic::isFinishing, 10000));
        assertEquals("Asha Rao", account.kycName);
        assertEquals("234567890123", account.kycAadhaar);

        // A fresh instance is launched because basic is finishing, so its rows must be filled from
        // the saved data.
        KycBasicInfoActivity again = app.launch(KycBasicInfoActivity.class, new Intent(info, KycBasicInfoActivity.class));
        assertTrue("the saved info shows", app.runUntil(() -> "Asha Rao".equals(text(again, R.id.tv_full_name)), 10000));
        again.findViewById(R.id.cl_full_name).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof KycChangeFullNameActivity, 10000));
        Activity name = app.current();
        edit(name, R.id.edit_full_name).setText("Asha K Rao");
        press(app, name, R.id.tv_save);
        assertTrue(app.runUntil(name::isFinishing, 10000));
        assertEquals("Asha K Rao", account.kycName);
        again.findViewById(R.id.cl_adh_number).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof KycChangeAdhNumberActivity, 10000));
        Activity adh = app.current();
        edit(adh, R.id.edit_adh_number).setText("345678901234");
        press(app, adh, R.id.tv_save);
        assertTrue(app.runUntil(adh::isFinishing, 10000));
        assertEquals("345678901234", account.kycAadhaar);
        // The still-open basic-info screen must refresh its full-name row after the change screen
        // finishes, without being relaunched.
        assertTrue("the rows show the change", app.runUntil(() -> "Asha K Rao".equals(text(again, R.id.tv_full_name)), 10000));
    }
}
