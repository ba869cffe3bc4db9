/*
 * Exercises the order controls of the trade tab on the demo account against the stub server. The
 * first test types amounts through the keyboard dialog and checks the refusals shown inside it. It
 * then applies a preset and adjusts the amount with two + taps and one layout_mul tap. After that
 * it confirms a Down order and checks its amount, duration and the debited balance, and finally
 * turns on one-click mode to place an Up with no confirmation. The second test holds + with raw
 * touch events and cancels the press, to check that the amount stops changing.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.stub.Api;
import com.nordelia.stub.Market;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trades on the demo account: the amount keyboard (".5" first, refused amounts, then a preset), ± steps, a longer duration, a confirmed Down, a one-click Up. */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void demoTradesWithKeyboardStepsDurationAndOneClick() throws Exception {
        TradeTab t = new TradeTab().start();
        Api.Account demo = t.account();

        t.typeAmount(".5");
        // The assertion checks only the ending, so whatever amount was shown before stays and ".5"
        // is added to it.
        assertTrue("\".\" first goes on from the amount shown: " + t.text(R.id.tv_amount), t.text(R.id.tv_amount).endsWith(".5"));
        // The same keyboard dialog is returned so its error line and keys can be used after
        // applying.
        Dialog keyboard = t.typeAmount("0");
        TextView error = keyboard.findViewById(R.id.view_numeric_keypad_msg);
        assertEquals("an amount below the minimum is refused", View.VISIBLE, error.getVisibility());
        if (AppDriver.print) System.out.println("   keyboard: " + error.getText());
        // The keyboard stays open after a refused amount, so these keys go to the same dialog.
        keyboard.findViewById(R.id.view_point).performClick();
        keyboard.findViewById(R.id.view_five).performClick();
        keyboard.findViewById(R.id.view_apply_submit).performClick();
        t.app.runUntil(() -> false, 500);
        // The error must start with the below-minimum text. Anything after it, such as the minimum
        // itself, is allowed.
        assertTrue("0.5 is refused with the minimum: " + error.getText(), error.getVisibility() == View.VISIBLE
                && error.getText().toString().startsWith(t.trade.getString(R.string.tv_trade_below_minimum_amount)));
        keyboard.findViewById(R.id.view_amount02).performClick();
        String preset = ((TextView) keyboard.findViewById(R.id.view_amount02)).getText().toString();
        keyboard.findViewById(R.id.view_apply_submit).performClick();
        t.app.runUntil(() -> false, 500);
        // Whatever the preset's label, the applied amount must contain "50".
        assertTrue("the preset is taken: " + preset + " -> " + t.text(R.id.tv_amount), t.text(R.id.tv_amount).contains("50"));
        // Starting from the preset, these three taps must end at 60, the amount the Down order is
        // checked for below.
        t.tap(R.id.layout_add);
        t.tap(R.id.layout_add);
        t.tap(R.id.layout_mul);
        String duration = t.text(R.id.tv_time);
        // This step must yield the duration the server stores as timeUnit 120.
        t.tap(R.id.layout_add_time);
        assertNotEquals("a longer duration is shown", duration, t.text(R.id.tv_time));

        double before = demo.simulation;
        Market.Position down = t.confirmTrade(-1);
        assertEquals(-1, down.buySell);
        assertEquals(60.0, down.amount, 0.001);
        assertEquals(120, down.timeUnit);
        // The stake leaves the simulated balance at once: 1,000.00 before becomes 940.00 after.
        assertEquals(before - 60, demo.simulation, 0.001);
        assertTrue("the balance on screen follows", t.balanceShown(demo.simulation));

        // One-click mode: turned on through its notice, then Up places the order with no confirmation.
        t.tap(R.id.linear_one_click);
        Dialog notice = TradeTab.dialog();
        assertNotNull(notice);
        if (AppDriver.print) System.out.println("   one-click: " + AppDriver.texts(notice.getWindow().getDecorView()));
        notice.findViewById(R.id.btnOk).performClick();
        t.app.runUntil(() -> false, 500);
        // The count is taken before the one-click tap, so placed() can wait for a newer position.
        int count = t.server.market.positions.size();
        t.tap(R.id.tv_call);
        Market.Position up = t.placed(count);
        // The latest dialog is still the one-click notice, which proves no confirmation dialog was
        // shown after it.
        assertSame("no confirmation opened", notice, TradeTab.dialog());
        assertEquals(1, up.buySell);
        assertEquals(60.0, up.amount, 0.001);
        assertTrue("the balance on screen follows", t.balanceShown(demo.simulation));
    }

    /** A long press on + raises the amount until the press ends, also when the screen cancels it (the finger slides into a scroll). */
    @Test
    public void cancelledLongPressStopsRaisingTheAmount() throws Exception {
        TradeTab t = new TradeTab().start();
        View add = t.tab.findViewById(R.id.layout_add);
        String start = t.text(R.id.tv_amount);
        // Both events carry this down time, so the cancel belongs to the same gesture as the
        // press.
        long down = SystemClock.uptimeMillis();
        // No ACTION_UP follows, so the press stays held while the app runs.
        add.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue("the held + raises the amount", t.app.runUntil(() -> !t.text(R.id.tv_amount).equals(start), 5000));
        add.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 5, 5, 0));
        // The amount is read at the moment of the cancel, then 1500 ms pass. Any further step
        // during that time fails the comparison.
        String held = t.text(R.id.tv_amount);
        t.app.runUntil(() -> false, 1500);
        assertEquals("the amount stays where the press ended", held, t.text(R.id.tv_amount));
    }
}
