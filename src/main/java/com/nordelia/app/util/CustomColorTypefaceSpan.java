package com.nordelia.app.util;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Typeface span used with a separate colour span: it changes only the typeface.
 */
public class CustomColorTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public CustomColorTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        CustomTypefaceSpan.apply(paint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        CustomTypefaceSpan.apply(paint, typeface);
    }
}
