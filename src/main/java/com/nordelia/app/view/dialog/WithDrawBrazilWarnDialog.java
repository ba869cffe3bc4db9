/*
 * A two-button warning dialog. Continue notifies the registered callback and closes, while cancel
 * or the close icon only log which control was used and then close. No callback is needed; without
 * one, continue simply closes the dialog.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.ViewTouchUtils;

public class WithDrawBrazilWarnDialog extends DialogNormalBase implements View.OnClickListener {
    private TextView tv_continue,tv_cancel;

    public WithDrawBrazilWarnDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_withdraw_brazil_warn_layout;
    }

    @Override
    protected void initView() {
        tv_continue=findViewById(R.id.tv_continue);
        tv_cancel=findViewById(R.id.tv_cancel);
        findViewById(R.id.view_close_windows_icon).setOnClickListener(this);
        ViewTouchUtils.getInstance().setTouchEffect( findViewById(R.id.view_close_windows_icon));
        tv_cancel.setOnClickListener(this);
        tv_continue.setOnClickListener(this);
        ViewTouchUtils.getInstance().setTouchEffects(tv_cancel,tv_continue);
    }

    /**
     * Both paths end in cancel, so the dialog never stays open after a button press. Only cancel
     * and close send an analytics event, tagged "cancel" or "close" under "warning_dialog".
     */
    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.tv_continue){
            if(onWarnDialogCallBack!=null){
                onWarnDialogCallBack.onContinueClick();
            }
            cancel();
        }else if(id==R.id.tv_cancel||id==R.id.view_close_windows_icon){
            String operationName="";
            if(id==R.id.tv_cancel){
                operationName="cancel";
            }else if(id==R.id.view_close_windows_icon){
                operationName="close";
            }
            BaseBuried.getInstance().uploadBuried(operationName, "warning_dialog",BaseBuried.buiriedClick,"dialog dismiss");
            cancel();
        }
    }
    private OnWarnDialogCallBack onWarnDialogCallBack;
    public void setOnWarnDialogCallBack(OnWarnDialogCallBack onWarnDialogCallBack){
        this.onWarnDialogCallBack=onWarnDialogCallBack;
    }
    /**
     * Implemented by the caller to carry on with the withdrawal once the user accepts the warning.
     */
    public interface OnWarnDialogCallBack{
        void onContinueClick();
    }
}
