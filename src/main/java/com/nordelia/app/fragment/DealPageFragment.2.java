package com.nordelia.app.fragment;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import c5.e0_2;
import c5.j_2;
import c5.k_2;
import c5.q_2;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.guru.paylibrary.R;
import com.nordelia.app.activity.base.BaseSocketActivity;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealContract;
import com.nordelia.app.activity.main.tab.deal.DealPresent;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.SymbolInfosEntity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.base.BaseDealFragment;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.NetErrorView;

import g9.c_2;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import v4.b_2;

public class DealPageFragment extends BaseDealFragment implements View.OnClickListener, DealContract.View, DepositeStatusesContract.View {


    @c_2(2131363606)
    TextView tv_rate;


    /**
     * Profit as a fraction, formatted as a percent for display.
     */
    double productRate;

    @c_2(2131363105)
    TextView tvProductName;

    @c_2(2131363106)
    TextView tvProductNameArrow;

    @c_2(2131363503)
    TextView tv_no_rate;


    @c_2(2131363600)
    TextView tvPutRate;
    @c_2(2131363168)
    TextView tvCallRate;

    @c_2(2131362984)
    private TextView tabLeft;
    @c_2(2131362985)
    private TextView tabRight;

    @c_2(R.id.tv_amount)
    TextView tvAmount;

    @c_2(2131362227)
    ImageView imgFresh;
    @c_2(2131362208)
    ImageView img_coin_icon;

    @c_2(2131363592)
    ImageView tvProductFresh;


    @c_2(2131362798)
    RadioButton rbMinHourDay;
    @c_2(2131362804)
    RadioButton rbMinHour;
    @c_2(2131362802)
    RadioButton rbMinHour30;
    @c_2(2131362801)
    RadioButton rbMinHour15;
    @c_2(2131362803)
    RadioButton rbMinHour60;


    @c_2(2131361953)
    private KChartFragment4 kChartFragment4;

    @c_2(2131361888)
    LottieAnimationView animalPut;

    @c_2(2131361886)
    LottieAnimationView animalCall;

    @c_2(2131361887)
    LottieAnimationView chartLoading;

    private DealPresent presenter;

    private ArrayList<SymbolInfosEntity> symbolInfos = new ArrayList<>();

    @c_2(2131363598)
    RelativeLayout tvPut;


    @c_2(2131363166)
    RelativeLayout tvCall;

    @c_2(2131362643)
    LinearLayout linearRadioGroupShadow;

    @c_2(2131362617)
    LinearLayout linearAmountShadow;

    @c_2(2131362387)
    LinearLayout layout_add;
    @c_2(2131362532)
    LinearLayout layoutProduct;

    @c_2(2131362506)
    LinearLayout layout_mul;

    @c_2(2131362393)
    LinearLayout layout_asset;

    @c_2(2131362397)
    LinearLayout layout_balance_fresh;

    @c_2(2131363115)
    TextView tvBalanceValue;

    private TextView tvOpenTime;//product afternoon closing time
    private TextView tv_product_closed;//product has been closed
    private TextView tv_no_line_time;//no live price

    /**
     * 0 means no amount chosen yet; see initProductConfig.
     */
    private double currentAmount = 0;

    /**
     * The step size taken from the product's differential.
     */
    private int addMinAmount = 1;


    /**
     * Passed as the account type to the balance and product-list requests.
     */
    private String userType = "0";


    private LinearLayout layoutSessionClose;//tringer time session and product closing time
    private ViewStub productErrorStub;//no live price
    private View productErrorStubView;
    private ViewStub productCloseStub;//product has been closed
    private View productCloseStubView;
    private ViewStub productLimitStub;//trading break and tringer time
    private View productLimitStubView;


    private ViewStub netErrorStub; //this page net error stubview
    private View netErrorStubView;
    private NetErrorView netErrorView;


    private DealInitModel mDealInitModel;//market data

