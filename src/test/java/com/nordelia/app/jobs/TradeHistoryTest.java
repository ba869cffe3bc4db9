package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.DealListFullActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.stub.Api;
import com.nordelia.stub.Market;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trade history, open and settled, demo then real (behind the login gate), on the history tab and its full screen. */
@RunWith(RobolectricTestRunner.class)
public class TradeHistoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void historyListsOpenAndSettledTradesOfDemoAndReal() throws Exception {
        TradeTab t = new TradeTab().start();
        Market.Position settled = t.confirmTrade(1);
        t.app.runUntil(() -> false, 1500);
        Market.Position open = t.confirmTrade(-1);
        t.server.setPrice(settled.symbol, Double.parseDouble(settled.openPrice) * 0.99);
        t.app.runUntil(() -> false, 1500);
        settled.settleTimestamp = System.currentTimeMillis();   // the server's clock runs the first trade out now
        assertTrue("the first trade settles", t.app.runUntil(() -> !settled.isRunning, 10000));
        assertEquals(-1, settled.result);

        t.main.findViewById(R.id.rb_history).performClick();
        assertTrue("the demo history lists both", t.app.runUntil(() -> lists(t.main, open, settled), 15000));
        assertFalse("no load error beside the list", AppDriver.texts(t.main.getWindow().getDecorView()).contains(t.main.getString(R.string.tv_demo_history_load_error)));
        AppDriver.show(t.main);

        t.main.findViewById(R.id.img_open).performClick();
        assertTrue("the full list opens", t.app.runUntil(() -> t.app.current() instanceof DealListFullActivity, 10000));
        Activity full = t.app.current();
        assertTrue("the full list shows both", t.app.runUntil(() -> lists(full, open, settled), 15000));
        AppDriver.show(full);

        // The real history is behind the login gate; after it, the real trades the server holds are listed.
        full.findViewById(R.id.tab_left).performClick();
        Api.Account real = t.registerAtGate("history.trader@example.com");
        real.balance = 200;     // a deposit paid
        t.chooseAccount(R.id.rlt_real);
        t.tap(R.id.layout_balance_fresh);
        assertTrue(t.balanceShown(200));
        Market.Position realTrade = t.confirmTrade(1);
        assertEquals(0, realTrade.isActual);
        t.main.findViewById(R.id.rb_history).performClick();
        assertTrue("the real history lists the real trade", t.app.runUntil(() -> lists(t.main, realTrade), 15000));
        assertTrue("and not the demo ones", !lists(t.main, open));
        assertFalse("no load error beside the list", AppDriver.texts(t.main.getWindow().getDecorView()).contains(t.main.getString(R.string.tv_real_history_load_error)));
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void loadMoreAfterAFailedOneAsksForTheNextPage() throws Exception {
        TradeTab t = new TradeTab().start();
        int before = t.server.market.positions.size();
        for (int k = 0; k < 21; k++)    // 21 demo trades of 5 minutes: two pages of history, the oldest alone on page 2
            AppDriver.post(NetworkAPIConstant.getInstance().tradeSubmit, "{\"token\":\"" + UserManager.getInstance().getUserEntity().getJavaToken()
                    + "\",\"productId\":\"3\",\"amount\":\"10\",\"timeUnit\":\"5\",\"timeUnitType\":\"m\",\"buySell\":\"1\"}");
        Market.Position oldest = t.server.market.positions.get(before), newest = t.server.market.positions.get(before + 20);
        t.main.findViewById(R.id.rb_history).performClick();
        assertTrue("the first page is listed", t.app.runUntil(() -> lists(t.main, newest), 15000));

        t.server.api.failHistoryPage = 2;   // the server answers the first load-more with an error
        ((RefreshLayout) shown(t.main.getWindow().getDecorView(), R.id.refreshLayout)).autoLoadMore();
        assertTrue("the load error shows", t.app.runUntil(() -> shown(t.main.getWindow().getDecorView(), R.id.layout_error) != null, 30000));
        ((RefreshLayout) shown(t.main.getWindow().getDecorView(), R.id.refreshLayout)).autoLoadMore();
        assertTrue("the next load-more lists page 2", t.app.runUntil(() -> lists(t.main, oldest), 15000));
    }

    /** The first shown view with this id. */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the shown trade list holds rows with these trades' order ids. */
    private static boolean lists(Activity screen, Market.Position... trades) {
        StringBuilder shown = new StringBuilder();
        rows(screen.getWindow().getDecorView(), shown);
        for (Market.Position p : trades) if (shown.indexOf(String.valueOf(p.positionId)) < 0) return false;
        return true;
    }

    private static void rows(View v, StringBuilder out) {
        if (v instanceof RecyclerView && v.getId() == R.id.msg_list && v.isShown()) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {   // a row fills the list's height: scroll to each
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 2000);
                out.append(AppDriver.texts(list));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
