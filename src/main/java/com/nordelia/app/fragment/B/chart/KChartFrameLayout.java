/*
 * Hosts a price chart (KChartLineView fed by KChartAdapter) and lays extra views over it: the
 * current-price label and pulsing marker, the candle countdown, a history-loading indicator, and,
 * for each open order, a set of line, circle, label and result views kept in index-aligned lists.
 * New ticks enter through addDataPointList, which converts them on the EasyThread worker, folds
 * them into the adapter's last candle or opens new candles, and places order markers; its callback
 * hands the result to addPoint, which publishes the worker-built order lists and appends data. The
 * chart calls back with pixel positions, and modifyLineViewXY and modifyFlushLineViewXY move the
 * order views to them. showResultLogic and showFlashResultLogic start one-second countdowns that
 * end in removeTargetLine or flashRemoveTargetLine. startLoadChart must run before ticks or
 * history arrive, because it sets candleTime, point width and y-axis sizes.
 */
package com.nordelia.app.fragment.B.chart;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.util.easythread.EasyThread;
import com.nordelia.app.view.ChartLoadingView;
import com.nordelia.app.view.OrderLineView;
import com.nordelia.app.view.YAxisViewN;
import com.nordelia.app.view.custom.GOSImageView;
import com.view.lib.chart.KChartLineView;
import com.view.lib.chart.base.ISelectItem;
import com.view.lib.chart.entity.IKLine;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import android.animation.Animator;
import androidx.annotation.NonNull;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.util.Utils;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ThemeManager;
import com.view.lib.chart.KChartBaseView;
import com.view.lib.chart.base.ChartLastPointAnimaListener;
import com.view.lib.chart.base.IAnimalView;
import com.view.lib.chart.base.ICandleAnimalView;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Looper;
import android.os.Message;
import com.nordelia.app.util.ViewTouchUtils;
import java.util.Locale;
import androidx.core.content.ContextCompat;
import com.view.lib.chart.entity.ICandle;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import com.nordelia.app.util.easythread.AsyncCallback;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.Iterator;

/**
 * Implements the two animation listener interfaces so the chart view can report price and scale
 * changes. It implements ISelectItem so the chart can report where each order line and the history
 * edge are drawn.
 */
public class KChartFrameLayout extends BaseFrameLayout implements KChartLastLineView.AnimalListener, KChartLastCandleView.AnimalListener,ISelectItem {

	/**
	 * Callbacks to the host screen. loadMoreData receives the time of the oldest loaded point.
	 * resetLastSendHisTime is called when a history page produced no candles. chartDown is called
	 * after the price label is set for line types 1, 3 or 5. downLineIsShow is called the first
	 * time an order is reported on screen.
	 */
	public interface ChartListener {
		void loadMoreData(long time);
		void resetLastSendHisTime();

		void chartDown();
		void downLineIsShow();
	}

	/**
	 * Line interval type. The code handles 1, 3, 5, 15 and 30; isNormalDataType groups 1, 3 and 5.
	 * The type also multiplies screenT to give how many points fit on one screen.
	 */
	private int currentType = 1;
	/**
	 * Chart style. 1 builds a line chart from ticks; any other value is treated as a candle style
	 * and gets Heikin-Ashi values, and 4 additionally draws the Heikin-Ashi animation path.
	 */
	private int currentChatType = 1;

	private KChartLineView mKChartLineView;

	private View layout_y_axis;
	private LinearLayout layout_value;
	private TextView tv_value_end,tv_value_front;
	private ImageView iv_value_arrow;

	private TextView tv_candle_time;

	private View tv_candle_time_bg;

	private ConstraintLayout layout_limit_area;

	private ChartLoadingView historyLoadingView;

	private YAxisViewN layout_y_space;

	private KChartAdapter mAdapter;

	private ChartListener chartListener;

	/**
	 * Views of normal orders. addLineView appends exactly one view to each of these lists per
	 * order, so the same index names the same order in all of them, and modifyLineViewXY reads
	 * every list at the index it finds in one.
	 */
	private List<View> targetLineViewList;
	private List<View> targetResultLineViewList;
	private List<View> targetCenterOrderTypeViewList;
	private List<View> targetCenterLineViewList;
	private List<View> targetCenterSplitLineViewList;

	/**
	 * Overlay containers. Lines, circles and type labels live in layout_lines, result boxes in
	 * layout_lines_result, center price labels in layout_lines_label and split lines in
	 * layout_lines_split. A removal must detach a view from the right container as well as drop it
	 * from its list.
	 */
	private FrameLayout layout_lines_result;
	private FrameLayout layout_lines;
	private FrameLayout layout_lines_label;
	private FrameLayout layout_lines_split;

	//flash 图表点击下单线
	private List<View> flashOrderLineViewList;
	/**
	 * Flash lists are also filled by addLineView (price point, K-line dot and end circle), so an
	 * index here can belong to a normal order as well as to a flash order.
	 */
	private List<View> flashOrderKCircleViewList;
	private List<View> flashOrderFirstCircleViewList;
	private List<View> flashOrderEndCircleViewList;
	private List<View> flashOrderResultViewList;

	/**
	 * Orders placed on the chart, each a KLineModel whose targetObj is the order entity. The
	 * worker thread reads it inside addDataPointList. Removals first clear isSelect and then drop
	 * every unselected entry.
	 */
	private List<KLineModel> orderList;
	/**
	 * Snapshot of orderList refreshed at the start of each transTimeBeanToKLineBean call. Emptying
	 * it stops the expiry marking for the rest of that call without touching orderList.
	 */
	private List<KLineModel> orderCopyList;
	/**
	 * Single background worker for addDataPointList. unRegisterEasyThread detaches its callbacks
	 * when the fragment leaves the window.
	 */
	private EasyThread easyThread;
	/**
	 * Runs resultRunnable once a second while normal order results count down. startTime creates
	 * it only if none is running, and stopTime shuts it down.
	 */
	private ScheduledExecutorService mScheduledExecutorService;

	private static final int LEFT_TV_WIDTH_SPACE = 0;
	private static final float Y_SPACE = 2.0F;

	float animaLengthX;
	private AnimatorSet animatorSet;
	/**
	 * Divisor of one; dividing by it only sets the scale and rounding mode of price and amount
	 * strings.
	 */
	private BigDecimal bigDecimalDivider;
	float bottomLimitValue;
	/**
	 * Seconds left in the current candle, shown in tv_candle_time. handlerCandleTimer lowers it by
	 * one on each tick.
	 */
	private long candleDexTime;
	/**
	 * Summed width of the two parts of the current-price label from the last layout. Center price
	 * labels are widened to at least this.
	 */
	private int currentPriceWidth;
	/**
	 * Over-scroll limit computed by startLoadChart (a quarter screen of points). Zooming may
	 * shrink overScrollLimit, but never raises it above this value.
	 */
	private float defaultOverScrollLimit;
	private Drawable drawSolid;
	private Drawable drawableTranslate;
	int flashOrderResultHeight;
	int flashOrderResultWidth;
	/**
	 * Main-looper handler that drives the candle countdown with message 1. It is created lazily by
	 * sendCandleDexTime.
	 */
	private Handler handlerCandleTimer;
	private int sameLineGapPx;
	private boolean isAddBuriedInfo;
	/**
	 * True from restartChart until startLoadChart finishes. While set, setFrontAndLastValue does
	 * not pin the label widths.
	 */
	private boolean isReset;
	private boolean isSetEndWidth;
	private boolean isSetLastValueWidth;
	private boolean isSetStartWidth;
	private boolean isSetValueWidth;
	/**
	 * Last prices used as the starting point of the candle animation paths in
	 * changeCandleAnimaModelData; restartChart zeroes both.
	 */
	private float lastCandlePathPrice;
	private float lastHACandlePathPrice;
	/**
	 * Half the price label's height, cached on first use. topLimitValue and bottomLimitValue inset
	 * the chart's top and bottom by it, and order lines outside that band are hidden.
	 */
	float layoutHalfValueH;
	private float layoutValueWidth;
	private ScheduledExecutorService mFlashExecutorService;
	int mScreenWidth;
	private Paint mTextPaint;
	/**
	 * Order markers for the chart. The worker fills the Thread list, and addPoint copies it into
	 * the Main list that KChartLineView receives through addOrderLines.
	 */
	private List<IKLine> orderMainKLineDownList;
	private int orderResultWidth;
	private List<IKLine> orderThreadKLineDownList;
	private ValueAnimator scrollToOriginAnima;
	private int sixthDp;
	/**
	 * Order models placed on the chart, built by the worker in the Thread list and copied by
	 * addPoint into the Main list that currentPosition and the removal methods read.
	 */
	private List<KLineModel> targetMainLineList;
	private List<KLineModel> targetThreadLineList;
	private int threeFiveDp;
	private int threeSevenDp;
	float topLimitValue;
	private float tvPointWidth;
	private View tv_center_line;
	private TextView tv_center_line_end;
	private TextView tv_point;
	private TextView tv_point_animal;
	private float twoDpToPx;
	UserEntity userEntity;
	private int yAxisViewWidth;
	/**
	 * Marker written into a placeholder KLineModel that the worker puts in front of new candles
	 * for the line chart. addPoint and insideAdapterData use it to tell order points from new
	 * data.
	 */
	private int divisionTimeTag = -1;
	/**
	 * Set once the history limit or end has been logged, so the log is written once per load.
	 */
	private boolean isHasLimitSize = false;
	private boolean isLoadMoreEnd = false;
	/**
	 * Pixels the chart may be dragged past its oldest point while history loads. The history
	 * indicator is sized from it.
	 */
	private float overScrollLimit = 400.0F;
	int tvLeftMarginLeft = 0;
	int tvLeftPointWidth = 0;
	int tvEndPointWidth = 0;
	int tvEndMarginRight = 0;
	int tvFlashKPointWidth = 0;
	int tvFlushLeftPointWidth = 0;
	int tvFlashEndPointWidth = 0;
	int flashOrderLayoutHeight = 0;
	int flashOrderLayoutWidth = 0;
	int downLineTop = 0;
	int layoutHeight = 0;
	int tvWidth = 0;
	int tvCandleTimeWidth = 0;
	private int candleTime = 1;
	private int refreshCount = 0;
	private int refershTotalTime = 0;
	private boolean isNeedCloseHardware = false;
	/**
	 * Points across one screen at scale 1 for type 1. Other types multiply it, e.g. 60 × 5 = 300
	 * for type 5.
	 */
	private float screenT = 60.0F;
	/**
	 * Paint(1) turns on anti-aliasing. initOrderLinePaint replaces all four order paints with
	 * themed ones.
	 */
	private Paint mOrderPaint = new Paint(1);
	private Paint mOrderProgressBuyPaint = new Paint(1);
	private Paint mOrderProgressPutPaint = new Paint(1);
	private Paint mOrderKLinePaint = new Paint(1);
	private Paint mTextYvaluePaint = new Paint();
	int dpOnePx = 0;
	private int mCurrentTimeLimitType = 1;
	/**
	 * New items that insideAdapterData passes to the adapter. It is cleared and refilled on each
	 * call.
	 */
	private List<KLineModel> realNewData = new ArrayList<>();
	private float lastKLineAnimaPrice = 0.0F;
	private long lastKLineAnimaTime = 0L;
	private float lastPathX = 0.0F;
	private Path drawLastAnimaPath = new Path();
	private Path drawHALastAnimaPath = new Path();
	private boolean hasNewData = false;
	/**
	 * The live last-candle model read on the main thread, plus two copies refreshed for the
	 * chart's data and surface threads, so each thread reads its own object.
	 */
	private final KLineModel candleMainThreadAnimaModel = new KLineModel();
	private final KLineModel candleDataThreadAnimaModel = new KLineModel();
	private final KLineModel candleSurfaceViewThreadAnimaModel = new KLineModel();
	/**
	 * Working copy of the incoming ticks for the worker thread.
	 */
	private final List<CurrentTimeLineReturnEntity> addPointThreadList = new ArrayList<>();
	/**
	 * Ticks the worker folded into the current candle. addPoint snapshots them into
	 * newCandleDrawPointList for the animation paths.
	 */
	private final List<IKLine> newCandlePointList = new ArrayList<>();
	private final List<IKLine> newCandleDrawPointList = new ArrayList<>();
	/**
	 * Ticks for the next candle held back by one worker run. The next run merges them in front of
	 * its own ticks.
	 */
	private final List<KLineModel> candleCashNewPointList = new ArrayList<>();
	/**
	 * Orders inside a candle (candle styles), handed to the chart as selected lines and cleared
	 * after each handover.
	 */
	private final List<IKLine> candleDownList = new ArrayList<>();
	private int kChartLineViewTop = 0;
	private float fourDpToPx = 0.0F;
	private float fiveDpToPx = 0.0F;
	private float tenDpToPx = 0.0F;
	/**
	 * Horizontal gap from the end line to the countdown label: half a candle in pixels, at least
	 * 20.
	 */
	private float mCandleTimeXMargin = 20.0F;
	private float mCandleHalfTimeHeight = 0.0F;
	private int halfCenterEndLineH = 0;
	/**
	 * Currency unit for result boxes, fetched once when first needed.
	 */
	private String unitValue = "";

