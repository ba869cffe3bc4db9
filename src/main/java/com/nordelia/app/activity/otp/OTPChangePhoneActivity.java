/*
 * Lets the user enter or confirm a mobile number and request an OTP for it, then opens
 * OTPCodePhoneActivity to type the code. initViewListener wires the input field, reads the number,
 * account id, lock flag and pay info from the launching intent, and tracks the keyboard to hide
 * the bottom layout. Pressing send runs checkPhoneNumber, which shows an inline error or calls
 * sendPhoneNumber. The OtpPresent callbacks then either open the code screen or show a toast. The
 * account id and pay info model are kept in fields only so they can be passed on to the code
 * screen.
 */
package com.nordelia.app.activity.otp;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.nordelia.app.R;
import com.nordelia.app.activity.account.presenter.AccountPresent;
import com.nordelia.app.activity.account.view.AccountContract;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.otp.present.OtpPresent;
import com.nordelia.app.activity.otp.view.OtpContract;
import com.nordelia.app.databinding.ActivityOtpChangePhoneBinding;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.model.AccountModel;
import com.nordelia.app.entity.model.OtpCodeModel;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.request.WithdrawOtpRequest;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.CustomLoadingBtnView;

/**
 *  更換otp驗證手機號碼 頁面
 */
public class OTPChangePhoneActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Used as both page name and event tag in every BaseBuried upload from this screen.
     */
    private static final String TAG = "otp_change_phone";

    /**
     * Read from the launching intent's "infoModel" extra and passed unchanged to the code screen,
     * even when it is null.
     */
    private PayInfoModel infoModel;
    /**
     * Read from the launching intent and forwarded under the same key; this screen never reads it
     * otherwise.
     */
    private String collectionAccountId;

    private ActivityOtpChangePhoneBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_otp_change_phone;
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        // The base class inflates the layout from getLayoutId into baseBinding; the cast must run
        // before any other method here touches binding.
        binding = (ActivityOtpChangePhoneBinding) baseBinding;

        // Theme value 2 gets a white status and navigation bar; every other theme gets the dark
        // colour.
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
    public void getIntentData() {

    }

    @Override
    public void initViewListener() {
        binding.topTitle.tvBack.setOnClickListener(this);
        binding.containerLayout.setOnClickListener(this);
        binding.sendButton.changeButtonText(getAppSource().getString(R.string.txt_gu_send));
        // The send button reports clicks through its own listener interface, so validation starts
        // here and not in onClick.
        binding.sendButton.addClickListener(new CustomLoadingBtnView.IClickListener() {
            @Override
            public void click(View v) {
                BaseBuried.getInstance().uploadBuried("send", TAG, BaseBuried.buiriedClick);
                checkPhoneNumber(); //發送phone
            }
        });

        initViewTouchEffect(binding.topTitle.tvBack);
        String mobileHint = getAppSource().getString(R.string.txt_gu_enter_phone_number);
        binding.phoneInput.setDefaultValue(mobileHint, 2, 10);

        String subHead = getAppSource().getString(R.string.tv_sub_phone);
        binding.phoneInput.setHeadText(subHead, true);
        //字体颜色
        binding.phoneInput.changeEditTextColor(1);
        // When the field gains focus, any earlier inline error is cleared back to the normal look.
        binding.phoneInput.addEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean isForce) {
                if (isForce) {
                    showMobilePhoneView(true);
                }
            }
        });

        binding.phoneInput.addSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke uploads the trimmed number as an event; emptying the field also
                // clears an error state.
                String mobile = charSequence.toString().trim();
                BaseBuried.getInstance().uploadBuried("mobile_input", TAG, BaseBuried.buiriedClick, "mobile:" + mobile);

                if (TextUtils.isEmpty(mobile)) {
                    showMobilePhoneView(true);
                }
                // Keeps the send button unclickable while the field is empty.
                checkBtnStatus(); //判断按钮
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //*** 键盘弹起布局修改处理 ***
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View decorView = getWindow().getDecorView();
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);

                int screenHeight = decorView.getRootView().getHeight();
                // The keyboard counts as open when the hidden strip below the visible frame is
                // taller than a quarter of the screen. Example: root height 2400 and visible
                // bottom 1400 give 1000 > 600, so the bottom layout is hidden; with bottom 2400
                // the gap is 0 and it is shown again.
                int keyboardHeight = screenHeight - rect.bottom;
                if (keyboardHeight > screenHeight / 4) {
                    //keyboard open
                    binding.bottomLayout.setVisibility(View.GONE);
                } else {
                    // Showing is delayed by 100 ms and re-checks that the activity is alive,
                    // because the delayed runnable may run after the activity is finished.
                    binding.bottomLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed() || isFinishing()) {
                                return;
                            }
                            binding.bottomLayout.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            }
        });

        //*** 獲取bundle參數 ***
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String phone = bundle.getString("phone");//bundle数据
            collectionAccountId = bundle.getString("collectionAccountId");//bundle数据

            if (!TextUtils.isEmpty(phone)) {
                binding.phoneInput.setEditText(phone);
            }
            String phoneStatus = bundle.getString("phoneStatus");
            // A "phoneStatus" of exactly "1" locks the pre-filled number, so the user can only
            // send an OTP to that number.
            if (!TextUtils.isEmpty(phoneStatus) && phoneStatus.equals("1")) {
                binding.phoneInput.setEditEnabled(false);
            }
            infoModel = (PayInfoModel) bundle.getSerializable("infoModel");
        }
    }

    @Override
    public void initNetRequest() {

    }

    /**
     *  获取手机号是否已经验证
     */
    private void getPhoneInfo() {
        showLoader();
        BaseBuried.getInstance().uploadBuried("get_phone", TAG, BaseBuried.buiriedRequest);
        new AccountPresent(new AccountContract.View() {

            @Override
            public void respAccountPhoneSuccess(Object object) {
                // Each callback first checks that the activity is still alive, because the
                // response can arrive after the user has left.
                if (isDestroyed() || isFinishing()) return;
                closeLoading();

                if (object instanceof AccountModel) {
                    AccountModel model = (AccountModel) object;

                    String phone = model.getPhone();
                    String editPhone = binding.phoneInput.getEditTextStr();
                    // Editing is locked only when the server number is non-empty, equals the
                    // current field text and is verified.
                    if (!TextUtils.isEmpty(phone) && phone.equals(editPhone) && model.hasVerify()) {
                        //已经验证
                        binding.phoneInput.setEditEnabled(false);
                    }
                }
            }

            @Override
            public void respAccountPhoneFailed(String msg) {
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                BaseBuried.getInstance().uploadBuried("get_phone", TAG, BaseBuried.buiriedResponse, "failed:" + msg);
            }

            @Override
            public void respError(boolean isTokenError) {
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                ToastUtils.showErrorToast(getAppSource().getString(R.string.tv_connect_error), false);
                BaseBuried.getInstance().uploadBuried("get_phone", TAG, BaseBuried.buiriedResponse, "error");
            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void changeAccountPhoneSuccess(Object data) {

            }

            @Override
            public void changeAccountPhoneFailed(String error) {

            }

            @Override
            public void showLoading() {
                if (isDestroyed() || isFinishing()) return;
                showLoader();
            }

            @Override
            public void closeLoading() {
                if (isDestroyed() || isFinishing()) return;
                closeLoader();
            }
        }).getAccountPhone();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Repeated taps on the same view id within the ButtonUtils window are dropped.
        if (ButtonUtils.isRapidClickByType(viewId)) {

            return;
        }

        if (viewId == R.id.tv_back) {
            //返回
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            finish();
        } else if (viewId == R.id.layout_container) {
            BaseBuried.getInstance().uploadBuried("layout_container", TAG, BaseBuried.buiriedClick);
        }
    }

    /**
     * 检查手机号码
     */
    private void checkPhoneNumber() {
        String mobile = getMobilePhone();

        if (TextUtils.isEmpty(mobile)) {
            showMobilePhoneView(false);
            binding.errorText.setText(getResources().getString(R.string.tv_mobile_empty));
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "mobile is empty");
            return;
        }

        if (mobile.length() < 10) {
            showMobilePhoneView(false);
            binding.errorText.setText(getResources().getString(R.string.txt_gu_mobile_number_invalid_format));
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "mobile length <10:" + mobile);
            return;
        }

        //必须以6、7、8、9开头
        if (mobile.startsWith("6") || mobile.startsWith("7")
                || mobile.startsWith("8") || mobile.startsWith("9")) {

            // Clears any earlier error before the request starts.
            showMobilePhoneView(true);

            //*** 发送phone ***
            sendPhoneNumber(mobile);

            return;
        }

        showMobilePhoneView(false);
        binding.errorText.setText(getResources().getString(R.string.tv_mobile_error));
        BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "mobile is not valid:"+ mobile);
    }

    /**
     * Exactly one of failedBean and otpCodeModel is non-null. The success path passes the model,
     * and the failure path for code type 10809 passes the failure bean.
     */
    private void openOtpCode(String mobile, BaseTypeBean failedBean, OtpCodeModel otpCodeModel) {
        //*** OTPCodePhoneActivity ***
        Intent otpCodeIntent = new Intent(this, OTPCodePhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("otp_account", mobile);
        bundle.putString("collectionAccountId", collectionAccountId);
        if (failedBean != null) {
            bundle.putSerializable("failedBean", failedBean);
        }
        if (otpCodeModel != null) {
            bundle.putSerializable("otpCodeModel", otpCodeModel);
        }
        bundle.putSerializable("infoModel", infoModel);
        otpCodeIntent.putExtras(bundle);
        // Starts the screen through ActivityUtil.startGuardedActivity rather than a direct
        // startActivity.
        ActivityUtil.startGuardedActivity(this, otpCodeIntent);
    }

    /**
     * *** 发送手机号码 ***
     */
    private void sendPhoneNumber(final String mobile) {
        // checkPhoneNumber has already rejected empty input, so this guard only matters for other
        // callers.
        if (TextUtils.isEmpty(mobile)) return;

        // Both constructor arguments come from the same withdrawOtpType value on the socialize API
        // constants.
        WithdrawOtpRequest request = new WithdrawOtpRequest(
                NetworkAPIConstant.getSocializeApi().withdrawOtpType,
                NetworkAPIConstant.getSocializeApi().withdrawOtpType);
        request.setOtpPhone(mobile);
        // Shows the button spinner and the overlay container until a callback calls closeLoading.
        showLoading();
        // The full request, including the phone number, is serialised into the analytics event.
        BaseBuried.getInstance().uploadBuried("send_otp_phone", TAG, BaseBuried.buiriedRequest, "param:" + GsonUtil.toJsonString(request));
        new OtpPresent(new OtpContract.View() {
            @Override
            public void sendOtpCodeSuccess(Object data) {
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                BaseBuried.getInstance().uploadBuried("send_otp_phone", TAG, BaseBuried.buiriedResponse);

                // A success payload that is not an OtpCodeModel only closes loading; no screen
                // opens.
                if (data instanceof OtpCodeModel) {
                    OtpCodeModel otpCodeModel = (OtpCodeModel) data;

                    openOtpCode(mobile, null, otpCodeModel);
                }
            }

            @Override
            public void sendOtpCodeFailed(Object data) {
                if (isDestroyed() || isFinishing()) return;
                closeLoading();

                // The connection-error text is the default message, used when the payload is not a
                // BaseTypeBean.
                String otpMessage = getAppSource().getString(R.string.tv_connect_error);
                if (data instanceof BaseTypeBean) {
                    BaseTypeBean failedBean = (BaseTypeBean) data;
                    otpMessage = failedBean.getMessage();

                    // Failure code type 10809 still leads to the code screen, carrying the failure
                    // bean. Any other failure code shows the server message as a toast.
                    if (failedBean.getCodeType() == 10809) {
                        //*** OTPCodePhoneActivity ***
                        openOtpCode(mobile, failedBean, null);
                    } else {
                        ToastUtils.getInstance().showErrorToastSimple(otpMessage);
                    }
                } else {
                    ToastUtils.getInstance().showErrorToastSimple(otpMessage);
                }
                BaseBuried.getInstance().uploadBuried("send_otp_phone", TAG, BaseBuried.buiriedResponse, "failed:" + otpMessage);
            }

            @Override
            public void verifyOtpCodeSuccess(Object data) {

            }

            @Override
            public void verifyOtpCodeFailed(Object data) {

            }

            @Override
            public void respError(boolean isTokenError) {
                if (isDestroyed() || isFinishing()) return;
                closeLoading();

                ToastUtils.showErrorToast(getAppSource().getString(R.string.tv_connect_error), false);
                BaseBuried.getInstance().uploadBuried("send_otp_phone", TAG, BaseBuried.buiriedResponse, "error");
            }

            @Override
            public void tokenInvalid() {

            }

            // Loading callbacks forward to the activity's own showLoading and closeLoading, so the
            // button spinner and overlay stay in sync with the request.
            @Override
            public void showLoading() {
                OTPChangePhoneActivity.this.showLoading();
            }

            @Override
            public void closeLoading() {
                OTPChangePhoneActivity.this.closeLoading();
            }
        }).sendOtpCode(request);
    }

    private void checkBtnStatus() {
        String mobile = getMobilePhone();
        // Only toggles clickability; format is checked later in checkPhoneNumber.
        binding.sendButton.setClickable(!TextUtils.isEmpty(mobile));
    }

    private String getMobilePhone() {
        // Returns the field text as ClearEditText reports it; callers use it for both the
        // emptiness and format checks.
        return binding.phoneInput.getEditTextStr();
    }

    @Override
    public boolean coverDispatchTouchEvent(MotionEvent ev) {
        // A press that starts inside the send button fires its click at once and consumes the
        // event. The button and the views beneath then never receive that press through the normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下发送按钮区域时直接触发点击
            if (binding != null && isTouchInView(binding.sendButton, ev)) {
                binding.sendButton.sureClick();
                return true;
            }
        }

        // All other touches go through the base class's normal dispatch.
        return super.coverDispatchTouchEvent(ev);
    }

    /**
     * 切换手机号正常/错误显示
     */
    private void showMobilePhoneView(boolean isShow) {
        if (isShow) {
            binding.phoneInput.showNormalView();
            binding.errorText.setVisibility(View.GONE);
        } else {
            binding.phoneInput.showErrorView();
            binding.errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void showLoading() {
        binding.sendButton.showLoadingView();
        binding.containerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeLoading() {
        // Also closes the shared base-class loader, which is the one started by showLoader.
        closeLoader();
        binding.sendButton.hideLoadingView();
        binding.containerLayout.setVisibility(View.GONE);
    }

}
