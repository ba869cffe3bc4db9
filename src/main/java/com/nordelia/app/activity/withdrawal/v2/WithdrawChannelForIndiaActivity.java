/*
 * Supplies the channel list for the India flow: a single bank-account channel with account type
 * "05", built in getChannelList from string and image resources. The payment info arrives in the
 * intent extras as JSON under "infoModel". Picking the channel forwards that same JSON, under the
 * same key, to WithdrawSelectReceiverBankActivity.
 */
package com.nordelia.app.activity.withdrawal.v2;

import android.content.Intent;
import android.os.BaseBundle;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.model.WithdrawChannelModel;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.ThemeManager;

import java.util.ArrayList;

/**
 * 描述：印度地区渠道列表 <br>
 */
public class WithdrawChannelForIndiaActivity extends WithdrawChannelBaseActivity {


    @Override
    void getChannelList() {
        // If there are no extras, infoModel stays null, and that null is what selectChannel later
        // serializes into the next intent.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            infoModel = GsonUtil.parseJson(bundle.getString("infoModel"), PayInfoModel.class);
        }

        if (this.channelList == null) {
            this.channelList = new ArrayList<>();
        }

        // The icon has a dark variant for theme value 1 and a light variant otherwise, matching
        // the row styling in the base adapter.
        WithdrawChannelModel ifscModel = new WithdrawChannelModel();
        if (ThemeManager.getCurrentTheme() == 1) {
            ifscModel.setIconResId(R.mipmap.icon_channel_ifsc);
        } else {
            ifscModel.setIconResId(R.mipmap.icon_channel_ifsc_light);
        }
        ifscModel.setChannelName(getAppSource().getString(R.string.txt_gu_channel_ifsc_title));
        ifscModel.setChannelContent(getAppSource().getString(R.string.txt_gu_withdraw_to_bank_account));
        ifscModel.setAccountType("05");

        // The channel is appended rather than set, so each call adds one more row to the existing
        // list.
        channelList.add(ifscModel);

        setAdapter();
    }

    @Override
    String showTitle() {
        return getAppSource().getString(R.string.txt_gu_recommend);
    }

    @Override
    void selectChannel(WithdrawChannelModel channelModel) {
        if (channelModel == null) {
            return;
        }

        BaseBuried.getInstance().uploadBuried("sendRequest", TAG,
                BaseBuried.buiriedClick, "selectChannel=" + GsonUtil.toJsonString(channelModel));

        // Only infoModel is forwarded; the chosen channel appears only in the tracking event
        // above.
        Intent intent = new Intent(this, WithdrawSelectReceiverBankActivity.class);
        intent.putExtra("infoModel", GsonUtil.toJsonString(infoModel));
        startActivity(intent);
    }


}
