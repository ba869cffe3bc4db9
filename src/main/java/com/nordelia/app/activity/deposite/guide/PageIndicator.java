package com.nordelia.app.activity.deposite.guide;

import androidx.annotation.Px;
import androidx.viewpager.widget.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view 绑定ViewPager
     */
    void setViewPager(ExtendedViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view        绑定ViewPager
     * @param initialPosition 设置初始的位置
     */
    void setViewPager(ExtendedViewPager view, int initialPosition);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     *
     * @param item 当前页
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener.
     *
     * @param listener Page change listener.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();

    /**
     * 翻页状态变化
     *
     * @param arg0 ViewPager.SCROLL_STATE_IDLE, ViewPager.SCROLL_STATE_DRAGGING 或 ViewPager.SCROLL_STATE_SETTLING.
     */
    @Override
    public void onPageScrollStateChanged(int arg0);

    /**
     * 页面滚动
     *
     * @param position             当前页的位置。
     * @param positionOffset       偏移百分比.
     * @param positionOffsetPixels 偏移量。
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               @Px int positionOffsetPixels);

    /**
     * 选中新的页面
     *
     * @param position 位置
     */
    @Override
    public void onPageSelected(int position);

    /**
     * 设置是否可以翻页
     */
    void setPagingEnabled(boolean enabled);
}
