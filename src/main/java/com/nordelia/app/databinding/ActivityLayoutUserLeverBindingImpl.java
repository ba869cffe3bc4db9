/*
 * Concrete binding for the user lever layout. It locates the views of an inflated tree, hands them
 * to the abstract base in constructor order and keeps the included title bar binding in step. A
 * static table maps each view id to a slot in an 85-entry array, which mapBindings fills from the
 * tree: slot 0 is the root layout and slot 1 the title bar binding. The layout binds no
 * expressions of its own, so dirtyFlags only tracks whether a full pass or a title bar change is
 * pending. executeBindings clears those flags and runs the title bar's bindings.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;

/**
 * onFieldChange handles only local field id 0, which it treats as the title bar; its changes set
 * bit 0 of dirtyFlags.
 */
public class ActivityLayoutUserLeverBindingImpl extends ActivityLayoutUserLeverBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // 85 must equal the count passed to mapBindings and must be one more than the highest slot
        // used, which is 84.
        includedLayouts = new IncludedLayouts(85);
        // The view at slot 0, the root, contains one include of ly_title_bar_2, and that include's
        // binding is placed in slot 1.
        includedLayouts.setIncludes(0, new String[]{"ly_title_bar_2"},
            new int[]{1}, new int[]{R.layout.ly_title_bar_2});
        // Maps each resource id to its own slot from 2 to 84. The private constructor reads these
        // same slot numbers, so changing a number here requires changing the matching bindings
        // index there.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_level_bg, 2);
        viewIdMap.put(R.id.iv_current_level, 3);
        viewIdMap.put(R.id.tv_from_price, 4);
        viewIdMap.put(R.id.tv_des, 5);
        viewIdMap.put(R.id.tv_lever_1_1, 6);
        viewIdMap.put(R.id.tv_lever_2_1, 7);
        viewIdMap.put(R.id.tv_lever_3_1, 8);
        viewIdMap.put(R.id.tv_lever_4_1, 9);
        viewIdMap.put(R.id.tv_lever_5_1, 10);
        // Example: tv_lever_1_2 gets slot 11; the constructor reads bindings[11] as a
        // GOSLinearLayout and passes it as the tvLever12 argument.
        viewIdMap.put(R.id.tv_lever_1_2, 11);
        viewIdMap.put(R.id.tv_from_01, 12);
        viewIdMap.put(R.id.view_deposit_unit_text01, 13);
        viewIdMap.put(R.id.view_deposit_text01, 14);
        viewIdMap.put(R.id.tv_lever_2_2, 15);
        viewIdMap.put(R.id.tv_from_02, 16);
        viewIdMap.put(R.id.view_deposit_unit_text02, 17);
        viewIdMap.put(R.id.view_deposit_text02, 18);
        viewIdMap.put(R.id.tv_lever_3_2, 19);
        viewIdMap.put(R.id.tv_from_03, 20);
        viewIdMap.put(R.id.view_deposit_unit_text03, 21);
        viewIdMap.put(R.id.view_deposit_text03, 22);
        viewIdMap.put(R.id.tv_lever_4_2, 23);
        viewIdMap.put(R.id.tv_from_04, 24);
        viewIdMap.put(R.id.view_deposit_unit_text04, 25);
        viewIdMap.put(R.id.view_deposit_text04, 26);
        viewIdMap.put(R.id.tv_lever_5_2, 27);
        viewIdMap.put(R.id.tv_from_05, 28);
        viewIdMap.put(R.id.view_deposit_unit_text05, 29);
        viewIdMap.put(R.id.view_deposit_text05, 30);
        viewIdMap.put(R.id.tv_lever_1_3, 31);
        viewIdMap.put(R.id.view_unit_amount01, 32);
        viewIdMap.put(R.id.view_amount01, 33);
        viewIdMap.put(R.id.tv_lever_2_3, 34);
        viewIdMap.put(R.id.view_unit_amount02, 35);
        viewIdMap.put(R.id.view_amount02, 36);
        viewIdMap.put(R.id.tv_lever_3_3, 37);
        viewIdMap.put(R.id.view_unit_amount03, 38);
        viewIdMap.put(R.id.view_amount03, 39);
        viewIdMap.put(R.id.tv_lever_4_3, 40);
        viewIdMap.put(R.id.view_unit_amount04, 41);
        viewIdMap.put(R.id.view_amount04, 42);
        viewIdMap.put(R.id.tv_lever_5_3, 43);
        viewIdMap.put(R.id.view_unit_amount05, 44);
        viewIdMap.put(R.id.view_amount05, 45);
        viewIdMap.put(R.id.tv_lever_1_4, 46);
        viewIdMap.put(R.id.view_positions01, 47);
        viewIdMap.put(R.id.tv_lever_2_4, 48);
        viewIdMap.put(R.id.view_positions02, 49);
        viewIdMap.put(R.id.tv_lever_3_4, 50);
        viewIdMap.put(R.id.view_positions03, 51);
        viewIdMap.put(R.id.tv_lever_4_4, 52);
        viewIdMap.put(R.id.view_positions04, 53);
        viewIdMap.put(R.id.tv_lever_5_4, 54);
        viewIdMap.put(R.id.view_positions05, 55);
        viewIdMap.put(R.id.tv_lever_1_5, 56);
        viewIdMap.put(R.id.view_unit_transaction01, 57);
        viewIdMap.put(R.id.view_transaction01, 58);
        viewIdMap.put(R.id.tv_lever_2_5, 59);
        viewIdMap.put(R.id.view_unit_transaction02, 60);
        viewIdMap.put(R.id.view_transaction02, 61);
        viewIdMap.put(R.id.tv_lever_3_5, 62);
        viewIdMap.put(R.id.view_unit_transaction03, 63);
        viewIdMap.put(R.id.view_transaction03, 64);
        viewIdMap.put(R.id.tv_lever_4_5, 65);
        viewIdMap.put(R.id.view_unit_transaction04, 66);
        viewIdMap.put(R.id.view_transaction04, 67);
        viewIdMap.put(R.id.tv_lever_5_5, 68);
        viewIdMap.put(R.id.view_unit_transaction05, 69);
        viewIdMap.put(R.id.view_transaction05, 70);
        viewIdMap.put(R.id.tv_lever_1_6, 71);
        viewIdMap.put(R.id.view_day01, 72);
        viewIdMap.put(R.id.tv_lever_2_6, 73);
        viewIdMap.put(R.id.view_day02, 74);
        viewIdMap.put(R.id.tv_lever_3_6, 75);
        viewIdMap.put(R.id.view_day03, 76);
        viewIdMap.put(R.id.tv_lever_4_6, 77);
        viewIdMap.put(R.id.view_day04, 78);
        viewIdMap.put(R.id.tv_lever_5_6, 79);
        viewIdMap.put(R.id.view_day05, 80);
        viewIdMap.put(R.id.layout_deposit, 81);
        viewIdMap.put(R.id.tv_deposit, 82);
        // The error panel and the retry view take the last two slots, 83 and 84, which is why the
        // array needs 85 entries.
        viewIdMap.put(R.id.view_layout_error, 83);
        viewIdMap.put(R.id.view_retryn_now, 84);
    }
    // views
    @NonNull
    private final com.nordelia.app.view.custom.GOSRelativeLayout rootLayout;
    // bit 0: title bar changed, bit 1: full rebind pending
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the tree from root and puts each view listed in viewIdMap, along with the
     * include's binding, into an 85-slot array; the private constructor then consumes that array.
     */
    public ActivityLayoutUserLeverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 85, includedLayouts, viewIdMap));
    }
    private ActivityLayoutUserLeverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the local field count, covering the title bar. The casts follow the
        // base constructor's parameter order, not slot order, so bindings[3] comes before
        // bindings[2] because ivCurrentLevel is the first parameter. A slot holding a view of a
        // different type throws ClassCastException here.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSImageView) bindings[3]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[2]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[81]
            , (com.nordelia.app.databinding.LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[82]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[24]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[28]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[11]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[31]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[46]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[56]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[71]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[7]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[15]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[34]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[48]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[59]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[73]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[19]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[37]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[50]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[62]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[75]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[9]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[23]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[40]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[52]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[65]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[77]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[27]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[43]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[54]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[68]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[79]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[33]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[36]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[39]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[42]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[45]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[72]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[74]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[76]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[78]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[80]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[18]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[26]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[30]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[17]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[21]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[29]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[83]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[47]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[49]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[51]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[53]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[55]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[84]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[58]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[61]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[64]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[67]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[70]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[32]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[35]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[38]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[41]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[44]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[57]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[60]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[63]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[66]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[69]
            );
        // Registers titleBar as a child of this binding; this must come after super, because
        // titleBar is only assigned there.
        this.setContainedBinding(titleBar);
        // Slot 0 is the root of the layout; within this class it is used only to clear its tag.
        this.rootLayout = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, so the root view's tag is
        // free afterwards.
        this.rootLayout.setTag(null);
        // Stores this binding on root so the library can find the binding from the view later.
        this.setRootTag(root);
        // Sets the full-pass flag and requests the first rebind, so the title bar gets bound
        // without waiting for some other trigger.
        this.invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, so any pending bit 0 is dropped; the full pass
     * delegates to the title bar, which covers that change. The title bar is also invalidated, so
     * its own pass has work to do when executeBindings reaches it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding's flags are non-zero or when the title bar has pending work
     * of its own. Example: after construction the flags are 0x2, so this returns true until
     * executeBindings resets them to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        // The lock gives a consistent read of the long field, which Java does not guarantee for a
        // plain, non-volatile long written from another thread.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after the lock is released, so this object's monitor is not held while the
        // title bar is queried.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Local field id 0 is the title bar. Any other id returns false, meaning no change was
     * recorded and no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChange((com.nordelia.app.databinding.LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id data binding uses for a change to the whole object, sets bit 0 and
     * returns true. Any other title bar field returns false and leaves the flags as they were.
     */
    private boolean onTitleBarChange(LyTitleBar2Binding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR-ed in rather than assigned, so a pending full pass is kept: 0x2 | 0x1
                        // gives 0x3, which still reads as pending.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored here: the method returns true for every id and value without keeping
     * either, and executeBindings reads no variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * The flags are cleared under the lock before any work starts. A title bar change that arrives
     * during the pass therefore sets bit 0 again and leaves a rebind pending, instead of being
     * lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
        // The only bindings to run belong to the title bar, so this executes that child binding's
        // pending work.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
}
