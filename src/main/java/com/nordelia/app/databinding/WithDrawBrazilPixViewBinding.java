/*
 * Holds a final, public reference to each view of a withdrawal form layout, so callers reach the
 * views as fields instead of looking them up by id. A subclass finds the views in an inflated root
 * and hands them to the protected constructor. That constructor passes the binding component, root
 * and observed-field count on to ViewDataBinding and then stores each view. The class keeps no
 * other state and binds no values.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.GuEditFlowHintView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class WithDrawBrazilPixViewBinding extends ViewDataBinding {

	/**
	 * Each view field is marked non-null, but the constructor stores whatever it receives without
	 * checking, so a subclass must pass views that were actually found.
	 */
	@NonNull
	public final GOSImageView arrowBankImage;

	@NonNull
	public final GOSLinearLayout alertLayout;

	@NonNull
	public final GOSConstraintLayout brazilInputLayout;

	@NonNull
	public final GOSTextView bankNameHintText;

	@NonNull
	public final GOSTextView brazilKeyValueText;

	@NonNull
	public final GOSTextView brazilSelectTypeText;

	@NonNull
	public final GOSTextView brazilValueText;

	@NonNull
	public final GOSConstraintLayout commonLayout;

	/**
	 * editCpf, editFullName and editTypeValue are the only fields typed as GuEditFlowHintView;
	 * every other field is one of the GOS custom view types.
	 */
	@NonNull
	public final GuEditFlowHintView editCpf;

	@NonNull
	public final GuEditFlowHintView editFullName;

	@NonNull
	public final GuEditFlowHintView editTypeValue;

	@NonNull
	public final GOSLinearLayout cpfLayout;

	@NonNull
	public final GOSRelativeLayout cpfHintLayout;

	@NonNull
	public final GOSTextView cpfValueText;

	@NonNull
	public final GOSLinearLayout cpfParentLayout;

	@NonNull
	public final GOSLinearLayout keyValueLayout;

	@NonNull
	public final GOSLinearLayout nameLayout;

	@NonNull
	public final GOSTextView nameValueText;

	@NonNull
	public final GOSLinearLayout numberLayout;

	@NonNull
	public final GOSTextView pixNumberText;

	@NonNull
	public final GOSConstraintLayout rootLayout;

	@NonNull
	public final GOSRelativeLayout selectTypeHolder;

	@NonNull
	public final GOSRelativeLayout selectTypeLayout;

	@NonNull
	public final GOSRecyclerView typeListRecycler;

	@NonNull
	public final GOSLinearLayout typeValueLayout;

	@NonNull
	public final GOSTextView typeHintText;

	/**
	 * The parameters run in a different order from the field declarations, starting with the three
	 * edit views, so a subclass must pass arguments in this parameter order.
	 */
	protected WithDrawBrazilPixViewBinding(Object _bindingComponent, View _root, int _localFieldCount
		, GuEditFlowHintView editCpf, GuEditFlowHintView editFullName, GuEditFlowHintView editTypeValue
		, GOSImageView arrowBankImage, GOSLinearLayout alertLayout, GOSConstraintLayout commonLayout
		, GOSLinearLayout cpfLayout, GOSRelativeLayout cpfHintLayout, GOSLinearLayout cpfParentLayout
		, GOSLinearLayout keyValueLayout, GOSLinearLayout nameLayout, GOSLinearLayout numberLayout
		, GOSLinearLayout typeValueLayout, GOSConstraintLayout rootLayout, GOSRecyclerView typeListRecycler
		, GOSConstraintLayout brazilInputLayout, GOSRelativeLayout selectTypeLayout
		, GOSRelativeLayout selectTypeHolder, GOSTextView bankNameHintText, GOSTextView brazilKeyValueText
		, GOSTextView brazilSelectTypeText, GOSTextView brazilValueText, GOSTextView cpfValueText
		, GOSTextView nameValueText, GOSTextView pixNumberText, GOSTextView typeHintText
	) {
		// The base class must be set up first, and Java requires it; _localFieldCount tells it how
		// many observable fields it will track for this binding.
		super(_bindingComponent, _root, _localFieldCount);
		// Each field takes the parameter of the same name, so order here does not matter, but two
		// same-typed arguments swapped at the call site would compile and bind the wrong views.
		this.arrowBankImage = arrowBankImage;
		this.alertLayout = alertLayout;
		this.brazilInputLayout = brazilInputLayout;
		this.bankNameHintText = bankNameHintText;
		this.brazilKeyValueText = brazilKeyValueText;
		this.brazilSelectTypeText = brazilSelectTypeText;
		this.brazilValueText = brazilValueText;
		this.commonLayout = commonLayout;
		this.editCpf = editCpf;
		this.editFullName = editFullName;
		this.editTypeValue = editTypeValue;
		this.cpfLayout = cpfLayout;
		this.cpfHintLayout = cpfHintLayout;
		this.cpfValueText = cpfValueText;
		this.cpfParentLayout = cpfParentLayout;
		this.keyValueLayout = keyValueLayout;
		this.nameLayout = nameLayout;
		this.nameValueText = nameValueText;
		this.numberLayout = numberLayout;
		this.pixNumberText = pixNumberText;
		this.rootLayout = rootLayout;
		this.selectTypeHolder = selectTypeHolder;
		this.selectTypeLayout = selectTypeLayout;
		this.typeListRecycler = typeListRecycler;
		this.typeValueLayout = typeValueLayout;
		this.typeHintText = typeHintText;
	}


}
