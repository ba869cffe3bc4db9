/*
 * Builds the withdrawal form binding from an inflated root. A static table assigns 25 view ids to
 * slots 1 to 25, and the public constructor has ViewDataBinding.mapBindings fill a 26-slot array
 * whose slot 0 holds the root layout. The private constructor casts each slot to its field's view
 * type and passes it to the base class. With no variables and no observed fields, binding only
 * tracks a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.nordelia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.R;
import com.nordelia.app.view.GuEditFlowHintView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public class WithDrawBrazilPixViewBindingImpl extends WithDrawBrazilPixViewBinding  {

	/**
	 * Null because this layout has no included layouts for mapBindings to resolve.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Each entry maps a view id to its slot in the bindings array; a new view needs an unused
		// slot, a higher array size in the constructor and a matching cast below.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.relative_brazil_input, 1);
		sViewsWithIds.put(R.id.layout_common, 2);
		sViewsWithIds.put(R.id.edit_full_name, 3);
		sViewsWithIds.put(R.id.layout_name, 4);
		sViewsWithIds.put(R.id.tv_name_value, 5);
		sViewsWithIds.put(R.id.edit_cpf, 6);
		sViewsWithIds.put(R.id.layout_cpf_parent, 7);
		sViewsWithIds.put(R.id.layout_cpf, 8);
		sViewsWithIds.put(R.id.tv_cpf_value, 9);
		sViewsWithIds.put(R.id.relative_brazil_select_type_holder, 10);
		sViewsWithIds.put(R.id.layout_cpf_hint, 11);
		sViewsWithIds.put(R.id.tv_bank_name_hint_hint, 12);
		sViewsWithIds.put(R.id.relative_brazil_select_type, 13);
		sViewsWithIds.put(R.id.tv_type_hint, 14);
		sViewsWithIds.put(R.id.tv_brazil_select_type, 15);
		sViewsWithIds.put(R.id.iv_brazil_arrow_bank, 16);
		sViewsWithIds.put(R.id.layout_number, 17);
		sViewsWithIds.put(R.id.tv_pix_number, 18);
		sViewsWithIds.put(R.id.edit_type_value, 19);
		sViewsWithIds.put(R.id.layout_type_value, 20);
		sViewsWithIds.put(R.id.tv_brazil_value, 21);
		sViewsWithIds.put(R.id.layout_alert, 22);
		sViewsWithIds.put(R.id.layout_key_value, 23);
		sViewsWithIds.put(R.id.tv_brazil_key_value, 24);
		sViewsWithIds.put(R.id.recycler_brazil_typ_list, 25);
	}

	public WithDrawBrazilPixViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// The size 26 covers the 25 ids in the table plus slot 0 for the root.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
	}
	private WithDrawBrazilPixViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero observed fields, then the casts in the base constructor's parameter order; for
		// example R.id.edit_cpf sits in slot 6, so bindings[6] is cast to GuEditFlowHintView and
		// becomes editCpf.
		super(bindingComponent, root, 0
			, (com.nordelia.app.view.GuEditFlowHintView) bindings[6]
			, (com.nordelia.app.view.GuEditFlowHintView) bindings[3]
			, (com.nordelia.app.view.GuEditFlowHintView) bindings[19]
			, (com.nordelia.app.view.custom.GOSImageView) bindings[16]
			, (com.nordelia.app.view.custom.GOSLinearLayout) bindings[22]
			, (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[2]
			, (com.nordelia.app.view.custom.GOSLinearLayout) bindings[8]
			, (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[11]
			, (com.nordelia.app.view.custom.GOSLinearLayout) bindings[7]
			, (com.nordelia.app.view.custom.GOSLinearLayout) bindings[23]
			, (com.nordelia.app.view.custom.GOSLinearLayout) bindings[4]
			, (com.nordelia.app.view.custom.GOSLinearLayout) bindings[17]
			, (com.nordelia.app.view.custom.GOSLinearLayout) bindings[20]
			, (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[0]
			, (com.nordelia.app.view.custom.GOSRecyclerView) bindings[25]
			, (com.nordelia.app.view.custom.GOSConstraintLayout) bindings[1]
			, (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[13]
			, (com.nordelia.app.view.custom.GOSRelativeLayout) bindings[10]
			, (com.nordelia.app.view.custom.GOSTextView) bindings[12]
			, (com.nordelia.app.view.custom.GOSTextView) bindings[24]
			, (com.nordelia.app.view.custom.GOSTextView) bindings[15]
			, (com.nordelia.app.view.custom.GOSTextView) bindings[21]
			, (com.nordelia.app.view.custom.GOSTextView) bindings[9]
			, (com.nordelia.app.view.custom.GOSTextView) bindings[5]
			, (com.nordelia.app.view.custom.GOSTextView) bindings[18]
			, (com.nordelia.app.view.custom.GOSTextView) bindings[14]
			);
		// Clears the root layout's own tag once mapping has used it.
		this.rootLayout.setTag(null);
		// setRootTag then stores this binding on root under a keyed tag, separate from the plain
		// tag cleared above.
		setRootTag(root);
		// Marks the binding dirty so the first pending-bindings pass runs executeBindings.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Plain assignment is enough because 0x1 is the only flag bit used.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// The read is under the same lock as the writes in invalidateAll and executeBindings,
			// so a flag set on another thread is seen here.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The switch is empty because the local field count is 0, so this always reports no
		// change.
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Nothing is bound to the views, so clearing the flag is the whole pass; afterwards
			// hasPendingBindings returns false until invalidateAll runs again.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
