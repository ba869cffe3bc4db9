/*
 * Abstract base screen for withdrawing an amount to a collection account; subclasses supply the
 * account-specific parts through the abstract hooks. initNetRequest builds two presenters and
 * requests the withdraw info, whose callback either redirects (KYC, pending order) or stores
 * infoModel and then requests the pay config and balance and runs loadWithdrawData. Each edit of
 * the amount box is checked against balanceAmount, configModel's min/max and feeRateDecimal to
 * show fee, received amount and errors. Submitting runs the same checks, requests a fee trial, and
 * through checkOtp's response reaches the info and confirm dialogs, whose confirm sends the final
 * check request handled in respWithDrawBank.
 */
package com.nordelia.app.activity.withdrawal.v2;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.ChangeWithDrawAccActivity;
import com.nordelia.app.activity.account.kyc.KycPanCardEditActivity;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.otp.OTPChangePhoneActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.activity.withdrawal.WithDrawBankContract;
import com.nordelia.app.activity.withdrawal.WithDrawBankPresenter;
import com.nordelia.app.activity.withdrawal.WithDrawProcessActivity;
import com.nordelia.app.activity.withdrawal.WithDrawalContract;
import com.nordelia.app.activity.withdrawal.WithDrawalPresent;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityWithdrawBaseBinding;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.PayConfigModel;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.model.TransactionNewModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.model.WithdrawCheck;
import com.nordelia.app.entity.request.WithDrawCheckRequest;
import com.nordelia.app.entity.request.WithdrawOtpRequest;
import com.nordelia.app.entity.response.ResponseWithdrawOtp;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManageContract;
import com.nordelia.app.user.UserManagePresenter;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.AppTypeFace;
import com.nordelia.app.view.dialog.DialogCancelWithdrawSuccess;
import com.nordelia.app.view.dialog.IDialogCall;
import com.nordelia.app.view.dialog.WithdrawConfirmDialog;
import com.nordelia.app.view.dialog.WithdrawInfoDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新提现的basee
 */
