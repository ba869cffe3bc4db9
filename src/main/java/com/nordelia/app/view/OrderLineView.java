/*
 * Draws an order marker over a chart from the coordinates in a KLineModel: a horizontal order
 * line, a progress segment over it drawn with the buy or the put paint, and a vertical line to the
 * model's orderKY. Each y value is shifted by kChartLineViewTop. setPaint must supply the model
 * and the paints before anything is drawn, and initValidateLineView sets the offset and redraws.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.nordelia.app.fragment.B.chart.KLineModel;

public class OrderLineView extends View {
    private float strokeWidth;
    private Paint mOrderPaint,mOrderKLinePaint, mOrderProgressBuyPaint, mOrderProgressPutPaint;
    /**
     * Source of all coordinates; it is read again on every draw, so changes in the model show
     * after the next invalidate.
     */
    private KLineModel ikLine;
    public OrderLineView(Context context) {
        this(context, null);
    }
    public OrderLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //K线所在的视图距离OrderLineView的距离
    private float kChartLineViewTop;

    /**
     * Every model y value is shifted by this offset, so the line lines up with the chart even
     * though the chart starts lower inside this view.
     */
    public void initValidateLineView(int kChartLineViewTop) {
        this.kChartLineViewTop = kChartLineViewTop;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setPaint has given both a model and the main paint.
        if (ikLine == null || mOrderPaint == null) {
            return;
        }
        canvas.drawLine(ikLine.getOrderSX(), kChartLineViewTop + ikLine.getOrderY(), ikLine.getOrderEX(), kChartLineViewTop + ikLine.getOrderY(), mOrderPaint);
        if (ikLine.isBuyOrder()) {
            // The progress runs from orderSX to the smaller of kLastX and orderEX; for example,
            // with start 100 and end 300, kLastX 180 draws 100 to 180, kLastX 350 draws 100 to
            // 300, and kLastX 90 draws nothing.
            if (ikLine.getOrderSX() <= ikLine.getKLastX()) {
                //买单，绘制倒计时，若上一根蜡烛线已结束
                float endX = ikLine.getKLastX() >= ikLine.getOrderEX() ? ikLine.getOrderEX() : ikLine.getKLastX();
                canvas.drawLine(ikLine.getOrderSX(), kChartLineViewTop + ikLine.getOrderY(), endX, kChartLineViewTop + ikLine.getOrderY(), mOrderProgressBuyPaint);
            }
        } else {
            if (ikLine.getOrderSX() <= ikLine.getKLastX()) {
                //卖单，绘制倒计时，若上一根蜡烛线已结束
                float endX = ikLine.getKLastX() >= ikLine.getOrderEX() ? ikLine.getOrderEX() : ikLine.getKLastX();
                canvas.drawLine(ikLine.getOrderSX(), kChartLineViewTop + ikLine.getOrderY(), endX, kChartLineViewTop + ikLine.getOrderY(), mOrderProgressPutPaint);
            }
        }
        // The vertical line from the order line to orderKY is skipped when orderKY is zero or
        // negative.
        if (ikLine.getOrderKY() > 0) {
            canvas.drawLine(ikLine.getOrderSX(), kChartLineViewTop + ikLine.getOrderY(), ikLine.getOrderSX(), kChartLineViewTop + ikLine.getOrderKY(), mOrderKLinePaint);
        }
    }

    /**
     * This does not invalidate, so the new paints show on the next redraw; mOrderPaint must not be
     * null, because its stroke width is read at once.
     */
    public void setPaint(KLineModel ikLine, Paint mOrderPaint, Paint mOrderProgressBuyPaint, Paint mOrderProgressPutPaint,Paint mOrderKLinePaint) {
        this.ikLine = ikLine;
        this.mOrderPaint = mOrderPaint;
        this.mOrderProgressBuyPaint = mOrderProgressBuyPaint;
        this.mOrderProgressPutPaint = mOrderProgressPutPaint;
        this.mOrderKLinePaint = mOrderKLinePaint;
        strokeWidth = mOrderPaint.getStrokeWidth();
    }
}
