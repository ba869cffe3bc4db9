package com.nordelia.app.fragment.B;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;
import com.google.gson.Gson;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.LimitTradeTimeBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.nordelia.app.listener.KeyboardResetViewCallback;
import com.nordelia.app.socket.SocketManage;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ProductModelManager;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ChartLoadingView;
import com.nordelia.app.view.custom.GOSCheckBox;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;
import com.nordelia.app.view.dialog.DialogKycComplete;
import com.nordelia.app.view.dialog.PopProductList;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View, DepositeStatusesContract.View {
    // for kline
    protected int currentType = 1;
    ChartLoadingView chat_loading_trade;
    protected ProductModel mProductModel;
    GOSRelativeLayout tvPut;
    GOSRelativeLayout tvCall;
    GOSCheckBox cbLock;
    private GOSTextView tabLeft;
    private GOSTextView tabRight;
    GOSTextView tvBalanceValue;               // 余额
    GOSView vv_end_margin;
    private LinearLayout layoutSessionClose;
    private TextView tv_product_closed;
    private View confirmView;
    protected String currentAmount = "0";// 当前交易额
    GOSLinearLayout layout_mul;
    protected Animation productFreshAnimal;
    private ValueAnimator numberRunAnimal;
    protected int addMinAmount = 1;

    private KChartFrameLayout kChartFrameLayout;
    protected String userType = "0"; //0为模拟账户 , 1为真实账户
    GOSImageView img_loading_logo;
    protected Handler handler = new Handler();
    private TextView tv_no_line_time;
    protected long requestCurrentProductTime = 0;
    protected PopProductList dialogProductList;
    private boolean isPause = false; //页面是否暂停
    protected LimitTradeTimeBean currentLimitTradeTimeBean;
    private List<LimitTradeTimeBean> tradeLimitList = new ArrayList<>();
    protected boolean isQuotationIsPost = false;
    boolean isLoginNewAccount = false;


    private void initTabView(){
        tabLeft.setTextColor(getAppSource().getColor(R.color.color_main_bg));
        tabLeft.setTextAppearance(getActivity(), R.style.style_text_bold);
        tabLeft.setText(getAppSource().getString(R.string.tv_real_account));
        tabLeft.setBackgroundResource(R.drawable.selector_tab_history_closed);
        setTabLeftEnabled(true);
        setTabRightEnabled(false);
        // Landscape settings are applied after the portrait ones so they override them.
        if (isLand()) {
            tabLeft.setTextColor(getAppSource().getColor(R.color.color_07152D));
            tabLeft.setBackgroundResource(R.drawable.selector_tab_history_land);
        }

        tabRight.setTextColor(getAppSource().getColor(R.color.white));
        tabRight.setTextAppearance(getActivity(), R.style.style_text_nomal);
        tabRight.setText(getAppSource().getString(R.string.tv_demo_account));
        tabRight.setBackgroundResource(R.drawable.selector_tab_history_open);
        setTabRightEnabled(true);
        tabRight.setSelected(false);
        if (isLand()) {
            tabRight.setBackgroundResource(R.drawable.selector_tab_history_land);
            tabRight.setTextColor(getAppSource().getColor(R.color.color_839BC1));
        }

        // Without a user, or with a demo user, the demo tab (1) is chosen. A real user gets the
        // real tab only when the saved ACCOUNT_TYPE is 0; a missing value (-1) falls back to demo.
        UserEntity model = UserManager.getInstance().getUserEntity();
        if (model == null||model.isSimulate()) {
            tabChange(1, false, false);
        } else {
            int type = SPUtils.getUserInt("ACCOUNT_TYPE", -1);
            if (type == 0) {
                tabChange(0, false, false);
            } else {
                tabChange(1, false, false);
            }
        }

        tabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClick(0);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        tabRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClick(1);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }


    private boolean isConnect() {
        return SocketManage.getInstance().isConnected();
    }

    //登录状态变化后自动选择产品
    private void isLoginChangedAndAutoSelectProduct() {
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity activity = (NewMainActivity) getActivity();
            if (activity != null && activity.isLoginChange()) {
                activity.setLoginChange(false);
                checkProduct(mProductModel);
            }
        }
    }

    //隐藏无线图时间提示
    private void lineTimeShow() {
        // The tag tracks whether the hint is shown, so it is only hidden when it was marked
        // visible.
        if (tv_no_line_time != null && "visible".equals(tv_no_line_time.getTag())) {
            tv_no_line_time.setVisibility(View.GONE);
            tv_no_line_time.setTag("invisible");
        }
    }

    /**
     * 延迟关闭图表加载
     *
     */
    private void loadingViewDelayClose(int delayMills) {
        // isLoadFirstScreen becomes true only after the delayed close has run.
        chat_loading_trade.postDelayed(new Runnable() {
            @Override
            public void run() {
                TradePNFragment.closeChartLoading(TradePNFragment.this);
                isLoadFirstScreen = true;

            }
        }, delayMills);
    }

    /**
     * The dialog is shown only for a real account ("1") whose KYC info asks for it. Any exception
     * leaves the result false.
     */
    private boolean isShowKYCCompleteDialog() {
        boolean isShowKycCompleteDialog = false;
        try {
            KycInfoBean kycInfoBean = MyApplication.getInstance().getKycInfo();
            if (kycInfoBean == null) {
                return false;
            }
            //真实账户 并且需要弹窗
            if ("1".equals(userType) && kycInfoBean.isShowTradeFloat()) {
                new DialogKycComplete(getContext()).showDialog();
                isShowKycCompleteDialog = true;
            }
        } catch (Exception e) {
        }
        return isShowKycCompleteDialog;
    }

    /**
     * 判断点击是否在区域
     * @param motionEvent
     * @param view
     * @return
     */
    private boolean isTouchInsideView(MotionEvent motionEvent, View view){
        // Compares raw screen coordinates with the view's on-screen bounds. Rect.contains excludes
        // the right and bottom edges.
        int []location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1],location[0] + view.getWidth(), location[1] + view.getHeight());
        int touchX = (int) motionEvent.getRawX();
        int touchY = (int) motionEvent.getRawY();

        if (rect.contains(touchX, touchY)) {
            return true;
        }
        return false;
    }

    private long lastLineBuriedTime = -1;


    /**
     * 下单，附带线图最后一个点的时间
     */
    private void reqTradeOrder(final String biz,final  int orderType) {

        // The time of the chart's last point is sent only for chart types 1, 3 and 5; otherwise it
        // is -1.
        boolean isGuard = cbLock.isChecked();

        long lineUploadTime = -1;
        if (kChartFrameLayout != null) {
            if ((currentType == 3 || currentType == 1 || currentType == 5)) {
                lineUploadTime = kChartFrameLayout.getLastPointTime();
            }
        }

        // This is recorded even when no order follows because no trade time is selected.
        this.lastLineBuriedTime = lineUploadTime;

        if (currentLimitTradeTimeBean == null)
            return;
        String timeUnitType = currentLimitTradeTimeBean.getTimeUnitType();
        reqTradeOrder(biz, orderType, isGuard, lineUploadTime, currentLimitTradeTimeBean.getTimeUnit(), timeUnitType);
    }


    //允许点击
    private void orderEnable() {
        // Both buttons change together, and only when both exist. Disabled buttons are dimmed to
        // half opacity.
        if(tvPut == null){
            return;
        }
        if (null != tvCall) {
            tvPut.setEnabled(true);
            tvPut.setAlpha(1f);
            tvCall.setEnabled(true);
            tvCall.setAlpha(1f);
        }
    }

    //禁止点击
    private void orderUnEnable() {
        if(tvPut == null){
            return;
        }
        if (tvCall != null) {
            tvPut.setEnabled(false);
            tvPut.setAlpha(0.5f);
            tvCall.setEnabled(false);
            tvCall.setAlpha(0.5f);
        }
    }


    private void productFresh() {
        productFreshAnimal();
        // Without a current product, null symbol and id are requested.
        requestProduct(mProductModel != null ? mProductModel.getSymbol() : null, mProductModel != null ? mProductModel.getProductId() : null);
    }

    private void productFreshAnimal() {
        // The animation is loaded once and reused. The linear interpolator keeps the rotation
        // speed constant.
        if (productFreshAnimal == null) {

            productFreshAnimal = AnimationUtils.loadAnimation(getContext(), R.anim.rotation_anim);
            LinearInterpolator lin = new LinearInterpolator();
            productFreshAnimal.setInterpolator(lin);
        }

    }


    private final AtomicInteger number = new AtomicInteger(0);
    private final Handler longClickHandler = new Handler();

    /**
     * Steps the amount down by the product's differential, or by addMinAmount when no product is
     * set, and never goes below the product minimum. For example, "25" with differential 10 and
     * min 10 gives "15.00", and a second click gives 5, which is clamped to "10.00". The minimum
     * is cast to int, so a fractional minimum is truncated.
     */
    private void mulClick() {
        BaseBuried.getInstance().uploadBuried("mulClick", "main", BaseBuried.buiriedClick, "beforeAmount:" + currentAmount);
        int minAmount = addMinAmount;

        // currentAmount must always hold a numeric string here, or the BigDecimal constructor
        // throws.
        BigDecimal current = new BigDecimal(currentAmount);
        BigDecimal upCount;
        BigDecimal currentAmountBig;

        if (mProductModel != null) {
            upCount = new BigDecimal(mProductModel.getDifferential());
            currentAmountBig = current.subtract(upCount);
            ///变化
            BaseBuried.getInstance().uploadBuried("mulClick", "main", BaseBuried.buiriedClick, "diff:" + mProductModel.getDifferential());
            minAmount = (int) mProductModel.getMin();
        } else {
            upCount = new BigDecimal(addMinAmount);
            currentAmountBig = current.subtract(upCount);
        }


        BigDecimal minAmountBig = new BigDecimal(minAmount);
        // A result equal to the minimum is also set to the minimum, which changes nothing.
        if (currentAmountBig.compareTo(minAmountBig) <= 0) {
            currentAmountBig = minAmountBig;
        }
        // The amount is always stored with two decimals, so later parsing and display see the same
        // text.
        currentAmount = currentAmountBig.setScale(2, RoundingMode.HALF_DOWN).toString();

        checkMulAndAddByClick();


        amountValue2(currentAmount);
        Utils.hideKeyboard(layout_mul);
        BaseBuried.getInstance().uploadBuried("mulClick", "main", BaseBuried.buiriedClick, "afterAmount:" + currentAmount);
    }

    /**
     * Moves the selected trade time one entry back and stops at the first entry. If nothing is
     * marked selected, index 0 is chosen. If several are marked, the last marked one counts as
     * current. An empty list disables both time buttons.
     */
    private void mulTimeClick() {
        if (tradeLimitList == null || tradeLimitList.size() == 0) {
            disEnableTimeAdd();
            disEnableTimeRemove();
            return;
        }
        int size = tradeLimitList.size();
        int currentPosition = 0;
        for (int i = 0; i < size; i++) {
            LimitTradeTimeBean model = tradeLimitList.get(i);
            if (model.isSelect()) {
                currentPosition = i;
            }
            // Every entry is cleared so that exactly one entry is selected after this loop.
            model.setSelect(false);
        }
        int selectIndex = currentPosition - 1;
        selectIndex = Math.max(0, selectIndex);
        tradeLimitList.get(selectIndex).setSelect(true);
        currentLimitTradeTimeBean = tradeLimitList.get(selectIndex);

        //更新选择的期权时间
        saveUserSelectParam("time_limit_type_bean", new Gson().toJson(currentLimitTradeTimeBean));
        deadLineChange();
    }


    /**
     * 切换产品
     *
     * @param proModel
     */
    private void pauseLineToChangeProduct(ProductModel proModel) {

      // The old chart is cleared and paused before mProductModel is replaced. The amount is reset
      // to "0" before initProductConfig(true) rebuilds it.
      if (proModel == null) {
          return;
      }
      if (getContext() != null) {
          ((NewMainActivity) getContext()).showLoadingDialog();
      }
        //清除图表数据
        clearChart();
        //隐藏无线图时间提示
        lineTimeShow();
        //暂停线图
        pauseLineView();
        mProductModel = proModel;
        if (confirmView != null) {
            confirmView.setVisibility(View.GONE);
        }
        checkTradeModeParams();
        initProductInfo();
        if (!mProductModel.isClosed()) {
            if (tv_product_closed != null && tv_product_closed.getVisibility() == View.VISIBLE) {
                tv_product_closed.setVisibility(View.GONE);
            }
            vv_end_margin.setVisibility(View.VISIBLE);
        }
        //初始化弹框以及金额
        currentAmount = "0";
        initProductConfig(true);
        if (layoutSessionClose != null) {
            layoutSessionClose.setVisibility(View.GONE);
        }
        requestTradeLimit();
        if (getActivity() instanceof NewMainActivity) {
            ((NewMainActivity) getActivity()).switchProduct(mProductModel.getSymbol(), mProductModel.getProductId());
            int tmpType = getCurrentType();
            // Chart type 1 is requested from the market as type 3.
            if (tmpType == 1) {
                tmpType = 3;
            }
            //开始加载
            ((NewMainActivity) getActivity()).reqMarket(mProductModel.getSymbol(), mProductModel.getProductId(), tmpType);
        }
        requestProportion(mProductModel.getProductId());
    }


    /**
     * Writes the balance with the currency symbol, falling back to "0.00" for an empty value.
     * Format errors are reported rather than thrown.
     */
    class NumberAnimRun implements Runnable {
        private String value;

        @Override
        public void run() {
            try {
                if (TextUtils.isEmpty(value)) {
                    value = "0.00";
                }
                if (tvBalanceValue == null) return;
                tvBalanceValue.setText(String.format("%s%s", CountryFormatUtils.getInstance().getSymbol(), NumberUtils.formatGroupedTwoDecimals(value)));
            } catch (Exception e) {
                firebaseCrashlytics(e);
            }

        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    private NumberAnimRun numberAnimRun = new NumberAnimRun();
    private Handler numberHandler = new Handler();

    /**
     * Only one balance animation runs at a time; a new call cancels the previous one. The duration
     * depends on the difference modulo the smaller value. For example, 100 to 260 gives 160 % 100
     * = 60, which is above 50, so 2000 ms. If the smaller value is 0, the modulo is NaN and the
     * duration stays 1000 ms.
     */
    private void runFloat(float start, final float end, final String realValue) {

        if (numberRunAnimal != null) {
            numberRunAnimal.cancel();
            numberRunAnimal = null;
        }
        numberRunAnimal = ValueAnimator.ofFloat(start, end);
        float diff = Math.abs(start - end);
        float mod = diff % Math.min(start, end);
        int duration = 1000;

        if (mod > 50) {
            duration = 2000;
        }

        numberRunAnimal.setDuration(duration);
        numberRunAnimal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (numberAnimRun == null) return;
                if (numberHandler == null) return;
                // One shared runnable is reused, so a queued post shows whatever value was set
                // last.
                numberAnimRun.setValue(animation.getAnimatedValue().toString());
                numberHandler.post(numberAnimRun);
                // On the last frame, pending posts are dropped and the exact realValue string is
                // shown instead of the float's own text.
                if (animation.getAnimatedFraction() >= 1) {
                    numberHandler.removeCallbacks(numberAnimRun);
                    numberAnimRun.setValue(realValue);
                    numberHandler.post(numberAnimRun);
                }


            }
        });
        numberRunAnimal.start();
    }


    //根据账户类型调整余额文本宽度
    private void resetBalanceTextParam() {
        // Only portrait changes width: a real account fills the row and demo wraps its content.
        if (!isLand()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBalanceValue.getLayoutParams();
            if ("1".equals(userType)) {
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            tvBalanceValue.setLayoutParams(layoutParams);
        }
    }

    //刷新切换弹框
    private void refreshProductDialog(List<ProductAllModel> list, ProductModel curProduct) {
        // The list is refreshed only while the dialog is showing and the list is not empty.
        if (list != null && list.size() > 0 && dialogProductList != null && dialogProductList.isShowing()) {
            dialogProductList.refreshProductList(list, curProduct);
        }
    }

    private void respProductAllLogic(List<ProductAllModel> list) {
        refreshProductDialog(list, mProductModel);
    }

    /**
     * 处理产品详情返回
     */
    private void respProductDetailLogic(Object result) {
        // Handles a product detail response. A response for a product other than the current one
        // is dropped. A closed product is replaced by a tradable one. Once the product is known,
        // the fragment moves to the opened or closed state.
        if (mProductModel == null) {
            requestTradeLimit();
        }
        ProductModel proModel = (ProductModel) result;
        if (proModel == null) {
            return;
        }
        //返回的不是当前产品则忽略
        if (mProductModel != null) {
            String productId = mProductModel.getProductId();
            if (!TextUtils.isEmpty(productId) && !productId.equals(proModel.getProductId())) {
                BaseBuried.getInstance().uploadBuried("product_detail_return", "main", BaseBuried.buiriedResponse,
                        "curr:" + mProductModel.getProductId() + "resp:" + proModel.getProductId());
                return;
            }
        }
        //休市则换成可交易的产品
        if (proModel.isClosed()) {
            // The replacement keeps the limit flag of the closed product.
            ProductModel targetProduct = getNormalProductModel(proModel);
            if (targetProduct != null && proModel.getIsLimited() != null) {
                targetProduct.setIsLimited(proModel.getIsLimited());
            }
            proModel = targetProduct;
        }
        if (mProductModel == null || !mProductModel.getProductId().equals(proModel.getProductId())) {
            mProductModel = proModel;
            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).switchProduct(proModel.getSymbol(), proModel.getProductId());
            }
        }
        mProductModel = proModel;
        checkTradeModeParams();
        // The product is stored in ProductModelManager only for the first detail that arrives.
        if (!InitCache.getInstance().isProductDetailReady()) {
            InitCache.getInstance().setProductDetailReady(true);
            ProductModelManager.getInstance().setProductModel(mProductModel);
            ProductModelManager.getInstance().saveProductModel(proModel);
            BaseBuried.getInstance().uploadBuried("product", "main", BaseBuried.buiriedResponse, mProductModel.getName());
        }
        judgmentCheckboxStatus();
        processData();
        productFreshAnimalStop();
        orderButtonLogic();
        if (mProductModel != null && !mProductModel.isClosed()) {
            showTradeLimitLogic(mProductModel.getIsLimited(), mProductModel.getOpenDay());
            // During a limit period, only the login check runs and the opened state is not
            // applied.
            if (mProductModel.isLimitPeriod()) {
                isLoginChangedAndAutoSelectProduct();
                return;
            }
            productOpened();
            // After a new account login, the saved amount choice is reset once and the flag is
            // cleared.
            if (isLoginNewAccount) {
                SPUtils.putString("input_amount_select", "0");
                initProductConfig(true);
                isLoginNewAccount = false;
            }
            return;
        }
        productClosed();
        isLoginChangedAndAutoSelectProduct();
    }

    //刷新demo金额
    private void refreshDemoBalance() {
        requestBalanceByType("0");
    }

    private void refreshRealBalance() {
        requestBalanceByType("1");
    }


    private void recordBuriedByUser(String biz, String type, String lable) {
        if (isDemoType(userType)) {
            BaseBuried.getInstance().uploadBuried(biz + "_demo", "main", type, lable);
        } else {
            BaseBuried.getInstance().uploadBuried(biz + "_real", "main", type, lable);
        }
    }

    /**
     * 模拟账户充值，余额充足时只提示
     */
    private void refillClick() {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();


        // At 10000 or more, only a toast is shown and the callback is told 0. The callback is then
        // cleared so it fires once. Below that, the balance is reset and the countdown starts.
        double balance = userEntity.getSimulateBalance();

        if (balance >= 10000) {

            String newBalance = balance + "";
            try {
                // If formatting fails, the plain double text is shown.
                newBalance = NumberUtils.formatGroupedTwoDecimals(balance + "");
            } catch (Exception e) {
            }

            closeRefillDiaog();
           
            showToastCommon(MyApplication.getInstance().getResources().getString(R.string.tv_demo_balance_over2)
                    + "\n" + MyApplication.getInstance().getResources().getString(R.string.tv_sufficient_balance)
                    + CountryFormatUtils.getInstance().getSymbol() + newBalance);
            if (keyboardResetViewCallback != null) {
                keyboardResetViewCallback.UICallback(0);
            }
            keyboardResetViewCallback = null;
        } else {

            resetSimulateBalance();
            timeDownStart();

        }
    }


    protected KeyboardResetViewCallback keyboardResetViewCallback;

    /**
     * 处理产品数据
     */
    private void processData() {
        initProductName();
        initProductConfig(false);
    }

    /**
     * Package-level accessors expose private state to other classes in this package.
     */
    static KChartFrameLayout getKChartFrameLayout(TradePNFragment fragment){
        return fragment.kChartFrameLayout;
    }

    static View getConfirmView(TradePNFragment fragment){
        return fragment.confirmView;
    }

    static boolean isPaused(TradePNFragment fragment){
        return fragment.isPause;
    }

    static Handler getLongClickHandler(TradePNFragment fragment){
        return fragment.longClickHandler;
    }

    static Runnable getIncrementRunnable(TradePNFragment fragment){
        return fragment.incrementRunnable;
    }

    static AtomicInteger getNumber(TradePNFragment fragment){
        return fragment.number;
    }

    static NumberAnimRun getNumberAnimRun(TradePNFragment fragment){
        return fragment.numberAnimRun;
    }

    static Handler getNumberHandler(TradePNFragment fragment){
        return fragment.numberHandler;
    }

    protected boolean isLoadFirstScreen = false;
    /**
     * isQuotationIsPost is set even when the page is already destroyed. The loading view closes
     * only once product detail is ready. Until then, the product request is repeated at most once
     * every 10 seconds while loading is shown.
     */
    private void  kChart_chartDown(boolean immediately){
        isQuotationIsPost = true;
        //当前页面是否已经销毁
        if(isActivityIsDestroy()){
            return;
        }
        boolean isLoading = (chat_loading_trade.getVisibility() == View.VISIBLE || img_loading_logo.getVisibility() == View.VISIBLE);
        boolean isProductReady = InitCache.getInstance().isProductDetailReady();

        if(isLoading && isProductReady){
            if(!immediately){
                loadingViewDelayClose(500);
            }else{
                cancelChartLoading();
            }
        }else{
            if(isLoading){
                // A zero time means the product has not been requested yet.
                if(requestCurrentProductTime == 0 || System.currentTimeMillis() - requestCurrentProductTime > 10 * 1000){
                    // The pending request is removed before posting so repeated quotes never queue
                    // duplicates.
                    handler.removeCallbacks(runnableProduct);
                    handler.post(runnableProduct);
                    requestCurrentProductTime = System.currentTimeMillis();
                    BaseBuried.getInstance().uploadBuried( "close_loading", "main",
                            BaseBuried.buiriedLoadComplete, "wait product detail");
                }
            }
        }
    }

    private void  reconnectClick(){
        // Cached line data is cleared before reconnecting so old points are not mixed with new
        // ones.
        clearLineCacheList();
        socketReconnectCall();
    }
    //重新连接
    private void reconnectClickLogic(){
        BaseBuried.getInstance().uploadBuried("reconnect_button", "main",  BaseBuried.buiriedClick);
        // The product is re-requested only if its detail has not arrived. The socket reconnects
        // only when it is down.
        if(!InitCache.getInstance().isProductDetailReady()){
            handler.removeCallbacks(runnableProduct);
            handler.post(runnableProduct);
        }
        if(!SocketManage.getInstance().isConnected()){
            reconnectClick();
        }
    }
}
