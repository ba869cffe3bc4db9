/*
 * Builds the list-screen binding by scanning the root once into a 9-slot array (the root plus 8
 * ID'd views), then casting each slot and passing them to FragmentTabNewsLayoutBinding. It binds
 * no data: invalidateAll marks one dirty flag and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it. All three touch the flag only under the instance lock.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentTabNewsLayoutBindingImpl extends FragmentTabNewsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8. For instance, swipe_refresh is 2, and the constructor casts bindings[2] to
        // SmartRefreshLayout for swipeRefresh.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_title_text, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.recycler_news, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.layout_error, 5);
        sViewsWithIds.put(R.id.tv_error_msg, 6);
        sViewsWithIds.put(R.id.tv_retry, 7);
        sViewsWithIds.put(R.id.relative_contain, 8);
    }
    // views
    @NonNull
    private final GOSConstraintLayout rootLayout;

    public FragmentTabNewsLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus the eight keys above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Every base-class argument comes from a slot here, with no null placeholders. That includes
     * viewTitleText, which is read from slot 1.
     */
    private FragmentTabNewsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GOSLinearLayout) bindings[5]
            , (GOSRecyclerView) bindings[3]
            , (GOSRelativeLayout) bindings[8]
            , (SmartRefreshLayout) bindings[2]
            , (GOSTextView) bindings[4]
            , (GOSTextView) bindings[6]
            , (GOSTextView) bindings[7]
            , (GOSTextView) bindings[1]
        );
        // The root is a GOSConstraintLayout; a root of any other class would make this cast throw.
        this.rootLayout = (GOSConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The flag holds all ones from its initializer at this point. This sets it to 1 and
        // requests the first, empty, bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks the single pending-bind state; 0 means nothing is pending.
                mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and stores nothing, since the class declares no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields, this is never asked to react to a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag and touches no view; binding has no other effect here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
