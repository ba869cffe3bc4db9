/*
 * Builds the transaction list binding. mapBindings gathers the root and four id-mapped views into
 * a 5-slot array, and the private constructor casts the slots into the parent's fields. It then
 * clears the root's tag and calls invalidateAll to schedule a rebind. Nothing is bound or
 * observed, so executeBindings only clears the dirty flag.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSRelativeLayout;

public class FragmentTabTransactionBindingImpl extends FragmentTabTransactionBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.refreshLayout, 1);
        // The ids differ from the field names: msg_list ends up in recyclerList and rlt_empty_vew
        // in relativeEmpty.
        viewIdMap.put(R.id.msg_list, 2);
        viewIdMap.put(R.id.rlt_empty_vew, 3);
        viewIdMap.put(R.id.tv_empty, 4);
    }

    private final GOSRelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public FragmentTabTransactionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at index 0 plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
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
            // A nonzero flag makes hasPendingBindings return true until the scheduled rebind calls
            // executeBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    // 被观察的字段发生变化时调用。
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private FragmentTabTransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given to that id in viewIdMap; for example, refreshLayout was
        // put at 1 and is passed as the second argument.
        super(bindingComponent, root, 0
                , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[2]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
                , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[3]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
        );
        this.rootLayout = (GOSRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
