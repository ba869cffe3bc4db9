/*
 * Read-only contract for one candle: the high, open, close and low prices, its time plus from and
 * to times as long values, an MF string, HA variants of the four prices, and a marked line's price
 * and time, the latter returned as a float.
 */
package com.view.lib.chart.entity;

public interface ICandle {

    boolean isFlash();

    /**
     * 获取最高价
     *
     * @return
     */
    float getHighPrice();

    /**
     * 获取开盘价
     *
     * @return
     */
    float getCandleOpenPrice();

    /**
     * 获取收盘价
     *
     * @return
     */
    float getClosePrice();

    /**
     * 获取最地价
     *
     * @return
     */
    float getLowPrice();

    /**
     * 获取k线的时间
     *
     * @return
     */
    long getKTime();

    /**
     * 获取开始时间
     *
     * @return
     */
    long getFromTime();

    /**
     * 获取结束时间
     *
     * @return
     */
    long getToTime();

    /**
     * 获取MF因子信息
     * @return
     */
    String getMF();


    /*####################################################*/
    // 默认的点
    float getDexLength();
    /**
     * The only method here that takes an argument, an int position.
     */
    boolean checkIsFF(int position);

    float getHAOpenPrice();//HA之后的数据

    float getHAClosePrice();

    float getHAHighPrice();

    float getHALowPrice();

    /*###################################################*/
    //标记线的成交价
    float getLinePrice();

    //获得标记的线出现的时间
    float getOrderLineTime();
}
