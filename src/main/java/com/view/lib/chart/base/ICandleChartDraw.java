/*
 * Drawing contract for candle charts. One call paints three rectangles at once, and two calls
 * paint a single candle from screen coordinates the caller supplies.
 */
package com.view.lib.chart.base;

import android.graphics.Canvas;

import com.view.lib.chart.KChartBaseView;

public interface ICandleChartDraw<T> extends IChartDraw<T> {

	/**
	 * Edge order differs: the first rectangle takes left, top, right, bottom, while the second and
	 * third take left, right, top, bottom.
	 */
	void drawCandleBars(KChartBaseView view, Canvas canvas, float firstLeft, float firstTop, float firstRight, float firstBottom,
			float secondLeft, float secondRight, float secondTop, float secondBottom,
			float thirdLeft, float thirdRight, float thirdTop, float thirdBottom);

	void drawCandleBody(KChartBaseView view, Canvas canvas, float left, float startY, float right, float endY, float highY, float lowY, float centerX);

	void drawCandleWithWick(KChartBaseView view, Canvas canvas, float left, float startY, float right, float endY, float highY, float lowY, float centerX);

}
