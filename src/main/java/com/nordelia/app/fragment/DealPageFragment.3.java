package com.nordelia.app.fragment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import c5.e0_2;
import c5.l0_2;
import c5.m0_2;
import c5.n0_2;
import c5.q_2;
import c5.v_2;
import c5.y_2;

import com.airbnb.lottie.LottieAnimationView;
import com.guru.paylibrary.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealContract;
import com.nordelia.app.activity.main.tab.deal.DealPresent;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.base.BaseDealFragment;
import com.nordelia.app.listener.KeyboardResetViewCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.DialogChoose;
import com.nordelia.app.view.dialog.DialogKycComplete;
import com.nordelia.app.view.dialog.DialogProductList;

import g9.c_2;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;

import v4.b_2;

public class DealPageFragment extends BaseDealFragment implements View.OnClickListener, DealContract.View, DepositeStatusesContract.View {
    @c_2(2131361886)
    LottieAnimationView animalCall;
    @c_2(2131361888)
    LottieAnimationView animalPut;
    @c_2(2131361939)
    CheckBox cbLock;
    @c_2(R.id.img_fresh)
    ImageView imgFresh;
    @c_2(2131361953)
    private KChartFragment4 kChartFragment4;
    KeyboardResetViewCallback keyboardResetViewCallback;
    private LinearLayout layoutSessionClose;
    @c_2(R.id.layout_mul)
    LinearLayout layout_mul;
    @c_2(R.id.tv_balance_value)
    TextView tvBalanceValue;
    @c_2(R.id.tv_call)
    RelativeLayout tvCall;
    @c_2(R.id.tv_product_fresh)
    ImageView tvProductFresh;
    @c_2(R.id.tv_put)
    RelativeLayout tvPut;
    private int currentType = 0;
    boolean isResetSimulateIng = false;
    private double currentAmount = 0.0;
    private int addMinAmount = 1;
    private String userType = "0";
    private boolean chartLoadingIsShow = false;

    private boolean isDownOrderSuccess = false;
    private DealPresent presenter;
    private ProductModel mProductModel;
    private CurrentProductModel mCurrentProductModel;
    private DealInitModel mDealInitModel;
    private List<ProductAllModel> mProductAllModelList;

    private boolean productHaveChangedReset = false;
    private TextView tv_no_line_time;
    private TextView tv_product_closed;
    // 产品列表弹框
    private DialogProductList dialogProductList;
    // 订单
    private DialogChoose dialogChoose;
    private Animation productFreshAnimal;
    private Handler handler;
    Runnable runnableProduct;
    private BigDecimal bigDecimalDivider;

    /***
     * 判断是否需要提示用户更新kyc
     * @return
     */
    private boolean isShowKYCCompleteDialog(){
        boolean isShow = false;
        try {
            KycInfoBean mKycInfoBean = MyApplication.h().k();
            if(mKycInfoBean == null) return isShow;
            // The KYC prompt only appears for userType "1" when isShowTradeFloat is true. Any
            // exception makes this return false.
            if("1".equals(userType)){
                // 展示诱导kyc信息
               boolean isShowDiaog = mKycInfoBean.isShowTradeFloat();
               if(isShowDiaog){
                   new DialogKycComplete(getContext()).showDialog();
                   isShow = true;
               }
            }
            return isShow;
        } catch (Exception e) {
        }
        return isShow;
    }


    private void lineTimeShow() {

        // The tag records the shown state so that repeated calls only toggle visibility once.
        if (tv_no_line_time != null && "visible".equals(tv_no_line_time.getTag())) {

            tv_no_line_time.setVisibility(View.GONE);
            tv_no_line_time.setTag("invisible");
        }
    }

