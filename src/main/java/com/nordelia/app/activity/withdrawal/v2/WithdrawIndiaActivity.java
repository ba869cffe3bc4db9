/*
 * Runs the withdrawal screen for Indian bank accounts by filling in the hooks of
 * WithdrawBaseActivity. initViewData asks the server for length limits on account number and
 * holder name, and sets up a one-row list that shows the saved account. showWithdrawData fills the
 * shared infoModel from the server or the local cache and switches between the add-account view
 * and that list. checkWithdrawData validates infoModel before a withdrawal is sent.
 * requestServiceFeeSuccess stores the fee and then shows either the limit dialog or the OTP step.
 * The limit fields are overwritten asynchronously, so any validation done before the config reply
 * arrives uses the defaults.
 */
package com.nordelia.app.activity.withdrawal.v2;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.ChangeWithDrawAccActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.withdrawal.WithDrawalContract;
import com.nordelia.app.activity.withdrawal.WithDrawalPresent;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.model.ConfigModel;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.model.WithdrawConfigModel;
import com.nordelia.app.entity.response.ResponseWithdrawConfig;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.IfscUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.view.MoneyTextWatcher;
import com.nordelia.app.view.dialog.VersionUpdateDialog;
import com.nordelia.app.view.dialog.WithdrawLimitDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawIndiaActivity extends WithdrawBaseActivity {
    private QuickAdapter<PayInfoModel> adapter;
    private ArrayList<PayInfoModel> dataList;
    /**
     * Fallback bounds, inclusive, on account number length; responseWithdrawConfig replaces them
     * when the server sends a bankAccount group.
     */
    private int bankNumberMin = 9;
    private int bankNumberMax = 50;
    /**
     * Fallback bounds, inclusive, on holder name length; replaced by the server's holderName group
     * when present.
     */
    private int fullNameMin = 5;
    private int fullNameMax = 34;

    private void initWithdrawLimitDialog(String maxWithdrawAmount, String lockAmount) {
        try {
            // If formatMoney throws, this reassignment is skipped, so the dialog still opens and
            // shows the raw server string after the currency prefix.
            maxWithdrawAmount = NumberUtils.formatMoney(maxWithdrawAmount).toString();
            NumberUtils.formatMoney(lockAmount).toString();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        WithdrawLimitDialog dialog = new WithdrawLimitDialog(this);
        // currency comes from the base activity and is put before the amount with no separator.
        dialog.showWithdrawAmount(currency + maxWithdrawAmount);
        dialog.showDialog();

    }

    /**
     * 获取提现配置  （印度银行卡需要用到 最大 最小）
     */
    private void requestWithdrawConfig() {
        // This anonymous view reacts only to responseWithdrawConfig; every other callback,
        // including errors and loading, does nothing, so a failed request quietly keeps the
        // default limits.
        WithDrawalPresent withDrawalPresent = new WithDrawalPresent(new WithDrawalContract.View() {

            @Override
            public void responseWithdrawConfig(Object obj) {
                // Any other response type is ignored, and each config group is applied on its own,
                // so a missing group keeps whatever values were already there.
                if (obj instanceof ResponseWithdrawConfig) {
                    ResponseWithdrawConfig response = (ResponseWithdrawConfig) obj;
                    WithdrawConfigModel data = response.getData();
                    if (null != data) {
                        ConfigModel bankAccount = data.getBankAccount();
                        if (null != bankAccount) {
                            bankNumberMax = bankAccount.getMax();
                            bankNumberMin = bankAccount.getMin();
                        }
                        ConfigModel holderName = data.getHolderName();
                        if (null != holderName) {
                            fullNameMin = holderName.getMin();
                            fullNameMax = holderName.getMax();
                        }
                    }
                }
            }

            @Override
            public void respWithDrawError(BaseFailureBean baseBean) {

            }

            @Override
            public void respProcess(Object obj) {

            }

            @Override
            public void respPayConfig(Object obj) {

            }

            @Override
            public void respTrial(Object obj) {

            }

            @Override
            public void responseReceiverBankList(Object obj) {

            }

            @Override
            public void responseWithdrawAccount(Object obj) {

            }

            @Override
            public void respBalance(Object obj) {

            }

            @Override
            public void respTrialFail(String message) {

            }

            @Override
            public void respError(boolean isBanlanceError) {

            }

            @Override
            public void respWithDrawBrazilBank(BaseTypeBean response) {

            }

            @Override
            public void respWithDrawBank(BaseTypeBean response) {

            }

            @Override
            public void responseWithdrawOTP(Object obj) {

            }

            @Override
            public void responseWithdrawOTPFail(String errorMessage) {

            }

            @Override
            public void responseIfscList(Object obj) {

            }


            @Override
            public void tokenInvalid() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }
        });
        withDrawalPresent.requestWithdrawConfig();
    }

    private void showDialog() {
        VersionUpdateDialog dialog = new VersionUpdateDialog(this);
        dialog.showDialog();
    }

    @Override
    void initWithdrawEditConfig(EditText editText) {
        if (null == editText) {
            return;
        }
        // Each call adds a new MoneyTextWatcher to the field; a null field is skipped.
        MoneyTextWatcher moneyWatcher = new MoneyTextWatcher(editText);
        editText.addTextChangedListener(moneyWatcher);
    }

    @Override
    String getFeeValue(BigDecimal withdrawValue, BigDecimal rate) {
        // The receiver amount is rounded up to a whole unit by dividing by 1 at scale 0 with
        // RoundingMode.UP, and the fee is the rest. Example: withdraw 1005, rate 0.02 gives
        // 984.90, rounded to 985, so the fee is 20.
        BigDecimal receiverValue = withdrawValue.multiply(new BigDecimal(1).subtract(rate));
        BigDecimal serverFee = withdrawValue.subtract(receiverValue.divide(new BigDecimal("1"), 0, RoundingMode.UP));
        return serverFee.toString();//返回服务费
    }

    @Override
    String getReceiverValue(BigDecimal withdrawValue, BigDecimal rate) {
        // Uses the same rounding as getFeeValue, so for the same inputs the receiver value plus
        // the fee always equals the withdraw value (985 + 20 = 1005).
        BigDecimal receiverValue = withdrawValue.multiply(new BigDecimal(1).subtract(rate));
        return receiverValue.divide(new BigDecimal("1"), 0, RoundingMode.UP).toString();//返回接收值
    }

    @Override
    boolean checkWithdrawData() {
        // Locals start empty so that a null infoModel falls through to the empty-field checks
        // below. TextUtils.isEmpty also treats null getter results as empty.
        String bankNumber = "";
        String ifsc = "";
        String bankHolderName = "";
        String mobilePhone = "";
        String errorCode = "";
        String isValid = "";
        if (null != infoModel) {
            bankNumber = infoModel.getBankAccountNumber();
            ifsc = infoModel.getIfscCode();
            bankHolderName = infoModel.getHolderName();
            mobilePhone = infoModel.getMobile();
            errorCode = infoModel.getCode();
            isValid = infoModel.getIsValid();//校验银行卡是否验证过
        }
        // Checks run in a fixed order: verification flag, server error code, account number, IFSC,
        // holder name, mobile. The first failure shows the error view, logs a tracking event and
        // returns false.
        if (!TextUtils.isEmpty(isValid)) {
            BaseBuried.getInstance().uploadBuried("send_request_bank", "withdraw_bank", BaseBuried.buiriedClick, "isValid is:" + isValid);
            // Only exactly "0" blocks the withdrawal here; any other non-empty flag is logged and
            // checking goes on.
            if (isValid.equals("0")) {
                String errorMsg = getAppSource().getString(R.string.txt_gu_withdraw_bank_account_error);
                showWithdrawErrorView(true, errorMsg);
                return false;
            }
        }
        if (!TextUtils.isEmpty(errorCode)) {
            BaseBuried.getInstance().uploadBuried("send_request_bank", "withdraw_bank", BaseBuried.buiriedClick, "errorCode is:" + errorCode);
            // Only these three codes block; any other non-empty code is just logged.
            if (errorCode.equals("10547") || errorCode.equals("10548") || errorCode.equals("10549")) {
                String errorMsg = getAppSource().getString(R.string.txt_gu_withdraw_bank_account_error);
                showWithdrawErrorView(true, errorMsg);
                return false;
            }
        }


        //valid bankNumber
        if (TextUtils.isEmpty(bankNumber)) {
            // An empty field shows the error view with an empty message instead of the
            // account-error text.
            String errorMsg = "";
            showWithdrawErrorView(true, errorMsg);
            BaseBuried.getInstance().uploadBuried("send_request_bank", "withdraw_bank", BaseBuried.buiriedClick, "error:bankNumber is:" + bankNumber);
            return false;
        }
        // Both bounds are inclusive. With the defaults 9..50, a 9-character number passes and an
        // 8-character one fails.
        if (bankNumber.length() < bankNumberMin) {
            String errorMsg = getAppSource().getString(R.string.txt_gu_withdraw_bank_account_error);
            showWithdrawErrorView(true, errorMsg);
            BaseBuried.getInstance().uploadBuried("send_request", "withdraw_bank", BaseBuried.buiriedClick, "bankNumber length is not enough:" + bankNumber);
            return false;
        }
        if (bankNumber.length() > bankNumberMax) {
            String errorMsg = getAppSource().getString(R.string.txt_gu_withdraw_bank_account_error);
            showWithdrawErrorView(true, errorMsg);
            BaseBuried.getInstance().uploadBuried("send_request", "withdraw_bank", BaseBuried.buiriedClick, "bankNumber length is more then " + bankNumberMax + ":" + bankNumber);
            return false;
        }

        //valid ifsc
        if (TextUtils.isEmpty(ifsc)) {
            String errorMsg = "";
            showWithdrawErrorView(true, errorMsg);
            BaseBuried.getInstance().uploadBuried("send_request_bank", "withdraw_bank", BaseBuried.buiriedClick, "error:ifsc is:" + ifsc);
            return false;
        }
        // An IFSC must be exactly 11 characters, have '0' at index 4 and be alphanumeric. For
        // example, "ABCD0123456" passes, while "ABCD1123456" fails the index-4 check.
        if (ifsc.length() != 11) {
            String errorMsg = getAppSource().getString(R.string.txt_gu_withdraw_bank_account_error);
            showWithdrawErrorView(true, errorMsg);
            BaseBuried.getInstance().uploadBuried("send_request_bank", "withdraw_bank", BaseBuried.buiriedClick, "error:ifsc is:" + ifsc);
            return false;
        }
        if (!String.valueOf(ifsc.charAt(4)).equals("0")) {
            String errorMsg = getAppSource().getString(R.string.txt_gu_withdraw_bank_account_error);
            showWithdrawErrorView(true, errorMsg);
            BaseBuried.getInstance().uploadBuried("send_request_bank", "withdraw_bank", BaseBuried.buiriedClick, "error:ifsc is:" + ifsc);
            return false;
        }
        if (!NumberUtils.isAlphanumeric(ifsc)) {
            String errorMsg = getAppSource().getString(R.string.txt_gu_withdraw_bank_account_error);
            showWithdrawErrorView(true, errorMsg);
            BaseBuried.getInstance().uploadBuried("send_request_bank", "withdraw_bank", BaseBuried.buiriedClick, "error:ifsc is:" + ifsc);
            return false;
        }

        //valid bankHolderName
        if (TextUtils.isEmpty(bankHolderName)) {
            String errorMsg = "";
            showWithdrawErrorView(true, errorMsg);
            BaseBuried.getInstance().uploadBuried("send_request", "withdraw_bank", BaseBuried.buiriedClick, "bankHolderName empty");
            return false;
        }
        // The name may hold only letters or spaces and must fit fullNameMin..fullNameMax
        // inclusive. With the defaults, "Ravi" (4 characters) fails and "Ravi K" (6) passes.
        if (!StringUtil.isAlphaOrSpace(bankHolderName)
                || bankHolderName.length() < fullNameMin
                || bankHolderName.length() > fullNameMax) {
            String errorMsg = getAppSource().getString(R.string.txt_gu_withdraw_bank_account_error);
            showWithdrawErrorView(true, errorMsg);
            BaseBuried.getInstance().uploadBuried("send_request", "withdraw_bank", BaseBuried.buiriedClick, "bankHolderName is error:" + bankHolderName);
            return false;
        }

        //valid mobilePhone
        if (TextUtils.isEmpty(mobilePhone)) {
            String errorMsg = "";
            showWithdrawErrorView(true, errorMsg);
            BaseBuried.getInstance().uploadBuried("send_request", "withdraw_bank", BaseBuried.buiriedClick, "mobilePhone:" + mobilePhone);
            return false;
        }
        // Only the length is checked here; the characters are not checked to be digits.
        if (mobilePhone.length() != 10) {
            String errorMsg = getAppSource().getString(R.string.txt_gu_withdraw_bank_account_error);
            showWithdrawErrorView(true, errorMsg);
            BaseBuried.getInstance().uploadBuried("send_request", "withdraw_bank", BaseBuried.buiriedClick, "mobilePhone length is not 10:" + mobilePhone);
            return false;
        }
        return true;
    }


    @Override
    String getAccountBalance(String accountBalance) {
        // An empty or null balance returns "0" unformatted, so formatMoney is never given an empty
        // string.
        if (TextUtils.isEmpty(accountBalance)) {
            return "0";
        }
        return NumberUtils.formatMoney(accountBalance).toString();
    }

    @Override
    void showWithdrawData() {
        // An empty model is made so the getters and setters below cannot hit null. The noDeposit
        // flag from the base class is copied onto it each time.
        if (infoModel == null) {
            infoModel = new PayInfoModel();
        }
        infoModel.setNoDeposit(isNoDeposit);

        BaseBuried.getInstance().uploadBuried("withdraw_data", "withdraw_bank", BaseBuried.buiriedResponse, GsonUtil.toJsonString(infoModel));

        String withdrawStr = SPUtils.getUserString(withdrawKey, "");
        LogUtil.logDebug("showWithdrawData cache withdrawalInfo......" + withdrawStr);
        String bankNumber = infoModel.getBankAccountNumber();
        String bankIfsc = infoModel.getIfscCode();
        isActive = infoModel.isActivate();

        // The cached JSON is used only when the server model has neither account number nor IFSC.
        // Five fields are copied over and the locals are refreshed, so the view choice below sees
        // the restored values.
        if (TextUtils.isEmpty(bankNumber)
                && TextUtils.isEmpty(bankIfsc)
                && !TextUtils.isEmpty(withdrawStr)) {
            PayInfoModel model = GsonUtil.parseJson(withdrawStr, PayInfoModel.class);
            if (model != null) {
                infoModel.setBankAccountNumber(model.getBankAccountNumber());
                infoModel.setIfscCode(model.getIfscCode());
                infoModel.setHolderName(model.getHolderName());
                infoModel.setMobile(model.getMobile());
                infoModel.setBankName(model.getBankName());
                bankNumber = infoModel.getBankAccountNumber();
                bankIfsc = infoModel.getIfscCode();
            }
        }

        LogUtil.logDebug("showBankView......isActive=" + isActive);
        // If both values are still empty the add-account view is shown. Otherwise the list is
        // replaced with a single row holding infoModel.
        if (TextUtils.isEmpty(bankNumber)
                && TextUtils.isEmpty(bankIfsc)) {
            showAddView(true);//添加银行卡逻辑view
        } else {
            //显示银行卡信息
            showAddView(false); //添加银行卡逻辑view
            dataList = new ArrayList<>(); //更新面板
            dataList.add(infoModel);

            // adapter is null until initViewData runs, and then only the local list is replaced.
            if (null != adapter) {
                adapter.setData(dataList);
            }
        }
        // Button state is recomputed on both paths, based on the amount field alone.
        changeWithdrawBtnStatus();
    }


    @Override
    void changeWithdrawBtnStatus() {
        // The button is enabled as soon as any amount text exists; account details are checked
        // later, in checkWithdrawData.
        if (TextUtils.isEmpty(getWithdrawEditAmount())) {
            changeBtnClickAble(false);
        } else {
            changeBtnClickAble(true);
        }
    }

    @Override
    public void initViewData() {
        super.initViewData();
        // The config request is asynchronous, so the list below is built while the limits may
        // still hold their defaults.
        requestWithdrawConfig();// 获取提现配置 （印度提现银行卡校验规则用到）
        dataList = new ArrayList<>();
        adapter = new QuickAdapter<PayInfoModel>(dataList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.adapter_withdraw_info_list_item;
            }

            @Override
            public void convert(VH holder, PayInfoModel item, int position) {
                // Despite its name, this local holds the masked account number, which is shown in
                // the tv_name view.
                String bankHolderName = StringUtil.maskMiddle(item.getBankAccountNumber());
                String bankIfsc = item.getIfscCode();
                String bankMode = "";
                // The first four IFSC characters are used as the key for the bank icon. Shorter or
                // empty codes use an empty key, and a lookup result of -1 falls back to the
                // default icon.
                if (!TextUtils.isEmpty(bankIfsc) && bankIfsc.length() > 4) {
                    bankMode = bankIfsc.substring(0, 4);
                }
                int bankIcon = IfscUtils.getInstance().getBankIcon(bankMode);
                if (bankIcon == -1) {
                    bankIcon = R.mipmap.icon_ifsc_bank_default;
                }
                holder.setText(R.id.tv_name, bankHolderName);
                holder.setText(R.id.tv_value, bankIfsc);
                ImageView iconView = (ImageView) holder.getView(R.id.iv_account_icon);
                iconView.setImageResource(bankIcon);
            }

            @Override
            public void itemClick(PayInfoModel item, int position) {

                boolean isActivate = item.isActivate();
                String nextStatus = item.getNextStatus();

                BaseBuried.getInstance().uploadBuried("itemClick", "withdraw_bank", BaseBuried.buiriedClick, "isActive=" + isActivate + "_nextStatus=" + nextStatus);
                // When nextStatus is exactly "2", the account-change screen opens. Any other value
                // clears the error view and opens channel selection with the current infoModel.
                if (!TextUtils.isEmpty(nextStatus)
                        && nextStatus.equals("2")) {
                    ActivityUtil.startGuardedActivityClass(WithdrawIndiaActivity.this, ChangeWithDrawAccActivity.class);
                } else {
                    WithdrawIndiaActivity.this.showWithdrawErrorView(false, "");
                    WithdrawIndiaActivity.this.openWithdrawMethodAct();
                }
            }
        };
        RecyclerView mListView = getListView();
        if (null != mListView) {
            mListView.setAdapter(adapter);
        }
    }

    @Override
    String showAmountLimitConfig() {
        // An empty string is returned when no config has loaded; otherwise the text reads "min ~
        // max", with both values passed through formatMoney.
        if (null == configModel) {
            return "";
        }
        String minAmount = configModel.getMinAmount();
        String maxAmount = configModel.getMaxAmount();
        return NumberUtils.formatMoney(minAmount).append(" ~ ").append(NumberUtils.formatMoney(maxAmount)).toString();
    }

    @Override
    void requestServiceFeeSuccess(TransationModel responseTransation) {
        // A null response stops here, so neither the limit dialog nor checkOtp runs.
        if (null == responseTransation) {
            return;
        }

        if (infoModel == null) {
            infoModel = new PayInfoModel();
        }


        infoModel.setServiceFee(responseTransation.getServiceFee());
        // The service fee is always overwritten, but the withdrawable value changes only when
        // realAmount is non-empty.
        if (!TextUtils.isEmpty(responseTransation.getRealAmount())) {
            infoModel.setWithDrawableValue(responseTransation.getRealAmount());
        }

        // A warnFlag of "2" shows the limit dialog and does not go on to checkOtp. Empty or any
        // other flag goes to checkOtp, and any exception here is recorded and still falls back to
        // checkOtp.
        try {
            String warnFlag = responseTransation.getWarnFlag();
            if (TextUtils.isEmpty(warnFlag)) {
                checkOtp();
            } else {
                if ("2".equals(warnFlag)) {
                    initWithdrawLimitDialog(responseTransation.getMaxWithdrawAmount(), responseTransation.getLockAmount());
                } else {
                    checkOtp();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            checkOtp();
        }
    }


    @Override
    void openWithdrawMethodAct() {
        Intent intent = new Intent(this, WithdrawChannelForIndiaActivity.class);
        // The next screen gets infoModel as a JSON string under the "infoModel" extra, not as a
        // parcel.
        intent.putExtra("infoModel", GsonUtil.toJsonString(infoModel));
        startActivity(intent);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean resultBean) {
        super.updateView(resultBean);
        int currentPos = resultBean.getEventCode();
        if (currentPos == 3010) {
            requestWithdrawInfo();
        }

    }

}
