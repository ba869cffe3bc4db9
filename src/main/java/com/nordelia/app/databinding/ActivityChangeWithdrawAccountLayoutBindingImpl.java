/*
 * Builds the concrete binding for a layout whose root is a GOSScrollView holding a
 * GOSLinearLayout, with the title bar included inside that inner layout. mapBindings fills 10
 * slots: 0 the scroll view, 1 the linear layout, 2 the include and 3 to 9 the id'd views. The
 * private constructor casts the slots into the base fields, clears both containers' tags and links
 * the title bar as the contained and observed binding. Without variables, a bind only clears the
 * flags and runs the title bar's bindings.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSScrollView;

public class ActivityChangeWithdrawAccountLayoutBindingImpl extends ActivityChangeWithdrawAccountLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The first argument, 1, is the slot of the view that holds the include (the inner linear
        // layout); the include's binding goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"ly_title_bar_3"},
            new int[] {2},
            new int[] {R.layout.ly_title_bar_3});
        // Id'd views start at 3 because slots 0 to 2 are taken by the two containers and the
        // include; for example, tv_send at 9 becomes tvSend.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_picture, 3);
        sViewsWithIds.put(R.id.iv_default, 4);
        sViewsWithIds.put(R.id.relative_real_picture, 5);
        sViewsWithIds.put(R.id.iv_upload_src, 6);
        sViewsWithIds.put(R.id.iv_upload_success_tag, 7);
        sViewsWithIds.put(R.id.tv_upload_des, 8);
        sViewsWithIds.put(R.id.tv_send, 9);
    }
    private final GOSScrollView mboundView0;
    /**
     * Slot 1, the view that setIncludes names as the include's parent; no public field exposes it.
     */
    private final GOSLinearLayout mboundView1;

    public ActivityChangeWithdrawAccountLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityChangeWithdrawAccountLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSImageView) bindings[4]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[6]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[7]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.databinding.LyTitleBar3Binding) bindings[2]
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[1];
        // Tags on both internal containers are cleared once mapping is done.
        this.mboundView1.setTag(null);
        setContainedBinding(this.titleBar3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the starting all-ones value so that only the full-invalidation bit
                // remains.
                mDirtyFlags = 0x2L;
        }
        titleBar3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar3.hasPendingBindings()) {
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
                return onChangeTitleBar3((com.nordelia.app.databinding.LyTitleBar3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar3(LyTitleBar3Binding TitleBar3, int fieldId) {
        // 0 stands for a change of any property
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
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings in the same pass; nothing else here is bound.
        executeBindingsOn(titleBar3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar3
        flag 1 (0x2L): null
    flag mapping end*/
}
