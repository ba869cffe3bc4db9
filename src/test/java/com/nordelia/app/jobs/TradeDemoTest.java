package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.fragment.B.TradePNFragment;
import com.nordelia.stub.Api;
import com.nordelia.stub.Market;
import com.nordelia.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An up trade on the demo account from the trade tab, settled by the streamed price. */
@RunWith(RobolectricTestRunner.class)
public class TradeDemoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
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

        server.setPrice(pos.symbol, Double.parseDouble(pos.openPrice) * 1.01);
        assertTrue("the trade settles", app.runUntil(() -> !pos.isRunning, 200000));
        assertEquals(1, pos.result);
        double won = account.simulation;
        assertTrue("a win pays back more than the stake", won > 10000);
        String shown = String.format("%,.2f", won);
        assertTrue("the balance on screen follows: " + balance.getText(), app.runUntil(() -> balance.getText().toString().contains(shown), 20000));
    }
}
