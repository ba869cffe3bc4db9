/*
 * Dialog that builds a header row of a cancel label, a title and an OK label, then places a
 * subclass's body below it and pins the window to the bottom of the screen at full width.
 * Subclasses must call setBody from their constructor once their body exists, because the content
 * view is only installed there. Cancel just dismisses. OK first calls onOk, so the subclass can
 * read its wheels, and then dismisses.
 */
package com.nordelia.app.view.date.wheel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordelia.app.R;

/**
 * Bottom sheet with cancel, title and OK over a body view; OK calls onOk and closes it.
 */
public abstract class BasePicker extends Dialog {
    protected final LinearLayout contentView;
    private final TextView titleView;

    public BasePicker(Activity activity) {
        super(activity);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels for the header padding, e.g. 32px at density 2.0.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding, padding, padding);
        TextView cancelView = new TextView(activity);
        cancelView.setText(R.string.tv_cancel);
        cancelView.setOnClickListener(v -> dismiss());
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        TextView okView = new TextView(activity);
        okView.setText(R.string.tv_ok);
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        header.addView(cancelView);
        // Zero width with weight 1 lets the title fill the space between the two buttons and
        // centre its text there.
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(okView);
        contentView.addView(header);
    }

    /**
     * Appends the body after the header. Window settings are applied after setContentView, and a
     * transparent window background means only contentView's own colour shows.
     */
    protected void setBody(View body) {
        contentView.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected abstract void onOk();

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Routes titles to the header text instead of the dialog's window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackgroundColor(int color) {
        contentView.setBackgroundColor(color);
    }
}
