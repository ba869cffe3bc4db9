/*
 * Runs the trade tab's chart through its main interactions. The chart must fill from history,
 * advance its last point from live quotes, switch to candles and to 5-minute points, and load more
 * points after a far drag back. The test then switches theme and orientation, and each switch
 * rebuilds the main activity. A lifecycle callback records each newly created activity in a field,
 * so the test can follow the new screen with TradeTab.follow and check that its chart fills again.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.view.lib.chart.KChartBaseView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trade tab's chart: quotes move it, candle type, a 5-minute timeframe, older history on a drag, theme and landscape switches. */
@RunWith(RobolectricTestRunner.class)
public class LiveChartTest {
    /**
     * Holds the activity most recently created; Created writes it and the theme and landscape
     * waits poll it.
     */
    private Activity created;
    /**
     * Set just before the landscape recreate, so activities created from then on request landscape
     * before their onCreate runs.
     */
    private boolean rotated;

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void chartTypesTimeframesHistoryThemeAndLandscape() throws Exception {
        TradeTab t = new TradeTab().start();
        KChartFrameLayout chart = t.tab.findViewById(R.id.chart_container3);
        assertTrue("the chart fills", t.app.runUntil(() -> chart.getChartPointCount() > 0, 15000));
        // The time of the newest point before live quotes arrive; a later time proves the socket
        // feed reached the chart.
        long last = chart.getLastPointTime();
        assertTrue("socket quotes move it", t.app.runUntil(() -> chart.getLastPointTime() > last, 10000));

        t.tap(R.id.layout_current_type_chart);
        TradeTab.popup().getContentView().findViewById(R.id.view_candle_type).performClick();
        // Waits out one second with a condition that is never true, giving the type change time to
        // be stored before the preference is read.
        t.app.runUntil(() -> false, 1000);
        // The default argument 1 is returned when nothing is stored; 2 is the value expected after
        // choosing candles.
        assertEquals("candles chosen", 2, SPUtils.getUserInt("chart_type_select", 1));
        assertTrue("the candle chart fills", t.app.runUntil(() -> chart.getChartPointCount() > 0, 15000));

        t.tap(R.id.layout_current_time_chart);
        TradeTab.popup().getContentView().findViewById(R.id.view_5_type).performClick();
        assertTrue("5-minute candles", t.app.runUntil(() -> chart.getChartPointCount() > 0, 15000));
        assertEquals(t.trade.getString(R.string.tv_chart_5min), t.text(R.id.tv_current_time));
        if (AppDriver.print) System.out.println("   5 min points: " + chart.getChartPointCount());

        // The count is taken before the drag so that any growth afterwards can be measured against
        // it.
        int loaded = chart.getChartPointCount();
        KChartBaseView view = t.tab.findViewById(R.id.kchart_view);
        view.onScrollBy(-100000f);
        assertTrue("older history loads: " + chart.getChartPointCount(), t.app.runUntil(() -> chart.getChartPointCount() > loaded, 15000));

        Application application = RuntimeEnvironment.getApplication();
        // Registered only now, so created stays null until the theme change rebuilds an activity;
        // earlier activities are never recorded.
        application.registerActivityLifecycleCallbacks(new Created());
        int theme = ThemeManager.getCurrentTheme();
        t.tap(R.id.img_theme_change);
        assertTrue("the main screen is built again", t.app.runUntil(() -> created instanceof NewMainActivity, 15000));
        assertNotEquals(theme, ThemeManager.getCurrentTheme());
        if (AppDriver.print) System.out.println("   theme " + theme + " -> " + ThemeManager.getCurrentTheme());
        // The old tab references belong to the replaced activity, so TradeTab is pointed at the
        // new one before the chart is looked up.
        t.follow((NewMainActivity) created);
        KChartFrameLayout again = t.tab.findViewById(R.id.chart_container3);
        assertTrue("the chart fills again", t.app.runUntil(() -> again.getChartPointCount() > 0, 15000));

        NewMainActivity portrait = t.main;
        t.tap(R.id.img_land_change);
        // The button only requests landscape; the rotation itself is simulated in the steps below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, portrait.getRequestedOrientation());
        // The device turns: the activity is built again in landscape, keeping the orientation it asked for.
        rotated = true;
        // The resource qualifiers are switched to landscape before recreate, so the new activity
        // loads landscape resources.
        RuntimeEnvironment.setQualifiers("+land");
        portrait.recreate();
        // The check created != portrait rules out the old instance still being the last one
        // recorded.
        assertTrue("the main screen is built in landscape", t.app.runUntil(() -> created != portrait && ((NewMainActivity) created).isLand(), 15000));
        t.follow((NewMainActivity) created);
        KChartFrameLayout land = t.tab.findViewById(R.id.chart_container3);
        assertTrue("the landscape chart fills", t.app.runUntil(() -> land.getChartPointCount() > 0, 15000));
        if (AppDriver.print) AppDriver.show(t.main);
    }

    /**
     * Lifecycle hook that forces landscape on new activities once rotated is set and keeps the
     * latest created activity in created; the other callbacks do nothing.
     */
    private class Created implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityPreCreated(Activity a, Bundle b) {
            // Runs before onCreate, so the new activity starts with the landscape request the old
            // one made.
            if (rotated) a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        @Override public void onActivityCreated(Activity a, Bundle b) { created = a; }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }
}
