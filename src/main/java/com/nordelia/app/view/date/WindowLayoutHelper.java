/*
 * Writes the given display cutout mode into window layout params, only on Android P and later
 * where that field exists; on older versions the params are left unchanged.
 */
package com.nordelia.app.view.date;

import android.os.Build;
import android.view.WindowManager;

/**
 * Sets how a window lays out around the display cutout (1 = short edges).
 */
public class WindowLayoutHelper {

    public static void applyLayoutMode(WindowManager.LayoutParams layoutParams, int cutoutMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = cutoutMode;
        }
    }
}
