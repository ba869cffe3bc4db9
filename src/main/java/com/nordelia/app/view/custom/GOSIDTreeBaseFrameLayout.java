/*
 * Abstract GOSFrameLayout that keeps its background-name tracking and requires each concrete
 * subclass to implement updateTreeViewByTouchEvent. Only three of the parent's constructors are
 * forwarded, so subclasses cannot reach the defStyleRes variant through it.
 */
package com.nordelia.app.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class GOSIDTreeBaseFrameLayout extends GOSFrameLayout {
    public GOSIDTreeBaseFrameLayout(@NonNull Context context) {
        super(context);
    }

    public GOSIDTreeBaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GOSIDTreeBaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void updateTreeViewByTouchEvent();
}
