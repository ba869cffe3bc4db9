/*
 * Builds popup windows from settings that a Builder collects in BasePopupController.PopupParams.
 * create() makes the window and applies the params to its controller. It then lets an optional
 * ViewInterface reach the inflated view and measures that view, so getWidth and getHeight return
 * its measured size before the window is shown. Touches on the content are forwarded to a
 * VTouchAction, which is told when the window is dismissed.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.nordelia.app.util.Utils;
import com.nordelia.app.view.viewtree.actionCollect.VTouchAction;

public class BasePopupWindow extends PopupWindow {

    private VTouchAction vTouchAction;

    final BasePopupController controller;

    /**
     * Private, so instances come only from Builder.create().
     */
    private BasePopupWindow(Context context) {
        controller = new BasePopupController(context, this);
    }

    @Override
    public void setContentView(@Nullable View contentView) {
        super.setContentView(contentView);

        if (contentView != null) {
            vTouchAction = new VTouchAction();
            vTouchAction.registerViewTPopupWindow(contentView.getContext(), contentView, getClass().getSimpleName());
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    vTouchAction.handleTouchEvent(event);
                    return false;
                }
            });
        }

    }

    @Override
    public int getWidth() {
        // Reports the controller view's measured width rather than a size set on the window, which
        // is why create() measures that view.
        return controller.mPopupView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return controller.mPopupView.getMeasuredHeight();
    }

    @Override
    public void dismiss() {
        // Any exception from dismissing, resetting the background level or the dismiss report is
        // caught and dropped, so dismiss never throws to callers.
        try {
            super.dismiss();
            controller.setBackGroundLevel(1.0f);
            if (vTouchAction != null)
                vTouchAction.dialogIsDismiss(getContentView().getContext(), getContentView(), getClass().getSimpleName());
        } catch (Exception ignored) {

        }

    }

    public static class Builder {

        private BasePopupWindow popupWindow;
        private final BasePopupController.PopupParams params;


        /**
         * @param context 上下文
         */
        public Builder(Context context) {
            params = new BasePopupController.PopupParams(context);
        }

        private ViewInterface listener;


        /**
         * 获取子View
         *
         * @param listener ViewInterface
         * @return Builder
         */
        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }


        /**
         * 创建PopupWindow
         *
         * @return PopupWindow
         */
        public BasePopupWindow create() {
            // The first window created is cached and returned on every later call, so setters
            // called after create() do not reach it.
            if (popupWindow != null) {
                return popupWindow;
            }

            popupWindow = new BasePopupWindow(params.mContext);
            //将参数应用到控制器
            params.apply(popupWindow.controller);

            // The listener is called only for a layout resource set through setView(int); a View
            // given to setView(View) leaves layoutResId at 0 and skips it.
            if (listener != null && params.layoutResId != 0) {
                listener.getChildView(popupWindow.controller.mPopupView, params.layoutResId);
            }
            Utils.measureView(popupWindow.controller.mPopupView);
            return popupWindow;
        }


        /**
         * 设置动画
         *
         * @param animationStyle 动画资源文件
         * @return Builder
         */
        public Builder setAnimationStyle(int animationStyle) {
            // Also sets isShowAnim, so calling this is what marks an animation as wanted.
            params.isShowAnim = true;
            params.animationStyle = animationStyle;
            return this;
        }

        /**
         * 设置点击窗口外窗体消失
         *
         * @return Builder
         */
        public Builder setOutsideTouchable(boolean isTouchable) {
            params.isTouchable = isTouchable;
            return this;
        }

        /**
         * 设置窗体大小
         *
         * @return Builder
         */
        public Builder setWidthAndHeight(int width, int height) {
            params.mWidth = width;
            params.mHeight = height;
            return this;
        }

        /**
         * 设置窗体布局
         *
         * @return Builder
         */
        public Builder setView(int view) {
            // The two setView forms exclude each other, since each clears what the other set.
            params.mView = null;
            params.layoutResId = view;
            return this;
        }

        /**
         * 设置窗体布局
         *
         * @return Builder
         */
        public Builder setView(View view) {
            params.mView = view;
            params.layoutResId = 0;
            return this;
        }

        /**
         * 设置背景透明度
         *
         * @return Builder
         */
        public Builder setBackGroundLevel(float bg_level) {
            // Also sets isShowBg to mark the level as wanted, in the same way setAnimationStyle
            // sets isShowAnim.
            params.isShowBg = true;
            params.bg_level = bg_level;
            return this;
        }

    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

}
