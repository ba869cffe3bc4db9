package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.fragment.B.TradePNFragment;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.nordelia.app.view.PopupResultUtilN;
import com.nordelia.stub.Api;
import com.nordelia.stub.Market;
import com.nordelia.stub.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An up trade on the demo account from the trade tab: its order line and crowd bar, then its result as the server settles it by the streamed price. */
@RunWith(RobolectricTestRunner.class)
public class TradeDemoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /** Each test starts as a new process would: with the demo money the account began with and no result card. */
    @Before
    public void freshDemoAccount() {
        AppDriver.server.api.accounts.values().forEach(a -> a.simulation = 10000);
        PopupResultUtilN.getInstance().releaseResultPopupWindow();
    }

    @Test
    public void upTradeOnDemoSettlesAndChangesBalance() throws Exception {
        StubServer server = AppDriver.server;
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        TradePNFragment trade = AppDriver.tradeTab(main);
        assertNotNull(trade);
        TextView balance = trade.getView().findViewById(R.id.tv_balance_value);
        assertTrue("demo balance shown", app.runUntil(() -> balance.getText().toString().contains("10,000.00"), 30000));
        app.runUntil(() -> false, 3000);

        int before = server.market.positions.size();
        trade.getView().findViewById(R.id.tv_call).performClick();
        app.runUntil(() -> false, 500);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("the confirmation opens", confirm);
        if (AppDriver.print) System.out.println("   confirm: " + AppDriver.texts(confirm.getWindow().getDecorView()));
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertTrue("the order reaches the server", app.runUntil(() -> server.market.positions.size() > before, 15000));
        Market.Position pos = server.market.positions.get(server.market.positions.size() - 1);
        assertEquals(1, pos.buySell);
        assertEquals(1, pos.isActual);
        Api.Account account = server.api.accounts.values().stream().filter(a -> a.simulation < 10000).findFirst().orElse(null);
        assertNotNull(account);
        assertEquals(10000 - pos.amount, account.simulation, 0.001);
        String staked = String.format("%,.2f", account.simulation);
        assertTrue("the stake leaves the balance on screen: " + balance.getText(), app.runUntil(() -> balance.getText().toString().contains(staked), 20000));

        KChartFrameLayout chart = trade.getView().findViewById(R.id.chart_container3);
        assertTrue("the order line is drawn", app.runUntil(() -> chart.getOrderListSize() > 0, 15000));
        assertTrue("the crowd bar shows", app.runUntil(() -> trade.getView().findViewById(R.id.view_percent) != null
                && trade.getView().findViewById(R.id.view_percent).getVisibility() == View.VISIBLE, 10000));

        server.setPrice(pos.symbol, Double.parseDouble(pos.openPrice) * 1.01);
        app.runUntil(() -> false, 1500);
        pos.settleTimestamp = System.currentTimeMillis();   // the server's clock runs the trade out now
        assertTrue("the trade settles", app.runUntil(() -> !pos.isRunning, 10000));
        assertEquals(1, pos.result);
        assertTrue("the result pops up", app.runUntil(() -> popup() != null && popup().isShowing(), 15000));
        PopupWindow result = popup();
        if (AppDriver.print) System.out.println("   result: " + AppDriver.texts(result.getContentView()));
        List<String> shownResult = AppDriver.texts(result.getContentView());
        assertTrue(shownResult.contains(trade.getString(R.string.tv_correct)));
        assertTrue("the profit is shown", shownResult.contains(String.format("+₹%.2f", pos.amount * 0.85)));
        assertTrue("the payout rate is shown", shownResult.contains("+85%"));
        double won = account.simulation;
        assertTrue("a win pays back more than the stake", won > 10000);
        String shown = String.format("%,.2f", won);
        assertTrue("the balance on screen follows: " + balance.getText(), app.runUntil(() -> balance.getText().toString().contains(shown), 20000));
    }

    @Test
    public void resultCardShowsWhenTheResultTimeLineIsEmpty() throws Exception {
        TradeTab t = new TradeTab().start();
        t.server.market.emptyResultLine = true;
        try {
            Market.Position pos = t.confirmTrade(1);
            t.server.setPrice(pos.symbol, Double.parseDouble(pos.openPrice) * 1.01);
            t.app.runUntil(() -> false, 1500);
            pos.settleTimestamp = System.currentTimeMillis();   // the server's clock runs the trade out now
            assertTrue("the trade settles", t.app.runUntil(() -> !pos.isRunning, 10000));
            assertTrue("the result pops up", t.app.runUntil(() -> popup() != null && popup().isShowing(), 15000));
            t.app.runUntil(() -> false, 3000);   // the result's empty time line arrives
            assertTrue("the result card still shows", popup().isShowing());
            assertTrue(AppDriver.texts(popup().getContentView()).contains(t.trade.getString(R.string.tv_correct)));
        } finally {
            t.server.market.emptyResultLine = false;
        }
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
