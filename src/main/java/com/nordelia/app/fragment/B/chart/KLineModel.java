/*
 * Holds one candle for the chart library's IKLine interface. It carries the price fields, the
 * fields prefixed with h, indicator values, and order-marker and timing data, which callers set
 * directly. Most methods return a field as it is. The exceptions are getHighPrice and getLowPrice,
 * which fall back to Open; getCp, which falls back to Open as text; getOrderLineTime, which scales
 * orderT; and isFF, which matches ff against the chart period.
 */
package com.nordelia.app.fragment.B.chart;

import android.text.TextUtils;

import com.view.lib.chart.entity.IKLine;

public class KLineModel implements IKLine {

    public int id;
    private long kFromTime;
    public long kTime;
    public float Open;
    public float High;
    public float Low;
    public float Close;
    public float Volume;

    public float hOpen;
    public float hHigh;
    public float hLow;
    public float hClose;

    public float MA5Price;
    public float MA10Price;
    public float MA20Price;
    public float MA5Volume;
    public float MA10Volume;

    public float up;
    public float mb;
    public float dn;

    public float rsi1;
    public float rsi2;
    public float rsi3;

    public float dif;
    public float dea;
    public float macd;
    public float k;
    public float d;
    public float j;
    public float kLastX; //蜡烛最后一根的x
    public int fIt;
    public long endTime;
    public float lineP;
    //注单
    public float orderY;
    public float orderEX;
    public float orderSX;
    public float orderKY;
    public long orderT;
    // 交易中状态
    public int orderStatus;
    public long orderShowDelayTime; // 针对订单的delay显示时间
    public float dexLength;
    public long dexTime;
    public String mf;
    public long time60;
    public long time30;
    public long time15;

    public boolean isFlash;
    /**
     * Compared as exact text in isFF, so "5" matches but "5.0" does not.
     */
    public String ff;

    public int inf;
    public boolean isFirst;
    /**
     * from and to are what KChartAdapter returns as the candle and line price times, and
     * getFromTime reads from.
     */
    public long from;
    public long to;
    public long fTime;
    public boolean isStartTimer;

    public boolean isShow;

    public boolean isSelect;

    public boolean isOrderBuy;
    public String cp;

    public boolean isReset;

    public boolean isForceAdd = false;

    public int divideTag;
    public Object targetObj;

    public KLineModel() {

    }

    @Override
    public boolean isFlash() {
        return isFlash;
    }

    @Override
    public boolean checkIsFF(int kLineType) {
        return isFF(kLineType);
    }

    @Override
    public float getCandleOpenPrice() {
        return Open;
    }

    @Override
    public float getClosePrice() {
        return Close;
    }

    /**
     * Falls back to Open as text when cp is null or empty. For example, Open 12.5 gives "12.5".
     */
    public String getCp() {
        if (TextUtils.isEmpty(cp)) {
            return Open + "";
        }
        return cp;
    }

    public float getD() {
        return d;
    }

    public float getDea() {
        return dea;
    }

    @Override
    public float getDexLength() {
        return dexLength;
    }

    public float getDif() {
        return dif;
    }

    public float getDn() {
        return dn;
    }

    public int getFIt() {
        return fIt;
    }

    @Override
    public long getFromTime() {
        return from;
    }

    @Override
    public float getHAClosePrice() {
        return hClose;
    }

    @Override
    public float getHAHighPrice() {
        return hHigh;
    }

    @Override
    public float getHALowPrice() {
        return hLow;
    }

    @Override
    public float getHAOpenPrice() {
        return hOpen;
    }

    /**
     * A High of 0 is replaced by Open and written back to the field, so one read changes the
     * model. A genuine high of 0 is treated the same way.
     */
    @Override
    public float getHighPrice() {
        if (High == 0) {
            High = Open;
        }
        return High;
    }

    public int getId() {
        return id;
    }

    public int getInf() {
        return inf;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    public float getJ() {
        return j;
    }

    public float getK() {
        return k;
    }

    public float getKLastX() {
        return kLastX;
    }

    @Override
    public long getKTime() {
        return kTime;
    }

    @Override
    public float getLinePrice() {
        return lineP;
    }

    /**
     * Same fallback as getHighPrice: a Low of 0 is overwritten with Open on first read.
     */
    @Override
    public float getLowPrice() {
        if (Low == 0) {
            Low = Open;
        }
        return Low;
    }

    public float getMA10Price() {
        return MA10Price;
    }

    public float getMA10Volume() {
        return MA10Volume;
    }

    public float getMA20Price() {
        return MA20Price;
    }

    public float getMA5Price() {
        return MA5Price;
    }

    public float getMA5Volume() {
        return MA5Volume;
    }

    @Override
    public String getMF() {
        return mf;
    }

    public float getMacd() {
        return macd;
    }

    public float getMb() {
        return mb;
    }


    @Override
    public long getToTime() {
        return to;
    }

    @Override
    public long getOrderDelayShowTime() {
        return orderShowDelayTime;
    }

    public float getOrderEX() {
        return orderEX;
    }

    public float getOrderKY() {
        return orderKY;
    }

    /**
     * Divides orderT by 1000. For example, orderT 2500 gives 2.5.
     */
    @Override
    public float getOrderLineTime() {
        return orderT / 1000f;
    }

    public float getOrderSX() {
        return orderSX;
    }

    public float getOrderY() {
        return orderY;
    }

    public float getRsi1() {
        return rsi1;
    }

    public float getRsi2() {
        return rsi2;
    }

    public float getRsi3() {
        return rsi3;
    }

    public Object getTargetObj() {
        return targetObj;
    }

    public float getUp() {
        return up;
    }

    public float getVolume() {
        return Volume;
    }


    public boolean isBuyOrder() {
        return isOrderBuy;
    }

    /**
     * A null or empty ff never matches. Period 15 accepts "5", "10" and "20"; period 30 accepts
     * only "10" and "20"; periods 1, 3 and 5 also accept "1". Any other period returns false, so
     * period 30 with ff "5" is false while period 15 with "5" is true.
     */
    public boolean isFF(int kLineType) {
        if (TextUtils.isEmpty(ff))
            return false;

        boolean result = false;
        switch (kLineType) {
            case 15:
                result = "5".equals(ff)
                        || "10".equals(ff)
                        || "20".equals(ff);
                break;
            case 30:
                result = "10".equals(ff)
                        || "20".equals(ff);
                break;
            case 1:
            case 3:
            case 5:
                result = "1".equals(ff)
                        || "5".equals(ff)
                        || "10".equals(ff)
                        || "20".equals(ff);
                break;
        }
        return result;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    public int orderStatus() {
        return orderStatus;
    }

    public void setFIt(int fIt) {
        this.fIt = fIt;
    }

    public void setFf(String ff) {
        this.ff = ff;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setInf(int inf) {
        this.inf = inf;
    }

    @Override
    public void setOrderShowDelayTime(long delayTime) {
        this.orderShowDelayTime = delayTime;
    }

    public void setkFromTime(long kFromTime) {
        this.kFromTime = kFromTime;
    }
}
