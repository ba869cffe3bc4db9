package com.nordelia.app.fragment.B.chart;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.model.DealResultBean;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.ChartLoadingView;
import com.view.lib.chart.KChartLineView;
import com.view.lib.chart.base.ISelectItem;
import com.view.lib.chart.entity.IKLine;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KChartFrameLayout extends BaseFrameLayout implements KChartLastLineView.AnimalListener, KChartLastCandleView.AnimalListener, ISelectItem {

    private KChartLineView mKChartLineView;
    private KChartAdapter mAdapter;
    private ChartLoadingView historyLoadingView;
    private ChartListener chartListener;

    private int currentType = 1;
    /**
     * 1 is the chart type that gets no extra right margin.
     */
    private int currentChatType = 1;

    private boolean isLoadMoreEnd = false;
    private FrameLayout layout_lines;
    private List<View> targetLineViewList;
    private List<View> targetCenterOrderTypeViewList;
    /**
     * 0 means unset; filled lazily in setCurrentType.
     */
    int tvCandleTimeWidth = 0;
    private TextView tv_value_front;
    private List<KLineModel> orderList;
    private List<KLineModel> orderCopyList;
    private List<IKLine> orderMainKLineDownList;
    private List<KLineModel> targetMainLineList;
    private boolean isSetValueWidth;
    private boolean isSetLastValueWidth;
    //x轴可见屏幕宽度
    private float screenT = 60f;
    private Paint mTextYvaluePaint = new Paint();
    private List<View> targetCenterLineViewList;
    private List<View> targetResultLineViewList;
    private List<View> targetCenterSplitLineViewList;
    private FrameLayout layout_lines_label;
    private FrameLayout layout_lines_split;
    private FrameLayout layout_lines_result;
    private AnimatorSet animatorSet;
    private List<View> flashOrderFirstCircleViewList;
    private List<View> flashOrderEndCircleViewList;
    private List<View> flashOrderKCircleViewList;
    private List<View> flashOrderLineViewList;

    private Handler handlerCandleTimer;
    private long candleDexTime = 0;

    private List<View> flashOrderResultViewList;

    private int mCurrentTimeLimitType = 1;

    private ValueAnimator scrollToOriginAnima;
    float animaLengthX;

    private float lastCandlePathPrice;
    private float lastHACandlePathPrice;
    private boolean isReset;

    private float lastKLineAnimaPrice = 0.0F;
    private long lastKLineAnimaTime = 0L;
    private final KLineModel candleMainThreadAnimaModel = new KLineModel();
    private final List<IKLine> newCandleDrawPointList = new ArrayList<>();
    private final List<KLineModel> candleCashNewPointList = new ArrayList<>();

    /**
     * Removes every chart model and overlay view tied to one position id from all layers and
     * tracking lists. Views are matched through their tag; null views and views with other tags
     * are skipped. Any exception is logged and reported instead of reaching the caller.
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
                        // Deselected before it is handed to the chart view for removal.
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
            // The tracking lists are pruned only after every scan has finished. Removing inside
            // the index loops would shift later elements past the scan.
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

            // Entries of the removed position are deselected first, so the pass below drops them.
            for (KLineModel kLineModel : orderList) {
                Object targetObj = kLineModel.getTargetObj();
                if (targetObj instanceof CurrentPositionListReturnEntity) {
                    if (((CurrentPositionListReturnEntity) targetObj).getPositionId() == positionId) {
                        kLineModel.isSelect = false;
                    }
                }
            }
            // This pass drops every unselected entry in orderList, not only those of this
            // position. Iterator.remove keeps the removal inside a single pass legal.
            for (Iterator<KLineModel> iterator = orderList.iterator(); iterator.hasNext(); ) {
                KLineModel orderNew = iterator.next();
                if (!orderNew.isSelect) {
                    iterator.remove();
                }
            }
            // Runs only after every list has stopped holding this position.
            showResultAlphLogic();
        } catch (Exception e) {
            e.printStackTrace();
            firebaseCrashlytics(e);
        }

    }

    /**
     * isReset is raised before anything is cleared. The handler's message 1 is dropped so a queued
     * candle tick cannot run against the emptied data.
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

        // Clearing the text and restoring WRAP_CONTENT, together with the two flags below, makes
        // the next value measure its width again.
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
        // The shared animation model is flagged instead of replaced, because the field is final.
        candleMainThreadAnimaModel.isReset = true;
        lastCandlePathPrice = 0;
        lastHACandlePathPrice = 0;
        if (newCandleDrawPointList != null) {
            newCandleDrawPointList.clear();
        }
        if (orderMainKLineDownList != null) {
            orderMainKLineDownList.clear();
        }
        // Zeroing these makes the next incoming price start a fresh animation rather than continue
        // from old values.
        lastKLineAnimaTime = 0;
        lastKLineAnimaPrice = 0;
    }

    public void scrollToOriginByAnimation(boolean badNearEnd) {//平滑滚动到原点位置
        // Only one scroll-back runs at a time; calls made while it is running are ignored.
        if (null == scrollToOriginAnima || !scrollToOriginAnima.isRunning()) {
            // With badNearEnd set, a chart already near its end is left where it is.
            if (badNearEnd && mKChartLineView.isNearEnd()) {
                return;
            }
            mKChartLineView.stopScroll();
            animaLengthX = mKChartLineView.getScrollToNeedScrollX();
            scrollToOriginAnima = ValueAnimator.ofFloat(0, 1.0f).setDuration(500);
            // The history loading indicator is hidden because the chart is being moved away from
            // the older data it loads.
            if (historyLoadingView.getVisibility() == VISIBLE) {
                historyLoadingView.setVisibility(GONE);
                historyLoadingView.stopAnimation();
            }
            scrollToOriginAnima.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Value is the elapsed fraction (0 to 1), not a per-frame step, and the
                    // remaining length shrinks each frame. So the distance moved is not linear in
                    // time. Example: with 1000 px left, value 0.1 moves 100 and leaves 900; value
                    // 0.3 then moves 270 and leaves 630.
                    float scrollXLength = value * animaLengthX;
                    animaLengthX = animaLengthX - scrollXLength;
                    // From 0.8 onward the animation stops stepping. It cancels itself, clears the
                    // field so a later call can start a new one, and lets resetScroll place the
                    // chart at the origin.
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
                // A position already in orderList is not added twice, and its line view is not
                // created again.
                if (ckLineEntity1.getPositionId() == ckLineEntity.getPositionId()) {
                    return;
                } else {
                    // Existing entries with the same open price are numbered 1, 2, 3… in list
                    // order so their lines can be layered. Example: two stored orders at one price
                    // get 1 and 2. The incoming entry is not numbered here.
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
            // Passing true skips the scroll when the chart is already near its end.
            scrollToOriginByAnimation(true);
        }
    }

    @Override
    public void sendException(String msg, Exception e) {
        // The crash report is sent only with an exception. The tracking event is uploaded in every
        // case.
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

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
        // Does nothing until the adapter holds data. The first item's close price sets the
        // measured Y-axis label width.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            int width = mKChartLineView.getWidth();
            // Before layout the view width is 0, so the screen width is used instead.
            if (width == 0) {
                width = getResources().getDisplayMetrics().widthPixels;
            }
            int PaddingRight = 0;
            KLineModel kLineEntity = (KLineModel) mAdapter.getItem(0);
            // A null first item returns before the line type and zoom are applied.
            if (null == kLineEntity)
                return;
            float yAxisValueWidth = mKChartLineView.measureYAxisWidth(mTextYvaluePaint, kLineEntity.getClosePrice());
            float scaleValue = mKChartLineView.getmScaleValue();
            // Visible span is screenT times the period: 60 for type 1, 300 for type 5. Any type
            // outside the listed cases keeps 60.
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

            // Example: span 300 at scale 1.5 gives 200. A 1080 px view with a 120 px axis then
            // passes (1080 - 120) / 200 = 4.8 to updateZoom.
            float scrubScale = screenTValue / scaleValue;
            mKChartLineView.setLineType(currentType, currentChatType,mCurrentTimeLimitType);
            mKChartLineView.updateZoom((width - yAxisValueWidth) / scrubScale, yAxisValueWidth, scaleValue);

            // Chart type 1 keeps zero extra right margin. Other chart types reserve 15 dp for
            // periods 1 and 3, 30 dp for 5, and 40 dp for any other period.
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
                        // 0 means not yet measured; the 40 dp default is computed once and kept.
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

    public void setLoadMoreEnd(boolean isEnd) {
        isLoadMoreEnd = isEnd;
        // Once no more history exists, the chart can no longer scroll past its left edge. The
        // empty footer marks the end in the adapter.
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
     * Nothing happens for a null result. The result's position id must be non-null, since equals
     * is called on it. Ids are compared as text against the numeric position id.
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
                        // Each list stops at its first matching view, so only one view per list is
                        // updated.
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
            // Every order whose target carries -2 is marked, including ones settled by earlier
            // results.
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

    public interface ChartListener {

        void resetLastSendHisTime();

        void loadMoreData(long startTime);

        void downLineIsShow();

        void chartDown();
    }

}
