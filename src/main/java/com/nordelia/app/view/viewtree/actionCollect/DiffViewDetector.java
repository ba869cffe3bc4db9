/*
 * Watches a root view for layout changes, touches, edits and dialog dismissals and turns them into
 * view-hierarchy snapshots, which are sent to ActionUploadController for diffing.
 * startMonitoringView must come first: it stores the context, ids and root view that every later
 * trigger reuses, and it attaches the global layout listener. All work runs on a main-thread
 * Handler with two independent debouncers, 100 ms for layout and edit captures and 300 ms for
 * touch captures, and each keeps only its latest pending runnable. Layout events trigger captures
 * freely at first, then switch to a throttled phase of up to five one-second-spaced extra captures
 * plus a one-minute refresh. A touch restarts that budget.
 */
package com.nordelia.app.view.viewtree.actionCollect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nordelia.app.activity.base.BaseLandActivity;
import com.nordelia.app.view.viewtree.upload.ActionUploadController;

import org.json.JSONObject;

public class DiffViewDetector {
    //内部数据变化触发的防抖时间（例如文件修改，列表下拉刷新等）
    private static final int DEBOUNCE_DELAY = 100;
    //用户触摸引起的对应的状态（view）变化防抖时间
    private static final int DEBOUNCE_PRE_DRAW_DELAY = 300;
    /**
     * This counts layout events that scheduled a capture during the early phase. Throttling starts
     * only once it exceeds autoRecordPageMax and more than autoMaxTime ms have passed since the
     * first layout.
     */
    private int firstRecordNum = 0;
    private int autoRecordPageMax = 2;//循环次数
    private int autoMaxTime = 2000;
    /**
     * This counts looper captures since the last reset. Looping stops at
     * FIRST_COLLECT_EXTRA_MAX_COUNT, so with 1000 ms spacing the extra captures span about five
     * seconds.
     */
    private int extraRecordCount = 0;//额外循环记录的次数
    private int FIRST_COLLECT_EXTRA_MAX_COUNT = 5;//5秒采集，找到最优界面
    /**
     * One minute in milliseconds. In the throttled phase, a layout arriving this long after the
     * last saved snapshot triggers a fresh capture.
     */
    private long autoRefreshWaitingTime = 1 * 60 * 1000;
    //常规时，界面循环记录
    private long FIRST_COLLECT_TIME_SPACE = 1000;
    //防抖
    private Runnable catchRunnable;
    private boolean isFirst = true;
    private Context context;
    /**
     * Zero means no global layout has been seen since the last resetRecordParams;
     * checkBackToFrontRunnable relies on that.
     */
    private long firstGlobalLayoutRefreshTime = 0;
    private long lastGlobalLayoutRefreshTime;
    /**
     * This is set while a looperSsRunnable is posted, so repeated layouts queue at most one at a
     * time.
     */
    private boolean looperExtraRecordLock = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    private GOSGlobalLayoutListener myGlobalLayoutListener;
    private Runnable looperSsRunnable;
    private Runnable preTAfterRunnable;
    private View rootView;
    private String noteTreeId;
    private String curTreeId;
    VSnapshotTools viewSnapUtils = new VSnapshotTools();
    private OnTouchCallBack onTouchCallBack;

    /**
     * This is posted one second after startMonitoringView. If the tree has not laid out by then,
     * it requests a touch-style capture so the page still gets a snapshot.
     */
    private Runnable checkBackToFrontRunnable = new Runnable() {
        @Override
        public void run() {
            if (firstGlobalLayoutRefreshTime == 0) {
                autoRefreshSelfPage("backToFront");
            }
        }
    };
    /**
     * This stays true until the first saveSnapshot. resetRecordParams leaves it alone, so only the
     * detector's very first snapshot is flagged.
     */
    private boolean isFirstEmptyPatch = true;
    private int xLandLocationScreen = -1;

    public DiffViewDetector() {
        initLooperSsRunnable();
    }

    private void initLooperSsRunnable() {
        looperSsRunnable = new Runnable() {
            @Override
            public void run() {
                //指定录制界面超过五次后，暂停循环
                extraRecordCount = extraRecordCount + 1;
                looperExtraRecordLock = false;
                autoRefreshSelfPage("looper:" + extraRecordCount);
                //额外动作学习的次数
                if (extraRecordCount >= FIRST_COLLECT_EXTRA_MAX_COUNT) {
                    handler.removeCallbacks(looperSsRunnable);
                }
            }
        };
    }

    private void resetExtraRecordParams() {
        //额外动作学习的次数
        extraRecordCount = 0;
        looperExtraRecordLock = false;
        if (looperSsRunnable != null) {
            handler.removeCallbacks(looperSsRunnable);
        }
    }

