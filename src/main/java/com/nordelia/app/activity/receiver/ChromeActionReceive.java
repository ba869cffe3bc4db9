/*
 * Receives click broadcasts from a Chrome Custom Tab's remote-views buttons and opens the matching
 * screen. Cancel and complete-payment both open DepositeActivity, flagged with which was pressed.
 * The recharge-agency row opens RechargeAgencyListActivity.
 */
package com.nordelia.app.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.thinkingdata.analytics.aop.push.TAPushTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.RechargeAgencyListActivity;
import com.nordelia.app.activity.deposite.DepositeActivity;

/**
 * Chrome 自定义标签页支付按钮点击接收
 */
public class ChromeActionReceive extends BroadcastReceiver {
    public static final int REQUEST_CODE = 0x11;
    @Override
    public void onReceive(Context context, Intent intent) {
        TAPushTrackHelper.trackBroadcastReceiverNotification(this, context, intent);
        // A missing extra yields -1, which matches no view id, so the broadcast is ignored.
        int value = intent.getIntExtra("android.support.customtabs.extra.EXTRA_REMOTEVIEWS_CLICKED_ID", -1);
        if(value == R.id.tv_cancel_payment || value == R.id.tv_complete_payment) {
            Intent depositIntent = new Intent(context, DepositeActivity.class);
            // Needed because a receiver's Context is not an Activity.
            depositIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            boolean isCompletePay = value == R.id.tv_complete_payment;
            depositIntent.putExtra("isCompletePay", isCompletePay);
            depositIntent.putExtra("isFromChrome", true);
            context.startActivity(depositIntent);
        } else if(value == R.id.linear_recharge_agency) {
            Intent depositIntent = new Intent(context, RechargeAgencyListActivity.class);
            depositIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(depositIntent);
        }

    }
}
