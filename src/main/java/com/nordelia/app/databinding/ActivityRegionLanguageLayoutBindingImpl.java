/*
 * Binds the region and language layout. mapBindings fills five slots: the outer constraint layout
 * in slot 0, the included ly_title_bar_3 binding in slot 1, and three text views in slots 2 to 4.
 * No variables exist. mDirtyFlags records a full reset or a title bar change, and executeBindings
 * clears it and forwards the pass to the title bar.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;

public class ActivityRegionLanguageLayoutBindingImpl extends ActivityRegionLanguageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludedLayouts.setIncludes(0, new String[] {"ly_title_bar_3"},
                        new int[] {1}, new int[] {R.layout.ly_title_bar_3});
        // R.id.tv_lng_des in slot 2 ends up in the tvLngDesc field, and R.id.tv_change_language in
        // slot 4 ends up in tvChangeLanguage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_lng_des, 2);
        sViewsWithIds.put(R.id.tv_language, 3);
        sViewsWithIds.put(R.id.tv_change_language, 4);
    }
    // views
    @NonNull
    private final GOSConstraintLayout mboundView0;

    public ActivityRegionLanguageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityRegionLanguageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes tvChangeLanguage, tvLanguage, tvLngDesc, then titleBar. The slots
        // therefore go in as 4, 3, 2, 1, the reverse of slot order.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            , (LyTitleBar3Binding) bindings[1]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and queues the first pass.
        invalidateAll();
    }
    /**
     * Sets the reset bit and resets the title bar, so hasPendingBindings stays true for both until
     * the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((LyTitleBar3Binding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object title bar change sets 0x1 and requests a rebind; other property ids do not.
     */
    private boolean onChangeTitleBar(LyTitleBar3Binding TitleBar, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    /**
     * Clears the flags first, so changes made during the pass are kept for the next one, then
     * binds only the title bar.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty count
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
