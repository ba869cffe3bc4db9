/*
 * Trades on the trade tab with the demo account and with a real account, through TradeTab, with
 * balances and positions read from the stub server's records. The first test lowers the server's
 * demo balance, refreshes the tab, and sees the keypad refuse an amount over it. It then takes the
 * offered refill and registers a real account at the login gate. The real account trades and loses
 * only its own money. The Brazil tests log in directly with that country and check that amounts in
 * its R$ format become the right numbers. Each resets the server's default country and language in
 * finally.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.stub.Api;
import com.nordelia.stub.Market;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Demo and real: a demo amount over the balance offers the refill; the real account opens after the login gate and trades its own money. */
@RunWith(RobolectricTestRunner.class)
public class TradeAccountTest {
    /**
     * The email the real account registers with at the login gate.
     */
    private static final String EMAIL = "real.trader@example.com";

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void refillDemoThenLogInAndTradeReal() throws Exception {
        // The demo account comes from the tab started as a new user; balance changes are made on
        // the server record and shown after a refresh tap.
        TradeTab t = new TradeTab().start();
        Api.Account demo = t.account();
        t.typeAmount("50");
        assertTrue(t.text(R.id.tv_amount).contains("50"));
        demo.simulation = 30;   // the demo money lost in earlier trades
        t.tap(R.id.layout_balance_fresh);
        assertTrue("the low balance is shown", t.balanceShown(30));
        // typeAmount returns the keypad dialog; 50 is more than the balance of 30, so its message
        // view shows, and the dialog is cancelled without applying.
        Dialog keyboard = t.typeAmount("50");
        TextView error = keyboard.findViewById(R.id.view_numeric_keypad_msg);
        assertEquals("the keyboard refuses more than the balance", View.VISIBLE, error.getVisibility());
        if (AppDriver.print) System.out.println("   keyboard: " + error.getText());
        keyboard.cancel();
        // Calling with an amount over the demo balance brings up the refill dialog instead of a
        // trade.
        t.tap(R.id.tv_call);
        Dialog refill = TradeTab.dialog();
        if (AppDriver.print) System.out.println("   refill: " + AppDriver.texts(refill.getWindow().getDecorView()));
        refill.findViewById(R.id.view_close_window_text).performClick();
        // The refill sets the server's demo money to 10000, and the refreshed tab shows it.
        assertTrue("the server refills the demo", t.app.runUntil(() -> demo.simulation == 10000, 10000));
        assertTrue("the refilled balance is shown", t.balanceShown(10000));

        // The real account: the login gate opens and the user registers; on the main screen that follows, real is chosen.
        t.chooseAccount(R.id.rlt_real);
        Api.Account real = t.registerAtGate(EMAIL);
        // The deposit is set on the server record; the refresh tap that follows makes the tab read
        // it.
        real.balance = 500;     // a deposit paid
        t.chooseAccount(R.id.rlt_real);
        t.tap(R.id.layout_balance_fresh);
        assertTrue("the real balance is shown: " + t.text(R.id.tv_balance_value), t.balanceShown(500));
        t.typeAmount("250");
        assertTrue("the typed amount is taken: " + t.text(R.id.tv_amount), t.text(R.id.tv_amount).contains("250"));
        // The trade takes 250 of the 500, so the real balance falls to 500 − 250 = 250, and the
        // tab shows that balance.
        Market.Position pos = t.confirmTrade(1);
        assertEquals(0, pos.isActual);
        assertEquals(250.0, pos.amount, 0.001);
        assertEquals(500 - pos.amount, real.balance, 0.001);
        assertTrue("the real balance on screen follows", t.balanceShown(real.balance));
        // The real trade leaves the demo money as it was.
        assertEquals("the demo money stays", 10000, demo.simulation, 0.001);
    }

    /** A Brazil account (comma decimals, R$): its keypad opens with the presets and takes the typed amount. */
    @Test
    public void brazilAccountTypesItsAmount() throws Exception {
        TradeTab t = new TradeTab();
        try {
            // Logs in straight as a Brazil account; follow points the tab helper at the main
            // screen the login reached.
            AccountSteps.loginReal(t.app, "BR");
            t.follow(t.app.find(NewMainActivity.class));
            t.account().balance = 500;
            t.typeAmount("25");
            // The amount field shows Brazil's currency sign directly before the number.
            assertEquals("R$25", t.text(R.id.tv_amount));
            assertEquals(25.0, t.confirmTrade(1).amount, 0.001);
        } finally {
            // Runs whether or not the test passes, so later tests don't start with the Brazil
            // defaults.
            AppDriver.server.api.defaultCountry = "";
            AppDriver.server.api.defaultLanguage = "";
        }
    }

    /** A Brazil account taps its R$1.000 preset (a dot groups thousands there): the trade is for 1000. */
    @Test
    public void brazilAccountTradesPresetOfAThousand() throws Exception {
        TradeTab t = new TradeTab();
        try {
            AccountSteps.loginReal(t.app, "BR");
            t.follow(t.app.find(NewMainActivity.class));
            // A balance of 2000 leaves the 1000 preset within reach.
            t.account().balance = 2000;
            t.chooseAccount(R.id.rlt_real);
            t.tap(R.id.tv_amount);
            // Waits until the keypad is showing with its preset views in place before it is read.
            assertTrue("the keyboard opens with its presets", t.app.runUntil(() -> TradeTab.dialog() != null && TradeTab.dialog().isShowing()
                    && TradeTab.dialog().findViewById(R.id.view_amount01) != null, 5000));
            Dialog keyboard = TradeTab.dialog();
            TextView preset = keyboard.findViewById(R.id.view_amount03);
            // Brazil groups thousands with a dot, so "R$1.000" must mean 1000 and not 1.0, which
            // is what the trade amount below checks.
            assertEquals("R$1.000", preset.getText().toString());
            preset.performClick();
            keyboard.findViewById(R.id.view_apply_submit).performClick();
            // Lets the applied amount settle on the trade tab before the trade is confirmed.
            t.app.runUntil(() -> false, 500);
            assertEquals(1000.0, t.confirmTrade(1).amount, 0.001);
        } finally {
            // Runs whether or not the test passes, so later tests don't start with the Brazil
            // defaults.
            AppDriver.server.api.defaultCountry = "";
            AppDriver.server.api.defaultLanguage = "";
        }
    }
}
