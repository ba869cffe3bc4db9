/*
 * Shows the details of one order, looked up by the order number in the intent extras. From this
 * screen the user can cancel a withdrawal, create support tickets with an uploaded payment proof,
 * see those tickets and open live chat; tapping a child payment row opens another instance of this
 * same screen. initView builds two presenters and the progress adapter, and initViewData starts
 * the order-detail, ticket-detail, example-image and chat-info requests. Their callbacks fill
 * transactionNewModel, newDropDetailModel, dropImgModelList and chatInfoDetails. Visibility checks
 * such as checkUpLoadProofView and checkIsShowCustomerView run from several callbacks, and each
 * returns early until every field it reads is set. While the screen is resumed, a main-thread
 * runnable re-fetches order and ticket data every 30 seconds, and an event bus message with code
 * 1004 triggers the same refresh.
 */
package com.nordelia.app.activity.transaction.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.BindBaseUploadImgActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.LiveChatActivity;
import com.nordelia.app.activity.main.tab.ChatInfoContract;
import com.nordelia.app.activity.main.tab.ChatInfoPresenter;
import com.nordelia.app.activity.transaction.TransactionsActivity;
import com.nordelia.app.activity.transaction.TransactionsBrActivity;
import com.nordelia.app.adapter.recycle.DropOrderAdapter;
import com.nordelia.app.adapter.recycle.ProgressDetailAdapter;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityTransactionsNewDetailsBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.NewDropDetailModel;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.WorkOrdersModel;
import com.nordelia.app.entity.WorkflowInfoModel;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.DropDetailModel;
import com.nordelia.app.entity.model.DropImgModel;
import com.nordelia.app.entity.model.TransactionNewModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.response.ChatInfoDetails;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.PictureCompressUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.DetailPop;
import com.nordelia.app.view.dialog.DialogCancelOrderSuccess;
import com.nordelia.app.view.dialog.DialogCancelWithdraw;
import com.nordelia.app.view.dialog.DialogCancelWithdrawConfirm;
import com.nordelia.app.view.dialog.DialogCancelWithdrawFailed;
import com.nordelia.app.view.dialog.DialogCancelWithdrawSuccess;
import com.nordelia.app.view.dialog.DialogCommon;
import com.nordelia.app.view.dialog.DialogConfirmUploadProof;
import com.nordelia.app.view.dialog.DialogCreateDepositProof;
import com.nordelia.app.view.dialog.DialogHasAccelerated;
import com.nordelia.app.view.dialog.DialogImage;
import com.nordelia.app.view.dialog.DialogImageNew;
import com.nordelia.app.view.dialog.DialogProofExample;
import com.nordelia.app.view.dialog.IDialogCall;
import com.nordelia.app.view.dialog.UpiAppGuideDialog;
import com.braratra.library.webview.util.CountDownTimerUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenter contracts at once: order details, order operations such as
 * cancel and balance, and chat info. It also inherits photo picking, upload and transfer-image
 * dialogs from its base class, which several methods below depend on.
 */
