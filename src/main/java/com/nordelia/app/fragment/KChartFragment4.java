/*
 * Draws a price chart (a KChartView fed by a KChartAdapter) and overlays, for each selected trade
 * position, a line view, a result view, a center price line and a dashed split line, each kept in
 * its own list. The four lists are filled together, so the same index in each refers to the same
 * position. Streamed ticks go through addPointList: on an EasyThread worker they are converted and
 * matched to selected orders, then addPoint merges the result into the adapter. Older pages arrive
 * through addHistoryData. The chart calls back through the AnimalListener and ISelectItem methods
 * (currentPosition, currentLastPosition, animalLineChange, currentFirstXPosition) to move the
 * overlays as it scrolls or animates. startChart must load history before addPointList does
 * anything, and a one-second scheduled task counts down result views and removes expired ones.
 */
package com.nordelia.app.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.chart.KChartView;
import com.github.zaldavex.kchartlib.chart.base.IAnimalView;
import com.github.zaldavex.kchartlib.chart.base.ISelectItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.easythread.AsyncCallback;
import com.nordelia.app.util.easythread.EasyThread;
import com.nordelia.app.fragment.B.chart.BaseFrameLayout;
import com.nordelia.app.view.YAxisView;
import com.nordelia.app.view.chartview.scroll.ChartAnimalView;
import com.nordelia.app.view.chartview.scroll.KChartAdapter;
import com.nordelia.app.view.chartview.scroll.KLineEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class KChartFragment4 extends BaseFrameLayout implements ChartAnimalView.AnimalListener, ISelectItem {
    private static final float Y_VALUE = 2f;

    private LinearLayout layout_value;

    private TextView tv_value_front, tv_value_last;
    private TextView tv_scroll_to_last;


    private RelativeLayout layout_lines;
    private RelativeLayout layout_lines_result;
    private RelativeLayout layout_lines_split;
    private RelativeLayout layout_lines_label;
    private RelativeLayout layout_limit_area;
    private TextView tv_line_limit_right;
    private LinearLayout layout_limit_title;
    private RelativeLayout layout_temp;
    private RelativeLayout layout_y_axis;//y轴刻度区域

    private TextView tv_limit_title;
    private TextView tv_limit_time;

    private ImageView iv_value_arrow;
    private TextView tv_center_line;

    private TextView tv_point, tv_point_animal;


    private KChartAdapter mAdapter;
    private KChartView mKChartView;
    private ChartAnimalView mKAnimalView;
    private YAxisView layout_y_space;
    private ScheduledExecutorService mScheduledExecutorService;
    private int lineWidth;
    private RelativeLayout resultLayout;
    /**
     * Left margin in pixels of the first circle inside each line view (80 dp). modifyXY subtracts
     * it, together with half of tvCircleWidth, so that the circle's center lands exactly on the
     * chart x.
     */
    int tvLeftMarginLeft = 0;

    private EasyThread easyThread;
    /**
     * Height used for the center and split views. It starts at 140 dp, but addLineView overwrites
     * it with the measured height of resultLayout. modifyY and modifyXY subtract half of it so
     * that the view is centered on the price y.
     */
    int layoutHeight = 0;

    /**
     * The four view lists below are appended in one addLineView call, so index i refers to the
     * same position in each. showResultAlphaLogic, currentPosition and currentLastPosition index
     * them in parallel.
     */
    private List<View> targetLineViewList;//持仓线List
    private List<View> targetCenterLineViewList;//交易总虚线
    private List<View> targetCenterLineSplitViewList;//交易单个虚线
    /**
     * Selected orders, in the order they were selected. The worker in addPointList reads it to
     * place each order on a chart point, and initChartView's updateYAxis callback indexes it in
     * step with the view lists.
     */
    private List<KLineEntity> orderList;//交易量Temp
    /**
     * Second copy of the selected orders, read by transTimeBeanToKLineBean to flag ticks near a
     * minute boundary after an order. That method clears it once a tick is more than a second past
     * the last order's minute. removeTargetLine and clearAll leave it alone; only restartChart
     * empties it.
     */
    private List<KLineEntity> orderCopyList;//交易量Temp
    /**
     * Filled on the EasyThread worker by addToTargetLineModeList. It is copied into
     * targetMainModelList in addPoint, and the chart callbacks search that copy.
     */
    private List<KLineEntity> targetThreadModelList;//多线程Temp
    private List<KLineEntity> targetMainModelList;//主线程Main
    private List<View> targetResultLineViewList;
    float animaLengthX;
    private ChartListener chartListener;
    /**
     * Chart interval type, one of 1, 3, 5, 15 or 30 as set by startChart. Most layout code
     * branches on the group 1/3/5 versus the group 15/30.
     */
    private int currentType = 1; //当前类型
    private LottieAnimationView lottieAnimationView;
    /**
     * Set by restartChart and cleared at the end of startChart. While it is true, getLastItemTime
     * returns -1 and setFrontAndLastValue does not pin label widths.
     */
    private boolean isReset;
    /**
     * divideTag value of the marker entity that addPointList places between the order entities it
     * inserts into history and the new tick points. insideAdapterData stops inserting when it
     * reaches the marker.
     */
    private int divisionTimeTag = -1;
    private int chartMarginRight = 0;//图表距离Y轴刻度宽度
    /**
     * Makes sure the load-end or size-limit event in loadMoreData is uploaded only once per
     * startChart.
     */
    private boolean isHasLimitSize = false;
    /**
     * 防频繁请求历史数据
     */
    private boolean isLoadMoreEnd = false;
    private ValueAnimator scrollToOriginAnima;
    /**
     * Horizontal over-scroll allowance in pixels. startChart sets it to limitAreaWidth * 2 *
     * lastType, and updateAboutValueByScale rescales it by scale / startScale. It also sizes the
     * Lottie loading view.
     */
    private float overScrollLimit = 400;
    /**
     * 2 dp in pixels (set in initChart). modifyXY adds it to the line view's y; modifyY does not.
     */
    float ySpace = 2f;
    private float tvPointWidth;
    private float tvStartOfTradeWidth;
    private boolean isSetFirstValueWidth;
    private int yAxisViewWidth;
    private BigDecimal bigDecimalDivider;

    private boolean isSetLastValueWidth;
    int leftTvOtherWidth = 0;
    /**
     * The new points that insideAdapterData hands to the adapter. It is rebuilt on every call.
     */
    private List<KLineEntity> realNewData = new ArrayList<>();
    /**
     * 缓存的无数据状态长度
     */
    private float noDataLength = 0;
    /**
     * Snapshot of the incoming ticks, taken on the worker thread before conversion, so that the
     * caller's list is not read during the loop.
     */
    private final List<CurrentTimeLineReturnEntity> addPointThreadList = new ArrayList<>();
    /**
     * Top margin of the chart view, read once and then cached. A value of 0 means it has not been
     * read yet, so a real zero margin is read again on every call.
     */
    private int kChartLineViewTop = 0;
    /**
     * Despite its name, it holds 3 dp in pixels, set lazily in resetCenterLine. It shifts the
     * pulsing point right of x - tvPointWidth.
     */
    private float fourDpToPx = 0;
    private float fiveDpToPx = 0;
    /**
     * Computed in resetCenterLine from the y-axis x, the current x and limitAreaWidth. fixDownLine
     * reads it to show or hide each split line.
     */
    private boolean isLimitAreaVisible = true;
    /**
     * Used only by currentPosition, where the value 0 turns off the edge check that removes lines.
     */
    private int limitAreaStartX = 0;
    private float limitAreaWidth;
    /**
     * "0" marks a demo user (see isDemoType). It decides which event name the close button
     * reports.
     */
    private String userType = "0";
    /**
     * Screen x of the limit area when it is at rest: screen width minus limitAreaWidth minus the
     * right margin. Recomputed in startChart and updateAboutValueByScale.
     */
    private float originLimitAreaX;
    /**
     * Currency unit, filled from CountryFormatUtils the first time a result is shown while it is
     * empty.
     */
    private String unit = "";

    public KChartFragment4(Context context) {
        super(context);
    }

    public KChartFragment4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 添加线图
     */
    private void addLineView(KLineEntity kLineEntity) {
        try {
            // Re-derives the pixel sizes when one of them is 0. This happens when initData has not
            // run yet, or when the previous call read a zero measured height from resultLayout.
            if (tvLeftMarginLeft == 0 || tvCircleWidth == 0 || layoutHeight == 0) {
                tvLeftMarginLeft = Utils.dpToPx(getContext(), 80);
                tvCircleWidth = Utils.dpToPx(getContext(), 4);
                layoutHeight = Utils.dpToPx(getContext(), 140);
                tvLeftMarginLeft = Utils.dpToPx(getContext(), 80);
                downLineTop = Utils.dpToPx(getContext(), 19.2f);
            }
            if (leftTvOtherWidth == 0) {
                leftTvOtherWidth = tvLeftMarginLeft + tvCircleWidth;
            }

            // The order must be attached as a CurrentPositionListReturnEntity. Any other type
            // throws ClassCastException, which the catch below swallows, so no views are added.
            CurrentPositionListReturnEntity entity = (CurrentPositionListReturnEntity) kLineEntity.getTargetObj();
            if (entity == null) {
                return;
            }
            // resultLayout is the template inflated by initResultLineView. Until it has been
            // measured, both values are 0, so the width leaves out the result area.
            int resultWidth = resultLayout.getMeasuredWidth();
            layoutHeight = resultLayout.getMeasuredHeight();


            long timeDiff = (entity.getOrderTimestamp() - entity.getOpenPositionTimestamp());
            timeDiff = (timeDiff / 1000);
            timeDiff += 60;
            int viewWidth = (int) (timeDiff * mKChartView.getPointWidth());
            viewWidth += leftTvOtherWidth;

            viewWidth += resultWidth;

            /////////////////////////////////////////////////////////////////线图层
            View view = LayoutInflater.from(context).inflate(R.layout.custom_marker_view_put, null);
            View tv_first_circle = view.findViewById(R.id.tv_first_circle);
            View tv_second_circle = view.findViewById(R.id.tv_second_circle);
            RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) tv_first_circle.getLayoutParams();
            firstLayoutParams.leftMargin = tvLeftMarginLeft;
            firstLayoutParams.width = tvCircleWidth;
            tv_first_circle.setLayoutParams(firstLayoutParams);
            LinearLayout.LayoutParams secondLayoutParams = (LinearLayout.LayoutParams) tv_second_circle.getLayoutParams();
            secondLayoutParams.width = tvCircleWidth;
            tv_second_circle.setLayoutParams(secondLayoutParams);
            //设置view的背景和宽高
            LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(relativeParams);
            view.setVisibility(View.GONE);
            // The tag is how getViewPosition, removeTargetLine, removeTargetLineById and
            // resultPopRunnable find the views belonging to a position.
            view.setTag(entity);

            initValues(entity, view);

            /////////////////////////////////////////////////////////////////中线层
            View centerView = LayoutInflater.from(context).inflate(R.layout.custom_marker_center_line, null);
            LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);
            centerParams.gravity = Gravity.CENTER;
            centerView.setLayoutParams(centerParams);

            View tv_center_gap = centerView.findViewById(R.id.tv_center_gap_line);
            tv_center_gap.setVisibility(View.INVISIBLE);

            centerView.setVisibility(View.GONE);
            centerView.setTag(entity);
            TextView tv_line_right_text = centerView.findViewById(R.id.tv_line_right_text);
            //设置position和text
            initCenterLine(entity, centerView);
            layout_lines_label.addView(centerView);
            targetCenterLineViewList.add(centerView);

            /////////////////////////////////////////////////////////////////虚线层
            View splitCenterView = LayoutInflater.from(context).inflate(R.layout.custom_marker_center_line2, null);
            LinearLayout.LayoutParams centerParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight);
            centerParams2.gravity = Gravity.CENTER;
            splitCenterView.setLayoutParams(centerParams2);
            centerParams2.gravity = Gravity.CENTER;
            splitCenterView.setLayoutParams(centerParams2);
            TextView tv_center_gap2 = splitCenterView.findViewById(R.id.tv_center_gap_right_line);
            tv_center_gap2.setVisibility(View.VISIBLE);

            TextView tv_centerLine = splitCenterView.findViewById(R.id.tv_center_line);
            RelativeLayout.LayoutParams tvCenterLayoutParams = (RelativeLayout.LayoutParams) splitCenterView.findViewById(R.id.tv_center_line).getLayoutParams();
            tvCenterLayoutParams.width = (int) limitAreaWidth;
            tv_centerLine.setLayoutParams(tvCenterLayoutParams);

            View splitCenterLayout = splitCenterView.findViewById(R.id.layout_right);
            splitCenterLayout.setVisibility(View.INVISIBLE);
            splitCenterView.setVisibility(View.GONE);
            splitCenterView.setTag(entity);

            initSplitCenterLine(entity, splitCenterView);


            // The split, line and result views are added after the center view, so all four lists
            // grow by one in the same call and stay index-aligned.
            layout_lines_split.addView(splitCenterView);
            targetCenterLineSplitViewList.add(splitCenterView);
            layout_lines.addView(view);
            targetLineViewList.add(view);

            // Result view, the same width as the line view. It is filled in later by
            // initResultInfo when showResultLogic receives this position's result.
            View mLineView = LayoutInflater.from(context).inflate(R.layout.custom_marker_view_put_result_lin, null);
            //设置view的背景和宽高
            mLineView.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            mLineView.setVisibility(View.GONE);
            mLineView.setTag(entity);
            LinearLayout llClose = (LinearLayout) mLineView.findViewById(R.id.tv_result_close);
            // The close button reports a demo or real click event, depending on userType, and then
            // removes every overlay and model for this position id.
            llClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (kLineEntity != null) {
                        Object obj = kLineEntity.targetObj;
                        if (obj instanceof CurrentPositionListReturnEntity) {
                            long position = ((CurrentPositionListReturnEntity) obj).getPositionId();
                            if (isDemoType(userType)) {
                                BaseBuried.getInstance().uploadBuried("down_order_result_demo", "main", BaseBuried.buiriedClick, "close_tag_demo,trade no:" + position);
                            } else {
                                BaseBuried.getInstance().uploadBuried("down_order_result_real", "main", BaseBuried.buiriedClick, "close_tag_real,trade no:" + position);
                            }
                            removeTargetLineById(position);
                        }
                    }
                }
            });

            layout_lines_result.addView(mLineView);
            targetResultLineViewList.add(mLineView);

            // Re-applies the fading alpha so the new view becomes the most opaque one.
            showResultAlphaLogic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param newEntities 新数据
     */
    private void addPoint(List<KLineEntity> newEntities) {
        if (newEntities == null) {
            return;
        }
        // If the adapter is empty (for example right after restartChart), the result is dropped,
        // and targetMainModelList keeps its previous contents.
        if (mAdapter.getCount() > 0) {
            targetMainModelList.clear();
            targetMainModelList.addAll(targetThreadModelList);
            // A one-element list containing only the marker means there are no new points and no
            // order entities. On 15/30 charts the method calls C0 and stops; on 1/3/5 charts it
            // goes on so that insideAdapterData can extend noDataLength.
            if (newEntities.size() == 1 && newEntities.get(0).divideTag == divisionTimeTag) {
                if (currentType != 1 && currentType != 3 && currentType != 5) {
                    newEntities.clear();
                    mKChartView.C0();
                    return;
                }
            }
            insideAdapterData(newEntities);
            LogUtil.logDebug("new data size:" + newEntities.size());
            mKChartView.Q0();
        }
    }

    /**
     * Runs every second on the scheduled executor created by startTime, counting down each result
     * view's timeDown. Values that are already negative are skipped. When a decrement drops below
     * 0, the lines for that open timestamp are removed on the UI thread. Example: timeDown 60 goes
     * 59, 58, …, 0, then -1 on the 61st run, which comes about 60 seconds after the first run (the
     * first run happens at once).
     */
    private final Runnable resultPopRunnable = new Runnable() {
        @Override
        public void run() {
            for (View popView : targetResultLineViewList) {
                if (popView == null) {
                    continue;
                }
                Object object = popView.getTag();
                if (!(object instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                CurrentPositionListReturnEntity entity = (CurrentPositionListReturnEntity) object;
                int timeDown = entity.getTimeDown();
                if (timeDown < 0) {
                    continue;
                }
                timeDown--;
                entity.setTimeDown(timeDown);
                if (timeDown < 0) {
                    // context is cast to Activity to reach runOnUiThread. A null context ends the
                    // whole pass.
                    if (context == null) {
                        return;
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            removeTargetLine(entity.getOpenPositionTimestamp());
                        }
                    });
                }
            }
        }
    };

    /**
     * Copies the order's price, flags and target object onto the chart point describe, so the
     * chart draws the order at that point. id holds the adapter index it belongs to. describe may
     * be the order entity itself, as in the "earlier than history" case of addPointList.
     */
    private void addToTargetLineModeList(KLineEntity entity, KLineEntity describe, int position, boolean isSelect) {
        describe.Open = entity.Open;
        describe.isSelect = isSelect;
        describe.targetObj = entity.targetObj;
        describe.id = position;
        describe.cp = entity.cp;
        describe.isFirst = entity.isFirst;
        describe.inf = entity.inf;

        targetThreadModelList.add(describe);
    }

    /**
     * 改变Y值刻度Space
     */
    private String changeYValueSpace(String plainString) {
        String[] plains = String.valueOf(plainString).split("\\.");
        int count = 0;
        if (plains.length == 1) {
            String str = plains[0];
            if (str.length() <= 1) {
                return String.valueOf(10f);
            }
            plainString = changeIntLeftValue(str);
        } else {
            if (plains.length == 2) {
                String str = plains[1];
                int charNumber = str.length();
                String leftStr = plains[0];
                int leftNum = Integer.parseInt(leftStr);
                if (str.length() == 1 || leftNum > 0) {
                    plainString = changeIntLeftValue(String.valueOf(leftNum + 1));
                } else if (str.length() > 1) {
                    // Parsing drops leading zeros, so length counts only the significant digits.
                    // Example: "0123" becomes "123", with length 3.
                    str = String.valueOf(Integer.parseInt(str));
                    int length = str.length();
                    int value_5or10 = Integer.parseInt(str.substring(0, 1)) + 1;
                    if (str.length() <= 2) {
                        if (value_5or10 <= 5) {
                            value_5or10 = 5;
                        } else {
                            value_5or10 = 10;
                        }
                    }
                    // 10 is written as a 1 one place further left
                    int digit = 1;
                    if (value_5or10 == 10) {
                        // When 10 would need a digit left of the decimal point, the step moves to
                        // the next whole value instead. Example: "0.96" has length 2, 2 + 1 > 2,
                        // so changeIntLeftValue("1") returns "2".
                        if ((length + 1) > charNumber) {
                            return changeIntLeftValue(String.valueOf(leftNum + 1));
                        }
                        // count is the index in the fraction where the single non-zero digit goes.
                        // Example: "0.07" with value 10 gives count 2 - 2 = 0, which writes
                        // "0.10".
                        count = charNumber - (length + 1);
                    } else {
                        count = charNumber - length;
                        digit = value_5or10;
                    }

                    StringBuilder sb = new StringBuilder();
                    sb.append(plains[0]).append(".");
                    for (int i = 0; i < charNumber; i++) {
                        if (i == count) {
                            sb.append(digit);
                        } else {
                            sb.append("0");
                        }
                    }
                    return sb.toString();
                }
            }
        }
        return plainString;
    }

    /**
     * Raises an integer string to the next round value. A leading 9 gives 10^length as a float
     * string ("95" gives "100.0", "9" gives "10.0"). Any other leading digit is increased by one
     * and the rest filled with zeros ("35" gives "40", "3" gives "4").
     */
    private String changeIntLeftValue(String str) {
        if (str.startsWith("9")) {
            float multi_10 = 1;
            for (int i = 0; i < str.length(); i++) {
                multi_10 *= 10;
            }
            return String.valueOf(multi_10);
        }
        int v = Integer.parseInt(str.substring(0, 1)) + 1;
        int multi_10 = v;

        for (int i = 0; i < str.length() - 1; i++) {
            multi_10 *= 10;
        }
        return String.valueOf(multi_10);
    }

    /**
     * 获取当前Index
     */
    private int getLatestTime(KLineEntity kLineEntity, int currentType) {
        for (int i = mAdapter.getCount() - 1; i >= 0; i--) {
            KLineEntity item = (KLineEntity) mAdapter.getItem(i);
            int size = mAdapter.getCount() - 1;
            if (currentType == 1) {
                if (item.getTime() == kLineEntity.getTime()) {
                    return i;
                }
                if (item.getTime() < kLineEntity.getTime()) {
                    return i;
                }
            } else if (currentType == 3) {
                if (item.getTime15() == kLineEntity.getTime15()) {
                    LogUtil.logDebug("line type 15:" + item.getTime15() + ", des time:" + kLineEntity.getTime15() + ", position:" + i);
                    return i;
                }
                if (item.getTime15() < kLineEntity.getTime15()) {
                    LogUtil.logDebug("line type 15:" + item.getTime15() + ", des time:" + kLineEntity.getTime15() + ", position:" + i);
                    if (i == size) {
                        i--;
                    }
                    return i;
                }
            } else if (currentType == 5) {
                if (item.getTime15() == kLineEntity.getTime15()) {
                    LogUtil.logDebug("line type 15:" + item.getTime15() + ", des time:" + kLineEntity.getTime15() + ", position:" + i);
                    return i;
                }
                if (item.getTime15() < kLineEntity.getTime15()) {
                    LogUtil.logDebug("line type 15:" + item.getTime15() + ", des time:" + kLineEntity.getTime15() + ", position:" + i);
                    if (i == size) {
                        i--;
                    }
                    return i;
                }
            } else if (currentType == 15) {
                if (item.getTime30() == kLineEntity.getTime30()) {
                    return i;
                }
                if (item.getTime30() < kLineEntity.getTime30()) {
                    if (i == size) {
                        i--;
                    }
                    return i;
                }
            } else if (currentType == 30) {
                if (item.getTime30() >= kLineEntity.getTime30()) {
                    return i;
                }
                if (item.getTime60() < kLineEntity.getTime60()) {
                    if (i == size) {
                        i--;
                    }
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 获取当前Index
     */
    private int getTargetTime(KLineEntity entity, List<KLineEntity> targetList, int currentType) {
        KLineEntity currData;
        for (int index = targetList.size() - 1; index >= 0; index--) {
            currData = targetList.get(index);
            final int oriSize = targetList.size();
            if (currentType == 1) {
                if (currData.getTime() == entity.getTime()) {
                    return index;
                }
                if (currData.getTime() < entity.getTime()) {
                    return -index;
                }
            } else if (currentType == 3) {
                if (currData.getTime() == entity.getTime()) {
                    LogUtil.logDebug("line type 15:" + currData.getTime() + ", des time:" + entity.getTime() + ", position:" + index);
                    return index;
                }
                if (currData.getTime() < entity.getTime()) {
                    return -index;
                }
            } else if (currentType == 5) {
                if (currData.getTime() == entity.getTime()) {
                    LogUtil.logDebug("line type 15:" + currData.getTime() + ", des time:" + entity.getTime() + ", position:" + index);
                    return index;
                }
                if (currData.getTime() < entity.getTime()) {
                    return -index;
                }
            } else if (currentType == 15) {
                if (currData.getTime() == entity.getTime()) {
                    return index;
                }
                if (currData.getTime() < entity.getTime()) {
                    return -index;
                }
            } else if (currentType == 30) {
                if (currData.getTime() == entity.getTime()) {
                    return index;
                }
                if (currData.getTime() < entity.getTime()) {
                    return -index;
                }
            }
        }
        return -targetList.size();
    }

    /**
     * Shows or hides each split view's dashed line according to isLimitAreaVisible. Changes are
     * posted to the UI thread, and only views whose state actually differs are posted. It stops as
     * soon as the activity is finishing or destroyed, and swallows every exception.
     */
    private void fixDownLine() {
        try {
            if (targetCenterLineSplitViewList != null) {
                TextView tv_center_line = null;
                for (View targetCenterLineSplitView : targetCenterLineSplitViewList) {
                    if (targetCenterLineSplitView != null) {
                        tv_center_line = targetCenterLineSplitView.findViewById(R.id.tv_center_line);
                        if (isLimitAreaVisible) {
                            if (tv_center_line.getVisibility() != View.VISIBLE) {
                                if (context != null && context instanceof Activity) {
                                    Activity activity = (Activity) context;
                                    if (activity.isDestroyed() || activity.isFinishing()) {
                                        return;
                                    }
                                    final TextView finalTvCurrentCenterLine = tv_center_line;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            finalTvCurrentCenterLine.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        } else {
                            if (tv_center_line.getVisibility() == View.VISIBLE) {
                                if (context != null && context instanceof Activity) {
                                    Activity activity = (Activity) context;
                                    if (activity.isDestroyed() || activity.isFinishing()) {
                                        return;
                                    }
                                    final TextView finalTvCurrentCenterLine = tv_center_line;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            finalTvCurrentCenterLine.setVisibility(View.INVISIBLE);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Writes the order's open price into the center line label, divided by bigDecimalDivider (1)
     * at the chart's decimal count with HALF_DOWN rounding. Example: "1.234567" at 3 decimals
     * gives "1.235". buySell 1 sets the label disabled; any other value sets it enabled.
     */
    private void initCenterLine(CurrentPositionListReturnEntity entity, View myLineView) {
        if (entity != null) {
            TextView tv_line_right_rect = myLineView.findViewById(R.id.tv_line_right_rect);
            TextView tv_line_right_text = myLineView.findViewById(R.id.tv_line_right_text);
            int buySell = entity.getBuySell();
            String openPrice = entity.getOpenPrice();
            int accuracy = mKChartView.getYValueLimitUnit();
            BigDecimal bigDecimal = new BigDecimal(openPrice);
            String requireOpenPrice = bigDecimal.divide(bigDecimalDivider, accuracy, RoundingMode.HALF_DOWN).toString();
            tv_line_right_text.setText(requireOpenPrice);

            if (buySell == 1) {//BUY_UP_INDEX
                tv_line_right_rect.setEnabled(false);
                tv_line_right_text.setEnabled(false);
            } else {//BUY_DOWN_INDEX
                tv_line_right_rect.setEnabled(true);
                tv_line_right_text.setEnabled(true);
            }
        }
    }

    /**
     * Fills a result view once a deal result arrives. It shows the signed profit (earning minus
     * amount, both at two decimals) and picks the background and status text from the result code.
     * Example: amount 10 and earning "18.5" give "+" + unit + "8.50". Result 1 shows the success
     * text. Result -1 shows the incorrect text when earning is exactly 0, and otherwise the lever
     * text on a success background. Any other code leaves both unchanged.
     */
    private void initResultInfo(DealResultBean entity, View
            bottomSplitLineCurrView, View resultView, View.OnClickListener mListener) {
        if (resultView == null)
            return;

        if (entity == null)
            return;

        RelativeLayout layout_done_result = resultView.findViewById(R.id.layout_done_result);

        //处理结果区域滚动
        if (currentType != 1 && currentType != 3 && currentType != 5) {
            if (bottomSplitLineCurrView != null) {
                layout_done_result.setX(((ImageView) bottomSplitLineCurrView.findViewById(R.id.tv_first_circle)).getX() +
                        ((ImageView) bottomSplitLineCurrView.findViewById(R.id.tv_first_circle)).getWidth());
            }
        }
        layout_done_result.setVisibility(View.VISIBLE);

        TextView tv_result_amount = resultView.findViewById(R.id.tv_result_amount);
        TextView tv_result_status = resultView.findViewById(R.id.tv_result_status);
        LinearLayout layout_result_bg = resultView.findViewById(R.id.layout_result_bg);

        if (TextUtils.isEmpty(unit)) {
            unit = CountryFormatUtils.getInstance().getCurrencyUnit();
        }

        double amount = entity.getAmount();
        // new BigDecimal(double) takes the exact binary value, so the amount is rounded to two
        // places before the subtraction.
        BigDecimal amountBigDecimal = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        String earning = entity.getEarning();
        BigDecimal earningBigDecimal = new BigDecimal(earning).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        BigDecimal subtract = earningBigDecimal.subtract(amountBigDecimal);
        subtract = subtract.setScale(2);
        String value = subtract.abs().toString();
        if (subtract.compareTo(BigDecimal.ZERO) < 0) {

            tv_result_amount.setText(String.format("-%s%s", unit, (NumberUtils.formatTwoDecimalsString(value))));
        } else {

            tv_result_amount.setText(String.format("+%s%s", unit, (NumberUtils.formatTwoDecimalsString(value))));
        }

        if (entity.getResult() == 1) {

            layout_result_bg.setBackgroundResource(R.mipmap.icon_done_success_bg);
            tv_result_status.setText(MyApplication.getInstance().getResources().getString(R.string.tv_correct));


        }
        if (entity.getResult() == -1) {
            if (earningBigDecimal.compareTo(BigDecimal.ZERO) == 0) {

                layout_result_bg.setBackgroundResource(R.mipmap.icon_done_fail_bg);
                tv_result_status.setText(MyApplication.getInstance().getResources().getString(R.string.tv_incorrect));
            } else {

                layout_result_bg.setBackgroundResource(R.mipmap.icon_done_success_bg);
                tv_result_status.setText(MyApplication.getInstance().getResources().getString(R.string.tv_lever));

            }

        }
        layout_result_bg.setOnClickListener(mListener);
        showResultAlphaLogic();
    }

    /**
     * Same price label as initCenterLine, but on the split view. The enabled state is also toggled
     * on the gap line and the dashed line, so all four share buy (disabled) or sell (enabled).
     */
    private void initSplitCenterLine(CurrentPositionListReturnEntity entity, View splitCenterView) {
        if (entity != null) {
            TextView tv_center_gap2 = splitCenterView.findViewById(R.id.tv_center_gap_right_line);
            TextView tv_center_line = splitCenterView.findViewById(R.id.tv_center_line);
            TextView tv_line_right_rect = splitCenterView.findViewById(R.id.tv_line_right_rect);
            TextView tv_line_right_text = splitCenterView.findViewById(R.id.tv_line_right_text);
            int buySell = entity.getBuySell();
            String openPrice = entity.getOpenPrice();
            int accuracy = mKChartView.getYValueLimitUnit();
            BigDecimal bigDecimal = new BigDecimal(openPrice);
            String requireOpenPrice = bigDecimal.divide(bigDecimalDivider, accuracy, RoundingMode.HALF_DOWN).toString();
            tv_line_right_text.setText(requireOpenPrice);

            if (buySell == 1) {//BUY_UP_INDEX
                tv_center_gap2.setEnabled(false);
                tv_line_right_rect.setEnabled(false);
                tv_line_right_text.setEnabled(false);
                tv_center_line.setEnabled(false);
            } else {//BUY_DOWN_INDEX
                tv_center_gap2.setEnabled(true);
                tv_line_right_rect.setEnabled(true);
                tv_line_right_text.setEnabled(true);
                tv_center_line.setEnabled(true);
            }
        }
    }

    /**
     * Fills the line view's amount bubble. Buy orders (1) get the up icon, an enabled bubble and
     * the green line color; any other value gets the down icon, a disabled bubble and red. It then
     * applies the per-type visibility from showLineViewLogic.
     */
    private void initValues(CurrentPositionListReturnEntity entity, View myLineView) {
        if (entity != null) {
            LinearLayout layout_call_view = myLineView.findViewById(R.id.layout_call_view);
            TextView tvContent_call = (TextView) myLineView.findViewById(R.id.tvContent_call);
            TextView tv_call_unit = (TextView) myLineView.findViewById(R.id.tv_call_unit);
            ImageView img_done = (ImageView) myLineView.findViewById(R.id.img_done);
            View tv_line = myLineView.findViewById(R.id.tv_line);
            int type = entity.getBuySell();
            LogUtil.logDebug("select entity:" + entity.toString() + ", type:" + type);
            tv_call_unit.setText(CountryFormatUtils.getInstance().getCurrencyUnit());
            String amount = NumberUtils.formatDoubleTwoDecimals(entity.getAmount());
            layout_call_view.setVisibility(View.VISIBLE);

            tvContent_call.setText(amount);
            if (type == 1) {//BUY_UP_INDEX
                img_done.setImageResource(R.mipmap.icon_done_up);
                layout_call_view.setEnabled(true);
                tv_line.setBackgroundColor(context.getResources().getColor(R.color.color_04A941));
            } else {//BUY_DOWN_INDEX
                img_done.setImageResource(R.mipmap.icon_done_down);
                layout_call_view.setEnabled(false);
                tv_line.setBackgroundColor(context.getResources().getColor(R.color.color_FF0000));
            }

            showLineViewLogic(myLineView);
        }
    }


    /**
     * 批量添加点
     *
     * @param newEntities 新数据
     */
    private void insideAdapterData(List<KLineEntity> newEntities) {
        List<KLineEntity> deleteDatas = new ArrayList<>();
        for (int i = 0; i < newEntities.size(); i++) {
            KLineEntity model = newEntities.get(i);
            //先校验删除，在添加新增点
            if (model.divideTag == divisionTimeTag) {
                deleteDatas.add(model);
                break;
            }
            mAdapter.insideIndexData(model.id, model);
            deleteDatas.add(model);
        }
        newEntities.removeAll(deleteDatas);
        realNewData.clear();
        KLineEntity kLineEntity = null;
        // The last adapter item is read again after the insertions, because an insertion at the
        // end may have changed it.
        kLineEntity = (KLineEntity) mAdapter.getItem(mAdapter.getCount() - 1);//再次拿起最后一个数据，鉴定是否可添加

        if (kLineEntity != null) {
            // No new points on a 1/3/5 chart: the cached empty length grows by one step, and the
            // last point is marked with inf = 1.
            if ((newEntities.size() == 0) && (currentType == 1 || currentType == 3 || currentType == 5)) {
                noDataLength += mKChartView.f0(60 * 5);
                kLineEntity.inf = 1;
                mKChartView.setNoDataCacheLength(noDataLength);
            } else {
                if (noDataLength > 0 && currentType == 1 || currentType == 3 || currentType == 5) {
                    // Despite its name, this is the newest incoming point. The shift from the
                    // adapter's last point is taken off noDataLength, which resets to 0 when the
                    // shift covers all of it or is not positive. Example: 50 minus a shift of 20
                    // leaves 30; a shift of 60 gives 0.
                    KLineEntity firstItem = newEntities.get(newEntities.size() - 1);
                    float tempShift = mKChartView.f0(firstItem.time - kLineEntity.time);
                    if (tempShift >= noDataLength || tempShift <= 0) {
                        noDataLength = 0;
                    } else {
                        noDataLength = noDataLength - tempShift;
                    }
                    mKChartView.setNoDataCacheLength(noDataLength);
                }
                // Batches of 1 to 19 points keep only those later than the adapter's last point.
                // Larger batches are passed through as they are.
                if (newEntities.size() > 0 && newEntities.size() < 20 && mAdapter.getCount() > 0) {
                    KLineEntity oriE;
                    for (KLineEntity ee : newEntities) {
                        oriE = ee;
                        if (oriE.getTime() > kLineEntity.getTime()) {
                            realNewData.add(ee);
                        }
                    }
                } else {
                    realNewData.addAll(newEntities);
                }
            }
        }
        mAdapter.addHeaderData(realNewData);
        if (realNewData.size() > 0) {
            Integer count = mAdapter.getCount();
            // The price label is updated only when the adapter also holds points other than the
            // ones just added. When it holds nothing but the new batch, a "No screen data" event
            // is uploaded instead.
            if (count > 0 && count != realNewData.size()) {
                KLineEntity lastItem = (KLineEntity) mAdapter.getItem(count - 1);
                setFrontAndLastValue(lastItem.getCp());
            } else if (count > 0) {
                BaseBuried.getInstance().uploadBuried("No screen data", "main", BaseBuried.buiriedResponse, "count:" + count);
            }
        }
    }

    private boolean isDemoType(String type) {
        return "0".equals(type);
    }

    /**
     * Positions a line view, and its result view if there is one, for a chart point at (x, y). The
     * line view is shifted left so its first circle centers on x. Example: x 500, margin 240 and a
     * 12 px circle give 500 - 240 - 6 = 254. On 1/3/5 charts the result view follows the line by
     * width, and it is hidden once x + limitAreaWidth passes the y-axis. On 15/30 charts it shares
     * the line's x and is hidden once x passes the y-axis.
     */
    private void modifyXY(float x, float y, View myLineView, View resultView, int width) {
        int diffX = yAxisViewWidth;
        if (resultView != null) {
            if (currentType == 1 || currentType == 3 || currentType == 5) {
                if (x + limitAreaWidth > mScreenWidth - diffX) {
                    resultView.setVisibility(View.INVISIBLE);
                } else {
                    resultView.setVisibility(View.VISIBLE);
                    resultView.setX(x + width + tvCircleWidth / (float) 2);
                }
            } else {
                if (x > mScreenWidth - diffX) {
                    resultView.setVisibility(View.INVISIBLE);
                } else {
                    resultView.setVisibility(View.VISIBLE);
                    resultView.setX(x - tvLeftMarginLeft - tvCircleWidth / (float) 2);
                }
            }
        }
        final float currentY;
        if (currentType == 1 || currentType == 3 || currentType == 5) {
            // The view is centered on y, pushed down by ySpace, and offset by the chart's top
            // margin. Example: y 300, height 420, ySpace 6 and margin 40 give 300 - 210 + 6 + 40 =
            // 136.
            currentY = y - layoutHeight / (float) 2 + ySpace;
        } else {
            currentY = y - layoutHeight / (float) 2 + ySpace;
        }
        if (kChartLineViewTop == 0) {
            kChartLineViewTop = ((RelativeLayout.LayoutParams) mKChartView.getLayoutParams()).topMargin;
        }
        final float desY = currentY + kChartLineViewTop;
        final float desX = x - tvLeftMarginLeft - tvCircleWidth / (float) 2;
        myLineView.setX(desX);
        myLineView.setY(desY);
        if (resultView != null) {
            resultView.setY(desY);
        }
    }

    /**
     * Same vertical centering as modifyXY, without ySpace, applied to every given view. Used for
     * the center and split views.
     */
    private void modifyY(float y, View... views) {
        final float currentY;
        if (currentType == 1 || currentType == 3 || currentType == 5) {
            currentY = y - layoutHeight / (float) 2;
        } else {
            currentY = y - layoutHeight / (float) 2;
        }
        if (kChartLineViewTop == 0) {
            kChartLineViewTop = ((RelativeLayout.LayoutParams) mKChartView.getLayoutParams()).topMargin;

        }
        final float desY = currentY + kChartLineViewTop;
        for (View view : views) {
            view.setY(desY);
        }
    }

    /**
     * Starts an endlessly repeating pulse on the animated point, scaling it 1 → 2.5 → 1 on both
     * axes over 2 seconds. Each call creates and starts a new AnimatorSet.
     */
    private void pointAnimal() {
        ValueAnimator valueAnimator1 = ObjectAnimator.ofFloat(tv_point_animal, "scaleX", 1f, 2.5f, 1f);
        valueAnimator1.setRepeatCount(-1);
        valueAnimator1.setRepeatMode(ValueAnimator.RESTART);
        ValueAnimator valueAnimator2 = ObjectAnimator.ofFloat(tv_point_animal, "scaleY", 1f, 2.5f, 1f);
        valueAnimator2.setRepeatCount(-1);
        valueAnimator2.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator2).with(valueAnimator1);
        animatorSet.setDuration(2 * 1000L);
        animatorSet.start();
    }

    /**
     * Moves the live-price decorations to the chart's latest point (x, pointY) on the UI thread:
     * the center line, the static and pulsing point, the value label and the limit area. When x is
     * beyond the screen, the label is clamped and the arrow is shown, and tapping the label then
     * scrolls back (see initChartView).
     */
    private void resetCenterLine(final float x, final float pointY) {
        if (kChartLineViewTop == 0) {
            kChartLineViewTop = ((RelativeLayout.LayoutParams) mKChartView.getLayoutParams()).topMargin;
        }
        final int displayTopSpace = kChartLineViewTop;
        if (fourDpToPx == 0f) {
            fourDpToPx = Utils.dpToPx(getContext(), 3f);
        }
        final float targetY = pointY + displayTopSpace;
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_center_line.setY(targetY);
                int pointHeight = tv_point.getHeight();
                tv_point.setY(targetY - pointHeight / 2);
                tv_point_animal.setY(targetY - pointHeight / 2);
                int valueHeight = layout_value.getHeight();
                final float valueY = targetY - valueHeight / 2;
                layout_value.setY(valueY);
                // Width and point size are read lazily, because startChart may not have run, or
                // the views may not have been measured, when this first runs.
                if (limitAreaWidth == 0f) {
                    limitAreaWidth = mKChartView.getXSpace();
                }
                if (tvPointWidth == 0f) {
                    tvPointWidth = tv_point.getWidth();
                }
                if (layout_y_axis != null) {
                    // Example: y-axis at x 900, point x 950 and limit width 60 give 900 - 950 + 60
                    // = 10 > 0, so the limit area counts as visible.
                    isLimitAreaVisible = (layout_y_axis.getX() - x + limitAreaWidth) > 0 ? true : false;
                }
                // When mKChartView.y0() is true, the limit area and title end at x. The point
                // moves to x - tvPointWidth + 3 dp only if originLimitAreaX has been computed. The
                // label follows y, and the arrow is hidden.
                if (mKChartView.y0()) {
                    if (originLimitAreaX > 0) {
                        if (layout_limit_area.getX() != originLimitAreaX) {
                            layout_limit_area.setX(originLimitAreaX);
                        }
                        if (layout_limit_title.getX() != originLimitAreaX) {
                            layout_limit_title.setX(originLimitAreaX);
                        }
                        float endPointX = x - tvPointWidth + fourDpToPx;
                        if (tv_point.getX() != endPointX) {
                            tv_point.setX(endPointX);
                        }
                        if (tv_point_animal.getX() != endPointX) {
                            tv_point_animal.setX(endPointX);
                        }
                        layout_limit_area.setX(x);
                    }
                    layout_limit_title.setX(x);
                    layout_value.setY(valueY);
                    if (tv_center_line.getVisibility() != View.VISIBLE) {
                        tv_center_line.setVisibility(View.VISIBLE);
                    }
                    if (iv_value_arrow.getVisibility() != View.GONE) {
                        iv_value_arrow.setVisibility(View.GONE);
                    }
                } else {

                    {
                        layout_limit_area.setX(x);
                        layout_limit_title.setX(x);
                        // The point is moved only while its left edge would be on screen.
                        float endPointX = x - tvPointWidth + fourDpToPx;
                        if (endPointX > 0) {
                            if (tv_point.getX() != endPointX) {
                                tv_point.setX(endPointX);
                            }
                            if (tv_point_animal.getX() != endPointX) {
                                tv_point_animal.setX(endPointX);
                            }
                        }
                    }

                    // If x is past the screen, the label is kept between the chart's top plus two
                    // label heights and its bottom minus three label heights. The center line is
                    // hidden while the label is clamped. Example: top 100, bottom 800 and label
                    // height 40 give limits of 180 and 680.
                    if (x <= mScreenWidth) {
                        layout_value.setY(valueY);
                        if (tv_center_line.getVisibility() != View.VISIBLE) {
                            tv_center_line.setVisibility(View.VISIBLE);
                        }
                        if (iv_value_arrow.getVisibility() != View.GONE) {
                            iv_value_arrow.setVisibility(View.GONE);
                        }
                    } else {
                        float marginTop = mKChartView.getTop() + valueHeight * 2;
                        float marginBottom = mKChartView.getBottom() - valueHeight * 3f;
                        if (valueY < marginTop) {
                            layout_value.setY(marginTop);
                            if (tv_center_line.getVisibility() != View.GONE) {
                                tv_center_line.setVisibility(View.GONE);
                            }

                        } else if (valueY > marginBottom) {
                            layout_value.setY(marginBottom);
                            if (tv_center_line.getVisibility() != View.GONE) {
                                tv_center_line.setVisibility(View.GONE);
                            }
                        } else {
                            layout_value.setY(valueY);
                            if (tv_center_line.getVisibility() != View.VISIBLE) {
                                tv_center_line.setVisibility(View.VISIBLE);
                            }
                        }
                        if (iv_value_arrow.getVisibility() != View.VISIBLE) {
                            iv_value_arrow.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

    }

    /**
     * Clears the two price halves and sets them back to wrap_content, so setFrontAndLastValue
     * measures and pins their widths again.
     */
    private void resetLastPriceView() {
        if (tv_value_last != null && tv_value_front != null) {
            tv_value_front.setText("");
            tv_value_last.setText("");
            tv_value_front.getLayoutParams().width = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
            tv_value_last.getLayoutParams().width = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
            isSetLastValueWidth = false;
            isSetFirstValueWidth = false;
        }
    }

    /**
     * Layout params are written only when width or margin changed, which avoids a relayout on
     * every call. On 1/3/5 charts the right edge line is shown, and the title is hidden when the
     * area is no wider than title + time + 10 px. On 15/30 charts both the edge line and the title
     * are hidden.
     */
    private void resetLimitWidth(int width, int rightMarginDp) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_limit_area.getLayoutParams();
        if (layoutParams.width != width || layoutParams.rightMargin != rightMarginDp) {
            layoutParams.width = width;
            layoutParams.rightMargin = rightMarginDp;
            layout_limit_area.setLayoutParams(layoutParams);
        }
        if (currentType == 1 || currentType == 3 || currentType == 5) {
            if (tv_line_limit_right.getVisibility() != View.VISIBLE) {
                tv_line_limit_right.setVisibility(View.VISIBLE);
            }
            if (limitAreaWidth <= tv_limit_title.getWidth() + tv_limit_time.getWidth() + 10) {
                layout_limit_title.setVisibility(View.INVISIBLE);
            } else {
                layout_limit_title.setVisibility(View.VISIBLE);
            }
        } else if (currentType == 15 || currentType == 30) {
            if (tv_line_limit_right.getVisibility() != View.INVISIBLE) {
                tv_line_limit_right.setVisibility(View.INVISIBLE);
            }
            if (layout_limit_title.getVisibility() != View.GONE) {
                layout_limit_title.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Pins each price half to the width it had the first time it held text and had been measured,
     * so the label does not jitter as digits change. It then splits the formatted price: the last
     * four characters go to tv_value_last and the rest to tv_value_front. Example: "1.23456" gives
     * "1.2" and "3456". Prices of four characters or fewer leave the old text in place.
     */
    private void setFrontAndLastValue(String lastItemPrice) {
        if (!isSetFirstValueWidth && !isReset && !TextUtils.isEmpty(tv_value_front.getText())) {
            int firstValueWidth = tv_value_front.getWidth();
            if (firstValueWidth > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_value_front.getLayoutParams();
                layoutParams.width = firstValueWidth;
                tv_value_front.setLayoutParams(layoutParams);
                isSetFirstValueWidth = true;
            }
        }
        if (!isSetLastValueWidth && !isReset && !TextUtils.isEmpty(tv_value_last.getText())) {
            int lastValueWidth = tv_value_last.getWidth();
            if (lastValueWidth > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_value_last.getLayoutParams();
                layoutParams.width = lastValueWidth;
                tv_value_last.setLayoutParams(layoutParams);
                isSetLastValueWidth = true;
            }
        }

        int accuracy = mKChartView.getYValueLimitUnit();

        String valueString = String.valueOf(lastItemPrice);
        BigDecimal bigDecimal = new BigDecimal(valueString);
        String requireOpenPrice = bigDecimal.divide(bigDecimalDivider, accuracy, BigDecimal.ROUND_HALF_DOWN).toString();
        if (requireOpenPrice.length() > 4) {
            String frontValue = requireOpenPrice.substring(requireOpenPrice.length() - 4, requireOpenPrice.length());
            String lastValue = requireOpenPrice.substring(0, requireOpenPrice.length() - 4);
            tv_value_front.setText(lastValue);
            tv_value_last.setText(frontValue);
        }
    }

    /**
     * Sets which parts of a line view show for the current type. On 1/3/5 charts the amount bubble
     * and both circles are shown and the connecting line is hidden. On 15/30 charts only the first
     * circle remains.
     */
    private void showLineViewLogic(View myLineView) {
        LinearLayout layout_call_view = myLineView.findViewById(R.id.layout_call_view);
        View tv_first_circle = myLineView.findViewById(R.id.tv_first_circle);
        View tv_line = myLineView.findViewById(R.id.tv_line);
        View tv_second_circle = myLineView.findViewById(R.id.tv_second_circle);
        layout_call_view.setVisibility(View.VISIBLE);
        //处理线条区域
        if (currentType == 1 || currentType == 3 || currentType == 5) {
            if (layout_call_view.getVisibility() != View.VISIBLE) {
                layout_call_view.setVisibility(View.VISIBLE);
            }
            tv_line.setVisibility(View.INVISIBLE);
            if (tv_first_circle.getVisibility() != View.VISIBLE) {
                tv_first_circle.setVisibility(View.VISIBLE);
            }
            if (tv_second_circle.getVisibility() != View.VISIBLE) {
                tv_second_circle.setVisibility(View.VISIBLE);
            }
        } else if (currentType == 15 || currentType == 30) {
            if (layout_call_view.getVisibility() != View.INVISIBLE) {
                layout_call_view.setVisibility(View.INVISIBLE);
            }
            if (tv_line.getVisibility() != View.INVISIBLE) {
                tv_line.setVisibility(View.INVISIBLE);
            }
            if (tv_first_circle.getVisibility() != View.VISIBLE) {
                tv_first_circle.setVisibility(View.VISIBLE);
            }
            if (tv_second_circle.getVisibility() != View.INVISIBLE) {
                tv_second_circle.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Fades older positions on the UI thread, walking the lists from newest to oldest. The newest
     * line gets 0.96, and each older one loses 0.15 down to 0.5: 0.85, 0.70, 0.55, 0.5. Visible
     * center and split views copy that value. Result views count only the visible ones: the newest
     * gets 1, the next 0.85, and so on, except that index 0 always gets 0.92. Example: three
     * visible results at indices 2, 1, 0 get 1, 0.85, 0.92.
     */
    private synchronized void showResultAlphaLogic() {
        if (context == null) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float alpha = 1f;
                float resultAlpha = 1f;
                for (int i = targetLineViewList.size() - 1; i >= 0; i--) {
                    View view = targetLineViewList.get(i);
                    if (view != null) {
                        if (i == targetLineViewList.size() - 1) {
                            view.setAlpha(0.96f);
                        } else {
                            alpha -= 0.15f;
                            alpha = alpha < 0.5f ? 0.5f : alpha;
                            view.setAlpha(alpha);
                        }

                        if (i < targetCenterLineViewList.size()) {
                            View centerView = targetCenterLineViewList.get(i);
                            if (centerView.getVisibility() == View.VISIBLE) {
                                if (i == targetLineViewList.size() - 1) {
                                    centerView.setAlpha(0.96f);
                                } else {
                                    centerView.setAlpha(alpha);
                                }
                            }
                        }

                        if (i < targetResultLineViewList.size()) {
                            View resultView = targetResultLineViewList.get(i);
                            resultView = resultView.findViewById(R.id.layout_done_result);
                            if (resultView.getVisibility() == View.VISIBLE) {
                                if (i == 0) {
                                    resultView.setAlpha(0.92f);
                                } else {
                                    resultView.setAlpha(resultAlpha);
                                }
                                resultAlpha -= 0.15f;
                                resultAlpha = resultAlpha < 0.5f ? 0.5f : resultAlpha;
                            }
                        }
                        if (i >= targetCenterLineSplitViewList.size()) {
                        } else {
                            View splitView = targetCenterLineSplitViewList.get(i);
                            if (splitView.getVisibility() != View.VISIBLE) {
                            } else {
                                if (i == targetLineViewList.size() - 1) {
                                    splitView.setAlpha(0.96f);
                                } else {
                                    splitView.setAlpha(alpha);
                                }
                            }
                        }
                    }
                }
            }
        });

    }


    /**
     * Does nothing while an executor is running. Otherwise it creates a single-thread scheduler
     * that runs resultPopRunnable at once and then 1 second after each run ends. stopTime shuts it
     * down and clears the field, so a later call starts a new one.
     */
    private void startTime() {
        if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
            return;
        }
        mScheduledExecutorService = null;
        mScheduledExecutorService =
                Executors.newSingleThreadScheduledExecutor();
        if (mScheduledExecutorService != null) {
            try {
                mScheduledExecutorService.scheduleWithFixedDelay(resultPopRunnable, 0, 1, TimeUnit.SECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopTime() {
        try {
            if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
                mScheduledExecutorService.shutdown();
                mScheduledExecutorService = null;
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Applies a deal result to the result view whose position id, as text, equals the bean's. It
     * hides the gap lines on the matching center and split views and starts the countdown timer.
     * Only the first match in each list is changed.
     */
    public synchronized void showResultLogic(DealResultBean bean, View.OnClickListener listener) {
        if (bean == null) {
            return;
        }
        String resultPositionId = bean.getResultPositionId();
        for (int i = 0; i < targetResultLineViewList.size(); i++) {
            View resultView = targetResultLineViewList.get(i);
            View lineView = targetLineViewList != null && targetLineViewList.size() > i
                    ? targetLineViewList.get(i) : null;
            Object tag = resultView.getTag();
            if (tag instanceof CurrentPositionListReturnEntity) {
                CurrentPositionListReturnEntity entity = (CurrentPositionListReturnEntity) tag;
                // Every entity scanned before the match that has a timeDown below -99 is set to
                // 60, which arms its countdown in resultPopRunnable. Values from -1 to -99 stay as
                // they are, and the runnable skips them.
                if (entity.getTimeDown() < -99) {
                    entity.setTimeDown(60);
                }
                if (resultPositionId.equals("" + entity.getPositionId())) {
                    initResultInfo(bean, lineView, resultView, listener);
                    break;
                }
            }
        }
        for (View centerView : targetCenterLineViewList) {
            Object tag = centerView.getTag();
            if (tag instanceof CurrentPositionListReturnEntity
                    && resultPositionId.equals("" + ((CurrentPositionListReturnEntity) tag).getPositionId())) {
                centerView.findViewById(R.id.layout_center_gap_line).setVisibility(View.INVISIBLE);
                break;
            }
        }
        for (View splitView : targetCenterLineSplitViewList) {
            Object tag = splitView.getTag();
            if (tag instanceof CurrentPositionListReturnEntity
                    && resultPositionId.equals("" + ((CurrentPositionListReturnEntity) tag).getPositionId())) {
                splitView.findViewById(R.id.tv_center_gap_right_line).setVisibility(View.INVISIBLE);
                break;
            }
        }
        startTime();
    }

    /**
     * Converts raw ticks into chart points, with drawKTime equal to time. A tick that is not
     * flagged first gets flagged first when it lands within 2 s before, or up to 1 s after, a
     * whole minute following one of the copied orders. On 1/3/5 charts it also gets inf = 1.
     * Example: an order at 100 500 ms truncates to 100 000, so the boundary is 160 000, and ticks
     * at 159 000 or 160 800 are flagged.
     */
    private List<KLineEntity> transTimeBeanToKLineBean(List<CurrentTimeLineReturnEntity> datas) {
        if (datas == null) {
            return null;
        }
        List<KLineEntity> resultList = new ArrayList<>();
        CurrentTimeLineReturnEntity soketResAndUnSub;
        for (int i = 0; i < datas.size(); i++) {
            soketResAndUnSub = datas.get(i);
            if (soketResAndUnSub == null) {
                continue;
            }
            String stringPrice = "" + soketResAndUnSub.getCp();
            if (TextUtils.isEmpty(stringPrice)) {
                continue;
            }

            boolean isFirst = soketResAndUnSub.getIsFirst();
            if (!isFirst) {
                if (orderCopyList != null && orderCopyList.size() > 0) {
                    long newHandTime = orderCopyList.get(orderCopyList.size() - 1).getTime() + 60 * 1000L;
                    long l = (soketResAndUnSub.getPriceTime() - newHandTime);
                    // This check applies only while the tick is at most a second past the last
                    // order time plus one minute. Later ticks clear orderCopyList, so the check
                    // stops for every following tick until an order is added again.
                    if (l <= 1000L) {

                        for (int j = 0; j < orderCopyList.size() - 1; j++) {
                            long l1 = orderCopyList.get(j).getTime();
                            l1 /= 1000L;
                            l1 *= 1000L;
                            long nextPosition = l1 + 60 * 1000L;
                            long diff = (nextPosition - soketResAndUnSub.getPriceTime());
                            if ((diff <= 2000L && diff > 0) || ((soketResAndUnSub.getPriceTime() - nextPosition) > 0 && (soketResAndUnSub.getPriceTime() - nextPosition) <= 1000L)) {
                                soketResAndUnSub.setIsFirst("1");

                                if (currentType == 1 || currentType == 3
                                        || currentType == 5) {
                                    soketResAndUnSub.setInf(1);
                                }
                                break;
                            }
                        }
                    } else {
                        orderCopyList.clear();
                    }
                }
            }

            KLineEntity entity = new KLineEntity();
            entity.drawKTime = entity.time = soketResAndUnSub.getPriceTime();
            entity.mf = soketResAndUnSub.getMf();
            entity.ff = soketResAndUnSub.getFf();
            entity.cp = stringPrice;
            entity.Open = (getOpen(stringPrice));
            entity.isFirst = soketResAndUnSub.getIsFirst();
            entity.inf = soketResAndUnSub.getInf();
            resultList.add(entity);

        }
        return resultList;
    }

    /**
     * Builds chart points from an older history page and appends the points older than the
     * adapter's first item through addFooterData. drawKTime carries an offset that starts from the
     * first adapter item's offset. Wherever an entry has mf "1", the time gap to the next entry
     * (minus 1 ms) is added to the offset. Example: first item with drawKTime 1000, time 900 and
     * mf "1", and an incoming price time of 500, give an offset of 100 + 399 = 499 and a drawKTime
     * of 999.
     */
    public void addHistoryData(List<CurrentTimeLineReturnEntity> datas, int currentType) {
        if (mAdapter.getCount() > 0) {
            List<KLineEntity> addFooterDatas = new ArrayList<>();
            KLineEntity serverItem = (KLineEntity) mAdapter.getItem(0);
            KLineEntity currItem;
            CurrentTimeLineReturnEntity soketResAndUnSub;
            long blankCount = 0;//时区偏差值记录
            for (int i = 0; i < datas.size(); i++) {
                soketResAndUnSub = datas.get(i);
                if (soketResAndUnSub == null) {
                    continue;
                }
                String stringPrice = "" + soketResAndUnSub.getCp();
                if (TextUtils.isEmpty(stringPrice)) {
                    continue;
                }
                currItem = new KLineEntity();
                long priceTime = soketResAndUnSub.getPriceTime();
                currItem.time = priceTime;
                currItem.mf = soketResAndUnSub.getMf();
                currItem.ff = soketResAndUnSub.getFf();
                currItem.cp = stringPrice;
                currItem.Open = (getOpen(stringPrice));
                currItem.isFirst = soketResAndUnSub.getIsFirst();
                currItem.inf = soketResAndUnSub.getInf();
                if (i == 0) {//设置绘制时间
                    blankCount = serverItem.drawKTime - serverItem.time;
                    if ("1".equals(serverItem.mf)) {
                        long tb = serverItem.time - priceTime - 1;
                        if (tb > 0) {
                            blankCount += tb;
                        }
                    }
                    currItem.drawKTime = currItem.time + blankCount;
                } else {
                    // tb is positive only when the previous entry is later than this one, so the
                    // page is expected newest first. The reverse before addFooterData turns it
                    // oldest first.
                    CurrentTimeLineReturnEntity historyEntity = datas.get(i - 1);
                    if (historyEntity != null && "1".equals(historyEntity.getMf())) {
                        long tb = historyEntity.getPriceTime() - priceTime - 1;
                        if (tb > 0) {
                            blankCount += tb;
                        }
                    }
                    currItem.drawKTime = currItem.time + blankCount;
                }

                if (currItem.time < serverItem.time) {
                    addFooterDatas.add(currItem);
                } else if (currItem.isFF(this.currentType)) {
                    int maxSize = mAdapter.getCount();
                    for (int m = 0; m < 4; m++) {
                        if (m < maxSize) {
                            KLineEntity itemT = (KLineEntity) mAdapter.getItem(m);
                            if (itemT.time == currItem.time) {
                                itemT.ff = currItem.ff;
                                break;
                            }
                        }
                    }
                }
            }
            // No older points means history has run out. setLoadMoreEnd(false) turns off
            // over-scroll, the listener resets its history request time, and an event with the
            // first point's time is uploaded.
            if (addFooterDatas.size() <= 0) {
                setLoadMoreEnd(false);
                if (chartListener != null) {
                    chartListener.resetLastSendHisTime();
                }
                long time = mAdapter.getTime(0);
                BaseBuried.getInstance().uploadBuried("socHis", "main", BaseBuried.buiriedLoadComplete, "tmError" + time);
                return;
            }
            Collections.reverse(addFooterDatas);
            mAdapter.addFooterData(addFooterDatas);
            lottieAnimationView.setVisibility(View.GONE);
        } else {
            BaseBuried.getInstance().uploadBuried("chart_his", "main", BaseBuried.buiriedLoadComplete, "first data is empty");
        }
    }

    /**
     * @param ktimes 数据源
     */
    public void addPointList(List<CurrentTimeLineReturnEntity> ktimes) {
        if (mAdapter == null || mAdapter.getAllData().size() <= 0) {//数据未来得及填充
            return;
        }
        Callable<List<KLineEntity>> callable = new Callable<List<KLineEntity>>() {
            @Override
            public List<KLineEntity> call() throws Exception {
                List<KLineEntity> finalNewDataList = new ArrayList<>();//Chart上最新数据
                // The adapter is checked again because it may have been cleared between queueing
                // and running.
                if (mAdapter.getCount() <= 0) {
                    return finalNewDataList;
                }
                KLineEntity lastAdapterEntity = (KLineEntity) mAdapter.getItem(mAdapter.getCount() - 1);
                if (lastAdapterEntity == null) {
                    return null;
                }
                if (ktimes != null) {
                    if (ktimes.size() > 0) {
                        addPointThreadList.clear();
                        addPointThreadList.addAll(ktimes);
                        List<KLineEntity> allEntity = transTimeBeanToKLineBean(addPointThreadList);
                        if (allEntity != null) {
                            long screenLastTime = lastAdapterEntity.time;
                            for (KLineEntity item1 : allEntity) {
                                if (item1.time > screenLastTime) {
                                    finalNewDataList.add(item1);
                                }
                            }
                        }
                    }
                }
                //更新订单 target List Data
                if (targetThreadModelList.size() > 0) {
                    targetThreadModelList.clear();
                }
                KLineEntity insertToTreadM;
                List<KLineEntity> list = new ArrayList<>();
                List<KLineEntity> finalTargetModels = list;
                KLineEntity modelListTemp;
                int position = 0;
                int finalTargetPosition = 0;
                for (KLineEntity modelItem : orderList) {
                    if (modelItem.isSelect) {
                        List<KLineEntity> removeEntity = new ArrayList<>(mAdapter.getAllData());
                        for (KLineEntity finalItem : finalTargetModels) {
                            // Orders already placed inside history during this pass are inserted
                            // back at their ids, so the search for the next order sees the indices
                            // it will have after insertion.
                            if (finalItem.id < removeEntity.size()) {
                                removeEntity.add(finalItem.id, finalItem); // 将指定模型添加回 removeEntity
                            }
                        }
                        removeEntity.addAll(finalNewDataList);

                        // h counts the points before the new ones. A positive result is an exact
                        // time match, and a non-positive result is minus the index of the last
                        // earlier point.
                        finalTargetPosition = getTargetTime(modelItem, removeEntity, currentType);
                        int h = removeEntity.size() - finalNewDataList.size();// 历史数据点数量
                        if (finalTargetPosition > 0) {
                            // An exact match inside history tags that point with its index. A
                            // match among the new points tags that new point and gives it index
                            // position + 1 + h.
                            if (finalTargetPosition < h) {
                                modelListTemp = removeEntity.get(finalTargetPosition);
                                addToTargetLineModeList(modelItem, modelListTemp, finalTargetPosition, true);
                            } else {
                                position = finalTargetPosition - h;
                                if (position < finalNewDataList.size()) {
                                    modelListTemp = finalNewDataList.get(position);
                                    addToTargetLineModeList(modelItem, modelListTemp, position + 1 + h, true);
                                }
                            }
                        } else {
                            finalTargetPosition = Math.abs(finalTargetPosition);
                            // The order falls after the last history point. With no new points, an
                            // untagged placeholder point at the order's time is appended.
                            // Otherwise the order entity goes in front of the new points. Example:
                            // h 100 and a result of -99 give 99 == h - 1, so the placeholder gets
                            // id 100.
                            if (finalTargetPosition == h - 1) {
                                if (finalNewDataList.size() <= 0) {
                                    insertToTreadM = new KLineEntity();
                                    insertToTreadM.time = modelItem.time;
                                    insertToTreadM.drawKTime = modelItem.drawKTime;
                                    finalNewDataList.add(insertToTreadM);
                                    addToTargetLineModeList(modelItem, insertToTreadM, finalTargetPosition + 1, false);
                                } else {
                                    finalNewDataList.add(0, modelItem);
                                    modelListTemp = finalNewDataList.get(0);
                                    addToTargetLineModeList(modelItem, modelListTemp, finalTargetPosition + 1, true);
                                }
                            } else if (finalTargetPosition < h - 1) {
                                modelItem.id = finalTargetPosition + 1;
                                finalTargetModels.add(modelItem);
                                addToTargetLineModeList(modelItem, modelItem, modelItem.id, true);
                            } else {
                                // The older entry is itself among the new points, so the order is
                                // inserted right after that offset in finalNewDataList.
                                position = finalTargetPosition - h + 1;
                                if (position <= finalNewDataList.size()) {
                                    finalNewDataList.add(position, modelItem);
                                    modelListTemp = finalNewDataList.get(position);
                                    addToTargetLineModeList(modelItem, modelListTemp, finalTargetPosition + 1, true);
                                }
                            }
                        }
                        removeEntity.clear();
                    }
                }
                // On 15/30 charts, when the newest point (or, with none, the newest order) has the
                // same time as the chart's last point, a copy 1 ms later is appended so that the
                // list still ends past the chart's last point.
                if (currentType != 1 && currentType != 3
                        && currentType != 5) {
                    if (finalNewDataList.size() > 0) {
                        KLineEntity lastItem = finalNewDataList.get(finalNewDataList.size() - 1);
                        if (lastItem.time == lastAdapterEntity.time) {
                            KLineEntity overTitemModel = new KLineEntity();
                            overTitemModel.time = lastItem.time + 1;
                            overTitemModel.drawKTime = lastItem.drawKTime + 1;
                            overTitemModel.Open = (lastItem.Open);
                            overTitemModel.cp = lastItem.cp;
                            overTitemModel.isFirst = lastItem.isFirst;
                            overTitemModel.inf = lastItem.inf;
                            finalNewDataList.add(overTitemModel);
                        }
                    } else {
                        if (orderList.size() > 0) {
                            KLineEntity lastItem = orderList.get(orderList.size() - 1);
                            if (lastItem.time == lastAdapterEntity.time) {
                                KLineEntity overTitemModel = new KLineEntity();
                                overTitemModel.time = lastItem.time + 1;
                                overTitemModel.drawKTime = lastItem.drawKTime + 1;
                                overTitemModel.Open = (lastItem.Open);
                                overTitemModel.cp = lastItem.cp;
                                overTitemModel.isFirst = lastItem.isFirst;
                                overTitemModel.inf = lastItem.inf;
                                finalNewDataList.add(overTitemModel);
                            }
                        }
                    }
                }
                // The marker follows any order entities added to list above, and the new points
                // follow the marker. insideAdapterData depends on this order.
                KLineEntity titleModel = new KLineEntity();
                titleModel.divideTag = divisionTimeTag;
                list.add(titleModel);
                list.addAll(finalNewDataList);
                return list;
            }
        };
        AsyncCallback<List<KLineEntity>> callback = new AsyncCallback<List<KLineEntity>>() {
            @Override
            public void onSuccess(List<KLineEntity> strings) {
                addPoint(strings);
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        };
        easyThread.async(callable, callback);
    }

    @Override
    public void animalLineChange(float newX, float newY, float yItemSpace) {
        drawKChartViewY(yItemSpace);
        resetCenterLine(newX, newY);
    }


    @Override
    protected int layoutId() {
        return R.layout.item_deal_kchart4;
    }


    @Override
    protected void initData() {
        super.initData();
        tvLeftMarginLeft = Utils.dpToPx(getContext(), 80);
        downLineTop = Utils.dpToPx(getContext(), 19.2f);
        layoutHeight = Utils.dpToPx(getContext(), 140);
        tvCircleWidth = Utils.dpToPx(getContext(), 4);
    }

    @Override
    protected void initView() {
        // initChart needs rootView, which is read after super.initView() has run.
        // initResultLineView then attaches the result template used for measuring.
        super.initView();
        initChart();
        initResultLineView();
    }

    /**
     * Inflates one result layout into layout_temp and keeps it invisible. Its measured width is
     * the result width used by addLineView, currentPosition, startChart and
     * updateAboutValueByScale. If layout_temp is missing, the template is never attached, and
     * every measured width reads 0.
     */
    public void initResultLineView() {
        View resultView = LayoutInflater.from(context).inflate(R.layout.custom_marker_view_put_result_lin, null);
        resultLayout = resultView.findViewById(R.id.layout_done_result);
        if (layout_temp != null) {
            layout_temp.removeAllViews();
            layout_temp.addView(resultView);
            resultLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * On 1/3/5 charts the split view's dashed line starts at x and spans the limit area width. On
     * 15/30 charts the dashed line is removed.
     */
    public void modifySplitView(final float _x, View splitView) {
        if (currentType == 1 || currentType == 3
                || currentType == 5) {
            TextView tv_center_line = (TextView) splitView.findViewById(R.id.tv_center_line);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_center_line.getLayoutParams();
            if (limitAreaWidth != 0 && layoutParams.width != limitAreaWidth) {
                layoutParams.width = (int) limitAreaWidth;
                tv_center_line.setLayoutParams(layoutParams);
            }
            tv_center_line.setX(_x);
            tv_center_line.setVisibility(View.VISIBLE);
        } else {
            TextView tv_center_line = (TextView) splitView.findViewById(R.id.tv_center_line);
            tv_center_line.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the price of the chart's newest point in place for a tick with no new time. Low is
     * set to Open both before and after the change. An unchanged price returns early, so the
     * adapter is notified and the price label reformatted only on a real change. Exceptions are
     * swallowed.
     */
    public void notifyLastItem(CurrentTimeLineReturnEntity entity) {
        if (entity == null) {
            return;
        }
        try {
            String values = String.valueOf(entity.getCp());
            if (TextUtils.isEmpty(values)) {

                return;
            }
            if (mAdapter.getCount() <= 0) {

                return;
            }
            KLineEntity lastItem = (KLineEntity) mAdapter.getItem(mAdapter.getCount() - 1);
            lastItem.Low = lastItem.Open;
            if (values.equals(lastItem.cp)) {

                return;

            }

            lastItem.Open = (getOpen(values));
            lastItem.cp = values;
            mAdapter.notifyDataSetChanged();
            lastItem.Low = lastItem.Open;
            setFrontAndLastValue(lastItem.getCp());
        } catch (Exception e) {

        }

    }

    public void removeAddPoint() {
        if (mAdapter != null) {
            mAdapter.removeAddPoint();
        }
    }

    /**
     * 删除点
     */
    public void removeTargetLine(long sendTime) {
        try {

            List<KLineEntity> removeList = new ArrayList<>();
            KLineEntity tempDelete = null;
            for (int i = 0; i < targetMainModelList.size(); i++) {
                tempDelete = targetMainModelList.get(i);
                if (tempDelete.getTime() <= sendTime) {
                    removeList.add(tempDelete);
                    tempDelete.isSelect = false;
                }
            }
            List<View> removeViewList = new ArrayList<>();
            View tempView = null;
            for (int i = 0; i < targetLineViewList.size(); i++) {
                tempView = targetLineViewList.get(i);
                if (tempView != null && tempView.getTag() instanceof CurrentPositionListReturnEntity && ((CurrentPositionListReturnEntity) tempView.getTag()).getOpenPositionTimestamp() <= sendTime) {
                    removeViewList.add(tempView);
                    layout_lines.removeView(tempView);

                }
            }

            List<View> deleteViewList = new ArrayList<>();
            View tempRemoveView = null;
            for (int i = 0; i < targetResultLineViewList.size(); i++) {
                tempRemoveView = targetResultLineViewList.get(i);
                if (tempRemoveView != null && tempRemoveView.getTag() instanceof CurrentPositionListReturnEntity && ((CurrentPositionListReturnEntity) tempRemoveView.getTag()).getOpenPositionTimestamp() <= sendTime) {
                    deleteViewList.add(tempRemoveView);
                    layout_lines_result.removeView(tempRemoveView);
                }
            }

            List<View> centerViewList = new ArrayList<>();
            View tempCenter = null;
            for (int i = 0; i < targetCenterLineViewList.size(); i++) {
                tempCenter = targetCenterLineViewList.get(i);
                if (tempCenter != null && tempCenter.getTag() instanceof CurrentPositionListReturnEntity && ((CurrentPositionListReturnEntity) tempCenter.getTag()).getOpenPositionTimestamp() <= sendTime) {
                    centerViewList.add(tempCenter);
                    layout_lines_label.removeView(tempCenter);
                }
            }

            List<View> removeSplitViewList = new ArrayList<>();
            View tempSplitView = null;
            for (int i = 0; i < targetCenterLineSplitViewList.size(); i++) {
                tempSplitView = targetCenterLineSplitViewList.get(i);
                if (tempSplitView != null && tempSplitView.getTag() instanceof CurrentPositionListReturnEntity && ((CurrentPositionListReturnEntity) tempSplitView.getTag()).getOpenPositionTimestamp() <= sendTime) {
                    removeSplitViewList.add(tempSplitView);

                    layout_lines_split.removeView(tempSplitView);
                }
            }

            if (removeList.size() > 0) {
                targetMainModelList.removeAll(removeList);
            }

            if (removeViewList.size() > 0) {
                targetLineViewList.removeAll(removeViewList);
            }

            if (deleteViewList.size() > 0) {
                targetResultLineViewList.removeAll(deleteViewList);
            }
            if (centerViewList.size() > 0) {
                targetCenterLineViewList.removeAll(centerViewList);
            }
            if (removeSplitViewList.size() > 0) {
                targetCenterLineSplitViewList.removeAll(removeSplitViewList);
            }
            for (KLineEntity entity :
                    orderList) {
                if (entity.time <= sendTime) {
                    entity.isSelect = false;
                }

            }
            Iterator<KLineEntity> entityIterator = orderList.iterator();
            while (entityIterator.hasNext()) {
                KLineEntity entity = entityIterator.next();
                if (!entity.isSelect) {
                    entityIterator.remove();
                }
            }
            showResultAlphaLogic();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Same removal as removeTargetLine, keyed on the position id rather than a time cutoff. Used
     * by the close button in addLineView.
     */
    public void removeTargetLineById(long positionId) {
        try {

            List<KLineEntity> removeList = new ArrayList<>();
            KLineEntity tempDelete = null;
            for (int i = 0; i < targetMainModelList.size(); i++) {
                tempDelete = targetMainModelList.get(i);

                Object targetObj = tempDelete.getTargetObj();
                if (targetObj instanceof CurrentPositionListReturnEntity
                        && ((CurrentPositionListReturnEntity) targetObj).getPositionId() == positionId) {
                    removeList.add(tempDelete);
                    tempDelete.isSelect = false;
                }
            }

            List<View> removeViewList = new ArrayList<>();
            View tempView = null;
            for (int i = 0; i < targetLineViewList.size(); i++) {
                tempView = targetLineViewList.get(i);

                if (tempView != null && tempView.getTag() instanceof CurrentPositionListReturnEntity
                        && ((CurrentPositionListReturnEntity) tempView.getTag()).getPositionId() == positionId) {
                    removeViewList.add(tempView);
                    layout_lines.removeView(tempView);
                }
            }

            List<View> deleteViewList = new ArrayList<>();
            View tempRemoveView = null;
            for (int i = 0; i < targetResultLineViewList.size(); i++) {
                tempRemoveView = targetResultLineViewList.get(i);

                if (tempRemoveView != null && tempRemoveView.getTag() instanceof CurrentPositionListReturnEntity
                        && ((CurrentPositionListReturnEntity) tempRemoveView.getTag()).getPositionId() == positionId) {
                    deleteViewList.add(tempRemoveView);
                    layout_lines_result.removeView(tempRemoveView);
                }
            }

            List<View> centerViewList = new ArrayList<>();
            View tempCenter = null;
            for (int i = 0; i < targetCenterLineViewList.size(); i++) {
                tempCenter = targetCenterLineViewList.get(i);

                if (tempCenter != null && tempCenter.getTag() instanceof CurrentPositionListReturnEntity
                        && ((CurrentPositionListReturnEntity) tempCenter.getTag()).getPositionId() == positionId) {
                    centerViewList.add(tempCenter);
                    layout_lines_label.removeView(tempCenter);
                }
            }

            List<View> removeSplitViewList = new ArrayList<>();
            View tempSplitView = null;
            for (int i = 0; i < targetCenterLineSplitViewList.size(); i++) {
                tempSplitView = targetCenterLineSplitViewList.get(i);

                if (tempSplitView != null && tempSplitView.getTag() instanceof CurrentPositionListReturnEntity
                        && ((CurrentPositionListReturnEntity) tempSplitView.getTag()).getPositionId() == positionId) {
                    removeSplitViewList.add(tempSplitView);
                    layout_lines_split.removeView(tempSplitView);
                }
            }

            if (removeList.size() > 0) {
                targetMainModelList.removeAll(removeList);
            }

            if (removeViewList.size() > 0) {
                targetLineViewList.removeAll(removeViewList);
            }

            if (deleteViewList.size() > 0) {
                targetResultLineViewList.removeAll(deleteViewList);
            }
            if (centerViewList.size() > 0) {
                targetCenterLineViewList.removeAll(centerViewList);
            }
            if (removeSplitViewList.size() > 0) {
                targetCenterLineSplitViewList.removeAll(removeSplitViewList);
            }

            for (KLineEntity entity :
                    orderList) {
                Object targetObj = entity.getTargetObj();
                if (targetObj instanceof CurrentPositionListReturnEntity
                        && ((CurrentPositionListReturnEntity) targetObj).getPositionId() == positionId) {
                    entity.isSelect = false;
                }

            }


            Iterator<KLineEntity> entityIterator = orderList.iterator();
            while (entityIterator.hasNext()) {
                KLineEntity entity = entityIterator.next();
                if (!entity.isSelect) {
                    entityIterator.remove();
                }
            }

            showResultAlphaLogic();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Clears the chart, the adapter, the animation view, the orders and all overlays, and sets
     * isReset. That flag stays set until the next startChart, so getLastItemTime returns -1 in
     * between.
     */
    public void restartChart() {
        isReset = true;
        mKChartView.D0();
        mAdapter.clearDatas();
        mKAnimalView.reset();
        orderList.clear();
        orderCopyList.clear();
        if (targetLineViewList != null) {
            targetLineViewList.clear();
        }
        if (targetCenterLineViewList != null) {
            targetCenterLineViewList.clear();
        }
        if (targetCenterLineSplitViewList != null) {
            targetCenterLineSplitViewList.clear();
        }
        if (targetResultLineViewList != null) {
            targetResultLineViewList.clear();
        }
        if (layout_lines != null) {
            layout_lines.removeAllViews();
        }
        if (layout_lines_result != null) {
            layout_lines_result.removeAllViews();
        }
        if (layout_lines_label != null) {
            layout_lines_label.removeAllViews();
        }
        if (layout_lines_split != null) {
            layout_lines_split.removeAllViews();
        }
        isSetLastValueWidth = false;
        isSetFirstValueWidth = false;

    }

    public void setChartAccuracy(int accuracy) {
        mKChartView.setYValueLimitUnit(accuracy);
    }

    public int getOrderListSize() {
        if (orderList == null) {
            return 0;
        }
        return orderList.size();
    }

    /**
     * getCurrentType returns 1 for every argument, so any chart whose currentType is not 1 has its
     * selections hidden and its adapter cleared, and gets -1. Otherwise the newest point's time is
     * returned, but only when there are more than 10 points.
     */
    public long getLastItemTime(int type) {
        if (getCurrentType(type) != currentType) {
            clearAllSelectDatas();
            return -1;
        }
        if (isReset) {
            return -1;
        }
        KLineEntity lineEntry = null;
        if (mAdapter != null) {
            if (mAdapter.getCount() > 10) {
                lineEntry = (KLineEntity) mAdapter.getItem(mAdapter.getCount() - 1);
                return lineEntry.getTime();
            }
        }
        return -1;
    }

    private int getCurrentType(int chatType) {
        return 1;
    }

    /**
     * Same more-than-10-points rule as getLastItemTime, without the type or reset checks.
     */
    public long getLastLineTime() {
        KLineEntity lineEntry = null;
        if (mAdapter != null) {
            if (mAdapter.getCount() > 10) {
                lineEntry = (KLineEntity) mAdapter.getItem(mAdapter.getCount() - 1);
                return lineEntry.getTime();
            }
        }
        return -1;
    }

    public int getChartCount() {
        if (mAdapter != null) {
            return mAdapter.getCount();
        }
        return 0;
    }

    public KLineEntity getLastPoint() {
        return mAdapter != null ? mAdapter.getLastItem() : null;
    }

    public int getChartPointCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    public void setChartListener(ChartListener chartListener) {
        this.chartListener = chartListener;
    }

    /**
     * With no adapter yet it returns true, so callers treat adding points as limited.
     */
    public boolean isLimitAddPoint() {
        if (mAdapter != null) {
            return mAdapter.isLimitAddPoint();
        }
        return true;
    }

    /**
     * Besides storing the flag, it turns off horizontal over-scroll and sends an empty footer list
     * to the adapter. addHistoryData calls it with false when a page holds no older points.
     */
    public void setLoadMoreEnd(boolean isLoadMoreEnd) {
        this.isLoadMoreEnd = isLoadMoreEnd;
        mKChartView.setOverScrollLimitX(0);
        mAdapter.addFooterData(new ArrayList<KLineEntity>());
    }

    @Override
    public void setLoadMoreGone() {
        if (lottieAnimationView.getVisibility() != GONE) {
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            lottieAnimationView.setVisibility(GONE);
        }
    }

    /**
     * Hides the overlays with INVISIBLE and keeps them in their lists, unlike clearAllSelectDatas,
     * which uses GONE and also clears the adapter.
     */
    public void clearViewVisible() {
        for (View targetLineView : targetLineViewList) {
            targetLineView.setVisibility(View.INVISIBLE);
        }


        for (View targetRemoveView : targetResultLineViewList) {
            targetRemoveView.setVisibility(View.INVISIBLE);
        }

        for (View targetCenterView : targetCenterLineViewList) {
            targetCenterView.setVisibility(View.INVISIBLE);
        }

        for (View targetCenterSplitView : targetCenterLineSplitViewList) {
            targetCenterSplitView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Callbacks to the screen that owns the chart. loadMoreData receives the time of the chart's
     * oldest point. resetLastSendHisTime follows an empty history page. downLineIsShow fires the
     * first time a position's line is drawn.
     */
    public interface ChartListener {
        /**
         * 加载更多
         */
        void loadMoreData(long dataStartTime);

        /**
         * 重置历史数据加载时间
         */
        void resetLastSendHisTime();


        void chartDown();

        void downLineIsShow();


    }

    /**
     * A price string that cannot be parsed gives 0, as returned by StringUtil.toFloatOrZero.
     */
    public float getOpen(String proStr) {
        float temp = 0f;
        temp = StringUtil.toFloatOrZero(proStr);
        return temp;
    }


    int downLineTop = 0;


    public void drawKChartViewY(float deep) {
        mKChartView.E0(deep);
    }

    @Override
    public void currentFirstXPosition(float tempFirstX) {
        int tempDimensionPixelSize = lottieAnimationView.getWidth();
        if (lottieAnimationView.getVisibility() != View.VISIBLE)
            lottieAnimationView.setVisibility(View.VISIBLE);

        float tempValue = tempFirstX - tempDimensionPixelSize;
        if (lottieAnimationView.getX() != tempValue) {
            lottieAnimationView.setX(tempFirstX - tempDimensionPixelSize);
        }
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
    }

    @Override
    public void currentLastPosition(int dataLength) {
        if (targetMainModelList == null || targetMainModelList.size() <= 0) {
            return;
        }
        if (targetLineViewList == null || targetLineViewList.size() <= 0) {
            return;
        }
        try {
            KLineEntity clearTimeModel;
            List<Integer> positionList;
            View clearLine;
            int clearPosition = 0;
            View lastResultLineView = null;
            for (int i = 0; i < targetMainModelList.size(); i++) {
                clearTimeModel = targetMainModelList.get(i);
                if (clearTimeModel != null && clearTimeModel.getId() > dataLength) {
                    if (targetMainModelList.indexOf(clearTimeModel) >= 0) {
                        CurrentPositionListReturnEntity candleEntity = (CurrentPositionListReturnEntity) clearTimeModel.getTargetObj();
                        positionList = getViewPosition(candleEntity);
                        for (int j = 0; j < positionList.size(); j++) {
                            clearPosition = positionList.get(j);
                            clearLine = targetLineViewList.get(clearPosition);
                            try {
                                // The result list can be shorter than the line list, so a missing
                                // entry is treated as null.
                                lastResultLineView = targetResultLineViewList.get(clearPosition);
                            } catch (IndexOutOfBoundsException e) {
                                lastResultLineView = null;
                            }
                            if (clearLine != null && clearLine.getVisibility() == View.VISIBLE) {
                                clearLine.setVisibility(View.INVISIBLE);
                                if (lastResultLineView != null) {
                                    lastResultLineView.setVisibility(View.INVISIBLE);
                                }
                            }
                            if (targetCenterLineViewList != null && targetCenterLineViewList.size() > clearPosition) {
                                targetCenterLineViewList.get(clearPosition);
                            }
                        }
                        positionList.clear();
                    }
                }
            }

            if (mKChartView.z0()) {
                if (orderList != null && orderList.size() > 0) {
                    if (mKChartView.getDownOrderPositionList() == 0) {
                        clearLine = targetLineViewList.get(targetLineViewList.size() - 1);
                        Object tag = clearLine.getTag();
                        if (tag instanceof CurrentPositionListReturnEntity) {
                            CurrentPositionListReturnEntity entity = (CurrentPositionListReturnEntity) tag;
                            KLineEntity lastItem;
                            if (mAdapter.getCount() > 0) {
                                lastItem = (KLineEntity) mAdapter.getItem(mAdapter.getCount() - 1);
                                if (entity != null && lastItem.getPriceTime() - entity.getOpenPositionTimestamp() > 61000) {
                                    removeTargetLine(entity.getOpenPositionTimestamp());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

    }


    @Override
    public void currentPosition(Object targetObj, float x, float y) {
        KLineEntity baseTargetEntity = (KLineEntity) targetObj;
        if (!baseTargetEntity.isSelect()) {
            return;
        }
        if (orderList != null) {
            for (KLineEntity model : orderList) {
                if (model == null) {
                    continue;
                }
                CurrentPositionListReturnEntity modelTarget = (CurrentPositionListReturnEntity) model.getTargetObj();
                CurrentPositionListReturnEntity targetTarget = (CurrentPositionListReturnEntity) baseTargetEntity.getTargetObj();
                if (modelTarget != null && targetTarget != null && modelTarget.getPositionId() == targetTarget.getPositionId()) {
                    // isShow is set on both the order and its entity, so downLineIsShow fires only
                    // once per order.
                    if (!modelTarget.isShow() || !model.isShow) {
                        if (chartListener != null) {
                            chartListener.downLineIsShow();
                        }
                        modelTarget.setShow(true);
                        model.isShow = true;
                    }
                }
            }
        }


        int modelIndex = targetMainModelList.indexOf(baseTargetEntity);
        if (modelIndex < 0) {
            return;
        }
        CurrentPositionListReturnEntity target = (CurrentPositionListReturnEntity) baseTargetEntity.getTargetObj();
        if (target == null) {
            return;
        }
        List<Integer> positions = getViewPosition(target);
        if (positions.size() <= 0) {
            return;
        }
        View lineView, resultView;
        int position = 0;
        for (int i = 0; i < positions.size(); i++) {
            position = positions.get(i);
            if (targetLineViewList.size() <= position) {//线提前被删除
                return;
            }
            lineView = targetLineViewList.get(position);
            resultView = targetResultLineViewList.get(position);
            if (lineView != null && resultView != null) {
                if (x < 10) {
                    removeTargetLine(((KLineEntity) baseTargetEntity).getTime());
                } else {
                    long timeDiff = (target.getOrderTimestamp() - target.getOpenPositionTimestamp());
                    timeDiff = (timeDiff / 1000);
                    timeDiff += 60;
                    // Same width formula as addLineView, recomputed because the point width
                    // changes with scaling. Example: 90 s at 3 px per point gives 270, plus the
                    // left offset and the result width.
                    int xWidth = (int) (timeDiff * mKChartView.getPointWidth());
                    int resultWidth = resultLayout.getMeasuredWidth();
                    if (leftTvOtherWidth <= 0) {
                        leftTvOtherWidth = tvLeftMarginLeft + tvCircleWidth;
                    }
                    int totalWidth = leftTvOtherWidth + xWidth + resultWidth;

                    // addView into the RelativeLayout replaced the LinearLayout params given in
                    // addLineView with RelativeLayout params, so this cast holds.
                    RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
                    if (relativeLayoutParams.width != totalWidth) {
                        relativeLayoutParams.width = totalWidth;
                        lineView.setLayoutParams(relativeLayoutParams);
                    }
                    showLineViewLogic(lineView);
                    if (lineView.getVisibility() != View.VISIBLE) {
                        lineView.setVisibility(View.VISIBLE);
                    }
                    if (resultView.getVisibility() != View.VISIBLE) {
                        resultView.setVisibility(View.VISIBLE);
                    }

                    modifyXY(x, y, lineView, resultView, xWidth);
                    if (targetCenterLineViewList != null && targetCenterLineViewList.size() > position) {
                        View centerView = targetCenterLineViewList.get(position);
                        if (centerView != null) {
                            if (centerView.getVisibility() != View.VISIBLE)
                                centerView.setVisibility(View.VISIBLE);
                            if (targetCenterLineSplitViewList != null && targetCenterLineSplitViewList.size() > position) {
                                View splitCenterView = targetCenterLineSplitViewList.get(position);
                                if (splitCenterView != null) {
                                    if (splitCenterView.getVisibility() != View.VISIBLE)
                                        splitCenterView.setVisibility(View.VISIBLE);
                                    modifyY(y, splitCenterView, centerView);
                                    modifySplitView(x, splitCenterView);
                                    if (limitAreaStartX != 0) {
                                        // When the line's right end comes within 2 px of
                                        // limitAreaStartX, lines opened up to 59 s before the
                                        // chart's newest point are removed. With an empty adapter,
                                        // the lines up to this point's time are removed instead.
                                        if (xWidth + x - limitAreaStartX < 2) {//超出交易边距
                                            if (mAdapter == null || mAdapter.getCount() <= 0) {
                                                removeTargetLine(((KLineEntity) baseTargetEntity).getTime());
                                            } else {
                                                KLineEntity lastCurrEntry = (KLineEntity) mAdapter.getItem(mAdapter.getCount() - 1);
                                                removeTargetLine(lastCurrEntry.time - 59 * 1000);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        positions.clear();
    }

    public void currentUserType(String userType) {
        this.userType = userType;
    }

    public KLineEntity getLastActPoint() {
        return mAdapter != null ? mAdapter.getLastActItem() : null;
    }

    public long getLastActPointTime() {
        return mAdapter != null ? mAdapter.getLastActPointTime() : 0;
    }

    /**
     * Adds an order, unless another order with the same position id is already present, and builds
     * its overlays. A new order also scrolls the chart back when y0() is false. A duplicate
     * returns before the scroll.
     */
    public void selectItem(KLineEntity selectItemEntity) {
        boolean needAdd = true;
        for (int i = 0; i < orderList.size(); i++) {
            Object orderTarget = orderList.get(i).getTargetObj();
            Object selectTarget = selectItemEntity.getTargetObj();
            if (orderTarget instanceof CurrentPositionListReturnEntity && selectTarget instanceof CurrentPositionListReturnEntity) {
                CurrentPositionListReturnEntity device = (CurrentPositionListReturnEntity) selectTarget;
                CurrentPositionListReturnEntity orderDevice = (CurrentPositionListReturnEntity) orderTarget;
                if (device.getPositionId() == orderDevice.getPositionId()) {
                    needAdd = false;
                    return;
                }
            }
        }
        if (needAdd) {
            orderList.add(selectItemEntity);
            orderCopyList.add(selectItemEntity);
            addLineView(selectItemEntity);
        }
        if (mKChartView != null) {
            if (!mKChartView.y0()) {
                scrollToOriginByAnimation();
            }
        }
    }


    /**
     * Animates the chart back by getScrollToNeedScrollX over at most 500 ms. Each frame scrolls by
     * the remaining distance times the animated fraction and subtracts that from what remains.
     * Example: 1000 at fraction 0.1 scrolls 100 (900 left); at 0.3 it scrolls 270 (630 left). At
     * fraction 0.8 the animation is cancelled and F0 is called. A call made while it is running is
     * ignored.
     */
    public void scrollToOriginByAnimation() {
        if (scrollToOriginAnima != null && scrollToOriginAnima.isRunning()) {//等动画结束
            return;
        }
        animaLengthX = mKChartView.getScrollToNeedScrollX();
        scrollToOriginAnima = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        if (lottieAnimationView.getVisibility() == View.VISIBLE) {
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            lottieAnimationView.setVisibility(View.GONE);
        }
        scrollToOriginAnima.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float ratio = (float) animation.getAnimatedValue();
                float value = animaLengthX * ratio;
                animaLengthX -= value;
                if (ratio < 0.8) {
                    mKChartView.j(value);
                } else {
                    scrollToOriginAnima.cancel();
                    scrollToOriginAnima = null;
                    mKChartView.F0();
                }
            }
        });
        scrollToOriginAnima.start();
    }

    /**
     * 配置 K 线图参数
     *
     * @param histories
     * @param lastType  1/3/5/15/30
     * @param accuracy
     */
    public void startChart(final List<KLineEntity> histories, int lastType, int accuracy) {
        if (histories == null || histories.size() <= 0) {
            return;
        }
        currentType = lastType;
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        if (mKChartView == null) {
            return;
        }

        resetLastPriceView();


        mKChartView.D0();
        mAdapter.clearDatas();
        mKAnimalView.reset();


        mKChartView.setScaleValue(1f);
        // Scale limits per interval type; types other than 1, 3, 5, 15 and 30 keep the chart's
        // previous limits.
        if (lastType == 1) {
            mKChartView.setScaleMinValue(0.2f);
            mKChartView.setScaleXMax(2);
        } else if (lastType == 3) {
            mKChartView.setScaleMinValue(0.6f);
            mKChartView.setScaleXMax(3);
        } else if (lastType == 5) {
            mKChartView.setScaleMinValue(0.33f);
            mKChartView.setScaleXMax(5);
        } else if (lastType == 15) {
            mKChartView.setScaleMinValue(0.5f);
            mKChartView.setScaleXMax(3);
        } else if (lastType == 30) {
            mKChartView.setScaleMinValue(0.5f);
            mKChartView.setScaleXMax(2);
        }
        this.mKChartView.setYValueLimitUnit(accuracy);
        float yValueTxtWidth = mKChartView.m0(histories.get(0).getOpenPrice());
        float pointCount = 180f;
        // 1/3/5 charts fit 180 points across the width, and 15/30 charts fit type × 180. Example:
        // a 1080 px screen with a 120 px label gives 960 / 180 ≈ 5.33 px per point, or 960 / 2700
        // ≈ 0.356 px for type 15.
        float typePointCount = lastType * 180f;
        if (lastType != 1 && lastType != 3 && lastType != 5) {
            if (lastType == 15 || lastType == 30) {
                // For 15/30 the right margin leaves room for the result block: result width -
                // label - one minute of points + 5. Example: 300 - 120 - 21 + 5 = 164.
                chartMarginRight = resultLayout.getMeasuredWidth() - (int) yValueTxtWidth - (int) ((mScreenWidth - yValueTxtWidth) / typePointCount * 60f) + 5;
            }
            pointCount = typePointCount;
        } else {
            chartMarginRight = 15;
        }
        mKChartView.setPointWidth(
                (mScreenWidth - yValueTxtWidth) / pointCount, histories.get(0).getOpenPrice(), lastType, chartMarginRight);
        mKChartView.setLineType(lastType);
        yAxisViewWidth = (int) (yValueTxtWidth + 10);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_y_axis.getLayoutParams();
        layoutParams.width = yAxisViewWidth;
        layout_y_axis.setLayoutParams(layoutParams);

        limitAreaWidth = mKChartView.getXSpace();
        int reduceY = Utils.dpToPx(getContext(), 1);//y轴有几个像素点的差距
        int rightMargin = (int) yValueTxtWidth + reduceY + chartMarginRight + 10;
        resetLimitWidth((int) this.limitAreaWidth, rightMargin);
        originLimitAreaX = mScreenWidth - limitAreaWidth - rightMargin;
        // Example: a limit width of 60 at type 5 gives an over-scroll of 600 px, and a Lottie view
        // 610 px wide.
        overScrollLimit = limitAreaWidth * 2 * lastType;
        lineWidth = (int) mKChartView.getXSpace();
        RelativeLayout.LayoutParams lottieLay = (RelativeLayout.LayoutParams) lottieAnimationView.getLayoutParams();
        lottieLay.width = (int) (overScrollLimit + 10);
        lottieAnimationView.setLayoutParams(lottieLay);
        if (lottieAnimationView.getVisibility() != View.GONE) {
            lottieAnimationView.setVisibility(View.GONE);
        }
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
        mKChartView.setOverLimitOffset(-overScrollLimit);
        mKChartView.setOverScrollLimitX(-overScrollLimit);
        isHasLimitSize = false;
        isLoadMoreEnd = false;
        pointAnimal();
        float maxPrice = histories.get(0).getOpenPrice();
        float minPrice = histories.get(0).getOpenPrice();
        for (int i = 0; i < histories.size(); i++) {
            float v = histories.get(i).getOpenPrice();
            if (maxPrice < v) {
                maxPrice = v;
            }
            if (minPrice > v) {
                minPrice = v;
            }
        }
        // The raw y-step is one sixth of the price range, rounded to the accuracy and then widened
        // by changeYValueSpace. new BigDecimal(float) takes the float's exact binary value, which
        // the divide then rounds. If the widened string cannot be parsed, the rounded step is
        // used.
        BigDecimal bigDecimal = new BigDecimal((maxPrice - minPrice) / 6);
        bigDecimal = bigDecimal.divide(bigDecimalDivider, accuracy, BigDecimal.ROUND_HALF_DOWN);
        float yValueSpace = bigDecimal.floatValue();
        try {
            String yValueSpaceString = changeYValueSpace(bigDecimal.toPlainString());
            yValueSpace = Float.parseFloat(yValueSpaceString);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        mKChartView.setYValueSpace(yValueSpace);
        mKChartView.R0();
        mAdapter.addHeaderData(histories);
        mKChartView.Q0();
        isReset = false;
    }

    /**
     * Returns every index in targetLineViewList whose position has the same open timestamp, so
     * positions opened in the same millisecond all match.
     */
    public List<Integer> getViewPosition(CurrentPositionListReturnEntity targetEntity) {
        List<Integer> keyList = new ArrayList<>();
        for (int i = 0; i < targetLineViewList.size(); i++) {
            View currentView = targetLineViewList.get(i);
            if (currentView.getTag() != null && currentView.getTag() instanceof CurrentPositionListReturnEntity) {
                CurrentPositionListReturnEntity candleEntity = (CurrentPositionListReturnEntity) currentView.getTag();
                long openPosition = candleEntity.getOpenPositionTimestamp();
                long currentPosition = targetEntity.getOpenPositionTimestamp();
                if (currentPosition == openPosition) {
                    keyList.add(i);
                }
            }
        }
        return keyList;
    }

    /**
     * Recomputes point width, margins and limit area after a pinch, using 180 / scale × type
     * points across. Example: scale 2 on a type 1 chart gives 90 points across, so each point is
     * twice as wide. The first adapter point supplies the label width, and the over-scroll is
     * scaled by scale / startScale.
     */
    public void updateAboutValueByScale(float scale, float startScale) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        if (dpOnePx == 0) {
            dpOnePx = Utils.dpToPx(getContext(), 1);
        }
        int widthPixels = dm.widthPixels;
        KLineEntity lastPoint = (KLineEntity) mAdapter.getItem(0);
        if (lastPoint == null) {
            return;
        }
        float yValueTxtWidth = mKChartView.m0(lastPoint.getOpenPrice());
        float criticalPointWidth = 0;
        criticalPointWidth = (180f / scale) * currentType;
        if (currentType == 1 || currentType == 3 || currentType == 5) {
            chartMarginRight = 15;
        } else if (currentType == 15 || currentType == 30) {
            chartMarginRight = resultLayout.getMeasuredWidth() - (int) yValueTxtWidth - (int) (((widthPixels - yValueTxtWidth) / criticalPointWidth) * 60f) + 5;
        }
        mKChartView.setLineType(currentType);
        mKChartView.J0(
                (widthPixels - yValueTxtWidth) / criticalPointWidth, lastPoint.getOpenPrice(), chartMarginRight, startScale);
        limitAreaWidth = mKChartView.getXSpace();
        int reduceY = dpOnePx;//y轴有几个像素点的差距
        int rightMargin = (int) yValueTxtWidth + reduceY + chartMarginRight;
        resetLimitWidth((int) this.limitAreaWidth, rightMargin);
        originLimitAreaX = widthPixels - limitAreaWidth - rightMargin;
        overScrollLimit = overScrollLimit * scale / startScale;
        mKChartView.setOverScrollLimitX(-overScrollLimit);
    }

    /**
     * Drops orders and overlay views only. orderCopyList, the model lists and the adapter keep
     * their data.
     */
    public void clearAll() {
        if (orderList != null) {
            orderList.clear();
        }
        if (targetLineViewList != null) {
            targetLineViewList.clear();
        }
        if (targetResultLineViewList != null) {
            targetResultLineViewList.clear();
        }
        if (targetCenterLineViewList != null) {
            targetCenterLineViewList.clear();
        }
        if (targetCenterLineSplitViewList != null) {
            targetCenterLineSplitViewList.clear();
        }
        if (layout_lines != null) {
            layout_lines.removeAllViews();
        }
        if (layout_lines_result != null) {
            layout_lines_result.removeAllViews();
        }
        if (layout_lines_label != null) {
            layout_lines_label.removeAllViews();
        }
        if (layout_lines_split != null) {
            layout_lines_split.removeAllViews();
        }
    }

    /**
     * Records the exception in Firebase Crashlytics. If that call itself throws, an event is
     * uploaded instead.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception e2) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    private int tvCenterEndOriginMargin;
    /**
     * Width in pixels of the circles in each line view (4 dp). It is also used to center them on
     * x.
     */
    int tvCircleWidth = 0;
    int dpOnePx = 0;

    /**
     * Binds the layout's views and registers this object as the animation view's listener. Must
     * run before initChartView, which uses mKChartView, layout_value and tv_scroll_to_last.
     */
    public void initChart() {
        iv_value_arrow = (ImageView) rootView.findViewById(R.id.iv_value_arrow);
        tv_center_line = (TextView) rootView.findViewById(R.id.tv_center_line);
        tv_point = (TextView) rootView.findViewById(R.id.tv_point);
        tv_point_animal = (TextView) rootView.findViewById(R.id.tv_point_animal);
        layout_value = (LinearLayout) rootView.findViewById(R.id.layout_value);
        tv_value_front = (TextView) rootView.findViewById(R.id.tv_value_front);
        tv_value_last = (TextView) rootView.findViewById(R.id.tv_value_last);
        tv_scroll_to_last = (TextView) rootView.findViewById(R.id.tv_scroll_to_last);
        layout_lines = (RelativeLayout) rootView.findViewById(R.id.layout_lines);
        layout_lines_result = (RelativeLayout) rootView.findViewById(R.id.layout_lines_result);
        layout_lines_split = (RelativeLayout) rootView.findViewById(R.id.layout_lines_split);
        layout_lines_label = (RelativeLayout) rootView.findViewById(R.id.layout_lines_label);

        layout_limit_area = (RelativeLayout) rootView.findViewById(R.id.layout_limit_area);
        tv_line_limit_right = (TextView) rootView.findViewById(R.id.tv_line_limit_right);
        layout_limit_title = (LinearLayout) rootView.findViewById(R.id.layout_limit_title);
        layout_temp = (RelativeLayout) rootView.findViewById(R.id.layout_temp);
        lottieAnimationView = (LottieAnimationView) rootView.findViewById(R.id.view_lottie_history);
        layout_y_space = (YAxisView) rootView.findViewById(R.id.layout_y_space);
        layout_y_axis = (RelativeLayout) rootView.findViewById(R.id.layout_y_axis);
        tv_limit_title = (TextView) rootView.findViewById(R.id.tv_limit_title);
        tv_limit_time = (TextView) rootView.findViewById(R.id.tv_limit_time);
        mKChartView = (KChartView) rootView.findViewById(R.id.kchart_view);
        mKAnimalView = (ChartAnimalView) rootView.findViewById(R.id.view_animal);
        mKAnimalView.setAnimalListener(this);
        ySpace = Utils.dpToPx(getContext(), 2f);
        layout_y_space.setTextSize(mKChartView.getTextSize());
        initChartView();
    }

    /**
     * Screen width in pixels, set in startChart. It stays 0 until then, which affects the edge
     * checks in modifyXY and resetCenterLine.
     */
    int mScreenWidth;

    /**
     * Creates the order and view lists only when they are missing, so selections survive a
     * repeated call, but always replaces the model lists and the adapter. It also wires the
     * chart's animation, axis and load-more callbacks to this class.
     */
    public void initChartView() {
        if (orderList == null) {
            orderList = new ArrayList<>();
        }
        if (orderCopyList == null) {
            orderCopyList = new ArrayList<>();
        }
        if (targetLineViewList == null) {
            targetLineViewList = new ArrayList<>();
        }
        if (targetResultLineViewList == null) {
            targetResultLineViewList = new ArrayList<>();
        }
        if (targetCenterLineViewList == null) {
            targetCenterLineViewList = new ArrayList<>();
        }
        if (targetCenterLineSplitViewList == null) {
            targetCenterLineSplitViewList = new ArrayList<>();
        }
        targetThreadModelList = new ArrayList<>();
        targetMainModelList = new ArrayList<>();

        bigDecimalDivider = new BigDecimal(1);
        mAdapter = new KChartAdapter();
        mKChartView.setAdapter(mAdapter);
        mKChartView.setSelectItemListener(this);
        mKChartView.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {
                KLineEntity kPoint = (KLineEntity) point;
            }
        });

        mKChartView.setAnimalListener(new IAnimalView() {
            @Override
            public void drawListAnimal(Path localPath, float animationX, float animationY, boolean red) {
                mKAnimalView.drawAnimationPath(localPath, animationX, animationY, red);
            }

            @Override
            public void drawRestAnimal(final float animationX, final float animationY) {
                mKAnimalView.resetYPosition(animationX, animationY);
            }

            @Override
            public void isTranslatePaint(boolean translate) {
                mKAnimalView.isTranslatePaint(translate);
            }

            @Override
            public void updateCenterLine(final float x, final float y) {
                mKAnimalView.reset();
                resetCenterLine(x, y);
            }

            @Override
            public void updateScaleValue(float deltaScale, float startScale) {
                updateAboutValueByScale(deltaScale, startScale);
            }

            @Override
            public void updateYAxis(List<Float> values, List<String> labels, float interval) {
                layout_y_space.updateYValue(values, labels, interval);
                // 遍历已选中交易线,并修改Y值
                if (!mKChartView.z0()) {
                    for (int i = 0; i < orderList.size(); i++) {
                        if (targetCenterLineViewList == null || targetCenterLineViewList.size() <= i) {
                            continue;
                        }
                        View currubView = targetCenterLineViewList.get(i);
                        if (currubView == null) {
                            continue;
                        }
                        if (currubView.getVisibility() != View.VISIBLE)
                            currubView.setVisibility(View.VISIBLE);
                        float subY = mKChartView.n0(orderList.get(i).getOpenPrice());
                        if (targetCenterLineSplitViewList == null || targetCenterLineSplitViewList.size() <= i) {
                            continue;
                        }
                        View currubSplitView = targetCenterLineSplitViewList.get(i);
                        if (currubSplitView == null) {
                            continue;
                        }
                        if (currubSplitView.getVisibility() != View.VISIBLE)
                            currubSplitView.setVisibility(View.VISIBLE);
                        modifyY(subY, currubSplitView, currubView);


                    }
                }
            }
        });
        if (easyThread == null) {
            easyThread = EasyThread.Builder.create().build();
        }
        tv_scroll_to_last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKChartView != null) {
                    mKChartView.scrollTo(0, 0);
                }
            }
        });
        mKChartView.setOnLoadMoreListener(new BaseKChartView.OnLoadMoreListener() {
            @Override
            public boolean isLoadAnimationIsShow() {
                if (lottieAnimationView == null) {
                    return false;
                } else
                    return lottieAnimationView.getVisibility() == View.VISIBLE;
            }

            @Override
            public void loadMoreData() {
                //滑到尽头
                if (chartListener != null && mAdapter != null && mAdapter.getCount() > 0) {

                    int size = mAdapter.getCount();
                    // The load request sends the oldest point's time. Past 300 000 points, or
                    // after history has ended, over-scroll is turned off and one event explaining
                    // the stop is uploaded.
                    if (size < 300000 && !isLoadMoreEnd) {//限制最大点数 30W
                        mKChartView.setOverScrollLimitX(-overScrollLimit);
                        long loadMoreTime = mAdapter.getTime(0);
                        chartListener.loadMoreData(loadMoreTime);
                    } else {
                        mKChartView.setOverScrollLimitX(0);
                        if (!isHasLimitSize) {
                            if (size >= 300000) {
                                long time = mAdapter.getTime(0);
                                BaseBuried.getInstance().uploadBuried("socHis", "main", BaseBuried.buiriedLoadComplete, "sz" + size + "tm" + time);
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
                // The arrow is shown only while the latest price is off-screen (see
                // resetCenterLine), so tapping the label scrolls back only then.
                if (iv_value_arrow.getVisibility() == View.VISIBLE) {
                    scrollToOriginByAnimation();
                }
            }
        });
    }

    /**
     * 数据清空
     */
    public void clearAllSelectDatas() {
        for (View view : targetLineViewList) {
            view.setVisibility(View.GONE);
        }
        for (View view : targetResultLineViewList) {
            view.setVisibility(View.GONE);
        }
        for (View view : targetCenterLineViewList) {
            view.setVisibility(View.GONE);
        }
        for (View view : targetCenterLineSplitViewList) {
            view.setVisibility(View.GONE);
        }
        if (mAdapter != null) {
            mAdapter.clearDatas();
        }
    }

}
