/*
 * Builds the first tab's binding. mapBindings collects the root and six id-mapped views into a
 * 7-slot array, and the private constructor casts each slot into the parent's fields. It then
 * clears the root's tag and calls invalidateAll to schedule a rebind. There are no variables or
 * observed fields, so a rebind only resets the dirty flag.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;

public class FragmentTabOneBindingImpl extends FragmentTabOneBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Each id's slot number is the index the private constructor reads, so changing one side means
     * changing the other.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.iv_top, 1);
        viewIdMap.put(R.id.tv_simplicity, 2);
        viewIdMap.put(R.id.layout_one, 3);
        viewIdMap.put(R.id.tv_free_demo, 4);
        viewIdMap.put(R.id.tv_security_sys, 5);
        viewIdMap.put(R.id.relative_support, 6);
    }

    private final GOSLinearLayout rootLayout;
    /**
     * Begins with all bits set; the constructor's invalidateAll makes it 1 and executeBindings
     * makes it 0.
     */
    private long dirtyFlags = -1L;

    public FragmentTabOneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at index 0 and the six mapped ids at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // 在绑定和评估挂起更改期间运行失效代码。
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    //如果有任何要绑定的变量具有此更改之前的新值，则为真
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    //使所有绑定表达式无效，并在下一个帧回调上请求新的渲染。
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero keeps hasPendingBindings true until executeBindings runs on the scheduled
            // rebind.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    // 被观察的字段发生变化时调用。
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private FragmentTabOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor's parameters, not slot order; for
        // example, tv_simplicity is mapped to 2, so it is passed last as bindings[2].
        super(bindingComponent, root, 0
                , (com.nordelia.app.view.custom.GOSImageView) bindings[1]
                , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[3]
                , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[6]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
        );
        // The cast requires the layout's root to be a GOSLinearLayout, and it throws
        // ClassCastException if the root view type changes.
        this.rootLayout = (GOSLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