public class TransactionsNewDetailsActivity extends BindBaseUploadImgActivity implements
        View.OnClickListener,
        TransactionNewDetailContract.View,
        TransactionNewOperatingContract.View,
        ChatInfoContract.View {

    /**
     * Bundle keys read in getIntentData. itemClick reuses ORDER_NO, ORDER_TYPE and
     * ORDER_REFUND_TYPE to open a child payment in a new instance of this screen with type 3.
     */
    public static final String ORDER_NO = "OrderNo";
    public static final String ORDER_TYPE = "OrderType";
    public static final String ORDER_REFUND_TYPE = "refund_type";
    public static final String ORDER_DEPOSIT_TYPE = "order_deposit_type";
    /**
     * Read with getLong, so an extras bundle that lacks this key yields 0. If there is no bundle
     * at all, the field stays null. The value is forwarded to live chat as "orderDate".
     */
    public static final String ORDER_DATE = "order_date";
    /**
     * Set just before a cancel request is sent. The no-argument respError shows the
     * connection-error toast only while this flag is true, then clears it, so failures the user
     * did not start stay silent.
     */
    private boolean submitClick = false;
    private ActivityTransactionsNewDetailsBinding binding;
    private ProgressDetailAdapter mProgressDetailAdapter;
    private TransactionNewDetailsPresent present;
    private TransactionNewDetailsOperatingPresent operatingPresent;
    private String mOrderNo;
    /**
     * Branched on throughout the screen. A value of 1 enables proof creation, ticket creation and
     * the chat entry. A value of 3 shows the details title and makes back simply finish. Other
     * values get the withdraw title. Missing extras leave it at 0.
     */
    private int mOrderType ;
    private String mOrderRefundType;
    private String mDepositType;
    private Long orderDate;
    private QuickAdapter<TransactionNewModel.PaymentDetails> paymentDetailsAdapter;
    private TransactionNewModel transactionNewModel;
    /**
     * The same list instance given to paymentDetailsAdapter. initData clears and refills it in
     * place instead of replacing it, so the adapter keeps seeing current data.
     */
    private List<TransactionNewModel.PaymentDetails> dataList;

    ChatInfoDetails chatInfoDetails;
    ChatInfoPresenter chatInfoPresenter;

    DropOrderAdapter dropOrderAdapter;


    /**
     * Chooses the text of the split-order explanation popup. initData resets it to -1 and then
     * derives 1 to 4 from the pay type and the payment details. Only 1 to 4 show the hint icon and
     * produce a popup.
     */
    public int popType;


    /**
     * Created lazily on first use and reused afterwards; onDestroy cancels it if it exists.
     */
    DialogHasAccelerated acceleratedDialog;

    /**
     * 提交证明dialog
     */
    DialogCreateDepositProof dialogCreateDepositProof;
    private String accountType;
    /**
     * Fallback app name used to pick example images whenever the order carries no app name of its
     * own.
     */
    private String defaultUpiApp = "Phonepe";
    /**
     * 正确例证url
     */
    String rightImageUrl;
    /**
     * 错误例证url
     */
    List<String> errorList;
    /**
     * 例证
     */
    List<DropImgModel> dropImgModelList;
    /**
     * The flattened ticket rows, shared by reference with dropOrderAdapter. dealDropList mutates
     * this list in place and notifies the adapter instead of swapping it for a new list.
     */
    private List<WorkflowInfoModel> dropListModel = new ArrayList<>();





    @Override
    public int getLayoutId() {
        return R.layout.activity_transactions_new_details;
    }

    @Override
    public void choosePhotoSuccess(Bitmap bitmap) {
        if (dialogTransferImage != null && dialogTransferImage.isShowing() && bitmap != null) {
            dialogTransferImage.setImage(bitmap);
        }
        if (dialogCreateDepositProof != null && dialogCreateDepositProof.isShowing() && bitmap != null) {
            dialogCreateDepositProof.updateChooseImage(bitmap);
        }
    }

    @Override
    public void choosePhotoFailed() {
        super.choosePhotoFailed();
        if (dialogCreateDepositProof != null && dialogCreateDepositProof.isShowing()) {
            dialogCreateDepositProof.showErrorBitmap();
        }
        resetChoosePhoto();
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mOrderNo = bundle.getString(ORDER_NO);
                mOrderType = bundle.getInt(ORDER_TYPE,0);
                mOrderRefundType =  bundle.getString(ORDER_REFUND_TYPE);
                mDepositType =  bundle.getString(ORDER_DEPOSIT_TYPE);
                orderDate = bundle.getLong(ORDER_DATE);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isShowTransferDialog = false;
        G_TAG = "transaction_detail";
        binding = (ActivityTransactionsNewDetailsBinding) baseBinding;
        present = new TransactionNewDetailsPresent(this);
        operatingPresent = new TransactionNewDetailsOperatingPresent(this);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mProgressDetailAdapter = new ProgressDetailAdapter();
        binding.recyclerView.setAdapter(mProgressDetailAdapter);
        // Registration is guarded because EventBus throws if the same subscriber registers twice.
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewClickListener();
    }

    /**
     * Shows the "having issues" entry only when all of these hold: order and chat info are both
     * loaded, the order type is 1, the status is non-empty and not "01", the chat grade is "3",
     * and timeType is 0 or 1. Any other timeType hides the entry. Every earlier failed check
     * returns without touching visibility. initData and respSuccess both call this method, so
     * whichever response arrives second decides the result.
     */
    public void checkIsShowCustomerView(){
        if(transactionNewModel == null){
            return;
        }
        if(chatInfoDetails == null){
            return;
        }
        if(mOrderType != 1){
            return;
        }
        String orderStatus = transactionNewModel.getOrderStatus();
        if(TextUtils.isEmpty(orderStatus)){
            return;
        }
        if("01".equals(orderStatus)){
            return;
        }
        String grade = chatInfoDetails.getGrade();
        if(TextUtils.isEmpty(grade)){
            return;
        }
        if(!"3".equals(grade)){
            return;
        }
        int timeType = transactionNewModel.getTimeType();
        if(timeType == 0 || timeType == 1){
            binding.layoutHavingIssues.setVisibility(View.VISIBLE);
            binding.layoutHavingIssues.setOnClickListener(this);
            // Adds the shared press feedback to the view; the same helper is used on the other
            // clickable views of this screen.
            initViewTouchEffect(binding.layoutHavingIssues);
        }else{
            binding.layoutHavingIssues.setVisibility(View.GONE);
        }
    }

    public void initViewClickListener() {
        // Only the create-proof entry is wired here; the other buttons are wired in
        // initViewListener.
        if (binding == null) {
            return;
        }
        binding.layoutCreateProof.setOnClickListener(this);
    }

    @Override
    public void initNetRequest() {
    }

    @Override
    public void initViewData() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            String title = "";
            if ("2".equals(mDepositType)){
                title = getAppSource().getString(R.string.tv_deposit_compensation);
            }else {
                title = mOrderType == 3 ? getString(R.string.tv_transaction_details) : getString(mOrderType == 1 ? R.string.tv_deposit : R.string.tv_withdraw);
            }
            binding.titleBar.rightImage.setVisibility(View.GONE);
            binding.titleBar.titleText.setVisibility(View.VISIBLE);
            binding.titleBar.titleText.setText(title);
            initDropListAdapter();
            getOrderDetails();
            requestDropDetail(true);
            reqImgExample();
            getChatInfo();
        } else {
            showErrorView();
        }
        dataList = new ArrayList<>();
        binding.recyclerViewChild.setLayoutManager(new LinearLayoutManager(this));
        // Binds dataList to the child recycler using one row layout for every item.
        paymentDetailsAdapter = new QuickAdapter<TransactionNewModel.PaymentDetails>(dataList) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.layout_transaction_bottom_item;
            }

            @Override
            public void convert(final VH holder, final TransactionNewModel.PaymentDetails data, int position) {
                if (data != null) {
                    if ("11".equals(data.getType())) {
                        holder.setText(R.id.tv_title, MyApplication.getInstance().getResources().getString(R.string.tv_orginal_payment_method_noline));
                        holder.getText(R.id.tv_date).setVisibility(View.GONE);
                        holder.getText(R.id.tv_ifsc).setVisibility(View.GONE);
                    } else {

                        String pNo = data.getNoNumber();
                        String pName = data.getPaytmNo();
                        if ("02".equals(data.getOrderType())) {
                            pNo = MyApplication.getInstance().getResources().getString(R.string.tv_mobile_phone_head) + " "+pName;
                            pName = data.getPaytmName();
                            holder.setText(R.id.tv_title, MyApplication.getInstance().getResources().getString(R.string.tv_transfer_to_paytm_account));
                        } else {
                            holder.setText(R.id.tv_title, MyApplication.getInstance().getResources().getString(R.string.tv_transfer_to_bank_account));
                        }
                        if (!TextUtils.isEmpty(pName)) {
                            holder.getText(R.id.tv_date).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_date, pName);
                        }

                        if (!TextUtils.isEmpty(pNo)) {
                            holder.getText(R.id.tv_ifsc).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_ifsc, pNo);
                        }

                    }
                    String rApply = data.getRealAmount();
                    if (!TextUtils.isEmpty(rApply)) {
                        // The currency unit is joined with no space, for example unit + "500".
                        // initData, by contrast, inserts a space for the headline amount.
                        rApply = getResources().getString(R.string.tv_indian_unit) + rApply;
                        holder.setText(R.id.tv_amount, rApply);
                    }
                    if (!TextUtils.isEmpty(data.getStatus())) {
                        // Text and color both come from the model and are applied only when a raw
                        // status is present.
                        holder.setText(R.id.tv_status, data.getStatusContent());
                        holder.getText(R.id.tv_status).setTextColor(data.statusColor());
                    }
                }

            }

            @Override
            public void itemClick(TransactionNewModel.PaymentDetails item, int position) {
                if (item != null) {
                    Intent intent = new Intent(TransactionsNewDetailsActivity.this, TransactionsNewDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(ORDER_NO, item.getSerialNo());
                    bundle.putInt(ORDER_TYPE, 3);
                    bundle.putString(ORDER_REFUND_TYPE, item.getType());
                    intent.putExtras(bundle);
                    ActivityUtil.startGuardedActivity(TransactionsNewDetailsActivity.this,intent);
                }

            }
        };
        binding.recyclerViewChild.setAdapter(paymentDetailsAdapter);
        ((SimpleItemAnimator) binding.recyclerViewChild.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 创建driop
     */
    private void createDrop(String orderNo, long timeType, String proof, String email, String mobile, String payAccount) {

        BaseBuried.getInstance().uploadBuried("create_ticket",G_TAG,BaseBuried.buiriedRequest,"orderNo:" + orderNo + ", contactEmail:" + proof + ", contactMobile:" + email);
        new TransactionOrderDropPresent(new TransactionOrderDropContract.View() {

            @Override
            public void respDepositDrop(Object data) {
                BaseBuried.getInstance().uploadBuried("create_ticket",G_TAG,BaseBuried.buiriedResponse,"orderNo:" + orderNo + ", contactEmail:" + proof + ", contactMobile:" + email);
                closeLoader();
                if (data instanceof DropDetailModel) {
                    String applyNo = ((DropDetailModel) data).getApplyNo();
                    if (!TextUtils.isEmpty(applyNo)) {
                        Intent intent = new Intent(TransactionsNewDetailsActivity.this, TransactionOrderDropStateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("applyNo",applyNo);
                        bundle.putBoolean("showToast", true);
                        intent.putExtras(bundle);
                        ActivityUtil.startGuardedActivity(TransactionsNewDetailsActivity.this,intent);
                    }

                }
                finish();
            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void respError(String error) {
                BaseBuried.getInstance().uploadBuried("create_ticket",G_TAG,BaseBuried.buiriedResponse,"failed:" + error + ", orderNo:" + orderNo + ", contactEmail:" + proof + ", contactMobile:" + email);
                if(!isDestroyed() && !isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoader();
                            String netError = getResources().getString(R.string.tv_net_error);
                            String message = !TextUtils.isEmpty(error) ? error : netError;
                            ToastUtils.getInstance().showErrorToastSimple(message);
                        }
                    });
                }
            }

            @Override
            public void tokenInvalid() {

            }
        }).createDepositDrop(orderNo,timeType ,proof,email ,mobile, payAccount,null);
    }






    /**
     * Creates a ticket with empty contact fields and passes the uploaded file reference as
     * payAccount. Unlike createDrop it stays on this screen. Success reloads the ticket list.
     * Failure shows a toast and refreshes both the order, without a loader, and the ticket list,
     * so the view matches the server again.
     */
    private void createDropNew(String orderNo, long timeType, String payAccount) {

        BaseBuried.getInstance().uploadBuried("create_ticket",G_TAG,BaseBuried.buiriedRequest,"orderNo:" + orderNo);
        new TransactionOrderDropPresent(new TransactionOrderDropContract.View() {

            @Override
            public void respDepositDrop(Object data) {
                BaseBuried.getInstance().uploadBuried("create_ticket",G_TAG,BaseBuried.buiriedResponse,"orderNo:" + orderNo);
                closeLoader();
                requestDropDetail();
            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void respError(String error) {
                BaseBuried.getInstance().uploadBuried("create_ticket",G_TAG,BaseBuried.buiriedResponse,"failed:" + error + ", orderNo:" + orderNo);
                if(!isDestroyed() && !isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoader();
                            String netError = getResources().getString(R.string.tv_net_error);
                            String message = !TextUtils.isEmpty(error) ? error : netError;
                            ToastUtils.getInstance().showErrorToastSimple(message);
                            getOrderDetails(false);
                            requestDropDetail();
                        }
                    });
                }
            }

            @Override
            public void tokenInvalid() {

            }
        }).createDepositDrop(orderNo,timeType ,"","" ,"", payAccount,null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_left_back) {
            // Throttling is keyed on R.id.leftImage even though the click comes from cl_left_back,
            // so any other use of that key shares the same window.
            if (ButtonUtils.isRapidClickByType(R.id.leftImage)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            onHandleOnBackPressed();
        }

        if(v.getId() == R.id.tv_cancel){//撤销订单
            if (ButtonUtils.isRapidClickByType(R.id.tv_cancel)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // The request is only sent once the order is loaded. The 18-second countdown started
            // here cancels the request and closes the loader if no reply arrives in time.
            if(transactionNewModel != null){
                submitClick = true;
                startOrderButtonCountDown();
                showLoading();
                operatingPresent.reqCancelTrade(transactionNewModel.getOrderNo());
            }
        }
        if (v.getId() == R.id.tv_retry) {
            getOrderDetails();
            requestDropDetail(true);
        }
        // What happens next depends on the order's timeType; see checkOrderTime.
        if(v.getId() == R.id.layout_having_issues){
            checkOrderTime();
            BaseBuried.getInstance().uploadBuried("speed_processing_btn","transaction_detail", BaseBuried.buiriedClick,"orderNo:" + mOrderNo);
        }
        if (v.getId() == R.id.layout_create_proof){//创建证明
            showCreateProofDialog();
            BaseBuried.getInstance().uploadBuried("layout_create_proof","transaction_detail",BaseBuried.buiriedClick, "orderNo:" + mOrderNo);
        }
        // Cancelling a withdrawal only opens a confirmation dialog; the request itself is sent
        // from confirmCancelWithdraw.
        if(v.getId() == R.id.tv_cancel_withdraw){//撤销提现
            if (ButtonUtils.isRapidClickByType(R.id.tv_cancel_withdraw)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("cancel_withdraw","transaction_detail",BaseBuried.buiriedClick,"orderNo:" + mOrderNo);
            showCancelWithdrawConformDialog();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelOrderButtonCountDown();
        if(acceleratedDialog != null){
            acceleratedDialog.cancel();
        }
        if(dialogCreateDepositProof != null){
            dialogCreateDepositProof.cancel();
        }

        if (mProgressDetailAdapter!=null){
            mProgressDetailAdapter.stopAutoUpdate();
        }
        if (dropOrderAdapter!=null){
            dropOrderAdapter.stopAutoUpdate();
        }
        if (mPollingHandler != null){
            mPollingHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Needs a logged-in user; the reply arrives in respBalance or respBalanceError.
     */
    public void requestBalance() {
        if (UserManager.getInstance().getUserEntity() == null) {
            LogUtil.log("UserManager.getInstance().getUserEntity() is null");
            return;
        }
        if (operatingPresent != null) {
            operatingPresent.reqBalance();
        }
    }

    @Override
    public void respBalance(Object data) {
        if(data instanceof BalanceModel){
            String tempBalance = ((BalanceModel)data).getBalance();
            if(TextUtils.isEmpty(tempBalance)){

                return;
            }
            double account = Double.parseDouble(tempBalance);
            BaseBuried.getInstance().uploadBuried("real_account_balance","deposit",BaseBuried.buiriedResponse,"real account balance:" + account);
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            userEntity.setBalance(account);

            BigDecimal bigDecimal = new BigDecimal(tempBalance).setScale(2, BigDecimal.ROUND_DOWN);
            if (transactionNewModel == null) {
                return;
            }
            String applyAmount = getResources().getString(R.string.tv_indian_unit) + transactionNewModel.getApplyAmount();
            String tempBigDecimal = getResources().getString(R.string.tv_indian_unit) + bigDecimal;

            showCancelNotifyDialog(applyAmount, tempBigDecimal);

        }
    }

    @Override
    public void respBalanceError() {
        ToastUtils.getInstance().showToastWithIcon(getAppSource().getString(R.string.tv_cancel_success),
                R.mipmap.icon_alert_success,
                -1);
    }

    @Override
    public void respCancelTrade(Object data) {
        if(data instanceof TransationModel){
            present.respOrderDetails(mOrderNo, mOrderType + "");
            cancelOrderButtonCountDown();
            UserManager.getInstance().setLockAmountBalance("");
            showCancelWithdrawSuccessDialog();
        }
    }

    @Override
    public void respCancelTradeFail(Object failMsg) {
        getResources().getString(R.string.tv_net_operation_error);
        if(failMsg instanceof String){
            String errorText = (String) failMsg;
            String errorTitle = getResources().getString(R.string.tv_cancel_withdraw_failed);

            ToastUtils.getInstance().showResultToast(errorTitle,errorText,false);
        }

        if(failMsg instanceof BaseFailureBean){
            BaseFailureBean errorModel = (BaseFailureBean) failMsg;
            showCancelWithdrawFailDialog(errorModel.getMessage());
            getOrderDetails(false);
        }
        cancelOrderButtonCountDown();
    }

    @Override
    public void respDetailsError() {
        closeLoading();
        showErrorView();
    }

    @Override
    public void respError(Object failMsg) {

    }

    @Override
    public void respError() {
        if (submitClick) {
            submitClick = false;
            ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.tv_connect_error));
        }
        cancelOrderButtonCountDown();
        closeLoading();
    }


    @Override
    public void respOrderDetails(Object data) {
        if (data instanceof TransactionNewModel) {
            cancelErrorView();
            transactionNewModel = (TransactionNewModel) data;
            transactionNewModel.setOrderCode(mOrderType);
            initData();
            BaseBuried.getInstance().uploadBuried("order_detail","transaction_detail",BaseBuried.buiriedResponse,"order No:" + transactionNewModel.getOrderNo() + ", order statue:" + transactionNewModel.getOrderStatus());
        }
    }

    public void cancelErrorView() {
        binding.layoutError.setVisibility(View.GONE);
    }

    @Override
    public void respOrderDetailsFail(String data) {
        respDetailsError();
        if(TextUtils.isEmpty(data)){
            return;
        }
        ToastUtils.getInstance().showErrorToastSimple(data);
        BaseBuried.getInstance().uploadBuried("order_detail","transaction_detail",BaseBuried.buiriedResponse,"error:" + data);
    }

    @Override
    public void respSuccess(Object data) {
        // Ignores a chat-info reply that arrives after the screen starts finishing, so it never
        // touches views of a closing activity.
        if(isFinishing() || isDestroyed()){
            return;
        }
        if(data instanceof ChatInfoDetails){
            chatInfoDetails = (ChatInfoDetails) data;
            checkIsShowCustomerView();
        }
    }

    /**
     * The reply is cast to a list of DropImgModel without checking element types, and examples for
     * the default app are selected at once. Errors are only logged.
     */
    private void reqImgExample() {
        BaseBuried.getInstance().uploadBuried("example_img_list",G_TAG,BaseBuried.buiriedRequest);
        new ImgOrderDropPresent(new ImgOrderDropContract.View() {
            @Override
            public void closeLoading() {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respDropOrderImg(Object data) {
                if (data instanceof List) {
                    dropImgModelList = (List<DropImgModel>) data;
                    initExampleList(defaultUpiApp);
                }
            }

            @Override
            public void respError(String failMsg) {
                BaseBuried.getInstance().uploadBuried("example_img_list",G_TAG,BaseBuried.buiriedResponse);
                if(isDestroyed() || isFinishing()){
                    return;
                }
            }
        }).reqDropImgOrder();
    }

    /**
     * Finds the first model whose pay app name matches appName, ignoring case, then stops.
     * rightImageUrl takes that model's first success image only if there is one; otherwise it
     * keeps its previous value. errorList is replaced by that model's error list. With no match,
     * or with an empty input, both fields keep whatever they held.
     */
    public void initExampleList(String appName) {
        if (dropImgModelList == null || dropImgModelList.size() == 0 || TextUtils.isEmpty(appName)) {
            return;
        }

        for (int i = 0; i < dropImgModelList.size(); i++) {
            if (appName.equalsIgnoreCase(dropImgModelList.get(i).getPayAppName())) {
                DropImgModel model = dropImgModelList.get(i);
                if (model != null) {
                    List<String> successImglist = model.getSuccessBigList();
                    if (successImglist != null && successImglist.size() > 0) {
                        rightImageUrl = successImglist.get(0);
                    }
                    errorList = dropImgModelList.get(i).getErrorBiglist();

                }
                break;
            }
        }
    }

    /**
     * 查询订单详情
     */
    public void getOrderDetails() {
        // Default used by user actions and event refreshes; polling and error paths call the flag
        // version to avoid the loader.
        getOrderDetails(true);
    }

    public void getOrderDetails(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        // The order type travels as a string, for example 1 becomes "1". The load-complete event
        // below is sent right after the request goes out, not when the reply arrives.
        present.respOrderDetails(mOrderNo, mOrderType + "");
        BaseBuried.getInstance().uploadBuried("transaction_detail","transaction_detail",BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    /**
     * 初始化driop列表
     */
    public void initDropListAdapter() {
        // The adapter and its layout manager are created only once, but the listener is replaced
        // on every call.
        if (dropOrderAdapter == null) {
            dropOrderAdapter = new DropOrderAdapter(dropListModel);
            dropOrderAdapter.setNewInstance(dropListModel);
            binding.rlvDropOrder.setLayoutManager(new LinearLayoutManager(this));
            binding.rlvDropOrder.setAdapter(dropOrderAdapter);
        }
        dropOrderAdapter.setOnItemClickListener(new DropOrderAdapter.OnItemClickListener() {
            @Override
            public void onDropTimeDown() {
                requestDropDetail();
            }

            // Clearing dialogCreateDepositProof first makes the image dialog's dismiss hook,
            // reShowCreateProofDialog, do nothing, so closing a ticket proof image does not bring
            // back an old proof dialog.
            @Override
            public void onProofClick(String imgUrl) {
                dialogCreateDepositProof = null;
                showDialogImage(imgUrl);
            }

            @Override
            public void onUploadProof(int position) {
                // Positions past the end of the list are ignored; any valid position opens a fresh
                // proof dialog.
                if (position > dropListModel.size() - 1) {
                    return;
                }
                showCreateProofDialog();
            }
        });
        dropOrderAdapter.notifyDataSetChanged();
    }



    public void requestDropDetail() {
        requestDropDetail(false);
    }
    /**
     * isCreate is true only for the first load and for retry; in those cases a failure also shows
     * the full error view. The first argument to the request is always empty and the order number
     * goes second. Every reply closes the loader.
     */
    private void requestDropDetail(boolean isCreate) {
        BaseBuried.getInstance().uploadBuried("request_drop_detail",G_TAG,BaseBuried.buiriedRequest,"mOrderNo:" + mOrderNo);
        new NewOrderDropDetailPresent(new TransactionOrderDropDetailContract.View() {

            @Override
            public void respDepositDropDetail(Object data) {
                BaseBuried.getInstance().uploadBuried("request_drop_detail",G_TAG,BaseBuried.buiriedResponse,"mOrderNo:" + mOrderNo);
                if (data instanceof NewDropDetailModel) {
                    newDropDetailModel = (NewDropDetailModel) data;
                    dealDropList();
                }
                closeLoader();
            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void respError(String failMsg) {
                if(isCreate){
                    respDetailsError();
                }
                BaseBuried.getInstance().uploadBuried("request_drop_detail",G_TAG,BaseBuried.buiriedResponse,"failed: " + failMsg + ", mOrderNo:" + mOrderNo);
                closeLoader();
                String netError = getResources().getString(R.string.tv_net_error);
                ToastUtils.getInstance().showErrorToastSimple(netError);
            }

            @Override
            public void respUpdateDepositDropDetail(Object data) {

            }

            @Override
            public void tokenInvalid() {

            }
        }).reqDepositDropDetail("", mOrderNo);
    }

    /**
     * Holds the last ticket-detail reply that dealDropList flattens into rows.
     */
    NewDropDetailModel newDropDetailModel;



    /**
     * 处理droplist
     */
    public void dealDropList() {
        if (newDropDetailModel == null) {
            return;
        }
        if (dropListModel == null) {
            dropListModel = new ArrayList<>();
        }
        List<WorkOrdersModel> workOrdersModels = newDropDetailModel.getWorkOrders();
        String amount = newDropDetailModel.getAmount();
        List<WorkflowInfoModel> tempList = new ArrayList<>();

        for (WorkOrdersModel model : workOrdersModels){
            List<WorkflowInfoModel> nodesList = model.getWorkflowInfoModels();
            WorkflowInfoModel model1 = new WorkflowInfoModel();
            model1.setApplyNo(model.getApplyNo());
            model1.setCreateTime(model.getCreateTime());
            model1.setPayPic(model.getPayPic());
            model1.setAmount(amount);
            model1.setItemType(1);
            tempList.add(model1);
            model1.setItemType(1);
            model1.setTicketNodeStatus(1);
            model1.setTicketNode("CUSTOMER");
            for (int i = 0;i<nodesList.size();i++){
                WorkflowInfoModel tempModel = nodesList.get(i);
                tempModel.setItemType(2);
                tempModel.setApplyNo(model.getApplyNo());
                tempModel.setAmount(amount);
                tempList.add(tempModel);
            }
        }
        // An empty reply leaves the existing rows alone but still re-evaluates the proof entry.
        if(tempList.size() == 0){
            checkUpLoadProofView();
            return;
        }

        // First fill: every row is added and the whole list is redrawn at once.
        if (dropListModel.size() == 0) {//初始化
            dropListModel.addAll(tempList);
            if (dropOrderAdapter != null){
                dropOrderAdapter.notifyDataSetChanged();
            }
            BaseBuried.getInstance().uploadBuried("request_drop_detail",G_TAG,BaseBuried.buiriedResponse,"dropListModel size:" + dropListModel.size());
            checkUpLoadProofView();
            return;
        }
        // The merge key joins applyNo and ticket node with no separator, for example "A12" +
        // "CUSTOMER". If two existing rows share a key, the later one wins in the map.
        Map<String, WorkflowInfoModel> map = new HashMap<>();
        for (WorkflowInfoModel workflowInfoModel: dropListModel) {
            String key1 = workflowInfoModel.getApplyNo() + workflowInfoModel.getTicketNode() ;
            map.put( key1,workflowInfoModel);
        }

        List<Integer> insertOrChangeIndex = new ArrayList<>();
        for (int i = 0;i<tempList.size();) {
            WorkflowInfoModel tempModel = tempList.get(i);
            String key1 = tempModel.getApplyNo() + tempModel.getTicketNode();
            WorkflowInfoModel existingModel = map.get(key1);
            boolean contentChange = false;
            // A matching row is updated in place. Its index is recorded only when the node status
            // changed, and length is copied only then, so an unchanged status keeps the earlier
            // length. Rows already in the list but missing from the reply are kept.
            if (existingModel != null) {
                boolean isSame = existingModel.getTicketNodeStatus() == tempModel.getTicketNodeStatus();
                if (!isSame) {
                    contentChange = true;
                }

                if (contentChange){
                    insertOrChangeIndex.add(dropListModel.indexOf(existingModel));
                }
                existingModel.setApplyNo(tempModel.getApplyNo());
                existingModel.setCreateTime(tempModel.getCreateTime());
                existingModel.setPayPic(tempModel.getPayPic());
                existingModel.setTicketNode(tempModel.getTicketNode());
                existingModel.setTicketNodeStatus(tempModel.getTicketNodeStatus());

                long expireTime = tempModel.getLength();
                if (contentChange){
                    existingModel.setLength(expireTime);
                }
                i++;
            } else {
                // A new row is appended at the end. Both the previous last index and the new index
                // are recorded; for example, with 5 rows, indexes 4 and 5 are recorded. Duplicates
                // are only avoided for the previous last index.
                if(!insertOrChangeIndex.contains(dropListModel.size() - 1)){
                    insertOrChangeIndex.add(dropListModel.size() - 1);
                }
                dropListModel.add(tempModel);
                insertOrChangeIndex.add(dropListModel.size() - 1);
                i++;
            }
        }

        if (dropOrderAdapter != null) {
            for (int insertIndex : insertOrChangeIndex) {
                // Indexes past the end are skipped. Recorded rows, including appended ones, are
                // refreshed with notifyItemChanged.
                if(insertIndex > dropListModel.size() -1){
                    continue;
                }
                dropOrderAdapter.notifyItemChanged(insertIndex);
            }
        }

        BaseBuried.getInstance().uploadBuried("request_drop_detail",
                G_TAG,BaseBuried.buiriedResponse,
                "dropListModel size:" + dropListModel.size());
        checkUpLoadProofView();

    }

    /**
     * Shows the full-screenshot guide using the inherited upiAppGuide images. The proof dialog is
     * hidden while the guide is open and shown again when the guide is dismissed. Any exception is
     * printed and reported to crash reporting instead of being thrown.
     */
    private void showScreenShotDialog() {
        try {
            BaseBuried.getInstance().uploadBuried("show_screen_shot_dialog",G_TAG,BaseBuried.buiriedLoadStart);
            UpiAppGuideDialog upiAppGuideDialog = new UpiAppGuideDialog(this);
            upiAppGuideDialog.initImg(upiAppGuide);
            upiAppGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    reShowCreateProofDialog();
                }
            });
            upiAppGuideDialog.show();
            hideCreateProofDialog();
            BaseBuried.getInstance().uploadBuried("show_screen_shot_dialog",G_TAG,BaseBuried.buiriedLoadComplete);
        } catch (Exception ex) {
            ex.printStackTrace();
            firebaseCrashlytics(ex);
        }
    }

    /**
     * 展示例证图片
     */
    public void showExampleDialog(final int type) {

        BaseBuried.getInstance().uploadBuried("showExampleDialog",G_TAG,BaseBuried.buiriedLoadStart,"type:" + type);
        DialogProofExample dialogProofExample = new DialogProofExample(this);
        String payAppName = transactionNewModel.getPaytmName();
        if (TextUtils.isEmpty(payAppName)){
            payAppName = defaultUpiApp;
        }
        String exampleTitle = getExampleTitle(type, payAppName);
        dialogProofExample.updateTitle(exampleTitle);
        if (type == 0) {
            dialogProofExample.setChooseImage(rightImageUrl,
                    R.mipmap.icon_other_right);
        } else if (type == 1) {
            if (errorList == null || errorList.size() == 0) {
                dialogProofExample.setChooseImage("",
                        R.mipmap.icon_other_error_1);
            } else {
                dialogProofExample.setChooseImage(errorList.get(0),
                        R.mipmap.icon_other_error_1);
            }
        } else if (type == 2) {
            if (errorList == null || errorList.size() <= 1) {
                dialogProofExample.setChooseImage("",
                        R.mipmap.icon_other_error_2);
            } else {
                dialogProofExample.setChooseImage(errorList.get(1),
                        R.mipmap.icon_other_error_2);
            }
        } else if (type == 3) {
            if (errorList == null || errorList.size() <= 2) {
                dialogProofExample.setChooseImage("",
                        R.mipmap.icon_other_error_3);
            } else {
                dialogProofExample.setChooseImage(errorList.get(2),
                        R.mipmap.icon_other_error_3);
            }
        } else if (type == 4) {
            if (errorList == null || errorList.size() <= 3) {
                dialogProofExample.setChooseImage("",
                        R.mipmap.icon_other_error_4);
            } else {
                dialogProofExample.setChooseImage(errorList.get(3),
                        R.mipmap.icon_other_error_4);
            }
        }

        dialogProofExample.updateStatus(type);
        dialogProofExample.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                reShowCreateProofDialog();
            }
        });
        dialogProofExample.show();
        hideCreateProofDialog();
        BaseBuried.getInstance().uploadBuried("showExampleDialog",G_TAG,BaseBuried.buiriedLoadComplete,"type:" + type);
    }

    /**
     * Types 2 and 3 are checked out of numeric order, but each still maps to its own string.
     * Unknown types get the correct-example string without the app name prefix.
     */
    public String getExampleTitle(int type, String appName){
        if (type == 0) {
            return appName + " " + getAppSource().getString(R.string.tv_upi_correct_example);

        } else if (type == 1) {
            return getAppSource().getString(R.string.tv_bad_quality_by_photo);

        } else if (type == 3) {
            return getAppSource().getString(R.string.tv_incomplete_screenshot_lack_information);

        } else if (type == 2) {
            return getAppSource().getString(R.string.tv_information_being_mosaic);

        } else if (type == 4) {
            return getAppSource().getString(R.string.tv_unrecognizable_fancy_font);

        }
        return  getAppSource().getString(R.string.tv_upi_correct_example);
    }

    public void hideCreateProofDialog() {
        // The dialog object is cancelled but the field keeps it, so reShowCreateProofDialog can
        // show the same instance again with its chosen image.
        if (dialogCreateDepositProof != null) {
            dialogCreateDepositProof.cancel();
        }
        BaseBuried.getInstance().uploadBuried("hideCreateProofDialog",G_TAG,BaseBuried.buiriedLoadStart);
    }

    public void reShowCreateProofDialog() {
        if (dialogCreateDepositProof != null) {
            dialogCreateDepositProof.show();
        }
        BaseBuried.getInstance().uploadBuried("reShowCreateProofDialog",G_TAG,BaseBuried.buiriedLoadStart);

    }

    /**
     * The local variable shadows the field of the same name. Confirming closes both the field's
     * proof dialog and this confirm dialog before the upload starts.
     */
    public void showConfirmUploadProofDialog() {
        BaseBuried.getInstance().uploadBuried("showConfirmUploadProofDialog",G_TAG,BaseBuried.buiriedLoadStart);
        DialogConfirmUploadProof dialogCreateDepositProof = new DialogConfirmUploadProof(this);
        dialogCreateDepositProof.setOnViewItemClickListener(new DialogConfirmUploadProof.OnViewItemClickListener() {
            @Override
            public void onConfirm() {
                if (TransactionsNewDetailsActivity.this.dialogCreateDepositProof != null) {
                    TransactionsNewDetailsActivity.this.dialogCreateDepositProof.cancel();
                }
                dialogCreateDepositProof.cancel();
                uploadProofToService();
            }
        });
        dialogCreateDepositProof.show();
        BaseBuried.getInstance().uploadBuried("showConfirmUploadProofDialog",G_TAG,BaseBuried.buiriedLoadComplete);
    }

    /**
     * Uploads the image held in the inherited bitmapPath and uploadPicBytes. A String result
     * becomes the ticket's payAccount, and the current time in milliseconds is passed as timeType.
     * A failure is only logged.
     */
    private void uploadProofToService() {
        if (transactionNewModel==null){
            return;
        }
        showLoading();
        BaseBuried.getInstance().uploadBuried("up_load_img",G_TAG,BaseBuried.buiriedRequest);
        String orderNo = transactionNewModel.getOrderNo();
        uploadPic(bitmapPath, uploadPicBytes, new OnCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o instanceof String){
                    String payFile = (String) o;
                    createDropNew(orderNo,System.currentTimeMillis(),payFile);
                    BaseBuried.getInstance().uploadBuried("up_load_img",G_TAG,BaseBuried.buiriedResponse,"success");
                }

            }

            @Override
            public void onFailed(Object o) {
                BaseBuried.getInstance().uploadBuried("up_load_img",G_TAG,BaseBuried.buiriedResponse,"onFailed");
            }
        });
    }

    @Override
    public void callSubmit() {
        if(transactionNewModel != null){
            String orderNo = transactionNewModel.getOrderNo();
            uploadTransferPic(bitmapPath, uploadPicBytes, orderNo, "", new OnCallback() {

                @Override
                public void onSuccess(Object o) {
                    getOrderDetails();
                }

                @Override
                public void onFailed(Object o) {
                    getOrderDetails();
                }
            });
        }
    }

    @Override
    public void uploadPic(String filePath,byte []bytes, OnCallback onCallback) {
        showLoading();
        BaseBuried.getInstance().uploadBuried("up_load_img",G_TAG,BaseBuried.buiriedRequest);
        if (UserManager.getInstance().getUserEntity() == null) {
            return;
        }
        try {
            showLoader();
            if(bytes == null || bytes.length  == 0){
                PictureCompressUtils pictureCompressUtils = new PictureCompressUtils();
                bytes = pictureCompressUtils.compressBitmap(this, filePath);
            }
            requestUploadPic(bytes, onCallback);

        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * 显示创建证明转台dialog
     */
    public void showCreateProofDialog() {
        BaseBuried.getInstance().uploadBuried("showCreateProofDialog","transaction_detail",BaseBuried.buiriedLoadStart);
        dialogCreateDepositProof = new DialogCreateDepositProof(this);
        dialogCreateDepositProof.setOnProofClickListener(new DialogCreateDepositProof.OnProofClickListener() {
            @Override
            public void onSubmit() {
                showConfirmUploadProofDialog();
            }

            @Override
            public void onClose() {
                resetChoosePhoto();
            }

            @Override
            public void onFullScreenshot() {
                showScreenShotDialog();
            }

            @Override
            public void onChooseProof() {
                choosePhoto();
            }

            @Override
            public void onViewExampleClick(int type) {
                String paytmName = transactionNewModel.getPaytmName();
                String payAppName = paytmName;
                if (TextUtils.isEmpty(payAppName)) {
                    payAppName = defaultUpiApp;
                }
                initExampleList(payAppName);
                showExampleDialog(type);
            }

            @Override
            public void showBigPic(Bitmap bp) {
                showDialogImage(bp);
            }
        });
        dialogCreateDepositProof.show();
        BaseBuried.getInstance().uploadBuried("showCreateProofDialog","transaction_detail",BaseBuried.buiriedLoadComplete);

    }



    /**
     * Like the other overlays, it hides the proof dialog while showing the image and re-shows it
     * on dismiss; when onProofClick has cleared the field first, nothing is re-shown.
     */
    public void showDialogImage(final String url) {
        BaseBuried.getInstance().uploadBuried("showDialogImage",G_TAG,BaseBuried.buiriedLoadStart,"url:" + url);
        DialogImageNew dialogImage = new DialogImageNew(this);
        dialogImage.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                reShowCreateProofDialog();
            }
        });
        dialogImage.init(url,R.mipmap.icon_other_right);
        dialogImage.show();
        hideCreateProofDialog();
        BaseBuried.getInstance().uploadBuried("showDialogImage",G_TAG,BaseBuried.buiriedLoadComplete);
    }

    /**
     * Same flow as the URL version, but for a locally chosen bitmap that is not uploaded yet.
     */
    public void showDialogImage(Bitmap bitmap) {
        BaseBuried.getInstance().uploadBuried("showDialogImage",G_TAG,BaseBuried.buiriedLoadStart,"bitmap");
        DialogImageNew dialogImage = new DialogImageNew(this);
        dialogImage.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                reShowCreateProofDialog();
            }
        });
        dialogImage.init(bitmap);
        dialogImage.show();
        hideCreateProofDialog();
        BaseBuried.getInstance().uploadBuried("showDialogImage",G_TAG,BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewListener() {
        binding.tvCancel.setOnClickListener(this);
        binding.tvRetry.setOnClickListener(this);

        initViewTouchEffect(binding.tvCancel, binding.tvRetry);
        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);

        binding.tvCancelWithdraw.setOnClickListener(this);
        initViewTouchEffect(binding.tvCancelWithdraw);
    }

    /**
     * The timer is a shared singleton, so any earlier run is cancelled before setting 18000 ms and
     * a new finish callback. On timeout, the in-flight cancel request is dropped and
     * respCancelTradeFail(null) runs, which only stops the countdown.
     */
    private void startOrderButtonCountDown() {
        cancelOrderButtonCountDown();
        CountDownTimerUtils.getInstance().setMillisInFuture(18000L);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {
                if(operatingPresent != null){
                    operatingPresent.cancelExistRequest();
                }
                respCancelTradeFail(null);
                closeLoading();
            }
        });
        CountDownTimerUtils.getInstance().start();
    }

    private void cancelOrderButtonCountDown() {
        CountDownTimerUtils.getInstance().cancel();
    }

    /**
     * The ticket list is made visible once it has rows and is never hidden here. The create-proof
     * entry shows only for order type 1 with status "02" and no ticket rows. For example, a type 1
     * order with status "02" and 3 rows hides it, and any other status hides it too.
     */
    public void checkUpLoadProofView(){
        if(transactionNewModel == null){
            return;
        }
        if(dropListModel == null){
            return;
        }

        if(dropListModel.size() >0){
            binding.layoutDropOrderList.setVisibility(View.VISIBLE);
        }

        if(mOrderType != 1){
            binding.layoutCreateProof.setVisibility(View.GONE);
            return;
        }
        String orderStatus = transactionNewModel.getOrderStatus();
        if("02".equals(orderStatus)){
            if(dropListModel.size() > 0){
                binding.layoutCreateProof.setVisibility(View.GONE);
            }else{
                binding.layoutCreateProof.setVisibility(View.VISIBLE);
            }
        }else {
            binding.layoutCreateProof.setVisibility(View.GONE);
        }
    }


    public void showErrorView() {
        binding.layoutError.setVisibility(View.VISIBLE);
    }


    private void showCancelFailDialog(String failMessage){
        // Fills a common dialog with the failure message and a close button. Under theme 2 the
        // plain text uses a different gray, while the accent stays red.
        final DialogCommon dialogCommon = new DialogCommon(this);
        String title = getAppSource().getString(R.string.tv_withdrawal_cancel);
        String ok = getAppSource().getString(R.string.tv_failure_big);
        String weChat = failMessage;
        String close = getAppSource().getString(R.string.tv_close);
        dialogCommon.initViewContent(title,ok,weChat,close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCommon.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        },null);
        dialogCommon.show();
        int mTextColor = getAppSource().getColor(R.color.color_839BC1);
        if(ThemeManager.getCurrentTheme() == 2){
            mTextColor = getAppSource().getColor(R.color.color_9AA2AE);
        }

        int accentColor = getAppSource().getColor(R.color.color_FF0000);
        dialogCommon.resetColor( mTextColor, accentColor ,accentColor,mTextColor, R.drawable.view_cancel_button_bg);
    }

    public void showAcceleratedDialog(){
        // The click listener is set again on each call; tapping the dialog closes it and opens
        // live chat.
        if(acceleratedDialog == null){
            acceleratedDialog = new DialogHasAccelerated(this);
        }
        acceleratedDialog.setOnItemViewClickListener(new DialogHasAccelerated.OnItemViewClickListener() {
            @Override
            public void onViewClick() {
                acceleratedDialog.cancel();
                intentToChat();
            }
        });
        acceleratedDialog.showDialog();
    }

    /**
     * timeType 0 shows the dialog first, 1 goes straight to chat, and any other value does
     * nothing.
     */
    public void checkOrderTime(){
        if(transactionNewModel == null){
            return;
        }
        int timeType = transactionNewModel.getTimeType();
        if(timeType == 0){
            showAcceleratedDialog();
        }else if(timeType == 1){
            intentToChat();
        }
    }

    public void intentToChat(){
        // Without chat info nothing opens. Order extras are added only once the order is loaded;
        // orderDate may be null or 0, depending on the intent.
        if(chatInfoDetails == null){
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, LiveChatActivity.class);
        intent.putExtra("grade",chatInfoDetails.getGrade());
        intent.putExtra("group",chatInfoDetails.getGroup());
        intent.putExtra("value",chatInfoDetails.getValue());

        if(transactionNewModel != null){
            intent.putExtra("orderType",mOrderType);
            intent.putExtra("orderNo",transactionNewModel.getOrderNo());
            intent.putExtra("orderStatus",transactionNewModel.getOrderStatus());
            intent.putExtra("orderDate",orderDate);
            intent.putExtra("orderAmount",transactionNewModel.getApplyAmount());
        }

        startActivity(intent);
    }


    private void showCancelWithdrawSuccessDialog() {
        new DialogCancelWithdrawSuccess(this).showDialog();
    }

    private void showCancelWithdrawFailDialog(String failedContent) {
        DialogCancelWithdrawFailed cancelDialog = new DialogCancelWithdrawFailed(this);
        cancelDialog.setFailedContent(failedContent);

        cancelDialog.showDialog();
    }

    private void showCancelWithdrawConformDialog() {
        // Only the confirm button does anything; cancel just closes the dialog.
        DialogCancelWithdrawConfirm cancelDialog = new DialogCancelWithdrawConfirm(this);
        cancelDialog.setDialogCallback(new IDialogCall() {
            @Override
            public void sureClick(Object o) {
                confirmCancelWithdraw();
            }

            @Override
            public void cancelClick() {

            }
        });
        cancelDialog.showDialog();
    }

    /**
     * 撤销提现确认
     */
    private void confirmCancelWithdraw() {
        // Same sequence as the tv_cancel click: flag, countdown, loader, request.
        if(transactionNewModel == null){
            return;
        }
        submitClick = true;
        startOrderButtonCountDown();
        showLoading();
        operatingPresent.reqCancelTrade(transactionNewModel.getOrderNo());
    }

    /**
     * 显示撤消通告对话框
     */
    public void showCancelNotifyDialog(String applyAmount, String tempBigDecimal) {
        // Exceptions while building or showing the dialog are swallowed, so a failure simply shows
        // nothing.
        try {

            DialogCancelOrderSuccess dialog = new DialogCancelOrderSuccess(TransactionsNewDetailsActivity.this);
            dialog.init(getString(R.string.tv_cancel), applyAmount, tempBigDecimal);
            dialog.show();

        } catch (Exception ex) {
        }
    }

    /**
     * 取消一笔交易
     */
    private void showCancelDialog() {
        // The yes and no labels are fixed English strings, not resources. The confirm click is
        // throttled on the button's own id before sending the cancel request.
        final DialogCancelWithdraw dialog = new DialogCancelWithdraw(this);
        String title = getString(R.string.tv_withdrawal_cancel);
        String contentText = getString(R.string.cancel_order_content);

        String okText = "Yes";
        String cancelText = "No";
        dialog.initDatas(title, contentText, okText, cancelText);
        dialog.onOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isRapidClickByType(v.getId())) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if(transactionNewModel != null){
                    submitClick = true;
                    startOrderButtonCountDown();
                    showLoading();
                    operatingPresent.reqCancelTrade(transactionNewModel.getOrderNo());
                }
                dialog.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    private void showImageBigDialog(String url){
        // An empty URL opens nothing.
        if(TextUtils.isEmpty(url)){
            return;
        }
        DialogImage dialogImage = new DialogImage(this);
        dialogImage.init(url,R.mipmap.icon_other_right);
        dialogImage.showDialog();
    }


    /**
     * Fills every order section from transactionNewModel, then builds the progress steps, the
     * child payments and the popup type. It is called after each order-detail reply, including
     * polling, so it must tolerate running many times.
     */
    private void initData() {
        if(transactionNewModel == null){
            return;
        }
        String orderStatus = transactionNewModel.getOrderStatus();
        String applyAmount = transactionNewModel.getApplyAmount();
        if (!TextUtils.isEmpty(applyAmount)) {
            applyAmount = getResources().getString(R.string.tv_indian_unit) + " " + applyAmount;
            binding.tvValue.setText(applyAmount);
        }
        String orderNo = transactionNewModel.getOrderNo();
        String serviceFee = transactionNewModel.getServiceFee();

        String realAmount = transactionNewModel.getRealAmount();
        String paytmNo = transactionNewModel.getPaytmNo();
        String paytmName = transactionNewModel.getPaytmName();

        String mobileNo = transactionNewModel.getMobile();
        String bankNumber = transactionNewModel.getBankNum();
        String ifsc = transactionNewModel.getIfsc();
        String describeText = transactionNewModel.getDescribe();
        transactionNewModel.getTimeType();

        // Both checks run here as well as in their other callbacks, so the proof and issue entries
        // update on every order refresh.
        checkUpLoadProofView();
        checkIsShowCustomerView();
        // The description shows unless the status is "01"; status "01" also hides the
        // reload-payment button.
        if(!TextUtils.isEmpty(describeText) && !"01".equals(orderStatus) ){
            binding.tvMsg.setVisibility(View.VISIBLE);
            binding.tvMsg.setText(describeText);
        }else{
            if("01".equals(orderStatus)){
                binding.tvReloadPaymentPic.setVisibility(View.GONE);
            }
            binding.tvMsg.setVisibility(View.GONE);
        }

        //订单号
        if (!TextUtils.isEmpty(orderNo)) {
            binding.tvOrderNo.setText(orderNo);
        }
        //服务费
        if (!TextUtils.isEmpty(serviceFee)) {
            binding.tvServiceFee.setText(getResources().getString(R.string.tv_indian_unit) + serviceFee);
        }

        if (!TextUtils.isEmpty(realAmount)) {
            realAmount = getResources().getString(R.string.tv_indian_unit) + realAmount;
            binding.tvAmountAfter.setText(realAmount);
        }

        //第三方支付账户
        if ("02".equals(transactionNewModel.getOrderType())) {
            binding.tvMobileNoTitle.setText(getAppSource().getString(R.string.tv_paytm_no));
            binding.tvBankAccountNameTitle.setText(getAppSource().getString(R.string.tv_paytm_name));
            binding.layoutAccountNumber.setVisibility(View.GONE);
            binding.layoutIfsc.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(paytmName)) {
                binding.tvBankHolderName.setText(paytmName);
            }
            if (!TextUtils.isEmpty(paytmNo)) {
                paytmNo = getAppSource().getString(R.string.tv_mobile_phone_head)+" "+ paytmNo;
                binding.tvMobileNo.setText(paytmNo);
            }
        } else {//银行账户
            if (!TextUtils.isEmpty(paytmName)) {
                binding.tvBankHolderName.setText(paytmName);
            }
            if (!TextUtils.isEmpty(mobileNo)) {
                mobileNo = getAppSource().getString(R.string.tv_mobile_phone_head)+" "+  mobileNo;
                binding.tvMobileNo.setText(mobileNo);
            }

            if (!TextUtils.isEmpty(bankNumber)) {
                binding.tvBankAccountNo.setText(bankNumber);
            }

            if (!TextUtils.isEmpty(ifsc)) {
                binding.tvIfscCode.setText(ifsc);
            }
        }
        // Order code 1 shows the payment method and picture only for payment code "transfer".
        // canResubmit "1" enables the reload button; otherwise it is disabled and styled for the
        // current theme.
        if(transactionNewModel.getOrderCode() == 1){
            if ("transfer".equals(transactionNewModel.getPaymentCode())){
                binding.layoutPayMethod.setVisibility(View.VISIBLE);
                binding.relativePicUpload.setVisibility(View.VISIBLE);
                binding.tvPayMethodValue.setText(getResources().getString(R.string.tv_bank_transfer));
                if("1".equals(transactionNewModel.getCanResubmit())){
                    binding.tvReloadPaymentPic.setEnabled(true);
                    binding.tvReloadPaymentPic.setBackgroundResource(R.drawable.shape_stroke_cornor_1e76ff_bg);
                    binding.tvReloadPaymentPic.setTextColor(getResources().getColor(R.color.color_1E76FF));
                }else{
                    binding.tvReloadPaymentPic.setEnabled(false);
                    int bgResId = R.drawable.shape_cornor_142646_bg;
                    if(ThemeManager.getCurrentTheme() == 2){
                        bgResId = R.drawable.shape_cornor_e7edf3_bg;
                    }
                    binding.tvReloadPaymentPic.setBackgroundResource(bgResId);
                    int btnTextColorRes = R.color.color_9AA2AE;
                    if(ThemeManager.getCurrentTheme() != 2){
                        btnTextColorRes = R.color.color_50688F;
                    }
                    binding.tvReloadPaymentPic.setTextColor(getResources().getColor(btnTextColorRes));
                }

                String picUrl = transactionNewModel.getPayImg();
                if (!TextUtils.isEmpty(picUrl)){
                    // The shadow placeholder is chosen from getThemeResId, not getCurrentTheme,
                    // which the button styling above uses.
                    int ResId = R.mipmap.icon_pay_pic_shadow;
                    int theme = ThemeManager.getThemeResId();
                    if(theme != 1){
                        ResId = R.mipmap.icon_pay_pic_shadow_white;
                    }
                    GlideMG.getInstance().loadImage(this,picUrl,ResId,binding.ivPayPic);
                }
            }else {
                binding.layoutPayMethod.setVisibility(View.GONE);
                binding.relativePicUpload.setVisibility(View.GONE);
            }
            binding.layoutReceivingAccountInfo.setVisibility(View.GONE);
            binding.layoutFee.setVisibility(View.GONE);
        } else if(transactionNewModel.getOrderCode() == 3){
            binding.layoutFee.setVisibility(View.GONE);
            binding.layoutReceivingAccountParent.setVisibility(View.GONE);
            binding.layoutReceivingAccountInfo.setVisibility(View.VISIBLE);
            binding.layoutIfsc.setVisibility(View.VISIBLE);
            binding.layoutPayMethod.setVisibility(View.GONE);
            binding.relativePicUpload.setVisibility(View.GONE);
            binding.tvOrderNoTitle.setText(getAppSource().getString(R.string.tv_paytment_no));
        }else{
            binding.layoutReceivingAccountInfo.setVisibility(View.VISIBLE);
            binding.layoutIfsc.setVisibility(View.VISIBLE);
            binding.layoutPayMethod.setVisibility(View.GONE);
            binding.relativePicUpload.setVisibility(View.GONE);
            // Other codes show the fee row only when a service fee is present.
            if ((!TextUtils.isEmpty(serviceFee))) {
                binding.layoutFee.setVisibility(View.VISIBLE);
            } else {
                binding.layoutFee.setVisibility(View.GONE);
            }
        }

        List<TransactionNewModel.ProcessStatus> process = transactionNewModel.getProcessStatus();

        //重置步骤
        process = resetProcessList(transactionNewModel,process);
        process = addTagToList(process);
        if(process == null){
            return;
        }

        String payUPIOrBank = transactionNewModel.getPayType();
        boolean isPayType03 = "03".equals(payUPIOrBank);
        boolean isType11 = "11".equals(transactionNewModel.getType());
        // Flags for refund type "11" and pay type "03" are passed to the adapter, whose cancel
        // callback opens the same withdraw confirmation as the tv_cancel_withdraw button.
        mProgressDetailAdapter.setJavaBeen(process, transactionNewModel,isType11, isPayType03,new IDialogCall() {
            @Override
            public void sureClick(Object o) {
                BaseBuried.getInstance().uploadBuried("cancel_withdraw","transaction_detail",BaseBuried.buiriedClick,"orderNo:" + mOrderNo);
                showCancelWithdrawConformDialog();
            }

            @Override
            public void cancelClick() {

            }
        });
        // Both cancel buttons are always hidden here.
        binding.tvCancel.setVisibility(View.GONE);
        binding.tvCancelWithdraw.setVisibility(View.GONE);
        // Example: with payment details, pay type "04" and 3 details give 4, "04" and 2 details
        // give 3, and any other pay type gives 2. With no details, "03" gives 1 and anything else
        // leaves -1. A type 3 order with refund type "11" then forces 1.
        popType = -1;
        List<TransactionNewModel.PaymentDetails> paymentDetails = transactionNewModel.getPaymentDetails();
        if (paymentDetails != null && paymentDetails.size() > 0) {
            binding.tvListTitle.setText(getAppSource().getString(R.string.tv_payment_detail));
            binding.recyclerViewChild.setVisibility(View.VISIBLE);
            binding.layoutIfsc.setVisibility(View.GONE);
            dataList.clear();
            dataList.addAll(paymentDetails);
            paymentDetailsAdapter.notifyDataSetChanged();
            popType = 2;

            if("03".equals(payUPIOrBank)){
                popType = 2;
            }else if("04".equals(payUPIOrBank)){
                if(paymentDetails.size() > 2){
                    popType = 4;
                }else{
                    popType = 3;
                }
            }
        } else {
            binding.recyclerViewChild.setVisibility(View.GONE);
            if("03".equals(payUPIOrBank)){
                binding.layoutIfsc.setVisibility(View.GONE);
                binding.layoutOrderInfo.setVisibility(View.VISIBLE);
                popType = 1;
            }
        }

        if(mOrderType == 3){
            if(!TextUtils.isEmpty(mOrderRefundType) && "11".equals(mOrderRefundType)){
                binding.layoutOrderInfo.setVisibility(View.VISIBLE);
                binding.layoutIfsc.setVisibility(View.GONE);
                binding.recyclerViewChild.setVisibility(View.GONE);
                popType = 1;
            }
        }

        // Positions the popup arrow under the hint icon. For example, a title 200 px wide, 16 px
        // padding and a 24 px icon at density 2 give 200 + 16 + 12 - 8 = 220.
        binding.lltList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int width = binding.tvListTitle.getWidth();
                int totalX = width + binding.lltListTitle.getPaddingLeft() + binding.imgHint.getWidth()/2-dpToPx(4);
                showExplainSpiltOrderPop(binding.lltList,totalX);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        binding.tvPayDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("pay_pic",G_TAG,BaseBuried.buiriedClick);
                if(transactionNewModel!=null){
                    showImageBigDialog(transactionNewModel.getPayImg());
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });


        binding.tvReloadPaymentPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("reload_payment_pic",G_TAG,BaseBuried.buiriedClick);
                callTransferDialog();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        initViewTouchEffect(binding.lltList);

        // The hint icon appears only for popType values that showExplainSpiltOrderPop can render.
        if(popType == 1 || popType == 2 || popType == 3 || popType == 4){
            binding.imgHint.setVisibility(View.VISIBLE);
        }else{
            binding.imgHint.setVisibility(View.GONE);
        }
    }

    /**
     * Converts dp to pixels for the current display and truncates; for example, 4 dp at density
     * 2.75 is 11.0, which becomes 11.
     */
    public int dpToPx(float value){
        DisplayMetrics displayMetrics =getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics);
    }

    /**
     * Any popType other than 1 to 4 returns before a popup is built. A width of -1 is
     * MATCH_PARENT, and the transparent background lets outside touches dismiss the popup.
     * Exceptions are swallowed.
     */
    public void showExplainSpiltOrderPop(View anchor, int leftMargin) {
        try {
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_explain_spilt_order, null);
            TextView hintText = (TextView) contentView.findViewById(R.id.tv_split_order_hint);
            TextView exampleText = (TextView) contentView.findViewById(R.id.tv_split_order_ex);
            if (popType == 1) {
                hintText.setVisibility(View.VISIBLE);
                exampleText.setVisibility(View.GONE);
                hintText.setText(getResources().getString(R.string.tv_split_order_hint_1));
            } else if (popType == 2) {
                hintText.setVisibility(View.VISIBLE);
                exampleText.setVisibility(View.VISIBLE);
                hintText.setText(getResources().getString(R.string.tv_split_order_hint_2));
                exampleText.setText(getResources().getString(R.string.tv_split_order_hint_3));
            } else if (popType == 3) {
                hintText.setVisibility(View.VISIBLE);
                exampleText.setVisibility(View.VISIBLE);
                hintText.setText(getResources().getString(R.string.tv_split_order_hint_4));
                exampleText.setText(getResources().getString(R.string.tv_split_order_hint_5));
            } else {
                if (popType != 4) {
                    return;
                }
                hintText.setVisibility(View.VISIBLE);
                exampleText.setVisibility(View.VISIBLE);
                hintText.setText(getResources().getString(R.string.tv_split_order_hint_6));
                exampleText.setText(getResources().getString(R.string.tv_split_order_hint_7));
            }
            ImageView triangle = (ImageView) contentView.findViewById(R.id.img_inverted_triangle);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) triangle.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            triangle.setLayoutParams(layoutParams);
            DetailPop pop = new DetailPop(this);
            pop.setContentView(contentView);
            pop.setWidth(-1);
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            pop.setBackgroundDrawable(new ColorDrawable(0));
            pop.showOnAnchor(anchor, 1, 0, false);
        } catch (Exception ex) {
        }
    }

    /**
     * 添加标记
     */
    private List<TransactionNewModel.ProcessStatus> addTagToList(List<TransactionNewModel.ProcessStatus> sList) {
        if(sList == null){
            return null;
        }
        for (int i = 0;i<sList.size();i++) {
            TransactionNewModel.ProcessStatus model = sList.get(i);
            if (model.getType() == -1 && i > 0) {
                TransactionNewModel.ProcessStatus nextModel = sList.get(i - 1);
                nextModel.setTag(1);
                nextModel.setLastItem(true);
                break;
            }
            if (i == sList.size() - 1) {
                model.setLastItem(true);
            }
        }
        return sList;
    }

    /**
     * 处理步骤异常内容显示
     */
    private List<TransactionNewModel.ProcessStatus> resetProcessList(TransactionNewModel parent,List<TransactionNewModel.ProcessStatus> sList){
        if(sList == null){
            return null;
        }
        if(sList.size() <= 0){
            return sList;
        }
        TransactionNewModel.ProcessStatus model = sList.get(0);
        if(model == null){
            return sList;
        }

        if("0".equals(parent.getOrderStatus()) && parent.getOrderCode() == 2){
            model.setShowCancel(true);
        }else{
            model.setShowCancel(false);
        }
        String firstStep = model.getOrderOld();
        if(!"01".equals(firstStep)){
            return sList;
        }
        List<TransactionNewModel.ProcessStatus> childList = new ArrayList<>();
        TransactionNewModel.ProcessStatus parentModel = new TransactionNewModel.ProcessStatus();
        TransactionNewModel.ProcessStatus childModel = new TransactionNewModel.ProcessStatus();
        parentModel.setStatus("0");
        parentModel.setTime(model.getTime());
        parentModel.setType(1);
        childList.add(parentModel);
        TransactionNewModel.ProcessStatus lastModel = sList.get(sList.size() - 1);
        if(lastModel != null){
            if("01".equals(lastModel.getStatus()) ||
                    "02".equals(lastModel.getStatus()) ||
                    "03".equals(lastModel.getStatus()) ||
                    "05".equals(lastModel.getStatus()) ||
                    "08".equals(lastModel.getStatus())){
                childModel.setStatus(lastModel.getStatus());
                childModel.setTime(lastModel.getTime());
            }else{
                childModel.setStatus("01");
                childModel.setType(-1);
            }
            childList.add(childModel);
        }
        return childList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean eventResultBean) {
        // Code 1004 refreshes the order with the loader and the ticket list without it; other
        // codes are ignored.
        if (eventResultBean.getEventCode() == 1004) {
            getOrderDetails();
            requestDropDetail();
        }
    }

    /**
     * Posts to the main looper, so the refresh callbacks touch views on the UI thread. Each run
     * re-posts itself after 30000 ms, but only while the activity is neither finishing nor
     * destroyed, which ends the loop.
     */
    private Handler mPollingHandler = new Handler(Looper.getMainLooper());
    private Runnable mPollingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDestroyed() && !isFinishing()) {
                getOrderDetails(false);
                requestDropDetail();
                mPollingHandler.postDelayed(this, 30 * 1000);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if(mPollingHandler != null) {
            mPollingHandler.removeCallbacks(mPollingRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPollingHandler != null) {
            mPollingHandler.post(mPollingRunnable);
        }
    }

    @Override
    public void onHandleOnBackPressed() {
        if(mOrderType != 3){
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if(userEntity != null && CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())){
                ActivityUtil.startGuardedActivityClass(this,TransactionsBrActivity.class);
            }else {
                ActivityUtil.startGuardedActivityClass(this,TransactionsActivity.class);
            }
        }
        finish();
    }

    public void getChatInfo() {
        // The presenter is created once; the loader shown here is closed by a later closeLoader
        // call, such as the one the ticket-detail reply makes.
        if(chatInfoPresenter == null){
            chatInfoPresenter = new ChatInfoPresenter(this);
        }
        showLoader(null);
        chatInfoPresenter.reqChatInfo();
    }

    @Override
    public void clearSelectImg() {
    }

    @Override
    public void respFailure(String error) {
    }

    @Override
    public void tokenInvalid() {
    }


}
