/*
 * Binds a withdraw screen by finding its 35 slots once: the root, one included title bar and 33
 * views looked up by id. It then keeps a dirty-bit set that decides when the title binding runs
 * again. The static tables tell mapBindings which slot each view or include fills, and the private
 * constructor casts those slots into the parent class's typed fields. Change callbacks from the
 * title binding set bits, hasPendingBindings reads them, and executeBindings clears them before
 * forwarding to the title binding. The class keeps no variables of its own.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityWithdrawBaseBindingImpl extends ActivityWithdrawBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has 35 slots in total; the root in slot 0 holds one layout_top_title include,
        // whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(0, new String[] {"layout_top_title"}, new int[] {1}, new int[] {R.layout.layout_top_title});
        // Maps each plain view id to its slot, 2 through 34; with slots 0 and 1 this fills all 35
        // entries, so the size given here and to mapBindings must change together when a view is
        // added or removed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.tv_account_balance, 4);
        sViewsWithIds.put(R.id.edit_withdraw_amount, 5);
        sViewsWithIds.put(R.id.tv_currency, 6);
        sViewsWithIds.put(R.id.tv_amount_error, 7);
        sViewsWithIds.put(R.id.cl_fee_receivable, 8);
        sViewsWithIds.put(R.id.tv_fee, 9);
        sViewsWithIds.put(R.id.tv_fee_value, 10);
        sViewsWithIds.put(R.id.tv_receivable, 11);
        sViewsWithIds.put(R.id.tv_receivable_value, 12);
        sViewsWithIds.put(R.id.tv_withdraw_to, 13);
        sViewsWithIds.put(R.id.rv_withdraw_info_list, 14);
        sViewsWithIds.put(R.id.tv_add_withdraw_account, 15);
        sViewsWithIds.put(R.id.tv_withdraw_account_error, 16);
        sViewsWithIds.put(R.id.txt_faq, 17);
        sViewsWithIds.put(R.id.iv_faq_1, 18);
        sViewsWithIds.put(R.id.txt_faq_1_title, 19);
        sViewsWithIds.put(R.id.txt_faq_1_content, 20);
        sViewsWithIds.put(R.id.iv_faq_2, 21);
        sViewsWithIds.put(R.id.txt_faq_2_title, 22);
        sViewsWithIds.put(R.id.txt_faq_2_content, 23);
        sViewsWithIds.put(R.id.iv_faq_3, 24);
        sViewsWithIds.put(R.id.txt_faq_3_title, 25);
        sViewsWithIds.put(R.id.txt_faq_3_content, 26);
        sViewsWithIds.put(R.id.iv_faq_4, 27);
        sViewsWithIds.put(R.id.txt_faq_4_title, 28);
        sViewsWithIds.put(R.id.txt_faq_4_content, 29);
        sViewsWithIds.put(R.id.ll_bottom, 30);
        sViewsWithIds.put(R.id.tv_withdraw, 31);
        sViewsWithIds.put(R.id.v_bottom, 32);
        sViewsWithIds.put(R.id.layout_error, 33);
        sViewsWithIds.put(R.id.tv_retry_now, 34);
    }
    /**
     * Bit 0x1 marks a change reported by the title binding and bit 0x2 a full invalidation;
     * starting at -1 (every bit set) keeps the binding pending from the start.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.nordelia.app.view.custom.GOSLinearLayout rootLayout3;

    public ActivityWithdrawBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns an Object[35] indexed by the slots
        // above, so the private constructor only has to cast entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, the title binding at local field id 0; each
        // later argument picks the slot for the matching parent parameter, so moving a view means
        // changing its index here as well.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[8]
            , (com.nordelia.app.view.custom.GOSEditText) bindings[5]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[18]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[21]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[24]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[27]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[33]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[30]
            , (com.nordelia.app.view.custom.GOSRecyclerView) bindings[14]
            , (com.nordelia.app.view.custom.GOSScrollView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[15]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[34]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[31]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[17]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[19]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[26]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[29]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[28]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[32]
            , (com.nordelia.app.view.custom.GOSView) bindings[2]
            , (LayoutTopTitleBinding) bindings[1]
            );
        this.rootLayout3 = (com.nordelia.app.view.custom.GOSLinearLayout) bindings[0];
        // Clears the tag the root carried into mapping, leaving the binding's own root tag to be
        // set below.
        this.rootLayout3.setTag(null);
        // Registers the title binding as a child, so its rebind requests go through this binding.
        setContainedBinding(titleBarBinding);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first pass; without it the title bar would stay unbound until some change
        // arrives.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 bit is folded away: after this call the
            // value is exactly 2.
            mDirtyFlags = 2L;
        }
        // The title binding is invalidated too, because executeBindingsOn reruns it only when it
        // has pending work of its own.
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; any other id yields false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTopTitle((LayoutTopTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTopTitle(LayoutTopTitleBinding LayoutTopTitle, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true so a rebind is requested; for example, flags of
        // 0 become 1 and hasPendingBindings turns true. Any other field id changes nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change reported while the title
            // binding executes sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // This pass sets no values of its own; it only runs the title binding's pending bindings.
        executeBindingsOn(titleBarBinding);
    }

}
