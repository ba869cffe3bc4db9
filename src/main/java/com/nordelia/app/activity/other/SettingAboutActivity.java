/*
 * Runs a settings screen with a language entry, a one-click trading switch stored under the
 * trade_lock preference, and a notification switch driven by GuruNotificationManager. initView and
 * initButtonViewState set the title and the one-click switch state, and show two rows only for
 * users whose country is Brazil. initViewListener wires the clicks and reflects the manager's
 * current notification status. Clicking the notification switch registers a callback with the
 * manager and asks it for the opposite state. Permission and activity results are forwarded to the
 * manager, and the callback is replaced with null in onDestroy.
 */
package com.nordelia.app.activity.other;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.RegionChangeLngActivity;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.ActivityUserSettingBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.view.dialog.DialogSetting;
import com.nordelia.app.view.dialog.IDialogCall;

import org.greenrobot.eventbus.EventBus;

public class SettingAboutActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Page name passed to the tracking calls on this screen.
     */
    private static final String T_TAG = "setting";
    private ActivityUserSettingBinding binding;


    /**
     * 获取页面布局view
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    /**
     * 获取页面需要的数据
     */
    @Override
    public void getIntentData() {

    }

    /**
     * 初始化页面VIEW,开始设置数据展示
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (ActivityUserSettingBinding) baseBinding;
        BaseBuried.getInstance().uploadBuried(T_TAG, T_TAG, BaseBuried.buiriedLoadStart);
        binding.titleBar.titleText.setText(getAppSource().getString(R.string.tv_settings));
        binding.titleBar.titleText.setVisibility(View.VISIBLE);

        binding.titleBar.rightImage.setVisibility(View.GONE);
        // 界面刷新状态
        initButtonViewState();
        BaseBuried.getInstance().uploadBuried(T_TAG, T_TAG, BaseBuried.buiriedLoadComplete);

    }

    private void initButtonViewState() {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        // Without a user entity, the switch and rows keep their layout defaults.
        if (userEntity == null) {
            return;
        }
        userEntity.getUserId();
        // The one-click switch mirrors the stored flag, which defaults to false when it has never
        // been saved.
        boolean isOneClickAuto = SPUtils.getUserBoolean("trade_lock", false);
        binding.ivFourth.setSelected(isOneClickAuto);

        // tvFirst and tvSecond appear only for Brazil. initViewListener also sets tvSecond from
        // the manager's version support, so whichever of the two runs later decides its
        // visibility.
        if (CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())){
            binding.tvSecond.setVisibility(View.VISIBLE);
            binding.tvFirst.setVisibility(View.VISIBLE);
        }else {
            binding.tvSecond.setVisibility(View.GONE);
            binding.tvFirst.setVisibility(View.GONE);
        }

    }

    /**
     * 设置网络请求回调
     */
    @Override
    public void initNetRequest() {

    }

    /**
     * 设置显示数据
     */
    @Override
    public void initViewData() {

    }

    /**
     * 页面数据和事件监听设置
     */
    @Override
    public void initViewListener() {
        binding.titleBar.backLayout.setOnClickListener(this);
        binding.tvFirst.setOnClickListener(this);
        binding.ivFourth.setOnClickListener(this);
        binding.ivSecond.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
        initViewTouchEffect(binding.tvFirst, binding.ivFourth, binding.ivSecond);
        // The notification row is shown, with its switch set to the current status, only when the
        // manager reports support; otherwise the row and tvSecond are hidden.
        if (GuruNotificationManager.getInstance().isIsSupportVersion()) {
            boolean currentSettingStatusOpen = GuruNotificationManager.getInstance().isCurrentSettingStatusOpen();
            if (currentSettingStatusOpen) {
                binding.ivSecond.setSelected(true);
            } else {
                binding.ivSecond.setSelected(false);
            }
            binding.tvSecond.setVisibility(View.VISIBLE);
            binding.layoutFirst.setVisibility(View.VISIBLE);
        } else {
            binding.layoutFirst.setVisibility(View.GONE);
            binding.tvSecond.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Each branch matches a view id; an id with no branch still falls through to the click
        // tracking.
        int i = v.getId();
        if (i == R.id.cl_left_back) {
            onHandleOnBackPressed();

        } else if (i == R.id.tv_language) {
            // A rapid repeat click is tracked but does nothing else; the one-click branch uses the
            // same guard.
            if (ButtonUtils.isRapidClickByType(R.id.tv_language)) {
                //需要触控埋点
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("change_lng", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, RegionChangeLngActivity.class);
        } else if (i == R.id.img_one_click_key) {
            if (ButtonUtils.isRapidClickByType(R.id.img_one_click_key)) {
                //需要触控埋点
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            showResultDialog(2);
            BaseBuried.getInstance().uploadBuried("one_click", T_TAG, BaseBuried.buiriedClick);
        } else if (i == R.id.img_notify_key) {
            // The notification switch only reacts on Android 13 and later; on older versions the
            // click is only tracked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The callback is set before the request so the manager can show and hide loading
                // and report the resulting state.
                GuruNotificationManager.getInstance().setUpdateSelectedCallBack(new GuruNotificationManager.UpdateSelectedCallBack() {
                    @Override
                    public void showRequestLoading() {
                        showLoading();
                    }

                    @Override
                    public void onUpdateSelectStatus(boolean result, boolean b) {
                        BaseBuried.getInstance().uploadBuried("notification", T_TAG, BaseBuried.buiriedResponse, "current_status" + b + ";success:" + result);
                        // The switch takes the second value, logged as the current status,
                        // whatever the first success value is.
                        binding.ivSecond.setSelected(b);
                    }

                    @Override
                    public void cancelRequestLoading() {
                        closeLoading();
                    }

                });

                // Asks for the opposite of the switch's current selection, so a selected switch
                // requests false; the switch itself changes only when the callback reports back.
                GuruNotificationManager.getInstance().userSettingSetting(this, !binding.ivSecond.isSelected());
                BaseBuried.getInstance().uploadBuried("notification", T_TAG, BaseBuried.buiriedClick, "pre" + !binding.ivSecond.isSelected());
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the callback registered by a notification click with null once this screen is
        // gone.
        GuruNotificationManager.getInstance().setUpdateSelectedCallBack(null);
    }

    @Override
    public void onHandleOnBackPressed() {
        BaseBuried.getInstance().uploadBuried("back", T_TAG, BaseBuried.buiriedClick);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that arrive while the screen is finishing or destroyed are not forwarded to the
        // manager.
        if (this.isDestroyed() || this.isFinishing()) {
            return;
        }
        GuruNotificationManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.isDestroyed() || this.isFinishing()) {
            return;
        }
        // Only the request code is forwarded; the result code and data are not used.
        GuruNotificationManager.getInstance().onActivityResult(requestCode);
    }

    @Override
    public void closeLoading() {
        // Forwards to the base loader close, which the notification callback's
        // cancelRequestLoading relies on.
        closeLoader();
    }

    @Override
    public void tokenInvalid() {
    }

    /**
     * This class only requests type 2, and any value other than 1 takes the one-click path.
     */
    private void showResultDialog(final int type) {

        if (type == 1) {
            BaseBuried.getInstance().uploadBuried("result_dialog", T_TAG, BaseBuried.buiriedLoadStart);
        } else {
            BaseBuried.getInstance().uploadBuried("one_click_dialog", T_TAG, BaseBuried.buiriedLoadStart);
        }
        // Type 1 needs a logged-in user entity. The result-dialog flag key includes the user id, while
        // trade_lock uses a fixed key.
        boolean isShow = type == 1 && SPUtils.getUserBoolean("result_dialog_lock" + UserManager.getInstance().getUserEntity().getUserId(), true);
        // Read before the dialog opens and captured by the confirm handler, so confirming writes
        // the inverse of the value seen at that moment.
        boolean isOneClickAuto = SPUtils.getUserBoolean("trade_lock", false);

        // For type 2 the && stops before the user lookup, so isShow is false. Example: trade_lock
        // false picks the open-text message, and confirming stores true, selects ivFourth and
        // posts an event carrying true.
        final String content = type == 1 ? getAppSource().getString(isShow ? R.string.tv_result_close_alert : R.string.tv_result_open_alert) : getAppSource().getString(isOneClickAuto ? R.string.tv_one_click_auto_close : R.string.tv_one_click_auto_open);
        DialogSetting settingDialog = new DialogSetting(this, new IDialogCall() {
            @Override
            public void cancelClick() {
            }

            @Override
            public void sureClick(Object data) {

                // Confirming type 1 only logs; only the one-click path changes state.
                if (type == 1) {
                    BaseBuried.getInstance().uploadBuried("apply", "result_dialog", BaseBuried.buiriedClick, "is show:" + !isShow);
                } else {
                    BaseBuried.getInstance().uploadBuried("apply", "one_click_dialog", BaseBuried.buiriedClick, "is show:" + !isOneClickAuto);
                    SPUtils.putUserBoolean("trade_lock", !isOneClickAuto);
                    binding.ivFourth.setSelected(!isOneClickAuto);
                    // 一键交易
                    EventResultBean<Boolean> resultBean = new EventResultBean<>(!isOneClickAuto, 1006);
                    // Subscribers on the default EventBus receive the new one-click flag, tagged
                    // 1006.
                    EventBus.getDefault().post(resultBean);
                }

            }
        });
        settingDialog.setContent(content);
        settingDialog.show();
        if (type == 1) {
            BaseBuried.getInstance().uploadBuried("result_dialog", T_TAG, BaseBuried.buiriedLoadComplete);
        } else {
            BaseBuried.getInstance().uploadBuried("one_click_dialog", T_TAG, BaseBuried.buiriedLoadComplete);

        }
    }
}
