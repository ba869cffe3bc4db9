/*
 * Shows one transaction's details from a TransationModel passed in the launching Intent, fills the
 * layout from it, and lets the user contact support or cancel a pending order. Startup asks the
 * presenter for the support choice; respSupportChoose stores the account type and, unless it is
 * "freshchat", requests the support list that showServerDialog needs. A cancel sets submitClick,
 * starts an 18-second countdown on the shared CountDownTimerUtils instance and calls
 * reqCancelTrade. respCancelTrade, respError and the countdown's end all stop the countdown and
 * close loading, and a successful reply redraws the screen with the returned model.
 */
package com.nordelia.app.activity.transaction.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityLayoutTransactionDetailBinding;
import com.nordelia.app.entity.model.ServerModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.response.ResponseServers;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.DialogServer;
import com.nordelia.app.view.dialog.DialogAlert;
import com.nordelia.app.view.dialog.DialogLogout;
import com.braratra.library.webview.util.CountDownTimerUtils;

import java.util.List;

public class TransactionsDetailActivity extends BaseNewActivity implements View.OnClickListener, TransactionDetailContract.View {
    private ActivityLayoutTransactionDetailBinding binding;
    private TransationModel transationModel;
    private TransactionDetailPresent present;

    /**
     * Support account type from respSupportChoose; while it is still null, callServers goes to
     * showServerDialog.
     */
    private String accountType;
    /**
     * True only while a cancel request started from the dialog is outstanding; respError shows the
     * connection-error toast only when it is set, then clears it.
     */
    private boolean submitClick = false;
    /**
     * Filled by respSupportList; showServerDialog does nothing while it is null or empty.
     */
    private List<ServerModel> serverModelList;
    /**
     * Created on first use and reused for every later support dialog.
     */
    DialogServer dialogServer;

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Expects the extras to hold a Serializable under the key "transationModel"; a missing key
        // leaves transationModel null, which initViewDatas treats as nothing to show.
        transationModel = (TransationModel) bundle.getSerializable("transationModel");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_transaction_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (ActivityLayoutTransactionDetailBinding) baseBinding;
        // Other methods call present without a null check, so it is created here along with the
        // view.
        present = new TransactionDetailPresent(this);
        binding.titleBar.titleText.setText(getAppSource().getString(R.string.tv_transaction_details));

        initViewDatas();
        BaseBuried.getInstance().uploadBuried("transaction_detail", "transaction_detail", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        binding.tvServer.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);

