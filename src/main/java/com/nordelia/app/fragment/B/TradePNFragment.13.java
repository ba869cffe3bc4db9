package com.nordelia.app.fragment.B;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.activity.main.tab.deal.DealMorePresent;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.LimitTradeTimeBean;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.model.ProductProportionModel;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.nordelia.app.fragment.B.chart.KLineModel;
import com.nordelia.app.socket.SocketManage;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.NetErrorView;
import com.nordelia.app.view.PercentProcessView;
import com.nordelia.app.view.PopChooseAccount;
import com.nordelia.app.view.PopupResultUtilN;
import com.nordelia.app.view.custom.GOSCheckBox;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSView;
import com.nordelia.app.view.dialog.DealDownDialogNUtils;
import com.nordelia.app.view.dialog.DialogAccountDescript;
import com.nordelia.app.view.dialog.DialogAlert;
import com.nordelia.app.view.dialog.PopTimeAreaType;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View, DepositeStatusesContract.View {
    protected IMainCall iMainCall;


    protected boolean isNotNetWorkViewShow;
    protected ProductModel mProductModel;
    private boolean isUserSawReconnectView;//用户是否看到重连界面


    GOSLinearLayout demoDes;//模拟账户说明

    GOSImageView img_chart;

    LottieAnimationView animalCall;
    LottieAnimationView animalPut;
    GOSCheckBox cbLock;
    private LinearLayout layoutSessionClose;
    private PercentProcessView percentProcessView;
    PopChooseAccount popChooseAccount;
    GOSView vv_shadow_bg;


    protected DealMorePresent resultPresent;//结果page

    protected int currentType = 1;
    /**
     * "0" is the only value that shows demoDes.
     */
    protected String userType = "0";//当前的交易类型/用户类型
    //本地倒计时列表
    protected List<CurrentPositionListReturnEntity> downOrderTimeList = new ArrayList<>();

    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    protected Handler handler = new Handler();

    /**
     * Read when deciding whether the user saw the reconnect view.
     */
    private boolean isPause = false;

    private List<LimitTradeTimeBean> tradeLimitList = new ArrayList<>();

    public void showChooseAccountPop(final View anchor, String userType, DealInitModel initModel) {
        // Any open popup is dismissed first, so at most one instance is on screen and its
        // listeners refer to the new anchor.
        if (popChooseAccount != null && popChooseAccount.isShowing()) {
            popChooseAccount.dismiss();
        }
        popChooseAccount = new PopChooseAccount(getActivity());
        popChooseAccount.initView(getActivity());
        popChooseAccount.setUserType(userType, initModel);
        popChooseAccount.setOnPopBtnClick(new PopChooseAccount.OnPopBtnClick() {
            @Override
            public void onChooseDemo() {
                popChooseAccount.dismiss();
                popChooseDemo();
            }

            @Override
            public void onChooseReal() {
                popChooseAccount.dismiss();
                popChooseReal();
            }

            @Override
            public void onRefillDemoBalance() {
                popChooseAccount.dismiss();
                popRefillDemoBalance();
            }

            @Override
            public void onToOpenAccount() {
                popChooseAccount.dismiss();
                popToOpenAccount();
            }

            @Override
            public void onToDeposit() {
                popChooseAccount.dismiss();
                popToDeposit();
            }

            @Override
            public void onDemoDes() {
                popChooseAccount.dismiss();
                popDemoDes();
            }
        });

        // The anchor is deselected on every dismissal, including outside taps, not only after a
        // button callback.
        popChooseAccount.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (anchor != null) {
                    anchor.setSelected(false);
                }
            }
        });

        // Landscape and portrait use different offsets on the same anchor.
        if (isLand()) {
            popChooseAccount.showOnAnchor(anchor, 2, 4, 0, 2);
        } else {
            popChooseAccount.showOnAnchor(anchor, 2, 2, 0, 10);
        }
    }


    /**
     * 模拟账户余额说明
     */

    protected void showDemoDes() {
        // Any exception, including a format mismatch in the string resource, is swallowed and no
        // dialog appears.
        try {
            String currencyCn = CountryFormatUtils.getInstance().getCurrencySymbol();
            // The fixed balance "10000" is grouped to two decimals and prefixed with the currency
            // symbol, then fills the format placeholder.
            String money = currencyCn + NumberUtils.formatGroupedTwoDecimals("10000");
            String des = String.format(MyApplication.getInstance().getResources().getString(R.string.tv_demo_balance_des), money);
            showAlertDialog(MyApplication.getInstance().getResources().getString(R.string.tv_what_demo_account),
                    des,
                    MyApplication.getInstance().getResources().getString(R.string.tv_demo_account_no_withdraw),
                    MyApplication.getInstance().getResources().getString(R.string.tv_ok));
        } catch (Exception e) {
        }
    }

    /*当前的用户分别判断显示和隐藏DemoDes*/

    protected void showDemoDesIconByUser(String userType) {
        if (demoDes == null) {
            return;
        }
        // Only "0" shows the icon; any other value, including null, hides it.
        if ("0".equals(userType)) {
            demoDes.setVisibility(View.VISIBLE);
        } else {
            demoDes.setVisibility(View.GONE);
        }
    }

    /**
     * 显示入金成功的提示
     */
    public void showDepositSuccessToast(String msg) {
        // Returns before the event upload, so nothing is logged once the activity is destroyed.
        if (isActivityIsDestroy()) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("deposit_toast", "main", BaseBuried.buiriedResponse);
        // backGroundRun holds the result of isAppInForeground(). Only the success popup depends on
        // it; the KYC flag below is updated either way.
        boolean backGroundRun = MyApplication.getInstance().isAppInForeground();
        try {
            // The payload is nested: the outer object's "data" field is itself a JSON string and
            // is parsed a second time. A missing key makes getString throw JSONException, which is
            // swallowed, so nothing changes and no popup appears.
            JSONObject data = new JSONObject(msg);
            String data2 = data.getString("data");
            JSONObject data3 = new JSONObject(data2);
            String orderStatus = data3.getString("orderStatus");
            String depositAmount = data3.getString("amount");
            // Status "01" is the only value that marks the KYC info as paid and refreshes the
            // float view. Any other status, or a null KYC bean, leaves both untouched.
            if ("01".equals(orderStatus)) {
                //入金成功后标记已支付，并刷新kyc浮窗
                KycInfoBean kycInfoBean = MyApplication.getInstance().getKycInfo();
                if (kycInfoBean != null) {
                    kycInfoBean.setPayOrder(true);
                    checkKycFloatView();
                }

            }
            if (backGroundRun && orderStatus.equals("01")) {
                String title = getResources().getString(R.string.deposit_success_hint);
                String content = getResources().getString(R.string.deposit_success_amount_hint) + getResources().getString(R.string.tv_indian_unit) + NumberUtils.formatGroupedTwoDecimals(depositAmount);
                // The host must be a NewMainActivity, or this cast throws. A null activity skips
                // the popup.
                NewMainActivity activity = (NewMainActivity) getActivity();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showDepositResultSuccess(title, content);
                }
            }
        } catch (JSONException e) {
        }
    }


    protected void showLimitAreaPop(View anchor, final View clickView) {
        if (clickView == null) {
            return;
        }
        // The start and complete events bracket the popup setup; an exception in between leaves
        // only the start event.
        BaseBuried.getInstance().uploadBuried("land_limit_area_dialog", "main", BaseBuried.buiriedLoadStart);
        clickView.setSelected(true);
        final PopTimeAreaType popupWindow = new PopTimeAreaType(getActivity());
        int yoff = -DisplayUtil.dp2px(1, getActivity());
        int xoff = DisplayUtil.dp2px(1, getActivity());
        // -1 equals MATCH_PARENT in Android layout params, so portrait spans the full width and
        // landscape is fixed at 220dp.
        int width = isLand() ? DisplayUtil.dp2px(220, getActivity()) : -1;
        popupWindow.initView(getActivity(), isLand());
        popupWindow.setList(tradeLimitList, isLand());
        popupWindow.setWidth(width);

        if (isLand()) {
            popupWindow.showOnAnchor(anchor, 3, 1, yoff, xoff, false);
        } else {
            // Portrait anchors to the main root view and falls back to this fragment's own view
            // when no root is available.
            View rooView = null;
            if (iMainCall != null) {
                rooView = iMainCall.getRootView();
            }
            if (rooView == null) {
                rooView = getView();
            }
            popupWindow.showOnAnchor(rooView, 4, 0, false);
        }
        // Dismissing by any route clears clickView's selection and hides the shadow. Tapping the
        // shadow only dismisses, so both paths end in the same state.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (clickView != null) {
                    clickView.setSelected(false);
                }
                if (vv_shadow_bg != null) {
                    vv_shadow_bg.setVisibility(View.GONE);
                }
            }

        });
        popupWindow.setOnPopBtnClick(new PopTimeAreaType.OnPopBtnClick() {
            @Override
            public void onSureClick(final LimitTradeTimeBean timeBean) {
                callShowLimitAreaSure(TradePNFragment.this, timeBean);
            }
        });

        if (vv_shadow_bg != null) {
            vv_shadow_bg.setVisibility(View.VISIBLE);
            vv_shadow_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
        }
        BaseBuried.getInstance().uploadBuried("land_limit_area_dialog", "main", BaseBuried.buiriedLoadComplete);
    }

    protected void showMainAccountDialog() {
        if (getActivity() == null || !(getActivity() instanceof NewMainActivity)) {
            return;
        }
        boolean needShowDescript = ((NewMainActivity) getActivity()).isNeedShowDescript();
        if (!needShowDescript) {
            return;
        }
        String stringValue = SPUtils.getUserString("USER_ACCOUNT_DIALOG_TAG", "");
        if (!TextUtils.isEmpty(stringValue)) {
            return;
        }
        if (accountDescript == null) {
            accountDescript = new DialogAccountDescript(getActivity());
        }
        if (!accountDescript.isShowing()) {
            // The flag is written before showDialog, so the dialog counts as shown once per user
            // even if it never reaches the screen. A non-empty stored value blocks every later
            // call.
            SPUtils.putUserString("USER_ACCOUNT_DIALOG_TAG", "USER_ACCOUNT_DIALOG_TAG");
            accountDescript.showDialog();
        }
        // The OK listener is set again on every call, including when the dialog was already
        // showing. updateMainAccountInfo also runs in that case.
        accountDescript.setOkButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid taps are still tracked but return early, so deposit is opened once per
                // deliberate tap.
                if (ButtonUtils.isRapidClick()) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                BaseBuried.getInstance().uploadBuried("deposit_with", "main", BaseBuried.buiriedClick, "to deposit");
                intentToDeposit();
                accountDescript.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        updateMainAccountInfo();
    }

    protected DialogAccountDescript accountDescript;

    protected void showNum(int unreadMsgNum, String unreadMsgNumView) {
        // The context must be a NewMainActivity, or this cast throws.
        if (getContext() != null)
            ((NewMainActivity) getContext()).showNum(unreadMsgNum);
    }

    protected void showOneClickAlertDialog() {
        if (getContext() == null) {
            return;
        }
        // The dialog is built before the check because isCurrentFragment receives it. If this
        // fragment is not current, it is never shown.
        final DialogAlert dialogAlert = new DialogAlert(getContext());
        dialogAlert.initDatas(R.mipmap.icon_alert, getAppSource().getString(R.string.tv_notice),
                getAppSource().getString(R.string.tv_alert_one_click),
                getAppSource().getString(R.string.tv_ok), null);
        dialogAlert.onOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the alert always unchecks cbLock.
                cbLock.setChecked(false);
                dialogAlert.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        boolean currentFragment = isCurrentFragment(dialogAlert);
        if (!currentFragment) {
            return;
        }
        dialogAlert.showDialog();
    }


    protected void showOrderButtonEnable() {
        // orderEnable runs first. Any exception, from it or the animations, is swallowed.
        try {
            orderEnable();

            if (animalPut != null && animalCall != null) {
                //隐藏下单按钮动画
                animalPut.setVisibility(View.GONE);
                animalPut.j();
                animalCall.setVisibility(View.GONE);
                animalCall.j();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Unlike the enable path, this requires both animation views to be non-null.
     */
    protected void showOrderButtonUnEnable() {
        orderUnEnable();
        animalPut.setVisibility(View.VISIBLE);
        animalPut.v();
        animalCall.setVisibility(View.VISIBLE);
        animalCall.v();
    }

    protected void showTradeLimitLogic(String marketStatus, String marketTime) {
        ProductModel currentSelectProduct = mProductModel;
        // A closed product is skipped entirely, so layoutSessionClose keeps whatever state it had.
        if (currentSelectProduct != null && currentSelectProduct.isClosed()) {
            return;
        }
        // Status "01" shows the opening-time text; any other status hides the session-closed
        // layout.
        if ("01".equals(marketStatus)) {
            initProductLimitView();
            showTradeLimit(getAppSource().getString(R.string.tv_will_open_at) + " " + marketTime);
        } else {
            if (layoutSessionClose != null) {
                layoutSessionClose.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 显示买卖比例控件
     */
    protected void showPercent(String productSymbol) {
        if (percentProcessView != null) {
            // The tag records which symbol the bar is currently showing.
            percentProcessView.setTag(productSymbol);
            percentProcessView.setVisibility(View.VISIBLE);
        }
    }

    protected void showPercentLogic(final ProductProportionModel tradeQuotationModel, final String productSymbol) {
        if (tradeQuotationModel == null) {
            return;
        }
        float putProportion = tradeQuotationModel.getPutProportion();
        StringBuilder append = new StringBuilder().append("putPercent:");
        append.append(putProportion);
        setPercent(putProportion);
        showPercent(productSymbol);
    }

    @Override
    public void showToast(final String msg) {
        showToastCommon(msg);
    }

    protected DealMorePresent presenter;
    private KChartFrameLayout kChartFrameLayout;

    protected void showResult(final DealResultBean dealResultBean, final boolean realTime) {
        if (dealResultBean == null) {
            return;
        }
        DealDownDialogNUtils.getInstance().showDealResultDialog(getContext(), dealResultBean, userType, realTime);
        String tradeNo = dealResultBean.getResultPositionId();
        if (isDemoType(userType)) {
            BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main", BaseBuried.buiriedClick, "show dialog_demo,trade no:" + tradeNo);
            // presenter must be set before a result arrives; demo and real accounts request
            // different timelines.
            presenter.getSimulateResultTimeLine(tradeNo);
        } else {
            BaseBuried.getInstance().uploadBuried("adown_order_result_real", "main", BaseBuried.buiriedClick, "show dialog_real,trade no:" + tradeNo);
            presenter.getResultTimeLine(tradeNo);
        }
    }

    protected void showPopResult(final DealResultBean dealResultBean) {
        if (dealResultBean == null) {
            return;
        }
        // Created once and reused for later results. Only the two timeline callbacks, the 10319
        // failure and toasts do any work; every other callback is a no-op.
        if (resultPresent == null) {
            resultPresent = new DealMorePresent(new DealMoreContract.View() {
                @Override
                public void showLoading() {

                }

                @Override
                public void closeLoading() {

                }

                @Override
                public void respResultTimeLine(Object o) {
                    // The timeline response can arrive after the screen is gone, so the popup is
                    // only fed while the activity is alive.
                    if (isActivityIsDestroy()) {
                        return;
                    }
                    if (o instanceof CurrentTimeLine) {
                        CurrentTimeLine timeLine = (CurrentTimeLine) o;
                        PopupResultUtilN.getInstance().setChartData(timeLine);
                    }
                }

                @Override
                public void respSimulateResultTimeLine(Object o) {
                    if (isActivityIsDestroy()) {
                        return;
                    }
                    if (o instanceof CurrentTimeLine) {
                        CurrentTimeLine timeLine = (CurrentTimeLine) o;
                        PopupResultUtilN.getInstance().setChartData(timeLine);
                    }
                }

                @Override
                public void respTradeSubmitFailFor10319(Object o) {
                    if (o == null) {
                        return;
                    }
                    callShow10319Error(TradePNFragment.this, o);
                }

                @Override
                public void respTradeSubmitFailFor10320(Object o) {

                }

                @Override
                public void respError(String msg) {

                }

                @Override
                public void showToast(String msg) {
                    ToastUtils.getInstance().showErrorToastSimple(msg);
                }

                @Override
                public void tokenInvalid() {

                }

                @Override
                public void requestSocketHttpFail(String msg) {

                }

                @Override
                public void respRealTradeSubmit(Object o) {

                }

                @Override
                public void respSimulateLogin() {

                }

                @Override
                public void respSimulateBalance(Object o) {

                }

                @Override
                public void respSimulateBalanceFail(String msg) {

                }

                @Override
                public void respSimulateProductList(Object o) {

                }

                @Override
                public void respSimulateTradeDetail(Object o) {

                }

                @Override
                public void respSimulateProductDetail(Object o) {

                }

                @Override
                public void respTradeSubmit(Object o) {

                }

                @Override
                public void requestLockAmountSuccess(Object message) {

                }

                @Override
                public void requestLockAmountFailed() {

                }

                @Override
                public void respKYCQuery(Object o) {

                }

                @Override
                public void respTradeSubmitFail() {

                }

                @Override
                public void respResetSimulateBalance() {

                }

                @Override
                public void respResetSimulateBalanceFail(String msg) {

                }

                @Override
                public void respResetSimulateBalanceFailByOver(String msg) {

                }

                @Override
                public void respResetSimulateBalanceNetFail(String msg) {

                }

                @Override
                public void respProductList(Object productList) {

                }

                @Override
                public void respProductClosed() {


                }

                @Override
                public void respProportion(Object o, String productSymbol) {

                }

                @Override
                public void respProportionFail(String productSymbol) {

                }

                @Override
                public void respBalance(Object o) {

                }

                @Override
                public void respBalanceFail(String msg) {

                }

                @Override
                public void respCurrentProduct(Object currentProduct) {

                }

                @Override
                public void respCurrentProductFail() {

                }

                @Override
                public void respTradeLineTimeList(Object o, String productSymbol) {

                }

                @Override
                public void respTradeLineTime(Object o, String productSymbol) {

                }

                @Override
                public void respTradeLineTimeError() {

                }

                @Override
                public void respProductDetail(Object productDetail) {

                }

                @Override
                public void respProductAll(Object o) {

                }

                @Override
                public void respTradeDetail(Object tradeDetail) {

                }

                @Override
                public void respProductDetailFail(String msg) {

                }

                @Override
                public void respTradeUnCompliteList(Object tradeModelList) {

                }

                @Override
                public void respDealQuotation(Object quotationModel, Object proportionModel) {

                }

                @Override
                public void respTradeLimit(Object tradeLimitModel) {

                }

                @Override
                public void respOneClickClose() {

                }

                @Override
                public void respRealTradeUnCompliteList(Object o) {

                }
            });
        }

        PopupResultUtilN.getInstance().initComposition(getContext());
        if (getActivity() == null || getActivity().getWindow() == null) {
            BaseBuried.getInstance().uploadBuried("adown_order_result_real", "main", BaseBuried.buiriedClick, "getActivity or window");
            return;
        }
        // The popup's parent is the activity's content frame. Without a window or that frame, an
        // event is logged and nothing is shown.
        View decorView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        if (decorView == null) {
            BaseBuried.getInstance().uploadBuried("adown_order_result_real", "main", BaseBuried.buiriedClick, "rootView is null");
            return;
        }
        //直接显示PopUpWindow
        PopupResultUtilN.getInstance().
                tradeResultPop(getActivity(), userType, decorView, dealResultBean, isLand());
        // The timeline is requested only after the popup has been shown. The response is written
        // into the same PopupResultUtilN instance that shows it.
        String tradePosition = dealResultBean.getResultPositionId();
        if (isDemoType(userType)) {
            BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main", BaseBuried.buiriedClick, "show dialog_demo,trade no:" + tradePosition);
            resultPresent.getSimulateResultTimeLine(tradePosition);
        } else {
            BaseBuried.getInstance().uploadBuried("adown_order_result_real", "main", BaseBuried.buiriedClick, "show dialog_real,trade no:" + tradePosition);
            resultPresent.getResultTimeLine(tradePosition);
        }
    }

    /* 在主线程中展示交易结果 */
    protected void showResultTimeLines(final DealResultBean dealResultBean) {
        if (isActivityIsDestroy()) {
            return;
        }
        // Callers may be off the main thread. runOnUiThread runs at once when already on it and
        // posts otherwise.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPopResult(dealResultBean);
            }
        });
    }

    private NetErrorView netErrorView;

    /*网络连接状态改变时候的回调函数*/
    public void showSocketLoadingByCode(int showLoadingType, String msg) {
        // While the no-network view is showing, only the socket loading is cancelled and the error
        // view is left as it is.
        if (isNotNetWorkViewShow()) {
            onlyCancelSocketLoadingView(msg);
            return;
        }
        if (netErrorView == null) {
            initErrorView();//初始化errorView
        }
        View v = netErrorView;
        if (v == null) {
            return;
        }
        if (netErrorView.getVisibility() != View.VISIBLE) {
            netErrorView.setVisibility(View.VISIBLE);//展示errorView
        }
        // Type 2 records whether the user actually saw the reconnect view. It is false while the
        // fragment is hidden or paused. Every other type resets the flag.
        if (showLoadingType == 2) {
            isUserSawReconnectView = isHidden() || isPause ? false : true;
        } else {
            isUserSawReconnectView = false;
        }
        netErrorView.showReconnectViewWithCode(showLoadingType, msg);

    }

    /*
     * 切换图表类型后清空K线并重新请求
     * **/
    protected void showLineTypeSureClickLineRequest(int resultType) {
        //region 清空K线图
        mCurrentChartType = resultType;
        // The loading view only appears while the socket is connected; the chart is cleared either
        // way.
        if (SocketManage.getInstance().isConnected()) {
            showChartLoading();
        }
        clearChart();
        // Posted rather than called, so it runs after the current message, once clearChart has
        // returned.
        handler.post(firstChartListIsNull);
        requestUnCompleteOrder();//获取未完成的订单
        //endregion
    }

    /**
     * 设置图形的背景数据
     *
     * @param buyimageResource 图像的背景
     * @param selected         是否选中
     */
    protected void showLineTypeSureClick_ImageLineBackground(int buyimageResource, boolean selected) {

        if (img_chart != null) {
            img_chart.setImageResource(buyimageResource);
            img_chart.setSelected(selected);
        }
    }

    protected int mCurrentChartType = 1;

    //图像上 添加一个点
    protected void singleAddPoint(final CurrentPositionListReturnEntity entity, final boolean useCallBack) {
        ProductModel currentSelectProduct = getCurrentSelectProduct();
        if (currentSelectProduct == null) {
            return;
        }
        String symbol = entity.getSymbol();
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        // Only orders for the currently selected product's symbol are drawn. An empty symbol or no
        // selected product returns early.
        if (symbol.equals(currentSelectProduct.getSymbol())) {
            int chartAccuracy = currentSelectProduct.getAccuracy();
            kChartFrameLayout.setChartAccuracy(chartAccuracy);
            KLineModel kLineModel = new KLineModel();

            // Every time field gets the order timestamp, and all four prices get the open price.
            // This draws a single flat point at the moment the order was placed.
            long kTime = entity.getOrderTimestamp();
            kLineModel.kTime = kTime;
            kLineModel.from = kTime;
            kLineModel.to = kTime;
            kLineModel.fTime = kTime;
            kLineModel.endTime = kTime;
            kLineModel.isSelect = true;
            // openPrice must be numeric text. A null value throws NullPointerException and a
            // non-numeric one throws NumberFormatException, both before anything is drawn.
            float openPrice = Float.parseFloat(entity.getOpenPrice());
            kLineModel.Open = openPrice;
            kLineModel.Close = openPrice;
            kLineModel.High = openPrice;
            kLineModel.Low = openPrice;
            kLineModel.cp = "" + entity.getOpenPrice();
            kLineModel.targetObj = entity;
            kLineModel.isFirst = true;
            // Order duration is settle time minus order time in the entity's own unit. For
            // example, 1000 and 1060 give 60.
            kLineModel.orderT = entity.getSettleTimestamp() - entity.getOrderTimestamp();
            int buySell = entity.getBuySell();
            // Only 1 counts as a buy; every other value is treated as not buy.
            if (buySell == 1) {
                kLineModel.isOrderBuy = true;//下单buy
            } else {
                kLineModel.isOrderBuy = false;
            }
            // Only types 1, 3 and 5 get setInf(1); other types keep the model's default.
            if (currentType == 1 || currentType == 3 ||
                    currentType == 5) {
                kLineModel.setInf(1);
            }
            // The point is drawn before the duplicate check. A repeated position is still selected
            // on the chart but is added to downOrderTimeList at most once, keyed by positionId.
            kChartFrameLayout.selectItem(kLineModel);
            int size = downOrderTimeList.size();
            for (int i = 0; i < size; i++) {
                CurrentPositionListReturnEntity single = downOrderTimeList.get(i);
                if (single.getPositionId() == entity.getPositionId()) {
                    return;
                }
            }
            downOrderTimeList.add(entity);
        }
    }
}
