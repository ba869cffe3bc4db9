/*
 * Ties a VTouchAction view-tree tracker to the fragment's visibility for subclasses to inherit.
 * onResume and a show through onHiddenChanged register it with the host activity and baseView,
 * while onPause and a hide unregister it. Each path checks the inherited isGHidden flag, so a
 * hidden fragment is not registered on resume.
 */
package com.nordelia.app.activity.base;

import android.util.Log;

import com.nordelia.app.view.viewtree.actionCollect.VTouchAction;

public abstract class TabBaseFragment extends BaseFragment {

    /**
     * The tracker is created on the first registration and reused after that; its tag is the
     * subclass's simple name with "_U" appended.
     */
    private void registerViewTreeActivity() {
        if (vTouchAction == null) {
            vTouchAction = new VTouchAction();
        }
        Log.v("action_buried", "registerViewTree fragment----->:" + getClass().getSimpleName());
        vTouchAction.registerViewTreeActivity(getActivity(), getClass().getSimpleName() + "_U", baseView);
    }

    private void unRegisterViewTreeActivity() {
        if (vTouchAction != null) {
            Log.v("action_buried", "unRegisterViewTree fragment----->:" + getClass().getSimpleName());
            vTouchAction.unRegisterViewTreeActivity();
        }
    }

    private VTouchAction vTouchAction;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Until onResume has registered once, vTouchAction is null and a hide has nothing to
        // unregister; a show registers.
        if (vTouchAction == null && isGHidden) {
            return;
        }
        if (isGHidden) {
            unRegisterViewTreeActivity();
        } else {
            registerViewTreeActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isGHidden) {
            unRegisterViewTreeActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isGHidden) {
            registerViewTreeActivity();
        }
    }

    /**
     * Forwards a touch-driven refresh to the tracker; before the first registration there is no
     * tracker and the call does nothing.
     */
    public void updateTreeViewByTouchEvent() {
        if (vTouchAction != null) {
            vTouchAction.childViewTouchEventToUpdate();
        }
    }
}
