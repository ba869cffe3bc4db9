/*
 * Holds fifteen views of a feedback header layout: a ConstraintLayout, an AppCompatEditText, an
 * ImageView, a NestedScrollView, two RecyclerViews and nine TextViews. The fields use platform,
 * AppCompat, core and RecyclerView classes rather than the app's custom views.
 * LayoutFeedBackHeadViewBindingImpl builds this binding and keeps the ConstraintLayout root in its
 * own private field, since this base declares no root field.
 */
package com.nordelia.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public abstract class LayoutFeedBackHeadViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSelectType;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etDescription;
    // ivSelectTypeArrow is the only image field here and is a plain ImageView.
    @NonNull
    public final android.widget.ImageView ivSelectTypeArrow;
    @NonNull
    public final androidx.core.widget.NestedScrollView layoutScroll;
    // rvList and rvTypeList are separate RecyclerViews. The implementation takes them from slots
    // 12 and 9.
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTypeList;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvNoHistory;
    @NonNull
    public final TextView tvSelectType;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView txtDescription;
    @NonNull
    public final TextView txtHelpUs;
    @NonNull
    public final TextView txtHistory;
    @NonNull
    public final TextView txtOptional;
    @NonNull
    public final TextView txtTitle;

    protected LayoutFeedBackHeadViewBinding(Object bindingComponent, View root, int intRightData,
                                            androidx.constraintlayout.widget.ConstraintLayout clSelectType, androidx.appcompat.widget.AppCompatEditText etDescription,
                                            android.widget.ImageView ivSelectTypeArrow, androidx.core.widget.NestedScrollView layoutScroll,
                                            androidx.recyclerview.widget.RecyclerView rvList, androidx.recyclerview.widget.RecyclerView rvTypeList,
                                            TextView tvCount, TextView tvNoHistory, TextView tvSelectType, TextView tvSubmit,
                                            TextView txtDescription, TextView txtHelpUs, TextView txtHistory, TextView txtOptional,
                                            TextView txtTitle) {
        // intRightData is passed on as the observed local field count. The implementation supplies
        // 0.
        super(bindingComponent, root, intRightData);
        this.clSelectType = clSelectType;
        this.etDescription = etDescription;
        this.ivSelectTypeArrow = ivSelectTypeArrow;
        this.layoutScroll = layoutScroll;
        this.rvList = rvList;
        this.rvTypeList = rvTypeList;
        this.tvCount = tvCount;
        this.tvNoHistory = tvNoHistory;
        this.tvSelectType = tvSelectType;
        this.tvSubmit = tvSubmit;
        this.txtDescription = txtDescription;
        this.txtHelpUs = txtHelpUs;
        this.txtHistory = txtHistory;
        this.txtOptional = txtOptional;
        this.txtTitle = txtTitle;
    }
}
