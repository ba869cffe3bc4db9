/*
 * Resolves a 42-slot view array for a layout with no includes and passes each view to the abstract
 * base, keeping slot 0, the root, privately. With no included binding and no variables, the
 * dirty-flag word uses a single bit, 0x1. invalidateAll sets that bit, executeBindings clears it,
 * and hasPendingBindings only tests it. The only real work in executeBindings is running the
 * loading stub's binding once the stub has been inflated.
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

public class ActivityDepositUpiQrPaymentBindingImpl extends ActivityDepositUpiQrPaymentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null and the array holds only
        // views.
        sIncludes = null;
        // Ids map to slots 1 to 41, and slot 0 is the root, which gives the 42 passed to
        // mapBindings. Each index here must match the cast at the same index in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.layout_top, 3);
        sViewsWithIds.put(R.id.img_upi_icon, 4);
        sViewsWithIds.put(R.id.tv_payment_amount_title, 5);
        sViewsWithIds.put(R.id.tv_amount, 6);
        sViewsWithIds.put(R.id.cl_save_qrcode, 7);
        sViewsWithIds.put(R.id.layout_save_amount, 8);
        sViewsWithIds.put(R.id.img_upi_icon_save, 9);
        sViewsWithIds.put(R.id.tv_payment_amount_title_save, 10);
        sViewsWithIds.put(R.id.tv_save_amount, 11);
        sViewsWithIds.put(R.id.iv_save_qrcode, 12);
        sViewsWithIds.put(R.id.cl_corner, 13);
        sViewsWithIds.put(R.id.txt_qr_title, 14);
        sViewsWithIds.put(R.id.img_channel_app, 15);
        sViewsWithIds.put(R.id.view_line_1, 16);
        sViewsWithIds.put(R.id.v_qrcode, 17);
        sViewsWithIds.put(R.id.iv_qrcode, 18);
        sViewsWithIds.put(R.id.ll_qrcode_fail, 19);
        sViewsWithIds.put(R.id.tv_retry, 20);
        sViewsWithIds.put(R.id.ll_save_qr_code, 21);
        sViewsWithIds.put(R.id.lv_click_save, 22);
        sViewsWithIds.put(R.id.cl_desc, 23);
        sViewsWithIds.put(R.id.img_step_1, 24);
        sViewsWithIds.put(R.id.tv_step_1, 25);
        sViewsWithIds.put(R.id.img_step_2, 26);
        sViewsWithIds.put(R.id.tv_step_2, 27);
        sViewsWithIds.put(R.id.img_step_3, 28);
        sViewsWithIds.put(R.id.tv_step_3, 29);
        sViewsWithIds.put(R.id.img_step_4, 30);
        sViewsWithIds.put(R.id.tv_step_4, 31);
        sViewsWithIds.put(R.id.iv_how_to_pay, 32);
        sViewsWithIds.put(R.id.cl_bottom, 33);
        sViewsWithIds.put(R.id.tv_already_paid, 34);
        sViewsWithIds.put(R.id.tv_change_payment, 35);
        sViewsWithIds.put(R.id.view_stub_loading, 36);
        sViewsWithIds.put(R.id.ll_no_update, 37);
        sViewsWithIds.put(R.id.ll_download_result, 38);
        sViewsWithIds.put(R.id.img_result_icon, 39);
        sViewsWithIds.put(R.id.tv_result_des, 40);
        sViewsWithIds.put(R.id.layout_container, 41);
    }
    /**
     * The root view from slot 0, kept here because the base class has no field for it.
     */
    private final GOSConstraintLayout mboundView0;

    public ActivityDepositUpiQrPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array is built first because its elements are the arguments to super(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityDepositUpiQrPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, and for the same reason
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[33]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[13]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[23]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[7]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[15]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[39]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[24]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[26]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[28]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[30]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[4]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[9]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[2]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[32]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[18]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[12]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[41]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[8]
            , (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[3]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[38]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[37]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[19]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[34]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[35]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[5]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[40]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[20]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[25]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[27]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[29]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[31]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[1]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[14]
            , (com.nordelia.app.view.custom.GOSView) bindings[17]
            , (com.nordelia.app.view.custom.GOSView) bindings[16]
            , new ViewStubProxy((ViewStub) bindings[36])
            );
        this.mboundView0 = (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0];
        // Clears the root view's tag once mapping is done.
        this.mboundView0.setTag(null);
        // Lets the loading stub's binding, once inflated, be executed by this one.
        this.viewStubLoading.setContainingBinding(this);
        setRootTag(root);
        // The last step, run after every field is set. It turns the all-ones initial flags into
        // 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses. The bindings above that have an include
                // set 0x2 here and reserve 0x1 for child changes.
                mDirtyFlags = 0x1L;
        }
        // Asks the data binding library to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only its own flag counts, because there is no included binding to consult.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids exist, so every change notification is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the stub binding runs, so an invalidation during that run sets 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding returns null until the loading stub inflates, so nothing runs before then.
        if (this.viewStubLoading.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.viewStubLoading.getBinding());
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll runs, and it is touched only under
     * this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
