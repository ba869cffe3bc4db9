/*
 * Launch-entry activity that saves push-message extras, checks the app's shared activity list,
 * then hands off to WelcomeActivity. When the list already holds a welcome screen and this launch
 * came from the launcher icon, it closes itself instead of starting a second flow, posting an
 * event with code 2013 if the main screen also exists. When the list has activities but no welcome
 * screen, it finishes and clears them all before the hand-off.
 */
package com.nordelia.app.application;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.thinkingdata.analytics.aop.push.TAPushTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.WelcomeActivity;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.AppStatusManager;
import com.nordelia.app.util.NotificationInfoUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StartBeforeActivity extends AppCompatActivity {
    private boolean hasWelcomeActivity(List<Activity> stack) {
        boolean hasWelcome = false;
        for (Activity activity : stack) {
            if (activity != null) {
                String className = activity.getClass().getName();
                // Matching is by substring of the full class name, so any class whose name
                // contains WelcomeActivity counts.
                String welcomesActivity = "WelcomeActivity";
                if (className.contains(welcomesActivity)) {
                    hasWelcome = true;
                    break;
                }
            }
        }
        return hasWelcome;
    }

    private void finishActivities(List<Activity> stack) {
        for (Activity activity : stack) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Clears MyApplication's static list directly, so later reads of it see an empty list.
        stack.clear();
    }

    private boolean hasMainActivity(List<Activity> stack) {
        boolean hasFound = false;
        try {
            for (Activity activity : stack) {
                // Stops at the first NewMainActivity instance; an exception while iterating is
                // swallowed and treated as not found.
                if (activity instanceof NewMainActivity) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return hasFound;
    }

    /**
     * 调用方不是本应用时不跳转
     */
    private void startTargetActivity(Class clazz) {
        try {
            // getCallingActivity is non-null only for launches that expect a result; other
            // launches skip the package check and always proceed.
            ComponentName componentName = getCallingActivity();
            if (componentName != null) {
                String callingApplicationPackage = componentName.getPackageName();
                String currentPackageName = getPackageName();

                BaseBuried.getInstance().uploadBuried("Intent", "Intent", BaseBuried.buiriedLoadComplete,
                        "callingApplicationPackage:" + callingApplicationPackage + ", currentPackageName:" + currentPackageName);

                // For another package the method returns without starting anything or finishing,
                // so this activity stays on its own layout.
                if (!callingApplicationPackage.equals(getPackageName())) {
                    return;
                }
            }
        } catch (Exception e) {
        }
        ActivityUtil.startGuardedActivityClass(this, clazz);
        finish();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TAPushTrackHelper.onCreateIntent(this);

        super.onCreate(savedInstanceState);

        //透传进来的参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // All four values are stored together; if direction is not a String, the cast
                // throws and none of them are stored.
                String direction = (String) bundle.get("direction");
                String msgId = bundle.getString("msgId");
                String batchId = bundle.getString("batchId");
                String applyNo = bundle.getString("applyNo");
                NotificationInfoUtils.getInstance().setNotificationInfo(msgId, direction, batchId, applyNo);
            } catch (Exception e) {
            }
        }

        AppStatusManager.getInstance().setStatus(1);

        List<Activity> stack = MyApplication.activityStack;
        // A null or empty list skips both branches, so a cold start goes straight to the layout
        // and WelcomeActivity.
        if (stack != null && stack.size() > 0) {

            boolean hasWelcome = hasWelcomeActivity(stack);

            if (hasWelcome) {
                Intent intent = getIntent();
                if (intent != null) {
                    final String intentAction = intent.getAction();
                    //如果是通过桌面图标启动，并且当前栈内有WelcomeActivity，则finish当前activity，不接受启动
                    if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                            && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                        BaseBuried.getInstance().uploadBuried("startBefore", "other", BaseBuried.buiriedResponse);
                        //避免二次启动
                        this.finish();

                        // finish is requested first; the event is posted only when the main screen
                        // is also in the list.
                        if (hasMainActivity(stack)) {
                            EventBus.getDefault().post(new EventResultBean<>(null, 2013));
                        }
                        // Returning here skips the layout and the hand-off to WelcomeActivity.
                        return;
                    }
                }
            } else {
                // Any tracked activities without a welcome screen among them are discarded, so the
                // hand-off starts from a clean list.
                finishActivities(stack);
            }
        }

        setContentView(R.layout.activity_start_before_layout);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_main_bg), 0);
        //跳转到welcomeActivity
        startTargetActivity(WelcomeActivity.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        TAPushTrackHelper.onNewIntent(this, intent);
    }
}
