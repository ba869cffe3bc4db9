/*
 * Chart view that draws a time-based line chart (chartType 1) or one of three candle styles (2, 3,
 * 4) from an IAdapter, placing each item at x = seconds since the first item times pointWidth,
 * shifted left by scrollOffsetX. Scrolling, data changes and animation frames call
 * onViewStateChanged, which queues ThreadSingleRunnable on a single-thread executor; that pass
 * computes the visible index window, value range, y grid, time grid and paths, then posts a pooled
 * DrawDataBean to DrawHandler. The handler copies the bean into pending fields, applyDrawData
 * moves them under drawLock into the drawn fields, and onSurfaceDraw paints those while
 * drawEnabled is false. ValueAnimators smooth the value range, new candles, line end points and
 * scroll offsets.
 */
package com.view.lib.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.LinearInterpolator;

import androidx.core.view.GestureDetectorCompat;

import com.view.lib.chart.base.ChartLastPointAnimaListener;
import com.view.lib.chart.base.IAdapter;
import com.view.lib.chart.base.IAnimalView;
import com.view.lib.chart.base.ICandleAnimalView;
import com.view.lib.chart.base.ICandleChartDraw;
import com.view.lib.chart.base.IDateTimeFormatter;
import com.view.lib.chart.base.ISelectItem;
import com.view.lib.chart.base.IValueFormatter;
import com.view.lib.chart.entity.ICandle;
import com.view.lib.chart.entity.IKLine;
import com.view.lib.chart.entity.KAnimaBean;
import com.view.lib.kchartlib.R;
import com.view.lib.utils.DateUtil;
import com.view.lib.utils.DrawDataBean;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives adapter callbacks through OnKChartDataListener: onChanged and onLoadMore treat the
 * growth of getCount() since the previous call as new items, and onLoadingChanged keeps the view
 * anchored to the right end while older data is added.
 */
public class KChartBaseView extends ScrollAndScaleView implements OnKChartDataListener {

    /**
     * loadMoreData is called from checkLoadMore once the left edge comes within one chart width of
     * the content start, and from updateZoom at the left edge; isLoadAnimationIsShow lets
     * updateScrollRange drop the over-scroll allowance while loading.
     */
    public interface OnLoadMoreListener {
        boolean isLoadAnimationIsShow();

        void loadMoreData();
    }

    /**
     * Has no methods; the instance given to setOnSelectedChangedListener is only stored.
     */
    public interface OnSelectedChangedListener {
    }

    /**
     * Divisor of 1, used with BigDecimal.divide only to round a value to yValueLimitUnit decimals.
     */
    private BigDecimal decimalOne;
    /**
     * Font-metric correction subtracted from the lower end of vertical grid lines so they stop
     * above the time labels; measured lazily in calcTimeGrid and again in setTextSize.
     */
    private float textHalfHeight;
    /**
     * Offset from a y position to the text baseline that centres text on it; 0 means not yet
     * measured.
     */
    private float textBaselineOffset;
    /**
     * Visible value range of the last bean applied by DrawHandler; interpolateScale moves
     * displayMaxValue and displayMinValue toward these.
     */
    float drawnMaxValue;
    /**
     * Label texts of the worker pass, index-aligned with gridXPositions: each label added to one
     * list gets exactly one x in the other, which drawTimeLabels relies on when pairing labels[i]
     * with labelX[i].
     */
    private List timeLabels;
    float drawnMinValue;
    private List gridXPositions;
    /**
     * pixelsPerValue of the last applied bean, the target of animYScale during a scale animation.
     */
    float yScaleTarget;
    private int topPadding;
    /**
     * Filled from a bean by DrawHandler and moved into labels by applyDrawData; labels and labelX
     * are what drawTimeLabels reads.
     */
    private List pendingLabels;
    /**
     * yValueSpace of the last applied bean, the target of priceSpace during a scale animation.
     */
    float priceSpaceTarget;
    boolean gridExtended;
    private int bottomPadding;
    private List labels;
    private List pendingLabelX;
    /**
     * Values captured when a scale animation starts; a zero in any of the four makes
     * interpolateScale take a fresh capture.
     */
    private float animStartMax;
    private List labelX;
    private float animStartMin;
    private boolean specialDateFormat;
    /**
     * Line-chart items whose isSelect() is true, each added once during calcTimeGrid and copied
     * into every bean.
     */
    private List selectedLines;
    private float animStartScale;
    /**
     * Order markers for the line chart, positioned by updateOrderPositions; addOrderLines adds to
     * it without duplicates.
     */
    private List orderLines;
    private float animStartPriceSpace;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Selected markers for candle charts; setSelectLines appends to it or clears it.
     */
    private List selectLines;
    /**
     * Pixels the line chart slides left over one k-line animation on minute intervals.
     */
    private float noDataMoveLength;
    /**
     * Drawn centred in place of any time label equal to markKey.
     */
    protected Bitmap markBitmap;
    /**
     * Measures animPath; getPosTan at a fraction of its length gives the animated last point for
     * that frame.
     */
    private PathMeasure animPathMeasure;
    private ICandleChartDraw candleDraw;
    /**
     * Measures animPath2, sampled only for chartType 4.
     */
    private PathMeasure animPathMeasure2;
    private ValueAnimator overScrollAnimator;
    /**
     * Supplies the animated last candle to the worker, surface and main side, and receives
     * per-frame positions and shifts.
     */
    private ChartLastPointAnimaListener lastPointAnimaListener;
    private ValueAnimator kLineAnimator;
    /**
     * Filled by DrawHandler from the bean's yLabelPositions and yLabelTexts respectively;
     * applyDrawData copies them into the drawn lists that drawYLine hands to updateYAxis.
     */
    private List yAxisValues;
    private List drawnYAxisValues;
    private List yLabelPositions;
    private ValueAnimator scaleAnimator;
    private List yAxisPositions;
    private ValueAnimator candleAnimator;
    private List drawnYAxisPositions;
    private List yLabelTexts;
    /**
     * Whether animPath had no segment when startCandleAnimation ran; frames skip path sampling
     * when true.
     */
    private boolean animPathEmpty;
    /**
     * Screen x and y of the last data point from the latest bean, or the animated candle centre in
     * refreshCenterLine; orders right of this x are shown with a delay.
     */
    private float animLastXPosition;
    /**
     * Items added by the latest data change; during line animations this many trailing items are
     * left out of the settled line and the range scan.
     */
    private int newCandleCount;
    private float animLastYPosition;
    /**
     * newCandleCount of the last applied bean, passed on to refreshCenterLine.
     */
    private int lastTypeFlag;
    private boolean flashEnabled;
    /**
     * Extra pixels subtracted from scrollOffsetX for candle charts so the content sits further
     * right; startOverScrollAnimation shrinks it to zero while adding the same total back to
     * scrollOffsetX.
     */
    private float overScrollDistance;
    private boolean drawnFlashEnabled;
    /**
     * Visible value range of the current worker pass; each scan starts from Float.MIN_VALUE and
     * Float.MAX_VALUE and narrows them.
     */
    private float maxVisibleValue;
    private Paint kLinePaint;
    private boolean candleAnimValid;
    private float minVisibleValue;
    /**
     * mainRect height divided by the visible range, set by calcPriceRange.
     */
    private float pixelsPerValue;
    private int selectedIndex;
    /**
     * Shared animation state: points holds {time modulo timeSlotMillis, value} pairs for the line
     * end, openPrice and closePrice are reused as pixel offsets by applyScrollDelta, and animating
     * freezes the range scan while the scale animates.
     */
    private KAnimaBean animaBean;
    private IAdapter adapter;
    private int lastCount;
    /**
     * Worker paths for the line chart: strokePath is the line, fillPath the same line closed down
     * to the bottom edge for the gradient.
     */
    private Path fillPath;
    private IValueFormatter valueFormatter;
    private Path pendingGradientFillPath;
    private IDateTimeFormatter dateTimeFormatter;
    private Path gradientFillPath;
    private Path strokePath;
    /**
     * Bounds for scrollOffset, recomputed on each applyScrollDelta(0).
     */
    private float maxScrollOffset;
    private float minScrollOffset;
    /**
     * Copies received from a bean; applyDrawData moves them into kLinePath, gradientFillPath,
     * yLinePath and bottomLinePath, which onSurfaceDraw paints.
     */
    private Path pendingKLinePath;
    private Path kLinePath;
    /**
     * Plot area set by layoutRects from the view size and paddings; all y mappings are offset by
     * its top.
     */
    private Rect mainRect;
    /**
     * Worker paths for the horizontal value grid and the vertical time grid.
     */
    private Path horizontalGridPath;
    private Rect subRect;
    private boolean lineTypeChanged;
    private Path gridLinePath;
    private Rect childRect;
    private Path pendingYLinePath;
    private float lineWidth;
    private IAnimalView animalView;
    private Path yLinePath;
    private ICandleAnimalView candleAnimalView;
    private Path pendingBottomLinePath;
    /**
     * Gap right of the newest point at the default position: getLimitWidth() seconds of
     * pointWidth, plus the extra padding, plus 30 px.
     */
    private float rightPadding;
    private ISelectItem selectItemListener;
    private Path bottomLinePath;
    private int gradientStartColor;
    /**
     * Single-thread executor, so worker passes run one after another and never overlap; re-created
     * if shut down.
     */
    private ExecutorService executor;
    private Path animPath;
    private int gradientEndColor;
    /**
     * One runnable instance reused for every queued pass.
     */
    private ThreadSingleRunnable drawRunnable;
    private Path animPath2;
    /**
     * Built on first use from the colours and mainRect of that moment and kept afterwards.
     */
    private LinearGradient gradient;
    /**
     * Anchor of the y grid: the first maximum rounded up to a multiple of yValueSpace; 0 means not
     * yet set.
     */
    private float yAxisBaseValue;
    /**
     * True when fewer than 10 items lay after stopIndex at the last data change.
     */
    public boolean nearEnd;
    private boolean notifyingChange;
    /**
     * Content x shown at the left screen edge; screen x = content x - scrollOffsetX.
     */
    public float scrollOffsetX;
    /**
     * Bound to the looper of the thread that constructed the view, so beans are applied on that
     * thread.
     */
    private DrawHandler drawHandler;
    /**
     * Horizontal distance a newly added candle slides in over, used for overScrollDistance and the
     * candle animation shift.
     */
    private float newCandleMoveLength;
    public int limitWidth;
    /**
     * Values of timeInterval, in minutes; other values fall into branches that treat timeInterval
     * as minutes directly.
     */
    int interval1Min = 1;
    int interval3Min = 3;
    int interval5Min = 5;
    int interval15Min = 15;
    int interval30Min = 30;
    /**
     * 1 draws a line with gradient; 2, 3 and 4 draw one shape per item via drawCandleBody,
     * drawCandleBars and drawCandleWithWick.
     */
    private int chartType = 1;
    private boolean dataChanged = false;
    private int anchorIndex = 0;
    private int chartWidth = 0;
    /**
     * Pixels per value used by valueToY on the worker side; yScale is its counterpart from the
     * last bean, used by priceToY when painting and placing markers.
     */
    private float animYScale = 1.0F;
    private float yScale = 1.0F;
    private float yScale2 = 1.0F;
    /**
     * Width of all data in pixels: (last end time - first start time) / 1000 * pointWidth.
     */
    private float contentWidth = 0.0F;
    /**
     * Value at mainRect.top for valueToY on the worker side; may lag the visible range while
     * animating.
     */
    private float displayMaxValue = 0.0F;
    /**
     * Value at mainRect.top for priceToY, copied from the last applied bean.
     */
    private float maxValue = 0.0F;
    private float displayMinValue = 0.0F;
    private float minValue = 0.0F;
    private float zoomOffset = 0.0F;
    /**
     * Index window of the current worker pass; drawnStartIndex and drawnEndIndex are the window of
     * the last applied bean.
     */
    private int firstVisibleIndex = 0;
    private int drawnStartIndex = 0;
    private int stopIndex = 0;
    private int drawnEndIndex = 0;
    /**
     * Pixels per second of data time; every time-to-x conversion multiplies elapsed seconds by it.
     */
    private float pointWidth = 6.0F;
    private Paint gridPaint = new Paint(1);
    private Paint textPaint = new Paint(1);
    private Paint markPaint = new Paint(1);
    private final Paint gradientPaint = new Paint(1);
    private int timeInterval = 1;
    private boolean showGradient = true;
    private final int lineMode = 1;
    private final int candleMode = 2;
    /**
     * Lower bound for scrollOffsetX when not near the data end.
     */
    protected float overScrollLimitX = 0.0F;
    /**
     * Value step between y labels used by calcYLabels; defaultPriceSpace is the step from the last
     * applied bean.
     */
    private float priceSpace = 1.0F;
    private float defaultPriceSpace = 1.0F;
    /**
     * Value step chosen by calcYScale so that a readable number of ticks fit.
     */
    private float yValueSpace = 1.0F;
    /**
     * Overlap in pixels between a bar's ticks and its body in chartType 3.
     */
    private float candleGap = 1.0F;
    private List pointList = new ArrayList<>();
    private long animDelay = 500L;
    private float overScrollRange = 0.0F;
    private OnSelectedChangedListener selectedChangedListener = null;
    /**
     * Decimal places shown in y labels and checked before halving the y step.
     */
    private int yValueLimitUnit = 5;
    private int yAxisLabelCount = 10;
    /**
     * Width of the first measured y label, reused for all; resetState sets it back to 0.
     */
    private float yLabelWidth = 0.0F;
    /**
     * Width of the first measured time label, reused for five-character labels.
     */
    private float xLabelWidth = 0.0F;
    private boolean needsRefresh = false;
    /**
     * How long DrawHandler waits with drawing blocked before forcing drawEnabled back on.
     */
    private int sendTimeoutMillis = 1000;
    /**
     * Time the last bean was applied, or of the first skipped bean after that.
     */
    private long lastDrawTime = 0L;
    /**
     * False while onSurfaceDraw paints; DrawHandler and applyDrawData leave the drawn data alone
     * then.
     */
    private boolean drawEnabled = true;
    /**
     * Guards drawEnabled and the copy from pending to drawn data.
     */
    public Object drawLock = new Object();
    /**
     * One flag per tenth of an animation driven through onAnimationProgress, so each tenth queues
     * at most one pass.
     */
    private List animStepDone = new ArrayList<>();
    private float candleWidth = 0.0F;
    public final long dataAnimationDuration = 300L;
    private float lastMoveDelta = 0.0F;
    /**
     * Last frame value handled by the k-line animation; a repeated value is skipped.
     */
    private float lastAnimProgress = -1.0F;
    /**
     * Last frame value handled by the candle animation; a repeated value is skipped.
     */
    private float lastFloatValue = -1.0F;
    /**
     * True makes the worker snap display values to the fresh range; false leaves them for the
     * scale animation.
     */
    private boolean needsRecompute = true;
    /**
     * True when the view is filled but the window stops before the last item.
     */
    private boolean hasFutureData = false;
    /**
     * Copy of animaBean.points taken at the start of each pass.
     */
    private List animPoints = new ArrayList<>();
    /**
     * True when display values already match the visible range, so calcYScale and calcYLabels can
     * skip work.
     */
    private boolean rangeSettled = false;
    /**
     * Content kept on screen: scrollOffsetX never exceeds contentWidth minus this.
     */
    private int yAxisPadding = 50;
    /**
     * Shift of the content end from its default spot at chartWidth - rightPadding, kept within
     * [minScrollOffset, maxScrollOffset].
     */
    private float scrollOffset = 0.0F;
    /**
     * Lower bound for scrollOffsetX near the data end; updateZoom may lower it below
     * overScrollLimitX.
     */
    public float overLimitOffset = 0.0F;
    private int extraMarginRight = 0;
    /**
     * Recursion depth of calcYScale; at maxLabelCount it gives up and uses a fixed step;
     * calcYLabels also stops after maxLabelCount labels.
     */
    private int yAxisIterCount = 0;
    private int maxLabelCount = 30;
    /**
     * Day of year of the previous time label in this pass, -1 before the first.
     */
    int lastDayOfYear = -1;
    Calendar calendar = Calendar.getInstance();
    /**
     * Label text that marks items whose getMF() is "1"; drawn as markBitmap.
     */
    String markKey = "mf";
    /**
     * Time and x of the latest boundary label in the pass, used to extend the grid past the last
     * point.
     */
    long lastLabelTime = 0L;
    float lastLabelX = 0.0F;
    /**
     * X of the latest mark grid line; time labels within 10 s of data time from it are suppressed.
     */
    float lastGridX = 0.0F;
    /**
     * Where the fill path starts, used to close it.
     */
    float firstPointX = 0.0F;
    float lastPointX = 0.0F;
    float lastPointY = 0.0F;
    /**
     * Animation points store time modulo this value in a float: 10,000,000 ms stays below 2^24, so
     * every millisecond in the slot is exact, and appendAnimPoints adds the slot start back.
     */
    public long timeSlotMillis = 10000000L;
    /**
     * Times already tried in this pass, cleared at the start of calcTimeGrid, so each time is
     * labelled at most once.
     */
    private final HashMap timeLabelCache = new HashMap<>();
    /**
     * Beans reused between passes; one is reusable once DrawHandler has copied it.
     */
    private final List drawDataPool = new ArrayList<>();
    /**
     * Last overscroll frame value applied, or -1 at the start of a run.
     */
    private float lastAnimFrameValue = -1.0F;

