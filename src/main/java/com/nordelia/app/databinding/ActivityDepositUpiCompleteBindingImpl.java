/*
 * Resolves a 26-slot view array for the layout, feeds it to the abstract base and keeps the root
 * view privately. A single dirty-flag word tracks outstanding work. invalidateAll sets 0x2, and
 * any property change in the included title bar sets 0x1. hasPendingBindings reports true if
 * either bit is set or the title bar has pending work. executeBindings clears the word, then runs
 * the title bar and, once the stub is inflated, the web stub's binding. The layout declares no
 * variables, so there is nothing else to bind.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;

public class ActivityDepositUpiCompleteBindingImpl extends ActivityDepositUpiCompleteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which includes ly_title_bar_2, and that binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(
            0, new String[] {"ly_title_bar_2"},
            new int[] {1}, new int[] {R.layout.ly_title_bar_2});
        // Id-mapped views fill slots 2 to 25, which with the root and the include gives the size
        // of 26 passed to mapBindings. Each index here must equal the index cast at the same place
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_stub, 2);
        sViewsWithIds.put(R.id.layout_deposit_content, 3);
        sViewsWithIds.put(R.id.layout_top, 4);
        sViewsWithIds.put(R.id.img_php_deposit_channel, 5);
        sViewsWithIds.put(R.id.view_stroke, 6);
        sViewsWithIds.put(R.id.tv_amount, 7);
        sViewsWithIds.put(R.id.layout_edt_upi, 8);
        sViewsWithIds.put(R.id.llt_input_upi, 9);
        sViewsWithIds.put(R.id.tv_error_msg, 10);
        sViewsWithIds.put(R.id.layout_input_upi, 11);
        sViewsWithIds.put(R.id.edt_upi_id, 12);
        sViewsWithIds.put(R.id.icon_right, 13);
        sViewsWithIds.put(R.id.tv_upi_hint, 14);
        sViewsWithIds.put(R.id.rlv_uip_suffix, 15);
        sViewsWithIds.put(R.id.layout_bottom, 16);
        sViewsWithIds.put(R.id.img_safe_visa, 17);
        sViewsWithIds.put(R.id.img_safe_master, 18);
        sViewsWithIds.put(R.id.img_safe_norton, 19);
        sViewsWithIds.put(R.id.img_safe_pci, 20);
        sViewsWithIds.put(R.id.img_safe_secure, 21);
        sViewsWithIds.put(R.id.tv_des, 22);
        sViewsWithIds.put(R.id.tv_submit, 23);
        sViewsWithIds.put(R.id.tv_submit_content, 24);
        sViewsWithIds.put(R.id.layout_container, 25);
    }
    /**
     * The root view from slot 0, kept here because the base class has no field for it.
     */
    private final GOSConstraintLayout mboundView0;

    public ActivityDepositUpiCompleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityDepositUpiCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1: the title bar, observed as local id 0.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSEditText) bindings[12]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[13]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[5]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[18]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[19]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[20]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[21]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[17]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[16]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[25]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[8]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[11]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[15]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[24]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSView) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        // Links the included title bar to this binding before invalidateAll forwards work to it.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        // Clears the root view's tag once mapping is done.
        this.mboundView0.setTag(null);
        this.webStub.setContainingBinding(this);
        setRootTag(root);
        // Called last, so that titleBar is already assigned when it forwards to it. It overwrites
        // the all-ones initial flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, including 0x1, with 0x2.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the title bar as well, so both bindings rebind.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar's pending bindings count here, because executeBindings runs them.
        if (titleBar.hasPendingBindings()) {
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
                return onTitleBarChanged((com.nordelia.app.databinding.LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means a property of the title bar changed: it sets bit 0x1 and returns true.
     * Any other id returns false and leaves the flags alone.
     */
    private boolean onTitleBarChanged(com.nordelia.app.databinding.LyTitleBar2Binding TitleBar, int fieldId) {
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
        synchronized(this) {
            // Zeroing first means a change that arrives while the children run sets a bit again.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBar);
        // Skipped while the web stub is uninflated and has no binding.
        if (this.webStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.webStub.getBinding());
        }
    }
    /**
     * All ones until the constructor's invalidateAll runs, and read or written only under this
     * object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
