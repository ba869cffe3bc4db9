/*
 * Draws the last entry of a chart in its own view, as a candle (type 2), a bar (type 3) or an HA
 * candle (type 4), and animates it. The three public draw methods copy screen coordinates into
 * shared fields and set chartType. They then set the rectangles at once, start a vertical grow
 * animation that follows a caller-supplied path, or start a horizontal slide animation that also
 * samples that path. Both animators rebuild the rectangles through initCandleByAnima or
 * initBarRectByAnima, pass a tracking point to the AnimalListener and call invalidate so that
 * onDraw paints them. Nothing is drawn until one draw method has run.
 */
package com.nordelia.app.fragment.B.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

/**
 * Holds all geometry in fields that are shared by the draw methods, the two animator listeners and
 * onDraw. It does no measuring of its own, so its size comes from the layout around it.
 */
public class KChartLastCandleView extends View {

    /**
     * onDraw chooses between these paints by comparing rectangle edges, and both default to fill
     * style.
     */
    private Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stroke style, so an HA candle whose top is not above its bottom is drawn as an outline
     * rather than a filled block.
     */
    private Paint mHAGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 蜡烛图属性
    private float fromX, fromY, toX, toY, cenHighY, cenLowY, cenX, rFromX, rToX, rFromY, rToY ,halfRectSpaceX;
    /**
     * Width in pixels of the wick rectangle for types 2 and 4; cenX minus and plus half of it
     * gives 1 px on each side.
     */
    private float mCandleLineWidth = 2;
    /**
     * mCandleRect is the body (types 2 and 4) or the left block (type 3), and mCandleTopRect is
     * the wick. mCandleRightRect is used only by bars. All three stay null until a draw call or an
     * animation frame creates them, and later updates reuse the same instances through set.
     */
    private RectF mCandleRect, mCandleTopRect,  mCandleRightRect;
    /**
     * Set by every draw method and cleared by reset; onDraw paints nothing while it is false.
     */
    private boolean isHasCandleData = false;
    /**
     * 2-K线
     * 3-bar只带线段
     * 4-HA蜡烛图
     */
    private int chartType;

    /**
     * Vertical grow animation, from 0 to 1 over animDuration with deceleration; startAnim runs it
     * when a left-draw call supplies a path of non-zero length.
     */
    private ValueAnimator valueAnimator;

    /**
     * Latest valueAnimator fraction in [0,1]; multiplied by a path length, it gives the distance
     * along the path to sample.
     */
    private float animPercent;//当前动画执行

    private AnimalListener candleAnimaListener;

    /**
     * Measures the caller's flag path; the y of the point at the current fraction becomes the
     * moving edge of the shape.
     */
    private PathMeasure linePathMeasure;
    /**
     * Reused as the output array for getPosTan, so each sample holds x at index 0 and y at index
     * 1.
     */
    float[] currentPosition = new float[2];
    /**
     * Measures flag2 for HA candles; its sampled y stretches the wick and is the y reported to the
     * listener.
     */
    private PathMeasure haRealPathMeasure;
    float[] currentHaPosition = new float[2];

    /**
     * True when flag is null, empty or of zero length; the animators then skip path sampling and
     * use fixed y values.
     */
    private boolean isEmptyPath; //铺的线是否为空

    /**
     * 300 ms for the grow animator only; the slide animator sets its own 300 at creation.
     */
    private static int animDuration = 300;//动画时间

    private ValueAnimator valueXMoveToRightAnima;

    /**
     * Last slide-animator value that was actually processed, or -1 when no frame of the current
     * run has been handled; it is used to throttle frames.
     */
    private float lastXMoveAnimaValue = -1f; //防止动画执行大多次回调-1

    /**
     * Horizontal slide distance; each frame offsets x by len*v - len, so the shape starts len
     * pixels to the left and ends at offset 0.
     */
    private float animaMoveLength; //动画移动的距离
    /**
     * The non-animated, non-left path compares against lastFromX and lastToY and rewrites the x or
     * y extents only when they changed.
     */
    private float lastFromX;//防止重复执行标记参数

    private float lastToY;

    public KChartLastCandleView(Context context) {
        this(context, null);
    }

    public KChartLastCandleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KChartLastCandleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds a zero-length path so that both PathMeasure objects exist before any draw call; until
     * setPath is called, their length is 0.
     */
    private void init() {
        initChartAnimPaint();
        initChartAnimal();

        Path mPath = new Path();
        mPath.moveTo(0, 0);
        mPath.lineTo(0, 0);
        linePathMeasure = new PathMeasure(mPath, false);
        haRealPathMeasure = new PathMeasure(mPath, false);
    }

