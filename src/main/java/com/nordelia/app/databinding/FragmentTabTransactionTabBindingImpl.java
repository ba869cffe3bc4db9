/*
 * Builds the filtered transaction list binding, with the title bar bound through an included
 * LyTitleBar2Binding. mapBindings fills an 18-slot array: the root at 0, the include at 1, and
 * sixteen id-mapped views at 2 to 17. The private constructor casts these into the parent's
 * fields, makes the title bar a contained binding and calls invalidateAll. Each rebind, pending
 * check and invalidation handles this binding's flag first and the title bar second. A title bar
 * change, seen as local field 0, sets bit 0x1.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;

public class FragmentTabTransactionTabBindingImpl extends FragmentTabTransactionTabBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // 18 slots, the same length passed to mapBindings in the public constructor.
        includedLayouts = new IncludedLayouts(18);
        // One include under the root at slot 0: ly_title_bar_2 becomes the binding in slot 1.
        includedLayouts.setIncludes(0
                , new String[]{"ly_title_bar_2"}
                , new int[]{1}
                , new int[]{R.layout.ly_title_bar_2});
        viewIdMap = new SparseIntArray();
        // Mapped slots start at 2 because slots 0 and 1 are taken by the root and the include.
        viewIdMap.put(R.id.top_line, 2);
        viewIdMap.put(R.id.tv_period_title, 3);
        viewIdMap.put(R.id.tv_date_start, 4);
        viewIdMap.put(R.id.view_center_line, 5);
        viewIdMap.put(R.id.tv_date_end, 6);
        viewIdMap.put(R.id.view_space, 7);
        viewIdMap.put(R.id.tv_transaction_type_title, 8);
        viewIdMap.put(R.id.tv_transaction_type, 9);
        viewIdMap.put(R.id.img_arrow, 10);
        viewIdMap.put(R.id.refreshLayout, 11);
        viewIdMap.put(R.id.msg_list, 12);
        viewIdMap.put(R.id.tv_empty, 13);
        viewIdMap.put(R.id.layout_container, 14);
        viewIdMap.put(R.id.layout_error, 15);
        viewIdMap.put(R.id.tv_error_msg, 16);
        viewIdMap.put(R.id.tv_retry, 17);
    }

    private final GOSConstraintLayout rootLayout;
    /**
     * Holds bit 0x1 for a title bar change and bit 0x2 for a full invalidation; it starts all set,
     * becomes 2 after the constructor and 0 after executeBindings.
     */
    private long dirtyFlags = -1L;

    public FragmentTabTransactionTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 = root + include + sixteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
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
        // After this binding's flag is cleared, the title bar's own pending bindings run in the
        // same pass.
        executeBindingsOn(titleBar);
    }

    //如果有任何要绑定的变量具有此更改之前的新值，则为真
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // When this binding is clean, a pending change in the title bar still makes this return
        // true.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    //使所有绑定表达式无效，并在下一个帧回调上请求新的渲染。
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit, so a title bar change recorded in 0x1 is
            // dropped here.
            dirtyFlags = 2;
        }
        // The title bar is invalidated as well, so executeBindingsOn refreshes it on the scheduled
        // rebind.
        titleBar.invalidateAll();

        requestRebind();
    }

    // 被观察的字段发生变化时调用。
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The title bar is the only observed local field (count 1), so every other id
                // returns false.
                return onChangeTitleBar((LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }

    // 参数更改时要更新的相应ui组件。
    private boolean onChangeTitleBar(LyTitleBar2Binding TitleBar, int fieldId) {
        // Only fieldId 0, the all-properties change, marks this binding dirty; other property ids
        // return false without setting a bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    private FragmentTabTransactionTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field is observed; bindings[1] is the title bar binding, not a view.
        super(bindingComponent, root, 1
                , (com.nordelia.app.view.custom.GOSImageView) bindings[10]
                , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[14]
                , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[15]
                , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[12]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
                , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
                , (com.nordelia.app.view.custom.GOSView) bindings[2]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[17]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
                , (com.nordelia.app.view.custom.GOSView) bindings[5]
                , (com.nordelia.app.view.custom.GOSView) bindings[7]
        );
        this.rootLayout = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the title bar to this binding before invalidateAll, so its rebind requests go
        // through this binding.
        setContainedBinding(titleBar);
        setRootTag(root);
        // Schedules the first rebind, which also runs the title bar's bindings through
        // executeBindings.
        invalidateAll();
    }
}
