/*
 * Runs a job every 3 seconds that checks for tree records. When records exist, it reads the stored
 * tree entries and hands them to a caller-supplied DBDateUpdateCall. One shared instance holds the
 * scheduler, the callback and a lock flag with its timestamp. The scheduled task, the query
 * callbacks and outside callers all read and write this state. startService must run first so the
 * callback is set. stopService or onDestroy shuts the scheduler down, and a later startService
 * builds a new one.
 */
package com.nordelia.app.activity.device.buriedDB.manage;

import com.nordelia.app.view.viewtree.actionCollect.VChangedTools;
import com.nordelia.app.view.viewtree.iface.TreeDBQueryListener;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UploadTreeBuriedSynBuried {

    /**
     * Created lazily by getInstance and never reassigned after that.
     */
    private static UploadTreeBuriedSynBuried grSynBuried;

    /**
     * Replaced by startService when it is null or shut down; both stop methods set it to null.
     */
    private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(10); //定时器

    /**
     * Set by the task before each query. The code here clears it only on an empty result, a query
     * failure or an exception. Otherwise it stays set until a caller uses setLocked(false) or the
     * 15-second expiry passes.
     */
    private boolean isLocked = false; //线程锁，同一时间之内只可以执行一条请求

    private long lastSendRequestTime = 0; //最后请求时间

    private UploadTreeBuriedSynBuried() {
    }

    /**
     * Checks twice, the second time inside the class lock, so concurrent first calls still create
     * one instance.
     */
    public static UploadTreeBuriedSynBuried getInstance() {
        if (grSynBuried == null) {
            synchronized (UploadTreeBuriedSynBuried.class) {
                if (grSynBuried == null) {
                    grSynBuried = new UploadTreeBuriedSynBuried();
                }
            }
        }
        return grSynBuried;
    }

    /**
     * 是否上锁
     */
    public boolean isLocked() {
        return isLocked;
    }

    /**
     * 停止定时器
     */
    public void onDestroy() {
        ExecutorService executorService = scheduledExecutorService;
        if (executorService != null) {
            executorService.shutdownNow();
            scheduledExecutorService = null;
        }
    }

    /**
     * 设置锁状态
     */
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    /**
     * 定时执行的任务
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!VChangedTools.getInstance().isTreeRecord()) { //是否含有树控件记录，没有则直接返回
                return;
            }
            try {
                // A lock older than 15 s is ignored. Example: locked at 0 s, the ticks at 3 to 12
                // s return, and the tick at 15 s runs because 15000 is not below 15000.
                if (isLocked && (System.currentTimeMillis() - lastSendRequestTime) < 15 * 1000) { //如果线程被锁，则等待下个计划任务执行
                    return;
                }
                lastSendRequestTime = System.currentTimeMillis(); //记录时间
                isLocked = true; //上锁
                // The result comes back through the listener. A non-empty list leaves the lock
                // set, even when no callback is registered.
                DatabaseManage.getInstance().queryTreeInfoData(new TreeDBQueryListener() {
                    @Override
                    public void queryDBCallBack(List<String> treeDBList, List<Long> treeDBListWriteTime, String locationPro, String locationCity) {
                        if (treeDBList != null && !treeDBList.isEmpty()) {
                            if (null != mDbUpdateCall) {
                                mDbUpdateCall.synTreeBuriedList(treeDBList, treeDBListWriteTime, locationPro, locationCity);
                            }
                        } else {
                            isLocked = false;
                        }
                    }

                    @Override
                    public void queryDBFail() {
                        isLocked = false;
                    }
                });
            } catch (Exception e) {
                // An exception while starting the query releases the lock so a later tick can try
                // again.
                isLocked = false;
            }

        }
    };

    /**
     * 开始启动一个线程用来批量上传
     */
    public void startService(DBDateUpdateCall dbDateUpdateCall) {
        mDbUpdateCall = dbDateUpdateCall;
        //创建定时器
        ExecutorService executorService = scheduledExecutorService;
        // Reuses a live executor: the field-initialized pool on the first call, or a fresh pool
        // after a stop.
        if (null == executorService || executorService.isShutdown()) {
            scheduledExecutorService = Executors.newScheduledThreadPool(10);
        }
        //每3秒执行一次runnable
        scheduledExecutorService.scheduleAtFixedRate(runnable, 0, 3, TimeUnit.SECONDS);
    }

    /**
     * 停止线程
     */
    public void stopService() {
        ExecutorService executorService = scheduledExecutorService;
        if (executorService != null) {
            executorService.shutdownNow();
            scheduledExecutorService = null;
        }
    }

    private DBDateUpdateCall mDbUpdateCall;

    /**
     * Receives the entry list, the matching write times and the two location strings read by the
     * query.
     */
    public interface DBDateUpdateCall {
        void synTreeBuriedList(List<String> tableTreeAll, List<Long> treeDBListWriteTime, String locationPro, String locationCity);
    }


}
