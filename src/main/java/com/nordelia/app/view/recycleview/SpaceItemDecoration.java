/*
 * Adds a top gap of the given size to every first-row item of a grid except the first. It reads
 * the span count from the parent's GridLayoutManager on each call. The Paint is set up once in the
 * constructor from the given color and with a stroke width equal to the space. The no-argument
 * constructor uses a space of 1.
 */
package com.nordelia.app.view.recycleview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** item 的间距  */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

	private int    space;
	private int    color;
	private Paint  mPaint;

	public SpaceItemDecoration() {
		this(1);
	}

	public SpaceItemDecoration(int space) {
		this(space, 0);
	}

	public SpaceItemDecoration(int space, int color) {
		this.space = space;
		this.color = color;
		initPaint();
	}

	private void initPaint(){
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(color);      //设置分割线的颜色
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(space);//设置分割线的宽度
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// A GridLayoutManager is required here; any other layout manager makes this cast throw
		// ClassCastException.
		GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
		parent.getChildCount();
		int  spanCount        = layoutManager.getSpanCount();
		int  childPosition    = parent.getChildAdapterPosition(view);
		int  itemPosition     = childPosition;

		// Only first-row items get offsets set. For example, with spanCount 3 and space 10,
		// position 0 gets all zeros, positions 1 and 2 get top 10, and position 3 onward is left
		// as passed in.
		if (itemPosition < spanCount) {
			//竖向间距
			if (itemPosition % spanCount == 0) {
				outRect.set(0, 0, 0, 0);
			} else {
				outRect.set(0, space, 0, 0);
			}
		}
	}

	@Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
	}
}
