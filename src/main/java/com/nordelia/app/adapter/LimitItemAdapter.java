/*
 * Binds each LimitTradeTimeBean row. The label joins the item's getTimeUnit value with a localized
 * unit, and the bean's select flag goes onto both the text view and the whole row.
 */
package com.nordelia.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordelia.app.R;
import com.nordelia.app.entity.LimitTradeTimeBean;

/**
 * Trade durations of the time-area popup: tv_time shows "30" plus the seconds label for unit
 * type "s", else the minutes label; the selected item's view is selected.
 */
public class LimitItemAdapter extends BaseQuickAdapter<LimitTradeTimeBean, BaseViewHolder> {

    public LimitItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitTradeTimeBean item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        // Only the exact type "s" picks seconds; any other value, including null, picks minutes.
        // For example, 30 with "s" shows 30 followed by the seconds label.
        String unit = getContext().getString("s".equals(item.getTimeUnitType()) ? R.string.tv_sec : R.string.tv_min);
        tvTime.setText(item.getTimeUnit() + unit);
        tvTime.setSelected(item.isSelect());
        // The state is set on every bind, so a recycled row never keeps a previous item's
        // selection.
        helper.itemView.setSelected(item.isSelect());
    }
}
