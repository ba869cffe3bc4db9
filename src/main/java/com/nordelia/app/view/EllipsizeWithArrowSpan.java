/*
 * Replacement span that draws a drawable in place of the text it covers, shifted right by a
 * padding and bottom-aligned with the line. The width it reports matches the space the drawing
 * uses.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class EllipsizeWithArrowSpan extends ReplacementSpan {
    private Drawable mDrawable;
    private int mPadding;

    public EllipsizeWithArrowSpan(Context context, int drawableId, int padding) {
        mDrawable = ContextCompat.getDrawable(context, drawableId);
        this.mPadding = padding;
        // Bounds are fixed once to the intrinsic size; draw and getSize both rely on them.
        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        // Aligns the drawable's bottom with the line bottom: with bottom 60 and a 24-pixel-high
        // drawable, drawing starts at y 36.
        int translateY = bottom - mDrawable.getBounds().bottom;
        canvas.translate(x + mPadding, translateY);
        mDrawable.draw(canvas);
        canvas.restore();

    }


    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The width is the drawable width plus padding, e.g. 24 + 8 = 32. fm is left unchanged, so
        // the text sets the line height.
        return mDrawable.getIntrinsicWidth() + mPadding;
    }
}
