/*
 * Checks the news tab and its full-screen and push screens against the stub server's news list,
 * which each test reads as maps of strings. The first test finds the server's first item on the
 * tab and likes it, then waits for likesCount to move from 0 to 1 and for the row to show the
 * like. The second test taps a news row's product chip and expects the trade tab to open on gold.
 * The third likes the second item on the full screen, then opens the push feed with that item's
 * id. The helpers find rows by title among the list's current child views.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.NewsFullActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.NewsFeedActivity;
import com.nordelia.app.activity.main.tab.TabNewsNFragmentTree;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news tab after the start: the server's news on screen, a like the server records, price chips, the full-screen and push feeds. */
@RunWith(RobolectricTestRunner.class)
public class NewsLikeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void newsTabShowsServerNewsAndRecordsLike() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();

        // Tapping rb_about brings the news fragment up; news(main) stays null until the fragment
        // is visible.
        main.findViewById(R.id.rb_about).performClick();
        // The server's own item is read here, so the title and like count come from the same map
        // the server updates when the like arrives.
        Map<String, Object> first = AppDriver.server.api.news.get(0);
        String title = (String) first.get("newsTitle");
        // The 30-second limit leaves time for the start's requests to finish before the news list
        // loads.
        assertTrue("the server's news is listed", app.runUntil(() -> news(main) != null
                && AppDriver.texts(news(main).getView()).contains(title), 30000));
        AppDriver.show(main);
        assertFalse("no network error beside the news", AppDriver.texts(news(main).getView()).contains(main.getString(R.string.tv_net_error)));

        RecyclerView list = news(main).getView().findViewById(R.id.recycler_news);
        // If several shown rows contain the title, the last one found is the one used.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(title)) row = list.getChildAt(i);
        }
        assertNotNull("the first news row is shown", row);
        // Precondition: the first item starts unliked, so a single tap must make the count exactly
        // "1".
        assertEquals("0", first.get("likesCount"));
        row.findViewById(R.id.iv_like).performClick();
        // likesCount is compared as a string, the form in which the server map holds it.
        assertTrue("the server records the like", app.runUntil(() -> "1".equals(first.get("likesCount")), 10000));
        assertTrue("the row shows the like", app.runUntil(() -> likedRow(list, title) != null, 5000));
    }

    @Test
    public void priceChipOpensTradeTabOnItsProduct() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        main.findViewById(R.id.rb_about).performClick();
        assertTrue("the news is listed", app.runUntil(() -> news(main) != null && row(news(main).getView(), "Gold holds near highs") != null, 30000));

        row(news(main).getView(), "Gold holds near highs").findViewById(R.id.view_product_bg).performClick();
        boolean shown = app.runUntil(() -> AppDriver.tradeTab(main) != null && AppDriver.tradeTab(main).isVisible()
                && "Gold".equals(((TextView) AppDriver.tradeTab(main).getView().findViewById(R.id.tv_asset_value)).getText().toString()), 15000);
        AppDriver.show(main);
        assertTrue("the trade tab opens on gold", shown);
    }

    @Test
    public void fullScreenAndPushFeedsListAndLike() throws Exception {
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        // the tab's full-screen button (landscape) and a news push (variant A) open these screens
        NewsFullActivity full = app.launch(NewsFullActivity.class, new Intent(main, NewsFullActivity.class));
        Map<String, Object> second = AppDriver.server.api.news.get(1);
        // The expected count after one like is the stored string plus one, so "5" becomes "6";
        // unlike the first test, this works for any starting count.
        String title = (String) second.get("newsTitle"), likes = "" + (Integer.parseInt((String) second.get("likesCount")) + 1);
        assertTrue("the full screen lists the news", app.runUntil(() -> row(full.getWindow().getDecorView(), title) != null, 20000));
        row(full.getWindow().getDecorView(), title).findViewById(R.id.iv_like).performClick();
        assertTrue("the server records the like", app.runUntil(() -> likes.equals(second.get("likesCount")), 10000));
        full.findViewById(R.id.img_back).performClick();
        // The back button must finish the full screen rather than navigate within it.
        assertTrue(full.isFinishing());

        Bundle push = new Bundle();
        // The push bundle carries the liked item's id under msgId.
        push.putString("msgId", (String) second.get("newsId"));
        NewsFeedActivity feed = app.launch(NewsFeedActivity.class, new Intent(main, NewsFeedActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(push));
        // The row's like icon must already be selected, so the feed must take the like state the
        // server recorded in the previous step.
        assertTrue("the push feed lists the news, liked", app.runUntil(() -> row(feed.getWindow().getDecorView(), title) != null
                && row(feed.getWindow().getDecorView(), title).findViewById(R.id.iv_like).isSelected(), 20000));
    }

    /**
     * Returns the first shown row whose text contains the title. Returns null when the view has no
     * news list or no such row, and callers retry it inside runUntil.
     */
    private static View row(View root, String title) {
        RecyclerView list = root.findViewById(R.id.recycler_news);
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Stricter than row: the like icon must be selected, and the row must show the like label
     * followed by " 1", matching the count after one like.
     */
    private static View likedRow(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (AppDriver.texts(r).contains(title) && r.findViewById(R.id.iv_like).isSelected()
                    && AppDriver.texts(r).contains(RuntimeEnvironment.getApplication().getString(R.string.tv_like_it) + " 1")) return r;
        }
        return null;
    }

    /**
     * Picks the visible news fragment, or returns null before it is added or while it is hidden,
     * so callers check for null inside their waits.
     */
    private static TabNewsNFragmentTree news(NewMainActivity main) {
        return (TabNewsNFragmentTree) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabNewsNFragmentTree && f.isVisible()).findFirst().orElse(null);
    }
}
