// Stand-in for the Cashfree payment SDK: text helpers.
package com.cashfree.pg.base.util;

public class CFTextUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
