/*
 * ViewPager whose swipe paging can be switched off with setScrollble; both constructors start with
 * it on.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager{
    private boolean scrollble;

    public MyViewPager(Context context) {
        super(context);
        scrollble=true;
    }

    public MyViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        scrollble=true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When off, nothing is intercepted so children still get every touch, and onTouchEvent
        // consumes whatever reaches the pager without passing it to ViewPager, so swiping cannot
        // change pages.
        if (!scrollble) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollble) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }

    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    public boolean isScrollble() {
        return scrollble;
    }
}
