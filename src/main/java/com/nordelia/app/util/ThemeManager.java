/*
 * Chooses the app theme: outside the B variant of the A/B config it is always 1, and in variant B
 * the choice is loaded once from the "appTheme" preference and cached in currentTheme. setTheme
 * updates the cache and the preference together.
 */
package com.nordelia.app.util;

import com.nordelia.app.R;
import com.nordelia.app.application.InitABConfig;

public class ThemeManager {
    /**
     * 0 means not loaded yet; setting it to 0 makes the next variant-B lookup read the preference
     * again, defaulting to 1.
     */
    public static int currentTheme = 0;

    public static int getCurrentTheme() {
        if (!InitABConfig.getInstance().isVersionB()) {
            return 1;
        } else {
            if (currentTheme == 0) {
                currentTheme = SPUtils.getUserInt("appTheme", 1);
            }
            return currentTheme;
        }
    }

    public static int getThemeType() {
        return getCurrentTheme();
    }

    public static int getThemeMode() {
        return getCurrentTheme();
    }

    public static int getThemeResId() {
        if (!InitABConfig.getInstance().isVersionB()) {
            return getThemeResIdFor(1);
        } else {
            if (currentTheme == 0) {
                currentTheme = SPUtils.getUserInt("appTheme", 1);
            }
            return getThemeResIdFor(currentTheme);
        }
    }

    /**
     * 1 and any unknown value map to DarkTheme; only 2 maps to LightTheme.
     */
    public static int getThemeResIdFor(int theme) {
        switch (theme) {
            case 1:
                return R.style.DarkTheme;
            case 2:
                return R.style.LightTheme;
            default:
                return R.style.DarkTheme;
        }
    }

    /**
     * The value is stored even outside variant B, but it is only read back once variant B is
     * active.
     */
    public static void setTheme(int theme) {
        currentTheme = theme;
        // Save to SharedPreferences
        SPUtils.putUserInt("appTheme", theme);
    }
}
