/*
 * Shows a deposit reminder whose text can be replaced through initDatas. Tapping OK or the
 * surrounding parent layout logs a distinct click event and cancels the dialog. Because
 * Dialog.cancel ends in dismiss, every close path also runs the dismiss override, which records
 * the current time under "user_show_deposit_alert" and logs a dismiss event.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogDepositAlert extends DialogNormalBase {
    private TextView tvContent;
    public DialogDepositAlert(Context context) {
        super(context, R.style.style_dialog);

        setCancelable(true);
    }
    private TextView btnOk;
    private LinearLayout layout_parent;
    @Override
    public void initView() {
        layout_parent = findViewById(R.id.layout_parent);
        tvContent = findViewById(R.id.view_day_time);
        btnOk = (TextView) findViewById(R.id.tv_ok);
        btnOk.setOnClickListener(v -> {
            BaseBuried.getInstance().uploadBuried("i_know","deposit_alert_dialog", BaseBuried.buiriedClick);
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
        });
        layout_parent.setOnClickListener(v -> {
            BaseBuried.getInstance().uploadBuried("out_area","deposit_alert_dialog", BaseBuried.buiriedClick);
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
        });
        ViewTouchUtils.getInstance().applyClickEffect(btnOk);
    }

    /**
     * A null or empty day keeps the text from the layout; tvContent is set only in initView.
     */
    public void initDatas(String day) {
        if (!TextUtils.isEmpty(day)) {
            tvContent.setText(day);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_deposit_alert;
    }

    @Override
    public void dismiss() {
        // The base dismissal runs first; the timestamp is then saved on every dismissal, however
        // the dialog was closed.
        super.dismiss();
        SPUtils.putLong("user_show_deposit_alert", System.currentTimeMillis());
        BaseBuried.getInstance().uploadBuried("dismiss","deposit_alert_dialog", BaseBuried.buiriedResponse);
    }

}
