/*
 * Ties the spinner inherited from SelfCircleLoadingView to the view's lifecycle. It starts when
 * the view is attached while visible, and it starts or stops as visibility changes, so callers
 * only need to toggle visibility.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Loading spinner of the web pages; it spins while it is shown.
 */
public class MyProgressView extends SelfCircleLoadingView {

    public MyProgressView(Context context) {
        super(context);
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) startAnimation();
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Changes before attachment are ignored; onAttachedToWindow starts the spinner then.
        if (!isAttachedToWindow()) return;
        // isShown also needs every ancestor to be visible, so hiding a parent stops the spin.
        if (visibility == VISIBLE && isShown()) {
            if (!isAnimating()) startAnimation();
        } else {
            stopAnimation();
        }
    }
}
