/*
 * Throttles clicks with static state shared by every caller. A click is rapid when it has the same
 * type as the last accepted click and comes within the interval of it. Every public check goes
 * through checkRapidClick with a 1000 ms interval, using type -1 for the untyped variants.
 */
package com.nordelia.app.util;

public class ButtonUtils {

    /* 上一次点击的时间 */
    private static long lastClickTime;
    /* 间隔 */
    private static long intervalMillis = 1000;
    /* 上次点击的按钮*/
    private static int lastClickType = -1;

    /**
     * 判断两次点击的间隔，如果小于1000，则认为是多次无效点击
     */
    public static boolean isRapidClick() {
        return checkRapidClick(-1, intervalMillis);
    }

    /**
     * 过滤按钮的重复点击事件
     *
     * @param type 按钮类型
     */
    public static boolean isRapidClickByType(int type) {
        return checkRapidClick(type, intervalMillis);
    }

    /**
     * 判断两次点击的间隔，如果小于间隔时长，则认为是多次无效点击，不处理。
     *
     * @param type 按钮类型ID，默认为-1标识当前按钮
     * @param intervalMillis 间隔时长
     */
    public static boolean checkRapidClick(int type, long intervalMillis) {
        long currentTime = System.currentTimeMillis();
        long effectiveInterval = currentTime - lastClickTime;
        // Rapid clicks don't move the stored time, so the window runs from the last accepted
        // click: accepted at 1000, a click at 1500 is rapid, one at 2100 is not (1100 ≥ 1000). A
        // first click (stored time 0) or one of another type is always accepted.
        if ((lastClickType == type) && (0 < lastClickTime) && (effectiveInterval < intervalMillis)) {
            return true;
        } else {
            lastClickTime = currentTime;
            lastClickType = type;
            return false;
        }
    }

    public static boolean isFastClick() {
        return isRapidClick();
    }

    public static boolean isFastDoubleClick() {
        return isRapidClick();
    }

    public static boolean isFastDoubleClick(int type) {
        return isRapidClickByType(type);
    }
}