    private void initChartAnimPaint() {
        mRedPaint.setColor(Color.parseColor("#DF3536"));
        mRedPaint.setStrokeWidth(2);

        mGreenPaint.setColor(Color.parseColor("#35DF7E"));
        mGreenPaint.setStrokeWidth(2);

        mHAGreenPaint.setColor(Color.parseColor("#35DF7E"));
        mHAGreenPaint.setStyle(Paint.Style.STROKE);
        mHAGreenPaint.setStrokeWidth(2);
    }

    private void initChartAnimal() {
        // Grow animator: each frame samples the flag path and rebuilds the shape in place with no
        // horizontal offset.
        valueAnimator = ValueAnimator.ofFloat(0f, 1.0f).setDuration(animDuration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animPercent = (float) valueAnimator.getAnimatedValue();
                //折线类型走折线动画
                if (!isEmptyPath){
                    // Samples the point at the current fraction of the path length; for example, a
                    // length of 100 and a fraction of 0.4 gives the point 40 px along the path,
                    // and its y becomes the moving edge.
                    linePathMeasure.getPosTan(animPercent * linePathMeasure.getLength(), currentPosition, null);
                    float yValue = currentPosition[1];
                    if (chartType ==2 || chartType==4){
                        // At fraction 0 the rectangles are left as they were, unless they are
                        // still null, in which case they are created even on that frame.
                        if (animPercent>0f||mCandleRect==null||mCandleTopRect==null){
                            initCandleByAnima(false, 0f, yValue);
                        }
                    }else if (chartType ==3){
                        if (animPercent>0f||mCandleRect==null||mCandleTopRect==null||mCandleRightRect==null){
                            initBarRectByAnima(false,0f,yValue);
                        }
                    }
                }
                //刷新
                if (animPercent>0f){
                    if (chartType ==2){
                        if (candleAnimaListener != null)
                            candleAnimaListener.animalCandleChange(cenX, mCandleRect.bottom);
                    }else if (chartType ==3){
                        if (candleAnimaListener != null)
                            candleAnimaListener.animalCandleChange(cenX, mCandleRightRect.bottom - halfRectSpaceX);
                    }else if (chartType ==4){
                        if (candleAnimaListener != null) {
                            if (!isEmptyPath){
                                // For HA, samples flag2 at the same fraction and grows the wick to
                                // include that point, so it only ever expands. For example, a wick
                                // from 100 to 150 with a sample at 90 gets its top moved to 90.
                                haRealPathMeasure.getPosTan(animPercent * haRealPathMeasure.getLength(), currentHaPosition, null);
                                if (mCandleTopRect.top>currentHaPosition[1]){
                                    mCandleTopRect.set(mCandleTopRect.left,currentHaPosition[1],
                                            mCandleTopRect.right,mCandleTopRect.bottom);
                                }
                                if (mCandleTopRect.bottom<currentHaPosition[1]){
                                    mCandleTopRect.set(mCandleTopRect.left,mCandleTopRect.top,
                                            mCandleTopRect.right,currentHaPosition[1]);
                                }

                                candleAnimaListener.animalCandleChange(cenX, currentHaPosition[1]);
                            }else{
                                candleAnimaListener.animalCandleChange(cenX, mCandleRect.bottom);
                            }
                        }
                    }
                }
                invalidate();
            }
        });


        // Slide animator, with the fixed 300 ms duration and the default interpolator; it moves
        // the shape right by animaMoveLength while the path drives y.
        valueXMoveToRightAnima = ValueAnimator.ofFloat(0f, 1.0f);
        valueXMoveToRightAnima.setDuration(300);
        valueXMoveToRightAnima.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animVal = (float) animation.getAnimatedValue();
                // At the first frame of a run (value 0, following a different previous value),
                // resets the marker to -1 so that frame is always processed.
                if (animVal==0f && animVal!=lastXMoveAnimaValue){
                    lastXMoveAnimaValue =-1f;//所有视图重新绘制
                }
                // Between the first and last frames, a frame is skipped unless the value moved at
                // least 0.02 past the last processed one. For example, 0.50 followed by 0.515 is
                // skipped, while 0.53 is processed; the final value 1 is never skipped.
                if (animVal!=1f&&lastXMoveAnimaValue!=-1f){ //第一次回调后执行，过程数据
                    if ((animVal-lastXMoveAnimaValue)<0.02)return;
                }
                // When the path is empty, y falls back to toY for types 2 and 4, or to the right
                // block centre rToY - halfRectSpaceX for bars.
                float yValue = 0f;
                if (!isEmptyPath){
                    linePathMeasure.getPosTan(animVal * linePathMeasure.getLength(), currentPosition, null);
                    yValue = currentPosition[1];
                }
                // With len 40, this gives -40 at v=0, -20 at v=0.5 and 0 at v=1, so the shape
                // slides right into its final x.
                float curAnimalLen = animaMoveLength *animVal-animaMoveLength;
                if (chartType ==2 || chartType==4){
                    if (isEmptyPath)yValue = toY;
                    // The first frame resets the rectangles from the stored fields (isAnima true).
                    // Later frames keep the wick's earlier extent and widen it to cover the body.
                    if (animVal==0f){
                        initCandleByAnima(true, curAnimalLen, yValue);
                    }else{//其他绘制
                        if (animVal>0f)initCandleByAnima(false, curAnimalLen, yValue);
                    }

                    if (chartType==4){
                        if (candleAnimaListener != null) {
                            if (!isEmptyPath){
                                haRealPathMeasure.getPosTan(animVal * haRealPathMeasure.getLength(), currentHaPosition, null);
                                if (mCandleTopRect.top>currentHaPosition[1]){
                                    mCandleTopRect.set(mCandleTopRect.left,currentHaPosition[1],
                                            mCandleTopRect.right,mCandleTopRect.bottom);
                                }
                                if (mCandleTopRect.bottom<currentHaPosition[1]){
                                    mCandleTopRect.set(mCandleTopRect.left,mCandleTopRect.top,
                                            mCandleTopRect.right,currentHaPosition[1]);
                                }

                                // The listener x gets the same offset, so the reported point moves
                                // with the candle.
                                candleAnimaListener.animalCandleChange(cenX + curAnimalLen, currentHaPosition[1]);
                            }else{
                                candleAnimaListener.animalCandleChange(cenX + curAnimalLen, mCandleRect.bottom);
                            }
                        }
                    }else{
                        if (candleAnimaListener != null)
                            candleAnimaListener.animalCandleChange(cenX + curAnimalLen, mCandleRect.bottom);
                    }

                }else if (chartType ==3){
                    if (isEmptyPath)yValue = rToY - halfRectSpaceX;
                    if (animVal==0f){
                        initBarRectByAnima(true, curAnimalLen, yValue);
                    }else{//其他绘制
                        if (animVal>0f)initBarRectByAnima(false, curAnimalLen, yValue);
                    }

                    if (candleAnimaListener != null)
                        candleAnimaListener.animalCandleChange(cenX + curAnimalLen, mCandleRightRect.bottom - halfRectSpaceX);
                }

                // Only processed frames update the marker, so the 0.02 step is measured from the
                // last frame that was actually drawn.
                lastXMoveAnimaValue =animVal;
                invalidate();
            }
        });

    }

    private void startAnim() {
        valueAnimator.start();
    }



    /**
     * 绘制bar类型的最后一根K线（左方块、中间竖线、右方块）
     */
    public void drawBarsCandle(boolean isAnima, boolean isLeftDraw, float fromX, float fromY, float toX, float toY, float cenHighY,
                                float cenLowY, float cenX, float rFromX, float rToX, float rFromY, float rToY,float halfRectSpaceX,
                               float spaceLen, Path flag) {
        // Bar mode (type 3). With isAnima, a positive spaceLen starts the slide and any other
        // spaceLen sets the final rectangles at once. Without isAnima, a left draw grows the bar
        // along the path, or sets it at once when the path is empty. Other calls only update the x
        // or y extents that changed. A left draw first stops the grow animator.
        if (isLeftDraw) stopAnim();

        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.cenHighY = cenHighY;
        this.cenLowY = cenLowY;
        this.cenX = cenX;
        this.rFromX = rFromX;
        this.rToX = rToX;
        this.rFromY = rFromY;
        this.rToY = rToY;
        this.halfRectSpaceX =halfRectSpaceX;

        this.chartType=3;
        isHasCandleData=true;

        if (isAnima){//插入
            //防止重复清除视图
            this.lastFromX = fromX;
            this.lastToY = rToY;
            this.animaMoveLength =spaceLen;
            if (spaceLen>0){
                // Cancels a running slide so the new run starts from 0 with the fields just
                // stored.
                if (valueXMoveToRightAnima.isRunning())valueXMoveToRightAnima.cancel();
                //插值动画
                if (flag == null || flag.isEmpty()){
                    isEmptyPath=true;
                }else{
                    //测试铺线绘制
                    linePathMeasure.setPath(flag, false);
                    //判断铺线是否有效
                    if (linePathMeasure.getLength() == 0){
                        isEmptyPath=true;
                    }else{
                        isEmptyPath=false;
                    }
                }
                valueXMoveToRightAnima.start();
            }else{
                // Recreates all three rectangles if any of them is missing, so they are always
                // non-null together afterwards.
                if (mCandleRect==null|| mCandleTopRect ==null|| mCandleRightRect==null){
                    mCandleRect=new RectF();
                    mCandleTopRect = new RectF();
                    mCandleRightRect = new RectF();
                }
                mCandleRect.set(fromX, fromY, toX, toY);
                // The middle rectangle spans cenHighY to cenLowY and is 2*halfRectSpaceX wide
                // around cenX.
                mCandleTopRect.set(cenX - halfRectSpaceX, cenHighY, cenX + halfRectSpaceX, cenLowY);
                mCandleRightRect.set(rFromX,rFromY,rToX,rToY);
                if (candleAnimaListener != null)
                    candleAnimaListener.animalCandleChange(cenX, mCandleRightRect.bottom - halfRectSpaceX);

                invalidate();
            }

        }else{
            // Any non-animated call stops a slide in progress, so it cannot overwrite the
            // positions set here.
            if (valueXMoveToRightAnima.isRunning())valueXMoveToRightAnima.cancel();
            if (isLeftDraw){
                //插值动画
                if (flag == null || flag.isEmpty()){
                    isEmptyPath=true;
                }else{
                    //测试铺线绘制
                    linePathMeasure.setPath(flag, false);
                    //判断铺线是否有效
                    if (linePathMeasure.getLength() == 0){
                        isEmptyPath=true;
                    }else{
                        isEmptyPath=false;
                    }
                }

                // Syncs lastToY so that the next incremental call does not treat this y as a
                // change and cancel the grow animation.
                lastToY = rToY;//同步重新绘制的K线toY的值，防止全绘制的时候动画被执行
                if (isEmptyPath){
                    if (mCandleRect==null|| mCandleTopRect ==null || mCandleRightRect==null){
                        mCandleRect=new RectF();
                        mCandleTopRect = new RectF();
                        mCandleRightRect = new RectF();
                    }
                    mCandleRect.set(fromX, fromY, toX, toY);
                    mCandleTopRect.set(cenX - halfRectSpaceX, cenHighY, cenX + halfRectSpaceX, cenLowY);
                    mCandleRightRect.set(rFromX,rFromY,rToX,rToY);
                    if (candleAnimaListener != null)
                        candleAnimaListener.animalCandleChange(cenX, mCandleRightRect.bottom - halfRectSpaceX);
                    invalidate();
                }else{
                    // The grow listener builds the bar from the path, so the rectangles are not
                    // set here.
                    startAnim();
                }
            }else{
                // Incremental updates need rectangles from an earlier full draw; before that, the
                // call does nothing.
                if (mCandleRect==null|| mCandleTopRect ==null|| mCandleRightRect==null)return;

                // When only x moved, this shifts all three blocks sideways and keeps their
                // vertical extents.
                if (lastFromX!=fromX){
                    lastFromX=fromX;
                    mCandleRect.set(fromX,mCandleRect.top, toX, mCandleRect.bottom);
                    mCandleTopRect.set(cenX - halfRectSpaceX, mCandleTopRect.top, cenX + halfRectSpaceX, mCandleTopRect.bottom);
                    mCandleRightRect.set(rFromX,mCandleRightRect.top,rToX,mCandleRightRect.bottom);
                }
                // When the bottom changed, the grow animation is cancelled first; otherwise its
                // next frame would replace the new vertical values.
                if (lastToY!=rToY){
                    lastToY=rToY;
                    if (valueAnimator!=null&&valueAnimator.isRunning()){
                        valueAnimator.cancel();
                    }
                    mCandleRect.set(mCandleRect.left, fromY, mCandleRect.right, toY);
                    mCandleTopRect.set(mCandleTopRect.left, cenHighY, mCandleTopRect.right, cenLowY);
                    mCandleRightRect.set(mCandleRightRect.left,rFromY,mCandleRightRect.right,rToY);
                }
                if (candleAnimaListener != null)
                    candleAnimaListener.animalCandleChange(cenX, mCandleRightRect.bottom - halfRectSpaceX);
                invalidate();
            }
        }
    }



    /**
     * Places the bar shifted right by moveX, with the right block centred on yValue and
     * 2*halfRectSpaceX tall, and the middle block spanning both outer blocks. With isAnima true,
     * the left block is also reset from fromY and toY. Otherwise, the left block keeps its height
     * and the middle block grows to include its earlier extent. For example, a right block at
     * 117..123 and a left block at 100..110 give a middle block of 100..123.
     */
    private void initBarRectByAnima(boolean isAnima,float moveX, float yValue) {
        if (mCandleRect!=null&& mCandleTopRect !=null&& mCandleRightRect!=null){//为空才初始化
            if (isAnima){
                mCandleRect.set(fromX+moveX, fromY, toX+moveX, toY);

                mCandleRightRect.set(rFromX+moveX,yValue - halfRectSpaceX,rToX+moveX,yValue + halfRectSpaceX);

                float redTop = Math.min(mCandleRect.top, mCandleRightRect.top);
                float redBottom = Math.max(mCandleRect.bottom, mCandleRightRect.bottom);
                mCandleTopRect.set(cenX - halfRectSpaceX+moveX, redTop, cenX + halfRectSpaceX+moveX, redBottom);
            }else{
                mCandleRect.set(fromX+moveX, mCandleRect.top, toX+moveX, mCandleRect.bottom);


                mCandleRightRect.set(rFromX+moveX,yValue - halfRectSpaceX,rToX+moveX,yValue + halfRectSpaceX);

                float redTop = Math.min(mCandleRightRect.top, mCandleTopRect.top);
                float redBottom = Math.max(mCandleRightRect.bottom, mCandleTopRect.bottom);
                mCandleTopRect.set(cenX - halfRectSpaceX+moveX, redTop, cenX + halfRectSpaceX+moveX, redBottom);
            }
        }else{
            mCandleRect = new RectF(fromX+moveX, fromY, toX+moveX, toY);

            mCandleRightRect = new RectF(rFromX+moveX,yValue - halfRectSpaceX,rToX+moveX,yValue + halfRectSpaceX);
            float redTop = Math.min(mCandleRect.top, mCandleRightRect.top);
            float redBottom = Math.max(mCandleRect.bottom, mCandleRightRect.bottom);
            mCandleTopRect = new RectF(cenX - halfRectSpaceX+moveX, redTop, cenX + halfRectSpaceX+moveX, redBottom);
        }
    }

    /**
     * Sets the body from fromY to the sampled yValue, shifted by moveX. With isAnima true, the
     * wick is reset to that same span. Otherwise, the wick grows to cover both the body and its
     * earlier extent, so during a run it never shrinks.
     */
    private void initCandleByAnima(boolean isAnima, float moveX, float yValue) {
        if (mCandleRect!=null&& mCandleTopRect !=null){//为空才初始化
            if (isAnima){
                mCandleRect.set(fromX+moveX, fromY, toX+moveX, yValue);

                mCandleTopRect.set(cenX - mCandleLineWidth / 2+moveX, fromY, cenX + mCandleLineWidth / 2+moveX, yValue);
            }else{
                mCandleRect.set(fromX+moveX, fromY, toX+moveX, yValue);

                // yValue may lie above fromY, which leaves top below bottom, so the edges are
                // ordered first. For example, fromY 100 and yValue 80 become 80..100, and a wick
                // of 90..95 then becomes 80..100.
                float _rectTop = mCandleRect.top>mCandleRect.bottom?mCandleRect.bottom:mCandleRect.top;
                float _rectBottom =mCandleRect.top>mCandleRect.bottom?mCandleRect.top:mCandleRect.bottom;

                float redTop = Math.min(_rectTop, mCandleTopRect.top);
                float redBottom = Math.max(_rectBottom, mCandleTopRect.bottom);
                mCandleTopRect.set(cenX - mCandleLineWidth / 2+moveX, redTop, cenX + mCandleLineWidth / 2+moveX, redBottom);
            }
        }else{
            // First creation, used when the rectangles are still null; here the wick simply
            // matches the body span.
            mCandleRect = new RectF(fromX+moveX, fromY, toX+moveX, yValue);

            mCandleTopRect = new RectF(cenX - mCandleLineWidth / 2+moveX, fromY, cenX + mCandleLineWidth / 2+moveX, yValue);

        }

    }

    /**
     * 绘制K线类型的最后一根蜡烛
     * @功能描述: isAnima 是否是动画
     */
    public void drawCandle(boolean isAnima, boolean isLeftDraw, float fromX, float fromY, float toX, float toY, float cenHighY,
                           float cenLowY, float cenX,float spaceLen,Path flag) {
        // Candle mode (type 2), with the same branch structure as drawBarsCandle but a single wick
        // mCandleLineWidth wide. The listener receives the body bottom.
        if (isLeftDraw)stopAnim();

        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.cenHighY = cenHighY;
        this.cenLowY = cenLowY;
        this.cenX = cenX;

        isHasCandleData=true;

        this.chartType=2;
        if (isAnima){//插值动画
            //防止重复清除视图
            this.lastFromX = fromX;
            this.lastToY = toY;//同步重新绘制的K线toY的值，防止全绘制的时候动画被执行
            this.animaMoveLength =spaceLen;

            // A positive spaceLen slides in from the left; zero or less places the candle at its
            // final position immediately.
            if (spaceLen>0){
                if (valueXMoveToRightAnima.isRunning())valueXMoveToRightAnima.cancel();
                //插值动画
                if (flag == null || flag.isEmpty()){
                    isEmptyPath=true;
                }else{
                    //测试铺线绘制
                    linePathMeasure.setPath(flag, false);
                    //判断铺线是否有效
                    if (linePathMeasure.getLength() == 0){
                        isEmptyPath=true;
                    }else{
                        isEmptyPath=false;
                    }
                }
                valueXMoveToRightAnima.start();
            }else{
                // Creates both rectangles only on first use; later calls reuse them.
                if (mCandleRect==null|| mCandleTopRect ==null){
                    mCandleRect=new RectF();
                    mCandleTopRect = new RectF();
                }

                mCandleRect.set(fromX, fromY, toX, toY);
                // The wick spans the high and low y and is centred on cenX.
                mCandleTopRect.set(cenX - mCandleLineWidth / 2, cenHighY, cenX + mCandleLineWidth / 2, cenLowY);
                if (candleAnimaListener != null)
                    candleAnimaListener.animalCandleChange(cenX, mCandleRect.bottom);
                invalidate();
            }
        }else{
            if (valueXMoveToRightAnima.isRunning())valueXMoveToRightAnima.cancel();
            if (isLeftDraw){
                //插值动画
                if (flag == null || flag.isEmpty()){
                    isEmptyPath=true;
                }else{
                    //测试铺线绘制
                    linePathMeasure.setPath(flag, false);
                    //判断铺线是否有效
                    if (linePathMeasure.getLength() == 0){
                        isEmptyPath=true;
                    }else{
                        isEmptyPath=false;
                    }
                }



                // Syncing here stops the next incremental call from cancelling the grow animation
                // that may be about to start.
                lastToY = toY;//同步重新绘制的K线toY的值，防止全绘制的时候动画被执行
                if (isEmptyPath){
                    if (mCandleRect==null|| mCandleTopRect ==null ){
                        mCandleRect=new RectF();
                        mCandleTopRect = new RectF();

                    }
                    mCandleRect.set(fromX, fromY, toX, toY);
                    mCandleTopRect.set(cenX - mCandleLineWidth / 2, cenHighY, cenX + mCandleLineWidth / 2, cenLowY);
                    if (candleAnimaListener != null)
                        candleAnimaListener.animalCandleChange(cenX, mCandleRect.bottom);
                    invalidate();
                }else{
                    startAnim();
                }
            }else{
                // A non-left update before any full draw has no rectangles to adjust, so it
                // returns.
                if (mCandleRect==null|| mCandleTopRect ==null)return;

                if (lastFromX!=fromX){
                    lastFromX=fromX;
                    mCandleRect.set(fromX,mCandleRect.top, toX, mCandleRect.bottom);
                    mCandleTopRect.set(cenX - mCandleLineWidth / 2, mCandleTopRect.top, cenX + mCandleLineWidth / 2, mCandleTopRect.bottom);
                }
                // A new bottom cancels the grow animation so its frames do not overwrite the fresh
                // vertical values.
                if (lastToY!=toY){
                    lastToY=toY;
                    if (valueAnimator!=null&&valueAnimator.isRunning()){
                        valueAnimator.cancel();
                    }
                    mCandleRect.set(mCandleRect.left, fromY, mCandleRect.right, toY);
                    mCandleTopRect.set(mCandleTopRect.left, cenHighY, mCandleTopRect.right, cenLowY);
                }
                if (candleAnimaListener != null)
                    candleAnimaListener.animalCandleChange(cenX, mCandleRect.bottom);
                invalidate();
            }
        }

    }

    /**
     * 绘制HA类型的最后一根蜡烛
     * @功能描述: isAnima 是否是动画
     */
    public void drawHACandle(boolean isAnima, boolean isLeftDraw, float fromX, float fromY, float toX, float toY,
                             float dotY, float cenHighY, float cenLowY, float cenX,float spaceLen,Path flag ,Path flag2) {
        // HA mode (type 4). It follows drawCandle, but also measures flag2 for the wick and
        // reports dotY to the listener in the immediate cases. dotY is not stored in a field.
        if (isLeftDraw) stopAnim();

        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.cenHighY = cenHighY;
        this.cenLowY = cenLowY;
        this.cenX = cenX;
        isHasCandleData = true;

        this.chartType=4;
        if (isAnima) {//插值动画
            //防止重复清除视图
            this.lastFromX = fromX;
            this.lastToY = toY;//同步重新绘制的K线toY的值，防止全绘制的时候动画被执行
            this.animaMoveLength = spaceLen;

            if (spaceLen > 0) {
                if (valueXMoveToRightAnima.isRunning()) valueXMoveToRightAnima.cancel();
                //插值动画
                if (flag == null || flag.isEmpty()) {
                    isEmptyPath = true;
                } else {
                    //测试铺线绘制
                    linePathMeasure.setPath(flag, false);
                    // flag2 is measured only when flag is non-empty, and emptiness is judged on
                    // flag alone.
                    haRealPathMeasure.setPath(flag2, false);
                    //判断铺线是否有效
                    if (linePathMeasure.getLength() == 0) {
                        isEmptyPath = true;
                    } else {
                        isEmptyPath = false;
                    }
                }
                valueXMoveToRightAnima.start();
            } else {
                if (mCandleRect == null || mCandleTopRect == null) {
                    mCandleRect = new RectF();
                    mCandleTopRect = new RectF();
                }

                mCandleRect.set(fromX, fromY, toX, toY);
                mCandleTopRect.set(cenX - mCandleLineWidth / 2, cenHighY, cenX + mCandleLineWidth / 2, cenLowY);
                if (candleAnimaListener != null)
                    candleAnimaListener.animalCandleChange(cenX, dotY);
                invalidate();
            }
        } else {
            if (valueXMoveToRightAnima.isRunning()) valueXMoveToRightAnima.cancel();
            if (isLeftDraw) {
                //插值动画
                if (flag == null || flag.isEmpty()) {
                    isEmptyPath = true;
                } else {
                    //测试铺线绘制
                    linePathMeasure.setPath(flag, false);
                    haRealPathMeasure.setPath(flag2, false);
                    //判断铺线是否有效
                    if (linePathMeasure.getLength() == 0) {
                        isEmptyPath = true;
                    } else {
                        isEmptyPath = false;
                    }
                }

                lastToY = toY;//同步重新绘制的K线toY的值，防止全绘制的时候动画被执行
                if (isEmptyPath) {
                    if (mCandleRect == null || mCandleTopRect == null) {
                        mCandleRect = new RectF();
                        mCandleTopRect = new RectF();

                    }
                    mCandleRect.set(fromX, fromY, toX, toY);
                    mCandleTopRect.set(cenX - mCandleLineWidth / 2, cenHighY, cenX + mCandleLineWidth / 2, cenLowY);
                    if (candleAnimaListener != null)
                        candleAnimaListener.animalCandleChange(cenX, dotY);
                    invalidate();
                } else {
                    startAnim();
                }
            } else {
                // Needs rectangles from an earlier full HA draw.
                if (mCandleRect == null || mCandleTopRect == null) return;

                if (lastFromX != fromX) {
                    lastFromX = fromX;
                    mCandleRect.set(fromX, mCandleRect.top, toX, mCandleRect.bottom);
                    mCandleTopRect.set(cenX - mCandleLineWidth / 2, mCandleTopRect.top, cenX + mCandleLineWidth / 2, mCandleTopRect.bottom);
                }
                if (lastToY != toY) {
                    lastToY = toY;
                    if (valueAnimator != null && valueAnimator.isRunning()) {
                        valueAnimator.cancel();
                    }
                    mCandleRect.set(mCandleRect.left, fromY, mCandleRect.right, toY);
                    mCandleTopRect.set(mCandleTopRect.left, cenHighY, mCandleTopRect.right, cenLowY);
                }
                if (candleAnimaListener != null)
                    candleAnimaListener.animalCandleChange(cenX, dotY);
                invalidate();
            }
        }

    }

    /**
     * Paints according to chartType; nothing is drawn before a draw call or after reset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isHasCandleData)return;
        if (mCandleRect==null||mCandleTopRect==null)return;

        if (chartType == 2) { //蜡烛主体
            // A zero-height body moves its top down 2 px so it has some height. This leaves top
            // below bottom, which also selects the second paint; for example, 100/100 becomes top
            // 102, bottom 100. The stored rectangle is changed, not a copy.
            if (mCandleRect.top==mCandleRect.bottom){
                mCandleRect.set(mCandleRect.left,mCandleRect.top+2,
                        mCandleRect.right,mCandleRect.bottom);
            }
            // Screen y grows downward, so mRedPaint is used when the body's top edge is above its
            // bottom edge, and mGreenPaint otherwise.
            Paint paint = mCandleRect.top<mCandleRect.bottom?mRedPaint:mGreenPaint;
            canvas.drawRect(mCandleRect, paint);
            canvas.drawRect(mCandleTopRect, paint);
        } else if (chartType==4){
            if (mCandleRect.top==mCandleRect.bottom){
                mCandleRect.set(mCandleRect.left,mCandleRect.top+2,
                        mCandleRect.right,mCandleRect.bottom);
            }

            Paint paint =mCandleRect.top<mCandleRect.bottom? mRedPaint : mHAGreenPaint;
            canvas.drawRect(mCandleRect, paint);

            // Wicks are drawn as lines along cenX, only where the wick rectangle reaches beyond
            // the body, and only when high and low differ.
            if (cenHighY!=cenLowY){//画针
                if (mCandleRect.top<mCandleRect.bottom){//正吃类型 倒针
                    if (mCandleTopRect.top<mCandleRect.top){
                        canvas.drawLine(cenX,mCandleRect.top,cenX,mCandleTopRect.top,paint);
                    }
                    if (mCandleTopRect.bottom>mCandleRect.bottom){
                        canvas.drawLine(cenX,mCandleRect.bottom,cenX,mCandleTopRect.bottom,paint);
                    }
                }else{//反吃类型
                    if (mCandleTopRect.top<mCandleRect.bottom){
                        canvas.drawLine(cenX,mCandleRect.bottom,cenX,mCandleTopRect.top,paint);
                    }
                    if (mCandleTopRect.bottom>mCandleRect.top){
                        canvas.drawLine(cenX,mCandleRect.top,cenX,cenLowY,paint);
                    }
                }
            }
        }else if (chartType==3){
            // A bar cannot be drawn without its right block.
            if (mCandleRightRect==null)return;

            // The paint is chosen by comparing the tops of the left and right blocks.
            Paint paint = mCandleRect.top<mCandleRightRect.top?mRedPaint:mGreenPaint;

            canvas.drawRect(mCandleRect, paint);
            canvas.drawRect(mCandleTopRect, paint);
            canvas.drawRect(mCandleRightRect, paint);
        }
    }


    /**
     * 重置：取消动画并清除绘制
     */
    public void reset() {
        // Acts only once per set of data. The rectangles are kept, so the next draw call reuses
        // them.
        if (isHasCandleData) {
            isHasCandleData = false;
            if (valueAnimator != null && valueAnimator.isRunning()) valueAnimator.cancel();
            if (valueXMoveToRightAnima != null && valueXMoveToRightAnima.isRunning())
                valueXMoveToRightAnima.cancel();
            invalidate();
        }
    }


    /**
     * Receives the tracking point, in view coordinates, on each animation frame and each immediate
     * update.
     */
    public interface AnimalListener {
        void animalCandleChange(float centreX, float centreY);
    }

    /**
     * Holds a single listener, and a new one replaces the old; null turns callbacks off.
     */
    public void setAnimalListener(AnimalListener listener) {
        candleAnimaListener = listener;
    }

    /**
     * Cancels only the grow animator; the draw methods cancel the slide animator themselves.
     */
    public void stopAnim(){
        valueAnimator.cancel();
    }
}
