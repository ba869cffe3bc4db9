package com.nordelia.app.fragment.B;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.activity.main.tab.deal.DealMorePresent;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnListEntity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.fragment.B.chart.KChartFrameLayout;
import com.nordelia.app.fragment.B.chart.KChartTransBean;
import com.nordelia.app.fragment.B.chart.KLineModel;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.SocketTimeUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.custom.GOSTextView;
import com.braratra.library.webview.util.CountDownTimerUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TradePNFragment extends BaseDealTreeCNFragment implements View.OnClickListener, DealMoreContract.View, DepositeStatusesContract.View {

    protected ProductModel mProductModel;
    private String fragmentIds = "";

    protected DealMorePresent presenter;
    protected int currentType = 1;//更新的时间图


    protected Handler handler = new Handler();


    protected boolean isRequestLockSuccess;//锁定金额接口是否请求成功

    protected void socketReconnectCall() {
        // Reconnects only when hosted in NewMainActivity. The timeout and retry flag are set
        // before autoReconnect starts.
        if (getActivity() instanceof NewMainActivity) {
            NewMainActivity newMainActivity = (NewMainActivity) getActivity();
            newMainActivity.setSocketConnectTimeOut(5);
            newMainActivity.setRetryClick(true);
            showSocketLoadingByCode(1, "retry_click");
            newMainActivity.autoReconnect(false, true, "retry_click");
        }

    }

    @Override
    public void tabChange(int index, boolean guide, boolean freezing) {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        try {

            // The index is saved before the login check, so choosing the real tab is stored even
            // when the user is sent to log in.
            SPUtils.putUserInt("ACCOUNT_TYPE", index);

            // Index 0 is the real account and index 1 is the demo account.
            if (index == 0) {  //实盘
                tabLeft.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                tabLeft.setTextAppearance(activity, R.style.style_text_bold);
                setTabLeftEnabled(false);
                // In landscape this colour replaces the one set just above.
                if (isLand()) {
                    tabLeft.setTextColor(getAppSource().getColor(R.color.color_07152E));
                }

                if (ThemeManager.getCurrentTheme() == 2) {
                    tabRight.setTextColor(getAppSource().getColor(R.color.color_CCFFFFFF));
                } else {
                    tabRight.setTextColor(getAppSource().getColor(R.color.white));
                }
                tabRight.setTextAppearance(activity, R.style.style_text_nomal);
                setTabRightEnabled(true);
                if (isLand()) {
                    tabRight.setTextColor(getAppSource().getColor(R.color.color_839BC1));
                }

                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                if (userEntity != null) {
                    // A demo user, or no user at all, cannot open the real tab. They are sent to
                    // log in, and userChange is not called.
                    if (userEntity.isSimulate()) {
                        BaseBuried.getInstance().uploadBuried("toLogin", "main", BaseBuried.buiriedClick, "tabChange");
                        toLogin();
                        return;
                    } else {
                        SPUtils.putUserBoolean("is_real_account", true);
                        tv_account_type_title.setText(getString(R.string.tv_real_account));
                        tv_account_type_title.setTextColor(ContextCompat.getColor(context, R.color.color_1DE850));

                    }
                } else {
                    BaseBuried.getInstance().uploadBuried("toLogin", "main", BaseBuried.buiriedClick, "tabChange");
                    toLogin();
                    return;
                }
            } else if (index == 1) {  //模拟
                tabRight.setTextColor(getAppSource().getColor(R.color.color_main_bg));
                tabRight.setTextAppearance(activity, R.style.style_text_bold);
                setTabRightEnabled(false);
                if (isLand()) {
                    tabRight.setTextColor(getAppSource().getColor(R.color.color_07152D));
                }

                if (ThemeManager.getCurrentTheme() == 2) {
                    tabLeft.setTextColor(getAppSource().getColor(R.color.color_CCFFFFFF));
                } else {
                    tabLeft.setTextColor(getAppSource().getColor(R.color.white));
                }
                tabLeft.setTextAppearance(activity, R.style.style_text_nomal);
                setTabLeftEnabled(true);
                if (isLand()) {
                    tabLeft.setTextColor(getAppSource().getColor(R.color.color_839BC1));
                }

                SPUtils.putUserBoolean("is_real_account", false);
                // The warning view is hidden when switching to demo.
                if (rootWarnDownView != null && rootWarnDownView.getVisibility() == View.VISIBLE) {
                    rootWarnDownView.setVisibility(View.GONE);
                }

                tv_account_type_title.setText(getString(R.string.tv_demo_account));
                tv_account_type_title.setTextColor(ContextCompat.getColor(context, R.color.color_E96C15));
            }

            // Passes "0" for the demo tab and "1" for anything else.
            userChange(index == 1 ? "0" : "1",guide,freezing);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private RelativeLayout rootWarnDownView;

    private GOSTextView tabLeft;
    private GOSTextView tabRight;
    GOSTextView tv_account_type_title;

    protected void startOrderButtonCountDown() {
        // Only one order-button timer runs at a time. The timer object is shared through the
        // CountDownTimerUtils instance.
        cancelOrderButtonCountDown();
        CountDownTimerUtils.getInstance().setMillisInFuture(16_000);
        CountDownTimerUtils.getInstance().setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
            @Override
            public void onFinish() {

                // After 16 s without being cancelled, message 3 goes to orderButtonHandler and a
                // connection error toast is shown.
                Message message = new Message();
                message.what = 3;
                orderButtonHandler.sendMessage(message);

                callShowToastCommon(TradePNFragment.this, getAppSource().getString(R.string.tv_connect_error));
            }
        });
        CountDownTimerUtils.getInstance().start();
    }

    protected CountDownTimer mRefillCountDown;//重新加载

    protected void timeDownCancel() {
        if (mRefillCountDown != null) {
            mRefillCountDown.cancel();
        }
    }

    protected void timeDownStart() {
        // The same 15 s timer is reused, so a second call restarts it instead of starting a
        // parallel one. Ticks are ignored; only the finish resets the refill button.
        timeDownCancel();
        if (mRefillCountDown == null) {
            mRefillCountDown = new CountDownTimer(15000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    resetDialogRefillButton();
                }
            };
        }
        mRefillCountDown.start();
    }

    protected int isNotShowTips = -1;  // 是否不再提示

    protected int mCurrentChartType = 1;  //当前实时图请求类型


    protected Runnable runnable = new Runnable() {
        // Each runnable passes itself, so the logic can reschedule the same instance that
        // timeLineHandlerLogic later removes.
        @Override
        public void run() {
            getTimeLineLogic(this, 300);
        }
    };
    protected Runnable runnable3 = new Runnable() {
        @Override
        public void run() {
            getTimeLineLogic(this, 300);
        }
    };
    protected Runnable runnable5 = new Runnable() {
        @Override
        public void run() {
            getTimeLineLogic(this, 300);
        }
    };
    protected Runnable runnable15 = new Runnable() {
        @Override
        public void run() {
            getTimeLineLogic(this, 300);
        }
    };
    protected Runnable runnable30 = new Runnable() {
        @Override
        public void run() {
            getTimeLineLogic(this, 300);
        }
    };

    protected void timeLineHandlerLogic(long timeLine) {
        if (handler == null) {
            return;
        }

        // All five polls are removed so that at most one is pending. A currentType other than 1,
        // 3, 5, 15 or 30 posts nothing, and polling stops.
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnable3);
        handler.removeCallbacks(runnable5);
        handler.removeCallbacks(runnable15);
        handler.removeCallbacks(runnable30);
        switch (currentType) {
            case 1:
                handler.postDelayed(runnable, timeLine);
                break;
            case 3:
                handler.postDelayed(runnable3, timeLine);
                break;
            case 5:
                handler.postDelayed(runnable5, timeLine);
                break;
            case 15:
                handler.postDelayed(runnable15, timeLine);
                break;
            case 30:
                handler.postDelayed(runnable30, timeLine);
                break;
        }
    }

    private KChartFrameLayout kChartFrameLayout;

    protected KChartTransBean transFirstScreenData(String jsonData, String fistScreenMark) {
        // Sentinels that the first kept point overwrites. If every point has cp <= 0 they are
        // returned unchanged.
        float minPrice = 0x7fffffff;//最小值
        float maxPrice = -0x80000000;//最大值
        KChartTransBean kChartBean = new KChartTransBean();
        try {

            NewMainActivity activity = (NewMainActivity) getActivity();
            if (activity == null) {
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "return");
                return kChartBean;
            }

            if (activity.isDestroyed() || activity.isFinishing()) {
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "return");
                return kChartBean;
            }

            if (TextUtils.isEmpty(jsonData)) {
                return kChartBean;
            }
            // Set before parsing. Every early return below this line reports first-screen data
            // unless it is cleared.
            kChartBean.isFirstScreen = true;
            CurrentTimeLineReturnListEntity response = (CurrentTimeLineReturnListEntity) GsonUtil.parseJson(jsonData, CurrentTimeLineReturnListEntity.class);

            if (response == null) {
                return kChartBean;
            }

            List<CurrentTimeLineReturnEntity> quotationList = response.getQuotationList();
            // Any chart type other than 1 gets Heikin-Ashi values computed below.
            boolean hasFf = mCurrentChartType != 1;

            if (kChartFrameLayout == null) {
                BaseBuried.getInstance().uploadBuried("test_fragment_null", "main", BaseBuried.buiriedResponse, "isAdd:" + isAdded() + ";" + fragmentIds);
            }

            int candleTime = kChartFrameLayout.getCandleTimeByLineType(getCurrentTimeLineType(), mCurrentChartType);

            // A mark that differs from the activity's current first-screen mark means the data is
            // history for a screen already shown. It is handed to addHistoryData instead of being
            // built here.
            if (!String.valueOf(activity.getFirstScreenMark()).equals(fistScreenMark)) {
                kChartBean.isFirstScreen = false;
                kChartBean.isLoadSuccess = true;
                if (quotationList == null || quotationList.size() <= 0) {
                    return kChartBean;
                }

                if (getCurrentType() != response.getLineType()) {
                    return kChartBean;
                }
                if (mProductModel == null) {
                    return kChartBean;
                }
                if (!TextUtils.isEmpty(mProductModel.getSymbol()) && mProductModel.getSymbol().equals(response.getSymbol())) {
                    kChartBean.isLoadSuccess = true;

                    // Sorts newest first: the arguments to Long.compare are swapped.
                    Collections.sort(quotationList, new Comparator<CurrentTimeLineReturnEntity>() {
                        @Override
                        public int compare(CurrentTimeLineReturnEntity currentTimeLineReturnEntity, CurrentTimeLineReturnEntity t1) {
                            return Long.compare(t1.getPriceTime(), currentTimeLineReturnEntity.getPriceTime());
                        }
                    });
                    for (int i = 0; i < quotationList.size(); i++) {
                        CurrentTimeLineReturnEntity entity = quotationList.get(i);
                        boolean isNormalType = chartIsNormalType();
                        // Only applies to the normal chart type. Points with Inf 30 or 60 are
                        // flagged with Ff "1".
                        if (isNormalType && !"1".equals(entity.getMf())) {
                            if (entity.getInf() == 30 || entity.getInf() == 60) {
                                entity.setFf("1");
                            } else {
                                continue;
                            }
                        }

                    }
                    List<KLineModel> listModels = kChartFrameLayout.addHistoryData(quotationList);
                    if (listModels == null || listModels.size() == 0) {
                        kChartBean.isHistoryDataError = true;
                    }
                    kChartBean.kLineModels = listModels;
                    return kChartBean;
                } else {
                    return kChartBean;
                }
            }

            // A 3-minute reply to a 1-minute request is only reported and still drawn. Any other
            // type mismatch is reported and dropped.
            if (getCurrentType() == 1 && response.getLineType() == 3) {  //修复当前请求1分钟K 线但是返回3分钟
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "current_type:" + getCurrentType() + ",responseType:" + response.getLineType());
            } else if (getCurrentType() != response.getLineType()) {
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "current_type:" + getCurrentType() + ",responseType:" + response.getLineType());
                return kChartBean;
            }


            SocketTimeUtils.getInstance().reportAndReset("first_screen_data", fragmentIds);

            // An empty list counts as a successful load that has no candles.
            if (quotationList == null || quotationList.size() <= 0) {
                kChartBean.isLoadSuccess = true;
                return kChartBean;
            }

            if (mProductModel == null) {
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "mProductModel == null");
                return kChartBean;
            }
            String chartSymbol = mProductModel.getSymbol();
            if (TextUtils.isEmpty(chartSymbol)) {
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "symbol is null");
                return kChartBean;
            }

            if (!chartSymbol.equals(response.getSymbol())) {
                BaseBuried.getInstance().uploadBuried("chart_data", "main", BaseBuried.buiriedResponse, "current_symbol" + chartSymbol + "response:" + response.getSymbol());
                return kChartBean;
            }
            kChartBean.isLoadSuccess = true;
            Collections.sort(quotationList, new Comparator<CurrentTimeLineReturnEntity>() {
                @Override
                public int compare(CurrentTimeLineReturnEntity currentTimeLineReturnEntity, CurrentTimeLineReturnEntity t1) {
                    return Long.compare(t1.getPriceTime(), currentTimeLineReturnEntity.getPriceTime());
                }
            });
            List<KLineModel> listModelTem = new ArrayList<>();

            KLineModel currentModel = null;
            for (int i = 0; i < quotationList.size(); i++) {
                CurrentTimeLineReturnEntity entity = quotationList.get(i);
                long entityPriceTime = entity.getPriceTime();
                boolean isNormalType = chartIsNormalType();
                if (isNormalType) {
                    if (entity.getInf() == 30 || entity.getInf() == 60) {
                        entity.setFf("1");
                    }
                }

                double openValue = entity.getCp();
                // Points with a non-positive price are left out of the candles and the min/max.
                if (openValue <= 0) {
                    continue;
                }
                // Index 0 is the newest point after sorting. If it has cp <= 0 it is skipped, and
                // the current price is not updated.
                if (i == 0) {
                    if (mCurrentProductModel == null) {
                        mCurrentProductModel = new CurrentProductModel();
                    }
                    mCurrentProductModel.setCurrentPrice(openValue + "");
                    mCurrentProductModel.setCurrentUnixTime(entityPriceTime);
                }

                float kLineValue = kChartFrameLayout.getOpen(openValue + "");
                if (currentModel == null) {
                    currentModel = new KLineModel();
                    // Align the newest point to the start of its candle. Example with candleTime
                    // 60: 1000000125 s gives 1000000125 % 60 = 45, so from = 1000000080000 ms and
                    // to = 1000000140000 ms. Below 10 seconds the remainder is taken from the last
                    // two digits first: 1000000125 % 100 = 25, and with candleTime 3 that gives 25
                    // % 3 = 1, so from = 1000000124000.
                    long baseTimeSeconds = entityPriceTime / 1000;
                    long dex;
                    if (candleTime < 10) {
                        dex = (baseTimeSeconds % 100) % candleTime;
                    } else {
                        dex = (baseTimeSeconds % 60) % candleTime;
                    }

                    if (dex == 0) {
                        currentModel.from = baseTimeSeconds * 1000;
                    } else {
                        currentModel.from = (baseTimeSeconds - dex) * 1000;
                    }
                    // candleTime is in seconds, and from and to are in milliseconds.
                    currentModel.to = currentModel.from + candleTime * 1000L;
                    currentModel.Open = kLineValue;
                    currentModel.Close = kLineValue;
                    currentModel.High = kLineValue;
                    currentModel.Low = kLineValue;

                    currentModel.endTime = entityPriceTime;
                    // Times used for display are shifted back by the candle's dexTime.
                    currentModel.kTime = currentModel.to - currentModel.dexTime;
                    currentModel.cp = openValue + "";
                    listModelTem.add(currentModel);
                    minPrice = kLineValue;
                    maxPrice = kLineValue;
                } else {
                    long lastModelFromTime = currentModel.from;
                    long lastModelDelayTime = currentModel.dexTime;

                    // The previous candle's delay is applied before testing whether the point
                    // falls in its range (from, to].
                    long currentTime = entityPriceTime + lastModelDelayTime;//当前时间

                    // Points arrive newest first, so a point outside the current candle opens the
                    // candle directly before it. It gets from = lastFrom - candleTime and to =
                    // lastFrom, however far back the point lies.
                    if (currentTime <= currentModel.from || currentTime > currentModel.to) {//创建新的K线数据点
                        KLineModel newlineModel = new KLineModel();
                        newlineModel.Open = kLineValue;
                        newlineModel.High = kLineValue;
                        newlineModel.Close = kLineValue;
                        newlineModel.Low = kLineValue;
                        newlineModel.from = lastModelFromTime - candleTime * 1000L;
                        newlineModel.to = lastModelFromTime;
                        newlineModel.endTime = entityPriceTime;//不延时
                        newlineModel.cp = openValue + "";

                        newlineModel.dexTime = lastModelDelayTime;

                        // When the point lies before even that earlier candle and the newer
                        // neighbour has Mf "1", the gap is added to dexTime. Example: lastFrom
                        // 120000 and currentTime 30000 add 90000 ms. get(i - 1) is in range
                        // because currentModel is set only after the first kept point.
                        if (currentTime <= newlineModel.from) {
                            if ("1".equals(quotationList.get(i - 1).getMf())) {
                                long difDelay = lastModelFromTime - currentTime;
                                if (difDelay > 0) {
                                    newlineModel.dexTime = lastModelDelayTime + difDelay;//重新匹配后移时间戳
                                }
                            }
                        }

                        newlineModel.kTime = newlineModel.to - newlineModel.dexTime;
                        newlineModel.setkFromTime(newlineModel.from - newlineModel.dexTime);

                        if (kLineValue > maxPrice) {
                            maxPrice = kLineValue;
                        }
                        if (kLineValue < minPrice) {
                            minPrice = kLineValue;
                        }
                        listModelTem.add(newlineModel);
                        currentModel = newlineModel;
                    } else {
                        // High is never below Low, so a value can only raise one of them.
                        if (kLineValue > currentModel.High) {
                            currentModel.High = kLineValue;
                        } else if (kLineValue < currentModel.Low) {
                            currentModel.Low = kLineValue;
                        }
                        // Walking backwards in time, the last point seen in a candle is its
                        // earliest, so Open keeps being overwritten while Close stays at the
                        // newest value.
                        currentModel.Open = kLineValue;

                        if (kLineValue > maxPrice) {
                            maxPrice = kLineValue;
                        }
                        if (kLineValue < minPrice) {
                            minPrice = kLineValue;
                        }
                    }
                }
                // mf and fTime end up from the oldest point of the candle. ff is replaced only by
                // a non-empty value, so a "1" set earlier is kept.
                currentModel.mf = entity.getMf();
                if (!TextUtils.isEmpty(entity.getFf())) {
                    currentModel.ff = entity.getFf();
                }
                currentModel.fTime = entityPriceTime;

            }


            // Turn the list back to oldest first. The Heikin-Ashi pass below depends on this
            // order.
            Collections.reverse(listModelTem);

            if (hasFf) {// 非默认图表类型计算HA数据
                // The first candle is seeded with its own Open. Each later candle is seeded with
                // (hOpen + hClose) / 2 of the candle before it.
                float op = -1;
                for (int k = 0; k < listModelTem.size(); k++) {
                    KLineModel newKLineModel = listModelTem.get(k);
                    if (k == 0) {
                        kChartFrameLayout.dealHAModelData(newKLineModel.Open, newKLineModel);
                    } else {
                        kChartFrameLayout.dealHAModelData(op, newKLineModel);
                    }
                    op = (newKLineModel.hOpen + newKLineModel.hClose) / 2;
                }
            }

            kChartBean.kLineModels = listModelTem;
            kChartBean.maxPrice = maxPrice;
            kChartBean.minPrice = minPrice;
        } catch (Exception e) {
            firebaseCrashlytics(e);
            BaseBuried.getInstance().uploadBuried("chart_error", "main", BaseBuried.buiriedResponse, mProductModel.getSymbol());
        }
        return kChartBean;

    }

    protected CurrentProductModel mCurrentProductModel;

    public void socketConnectSuccessUpdateLock() {
        // An isNotShowTips value of 1 turns off the lock-amount refresh.
        if (isNotShowTips == 1) {
            return;
        }

        if (UserManager.getInstance().isLogin()) {
            // Asks again when a lock balance is already held, or when the last lock request did
            // not succeed.
            if (!TextUtils.isEmpty(UserManager.getInstance().getLockAmountBalance()) || !isRequestLockSuccess) {
                if (presenter != null) {
                    presenter.requestLockAmount();
                }
            }
        }
    }

}
