/*
 * Same kind of network-restriction notice as the home variant, but built on DialogNormalBase with
 * its own layout, so showDialog shows it directly instead of going through MainDialogManger.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

/**
 * 网络限制弹框
 */
public class DialogNetworkLimit extends DialogNormalBase {

   private TextView tvBodyButton;

    public DialogNetworkLimit(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(false);
        // With both flags false, neither the back key nor an outside touch closes the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_alert_network_limit;
    }

    /**
     * Must be called before the button is tapped, since this class sets no other click listener on
     * it.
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
