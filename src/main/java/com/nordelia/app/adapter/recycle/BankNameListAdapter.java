/*
 * Puts each IFSCCodeBean's bank name into tv_name of a single row layout. Taps are forwarded, with
 * their position, to at most one listener set through setOnBankNameItemClick.
 */
package com.nordelia.app.adapter.recycle;

import com.nordelia.app.R;
import com.nordelia.app.entity.IFSCCodeBean;

import java.util.List;

/**
 * Drop-down list of bank names (or pix key types); a tap reports the item and its position.
 */
public class BankNameListAdapter extends QuickAdapter<IFSCCodeBean> {
    private OnBankNameItemClick onBankNameItemClick;

    public BankNameListAdapter(List<IFSCCodeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same layout.
        return R.layout.adapter_search_ifsc_code_layout;
    }

    @Override
    public void convert(VH vh, IFSCCodeBean item, int position) {
        vh.setText(R.id.tv_name, item.getBankName());
    }

    @Override
    public void itemClick(IFSCCodeBean item, int position) {
        // Taps that arrive before a listener is set are dropped.
        if (onBankNameItemClick != null) {
            onBankNameItemClick.itemClick(item, position);
        }
    }

    public void setOnBankNameItemClick(OnBankNameItemClick onBankNameItemClick) {
        // A new listener replaces the old one, and null detaches it.
        this.onBankNameItemClick = onBankNameItemClick;
    }

    public interface OnBankNameItemClick {
        void itemClick(IFSCCodeBean ifscCodeBean, int position);
    }
}
