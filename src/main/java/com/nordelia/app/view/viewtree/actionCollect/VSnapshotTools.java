/*
 * captureViewHierarchy wraps one recursive snapshot of a view tree in an event object with its
 * type, time and an optional touch marker. captureView walks the tree depth first and turns each
 * shown view into a JSON node with class, id, screen rectangle and visibility, plus, by view type,
 * check state, text colour and text or hint. Background and image names come from the GOS custom
 * views, which record them themselves. Capturing also registers the edit listener on every
 * GOSEditText it meets, so later edits are reported. getDialogDismissPObject emits a bare dismiss
 * event without a tree.
 */
package com.nordelia.app.view.viewtree.actionCollect;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.nordelia.app.view.custom.GOSButton;
import com.nordelia.app.view.custom.GOSCheckBox;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSEditText;
import com.nordelia.app.view.custom.GOSFrameLayout;
import com.nordelia.app.view.custom.GOSImageButton;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRadioButton;
import com.nordelia.app.view.custom.GOSRadioGroup;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSScrollView;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;
import com.nordelia.app.view.viewtree.upload.ActionTreeConstant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a view hierarchy into the JSON tree that ActionUploadController sends: class, id, screen
 * rect, visibility, state, background/image resource names and text of every shown view.
 */
public class VSnapshotTools {
    /**
     * Passed to every GOSEditText found during capture; set it before capturing, or those fields
     * are not watched.
     */
    private ActionTreeEditListener eventTreeEditListener;
    private boolean customViewTreeSelf;
    /**
     * When true, every capture is typed as a dialog event regardless of isFirst.
     */
    private boolean popupWindowType;
    /**
     * Shared buffer for getLocationOnScreen. Each node reads it before recursing into its
     * children, so the recursion cannot overwrite values still needed. One instance must not
     * capture on two threads at once.
     */
    private final int[] location = new int[2];

    public void setEventTreeEditListener(ActionTreeEditListener listener) {
        this.eventTreeEditListener = listener;
    }

    public void setCustomViewTreeSelf(boolean customViewTreeSelf) {
        this.customViewTreeSelf = customViewTreeSelf;
    }

    public void setPopupWindowType(boolean popupWindowType) {
        this.popupWindowType = popupWindowType;
    }

