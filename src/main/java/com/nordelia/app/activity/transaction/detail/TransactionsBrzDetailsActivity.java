/*
 * Shows the details of one deposit or withdrawal order and lets the user cancel an eligible
 * withdrawal. getIntentData reads the order number and type flags from the launching intent.
 * initViewData asks TransactionNewDetailsPresent for the order, and respOrderDetails stores the
 * reply in transactionNewModel, which initData renders into the binding and the progress list.
 * Cancelling runs showCancelDialog, then reqCancelTrade on TransactionNewDetailsOperatingPresent,
 * guarded by an 18-second countdown whose expiry routes to respError. A successful cancel requests
 * the details again. initView must run before initViewData and the click handlers, because they
 * use binding, present and operatingPresent, which initView creates.
 */
package com.nordelia.app.activity.transaction.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.ProgressDetailAdapter;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityTransactionsBrzDetailsBinding;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.TransactionNewModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.DetailPop;
import com.nordelia.app.view.dialog.DialogCancelOrderSuccess;
import com.nordelia.app.view.dialog.DialogCancelWithdraw;
import com.nordelia.app.view.dialog.DialogCommon;
import com.braratra.library.webview.util.CountDownTimerUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页面
 */
public class TransactionsBrzDetailsActivity extends BaseNewActivity implements View.OnClickListener, TransactionNewDetailContract.View
        , TransactionNewOperatingContract.View {

    /**
     * Cast from baseBinding in initView. It is null before that call, so no view code may run
     * earlier.
     */
    private ActivityTransactionsBrzDetailsBinding binding;

    /**
     * Its replies come back through respOrderDetails, respOrderDetailsFail and respDetailsError.
     */
    private TransactionNewDetailsPresent present;
    /**
     * Read once in initView and prepended to every amount this screen shows.
     */
    private String currency;
    /**
     * When missing or empty, initViewData shows the error view instead of requesting details.
     */
    private String mOrderNo;
    /**
     * Defaults to 0 when the extra is absent. It chooses the title, is sent to the presenter as a
     * string, and becomes the model's order code, which picks the deposit or withdrawal layout.
     */
    private int mOrderType;
    /**
     * Only read in initData, where "11" together with order type 3 turns on the split-order list.
     */
    private String mOrderRefundType;    //refund_type
    /**
     * "2" switches the title to the compensation string and keeps the pay-method row hidden for
     * deposits.
     */
    private String mDepositType;    //order_deposit_type
    /**
     * Chooses the withdrawal receiving-account rows. "03" uses the key-based rows and "01" the
     * bank-card rows; any other value fills only rows 1 and 2.
     */
    private String mCurrentCollectionType;

    private List<TransactionNewModel.PaymentDetails> dataList;

    /**
     * Latest successful details reply, or null until one arrives. While it is null, the cancel
     * confirmation sends nothing and respBalance shows no dialog.
     */
    private TransactionNewModel transactionNewModel;


    /**
     * Callers must put their extras under these keys, because getIntentData reads nothing else.
     */
    public static final String ORDER_NO = "OrderNo";
    public static final String ORDER_TYPE = "OrderType";
    public static final String ORDER_REFUND_TYPE = "refund_type";

    public static final String ORDER_DEPOSIT_TYPE = "order_deposit_type";
    public static final String ORDER_COLLECTION_TYPE ="collection";
    //是订单操作
    private TransactionNewDetailsOperatingPresent operatingPresent;
    /**
     * Set only when the user confirms a cancel, so respError shows the connection toast for that
     * attempt alone and then clears the flag.
     */
    private boolean submitClick = false;

    /**
     * Filled in initData with the step list after resetProcessList and addTagToList have reshaped
     * it.
     */
    private ProgressDetailAdapter mProgressDetailAdapter;

    /**
     * Chooses which text showExplainSpiltOrderPop shows. It is 0 by default and this class only
     * ever assigns 1. Values outside 1 to 4 keep the hint icon hidden and the popup closed.
     */
    public int popType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transactions_brz_details;
    }


    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // A null intent or bundle leaves every field at its default: null strings and type 0.
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                mOrderNo = bundle.getString(ORDER_NO);
                mOrderType = bundle.getInt(ORDER_TYPE,0);
                mOrderRefundType = bundle.getString(ORDER_REFUND_TYPE);
                mDepositType = bundle.getString(ORDER_DEPOSIT_TYPE);
                mCurrentCollectionType = bundle.getString(ORDER_COLLECTION_TYPE);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // baseBinding is inflated from getLayoutId, so the cast only holds while that layout stays
        // the same.
        binding = (ActivityTransactionsBrzDetailsBinding) baseBinding;
        present = new TransactionNewDetailsPresent(this);
        operatingPresent = new TransactionNewDetailsOperatingPresent(this);
        currency = CountryFormatUtils.getInstance().getCurrency();

        //列表
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mProgressDetailAdapter = new ProgressDetailAdapter();
        binding.recyclerView.setAdapter(mProgressDetailAdapter);

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initViewData() {
        // mOrderNo is the only required extra. Without it no request is made and only the error
        // view appears.
        if(!TextUtils.isEmpty(mOrderNo)){
            String tradeType;
            if("2".equals(mDepositType)){
                tradeType = getAppSource().getString(R.string.tv_deposit_compensation);
            }else {
                // Type 1 gets the deposit title. Any other value, including the default 0, gets
                // the withdraw title.
                tradeType = getString(mOrderType == 1 ? R.string.tv_deposit : R.string.tv_withdraw);
            }
            binding.titleBar.imgTitle.setVisibility(View.GONE);
            binding.titleBar.titleText.setVisibility(View.VISIBLE);
            binding.titleBar.titleText.setText(tradeType);
            // Shows the loader, then sends the request. The reply arrives later in
            // respOrderDetails or one of the failure callbacks.
            getOrderDetails();
        }else{
            showErrorView();
        }
        dataList = new ArrayList<>();
    }

    @Override
    public void initViewListener() {
        binding.tvCancel.setOnClickListener(this);
        binding.tvRetry.setOnClickListener(this);
        binding.tvCopyIcon.setOnClickListener(this);
        // tvCancel starts hidden until initData finds a cancellable withdrawal, but its listener
        // is attached here.
        initViewTouchEffect(binding.tvCancel,binding.tvRetry,binding.tvCopyIcon);

        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
    }

    @Override
    public void onHandleOnBackPressed() {
        // Every back path ends here, returning result code 1002 with an empty intent before
        // finishing.
        setResult(1002, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_left_back) {
            // A rapid repeat tap only records the click and returns.
            if (ButtonUtils.isRapidClickByType(R.id.leftImage)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // finish() does not return from onClick, so execution carries on to the tracking call
            // at the end.
            onHandleOnBackPressed();
        }
        if (v.getId() == R.id.tv_cancel) {
            if (ButtonUtils.isRapidClickByType(R.id.tv_cancel)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            this.showCancelDialog();
        }
        //刷新
        if(v.getId() == R.id.tv_retry){
            // Retry has no rapid-click guard, so each tap shows the loader and sends a new
            // request.
            getOrderDetails();
        }
        if(v.getId() == R.id.tv_copy_icon){
            // tvKey holds the qr code that initData shows for deposits.
            codeCopyToBoard(binding.tvKey.getText().toString(),"transaction_detail_pix_copy");
        }
        // Reached once by every path that does not return early. The early returns record their
        // own click.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消倒计时
        cancelOrderButtonCountDown();
    }

    /**
     * Needs a user entity to exist. respBalance later reads it without a check, relying on this
     * guard. Replies arrive in respBalance or respBalanceError.
     */
    public void requestBalance() {
        if (null == UserManager.getInstance().getUserEntity()) {
            LogUtil.logDebug("UserManager.getInstance().getUserEntity() is null");
            return;
        }

        if (null != operatingPresent) operatingPresent.reqBalance();
    }


    @Override
    public void tokenInvalid() {

    }

    /**
     * An empty code records a "code is null" event and shows the not-found message without
     * touching the clipboard. Otherwise the trimmed text is copied under an empty label. Any
     * exception from the clipboard call, including a null service, is caught and only recorded.
     */
    protected void codeCopyToBoard(String inviteCode, String buriedTag) {
        if (TextUtils.isEmpty(inviteCode)) {
            BaseBuried.getInstance().uploadBuried("copy", buriedTag, BaseBuried.buiriedClick, "code is null");
            String noAccount = getResources().getString(R.string.tv_can_not_find_account_number_en);
            if (!TextUtils.isEmpty(noAccount))
                ToastUtils.getInstance().showSuccessInGroup(null, noAccount);
            return;
        }
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("", inviteCode.trim()));

            String message = getResources().getString(R.string.tv_copy_success);
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.getInstance().showSuccessInGroup(null, message);
            }
            BaseBuried.getInstance().uploadBuried("copy", buriedTag, BaseBuried.buiriedClick, "code:" + inviteCode);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("copy", buriedTag, BaseBuried.buiriedClick, "error:" + e.getLocalizedMessage());
        }
    }

    /**
     * 显示取消订单
     */
    private void showCancelDialog() {
        // Only the confirm button gets a handler here. Dismissing the dialog any other way sends
        // nothing.
        DialogCancelWithdraw dialog = new DialogCancelWithdraw(this);
        dialog.initDatas(getString(R.string.tv_withdrawal_cancel),
                getString(R.string.cancel_order_content), getAppSource().getString(R.string.tv_yes), getAppSource().getString(R.string.tv_no));
        dialog.onOkClick(v -> {
            // A rapid repeat tap on confirm only records the click, leaving the dialog open.
            if (ButtonUtils.isRapidClickByType(v.getId())) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // With no loaded model, the dialog just closes and no request goes out.
            if (transactionNewModel != null) {
                submitClick = true;
                // The countdown starts before the request, so a reply that never arrives still
                // ends after 18 seconds through respError.
                startOrderButtonCountDown();
                showLoading();
                // Uses the order number from the loaded reply, not mOrderNo from the intent.
                operatingPresent.reqCancelTrade(transactionNewModel.getOrderNo());
            }
            dialog.cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.show();
    }

    private void showCancelFailDialog(String msg) {
        final DialogCommon alertDialog = new DialogCommon(this);
        alertDialog.initViewContent(getAppSource().getString(R.string.tv_withdrawal_cancel),
                getAppSource().getString(R.string.tv_failure_big), msg,
                getAppSource().getString(R.string.tv_close), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.cancel();
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    }
                }, null);
        alertDialog.show();
        alertDialog.resetColor(getAppSource().getColor(R.color.color_839BC1), getAppSource().getColor(R.color.color_FF0000),
                getAppSource().getColor(R.color.color_FF0000), getAppSource().getColor(R.color.color_839BC1), R.drawable.view_cancel_button_bg);
    }

    /**
     * 弹出对话框
     *
     * @param transferAmount 转账金额
     * @param balance        余额
     */
    public void showCancelNotifyDialog(String transferAmount, String balance) {

            // Any failure while building or showing the dialog is swallowed, so the page stays as
            // it is.
            try {
                DialogCancelOrderSuccess dialog = new DialogCancelOrderSuccess(this);
                dialog.init(getString(R.string.tv_cancel), transferAmount, balance);
                dialog.show();

            } catch (Exception ignored) {
            }
    }

    @Override
    public void respCancelTrade(Object o) {
        // Only a TransationModel counts as success. Any other object changes nothing.
        if (o instanceof TransationModel) {
            ToastUtils.getInstance()
                    .showTitledToast(getResources().getString(R.string.tv_cancel_order_success),
                            getResources().getString(R.string.tv_canceled_msg), R.mipmap.icon_alert_success);

            //重新请求订单详情数据
            present.respOrderDetails(mOrderNo, "" + mOrderType);
            // Stops the timer before it can expire and show the connection error for a request
            // that has succeeded.
            cancelOrderButtonCountDown();

            UserManager.getInstance().setLockAmountBalance("");

        }
    }

    @Override
    public void respCancelTradeFail(Object o) {

        // A failure bean shows its own message only when its code type is "0000". The Exception
        // branch shows the generic network-error text.
        if (o instanceof BaseFailureBean) {
            BaseFailureBean failureBean = (BaseFailureBean) o;
            String code = failureBean.getCodeType();
            if (code.equals("0000")) {
                ToastUtils.getInstance()
                        .showTitledToast(getResources().getString(R.string.tv_cancel_withdraw_failed),
                                failureBean.getMessage(), R.mipmap.icon_alert_red);
            }
        } else if (o instanceof Exception) {
            //网络操作异常，返回字符串
            String errMsg = getResources().getString(R.string.tv_net_operation_error);
            if (o instanceof String) errMsg = (String) o;
            ToastUtils.getInstance()
                    .showTitledToast(getResources().getString(R.string.tv_cancel_withdraw_failed), errMsg, R.mipmap.icon_alert_red);
        }
        // Runs for every reply type, so a failure always stops the 18-second guard.
        cancelOrderButtonCountDown();
    }

    @Override
    public void respBalance(Object o) {
        if (o instanceof BalanceModel) {
            String xianjinjuanString = ((BalanceModel) o).getBalance();
            // An empty balance returns without storing anything. A non-numeric value makes
            // parseDouble throw.
            if (TextUtils.isEmpty(xianjinjuanString)) return;
            double balance = Double.parseDouble(xianjinjuanString);
            BaseBuried.getInstance().uploadBuried("real_account_balance", "deposit", BaseBuried.buiriedResponse, "real account balance:" + balance);
            // The user entity is not checked again here and relies on the guard in requestBalance.
            UserManager.getInstance().getUserEntity().setBalance(balance);

            // ROUND_DOWN truncates toward zero at two places, so "123.456" becomes 123.45 and
            // "-1.239" becomes -1.23.
            BigDecimal toCurrentContryBDT = new BigDecimal(xianjinjuanString)
                    .setScale(2, BigDecimal.ROUND_DOWN);

            // Without a loaded order, the balance is still stored but no dialog appears.
            if (transactionNewModel == null) return;

            // The currency is joined with no space here, unlike the amount header that initData
            // fills.
            showCancelNotifyDialog(currency + transactionNewModel.getApplyAmount(), currency + toCurrentContryBDT);

        }

    }

    @Override
    public void respBalanceError() {
        // A balance failure still tells the user the cancel succeeded; only the balance dialog is
        // skipped.
        ToastUtils.getInstance()
                .showToastWithIcon(getAppSource().getString(R.string.tv_cancel_success), R.mipmap.icon_alert_success, -1);
    }

    private void startOrderButtonCountDown() {
        // Cancelling first means a second confirmation restarts the 18000 ms window instead of
        // overlapping it.
        this.cancelOrderButtonCountDown();
        CountDownTimerUtils.getInstance().setMillisInFuture(18000L);
        CountDownTimerUtils.getInstance().setFinishDelegate(()->{
            // On expiry, the pending request is dropped before respError, so a late reply does not
            // also update the screen.
            if (null != operatingPresent) operatingPresent.cancelExistRequest();
            respError();
        });
        CountDownTimerUtils.getInstance().start();
    }

    private void cancelOrderButtonCountDown() {
        CountDownTimerUtils.getInstance().cancel();
    }


    @Override
    public void respError() {
        // Errors not tied to a confirmed cancel stay silent and only close the timer and loader.
        if (submitClick) {
            submitClick = false;
            ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.tv_connect_error));
        }
        cancelOrderButtonCountDown();
        closeLoading();
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void respOrderDetails(Object o) {
        // Only a TransactionNewModel is rendered. Anything else leaves the screen unchanged.
        if(o instanceof TransactionNewModel){
            cancelErrorView();
            transactionNewModel = (TransactionNewModel) o;
            // The type from the intent overrides the reply's order code, and initData branches on
            // it. Type 3, for example, renders the withdrawal layout.
            transactionNewModel.setOrderCode(mOrderType);
            initData();

            BaseBuried.getInstance().uploadBuried("order_detail", "transaction_detail", BaseBuried.buiriedResponse, "order No:" + transactionNewModel.getOrderNo() + ", order statue:" + transactionNewModel.getOrderStatus());
        }
    }

    @Override
    public void respOrderDetailsFail(String errorMessage) {
        // The error view appears even when the message is empty. The toast and event are only sent
        // when a message exists.
        respDetailsError();
        if (TextUtils.isEmpty(errorMessage)) return;
        ToastUtils.getInstance()
                .showErrorToastSimple(errorMessage);

        BaseBuried.getInstance().uploadBuried("order_detail", "transaction_detail", BaseBuried.buiriedResponse, "error:" + errorMessage);
    }

    @Override
    public void respDetailsError() {
        closeLoading();
        showErrorView();
    }

    private String accountType;


    /**
     * Fills every section from transactionNewModel, then sets up the progress list, the cancel
     * button and the split-order hint. It can run again after a cancel, and views it does not
     * reset keep their earlier state.
     */
    private void initData() {
        if (transactionNewModel == null) return;

        // An empty formatted value leaves the amount text as it was.
        String receiveAmount = NumberUtils.formatTwoDecimalsString(transactionNewModel.getApplyAmount());
        if (!TextUtils.isEmpty(receiveAmount)) {
            binding.tvValue.setText(currency + " " + receiveAmount);
        }

        String orderNo = transactionNewModel.getOrderNo();

        String realAmount = NumberUtils.formatTwoDecimalsString(transactionNewModel.getRealAmount());
        String paytmNo = transactionNewModel.getPaytmNo();
        String paytmName = transactionNewModel.getPaytmName();
        String completeReason = transactionNewModel.getDescribe();
        String documentId = transactionNewModel.getDocumentId();
        String qrCode = transactionNewModel.getQrCode();

        String pixType = transactionNewModel.getPixType();
        String pixKey = transactionNewModel.getPixKey();
        String orderStatus = transactionNewModel.getOrderStatus();
        binding.tvMsg.setVisibility(View.GONE);
        completeReason = transactionNewModel.getDescribe();
        // The message row starts hidden. For any status other than "01" it shows the describe text
        // when that text is non-empty; for "01" it stays hidden.
        if (!"01".equals(orderStatus)) {
            completeReason = "";
            if (TextUtils.isEmpty(completeReason)){
                completeReason = transactionNewModel.getDescribe();
            }
            if (!TextUtils.isEmpty(completeReason)){
                binding.tvMsg.setVisibility(View.VISIBLE);
                binding.tvMsg.setText(completeReason);
            }
        }

        if (!TextUtils.isEmpty(orderNo)) {
            binding.tvOrderNo.setText(orderNo);
        }

        // Order code 1 gets the deposit layout. Every other code, including 0 and 3, gets the
        // withdrawal layout.
        if (transactionNewModel.getOrderCode() == 1) {
            //充值
            binding.layoutReceivingAccountParent.setVisibility(View.GONE);
            binding.layoutAmountAfter.setVisibility(View.GONE);
            binding.layoutFee.setVisibility(View.GONE);

            // An empty qr code leaves the key row's visibility as it was before.
            if (!TextUtils.isEmpty(qrCode)) {
                binding.layoutKey.setVisibility(View.VISIBLE);
                binding.tvKey.setText(qrCode);
            }

            if (!"2".equals(mDepositType)) {
                binding.layoutPayMethod.setVisibility(View.VISIBLE);
                // Starts with the default icon and text. "picpay" swaps both, "pix" keeps the icon
                // but clears the text, and any other channel keeps both defaults.
                int type = R.mipmap.icon_deposit_pix_channel;
                binding.tvDepositMethod.setText(getResources().getString(R.string.tv_deposit_pix));

                if ("picpay".equals(transactionNewModel.getPayChannelType())) {
                    type = R.mipmap.icon_deposit_pic_channel;
                    binding.tvDepositMethod.setText(getResources().getString(R.string.tv_deposit_pic_pay));
                } else if ("pix".equals(transactionNewModel.getPayChannelType())) {
                    type = R.mipmap.icon_deposit_pix_channel;
                    binding.tvDepositMethod.setText("");
                }

                setValueImage(binding.tvDepositMethod, type);
            }

        } else {
            //提现
            binding.layoutReceivingAccountParent.setVisibility(View.VISIBLE);
            binding.layoutReceivingAccountInfo.setVisibility(View.VISIBLE);

            binding.layoutFee.setVisibility(View.VISIBLE);
            binding.layoutAmountAfter.setVisibility(View.VISIBLE);

            binding.layoutPayMethod.setVisibility(View.GONE);
            binding.layoutKey.setVisibility(View.GONE);
            binding.layoutKey.setVisibility(View.GONE);

            binding.tvKey1.setText(getResources().getString(R.string.tv_payment_method));
            binding.tvKey2.setText(getResources().getString(R.string.tv_name));

            binding.layoutFee.setVisibility(View.VISIBLE);
            String feeString = transactionNewModel.getServiceFee();

            // An empty fee hides the fee row. Otherwise the two-decimal value is shown with the
            // currency prefix.
            if (TextUtils.isEmpty(feeString)) {
                //serviceFee
                binding.layoutFee.setVisibility(View.GONE);

            } else {
                String fee = NumberUtils.formatTwoDecimalsString(feeString);
                if (!TextUtils.isEmpty(fee)) {
                    binding.tvServiceFee.setText(currency + fee);
                }

            }

            if (!TextUtils.isEmpty(realAmount)) {
                binding.tvAmountAfter.setText(currency + realAmount);
            }

            // Rows 1 to 4 are shown for every withdrawal. Rows 5 and 6 appear only in the branches
            // below that need them.
            binding.layout1.setVisibility(View.VISIBLE);
            binding.layout2.setVisibility(View.VISIBLE);
            binding.layout3.setVisibility(View.VISIBLE);
            binding.layout4.setVisibility(View.VISIBLE);
            binding.tvKey1.setText(getResources().getString(R.string.tv_payment_method));
            binding.tvKey2.setText(getResources().getString(R.string.tv_name));

            if (!TextUtils.isEmpty(paytmName)) {
                binding.tvValue2.setText(paytmName);
            }

            if ("03".equals(mCurrentCollectionType)) {
                //收款账户
                setValueImage(binding.tvValue1, R.mipmap.icon_withdraw_pix);
                // "CPF" puts the formatted key in row 4. "PHONE" puts the document in row 3 and
                // the key in row 5 after "+55 ". Any other type puts the raw key in row 5.
                if ("CPF".equals(pixType)) {
                    binding.tvKey3.setText(getResources().getString(R.string.tv_pix_number));
                    binding.tvKey4.setText(getResources().getString(R.string.tv_do_pix));
                    binding.tvValue3.setText(getResources().getString(R.string.tv_cpf));
                    binding.tvValue4.setText(StringUtil.formatDottedId(pixKey).toString());
                } else if ("PHONE".equals(pixType)) {
                    binding.tvKey3.setText(getResources().getString(R.string.tv_cpf));
                    binding.tvKey4.setText(getResources().getString(R.string.tv_pix_number));
                    binding.tvKey5.setText(getResources().getString(R.string.tv_do_pix));
                    binding.layout5.setVisibility(View.VISIBLE);
                    binding.tvValue4.setText(getResources().getString(R.string.tv_cell_phone_number));
                    if (!TextUtils.isEmpty(documentId)) {
                        binding.tvValue3.setText(StringUtil.formatDottedId(documentId).toString());
                    }

                    binding.tvValue5.setText("+55 " + pixKey);
                } else {
                    binding.tvKey3.setText(getResources().getString(R.string.tv_cpf));
                    binding.tvKey4.setText(getResources().getString(R.string.tv_pix_number));
                    binding.tvKey5.setText(getResources().getString(R.string.tv_do_pix));
                    binding.layout5.setVisibility(View.VISIBLE);
                    binding.tvValue4.setText(getResources().getString(R.string.tv_copy_des_title));
                    if (!TextUtils.isEmpty(documentId)) {
                        binding.tvValue3.setText(StringUtil.formatDottedId(documentId).toString());
                    }

                    binding.tvValue5.setText(pixKey);
                }

            } else if ("01".equals(mCurrentCollectionType)) {
                //银行卡名称
                String bankName = transactionNewModel.getBankName();
                // Bank-card withdrawals use rows 3 to 6: document, bank, account number and
                // account type.
                String branchNumber = transactionNewModel.getBankBranchNumber();
                String digit = transactionNewModel.getBankAccountDigit();
                String branchName = transactionNewModel.getBankBranchName();

                binding.layout5.setVisibility(View.VISIBLE);
                binding.layout6.setVisibility(View.VISIBLE);

                binding.tvKey3.setText(getResources().getString(R.string.tv_cpf));
                binding.tvKey4.setText(getResources().getString(R.string.tv_bank_name));
                binding.tvKey5.setText(getResources().getString(R.string.tv_bank_account_number));
                binding.tvKey6.setText(getResources().getString(R.string.tv_bank_account_type));
                binding.tvValue1.setText(getResources().getString(R.string.tv_bank_card));
                setValueImage(binding.tvValue1, R.mipmap.icon_redict_card_2);

                if (!TextUtils.isEmpty(documentId)) {
                    binding.tvValue3.setText(StringUtil.formatDottedId(documentId).toString());
                }
                if (!TextUtils.isEmpty(bankName)) {
                    // For bank "Alpha", branch name "Centro" and branch number "0001" this shows
                    // "AlphaCentro(0001)". A null branch part is written as "null".
                    binding.tvValue4.setText(String.format("%s%s(%s)", bankName, branchName, branchNumber));
                }
                if (!TextUtils.isEmpty(paytmNo)) {
                    // Account "12345" with digit "6" shows "12345-6".
                    binding.tvValue5.setText(String.format("%s-%s", paytmNo, digit));
                }
                // Only the exact value "SAVINGS" gets the savings label. Anything else, including
                // null, gets the checking label.
                if (transactionNewModel.getBankAccountType() != null && "SAVINGS".equals(transactionNewModel.getBankAccountType())) {
                    binding.tvValue6.setText(getResources().getString(R.string.tv_saving_big));
                } else {
                    binding.tvValue6.setText(getResources().getString(R.string.tv_checking_big));
                }

            }

        }

        List<TransactionNewModel.ProcessStatus> processList = resetProcessList(transactionNewModel.getProcessStatus());
        processList = addTagToList(processList);

        // A null step list returns here, before the adapter, cancel button and hint are updated.
        if (processList == null) return;

        mProgressDetailAdapter.setJavaBeen(processList, transactionNewModel.getOrderCode());

        binding.tvCancel.setVisibility(View.GONE);

        // The cancel button is shown only for status "0" on a withdrawal, that is order code 2.
        if ("0".equals(transactionNewModel.getOrderStatus()) && transactionNewModel.getOrderCode() == 2) {
            binding.tvCancel.setVisibility(View.VISIBLE);
        } else {
            binding.tvCancel.setVisibility(View.GONE);
        }

        // The split-order list is shown and the receiving-account rows hidden only when order type
        // 3 comes with refund type "11".
        if (mOrderType == 3 && !TextUtils.isEmpty(mOrderRefundType) && "11".equals(mOrderRefundType)) {
            //分单
            binding.lltList.setVisibility(View.VISIBLE);
            binding.layoutReceivingAccountInfo.setVisibility(View.GONE);
            popType = 1;
        }

        initViewTouchEffect(binding.lltListTitle);
        // Attached on each render, replacing the previous listener.
        binding.lltListTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the popup's triangle under the hint icon. A title 200 px wide, 16 px
                // padding and a 40 px icon at density 2 give 200 + 16 + 20 - 8 = 228.
                int leftMargin = binding.tvListTitle.getWidth() + binding.lltList.getPaddingLeft() +
                        binding.imgHint.getWidth() / 2 - dpToPx(4);
                showExplainSpiltOrderPop(binding.lltListTitle, leftMargin);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        // The hint icon appears only for the popType values that showExplainSpiltOrderPop can
        // display.
        if (popType == 1 || popType == 2 || popType == 3 || popType == 4) {
            binding.imgHint.setVisibility(View.VISIBLE);
        } else {
            binding.imgHint.setVisibility(View.GONE);
        }

    }

    /**
     * When the first step's old-order flag is "01", the list is reduced to at most two steps. The
     * first is a synthetic "0" step with the first step's time and type 1. The second copies the
     * last step if its status is "01", "02", "03", "05" or "08"; otherwise it is a "01"
     * placeholder of type -1 with no time. A null first element returns the list unchanged, and a
     * null last element gives a one-step list.
     */
    private List<TransactionNewModel.ProcessStatus> resetProcessList(List<TransactionNewModel.ProcessStatus> processList) {

        if (processList == null) return null;
        // An empty list passes through unchanged.
        if(processList.size() > 0){
            TransactionNewModel.ProcessStatus status = processList.get(0);
            if(status == null){
                return processList;
            }

            if("01".equals(status.getOrderOld())){
                List<TransactionNewModel.ProcessStatus> newProcessList = new ArrayList<>();
                TransactionNewModel.ProcessStatus pst0 = new TransactionNewModel.ProcessStatus();
                TransactionNewModel.ProcessStatus pst1 = new TransactionNewModel.ProcessStatus();
                pst0.setStatus("0");
                pst0.setTime(status.getTime());
                pst0.setType(1);
                newProcessList.add(pst0);

                TransactionNewModel.ProcessStatus status1 = processList.get(processList.size()-1);
                if(status1 != null){
                    if("01".equals(status1.getStatus()) || "02".equals(status1.getStatus()) || "03".equals(status1.getStatus()) ||
                            "05".equals(status1.getStatus()) || "08".equals(status1.getStatus())){
                        pst1.setStatus(status1.getStatus());
                        pst1.setTime(status1.getTime());
                    }else{
                        pst1.setStatus("01");
                        pst1.setType(-1);
                    }
                    newProcessList.add(pst1);
                }

                return newProcessList;
            }
        }
        return processList;
    }

    /**
     * Marks the step the adapter ends on. A type -1 step at index 0 is ignored, and with no type
     * -1 step the final element is marked. For the reduced list [type 1, type -1], the first step
     * gets tag 1 and the last-item flag.
     */
    private List<TransactionNewModel.ProcessStatus> addTagToList(List<TransactionNewModel.ProcessStatus> processList) {

        if (processList == null) return null;
        for(int i = 0; i < processList.size(); i++){
            TransactionNewModel.ProcessStatus status = processList.get(i);
            if(status.getType() == -1 && i > 0){
                // the step before the first pending one becomes the last shown step
                TransactionNewModel.ProcessStatus status1 = processList.get(i-1);
                status1.setTag(1);
                status1.setLastItem(true);
                break;
            }
            // Runs only when the loop has not broken out, so exactly one step ends up flagged.
            if(i == processList.size() - 1){
                status.setLastItem(true);
            }
        }
        return processList;

    }

    public int dpToPx(float value) {
        // The fractional part is cut off: 4 dp at density 2.75 gives 11 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                getResources().getDisplayMetrics()
        );
    }

    public void setValueImage(TextView tv, int imageRes) {
        Drawable img = getResources().getDrawable(imageRes);
        // setCompoundDrawables does not size the drawable itself, so the bounds must be set first
        // or the icon would not be drawn. The right, top and bottom drawables are cleared.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        tv.setCompoundDrawables(img, null, null, null);
    }

    public void getOrderDetails() {
        // Called on first load and on retry. It records a load event each time, whatever the
        // reply.
        showLoading();
        present.respOrderDetails(mOrderNo, "" + mOrderType);
        BaseBuried.getInstance().uploadBuried("transaction_detail", "transaction_detail", BaseBuried.buiriedLoadComplete);
    }

    public void showErrorView() {
        binding.layoutError.setVisibility(View.VISIBLE);
    }

    public void cancelErrorView() {
        binding.layoutError.setVisibility(View.GONE);
    }

    /**
     * popType 1 shows one hint line, and 2 to 4 show a hint plus a second line. Any other value
     * returns before a popup is created. Any exception, such as the triangle not having
     * LinearLayout parameters, is swallowed and nothing is shown.
     */
    public void showExplainSpiltOrderPop(View view, int leftMargin) {
        try {
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_explain_spilt_order, null);
            TextView exHint = contentView.findViewById(R.id.tv_split_order_hint);
            TextView ex = contentView.findViewById(R.id.tv_split_order_ex);
            if (popType == 1) {
                exHint.setVisibility(View.VISIBLE);
                ex.setVisibility(View.GONE);
                exHint.setText(getResources().getString(R.string.tv_split_order_hint_1));
            } else if (popType == 2) {
                exHint.setVisibility(View.VISIBLE);
                ex.setVisibility(View.VISIBLE);
                exHint.setText(getResources().getString(R.string.tv_split_order_hint_2));
                ex.setText(getResources().getString(R.string.tv_split_order_hint_3));
            } else if (popType == 3) {
                exHint.setVisibility(View.VISIBLE);
                ex.setVisibility(View.VISIBLE);
                exHint.setText(getResources().getString(R.string.tv_split_order_hint_4));
                ex.setText(getResources().getString(R.string.tv_split_order_hint_5));
            } else if (popType == 4) {
                exHint.setVisibility(View.VISIBLE);
                ex.setVisibility(View.VISIBLE);
                exHint.setText(getResources().getString(R.string.tv_split_order_hint_6));
                ex.setText(getResources().getString(R.string.tv_split_order_hint_7));
            } else {
                return;
            }
            ImageView imageView = contentView.findViewById(R.id.img_inverted_triangle);
            LinearLayout.LayoutParams lp =
                    (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // The triangle's left margin comes from the anchor measurement the caller passes in.
            lp.leftMargin = leftMargin;
            imageView.setLayoutParams(lp);

            DetailPop pop = new DetailPop(this);
            pop.setContentView(contentView);
            pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Focusable and outside-touchable with a transparent background, so a tap outside
            // closes the popup.
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pop.showOnAnchor(view, 1, 0, false);
        } catch (Exception exceptionE) {
        }

    }
}
