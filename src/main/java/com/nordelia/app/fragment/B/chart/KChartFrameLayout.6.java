package com.nordelia.app.fragment.B.chart;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.easythread.EasyThread;
import com.nordelia.app.view.YAxisViewN;
import com.view.lib.chart.KChartLineView;
import com.view.lib.chart.base.ISelectItem;
import com.view.lib.chart.entity.ICandle;
import com.view.lib.chart.entity.IKLine;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class KChartFrameLayout extends BaseFrameLayout implements KChartLastLineView.AnimalListener, KChartLastCandleView.AnimalListener, ISelectItem {

    private int currentType=1;
    private int currentChatType=1;

    private EasyThread easyThread;
    private View layout_y_axis;
    private YAxisViewN layout_y_space;

    private float overScrollLimit=400;


    private ValueAnimator scrollToOriginAnima;

    private float lastKLineAnimaPrice=0;
    private long  lastKLineAnimaTime=0;
    private float lastPathX=0;
    private Path drawLastAnimaPath= new Path();
    private List<KLineModel> orderCopyList;

    private boolean hasNewData = false;

    private final List<IKLine> newCandlePointList = new ArrayList<>();

    private final List<IKLine> newCandleDrawPointList = new ArrayList<>();

    private KChartAdapter mAdapter;
    private KChartLineView mKChartLineView;
    private ScheduledExecutorService mScheduledExecutorService;
    private ScheduledExecutorService mFlashExecutorService;
    private List<IKLine> orderThreadKLineDownList;
    private List<KLineModel> orderList;

    /**
     * Synchronized, so overlapping callers post their UI passes one at a time. The view work
     * itself runs later on the UI thread. The context must be an Activity; when it is null nothing
     * happens.
     */
    synchronized private void showResultAlphLogic() {
        if (context==null){
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Walks the target line views from last to first. The same index k is used to look
                // up the center order-type and center line lists, and each lookup is guarded by
                // that list's size.
                for(int k= KChartFrameLayout.getTargetLineViewList(KChartFrameLayout.this).size()-1;k>=0;k--){
                    View view = (View) KChartFrameLayout.getTargetLineViewList(KChartFrameLayout.this).get(k);
                    if (view==null){
                        continue;
                    }
                    if (k<KChartFrameLayout.getTargetCenterOrderTypeViewList(KChartFrameLayout.this).size()){
                        View target_center_view = (View) KChartFrameLayout.getTargetCenterOrderTypeViewList(KChartFrameLayout.this).get(k);
                        View target_center_view_tvContent_call = target_center_view.findViewById(R.id.tvContent_call);
                        View target_center_view_tvContent_put = target_center_view.findViewById(R.id.tvContent_put);
                        // Each center order-type view must carry a CurrentPositionListReturnEntity
                        // as its tag. A buySell of 1 styles the call label; any other value styles
                        // the put label.
                        CurrentPositionListReturnEntity currentPositionListReturnEntity = (CurrentPositionListReturnEntity) target_center_view.getTag();
                        int buySellType = currentPositionListReturnEntity.getBuySell();
                        // Every entry except the last gets an 18dp label with the themed "below"
                        // background. The last entry gets 20dp and a filled up or down background.
                        if (k!= KChartFrameLayout.getTargetCenterOrderTypeViewList(KChartFrameLayout.this).size()-1){
                            ConstraintLayout.LayoutParams targetCenterOrderTypeViewParams_call = (ConstraintLayout.LayoutParams) target_center_view_tvContent_call.getLayoutParams();
                            targetCenterOrderTypeViewParams_call.height = Utils.dpToPx(getContext(),18);
                            int currentTheme = ThemeManager.getCurrentTheme();
                            int res=R.drawable.view_below_bg;
                            // Theme 2 selects the light variants of the background and text
                            // colors.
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
                        View target_center_view = (View) KChartFrameLayout.getTargetCenterLineViewList(KChartFrameLayout.this).get(k);
                        TextView tv_line_right =  target_center_view.findViewById(R.id.tv_line_right_text);
                        // The white text goes to the entry whose index is the last one in the
                        // target line list. The size of the center line list does not decide this.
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

    private void showResultLineViewLogic(View view) {
        View tv_close_line =  view.findViewById(R.id.tv_line);
        ImageView circleImageView =  view.findViewById(R.id.tv_first_circle);
        // Only touches views that are not already invisible.
        if (tv_close_line.getVisibility()!=View.INVISIBLE){
            tv_close_line.setVisibility(View.INVISIBLE);
        }
        if (circleImageView.getVisibility()!=View.INVISIBLE){
            circleImageView.setVisibility(View.INVISIBLE);
        }
    }


    //数据变化
    private void startChangeKLineAnimationData(int size) {
        // With size > 0, the path is rebuilt from the last size adapter items. This reads the item
        // before them at count - size - 1, so the adapter must hold at least size + 1 items.
        boolean isRefreshAnima=false;
        drawLastAnimaPath.reset();
        lastPathX=0;
        float newKexWith=0;
        if (size>0){
            //整体刷新
            KLineModel first = (KLineModel) mAdapter.getItem(mAdapter.getCount()-size-1) ;
            KLineModel last = (KLineModel) mAdapter.getItem(mAdapter.getCount()-1) ;
            // Fewer than 10 new points keeps the animation offsets. The first point then steps
            // back by the pixel width of the time between the first and last items. Ten or more
            // clears the offsets instead.
            if ( size<10){
                //首次点要回退多少
                newKexWith=mKChartLineView.timeToPixels( last.to- first.to);
            }else{
                mKChartLineView.clearAnimaOffsets();
            }

            long remainder = mKChartLineView.timeSlotMillis;
            // X is the time within one slot, for example to = 125000 with a 60000 ms slot gives
            // 5000.
            lastPathX = first.to%remainder;
            drawLastAnimaPath.moveTo(lastPathX, first.Close);
            for (int i=mAdapter.getCount()-size;i<=mAdapter.getCount()-1;i++){
                final KLineModel item = (KLineModel) mAdapter.getItem(i);
                // A point whose slot offset is smaller than the first point's has wrapped into a
                // new slot. In that case the path is emptied and left empty.
                if (item.to%remainder<lastPathX){
                    drawLastAnimaPath.reset();
                    break;
                }
                drawLastAnimaPath.lineTo(item.to%remainder, item.Close);
            }
            // Saves the last close and time so later incremental updates can continue the path
            // from here.
            lastKLineAnimaPrice=last.getClosePrice();
            lastKLineAnimaTime=last.getToTime();
            isRefreshAnima=true;
            if (newCandleDrawPointList.size()>0){
                newCandleDrawPointList.clear();
            }
        }else{
            // Incremental mode: it only draws the pending points that belong to the newest candle.
            if (newCandleDrawPointList != null && newCandleDrawPointList.size() > 0) {
                hasNewData = true;
                KLineModel last = (KLineModel) mAdapter.getItem(mAdapter.getCount()-1) ;
                // The pending points are spaced 10 px apart starting from x = 100, so the first
                // one lands at 110.
                int drawX=100;
                for (int i=0;i<newCandleDrawPointList.size();i++){
                    ICandle item= newCandleDrawPointList.get(i);
                    if (item != null){
                        // A saved time outside the newest candle's from..to range is stale. It is
                        // zeroed so the path does not start from the old price.
                        if (lastKLineAnimaTime>last.to||lastKLineAnimaTime <last.from){
                            lastKLineAnimaTime=0;
                            lastKLineAnimaPrice=0;
                        }
                        // Stops at the first pending point that is not the newest candle. Later
                        // points are discarded by the clear below.
                        if (item.getFromTime()== last.from && item.getToTime()== last.to){
                        }else{
                            break;
                        }
                        // When a saved price exists, the path starts at x = 100 from that price
                        // before the first new point is drawn.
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

                // Pending points are consumed once, whether or not they were drawn.
                newCandleDrawPointList.clear() ;
            }
        }
        // Called on every run, even with an empty path. Only the full rebuild passes true.
        mKChartLineView.setKLineAnimationPath(isRefreshAnima,drawLastAnimaPath,lastKLineAnimaTime,newKexWith);
    }

    private void startFlashTime() {
        // Returns early if an executor is already running, so repeated calls never stack timers.
        if (mFlashExecutorService != null && !mFlashExecutorService.isShutdown()) {
            return;
        }
        mFlashExecutorService = null;
        mFlashExecutorService = Executors.newSingleThreadScheduledExecutor();
        if (mFlashExecutorService != null) {
            try {
                // Runs immediately, then one second after each run finishes. Scheduling errors are
                // ignored.
                mFlashExecutorService.scheduleWithFixedDelay(flashResultRunnable, 0, 1, TimeUnit.SECONDS);
            } catch (Exception e) {

            }
        }
    }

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
        // layout_y_space must already be set; unlike the other views it is not null-checked.
        layout_y_space.updateCanvasColor(true);
    }

    private void startTime() {
        // Returns early if an executor is already running, so repeated calls never stack timers.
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

    private void stopFlashTime() {
        try {
            if (mFlashExecutorService != null && !mFlashExecutorService.isShutdown()) {
                // After shutdown the periodic task is not scheduled again. Nulling the field lets
                // startFlashTime create a new executor.
                mFlashExecutorService.shutdown();
                mFlashExecutorService = null;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * These package-level accessors expose private state to other classes in this package.
     */
    static KChartAdapter getAdapter(KChartFrameLayout layout) {
        return layout.mAdapter;
    }

    private List<KLineModel> transTimeBeanToKLineBean(List<CurrentTimeLineReturnEntity> timeBeenList) {
        if (timeBeenList==null){
            // Null input gives null, not an empty list. orderList and orderCopyList must both be
            // non-null.
            return null;
        }
        // Works on a copy of the orders so that clearing it here leaves orderList intact.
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
                        if (t.getPriceTime() - cenTime > 1000) {
                            orderCopyList.clear();
                        } else {
                            for (int y = 0; y < orderCopyList.size(); y++) {
                                try {
                                    KLineModel empty= orderCopyList.get(y);
                                    // The bucket width is 60000 ms times the position's time unit,
                                    // with 1 as the default. For example, a unit of 5 gives 300000
                                    // ms.
                                    int unit = 1;
                                    Object targetObj = empty.targetObj;
                                    if (targetObj instanceof CurrentPositionListReturnEntity){
                                        int timeUnit = ((CurrentPositionListReturnEntity) targetObj).getTimeUnit();
                                        if (timeUnit>0){
                                            unit= timeUnit;
                                        }
                                    }
                                    long gezi = 60000L * unit;
                                    long l = empty.getKTime();
                                    cenTime = l+gezi;
                                    // A tick within 1000 ms before or after an order's bucket end
                                    // is marked as the first tick. A tick exactly on the boundary
                                    // matches neither branch.
                                    if (cenTime -t.getPriceTime()<=1000L  &&  cenTime -t.getPriceTime()>0){
                                        // These flags are written onto the source entity, so they
                                        // stay on the caller's list.
                                        t.setIsFirst("1");
                                        // The inf and forceAdd flags are set only for types 1, 3
                                        // and 5 with chart type 1.
                                        if (  (currentType== 1||
                                                currentType== 3||
                                                currentType== 5)
                                                &&currentChatType== 1 ){
                                            t.setInf(1);
                                            t.setForceAdd(true);
                                        }
                                        // The first matching order wins; the remaining orders are
                                        // not checked for this tick.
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
}
