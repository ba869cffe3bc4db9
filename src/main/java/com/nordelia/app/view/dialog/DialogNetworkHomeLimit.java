/*
 * Full-screen network-restriction notice with a single button whose action the caller supplies
 * through initValues. It extends DialogLevelBase, so showDialog queues it through MainDialogManger
 * and cancel removes it from there.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

/**
 *首页的网络限制弹框；
 */
public class DialogNetworkHomeLimit extends DialogLevelBase {
   private TextView tvBodyButton;

    public DialogNetworkHomeLimit(Context context) {
        super(context, R.style.style_dialog);
        // Neither the back key nor a touch outside closes it, so closing depends on the listener
        // given to initValues or on code calling cancel or dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    @Override
    protected int getLayout() {
        return R.layout.dialog_alert_network_home_limit;
    }

    /**
     * Until this is called, this class sets no click listener on the button.
     */
    public void initValues(View.OnClickListener clickListener){
        tvBodyButton.setOnClickListener(clickListener);
    }

    @Override
    protected void initView() {
       tvBodyButton = (TextView) findViewById(R.id.view_body_button);
        ViewTouchUtils.getInstance().bindTouchView(tvBodyButton);
    }
}
