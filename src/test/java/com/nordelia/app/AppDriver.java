/*
 * Drives a Robolectric run of the app the way Android's activity manager would. Each test builds a
 * driver, launches screens through ActivityControllers, then calls runUntil. runUntil turns the
 * main looper in 100 ms steps, starts or reroutes the screens the app asked for, and resumes the
 * screen under one that finished. launch, deliver and comeBack keep screens, controllers and top
 * in step. The static server and print flag are shared by every test in the JVM, so server() must
 * run, as each test's BeforeClass does, before a driver starts the app.
 */
package com.nordelia.app;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.nordelia.app.activity.main.GuideNActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.other.GuruNotificationManager;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.application.StartBeforeActivity;
import com.nordelia.app.fragment.B.TradePNFragment;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.stub.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as Android would under Robolectric: the stand-in server on 127.0.0.1, the host
 * setting pointing at it, screens started as the app starts them, the main looper and its clock
 * driven while the network answers.
 */
public final class AppDriver {
    /**
     * Set once by server(), and null until then; tests reach the server's api state and host
     * through this field.
     */
    public static StubServer server;
    /**
     * Read once when the class loads, from -Dnordelia.print.
     */
    public static boolean print = Boolean.getBoolean("nordelia.print");
    /**
     * Kept in launch order with the newest last; finished screens stay in the list until deliver
     * clears the screens above one it reuses.
     */
    public final List<Activity> screens = new ArrayList<>();
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    /**
     * The screen treated as in front: launch and deliver set it, and comeBack moves it down when
     * it finishes.
     */
    private Activity top;

    /** Starts the stand-in server once per test JVM and points the app's host setting at it. */
    public static StubServer server() throws Exception {
        if (server == null) {
            // Port 0 is handed to StubServer; every later address comes from whatever host()
            // reports.
            server = new StubServer(0).start();
            System.setProperty("nordelia.host", server.host());
        }
        return server;
    }

    /** Does what Android's start does before the first screen: the SDK's FacebookInitProvider, which Robolectric doesn't run. */
    public AppDriver() {
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // Robolectric starts each test's clock afresh, but the app's statics outlive the test: the last tap's time,
        // left ahead of the new clock, would drop the first taps, and the screens of the last test stay stacked
        ButtonUtils.checkRapidClick(Integer.MIN_VALUE, 0);
        MyApplication.activityStack.clear();
        // and the push opt-in holder keeps the last test's push choice and shown prompt, as no new process would
        ReflectionHelpers.setStaticField(GuruNotificationManager.class, "myNotificationManager", null);
        ReflectionHelpers.setStaticField(GuruNotificationManager.class, "thisDayIsAlreadyShow", false);
        // Animations off, as on a test device: Robolectric moves the clock on by a frame for each frame an animation
        // asks for, so one turn of the looper ran the live chart's animations whole, and the app's timers with them
        ValueAnimator.setDurationScale(0);
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume, so it is in front when launch
        // returns.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller.get());
        controllers.put(controller.get(), controller);
        top = controller.get();
        show(controller.get());
        return controller.get();
    }

