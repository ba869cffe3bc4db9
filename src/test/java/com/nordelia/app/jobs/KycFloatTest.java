/*
 * Checks that once a real account has paid a deposit, switching the trade tab's account area to
 * the real account shows the KYC completion float, and that tapping the float opens the basic-info
 * screen.
 */
package com.nordelia.app.jobs;

import static com.nordelia.app.jobs.AccountSteps.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.account.kyc.KycBasicInfoActivity;
import com.nordelia.app.activity.main.NewMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trade tab's KYC float: a real account with a paid deposit and no KYC yet is asked for it on the trade tab, which opens the basic-info screen. */
@RunWith(RobolectricTestRunner.class)
public class KycFloatTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void tradeTabAsksAPayingRealAccountForKyc() throws Exception {
        AppDriver app = new AppDriver();
        loginReal(app, "IN");
        DepositLevelTest.payDeposit("1000");
        NewMainActivity main = (NewMainActivity) app.current();
        // The condition is never true, so this only lets 1.1 seconds of app time pass before the
        // account area is tapped.
        app.runUntil(() -> false, 1100);
        main.findViewById(R.id.layout_account_area).performClick();
        // Tapping the account area opens a popup window, and the latest one Robolectric recorded
        // is taken as that popup.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.rlt_real).performClick();
        // The float may not be inflated yet, hence the null check before isShown; the 20-second
        // limit leaves time for the account switch and its requests.
        assertTrue("the KYC float shows", app.runUntil(() -> main.findViewById(R.id.tv_complete_now_new) != null
                && main.findViewById(R.id.tv_complete_now_new).isShown(), 20000));
        main.findViewById(R.id.tv_complete_now_new).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof KycBasicInfoActivity, 10000));
    }
}
