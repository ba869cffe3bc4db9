/*
 * Concrete binding for the live chat layout. mapBindings fills a 12-slot array from the view tree,
 * the constructor casts each slot to the type the base class expects, and the included title bar
 * binding is kept in step. Slot 0 is the root layout, slot 1 the title bar binding, and slots 2 to
 * 11 the views listed in viewIdMap. Having no expressions of its own, executeBindings only clears
 * dirtyFlags and runs the title bar's bindings.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityLiveChatBindingImpl extends ActivityLiveChatBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // 12 must match the count given to mapBindings, which is the highest slot (11, for
        // layout_container) plus one.
        includedLayouts = new IncludedLayouts(12);
        includedLayouts.setIncludes(0, new String[]{"ly_title_bar_2"},
            new int[]{1}, new int[]{R.layout.ly_title_bar_2});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.chatWindow, 2);
        viewIdMap.put(R.id.layout_fast_question, 3);
        viewIdMap.put(R.id.layout_deposit_question, 4);
        viewIdMap.put(R.id.img_arrow_1, 5);
        viewIdMap.put(R.id.layout_withdraw_process_question, 6);
        viewIdMap.put(R.id.img_arrow_2, 7);
        viewIdMap.put(R.id.layout_withdraw_success_question, 8);
        viewIdMap.put(R.id.img_arrow_3, 9);
        viewIdMap.put(R.id.tv_start_chat, 10);
        viewIdMap.put(R.id.layout_container, 11);
    }
    // views
    @NonNull
    private final com.nordelia.app.view.custom.GOSRelativeLayout rootLayout;
    // bit 0: title bar changed, bit 1: full rebind pending
    private long dirtyFlags = -1L;

    public ActivityLiveChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }
    private ActivityLiveChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: for example,
        // layoutContainer is the fifth argument but reads slot 11. The literal 1 is the number of
        // local fields, which is the title bar.
        super(bindingComponent, root, 1
            , (com.livechatinc.inappchat.ChatWindowViewImpl) bindings[2]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[5]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[7]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[9]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[11]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[3]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[6]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            );
        this.setContainedBinding(titleBar);
        this.rootLayout = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending title bar bit, since a full pass also runs
                // the title bar's bindings.
                dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
                return onTitleBarChange((com.nordelia.app.databinding.LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChange(LyTitleBar2Binding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR-ed in so a pending full pass survives: 0x2 | 0x1 leaves 0x3, which
                        // hasPendingBindings reports as pending.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and value and stores nothing; no binding step here reads a
        // variable.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before delegating, so a title bar change during the pass sets bit 0 again
            // and is not lost.
            dirtyFlags = 0x0L;
        }
        ViewDataBinding.executeBindingsOn(titleBar);
    }
}
