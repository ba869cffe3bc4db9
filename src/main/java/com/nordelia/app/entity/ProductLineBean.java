/*
 * Public-field holder for a symbol, an int interval and a long startTime, with no accessors.
 */
package com.nordelia.app.entity;

public class ProductLineBean {
    public String symbol;
    public int    interval;
    public long startTime;
}
