/*
 * Checks a server timestamp against STimeUtil's estimate. A gap over one minute disables socket
 * delay checks and is reported, while a smaller gap only moves the estimate forward.
 */
package com.nordelia.app.util;

import com.nordelia.app.activity.device.BaseBuried;

/**
 * Callers set owner and expectedServerTime before running; a non-positive time makes the run do
 * nothing.
 */
class ServerTimeCheckTask implements Runnable {
    STimeUtil owner;
    long expectedServerTime;

    @Override
    public void run() {
        if (expectedServerTime > 0) {
            long localServerTime = STimeUtil.readCurrentServerTime(owner);
            if (STimeUtil.checkServerOffset(owner, expectedServerTime)) {
                STimeUtil.writeDisabled(owner, true);
                BaseBuried.getInstance().uploadBuried("time_max_one_min", "socket_delay", BaseBuried.buiriedResponse,
                        "currentServerT:" + expectedServerTime + ",localServerT:" + localServerTime
                        + ",serverTime:" + STimeUtil.readServerTime(owner)
                        + ",localSystemClockTime:" + STimeUtil.readLocalBaseTime(owner));
            }
            else {
                // This branch also does the first sync: while unsynced the estimate is 0 and the
                // offset check returns false, so any positive expected time is written.
                if (localServerTime < expectedServerTime) {
                    STimeUtil.writeServerTime(owner, expectedServerTime);
                }
            }
        }
    }
}
