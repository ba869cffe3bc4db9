package com.nordelia.app.view.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局（包含间隙）
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

	private boolean includeEdge;
	private int     spacing;
	private int     spanCount;

	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view); // item position
		// spanCount must not be zero, since the modulo and the divisions below depend on it.
		int column = position % spanCount; // item column

		if (includeEdge) {
			// With spanCount 3 and spacing 30 the columns get left/right 30/10, 20/20 and 10/30,
			// so every gap and both outer edges are 30. Integer division may drop a pixel.
			outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
			outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

			if (position < spanCount) { // top edge
				outRect.top = spacing;
			}
			outRect.bottom = spacing; // item bottom
		} else {
			// Same example without edges gives 0/20, 10/10 and 20/0, so inner gaps stay 30 and the
			// outer edges get nothing.
			outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
			outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
			if (position < spanCount) { // top edge
				outRect.top = spacing;
			}
			outRect.bottom = spacing; // item bottom
		}
	}
}
