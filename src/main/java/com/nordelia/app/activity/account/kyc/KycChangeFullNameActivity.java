/*
 * Lets the user edit the name held in the cached KYC info and save it through
 * KycVerificationPresent. initViewListener fills the field from the cached KycInfoBean and wires
 * the focus, text and save listeners. A save tap runs checkFullName, which shows an inline error
 * or calls saveFullName. The request carries the new name plus the cached number, and an anonymous
 * contract view handles loading and results. On success it updates the cached bean, posts an
 * EventBus event and finishes. userKycInfoBean is set by showFullName and read and updated by the
 * save path.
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
import com.nordelia.app.databinding.ActivityKycChangeFullNameBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.KycInfoChildBean;
import com.nordelia.app.entity.request.RequestKYC;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.CustomLoadingBtnView;

import org.greenrobot.eventbus.EventBus;

public class KycChangeFullNameActivity extends BaseNewActivity implements View.OnClickListener {
    private static final String TAG = "change_full_name";
    private ActivityKycChangeFullNameBinding binding;
    private KycInfoBean userKycInfoBean;
    /**
     * Length bound used both for the field setup and as the limit passed to
     * StringUtil.isShortAlpha.
     */
    private int fullNameMax = 50;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_change_full_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        binding = (ActivityKycChangeFullNameBinding) baseBinding;
        // Theme value 2 gets a white status bar; any other theme value gets color_031027.
        if (ThemeManager.getCurrentTheme() == 2) {
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        } else {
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
                // Focus is cleared before validating; the focus listener reacts only to gaining
                // focus, so any error shown by checkFullName stays visible.
                binding.editFullName.clearFocus();
                checkFullName();
            }
        });

        //full name
        String adhNumberHint = getAppSource().getString(R.string.tv_set_full_name);
        binding.editFullName.setDefaultValue(adhNumberHint,
                InputType.TYPE_CLASS_TEXT, fullNameMax);
        // Color mode 0 is used while the field is idle; the focus listener switches it to 1.
        binding.editFullName.changeEditTextColor(0);
        // Must run before any save, because it also loads userKycInfoBean for the number sent with
        // the name. The listeners are added afterwards, so filling in the stored name triggers no
        // input log or checkBtnStatus call.
        showFullName();

        binding.editFullName.addEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean hasFocus) {
                // Gaining focus hides the previous error; losing focus leaves the view as it is.
                if (hasFocus) {
                    showFullNameView(true);
                    binding.editFullName.changeEditTextColor(1);
                }
            }
        });
        binding.editFullName.addSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the trimmed length is logged, not the name itself.
                String str = s.toString().trim();
                BaseBuried.getInstance().uploadBuried("fullName_input", TAG, BaseBuried.buiriedClick, "full name length:" + str.length());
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
        // A press that starts inside the save button is turned into a click on ACTION_DOWN and
        // consumed by returning true. Every other event goes to the base handler. binding is
        // checked because touches can arrive before initView sets it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (binding != null && isTouchInView(binding.tvSave, event)) {
                binding.tvSave.sureClick();
                return true;
            }
        }
        return super.coverDispatchTouchEvent(event);
    }

    /**
     * Save is clickable only while the field has text. checkFullName repeats the empty check,
     * since coverDispatchTouchEvent calls sureClick directly.
     */
    private void checkBtnStatus() {
        String fullName = getFullName();
        binding.tvSave.setClickable(!TextUtils.isEmpty(fullName));
    }

    /**
     * Validation stops at the first failure. Empty text shows tv_full_name_empty. Text that
     * StringUtil.isShortAlpha rejects with the 50 limit shows tv_full_name_error. Only a name that
     * passes both hides the error and is saved.
     */
    private void checkFullName() {
        String fullName = getFullName();
        if (TextUtils.isEmpty(fullName)) {
            showFullNameView(false);
            binding.tvFullNameError.setText(getResources().getString(R.string.tv_full_name_empty));
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick,
                    "fullName is empty:" + fullName);
            return;
        }

        if (!StringUtil.isShortAlpha(fullName, fullNameMax)) {
            showFullNameView(false);
            binding.tvFullNameError.setText(getResources().getString(R.string.tv_full_name_error));
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick,
                    "fullName is not valid, length:" + fullName.length());
            return;
        }
        showFullNameView(true);
        saveFullName(fullName);
    }


    private String getFullName() {
        return binding.editFullName.getEditTextStr();
    }

    private void saveFullName(String fullName) {
        // Empty or null input returns before any loader or request.
        if (TextUtils.isEmpty(fullName)) {
            return;
        }
        // The loader stays up from here until a callback closes it.
        showLoading();
        RequestKYC requestKYC = new RequestKYC(NetworkAPIConstant.getSocializeApi().kycApiParam,
                NetworkAPIConstant.getSocializeApi().kycApiParam);
        requestKYC.setName(fullName);
        String defaultAdh = "";
        // The request also carries the number from the cached info. A null or empty number, or no
        // cached info, is sent as "".
        if (userKycInfoBean != null && userKycInfoBean.getKycInfo() != null) {
            defaultAdh = userKycInfoBean.getKycInfo().getAadHeadNumber();
        }
        if (!TextUtils.isEmpty(defaultAdh)) {
            requestKYC.setAadHeadNumber(defaultAdh);
        } else {
            requestKYC.setAadHeadNumber("");
        }

        String actionTag = "update_kyc_full_name";
        // The log holds only the name's length.
        BaseBuried.getInstance().uploadBuried(actionTag, TAG, BaseBuried.buiriedRequest, "fullName length:" + fullName.length());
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
                // Responses that arrive after the activity is finishing or destroyed are dropped.
                // Without this check, the loader views, toast, cache update and finish would run
                // on a closed screen. The same guard opens respUpdateKyc and respUpdateKycError.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                closeLoading();
                String errorString = getResources().getString(R.string.tv_net_error);
                ToastUtils.getInstance().showErrorToastSimple(errorString);
                BaseBuried.getInstance().uploadBuried(actionTag, TAG, BaseBuried.buiriedResponse, "failed:" + errorString);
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
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                closeLoading();
                BaseBuried.getInstance().uploadBuried(actionTag, TAG, BaseBuried.buiriedResponse);
                // The cached bean gets the new name and is stored back in MyApplication, so later
                // getKycInfo calls see it. With no cached info, only the event is posted before
                // finishing.
                if (userKycInfoBean != null && userKycInfoBean.getKycInfo() != null) {
                    userKycInfoBean.getKycInfo().setName(fullName);
                    MyApplication.getInstance().setKycInfo(userKycInfoBean);
                }
                // Posts code 3011 with an empty payload to EventBus subscribers.
                EventBus.getDefault().post(new EventResultBean<>("", 3011));
                finish();
            }

            @Override
            public void respUpdateKycError(String bean) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                closeLoading();
                // The presenter's error string is shown as the toast, and the screen stays open
                // for another try.
                ToastUtils.getInstance().showErrorToastSimple(bean);
                BaseBuried.getInstance().uploadBuried(actionTag, TAG, BaseBuried.buiriedResponse, "error:" + bean);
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

    private void showFullName() {
        // Stays null when nothing is cached; then the field is left empty and a save sends an
        // empty number.
        userKycInfoBean = MyApplication.getInstance().getKycInfo();
        if (userKycInfoBean == null) {
            return;
        }
        KycInfoChildBean infoBean = userKycInfoBean.getKycInfo();
        if (infoBean == null) {
            return;
        }
        String fullName = infoBean.getName();
        binding.editFullName.setEditText(fullName);
    }

    private void showFullNameView(boolean isShowNormal) {
        // true hides tvFullNameError and restores the normal field style. false shows the error
        // style and tvFullNameError, whose text the caller sets.
        if (isShowNormal) {
            binding.editFullName.showNormalView();
            binding.tvFullNameError.setVisibility(View.GONE);
        } else {
            binding.editFullName.showErrorView();
            binding.tvFullNameError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are still tracked but skip the back and container handling.
        if (ButtonUtils.isRapidClickByType(v.getId())) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        if (v.getId() == R.id.tv_back) {
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            finish();
        } else if (v.getId() == R.id.layout_container) {
            // layoutContainer, shown by showLoader, only logs its taps.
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
        // Loading affects two views, the save button spinner and layoutContainer; closeLoader
        // reverses both.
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
