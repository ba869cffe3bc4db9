/*
 * Runs a withdrawal screen as a fragment: it shows the balance, takes an amount and, when no
 * active account exists, a wallet number and holder name, then submits a withdrawal through
 * WithDrawalPresent. Loading goes initView → requestNet, which asks the presenter for pay config,
 * balance and process data, and the presenter answers through the resp* callbacks that fill
 * responsePayConfig and mAvailableBig. Every text change calls submitLogic, which enables the
 * submit button only once both values are loaded and the inputs fit the limits. A submit first
 * requests a trial; respTrial then opens a fee confirmation dialog whose confirm button sends the
 * real request, answered by respWithDrawBank or respWithDrawError. The submitClick flag and an
 * 18-second countdown decide whether a failure ends in a toast or in the full-page error layout.
 */
package com.nordelia.app.activity.withdrawal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.tool.com.lib.util.common.CommonUtil;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.ChangeWithDrawAccActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.transaction.detail.TransactionsBrzDetailsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.PayConfigModel;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.model.ProcessModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestFundTradeWithDrawal;
import com.nordelia.app.fragment.base.NBaseFragment;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.DialogServiceFee;
import com.nordelia.app.view.MoneyTextWatcher;
import com.nordelia.app.view.dialog.DialogAlert;
import com.nordelia.app.view.dialog.DialogCommonAlert;
import com.nordelia.app.view.dialog.DialogShowListener;
import com.braratra.library.webview.util.CountDownTimerUtils;

import java.math.BigDecimal;

/**
 * Implements WithDrawalContract.View so the presenter can hand back results, and acts as the click
 * listener for the submit, change-account and retry views.
 */
public class WithDrawalActivity extends NBaseFragment implements WithDrawalContract.View, View.OnClickListener {
    private static final String TAG = "withdrawal";
    /**
     * Parsed from the "withDrawInfo" argument in initView and replaced by an empty PayInfoModel
     * when absent, so later reads never see null; its collection account id and activation flag
     * choose which account layout initWithDrawInfo shows.
     */
    private PayInfoModel payInfoModel;
    private WithDrawalPresent present;
    /**
     * Created on the first confirmation and reused afterwards; closeLoading and the submit result
     * callbacks re-enable its confirm button.
     */
    private DialogServiceFee dialogServiceFee;
    TextView tvSubmit;
    TextView tvHow;

    ScrollView scrollView;
    LinearLayout layoutParentView;

    ClearEditText editAmountValue;
    TextView tvPaytmNo, tvPaytmName;
    TextView tv_amount_unit;
    TextView tvTotal, tvBonus, tvAvailable;
    LinearLayout layoutPayTmInfo, layoutInputPayTm;
    ClearEditText editPayTmNo, editPayTmName;
    TextView tvPaytmInfoError;


    TextView tvPerTransaction, tvTransactionCount;
    LinearLayout layoutTransactionCount;


    TextView tvBottomDesOne, tvBottomDes;
    /**
     * Null until respPayConfig stores a config; while null, submitLogic keeps the button disabled
     * and showConfirmDialog returns without showing anything.
     */
    private PayConfigModel responsePayConfig = null;
    /**
     * Balance minus bonus at two decimals, set by respBalance; null until the first balance reply,
     * which also keeps the submit button disabled.
     */
    private BigDecimal mAvailableBig;
    /**
     * True between a user submit (button or dialog confirm) and its outcome; respError uses it to
     * pick a toast over the full-page error view, and respErrorLogic clears it.
     */
    private boolean submitClick = false;
    /**
     * Type codes passed to checkPaytmInfoLogic and showPaytmInfoError to choose between the number
     * rule and the name rule.
     */
    private static final int PAYTM_NO_TYPE = 0;
    private static final int PAYTM_NAME_TYPE = 1;

    LinearLayout layoutError;
    TextView tvRetry;
    TextView tvErrorMsg;
    TextView tv_balance;

    TextView tvAccountValue;
    TextView tvPayNoHead;
    LinearLayout lltEditMobile;

