/*
 * Builds the binding for the second QR code save dialog. mapBindings collects the root and nine
 * identified views into a ten-slot array, the constructor casts them into the inherited fields,
 * and one dirty flag is tracked. With no variables or expressions, each rebind does nothing but
 * clear that flag.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;

public class DialogQrCodeSaveVersion2LayoutBindingImpl extends DialogQrCodeSaveVersion2LayoutBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Slot numbers here feed the casts below. For example, R.id.recycler_view maps to 7, so
        // bindings[7] becomes recyclerView, and R.id.tv_save_qr maps to 9, so bindings[9] becomes
        // tvSaveQr.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.linear_bottom_view, 1);
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.iv_qr_code, 3);
        viewIdMap.put(R.id.layout_save_result, 4);
        viewIdMap.put(R.id.tv_save_result, 5);
        viewIdMap.put(R.id.tv_step_2, 6);
        viewIdMap.put(R.id.recycler_view, 7);
        viewIdMap.put(R.id.iv_arrow_down, 8);
        viewIdMap.put(R.id.tv_save_qr, 9);
    }

    private long dirtyFlags = -1;
    public DialogQrCodeSaveVersion2LayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root in slot 0 and nine mapped ids in slots 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private DialogQrCodeSaveVersion2LayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the local field count, meaning this binding tracks no observable
        // objects.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSImageView) bindings[8]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[3]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[7]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            );
        // Clears the tag that mapBindings used to recognise the root, leaving the root untagged.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so executeBindings runs once the scheduled rebind happens.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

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
     * Returns true from construction or invalidateAll until executeBindings resets the flag to 0.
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
