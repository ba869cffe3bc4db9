/*
 * Binds an inflated tree rooted at a GOSLinearLayout to ActivityDepositPixactivityBinding, with a
 * nested LyTitleBar2Binding in slot 1 and a ViewStub in slot 10. Construction maps 17 slots, casts
 * them into the superclass, wraps the stub in a ViewStubProxy, links both children and marks
 * everything dirty. Each binding pass clears the mask, runs the title bar's pending bindings and,
 * once the stub has been inflated, the stub's bindings too; a title-bar change on field 0 sets bit
 * 0x1.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityDepositPixactivityBindingImpl extends ActivityDepositPixactivityBinding  {

    /**
     * Its size, 17, must equal the slot count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        // The root in slot 0 includes ly_title_bar_2, stored in slot 1, so id slots run from 2 to
        // 16.
        includedLayouts.setIncludes(0, new String[] {"ly_title_bar_2"}, new int[] {1}, new int[] {R.layout.ly_title_bar_2});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_container, 2);
        viewsWithIds.put(R.id.view_top, 3);
        viewsWithIds.put(R.id.layout_scroll, 4);
        viewsWithIds.put(R.id.view_pix_card, 5);
        viewsWithIds.put(R.id.tv_copy_result, 6);
        viewsWithIds.put(R.id.tv_valor, 7);
        viewsWithIds.put(R.id.tv_payment_code, 8);
        viewsWithIds.put(R.id.pix_surfaceView, 9);
        // The stub's slot holds the raw ViewStub; the constructor wraps it instead of casting it
        // to a view type.
        viewsWithIds.put(R.id.view_error, 10);
        viewsWithIds.put(R.id.layout_copy, 11);
        viewsWithIds.put(R.id.tv_copy_content, 12);
        viewsWithIds.put(R.id.tv_copy_icon, 13);
        viewsWithIds.put(R.id.bottom_view, 14);
        viewsWithIds.put(R.id.tv_copy, 15);
        viewsWithIds.put(R.id.tv_complete_payment, 16);
    }
    // views
    private final com.nordelia.app.view.custom.GOSLinearLayout mboundView0;

    public ActivityDepositPixactivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array is built inline because the this(...) call must come first and the private
        // constructor needs it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }
    private ActivityDepositPixactivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the observed local field used for the title bar at localFieldId 0; the
        // arguments follow the superclass's field order, not slot order.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[14]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[2]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[11]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSScrollView) bindings[4]
            , (android.view.TextureView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[15]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.nordelia.app.view.custom.GOSView) bindings[3]
            );
        // Makes this the title bar's container so its rebind requests go through this binding.
        setContainedBinding(this.layoutTitleBar);
        this.mboundView0 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        // The root tag, already read by mapBindings, is cleared before setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        // Gives the proxy this binding as parent, so a binding created when the stub inflates is
        // attached to it.
        this.viewError.setContainingBinding(this);
        setRootTag(root);
        // Must follow the superclass call, since it dereferences layoutTitleBar; it also turns the
        // all-ones initial mask into 0x2.
        invalidateAll();
    }

    /**
     * Pending if any local bit is set or the title bar has pending work; the stub's binding is not
     * consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the invalidate-all bit outright, since a full pass covers any bits set
            // earlier.
            this.mDirtyFlags = 0x2L;
        }
        layoutTitleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Any variable id is reported as handled and its value dropped, as there is no field to hold
     * it.
     */
    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar2((com.nordelia.app.databinding.LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true to request a rebind; other field ids are
     * ignored and return false.
     */
    private boolean onChangeTitleBar2(LyTitleBar2Binding TitleBar2, int fieldId) {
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
        // Clearing before the children run keeps a bit set during their passes for the following
        // pass instead of losing it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutTitleBar);
        // the error stub only has a binding once it has been inflated
        if (viewError.getBinding() != null) {
            executeBindingsOn(viewError.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title bar changed
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
