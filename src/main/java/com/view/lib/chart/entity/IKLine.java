package com.view.lib.chart.entity;

/**
 * 标识
 *
 */

public interface IKLine extends ICandle, IBOLL, IMACD, IKDJ, IRSI, IVolume {
    /**
     * Adds selection state and an order delay time to the candle and indicator marker types.
     * Setter and getter use different names for the same value.
     */
    public boolean isSelect();
    /**
     * Sets order show delay time.
     *
     */
    public void setOrderShowDelayTime(long orderShowDelayTime);

    /**
     * Gets order delay show time.
     *
     * @return the order delay show time
     */
    public long getOrderDelayShowTime();
}