    private ProductModel mProductModel;//current product

    private List<ProductAllModel> mProductAllModelList;//current mProductAllModelList


    @c_2(2131362176)
    TextView chargeImg;

    private Animation freshAnimal;

    private List<Dialog> dialogList;
    private boolean[] interfaceNomal;//current interface status

    private List<CurrentTimeLineReturnEntity> timeLineCacheList;
    private Handler handler;

    //Obtain the first product opened from the list of the current product （Closed，Break）
    private void getProductListFirstOpenItem(ProductModel currProduct, OnCallback callback) {
        if (currProduct != null) {
            boolean isClosed = currProduct.isClosed();
            boolean isTing = currProduct.isLimitPeriod();
            if (isClosed || isTing) {
                String productId = currProduct.getProductId();
                if (mProductAllModelList != null && mProductAllModelList.size() > 0) {
                    List<ProductModel> productList = new ArrayList<>();
                    for (int i = 0; i < mProductAllModelList.size(); i++) {
                        productList.addAll(mProductAllModelList.get(i).getProductList());
                    }
                    // The first product across all groups that is open, not limited, has a
                    // non-empty id and differs from the current one wins. If none qualifies,
                    // onFailed is called with an empty message.
                    for (ProductModel productModel : productList) {
                        if (productModel == null) continue;
                        String iPId = productModel.getProductId();
                        if (productModel.isClosed()
                                || productModel.isLimitPeriod()) {
                            continue;//neglect
                        } else {
                            if (!TextUtils.isEmpty(iPId)) {
                                if (!iPId.equals(productId)) {
                                    if (callback != null) callback.onSuccess(productModel);
                                    return;
                                }
                            }
                        }
                    }
                    if (callback != null) callback.onFailed("");
                }
            }
        }
    }

    //Find the product with the same id in the product list
    private ProductModel getProductModel(ProductModel currProduct) {

        if (mProductAllModelList == null) {
            return currProduct;
        }
        List<ProductModel> productList = new ArrayList<>();
        for (int i = 0; i < mProductAllModelList.size(); i++) {
            productList.addAll(mProductAllModelList.get(i).getProductList());
        }

        if (currProduct == null) return null;

        for (int i = 0; i < productList.size(); i++) {
            ProductModel iPModel = productList.get(i);
            if (iPModel == null) continue;
            if (iPModel != null && currProduct.getProductId() != null && iPModel.getProductId() != null) {
                if (iPModel.getProductId().equals(currProduct.getProductId())) {
                    return iPModel;
                }
            }
        }
        return currProduct;
    }

    //Logic operation after receiving time sharing data
    private void getTimeLineLogic(Runnable mRun, int delay) {
        // Returning while hidden also stops the timer loop, because mRun is not posted again.
        if (isHidden()) return;

        setChartData(this.timeLineCacheList);
        handler.postDelayed(mRun, delay);//Timer loop execution
    }

    private void imgFreshLogic() {
        if (imgFresh == null) return;
        // Disabling the image makes repeated taps do nothing until it is enabled again, so only
        // one balance refresh starts per enabled state.
        if (imgFresh.isEnabled()) {
            imgFresh.setEnabled(false);
            freshAnimal();
            requestBalanceByType(userType);//refresh balance
        }
    }

