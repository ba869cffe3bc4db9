package com.nordelia.app.fragment.B.chart;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.easythread.EasyThread;
import com.nordelia.app.view.ChartLoadingView;
import com.nordelia.app.view.YAxisViewN;
import com.view.lib.chart.KChartBaseView;
import com.view.lib.chart.KChartLineView;
import com.view.lib.chart.base.ChartLastPointAnimaListener;
import com.view.lib.chart.base.IAnimalView;
import com.view.lib.chart.base.ICandleAnimalView;
import com.view.lib.chart.base.ISelectItem;
import com.view.lib.chart.entity.IKLine;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the K-line chart view with its Y axis, price labels, history loading view and order line
 * overlays, and routes the chart's animation, scale, selection and load-more callbacks into this
 * layout.
 */
public class KChartFrameLayout extends BaseFrameLayout implements KChartLastLineView.AnimalListener, KChartLastCandleView.AnimalListener, ISelectItem {

    private FrameLayout layout_lines, layout_lines_result,layout_lines_label, layout_lines_split;
    private ConstraintLayout layout_limit_area;
    private LinearLayout layout_value;
    private TextView tv_point, tv_value_front, tv_value_end, tv_candle_time, tv_point_animal,tv_center_line_end;
    private View tv_candle_time_bg, tv_center_line, layout_y_axis;
    private ImageView iv_value_arrow;

    private KChartLineView mKChartLineView;
    private YAxisViewN layout_y_space;
    private ChartLoadingView historyLoadingView;
    private KChartAdapter mAdapter;

    private EasyThread easyThread;//开线程

    /**
     * Set to 1 in initChartViewListener, so prices and amounts are only rounded, not rescaled,
     * until something replaces it.
     */
    private BigDecimal bigDecimalDivider;//换算倍率
    private int yAxisViewWidth;//Y轴宽度
    private int currentPriceWidth;//中间价格标签

    private Paint mTextPaint;

    private List<View> targetLineViewList;//目标价格线
    private List<View> targetResultLineViewList;//目标结果显示View
    private List<View> targetCenterLineViewList;//目标中心价格线
    private List<View> targetCenterSplitLineViewList;//目标中心价格分隔线
    private List<View> targetCenterOrderTypeViewList;//目标中心平仓方式分隔线

    private List<View> flashOrderLineViewList;//快闪订单对应的价格线View
    private List<View> flashOrderFirstCircleViewList;//快闪订单对应的开始点
    private List<View> flashOrderEndCircleViewList;//快闪订单对应的结束点
    private List<View> flashOrderKCircleViewList;
    private List<View> flashOrderResultViewList;//快闪订单结果View

    UserEntity userEntity;

    private String unitValue="";

    /**
     * A separate instance for the surface view thread, so that thread never reads the main-thread
     * candle while it is being changed.
     */
    private final KLineModel candleSurfaceViewThreadAnimaModel = new KLineModel();

    private List<KLineModel> targetThreadLineList;
    private List<KLineModel> targetMainLineList;

    private List<IKLine> orderThreadKLineDownList;
    private List<IKLine> orderMainKLineDownList;

    private List<KLineModel> orderList;
    private List<KLineModel> orderCopyList;

    private ChartListener chartListener;

    private int candleTime = 1;

    // Returns the index of the item with the same time, or the negated index of the last earlier item
    private int getTargetTime(KLineModel model, List<KLineModel> modelList, int type) {
        // With no earlier item, the result is minus the list size, and 0 for an empty list. For
        // times 10, 20, 30: 20 gives 1, 25 gives -1 and 5 gives -3.
        int index= 0 - modelList.size();
        // Scans from the newest end and stops at the first earlier time, which is the last earlier
        // item only if the list is in ascending time order.
        for (int i = modelList.size()-1; i >=0; i--) {
            KLineModel targetModel = modelList.get(i);

            if (targetModel.getKTime() == model.getKTime()) {
                return i;
            }

            if (targetModel.getKTime() < model.getKTime()) {
                // An earlier item at index 0 gives -0, the same 0 as an exact match at index 0.
                return 0 - i ;
            }
        }
        return index;
    }

