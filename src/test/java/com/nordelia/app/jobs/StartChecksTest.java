/*
 * Checks each start-up block by launching the splash the way the launcher does, with the stub
 * server or the device set to trigger one check. blockedBy waits for the expected dialog, lets the
 * app run on for three seconds, and asserts that the main screen never appears. Every test puts
 * back in finally what it changed (locale, proxy properties, server fields), so the next test in
 * name order starts from defaults. The maintenance test goes instead through startToMain and reads
 * the upgrading screen's countdown.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.ServiceUpgradingActivity;
import com.nordelia.app.application.StartBeforeActivity;
import com.nordelia.app.view.dialog.DialogCountryError;
import com.nordelia.app.view.dialog.DialogNetworkLimit;
import com.nordelia.app.view.dialog.DialogUpdate;
import com.nordelia.stub.Api;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash's start-up checks, each when the server or the device says so. The blocking dialogs'
 * only button exits the process (System.exit), so the tests read them and don't tap it. The order
 * is fixed: the IP check runs only while no user is stored, the version check only once per process.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartChecksTest {

    /**
     * Runs once before the tests, which all read or write AppDriver.server.api.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /**
     * Builds the same MAIN/LAUNCHER intent a tap on the app icon sends, aimed explicitly at
     * StartBeforeActivity.
     */
    private static AppDriver launch() {
        AppDriver app = new AppDriver();
        app.launch(StartBeforeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartBeforeActivity.class));
        return app;
    }

    /** Waits for a dialog of that class, then lets the start run on to show that it goes no further. */
    private static Dialog blockedBy(AppDriver app, Class<? extends Dialog> cls) throws InterruptedException {
        // Polls for up to 30 s until the latest dialog is of the wanted class and showing. The 3 s
        // run that follows gives the start time to go on if it would. find returning null then
        // proves that no NewMainActivity was created.
        assertTrue(cls.getSimpleName() + " shows", app.runUntil(() -> cls.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing(), 30000));
        app.runUntil(() -> false, 3000);
        assertNull("the start stops there", app.find(NewMainActivity.class));
        AppDriver.show(app.current());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void a_chineseDeviceLanguageShowsCountryErrorAndLogsNoOneIn() throws Exception {
        // The default locale is JVM-wide, so it is saved and restored in finally; otherwise the
        // Chinese locale would leak into the later tests.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        try {
            AppDriver app = launch();
            Dialog dialog = blockedBy(app, DialogCountryError.class);
            // The button is only checked for a listener, because its click calls System.exit and
            // would end the test JVM.
            assertTrue(dialog.findViewById(R.id.view_body_button).hasOnClickListeners());
            // The empty account map also depends on no earlier test in this run having made an
            // account, which the name order keeps for this first test.
            assertTrue("no demo account is made", AppDriver.server.api.accounts.isEmpty());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void b_serverIpFlagShowsNetworkLimit() throws Exception {
        // "1" is the server flag this test name ties to the network-limit block; "2" is put back
        // afterwards so later launches pass the IP check.
        AppDriver.server.api.ipFlag = "1";
        try {
            blockedBy(launch(), DialogNetworkLimit.class);
            assertTrue("no demo account is made", AppDriver.server.api.accounts.isEmpty());
        } finally {
            AppDriver.server.api.ipFlag = "2";
        }
    }

    @Test
    public void c_deviceProxyWithUndecidedIpFlagShowsNetworkLimit() throws Exception {
        // With the flag at "0" (undecided, per the test name) the server does not decide, so the
        // device proxy set through the JVM proxy properties below must trigger the block.
        AppDriver.server.api.ipFlag = "0";
        System.setProperty("http.proxyHost", "proxy.example");
        System.setProperty("http.proxyPort", "8080");
        try {
            blockedBy(launch(), DialogNetworkLimit.class);
        } finally {
            // Both proxy properties are cleared, because later HTTP use in the same JVM would
            // otherwise go through the proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            AppDriver.server.api.ipFlag = "2";
        }
    }

    @Test
    public void d_newerForcedVersionShowsUpdateWithoutLater() throws Exception {
        Api api = AppDriver.server.api;
        api.appVersion = "3.5.0.1";
        api.appForce = "1";
        try {
            Dialog dialog = blockedBy(launch(), DialogUpdate.class);
            // A forced update hides the cancel row, so the dialog offers no way past it.
            assertEquals("no later button", View.GONE, dialog.findViewById(R.id.layout_cancel).getVisibility());
            assertEquals("A new version is available.", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        } finally {
            api.appVersion = "3.4.4.1";
            api.appForce = "0";
        }
    }

    @Test
    public void e_maintenanceWindowOpensUpgradingScreen() throws Exception {
        Api api = AppDriver.server.api;
        // The server fields are in seconds. The window began a minute ago and ends in two hours,
        // so the start sees maintenance in progress.
        long now = System.currentTimeMillis() / 1000;
        api.maintenanceBegin = now - 60;
        api.maintenanceEnd = now + 2 * 3600;
        try {
            AppDriver app = new AppDriver();
            app.startToMain();
            assertTrue("the upgrading screen opens", app.runUntil(() -> app.current() instanceof ServiceUpgradingActivity, 20000));
            ServiceUpgradingActivity screen = (ServiceUpgradingActivity) app.current();
            // About 7140 s remain, so 1 h 59 m; the hour is split over two TextViews whose joined
            // text may read "1" or "01", and both count.
            assertTrue("the countdown runs", app.runUntil(() -> "1".equals(text(screen, R.id.tv_hour_left) + text(screen, R.id.tv_hour_right))
                    || "01".equals(text(screen, R.id.tv_hour_left) + text(screen, R.id.tv_hour_right)), 5000));
            AppDriver.show(screen);
        } finally {
            // Zeroing both ends closes the window, so later tests start normally.
            api.maintenanceBegin = api.maintenanceEnd = 0;
        }
    }

    /**
     * Reads a TextView's text by id; the cast fails if that id is some other kind of view.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
