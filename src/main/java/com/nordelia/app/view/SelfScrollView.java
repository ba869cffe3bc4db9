/*
 * Passes every scroll change to one optional listener. When the view has a content child, it also
 * tells the listener whether the bottom of the viewport has reached the end of that child.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nordelia.app.view.custom.GOSScrollView;

/**
 * Scroll view that reports its scrolling and whether its content is scrolled to the bottom.
 */
public class SelfScrollView extends GOSScrollView {
    private ScrollListener scrollListener;

    public SelfScrollView(Context context) {
        super(context);
    }

    public SelfScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, neither callback runs and nothing is computed.
        if (scrollListener == null) return;
        scrollListener.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        if (child != null) {
            // Scroll offset plus the viewport height is compared with the content height, e.g. t
            // 600 and height 400 against a content height of 1000 reports true.
            scrollListener.isScrollToBottom(t + getHeight() >= child.getMeasuredHeight());
        }
    }

    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void isScrollToBottom(boolean isScrollToBottom);
    }
}
