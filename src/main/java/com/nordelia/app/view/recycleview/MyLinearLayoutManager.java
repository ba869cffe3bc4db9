/*
 * A linear layout manager whose smooth scroll to a position runs more slowly, at a speed set per
 * pixel from the screen density. The constructors pass straight through to LinearLayoutManager.
 */
package com.nordelia.app.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView LinearLayoutManager,优化滚动的速度时间
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

	public MyLinearLayoutManager(Context context) {
		super(context);
	}

	public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public MyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
			@Override
			protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
				// This is milliseconds per pixel: 150 divided by densityDpi, slower than the
				// library default of 25. On a 480 dpi screen each pixel takes about 0.31 ms, so a
				// 1000 px scroll takes about 312 ms.
				return 150 / (float) displayMetrics.densityDpi;
			}
		};
		// A new scroller is built on every call, and startSmoothScroll stops any smooth scroll
		// already running before starting this one.
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}

}