    /**
     * 通过编辑框的内容控制边框颜色
     */
    @Override
    protected void initListener() {
        super.initListener();

        // Two watchers sit on the amount field: MoneyTextWatcher is registered first, then the
        // anonymous one below, which resets the red borders left by checkInputMoneyLogic to the
        // normal background, hides the error text and reruns submitLogic so the button follows
        // every edit.
        editAmountValue.addTextChangedListener(new MoneyTextWatcher(editAmountValue));
        editAmountValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "." cannot be parsed as an amount, so it is cleared; setText fires the
                // watchers again with empty text, which hides the clear icon and disables the
                // button.
                if (".".equals(editable.toString())) {
                    editAmountValue.setText("");
                    editAmountValue.setClearIconVisible(false);
                } else {
                    editAmountValue.setClearIconVisible(editable.length() != 0);
                }

                editAmountValue.setBackgroundResource(R.drawable.new_selected_login_edit_bg);
                tv_amount_unit.setBackgroundResource(R.drawable.new_selected_login_edit_bg);
                tvErrorMsg.setVisibility(View.GONE);

                submitLogic();

            }
        });

        //监听焦点
        editAmountValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On blur the current amount text is uploaded through BaseBuried under the
                // withdrawal_amount key; on focus the clear icon is hidden.
                if (hasFocus == false) {
                    //hasFocus为false的时候对应的应该是失去焦点步骤
                    String text = editAmountValue.getEditTextString();
                    BaseBuried.getInstance().uploadBuried("withdrawal_amount", TAG, BaseBuried.buiriedOnblur, text);
                } else {
                    editAmountValue.setClearIconVisible(false);
                }
            }
        });

        //paytm 账号
        editPayTmNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rerunning submitLogic on each change keeps the button in step, since submitLogic
                // prefers these typed values over the read-only account texts.
                submitLogic();
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

        editPayTmNo.setEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean hasFoucs) {
                // Blur uploads the typed number and shows the heading label only when text is
                // present; focus always shows the label and switches the row border to the
                // selected shape.
                if (!hasFoucs) {
                    //hasFocus为false的时候对应的应该是失去焦点步骤
                    String text = editPayTmNo.getEditTextString();
                    BaseBuried.getInstance().uploadBuried("withdrawal_paytm_wallet_no", TAG, BaseBuried.buiriedOnblur, text);
                    if (editPayTmNo.getEditTextString().length() == 0) {
                        tvPayNoHead.setVisibility(View.GONE);
                    } else {
                        tvPayNoHead.setVisibility(View.VISIBLE);
                    }
                    lltEditMobile.setBackgroundResource(R.drawable.shape_login_edit_default);
                } else {
                    lltEditMobile.setBackgroundResource(R.drawable.shape_login_edit_selected);
                    tvPayNoHead.setVisibility(View.VISIBLE);
                }
            }
        });


        //paytm 用户名
        editPayTmName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule as the number field: a name change rechecks whether the button may be
                // enabled.
                submitLogic();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editPayTmName.setEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean hasFoucs) {

                // Only the blur event matters here; the typed name is uploaded under the
                // withdrawal_paytm_wallet_name key.
                if (!hasFoucs) {
                    //hasFocus为false的时候对应的应该是失去焦点步骤
                    String text = editPayTmName.getEditTextString();
                    BaseBuried.getInstance().uploadBuried("withdrawal_paytm_wallet_name", TAG, BaseBuried.buiriedOnblur, text);
                }
            }
        });
    }

    @Override
    protected void initView() {

        super.initView();
        // Views are bound before anything else, because initWithDrawInfo and the click setup below
        // touch them.
        initBindView();

        // The arguments carry the JSON written by newInstance; missing or empty JSON leaves
        // payInfoModel to the empty fallback below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String withdrawalInfo = bundle.getString("withDrawInfo");
            if (!TextUtils.isEmpty(withdrawalInfo)) {
                payInfoModel = GsonUtil.parseJson(withdrawalInfo, PayInfoModel.class);
            }
        }
        if (payInfoModel == null) {
            payInfoModel = new PayInfoModel();
        }
        tvSubmit.setOnClickListener(this);
        tvHow.setOnClickListener(this);
        tvRetry.setOnClickListener(this);
        initViewTouchEffect(tvSubmit, tvHow, tvRetry);
        // initWithDrawInfo runs before the presenter exists; it only touches views and the
        // countdown.
        initWithDrawInfo();


        // The presenter is created before requestNet, since requestPayConfigData and
        // requestProcess call it without a null check; the button starts disabled until
        // submitLogic later finds config and balance loaded.
        present = new WithDrawalPresent(this);
        requestNet();
        setTvSubmitUnenabled();
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);

    }

    /**
     * Only called from respPayConfig after responsePayConfig is set. With count info off the row
     * is hidden; otherwise it shows the maximum per transaction and "left"
     * withdrawNumber/maxWithdrawNumber, e.g. 1 and 3 give "left 1/3", with the count view disabled
     * when isCanSubmit is false.
     */
    private void setTransactionView() {
        if (!this.responsePayConfig.isShowCountInfo()) {

            layoutTransactionCount.setVisibility(View.GONE);

        } else {
            layoutTransactionCount.setVisibility(View.VISIBLE);
            tvPerTransaction.setText("₹" + this.responsePayConfig.getMaxAmount());

            String leftNumTemp = "left " + this.responsePayConfig.getWithdrawNumber() + "/" + this.responsePayConfig.getMaxWithdrawNumber();
            tvTransactionCount.setText(leftNumTemp);
            if (!responsePayConfig.isCanSubmit()) {
                tvTransactionCount.setEnabled(false);
            } else {
                tvTransactionCount.setEnabled(true);
            }
        }
    }

    private void setTvBottomDesContent(String effectTime) {

        // The effect time sits between two string resources; a null effect time is joined in as
        // the text "null".
        String des1 = getResources().getString(R.string.tv_withdrawal_description_front) + effectTime + getResources().getString(R.string.tv_withdrawal_description_other);
        tvBottomDesOne.setText(des1);
    }


    /**
     * The loader is shown once before all three requests go out; respError and respTrialFail close
     * it in this class.
     */
    private void requestNet() {
        showLoading();
        requestPayConfigData();
        requestBalance();
        requestProcess();
    }

    /**
     * Stores the given JSON under the "withDrawInfo" key, the same key initView reads; a null or
     * empty string also ends in an empty PayInfoModel.
     */
    public static WithDrawalActivity newInstance(String initEditInfo) {

        Bundle bundle = new Bundle();
        bundle.putString("withDrawInfo", initEditInfo);
        WithDrawalActivity withDrawalActivity = new WithDrawalActivity();
        withDrawalActivity.setArguments(bundle);
        return withDrawalActivity;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_layout_withdrawal;
    }

    @Override
    public void fetchData() {

    }

    /**
     * Looks up every view from rootView; initView calls this first so later steps find the fields
     * set.
     */
    public void initBindView() {
        tvPaytmNo = rootView.findViewById(R.id.tv_pay_tm_no);
        tvPaytmName = rootView.findViewById(R.id.tv_pay_tm_name);
        tv_amount_unit = rootView.findViewById(R.id.tv_amount_unit);
        editAmountValue = rootView.findViewById(R.id.edit_amount_value);
        tvSubmit = rootView.findViewById(R.id.bt_submit);
        tvBottomDesOne = rootView.findViewById(R.id.tv_bottom_des_1_content);
        tvBottomDes = rootView.findViewById(R.id.tv_bottom_des);
        tv_balance = rootView.findViewById(R.id.tv_balance);

        layoutParentView = rootView.findViewById(R.id.layout_parent_view);

        tvHow = rootView.findViewById(R.id.tv_how);

        scrollView = rootView.findViewById(R.id.scrollView);

        tvTotal = rootView.findViewById(R.id.tv_total);
        tvBonus = rootView.findViewById(R.id.tv_bonus);
        tvAvailable = rootView.findViewById(R.id.tv_available);

        layoutPayTmInfo = rootView.findViewById(R.id.layout_paytm_info);
        layoutInputPayTm = rootView.findViewById(R.id.layout_input_paytm);

        editPayTmNo = rootView.findViewById(R.id.edit_your_paytm_no);
        editPayTmName = rootView.findViewById(R.id.edit_your_paytm_name);

        tvPaytmInfoError = rootView.findViewById(R.id.tv_paytm_info_error);

        tvPerTransaction = rootView.findViewById(R.id.tv_per_transaction);
        tvTransactionCount = rootView.findViewById(R.id.tv_transaction_count);
        layoutTransactionCount = rootView.findViewById(R.id.layout_transaction_count);
        layoutError = rootView.findViewById(R.id.view_layout_error);
        tvRetry = rootView.findViewById(R.id.view_retryn_now);
        tvErrorMsg = rootView.findViewById(R.id.tv_error_msg);
        tvAccountValue = rootView.findViewById(R.id.tv_account_value);
        tvPayNoHead = rootView.findViewById(R.id.tv_paytm_no_heard);
        lltEditMobile = rootView.findViewById(R.id.llt_edit_mobile);

    }

    //视图初始化的显示
    public void initWithDrawInfo() {

        // Any running submit countdown is stopped first, so a pending timeout cannot fire
        // respError against the refreshed view.
        cancelOrderButtonCountDown();
        String mobileNumber = payInfoModel.getMobile();
        String holderName = payInfoModel.getHolderName();
        scrollView.setVisibility(View.VISIBLE);

        // Three states: a nonzero collection account id with isActivate shows the read-only number
        // and name plus the change-account link; a nonzero id that is not activated, or an id of
        // 0, shows the editable fields prefilled with any stored mobile and holder name.
        // checkPaytmInfoLogic and checkSubmitLogic later read the layoutPayTmInfo visibility set
        // here to skip input checks.
        if (payInfoModel.getCollectionAccountId() != 0) {
            if (payInfoModel.isActivate()) {
                //paytm 账号是激活的
                tvPaytmNo.setText(mobileNumber);
                tvPaytmName.setText(holderName);
                layoutInputPayTm.setVisibility(View.GONE);
                layoutPayTmInfo.setVisibility(View.VISIBLE);
                tvHow.setVisibility(View.VISIBLE);
            } else {
                //paytm 账号未激活
                editPayTmNo.setText(mobileNumber);
                if (!TextUtils.isEmpty(mobileNumber)) {
                    tvPayNoHead.setVisibility(View.VISIBLE);
                } else {
                    tvPayNoHead.setVisibility(View.GONE);
                }
                editPayTmName.setText(holderName);
                layoutInputPayTm.setVisibility(View.VISIBLE);
                layoutPayTmInfo.setVisibility(View.GONE);
                tvHow.setVisibility(View.GONE);

            }

        } else {
            //未填写paytm账号信息的状态
            editPayTmNo.setText(mobileNumber);
            if (!TextUtils.isEmpty(mobileNumber)) {
                tvPayNoHead.setVisibility(View.VISIBLE);
            } else {
                tvPayNoHead.setVisibility(View.GONE);
            }

            editPayTmName.setText(holderName);
            layoutInputPayTm.setVisibility(View.VISIBLE);
            layoutPayTmInfo.setVisibility(View.GONE);
            tvHow.setVisibility(View.GONE);
        }
    }


    /**
     * @param bet    提现金额
     * @param multi  服务百分比
     * @param offset 服务费用
     * @return 计算公式：（amout×服务百分比/100）+服务费；其中这里服务费没有做最大值限制
     */
    private BigDecimal calculateMethod(BigDecimal bet, BigDecimal multi, BigDecimal offset) {
        // The percentage part is rounded up to two decimals before the fixed fee is added.
        // Example: bet 1000, multi 2.5, offset 5 gives 2500.0 / 100 = 25.0, set to 25.00, plus 5 =
        // 30.00; bet 333.33 with multi 1.5 gives 4.99995, rounded up to 5.00. Dividing by 100
        // always gives a finite decimal, so divide without a scale never lacks an exact result.
        return bet.multiply(multi).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_UP).add(offset);
    }

    /**
     * 请求提现配置信息
     */
    private void requestPayConfigData() {

        present.reqPayConfig();
    }

    /**
     * 获取余额信息
     */
    public void requestBalance() {
        // Without a logged-in user entity the balance is not requested, so mAvailableBig stays
        // null and submitLogic keeps the submit button disabled.
        if (UserManager.getInstance().getUserEntity() == null) {
            LogUtil.logDebug("UserManager.getInstance().getUserEntity() is null");
            return;
        }
        if (present != null) {
            present.reqBalance();
        }
    }


    /**
     * paytm 提现
     */
    private void requestFundTradeDeposit() {

        // Analytics and BaseBuried events are sent before the request is built.
        EventManage.getInstance().eventGP_FB(getContext(), "withdrawal_button_click");
        EventManage.getInstance().eventFB(context, "withdrawal button click");
        BaseBuried.getInstance().uploadBuried("confirm", TAG, BaseBuried.buiriedClick);
        RequestFundTradeWithDrawal requestTradeDeposit = new RequestFundTradeWithDrawal(NetworkAPIConstant.getSocializeApi().changeEmailUrl, NetworkAPIConstant.getSocializeApi().changeEmailUrl);
        requestTradeDeposit.setAmount(editAmountValue.getEditTextString());


        // The read-only account texts are the defaults and non-empty typed values win, the same
        // choice submitLogic makes when enabling the button.
        String paytmNoInfo = tvPaytmNo.getText().toString();
        String paytmNameInfo = tvPaytmName.getText().toString();

        String paytmNoInput = editPayTmNo.getEditTextString();
        String paytmNameInput = editPayTmName.getEditTextString();
        if (!TextUtils.isEmpty(paytmNoInput)) {
            paytmNoInfo = paytmNoInput;
        }

        if (!TextUtils.isEmpty(paytmNameInput)) {
            paytmNameInfo = paytmNameInput;
        }

        String accont = CommonUtil.getStringOrDefault(paytmNoInfo, "");
        String name = CommonUtil.getStringOrDefault(paytmNameInfo, "");

        requestTradeDeposit.setHolderName(name);
        requestTradeDeposit.setMobile(accont);
        requestTradeDeposit.setCollectionAccountType(payInfoModel.getCollectionAccountType());
        // An id of 0 is the state initWithDrawInfo treats as having no account, so the id is left
        // unset and only the typed number and name go with the request.
        if (payInfoModel.getCollectionAccountId() != 0) {
            requestTradeDeposit.setCollectionAccountId(payInfoModel.getCollectionAccountId() + "");
        }
        // The answer comes through respWithDrawBank or respWithDrawError; the caller has already
        // set submitClick and started the countdown.
        present.reqFundTradeWithDrawal(requestTradeDeposit);
    }


    /**
     * 查询渠道通知消息
     */
    private void requestProcess() {

        present.reqProcess();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // The rapid-click guard, the amount check and the account check each end the path early;
        // only when all pass is submitClick set, the 18-second countdown started and a trial
        // requested for the amount. The button then stays disabled until closeLoading or a text
        // change runs submitLogic again. Every exit, early or not, reports the click through
        // ThinkingDataAutoTrackHelper.
        if (id == R.id.bt_submit) {
            //提现提交
            if (ButtonUtils.isRapidClickByType(R.id.bt_submit)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            String inputMoney = editAmountValue.getEditTextString();
            if (!checkInputMoneyLogic(inputMoney)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }

            // Clearing focus fires the amount field's blur upload, and the keyboard is hidden
            // before any account error text appears.
            editAmountValue.clearFocus();
            BaseBuried.getInstance().uploadBuried("send a request", TAG, BaseBuried.buiriedClick);
            Utils.hideKeyboard(tvSubmit);
            if (!checkSubmitLogic()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            submitClick = true;
            startOrderButtonCountDown();
            // The trial answer arrives in respTrial or respTrialFail; if neither comes within 18
            // seconds the countdown calls respError.
            present.reqTRial(editAmountValue.getEditTextString());

            setTvSubmitUnenabled();
        } else if (id == R.id.tv_how) {
            //修改账号
            if (ButtonUtils.isRapidClickByType(R.id.tv_how)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            startActivity(new Intent(getContext(), ChangeWithDrawAccActivity.class));
        } else if (id == R.id.view_retryn_now) {
            //重试
            if (ButtonUtils.isRapidClickByType(R.id.tv_retry)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            // Retry hides the error layout and repeats all three page requests with the loader.
            cancelErrorView();
            requestNet();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    //展示错误布局
    private void showErrorView() {

        if (layoutError != null) {
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    //取消错误布局
    private void cancelErrorView() {
        if (layoutError != null) {
            layoutError.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false after showing a message and red borders, and the result gates submission in
     * onClick. Checks in order: empty text, a non-positive value (which is also cleared), below
     * the config minimum, then above the limit. With a known balance the limit is the smaller of
     * the config maximum and mAvailableBig, e.g. max 50000 and available 1200 make 1500 fail with
     * a message naming 1200. Without a loaded config only the first two checks apply.
     */
    private boolean checkInputMoneyLogic(String inputMoney) {

        if (TextUtils.isEmpty(inputMoney)) {

            setBalanceValue();
            tvErrorMsg.setText(getAppSource().getString(R.string.tv_input_min_withdrawal));
            tvErrorMsg.setVisibility(View.VISIBLE);
            clearFocus();
            return false;
        }

        try {
            BigDecimal num = new BigDecimal(inputMoney);
            if (num.compareTo(BigDecimal.ZERO) <= 0) {
                editAmountValue.setText("");
                editAmountValue.setBackgroundResource(R.drawable.red_input_bd);
                tv_amount_unit.setBackgroundResource(R.drawable.red_input_bd);
                tvErrorMsg.setText(getAppSource().getString(R.string.tv_min_withdrawal_amount) + (responsePayConfig != null ? responsePayConfig.getMinAmount() : ""));
                tvErrorMsg.setVisibility(View.VISIBLE);
                clearFocus();
                return false;
            }

            if (responsePayConfig != null) {

                // An empty or non-numeric minimum or maximum from the config throws
                // NumberFormatException here, which lands in the catch below.
                BigDecimal minNum = new BigDecimal(responsePayConfig.getMinAmount());
                BigDecimal maxNum = new BigDecimal(responsePayConfig.getMaxAmount());
                if (num.compareTo(minNum) < 0) {
                    editAmountValue.setBackgroundResource(R.drawable.red_input_bd);
                    tv_amount_unit.setBackgroundResource(R.drawable.red_input_bd);
                    tvErrorMsg.setText(getAppSource().getString(R.string.tv_min_withdrawal_amount) + responsePayConfig.getMinAmount());
                    tvErrorMsg.setVisibility(View.VISIBLE);
                    clearFocus();
                    return false;
                }
                if (mAvailableBig != null) {
                    BigDecimal localMaxNum = maxNum;
                    if (maxNum.compareTo(mAvailableBig) > 0) {
                        localMaxNum = mAvailableBig;
                    }
                    if (num.compareTo(localMaxNum) > 0) {
                        editAmountValue.setBackgroundResource(R.drawable.red_input_bd);
                        tv_amount_unit.setBackgroundResource(R.drawable.red_input_bd);
                        tvErrorMsg.setText(getAppSource().getString(R.string.tv_max_withdrawal_amount) + localMaxNum);
                        tvErrorMsg.setVisibility(View.VISIBLE);
                        clearFocus();
                        return false;
                    }
                } else {
                    if (num.compareTo(maxNum) > 0) {
                        editAmountValue.setBackgroundResource(R.drawable.red_input_bd);
                        tv_amount_unit.setBackgroundResource(R.drawable.red_input_bd);
                        tvErrorMsg.setText(getAppSource().getString(R.string.tv_max_withdrawal_amount) + responsePayConfig.getMaxAmount());
                        tvErrorMsg.setVisibility(View.VISIBLE);
                        clearFocus();
                        return false;
                    }
                }
                editAmountValue.setBackgroundResource(R.drawable.new_selected_login_edit_bg);
                tv_amount_unit.setBackgroundResource(R.drawable.new_selected_login_edit_bg);
                tvErrorMsg.setVisibility(View.GONE);

                setBalanceValue();
            }
        } catch (NumberFormatException e) {
            if (tv_balance != null) {
                tv_balance.setText(MyApplication.getInstance().getResources().getString(R.string.tv_number_formate_error));
            }
        }
        return true;
    }

    private void initAmount(String inputMoney) {

        if (TextUtils.isEmpty(inputMoney)) {
            setBalanceValue();
            return;
        }
        if (".".equals(inputMoney)) {
            editAmountValue.setText("");
            return;
        }

        try {
            BigDecimal num = new BigDecimal(inputMoney);
            if (num.compareTo(BigDecimal.ZERO) <= 0) {
                editAmountValue.setText("");
                return;
            }

            if (responsePayConfig != null) {

                BigDecimal minNum = new BigDecimal(responsePayConfig.getMinAmount());
                BigDecimal maxNum = new BigDecimal(responsePayConfig.getMaxAmount());
                if (num.compareTo(minNum) < 0) {
                    tv_balance.setText(getAppSource().getString(R.string.tv_min_withdrawal_amount) + responsePayConfig.getMinAmount());
                    tv_balance.setTextColor(getResources().getColor(R.color.color_FF730F));
                    return;
                }
                if (mAvailableBig != null) {
                    BigDecimal localMaxNum = maxNum;
                    if (maxNum.compareTo(mAvailableBig) > 0) {
                        localMaxNum = mAvailableBig;
                    }
                    if (num.compareTo(localMaxNum) > 0) {
                        tv_balance.setText(getAppSource().getString(R.string.tv_max_withdrawal_amount) + localMaxNum);
                        tv_balance.setTextColor(getResources().getColor(R.color.color_FF730F));
                        return;
                    }
                } else {
                    if (num.compareTo(maxNum) > 0) {
                        tv_balance.setText(getAppSource().getString(R.string.tv_max_withdrawal_amount) + responsePayConfig.getMaxAmount());
                        tv_balance.setTextColor(getResources().getColor(R.color.color_FF730F));
                        return;
                    }
                }
                tv_balance.setText("");
                setBalanceValue();
            }
        } catch (NumberFormatException e) {
            if (tv_balance != null) {
                tv_balance.setText(MyApplication.getInstance().getResources().getString(R.string.tv_number_formate_error));
                tv_balance.setTextColor(getResources().getColor(R.color.color_FF730F));
            }
        }
    }

    /**
     * Writes the cached user balance with the currency prefix resource; a balance of exactly 0
     * shows as "0.00" and other values go through NumberUtils.formatAmount. Nothing is written
     * without a user entity.
     */
    private void setBalanceValue() {
        tvAccountValue.setTextColor(getResources().getColor(R.color.white));
        if (UserManager.getInstance().getUserEntity() != null) {
            double balance = UserManager.getInstance().getUserEntity().getBalance();
            if (balance == 0) {
                tvAccountValue.setText(getResources().getString(R.string.tv_indian_unit) + "0.00");
            } else {
                tvAccountValue.setText(getResources().getString(R.string.tv_indian_unit) + NumberUtils.formatAmount(balance));
            }
        }
    }

    /**
     * Dropping focus also fires the amount field's blur upload through its focus listener.
     */
    private void clearFocus() {
        editAmountValue.clearFocus();
        Utils.hideKeyboard(tvSubmit);
    }

    /**
     * When the read-only account layout is visible the account is already active, so nothing is
     * checked. A number passes only with exactly 10 characters, so "98765" fails; a name must
     * satisfy Utils.isValidNameText and have at least 3 characters. Any failure, or an unknown
     * type, goes through showPaytmInfoError before returning false.
     */
    private boolean checkPaytmInfoLogic(int type, String inputInfo) {

        //layoutPayTmInfo显示的时候，说明提现paytm账号已经是激活的状态
        if (layoutPayTmInfo.getVisibility() == View.VISIBLE) {
            return true;
        }

        if (type == PAYTM_NO_TYPE) {
            if (!TextUtils.isEmpty(inputInfo) && inputInfo.length() == 10) {
                return true;
            } else {
                showPaytmInfoError(type);
                return false;
            }
        } else if (type == PAYTM_NAME_TYPE) {
            if (Utils.isValidNameText(inputInfo) && inputInfo.length() >= 3) {
                return true;
            } else {
                showPaytmInfoError(type);
                return false;
            }
        }
        showPaytmInfoError(type);
        return false;
    }

    /**
     * A missing error view ends the method quietly; an unknown type hides the error text again, so
     * text shows only for the two known types.
     */
    private void showPaytmInfoError(int showType) {

        if (tvPaytmInfoError != null) {
            tvPaytmInfoError.setVisibility(View.VISIBLE);
        } else {
            return;
        }
        if (showType == PAYTM_NO_TYPE) {
            tvPaytmInfoError.setText(getResources().getString(R.string.tv_paytm_no_error));
        } else if (showType == PAYTM_NAME_TYPE) {
            tvPaytmInfoError.setText(getResources().getString(R.string.tv_paytm_name_error));
        } else {
            tvPaytmInfoError.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the number before the name, so only the first failing field's message appears, and
     * each failure also disables the button. A pass hides any earlier error text.
     */
    private boolean checkSubmitLogic() {

        if (layoutPayTmInfo.getVisibility() == View.VISIBLE) {
            return true;
        }
        String paytmNo = editPayTmNo.getEditTextString();
        String paytmName = editPayTmName.getEditTextString();

        if (!checkPaytmInfoLogic(PAYTM_NO_TYPE, paytmNo)) {
            setTvSubmitUnenabled();
            return false;
        }
        if (!checkPaytmInfoLogic(PAYTM_NAME_TYPE, paytmName)) {
            setTvSubmitUnenabled();
            return false;
        }
        tvPaytmInfoError.setVisibility(View.GONE);
        return true;
    }

    /**
     * 开始提交请求的超时倒计时
     */
    private void startOrderButtonCountDown() {

        // Cancelling first leaves a single pending timeout. After 18000 ms the finish delegate
        // cancels the presenter's current request and calls respError(false), which toasts when
        // submitClick is true and shows the error layout otherwise.
        cancelOrderButtonCountDown();

        CountDownTimerUtils.getInstance().setMillisInFuture(18 * 1000);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {

            @Override
            public void onFinish() {
                if (present != null) {
                    present.cancelExistRequest();
                }
                respError(false);
            }
        });
        CountDownTimerUtils.getInstance().start();
    }

    private void cancelOrderButtonCountDown() {

        // Called from the success, failure and refresh paths so that a late timeout cannot report
        // an error after the outcome is known.
        CountDownTimerUtils.getInstance().cancel();

    }

    /**
     * Callbacks may arrive after the fragment has left its activity; the resp* methods check this
     * first and drop the result so no view of a closed screen is touched.
     */
    public boolean isBaseActivityDestroy() {
        return getActivity() == null ||
                getActivity().isDestroyed() ||
                getActivity().isFinishing() ||
                !isAdded();
    }

    @Override
    public void respBalance(Object entity) {
        if (isBaseActivityDestroy()) {
            return;
        }

        // Balance and bonus are cut, not rounded, to two decimals, and available is their
        // difference: balance "1234.567" and bonus "100.5" show 1234.56, 100.50 and 1134.06. An
        // empty balance ends the method with mAvailableBig unchanged, and an empty bonus counts as
        // 0. The parsed double also updates the cached user balance read by setBalanceValue and
        // showConfirmDialog.
        if (entity instanceof BalanceModel) {
            BalanceModel balanceModel = (BalanceModel) entity;
            String balance = balanceModel.getBalance();
            if (TextUtils.isEmpty(balance)) {
                return;
            }
            double d = Double.parseDouble(balance);

            //balance
            BaseBuried.getInstance().uploadBuried("real_account_balance", "deposit", BaseBuried.buiriedResponse, "real account balance:" + d);
            UserManager.getInstance().getUserEntity().setBalance(d);

            BigDecimal decimal3 = new BigDecimal(balance).setScale(2, BigDecimal.ROUND_DOWN);
            tvAccountValue.setText(getResources().getString(R.string.tv_indian_unit) + decimal3);

            String BonusString = balanceModel.getBonus();
            if (TextUtils.isEmpty(BonusString)) {
                BonusString = "0";
            }

            BigDecimal bonus = new BigDecimal(BonusString).setScale(2, BigDecimal.ROUND_DOWN);
            tvBonus.setText(getResources().getString(R.string.tv_indian_unit) + bonus);
            BigDecimal amoumt = decimal3.subtract(bonus);
            mAvailableBig = amoumt.setScale(2, BigDecimal.ROUND_DOWN);
            tvAvailable.setText(getResources().getString(R.string.tv_indian_unit) + mAvailableBig);

        }
    }

    @Override
    public void respPayConfig(Object entity) {
        if (isBaseActivityDestroy()) {
            return;
        }

        if (entity instanceof PayConfigModel) {
            PayConfigModel payConfigModel = (PayConfigModel) entity;
            // Storing the config lets submitLogic, checkInputMoneyLogic and showConfirmDialog use
            // its limits and fees. The hint is the minimum-amount resource followed by the minimum
            // and ")": "100" gives "...100)", an empty minimum gives "...0)".
            responsePayConfig = payConfigModel;
            if (responsePayConfig == null) {
                return;
            }
            String minAmout = responsePayConfig.getMinAmount();
            String showMinAmout = TextUtils.isEmpty(minAmout) ? "0" : minAmout;
            editAmountValue.setHint(getAppSource().getString(R.string.tv_min_withdrawal_amount) + showMinAmout + ")");


            //是否存在次数限制，存在的话显示次数内容布局
            setTransactionView();
            setTvBottomDesContent(responsePayConfig.getEffectTime());
        }
    }

    @Override
    public void respProcess(Object entity) {
        if (entity instanceof ProcessModel) {
        }
    }


    @Override
    public void respError(boolean mh) {
        if (isBaseActivityDestroy()) {
            return;
        }

        // With submitClick true the failure belongs to a submit, so respErrorLogic toasts and
        // clears the flag; otherwise it is a page-load failure, so the countdown stops and the
        // full-page error layout with its retry view appears. The loader closes in both cases, and
        // closeLoading reruns submitLogic.
        if (submitClick) {
            respErrorLogic("");
        } else {
            cancelOrderButtonCountDown();
            showErrorView();
        }
        closeLoading();

    }


    @Override
    public void respTrialFail(String errorMsg) {
        if (isBaseActivityDestroy()) {
            return;
        }
        // closeLoading comes first so the button state is recomputed; respErrorLogic then toasts
        // the server message only while submitClick is set.
        closeLoading();
        respErrorLogic(errorMsg);
    }


    @Override
    public void respTrial(Object entity) {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The trial succeeded, so the timeout is stopped. A missing or "0" bonus goes straight to
        // the confirmation dialog; any other text, "0.00" included, opens the notice alert first.
        cancelOrderButtonCountDown();

        if (entity instanceof TransationModel) {
            TransationModel transationModel = (TransationModel) entity;


            String bonus = transationModel.getBonusAmount();
            if (TextUtils.isEmpty(bonus) || "0".equals(bonus)) {
                //DON'T SHOW BONUS
                showConfirmDialog(bonus);
            } else {
                //提现提示
                showWithDrawalAlert(transationModel.getBonusAmount());
            }
        }
    }

    private void showChangeAccountAlert() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        String title = getResources().getString(R.string.tv_change_account_info) + "?";
        String content = getResources().getString(R.string.tv_change_account_content);
        String okText = getAppSource().getString(R.string.tv_ok);
        DialogCommonAlert dialogCommonAlert = new DialogCommonAlert(getActivity());
        dialogCommonAlert.initDatas(title, content, "", okText, null);
        dialogCommonAlert.onOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCommonAlert.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        dialogCommonAlert.isShowSubDes(false);
        dialogCommonAlert.showDialog();
    }

    //提现提示
    private void showWithDrawalAlert(String bonus) {

        // The alert's ok button opens NewMainActivity with tabPosition 2 in a new task and
        // finishes this activity; its cancel button closes the alert and continues to the
        // confirmation dialog with the same bonus. Both buttons guard against rapid clicks.
        DialogAlert alertDialog = new DialogAlert(getContext());
        alertDialog.initDatas(getAppSource().getString(R.string.tv_notice), getResources().getString(R.string.tv_withdrawal_notice_content), getAppSource().getString(R.string.tv_back_to_trade), getAppSource().getString(R.string.tv_continue));
        alertDialog.onOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ButtonUtils.isRapidClickByType(view.getId())) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    return;
                }
                alertDialog.cancel();
                Intent intent = new Intent(getContext(), NewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition", 2); //注意这里是index
                intent.putExtras(bundle);
                startActivity(intent);

                if (getActivity() != null) {
                    getActivity().finish();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");

            }
        });

        alertDialog.onCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ButtonUtils.isRapidClickByType(view.getId())) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    return;
                }
                alertDialog.cancel();
                showConfirmDialog(bonus);
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");

            }
        });
        alertDialog.showDialog();
    }


    /**
     * 确认提现窗口
     */
    private void showConfirmDialog(final String bonus) {
        // Nothing is shown when the amount is empty or the config lacks a service percent or fee.
        // Example: amount 1000 with percent 2.5 and fee 5 gives a fee of 30.00 and an actual
        // amount of 970.00, and the dialog is refused with an "Insufficient funds." toast when the
        // cached balance is below 970.00. A non-numeric amount, percent or fee lands in the
        // NumberFormatException toast.
        if (TextUtils.isEmpty(editAmountValue.getEditTextString())) {
            return;
        }

        if (responsePayConfig == null || TextUtils.isEmpty(responsePayConfig.getServicePercent()) || TextUtils.isEmpty(responsePayConfig.getServiceFee())) {
            return;
        }

        try {
            BigDecimal total = new BigDecimal(UserManager.getInstance().getUserEntity().getBalance());
            final BigDecimal trade = new BigDecimal(editAmountValue.getEditTextString());
            final BigDecimal serviceFeeBig = calculateMethod(trade, new BigDecimal(responsePayConfig.getServicePercent()), new BigDecimal(responsePayConfig.getServiceFee()));
            BigDecimal actualAmount = trade.subtract(serviceFeeBig);

            if (total.subtract(actualAmount).compareTo(BigDecimal.ZERO) < 0) {
                ToastUtils.getInstance().showErrorToastSimple("Insufficient funds.");
                return;
            }
            // The dialog is reused; its confirm button is re-enabled while it is prepared and
            // again when it shows, and the typed account is passed only while the input layout is
            // visible.
            if (dialogServiceFee == null) {
                dialogServiceFee = new DialogServiceFee(getContext());
            }

            dialogServiceFee.tvConfirmEnalbe(true);
            dialogServiceFee.initBonus(bonus);
            if (layoutInputPayTm.getVisibility() == View.VISIBLE) {
                String paytmNo = editPayTmNo.getEditTextString();
                String paytmName = editPayTmName.getEditTextString();
                dialogServiceFee.initPaytmInfo(paytmNo, paytmName);
            }

            // Closing the dialog reruns submitLogic, which re-enables the submit button that
            // onClick disabled.
            dialogServiceFee.setDialogShowListener(new DialogShowListener() {
                @Override
                public void dialogDismiss() {
                    submitLogic();
                }

                @Override
                public void dialogShow() {
                    dialogServiceFee.tvConfirmEnalbe(true);
                }
            });

            dialogServiceFee.initDatas(editAmountValue.getEditTextString(), serviceFeeBig + "", actualAmount + "", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (ButtonUtils.isRapidClickByType(view.getId())) {
                        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                        return;
                    }

                    // The confirm button is disabled while the real request runs; submitClick and
                    // the countdown make a timeout or error end in a toast, and closeLoading or
                    // the result callbacks enable it again.
                    dialogServiceFee.tvConfirmEnalbe(false);
                    submitClick = true;
                    startOrderButtonCountDown();
                    requestFundTradeDeposit();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");


                }
            });

            dialogServiceFee.show();

        } catch (NumberFormatException e) {
            ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_insufficient_funds_0));
        }


    }

    /**
     * 错误统一处理逻辑
     */
    private void respErrorLogic(String s) {

        // Only a submit failure produces a toast, using tv_connect_error when the message is
        // empty; the flag is cleared so a later failure counts as a page-load failure. The
        // countdown is cancelled either way.
        if (submitClick) {
            submitClick = false;
            if (TextUtils.isEmpty(s)) {
                s = MyApplication.getInstance().getResources().getString(R.string.tv_connect_error);
            }
            ToastUtils.getInstance().showErrorToastSimple(s);
        }
        cancelOrderButtonCountDown();
    }

    @Override
    public void showLoading() {
        showLoader();
    }

    @Override
    public void closeLoading() {
        // Besides hiding the loader it recomputes the submit button and re-enables the dialog's
        // confirm button, so every failure path that closes the loader unlocks input again.
        closeLoader();
        submitLogic();
        if (dialogServiceFee != null) {
            dialogServiceFee.tvConfirmEnalbe(true);
        }
    }

    @Override
    public void tokenInvalid() {
    }

    /**
     * 设置提现按钮的可用状态
     */
    private void setTvSubmitUnenabled() {
        // Disabled and at half alpha; setTvSubmitEnabled restores full alpha.
        tvSubmit.setEnabled(false);
        tvSubmit.setAlpha(0.5f);
    }

    private void setTvSubmitEnabled() {
        tvSubmit.setEnabled(true);
        tvSubmit.setAlpha(1f);
    }

    /**
     * 提现按钮逻辑处理
     */
    private void submitLogic() {

        // The button is enabled only when a number, a name and an amount exist, config and balance
        // are loaded, the amount lies within the config minimum and maximum and not above
        // mAvailableBig, and the config allows submission. Example: min 100, max 5000, available
        // 300 and input 400 keep it disabled; input 250 enables it when isCanSubmit is true.
        String accountNo = tvPaytmNo.getText().toString();
        String accountName = tvPaytmName.getText().toString();
        String inputEditNo = editPayTmNo.getEditTextString();
        String inputEditName = editPayTmName.getEditTextString();
        if (!TextUtils.isEmpty(inputEditNo)) {
            accountNo = inputEditNo;
        }
        if (!TextUtils.isEmpty(inputEditName)) {
            accountName = inputEditName;
        }

        String inputMoney = editAmountValue.getEditTextString();
        if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountNo) || TextUtils.isEmpty(inputMoney) || responsePayConfig == null || mAvailableBig == null) {
            setTvSubmitUnenabled();
            return;
        }

        try {

            BigDecimal tranferBig = new BigDecimal(inputMoney);
            if (tranferBig.compareTo(new BigDecimal(responsePayConfig.getMinAmount())) < 0 || tranferBig.compareTo(new BigDecimal(responsePayConfig.getMaxAmount())) > 0 || tranferBig.compareTo(mAvailableBig) > 0) {
                setTvSubmitUnenabled();
                return;
            }
        } catch (NumberFormatException e) {
            if (tv_balance != null) {
                tv_balance.setText(MyApplication.getInstance().getResources().getString(R.string.tv_number_formate_error));
                tv_balance.setTextColor(getResources().getColor(R.color.color_FF730F));
            }
        }

        if (!responsePayConfig.isCanSubmit()) {
            setTvSubmitUnenabled();
            return;
        }

        setTvSubmitEnabled();
    }

    /**
     * These contract callbacks have no work on this screen and are left empty.
     */
    @Override
    public void responseWithdrawConfig(Object object) {

    }

    @Override
    public void responseWithdrawAccount(Object object) {

    }

    @Override
    public void responseWithdrawOTP(Object object) {

    }

    @Override
    public void responseWithdrawOTPFail(String error) {

    }

    @Override
    public void responseIfscList(Object object) {

    }

    @Override
    public void responseReceiverBankList(Object object) {

    }

    @Override
    public void respWithDrawBrazilBank(BaseTypeBean response) {

    }

    /**
     * 提现提交返回，此处处理提现相关的回调
     */
    @Override
    public void respWithDrawBank(BaseTypeBean response) {

        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        // A codeType of 17 carries a TransationModel: the countdown stops, events are sent and, on
        // the UI thread, the transaction details screen opens. OrderType "01" maps to 1 and any
        // other value to 2; users whose country equals CountryConstants.BRAZIL get the Brazil
        // details screen with the collection account type as an extra.
        int codeType = response.getCodeType();
        if (codeType == 17) {


            final TransationModel transationModel = (TransationModel) response.getObject();
            cancelOrderButtonCountDown();

            EventManage.getInstance().eventGP_FB(getContext(), "withdrawal_back_success");

            // The activity is finished right after the details screen is started, so back
            // navigation does not return to this form.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialogServiceFee != null) {
                        dialogServiceFee.tvConfirmEnalbe(true);
                    }

                    EventManage.getInstance().eventFB(context, "withdrawal success");


                    String country = UserManager.getInstance().getUserEntity().getCountry();
                    if (CountryConstants.BRAZIL.getCountry().equals(country)) {
                        Intent intent = new Intent(getContext(), TransactionsBrzDetailsActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("OrderNo", transationModel.getOrderNo());
                        bundle.putInt("OrderType", "01".equals(transationModel.getOrderType()) ? 1 : 2);
                        bundle.putString("refund_type", transationModel.getOrderType());
                        bundle.putString("collection", transationModel.getCollectionAccountType());
                        intent.putExtras(bundle);
                        ActivityUtil.startGuardedActivity(getContext(), intent);


                        getActivity().finish();
                    } else {
                        Intent intent = new Intent(getContext(), TransactionsNewDetailsActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("OrderNo", transationModel.getOrderNo());
                        bundle.putInt("OrderType", "01".equals(transationModel.getOrderType()) ? 1 : 2);
                        bundle.putString("refund_type", transationModel.getOrderType());
                        intent.putExtras(bundle);
                        ActivityUtil.startGuardedActivity(getContext(), intent);

                        getActivity().finish();
                    }
                }
            });
        } else if (codeType == 4001) {
            // Each such reply adds one and toasts the message; once the count passes 10, that is
            // from the eleventh such reply on, present.tokenFail() is called.
            ADIDLimitCount++;
            String tost = response.getMessage();
            ToastUtils.getInstance().showErrorToastSimple(tost);
            //当接口返回4001错误并且尝试登录此时4001错误次数超过10次
            if (ADIDLimitCount > 10 && present != null) {
                present.tokenFail();
            }
        }
    }

    /**
     * Counts codeType 4001 replies seen by respWithDrawBank in this fragment instance.
     */
    int ADIDLimitCount = 0;

    /**
     * 此处处理提现相关的错误回调
     *
     * @param failureBean
     */
    @Override
    public void respWithDrawError(BaseFailureBean failureBean) {

        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        // Only codeType "17" is handled: the dialog's confirm button comes back and respErrorLogic
        // shows the message as a toast. getCodeType must return non-null here, since equals is
        // called on it.
        String codeType = failureBean.getCodeType();
        if (codeType.equals("17")) {

            if (dialogServiceFee != null) {
                dialogServiceFee.tvConfirmEnalbe(true);
            }
            respErrorLogic(failureBean.getMessage());
        }
    }

}
