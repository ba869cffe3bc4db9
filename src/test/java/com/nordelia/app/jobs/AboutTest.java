/*
 * Opens About from the Me tab of the main screen and checks that the page shows its title string.
 * It then taps the back arrow and waits until the screen is finishing.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertTrue;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.AboutActivity;
import com.nordelia.app.activity.main.NewMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About from the Me tab: the static about page opens with its title, and its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void aboutOpensFromTheMeTab() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        main.findViewById(R.id.rb_me).performClick();
        // A false condition just runs the looper for half a second, so the Me tab is laid out
        // before its row is tapped.
        app.runUntil(() -> false, 500);
        main.findViewById(R.id.layout_about).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof AboutActivity, 10000));
        AboutActivity about = (AboutActivity) app.current();
        assertTrue(AppDriver.texts(about.getWindow().getDecorView()).contains(about.getString(R.string.tv_tab_about)));
        about.findViewById(R.id.leftImage).performClick();
        // Passes once AboutActivity is finishing, which the back arrow's click must cause.
        assertTrue(app.runUntil(about::isFinishing, 5000));
    }
}
