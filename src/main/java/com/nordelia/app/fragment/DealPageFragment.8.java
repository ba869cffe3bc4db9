package com.nordelia.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import a5.SocketManager;
import c5.QuotationCache;
import c5.SpUtils;
import c5.TradeLogger;
import c5.TimeUtils;
import c5.ToastUtils;
import c5.LogUtils;
import c5.NumberUtils;
import c5.CurrencyUtils;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealContract;
import com.nordelia.app.activity.main.tab.deal.DealPresent;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.QuotationListBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.entity.model.DepositStatusesModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.model.TradeLimitModel;
import com.nordelia.app.fragment.base.BaseDealFragment;
import com.nordelia.app.listener.KeyboardResetViewCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.NetErrorView;
import com.nordelia.app.view.chartview.scroll.KLineEntity;
import com.nordelia.app.view.dialog.DealDownDialogUtils;
import com.nordelia.app.view.dialog.DialogCommonAlert;
import com.nordelia.app.view.dialog.DialogRefill;

import g9.ViewInject;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import v4.AccountManager;

/**
 * Trading page fragment that handles the deal presenter's responses, the real/demo tab switch,
 * result dialogs, the simulated-balance reset and the chart's reconnect views. userType "0" is the
 * default.
 */
public class DealPageFragment extends BaseDealFragment implements View.OnClickListener, DealContract.View
        , DepositeStatusesContract.View {
    @ViewInject(R.id.tv_tab_left)
    private TextView tabLeft;
    @ViewInject(R.id.tv_tab_right)
    private TextView tabRight;
    @ViewInject(R.id.img_loading_logo)
    ImageView img_loading_logo;

    private String activeBonus;
    private  int buyCount;

    private DialogRefill mDialogRefill;

    private boolean isRefreshDataSuccess;
    private boolean isDownOrderSuccess;
    private boolean isRequestLockSuccess;
    boolean isResetSimulateIng;
    KeyboardResetViewCallback keyboardResetViewCallback;

    @ViewInject(R.id.fragment_deal_kchart)
    private KChartFragment4 kChartFragment4;

    private DealPresent presenter;

    /**
     * 用户类型
     */
    private String userType = "0";
    private boolean isNeedShowWarningDialog;//是否需要展示预警（低）
    private int isNotShowTips;


    private NetErrorView netErrorView;

    private DealInitModel mDealInitModel;
    private ProductModel mProductModel;
    private BigDecimal bigDecimalDivider;
    private Handler orderButtonHandler;

    private DepositStatusesModel mStatusesModel;
    private double currentAmount = 0;
    //打开合约点击买入返回成功激活赠金弹框展示
    private boolean isActiveDialogShow=false;
    //未成功激活
    private boolean isActiveDialogFailShow=false;
    private RelativeLayout rootWarnDownView;

    private String fragmentIds;
    List<KLineEntity> entyModelList;

    private boolean[] interfaceNomal;


    /**
     * 模拟请求余额失败
     *
     * @param msg
     */
    @Override
    public void respSimulateBalanceFail(String msg) {
        // Index 1 of interfaceNomal tracks the simulated-balance request; clearing it before
        // showErrorLogic lets the error view account for this failure.
        interfaceNomal[1] = false;
        showErrorLogic(true);
    }

    /**
     * 模拟请求余额
     *
     * @param obj
     */
    @Override
    public void respSimulateBalance(Object obj) {
        if (obj instanceof BalanceModel) {
            BalanceModel userInfoModel = (BalanceModel) obj;
            // An empty simulation field is replaced by "0" before it is logged, parsed and cached.
            String value = l0.StringUtils.defaultIfEmpty(userInfoModel.getSimulation(), "0");
            BaseBuried.getInstance().uploadBuried("demo_account_balance", "main",
                    BaseBuried.buiriedResponse, "demo account balance:" + value);
            LogUtils.debug("request balance:" + value);
            // The value must be numeric here; a non-numeric string throws NumberFormatException,
            // which this method does not catch.
            double balance = Double.parseDouble(value);
            // The demo balance model is created on demand so the cached account info and the user
            // entity hold the same balance string.
            if (AccountManager.getInstance().getAccountInfo() != null) {
                BalanceModel balanceModel = AccountManager.getInstance().getAccountInfo().getDemoBalanceModel();
                if (balanceModel == null) {
                    balanceModel = new BalanceModel();
                    AccountManager.getInstance().getAccountInfo().setDemoBalanceModel(balanceModel);
                }
                balanceModel.setSimulation(value);
            }
            // Assumes a user entity exists whenever a simulated balance arrives.
            UserManager.getInstance().getUserEntity().setSimulateBalance(balance);
            refreshBalance("0");
            // The flag is set only after the balance is stored, so showLoadLogic sees the updated
            // state.
            interfaceNomal[1] = true;
            showLoadLogic();
            freshAnimalStop();
            updateMainAccountInfo();
        }
    }

    @Override
    public void respSimulateProductDetail(Object obj) {
        if (isActivityIsDestroy()){
            return;
        }
        respProductDetailLogic(obj);
    }

    @Override
    public void respTradeSubmit(Object obj) {
        isDownOrderSuccess=true;
        respTradeSubmitLogic(obj,"0");

    }

    @Override
    public void respTradeSubmitFail() {
        // The pending buy count never goes below zero: 1 becomes 0, and 0 becomes -1 and is reset
        // to 0.
        if (--buyCount <= 0) {
            buyCount = 0;
        }
        // The handler gets what=4 half a second later, after the countdown below has been
        // cancelled.
        Message msg = new Message();
        msg.what = 4;
        orderButtonHandler.sendMessageDelayed(msg,500);
        LogUtils.error("fail buy count is :" + buyCount);
        cancelOrderButtonCountDown();
        if (isDemoType(userType)) {
            BaseBuried.getInstance().uploadBuried("down_order_demo", "main",
                    BaseBuried.buiriedResponse, "failed");
        } else {
            //真实盘仅记录下单失败;
            BaseBuried.getInstance().uploadBuried("down_order_real", "main",
                    BaseBuried.buiriedResponse, "failed");
        }
    }


    /**
     * 模拟交易接口
     *
     * @param arg0
     */
    @Override
    public void respSimulateTradeDetail(Object arg0) {
        if (isActivityIsDestroy()){
            return;
        }
        if (arg0 instanceof HistoryPositionListReturnEntity) {
            // Pending orders and the balance are refreshed before the result dialog is built, so
            // both reflect the settled position.
            requestUnCompleteOrder();
            requestBalanceByType(userType);
            HistoryPositionListReturnEntity positionListReturn = (HistoryPositionListReturnEntity) arg0;
            DealResultBean resultBean = new DealResultBean();
            // Falls back to the currently selected product when none is cached; with no product no
            // icon is set.
            if (mProductModel == null) {
                mProductModel = getCurrentSelectProduct();
            }
            if (mProductModel != null) {
                int icon = getProductIconBySymbol(positionListReturn.getSymbol());
                // -1 means no icon for the symbol, so the dialog keeps its default.
                if (icon != -1) {
                    resultBean.setIconResId(icon);
                }
            }
            resultBean.setResultPositionId(String.valueOf(positionListReturn.getPositionId()));


            String symbol = positionListReturn.getSymbol();
            // Six decimal places unless the application's precision map has an entry for the
            // symbol.
            int perc = 6;
            if (!TextUtils.isEmpty(symbol) &&
                    MyApplication.getInstance().getSymbolPrecisionMap() != null &&
                    MyApplication.getInstance().getSymbolPrecisionMap().containsKey(symbol)) {
                perc = MyApplication.getInstance().getSymbolPrecisionMap().get(symbol);
            }

            String name = positionListReturn.getName();
            double rate = positionListReturn.getGrossProfit();
            BigDecimal openPriceBigDecimal = new BigDecimal(positionListReturn.getOpenPrice());
            // Prices arrive as scaled values. Dividing with scale perc and rounding mode 5
            // (ROUND_HALF_DOWN) gives the display string. With a divider of 100 and perc 6, 123456
            // becomes "1234.560000".
            BigDecimal openPriceResult = openPriceBigDecimal.divide(bigDecimalDivider, perc, 5);
            String openPrice = openPriceResult.toString();
            String openTime = positionListReturn.getStrPositionTime();
            BigDecimal closePriceBigDecimal = new BigDecimal(positionListReturn.getClosePrice());
            BigDecimal closePriceResult = closePriceBigDecimal.divide(bigDecimalDivider, perc, 5);
            String closePrice = closePriceResult.toString();
            String closeTime = TimeUtils.formatTimestamp(positionListReturn.getSettleTimestamp());
            // The formatted close time is written back to the entity, so the entity and the dialog
            // hold the same string.
            positionListReturn.setStrCloseTime(closeTime);
            String closeTimeAll = positionListReturn.getStrCloseTime();
            double amount = positionListReturn.getAmount();
            int buySell = positionListReturn.getBuySell();

            String earn = positionListReturn.getResultAmount();
            boolean resultable = positionListReturn.isResultable();
            String resultPositionId = String.valueOf(positionListReturn.getPositionId());

            if (resultBean.getResultPositionId().equals(resultPositionId)) {
                String status = null;
                // Win colour and title are the defaults; only the draw branch below replaces them.
                resultBean.setEarnColorId(getAppSource().getColor(com.nordelia.app.R.color.text_color_win));
                resultBean.setTitle(getAppSource().getString(R.string.dialog_title_deal_win));
                resultBean.setResult(positionListReturn.getResult());
                if (resultable) {
                    status = getAppSource().getString(R.string.win);
                    if (isDemoType(userType)){
                        // Bonus dialogs apply only in demo mode, to positions other than the guide
                        // position and with activity "1". While guidePositionId is null every
                        // position qualifies.
                        if (guidePositionId==null || !guidePositionId.equals(resultPositionId)) {
                            if ("1".equals(positionListReturn.getActivity())) {
                                isActiveDialogShow=true;
                                activeBonus = positionListReturn.getBonusAmount();
                            }
                        }
                    }

                } else {
                    status = getAppSource().getString(R.string.lost);
                    // A non-winning position with a non-zero result amount counts as a draw. An
                    // empty or unparsable amount leaves it as a loss.
                    if (!TextUtils.isEmpty(earn)) {
                        try {
                            if (Double.parseDouble(earn) != 0) {
                                status = getAppSource().getString(R.string.draw);
                                resultBean.setEarnColorId(getAppSource().getColor(com.nordelia.app.R.color.gold));
                                resultBean.setTitle(getAppSource().getString(R.string.draw_title));
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                    if (isDemoType(userType)){
                        if (guidePositionId==null || !guidePositionId.equals(resultPositionId)) {
                            if ("1".equals(positionListReturn.getActivity())) {
                                isActiveDialogFailShow=true;
                                activeBonus = positionListReturn.getBonusAmount();
                            }
                        }
                    }
                }
                resultBean.setType(buySell);
                resultBean.setName(name);
                resultBean.setRate(rate);
                resultBean.setOpenPrice(openPrice);
                resultBean.setOpenTime(openTime);
                resultBean.setClosePrice(closePrice);
                resultBean.setCloseTime(closeTimeAll);
                resultBean.setAmount(amount);
                resultBean.setEarning(earn);
                resultBean.setStatus(status);
                resultBean.setResultPositionId(resultPositionId);
                resultBean.setClosePositionTimestamp(positionListReturn.getClosePositionTimestamp());
                resultBean.setOpenPositionTimestamp(positionListReturn.getOpenPositionTimestamp());
                resultBean.setBuySell(positionListReturn.getBuySell());
                // The filled bean goes to the time-line request, whose response refreshes the open
                // result dialog.
                requestResultTimeLines(resultBean);
            }
        }
    }

    private String guidePositionId;

    @Override
    public void respTradeLineTimeList(Object obj, String productId) {
        if (obj instanceof String) {

            String valueStr = (String) obj;
            // The raw response is cached before the empty check, so an empty string is cached too.
            QuotationCache.save(valueStr);
            if (TextUtils.isEmpty(valueStr)) {
                return;
            }
            // Once the chart has points, later time-line responses are only logged and dropped.
            if (entyModelList != null && entyModelList.size() > 0) {
                TradeLogger.getInstance().log("respTradeLineTimeList", fragmentIds);
                return;
            }

            //socket未连接时不往下执行
            if (!SocketManager.getInstance().isConnected()) {
                TradeLogger.getInstance().log("respTradeLine_not_connect", fragmentIds);
                return;
            }

            //校验是否需要更新
            if (mProductModel != null) {
                String product = mProductModel.getProcudtId();
                if (TextUtils.isEmpty(product)) {
                    return;
                }
                if (product.equals(productId)) {
                    //只有当前选中产品才放notice出去
                } else {
                    return;
                }
            } else {
                return;
            }
            QuotationListBean quotationListBean = new QuotationListBean();
            quotationListBean.setDataStr(valueStr);
            quotationListBean.setSymbol(mProductModel.getSymbol());

            BaseBuried.getInstance().uploadBuried("http_quotation_list", "main",
                    BaseBuried.buiriedResponse);
            // Only a NewMainActivity host can receive the quotation list; other hosts just log.
            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).respSocketQuotationList(quotationListBean);
            } else {
                TradeLogger.getInstance().log("respTradeLine:activityError", fragmentIds);
            }
        }
    }

    @Override
    public void respTradeLineTimeError() {
        noLineTimeShow();
        interfaceNomal[3] = false;
        showErrorLogic(true);
    }


    @Override
    public void respSimulateResultTimeLine(Object arg0) {
        if (isActivityIsDestroy()){
            return;
        }
        if (arg0 instanceof CurrentTimeLine) {
            CurrentTimeLine currentProduct = (CurrentTimeLine) arg0;
            DealDownDialogUtils.getInstance().refreshDialogResultTimeLine(currentProduct);
        }
    }

    @Override
    public void respResultTimeLine(Object arg0) {
        if (isActivityIsDestroy()){
            return;
        }
        if (arg0 instanceof CurrentTimeLine) {
            CurrentTimeLine currentProduct = (CurrentTimeLine) arg0;
            DealDownDialogUtils.getInstance().refreshDialogResultTimeLine(currentProduct);
        }
    }


    @Override
    public void respStatuses(Object obj) {
        if (obj instanceof DepositStatusesModel) {
            DepositStatusesModel statusesModel = (DepositStatusesModel) obj;
            mStatusesModel = statusesModel;

            // The current amount is checked again against the new deposit statuses.
            checkMulAndAddState(currentAmount);
            updateMainAccountInfo();
        }
    }

    @Override
    public void respTradeLimit(Object obj) {
        if (obj instanceof TradeLimitModel) {
            TradeLimitModel limitModel = (TradeLimitModel) obj;
        }
    }

    @Override
    public void respTradeUnCompliteList(Object arg0) {
        // Pending orders are handled only for the demo account type.
        boolean isSimulate = isDemoType(userType);
        if (isSimulate) {
            unCompleteLogic(arg0);
        }
    }

    /**
     * 模拟账户充值返回错误
     *
     * @param arg0
     */
    @Override
    public void respResetSimulateBalanceFail(String arg0) {
        closeRefillDiaog();
        ToastUtils.getInstance().show(MyApplication.getInstance()
                .getResources().getString(R.string.reset_fail));
        isResetSimulateIng = false;
        // The reset callback gets 1 and is cleared, so it fires at most once per reset attempt.
        if (keyboardResetViewCallback != null) {
            keyboardResetViewCallback.UICallback(1);
        }
        keyboardResetViewCallback = null;
        cancelResetTimeDown();
    }

    @Override
    public void respResetSimulateBalanceFailByOver(String arg0) {
        // Does nothing when no refill dialog exists.
        if (mDialogRefill != null) {
            if(!TextUtils.isEmpty(arg0)){
                try {
                    // arg0 is the amount shown after the currency symbol. If it cannot be parsed,
                    // the generic failure path runs instead and clears the callback itself.
                    double per=Double.parseDouble(arg0);
                    String dialogTag = NumberUtils.formatDouble(per);
                    closeRefillDiaog();
                    String tipsContent=MyApplication.getInstance().getResources().getString(R.string.reset_fail_over)+"\n"
                            +MyApplication.getInstance().getResources().getString(R.string.next_refill)
                            + CurrencyUtils.getInstance().getSymbol()+dialogTag;
                    ToastUtils.getInstance().show(tipsContent);
                    isResetSimulateIng = false;
                }catch (Exception e){
                    respResetSimulateBalanceFail(arg0);
                    return;
                }
            }
            //超过额度或者其他。
            timeDownCancel();
            if (keyboardResetViewCallback != null) {
                keyboardResetViewCallback.UICallback(1);
            }
            keyboardResetViewCallback = null;

            cancelResetTimeDown();
        }
    }

    /**
     * 模拟充值网络失败
     *
     * @param netLimitErrorCode
     */
    @Override
    public void respResetSimulateBalanceNetFail(String netLimitErrorCode) {
        closeRefillDiaog();
        // The failure toast and the reset flag are delayed half a second and run only if a reset
        // was in progress. The callback below fires at once either way.
        if (isResetSimulateIng) {
            //网络错误
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.getInstance().show(MyApplication.getInstance().
                            getResources().getString(R.string.reset_fail));
                    isResetSimulateIng = false;
                    DealPageFragment.B(DealPageFragment.this);
                }
            }, 500);
        }
        if (keyboardResetViewCallback != null) {
            keyboardResetViewCallback.UICallback(1);
        }
        keyboardResetViewCallback = null;
    }

    public void selectedProduct() {
        if (mProductModel == null) {
            // mDealInitModel must be set when no product is cached yet.
            mProductModel = mDealInitModel.getProductModel();
        }
        if (mProductModel != null) {
            String symbol = mProductModel.getSymbol();
            if (getActivity() != null && getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).switchProduct(symbol);
            }
        }
    }

    boolean firstChartAutoRequest;

    public void setRefreshDataSuccessByDelay(){
        // Marks the refresh successful only when firstChartAutoRequest is false.
        if (!firstChartAutoRequest) {
            isRefreshDataSuccess = true;
            BaseBuried.getInstance().uploadBuried("refresh_delay_success", "main",
                    BaseBuried.buiriedResponse);
        }
    }

    public void socketConnectSuccessUpdateLock() {
        //未勾选不再提示时，锁定余额未知或上次请求未成功则重新请求
        if (isNotShowTips != 1 && UserManager.getInstance().isLogin()
                && (!TextUtils.isEmpty(UserManager.getInstance().getLockAmountBalance()) || !isRequestLockSuccess)) {
            if (presenter != null) {
                presenter.requestLockAmount();
            }
        }
    }

    public void showDepositSuccessToast(String msg) {
        if (isActivityIsDestroy()){
            return;
        }
        BaseBuried.getInstance().uploadBuried("deposit_toast", "main",
                BaseBuried.buiriedResponse);
        boolean showToast = MyApplication.getInstance().isDepositTipEnabled();
        try {
            // The message's "data" field is itself a JSON string and is parsed a second time. A
            // missing field throws JSONException, and the whole notice is then skipped.
            String dataStr = new JSONObject(msg).getString("data");
            JSONObject jsonObject = new JSONObject(dataStr);
            String depositStatus = jsonObject.getString("orderStatus");
           String depositAmount = jsonObject.getString("amount");
            // Status "01" marks the KYC order as paid even when deposit toasts are disabled.
            if ("01".equals(depositStatus)){
                KycInfoBean kycInfoBean=MyApplication.getInstance().getKycInfoBean();
                if (kycInfoBean!=null) {
                    kycInfoBean.setPayOrder(true);
                    checkKycFloatView();
                }
            }
            if (showToast && "01".equals(depositStatus)) {

                String tips = getResources().getString(R.string.refill_success);
                String tipMoneyStr = getResources().getString(R.string.refill_money);
                tipMoneyStr += getResources().getString(R.string.currency) + NumberUtils.formatAmount(depositAmount);

                NewMainActivity activity= (NewMainActivity) getActivity();
                if (activity!=null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showDepositResultSuccess(tips, tipMoneyStr);
                }
            }
        } catch (JSONException e) {
        }


    }

    public void updateLockAmount() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        isNeedShowWarningDialog = false;
        // The opt-out flag is stored per user; -1 means it was never saved. When it equals 1 the
        // lock amount is not requested.
        isNotShowTips = SpUtils.getInt(UserManager.getInstance().getUserEntity().getUserId() + "never_show_downTips_dialog", -1);
        // The cached lock balance is cleared before the new request, so a stale value is not
        // shown.
        UserManager.getInstance().setLockAmountBalance("");
        if (isNotShowTips != 1) {
            if (presenter != null) {
                presenter.requestLockAmount();
            }
        }

    }


    @Override
    public void tabChange(final int pagePosition, boolean doConnect) {

        //reset之前状态
        if (pagePosition == 0) {
            tabLeft.setTextColor(getAppSource().getColor(R.color.white));
            tabLeft.setTextAppearance(getActivity(),R.style.style_text_sub_title);
            tabLeft.setEnabled(false);
            tabRight.setTextColor(getAppSource().getColor(R.color.gold));
            tabRight.setTextAppearance(getActivity(),R.style.style_text_main_button_enable);
            tabRight.setEnabled(true);
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            // A missing or simulated user is sent to login. The method returns before userChange,
            // so the tab styles change but the user type does not.
            if (userEntity == null || userEntity.isSimulate()) {
                //游客状态下 跳转登录页;
                BaseBuried.getInstance().uploadBuried("toLogin", "main",
                        BaseBuried.buiriedClick, "tabChange");
                toLogin();
                return;
            } else {
                SpUtils.putBoolean("is_real_account", true);
            }

        } else if (pagePosition == 1) {
            tabRight.setTextColor(getAppSource().getColor(R.color.white));
            tabRight.setTextAppearance(getActivity(),R.style.style_text_sub_title);
            tabRight.setEnabled(false);
            tabLeft.setTextColor(getAppSource().getColor(R.color.gold));
            tabLeft.setTextAppearance(getActivity(),R.style.style_text_main_button_enable);
            tabLeft.setEnabled(true);
            SpUtils.putBoolean("is_real_account", false);
            if (rootWarnDownView!=null && rootWarnDownView.getVisibility()==View.VISIBLE){
                rootWarnDownView.setVisibility(View.GONE);
            }

        }

        // Position 1 maps to user type "0"; any other position maps to "1".
        String userType = pagePosition == 1 ? "0" : "1";
        userChange(userType, doConnect);

    }


    public void showChartLoadingWithoutReconnect(int showReconnect,String buiryHeader){
        // Code 8 shows the chart loading state and logo instead of a reconnect view; other codes
        // are passed through.
        if (showReconnect == 8) {
            showChartLoading();
            if (img_loading_logo != null) {
                img_loading_logo.setVisibility(View.VISIBLE);
            }
        } else {
            showReconnectViewBySocketClose(showReconnect,buiryHeader);
        }
    }

    public void showRetryView(int showReconnect,String buiryHeader) {
        pauseLineView();
        // Code 8 shows loading and then the reconnect view with code 2.
        if (showReconnect == 8) {
            showChartLoading();
            showReconnectViewBySocketClose(2,buiryHeader);
        } else {
            showReconnectViewBySocketClose(showReconnect,buiryHeader);
        }
    }

    /**
     * 根据最后一个点生成新的追加点
     */
    public KLineEntity updateLastAddPoint(KLineEntity entity, long period, boolean finishOperate) {
        // The new point's time is one period after the last point. With a last time of 60000 and a
        // period of 60000 it is 120000.
        long currentTime = entity.getPriceTime() + period;
        KLineEntity entyModel = new KLineEntity();
        entyModel.time = currentTime;
        String priceUnit = entity.getCp();
        entyModel.drawKTime = entyModel.time;
        entyModel.mf = entity.mf;
        entyModel.ff = entity.ff;
        entyModel.divideTag = entity.divideTag;
        entyModel.cp = priceUnit;
        entyModel.Open = kChartFragment4.getOpen(priceUnit);
        entyModel.inf = -3;
        entyModel.setFirst(false);
        entyModel.setAddPoint(finishOperate);
        return entyModel;
    }

    public void showOneClickDialog(String title, String content1, String content2, String buttonText, final String contentTag) {
        try {
            // Dialogs are skipped when the fragment is detached or its activity is finishing; any
            // exception while showing them is swallowed.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            final DialogCommonAlert dialogCommonAlert = new DialogCommonAlert(getActivity());
            dialogCommonAlert.initDatas(title,content1,content2,buttonText,contentTag);
            dialogCommonAlert.onOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCommonAlert.cancel();
                }
            });
            dialogCommonAlert.showDialog();
        } catch (Exception e) {
        }
    }

    public void showAlertDialog(String title, String content, String cancelText, String okText) {

        try {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            final DialogCommonAlert dialogCommonAlert = new DialogCommonAlert(getActivity());
            dialogCommonAlert.initDatas(title, content, cancelText, okText, null);
            dialogCommonAlert.onOkClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCommonAlert.cancel();
                }
            });
            dialogCommonAlert.showDialog();
        } catch (Exception e) {
        }
    }

    public void showReconnectViewBySocketClose(int showReconnect,String buiryHeader){
        // A visible loading state takes precedence: the reconnect view is cancelled instead of
        // shown.
        if (isLoadingLock()) {
            //如果此时正在显示loading，那么reconnect隐藏或者直接不显示
           onlyCancelReconnectView();
           return;
        }
        if (netErrorView==null){
            initErrorView();
        }
        // The error view is created lazily; if creation still leaves it null, nothing is shown.
        if (netErrorView==null) {
            return;
        }
        if (netErrorView.getVisibility()!=View.VISIBLE){
            netErrorView.setVisibility(View.VISIBLE);
        }
        netErrorView.showReconnectViewWithCode(showReconnect,buiryHeader);
    }

}
