/*
 * Builds styled text one piece at a time: each appendStyled adds text and puts a typeface span
 * and/or a color span over just that piece. build hands back the accumulated builder, and applyTo
 * sets it on a TextView.
 */
package com.nordelia.app.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nordelia.app.application.MyApplication;

public class TextStyleBuilder {
    private SpannableStringBuilder builder = new SpannableStringBuilder();

    public TextStyleBuilder appendStyled(CharSequence text, Typeface typeface, Integer colorRes) {
        // start and end bound only the newly appended text; with SPAN_EXCLUSIVE_EXCLUSIVE, text
        // appended later does not take on this style.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (typeface != null) {
            builder.setSpan(new CustomColorTypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (colorRes != null) {
            // The color resource is resolved against the application context, so the colors come
            // from the app's resources, not from any activity theme.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplication.getInstance(), colorRes)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Returns the live builder, not a copy, so later appends also change text obtained earlier.
     */
    public SpannableStringBuilder build(){
        return builder;
    }

    public void applyTo(TextView textView){
        textView.setText(build());
    }
}
