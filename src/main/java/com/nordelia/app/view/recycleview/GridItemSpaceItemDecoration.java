/*
 * Grid spacing with a fixed gap between items and none around the outer edge, made by passing
 * false as the edge flag.
 */
package com.nordelia.app.view.recycleview;

/**
 * Grid gaps between items only (no outer edges), space in px.
 */
public class GridItemSpaceItemDecoration extends GridSpacingItemDecoration {

    public GridItemSpaceItemDecoration(int spanCount, int space) {
        super(spanCount, space, false);
    }
}
