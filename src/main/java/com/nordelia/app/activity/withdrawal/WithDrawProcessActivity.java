/*
 * Shows the live progress of one withdrawal order and lets the user cancel it while it is still
 * under review. The page starts in one of two ways. Given a JSON order model, it fetches only the
 * balance. Given an order number, it fetches the order details first, and a details response whose
 * status has changed then triggers a balance fetch. Each balance response calls updateView, which
 * renders the amounts, the payout account, the status texts and a Lottie progress animation from
 * the shared orderDetailBean. After the first balance response, a Handler re-requests details
 * every 30 seconds while the socket is disconnected, and EventBus event 2012 also forces a silent
 * refresh.
 */
package com.nordelia.app.activity.withdrawal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.other.GuruNotificationManager;
import com.nordelia.app.activity.transaction.TransactionsActivity;
import com.nordelia.app.activity.transaction.TransactionsBrActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsBrzDetailsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.activity.transaction.detail.WithdrawProcessContract;
import com.nordelia.app.activity.transaction.detail.WithdrawProcessPresenter;
import com.nordelia.app.activity.withdrawal.v2.WithdrawIndiaActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityWithdrawProcessLayoutBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.TransactionNewModel;
import com.nordelia.app.socket.SocketManage;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.DialogCancelWithdrawConfirm;
import com.nordelia.app.view.dialog.DialogCancelWithdrawFailed;
import com.nordelia.app.view.dialog.DialogCancelWithdrawSuccess;
import com.nordelia.app.view.dialog.IDialogCall;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Withdraw process page
 */


public class WithDrawProcessActivity extends BaseNewActivity implements View.OnClickListener, WithdrawProcessContract.View {

    /**
     * Set by updateView to true for statuses 01, 02, 03 and 08. It decides whether the
     * send-request action opens the order details or the cancel confirmation.
     */
    private boolean isOrderComplete = false;
    /**
     * Currency prefix from CountryFormatUtils, joined with a space in front of every amount shown.
     */
    private String currency;

    /**
     * Status from the last render. respOrderDetails compares against it to skip a balance fetch
     * and redraw when nothing changed; it starts null, so the first non-empty status always
     * redraws.
     */
    private String lastOrderStatus;

    private TextView titleText;
    private TextView rightText;
    private TextView rightTextTop;
    private ImageButton leftImage;
    private ImageView imgTitle;
    private TextView leftText;

    /**
     * Created lazily by whichever request helper runs first; every result comes back through the
     * WithdrawProcessContract.View callbacks on this activity.
     */
    private WithdrawProcessPresenter withdrawProcessPresenter;
    private String orderNo;
    private String remarkBuried;
    /**
     * Replaced by every details response. When launched with only an order number it stays null
     * until the first response, and updateView returns early while it is null.
     */
    private TransactionNewModel orderDetailBean;

    // order details polling timer
    private WithdrawProcessRunnable withdrawProcessRunnable;
    /**
     * Created in initView on the main thread, so both the poll runnable and the sendEmptyMessage
     * call run on that thread's Looper.
     */
    private Handler handlerLooper;
    /**
     * Gap between poll ticks: 30 * 1000 ms = 30 seconds.
     */
    private long delayTime = 30 * 1000;
    /**
     * Time of the last poll request. Starting at 0 means the elapsed-time test in the runnable
     * passes on the first tick.
     */
    private long lastRequestTime = 0;

    /**
     * Whether the latest request showed the loader. The error callbacks show the retry panel only
     * when it is true, so silent polls fail without visible UI, and respOrderDetails passes it on
     * so a silent refresh stays silent.
     */
    private boolean currentIsLoading = false;
    /**
     * Ensures the poll runnable is posted only once, on the first balance response.
     */
    private boolean isStartHandlerLooper = false;

