/*
 * Carries a list of time line points for one symbol, together with a result flag, a reset string,
 * an interval and a position id.
 */
package com.nordelia.app.entity;

import java.util.List;

public class CurrentTimeLineReturnListEntity extends BaseEntity {


    private boolean isResult;

    private List<CurrentTimeLineReturnEntity> quotationList;

    private String symbol;

    private int interval;

    private String reset;

    /**
     * 位置ID,用于判断属于的哪一条 PositionID
     */
    private long positionId;

    /**
     * Returns the interval field under the name line type; setLineType writes that same field.
     */
    public int getLineType() {
        return interval;
    }

    public long getPositionId() {
        return positionId;
    }

    public List<CurrentTimeLineReturnEntity> getQuotationList() {
        return quotationList;
    }

    public String getReset() {
        return reset;
    }

    public String getSymbol() {
        return symbol;
    }

    public boolean isResult() {
        return isResult;
    }

    public void setLineType(int interval) {
        this.interval = interval;
    }

    public void setResult(boolean result) {
        isResult = result;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

}
