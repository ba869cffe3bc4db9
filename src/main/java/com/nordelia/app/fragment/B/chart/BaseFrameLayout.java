/*
 * Inflates a layout chosen by the subclass into this frame and then runs fixed setup hooks. Both
 * constructors end in init, which stores the context, inflates layoutId() attached to this view,
 * reads attributes only after an inflation, and then calls initView, initListener and initData in
 * that order. Because init runs inside the constructor, overridden hooks run before the subclass's
 * own field initializers.
 */
package com.nordelia.app.fragment.B.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

public abstract class BaseFrameLayout extends FrameLayout {
    protected View rootView;
    protected Context context;

    public BaseFrameLayout(Context context) {
        this(context, null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        // A layout id of 0 skips both inflation and attribute parsing and leaves rootView null,
        // but the three hooks still run.
        if (layoutId() != 0) {
            rootView = LayoutInflater.from(context).inflate(layoutId(), this, true);
            if (attributeSet != null) {
                initAttributeSet(attributeSet);
            }
        }
        initView();
        initListener();
        initData();
    }
    protected abstract @LayoutRes int layoutId();

    protected void initAttributeSet(AttributeSet attributeSet) {

    }

    protected void initView() {

    }

    protected void initListener() {

    }

    protected void initData() {

    }
}
