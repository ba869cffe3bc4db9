/*
 * Gives typed access to the IFSC code search dialog's views, among them a ClearEditText search
 * field, a recycler view and a no-data text. A subclass constructor supplies each view once, and
 * the final fields never change afterwards.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRecyclerView;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public abstract class DialogSearchIfscCodeBinding extends ViewDataBinding {
  public final ClearEditText etSearch;

  public final GOSImageView ivBankIcon;

  public final GOSImageView ivClose;

  public final GOSLinearLayout layout;

  public final GOSConstraintLayout rootLayout;

  public final GOSRecyclerView rvList;

  public final GOSTextView tvBankName;

  public final GOSTextView tvNoData;

  public final GOSView vLine;

  /**
   * ivBankIcon and ivClose share a type, as do tvBankName and tvNoData. A swapped argument would
   * therefore compile and bind the wrong view, so keep the order matched to the subclass's casts.
   */
  protected DialogSearchIfscCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etSearch, GOSImageView ivBankIcon, GOSImageView ivClose,
      GOSLinearLayout layout, GOSConstraintLayout rootLayout, GOSRecyclerView rvList,
      GOSTextView tvBankName, GOSTextView tvNoData, GOSView vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBankIcon = ivBankIcon;
    this.ivClose = ivClose;
    this.layout = layout;
    this.rootLayout = rootLayout;
    this.rvList = rvList;
    this.tvBankName = tvBankName;
    this.tvNoData = tvNoData;
    this.vLine = vLine;
  }
}
