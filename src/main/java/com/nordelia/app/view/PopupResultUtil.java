/*
 * Shows trade results as cards stacked inside one shared full-screen popup window, keyed by each
 * deal's result position id. tradeResultPop creates the window for the first card, or adds a card
 * to the window already showing, and binds it through resetData. setChartData later fills that
 * card's chart from a quotation line, padding the data with getHidePointSize, getTimeStamp,
 * getXValues and getYValues before resetChartView overlays the order-to-close markers. The popup
 * window and the card list are held by a lazily created singleton, so every caller shares them.
 * Cards leave the popup through closeListView, and dismissing the window clears the list.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
import com.github.zaldavex.kchartlib.chart.DetailChart;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.listener.ProductIconOnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.dialog.BasePopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PopupResultUtil {
    /**
     * Cards in the popup, in the order they were added. Each card's tag is its DealResultBean,
     * which setChartData and the duplicate check in tradeResultPop match by result position id.
     * The dismiss listener empties this list.
     */
    private List<View> resultPopupList = new ArrayList<>();
    /**
     * The single popup window that holds every card. tradeResultPop replaces it when no window is
     * showing, and releaseResultPopupWindow sets it to null.
     */
    private BasePopupWindow mResultPopupWindow;
    private static PopupResultUtil instance;
    private static String unitValue = "";
    /**
     * Loading animation parsed once by initComposition. While it is still null, resetData loads
     * the same asset by name for each card.
     */
    private LottieComposition loadingComp;

    /**
     * Strings and colors are resolved from the application's resources, not from the context
     * passed to the other methods.
     */
    protected static Resources getAppSource() {
        return MyApplication.getInstance().getResources();
    }

    /**
     * Created on the first call. All popup state lives on this shared instance, so cards added
     * from different callers land in the same window.
     */
    public static PopupResultUtil getInstance() {
        if (instance == null) {
            instance = new PopupResultUtil();
        }
        return instance;
    }


    /**
     * Loads the quotation line for one position into the chart of its card. It does nothing unless
     * the window is showing and holds at least one card. It touches only the first card whose
     * position id matches, and only if that chart has no data yet, so repeated calls for the same
     * position are ignored.
     */
    public void setChartData(CurrentTimeLine dto) {
        if (mResultPopupWindow == null) {
            return;
        }
        if (resultPopupList == null) {
            return;
        }
        if (mResultPopupWindow.isShowing() == false || resultPopupList.size() <= 0) {

            return;
        }
        // The quotation list is reversed in place before any index is computed. The hide count,
        // the time gap and the chart values therefore all use the reversed order, and a second
        // call with the same dto object would flip the list back.
        Collections.reverse(dto.getQuotationList());
        for (View item : resultPopupList) {

            Object object = item.getTag();
            if (object != null) {
                if (object instanceof DealResultBean) {
                    DealResultBean resultBean = (DealResultBean) object;
                    // The ids are compared as text: a dto position id of 123 matches a bean id of
                    // "123".
                    if (resultBean.getResultPositionId().equals("" + dto.getPositionId())) {
                        DetailChart chart = item.findViewById(R.id.view_detail_chart);
                        LottieAnimationView loadingView = item.findViewById(R.id.result_loading_dialog);
                        if (!chart.isAddData()) {
                            // The padding count and the time gap come from the same reversed list.
                            // They are passed together so the padded x and y lists end up the same
                            // length.
                            int size = getHidePointSize(dto, resultBean);
                            long timeStamp = getTimeStamp(dto, resultBean);
                            chart.addData(getXValues(dto, true, size, timeStamp), getYValues(dto, true, size), true, size);

                            // Once the data is added, the chart can map timestamps and prices to
                            // pixels. Only then can the segment and the open-price marker be
                            // placed and the loading animation stopped.
                            resetChartView(item, chart, resultBean, loadingView);
                        }

                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns the time gap added to the last padded x value. The order and close indices are the
     * last entries whose price time equals the order or close timestamp, and each stays 0 when
     * nothing matches. The gap is (time[order] − time[0]) − (time[last] − time[close]), clamped at
     * 0. Example: times of 1000 at index 0, 1400 at order, 1500 at close and 1600 last give 400 −
     * 100 = 300.
     */
    private long getTimeStamp(CurrentTimeLine dto, DealResultBean resultBean) {
        long timeStamp = 0;
        List<CurrentTimeLineReturnEntity> datas = dto.getQuotationList();
        int orderIndex = 0;
        int closeIndex = 0;
        int size = datas.size();
        // An empty list returns 0 before datas.get would fail.
        if (size <= 0) {
            return 0;
        }
        for (int i = 0; i < datas.size(); i++) {
            CurrentTimeLineReturnEntity item = dto.getQuotationList().get(i);
            if (item.getPriceTime() == resultBean.getOrderTimestamp()) {
                orderIndex = i;
            }
            if (item.getPriceTime() == resultBean.getClosePositionTimestamp()) {
                closeIndex = i;
            }

        }

        CurrentTimeLineReturnEntity startEntity = datas.get(orderIndex);
        CurrentTimeLineReturnEntity endEntity = datas.get(datas.size() - 1);

        CurrentTimeLineReturnEntity startX = datas.get(0);
        CurrentTimeLineReturnEntity endX = datas.get(closeIndex);

        long half = startEntity.getPriceTime() - startX.getPriceTime();
        long half1 = endEntity.getPriceTime() - endX.getPriceTime();

        timeStamp = half - half1;

        if (timeStamp < 0) {
            timeStamp = 0;
        }


        return timeStamp;
    }

    /**
     * Returns how many flat points are appended to the chart: orderIndex − (size − closeIndex),
     * clamped at 0. Example: 60 points with the order at 40 and the close at 50 give 40 − 10 = 30.
     * With the order at 5 the result is −5, which becomes 0, so nothing is padded. An empty list
     * returns 0, so getXValues and getYValues never read the last element of an empty list.
     */
    private int getHidePointSize(CurrentTimeLine dto, DealResultBean resultBean) {
        int hide = 0;
        int size = dto.getQuotationList().size();

        if (size <= 0) {
            return 0;
        }
        int orderIndex = 0;
        int closeIndex = 0;
        for (int i = 0; i < size; i++) {
            CurrentTimeLineReturnEntity item = dto.getQuotationList().get(i);
            if (item.getPriceTime() == resultBean.getOrderTimestamp()) {
                orderIndex = i;
            }
            if (item.getPriceTime() == resultBean.getClosePositionTimestamp()) {
                closeIndex = i;
            }
        }

        hide = orderIndex - (size - closeIndex);


        if (hide < 0) {
            hide = 0;
        }

        return hide;
    }

    // Chart x values, padded with hidden points when requested
    private List<Long> getXValues(CurrentTimeLine dto, boolean isAddData, int size, long timestamps) {

        // Only entries flagged as first are taken. getYValues uses the same flag and the same
        // threshold of three, so both lists keep equal length.
        List<Long> values = new ArrayList<>();
        for (CurrentTimeLineReturnEntity entity : dto.getQuotationList()) {

            if (entity.getIsFirst()) {
                values.add(entity.getPriceTime());
            }
        }
        // If fewer than three entries are flagged, every entry is used instead.
        if (values.size() < 3) {
            values.clear();
            for (CurrentTimeLineReturnEntity entity : dto.getQuotationList()) {
                values.add(entity.getPriceTime());
            }
        }
        // The first size − 1 padded points repeat the last time, and the final one adds the gap.
        // Example: last time 1600, size 3 and gap 300 append 1600, 1600, 1900. A size of 0 appends
        // nothing.
        if (isAddData == true) {
            for (int j = 0; j < size; j++) {
                if (j == size - 1) {
                    values.add(values.get(values.size() - 1) + timestamps);
                } else {
                    values.add(values.get(values.size() - 1));
                }

            }
        }
        return values;
    }

    // Chart y values, padded with hidden points when requested
    private List<Float> getYValues(CurrentTimeLine dto, boolean isAddData, int size) {
        List<Float> values = new ArrayList<>();
        for (CurrentTimeLineReturnEntity entity : dto.getQuotationList()) {

            if (entity.getIsFirst()) {
                // Each close price is parsed through BigDecimal and converted to float for the
                // chart.
                values.add(new BigDecimal(entity.getCp()).floatValue());
            }
        }

        if (values.size() < 3) {
            values.clear();
            for (CurrentTimeLineReturnEntity entity : dto.getQuotationList()) {
                values.add(new BigDecimal(entity.getCp()).floatValue());
            }
        }
        // The last price is repeated once per padded point, so the padding draws as a flat line at
        // the final price.
        if (isAddData) {
            for (int j = 0; j < size; j++) {
                values.add(values.get(values.size() - 1));
            }
        }
        return values;
    }


    /**
     * Adds a result card for one deal to the popup, opening the window when none is showing. A
     * bean whose position id already has a card is ignored. The first card builds a fresh window
     * with its dismiss and backdrop handlers, and later cards join the existing container. The
     * newest card is then bound with resetData, shifted upward by its stack depth, and the window
     * is shown centered on parentView.
     */
    public void tradeResultPop(Context context, String accountType, View parentView, DealResultBean resultBean) {
        if (resultPopupList == null) {
            return;
        }
        // A window that exists but is no longer showing would leave stale cards behind. Clearing
        // them lets the duplicate check and the branch below treat this call as the first card.
        if (mResultPopupWindow != null && mResultPopupWindow.isShowing() == false) {
            resultPopupList.clear();
        }


        // This check by result position id keeps the same deal from ever getting two cards.
        if (resultPopupList.size() > 0) {
            for (View view : resultPopupList) {
                if (view != null) {
                    if (view.getTag() != null) {
                        if (view.getTag() instanceof DealResultBean) {
                            DealResultBean bean = (DealResultBean) view.getTag();
                            if (TextUtils.equals(bean.getResultPositionId(), resultBean.getResultPositionId())) {
                                return;
                            }
                        }
                    }
                }
            }
        }

        //如果显示过了
        if (resultPopupList.size() > 0 && mResultPopupWindow != null) {
            // The new card goes in at child index 0 of the RelativeLayout, so it draws beneath the
            // earlier cards, while the list still appends it at the end.
            if (mResultPopupWindow.isShowing()) {
                View layoutItem = LayoutInflater.from(context).inflate(R.layout.dialog_deal_down_view_pop, null);
                RelativeLayout layoutRelative = (RelativeLayout) mResultPopupWindow.getContentView().findViewById(R.id.layout_container);
                LinearLayout.LayoutParams layoutParamsUi = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (layoutRelative != null) {
                    layoutRelative.addView(layoutItem, 0, layoutParamsUi);
                    resultPopupList.add(layoutItem);
                }

            }

        } else {
            //第一次显示popu
            resultPopupList.clear();
            // A leftover window that is still showing is dismissed before the field is replaced,
            // so only one window stays on screen.
            if (mResultPopupWindow != null && mResultPopupWindow.isShowing()) {
                mResultPopupWindow.dismiss();
            }
            View vContentView = LayoutInflater.from(context).inflate(R.layout.dialog_deal_down_pop, null);
            mResultPopupWindow = new BasePopupWindow.Builder(context)
                    .setView(vContentView)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setOutsideTouchable(true)
                    .create();

            // Tapping the backdrop removes the oldest card. closeListView dismisses the window
            // once the last card is gone.
            TextView vBg = vContentView.findViewById(R.id.view_bg);
            vBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (resultPopupList != null && resultPopupList.size() > 0) {
                        closeListView(resultPopupList.get(0));
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
                }
            });

            mResultPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal cancels running loading animations and empties the list.
                    // This covers closeListView, releaseResultPopupWindow and outside touches.
                    if (resultPopupList != null && resultPopupList.size() > 0) {

                        for (View item : resultPopupList) {
                            LottieAnimationView loadingView = item.findViewById(R.id.result_loading_dialog);
                            if (loadingView != null && loadingView.isAnimating()) {
                                loadingView.cancelAnimation();
                            }
                        }

                        resultPopupList.clear();
                    }
                }
            });


            View layoutItem = LayoutInflater.from(context).inflate(R.layout.dialog_deal_down_view_pop, null);
            RelativeLayout layoutRelative = (RelativeLayout) vContentView.findViewById(R.id.layout_container);
            LinearLayout.LayoutParams layoutParamsUi = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (layoutRelative != null) {
                layoutRelative.addView(layoutItem, layoutParamsUi);
                resultPopupList.add(layoutItem);
            }
        }


        // Both branches append the new card last, so the last element is the card to bind. Tagging
        // it with the bean lets setChartData and the duplicate check find it.
        View ui = resultPopupList.get(resultPopupList.size() - 1);
        ui.setTag(resultBean);
        resetData(context, ui, resultBean, accountType, false);
        if (resultPopupList.size() > 0) {
            LinearLayout layoutView = (LinearLayout) ui.findViewById(R.id.layout_view);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutView.getLayoutParams();
            // Each card moves up 20 px for every card already ahead of it: the first card gets 0
            // and the third gets −40.
            int margin = -(20 * (resultPopupList.size() - 1));
            resultPopupList.size();
            layoutParams.setMargins(-0, margin, 0, 0);

            // The margins are copied into LinearLayout params with center gravity before being
            // applied.
            LinearLayout.LayoutParams layoutParamsUi = new LinearLayout.LayoutParams(layoutParams);
            layoutParamsUi.gravity = Gravity.CENTER;
            new StringBuilder().append("margin top:").append(margin);
            layoutView.setLayoutParams(layoutParamsUi);
        }

        if (mResultPopupWindow.isShowing() == false) {
            try {
                // An exception thrown while showing the window is printed and not rethrown.
                mResultPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Dismisses the window, which also runs its dismiss listener and clears the cards. The
     * reference is then dropped, so the next tradeResultPop builds a new window.
     */
    public void releaseResultPopupWindow() {
        if (mResultPopupWindow != null && mResultPopupWindow.isShowing()) {
            mResultPopupWindow.dismiss();
        }
        mResultPopupWindow = null;
        if (resultPopupList != null)
            resultPopupList.clear();
    }


    /**
     * Removes one card from both the container and the list. It acts only while the window is
     * showing and the view is one of its cards. Removing the last card dismisses the window. Any
     * exception during removal dismisses the whole window instead, and errors from that dismissal
     * are ignored.
     */
    public void closeListView(View view) {
        if (resultPopupList == null) {
            return;
        }
        if (mResultPopupWindow != null && mResultPopupWindow.isShowing()) {
            if (resultPopupList.contains(view)) {
                try {
                    View contentView = mResultPopupWindow.getContentView();
                    if (contentView == null) {
                        return;
                    }
                    RelativeLayout layoutRelative = contentView.findViewById(R.id.layout_container);
                    if (layoutRelative == null) {
                        return;
                    }
                    layoutRelative.removeView(view);
                    resultPopupList.remove(view);
                    if (resultPopupList.size() == 0) {

                        mResultPopupWindow.dismiss();
                    }
                } catch (Exception e) {
                    if (mResultPopupWindow != null) {
                        try {
                            mResultPopupWindow.dismiss();
                        } catch (Exception exception) {
                        }
                    }

                }


            }

        }

    }

    /**
     * Shows "ID:" followed by the id, or clears the text when the id is null or empty.
     */
    private void initPositionId(TextView view, String id) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            view.setText("ID:" + id);
        } else {
            view.setText("");
        }
    }

    /**
     * Binds one deal's fields, handlers, icon and loading animation into a card view. isPush true
     * always hides the show-again toggle. A null parentView does nothing.
     */
    public void resetData(Context context, View parentView, DealResultBean resultBean, String accountType, boolean isPush) {
        if (parentView == null) {
            return;
        }

        TextView tvName = parentView.findViewById(R.id.tv_name);
        TextView tvRate = parentView.findViewById(R.id.tv_rate);
        TextView tvOpenPrice = parentView.findViewById(R.id.tv_open_price);
        TextView tvOpenTime = parentView.findViewById(R.id.tv_open_time);
        TextView tvClosePrice = parentView.findViewById(R.id.tv_close_price);
        TextView tvCloseTime = parentView.findViewById(R.id.tv_close_time);
        TextView tvAmount = parentView.findViewById(R.id.tv_amount);
        TextView tvResultTitle = parentView.findViewById(R.id.tv_result_title);
        TextView tvEarning = parentView.findViewById(R.id.tv_earning);
        TextView tvIncome = parentView.findViewById(R.id.tv_income);
        ImageView imgState = parentView.findViewById(R.id.img_state);
        TextView tvStatus = parentView.findViewById(R.id.tv_status);
        TextView tvBuyType = parentView.findViewById(R.id.tv_buy_type);
        LinearLayout layoutEarning = parentView.findViewById(R.id.layout_earning);
        LinearLayout layoutLoading = parentView.findViewById(R.id.layout_loading);
        TextView tvOrderId = parentView.findViewById(R.id.tv_order_id);
        ImageView imgClose = parentView.findViewById(R.id.tv_close);
        ImageView imgIcon = parentView.findViewById(R.id.img_icon);
        LottieAnimationView loadingView = parentView.findViewById(R.id.result_loading_dialog);
        // The composition cached by initComposition is reused when it is available, which avoids
        // parsing the asset again for each card.
        if (loadingComp != null) {
            loadingView.setComposition(loadingComp);
        } else {
            loadingView.setAnimation("order_result_loading.json");
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.playAnimation();
        LinearLayout layoutShowButton = parentView.findViewById(R.id.layout_show_button);
        ImageView imgButton = parentView.findViewById(R.id.img_button);
        if (!isPush) {
            // The toggle is shown when the per-user flag "result_dialog_lock" plus the user id is
            // true, which is also its default. buttonShowLogic writes this same key.
            if (SPUtils.getUserBoolean("result_dialog_lock" + UserManager.getInstance().getUserEntity().getUserId(), true)) {
                imgButton.setSelected(true);
                layoutShowButton.setVisibility(View.VISIBLE);
            } else {
                layoutShowButton.setVisibility(View.GONE);
            }
        } else {
            layoutShowButton.setVisibility(View.GONE);
        }
        TextView tvOk = parentView.findViewById(R.id.tv_ok);
        ViewTouchUtils.getInstance().applyTouchScale(tvOk);
        ViewTouchUtils.getInstance().applyTouchFeedback(tvOk);
        ViewTouchUtils.getInstance().applyTouchFeedback(imgClose);
        ViewTouchUtils.getInstance().applyTouchFeedback(imgButton);

        // The card is stored on the close button's tag, so the handler removes this card and no
        // other.
        imgClose.setTag(parentView);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeListView((View) imgClose.getTag());

                if (resultBean != null) {
                    String id = resultBean.getResultPositionId();
                    // The analytics event name separates demo accounts, whose type is "0", from
                    // real ones.
                    if (isDemoType(accountType)) {
                        BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main", BaseBuried.buiriedClick, "close dialog_demo,trade no:" + id);
                    } else {
                        BaseBuried.getInstance().uploadBuried("down_order_result_real", "main", BaseBuried.buiriedClick, "close dialog_real,trade no:" + id);

                    }
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
            }
        });

        imgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonShowLogic(view);
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
            }
        });

        // The rate is shown as a whole percent, rounded half-down, so a rate of 0.85 shows "85%".
        // A negative rate shows nothing.
        double rate = resultBean.getRate();
        BigDecimal bigDecimal = new BigDecimal(rate);
        bigDecimal = bigDecimal.multiply(new BigDecimal(100));
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_DOWN);
        String rateString = null;
        if (rate >= 0) {
            rateString = bigDecimal + "%";
        } else {
            rateString = "";
        }
        tvName.setText(resultBean.getName());
        tvRate.setText(rateString);
        tvOpenTime.setText(resultBean.getOpenTime());


        // Open prices longer than 10 characters use 10sp text, and shorter ones use 12sp.
        if (resultBean.getOpenPrice().length() > 10) {
            tvOpenPrice.setTextSize(10f);
        } else {
            tvOpenPrice.setTextSize(12f);
        }

        tvOpenPrice.setText(resultBean.getOpenPrice());
        tvCloseTime.setText(resultBean.getCloseTime());
        tvClosePrice.setText(resultBean.getClosePrice());

        if (resultBean.getOpenPrice().length() > 10) {
            tvClosePrice.setTextSize(10f);
        } else {
            tvClosePrice.setTextSize(12f);
        }


        tvAmount.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatDoubleTwoDecimals(resultBean.getAmount()));
        String earning = resultBean.getEarning();
        // An empty earning means the result is still pending. The loading layout is shown and the
        // earning layout is made invisible, which keeps its space in the layout.
        if (TextUtils.isEmpty(earning)) {
            layoutLoading.setVisibility(View.VISIBLE);
            layoutEarning.setVisibility(View.INVISIBLE);
        } else {
            layoutEarning.setVisibility(View.VISIBLE);
            layoutLoading.setVisibility(View.INVISIBLE);
            tvIncome.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatTwoDecimalsString(earning));
        }


        tvStatus.setText(resultBean.getStatus());
        // A type of 1 gets the call icon, text and color_04A941. Every other value gets the put
        // icon, text and color_FF0000.
        int status = resultBean.getType();
        if (status == 1) {
            imgState.setImageResource(R.mipmap.icon_call_up);
            tvBuyType.setText(getAppSource().getString(R.string.tv_call));
            tvBuyType.setTextColor(getAppSource().getColor(R.color.color_04A941));
        } else {
            imgState.setImageResource(R.mipmap.icon_put_down);
            tvBuyType.setText(getAppSource().getString(R.string.tv_put));
            tvBuyType.setTextColor(getAppSource().getColor(R.color.color_FF0000));
        }
        // The type is also stored on the state icon's tag.
        imgState.setTag(status);
        setProfitText(tvEarning, String.valueOf(resultBean.getAmount()), resultBean.getEarning(), resultBean.getResult());

        showGuruProductIconToImage(context, resultBean.getSymbol(), imgIcon);
        initPositionId(tvOrderId, resultBean.getResultPositionId());
    }

    /**
     * A non-zero resource makes the view visible and sets it. A resource of 0 makes the view
     * INVISIBLE, so it keeps its layout space.
     */
    public void imgageIconSet(ImageView imgState, int icon) {
        if (imgState != null) {
            if (icon != 0) {
                imgState.setVisibility(View.VISIBLE);
                imgState.setImageResource(icon);
            } else {
                imgState.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * An account type of "0" counts as demo; any other value, including null, does not.
     */
    private boolean isDemoType(String accountType) {
        return "0".equals(accountType);
    }

    /**
     * Shows the profit as earning − amount, each rounded to two places half-down. The sign is
     * written separately before the currency symbol and the absolute value. Example: an amount of
     * 100 with earning 185 shows "+" and 85.00, and with earning 0 shows "-" and 100.00. An empty
     * earning leaves the text unchanged.
     */
    private void setProfitText(TextView view, String amount, String earing, int result) {
        // Earning is still pending while the result is loading
        if (TextUtils.isEmpty(earing)) {
            return;
        }
        BigDecimal sellPriceDecimal = new BigDecimal(amount);
        sellPriceDecimal = sellPriceDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN);
        BigDecimal earningDecimal = new BigDecimal(earing).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        BigDecimal finalProfitDecimal = earningDecimal.subtract(sellPriceDecimal);
        // Both operands already have scale 2, so this setScale without a rounding mode cannot
        // throw.
        finalProfitDecimal = finalProfitDecimal.setScale(2);
        if (finalProfitDecimal.compareTo(BigDecimal.ZERO) < 0) {
            view.setText(String.format("-%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatTwoDecimalsString(finalProfitDecimal.abs().toString())));
        } else {
            view.setText(String.format("+%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatTwoDecimalsString(finalProfitDecimal.abs().toString())));
        }

        // A result of 1 uses color_04A941. A result of −1 uses color_FFE94E29 when the earning is
        // zero and color_04A941 otherwise. Any other result keeps the current color.
        if (result == 1) {
            view.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
        } else if (result == -1) {
            if (earningDecimal.compareTo(BigDecimal.ZERO) == 0) {
                view.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_FFE94E29));
            } else {
                view.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
            }
        }
    }

    /**
     * A symbol with a bundled icon is reported through onSuccessLocal. Otherwise Glide loads
     * iconBaseUrl + symbol + ".png" straight into the view with the launcher icon as placeholder,
     * without calling the callback. A null callback does nothing.
     */
    private void showGuruProductIcon(Context context, ImageView imageView, String symbol, ProductIconOnCallback productIconOnCallback) {
        if (productIconOnCallback == null) {
            return;
        }
        String url = NetworkAPIConstant.iconBaseUrl + symbol + ".png";

        int iconRes = getProductIconBySymbol(symbol);
        if (iconRes == 0 || iconRes == R.mipmap.ic_launcher) {
            GlideMG.getInstance().loadImageWithPlaceholder(context, url, imageView, R.mipmap.ic_launcher);
        } else {
            productIconOnCallback.onSuccessLocal(iconRes);
        }
    }

    /**
     * coinNames and coinIcons are matched by position. The first matching name that has an icon at
     * the same index wins. Otherwise the launcher icon is returned, which showGuruProductIcon
     * treats as having no local icon.
     */
    private int getProductIconBySymbol(String symbol) {
        for (int i = 0; i < Constant.coinNames.length; i++) {
            if (Constant.coinNames[i].equals(symbol)) {
                if (Constant.coinIcons.length > i) {
                    return Constant.coinIcons[i];
                }
            }
        }
        return R.mipmap.ic_launcher;
    }

    private void showGuruProductIconToImage(Context context, String symbol, ImageView imageView) {

        // Each success callback accepts either a Bitmap or an Integer resource id. Failure falls
        // back to the launcher icon.
        showGuruProductIcon(context, imageView, symbol, new ProductIconOnCallback() {
            @Override
            public void onSuccess(Object object) {
                if (imageView != null) {
                    if (object instanceof Bitmap) {
                        imageView.setImageBitmap((Bitmap) object);
                    } else if (object instanceof Integer) {
                        imageView.setImageResource((int) object);
                    }
                }

            }

            @Override
            public void onFailed(Object object) {
                if (imageView != null) {
                    imageView.setImageResource(R.mipmap.ic_launcher);
                }
            }

            @Override
            public void onSuccessLocal(Object object) {
                if (imageView != null) {
                    if (object instanceof Bitmap) {
                        imageView.setImageBitmap((Bitmap) object);
                    } else if (object instanceof Integer) {
                        imageView.setImageResource((int) object);
                    }
                }
            }
        });


    }

    /**
     * Overlays the order-to-close segment and the open-price marker on a chart that already holds
     * data. It returns without changes if any marker view is missing, and it swallows exceptions.
     */
    private void resetChartView(View parentView, DetailChart view, DealResultBean resultBean, LottieAnimationView loadingView) {
        try {
            View uiLine = parentView.findViewById(R.id.layout_line);
            View uiCenterLine = parentView.findViewById(R.id.layout_center_line);
            View uiLineRoot = parentView.findViewById(R.id.relative_line_root);
            TextView tvLeft = (TextView) parentView.findViewById(R.id.tv_left);
            TextView tvRight = (TextView) parentView.findViewById(R.id.tv_right);

            TextView tvCenterLine = (TextView) parentView.findViewById(R.id.tv_center_line);
            if (uiLine == null || tvLeft == null || tvRight == null || uiCenterLine == null) {

                return;
            }

            if (uiLineRoot == null || tvCenterLine == null) {
                return;
            }
            uiLineRoot.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) uiLine.getLayoutParams();
            // The segment spans the chart width between the order and close timestamps plus 1 px.
            // It starts at the chart x of the order time.
            lp.width = (int) view.getOneMiniteWidth(resultBean.getOrderTimestamp(), resultBean.getClosePositionTimestamp()) + 1;
            uiLine.setLayoutParams(lp);
            float startX = view.getStartItemX(resultBean.getOrderTimestamp());
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
                loadingView.cancelAnimation();
            }

            uiLine.setX(startX);
            int leftWidth = tvLeft.getWidth();
            int rightWidth = tvRight.getWidth();
            RelativeLayout.LayoutParams lpCenter = (RelativeLayout.LayoutParams) uiCenterLine.getLayoutParams();
            // The marker extends the segment by half of each label's width. Example: a 121 px
            // segment with labels of 40 and 30 gives 121 + 20 + 15 − 1 = 155.
            lpCenter.width = lp.width + leftWidth / 2 + rightWidth / 2 - 1;
            uiCenterLine.setVisibility(View.VISIBLE);
            // The root width is compared only once it has been measured, so a zero width is
            // skipped. A narrower root gets the marker width written into its layout params.
            if (uiLineRoot.getWidth() != 0) {
                if (uiLineRoot.getWidth() < lpCenter.width) {
                    LinearLayout.LayoutParams uiLineLp = (LinearLayout.LayoutParams) uiLineRoot.getLayoutParams();
                    uiLineLp.width = lpCenter.width;
                }
            }

            // The marker is placed so the left label is centered on the order point, at the y of
            // the open price.
            float centerLineStartY = view.getStartItemY(new BigDecimal(resultBean.getOpenPrice()).floatValue());
            float halfLeftWidth = leftWidth / 2.0f;
            uiCenterLine.setX(startX - halfLeftWidth + 0.5f);
            uiCenterLine.setY(centerLineStartY - halfLeftWidth);

            // BuySell 1 disables all three labels. Any other value enables them.
            if (resultBean.getBuySell() == 1) {
                tvLeft.setEnabled(false);
                tvRight.setEnabled(false);
                tvCenterLine.setEnabled(false);
            } else {
                tvLeft.setEnabled(true);
                tvRight.setEnabled(true);
                tvCenterLine.setEnabled(true);
            }

        }catch (Exception e){
        }
    }

    /**
     * Flips the show-again preference from the tapped button's current selected state. The inverse
     * is stored under the same per-user key that resetData reads, and every card's button and
     * status texts are updated to match. A newly selected state shows the show-up text and hides
     * the description. A newly cleared state shows the do-not-show-again text and the description.
     * Exceptions are swallowed.
     */
    public void buttonShowLogic(View view) {
        boolean isSelect = view.isSelected();
        SPUtils.putUserBoolean("result_dialog_lock" + UserManager.getInstance().getUserEntity().getUserId(), (isSelect ? false : true));

        try {
            for (View item : resultPopupList) {
                ImageView imageView = item.findViewById(R.id.img_button);
                imageView.setSelected(isSelect ? false : true);


                TextView textView = item.findViewById(R.id.tv_pop_status);
                TextView textView2 = item.findViewById(R.id.tv_pop_status_des);

                if (!isSelect) {
                    textView.setText(getAppSource().getString(R.string.tv_status_show_up));
                    textView2.setVisibility(View.GONE);
                } else {
                    textView.setText(getAppSource().getString(R.string.tv_popup_status_do_not_show_again));
                    textView2.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Starts an asynchronous load of the loading animation from assets and caches it on success.
     * Calling this before tradeResultPop lets cards reuse the parsed composition. A null context
     * does nothing.
     */
    public void initComposition(Context context) {
        if (context == null) {
            return;
        }
        LottieCompositionFactory.fromAsset(context, "order_result_loading.json")
                .addListener(new LottieListener<LottieComposition>() {
                    @Override
                    public void onResult(LottieComposition composition) {
                        loadingComp = composition;
                    }
                });
    }
}
