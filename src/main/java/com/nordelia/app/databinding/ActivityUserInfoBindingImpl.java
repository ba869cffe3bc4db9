/*
 * Binds one screen's inflated tree to the 21 views and the title bar binding declared by its
 * superclass. mapBindings fills a 23-slot array using the include table and the id-to-slot table,
 * and the private constructor casts every slot into place. Pending work is a bit set in
 * mDirtyFlags, guarded by synchronized(this). invalidateAll and title bar changes set bits,
 * requestRebind schedules a pass, and executeBindings clears the bits and forwards the pass to the
 * title bar. Construction ends by invalidating everything so the first pass binds the whole tree.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 slots: 0 the root, 1 the included top title layout, and 2 to 22 the 21 views with
        // ids. The include is declared under the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"layout_top_title_new"},
            new int[] {1},
            new int[] {com.nordelia.app.R.layout.layout_top_title_new});
        // The slots run in blocks: account number and user id at 2 and 3, personal basic at 4 to
        // 8, personal pan at 9 to 13, account at 14 to 16, settlement currency at 17 to 21 and log
        // out at 22. The constructor casts must use exactly these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_account_number, 2);
        sViewsWithIds.put(R.id.tv_user_id, 3);
        sViewsWithIds.put(R.id.cl_personal_basic, 4);
        sViewsWithIds.put(R.id.txt_personal_basic_title, 5);
        sViewsWithIds.put(R.id.tv_personal_basic_add, 6);
        sViewsWithIds.put(R.id.tv_personal_basic_complete, 7);
        sViewsWithIds.put(R.id.iv_personal_basic_arrow, 8);
        sViewsWithIds.put(R.id.cl_personal_pan, 9);
        sViewsWithIds.put(R.id.txt_personal_pan_title, 10);
        sViewsWithIds.put(R.id.tv_personal_pan_add, 11);
        sViewsWithIds.put(R.id.tv_personal_pan_complete, 12);
        sViewsWithIds.put(R.id.iv_personal_pan_arrow, 13);
        sViewsWithIds.put(R.id.cl_account, 14);
        sViewsWithIds.put(R.id.txt_account_title, 15);
        sViewsWithIds.put(R.id.iv_account_arrow, 16);
        sViewsWithIds.put(R.id.cl_settlement_currency, 17);
        sViewsWithIds.put(R.id.txt_settlement_currency_title, 18);
        sViewsWithIds.put(R.id.iv_country, 19);
        sViewsWithIds.put(R.id.tv_country, 20);
        sViewsWithIds.put(R.id.iv_settlement_currency_arrow, 21);
        sViewsWithIds.put(R.id.tv_log_out, 22);
    }
    /**
     * Unlike the other screens, the root here is a plain LinearLayout, so the cast of slot 0
     * expects that type.
     */
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The slot count passed here must equal the table size above; 23 covers the highest index,
        // 22, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. clAccount takes slot 14 first,
        // tvAccountNumber takes slot 2, and the title bar in slot 1 comes last. The 1 reserves
        // local field 0 for the title bar.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[14]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[17]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[16]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[19]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[8]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[13]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[21]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[15]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[18]
            , (com.nordelia.app.databinding.LayoutTopTitleNewBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        // Registers the title bar as a child binding so executeBindings can drive it.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Starts with a full rebind scheduled for this binding and the title bar.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, overwriting bit 0, because a full rebind covers a title bar
     * change. It then invalidates the title bar and calls requestRebind so executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Reads this binding's flags under the lock and returns true on any set bit. Only when they
     * are 0 does it consult the title bar, outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Records nothing and reports success for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Dispatches local field 0 to onChangeTitleBar; all other ids return false and leave the flags
     * alone.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.nordelia.app.databinding.LayoutTopTitleNewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 sets bit 0; for example, 0x2 becomes 0x3, and repeating it leaves 0x3. The
     * true result requests a rebind, and any other fieldId returns false.
     */
    private boolean onChangeTitleBar(LayoutTopTitleNewBinding TitleBar, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags before binding, so a change made during the pass sets new bits for a later
     * pass. The only work is executeBindingsOn for the title bar.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // bit 0: title bar changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
