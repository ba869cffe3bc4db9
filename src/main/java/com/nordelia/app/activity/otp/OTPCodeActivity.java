/*
 * Drives a six-digit one-time-code screen that confirms adding or changing a collection account.
 * Subclasses supply the account shown, whether it is a phone or an email, the resend call and the
 * switch to another method. A complete code is sent through OtpPresent in a request built from the
 * intent extras collectionAccountId and infoModel. On success the screen opens
 * WithdrawIndiaActivity, posts a refresh event and closes. Failed verifies, or a failure passed in
 * through the intent, go through showOtpCodeFailed, which may lock the screen, and a single
 * CountDownTimer gates the resend link.
 */
package com.nordelia.app.activity.otp;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.otp.present.OtpPresent;
import com.nordelia.app.activity.otp.view.OtpContract;
import com.nordelia.app.activity.withdrawal.v2.WithdrawIndiaActivity;
import com.nordelia.app.databinding.ActivityOtpCodeBinding;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.model.OtpCodeModel;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.request.WithdrawOtpRequest;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.CustomLoadingBtnView;
import com.nordelia.app.view.dialog.OtpPhoneLinkedDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses must implement the package-private abstract hooks below, so they have to live in this
 * package.
 */
public abstract class OTPCodeActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Used as both the event name and the page name in BaseBuried uploads; subclasses reassign it
     * before super.initView so the load events carry their own name.
     */
    protected String TAG = "otp_code";

    private ActivityOtpCodeBinding binding;
    protected String account;
    protected String collectionAccountId;
    protected PayInfoModel infoModel;
    /**
     * Non-null only while a countdown runs. TOTAL_TIME holds seconds while this is null and
     * milliseconds while it is set, so startCountDownTime and stopCountDownTime must stay paired.
     */
    private CountDownTimer countDownTimer;
    private static final long INTERVAL = 1000L; // 1秒
    /**
     * 默认验证码倒计时时长（秒）
     */
    protected long TOTAL_TIME = 60 * 2;
    /**
     * While true, changeBtnStatus keeps the send button off and the touch handler ignores it. It
     * is set only by the 10809 branch and cleared when showOtpCodeFailed begins, when the
     * countdown stops or when the resend link becomes idle.
     */
    protected boolean isLocked; //是否因验证码输入错误被冻结


    /**
     * Left empty: the intent extras are read at the end of initViewListener instead.
     */
    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_otp_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Load-start and load-complete events bracket view setup under this page's TAG.
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);

        binding = (ActivityOtpCodeBinding) baseBinding;

        // Theme 2 gets a white status bar; every other theme gets color_031027.
        if (ThemeManager.getCurrentTheme() == 2) {
            //状态栏
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        } else {
            //状态栏
            initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }

        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);

    }

    @Override
    public void initViewData() {

        // In the email subclass, showAccount also stores the address in account. checkOtpCode
        // returns without sending anything if that never happened.
        binding.titleText.setText(showAccount());
        binding.descText.setText(showOtpType());
        binding.hintText.setText(changeOtpType());

    }

    @Override
    public void initViewListener() {

        binding.topTitle.tvBack.setOnClickListener(this);
        binding.hintText.setOnClickListener(this);
        binding.containerLayout.setOnClickListener(this);
        binding.resendText.setOnClickListener(this);
        binding.dividerView.setOnClickListener(this);

        initViewTouchEffect(binding.topTitle.tvBack);

        binding.sendButton.changeButtonText(getAppSource().getString(R.string.tv_continue));

        // A manual tap runs the same empty and length checks in checkData as a code typed to full
        // length.
        binding.sendButton.addClickListener(new CustomLoadingBtnView.IClickListener() {
            @Override
            public void click(View v) {
                BaseBuried.getInstance().uploadBuried("continue", TAG, BaseBuried.buiriedClick);
                checkData();
            }
        });

        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String content = s.toString().trim();
                // Any trimmed length other than exactly six hides the error text and disables the
                // button. Six characters enable the button and call its sureClick, the same call
                // the touch handler uses, so a full code goes on without another tap.
                if (TextUtils.isEmpty(content) || content.length() != 6) {
                    binding.infoText.setVisibility(View.INVISIBLE);
                    changeBtnStatus(false);
                } else {
                    changeBtnStatus(true);
                    binding.sendButton.sureClick();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Without extras, no failure is shown, no keyboard is raised and no countdown starts.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            collectionAccountId = bundle.getString("collectionAccountId");
            infoModel = (PayInfoModel) bundle.getSerializable("infoModel");
            BaseTypeBean resp = (BaseTypeBean) bundle.getSerializable("failedBean");
            // Runs before the countdown below. A 10809 failure here already starts the lock timer,
            // so the later startCountDownTime returns early and that lock countdown keeps running.
            showOtpCodeFailed(resp);

            if (!isLocked) {  // 没有锁定才获取焦点
                showSoftKey();
            }

            OtpCodeModel otpCodeModel = (OtpCodeModel) bundle.getSerializable("otpCodeModel");
            if (otpCodeModel != null) {
                TOTAL_TIME = otpCodeModel.getExpire();
            }
            // With no otpCodeModel, the 120-second default is used.
            startCountDownTime();

        }

    }

    /**
     * 弹出软键盘获取焦点
     */
    private void showSoftKey() {
        // The 500 ms delay lets the layout settle before focusing. If the input is still detached,
        // a one-shot attach listener shows the keyboard later and then removes itself.
        binding.codeInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.codeInput.requestFocus();
                if (binding.codeInput.isAttachedToWindow()) {
                    showSoft(binding.codeInput);
                } else {
                    //当View未显示在Window上时，等待View附加后再显示软键盘
                    binding.codeInput.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            // 执行需要在View显示后进行的操作
                            showSoft(binding.codeInput);
                            // 移除监听
                            binding.codeInput.removeOnAttachStateChangeListener(this);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                        }
                    });
                }
            }
        }, 500);
    }

    @Override
    public void closeLoading() {
        // Also hides containerLayout, the layer shown by showBtnLoading whose clicks are swallowed
        // while a request runs.
        closeLoader();
        binding.sendButton.hideLoadingView();
        binding.containerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        final int vId = v.getId();
        // Rapid repeats are dropped but still tracked, so analytics sees every tap.
        if (ButtonUtils.isRapidClickByType(vId)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }

        if (vId == R.id.tv_back) {
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            finish();
        } else if (vId == R.id.tv_change_verify_type) {
            BaseBuried.getInstance().uploadBuried("change_verify_type", TAG, BaseBuried.buiriedClick);
            changeVerifyType();
        } else if (vId == R.id.layout_container) {
            //阻止事件传入下一层
            BaseBuried.getInstance().uploadBuried("layout_container", TAG, BaseBuried.buiriedClick);

        } else if (vId == R.id.tv_count_down_time) {
            BaseBuried.getInstance().uploadBuried("resend_code", TAG, BaseBuried.buiriedClick);
            // The resend request itself belongs to the subclass. showCountDownTime keeps this view
            // unclickable while a timer runs.
            resendOtpCode();
        } else if (vId == R.id.vv_layout) {
            BaseBuried.getInstance().uploadBuried("vv_layout", TAG, BaseBuried.buiriedClick);
        }

        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * 按下发送按钮区域时直接触发点击
     */
    @Override
    public boolean coverDispatchTouchEvent(MotionEvent ev) {
        // Fires on ACTION_DOWN without waiting for the tap to finish. It returns true so the event
        // is not dispatched further.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != binding &&
                    !isLocked &&   //处于锁定状态，则不响应按钮点击
                    isTouchInView(binding.sendButton, ev)) {
                binding.sendButton.sureClick();
                return true;
            }
        }
        return super.coverDispatchTouchEvent(ev);
    }


    /**
     * 显示按钮加载动画
     */
    private void showBtnLoading() {
        binding.sendButton.showLoadingView();
        // Stays visible until closeLoading, so taps cannot reach the form during a request.
        binding.containerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 改变发送按钮转态
     */
    private void changeBtnStatus(boolean status) {
        // A locked screen overrides any request to enable the button.
        if (isLocked) {
            status = false;
        }
        binding.sendButton.setClickable(status);
    }

    /**
     * Empty or non-six-character codes only produce an analytics event with no on-screen message;
     * only a six-character code reaches checkOtpCode.
     */
    private void checkData() {
        final String otpCode = binding.codeInput.getText().toString().trim();

        //校验验证码
        if (TextUtils.isEmpty(otpCode)) {
            BaseBuried.getInstance().uploadBuried("otp_code", TAG, BaseBuried.buiriedClick, "otp code is empty");
            return;
        }

        if (otpCode.length() != 6) {
            BaseBuried.getInstance().uploadBuried("otp_code", TAG, BaseBuried.buiriedClick, "otp code length is not 6:" + otpCode);
            return;
        }
        checkOtpCode(otpCode);
    }

    private void checkOtpCode(String otpCode) {

        // Returns quietly when account was never filled by showAccount.
        if (TextUtils.isEmpty(otpCode) || TextUtils.isEmpty(account)) {
            return;
        }

        WithdrawOtpRequest request;
        // isPhoneType picks both the verify endpoint and whether account is sent as the phone or
        // the email field; the same API path fills both constructor arguments.
        if (isPhoneType()) {
            request = new WithdrawOtpRequest(NetworkAPIConstant.getInstance().verifyPhoneOtpApi, NetworkAPIConstant.getInstance().verifyPhoneOtpApi);
            request.setOtpPhone(account);
        } else {
            //邮箱验证码
            request = new WithdrawOtpRequest(NetworkAPIConstant.getInstance().verifyEmailOtpApi, NetworkAPIConstant.getInstance().verifyEmailOtpApi);
            request.setOtpEmail(account);
        }
        //绑定的收款账户类型，默认01
        if (infoModel != null) {
            request.setCollectionAccountType(infoModel.getCollectionAccountType());
        } else {
            request.setCollectionAccountType("01");
        }
        // A known account id is sent on its own. Without one, the bank details from infoModel go
        // instead, and with neither the request carries only the code, the contact and the account
        // type.
        if (!TextUtils.isEmpty(collectionAccountId)) {
            //收款账户ID
            request.setCollectionAccountId(collectionAccountId);
        } else if (infoModel != null) {
            request.setMobile(infoModel.getMobile());
            request.setHolderName(infoModel.getHolderName());
            request.setBankAccountNumber(infoModel.getBankAccountNumber());
            request.setIfscCode(infoModel.getIfscCode());
            request.setBankName(infoModel.getBankName());
        }
        request.setOtpCode(otpCode);

        showBtnLoading();
        BaseBuried.getInstance().uploadBuried("check_otp_code", TAG, BaseBuried.buiriedRequest);
        OtpPresent present = new OtpPresent(new OtpContract.View() {
            @Override
            public void showLoading() {
                showBtnLoading();
            }

            @Override
            public void closeLoading() {
                OTPCodeActivity.this.closeLoading();
            }

            @Override
            public void respError(boolean isTokenError) {
                // Callbacks can arrive after the user has left, so each one checks for a finishing
                // or destroyed activity before touching views.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                closeLoading();
                ToastUtils.showErrorToast(getAppSource().getString(R.string.tv_connect_error), false);
                BaseBuried.getInstance().uploadBuried("check_otp_code", TAG, BaseBuried.buiriedResponse, "error");
            }

            @Override
            public void tokenInvalid() {
            }

            @Override
            public void verifyOtpCodeSuccess(Object object) {

                if (isDestroyed() || isFinishing()) {
                    return;
                }
                closeLoading();
                BaseBuried.getInstance().uploadBuried("check_otp_code", TAG, BaseBuried.buiriedResponse);

                if (object instanceof OtpCodeModel) {
                    OtpCodeModel responseMode = (OtpCodeModel) object;
                    // An id passed in through the intent is kept; otherwise the id returned by the
                    // server goes into the refresh event.
                    if (TextUtils.isEmpty(collectionAccountId)) {
                        collectionAccountId = responseMode.getCollectionAccountId();
                    }
                }

                // Order: open the withdrawal screen, notify subscribers with event code 3013 and
                // the account id, then close this screen.
                ActivityUtil.startGuardedActivityClass(OTPCodeActivity.this, WithdrawIndiaActivity.class);
                // 添加或者修改账户成功，通知刷新页面
                EventBus.getDefault().post(new EventResultBean<String>(collectionAccountId, 3013));

                finish();
            }

            @Override
            public void verifyOtpCodeFailed(Object errorObject) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                closeLoading();
                String responseText = getAppSource().getString(R.string.tv_connect_error);
                //清空输入框
                binding.codeInput.setText("");
                // Clearing comes first because setText runs the text watcher at once, which hides
                // infoText. showOtpCodeFailed then shows the server message.
                if (errorObject instanceof BaseTypeBean) {
                    BaseTypeBean resp = (BaseTypeBean) errorObject;
                    responseText = resp.getMessage();
                    showOtpCodeFailed(resp);
                } else {
                    ToastUtils.getInstance().showErrorToastSimple(responseText);
                }
                BaseBuried.getInstance().uploadBuried("check_otp_code", TAG, BaseBuried.buiriedResponse, "failed:" + responseText);

            }

            @Override
            public void sendOtpCodeSuccess(Object object) {

            }

            @Override
            public void sendOtpCodeFailed(Object errorObject) {

            }
        });
        present.verifyOtpCode(request);
    }

    /**
     * 错误码
     */
    public void showOtpCodeFailed(BaseTypeBean resp) {

        // A null failure leaves the screen unchanged.
        if (null == resp) {
            return;
        }
        // Every failure first resets the screen to an unlocked state with the message visible; the
        // branches below then add a remaining count, a lock, a dialog or a toast.
        binding.infoText.setText(resp.getMessage());
        binding.infoText.setVisibility(View.VISIBLE);
        binding.timerText.setVisibility(View.INVISIBLE);
        binding.codeInput.setError(false);
        isLocked = false;
        binding.dividerView.setVisibility(View.GONE);

        // The attached object is cast to OtpCodeModel and may be null; each branch that reads it
        // checks for null first.
        OtpCodeModel codeModel = (OtpCodeModel) resp.getObject();
        switch (resp.getCodeType()) {
            case 10808:
                //剩余次数
                if (codeModel != null) {
                    // Example: a reCount of 3 shows the formatted hint with the 3 highlighted in
                    // color_E35728; a count of 0 leaves the timer text hidden.
                    int reCount = codeModel.getReCount();
                    if (reCount > 0) {
                        String text = String.format(getAppSource().getString(R.string.txt_gu_otp_count), reCount);
                        binding.timerText.setText(StringUtil.highlightPattern(text, String.valueOf(reCount), getAppSource().getColor(R.color.color_E35728)));
                        binding.timerText.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 10809:
                //更改样式
                stopCountDownTime();
                binding.codeInput.clearFocus();
                binding.codeInput.setError(true);
                binding.dividerView.setVisibility(View.VISIBLE);
                isLocked = true;
                changeBtnStatus(false);
                if (codeModel != null) {
                    TOTAL_TIME = codeModel.getTime();
                }
                startCountDownTime();
                //此时TOTAL_TIME已是毫秒，换算为分钟
                String msg = String.format(resp.getMessage(), TOTAL_TIME / 60000 + "");
                binding.infoText.setText(msg);
                break;
            // 10807 shows only the message set above.
            case 10807:
                break;
            case 10227:
                //手机号码关联账号
                showPhoneLinkedDialog();
                break;
            default:
                // Unlisted codes show the message both in infoText and as a toast.
                ToastUtils.getInstance().showErrorToastSimple(resp.getMessage());
                break;
        }
    }


    /**
     * 显示手机号关联弹窗
     */
    private void showPhoneLinkedDialog() {
        OtpPhoneLinkedDialog dialog = new OtpPhoneLinkedDialog(this);
        dialog.showDialog();
    }

    /**
     * 重新发送otp验证码
     */
    abstract void resendOtpCode();

    /**
     * 继续切换校验方式
     */
    abstract void changeVerifyType();

    /**
     * 展示邮箱或者手机号
     */
    abstract String showAccount();

    /**
     * 是否是手机号
     */
    abstract boolean isPhoneType();

    /**
     * 展示验证方式说明
     */
    abstract String showOtpType();

    /**
     * 切换显示的验证方式
     */
    abstract String changeOtpType();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no tick updates views after destruction.
        stopCountDownTime();

    }

    public void startCountDownTime() {

        // Ignored while a timer exists, so TOTAL_TIME is never multiplied twice.
        if (countDownTimer != null) {
            return;
        }
        // Converts seconds to milliseconds in place, for example 120 becomes 120000;
        // stopCountDownTime divides it back.
        TOTAL_TIME = TOTAL_TIME * 1000L;
        countDownTimer = new CountDownTimer(TOTAL_TIME, INTERVAL) {

            // Whole hours are dropped. For example, 3,700,000 ms leaves 100,000 ms, giving m 1 and
            // s 40, shown as "1m 40s"; with no minutes only seconds appear, such as "45s". When
            // both are zero, meaning under one second is left, the timer is stopped and resend is
            // re-enabled.
            @Override
            public void onTick(long millisUntilFinished) {
                //不足一小时的剩余毫秒
                long rest = millisUntilFinished % 3600000L;
                //分钟
                long m = rest / 60000L;
                //秒
                long s = rest % 60000L / 1000L;
                String min = "";
                String seconds = "";
                if (m < 10) {
                    if (m > 0) {
                        min = "" + m;
                    }
                } else {
                    min = "" + m;
                }
                if (s < 10) {
                    if (s > 0) {
                        seconds = "" + s;
                    }
                } else {
                    seconds = "" + s;
                }
                String time = "";
                if (TextUtils.isEmpty(min)) {
                    time = seconds + "s";
                } else {
                    time = min + "m " + seconds + "s";
                }
                if (m == 0 && s == 0) {
                    stopCountDownTime();
                } else {
                    showCountDownTime(time);
                }

            }

            @Override
            public void onFinish() {
                // Also reached when no tick rounded down to zero before the end.
                stopCountDownTime();
            }
        };
        countDownTimer.start();
    }

    private void showCountDownTime(final String time) {
        Resources resources = getAppSource();
        // An empty time means idle: the plain label in color_1E77FF becomes tappable and any lock
        // is lifted. Otherwise the remaining time is appended, the colour follows the theme and
        // the link is disabled.
        if (TextUtils.isEmpty(time)) {
            binding.resendText.setText(resources.getString(R.string.txt_gu_otp_resend_code_time));
            binding.resendText.setTextColor(resources.getColor(R.color.color_1E77FF));
            binding.resendText.setClickable(true);
            if (isLocked) {
                isLocked = false;
            }
        } else {
            binding.resendText.setText(resources.getString(R.string.txt_gu_otp_resend_code_time) + " (" + time + ")");
            if (ThemeManager.getCurrentTheme() == 1) {
                binding.resendText.setTextColor(resources.getColor(R.color.color_677A95));
            } else {
                binding.resendText.setTextColor(resources.getColor(R.color.color_999999));
            }
            binding.resendText.setClickable(false);
        }
    }

    private void stopCountDownTime() {
        // Lifting a lock also clears the code, the error styling and the message, so the user
        // starts over.
        if (isLocked) {
            isLocked = false;
            binding.codeInput.setText("");
            binding.codeInput.setError(false);
            binding.dividerView.setVisibility(View.GONE);
            binding.infoText.setVisibility(View.INVISIBLE);
            binding.infoText.setText("");
        }

        // TOTAL_TIME is divided only when a timer existed, matching the multiply in
        // startCountDownTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            //恢复为秒，下次启动时再换算
            TOTAL_TIME = TOTAL_TIME / 1000L;
        }
        // Every stop ends with the resend link enabled.
        showCountDownTime("");
    }

}
