package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.TabNewsNFragmentTree;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news tab after the start: the server's news on screen, and a like the server records. */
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

        main.findViewById(R.id.rb_about).performClick();
        Map<String, Object> first = AppDriver.server.api.news.get(0);
        String title = (String) first.get("newsTitle");
        assertTrue("the server's news is listed", app.runUntil(() -> news(main) != null
                && AppDriver.texts(news(main).getView()).contains(title), 30000));
        AppDriver.show(main);

        RecyclerView list = news(main).getView().findViewById(R.id.recycler_news);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(title)) row = list.getChildAt(i);
        }
        assertNotNull("the first news row is shown", row);
        assertEquals("0", first.get("likesCount"));
        row.findViewById(R.id.iv_like).performClick();
        assertTrue("the server records the like", app.runUntil(() -> "1".equals(first.get("likesCount")), 10000));
        assertTrue("the row shows the like", app.runUntil(() -> likedRow(list, title) != null, 5000));
    }

    private static View likedRow(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (AppDriver.texts(r).contains(title) && r.findViewById(R.id.iv_like).isSelected()
                    && AppDriver.texts(r).contains(RuntimeEnvironment.getApplication().getString(R.string.tv_like_it) + " 1")) return r;
        }
        return null;
    }

    private static TabNewsNFragmentTree news(NewMainActivity main) {
        return (TabNewsNFragmentTree) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabNewsNFragmentTree && f.isVisible()).findFirst().orElse(null);
    }
}
