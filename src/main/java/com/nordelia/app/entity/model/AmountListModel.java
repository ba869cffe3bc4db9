/*
 * Groups amount choices (AmountModel) with activity tiers (ActiveModel) and an activity string;
 * both getters return the stored lists directly, null when never filled.
 */
package com.nordelia.app.entity.model;

import java.util.List;

public class AmountListModel {
    private String activity;
    private List<ActiveModel> activityList;
    private List<AmountModel> amountList;

    public String getActivity() {
        return activity;
    }

    public List<ActiveModel> getActivityList() {
        return activityList;
    }

    public List<AmountModel> getAmountList() {
        return amountList;
    }
}
