/*
 * First step of password recovery. The user types an email, and after the input view accepts it,
 * the presenter requests a code for it. On success the screen starts CheckEmailCodeActivity with
 * that email and the current API base URL. Failures show an error toast, with a fallback message
 * when none is given. While alive, the activity is subscribed to EventBus and finishes when an
 * event with code 1002 arrives. A link opens a web page for changing the email, styled by the
 * current theme value.
 */
package com.nordelia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.InputEmailContract;
import com.nordelia.app.activity.login.InputEmailPresenter;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.databinding.ActivityInputEmailBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.OtpResponseModel;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送验证码，忘记密码第一步
 */
public class InputEmailActivity extends BaseNewActivity implements View.OnClickListener, InputEmailContract.View {
    private InputEmailPresenter inputEmailPresenter;
    private ActivityInputEmailBinding activityInputEmailBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_email;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {
        //打点
        BaseBuried.getInstance().uploadBuried("recovery_password_email","recovery_password", BaseBuried.buiriedLoadStart);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getStringExtra can still return null here; the TextUtils.isEmpty check below treats null
        // and "" alike.
        String emailPrefix = "";
        Intent intent = getIntent();
        if (intent != null) {
            emailPrefix = intent.getStringExtra("emailValue");
        }
        activityInputEmailBinding = (ActivityInputEmailBinding) baseBinding;
        inputEmailPresenter = new InputEmailPresenter(this);
        activityInputEmailBinding.titleBar.leftImageView.setVisibility(View.GONE);
        activityInputEmailBinding.titleBar.titleText.setText(getAppSource().getString(R.string.tv_password_recovery));
        activityInputEmailBinding.titleBar.titleText.setVisibility(View.VISIBLE);
        activityInputEmailBinding.tvSend.setOnClickListener(this);
        activityInputEmailBinding.relativeContain.setOnClickListener(this);
        activityInputEmailBinding.tvChangeEmail.setOnClickListener(this);
        // When the logged-in user's country equals BRAZIL, linearBottom becomes INVISIBLE, which
        // keeps its space in the layout. With no user entity it stays visible.
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            String countryValue = userEntity.getCountry();
            if (CountryConstants.BRAZIL.getCountry().equals(countryValue)) {
                activityInputEmailBinding.linearBottom.setVisibility(View.INVISIBLE);
            }
        }

        if (!TextUtils.isEmpty(emailPrefix)) {
            activityInputEmailBinding.emailInputView.setEmailText(emailPrefix);
        }
        activityInputEmailBinding.emailInputView.setHintText(getResources().getString(R.string.tv_email_hint));
        // Hooks the email input to recycleEmail, which it uses for its list.
        activityInputEmailBinding.emailInputView.setRecyclerView(activityInputEmailBinding.recycleEmail);
        activityInputEmailBinding.emailInputView.setNormalStyle();
        // Registered here and unregistered in onDestroy; updateView only receives events between
        // those two calls.
        EventBus.getDefault().register(this);

        initViewTouchEffect(activityInputEmailBinding.tvSend,
                activityInputEmailBinding.relativeContain, activityInputEmailBinding.tvChangeEmail);
        activityInputEmailBinding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(activityInputEmailBinding.titleBar.backLayout);
    }

    @Override
    public void initViewListener() {
        initViewTouchEffect(activityInputEmailBinding.tvChangeEmail, activityInputEmailBinding.tvSend);
        initViewTouchLinkEffect(activityInputEmailBinding.titleBar.leftText, activityInputEmailBinding.titleBar.leftImage);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public boolean isShowLoadShadow() {
        return true;
    }

    @Override
    public int getLoaderMarginTop() {
        return activityInputEmailBinding.titleBar.containerLayout.getHeight();
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void onResponseError(String errorMsg) {
        closeLoading();
        // The given message is ignored and a generic internet-error toast is shown.
        ToastUtils.showErrorToast(getResources().getString(R.string.tv_internet_error), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only ones for this screen, before
        // unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish() runs there. Codes other than 1002 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean eventResultBean) {
        if (eventResultBean.getEventCode() == 1002) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Utils.hideKeyboard(activityInputEmailBinding.relativeContain);
        if (id == R.id.tv_send) {
            if (ButtonUtils.isRapidClickByType(R.id.tv_send)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }

            // If the email is not accepted, no request is sent and no tracking event is uploaded.
            if (activityInputEmailBinding.emailInputView.isEmailRight()) {
                activityInputEmailBinding.emailInputView.clearErrorView();
                showLoader();
                String emailStr = activityInputEmailBinding.emailInputView.getEditTextStr();
                // An empty host string is passed here, while CheckEmailCodeActivity passes the
                // hostUrl it received.
                inputEmailPresenter.reqEmailCode("", emailStr);
                //打点
                BaseBuried.getInstance().uploadBuried("send_otp","recovery_password", BaseBuried.buiriedClick,"email:"+emailStr);
            }
        } else if (id == R.id.cl_left_back) {
            finish();
        } else if (id == R.id.tv_change_email) {
            Intent intent = new Intent(this, WebViewCommonActivity.class);
            Bundle bundle = new Bundle();
            // For theme value 2, "&theme=white" is appended. The "&" assumes changeEmailUrl
            // already carries a query string.
            if (ThemeManager.getCurrentTheme() == 2){
                bundle.putString("url", NetworkAPIConstant.changeEmailUrl+"&theme=white");
            }else {
                bundle.putString("url", NetworkAPIConstant.changeEmailUrl);
            }
            bundle.putBoolean("hideTitle",true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }


    @Override
    public void emailCodeSuccess(OtpResponseModel responseModel) {
        //跳转到验证码页面
        closeLoading();
        //打点
        BaseBuried.getInstance().uploadBuried("send_otp","recovery_password", BaseBuried.buiriedResponse);
        // The base URL is read when the send succeeds and becomes the hostUrl that
        // CheckEmailCodeActivity uses for its check and resend requests.
        String apiBaseUrl = NetworkAPIConstant.getApiBaseUrl();
        Intent intent = new Intent(this, CheckEmailCodeActivity.class);
        // The email is read from the input again at this point, not kept from the request.
        intent.putExtra("emailValue", activityInputEmailBinding.emailInputView.getEditTextStr());
        intent.putExtra("hostUrl", apiBaseUrl);
        startActivity(intent);
    }

    @Override
    public void emailCodeFailure(String errorMsg) {
        closeLoading();
        // An empty or null message is replaced by tv_email_code_error, so both the toast and the
        // tracking string always carry text.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getResources().getString(R.string.tv_email_code_error);
        }
        //打点
        BaseBuried.getInstance().uploadBuried("send_otp","recovery_password", BaseBuried.buiriedResponse,"error:"+errorMsg);
        ToastUtils.showErrorToast(errorMsg, false);
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }
}
