/*
 * Detects when the whole app moves to the background or back to the foreground by counting started
 * minus stopped activities through application lifecycle callbacks. A count reaching 0 reports a
 * background switch, and a count returning to 1 reports a foreground switch. Each report goes
 * through VTouchAction, MyApplication's restarting flag, a BaseBuried upload and an EventBus
 * event. The launching flag suppresses the first foreground report, and the monitoring flag lets
 * callers suppress one cycle.
 */
package com.nordelia.app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.view.viewtree.actionCollect.VTouchAction;

import org.greenrobot.eventbus.EventBus;

public class AppFrontBackUtils {

    /**
     * Number of activities between onStart and onStop. Switching between the app's own activities
     * does not drop it to 0, because the new activity starts before the old one stops.
     */
    private int activityCount = 0;
    /**
     * Stays true until the first activity stop, so the initial launch is not reported as a return
     * to the foreground.
     */
    private boolean isAppLaunching = true;
    /**
     * While false, the next background and foreground transitions are not reported. Any start that
     * is not a reported foreground switch sets it back to true.
     */
    private boolean isMonitoring = true;
    private VTouchAction touchAction;

    /**
     * Static accessors that the anonymous lifecycle callback uses to read and write these fields.
     */
    static int getActivityCount(AppFrontBackUtils utils) {
        return utils.activityCount;
    }

    static boolean isAppLaunchingOf(AppFrontBackUtils utils) {
        return utils.isAppLaunching;
    }

    static boolean isMonitoringOf(AppFrontBackUtils utils) {
        return utils.isMonitoring;
    }

    static VTouchAction getTouchAction(AppFrontBackUtils utils) {
        return utils.touchAction;
    }

    static void setActivityCount(AppFrontBackUtils utils, int activityCount) {
        utils.activityCount = activityCount;
    }

    static void setAppLaunching(AppFrontBackUtils utils, boolean isAppLaunching) {
        utils.isAppLaunching = isAppLaunching;
    }

    static void setMonitoringOf(AppFrontBackUtils utils, boolean isMonitoring) {
        utils.isMonitoring = isMonitoring;
    }

    static void setTouchAction(AppFrontBackUtils utils, VTouchAction touchAction) {
        utils.touchAction = touchAction;
    }

    public void setMonitoring(boolean monitoring) {
        this.isMonitoring = monitoring;
    }

    /**
     * A null application registers nothing. Each call registers another callback on the same
     * counter, so registering twice counts every start and stop twice.
     */
    public void registerFrontBackCallbacks(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    AppFrontBackUtils appFrontBackUtils = AppFrontBackUtils.this;
                    AppFrontBackUtils.setActivityCount(appFrontBackUtils, AppFrontBackUtils.getActivityCount(appFrontBackUtils) + 1);
                    // Example: in the background with count 0 and monitoring true, starting an
                    // activity raises the count to 1 and reports the foreground switch. Right
                    // after launch, isAppLaunching is still true, so the first start goes to the
                    // else branch instead.
                    if (AppFrontBackUtils.getActivityCount(AppFrontBackUtils.this) == 1 && !AppFrontBackUtils.isAppLaunchingOf(AppFrontBackUtils.this) && AppFrontBackUtils.isMonitoringOf(AppFrontBackUtils.this)) {
                        // The VTouchAction is created on first use and then shared by both
                        // transitions.
                        if (AppFrontBackUtils.getTouchAction(AppFrontBackUtils.this) == null) {
                            AppFrontBackUtils.setTouchAction(AppFrontBackUtils.this, new VTouchAction());
                        }
                        AppFrontBackUtils.getTouchAction(AppFrontBackUtils.this).handleFrontBackChange(false);
                        MyApplication.getInstance().setRestarting(false);
                        BaseBuried.getInstance().uploadOnLineBuried("switch", "main", BaseBuried.buiriedLoadComplete, "backToFront");
                        EventBus.getDefault().post(new EventResultBean<>(Boolean.TRUE, 4000001));
                    } else {
                        // Monitoring is re-enabled on every unreported start, so
                        // setMonitoring(false) suppresses at most the next background-foreground
                        // cycle: the stop at 0 is skipped, and the following start at 1 lands
                        // here.
                        AppFrontBackUtils.setMonitoringOf(AppFrontBackUtils.this, true);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    AppFrontBackUtils appFrontBackUtils = AppFrontBackUtils.this;
                    AppFrontBackUtils.setActivityCount(appFrontBackUtils, AppFrontBackUtils.getActivityCount(appFrontBackUtils) - 1);
                    // Cleared on every stop, so after the first stop, a later start at count 1 can
                    // be reported.
                    AppFrontBackUtils.setAppLaunching(AppFrontBackUtils.this, false);
                    // Unlike onActivityStarted, a skipped stop leaves the monitoring flag as it
                    // is.
                    if (AppFrontBackUtils.getActivityCount(AppFrontBackUtils.this) == 0 && AppFrontBackUtils.isMonitoringOf(AppFrontBackUtils.this)) {
                        if (AppFrontBackUtils.getTouchAction(AppFrontBackUtils.this) == null) {
                            AppFrontBackUtils.setTouchAction(AppFrontBackUtils.this, new VTouchAction());
                        }
                        AppFrontBackUtils.getTouchAction(AppFrontBackUtils.this).handleFrontBackChange(true);
                        MyApplication.getInstance().setRestarting(true);
                        // Posts the same event id as onActivityStarted but with Boolean.FALSE, so
                        // subscribers tell the direction from the value.
                        EventBus.getDefault().post(new EventResultBean<>(Boolean.FALSE, 4000001));
                        BaseBuried.getInstance().uploadOnLineBuried("switch", "main", BaseBuried.buiriedLoadComplete, "frontToBack");
                    }
                }
            });
        }
    }
}
