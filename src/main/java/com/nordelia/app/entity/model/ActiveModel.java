/*
 * One bonus tier: bonusRatio with min and max bounds, all held as read-only strings.
 */
package com.nordelia.app.entity.model;

public class ActiveModel {
    private String bonusRatio;
    private String max;
    private String min;

    public String getBonusRatio() {
        return bonusRatio;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }
}
