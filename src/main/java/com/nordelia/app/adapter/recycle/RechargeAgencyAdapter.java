/*
 * Binds recharge agency rows with the BaseQuickAdapter library. convert fills in the name, id,
 * balance, successful transaction count and a round avatar for each RechargeAgencyModel. It also
 * wires the Telegram and WhatsApp buttons to the OnItemClickListener. The caller passes in the
 * layout, so it must contain every view id that convert looks up.
 */
package com.nordelia.app.adapter.recycle;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordelia.app.R;
import com.nordelia.app.entity.model.RechargeAgencyModel;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.view.custom.GOSImageView;

import java.util.List;

public class RechargeAgencyAdapter extends BaseQuickAdapter<RechargeAgencyModel, BaseViewHolder> {

    /**
     * Read at tap time, not bind time, so a listener set after rows are drawn still gets the
     * clicks; while it is null, taps only reach analytics.
     */
    public OnItemClickListener onItemClickListener;

    public RechargeAgencyAdapter(@LayoutRes int layoutResId, @Nullable List<RechargeAgencyModel> data) {
        super(layoutResId, data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RechargeAgencyModel item) {
        helper.setText(R.id.tv_agent_name, item.getUserName());
        helper.setText(R.id.tv_agent_id, item.getUserId());

        // The currency label is put in front of the formatted balance; if the formatter gives
        // 1,234.50, the row reads the currency string followed by 1,234.50.
        String balance = NumberUtils.formatGroupedTwoDecimals(item.getBalance());
        helper.setText(R.id.tv_balance_amount, getContext().getString(R.string.tv_indian_currency) + balance);

        // The string resource is a format pattern that takes the pay count as its only argument.
        helper.setText(R.id.tv_transaction_count, String.format(getContext().getString(R.string.tv_agent_success_transaction), item.getPayCounts()));
        GOSImageView avatar = helper.getView(R.id.iv_agent_avatar);
        // The loading mipmap is the placeholder shown while the avatar URL loads.
        GlideMG.getInstance().loadCircleImage(getContext(), item.getAvatarUrl(), avatar, R.mipmap.icon_img_loading);

        // Listeners are set again on each bind, so a recycled row reports its current item and not
        // the one it showed before.
        helper.getView(R.id.btn_telegram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onTGClick(item);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        helper.getView(R.id.btn_whats_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onWhatsAppClick(item);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });


    }

    public interface OnItemClickListener {

        void onTGClick(RechargeAgencyModel item);

        void onWhatsAppClick(RechargeAgencyModel item);

    }
}
