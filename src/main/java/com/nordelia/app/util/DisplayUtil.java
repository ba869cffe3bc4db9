package com.nordelia.app.util;

import android.content.Context;

/**
 * dp to pixel conversion and screen size, from the context's display metrics.
 */
public class DisplayUtil {

    public static int dp2px(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp, Context context) {
        return dp2px(dp, context);
    }

    public static int dipToPx(float dp, Context context) {
        return dp2px(dp, context);
    }

    public static int dpToPx(float dp, Context context) {
        return dp2px(dp, context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
