/*
 * Builds the IFSC code search dialog binding. mapBindings fills a nine-slot array from the root
 * and eight identified views, the private constructor casts each slot into the matching inherited
 * field, and a dirty flag tracks pending rebinds. Because no variables or expressions exist,
 * executing bindings only resets that flag.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public class DialogSearchIfscCodeBindingImpl extends DialogSearchIfscCodeBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Each value is a slot index used by the casts below. For example, R.id.et_search maps to
        // 5, so bindings[5] becomes etSearch, and R.id.v_line maps to 4 for vLine.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout, 1);
        viewIdMap.put(R.id.iv_bank_icon, 2);
        viewIdMap.put(R.id.tv_bank_name, 3);
        viewIdMap.put(R.id.v_line, 4);
        viewIdMap.put(R.id.et_search, 5);
        viewIdMap.put(R.id.rv_list, 6);
        viewIdMap.put(R.id.tv_no_data, 7);
        viewIdMap.put(R.id.iv_close, 8);
    }

    /**
     * Holds -1 before the constructor runs invalidateAll; afterwards it is 1 while dirty and 0
     * once bound.
     */
    private long dirtyFlags = -1;
    public DialogSearchIfscCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus eight mapped ids at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private DialogSearchIfscCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.ClearEditText) bindings[5]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[2]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[8]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSView) bindings[4]
            );
        // rootLayout is bindings[0]; its tag is cleared once mapBindings has used it to find the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    /**
     * Always false: with no local fields registered, there is no observed object to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the lock, so a value written by invalidateAll or executeBindings on
     * another thread is visible here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
