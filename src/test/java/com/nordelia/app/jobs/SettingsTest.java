/*
 * Drives a Brazil/Portuguese account from the main screen's Me tab into the settings screen and
 * checks three controls against the stub server. The notification switch is tapped off and then on
 * again. After each tap the test waits for the server account's pushStatus to change, then for the
 * switch's selected state to follow. The one-click trade switch is turned on through its
 * confirmation dialog. The language row must open the region and language screen.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.RegionChangeLngActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.other.SettingAboutActivity;
import com.nordelia.app.user.UserManager;
import com.nordelia.stub.Api;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings from the Me tab: notifications switched on then off on the server, one-click trade switched on, the language entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs once before this class's test, so that AppDriver.server and its api exist before the
     * test writes to them.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void notificationAndOneClickSwitchesAndTheLanguageEntry() throws Exception {
        // Both defaults are set before startToMain, so that the account made during start-up takes
        // the Brazil country and Portuguese language.
        AppDriver.server.api.defaultCountry = "BR";
        AppDriver.server.api.defaultLanguage = "pt";
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        // Finds the server's own account record through the user id the app stored at start-up;
        // parseLong throws if that id is not numeric.
        Api.Account account = AppDriver.server.api.accounts.get(Long.parseLong(UserManager.getInstance().getUserEntity().getUserId()));
        main.findViewById(R.id.rb_me).performClick();
        // A condition that never holds just lets the app run for 500 ms, so the tab switch
        // settles; the false result is ignored.
        app.runUntil(() -> false, 500);
        main.findViewById(R.id.layout_setting).performClick();
        // runUntil returns true as soon as its condition holds within the timeout, and false once
        // the timeout passes, so the assert fails on a timeout.
        assertTrue(app.runUntil(() -> app.current() instanceof SettingAboutActivity, 10000));
        SettingAboutActivity settings = (SettingAboutActivity) app.current();

        // the system's notification permission stands (Robolectric's default), so the switch goes straight to the server
        assertTrue("on as the server has it", app.runUntil(() -> settings.findViewById(R.id.img_notify_key).isSelected(), 10000));
        settings.findViewById(R.id.img_notify_key).performClick();
        // The switch's state comes from the server: the test first waits for "02" to reach the
        // account, then for the switch to show off.
        assertTrue("off on the server", app.runUntil(() -> "02".equals(account.pushStatus), 10000));
        assertTrue(app.runUntil(() -> !settings.findViewById(R.id.img_notify_key).isSelected(), 10000));
        settings.findViewById(R.id.img_notify_key).performClick();
        // Both parts must hold in the same poll: the account reads "01" and the switch is selected
        // again.
        assertTrue("on again", app.runUntil(() -> "01".equals(account.pushStatus) && settings.findViewById(R.id.img_notify_key).isSelected(), 10000));

        // One-click trade starts off for a new account.
        assertFalse(settings.findViewById(R.id.img_one_click_key).isSelected());
        settings.findViewById(R.id.img_one_click_key).performClick();
        // The switch asks first in a dialog; tapping tv_apply in the newest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_apply).performClick();
        // Checked at once, without runUntil, so the switch must already be selected when the
        // dialog's apply handler returns.
        assertTrue("one-click trade on", settings.findViewById(R.id.img_one_click_key).isSelected());

        settings.findViewById(R.id.tv_language).performClick();
        // Only the screen change is checked; nothing on the language screen is changed.
        assertTrue("the language screen opens", app.runUntil(() -> app.current() instanceof RegionChangeLngActivity, 10000));
    }
}
