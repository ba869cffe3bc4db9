/*
 * Stacks one trade-result card per call into a container, tags each card with its position id and
 * fills it from a DealResultBean. Chart data arrives later: updateChartView finds the stored bean
 * whose id matches the time line. setDetailChartData then finds the card by its tag, builds padded
 * x and y series for its DetailChart, and resetChartView places an open-to-close overlay on the
 * chart and stops the loading animation. initView creates the container and the bean list that the
 * other methods read, so it must have run before cards are added. Taps on any card's OK and close
 * buttons go to one OnDialogCallListener.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.github.zaldavex.kchartlib.chart.DetailChart;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ViewTouchUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogDealDown extends DialogNormalBase {
    private RelativeLayout layoutContainer;
    /**
     * Beans in the order they were added; updateChartView searches it by position id. clearDatas
     * empties it without removing any card, after which those cards stop receiving chart data.
     */
    private List<DealResultBean> dealResultDialogList;
    private OnDialogCallListener onDialogCallListener;

    public DialogDealDown(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    /**
     * 添加交易结果数据
     */
    public void setDealResultBean(DealResultBean dealResultBean,boolean isRealAccount) {
        // An empty user type is never "0", so close taps on cards added this way are logged as
        // real-account events.
        setDealResultBean(dealResultBean, "", isRealAccount);
    }

    public void setDealResultBean(DealResultBean dealResultBean,String userType,boolean isRealAccount) {

        // Inflated without a parent, so the card root gets the container's default layout params
        // when it is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_deal_down_view, null);
        String tag = dealResultBean.getResultPositionId();

        // A card added with an empty id has no tag, so getChartView, removeView and chart updates
        // can never reach it.
        if (!TextUtils.isEmpty(tag)) {
            view.setTag(tag);
        }

        // The container is a RelativeLayout and no placement rules are set, so cards overlap and
        // the newest one draws on top.
        layoutContainer.addView(view);
        if (dealResultDialogList != null) {
            dealResultDialogList.add(dealResultBean);
        }
        // Passing the new view directly skips the tag lookup, which would fail for an untagged
        // card.
        resetData(view, dealResultBean, userType, isRealAccount);
    }

    public void clearDatas() {
        dealResultDialogList.clear();
    }

    public void setOnDialogCallListener(OnDialogCallListener onDialogCallListener) {
        this.onDialogCallListener = onDialogCallListener;
    }

    /**
     * 更新数据
     */
    public void resetData(View v, DealResultBean dealResultBean,String userType,boolean isRealAccount) {
        View layoutView = v;
        // With no view given, the card is looked up by position id; an unknown id leaves nothing
        // to update.
        if (v == null) {
            layoutView = getChartView(dealResultBean.getResultPositionId());
        }

        if (layoutView == null) {
            return;
        }

        TextView tvName = layoutView.findViewById(R.id.tv_name);
        TextView tvRate = layoutView.findViewById(R.id.tv_rate);
        TextView tvOpenPrice = layoutView.findViewById(R.id.tv_open_price);
        TextView tvOpenTime = layoutView.findViewById(R.id.tv_open_time);
        TextView tvClosePrice = layoutView.findViewById(R.id.tv_close_price);
        TextView tvCloseTime = layoutView.findViewById(R.id.tv_close_time);
        TextView tvAmount = layoutView.findViewById(R.id.tv_amount);
        TextView tvResultTitle = layoutView.findViewById(R.id.tv_result_title);
        TextView tvEarning = layoutView.findViewById(R.id.tv_earning);
        TextView tvIncome = layoutView.findViewById(R.id.tv_income);
        ImageView imgState = layoutView.findViewById(R.id.img_state);
        TextView tvStatus = layoutView.findViewById(R.id.tv_status);
        TextView tvBuyType = layoutView.findViewById(R.id.tv_buy_type);
        LinearLayout layoutEarning = layoutView.findViewById(R.id.layout_earning);
        LinearLayout layoutLoading = layoutView.findViewById(R.id.layout_loading);
        TextView tvPostion = layoutView.findViewById(R.id.tv_order_id);

        ImageView tvClose = layoutView.findViewById(R.id.tv_close);
        ImageView imgIcon = layoutView.findViewById(R.id.img_icon);
        LottieAnimationView resultLoadingView = layoutView.findViewById(R.id.result_loading_dialog);
        // The loading animation restarts on every refresh and is hidden only in resetChartView,
        // once chart data has been drawn.
        if (resultLoadingView != null) {
            resultLoadingView.setVisibility(View.VISIBLE);
            resultLoadingView.playAnimation();
        }

        TextView tvSure = layoutView.findViewById(R.id.tv_ok);
        ViewTouchUtils.getInstance().applyPressEffect(tvSure);
        ViewTouchUtils.getInstance().applyClickEffect(tvSure);
        // OK only notifies the listener; hiding or removing the card is left to the listener.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogCallListener != null) {
                    onDialogCallListener.onOkClick();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        ViewTouchUtils.getInstance().applyPressEffect(tvClose);
        ViewTouchUtils.getInstance().applyClickEffect(tvClose);
        // Close notifies the same callback as OK, then logs a demo or real event, chosen by
        // isDemoType, that carries the position id.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogCallListener != null) {
                    onDialogCallListener.onOkClick();
                }

                if (dealResultBean != null) {
                    String positionId = dealResultBean.getResultPositionId();
                    if (isDemoType(userType)) {

                        BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main",
                                BaseBuried.buiriedClick, "close dialog_demo,trade no:" + positionId);
                    } else {
                        BaseBuried.getInstance().uploadBuried("down_order_result_real", "main",
                                BaseBuried.buiriedClick, "close dialog_real,trade no:" + positionId);

                    }
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });


        double rate = dealResultBean.getRate();
        // The rate is a fraction shown as a whole percentage, rounded half-down, so 0.8 becomes
        // "80%"; a negative rate leaves the field blank.
        BigDecimal bigDecimal = new BigDecimal(rate).multiply(new BigDecimal(100));
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_DOWN);

        String rateString = "";
        if (rate >= 0) {
            rateString = bigDecimal + "%";
        }

        tvName.setText(dealResultBean.getName());
        tvRate.setText(rateString);
        tvOpenTime.setText(dealResultBean.getOpenTime());
        // Prices longer than 10 characters drop from 12 to 10 sp so that long quotes fit.
        if (dealResultBean.getOpenPrice().length() > 10) {
            tvOpenPrice.setTextSize(10);
        } else {
            tvOpenPrice.setTextSize(12);
        }
        tvOpenPrice.setText(dealResultBean.getOpenPrice());
        tvCloseTime.setText(dealResultBean.getCloseTime());
        tvClosePrice.setText(dealResultBean.getClosePrice());
        if (dealResultBean.getOpenPrice().length() > 10) {
            tvClosePrice.setTextSize(10);
        } else {
            tvClosePrice.setTextSize(12);
        }
        tvAmount.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatAmount(dealResultBean.getAmount()));

        String earningString = dealResultBean.getEarning();
        // Until earning arrives, the loading row takes the place of the earning row; INVISIBLE
        // rather than GONE keeps the space, so the card does not change height when they swap.
        if (TextUtils.isEmpty(earningString)) {
            layoutLoading.setVisibility(View.VISIBLE);
            layoutEarning.setVisibility(View.INVISIBLE);
        } else {
            layoutEarning.setVisibility(View.VISIBLE);
            layoutLoading.setVisibility(View.INVISIBLE);
            tvIncome.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatMoney(earningString));
        }
        tvStatus.setText(dealResultBean.getStatus());

        // Type 1 is shown as a call with the up icon in green; every other value is shown as a put
        // in red.
        if (dealResultBean.getType() == 1) {
            imgState.setImageResource(R.mipmap.icon_call_up);
            tvBuyType.setText(context.getResources().getString(R.string.tv_call));
            tvBuyType.setTextColor(context.getResources().getColor(R.color.color_04A941));
        } else {
            imgState.setImageResource(R.mipmap.icon_put_down);
            tvBuyType.setText(context.getResources().getString(R.string.tv_put));
            tvBuyType.setTextColor(context.getResources().getColor(R.color.color_FF0000));
        }

        imgState.setTag(dealResultBean.getType());

        // Does nothing while earning is empty, so tvEarning keeps its layout text until a refresh
        // that carries earning.
        setProfitText(tvEarning, String.valueOf(dealResultBean.getAmount()), dealResultBean.getEarning(), dealResultBean.getResult());
        showGuruProductIconToImage(context, dealResultBean.getSymbol(), imgIcon);
        initPositionId(tvPostion, dealResultBean.getResultPositionId());
    }

    /**
     * Draws the span from order time to close time over the chart: a bar as wide as that interval,
     * placed at the order time's x, and a wider result layout centred on the bar ends at the open
     * price's height. Any exception, such as a non-numeric open price or layout params of another
     * type, ends the method silently with the update only partly applied.
     */
    private void resetChartView(View v, DetailChart detailChart, DealResultBean dealResultBean, LottieAnimationView resultLoadingView) {
        try {
            /**
             * 订单开仓时间到结算时间间画线
             */
            RelativeLayout lineRelativeLayout = v.findViewById(R.id.layout_line);
            RelativeLayout layoutEarning = v.findViewById(R.id.layout_center_line);
            RelativeLayout layoutRoot = v.findViewById(R.id.relative_line_root);
            TextView tvLeft = v.findViewById(R.id.tv_left);
            TextView tvRight = v.findViewById(R.id.tv_right);
            TextView tvEarning = v.findViewById(R.id.tv_center_line);

            // If any overlay view is missing, the method returns and the loading animation keeps
            // running.
            if (lineRelativeLayout == null || tvLeft == null || tvRight == null || layoutEarning == null || layoutRoot == null || tvEarning == null) {
                return;
            }
            layoutRoot.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = lineRelativeLayout.getLayoutParams();
            // The chart converts the two timestamps into a pixel width; the fraction is dropped
            // and 1 is added, so 120.7 gives 121.
            float allWidth = detailChart.getOneMiniteWidth(dealResultBean.getOrderTimestamp(), dealResultBean.getClosePositionTimestamp());
            int width = (int) allWidth + 1;
            ((RelativeLayout.LayoutParams) layoutParams).width = width;
            lineRelativeLayout.setLayoutParams(layoutParams);
            float startPositionX = detailChart.getStartItemX(dealResultBean.getOrderTimestamp());

            if (resultLoadingView != null) {
                resultLoadingView.setVisibility(View.GONE);
                resultLoadingView.cancelAnimation();
            }

            lineRelativeLayout.setX(startPositionX);
            /**
             * 结果布局长度
             */
            int leftWidth = tvLeft.getWidth();
            int rightWidth = tvRight.getWidth();
            ViewGroup.LayoutParams layoutParamsEarning = layoutEarning.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParamsEarning).width = width + leftWidth / 2 + rightWidth / 2 - 1;
            layoutEarning.setVisibility(View.VISIBLE);

            int widthEarning = ((RelativeLayout.LayoutParams) layoutParamsEarning).width;
            // The root is widened only after it has been measured, and only when it is narrower
            // than the result layout; its params are cast to LinearLayout params, so this relies
            // on its parent being a LinearLayout.
            if (layoutRoot.getWidth() != 0 && layoutRoot.getWidth() < widthEarning) {
                ((LinearLayout.LayoutParams) layoutRoot.getLayoutParams()).width = widthEarning;
            }
            float y = detailChart.getStartItemY(new BigDecimal(dealResultBean.getOpenPrice()).floatValue());

            // Shifting left by half the left label's width centres that label on the order time's
            // x; the vertical shift uses the same half-width.
            layoutEarning.setX(startPositionX - leftWidth / 2f + 0.5f);
            layoutEarning.setY(y - leftWidth / 2f);
            // Only the enabled state of the three labels differs by side: buySell 1 disables them,
            // and any other value enables them.
            if (dealResultBean.getBuySell() == 1) {
                tvLeft.setEnabled(false);
                tvRight.setEnabled(false);
                tvEarning.setEnabled(false);
            } else {
                tvLeft.setEnabled(true);
                tvRight.setEnabled(true);
                tvEarning.setEnabled(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fired by both the OK button and the close button of any card.
     */
    public interface OnDialogCallListener {
        void onOkClick();
    }

    /**
     * 通过持仓ID获取对应的图表布局
     */
    private View getChartView(String positionId) {

        if (layoutContainer == null) {
            return null;
        }

        if (layoutContainer.getChildCount() <= 0) {
            return null;
        }

        for (int i = 0; i < layoutContainer.getChildCount(); i++) {
            View child = layoutContainer.getChildAt(i);

            Object tag = child.getTag();
            if (tag instanceof String && positionId != null && ((String) tag).equals(positionId)) {
                return child;
            }
        }

        return null;
    }

    /**
     * 设置不同结果的文字和颜色
     *
     * @param textView
     * @param amount
     * @param earning
     * @param result
     */
    private void setProfitText(TextView textView, String amount, String earning, int result) {
        // 收益未返回时不显示盈亏
        if (TextUtils.isEmpty(earning)) {
            return;
        }
        BigDecimal bigDecimalAmount = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        BigDecimal bigDecimalEarning = new BigDecimal(earning).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        // Both operands already have scale 2, so setScale(2) without a rounding mode never has to
        // round here.
        BigDecimal bigDecimalFrofit = bigDecimalEarning.subtract(bigDecimalAmount).setScale(2);

        int compareResult = bigDecimalFrofit.compareTo(BigDecimal.ZERO);
        if (compareResult < 0) {
            textView.setText(String.format("-"+"%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatMoney(bigDecimalFrofit.abs().toString())));
        } else {
            textView.setText(String.format("+"+"%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatMoney(bigDecimalFrofit.abs().toString())));
        }
        if (result == 1) {
            textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
        } else if (result == -1) {
            if (bigDecimalEarning.compareTo(BigDecimal.ZERO) == 0) {
                textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_DE1615));
            } else {
                textView.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
            }
        }
    }

    /**
     * 设置不同结果的text颜色
     *
     * @param textView
     * @param color
     */
    public void setProfitTextColor(TextView textView, int color) {
        if (textView != null) {
            try {
                if (color != 0) {
                    textView.setTextColor(color);
                } else {
                    textView.setTextColor(Color.parseColor("#36CC85"));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Center Top Title
     *
     * @param textView
     * @param resultTitle
     */
    public void setResultTitle(TextView textView, String resultTitle) {
        if (textView != null) {
            if (!TextUtils.isEmpty(resultTitle)) {
                textView.setText(resultTitle);
            } else {
                textView.setText("");
            }
        }
    }

    /**
     * Removes only the first card tagged with the id; its bean stays in dealResultDialogList, so a
     * later chart update for that id finds no card and returns.
     */
    public void removeView(String positionId) {
        try {
            if (layoutContainer == null) {
                return;
            }

            if (layoutContainer.getChildCount() <= 0) {
                return;
            }

            for (int i = 0; i < layoutContainer.getChildCount(); i++) {
                View child = layoutContainer.getChildAt(i);

                Object tag = child.getTag();
                if (tag instanceof String && positionId != null && ((String) tag).equals(positionId)) {
                    layoutContainer.removeView(child);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置reviewId
     *
     * @param textView
     * @param reviewId
     */
    private void initPositionId(TextView textView, String reviewId) {
        if (textView != null) {
            if (!TextUtils.isEmpty(reviewId)) {
                textView.setText("ID:" + reviewId);
            } else {
                textView.setText("");
            }
        }
    }

    /**
     * Center ImgView icon type
     *
     * @param imgView
     * @param src
     */
    public void imgageIconSet(ImageView imgView, int src) {
        if (imgView == null) {
            return;
        }
        if (src != 0) {
            imgView.setVisibility(View.VISIBLE);
            imgView.setImageResource(src);
        } else {
            imgView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Only the exact string "0" counts as demo; null, empty or any other value is treated as real.
     */
    private boolean isDemoType(String userType) {
        if ("0".equals(userType)) {
            return true;
        }

        return false;
    }

    /**
     * 设置详情图表数据
     *
     * @param dealResultBean
     */
    public void setDetailChartData(CurrentTimeLine currentTimeLine, DealResultBean dealResultBean) {
        View view = getChartView(dealResultBean.getResultPositionId());
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof String) {
            if (!((String) tag).equals(dealResultBean.getResultPositionId())) {
                return;
            }
        }
        LottieAnimationView resultLoadingView = view.findViewById(R.id.result_loading_dialog);
        if (currentTimeLine == null) {
            if (resultLoadingView != null) {
                resultLoadingView.setVisibility(View.VISIBLE);
                resultLoadingView.playAnimation();
            }
            return;
        }

        Collections.reverse(currentTimeLine.getQuotationList());
        int hidePointSize = getHidePointSize(currentTimeLine, dealResultBean);

        List<Long> xValues = getXValues(currentTimeLine, true, hidePointSize, getTimeStamp(currentTimeLine, dealResultBean));
        List<Float> yValues = getYValues(currentTimeLine, true, hidePointSize);
        DetailChart chart = view.findViewById(R.id.view_detail_chart);
        if (chart != null) {
            if (hidePointSize <= 0) {
                chart.addData(xValues, yValues, false, hidePointSize);
            } else {
                chart.addData(xValues, yValues, true, hidePointSize);
            }
            resetChartView(view, chart, dealResultBean, resultLoadingView);
        }
    }

    /**
     * Gives the time offset added to the last padded x value. Start and end are the last indexes
     * whose price time equals the order and close timestamps, or 0 if there is no match. The
     * result is (time[start] − time[0]) − (time[last] − time[end]), floored at 0: times 0, 60,
     * 120, 180, 240 with order 180 and close 240 give 180 − 0 = 180.
     */
    private long getTimeStamp(CurrentTimeLine currentTimeLine, DealResultBean dealResultBean) {
        List<CurrentTimeLineReturnEntity> quotationList = currentTimeLine.getQuotationList();
        if (quotationList.size() <= 0) {
            return 0;
        }
        int startPosition = 0;
        int endPosition = 0;
        for (int i = 0; i < quotationList.size(); i++) {
            long orderTimestamp = currentTimeLine.getQuotationList().get(i).getPriceTime();
            if (orderTimestamp == dealResultBean.getOrderTimestamp()) {
                startPosition = i;
            }
            if (orderTimestamp == dealResultBean.getClosePositionTimestamp()) {
                endPosition = i;
            }
        }
        long drawStutsTime = quotationList.get(startPosition).getPriceTime() - quotationList.get(0).getPriceTime();
        long drawEndTime = quotationList.get(quotationList.size() - 1).getPriceTime() - quotationList.get(endPosition).getPriceTime();
        long result = drawStutsTime - drawEndTime;

        return result >= 0 ? result : 0;
    }

    /**
     * 计算需要隐藏的点的数量
     *
     * @param currentTimeLine
     * @param dealResultBean
     * @return
     */
    private int getHidePointSize(CurrentTimeLine currentTimeLine, DealResultBean dealResultBean) {
        int size = currentTimeLine.getQuotationList().size();
        if (size <= 0) {
            return 0;
        }
        int startPosition = 0;
        int endPosition = 0;
        for (int i = 0; i < size; i++) {
            long orderTimestamp = currentTimeLine.getQuotationList().get(i).getPriceTime();
            if (orderTimestamp == dealResultBean.getOrderTimestamp()) {
                startPosition = i;
            }
            if (orderTimestamp == dealResultBean.getClosePositionTimestamp()) {
                endPosition = i;
            }
        }
        int result = startPosition - (size - endPosition);

        if (result > 0) {
            return result;
        } else {
            return 0;
        }

    }

    /**
     * Uses only entries flagged isFirst, falling back to every entry when fewer than 3 are
     * flagged. Padding appends paddingXSize points that repeat the last time, except the final
     * one, which adds paddingSize: with a last time of 240, two points and an offset of 180, it
     * appends 240 and then 420. An empty list only arrives here with a padding count of 0, so the
     * last element is never read then.
     */
    private List<Long> getXValues(CurrentTimeLine currentTimeLine, boolean paddingLast, int paddingXSize, long paddingSize) {
        // x轴数据
        List<Long> lineViewEntityList = new ArrayList<>();
        for (CurrentTimeLineReturnEntity shu : currentTimeLine.getQuotationList()) {
            if (shu.getIsFirst()) {
                lineViewEntityList.add(shu.getPriceTime());
            }
        }
        // 验证是否是第一手
        if (lineViewEntityList.size() < 3) {
            lineViewEntityList.clear();
            for (CurrentTimeLineReturnEntity shu : currentTimeLine.getQuotationList()) {
                lineViewEntityList.add(shu.getPriceTime());
            }

        }

        //是否需要补充数据
        if (paddingLast) {
            for (int i = 0; i < paddingXSize; i++) {
                if (i == paddingXSize - 1) {
                    lineViewEntityList.add(lineViewEntityList.get(lineViewEntityList.size() - 1) + paddingSize);
                } else {
                    lineViewEntityList.add(lineViewEntityList.get(lineViewEntityList.size() - 1));
                }
            }
        }
        return lineViewEntityList;
    }

    /**
     * Chooses entries the same way as getXValues, so both series stay the same length; padding
     * repeats the last price, which keeps the line flat across the padded times. Prices are parsed
     * from text through BigDecimal, so a non-numeric cp throws out of setDetailChartData.
     */
    private List<Float> getYValues(CurrentTimeLine currentTimeLine, boolean paddingLast, int paddUlastSize) {
        // Y轴数据
        List<Float> lineCpList = new ArrayList<>();
        for (CurrentTimeLineReturnEntity shu : currentTimeLine.getQuotationList()) {
            if (shu.getIsFirst()) {
                lineCpList.add(new BigDecimal(shu.getCp()).floatValue());

            }
        }
        // 验证是否是第一手
        if (lineCpList.size() < 3) {
            lineCpList.clear();
            for (CurrentTimeLineReturnEntity shu : currentTimeLine.getQuotationList()) {
                lineCpList.add(new BigDecimal(shu.getCp()).floatValue());
            }

        }
        //是否需要补充数据
        if (paddingLast) {
            for (int i = 0; i < paddUlastSize; i++) {
                lineCpList.add(lineCpList.get(lineCpList.size() - 1));
            }
        }
        return lineCpList;
    }

    /**
     * 更新图表,如果不是在显示中。忽略
     */
    public void updateChartView(CurrentTimeLine currentTimeLine) {


        String resultPositionId = currentTimeLine.getPositionId() + "";
        for (DealResultBean dealResultBean : dealResultDialogList) {
            String positionId = dealResultBean.getResultPositionId();
            if (!TextUtils.isEmpty(resultPositionId) && resultPositionId.equals(positionId)) {
                setDetailChartData(currentTimeLine, dealResultBean);
                return;
            }
        }


    }

    /**
     * Sets the container's bottom padding to the given value in pixels and reapplies its unchanged
     * layout params.
     */
    public void resetViewYPosition(int checkDpiTypeHasSmallBottomSpace) {
        if (layoutContainer != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContainer.getLayoutParams();
            layoutContainer.setPadding(0, 0, 0, checkDpiTypeHasSmallBottomSpace);
            layoutContainer.setLayoutParams(layoutParams);
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.dialog_deal_down;
    }

    /**
     * The bean list is created here, so clearDatas and updateChartView depend on initView having
     * run.
     */
    @Override
    protected void initView() {
        layoutContainer = findViewById(R.id.layout_container);
        dealResultDialogList = new ArrayList<>();
    }

}