    /**
     * 减少下单金额
     */
    private void mulClick() {
        int minAmount = addMinAmount;
        if (mProductModel != null) {
            // The amount steps down by the product's differential, truncated to int, and is then
            // clamped to the product minimum. For example, with amount 10, differential 5 and min
            // 1 the result is 5; with amount 3 it would be -2 and is clamped to 1.
            currentAmount -= (int) mProductModel.getDifferential();
            minAmount = (int) mProductModel.getMin();
        } else {
            // Without a product, the amount steps and clamps by addMinAmount.
            currentAmount -= minAmount;
        }
        if (currentAmount <= minAmount) {
            currentAmount = minAmount;
        }

        checkMulAndAddState(currentAmount);
        amountValue2(currentAmount);
        n0_2.e(layout_mul);
    }

    private void noLineTimeShow() {
        tv_no_line_time = initProductErrorView();
        // The view is fetched again on each call, and it is only made visible if the tag does not
        // already say "visible".
        if (tv_no_line_time != null && !"visible".equals(tv_no_line_time.getTag())) {
            tv_no_line_time.setVisibility(View.VISIBLE);
            tv_no_line_time.setTag("visible");
        }

    }

    /****订单按钮状态上下订单逻辑****/
    private void orderButtonLogic() {
        // 判断是否存在当前产品
        if(mProductModel == null || UserManager.getInstance().getUserEntity() == null){
            orderUnEnable();
            return;
        }
        // While the chart loading indicator is showing, orders are always disabled.
        if( chartLoadingIsShow ){
            orderUnEnable();
            return;
        }
        // 判断动画是否在播放
        if(animalPut != null && animalPut.r()){
            return;
        }
        if(animalCall != null && animalCall.r()){
            return;
        }
        orderEnable();
    }

    /*** 显示订单按钮可点击 ***/
    private void orderEnable() {
        if(tvPut == null || tvCall == null ){
            return;
        }
        tvPut.setEnabled(true);
        tvPut.setAlpha(1.0f);
        tvCall.setEnabled(true);
        tvCall.setAlpha(1.0f);

    }

    /***显示订单按钮不可点击**/
    private void orderUnEnable() {
        if(tvPut == null || tvCall == null ){
            return;
        }
        tvPut.setEnabled(false);
        tvPut.setAlpha(0.5f);
        tvCall.setEnabled(false);
        tvCall.setAlpha(0.5f);
    }


