/*
 * A RecyclerView subclass whose height is measured against a near-unbounded upper limit instead of
 * the space the parent offers, while width is measured normally.
 */
package com.nordelia.app.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FullExpandRecyclerView extends GOSRecyclerView {

    public FullExpandRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FullExpandRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FullExpandRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec packs the mode into its top two bits, so the size is shifted right by 2 to
        // fit the remaining bits without spilling into the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
