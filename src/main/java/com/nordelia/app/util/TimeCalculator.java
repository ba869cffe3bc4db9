/*
 * Plain subtraction: the result is negative when first is smaller, and a long overflow wraps
 * around.
 */
package com.nordelia.app.util;

public class TimeCalculator {

    /** first minus second, in the unit both are given in. */
    public static long difference(long first, long second) {
        return first - second;
    }
}
