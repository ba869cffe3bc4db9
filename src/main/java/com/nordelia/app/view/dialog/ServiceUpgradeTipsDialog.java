/*
 * Shows a service upgrade notice whose title, description and time come from a ServiceUpgradeModel
 * set through setBean before showDialog. The close icon and the "know" button both cancel it, and
 * each time it is shown today's day of the year is saved in user preferences.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.entity.model.ServiceUpgradeModel;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ViewTouchUtils;

import java.util.Calendar;

public class ServiceUpgradeTipsDialog extends DialogLevelBase implements View.OnClickListener{
    private ServiceUpgradeModel serviceUpgradeModel;
    private TextView tvLastTime,tvTitle,tvUpdateDes,tvKnow;
    public ServiceUpgradeTipsDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout(){
        return R.layout.dialog_service_upgrade;
    }

    @Override
    protected void initView() {
        tvLastTime = (TextView)findViewById(R.id.tv_last_time);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvUpdateDes = (TextView)findViewById(R.id.tv_upgrade_des);
        tvKnow = (TextView)findViewById(R.id.tv_know);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        tvKnow.setOnClickListener(this);

        ViewTouchUtils.getInstance().addTouchScaleAll(tvKnow,findViewById(R.id.iv_cancel));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.iv_cancel|| viewId== R.id.tv_know){
            cancel();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    public void setBean(ServiceUpgradeModel bean) {
        serviceUpgradeModel = bean;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Without a model the three text views keep whatever the layout already holds, and the
        // dialog is still shown.
        if(serviceUpgradeModel != null){
            tvTitle.setText(serviceUpgradeModel.getTitle());
            tvUpdateDes.setText(serviceUpgradeModel.getMsg());
            tvLastTime.setText(serviceUpgradeModel.getShowTime());
        }
        // Stores the current day of the year, from 1 to 366, under "service_upgrade_dialog" even
        // when no model was set.
        SPUtils.putUserInt("service_upgrade_dialog",Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }
}
