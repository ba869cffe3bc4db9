/*
 * Holds one chart bar: prices, volume and indicator values as public fields that callers fill
 * directly and read back through getters, several of which override IKLine methods. Most getters
 * return their field unchanged. A few derive or repair values instead: getHighPrice and
 * getLowPrice replace a zero with Open and store it, getTime15/30/60 floor time to a bucket, getCp
 * falls back to Open as text, and isFF tests ff against a widening set of strings.
 */
package com.nordelia.app.view.chartview.scroll;

import android.text.TextUtils;

import com.github.zaldavex.kchartlib.chart.entity.IKLine;

import java.io.Serializable;

public class KLineEntity implements IKLine, Serializable {
    public float High;
    public float Low;
    public float Open;
    public float Close;
    public float Volume;
    public float MA5Volume;
    public int id;
    public int inf;
    public String ff;
    public int divideTag;
    public String mf;
    public long time, drawKTime;
    public long time15, time30, time60;
    public float MA5Price, MA10Price, MA20Price, MA10Volume;
    public float up, mb, dn;
    public float dif, dea, macd;
    public float k, d, j;
    public float rsi1, rsi2, rsi3;
    public boolean isAddPoint, isFirst;
    public boolean isSelect, isShow;
    public String cp;
    /**
     * Serializing this entity also serializes targetObj, which throws NotSerializableException
     * unless the object assigned here is itself Serializable.
     */
    public Object targetObj;

    @Override
    public long getPriceTime() {
        return time;
    }

    public float getHighPrice() {
        // A High of 0 counts as missing, as in getLowPrice.
        if (High == 0) High = Open;
        return High;
    }

    /**
     * As in getHighPrice, the write-back makes the substitution permanent: later reads and
     * serialized copies see Open, and a bar whose Open is also 0 stays 0.
     */
    public float getLowPrice() {
        if (Low == 0) Low = Open;
        return Low;
    }

    @Override
    public float getOpenPrice() {
        return Open;
    }

    public float getClosePrice() {
        return Close;
    }

    public float getMA5Price() {
        return MA5Price;
    }

    public float getMA10Price() {
        return MA10Price;
    }

    public float getMA5Volume() {
        return MA5Volume;
    }

    public float getMA10Volume() {
        return MA10Volume;
    }

    public float getMA20Price() {
        return MA20Price;
    }

    public float getDea() {
        return dea;
    }

    public float getDif() {
        return dif;
    }

    public float getMacd() {
        return macd;
    }

    public float getK() {
        return k;
    }

    public float getD() {
        return d;
    }

    public float getJ() {
        return j;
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

    public float getVolume() {
        return Volume;
    }

    public float getUp() {
        return up;
    }

    public float getMb() {
        return mb;
    }

    public float getDn() {
        return dn;
    }


    public long getTime() {
        return time;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean getIsFirst() {
        return isFirst;
    }

    //向下取整到15的倍数
    public long getTime15() {
        return this.time / 15 * 15;
    }

    /**
     * Same integer floor with a step of 30, computed from time on each call. A time of 47 gives
     * 47/30 = 1, so 30, while getTime15 gives 45. Negative times round toward zero instead,
     * because Java integer division truncates.
     */
    public long getTime30() {
        return this.time / 30 * 30;
    }

    public long getTime60() {
        return this.time / 60 * 60;
    }

    /**
     * Returns cp unless it is null or empty; then Open is turned into text by string
     * concatenation, so an Open of 12.5 yields "12.5".
     */
    public String getCp() {
        return TextUtils.isEmpty(cp) ? "" + Open : cp;
    }

    @Override
    public String getMF() {
        return mf;
    }

    public int getId() {
        return id;
    }

    public void setAddPoint(boolean addPoint) {
        isAddPoint = addPoint;
    }

    @Override
    public boolean isAddPoint() {
        return isAddPoint;
    }

    public Object getTargetObj() {
        return targetObj;
    }

    @Override
    public int getInf() {
        return inf;
    }

    public void setInf(int inf) {
        this.inf = inf;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public boolean checkIsFF(int type) {
        return isFF(type);
    }

    /**
     * The accepted set widens as type falls: 20 accepts only "20", 10 adds "10", 5 adds "5", and 1
     * adds "1". With ff "10", type 5 or 10 returns true but type 20 returns false. A null or empty
     * ff, or any other type value, returns false.
     */
    public boolean isFF(int type) {
        if (TextUtils.isEmpty(ff)) return false;
        switch (type) {
            case 20:
                return "20".equals(ff);
            case 10:
                return "10".equals(ff)
                        || "20".equals(ff);
            case 5:
                return "5".equals(ff)
                        || "10".equals(ff)
                        || "20".equals(ff);
            case 1:
                return "1".equals(ff)
                        || "5".equals(ff)
                        || "10".equals(ff)
                        || "20".equals(ff);
            default:
                return false;
        }
    }
}
