/*
 * Shows the signed-in user's masked email and user id, plus whether two KYC steps (basic info and
 * PAN) are complete, and routes taps to the KYC, account and logout screens. initView takes the
 * base binding and colours the status bar, initViewData fills the account fields from UserManager,
 * and initNetRequest fetches KYC info through a presenter whose success callback stores it in
 * MyApplication. updateKycView always redraws from that application-wide cache, so the same redraw
 * serves fresh results, failed requests and EventBus updates. No session is cleared here:
 * confirming the logout dialog only returns result code 150 and closes the screen.
 */
package com.nordelia.app.activity.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.account.kyc.KycBasicInfoActivity;
import com.nordelia.app.activity.account.kyc.KycPanCardActivity;
import com.nordelia.app.activity.account.kyc.KycPanCardEditActivity;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.transaction.kyc.KycVerificationContract;
import com.nordelia.app.activity.transaction.kyc.KycVerificationPresent;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityUserInfoBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.DialogLogout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 我的/基础信息/个人信息详情
 */
public class UserInfoActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Page name attached to every tracking event sent from this screen.
     */
    private static final String TAG = "user_info";
    private ActivityUserInfoBinding binding;
    /**
     * Last KYC info received; the views themselves are drawn from the MyApplication cache, not
     * from this field.
     */
    private KycInfoBean userKycInfoBean;
    /**
     * Set in initViewData and copied when the user id is tapped; it stays null if no user entity
     * exists, and copying then does nothing.
     */
    private String userId;

    /**
     * Trims the text and copies it as plain text with an empty label, then shows a success toast;
     * null or empty input returns silently, and any exception is swallowed, so no toast appears on
     * failure.
     */
    private void copyToBoard(String copy) {
        if (TextUtils.isEmpty(copy)) {
            return;
        }
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("", copy.trim());
            ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                }
            };
            // The listener is attached only around setPrimaryClip, and the finally block detaches
            // it even if setting the clip throws.
            cm.addPrimaryClipChangedListener(clipListener);
            try {
                cm.setPrimaryClip(mClipData);
            } finally {
                cm.removePrimaryClipChangedListener(clipListener);
            }
            // The toast is shown only when the resource string is non-empty.
            String toastTitle = getAppSource().getString(R.string.tv_copy_success);
            if (!TextUtils.isEmpty(toastTitle)) {
                ToastUtils.showToastWithIcon(toastTitle, R.mipmap.icon_alert_success, -1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initNetRequest() {
        requestKycInfo();
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        // The load-start and load-complete events bracket the view setup.
        BaseBuried.getInstance().uploadBuried("user_info", TAG, BaseBuried.buiriedLoadStart);
        // Every later step dereferences binding, so this cast must run before initViewData and
        // initViewListener.
        binding = (ActivityUserInfoBinding) baseBinding;
        // Theme id 2 gets a white status bar; any other theme gets the dark colour.
        if (ThemeManager.getCurrentTheme() == 2) {
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        } else {
            initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }

        BaseBuried.getInstance().uploadBuried("user_info", TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {
        try {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            // With no user entity, the layout keeps its default text and userId stays null.
            if (userEntity == null) return;
            userId = userEntity.getUserId();
            binding.tvAccountNumber.setText(StringUtil.maskEmailLocalPart(userEntity.getEmail()));
            // The id is appended directly to the label string, with no separator added here.
            binding.tvUserId.setText(getAppSource().getString(R.string.txt_gu_user_id) + userId);

        } catch (Exception e) {
            // Any failure while filling the fields is reported to Crashlytics instead of crashing
            // the screen.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void initViewListener() {
        // Paired with unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        binding.titleBar.tvBack.setOnClickListener(this);
        binding.tvPersonalBasicAdd.setOnClickListener(this);
        binding.tvPersonalBasicComplete.setOnClickListener(this);
        binding.ivPersonalBasicArrow.setOnClickListener(this);
        binding.tvPersonalPanAdd.setOnClickListener(this);
        binding.tvPersonalPanComplete.setOnClickListener(this);
        binding.ivPersonalPanArrow.setOnClickListener(this);
        binding.tvLogOut.setOnClickListener(this);
        binding.tvUserId.setOnClickListener(this);
        binding.clAccount.setOnClickListener(this);
        binding.clSettlementCurrency.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.tvBack, binding.tvLogOut, binding.tvUserId);
        initViewTouchEffect(binding.tvPersonalBasicAdd, binding.tvPersonalBasicComplete);
        initViewTouchEffect(binding.tvPersonalPanAdd, binding.tvPersonalPanComplete);
        initViewTouchEffect(binding.ivPersonalBasicArrow, binding.ivPersonalPanArrow);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A rapid repeat tap on the same view is still reported to analytics, but it triggers no
        // action.
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        if (id == R.id.tv_back) {
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            finish();
        } else if (id == R.id.tv_log_out) {    //退出登录
            BaseBuried.getInstance().uploadBuried("log_out", TAG, BaseBuried.buiriedClick);
            showLogoutDialog();
        } else if (id == R.id.tv_user_id) {      //复制用户Id
            BaseBuried.getInstance().uploadBuried("copy", TAG, BaseBuried.buiriedClick);
            copyToBoard(userId);
        } else if (id == R.id.tv_personal_basic_add) {          //kyc 去认证
            BaseBuried.getInstance().uploadBuried("personal_basic_add", TAG, BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, KycBasicInfoActivity.class);
        } else if (id == R.id.tv_personal_basic_complete) {     //kyc 已认证
            BaseBuried.getInstance().uploadBuried("personal_basic_complete", TAG, BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, KycBasicInfoActivity.class);
        } else if (id == R.id.tv_personal_pan_add) {
            BaseBuried.getInstance().uploadBuried("personal_pan_add", TAG, BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, KycPanCardEditActivity.class);
        } else if (id == R.id.tv_personal_pan_complete) {
            BaseBuried.getInstance().uploadBuried("personal_pan_complete", TAG, BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, KycPanCardActivity.class);
        } else if (id == R.id.cl_account) {     //账户
            BaseBuried.getInstance().uploadBuried("account", TAG, BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, AccountActivity.class);
        } else if (id == R.id.iv_personal_basic_arrow) {
            BaseBuried.getInstance().uploadBuried("personal_basic_arrow", TAG, BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, KycBasicInfoActivity.class);
        } else if (id == R.id.iv_personal_pan_arrow) {
            BaseBuried.getInstance().uploadBuried("personal_pan_arrow", TAG, BaseBuried.buiriedClick);
            // updateKycView sets this visibility from the PAN number, so before KYC info arrives
            // the choice follows the layout default.
            if (binding.tvPersonalPanComplete.getVisibility() == View.VISIBLE) {
                ActivityUtil.startGuardedActivityClass(this, KycPanCardActivity.class);
            } else {
                ActivityUtil.startGuardedActivityClass(this, KycPanCardEditActivity.class);
            }
        }
        // Every click that passes the rapid-click guard is tracked here once, whether or not any
        // branch matched.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The loader is shown on the activity itself, because the presenter's showLoading callback
     * below is empty; the success, failure and error callbacks all close it.
     */
    private void requestKycInfo() {
        showLoading();
        BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedRequest);
        new KycVerificationPresent(new KycVerificationContract.View() {
            @Override
            public void closeLoading() {
                UserInfoActivity.this.closeLoading();
            }

            @Override
            public void respKycInfo(Object object) {
                // Inside the anonymous view this resolves to its own closeLoading, which forwards
                // to the activity.
                closeLoading();
                BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedResponse);
                // A success payload that is not a KycInfoBean closes the loader but leaves the
                // cache and the views untouched.
                if (object instanceof KycInfoBean) {
                    userKycInfoBean = (KycInfoBean) object;
                    // Storing the result in the application cache is what updateKycView reads,
                    // here and when KYC events arrive later.
                    MyApplication.getInstance().setKycInfo(userKycInfoBean);
                    updateKycView();
                }
            }

            @Override
            public void respKycInfoFail(Object object) {
                closeLoading();
                BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedResponse, "failed:" + object.toString());
                // A failed request still redraws from whatever was cached earlier, so previously
                // known state stays on screen.
                updateKycView();
            }

            @Override
            public void respError() {
                closeLoading();
                BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedResponse, "error");
                updateKycView();
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respPanSaveFailed(Object object) {

            }

            @Override
            public void respUpdateKyc(Object object) {

            }

            @Override
            public void respUpdateKycError(String object) {

            }

            @Override
            public void respUpdateKycPan(Object object) {

            }

            @Override
            public void respUpdateKycPanError(String object) {

            }
        }).reqUserKycInfo();
    }

    /**
     * Confirming cancels the dialog before finishing, so the dialog is not left attached to a
     * finishing activity.
     */
    private void showLogoutDialog() {
        DialogLogout dialog = new DialogLogout(this);
        dialog.onOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("logOut", TAG, BaseBuried.buiriedClick);
                dialog.cancel();
                Intent intent = new Intent();
                // The only effect of confirming logout here is result code 150 with an empty
                // intent, then closing the screen.
                setResult(150, intent);
                finish();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        dialog.show();
    }

    @Override
    public void tokenInvalid() {

    }

    /**
     * Basic info counts as complete only when both name and aadHeadNumber are non-empty; for
     * example, a name with an empty number still shows Add. PAN counts as complete exactly when
     * panNum is non-empty. If nothing is cached, both sections keep their current state. An
     * exception raised partway leaves the remaining views unchanged and is reported to
     * Crashlytics.
     */
    private void updateKycView() {
        try {
            // This local shadows the field and reads the application cache.
            KycInfoBean userKycInfoBean = MyApplication.getInstance().getKycInfo();
            if (userKycInfoBean == null) return;
            String name = userKycInfoBean.getKycInfo().getName();
            String aadHeadNumber = userKycInfoBean.getKycInfo().getAadHeadNumber();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(aadHeadNumber)) {
                binding.tvPersonalBasicAdd.setVisibility(View.VISIBLE);
                binding.tvPersonalBasicComplete.setVisibility(View.GONE);
            } else {
                binding.tvPersonalBasicAdd.setVisibility(View.GONE);
                binding.tvPersonalBasicComplete.setVisibility(View.VISIBLE);
            }
            String panNum = userKycInfoBean.getKycPanInfo().getPanNum();
            if (TextUtils.isEmpty(panNum)) {
                binding.tvPersonalPanAdd.setVisibility(View.VISIBLE);
                binding.tvPersonalPanComplete.setVisibility(View.GONE);
            } else {
                binding.tvPersonalPanAdd.setVisibility(View.GONE);
                binding.tvPersonalPanComplete.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Delivered on the main thread, so the views can be touched directly. Only event codes 3011
     * and 3014 cause a redraw; all other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean eventResultBean) {
        int eventCode = eventResultBean.getEventCode();
        if (3011 == eventCode || 3014 == eventCode) { //更新kyc
            userKycInfoBean = MyApplication.getInstance().getKycInfo();
            updateKycView();
        }
    }
}
