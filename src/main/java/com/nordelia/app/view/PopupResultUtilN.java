/*
 * Shows trade results as a stack of cards inside one full-screen popup window, and draws each
 * card's price chart once quotation data arrives. tradeResultPop builds the window for the first
 * result and otherwise adds a card to the open window, filling it through resetData.
 * resultPopupList mirrors the open cards in the order they were added and is shared by the close,
 * dismiss and toggle handlers. setChartData later matches a CurrentTimeLine to a card by position
 * id, reshapes the quotes, feeds the chart, and then resetChartView lays out overlay markers. The
 * shared instance from getInstance keeps the window, the cards and a preloaded loading animation
 * between calls.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.github.zaldavex.kchartlib.chart.DetailChartN;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.application.InitABConfig;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.listener.ProductIconOnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.FlashResultManager;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.util.ViewUtils;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;
import com.nordelia.app.view.dialog.BasePopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 弹窗显示交易结果
 */
public class PopupResultUtilN {

    /**
     * Created on the first getInstance call; every caller then shares the same window and card
     * list through it.
     */
    private static PopupResultUtilN instance;
    private static String unitValue = "";
    /**
     * The single popup that hosts every result card. It is null until the first tradeResultPop and
     * again after releaseResultPopupWindow.
     */
    private BasePopupWindow mResultPopupWindow;

    /**
     * Card views in the order they were added, so index 0 is the oldest card still open.
     * Background taps and the window-level close button close that card. Each card's tag holds its
     * DealResultBean once it has been filled.
     */
    private List<View> resultPopupList = new ArrayList<>();
    /**
     * Loading animation parsed by initComposition. While it is still null, resetData makes each
     * card load the asset by name instead.
     */
    private LottieComposition loadingComp;

    /**
     * 配置PopupWindow以适配Android 15+
     */
    private void configurePopupWindowForAndroid15(BasePopupWindow popupWindow, Context context, boolean isLand) {
        // On API 35 and later, this lets the window extend past the screen limits and detaches it
        // from the decor. It also keeps the window from needing the keyboard and makes it respond
        // to touches inside and outside. In landscape the soft input mode is also set so the
        // layout is not resized. Lower API levels only log. Any exception is logged and swallowed,
        // so the popup still shows without these settings.
        try {
            if (Build.VERSION.SDK_INT >= 35) {
                popupWindow.setClippingEnabled(false);
                popupWindow.setAttachedInDecor(false); // 不附加到DecorView

                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);

                if (isLand) {
                    popupWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            }
            Log.d("PopupResultUtilN", "Configured PopupWindow for Android 15 (safe mode), isLand: " + isLand);
        } catch (Exception e) {
            Log.e("PopupResultUtilN", "Failed to configure PopupWindow: " + e.getMessage());
            // 如果配置失败，不影响正常功能继续执行
        }
    }

    /**
     * Lazily creates the shared instance on first call, with no locking.
     */
    public static PopupResultUtilN getInstance() {
        if (instance == null) {
            instance = new PopupResultUtilN();
        }
        return instance;
    }

    /**
     * 是否演示账户
     */
    private boolean isDemoType(String userType) {
        // Only the user type "0" counts as demo; null or any other value counts as real. This
        // choice picks which close event name is reported.
        boolean isDemoFlag = false;
        if ("0".equals(userType)) {
            isDemoFlag = true;
        }
        return isDemoFlag;
    }

    /**
     * Strings and colours come from the application's resources, not from the caller's context.
     */
    protected static Resources getAppSource() {
        return MyApplication.getInstance().getResources();
    }

