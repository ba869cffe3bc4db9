/*
 * Drives the trade tab through the asset picker against the stub server. It opens the picker
 * popup, switches to the crypto category, finds the Bitcoin row by laying out the product list,
 * and taps it. It then waits for the asset name, the period label, a streamed quote and a
 * confirmed order to reflect that choice. Last, it checks that the one-click switch is refused
 * with a notice.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing an asset from the trade tab's product list: name, quotes and orders follow; one-click is refused on crypto. */
@RunWith(RobolectricTestRunner.class)
public class TradeAssetTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void chooseAssetFromProductList() throws Exception {
        TradeTab t = new TradeTab().start();
        t.tap(R.id.layout_asset);
        // Products load asynchronously. With a condition that never holds, runUntil only lets the
        // app run for the full 1500 ms before the popup is read.
        t.app.runUntil(() -> false, 1500);
        View pop = TradeTab.popup().getContentView();
        pop.findViewById(R.id.layout_crypto).performClick();
        t.app.runUntil(() -> false, 500);
        RecyclerView list = pop.findViewById(R.id.recycle_product);
        // row() forces a layout first, because a RecyclerView that was never laid out has no child
        // rows to search.
        View bitcoin = row(list, "Bitcoin");
        if (AppDriver.print) System.out.println("   products: " + AppDriver.texts(list));
        assertNotNull("Bitcoin is listed", bitcoin);
        bitcoin.performClick();
        assertTrue("the asset shown is Bitcoin", t.app.runUntil(() -> t.text(R.id.tv_asset_value).equals("Bitcoin"), 10000));
        // The label must read like "if it falls in 30sec". A doubled unit such as "secsec" fails
        // the regex.
        assertTrue("the period label names its unit once: " + t.text(R.id.tv_put_rate_end),
                t.app.runUntil(() -> t.text(R.id.tv_put_rate_end).matches("if it falls in [0-9]+(sec|min)"), 10000));
        // Passes once any single visible text is a price of the form 6xxxx with an optional
        // fraction, such as "61234.5".
        assertTrue("Bitcoin's quotes stream: " + AppDriver.texts(t.tab), t.app.runUntil(() -> shows(AppDriver.texts(t.tab), "6[0-9]{4}\\.[0-9]*"), 15000));
        // confirmTrade returns the newest position the server stored, so its symbol shows which
        // product the order went to.
        assertEquals("BTCUSD", t.confirmTrade(1).symbol);

        // One-click trading is not offered on this product: the switch stays off and a notice says so.
        t.tap(R.id.linear_one_click);
        assertFalse(((CheckBox) t.tab.findViewById(R.id.cb_lock)).isChecked());
        assertTrue(AppDriver.texts(TradeTab.dialog().getWindow().getDecorView()).contains(t.trade.getString(R.string.tv_alert_one_click)));
        TradeTab.dialog().cancel();
    }

    private static View row(RecyclerView list, String text) {
        // The list is measured at a fixed 1080 by 6000 px. Only rows bound within that height are
        // searched, so a product further down yields null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // texts() gives a list of strings, so contains needs an element that equals the text
        // exactly. The first row with such an element wins.
        for (int i = 0; i < list.getChildCount(); i++) if (AppDriver.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    private static boolean shows(List<String> texts, String price) {
        // String.matches anchors both ends, so "x61234.5" would not count as a price.
        for (String s : texts) if (s.matches(price)) return true;
        return false;
    }
}
