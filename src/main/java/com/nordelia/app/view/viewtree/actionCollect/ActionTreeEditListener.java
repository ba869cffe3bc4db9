/*
 * Callback that VSnapshotTools registers on each GOSEditText it captures.
 */
package com.nordelia.app.view.viewtree.actionCollect;

/**
 * Told by a GOSEditText when its text is edited while focused.
 */
public interface ActionTreeEditListener {
    void onMyEditTextChanged(boolean isDelete);
}
