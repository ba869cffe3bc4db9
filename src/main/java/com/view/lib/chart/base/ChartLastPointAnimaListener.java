/*
 * Callbacks for animating the newest chart point. Three getters return that point as held for the
 * data, main and surface-drawing threads, and the other methods start or step the animation.
 */
package com.view.lib.chart.base;

import com.view.lib.chart.entity.IKLine;

public interface ChartLastPointAnimaListener {
    IKLine getDataThreadCandleAnimaBean();

    IKLine getMainThreadCandleAnimaBean();

    IKLine getSurfaceViewThreadCandleAnimaBean();

    //执行动画
    void startChangeCandleAnimaData(boolean isCandle);

    void changeLastCandleValue(float centerData, float endHeight, float startHeight);

    void changeNewCandleDexLength(float dexlength);

    void startChangeKLineAnimaData(int type);
}
