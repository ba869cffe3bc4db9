/*
 * Binds the QR code save dialog without any data. The public constructor maps the view tree into a
 * five-slot array, and the private one casts the slots into the inherited fields and marks the
 * binding dirty. executeBindings only resets the flag.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class DialogQrCodeSaveLayoutBindingImpl extends DialogQrCodeSaveLayoutBinding  {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots follow this map, not field order: rootLayout takes slot 0, linearBottomView 1,
        // ivQrCode 2, tvStep2 3 and tvSaveQr 4.
        viewIdMap.put(R.id.linear_bottom_view, 1);
        viewIdMap.put(R.id.iv_qr_code, 2);
        viewIdMap.put(R.id.tv_step_2, 3);
        viewIdMap.put(R.id.tv_save_qr, 4);
    }

    /**
     * A nonzero value means a rebind is pending; executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;
    public DialogQrCodeSaveLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private DialogQrCodeSaveLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSImageView) bindings[2]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    /**
     * No observable field is registered, since the local field count is 0, so this never requests
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the flag under the same lock that executeBindings and hasPendingBindings use.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
