/*
 * Shows a cancelable dialog that asks the user to turn on notifications, filling its texts from an
 * AlertModel and offering an open button whose selected state mirrors the current permission
 * result. A tap on that button asks the registered callback for the opposite of the shown state,
 * and the caller reports the outcome back through updateSelectBtnSucess, which also restyles the
 * button background for the current theme. A Lottie loading overlay is shown and hidden by the
 * caller around that request. Dismissing notifies the callback once, then drops it and stops the
 * loading overlay.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.model.AlertModel;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogNotificationPush extends DialogNormalBase implements View.OnClickListener {

    private RelativeLayout relative_loading;
    private LottieAnimationView view_lottie_loading;
    private ImageView iv_delete;
    private TextView tv_title, tv_warn_des, tv_content, tv_turn_on_des, tv_open_bottom_des;
    private ImageView iv_open_btn;
    /**
     * Cleared in dismiss after its single dialogIsDismiss call, so a caller must set it again
     * before reusing the same dialog.
     */
    private OnNotificationCallBack onNotificationCallBack;
    private View view_open_bg;

    public DialogNotificationPush(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    /**
     * Relies on views found in initView, so call it only after that has run; the animation is
     * cancelled only if it is playing.
     */
    public void cancelLoading(){
        relative_loading.setVisibility(View.GONE);
        if(view_lottie_loading.isAnimating()){
            //如果动画是播放状态 就停止播放
            view_lottie_loading.cancelAnimation();
        }
    }

    @Override
    public void dismiss() {
        // The callback is nulled right after it is told, so a second dismiss reports nothing; the
        // loading overlay is hidden on every dismiss so it cannot stay visible behind the closed
        // dialog.
        super.dismiss();
        if(onNotificationCallBack != null){
            onNotificationCallBack.dialogIsDismiss();
            onNotificationCallBack = null;
        }
        //dismiss时调整加载状态
        cancelLoading();
    }

    @Override
    protected void initView() {

        iv_delete = findViewById(R.id.iv_delete);
        tv_title = findViewById(R.id.tv_title);
        tv_warn_des = findViewById(R.id.tv_warn_des);
        tv_content = findViewById(R.id.tv_content);
        tv_turn_on_des = findViewById(R.id.tv_turn_on_des);
        tv_open_bottom_des = findViewById(R.id.tv_open_bottom_des);
        iv_open_btn = findViewById(R.id.iv_open_btn);
        relative_loading = findViewById(R.id.relative_loading);
        view_lottie_loading = findViewById(R.id.view_lottie_loading);
        view_open_bg = findViewById(R.id.view_open_bg);

        // A tap on the root area closes the dialog the same way the delete icon does.
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        iv_delete.setOnClickListener(this);
        iv_open_btn.setOnClickListener(this);

        ViewTouchUtils.getInstance().attachTouchEffects(iv_delete, iv_open_btn);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete) {
            cancel();
        } else if (id == R.id.iv_open_btn) {
            // The request is the inverse of what is shown: a selected button asks for false (turn
            // off), an unselected one asks for true.
            boolean selected = iv_open_btn.isSelected();
            if(onNotificationCallBack != null){
                onNotificationCallBack.requestNotificationPermission(!selected);
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    public void setOnNotificationCallBack(OnNotificationCallBack onNotificationCallBack){
        this.onNotificationCallBack = onNotificationCallBack;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_notification_push_layout;
    }

    public void showLoading(){
        //show loading with Dynamic load animation
        relative_loading.setVisibility(View.VISIBLE);
        // Checking first keeps repeated calls from restarting an animation that is already
        // playing.
        if(!view_lottie_loading.isAnimating()){
            view_lottie_loading.playAnimation();
        }
    }

    public void updateNotificationBean(AlertModel data) {
        // A null model leaves the previous texts in place.
        if(data != null){
            tv_title.setText(data.getTitle());
            tv_warn_des.setText(data.getSubtitle());
            tv_content.setText(data.getContent());
            tv_turn_on_des.setText(data.getButtonText());
        }
    }

    //update select btn status
    public void updateSelectBtnSucess(boolean state){
        iv_open_btn.setSelected(state);
        if(state){
            tv_open_bottom_des.setVisibility(View.VISIBLE);
            //update bg
            int currentTheme = ThemeManager.getCurrentTheme();
            int backGroundColor = (currentTheme == 2) ? R.color.color_EAEDF3 : R.color.color_223659;
            view_open_bg.setBackgroundColor(MyApplication.getInstance().getResources().getColor(backGroundColor));

        }else{
            tv_open_bottom_des.setVisibility(View.GONE);
            //update bg
            int currentTheme = ThemeManager.getCurrentTheme();
            int resourceId = (currentTheme == 2) ? R.drawable.view_bottom_core_223659_light : R.drawable.view_bottom_core_223659;
            view_open_bg.setBackgroundResource(resourceId);

        }
    }

    public interface OnNotificationCallBack{
        void requestNotificationPermission(boolean state);//if start notifycation permission
        void dialogIsDismiss();//dialog dismiss

    }
}
