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

/**
 * Chart container that draws order lines, flash order markers and their result popups over the
 * candle view, and receives last-line and last-candle animation callbacks.
 */
public class KChartFrameLayout extends BaseFrameLayout implements KChartLastLineView.AnimalListener, KChartLastCandleView.AnimalListener,ISelectItem {

	public interface ChartListener {
		void loadMoreData(long time);
		void resetLastSendHisTime();

		void chartDown();
		void downLineIsShow();
	}

	private int currentType = 1;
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

	private List<View> targetLineViewList;
	private List<View> targetResultLineViewList;
	private List<View> targetCenterOrderTypeViewList;
	private List<View> targetCenterLineViewList;
	private List<View> targetCenterSplitLineViewList;

	private FrameLayout layout_lines_result;
	private FrameLayout layout_lines;
	private FrameLayout layout_lines_label;
	private FrameLayout layout_lines_split;

	//flash 图表点击下单线
	private List<View> flashOrderLineViewList;
	private List<View> flashOrderKCircleViewList;
	private List<View> flashOrderFirstCircleViewList;
	private List<View> flashOrderEndCircleViewList;
	private List<View> flashOrderResultViewList;

	private List<KLineModel> orderList;
	private List<KLineModel> orderCopyList;
	private EasyThread easyThread;
	private ScheduledExecutorService mScheduledExecutorService;

	private static final int LEFT_TV_WIDTH_SPACE = 0;
	private static final float Y_SPACE = 2.0F;

	float animaLengthX;
	private AnimatorSet animatorSet;
	private BigDecimal bigDecimalDivider;
	float bottomLimitValue;
	private long candleDexTime;
	private int currentPriceWidth;
	private float defaultOverScrollLimit;
	private Drawable drawSolid;
	private Drawable drawableTranslate;
	int flashOrderResultHeight;
	int flashOrderResultWidth;
	private Handler handlerCandleTimer;
	private int i50;
	private boolean isAddBuriedInfo;
	private boolean isReset;
	private boolean isSetEndWidth;
	private boolean isSetLastValueWidth;
	private boolean isSetStartWidth;
	private boolean isSetValueWidth;
	private float lastCandlePathPrice;
	private float lastHACandlePathPrice;
	float layoutHalfValueH;
	private float layoutValueWidth;
	private ScheduledExecutorService mFlashExecutorService;
	int mScreenWidth;
	private Paint mTextPaint;
	private List<IKLine> orderMainKLineDownList;
	private int orderResultWidth;
	private List<IKLine> orderThreadKLineDownList;
	private ValueAnimator scrollToOriginAnima;
	private int sixthDp;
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
	private int divisionTimeTag = -1;
	private boolean isHasLimitSize = false;
	private boolean isLoadMoreEnd = false;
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
	private float screenT = 60.0F;
	/**
	 * Flag 1 is Paint.ANTI_ALIAS_FLAG, so every order paint draws smoothed edges.
	 */
	private Paint mOrderPaint = new Paint(1);
	private Paint mOrderProgressBuyPaint = new Paint(1);
	private Paint mOrderProgressPutPaint = new Paint(1);
	private Paint mOrderKLinePaint = new Paint(1);
	private Paint mTextYvaluePaint = new Paint();
	int dpOnePx = 0;
	private int mCurrentTimeLimitType = 1;
	private List<KLineModel> realNewData = new ArrayList<>();
	private float lastKLineAnimaPrice = 0.0F;
	private long lastKLineAnimaTime = 0L;
	private float lastPathX = 0.0F;
	private Path drawLastAnimaPath = new Path();
	private Path drawHALastAnimaPath = new Path();
	private boolean hasNewData = false;
	private final KLineModel candleMainThreadAnimaModel = new KLineModel();
	private final KLineModel candleDataThreadAnimaModel = new KLineModel();
	private final KLineModel candleSurfaceViewThreadAnimaModel = new KLineModel();
	private final List<CurrentTimeLineReturnEntity> addPointThreadList = new ArrayList<>();
	private final List<IKLine> newCandlePointList = new ArrayList<>();
	private final List<IKLine> newCandleDrawPointList = new ArrayList<>();
	private final List<KLineModel> candleCashNewPointList = new ArrayList<>();
	private final List<IKLine> candleDownList = new ArrayList<>();
	private int kChartLineViewTop = 0;
	private float fourDpToPx = 0.0F;
	private float fiveDpToPx = 0.0F;
	private float tenDpToPx = 0.0F;
	private float mCandleTimeXMargin = 20.0F;
	private float mCandleHalfTimeHeight = 0.0F;
	private int halfCenterEndLineH = 0;
	private String unitValue = "";

