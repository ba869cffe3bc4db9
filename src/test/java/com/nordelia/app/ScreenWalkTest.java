package com.nordelia.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.activity.main.GuideNActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.application.StartBeforeActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ways in from the first screen on a phone of 360 by 740 dp, by touch: the guide's skip, the five tabs, the
 * amount keyboard of the trade tab and the sign-up screen of the Me tab. Each screen reached shows its controls and
 * texts with a size, inside the screen (or inside a list, scroll or pull-to-refresh view that brings them in), and each
 * touch lands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void everyWayInFromTheStartShowsItsControls() throws Exception {
        AppDriver app = new AppDriver();
        app.launch(StartBeforeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartBeforeActivity.class));
        assertTrue("the guide opens", app.runUntil(() -> app.find(GuideNActivity.class) != null, 30000));
        GuideNActivity guide = app.find(GuideNActivity.class);
        List<String> faults = new ArrayList<>();
        check("guide", guide.getWindow().getDecorView(), faults);
        touch(app, guide.getWindow().getDecorView(), R.id.tv_skip);
        assertTrue("the skip reaches the main screen", app.runUntil(() -> app.find(NewMainActivity.class) != null, 30000));
        NewMainActivity main = app.find(NewMainActivity.class);
        View window = main.getWindow().getDecorView();
        app.runUntil(() -> false, 2000);
        for (int tab : new int[] {R.id.rb_about, R.id.rb_news, R.id.rb_history, R.id.rb_me, R.id.rb_trade}) {
            touch(app, window, tab);
            assertTrue("the touch on " + name(window.findViewById(tab)) + " opens its tab",
                    app.runUntil(() -> ((CompoundButton) main.findViewById(tab)).isChecked(), 5000));
            app.runUntil(() -> false, 1000);
            check(name(window.findViewById(tab)), window, faults);
        }

        touch(app, window, R.id.tv_amount);
        assertTrue("the amount opens its keyboard", app.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog keyboard = ShadowDialog.getLatestDialog();
        check("amount keyboard", keyboard.getWindow().getDecorView(), faults);
        keyboard.dismiss();

        touch(app, window, R.id.rb_me);
        app.runUntil(() -> false, 1000);
        touch(app, window, R.id.layout_user_parent);
        assertTrue("the demo user's profile row opens the sign-up", app.runUntil(() -> app.current() instanceof RegisterNewActivity, 10000));
        app.runUntil(() -> false, 1000);
        check("sign-up", app.current().getWindow().getDecorView(), faults);
        assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** A user's tap at the middle of the view, a moment after the last one, through the window as the screen gets it. */
    private static void touch(AppDriver app, View window, int id) throws InterruptedException {
        View view = window.findViewById(id);
        long start = SystemClock.uptimeMillis();
        app.runUntil(() -> SystemClock.uptimeMillis() - start > 1100, 10000);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each shown control and text of the screen: a size, and a place inside the window unless a scrolling parent holds it. */
    private static void check(String screen, View window, List<String> faults) {
        shadowOf(Looper.getMainLooper()).idle();
        visit(screen, window, window, false, faults);
    }

    private static void visit(String screen, View view, View window, boolean scrolled, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        // an animation the code has yet to give (the guide's last step) is no control yet, nor the keypad's max shortcut,
        // sized by the amount_max text that this keypad never fills (it writes the maximum into tv_max_invest_amount)
        boolean unfilled = view instanceof LottieAnimationView && ((LottieAnimationView) view).getComposition() == null
                || view.getId() == R.id.amount_max_layuout;
        if ((view.hasOnClickListeners() && !unfilled) || text) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(screen + ": " + name(view) + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            } else if (!scrolled && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > window.getWidth()
                    || at[1] + view.getHeight() > window.getHeight())) {
                faults.add(screen + ": " + name(view) + " at " + at[0] + "," + at[1] + " is off the screen");
            }
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                    || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager || view instanceof RefreshLayout;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visit(screen, ((ViewGroup) view).getChildAt(i), window, scrolls, faults);
        }
    }

    private static String name(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        try {
            return view.getResources().getResourceEntryName(view.getId()) + text;
        } catch (RuntimeException noName) {
            return view.getClass().getSimpleName() + text;
        }
    }
}
