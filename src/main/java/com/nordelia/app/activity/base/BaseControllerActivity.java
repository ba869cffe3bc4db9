/*
 * Defaults to true; setSwipeBackEnable only overwrites the field, which subclasses can read.
 */
package com.nordelia.app.activity.base;

/**
 * BaseActivity that keeps whether a screen allows swipe-back; no swipe-back layout is used.
 */
public abstract class BaseControllerActivity extends BaseActivity {

    protected boolean swipeBackEnable = true;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }
}
