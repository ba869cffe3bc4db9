/*
 * Adds no behaviour of its own: the three constructors pass the context, attributes and default
 * style attribute straight to GOSEditText, so layouts can inflate and style it exactly like its
 * parent.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.view.custom.GOSEditText;

/**
 * Input field of the form screens; records its background like GOSEditText.
 */
public class AppCompatMLengthEditText extends GOSEditText {

    public AppCompatMLengthEditText(@NonNull Context context) {
        super(context);
    }

    public AppCompatMLengthEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatMLengthEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
