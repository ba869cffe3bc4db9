/*
 * Finds the news tab's views once and keeps a dirty flag for rebinding, with no variables or
 * expressions to evaluate. The public constructor has mapBindings walk the inflated tree into an
 * array. The private constructor then casts array slots into the parent's fields, clears the
 * root's tag and calls invalidateAll to schedule the first rebind. After that, executeBindings
 * only resets the flag that hasPendingBindings reads.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;

public class FragmentTabNewsLayoutNBindingImpl extends FragmentTabNewsLayoutNBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which
     * mapBindings finds by its tag instead.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.view_title_text, 1);
        viewIdMap.put(R.id.img_open, 2);
        viewIdMap.put(R.id.swipe_refresh, 3);
        viewIdMap.put(R.id.recycler_news, 4);
        viewIdMap.put(R.id.tv_empty, 5);
        viewIdMap.put(R.id.layout_error, 6);
        viewIdMap.put(R.id.tv_error_msg, 7);
        viewIdMap.put(R.id.tv_retry, 8);
        viewIdMap.put(R.id.relative_contain, 9);
    }

    private final GOSConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 1, and
     * executeBindings sets it back to 0.
     */
    private long dirtyFlags = -1L;

    public FragmentTabNewsLayoutNBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the array length: the root in slot 0 plus the nine mapped ids in slots 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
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
            // Any nonzero value makes hasPendingBindings return true until the rebind that
            // requestRebind schedules runs executeBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    // 被观察的字段发生变化时调用。
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    private FragmentTabNewsLayoutNBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; the third view argument is null because this layout maps no id
        // to it, while the landscape binding fills that slot from layout_title.
        super(bindingComponent, root, 0
                , (com.nordelia.app.view.custom.GOSImageView) bindings[2]
                , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[6]
                , null
                , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[4]
                , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[9]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
                , (com.nordelia.app.view.custom.GOSTextView) bindings[1]
        );
        this.rootLayout = (GOSConstraintLayout) bindings[0];
        // Removes the tag that let mapBindings find the root, before setRootTag records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