        initViewTouchEffect(binding.tvServer, binding.tvCancel);

        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
    }

    /**
     * Only the support choice is fetched at start; the transaction itself comes from the Intent,
     * not the network.
     */
    @Override
    public void initNetRequest() {
        requestSupportList();
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void onClick(View v) {
        // Each branch first throttles rapid repeats through ButtonUtils; throttled clicks are
        // still passed to trackViewOnClick before returning, so every click is tracked exactly
        // once.
        if (v.getId() == R.id.cl_left_back) {
            if (ButtonUtils.isRapidClickByType(R.id.leftImage)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            onHandleOnBackPressed();
        } else if (v.getId() == R.id.tv_server) {
            if (ButtonUtils.isRapidClickByType(R.id.tv_server)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("support", "transaction_detail", BaseBuried.buiriedClick);
            callServers();
        } else if (v.getId() == R.id.tv_cancel) {
            if (ButtonUtils.isRapidClickByType(R.id.tv_cancel)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            showCancelDialog();
        }

        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void respSupportList(Object obj) {
        // Payloads that are not ResponseServers are ignored, leaving any earlier list in place.
        if (obj instanceof ResponseServers) {
            ResponseServers mResponseServers = (ResponseServers) obj;
            serverModelList = mResponseServers.getData();
        }
    }

    @Override
    public void respError() {
        // Also called when the 18-second countdown ends; clearing submitClick here means the toast
        // appears at most once per cancel attempt.
        if (submitClick) {
            submitClick = false;
            ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.tv_connect_error));
        }

        cancelOrderButtonCountDown();
        closeLoading();
    }

    @Override
    public void respCancelTrade(Object obj) {
        // Clearing submitClick first means a later respError shows no connection toast for this
        // attempt.
        submitClick = false;
        cancelOrderButtonCountDown();
        closeLoading();
        //取消订单后，刷新布局中相关字段;
        if (obj instanceof TransationModel) {
            ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_cancel_success));
            transationModel = (TransationModel) obj;
            initViewDatas();
        }
    }

    @Override
    public void respCancelTradeFail(String msg) {
        // An empty message returns before the countdown is cancelled, so a running countdown still
        // ends in respError with its toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        showCancelFailDialog(msg);
        cancelOrderButtonCountDown();
    }

    @Override
    public void respSupportChoose(Object obj) {
        // Types other than "freshchat" trigger reqSupportList so showServerDialog has data; with
        // "freshchat" no list is fetched, because callServers then goes to callFreshChart.
        if (obj instanceof ServerModel) {
            ServerModel mServerModel = (ServerModel) obj;
            accountType = mServerModel.getAccountType();
            if ("freshchat".equals(accountType) == false) {
                present.reqSupportList();
            }

        }
    }

    /**
     * 窗口销毁时，取消取消订单的定时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is a shared instance whose finish delegate calls back into this activity, so
        // it is stopped when the activity is destroyed.
        cancelOrderButtonCountDown();
    }

    @Override
    public void onHandleOnBackPressed() {
        // Always returns result code 1002 with an empty Intent, whether or not an order was
        // cancelled.
        setResult(1002, new Intent());
        finish();
    }

    private void requestSupportList() {
        present.reqSupportChoose();
    }

    /**
     * 联系客服
     */
    private void callServers() {
        // A null accountType, meaning the support choice has not arrived, goes to
        // showServerDialog, which does nothing until the list is loaded.
        if ("freshchat".equals(accountType)) {
            callFreshChart();
        } else {
            showServerDialog();
        }
    }

    private void callFreshChart() {
        try {
            // The event is sent only when a user entity exists; any exception is reported through
            // firebaseCrashlytics instead of being thrown.
            boolean processing = UserManager.getInstance().getUserEntity() != null;// 用户信息存在
            if (processing) {
                EventManage.getInstance().eventFB(TransactionsDetailActivity.this, "Contact");
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /*将订单数据更新至相应控件*/
    private void initViewDatas() {
        if (transationModel == null) {
            return;
        }
        try {
            binding.tvTitle.setText(transationModel.getTitle());
            binding.imgIcon.setImageResource(transationModel.getImageId());
            // Amounts are shown as the tv_indian_unit string directly followed by the raw value,
            // with no number formatting.
            binding.tvAmount.setText(getResources().getString(R.string.tv_indian_unit) + transationModel.getApplyAmount());
            binding.tvStatus.setText(transationModel.getStatusContent());
            binding.tvStatus.setEnabled(transationModel.getStatusEnable());
            // The visibility set in this block and the two checks below is overwritten by the
            // orderStatus "0" check further down; only the processing-time text set here remains.
            if (transationModel.getStatusEnable()) {
                binding.tvProcessingTime.setText(getAppSource().getString(R.string.tv_processing_time) + transationModel.getConfirmTime());
                binding.layoutResult.setVisibility(View.VISIBLE);
                binding.tvCancel.setVisibility(View.GONE);
            }

            if ("01".equals(transationModel.getOrderType())) {
                binding.tvCancel.setVisibility(View.GONE);
            }
            if ("03".equals(transationModel.getOrderStatus())) {
                binding.tvProcessingTime.setText(getAppSource().getString(R.string.tv_processing_time) + transationModel.getConfirmTime());
                binding.tvCancel.setVisibility(View.GONE);
            }

            String msg = transationModel.getReviewDesc();
            // The failure text is set only for orderStatus "02" with a non-empty review
            // description; otherwise tvFail keeps its earlier text.
            if (!TextUtils.isEmpty(msg) && "02".equals(transationModel.getOrderStatus())) {
                binding.tvFail.setText(msg);
            }

            // This check sets tvCancel and layoutResult last and so decides their final
            // visibility; for example orderType "01" with orderStatus "0" ends with tvCancel
            // visible and layoutResult invisible.
            if ("0".equals(transationModel.getOrderStatus())) {
                binding.layoutResult.setVisibility(View.INVISIBLE);
                binding.tvCancel.setVisibility(View.VISIBLE);
            } else {
                binding.layoutResult.setVisibility(View.VISIBLE);
                binding.tvCancel.setVisibility(View.GONE);
            }

            binding.tvTime.setText(transationModel.getTime());
            binding.tvOrderNo.setText(transationModel.getOrderNo());
            binding.tvFee.setText(getResources().getString(R.string.tv_indian_unit) + transationModel.getServiceFee());
            binding.tvAmountAfter.setText(getResources().getString(R.string.tv_indian_unit) + transationModel.getRealAmount());

            String bonus = transationModel.getBonusAmount();
            // Empty, "0" and "0.00" hide the bonus row; for example bonus "50" with orderType "10"
            // shows a minus, the unit string and 50, and with any other orderType the same without
            // the minus.
            if (!TextUtils.isEmpty(bonus) && !"0".equals(bonus) && !"0.00".equals(bonus)) {
                binding.layoutBonus.setVisibility(View.VISIBLE);
                String bonusStr;
                if ("10".equals(transationModel.getOrderType())) {
                    bonusStr = "-" + getResources().getString(R.string.tv_indian_unit) + bonus;
                } else {
                    bonusStr = getResources().getString(R.string.tv_indian_unit) + bonus;
                }
                binding.tvBonus.setText(bonusStr);
            } else {
                binding.layoutBonus.setVisibility(View.GONE);
            }

            //根据账户类型，显示bank信息或paytm信息
            if ("01".equals(transationModel.getCollectionAccountType())) {
                binding.linearPaytmTypeInfo.setVisibility(View.GONE);
                binding.linearBank.setVisibility(View.VISIBLE);
                binding.tvMobile.setText(getResources().getString(R.string.tv_sub_phone) + " " + transationModel.getMobile());
                binding.tvIfscCode.setText(transationModel.getIfscCode());
                binding.tvBankHoldName.setText(transationModel.getPaytmName());
                binding.tvBankAccountNumber.setText(transationModel.getPaytmNo());
            } else {
                binding.linearPaytmTypeInfo.setVisibility(View.VISIBLE);
                binding.linearBank.setVisibility(View.GONE);
                String paytmNo = transationModel.getPaytmNo();
                String paytmName = transationModel.getPaytmName();
                // This check overrides the VISIBLE set just above: linearPaytmTypeInfo stays
                // visible only when both name and number are empty.
                if (TextUtils.isEmpty(paytmName) && TextUtils.isEmpty(paytmNo)) {//都为空
                    binding.linearPaytmTypeInfo.setVisibility(View.VISIBLE);
                } else {//不为空
                    binding.linearPaytmTypeInfo.setVisibility(View.GONE);
                }

                binding.tvPaytmNo.setText(paytmNo);
                binding.tvPaytmName.setText(paytmName);

            }

            String status = transationModel.getOrderStatus();
            String tips = getResources().getString(R.string.tv_tips_one);

            // tv_tips_one is the default and covers "01", "03", "0", "05" and any unlisted status;
            // only "00" or "04" give tv_tips_two and "02" gives tv_tips_three.
            if ("00".equals(status) || "04".equals(status)) {
                tips = getResources().getString(R.string.tv_tips_two);
            } else if ("01".equals(status)) {
                tips = getResources().getString(R.string.tv_tips_one);
            } else if ("02".equals(status)) {
                tips = getResources().getString(R.string.tv_tips_three);
            } else if ("03".equals(status)) {
                tips = getResources().getString(R.string.tv_tips_one);
            } else if ("0".equals(status)) {
                tips = getResources().getString(R.string.tv_tips_one);
            } else if ("05".equals(status)) {
                tips = getResources().getString(R.string.tv_tips_one);
            }
            binding.tvTips.setText(tips);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showServerDialog() {
        if (serverModelList == null || serverModelList.size() <= 0) {
            return;
        }

        if (dialogServer == null) {
            dialogServer = new DialogServer(TransactionsDetailActivity.this);
        }
        dialogServer.listDatas(serverModelList);
        // Content is taken from the current model on each open, so a model replaced by
        // respCancelTrade shows in the dialog.
        dialogServer.setContent(transationModel.getTitle(), transationModel.getPaytmNo(), transationModel.getOrderNo(),
                transationModel.getApplyAmount(), transationModel.getStatusContent());

        dialogServer.show();
    }

    private void showCancelDialog() {
        DialogLogout cancelDialog = new DialogLogout(TransactionsDetailActivity.this);
        cancelDialog.initDatas(getAppSource().getString(R.string.tv_notice), getAppSource().getString(R.string.cancel_order_content), getAppSource().getString(R.string.tv_ok), getAppSource().getString(R.string.tv_exit));
        cancelDialog.onOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button is throttled by its own id; a throttled tap returns before
                // cancel(), so the dialog stays open.
                if (ButtonUtils.isRapidClickByType(v.getId())) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }

                // With no model nothing is sent and no countdown starts, but the dialog still
                // closes.
                if (transationModel != null) {
                    // The flag and countdown are set before the request so that an early reply or
                    // a timeout finds them in place.
                    submitClick = true;
                    startOrderButtonCountDown();
                    showLoading();
                    present.reqCancelTrade(transationModel.getOrderNo());
                }
                cancelDialog.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        cancelDialog.show();
    }

    private void showCancelFailDialog(String msg) {
        DialogAlert alertDialog = new DialogAlert(this);
        alertDialog.initDatas(getAppSource().getString(R.string.tv_cancel), msg, getAppSource().getString(R.string.tv_ok));
        alertDialog.showDialog();
    }

    //取消订单，定时18秒
    private void startOrderButtonCountDown() {
        // Cancelling first keeps a second tap from leaving an earlier countdown running on the
        // shared timer.
        cancelOrderButtonCountDown();
        CountDownTimerUtils.getInstance().setMillisInFuture(18 * 1000L);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                // On timeout the presenter is asked to cancel the outstanding request, then
                // respError resets submitClick, shows the connection-error toast and closes
                // loading.
                if (present != null) {
                    present.cancelExistRequest();
                }
                respError();/*订单18秒刷新超时*/
            }
        });
        CountDownTimerUtils.getInstance().start();
    }

    private void cancelOrderButtonCountDown() {
        CountDownTimerUtils.getInstance().cancel();
    }
}
