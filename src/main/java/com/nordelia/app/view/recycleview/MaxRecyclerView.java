/*
 * Lets a RecyclerView grow to its content height by replacing the parent's height limit with a
 * very large at-most bound.
 */
package com.nordelia.app.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义RecyclerView
 * 目的：嵌套在ScrollView里面时，自动展开期最大高度
 */
public class MaxRecyclerView extends RecyclerView {

	public MaxRecyclerView(Context context) {
		super(context);
	}

	public MaxRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public void onMeasure(int widthSpec, int heightSpec) {
		// MeasureSpec keeps its mode in the top two bits, so shifting right by two gives the
		// largest size that still fits. The heightSpec passed in is ignored.
		super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
