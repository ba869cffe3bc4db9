/*
 * Builds the feedback header binding. mapBindings walks the inflated ConstraintLayout into a
 * sixteen-slot array: slot 0 is the root and slots 1 to 15 come from the ids in sViewsWithIds. The
 * private constructor hands the fifteen inner views to the base in its field order and keeps the
 * root in rootView. The layout declares no variables and no observed fields, so the only state is
 * mDirtyFlags. invalidateAll sets it to 0x1, and executeBindings clears it without touching any
 * view.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class LayoutFeedBackHeadViewBindingImpl extends LayoutFeedBackHeadViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots run from 1 to 15 with no gaps, which is why mapBindings is given 16: one slot
        // per id plus one for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.cl_select_type, 2);
        sViewsWithIds.put(R.id.tv_select_type, 3);
        sViewsWithIds.put(R.id.iv_select_type_arrow, 4);
        sViewsWithIds.put(R.id.txt_description, 5);
        sViewsWithIds.put(R.id.layout_scroll, 6);
        sViewsWithIds.put(R.id.et_description, 7);
        sViewsWithIds.put(R.id.tv_count, 8);
        sViewsWithIds.put(R.id.rv_type_list, 9);
        sViewsWithIds.put(R.id.txt_optional, 10);
        sViewsWithIds.put(R.id.txt_help_us, 11);
        sViewsWithIds.put(R.id.rv_list, 12);
        sViewsWithIds.put(R.id.tv_submit, 13);
        sViewsWithIds.put(R.id.txt_history, 14);
        sViewsWithIds.put(R.id.tv_no_history, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public LayoutFeedBackHeadViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutFeedBackHeadViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order, so the slots appear mixed. For example,
        // etDescription comes from slot 7, rvList from slot 12 and txtTitle from slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read, so setRootTag can attach this binding to the root.
        this.rootView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int _bindingVariableId, @Nullable Object _bindingVariableValue) {
        boolean _variableSet = true;
        // Accepts any variable id and reports it as set, while storing nothing.
        return _variableSet;
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, @Nullable Object _localFieldObj, int _internalId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
