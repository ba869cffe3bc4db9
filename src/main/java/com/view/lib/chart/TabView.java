/*
 * A RelativeLayout tab that inflates item_tab into itself and keeps references to its title text
 * and indicator view. Selection shows the indicator, and deselection hides it while keeping its
 * space.
 */
package com.view.lib.chart;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.view.lib.kchartlib.R;

/**
 自定义tab
 */

public class TabView extends RelativeLayout {

    private TextView titleView;     //标题
    private View indicatorView;     //指示线

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null parent drops the root's XML layout parameters, so addView applies
        // default ones.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null));

        // The lookups search the tree added just above and depend on those ids being in item_tab.
        titleView = (TextView) findViewById(R.id.tab_text);
        indicatorView = findViewById(R.id.indicator);
    }

    public void setIndicatorColor(int color) {
        indicatorView.setBackgroundColor(color);
    }

    /**
     * 选中状态
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // INVISIBLE keeps the indicator's space, so the title does not shift on deselection.
        indicatorView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setTextColor(ColorStateList colorStateList) {
        // A null list is ignored, which leaves the current colors.
        if (colorStateList != null) {
            titleView.setTextColor(colorStateList);
        }
    }
}
