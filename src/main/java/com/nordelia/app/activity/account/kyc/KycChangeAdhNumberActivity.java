/*
 * Lets the user edit the number held in the cached KYC info and save it through
 * KycVerificationPresent. initViewListener loads the cached KycInfoBean into the field and wires
 * the focus, text and save listeners. A save tap runs checkAdhNumber, which either shows an inline
 * error or calls saveAdhNumber. The request carries the new number together with the cached name,
 * and an anonymous contract view drives the loading state; on success it writes the number back
 * into the cached bean, posts an EventBus event and closes the screen. userKycInfoBean is shared
 * state: showData fills it and the save path reads and updates it.
 */
package com.nordelia.app.activity.account.kyc;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.transaction.kyc.KycVerificationContract;
import com.nordelia.app.activity.transaction.kyc.KycVerificationPresent;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityKycChangeAdhNumberBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.KycInfoChildBean;
import com.nordelia.app.entity.request.RequestKYC;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.CustomLoadingBtnView;

import org.greenrobot.eventbus.EventBus;

public class KycChangeAdhNumberActivity extends BaseNewActivity implements View.OnClickListener {
    private static final String TAG = "change_adh_number";
    private ActivityKycChangeAdhNumberBinding binding;
    private KycInfoBean userKycInfoBean;
    /**
     * Required digit count: checkAdhNumber rejects anything shorter, and the same value is passed
     * to the field setup as its third argument.
     */
    private int adhNumberMax = 12;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_change_adh_number;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        binding = (ActivityKycChangeAdhNumberBinding) baseBinding;
        // Theme value 2 gets a white status bar; any other theme value gets color_031027.
        if (ThemeManager.getCurrentTheme() == 2) {
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        }else {
            initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        //top back button
        binding.layoutTopTitle.tvBack.setOnClickListener(this);
        binding.layoutContainer.setOnClickListener(this);
        initViewTouchEffect(binding.layoutTopTitle.tvBack);
        binding.tvSave.changeButtonText(getAppSource().getString(R.string.txt_gu_save));
        binding.tvSave.addClickListener(new CustomLoadingBtnView.IClickListener() {
            @Override
            public void click(View view) {
                BaseBuried.getInstance().uploadBuried("save", TAG, BaseBuried.buiriedClick);
                // Focus is cleared before validating; the focus listener acts only on gaining
                // focus, so this does not undo an error view that checkAdhNumber may show.
                binding.editAdhNumber.clearFocus();
                checkAdhNumber();
            }
        });

        //aadhaar number
        String adhNumberHint = getAppSource().getString(R.string.tv_set_your_aadhaar);
        binding.editAdhNumber.setDefaultValue(adhNumberHint,
                InputType.TYPE_CLASS_NUMBER, adhNumberMax);
        // Color mode 0 is used while the field is idle and switched to 1 once it gains focus.
        binding.editAdhNumber.changeEditTextColor(0);
        // showData also fills userKycInfoBean, which saveAdhNumber later reads for the name. The
        // text listener is registered below, so filling in the stored number here does not log an
        // input event or call checkBtnStatus.
        showData();

        binding.editAdhNumber.addEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean hasFocus) {
                // Gaining focus clears any error left from the last save attempt; losing focus
                // changes nothing.
                if (hasFocus) {
                    showAdhNumberView(true);
                    binding.editAdhNumber.changeEditTextColor(1);
                }
            }
        });
        binding.editAdhNumber.addSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the trimmed length is logged, never the typed digits.
                String str = s.toString().trim();
                BaseBuried.getInstance().uploadBuried("adh_number_input", TAG, BaseBuried.buiriedClick, "adh number length:"+str.length());
                checkBtnStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean coverDispatchTouchEvent(MotionEvent event) {
        // A press that starts inside the save button fires its click right on ACTION_DOWN and
        // returns true, so the base handler never sees it. Other actions and presses elsewhere go
        // to the base handler. The null check covers touches that arrive before initView assigns
        // binding.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (binding != null && isTouchInView(binding.tvSave, event)) {
                binding.tvSave.sureClick();
                return true;
            }
        }
        return super.coverDispatchTouchEvent(event);
    }

    /**
     * Save is clickable only while the field is non-empty. checkAdhNumber still repeats the empty
     * check, because coverDispatchTouchEvent calls sureClick directly.
     */
    private void checkBtnStatus() {
        String adhNumber = getEditTextString();
        binding.tvSave.setClickable(!TextUtils.isEmpty(adhNumber));
    }

    /**
     * Checks run in order and stop at the first failure: empty, shorter than adhNumberMax, then a
     * leading 0 or 1. Each failure shows the error view with its own message and logs the reason.
     * For example, "23456" fails on length 5 < 12, "123456789012" fails on its leading 1, and
     * "234567890123" passes, hides the error and is saved.
     */
    private void checkAdhNumber() {
        String adhNumber = getEditTextString();
        if (TextUtils.isEmpty(adhNumber)) {
            showAdhNumberView(false);
            binding.tvError.setText(getResources().getString(R.string.tv_aadhaar_number_empty));
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick,
            "aadhaarNumber is empty:"+adhNumber);
            return;
        }

        if (adhNumber.length() < adhNumberMax) {
            showAdhNumberView(false);
            binding.tvError.setText(getResources().getString(R.string.tv_aadhaar_number_error));
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick,
                    "aadhaarNumber length <12:"+adhNumber.length());
            return;
        }

        if (adhNumber.startsWith("0") || adhNumber.startsWith("1")) {
            showAdhNumberView(false);
            binding.tvError.setText(getResources().getString(R.string.tv_aadhaar_number_error));
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick,
                    "aadhaarNumber is not valid, length:"+adhNumber.length());
            return;
        }

        showAdhNumberView(true);
        saveAdhNumber(adhNumber);
    }

    private String getEditTextString() {
        return binding.editAdhNumber.getEditTextStr();
    }

    private void saveAdhNumber(String adhNumber) {
        // Empty or null input makes this a no-op, so no loader is shown and no request is sent.
        if (TextUtils.isEmpty(adhNumber)) {
            return;
        }
        // The loader comes up before the presenter is built, so the save button spinner and
        // layoutContainer stay shown for the whole request.
        showLoading();
        RequestKYC requestKYC = new RequestKYC(NetworkAPIConstant.getSocializeApi().kycApiParam,
                NetworkAPIConstant.getSocializeApi().kycApiParam);
        requestKYC.setAadHeadNumber(adhNumber);
        String defaultName = "";
        // The request also carries the name, copied from the cached info. A null or empty name, or
        // no cached info at all, is sent as "".
        if (userKycInfoBean != null && userKycInfoBean.getKycInfo() != null) {
            defaultName = userKycInfoBean.getKycInfo().getName();
        }
        if (!TextUtils.isEmpty(defaultName)) {
            requestKYC.setName(defaultName);
        }else {
            requestKYC.setName("");
        }
        String actionTag = "update_kyc_adh_number";
        // Only the number's length goes into the log.
        BaseBuried.getInstance().uploadBuried(actionTag, TAG, BaseBuried.buiriedRequest, "adhNumber length:"+adhNumber.length());
        // The anonymous view maps presenter callbacks onto this screen. Only the loading, error
        // and update-KYC callbacks do any work; the rest are empty.
        KycVerificationPresent kycVerificationPresent = new KycVerificationPresent(new KycVerificationContract.View() {
            @Override
            public void showLoading() {
                showLoader();
            }

            @Override
            public void closeLoading() {
                closeLoader();
            }

            @Override
            public void respError() {
                // A network failure hides the loader, shows the tv_net_error toast and leaves the
                // screen open so the user can retry.
                closeLoading();
                String errorString = getResources().getString(R.string.tv_net_error);
                ToastUtils.getInstance().showErrorToastSimple(errorString);
                BaseBuried.getInstance().uploadBuried(actionTag, TAG, BaseBuried.buiriedResponse, "failed:"+errorString);
            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respKycInfo(Object bean) {
            }

            @Override
            public void respKycInfoFail(Object bean) {

            }

            @Override
            public void respUpdateKyc(Object bean) {
                // On success the cached bean is updated in place and stored back in MyApplication,
                // so later getKycInfo calls return the new number. If no cached info was loaded,
                // only the event is posted. The screen then finishes.
                closeLoading();
                BaseBuried.getInstance().uploadBuried(actionTag, TAG, BaseBuried.buiriedResponse);
                if (userKycInfoBean != null && userKycInfoBean.getKycInfo() != null) {
                    userKycInfoBean.getKycInfo().setAadHeadNumber(adhNumber);
                    MyApplication.getInstance().setKycInfo(userKycInfoBean);
                }
                // Event with an empty payload and code 3011, delivered to EventBus subscribers.
                EventBus.getDefault().post(new EventResultBean<>("", 3011));
                finish();
            }

            @Override
            public void respUpdateKycError(String bean) {
                // The message string from the presenter is shown as the toast as is, and the
                // screen stays open.
                closeLoading();
                ToastUtils.getInstance().showErrorToastSimple(bean);
                BaseBuried.getInstance().uploadBuried(actionTag, TAG, BaseBuried.buiriedResponse, "error:"+bean);
            }

            @Override
            public void respPanSaveFailed(Object bean) {

            }

            @Override
            public void respUpdateKycPan(Object bean) {

            }

            @Override
            public void respUpdateKycPanError(String bean) {

            }
        });
        kycVerificationPresent.reqUpdateKyc(requestKYC);
    }

    private void showAdhNumberView(boolean isShowNormal) {
        // true hides tvError and restores the normal field style. false shows both the error style
        // and tvError, whose text the caller sets.
        if (isShowNormal) {
            binding.editAdhNumber.showNormalView();
            binding.tvError.setVisibility(View.GONE);
        } else {
            binding.editAdhNumber.showErrorView();
            binding.tvError.setVisibility(View.VISIBLE);
        }
    }

    private void showData() {
        // Stays null when no KYC info is cached; then the field is not filled and a save sends an
        // empty name.
        userKycInfoBean = MyApplication.getInstance().getKycInfo();
        if (userKycInfoBean == null) {
            return;
        }
        KycInfoChildBean infoBean = userKycInfoBean.getKycInfo();
        if (infoBean == null) {
            return;
        }
        String adhNumber = infoBean.getAadHeadNumber();
        binding.editAdhNumber.setEditText(adhNumber);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are still reported to ThinkingDataAutoTrackHelper but skip the
        // handling below.
        if (ButtonUtils.isRapidClickByType(v.getId())) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        if (v.getId() == R.id.tv_back) {
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            finish();
        } else if (v.getId() == R.id.layout_container) {
            // Taps on layoutContainer, which showLoader makes visible, are only logged.
            BaseBuried.getInstance().uploadBuried("layout_container", TAG, BaseBuried.buiriedClick);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void showLoading() {
        showLoader();
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void showLoader() {
        // The loading state lives in two views, the save button spinner and layoutContainer;
        // closeLoader undoes both.
        binding.tvSave.showLoadingView();
        binding.layoutContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeLoader() {
        binding.tvSave.hideLoadingView();
        binding.layoutContainer.setVisibility(View.GONE);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }
}