    /**
     * A resource id of 0 hides the image but keeps its space (INVISIBLE); a null view is ignored.
     */
    public void imgageIconSet(ImageView imgView, int imageRes) {
        if (imgView != null) {
            if (imageRes != 0) {
                imgView.setVisibility(View.VISIBLE);
                imgView.setImageResource(imageRes);
            } else {
                imgView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 解析data数据
     */
    public List<CurrentTimeLineReturnEntity> resolveData(CurrentTimeLine currentTimeLineReturnEntity, DealResultBean dealResultBean) {
        // Rebuilds the quote list into one point per whole second. Each time is rounded up to the
        // next multiple of 1000 ms, and a later quote falling in the same second replaces the
        // earlier one. Example: raw times 1000, 1200, 1800, 2000 keep 1000; 1200 rounds to 2000
        // and is added; 1800 rounds to 2000 and replaces it; 2000 replaces it again, leaving
        // [1000, 2000]. The entities from the source list are changed in place. A null quotation
        // list is returned as null.
        List<CurrentTimeLineReturnEntity> currentTimeLineReturnEntityList
                = currentTimeLineReturnEntity.getQuotationList();
        if (currentTimeLineReturnEntityList == null) {
            return currentTimeLineReturnEntityList;
        }
        List<CurrentTimeLineReturnEntity> resultList = new ArrayList<>();
        // Stays a freshly constructed entity when no raw time matches the close timestamp. It is
        // inserted below only if a raw time matched and no rounded time matches.
        CurrentTimeLineReturnEntity closeCurrentTimeLineReturnEntity = new CurrentTimeLineReturnEntity();
        boolean isCloseFound = false;
        // Searches from the newest end for a quote whose raw time equals the close timestamp
        // exactly. cloneTimeLine runs before the loop below rounds that quote's time.
        for (int index = currentTimeLineReturnEntityList.size() - 1; index >= 0; index--) {
            CurrentTimeLineReturnEntity timeLineReturnEntity = currentTimeLineReturnEntityList.get(index);
            long priceTime1 = timeLineReturnEntity.getPriceTime();
            if (priceTime1 == dealResultBean.getClosePositionTimestamp()) {
                timeLineReturnEntity.cloneTimeLine(closeCurrentTimeLineReturnEntity);
                isCloseFound = true;
                break;
            }
        }
        // Set when any kept point's rounded time equals the close timestamp. Rounded times are
        // whole seconds, so a close timestamp with a millisecond part can only be matched by the
        // raw search above.
        boolean isContains = false;
        for (int index = 0; index < currentTimeLineReturnEntityList.size(); index++) {
            long priceTime = 0;
            CurrentTimeLineReturnEntity timeLineReturnEntity = currentTimeLineReturnEntityList.get(index);
            // priceTime stays 0 for the first quote, so that quote is always kept. Afterwards it
            // is the last kept point's time, rounded up to a whole second.
            if (!resultList.isEmpty()) {
                CurrentTimeLineReturnEntity resultLastTimeLineReturnEntity = resultList.get(resultList.size() - 1);
                priceTime = resultLastTimeLineReturnEntity.getPriceTime();
                if (priceTime % 1000 != 0) {
                    resultLastTimeLineReturnEntity.setPriceTime(((priceTime / 1000) + 1) * 1000);
                }
            }
            long priceTime2 = timeLineReturnEntity.getPriceTime();
            // A quote whose raw time is later than the last kept rounded time starts a new point.
            // Example: last kept 2000, quote at 2001 rounds to 3000 and is appended.
            if (priceTime == 0 || priceTime2 > priceTime) {
                if (priceTime2 % 1000 != 0) {
                    timeLineReturnEntity.setPriceTime(((priceTime2 / 1000) + 1) * 1000);
                } else {
                    timeLineReturnEntity.setPriceTime((priceTime2 / 1000) * 1000);
                }
                resultList.add(timeLineReturnEntity);
            } else {
                // 相同
                if (priceTime2 % 1000 != 0) {
                    timeLineReturnEntity.setPriceTime(((priceTime2 / 1000) + 1) * 1000);
                } else {
                    timeLineReturnEntity.setPriceTime((priceTime2 / 1000) * 1000);
                }
                // A quote at or before the last kept time takes that point's slot, so each second
                // ends up holding the last quote that landed in it.
                resultList.set(resultList.size() - 1, timeLineReturnEntity);
            }
            // The comparison uses the time after rounding, so it matches only whole-second close
            // timestamps.
            long closeTimeVal = dealResultBean.getClosePositionTimestamp();
            if (closeTimeVal == timeLineReturnEntity.getPriceTime()) {
                isContains = true;
            }
        }
        //未找到平仓时间点时，添加到data里面
        if (!isContains && isCloseFound) {
            addCloseTimeBean(resultList, closeCurrentTimeLineReturnEntity);
        }
        // Periods counted in seconds are then trimmed to a window around the trade; all other
        // periods pass through unchanged.
        resultList = getLeftRightLimitList(resultList, dealResultBean);
        return resultList;
    }

    /**
     * 秒级周期时截取开仓到平仓前后若干个点的数据（5秒内2个，15秒内3个）
     */
    private List<CurrentTimeLineReturnEntity> getLeftRightLimitList(
            List<CurrentTimeLineReturnEntity> resultList,
            DealResultBean dealResultBean) {
        // Second periods up to 5 s use size 2 and up to 15 s use size 3; any other period returns
        // a copy unchanged. The kept window starts size+1 points before the first point after the
        // open and ends size+1 points after the last point before the close. Example: 20 points,
        // first after open at 8, last before close at 14, size 2 → start 5, disEndCount 19−14−3 =
        // 2, end 18, so subList(5, 18) keeps points 5 to 17.
        try {
            List<CurrentTimeLineReturnEntity> minuteList = new ArrayList<>(resultList);
            int size = -1;
            if ("s".equals(dealResultBean.getTimeUnitType())) {
                if (dealResultBean.getTimeUnit() <= 5) {
                    size = 2;
                } else if (dealResultBean.getTimeUnit() <= 15) {
                    size = 3;
                }
            }
            if (size == -1) {
                return minuteList;
            }
            long openPositionTimestamp = dealResultBean.getOpenPositionTimestamp();
            long closePositionTimestamp = dealResultBean.getClosePositionTimestamp();
            // Both indices stay 0 when no point qualifies. The backward loop stops before index 0,
            // so index 0 is only reached through this default.
            int findFirstIndex = 0;
            int findLastIndex = 0;
            for (int i = 0; i < minuteList.size(); i++) {
                long priceTime = minuteList.get(i).getPriceTime();
                if (priceTime > openPositionTimestamp) {
                    findFirstIndex = i;
                    break;
                }
            }
            for (int i = minuteList.size() - 1; i > 0; i--) {
                long priceTime = minuteList.get(i).getPriceTime();
                if (priceTime < closePositionTimestamp) {
                    findLastIndex = i;
                    break;
                }
            }
            // A negative start, from an open near the head of the list, is clamped to the first
            // point.
            int realStartIndex = findFirstIndex - size - 1;
            if (realStartIndex < 0) {
                realStartIndex = 0;
            }
            int realEndIndex = minuteList.size();
            // When few enough points follow the close that disEndCount is 0 or less, the end stays
            // at size.
            int disEndCount = (minuteList.size() - 1) - findLastIndex - size - 1;
            if (disEndCount > 0) {
                realEndIndex = minuteList.size() - disEndCount;
            }
            // The trimmed view is returned only when it is non-empty and actually cuts the tail.
            // When realEndIndex equals size, the untrimmed resultList is returned even if the head
            // could have been cut.
            if (realStartIndex < realEndIndex && realEndIndex < minuteList.size()) {

            } else {
                return resultList;
            }
            return minuteList.subList(realStartIndex, realEndIndex);
        } catch (Exception e) {
            // Any failure is reported to Crashlytics, and the untrimmed list is returned.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return resultList;
    }

    /**
     * 添加平仓点到集合里面并按时间排序
     */
    private void addCloseTimeBean(List<CurrentTimeLineReturnEntity> resultList, CurrentTimeLineReturnEntity closeCurrentTimeLineReturnEntity) {
        // An empty result list is left alone, so the close point is never added as the only point.
        if (closeCurrentTimeLineReturnEntity == null || resultList == null || resultList.isEmpty()) {
            return;
        }
        resultList.add(closeCurrentTimeLineReturnEntity);
        Collections.sort(resultList, new Comparator<CurrentTimeLineReturnEntity>() {
            @Override
            public int compare(CurrentTimeLineReturnEntity t1, CurrentTimeLineReturnEntity t2) {
                return Long.compare(t1.getPriceTime(), t2.getPriceTime());
            }
        });
    }

    /**
     * 获取起始位置
     */
    public int[] getStartPosition(CurrentTimeLine currentTimeLineReturnEntity, DealResultBean dealResultBean) {
        // Compares quote, order and close times at whole-second precision by integer division by
        // 1000. Quotes matching the order or close second are flagged with setIsFirst("1") on the
        // caller's list itself. startPosition keeps the first order match, but a match at index 0
        // can be replaced by a later match, because 0 also means not found. endPosition keeps the
        // last close match.
        int listSize = currentTimeLineReturnEntity.getQuotationList().size();
        if (listSize <= 0) {
            return new int[]{0, 0};
        }
        int startPosition = 0;
        int endPosition = 0;
        for (int index = 0; index < listSize; index++) {
            long priceTime = currentTimeLineReturnEntity.getQuotationList().get(index).getPriceTime();
            long orderTimestamp = dealResultBean.getOrderTimestamp();
            priceTime = priceTime / 1000;
            orderTimestamp = orderTimestamp / 1000;
            if (priceTime == orderTimestamp) {
                if (startPosition == 0) {
                    startPosition = index;
                }
                currentTimeLineReturnEntity.getQuotationList().get(index).setIsFirst("1");
            }
            //必须判断平仓时间
            long closePositionTimestamp = dealResultBean.getClosePositionTimestamp();
            closePositionTimestamp = closePositionTimestamp / 1000;
            if (priceTime == closePositionTimestamp) {
                currentTimeLineReturnEntity.getQuotationList().get(index).setIsFirst("1");
                endPosition = index;
            }
        }
        Log.d("PopupResultUtilN", "startPosition:" + startPosition);
        //秒级周期向两侧扩展1或2个点，其余取全部数据
        String timeUnitType = dealResultBean.getTimeUnitType();
        int timeUnitVal = dealResultBean.getTimeUnit();
        // Second periods up to 5 s widen the range by one quote on each side and up to 15 s by
        // two; longer second periods and every other unit use the whole list. Example: order at
        // 10, close at 14, 15 s period → 8 to 16, then clamped to 0 and listSize−1.
        if ("s".equals(timeUnitType)) {
            if (timeUnitVal <= 5) {
                startPosition -= 1;
                endPosition += 1;
            } else if (timeUnitVal <= 15) {
                startPosition -= 2;
                endPosition += 2;
            } else {
                startPosition = 0;
                endPosition = listSize - 1;
            }
        } else {
            startPosition = 0;
            endPosition = listSize - 1;
        }
        startPosition = Math.max(startPosition, 0);
        endPosition = Math.min(endPosition, listSize - 1);
        Log.d("PopupResultUtilN", "check startPosition:" + startPosition);
        return new int[]{startPosition, endPosition};
    }

    /**
     * Fills one card from a DealResultBean: labels, prices, amount, direction, profit, icon, order
     * id and the flash-result checkbox. It also starts the loading animation, which resetChartView
     * stops once the chart is drawn. The bean stored as the card's tag is read back by
     * tradeResultPop, setChartData and the close handlers.
     */
    public void resetData(Context context, View layoutViewitem, DealResultBean bean,
                          String userType, boolean isReload, boolean isLand) {
        if (layoutViewitem == null) {
            return;
        }
        // Storing the user type on the bean lets the window-level close button choose the demo or
        // real event from the card's tag alone.
        bean.setUserType(userType);
        layoutViewitem.setTag(bean);
        TextView name_view = (TextView) layoutViewitem.findViewById(R.id.tv_name);
        TextView tv_rate = (TextView) layoutViewitem.findViewById(R.id.tv_rate);
        TextView tv_open_price = (TextView) layoutViewitem.findViewById(R.id.tv_open_price);
        TextView tv_open_time = (TextView) layoutViewitem.findViewById(R.id.tv_open_time);
        TextView tv_close_price = (TextView) layoutViewitem.findViewById(R.id.tv_close_price);
        TextView tv_close_time = (TextView) layoutViewitem.findViewById(R.id.tv_close_time);
        TextView tv_amount = (TextView) layoutViewitem.findViewById(R.id.tv_amount);
        TextView tv_result_title = (TextView) layoutViewitem.findViewById(R.id.tv_result_title);
        TextView tv_earning = (TextView) layoutViewitem.findViewById(R.id.tv_earning);
        TextView income_view = (TextView) layoutViewitem.findViewById(R.id.tv_income);
        ImageView img_state = (ImageView) layoutViewitem.findViewById(R.id.img_state);
        TextView tv_status = (TextView) layoutViewitem.findViewById(R.id.tv_status);
        TextView tv_buy_type = (TextView) layoutViewitem.findViewById(R.id.tv_buy_type);
        LinearLayout layout_earning = (LinearLayout) layoutViewitem.findViewById(R.id.layout_earning);
        LinearLayout layout_loading = (LinearLayout) layoutViewitem.findViewById(R.id.layout_loading);
        TextView tv_order_id = (TextView) layoutViewitem.findViewById(R.id.tv_order_id);
        ImageView All_img_close = (ImageView) layoutViewitem.findViewById(R.id.img_close);

        int valTimeUnit = bean.getTimeUnit();
        TextView tv_time_unit = (TextView) layoutViewitem.findViewById(R.id.tv_time_unit);
        // A "s" unit uses the seconds string and any other unit the minutes string. A period of 0
        // or less leaves the label text as it was. Example: 30 with "s" shows 30 followed by the
        // seconds string.
        if ("s".equals(bean.getTimeUnitType())) {
            if (valTimeUnit > 0 && tv_time_unit != null) {
                String timeSecStr = getAppSource().getString(R.string.tv_sec);
                String timeUnitVal = String.format("%d%s", valTimeUnit, timeSecStr);
                tv_time_unit.setText(timeUnitVal);
            }
        } else {
            if (valTimeUnit > 0 && tv_time_unit != null) {
                String timeMinStr = getAppSource().getString(R.string.tv_min);
                String timeUnitVal = String.format("%d%s", valTimeUnit, timeMinStr);
                tv_time_unit.setText(timeUnitVal);
            }
        }
        TextView tv_flash = (TextView) layoutViewitem.findViewById(R.id.tv_flash);
        tv_flash.setVisibility(View.GONE);

        ImageView img_icon = (ImageView) layoutViewitem.findViewById(R.id.img_icon);
        LottieAnimationView result_loading = (LottieAnimationView) layoutViewitem.findViewById(R.id.result_loading_dialog);
        // Uses the composition preloaded by initComposition when it is ready; otherwise this card
        // loads the same asset itself.
        if (loadingComp != null) {
            result_loading.setComposition(loadingComp);
        } else {
            result_loading.setAnimation("order_result_loading.json");
        }
        result_loading.setVisibility(View.VISIBLE);
        result_loading.playAnimation();
        LinearLayout img_show_button = (LinearLayout) layoutViewitem.findViewById(R.id.layout_show_button);
        ImageView button_show = (ImageView) layoutViewitem.findViewById(R.id.img_button);
        img_show_button.setVisibility(View.GONE);


        TextView tv_ok = (TextView) layoutViewitem.findViewById(R.id.tv_ok);
        ViewTouchUtils.getInstance().addPressEffect(tv_ok);
        ViewTouchUtils.getInstance().addClickEffect(tv_ok);
        ViewTouchUtils.getInstance().addClickEffect(All_img_close);
        ViewTouchUtils.getInstance().addClickEffect(button_show);
        // resetData runs after the card has been added to resultPopupList, so a size of 1 means
        // this is the only card. Cards added to an open window start with their own close button
        // hidden.
        if (resultPopupList.size() == 1) {
            All_img_close.setVisibility(View.VISIBLE);
        } else {
            All_img_close.setVisibility(View.INVISIBLE);
        }
        // The tag ties the button to its card, so a tap closes that card even when others were
        // added later.
        All_img_close.setTag(layoutViewitem);
        ImageView closeImage = All_img_close;
        All_img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First moves the window-level close button to this button's position and rewires
                // it to close the oldest card; then this card is removed. The close event is
                // reported with the position id, named by account type.
                resetParentCloseXY(view.getX(), view.getY(), isLand);
                closeListView((View) closeImage.getTag(), isLand);
                if (bean != null) {
                    String positionId = bean.getResultPositionId();
                    if (isDemoType(userType)) {
                        BaseBuried.getInstance().uploadBuried("down_order_result_demo",
                                "main", BaseBuried.buiriedClick, "close dialog_demo,trade no:" + positionId);
                    } else {
                        BaseBuried.getInstance().uploadBuried("down_order_result_real",
                                "main", BaseBuried.buiriedClick, "close dialog_real,trade no:" + positionId);
                    }
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        button_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the stored per-user show setting and updates every open card's toggle.
                buttonShowLogic(view);
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        name_view.setText(bean.getName());
        tv_open_time.setText(bean.getOpenTime());
        ViewUtils.setTextWithColoredDecimals(bean.getOpenPrice(), tv_open_price);
        tv_close_time.setText(bean.getCloseTime());
        ViewUtils.setTextWithColoredDecimals(bean.getClosePrice(), tv_close_price);
        // The amount is converted to a string and formatted with grouping and two decimals behind
        // the current currency symbol.
        tv_amount.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedTwoDecimals(bean.getAmount() + ""));
        String earning = bean.getEarning();
        // An empty earning shows the loading row instead of an income, and setProfitText below
        // is skipped.
        if (TextUtils.isEmpty(earning)) {
            // The income row is shown only when an earning is present; otherwise the loading row
            // takes its place.
            layout_loading.setVisibility(View.VISIBLE);
        } else {
            layout_loading.setVisibility(View.INVISIBLE);
            income_view.setText("+" + CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedTwoDecimals(earning));
        }

        tv_status.setText(bean.getStatus());
        int beanType = bean.getType();
        // Type 1 shows the call icon, text and colour; every other value, including 0, shows put.
        if (beanType == 1) {
            img_state.setImageResource(R.mipmap.icon_call_up_n);
            tv_buy_type.setText(getAppSource().getString(R.string.tv_call));
            tv_buy_type.setTextColor(getAppSource().getColor(R.color.color_04A941));
        } else {
            img_state.setImageResource(R.mipmap.icon_put_down_n);
            tv_buy_type.setText(getAppSource().getString(R.string.tv_put));
            tv_buy_type.setTextColor(getAppSource().getColor(R.color.color_FF0000));
        }
        img_state.setTag(beanType);

        double rate = bean.getRate();
        if (!TextUtils.isEmpty(earning)) {
            // setProfitText parses the amount and the earning with BigDecimal, so the earning must
            // be a plain number here.
            setProfitText(tv_earning, bean.getAmount() + "", bean.getEarning(), bean.getResult(), tv_rate, rate, income_view);
        }
        // Sets the product icon from a local resource when one is known, otherwise from the
        // network.
        showGuruProductIconToImage(context, bean.getSymbol(), img_icon);

        // A null or empty position id clears the order id text.
        initPositionId(tv_order_id, bean.getResultPositionId());


        LinearLayout layout_flash_result_hint = (LinearLayout) layoutViewitem.findViewById(R.id.layout_flash_result_hint);
        ImageView img_flash_result_check = (ImageView) layoutViewitem.findViewById(R.id.img_flash_result_check);
        // The flash-result row is always shown, and its checkbox reflects FlashResultManager's
        // current flag. A tap flips that shared flag and redraws only this checkbox. Another card
        // picks up the new image when closeListView brings it to the front.
        layout_flash_result_hint.setVisibility(View.VISIBLE);
        setImageSrc(img_flash_result_check);
        layout_flash_result_hint.setOnClickListener(v -> {
            updateFlashResult(img_flash_result_check);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 设置盈亏金额、收益率及颜色
     */
    private void setProfitText(TextView profitText,
                               String tradeValueStr,
                               String earningStr,
                               int result,
                               TextView point, double rate,
                               TextView income_view) {
        // Profit is earning minus amount, both rounded to two decimals with HALF_DOWN. Example:
        // amount 100, earning 185 → +85.00, and with rate 0.85 the rate text is "+85%". Any
        // negative difference shows "-100%" whatever the rate; a zero difference shows "+0%".
        BigDecimal tradeVal = new BigDecimal(tradeValueStr)
                .setScale(2, BigDecimal.ROUND_HALF_DOWN);
        BigDecimal earnVal = new BigDecimal(earningStr)
                .setScale(2, BigDecimal.ROUND_HALF_DOWN);
        // Both operands already have scale 2, so setScale(2) needs no rounding and cannot throw
        // here.
        BigDecimal subVal = earnVal.subtract(tradeVal)
                .setScale(2);
        BigDecimal escape = BigDecimal.ZERO;
        if (subVal.compareTo(escape) < 0) {//小于0，为亏损
            profitText.setText(String.format("-%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(),
                    NumberUtils.formatGroupedTwoDecimals((subVal.abs()).toString())));
            point.setText("-100%");
        } else {
            profitText.setText(String.format("+%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatGroupedTwoDecimals((subVal.abs()).toString())));
            if (subVal.compareTo(escape) == 0) {
                point.setText("+0%");
            } else {
                String rateVal = "";

                rateVal = (new BigDecimal(rate)).multiply(new BigDecimal(100))
                        .setScale(0, BigDecimal.ROUND_HALF_DOWN)
                        + "%";
                // The rate is multiplied by 100 and rounded to whole percent. A negative rate
                // alongside a non-negative profit shows just "+".
                point.setText("+" + (rate >= 0 ? rateVal : ""));
            }
        }
        // Result 1 gives all three texts the win colour for theme 2 or the other theme. Result -1
        // with zero earning gives profit and rate the loss colour; otherwise they get the win
        // colour. In both result -1 cases the income text gets its own theme colour. Any other
        // result leaves the colours untouched.
        if (result == 1) {//赢
            if (ThemeManager.getCurrentTheme() == 2) {
                profitText.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_19CC73));
                point.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_19CC73));
                income_view.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_19CC73));
            } else {
                profitText.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                point.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                income_view.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
            }
        } else if (result == -1) {//输
            if (earnVal.compareTo(escape) == 0) {//收益为0
                if (ThemeManager.getCurrentTheme() == 2) {
                    profitText.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_E94E29));
                    point.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_E94E29));
                    income_view.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_333333));
                } else {
                    profitText.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_DE1615));
                    point.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_DE1615));
                    income_view.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_FFFFFF));
                }
            } else {
                if (ThemeManager.getCurrentTheme() == 2) {
                    profitText.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_19CC73));
                    point.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_19CC73));
                    income_view.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_333333));
                } else {
                    profitText.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                    point.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                    income_view.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_FFFFFF));
                }
            }
        }
    }

    /**
     * Parses the loading animation in the background, and the listener keeps the result for later
     * cards. Cards filled before it finishes load the asset by name. A null context does nothing.
     */
    public void initComposition(Context context) {
        if (context == null) {
            return;
        }
        LottieCompositionFactory.fromAsset(context, "order_result_loading.json")
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition result) {
                        loadingComp = result;
                    }
                });
    }

    public void releaseResultPopupWindow() {
        // Dismissing a showing window also runs its dismiss listener, which cancels the animations
        // and clears the list. Dropping the reference makes the next tradeResultPop build a new
        // window, and the list is cleared even when the window was not showing.
        PopupWindow popupWindow = mResultPopupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mResultPopupWindow = null;
        if (resultPopupList != null) {
            resultPopupList.clear();
        }
    }

    /**
     * @param context
     * @param userType 账户类型
     * @param parent
     * @param bean
     * @param isLand   是否横屏
     */
    public void tradeResultPop(Context context, String userType,
                               View parent,
                               DealResultBean bean, boolean isLand) {
        // When the context is NewMainActivity and the display density differs from the cached
        // value, the cache is updated first. The activity is then asked to recheck its density
        // before any card is inflated.
        if (context instanceof NewMainActivity) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (InitABConfig.getInstance().getCachedDensity() != dm.density) {
                InitABConfig.getInstance().setCachedDensity(dm.density);
                ((NewMainActivity) context).checkAndChangeDensity();
            }
        }
        if (resultPopupList == null) {
            return;
        }
        // A window that exists but is no longer showing leaves stale card views in the list.
        // Clearing the list sends this call down the branch that builds a new window.
        if (mResultPopupWindow != null && !mResultPopupWindow.isShowing()) {
            resultPopupList.clear();
        }
        //需处理当前是否存在相同的resultId
        if (resultPopupList.size() > 0) {
            // A result whose position id already sits on an open card is ignored, so one trade
            // never gets two cards. TextUtils.equals treats two null ids as equal, so those also
            // return here.
            for (View item : resultPopupList) {
                if (item != null && item.getTag() != null) {
                    if (item.getTag() instanceof DealResultBean) {
                        if (TextUtils.equals(((DealResultBean) item.getTag()).getResultPositionId(), bean.getResultPositionId())) {
                            return;
                        }
                    }
                }
            }
        }
        TextView view_bg;
        // Adding to an open window: the new card is inserted at container index 0. It is therefore
        // drawn before, and beneath, the cards already there, while in resultPopupList it is
        // appended at the end.
        if (resultPopupList.size() > 0 && mResultPopupWindow != null) {
            if (mResultPopupWindow.isShowing()) {
                View layoutViewitem = null;
                {
                    layoutViewitem = LayoutInflater.from(context).inflate(
                            R.layout.dialog_deal_down_view_pop_n,
                            null
                    );
                    RelativeLayout report_post_layout_container = (RelativeLayout) mResultPopupWindow.getContentView()
                            .findViewById(R.id.layout_container);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    if (report_post_layout_container != null) {
                        report_post_layout_container.addView(layoutViewitem, 0, layoutParams);
                        resultPopupList.add(layoutViewitem);
                    }
                }
            }
        } else {
            // First card: the list is reset and any old window dismissed. A new window is then
            // built from the frame layout, and the first card is added as the container's child.
            resultPopupList.clear();
            if (mResultPopupWindow != null && mResultPopupWindow.isShowing()) {
                mResultPopupWindow.dismiss();
            }
            View timeShowView = LayoutInflater.from(context).inflate(
                    R.layout.dialog_deal_down_pop_n,
                    null
            );
            View layoutViewitem = LayoutInflater.from(context).inflate(
                    R.layout.dialog_deal_down_view_pop_n,
                    null
            );
            mResultPopupWindow = new BasePopupWindow.Builder(context)
                    //设置PopupWindow布局
                    .setView(timeShowView)
                    //设置宽高
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    //设置外部是否可以点击
                    .setOutsideTouchable(true)
                    .create();

            // Extra window settings are applied only on API 35 and later.
            if (Build.VERSION.SDK_INT >= 35) {
                configurePopupWindowForAndroid15(mResultPopupWindow, context, isLand);
            }
            view_bg = (TextView) timeShowView.findViewById(R.id.view_bg);
            // Tapping the dimmed background closes the oldest card, index 0. The window-level
            // close button is placed using the close icon of the card created together with this
            // window.
            view_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (resultPopupList != null && resultPopupList.size() > 0) {
                        ImageView closeImage = (ImageView) layoutViewitem.findViewById(R.id.img_close);
                        resetParentCloseXY(closeImage.getX(), closeImage.getY(), isLand);
                        closeListView(resultPopupList.get(0), isLand);
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                }
            });

            // Every dismissal stops the loading animations still running on any card and empties
            // the list, so the next result starts a new window.
            mResultPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (resultPopupList != null && resultPopupList.size() > 0) {
                        for (View item : resultPopupList) {
                            LottieAnimationView result_loading = (LottieAnimationView) item.findViewById(R.id.result_loading_dialog);
                            if (result_loading != null && result_loading.isAnimating()) {
                                result_loading.cancelAnimation();
                            }
                        }
                        resultPopupList.clear();
                    }
                }
            });

            RelativeLayout report_post_layout_container = (RelativeLayout) timeShowView.findViewById(R.id.layout_container);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (report_post_layout_container != null) {
                report_post_layout_container.addView(layoutViewitem, layoutParams);
                resultPopupList.add(layoutViewitem);
            }
        }
        // The card filled here is the last one in the list: the card just added by either branch.
        View layoutViewitem = resultPopupList.get(resultPopupList.size() - 1);
        layoutViewitem.setTag(bean);
        //设置值
        resetData(context, layoutViewitem, bean, userType, false, isLand);
        if (resultPopupList.size() > 0) {
            LinearLayout layout_view = (LinearLayout) layoutViewitem.findViewById(R.id.layout_view);
            ViewGroup.MarginLayoutParams config = (ViewGroup.MarginLayoutParams) layout_view.getLayoutParams();
            // Each extra card is raised by 20 px for every card already open, or 8 px in
            // landscape. Example: the third card gets a top margin of −40, or −16 in landscape.
            // These values are raw pixels.
            int topValInt = -((resultPopupList.size() - 1) * 20);
            int topVal = topValInt * 1;

            if (isLand) {
                topVal = -((resultPopupList.size() - 1) * 8);
            }
            config.setMargins(0, topVal, 0, 0);
            // New LinearLayout params copy the margins so the gravity can be set to centre.
            LinearLayout.LayoutParams layoutParamsReturn = new LinearLayout.LayoutParams(config);
            layoutParamsReturn.gravity = Gravity.CENTER;
            Log.d("PopupResultUtilN", "margin top:" + topVal);
            layout_view.setLayoutParams(layoutParamsReturn);

            // Both axis views are recoloured for the current orientation before their visibility
            // is decided.
            XAxisViewResult xAxisView = layoutViewitem.findViewById(R.id.layout_x_axis);
            if (xAxisView != null) {
                xAxisView.updateCanvasColor(isLand);
            }
            YAxisViewResult yAxisView = layoutViewitem.findViewById(R.id.layout_y_axis);
            if (yAxisView != null) {
                yAxisView.updateCanvasColor(isLand);
            }
            // Only the first card has a margin of 0. Every raised card hides its close button and
            // axes and shows a shadow, while the first card hides the shadow and shows its axes.
            if (topVal != 0) {
                ImageView img_close = (ImageView) layoutViewitem.findViewById(R.id.img_close);
                if (img_close == null) {
                    return;
                }
                img_close.setVisibility(View.INVISIBLE);
                GOSView view_shadow = (GOSView) layoutViewitem.findViewById(R.id.view_shadow);
                if (view_shadow != null) {
                    view_shadow.setVisibility(View.VISIBLE);
                }
                if (yAxisView != null) {
                    yAxisView.setVisibility(View.INVISIBLE);
                }
                if (xAxisView != null) {
                    xAxisView.setVisibility(View.INVISIBLE);
                }
            } else {
                GOSView view_shadow = (GOSView) layoutViewitem.findViewById(R.id.view_shadow);
                if (view_shadow != null) {
                    view_shadow.setVisibility(View.GONE);
                }
                if (yAxisView != null) {
                    yAxisView.setVisibility(View.VISIBLE);
                }
                if (xAxisView != null) {
                    xAxisView.setVisibility(View.VISIBLE);
                }
            }

            if (isLand) {
                ImageView img_close = (ImageView) layoutViewitem.findViewById(R.id.img_close);
                if (img_close == null) {
                    return;
                }
                //横屏时关闭按钮的边距
                LinearLayout.LayoutParams configImgClose = (LinearLayout.LayoutParams) img_close.getLayoutParams();
                // In landscape the card's close button gets 14 dp left and 30 dp top margins,
                // converted to pixels.
                configImgClose.setMargins(DisplayUtil.dpToPx(14.0f, context),
                        DisplayUtil.dpToPx(30.0f, context), 0, 0);
                img_close.setLayoutParams(configImgClose);
            }
        }
        // The window is shown once, centred on parent; later cards join the window that is already
        // visible. A failure to show is printed and leaves the window unshown, with the card still
        // in the list.
        if (!mResultPopupWindow.isShowing()) {
            try {
                mResultPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Does nothing unless the window is showing and the view is one of the tracked cards. Calling
     * it again for a card already removed therefore returns early.
     */
    public void closeListView(View bean, boolean isLand) {
        if (resultPopupList == null) {
            return;
        }
        if (mResultPopupWindow == null || !mResultPopupWindow.isShowing() || !resultPopupList.contains(bean)) {
            return;
        }
        try {
            View contentView = mResultPopupWindow.getContentView();
            if (contentView == null) {
                return;
            }
            RelativeLayout report_post_layout_container = (RelativeLayout) contentView.findViewById(R.id.layout_container);
            if (report_post_layout_container == null) {
                return;
            }
            // The card leaves the container and the list together, so the two stay in step.
            report_post_layout_container.removeView(bean);
            resultPopupList.remove(bean);
            //判断是否为0，当为0时候执行消失
            if (resultPopupList.size() == 0) {
                mResultPopupWindow.dismiss();
            } else {//铺设关闭按钮
                // The oldest remaining card becomes the front card. In landscape its own close
                // button returns; in portrait the window-level button set by resetParentCloseXY
                // does that job. Its shadow hides, its flash checkbox is redrawn from the shared
                // flag, and its axes show.
                bean = resultPopupList.get(0);
                //a.如为横屏时，显示关闭按钮
                if (isLand) {
                    ImageView close_image = bean.findViewById(R.id.img_close);
                    if (close_image != null) {
                        close_image.setVisibility(View.VISIBLE);
                    }
                }
                //b.mask消失
                GOSView view_shadow = bean.findViewById(R.id.view_shadow);
                if (view_shadow != null) {
                    view_shadow.setVisibility(View.GONE);
                }

                ImageView img_flash_result_check = bean.findViewById(R.id.img_flash_result_check);
                if (img_flash_result_check != null) {
                    setImageSrc(img_flash_result_check);
                }

                YAxisViewResult yAxisViewResult = bean.findViewById(R.id.layout_y_axis);
                if (yAxisViewResult != null) {
                    yAxisViewResult.setVisibility(View.VISIBLE);
                }
                XAxisViewResult xAxisViewResult = bean.findViewById(R.id.layout_x_axis);
                if (xAxisViewResult != null) {
                    xAxisViewResult.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {//防止意外情况崩溃
            // Any exception while removing a card dismisses the whole window, whose listener then
            // clears the list. A failure of that dismissal is ignored as well.
            if (mResultPopupWindow != null) {
                try {
                    mResultPopupWindow.dismiss();
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * isShowAgain false shows the show-up text and hides the description. true shows the
     * do-not-show-again text with its description.
     */
    private void initButtonShowContent(View layoutViewitem, boolean isShowAgain) {
        TextView tv_pop_status = (TextView) layoutViewitem.findViewById(R.id.tv_pop_status);
        TextView tv_status_des = (TextView) layoutViewitem.findViewById(R.id.tv_pop_status_des);
        if (!isShowAgain) {
            tv_pop_status.setText(getAppSource().getString(R.string.tv_status_show_up));
            tv_status_des.setVisibility(View.GONE);
        } else {
            tv_pop_status.setText(getAppSource().getString(R.string.tv_popup_status_do_not_show_again));
            tv_status_des.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the opposite of the tapped button's selected state under a key built from the user
     * id. Every card's button is then set to that same state. Each card's text is chosen from the
     * state before the tap. If any card lacks these views, the loop ends silently.
     */
    public void buttonShowLogic(View view) {
        boolean isShow = view.isSelected();
        //设置存成相反
        SPUtils.putUserBoolean("result_dialog_lock" + UserManager.getInstance().getUserEntity().getUserId(), isShow ? false : true);
        try {
            for (View layoutViewitem : resultPopupList) {
                ImageView button_show = (ImageView) layoutViewitem.findViewById(R.id.img_button);
                button_show.setSelected(isShow ? false : true);
                initButtonShowContent(layoutViewitem, isShow);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Flips the shared not-show-result flag, redraws the checkbox that was tapped, and reports the
     * new flag value.
     */
    public void updateFlashResult(ImageView img_flash_result_check) {
        //更新
        boolean isNotShowResult = !FlashResultManager.getInstance().isNotShowResult();
        FlashResultManager.getInstance().setNotShowResult(isNotShowResult);
        //更新图片
        setImageSrc(img_flash_result_check);

        BaseBuried.getInstance().uploadBuried("layout_flash_result_hint",
                "main",
                BaseBuried.buiriedClick, "isShowResult:" + isNotShowResult);
    }

    /**
     * The selected image is used while the flag is set; otherwise the unchecked image matches
     * theme 2 or the other theme.
     */
    public void setImageSrc(ImageView imageView) {
        if (FlashResultManager.getInstance().isNotShowResult()) {//需要选中
            imageView.setImageResource(R.mipmap.icon_show_result_cb_select);
        } else {
            if (ThemeManager.getCurrentTheme() == 2) {
                imageView.setImageResource(R.mipmap.icon_show_result_cb_light);
            } else {
                imageView.setImageResource(R.mipmap.icon_show_result_cb_dark);
            }
        }
    }

    /**
     * Moves the window-level close button to the given y; x is only logged. The button is shown
     * only in portrait. Its click listener is replaced on each call so that a tap closes the
     * oldest card. mResultPopupWindow must be set before this runs.
     */
    private void resetParentCloseXY(float x, float y, boolean isLand) {
        LogUtil.logDebug("close x y:" + x + "," + y);

        ImageView resetView = (ImageView) mResultPopupWindow.getContentView().findViewById(R.id.img_close_pop);
        if (!isLand) {
            resetView.setVisibility(View.VISIBLE);
        }
        resetView.setY(y);

        ViewTouchUtils.getInstance().addClickEffect(resetView);

        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removed view keeps its tag, so the event uses the bean of the card just
                // closed. That bean's stored user type picks the demo or real event.
                if (resultPopupList != null && resultPopupList.size() > 0) {
                    View firstV = resultPopupList.get(0);
                    if (firstV != null) {
                        closeListView(firstV, isLand);
                    }
                    if (firstV != null && firstV.getTag() instanceof DealResultBean) {
                        DealResultBean dealResultBean = (DealResultBean) firstV.getTag();
                        if (dealResultBean != null) {
                            String positionId = dealResultBean.getResultPositionId();
                            String userType = dealResultBean.getUserType();
                            if (isDemoType(userType)) {
                                BaseBuried.getInstance().uploadBuried("down_order_result_demo",
                                        "main", BaseBuried.buiriedClick, "close dialog_demo,trade no:" + positionId);
                            } else {
                                BaseBuried.getInstance().uploadBuried("down_order_result_real",
                                        "main", BaseBuried.buiriedClick, "close dialog_real,trade no:" + positionId);
                            }
                        }
                    }
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }

    /**
     * Flags the quotes in the order second and in the close second with setIsFirst("1") on the
     * caller's list; here both indices keep their last match. It returns how many points must
     * follow the close for the close to sit as far from the right edge as the order sits from the
     * left. Example: 30 quotes, order at 12, close at 20 → 9 points after the close, so 12 − 9 =
     * 3. A negative difference becomes 0.
     */
    private int getHidePointSize(CurrentTimeLine currentTimeLineReturnEntity, DealResultBean dealResultBean) {
        int listSize = currentTimeLineReturnEntity.getQuotationList().size();
        if (listSize <= 0) {
            return 0;
        }
        int startPosition = 0;
        int endPosition = 0;
        int addSize = 0;
        for (int index = 0; index < listSize; index++) {
            long priceTime = currentTimeLineReturnEntity.getQuotationList().get(index).getPriceTime();
            long orderTimestamp = dealResultBean.getOrderTimestamp();
            priceTime = priceTime / 1000;
            orderTimestamp = orderTimestamp / 1000;
            if (priceTime == orderTimestamp) {
                currentTimeLineReturnEntity.getQuotationList().get(index).setIsFirst("1");
                startPosition = index;
            }

            long closePositionTimestamp = dealResultBean.getClosePositionTimestamp();
            priceTime = currentTimeLineReturnEntity.getQuotationList().get(index).getPriceTime() / 1000;
            closePositionTimestamp = closePositionTimestamp / 1000;
            if (priceTime == closePositionTimestamp) {
                currentTimeLineReturnEntity.getQuotationList().get(index).setIsFirst("1");
                endPosition = index;
            }
        }

        int rightSize = (listSize - endPosition - 1);
        addSize = startPosition - rightSize;
        if (addSize <= 0) {
            addSize = 0;//不添加数量
        }
        Log.d("PopupResultUtilN", "addSize:" + addSize + ","
                + "startPosition:" + startPosition + ","
                + "listSize:" + listSize + ","
                + "endPosition:" + endPosition
        );
        return addSize;
    }

    /**
     * Returns the extra time that getXValues adds to the last padded x value.
     * findClosePositionPriceTime is the first point at or after the close, or 0 if there is none.
     * Second periods up to 5 s give 1000 when the close point is last, else 0. Second periods up
     * to 15 s give 2000 when it is last, 1000 when one point follows, else 0. A null or empty list
     * gives 0.
     */
    private long getTimeStamp(List<CurrentTimeLineReturnEntity> currentTimeLineReturnEntityList, DealResultBean dealResultBean) {
        long timeStamp = 0;
        if (currentTimeLineReturnEntityList != null) {
            if (currentTimeLineReturnEntityList.size() <= 0) {
                return timeStamp;
            }
            int findClosePositionPriceTime = 0;
            for (int i = 0; i < currentTimeLineReturnEntityList.size(); i++) {
                long priceTime = currentTimeLineReturnEntityList.get(i).getPriceTime();
                long closePositionTimestamp = dealResultBean.getClosePositionTimestamp();
                if (priceTime >= closePositionTimestamp) {
                    findClosePositionPriceTime = i;
                    break;
                }
            }
            // Other periods use (order − first time) − (last time − close point time), floored at
            // 0. Example: first 0, order 60000, close point 120000, last 150000 → 60000 − 30000 =
            // 30000.
            long startTimeStamp = (dealResultBean.getOrderTimestamp() - currentTimeLineReturnEntityList.get(0).getPriceTime());
            long endTimeStamp = (currentTimeLineReturnEntityList.get(currentTimeLineReturnEntityList.size() - 1).getPriceTime()
                    - currentTimeLineReturnEntityList.get(findClosePositionPriceTime).getPriceTime());
            long diffTimeStamp = startTimeStamp - endTimeStamp;
            if (diffTimeStamp < 0) {
                diffTimeStamp = 0;
            }

            String timeUnitType = dealResultBean.getTimeUnitType();
            int timeUnitVal = dealResultBean.getTimeUnit();
            if ("s".equals(timeUnitType)) {
                if (timeUnitVal <= 5) {
                    int diffSize = (currentTimeLineReturnEntityList.size() - 1) - findClosePositionPriceTime;
                    if (diffSize <= 0) {
                        timeStamp = 1000;
                    }

                } else if (timeUnitVal <= 15) {
                    // 判断平仓点之后剩余几个数量
                    int diffSize = (currentTimeLineReturnEntityList.size() - 1) - findClosePositionPriceTime;
                    if (diffSize == 0) {
                        // 偏移2
                        timeStamp = (1 + 1) * 1000;
                    } else if (diffSize == 1) {
                        timeStamp = (1) * 1000;
                    }
                } else {
                    timeStamp = diffTimeStamp;
                }
            } else {
                timeStamp = diffTimeStamp;
            }

            Log.d("PopupResultUtilN", "startTimeStamp:" + startTimeStamp + "----" +
                    "endTimeStamp:" + endTimeStamp + "---" +
                    "timeStamp value:" + timeStamp
            );
        }
        return timeStamp;
    }

    /**
     * Uses only the quotes that getIsFirst reports as flagged when at least three are flagged;
     * otherwise it uses every quote. With isShowFuture, closePosition extra values are appended:
     * all but the last repeat the current last time, and the last adds startTimeStamp. Example:
     * last time 5000, closePosition 3, startTimeStamp 2000 → 5000, 5000, 7000. Padding needs at
     * least one value already in the list.
     */
    private List<Long> getXValues(List<CurrentTimeLineReturnEntity> currentTimeLineReturnEntityList,
                                  boolean isShowFuture, int closePosition, long startTimeStamp) {
        List<Long> xList = new ArrayList<>();
        for (CurrentTimeLineReturnEntity item : currentTimeLineReturnEntityList) {
            if (item.getIsFirst()) {
                xList.add(item.getPriceTime());
            }
        }
        if (xList.size() < 3) {
            xList.clear();
            for (CurrentTimeLineReturnEntity item : currentTimeLineReturnEntityList) {
                xList.add(item.getPriceTime());
            }
        }
        if (isShowFuture) {
            if (closePosition > 0) {
                for (int i = 0; i < closePosition; i++) {
                    if (i == closePosition - 1) {
                        xList.add(xList.get(xList.size() - 1) + startTimeStamp);
                    } else {
                        xList.add(xList.get(xList.size() - 1));
                    }
                }
            }
        }
        Log.d("PopupResultUtilN", "xValues size:" + xList.size());
        return xList;
    }

    /**
     * Makes the same choice of quotes as getXValues, so the two lists stay aligned; each cp is
     * read through BigDecimal as a float. Padding repeats the last price closePosition times,
     * which keeps the line flat after the close.
     */
    private List<Float> getYValues(List<CurrentTimeLineReturnEntity> currentTimeLineReturnEntityList,
                                   boolean isShowFuture, int closePosition) {
        List<Float> yList = new ArrayList<>();
        for (CurrentTimeLineReturnEntity item : currentTimeLineReturnEntityList) {
            if (item.getIsFirst()) {
                BigDecimal bigDecimal = new BigDecimal(item.getCp());
                yList.add(bigDecimal.floatValue());
            }
        }
        if (yList.size() < 3) {
            yList.clear();
            for (CurrentTimeLineReturnEntity item : currentTimeLineReturnEntityList) {
                BigDecimal bigDecimal = new BigDecimal(item.getCp());
                yList.add(bigDecimal.floatValue());
            }
        }
        if (isShowFuture) {
            for (int i = 0; i < closePosition; i++) {
                float closePrice = yList.get(yList.size() - 1);
                yList.add(closePrice);
            }
        }
        return yList;
    }


    /**
     * Ignored unless the window is showing and holds cards.
     */
    public void setChartData(CurrentTimeLine currentTimeLine) {
        if (mResultPopupWindow == null) {
            return;
        }
        if (resultPopupList == null) {
            return;
        }
        if (!mResultPopupWindow.isShowing()) {
            return;
        }
        if (resultPopupList.size() > 0) {

            // The caller's quotation list is reversed in place, and every step below reads it in
            // this reversed order.
            Collections.reverse(currentTimeLine.getQuotationList());
            for (View layoutViewitem : resultPopupList) {
                Object tag = layoutViewitem.getTag();
                if (tag == null) {
                    continue;
                }
                if (tag instanceof DealResultBean) {
                    DealResultBean dealResultBean = (DealResultBean) tag;
                    String resultPositionId = dealResultBean.getResultPositionId();
                    // Only the card whose position id matches gets the data, and the method
                    // returns after the first match. The card's resultPositionId must not be null
                    // here.
                    if (!resultPositionId.equals("" + currentTimeLine.getPositionId())) {
                        continue;
                    }
                    DetailChartN kChart = (DetailChartN) layoutViewitem.findViewById(R.id.view_detail_chart);

                    if (ThemeManager.getCurrentTheme() == 2) {
                        kChart.applyLightTheme();
                    } else {
                        kChart.applyDarkTheme();
                    }

                    LottieAnimationView result_loading = (LottieAnimationView) layoutViewitem.findViewById(R.id.result_loading_dialog);

                    // A chart that already has data is left as it is, so a repeated response for
                    // the same card changes nothing.
                    if (!kChart.isDataLoaded()) {
                        int valTimeUnit = dealResultBean.getTimeUnit();

                        String timeUnitUpdType = dealResultBean.getTimeUnitType();
                        // getHidePointSize runs before resolveData and flags the order and close
                        // quotes, which getXValues and getYValues may pick out. For second periods
                        // its result is then replaced by 1 (up to 10 s) or 2 (up to 15 s).
                        int closePosition = getHidePointSize(currentTimeLine, dealResultBean);
                        if ("s".equals(timeUnitUpdType)) {
                            if (valTimeUnit <= 10) {
                                closePosition = 1;
                            } else if (valTimeUnit <= 15) {
                                closePosition = 2;
                            }
                        }
                        List<CurrentTimeLineReturnEntity> currentTimeLineReturnEntityList = resolveData(currentTimeLine, dealResultBean);
                        List<Long> xValues = getXValues(currentTimeLineReturnEntityList, true, closePosition, getTimeStamp(currentTimeLineReturnEntityList, dealResultBean));
                        List<Float> yValues = getYValues(currentTimeLineReturnEntityList, true, closePosition);

                        kChart.setAccuracy(getAccuracy(dealResultBean.getSymbol()));
                        // Axis label spacing is 30 s for second periods and for minute periods
                        // below 3, and 60 s from 3 upward.
                        if ("s".equals(timeUnitUpdType)) {
                            kChart.setTimeTitle(30 * 1000);
                        } else {
                            if (valTimeUnit >= 3) {
                                kChart.setTimeTitle(60 * 1000);
                            } else {
                                kChart.setTimeTitle(30 * 1000);
                            }
                        }
                        // The open and close prices and the order time go with the data so the
                        // chart can mark the trade.
                        kChart.setData(xValues, yValues, true, closePosition, dealResultBean.getOrderTimestamp(),
                                dealResultBean.getOpenPrice(), dealResultBean.getClosePrice());
                        resetChartView(layoutViewitem, kChart, dealResultBean, result_loading);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Reads the symbol's accuracy from the application cache, falling back to 6 when the cache,
     * the symbol or its entry is missing. A present entry must be an Integer.
     */
    private int getAccuracy(String skm) {
        Map<String, ?> conHashMap = MyApplication.getInstance().getCache();
        if (conHashMap == null || TextUtils.isEmpty(skm) || !conHashMap.containsKey(skm)) {
            return 6;
        }
        return (Integer) conHashMap.get(skm);
    }

    /**
     * Places overlay views over the drawn chart, using DetailChartN's mapping from time and price
     * to pixels. These are a bar from order to close, a dot at the order point, open and close
     * price tags, a close-time tag, an invested-amount label and the axis texts; the loading
     * animation is hidden last. A missing core view returns early, and any exception is swallowed,
     * leaving the loading animation running.
     */
    private void resetChartView(View pop_deal_result_layout, DetailChartN kChart, DealResultBean dealResultBean, LottieAnimationView result_loading) {
        try {
            RelativeLayout orderLine = (RelativeLayout) pop_deal_result_layout.findViewById(R.id.layout_line);
            RelativeLayout centerLine = (RelativeLayout) pop_deal_result_layout.findViewById(R.id.layout_center_line);
            RelativeLayout layout_line_root = (RelativeLayout) pop_deal_result_layout.findViewById(R.id.relative_line_root);
            ImageView tv_left = (ImageView) pop_deal_result_layout.findViewById(R.id.tv_left);
            ImageView tv_right = (ImageView) pop_deal_result_layout.findViewById(R.id.tv_right);
            TextView tv_center_line = (TextView) pop_deal_result_layout.findViewById(R.id.tv_center_line);
            if (orderLine == null || tv_left == null || tv_right == null || centerLine == null || layout_line_root == null) {
                return;
            }
            if (tv_center_line == null) {
                return;
            }
            layout_line_root.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams config = (RelativeLayout.LayoutParams) orderLine.getLayoutParams();
            // The bar is one pixel wider than the span the chart reports between order and close.
            int width = (int) kChart.spanWidth(dealResultBean.getOrderTimestamp(),
                    dealResultBean.getClosePositionTimestamp()) + 1;

            config.width = width;
            orderLine.setLayoutParams(config);
            float leftX = kChart.timeToX(dealResultBean.getOrderTimestamp());
            orderLine.setX(leftX);
            orderLine.setVisibility(View.VISIBLE);

            int tv_left_width = tv_left.getWidth();
            int tv_right_width = tv_right.getWidth();
            RelativeLayout.LayoutParams config2 = (RelativeLayout.LayoutParams) centerLine.getLayoutParams();
            //参照图,只比线宽1单位即可
            config2.width = width + tv_left_width / 2 + tv_right_width / 2 - 1;

            View view_kline_circle = pop_deal_result_layout.findViewById(R.id.view_kline_circle);
            // The dot is 4 dp wide and centred on the position the chart reports; with no position
            // it is hidden.
            float kLineSize = Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 4);
            float[] position = kChart.getKLineOrderPosition();
            if (position != null) {
                view_kline_circle.setVisibility(View.VISIBLE);
                view_kline_circle.setX((position[0] - kLineSize / 2));
                view_kline_circle.setY((position[1] - kLineSize / 2));
            } else {
                view_kline_circle.setVisibility(View.GONE);
            }

            //绘制中间的线
            centerLine.setVisibility(View.VISIBLE);

            ////根据大小决定宽度
            if (layout_line_root.getWidth() != 0) {
                // The root is widened only once it has been measured (width not 0) and only when
                // it is narrower than the centre line. The new width is written into its existing
                // params without setLayoutParams.
                if (layout_line_root.getWidth() < config2.width) {
                    LinearLayout.LayoutParams configLinearLayoutParams = (LinearLayout.LayoutParams) layout_line_root.getLayoutParams();
                    configLinearLayoutParams.width = config2.width;
                }
            }

            float openPrice = new BigDecimal(dealResultBean.getOpenPrice()).floatValue();
            float openPriceY = kChart.priceToY(openPrice);
            // The centre line starts half a left-icon width before the order x, shifted 0.5 px,
            // and is centred vertically on the open price.
            centerLine.setX(leftX - tv_left_width / 2.0f + 0.5f);
            centerLine.setY(openPriceY - tv_left_width / 2.0f);


            //绘制y轴
            int size = Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 16);
            // Price tags share a height of 16 dp, held in size, and the y-axis text is 8 dp.
            YAxisViewResult layout_y_axis = pop_deal_result_layout.findViewById(R.id.layout_y_axis);
            int txt_size = Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 8);
            layout_y_axis.setTextSize(txt_size);

            // The y-axis width is measured from the close price text at that size.
            int priceTextWidth = (int) kChart.measurePriceWidth(txt_size, dealResultBean.getClosePrice());

            layout_y_axis.updateYValue(
                    kChart.getYLinePositions(),
                    kChart.getYLinePrices(),
                    priceTextWidth
            );
            XAxisViewResult layout_x_axis = pop_deal_result_layout.findViewById(R.id.layout_x_axis);
            List<String> xAxisTexts = kChart.getmTimeList();
            // With no x labels the x axis is hidden instead of updated.
            if (xAxisTexts == null || xAxisTexts.size() == 0) {
                layout_x_axis.setVisibility(View.INVISIBLE);
            } else {
                layout_x_axis.updateXValues(xAxisTexts, kChart.getmTimeListPosition());
            }


            ////绘制close_price
            //第一步，设置相应金额
            GOSTextView tv_chart_close_price = (GOSTextView) pop_deal_result_layout.findViewById(R.id.tv_chart_close_price);
            tv_chart_close_price.setText(dealResultBean.getClosePrice());

            //第二步，设置框体大小
            GOSRelativeLayout layout_close_price = (GOSRelativeLayout) pop_deal_result_layout.findViewById(R.id.layout_close_price);
            RelativeLayout.LayoutParams configLayoutClosePrice = (RelativeLayout.LayoutParams) layout_close_price.getLayoutParams();


            configLayoutClosePrice.height = size;

            float price = new BigDecimal(dealResultBean.getClosePrice()).floatValue();
            float closePriceY = kChart.priceToY(price);
            // The close tag is centred vertically on the close price.
            layout_close_price.setY(closePriceY - size / 2.0f);

            //第三步，绘制小圆圈
            GOSView vv_close_price_dot = (GOSView) pop_deal_result_layout.findViewById(R.id.vv_close_price_dot);
            GOSView vv_close_price_line = (GOSView) pop_deal_result_layout.findViewById(R.id.vv_close_price_line);
            // closePrice here holds the x position of the close time. The 4 dp dot is centred on
            // it, one more pixel to the left.
            float closePrice = kChart.timeToX(dealResultBean.getClosePositionTimestamp());
            vv_close_price_dot.setX(
                    (closePrice - Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 4) / 2) - 1.0f);
            //绘制线

            vv_close_price_line.setX(closePrice);
            layout_close_price.setVisibility(View.VISIBLE);


            ////绘制open price 字体
            //第一步，设置相应金额
            GOSTextView tv_chart_open_price = (GOSTextView) pop_deal_result_layout.findViewById(R.id.tv_chart_open_price);
            tv_chart_open_price.setText(dealResultBean.getOpenPrice());

            //第二步，设置框体大小
            GOSRelativeLayout layout_open_price = (GOSRelativeLayout) pop_deal_result_layout.findViewById(R.id.layout_open_price);
            RelativeLayout.LayoutParams configLayoutOpenPrice = (RelativeLayout.LayoutParams) layout_open_price.getLayoutParams();

            configLayoutOpenPrice.height = size;
            float priceAllY = kChart.priceToY(openPrice);
            layout_open_price.setY(priceAllY - size / 2.0f);

            //第三步，绘制线
            GOSView vv_open_price_line = (GOSView) pop_deal_result_layout.findViewById(R.id.vv_open_price_line);
            // closePositionTimestamp also holds an x position, the same close x, used for the open
            // price line and the close-time tag.
            float closePositionTimestamp = kChart.timeToX(dealResultBean.getClosePositionTimestamp());
            vv_open_price_line.setX(closePositionTimestamp);
            layout_open_price.setVisibility(View.VISIBLE);


            //绘制开仓价左侧区域
            GOSRelativeLayout layout_open_price_left = (GOSRelativeLayout) pop_deal_result_layout.findViewById(R.id.layout_open_price_left);
            RelativeLayout.LayoutParams config3 = (RelativeLayout.LayoutParams) layout_open_price_left.getLayoutParams();
            // The left area runs from the chart's left edge to half a left-icon width before the
            // order x.
            config3.width = (int) (leftX - tv_left_width / 2);
            config3.height = size;
            layout_open_price_left.setLayoutParams(config3);

            layout_open_price_left.setY(priceAllY - size / 2.0f);
            layout_open_price_left.setVisibility(View.VISIBLE);

            GOSView vv_left_split = (GOSView) pop_deal_result_layout.findViewById(R.id.vv_left_split);
            GOSView vv_chart_open_triangle = (GOSView) pop_deal_result_layout.findViewById(R.id.vv_chart_open_triangle);

            GOSRelativeLayout layout_close_time_tag = (GOSRelativeLayout) pop_deal_result_layout.findViewById(R.id.layout_close_time_tag);

            RelativeLayout.LayoutParams config4 = (RelativeLayout.LayoutParams) layout_close_time_tag.getLayoutParams();
            int tagSize = Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 20);
            config4.width = tagSize;
            config4.height = size;
            // The close-time tag is 20 dp wide and centred on the close x.
            layout_close_time_tag.setX(closePositionTimestamp - tagSize / 2.0f);
            layout_close_time_tag.setVisibility(View.VISIBLE);

            //绘制invested amount
            GOSRelativeLayout layout_invested_amount_label = (GOSRelativeLayout) pop_deal_result_layout.findViewById(R.id.layout_invested_amount_label);
            RelativeLayout.LayoutParams config5 = (RelativeLayout.LayoutParams) layout_invested_amount_label.getLayoutParams();
            int width5 = Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 100);
            int height5 = Utils.dpToPx(MyApplication.getInstance().getApplicationContext(), 18);

            config5.width = width5;
            config5.height = height5;

            layout_invested_amount_label.setX(leftX - width5 / 2.0f);

            // The amount label sits above the open price line when the chart reports that the high
            // price was reached, and below it otherwise. spaceY is an eighth of the left icon
            // width. The initial openPriceY value is always overwritten.
            float openPriceYXX = openPriceY;
            float spaceY = tv_left_width / 8.0f;
            if (kChart.isHighPriceReached()) {
                openPriceYXX = priceAllY - height5 - spaceY - 8;
            } else {
                openPriceYXX = priceAllY + spaceY + 2;
            }
            layout_invested_amount_label.setY(openPriceYXX);

            GOSTextView tv_invested_amount_label = (GOSTextView) pop_deal_result_layout.findViewById(R.id.tv_invested_amount_label);
            tv_invested_amount_label.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedTwoDecimals(dealResultBean.getAmount() + ""));
            tv_invested_amount_label.setVisibility(View.VISIBLE);

            //根据类型变色
            if (dealResultBean.getBuySell() == 1) {
                //改变背景
                tv_left.setEnabled(false);
                // buySell 1 disables the three line views and applies the up styling; any other
                // value enables them and applies the down styling.
                tv_right.setEnabled(false);
                tv_center_line.setEnabled(false);
                tv_chart_open_price.setBackgroundResource(R.color.color_19CC73);
                vv_chart_open_triangle.setBackgroundResource(R.drawable.shape_triangle_up_left);
                vv_open_price_line.setBackgroundResource(R.drawable.shape_open_price_up_split);
                tv_invested_amount_label.setBackgroundResource(R.drawable.view_up_fill_alpha);
                vv_left_split.setBackgroundResource(R.drawable.shape_open_price_up_split);
            } else {
                tv_left.setEnabled(true);
                tv_right.setEnabled(true);
                tv_center_line.setEnabled(true);
                tv_chart_open_price.setBackgroundResource(R.color.color_E94E29);
                vv_chart_open_triangle.setBackgroundResource(R.drawable.shape_triangle_down_left);
                vv_open_price_line.setBackgroundResource(R.drawable.shape_open_price_down_split);
                tv_invested_amount_label.setBackgroundResource(R.drawable.view_down_fill_alpha);
                vv_left_split.setBackgroundResource(R.drawable.shape_open_price_down_split);
            }

            // The loading animation is hidden only after every overlay was placed without error.
            if (result_loading != null) {
                result_loading.setVisibility(View.GONE);
                result_loading.cancelAnimation();
            }

        } catch (Exception e) {
        }
    }

    private void initPositionId(TextView tv_order_id, String sn2) {
        if (tv_order_id == null) {
            return;
        }
        // A null or empty id shows empty text rather than leaving an earlier card's id.
        if (!TextUtils.isEmpty(sn2)) {
            tv_order_id.setText(sn2);
        } else {
            tv_order_id.setText("");
        }
    }

    /**
     * 根据symbol获取本地产品图标
     */
    private int getProductIconBySymbol(String symbol) {
        // Finds the symbol in Constant.coinNames and returns the icon at the same index in
        // Constant.coinIcons. A name with no icon at that index keeps searching, and no match,
        // including a null symbol, returns the launcher icon.
        for (int i = 0; i < Constant.coinNames.length; i++) {
            String bean = Constant.coinNames[i];
            if (bean.equals(symbol)) {
                if (Constant.coinIcons.length <= i) {
                    continue;
                }
                return Constant.coinIcons[i];
            }
        }
        return R.mipmap.ic_launcher;
    }

    /**
     * 展示产品图标
     *
     * @param context    用于Glide获取资源
     * @param targetImg  目标ImageView
     * @param symbol  key用于拼接图标的唯一标志
     * @param CallBack 加载结果回调
     */
    private void showGuruProductIcon(Context context, ImageView targetImg, String symbol, ProductIconOnCallback CallBack) {
        // A null callback skips the icon entirely. A known local icon goes through onSuccessLocal.
        // Otherwise the image at iconBaseUrl plus symbol plus ".png" is loaded straight into the
        // view, with the launcher icon as placeholder and without the callback.
        if (CallBack == null) {
            return;
        }
        String iconUrl = NetworkAPIConstant.iconBaseUrl + symbol + ".png";

        // A zero entry in coinIcons is treated like the launcher fallback and also loads from the
        // network.
        int netProductIcon = getProductIconBySymbol(symbol);
        if (netProductIcon == 0 || netProductIcon == R.mipmap.ic_launcher) {
            //本地没有图标时从网络加载
            GlideMG.getInstance().loadImageWithPlaceholder(context, iconUrl, targetImg, R.mipmap.ic_launcher);
        } else {
            CallBack.onSuccessLocal(netProductIcon);
        }
    }

    /**
     * 展示产品图标
     *
     * @param targetImg 目标ImageView
     * @param symbol 用于拼接图标的唯一标志
     */
    private void showGuruProductIconToImage(Context context, String symbol, ImageView targetImg) {
        // The callback applies either a Bitmap or a resource id to the view and shows the launcher
        // icon on failure. showGuruProductIcon calls only onSuccessLocal, passing an Integer
        // resource id.
        showGuruProductIcon(context, targetImg, symbol, new ProductIconOnCallback() {

            @Override
            public void onSuccess(Object result) {
                if (targetImg != null) {
                    if (result instanceof Bitmap) {
                        targetImg.setImageBitmap((Bitmap) result);
                    } else if (result instanceof Integer) {
                        targetImg.setImageResource((int) result);
                    }
                }
            }

            @Override
            public void onSuccessLocal(Object result) {
                if (targetImg != null) {
                    if (result instanceof Bitmap) {
                        targetImg.setImageBitmap((Bitmap) result);
                    } else if (result instanceof Integer) {
                        targetImg.setImageResource((int) result);
                    }
                }
            }

            @Override
            public void onFailed(Object result) {
                if (targetImg != null) {
                    targetImg.setImageResource(R.mipmap.ic_launcher);
                }
            }
        });
    }
}