    private ActivityWithdrawProcessLayoutBinding processLayoutBinding;
    /**
     * Becomes true when a request cycle ends with a response or an error. The poller sends a new
     * request only when this is true or more than 20 seconds have passed.
     */
    private boolean isRequestCallBack;
    /**
     * Preloaded compositions, null until their asset loads finish; updateView then falls back to
     * loading the asset by file name.
     */
    private LottieComposition oneCom;
    private LottieComposition twoCom;
    private LottieComposition threeCom;


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_process_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Casts the base class binding to this layout's generated binding type, which matches the
        // layout returned by getLayoutId.
        processLayoutBinding = (ActivityWithdrawProcessLayoutBinding) baseBinding;

        titleText = findViewById(R.id.titleText);
        rightText = findViewById(R.id.rightText);
        rightTextTop = findViewById(R.id.rightTextTop);
        leftImage = findViewById(R.id.leftImage);
        imgTitle = findViewById(R.id.img_title);
        leftText = findViewById(R.id.leftText);

        titleText.setText(getResources().getString(R.string.tv_withdraw));


        imgTitle.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);

        processLayoutBinding.lyTitleBar.leftImage.setOnClickListener(this);

        initViewTouchEffect(
                processLayoutBinding.lyTitleBar.leftImage);

        // Read once at start-up and reused for every amount rendered by updateView.
        currency = CountryFormatUtils.getInstance().getCurrency();
        Intent intent = getIntent();
        if (intent != null) {
            // order model passed as JSON to show the detail page.
            String orderModelJson = intent.getStringExtra("withdraw_process");
            if (!TextUtils.isEmpty(orderModelJson)) {
                orderDetailBean = GsonUtil.parseJson(orderModelJson, TransactionNewModel.class);
                orderNo = orderDetailBean.getOrderNo();
                requestUserBalance(true);
            } else {

                orderNo = intent.getStringExtra("order_no");
                String applyAmount = intent.getStringExtra("applyAmount");
                remarkBuried = intent.getStringExtra("remarkBuried");
                // The lock amount is requested only when an applyAmount extra is present; the
                // value itself is used only for this check.
                if (!TextUtils.isEmpty(applyAmount)) {
                    requestLockAmount();
                }
                // Shows the loader, so a failure here shows the retry panel.
                requestWithdrawProcessData(true);
            }
        }

        processLayoutBinding.tvEleventh.setOnClickListener(this);
        processLayoutBinding.tvSeventh.setOnClickListener(this);
        processLayoutBinding.tvSeventeenth.setOnClickListener(this);

        initViewTouchEffect(processLayoutBinding.tvEleventh, processLayoutBinding.tvSeventh, processLayoutBinding.tvSeventeenth);


        // initialize timer task
        withdrawProcessRunnable = new WithdrawProcessRunnable();
        // Nothing is posted yet; polling starts from respBalance.
        handlerLooper = new Handler();

        // Asset loading starts early so the compositions are likely ready by the first updateView.
        initAnimationComposition();

        // Registration is paired with the unregister in onDestroy; updateProcessDetail receives
        // the events.
        EventBus.getDefault().register(this);
        GuruNotificationManager.getInstance().setNeedShowNotificationDialog(true);
        BaseBuried.getInstance().uploadBuried("withdraw_process", "main", BaseBuried.buiriedLoadComplete, remarkBuried);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 116 is used when the Brazil details page is opened from onClick. When that page
        // returns 1002, this page closes the withdraw type pages, opens the country's transaction
        // list and finishes.
        if (requestCode == 116 && resultCode == 1002) {
            finishWithdraw();

            BaseBuried.getInstance().uploadBuried("transaction", "more", BaseBuried.buiriedClick);
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity != null && CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
                ActivityUtil.startGuardedActivityClass(this, TransactionsBrActivity.class);
            } else {
                ActivityUtil.startGuardedActivityClass(this, TransactionsActivity.class);
            }
            finish();
        }
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Rapid repeat clicks are dropped but still reported to the click tracker before
        // returning.
        if (ButtonUtils.isRapidClick()) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        if (id == R.id.tv_back || id == R.id.cl_left_back) {
            finish();
        } else if (id == R.id.tv_tips_ok) {
            // Tips prompt
            processLayoutBinding.relativeLayoutTwo.setVisibility(View.GONE);
        } else if (id == R.id.tv_send_request) {

            // A complete order opens its details. An order still in progress asks for cancel
            // confirmation instead.
            if (isOrderComplete) {
                String country = UserManager.getInstance().getUserEntity().getCountry();
                // Brazil opens the details page for a result and keeps this page open so
                // onActivityResult can decide what follows. Other countries close the type pages,
                // open the details page and finish here.
                if (CountryConstants.BRAZIL.getCountry().equals(country)) {
                    Intent intent = new Intent(this, TransactionsBrzDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("OrderNo", orderNo);
                    bundle.putInt("OrderType", 2);
                    bundle.putString("refund_type", orderDetailBean.getOrderType());
                    bundle.putString("collection", orderDetailBean.getCollectionAccountType());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 116);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                finishWithdraw();
                Intent intent = new Intent(this, TransactionsNewDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("OrderNo", orderNo);
                bundle.putInt("OrderType", 2);
                bundle.putString("refund_type", orderDetailBean.getOrderType());
                intent.putExtras(bundle);
                ActivityUtil.startGuardedActivity(this, intent);
                finish();
            } else {
                showCancelWithdrawConformDialog();
            }
        } else if (id == R.id.view_retryn_now) {
            // Retry hides the error panel and restarts with a loader-visible balance request. Its
            // response re-renders from the current orderDetailBean.
            processLayoutBinding.linearLayoutFive.setVisibility(View.GONE);
            requestUserBalance(true);
        } else if (id == R.id.rightText) {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity != null && CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
                ActivityUtil.startGuardedActivityClass(this, TransactionsBrActivity.class);
            } else {
                ActivityUtil.startGuardedActivityClass(this, TransactionsActivity.class);
            }

        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending poll so the runnable cannot fire after the page is gone.
        if (handlerLooper != null && withdrawProcessRunnable != null) {
            handlerLooper.removeCallbacks(withdrawProcessRunnable);
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void requestLockAmountSuccess(Object result) {
        // Only String results are stored; an empty string clears the stored lock amount, and other
        // result types are ignored.
        if (result instanceof String) {
            String lockAmount = (String) result;
            if (!TextUtils.isEmpty(lockAmount)) {
                UserManager.getInstance().setLockAmountBalance(lockAmount);

            } else {
                UserManager.getInstance().setLockAmountBalance("");
            }
        }

    }

    @Override
    public void requestLockAmountFailed() {

    }

    @Override
    public void respBalance(Object result) {
        // Responses can arrive after the page has closed, so each callback checks first.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        closeLoader();

        // Polling starts on the first balance response, whether or not the result is a
        // BalanceModel.
        if (!isStartHandlerLooper) {
            // Start polling
            handlerLooper.postDelayed(withdrawProcessRunnable, delayTime);
            isStartHandlerLooper = true;
        }

        // Marks the cycle complete so the next poll tick may send a request.
        isRequestCallBack = true;
        if (result instanceof BalanceModel) {
            BalanceModel model = (BalanceModel) result;
            String balance = model.getBalance();
            if (!TextUtils.isEmpty(balance)) {
                double balanceValue = Double.parseDouble(balance);
                //Set user balance
                UserManager.getInstance().getUserEntity().setBalance(balanceValue);
            }
            // Renders with the new balance and the latest orderDetailBean.
            updateView();
            handlerLooper.sendEmptyMessage(1);
            BaseBuried.getInstance().uploadBuried("balance", "withdraw_process", BaseBuried.buiriedLoadComplete, "balance:" + model.getBalance());
        }
    }

    @Override
    public void respCancelFailed(String msg) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        closeLoader();

        // Refreshes silently so the page shows the order's current status after the failed cancel.
        requestWithdrawProcessData(false);

        String operationFailed = getResources().getString(R.string.tv_net_operation_error);


        // A server message is shown in the failure dialog; without one, a generic failure toast is
        // shown.
        if (!TextUtils.isEmpty(msg)) {
            showCancelWithdrawFailDialog(msg);
        } else {
            ToastUtils.getInstance().showResultToast(getResources().getString(R.string.tv_cancel_withdraw_failed), operationFailed, false);
        }
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void respCancelSuccess() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        closeLoader();
        // The order is cancelled, so the stored lock amount is cleared before leaving.
        UserManager.getInstance().setLockAmountBalance("");

        // Closes every open WithDrawTypeActivity so it is not left behind the withdraw page opened
        // next.
        finishWithdraw();

        //goto withdraw page.
        Bundle bundle = new Bundle();
        // These extras tell the withdraw page it was reached through a successful cancellation.
        bundle.putBoolean("isShowDialog", true);
        bundle.putBoolean("cancel_withdraw", true);
        // cancel withdraw success go to withdraw page
        Intent intent = new Intent(this, WithdrawIndiaActivity.class);
        intent.putExtras(bundle);
        ActivityUtil.startGuardedActivity(this, intent);
        finish();
    }

    @Override
    public void respDetailsError() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        isRequestCallBack = true;
        closeLoader();

        // The retry panel appears only if the failed request had shown the loader.
        if (currentIsLoading) {
            processLayoutBinding.linearLayoutFive.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void respOrderDetails(Object result) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (result instanceof TransactionNewModel) {
            // The new model replaces the old one even when no redraw follows.
            orderDetailBean = (TransactionNewModel) result;
            String orderStatus = orderDetailBean.getOrderStatus();
            // Example: lastOrderStatus "0" and new status "01" fetches the balance, whose response
            // redraws the page as success. The same "0" again, or an empty status, only marks the
            // cycle complete with no redraw.
            if (!TextUtils.isEmpty(orderStatus) && !orderStatus.equals(lastOrderStatus)) {
                // do user balance request.
                requestUserBalance(currentIsLoading);
            } else {
                isRequestCallBack = true;
            }
        }

    }

    @Override
    public void respOrderDetailsFail(String msg) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        isRequestCallBack = true;
        closeLoader();

        if (currentIsLoading) {
            processLayoutBinding.linearLayoutFive.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateProcessDetail(EventResultBean eventBean) {
        // Only event code 2012 is handled. It triggers a silent details refresh while the page is
        // alive.
        if (eventBean.getEventCode() == 2012) {
            if (!isDestroyed() && !isFinishing()) {
                requestWithdrawProcessData(false);
                BaseBuried.getInstance().uploadBuried("update_process", "withdraw_process", BaseBuried.buiriedRequest);
            }
        }
    }

    /**
     * Request withdraw order details.
     */
    private void requestWithdrawProcessData(boolean isLoading) {
        // Only foreground requests show the loader; polls and pushed refreshes pass false.
        if (isLoading) {
            showLoader();
        }
        // Overwritten by every request, so the most recent request decides how errors are shown.
        currentIsLoading = isLoading;
        if (withdrawProcessPresenter == null) {
            withdrawProcessPresenter = new WithdrawProcessPresenter(this);
        }
        withdrawProcessPresenter.reqOrderDetails(orderNo, "2");
    }

    /**
     * Request the user balance.
     */
    private void requestUserBalance(boolean isLoading) {
        if (isLoading) {
            showLoader();
        }
        currentIsLoading = isLoading;
        if (withdrawProcessPresenter == null) {
            withdrawProcessPresenter = new WithdrawProcessPresenter(this);
        }
        withdrawProcessPresenter.reqBalance();
    }

    /**
     * Request freeze amount
     */
    private void requestLockAmount() {
        if (withdrawProcessPresenter == null) {
            withdrawProcessPresenter = new WithdrawProcessPresenter(this);
        }
        withdrawProcessPresenter.requestLockAmount();
    }

    /**
     * Update page data.
     */
    private void updateView() {
        // Nothing to render without an order; the guard also covers responses arriving after the
        // page closed.
        if (orderDetailBean == null || isDestroyed() || isFinishing()) {
            return;
        }
        orderNo = orderDetailBean.getOrderNo();
        // Recorded here, so respOrderDetails compares against the status that was actually
        // rendered.
        lastOrderStatus = orderDetailBean.getOrderStatus();
        double balance = UserManager.getInstance().getUserEntity().getBalance();
        String applyAmount = orderDetailBean.getApplyAmount();
        // The balance always shows two decimals.
        processLayoutBinding.tvTwelfth.setText(currency + " " + NumberUtils.formatDoubleTwoDecimals(balance));
        processLayoutBinding.tvFifth.setText(currency + " " + NumberUtils.formatMoney(applyAmount));
        processLayoutBinding.tvFirst.setText(currency + " " + NumberUtils.formatMoney(applyAmount));
        // The abnormal panel is shown when the flag is "1". Nothing here hides it again on later
        // renders.
        if ("1".equals(orderDetailBean.getAbnormal())) {
            processLayoutBinding.linearLayoutOne.setVisibility(View.VISIBLE);
        }

        String serviceFee = orderDetailBean.getServiceFee();

        // Without a fee, both the fee and received lines are hidden; INVISIBLE keeps their layout
        // space.
        if (TextUtils.isEmpty(serviceFee)) {
            processLayoutBinding.tvFifteenth.setVisibility(View.INVISIBLE);
            processLayoutBinding.tvSecond.setVisibility(View.INVISIBLE);
        } else {
            processLayoutBinding.tvFifteenth.setVisibility(View.VISIBLE);
            processLayoutBinding.tvSecond.setVisibility(View.VISIBLE);

            processLayoutBinding.tvFifteenth.setText(String.format(getResources().getString(R.string.tv_withdraw_show_fee), currency, NumberUtils.formatMoney(serviceFee)));
            // The received amount is applyAmount minus serviceFee in exact decimal arithmetic. For
            // example, "500.00" minus "10.50" gives "489.50", which is then passed to formatMoney.
            BigDecimal applyAmountB = new BigDecimal(applyAmount);

            BigDecimal serviceFeeB = new BigDecimal(serviceFee);
            BigDecimal subtract = applyAmountB.subtract(serviceFeeB);
            processLayoutBinding.tvSecond.setText(String.format(getResources().getString(R.string.tv_withdraw_show_received), currency, NumberUtils.formatMoney(subtract.toString())));
        }

        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        String orderType = orderDetailBean.getOrderType();
        String country = userEntity.getCountry();
        // Payout account. In Brazil, type "03" is PIX, with the key label chosen by PIX type, and
        // "01" is a bank card. In India, a bank card is shown with its IFSC. For other countries
        // or types, these views keep their previous content.
        if (CountryConstants.BRAZIL.getCountry().equals(country)) {
            //brz
            if ("03".equals(orderType)) {
                processLayoutBinding.ivImageTwo.setImageResource(R.mipmap.icon_pix_detail);
                processLayoutBinding.tvSixteenth.setText(getResources().getString(R.string.tv_deposit_pix));
                String documentId = orderDetailBean.getDocumentId();
                String type = orderDetailBean.getPixType();
                String firstDes = "", firstValue = "";
                // A CPF is shown dotted through StringUtil.formatDottedId. PHONE and EVP show the
                // raw pix key, and any other type leaves both texts empty.
                if ("CPF".equals(type)) {
                    firstDes = getResources().getString(R.string.tv_cpf);
                    StringBuilder formatDottedId = StringUtil.formatDottedId(documentId);
                    firstValue = formatDottedId.toString();
                } else if ("PHONE".equals(type)) {
                    firstDes = getResources().getString(R.string.tv_cell_phone_number);
                    firstValue = orderDetailBean.getPixKey();
                } else if ("EVP".equals(type)) {
                    firstDes = getResources().getString(R.string.tv_copy_des_title);
                    firstValue = orderDetailBean.getPixKey();
                }

                processLayoutBinding.tvThirteenth.setText(firstDes);
                processLayoutBinding.tvFourteenth.setText(firstValue);
            } else if ("01".equals(orderType)) {
                processLayoutBinding.ivImageTwo.setImageResource(R.mipmap.icon_redict_card_2);
                processLayoutBinding.tvSixteenth.setText(getResources().getString(R.string.tv_bank_card_big));
                processLayoutBinding.tvThirteenth.setText(orderDetailBean.getBankName());
                processLayoutBinding.tvFourteenth.setText(orderDetailBean.getPaytmNo());
            }

        } else if (CountryConstants.INDIA.getCountry().equals(country)) {
            processLayoutBinding.ivImageTwo.setImageResource(R.mipmap.icon_redict_card_2);
            processLayoutBinding.tvSixteenth.setText(getResources().getString(R.string.tv_bank_card_big));
            processLayoutBinding.tvThirteenth.setText(orderDetailBean.getIfsc());
            processLayoutBinding.tvFourteenth.setText(orderDetailBean.getPaytmNo());
        }
        String orderStatus = orderDetailBean.getOrderStatus();

        if (processLayoutBinding.lottieAnimation.getVisibility() != View.VISIBLE) {
            processLayoutBinding.lottieAnimation.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) processLayoutBinding.lottieAnimation.getLayoutParams();

        // The progress width comes from tvThird. Status "0" uses one third, complete statuses use
        // the full width, and others use two thirds. For example, a width of 900 gives 300, 900 or
        // 600; with integer division, 901 / 3 * 2 = 600. getWidth returns 0 before layout has run.
        int width = processLayoutBinding.tvThird.getWidth();

        String des = getResources().getString(R.string.tv_change_trans_detail);
        String status = "";
        String tvStatusDes = "";
        SpannableString spannableString = null;
        // Status "0" means the order is requested and in review. The lock amount is re-fetched and
        // the action label becomes the cancel request text.
        if ("0".equals(orderStatus)) {
            isOrderComplete = false;
            requestLockAmount();
            layoutParams.width = width / 3;
            // Posting defers the animation swap to the view's message queue; cancelAnimation stops
            // the previous stage before the new one plays.
            processLayoutBinding.lottieAnimation.post(new Runnable() {
                @Override
                public void run() {
                    processLayoutBinding.lottieAnimation.cancelAnimation();
                    if (oneCom != null) {
                        processLayoutBinding.lottieAnimation.setComposition(oneCom);
                    } else {
                        processLayoutBinding.lottieAnimation.setAnimation("withdraw_part_one.json");
                    }
                    processLayoutBinding.lottieAnimation.playAnimation();
                }
            });
            status = getResources().getString(R.string.tv_state_requested);
            tvStatusDes = getResources().getString(R.string.tv_in_review_msg);
            des = getResources().getString(R.string.tv_cancel_request_upper);
            processLayoutBinding.tvSeventh.setVisibility(View.VISIBLE);

        } else if ("01".equals(orderStatus) || "02".equals(orderStatus) ||
                "03".equals(orderStatus) || "08".equals(orderStatus)) {

            // Statuses 01, 02, 03 and 08 count as complete here, so the lock amount is cleared and
            // the action opens the order details.
            UserManager.getInstance().setLockAmountBalance("");
            isOrderComplete = true;
            layoutParams.width = width;
            processLayoutBinding.tvSeventh.setVisibility(View.VISIBLE);
            processLayoutBinding.lottieAnimation.post(new Runnable() {
                @Override
                public void run() {
                    processLayoutBinding.lottieAnimation.cancelAnimation();
                    if (threeCom != null) {
                        processLayoutBinding.lottieAnimation.setComposition(threeCom);
                    } else {
                        processLayoutBinding.lottieAnimation.setAnimation("withdraw_process.json");
                    }
                    processLayoutBinding.lottieAnimation.playAnimation();
                }
            });
            if ("02".equals(orderStatus)) {
                status = getResources().getString(R.string.tv_failed);
                List<TransactionNewModel.ProcessStatus> processStatus = orderDetailBean.getProcessStatus();
                String tips = "", msg = "";
                // For a failure, a process list of at most two steps selects the balance-lock
                // messages; a longer or null list selects the process messages.
                if (processStatus != null && processStatus.size() <= 2) {
                    tips = getResources().getString(R.string.tv_withdraw_balance_lock_msg);
                    msg = getResources().getString(R.string.tv_withdraw_balance_lock_sub_msg);
                } else {
                    tips = getResources().getString(R.string.tv_withdraw_process_msg);
                    msg = getResources().getString(R.string.tv_withdraw_process_sub_msg);
                }
                spannableString = new SpannableString(tips + msg);
                // The span covers only the sub message. For example, with tips of 10 characters
                // and msg of 5, indexes 10 to 15 are coloured.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F4C17D")), tips.length(), tips.length() + msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                processLayoutBinding.tvSixth.setTextColor(getResources().getColor(R.color.color_FF0000));
            } else if ("03".equals(orderStatus)) {
                status = getResources().getString(R.string.tv_state_cancelled);
                tvStatusDes = getResources().getString(R.string.tv_canceled_msg);
            } else if ("08".equals(orderStatus)) {
                status = getResources().getString(R.string.tv_state_partial_success);
                tvStatusDes = getResources().getString(R.string.tv_part_success_process_msg);
            } else if ("01".equals(orderStatus)) {
                status = getResources().getString(R.string.tv_success);
                String msg = getResources().getString(R.string.tv_success_msg);
                String tips = getResources().getString(R.string.tv_success_sub_msg);
                spannableString = new SpannableString(msg + tips);
                // Same layout as the failure text: the success message first, with only the
                // appended sub message coloured.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F4C17D")), msg.length(), msg.length() + tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Any other status, including empty or null, renders as payout in progress with the
            // action hidden.
            UserManager.getInstance().setLockAmountBalance("");
            isOrderComplete = false;
            layoutParams.width = width / 3 * 2;
            processLayoutBinding.lottieAnimation.post(new Runnable() {
                @Override
                public void run() {
                    processLayoutBinding.lottieAnimation.cancelAnimation();
                    if (twoCom != null) {
                        processLayoutBinding.lottieAnimation.setComposition(twoCom);
                    } else {
                        processLayoutBinding.lottieAnimation.setAnimation("withdraw_part_two.json");
                    }
                    processLayoutBinding.lottieAnimation.playAnimation();
                }
            });
            status = getResources().getString(R.string.tv_withdraw_payout_process);
            tvStatusDes = getResources().getString(R.string.tv_withdraw_payout_msg);
            processLayoutBinding.tvSeventh.setVisibility(View.GONE);
        }

        processLayoutBinding.tvSixth.setText(status);
        // A coloured span text, when built, replaces the plain status description.
        if (spannableString != null) {
            processLayoutBinding.tvEighth.setText(spannableString);
        } else {
            processLayoutBinding.tvEighth.setText(tvStatusDes);
        }
        // des keeps the detail-view label unless status "0" switched it to the cancel label.
        processLayoutBinding.tvSeventh.setText(des);
    }


    /**
     * Show cancel withdraw confirm dialog
     */
    private void showCancelWithdrawConformDialog() {
        // Confirm runs cancelOrder; dismissing does nothing.
        DialogCancelWithdrawConfirm dialogCancelWithdrawConfirm = new DialogCancelWithdrawConfirm(this);
        dialogCancelWithdrawConfirm.setDialogCallback(new IDialogCall() {
            @Override
            public void sureClick(Object obj) {
                cancelOrder();
            }

            @Override
            public void cancelClick() {

            }
        });
        dialogCancelWithdrawConfirm.showDialog();
    }


    private void showCancelWithdrawFailDialog(String msg) {
        DialogCancelWithdrawFailed dialogCancelWithdrawFailed = new DialogCancelWithdrawFailed(this);
        dialogCancelWithdrawFailed.setFailedContent(msg);
        dialogCancelWithdrawFailed.showDialog();
        // Refreshes details silently after showing the server's failure message.
        requestWithdrawProcessData(false);
    }

    private void showCancelWithdrawSuccessDialog() {
        DialogCancelWithdrawSuccess dialogCancelWithdrawSuccess = new DialogCancelWithdrawSuccess(this);
        dialogCancelWithdrawSuccess.showDialog();
    }

    /**
     * cancel current order
     */
    private void cancelOrder() {
        // The loader stays up until respCancelSuccess or respCancelFailed closes it.
        BaseBuried.getInstance().uploadBuried("cancel", "withdraw_process", BaseBuried.buiriedRequest, "order No:" + orderNo);
        if (withdrawProcessPresenter == null) {
            withdrawProcessPresenter = new WithdrawProcessPresenter(this);
        }
        showLoader();
        withdrawProcessPresenter.reqCancelTrade(orderNo);
    }

    /**
     * Poll loop. Each tick reschedules itself; it requests details only while the socket is
     * disconnected and either the previous cycle ended or more than 20 seconds passed. Example:
     * disconnected, no callback yet, last request 25 seconds ago, so it requests again.
     */
    private class WithdrawProcessRunnable implements Runnable {

        @Override
        public void run() {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            boolean isConnected = SocketManage.getInstance().isConnected();
            if (!isConnected && (isRequestCallBack || (System.currentTimeMillis() - lastRequestTime) > 20 * 1000)) {
                // The flag is cleared before sending, so ticks skip until this request reports
                // back or 20 seconds elapse.
                isRequestCallBack = false;
                lastRequestTime = System.currentTimeMillis();
                requestWithdrawProcessData(false);
            }
            // Reposted on every tick, including skipped ones, until onDestroy removes it.
            handlerLooper.postDelayed(this, delayTime);
        }

    }

    @Override
    public void respBalanceError() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Handled like the details errors: the cycle ends and retry shows only for loader-visible
        // requests.
        isRequestCallBack = true;
        closeLoader();

        if (currentIsLoading) {
            processLayoutBinding.linearLayoutFive.setVisibility(View.VISIBLE);

        }
    }


    private void finishWithdraw() {

        // Scans the application's activity stack and finishes every WithDrawTypeActivity instance
        // found.
        for (Activity activity :
                MyApplication.activityStack) {
            if (activity instanceof WithDrawTypeActivity) {
                activity.finish();
            }
        }
    }

    private void initAnimationComposition() {
        // Starts three asynchronous asset loads; each listener stores its composition for
        // updateView to reuse.
        LottieTask<LottieComposition> partOneTask = LottieCompositionFactory.fromAsset(this, "withdraw_part_one.json");
        LottieTask<LottieComposition> partTwoTask = LottieCompositionFactory.fromAsset(this, "withdraw_part_two.json");
        LottieTask<LottieComposition> processTask = LottieCompositionFactory.fromAsset(this, "withdraw_process.json");
        partOneTask.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                oneCom = result;
            }
        });
        partTwoTask.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                twoCom = result;
            }
        });
        processTask.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                threeCom = result;
            }
        });
    }
}