	// Counts down settled orders and removes their lines once the countdown has passed
	private Runnable resultRunnable = new Runnable() {
		@Override
		public void run() {
			// Iterates a copy, because removals posted to the UI thread change
			// targetResultLineViewList while this executor thread may still be walking it.
			for (View view : new ArrayList<>(targetResultLineViewList)) {
				if (view == null) {
					continue;
				}
				Object tag = view.getTag();
				if (tag instanceof CurrentPositionListReturnEntity) {
					CurrentPositionListReturnEntity item = (CurrentPositionListReturnEntity) tag;
					// Only entities whose result is no longer 0 are counted down. showResultLogic
					// sets -2 on the matching entity, and the same object is the tag of every view
					// of that order.
					if (item.getResult() == 0) {
						continue;
					}
					int timeDown = item.getTimeDown();
					// A negative count is finished or unset; showResultLogic replaces values below
					// -99 with 10. Starting from 10, the eleventh tick reaches -1 and posts the
					// removal, and later ticks skip the item.
					if (timeDown < 0) {
						continue;
					}
					timeDown--;
					item.setTimeDown(timeDown);
					if (timeDown < 0) {
						// Casting to Activity gives access to runOnUiThread, because detaching
						// views has to happen on the UI thread. A missing context is logged and
						// ends this tick early.
						Context context1 = KChartFrameLayout.this.context;
						if (context1 == null) {
							BaseBuried.getInstance().uploadBuried("resultRunnable", "kchart", BaseBuried.buiriedResponse, "context=null");
							return;
						}
						((Activity) context1).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CurrentPositionListReturnEntity entity = item;
								long id = entity != null ? entity.getPositionId() : 0L;
								BaseBuried.getInstance().uploadBuried("resultRunnable", "kchart", BaseBuried.buiriedResponse, "remove line after 10s, order id:" + id);
								// removeTargetLine clears every order of the same time unit whose
								// timestamp is at or before this one, not only this order.
								removeTargetLine(item.getOrderTimestamp(), item.getTimeUnit());
							}
						});
					}
				}
			}
		}
	};

	// Same countdown for the flash order lines
	private Runnable flashResultRunnable = new Runnable() {
		@Override
		public void run() {
			// Same countdown over the flash result boxes. Finished orders are removed through
			// flashRemoveTargetLine on the UI thread.
			for (View view : new ArrayList<>(flashOrderResultViewList)) {
				if (view == null) {
					continue;
				}
				Object tag = view.getTag();
				if (tag instanceof CurrentPositionListReturnEntity) {
					CurrentPositionListReturnEntity item = (CurrentPositionListReturnEntity) tag;
					if (item.getResult() == 0) {
						continue;
					}
					int timeDown = item.getTimeDown();
					if (timeDown < 0) {
						continue;
					}
					timeDown--;
					item.setTimeDown(timeDown);
					if (timeDown < 0) {
						Context context1 = KChartFrameLayout.this.context;
						if (context1 == null) {
							return;
						}
						((Activity) context1).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								flashRemoveTargetLine(item.getOrderTimestamp(), item.getTimeUnit());
							}
						});
					}
				}
			}
		}
	};

	public KChartFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Builds the five overlay views of a flash order and appends each to its own flash list: price
	 * line, K-line dot, amount label, end circle and result box. Positions are set later by
	 * modifyFlushLineViewXY. Sizes and paints are recomputed from dp first if any of them is still
	 * zero.
	 */
	private void addFlashOrderLineView(final KLineModel kLineModel) {
		if(tvFlushLeftPointWidth == 0 || tvFlashEndPointWidth == 0 || flashOrderLayoutHeight == 0 ||
			flashOrderLayoutWidth == 0 || flashOrderResultWidth == 0){
			initOrderNormalValue();
			initOrderLinePaint();
		}

		// The order entity travels in targetObj. Without it no views are made, so the flash lists
		// stay aligned.
		CurrentPositionListReturnEntity model = (CurrentPositionListReturnEntity) kLineModel.getTargetObj();
		if(model == null){
			return;
		}

		//1.线
		OrderLineView view = new OrderLineView(context);
		// The line view shares this layout's paints, so the theme chosen in initOrderLinePaint
		// applies to every order line.
		view.setPaint(kLineModel, mOrderPaint, mOrderProgressBuyPaint,
				mOrderProgressPutPaint, mOrderKLinePaint);
		view.setTag(model);
		view.setVisibility(VISIBLE);

		ConstraintLayout.LayoutParams viewLays = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		layout_lines.addView(view,viewLays);
		flashOrderLineViewList.add(view);

		//2.K线上圆点
		View flashLineView = LayoutInflater.from(context).inflate(R.layout.flash_down_order_line_kchart_circle_layout,null);
		flashLineView.setTag(model);
		View tvCircle = flashLineView.findViewById(R.id.tv_order_end_circle);

		ConstraintLayout.LayoutParams viewKLay = new ConstraintLayout.LayoutParams(tvFlashKPointWidth,tvFlashKPointWidth);
		layout_lines.addView(flashLineView,viewKLay);
		flashOrderKCircleViewList.add(flashLineView);

			//3.中心下单金额标签、是否成功标签
			View centreLineTextView = LayoutInflater.from(context).inflate(R.layout.flash_down_order_amount_layout, null);
			// Fills both the top and bottom amount labels. modifyFlushLineViewXY later shows just
			// one of them.
			initFlashDownOrderValue(model,centreLineTextView);
			centreLineTextView.setTag(model);
			ConstraintLayout.LayoutParams viewTVLay = new ConstraintLayout.LayoutParams(flashOrderLayoutWidth,flashOrderLayoutHeight);
			layout_lines.addView(centreLineTextView,viewTVLay);
			flashOrderFirstCircleViewList.add(centreLineTextView);

			//4.右侧结算圆点
			View rightLineView = LayoutInflater.from(context).inflate(R.layout.flash_down_order_end_circle_layout,null);
			rightLineView.setTag(model);
			View tv = rightLineView.findViewById(R.id.tv_order_end_circle);
			// The direction is expressed only through the enabled state: buySell 1 disables both
			// circles, and any other value enables them.
			if (model.getBuySell() == 1)// 涨
			{
				tvCircle.setEnabled(false);
				tv.setEnabled(false);
			} else {// 跌
				tvCircle.setEnabled(true);
				tv.setEnabled(true);
			}
			ConstraintLayout.LayoutParams viewRightLay = new ConstraintLayout.LayoutParams(tvFlashEndPointWidth,tvFlashEndPointWidth);
			layout_lines.addView(rightLineView,viewRightLay);
			flashOrderEndCircleViewList.add(rightLineView);

			//5.中间大弹框
				View tvResultLineView = LayoutInflater.from(context).inflate(R.layout.flash_down_order_result_layout, null);
				ConstraintLayout.LayoutParams viewTVResultLay = new ConstraintLayout.LayoutParams(flashOrderResultWidth,flashOrderResultHeight);
				tvResultLineView.setTag(model);
				GOSImageView imageResultClose = tvResultLineView.findViewById(R.id.iv_order_close);
				// Closing the result box removes every view tied to this position id and logs the
				// click, marked demo or real by recordBuriedByUser.
				imageResultClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (kLineModel != null) {
							Object targetModel = kLineModel.targetObj;
							if (targetModel instanceof CurrentPositionListReturnEntity) {
								long id = ((CurrentPositionListReturnEntity) targetModel).getPositionId();
								BaseBuried.getInstance().uploadBuried("flash_down_order_result_close", "main", BaseBuried.buiriedClick, "trade id:" + id);
								removeTargetLineByPositionId(id);
								recordBuriedByUser("flash_down_order_result", BaseBuried.buiriedClick, "close_tag", "trade no:" + id);
							}
						}
						ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
					}
				});
				// Result boxes sit in their own container above the lines, so removal has to
				// detach them from layout_lines_result.
				layout_lines_result.addView(tvResultLineView,viewTVResultLay);
				flashOrderResultViewList.add(tvResultLineView);
	}

    //K线图点动画
	private void addLinePointAnimal(View point, long duration)
	{
        // Grows the view from 10% to full size while fading it in, with all three animators on one
        // duration. The set is local, so it cannot be cancelled later.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(point, "scaleX", 0.1f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(point, "scaleY", 0.1f, 1f);
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(point, "alpha", 0.1f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorY).with(animatorX).with(animatorA);
        animatorSet.setDuration(duration);
        animatorSet.start();
	}
	


    /**
     * Creates the views of a normal order and appends one to each target list and to the flash
     * line, K-line dot and end-circle lists. Most start hidden and are shown and positioned when
     * the chart reports the order through currentPosition. The flash amount-label and flash result
     * lists get nothing here.
     */
    private void addLineView(KLineModel kLineEntity) {
        if (tvLeftMarginLeft == 0 || tvLeftPointWidth == 0 || tvEndPointWidth == 0 || tvEndMarginRight == 0 || downLineTop == 0 || layoutHeight == 0) {
            initOrderNormalValue();
            initOrderLinePaint();
        }
        if (orderResultWidth == 0) {
            orderResultWidth = Utils.dpToPx(getContext(), 85f);
        }
        if (tvWidth == 0) {
            // Width of the circle halves added to every line. With the default sizes (0 dp margin,
            // 8 dp and 6 dp circles) this is 0 + 4 dp + 3 dp in pixels, using integer halves.
            tvWidth = tvLeftMarginLeft + tvLeftPointWidth / 2 + tvEndPointWidth / 2;
        }
        CurrentPositionListReturnEntity entity = (CurrentPositionListReturnEntity) kLineEntity.getTargetObj();
        if (entity == null) {
            return;
        }
        OrderLineView orderLineView = new OrderLineView(context);
        orderLineView.setPaint(kLineEntity, mOrderPaint, mOrderProgressBuyPaint, mOrderProgressPutPaint, mOrderKLinePaint);
        orderLineView.setTag(entity);
        orderLineView.setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layout_lines.addView(orderLineView, params2);
        flashOrderLineViewList.add(orderLineView);

        // The line spans the order duration in points plus the circle halves. For example, orderT
        // 30000 ms at 4 px per point with tvWidth 21 gives 30 × 4 + 21 = 141 px. modifyLineViewXY
        // recomputes it as the zoom changes.
        int lineWidth = (int) ((kLineEntity.orderT / 1000) * mKChartLineView.getPointWidth() + tvWidth);
        View moveLine = LayoutInflater.from(context).inflate(R.layout.view_chart_move_line, null);

        ImageView tvFirstCircle = (ImageView) moveLine.findViewById(R.id.tv_first_circle);
        TextView tvEndCircle = (TextView) moveLine.findViewById(R.id.tv_second_circle);
        // Sets the left circle's margin and width and the right circle's width to the same values
        // tvWidth was computed from, so the line ends where the circles are.
        ConstraintLayout.LayoutParams circleP = (ConstraintLayout.LayoutParams) tvFirstCircle.getLayoutParams();
        circleP.leftMargin = tvLeftMarginLeft;
        circleP.width = tvLeftPointWidth;
        tvFirstCircle.setLayoutParams(circleP);
        ConstraintLayout.LayoutParams circleEndP = (ConstraintLayout.LayoutParams) tvEndCircle.getLayoutParams();
        circleEndP.width = tvEndPointWidth;
        tvEndCircle.setLayoutParams(circleEndP);
        // The line has the fixed height layoutHeight. modifyXY and modifyY center it on the price
        // by subtracting half of that height.
        moveLine.setLayoutParams(new ConstraintLayout.LayoutParams(lineWidth, layoutHeight));
        moveLine.setVisibility(View.GONE);
        moveLine.setTag(entity);

        View flashKCircle = LayoutInflater.from(context).inflate(R.layout.flash_down_order_line_kchart_circle_layout, null);
        flashKCircle.setTag(entity);
        View kCircleEnd = flashKCircle.findViewById(R.id.tv_order_end_circle);
        ConstraintLayout.LayoutParams kCircleEndP = new ConstraintLayout.LayoutParams(tvFlashKPointWidth, tvFlashKPointWidth);
        layout_lines.addView(flashKCircle, kCircleEndP);
        flashOrderKCircleViewList.add(flashKCircle);
        if (entity.getBuySell() == 1) {
            kCircleEnd.setEnabled(false);
        } else {
            kCircleEnd.setEnabled(true);
        }
        // End circle for the order's expiry point. modifyLineViewXY centers it on orderEX and
        // orderY.
        View flashSplitCircle = LayoutInflater.from(context).inflate(R.layout.flash_down_order_end_circle_layout, null);
        flashSplitCircle.setTag(entity);
        View circleEnd = flashSplitCircle.findViewById(R.id.tv_order_end_circle);
        if (entity.getBuySell() == 1) {
            kCircleEnd.setEnabled(false);
            circleEnd.setEnabled(false);
        } else {
            kCircleEnd.setEnabled(true);
            circleEnd.setEnabled(true);
        }
        ConstraintLayout.LayoutParams spiltCircleEndP = new ConstraintLayout.LayoutParams(tvFlashEndPointWidth, tvFlashEndPointWidth);
        layout_lines.addView(flashSplitCircle, spiltCircleEndP);
        flashOrderEndCircleViewList.add(flashSplitCircle);

        // Result box of width orderResultWidth. modifyXY puts its right edge 2 dp left of the end
        // point.
        View moveLineS = LayoutInflater.from(context).inflate(R.layout.view_chart_move_line_result, null);
        moveLineS.setLayoutParams(new ConstraintLayout.LayoutParams(orderResultWidth, layoutHeight));
        moveLineS.setTag(entity);

        ImageView tvClose = (ImageView) moveLineS.findViewById(R.id.iv_order_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (kLineEntity != null && kLineEntity.targetObj instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity entity = ((CurrentPositionListReturnEntity) kLineEntity.targetObj);
                    long positionID = entity.getPositionId();
                    BaseBuried.getInstance().uploadBuried("down_order_result_close", "main", BaseBuried.buiriedClick, "trade id:" + positionID);
                    removeTargetLineByPositionId(positionID);
                    callRecordBuriedByUser(KChartFrameLayout.this, "down_order_result", BaseBuried.buiriedClick, "close_tag", "trade no:" + positionID);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        // Type label above the line, showing the amount on the call or put side. It starts
        // INVISIBLE so it keeps its size for layout.
        View orderTypeLine = LayoutInflater.from(context).inflate(R.layout.view_chart_order_type, null);
        orderTypeLine.setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, layoutHeight));
        orderTypeLine.setVisibility(View.INVISIBLE);
        orderTypeLine.setTag(entity);

        // Writes the amount and direction into the line and type label before either is attached.
        initValues(entity, moveLine, orderTypeLine);

        // Center price label on the right edge; its gap line stays hidden. initCenterLine sets the
        // text and width.
        View cLine0 = LayoutInflater.from(context).inflate(R.layout.view_chart_center_line, null);
        cLine0.setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight));
        cLine0.setVisibility(View.GONE);
        TextView tvCenterDownLineGap = cLine0.findViewById(R.id.tv_center_gap_line);
        tvCenterDownLineGap.setVisibility(View.INVISIBLE);
        cLine0.setTag(entity);

        // Split line from the end of the order line to the right edge. It is moved by
        // modifyLineViewXY and modifyY.
        View cLine1 = LayoutInflater.from(context).inflate(R.layout.view_down_line_under, null);
        cLine1.setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight));
        cLine1.setVisibility(View.GONE);
        TextView tvUnderLineGap = cLine1.findViewById(R.id.tv_line_right_text);
        tvUnderLineGap.setVisibility(View.INVISIBLE);
        cLine1.setTag(entity);
        initCenterLine(entity, cLine0);
        layout_lines_label.addView(cLine0);
        targetCenterLineViewList.add(cLine0);
        initOrderCenterLine(entity, cLine1);
        layout_lines_split.addView(cLine1);
        targetCenterSplitLineViewList.add(cLine1);

        // The line, type label and result box are added to their lists in the same call, which
        // keeps the index alignment that the positioning code depends on.
        layout_lines.addView(moveLine);
        layout_lines.addView(orderTypeLine);
        targetCenterOrderTypeViewList.add(orderTypeLine);
        targetLineViewList.add(moveLine);
        layout_lines_result.addView(moveLineS);
        targetResultLineViewList.add(moveLineS);
        // Restyles all type and price labels so the newest order stands out.
        showResultAlphLogic();
    }



    /**
     * Applies a worker result in the async callback. It publishes the worker-built order lists to
     * the main-side copies, hands the selected candles to the chart, and passes new data to
     * insideAdapterData. It does nothing for a null result or an empty adapter.
     */
    private void addPoint(List<KLineModel> list) {
        if (list == null || mAdapter.getCount() <= 0) {
            return;
        }
        // Copying, rather than sharing, lets the next worker run clear targetThreadLineList while
        // currentPosition iterates targetMainLineList.
        targetMainLineList.clear();
        targetMainLineList.addAll(targetThreadLineList);
        orderMainKLineDownList.clear();
        orderMainKLineDownList.addAll(orderThreadKLineDownList);
        mKChartLineView.addOrderLines(orderMainKLineDownList);//只赋值有用的K线数据
        if (!isNormalDataType() && currentChatType == 1) {
            // On the line chart with types 15 or 30, a result holding only the divideTag
            // placeholder has no new data. Only the selected candles are refreshed, and the
            // adapter is not touched.
            if (list.size() == 1 && (list.get(0)).divideTag == divisionTimeTag) {
                list.clear();
                mKChartLineView.setSelectLines(candleDownList);
                mKChartLineView.notifySelectedItems();
                candleDownList.clear();
                return;
            }
        }
        // Snapshot of the ticks folded into the current candle. The animation methods consume it
        // and clear it.
        newCandleDrawPointList.clear();
        newCandleDrawPointList.addAll(newCandlePointList);
        // candleDownList is cleared right after the handover, so each worker run collects selected
        // candles from scratch.
        mKChartLineView.setSelectLines(candleDownList);
        candleDownList.clear();
        insideAdapterData(list);
        // restoreEnables is called after the new data is in, in the same order startLoadChart uses
        // after freeze.
        mKChartLineView.restoreEnables();
    }

    /**
     * Fades a result view in from 10% opacity over 800 ms.
     */
    private void addResultPointAnimal(View pointViewS) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(pointViewS, "alpha", 0.1f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    /**
     * 添加一个集合为主子线的时间点
     */
    private void addToTargetLineModeList(KLineModel start, KLineModel end, int add, boolean isSelect) {
        // Closes end at start's open and widens end's range to include it. For example, start.Open
        // 101 with end High 100 and Low 98 gives Close 101, High 101, Low 98. end then takes
        // start's order data and the id add, and joins both worker lists.
        end.Close = start.Open;
        if (end.High < end.Close) {
            end.High = end.Close;
        }
        if (end.Low > end.Close) {
            end.Low = end.Close;
        }
        end.isSelect = isSelect;
        end.targetObj = start.targetObj;
        end.cp = start.cp;
        end.id = add;
        end.isFirst = start.isFirst;
        end.inf = start.inf;
        targetThreadLineList.add(end);
        orderThreadKLineDownList.add(end);
    }

    /**
     * These static accessors give the anonymous worker and callback classes the private fields.
     * They return the live objects, so anything done through them changes this layout's state.
     */
    static List getCandleCashNewPointList(KChartFrameLayout layout) {
        return layout.candleCashNewPointList;
    }

    static KLineModel getCandleDataThreadAnimaModel(KChartFrameLayout layout) {
        return layout.candleDataThreadAnimaModel;
    }

    /**
     * Rebuilds the path of intra-candle price moves for the candle animation. When asked to, or
     * after restartChart, it first reseeds the live model from the adapter's last candle. It then
     * lays out the buffered ticks of that same candle 10 px apart and passes both paths to the
     * chart. hasNewData tells the chart whether anything changed.
     */
    private void changeCandleAnimaModelData(boolean resetModel) {
        drawLastAnimaPath.reset();
        drawHALastAnimaPath.reset();
        hasNewData = false;
        // After restartChart, buffered ticks belong to old data, so they are dropped before the
        // model is reseeded.
        if (resetModel || candleMainThreadAnimaModel.isReset) {
            hasNewData = true;
            if (candleMainThreadAnimaModel.isReset) {
                if (newCandleDrawPointList != null) {
                    newCandleDrawPointList.clear();
                    candleMainThreadAnimaModel.isReset = false;
                }
            }

            // The adapter must hold at least one item here; the last one is the candle being
            // animated.
            KLineModel lastKLine = ((KLineModel) mAdapter.getItem(mAdapter.getCount() - 1));
            resetCandle(candleMainThreadAnimaModel);
            candleMainThreadAnimaModel.from = lastKLine.from;
            candleMainThreadAnimaModel.to = lastKLine.to;
            candleMainThreadAnimaModel.Open = lastKLine.Open;
            candleMainThreadAnimaModel.hOpen = lastKLine.hOpen;
            // The model starts as a flat candle at the last open, so replaying the buffered ticks
            // grows it from there.
            candleMainThreadAnimaModel.Low = candleMainThreadAnimaModel.High = candleMainThreadAnimaModel.Close = lastKLine.Open;
            candleMainThreadAnimaModel.dexLength = 0;
            lastCandlePathPrice = candleMainThreadAnimaModel.Open;
            lastHACandlePathPrice = candleMainThreadAnimaModel.hOpen;

            // With no buffered ticks there is nothing to replay, so the model takes the candle's
            // full price and Heikin-Ashi values at once.
            if (newCandleDrawPointList == null || newCandleDrawPointList.size() == 0) {
                candleMainThreadAnimaModel.Close = lastKLine.Close;
                candleMainThreadAnimaModel.Low = lastKLine.Low;
                candleMainThreadAnimaModel.High = lastKLine.High;
                candleMainThreadAnimaModel.hHigh = lastKLine.hHigh;
                candleMainThreadAnimaModel.hLow = lastKLine.hLow;
                candleMainThreadAnimaModel.hClose = lastKLine.hClose;
                lastCandlePathPrice = candleMainThreadAnimaModel.Close;
                lastHACandlePathPrice = candleMainThreadAnimaModel.hClose;
            }
        }
        if (newCandleDrawPointList != null && newCandleDrawPointList.size() > 0) {
            hasNewData = true;
            // Points sit 10 px apart. The first one is drawn at x 110, after an optional start at
            // x 100 from the previous path price.
            int x = 100;
            for (int j = 0; j < newCandleDrawPointList.size(); j++) {
                IKLine curPoint = newCandleDrawPointList.get(j);
                if (curPoint == null) {
                    continue;
                }
                // Only ticks of the same from and to window as the model are drawn. The first tick
                // from another candle ends the walk.
                if (curPoint.getFromTime() == candleMainThreadAnimaModel.from && curPoint.getToTime() == candleMainThreadAnimaModel.to) {
                    if (j == 0) {
                        // Style 4 also draws the Heikin-Ashi path, and needs both previous prices
                        // to be positive before it starts them at x 100.
                        if (currentChatType == 4) {
                            if (lastHACandlePathPrice > 0 && lastCandlePathPrice > 0) {
                                drawLastAnimaPath.moveTo(x, lastCandlePathPrice);
                                drawHALastAnimaPath.moveTo(x, lastHACandlePathPrice);
                            }
                        } else {
                            if (lastCandlePathPrice > 0) {
                                drawLastAnimaPath.moveTo(x, lastCandlePathPrice);
                            }
                        }
                    }
                    // The path stores raw prices as y; x only orders the points.
                    lastCandlePathPrice = curPoint.getCandleOpenPrice();
                    lastHACandlePathPrice = curPoint.getHAClosePrice();
                    x += 10;
                    if (drawLastAnimaPath.isEmpty()) {
                        if (currentChatType == 4) {
                            drawHALastAnimaPath.moveTo(x, curPoint.getHAClosePrice());
                        }
                        drawLastAnimaPath.moveTo(x, curPoint.getCandleOpenPrice());
                    } else {
                        if (currentChatType == 4) {
                            drawHALastAnimaPath.lineTo(x, curPoint.getHAClosePrice());
                        }
                        drawLastAnimaPath.lineTo(x, curPoint.getCandleOpenPrice());
                    }

                } else {
                    // stop at the first point that belongs to another candle
                    break;
                }
            }
            // Clearing makes each buffered tick animate once.
            newCandleDrawPointList.clear();
        }

        mKChartLineView.setCandleAnimationPath(hasNewData, drawLastAnimaPath, drawHALastAnimaPath);
    }

    /**
     * Rounds an integer string up to a single-digit step. A leading 9 gives 10 to the power of the
     * length as a float string (for example "95" becomes "100.0"). Otherwise it gives the first
     * digit plus one, times 10 to the power of length − 1 (for example "23" becomes "30").
     */
    private String changeIntLeftValue(String intValue) {
        if (intValue.startsWith("9")) {
            float nine = 1f;
            for (int i = 0; i < intValue.length(); i++) {
                nine = nine * 10;
            }
            return String.valueOf(nine);
        } else {
            int intValueY = Integer.parseInt(intValue.substring(0, 1)) + 1;
            for (int i = 0; i < intValue.length() - 1; i++) {
                intValueY = intValueY * 10;
            }
            return String.valueOf(intValueY);
        }
    }

    /**
     * Rounds a y grid step up to a tidier value. Whole numbers go through changeIntLeftValue,
     * except one-digit numbers, which give "10.0". Decimals with a nonzero integer part or a
     * single decimal digit become changeIntLeftValue of the integer part plus one, e.g. "2.50"
     * becomes "4". Input is expected to be a plain decimal string.
     */
    private String changeYValueSpace(String value) {
        String[] valueArray = String.valueOf(value).split("\\.");
        int javaYGridSpan = 0;
        if (valueArray.length == 1) {//纯整
            String intValue = valueArray[0];
            if (intValue.length() <= 1) {
                return String.valueOf(10f);
            }
            return changeIntLeftValue(intValue);
        }else if (valueArray.length == 2){//小数
            String floatValue = valueArray[1];
            int left = floatValue.length();
            int intLeft = Integer.parseInt(valueArray[0]);
            // For example, "0.5" gives changeIntLeftValue("1") = "2", and "3.25" gives
            // changeIntLeftValue("4") = "5".
            if (floatValue.length() == 1 || intLeft > 0) {
                return changeIntLeftValue(String.valueOf(intLeft + 1));
            }else if (floatValue.length() > 1) {
                // Leading zeros are dropped to find the significant digits. For "0.0023" they are
                // "23": all is 2, left is 4, and the step digit starts at 2 + 1 = 3.
                String intFloat = String.valueOf(Integer.parseInt(floatValue));
                int all = intFloat.length();
                javaYGridSpan = Integer.parseInt(intFloat.substring(0, 1)) + 1;
                // With at most two significant digits the step snaps to 5 or 10. "23" becomes 5,
                // while "78" (first digit 7, plus one is 8) becomes 10.
                if (intFloat.length() <= 2) {
                    if (javaYGridSpan <= 5) {
                        javaYGridSpan = 5;
                    } else {
                        javaYGridSpan = 10;
                    }
                }
                // position and value of the single non-zero decimal digit
                int digitIndex;
                int digit = 1;
                // A step of 10 becomes a 1 one place further left. "0.0078" gives digitIndex 4 − 3
                // = 1, so "0.0100". If there is no room left, it falls back to the integer
                // rounding.
                if (javaYGridSpan == 10) {
                    if (all + 1 > left) {
                        return changeIntLeftValue(String.valueOf(intLeft + 1));
                    }else {
                        digitIndex = left - (all + 1);
                    }
                } else {
                    // Other steps keep their place. "0.0023" gives digitIndex 4 − 2 = 2 with digit
                    // 5, so "0.0050"; "0.00234" gives "0.00300".
                    digitIndex = left - all;
                    digit = javaYGridSpan;
                }
                StringBuilder space = new StringBuilder();
                space.append(valueArray[0]).append(".");
                for (int i = 0; i < left; i++) {
                    space.append(digitIndex == i ? digit : 0);
                }
                return space.toString();
            }
        }
        return value;
    }

    /**
     * Removes an order's views when the latest point time has passed the order time by more than
     * its duration plus a grace period: 10 s for unit "s", 20 s otherwise. The guards only skip
     * durations of zero or less. For example, a 30 s order placed at 1,000,000 ms is removed once
     * the end time exceeds 1,040,000.
     */
    private void checkDownOrderIsShowResult(KLineModel end, KLineModel line) {
        if (line == null || end == null) {
            return;
        }
        long realEndTime = line.endTime;
        CurrentPositionListReturnEntity orderListKline = (CurrentPositionListReturnEntity) end.getTargetObj();
        if (orderListKline == null) {
            return;
        }
        long orderTime = orderListKline.getOrderTimestamp();
        int tick = orderListKline.getTimeUnit();
        long dTime = 0;
        if ("s".equals(orderListKline.getTimeUnitType())) {
            // tick is the order's time unit count, in seconds for "s" and in minutes otherwise,
            // computed in int milliseconds.
            dTime = tick * 1000 + 10 * 1000;
            if (dTime <= 10 * 1000) {
                return;
            }
        } else {
            dTime = tick * 60 * 1000 + 20 * 1000;
            if (dTime <= 75 * 1000) {
                return;
            }
        }
        // This runs on the worker thread, so the removal is posted to the UI thread. Only a
        // context that is an Activity can do that.
        if (realEndTime - orderTime > dTime) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String errorLog = "";

                            if (orderListKline != null) {
                                errorLog = "remove line after 20s, order id:" + orderListKline.getPositionId() + ",time:" + orderListKline.getTimeDown() + "result:" + orderListKline.getResult();
                            }
                            BaseBuried.getInstance().uploadBuried("no_dismiss", "kchart", BaseBuried.buiriedResponse, errorLog);
                            removeTargetLine(orderTime, orderListKline.getTimeUnit());
                        }
                    });
                } catch (Exception e) {
                    firebaseCrashlytics(e);
                }
            }
        }
    }

    /**
     * Snaps a millisecond time down to a candle boundary. Candles under 10 s use seconds mod 100,
     * longer ones seconds mod 60, then mod candleTime. For example, with 5 s candles,
     * 1,000,123,457 ms gives 1,000,123 s, 23 mod 5 = 3, so 1,000,120,000 ms.
     */
    private long checkTimeInteger(long time) {
        time = time / 1000;
        int ttl = candleTime < 10 ? (int) (time % 100) % candleTime : (int) (time % 60) % candleTime;
        return (time - ttl) * 1000;
    }

    static long getCandleDexTime(KChartFrameLayout layout) {
        return layout.candleDexTime;
    }

    /**
     * Shrinks and fades a flash result box over 300 ms. It then removes the box from its container
     * and from flashOrderResultViewList, whether the animation ends or is cancelled.
     */
    private void dismissResultPointAnimal(View pointViewS) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(pointViewS, "scaleX", 1f, 0.1f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(pointViewS, "scaleY", 1f, 0.1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(pointViewS, "alpha", 1f, 0.1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator).with(animator2);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // The list removal happens when the animation finishes, so the box stays in
                // flashOrderResultViewList until then.
                getLayoutLinesResult(KChartFrameLayout.this).removeView(pointViewS);
                getFlashOrderResultViewList(KChartFrameLayout.this).remove(pointViewS);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                getLayoutLinesResult(KChartFrameLayout.this).removeView(pointViewS);
                getFlashOrderResultViewList(KChartFrameLayout.this).remove(pointViewS);
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });
        animatorSet.start();
    }

    static List getCandleDownList(KChartFrameLayout layout) {
        return layout.candleDownList;
    }

    static KLineModel getCandleMainThreadAnimaModel(KChartFrameLayout layout) {
        return layout.candleMainThreadAnimaModel;
    }

    /**
     * Puts the order's line price on the straight line between two points by time. For example,
     * closes 100 at 0 ms and 110 at 60,000 ms give 102.5 for an order at 15,000 ms. Equal closes
     * skip the division.
     */
    private void findOrderPriceOnKLine(KLineModel start, KLineModel end, KLineModel mid) {
        long xK = end.getKTime() - start.getKTime();
        float yK = end.getClosePrice() - start.getClosePrice();
        if (yK == 0) {
            mid.lineP = start.getClosePrice();
        } else {
            mid.lineP = start.getClosePrice() + (yK) * ((mid.getKTime() - start.getKTime()) / (xK * 1.0f));
        }
    }

    /**
     * Reports to Crashlytics. If the report itself throws, it logs a failure event instead.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception ex) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    // Returns the index of the item with the same time, or the negated index of the last earlier item
    private int getTargetTime(KLineModel model, List<KLineModel> modelList, int type) {
        // Scans from the end. The first item with the same time returns its index, and the first
        // earlier item returns its index negated. If every item is later, the result is minus the
        // size. Times 10, 20, 30 with model 25 give −1. A match at 0 and an earlier item at 0 both
        // give 0.
        int index= 0 - modelList.size();
        for (int i = modelList.size()-1; i >=0; i--) {
            KLineModel targetModel = modelList.get(i);

            if (targetModel.getKTime() == model.getKTime()) {
                return i;
            }

            if (targetModel.getKTime() < model.getKTime()) {
                return 0 - i ;
            }
        }
        return index;
    }

    /**
     * Binds every overlay view from rootView, so it must run after inflation (initView). The chart
     * view is bound before initChartViewListener attaches the adapter and listeners to it.
     */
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
        // Sets the loading indicator's proportions once; startLoadChart later sets its width from
        // the over-scroll limit.
        historyLoadingView.setWidthScaleHeight(0.8f, 5f);

        ThemeManager.getThemeType();
        userEntity = UserManager.getInstance().getUserEntity();

        mKChartLineView = rootView.findViewById(R.id.kchart_view);//获取K线View
        mKChartLineView.setThemeType(ThemeManager.getThemeType());

        // The y-axis labels use the chart's text size, so measured label widths match.
        layout_y_space.setTextSize(mKChartLineView.getTextSize());

        initChartViewObj();//构建字段

        initChartViewListener();//增加点击事件

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.fontSize_8sp));

    }

    /**
     * Creates the adapter and wires every chart callback. Both animation listeners send
     * center-line, scale and y-axis updates to the same handlers, so line and candle charts move
     * the overlays the same way.
     */
    private void initChartViewListener() {
        bigDecimalDivider = new BigDecimal(1);

        mAdapter = new KChartAdapter();

        mKChartLineView.setAdapter(mAdapter);
        mKChartLineView.setSelectItemListener(KChartFrameLayout.this);

        mKChartLineView.setAnimalListener(new IAnimalView() {
            public void isTranslatePaint(boolean isTranslate) {

            }

            public void drawRestAnimal(float mX, float mY) {

            }

            public void drawListAnimal(Path mPath, float start, float stop, boolean isFirstLoad) {

            }

            @Override
            public void updateCenterLine(float maxValue, float minValue) {
                resetCenterLine(maxValue, minValue);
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

                resetCenterLine(maxValue, minValue);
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

        // Load-more hooks. The chart asks whether the loading animation is showing and requests
        // older data when dragged past the oldest point.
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

                // Older data is requested only while fewer than 300000 points are loaded and the
                // end has not been reached. Otherwise over-scroll is disabled and the reason is
                // logged once.
                if (chartListener != null && mAdapter != null && mAdapter.getCount() > 0) {
                    int size = mAdapter.getCount();
                    if (size < 300000 && !isLoadMoreEnd) {
                        // The negative limit leaves room past the oldest point for the loading
                        // indicator while the request is pending.
                        mKChartLineView.setOverScrollLimitX(-overScrollLimit);
                        // Index 0 holds the oldest item, because newer data is appended at the
                        // end.
                        long time = mAdapter.getTime(0);
                        chartListener.loadMoreData(time);
                    } else {
                        mKChartLineView.setOverScrollLimitX(0);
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

        // Tapping the price label scrolls back to the newest data only while the arrow shows,
        // which resetCenterLine turns on when the price point is scrolled off the plot.
        layout_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iv_value_arrow.getVisibility() == VISIBLE) {
                    scrollToOriginByAnimation(false);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        // Lets the chart's animation threads update and read the live last-candle model. Each
        // getter returns something only while the model still describes the adapter's last candle,
        // and null otherwise.
        mKChartLineView.setChartLastAnimaListener(new ChartLastPointAnimaListener() {
            @Override
            public void changeLastCandleValue(float preClose, float newClose, float newOpen) {

                // from > 0 means changeCandleAnimaModelData has seeded the model; resetCandle sets
                // it to 0.
                if (candleMainThreadAnimaModel.from>0) {

                    candleMainThreadAnimaModel.Close = newClose;
                    if (candleMainThreadAnimaModel.High < newClose) {
                        candleMainThreadAnimaModel.High = newClose;
                    }
                    if (candleMainThreadAnimaModel.Low > newClose) {
                        candleMainThreadAnimaModel.Low = newClose;
                    }
                    // Recomputes the Heikin-Ashi values with the model's own hOpen kept as the
                    // open.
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
                if (model != null && model.from == candleMainThreadAnimaModel.from && model.to == candleMainThreadAnimaModel.to) {
                    // The data and surface threads get freshly reset copies, so their reads never
                    // see a half-written main model.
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
                    // The main thread gets the live model itself.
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

    /**
     * Creates the worker and all shared lists. orderList and orderCopyList survive a repeated
     * call, but every target, flash and order-line list is replaced with a new empty one.
     */
    private void initChartViewObj() {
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

    /**
     * Fills a flash order's amount labels with the currency unit and an amount at two decimals,
     * rounding a tie down. Both the top and bottom labels get the same text and background;
     * modifyFlushLineViewXY later shows only one of them.
     */
    private void initFlashDownOrderValue(CurrentPositionListReturnEntity model, View contentView) {
        TextView order_call_bg = contentView.findViewById(R.id.tv_buy_amount);
        TextView order_put_bg = contentView.findViewById(R.id.tv_buy_amount_bottom);
        ImageView flash_call_circle_view = contentView.findViewById(R.id.iv_down_order_first_circle);

        String unit = "";
        if (getContext() != null) {
            unit = CountryFormatUtils.getInstance().getCurrencyUnit();
        }
        String amount = NumberUtils.formatAmount(new BigDecimal(model.getAmount()).divide(bigDecimalDivider, 2, BigDecimal.ROUND_HALF_DOWN).toString()).toString();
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

    /**
     * Fills a flash result box. It shows earning minus stake with a sign: stake 100 and earning
     * 185.5 give "+" with 85.50, and earning 0 gives "-" with 100.00. Result 1 uses the success
     * background. Result −1 uses the failure background (light variant for theme 2) when nothing
     * was earned, and the success background otherwise. The status text is set but its view stays
     * hidden.
     */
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

        if (TextUtils.isEmpty(unitValue)) {
            unitValue = CountryFormatUtils.getInstance().getCurrencyUnit();
        }

        //投入金额
        double tempAmount = dealResultBean.getAmount();
        BigDecimal decimalAmount = new BigDecimal(tempAmount).setScale(2, BigDecimal.ROUND_HALF_DOWN);

        String resultValue = dealResultBean.getEarning();
        BigDecimal decimalResult = new BigDecimal(resultValue).setScale(2, BigDecimal.ROUND_HALF_DOWN);// 获得结果

        // Both operands already have scale 2, so setScale(2) needs no rounding mode.
        BigDecimal decimalValue = decimalResult.subtract(decimalAmount).setScale(2);
        String showValue = decimalValue.abs().toString();

        if (decimalValue.compareTo(BigDecimal.ZERO) < 0) {//代表金额为负数
            tv_result_amount.setText(String.format("-%s%s", unitValue, NumberUtils.formatAmount(showValue)));//亏损金额
        } else {
            tv_result_amount.setText(String.format("+%s%s", unitValue, NumberUtils.formatAmount(showValue)));//盈利金额
        }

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

    /**
     * Fills a split line's label with the order's open price, rounded half-down to the chart's y
     * decimals: "1.234567" at 4 decimals gives "1.2346". The direction picks the up or down line
     * image and the label's enabled state.
     */
    private void initOrderCenterLine(CurrentPositionListReturnEntity model, View contentView) {
        if (model != null) {
            TextView center_line = contentView.findViewById(R.id.tv_center_gap_right_line);

            TextView tv_line_right_text = contentView.findViewById(R.id.tv_line_right_text);

            int loseBuySellType = model.getBuySell();
            String openValue = model.getOpenPrice();

            int decimalCount = mKChartLineView.getYValueLimitUnit();

            BigDecimal decimalOpen = new BigDecimal(openValue).divide(bigDecimalDivider, decimalCount, BigDecimal.ROUND_HALF_DOWN);
            String utilValue = decimalOpen.toString();

            StringBuilder builder = new StringBuilder();
            builder.append("down line right value is:").append(utilValue);

            tv_line_right_text.setText(utilValue);

            if (loseBuySellType == 1) {
                center_line.setBackgroundResource(R.drawable.icon_up_center_line);

                tv_line_right_text.setEnabled(false);
            } else {
                center_line.setBackgroundResource(R.drawable.icon_down_center_line);

                tv_line_right_text.setEnabled(true);
            }

        }
    }

    /**
     * Same as initOrderCenterLine, but first widens the label to the larger of the y-axis width
     * plus 12 dp and the current price label width. This lines it up with the price label on the
     * right.
     */
    private void initCenterLine(CurrentPositionListReturnEntity model, View contentView) {
        if (model != null) {
            TextView center_line = contentView.findViewById(R.id.tv_center_gap_line);

            TextView tv_line_right_text = contentView.findViewById(R.id.tv_line_right_text);

            int rightTagWidth = tv_line_right_text.getWidth();
            int realPriceLabel = yAxisViewWidth + Utils.dpToPx(context, 12);
            if (realPriceLabel < currentPriceWidth) {
                realPriceLabel = currentPriceWidth;
            }

            if (rightTagWidth != realPriceLabel) {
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

    /**
     * Writes the order amount, at two decimals and formatted by formatOptionalDecimals, followed
     * by a space, into the call or put side of the type label. It sets the line's enabled state by
     * direction and then applies showLineViewLogic.
     */
    private void initValues(CurrentPositionListReturnEntity returnEntity, View valueChildView, View layoutCallPut) {
        String minUnit = "";
        if (getContext() != null) {
            minUnit = getResources().getString(R.string.tv_indian_unit);
        }

        if (returnEntity != null) {
            ImageView ivCircle = valueChildView.findViewById(R.id.tv_first_circle);
            TextView tvLine = valueChildView.findViewById(R.id.tv_line);
            TextView tvSecond = valueChildView.findViewById(R.id.tv_second_circle);
            TextView tvValueCall = layoutCallPut.findViewById(R.id.tvContent_call);
            TextView tvValuePut = layoutCallPut.findViewById(R.id.tvContent_put);
            int buySell = returnEntity.getBuySell();
            String amountValue;
            BigDecimal bigDecimal = new BigDecimal(returnEntity.getAmount());
            String temp = bigDecimal.divide(bigDecimalDivider, 2, BigDecimal.ROUND_HALF_DOWN).toString();
            amountValue = NumberUtils.formatOptionalDecimals(temp);
            String finalMinUnit = minUnit;

            // A call (buySell 1) hides the put text with GONE. A put keeps the call text
            // INVISIBLE, so its space stays reserved.
            if (buySell == 1) {
                tvValuePut.setVisibility(View.GONE);
                tvValueCall.setVisibility(View.VISIBLE);
                tvValueCall.setText(String.format("%s%s", finalMinUnit, amountValue) + " ");
                ivCircle.setEnabled(false);
                tvLine.setEnabled(false);
                tvSecond.setEnabled(false);

            } else {
                tvValueCall.setVisibility(View.INVISIBLE);
                tvValuePut.setVisibility(View.VISIBLE);
                tvValuePut.setText(String.format("%s%s", finalMinUnit, amountValue) + " ");

                ivCircle.setEnabled(true);
                tvLine.setEnabled(true);
                tvSecond.setEnabled(true);
            }
            showLineViewLogic(valueChildView, layoutCallPut, returnEntity);
        }
    }

    /**
     * Fills a normal order's result box: earning minus stake with a sign, a background chosen by
     * result, and the caller's click listener. It then restyles the labels. The status text is set
     * while its view stays hidden.
     */
    private void initResultInfo(DealResultBean dealResultBean, View layoutResult,View.OnClickListener listener) {
        if (layoutResult == null) {
            return;
        }

        if (dealResultBean == null) {
            return;
        }

        View resultBgView = layoutResult.findViewById(R.id.layout_result_bg);
        View contentView = layoutResult.findViewById(R.id.layout_content);
        TextView titleTextView = layoutResult.findViewById(R.id.tv_result_title);
        TextView resultTextView = layoutResult.findViewById(R.id.tv_result_amount);
        TextView resultStatusView = layoutResult.findViewById(R.id.tv_result_status);

        contentView.setVisibility(View.VISIBLE);
        resultBgView.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);
        resultTextView.setVisibility(View.VISIBLE);
        resultStatusView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(unitValue)) {
            unitValue = CountryFormatUtils.getInstance().getCurrencyUnit();
        }

        double entrustAmount = dealResultBean.getAmount();
        BigDecimal b1 = new BigDecimal(entrustAmount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        String earning = dealResultBean.getEarning();
        BigDecimal b2 = new BigDecimal(earning).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        BigDecimal earningProfitLoss = b2.subtract(b1).setScale(2);
        String profitLoss = earningProfitLoss.abs().toString();
        if (earningProfitLoss.compareTo(BigDecimal.ZERO) < 0) {
            resultTextView.setText(String.format("-%s%s", unitValue, NumberUtils.formatOptionalDecimals(profitLoss)));
        } else {
            resultTextView.setText(String.format("+%s%s", unitValue, NumberUtils.formatOptionalDecimals(profitLoss)));

        }
        if (dealResultBean.getResult() == 1) {
            resultBgView.setBackgroundResource(R.mipmap.icon_chart_result_success);
            resultStatusView.setText(getResources().getString(R.string.tv_correct));
        }
        if (dealResultBean.getResult() == -1) {
            // A result of −1 with zero earning gets the failure look (light variant for theme 2).
            // A result of −1 that still earned something gets the success background and the lever
            // text.
            if (b2.compareTo(BigDecimal.ZERO) == 0) {
                resultBgView.setBackgroundResource(ThemeManager.getCurrentTheme() == 2
                        ? R.mipmap.icon_chart_result_failure_light : R.mipmap.icon_chart_result_failure);
                resultStatusView.setText(getResources().getString(R.string.tv_incorrect));
            } else {
                resultBgView.setBackgroundResource(R.mipmap.icon_chart_result_success);
                resultStatusView.setText(getResources().getString(R.string.tv_lever));
            }
        }
        resultBgView.setOnClickListener(listener);
        showResultAlphLogic();
    }

    /**
     * Pixel sizes of the order overlays from dp. The view-building methods call this again
     * whenever one of these values is still zero.
     */
    private void initOrderNormalValue() {
        tvLeftMarginLeft = Utils.dpToPx(getContext(), 0);
        tvLeftPointWidth = Utils.dpToPx(getContext(), 8);
        tvEndPointWidth = Utils.dpToPx(getContext(), 6);
        tvEndMarginRight = Utils.dpToPx(getContext(), 20);

        downLineTop = Utils.dpToPx(getContext(), 19.2f);
        layoutHeight = Utils.dpToPx(getContext(), 140);
        /*
         * 刷新需要数据
         */
        tvFlushLeftPointWidth = Utils.dpToPx(getContext(), 10);
        tvFlashEndPointWidth = Utils.dpToPx(getContext(), 7);
        tvFlashKPointWidth = Utils.dpToPx(getContext(), 4);

        flashOrderLayoutHeight = Utils.dpToPx(getContext(), 60);
        flashOrderLayoutWidth = Utils.dpToPx(getContext(), 140);
        flashOrderResultWidth = Utils.dpToPx(getContext(), 110);
        flashOrderResultHeight = Utils.dpToPx(getContext(), 140);
    }

    /**
     * Themed order paints: a plain 1 dp line, 1 dp and 1.2 dp progress strokes, and a 0.5 dp
     * dashed K-line stroke (2 px on, 4 px off). Theme 1 gets one colour set and every other theme
     * the other.
     */
    private void initOrderLinePaint() {
        mOrderPaint = new Paint();
        mOrderPaint.setStrokeWidth(Utils.dpToPx(getContext(), 1));
        mOrderPaint.setAntiAlias(true);
        mOrderProgressBuyPaint = new Paint();
        mOrderProgressBuyPaint.setStrokeWidth(Utils.dpToPx(getContext(), 1));
        mOrderProgressBuyPaint.setAntiAlias(true);
        mOrderProgressPutPaint = new Paint();
        mOrderProgressPutPaint.setStrokeWidth(Utils.dpToPx(getContext(), 1.2f));
        mOrderProgressPutPaint.setAntiAlias(true);

        mOrderKLinePaint = new Paint();
        mOrderKLinePaint.setStrokeWidth(Utils.dpToPx(getContext(), 0.5f));
        mOrderKLinePaint.setAntiAlias(true);
        mOrderKLinePaint.setPathEffect(new DashPathEffect(new float[]{2, 4}, 0));

        if (ThemeManager.getCurrentTheme() == 1) {
            mOrderPaint.setColor(Color.parseColor("#6A80A3"));
            mOrderProgressBuyPaint.setColor(Color.parseColor("#00BE96"));
            mOrderProgressPutPaint.setColor(Color.parseColor("#E35728"));
            mOrderKLinePaint.setColor(Color.parseColor("#FFFFFF"));
        } else {
            mOrderPaint.setColor(Color.parseColor("#99ADCB"));
            mOrderProgressBuyPaint.setColor(Color.parseColor("#00BE96"));
            mOrderProgressPutPaint.setColor(Color.parseColor("#E35728"));
            mOrderKLinePaint.setColor(Color.parseColor("#99ADCB"));
        }
    }

    /**
     * 把新数据加入适配器，只保留比当前最后一根更新的数据
     */
    private void insideAdapterData(List<KLineModel> list) {
        // On the line chart, items before the divideTag placeholder are inserted into the adapter
        // at their id and taken out of the list; the placeholder is taken out too. When fewer than
        // 20 items remain, only those newer than the adapter's last item are kept (by from time on
        // the line chart, by to time otherwise). With 20 or more, all are kept.
        List<KLineModel> removeList = new ArrayList<>();
        KLineModel lastItem = (KLineModel) mAdapter.getItem(mAdapter.getCount() - 1);
        if (lastItem != null) {
            if (currentChatType == 1) {
                for (int i = 0; i < list.size(); i++) {
                    KLineModel model = list.get(i);
                    if (model.divideTag == divisionTimeTag) {
                        removeList.add(model);
                        break;
                    }
                    mAdapter.insideIndexData(model.id, model);
                    removeList.add(model);
                }
                list.removeAll(removeList);
            }
            realNewData.clear();
            if (list.size() > 0 && list.size() < 20 && mAdapter.getCount() > 0) {
                for (KLineModel model : list) {
                    if (currentChatType == 1) {
                        if (model.getFromTime() > lastItem.getFromTime()) {
                            realNewData.add(model);
                            continue;
                        }
                        new StringBuilder().append("remove--line:").append(model.getFromTime()).append(";;lastFrom:")
                                .append(lastItem.getFromTime());
                        continue;
                    }
                    if (model.getToTime() > lastItem.getToTime()) {
                        realNewData.add(model);
                    }
                }
            } else {
                realNewData.addAll(list);
            }
        }
        mAdapter.addHeaderData(realNewData);
        int count = mAdapter.getCount();
        // When the adapter holds more than this batch, the newest item drives the countdown and
        // the price label. For example, candleTime 5 s, from 1000 and endTime 3000 give 5 − (3000
        // − 1000 + 600) / 1000 = 5 − 2 = 3 s left, started once per candle via isStartTimer.
        if (count > 0 && count != realNewData.size()) {
            KLineModel newLastItem = (KLineModel) mAdapter.getItem(count - 1);
            if (currentChatType != 1 && !newLastItem.isStartTimer) {
                sendCandleDexTime(candleTime - (newLastItem.endTime - newLastItem.from + 600L) / 1000L, true);
                newLastItem.isStartTimer = true;
            }
            setFrontAndLastValue(newLastItem.getCp());
        } else if (count > 0) {
            BaseBuried.getInstance()
                    .uploadBuried("No screen data", "main", BaseBuried.buiriedResponse, "count:" + count);
        }
    }

    /**
     * 刷新时的开单线、k点、结束点与结果视图的位置
     */
    private void modifyFlushLineViewXY(KLineModel insideData, CurrentPositionListReturnEntity orderEntity) {
        // Places the flash views of every order sharing this order timestamp. It uses the pixel
        // coordinates the chart stored on insideData through updateOrderX: orderSX and orderY for
        // the amount label, orderKY for the K-line dot, and orderEX for the end circle and result
        // box.
        List<Integer> viewPosition = getViewPosition(orderEntity, flashOrderFirstCircleViewList);
        if (viewPosition.size() <= 0) {
            return;
        }
        for (int i = 0; i < viewPosition.size(); i++) {
            int position = viewPosition.get(i);
            // An index past the amount-label list ends the whole call, because the flash lists are
            // read at the same index.
            if (flashOrderFirstCircleViewList.size() <= position) {
                return;
            }
            // Only open orders (result 0) have their line, label and dot moved. The end circle and
            // result box below are placed for settled orders too.
            if (orderEntity.getResult() == 0) {
                OrderLineView lineView = null;
                View firstCircleView = null;
                View kPointView = null;
                try {
                    lineView = (OrderLineView) flashOrderLineViewList.get(position);
                    firstCircleView = flashOrderFirstCircleViewList.get(position);
                    kPointView = flashOrderKCircleViewList.get(position);
                } catch (Exception e) {
                }
                if (lineView == null || firstCircleView == null || kPointView == null) {
                    return;
                }
                if (lineView.getVisibility() != View.VISIBLE) {
                    lineView.setVisibility(View.VISIBLE);
                }
                // orderKY of 0 or less means there is no K-line point to mark.
                if (insideData.orderKY <= 0) {
                    kPointView.setVisibility(View.GONE);
                } else {
                    kPointView.setVisibility(View.VISIBLE);
                }
                // Chart coordinates start at the chart view's top, so the chart's top margin is
                // added to convert them into this layout's coordinates.
                if (kChartLineViewTop == 0) {
                    kChartLineViewTop = ((ConstraintLayout.LayoutParams) mKChartLineView.getLayoutParams()).topMargin;
                }
                lineView.initValidateLineView(kChartLineViewTop);
                // Centers the amount label vertically on orderY, in this layout's coordinates.
                float firstCircleY = insideData.orderY - flashOrderLayoutHeight / 2f + kChartLineViewTop;
                if (firstCircleView.getVisibility() != View.VISIBLE) {
                    firstCircleView.setVisibility(View.VISIBLE);
                    View amountView;
                    // The label is shown and animated only on its first appearance. The bottom
                    // text is used when the K-line point lies above the label's top, and the top
                    // text otherwise.
                    if (insideData.orderKY > 0 && insideData.orderKY < firstCircleY) {
                        amountView = firstCircleView.findViewById(R.id.tv_buy_amount_bottom);
                        amountView.setVisibility(View.VISIBLE);
                    } else {
                        amountView = firstCircleView.findViewById(R.id.tv_buy_amount);
                        amountView.setVisibility(View.VISIBLE);
                    }
                    addLinePointAnimal(amountView, 500L);
                }
                // Centers the label horizontally on orderSX and the dot on the K-line point.
                firstCircleView.setX(insideData.orderSX - flashOrderLayoutWidth / 2f);
                firstCircleView.setY(firstCircleY);
                if (insideData.orderKY >= 0 && kPointView.getVisibility() == View.VISIBLE) {
                    kPointView.setX(insideData.orderSX - tvFlashKPointWidth / 2f);
                    kPointView.setY(insideData.orderKY - tvFlashKPointWidth / 2f);
                }
            }
            try {
                View lastValueView = flashOrderEndCircleViewList.get(position);
                if (lastValueView.getVisibility() != View.VISIBLE) {
                    lastValueView.setVisibility(View.VISIBLE);
                }
                lastValueView.setX(insideData.orderEX - tvFlashEndPointWidth / 2f);
                lastValueView.setY(insideData.orderY - tvFlashEndPointWidth / 2f);
            } catch (Exception e) {
            }
            try {
                View resultView = flashOrderResultViewList.get(position);
                // The box is moved only while its tag is this very entity, which guards against
                // the index pointing at another order's box.
                if (resultView.getTag() != null && resultView.getTag() == orderEntity) {
                    resultView.setVisibility(View.VISIBLE);
                    // The result box's right edge is placed at orderEX, vertically centered on
                    // orderY.
                    resultView.setX(insideData.orderEX - flashOrderResultWidth);
                    resultView.setY(insideData.orderY - flashOrderResultHeight / 2f + kChartLineViewTop);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 横线
     */
    private void modifyLineViewXY(CurrentPositionListReturnEntity orderEntity, float lineX, float y_value, KLineModel insideData) {
        // Lays out one normal order's views at start x lineX and price y y_value. Lines, type
        // labels, price points and dots hide when outside the band between topLimitValue and
        // bottomLimitValue. The center price label and split line then pin to the nearest band
        // edge.
        List<Integer> viewPosition = getViewPosition(orderEntity, targetLineViewList);
        if (viewPosition.size() <= 0) {
            return;
        }
        // The band is cached the first time these values are non-zero and is not recomputed when
        // the chart resizes.
        if (layoutHalfValueH == 0) {
            layoutHalfValueH = layout_value.getHeight() / 2f;
        }
        if (topLimitValue == 0) {
            topLimitValue = mKChartLineView.getTop() + layoutHalfValueH;
        }
        if (bottomLimitValue == 0) {
            bottomLimitValue = mKChartLineView.getBottom() - layoutHalfValueH;
        }
        for (int i = 0; i < viewPosition.size(); i++) {
            int position = viewPosition.get(i);
            if (targetLineViewList.size() <= position) {
                return;
            }
            View orderLineView = null;// k点
            View orderTypeView = null;
            OrderLineView pricePointView = null;
            View targetLineView = null;// 线
            try {
                targetLineView = targetLineViewList.get(position);
                orderTypeView = targetCenterOrderTypeViewList.get(position);
                // The price point and dot come from the flash lists at the same index, which
                // assumes addLineView appended to the target and flash lists in step.
                pricePointView = (OrderLineView) flashOrderLineViewList.get(position);
                orderLineView = flashOrderKCircleViewList.get(position);

            } catch (IndexOutOfBoundsException e) {
                orderLineView = null;
                orderTypeView = null;
                targetLineView = null;
            }

            View targetResultView = null;
            try {
                targetResultView = targetResultLineViewList.get(position);
            } catch (IndexOutOfBoundsException e) {
            }

            // Without the line or type label this index cannot be laid out.
            if (targetLineView == null || orderTypeView == null) {
                continue;
            }

            if (kChartLineViewTop == 0) {
                kChartLineViewTop = ((ConstraintLayout.LayoutParams) mKChartLineView.getLayoutParams()).topMargin;
            }

            // Open orders show the price point only inside the band. The dot also needs a positive
            // orderKY inside the band; settled orders hide the dot.
            if (orderEntity.getResult() == 0) {
                if (y_value < topLimitValue || y_value > bottomLimitValue) {
                    pricePointView.setVisibility(View.GONE);
                } else {
                    pricePointView.setVisibility(View.VISIBLE);
                }
                pricePointView.initValidateLineView(kChartLineViewTop);
            }


            if (orderEntity.getResult() == 0) {
                if (insideData.orderKY <= 0) {
                    orderLineView.setVisibility(View.GONE);
                } else {
                    if (insideData.orderKY < topLimitValue || insideData.orderKY > bottomLimitValue) {
                        orderLineView.setVisibility(View.GONE);
                    } else {
                        orderLineView.setVisibility(View.VISIBLE);
                        orderLineView.setX(insideData.orderSX - tvFlashKPointWidth / 2f);
                        orderLineView.setY(insideData.orderKY - tvFlashKPointWidth / 2f);
                    }
                }

            } else {
                orderLineView.setVisibility(View.GONE);
            }

            try {
                View lastValueView = flashOrderEndCircleViewList.get(position);
                if (lastValueView.getVisibility() != View.VISIBLE) {
                    lastValueView.setVisibility(View.VISIBLE);
                }
                lastValueView.setX(insideData.orderEX - tvFlashEndPointWidth / 2f);
                lastValueView.setY(insideData.orderY - tvFlashEndPointWidth / 2f);
            } catch (Exception e) {
            }

            // Logs once when a line starts within 200 px of the left edge, together with the
            // screen density.
            if (lineX < 200&&!isAddBuriedInfo) {
                float dx = getResources().getDisplayMetrics().density;
                BaseBuried.getInstance().uploadBuried("downLine", "main",
                        BaseBuried.buiriedLoadComplete, "x:" + lineX + "dy:" + dx);
                isAddBuriedInfo = true;
            }
            //横线
            int tvLineWidth = (int) (insideData.orderT / 1000L * mKChartLineView.getPointWidth()+tvWidth);
            FrameLayout.LayoutParams lineParams = (FrameLayout.LayoutParams) targetLineView.getLayoutParams();
            if (lineParams.width != tvLineWidth) {
                lineParams.width = tvLineWidth;
                targetLineView.setLayoutParams(lineParams);
            }

            showLineViewLogic(targetLineView, orderTypeView, orderEntity);

            // The line and type label are shown only while the price is inside the band. modifyXY
            // may still hide the label for a settled order.
            if (y_value < topLimitValue || y_value > bottomLimitValue) {
                targetLineView.setVisibility(View.GONE);
                orderTypeView.setVisibility(View.GONE);
            } else {
                if (targetLineView.getVisibility() != View.VISIBLE) {
                    targetLineView.setVisibility(View.VISIBLE);
                }

                if (orderTypeView.getVisibility() != View.VISIBLE) {
                    orderTypeView.setVisibility(View.VISIBLE);
                }

            }
            modifyXY(lineX, insideData.orderEX, y_value, targetLineView, targetResultView, orderTypeView, orderEntity.getTimeUnit());

            // Center views exist only for orders added by addLineView. Settled orders (result not
            // 0) keep their center views untouched.
            if (position >= targetCenterLineViewList.size() || position >= targetCenterSplitLineViewList.size()) {
                continue;
            }
            View centerLine = targetCenterLineViewList.get(position);
            View centerSplit = targetCenterSplitLineViewList.get(position);
            if (centerLine == null || centerSplit == null) {
                continue;
            }

            CurrentPositionListReturnEntity verticalOrderEntity = (CurrentPositionListReturnEntity) centerLine.getTag();
            if (verticalOrderEntity.getResult() != 0) {
                continue;
            }

            if (centerLine.getVisibility() != View.VISIBLE) {
                centerLine.setVisibility(View.VISIBLE);
            }

            if (centerSplit.getVisibility() != View.VISIBLE) {
                centerSplit.setVisibility(View.VISIBLE);
            }

            TextView centerLineText = centerLine.findViewById(R.id.tv_line_right_text);
            int realYAxisWidth = centerLineText.getWidth();
            // The price label is as wide as the larger of the y-axis width plus 12 dp and the
            // current price label. For example, 120 px + 36 px = 156 px at density 3 unless the
            // price label is wider.
            int targetViewWidth = yAxisViewWidth + Utils.dpToPx(context, 12);
            if (targetViewWidth < currentPriceWidth) {
                targetViewWidth = currentPriceWidth;
            }

            if (realYAxisWidth != targetViewWidth) {
                RelativeLayout.LayoutParams centerTextParams = (RelativeLayout.LayoutParams) centerLineText.getLayoutParams();
                new StringBuilder().append("changeWidth----labelWidth:").append(targetViewWidth).append("---currentPriceWidth:").append(currentPriceWidth).append("----+layoutParams:").append(centerTextParams.width);
                centerTextParams.width = targetViewWidth;
                centerLineText.setLayoutParams(centerTextParams);
            }

            // Above the band, the line is hidden and the center views sit at the top edge, with
            // the split line starting at lineX. Below the band they sit at the bottom edge. Inside
            // the band the split line starts 5 px before the line's right end.
            if (y_value < topLimitValue) {

                if (targetLineView.getVisibility() == View.VISIBLE) {
                    targetLineView.setVisibility(View.INVISIBLE);
                }
                modifyY(topLimitValue, centerSplit, centerLine);

                modifyX(lineX, centerSplit);
            } else if (y_value > bottomLimitValue) {
                modifyY(bottomLimitValue, centerSplit, centerLine);

                modifyX(lineX, centerSplit);
            } else {
                modifyY(y_value, centerSplit, centerLine);

                int minusPxValue = targetLineView.getWidth() - 5;
                if (minusPxValue < 0) {
                    minusPxValue = 0;
                }
                modifyX(lineX + minusPxValue, centerSplit);
            }
        }
        viewPosition.clear();
    }

    /**
     * Clamps x at 0 so a view never starts left of the layout.
     */
    private void modifyX(float x, View view) {
        view.setX(x < 0 ? 0 : x);
    }

    /**
     * Puts the line so its left circle's center is at lineX: x = lineX − left margin − half the
     * circle width, e.g. 0 + 24 px circle gives lineX − 12. Vertically the line is centered on
     * y_value and shifted by the chart's top margin. The result box hides once lineX passes under
     * the y-axis.
     */
    private void modifyXY(float lineX, float centerX, float y_value, View orderLineView,
                          View targetResultView, View orderTypeView, int timeUnit) {
        if (targetResultView != null) {
            if (lineX > mScreenWidth - (float) yAxisViewWidth) {
                targetResultView.setVisibility(View.INVISIBLE);
            } else {
                targetResultView.setVisibility(View.VISIBLE);
            }
        }
        float value = lineX - tvLeftMarginLeft - tvLeftPointWidth / 2f - 0;
        float centerY = y_value - layoutHeight / 2f;
        if (kChartLineViewTop == 0) {
            kChartLineViewTop = ((ConstraintLayout.LayoutParams) mKChartLineView.getLayoutParams()).topMargin;
        }
        orderLineView.setX(value);
        orderLineView.setY(centerY + kChartLineViewTop);

        // The type label sits 16 dp above the line's top, centered on the line start minus half
        // the price marker width. Settled orders hide it.
        orderTypeView.setY(centerY + kChartLineViewTop - Utils.dpToPx(context, 16));
        orderTypeView.setX(value - orderTypeView.getWidth() / 2 - tvPointWidth / 2f);

        CurrentPositionListReturnEntity orderEntity = (CurrentPositionListReturnEntity) orderTypeView.getTag();
        if (orderEntity.getResult() != 0) {
            orderTypeView.setVisibility(View.GONE);
        } else {
            if (orderTypeView.getVisibility() != View.VISIBLE) {
                orderTypeView.setVisibility(View.VISIBLE);
            }
        }

        // Before the box has been measured, orderResultWidth stands in for its width, so the right
        // edge still lands 2 dp left of centerX.
        if (targetResultView != null) {
            int w = targetResultView.getWidth();
            if (w <= 0) {
                w = orderResultWidth;
            }
            targetResultView.setX(centerX - w - Utils.dpToPx(context, 2));
            targetResultView.setY(centerY + kChartLineViewTop);
        }
    }


    /**
     * Centers every view vertically on chart y, converted to this layout: y − layoutHeight / 2 +
     * top margin. For example, y 200, layoutHeight 420 and margin 30 give 200 − 210 + 30 = 20.
     */
    private void modifyY(float y, View... views) {
        if (kChartLineViewTop == 0) {
            kChartLineViewTop = ((ConstraintLayout.LayoutParams) mKChartLineView.getLayoutParams()).topMargin;
        }
        y = y - layoutHeight / 2.0f;
        if (kChartLineViewTop == 0) {
            kChartLineViewTop = ((ConstraintLayout.LayoutParams) mKChartLineView.getLayoutParams()).topMargin;
        }
        y += kChartLineViewTop;
        for (View view : views) {
            view.setY(y);
        }
    }

    static ChartLoadingView getHistoryLoadingView(KChartFrameLayout layout) {
        return layout.historyLoadingView;
    }

    static boolean isHasLimitSize(KChartFrameLayout layout) {
        return layout.isHasLimitSize;
    }

    static boolean isLoadMoreEnd(KChartFrameLayout layout) {
        return layout.isLoadMoreEnd;
    }

    /**
     * Pulses the current-price marker. Its scale goes 1 → 4 → 1 on both axes over 2 s and repeats
     * until animatorSet is cancelled by the next call, restartChart or onFragmentDetachWindow.
     */
    private void pointAnimal() {
        //实例化属性动画对象，可灵活调整api : 缩放、平移、旋转、改变透明度
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv_point_animal, "scaleX", 1f, 4f, 1f);
        //动画重复次数(无限重复)
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        //重复模式
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        //实例化属性动画对象，可灵活调整api : 缩放、平移、旋转、改变透明度
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(tv_point_animal, "scaleY", 1f, 4f, 1f);
        //动画重复次数(无限重复)
        objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        //重复模式
        objectAnimator1.setRepeatMode(ValueAnimator.RESTART);

        //创建属性集(动画集，实现组合动画)
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator1).with(objectAnimator);//两动画同时开始
        animatorSet.setDuration(2000);//动画执行时间
        animatorSet.start();//启动动画
    }

    static ImageView getValueArrow(KChartFrameLayout layout) {
        return layout.iv_value_arrow;
    }

    static FrameLayout getLinesResultLayout(KChartFrameLayout layout) {
        return layout.layout_lines_result;
    }

    /**
     * Suffixes the event as demo for logged-out or simulated users, and as real otherwise. For
     * example, eventCode "x" with from "close_tag" for a real account logs "x_real", with info
     * prefixed by "close_tag_real,". An empty from leaves info unchanged.
     */
    private void recordBuriedByUser(String eventCode, String toPage, String from, String info) {
        if (!UserManager.getInstance().isLogin()) {
            info = TextUtils.isEmpty(from) ? info : from + "_demo" + "," + info;
            BaseBuried.getInstance().uploadBuried(eventCode + "_demo", "main", toPage, info);
            return;
        }
        if (UserManager.getInstance().getUserEntity().isSimulate()) {
            info = TextUtils.isEmpty(from) ? info : from + "_demo" + "," + info;
            BaseBuried.getInstance().uploadBuried(eventCode + "_demo", "main", toPage, info);
            return;
        }
        info = TextUtils.isEmpty(from) ? info : from + "_real" + "," + info;
        BaseBuried.getInstance().uploadBuried(eventCode + "_real", "main", toPage, info);
    }

    /**
     * Zeroes a candle model's window and prices. from 0 is what the animation listener reads as
     * not seeded.
     */
    private void resetCandle(final KLineModel model) {
        if (model == null) return;
        model.from = 0;
        model.to = 0;

        model.Open = 0;
        model.hOpen = 0;
        model.Close = 0;
        model.hClose = 0;
        model.High = 0;
        model.hHigh = 0;
        model.Low = 0;
        model.hLow = 0;
        model.dexLength = 0;
    }

    /**
     * Places the current-price overlays (center line, end line, marker, price label and countdown)
     * at chart point (mXCenter, mYCenter). Left of the y-axis the label follows the price on the
     * drawableTranslate background. Under the y-axis it clamps to the chart's height, switches to
     * drawSolid and shows an arrow that scrolls back on tap.
     */
    private void resetCenterLine(float mXCenter, float mYCenter) {
        if (kChartLineViewTop == 0) {
            kChartLineViewTop = ((ConstraintLayout.LayoutParams) mKChartLineView.getLayoutParams()).topMargin;
        }
        // These pixel values are cached on first use from 3, 6, 8 and 12 dp.
        if (twoDpToPx == 0) {
            twoDpToPx = Utils.dpToPx(getContext(), 3f);
        }
        if (fourDpToPx == 0) {
            fourDpToPx = Utils.dpToPx(getContext(), 6f);
        }
        if (fiveDpToPx == 0) {
            fiveDpToPx = Utils.dpToPx(getContext(), 8f);
        }
        if (tenDpToPx == 0) {
            tenDpToPx = Utils.dpToPx(getContext(), 12f);
        }

        mYCenter += kChartLineViewTop;
        if (mKChartLineView == null) {
            return;
        }
        tv_center_line.setY(mYCenter);
        if (halfCenterEndLineH == 0) {
            halfCenterEndLineH = tv_center_line_end.getHeight() / 2;
        }
        // Heights read before layout are 0, so the countdown label falls back to the 12 dp value.
        if (mCandleHalfTimeHeight == 0) {
            mCandleHalfTimeHeight = tv_candle_time.getHeight() / 2;
        }
        if (mCandleHalfTimeHeight == 0) {
            mCandleHalfTimeHeight = tenDpToPx;
        }
        tv_center_line_end.setY(mYCenter - halfCenterEndLineH);
        tv_candle_time.setY(tv_center_line_end.getY() - mCandleHalfTimeHeight);
        tv_candle_time_bg.setY(tv_candle_time.getY());

        float pH = tv_point.getHeight() / 2f;
        //角标绘制上下居中
        tv_point.setY(mYCenter - pH);
        tv_point_animal.setY(mYCenter - pH);
        float valueHalfHeight = layout_value.getHeight() / 2f;
        float valueTop = mYCenter - valueHalfHeight;
        if (tvPointWidth == 0) {
            tvPointWidth = tv_point.getWidth();
        }
        if (layoutValueWidth == 0) {
            layoutValueWidth = layout_value.getWidth();
        }
        Drawable mCurrentDrawble = layout_value.getBackground();
        if (mKChartLineView.isNearEnd()) {
            if (tv_center_line_end.getVisibility() != View.VISIBLE) {
                tv_center_line_end.setVisibility(View.VISIBLE);
            }
        } else {
            tv_center_line_end.setVisibility(View.INVISIBLE);
        }

        float tvPointLoc;
        // Candle styles center the marker on mXCenter. The line chart puts the marker's right edge
        // 3 dp (twoDpToPx) past the point.
        if (currentChatType != 1) {
            tvPointLoc = mXCenter - tvPointWidth / 2f;
            layout_limit_area.setX(mXCenter - 1);
        } else {
            tvPointLoc = mXCenter - tvPointWidth + twoDpToPx;

            layout_limit_area.setX(mXCenter);
            layout_limit_area.getWidth();
        }
        // A non-positive x leaves the marker where it was.
        if (tvPointLoc > 0) {
            if (tv_point.getX() != tvPointLoc) {
                tv_point.setX(tvPointLoc);
            }
            if (tv_point_animal.getX() != tvPointLoc) {
                tv_point_animal.setX(tvPointLoc);
            }
        }

        // A point left of the y-axis keeps the label on the price and hides the arrow, and touch
        // handling is detached from the label.
        if (mXCenter <= mScreenWidth - yAxisViewWidth) {
            layout_value.setY(valueTop);
            if (tv_center_line.getVisibility() != View.VISIBLE) {
                tv_center_line.setVisibility(View.VISIBLE);
            }
            tv_center_line_end.setX(mXCenter);
            tv_candle_time.setX(tv_center_line_end.getX() + mCandleTimeXMargin);
            tv_candle_time_bg.setX(tv_candle_time.getX());
            if (drawableTranslate == null) {
                getDefaultDrawable();
            }
            //改变背景图形态
            if (mCurrentDrawble != drawableTranslate) {
                layout_value.setBackground(drawableTranslate);
            }
            //变更箭头图标显隐状态
            if (iv_value_arrow.getVisibility() != View.GONE) {
                iv_value_arrow.setVisibility(View.GONE);
                ViewTouchUtils.getInstance().detachTouch(layout_value);
            }
        } else {//文本显示在右侧时
            float topLimit = mKChartLineView.getTop();
            float bottomLimit = mKChartLineView.getBottom() - valueHalfHeight * 2f;

            // The label is clamped to the chart's height. With top 0, bottom 600 and a 40 px
            // label, valueTop stays between 0 and 560. The center line is hidden while clamped.
            if (valueTop < topLimit) {
                valueTop = topLimit;
                layout_value.setY(valueTop);
                if (tv_center_line.getVisibility() != View.GONE) {
                    tv_center_line.setVisibility(View.GONE);
                }
            } else if (valueTop > bottomLimit) {
                valueTop = bottomLimit;
                layout_value.setY(valueTop);
                if (tv_center_line.getVisibility() != View.GONE) {
                    tv_center_line.setVisibility(View.GONE);
                }
            } else {
                layout_value.setY(valueTop);
                if (tv_center_line.getVisibility() != View.VISIBLE) {
                    tv_center_line.setVisibility(View.VISIBLE);
                }
            }
            if (drawSolid == null) {
                getDefaultDrawable();
            }
            //改变背景图形态
            if (mCurrentDrawble != drawSolid) {
                layout_value.setBackground(drawSolid);
            }
            //变更箭头图标显隐状态
            if (iv_value_arrow.getVisibility() != View.VISIBLE) {
                iv_value_arrow.setVisibility(View.VISIBLE);
                ViewTouchUtils.getInstance().attachTouch(layout_value);
            }
            // While the point is under the y-axis, the end line and countdown are pushed to the
            // screen edge.
            if (tv_center_line_end.getX() < mScreenWidth) {
                tv_center_line_end.setX(mScreenWidth);
                tv_candle_time.setX(tv_center_line_end.getX() + mCandleTimeXMargin);
                tv_candle_time_bg.setX(tv_candle_time.getX());
            }
        }
    }

    /**
     * Clears both price label parts and lets them size to their text again, so
     * setFrontAndLastValue pins fresh widths.
     */
    private void resetLastPriceView() {
        if (tv_value_end != null && tv_value_front != null) {
            tv_value_front.setText("");
            tv_value_end.setText("");
            tv_value_front.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            tv_value_end.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            isSetLastValueWidth = false;
            isSetValueWidth = false;
        }
    }

    /**
     * Sizes the limit area and sets its right margin to the y-axis width, then moves the end line
     * to its x. The end line is shown only while the chart is near its newest data.
     */
    private void resetLimitWidth(int mDrawLimitAreaWidth, int mLimitAreaMargin) {
        if (sixthDp == 0) {
            sixthDp = Utils.dpToPx(getContext(), 60);
        }
        if (threeFiveDp == 0) {
            threeFiveDp = Utils.dpToPx(getContext(), 35);
        }
        if (threeSevenDp == 0) {
            threeSevenDp = Utils.dpToPx(getContext(), 37);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout_limit_area.getLayoutParams();
        if (layoutParams.width != mDrawLimitAreaWidth || layoutParams.rightMargin != mLimitAreaMargin) {
            StringBuilder sb = new StringBuilder();
            sb.append("reset limit area width2:").append(mDrawLimitAreaWidth);

            layoutParams.width = mDrawLimitAreaWidth;
            layoutParams.rightMargin = mLimitAreaMargin;
            layout_limit_area.setLayoutParams(layoutParams);
        }

        tv_center_line_end.setX(layout_limit_area.getX());
        if (mKChartLineView.isNearEnd()) {
            tv_center_line_end.setVisibility(View.VISIBLE);
        } else {
            tv_center_line_end.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Staggers the type labels of orders at the same open price. Walking backwards, the last label
     * gets left margin 80 px. Each earlier label with samePricePosition > 0 sits right of the next
     * one by that one's wider text plus 28 dp, e.g. 80 + 90 + 84 = 254 px.
     */
    private void resetSamePriceLineLayout() {
        for (int i = targetCenterOrderTypeViewList.size() - 1; i >= 0; i--) {
            View mLineLayoutView = targetCenterOrderTypeViewList.get(i);
            View nextLineLayoutView = null;
            if (i < targetCenterOrderTypeViewList.size() - 1) {
                nextLineLayoutView = targetCenterOrderTypeViewList.get(i + 1);
            }

            Object mTag = mLineLayoutView.getTag();
            if (mTag != null && mTag instanceof CurrentPositionListReturnEntity) {
                if (i == targetCenterOrderTypeViewList.size() - 1) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLineLayoutView.getLayoutParams();
                    layoutParams.leftMargin = 80;
                    mLineLayoutView.setLayoutParams(layoutParams);
                }

                int samePricePosition = ((CurrentPositionListReturnEntity) mTag).getSamePricePosition();
                if (samePricePosition > 0) {//对相同行权点的价格线进行位置重新布局(不重叠)
                    //布局重新计算(更新左侧边距的参数)

                    float textWidth = 0;
                    if (nextLineLayoutView != null) {
                        TextView tvContent2 = nextLineLayoutView.findViewById(R.id.tvContent_call);
                        TextView tvContent3 = nextLineLayoutView.findViewById(R.id.tvContent_put);
                        String mTextContent1 = tvContent2.getText().toString();
                        String mTextContent2 = tvContent3.getText().toString();
                        if (TextUtils.isEmpty(mTextContent1)) {
                            mTextContent1 = "0";
                        }
                        if (TextUtils.isEmpty(mTextContent2)) {
                            mTextContent2 = "0";
                        }
                        // The measuring paint is normally created by initBindingChart; this
                        // fallback uses a larger text size.
                        if (mTextPaint == null) {
                            mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.fontSize_20sp));
                        }
                        float text1Length = mTextPaint.measureText(mTextContent1);
                        float text2Length = mTextPaint.measureText(mTextContent2);
                        textWidth = Math.max(text1Length, text2Length);
                    }

                    if (i == targetCenterOrderTypeViewList.size() - 1) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLineLayoutView.getLayoutParams();
                        layoutParams.leftMargin = 80;
                        mLineLayoutView.setLayoutParams(layoutParams);
                    } else {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLineLayoutView.getLayoutParams();
                        FrameLayout.LayoutParams nextParams = (FrameLayout.LayoutParams) nextLineLayoutView.getLayoutParams();
                        if (sameLineGapPx == 0) {
                            sameLineGapPx = Utils.dpToPx(getContext(), 28);
                        }
                        layoutParams.leftMargin = nextParams.leftMargin + (int) textWidth + sameLineGapPx;
                        mLineLayoutView.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    static YAxisViewN getYSpaceLayout(KChartFrameLayout layout) {
        return layout.layout_y_space;
    }

    /**
     * Shows and ticks the candle countdown. A positive dexTime posts message 1 in 980 ms, and the
     * handler lowers the count and calls back with isTbTime false, so the chain runs until 0.
     * isTbTime true first drops a pending tick so two chains do not run at once. Values 7 and 42
     * show "00:07" and "00:42"; 60 or more leaves the text unchanged.
     */
    private void sendCandleDexTime(long dexTime, boolean isTbTime) {
        if (dexTime < 0) return;

        if (isTbTime) {
            if (handlerCandleTimer != null && candleDexTime != 0) {
                handlerCandleTimer.removeMessages(1);
            }
        }

        candleDexTime = dexTime;
        if (handlerCandleTimer == null) {
            handlerCandleTimer = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    KChartFrameLayout layout = KChartFrameLayout.this;
                    KChartFrameLayout.setCandleDexTime(layout, KChartFrameLayout.getCandleDexTime(layout) - 1);
                    KChartFrameLayout.callSendCandleDexTime(layout, KChartFrameLayout.getCandleDexTime(layout), false);
                    return false;
                }
            });
        }
        if (dexTime > 0) {
            handlerCandleTimer.sendEmptyMessageDelayed(1, 980);
        }
        if (dexTime < 10) {
            tv_candle_time.setText(String.format(Locale.US, "00:0%d", dexTime));
        } else if (dexTime < 60) {
            tv_candle_time.setText(String.format(Locale.US, "00:%d", dexTime));
        }
    }

    /**
     * 设置动态前后数据
     */
    private void setFrontAndLastValue(String str) {
        // Once each price part has text and a measured width, that width is pinned, and the front
        // part also gets 2 px side margins. This lasts until resetLastPriceView or restartChart
        // clears the flags.
        if (!isSetValueWidth && !isReset && !TextUtils.isEmpty(tv_value_front.getText())) {
            int pointWidth = tv_value_front.getWidth();
            if (pointWidth > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_value_front.getLayoutParams();
                layoutParams.width = pointWidth;
                layoutParams.setMargins(2, 0, 2, 0);
                tv_value_front.setLayoutParams(layoutParams);
                isSetValueWidth = true;
            }
        }
        if (!isSetLastValueWidth && !isReset && !TextUtils.isEmpty(tv_value_end.getText())) {
            int pointWidth = tv_value_end.getWidth();
            if (pointWidth > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_value_end.getLayoutParams();
                layoutParams.width = pointWidth;
                tv_value_end.setLayoutParams(layoutParams);
                isSetLastValueWidth = true;
            }
        }
        // The price is rounded half-down to the chart's y decimals, so str must parse as a number.
        int decimalLength = mKChartLineView.getYValueLimitUnit();
        str = new BigDecimal(str).divide(bigDecimalDivider, decimalLength, BigDecimal.ROUND_HALF_DOWN).toString();
        int allLength = str.length();
        // Splits the price into a front part and an end part. More than four decimals put the last
        // three digits in the end part ("1.234567" gives "1.234" + "567"). Two to four decimals
        // put the last two there ("12.345" gives "12.3" + "45"). One decimal puts that digit there
        // ("5.5" gives "5." + "5").
        if (str.contains(".")) {
            String[] split = str.split("\\.");
            if (split.length > 1) {
                String afterPotStr = split[1];
                if (!TextUtils.isEmpty(afterPotStr) && afterPotStr.length() > 4) {
                    String end = afterPotStr.substring(afterPotStr.length() - 3);
                    allLength -= 3;
                    String front = str.substring(0, allLength);

                    tv_value_front.setText(front);
                    tv_value_end.setText(end);
                } else if (!TextUtils.isEmpty(afterPotStr) && afterPotStr.length() <= 4 && afterPotStr.length() > 1) {
                    int start = afterPotStr.length() - 2;
                    if (start < 0) start = 0;
                    String end = afterPotStr.substring(start);
                    String front = str.substring(0, allLength - afterPotStr.length() + start);
                    tv_value_front.getWidth();

                    tv_value_front.setText(front);
                    tv_value_end.setText(end);
                } else if (!TextUtils.isEmpty(afterPotStr) && afterPotStr.length() == 1) {
                    String front = str.substring(0, allLength - 1);
                    tv_value_front.setText(front);
                    tv_value_end.setText(afterPotStr);
                }

            } else {
                tv_value_front.setText(str);
                tv_value_end.setText("");
            }
        } else {
            tv_value_front.setText(str);
            tv_value_end.setText("");
        }

        // Normal types notify the host after every label update.
        if (str.length() > 0) {
            if (isNormalDataType()) {
                chartListener.chartDown();
            }
        }
        // getWidth reports the last layout pass, so currentPriceWidth trails the text set just
        // above by one layout.
        int mFrontTotalWidth = tv_value_end.getWidth() + tv_value_front.getWidth();
        if (currentPriceWidth != mFrontTotalWidth) {
            currentPriceWidth = mFrontTotalWidth;
        }
    }

    /**
     * Shows the amount on the call side for buySell 1 and on the put side otherwise; the hidden
     * side stays INVISIBLE so it keeps its space. It also sets the line and end circle's enabled
     * state by direction.
     */
    private void showLineViewLogic(View rootV, View mLineLayoutView, CurrentPositionListReturnEntity entity) {
        View tvContent1 = mLineLayoutView.findViewById(R.id.tvContent_call);
        View tvContent2 = mLineLayoutView.findViewById(R.id.tvContent_put);
        TextView tv_line = rootV.findViewById(R.id.tv_line);
        TextView tv_second_circle = rootV.findViewById(R.id.tv_second_circle);

        if (entity.getBuySell() == 1) {//look call
            if (tvContent2.getVisibility() != View.INVISIBLE) {
                tvContent2.setVisibility(View.INVISIBLE);
            }
            if (tvContent1.getVisibility() != View.VISIBLE) {
                tvContent1.setVisibility(View.VISIBLE);
            }
            tv_line.setEnabled(false);
            tv_second_circle.setEnabled(false);
        } else {
            if (tvContent2.getVisibility() != View.VISIBLE) {
                tvContent2.setVisibility(View.VISIBLE);
            }
            if (tvContent1.getVisibility() != View.INVISIBLE) {
                tvContent1.setVisibility(View.INVISIBLE);
            }
            tv_line.setEnabled(true);
            tv_second_circle.setEnabled(true);
        }
    }

    /**
     * Restyles type labels and center price labels so the newest order (last index) stands out.
     * Its label is 20 dp tall with a filled direction background and its price text is white;
     * older ones get 18 dp, a theme background and theme text colour. The work is posted to the UI
     * thread, so callers on any thread can use it.
     */
    synchronized private void showResultAlphLogic() {
        if (context==null){
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Index k is read from the type-label and center-label lists too, which assumes
                // they are aligned with targetLineViewList.
                for(int k= KChartFrameLayout.getTargetLineViewList(KChartFrameLayout.this).size()-1;k>=0;k--){
                    View view = KChartFrameLayout.getTargetLineViewList(KChartFrameLayout.this).get(k);
                    if (view==null){
                        continue;
                    }
                    if (k<KChartFrameLayout.getTargetCenterOrderTypeViewList(KChartFrameLayout.this).size()){
                        View target_center_view = KChartFrameLayout.getTargetCenterOrderTypeViewList(KChartFrameLayout.this).get(k);
                        View target_center_view_tvContent_call = target_center_view.findViewById(R.id.tvContent_call);
                        View target_center_view_tvContent_put = target_center_view.findViewById(R.id.tvContent_put);
                        CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) target_center_view.getTag();
                        int buySellType = currentPositionListReturnEntity.getBuySell();
                        if (k!= KChartFrameLayout.getTargetCenterOrderTypeViewList(KChartFrameLayout.this).size()-1){
                            ConstraintLayout.LayoutParams targetCenterOrderTypeViewParams_call = (ConstraintLayout.LayoutParams) target_center_view_tvContent_call.getLayoutParams();
                            targetCenterOrderTypeViewParams_call.height = Utils.dpToPx(getContext(),18);
                            int currentTheme = ThemeManager.getCurrentTheme();
                            int res=R.drawable.view_below_bg;
                            if (currentTheme == 2) {
                                res= R.drawable.view_below_bg_light;
                            }
                            if (buySellType== 1){
                                target_center_view_tvContent_call.setBackgroundResource(res);
                                target_center_view_tvContent_call.setLayoutParams(targetCenterOrderTypeViewParams_call);

                            }else{
                                target_center_view_tvContent_put.setBackgroundResource(res);
                                target_center_view_tvContent_put.setLayoutParams(targetCenterOrderTypeViewParams_call);
                            }
                        }else{
                            ConstraintLayout.LayoutParams targetCenterOrderTypeViewParams = (ConstraintLayout.LayoutParams) target_center_view_tvContent_call.getLayoutParams();
                            targetCenterOrderTypeViewParams.height = Utils.dpToPx(getContext(),20);
                            if (buySellType== 1){
                                target_center_view_tvContent_call.setLayoutParams(targetCenterOrderTypeViewParams);
                                target_center_view_tvContent_call.setBackgroundResource(R.drawable.view_up_fill);
                            }else{
                                target_center_view_tvContent_put.setLayoutParams(targetCenterOrderTypeViewParams);
                                target_center_view_tvContent_put.setBackgroundResource(R.drawable.view_down_fill);
                            }
                        }
                    }
                    KChartFrameLayout.getTargetResultLineViewList(KChartFrameLayout.this).size();
                    KChartFrameLayout.getTargetCenterSplitLineViewList(KChartFrameLayout.this).size();
                    if (k<KChartFrameLayout.getTargetCenterLineViewList(KChartFrameLayout.this).size()){
                        View target_center_view = KChartFrameLayout.getTargetCenterLineViewList(KChartFrameLayout.this).get(k);
                        TextView tv_line_right =  target_center_view.findViewById(R.id.tv_line_right_text);
                        if (k==(KChartFrameLayout.getTargetLineViewList(KChartFrameLayout.this).size()-1)){
                            tv_line_right.setTextColor(ContextCompat.getColor(context, R.color.white));
                        }else{
                            int currentTheme = ThemeManager.getCurrentTheme();
                            int resId=R.color.color_AFC9F1;
                            if (currentTheme == 2) {
                                resId=R.color.color_D2E3FD;
                            }
                            tv_line_right.setTextColor(ContextCompat.getColor(context, resId));
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides a settled order's line and start circle and leaves its end circle showing.
     */
    private void showResultLineViewLogic(View view) {
        View tv_close_line =  view.findViewById(R.id.tv_line);
        ImageView circleImageView =  view.findViewById(R.id.tv_first_circle);
        if (tv_close_line.getVisibility()!=View.INVISIBLE){
            tv_close_line.setVisibility(View.INVISIBLE);
        }
        if (circleImageView.getVisibility()!=View.INVISIBLE){
            circleImageView.setVisibility(View.INVISIBLE);
        }
    }


    //数据变化
    private void startChangeKLineAnimationData(int size) {
        // Builds the line-chart animation path. With size > 0 it traces the closes of the last
        // size + 1 points, using each to-time modulo the chart's time slot as x. Under 10 new
        // points it also returns how far back, in pixels, the animation starts. With size 0 it
        // replays buffered ticks of the last candle 10 px apart, like the candle path.
        boolean isRefreshAnima=false;
        drawLastAnimaPath.reset();
        lastPathX=0;
        float newKexWith=0;
        if (size>0){
            //整体刷新
            KLineModel first = (KLineModel) mAdapter.getItem(mAdapter.getCount()-size-1) ;
            KLineModel last = (KLineModel) mAdapter.getItem(mAdapter.getCount()-1) ;
            if ( size<10){
                //首次点要回退多少
                newKexWith=mKChartLineView.timeToPixels( last.to- first.to);
            }else{
                mKChartLineView.clearAnimaOffsets();
            }

            long remainder = mKChartLineView.timeSlotMillis;
            // For example, a slot of 60,000 ms and a to-time of 1,000,125,000 give x 45,000. A
            // point whose x wraps below the previous one (the next slot) resets the path and ends
            // the walk.
            lastPathX = first.to%remainder;
            drawLastAnimaPath.moveTo(lastPathX, first.Close);
            for (int i=mAdapter.getCount()-size;i<=mAdapter.getCount()-1;i++){
                final KLineModel item = (KLineModel) mAdapter.getItem(i);
                if (item.to%remainder<lastPathX){
                    drawLastAnimaPath.reset();
                    break;
                }
                drawLastAnimaPath.lineTo(item.to%remainder, item.Close);
            }
            lastKLineAnimaPrice=last.getClosePrice();
            lastKLineAnimaTime=last.getToTime();
            isRefreshAnima=true;
            // A full refresh makes the buffered ticks stale, so they are dropped.
            if (newCandleDrawPointList.size()>0){
                newCandleDrawPointList.clear();
            }
        }else{
            if (newCandleDrawPointList != null && newCandleDrawPointList.size() > 0) {
                hasNewData = true;
                KLineModel last = (KLineModel) mAdapter.getItem(mAdapter.getCount()-1) ;
                int drawX=100;
                for (int i=0;i<newCandleDrawPointList.size();i++){
                    ICandle item= newCandleDrawPointList.get(i);
                    if (item != null){
                        // A remembered animation time outside the last candle no longer applies,
                        // so the path starts fresh from the first tick.
                        if (lastKLineAnimaTime>last.to||lastKLineAnimaTime <last.from){
                            lastKLineAnimaTime=0;
                            lastKLineAnimaPrice=0;
                        }
                        if (item.getFromTime()== last.from && item.getToTime()== last.to){
                        }else{
                            break;
                        }
                        if (i==0&&lastKLineAnimaPrice>0){
                            drawLastAnimaPath.moveTo(drawX, lastKLineAnimaPrice);
                        }
                        lastKLineAnimaPrice=item.getCandleOpenPrice();
                        lastKLineAnimaTime= item.getToTime();
                        drawX+=10;

                        if (drawLastAnimaPath.isEmpty()){
                            drawLastAnimaPath.moveTo(drawX,item.getCandleOpenPrice());
                        }else{
                            drawLastAnimaPath.lineTo(drawX,item.getCandleOpenPrice());
                        }
                    }
                }

                newCandleDrawPointList.clear() ;
            }
        }
        mKChartLineView.setKLineAnimationPath(isRefreshAnima,drawLastAnimaPath,lastKLineAnimaTime,newKexWith);
    }

    /**
     * Starts the flash countdown at most once. It does nothing while an executor is running, and a
     * new executor replaces one that was shut down.
     */
    private void startFlashTime() {
        if (mFlashExecutorService != null && !mFlashExecutorService.isShutdown()) {
            return;
        }
        mFlashExecutorService = null;
        mFlashExecutorService = Executors.newSingleThreadScheduledExecutor();
        if (mFlashExecutorService != null) {
            try {
                mFlashExecutorService.scheduleWithFixedDelay(flashResultRunnable, 0, 1, TimeUnit.SECONDS);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Landscape background colours by theme for the chart and y-axis, then a canvas colour update
     * on the y-axis labels.
     */
    private void startLoadChartLand(){
        int currentTheme = ThemeManager.getCurrentTheme();
        if (currentTheme == 2) {
            if (mKChartLineView!=null){
                mKChartLineView.setBackgroundColor(getResources().getColor(R.color.color_F3F6F9));
            }
            if (layout_y_axis!=null){
                layout_y_axis.setBackgroundColor(getResources().getColor(R.color.color_F3F6F9));
            }
        }else{
            if (mKChartLineView!=null){
                mKChartLineView.setBackgroundColor(getResources().getColor(R.color.color_07152E));
            }
            if (layout_y_axis!=null){
                layout_y_axis.setBackgroundColor(getResources().getColor(R.color.color_07152E));
            }
        }
        layout_y_space.updateCanvasColor(true);
    }

    /**
     * Starts the normal-order countdown at most once, in the same way as startFlashTime.
     */
    private void startTime() {
        if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
            return;
        }
        mScheduledExecutorService = null;
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        if (mScheduledExecutorService != null) {
            try {
                mScheduledExecutorService.scheduleWithFixedDelay(resultRunnable, 0, 1, TimeUnit.SECONDS);
            } catch (Exception e) {

            }
        }
    }

    /**
     * shutdown lets a tick already running finish, so one more removal may still be posted.
     */
    private void stopFlashTime() {
        try {
            if (mFlashExecutorService != null && !mFlashExecutorService.isShutdown()) {
                mFlashExecutorService.shutdown();
                mFlashExecutorService = null;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    static KChartAdapter getAdapter(KChartFrameLayout layout) {
        return layout.mAdapter;
    }

    /**
     * Converts price ticks into KLineModel points with the price parsed from cp. A tick that lands
     * near an order's expiry (order time plus its time unit in minutes) is marked isFirst "1". For
     * types 1, 3 or 5 on the line chart it is also marked inf 1 and forceAdd, which makes the
     * worker add it as a point. The marks are also written onto the input entities.
     */
    private List<KLineModel> transTimeBeanToKLineBean(List<CurrentTimeLineReturnEntity> timeBeenList) {
        if (timeBeenList==null){
            return null;
        }
        orderCopyList.clear();
        if (orderList.size()>0){
            orderCopyList.addAll(orderList);
        }
        List<KLineModel> kLineList = new ArrayList<>();
        for (int i = 0; i < timeBeenList.size(); i++) {
            CurrentTimeLineReturnEntity t = timeBeenList.get(i);
            if (t != null) {
                String priceStr = String.valueOf(t.getCp());
                if (!TextUtils.isEmpty(priceStr)) {
                    if (orderCopyList!=null&&orderCopyList.size()>0){
                        // More than one second past the minute after the last copied order: drop the copied orders
                        KLineModel cenPreviousBeen = orderCopyList.get(orderCopyList.size() - 1);
                        long cenPreviousTime = cenPreviousBeen.getKTime();
                        long cenTime = cenPreviousTime + 60000;
                        // Once the copy is cleared, later ticks in this call skip the marking,
                        // even for orders with longer time units.
                        if (t.getPriceTime() - cenTime > 1000) {
                            orderCopyList.clear();
                        } else {
                            for (int y = 0; y < orderCopyList.size(); y++) {
                                try {
                                    KLineModel empty= orderCopyList.get(y);
                                    int unit = 1;
                                    Object targetObj = empty.targetObj;
                                    if (targetObj instanceof CurrentPositionListReturnEntity){
                                        int timeUnit = ((CurrentPositionListReturnEntity) targetObj).getTimeUnit();
                                        if (timeUnit>0){
                                            unit= timeUnit;
                                        }
                                    }
                                    // For example, order time 1,000,000 with timeUnit 2 gives
                                    // 1,120,000. Ticks at 1,119,500 or 1,120,800 are marked;
                                    // 1,121,500 is not.
                                    long gezi = 60000L * unit;
                                    long l = empty.getKTime();
                                    cenTime = l+gezi;
                                    if (cenTime -t.getPriceTime()<=1000L  &&  cenTime -t.getPriceTime()>0){
                                        t.setIsFirst("1");
                                        if (  (currentType== 1||
                                                currentType== 3||
                                                currentType== 5)
                                                &&currentChatType== 1 ){
                                            t.setInf(1);
                                            t.setForceAdd(true);
                                        }
                                        break;
                                    }else if (t.getPriceTime()-cenTime>0  && t.getPriceTime()-cenTime<=1000){
                                        t.setIsFirst("1");
                                        if (  (currentType== 1||
                                                currentType== 3||
                                                currentType== 5)
                                                &&currentChatType== 1 ){
                                            t.setInf(1);
                                            t.setForceAdd(true);
                                        }
                                        break;
                                    }
                                }catch (Exception e){
                                    new StringBuilder().append("error:").append(e.getLocalizedMessage());
                                }
                            }
                        }
                    }

                    // Each tick becomes a point with its time as kTime and its price as Open. The
                    // candle fields are left for the worker to fill.
                    KLineModel kline = new KLineModel();
                    kline.kTime = t.getPriceTime();
                    kline.mf = t.getMf();
                    kline.ff = t.getFf();
                    kline.cp = priceStr;
                    kline.Open = getOpen(priceStr);
                    kline.setFIt(t.getIt());
                    kline.isFirst = t.getIsFirst();
                    kline.inf = t.getInf();
                    kline.isForceAdd = t.isForceAdd();
                    kLineList.add(kline);
                }
            }
        }
        return kLineList;
    }

    static KChartLineView getKChartLineView(KChartFrameLayout layout) {
        return layout.mKChartLineView;
    }

    /**
     * Detaches the worker's callbacks so a pending result no longer reaches addPoint.
     */
    private void unRegisterEasyThread() {
        if (easyThread != null) {
            easyThread.setCallbacks(null, null);       //取消注册
        }
    }

    static List getNewCandlePointList(KChartFrameLayout layout) {
        return layout.newCandlePointList;
    }

    static List getOrderList(KChartFrameLayout layout) {
        return layout.orderList;
    }

    static List getOrderThreadKLineDownList(KChartFrameLayout layout) {
        return layout.orderThreadKLineDownList;
    }

    static float getOverScrollLimit(KChartFrameLayout layout) {
        return layout.overScrollLimit;
    }

    static ValueAnimator getScrollToOriginAnima(KChartFrameLayout layout) {
        return layout.scrollToOriginAnima;
    }

    static int getCandleTime(KChartFrameLayout layout) {
        return layout.candleTime;
    }

    static void setCandleDexTime(KChartFrameLayout layout, long time) {
        layout.candleDexTime = time;
    }

    static int getCurrentType2(KChartFrameLayout layout) {
        return layout.currentType;
    }

    static int getCurrentChatType(KChartFrameLayout layout) {
        return layout.currentChatType;
    }

    static int getDivisionTimeTag(KChartFrameLayout layout) {
        return layout.divisionTimeTag;
    }

    static FrameLayout getLayoutLinesResult(KChartFrameLayout layout) {
        return layout.layout_lines_result;
    }

    static List<KLineModel> getTargetThreadLineList(KChartFrameLayout layout) {
        return layout.targetThreadLineList;
    }

    static List<CurrentTimeLineReturnEntity> getAddPointThreadList(KChartFrameLayout layout) {
        return layout.addPointThreadList;
    }

    static List<View> getTargetLineViewList(KChartFrameLayout layout) {
        return layout.targetLineViewList;
    }

    static List<View> getTargetResultLineViewList(KChartFrameLayout layout) {
        return layout.targetResultLineViewList;
    }

    static List<View> getTargetCenterOrderTypeViewList(KChartFrameLayout layout) {
        return layout.targetCenterOrderTypeViewList;
    }

    static List<View> getTargetCenterLineViewList(KChartFrameLayout layout) {
        return layout.targetCenterLineViewList;
    }

    static List<View> getTargetCenterSplitLineViewList(KChartFrameLayout layout) {
        return layout.targetCenterSplitLineViewList;
    }

    static List<View> getFlashOrderResultViewList(KChartFrameLayout layout) {
        return layout.flashOrderResultViewList;
    }

    static void callAddPoint(KChartFrameLayout layout, List<KLineModel> list) {
        layout.addPoint(list);
    }

    static long callCheckTimeInteger(KChartFrameLayout layout, long time) {
        return layout.checkTimeInteger(time);
    }

    static void callCheckDownOrderIsShowResult(KChartFrameLayout layout, KLineModel end, KLineModel line) {
        layout.checkDownOrderIsShowResult(end, line);
    }

    static void callFindOrderPriceOnKLine(KChartFrameLayout layout, KLineModel start, KLineModel end, KLineModel mid) {
        layout.findOrderPriceOnKLine(start, end, mid);
    }

    static int callGetTargetTime(KChartFrameLayout layout, KLineModel model, List<KLineModel> modelList, int type) {
        return layout.getTargetTime(model, modelList, type);
    }

    static List<KLineModel> callTransTimeBeanToKLineBean(KChartFrameLayout layout, List<CurrentTimeLineReturnEntity> list) {
        return layout.transTimeBeanToKLineBean(list);
    }

    static void callSendCandleDexTime(KChartFrameLayout layout, long dexTime, boolean isTbTime) {
        layout.sendCandleDexTime(dexTime, isTbTime);
    }

    static void callRecordBuriedByUser(KChartFrameLayout layout, String eventCode, String toPage, String from, String info) {
        layout.recordBuriedByUser(eventCode, toPage, from, info);
    }

    void callResetCandle(KLineModel model) {
        resetCandle(model);
    }

    void callChangeCandleAnimaModelData(boolean resetModel) {
        changeCandleAnimaModelData(resetModel);
    }

    void callStartChangeKLineAnimationData(int size) {
        startChangeKLineAnimationData(size);
    }

    /**
     * Merges new ticks into the chart on the worker thread and does nothing until the adapter has
     * data. The Callable folds ticks inside the adapter's last candle into it, opens candles for
     * later ticks, and computes order markers. The callback passes the result to addPoint. Passing
     * null still runs the order pass, which startLoadChart relies on.
     */
    public void addDataPointList(List<CurrentTimeLineReturnEntity> datas) {
        if (datas != null) {
            int size = datas.size();
        }
        if (null != this.mAdapter && mAdapter.getAllData().size() > 0) {
            Callable<List<KLineModel>> task = new Callable<List<KLineModel>>() {
                @Override
                public List<KLineModel> call() throws Exception {
                    List<KLineModel> newCandleList = new ArrayList<>();
                    if (getAdapter(KChartFrameLayout.this).getCount() <= 0) {
                        return newCandleList;
                    }
                    // lastModel is the adapter's own last item, so this thread changes its close,
                    // high, low and end time in place.
                    KLineModel lastModel = (KLineModel) getAdapter(KChartFrameLayout.this).getItem(getAdapter(KChartFrameLayout.this).getCount() - 1);
                    if (lastModel == null) {
                        return null;
                    }
                    List<KLineModel> lineList = null;
                    if (datas != null && !datas.isEmpty()) {
                        getAddPointThreadList(KChartFrameLayout.this).clear();
                        getAddPointThreadList(KChartFrameLayout.this).addAll(datas);
                        lineList = callTransTimeBeanToKLineBean(KChartFrameLayout.this, getAddPointThreadList(KChartFrameLayout.this));
                    }
                    getTargetThreadLineList(KChartFrameLayout.this).clear();
                    getOrderThreadKLineDownList(KChartFrameLayout.this).clear();

                    List<KLineModel> geTargetLineList = new ArrayList<>();
                    boolean isHA = getCurrentChatType(KChartFrameLayout.this) != 1;

                    getNewCandlePointList(KChartFrameLayout.this).clear();


                    // Ticks held back by the previous run are put in front and the list is sorted
                    // by time. When this run has no ticks, they stay cached for later.
                    if (!getCandleCashNewPointList(KChartFrameLayout.this).isEmpty()) {
                        if (lineList == null) {
                            lineList = new ArrayList<>();
                        } else {
                            lineList.addAll(0, getCandleCashNewPointList(KChartFrameLayout.this));
                            getCandleCashNewPointList(KChartFrameLayout.this).clear();
                            Collections.sort(lineList, new Comparator<KLineModel>() {
                                @Override
                                public int compare(KLineModel o1, KLineModel o2) {
                                    return (int) (o1.getKTime() - o2.getKTime());
                                }
                            });
                        }
                    }

                    if (lineList != null && lineList.size() > 0) {
                        long lastTime = lastModel.endTime;
                        long lastLineTime = lineList.get(lineList.size() - 1).kTime;
                        for (int i = 0; i < lineList.size(); i++) {
                            KLineModel lineEntity = lineList.get(i);
                            new StringBuilder().append("lineEntity.kTime:").append(lineEntity.kTime).append("--lastTime:").append(lastTime);
                            // Ticks at or before the last known tick time were already applied.
                            if (lineEntity.kTime <= lastTime)
                                continue;

                            if (lineEntity.kTime > lastModel.to) {//在新的蜡烛单位中   这条数据对应的是当前时间单位的下一个时间
                                // While this run already has ticks for the current candle, the
                                // newest tick is less than one candle past its end, and fewer than
                                // 20 ticks arrived, next-candle ticks are cached for the next run.
                                if (!getNewCandlePointList(KChartFrameLayout.this).isEmpty() && lastLineTime < lastModel.to + getCandleTime(KChartFrameLayout.this) * 1000L && lineList.size() < 20) {
                                    getCandleCashNewPointList(KChartFrameLayout.this).add(lineEntity);
                                } else {

                                    KLineModel entity1 = new KLineModel();

                                    // A tick more than one candle past the end starts a candle at
                                    // its own snapped boundary. With 5 s candles and an end of
                                    // 1,000,000, a tick at 1,012,300 gives 1,010,000 to 1,015,000.
                                    // Otherwise the new candle directly follows the last one.
                                    if (lineEntity.kTime > lastModel.to + getCandleTime(KChartFrameLayout.this) * 1000L) {
                                        entity1.from = callCheckTimeInteger(KChartFrameLayout.this, lineEntity.kTime);
                                        entity1.to = entity1.from + getCandleTime(KChartFrameLayout.this) * 1000L;
                                    } else {
                                        entity1.from = lastModel.to;
                                        if (!isHA) {
                                            entity1.to = callCheckTimeInteger(KChartFrameLayout.this, entity1.from) + getCandleTime(KChartFrameLayout.this) * 1000L;
                                        } else {
                                            entity1.to = entity1.from + getCandleTime(KChartFrameLayout.this) * 1000L;
                                        }
                                    }

                                    // A new candle starts flat at the tick price and ends at to,
                                    // with kTime set to to. Later ticks then fold into it, because
                                    // it becomes lastModel.
                                    entity1.Open = entity1.Close = entity1.High = entity1.Low = lineEntity.Open;
                                    entity1.ff = lineEntity.ff;
                                    entity1.cp = lineEntity.cp;
                                    entity1.fTime = lineEntity.kTime;


                                    entity1.kTime = entity1.to;
                                    entity1.endTime = entity1.fTime;

                                    newCandleList.add(entity1);
                                    if (isHA) {
                                        // The Heikin-Ashi open chains from the previous candle as
                                        // the average of its hOpen and hClose.
                                        dealHAModelData((lastModel.hOpen + lastModel.hClose) / 2, entity1);
                                    }
                                    lastModel = entity1;
                                }
                            } else {
                                // A tick inside the current window updates its close and range,
                                // then gets the candle's window and Heikin-Ashi close so the
                                // animation path can match it to the candle.
                                if (lineEntity.kTime > lastModel.from) {
                                    lastModel.Close = lineEntity.Open;
                                    lastModel.cp = lineEntity.cp;
                                    if (lineEntity.Open > lastModel.High) {
                                        lastModel.High = lineEntity.Open;
                                    }
                                    if (lineEntity.Open < lastModel.Low) {
                                        lastModel.Low = lineEntity.Open;
                                    }
                                    lastModel.endTime = lineEntity.kTime;
                                    if (isHA) {
                                        dealHAModelData(lastModel.hOpen, lastModel);
                                    }
                                    lineEntity.from = lastModel.from;
                                    lineEntity.to = lastModel.to;
                                    lineEntity.hClose = lastModel.hClose;

                                    if (!TextUtils.isEmpty(lineEntity.ff)) {
                                        lastModel.ff = lineEntity.ff;
                                    }

                                    getNewCandlePointList(KChartFrameLayout.this).add(lineEntity);//需要闪烁的点位置
                                }

                            }

                        }

                    }




                    // Candle styles: for each selected order, the candle containing its time is
                    // marked selected and extended to the order price. If the order is newer than
                    // every candle, a candle one candleTime long is created for it.
                    if (isHA) {
                        for (int j = 0; j < getOrderList(KChartFrameLayout.this).size(); j++) {
                            KLineModel lineModel = (KLineModel) getOrderList(KChartFrameLayout.this).get(j);
                            callCheckDownOrderIsShowResult(KChartFrameLayout.this, lineModel, lastModel);
                            if (lineModel.isSelect) {
                                long fUseTime = lineModel.getKTime();
                                List<KLineModel> targetThreadList = new ArrayList<>(getAdapter(KChartFrameLayout.this).getAllData());
                                targetThreadList.addAll(newCandleList);

                                for (int i = targetThreadList.size() - 1; i >= 0; i--) {
                                    KLineModel lineModel1 = targetThreadList.get(i);
                                    if (i == targetThreadList.size() - 1 && fUseTime > lineModel1.to) {
                                        KLineModel entity1 = new KLineModel();
                                        entity1.from = lineModel1.to;
                                        entity1.to = entity1.from + getCandleTime(KChartFrameLayout.this) * 1000L;
                                        entity1.Open = entity1.Close = lineModel.Open;
                                        entity1.cp = lineModel.cp;
                                        entity1.Low = entity1.High = lineModel.Open;
                                        entity1.fTime = fUseTime;
                                        entity1.endTime = fUseTime;
                                        entity1.kTime = entity1.to + entity1.dexTime;
                                        entity1.setkFromTime(entity1.from + entity1.dexTime);
                                        entity1.isSelect = true;
                                        newCandleList.add(entity1);
                                        dealHAModelData((lineModel1.hOpen + lineModel1.hClose) / 2, entity1);
                                        break;
                                    }

                                    // The order lies inside this candle. It joins the selected and
                                    // published lists once each, and the candle's close moves to
                                    // the order price if the order is newer than the candle's end
                                    // time.
                                    if (fUseTime > lineModel1.from && fUseTime <= lineModel1.to) {//处于这段时间信息，应该显示这个时间点
                                        if (!getCandleDownList(KChartFrameLayout.this).contains(lineModel)) {
                                            getCandleDownList(KChartFrameLayout.this).add(lineModel);
                                        }
                                        if (!getTargetThreadLineList(KChartFrameLayout.this).contains(lineModel)) {
                                            getTargetThreadLineList(KChartFrameLayout.this).add(lineModel);
                                        }

                                        lineModel1.isSelect = true;

                                        if (fUseTime > lineModel1.endTime) {
                                            lineModel1.Close = lineModel.Open;
                                            lineModel1.cp = lineModel.cp;
                                            lineModel1.endTime = fUseTime;
                                        }

                                        if (lineModel.Open > lineModel1.High) {
                                            lineModel1.High = lineModel.Open;
                                            lineModel.from = lastModel.from;
                                            lineModel.to = lastModel.to;
                                            lineModel.hClose = lastModel.hClose;
                                            getNewCandlePointList(KChartFrameLayout.this).add(lineModel);
                                        }
                                        if (lineModel.Open < lineModel1.Low) {
                                            lineModel1.Low = lineModel.Open;
                                            lineModel.from = lastModel.from;
                                            lineModel.to = lastModel.to;
                                            lineModel.hClose = lastModel.hClose;
                                            getNewCandlePointList(KChartFrameLayout.this).add(lineModel);
                                        }
                                        dealHAModelData(lineModel1.hOpen, lineModel1);
                                        lineModel.hClose = lineModel1.hClose;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        if (lineList != null && lineList.size() > 0) {
                            for (int i = 0; i < lineList.size(); i++) {
                                KLineModel lineModel = lineList.get(i);
                                // Ticks marked forceAdd by transTimeBeanToKLineBean become
                                // zero-width points, sorted by time with the new candles.
                                if (lineModel.isForceAdd) {
                                    KLineModel model = insetKLineDownOrderBean(lineModel, 0);
                                    newCandleList.add(model);
                                }
                            }
                            if (!newCandleList.isEmpty()) {
                                Collections.sort(newCandleList, new Comparator<KLineModel>() {
                                    @Override
                                    public int compare(KLineModel o1, KLineModel o2) {
                                        return (int) (o1.getKTime() - o2.getKTime());
                                    }
                                });
                            }
                        }
                        // Line chart: each selected order is published and gets a line price,
                        // found on the existing and new points by time.
                        for (int j = 0; j < getOrderList(KChartFrameLayout.this).size(); j++) {
                            KLineModel lineModel = (KLineModel) getOrderList(KChartFrameLayout.this).get(j);
                            callCheckDownOrderIsShowResult(KChartFrameLayout.this, lineModel, lastModel);
                            if (lineModel.isSelect) {
                                if (!getOrderThreadKLineDownList(KChartFrameLayout.this).contains(lineModel)) {
                                    getOrderThreadKLineDownList(KChartFrameLayout.this).add(lineModel);
                                }
                                if (!getTargetThreadLineList(KChartFrameLayout.this).contains(lineModel)) {
                                    getTargetThreadLineList(KChartFrameLayout.this).add(lineModel);
                                }
                                List<KLineModel> targetThreadList = new ArrayList<>(getAdapter(KChartFrameLayout.this).getAllData());
                                for (KLineModel lineModel1 : geTargetLineList) {
                                    if (lineModel1.id >= targetThreadList.size()) {
                                        continue;
                                    }
                                    targetThreadList.add(lineModel1.id, lineModel1);
                                }
                                targetThreadList.addAll(newCandleList);

                                // A positive index is an exact time match whose close becomes the
                                // line price. Otherwise the order lies between two points and
                                // findOrderPriceOnKLine interpolates between them. The second
                                // point comes from the new points when the first is the last
                                // adapter item.
                                int fromPosition = callGetTargetTime(KChartFrameLayout.this, lineModel, targetThreadList, getCurrentChatType(KChartFrameLayout.this));
                                int lastIndex = targetThreadList.size() - newCandleList.size();
                                if (fromPosition > 0) {
                                    if (fromPosition < lastIndex) {
                                        KLineModel model = targetThreadList.get(fromPosition);
                                        lineModel.lineP = model.Close;
                                    } else {
                                        if ((fromPosition - lastIndex) < newCandleList.size()) {
                                            lineModel.lineP = newCandleList.get(fromPosition - lastIndex).Close;
                                        }
                                    }
                                } else {
                                    fromPosition = Math.abs(fromPosition);
                                    if (fromPosition == lastIndex - 1) {
                                        if (newCandleList.size() > 0)
                                            callFindOrderPriceOnKLine(KChartFrameLayout.this, targetThreadList.get(fromPosition), newCandleList.get(0), lineModel);
                                    } else if (fromPosition < lastIndex - 1) {
                                        callFindOrderPriceOnKLine(KChartFrameLayout.this, targetThreadList.get(fromPosition), targetThreadList.get(fromPosition + 1), lineModel);
                                    } else {
                                        if ((fromPosition - lastIndex) < newCandleList.size() && (fromPosition - lastIndex + 1) < newCandleList.size())
                                            callFindOrderPriceOnKLine(KChartFrameLayout.this, newCandleList.get(fromPosition - lastIndex), newCandleList.get(fromPosition - lastIndex + 1), lineModel);
                                    }
                                }
                                targetThreadList.clear();
                            }
                        }
                        // Types other than 1, 3 and 5 add a point 1 ms after the last new point,
                        // or after the last order, when that point has the adapter's last kTime.
                        if (getCurrentType2(KChartFrameLayout.this) != 1 && getCurrentType2(KChartFrameLayout.this) != 3 && getCurrentType2(KChartFrameLayout.this) != 5) {
                            KLineModel updateLineModel = (KLineModel) getAdapter(KChartFrameLayout.this).getItem(getAdapter(KChartFrameLayout.this).getCount() - 1);
                            if (newCandleList.size() > 0) {
                                KLineModel transModel = newCandleList.get(newCandleList.size() - 1);
                                if (transModel.kTime == updateLineModel.kTime) {
                                    newCandleList.add(insetKLineDownOrderBean(transModel, 1));
                                }
                            } else {
                                if (getOrderList(KChartFrameLayout.this).size() > 0) {
                                    KLineModel transModel = (KLineModel) getOrderList(KChartFrameLayout.this).get(getOrderList(KChartFrameLayout.this).size() - 1);
                                    if (transModel.kTime == updateLineModel.kTime) {
                                        newCandleList.add(insetKLineDownOrderBean(transModel, 1));
                                    }
                                }
                            }
                        }
                        // The placeholder goes in front of the new points. addPoint and
                        // insideAdapterData treat it as the boundary, and a result holding only it
                        // means nothing new arrived.
                        KLineModel newModel = new KLineModel();
                        newModel.divideTag = getDivisionTimeTag(KChartFrameLayout.this);
                        geTargetLineList.add(newModel);
                    }
                    geTargetLineList.addAll(newCandleList);
                    return geTargetLineList;
                }


            };
            // Worker failures are ignored, so a failed run leaves the chart unchanged until the
            // next batch.
            AsyncCallback callback = new AsyncCallback<List<KLineModel>>() {
                @Override
                public void onSuccess(List<KLineModel> result) {
                    callAddPoint(KChartFrameLayout.this, result);
                }

                @Override
                public void onFailed(Throwable error) {

                }
            };
            easyThread.async(task, callback);
        }
    }

    /**
     * Turns a page of older ticks, expected newest first, into candles that end where the
     * adapter's first item begins. The adapter's first item is changed in place while ticks still
     * fall inside it. Returns the new candles oldest first, with Heikin-Ashi values chained for
     * candle styles, or an empty list when the adapter is empty.
     */
    public List<KLineModel> addHistoryData(List<CurrentTimeLineReturnEntity> dataArray) {
        if (mAdapter.getCount() > 0) {
            List<KLineModel> list = new ArrayList<>();
            KLineModel lastData = (KLineModel) mAdapter.getItem(0);
            long lastMoneyBirdCompareTime = lastData.to;
            long fuTime = lastData.fTime;
            String mf = lastData.mf;

            for (int i = 0; i < dataArray.size(); i++) {
                CurrentTimeLineReturnEntity entity = dataArray.get(i);
                if (entity != null && !TextUtils.isEmpty(String.valueOf(entity.getCp()))) {
                    long time = entity.getPriceTime();
                    String cp = entity.getCp() + "";
                    float p = getOpen(cp);


                    // Ticks at or after the first item's first tick or end time are already on the
                    // chart.
                    if ((time >= fuTime && fuTime > 0) || time >= lastMoneyBirdCompareTime) {
                        continue;
                    }
                    boolean isMF = "1".equals(lastData.getMF());

                    long dexTime = lastData.dexTime;
                    long from = lastData.from;
                    // A tick inside the window being built widens its range and becomes its open,
                    // so the earliest tick processed ends up as the open.
                    if (time + dexTime > from && time + dexTime <= lastData.to) {

                        if (p > lastData.High) {
                            lastData.High = p;
                        } else if (p < lastData.Low) {
                            lastData.Low = p;
                        }
                        lastData.Open = p;
                    } else {
                        lastData = new KLineModel();
                        lastData.Open = p;
                        lastData.High = p;
                        lastData.Close = p;
                        lastData.Low = p;

                        // An earlier tick opens a new candle one candleTime before the current
                        // one. Candles are built backwards until time zero.
                        lastData.from = from - candleTime * 1000L;
                        lastData.to = from;
                        lastData.endTime = time;
                        lastData.dexTime = dexTime;

                        if (lastData.from <= 0) {
                            continue;
                        }
                        // the previous point (or the first loaded candle) carries the money-flow mark
                        if (time + dexTime <= lastData.from && "1".equals(i > 0 ? dataArray.get(i - 1).getMf() : mf)) {
                            // A gap before the new candle shifts its and later candles' kTime
                            // back. For example, with a from of 1,000,000 and 5 s candles, the new
                            // candle is 995,000 to 1,000,000. A tick at 990,000 then gives tempD
                            // 10,000, dexTime 10,000 and kTime 990,000.
                            long tempD = from - (time + dexTime);
                            if (tempD > 0) {
                                lastData.dexTime = tempD + dexTime;
                            }
                        }
                        lastData.kTime = lastData.to - lastData.dexTime;
                        lastData.setkFromTime(lastData.from - lastData.dexTime);

                        list.add(lastData);
                    }
                    lastData.mf = entity.getMf();
                    if (!TextUtils.isEmpty(entity.getFf())) {
                        lastData.ff = entity.getFf();
                    }
                    lastData.fTime = time;
                }

            }
            // An empty page tells the host to reset its last request time and is logged with the
            // oldest time.
            if (list.size() <= 0) {
                if (chartListener != null) {
                    chartListener.resetLastSendHisTime();
                }
                long id = mAdapter.getTime(0);
                BaseBuried.getInstance().uploadBuried("socHis", "main", BaseBuried.buiriedLoadComplete, "tmError" + id);
            } else {
                Collections.reverse(list);
            }
            if (currentChatType != 1) {
                float lastF_ = -1;
                for (int i = 0; i < list.size(); i++) {
                    KLineModel model = list.get(i);
                    if (i == 0) {
                        // The first candle opens its Heikin-Ashi chain at its own open. Each later
                        // candle uses the previous (hOpen + hClose) / 2.
                        dealHAModelData(model.Open, model);
                        lastF_ = (model.hOpen + model.hClose) / 2;
                    } else {
                        dealHAModelData(lastF_, model);
                        lastF_ = (model.hOpen + model.hClose) / 2;
                    }
                }
            }
            return list;
        }
        return new ArrayList<>();
    }

    @Override
    public void animalCandleChange(float toUp, float toDown) {
        // Candle animation moves only the price overlays.
        resetCenterLine(toUp, toDown);
    }

    @Override
    public void animalLineChange(float toUp, float toDown, float allVerticalSpace) {
        // Line animation first updates the chart's vertical animation and then moves the price
        // overlays.
        drawKChartViewY(allVerticalSpace);
        resetCenterLine(toUp, toDown);
    }

    /**
     * Only an empty or null list acts: it clears every order and overlay if any are present. A
     * non-empty list changes nothing.
     */
    public void checkOrderList(List<CurrentPositionListReturnEntity> orderList) {
        if (orderList == null || orderList.isEmpty()) {
            if (!this.orderList.isEmpty() || !targetMainLineList.isEmpty() || !flashOrderLineViewList.isEmpty()) {
                clearAll();
            }
        }
    }

    /**
     * Empties every order and view list and detaches all overlay views. The chart's own order
     * lines and the adapter are left as they are.
     */
    public void clearAll() {
        if (orderList != null)
            orderList.clear();
        if (targetMainLineList != null)
            targetMainLineList.clear();
        if (targetLineViewList != null)
            targetLineViewList.clear();
        if (targetCenterOrderTypeViewList != null)
            targetCenterOrderTypeViewList.clear();
        if (targetResultLineViewList != null)
            targetResultLineViewList.clear();
        if (targetCenterLineViewList != null)
            targetCenterLineViewList.clear();
        if (targetCenterSplitLineViewList != null)
            targetCenterSplitLineViewList.clear();
        if (flashOrderLineViewList != null)
            flashOrderLineViewList.clear();
        if (flashOrderFirstCircleViewList != null)
            flashOrderFirstCircleViewList.clear();
        if (flashOrderEndCircleViewList != null)
            flashOrderEndCircleViewList.clear();
        if (flashOrderKCircleViewList != null)
            flashOrderKCircleViewList.clear();
        if (flashOrderResultViewList != null)
            flashOrderResultViewList.clear();

        if (layout_lines != null)
            layout_lines.removeAllViews();
        if (layout_lines_result != null)
            layout_lines_result.removeAllViews();
        if (layout_lines_label != null)
            layout_lines_label.removeAllViews();
        if (layout_lines_split != null)
            layout_lines_split.removeAllViews();
    }

    /**
     * Hides the normal-order views and clears the adapter; flash views and all lists are kept.
     */
    public void clearAllSelectDatas() {
        for (View view : targetLineViewList) {
            view.setVisibility(View.GONE);
        }
        for (View view : targetCenterOrderTypeViewList) {
            view.setVisibility(View.GONE);
        }
        for (View view : targetResultLineViewList) {
            view.setVisibility(View.GONE);
        }
        for (View view : targetCenterLineViewList) {
            view.setVisibility(View.GONE);
        }
        for (View view : targetCenterSplitLineViewList) {
            view.setVisibility(View.GONE);
        }
        if (mAdapter != null)
            mAdapter.clearDatas();
    }


    /**
     * INVISIBLE keeps the views laid out, so they can reappear without a new layout pass.
     */
    public void clearViewVisible() {
        for (View view : targetLineViewList) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : targetCenterOrderTypeViewList) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : targetCenterLineViewList) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : targetCenterSplitLineViewList) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : targetResultLineViewList) {
            view.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * Copies the window and the normal and Heikin-Ashi prices from lineModel to targetlineModel;
     * nothing else is copied.
     */
    public void copyValue(KLineModel targetlineModel, KLineModel lineModel) {
        if (lineModel == null || targetlineModel == null)
            return;

        targetlineModel.from = lineModel.from;
        targetlineModel.to = lineModel.to;
        targetlineModel.Open = lineModel.Open;
        targetlineModel.hOpen = lineModel.hOpen;
        targetlineModel.dexLength = lineModel.dexLength;
        targetlineModel.Close = lineModel.Close;
        targetlineModel.Low = lineModel.Low;
        targetlineModel.High = lineModel.High;
        targetlineModel.hHigh = lineModel.hHigh;
        targetlineModel.hLow = lineModel.hLow;
        targetlineModel.hClose = lineModel.hClose;
    }

    /**
     * Binds views after the base class inflates the layout. initData then computes the order sizes
     * and paints.
     */
    @Override
    protected void initView() {
        super.initView();
        initBindingChart();
    }

    @Override
    protected void initData() {
        super.initData();
        initOrderNormalValue();
        initOrderLinePaint();
    }

    @Override
    protected int layoutId() {
        return R.layout.item_kchart_float_line;
    }

    /**
     * Loads the price label backgrounds for the current theme. Theme 2 uses one drawable for both
     * states.
     */
    public void getDefaultDrawable() {
        try {
            if (ThemeManager.getCurrentTheme() == 2) {

                drawableTranslate = getResources().getDrawable(R.drawable.shape_current_price_light);
                drawSolid = getResources().getDrawable(R.drawable.shape_current_price_light);

            } else {
                drawableTranslate = getResources().getDrawable(R.drawable.shape_current_price_dark);
                drawSolid = getResources().getDrawable(R.drawable.view_light_blue_circle_solid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public void drawKChartViewY(float evY) {
        mKChartLineView.onAnimationProgress(evY);
    }

    /**
     * The limit type is used as a multiplier of the chart's x spacing to size the limit area.
     */
    public float getKchatXSpaecValueByType() {
        return mCurrentTimeLimitType;
    }

    /**
     * End time of the newest point, or 0 with no data.
     */
    public long getLastPointTime() {
        return (mAdapter != null && mAdapter.getCount() > 0) ? ((KLineModel) mAdapter.getItem(mAdapter.getCount() - 1)).endTime : 0;
    }

    /**
     * 新数据的动画时间
     */
    public long getNewDataAnimationTime() {
        return mKChartLineView.getChartDataAnimation();
    }

    public int getChartPointCount() {

        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    public int getOrderListSize() {
        return orderList == null ? 0 : orderList.size();
    }

    /**
     * Parses a price, giving 0 for an empty string. Non-numeric text throws.
     */
    public float getOpen(String priceText) {
        if (!TextUtils.isEmpty(priceText)) return Float.parseFloat(priceText);
        return 0f;
    }

    // Indices of the views whose tagged order has the same order timestamp as the entity
    public List<Integer> getViewPosition(CurrentPositionListReturnEntity entity, List<View> viewList) {
        // Several orders can share a timestamp, so every match is returned. Callers use the
        // indices in the other aligned lists.
        List<Integer> positionList = new ArrayList<>();
        for (int index = 0; index < viewList.size(); index++) {
            View view = viewList.get(index);
            if (view.getTag() != null && view.getTag() instanceof CurrentPositionListReturnEntity) {
                long orderTimestamp = ((CurrentPositionListReturnEntity) view.getTag()).getOrderTimestamp();
                if (entity.getOrderTimestamp() == orderTimestamp) positionList.add(index);
            }
        }
        return positionList;
    }

    /**
     * Stops worker callbacks, both countdown executors, the chart and y-axis threads, the candle
     * countdown and the marker pulse.
     */
    public void onFragmentDetachWindow() {
        unRegisterEasyThread();
        stopTime();
        stopFlashTime();
        if (mKChartLineView != null) {
            mKChartLineView.detachWindowReleaseThread();
        }
        if (layout_y_space != null) {
            layout_y_space.detachWindowReleaseThread();
        }
        if (handlerCandleTimer != null) handlerCandleTimer.removeMessages(1);
        if (animatorSet != null) animatorSet.cancel();
    }

    /**
     * 通知当前价格移动
     */
    @Override
    public void currentPosition(final Object targetObj, final float currentPricePosition, final float currentFlushPosition) {
        // The chart reports an order line's start x and price y. The matching order is marked
        // shown, notifying the host once. Its views are then laid out if the model is among the
        // published order lines.
        KLineModel klineModel = (KLineModel) targetObj;
        if (orderList != null) {
            for (int index = 0; index < orderList.size(); index++) {
                KLineModel downOrderLine = orderList.get(index);
                if (downOrderLine == null) continue;
                CurrentPositionListReturnEntity downOrderPosition = (CurrentPositionListReturnEntity) downOrderLine.getTargetObj();
                CurrentPositionListReturnEntity currentPosition = (CurrentPositionListReturnEntity) klineModel.getTargetObj();
                if (downOrderPosition != null && currentPosition != null && downOrderPosition.getPositionId() == currentPosition.getPositionId()) {
                    if (!downOrderPosition.isShow() || !downOrderLine.isShow) {
                        if (chartListener != null) chartListener.downLineIsShow();
                        downOrderPosition.setShow(true);
                        downOrderLine.isShow = true;
                    }
                }
            }
            int klineModelIndex = targetMainLineList.indexOf(klineModel);
            if (klineModelIndex < 0) return;

            final CurrentPositionListReturnEntity targetPositionListOBJ = (CurrentPositionListReturnEntity) klineModel.getTargetObj();
            if (targetPositionListOBJ == null) return;
            modifyLineViewXY(targetPositionListOBJ, currentPricePosition, currentFlushPosition, klineModel);
        }
    }

    @Override
    public void currentFlushPosition(final Object targetObj) {

        // Flash counterpart of currentPosition. The coordinates are already stored on the model by
        // updateOrderX.
        final KLineModel klineModel = (KLineModel) targetObj;
        if (orderList != null) {
            for (int index = 0; index < orderList.size(); index++) {
                KLineModel downOrderLine = orderList.get(index);
                if (downOrderLine == null) continue;
                CurrentPositionListReturnEntity downOrderPosition = (CurrentPositionListReturnEntity) downOrderLine.getTargetObj();
                CurrentPositionListReturnEntity currentPosition = (CurrentPositionListReturnEntity) klineModel.getTargetObj();
                if (downOrderPosition != null && currentPosition != null && downOrderPosition.getPositionId() == currentPosition.getPositionId()) {
                    if (!downOrderPosition.isShow() || !downOrderLine.isShow) {
                        if (null != chartListener) chartListener.downLineIsShow();
                        downOrderPosition.setShow(true);
                        downOrderLine.isShow = true;
                    }
                }
            }
        }
        int klineModelIndex = targetMainLineList.indexOf(klineModel);
        if (klineModelIndex < 0) return;

        final CurrentPositionListReturnEntity targetPositionListOBJ = (CurrentPositionListReturnEntity) klineModel.getTargetObj();
        if (targetPositionListOBJ == null) return;
        modifyFlushLineViewXY(klineModel, targetPositionListOBJ);

    }

    @Override
    public void currentFirstXPosition(final float tempLeft) {
        // Posted so the indicator's width is measured; it then sits with its right edge at the
        // chart's first x and starts animating.
        historyLoadingView.post(new Runnable() {
            @Override
            public void run() {
                int viewWidth = getHistoryLoadingView(KChartFrameLayout.this).getWidth();
                if (getHistoryLoadingView(KChartFrameLayout.this).getVisibility() != View.VISIBLE)
                    getHistoryLoadingView(KChartFrameLayout.this).setVisibility(View.VISIBLE);
                float tempLeftReal = tempLeft - viewWidth;
                if (getHistoryLoadingView(KChartFrameLayout.this).getX() != tempLeftReal)
                    getHistoryLoadingView(KChartFrameLayout.this).setX(tempLeftReal);
                getHistoryLoadingView(KChartFrameLayout.this).startAnimation();
            }
        });
    }

    @Override
    public void currentLastPosition(int lastItemIndex) {
        // Hides lines and result boxes of orders whose id is greater than lastItemIndex. Lookup
        // errors are swallowed.
        try {
            if (null != targetMainLineList && null != targetLineViewList) {

                for (KLineModel klineModel : targetMainLineList) {

                    if (klineModel == null || klineModel.getId() <= lastItemIndex) continue;

                    int klineModelIndex = targetMainLineList.indexOf(klineModel);
                    if (klineModelIndex < 0) continue;
                    CurrentPositionListReturnEntity targetPositionListOBJ = (CurrentPositionListReturnEntity) klineModel.getTargetObj();

                    List<Integer> viewPositionList = getViewPosition(targetPositionListOBJ, targetLineViewList);

                    for (int index = 0; index < viewPositionList.size(); index++) {
                        int viewPosition = viewPositionList.get(index);
                        View targetLineView = null;
                        View targetResutLineView = null;
                        try {
                            targetLineView = targetLineViewList.get(viewPosition);
                        } catch (IndexOutOfBoundsException exception) {

                        }
                        try {
                            targetResutLineView = targetResultLineViewList.get(viewPosition);
                        } catch (IndexOutOfBoundsException exception) {

                        }
                        if (targetLineView != null && targetLineView.getVisibility() == View.VISIBLE) {
                            targetLineView.setVisibility(View.INVISIBLE);
                            if (targetResutLineView != null) targetResutLineView.setVisibility(View.INVISIBLE);
                        }
                    }
                    viewPositionList.clear();
                }
            }
        } catch (Exception exception) {

        }

    }

    /**
     * Updates the newest point with a tick: close, range, end time and price text. Equal price
     * text returns early, so the adapter and label refresh only on a change.
     */
    public void notifyLastItem(CurrentTimeLineReturnEntity mPriceLabelID_Time) {
        try {
            String priceLable = String.valueOf(mPriceLabelID_Time.getCp());
            if (TextUtils.isEmpty(priceLable)) return;
            KLineModel KChartModel = (KLineModel) mAdapter.getItem(mAdapter.getCount() - 1);
            float currentPriceFloat = getOpen(priceLable);
            if (priceLable.equals(KChartModel.cp)) {
                return;
            }
            KChartModel.cp = priceLable;
            KChartModel.Low = Math.min(KChartModel.getLowPrice(), currentPriceFloat);
            KChartModel.High = Math.max(KChartModel.getHighPrice(), currentPriceFloat);
            KChartModel.Close = currentPriceFloat;
            KChartModel.endTime = mPriceLabelID_Time.getPriceTime();
            mAdapter.notifyDataSetChanged();
            setFrontAndLastValue(KChartModel.getCp());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Line types 1, 3 and 5.
     */
    public boolean isNormalDataType() {
        return (currentType == 1 || currentType == 3 || currentType == 5);
    }

    public boolean isNeedDelayShowResult(DealResultBean entity) {
        if (entity == null) return false;
        return mKChartLineView.isSettleTimeReached(entity.getSettleTimestamp());
    }

    /**
     * Heikin-Ashi values: hClose is the average of the four prices. hOpen is the given value, or
     * the candle's open when that value is 0 or less. High and low take the extremes. For example,
     * O 10, H 14, L 8, C 12 with 0 give hClose 11, hOpen 10, hHigh 14, hLow 8.
     */
    public void dealHAModelData(float haLastHOpen, KLineModel currentItem) {
        float currentHClose = (currentItem.Open + currentItem.Close + currentItem.High + currentItem.Low) / 4f;
        currentItem.hClose = currentHClose;
        currentItem.hOpen = haLastHOpen > 0 ? haLastHOpen : currentItem.Open;
        if (currentHClose >= currentItem.hOpen) {
            currentItem.hHigh = Math.max(currentHClose, currentItem.High);
            currentItem.hLow = Math.min(currentItem.hOpen, currentItem.Low);
        } else {
            currentItem.hHigh = Math.max(currentItem.hOpen, currentItem.High);
            currentItem.hLow = Math.min(currentItem.hClose, currentItem.Low);
        }

    }

    /**
     * Builds a zero-width point at the source time plus timeOffset ms, flat at the source price
     * and carrying its order flags.
     */
    public KLineModel insetKLineDownOrderBean(KLineModel sourceModel, long timeOffset) {
        KLineModel downOrderModel = new KLineModel();
        long orderTime = sourceModel.kTime + timeOffset;
        downOrderModel.kTime = orderTime;
        downOrderModel.fTime = orderTime;
        downOrderModel.endTime = orderTime;
        downOrderModel.from = orderTime;
        downOrderModel.to = orderTime;
        downOrderModel.Open = sourceModel.Open;
        float openPrice = sourceModel.Open;
        downOrderModel.Close = openPrice;
        downOrderModel.High = openPrice;
        downOrderModel.Low = openPrice;
        downOrderModel.cp = sourceModel.cp;
        downOrderModel.isFirst = sourceModel.isFirst;
        downOrderModel.inf = sourceModel.getInf();
        return downOrderModel;
    }


    /**
     * Removes flash views, order lines and orders whose time unit equals priceLimitType and whose
     * time is at or before the given timestamp, so one expiry also clears older orders of that
     * unit. Views are collected during each pass and dropped from the lists afterwards, so no list
     * changes while it is iterated.
     */
    public void flashRemoveTargetLine(long modifyAmountTimeUtils, int priceLimitType) {
        try {
            List<KLineModel> needRemoveTargetMainLineList = new ArrayList<>();
            List<View> needRemoveFlashOrderLineViewList = new ArrayList<>();
            List<View> needRemoveFlashOrderFirstCircleViewList = new ArrayList<>();
            List<View> needRemoveFlashOrderEndOrderCircleViewList = new ArrayList<>();
            List<View> flashUserCircleViewList = new ArrayList<>();
            List<View> resultList = new ArrayList<>();

            for (int index = 0; index < targetMainLineList.size(); index++) {
                KLineModel item = targetMainLineList.get(index);
                if (item == null) continue;
                Object targetOBJ = item.getTargetObj();
                if (targetOBJ instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetPositionListOBJ = (CurrentPositionListReturnEntity) targetOBJ;
                    if (targetPositionListOBJ.getTimeUnit() != priceLimitType) continue;
                } else {
                    continue;
                }
                if (item.getKTime() <= modifyAmountTimeUtils) {
                    needRemoveTargetMainLineList.add(item);
                    item.isSelect = false;
                    // The chart drops its marker for the order too, and isSelect false lets the
                    // final pass remove the order from orderList.
                    mKChartLineView.removeOrderLine(item);
                }
            }

            for (int index = 0; index < flashOrderLineViewList.size(); index++) {
                View targetLineView = flashOrderLineViewList.get(index);
                if (targetLineView == null) continue;
                if (targetLineView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetLineView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else {
                    continue;
                }
                long orderTimestamp = ((CurrentPositionListReturnEntity) targetLineView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveFlashOrderLineViewList.add(targetLineView);
                    layout_lines.removeView(targetLineView);
                }
            }

            for (int index = 0; index < flashOrderFirstCircleViewList.size(); index++) {
                View targetCircleView = flashOrderFirstCircleViewList.get(index);
                if (targetCircleView == null) continue;
                if (targetCircleView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetCircleView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else {
                    continue;
                }
                long orderTimestamp = ((CurrentPositionListReturnEntity) targetCircleView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveFlashOrderFirstCircleViewList.add(targetCircleView);
                    layout_lines.removeView(targetCircleView);
                }
            }

            for (int index = 0; index < flashOrderEndCircleViewList.size(); index++) {
                View targetCircleView = flashOrderEndCircleViewList.get(index);
                if (targetCircleView == null) continue;
                if (targetCircleView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetCircleView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else {
                    continue;
                }
                long orderTimestamp = ((CurrentPositionListReturnEntity) targetCircleView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveFlashOrderEndOrderCircleViewList.add(targetCircleView);
                    layout_lines.removeView(targetCircleView);
                }
            }

            for (int index = 0; index < flashOrderKCircleViewList.size(); index++) {
                View targetCircleView = flashOrderKCircleViewList.get(index);
                if (targetCircleView == null) continue;
                if (targetCircleView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetCircleView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else {
                    continue;
                }
                long orderTimestamp = ((CurrentPositionListReturnEntity) targetCircleView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    flashUserCircleViewList.add(targetCircleView);
                    layout_lines.removeView(targetCircleView);
                }
            }

            for (int index = 0; index < flashOrderResultViewList.size(); index++) {
                View flashOrderResultView = flashOrderResultViewList.get(index);
                if (flashOrderResultView == null) continue;
                if (flashOrderResultView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) flashOrderResultView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else {
                    continue;
                }
                long orderTimestamp = ((CurrentPositionListReturnEntity) flashOrderResultView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    // An older result box that is animating is detached at once. This order's box,
                    // or one that is not animating, shrinks out and removes itself from the list
                    // when done.
                    if (orderTimestamp != modifyAmountTimeUtils && flashOrderResultView.getAnimation() != null) {
                        resultList.add(flashOrderResultView);
                        layout_lines_result.removeView(flashOrderResultView);
                    } else {
                        dismissResultPointAnimal(flashOrderResultView);
                    }
                }
            }

            if (!needRemoveTargetMainLineList.isEmpty())
                this.targetMainLineList.removeAll(needRemoveTargetMainLineList);
            if (!needRemoveFlashOrderLineViewList.isEmpty())
                this.flashOrderLineViewList.removeAll(needRemoveFlashOrderLineViewList);
            if (!needRemoveFlashOrderFirstCircleViewList.isEmpty())
                this.flashOrderFirstCircleViewList.removeAll(needRemoveFlashOrderFirstCircleViewList);
            if (!needRemoveFlashOrderEndOrderCircleViewList.isEmpty())
                this.flashOrderEndCircleViewList.removeAll(needRemoveFlashOrderEndOrderCircleViewList);
            if (!flashUserCircleViewList.isEmpty())
                this.flashOrderKCircleViewList.removeAll(flashUserCircleViewList);
            if (!resultList.isEmpty()) this.flashOrderResultViewList.removeAll(resultList);
            if (!needRemoveFlashOrderEndOrderCircleViewList.isEmpty())
                this.flashOrderEndCircleViewList.removeAll(needRemoveFlashOrderEndOrderCircleViewList);

            for (KLineModel item : orderList) {
                if (((CurrentPositionListReturnEntity) item.getTargetObj()).getTimeUnit() != priceLimitType) continue;
                if (item.getKTime() <= modifyAmountTimeUtils) item.isSelect = false;
            }

            // Every unselected order is dropped here, not only those of this time unit.
            Iterator<KLineModel> itemNow = orderList.iterator();
            while (itemNow.hasNext()) {
                KLineModel next = itemNow.next();
                if (!next.isSelect) itemNow.remove();
            }

        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }


    /**
     * Removes normal-order views, order lines and orders whose time unit equals priceLimitType and
     * whose timestamp is at or before the given one. It also removes their flash line, dot and end
     * circle, then restyles the remaining labels.
     */
    public void removeTargetLine(long modifyAmountTimeUtils, int priceLimitType) {
        try {
            List<KLineModel> needRemoveTargetMainLineList = new ArrayList<>();
            List<View> needRemoveTargetLineViewList = new ArrayList<>();
            List<View> needRemoveTargetOrderTypeList = new ArrayList<>();
            List<View> needRemoveResultLineView = new ArrayList<>();
            List<View> needRemoveTargetCenterLineViewList = new ArrayList<>();
            List<View> needRemoveTargetCenterSplitView = new ArrayList<>();
            List<View> needRemoveFlashOrderKCircleViewList = new ArrayList<>();
            List<View> needRemoveFlashOrderLineViewList = new ArrayList<>();
            List<View> needRemoveFlashOrderEndCircleViewList = new ArrayList<>();

            for (int index = 0; index < targetMainLineList.size(); index++) {
                KLineModel item = targetMainLineList.get(index);
                if (item == null) continue;
                Object targetOBJ = item.getTargetObj();
                if (targetOBJ instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetPositionListOBJ = (CurrentPositionListReturnEntity) targetOBJ;
                    if (targetPositionListOBJ.getTimeUnit() != priceLimitType) continue;

                } else {
                    continue;
                }

                if (item.getKTime() <= modifyAmountTimeUtils) {
                    needRemoveTargetMainLineList.add(item);
                    item.isSelect = false;
                    mKChartLineView.removeOrderLine(item);
                }
            }

            for (int index = 0; index < targetLineViewList.size(); index++) {

                View targetLineView = targetLineViewList.get(index);
                if (targetLineView == null) continue;

                if (targetLineView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetLineView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;

                } else {
                    continue;
                }

                long orderTimestamp = ((CurrentPositionListReturnEntity) targetLineView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveTargetLineViewList.add(targetLineView);
                    layout_lines.removeView(targetLineView);
                }
            }

            for (int index = 0; index < targetResultLineViewList.size(); index++) {
                View orderTypeView = targetResultLineViewList.get(index);
                if (orderTypeView == null) continue;

                if (orderTypeView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) orderTypeView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;

                } else {
                    continue;
                }

                long orderTimestamp = ((CurrentPositionListReturnEntity) orderTypeView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveResultLineView.add(orderTypeView);
                    layout_lines_result.removeView(orderTypeView);
                }
            }

            for (int index = 0; index < targetCenterLineViewList.size(); index++) {
                View orderTypeView = targetCenterLineViewList.get(index);
                if (orderTypeView == null) continue;

                if (orderTypeView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) orderTypeView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;

                } else {
                    continue;
                }

                long orderTimestamp = ((CurrentPositionListReturnEntity) orderTypeView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveTargetCenterLineViewList.add(orderTypeView);
                    layout_lines_label.removeView(orderTypeView);
                }
            }


            for (int index = 0; index < targetCenterSplitLineViewList.size(); index++) {
                View targetLineView = targetCenterSplitLineViewList.get(index);
                if (targetLineView == null) continue;

                if (targetLineView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetLineView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;

                } else { continue;}

                long orderTimestamp = ((CurrentPositionListReturnEntity) targetLineView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveTargetCenterSplitView.add(targetLineView);
                    layout_lines_split.removeView(targetLineView);
                }
            }


            for (int index = 0; index < targetCenterOrderTypeViewList.size(); index++) {
                View targetLineView = targetCenterOrderTypeViewList.get(index);
                if (targetLineView == null) continue;

                if (targetLineView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetLineView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else { continue; }

                long orderTimestamp = ((CurrentPositionListReturnEntity) targetLineView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveTargetOrderTypeList.add(targetLineView);
                    layout_lines.removeView(targetLineView);
                }
            }

            for (int index = 0; index < flashOrderKCircleViewList.size(); index++) {
                View targetLineView = flashOrderKCircleViewList.get(index);
                if (targetLineView == null) continue;

                if (targetLineView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetLineView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;
                } else { continue; }

                long orderTimestamp = ((CurrentPositionListReturnEntity) targetLineView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveFlashOrderKCircleViewList.add(targetLineView);
                    layout_lines.removeView(targetLineView);
                }
            }

            for (int index = 0; index < flashOrderEndCircleViewList.size(); index++) {
                View targetCircleView = flashOrderEndCircleViewList.get(index);
                if (targetCircleView == null) continue;

                if (targetCircleView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetCircleView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;

                } else { continue; }

                long orderTimestamp = ((CurrentPositionListReturnEntity) targetCircleView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveFlashOrderEndCircleViewList.add(targetCircleView);
                    layout_lines.removeView(targetCircleView);
                }
            }

            for (int index = 0; index < flashOrderLineViewList.size(); index++) {
                View targetCircleView = flashOrderLineViewList.get(index);
                if (targetCircleView == null) continue;

                if (targetCircleView.getTag() instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity targetObj = (CurrentPositionListReturnEntity) targetCircleView.getTag();
                    if (targetObj.getTimeUnit() != priceLimitType) continue;

                } else { continue; }

                long orderTimestamp = ((CurrentPositionListReturnEntity) targetCircleView.getTag()).getOrderTimestamp();
                if (orderTimestamp <= modifyAmountTimeUtils) {
                    needRemoveFlashOrderLineViewList.add(targetCircleView);
                    layout_lines.removeView(targetCircleView);
                }
            }

            if (needRemoveTargetMainLineList.size() > 0)
                targetMainLineList.removeAll(needRemoveTargetMainLineList);
            if (needRemoveTargetLineViewList.size() > 0)
                targetLineViewList.removeAll(needRemoveTargetLineViewList);
            if (needRemoveTargetOrderTypeList.size() > 0)
                targetCenterOrderTypeViewList.removeAll(needRemoveTargetOrderTypeList);
            if (needRemoveResultLineView.size() > 0)
                targetResultLineViewList.removeAll(needRemoveResultLineView);
            if (needRemoveTargetCenterLineViewList.size() > 0)
                targetCenterLineViewList.removeAll(needRemoveTargetCenterLineViewList);
            if (needRemoveTargetCenterSplitView.size() > 0) targetCenterSplitLineViewList.removeAll(needRemoveTargetCenterSplitView);
            if (!needRemoveFlashOrderKCircleViewList.isEmpty()) flashOrderKCircleViewList.removeAll(needRemoveFlashOrderKCircleViewList);
            if (!needRemoveFlashOrderEndCircleViewList.isEmpty()) flashOrderEndCircleViewList.removeAll(needRemoveFlashOrderEndCircleViewList);
            if (!needRemoveFlashOrderLineViewList.isEmpty()) flashOrderLineViewList.removeAll(needRemoveFlashOrderLineViewList);

            for (KLineModel item : orderList) {
                if (((CurrentPositionListReturnEntity) item.getTargetObj()).getTimeUnit() != priceLimitType) continue;
                if (item.getKTime() <= modifyAmountTimeUtils) { item.isSelect = false; }
            }

            Iterator<KLineModel> itemNow = orderList.iterator();
            while (itemNow.hasNext()) {
                KLineModel next = itemNow.next();
                if (!next.isSelect) { itemNow.remove(); }
            }

            showResultAlphLogic();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Removes every view, order line and order tied to one position id, whatever its time, then
     * restyles the labels. synchronized keeps two removals from interleaving.
     */
    public synchronized void removeTargetLineByPositionId(long positionId) {
        try {
            BaseBuried.getInstance().uploadBuried("remove_order_line", "kchart", BaseBuried.buiriedResponse, "show_dialog:" + positionId);
            List<KLineModel> delMainLineList = new ArrayList<>();
            List<View> delTargetLineViewList = new ArrayList<>();
            List<View> delTargetCenterOrderTypeViewList = new ArrayList<>();
            List<View> delTargetResultLineViewList = new ArrayList<>();
            List<View> delTargetCenterLineViewList = new ArrayList<>();
            List<View> delTargetCenterSplitLineViewList = new ArrayList<>();
            List<View> delFlashFirstCircleViewList = new ArrayList<>();
            List<View> delFlashEndCircleViewList = new ArrayList<>();
            List<View> delFlashKCircleViewList = new ArrayList<>();
            List<View> delFlashLineViewList = new ArrayList<>();
            List<View> delFlashResultViewList = new ArrayList<>();

            for (int i = 0; i < targetMainLineList.size(); i++) {
                KLineModel kLineModel = targetMainLineList.get(i);
                Object targetObj = kLineModel.getTargetObj();
                if (targetObj instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity ckLineEntity = (CurrentPositionListReturnEntity) targetObj;
                    StringBuilder buffer = new StringBuilder();
                    buffer.append("line position id:").append(ckLineEntity.getPositionId()).append(", remove position id:").append(positionId);
                    if (ckLineEntity.getPositionId() == positionId) {
                        delMainLineList.add(kLineModel);
                        kLineModel.isSelect = false;
                        mKChartLineView.removeOrderLine(kLineModel);
                    }
                }
            }
            for (int i = 0; i < targetLineViewList.size(); i++) {
                View targetView = targetLineViewList.get(i);
                if (targetView != null && targetView.getTag() instanceof CurrentPositionListReturnEntity) {
                    if (((CurrentPositionListReturnEntity) targetView.getTag()).getPositionId() == positionId) {
                        delTargetLineViewList.add(targetView);
                        layout_lines.removeView(targetView);
                    }
                }
            }
            for (int i = 0; i < targetCenterOrderTypeViewList.size(); i++) {
                View targetView = targetCenterOrderTypeViewList.get(i);
                if (targetView != null && targetView.getTag() instanceof CurrentPositionListReturnEntity) {
                    if (((CurrentPositionListReturnEntity) targetView.getTag()).getPositionId() == positionId) {
                        delTargetCenterOrderTypeViewList.add(targetView);
                        layout_lines.removeView(targetView);
                    }
                }
            }
            for (int i = 0; i < targetResultLineViewList.size(); i++) {
                View targetView = targetResultLineViewList.get(i);
                if (targetView != null && targetView.getTag() instanceof CurrentPositionListReturnEntity) {
                    if (((CurrentPositionListReturnEntity) targetView.getTag()).getPositionId() == positionId) {
                        delTargetResultLineViewList.add(targetView);
                        layout_lines_result.removeView(targetView);
                    }
                }
            }
            for (int i = 0; i < targetCenterLineViewList.size(); i++) {
                View targetView = targetCenterLineViewList.get(i);
                if (targetView != null && targetView.getTag() instanceof CurrentPositionListReturnEntity) {
                    if (((CurrentPositionListReturnEntity) targetView.getTag()).getPositionId() == positionId) {
                        delTargetCenterLineViewList.add(targetView);
                        layout_lines_label.removeView(targetView);
                    }
                }
            }
            for (int i = 0; i < targetCenterSplitLineViewList.size(); i++) {
                View targetView = targetCenterSplitLineViewList.get(i);
                if (targetView != null && targetView.getTag() instanceof CurrentPositionListReturnEntity) {
                    if (((CurrentPositionListReturnEntity) targetView.getTag()).getPositionId() == positionId) {
                        delTargetCenterSplitLineViewList.add(targetView);
                        layout_lines_split.removeView(targetView);
                    }
                }
            }
            for (int i = 0; i < flashOrderFirstCircleViewList.size(); i++) {
                View targetView = flashOrderFirstCircleViewList.get(i);
                if (targetView != null && targetView.getTag() instanceof CurrentPositionListReturnEntity) {
                    if (((CurrentPositionListReturnEntity) targetView.getTag()).getPositionId() == positionId) {
                        delFlashFirstCircleViewList.add(targetView);
                        layout_lines.removeView(targetView);
                    }
                }
            }
            for (int i = 0; i < flashOrderEndCircleViewList.size(); i++) {
                View targetView = flashOrderEndCircleViewList.get(i);
                if (targetView != null && targetView.getTag() instanceof CurrentPositionListReturnEntity) {
                    if (((CurrentPositionListReturnEntity) targetView.getTag()).getPositionId() == positionId) {
                        delFlashEndCircleViewList.add(targetView);
                        layout_lines.removeView(targetView);
                    }
                }
            }
            for (int i = 0; i < flashOrderKCircleViewList.size(); i++) {
                View targetView = flashOrderKCircleViewList.get(i);
                if (targetView != null && targetView.getTag() instanceof CurrentPositionListReturnEntity) {
                    if (((CurrentPositionListReturnEntity) targetView.getTag()).getPositionId() == positionId) {
                        delFlashKCircleViewList.add(targetView);
                        layout_lines.removeView(targetView);
                    }
                }
            }
            for (int i = 0; i < flashOrderLineViewList.size(); i++) {
                View targetView = flashOrderLineViewList.get(i);
                if (targetView != null && targetView.getTag() instanceof CurrentPositionListReturnEntity) {
                    if (((CurrentPositionListReturnEntity) targetView.getTag()).getPositionId() == positionId) {
                        delFlashLineViewList.add(targetView);
                        layout_lines.removeView(targetView);
                    }
                }
            }
            for (int i = 0; i < flashOrderResultViewList.size(); i++) {
                View targetView = flashOrderResultViewList.get(i);
                if (targetView != null && targetView.getTag() instanceof CurrentPositionListReturnEntity) {
                    if (((CurrentPositionListReturnEntity) targetView.getTag()).getPositionId() == positionId) {
                        delFlashResultViewList.add(targetView);
                        layout_lines_result.removeView(targetView);
                    }
                }
            }
            if (delMainLineList.size() > 0) {
                targetMainLineList.removeAll(delMainLineList);
            }
            if (delTargetLineViewList.size() > 0) {
                targetLineViewList.removeAll(delTargetLineViewList);
            }
            if (delTargetCenterOrderTypeViewList.size() > 0) {
                targetCenterOrderTypeViewList.removeAll(delTargetCenterOrderTypeViewList);
            }
            if (delTargetResultLineViewList.size() > 0) {
                targetResultLineViewList.removeAll(delTargetResultLineViewList);
            }
            if (delTargetCenterLineViewList.size() > 0) {
                targetCenterLineViewList.removeAll(delTargetCenterLineViewList);
            }
            if (delTargetCenterSplitLineViewList.size() > 0) {
                targetCenterSplitLineViewList.removeAll(delTargetCenterSplitLineViewList);
            }
            if (!delFlashKCircleViewList.isEmpty()) {
                flashOrderKCircleViewList.removeAll(delFlashKCircleViewList);
            }
            if (!delFlashLineViewList.isEmpty()) {
                flashOrderLineViewList.removeAll(delFlashLineViewList);
            }
            if (!delFlashFirstCircleViewList.isEmpty()) {
                flashOrderFirstCircleViewList.removeAll(delFlashFirstCircleViewList);
            }
            if (!delFlashEndCircleViewList.isEmpty()) {
                flashOrderEndCircleViewList.removeAll(delFlashEndCircleViewList);
            }
            if (!delFlashKCircleViewList.isEmpty()) {
                flashOrderKCircleViewList.removeAll(delFlashKCircleViewList);
            }
            if (!delFlashResultViewList.isEmpty()) {
                flashOrderResultViewList.removeAll(delFlashResultViewList);
            }

            for (KLineModel kLineModel : orderList) {
                Object targetObj = kLineModel.getTargetObj();
                if (targetObj instanceof CurrentPositionListReturnEntity) {
                    if (((CurrentPositionListReturnEntity) targetObj).getPositionId() == positionId) {
                        kLineModel.isSelect = false;
                    }
                }
            }
            for (Iterator<KLineModel> iterator = orderList.iterator(); iterator.hasNext(); ) {
                KLineModel orderNew = iterator.next();
                if (!orderNew.isSelect) {
                    iterator.remove();
                }
            }
            showResultAlphLogic();
        } catch (Exception e) {
            e.printStackTrace();
            firebaseCrashlytics(e);
        }

    }

    /**
     * Clears data and state before a reload: adapter, orders, buffered ticks, countdown, price
     * label, marker pulse and animation paths. isReset stays set until startLoadChart finishes,
     * and the live candle model is flagged so the next animation reseeds it.
     */
    public void restartChart() {
        isReset = true;
        mKChartLineView.resetState();
        mAdapter.clearDatas();
        orderList.clear();
        orderCopyList.clear();
        candleCashNewPointList.clear();
        newCandleDrawPointList.clear();
        if (handlerCandleTimer != null) {
            handlerCandleTimer.removeMessages(1);
        }
        candleDexTime = 0;

        if (tv_value_front != null) {
            if (tv_value_front != null) {
                tv_value_front.setText("");
                tv_value_front.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        isSetValueWidth = false;
        isSetLastValueWidth = false;
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
        }
        candleMainThreadAnimaModel.isReset = true;
        lastCandlePathPrice = 0;
        lastHACandlePathPrice = 0;
        if (newCandleDrawPointList != null) {
            newCandleDrawPointList.clear();
        }
        if (orderMainKLineDownList != null) {
            orderMainKLineDownList.clear();
        }
        lastKLineAnimaTime = 0;
        lastKLineAnimaPrice = 0;
    }

    /**
     * Scrolls back to the newest data over 500 ms. Each frame scrolls the animated value times the
     * remaining distance and shrinks the remainder by that much, so 1000 px at 0.1 scrolls 100 and
     * leaves 900. At 0.8 the animation stops and resetScroll finishes. With badNearEnd set, it
     * does nothing when already near the end.
     */
    public void scrollToOriginByAnimation(boolean badNearEnd) {//平滑滚动到原点位置
        if (null == scrollToOriginAnima || !scrollToOriginAnima.isRunning()) {
            if (badNearEnd && mKChartLineView.isNearEnd()) {
                return;
            }
            mKChartLineView.stopScroll();
            animaLengthX = mKChartLineView.getScrollToNeedScrollX();
            scrollToOriginAnima = ValueAnimator.ofFloat(0, 1.0f).setDuration(500);
            if (historyLoadingView.getVisibility() == VISIBLE) {
                historyLoadingView.setVisibility(GONE);
                historyLoadingView.stopAnimation();
            }
            scrollToOriginAnima.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    float scrollXLength = value * animaLengthX;
                    animaLengthX = animaLengthX - scrollXLength;
                    if (value < 0.8) {
                        mKChartLineView.onScrollBy(scrollXLength);
                    } else {
                        scrollToOriginAnima.cancel();
                        scrollToOriginAnima = null;
                        mKChartLineView.resetScroll();
                    }
                }
            });
            scrollToOriginAnima.start();
        }
    }

    /**
     * Adds an order unless its position id is already listed. Every listed order with the same
     * open price gets samePricePosition set to a running count (1, 2, …) for staggering; the new
     * order keeps its own value. It then builds the order's views and scrolls back to the newest
     * data unless already near it.
     */
    public void selectItem(KLineModel kLineEntity) {
        //选择去重处理，
        int orderPositionNumber = 0;
        for (int i = 0; i < orderList.size(); i++) {
            KLineModel kLineModel = orderList.get(i);
            Object targetObj = kLineModel.getTargetObj();
            Object targetObj1 = kLineEntity.getTargetObj();
            if (targetObj instanceof CurrentPositionListReturnEntity && targetObj1 instanceof CurrentPositionListReturnEntity) {
                CurrentPositionListReturnEntity ckLineEntity1 = (CurrentPositionListReturnEntity) targetObj1;
                CurrentPositionListReturnEntity ckLineEntity = (CurrentPositionListReturnEntity) targetObj;
                if (ckLineEntity1.getPositionId() == ckLineEntity.getPositionId()) {
                    return;
                } else {
                    if (ckLineEntity1.getOpenPrice().equals(ckLineEntity.getOpenPrice())) {
                        orderPositionNumber++;
//                        主要用于同时挂单分层调整
                        ckLineEntity.setSamePricePosition(orderPositionNumber);
                    }
                }
            }
        }
        orderList.add(kLineEntity);
        addLineView(kLineEntity);
        if (mKChartLineView != null) {
            scrollToOriginByAnimation(true);
        }
    }

    @Override
    public void sendException(String msg, Exception e) {
        if (e != null) {
            firebaseCrashlytics(e);
        }
        BaseBuried.getInstance().uploadBuried("surface", "main", BaseBuried.buiriedResponse, msg);
    }

    public void setChartAccuracy(int accuracy) {
        mKChartLineView.setYValueLimitUnit(accuracy);
    }

    public void setChartListener(ChartListener chartListener) {
        this.chartListener = chartListener;
    }

    /**
     * Rezooms for a new line type. Points per screen are screenT × type (for example 60 × 15 =
     * 900) divided by the current scale, and the point width is the chart width minus the y-axis
     * text width, divided by that. Width 1080 and axis 120 on type 1 at scale 1 give 16 px. Candle
     * styles also reserve right padding for the countdown label.
     */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
        if (mAdapter != null && mAdapter.getCount() > 0) {
            int width = mKChartLineView.getWidth();
            if (width == 0) {
                width = getResources().getDisplayMetrics().widthPixels;
            }
            int PaddingRight = 0;
            KLineModel kLineEntity = (KLineModel) mAdapter.getItem(0);
            if (null == kLineEntity)
                return;
            float yAxisValueWidth = mKChartLineView.measureYAxisWidth(mTextYvaluePaint, kLineEntity.getClosePrice());
            float scaleValue = mKChartLineView.getmScaleValue();
            float screenTValue = screenT;
            switch (currentType) {
                case 1:
                    screenTValue = screenT * 1f;
                    break;
                case 3:
                    screenTValue = screenT * 3f;
                    break;
                case 5:
                    screenTValue = screenT * 5f;
                    break;
                case 15:
                    screenTValue = screenT * 15f;
                    break;
                case 30:
                    screenTValue = screenT * 30f;
                    break;
            }

            float scrubScale = screenTValue / scaleValue;
            mKChartLineView.setLineType(currentType, currentChatType,mCurrentTimeLimitType);
            mKChartLineView.updateZoom((width - yAxisValueWidth) / scrubScale, yAxisValueWidth, scaleValue);

            if (currentChatType != 1) {
                switch (currentType) {
                    case 1:
                    case 3:
                        PaddingRight = Utils.dpToPx(getContext(), 15f);
                        break;
                    case 5:
                        PaddingRight = Utils.dpToPx(getContext(), 30f);
                        break;
                    default:
                        if (tvCandleTimeWidth == 0) {
                            tvCandleTimeWidth = Utils.dpToPx(getContext(), 40f);
                        }
                        PaddingRight = tvCandleTimeWidth;
                }
            }
            mKChartLineView.setExtraMarginRight(PaddingRight);
            resetLimitWidth((int) (mKChartLineView.getXSpace() * getKchatXSpaecValueByType()), (int) yAxisValueWidth);
        }
    }

    /**
     * Stops over-scroll at the oldest point. The empty footer lets the adapter refresh without new
     * items.
     */
    public void setLoadMoreEnd(boolean isEnd) {
        isLoadMoreEnd = isEnd;
        mKChartLineView.setOverScrollLimitX(0.f);
        mAdapter.addFooterData(new ArrayList<>());
    }

    @Override
    public void setLoadMoreGone() {
        if (historyLoadingView.getVisibility() != View.GONE) {
            historyLoadingView.setVisibility(View.GONE);
            historyLoadingView.stopAnimation();
        }
    }

    /**
     * Applies a flash order's result. It fills the first matching result box, defaulting an unset
     * countdown (below −99) to 5 s, and marks the entity result −2. It hides the amount label,
     * line and K-line dot but keeps the end circle. Matching chart orders get orderStatus −2, and
     * the one-second countdown starts.
     */
    public void showFlashResultLogic(DealResultBean resultBean, OnClickListener onClickListener) {
        if (resultBean != null) {
            String orderId = resultBean.getResultPositionId();
            for (View view : flashOrderResultViewList) {
                Object tag = view.getTag();
                if (tag instanceof CurrentPositionListReturnEntity) {
                    if (orderId.equals("" + ((CurrentPositionListReturnEntity) tag).getPositionId())) {
                        CurrentPositionListReturnEntity positionObj = ((CurrentPositionListReturnEntity) tag);
                        // 未设置倒计时时默认为5
                        if (positionObj.getTimeDown() < -99) {
                            positionObj.setTimeDown(5);
                        }
                        initFlashResultInfo(resultBean, view, onClickListener);
                        break;
                    }
                }
            }
            for (View view : flashOrderFirstCircleViewList) {
                Object tag = view.getTag();
                if (tag instanceof CurrentPositionListReturnEntity) {
                    if (orderId.equals("" + ((CurrentPositionListReturnEntity) tag).getPositionId())) {
                        ((CurrentPositionListReturnEntity) tag).setResult(-2);
                        view.setVisibility(View.GONE);
                        break;
                    }
                }
            }
            for (View view : flashOrderLineViewList) {
                Object tag = view.getTag();
                if (tag instanceof CurrentPositionListReturnEntity) {
                    if (orderId.equals("" + ((CurrentPositionListReturnEntity) tag).getPositionId())) {
                        ((CurrentPositionListReturnEntity) tag).setResult(-2);
                        view.setVisibility(View.GONE);
                        break;
                    }
                }
            }
            for (View view : flashOrderEndCircleViewList) {
                Object tag = view.getTag();
                if (tag instanceof CurrentPositionListReturnEntity) {
                    if (orderId.equals("" + ((CurrentPositionListReturnEntity) tag).getPositionId())) {
                        ((CurrentPositionListReturnEntity) tag).setResult(-2);
                        view.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            for (View view : flashOrderKCircleViewList) {
                Object tag = view.getTag();
                if (tag instanceof CurrentPositionListReturnEntity) {
                    if (orderId.equals("" + ((CurrentPositionListReturnEntity) tag).getPositionId())) {
                        ((CurrentPositionListReturnEntity) tag).setResult(-2);
                        view.setVisibility(View.GONE);
                        break;
                    }
                }
            }
            for (KLineModel kLineModel : orderList) {
                Object targetObj = kLineModel.getTargetObj();
                if (targetObj instanceof CurrentPositionListReturnEntity) {
                    CurrentPositionListReturnEntity orderTarget = (CurrentPositionListReturnEntity) targetObj;
                    if (orderTarget.getResult() == -2) {
                        kLineModel.orderStatus = -2;
                    }
                }
            }
            startFlashTime();
        }
    }

    /**
     * Applies a normal order's result. It fills the matching result box, hides the line's body and
     * the center views, marks the entity result −2 and starts the one-second countdown. Every
     * result box visited up to the match has an unset countdown (below −99) set to 10.
     */
    public synchronized void showResultLogic(DealResultBean dealResultBean, View.OnClickListener goProductListener) {
        if (dealResultBean != null) {
            String positionIdStr = dealResultBean.getResultPositionId();

            for (final View resultView : targetResultLineViewList) {
                Object t = resultView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                CurrentPositionListReturnEntity kLineModel = (CurrentPositionListReturnEntity) resultView.getTag();
                if (kLineModel.getTimeDown() < -99) {
                    kLineModel.setTimeDown(10);
                }

                String kLineModelId = kLineModel.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    initResultInfo(dealResultBean, resultView, goProductListener);
                    break;
                }
            }

            for (final View lineView : targetLineViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                //结果更新，并且上方创建的线要消失。
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();
                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    showResultLineViewLogic(lineView);
                    currentPositionListReturnEntity.setResult(-2);

                    new StringBuilder().append("setGone:").append(lineView.toString()).toString();
                    break;
                }
            }

            for (final View lineView : targetCenterOrderTypeViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                //结果更新，并且上方创建的线要消失。
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();

                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    currentPositionListReturnEntity.setResult(-2);

                    lineView.setVisibility(View.GONE);
                    break;
                }
            }
            for (final View lineView : targetCenterLineViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                //结果更新，并且上方创建的线要消失。
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();

                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    currentPositionListReturnEntity.setResult(-2);

                    lineView.setVisibility(View.GONE);
                    break;
                }
            }
            for (final View lineView : targetCenterSplitLineViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                //结果更新，并且上方创建的线要消失。
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();

                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    currentPositionListReturnEntity.setResult(-2);

                    lineView.setVisibility(View.GONE);
                    break;
                }
            }
            for (final View lineView : flashOrderLineViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                //结果更新，并且上方创建的线要消失。
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();

                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    currentPositionListReturnEntity.setResult(-2);

                    lineView.setVisibility(View.GONE);
                    break;
                }
            }
            for (final View lineView : flashOrderKCircleViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                //结果更新，并且上方创建的线要消失。
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();

                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    currentPositionListReturnEntity.setResult(-2);

                    lineView.setVisibility(View.GONE);
                    break;
                }
            }
            for (final View lineView : flashOrderEndCircleViewList) {
                Object t = lineView.getTag();
                if (!(t instanceof CurrentPositionListReturnEntity)) {
                    continue;
                }
                CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) lineView.getTag();

                String kLineModelId = currentPositionListReturnEntity.getPositionId() + "";
                if (positionIdStr.equals(kLineModelId)) {
                    currentPositionListReturnEntity.setResult(-2);

                    lineView.setVisibility(View.VISIBLE);
                    break;
                }
            }
            startTime();
        }
    }

    /**
     * Loads a fresh data set and resets all sizing. It sets style and type, clears the adapter,
     * and chooses candleTime and zoom limits per type. It sizes the y-axis from the first close,
     * sets the point width, and sets the over-scroll limit. lineModelList must not be empty. It
     * ends with addDataPointList(null), which places the existing orders on the new data.
     */
    public void startLoadChart(List<KLineModel> lineModelList, float maxValue, float minValue, int orderType, int currentType, int yLimitUnit, boolean isLandscape, int limitType) {


        new StringBuilder().append("order list:").append(orderList.size()).toString();
        if (isLandscape) {
            startLoadChartLand();
        }
        if (orderResultWidth == 0) {
            orderResultWidth = Utils.dpToPx(getContext(), 110);
        }

        checkLimitX();

        currentChatType = orderType;
        this.currentType = currentType;


        mCurrentTimeLimitType = limitType;

        // Before the first layout the chart width is 0, so the screen width stands in.
        int width = mKChartLineView.getWidth();
        if (width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        mScreenWidth = width;

        if (mKChartLineView == null) {
            return;
        }
        resetLastPriceView();

        mKChartLineView.resetState();

        mAdapter.clearDatas();
        mKChartLineView.setScaleValue(1);

        // Candle length in seconds for this type and style.
        candleTime = getCandleTimeByLineType(currentType, currentChatType);
        if (currentType == 1) {
            mKChartLineView.setScaleMinValue(0.2f);
            mKChartLineView.setScaleXMax(2);
        } else if (currentType == 3) {
            mKChartLineView.setScaleMinValue(0.6f);
            mKChartLineView.setScaleXMax(3);
        } else if (currentType == 5) {
            mKChartLineView.setScaleMinValue(0.33f);
            mKChartLineView.setScaleXMax(5);
        } else if (currentType == 15) {
            mKChartLineView.setScaleMinValue(0.5f);
            mKChartLineView.setScaleXMax(3);
        } else if (currentType == 30) {
            mKChartLineView.setScaleMinValue(0.5f);
            mKChartLineView.setScaleXMax(2);
        }


        // Candle styles keep right padding for the countdown label: 15 dp for types 1 and 3, 30 dp
        // for 5, and 40 dp otherwise.
        int extraMarginRight;
        if (currentChatType == 1) {
            extraMarginRight = 0;
        } else if (this.currentType == 1 || this.currentType == 3) {
            extraMarginRight = Utils.dpToPx(getContext(), 15);
        } else if (this.currentType == 5) {
            extraMarginRight = Utils.dpToPx(getContext(), 30);
        } else {
            if (tvCandleTimeWidth == 0) {
                tvCandleTimeWidth = Utils.dpToPx(getContext(), 40);
            }
            extraMarginRight = tvCandleTimeWidth;
        }

        mKChartLineView.setYValueLimitUnit(yLimitUnit);
        mKChartLineView.setExtraMarginRight(extraMarginRight);

        float baseValue = lineModelList.get(0).getClosePrice();
        if (mTextYvaluePaint == null) {
            mTextYvaluePaint = new Paint();
        }

        mTextYvaluePaint.setTextSize(getContext().getResources().getDimension(R.dimen.fontSize_10sp));
        float yAxisWidth = mKChartLineView.measureYAxisWidth(mTextYvaluePaint, baseValue);


        if (currentChatType != 1) {
            tv_candle_time.setVisibility(VISIBLE);
            tv_candle_time_bg.setVisibility(View.VISIBLE);
        } else {
            tv_candle_time.setVisibility(View.GONE);
            tv_candle_time_bg.setVisibility(View.GONE);
        }

        float actualScreenT = screenT;
        switch (this.currentType) {
            case 1:
                actualScreenT *= 1;
                break;
            case 3:
                actualScreenT *= 3;
                break;
            case 5:
                actualScreenT *= 5;
                break;
            case 15:
                actualScreenT *= 15;
                break;
            case 30:
                actualScreenT *= 30;
                break;
        }

        mKChartLineView.setLineType(currentType, currentChatType, mCurrentTimeLimitType);
        // For example, width 1080 minus a 120 px axis gives 960 px over 300 points for type 5,
        // which is 3.2 px per point.
        mKChartLineView.setPointWidth((width - yAxisWidth) / actualScreenT, yAxisWidth);
        // The measured label width is rounded to the nearest pixel and the y-axis margin is added.
        yAxisViewWidth = (int) (mKChartLineView.measureValueWidth(baseValue) + 0.5f) + layout_y_space.getMarginRight();

        ConstraintLayout.LayoutParams paramsYaxis = (ConstraintLayout.LayoutParams) layout_y_axis.getLayoutParams();
        paramsYaxis.width = yAxisViewWidth;
        layout_y_axis.setLayoutParams(paramsYaxis);

        ConstraintLayout.LayoutParams layoutY = (ConstraintLayout.LayoutParams) layout_y_space.getLayoutParams();
        layoutY.width = yAxisViewWidth;
        layout_y_space.setLayoutParams(layoutY);

        float xSpace = mKChartLineView.getXSpace();
        // Half a candle in pixels, at least 20. At 3.2 px per point with 5 s candles this is 8, so
        // 20.
        mCandleTimeXMargin = mKChartLineView.getPointWidth() * (candleTime / 2f);
        if (mCandleTimeXMargin < 20) {
            mCandleTimeXMargin = 20;
        }
        resetLimitWidth((int) (xSpace * getKchatXSpaecValueByType()), (int) yAxisWidth);
        // Over-scroll covers a quarter screen of points. The loading indicator is sized 10 px
        // wider.
        defaultOverScrollLimit = overScrollLimit = mKChartLineView.scaleToPixels(actualScreenT / 4);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) historyLoadingView.getLayoutParams();
        params.width = (int) (overScrollLimit + 10);
        historyLoadingView.setLayoutParams(params);
        if (historyLoadingView.getVisibility() != View.GONE) {
            historyLoadingView.setVisibility(GONE);
        }
        historyLoadingView.stopAnimation();

        mKChartLineView.setOverScrollLimitX(-overScrollLimit);
        mKChartLineView.setOverLimitOffset(-overScrollLimit);
        mKChartLineView.setNeedKLineNoDataMoveLength(0);
        mKChartLineView.setNewCandleMoveLength(0);

        isHasLimitSize = false;
        isLoadMoreEnd = false;


        pointAnimal();


        // A flat range is widened by 5% of each value, e.g. 100 and 100 become 105 and 95, so the
        // grid step is not zero.
        if (maxValue == minValue) {
            maxValue += Math.abs(maxValue * 0.05f);
            minValue -= Math.abs(minValue * 0.05f);
        }

        // A quarter of the range becomes the grid step, tidied by changeYValueSpace. For example,
        // 105 and 95 give 2.50, which becomes 4. If tidying fails, the raw step is kept.
        BigDecimal b = new BigDecimal((maxValue - minValue) / 4).divide(bigDecimalDivider, yLimitUnit, BigDecimal.ROUND_HALF_DOWN);

        float yValueSpace = b.floatValue();
        try {
            String formatNum = b.toPlainString();

            String yFormatNum = changeYValueSpace(formatNum);
            yValueSpace = Float.parseFloat(yFormatNum);

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        if (currentChatType != 1) {
            mKChartLineView.setNewCandleMoveLength(candleTime * mKChartLineView.getPointWidth());
        }

        mKChartLineView.setYValueSpace(yValueSpace);
        // The chart is frozen while the data set is replaced and re-enabled afterwards.
        mKChartLineView.freeze();
        mAdapter.addHeaderData(lineModelList);

        mKChartLineView.restoreEnables();
        isReset = false;


        addDataPointList(null);
        BaseBuried.getInstance().uploadBuried("tag_init_chart", "main", BaseBuried.buiriedLoadComplete);

        if (lineModelList.size() > 0) {
            try {
                String frontVale = lineModelList.get(lineModelList.size() - 1).getCp();
                setFrontAndLastValue(frontVale);
            } catch (Exception e) {
                new StringBuilder().append("Exception:").append(e.getLocalizedMessage()).toString();
            }
        }
    }


    /**
     * Shuts down the normal-order countdown; a tick already running may still post a removal.
     */
    public void stopTime() {
        try {
            if (mScheduledExecutorService != null) {
                if (!mScheduledExecutorService.isShutdown()) {
                    mScheduledExecutorService.shutdown();
                    mScheduledExecutorService = null;
                }
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }


    /**
     * Changes only the chart style and redraws; data already loaded is not rebuilt.
     */
    public void updateChartType(int orderType) {
        if (mKChartLineView != null) {
            if (currentChatType != orderType) {
                currentChatType = orderType;
                mKChartLineView.setLineType(currentType, currentChatType, mCurrentTimeLimitType);
                mKChartLineView.onViewStateChanged();
            }
        }
    }

    /**
     * Older candles go to the footer, and the loading indicator is hidden.
     */
    public void updateHistoryData(List<KLineModel> lineModelList) {
        if (lineModelList != null && lineModelList.size() > 0) {
            mAdapter.addFooterData(lineModelList);
            historyLoadingView.setVisibility(GONE);
        }
    }

    /**
     * Resizes the limit area for a new limit type; the same type or an empty adapter does nothing.
     */
    public void updateLimitAreaWidth(int type) {
        if (mCurrentTimeLimitType == type) {
            return;
        }
        KLineModel kLineModel = (KLineModel) mAdapter.getItem(0);
        if (kLineModel == null) {
            return;
        }


        mCurrentTimeLimitType = type;

        float xSpace;
        float baseValue = kLineModel.getClosePrice();
        float yAxisWidth = mKChartLineView.measureYAxisWidth(mTextYvaluePaint, baseValue);

        xSpace = mKChartLineView.getXSpace();


        resetLimitWidth((int) (xSpace * getKchatXSpaecValueByType()), (int) yAxisWidth);


    }

    /**
     * Stores the pixel coordinates the chart computed for an order on its model. The flash and
     * line layout methods read them from there.
     */
    @Override
    public void updateOrderX(Object object, float orderSX, float orderEX, float orderY, float orderKY, float kLastX) {

        if (object instanceof KLineModel) {
            KLineModel kLineModel = (KLineModel) object;

            kLineModel.orderSX = orderSX;
            kLineModel.orderEX = orderEX;
            kLineModel.orderY = orderY;
            kLineModel.orderKY = orderKY;
            kLineModel.kLastX = kLastX;

        }

    }

    /**
     * Recomputes zoom after a pinch. Points per screen are 60 / mScaleX × type (scale 2 on type 3
     * gives 90). Zooming below the base scale shrinks over-scroll in proportion, so a default of
     * 300 px at 0.5 of a base of 1 gives 150 px. Over-scroll never exceeds the default.
     */
    public void updateValueByScaleChanged(float mScaleX, float mScaleXBase) {
        if (mAdapter != null) {
            if (mAdapter.getCount() > 0) {

                if (dpOnePx == 0) {
                    dpOnePx = Utils.dpToPx(getContext(), 1);
                }
                if (orderResultWidth == 0) {
                    orderResultWidth = Utils.dpToPx(getContext(), 85);
                }

                int width = mKChartLineView.getWidth();
                if (width == 0) {
                    width = getResources().getDisplayMetrics().widthPixels;
                }


                KLineModel kLineModel = (KLineModel) mAdapter.getItem(0);
                if (kLineModel == null) {
                    return;
                }

                float xSpace;
                float baseValue = kLineModel.getClosePrice();
                float yAxisWidth = mKChartLineView.measureYAxisWidth(mTextYvaluePaint, baseValue);


                float actualScreenT = screenT / mScaleX;

                switch (currentType) {
                    case 1:
                        actualScreenT *= 1;
                        break;
                    case 3:

                        actualScreenT *= 3;
                        break;
                    case 5:
                        actualScreenT *= 5;
                        break;
                    case 15:
                        actualScreenT *= 15;
                        break;
                    case 30:
                        actualScreenT *= 30;
                        break;
                }


                mKChartLineView.setLineType(currentType, currentChatType, mCurrentTimeLimitType);
                mKChartLineView.updateZoom((width - yAxisWidth) / actualScreenT, yAxisWidth, mScaleXBase);

                xSpace = mKChartLineView.getXSpace();
                resetLimitWidth((int) (xSpace * getKchatXSpaecValueByType()), (int) (yAxisWidth));


                if (currentChatType != 1) {
                    mKChartLineView.setNewCandleMoveLength(candleTime * mKChartLineView.getPointWidth());
                }

                if (mScaleX < mScaleXBase) {
                    float realOverLimitWidth = (mScaleX * defaultOverScrollLimit) / mScaleXBase;
                    if (defaultOverScrollLimit != 0) {
                        overScrollLimit = realOverLimitWidth;
                        mKChartLineView.setOverScrollLimitX(-realOverLimitWidth);
                    }
                }
                if (mScaleXBase > 0) {
                    mCandleTimeXMargin = mKChartLineView.getPointWidth() * (candleTime / 2f);
                    if (mCandleTimeXMargin < 20) {
                        mCandleTimeXMargin = 20;
                    }
                }
                if (overScrollLimit > defaultOverScrollLimit) {
                    overScrollLimit = defaultOverScrollLimit;
                }
            }
        }
    }

    /**
     * While scrolled away from the newest data, it pins each open order's center label, split line
     * and type label to the y the chart gives for the order's close price. Index i is used in
     * orderList and the view lists alike.
     */
    public void updateYValueAbout() {
        if (!mKChartLineView.isNearEnd()) {
            for (int i = 0; i < orderList.size(); i++) {
                if (targetCenterLineViewList != null && targetCenterLineViewList.size() > i) {
                    if (targetCenterSplitLineViewList != null && targetCenterSplitLineViewList.size() > i) {
                        View centerOrderTypeView = targetCenterOrderTypeViewList.get(i);
                        if (centerOrderTypeView != null) {
                            View centerLineView = targetCenterLineViewList.get(i);
                            if (centerLineView != null) {
                                View splitLineView = targetCenterSplitLineViewList.get(i);
                                if (splitLineView != null) {
                                    CurrentPositionListReturnEntity resultBean = (CurrentPositionListReturnEntity) centerLineView.getTag();
                                    if (resultBean.getResult() == 0) {
                                        if (centerLineView.getVisibility() != View.VISIBLE) {
                                            centerLineView.setVisibility(VISIBLE);
                                        }
                                        if (splitLineView.getVisibility() != View.VISIBLE) {
                                            splitLineView.setVisibility(VISIBLE);
                                        }
                                        if (centerOrderTypeView.getVisibility() != View.VISIBLE) {
                                            centerOrderTypeView.setVisibility(VISIBLE);
                                        }
                                        KLineModel kLineModel = orderList.get(i);
                                        float inValue = kLineModel.getClosePrice();
                                        float orderY = mKChartLineView.clampY(inValue);

                                        modifyY(orderY, splitLineView, centerLineView, centerOrderTypeView);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private void checkLimitX(){
    }

    private int getCurrentType(int collectTime) {
        return collectTime;
    }

    /**
     * K线间隔
     */
    public int getCandleTimeByLineType(int lineType, int orderType) {
        // Candle length in seconds. Line chart: types 1, 3 and 5 give 1, 15 gives 15, 30 gives 30,
        // and others give 1. Candle styles: 15 gives 15, 30 gives 30, and every other type gives
        // 5.
        int ct = 1;


        if (orderType == 1) {
            if (lineType == 1 || lineType == 3 || lineType == 5) {
                ct = 1;
            } else if (lineType == 15) {
                ct = 15;
            } else if (lineType == 30) {
                ct = 30;
            }

        } else {
            if (lineType == 1 || lineType == 3 || lineType == 5) {
                ct = 5;
            } else if (lineType == 15) {
                ct = 15;
            } else if (lineType == 30) {
                ct = 30;
            } else {
                ct = 5;
            }
        }

        return ct;
    }
}
