/*
 * Builds the concrete binding for the test layout. A static table maps each tv_NN view id to a
 * slot in the array that ViewDataBinding.mapBindings fills from the inflated tree. The constructor
 * hands slots 1 to 54 to the abstract parent and keeps slot 0, the root GOSScrollView, for itself.
 * The layout observes nothing and has no variables, so its dirty-flag bookkeeping uses the single
 * bit 0x1 for a full invalidation. The constructor ends with invalidateAll, and executeBindings
 * later only clears the flags, since no view takes bound data.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

/**
 * All access to dirtyFlags happens under the instance lock, so invalidation and the rebind pass do
 * not interleave their reads and writes.
 */
public class ActTestBindingImpl extends ActTestBinding  {

    /**
     * Null because this layout includes no other layouts; it is passed to mapBindings as it is.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps an Android view id to its index in the bindings array. For example, R.id.tv_07 maps to
     * 7, so that view lands in bindings[7] and becomes tv07.
     */
    private static final android.util.SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Slot 0 is left out of this table because it holds the root view. Every index here, 1 to
        // 54, must stay below the 55 passed to mapBindings.
        viewIds.put(R.id.tv_01, 1);
        viewIds.put(R.id.tv_02, 2);
        viewIds.put(R.id.tv_03, 3);
        viewIds.put(R.id.tv_04, 4);
        viewIds.put(R.id.tv_05, 5);
        viewIds.put(R.id.tv_06, 6);
        viewIds.put(R.id.tv_07, 7);
        viewIds.put(R.id.tv_08, 8);
        viewIds.put(R.id.tv_09, 9);
        viewIds.put(R.id.tv_10, 10);
        viewIds.put(R.id.tv_11, 11);
        viewIds.put(R.id.tv_12, 12);
        viewIds.put(R.id.tv_13, 13);
        viewIds.put(R.id.tv_14, 14);
        viewIds.put(R.id.tv_15, 15);
        viewIds.put(R.id.tv_16, 16);
        viewIds.put(R.id.tv_17, 17);
        viewIds.put(R.id.tv_18, 18);
        viewIds.put(R.id.tv_19, 19);
        viewIds.put(R.id.tv_20, 20);
        viewIds.put(R.id.tv_21, 21);
        viewIds.put(R.id.tv_22, 22);
        viewIds.put(R.id.tv_23, 23);
        viewIds.put(R.id.tv_24, 24);
        viewIds.put(R.id.tv_25, 25);
        viewIds.put(R.id.tv_26, 26);
        viewIds.put(R.id.tv_27, 27);
        viewIds.put(R.id.tv_28, 28);
        viewIds.put(R.id.tv_29, 29);
        viewIds.put(R.id.tv_30, 30);
        viewIds.put(R.id.tv_31, 31);
        viewIds.put(R.id.tv_32, 32);
        viewIds.put(R.id.tv_33, 33);
        viewIds.put(R.id.tv_34, 34);
        viewIds.put(R.id.tv_35, 35);
        viewIds.put(R.id.tv_36, 36);
        viewIds.put(R.id.tv_37, 37);
        viewIds.put(R.id.tv_38, 38);
        viewIds.put(R.id.tv_39, 39);
        viewIds.put(R.id.tv_40, 40);
        viewIds.put(R.id.tv_41, 41);
        viewIds.put(R.id.tv_42, 42);
        viewIds.put(R.id.tv_43, 43);
        viewIds.put(R.id.tv_44, 44);
        viewIds.put(R.id.tv_45, 45);
        viewIds.put(R.id.tv_46, 46);
        viewIds.put(R.id.tv_47, 47);
        viewIds.put(R.id.tv_48, 48);
        viewIds.put(R.id.tv_49, 49);
        viewIds.put(R.id.tv_50, 50);
        viewIds.put(R.id.tv_51, 51);
        viewIds.put(R.id.tv_52, 52);
        viewIds.put(R.id.tv_53, 53);
        viewIds.put(R.id.tv_54, 54);
    }
    // views
    private final com.nordelia.app.view.custom.GOSScrollView mboundView0;

    /**
     * Public entry point: mapBindings walks the tree under root and returns a 55-slot array, the
     * root plus 54 text views, which the private constructor unpacks.
     */
    public ActTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, includedLayouts, viewIds));
    }
    /**
     * Passes 0 as the observed field count because this layout watches no observable objects. Each
     * cast assumes its slot holds a GOSTextView and throws ClassCastException if the view under
     * that id has another type.
     */
    private ActTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSTextView) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[15]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[17]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[18]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[19]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[21]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[24]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[26]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[27]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[28]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[29]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[30]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[31]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[32]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[33]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[34]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[35]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[36]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[37]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[38]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[39]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[40]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[41]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[42]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[43]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[44]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[45]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[46]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[47]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[48]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[49]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[50]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[51]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[52]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[53]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[54]
            );
        // Slot 0 is the root GOSScrollView, which the parent does not expose. Clearing its tag
        // removes the marker that was used to find it while mapping.
        this.mboundView0 = (com.nordelia.app.view.custom.GOSScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view. This happens before invalidateAll, so the rebind request comes from a fully built
        // binding.
        setRootTag(root);
        // 开始绑定数据
        invalidateAll();
    }

    /**
     * Replaces the flags with exactly 0x1, the _all bit, rather than OR-ing it in. It then asks
     * the base class to schedule executeBindings; the lock is released before requestRebind runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The field initializer first sets every bit, and it runs only after the super
            // constructor returns; this call then narrows the flags to 0x1.
            dirtyFlags = 0X1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. After construction this returns true
     * until executeBindings has cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered, so a change notification never marks anything dirty and
     * never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * The id and the value are ignored, nothing is stored, and true is returned for every call.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Resets every dirty bit under the lock and binds nothing else, since no view in this layout
     * takes an expression.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): _all
    flag mapping end*/
}
