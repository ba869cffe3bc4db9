/*
 * Abstract time-based line chart view fed by an IAdapter. Each item's X is its price time minus
 * the first item's time, in seconds, times pointWidth; its Y comes from a max value and a
 * pixels-per-unit scale. refresh() queues a main-mode runnable on a single-thread executor. That
 * run computes the visible index range, the raw price range, the grid spacing, the grid lines, the
 * line and area paths and a tail path for newly added items, then posts copies in a pooled
 * DrawDataBean to a Handler. The handler copies them into the paths and lists that onDraw paints
 * and that IAnimalView receives. scheduleDrawData queues a lighter sub-mode run that
 * updateAnimalParams uses to step the displayed Y range toward the last posted raw range, and
 * adapter callbacks update the data width and scroll offset before redrawing.
 */
package com.github.zaldavex.kchartlib.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.view.GestureDetectorCompat;

import com.github.zaldavex.kchartlib.R;
import com.github.zaldavex.kchartlib.chart.base.IAdapter;
import com.github.zaldavex.kchartlib.chart.base.IAnimalView;
import com.github.zaldavex.kchartlib.chart.base.IChartDraw;
import com.github.zaldavex.kchartlib.chart.base.IDateTimeFormatter;
import com.github.zaldavex.kchartlib.chart.base.ISelectItem;
import com.github.zaldavex.kchartlib.chart.base.IValueFormatter;
import com.github.zaldavex.kchartlib.chart.entity.ICandle;
import com.github.zaldavex.kchartlib.chart.entity.IKLine;
import com.github.zaldavex.kchartlib.utils.DateUtil;
import com.github.zaldavex.kchartlib.utils.DrawDataBean;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseKChartView extends ScrollAndScaleView implements OnKChartDataListener {
    /**
     * Divisor applied to every grid value before it is formatted; initView sets it to 1, so labels
     * show the value itself rounded to yValueDecimals places.
     */
    private BigDecimal unitDivisor;
    private ISelectItem selectItem;
    private ExecutorService executor;
    private IAdapter adapter;
    /**
     * Built in updateRects from onSizeChanged, so it is null until the first layout; every guard
     * checks chartWidth == 0 before reading mainRect.height() for that reason.
     */
    private Rect mainRect;
    private Rect separatorRect;
    private Rect childRect;
    private int topPadding;
    private int bottomPadding;
    /**
     * Space kept free on the right when the view is pinned to the newest data: one minute of width
     * plus a sample price label's width, 10 px and an extra amount passed by the caller.
     */
    private float rightMarginWidth;
    /**
     * Pixel width of the whole data set, (lastTime - firstTime) / 1000 * pointWidth; for example a
     * two-hour span at pointWidth 6 gives 7200 * 6 = 43200 px.
     */
    private float dataWidth = 0.0F;
    /**
     * Pixels per second of price time, not per item, so irregular gaps between items keep their
     * real width on screen.
     */
    private float pointWidth = 6.0F;
    /**
     * Content X shown at the view's left edge; content X minus this gives the view X, and
     * toContentX adds it back.
     */
    private float scrollOffset;
    private int chartWidth = 0;
    /**
     * firstIndex and lastIndex hold the visible range of the frame last applied by a handler,
     * while startIndex and stopIndex are what the worker thread is computing now.
     */
    private int firstIndex = 0;
    private int lastIndex = 0;
    private int startIndex = 0;
    private int stopIndex = 0;
    /**
     * Displayed Y range and scale used by displayPriceToY; during a Y-range animation they hold
     * interpolated values rather than the raw price range.
     */
    private float maxValue = 0.0F;
    private float minValue = 0.0F;
    /**
     * Range and scale of the frame last applied by a handler; subPriceToY uses them, and
     * updateAnimalParams compares them with the target fields to tell whether an animation has
     * anything left to do.
     */
    private float secondaryMax = 0.0F;
    private float secondaryMin = 0.0F;
    public boolean nearEnd;
    private float yScale = 1.0F;
    private float secondaryScale = 1.0F;
    /**
     * Adapter item count at the last data callback; zero blocks refresh, scheduleDrawData and
     * onDraw.
     */
    private int lastDataCount;
    /**
     * Extra empty width kept after the newest point when pinned to the end; setNoDataCacheLength
     * ignores values wider than one minute.
     */
    private float noDataCacheLength;
    private IAnimalView animalView;

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int selectedIndex;
    private int gradientStartColor;
    private int gradientEndColor;
    private LinearGradient gradient;
    private int childDrawIndex = 0;
    private final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * areaPath, linePath, gridPath and volumePath are built on the worker thread; gradientPath,
     * borderPath, axisPath and subPath are the copies the handlers fill and onDraw or the animal
     * view reads.
     */
    private Path areaPath;// 股票分时填充背景色的线
    private Path gradientPath;//渐变
    private Path borderPath;
    private Path linePath;
    private Paint linePaint;
    private Path volumePath;
    /**
     * Worker-side buffers; the handlers copy them into datePositions, downOrderPositions and
     * dateLabels, so each run can clear them without disturbing the drawn frame.
     */
    private List<Float> datePositionBuffer;
    private List<Integer> selectedIndexes;
    private List<String> dateLabelBuffer;
    private int backgroundColor;
    private float lineWidth;
    /**
     * Minutes per time-label interval (xStep is 60 * pointWidth * lineType). When it equals
     * timeLineType, the hidden new-item tail, point skipping by getInf and label thinning all
     * apply.
     */
    private int lineType = 1;
    int timeLineType = 1;
    private Path axisPath;
    private Path subPath;
    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexes of selected items in the last applied frame; drawSelectItems reports the position of
     * each one to selectItem.
     */
    private List<Integer> downOrderPositions;
    protected Bitmap iconBitmap;
    private boolean showGradient = true;
    private Path gridPath;
    /**
     * Raw min and max of visible open prices, their pixel scale and the grid spacing chosen by
     * computeValueStep; each main frame turns them into the animation targets.
     */
    private float maxPrice;
    private float minPrice;
    private float priceScale;
    private float yValueSpacing = 1.0F;
    private List<Float> datePositions;
    private List<String> dateLabels;
    private List<Float> yPositions;
    private List<String> yLabels;
    private DrawHandler drawHandler;
    private List<Float> yPositionBuffer;
    private List<String> yLabelBuffer;
    private DrawAnimHandler animHandler;
    /**
     * Position of the last point joined into the line in the applied frame, handed to the animal
     * view as the moving marker's position.
     */
    private float animLastX;
    private float animLastY;
    /**
     * Copied from volumeHighlight in main frames; updateAnimalView passes it on as the
     * smooth-update flag.
     */
    private boolean animating;
    //动画参数
    float targetBaseScale, targetSecondaryMax, targetSecondaryMin, targetSecondaryScale;
    private boolean volumeHighlight;
    /**
     * Worker-side position of the last point actually joined in computePaths, or of the newest
     * item when computeVolumePath takes its showAllCandles branch.
     */
    float lastCandleX = 0;
    float lastCandleY = 0;
    /**
     * Items added by the latest data callback; drawnNewItemCount is the value carried by the last
     * applied frame.
     */
    private int newItemCount;
    private int drawnNewItemCount;
    /**
     * Beans are reused only after a handler sets released; when the pool holds 20 it is cleared
     * and refilled, which bounds its growth if frames pile up.
     */
    private final List<DrawDataBean> drawDataPool = new ArrayList<>();
    private ThreadSingleRunnable drawTask;
    //常量
    private final int modeMain = 1, modeSub = 2;
    /**
     * True while the view is pinned to the newest data; applyScrollDelta(0) then recomputes
     * scrollOffset so the end stays in view.
     */
    protected boolean atEnd = true;
    /**
     * Set after older data is prepended; while it is set, applyScrollDelta uses overScrollLimitX
     * as the left bound even when the newest data is visible. setPointWidth clears it.
     */
    private boolean scrollAdjusted = false;
    private boolean dataChanging;
    private IChartDraw currentChartDraw;
    private IDateTimeFormatter dateTimeFormatter;
    private List<IChartDraw> chartDraws = new ArrayList<>();
    private IValueFormatter valueFormatter;
    /**
     * Per-run label state that computePaths resets before each pass; lastTimeMark and lastTimeX
     * remember the last snapped time label, so labels can be extended past the final point.
     */
    boolean hasMfPoint;
    String mfTag = "mf";
    long lastTimeMark = 0;
    float lastTimeX = 0;
    float firstPointX = 0;
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLoadMoreListener loadMoreListener;
    /**
     * Left scroll bound used when the newest data isn't visible or after a prepend.
     */
    protected float overScrollLimitX = 0.0F;
    /**
     * Grid step used when drawing, which may be interpolated; baseScale is the step of the last
     * applied frame.
     */
    private float valueStep = 1.0F;
    private float baseScale = 1.0F;
    protected ValueAnimator animator;
    float flingVelocity;
    //动画参数
    float startMinValue, startMaxValue, startYScale, startValueStep;
    private long animDuration = 500;
    private ValueAnimator durationAnimator;
    private float overScrollRange = 0;
    private OnSelectedChangedListener selectedListener = null;
    /**
     * Decimal places for Y labels; it also picks the threshold below which computeValueStep stops
     * halving the spacing.
     */
    private int yValueDecimals = 5;
    private int defaultItemCount = 10;
    private float priceLabelWidth = 0;
    private float dateLabelWidth = 0;
    private float textCenterOffset;
    /**
     * One flag per tenth of animation progress; each flag lets that tenth schedule at most one
     * sub-mode redraw.
     */
    private List<Boolean> loadedFlags = new ArrayList<>();
    /**
     * When true, computeGridLines resets the displayed range to the raw price range instead of
     * keeping an interpolated one.
     */
    private boolean needsRecalculation = true;
    private float textBaselineOffset;
    private boolean showAllCandles = false;
    /**
     * Left scroll bound while the newest data is visible; updatePointWidth may make it negative so
     * that short data can sit toward the right.
     */
    public float overLimitOffset = 0;
    /**
     * Counts recursive computeValueStep calls; at 20 the search stops and the current spacing is
     * kept.
     */
    private int drawRetryCount = 0;
    /**
     * Anchor for the grid lattice, computed once while it is 0, so grid values stay on the same
     * multiples from frame to frame; resetState clears it.
     */
    private float gridStartValue;
    int lastDayOfYear = -1;
    Calendar calendar = Calendar.getInstance();

    /**
     * 发送动画绘制消息
     */
    private void sendAnimFrame() {
        // 从对象池取出或创建 DrawDataBean
        DrawDataBean bean = null;
        // Takes the first bean a handler has marked released. A pool of 20 or more is dropped
        // whole and a new bean is made instead.
        if (drawDataPool != null && drawDataPool.size() > 0) {
            if (drawDataPool.size() < 20) {
                for (DrawDataBean item : drawDataPool) {
                    if (item != null && item.released) {
                        bean = item;
                        bean.released = false;
                        break;
                    }
                }
            } else {
                drawDataPool.clear();
            }
        }
        if (bean == null) {
            bean = new DrawDataBean();
            if (drawDataPool != null) drawDataPool.add(bean);
        }
        bean.released = false;
        // 复用 bean 内嵌 Path，用 reset() + addPath() 替代 new Path()
        if (bean.areaPath != null && bean.linePath != null) {
            // The bean's own paths are emptied and refilled with addPath, so the worker can
            // rebuild its paths on the next run without touching what was posted.
            bean.areaPath.reset();
            bean.linePath.reset();
        } else {
            bean.areaPath = new Path();
            bean.linePath = new Path();
        }
        if (bean.gridPath == null) {
            bean.gridPath = new Path();
        } else {
            bean.gridPath.reset();
        }
        // Sub-mode frames carry no volume path, raw range or highlight flag, because
        // DrawAnimHandler leaves subPath and the animation targets as they are.
        bean.startIndex=startIndex;
        bean.stopIndex=stopIndex;
        bean.newItemCount=newItemCount;
        bean.maxValue=maxValue;
        bean.minValue=minValue;
        bean.valueStep=valueStep;
        bean.yScale=yScale;
        bean.areaPath.addPath(areaPath);
        bean.linePath.addPath(linePath);
        bean.gridPath.addPath(gridPath);
        // The lists are copied because the worker clears its buffers at the start of every run,
        // possibly before the handler reads this bean.
        bean.dateLabels=new ArrayList<>(dateLabelBuffer);
        bean.datePositions=new ArrayList<>(datePositionBuffer);
        bean.yPositions=new ArrayList<>(yPositionBuffer);
        bean.yLabels=new ArrayList<>(yLabelBuffer);
        bean.selectedIndexes=new ArrayList<>(selectedIndexes);
        bean.lastX=lastCandleX;
        bean.lastY=lastCandleY;
        Message message = Message.obtain();
        message.obj = bean;
        // Code 2 routes the bean to DrawAnimHandler, which ignores every other code.
        message.what = 2;
        if (animHandler != null) {
            animHandler.sendMessage(message);
        }
    }
    /**
     * Main-mode counterpart of sendAnimFrame with the same pooling; it also copies the tail path,
     * the raw price range, scale and spacing, which become the animation targets, and the
     * highlight flag, then posts code 1 to DrawHandler.
     */
    private void sendDrawFrame() {
        // 从对象池取出或创建 DrawDataBean
        DrawDataBean bean = null;
        if (drawDataPool != null && drawDataPool.size() > 0) {
            if (drawDataPool.size() < 20) {
                for (DrawDataBean item : drawDataPool) {
                    if (item != null && item.released) {
                        bean = item;
                        bean.released = false;
                        break;
                    }
                }
            } else {
                drawDataPool.clear();
            }
        }
        if (bean == null) {
            bean = new DrawDataBean();
            if (drawDataPool != null) drawDataPool.add(bean);
        }
        bean.released = false;
        // 复用 bean 内嵌 Path，用 reset() + addPath() 替代 new Path()
        if (bean.areaPath != null && bean.linePath != null) {
            bean.areaPath.reset();
            bean.linePath.reset();
        } else {
            bean.areaPath = new Path();
            bean.linePath = new Path();
        }
        if (bean.gridPath == null) {
            bean.gridPath = new Path();
        } else {
            bean.gridPath.reset();
        }
        if (bean.volumePath == null) {
            bean.volumePath = new Path();
        } else {
            bean.volumePath.reset();
        }
        bean.startIndex=startIndex;
        bean.stopIndex=stopIndex;
        bean.newItemCount=newItemCount;
        bean.maxValue=maxValue;
        bean.minValue=minValue;
        bean.yScale=yScale;
        bean.valueStep=valueStep;
        bean.areaPath.addPath(areaPath);
        bean.linePath.addPath(linePath);
        bean.gridPath.addPath(gridPath);
        bean.volumePath.addPath(volumePath);
        bean.dateLabels=new ArrayList<>(dateLabelBuffer);
        bean.datePositions=new ArrayList<>(datePositionBuffer);
        bean.yPositions=new ArrayList<>(yPositionBuffer);
        bean.yLabels=new ArrayList<>(yLabelBuffer);
        bean.selectedIndexes=new ArrayList<>(selectedIndexes);
        bean.maxPrice=maxPrice;
        bean.minPrice=minPrice;
        bean.priceScale=priceScale;
        bean.yValueSpacing=yValueSpacing;
        bean.lastX=lastCandleX;
        bean.lastY=lastCandleY;
        bean.volumeHighlight=volumeHighlight;

        Message message = Message.obtain();
        message.obj = bean;
        message.what = 1;
        if (drawHandler != null) {
            drawHandler.sendMessage(message);
        }
    }
    /**
     * The main instance is reused. mode is read when run starts, so a queued run uses whichever
     * mode was set last, not the one set when it was queued.
     */
    class ThreadSingleRunnable implements Runnable {
        /**
         * Read when run() starts; refresh sets it to main on the shared instance, and
         * scheduleDrawData builds its own sub-mode instance.
         */
        private int mode = modeMain;
        @Override
        public void run() {
            try {
                // chartWidth is checked first, so mainRect is read only after layout.
                if (chartWidth == 0 || mainRect.height() == 0 || lastDataCount == 0 || adapter == null) {
                    return;
                }
                // Sub mode recomputes only the grid and paths from the current, possibly
                // interpolated, displayed range. Main mode first recomputes the visible indexes,
                // the raw range and the grid spacing, then also rebuilds the tail path.
                if (mode == modeSub) {
                    computeGridLines();
                    computePaths();
                    sendAnimFrame();
                } else {
                    computeValueRange();
                    computeValueStep();
                    computeGridLines();
                    computePaths();
                    computeVolumePath();
                    sendDrawFrame();
                }
            } catch (Exception e) {
                // Any failure is printed and the frame is dropped; nothing is posted for this run.
                e.printStackTrace();
            }
        }
    }

    /**
     * 使用弱引用持有 View
     */
    private static class DrawHandler extends Handler {
        private final WeakReference viewWeakReference;

        public DrawHandler(BaseKChartView kChartView) {
            // A Handler built with no Looper attaches to the constructing thread's looper, so
            // handleMessage runs on the thread that created the view. The weak reference lets a
            // collected view make pending messages no-ops.
            viewWeakReference = new WeakReference(kChartView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseKChartView kChartView = (BaseKChartView) viewWeakReference.get();// 使用弱引用
            if (kChartView == null) {
                return;
            }

            DrawDataBean dataBean = (DrawDataBean) msg.obj;
            if (dataBean == null) {
                return;
            }

            // Only code 1 is handled; the bean is marked released only on this path.
            if (1 == msg.what) {
                kChartView.firstIndex=dataBean.startIndex;
                kChartView.lastIndex=dataBean.stopIndex;
                // The frame's displayed range becomes the applied range that subPriceToY and the
                // animation's end test use.
                kChartView.secondaryMax=dataBean.maxValue;
                kChartView.secondaryMin=dataBean.minValue;
                kChartView.drawnNewItemCount=dataBean.newItemCount;
                kChartView.secondaryScale=dataBean.yScale;
                kChartView.baseScale=dataBean.valueStep;
                kChartView.gradientPath.reset();
                kChartView.borderPath.reset();
                kChartView.axisPath.reset();
                kChartView.subPath.reset();
                kChartView.gradientPath.addPath(dataBean.areaPath);
                kChartView.borderPath.addPath(dataBean.linePath);
                kChartView.axisPath.addPath(dataBean.gridPath);
                kChartView.subPath.addPath(dataBean.volumePath);
                kChartView.dateLabels.clear();
                kChartView.dateLabels.addAll(dataBean.dateLabels);
                kChartView.datePositions.clear();
                kChartView.datePositions.addAll(dataBean.datePositions);
                kChartView.yPositions.clear();
                kChartView.yPositions.addAll(dataBean.yPositions);
                kChartView.yLabels.clear();
                kChartView.yLabels.addAll(dataBean.yLabels);
                kChartView.downOrderPositions.clear();
                kChartView.downOrderPositions.addAll(dataBean.selectedIndexes);
                // The raw range becomes the animation target, which updateAnimalParams
                // interpolates toward from its captured start values.
                kChartView.targetSecondaryMax=dataBean.maxPrice;
                kChartView.targetSecondaryMin=dataBean.minPrice;
                kChartView.targetSecondaryScale=dataBean.priceScale;
                kChartView.targetBaseScale=dataBean.yValueSpacing;
                kChartView.animLastX=dataBean.lastX;
                kChartView.animLastY=dataBean.lastY;
                kChartView.animating=dataBean.volumeHighlight;
                // 标记回池
                dataBean.released = true;
                // Invalidate first, then updateAnimalView reads subPath and animLastX/animLastY,
                // which were just set.
                kChartView.invalidate();
                kChartView.updateAnimalView(kChartView.drawnNewItemCount);
            }
        }
    }

    /**
     * 动画绘制
     */
    private static class DrawAnimHandler extends Handler {
        private final WeakReference viewWeakReference;

        public DrawAnimHandler(BaseKChartView kChartView) {
            viewWeakReference = new WeakReference(kChartView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseKChartView kChartView = (BaseKChartView) viewWeakReference.get();
            if (kChartView == null) {
                return;
            }

            DrawDataBean dataBean = (DrawDataBean) msg.obj;
            if (dataBean == null) {
                return;
            }

            // Same copy as DrawHandler except subPath, the targets and the animating flag, so an
            // animation frame never moves its own target.
            if (2 == msg.what) {
                kChartView.firstIndex=dataBean.startIndex;
                kChartView.lastIndex=dataBean.stopIndex;
                kChartView.secondaryMax=dataBean.maxValue;
                kChartView.secondaryMin=dataBean.minValue;
                kChartView.drawnNewItemCount=dataBean.newItemCount;
                kChartView.secondaryScale=dataBean.yScale;
                kChartView.baseScale=dataBean.valueStep;
                kChartView.gradientPath.reset();
                kChartView.borderPath.reset();
                kChartView.axisPath.reset();
                kChartView.gradientPath.addPath(dataBean.areaPath);
                kChartView.borderPath.addPath(dataBean.linePath);
                kChartView.axisPath.addPath(dataBean.gridPath);
                kChartView.dateLabels.clear();
                kChartView.dateLabels.addAll(dataBean.dateLabels);
                kChartView.datePositions.clear();
                kChartView.datePositions.addAll(dataBean.datePositions);
                kChartView.yPositions.clear();
                kChartView.yPositions.addAll(dataBean.yPositions);
                kChartView.yLabels.clear();
                kChartView.yLabels.addAll(dataBean.yLabels);
                kChartView.downOrderPositions.clear();
                kChartView.downOrderPositions.addAll(dataBean.selectedIndexes);
                kChartView.animLastX=dataBean.lastX;
                kChartView.animLastY=dataBean.lastY;
                // 标记回池
                dataBean.released = true;

                kChartView.invalidate();
                // Moves the animal marker to the newly applied last point.
                kChartView.animalView.drawRestAnimal(kChartView.animLastX,kChartView.animLastY);
            }
        }
    }

    /**
     * 将dp转换为px
     *
     * @param context 上下文对象
     * @param dpValue 尺寸数值（dp）
     * @return px值
     */
    public static int dpToPxInt(Context context, float dpValue) {
        // Rounds half up to whole pixels: 80 dp at density 2.75 gives 220 + 0.5, which truncates
        // to 220.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Fills the closed area under the line (it runs down to the bottom padding) with a vertical
     * gradient.
     */
    private void drawGradient(Canvas canvas) {
        // 不显示时直接跳过
        if (!showGradient) {
            return;
        }
        // 渐变着色器延迟创建
        if (gradient == null) {
            // Made once and then kept, so its end points stay at the mainRect top and bottom from
            // the first draw even if the size later changes.
            gradient = new LinearGradient(0, mainRect.top, 0, mainRect.bottom + bottomPadding, gradientStartColor,
                    gradientEndColor, Shader.TileMode.CLAMP);
            gradientPaint.setShader(gradient);
        }
        if (!gradientPath.isEmpty()) {
            canvas.drawPath(gradientPath, gradientPaint);
        }
    }

    private void drawSelectItems(Canvas canvas) {
        if (!borderPath.isEmpty()) {
            canvas.drawPath(borderPath, linePaint);
        }
        // Each selected item is reported at its view X (content X minus scrollOffset) and its Y on
        // the applied range through subPriceToY.
        if (selectItem != null && downOrderPositions != null && downOrderPositions.size() > 0) {
            for (Integer index : downOrderPositions) {
                IKLine point = (IKLine) getItemAt(index);
                float px = indexToX(index);
                float py = subPriceToY(point.getOpenPrice());
                selectItem.currentPosition(point, px - scrollOffset, py);
            }
        }
        if (selectItem != null) {
            selectItem.currentLastPosition(lastIndex);
            // With the oldest item in view, its screen X is reported; from index 2 onward the
            // load-more item is hidden, and at index 1 nothing changes.
            if (firstIndex == 0) {
                float firstPos = indexToX(0);
                selectItem.currentFirstXPosition(firstPos - scrollOffset);
            } else if (firstIndex > 1) {
                selectItem.setLoadMoreGone();
            }
        }
    }

    private void drawDateLabels(Canvas canvas) {
        // 缓存 textCenterOffset，避免每帧重算
        if (textCenterOffset <= 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Half the glyph box height, corrected by the font extents; it lifts the grid line's
            // lower end above the label text.
            textCenterOffset = (fm.descent - fm.ascent - fm.bottom - fm.top) / 2;
        }
        // Labels sit 5 px above the bottom of the padding area, below mainRect.
        float labelY = mainRect.bottom + bottomPadding - 5;
        float lastLabelX = 0;// "mf" 标签的 X 位置，用于碰撞检测
        // Walks from last to first, so once an "mf" marker is met, every earlier label within two
        // pointWidths of it is skipped. A marker at X 0 disables the check, because 0 means none
        // seen.
        for (int i = dateLabels.size() - 1; i >= 0; i--) {
            String dateLabel = dateLabels.get(i);
            if (!TextUtils.isEmpty(dateLabel)) {
                Float labelX;
                if (i >= datePositions.size()) {
                    continue;
                }
                labelX = datePositions.get(i);
                if (labelX == null) {
                    continue;
                }
                if (mfTag.equals(dateLabel)) {
                    lastLabelX = labelX;
                    // The "mf" marker draws a full-height line and the icon, centred on labelX
                    // with its bottom at labelY, instead of text.
                    canvas.drawLine(labelX * xScale, mainRect.top - topPadding, labelX * xScale, labelY - textCenterOffset, gridPaint);
                    int bitmapWidth = iconBitmap.getWidth();
                    int bitmapHeight = iconBitmap.getHeight();
                    canvas.drawBitmap(iconBitmap, labelX - bitmapWidth / 2f, labelY - bitmapHeight, bitmapPaint);
                } else {
                    // 碰撞检测，标签离 "mf" 标签太近时跳过
                    if (lastLabelX != 0 && Math.abs(lastLabelX - labelX) < pointWidth * 2) {
                        continue;
                    }
                    canvas.drawLine(labelX * xScale, mainRect.top - topPadding, labelX * xScale, labelY - textCenterOffset, gridPaint);
                    // Labels of exactly five characters share one cached width; longer ones, such
                    // as those with a day and month prefix from addTimeLabel, are measured each
                    // time.
                    if (dateLabel.length() == 5) {
                        if (dateLabelWidth <= 0) {
                            dateLabelWidth = textPaint.measureText(dateLabel);// 缓存标签宽度
                        }
                        canvas.drawText(dateLabel, labelX * xScale - dateLabelWidth / 2, labelY - 5, textPaint);
                    } else {
                        canvas.drawText(dateLabel, labelX * xScale - textPaint.measureText(dateLabel) / 2, labelY - 5, textPaint);
                    }
                }
            }
        }
    }

    /**
     * Draws only the horizontal grid path; the Y label positions and texts go to the animal view,
     * together with the cached label width.
     */
    private void drawYAxis(Canvas canvas) {
        if (!axisPath.isEmpty()) {
            canvas.drawPath(axisPath, gridPaint);
        }
        if (animalView != null) {
            animalView.updateYAxis(yPositions, yLabels, priceLabelWidth);
        }
    }

    private void initView() {
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
        gestureDetector = new GestureDetectorCompat(getContext(), this);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), this);
        topPadding = (int) getResources().getDimension(R.dimen.chart_top_padding);
        bottomPadding = (int) getResources().getDimension(R.dimen.chart_bottom_padding);
        //背景渐变色
        gradientStartColor = Color.parseColor("#B31C2D50");
        gradientEndColor = Color.parseColor("#B30B1B38");
        setScaleEnable(false);
        areaPath = new Path();
        linePath = new Path();
        borderPath = new Path();
        volumePath = new Path();
        subPath = new Path();
        gridPath = new Path();
        axisPath = new Path();
        gradientPath = new Path();//渐变
        // 渐变不需要抗锯齿
        gradientPaint.setStrokeWidth(1);
        gradientPaint.setAntiAlias(false);
        linePaint = new Paint();// 折线画笔
        linePaint.setStrokeWidth(dpToPx(0.7f));
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#ffffff"));
        linePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Both handlers are created here, so frames are applied on the thread that constructs the
        // view.
        drawHandler = new DrawHandler(this);
        animHandler = new DrawAnimHandler(this);
        unitDivisor = new BigDecimal(1);
        dateLabelBuffer = new ArrayList<>();
        datePositionBuffer = new ArrayList<>();
        selectedIndexes = new ArrayList<>();
        dateLabels = new ArrayList<>();
        datePositions = new ArrayList<>();
        yPositions = new ArrayList<>();
        downOrderPositions = new ArrayList<>();
        yLabels = new ArrayList<>();
        yPositionBuffer = new ArrayList<>();
        yLabelBuffer = new ArrayList<>();
        bitmapPaint.setTextSize(2.0f);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setStyle(Paint.Style.STROKE);
        // Icon drawn at each "mf" label in drawDateLabels.
        iconBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_chart_mf);
        // Twenty progress buckets; updateAnimalParams uses indexes 0 to 10 for scale values from 0
        // to 1.
        for (int i = 0; i < 20; i++) {
            loadedFlags.add(false);
        }
    }

    public float dpToPx(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * Takes a 1-based month, as addTimeLabel passes Calendar.MONTH + 1, and returns a three-letter
     * English name, or an empty string for anything outside 1 to 12.
     */
    private String monthName(int month) {
        switch (month) {
            case 1: return "Jan";
            case 2: return "Feb";
            case 3: return "Mar";
            case 4: return "Apr";
            case 5: return "May";
            case 6: return "Jun";
            case 7: return "Jul";
            case 8: return "Aug";
            case 9: return "Sep";
            case 10: return "Oct";
            case 11: return "Nov";
            case 12: return "Dec";
            default: return "";
        }
    }

    /**
     * 线图
     */
    private void computePaths() {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // 防止 stopIndex 超出数据范围
        int dataCount = adapter.getCount();
        // Clamps stopIndex to the data, because the loop below reads items up to stopIndex.
        if (stopIndex > dataCount - 1) {
            stopIndex = dataCount - 1;
        }
        // One label interval in pixels: 60 s * pointWidth * lineType, so 360 px at pointWidth 6
        // and lineType 1.
        float xStep = 60 * pointWidth * lineType;
        areaPath.reset();
        linePath.reset();
        datePositionBuffer.clear();
        selectedIndexes.clear();
        dateLabelBuffer.clear();
        // 重置日期/时间标签去重状态
        lastDayOfYear = -1;
        lastTimeMark = 0;
        lastTimeX = 0;
        firstPointX = 0;
        hasMfPoint = false;
        for (int i = startIndex; i <= stopIndex; i++) {
            IKLine point = (IKLine) getItemAt(i);
            float pointValue = point.getOpenPrice();
            long pointTime = point.getPriceTime();
            float px = indexToX(i) - scrollOffset;
            int endIndex = stopIndex;
            // In time-line mode, with the last item in view and 1 to 199 new items, the line stops
            // before the new ones; for example stopIndex 500 with 3 new items ends the line at
            // 497, and computeVolumePath draws the tail.
            if (lineType == timeLineType) {
                // 最新的数据不绘制
                if (endIndex < dataCount - 1) {
                    endIndex = stopIndex;
                } else if (newItemCount > 0 && newItemCount < 200) {
                    endIndex = stopIndex - newItemCount;
                }
            }
            float py = displayPriceToY(pointValue);
            if (i == startIndex) {
                firstPointX = px; // 记录第一个点的X坐标
                areaPath.moveTo(px, py);
                linePath.moveTo(px, py);
            } else if (i == endIndex) {
                if (lineType == timeLineType) {
                    if (currentScale > 0.6) {
                        // Points with getInf below 1 aren't joined; at the end such a point falls
                        // back to the last joined position, so the line never jumps to it.
                        if (point.getInf() >= 1) {
                            linePath.lineTo(px, py);
                            areaPath.lineTo(px, py);
                            areaPath.lineTo(px, mainRect.bottom + bottomPadding);
                            areaPath.lineTo(firstPointX, mainRect.bottom + bottomPadding);
                            areaPath.close();
                            lastCandleX = px;
                            lastCandleY = py;
                        } else {
                            linePath.lineTo(lastCandleX, lastCandleY);
                            areaPath.lineTo(lastCandleX, lastCandleY);
                            areaPath.lineTo(lastCandleX, mainRect.bottom + bottomPadding);
                            areaPath.lineTo(firstPointX, mainRect.bottom + bottomPadding);
                            areaPath.close();
                        }
                    } else {
                        if (point.getInf() >= 1) {
                            linePath.lineTo(px, py);
                            areaPath.lineTo(px, py);
                            areaPath.lineTo(px, mainRect.bottom + bottomPadding);
                            areaPath.lineTo(firstPointX, mainRect.bottom + bottomPadding);
                            areaPath.close();
                            lastCandleX = px;
                            lastCandleY = py;
                        } else {
                            linePath.lineTo(lastCandleX, lastCandleY);
                            areaPath.lineTo(lastCandleX, lastCandleY);
                            areaPath.lineTo(lastCandleX, mainRect.bottom + bottomPadding);
                            areaPath.lineTo(firstPointX, mainRect.bottom + bottomPadding);
                            areaPath.close();
                        }
                    }
                } else {
                    linePath.lineTo(px, py);
                    areaPath.lineTo(px, py);
                    areaPath.lineTo(px, mainRect.bottom + bottomPadding);
                    areaPath.lineTo(firstPointX, mainRect.bottom + bottomPadding);
                    areaPath.close();
                    lastCandleX = px;
                    lastCandleY = py;
                }
            } else if (i < endIndex) {
                if (lineType == timeLineType) {
                    if (currentScale > 0.6) {
                        if (point.getInf() >= 1) {
                            linePath.lineTo(px, py);
                            areaPath.lineTo(px, py);
                            lastCandleX = px;
                            lastCandleY = py;
                        }
                    } else {
                        if (point.getInf() >= 1) {
                            linePath.lineTo(px, py);
                            areaPath.lineTo(px, py);
                            lastCandleX = px;
                            lastCandleY = py;
                        }
                    }
                } else {
                    linePath.lineTo(px, py);
                    areaPath.lineTo(px, py);
                    lastCandleX = px;
                    lastCandleY = py;
                }
            }
            if (point.isSelect()) {
                selectedIndexes.add(i);
            }
            String type = point.getMF();// mf=1 时只显示"mf"标签
            // An "mf" item gets the marker tag at its own X and clears the time mark, so the end
            // extension takes the next-boundary branch instead.
            if ("1".equals(type)) {
                dateLabelBuffer.add(mfTag);
                datePositionBuffer.add(px);
                lastTimeX = 0;
                lastTimeMark = 0;
            } else if (point.checkIsFF(lineType)) {
                long remainder = pointTime % (lineType * 60000);
                float tempX = px;
                long tempTime = pointTime;
                if (remainder > 0) {
                    tempX = px - remainder / 1000f * pointWidth;
                    tempTime = pointTime - remainder;
                }
                // The position is added only when addTimeLabel appended a label, which keeps the
                // label and position lists index-aligned.
                if (addTimeLabel(tempTime)) {
                    datePositionBuffer.add(tempX);
                }
                lastTimeMark = tempTime;
                lastTimeX = tempX;
            }
            // 最后一个绘制点之后补充时间标签
            if (stopIndex >= dataCount - 4 && endIndex != 0 && i == endIndex) {
                if (lastTimeMark != 0 && lastTimeX != 0) {
                    long newFirstTime = lastTimeMark + lineType * 120000;
                    if (addTimeLabel(60000 * lineType + lastTimeMark)) {
                        datePositionBuffer.add(lastTimeX + xStep);
                    }
                    if (addTimeLabel(newFirstTime)) {
                        datePositionBuffer.add(lastTimeX + xStep * 2);
                    }
                    return;
                }
                // With no mark yet, one label goes at the next boundary ahead: a remainder of
                // 25,000 ms gives 35,000 ms ahead, so the label sits at px + 35 * pointWidth.
                if (!"1".equals(type)) {
                    long triggleTime = lineType * 60000 - pointTime % (lineType * 60000);
                    if (triggleTime > 0) {
                        float labelX = px + triggleTime / 1000f * pointWidth;
                        if (addTimeLabel(pointTime + triggleTime)) {
                            datePositionBuffer.add(labelX);
                        }
                        return;
                    }
                }
                return;
            }
        }
    }

    private void computeVolumePath() {
        // Builds the tail path for items added by the latest update; it does nothing outside
        // time-line mode.
        if (getAdapter() == null || adapter.getCount() <= 0 || lineType != timeLineType) {
            return;
        }
        volumePath.reset();
        int infCount = 0;
        volumeHighlight = false;
        // In this case the tail path stays empty and only the newest item's display position is
        // stored, so updateAnimalView falls back to updateCenterLine.
        if (showAllCandles) {
            ICandle point = (IKLine) adapter.getItem(adapter.getCount() - 1);
            lastCandleX = indexToX(adapter.getCount() - 1) - scrollOffset;
            lastCandleY = displayPriceToY(point.getOpenPrice());
            return;
        }
        // A tail is built only with more than 60 items, 1 to 199 new ones, and not every item new.
        if (adapter.getCount() > 60 && newItemCount < 200 && newItemCount > 0 && lineType == timeLineType
                && adapter.getCount() != newItemCount) {
            // This item precedes the tail, where the main line ends; its Y on the displayed range
            // is where the tail can start.
            ICandle newLastPoint = (ICandle) adapter.getItem(adapter.getCount() - 1 - newItemCount);
            float volumeBaseY = 0;
            if (newLastPoint != null) {
                volumeBaseY = displayPriceToY(newLastPoint.getOpenPrice());
            }
            // i counts down from newItemCount to 0, so points run from the junction item to the
            // newest, oldest first.
            for (int i = newItemCount; i >= 0; i--) {
                float px = indexToX(adapter.getCount() - 1 - i) - scrollOffset;
                // Tail points use the raw price range (dataPriceToY), not the displayed one, so
                // the tail is drawn where the animation is heading.
                float py = dataPriceToY(((ICandle) adapter.getItem(adapter.getCount() - 1 - i)).getOpenPrice());
                // Over 10 new items: the start is pinned to the main line's end and points with
                // getInf below 1 are skipped.
                if (newItemCount > 10) {
                    if (i == newItemCount) {
                        if (volumeBaseY != 0) {
                            py = volumeBaseY;
                        }
                        volumePath.moveTo(px, py);
                    } else {
                        if (adapter.getInf(adapter.getCount() - 1 - i) >= 1) {
                            volumePath.lineTo(px, py);
                        }
                    }
                } else {
                    // Up to 10 new items: when the displayed range already equals the raw range,
                    // every point is joined as is; otherwise the start is pinned to the main
                    // line's end.
                    if (maxPrice == maxValue && minPrice == minValue) {
                        if (i == newItemCount) {
                            volumePath.moveTo(px, py);
                        } else {
                            volumePath.lineTo(px, py);
                        }
                    } else {
                        if (i == newItemCount) {
                            if (volumeBaseY != 0) {
                                py = volumeBaseY;
                            }
                            volumePath.moveTo(px, py);
                        } else {
                            volumePath.lineTo(px, py);
                        }
                    }
                }
                // Counts points with getInf of at least 1, the junction included; more than 3 set
                // volumeHighlight, which becomes the smooth-update flag.
                if (adapter.getInf(adapter.getCount() - 1 - i) >= 1) {
                    infCount++;
                }
                if (infCount > 3) {
                    volumeHighlight = true;
                }
            }
        }
    }

    /**
     * mainRect takes the whole content height, and childRect sits below it at a quarter of that
     * height: height 800 with paddings 40/60 gives main 40 to 740 and child 740 to 915.
     */
    private void updateRects(int width, int height) {
        float contentHeight = height - topPadding - bottomPadding;
        float mainHeight = contentHeight * 1.0f;
        mainRect = new Rect(0, topPadding, chartWidth, (int) mainHeight + topPadding);
        separatorRect = new Rect(0, mainRect.bottom, chartWidth, mainRect.bottom);
        childRect = new Rect(0, separatorRect.bottom, chartWidth, (int) (contentHeight * 0.25f) + separatorRect.bottom);
    }

    private void setChildDraw(int position) {
        // position must be a valid index into chartDraws.
        currentChartDraw = chartDraws.get(position);
        childDrawIndex = position;
        invalidate();
    }

    private void computeValueRange() {
        // When the inherited long-press flag is off, the selection is cleared.
        if (!isDataReady()) {
            selectedIndex = -1;
        }
        float contentWidth = getKLineShowWidth();
        // The edge indexes are the items whose time X is nearest to the left and right view edges,
        // found by binary search.
        startIndex = xToIndex(toContentX(0));
        stopIndex = xToIndex(toContentX(contentWidth));
        if (stopIndex > adapter.getCount() - 1) {
            stopIndex = adapter.getCount() - 1;
        }
        showAllCandles = false;
        // Pinned at the end with no new items and a last item flagged by isAddPoint, the previous
        // range is kept and nothing below runs.
        if (atEnd) {
            IKLine lastPoint = (IKLine) getItemAt(adapter.getCount() - 1);
            if (newItemCount == 0 && lastPoint.isAddPoint()) {
                return;
            }
        }
        // True only when not pinned and the data still reaches past the right edge, since the
        // pinned width is always chartWidth minus the margin.
        if (contentWidth >= chartWidth) {
            showAllCandles = true;
        }
        needsRecalculation = true;
        // For a small update (1 to 9 new items) in time-line mode, the last applied range is kept
        // as the displayed one and needsRecalculation is cleared, so the animation starts from
        // what is on screen.
        if (lineType == timeLineType && !showAllCandles && newItemCount > 0 && newItemCount < 10) {
            if (newItemCount != adapter.getCount() - 1) {
                if (startIndex > newItemCount && newItemCount < stopIndex) {
                    if (secondaryMax > 0 && secondaryMin > 0 && baseScale > 0 && secondaryScale > 0) {
                        maxValue = secondaryMax;
                        minValue = secondaryMin;
                        valueStep = baseScale;
                        yScale = secondaryScale;
                        needsRecalculation = false;
                    }
                }
            }
        }
        // Float.MIN_VALUE is the smallest positive float, so the max search starts just above
        // zero.
        maxPrice = Float.MIN_VALUE;
        minPrice = Float.MAX_VALUE;
        for (int i = startIndex; i <= stopIndex; i++) {
            IKLine point = (IKLine) getItemAt(i);
            float pointValue = point.getOpenPrice();
            maxPrice = Math.max(maxPrice, pointValue);
            minPrice = Math.min(minPrice, pointValue);
        }
        // A flat range is widened by 5% each way (all values 2.0 gives 2.1 and 1.9), and an
        // all-zero range becomes 0 to 1.
        if (maxPrice == minPrice) {
            maxPrice += Math.abs(maxPrice * 0.05f);
            minPrice -= Math.abs(minPrice * 0.05f);
            if (maxPrice == 0) {
                maxPrice = 1;
            }
        }
        float mainHeight = ((float) mainRect.height()) * 1.0f;
        // Pixels per price unit: a height of 700 over a range of 0.2 gives 3500.
        priceScale = mainHeight / (maxPrice - minPrice);
        // When recalculation is needed or the displayed range isn't set yet, the display jumps
        // straight to the raw range.
        if (needsRecalculation || minValue <= 0 || maxValue <= 0 || yScale <= 0) {
            minValue = minPrice;
            maxValue = maxPrice;
            yScale = priceScale;
            this.needsRecalculation = true;
        }
        drawRetryCount = 0;
    }

    private void computeValueStep() {
        // Recursive search for a spacing that puts 3 to 7 grid values inside mainRect. It halves
        // when there are too few and doubles when there are too many, and the counter stops it
        // after 20 calls.
        if (drawRetryCount >= 20) {
            drawRetryCount = 0;
            return;
        }
        drawRetryCount = drawRetryCount + 1;
        if (gridStartValue == 0) {
            // First lattice value above maxPrice: 1.2345 with spacing 0.01 gives 1.2345 + (0.01 -
            // 0.0045) = 1.24.
            gridStartValue = maxPrice + (yValueSpacing - (maxPrice % yValueSpacing));
        }
        float tempMaxValue = maxPrice;
        float offset = tempMaxValue - gridStartValue;
        // A double modulo keeps the offset non-negative, so tempMaxValue drops to the highest
        // lattice value at or below maxPrice: 1.2512 against anchor 1.24 gives 1.25.
        offset = (offset % yValueSpacing + yValueSpacing) % yValueSpacing;
        tempMaxValue = tempMaxValue - offset;
        float gridY = mainRect.top;
        boolean isLimitUnit;
        int index = 0;
        // Steps down one spacing per pass until a value's raw Y leaves mainRect; index ends one
        // above the number of values inside.
        while (gridY >= mainRect.top && gridY <= mainRect.bottom) {
            int i = index == 0 ? 0 : 1;
            tempMaxValue -= yValueSpacing * i;
            gridY = dataPriceToY(tempMaxValue);
            index++;
        }
        // 缩小到最小单位后 已经不显示  最小单位值
        float tempMinLimitUnit = yValueSpacing / 2;
        if (tempMinLimitUnit < 1) {
            if (yValueDecimals == 1) {
                isLimitUnit = tempMinLimitUnit <= 0.099;
            } else if (yValueDecimals == 2) {
                isLimitUnit = tempMinLimitUnit <= 0.0099;
            } else if (yValueDecimals == 3) {
                isLimitUnit = tempMinLimitUnit <= 0.00099;
            } else if (yValueDecimals == 4) {
                isLimitUnit = tempMinLimitUnit <= 0.000099;
            } else if (yValueDecimals == 5) {
                isLimitUnit = tempMinLimitUnit <= 0.0000099;
            } else if (yValueDecimals == 6) {
                isLimitUnit = tempMinLimitUnit <= 0.00000099;
            } else if (yValueDecimals == 7) {
                isLimitUnit = tempMinLimitUnit <= 0.000000099;
            } else if (yValueDecimals == 8) {
                isLimitUnit = tempMinLimitUnit <= 0.0000000099;
            } else {
                // Beyond 8 decimals, the test is whether half the spacing rounds to zero at that
                // scale.
                isLimitUnit = new BigDecimal(tempMinLimitUnit).divide(unitDivisor, yValueDecimals, BigDecimal.ROUND_HALF_DOWN).compareTo(BigDecimal.ZERO) == 0;
            }
        } else {
            isLimitUnit = false;
        }
        // 调整分割线的间距
        if (index > 0 && index < 4 && !isLimitUnit) {
            yValueSpacing = yValueSpacing / 2;
            computeValueStep();
        } else if (index > 8) {
            yValueSpacing = yValueSpacing * 2;
            computeValueStep();
        } else {
            drawRetryCount = 0;
        }
    }

    /**
     * 分割线
     */
    private void computeGridLines() {

        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Outside time-line mode, or without a valid displayed range that differs from the raw
        // range, the display resets to the raw values; only a running time-line animation keeps
        // interpolated ones.
        if (lineType != timeLineType
                || valueStep <= 0
                || needsRecalculation
                || maxValue <= 0 || minValue <= 0
                || (maxValue == maxPrice && minValue == minPrice)) {
            valueStep = yValueSpacing;
            maxValue = maxPrice;
            minValue = minPrice;
            yScale = priceScale;
        }
        // Aligns the top grid value down to a multiple of the step: 1.2537 with step 0.01 gives
        // offset 0.0037, so 1.25.
        float tempMaxValue = maxValue;
        float offset = tempMaxValue - valueStep;
        offset = (offset % valueStep + valueStep) % valueStep;
        tempMaxValue = tempMaxValue - offset;
        float gridY = displayPriceToY(tempMaxValue);
        // Pixel gap between neighbouring grid lines; it must be positive for the loop to run.
        float subTotal = valueStep * yScale;
        yPositionBuffer.clear();
        yLabelBuffer.clear();
        gridPath.reset();
        try {
            BigDecimal unitDivisor = this.unitDivisor;
            String gridValueStr = null;
            // Lines stop 80 px above the bottom of the padding area, as the loop bound shows.
            while (gridY >= mainRect.top && gridY <= mainRect.bottom + bottomPadding - 80 && subTotal > 0) {
                BigDecimal decimal = new BigDecimal(tempMaxValue);
                // Labels are rounded half-down to yValueDecimals places after dividing by
                // unitDivisor.
                decimal = decimal.divide(unitDivisor, yValueDecimals, BigDecimal.ROUND_HALF_DOWN);
                gridValueStr = decimal.toString();
                // The first label measured sets the width used for every line's right end until
                // resetState clears it.
                if (priceLabelWidth <= 0) {
                    priceLabelWidth = textPaint.measureText(gridValueStr);// 缓存 Y 轴标签宽度
                }
                if (gridY <= mainRect.bottom + bottomPadding - 80) {
                    gridPath.moveTo(0, gridY);
                    gridPath.lineTo(chartWidth - priceLabelWidth, gridY);
                    // The stored Y is the text baseline, so the label is centred on its grid line.
                    yPositionBuffer.add(toBaselineY(gridY));
                    yLabelBuffer.add(gridValueStr);
                }
                tempMaxValue -= valueStep;
                gridY += subTotal;
                // More than 30 labels stops the loop and forces the next frame to reset the
                // displayed range.
                if (yLabelBuffer.size() > 30) {
                    this.needsRecalculation = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void applyScrollDelta(float delta) {
        // Nothing moves before the data width is known.
        if (dataWidth == 0) {
            return;
        }
        if (delta == 0) {
            if (atEnd) {
                // Pinned position: dataWidth 43200, chartWidth 1080, margin 400 and cache 0 give
                // 43200 - 680 = 42520, floored at overLimitOffset for short data.
                scrollOffset = dataWidth - (chartWidth - rightMarginWidth - noDataCacheLength);
                if (scrollOffset < overLimitOffset) {
                    scrollOffset = overLimitOffset;
                }
            }
        } else {
            float targetOffset = scrollOffset + delta;
            float maxOffset = dataWidth - (chartWidth - rightMarginWidth);
            if (maxOffset <= overLimitOffset) {
                maxOffset = overLimitOffset;
            }
            // Reaching either bound stops any inherited fling or scroll.
            if (targetOffset < overLimitOffset || targetOffset >= maxOffset) {
                stopScroll();
            }
            // 数据末端可见时以 overLimitOffset 为左边界，否则以 overScrollLimitX 为左边界
            if (isLastVisible() && !scrollAdjusted) {
                if (targetOffset < overLimitOffset) {
                    scrollOffset = overLimitOffset;
                    atEnd = false;
                } else if (targetOffset >= maxOffset) {
                    scrollOffset = maxOffset;
                    atEnd = true;
                } else {
                    atEnd = false;
                    scrollOffset = targetOffset;
                }
            } else {
                if (targetOffset < overScrollLimitX) {
                    scrollOffset = overScrollLimitX;
                    atEnd = false;
                } else if (targetOffset >= maxOffset) {
                    scrollOffset = maxOffset;
                    atEnd = true;
                } else {
                    atEnd = false;
                    scrollOffset = targetOffset;
                }
            }
        }
    }

    private void notifyDataEndAndLoadMore() {
        if (dataWidth == 0) {
            return;
        }
        // Older data is requested while unpinned and within one chart width of the left data edge;
        // it runs after every scroll step, so it can fire repeatedly.
        if (!atEnd && scrollOffset < chartWidth) {
            if (loadMoreListener != null) {
                loadMoreListener.loadMoreData();
            }
        }
    }

    /*********************************公共方法****************************************/
    public void onItemsAdded(int newItemCount1) {
        // With no data, only the end pin is reset; the refresh inside stops early because
        // lastDataCount is 0.
        if (lastDataCount == 0) {
            resetScroll();
            return;
        }
        long firstTime = adapter.getPriceTime(0);
        long lastTime = adapter.getPriceTime(adapter.getCount() - 1);
        dataWidth = ((lastTime - firstTime) / 1000f) * pointWidth;
        // Fewer than 10 items after the computed right edge.
        nearEnd = adapter.getCount() - stopIndex < 10;
        // The end pin is recomputed before newItemCount is updated.
        applyScrollDelta(0);
        newItemCount = newItemCount1;
        float realWidth = getKLineShowWidth();
        boolean isSmallRange = adapter.getCount() - (stopIndex + newItemCount) < 10;
        // A full redraw happens when pinned, near the end, touching, flinging, when content is
        // narrower than the view, or when the new items reach near the right edge; otherwise only
        // the animal's centre line moves to the newest item.
        if (atEnd || adapter.getCount() - stopIndex < 10 || touching || isFlinging() || realWidth < chartWidth || isSmallRange) {
            refresh();
        } else {
            IKLine point = (IKLine) getItemAt(adapter.getCount() - 1);
            float px = indexToX(adapter.getCount() - 1) - scrollOffset;//处理动画位置
            float py = displayPriceToY(point.getOpenPrice());//处理动画位置
            if (animalView != null) {
                animalView.updateCenterLine(px, py);
            }
        }
    }
    public void onMoreDataLoaded(boolean isNeedDealAnimation) {
        if (lastDataCount == 0) {
            return;
        }
        long firstTime = adapter.getPriceTime(0);
        long lastTime = adapter.getPriceTime(adapter.getCount() - 1);
        // Keeps the distance from the left edge to the data end fixed, so prepending doesn't move
        // what is shown: width 10000 at offset 2000 leaves 8000; after a prepend to 16000 the
        // offset becomes 8000.
        float oldDataWidth = dataWidth - scrollOffset;
        dataWidth = ((lastTime - firstTime) / 1000f) * pointWidth;
        scrollOffset = dataWidth - oldDataWidth;
        // While the load animation shows, and if the caller asks for it, the left bound is reset
        // to 0 and a negative offset, meaning short content, is raised to 0.
        if (loadMoreListener != null && loadMoreListener.isLoadAnimationIsShow()&&isNeedDealAnimation) {
            overScrollLimitX = 0;
            //小于0  说明绘制内容还没填满屏幕宽
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
        }
        refresh();
        // Set after refresh, so later scrolls use overScrollLimitX as the left bound.
        scrollAdjusted = true;
    }
    public void notifySelectedItems() {
        // Scans at most 61 applied indexes back from lastIndex, or from firstIndex when lastIndex
        // is 60 or less.
        int startIndex1 = lastIndex > 60 ? lastIndex - 60 : firstIndex;
        for (int i = startIndex1; i <= lastIndex; i++) {
            if (selectItem != null && isSelected(i)) {
                Object point = getItemAt(i);
                float px = indexToX(i);
                ICandle kPoint = ((ICandle) point);
                float py = subPriceToY(kPoint.getOpenPrice());
                selectItem.currentPosition(point, px - scrollOffset, py);
            }
        }
    }

    /**
     * 重置图表状态
     */
    public void resetState() {
        // Returns the view to its initial pinned state: the counters, the cached label widths, the
        // grid anchor and the applied range are cleared.
        newItemCount = 0;
        drawnNewItemCount = 0;
        lastIndex = 0;
        atEnd = true;
        volumeHighlight = false;
        scrollOffset = 0;
        priceLabelWidth = 0;
        dateLabelWidth = 0;
        drawRetryCount = 0;
        gridStartValue = 0;
        maxPrice = 0;
        minPrice = 0;
        priceScale = 0;
        yValueSpacing = 0;
        secondaryMax = 0;
        secondaryMin = 0;
        secondaryScale = 0;
        noDataCacheLength = 0;
        // Queued frames are dropped so that stale beans can't be applied after the reset.
        if (drawHandler != null) {
            drawHandler.removeMessages(1);
        }
        if (animHandler != null) {
            animHandler.removeMessages(2);
        }
        if (drawDataPool != null) {
            drawDataPool.clear();
        }
        // The executor is shut down; the next refresh or scheduleDrawData makes a new one, and the
        // drawTask instance is kept.
        if (executor != null) {
            try { executor.shutdownNow(); executor = null; } catch (Exception ignored) {}
        }
        invalidate();
    }

    /**
     * 设置动画参数 StartBaseScale, StartSecondaryMax, StartSecondaryMin, StartSecondaryScale;
     *
     * @param scaleValue
     */
    public void updateAnimalParams(float scaleValue) {
        try {
            if (!isDataReady()) {
                selectedIndex = -1;
            }
            // No animation step during a pinch scale.
            if (isScaling()) {
                return;
            }
            // When the applied range already equals the target, there is nothing to animate.
            if (targetSecondaryMax == secondaryMax && targetSecondaryMin == secondaryMin) {
                return;
            }
            // 将0-1的scaleValue映射到0-100的百分比
            int percent = (int) (scaleValue * 100);
            // Progress below 1% captures the start values and clears every bucket flag.
            if (percent == 0) {
                //初始的值
                startMaxValue = maxValue;
                startMinValue = minValue;
                startYScale = yScale;
                startValueStep = valueStep;
                if (loadedFlags == null) {
                    loadedFlags = new ArrayList<>();
                    for (int i = 0; i < 20; i++) {
                        loadedFlags.add(false);
                    }
                }
                // 重置加载标志状态
                for (int i = 0; i < loadedFlags.size(); i++) {
                    loadedFlags.set(i, false);
                }

            }

            // Linear steps from the start values toward the targets: start max 1.30, target 1.25
            // and progress 0.4 give 1.28.
            if (percent > 0) {
                if (targetSecondaryMax != secondaryMax) {
                    maxValue = startMaxValue + (targetSecondaryMax - startMaxValue) * scaleValue;
                }
                if (targetSecondaryMin != secondaryMin) {
                    minValue = startMinValue - (startMinValue - targetSecondaryMin) * scaleValue;
                }
                if (targetSecondaryScale != secondaryScale) {
                    yScale = startYScale - (startYScale - targetSecondaryScale) * scaleValue;
                }
                if (targetBaseScale != baseScale) {
                    valueStep = startValueStep - (startValueStep - targetBaseScale) * scaleValue;
                }
                // Progress 0.37 gives percent 37 and bucket 3; each bucket schedules one sub-mode
                // redraw, however many calls fall into it.
                int updateIndex = percent / 10;
                if (!loadedFlags.get(updateIndex)) {
                    scheduleDrawData();
                    if (updateIndex <= loadedFlags.size() - 1) {
                        loadedFlags.set(updateIndex, true);
                        // 标记这个阈值已经加载
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetScroll() {
        // Pins the view to the newest data, recomputes the offset, then redraws.
        atEnd = true;
        applyScrollDelta(0);
        refresh();
    }

    /**
     * 更新移动小球位置
     */
    public void updateAnimalView(int newItemCount) {
        // Sends the last joined point and, when there is one, the tail path to the animal view.
        if (adapter == null || adapter.getCount() == 0 || animalView == null) {
            return;
        }
        if (lineType == timeLineType) {
            // Without a tail path, only the centre line moves to the last joined point.
            if (subPath.isEmpty()) {
                animalView.updateCenterLine(animLastX, animLastY);
                return;
            }
            // True when the applied right edge plus the new items stops short of the newest item.
            boolean isHistoryData = lastIndex + newItemCount < adapter.getCount() - 1;
            animalView.isTranslatePaint(isHistoryData);
            boolean smoothUpdate = false;
            if (animating) {
                smoothUpdate = true;
            }
            animalView.drawListAnimal(subPath, animLastX, animLastY, smoothUpdate);
        } else {
            animalView.updateCenterLine(animLastX, animLastY);
        }
    }

    /**
     * Zoom update: sets a new pixels-per-second value, rescales the data width and scroll offset,
     * then redraws and asks for more data.
     */
    public void updatePointWidth(float screenWidth, float price, int needsLoadMedian, float scaleValue) {
        BigDecimal decimal = new BigDecimal(price);
        decimal = decimal.setScale(yValueDecimals, BigDecimal.ROUND_HALF_DOWN);
        String gridValueStr = decimal.toString();
        // A sample shorter than seven characters is replaced by a fixed seven-character sample, so
        // the margin never shrinks below that width.
        if (gridValueStr.length() < 7) {
            gridValueStr = "1.00007";
        }
        // The margin is computed here only while it is still 0; setPointWidth always recomputes
        // it.
        if (rightMarginWidth == 0) {
            rightMarginWidth = 60 * screenWidth + textPaint.measureText(gridValueStr) + 10 + needsLoadMedian; // Y 轴标签宽度 + 间距
        }
        pointWidth = screenWidth;
        long firstTime = adapter.getPriceTime(0);
        long lastTime = adapter.getPriceTime(adapter.getCount() - 1);
        dataWidth = ((lastTime - firstTime) / 1000f) * pointWidth;
        // Near the end the view re-pins; otherwise the offset scales by currentScale / scaleValue,
        // so 3000 at a ratio of 1.2 becomes 3600.
        if (adapter.getCount() - lastIndex < 10) {
            scrollOffset = dataWidth - (chartWidth - rightMarginWidth - noDataCacheLength);
        } else {
            scrollOffset *= (currentScale / scaleValue);
        }
        // When the newest data is visible and the offset is negative (the data is narrower than
        // the view), the left bound follows the offset.
        if (isLastVisible() && scrollOffset < 0) {
            overLimitOffset = Math.min(overScrollLimitX, scrollOffset);
        } else {
            overLimitOffset = overScrollLimitX;
        }
        // Scrolled into history with the oldest item out of view, it returns here without
        // redrawing or loading.
        if (firstIndex > 0 && scrollOffset > 0) {
            return;
        }
        // A delta of 0 takes the re-pin path of applyScrollDelta; any other delta clamps to the
        // bounds.
        applyScrollDelta(-overLimitOffset);
        refresh();
        if (loadMoreListener != null) {
            loadMoreListener.loadMoreData();
        }
    }

    public float toContentX(float px) {
        return px + scrollOffset;
    }

    public boolean addTimeLabel(long time) {
        // Returns true only when a label was appended; callers add a position only then, which
        // keeps both lists the same length.
        if (dateLabelBuffer == null || time <= 0) {
            return false;
        }
        String label = DateUtil.formatTime(time);
        try {
            // Zoomed out in time-line mode, labels thin out: scales from 0.3 to 0.6 keep even
            // minutes and lower scales keep multiples of 5. Text after the first colon that
            // doesn't parse leaves the label in.
            if (lineType == timeLineType &&  currentScale <= 0.6) {
                if (!TextUtils.isEmpty(label)) {
                    int locateM = label.indexOf(":");
                    if (locateM > -1) {
                        String minuteText = label.substring(locateM + 1);
                        if (!TextUtils.isEmpty(minuteText)) {
                            double minIntValue = Double.parseDouble(minuteText);
                            if (currentScale > 0.3) {
                                if (minIntValue % 2 != 0) {
                                    return false;
                                }
                            } else {
                                if (minIntValue % 5 != 0) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        calendar.setTime(new Date(time));
        // The first label of a run records its day and gets no date prefix.
        if (dateLabelBuffer.size() == 0) {
            lastDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            dateLabelBuffer.add(label);
            if (dateLabelWidth <= 0 && !TextUtils.isEmpty(label)) {
                dateLabelWidth = textPaint.measureText(label);
            }
            return true;
        }
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // A label on the same day as the previous one is added without a date prefix.
        if (lastDayOfYear < 0 || dayOfYear == lastDayOfYear) {
            dateLabelBuffer.add(label);
            return true;
        }
        // A day change adds a prefix such as "3 Feb "; the comparison uses DAY_OF_YEAR alone.
        lastDayOfYear = dayOfYear;
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthName = monthName(month);
        label = calendar.get(Calendar.DATE) + " " + monthName + " " + label;
        dateLabelBuffer.add(label);
        return true;
    }

    /**
     * Queues a sub-mode run under the same preconditions as refresh.
     */
    public void scheduleDrawData() {
        if (chartWidth == 0 || mainRect.height() == 0 || lastDataCount == 0 || adapter == null) {
            return;
        }
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (drawTask == null) {
            drawTask = new ThreadSingleRunnable();
        }
        // A separate runnable carries sub mode, so a main run still queued keeps its own mode.
        ThreadSingleRunnable subTask = new ThreadSingleRunnable();
        subTask.mode = modeSub;
        executor.execute(subTask);
    }
    /**
     * Older data was inserted. The count is stored first, because onMoreDataLoaded does nothing
     * when lastDataCount is 0.
     */
    @Override
    public void onDataPrepended(boolean animate) {
        lastDataCount = getAdapter().getCount();
        onMoreDataLoaded(animate);
    }

    /**
     * The new-item count is the growth since the last callback.
     */
    @Override
    public void onDataAppended() {
        dataChanging = true;
        int newItemCount = getAdapter().getCount() - lastDataCount;
        lastDataCount = getAdapter().getCount();
        onItemsAdded(newItemCount);
    }

    /**
     * Same as onDataAppended but clears dataChanging; a shrink gives a negative count, which fails
     * every newItemCount > 0 check.
     */
    @Override
    public void onChanged() {
        dataChanging = false;
        int changeCount = getAdapter().getCount() - lastDataCount;
        lastDataCount = getAdapter().getCount();
        onItemsAdded(changeCount);
    }

    /**
     * Main-mode redraw; the shared drawTask is switched to main mode and queued, and each call
     * queues one more run.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (chartWidth == 0 || mainRect.height() == 0 || lastDataCount == 0 || adapter == null) {
            return;
        }
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        if (drawTask == null) {
            drawTask = new ThreadSingleRunnable();
        }
        drawTask.mode = modeMain;
        executor.execute(drawTask);
    }

    public float toBaselineY(float y) {
        // 缓存 textBaselineOffset，避免每帧重算
        if (textBaselineOffset <= 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            textBaselineOffset = (fm.descent - fm.ascent) / 2 - fm.descent;
        }
        float value = y + textBaselineOffset;
        return value;
    }

    public float timeToWidth(float time) {
        // Milliseconds to pixels: 30,000 ms at pointWidth 6 gives 180.
        return pointWidth * time / 1000;
    }

    public float subPriceToY(float price) {
        // Uses the last applied range, which differs from displayPriceToY while an animation is
        // running.
        return (secondaryMax - price) * secondaryScale + mainRect.top;
    }

    public IAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * 最新一根画线的x位置
     *
     * @return
     */
    public float getAnimLastXPosition() {
        return animLastX;
    }

    public int getChartWidth() {
        return chartWidth;
    }

    /**
     * Get secondary chart rect
     *
     * @return
     */
    public Rect getChildRect() {
        return childRect;
    }

    public IDateTimeFormatter getDateTimeFormatter() {
        return this.dateTimeFormatter;
    }

    public int getDownOrderPositionList() {
        return downOrderPositions == null ? 0 : downOrderPositions.size();
    }

    public Paint getGridPaint() {
        return gridPaint;
    }

    public float getKLineShowWidth() {
        // Unpinned, this is the data width left to the right of the offset, capped at chartWidth
        // and negative once scrolled past the end; pinned, it is the chart width minus the right
        // margin.
        if (!atEnd) {
            float requiredWidth = dataWidth - scrollOffset;
            // 不超过图表宽度
            if (requiredWidth > chartWidth) {
                requiredWidth = chartWidth;
            }
            return requiredWidth;
        } else {
            return chartWidth - rightMarginWidth;
        }
    }

    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public int getMaxScrollX() {
        // Zero when the data fits in the shown width.
        float maxScrollX = dataWidth - getKLineShowWidth();
        if (maxScrollX >= 0) {
            return Math.round(maxScrollX);
        }
        return 0;
    }

    @Override
    public int getMinScrollX() {
        // Negative over-scroll allowance, divided by the inherited xScale.
        return (int) -(overScrollRange / xScale);
    }

    public float getPointWidth() {
        return pointWidth;
    }

    /**
     * 获取需要滑动的距离
     *
     * @return
     */
    public float getScrollToNeedScrollX() {
        // Distance from the current offset to the pinned offset, not counting noDataCacheLength.
        return dataWidth - (chartWidth - rightMarginWidth) - scrollOffset;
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
        // Width of one minute of price time.
        return 60 * pointWidth;
    }

    /**
     * 获取 y 轴小数点精度
     *
     * @return
     */
    public int getYValueLimitUnit() {
        return yValueDecimals;
    }

    public Object getItemAt(int index) {
        return adapter != null ? adapter.getItem(index) : null;
    }

    public float displayPriceToY(float price) {
        // Y on the displayed range, which may be interpolated; dataPriceToY uses the raw range
        // instead.
        return ((maxValue - price) * yScale + mainRect.top);
    }

    @Override
    public void onScrollDelta(float dx) {
        // Applies the scroll, queues a redraw, then checks whether older data is needed.
        applyScrollDelta(dx);
        refresh();
        notifyDataEndAndLoadMore();
    }

    @Override
    protected void onFlingStep(float progress, float velocityX) {
        super.onFlingStep(progress, velocityX);
    }

    public float dataPriceToY(float price) {
        // Y on the raw range of visible prices, as computeValueStep and the tail path use.
        return (maxPrice - price) * priceScale + mainRect.top;
    }

    public float indexToX(final int pointIndex) {
        try {
            // X comes from the time since the first item, so items must be in time order; if the
            // adapter throws, pointWidth is returned.
            long currentTime = adapter.getPriceTime(pointIndex);
            long firstTime = adapter.getPriceTime(0);
            float startX = ((currentTime - firstTime) / 1000f) * pointWidth;
            return startX;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pointWidth;
    }


    @Override
    protected void onScaleChanged(float scale, float focusX) {
        super.onScaleChanged(scale, focusX);
        // Forwards the new scale and its focus point to the animal view.
        animalView.updateScaleValue(scale, focusX);
    }

    public float measurePriceWidth(float price) {
        BigDecimal decimal = new BigDecimal(price);
        decimal = decimal.divide(unitDivisor, yValueDecimals, BigDecimal.ROUND_HALF_DOWN);
        String gridValueStr = decimal.toString();
        // The same seven-character minimum sample as the margin code; the result adds 10 px of
        // spacing.
        if (gridValueStr.length() < 7) {
            gridValueStr = "1.00007";
        }
        return textPaint.measureText(gridValueStr) + 10;
    }

    public float clampLabelY(float offset) {
        // Values above the applied range map 80 dp above mainRect and values below it 50 dp under,
        // instead of their true Y.
        float y = (secondaryMax - offset) * secondaryScale + mainRect.top;
        if (y < mainRect.top) {
            return mainRect.top - dpToPxInt(getContext(), 80);
        }
        if (y > mainRect.bottom) {
            return mainRect.bottom + dpToPxInt(getContext(), 50);
        }
        return y;
    }

    /**
     * @param x
     * @return
     */
    public int xToIndex(float x) {
        // Nearest item by X over all items; with no data the search returns 0.
        return binarySearchIndex(x, 0, lastDataCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        // Nothing but the background is drawn until a frame with lastIndex above 0 inside the data
        // has been applied.
        if (chartWidth == 0 || mainRect.height() == 0 || lastDataCount == 0 || lastIndex == 0 || lastIndex >= lastDataCount) {
            return;
        }
        // Labels and grid go first, then the fill, with the line and selection markers on top.
        drawDateLabels(canvas);
        drawYAxis(canvas);
        drawGradient(canvas);
        drawSelectItems(canvas);
    }

    /**
     * 长按事件
     *
     * @param e
     */
    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // chartWidth must be set first, because updateRects sizes every rect with it.
        chartWidth = w;
        updateRects(w, h);
    }
    public int binarySearchIndex(float x, int x1, int x2) {
        // Empty or single-item ranges return the lower bound.
        if (x2 <= x1 || x2 <= 0) {
            return x1;
        }
        // With two candidates left, the nearer one wins and ties go to x2: X values 0, 60 and 120
        // with x = 100 narrow to 60 and 120, and the distances 40 and 20 pick the last.
        if (x2 - x1 == 1) {
            float position = indexToX(x1);
            float rightX = indexToX(x2);
            return (Math.abs(x - position) < Math.abs(x - rightX) ? x1 : x2);
        }

        int middle = x1 + (x2 - x1) / 2;

        float centerX = indexToX(middle);
        if (x < centerX) {
            return binarySearchIndex(x, x1, middle);
        } else if (x > centerX) {
            return binarySearchIndex(x, middle, x2);
        } else {
            return middle;
        }
    }

    public void setAdapter(IAdapter adapter) {
        // The old adapter's listener is detached before the new one attaches.
        if (this.adapter != null) {
            this.adapter.setOnKChartDataListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            this.adapter.setOnKChartDataListener(this);
            lastDataCount = this.adapter.getCount();
        } else {
            lastDataCount = 0;
        }
        // Recomputes the data width and redraws, or only resets scroll when there is no data.
        onItemsAdded(0);
    }

    public void setAnimalListener(IAnimalView animalListener) {
        this.animalView = animalListener;
    }

    public void setAnimationDuration(long duration) {
        if (durationAnimator != null) {
            durationAnimator.setDuration(duration);
        }
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
        this.dateTimeFormatter = dateTimeFormatter;
    }

    public void setGradientVisible(boolean visible) {
        this.showGradient = visible;
        invalidate();
    }

    public void setGridLineColor(int gridLineColor) {
        this.gridPaint.setColor(gridLineColor);
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridPaint.setStrokeWidth(gridLineWidth);
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * 设置数据末端缓存长度（像X轴坐标系）
     *
     * @param length
     */
    public void setNoDataCacheLength(float length) {
        // Widths over one minute are ignored and the previous value stays.
        if (length > 60 * pointWidth) {
            return;
        }
        noDataCacheLength = length;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        loadMoreListener = onLoadMoreListener;
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        selectedListener = listener;
    }

    public void setOverLimitOffset(float overLimitOffset) {
        this.overLimitOffset = overLimitOffset;
    }

    public void setOverScrollLimitX(float x) {
        overScrollLimitX = x;
    }

    public void setOverScrollRange(float x) {
        // Negative ranges become 0.
        if (x < 0) {
            x = 0;
        }
        overScrollRange = x;
    }

    public void setPointWidth(float pointWidth1, float price, int needsLoadMedian, int needsMedianY) {
        BigDecimal decimal = new BigDecimal(price);
        decimal = decimal.setScale(yValueDecimals, BigDecimal.ROUND_HALF_DOWN);
        String gridValueStr = decimal.toString();
        if (gridValueStr.length() < 7) {
            gridValueStr = "1.00007";
        }
        // Always recomputes the margin: pointWidth 6 gives 360 + label width + 10 + needsMedianY.
        // The data width is not recomputed here.
        rightMarginWidth = 60 * pointWidth1 + textPaint.measureText(gridValueStr) + 10 + needsMedianY; // Y 轴标签宽度 + 间距
        pointWidth = pointWidth1;
        scrollAdjusted = false;
    }

    public void setScaleMinValue(float minScale) {
        this.minScale = minScale;
    }

    public void setScaleValue(float scaleValue) {
        currentScale = scaleValue;
    }

    public void setSelectItemListener(ISelectItem selectItemListener) {
        this.selectItem = selectItemListener;
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Both text offsets are recomputed here, because onDraw and the grid pass only compute
        // them while they are 0.
        textCenterOffset = (fm.descent - fm.ascent - fm.bottom - fm.top) / 2;// Y 文本居中偏移量
        textBaselineOffset = (fm.descent - fm.ascent) / 2 - fm.descent;// Y 文本基线偏移量
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * 设置 y 轴精确度
     *
     * @param valueYAxis
     */
    public void setYValueLimitUnit(int valueYAxis) {
        yValueDecimals = valueYAxis;
    }

    /**
     * 设置 y 轴分割线间距
     *
     * @param valueUnitSpaceParams
     */
    public void setYValueSpace(float valueUnitSpaceParams) {
        // Starting grid spacing; computeValueStep halves or doubles it as the range changes.
        yValueSpacing = valueUnitSpaceParams;
    }

    /**
     * 是否被选中
     *
     * @param point
     * @return
     */
    public boolean isSelected(int point) {
        return adapter != null ? adapter.isSelect(point) : false;
    }

    public boolean isDataReady() {
        // Returns the inherited long-press flag.
        return longPress;
    }

    public boolean isAtEnd() {
        return atEnd;
    }

    public boolean isLastVisible() {
        // True when fewer than defaultItemCount items lie after the applied right edge.
        return adapter != null && (adapter.getCount() - lastIndex) < defaultItemCount;
    }

    public static interface OnLoadMoreListener {
        boolean isLoadAnimationIsShow();

        void loadMoreData();
    }

    public static interface OnSelectedChangedListener {

    }


    public BaseKChartView(Context context) {
        super(context);
        // Every constructor runs initView, which creates the paths, lists, handlers and gesture
        // detectors used everywhere else.
        initView();
    }

    public BaseKChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseKChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
