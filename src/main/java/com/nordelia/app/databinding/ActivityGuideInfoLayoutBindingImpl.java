/*
 * Builds the guide info binding from an inflated view tree. mapBindings walks the tree once,
 * filling an array with the root scroll view and 24 id-tagged views, and the private constructor
 * casts each slot into the parent's fields. The layout has no variables or observed fields, so the
 * rebind cycle only moves one flag: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it. Construction ends in invalidateAll, so a new
 * binding reports pending work until its first execution.
 */
package com.nordelia.app.databinding;

import android.view.View;

import com.nordelia.app.R;

public class ActivityGuideInfoLayoutBindingImpl extends ActivityGuideInfoLayoutBinding {

    /**
     * Null because the layout pulls in no included binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its array slot. Slot 0 is kept for the root, so the ids take slots 1 to
     * 24.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_title, 1);
        sViewsWithIds.put(R.id.leftImage, 2);
        sViewsWithIds.put(R.id.leftText, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.linear_trade, 5);
        sViewsWithIds.put(R.id.tv_skip, 6);
        sViewsWithIds.put(R.id.lottie_guide_view, 7);
        sViewsWithIds.put(R.id.iv_placeholder, 8);
        sViewsWithIds.put(R.id.iv_trade_result, 9);
        sViewsWithIds.put(R.id.tv_guide_des, 10);
        sViewsWithIds.put(R.id.tv_next, 11);
        sViewsWithIds.put(R.id.view_lottie_next, 12);
        sViewsWithIds.put(R.id.tv_done, 13);
        sViewsWithIds.put(R.id.view_lottie_done, 14);
        sViewsWithIds.put(R.id.linear_rate, 15);
        sViewsWithIds.put(R.id.tab_down, 16);
        sViewsWithIds.put(R.id.view_lottie_tab_down, 17);
        sViewsWithIds.put(R.id.tab_up, 18);
        sViewsWithIds.put(R.id.view_lottie_tab_up, 19);
        sViewsWithIds.put(R.id.guide_circle, 20);
        sViewsWithIds.put(R.id.linear_result, 21);
        sViewsWithIds.put(R.id.tv_guide_demo_money, 22);
        sViewsWithIds.put(R.id.tv_demo_des, 23);
        sViewsWithIds.put(R.id.tv_go_trade, 24);
    }
    @androidx.annotation.NonNull
    private final com.nordelia.app.view.custom.GOSScrollView rootScrollView;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * the binding is handed out.
     */
    private long mDirtyFlags = -1;

    public ActivityGuideInfoLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 25 is the root slot plus 24 id slots. A new id mapped to slot 25 would need this count
        // raised so the array can hold it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityGuideInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not slot order. For example, guideCircle
        // comes first but is read from slot 20, where R.id.guide_circle was mapped. A wrong index
        // either throws ClassCastException here or, between same-typed views, silently binds the
        // wrong view.
        super(bindingComponent, root, 0
            , (com.nordelia.app.view.GuideCountDownCircleView) bindings[20]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[8]
            , (com.nordelia.app.view.custom.GOSImageView) bindings[9]
            , (com.nordelia.app.view.custom.GOSImageButton) bindings[2]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[3]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[15]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[21]
            , (com.nordelia.app.view.custom.GOSLinearLayout) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[1]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[16]
            , (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[18]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[23]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[13]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[24]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[22]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[10]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[11]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[6]
            , (com.nordelia.app.view.custom.GOSTextView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            );
        this.rootScrollView = (com.nordelia.app.view.custom.GOSScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // Tags the root with this binding so it can later be looked up from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for any id but keeps nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions there is nothing to apply, so clearing the flag is the whole
            // rebind.
            mDirtyFlags = 0;
        }
    }
}