    public KChartBaseView(Context context) {
        super(context);
        init();
    }

    public KChartBaseView(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    /**
     * Appends the line's pending animation points, in list order, to strokePath and fillPath,
     * starting right of minX, and updates lastPointX/Y to the last one added.
     */
    private float appendAnimPoints(float minX, long timeOffset) {
        if (animPoints.size() > 0) {
            for (int i = 0; i < animPoints.size(); i++) {
                float[] point = (float[]) animPoints.get(i);
                if (point.length == 0) {
                    continue;
                }
                // point[0] holds only time modulo timeSlotMillis, so timeOffset (the slot start of
                // the last settled item) is added back before mapping to x; for an item at
                // 1,234,567,890,123 ms that start is 1,234,560,000,000.
                float pointX = lineTimeToX((long) point[0] + timeOffset) - scrollOffsetX;
                // Points left of the current end are dropped so the path only moves rightward.
                if (pointX < minX) {
                    continue;
                }
                float pointY = valueToY(point[1]);
                strokePath.lineTo(pointX, pointY);
                fillPath.lineTo(pointX, pointY);
                lastPointX = pointX;
                lastPointY = pointY;
                minX = pointX;
            }
        }
        // Rightmost x reached, or the given minX when nothing was added; the caller closes the
        // fill down from there.
        return minX;
    }

    /**
     * Decays overScrollDistance to zero while moving the content by the same total, so a new
     * candle slides into place.
     */
    private void startOverScrollAnimation() {
        if (overScrollDistance <= 0.0F) {
            return;
        }
        // A decay already running continues; a new call does not restart it.
        if (overScrollAnimator != null && overScrollAnimator.isRunning()) {
            return;
        }
        if (overScrollAnimator == null) {
            // Created once with one listener; later calls only set the duration and start it.
            overScrollAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
            overScrollAnimator.setDuration(1000L);
            overScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    // Value 1 is the first frame of a run, so frame skipping starts fresh.
                    if (value == 1.0F) {
                        lastAnimFrameValue = -1.0F;
                    }
                    if (value >= 1.0F) {
                        return;
                    }
                    if (overScrollDistance <= 0.0F) {
                        return;
                    }
                    // skip frames that move less than 3% of the distance
                    if (value != 0.0F && lastAnimFrameValue != -1.0F
                            && lastAnimFrameValue - value < 0.03) {
                        return;
                    }
                    lastAnimFrameValue = value;
                    // Each applied frame adds the share of the remaining distance given up and
                    // keeps the rest, so the moves add up to the start distance: 30 px at value
                    // 0.9 adds 3 and leaves 27; at 0.8 adds 5.4 and leaves 21.6; value 0 adds all
                    // that remains.
                    float changeValue = overScrollDistance - overScrollDistance * value;
                    if (changeValue >= 0.0F) {
                        scrollOffsetX += changeValue;
                    }
                    overScrollDistance = overScrollDistance * value;
                    // Queues a worker pass so the new offset gets drawn.
                    onViewStateChanged();
                }
            });
        }
        // Line charts decay in 300 ms, candle charts in 1000 ms.
        if (chartType == 1) {
            overScrollAnimator.setDuration(300L);
        } else {
            overScrollAnimator.setDuration(1000L);
        }
        if (overScrollAnimator.isRunning()) {
            overScrollAnimator.cancel();
        }
        overScrollAnimator.start();
    }

    /**
     * Adds a vertical grid line at startX + spacing * index only when addTimeLabel appended a
     * label for time, keeping timeLabels and gridXPositions aligned.
     */
    private void addTimeGridLine(long time, float spacing, int index, float startX) {
        if (addTimeLabel(time)) {
            float x = startX + spacing * index;
            gridXPositions.add(Float.valueOf(x));
            // Runs from above the plot top to 25 px plus textHalfHeight above the bottom padding
            // edge, leaving space for the label.
            gridLinePath.moveTo(x, mainRect.top - topPadding);
            gridLinePath.lineTo(x, mainRect.bottom + bottomPadding - 25 - textHalfHeight);
        }
    }

    /**
     * Starts the 300 ms animation that moves the worker-side display range toward the range of the
     * last bean; when both already match the UI range, it just clears the animating flag.
     */
    private void startYScaleAnimation() {
        if (drawnMaxValue == maxValue && drawnMinValue == minValue) {
            animaBean.animating = false;
        } else {
            // While animating, calcPriceRange keeps the old range, so a request during a run is
            // ignored.
            if (animaBean.animating) {
                return;
            }
            animaBean.animating = true;
            if (scaleAnimator == null) {
                scaleAnimator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(300L);
                scaleAnimator.setDuration(300L);
                scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        // Frame value 0 tells interpolateScale to capture its start values; value
                        // 1 ends the run.
                        interpolateScale(value == 0.0F, value);
                        if (value == 1.0F) {
                            animaBean.animating = false;
                        }
                    }
                });
            }
            if (!scaleAnimator.isRunning()) {
                scaleAnimator.start();
            }
        }
    }

    /**
     * Animates the newest candle along animPath (and animPath2 for type 4) for 300 ms, reporting
     * each sampled point and a horizontal shift to lastPointAnimaListener.
     */
    private void startCandleAnimation() {
        if (animPath.isEmpty()) {
            animPathEmpty = true;
        } else {
            animPathEmpty = false;
        }
        // Reset so the first frame is never mistaken for a repeat.
        lastFloatValue = -1.0F;
        if (candleAnimator == null) {
            final float[] pos = new float[2];
            final float[] pos2 = new float[2];
            candleAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            candleAnimator.setDuration(300L);
            candleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    if (value == lastFloatValue) {
                        return;
                    }
                    // The shift applies only while an over-scroll distance is pending and exactly
                    // one candle was added; it runs from -moveLen to 0, e.g. with 20 px: -20 at 0,
                    // -10 at 0.5, 0 at 1.
                    float moveLen = overScrollDistance > 0.0F ? newCandleMoveLength : 0.0F;
                    float leftMargin = 0.0F;
                    if (newCandleCount == 1 && moveLen > 0.0F) {
                        leftMargin = value * moveLen - moveLen;
                    }
                    if (!animPathEmpty && animPathMeasure != null) {
                        // Samples the point at this fraction of animPath's length.
                        animPathMeasure.getPosTan(animPathMeasure.getLength() * value, pos, null);
                        // pos2 is refreshed only for chartType 4; otherwise it keeps what it last
                        // held, initially 0, 0.
                        if (chartType == 4 && animPathMeasure2 != null && !animPath2.isEmpty()) {
                            animPathMeasure2.getPosTan(animPathMeasure2.getLength() * value, pos2, null);
                        }
                        if (lastPointAnimaListener != null) {
                            lastPointAnimaListener.changeLastCandleValue(pos[0], pos[1], pos2[1]);
                        }
                    }
                    if (lastPointAnimaListener != null) {
                        lastPointAnimaListener.changeNewCandleDexLength(leftMargin);
                    }
                    lastFloatValue = value;
                    // Each frame queues a worker pass to redraw with the new candle values.
                    onViewStateChanged();
                }
            });
        }
        // A running animation is cancelled so each call restarts from 0.
        cancelCandleAnimation();
        candleAnimator.start();
    }

    /**
     * Animates the line end for 300 ms: follows animPath to update the pending end point and, on
     * minute intervals, slides the chart left by noDataMoveLength.
     */
    private void startKLineAnimation() {
        // Without a path to follow, only the newest pending point is kept.
        if (!animaBean.flash && animaBean.points.size() > 1) {
            List points = animaBean.points;
            float[] last = (float[]) points.get(points.size() - 1);
            animaBean.points.clear();
            animaBean.points.add(last);
        }
        // 300 ms of data time, e.g. pointWidth 4 gives 1.2 px.
        noDataMoveLength = timeToPixels(300.0F);
        lastAnimProgress = -1.0F;
        if (kLineAnimator == null) {
            kLineAnimator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(300L);
            final float[] pos = new float[2];
            kLineAnimator.setInterpolator(new LinearInterpolator());
            kLineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    if (value == lastAnimProgress) {
                        return;
                    }
                    if (value == 0.0F) {
                        // lastMoveDelta is the move already applied in this run; it restarts at 0.
                        lastMoveDelta = 0.0F;
                    }
                    if (animaBean.flash) {
                        animPathMeasure.getPosTan(animPathMeasure.getLength() * value, pos, null);
                        // Unselected: a single point at showTime takes the path's y each frame, so
                        // the line end rises or falls in place.
                        if (!animaBean.select) {
                            if (animaBean.showTime > 0L) {
                                if (animaBean.points.size() > 1) {
                                    animaBean.points.clear();
                                }
                                if (animaBean.points.size() == 0) {
                                    long showTime = animaBean.showTime;
                                    float[] point = {showTime % timeSlotMillis, pos[1]};
                                    animaBean.points.add(point);
                                } else {
                                    ((float[]) animaBean.points.get(0))[1] = pos[1];
                                }
                            }
                        } else {
                            // Selected: every sampled position is appended, restarting at frame 0.
                            if (value == 0.0F) {
                                animaBean.points.clear();
                            }
                            float[] point = {pos[0], pos[1]};
                            animaBean.points.add(point);
                        }
                    }
                    // without new data points the chart is moved to the left instead
                    if (isMinuteBasedInterval() && noDataMoveLength > 0.0F && value > 0.0F) {
                        // moveX is the share of the total move reached; delta is the part since
                        // the previous frame.
                        float moveX = noDataMoveLength * value;
                        float delta = moveX - lastMoveDelta;
                        scrollOffsetX += delta;
                        float maxMoveLen = contentWidth - yAxisPadding;
                        // Scrolling stops at contentWidth - yAxisPadding.
                        if (scrollOffsetX > maxMoveLen && maxMoveLen > 0.0F) {
                            scrollOffsetX = maxMoveLen;
                        } else if (animaBean.openPrice >= delta) {
                            animaBean.openPrice -= delta;
                        } else if (animaBean.openPrice > 0.0F) {
                            animaBean.closePrice += delta - animaBean.openPrice;
                            animaBean.openPrice = 0.0F;
                        } else {
                            animaBean.closePrice += delta;
                        }
                        lastMoveDelta = moveX;
                    }
                    onViewStateChanged();
                    // Stored after queueing the pass so a repeated value is skipped next frame.
                    lastAnimProgress = value;
                }
            });
        }
        cancelKLineAnimation();
        kLineAnimator.start();
    }

    /**
     * Linearly moves displayMaxValue, displayMinValue, animYScale and priceSpace from the captured
     * start values toward the last bean's targets at the given progress; does nothing when the UI
     * range already equals the bean range.
     */
    private void interpolateScale(boolean startAnim, float progress) {
        if (drawnMaxValue != maxValue || drawnMinValue != minValue) {
            // Start values are captured on the first frame, or whenever one is still 0.
            if (startAnim || animStartMax == 0.0F || animStartMin == 0.0F || animStartScale == 0.0F
                    || animStartPriceSpace == 0.0F) {
                animStartMax = displayMaxValue;
                animStartMin = displayMinValue;
                animStartScale = animYScale;
                animStartPriceSpace = priceSpace;
            }
            if (progress > 0.0F) {
                if (drawnMaxValue != maxValue) {
                    // E.g. start 100, target 110, progress 0.5 gives 105.
                    displayMaxValue = animStartMax + (drawnMaxValue - animStartMax) * progress;
                }
                if (drawnMinValue != minValue) {
                    displayMinValue = animStartMin - (animStartMin - drawnMinValue) * progress;
                }
                if (yScaleTarget != yScale) {
                    animYScale = animStartScale - (animStartScale - yScaleTarget) * progress;
                }
                // priceSpace is only moved when the bean's step differs from the UI's
                // defaultPriceSpace.
                if (priceSpaceTarget != defaultPriceSpace) {
                    priceSpace = animStartPriceSpace - (animStartPriceSpace - priceSpaceTarget) * progress;
                }
            }
        }
    }

    private void cancelCandleAnimation() {
        if (candleAnimator != null && candleAnimator.isRunning()) {
            candleAnimator.cancel();
        }
    }

    /**
     * Requests older data when the left edge is less than one chart width into the content;
     * skipped until contentWidth is known.
     */
    private void checkLoadMore() {
        if (contentWidth == 0.0F) {
            return;
        }
        if (scrollOffsetX < chartWidth && loadMoreListener != null) {
            loadMoreListener.loadMoreData();
        }
    }

    private void cancelKLineAnimation() {
        if (kLineAnimator != null && kLineAnimator.isRunning()) {
            kLineAnimator.cancel();
        }
    }

    /**
     * Rounds to the nearest pixel: 0.7 dp at density 3 is 2.1, plus 0.5 gives 2.6, truncated to 2.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Paints gradientFillPath with a vertical gradient from the plot top to the bottom padding
     * edge.
     */
    private void drawGradient(Canvas canvas) {
        if (!showGradient) {
            return;
        }
        if (gradient == null) {
            Rect rect = mainRect;
            gradient = new LinearGradient(0.0F, rect.top, 0.0F, rect.bottom + bottomPadding,
                    gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            gradientPaint.setShader(gradient);
        }
        if (!gradientFillPath.isEmpty()) {
            canvas.drawPath(gradientFillPath, gradientPaint);
        }
    }

    /**
     * Snapshots the worker results into a DrawDataBean and posts it to DrawHandler as message 1.
     */
    private void sendDrawData() {
        DrawDataBean bean = null;
        if (drawDataPool != null && drawDataPool.size() > 0) {
            // Below 20 beans a reusable one is taken; at 20 the pool is emptied and a new bean
            // starts it again.
            if (drawDataPool.size() < 20) {
                Iterator iterator = drawDataPool.iterator();
                while (iterator.hasNext()) {
                    bean = (DrawDataBean) iterator.next();
                    if (bean != null && bean.reusable) {
                        bean.reusable = false;
                        break;
                    } else {
                        // Resetting bean keeps a non-reusable bean from being picked when the scan
                        // ends.
                        bean = null;
                    }
                }
            } else {
                drawDataPool.clear();
            }
        }
        if (bean == null) {
            bean = new DrawDataBean();
            if (drawDataPool != null) {
                drawDataPool.add(bean);
            }
        }
        // Marked busy until DrawHandler has copied it.
        bean.reusable = false;
        if (bean.fillPath != null && bean.strokePath != null) {
            bean.fillPath.reset();
            bean.strokePath.reset();
        } else {
            bean.fillPath = new Path();
            bean.strokePath = new Path();
        }
        if (bean.horizontalGridPath == null) {
            bean.horizontalGridPath = new Path();
        } else {
            bean.horizontalGridPath.reset();
        }
        if (bean.gridLinePath == null) {
            bean.gridLinePath = new Path();
        } else {
            bean.gridLinePath.reset();
        }
        bean.startIndex = firstVisibleIndex;
        bean.stopIndex = stopIndex;
        bean.newCandleCount = newCandleCount;
        bean.displayMaxValue = displayMaxValue;
        bean.displayMinValue = displayMinValue;
        bean.animYScale = animYScale;
        bean.priceSpace = priceSpace;
        // Paths and lists are copied into the bean so the next pass can reset the worker's own
        // while the handler still reads these.
        bean.fillPath.addPath(fillPath);
        bean.strokePath.addPath(strokePath);
        bean.horizontalGridPath.addPath(horizontalGridPath);
        bean.gridLinePath.addPath(gridLinePath);
        bean.timeLabels = new ArrayList<>(timeLabels);
        bean.gridXPositions = new ArrayList<>(gridXPositions);
        bean.yLabelPositions = new ArrayList<>(yLabelPositions);
        bean.yLabelTexts = new ArrayList<>(yLabelTexts);
        bean.selectedLines = new ArrayList<>(selectedLines);
        bean.maxVisibleValue = maxVisibleValue;
        bean.minVisibleValue = minVisibleValue;
        bean.pixelsPerValue = pixelsPerValue;
        bean.yValueSpace = yValueSpace;
        bean.lastPointX = lastPointX;
        bean.lastPointY = lastPointY;
        bean.chartType = chartType;
        bean.flashEnabled = flashEnabled;
        Message message = Message.obtain();
        message.obj = bean;
        message.what = 1;
        if (drawHandler != null) {
            drawHandler.sendMessage(message);
        }
    }

    /**
     * Line charts paint the line and gradient; candle charts draw each item of the drawn window
     * through candleDraw, spanning its start-time x to end-time x.
     */
    private void drawCandles(Canvas canvas) {
        if (chartType == 1) {
            if (!kLinePath.isEmpty()) {
                canvas.drawPath(kLinePath, kLinePaint);
            }
            drawGradient(canvas);
        } else if (candleDraw != null) {
            ICandle candleAnimaBean = lastPointAnimaListener != null
                    ? lastPointAnimaListener.getSurfaceViewThreadCandleAnimaBean() : null;
            // The animated candle replaces the last item only when no data lies beyond the window
            // and more than one item is drawn.
            boolean isApplyAnimaCandle = !hasFutureData && drawnEndIndex > 1 && candleAnimaBean != null;
            for (int i = drawnStartIndex; i <= drawnEndIndex; i++) {
                ICandle current = (IKLine) getItemAt(i);
                if (current == null) {
                    continue;
                }
                float moveLen;
                // It is used only for the same time span, and then its horizontal shift moves the
                // shape.
                if (i == drawnEndIndex && isApplyAnimaCandle
                        && candleAnimaBean.getFromTime() == current.getFromTime()
                        && candleAnimaBean.getToTime() == current.getToTime()) {
                    moveLen = candleAnimaBean.getDexLength();
                    current = candleAnimaBean;
                } else {
                    moveLen = 0.0F;
                }
                float cx1 = getCandleX(i, true) - scrollOffsetX;
                float cx2 = getCandleX(i, false) - scrollOffsetX;
                // A fifth of the slot: with cx1 100 and cx2 150, cx3 is 10, so the body spans 110
                // to 140 and the wick sits at 125.
                float cx3 = (cx2 - cx1) / 5.0F;
                if (chartType == 2) {
                    candleDraw.drawCandleBody(this, canvas,
                            cx1 + cx3 + moveLen,
                            priceToY(current.getCandleOpenPrice()),
                            cx2 - cx3 + moveLen,
                            priceToY(current.getClosePrice()),
                            priceToY(current.getHighPrice()),
                            priceToY(current.getLowPrice()),
                            (cx1 + cx2) / 2.0F + moveLen
                    );
                } else if (chartType == 3) {
                    // Coordinates cover an open tick over the second fifth, a high-low bar over
                    // the third and a close tick over the fourth, each cx3 thick, with the ticks
                    // reaching candleGap into the bar.
                    candleDraw.drawCandleBars(this, canvas,
                            cx1 + cx3 + moveLen,
                            priceToY(current.getCandleOpenPrice()) - cx3 / 2.0F,
                            candleGap + (2.0F * cx3 + cx1) + moveLen,
                            priceToY(current.getCandleOpenPrice()) + cx3 / 2.0F,
                            2.0F * cx3 + cx1 + moveLen,
                            cx1 + 3.0F * cx3 + moveLen,
                            priceToY(current.getHighPrice()) - cx3 / 2.0F,
                            priceToY(current.getLowPrice()) + cx3 / 2.0F,
                            cx1 + 3.0F * cx3 - candleGap + moveLen,
                            cx1 + cx3 * 4.0F + moveLen,
                            priceToY(current.getClosePrice()) - cx3 / 2.0F,
                            priceToY(current.getClosePrice()) + cx3 / 2.0F
                    );
                } else if (chartType == 4) {
                    // Same geometry as type 2 but uses the getHA* prices.
                    candleDraw.drawCandleWithWick(this, canvas,
                            cx1 + cx3 + moveLen,
                            priceToY(current.getHAOpenPrice()),
                            cx2 - cx3 + moveLen,
                            priceToY(current.getHAClosePrice()),
                            priceToY(current.getHAHighPrice()),
                            priceToY(current.getHALowPrice()),
                            (cx1 + cx2) / 2.0F + moveLen
                    );
                }
            }
        }
    }

    /**
     * Reports on-screen positions of order and select markers to selectItemListener, plus the
     * drawn end index and whether the first item is on screen.
     */
    private void updateOrderPositions() {
        if (chartType == 1) {
            if (orderLines != null && orderLines.size() > 0) {
                for (IKLine kLine : (List<IKLine>) orderLines) {
                    if (kLine == null) {
                        continue;
                    }
                    float minX = lineTimeToX(kLine.getKTime()) - scrollOffsetX;
                    // getOrderLineTime() counts seconds of data time, as pointWidth is pixels per
                    // second.
                    float maxX = minX + kLine.getOrderLineTime() * pointWidth;
                    float priceY = priceToY(kLine.getClosePrice());
                    // 0 signals that the order has no line price.
                    float linePriceY = kLine.getLinePrice() > 0.0F ? priceToY(kLine.getLinePrice()) : 0.0F;
                    // orders right of the last point are shown with a short delay
                    if (minX > animLastXPosition && kLine.getOrderDelayShowTime() != -1L) {
                        // An order right of the last point is first stamped with the current time
                        // and skipped, skipped again for under 300 ms, then shown and marked -1 so
                        // the delay never returns: first seen at t, hidden at t+100, shown at
                        // t+350.
                        if (kLine.getOrderDelayShowTime() == 0L) {
                            kLine.setOrderShowDelayTime(System.currentTimeMillis());
                            continue;
                        }
                        long timeOffset = System.currentTimeMillis() - kLine.getOrderDelayShowTime();
                        if (timeOffset > 0L && timeOffset < 300L) {
                            continue;
                        }
                    }
                    kLine.setOrderShowDelayTime(-1L);
                    if (selectItemListener != null) {
                        selectItemListener.updateOrderX(kLine, minX, maxX, priceY, linePriceY, animLastXPosition);
                        // Flashing markers get updateOrderX and currentFlushPosition only, not
                        // currentPosition.
                        if (kLine.isFlash()) {
                            selectItemListener.currentFlushPosition(kLine);
                            continue;
                        }
                        selectItemListener.currentPosition(kLine, minX, priceY);
                    }
                }
            }
            // The first item's screen x is reported only while index 0 is drawn; from index 2 on,
            // the load-more view is hidden.
            if (selectItemListener != null) {
                selectItemListener.currentLastPosition(drawnEndIndex);
                if (drawnStartIndex == 0) {
                    selectItemListener.currentFirstXPosition(0.0F - scrollOffsetX);
                } else if (drawnStartIndex > 1) {
                    selectItemListener.setLoadMoreGone();
                }
            }
        } else {
            if (selectItemListener != null) {
                if (drawnStartIndex == 0) {
                    selectItemListener.currentFirstXPosition(0.0F - scrollOffsetX);
                } else if (drawnStartIndex > 1) {
                    selectItemListener.setLoadMoreGone();
                }
            }
            // Candle charts report only markers whose isSelect() is true, placed at their end time
            // and open price.
            if (selectLines != null) {
                for (IKLine kLine : (List<IKLine>) selectLines) {
                    if (selectItemListener == null || kLine == null || !kLine.isSelect()) {
                        continue;
                    }
                    float minX = timeToX(kLine.getToTime()) - scrollOffsetX;
                    float maxX = minX + kLine.getOrderLineTime() * pointWidth;
                    float priceY = priceToY(kLine.getCandleOpenPrice());
                    if (selectItemListener != null) {
                        selectItemListener.updateOrderX(kLine, minX, maxX, priceY, 0.0F, animLastXPosition);
                        if (kLine.isFlash()) {
                            selectItemListener.currentFlushPosition(kLine);
                            continue;
                        }
                        selectItemListener.currentPosition(kLine, minX, priceY);
                    }
                }
            }
        }
    }

    /**
     * Paints the vertical time grid, then each label centred on its x at the bottom padding edge.
     */
    private void drawTimeLabels(Canvas canvas) {
        float baseY = mainRect.bottom + bottomPadding - 5;
        if (!bottomLinePath.isEmpty()) {
            canvas.drawPath(bottomLinePath, gridPaint);
        }
        // labels and labelX are index-aligned; a label without an x is skipped.
        for (int i = labels.size() - 1; i >= 0; i--) {
            String label = (String) labels.get(i);
            if (TextUtils.isEmpty(label) || i >= labelX.size()) {
                continue;
            }
            Float x = (Float) labelX.get(i);
            if (x == null) {
                continue;
            }
            if (markKey.equals(label)) {
                int width = markBitmap.getWidth();
                canvas.drawBitmap(markBitmap, x.floatValue() - width / 2.0F, baseY - markBitmap.getHeight(), markPaint);
            } else if (label.length() == 5) {
                if (xLabelWidth <= 0.0F) {
                    xLabelWidth = textPaint.measureText(label);
                }
                canvas.drawText(label, x.floatValue() - xLabelWidth / 2.0F, baseY - 5.0F, textPaint);
            } else {
                canvas.drawText(label, x.floatValue() - textPaint.measureText(label) / 2.0F, baseY - 5.0F, textPaint);
            }
        }
    }

    /**
     * With move 0, rebuilds scrollOffsetX from scrollOffset and the animation offsets; otherwise
     * scrolls by move within bounds.
     */
    private void applyScrollDelta(float move) {
        if (contentWidth == 0.0F) {
            return;
        }
        if (move == 0.0F) {
            // E.g. chartWidth 1000, rightPadding 200, yAxisPadding 50 gives a maximum of 750.
            maxScrollOffset = chartWidth - rightPadding - yAxisPadding;
            minScrollOffset = -(contentWidth - (chartWidth - rightPadding)) + overScrollLimitX;
            if (scrollOffset > maxScrollOffset) {
                scrollOffset = maxScrollOffset;
            } else if (scrollOffset < minScrollOffset) {
                scrollOffset = minScrollOffset;
            }
            // Screen x where the content end goes: with chartWidth 1000, rightPadding 200 and no
            // offsets it is 800, so contentWidth 5000 gives scrollOffsetX 4200.
            float initLeft = chartWidth - rightPadding - scrollOffset - animaBean.closePrice;
            // The end never sits less than 60 px from the left edge; closePrice is reduced to
            // match.
            if (initLeft < 60.0F) {
                if (animaBean.closePrice >= maxScrollOffset - scrollOffset - 60.0F) {
                    animaBean.closePrice = maxScrollOffset - scrollOffset - 60.0F;
                }
                initLeft = 60.0F;
            }
            // Candle charts subtract the over-scroll distance, line charts the openPrice offset.
            if (chartType != 1) {
                scrollOffsetX = contentWidth - initLeft - overScrollDistance;
            } else {
                scrollOffsetX = contentWidth - initLeft - animaBean.openPrice;
            }
            if (scrollOffsetX < overLimitOffset) {
                scrollOffsetX = overLimitOffset;
            }
            float maxOffset = contentWidth - yAxisPadding;
            if (scrollOffsetX > maxOffset) {
                scrollOffsetX = maxOffset;
            }
        } else {
            float newScroll = scrollOffsetX + move;
            float maxOffset = contentWidth - yAxisPadding;
            if (maxOffset <= overLimitOffset) {
                maxOffset = overLimitOffset;
            }
            // Any attempt past a bound stops the fling first.
            if (newScroll < overLimitOffset || newScroll > maxOffset) {
                stopScroll();
            }
            // Near the data end, before setPointWidth resets dataChanged, the lower bound is
            // overLimitOffset; otherwise it is overScrollLimitX.
            if (isNearEnd() && !dataChanged) {
                if (newScroll < overLimitOffset) {
                    scrollOffsetX = overLimitOffset;
                    scrollOffset = minScrollOffset;
                } else if (newScroll > maxOffset) {
                    scrollOffsetX = maxOffset;
                    scrollOffset = maxScrollOffset;
                } else {
                    scrollOffsetX = newScroll;
                    scrollOffset += move;
                }
            } else {
                if (newScroll < overScrollLimitX) {
                    scrollOffsetX = overScrollLimitX;
                    scrollOffset = minScrollOffset;
                } else if (newScroll > maxOffset) {
                    scrollOffsetX = maxOffset;
                    scrollOffset = maxScrollOffset;
                } else {
                    scrollOffsetX = newScroll;
                    scrollOffset += move;
                }
            }
        }
    }

    /**
     * Month 1 to 12 as an English name; anything else gives an empty string.
     */
    private String getMonthName(int month) {
        switch (month) {
            case 1:
                return "January";
            case 2:
                return "February";
            case 3:
                return "March";
            case 4:
                return "April";
            case 5:
                return "May";
            case 6:
                return "June";
            case 7:
                return "July";
            case 8:
                return "August";
            case 9:
                return "September";
            case 10:
                return "October";
            case 11:
                return "November";
            case 12:
                return "December";
            default:
                return "";
        }
    }

    /**
     * Month 1 to 12 as two digits; anything else gives an empty string.
     */
    private String getMonthNumber(int month) {
        switch (month) {
            case 1:
                return "01";
            case 2:
                return "02";
            case 3:
                return "03";
            case 4:
                return "04";
            case 5:
                return "05";
            case 6:
                return "06";
            case 7:
                return "07";
            case 8:
                return "08";
            case 9:
                return "09";
            case 10:
                return "10";
            case 11:
                return "11";
            case 12:
                return "12";
            default:
                return "";
        }
    }

    /**
     * Paints the horizontal grid and hands the drawn y label lists and label width to the listener
     * for the current chart type.
     */
    private void drawYLine(Canvas canvas) {
        if (!yLinePath.isEmpty()) {
            canvas.drawPath(yLinePath, gridPaint);
        }
        if (chartType != 1) {
            if (candleAnimalView != null) {
                candleAnimalView.updateYAxis(drawnYAxisValues, drawnYAxisPositions, yLabelWidth);
            }
        } else {
            if (animalView != null) {
                animalView.updateYAxis(drawnYAxisValues, drawnYAxisPositions, yLabelWidth);
            }
        }
    }

    /**
     * Worker step that builds the line and fill paths (chart type 1), the vertical time grid and
     * its labels for the visible window, and extends the grid past the last point to the right
     * edge.
     */
    private void calcTimeGrid() {
        int count = adapter.getCount();
        if (adapter != null && count > 0) {
            // Keeps the window inside the data.
            if (stopIndex > count - 1) {
                stopIndex = count - 1;
            }
            // pixel distance between two time grid lines
            float spacing;
            // Pixel distance between label times: 30 or 60 s for minute intervals depending on
            // zoom, 300 s for 15, 600 s for 30, else timeInterval minutes; e.g. 1-minute at scale
            // 0.5 with pointWidth 2 gives 60 px.
            if (timeInterval == interval1Min) {
                spacing = scaleValue > 0.33F ? pointWidth * 30.0F : pointWidth * 60.0F;
            } else if (timeInterval == interval3Min) {
                spacing = scaleValue > 2.0F ? pointWidth * 30.0F : pointWidth * 60.0F;
            } else if (timeInterval == interval5Min) {
                spacing = scaleValue > 3.0F ? pointWidth * 30.0F : pointWidth * 60.0F;
            } else if (timeInterval == interval15Min) {
                spacing = pointWidth * 60.0F * 5.0F;
            } else if (timeInterval == interval30Min) {
                spacing = pointWidth * 60.0F * 10.0F;
            } else {
                spacing = timeInterval * (pointWidth * 60.0F);
            }
            // Everything built here starts empty each pass.
            fillPath.reset();
            strokePath.reset();
            gridLinePath.reset();
            gridXPositions.clear();
            timeLabelCache.clear();
            timeLabels.clear();
            lastDayOfYear = -1;
            lastLabelTime = 0L;
            lastLabelX = 0.0F;
            lastGridX = 0.0F;
            firstPointX = 0.0F;
            gridExtended = false;
            // X values are measured from the first item's end time for lines, its start time for
            // candles.
            IKLine firstLine = (IKLine) getItemAt(0);
            long startTime;
            if (chartType == 1) {
                startTime = getLineEndTime(firstLine);
            } else {
                startTime = getLineTime(firstLine, true);
            }
            for (int x = firstVisibleIndex; x <= stopIndex; x++) {
                IKLine currentKLine = (IKLine) getItemAt(x);
                long cTime;
                float priceX;
                int lastPriceIndex;
                if (chartType == 1) {
                    float price = currentKLine.getClosePrice();
                    cTime = currentKLine.getKTime();
                    // Line points sit at each item's end time.
                    priceX = lineToX(currentKLine, startTime) - scrollOffsetX;
                    lastPriceIndex = stopIndex;
                    // With pending animation points on a minute interval, the trailing
                    // newCandleCount items (one when that is 0) are left for appendAnimPoints.
                    if (isMinuteBasedInterval() && animPoints.size() > 0) {
                        // skip the points that are still animating
                        if (newCandleCount == 0) {
                            lastPriceIndex = stopIndex - 1;
                        } else {
                            lastPriceIndex = stopIndex - newCandleCount;
                        }
                    }
                    float pointY = valueToY(price);
                    if (x == firstVisibleIndex) {
                        firstPointX = priceX;
                        fillPath.moveTo(priceX, pointY);
                        strokePath.moveTo(priceX, pointY);
                    } else if (x == lastPriceIndex) {
                        lastPointX = priceX;
                        lastPointY = pointY;
                        strokePath.lineTo(priceX, pointY);
                        fillPath.lineTo(priceX, pointY);
                        float endX = appendAnimPoints(priceX, cTime - cTime % timeSlotMillis);
                        fillPath.lineTo(endX, mainRect.bottom + bottomPadding);
                        fillPath.lineTo(firstPointX, mainRect.bottom + bottomPadding);
                        fillPath.close();
                    } else if (x < lastPriceIndex) {
                        strokePath.lineTo(priceX, pointY);
                        fillPath.lineTo(priceX, pointY);
                        lastPointX = priceX;
                        lastPointY = pointY;
                    }
                    if (currentKLine.isSelect() && !selectedLines.contains(currentKLine)) {
                        selectedLines.add(currentKLine);
                    }
                } else {
                    // Candle charts build no path here and only record the last point.
                    priceX = getCandleX(x, true) - scrollOffsetX;
                    cTime = currentKLine.getKTime();
                    lastPriceIndex = stopIndex;
                    if (x == lastPriceIndex) {
                        lastPointX = priceX;
                        lastPointY = valueToY(currentKLine.getClosePrice());
                    }
                }
                String markValue = currentKLine.getMF();
                if (textHalfHeight <= 0.0F) {
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    // Cached after the first measurement; setTextSize refreshes it.
                    textHalfHeight = (fontMetrics.descent - fontMetrics.ascent - fontMetrics.bottom - fontMetrics.top) / 2.0F;
                }
                // Items marked "1" get a grid line and markKey label at their own x and reset the
                // label tracking.
                if ("1".equals(markValue)) {
                    lastGridX = priceX;
                    timeLabels.add(markKey);
                    gridXPositions.add(Float.valueOf(priceX));
                    lastLabelX = 0.0F;
                    lastLabelTime = 0L;
                    gridLinePath.moveTo(priceX, mainRect.top - topPadding);
                    gridLinePath.lineTo(priceX, mainRect.bottom + bottomPadding - 5 - textHalfHeight);
                } else if (currentKLine.checkIsFF(timeInterval)) {
                    long remainder;
                    if (timeInterval == interval1Min) {
                        remainder = scaleValue > 0.33F ? cTime % 30000L : cTime % 60000L;
                    } else if (timeInterval == interval3Min) {
                        remainder = scaleValue > 2.0F ? cTime % 30000L : cTime % 60000L;
                    } else if (timeInterval == interval5Min) {
                        remainder = scaleValue > 3.0F ? cTime % 30000L : cTime % 60000L;
                    } else if (timeInterval == interval15Min) {
                        remainder = cTime % 300000L;
                    } else if (timeInterval == interval30Min) {
                        remainder = cTime % 600000L;
                    } else {
                        remainder = cTime % 60000L;
                    }
                    float labelX;
                    long labelTime;
                    // The label goes back to the previous boundary: 15 s past a 30 s boundary with
                    // pointWidth 2 puts it 30 px left of the item.
                    if (remainder > 0L) {
                        labelX = priceX - remainder / 1000.0F * pointWidth;
                        labelTime = cTime - remainder;
                    } else {
                        labelX = priceX;
                        labelTime = cTime;
                    }
                    // Suppressed within 10 s of data time of a mark grid line.
                    if ((lastGridX == 0.0F || Math.abs(lastGridX - labelX) > pointWidth * 10.0F) && addTimeLabel(labelTime)) {
                        gridXPositions.add(Float.valueOf(labelX));
                        gridLinePath.moveTo(labelX, mainRect.top - topPadding);
                        gridLinePath.lineTo(labelX, mainRect.bottom + bottomPadding - 25 - textHalfHeight);
                    }
                    lastLabelTime = labelTime;
                    lastLabelX = labelX;
                }
                // after the last point, fill the rest of the chart with grid lines
                if (stopIndex >= count - 4 && lastPriceIndex != 0 && x == lastPriceIndex) {
                    // With a previous boundary label, labels follow at one and two steps after it
                    // and then every step to the chart edge.
                    if (lastLabelTime != 0L && lastLabelX != 0.0F) {
                        long nextTime;
                        long secondTime;
                        if (timeInterval == interval1Min) {
                            if (scaleValue > 0.33F) {
                                nextTime = lastLabelTime + 30000L;
                                secondTime = lastLabelTime + 60000L;
                            } else {
                                nextTime = lastLabelTime + 60000L;
                                secondTime = lastLabelTime + 120000L;
                            }
                        } else if (timeInterval == interval3Min) {
                            if (scaleValue > 2.0F) {
                                nextTime = lastLabelTime + 30000L;
                                secondTime = lastLabelTime + 60000L;
                            } else {
                                nextTime = lastLabelTime + 60000L;
                                secondTime = lastLabelTime + 120000L;
                            }
                        } else if (timeInterval == interval5Min) {
                            if (scaleValue > 3.0F) {
                                nextTime = lastLabelTime + 30000L;
                                secondTime = lastLabelTime + 60000L;
                            } else {
                                nextTime = lastLabelTime + 60000L;
                                secondTime = lastLabelTime + 120000L;
                            }
                        } else if (timeInterval == interval15Min) {
                            nextTime = lastLabelTime + 300000L;
                            secondTime = lastLabelTime + 600000L;
                        } else if (timeInterval == interval30Min) {
                            nextTime = lastLabelTime + 600000L;
                            secondTime = lastLabelTime + 1200000L;
                        } else {
                            nextTime = lastLabelTime + timeInterval * 60000;
                            secondTime = lastLabelTime + timeInterval * 120000;
                        }
                        if (addTimeLabel(nextTime)) {
                            gridXPositions.add(Float.valueOf(lastLabelX + spacing));
                            gridLinePath.moveTo(lastLabelX + spacing, mainRect.top - topPadding);
                            gridLinePath.lineTo(lastLabelX + spacing, mainRect.bottom + bottomPadding - 25 - textHalfHeight);
                        }
                        if (addTimeLabel(secondTime)) {
                            float offset = spacing * 2.0F;
                            gridXPositions.add(Float.valueOf(lastLabelX + offset));
                            gridLinePath.moveTo(lastLabelX + offset, mainRect.top - topPadding);
                            gridLinePath.lineTo(lastLabelX + offset, mainRect.bottom + bottomPadding - 25 - textHalfHeight);
                        }
                        // E.g. chart 1000 px, last label at 700, spacing 60: 180 px remain, so
                        // three more lines go at 880, 940 and 1000.
                        float restWidth = chartWidth - lastLabelX - spacing * 2.0F;
                        if (restWidth > spacing) {
                            int steps = (int) (restWidth / spacing);
                            // At most 100 extra lines.
                            steps = steps >= 100 ? 100 : steps;
                            for (int i = 1; i <= steps; i++) {
                                int step = i + 2;
                                if (timeInterval == interval1Min) {
                                    if (scaleValue > 0.33F) {
                                        addTimeGridLine(lastLabelTime + step * 30000, spacing, step, lastLabelX);
                                    } else {
                                        addTimeGridLine(lastLabelTime + step * 60000, spacing, step, lastLabelX);
                                    }
                                } else if (timeInterval == interval3Min) {
                                    if (scaleValue > 2.0F) {
                                        addTimeGridLine(lastLabelTime + step * 30000, spacing, step, lastLabelX);
                                    } else {
                                        addTimeGridLine(lastLabelTime + step * 60000, spacing, step, lastLabelX);
                                    }
                                } else if (timeInterval == interval5Min) {
                                    if (scaleValue > 3.0F) {
                                        addTimeGridLine(lastLabelTime + step * 30000, spacing, step, lastLabelX);
                                    } else {
                                        addTimeGridLine(lastLabelTime + step * 60000, spacing, step, lastLabelX);
                                    }
                                } else if (timeInterval == interval15Min) {
                                    addTimeGridLine(lastLabelTime + 300000 * step, spacing, step, lastLabelX);
                                } else if (timeInterval == interval30Min) {
                                    addTimeGridLine(lastLabelTime + 600000 * step, spacing, step, lastLabelX);
                                } else {
                                    addTimeGridLine(lastLabelTime + timeInterval * 60000 * step, spacing, step, lastLabelX);
                                }
                            }
                        }
                        return;
                    }
                    // Without a previous label, the next boundary after this item's time starts
                    // the run.
                    if (!"1".equals(markValue)) {
                        long puTime;
                        if (timeInterval == interval1Min) {
                            if (scaleValue > 0.33F) {
                                long rest = cTime % 30000L;
                                puTime = rest > 0L ? 30000L - rest : 0L;
                            } else {
                                long rest = cTime % 60000L;
                                puTime = rest > 0L ? 60000L - rest : 0L;
                            }
                        } else if (timeInterval == interval3Min) {
                            if (scaleValue > 2.0F) {
                                long rest = cTime % 30000L;
                                puTime = rest > 0L ? 30000L - rest : 0L;
                            } else {
                                long rest = cTime % 60000L;
                                puTime = rest > 0L ? 60000L - rest : 0L;
                            }
                        } else if (timeInterval == interval5Min) {
                            if (scaleValue > 3.0F) {
                                long rest = cTime % 30000L;
                                puTime = rest > 0L ? 30000L - rest : 0L;
                            } else {
                                long rest = cTime % 60000L;
                                puTime = rest > 0L ? 60000L - rest : 0L;
                            }
                        } else if (timeInterval == interval15Min) {
                            long rest = cTime % 300000L;
                            puTime = rest > 0L ? 300000L - rest : 0L;
                        } else if (timeInterval == interval30Min) {
                            long rest = cTime % 600000L;
                            puTime = rest > 0L ? 600000L - rest : 0L;
                        } else if (cTime % (timeInterval * 60000) > 0L) {
                            puTime = timeInterval * 60000 - cTime % (timeInterval * 60000);
                        } else {
                            puTime = 0L;
                        }
                        if (puTime >= 0L) {
                            // E.g. 15-minute interval, 120 s past a 5-minute boundary: 180 s
                            // remain, so the line goes 180 * pointWidth px right of the item.
                            float nextX = priceX + puTime / 1000.0F * pointWidth;
                            long nextTime = cTime + puTime;
                            if (addTimeLabel(nextTime)) {
                                gridXPositions.add(Float.valueOf(nextX));
                                gridLinePath.moveTo(nextX, mainRect.top - topPadding);
                                gridLinePath.lineTo(nextX, mainRect.bottom + bottomPadding - 25 - textHalfHeight);
                            }
                            float right = chartWidth - nextX;
                            if (right > spacing) {
                                int steps = (int) (right / spacing);
                                steps = steps >= 100 ? 100 : steps;
                                for (int i = 1; i <= steps; i++) {
                                    if (timeInterval == interval1Min) {
                                        if (scaleValue > 0.33F) {
                                            addTimeGridLine(nextTime + i * 30000, spacing, i, nextX);
                                        } else {
                                            addTimeGridLine(nextTime + i * 60000, spacing, i, nextX);
                                        }
                                    } else if (timeInterval == interval3Min) {
                                        if (scaleValue > 2.0F) {
                                            addTimeGridLine(nextTime + i * 30000, spacing, i, nextX);
                                        } else {
                                            addTimeGridLine(nextTime + i * 60000, spacing, i, nextX);
                                        }
                                    } else if (timeInterval == interval5Min) {
                                        if (scaleValue > 3.0F) {
                                            addTimeGridLine(nextTime + i * 30000, spacing, i, nextX);
                                        } else {
                                            addTimeGridLine(nextTime + i * 60000, spacing, i, nextX);
                                        }
                                    } else if (timeInterval == interval15Min) {
                                        addTimeGridLine(nextTime + 300000 * i, spacing, i, nextX);
                                    } else if (timeInterval == interval30Min) {
                                        addTimeGridLine(nextTime + 600000 * i, spacing, i, nextX);
                                    } else {
                                        addTimeGridLine(nextTime + timeInterval * 60000 * i, spacing, i, nextX);
                                    }
                                }
                            }
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * When the window stops before the newest item on a line chart, the last point is taken from
     * the newest item, even off screen.
     */
    private void updateLastPoint() {
        if (getAdapter() != null && adapter.getCount() > 0 && chartType == 1 && hasFutureData) {
            ICandle candle = (IKLine) adapter.getItem(adapter.getCount() - 1);
            lastPointX = indexToX(adapter.getCount() - 1) - scrollOffsetX;
            lastPointY = valueToY(candle.getClosePrice());
        }
    }

    /**
     * mainRect takes all height between the paddings; subRect has zero height at its bottom and
     * childRect a quarter of that height below it.
     */
    private void layoutRects(int width, int height) {
        float contentHeight = height - topPadding - bottomPadding;
        mainRect = new Rect(0, topPadding, chartWidth, (int) (1.0F * contentHeight) + topPadding);
        subRect = new Rect(0, mainRect.bottom, chartWidth, mainRect.bottom);
        childRect = new Rect(0, subRect.bottom, chartWidth, (int) (contentHeight * 0.25F) + subRect.bottom);
    }

    /**
     * Builds paints, paths, lists and the handler; reads paddings and the mark image from
     * resources.
     */
    private void init() {
        setWillNotDraw(false);
        gestureDetector = new GestureDetectorCompat(getContext(), this);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), this);
        topPadding = (int) getResources().getDimension(R.dimen.chart_top_padding);
        bottomPadding = (int) getResources().getDimension(R.dimen.chart_bottom_padding);
        gradientStartColor = Color.parseColor("#1CFFFFFF");
        gradientEndColor = Color.parseColor("#00FFFFFF");
        // Pinch zoom starts disabled.
        setScaleEnable(false);
        fillPath = new Path();
        strokePath = new Path();
        pendingKLinePath = new Path();
        kLinePath = new Path();
        animPath = new Path();
        animPath2 = new Path();
        horizontalGridPath = new Path();
        gridLinePath = new Path();
        pendingYLinePath = new Path();
        pendingBottomLinePath = new Path();
        yLinePath = new Path();
        bottomLinePath = new Path();
        pendingGradientFillPath = new Path();
        gradientFillPath = new Path();
        gradientPaint.setStrokeWidth(1.0F);
        gradientPaint.setColor(Color.parseColor("#FFE96C15"));
        gradientPaint.setAntiAlias(false);
        kLinePaint = new Paint();
        kLinePaint.setStrokeWidth(dipToPixels(0.7F));
        kLinePaint.setAntiAlias(true);
        kLinePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Created here so it binds to this thread's looper.
        drawHandler = new DrawHandler(this);
        decimalOne = new BigDecimal(1);
        timeLabels = new ArrayList<>();
        gridXPositions = new ArrayList<>();
        selectedLines = new ArrayList<>();
        pendingLabels = new ArrayList<>();
        labels = new ArrayList<>();
        pendingLabelX = new ArrayList<>();
        labelX = new ArrayList<>();
        yAxisValues = new ArrayList<>();
        drawnYAxisValues = new ArrayList<>();
        orderLines = new ArrayList<>();
        yAxisPositions = new ArrayList<>();
        drawnYAxisPositions = new ArrayList<>();
        yLabelPositions = new ArrayList<>();
        yLabelTexts = new ArrayList<>();
        markPaint.setTextSize(2.0F);
        markPaint.setAntiAlias(true);
        markPaint.setFilterBitmap(true);
        markPaint.setStyle(Paint.Style.STROKE);
        markBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_chart_mf);
        animaBean = new KAnimaBean();
        for (int i = 0; i < 20; i++) {
            animStepDone.add(Boolean.FALSE);
        }
        // On API 29 the stuck-drawing timeout is doubled to 2000 ms.
        if (Build.VERSION.SDK_INT == 29) {
            sendTimeoutMillis = 2000;
        }
    }

    /**
     * First worker step: finds the visible index window, scans it for the value range, and decides
     * whether display values snap to it or keep animating.
     */
    private void calcPriceRange() {
        if (!isReady()) {
            selectedIndex = -1;
        }
        float showWidth = getKLineShowWidth();
        // Indices nearest the left and right screen edges.
        firstVisibleIndex = xToIndex(offsetToScrollX(0.0F));
        int endIndex = stopIndex = xToIndex(offsetToScrollX(showWidth));
        // Candle charts start one earlier so a partly visible candle at the left is drawn.
        if (chartType != 1 && firstVisibleIndex > 0) {
            firstVisibleIndex = firstVisibleIndex - 1;
        }
        if (endIndex > adapter.getCount() - 1) {
            stopIndex = adapter.getCount() - 1;
        }
        hasFutureData = false;
        // Data continues past a full view.
        if (showWidth >= chartWidth && stopIndex < adapter.getCount() - 1) {
            hasFutureData = true;
        }
        needsRecompute = true;
        boolean resetRange;
        // The old range is kept only for small updates without touch or hidden data and with all
        // four ranges set; otherwise any running scale animation is dropped.
        if (newCandleCount <= 20 && !isTouching() && !hasFutureData && newCandleCount < adapter.getCount() - 1
                && displayMaxValue != 0.0F && displayMinValue != 0.0F && drawnMaxValue != 0.0F && drawnMinValue != 0.0F) {
            resetRange = false;
        } else {
            needsRecompute = true;
            animaBean.animating = false;
            resetRange = true;
        }
        if (chartType != 1) {
            if (!animaBean.animating) {
                maxVisibleValue = Float.MIN_VALUE;
                minVisibleValue = Float.MAX_VALUE;
                int lastIndex = stopIndex;
                // The animated candle stands in for the last window item, and its high or low
                // forces a new range if it widens the scan.
                ICandle animaCandle = lastPointAnimaListener != null
                        ? lastPointAnimaListener.getDataThreadCandleAnimaBean() : null;
                if (animaCandle != null && !hasFutureData) {
                    lastIndex = stopIndex - 1;
                    if (lastIndex < 0 || lastIndex < firstVisibleIndex || lastIndex > adapter.getCount() - 1) {
                        lastIndex = stopIndex;
                    }
                }
                for (int i = firstVisibleIndex; i <= lastIndex; i++) {
                    ICandle candle = (IKLine) getItemAt(i);
                    float lowPrice = candle.getLowPrice();
                    float highPrice = candle.getHighPrice();
                    maxVisibleValue = Math.max(maxVisibleValue, highPrice);
                    minVisibleValue = Math.min(minVisibleValue, lowPrice);
                    if (!hasFutureData && i == lastIndex && animaCandle != null) {
                        if (maxVisibleValue < animaCandle.getHighPrice()) {
                            maxVisibleValue = animaCandle.getHighPrice();
                            resetRange = true;
                        }
                        if (minVisibleValue > animaCandle.getLowPrice()) {
                            minVisibleValue = animaCandle.getLowPrice();
                            resetRange = true;
                        }
                    }
                }
                // When not reset but the range changed, display values are left for the scale
                // animation.
                if (resetRange) {
                    needsRecompute = true;
                    animaBean.animating = false;
                } else if (drawnMaxValue != maxVisibleValue || drawnMinValue != minVisibleValue) {
                    needsRecompute = false;
                }
            } else {
                // While the scale animates, the previous range is kept.
                needsRecompute = false;
            }
        } else {
            int lastIndex = stopIndex;
            // Pending points are copied once per pass so later steps read a stable list.
            animPoints.clear();
            if (animaBean.points.size() > 0) {
                animPoints.addAll(animaBean.points);
            }
            rangeSettled = false;
            needsRecompute = true;
            if (!animaBean.animating) {
                // Trailing animated items are left out, as in calcTimeGrid.
                if (animPoints.size() > 0 && !hasFutureData) {
                    if (newCandleCount == 0) {
                        lastIndex = stopIndex - 1;
                    } else {
                        lastIndex = stopIndex - newCandleCount;
                    }
                    if (lastIndex < 0 || lastIndex < firstVisibleIndex || lastIndex > adapter.getCount() - 1) {
                        lastIndex = stopIndex;
                    }
                }
                maxVisibleValue = Float.MIN_VALUE;
                minVisibleValue = Float.MAX_VALUE;
                for (int i = firstVisibleIndex; i <= lastIndex; i++) {
                    float closePrice = ((IKLine) getItemAt(i)).getClosePrice();
                    maxVisibleValue = Math.max(maxVisibleValue, closePrice);
                    minVisibleValue = Math.min(minVisibleValue, closePrice);
                }
                // Pending points widen the range, and any widening forces a reset.
                if (!hasFutureData && animPoints.size() > 0) {
                    for (int i = 0; i < animPoints.size(); i++) {
                        float[] point = (float[]) animPoints.get(i);
                        if (point.length != 0) {
                            float value = point[1];
                            if (maxVisibleValue < value) {
                                maxVisibleValue = value;
                                resetRange = true;
                            }
                            if (minVisibleValue > value) {
                                minVisibleValue = value;
                                resetRange = true;
                            }
                        }
                    }
                }
                if (resetRange) {
                    needsRecompute = true;
                    animaBean.animating = false;
                } else if (drawnMaxValue != maxVisibleValue || drawnMinValue != minVisibleValue) {
                    needsRecompute = false;
                }
            } else {
                needsRecompute = false;
            }
        }
        // A flat range is widened by 5% each way: 200 gives 190 to 210; at 0 the top becomes 1.
        if (maxVisibleValue == minVisibleValue) {
            maxVisibleValue = maxVisibleValue + Math.abs(maxVisibleValue * 0.05F);
            minVisibleValue = minVisibleValue - Math.abs(0.05F * minVisibleValue);
            if (maxVisibleValue == 0.0F) {
                maxVisibleValue = 1.0F;
            }
        }
        rangeSettled = true;
        if (displayMaxValue != maxVisibleValue || displayMinValue != minVisibleValue) {
            rangeSettled = false;
        }
        float height = mainRect.height() * 1.0F;
        // E.g. 600 px over 190 to 210 gives 30 px per unit.
        float scale = pixelsPerValue = height / (maxVisibleValue - minVisibleValue);
        // Non-positive display values are always replaced.
        if (needsRecompute || displayMinValue <= 0.0F || displayMaxValue <= 0.0F || animYScale <= 0.0F) {
            displayMinValue = minVisibleValue;
            displayMaxValue = maxVisibleValue;
            animYScale = scale;
            needsRecompute = true;
        }
        yAxisIterCount = 0;
    }

    /**
     * Recursively halves or doubles yValueSpace until the grid through the visible range gives a
     * tick count from 4 to 8.
     */
    private void calcYScale() {
        if (rangeSettled && yValueSpace > 0.0F) {
            return;
        }
        int iterCount = yAxisIterCount;
        // After maxLabelCount tries the step becomes a fixed eighth of the range.
        if (iterCount >= maxLabelCount) {
            yAxisIterCount = 0;
            yValueSpace = (maxVisibleValue - minVisibleValue) / 8.0F;
            return;
        }
        // true while half of the space can not be shown with the current precision
        boolean belowPrecision = true;
        yAxisIterCount = iterCount + 1;
        if (yAxisBaseValue == 0.0F) {
            // Max rounded up to the next multiple: 107 with step 5 gives 110.
            yAxisBaseValue = maxVisibleValue + (yValueSpace - maxVisibleValue % yValueSpace);
        }
        float offset = maxVisibleValue - yAxisBaseValue;
        // Largest grid value at or below the max: max 107, base 110, step 5 gives 105.
        float tempY = maxVisibleValue - (offset % yValueSpace + yValueSpace) % yValueSpace;
        float curY = mainRect.top;
        int tickCount = 0;
        // Counts values walking down until one leaves mainRect, including that one: over 100 to
        // 110 in 500 px, step 10 counts 3 (110, 100 inside, 90 outside) and is halved, step 5
        // counts 4 and stays.
        while (curY >= mainRect.top && curY <= mainRect.bottom) {
            tempY -= yValueSpace * (tickCount == 0 ? 0 : 1);
            curY = yAxisValueToY(tempY);
            tickCount++;
        }
        float halfSpace = yValueSpace / 2.0F;
        // Below 1, halving is allowed only while half the step still shows as non-zero at
        // yValueLimitUnit decimals.
        if (halfSpace < 1.0F) {
            int unit = yValueLimitUnit;
            if (unit == 1 ? !(halfSpace <= 0.099)
                    : unit == 2 ? !(halfSpace <= 0.0099)
                    : unit == 3 ? !(halfSpace <= 0.00099)
                    : unit == 4 ? !(halfSpace <= 9.9e-05)
                    : unit == 5 ? !(halfSpace <= 9.9e-06)
                    : unit == 6 ? !(halfSpace <= 9.9e-07)
                    : unit == 7 ? !(halfSpace <= 9.9e-08)
                    : unit == 8 ? !(halfSpace <= 9.9e-09)
                    : new BigDecimal(halfSpace).divide(decimalOne, yValueLimitUnit, BigDecimal.ROUND_HALF_DOWN)
                            .compareTo(BigDecimal.ZERO) != 0) {
                belowPrecision = false;
            }
        } else {
            belowPrecision = false;
        }
        // More than 8 counted means too dense and the step doubles.
        if (tickCount > 0 && tickCount < 4 && !belowPrecision) {
            yValueSpace /= 2.0F;
            calcYScale();
        } else if (tickCount > 8) {
            yValueSpace *= 2.0F;
            calcYScale();
        } else {
            yAxisIterCount = 0;
        }
    }

    /**
     * Moves pending data into the drawn fields, unless painting is under way; each part is copied
     * only when non-empty, so an empty result keeps the previous frame's part.
     */
    private void applyDrawData() {
        synchronized (drawLock) {
            if (!drawEnabled) {
                return;
            }
            if (pendingLabels.size() > 0) {
                labels.clear();
                labels.addAll(pendingLabels);
            }
            if (pendingLabelX.size() > 0) {
                labelX.clear();
                labelX.addAll(pendingLabelX);
            }
            if (!pendingYLinePath.isEmpty()) {
                yLinePath.reset();
                yLinePath.addPath(pendingYLinePath);
            }
            if (!pendingBottomLinePath.isEmpty()) {
                bottomLinePath.reset();
                bottomLinePath.addPath(pendingBottomLinePath);
            }
            if (yAxisValues.size() > 0) {
                drawnYAxisValues.clear();
                drawnYAxisValues.addAll(yAxisValues);
            }
            if (yAxisPositions.size() > 0) {
                drawnYAxisPositions.clear();
                drawnYAxisPositions.addAll(yAxisPositions);
            }
            if (!pendingKLinePath.isEmpty()) {
                kLinePath.reset();
                kLinePath.addPath(pendingKLinePath);
            }
            if (!pendingGradientFillPath.isEmpty()) {
                gradientFillPath.reset();
                gradientFillPath.addPath(pendingGradientFillPath);
            }
        }
    }

    /**
     * Builds the horizontal grid and y label texts from displayMaxValue down, one every
     * priceSpace.
     */
    private void calcYLabels() {
        if (rangeSettled) {
            return;
        }
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Display values snap to the new range except during a minute-interval update where the
        // scale animation moves them.
        if (!isMinuteBasedInterval() || priceSpace <= 0.0F || needsRecompute || displayMaxValue <= 0.0F
                || displayMinValue <= 0.0F
                || displayMaxValue == maxVisibleValue && displayMinValue == minVisibleValue) {
            priceSpace = yValueSpace;
            displayMaxValue = maxVisibleValue;
            displayMinValue = minVisibleValue;
            animYScale = pixelsPerValue;
        }
        float topValue = displayMaxValue;
        float space = priceSpace;
        // First label at or below the top: top 107.3 with step 5 gives 105.
        float curValue = topValue - ((topValue - space) % space + space) % space;
        float tickY = valueToY(curValue);
        // Pixels between labels.
        float tickStep = priceSpace * animYScale;
        yLabelPositions.clear();
        yLabelTexts.clear();
        horizontalGridPath.reset();
        try {
            // Stops 80 px above the bottom padding edge.
            while (tickY >= mainRect.top && tickY <= mainRect.bottom + bottomPadding - 80 && tickStep > 0.0F) {
                // Rounded half-down to yValueLimitUnit decimals.
                String label = new BigDecimal(curValue).divide(decimalOne, yValueLimitUnit, RoundingMode.HALF_DOWN).toString();
                if (yLabelWidth <= 0.0F) {
                    yLabelWidth = textPaint.measureText(label);
                }
                if (tickY <= mainRect.bottom + bottomPadding - 80) {
                    horizontalGridPath.moveTo(0.0F, tickY);
                    // Lines stop before the label column at the right.
                    horizontalGridPath.lineTo(chartWidth - yLabelWidth, tickY - 1.0F);
                    // Stored as baselines so text centres on the line.
                    yLabelPositions.add(Float.valueOf(getTextBaseline(tickY)));
                    yLabelTexts.add(label);
                }
                curValue -= priceSpace;
                tickY += tickStep;
                // Too many labels marks the range for recompute.
                if (yLabelTexts.size() > maxLabelCount) {
                    needsRecompute = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1-, 3- and 5-minute intervals.
     */
    private boolean isMinuteBasedInterval() {
        return timeInterval == interval1Min || timeInterval == interval3Min || timeInterval == interval5Min;
    }

    /**
     * Formats time and appends it to timeLabels, prefixing a date when the day changes; returns
     * true only when appended, so callers add a grid x only then.
     */
    public boolean addTimeLabel(long time) {
        if (timeLabels != null && time > 0L) {
            // A time seen earlier this pass is rejected even if it was filtered out before.
            if (timeLabelCache.containsKey(time)) {
                return false;
            }
            String timeValue;
            // Seconds are shown only when zoomed in past the interval's threshold.
            if (timeInterval == interval1Min) {
                if (scaleValue >= 0.33F) {
                    timeValue = DateUtil.formatTimeWithSeconds(time);
                } else {
                    timeValue = DateUtil.formatTime(time);
                }
            } else if (timeInterval == interval3Min) {
                if (scaleValue > 2.0F) {
                    timeValue = DateUtil.formatTimeWithSeconds(time);
                } else {
                    timeValue = DateUtil.formatTime(time);
                }
            } else if (timeInterval == interval5Min) {
                if (scaleValue > 3.0F) {
                    timeValue = DateUtil.formatTimeWithSeconds(time);
                } else {
                    timeValue = DateUtil.formatTime(time);
                }
            } else {
                timeValue = DateUtil.formatTime(time);
            }
            timeLabelCache.put(time, timeValue);
            try {
                // when zoomed out only every 2nd or 5th label is kept
                if ((timeInterval == interval3Min || timeInterval == interval5Min) && scaleValue <= 0.6
                        && !TextUtils.isEmpty(timeValue)) {
                    int colonIndex = timeValue.indexOf(":");
                    if (colonIndex > -1) {
                        String afterColon = timeValue.substring(colonIndex + 1);
                        if (!TextUtils.isEmpty(afterColon)) {
                            // Parses everything after the first colon as a number; a parse failure
                            // lands in the empty catch and the label stays. A value of 14 is kept
                            // at scale 0.5 (even) and dropped at 0.2 (not a multiple of 5).
                            double number = Double.parseDouble(afterColon);
                            if (scaleValue > 0.3F) {
                                if (number % 2.0 != 0.0) {
                                    return false;
                                }
                            } else if (number % 5.0 != 0.0) {
                                return false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // Calendar fields 6, 2 and 5 are day of year, zero-based month and day of month.
            calendar.setTime(new Date(time));
            if (timeLabels.size() == 0) {
                lastDayOfYear = calendar.get(6);
                timeLabels.add(timeValue);
                if (xLabelWidth <= 0.0F && !TextUtils.isEmpty(timeValue)) {
                    xLabelWidth = textPaint.measureText(timeValue);
                }
            } else {
                int dayOfYear = calendar.get(6);
                // A new day prefixes the date: 7 March gives "03-7 " in the special format,
                // otherwise "7 March ".
                if (lastDayOfYear >= 0 && dayOfYear != lastDayOfYear) {
                    lastDayOfYear = dayOfYear;
                    int month = calendar.get(2) + 1;
                    int dayOfMonth = calendar.get(5);
                    if (specialDateFormat) {
                        timeValue = getMonthNumber(month) + "-" + dayOfMonth + " " + timeValue;
                    } else {
                        timeValue = dayOfMonth + " " + getMonthName(month) + " " + timeValue;
                    }
                }
                timeLabels.add(timeValue);
            }
            return true;
        }
        return false;
    }

    /**
     * Queues the same worker pass as onViewStateChanged; called by onAnimationProgress.
     */
    public void scheduleDraw() {
        if (chartWidth != 0 && mainRect.height() != 0 && lastCount != 0 && adapter != null) {
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor();
            }
            if (drawRunnable == null) {
                drawRunnable = new ThreadSingleRunnable();
            }
            drawRunnable.drawMode = 2;
            executor.execute(drawRunnable);
        }
    }

    /**
     * Moves the centre line: candle charts use the animated or newest candle, line charts the last
     * point from the latest bean.
     */
    public void refreshCenterLine(int typeFlag) {
        if (adapter != null && adapter.getCount() != 0) {
            if (chartType != 1) {
                ICandle animaCandle = lastPointAnimaListener != null
                        ? lastPointAnimaListener.getMainThreadCandleAnimaBean() : null;
                if (animaCandle == null) {
                    animaCandle = (IKLine) adapter.getItem(adapter.getCount() - 1);
                }
                if (animaCandle != null) {
                    // Centre between the candle's start and end x, plus its animated shift.
                    animLastXPosition = (timeToX(animaCandle.getFromTime()) - scrollOffsetX
                            + (timeToX(animaCandle.getToTime()) - scrollOffsetX)) / 2.0F
                            + animaCandle.getDexLength();
                    float y = animLastYPosition = priceToY(animaCandle.getClosePrice());
                    if (candleAnimalView != null) {
                        candleAnimalView.updateCenterLine(animLastXPosition, y);
                    }
                }
            } else if (animalView != null) {
                animalView.updateCenterLine(animLastXPosition, animLastYPosition);
            }
        }
    }

    /**
     * Applies a new zoom: resets point width and right gap, recomputes contentWidth, scales
     * scrollOffset by the zoom ratio and rebuilds the position.
     */
    public void updateZoom(float newPointWidth, float extraRightPadding, float previousScale) {
        // E.g. 1-minute with limitWidth 20 capped at 15, pointWidth 4 and extra 10 gives 100 px.
        rightPadding = getLimitWidth() * newPointWidth + extraRightPadding + 30.0F;
        pointWidth = newPointWidth;
        long startTime;
        long endTime;
        if (chartType != 1) {
            startTime = adapter.getCandlePriceTime(0, true);
            endTime = adapter.getCandlePriceTime(adapter.getCount() - 1, false);
        } else {
            startTime = adapter.getLinePriceTime(0);
            endTime = adapter.getLinePriceTime(adapter.getCount() - 1);
        }
        contentWidth = (endTime - startTime) / 1000.0F * pointWidth;
        adapter.getCount();
        scrollOffset *= scaleValue / previousScale;
        applyScrollDelta(0.0F);
        // Near the end, a negative offset from the zoom is allowed as the new lower bound.
        if (isNearEnd() && scrollOffsetX < 0.0F) {
            overLimitOffset = Math.min(overScrollLimitX, scrollOffsetX);
        } else {
            overLimitOffset = overScrollLimitX;
        }
        // At the left edge the view redraws and asks for older data.
        if (drawnStartIndex <= 0 || scrollOffsetX <= 0.0F) {
            onViewStateChanged();
            if (loadMoreListener != null) {
                loadMoreListener.loadMoreData();
            }
        }
    }

    /**
     * Unlike dipToPx, keeps the +0.5 without truncating.
     */
    public float dipToPixels(float dip) {
        return dip * getContext().getResources().getDisplayMetrics().density + 0.5F;
    }

    /**
     * Centres text on y: ascent -30 and descent 8 give an offset of 11.
     */
    public float getTextBaseline(float y) {
        if (textBaselineOffset <= 0.0F) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float descent = fontMetrics.descent;
            textBaselineOffset = (descent - fontMetrics.ascent) / 2.0F - descent;
        }
        return y + textBaselineOffset;
    }

    /**
     * Screen x to content x.
     */
    public float offsetToScrollX(float offset) {
        return scrollOffsetX + offset;
    }

    public long getLineTime(IKLine kLine, boolean start) {
        if (kLine != null) {
            if (start) {
                return kLine.getFromTime();
            }
            return kLine.getToTime();
        }
        return 0L;
    }

    /**
     * Content x of an item's start or end time; a failing adapter call gives pointWidth.
     */
    public float getCandleX(int position, boolean start) {
        float seconds;
        try {
            seconds = (adapter.getCandlePriceTime(position, start) - adapter.getCandlePriceTime(0, true)) / 1000.0F;
        } catch (Exception e) {
            e.printStackTrace();
            return pointWidth;
        }
        return seconds * pointWidth;
    }

    /**
     * E.g. 300 ms at pointWidth 4 is 1.2 px; non-positive gives 0.
     */
    public float timeToPixels(float millis) {
        if (millis <= 0.0F) {
            return 0.0F;
        }
        return pointWidth * millis / 1000.0F;
    }

    /**
     * Uses the range and scale of the last applied bean, for painting and markers.
     */
    public float priceToY(float price) {
        return (maxValue - price) * yScale + mainRect.top;
    }

    public float scaleToPixels(float value) {
        return pointWidth * value;
    }

    public Object getItemAt(int position) {
        if (adapter != null) {
            return adapter.getItem(position);
        }
        return null;
    }

    /**
     * Uses the worker's display range, which may be animating.
     */
    public float valueToY(float value) {
        return (displayMaxValue - value) * animYScale + mainRect.top;
    }

    /**
     * Uses the raw visible range of the current pass, for counting ticks.
     */
    public float yAxisValueToY(float value) {
        return (maxVisibleValue - value) * pixelsPerValue + mainRect.top;
    }

    /**
     * Same as timeToX for lines, without the before-start check.
     */
    public float lineTimeToX(long time) {
        float seconds;
        try {
            seconds = (time - adapter.getLinePriceTime(0)) / 1000.0F;
        } catch (Exception e) {
            e.printStackTrace();
            return pointWidth;
        }
        return seconds * pointWidth;
    }

    /**
     * Position comes from the item's time, not its index.
     */
    public float indexToX(int index) {
        float seconds;
        try {
            if (chartType != 1) {
                return getCandleX(index, true);
            }
            seconds = (adapter.getLinePriceTime(index) - adapter.getLinePriceTime(0)) / 1000.0F;
        } catch (Exception e) {
            e.printStackTrace();
            return pointWidth;
        }
        return seconds * pointWidth;
    }

    /**
     * Lines use the item's end time, other types its start time, relative to minTime.
     */
    public float lineToX(IKLine kLine, long minTime) {
        float seconds;
        try {
            if (chartType != 1) {
                return (getLineTime(kLine, true) - minTime) / 1000.0F * pointWidth;
            }
            seconds = (getLineEndTime(kLine) - minTime) / 1000.0F;
        } catch (Exception e) {
            e.printStackTrace();
            return pointWidth;
        }
        return seconds * pointWidth;
    }

    public long getLineEndTime(IKLine kLine) {
        if (kLine != null) {
            return kLine.getToTime();
        }
        return 0L;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // The current count becomes the baseline, so the next onChanged sees no new items for this
        // data.
        lastCount = getAdapter().getCount();
        updateScrollRange(isLoading);
    }

    /**
     * Width for a y label of value: strings shorter than 7 characters are measured as a
     * 7-character sample, plus 10 px and extraMarginRight; the larger of the two paints is used.
     */
    public float measureYAxisWidth(Paint paint, float value) {
        Paint measurePaint = paint == null || paint.getTextSize() < textPaint.getTextSize() ? textPaint : paint;
        String label = new BigDecimal(value).divide(decimalOne, yValueLimitUnit, 5).toString();
        return measurePaint.measureText(label.length() < 7 ? "1.00007" : label) + 10.0F + extraMarginRight;
    }

    /**
     * Same as onChanged, marking notifyingChange.
     */
    @Override
    public void onLoadMore() {
        notifyingChange = true;
        int newDataCount = getAdapter().getCount() - lastCount;
        lastCount = getAdapter().getCount();
        applyDataChange(newDataCount);
    }

    /**
     * Times before the first item map to pointWidth.
     */
    public float timeToX(long time) {
        float seconds;
        try {
            long startTime;
            if (chartType != 1) {
                startTime = adapter.getCandlePriceTime(0, true);
            } else {
                startTime = adapter.getLinePriceTime(0);
            }
            if (time < startTime) {
                return pointWidth;
            }
            seconds = (time - startTime) / 1000.0F;
        } catch (Exception e) {
            e.printStackTrace();
            return pointWidth;
        }
        return seconds * pointWidth;
    }

    /**
     * Values above or below the plot are placed 50 dp outside it, however far off they are.
     */
    public float clampY(float price) {
        float y = (maxValue - price) * yScale + mainRect.top;
        if (y < mainRect.top) {
            y = mainRect.top - dipToPx(getContext(), 50.0F);
        }
        if (y > mainRect.bottom) {
            y = mainRect.bottom + dipToPx(getContext(), 50.0F);
        }
        return y;
    }

    /**
     * Like measureYAxisWidth with textPaint and no extra margin.
     */
    public float measureValueWidth(float value) {
        String label = new BigDecimal(value).divide(decimalOne, yValueLimitUnit, 5).toString();
        label = label.length() < 7 ? "1.00007" : label;
        return textPaint.measureText(label) + 10.0F;
    }

    /**
     * Queues a worker pass once size, data and adapter are present.
     */
    @Override
    public void onViewStateChanged() {
        super.onViewStateChanged();
        if (chartWidth != 0 && mainRect.height() != 0 && lastCount != 0 && adapter != null) {
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor();
            }
            if (drawRunnable == null) {
                drawRunnable = new ThreadSingleRunnable();
            }
            drawRunnable.drawMode = 1;
            executor.execute(drawRunnable);
        }
    }

    /**
     * Nearest item index to content x.
     */
    public int xToIndex(float x) {
        return findIndexByX(x, 0, lastCount - 1);
    }

    /**
     * Binary search over time-based x, returning the nearer neighbour: x 0, 10, 20, 40, 80 and x
     * 33 narrows to 2 and 3 and gives 3.
     */
    public int findIndexByX(float x, int start, int end) {
        if (end > start && end > 0) {
            int range = end - start;
            if (range == 1) {
                float leftX = indexToX(start);
                float rightX = indexToX(end);
                return Math.abs(x - leftX) < Math.abs(x - rightX) ? start : end;
            }
            int middle = range / 2 + start;
            float middleX = indexToX(middle);
            if (x < middleX) {
                return findIndexByX(x, start, middle);
            }
            if (x > middleX) {
                return findIndexByX(x, middle, end);
            }
            return middle;
        }
        return start;
    }

    public IAdapter getAdapter() {
        return adapter;
    }

    public float getAnimLastXPosition() {
        return animLastXPosition;
    }

    public float getCandleWith() {
        return candleWidth;
    }

    public int getChartWidth() {
        return chartWidth;
    }

    public Rect getChildRect() {
        return childRect;
    }

    public IDateTimeFormatter getDateTimeFormatter() {
        return dateTimeFormatter;
    }

    public Paint getGridPaint() {
        return gridPaint;
    }

    /**
     * Content right of the left edge, capped at chartWidth.
     */
    public float getKLineShowWidth() {
        float width = contentWidth - scrollOffsetX;
        return width > chartWidth ? chartWidth : width;
    }

    /**
     * Seconds of space kept right of the last point: limitWidth capped at 15 for 1-minute,
     * otherwise 60.
     */
    public int getLimitWidth() {
        int width;
        if (timeInterval == interval1Min) {
            width = limitWidth;
            if (width >= 15) {
                width = 15;
            }
        } else {
            width = 60;
        }
        return width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Top end of the vertical grid lines.
     */
    public float getMaxY() {
        return mainRect.top - topPadding;
    }

    public float getPointWidth() {
        return pointWidth;
    }

    /**
     * Distance between the current scroll and the one placing the content end at chartWidth -
     * rightPadding.
     */
    public float getScrollToNeedScrollX() {
        return contentWidth - (chartWidth - rightPadding) - scrollOffsetX;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean getShowGradient() {
        return showGradient;
    }

    public int getStopIndex() {
        return stopIndex;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    public float getTopPadding() {
        return topPadding;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public float getXSpace() {
        return pointWidth;
    }

    public int getYValueLimitUnit() {
        return yValueLimitUnit;
    }

    /**
     * Scrolls, redraws and checks whether older data is needed.
     */
    @Override
    public void onScrollBy(float distance) {
        applyScrollDelta(distance);
        onViewStateChanged();
        checkLoadMore();
    }

    @Override
    protected void onScrollTo(float x, float y) {
        super.onScrollTo(x, y);
    }

    @Override
    protected void onScaleChanged(float scale, float lastScale) {
        super.onScaleChanged(scale, lastScale);
        if (chartType != 1) {
            if (candleAnimalView != null) {
                candleAnimalView.updateScaleValue(scale, lastScale);
            }
        } else {
            animalView.updateScaleValue(scale, lastScale);
        }
    }

    public boolean isItemSelected(int position) {
        if (adapter != null) {
            return adapter.isSelect(position);
        }
        return false;
    }

    /**
     * True while the long-press flag from ScrollAndScaleView is set.
     */
    public boolean isReady() {
        return longPressed;
    }

    /**
     * New items are the growth of getCount() since the last callback.
     */
    @Override
    public void onChanged() {
        notifyingChange = false;
        int newDataCount = getAdapter().getCount() - lastCount;
        lastCount = getAdapter().getCount();
        applyDataChange(newDataCount);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        super.onLongPress(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chartWidth = w;
        layoutRects(w, h);
    }

    /**
     * Paints background, then time labels, grid and chart, only when a drawn window inside the
     * data exists.
     */
    @Override
    protected void onSurfaceDraw(Canvas canvas) {
        canvas.drawColor(mBgColorResource);
        if (chartWidth != 0 && mainRect.height() != 0) {
            int count = lastCount;
            if (count != 0) {
                int endIndex = drawnEndIndex;
                if (endIndex != 0 && endIndex < count) {
                    try {
                        synchronized (drawLock) {
                            // Blocks DrawHandler from swapping data mid-frame; the finally
                            // re-enables it on all paths.
                            drawEnabled = false;
                        }
                        if (isSurfaceCanvasIsAlive()) {
                            drawTimeLabels(canvas);
                            drawYLine(canvas);
                            drawCandles(canvas);
                            return;
                        }
                    } catch (Exception e) {
                        new StringBuilder().append("error-------run-:").append(e.getLocalizedMessage());
                        if (selectItemListener != null) {
                            selectItemListener.sendException("onSurfaceDraw:" + drawEnabled, e);
                        }
                        return;
                    } finally {
                        drawEnabled = true;
                    }
                }
            }
        }
    }

    /**
     * True when time maps at or right of the last point.
     */
    public boolean isSettleTimeReached(long time) {
        float x = timeToX(time) - scrollOffsetX;
        if (animLastXPosition > x) {
            new StringBuilder().append("result:false:").append(animLastXPosition - x).append(",,").append(pointWidth);
            return false;
        }
        new StringBuilder().append("result:animLastXPosition - v:").append(animLastXPosition - x).append(",,v").append(x)
                .append(",,,settleTime").append(time).append(",,,").append(pointWidth);
        return true;
    }

    /**
     * Fewer than 10 items after the drawn window.
     */
    public boolean isNearEnd() {
        return adapter != null && adapter.getCount() - drawnEndIndex < 10;
    }

    /**
     * Reacts to newDataCount added items: follows the newest data with animation when the user is
     * at or near it, otherwise only moves the centre line.
     */
    public void applyDataChange(int newDataCount) {
        if (lastCount != 0) {
            long startTime;
            long endTime;
            if (chartType != 1) {
                startTime = adapter.getCandlePriceTime(0, true);
                endTime = adapter.getCandlePriceTime(adapter.getCount() - 1, false);
            } else {
                startTime = adapter.getLinePriceTime(0);
                endTime = adapter.getLinePriceTime(adapter.getCount() - 1);
            }
            contentWidth = (endTime - startTime) / 1000.0F * pointWidth;
            nearEnd = adapter.getCount() - stopIndex < 10;
            newCandleCount = newDataCount;
            float showWidth = getKLineShowWidth();
            // Within 5 items of the end, counting the new ones.
            boolean isLatestData = adapter.getCount() - (stopIndex + newCandleCount) < 5;
            if (isScrolling() || showWidth < chartWidth || isLatestData || isSurfaceCreateNeedForceDraw()) {
                if (chartType != 1) {
                    // One new candle starts an over-scroll, none lets a pending one decay, several
                    // drop it.
                    if (newCandleMoveLength > 0.0F) {
                        if (newDataCount == 1) {
                            if (overScrollAnimator != null && overScrollAnimator.isRunning()) {
                                overScrollAnimator.cancel();
                            }
                            overScrollDistance = newCandleMoveLength;
                        } else if (newDataCount == 0) {
                            startOverScrollAnimation();
                        } else {
                            if (overScrollAnimator != null && overScrollAnimator.isRunning()) {
                                overScrollAnimator.cancel();
                            }
                            overScrollDistance = 0.0F;
                        }
                    }
                    applyScrollDelta(0.0F);
                    if (lastPointAnimaListener != null) {
                        lastPointAnimaListener.startChangeCandleAnimaData(newDataCount >= 1);
                    }
                    // The candle animation runs unless there is no path and not exactly one new
                    // candle.
                    if (animPath.isEmpty() && newDataCount != 1) {
                        onViewStateChanged();
                    } else {
                        startCandleAnimation();
                    }
                } else {
                    // large updates are drawn without the point animation
                    if (lastPointAnimaListener != null && newDataCount < 200) {
                        lastPointAnimaListener.startChangeKLineAnimaData(newDataCount);
                    } else {
                        setKLineAnimationPath(false, null, 0L, 0.0F);
                    }
                    // Only minute intervals slide the line; others clear offsets and points and
                    // redraw.
                    if (!isMinuteBasedInterval()) {
                        clearAnimaOffsets();
                        applyScrollDelta(0.0F);
                        animaBean.points.clear();
                        onViewStateChanged();
                    } else {
                        applyScrollDelta(0.0F);
                        startKLineAnimation();
                    }
                }
            } else {
                // Scrolled away: pending points are dropped and the centre line goes to the newest
                // item's position.
                animaBean.points.clear();
                ICandle candle = (IKLine) adapter.getItem(adapter.getCount() - 1);
                float pointX = indexToX(adapter.getCount() - 1) - scrollOffsetX;
                float pointY = valueToY(candle.getClosePrice());
                if (chartType != 1) {
                    if (candleAnimalView != null) {
                        candleAnimalView.updateCenterLine(pointX, pointY);
                    }
                } else {
                    if (animalView != null) {
                        animalView.updateCenterLine(pointX, pointY);
                    }
                }
            }
        } else {
            resetScroll();
        }
    }

    @Override
    public void sendException(String message, Exception e) {
        if (selectItemListener != null) {
            selectItemListener.sendException(message, e);
        }
        new StringBuilder().append("surface:").append(message);
    }

    /**
     * Re-registers the listener, takes the new count as baseline and repositions.
     */
    public void setAdapter(IAdapter newAdapter) {
        if (adapter != null) {
            adapter.setOnKChartDataListener(null);
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.setOnKChartDataListener(this);
            lastCount = adapter.getCount();
        } else {
            lastCount = 0;
        }
        applyDataChange(0);
    }

    public void setAnimalListener(IAnimalView animalView) {
        this.animalView = animalView;
    }

    public void setBottomPadding(int padding) {
        bottomPadding = padding;
    }

    public void setCandleAnimalListener(ICandleAnimalView candleAnimalView) {
        this.candleAnimalView = candleAnimalView;
    }

    /**
     * Replaces the candle animation paths; both must be non-null.
     */
    public void setCandleAnimationPath(boolean candleAnimValid, Path path, Path path2) {
        this.candleAnimValid = candleAnimValid;
        animPath.reset();
        animPath2.reset();
        // Measures start on a zero-length path so sampling gives the origin until a path is set.
        if (animPathMeasure == null || animPathMeasure2 == null) {
            Path emptyPath = new Path();
            emptyPath.moveTo(0.0F, 0.0F);
            emptyPath.lineTo(0.0F, 0.0F);
            animPathMeasure = new PathMeasure(emptyPath, false);
            animPathMeasure2 = new PathMeasure(emptyPath, false);
        }
        if (!path.isEmpty()) {
            animPath.addPath(path);
            animPathMeasure.setPath(animPath, false);
        }
        if (!path2.isEmpty()) {
            animPath2.addPath(path2);
            animPathMeasure2.setPath(animPath2, false);
        }
    }

    public void setChartLastAnimaListener(ChartLastPointAnimaListener listener) {
        lastPointAnimaListener = listener;
    }

    public void setDateTimeFormatter(IDateTimeFormatter formatter) {
        dateTimeFormatter = formatter;
    }

    public void setExtraMarginRight(int margin) {
        extraMarginRight = margin;
    }

    public void setGridLineColor(int color) {
        gridPaint.setColor(color);
    }

    public void setGridLineWidth(float width) {
        gridPaint.setStrokeWidth(width);
    }

    /**
     * Sets the line animation path and folds moveOff into the offsets applyScrollDelta uses.
     */
    public void setKLineAnimationPath(boolean selected, Path path, long showTime, float moveOff) {
        animPath.reset();
        animaBean.flash = false;
        animaBean.select = selected;
        animaBean.showTime = showTime;
        // closePrice absorbs openPrice, then moveOff is taken from it: open 0, close 50, moveOff
        // 30 gives close 20; moveOff 80 gives open 30, close 0.
        if (moveOff > 0.0F) {
            float openPrice = animaBean.openPrice;
            if (openPrice > 0.0F) {
                animaBean.closePrice += openPrice;
            }
            float closePrice = animaBean.closePrice;
            if (moveOff >= closePrice) {
                animaBean.openPrice = moveOff - closePrice;
                animaBean.closePrice = 0.0F;
            } else {
                animaBean.closePrice = closePrice - moveOff;
                animaBean.openPrice = 0.0F;
            }
        }
        if (animPathMeasure == null) {
            Path emptyPath = new Path();
            emptyPath.moveTo(0.0F, 0.0F);
            emptyPath.lineTo(0.0F, 0.0F);
            animPathMeasure = new PathMeasure(emptyPath, false);
        }
        if (path != null && !path.isEmpty()) {
            animPath.addPath(path);
            animPathMeasure.setPath(animPath, false);
            // Flashing only when the path has positive length.
            animaBean.flash = animPathMeasure.getLength() > 0.0F;
        }
    }

    public void setKPaintColor(int color) {
        if (kLinePaint != null) {
            kLinePaint.setColor(color);
        }
    }

    public void setLineType(int timeInterval, int chartType, int limitWidth) {
        this.timeInterval = timeInterval;
        lineTypeChanged = true;
        this.chartType = chartType;
        this.limitWidth = limitWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMainDraw(ICandleChartDraw draw) {
        candleDraw = draw;
    }

    public void setNeedKLineNoDataMoveLength(float length) {
        noDataMoveLength = length;
    }

    public void setNewCandleMoveLength(float length) {
        newCandleMoveLength = length;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        selectedChangedListener = listener;
    }

    public void setOverLimitOffset(float offset) {
        overLimitOffset = offset;
    }

    public void setOverScrollLimitX(float limit) {
        overScrollLimitX = limit;
    }

    public void setOverScrollRange(float range) {
        overScrollRange = range < 0.0F ? 0.0F : range;
    }

    /**
     * Also clears dataChanged so the near-end bound applies again.
     */
    public void setPointWidth(float width, float extraRightPadding) {
        rightPadding = getLimitWidth() * width + extraRightPadding + 30.0F;
        pointWidth = width;
        dataChanged = false;
    }

    public void setScaleMinValue(float scaleMinValue) {
        scaleXMin = scaleMinValue;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setSelectItemListener(ISelectItem listener) {
        selectItemListener = listener;
    }

    public void setSpesial(boolean special) {
        specialDateFormat = special;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    /**
     * Refreshes both cached font measurements.
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float descent = fontMetrics.descent;
        float textHeight = descent - fontMetrics.ascent;
        textHalfHeight = (textHeight - fontMetrics.bottom - fontMetrics.top) / 2.0F;
        textBaselineOffset = textHeight / 2.0F - descent;
    }

    /**
     * Takes effect only before the gradient is first built.
     */
    public void setThemeType(int themeType) {
        if (themeType == 2) {
            gradientStartColor = Color.parseColor("#3386B6FF");
            gradientEndColor = Color.parseColor("#008EBBFF");
        } else {
            gradientStartColor = Color.parseColor("#1CFFFFFF");
            gradientEndColor = Color.parseColor("#00FFFFFF");
        }
    }

    public void setTopPadding(int padding) {
        topPadding = padding;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setYValueLimitUnit(int limitUnit) {
        yValueLimitUnit = limitUnit;
    }

    public void setYValueSpace(float space) {
        yValueSpace = space;
    }

    /**
     * Recomputes contentWidth while keeping the same distance to the right end.
     */
    public void updateScrollRange(boolean isLoading) {
        if (lastCount != 0) {
            long startTime;
            long endTime;
            if (chartType != 1) {
                startTime = adapter.getCandlePriceTime(0, true);
                endTime = adapter.getCandlePriceTime(adapter.getCount() - 1, false);
            } else {
                startTime = adapter.getLinePriceTime(0);
                endTime = adapter.getLinePriceTime(adapter.getCount() - 1);
            }
            // keep the distance to the right end when data is prepended
            float offsetValue = contentWidth - scrollOffsetX;
            // E.g. content 1000 at offset 400 grown to 1500 gives offset 900, the same view.
            scrollOffsetX = (contentWidth = (endTime - startTime) / 1000.0F * pointWidth) - offsetValue;
            // While the loading view shows, scrolling past the start is not allowed.
            if (loadMoreListener != null && loadMoreListener.isLoadAnimationIsShow() && isLoading) {
                overScrollLimitX = 0.0F;
                if (scrollOffsetX < 0.0F) {
                    scrollOffsetX = 0.0F;
                }
            }
            onViewStateChanged();
            dataChanged = true;
        }
    }

    /**
     * Re-reports selected markers for up to the last 61 drawn items.
     */
    public void notifySelectedItems() {
        int index = drawnEndIndex > 60 ? drawnEndIndex - 60 : drawnStartIndex;
        for (; index <= drawnEndIndex; index++) {
            if (selectItemListener != null && isItemSelected(index)) {
                ICandle candle = (ICandle) getItemAt(index);
                // Candle charts re-report every selected marker for each selected item found.
                if (chartType != 1) {
                    try {
                        if (selectLines != null) {
                            for (IKLine orderLine : (List<IKLine>) selectLines) {
                                if (selectItemListener != null && orderLine.isSelect()) {
                                    if (orderLine.isFlash()) {
                                        float x = timeToX(orderLine.getToTime()) - scrollOffsetX;
                                        float x2 = x + orderLine.getOrderLineTime() * pointWidth;
                                        float y = priceToY(orderLine.getCandleOpenPrice());
                                        selectItemListener.updateOrderX(orderLine, x, x2, y, 0.0F, animLastXPosition);
                                        selectItemListener.currentFlushPosition(orderLine);
                                        continue;
                                    }
                                    float x = timeToX(orderLine.getToTime()) - scrollOffsetX;
                                    selectItemListener.currentPosition(orderLine, x, priceToY(orderLine.getCandleOpenPrice()));
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (selectItemListener != null) {
                            selectItemListener.sendException("notifySelectLine", e);
                        }
                    }
                } else if (candle.isFlash()) {
                    float x = lineTimeToX(candle.getKTime()) - scrollOffsetX;
                    float x2 = x + candle.getOrderLineTime() * pointWidth;
                    float y = priceToY(candle.getClosePrice());
                    float y2 = candle.getLinePrice() > 0.0F ? priceToY(candle.getLinePrice()) : 0.0F;
                    if (selectItemListener != null) {
                        selectItemListener.updateOrderX(candle, x, x2, y, y2, animLastXPosition);
                    }
                } else {
                    float x = indexToX(index);
                    float y = priceToY(candle.getClosePrice());
                    selectItemListener.currentPosition(candle, x - scrollOffsetX, y);
                }
            }
        }
    }

    /**
     * Removes the marker from both lists.
     */
    public void removeOrderLine(IKLine orderLine) {
        if (orderLines != null && orderLine != null) {
            if (orderLines.contains(orderLine)) {
                new StringBuilder().append("removeOrderPosition:").append(orderLine);
            }
            orderLines.remove(orderLine);
        }
        if (selectLines != null && orderLine != null) {
            selectLines.remove(orderLine);
        }
    }

    /**
     * Clears positions, scales, markers, queued beans and animations; lastCount 0 blocks passes
     * until new data.
     */
    public void resetState() {
        newCandleCount = 0;
        lastTypeFlag = 0;
        drawnEndIndex = 0;
        flashEnabled = false;
        scrollOffsetX = 0.0F;
        yLabelWidth = 0.0F;
        xLabelWidth = 0.0F;
        yAxisIterCount = 0;
        yAxisBaseValue = 0.0F;
        maxVisibleValue = 0.0F;
        minVisibleValue = 0.0F;
        pixelsPerValue = 0.0F;
        yValueSpace = 0.0F;
        maxValue = 0.0F;
        minValue = 0.0F;
        yScale = 0.0F;
        displayMaxValue = 0.0F;
        displayMinValue = 0.0F;
        animYScale = 0.0F;
        scrollOffset = 0.0F;
        if (selectedLines != null) {
            selectedLines.clear();
        }
        if (selectLines != null) {
            selectLines.clear();
        }
        if (orderLines != null) {
            orderLines.clear();
        }
        if (drawHandler != null) {
            drawHandler.removeMessages(1);
        }
        if (overScrollAnimator != null && overScrollAnimator.isRunning()) {
            overScrollAnimator.cancel();
        }
        cancelKLineAnimation();
        cancelCandleAnimation();
        animaBean.reset();
        if (drawDataPool != null) {
            drawDataPool.clear();
        }
        lastCount = 0;
        surfaceInvalidate();
    }

    public void clearAnimaOffsets() {
        animaBean.openPrice = 0.0F;
        animaBean.closePrice = 0.0F;
    }

    /**
     * Non-empty lines are appended; null or empty clears.
     */
    public void setSelectLines(List lines) {
        if (selectLines == null) {
            selectLines = new ArrayList<>();
        }
        if (lines != null && !lines.isEmpty()) {
            selectLines.addAll(lines);
        } else {
            selectLines.clear();
        }
    }

    /**
     * Externally driven scale animation step: interpolates, resets the step flags at 0, and queues
     * at most one pass per tenth.
     */
    public void onAnimationProgress(float progress) {
        try {
            if (!isReady()) {
                selectedIndex = -1;
            }
            if (isTouching()) {
                return;
            }
            if (drawnMaxValue != maxValue || drawnMinValue != minValue) {
                int progressInt = (int) (100.0F * progress);
                interpolateScale(progress == 0.0F, progress);
                if (progressInt == 0) {
                    if (animStepDone == null) {
                        animStepDone = new ArrayList<>();
                        for (int i = 0; i < 20; i++) {
                            animStepDone.add(Boolean.FALSE);
                        }
                    }
                    for (int i = 0; i < animStepDone.size(); i++) {
                        animStepDone.set(i, Boolean.FALSE);
                    }
                } else if (progressInt > 0) {
                    // redraw once per tenth of the animation
                    int step = progressInt / 10;
                    // 0.37 gives 37 and step 3; progress 1 gives step 10, within the 20 flags.
                    if (!(Boolean) animStepDone.get(step)) {
                        scheduleDraw();
                        if (step <= animStepDone.size() - 1) {
                            animStepDone.set(step, Boolean.TRUE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty clears; otherwise new items are added, skipping ones already present.
     */
    public void addOrderLines(List list) {
        if (orderLines == null) {
            orderLines = new ArrayList<>();
        }
        if (list.isEmpty()) {
            orderLines.clear();
        } else {
            for (IKLine kLine : (List<IKLine>) list) {
                if (orderLines.contains(kLine)) {
                    continue;
                }
                orderLines.add(kLine);
            }
        }
    }

    /**
     * Returns to the default position at the newest data.
     */
    public void resetScroll() {
        scrollOffset = 0.0F;
        applyScrollDelta(0.0F);
        onViewStateChanged();
    }

    public long getChartDataAnimation() {
        return 300L;
    }

    public void setCandleDataList(List<ICandle> list) {
    }

    /**
     * Applies worker beans on the view's thread; holds the view weakly so queued messages do not
     * keep it alive.
     */
    private static class DrawHandler extends Handler {
        private final WeakReference viewRef;

        public DrawHandler(KChartBaseView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            KChartBaseView view = (KChartBaseView) viewRef.get();
            if (view == null) {
                return;
            }
            DrawDataBean dataBean = (DrawDataBean) message.obj;
            if (dataBean == null) {
                return;
            }
            // A bean arriving while painting is not applied and not marked reusable, so it stays
            // out of the pool until sendDrawData clears it at 20 beans.
            if (1 == message.what && view.drawEnabled) {
                view.drawnStartIndex = dataBean.startIndex;
                view.drawnEndIndex = dataBean.stopIndex;
                view.maxValue = dataBean.displayMaxValue;
                view.minValue = dataBean.displayMinValue;
                view.lastTypeFlag = dataBean.newCandleCount;
                view.yScale = dataBean.animYScale;
                view.defaultPriceSpace = dataBean.priceSpace;
                view.pendingGradientFillPath.reset();
                view.pendingKLinePath.reset();
                view.pendingYLinePath.reset();
                view.pendingBottomLinePath.reset();
                view.pendingGradientFillPath.addPath(dataBean.fillPath);
                view.pendingKLinePath.addPath(dataBean.strokePath);
                view.pendingYLinePath.addPath(dataBean.horizontalGridPath);
                view.pendingBottomLinePath.addPath(dataBean.gridLinePath);
                view.pendingLabels.clear();
                view.pendingLabels.addAll(dataBean.timeLabels);
                view.pendingLabelX.clear();
                view.pendingLabelX.addAll(dataBean.gridXPositions);
                view.yAxisValues.clear();
                // The bean's label positions go to yAxisValues, its texts to yAxisPositions.
                view.yAxisValues.addAll(dataBean.yLabelPositions);
                view.yAxisPositions.clear();
                view.yAxisPositions.addAll(dataBean.yLabelTexts);
                view.drawnMaxValue = dataBean.maxVisibleValue;
                view.drawnMinValue = dataBean.minVisibleValue;
                view.yScaleTarget = dataBean.pixelsPerValue;
                view.priceSpaceTarget = dataBean.yValueSpace;
                view.animLastXPosition = dataBean.lastPointX;
                view.animLastYPosition = dataBean.lastPointY;
                view.drawnFlashEnabled = dataBean.flashEnabled;
                // Copied, so the worker may reuse it.
                dataBean.reusable = true;
                // Markers and centre line use the new scale before the frame is painted.
                view.refreshCenterLine(view.lastTypeFlag);
                view.updateOrderPositions();
                view.applyDrawData();
                view.surfaceInvalidate();
                // Starts animating the worker range toward the one just applied.
                view.startYScaleAnimation();
                view.lastDrawTime = System.currentTimeMillis();
            } else if (view.lastDrawTime == 0L) {
                view.lastDrawTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - view.lastDrawTime > view.sendTimeoutMillis) {
                // drawing got stuck, allow the next frame to be drawn
                view.drawEnabled = true;
                if (view.selectItemListener != null) {
                    view.selectItemListener.sendException("dexSurfaceTime>1" + (System.currentTimeMillis() - view.lastDrawTime), null);
                }
            }
        }
    }

    /**
     * One worker pass, queued on the single-thread executor.
     */
    class ThreadSingleRunnable implements Runnable {
        private int drawMode = 1;

        @Override
        public void run() {
            try {
                if (chartWidth == 0 || mainRect.height() == 0 || lastCount == 0 || adapter == null) {
                    return;
                }
                // Order matters: the window and range feed the y step, which feeds the labels; the
                // time grid uses the display range; the last point may be overridden before the
                // snapshot.
                calcPriceRange();
                calcYScale();
                calcYLabels();
                calcTimeGrid();
                updateLastPoint();
                sendDrawData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
