/*
 * ViewPager with only the code and XML-inflation constructors, so it can be declared in layouts;
 * paging behaviour is unchanged.
 */
package com.nordelia.app.activity.deposite.guide;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager of the deposit guide.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
