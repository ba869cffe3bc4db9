/*
 * Estimates the current server time from the last synced server timestamp plus the
 * SystemClock.elapsedRealtime() elapsed since then. That clock is monotonic and unaffected by
 * changes to the device time. checkSocketDelay compares the estimate with socket timestamps,
 * resyncs when the estimate falls behind and reports large gaps once per streak. The package-level
 * static accessors expose the private state and operations to ServerTimeCheckTask.
 */
package com.nordelia.app.util;

import android.app.Activity;
import android.os.SystemClock;

import com.nordelia.app.activity.device.BaseBuried;

import java.lang.ref.WeakReference;

public class STimeUtil {
	/**
	 * Zero means no sync has happened yet, and computeCurrentServerTime then returns 0 too.
	 */
	private long serverTime = 0;
	private long localBaseTime = 0;
	private WeakReference activityRef;
	private boolean delayReported;
	private static STimeUtil instance;
	private boolean disabled;

	static long readLocalBaseTime(STimeUtil util) {
		return util.localBaseTime;
	}

	static long readServerTime(STimeUtil util) {
		return util.serverTime;
	}

	static void writeDisabled(STimeUtil util, boolean disabled) {
		util.disabled = disabled;
	}

	static long readCurrentServerTime(STimeUtil util) {
		return util.computeCurrentServerTime();
	}

	static boolean checkServerOffset(STimeUtil util, long socketTime) {
		return util.isOffsetExceeded(socketTime);
	}

	static void writeServerTime(STimeUtil util, long time) {
		util.applyServerTime(time);
	}

	public static STimeUtil getInstance() {
		if (null == instance) {
			instance = new STimeUtil();
		}
		return instance;
	}

	private long computeCurrentServerTime() {
		if (0 == serverTime) return serverTime;
		long total = elapsedSinceSync();
		new StringBuilder().append("server real time: local total time:").append(total).append(", server time:")
				.append(serverTime);
		return serverTime + total;
	}

	private long elapsedSinceSync() {
		long elapsed = SystemClock.elapsedRealtime();
		return elapsed-localBaseTime;
	}

	/**
	 * True when the estimate and socketTime differ by more than one minute; always false while
	 * unsynced.
	 */
	private boolean isOffsetExceeded(long socketTime) {
		long localTime = computeCurrentServerTime();
		if(0==localTime) return false;
		long time = Math.abs(TimeCalculator.difference(localTime, socketTime));
		return time > 60 * 1000;
	}

	/**
	 * 更新serverTime和localBaseTime
	 * 需要保证serverTime和localBaseTime一致性
	 */
	private void applyServerTime(long time) {
		// Both fields must be set together: the estimate adds the time elapsed since localBaseTime
		// to serverTime, so updating only one would skew every later estimate.
		serverTime = time;
		localBaseTime = SystemClock.elapsedRealtime();
	}

	public boolean checkSocketDelay(Activity activity, long socketTime) {
		activityRef = new WeakReference(activity);

		// When disabled, no comparison, resync or report happens, though the Activity reference
		// above is still replaced.
		if(disabled) return false;

		long currentServerTime = computeCurrentServerTime();
		// A subTime below -1000 resyncs to socketTime. The exceed check below still uses the
		// subTime computed before that resync.
		long subTime = TimeCalculator.difference(currentServerTime, socketTime);
		// 服务器时间落后于socket时间则直接更新服务器时间
		if (subTime + 1000 < 0) {
			applyServerTime(socketTime);
		}
		// A subTime above 5000 counts as exceeded. Only the first exceeded call of a streak logs
		// and uploads, and the next call that is not exceeded clears delayReported. For example,
		// subTimes of 6000, 7000, 2000 and 6000 report twice.
		boolean isExceed = subTime > 5000;
		if (isExceed) {
            if (!delayReported) {
				LogUtil.logDebugWithTag("socket_delay", "socket latest time:" + socketTime
						+ "currentServerTime:" + currentServerTime
						+ ", serverTime:" + serverTime
						+ ", subTime(currentServerTime-sTime):" + subTime + ", localTotalTime:" + elapsedSinceSync()
						+ ", localSystemClockRealTime:" + localBaseTime);
                long localTotalTime = elapsedSinceSync();
                BaseBuried.getInstance().uploadBuried("time_max_five_second", "socket_delay", BaseBuried.buiriedResponse,
                        "socket latest time:" + socketTime
                               + "currentServerTime:" + currentServerTime
                                + ", serverTime:" + serverTime
                                + ", subTime(currentServerTime-sTime):" + subTime + ", localTotalTime:" + localTotalTime
                                + ", localSystemClockRealTime:" + localBaseTime);
                delayReported = true;
            }
        }
		else {
			delayReported = false;
		}
		return isExceed;
	}
}