    private void initHeadView() {
        kChartFragment4.setChartListener(new KChartFragment4.ChartListener() {
            @Override
            public void downLineIsShow() {
                DealPageFragment.A(DealPageFragment.this);
                Message mesage = new Message();
                mesage.what = 4;
                DealPageFragment.p(DealPageFragment.this).sendMessage(mesage);
            }

            @Override
            public void resetLastSendHisTime() {
                // The cast requires the host to be a NewMainActivity. A null activity casts to
                // null and is checked on the next line.
                BaseSocketActivity baseSocketActivity = (NewMainActivity) getActivity();
                if (!DealPageFragment.G(DealPageFragment.this) && baseSocketActivity != null) {
                    // Clearing the history time to 0 means the next loadMoreData no longer matches
                    // it, so the 10-second throttle is bypassed once.
                    baseSocketActivity.setLastRequestHistoryTime(0);
                }
            }

            @Override
            public void chartDown() {
            }

            @Override
            public void loadMoreData(long dataTime) {
                BaseSocketActivity activity = (NewMainActivity) getActivity();
                if (DealPageFragment.G(DealPageFragment.this)) return;
                if (DealPageFragment.m(DealPageFragment.this) == null) return;
                if (activity == null) return;

                long lastRequestHistoryTime = activity.getLastRequestHistoryTime();
                long lastRequestHisSendTime = activity.getLastRequestHisSendTime();

                // Requests for the same dataTime are throttled. Any other dataTime is always sent,
                // and a send time of 0 (never sent, span -1) always lets the request through. For
                // example, last sent at 1000 ms and now 9000 ms gives a span of 8000, which is at
                // most 10000, so it is skipped; at 12000 ms the span is 11000 and it is sent.
                if (lastRequestHistoryTime == dataTime) {

                    //Prevent invalid requests
                    long span = lastRequestHisSendTime == 0 ? -1 : System.currentTimeMillis() - lastRequestHisSendTime;
                    if (span != -1) {
                        if (span <= 10000) {
                            //Validity time not ended
                            return;
                        }
                    }
                }
                // Both times are recorded before sending, so an identical call within the next 10
                // seconds is dropped.
                activity.setLastRequestHisSendTime(System.currentTimeMillis());
                activity.setLastRequestHistoryTime(dataTime);
                activity.sendQuoHis(DealPageFragment.m(DealPageFragment.this).getSymbol(),
                        DealPageFragment.D(DealPageFragment.this),
                        dataTime, DealPageFragment.m(DealPageFragment.this).getProcudtId());

                new StringBuilder().append("requestHistory:").append(dataTime);
            }
        });

        tvBalanceValue.setText(k_2.c().a() + " — —");
        imgFresh.setVisibility(View.VISIBLE);
        img_coin_icon.setImageResource(2131624488);//Set default icon
        tv_no_rate.setVisibility(View.VISIBLE);

        tvProductFresh.setVisibility(View.VISIBLE);
        tvProductName.setVisibility(View.GONE);
        tvProductNameArrow.setVisibility(View.GONE);


        rbMinHour.setOnClickListener(this);
        rbMinHour30.setOnClickListener(this);
        rbMinHour15.setOnClickListener(this);
        rbMinHour60.setOnClickListener(this);
        rbMinHourDay.setOnClickListener(this);
        tvPut.setOnClickListener(this);
        tvAmount.setOnClickListener(this);
        tvCall.setOnClickListener(this);

        layoutProduct.setOnClickListener(this);

        chargeImg.setOnClickListener(this);

        layout_mul.setOnClickListener(this);
        layout_add.setOnClickListener(this);
        layout_asset.setOnClickListener(this);
        layout_balance_fresh.setOnClickListener(this);
        imgFresh.setOnClickListener(this);

        linearRadioGroupShadow.setOnClickListener(this);
        linearAmountShadow.setOnClickListener(this);
        //Smaller amount text for Brazil
        UserEntity mUserEntity = UserManager.getInstance().getUserEntity();
        if (mUserEntity != null) {
            String currentCountry = mUserEntity.getCountry();
            boolean isBrazil = j_2.BRAZIL.a().equals(currentCountry);
            if (isBrazil) {
                // The plain float overload of setTextSize uses sp units.
                tvAmount.setTextSize(13);
            }
        }
    }

