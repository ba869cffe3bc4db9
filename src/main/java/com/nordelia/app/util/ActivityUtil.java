/*
 * Wraps Context.startActivity with a package check. When the context is an Activity that was
 * started for a result, the caller's package is logged through BaseBuried, and the intent starts
 * only if that package equals this app's package. The startActivity overloads and the Class
 * variant all route through startGuardedActivity.
 */
package com.nordelia.app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.nordelia.app.activity.device.BaseBuried;

public class ActivityUtil {
    public static void startGuardedActivity(Context context, Intent intent) {
        ComponentName callingActivity;
        // A null context or intent starts nothing and logs nothing.
        if (context == null || intent == null) {
            return;
        }
        // Refuse to start the intent when the calling activity comes from another package
        if ((context instanceof Activity) && (callingActivity = ((Activity) context).getCallingActivity()) != null) {
            String packageName = callingActivity.getPackageName();
            String packageName2 = ((Activity) context).getPackageName();
            // The event is recorded before the comparison, so callers from another package are
            // logged too.
            BaseBuried.getInstance().uploadBuried("Intent", "Intent", BaseBuried.buiriedLoadComplete, "callingApplicationPackage:" + packageName + ", currentPackageName:" + packageName2);
            if (!packageName.equals(((Activity) context).getPackageName())) {
                return;
            }
        }
        context.startActivity(intent);
    }

    public static void startGuardedActivityClass(Context context, Class cls) {
        startGuardedActivity(context, new Intent(context, (Class<?>) cls));
    }

    public static void startActivity(Context context, Intent intent) {
        startGuardedActivity(context, intent);
    }

    public static void startActivity(Context context, Class cls) {
        startGuardedActivityClass(context, cls);
    }
}