    public void autoRefreshSelfPage(String tr) {
        if (!VChangedTools.getInstance().isTreeRecord()) {
            return;
        }
        // Both fields are null before startMonitoringView, and the listener is null again after
        // unRegisterGlobalLayoutListener, so no capture is scheduled outside a monitoring session.
        if (context == null || myGlobalLayoutListener == null) {
            return;
        }
        scheduleSnapshotUserTouchEvent(false, noteTreeId, context, rootView, curTreeId);
    }

    /**
     * 子view对touch事件的反应
     */
    public void childViewTouchActionToRefresh() {
        if (myGlobalLayoutListener == null) {
            return;
        }
        onTouchTreeAction("child_update" + curTreeId);
    }

    /**
     * 自定义树的visibility变化
     */
    public void customTreeViewVisibleChanged(Context context,String noteTreeId, View rootView, String curTreeId) {
        scheduleSnapshotCapture(false, noteTreeId, context, rootView, curTreeId,true);
    }

    public void dialogOrPopDismiss(Context context,String noteTreeId, View rootView, String curTreeId) {
        scheduleSnapshotCapture(false, noteTreeId, context, rootView, curTreeId,true);
    }

    public int getRootViewLocationScreenX() {
        // Once a value other than -1 is cached it is kept, even after startMonitoringView stores a
        // different context.
        if (xLandLocationScreen != -1) {
            return xLandLocationScreen;
        }
        if (context instanceof BaseLandActivity) {
            BaseLandActivity activity = (BaseLandActivity) context;
            // A destroyed or finishing activity leaves -1, which is returned and retried on the
            // next call. A non-activity context caches 0.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                xLandLocationScreen = activity.getLandXScreenLocation();
            }
        } else xLandLocationScreen = 0;
        return xLandLocationScreen;
    }

    public void onEditInputContentChange() {
        if (context == null) {
            return;
        }
        scheduleSnapshotCapture(false, noteTreeId, context, rootView, curTreeId);
    }

    public void onTouchTreeAction(String touchTag) {
        if (!VChangedTools.getInstance().isTreeRecord()) {
            return;
        }
        if (context == null) {
            return;
        }
        scheduleSnapshotUserTouchEvent(false, noteTreeId, context, rootView, curTreeId);
        // beIndexNote is true when a non-empty noteTreeId was given to startMonitoringView.
        if (onTouchCallBack != null) onTouchCallBack.onTouchListener(context, !TextUtils.isEmpty(noteTreeId));
        if (handler != null && looperSsRunnable != null) {
            handler.removeCallbacks(looperSsRunnable);
        }
        // Zeroing the count restarts the budget of five looper captures, so every touch allows
        // another round of follow-up snapshots.
        resetExtraRecordParams();
    }

    public void resetRecordParams() {
        firstGlobalLayoutRefreshTime = 0;
        firstRecordNum = 0;
        lastGlobalLayoutRefreshTime = 0;
        resetExtraRecordParams();
    }

    public void setActionTreeEditListener(ActionTreeEditListener listener) {
        if (viewSnapUtils != null) {
            viewSnapUtils.setEventTreeEditListener(listener);
        }
    }

    public void setCustomViewTreeSelf(boolean customViewTreeSelf) {
        viewSnapUtils.setCustomViewTreeSelf(customViewTreeSelf);
    }

    public void setOnTouchCallBack(OnTouchCallBack onTouchCallBack) {
        this.onTouchCallBack = onTouchCallBack;
    }

    public void setPopupWindowType(boolean isPopupWindow) {
        viewSnapUtils.setPopupWindowType(isPopupWindow);
    }

    /**
     * 启动监听
     */
    public void startMonitoringView(Context context, String noteTreeId, View rootView, String curTreeId) {
        // Counters are cleared, but isFirst, isFirstEmptyPatch and the cached screen X keep their
        // values across sessions.
        resetRecordParams();
        this.context = context;
        this.noteTreeId = noteTreeId;
        this.rootView = rootView;
        this.curTreeId = curTreeId;
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        if (myGlobalLayoutListener == null) {
            myGlobalLayoutListener = new GOSGlobalLayoutListener();
        }
        observer.addOnGlobalLayoutListener(myGlobalLayoutListener);
        handler.postDelayed(checkBackToFrontRunnable, 1000);
    }

    /**
     * 注销监听
     */
    public void unRegisterGlobalLayoutListener() {
        // This does nothing unless both the listener and rootView are set.
        // checkBackToFrontRunnable is not removed here, but once the listener is null,
        // autoRefreshSelfPage returns early and schedules nothing.
        if (myGlobalLayoutListener != null) {
            View rootView = this.rootView;
            if (rootView != null) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(myGlobalLayoutListener);
                if (handler != null && preTAfterRunnable != null) {
                    handler.removeCallbacks(preTAfterRunnable);
                }
                if (handler != null && looperSsRunnable != null) {
                    handler.removeCallbacks(looperSsRunnable);
                }
                if (handler != null && catchRunnable != null) {
                    handler.removeCallbacks(catchRunnable);
                }
                myGlobalLayoutListener = null;
            }
        }
    }

    /**
     * Stamping the time here gives the throttled phase of onGlobalLayout its starting point for
     * the one-minute wait.
     */
    private void saveSnapshot(boolean dialogDismiss, JSONObject capture, String noteTreeId, String curTreeId) {
        lastGlobalLayoutRefreshTime = System.currentTimeMillis();
        ActionUploadController.getInstance().sendTreeInfoAndCheckDiffer(isFirstEmptyPatch, dialogDismiss, capture, noteTreeId, curTreeId);
        isFirstEmptyPatch = false;
    }

    private void scheduleSnapshotCapture(final boolean isFirstFile,final String noteTreeId, final Context context, final View rootView, final String curTreeId) {
        scheduleSnapshotCapture(isFirstFile, noteTreeId, context, rootView, curTreeId, false);
    }

    private void scheduleSnapshotCapture(final boolean isFirstFile,final String noteTreeId, final Context context, final View rootView, final String curTreeId, final boolean isDialogDismiss) {
        if (!VChangedTools.getInstance().isTreeRecord()) {
            return;
        }
        // Dismiss and visibility changes are saved at once from getDialogDismissPObject, with no
        // debounce and without cancelling a pending layout capture.
        if(isDialogDismiss){
            saveSnapshot(true, viewSnapUtils.getDialogDismissPObject(), noteTreeId, curTreeId);
        }else{
            // Each call cancels the pending capture, so layout events arriving 30 ms apart yield
            // one capture 100 ms after the last of them.
            if (catchRunnable != null) {
                handler.removeCallbacks(catchRunnable);
            }
            catchRunnable = () -> {
                // isFirst is read when the runnable runs, not when it is scheduled. It is cleared
                // only by a capture scheduled with isFirstFile true, which only onGlobalLayout
                // passes.
                JSONObject capture = viewSnapUtils.captureViewHierarchy(context, rootView, isFirst, isDialogDismiss,false);
                saveSnapshot(false, capture, noteTreeId, curTreeId);
                if (isFirstFile) {
                    isFirst = false;
                }
            };
            handler.postDelayed(catchRunnable, DEBOUNCE_DELAY);
        }
    }

    private void scheduleSnapshotUserTouchEvent(final boolean isFirstFile,final String noteTreeId, final Context context, final View rootView, final String curTreeId) {
        // Any pending touch capture is cancelled first, so touches at 0, 100 and 200 ms give a
        // single capture at 500 ms.
        if (preTAfterRunnable != null || isFirst) {
            if (preTAfterRunnable != null) {
                handler.removeCallbacks(preTAfterRunnable);
            }
        }
        preTAfterRunnable = () -> {
            JSONObject capture = viewSnapUtils.captureViewHierarchyByTouch(context, rootView, isFirst);
            saveSnapshot(false, capture, noteTreeId, curTreeId);
            // autoRefreshSelfPage and onTouchTreeAction both pass false, so touch captures never
            // clear isFirst.
            if (isFirstFile) {
                isFirst = false;
            }
        };
        handler.postDelayed(preTAfterRunnable, DEBOUNCE_PRE_DRAW_DELAY);
    }

    public interface OnTouchCallBack {
        void onTouchListener(Context context, boolean beIndexNote);
    }

    private class GOSGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            if (firstGlobalLayoutRefreshTime == 0) {
                firstGlobalLayoutRefreshTime = System.currentTimeMillis();
            }
            // The early phase lasts until both conditions hold: more than 2000 ms since the first
            // layout, and at least three layout captures scheduled. A page that lays out only
            // twice stays in the early phase.
            if ((System.currentTimeMillis() - firstGlobalLayoutRefreshTime > autoMaxTime && firstRecordNum > autoRecordPageMax)) {
                // Throttled-phase layouts do nothing until a snapshot has been saved. Resetting to
                // zero on the one-minute path also mutes them until that refresh saves.
                if (lastGlobalLayoutRefreshTime > 0) {
                    if (System.currentTimeMillis() - lastGlobalLayoutRefreshTime > autoRefreshWaitingTime) {
                        lastGlobalLayoutRefreshTime = 0;
                        autoRefreshSelfPage("wait 1min");
                    } else {
                        //循环动作因为要多次执行
                        if (looperSsRunnable != null && extraRecordCount < FIRST_COLLECT_EXTRA_MAX_COUNT && !looperExtraRecordLock) {
                            looperExtraRecordLock = true;
                            //间隔X秒执行一次循环,继续dump出界面
                            handler.postDelayed(looperSsRunnable, FIRST_COLLECT_TIME_SPACE);
                        }
                    }
                }
            } else {
                // This uses the 100 ms debounce. firstRecordNum counts scheduling calls, not
                // completed captures.
                scheduleSnapshotCapture(isFirst,noteTreeId, context , rootView, curTreeId);
                firstRecordNum = firstRecordNum + 1;
            }
        }
    }
}
