package com.nordelia.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;




import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.fragment.B.TradePNFragment;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start as Android runs it: the launcher intent, the splash's checks and demo account against
 * the stand-in server, the guide on a first run, then the main screen whose trade tab gets quotes.
 * With -Dnordelia.print=true it prints each screen reached and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The server must be up, with its host property set, before the app's first request, so it
     * starts before any test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void launcherReachesMainScreenWithLiveQuotes() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        TradePNFragment trade = AppDriver.tradeTab(main);
        assertNotNull("the trade tab is shown", trade);
        Field field = TradePNFragment.class.getDeclaredField("mCurrentProductModel");
        field.setAccessible(true);
        // The first wait accepts any quote time; the second needs a later one than that first
        // value, so a single quote can't pass both.
        assertTrue("a quote arrives", app.runUntil(() -> priceTime(field, trade) > 0, 30000));
        long first = priceTime(field, trade);
        assertTrue("quotes keep coming", app.runUntil(() -> priceTime(field, trade) > first, 10000));
        AppDriver.show(main);
    }

    private static long priceTime(Field field, TradePNFragment trade) {
        try {
            CurrentProductModel model = (CurrentProductModel) field.get(trade);
            // No model yet counts as time 0, which both waits treat as no quote.
            return model == null ? 0 : model.getCurrentUnixTime();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
