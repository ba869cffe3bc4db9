/*
 * Keeps one DiffViewDetector per recorder and points it at a page's root view, then turns raw
 * touches into click or slide records and app front/back switches into records of their own. Each
 * register call sets the page and parent names that every later record carries, and reuses the
 * detector after unhooking its last layout listener. handleTouchEvent needs a gesture's DOWN
 * before its UP, since the UP measures from the DOWN's point. Records go out only while
 * VChangedTools reports tree recording on.
 */
package com.nordelia.app.view.viewtree.actionCollect;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.nordelia.app.view.viewtree.upload.ActionTreeConstant;
import com.nordelia.app.view.viewtree.upload.ActionUploadController;

import org.json.JSONObject;

/**
 * One page's (activity, tab, dialog or popup) view-tree recording: watches its root through a
 * DiffViewDetector and sends each touch (click or slide) and front/back switch as a touch record.
 */
public class VTouchAction {
    /**
     * Created on the first register or dismiss and kept after that; while it is null, touch and
     * refresh calls skip the detector.
     */
    private DiffViewDetector detector;
    private String pageName = "";
    private String parentPageName = "";
    private float startX;
    private float startY;

    /**
     * Does nothing without a context or root, leaving the earlier page names and detector as they
     * were.
     */
    private void startMonitoring(Context context, String pageName, String parentPageName, View rootView, boolean popupWindow) {
        if (context == null || rootView == null) return;
        this.pageName = pageName;
        this.parentPageName = parentPageName;
        if (detector == null) {
            detector = new DiffViewDetector();
        } else {
            detector.unRegisterGlobalLayoutListener();
        }
        detector.setPopupWindowType(popupWindow);
        // The edit listener keeps the detector it was set on, so text changes always reach that
        // one object.
        final DiffViewDetector current = detector;
        detector.setActionTreeEditListener(new ActionTreeEditListener() {
            @Override
            public void onMyEditTextChanged(boolean isDelete) {
                current.onEditInputContentChange();
            }
        });
        detector.startMonitoringView(context, pageName, rootView, parentPageName);
    }

    public void registerViewTreeActivity(Context activity, String pageName, View rootView) {
        startMonitoring(activity, pageName, "", rootView, false);
    }

    public void registerViewTDialog(Context context, View rootView, String dialogName) {
        // The parent name is the host context's simple class name, so a dialog over
        // NewMainActivity gets parent NewMainActivity; a null context stops in startMonitoring.
        startMonitoring(context, dialogName, context == null ? "" : context.getClass().getSimpleName(), rootView, false);
    }

    public void registerViewTPopupWindow(Context context, View rootView, String popupName) {
        startMonitoring(context, popupName, context == null ? "" : context.getClass().getSimpleName(), rootView, true);
    }

    public void unRegisterViewTreeActivity() {
        if (detector != null) {
            detector.unRegisterGlobalLayoutListener();
        }
    }

    /**
     * Reports the dismiss to the detector, creating one if none exists, then unhooks its layout
     * listener; pageName keeps whatever the last register set.
     */
    public void dialogIsDismiss(Context context, View rootView, String dialogName) {
        if (detector == null) {
            detector = new DiffViewDetector();
        }
        detector.dialogOrPopDismiss(context, dialogName, rootView, context == null ? "" : context.getClass().getSimpleName());
        detector.unRegisterGlobalLayoutListener();
    }

    public void childViewTouchEventToUpdate() {
        if (detector != null) {
            detector.childViewTouchActionToRefresh();
        }
    }

    public void handleTouchEvent(MotionEvent event) {
        if (event == null) return;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX();
                startY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (!VChangedTools.getInstance().isTreeRecord()) return;
                float endX = event.getRawX();
                float endY = event.getRawY();
                // Straight-line distance in raw screen pixels, checked against the touch slop:
                // DOWN at (100, 200) and UP at (103, 204) are 5 pixels apart, which is a click
                // unless the slop is under 5.
                boolean slide = Math.hypot(endX - startX, endY - startY) > ViewConfiguration.getTouchSlop();
                sendTouch(slide ? ActionTreeConstant.TOUCH_SLIDE : ActionTreeConstant.TOUCH_CLICK, startX, startY, endX, endY);
                if (detector != null) {
                    // The detector's tree action runs only after the touch record is sent, and
                    // only while recording is on.
                    detector.onTouchTreeAction(pageName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * toBack true: the app went to the background; false: it came back to the front.
     */
    public void handleFrontBackChange(boolean toBack) {
        if (!VChangedTools.getInstance().isTreeRecord()) return;
        sendTouch(toBack ? ActionTreeConstant.TOUCH_FRONT_TO_BACK : ActionTreeConstant.TOUCH_BACK_TO_FRONT, 0, 0, 0, 0);
    }

    /**
     * Coordinates are cast to int, which drops fractions (103.7 becomes 103), and front/back
     * records send zeros. Any exception, whether from building the JSON or from the upload call,
     * goes to sendTException and never reaches the touch handler.
     */
    private void sendTouch(String touchType, float x, float y, float endX, float endY) {
        try {
            JSONObject touch = new JSONObject();
            touch.put(ActionTreeConstant.EVENT_TYPE, ActionTreeConstant.TYPE_TOUCH_VALUE);
            touch.put(ActionTreeConstant.TOUCH_TYPE, touchType);
            touch.put(ActionTreeConstant.EVENT_PAGE_NAME, pageName);
            touch.put(ActionTreeConstant.EVENT_PAGE_PARENT_NAME, parentPageName);
            touch.put(ActionTreeConstant.TOUCH_START_X, (int) x);
            touch.put(ActionTreeConstant.TOUCH_START_Y, (int) y);
            touch.put(ActionTreeConstant.TOUCH_END_X, (int) endX);
            touch.put(ActionTreeConstant.TOUCH_END_Y, (int) endY);
            touch.put(ActionTreeConstant.EVENT_TIME, System.currentTimeMillis());
            ActionUploadController.getInstance().sendTouchActionInfoData(touch.toString());
        } catch (Exception e) {
            ActionUploadController.getInstance().sendTException(e);
        }
    }
}