	// Counts down settled orders and removes their lines once the countdown has passed
	private Runnable resultRunnable = new Runnable() {
		@Override
		public void run() {
			for (View view : targetResultLineViewList) {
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
					// A negative value means removal was already posted, or no countdown was set.
					if (timeDown < 0) {
						continue;
					}
					timeDown--;
					item.setTimeDown(timeDown);
					if (timeDown < 0) {
						// The context must be an Activity, because the removal is posted through
						// runOnUiThread so views are only detached on the UI thread.
						Context context1 = KChartFrameLayout.this.context;
						if (context1 == null) {
							BaseBuried.getInstance().uploadBuried("resultRunnable", "kchart", BaseBuried.buiriedResponse, "context=null");
							// This leaves the whole loop, so no other order is counted down on
							// this run.
							return;
						}
						((Activity) context1).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CurrentPositionListReturnEntity entity = item;
								long id = entity != null ? entity.getPositionId() : 0L;
								BaseBuried.getInstance().uploadBuried("resultRunnable", "kchart", BaseBuried.buiriedResponse, "remove line after 10s, order id:" + id);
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
			for (View view : flashOrderResultViewList) {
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

	private void addFlashOrderLineView(final KLineModel kLineModel) {
		// Sizes and paints are set up lazily on first use; a zero in any of these widths or
		// heights forces the setup to run again. tvFlashKPointWidth is not part of this check.
		if(tvFlushLeftPointWidth == 0 || tvFlashEndPointWidth == 0 || flashOrderLayoutHeight == 0 ||
			flashOrderLayoutWidth == 0 || flashOrderResultWidth == 0){
			initOrderNormalValue();
			initOrderLinePaint();
		}

		// Runs after the setup, so a model-less entry still initialises the sizes but adds no
		// views.
		CurrentPositionListReturnEntity model = (CurrentPositionListReturnEntity) kLineModel.getTargetObj();
		if(model == null){
			return;
		}

		//1.线
		OrderLineView view = new OrderLineView(context);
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
			initFlashDownOrderValue(model,centreLineTextView);
			centreLineTextView.setTag(model);
			ConstraintLayout.LayoutParams viewTVLay = new ConstraintLayout.LayoutParams(flashOrderLayoutWidth,flashOrderLayoutHeight);
			layout_lines.addView(centreLineTextView,viewTVLay);
			flashOrderFirstCircleViewList.add(centreLineTextView);

			//4.右侧结算圆点
			View rightLineView = LayoutInflater.from(context).inflate(R.layout.flash_down_order_end_circle_layout,null);
			rightLineView.setTag(model);
			View tv = rightLineView.findViewById(R.id.tv_order_end_circle);
			// BuySell 1 disables both circles and any other value enables them. The shared enabled
			// state lets the circle drawables pick the up or down look.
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
				imageResultClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The close button removes every line for this position id, not only this
						// popup, and then logs the click with the trade number.
						if (kLineModel != null) {
							Object targetModel = kLineModel.targetObj;
							if (targetModel instanceof CurrentPositionListReturnEntity) {
								long id = ((CurrentPositionListReturnEntity) targetModel).getPositionId();
								BaseBuried.getInstance().uploadBuried("flash_down_order_result_close", "main", BaseBuried.buiriedClick, "trade id:" + id);
								removeTargetLineByPositionId(id);
								recordBuriedByUser("flash_down_order_result", BaseBuried.buiriedClick, "close_tag", "trade no:" + id);
							}
						}
						// Reports the click to ThinkingData auto-tracking after the removal has
						// run.
						ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
					}
				});
				layout_lines_result.addView(tvResultLineView,viewTVResultLay);
				flashOrderResultViewList.add(tvResultLineView);
	}

    //K线图点动画
	private void addLinePointAnimal(View point, long duration)
	{
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(point, "scaleX", 0.1f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(point, "scaleY", 0.1f, 1f);
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(point, "alpha", 0.1f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorY).with(animatorX).with(animatorA);
        animatorSet.setDuration(duration);
        animatorSet.start();
	}
	
}
