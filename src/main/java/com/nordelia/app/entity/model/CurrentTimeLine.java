/*
 * Pairs a positionId with a list of CurrentTimeLineReturnEntity quotations; getQuotationList
 * returns the stored list itself, null when never filled.
 */
package com.nordelia.app.entity.model;

import com.nordelia.app.entity.CurrentTimeLineReturnEntity;

import java.util.List;

public class CurrentTimeLine {
    private String positionId;
    private List<CurrentTimeLineReturnEntity> quotationList;

    public String getPositionId() {
        return positionId;
    }

    public List<CurrentTimeLineReturnEntity> getQuotationList() {
        return quotationList;
    }
}
