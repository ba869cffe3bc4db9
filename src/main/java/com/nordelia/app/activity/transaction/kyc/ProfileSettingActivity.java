/*
 * Shows the signed-in user's profile settings: phone number, user ID and registration day, the KYC
 * and PAN card status, and entry points for KYC updates, logout and account deletion. initView
 * binds the user data already held by UserManager and draws any KYC info cached on MyApplication.
 * initNetRequest asks KycVerificationPresent for fresh KYC info. respKycInfo stores that result on
 * MyApplication and updateKycView redraws from the shared copy, while respKycInfoFail falls back
 * to the not-completed panels. The KYC and PAN buttons open step activities with request code 17,
 * and onActivityResult refetches KYC info when one of them returns RESULT_OK.
 */
package com.nordelia.app.activity.transaction.kyc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.AccountDeleteContract;
import com.nordelia.app.activity.login.AccountDeletePresent;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityProfileSettingLayoutBinding;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.response.AccountDeleteResponseBean;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.Android15StatusBarUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.DeleteAccountSureDialog;
import com.nordelia.app.view.dialog.DialogLogout;

/**
 * Serves as both the click listener for every tappable view here and the KYC presenter's view
 * callback, so the presenter's results arrive through the resp* methods below.
 */
public class ProfileSettingActivity extends BaseNewActivity implements View.OnClickListener, KycVerificationContract.View {
    private ActivityProfileSettingLayoutBinding profileSettingLayoutBinding;
    /**
     * Holds the last successful KYC response, but the screen always reads its data back from
     * MyApplication, not from this field.
     */
    private KycInfoBean userKycInfoBean;
    //删除账户
    private DeleteAccountSureDialog deleteAccountSureDialog;
    /**
     * Built on the first confirmed deletion and reused for later ones, together with the dialog
     * that owns its callbacks.
     */
    private AccountDeletePresent accountDeletePresent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_setting_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout binding is created by the base class from getLayoutId and only cast here.
        profileSettingLayoutBinding = (ActivityProfileSettingLayoutBinding) baseBinding;
        // Without a binding, the title bar and user views are left unset, because every later step
        // dereferences it.
        if (profileSettingLayoutBinding == null) {
            return;
        }
        // Theme code 2 picks white status and navigation colors; any other code uses the title bar
        // background color for both.
        boolean isLightTheme = ThemeManager.getCurrentTheme() == 2;
        if (isLightTheme) {
            Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.white), getResources().getColor(R.color.white), isLightTheme);
        } else {
            Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.color_title_bar_bg), getResources().getColor(R.color.color_title_bar_bg), isLightTheme);
        }
        initTitleView();
        initUserView();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {
        requestKycInfo();
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    /**
     * Turns the shared title bar into a text-only header: the image title is hidden and the
     * profile setting string is shown, with a container background matching the theme.
     */
    private void initTitleView() {
        try {
            View view = profileSettingLayoutBinding.titleBar.containerLayout;
            if (view != null) {
                RelativeLayout layoutContainer = view.findViewById(R.id.layout_container);
                // Uses the same theme test as initView, so the header color stays in step with the
                // status bar.
                int colorId = ThemeManager.getCurrentTheme() == 2 ? R.color.white : R.color.color_2F3D54;
                layoutContainer.setBackgroundColor(getAppSource().getColor(colorId));

                TextView textView = view.findViewById(R.id.titleText);
                ImageView imgTitle = (ImageView) view.findViewById(R.id.img_title);
                textView.setText(getAppSource().getString(R.string.tv_profile_setting));
                imgTitle.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fills the static parts of the screen and wires all click targets. Any exception stops the
     * remaining wiring, because everything runs inside one try block.
     */
    @SuppressLint("SetTextI18n")
    private void initUserView() {
        try {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity != null) {
                profileSettingLayoutBinding.textView22.setText(userEntity.getMobile());
                String userId = userEntity.getUserId();
                long registTimestamp = userEntity.getRegistTimestamp();

                // The ID and registration row needs both a positive timestamp and a non-empty user
                // ID, otherwise the whole row is hidden.
                if (registTimestamp > 0 && !TextUtils.isEmpty(userId)) {
                    profileSettingLayoutBinding.linearLayout4.setVisibility(View.VISIBLE);
                    profileSettingLayoutBinding.textView21.setText(userId);
                    // The stored timestamp is in seconds and is scaled to milliseconds for
                    // formatting, e.g. 86400 becomes 86,400,000.
                    profileSettingLayoutBinding.textView20.setText(TimeUtil.formatDayMonthYearUs(registTimestamp * 1000L));
                } else {
                    profileSettingLayoutBinding.linearLayout4.setVisibility(View.GONE);
                }
            }

            // The version label is a fixed literal, not read from the installed package.
            profileSettingLayoutBinding.textView19.setText("v3.4.4.1");
            // Draws from the KYC data already cached on MyApplication, so a returning user sees
            // their status before the network reply lands.
            updateKycView();

            // All of these buttons route to onClick, which tells them apart by resource ID.
            profileSettingLayoutBinding.textView18.setOnClickListener(this);
            profileSettingLayoutBinding.textView4.setOnClickListener(this);
            profileSettingLayoutBinding.textView17.setOnClickListener(this);
            profileSettingLayoutBinding.textView7.setOnClickListener(this);
            profileSettingLayoutBinding.textView12.setOnClickListener(this);

            profileSettingLayoutBinding.titleBar.backLayout.setOnClickListener(this);
            initViewTouchEffect(profileSettingLayoutBinding.titleBar.backLayout);
            initViewTouchEffect(profileSettingLayoutBinding.textView17, profileSettingLayoutBinding.textView4);

            profileSettingLayoutBinding.textView10.setOnClickListener(this);

            //埋点
            BaseBuried.getInstance().uploadBuried("profile setting", "profile setting", BaseBuried.buiriedLoadComplete);
            initViewTouchEffect(profileSettingLayoutBinding.textView18, profileSettingLayoutBinding.textView7);
            initViewTouchEffect(profileSettingLayoutBinding.textView12, profileSettingLayoutBinding.textView10);
        } catch (Exception exception) {

        }
    }

    /**
     * Shows the loader, logs a request event, and starts a fetch. The presenter answers through
     * respKycInfo or respKycInfoFail, and closeLoading hides the loader.
     */
    private void requestKycInfo() {
        showLoading();
        BaseBuried.getInstance().uploadBuried("kyc_info", "profile setting", BaseBuried.buiriedRequest);
        // A new presenter is built on each call, so a refetch after returning from a KYC step gets
        // its own instance.
        KycVerificationPresent kycVerificationPresent = new KycVerificationPresent(this);
        kycVerificationPresent.reqUserKycInfo();
    }

    /**
     * 弹出退出登录弹窗
     */
    private void showLogoutDialog() {
        // Confirming logs the click, closes the dialog and ends this screen with result code 150
        // and an empty intent, leaving the actual logout to whichever activity started this one.
        DialogLogout dialogLogout = new DialogLogout(this);
        dialogLogout.onOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseBuried.getInstance().uploadBuried("logOut", "profile setting", BaseBuried.buiriedClick, "");
                dialogLogout.cancel();
                Intent detailResult = new Intent();
                setResult(150, detailResult);
                finish();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        dialogLogout.show();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by resource ID. An ID matching no branch only reaches the tracking call at
        // the end.
        int viewId = view.getId();
        if (viewId == R.id.cl_left_back) {
            finish();
        } else if (viewId == R.id.tv_log_out) {
            showLogoutDialog();
        } else if (viewId == R.id.tv_basic_kyc_update || viewId == R.id.tv_go_complete) {
            // The update and complete buttons open the same first KYC step with sourceFlag 1. Only
            // the logged event name differs between them.
            Intent kycFirstIntent = new Intent(this, KycStepFirstActivity.class);
            kycFirstIntent.putExtra("sourceFlag", 1);
            startActivityForResult(kycFirstIntent, 17);


            //埋点
            if (viewId == R.id.tv_basic_kyc_update) {
                BaseBuried.getInstance().uploadBuried("update", "profileSetting", BaseBuried.buiriedClick, "to_verification");
            } else {
                BaseBuried.getInstance().uploadBuried("complete", "profileSetting", BaseBuried.buiriedClick, "to_verification");
            }
        } else if (viewId == R.id.tv_pan_card_update || viewId == R.id.tv_pan_card_go_complete) {
            // The PAN buttons open the PAN step with sourceFlag 3 and reuse request code 17, so
            // onActivityResult refreshes KYC info for either flow.
            Intent kycPanIntent = new Intent(this, KycStepPanActivity.class);
            kycPanIntent.putExtra("sourceFlag", 3);
            startActivityForResult(kycPanIntent, 17);

            if (viewId == R.id.tv_pan_card_update) {
                BaseBuried.getInstance().uploadBuried("update", "profileSetting", BaseBuried.buiriedClick, "to_verification");
            } else {
                BaseBuried.getInstance().uploadBuried("complete", "profileSetting", BaseBuried.buiriedClick, "to_verification");
            }
        } else if (viewId == R.id.tv_send) {//申请下线
            // The dialog and its listener are created once; later taps only show the existing
            // dialog again.
            if (deleteAccountSureDialog == null) {
                deleteAccountSureDialog = new DeleteAccountSureDialog(ProfileSettingActivity.this);
                deleteAccountSureDialog.setOnDialogBtnClick(new DeleteAccountSureDialog.OnDialogBtnClick() {
                    @Override
                    public void onSureClick() {
                        // The dialog's loading state stays on until one of the three handled
                        // callbacks below cancels it.
                        deleteAccountSureDialog.showLoading();
                        // Only the failure, success and error callbacks of this anonymous view do
                        // anything; the rest are empty.
                        if (accountDeletePresent == null) {
                            accountDeletePresent = new AccountDeletePresent(new AccountDeleteContract.View() {
                                @Override
                                public void showLoading() {

                                }

                                @Override
                                public void closeLoading() {

                                }

                                @Override
                                public void cancelDeleteAccountFail(String errorMsg) {

                                }

                                @Override
                                public void cancelDeleteAccountRsp(AccountDeleteResponseBean model) {

                                }

                                @Override
                                public void tokenInvalid() {

                                }

                                @Override
                                public void deleteUserAccountFail(String errorMsg) {
                                    // The error is only shown while the dialog is still visible,
                                    // so a result arriving after dismissal is ignored.
                                    if (deleteAccountSureDialog != null && deleteAccountSureDialog.isShowing()) {
                                        deleteAccountSureDialog.cancelLoading();
                                        ToastUtils.getInstance().showErrorToastSimple(errorMsg);
                                    }
                                }

                                @Override
                                public void requestDeleteFail(String errorMsg) {

                                }

                                @Override
                                public void deleteUserAccountRsp() {
                                    // The pending-deletion flag is stored in preferences and in
                                    // UserManager before the dialog check, so it is saved even if
                                    // the dialog has already closed.
                                    SPUtils.putUserString("DeleteAccountRequest", "1");
                                    UserManager.getInstance().setSendDeleteAccountRequest("1");
                                    if (deleteAccountSureDialog != null && deleteAccountSureDialog.isShowing()) {
                                        deleteAccountSureDialog.cancelLoading();
                                        deleteAccountSureDialog.dismiss();

                                        // Opens the main screen on tab position 2, and only when
                                        // the dialog was still showing. This activity itself is
                                        // not finished here.
                                        Intent backtoHomeIntent = new Intent(ProfileSettingActivity.this, NewMainActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("tabPosition", 2);
                                        backtoHomeIntent.putExtras(bundle);
                                        startActivity(backtoHomeIntent);
                                    }
                                }

                                @Override
                                public void requestDeleteRsp(AccountDeleteResponseBean model) {

                                }

                                @Override
                                public void onErrorResponse() {
                                    // A transport-level failure shows a generic connection error
                                    // instead of a server message.
                                    if (deleteAccountSureDialog != null && deleteAccountSureDialog.isShowing()) {
                                        deleteAccountSureDialog.cancelLoading();
                                        ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_connect_error));
                                    }
                                }
                            });
                        }
                        // Each confirmation sends a new delete request through the same presenter.
                        accountDeletePresent.deleteUserAccount();
                    }
                });
            }
            deleteAccountSureDialog.showDialog();
        }
        // Every click is reported to the analytics helper, whichever branch ran.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public void closeLoading() {
        // Ends the loader started in requestKycInfo.
        closeLoader();
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void respError() {

    }

    @Override
    public void respKycInfo(Object object) {
        // Results that are not a KycInfoBean are ignored, which leaves the screen as it was.
        if (object instanceof KycInfoBean) {
            //请求数据正常
            userKycInfoBean = (KycInfoBean) object;
            // Storing the result app-wide lets updateKycView, and other screens that read
            // MyApplication, see the same data.
            MyApplication.getInstance().setKycInfo(userKycInfoBean);

            //更新页面UI
            updateKycView();
        }
    }

    @Override
    public void respKycInfoFail(Object object) {
        // Shows the same not-completed panels that updateKycView uses when basic KYC or PAN data
        // is empty, and hides the filled-in panels.
        profileSettingLayoutBinding.relativeLayout2.setVisibility(View.VISIBLE);
        profileSettingLayoutBinding.relativeLayout1.setVisibility(View.GONE);

        profileSettingLayoutBinding.relativeLayout6.setVisibility(View.VISIBLE);
        profileSettingLayoutBinding.relativeLayout5.setVisibility(View.GONE);
    }

    /**
     * Redraws the KYC and PAN sections from MyApplication's cached data. With no cache it returns
     * and leaves the views as they are.
     */
    @SuppressLint("SetTextI18n")
    private void updateKycView() {
        try {
            KycInfoBean saveKycInfoData = MyApplication.getInstance().getKycInfo();
            if (saveKycInfoData == null) {
                return;
            }
            // A null KYC or PAN sub-object throws inside the try, which skips all the view updates
            // below.
            String name = saveKycInfoData.getKycInfo().getName();
            String mobile = saveKycInfoData.getKycInfo().getMobile();
            String aadHeadNumber = saveKycInfoData.getKycInfo().getAadHeadNumber();

            String panCardName = saveKycInfoData.getKycPanInfo().getPanNum();

            // The filled-in basic section appears if any one of name, mobile or Aadhaar head
            // number is present. Each row inside it is shown only when its own value is non-empty.
            if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(aadHeadNumber)) {
                profileSettingLayoutBinding.relativeLayout2.setVisibility(View.GONE);
                profileSettingLayoutBinding.relativeLayout1.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(mobile)) {
                    profileSettingLayoutBinding.linearLayout2.setVisibility(View.VISIBLE);
                    profileSettingLayoutBinding.textView5.setText(String.format("%s %s", getAppRes().getString(R.string.tv_mobile_phone_head), mobile));
                } else {
                    profileSettingLayoutBinding.linearLayout2.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(name)) {
                    profileSettingLayoutBinding.linearLayout3.setVisibility(View.VISIBLE);
                    profileSettingLayoutBinding.textView2.setText(name);
                } else {
                    profileSettingLayoutBinding.linearLayout3.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(aadHeadNumber)) {
                    profileSettingLayoutBinding.linearLayout1.setVisibility(View.VISIBLE);
                    profileSettingLayoutBinding.textView1.setText(aadHeadNumber);
                } else {
                    profileSettingLayoutBinding.linearLayout1.setVisibility(View.GONE);
                }

                //下面判断是否完成全部Kyc
                if (!saveKycInfoData.levelOneIsEmpty()) {//已经完成Kyc
                    // levelOneIsEmpty decides completion: a complete record turns the button into
                    // a muted update button, and an incomplete one into a blue go-to-complete
                    // button.
                    profileSettingLayoutBinding.textView4.setText(getResources().getString(R.string.tv_update));
                    profileSettingLayoutBinding.textView4.setBackgroundResource(R.drawable.view_cancel_button_bg);
                    profileSettingLayoutBinding.textView4.setTextColor(ContextCompat.getColor(this, R.color.color_839BC1));

                    if (ThemeManager.getCurrentTheme() == 2) {
                        profileSettingLayoutBinding.textView3.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    } else {
                        profileSettingLayoutBinding.textView3.setTextColor(ContextCompat.getColor(this, R.color.white));
                    }
                    profileSettingLayoutBinding.textView3.setText(getResources().getString(R.string.tv_have_complete_kyc_status));
                } else { //未完成Kyc
                    if (ThemeManager.getCurrentTheme() == 2) {
                        profileSettingLayoutBinding.textView3.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    } else {
                        profileSettingLayoutBinding.textView3.setTextColor(ContextCompat.getColor(this, R.color.white));
                    }
                    profileSettingLayoutBinding.textView3.setText(getResources().getString(R.string.tv_not_complete_kyc));
                    profileSettingLayoutBinding.textView4.setText(getResources().getString(R.string.tv_go_to_complete));
                    profileSettingLayoutBinding.textView4.setBackgroundResource(R.drawable.button_click_blue);
                    profileSettingLayoutBinding.textView4.setTextColor(ContextCompat.getColor(this, R.color.white));

                }

            } else {
                profileSettingLayoutBinding.relativeLayout2.setVisibility(View.VISIBLE);
                profileSettingLayoutBinding.relativeLayout1.setVisibility(View.GONE);
            }

            // The PAN section is chosen only by whether a PAN number is present, separately from
            // the basic KYC state above.
            if (TextUtils.isEmpty(panCardName)) {
                profileSettingLayoutBinding.relativeLayout6.setVisibility(View.VISIBLE);
                profileSettingLayoutBinding.relativeLayout5.setVisibility(View.GONE);
            } else {
                profileSettingLayoutBinding.relativeLayout6.setVisibility(View.GONE);
                profileSettingLayoutBinding.relativeLayout5.setVisibility(View.VISIBLE);
                profileSettingLayoutBinding.textView13.setText(panCardName);
            }

        } catch (Exception exception) {
        }
    }

    @Override
    public void respUpdateKycError(String errMsg) {

    }

    @Override
    public void respUpdateKyc(Object object) {

    }

    @Override
    public void respPanSaveFailed(Object object) {

    }

    @Override
    public void respUpdateKycPanError(String errMsg) {

    }

    @Override
    public void respUpdateKycPan(Object object) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from a KYC or PAN step triggers a refetch; a cancelled step
        // leaves the shown data unchanged.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            //更新Kyc状态
            requestKycInfo();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
