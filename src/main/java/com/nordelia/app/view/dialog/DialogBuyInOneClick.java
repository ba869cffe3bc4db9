/*
 * Shows a confirm-or-cancel alert whose buttons report the choice to a caller-supplied
 * AlertDialogClickListener instead of closing the dialog. initView finds the views and wires the
 * OK, cancel and close views; init then fills in the texts. None of the three handlers calls
 * cancel(), so closing the dialog is left to the listener. With no listener set, a tap only
 * reaches ThinkingData tracking.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogBuyInOneClick extends DialogNormalBase {

    private AlertDialogClickListener alertDialogClickListener;

    private TextView viewAlertOk,viewAlertCancel,viewAlertClose,viewAlertTitle,viewAlertContent,viewAlertContentDes;

    public DialogBuyInOneClick(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_one_click_alert_layout;
    }

    /**
     * Any empty or null argument keeps the text already in the layout. The views are used without
     * null checks, so this method must be called after initView.
     */
    public void init(String alertTitle,String content,String contentDes,String okName,String cancelName){
        if (!TextUtils.isEmpty(alertTitle)){
            viewAlertTitle.setText(alertTitle);
        }

        if (!TextUtils.isEmpty(content)){
            viewAlertContent.setText(content);
        }

        if (!TextUtils.isEmpty(contentDes)){
            viewAlertContentDes.setText(contentDes);
        }

        if (!TextUtils.isEmpty(okName)){
            viewAlertOk.setText(okName);
        }

        if (!TextUtils.isEmpty(cancelName)){
            viewAlertCancel.setText(cancelName);
        }
    }

    @Override
    protected void initView() {
        viewAlertTitle=(TextView) findViewById(R.id.view_title);
        viewAlertContent=(TextView) findViewById(R.id.tv_content);
        viewAlertContentDes=(TextView)findViewById(R.id.tv_content_des);
        viewAlertOk=(TextView) findViewById(R.id.tv_ok);
        viewAlertCancel=(TextView) findViewById(R.id.tv_cancel);
        viewAlertClose=(TextView)findViewById(R.id.view_close_windows_icon);
        // OK reports true to the listener.
        viewAlertOk.setOnClickListener(v -> {
            if (alertDialogClickListener != null) {
                alertDialogClickListener.onAlertDialogClick(true);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Cancel and the close icon both report false, so the listener cannot tell them apart.
        viewAlertCancel.setOnClickListener(v -> {
            if (alertDialogClickListener != null) {
                alertDialogClickListener.onAlertDialogClick(false);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewAlertClose.setOnClickListener(v -> {
            if (alertDialogClickListener != null){
                alertDialogClickListener.onAlertDialogClick(false);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        ViewTouchUtils.getInstance().addTouchEffect(viewAlertOk,viewAlertCancel,viewAlertClose);
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns the reports off.
     */
    public void setOnAlertDialogClickListener(AlertDialogClickListener alertDialogClickListener){
        this.alertDialogClickListener=alertDialogClickListener;
    }

    /**
     * Callback for the button choice: flag is true for OK and false for cancel or close.
     */
    public  interface AlertDialogClickListener{
        void onAlertDialogClick(boolean flag);
    }

}
