/*
 * Holds the views of a layout as public final fields: a ClearEditText search field, a search text,
 * a radio group with four radio buttons, a recycler view and the included ly_title_bar_2 binding.
 * The constructor forwards the binding component, root and local field count to ViewDataBinding,
 * then copies each argument into its field. ActivityFaqLayoutBindingImpl supplies the values from
 * its mapped view array.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.custom.GOSRadioButton;
import com.nordelia.app.view.custom.GOSRadioGroup;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityFaqLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText editSearch;
    /**
     * This field is a binding for the included layout, not a View, so the title bar's own views
     * are reached through it.
     */
    @NonNull
    public final LyTitleBar2Binding titleBar;
    @NonNull
    public final GOSRadioButton radioDeposit;
    @NonNull
    public final GOSRadioGroup radioGroup;
    @NonNull
    public final GOSRadioButton radioOther;
    @NonNull
    public final GOSRadioButton radioTrade;
    @NonNull
    public final GOSRadioButton radioWithdrawal;
    @NonNull
    public final GOSRecyclerView recycleFaq;
    @NonNull
    public final GOSTextView tvSearch;
    /**
     * Arguments follow field order, not the order of view slots, so the subclass must pass each
     * slot by position. For example, editSearch comes first here although it sits in slot 2.
     */
    protected ActivityFaqLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ClearEditText editSearch
        , LyTitleBar2Binding titleBar
        , GOSRadioButton radioDeposit
        , GOSRadioGroup radioGroup
        , GOSRadioButton radioOther
        , GOSRadioButton radioTrade
        , GOSRadioButton radioWithdrawal
        , GOSRecyclerView recycleFaq
        , GOSTextView tvSearch
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editSearch = editSearch;
        this.titleBar = titleBar;
        this.radioDeposit = radioDeposit;
        this.radioGroup = radioGroup;
        this.radioOther = radioOther;
        this.radioTrade = radioTrade;
        this.radioWithdrawal = radioWithdrawal;
        this.recycleFaq = recycleFaq;
        this.tvSearch = tvSearch;

    }
}
