package com.nordelia.app.fragment.B;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import app.tool.com.lib.util.common.CommonUtil;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.deposite.DepositeStatusesPresent;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DepositStatusesModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.ProductModelManager;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.PercentProcessView;
import com.nordelia.app.view.PopChartTimeType;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.dialog.DealDownDialogNUtils;
import com.nordelia.app.view.dialog.PopChartType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener,
        DealMoreContract.View, DepositeStatusesContract.View {

    protected DepositeStatusesPresent depositeStatusesPresent;
    /**
     * Chart period in minutes; the labels cover 1, 3, 5, 15 and 30.
     */
    protected int currentType = 1;
    protected String currentAmount = "0";//投资额

    protected String userType = "0";

    protected CurrentProductModel mCurrentProductModel;
    protected ProductModel mProductModel;
    protected boolean isDownOrderSuccess;
    protected IMainCall iMainCall;
    protected boolean isNotNetWorkViewShow;

    /**
     * The same list instance is cleared and refilled for each chart update.
     */
    protected final List<CurrentTimeLineReturnEntity> dataPointList = new ArrayList<>();
    protected Handler handler = new Handler();
    /**
     * 1 is the line chart; 2, 3 and 4 pick the candle, bar and HA drawables.
     */
    protected int mCurrentChartType = 1;
    private PercentProcessView percentProcessView;
    protected int realOrderCount;
    protected int simulateOrderCount;

    protected String guideSymbol;

    protected boolean isResetSimulateIng;

    /**
     * 模拟账号重置开始的倒计时
     */
    protected CountDownTimer resetTimeCutDown;

    private KChartFrameLayout kChartFrameLayout;

    GOSTextView tv_current_time;

    /**
     * -1 means no order click time has been recorded.
     */
    private long lastLineBuriedTime = -1L;

    @Override
    public void respSimulateBalance(Object resp) {

        if (resp instanceof BalanceModel) {

            // An empty balance becomes "0" before parsing; a non-numeric string still throws
            // NumberFormatException.
            String balais = CommonUtil.defaultIfEmpty(((BalanceModel) resp).getSimulation(), "0");

            LogUtil.logDebug("request balance:" + balais);

            double bal = Double.parseDouble(balais);

            /* 需要模拟剩余的钱 */
            if (InitCache.getInstance().getDealInitModelValue() != null) {
                // The demo balance model is created on first use and stored back, so later reads
                // of the cache see this balance.
                BalanceModel balanceModel = InitCache.getInstance().getDealInitModelValue().getDemoBalanceModel();
                if (balanceModel == null) {
                    balanceModel = new BalanceModel();
                    InitCache.getInstance().getDealInitModelValue().setDemoBalanceModel(balanceModel);
                }
                balanceModel.setSimulation(balais);
            }


            UserManager.getInstance().getUserEntity().setSimulateBalance(bal);

            // Refreshes with type "0", the same code passed for demo elsewhere in this class.
            refreshBalance("0");
            freshAnimalStop();
            updateMainAccountInfo();
            checkMulAndAddAfterTrade();

        }

    }

    @Override
    public void respSimulateBalanceFail(String info) {
        //模擬
        showErrorLogic(true);
        checkMulAndAddAfterTrade();
    }

    @Override
    public void respSimulateProductDetail(Object resp) {

        if (isActivityIsDestroy()) return;

        respProductDetailLogic(resp);

    }

    @Override
    public void respSimulateProductList(Object resp) {

        List result = (List) resp;
        respProductAllLogic(result);

    }

    @Override
    public void respSimulateResultTimeLine(Object resp) {

        if (isActivityIsDestroy()) return;

        if (resp instanceof CurrentTimeLine) {
            CurrentTimeLine result = (CurrentTimeLine) resp;

            DealDownDialogNUtils.getInstance().refreshDialogResultTimeLine(result);
        }

    }

    @Override
    public void respSimulateTradeDetail(Object resp) {

        if (isActivityIsDestroy()) return;

        if (resp instanceof HistoryPositionListReturnEntity) {
            doResultBean((HistoryPositionListReturnEntity) resp);
        }

    }

    public void respSingleChartLine(final CurrentTimeLineReturnEntity entity) {
        addSingleChartLine(entity);
    }

    @Override
    public void respStatuses(Object resp) {

        if (resp instanceof DepositStatusesModel) {

            checkMulAndAddStateByCache(currentAmount);

            updateMainAccountInfo();

        }

    }

    @Override
    public void respTradeLineTimeError() {
        //线图错误
        noLineTimeShow();

        showErrorLogic(true);

    }

    @Override
    public void respTradeSubmit(Object response) {
        // Marked before handling so the flag is already set while the response is processed.
        isDownOrderSuccess = true;
        respTradeSubmitLogic(response, "0");
    }

    @Override
    public void respTradeSubmitFail() {
        //模拟
        Message message = new Message();
        message.what = 4;
        orderButtonHandler.sendMessageDelayed(message, 500);
        cancelOrderButtonCountDown();

        // Only when no products are cached, the user and the trade amount list are requested
        // again.
        if (InitCache.getInstance().getProductList() == null || InitCache.getInstance().getProductList().size() == 0) {
            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).switchUser(userType);
                ((NewMainActivity) getActivity()).requestTradeAmountList(userType);
            }
        }

        if (null != depositeStatusesPresent) {
            depositeStatusesPresent.reqStatuses();
        }

        String buriedKey;

        if (isDemoType(userType)) {
            buriedKey = "down_order_demo";
        } else {
            buriedKey = "down_order_real";
        }

        BaseBuried.getInstance().uploadBuried(buriedKey, "main", BaseBuried.buiriedResponse, "failed");

    }

    @Override
    public void respTradeSubmitFailFor10319(Object obj) {
        if (obj == null) {
            return;
        }
        show10319Error(obj);
    }

    @Override
    public void respTradeSubmitFailFor10320(Object obj) {

        // Removing first leaves at most one pending product-list request on this handler.
        if (handler != null) {//重新请求一次列表
            handler.removeCallbacks(runnableProduct);
            handler.post(runnableProduct);
        }

    }

    protected void respTradeSubmitLogic(Object response, String type) {

        // This per-user flag makes the event fire only on the first submitted order.
        if (!SPUtils.getUserBoolean("user_create_demo_order", false)) {

            EventManage.getInstance().eventGP_AF(getContext(), "parameter1");

            SPUtils.putUserBoolean("user_create_demo_order", true);
        }

        EventManage.getInstance().eventFB(getContext(), "StartTrial");

        closeLoader();

        // The response must be a HistoryPositionListReturnEntity; any other type throws
        // ClassCastException here.
        HistoryPositionListReturnEntity result = (HistoryPositionListReturnEntity) response;

        float firstChartLineValue = -1;
        if (lastLineBuriedTime <= 0) { //未获取到下单点击时的时间
        } else {
            // Delay between the order click and the server order time, e.g. order timestamp 10500
            // with click time 10000 gives 500. It stays -1 when no click time was recorded.
            firstChartLineValue = result.getOrderTimestamp() - lastLineBuriedTime;
        }
        String buriedKey;
        // Uses the type argument, not userType, so the caller decides whether the demo or real key
        // is logged.
        if (isDemoType(type)) {
            buriedKey = "down_order_demo";
        } else
            buriedKey = "down_order_real";
        BaseBuried.getInstance().uploadBuried(buriedKey, "main", BaseBuried.buiriedResponse, "trade no:" + result.getPositionId() + ",time:" + firstChartLineValue);

        // Copies the submit result into a current-position entity so the new order can appear on
        // the chart at once. grossProfit is stored as a string.
        CurrentPositionListReturnEntity currentPositionListReturnEntity = new CurrentPositionListReturnEntity();

        currentPositionListReturnEntity.setPositionId(result.getPositionId());

        currentPositionListReturnEntity.setPositionTime(result.getOpenPositionTime());
        currentPositionListReturnEntity.setOpenPrice(result.getOpenPrice());

        currentPositionListReturnEntity.setAmount(result.getAmount());
        currentPositionListReturnEntity.setBuySell(result.getBuySell());
        currentPositionListReturnEntity.setInterval(result.getInterval());
        currentPositionListReturnEntity.setSymbol(result.getSymbol());
        currentPositionListReturnEntity.setGrossProfit(result.getGrossProfit() + "");
        currentPositionListReturnEntity.setName(result.getName());
        currentPositionListReturnEntity.setDoPositionTime(result.getPositionTime());

        currentPositionListReturnEntity.setOrderTimestamp(result.getOrderTimestamp());

        currentPositionListReturnEntity.setSettleTimestamp(result.getSettleTimestamp());
        currentPositionListReturnEntity.setOpenPositionTimestamp(result.getOpenPositionTimestamp());
        currentPositionListReturnEntity.setClosePositionTimestamp(result.getClosePositionTimestamp());
        currentPositionListReturnEntity.setTimeUnit(result.getTimeUnit());
        currentPositionListReturnEntity.setTimeUnitType(result.getTimeUnitType());

        // The symbol is kept only while the "guide" flag is set; otherwise it is an empty string.
        guideSymbol = SPUtils.getUserBoolean("guide", false) ? currentPositionListReturnEntity.getSymbol() + "" : "";

        // The order point is added before the balance and open-order lists are requested again.
        singleAddPoint(currentPositionListReturnEntity, true);

        requestBalanceByType(type);

        requestUnCompleteOrder();

    }

    @Override
    public void respTradeUnCompliteList(Object response) {

        // Only demo users are handled; other user types ignore the list.
        if (isDemoType(userType)) {
            unCompleteLogic(response, "0");
        }

    }

    public void saveCurrentProductModel() {
        ProductModelManager.getInstance().setProductModel(mProductModel);
        ProductModelManager.getInstance().saveDefaultProduct(mProductModel);
    }

    /**
     * Only String, Integer and Float are stored; any other value is ignored.
     */
    protected void saveUserSelectParam(String spCenterKey, Object saveObject) {
        if (saveObject instanceof String) {
            SPUtils.putUserString(spCenterKey, (String) saveObject);
        }
        if (saveObject instanceof Integer) {
            SPUtils.putUserInt(spCenterKey, (Integer) saveObject);
        }
        if (saveObject instanceof Float) {
            SPUtils.putUserFloat(spCenterKey, (Float) saveObject);
        }
    }

    /**
     * 选择产品
     */
    protected void selectedProduct() {

        // Falls back to the manager's current product and caches it, even when that is null.
        final ProductModel selectModel = mProductModel != null ? mProductModel : ProductModelManager.getInstance().getCurrentProduct();
        mProductModel = selectModel;

        if (selectModel != null) {

            String symbol = selectModel.getSymbol();

            String productId = selectModel.getProductId();

            // A detached fragment skips the product switch.
            if (getActivity() == null) return;

            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).switchProduct(symbol, productId);
            }

        }
    }

    protected void setChartData(List<CurrentTimeLineReturnEntity> catchTimeLineEntities) {

        dataPointList.clear();

        if (catchTimeLineEntities.size() > 0) {

            dataPointList.addAll(catchTimeLineEntities);
            // Every element now sits in dataPointList, so this empties the caller's list; callers
            // must not expect their list back.
            catchTimeLineEntities.removeAll(dataPointList);

            Collections.sort(dataPointList, new Comparator<CurrentTimeLineReturnEntity>() {
                @Override
                public int compare(CurrentTimeLineReturnEntity o1, CurrentTimeLineReturnEntity o2) {
                    // Sorts ascending by priceTime, so the last element is the newest point and
                    // supplies the current price.
                    return (int) (o1.getPriceTime() - o2.getPriceTime());
                }
            });

            CurrentTimeLineReturnEntity entity = dataPointList.get(dataPointList.size() - 1);

            if (entity != null) {
                if (mCurrentProductModel == null) {
                    mCurrentProductModel = new CurrentProductModel();
                }

                mCurrentProductModel.setCurrentPrice(entity.getCp() + "");
                mCurrentProductModel.setCurrentUnixTime(entity.getPriceTime());

                //判断是否连接
                if (isConnect()) {
                    checkSDelayLogic(entity.getPriceTime());
                }

            }

            // In normal data mode, points whose inf is 30 or 60 are flagged with ff "1".
            if (kChartFrameLayout.isNormalDataType()) {
                for (int i = 0; i < dataPointList.size(); i++) {
                    CurrentTimeLineReturnEntity chartModel = dataPointList.get(i);
                    if (chartModel.getInf() == 30 || chartModel.getInf() == 60) {
                        dataPointList.get(i).setFf("1");
                    }
                }
            }


            // The interval filter applies only to non-normal data shown as a line chart (type 1).
            if (!kChartFrameLayout.isNormalDataType() && mCurrentChartType == 1) {

                CurrentTimeLineReturnEntity third = dataPointList.get(dataPointList.size() - 1);

                if (currentType == 15) {

                    // The newest point is pushed to the last chart item before the filter below
                    // can drop it for having it under 15.
                    if (third.getIt() < 15) {
                        kChartNotifyLastItem(third);
                    }

                } else if (currentType == 30) {

                    if (third.getIt() < 30) {
                        kChartNotifyLastItem(third);
                    }

                }

                // Despite its name, this list holds the points that are kept: with currentType 15
                // only points whose it is 15 or more survive, with 30 only those of 30 or more.
                // Any other currentType keeps nothing, and the method returns without drawing.
                List<CurrentTimeLineReturnEntity> removeEntityList = new ArrayList<>();

                for (int i = 0; i < dataPointList.size(); i++) {

                    CurrentTimeLineReturnEntity ctl = dataPointList.get(i);

                    if (currentType == 15) {

                        if (ctl.getIt() >= 15) {
                            removeEntityList.add(ctl);
                        }

                    } else if (currentType == 30) {

                        if (ctl.getIt() >= 30) {
                            removeEntityList.add(ctl);
                        }
                    }
                }

                dataPointList.clear();
                dataPointList.addAll(removeEntityList);

                if (dataPointList.size() <= 0)
                    return;

            }

        }

        // With no selected product nothing is drawn. An empty input still clears dataPointList and
        // then hands the empty list to the chart.
        if (getCurrentSelectProduct() == null) return;

        kChartAddPointList(dataPointList);

    }

    public void setChartTimeByType() {

        // Values other than 1, 3, 5, 15 and 30 leave the label unchanged.
        switch (currentType) {

            case 1:

                tv_current_time.setText(getString(R.string.tv_chart_1min));

                break;

            case 3:

                tv_current_time.setText(getString(R.string.tv_chart_3min));

                break;

            case 5:

                tv_current_time.setText(getString(R.string.tv_chart_5min));

                break;

            case 15:

                tv_current_time.setText(getString(R.string.tv_chart_15min));

                break;

            case 30:

                tv_current_time.setText(getString(R.string.tv_chart_30min));

                break;

        }

    }

    public void setChartTimeType(int type) {

        switch (type) {

            case 1:

                tv_current_time.setText(getString(R.string.tv_chart_1min));

                break;

            case 3:

                tv_current_time.setText(getString(R.string.tv_chart_3min));

                break;

            case 5:

                tv_current_time.setText(getString(R.string.tv_chart_5min));

                break;

            case 15:

                tv_current_time.setText(getString(R.string.tv_chart_15min));

                break;

            case 30:

                tv_current_time.setText(getString(R.string.tv_chart_30min));

                break;

        }

        // Runs for any type, including one that did not change the label.
        timeClick(type);

    }

    public void setIMainCall(IMainCall iMainCall) {
        this.iMainCall = iMainCall;
    }

    public void setNotNetWorkViewShow(boolean notNetWorkViewShow) {
        isNotNetWorkViewShow = notNetWorkViewShow;
    }

    /**
     * 手动设置百分比
     *
     * @param process
     */
    protected void setPercent(float process) {
        // The view is inflated on demand; if it still isn't there the percentage is dropped.
        initPercentStubView();
        if (percentProcessView == null) {
            return;
        }
        if (percentProcessView.getVisibility() != View.VISIBLE) {
            percentProcessView.setVisibility(View.VISIBLE);
        }
        percentProcessView.setPercentValue(process);
    }

    /**
     * 通过product解析获取占比
     *
     * @param data
     */
    public void setPercentViewBySocketData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            if (mProductModel != null) {
                String mProduct = mProductModel.getSymbol();
                JSONObject jsonObject = new JSONObject(data);
                String dataJson = jsonObject.optString("data");
                if (TextUtils.isEmpty(dataJson)) {
                    return;
                }
                JSONObject json = new JSONObject(dataJson);
                String product = json.optString("productId");
                String putProportion = json.optString("putProportion");
                // The ratio applies only when the message's productId equals the current product
                // symbol.
                if (!TextUtils.isEmpty(product) && product.equals(mProduct)) {
                    if (!TextUtils.isEmpty(putProportion)) {
                        setPercent(Float.parseFloat(putProportion));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            firebaseCrashlytics(e);
        }
    }

    protected void setRealOrderCount(int realOrderCount) {
        this.realOrderCount = realOrderCount;
    }

    protected void setResetTimeCutDown() {

        try {
            // The timer is built once and reused. Each call cancels any running countdown and
            // starts a fresh 15 s one.
            if (resetTimeCutDown == null) {
                resetTimeCutDown = new CountDownTimer(15000L, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {

                        // The failure toast shows only if the reset is still pending after 15 s.
                        // Clearing the flag keeps it to one toast per reset.
                        if (isResetSimulateIng) {

                            callShowToastCommon(TradePNFragment.this, MyApplication.getInstance().getResources().getString(R.string.tv_demo_account_failed_refill));

                            isResetSimulateIng = false;

                        }

                    }
                };
            }
            //令旧的停掉
            timeDownCancel();

            //重新开始倒计时
            resetTimeCutDown.start();
        } catch (Exception e) {

        }

    }

    protected void setSimulateOrderCount(int simulateOrderCount) {
        this.simulateOrderCount = simulateOrderCount;
    }


    protected void showChartTimeTypePop(View view, int type) {

        PopChartTimeType lineType = new PopChartTimeType(getActivity());
        lineType.initView(getActivity());
        lineType.setLineType(type);
        lineType.setProductTradingModel(isTradeTimeUnitIsS());
        float v;
        if (isLand()) {
            float rollX = iMainCall != null ? iMainCall.getRollX() : 0f;
            // Arrow x is the horizontal centre of the anchor, e.g. x 100 and width 40 gives 120.
            // In landscape the roll offset is added (120 + 30 = 150), or 0 when no iMainCall is
            // set.
            v = view.getX() + (view.getWidth() >> 1) + rollX;
        } else {
            v = view.getX() + (view.getWidth() >> 1);
        }

        lineType.initArrowX(v);

        lineType.setOnPopBtnClick(new PopChartTimeType.OnPopBtnClick() {
            @Override
            public void onSureClick(int type) {
                setChartTimeType(type);
            }

        });

        lineType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (view != null) {
                    view.setSelected(false);
                }
            }
        });

        if (isLand()) {
            lineType.showOnAnchor(view, 2, 3, 0, 2);
        } else {
            lineType.showOnAnchor(view, 2, 2, 0, 10);
        }

    }



    protected void showChartTypePop(View view, int type, float w) {

        // The anchor stays selected while the popup shows; the dismiss listener clears it.
        view.setSelected(true);

        PopChartType lineType = new PopChartType(getActivity());

        lineType.initView(getActivity(), isLand());
        lineType.setLineType(type);

        float v;
        if (isLand()) {
            float rollX = iMainCall != null ? iMainCall.getRollX() : 0f;
            v = view.getX() + (view.getWidth() >> 1) + rollX;
        } else {
            v = view.getX() + (view.getWidth() >> 1);
        }

        lineType.initArrowX(v);

        lineType.setOnPopBtnClick(new PopChartType.OnPopBtnClick() {
            @Override
            public void onSureClick(int type) {

                showChartTypeClick(type);


            }

        });
        lineType.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (view != null) {
                    view.setSelected(false);
                }
            }
        });

        if (isLand()) {
            lineType.showOnAnchor(view, 2, 3, 0, 2);
        } else {
            lineType.showOnAnchor(view, 2, 2, 0, 10);
        }

    }

    public void showChartTypeClick(int type) {

        // The choice is persisted only when it differs from the current chart type.
        if (mCurrentChartType != type) {
            saveUserSelectParam("chart_type_select", type);
        }

        if (type == 1) {
            showLineTypeSureClickLine(type);
        } else if (type == 2 || type == 3 || type == 4) {
            if (ThemeManager.getCurrentTheme() == 2) {
                showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_candle_s_light, true);
            } else {
                showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_candle_s, true);
            }

            // Coming from the line chart goes through the request path. Switching between types 2
            // to 4 only updates mCurrentChartType and reloads the data here.
            if (mCurrentChartType == 1) {
                showLineTypeSureClickLineRequest(type);
            } else {
                // The line-chart branch above does not set mCurrentChartType in this method.
                mCurrentChartType = type;
                updateDateByType(mCurrentChartType);
            }

            // Overrides the generic candle background set above with the drawable for the chosen
            // type. Theme 2 uses the _light variants.
            if (type == 2) {
                if (ThemeManager.getCurrentTheme() == 2) {
                    showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_candle_s_light, true);
                } else {
                    showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_candle_s, true);
                }
                BaseBuried.getInstance().uploadBuried("chart_candle", "chart_select_dialog", BaseBuried.buiriedClick);
            } else if (type == 3) {
                if (ThemeManager.getCurrentTheme() == 2) {
                    showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_bar_s_light, true);
                } else {
                    showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_bar_s, true);
                }
                BaseBuried.getInstance().uploadBuried("chart_bars", "chart_select_dialog", BaseBuried.buiriedClick);
            } else {
                if (ThemeManager.getCurrentTheme() == 2) {
                    showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_ha_s_light, true);
                } else {
                    showLineTypeSureClick_ImageLineBackground(R.drawable.selector_chart_ha_s, true);
                }

                BaseBuried.getInstance().uploadBuried("chart_HA", "chart_select_dialog", BaseBuried.buiriedClick);
            }
        }
    }

}
