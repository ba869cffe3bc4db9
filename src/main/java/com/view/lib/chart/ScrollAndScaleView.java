/*
 * An abstract surface view that turns touch input into horizontal scroll and pinch-zoom callbacks
 * for a chart. onTouchEvent records the touching, long-press and multi-touch state, then hands
 * each event to a GestureDetectorCompat and a ScaleGestureDetector, which call back into this
 * class. One-finger drags go straight to the subclass's onScrollBy. Flings start an OverScroller,
 * and computeScroll drains it into further onScrollBy calls. Pinches change scaleValue, clamped to
 * scaleXMin..scaleXMax, and fire onScaleUpdated and onScaleChanged. scrollTo and setScrollX are
 * overridden as empty, so the scroll position lives only in subclasses.
 */
package com.view.lib.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

import androidx.core.view.GestureDetectorCompat;

/**
 手势(缩放、滚动、长按)
 */
public abstract class ScrollAndScaleView extends MySurfaceView implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

    /*************************************************** member ****************************************************/

    private OverScroller scroller;          //滚动

    /**
     * Built in init by both constructors; onTouchEvent feeds it every event before the scale
     * detector.
     */
    protected GestureDetectorCompat gestureDetector;
    protected ScaleGestureDetector scaleGestureDetector;
    /**
     * Set by onLongPress and cleared only on ACTION_UP or ACTION_CANCEL; while it is set, onScroll
     * ignores drags.
     */
    protected boolean longPressed = false;  //长按
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. computeScroll cancels a running
     * fling while it is true.
     */
    protected boolean touching = false;  //触摸中
    /**
     * Upper clamp for scaleValue in onScale; setScaleXMax does not check it against scaleXMin, and
     * if it is lower the clamp yields scaleXMin.
     */
    protected float scaleXMax = 1;          //放大区间
    protected float scaleXMin = 0.5f;       //缩小区间

    /**
     * Recomputed from the pointer count on every event, after the action switch and before the
     * detectors run.
     */
    private boolean multiTouch = false;     //多点触控
    private boolean scrollEnable = true;    //滚动允许
    private boolean scaleEnable = true;     //缩放允许

    /**
     * Scroller X at the previous computeScroll. Example: the scroller's X goes 0, -40, -70, so
     * onScrollBy receives 40 and then 30, which matches the sign of onScroll's distanceX.
     */
    private float lastFlingX = 0;           //惯性滚动

    /**
     * Starts at 1; in this class only onScale changes it.
     */
    protected float scaleValue = 1;     //缩放比例


    /*************************************************** constructor ****************************************************/

    public ScrollAndScaleView(Context context) {
        super(context);
        init();
    }

    public ScrollAndScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /*************************************************** function ****************************************************/
    private void init() {
        // Clears the will-not-draw flag so that invalidate leads to onDraw.
        setWillNotDraw(false);
        gestureDetector = new GestureDetectorCompat(getContext(), this);    //滚动/长按等手势实现
        scaleGestureDetector = new ScaleGestureDetector(getContext(), this);  //手势缩放对象
        scroller = new OverScroller(getContext());  //划翔控制类
    }

    /**
     * 由系统回调，执行onFling()产生的惯性滚动，触摸中则停止
     */
    @Override
    public void computeScroll() {
        // computeScrollOffset advances the fling and returns true while it runs; the invalidate
        // below schedules the next computeScroll, which keeps the loop going until the fling ends.
        if (scroller.computeScrollOffset()) {
            if (!isTouching()) {
                //滚动
                onScrollBy(lastFlingX - scroller.getCurrX());
                lastFlingX = scroller.getCurrX();
                invalidate();
            } else {
                // A new touch drops the rest of the fling.
                scroller.forceFinished(true);
            }
        }
    }

    /**
     * 滚动
     * @param distanceX
     */
    abstract void onScrollBy(float distanceX);

    /**
     * Empty hook, called after a scale change, after onScrollTo and at the end of each touch.
     */
    public void onViewStateChanged() {

    }

    /**
     * Ignores x and y here and only signals the state change.
     */
    protected void onScrollTo(float x, float y) {
        onViewStateChanged();
    }

    /**
     * 关闭Scroll滚动效果
     */
    public void stopScroll() {
        if (scroller != null) {
            scroller.forceFinished(true);
        }
    }

    public boolean isMultiTouch() {
        return multiTouch;
    }

    public float getScaleXMax() {
        return scaleXMax;
    }

    public float getScaleXMin() {
        return scaleXMin;
    }

    public float getmScaleValue() {
        return scaleValue;
    }

    public boolean isScaleEnable() {
        return scaleEnable;
    }

    public boolean isScrollEnable() {
        return scrollEnable;
    }

    /**
     * @return 是否在触摸中
     */
    public boolean isTouching() {
        return touching;
    }

    /**
     * <p>监听ScaleValue变化</p>
     */
    protected void onScaleChanged(float oldScaleValue, float newScaleValue) {
        onViewStateChanged();
    }

    /**
     * 滚动是否执行
     */
    public boolean isScrolling() {
        // computeScrollOffset also advances the scroller, so calling this moves a running fling
        // forward.
        if (scroller != null) {
            return scroller.computeScrollOffset();
        }
        return false;
    }

    /**
     * 缩放值更新时回调
     */
    protected void onScaleUpdated(float newScaleValue, float oldScaleValue) {

    }

    /**
     * The false return is ignored for event delivery, because onTouchEvent always returns true.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }


    /**
     * 惯性滚动
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // touching is already false when the detector reports a fling on ACTION_UP, because
        // onTouchEvent clears it before forwarding the event. scrollEnable gates only flings, not
        // drags.
        if (!isTouching()) {
            if (isScrollEnable()) {
                lastFlingX = 0;
                // Starts at 0 with the X velocity rounded to int, an unbounded X range and Y fixed
                // at 0.
                scroller.fling(0, 0, Math.round(dx), 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            }
        }
        return true;
    }

    /**
     * 长按tap
     */
    @Override
    public void onLongPress(MotionEvent e) {
        // Also re-entered on every single-pointer ACTION_MOVE while longPressed is set.
        longPressed = true;
    }

    /**
     * 双指缩放，缩放比例限制在scaleXMin与scaleXMax之间
     */
    @Override
    public boolean onScale(ScaleGestureDetector e) {
        // When scaling is disabled the event is reported as handled, so the detector does not
        // accumulate the movement.
        if (!isScaleEnable()) {
            return true;
        }
        float oldScaleValue = scaleValue;

        //已达最大值
        if (oldScaleValue >= scaleXMax) {
            if (e.getScaleFactor() > 1) {
                // At the maximum, zoom-in is ignored and returning true discards that movement.
                // Example: max 1, value 1, factor 0.8 gives 0.8, which lies within 0.5..1.
                return true;
            }

            scaleValue *= e.getScaleFactor();
            scaleValue = Math.max(scaleXMin, Math.min(scaleValue, scaleXMax));

            if (oldScaleValue != scaleValue) {
                // Argument order differs: onScaleUpdated takes (new, old) and onScaleChanged takes
                // (old, new).
                onScaleUpdated(scaleValue, oldScaleValue);
                onScaleChanged(oldScaleValue, scaleValue);
            }
        } else if (oldScaleValue <= scaleXMin) { //已达最小值
            if (e.getScaleFactor() < 1) {
                // At the minimum, zoom-out is ignored. Example: value 0.5, factor 0.9 returns with
                // no change.
                return true;
            }

            scaleValue *= e.getScaleFactor();
            scaleValue = Math.max(scaleXMin, Math.min(scaleValue, scaleXMax));

            if (oldScaleValue != scaleValue) {
                onScaleUpdated(scaleValue, oldScaleValue);
                onScaleChanged(oldScaleValue, scaleValue);
            }
        } else {
            // Example: 0.9 × 1.5 = 1.35, clamped to 1, so the callbacks see 1 and 0.9.
            scaleValue *= e.getScaleFactor();
            scaleValue = Math.max(scaleXMin, Math.min(scaleValue, scaleXMax));
            if (oldScaleValue != scaleValue) {
                onScaleUpdated(scaleValue, oldScaleValue);
                onScaleChanged(oldScaleValue, scaleValue);
            }
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale calls.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * 单指滚动时触摸
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
        // distanceX, the previous X minus the current X, goes straight to onScrollBy; drags are
        // ignored during a long press or with more than one pointer.
        if (!longPressed && !isMultiTouch()) {
            onScrollBy(dx);
            return true;
        }
        return false;
    }

    /**
     * 单点触控
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * 不使用View自身的滚动
     */
    @Override
    public void scrollTo(int x, int y) {

    }

    /**
     * 不使用View自身的滚动
     */
    @Override
    public void setScrollX(int value) {

    }

    /**
     * ACTION_DOWN开始触摸，ACTION_UP/ACTION_CANCEL结束触摸并重置长按状态，
     * 单指长按时ACTION_MOVE继续触发长按；
     * getPointerCount() 触摸点的个数，多点触控时不滚动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP fall to
        // the default case.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressed = false;
                touching = false;
                onViewStateChanged();
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps the long-press handling live while a single finger moves after the press.
                if (event.getPointerCount() == 1 && longPressed) {
                    onLongPress(event);
                }
                break;
            default:
                break;
        }

        multiTouch = event.getPointerCount() > 1;

        // Both detectors see every event, and the constant true keeps the rest of the gesture
        // stream coming to this view.
        gestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }

    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
    }

    public void setScaleXMax(float scaleXMax) {
        this.scaleXMax = scaleXMax;
    }

    public void setScaleXMin(float scaleXMin) {
        this.scaleXMin = scaleXMin;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }
}
