/*
 * Shows a ratio as two percentage labels and two bars sized by layout weight. The constructor
 * inflates the layout into this view and keeps references to the labels and bars. Each
 * setPercentValue call caps the ratio at 1 and takes its complement. It formats both values with a
 * lazily created percent formatter, then gives the red bar the ratio and the green bar the
 * complement as weights.
 */
package com.nordelia.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;

import java.text.NumberFormat;
import java.util.Locale;

public class PercentProcessView extends GOSLinearLayout {

    private TextView tvTopPercent;
    private TextView tvBottomPercent;
    private View viewRed;
    private View viewGreen;

    public PercentProcessView(Context context) {
        this(context, null);
    }

    public PercentProcessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Passing this as root with attachToRoot true adds the inflated children to this view, so
        // the lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_percent_process, this, true);

        tvTopPercent = view.findViewById(R.id.tv_top_percent);
        tvBottomPercent = view.findViewById(R.id.tv_bottom_percent);
        viewRed = view.findViewById(R.id.view_red_bar);
        viewGreen = view.findViewById(R.id.view_green_bar);

    }


    /**
     * float类型比例值，大于1时按1处理
     */
    @SuppressLint("DefaultLocale")
    public void setPercentValue(float percentValue) {

        // Capping at 1 keeps the complement from going negative; for example 1.3 becomes 1, giving
        // "100%" on top and "0%" below.
        if (percentValue > 1) {
            percentValue = 1;
        }
        float percentValue2 = 1 - percentValue;

        // The formatter is built on the first call and reused after that.
        if(percentInstance == null){
            percentInstance = NumberFormat.getPercentInstance(new Locale(Locale.US.getLanguage()));
        }
        // A percent formatter multiplies by 100 and rounds to whole numbers, so 0.256 shows as
        // "26%" and its complement 0.744 as "74%".
        String value1 = percentInstance.format(percentValue);
        String value2 = percentInstance.format(percentValue2);

        if (tvTopPercent != null) {
            tvTopPercent.setText(value1);
        }

        if (tvBottomPercent != null) {
            tvBottomPercent.setText(value2);
        }


        if (viewRed != null) {
            // Width 7 px, zero height and the ratio as weight, so the parent splits its space
            // between the two bars by weight; 0.25 gives red a quarter and green three quarters.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    7, 0, percentValue);

            // The red bar's bottom margin and the green bar's top margin each add 2 px on the
            // sides that face each other.
            layoutParams.bottomMargin = 2;
            viewRed.setLayoutParams(layoutParams);
        }

        if (viewGreen != null) {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                    7, 0, percentValue2);
            layoutParams2.topMargin = 2;
            viewGreen.setLayoutParams(layoutParams2);
        }

    }

    /**
     * Created lazily in setPercentValue.
     */
    NumberFormat percentInstance;
}
