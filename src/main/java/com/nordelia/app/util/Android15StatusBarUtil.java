/*
 * Sets status and navigation bar colors while letting content draw behind the system bars, then
 * pads the content view from window insets so it stays clear of them. The public setters lead to
 * applyEdgeToEdge, which configures the window and installs an insets listener on the content
 * view. Each later insets dispatch runs applyInsetsPadding, which resets the padding and repaints
 * the window background behind the bars.
 */
package com.nordelia.app.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.nordelia.app.R;

public class Android15StatusBarUtil {

    /**
     * Runs on each insets dispatch to the content view. It sets the padding from the current
     * insets rather than adding to the earlier padding, so repeated dispatches do not stack.
     */
    private static WindowInsetsCompat applyInsetsPadding(Activity activity, int statusBarColor, int navigationBarColor, boolean immersive, View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets insets2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
        setWindowBackground(activity, statusBarColor, navigationBarColor);
        // Immersive content draws under the status bar. On API 35 and above it gets no padding at
        // all; below that, it gets only right and bottom padding to clear bars on those edges.
        if (immersive) {
            if (Build.VERSION.SDK_INT >= 35) {
                view.setPadding(0, 0, 0, 0);
            } else {
                view.setPadding(0, 0, insets.right, insets.bottom);
            }
        } else {
            // Non-immersive content is padded on every side by the system bars, and the bottom
            // uses whichever of the system-bar and navigation-bar bottom insets is larger.
            view.setPadding(insets.left, insets.top, insets.right, Math.max(insets.bottom, insets2.bottom));
        }
        // The insets are handed back unconsumed.
        return windowInsetsCompat;
    }

    /**
     * Non-immersive entry point; setStatusBarColor is an alias that takes the same arguments.
     */
    public static void setStatusBarColors(Activity activity, int statusBarColor, int navigationBarColor, boolean lightIcons) {
        setupStatusBar(activity, statusBarColor, navigationBarColor, lightIcons, false);
    }

    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor, boolean lightIcons) {
        setStatusBarColors(activity, statusBarColor, navigationBarColor, lightIcons);
    }

    public static void setupStatusBar(Activity activity, int statusBarColor, int navigationBarColor, boolean lightIcons, boolean immersive) {
        if (Build.VERSION.SDK_INT >= 35) {
            applyEdgeToEdge(activity, statusBarColor, navigationBarColor, lightIcons, immersive);
        } else {
            applyEdgeToEdge(activity, statusBarColor, navigationBarColor, lightIcons, immersive);
        }
    }

    public static void applyThemeStatusBar(Activity activity) {
        // Theme 2 uses white for both bars with lightIcons true; every other theme uses the
        // title-bar background color with lightIcons false.
        boolean lightTheme = ThemeManager.getCurrentTheme() == 2;
        setStatusBarColors(activity, lightTheme ? activity.getResources().getColor(R.color.white) : activity.getResources().getColor(R.color.color_title_bar_bg), lightTheme ? activity.getResources().getColor(R.color.white) : activity.getResources().getColor(R.color.color_title_bar_bg), lightTheme);
    }

    private static void setLightStatusBarIcons(Window window, boolean lightIcons) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 23, the icon appearance is left unchanged.
        if (sdkInt >= 23) {
            // Stable fullscreen layout flags, plus light status bar icons (and light navigation bar icons from API 26)
            window.getDecorView().setSystemUiVisibility(lightIcons ? sdkInt >= 26 ? 10000 : 9984 : 1792);
        }
    }

    public static void setWindowBackground(Activity activity, int statusBarColor, int navigationBarColor) {
        // Equal colors give a plain fill. Otherwise a top-to-bottom gradient of five evenly spaced
        // stops keeps the status color over the top quarter, blends into the navigation color by
        // the middle, and holds that color over the lower half.
        if (statusBarColor == navigationBarColor) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(statusBarColor));
        } else {
            activity.getWindow().setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{statusBarColor, statusBarColor, navigationBarColor, navigationBarColor, navigationBarColor}));
        }
    }

    private static void applyEdgeToEdge(Activity activity, int statusBarColor, int navigationBarColor, boolean lightIcons, boolean immersive) {
        Window window = activity.getWindow();
        // From here on, content lays out behind the system bars, which is why padding is later
        // applied from the insets.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(67108864);
        window.clearFlags(134217728);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        setLightStatusBarIcons(window, lightIcons);
        applyWindowInsetsListener(activity, statusBarColor, navigationBarColor, immersive);
    }

    public static void applyWindowInsetsListener(Activity activity, int statusBarColor, int navigationBarColor, boolean immersive) {
        View findViewById = activity.findViewById(android.R.id.content);
        // Without a content view, no listener is installed, so no padding or window background is
        // applied.
        if (findViewById != null) {
            // Each call replaces any earlier listener on the content view, so the latest colors
            // and immersive setting are the ones used.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById, (view, windowInsetsCompat) -> applyInsetsPadding(activity, statusBarColor, navigationBarColor, immersive, view, windowInsetsCompat));
        }
    }
}
