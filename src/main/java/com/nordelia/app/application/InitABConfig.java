/*
 * A lazily created singleton that holds an A/B version string (default "B") and the density it
 * last applied. adjustDensity rescales the activity's display metrics so that designPx spans the
 * screen's width or height. It then copies density, scaledDensity and densityDpi into the
 * application's metrics. The unmodified system metrics serve as the reference for the font-scale
 * ratio.
 */
package com.nordelia.app.application;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.nordelia.app.util.LogUtil;

public class InitABConfig {

    private static InitABConfig instance;
    private String abVersion = "B";

    //动态调节density
    private float cachedDensity;

    public static InitABConfig getInstance() {
        if (instance == null)
            instance = new InitABConfig();
        return instance;
    }

    /**
     * Android动态调节系统缩放因子density 使得设计图像素完全适配
     * @param activity 需要密度调整的activity
     */
    public void adjustDensity(Activity activity, int designPx, boolean isBasedWidth) {

        //获取系统默认的显示参数，即未处理前的显示参数
        final DisplayMetrics appDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        //获取应用的显示参数
        final DisplayMetrics appDisplayMetrics2 = MyApplication.getInstance().getResources().getDisplayMetrics();
        //获取Activity的显示参数
        final DisplayMetrics mClientDisplayMetrics = activity.getResources().getDisplayMetrics();

        // Starts at 0. It is only logged; the early return compares with the current density.
        float cacheDenisty = getCachedDensity();

        //新旧比例进行比较
        if (isBasedWidth) {
            // Example: a screen 1080 px wide with designPx 375 gives a density of 2.88, so a 375
            // dp design exactly fills the width.
            final float vDensity = (float) mClientDisplayMetrics.widthPixels / designPx;
            // Floats are compared exactly. The method skips work when the value matches the current
            // density.
            if (vDensity == mClientDisplayMetrics.density) {
                // Returning here also skips the copy into the application metrics and leaves the
                // cached density unchanged.
                return;
            }

            mClientDisplayMetrics.density = vDensity;
            setCachedDensity(vDensity);
        } else {
            // Works the same way as the width branch, but divides by heightPixels; only this
            // branch logs the values.
            final float vDensity = (float) mClientDisplayMetrics.heightPixels / designPx;
            LogUtil.logDebugWithTag("cacheDenisty", "vDensity:" + vDensity + ", cache:" + cacheDenisty + ", " + mClientDisplayMetrics.density);
            if (vDensity == mClientDisplayMetrics.density) {
                return;
            }

            mClientDisplayMetrics.density = vDensity;
            setCachedDensity(vDensity);
        }

        //获得目标Density参数
        final float targetDensity = mClientDisplayMetrics.density;
        // This keeps the system font scale. For example, system density 3.0 with scaledDensity 3.3
        // and a target of 2.88 gives 3.3 / 3.0 × 2.88 = 3.168.
        final float targetScaleDensity =  mClientDisplayMetrics.scaledDensity
                = appDisplayMetrics.scaledDensity / appDisplayMetrics.density
                * targetDensity;
        // The cast truncates: 2.88 × 160 = 460.8, which becomes 460.
        final int targetDensityDpi = mClientDisplayMetrics.densityDpi = (int) (targetDensity * 160);

        //获得目标setTo参数
        appDisplayMetrics2.density = targetDensity;
        // Application-level metrics get the same values, so resources resolved through the
        // application context match the activity.
        appDisplayMetrics2.scaledDensity = targetScaleDensity;
        appDisplayMetrics2.densityDpi = targetDensityDpi;

        LogUtil.logDebug("cacheDenisty: :" + mClientDisplayMetrics.density + "  scaledDensity:" + mClientDisplayMetrics.scaledDensity + "  densityDpi:" + mClientDisplayMetrics.densityDpi);
        LogUtil.logDebug("cacheDenisty: :" + appDisplayMetrics2.density + "  scaledDensity:" + appDisplayMetrics2.scaledDensity + "  densityDpi:" + appDisplayMetrics2.densityDpi);
    }

    public String getAbVersion() {
        return abVersion;
    }

    public float getCachedDensity() {
        return cachedDensity;
    }

    public boolean isVersionB() {
        // The comparison is exact and case-sensitive, so only the string "B" counts as version B.
        return abVersion.equals("B");
    }

    public void setAbVersion(String abVersion) {
        this.abVersion = abVersion;
    }

    /**
     * Called only after a new density has actually been applied.
     */
    public void setCachedDensity(float cachedDensity) {
        this.cachedDensity = cachedDensity;
    }

}
