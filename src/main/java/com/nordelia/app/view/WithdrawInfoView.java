/*
 * Shows one labelled row with a name, a value and an optional icon, inflated through data binding
 * into this layout. setData fills the row and changeTextColor recolours its two texts.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.nordelia.app.R;
import com.nordelia.app.databinding.LayoutWithdrawInfoViewBinding;
import com.nordelia.app.view.custom.GOSConstraintLayout;

public class WithdrawInfoView extends GOSConstraintLayout {
    private LayoutWithdrawInfoViewBinding binding;
    public WithdrawInfoView(Context context) {
        super(context);
        initView(context);
    }

    public WithdrawInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates the row layout and attaches it to this view, so the binding is ready as soon as
        // construction ends.
        binding = DataBindingUtil.inflate(layoutInflater,R.layout.layout_withdraw_info_view, this,true);
    }

    public void changeTextColor(int color) {
        // Only the name and value texts change colour; the icon keeps its own look.
        binding.itemName.setTextColor(color);
        binding.itemValue.setTextColor(color);
    }

    public void setData(String name, String value, int icon) {
        binding.itemName.setText(name);
        binding.itemValue.setText(value);
        // -1 means no icon: the icon view is hidden instead of being given a resource, and any
        // other value is shown as a drawable resource.
        if(icon == -1) {
            binding.itemIcon.setVisibility(GONE);
        } else {
            binding.itemIcon.setVisibility(VISIBLE);
            binding.itemIcon.setImageResource(icon);
        }
    }
}
