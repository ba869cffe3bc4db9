/*
 * Shows a dialog confirming which trading mode is now active, with an OK button that closes it.
 * The dialog can be dismissed by back or by touching outside. setTradingModel fills the header
 * art, the mode icon and the title and body strings for either the flash mode or the standard
 * mode. It writes to views bound in initView, so it must be called after those views exist.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.ThemeManager;

public class ChangeModelSuccessDialog extends DialogNormalBase {

    private TextView tvOk;
    private ImageView ivTopBg;
    private ImageView ivTradingModel;
    private TextView tvModelTitle;
    private TextView tvModelContent;

    public ChangeModelSuccessDialog(Context context) {
        super(context, R.style.style_dialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_change_model_success;
    }

    @Override
    protected void initView() {
        ivTopBg = findViewById(R.id.iv_top_bg);
        ivTradingModel = findViewById(R.id.iv_trading_model);
        tvModelTitle = findViewById(R.id.tv_model_title);
        tvModelContent = findViewById(R.id.tv_model_content);
        tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
            }
        });
    }

    /**
     * True selects the flash images and strings, and false selects the standard ones. The header
     * background is the light variant when ThemeManager.getCurrentTheme() returns 2, and the dark
     * variant for any other value.
     */
    public void setTradingModel(boolean isFlash){
        if (isFlash){
            if (ThemeManager.getCurrentTheme() == 2){
                ivTopBg.setBackgroundResource(R.mipmap.bg_dialog_flash_light);
            }else {
                ivTopBg.setBackgroundResource(R.mipmap.bg_dialog_flash_dark);
            }
            ivTradingModel.setImageResource(R.mipmap.icon_flash_big);
            // The strings are read through the application instance, not the dialog's context.
            tvModelTitle.setText(MyApplication.getInstance().getString(R.string.tv_flash_trading_now));
            tvModelContent.setText(MyApplication.getInstance().getString(R.string.tv_flash_mode_allows));
        }else {
            if (ThemeManager.getCurrentTheme() == 2){
                ivTopBg.setBackgroundResource(R.mipmap.bg_dialog_standard_light);
            }else {
                ivTopBg.setBackgroundResource(R.mipmap.bg_dialog_standard_dark);
            }
            ivTradingModel.setImageResource(R.mipmap.icon_standard_big);
            tvModelTitle.setText(MyApplication.getInstance().getString(R.string.tv_standard_trading_now));
            tvModelContent.setText(MyApplication.getInstance().getString(R.string.tv_standard_mode_allows));
        }
    }
}
