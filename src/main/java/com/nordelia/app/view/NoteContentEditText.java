/*
 * Passes every selection change of this edit text to an optional SelectionListener after the base
 * class has handled it; everything else is inherited from GOSEditText.
 */
package com.nordelia.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nordelia.app.view.custom.GOSEditText;

@SuppressLint("AppCompatCustomView")
public class NoteContentEditText extends GOSEditText {

    public NoteContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }


    /**
     * Holds at most one listener; setSelectionListener replaces it, and passing null stops the
     * callbacks.
     */
    private SelectionListener selectionListener;

    public interface SelectionListener {
        void selectionChanged(int start, int end);
    }


    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The null check also covers selection changes that happen before any listener is set.
        if (selectionListener!=null) {
            selectionListener.selectionChanged(selStart, selEnd);
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

}
