/*
 * Tab strip inflated from a layout holding a container of TabView tabs and a full-screen button.
 * The button switches the hosting Activity between landscape and sensor portrait depending on the
 * current orientation. onClick serves as the tabs' click listener: it deselects the previous tab,
 * selects the clicked one by its index in the container and reports that index to the
 * TabSelectListener. Colour setters push their value to every tab, and the text colour also goes
 * to the button.
 */
package com.github.zaldavex.kchartlib.chart;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.github.zaldavex.kchartlib.R;
import com.github.zaldavex.kchartlib.utils.ViewUtil;
import com.view.lib.chart.TabView;

public class KChartTabView extends RelativeLayout implements View.OnClickListener {

    /**
     * Index of the selected tab in the container. It becomes -1 when a clicked view is not a child
     * of the container, and onClick's range check then skips deselecting on the next click.
     */
    private int selectedIndex = 0;

    private int indicatorColor;
    private ColorStateList textColor;

    private TabSelectListener listener = null;
    LinearLayout container;
    TextView fullScreenButton;

    public KChartTabView(Context context) {
        super(context);
        initView();

    }

    public KChartTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public KChartTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // Inflated without a parent, so it is given explicit params with a height of 30 dp before
        // being added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, null, false);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dp2px(getContext(), 30.0F)));
        addView(view);
        container = findViewById(R.id.ll_container);
        fullScreenButton = findViewById(R.id.tv_fullScreen);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the view's context to be an Activity.
                Activity activity = (Activity) getContext();

                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        fullScreenButton.setSelected(true);
        if (textColor != null) {
            fullScreenButton.setTextColor(textColor);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch asks the parent not to intercept the gesture, so an enclosing scrolling
        // container can't take over touches that start here.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (selectedIndex >= 0 && selectedIndex < container.getChildCount()) {
            container.getChildAt(selectedIndex).setSelected(false);
        }

        selectedIndex = container.indexOfChild(v);
        v.setSelected(true);
        // Skipped while no listener is set; a listener set later is told the current index.
        if (listener != null) {
            listener.onTabSelected(selectedIndex);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        for (int i = 0; i < container.getChildCount(); i++) {
            // Every child of the container must be a TabView, or the cast throws.
            TabView tabView = (TabView) container.getChildAt(i);
            tabView.setIndicatorColor(this.indicatorColor);
        }
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
        // A listener set after tabs exist is told the current selection straight away.
        if (container.getChildCount() > 0 && this.listener!= null) {
            this.listener.onTabSelected(selectedIndex);
        }
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
        for (int i = 0; i < container.getChildCount(); i++) {
            TabView tabView = (TabView) container.getChildAt(i);
            tabView.setTextColor(this.textColor);
        }
        if (textColor != null) {
            fullScreenButton.setTextColor(textColor);
        }
    }


    public interface TabSelectListener {
        void onTabSelected(int position);
    }
}