    private void initBindingChart() {
        iv_value_arrow = rootView.findViewById(R.id.iv_value_arrow);

        tv_center_line_end = rootView.findViewById(R.id.tv_center_line_end);
        tv_center_line = rootView.findViewById(R.id.tv_center_line);
        tv_point = rootView.findViewById(R.id.tv_point);
        tv_point_animal = rootView.findViewById(R.id.tv_point_animal);
        layout_value = rootView.findViewById(R.id.layout_value);
        tv_value_front = rootView.findViewById(R.id.tv_value_front);
        tv_value_end = rootView.findViewById(R.id.tv_value_end);

        layout_lines = rootView.findViewById(R.id.layout_lines);
        layout_lines_result = rootView.findViewById(R.id.layout_lines_result);
        layout_lines_label = rootView.findViewById(R.id.layout_lines_label);
        layout_lines_split = rootView.findViewById(R.id.layout_lines_split);
        layout_limit_area = rootView.findViewById(R.id.layout_limit_area);

        tv_candle_time = rootView.findViewById(R.id.tv_candle_time);
        tv_candle_time_bg = rootView.findViewById(R.id.tv_candle_time_bg);

        layout_y_space = rootView.findViewById(R.id.layout_y_space);
        layout_y_axis = rootView.findViewById(R.id.layout_y_axis);

        historyLoadingView = rootView.findViewById(R.id.view_lottie_history);
        historyLoadingView.setWidthScaleHeight(0.8f, 5f);

        ThemeManager.getThemeType();
        userEntity = UserManager.getInstance().getUserEntity();

        mKChartLineView = rootView.findViewById(R.id.kchart_view);//获取K线View
        mKChartLineView.setThemeType(ThemeManager.getThemeType());

        // Keeps the Y axis labels at the chart's own text size.
        layout_y_space.setTextSize(mKChartLineView.getTextSize());

        // The lists and the thread must exist before the listeners below can fire into them.
        initChartViewObj();//构建字段

        // This also sets bigDecimalDivider, which every price and amount division needs.
        initChartViewListener();//增加点击事件

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.fontSize_8sp));

    }

    private void initChartViewListener() {
        bigDecimalDivider = new BigDecimal(1);

        mAdapter = new KChartAdapter();

        mKChartLineView.setAdapter(mAdapter);
        mKChartLineView.setSelectItemListener(KChartFrameLayout.this);

        // Only the center line, scale and Y axis callbacks do anything; the drawing hooks are left
        // empty.
        mKChartLineView.setAnimalListener(new IAnimalView() {
            public void isTranslatePaint(boolean isTranslate) {

            }

            public void drawRestAnimal(float mX, float mY) {

            }

            public void drawListAnimal(Path mPath, float start, float stop, boolean isFirstLoad) {

            }

            @Override
            public void updateCenterLine(float maxValue, float minValue) {
                refreshCenterLine(maxValue, minValue);
            }

            @Override
            public void updateScaleValue(float scaleX, float scaleY) {

                updateValueByScaleChanged(scaleX, scaleY);
            }

            @Override
            public void updateYAxis(List<Float> heightList, List<String> valueList, float textHeight) {
                layout_y_space.updateYValue(heightList, valueList, textHeight);
            }
        });

        // Candle mode sends the same three updates to the same handlers as line mode, so both
        // modes stay in step.
        mKChartLineView.setCandleAnimalListener(new ICandleAnimalView() {

            public void isTranslatePaint(boolean isTranslate) {

            }

            public void drawRestAnimal(float mX, float mY) {

            }

            public void drawListAnimal(Path mPath, float start, float stop, boolean isFirstLoad) {

            }

            public void drawBarsCandle(boolean z, boolean z1, float f, float f1, float f2, float f3, float f4, float f5,
                    float f6, float f7, float f8, float f9, float f10, float f11, float f12, Path path) {

            }

            public void drawCandle(boolean z, boolean z1, float f, float f1, float f2, float f3, float f4, float f5,
                    float f6, float f7, Path path) {

            }

            public void drawHACandle(boolean z, boolean z1, float f, float f1, float f2, float f3, float f4, float f5,
                    float f6, float f7, float f8, Path path, Path path1) {

            }

            @Override
            public void updateCenterLine(float maxValue, float minValue) {

                refreshCenterLine(maxValue, minValue);
            }

            public void resetView() {

            }

            @Override
            public void updateScaleValue(float scaleX, float scaleY) {

                updateValueByScaleChanged(scaleX, scaleY);
            }

            @Override
            public void updateYAxis(List<Float> heightList, List<String> valueList, float textHeight) {
                layout_y_space.updateYValue(heightList, valueList, textHeight);
            }
        });

        mKChartLineView.setOnLoadMoreListener(new KChartBaseView.OnLoadMoreListener() {

            @Override
            public boolean isLoadAnimationIsShow() {
                if (historyLoadingView != null) {
                    return (historyLoadingView.getVisibility() == VISIBLE);
                } else {
                    return false;
                }
            }

            @Override
            public void loadMoreData() {

                // Nothing is requested while the adapter is empty, because the request time comes
                // from the first item.
                if (chartListener != null && mAdapter != null && mAdapter.getCount() > 0) {
                    int size = mAdapter.getCount();
                    // History is capped at 300000 items. Below the cap, a negative over-scroll
                    // limit lets the user drag past the oldest candle to start the next load.
                    if (size < 300000 && !isLoadMoreEnd) {
                        mKChartLineView.setOverScrollLimitX(-overScrollLimit);
                        // Index 0 is the oldest loaded item, so the next page is requested from
                        // its time backwards.
                        long time = mAdapter.getTime(0);
                        chartListener.loadMoreData(time);
                    } else {
                        // At the cap or at the end of history, over-scrolling is blocked.
                        mKChartLineView.setOverScrollLimitX(0);
                        // isHasLimitSize makes the completion event upload only once, although
                        // this branch runs on every later load attempt.
                        if (!isHasLimitSize) {
                            if (size >= 300000) {
                                long loadMoreTime = mAdapter.getTime(0);
                                BaseBuried.getInstance().uploadBuried("socHis", "main", BaseBuried.buiriedLoadComplete, "sz" + size + "tm" + loadMoreTime);
                            } else if (isLoadMoreEnd) {
                                BaseBuried.getInstance().uploadBuried("socHis", "main", BaseBuried.buiriedLoadComplete, "loadEnd");
                            }
                            isHasLimitSize = true;
                        }
                    }
                }
            }

        });

        layout_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow is shown only when the chart has scrolled away from the latest point,
                // so the tap does nothing otherwise.
                if (iv_value_arrow.getVisibility() == VISIBLE) {
                    scrollToOriginByAnimation(false);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        mKChartLineView.setChartLastAnimaListener(new ChartLastPointAnimaListener() {
            @Override
            public void changeLastCandleValue(float preClose, float newClose, float newOpen) {

                // A from of 0 means the animated candle has not been filled yet.
                if (candleMainThreadAnimaModel.from>0) {

                    candleMainThreadAnimaModel.Close = newClose;
                    // Only widens the range. With High 10, Low 8 and close 10.5, High becomes 10.5
                    // and Low stays 8.
                    if (candleMainThreadAnimaModel.High < newClose) {
                        candleMainThreadAnimaModel.High = newClose;
                    }
                    if (candleMainThreadAnimaModel.Low > newClose) {
                        candleMainThreadAnimaModel.Low = newClose;
                    }
                    // The Heikin-Ashi values depend on Close, High and Low, so they are recomputed
                    // after those change.
                    dealHAModelData(candleMainThreadAnimaModel.hOpen, candleMainThreadAnimaModel);
                }

            }

            @Override
            public void changeNewCandleDexLength(float newLength) {

                candleMainThreadAnimaModel.dexLength = newLength;
            }

            @Override
            public IKLine getDataThreadCandleAnimaBean() {
                KLineModel model = (KLineModel) mAdapter.getItem(mAdapter.getCount() - 1);
                // A copy is handed out only while the newest adapter item is the same candle (same
                // from and to) as the animated one. Otherwise null means there is nothing to
                // animate.
                if (model != null && model.from == candleMainThreadAnimaModel.from && model.to == candleMainThreadAnimaModel.to) {
                    // Reset, then copy, so the data thread gets its own snapshot and no fields
                    // left over from an earlier candle.
                    callResetCandle(candleDataThreadAnimaModel);
                    copyValue(candleDataThreadAnimaModel, candleMainThreadAnimaModel);
                    return candleDataThreadAnimaModel;
                } else {
                    return null;
                }
            }

            @Override
            public IKLine getMainThreadCandleAnimaBean() {
                KLineModel model = (KLineModel) mAdapter.getItem(mAdapter.getCount() - 1);
                if (model != null && model.from == candleMainThreadAnimaModel.from && model.to == candleMainThreadAnimaModel.to) {
                    return candleMainThreadAnimaModel;
                } else {
                    return null;
                }
            }

            @Override
            public IKLine getSurfaceViewThreadCandleAnimaBean() {

                KLineModel model = (KLineModel) mAdapter.getItem(mAdapter.getCount() - 1);
                if (model != null && model.from == candleMainThreadAnimaModel.from && model.to == candleMainThreadAnimaModel.to) {
                    KChartFrameLayout.this.callResetCandle(candleSurfaceViewThreadAnimaModel);
                    copyValue(candleSurfaceViewThreadAnimaModel, candleMainThreadAnimaModel);
                    return candleSurfaceViewThreadAnimaModel;
                } else {
                    return null;
                }
            }

            @Override
            public void startChangeCandleAnimaData(boolean isCut) {

                callChangeCandleAnimaModelData(isCut);
            }

            @Override
            public void startChangeKLineAnimaData(int downSizeTime) {
                callStartChangeKLineAnimationData(downSizeTime);
            }

        });
    }

    private void initChartViewObj() {
        // The thread and the order lists are kept across repeated calls, but the view lists below
        // are replaced each time, and the views they held are no longer tracked.
        if (easyThread == null) {
            easyThread = EasyThread.Builder.create().build();
        }

        if (orderList == null) {
            orderList = new ArrayList<>();
        }

        if (orderCopyList == null) {
            orderCopyList = new ArrayList<>();
        }

        targetLineViewList = new ArrayList<>();//目标价格线
        targetResultLineViewList = new ArrayList<>();//目标结果线
        targetCenterLineViewList = new ArrayList<>();//目标中心View
        targetCenterSplitLineViewList = new ArrayList<>();//目标中心分隔线View
        targetCenterOrderTypeViewList = new ArrayList<>();//目标中心平仓方式View

        targetThreadLineList = new ArrayList<>();
        targetMainLineList = new ArrayList<>();

        orderMainKLineDownList = new ArrayList<>();
        orderThreadKLineDownList = new ArrayList<>();


        flashOrderLineViewList = new ArrayList<>();
        flashOrderFirstCircleViewList = new ArrayList<>();
        flashOrderEndCircleViewList = new ArrayList<>();
        flashOrderKCircleViewList = new ArrayList<>();
        flashOrderResultViewList = new ArrayList<>();
    }

    private void initFlashDownOrderValue(CurrentPositionListReturnEntity model, View contentView) {
        TextView order_call_bg = contentView.findViewById(R.id.tv_buy_amount);
        TextView order_put_bg = contentView.findViewById(R.id.tv_buy_amount_bottom);
        ImageView flash_call_circle_view = contentView.findViewById(R.id.iv_down_order_first_circle);

        String unit = "";
        // Without a context the amount is shown with no currency unit.
        if (getContext() != null) {
            unit = CountryFormatUtils.getInstance().getCurrencyUnit();
        }
        // HALF_DOWN differs from ordinary rounding only on an exact half: 12.345 becomes 12.34.
        String amount = NumberUtils.formatAmount(new BigDecimal(model.getAmount()).divide(bigDecimalDivider, 2, BigDecimal.ROUND_HALF_DOWN).toString()).toString();
        // buySell 1 gets the call styling and a disabled circle. Every other value gets the put
        // styling. Both labels show the same text.
        if (model.getBuySell() == 1) {

            flash_call_circle_view.setEnabled(false);

            order_call_bg.setBackground(getResources().getDrawable(R.drawable.shape_flash_call_down_bg));
            order_call_bg.setText(String.format("%s%s", unit, amount));

            order_put_bg.setBackground(getResources().getDrawable(R.drawable.shape_flash_call_down_bg));
            order_put_bg.setText(String.format("%s%s", unit, amount));

        } else {

            flash_call_circle_view.setEnabled(true);

            order_call_bg.setBackground(getResources().getDrawable(R.drawable.shape_flash_put_down_bg));
            order_call_bg.setText(String.format("%s%s", unit, amount));

            order_put_bg.setBackground(getResources().getDrawable(R.drawable.shape_flash_put_down_bg));
            order_put_bg.setText(String.format("%s%s", unit, amount));
        }

    }

    private void initFlashResultInfo(DealResultBean dealResultBean, View contentView, OnClickListener dismissClick) {
        if (contentView == null || dealResultBean == null) return;

        View layout_result_bg = contentView.findViewById(R.id.layout_result_bg);
        View layout_content = contentView.findViewById(R.id.layout_content);

        TextView tv_result_title = contentView.findViewById(R.id.tv_result_title);
        TextView tv_result_amount = contentView.findViewById(R.id.tv_result_amount);
        TextView tv_result_status = contentView.findViewById(R.id.tv_result_status);

        layout_content.setVisibility(VISIBLE);
        layout_result_bg.setVisibility(VISIBLE);
        tv_result_title.setVisibility(VISIBLE);
        tv_result_amount.setVisibility(VISIBLE);
        tv_result_status.setVisibility(GONE);

        // The unit is fetched once and then reused from the field.
        if (TextUtils.isEmpty(unitValue)) {
            unitValue = CountryFormatUtils.getInstance().getCurrencyUnit();
        }

        //投入金额
        double tempAmount = dealResultBean.getAmount();
        // new BigDecimal(double) keeps the binary value exactly, so 2.675 (stored just below
        // 2.675) rounds to 2.67.
        BigDecimal decimalAmount = new BigDecimal(tempAmount).setScale(2, BigDecimal.ROUND_HALF_DOWN);

        String resultValue = dealResultBean.getEarning();
        BigDecimal decimalResult = new BigDecimal(resultValue).setScale(2, BigDecimal.ROUND_HALF_DOWN);// 获得结果

        // Both operands already have scale 2, so setScale(2) needs no rounding mode. Earning 15.00
        // on amount 10.00 gives 5.00, and earning 0 gives -10.00.
        BigDecimal decimalValue = decimalResult.subtract(decimalAmount).setScale(2);
        String showValue = decimalValue.abs().toString();

        // The sign is written by hand because the absolute value is formatted. Zero shows as "+".
        if (decimalValue.compareTo(BigDecimal.ZERO) < 0) {//代表金额为负数
            tv_result_amount.setText(String.format("-%s%s", unitValue, NumberUtils.formatAmount(showValue)));//亏损金额
        } else {
            tv_result_amount.setText(String.format("+%s%s", unitValue, NumberUtils.formatAmount(showValue)));//盈利金额
        }

        // Result 1 is a win. Result -1 with zero earning is a loss, using the light icon for theme
        // 2. Result -1 with nonzero earning still gets the success background. Any other result
        // leaves the background unchanged.
        if (dealResultBean.getResult() == 1) {
            layout_result_bg.setBackgroundResource(R.mipmap.icon_chart_result_success);
            tv_result_status.setText(getResources().getString(R.string.tv_correct));
        }

        if (dealResultBean.getResult() == -1) {
            if (decimalResult.compareTo(BigDecimal.ZERO) == 0) {
                layout_result_bg.setBackgroundResource(ThemeManager.getThemeType() == 2 ? R.mipmap.icon_chart_result_failure_light : R.mipmap.icon_chart_result_failure);
                tv_result_status.setText(getResources().getString(R.string.tv_incorrect));

            } else {
                layout_result_bg.setBackgroundResource(R.mipmap.icon_chart_result_success);
                tv_result_status.setText(getResources().getString(R.string.tv_lever));
            }

        }
        layout_result_bg.setOnClickListener(dismissClick);
    }

    private void initOrderCenterLine(CurrentPositionListReturnEntity model, View contentView) {
        if (model != null) {
            TextView center_line = contentView.findViewById(R.id.tv_center_gap_right_line);

            TextView tv_line_right_text = contentView.findViewById(R.id.tv_line_right_text);

            int loseBuySellType = model.getBuySell();
            String openValue = model.getOpenPrice();

            int decimalCount = mKChartLineView.getYValueLimitUnit();

            // The price is rounded to the chart's Y-axis decimal count. With 3 decimals, 1.2345
            // gives 1.234 and 1.23456 gives 1.235.
            BigDecimal decimalOpen = new BigDecimal(openValue).divide(bigDecimalDivider, decimalCount, BigDecimal.ROUND_HALF_DOWN);
            String utilValue = decimalOpen.toString();

            StringBuilder builder = new StringBuilder();
            builder.append("down line right value is:").append(utilValue);

            tv_line_right_text.setText(utilValue);

            // buySell 1 draws the up line with a disabled label, and any other value draws the
            // down line with an enabled one.
            if (loseBuySellType == 1) {
                center_line.setBackgroundResource(R.drawable.icon_up_center_line);

                tv_line_right_text.setEnabled(false);
            } else {
                center_line.setBackgroundResource(R.drawable.icon_down_center_line);

                tv_line_right_text.setEnabled(true);
            }

        }
    }

    private void initCenterLine(CurrentPositionListReturnEntity model, View contentView) {
        if (model != null) {
            TextView center_line = contentView.findViewById(R.id.tv_center_gap_line);

            TextView tv_line_right_text = contentView.findViewById(R.id.tv_line_right_text);

            // getWidth is 0 before the first layout, so the first call always sets the width.
            int rightTagWidth = tv_line_right_text.getWidth();
            // The label spans the Y axis plus 12dp but is never narrower than the current price
            // label. With a 100px axis at density 2 that is 124px, raised to 130 if
            // currentPriceWidth is 130.
            int realPriceLabel = yAxisViewWidth + Utils.dp2px(context, 12);
            if (realPriceLabel < currentPriceWidth) {
                realPriceLabel = currentPriceWidth;
            }

            // The layout params are set only when the width differs, which avoids a relayout on
            // every refresh.
            if (rightTagWidth != realPriceLabel) {
                // The cast throws ClassCastException unless the label's parent is a
                // RelativeLayout.
                RelativeLayout.LayoutParams parentLayoutParams = (RelativeLayout.LayoutParams) tv_line_right_text.getLayoutParams();
                parentLayoutParams.width = realPriceLabel;
                tv_line_right_text.setLayoutParams(parentLayoutParams);
            }

            int loseBuySellType = model.getBuySell();
            String openValue = model.getOpenPrice();
            int decimalCount = mKChartLineView.getYValueLimitUnit();

            BigDecimal decimalOpen = new BigDecimal(openValue).divide(bigDecimalDivider, decimalCount, BigDecimal.ROUND_HALF_DOWN);
            String utilValue = decimalOpen.toString();

            StringBuilder builder = new StringBuilder();
            builder.append("down line right value is:").append(utilValue);

            tv_line_right_text.setText(utilValue);

            tv_line_right_text.setVisibility(VISIBLE);

            if (loseBuySellType == 1) {
                center_line.setBackgroundResource(R.drawable.icon_up_center_line);

                tv_line_right_text.setEnabled(false);
            } else {
                center_line.setBackgroundResource(R.drawable.icon_down_center_line);

                tv_line_right_text.setEnabled(true);
            }

        }
    }

    public interface ChartListener {

        void downLineIsShow();

        void chartDown() ;

        /**
         * startTime is the time of the oldest item the adapter holds.
         */
        void loadMoreData(long startTime);

        void resetLastSendHisTime();
    }
}
