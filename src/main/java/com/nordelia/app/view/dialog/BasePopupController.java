/*
 * PopupParams collects a builder's settings, and apply pushes them into a PopupWindow through the
 * controller: content first, then size, touch handling, dimming and animation. The controller
 * keeps the inflated or given content view. Once dimming is used, it also keeps the host
 * activity's window, whose alpha it changes.
 */
package com.nordelia.app.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Applies a BasePopupWindow.Builder's settings to its window: content view, size, animation,
 * outside touch and the dimming of the activity behind it.
 */
public class BasePopupController {
    private final Context context;
    private final PopupWindow popupWindow;
    /**
     * Package-visible so classes beside this one can reach the content view after apply.
     */
    View mPopupView;
    private Window mWindow;

    BasePopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    private void setView(int layoutResId) {
        // Inflating with a null root drops the layout's own root size, so the popup's size comes
        // only from setWidthAndHeight.
        mPopupView = LayoutInflater.from(context).inflate(layoutResId, null);
        installContent();
    }

    private void setView(View view) {
        mPopupView = view;
        installContent();
    }

    private void installContent() {
        popupWindow.setContentView(mPopupView);
    }

    private void setWidthAndHeight(int width, int height) {
        // 0, which is also the value of an unset builder field, means wrap content; e.g. width 0
        // and height 600 give a wrapped width and a 600px height.
        popupWindow.setWidth(width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width);
        popupWindow.setHeight(height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
    }

    /**
     * Dims the activity behind the popup: 1.0 is no dimming, lower is darker.
     */
    void setBackGroundLevel(float level) {
        // The window is looked up once and cached; with a non-Activity context nothing is dimmed.
        // A level of 0.5 makes the activity half transparent, and nothing here restores 1.0, so it
        // stays until set again.
        if (mWindow == null && context instanceof Activity) {
            mWindow = ((Activity) context).getWindow();
        }
        if (mWindow == null) return;
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = level;
        mWindow.setAttributes(params);
    }

    private void setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    private void setOutsideTouchable(boolean touchable) {
        // PopupWindow needs a background to receive outside touches. The same flag also makes the
        // popup focusable, so it takes key input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(touchable);
    }

    static class PopupParams {
        public int layoutResId;
        public Context mContext;
        public int mWidth, mHeight;
        public boolean isShowBg, isShowAnim;
        public float bg_level;
        public int animationStyle;
        public View mView;
        public boolean isTouchable = true;

        PopupParams(Context context) {
            this.mContext = context;
        }

        /**
         * A given view wins over a layout id; with neither, an IllegalArgumentException stops
         * apply before any other setting. Dimming and animation apply only when their flags are
         * set, so bg_level alone does nothing.
         */
        void apply(BasePopupController controller) {
            if (mView != null) {
                controller.setView(mView);
            } else if (layoutResId != 0) {
                controller.setView(layoutResId);
            } else {
                throw new IllegalArgumentException("PopupView's contentView is null");
            }
            controller.setWidthAndHeight(mWidth, mHeight);
            controller.setOutsideTouchable(isTouchable);
            if (isShowBg) {
                controller.setBackGroundLevel(bg_level);
            }
            if (isShowAnim) {
                controller.setAnimationStyle(animationStyle);
            }
        }
    }
}