    /**
     * 暂停折线图，重载新的产品
     */
    private void pauseLineToChangeProduct(ProductModel model) {

        if (model == null) return;
        if(getContext() != null)  ((NewMainActivity) getContext()).showLoadingDialog();
        clearChart();
        // 隐藏无折线提示
        lineTimeShow();
        // 暂停折线动画
        pauseLineView();
        // 统一设置当前产品
        mProductModel = model;
        initProductInfo();
        // 判断当前产品状态
        if (!mProductModel.isClosed()) {
            if (tv_product_closed != null && tv_product_closed.getVisibility() == View.VISIBLE) {
                tv_product_closed.setVisibility(View.GONE);
            }
        }
        // The amount is reset so the previous product's amount is not carried over.
        currentAmount = 0.0;
        initProductConfig();
        productHaveChangedReset = true;
        if(layoutSessionClose != null) layoutSessionClose.setVisibility(View.GONE);
        requestTradeLimit();
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity mainActivity = ((NewMainActivity)getActivity());
            mainActivity.switchProduct(mProductModel.getSymbol());
            mainActivity.reqMarket(mProductModel.getSymbol(), getCurrentType(),"-1");
        }
    }

    /**
     * 处理订单和产品公共数据
     */
    private void processData() {
        // 设置产品名称
        initProductName();
        // 设置产品收益率，图片，文本
        initProductConfig();
    }

    /**
     * 处理价格信息
     */
    private void processPriceInfo() {
        if (mCurrentProductModel == null) return;
        NumberFormat nt = NumberFormat.getPercentInstance();
        nt.setMinimumFractionDigits(2);

        String timeStamp = l0_2.i(mCurrentProductModel.getCurrentUnixTime());
        int precision = getCurrentSelectProduct().getAccuracy();
        // The raw price is scaled down by bigDecimalDivider and rounded to the product's accuracy
        // with HALF_DOWN, so an exact tie rounds toward zero. For example, 123455 with a divider
        // of 1000 and accuracy 2 gives "123.45", not "123.46".
        String closePrice = new BigDecimal(mCurrentProductModel.getCurrentPrice()).divide(bigDecimalDivider,precision, BigDecimal.ROUND_HALF_DOWN).toString();
        // The dialog's open-price slot is filled with the current order amount, not with a market
        // price.
        String openPrice = String.valueOf(currentAmount);
        if (dialogChoose != null) {
            ProductModel model = getCurrentSelectProduct();
            if (model == null) return;
            String productName = model.getName();
            double ratio = model.getProfit();
            NumberFormat percent = NumberFormat.getPercentInstance();
            percent.setMinimumFractionDigits(2);
            String ratioStr = percent.format(ratio);
            dialogChoose.setData(productName, "",
                    timeStamp, closePrice, openPrice, "", "", dialogChoose.getType(), ratio * 100, ratioStr);
        }
    }

    /**
     * 产品闭市
     */
    private void productClosed() {
        // 暂停折线图
        pauseLineView();

        tv_product_closed = initProductCloseView();
        if (tv_product_closed != null) {
            // Only GONE is switched to VISIBLE; an INVISIBLE label is left untouched.
            if (View.GONE == tv_product_closed.getVisibility()) {
                tv_product_closed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 产品刷新
     */
    private void productFresh() {
        if(tvProductFresh == null) return;
        if (!tvProductFresh.isEnabled()) return;
        // Disabling the icon works as a re-entry guard against double taps. productFreshAnimalStop
        // enables it again.
        tvProductFresh.setEnabled(false);
        productFreshAnimal();
        requestProduct();
    }

    /***
     * 顶部刷新动作
     */
    private void productFreshAnimal() {
        // The rotation animation is loaded once and reused on later refreshes.
        if (productFreshAnimal == null) {
            productFreshAnimal = AnimationUtils.loadAnimation(getContext(), 2130772019);
            productFreshAnimal.setInterpolator(new LinearInterpolator());
        }
        tvProductFresh.startAnimation(productFreshAnimal);
    }

    /**
     * 顶部刷新停止
     */
    private void productFreshAnimalStop() {
        if (tvProductFresh == null) return;
        tvProductFresh.setEnabled(true);
        if (tvProductFresh.getAnimation() != null) {
            tvProductFresh.clearAnimation();
        }
    }


    /**
     * 产品交易状态
     */
    private void productOpened() {
        if (tv_product_closed != null && tv_product_closed.getVisibility() == View.VISIBLE) {
            // Only a closed label that is currently visible restarts the timeline, with the value
            // 1000, before the label is hidden.
            timeLineHandlerLogic(1000);
            tv_product_closed.setVisibility(View.GONE);
        }
    }


    /**
     * 重连 KLine
     */
    private void reconnectClick() {
        clearLineCacheList();
        if(getActivity() instanceof  NewMainActivity) ((NewMainActivity)getActivity()).reconnectSocket(3);
    }

    /******重连点击的真正实现*********/
    private void reconnectClickLogic() {
        BaseBuried.getInstance().uploadBuried("reconnect_button", "main", BaseBuried.buiriedClick);
        //产品重连
        if (!b_2.o().u()) {
            // Removing before posting keeps at most one pending runnableProduct queued from this
            // path.
            handler.removeCallbacks(runnableProduct);
            handler.post(runnableProduct);
        }
        // K线重连
        if (!a5.c_2.k().m()) {
            reconnectClick();
        }
    }

    /**
     * 续值按钮
     */
    private void refillClick() {
        double value = UserManager.getInstance().getUserEntity().getSimulateBalance();
        // The refill is only requested below 10000. At or above that, a message with the balance
        // is shown instead.
        if (value >= 10000.0) {
            String valueStr = value + "";
            try {
                // If formatting throws, the plain value + "" text is kept.
                valueStr = y_2.g(value);
            } catch (Exception e) {
            }
            closeRefillDiaog();
            String valueItem = MyApplication.h().getResources().getString(2131821232) + "\n" + MyApplication.h().getResources().getString(2131821904) + c5.k_2.c().a() + valueStr;
            m0_2.a().j(valueItem);
            if (keyboardResetViewCallback != null) {
                keyboardResetViewCallback.UICallback(0);
            }
            // The callback is invoked at most once and then dropped.
            keyboardResetViewCallback = null;
        } else {
            resetSimulateBalance();
            timeDownStart();
        }
    }

    /**
     * 余额刷新
     *
     * @param userType
     */
    private void refreshBalance(String userType) {
        try {
            // Results for a user type other than the one currently shown are ignored.
            if (!this.userType.equals(userType)) return;
            DealInitModel dealInitModel = b_2.o().k();
            if (dealInitModel != null) {
                double balance = 0.0;
                String value = "0.00";
                // "0" means the demo balance; any other type reads the real balance. An empty
                // string counts as "0.00". If the balance model is missing, the user entity's
                // balance is used.
                if ("0".equals(userType)) {
                    if (dealInitModel.getDemoBalanceModel() != null) {
                        value = dealInitModel.getDemoBalanceModel().getSimulation();
                        if (TextUtils.isEmpty(value)) value = "0.00";
                        balance = Double.parseDouble(value);
                    } else if (UserManager.getInstance().getUserEntity() != null) {
                        balance = UserManager.getInstance().getUserEntity().getSimulateBalance();
                    }
                } else {
                    if (dealInitModel.getRealBalanceModel() != null) {
                        value = dealInitModel.getRealBalanceModel().getBalance();
                        if (TextUtils.isEmpty(value)) value = "0.00";
                        balance = Double.parseDouble(value);
                    } else if (UserManager.getInstance().getUserEntity() != null) {
                        balance = UserManager.getInstance().getUserEntity().getBalance();
                    }
                }
                value = y_2.l(balance);
                // A zero balance always shows as "0.00", whatever the formatter returns.
                if (balance == 0.0) value = "0.00";
                if (tvBalanceValue != null) {
                    if (getContext() == null)
                        return; // 避免抛异常，此处如果没判断，则进入此方法的线程有可能此时fragment正在或已经onDetach(),导致getContext为空
                    updateBalanceShowView(value, "0".equals(userType));
                    freshAnimalStop();
                    if (imgFresh != null) {
                        imgFresh.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without init data, the currency prefix with "--" is shown and the refresh icon
                // is made visible.
                if (tvBalanceValue != null) {
                    tvBalanceValue.setText(c5.k_2.c().a() + "--");
                }
                if (imgFresh != null) {
                    imgFresh.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // A non-numeric balance string ends here, and the display keeps its previous text.
            e.printStackTrace();
        }
    }

    private void reqTradeOrder(double amount, int orderType) {

        ProductModel selectProductModel = getCurrentSelectProduct();
        if (selectProductModel != null) {

            // The lock checkbox is sent as 1 when checked and 0 otherwise.
            int isProtected = cbLock.isChecked() ? 1 : 0;
            String isGuide = "";
            // isGuide is "1" only when the stored "guide" flag is true, and it is only sent with
            // demo orders.
            if (e0_2.c("guide",false)) {
                isGuide = "1";
            }
            //重置按钮无法点击
            showOrderButtonUnEnable();
            String porductId = selectProductModel.getProcudtId();//当前选择的产品ID
            startOrderButtonCountDown();
            long lastTime = -1;
            // The chart's last line time is only sent when currentType is 0; otherwise -1 is sent.
            if(kChartFragment4 != null && currentType == 0) lastTime = kChartFragment4.getLastLineTime();
            // The success flag is cleared before submitting, so an earlier order's result cannot
            // carry over.
            isDownOrderSuccess = false;
            String profitStr = String.valueOf(selectProductModel.getProfit());
            // An orderType of -1 is a put; any other value counts as a call.
            String orderIndex = orderType == -1 ? "put" : "call";
            if (isDemoType(userType)) {
                new StringBuilder().append("demo put or call:").append(orderIndex).toString();
                BaseBuried.getInstance().uploadBuried("down_order_demo", "main", BaseBuried.buiriedRequest, "input amount:" + amount + "," + orderIndex);
                presenter.reqTradeSubmit(porductId, amount + "", orderType + "", isProtected, isGuide, lastTime,profitStr);
            } else {
                new StringBuilder().append("real put or call:").append(orderIndex).toString();
                BaseBuried.getInstance().uploadBuried("down_order_real", "main", BaseBuried.buiriedRequest, "input amount:" + amount + "," + orderIndex);
                presenter.reqRealTradeSubmit(porductId, amount + "", orderType + "", isProtected, lastTime,profitStr);
            }
        }
    }

    /**
     * 更新虚拟金额
     */
    private void requestDemoBalance() {
        if (UserManager.getInstance().getUserEntity() != null) {
            v_2.c("request balance:" + UserManager.getInstance().getUserEntity().getUserId());
            if (presenter == null) return;
            presenter.reqSimulateBalance("");
        } else {
            b_2.o().v(false);
            freshAnimalStop();
        }
    }

    /**
     * 更新产品
     */
    private void requestProduct() {
        // Before any product is known, a null id is passed.
        String productId = mProductModel != null ? mProductModel.getProcudtId() : null;
        if(presenter != null){
            presenter.reqProductDetail(userType, productId);
            // 重新获取产品列表用于更新产品列表
            presenter.reqProductAll(userType);
        }
    }

    /**
     * 更新真实金额
     */
    private void requestRealBalance() {
        // The real balance is only requested for a logged-in user who is not simulated.
        if (UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
            if (presenter == null) return;
            presenter.reqBalance("");
        } else {
            v_2.c("UserManager.getInstance().getUserEntity() is null");
        }

    }

    /**
     * 请求结果
     *
     * @param dealResultBean
     */
    private void requestResultTimeLines(final DealResultBean dealResultBean) {
        if(isActivityIsDestroy()) return;
        // The result may arrive off the main thread, so the UI work is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dealResultBean == null) return;
                String tradeNo = dealResultBean.getResultPositionId();
                if (isDemoType(userType)) {
                    BaseBuried.getInstance().uploadBuried("down_order_result_demo","main",BaseBuried.buiriedResponse,"show_tag_demo,trade no:" + tradeNo);
                } else {
                    BaseBuried.getInstance().uploadBuried("down_order_result_real", "main", BaseBuried.buiriedResponse, "show_tag_real,trade no:" + tradeNo);
                }
                // The result-dialog preference is stored per user id and defaults to true.
                boolean isShowResult = e0_2.c("result_dialog_lock" + UserManager.getInstance().getUserEntity().getUserId(), true);
                if (isShowResult && !isHidden()) {
                    showResultDialog(dealResultBean);
                    // The position id must be numeric, because it is parsed as the chart line's
                    // key.
                    long lineTimeStamp = Long.parseLong(dealResultBean.getResultPositionId());
                    kChartFragment4.removeTargetLineById(lineTimeStamp);
                } else {
                    // Otherwise the chart shows the result itself, and closing it reports the
                    // result with true.
                    kChartFragment4.showResultLogic(dealResultBean, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onResultDialogClosed(dealResultBean, true);
                        }
                    });
                }
            }
        });

    }

    private boolean[] interfaceNomal;

    private String[] interfaceProductId;

    private boolean resetInterfaceNomal() {
        // Sets every entry of interfaceProductId to "1"; the return value is always true.
        for (int i = 0; i < interfaceProductId.length; i++) {
            interfaceProductId[i] = "1";
        }
        return true;
    }

    /***
     * 充值
     */
    private void resetSimulateBalance() {
        if (presenter == null)
            return;
        // The flag is set before the request is sent.
        isResetSimulateIng = true;
        setResetTimeCutDown();
        presenter.resetSimulateBalance();
    }

    /**
     * 产品列表返回
     *
     * @param data
     */
    private void respProductAllLogic(Object data) {
        // The list is replaced even when it is null or empty. In that case the dialog and the
        // saved accuracies stay unchanged.
        mProductAllModelList = (List<ProductAllModel>) data;
        if (mProductAllModelList != null && mProductAllModelList.size() > 0) {
            if (dialogProductList != null && dialogProductList.isShowing()) {
                dialogProductList.refreshDatas(mProductAllModelList, mProductModel);
            }
            saveProductAccuracy(mProductAllModelList);
        }
    }


    /**
     * 产品详情返回处理
     *
     * @param data
     */
    private void respProductDetailLogic(Object data) {
        // The first detail reply, arriving while no product is set, also triggers
        // requestTradeLimit.
        if(this.mProductModel == null){
            requestTradeLimit();
        }
        // This slot is set before the null and stale-response checks, so it marks the detail
        // request as answered even when the reply is then discarded.
        interfaceNomal[0] = true;
        ProductModel model = (ProductModel) data;
        if (model == null) return;
        // 如果当前请求的产品id和返回的产品id不一样直接不处理
        if (mProductModel != null) {
            String curProductId = mProductModel.getProcudtId();
            if (!TextUtils.isEmpty(curProductId) && !curProductId.equals(model.getProductId())) {
                BaseBuried.getInstance().uploadBuried("product_detail_return", "main", BaseBuried.buiriedResponse, "curr:" + mProductModel.getProductId() + "resp:" + model.getProductId());
                return;
            }
        }

        // For a closed product, the model from getProductModel is used instead of the reply,
        // keeping the reply's isLimited value when it has one. If that lookup returns null, model
        // becomes null from here on.
        if (model.isClosed()) {
            ProductModel productModel = getProductModel(model);
            if(productModel != null){
                if(model.getIsLimited() != null){
                    productModel.setIsLimited(model.getIsLimited());
                }
            }
            model = productModel;
        }
        showLoadLogic();
        // 如果当前没有产品，使用返回的产品
        if (mProductModel == null) {
            mProductModel = model;
            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).switchProduct(mProductModel.getSymbol());
            }
        }
        mProductModel = model;

        // This block only runs while b_2.o().u() is false. It pushes the product into the init
        // model and persists it as JSON under "AppDefaultProductDetail".
        if (!b_2.o().u()) {
            if (mDealInitModel != null) {
                mDealInitModel.setProductModel(mProductModel);
            }
            b_2.o().J(true);
            e0_2.l("AppDefaultProductDetail", q_2.c(model));
            BaseBuried.getInstance().uploadBuried("product","main",BaseBuried.buiriedResponse,mProductModel.getName());
        }
        judgmentCheckboxStatus();

        processData();
        productFreshAnimalStop();
        orderButtonLogic();

        // During a limit period this returns early without calling productOpened, so a visible
        // closed label stays as it is. The login-change flag is consumed once, and checkProduct
        // runs only when it was set.
        if (mProductModel != null && !mProductModel.isClosed()) {
            showTradeLimitLogic(mProductModel.getIsLimited(), mProductModel.getNextDay());
            if (mProductModel != null && mProductModel.isLimitPeriod()) {
                boolean isLast = false;
                if (getActivity() instanceof NewMainActivity) {
                    NewMainActivity mainActivity = ((NewMainActivity) getActivity());
                    if (mainActivity != null && mainActivity.isLoginChange()) {
                        mainActivity.setLoginChange(false);
                        isLast = true;
                    }
                }
                if (isLast) {
                    checkProduct();
                }
                return;
            }
            productOpened();
        } else {
            productClosed();
            // This is the same one-shot login-change check as in the open branch.
            boolean isLast = false;
            if (getActivity() instanceof NewMainActivity) {
                NewMainActivity mainActivity = ((NewMainActivity) getActivity());
                if (mainActivity != null && mainActivity.isLoginChange()) {
                    mainActivity.setLoginChange(false);
                    isLast = true;
                }
            }
            if (isLast) {
                checkProduct();
            }
        }

    }

}
