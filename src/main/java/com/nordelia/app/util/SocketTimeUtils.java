/*
 * Tracks how often the same code is hit with gaps of ten seconds or more. When the tracking is
 * reset, it logs a cancellation event with a reason.
 */
package com.nordelia.app.util;

import android.text.TextUtils;

import com.nordelia.app.activity.device.BaseBuried;

public class SocketTimeUtils {

    private static SocketTimeUtils instance;
    private static int repeatCount;

    private String lastKey;
    private long lastTime = 0;

    private SocketTimeUtils() {

    }

    public static SocketTimeUtils getInstance() {
        if (instance == null) {
            synchronized (SocketTimeUtils.class) {
                if (instance == null) {
                    instance = new SocketTimeUtils();
                    repeatCount = 0;
                }
            }
        }
        return instance;
    }


    public void reportAndReset(String reason, String ids) {
        // Reports only if recordHit has run since the last reset, because lastTime stays 0 until
        // then.
        if (lastTime > 0)
            BaseBuried.getInstance().uploadBuried("cancel_quotation_list", "main", BaseBuried.buiriedResponse, "reason:" + reason + ",ids" + ids);
        lastKey = "";
        repeatCount = 0;
        lastTime = 0;
    }


    /**
     * The gap is measured from the previous hit, not the first one. Hits on "A" at 0 s, 5 s and 20
     * s give counts 1, 1 and 2, while hits every 5 s never raise the count.
     */
    public void recordHit(String code) {
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
        }
        if (TextUtils.isEmpty(lastKey) || !lastKey.equals(code)) {
            repeatCount = 1;
            lastKey = code;
        } else {
            // 与上次记录间隔 10 秒及以上时计数
            if (System.currentTimeMillis() - lastTime >= 10000)
                repeatCount++;
        }
        lastTime = System.currentTimeMillis();
    }


    public interface OnTimeCallBack {
    }

}
