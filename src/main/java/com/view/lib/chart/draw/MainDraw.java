/*
 * Paints candle shapes onto a Canvas from Y and X coordinates the caller has already computed; it
 * converts no prices itself. Paints get their colors once in the constructor from the view's color
 * resources. Each method picks red when its first Y is smaller, meaning higher on screen, than its
 * comparison Y, and green otherwise. drawCandleBody fills the body plus a wick rectangle barWidth
 * wide, so barWidth must be set first. drawCandleWithWick draws line wicks only outside the body
 * and uses a hollow green body.
 */
package com.view.lib.chart.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.view.lib.chart.KChartBaseView;
import com.view.lib.chart.base.ICandleChartDraw;
import com.view.lib.chart.entity.ICandle;
import com.view.lib.kchartlib.R;

public class MainDraw implements ICandleChartDraw<ICandle> {

	private Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//红色
	private Paint greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//绿色
	/**
	 * STROKE style, so rectangles drawn with it are outlines only.
	 */
	private Paint strokeGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint antiAliasPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint tabIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Context context;

	private float offset = 0f;
	private float barWidth = 0f;
	private boolean drawable = true;

	public MainDraw(KChartBaseView view) {
		context = view.getContext();

		redPaint.setColor(ContextCompat.getColor(context, R.color.chart_red));    //红色
		redPaint.setStrokeWidth(2f);
		greenPaint.setColor(ContextCompat.getColor(context, R.color.chart_green));    //绿色
		greenPaint.setStrokeWidth(2f);
		strokeGreenPaint.setColor(ContextCompat.getColor(context, R.color.chart_green));    //绿色
		strokeGreenPaint.setStrokeWidth(2f);
		strokeGreenPaint.setStyle(Paint.Style.STROKE);
		antiAliasPaint.setAntiAlias(true);

		tabIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.chart_tab_indicator));
		tabIndicatorPaint.setStrokeWidth(2f);
	}

	@Override
	public void drawCandleBars(KChartBaseView view, Canvas canvas, float firstLeft,
							   float firstTop, float firstRight, float firstBottom,
							   float secondLeft, float secondRight, float secondTop, float secondBottom,
							   float thirdLeft, float thirdRight, float thirdTop, float thirdBottom) {
		//直接画方格
		Paint barPaint;

		// The color comes from comparing the first and third tops, and all three rectangles share
		// that paint.
		if (firstTop < thirdTop) {
			barPaint = redPaint;
		} else {
			barPaint = greenPaint;
		}

		canvas.drawRect(firstLeft, firstTop, firstRight,
				firstBottom, barPaint);
		canvas.drawRect(secondLeft, secondTop, secondRight,
				secondBottom, barPaint);

		canvas.drawRect(thirdLeft, thirdTop, thirdRight,
				thirdBottom, barPaint);

	}

	@Override
	public void drawCandleBody(KChartBaseView view, Canvas canvas, float left, float startY,
							   float right, float endY, float highY, float lowY, float centerX) {
		Paint bodyPaint;

		// Equal Y values select green; the color is chosen before the minimum-height adjustment
		// below, so that adjustment never changes it.
		if (startY < endY) {
			bodyPaint = redPaint;
		} else {
			bodyPaint = greenPaint;
		}

		//画出实体，Y轴的高度最小为2，防止十字天星
		if (startY == endY) {
			// Equal Y values would give a zero-height body, so endY moves down 2 px.
			endY = endY + 2;
		} else if (Math.abs(startY - endY) < 2) {
			// Example: startY 100.5, endY 100, a gap of 0.5; startY becomes 102, so the body is 2
			// px tall.
			if (startY > endY) {
				startY = endY + 2;
			} else {
				startY = endY - 2;
			}
		}

		//红柱、绿柱
		canvas.drawRect(left, startY, right, endY, bodyPaint);

		//非一字行情的影线
		if (highY != lowY) {
			//画出上影线、下影线
			float Width = barWidth;
			// Example: barWidth 4, centerX 50 gives a wick from x 48 to 52 spanning highY to lowY.
			// With barWidth left at its default of 0, the wick has zero width.
			canvas.drawRect(centerX - Width / 2, highY, centerX + Width / 2, lowY, bodyPaint);
		}
	}

	@Override
	public void drawCandleWithWick(KChartBaseView view, Canvas canvas, float left, float startY,
								   float right, float endY, float highY, float lowY, float centerX) {
		Paint barPaint;

		if (startY < endY) {
			barPaint = redPaint;
		} else {
			// startY >= endY selects the outline paint, so that body is drawn hollow.
			barPaint = strokeGreenPaint;
		}

		//画出实体，Y轴的高度最小为2，防止十字天星
		if (startY == endY) {
			// The equal case still gives 2 px, but the near-equal case pushes 3 px. Example:
			// startY 100.5, endY 100 makes startY 103.
			endY = endY + 2;
		} else if (Math.abs(startY - endY) < 2) {
			if (startY > endY) {
				startY = endY + 3;
			} else {
				startY = endY - 3;
			}
		}

		//非一字行情的影线
		if (highY != lowY) {
			//上影线,实体上方高价与实体
			if (startY < endY) {
				// When startY < endY, startY is the body top; each wick is drawn only where high
				// or low lies outside the body, so lines stop at the body edges and never cross a
				// hollow interior.
				if (highY < startY) {
					canvas.drawLine(centerX, startY, centerX, highY, barPaint);
				}
				if (lowY > endY) {
					canvas.drawLine(centerX, endY, centerX, lowY, barPaint);
				}
			} else {
				// Here endY is the body top and startY the bottom, so the comparisons swap.
				if (highY < endY) {
					canvas.drawLine(centerX, endY, centerX, highY, barPaint);
				}
				if (lowY > startY) {
					canvas.drawLine(centerX, startY, centerX, lowY, barPaint);
				}
			}
		}
		//红柱、绿柱
		canvas.drawRect(left, startY, right, endY, barPaint);
	}

	public void setOffset(float offsetY) {
		this.offset = offsetY;
	}

	public void setDrawable(boolean isDrawable) {
		this.drawable = isDrawable;
	}

	/**
	 * drawCandleBody reads this as the width of the wick rectangle; it defaults to 0.
	 */
	public void setBarWidth(float barWidth) {
		this.barWidth = barWidth;
	}
}
