/*
 * Draws a horizontal strip of time labels over a solid background for a chart axis. updateXValues
 * supplies the label texts and their x positions as two lists matched by index, and onDraw fills
 * the background and then draws each label centred on its x position. The text colour and default
 * background are chosen from ThemeManager's current theme, and updateCanvasColor changes the
 * background and redraws.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.nordelia.app.R;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class XAxisViewResult extends View {
    private Paint mTextPaint;
    private List<String> mTimeList;
    private List<Float> mTimeListPosition;
    /**
     * 0 means no colour chosen yet; onDraw then picks a theme default and keeps it.
     */
    private int canvasColor = 0;

    public XAxisViewResult(Context context) {
        super(context);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimeList = new ArrayList<>();
        mTimeListPosition = new ArrayList<>();
        init();
    }

    public XAxisViewResult(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimeList = new ArrayList<>();
        mTimeListPosition = new ArrayList<>();
        init();
    }

    private void drawTimeMarkers(Canvas canvas) {
        for (int i = 0; i < mTimeList.size(); i++) {
            // Every label is drawn with its baseline at y = 24 px and centred on its x, so the
            // position list needs at least as many entries as the label list.
            canvas.drawText(mTimeList.get(i), mTimeListPosition.get(i), 24, mTextPaint);
        }
    }

    private void init() {
        mTextPaint.setTextSize(Utils.dpToPx(getContext(), 8.0F));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The paint colour is fixed once here, so it follows the theme that is current when the
        // view is built.
        if (ThemeManager.getCurrentTheme() == 2) {
            if (mTextPaint != null) {
                mTextPaint.setColor(Color.parseColor("#9AA2AE"));
            }
        } else {
            if (mTextPaint != null) {
                mTextPaint.setColor(Color.parseColor("#4e5f7c"));
            }
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Resolved once on the first draw; after that the stored colour is reused until
        // updateCanvasColor replaces it.
        if (canvasColor == 0){
            if (ThemeManager.getCurrentTheme() == 2) {
                canvasColor = getResources().getColor(R.color.color_FFFFFF);
            }else {
                canvasColor = getResources().getColor(R.color.color_142646);
            }
        }
        // The background is filled before the labels so they draw on top of it.
        canvas.drawColor(canvasColor);
        drawTimeMarkers(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Picks the background from the current theme and whether the tab area is selected, then calls
     * invalidate() so the next draw uses it.
     */
    public void updateCanvasColor(boolean isTabAreaSelected) {
        if (ThemeManager.getCurrentTheme() == 2) {
            if (isTabAreaSelected) {
                canvasColor = getResources().getColor(R.color.color_F2F4F8);
            } else {
                canvasColor = getResources().getColor(R.color.color_FFFFFF);
            }
        }else {
            if (isTabAreaSelected) {
                canvasColor = getResources().getColor(R.color.color_142646);
            } else {
                canvasColor = getResources().getColor(R.color.color_142646);
            }
        }

        invalidate();
    }

    public void updateXValues(List<String> timesList, List<Float> floats) {
        // Keeps the caller's list objects instead of copying them, so later changes to those lists
        // appear on the next draw.
        mTimeList = timesList;
        mTimeListPosition = floats;
        invalidate();
    }
}
