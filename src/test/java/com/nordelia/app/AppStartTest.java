package com.nordelia.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;



import com.nordelia.app.activity.main.GuideNActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.application.StartBeforeActivity;
import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.fragment.B.TradePNFragment;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as Android runs it: the launcher intent, the splash's checks and demo account against
 * the stand-in server, the guide on a first run, then the main screen whose trade tab gets quotes.
 * With -Dnordelia.print=true it prints each screen reached and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void launcherReachesMainScreenWithLiveQuotes() throws Exception {
        AppDriver app = new AppDriver();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartBeforeActivity.class);
        app.launch(StartBeforeActivity.class, launcher);

        assertTrue("the guide opens on a first run", app.runUntil(() -> app.find(GuideNActivity.class) != null, 30000));
        app.find(GuideNActivity.class).findViewById(R.id.tv_skip).performClick();
        assertTrue("the main screen opens", app.runUntil(() -> app.find(NewMainActivity.class) != null, 30000));

        NewMainActivity main = app.find(NewMainActivity.class);
        TradePNFragment trade = (TradePNFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TradePNFragment).findFirst().orElse(null);
        assertNotNull("the trade tab is shown", trade);
        Field field = TradePNFragment.class.getDeclaredField("mCurrentProductModel");
        field.setAccessible(true);
        assertTrue("a quote arrives", app.runUntil(() -> priceTime(field, trade) > 0, 30000));
        long first = priceTime(field, trade);
        assertTrue("quotes keep coming", app.runUntil(() -> priceTime(field, trade) > first, 10000));
        AppDriver.show(main);
    }

    private static long priceTime(Field field, TradePNFragment trade) {
        try {
            CurrentProductModel model = (CurrentProductModel) field.get(trade);
            return model == null ? 0 : model.getCurrentUnixTime();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
