/*
 * Binds the landscape news tab layout to the same parent fields as the portrait binding, with one
 * extra view, layout_title. Construction, the dirty flag and the rebind cycle work as in the
 * portrait binding. mapBindings fills an 11-slot array, the private constructor casts the slots
 * into the parent's fields, and invalidateAll then schedules the first rebind. Because the extra
 * id takes slot 1, every other view sits one slot higher than in portrait.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;

public class FragmentTabNewsLayoutNBindingLandImpl extends FragmentTabNewsLayoutNBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers here must match the indices read in the private constructor; for example,
     * img_open is put at 3, so the first view argument reads bindings[3].
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layout_title, 1);
        viewIdMap.put(R.id.view_title_text, 2);
        viewIdMap.put(R.id.img_open, 3);
        viewIdMap.put(R.id.swipe_refresh, 4);
        viewIdMap.put(R.id.recycler_news, 5);
        viewIdMap.put(R.id.tv_empty, 6);
        viewIdMap.put(R.id.layout_error, 7);
        viewIdMap.put(R.id.tv_error_msg, 8);
        viewIdMap.put(R.id.tv_retry, 9);
        viewIdMap.put(R.id.relative_contain, 10);
    }

    private final GOSConstraintLayout rootLayout;
    /**
     * All bits are set at first; invalidateAll in the constructor replaces this with 1, and
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;

    public FragmentTabNewsLayoutNBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root at 0 plus ten mapped ids at 1 to 10, one more than the portrait
        // layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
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
            // Marks the binding dirty so hasPendingBindings returns true until executeBindings
            // runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    // 被观察的字段发生变化时调用。
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private FragmentTabNewsLayoutNBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the third view argument is the layout_title view from slot 1, where the portrait
        // binding passes null.
        super(bindingComponent, root, 0
                , (com.nordelia.app.view.custom.GOSImageView) bindings[3]
                , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[7]
                , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[1]
                , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[5]
                , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[10]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
        );
        this.rootLayout = (GOSConstraintLayout) bindings[0];
        // The root's tag was only needed by mapBindings to locate it, so it is cleared before
        // setRootTag stores this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
