/*
 * Builds the concrete binding for a layout whose root is a GOSConstraintLayout, with one included
 * ly_title_bar_white layout and 53 id'd views, one of them a ViewStub. The static tables tell
 * mapBindings which array slot each view or include fills. The public constructor maps 55 slots
 * and hands the array to the private constructor, which casts the slots into the base-class
 * fields, links the included and stubbed bindings, tags the root and schedules a first bind. There
 * are no layout variables, so a bind only clears the dirty flags and runs the title bar's bindings
 * and, once inflated, the stub's binding.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSConstraintLayout;

public class ActivityBankTransferLayoutBindingImpl extends ActivityBankTransferLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes(0, ...) places ly_title_bar_white inside the view at slot 0 (the root) and
        // puts its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(55);
        sIncludes.setIncludes(0, 
            new String[] {"ly_title_bar_white"},
            new int[] {1},
            new int[] {R.layout.ly_title_bar_white});
        // Id'd views start at slot 2 because 0 is the root and 1 the include. Each number must
        // match the index the private constructor reads: R.id.img_close is put at 36, and
        // bindings[36] becomes imgClose.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_1, 2);
        sViewsWithIds.put(R.id.layout_center_line, 3);
        sViewsWithIds.put(R.id.layout_amount, 4);
        sViewsWithIds.put(R.id.tv_amount_title, 5);
        sViewsWithIds.put(R.id.tv_amount, 6);
        sViewsWithIds.put(R.id.view_2, 7);
        sViewsWithIds.put(R.id.tv_step_1_des, 8);
        sViewsWithIds.put(R.id.layout_recipient_account_no, 9);
        sViewsWithIds.put(R.id.tv_recipient_account_no_title, 10);
        sViewsWithIds.put(R.id.tv_recipient_account_no, 11);
        sViewsWithIds.put(R.id.tv_copy_account_no, 12);
        sViewsWithIds.put(R.id.tv_recipient_account_line, 13);
        sViewsWithIds.put(R.id.layout_recipient_name, 14);
        sViewsWithIds.put(R.id.tv_recipient_name_title, 15);
        sViewsWithIds.put(R.id.tv_recipient_name, 16);
        sViewsWithIds.put(R.id.tv_copy_name, 17);
        sViewsWithIds.put(R.id.tv_recipient_name_line, 18);
        sViewsWithIds.put(R.id.layout_recipient_bank, 19);
        sViewsWithIds.put(R.id.tv_recipient_bank_title, 20);
        sViewsWithIds.put(R.id.tv_recipient_bank, 21);
        sViewsWithIds.put(R.id.tv_copy_bank, 22);
        sViewsWithIds.put(R.id.tv_recipient_bank_line, 23);
        sViewsWithIds.put(R.id.layout_recipient_ifsc, 24);
        sViewsWithIds.put(R.id.tv_recipient_ifsc_title, 25);
        sViewsWithIds.put(R.id.tv_recipient_ifsc, 26);
        sViewsWithIds.put(R.id.tv_copy_ifsc, 27);
        sViewsWithIds.put(R.id.tv_recipient_ifsc_line, 28);
        sViewsWithIds.put(R.id.view_copy_space, 29);
        sViewsWithIds.put(R.id.view_3, 30);
        sViewsWithIds.put(R.id.tv_step_2_des, 31);
        sViewsWithIds.put(R.id.layout_img_area, 32);
        sViewsWithIds.put(R.id.layout_upload, 33);
        sViewsWithIds.put(R.id.layout_selected, 34);
        sViewsWithIds.put(R.id.img_selected, 35);
        sViewsWithIds.put(R.id.img_close, 36);
        sViewsWithIds.put(R.id.tv_click_edit_img, 37);
        sViewsWithIds.put(R.id.view_click_line, 38);
        sViewsWithIds.put(R.id.tv_examples, 39);
        sViewsWithIds.put(R.id.tv_tips, 40);
        sViewsWithIds.put(R.id.layout_example, 41);
        sViewsWithIds.put(R.id.img_example_1, 42);
        sViewsWithIds.put(R.id.img_example_2, 43);
        sViewsWithIds.put(R.id.img_example_3, 44);
        sViewsWithIds.put(R.id.img_example_4, 45);
        sViewsWithIds.put(R.id.layout_name, 46);
        sViewsWithIds.put(R.id.tv_cred_title, 47);
        sViewsWithIds.put(R.id.tv_how_transfer, 48);
        sViewsWithIds.put(R.id.view_how_line, 49);
        sViewsWithIds.put(R.id.view_example_space, 50);
        sViewsWithIds.put(R.id.view_bottom, 51);
        sViewsWithIds.put(R.id.tv_submit, 52);
        sViewsWithIds.put(R.id.layout_loading, 53);
        sViewsWithIds.put(R.id.view_success, 54);
    }
    /**
     * Root view from slot 0; no public field exposes it, and it is kept here only so its tag can
     * be cleared.
     */
    private final GOSConstraintLayout mboundView0;

    public ActivityBankTransferLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 55 is one more than the highest slot used (54, the stub), so every index in both tables
        // fits in the mapped array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivityBankTransferLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the title bar is the only observed field, with id 0. The
        // casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.nordelia.app.view.custom.GOSImageView) bindings[36]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[42]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[43]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[44]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[45]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[35]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[4]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[41]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[32]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[53]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[46]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[9]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[19]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[24]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[14]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[34]
            , (com.nordelia.app.databinding.LyTitleBarWhiteBinding) bindings[1]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[33]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[37]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[12]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[27]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[17]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[47]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[39]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[48]
            , (com.nordelia.app.view.custom.GOSView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[21]
            , (com.nordelia.app.view.custom.GOSView) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[26]
            , (com.nordelia.app.view.custom.GOSView) bindings[28]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[16]
            , (com.nordelia.app.view.custom.GOSView) bindings[18]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[15]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[8]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[31]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[52]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[40]
            , (com.nordelia.app.view.custom.GOSView) bindings[2]
            , (com.nordelia.app.view.custom.GOSView) bindings[7]
            , (com.nordelia.app.view.custom.GOSView) bindings[30]
            , (com.nordelia.app.view.custom.GOSView) bindings[51]
            , (com.nordelia.app.view.custom.GOSView) bindings[38]
            , (com.nordelia.app.view.custom.GOSView) bindings[29]
            , (com.nordelia.app.view.custom.GOSView) bindings[50]
            , (com.nordelia.app.view.custom.GOSView) bindings[49]
            , new ViewStubProxy((ViewStub) bindings[54])
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        // Clears the tag that data binding put on the root so that mapBindings could find it.
        this.mboundView0.setTag(null);
        // Because the title bar binding is contained, its own rebind requests are forwarded to
        // this binding instead of being scheduled separately.
        setContainedBinding(this.titleBarWhite);
        // A binding produced when the stub inflates gets this binding as its container.
        this.viewStubSuccess.setContainingBinding(this);
        setRootTag(root);
        // Views are not bound until the scheduled rebind runs or pending bindings are executed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2L) is the full-invalidation bit; assigning it also discards the
                // all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        titleBarWhite.invalidateAll();
        // Schedules the bind rather than running it now, so several invalidations before it runs
        // cause only one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any own flag is set or if the title bar still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarWhite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist: every id returns true and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is observed; any other id returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBarWhite((com.nordelia.app.databinding.LyTitleBarWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBarWhite(LyTitleBarWhiteBinding TitleBarWhite, int fieldId) {
        // 0 stands for a change of any property
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 0 (0x1L) records title bar changes; returning true tells
                    // ViewDataBinding a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so a change reported
            // meanwhile sets a new flag for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings in this same pass.
        executeBindingsOn(titleBarWhite);
        // getBinding() stays null until the stub has been inflated into a binding layout.
        if (viewStubSuccess.getBinding() != null) {
            executeBindingsOn(viewStubSuccess.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBarWhite
        flag 1 (0x2L): null
    flag mapping end*/
}
