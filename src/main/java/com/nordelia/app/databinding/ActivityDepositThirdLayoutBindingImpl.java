/*
 * Builds the binding by resolving the layout's views into an 11-slot array and handing them to the
 * abstract base. A single dirty-flag word then tracks whether a full invalidation or a change in
 * the included UTR binding needs a rebind. invalidateAll and change notifications from the child
 * set bits. hasPendingBindings reads those bits and also asks the child. executeBindings clears
 * the bits, then runs the child and, once the stub is inflated, the QR binding. The layout has no
 * variables of its own, so executing only passes work on to these bindings.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nordelia.app.R;

public class ActivityDepositThirdLayoutBindingImpl extends ActivityDepositThirdLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 11 slots match the count given to mapBindings. Only slot 0, the root, holds an
        // include: its binding goes into slot 1 and is inflated from
        // R.layout.deposit_complete_utr_view.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
            0, new String[] {"deposit_complete_utr_view"},
            new int[] {1}, new int[] {R.layout.deposit_complete_utr_view});
        // Views found by id take slots 2 to 10. The constructor casts each slot to its field type,
        // so changing an index here means changing the matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_head, 2);
        sViewsWithIds.put(R.id.tv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_complete, 5);
        sViewsWithIds.put(R.id.sc, 6);
        sViewsWithIds.put(R.id.tv_deposit_amount, 7);
        sViewsWithIds.put(R.id.tv_order_down_time, 8);
        sViewsWithIds.put(R.id.linear_content_diy, 9);
        sViewsWithIds.put(R.id.view_qr_layout, 10);
    }

    public ActivityDepositThirdLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings must fill the array first, because its elements become the arguments of
        // super(...) in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDepositThirdLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. The included utrView is the single observed field, with
        // local id 0, which is the case handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[9]
            , (com.nordelia.app.databinding.DepositCompleteUtrViewBinding) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[10])
            );
        // Clears the root view's tag once mapping is done.
        this.rootLayout.setTag(null);
        setContainedBinding(this.utrView);
        // Links the QR stub's future binding to this one. While the stub is uninflated,
        // executeBindings skips it because getBinding returns null.
        this.qrViewStub.setContainingBinding(this);
        setRootTag(root);
        // Runs only after every field is assigned, so the first rebind sees all views. It replaces
        // the all-ones initial flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 from a child change is dropped in
                // favour of the full-invalidate bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // Pushes the invalidation into the included binding so that it rebinds too.
        utrView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it.
        if (utrView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onUtrViewChanged((com.nordelia.app.databinding.DepositCompleteUtrViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 sets bit 0x1 and returns true to report the change. Any other id leaves the
     * flags unchanged and returns false.
     */
    private boolean onUtrViewChanged(com.nordelia.app.databinding.DepositCompleteUtrViewBinding UtrView, int fieldId) {
        // field id 0: any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are zeroed before the children execute, so a change that arrives meanwhile sets a
        // bit again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(utrView);
        // This is null until the QR stub has been inflated.
        if (this.qrViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.qrViewStub.getBinding());
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2. Each
     * method reads or writes it only while holding this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
