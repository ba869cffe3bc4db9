/*
 * Clips an image view's drawing to a rounded rectangle that covers the whole view. The corner
 * radii default to 5 dp and can be set per axis through XML attributes. onDraw rebuilds the clip
 * path on every draw, so size changes need no extra handling.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSImageView;

/**
 * Image view with rounded corners of roundWidth x roundHeight.
 */
public class RoundImageView extends GOSImageView {
    private float roundWidth;
    private float roundHeight;
    private final Path clipPath = new Path();
    private final RectF rectF = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Both radii start at 5 dp in pixels, e.g. 15 px at density 3.
        roundWidth = roundHeight = 5 * density;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            roundWidth = array.getDimension(R.styleable.RoundImageView_roundWidth, roundWidth);
            roundHeight = array.getDimension(R.styleable.RoundImageView_roundHeight, roundHeight);
            array.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset first, otherwise each draw would add one more rectangle to the same path.
        clipPath.reset();
        rectF.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rectF, roundWidth, roundHeight, Path.Direction.CW);
        // Saving before the clip and restoring after the image limits the clip to the image, so
        // later drawing on this canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
