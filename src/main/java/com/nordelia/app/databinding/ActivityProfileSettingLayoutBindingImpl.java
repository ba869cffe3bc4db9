/*
 * Binds the profile settings layout for the data binding library. Two static tables tell
 * mapBindings where each of 44 slots comes from, and the constructor hands slots 1 to 43 to the
 * superclass fields. The layout has no variables or expressions, so the only state is the
 * mDirtyFlags word, which is read and written under this object's lock. invalidateAll sets flag 1
 * and a title bar change sets flag 0. executeBindings clears both and forwards the pass to the
 * included title bar, which keeps its own pending state.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSRelativeLayout;

public class ActivityProfileSettingLayoutBindingImpl extends ActivityProfileSettingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count 44 must equal the count given to mapBindings and exceed the highest slot, 43.
        // The title bar include sits inside the root at slot 0, and its binding is stored in slot
        // 1, inflated from ly_title_bar_2.
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(44);
        sIncludedLayouts.setIncludes(0, new String[] {"ly_title_bar_2"},
                        new int[] {1}, new int[] {R.layout.ly_title_bar_2});
        // Maps view ids to slots, from R.id.view_user_name at 2 up to R.id.tv_version_name at 43,
        // with each slot used once. A new view with an id needs the next free slot and a larger
        // count, both here and in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_user_name, 2);
        sViewsWithIds.put(R.id.layout_user_register_time, 3);
        sViewsWithIds.put(R.id.view_user_id, 4);
        sViewsWithIds.put(R.id.view_registered_time, 5);
        sViewsWithIds.put(R.id.linear_icon, 6);
        sViewsWithIds.put(R.id.view_user_head_img, 7);
        sViewsWithIds.put(R.id.relative_basic_kyc_empty, 8);
        sViewsWithIds.put(R.id.relative_kyc_empty_title, 9);
        sViewsWithIds.put(R.id.tv_kyc_empty_title, 10);
        sViewsWithIds.put(R.id.view_line_1, 11);
        sViewsWithIds.put(R.id.tv_empty_content, 12);
        sViewsWithIds.put(R.id.tv_go_complete, 13);
        sViewsWithIds.put(R.id.relative_basic_kyc, 14);
        sViewsWithIds.put(R.id.relative_basic_kyc_title, 15);
        sViewsWithIds.put(R.id.tv_kyc_basic_title, 16);
        sViewsWithIds.put(R.id.view_line_2, 17);
        sViewsWithIds.put(R.id.tv_basic_kyc_status, 18);
        sViewsWithIds.put(R.id.linear_basic_kyc_value, 19);
        sViewsWithIds.put(R.id.layout_name, 20);
        sViewsWithIds.put(R.id.tv_basic_full_name, 21);
        sViewsWithIds.put(R.id.layout_mobile, 22);
        sViewsWithIds.put(R.id.tv_basic_mobile_phone, 23);
        sViewsWithIds.put(R.id.layout_aadhaar, 24);
        sViewsWithIds.put(R.id.tv_basic_aadhaar_number, 25);
        sViewsWithIds.put(R.id.tv_basic_kyc_update, 26);
        sViewsWithIds.put(R.id.relative_pan_card_empty, 27);
        sViewsWithIds.put(R.id.relative_pan_card_empty_title, 28);
        sViewsWithIds.put(R.id.tv_pan_card_title, 29);
        sViewsWithIds.put(R.id.view_line_3, 30);
        sViewsWithIds.put(R.id.tv_pan_card_empty_content, 31);
        sViewsWithIds.put(R.id.tv_pan_card_go_complete, 32);
        sViewsWithIds.put(R.id.relative_pan_card, 33);
        sViewsWithIds.put(R.id.relative_pan_card_title, 34);
        sViewsWithIds.put(R.id.tv_pan_card_title_c, 35);
        sViewsWithIds.put(R.id.view_line_4, 36);
        sViewsWithIds.put(R.id.tv_pan_card_status, 37);
        sViewsWithIds.put(R.id.linear_pan_card_value, 38);
        sViewsWithIds.put(R.id.tv_pan_card_name, 39);
        sViewsWithIds.put(R.id.tv_pan_card_update, 40);
        sViewsWithIds.put(R.id.tv_log_out, 41);
        sViewsWithIds.put(R.id.tv_send, 42);
        sViewsWithIds.put(R.id.tv_version_name, 43);
    }
    // views
    @NonNull
    private final GOSRelativeLayout mboundView0;

    public ActivityProfileSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns a 44-element array laid out by the two
        // tables, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludedLayouts, sViewsWithIds));
    }
    private ActivityProfileSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 24 comes first.
        // Each slot from 1 to 43 appears exactly once. The 1 is the number of observed local
        // fields: only the title bar, which onFieldChange sees as id 0.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[24]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[22]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[20]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[19]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[6]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[38]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[14]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[8]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[15]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[33]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[27]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[28]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[34]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[21]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[18]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[26]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[41]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[31]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[32]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[39]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[37]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[29]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[35]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[40]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[42]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[43]
            , (com.nordelia.app.view.custom.GOSView) bindings[11]
            , (com.nordelia.app.view.custom.GOSView) bindings[17]
            , (com.nordelia.app.view.custom.GOSView) bindings[30]
            , (com.nordelia.app.view.custom.GOSView) bindings[36]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (LyTitleBar2Binding) bindings[1]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[7]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[2]
            );
        // Slot 0 is the outermost view, kept privately as a GOSRelativeLayout, and its tag is
        // cleared once mapping is done.
        this.mboundView0 = (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the title bar's container, so rebind requests raised by the title bar
        // are routed through this binding.
        setContainedBinding(this.titleBar);
        // Stores this binding as the root view's tag so the library can find it from the view
        // later.
        setRootTag(root);
        // The field initializer has already set every flag bit; this call replaces them with 0x2
        // and schedules the first pass.
        invalidateAll();
    }
    /**
     * Sets only flag 1, listed as null in the flag table, so a full reset shows as a non-zero word
     * without claiming a title bar change. The title bar is invalidated separately because it
     * tracks its own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's flags are non-zero or the title bar has unfinished work; the
        // lock guards only the flag read.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is observed. Any other id returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((LyTitleBar2Binding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change sets flag 0 (0x1) and returns true, so the base class requests a
     * rebind. A specific property id returns false and leaves the flags unchanged.
     */
    private boolean onChangeTitleBar(LyTitleBar2Binding TitleBar, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id is reported as handled and nothing is
        // stored.
        return true;
    }
    @Override
    protected void executeBindings() {
        // Flags are cleared before binding, so a change arriving mid-pass sets a fresh bit instead
        // of being wiped out afterwards. The pass itself only runs the title bar's pending
        // bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty count
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
    flag mapping end*/
}