    public JSONObject captureViewHierarchy(Context context, View rootView, boolean isFirst, boolean isDialogDismiss, boolean isTouch) {
        JSONObject tree = new JSONObject();
        // A null root yields an empty object with no event type.
        if (rootView == null) return tree;
        try {
            // The type is dialog when popupWindowType or isDialogDismiss is set; otherwise it is
            // tree for the first capture and second tree for later ones.
            tree.put(ActionTreeConstant.EVENT_TYPE, popupWindowType || isDialogDismiss ? ActionTreeConstant.TYPE_DIALOG_VALUE
                    : (isFirst ? ActionTreeConstant.TYPE_TREE_VALUE : ActionTreeConstant.TYPE_TREE_SECOND_VALUE));
            tree.put(ActionTreeConstant.EVENT_TIME, System.currentTimeMillis());
            if (isTouch) tree.put(ActionTreeConstant.TOUCH_TYPE, ActionTreeConstant.TOUCH_CLICK);
            // Any failure while walking the tree is caught below, leaving an object with type and
            // time but no tree data.
            tree.put(ActionTreeConstant.TREE_DATA_VALUE, captureView(rootView));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tree;
    }

    public JSONObject captureViewHierarchyByTouch(Context context, View rootView, boolean isFirst) {
        // Same as a normal capture but marked as a click touch, and never typed as a dialog
        // dismiss.
        return captureViewHierarchy(context, rootView, isFirst, false, true);
    }

    public JSONObject getDialogDismissPObject() {
        JSONObject object = new JSONObject();
        try {
            object.put(ActionTreeConstant.EVENT_TYPE, ActionTreeConstant.TYPE_DIALOG_VALUE);
            object.put(ActionTreeConstant.DIALOG_DISMISS, true);
            object.put(ActionTreeConstant.EVENT_TIME, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Text fields record only a hash of their content plus the hint, while other TextViews record
     * the text itself. The rectangle's right and bottom add the view's size to its screen
     * position, e.g. left 100 and width 50 give 150.
     */
    private JSONObject captureView(View view) throws Exception {
        JSONObject node = new JSONObject();
        node.put(ActionTreeConstant.VIEW_CLASS, view.getClass().getSimpleName());
        String idName = getIdName(view);
        if (idName != null) node.put(ActionTreeConstant.VIEW_ID, idName);
        view.getLocationOnScreen(location);
        node.put(ActionTreeConstant.VIEW_RECT_LEFT, location[0]);
        node.put(ActionTreeConstant.VIEW_RECT_TOP, location[1]);
        node.put(ActionTreeConstant.VIEW_RECT_RIGHT, location[0] + view.getWidth());
        node.put(ActionTreeConstant.VIEW_RECT_BOTTOM, location[1] + view.getHeight());
        node.put(ActionTreeConstant.VIEW_VISIBILITY, view.getVisibility());
        // Only true is written; a missing key means not selected.
        if (view.isSelected()) node.put(ActionTreeConstant.VIEW_SELECTED, true);
        String bg = getBgResName(view);
        // An empty name, as GOSView gives when a resource can't be named, is left out like null.
        if (bg != null && !bg.isEmpty()) node.put(ActionTreeConstant.VIEW_BACKGROUND, bg);
        if (view instanceof GOSImageView && ((GOSImageView) view).getImaResName() != null) {
            node.put(ActionTreeConstant.VIEW_RES, ((GOSImageView) view).getImaResName());
        }
        if (view instanceof CompoundButton) {
            node.put(ActionTreeConstant.VIEW_CHECKED, ((CompoundButton) view).isChecked());
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            node.put(ActionTreeConstant.VIEW_COLOR, textView.getCurrentTextColor());
            if (view instanceof EditText) {
                node.put(ActionTreeConstant.VIEW_TEXT_HASH_VALUE, textView.getText().toString().hashCode());
                if (textView.getHint() != null) node.put(ActionTreeConstant.VIEW_HINT, textView.getHint().toString());
                if (view instanceof GOSEditText && eventTreeEditListener != null) {
                    ((GOSEditText) view).registerActionTreeListener(eventTreeEditListener);
                }
            } else {
                node.put(ActionTreeConstant.VIEW_TEXT, textView.getText().toString());
            }
        }
        // Children are walked only for VISIBLE groups. GONE children are skipped, but INVISIBLE
        // ones still get nodes, and an empty child list is left out.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            JSONArray children = new JSONArray();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.GONE) continue;
                children.put(captureView(child));
            }
            if (children.length() > 0) node.put(ActionTreeConstant.CHILDREN, children);
        }
        return node;
    }

    private String getIdName(View view) {
        int id = view.getId();
        // Views without an id get no id key; ids missing from the resources, such as generated
        // ones, fall back to the number as text.
        if (id == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    private String getBgResName(View view) {
        // The first matching type wins, so a class extending two listed types reports through the
        // earlier check; views of any other type give null.
        if (view instanceof GOSTextView) return ((GOSTextView) view).getBgResName();
        if (view instanceof GOSLinearLayout) return ((GOSLinearLayout) view).getBgResName();
        if (view instanceof GOSRelativeLayout) return ((GOSRelativeLayout) view).getBgResName();
        if (view instanceof GOSFrameLayout) return ((GOSFrameLayout) view).getBgResName();
        if (view instanceof GOSConstraintLayout) return ((GOSConstraintLayout) view).getBgResName();
        if (view instanceof GOSImageView) return ((GOSImageView) view).getBgResName();
        if (view instanceof GOSButton) return ((GOSButton) view).getBgResName();
        if (view instanceof GOSEditText) return ((GOSEditText) view).getBgResName();
        if (view instanceof GOSCheckBox) return ((GOSCheckBox) view).getBgResName();
        if (view instanceof GOSRadioButton) return ((GOSRadioButton) view).getBgResName();
        if (view instanceof GOSRadioGroup) return ((GOSRadioGroup) view).getBgResName();
        if (view instanceof GOSScrollView) return ((GOSScrollView) view).getBgResName();
        if (view instanceof GOSRecyclerView) return ((GOSRecyclerView) view).getBgResName();
        if (view instanceof GOSView) return ((GOSView) view).getBgResName();
        if (view instanceof GOSImageButton) return ((GOSImageButton) view).getBgResName();
        return null;
    }
}
