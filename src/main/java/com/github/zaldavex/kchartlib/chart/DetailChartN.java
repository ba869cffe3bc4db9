/*
 * Plots values against timestamps as a line with a gradient fill beneath it. It also draws
 * horizontal grid lines at one quarter and three quarters of the value range, vertical grid lines
 * at timestamps that are exact multiples of timeInterval, and a dashed vertical marker from
 * highPrice to an interpolated order price. setData copies the series and derives orderPrice.
 * calculateScale then sets the ranges and scales, rebuilds the paths and refills the grid and
 * label lists that onDraw and the public getters read. The scales use the width and height stored
 * by onSizeChanged, so the view must be sized before setData gives a usable layout.
 */
package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.github.zaldavex.kchartlib.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DetailChartN extends View {
    private Paint linePaint;
    private Paint gridPaint;
    private Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path linePath;
    private Path futurePath;
    private Path fillPath;
    private LinearGradient gradient;
    /**
     * Set by onSizeChanged, and height also by setmHeight; both feed xScale, yScale, priceToY and
     * the gradient.
     */
    private int width, height;
    private float minValue, maxValue;
    private long minTime, maxTime;
    private float xScale, yScale;
    /**
     * When true, buildPaths moves the last scaleN points out of linePath and fillPath into
     * futurePath.
     */
    private boolean reversed;

    private List<Long> timestamps;
    private List<Float> values;
    /**
     * Milliseconds, default 30000; a timestamp gets a vertical grid line and a label only when it
     * divides exactly by this.
     */
    private long timeInterval;
    private int lineColor;
    private int gradientStartColor;
    private int gradientEndColor;
    /**
     * 精度
     */
    private int accuracy;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /**
     * Pixels taken off the height in yScale and in priceToY.
     */
    private static int verticalPadding = 18;

    private String highPrice;
    private String lowPrice;
    private Paint orderPaint;
    /**
     * Zero means no order point: getKLineOrderPosition returns null, and onDraw draws a marker
     * only when this is positive.
     */
    private float orderPrice;
    long orderTime;
    /**
     * Set by the first setData that passes its empty check, and never cleared here.
     */
    private boolean dataLoaded = false;


    public DetailChartN(Context context) {
        this(context, null);
    }

    public DetailChartN(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailChartN(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        timeInterval = 30 * 1000;
        orderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        orderPrice = 0;
        initPaints();
    }

    private List<Float> yLinePositions = new ArrayList<>();
    private List<String> yLinePrices = new ArrayList<>();
    private List<Float> xLinePositions = new ArrayList<>();

    /**
     * Stores the pixel y and the value rounded half-up to accuracy decimals, so with accuracy 2
     * the value 1.2345 is labelled "1.23".
     */
    private void addYLine(float value) {
        yLinePositions.add(priceToY(value));
        BigDecimal preF = new BigDecimal(value);
        preF = preF.setScale(accuracy, BigDecimal.ROUND_HALF_UP);
        yLinePrices.add(preF.toString());
    }

    /**
     * Only read when labels are rebuilt, so a new interval shows after the next setData.
     */
    public void setTimeTitle(long timeTitle) {
        timeInterval = timeTitle;
    }


    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 计算价格文本的宽度
     */
    public float measurePriceWidth(int textSize, String price) {
        // Once maxValue is positive, the price argument is ignored and maxValue's text is measured
        // instead. Otherwise price must parse as a BigDecimal. The result is the width of the text
        // rounded to accuracy decimals, or 0 when that width isn't positive.
        textPaint.setTextSize(textSize);
        if (!(maxValue <= 0)) {
            price = maxValue + "";
        }
        BigDecimal preF = new BigDecimal(price);
        preF = preF.setScale(accuracy, BigDecimal.ROUND_HALF_UP);
        float priceWidth = textPaint.measureText(preF.toString());
        if (priceWidth > 0) {
            return priceWidth;
        }
        return 0;
    }


    /**
     * Pixel {x, y} of orderTime and orderPrice under the current scales.
     */
    public float[] getKLineOrderPosition() {
        float[] position = new float[2];
        if (orderPrice == 0) {
            return null;
        }
        position[0] = timeToX(orderTime);
        position[1] = priceToY(orderPrice);
        return position;
    }

    private List<String> timeLabels = new ArrayList<>();
    private List<Float> timeLabelPositions = new ArrayList<>();

    /**
     * The getters return the live lists, which each setData clears and refills.
     */
    public List<String> getmTimeList() {
        return timeLabels;
    }

    public List<Float> getmTimeListPosition() {
        return timeLabelPositions;
    }

    public List<Float> getYLinePositions() {
        return yLinePositions;
    }

    public List<String> getYLinePrices() {
        return yLinePrices;
    }


    public int getmHeight() {
        return this.height;
    }

    /**
     * Changes the height priceToY uses at once, but yScale and the paths keep the old height until
     * the next setData, and the next onSizeChanged overwrites it.
     */
    public void setmHeight(int mHeight) {
        this.height = mHeight;
    }



    /**
     * Decimal places for the grid-line price labels and measurePriceWidth; labels pick it up on
     * the next setData.
     */
    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }


    private void calculateScale(int mStyle) {
        // setData returns before this on an empty list, because Collections.max throws on one.
        maxTime = Collections.max(timestamps);
        minTime = Collections.min(timestamps);

        maxValue = Collections.max(values);
        minValue = Collections.min(values);
        // highPrice and lowPrice widen the range so both stay on screen: values 10 to 12 with
        // highPrice "13" give maxValue 13. A null or unparseable string throws, and the empty
        // catch leaves the range from values alone.
        try {
            float high = Float.parseFloat(highPrice);
            float low= Float.parseFloat(lowPrice);
            if (maxValue < high){
                maxValue = high;
            }
            if (maxValue < low){
                maxValue = low;
            }
            if (minValue > high){
                minValue = high;
            }
            if (minValue > low){
                minValue = low;
            }
        }catch (Exception e){
        }

        // 避免除以零
        if (maxValue == minValue) {
            // A flat series, such as all 100, becomes 99 to 101, so the range is not zero.
            maxValue *= 1.01f;
            minValue *= 0.99f;
        }

        // xScale spreads the whole time span over the width; with width 1000 and a 60000 ms span
        // it is 1/60 px per ms. yScale spreads the value range over the height less both paddings.
        xScale = Math.abs((float) width / (maxTime - minTime));
        yScale = Math.abs((float) (height - 2 * verticalPadding) / (maxValue - minValue));
        // Order matters: updateYLines clears xLinePositions, and updateTimeLabels refills it
        // afterwards.
        buildPaths(minTime, minValue, mStyle);
        updateYLines();
        updateTimeLabels();
    }

    private void updateTimeLabels() {
        if (timestamps != null && !timestamps.isEmpty()) {
            xLinePositions.clear();
            timeLabels.clear();
            timeLabelPositions.clear();
            for (long timestamp : timestamps) {
                boolean isSuitable = false;

                // The long remainder converted to float is exactly zero only for an exact
                // multiple; with interval 30000, timestamp 90000 qualifies and 95000 does not.
                float result = timestamp % timeInterval;
                if (result == 0) {
                    new StringBuilder().append("timestamp:")
                            .append(timestamp);
                    isSuitable = true;
                } else {
                    new StringBuilder().append("timestamp:")
                            .append(timestamp)
                            .append("---timeTitle:")
                            .append(timeInterval)
                            .append("---result:")
                            .append(result);
                    isSuitable = false;
                }

                if (isSuitable) {
                    float xPos = timeToX(timestamp);
                    // Labels at 30 px or less from the left edge, or more than width - 30, are
                    // dropped.
                    if (xPos <= 30 || xPos > width - 30) {
                        continue;
                    }
                    // Formatted as HH:mm:ss with the device's default locale and time zone.
                    timeLabels.add(timeFormat.format(new Date(timestamp)));
                    timeLabelPositions.add(xPos);
                    xLinePositions.add(xPos);

                    new StringBuilder().append("timestamp:")
                            .append(timestamp)
                            .append("---xPos:")
                            .append(xPos);

                }
            }
            // Sorted ascending, so timestamps need not arrive in order.
            Collections.sort(xLinePositions);
            new StringBuilder().append("mTimeList:")
                    .append(timeLabels.size());
        }
    }

    private void updateOrderPrice() {
        // Scans from the last index down to 1 for the latest timestamp not after orderTime. An
        // exact hit stores a positive index and an earlier timestamp stores the negated index.
        // With no hit, pos stays 0 and the code below interpolates from index 0.
        int pos = 0;
        int size = timestamps.size();
        for (int i = size - 1; i > 0; i--) {
            Long value = timestamps.get(i);
            if (value == orderTime) {
                pos = i;
                break;
            } else {
                if (value < orderTime) {
                    pos = -i;
                    break;
                }
            }
        }

        //整好命中，直接用时间点去查询
        if (pos > 0) {
            orderPrice = values.get(pos);
        } else {
            // Linear interpolation between pos and pos + 1: times 0 and 10000, prices 100 and 110,
            // and orderTime 2500 give 100 + 10 × 0.25 = 102.5. When orderTime is after the last
            // timestamp, pos + 1 is out of range and orderPrice keeps its previous value.
            pos = Math.abs(pos);
            if ((pos + 1) < timestamps.size()) {
                if ((pos + 1) < values.size()) {
                    long diff = timestamps.get(pos + 1) - timestamps.get(pos);
                    float priceDiff = values.get(pos + 1) - values.get(pos);
                    // A flat segment takes its price directly.
                    if(priceDiff == 0){
                        orderPrice = values.get(pos);
                    }else {
                        float priceChangePer = (float) (orderTime - timestamps.get(pos)) / (diff * 1.0f);
                        orderPrice = values.get(pos) + priceDiff * priceChangePer;
                    }
                }
            }
        }
    }

    /**
     * 这个方法计算线，填充和清除数据的坐标
     */
    private void buildPaths(long minTime, float minValue, int scaleN) {
        //线
        if (linePath != null) {
            linePath.reset();
        }
        //填充
        if (fillPath != null) {
            fillPath.reset();
        }
        //清除
        if (futurePath != null) {
            futurePath.reset();
        }
        // In reversed mode, indices up to size - 1 - scaleN go into the line and the fill,
        // futurePath starts at that boundary point, and it takes the rest. With 10 points and
        // scaleN 3, points 0 to 6 form the line and 6 to 9 form futurePath. Otherwise every point
        // goes into both the line and the fill.
        for (int index = 0; index < timestamps.size(); index++) {
            float x = timeToX(timestamps.get(index));
            float y = priceToY(values.get(index));
            if (reversed) {
                if (index == 0) {
                    linePath.moveTo(x, y);
                    fillPath.moveTo(x, y);
                } else if (index <= timestamps.size() - 1 - scaleN) {
                    linePath.lineTo(x, y);
                    fillPath.lineTo(x, y);
                    if (index == timestamps.size() - 1 - scaleN) {
                        futurePath.moveTo(x, y);
                    }
                } else {
                    futurePath.lineTo(x, y);
                }
            } else {
                if (index == 0) {
                    linePath.moveTo(x, y);
                    fillPath.moveTo(x, y);
                } else if (index == timestamps.size() - 1) {
                    linePath.lineTo(x, y);
                    fillPath.lineTo(x, y);
                } else {
                    linePath.lineTo(x, y);
                    fillPath.lineTo(x, y);
                }
            }
        }

        //填充的最后线条
        int lastIndex = timestamps.size() - 1 - scaleN;
        // Uses the same formula as timeToX, so the fill drops to the bottom edge at the boundary
        // point's x and then runs back to x 0 before closing; scaleN must lie between 0 and size -
        // 1.
        float lastX = (timestamps.get(lastIndex) - minTime) * xScale;
        fillPath.lineTo(lastX, height);
        //x轴到0点
        fillPath.lineTo(0, height);
        fillPath.close();
        // Schedules onDraw with the rebuilt paths.
        invalidate();
    }

    private Paint clearPaint;

    private void initPaints() {
        //线颜色
        lineColor = Color.parseColor("#FFFFFF");
        //填充颜色
        gradientStartColor = Color.parseColor("#3386B6FF");
        gradientEndColor = Color.parseColor("#0086B6FF");
        linePaint = new Paint();
        linePaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.chart_grid_line_width));
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);

        clearPaint = new Paint();
        clearPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.chart_grid_line_width));
        clearPaint.setAntiAlias(false);
        //透明的颜色
        clearPaint.setColor(Color.parseColor("#00ffffff"));

        linePath = new Path();
        futurePath = new Path();
        fillPath = new Path();

        // areaPaint gets its gradient shader in onDraw, once height is known.
        areaPaint.setStrokeWidth(1);
        areaPaint.setAntiAlias(false);

        // Replaces the paint made in the constructor.
        orderPaint = new Paint();
        orderPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.chart_order_k_line_width));
        orderPaint.setAntiAlias(false);
        orderPaint.setColor(Color.parseColor("#FFFFFF"));
        // Dashes of 2 px on and 4 px off.
        orderPaint.setPathEffect(new DashPathEffect(new float[]{2, 4}, 0));

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.parseColor("#0AFFFFFF"));
        gridPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.chart_grid_line_width));
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    private void updateYLines() {
        yLinePositions.clear();
        yLinePrices.clear();
        xLinePositions.clear();
        // Lines at 25% and 75% of the range; with min 100 and max 200 they are at 125 and 175.
        // Positions sort ascending, top first, and prices sort descending, so index i in both
        // lists refers to the same line.
        float range = maxValue - minValue;
        addYLine(minValue + range / 4);
        addYLine(minValue + range * 3 / 4);
        Collections.sort(yLinePositions);
        Collections.sort(yLinePrices, DetailChartN::comparePrices);
    }

    /**
     * Compares numerically rather than by text, so "10.0" comes before "9.5".
     */
    private static int comparePrices(String p1, String p2) {
        float f1 = Float.parseFloat(p1);
        float f2 = Float.parseFloat(p2);
        //倒序
        return Float.compare(f2, f1);
    }


    public void setData(List<Long> timestamps, List<Float> values, boolean reversed, int scaleN, long orderTime, String highPrice, String lowPrice) {
        // Null or empty lists leave the previous data in place. Both lists are copied, and values
        // needs at least as many entries as timestamps.
        if (timestamps == null || values == null || timestamps.isEmpty() || values.isEmpty()) return;
        this.highPrice = highPrice;
        this.lowPrice = lowPrice;
        this.orderTime = orderTime;
        dataLoaded = true;
        this.reversed = reversed;
        // Created on the first call and refilled in place after that, so lists handed out earlier
        // are not replaced.
        if (this.timestamps == null) {
            this.timestamps = new ArrayList<>();
        }
        if (this.values == null) {
            this.values = new ArrayList<>();
        }
        this.timestamps.clear();
        this.values.clear();
        this.timestamps.addAll(timestamps);
        this.values.addAll(values);
        // orderPrice comes from the new series; the drawn range uses values, highPrice and
        // lowPrice, not orderPrice.
        updateOrderPrice();
        calculateScale(scaleN);
    }

    /**
     * True when highPrice is at least orderPrice under BigDecimal comparison: with orderPrice
     * 102.5, highPrice "103" gives true. highPrice must parse as a number.
     */
    public boolean isHighPriceReached() {
        if (new BigDecimal(highPrice).compareTo(new BigDecimal(orderPrice)) >= 0) {
            return true;
        }
        return false;
    }


    /**
     * Pixel distance between two times at the current scale; 30000 ms at 1/60 px per ms is 500 px.
     */
    public float spanWidth(long firstDateTime, long dateTime) {
        return (dateTime - firstDateTime) * xScale;
    }

    public float timeToX(long time) {
        return (time - minTime) * xScale;
    }

    /**
     * Squeezes the chart into 76% of the height, starting 12% down. With height 500 and padding
     * 18, minValue maps to 60 + 482 × 0.76 = 426.32 and maxValue maps to 60 + 18 × 0.76 = 73.68,
     * so larger values get smaller y.
     */
    public float priceToY(float value) {
        return height * 0.12f + (height - verticalPadding - (value - minValue) * yScale) * 0.76f;
    }

    /**
     * Doesn't call invalidate. The gradient is built once in onDraw, so the new gradient colours
     * only apply if onDraw hasn't run yet.
     */
    public void applyDarkTheme() {
        lineColor = Color.parseColor("#FFFFFF");
        gradientStartColor = Color.parseColor("#3386B6FF");
        gradientEndColor = Color.parseColor("#008EBBFF");
        orderPaint.setColor(Color.parseColor("#FFFFFF"));
        if (linePaint != null) {
            linePaint.setColor(lineColor);
        }
        if (gridPaint != null) {
            gridPaint.setColor(Color.parseColor("#0AFFFFFF"));
        }
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void applyLightTheme() {
        lineColor = Color.parseColor("#3258A1");
        gradientStartColor = Color.parseColor("#3386B6FF");
        gradientEndColor = Color.parseColor("#0086B6FF");
        orderPaint.setColor(Color.parseColor("#99ADCB"));
        if (linePaint != null) {
            linePaint.setColor(lineColor);
        }
        if (gridPaint != null) {
            gridPaint.setColor(Color.parseColor("#0F4E5F7C"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Built once from the height at the first draw and reused after that, running top to
        // bottom.
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, 0, height,
                    gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
            areaPaint.setShader(gradient);
        }
        canvas.drawPath(fillPath, areaPaint);
        canvas.drawPath(linePath, linePaint);
        canvas.drawPath(futurePath, clearPaint);

        // The marker runs at orderTime's x from highPrice's y to orderPrice's y, and is drawn only
        // when highPrice is non-empty.
        if (orderPrice > 0) {
            float xPos = timeToX(orderTime);
            if (!TextUtils.isEmpty(highPrice)) {
                float startY = priceToY(new BigDecimal(highPrice).floatValue());
                float endY = priceToY(orderPrice);
                canvas.drawLine(xPos, startY, xPos, endY, orderPaint);
            }
        }

        for (float y : yLinePositions) {
            canvas.drawLine(0, y, width, y, gridPaint);
        }

        for (float x : xLinePositions) {
            canvas.drawLine(x, 0, x, height, gridPaint);
        }
    }

    /**
     * Only stores the size; the scales and paths keep the old size until setData runs again.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }
}
