package com.nordelia.app.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Used as a ViewPager page transformer: pages at position 1 or less are scaled between MIN_SCALE
 * and MAX_SCALE by how close they are to the centre, and moved sideways by twice that factor
 * toward the centre. Pages further right keep MAX_SCALE. With both constants at 1, the scale is
 * always 1 and the shift is 2px.
 */
public class PagerTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(View page, float position) {
        // 如果 position 不大于 1，则执行图层缩放的操作
        if (position <= 1) {
            // 计算当前页面的图层缩放比例
            float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
            // 将当前页面的水平和垂直图层缩放比例设置为 scaleFactor
            page.setScaleX(scaleFactor);
            // Position exactly 0 skips both branches, so the centred page keeps whatever
            // translation it already had.
            if (position > 0) {
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);
        } else {
            // 如果 position 大于 1，则将当前页面的水平和垂直图层缩放比例都设置为最大缩放比例
            page.setScaleX(MAX_SCALE);
            page.setScaleY(MAX_SCALE);
        }
    }

}
