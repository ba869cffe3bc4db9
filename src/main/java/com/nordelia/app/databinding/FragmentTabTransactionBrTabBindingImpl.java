/*
 * Builds the tabbed transaction binding, which includes a title bar layout bound by its own
 * LyTitleBar2Binding. mapBindings fills a 9-slot array: the root at 0, the include at 1, and seven
 * id-mapped views at 2 to 8. The private constructor then registers the title bar as a contained
 * binding and calls invalidateAll. Invalidation, rebinding and pending checks go to the title bar
 * after this binding's own flag. The title bar is observed as local field 0, and its changes set
 * bit 0x1.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSRelativeLayout;

public class FragmentTabTransactionBrTabBindingImpl extends FragmentTabTransactionBrTabBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        // 9 is the bindings array length and must equal the size passed to mapBindings.
        includedLayouts = new IncludedLayouts(9);
        // Declares one include inside the view at slot 0: layout ly_title_bar_2 is inflated into
        // slot 1 as its own binding.
        includedLayouts.setIncludes(0
                , new String[]{"ly_title_bar_2"}
                , new int[]{1}
                , new int[]{R.layout.ly_title_bar_2});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.layout_tab, 3);
        viewIdMap.put(R.id.msg_tablayout, 4);
        viewIdMap.put(R.id.msg_viewpage, 5);
        viewIdMap.put(R.id.layout_error, 6);
        viewIdMap.put(R.id.tv_error_msg, 7);
        viewIdMap.put(R.id.tv_retry, 8);
    }

    private final GOSRelativeLayout rootLayout;
    /**
     * Bit 0x1 records a title bar change and bit 0x2 a full invalidation; all bits are set until
     * the constructor's invalidateAll sets the flag to 2.
     */
    private long dirtyFlags = -1L;

    public FragmentTabTransactionBrTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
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
        // Runs the title bar's pending bindings after this binding clears its own flag, so one
        // rebind covers both.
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
        // This is reached only when this binding is clean; a pending change in the included
        // binding still counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    //使所有绑定表达式无效，并在下一个帧回调上请求新的渲染。
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 sets the full-invalidation bit and clears the title bar change bit.
            dirtyFlags = 2;
        }
        // The included binding is invalidated too, so the coming rebind refreshes it through
        // executeBindingsOn.
        titleBar.invalidateAll();

        requestRebind();
    }

    // 被观察的字段发生变化时调用。
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the title bar, the only observed field given by the
                // constructor's count of 1.
                return onChangeTitleBar((LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }

    // 参数更改时要更新的相应ui组件。
    private boolean onChangeTitleBar(LyTitleBar2Binding TitleBar, int fieldId) {
        // fieldId 0 is the id data binding uses for a change to all properties; any other field id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    private FragmentTabTransactionBrTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, matching the single case in onFieldChange.
        super(bindingComponent, root, 1
                , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[6]
                , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[3]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
                , (com.nordelia.app.view.MyViewPager) bindings[5]
                , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
        );
        this.rootLayout = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the title bar as contained before invalidateAll, so its rebind requests go
        // through this binding.
        setContainedBinding(titleBar);
        setRootTag(root);
        invalidateAll();
    }
}
