package com.nordelia.app.fragment;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import c5.i0_2;
import c5.j0_2;
import c5.m0_2;
import c5.v_2;
import c5.y_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.guru.paylibrary.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealContract;
import com.nordelia.app.activity.main.tab.deal.DealPresent;
import com.nordelia.app.activity.withdrawal.WithDrawProcessActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnListEntity;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.base.BaseDealFragment;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.chartview.scroll.KLineEntity;
import com.nordelia.app.view.dialog.DialogAccountDescript;
import com.nordelia.app.view.dialog.DialogRefill;

import g9.c_2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONObject;

import z5.a_2;

public class DealPageFragment extends BaseDealFragment implements View.OnClickListener, DealContract.View, DepositeStatusesContract.View {

    /**
     * presenter
     */
    private DealPresent presenter;

    @Override
    public void respSimulateLogin() {

    }

    @Override
    public void respSimulateProductList(Object object) {
        respProductAllLogic(object);
    }

    @Override
    public void respProductClosed() {
        productClosed();
    }

    @Override
    public void respOneClickClose() {
        showOneClickAlertDialog();
    }

    @Override
    public void respProductList(Object object) {

    }

    public void checkProduct(ProductModel productModel) {
        getProductListFirstOpenItem(productModel, new OnCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Only a ProductModel result switches the product; failure leaves the current one
                // unchanged.
                if (obj instanceof ProductModel) {
                    ProductModel productModel1 = (ProductModel) obj;
                    if (productModel1 != null)
                        productChangeLogic(productModel1);
                }
            }

            @Override
            public void onFailed(Object obj) {

            }
        });
    }


    @Override
    public void respTradeDetail(Object object) {

    }

    public void respOrderResult(Object object) {
        respSimulateTradeDetail(object);
    }

    public void showDownDialog(Object obj) {

    }

    @Override
    public void respTradeLineTime(Object object, String url) {

    }

    public void requestTradeLimit() {

    }

    public void initChartListError() {
        // Retries after 1000 ms when the chart list could not be loaded.
        handler.postDelayed(firstChartListIsNull, 1000);
    }

    public void respMarketError() {
        initChartListError();
    }

    @Override
    public void showToast(String msg) {
        m0_2.a().j(msg);
    }

    @Override
    public void tokenInvalid() {

    }

    class NumberAnimRun implements Runnable {
        private String value;

        @Override
        public void run() {
            try {
                // An empty value is shown as "0.00".
                if (TextUtils.isEmpty(value)) {
                    value = "0.00";
                }
                // The view may be gone by the time this runs; in that case nothing is drawn.
                if (tvBalanceValue == null) {
                    return;
                }

                tvBalanceValue.setText(String.format("%s %s", c5.k_2.c().a(), y_2.i(value)));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    private SocketTimeCallBack socketTimeCallBack;
    private int currentType = 0;
    private double currentAmount = 0;
    //0:demo 1:real
    private String userType = "0";
    private Handler handler;
    private Runnable firstChartListIsNull;
    private String userId = "";
    private int isNotShowTips;
    private String fragmentIds;

    private boolean isRequestLockSuccess;
    private boolean isDownOrderSuccess;

    private Handler orderButtonHandler;

    private Handler numberHandler;
    private NumberAnimRun numberAnimRun;
    private CurrentProductModel mCurrentProductModel;
    private List<ProductAllModel> mProductAllModelList;
    private DialogAccountDescript accountDescript;
    private DialogRefill mDialogRefill;
    List<KLineEntity> entyModelList;
    @c_2(R.id.tvTopLine)
    TextView tvTopLine;
    @c_2(R.id.layout_asset)
    LinearLayout layout_asset;
    @c_2(R.id.tvBalanceValue)
    TextView tvBalanceValue;
    @c_2(R.id.kChartFragment4)
    private KChartFragment4 kChartFragment4;
    @c_2(R.id.tvProductName)
    TextView tvProductName;
    private DealInitModel mDealInitModel;
    private ProductModel mProductModel;

    @Override
    public void requestLockAmountFailed() {
        isRequestLockSuccess = false;
    }

    public String getUserType() {
        return this.userType;
    }

    /**
     * Updates profit and limit state of the current product from a push message.
     *
     * @param result
     */
    public void updateProductBeanInfo(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                if (mProductModel != null && tvProductName != null) {

                    String productId = mProductModel.getProductId();
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.optString("data");
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject dataObj = new JSONObject(data);
                        String tempProductId = dataObj.optString("productId");
                        String tempProfit = dataObj.optString("profit");
                        String tempIsLimited = dataObj.optString("isLimited");
                        // Pushes for other products are ignored, as is a push with no productId.
                        if (!TextUtils.isEmpty(tempProductId) && tempProductId.equals(productId)) {
                            if (!TextUtils.isEmpty(tempProfit)) {
                                // A profit that does not parse throws here, so isLimited from the
                                // same push is not applied either.
                                mProductModel.setProfit(Double.parseDouble(tempProfit));
                            }
                            if (!TextUtils.isEmpty(tempIsLimited)) {
                                mProductModel.setIsLimited(tempIsLimited);
                                // The closed or opened state is re-evaluated only when isLimited
                                // is present in the push.
                                if (mProductModel.isClosed()) {
                                    productClosed();
                                } else {
                                    productOpened();
                                }
                            }
                            // The product name is redrawn for any matching push, even when neither
                            // field changed.
                            initProductName();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    class SocketTimeCallBack implements i0_2.a_2 {

        @Override
        public void needRequestHttpSocket() {
            // Nothing is requested without a presenter and a selected product.
            if (DealPageFragment.this.presenter != null && mProductModel != null) {
                int type = DealPageFragment.this.getCurrentType();
                if (DealPageFragment.this.presenter != null) {
                    NewMainActivity newMainActivity = (NewMainActivity) DealPageFragment.this.getActivity();
                    if (newMainActivity == null) return;
                    // market() is skipped when the host activity is missing, finishing or
                    // destroyed.
                    if (newMainActivity.isDestroyed() || newMainActivity.isFinishing()) return;
                    newMainActivity.market(mProductModel.getName(), type, mProductModel.getProcudtId());
                }
            }
        }


        @Override
        public void onNeedSendSecondRequest() {

            if (DealPageFragment.this.handler != null && DealPageFragment.this.firstChartListIsNull != null) {
                // A zero delay still runs the Runnable later on the handler's thread, not inline.
                DealPageFragment.this.handler.postDelayed(DealPageFragment.this.firstChartListIsNull, 0);
            }
        }
    }


    /**
     * Same type without a forced refresh only updates userId and the deposit button. Same type
     * with a forced refresh but the same non-empty member id does nothing. Any other case runs the
     * full switch below.
     */
    public void userChange(String newType, boolean isMustRequestBalance) {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        String newMemberId = "";
        if (userEntity != null) {
            newMemberId = userEntity.getUserId();
            v_2.c("user change call:" + newMemberId);
        }

        if (userType.equals(newType) && !isMustRequestBalance) {
            userId = newMemberId;
            initDepositBtn();
            return;
        }

        if (userType.equals(newType)
                && !TextUtils.isEmpty(newMemberId) && newMemberId.equals(userId)
        ) {
            return;
        }


        userId = newMemberId;
        // userType must be set before the chart is told the user type further down.
        userType = newType;
        initDepositBtn();


        showDemoDesIconByUser(newType);
        refreshBalance(newType);
        requestBalanceByType(newType);
        checkKycFloatView(); //check kyc

        if (getActivity() instanceof NewMainActivity) {
            ((NewMainActivity) getActivity()).switchUser(newType);
        }

        if (kChartFragment4 != null) {
            // The old account's chart points and count are cleared before the new type is applied.
            kChartFragment4.clearAll();
            showNum(0);
            kChartFragment4.currentUserType(userType);
        }


        requestUnCompleteOrder();

        if (isDownOrderSuccess) {
            showOrderButtonEnable();
        }

        checkMulAndAddState(currentAmount);

    }


    /**
     * real withdraw push
     */
    public void withdrawResultPush(String obj) {
        if (!TextUtils.isEmpty(obj)) {
            try {
                JSONObject jsonObject = new JSONObject(obj);
                String result = jsonObject.optString("data");
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject1 = new JSONObject(result);
                    //00success
                    String status = jsonObject1.optString("orderStatus");
                    // Status "00" refreshes the real balance, and only when the current user is
                    // not demo.
                    if ("00".equals(status)) {
                        if (!DealPageFragment.this.isDemoType(userType)) {
                            requestRealBalance();
                        }
                    }
                    // The lock amount is requested for every withdraw push, whatever its status,
                    // unless isNotShowTips is 1.
                    if (isNotShowTips != 1&&presenter!=null) {
                        presenter.requestLockAmount();
                    }

                    List<Activity> stack = MyApplication.h().g();
                    if (stack != null && stack.size() > 0) {
                        // Event 2012 is posted only when the top activity on the stack is the
                        // withdraw process screen.
                        Activity tempActivity = stack.get(stack.size() - 1);
                        if (tempActivity instanceof WithDrawProcessActivity) {
                            p8.c_2.c().j(new EventResultBean<>("", 2012));
                        }
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }
    }

    @Override
    public void showLoading() {
    }

    public void respMarket(String obj, String ids) {
        initChartList(obj, ids);
    }

    @Override
    public void respDealQuotation(Object object, Object integerObj) {

    }

    public void eventFragmentVisible() {
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void respError() {
    }

    @Override
    public void respCurrentProduct(Object obj) {

    }


    @Override
    public void respProductAll(Object obj) {
        respProductAllLogic(obj);
    }


    public void showLoadingChartWithoutReconnect(final int type, final String id) {
        this.showChartLoadingWithoutReconnect(type, id);
    }


    public void requestBalance() {
        requestBalanceByType("0");
    }

    /**
     * Requests both real ("1") and demo ("0") balances, whatever the current user type.
     */
    public void refreshBalance() {
        this.refreshRealBalance();
        this.refreshDemoBalance();
    }

    private void refreshDemoBalance() {
        this.requestBalanceByType("0");
    }

    private void refreshRealBalance() {
        this.requestBalanceByType("1");
    }

    private boolean isDemoType(String type) {
        // "0" is demo and "1" is real, matching userType.
        return "0".equals(type);
    }

    private boolean isActivityIsDestroy() {
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    private ProductModel getCurrentSelectProduct() {
        return mProductModel;
    }

    /**
     * Get the current time period
     */
    private int getCurrentType() {
        int result = 3;
        switch (this.currentType) {
            case 3600:
                result = 60;
                break;
            case 1800:
                result = 30;
                break;
            case 900:
                result = 15;
                break;
        }
        return result;
    }

    private void refreshChartData() {
    }


    public int getGuideSecondStepYPosition() {
        // Index 1 is the screen y coordinate; the view must already be laid out for it to be
        // meaningful.
        int[] location = new int[2];
        tvTopLine.getLocationOnScreen(location);
        return location[1];
    }

    public int getGuideThirdStepStartYPosition() {
        int[] location = new int[2];
        layout_asset.getLocationOnScreen(location);
        return location[1];
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * lastEntity and kChartFragment4 must be non-null. The new point copies the last point's price
     * and flags and is marked as an added point with inf -3.
     */
    public KLineEntity getNewAddPoint(KLineEntity lastEntity, long time) {
        KLineEntity kLineEntity = new KLineEntity();
        kLineEntity.time = time;
        String cp = lastEntity.getCp();
        kLineEntity.drawKTime = kLineEntity.time;
        kLineEntity.mf = lastEntity.mf;
        kLineEntity.ff = lastEntity.ff;
        kLineEntity.divideTag = lastEntity.divideTag;

        kLineEntity.cp = cp;
        kLineEntity.Open = kChartFragment4.getOpen(cp);

        kLineEntity.inf = -3;
        kLineEntity.setFirst(false);
        kLineEntity.setAddPoint(true);
        return kLineEntity;
    }


    private void setChartData(CurrentTimeLineReturnListEntity currentTimeLineReturnListEntity) {
        if (currentTimeLineReturnListEntity == null) return;
        List<CurrentTimeLineReturnEntity> tempList = currentTimeLineReturnListEntity.getQuotationList();
        if (tempList == null || tempList.size() <= 0) return;


        // Sorts newest first: a larger priceTime comes earlier, so index 0 holds the latest quote.
        Collections.sort(tempList, new Comparator<CurrentTimeLineReturnEntity>() {
            @Override
            public int compare(CurrentTimeLineReturnEntity o1, CurrentTimeLineReturnEntity o2) {
                return (int) (o2.getPriceTime() - o1.getPriceTime());
            }
        });

        // After the descending sort, the last element is the one with the smallest priceTime.
        CurrentTimeLineReturnEntity currentTimeLineReturnEntity = tempList.get(tempList.size() - 1);
        if (currentTimeLineReturnEntity != null) {
            if (mCurrentProductModel == null) {
                mCurrentProductModel = new CurrentProductModel();
            }
            mCurrentProductModel.setCurrentPrice(currentTimeLineReturnEntity.getCp());
            mCurrentProductModel.setCurrentUnixTime(currentTimeLineReturnEntity.getPriceTime());
        }

        // Six decimal places are used when no product is selected.
        int accuracy = 6;
        if (getCurrentSelectProduct() != null) {
            accuracy = getCurrentSelectProduct().getAccuracy();
        }

        // The chart is built into entyModelList only if it already exists; the list is cleared and
        // refilled on every call.
        if (this.entyModelList == null) return;
        this.entyModelList.clear();
        // calculation drawKTime algorithm
        long addTime = 0;
        for (int i = 0; i < tempList.size(); i++) {
            if (i >= tempList.size()) {
                break;
            }
            CurrentTimeLineReturnEntity entity = tempList.get(i);
            if (entity != null) {
                KLineEntity kLineEntity = new KLineEntity();
                long time = entity.getPriceTime();
                String currentCp = String.valueOf(entity.getCp());
                if (TextUtils.isEmpty(currentCp)) continue;
                kLineEntity.time = time;
                kLineEntity.ff = entity.getFf();
                kLineEntity.mf = entity.getMf();
                kLineEntity.cp = currentCp;
                kLineEntity.Open = j0_2.f(currentCp);

                kLineEntity.isFirst = entity.getIsFirst();
                kLineEntity.inf = entity.getInf();


                if (i != 0) {
                    CurrentTimeLineReturnEntity beforeEntity = tempList.get(i - 1);
                    if ("1".equals(beforeEntity.getMf())) {
                        long tempTime = beforeEntity.getPriceTime() - time;
                        long mulTime = tempTime - 1;
                        if (mulTime > 0) {
                            addTime += mulTime;
                        }
                    }
                }

                // The raw time stays in time; only drawKTime carries the shift.
                kLineEntity.drawKTime = time + addTime;

                this.entyModelList.add(kLineEntity);
            }
        }

        // The list was filled newest first; reversing it hands the chart oldest-first order.
        Collections.reverse(this.entyModelList);

        // Period maps to line type: 3600 gives 20, 1800 gives 10, 900 gives 5, any other value
        // gives 1.
        int tempLineType = 1;
        switch (this.currentType) {
            case 3600:
                tempLineType = 20;
                break;
            case 1800:
                tempLineType = 10;
                break;
            case 900:
                tempLineType = 5;
                break;
        }

        if (this.entyModelList != null && this.entyModelList.size() > 0 && getActivity() != null
                && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            // Final copies so the Runnable below can capture them.
            int finalLineType = tempLineType;
            int finalAccuracy = accuracy;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (kChartFragment4 == null) return;

                    // The chart gets its own list, so a later clear() of entyModelList does not
                    // empty the list passed here.
                    List<KLineEntity> entityList = new ArrayList<>();
                    entityList.addAll(entyModelList);
                    if (entityList.size() > 0) {
                        kChartFragment4.startChart(entityList, finalLineType, finalAccuracy);
                        // The chart loading indicator is cancelled one second after the chart
                        // starts.
                        timeLineHandlerLogic(1000);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cancelChartLoading();
                            }
                        }, 1000);
                    }
                }
            });
        }
    }

    private void cancelOrderButtonCountDown() {
        a_2.c().a();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_deal_page;
    }


}
