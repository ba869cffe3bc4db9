/*
 * Tab bar layout that inflates layout_tab into a strip 30dp high and holds a container of tabs
 * plus a full-screen toggle. Selection moves through onClick, which swaps the selected state
 * between container children and reports the new index to the TabSelectListener. The full-screen
 * toggle switches the hosting Activity between landscape and sensor portrait. Indicator and text
 * colors are pushed to every child, and each child is cast to TabView. Touch dispatch keeps parent
 * views from intercepting gestures that start on the bar.
 */
package com.view.lib.chart;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.view.lib.kchartlib.R;
import com.view.lib.utils.ViewUtil;

public class KChartTabView extends RelativeLayout implements View.OnClickListener{
    private TabSelectListener selectListener = null;
    private int indicatorColor;
    private ColorStateList textColor;
    LinearLayout tabContainer;
    TextView fullScreenView;
    /**
     * This is the container index of the selected tab; it starts at 0 and becomes -1 if a view
     * outside the container is passed to onClick.
     */
    private int selectedIndex = 0;

    public interface TabSelectListener {
        /**
         *   position 选中的tab position
         */
        void onTabSelected(int position);

    }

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
        // The layout is inflated with no root, so its layout params are set explicitly before it
        // is added.
        View tabView=LayoutInflater.from(getContext()).inflate(R.layout.layout_tab,null,false);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtil.dp2px(getContext(),30));
        tabView.setLayoutParams(layoutParams);
        addView(tabView);
        tabContainer=this.findViewById(R.id.ll_container);
         fullScreenView=this.findViewById(R.id.tv_fullScreen);
         fullScreenView.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
             // The context must be an Activity; any other context makes this cast throw.
             Activity activity=(Activity)getContext();
             // Portrait goes to landscape; every other orientation goes to sensor portrait.
             if (getContext().getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                 activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
             }else {
                 activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
             }
             ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
             }
         });
         fullScreenView.setSelected(true);
         if(textColor!=null){
             fullScreenView.setTextColor(textColor);
         }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event that reaches this view asks the parent not to intercept, so a scrolling
        // parent cannot take over a drag that begins on the tabs.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {

        // The range check keeps an index of -1, or one for a child that has since been removed,
        // from being used.
        if(selectedIndex>=0&&selectedIndex<tabContainer.getChildCount()){
            tabContainer.getChildAt(selectedIndex).setSelected(false);
        }
        // Example: with three tabs and index 1 selected, clicking child 2 deselects child 1,
        // stores 2 and reports 2. A view that is not in the container gives -1.
        selectedIndex=tabContainer.indexOfChild(v);
        v.setSelected(true);
        if(selectListener!=null){
            selectListener.onTabSelected(selectedIndex);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }


    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        // Each child must be a TabView, or the cast throws.
        for(int i=0;i<tabContainer.getChildCount();i++){
            ((TabView)tabContainer.getChildAt(i)).setIndicatorColor(indicatorColor);
        }
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
       this.selectListener=listener;
        // Registering a listener at once reports the current index (0 at first) when tabs exist,
        // so the listener starts in step with the bar.
        if(tabContainer.getChildCount()>0&&selectListener!=null){
            selectListener.onTabSelected(selectedIndex);
        }
    }

    public void setTextColor(ColorStateList textColor) {
       this.textColor=textColor;
        for(int i=0;i<tabContainer.getChildCount();i++){
            ((TabView)tabContainer.getChildAt(i)).setTextColor(textColor);
        }
        // A null color list is still passed to the tabs, but the full-screen label keeps its
        // current color.
        if(textColor!=null){
            fullScreenView.setTextColor(textColor);
        }
    }


}