public abstract class WithdrawBaseActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Compared to ADIDLimitCount with a strict greater-than in the 4001 branch of
     * respWithDrawBank, so the eleventh such response, not the tenth, triggers checkBlack, finish
     * and tokenFail.
     */
    private static final int maxLimitCount = 10; //   提现的 不满足条件个人信息 接口 重试次数
    protected static final String TAG = "withdraw_bank";
    /**
     * Set from respWithDrawTypeInfo or restored from preferences in loadWithdrawData. checkOtp,
     * respTrial and the OTP response read it without a null check, so they rely on it having been
     * filled first.
     */
    protected PayInfoModel infoModel; // 提现信息相关的实体类
    // 提现信息的本地化储存 key
    protected String withdrawKey;
    /**
     * Rebuilt on every initNetRequest call, including the retry click; its tokenFail is called
     * once the 4001 limit is passed.
     */
    protected WithDrawBankPresenter present;

    /**
     * Filled only by respPayConfig; until then the amount checks stop after the balance check and
     * skip min/max validation.
     */
    protected PayConfigModel configModel;
    /**
     * Created lazily in showWithdrawConfirmDialog and set back to null on close, so each new show
     * after a close builds a fresh dialog with fresh callbacks.
     */
    private WithdrawConfirmDialog confirmDialog;
    private WithDrawalPresent withdrawPresent;
    /**
     * Raw balance text from the last BalanceModel; both amount checks treat null or empty as a
     * balance of 0.0, so every positive amount fails before it arrives.
     */
    private String balanceAmount;
    /**
     * Stored as a fraction, not a percent; a missing value is replaced by zero in
     * checkWithdrawAmount before the fee hooks run.
     */
    protected BigDecimal feeRateDecimal;
    protected UserEntity userInfoBean;
    protected String currency;
    /**
     * This class only reads it: when true, showWithdrawInfoDialog skips WithdrawInfoDialog and
     * goes straight to the confirm dialog.
     */
    protected boolean isActive = false; //是否展示最新的提现弹框
    /**
     * Set true by the code type "3" error and false by a successful withdraw info response; while
     * true, the submit button stays disabled and its click returns before any check.
     */
    protected boolean isNoDeposit = false;
    protected int maxCount = 2;
    private ActivityWithdrawBaseBinding binding;
    /**
     * Holds the JSON of the last check request, then gets the apply amount and order number
     * appended and is handed to the process screen.
     */
    private String remarkBuried = "";
    /**
     * Never reset in this class, so it counts 4001 responses for the whole life of the activity,
     * across retries.
     */
    private int ADIDLimitCount = 0;
    /**
     * Taken from infoModel; empty or "1" sends a successful withdrawal to the process screen, any
     * other value to the transaction detail screen.
     */
    private String orderPageType = "";



    /**
     * isNoDeposit overrides the argument and always yields the disabled look. Theme 1 gets one
     * pair of text colors and every other theme the other; the disabled background is the same in
     * both branches.
     */
    protected void changeBtnClickAble(boolean isClickAble) {
        if (isNoDeposit) {
            binding.textTen.setClickable(false);
            if (1 == ThemeManager.getCurrentTheme())
                binding.textTen.setTextColor(getAppSource().getColor(R.color.color_677A95));
            else
                binding.textTen.setTextColor(getAppSource().getColor(R.color.color_999999));
            binding.textTen.setBackgroundResource(R.drawable.shape_corner_24_solid_192031_f2f4f8_bg);
            ViewTouchUtils.getInstance().disableTouchEffect(binding.textTen);
            return;
        }
        binding.textTen.setClickable(isClickAble);
        if (isClickAble) {
            if (1 == ThemeManager.getCurrentTheme())
                binding.textTen.setTextColor(getAppSource().getColor(R.color.color_111111));
            else
                binding.textTen.setTextColor(getAppSource().getColor(R.color.white));
            binding.textTen.setBackgroundResource(R.drawable.shape_corner_24_solid_white_2c76ff_bg);
            ViewTouchUtils.getInstance().enableTouchEffect(binding.textTen);
        } else {
            if (1 == ThemeManager.getCurrentTheme())
                binding.textTen.setTextColor(getAppSource().getColor(R.color.color_677A95));
            else
                binding.textTen.setTextColor(getAppSource().getColor(R.color.color_999999));
            binding.textTen.setBackgroundResource(R.drawable.shape_corner_24_solid_192031_f2f4f8_bg);
            ViewTouchUtils.getInstance().disableTouchEffect(binding.textTen);
        }
    }

    /**
     * The response arrives in responseWithdrawOTP. The account id is sent only when non-zero, and
     * infoModel must be non-null here. The request JSON is logged before the call so the log entry
     * exists even if the call fails.
     */
    public void checkOtp() {
        WithdrawOtpRequest request = new WithdrawOtpRequest(NetworkAPIConstant.getSocializeApi().withdrawOtpApi, NetworkAPIConstant.getSocializeApi().withdrawOtpApi);
        if (infoModel.getCollectionAccountId() != 0) {
            request.setCollectionAccountId(infoModel.getCollectionAccountId() + "");
        }
        showLoading();
        BaseBuried.getInstance().uploadBuried("check_withdraw_otp", TAG, BaseBuried.buiriedRequest, "param:" + GsonUtil.toJsonString(request));
        withdrawPresent.checkWithdrawOTP(request);
    }

    // >>>>>>>>>>>>   base  函数  <<<<<<<<<<<<<<<<<<<<<<<<

    @Override
    public void tokenInvalid() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_base;
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    /**
     * Replaces both presenters each time it runs, so callbacks from an earlier pair still reach
     * this activity. It ends by requesting the withdraw info, which starts the whole loading
     * chain.
     */
    @Override
    public void initNetRequest() {
        present = new WithDrawBankPresenter(new WithDrawBankContract.WithDrawView() {
            @Override
            public void closeLoading() {
                closeLoader();

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void respProcess(Object obj) {

            }

            @Override
            public void respWithDrawTypeError(BaseFailureBean bean) {
                // Every callback below drops its result once the activity is finishing or
                // destroyed, since the views may already be gone.
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                String codeType = bean.getCodeType();
                // For code type "3" the input is disabled and the available amount shows as zero,
                // yet config, balance and saved data still load; infoModel is left as it was, so
                // loadWithdrawData may restore it from preferences. Other codes only reveal
                // layoutOne.
                if ("3".equals(codeType)) {
                    isNoDeposit = true;
                    binding.amountInput.setEnabled(false);
                    binding.amountInput.setHint(getAppSource().getString(R.string.txt_gu_no_withdraw_amount_available));
                    String amountTxt = String.format(getAppSource().getString(R.string.txt_gu_available_to_withdraw), currency + "0.00");
                    binding.textOne.setText(amountTxt);
                    binding.layoutOne.setVisibility(View.GONE);
                    getWithdrawConfig();
                    requestBalance();
                    loadWithdrawData();
                } else {
                    binding.layoutOne.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void respWithDrawTypeInfo(PayInfoModel infoBean) {
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                String country = userEntity.getCountry();
                // For users whose country matches India, a KYC prompt with an empty level two
                // sends the user to the PAN card screen and closes this one before any withdraw
                // data is used.
                if (CountryConstants.INDIA.getCountry().equals(country)) {
                    KycInfoBean kycInfoBean = MyApplication.getInstance().getKycInfo();
                    if ((kycInfoBean != null) && kycInfoBean.isPrompt() && (kycInfoBean.levelTwoIsEmpty())) {
                        BaseBuried.getInstance().uploadBuried("check_kyc", TAG, BaseBuried.buiriedResponse, "to_verification");
                        openKycAct();
                        finish();
                        return;
                    }
                }
                TransactionNewModel orderDetails = infoBean.getOrderDetails();
                // An existing order number means a withdrawal is already in progress, so the
                // process screen opens and this screen closes.
                if ((orderDetails != null) && (!TextUtils.isEmpty(orderDetails.getOrderNo()))) {
                    openWithdrawProcessingAct(orderDetails);
                    finish();
                    return;
                }
                // refresh laytou data
                isNoDeposit = false;
                binding.amountInput.setEnabled(true);
                binding.amountInput.setHint("");

                // infoModel must be assigned before loadWithdrawData, which only falls back to the
                // saved JSON when infoModel is null. Config and balance results arrive later
                // through their own callbacks.
                WithdrawBaseActivity.this.infoModel = infoBean;
                orderPageType = infoModel.getOrderPageType();
                getWithdrawConfig();
                requestBalance();
                loadWithdrawData();
            }
        });
        //
        withdrawPresent = new WithDrawalPresent(new WithDrawalContract.View() {
            @Override
            public void tokenInvalid() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {
                WithdrawBaseActivity.this.closeLoader();

            }

            @Override
            public void respError(boolean isEmptyAccount) {
                // isEmptyAccount reveals layoutOne instead of showing the connection error toast.
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                if (isEmptyAccount) {
                    binding.layoutOne.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showErrorToast(getAppSource().getString(R.string.tv_connect_error), false);
                }

            }

            @Override
            public void responseWithdrawConfig(Object obj) {

            }

            @Override
            public void responseWithdrawAccount(Object obj) {

            }

            @Override
            public void respPayConfig(Object obj) {
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                // Any object that is not a PayConfigModel is ignored, leaving configModel
                // unchanged.
                if (obj instanceof PayConfigModel) {
                    configModel = (PayConfigModel) obj;
                    if (configModel == null) return;
                    // 设置提现提示文案  "How much can i  withdraw  at a time ?"
                    String withdrawFaq1 = String.format(getAppSource().getString(R.string.txt_gu_withdraw_faq_1_content),
                            currency + NumberUtils.formatMoney(configModel.getMinAmount()));
                    binding.textFourteen.setText(withdrawFaq1);
                    // When StringUtil.isAllDigits accepts the text, it is round-tripped through
                    // int so, for example, "02" prints as "2" in the fee label.
                    String serviceFee = String.valueOf(configModel.getServicePercent());
                    if (StringUtil.isAllDigits(serviceFee)) {
                        int temp = Integer.parseInt(serviceFee);
                        serviceFee = temp + "";
                    }
                    binding.textFive.setText(String.format(getAppSource().getString(R.string.txt_gu_withdraw_fee), serviceFee));
                    // The percentage is divided by 100 exactly, so "2" gives 0.02 and "2.5"
                    // gives 0.025.
                    feeRateDecimal = NumberUtils.toBigDecimal(serviceFee).divide(new BigDecimal("100"));
                    // Keeps the "no amount available" hint set by the code type "3" path instead
                    // of the limit hint.
                    if (isNoDeposit) return;
                    //设置提现金额输入框的提示文案
                    binding.amountInput.setHint(showAmountLimitConfig());
                }

            }

            @Override
            public void respTrial(Object obj) {
                // The trial result overwrites the fee on infoModel, and a non-empty apply amount
                // replaces the withdrawable value, which onCheckWithdrawalBankInfo later sends as
                // the amount; the subclass hook runs after these updates.
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                if (obj instanceof TransationModel) {
                    TransationModel trialBean = (TransationModel) obj;
                    infoModel.setServiceFee(trialBean.getServiceFee());
                    if (!TextUtils.isEmpty(trialBean.getApplyAmount()))
                        infoModel.setWithDrawableValue(trialBean.getApplyAmount());
                    requestServiceFeeSuccess(trialBean);
                }

            }

            @Override
            public void responseWithdrawOTP(Object data) {
                // Branches are tried in order: a withdraw-allowed flag opens the info dialog, then
                // an OTP need opens the phone OTP screen with phone, status, account id and
                // infoModel, then the change-account flag opens the account change screen;
                // anything else, or missing data, falls back to the info dialog.
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                if (data instanceof ResponseWithdrawOtp) {
                    ResponseWithdrawOtp responseWithdrawOtp = (ResponseWithdrawOtp) data;
                    BaseBuried.getInstance().uploadBuried("check_withdraw_otp", TAG, BaseBuried.buiriedResponse, "ResponseWithdrawOtp=" + GsonUtil.toJsonString(responseWithdrawOtp));
                    WithdrawCheck checkBean = responseWithdrawOtp.getData();
                    if (checkBean != null) {
                        if (checkBean.isWithdraw()) {
                            showWithdrawInfoDialog();
                        } else if (checkBean.isNeedOTP()) {
                            String phone = checkBean.getPhone();
                            String phoneStatus = checkBean.getPhoneStatus();
                            Intent intent = new Intent(WithdrawBaseActivity.this, OTPChangePhoneActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("phone", phone);
                            bundle.putString("phoneStatus", phoneStatus);
                            if (infoModel.getCollectionAccountId() != 0) {
                                bundle.putString("collectionAccountId", infoModel.getCollectionAccountId() + "");
                            }
                            bundle.putSerializable("infoModel", infoModel);
                            intent.putExtras(bundle);
                            ActivityUtil.startGuardedActivity(WithdrawBaseActivity.this, intent);
                        } else if (checkBean.isOpenChangeWithdraw()) {
                            ActivityUtil.startGuardedActivityClass(WithdrawBaseActivity.this, ChangeWithDrawAccActivity.class);
                        } else {
                            showWithdrawInfoDialog();
                        }
                    } else {
                        showWithdrawInfoDialog();
                    }
                }
            }

            @Override
            public void responseWithdrawOTPFail(String msg) {
                // A failure only closes the loader and logs the message; no toast is shown.
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                BaseBuried.getInstance().uploadBuried("check_withdraw_otp", TAG, BaseBuried.buiriedResponse, "failed:" + msg);
            }

            @Override
            public void responseIfscList(Object obj) {

            }

            @Override
            public void responseReceiverBankList(Object data) {

            }

            @Override
            public void respBalance(Object obj) {
                // Stores the balance through showAccountBalance; data of any other type is
                // ignored.
                if (isDestroyed() || isFinishing()) return;
                if (obj instanceof BalanceModel) {
                    BalanceModel balanceModel = (BalanceModel) obj;
                    showAccountBalance(balanceModel);
                }

            }

            @Override
            public void respTrialFail(String msg) {
                // An empty server message is replaced with the generic withdraw failure text.
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                String withdrawFail = getResources().getString(R.string.tv_withdraw_fail);
                if (TextUtils.isEmpty(msg)) msg = withdrawFail;
                ToastUtils.getInstance().showErrorMessage(msg);

            }

            @Override
            public void respProcess(Object obj) {

            }

            @Override
            public void respWithDrawBrazilBank(BaseTypeBean bean) {

            }

            @Override
            public void respWithDrawBank(BaseTypeBean bean) {
                // Code type 17 is the success path and 4001 counts a limit response; every other
                // code only closes the loader.
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                int codeType = bean.getCodeType();
                if (codeType == 17) {
                    Object object = bean.getObject();
                    // The object is cast without a type check, so this branch assumes the response
                    // carries a TransationModel.
                    TransationModel trialBean = (TransationModel) object;
                    // The saved withdraw info is cleared so loadWithdrawData will not restore it
                    // on a later visit.
                    SPUtils.removeUserKey(withdrawKey);
                    if (TextUtils.isEmpty(orderPageType) || "1".equals(orderPageType)) {
                        Bundle bundle = new Bundle();
                        String orderNo = trialBean.getOrderNo();
                        remarkBuried += ";applyAmount:" + trialBean.getApplyAmount() + ";order no:" + orderNo;
                        bundle.putString("order_no", orderNo);
                        bundle.putString("applyAmount", trialBean.getApplyAmount());
                        bundle.putString("remarkBuried", remarkBuried);
                        Intent intent = new Intent(WithdrawBaseActivity.this, WithDrawProcessActivity.class);
                        intent.putExtras(bundle);
                        ActivityUtil.startGuardedActivity(WithdrawBaseActivity.this, intent);
                        closeWithdrawConfirmDialog();
                    } else {
                        // On this path the screen finishes first and the success toast is posted
                        // 500 ms later on a Handler for the current thread, so it appears over the
                        // next screen.
                        Intent intent = new Intent(WithdrawBaseActivity.this, TransactionsNewDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("OrderNo", trialBean.getOrderNo());
                        bundle.putInt("OrderType", 2);
                        bundle.putString("refund_type", trialBean.getOrderType());
                        intent.putExtras(bundle);
                        ActivityUtil.startGuardedActivity(WithdrawBaseActivity.this, intent);
                        finish();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastWithIcon(getAppSource().getString(R.string.tv_withdraw_success), R.mipmap.icon_alert_success, -1);
                            }
                        }, 500);
                    }
                } else if (codeType == 4001) {
                    // The server message is shown inside the confirm dialog's own window when it
                    // is open, since a toast on the activity could sit behind the dialog.
                    ADIDLimitCount++;
                    String message = bean.getMessage();
                    if ((confirmDialog != null) && confirmDialog.isShowing()) {
                        confirmDialog.cancelLoading();
                        ToastUtils.getInstance().showErrorInGroup((ViewGroup) confirmDialog.getWindow().getDecorView(), message);
                    }
                    BaseBuried.getInstance().uploadBuried("black_list", TAG, BaseBuried.buiriedResponse, "limit:" + ADIDLimitCount);
                    // After the limit the ad id is checked, this screen closes and the presenter's
                    // tokenFail runs.
                    if (ADIDLimitCount > maxLimitCount) {
                        BaseBuried.getInstance().uploadBuried("black_list", TAG, BaseBuried.buiriedResponse, "request max is " + maxLimitCount + ", logout call");
                        checkBlack();
                        finish();
                        if (present != null) {
                            present.tokenFail();
                        }
                    }
                }
            }

            @Override
            public void respWithDrawError(BaseFailureBean bean) {
                if (isDestroyed() || isFinishing()) return;
                // codeType is dereferenced directly, so a null code type throws here. Codes "17"
                // and "18" close the confirm dialog with a message; any other code leaves it open
                // and shows nothing.
                String codeType = bean.getCodeType();
                if (codeType.equals("17")) {
                    closeWithdrawConfirmDialog();
                    String message = bean.getMessage();
                    if (TextUtils.isEmpty(message)) {
                        message = getAppSource().getString(R.string.tv_withdraw_fail);
                    }
                    ToastUtils.getInstance().showErrorMessage(message);
                } else if (codeType.equals("18")) {
                    closeWithdrawConfirmDialog();
                    ToastUtils.getInstance().showErrorMessage(getAppSource().getString(R.string.tv_withdraw_fail));
                }


            }

        });
        // Kicks off the chain: info, then config, balance and saved data.
        requestWithdrawInfo();
    }

    // 提交提现接口前的校验
    private void onCheckWithdrawalBankInfo() {
        // Does nothing when infoModel or the presenter is missing. The amount is the withdrawable
        // value, which respTrial may have replaced with the server's apply amount.
        if ((infoModel != null) && (withdrawPresent != null)) {
            WithDrawCheckRequest withDrawRequestBean = new WithDrawCheckRequest(NetworkAPIConstant.getSocializeApi().withdrawCheckApi, NetworkAPIConstant.getSocializeApi().withdrawCheckApi);
            withDrawRequestBean.setCollectionAccountType(infoModel.getCollectionAccountType());
            if (infoModel.getCollectionAccountId() != 0) {
                withDrawRequestBean.setCollectionAccountId("" + infoModel.getCollectionAccountId());
            }
            withDrawRequestBean.setAmount(infoModel.getWithDrawableValue());
            withDrawRequestBean.setMobile(infoModel.getMobile());
            withDrawRequestBean.setHolderName(infoModel.getHolderName());
            withDrawRequestBean.setBankAccountNumber(infoModel.getBankAccountNumber());
            withDrawRequestBean.setIfscCode(infoModel.getIfscCode());
            withDrawRequestBean.setBankName(infoModel.getBankName());
            // Overwritten on every confirm, so the later success branch appends to this request's
            // JSON and not to an older one.
            remarkBuried = GsonUtil.toJsonString(withDrawRequestBean);
            BaseBuried.getInstance().uploadBuried("confirm", TAG, BaseBuried.buiriedClick, "param:" + remarkBuried);
            withdrawPresent.withdrawCheckInfo(withDrawRequestBean);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        // Returns early on a missing binding, but the other methods use binding without a check,
        // so they require this cast to succeed.
        binding = (ActivityWithdrawBaseBinding) baseBinding;
        if (binding == null) return;
        // Theme 2 gets a white status bar; every other theme gets the dark color.
        if (ThemeManager.getCurrentTheme() == 2) {
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        } else {
            initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);

    }

    @Override
    public void initViewData() {
        // Paired with the unregister in onDestroy; updateView receives the events.
        EventBus.getDefault().register(this);
        userInfoBean = UserManager.getInstance().getUserEntity();
        // The preferences key is per user, so saved withdraw info from one account is not restored
        // for another; a null user entity would throw here.
        withdrawKey = userInfoBean.getUserId() + "_WITHDRAW_INFO";
        currency = CountryFormatUtils.getInstance().getCurrencySymbol();
        binding.textFour.setText(currency);
        binding.titleBarBinding.tvTitle.setText(getAppSource().getString(R.string.txt_gu_withdraw_funds));
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The cancel flag only shows a one-off dialog; it does not change any state of
                // this screen.
                boolean cancel_withdraw = bundle.getBoolean("cancel_withdraw", false);
                if (cancel_withdraw) showCancelWithdrawSuccessDialog();
            }
        }
    }

    private void showCancelWithdrawSuccessDialog() {
        new DialogCancelWithdrawSuccess(this).showDialog();
    }

    @Override
    public void initViewListener() {
        binding.titleBarBinding.tvBack.setOnClickListener(this);
        binding.textTwo.setOnClickListener(this);
        binding.textTen.setOnClickListener(this);
        binding.textNine.setOnClickListener(this);

        ViewTouchUtils.getInstance().enableTouchEffect(binding.titleBarBinding.tvBack);
        ViewTouchUtils.getInstance().enableTouchEffect(binding.textTwo);
        ViewTouchUtils.getInstance().enableTouchEffect(binding.textTen);
        ViewTouchUtils.getInstance().enableTouchEffect(binding.textNine);

        // The subclass configures the amount box before the listeners are attached, so its own
        // setup does not run the validation.
        initWithdrawEditConfig(binding.amountInput);
        binding.amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus clears the account error so it does not stay next to a new edit.
                if (hasFocus)
                    showWithdrawAccountErrorView(false);
            }
        });
        binding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation runs before the button update, so changeWithdrawBtnStatus sees the
                // error views already set for the new text.
                checkWithdrawAmount();
                changeWithdrawBtnStatus();
            }
        });


        // The keyboard is taken as open when the hidden strip below the visible frame exceeds a
        // quarter of the root height; for example a root of 2400 px with a visible bottom of 1400
        // px gives 1000, above 600, so it counts as open.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        View rootView = getWindow().getDecorView();
                        Rect rect = new Rect();
                        rootView.getWindowVisibleDisplayFrame(rect);
                        int height = rootView.getRootView().getHeight();
                        int heightDifference = height - rect.bottom;
                        if (heightDifference > (height / 4)) {
                            //  键盘弹出
                            if (Build.VERSION.SDK_INT >= 35) {

                                // On SDK 35 and later the divider is sized to the keyboard height
                                // as a spacer so the scroll view can reach fields behind the
                                // keyboard.
                                ViewGroup.LayoutParams layoutParams = binding.divider.getLayoutParams();
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutParams.height = heightDifference;
                                binding.divider.setLayoutParams(layoutParams);
                                binding.divider.setVisibility(View.VISIBLE);
                            }
                            View currentFocus = getCurrentFocus();
                            scrollToFocusedView(currentFocus);
                            // The submit button is hidden while the keyboard is up and shown again
                            // once it closes.
                            binding.textTen.setVisibility(View.GONE);
                        } else {
                            binding.divider.setVisibility(View.GONE);
                            //  键盘隐藏
                            binding.textTen.setVisibility(View.VISIBLE);
                        }
                    }
                });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * True lets checkWithdrawInfo request the fee trial; false shows the account error view
     * instead.
     */
    abstract boolean checkWithdrawData();

    /**
     * Called after every text change, after checkWithdrawAmount has updated the error views.
     */
    abstract void changeWithdrawBtnStatus();

    /**
     * Called after respTrial has copied the fee and apply amount into infoModel.
     */
    abstract void requestServiceFeeSuccess(TransationModel trialBean);

    /**
     * Called by loadWithdrawData even when infoModel is still null, so implementations must handle
     * that.
     */
    abstract void showWithdrawData();

    /**
     * Called once, before the focus and text listeners are added to the same EditText.
     */
    abstract void initWithdrawEditConfig(EditText editText);

    @Override
    public void getIntentData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A rapid repeat click is still reported to the click tracker but does nothing else.
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        // Clearing focus first keeps the focus listener and keyboard layout logic from acting on a
        // stale focused field.
        binding.amountInput.clearFocus();
        if (id == R.id.tv_back) {
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            finish();
        } else if (id == R.id.tv_add_withdraw_account) {// go to  change  add  new  account
            BaseBuried.getInstance().uploadBuried("add_withdraw_account", TAG, BaseBuried.buiriedClick, "isNoDeposit:" + isNoDeposit);
            showWithdrawAccountErrorView(false);
            openWithdrawMethodAct();

        } else if (id == R.id.tv_withdraw) { // submit to  check
            BaseBuried.getInstance().uploadBuried("withdraw", TAG, BaseBuried.buiriedClick, "isNoDeposit:" + isNoDeposit);
            // With no deposit the submit click is tracked and ignored, matching the disabled look
            // from changeBtnClickAble.
            if (isNoDeposit) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            checkWithdrawInfo();
        } else if (id == R.id.tv_retry_now) {
            BaseBuried.getInstance().uploadBuried("retry_now", TAG, BaseBuried.buiriedClick, "isNoDeposit:" + isNoDeposit);
            // Retry rebuilds both presenters and starts the info request again.
            initNetRequest();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    protected RecyclerView getListView() {

        return binding.recyclerView;

    }

    /**
     * Opened from the add-account click and from the info dialog's change-account action.
     */
    abstract void openWithdrawMethodAct();


    private void checkWithdrawAmount() {

        // Defaults are set before the try so a failed custom font load still leaves usable
        // typefaces.
        Typeface typefaceBold = Typeface.DEFAULT_BOLD;
        Typeface typefaceMiddle = Typeface.DEFAULT;
        try {
            typefaceBold = new AppTypeFace().getTypeFace(this, 1);
            typefaceMiddle = new AppTypeFace().getTypeFace(this, 0);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        String withDrawAmount = getWithdrawEditAmount();
        // Empty input hides the summary and error and restores the normal background and font.
        if (TextUtils.isEmpty(withDrawAmount)) {
            binding.rootLayout.setVisibility(View.GONE);
            binding.textThree.setVisibility(View.GONE);
            binding.amountInput.setBackgroundResource(R.drawable.selector_shape_corner_24_edit_bg);
            binding.amountInput.setTypeface(typefaceMiddle);
            return;
        }
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.amountInput.setTypeface(typefaceBold);
        double withDrawAmountD;
        double accountBalance;
        withDrawAmount = NumberUtils.normalizeAmount(withDrawAmount);
        try {
            // An unparseable amount or balance shows the "not recognized" error and stops before
            // any fee is computed.
            withDrawAmountD = Double.parseDouble(withDrawAmount);
            if (!TextUtils.isEmpty(balanceAmount)) {
                accountBalance = Double.parseDouble(balanceAmount);
            } else {
                accountBalance = 0.0;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            showAmountEditError(getResources().getString(R.string.tv_error_withdrawal_amount_not_recognized));
            return;
        }
        if (TextUtils.isEmpty(withDrawAmount)) withDrawAmount = "0";
        BigDecimal withDrawAmountNumber = new BigDecimal(withDrawAmount);
        // Before the pay config arrives the rate is zero with scale 2, so the fee hook gets a 0.00
        // rate.
        if (feeRateDecimal == null) {
            feeRateDecimal = NumberUtils.toBigDecimal("0");
            feeRateDecimal = feeRateDecimal.divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
        }
        // Fee and received amount are shown even when a later check fails, so they track every
        // edit.
        String feeValue = getFeeValue(withDrawAmountNumber, feeRateDecimal);
        String feeValueShow = currency + NumberUtils.formatMoneyOrZero(feeValue);
        binding.textSix.setText(feeValueShow);
        String receiverValue = getReceiverValue(withDrawAmountNumber, feeRateDecimal);
        String receiverValueShow = currency + NumberUtils.formatMoneyOrZero(receiverValue);
        binding.textEight.setText(receiverValueShow);
        // Checks run in order: balance, then config presence, then min, then max. For example a
        // balance of 100 with input 150 shows the not-enough error and skips the limit checks.
        if (withDrawAmountD > accountBalance) {
            String notEnoughTip = String.format(getResources().getString(R.string.txt_gu_withdraw_not_enough_balance),
                    currency, NumberUtils.formatMoney(String.valueOf(accountBalance)));
            showAmountEditError(notEnoughTip);
            return;
        }
        // Without the pay config there is no limit check and the previous error is not cleared.
        if (configModel == null) return;
        String minAmount = configModel.getMinAmount();
        if (TextUtils.isEmpty(minAmount)) minAmount = "0.0";
        String maxAmount = configModel.getMaxAmount();
        // An empty max becomes 0.0, so any positive amount then shows the max error.
        if (TextUtils.isEmpty(maxAmount)) maxAmount = "0.0";
        BigDecimal minAmountNumber = new BigDecimal(minAmount);
        BigDecimal maxAmountNumber = new BigDecimal(maxAmount);
        BigDecimal amountBigDecimal = new BigDecimal(withDrawAmountD);
        if (amountBigDecimal.compareTo(minAmountNumber) < 0) {
            String minTip = String.format(getResources().getString(R.string.txt_gu_min_withdrawal_value), currency, NumberUtils.formatMoney(minAmount));
            showAmountEditError(minTip);
            return;
        } else if (amountBigDecimal.compareTo(maxAmountNumber) > 0) {
            String maxTip = String.format(getResources().getString(R.string.txt_gu_max_withdrawal_value), currency, NumberUtils.formatMoney(maxAmount));
            showAmountEditError(maxTip);
            return;
        }
        // Only reached when all checks pass, which clears the error text and red border.
        binding.textThree.setVisibility(View.GONE);
        binding.amountInput.setBackgroundResource(R.drawable.selector_shape_corner_24_edit_bg);
    }

    protected String getWithdrawEditAmount() {
        // Trimmed so leading or trailing spaces do not break parsing or the empty check.
        return binding.amountInput.getText().toString().trim();
    }

    private void checkWithdrawInfo() {
        // Repeats the amount checks at submit time but only logs and scrolls on failure; the error
        // text itself comes from the text watcher's checks.
        String amountStr = getWithdrawEditAmount();
        amountStr = NumberUtils.normalizeAmount(amountStr);
        if (TextUtils.isEmpty(amountStr)) {
            showAmountEditError(getAppSource().getString(R.string.txt_gu_input_min_withdrawal));
            scrollToView(binding.amountInput);
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "withDrawAmount is null");
            return;
        }
        double amount = 0.0;
        double availableBalance;
        BigDecimal withDrawBigDecimal = new BigDecimal(0);
        BigDecimal balanceBigDecimal;
        try {
            amount = Double.parseDouble(amountStr);
            if (!TextUtils.isEmpty(balanceAmount)) {
                availableBalance = Double.parseDouble(balanceAmount);
            } else {
                availableBalance = 0.0;
            }
            // The amount is compared as a BigDecimal built from the text, and the balance through
            // String.valueOf of the parsed double.
            withDrawBigDecimal = new BigDecimal(amountStr);
            balanceBigDecimal = new BigDecimal(String.valueOf(availableBalance));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            scrollToView(binding.amountInput);
            return;
        }
        // For example with a balance of 100 and input 100.01 the request stops here and the view
        // scrolls back to the amount box.
        if (withDrawBigDecimal.compareTo(balanceBigDecimal) > 0) {
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "withDrawAmount:" + amountStr + ", error:more than balance:" + availableBalance);
            scrollToView(binding.amountInput);
            return;
        }
        if (configModel == null) return;
        String minAmount = configModel.getMinAmount();
        if (TextUtils.isEmpty(minAmount)) minAmount = "0.0";
        String maxAmount = configModel.getMaxAmount();
        if (TextUtils.isEmpty(maxAmount)) maxAmount = "0.0";
        BigDecimal minAmountNumber = new BigDecimal(minAmount);
        BigDecimal maxAmountNumber = new BigDecimal(maxAmount);
        if (withDrawBigDecimal.compareTo(minAmountNumber) < 0) {
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "withDrawAmount:" + amount + ", error:less than min:" + minAmount);
            scrollToView(binding.amountInput);
            return;
        } else if (withDrawBigDecimal.compareTo(maxAmountNumber) > 0) {
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "withDrawAmount:" + amount + ", error:more than max:" + maxAmount);
            scrollToView(binding.amountInput);
            return;
        }
        // Only after every range check passes does the subclass decide whether the account data is
        // complete enough for the fee trial.
        if (checkWithdrawData()) {
            requestServiceFee(amountStr);
        } else {
            showWithdrawAccountErrorView(true);
        }
    }

    /**
     * Scrolls only when the focused view's bottom is within 40 dp of the scroll view's bottom,
     * then leaves 60 dp of room. For example at density 3, a view bottom of 1500 px against a
     * scroll bottom of 1480 px gives 1500 > 1360 and a scroll of 20 + 180 = 200 px.
     */
    private void scrollToFocusedView(View focusedView) {
        if (focusedView == null) return;
        int[] location = new int[2];
        focusedView.getLocationOnScreen(location);
        int focusedViewBottom = location[1] + focusedView.getHeight();
        Rect scrollViewRect = new Rect();
        binding.scrollView.getGlobalVisibleRect(scrollViewRect);
        if (focusedViewBottom > (scrollViewRect.bottom - Utils.dpToPx(this, 40))) {
            int scrollDistance = focusedViewBottom - scrollViewRect.bottom + Utils.dpToPx(this, 60);
            int currentScrollY = binding.scrollView.getScrollY();
            binding.scrollView.smoothScrollTo(0, currentScrollY + scrollDistance);
        }

    }


    private void scrollToView(View targetView) {
        // Posted so it runs after the current layout pass, when positions are up to date.
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (targetView == null) return;
                // The amount box scrolls the page to the top and takes focus; any other view
                // scrolls to its own bottom edge.
                if (targetView.getId() == R.id.edit_withdraw_amount) {
                    binding.scrollView.fullScroll(View.FOCUS_UP);
                    binding.amountInput.requestFocus();
                } else {
                    binding.scrollView.scrollTo(0, targetView.getBottom());
                }

            }
        });


    }

    /**
     * Shares textEleven with showWithdrawAccountErrorView, so either method can hide the other's
     * message. An empty message falls back to the default add-account error text.
     */
    protected void showWithdrawErrorView(boolean isShow, String errorMessage) {
        if (isShow) {
            binding.textEleven.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(errorMessage)) {
                binding.textEleven.setText(getAppSource().getString(R.string.txt_gu_add_withdraw_account_error));
            } else {
                binding.textEleven.setText(errorMessage);
            }

        } else {
            binding.textEleven.setVisibility(View.GONE);

        }
    }

    /**
     * Gets the amount and the fee as a fraction; the result is passed through formatMoneyOrZero
     * before display.
     */
    abstract String getFeeValue(BigDecimal numBigDecimal, BigDecimal feeRateDecimal);

    /**
     * Same inputs as getFeeValue; the result is shown as the amount the user receives.
     */
    abstract String getReceiverValue(BigDecimal numBigDecimal, BigDecimal feeRateDecimal);

    private void showAccountBalance(BalanceModel balanceModel) {
        if (balanceModel == null) return;
        // The raw value is kept for validation, while the displayed text comes from the subclass
        // formatter.
        balanceAmount = balanceModel.getBalance();
        String accountBalance = getAccountBalance(balanceAmount);
        String amountTxt = String.format(getAppSource().getString(R.string.txt_gu_available_to_withdraw), currency + accountBalance);
        binding.textOne.setText(amountTxt);
    }

    abstract String getAccountBalance(String originBalance);

    protected void showAmountEditError(String errorText) {
        // The error stays until checkWithdrawAmount passes or the input becomes empty.
        binding.textThree.setVisibility(View.VISIBLE);
        binding.textThree.setText(errorText);
        binding.amountInput.setBackgroundResource(R.drawable.shape_corner_24_stroke_c61a1a_f0001e_solid_tran_bg);
    }

    private void requestBalance() {
        // The result arrives in respBalance.
        if (withdrawPresent == null) return;
        showLoading();
        withdrawPresent.reqBalance();
    }

    public void requestWithdrawInfo() {
        if (present == null) return;
        // The result arrives in respWithDrawTypeInfo or respWithDrawTypeError.
        showLoading();
        present.requestWithDrawInfo();
    }

    public void setAmount(String amount) {
        // Setting the text fires the text watcher, so validation and button state update too.
        binding.amountInput.setText(amount);
    }

    public void showAddView(boolean isWithdraw) {
        // Shows either the add-account button or the account list, never both.
        if (isWithdraw) {
            binding.textTwo.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.textTwo.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showWithdrawAccountErrorView(boolean isShow) {
        if (isShow) {
            binding.textEleven.setVisibility(View.VISIBLE);
            // 当前存在 btn 区域 ，需要set btn  bg
            if (binding.textTwo.getVisibility() == View.VISIBLE) {
                binding.textTwo.setBackgroundResource(R.drawable.shape_corner_36_stroke_c61a1a_f0001e_solid_tran_bg);
            }
        } else {
            binding.textEleven.setVisibility(View.GONE);
            if (binding.textTwo.getVisibility() == View.VISIBLE) {
                binding.textTwo.setBackgroundResource(R.drawable.shape_corner_36_solid_192031_f2f4f8_bg);
            }
        }
    }


    private void closeWithdrawConfirmDialog() {
        // Nulling the field makes the next show build a new dialog instead of reusing the
        // cancelled one.
        if (confirmDialog == null) return;
        confirmDialog.cancel();
        confirmDialog = null;
    }

    protected void showWithdrawConfirmDialog() {
        // Confirming sends the final check request; cancelling closes and discards the dialog.
        if (confirmDialog == null) {
            confirmDialog = new WithdrawConfirmDialog(this);
            confirmDialog.addCallback(new IDialogCall() {
                @Override
                public void sureClick(Object data) {
                    onCheckWithdrawalBankInfo();
                }

                @Override
                public void cancelClick() {
                    closeWithdrawConfirmDialog();
                }
            });
        }
        // A dialog already on screen is left as is, so repeated triggers do not re-show it or
        // reload its data.
        if (confirmDialog.isShowing()) return;
        confirmDialog.setWithdrawData(infoModel);
        confirmDialog.showDialog();
    }


    /**
     * Used as the amount box hint once the pay config arrives, unless isNoDeposit is set.
     */
    abstract String showAmountLimitConfig();

    @Override
    protected void onDestroy() {
        // Unregistering pairs with initViewData, and closing the dialog keeps it from outliving
        // the activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        closeWithdrawConfirmDialog();
    }

    private void getWithdrawConfig() {
        // The result arrives in respPayConfig.
        if (withdrawPresent == null) return;
        showLoading();
        withdrawPresent.reqPayConfig();
    }

    private void loadWithdrawData() {
        String withdrawJson;
        // The saved JSON is used only when no fresh info was received; it is cleared after a
        // withdrawal succeeds.
        if (infoModel == null) {
            withdrawJson = SPUtils.getUserString(withdrawKey, "");
            if (!TextUtils.isEmpty(withdrawJson)) {
                infoModel = GsonUtil.parseJson(withdrawJson, PayInfoModel.class);
            }
        }
        showWithdrawData();
    }

    private void showWithdrawInfoDialog() {
        // Both branches end in showWithdrawConfirmDialog; the info dialog just adds a step where
        // the user can switch account instead.
        if (isActive) {
            showWithdrawConfirmDialog();
        }else {
            WithdrawInfoDialog withdrawInfoDialog = new WithdrawInfoDialog(this);
            withdrawInfoDialog.setWithdrawData(infoModel);
            withdrawInfoDialog.addWithdrawListener(new WithdrawInfoDialog.IWithdrawListener() {
                @Override
                public void confirmWithdraw() {
                    showWithdrawConfirmDialog();
                }

                @Override
                public void changeWithdrawAccount() {
                    openWithdrawMethodAct();
                }
            });
            withdrawInfoDialog.showDialog();
        }
    }

    private void requestServiceFee(String amount) {
        // An empty amount or missing presenter skips the request; the result arrives in respTrial
        // or respTrialFail.
        if ((withdrawPresent == null) || TextUtils.isEmpty(amount)) return;
        showLoading();
        withdrawPresent.reqTRial(amount);
    }

    private void openWithdrawProcessingAct(TransactionNewModel statusBean) {
        Intent intent = new Intent(this, WithDrawProcessActivity.class);
        // The order details travel as JSON under "withdraw_process".
        intent.putExtra("withdraw_process", GsonUtil.toJsonString(statusBean));
        startActivity(intent);
    }

    private void openKycAct() {
        Intent intent = new Intent(this, KycPanCardEditActivity.class);
        // The "withdraw" source extra tells the KYC screen where it was opened from.
        intent.putExtra("source", "withdraw");
        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean event) {
        int eventCode = event.getEventCode();
        // Event code 3013 is delivered on the main thread and always ends by showing the info
        // dialog.
        if (3013 == eventCode) {
            if (null != infoModel) {       //特殊处理
                // An account id from the event is adopted only when infoModel has none yet; the
                // data is cast to String and parsed as an int, so non-numeric text would throw.
                if (infoModel.getCollectionAccountId() == 0) {    // 当前提现方式是 只有一个绑定的时候  关联  提现账号id
                    String accountId = (String) event.getData();
                    if (!TextUtils.isEmpty(accountId)) {
                        infoModel.setCollectionAccountId(Integer.parseInt(accountId));
                    }
                }
            }
            showWithdrawInfoDialog();
        }
    }

    private void checkBlack() {
        // The presenter's callbacks are empty, so the check result does not affect this screen.
        UserManagePresenter userManagePresenter = new UserManagePresenter(new UserManageContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void respBlackResult() {

            }

            @Override
            public void tokenInvalid() {

            }
        });
        String adId = Utils.getUserAdId();
        // Without an ad id no check is sent.
        if (TextUtils.isEmpty(adId)) return;
        userManagePresenter.checkBlack(adId);
    }
}
