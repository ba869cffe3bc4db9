/*
 * Read-only integer min and max bounds, both 0 when never filled.
 */
package com.nordelia.app.entity.model;

public class ConfigModel {
    private int max;
    private int min;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }
}
