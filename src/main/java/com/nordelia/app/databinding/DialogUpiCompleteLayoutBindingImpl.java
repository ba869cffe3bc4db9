/*
 * Wires the UPI completion dialog. mapBindings walks the inflated tree into a twenty-six-slot
 * array, and the private constructor casts twenty-five slots into the inherited fields and keeps
 * slot 0 as a private root layout. A dirty flag records whether a rebind is pending. Nothing is
 * bound from data, so executeBindings only clears the flag.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.ViewUpiCountdownTime;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public class DialogUpiCompleteLayoutBindingImpl extends DialogUpiCompleteLayoutBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Several ids differ from the field they feed. R.id.icon_center_right (11) becomes
        // ivCenterRight, R.id.icon_bottom_right (13) becomes ivBottomRight, R.id.img_loading (15)
        // becomes ivLoading and R.id.img_close (25) becomes ivClose. The img_safe_ ids (18 to 22)
        // feed the ivSafe fields, so search by id when renaming a view.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout_main, 1);
        viewIdMap.put(R.id.layout_first, 2);
        viewIdMap.put(R.id.tv_enter_id, 3);
        viewIdMap.put(R.id.layout_pending, 4);
        viewIdMap.put(R.id.layout_line, 5);
        viewIdMap.put(R.id.view_top_dot, 6);
        viewIdMap.put(R.id.view_center_dot, 7);
        viewIdMap.put(R.id.view_bottom_dot, 8);
        viewIdMap.put(R.id.layout_top, 9);
        viewIdMap.put(R.id.layout_center, 10);
        viewIdMap.put(R.id.icon_center_right, 11);
        viewIdMap.put(R.id.layout_bottom, 12);
        viewIdMap.put(R.id.icon_bottom_right, 13);
        viewIdMap.put(R.id.layout_progress, 14);
        viewIdMap.put(R.id.img_loading, 15);
        viewIdMap.put(R.id.tv_hint, 16);
        viewIdMap.put(R.id.count_down_time_view, 17);
        viewIdMap.put(R.id.img_safe_visa, 18);
        viewIdMap.put(R.id.img_safe_master, 19);
        viewIdMap.put(R.id.img_safe_norton, 20);
        viewIdMap.put(R.id.img_safe_pci, 21);
        viewIdMap.put(R.id.img_safe_secure, 22);
        viewIdMap.put(R.id.tv_des, 23);
        viewIdMap.put(R.id.tv_confirm, 24);
        viewIdMap.put(R.id.img_close, 25);
    }

    private long dirtyFlags = -1;
    /**
     * Root view from slot 0, kept privately here because the base class has no root field.
     */
    private final com.nordelia.app.view.custom.GOSConstraintLayout rootLayout;

    public DialogUpiCompleteLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-six slots: the root at 0 and twenty-five mapped ids at 1 to 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includedLayouts, viewIdMap));
    }
    private DialogUpiCompleteLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, the first,
        // countDownTimeView, comes from bindings[17], and the last, viewTopDot, comes from
        // bindings[6].
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.ViewUpiCountdownTime) bindings[17]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[13]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[11]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[25]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[15]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[19]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[20]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[21]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[22]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[18]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[12]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[10]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[5]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[14]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[24]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSView) bindings[8]
            , (com.nordelia.app.view.custom.GOSView) bindings[7]
            , (com.nordelia.app.view.custom.GOSView) bindings[6]
            );
        // Cast from slot 0 after super returns, since the base constructor does not accept the
        // root view.
        this.rootLayout = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Returns true for every id and value while keeping none of them.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    /**
     * No local fields are registered, so no observed change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The lock guards the flag shared with hasPendingBindings and executeBindings; requestRebind
     * is called outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the flag; no view property is written here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
