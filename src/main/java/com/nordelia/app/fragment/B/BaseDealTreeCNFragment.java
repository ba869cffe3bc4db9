/*
 * Registers a VTouchAction view-tree tracker on this fragment's rootView, keyed by the simple
 * class name plus "_U", when the fragment becomes visible, and unregisters it when it stops being
 * visible. Resume and pause act only while not hidden, and onHiddenChanged covers show and hide
 * between them, so the isHidden flag decides which callback handles registration. Landscape mode
 * skips all tracker work.
 */
package com.nordelia.app.fragment.B;

import android.util.Log;

import com.nordelia.app.view.viewtree.actionCollect.VTouchAction;

public abstract class BaseDealTreeCNFragment extends BaseDealCNFragment {

    /**
     * Created on the first registration and reused afterwards.
     */
    private VTouchAction vTouchAction;
    /**
     * Holds the last onHiddenChanged value; false until the first hide.
     */
    private boolean isHidden;

    private void registerViewTreeActivity() {
        if (isLand()) {
            return;
        }
        if (vTouchAction == null) {
            vTouchAction = new VTouchAction();
        }
        Log.v("ssss","fragment----->:" + getClass().getSimpleName());
        vTouchAction.registerViewTreeActivity(getActivity(), getClass().getSimpleName() + "_U", rootView);
    }

    private void unRegisterViewTreeActivity() {
        if (isLand()) {
            return;
        }
        if (vTouchAction != null) {
            vTouchAction.unRegisterViewTreeActivity();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Until a resume has created the tracker a hide has nothing to unregister; a show registers.
        if (vTouchAction == null && isHidden) {
            return;
        }
        if (isHidden) {
            unRegisterViewTreeActivity();
        } else {
            registerViewTreeActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        //这里判断 只有运行的时候 才进行解注册
        if (!isHidden) {
            unRegisterViewTreeActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //这里判断 只有运行的时候 才进行注册
        if (!isHidden) {
            registerViewTreeActivity();
        }
    }

    //暴露给需要 在touch事件中主动去更新视图树的时候
    public void updateTreeViewByTouchEvent() {
        if (isLand()) {
            return;
        }
        if (vTouchAction != null) {
            vTouchAction.childViewTouchEventToUpdate();
        }
    }
}