    private TextView initProductCloseView() {
        // A ViewStub can be inflated only once; a second inflate throws. The inflated view and its
        // text are therefore cached and reused.
        if (tv_product_closed == null) {
            if (rootView != null && productCloseStub == null) {
                productCloseStub = rootView.findViewById(2131362533);
            }
            if (productCloseStubView == null)
                productCloseStubView = productCloseStub.inflate();
            if (productCloseStubView != null) {
                tv_product_closed = productCloseStubView.findViewById(2131363591);
            }
        }
        if (tv_product_closed != null) tv_product_closed.setOnClickListener(this);
        return tv_product_closed;
    }

    private void initProductLimitView() {
        if (rootView != null && productLimitStub == null) {
            productLimitStub = rootView.findViewById(2131362535);
        }
        // Each part is looked up only while still null, so repeated calls reuse the same inflated
        // views.
        if (productLimitStub != null) {
            if (productLimitStubView == null)
                productLimitStubView = productLimitStub.inflate();
            if (productLimitStubView != null) {
                if (layoutSessionClose == null) {
                    layoutSessionClose = productLimitStubView.findViewById(2131362562);
                }
                if (tvOpenTime == null) {
                    tvOpenTime = productLimitStubView.findViewById(2131363523);
                }
            }
        }
    }

    private TextView initProductErrorView() {
        if (tv_no_line_time == null) {
            if (rootView != null && productErrorStub == null) {
                productErrorStub = rootView.findViewById(2131362534);
            }
            if (productErrorStubView == null)
                productErrorStubView = productErrorStub.inflate();
            if (productErrorStubView != null) {
                tv_no_line_time = productErrorStubView.findViewById(2131363502);
            }
        }
        if (tv_no_line_time != null) tv_no_line_time.setOnClickListener(this);
        return tv_no_line_time;
    }


