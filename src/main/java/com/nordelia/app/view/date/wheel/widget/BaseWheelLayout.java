/*
 * Lays out a fixed number of NumberPicker wheels side by side with equal weights and forwards
 * styling calls to all of them. The selected value is styled through the EditText that
 * NumberPicker keeps as a child, so every setter touching colour or the curtain reapplies that
 * style. Subclasses fill the wheels through setRange and read them back by index.
 */
package com.nordelia.app.view.date.wheel.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A row of number wheels with shared styling: text colours and size, a curtain behind the selected
 * row, the selection indicator lines and cyclic scrolling.
 */
public abstract class BaseWheelLayout extends LinearLayout {
    protected final NumberPicker[] wheels;
    private int curtainColor = 0x20FFFFFF;
    private boolean curtainEnabled;
    /**
     * -1 means no override, leaving the selected text in the wheels' normal colour.
     */
    private int selectedTextColor = -1;
    protected boolean resetWhenLinkage = true;

    public BaseWheelLayout(Context context, int count) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        wheels = new NumberPicker[count];
        for (int i = 0; i < count; i++) {
            NumberPicker wheel = new NumberPicker(context);
            // Blocks focus on the wheel's inner EditText so tapping a value doesn't start text
            // editing.
            wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
    }

    /**
     * Finds the first EditText child, which shows the selected value; returns null if the wheel
     * has none, and callers then skip styling it.
     */
    private EditText selectedText(NumberPicker wheel) {
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View child = wheel.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
        }
        return null;
    }

    private void applySelectedStyle() {
        for (NumberPicker wheel : wheels) {
            EditText text = selectedText(wheel);
            if (text == null) continue;
            // Order matters in setTextColor: recolouring the wheels also recolours this text, so
            // the selected colour is written back afterwards.
            if (selectedTextColor != -1) text.setTextColor(selectedTextColor);
            text.setBackground(curtainEnabled ? new ColorDrawable(curtainColor) : null);
        }
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        applySelectedStyle();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        applySelectedStyle();
    }

    public void setIndicatorEnabled(boolean enabled) {
        for (NumberPicker wheel : wheels) {
            // Enabling keeps the current divider height but at least 1px; disabling sets it to 0.
            wheel.setSelectionDividerHeight(enabled ? Math.max(1, wheel.getSelectionDividerHeight()) : 0);
        }
    }

    public void setIndicatorSize(float size) {
        for (NumberPicker wheel : wheels) {
            // Only wheels with a visible divider take the new height, so call
            // setIndicatorEnabled(true) first; the float is truncated, e.g. 2.7 becomes 2px.
            if (wheel.getSelectionDividerHeight() > 0) wheel.setSelectionDividerHeight((int) size);
        }
    }

    public void setCyclicEnabled(boolean cyclic) {
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void setTextColor(int color) {
        for (NumberPicker wheel : wheels) {
            wheel.setTextColor(color);
        }
        applySelectedStyle();
    }

    public void setTextSize(float size) {
        for (NumberPicker wheel : wheels) {
            wheel.setTextSize(size);
        }
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        applySelectedStyle();
    }

    /**
     * false keeps the chosen day (clamped to the new month) when year or month change.
     */
    public void setResetWhenLinkage(boolean reset) {
        resetWhenLinkage = reset;
    }

    /**
     * Displayed values are cleared before the bounds change so an old label array cannot disagree
     * with the new range. The value is clamped into the range, e.g. 31 in 1..29 becomes 29.
     */
    protected void setRange(NumberPicker wheel, int min, int max, int value, NumberPicker.Formatter formatter) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setFormatter(formatter);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }
}