    /** The start from the launcher icon: the splash, the guide of a first run skipped, then the main screen. */
    public NewMainActivity startToMain() throws InterruptedException {
        launch(StartBeforeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartBeforeActivity.class));
        assertTrue("the guide opens on a first run", runUntil(() -> find(GuideNActivity.class) != null, 30000));
        find(GuideNActivity.class).findViewById(R.id.tv_skip).performClick();
        assertTrue("the main screen opens", runUntil(() -> find(NewMainActivity.class) != null, 30000));
        return find(NewMainActivity.class);
    }

    /** The trade tab the main screen shows. */
    public static TradePNFragment tradeTab(NewMainActivity main) {
        // Null when the main screen holds no TradePNFragment, which callers assert against.
        return (TradePNFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TradePNFragment).findFirst().orElse(null);
    }

    /** Lets time pass on the main looper while other threads work, starting each screen the app asks for. */
    public boolean runUntil(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        // The timeout is real time, not the looper's clock. A turn that sleeps 10 ms of real time
        // moves the looper on 100 ms, so the app's clock can run well ahead of the wall clock.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The application's own starts are taken first, and each screen is asked only if there
            // is none. Once one start is found the rest stay queued, so at most one screen starts
            // per turn.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            for (Activity a : new ArrayList<>(screens)) {
                Intent started = next != null ? null : shadowOf(a).getNextStartedActivity();
                if (started != null) next = started;
            }
            // A start without a component is dropped. One that deliver doesn't route to a running
            // screen becomes a new screen.
            if (next != null && next.getComponent() != null && !deliver(next)) {
                try {
                    launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                } catch (ClassNotFoundException e) {
                    // A started class the test can't load fails the test instead of being skipped.
                    throw new AssertionError(e);
                }
            }
            comeBack();
            // The condition is checked after each turn. A condition that is always false makes
            // runUntil run the looper for the whole timeout and return false.
            if (done.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /**
     * As Android's activity manager: a start that the target's launch mode (or the intent's flags) lets reuse a
     * running screen goes to it as a new intent (singleTask and CLEAR_TOP finish the screens above it first).
     */
    private boolean deliver(Intent intent) {
        int mode;
        try {
            // The launch mode comes from the manifest; a component the package manager doesn't
            // know is launched as a new screen.
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // A standard screen started without SINGLE_TOP always gets a new instance. Every other
        // mode, or that flag, goes on to look for a screen to reuse.
        if (mode == ActivityInfo.LAUNCH_MULTIPLE && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) return false;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        int i = screens.size() - 1;
        while (i >= 0 && (screens.get(i).isFinishing() || (clearTop && !screens.get(i).getClass().getName().equals(intent.getComponent().getClassName())))) i--;
        // No matching screen, so the caller launches a fresh one.
        if (i < 0 || !screens.get(i).getClass().getName().equals(intent.getComponent().getClassName())) return false;
        while (screens.size() > i + 1) {
            Activity above = screens.remove(screens.size() - 1);
            controllers.remove(above);
            if (!above.isFinishing()) above.finish();
        }
        ActivityController<?> controller = controllers.get(screens.get(i));
        // Pause, new intent and resume are the calls a reused screen receives, so its onNewIntent
        // sees the intent.
        controller.pause().newIntent(intent).resume();
        top = controller.get();
        show(controller.get());
        return true;
    }

    /** As Android does when the screen on top finishes: the screen below it resumes (its onResume runs again). */
    private void comeBack() {
        if (top == null || !top.isFinishing()) return;
        Activity below = null;
        // Picks the newest screen in the list that isn't finishing, which need not be the one that
        // started top.
        for (int i = screens.size() - 1; i >= 0 && below == null; i--) if (!screens.get(i).isFinishing()) below = screens.get(i);
        top = below;
        // Runs onPause and then onResume on that screen again. With no live screen left, top
        // becomes null and later calls return at once.
        if (below != null) controllers.get(below).pause().resume();
    }

    public Activity current() {
        // The newest screen launched, even if it is finishing; throws when nothing was launched.
        return screens.get(screens.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T find(Class<T> cls) {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (cls.isInstance(screens.get(i))) return (T) screens.get(i);
        }
        return null;
    }

    /** The texts a person would read on a screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that isn't VISIBLE hides its whole subtree, GONE and INVISIBLE alike.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, and the order is depth-first, so a parent's text comes before
        // its children's.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void show(Activity activity) {
        if (!print) return;
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        // Runs the tasks already due on the main looper so that posted updates show in the texts.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("   " + texts(activity.getWindow().getDecorView()));
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) System.out.println("   shown tab: " + f.getClass().getSimpleName());
            }
        }
    }

    /** A request to the stand-in server as the app sends it; asserts the server took it and answers its reply. */
    public static String post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.host() + URI.create(url).getPath()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
        // An error status from the server makes getInputStream throw, which fails the test before
        // the status check.
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Success means the raw answer contains a status of "0" written as a JSON string.
        assertTrue(answer.contains("\"status\":\"0\""));
        return answer;
    }
}
