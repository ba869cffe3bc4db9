/*
 * Links a VTouchAction view-tree tracker to the visibility of a fragment built on
 * BaseLandFragment, for subclasses to inherit. Resume and show register it with the host activity
 * and baseView, and pause and hide unregister it, each gated on the inherited isGHidden flag.
 * Every register, unregister and refresh is skipped while isLandValue() returns true.
 */
package com.nordelia.app.activity.base;

import android.util.Log;

import com.nordelia.app.view.viewtree.actionCollect.VTouchAction;

public abstract class TabLandTreeBaseFragment extends BaseLandFragment {

    private void registerViewTreeActivity() {
        // When isLandValue() is true nothing is registered, so vTouchAction stays null and
        // onHiddenChanged registers nothing.
        if (!isLandValue()) {
            if (vTouchAction == null) {
                vTouchAction = new VTouchAction();
            }
            Log.v("action_buried", "registerViewTree fragment----->:" + getClass().getSimpleName());
            vTouchAction.registerViewTreeActivity(getActivity(), getClass().getSimpleName() + "_U", baseView);
        }
    }

    /**
     * Unregistering is skipped whenever isLandValue() is true, even if a tracker exists from an
     * earlier registration.
     */
    private void unRegisterViewTreeActivity() {
        if (!isLandValue()) {
            if (vTouchAction != null) {
                Log.v("action_buried", "unRegisterViewTree fragment----->:" + getClass().getSimpleName());
                vTouchAction.unRegisterViewTreeActivity();
            }
        }
    }

    private VTouchAction vTouchAction;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide before any tracker exists has nothing to undo; a show still reaches
        // registerViewTreeActivity, which applies the isLandValue() check itself.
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
     * The refresh reaches the tracker only when isLandValue() is false and a tracker has already
     * been created.
     */
    public void updateTreeViewByTouchEvent() {
        if (!isLandValue()) {
            if (vTouchAction != null) {
                vTouchAction.childViewTouchEventToUpdate();
            }
        }
    }
}