    private void initErrorView() {
        if (isActivityIsDestroy()) return;
        try {
            // The stub lookup and its inflate happen together only on the first call, so the
            // inflate never runs twice.
            if (rootView != null && netErrorStub == null) {
                netErrorStub = rootView.findViewById(2131362511);
                netErrorStubView = netErrorStub.inflate();
            }

            if (netErrorStubView != null) {
                if (netErrorView == null)
                    netErrorView = netErrorStubView.findViewById(2131362512);
                if (netErrorView != null) {
                    netErrorView.setNetErrorViewListener(new NetErrorView.NetErrorViewListener() {
                        @Override
                        public void reconnectClick() {
                            DealPageFragment.K(DealPageFragment.this);
                        }
                    });
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void initChartLoadingView() {
        //Loading animation is initialized
        chartLoading.setAnimation("chart_loading.json");
        // RESTART with INFINITE repeats the animation until it is stopped elsewhere.
        chartLoading.setRepeatMode(LottieDrawable.RESTART);
        chartLoading.setRepeatCount(LottieDrawable.INFINITE);
    }

    private void initList() {
        // A non-empty demo list is used directly. An empty list or a null model makes the
        // presenter request all products for userType instead.
        if (mDealInitModel != null
                && mDealInitModel.getDemoProductAllModelList().size() != 0) {
            mProductAllModelList = mDealInitModel.getDemoProductAllModelList();
            if (!b_2.o().u()) {
                if (mProductModel != null) {
                    String s = mProductModel.getProductId();
                    List<ProductModel> productList = new ArrayList<>();
                    for (int i = 0; i < mProductAllModelList.size(); i++) {
                        productList.addAll(mProductAllModelList.get(i).getProductList());
                    }
                    // The held product is swapped for the list's instance with the same id. The
                    // first match is stored back into the model and ends the method.
                    for (ProductModel productModel : productList) {
                        String t = productModel.getProductId();
                        if (!TextUtils.isEmpty(s) && s.equals(t)) {
                            mProductModel = productModel;
                            mDealInitModel.setProductModel(mProductModel);
                            b_2.o().J(true);
                            e0_2.l("AppDefaultProductDetail", q_2.c(mProductModel));
                            return;
                        }
                    }
                }
            }

        } else {
            //Request
            if (presenter == null) return;
            presenter.reqProductAll(userType);

        }
    }

    private void initDefaultProductBean() {
        // Only missing values are filled in, so a product already chosen is kept.
        if (mDealInitModel == null) {
            mDealInitModel = MyApplication.h().j();
        }
        if (mDealInitModel != null
                && mProductModel == null) {

            mProductModel = mDealInitModel.getProductModel();
        }
    }

    private void initLoadingAnimal() {
        //Loading animation is initialized
        animalPut.setAnimation("loading_req.json");
        animalPut.setRepeatMode(LottieDrawable.RESTART);
        animalPut.setRepeatCount(LottieDrawable.INFINITE);

        animalCall.setAnimation("loading_req.json");
        animalCall.setRepeatMode(LottieDrawable.RESTART);
        animalCall.setRepeatCount(LottieDrawable.INFINITE);

        initChartLoadingView();
    }

    private void initProductInfo() {
        try {
            ProductModel currProduct = getCurrentSelectProduct();
            if (currProduct != null) {
                // The percent format multiplies by 100, for example 0.85 becomes "85%".
                NumberFormat percentInstance = NumberFormat.getPercentInstance();
                percentInstance.setMinimumFractionDigits(0);
                tvProductName.setVisibility(View.VISIBLE);
                tvProductNameArrow.setVisibility(View.VISIBLE);
                tvProductFresh.setVisibility(View.GONE);

                tvProductName.setText(currProduct.getName());

                productRate = currProduct.getProfit();
                int productIconBySymbol = getProductIconBySymbol(currProduct.getSymbol());
                if (productIconBySymbol != -1) {
                    img_coin_icon.setImageResource(productIconBySymbol);
                }
                // A rate of zero or less shows the no-rate label and leaves the rate text and
                // buttons as they were.
                if (productRate <= 0) {
                    tv_no_rate.setVisibility(View.VISIBLE);
                } else {
                    tv_no_rate.setVisibility(View.INVISIBLE);
                    String profit = percentInstance.format(productRate);
                    tv_rate.setText(profit);
                    initPutOrCallButtonContent(productRate);
                }
            }
            // Runs even when no product is selected.
            orderButtonLogic();
        } catch (NullPointerException ignored) {

        }
    }

    private void initProductPrice() {
        if (mProductModel == null) return;
        // The list always ends up holding exactly one entry, for the currently selected product.
        if (symbolInfos.size() > 0) {
            symbolInfos.clear();
        }
        ProductModel currProduct = getCurrentSelectProduct();
        SymbolInfosEntity symbolInfosEntity = new SymbolInfosEntity();
        symbolInfosEntity.setAType(4);
        symbolInfosEntity.setSymbol(currProduct.getSymbol());
        symbolInfosEntity.setPlatformName(currProduct.getPlatformName());
        symbolInfosEntity.setExchangeName(currProduct.getExchangeName());
        symbolInfos.add(symbolInfosEntity);
    }

    private void initPutOrCallButtonContent(double probability) {
        //Set data for button
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMinimumFractionDigits(0);
        // For example, 0.8 becomes "80%", followed by the put or call suffix.
        String profit = percentInstance.format(probability);

        tvPutRate.setText(profit + getAppSource().getString(2131821595));
        tvCallRate.setText(profit + getAppSource().getString(2131821598));
    }


    private void initTabView() {
        tabLeft.setTextColor(getAppSource().getColor(2131100054));
        tabLeft.setTextAppearance(getActivity(), 2131886855);
        tabLeft.setText(getAppSource().getString(2131821749));
        tabLeft.setBackgroundResource(2131231426);
        tabLeft.setEnabled(true);

        tabRight.setEnabled(false);
        tabRight.setTextColor(getAppSource().getColor(2131100283));
        tabRight.setTextAppearance(getActivity(), 2131886856);
        tabRight.setText(getAppSource().getString(2131821224));
        tabRight.setBackgroundResource(2131231429);
        tabRight.setEnabled(true);

        UserEntity mUserEntity = UserManager.getInstance().getUserEntity();
        if (mUserEntity != null) {
            boolean simulate = mUserEntity.isSimulate();
            // Real accounts open on tab 0. Simulated accounts, or no user, open on tab 1.
            if (!simulate) {
                tabChange(0, false);
            } else {
                tabChange(1, false);
            }
        } else {
            tabChange(1, false);
        }
        tabLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClick(0);
            }
        });
        tabRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClick(1);
            }
        });
    }

    private boolean isLogin() {
        // True only for a user that exists and is not simulated.
        return UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate();
    }

    //Select time - sharing, time type
    private void initMarket(String requestPeriod, int fromPeriod) {
        // The cached points are cleared before the new request, so data from the previous period
        // is not drawn together with the new one.
        if (this.timeLineCacheList != null) {
            this.timeLineCacheList.clear();
        }

        BaseBuried.getInstance().uploadBuried("start_chart_data", "main", BaseBuried.buiriedRequest);


        // The market request is sent only when hosted by NewMainActivity and a product is set.
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity activity = (NewMainActivity) getActivity();
            if (mProductModel != null) {
                String productId = mProductModel.getProcudtId();
                activity.reqMarket(requestPeriod, fromPeriod, productId);
            }
        }
    }

    private void initProductConfig() {
        ProductModel currProduct = getCurrentSelectProduct();
        // A positive amount is treated as already chosen. Zero means unset and takes the product
        // default.
        if (currentAmount > 0) {
            return;//Keep the amount already set
        }
        if (currProduct != null) {
            // Amount and step are truncated to whole numbers, for example 10.9 becomes 10.
            currentAmount = (int) currProduct.getAmount();
            addMinAmount = (int) currProduct.getDifferential();
            amountValue2(currentAmount);
            checkMulAndAddState(currentAmount);
        }
    }

    //Update exchange rate profit
    private void initProductName() {
        ProductModel currProduct = getCurrentSelectProduct();
        if (currProduct != null) {
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMinimumFractionDigits(0);
            tvProductName.setVisibility(View.VISIBLE);
            tvProductNameArrow.setVisibility(View.VISIBLE);
            tvProductFresh.setVisibility(View.GONE);


            CharSequence tvProductNameText = tvProductName.getText();

            // The text and icon are reset only when the name changed.
            if (!TextUtils.isEmpty(tvProductNameText) && tvProductNameText.equals(currProduct.getName())) {//update
            } else {
                tvProductName.setText(currProduct.getName());//Show product
                int productIconBySymbol = getProductIconBySymbol(currProduct.getSymbol());
                if (productIconBySymbol != -1) {
                    img_coin_icon.setImageResource(productIconBySymbol);
                }
            }

            productRate = currProduct.getProfit();

            String profit = percentInstance.format(currProduct.getProfit());
            // Unlike initProductInfo, this shows the rate even when it is zero or less.
            tv_no_rate.setVisibility(View.INVISIBLE);

            CharSequence tv_rate_value = tv_rate.getText();
            if (!TextUtils.isEmpty(tv_rate_value) && tv_rate_value.equals(profit)) {//update
            } else {
                tv_rate.setText(profit);//Show rate
            }
            initPutOrCallButtonContent(productRate);
        }
    }


    private boolean isNormal() {
        // True only when every flag is true; an empty array also gives true.
        for (int i = 0; i < interfaceNomal.length; i++) {
            if (!interfaceNomal[i]) {
                return false;
            }
        }
        return true;
    }

    private boolean isCurrentFragment(Dialog dialog) {
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity activity = (NewMainActivity) getActivity();
            // Only tab index 2 counts as this page. A dialog is kept in dialogList only when true
            // is returned. A host other than NewMainActivity always counts as current.
            if (activity.getCurrentIndex() != 2) {
                return false;
            }
        }
        dialogList.add(dialog);
        return true;
    }

}
