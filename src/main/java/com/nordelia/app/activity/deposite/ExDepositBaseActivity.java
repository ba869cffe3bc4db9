/*
 * Shared base for deposit screens. It lets a user cancel pending withdrawals before depositing,
 * and it also handles a timed deposit alert, a loading animation, payment web callbacks and
 * opening order details. A subclass calls getCancellableWithdrawList with its channel data, and
 * the lazily built ExDepositPresent fetches the list. respCancellableWithdrawList then passes that
 * list, together with the stored channel flag, code and try flag, to the subclass's
 * respCancellableList, which may call showCancellableDialog. From that dialog the user either
 * cancels the selected orders, whose result arrives in respCancellableWithdrawResult and can open
 * a success dialog, or continues through continueClickCall. The list and result callbacks stop
 * early once the activity is finishing or destroyed, and the result callbacks end with
 * cancelLoadingCall.
 */
package com.nordelia.app.activity.deposite;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.transaction.detail.TransactionsBrzDetailsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.UserGAIDEntity;
import com.nordelia.app.entity.model.OrderCancelBean;
import com.nordelia.app.entity.model.OrderCancelResultBean;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.DialogCancelOrderSuccess;
import com.nordelia.app.view.dialog.DialogDepositAlert;
import com.nordelia.app.view.dialog.DialogWithdrawalList;
import com.nordelia.app.view.dialog.IDialogCall;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public abstract class ExDepositBaseActivity extends DepositBaseActivity implements ExDepositContract.View {

    /**
     * Created by whichever of getCancellableWithdrawList or getCancellableWithdrawResult runs
     * first, then reused for both requests.
     */
    private ExDepositPresent exPresent;
    /**
     * Channel code, flag and try flag are saved by getCancellableWithdrawList so the asynchronous
     * list response can hand them back to respCancellableList; onDestroy clears them.
     */
    private String currentChannelCode;
    private boolean currentTryClick;

    private String payChannelFlag;
    /**
     * Replaced by a new dialog on each showCancellableDialog call; the cancel-result callbacks
     * close it or stop its loading through this field.
     */
    private DialogWithdrawalList dialogWithdrawalList;

    protected LottieAnimationView depositLoading;
    protected View viewLoading;
    protected DialogDepositAlert dialogDepositAlert;

    /**
     * While either flag is true, showDepositAlertDialog shows nothing.
     */
    protected boolean isRequestOrder = false;
    protected boolean isResultShow = false;

    /**
     * 显示一定时间间隔后再存款提醒
     * @param startHour 开始时间
     * @param endHour 结束时间
     * @param dayInterval 天间隔
     */
    protected void showDepositAlertDialog(int startHour, int endHour, int dayInterval) {
        // Skips the alert when it is already on screen, or while isRequestOrder or isResultShow is
        // set.
        if(dialogDepositAlert != null && dialogDepositAlert.isShowing()) {
            return;
        }else if(isRequestOrder || isResultShow) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("show_deposit_alert", "deposit", BaseBuried.buiriedLoadStart);
        // A zero dayInterval shows the alert every time. Otherwise the recorded show time read
        // from the user preferences decides, and no record (0) still shows it. Example: with
        // dayInterval 3, a record two days old gives days 2 and 2 / 3 == 0, so nothing shows;
        // three days gives 1 and the alert appears. A day count of 0 always suppresses it, and any
        // exception here is ignored, so the alert then shows.
        if(dayInterval != 0) {
            try {
                long currentTime = System.currentTimeMillis();
                long recodeTime = SPUtils.getUserLong("user_show_deposit_alert", 0L);
                if (recodeTime > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("recode time:").append(recodeTime).append(", current time:").append(currentTime);
                    int days = TimeUtil.daysBetween(recodeTime, currentTime);
                    stringBuilder.append("recode days:").append(days);
                    if (days == 0) {
                        return;
                    }else if (days > 0 && dayInterval > 0 && days / dayInterval <= 0) {
                        return;
                    }
                }
            } catch (Exception ignore) {
            }
        }
        if(dialogDepositAlert == null) {
            dialogDepositAlert = new DialogDepositAlert(this);
        }
        // Converts hour values to 12-hour labels: 15 becomes "3 PM". The plain rule would give "0
        // AM" for 0, "0 PM" for 12 and "12 PM" for 24, so the checks below override those to 12
        // AM, 12 PM and 12 AM.
        String startTimeStr;
        if(startHour >= 0 && startHour < 12) {
            startTimeStr = startHour + " AM";
        }else {
            startTimeStr = (startHour - 12) + " PM";
        }
        String endTimeStr;
        if(endHour >= 0 && endHour < 12) {
            endTimeStr = endHour + " AM";
        }else {
            endTimeStr = (endHour - 12) + " PM";
        }
        if(startHour == 0 || startHour == 24) {
            startTimeStr = "12 AM";
        }else if(startHour == 12) {
            startTimeStr = "12 PM";
        }
        if(endHour == 0 || endHour == 24) {
            endTimeStr = "12 AM";
        }else if(endHour == 12) {
            endTimeStr = "12 PM";
        }
        // Example: hours 9 and 21 give "9 AM - 9 PM", which becomes the format argument of the
        // tv_deposit_during string.
        String timeStr = String.format("%s - %s", startTimeStr, endTimeStr);
        String msg = String.format(MyApplication.getInstance().getResources().getString(R.string.tv_deposit_during),
                timeStr);
        dialogDepositAlert.initDatas(msg);
        dialogDepositAlert.showDialog();
        BaseBuried.getInstance().uploadBuried("show_deposit_alert", "deposit", BaseBuried.buiriedLoadComplete);
    }

    /**
     * Receives the fetched cancellable-withdrawal list, or null when the request failed or
     * returned something other than a List, with the channel values saved by
     * getCancellableWithdrawList.
     */
    protected abstract void respCancellableList(List<OrderCancelBean> data, String channelFlag,
                                                String channelCode, boolean isTryClick);

    /**
     * Invoked when the user chooses to continue depositing from the withdrawal list dialog, with
     * the values that were passed to showCancellableDialog.
     */
    protected abstract void continueClickCall(String channelFlag, String channelCode, boolean tryClick);

    /**
     * Called once the list dialog is shown and at the end of each cancel-result callback so the
     * subclass can hide its own loading.
     */
    protected abstract void cancelLoadingCall();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the channel values saved by getCancellableWithdrawList.
        payChannelFlag = null;
        currentChannelCode = null;
        currentTryClick = false;
    }

    /**
     * True only when the app's GAID record exists, has a non-empty id and has a source equal,
     * ignoring case, to "facebook" or "email"; anything else gives false.
     */
    protected boolean isOldUser() {
        boolean isOldUser = false;
        UserGAIDEntity gaidEntity = MyApplication.getInstance().getOrBuildUserGaid();
        if(gaidEntity != null) {
            String gaidStr = gaidEntity.getGaid();
            String gaidSource = gaidEntity.getSource();
            if(!TextUtils.isEmpty(gaidStr) && !TextUtils.isEmpty(gaidSource)) {
                String sourceLower = gaidSource.toLowerCase();
                if("facebook".equals(gaidSource.toLowerCase()) ||
                        "email".equals(sourceLower)) {
                    isOldUser = true;
                }
            }
        }
        return isOldUser;
    }

    /**
     * Builds a fresh withdrawal list dialog, shows it, then fills it with data. It returns with no
     * dialog when the activity is going away or data is null, so the code after the branches runs
     * only on the else path.
     */
    protected void showCancellableDialog(List<OrderCancelBean> data, String channelFlag, String channelCode, boolean tryClick) {
        if (isDestroyed() || isFinishing()) {
            return;
        } else if(data == null) {
            return;
        } else {
            BaseBuried.getInstance().uploadBuried("show_cancel_withdrawal_list", "deposit", BaseBuried.buiriedLoadStart,
                    "list size:" + data.size());
            dialogWithdrawalList = new DialogWithdrawalList(this);
            // Cancel sends the checked order numbers and keeps the dialog open with its loading
            // shown; the reply lands in respCancellableWithdrawResult or an error callback. Sure
            // closes the dialog and resumes the deposit with the channel values captured from this
            // call.
            dialogWithdrawalList.initListener(new IDialogCall() {
                @Override
                public void cancelClick() {
                    BaseBuried.getInstance().uploadBuried("confirm", "deposit", BaseBuried.buiriedClick,
                            "cancel withdrawal");
                    List<String> selectList = dialogWithdrawalList.getSelectItems();
                    getCancellableWithdrawResult(selectList);
                    dialogWithdrawalList.showLoading();
                }

                @Override
                public void sureClick(Object json) {
                    BaseBuried.getInstance().uploadBuried("confirm", "deposit", BaseBuried.buiriedClick,
                            "continue deposit");
                    continueClickCall(channelFlag, channelCode, tryClick);
                    dialogWithdrawalList.cancel();
                }
            });
            dialogWithdrawalList.show();
        }
        BaseBuried.getInstance().uploadBuried("show_cancel_withdrawal_list", "deposit", BaseBuried.buiriedLoadComplete,
                "list size:" + data.size());
        // The subclass loading is hidden only once the dialog is up, and the list is given to the
        // dialog after show().
        cancelLoadingCall();
        dialogWithdrawalList.notifyList(data);
    }

    protected void getCancellableWithdrawList(String flag, String code,boolean tryClick) {
        // respCancellableWithdrawList later hands these stored values back to respCancellableList.
        currentChannelCode = code;
        payChannelFlag = flag;
        currentTryClick = tryClick;
        // Built lazily and kept, so the list and cancel requests share one presenter.
        if(exPresent == null) {
            exPresent = new ExDepositPresent(this);
        }
        exPresent.reqCancellableWithdrawList();
    }

    /**
     * Requests cancellation of the given order numbers; the list dialog's cancel button calls
     * this.
     */
    protected void getCancellableWithdrawResult(List<String> orderNos) {
        BaseBuried.getInstance().uploadBuried("CancellableWithdrawResult", "deposit", BaseBuried.buiriedRequest);
        if(exPresent == null) {
            exPresent = new ExDepositPresent(this);
        }
        exPresent.reqCancellableWithdrawalResult(orderNos);
    }

    /**
     * Shows the full-screen deposit loading from a ViewStub. The inflated view is cached because a
     * ViewStub can be inflated only once, so later calls just make it visible again. If inflation
     * yields nothing, the generic loader from showLoader is used instead. Otherwise closeLoader
     * hides that loader, and the Lottie view is looked up once and started from the
     * deposit_plant_loading.json asset.
     */
    protected void initViewLoading(ViewStub viewStub) {
        if(viewStub == null) {
            return;
        }
        if(viewLoading == null) {
            viewLoading = viewStub.inflate();
        }
        if(viewLoading == null) {
            showLoader();
            return;
        }
        viewLoading.setVisibility(View.VISIBLE);
        closeLoader();
        if(depositLoading == null) {
            depositLoading = viewLoading.findViewById(R.id.deposit_loading);
        }
        if(depositLoading != null) {
            depositLoading.setAnimation("deposit_plant_loading.json");
            depositLoading.setRepeatMode(ValueAnimator.RESTART);
            depositLoading.playAnimation();
        }
    }

    /**
     * Hides the inflated loading view and stops its animation; does nothing before initViewLoading
     * has inflated it, and swallows any exception.
     */
    protected void closeViewLoading() {
        try {
            if(viewLoading != null) {
                viewLoading.setVisibility(View.GONE);
                if(depositLoading != null) {
                    depositLoading.cancelAnimation();
                }
            }
        }catch (Exception ignore) {
        }
    }

    /**
     * Opens the main screen on tab index 1 as a new task; unlike the detail routes, this activity
     * is not finished.
     */
    protected void intentToHelp() {
        Intent intent = new Intent(this, NewMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("tabPosition", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Logs a deposit-success event, opens the detail for orderNo as OrderType 1 and finishes this
     * activity. Users whose country equals Brazil's code get TransactionsBrzDetailsActivity;
     * everyone else, including when no user is loaded, gets TransactionsNewDetailsActivity.
     */
    protected void intentToDetail(String orderNo) {
        EventManage.getInstance().eventFB(this, "deposit success");
        //如果是巴西用户，跳到新详情
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            String countryStr = userEntity.getCountry();
            if (CountryConstants.BRAZIL.getCountry().equals(countryStr)) {
                Bundle extra = new Bundle();
                Intent intent = new Intent(this, TransactionsBrzDetailsActivity.class);
                extra.putString("OrderNo", orderNo);
                extra.putInt("OrderType", 1);
                intent.putExtras(extra);
                ActivityUtil.startGuardedActivity(this, intent);
                finish();
                return;
            }
        }
        Bundle extra = new Bundle();
        Intent intent = new Intent(this, TransactionsNewDetailsActivity.class);
        extra.putString("OrderNo", orderNo);
        extra.putInt("OrderType", 1);
        intent.putExtras(extra);
        ActivityUtil.startGuardedActivity(this, intent);
        finish();
    }

    /**
     * Same routing as the order-number overload, but the type comes from the model: "01" maps to 1
     * and anything else, null included, maps to 2. The raw type is also sent as refund_type, and
     * only the Brazil screen receives the collection account type.
     */
    protected void intentToDetail(TransationModel model) {
        EventManage.getInstance().eventFB(this, "deposit success");
        //如果是巴西用户，跳到新详情
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            String countryStr = userEntity.getCountry();
            if (CountryConstants.BRAZIL.getCountry().equals(countryStr)) {
                Bundle extra = new Bundle();
                Intent intent = new Intent(this, TransactionsBrzDetailsActivity.class);
                extra.putString("OrderNo", model.getOrderNo());
                extra.putInt("OrderType", "01".equals(model.getOrderType()) ? 1 : 2);
                extra.putString("refund_type", model.getOrderType());
                extra.putString("collection", model.getCollectionAccountType());
                intent.putExtras(extra);
                ActivityUtil.startGuardedActivity(this, intent);
                finish();
                return;
            }
        }
        Bundle extra = new Bundle();
        Intent intent = new Intent(this, TransactionsNewDetailsActivity.class);
        extra.putString("OrderNo", model.getOrderNo());
        extra.putInt("OrderType", "01".equals(model.getOrderType()) ? 1 : 2);
        extra.putString("refund_type", model.getOrderType());
        intent.putExtras(extra);
        ActivityUtil.startGuardedActivity(this, intent);
        finish();
    }

    /**
     * 从web返回
     * @param intent intent
     * @param callBackScheme 回调scheme
     * @return 是否已处理回调
     */
    protected boolean outSideWebListener(Intent intent, String callBackScheme) {
        if(TextUtils.isEmpty(callBackScheme)) {
            return false;
        }
        boolean isCanHandleCallback = false;
        if (intent != null) {
            String returnStr = intent.getDataString();
            StringBuilder contentStr = new StringBuilder("content:").append(returnStr);
            BaseBuried.getInstance().uploadBuried("web_call_back", "deposit", BaseBuried.buiriedResponse,
                    contentStr.toString());
            if (!TextUtils.isEmpty(returnStr) && returnStr.startsWith(callBackScheme)) {
                isCanHandleCallback = true;
                String[] content = returnStr.split("&");
                if(content != null && content.length > 0) {
                    String orderNo = content[0];
                    if(orderNo.contains(callBackScheme)) {
                        orderNo = orderNo.replace(callBackScheme, "");
                        if("1".equals(orderNo)) {
                            BaseBuried.getInstance().uploadBuried("web_call_back", "deposit", BaseBuried.buiriedResponse,
                                    "repay");
                        }else if("2".equals(orderNo)) {
                            // The first part containing "orderNo" supplies the number once
                            // "orderNo=" is removed; if no part matches, no detail screen opens.
                            for(String p : content) {
                                if(p != null && p.contains("orderNo")) {
                                    String no = p.replace("orderNo=", "");
                                    BaseBuried.getInstance().uploadBuried("web_call_back", "deposit", BaseBuried.buiriedResponse,
                                            "to detail, order no:" + no);
                                    intentToDetail(no);
                                    isCanHandleCallback = true;
                                    break;
                                }
                            }
                        }else if("3".equals(orderNo)) {
                            BaseBuried.getInstance().uploadBuried("web_call_back", "deposit", BaseBuried.buiriedResponse,
                                    "to help");
                            intentToHelp();
                        }
                    }
                }else {
                    // Without parts, the whole data minus the scheme is the code, and "2" opens
                    // the detail screen with an empty order number.
                    String orderNo = returnStr.replace(callBackScheme, "");
                    if("1".equals(orderNo)) {
                        BaseBuried.getInstance().uploadBuried("web_call_back", "deposit", BaseBuried.buiriedResponse,
                                "repay");
                    }else if("2".equals(orderNo)) {
                        BaseBuried.getInstance().uploadBuried("web_call_back", "deposit", BaseBuried.buiriedResponse,
                                "to detail, order no is null");
                        intentToDetail("");
                    }else if("3".equals(orderNo)) {
                        BaseBuried.getInstance().uploadBuried("web_call_back", "deposit", BaseBuried.buiriedResponse,
                                "to help");
                        intentToHelp();
                    }
                }
            }
        }
        return isCanHandleCallback;
    }

    @Override
    public void respError(Object data) {
        if(data instanceof String) {
            BaseBuried.getInstance().uploadBuried("respError", "deposit", BaseBuried.buiriedResponse,
                    "error:" + data.toString());
        }else {
            BaseBuried.getInstance().uploadBuried("respError", "deposit", BaseBuried.buiriedResponse,
                    "error");
        }
        respCancellableWithdrawResultError(data);
    }

    @Override
    public void respCancellableWithdrawList(Object data) {
        if (isDestroyed() || isFinishing()) {
            BaseBuried.getInstance().uploadBuried("getCancellableWithdrawList", "deposit", BaseBuried.buiriedResponse,
                    "activity is destroy");
            return;
        }
        BaseBuried.getInstance().uploadBuried("getCancellableWithdrawList", "deposit", BaseBuried.buiriedResponse);
        if(data instanceof List) {
            List<OrderCancelBean> tmpList = (List<OrderCancelBean>) data;
            respCancellableList(tmpList, payChannelFlag, currentChannelCode, currentTryClick);
        }else {
            BaseBuried.getInstance().uploadBuried("getCancellableWithdrawList", "deposit", BaseBuried.buiriedResponse,
                    "error: not list");
            respCancellableList(null, payChannelFlag, currentChannelCode, currentTryClick);
        }
    }

    @Override
    public void respCancellableWithdrawListError(Object data) {
        if (isDestroyed() || isFinishing()) {
            BaseBuried.getInstance().uploadBuried("getCancellableWithdrawList", "deposit", BaseBuried.buiriedResponse,
                    "activity is destroy");
            return;
        }
        StringBuilder errorStr = new StringBuilder("error:");
        if(data != null) {
            errorStr.append(data.toString());
        }
        BaseBuried.getInstance().uploadBuried("getCancellableWithdrawList", "deposit", BaseBuried.buiriedResponse,
                errorStr.toString());
        respCancellableList(null, payChannelFlag, currentChannelCode, currentTryClick);
    }

    @Override
    public void respCancellableWithdrawResult(Object data) {
        if (isDestroyed() || isFinishing()) {
            BaseBuried.getInstance().uploadBuried("CancellableWithdrawResult", "deposit", BaseBuried.buiriedResponse,
                    "activity is destroy");
            return;
        }
        if(data instanceof OrderCancelResultBean) {
            OrderCancelResultBean model = (OrderCancelResultBean) data;
            if(dialogWithdrawalList != null) {
                dialogWithdrawalList.cancel();
            }
            String fundAmount = model.getFundAmount();
            String balance = model.getBalance();
            if("0".equals(fundAmount)) {
                ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.tv_cancel_withdrawal_error));
            }else {
                try{
                    BigDecimal m = new BigDecimal(fundAmount);
                    BigDecimal amountBigDecimal = m.setScale(2, RoundingMode.DOWN);
                    BigDecimal b = new BigDecimal(balance);
                    BigDecimal banVal = b.setScale(2, RoundingMode.DOWN);
                    fundAmount = amountBigDecimal.toString();
                    balance = banVal.toString();
                }catch (Exception ignore) {
                }
                showCancelWithdrawalSuccess(fundAmount, balance);
            }
            StringBuilder errorStr = new StringBuilder("fund amount:");
            errorStr.append(fundAmount);
            BaseBuried.getInstance().uploadBuried("CancellableWithdrawResult", "deposit", BaseBuried.buiriedResponse,
                    errorStr.toString());
        }
        cancelLoadingCall();
    }

    @Override
    public void respCancellableWithdrawResultDataError(Object data) {
        if (isDestroyed() || isFinishing()) {
            BaseBuried.getInstance().uploadBuried("CancellableWithdrawResult", "deposit", BaseBuried.buiriedResponse,
                    "activity is destroy");
            return;
        }
        StringBuilder errorStr = new StringBuilder("error:");
        if(data != null) {
            errorStr.append(data.toString());
        }
        BaseBuried.getInstance().uploadBuried("CancellableWithdrawResult", "deposit", BaseBuried.buiriedResponse,
                errorStr.toString());
        if(dialogWithdrawalList != null) {
            dialogWithdrawalList.cancel();
        }
        cancelLoadingCall();
        ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.tv_internet_error));
    }

    @Override
    public void respCancellableWithdrawResultError(Object data) {
        if (isDestroyed() || isFinishing()) {
            BaseBuried.getInstance().uploadBuried("CancellableWithdrawResult", "deposit", BaseBuried.buiriedResponse,
                    "activity is destroy");
            return;
        }
        StringBuilder errorStr = new StringBuilder("error:");
        if(data != null) {
            errorStr.append(data.toString());
        }
        BaseBuried.getInstance().uploadBuried("CancellableWithdrawResult", "deposit", BaseBuried.buiriedResponse,
                errorStr.toString());
        if(dialogWithdrawalList != null) {
            dialogWithdrawalList.cancelLoading();
        }
        cancelLoadingCall();
        if(dialogWithdrawalList != null && dialogWithdrawalList.isShowing()) {
            ToastUtils.getInstance();
            ToastUtils.showErrorInGroup((ViewGroup) dialogWithdrawalList.getWindow().getDecorView(), MyApplication.getInstance().getResources().getString(R.string.tv_internet_error));
        }else {
            ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.tv_internet_error));
        }
    }

    /**
     * Shows the cancellation result with the tv_indian_unit prefix on amount and balance. Its
     * button opens the main screen on tab index 2 as a new task and finishes this activity; any
     * failure while building the dialog is swallowed.
     */
    private void showCancelWithdrawalSuccess(String amount, String balance) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("show_cancel_withdrawal_success", "deposit", BaseBuried.buiriedLoadStart);
        String unit = MyApplication.getInstance().getResources().getString(R.string.tv_indian_unit);
        try {
            DialogCancelOrderSuccess dialog = new DialogCancelOrderSuccess(this);
            String amountStr = unit + amount;
            String balanceStr = unit + balance;
            dialog.init(MyApplication.getInstance().getResources().getString(R.string.tv_cancel), amountStr,
                    balanceStr, MyApplication.getInstance().getResources().getString(R.string.tv_go_trading));
            dialog.initOkListener(v -> {
                BaseBuried.getInstance().uploadBuried("go_trading", "deposit", BaseBuried.buiriedClick,
                        "go trading");
                Intent intent = new Intent(ExDepositBaseActivity.this, NewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                dialog.cancel();
                finish();
            });
            dialog.show();
        } catch (Exception e) {}
    }
}
