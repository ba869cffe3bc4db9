/*
 * Makes chosen phrases in a TextView clickable and tints the phrase under the finger while it is
 * pressed. addSpan places a span on the caller's SpannableString and records its range, colors and
 * listener. The caller must then set that text on the view before touches arrive, because the
 * touch code finds spans by those recorded ranges in the view's current text. bindTouchListener
 * maps each touch point to a character offset, recolors the span containing it and, on lift, runs
 * that span's listener.
 */
package com.nordelia.app.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 为 TextView 中的文本添加可点击的 span，按下时切换颜色
 */
public class SpanTouchHelper {
    private final TextView textView;
    private final List<SpanConfig> spans = new ArrayList<>();

    public SpanTouchHelper(TextView textView) {
        this.textView = textView;
    }

    public SpanTouchHelper addSpan(SpannableString spannableString, String targetText, int defaultColor, int pressedColor, boolean isUnderlined, View.OnClickListener onClickListener) {
        // Only the first occurrence is used, and the target must be present, because -1 would give
        // a negative start that setSpan rejects. For "Read the Terms" and "Terms", start is 9 and
        // end is 14.
        int start = spannableString.toString().indexOf(targetText);
        int end = start + targetText.length();
        ClickableSpan span = new CustomClickableSpan(textView, defaultColor, pressedColor, isUnderlined, onClickListener);
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spans.add(new SpanConfig(start, end, defaultColor, pressedColor, isUnderlined, onClickListener));
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindTouchListener() {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT); // 防止点击时默认高亮

        // This listener returns true for down, move, up and cancel, so the view's own touch
        // handling and the movement method never see those events. Clicks are therefore delivered
        // here rather than through ClickableSpan.onClick.
        textView.setOnTouchListener(new View.OnTouchListener() {
            private SpanConfig pressedSpan;
            private boolean pressed = false;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressed = true;
                        handlePress(event);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Re-evaluating on every move means sliding off the phrase clears
                        // pressedSpan, so lifting the finger outside it triggers no click.
                        handlePress(event);
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (pressed) {
                            handleRelease(event);
                            pressed = false;
                        }
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        // Cancel goes through handleRelease only to restore the color; the action
                        // check there keeps it from firing the listener.
                        handleRelease(event);
                        pressed = false;
                        return true;
                }
                return false;
            }

            private void handlePress(MotionEvent event) {
                int offset = findOffset(event.getX(), event.getY());

                // 清除所有颜色
                for (SpanConfig span : spans) {
                    // Every span is reset first, so a tinted phrase returns to its default when
                    // the finger moves to another phrase or to plain text.
                    applyColor(span, span.defaultColor);
                }

                if (offset != -1 && offset <= textView.getText().length()) {
                    for (SpanConfig span : spans) {
                        // End is exclusive, matching the range given to setSpan.
                        if (offset >= span.start && offset < span.end) {
                            applyColor(span, span.pressedColor);
                            pressedSpan = span;
                            return;
                        }
                    }
                }
                pressedSpan = null;
            }

            private void handleRelease(MotionEvent event) {
                if (pressedSpan != null && event.getAction() == MotionEvent.ACTION_UP) {
                    pressedSpan.listener.onClick(textView); // 执行 span 点击事件
                }

                // 恢复默认颜色
                if (pressedSpan != null) {
                    applyColor(pressedSpan, pressedSpan.defaultColor);
                }
                pressedSpan = null;
            }

            private int findOffset(float x, float y) {
                if (textView.getLayout() == null) return -1;

                int top = textView.getTotalPaddingTop();
                int bottom = textView.getTotalPaddingBottom();
                if (y < textView.getPaddingTop() || y > textView.getHeight() - textView.getPaddingBottom()) {
                    return -1;
                }
                // Converts view coordinates to layout coordinates by removing the total padding
                // and adding the scroll offset.
                x = x - textView.getTotalPaddingLeft() + textView.getScrollX();
                y = y - top + textView.getScrollY();

                int line = textView.getLayout().getLineForVertical((int) y);
                float left = textView.getLayout().getLineLeft(line);
                float right = textView.getLayout().getLineRight(line);
                // Rejects points beyond the ends of the line's text, so tapping the empty area
                // after a short line does not resolve to its last character.
                if (x < left || x > right) return -1;

                return textView.getLayout().getOffsetForHorizontal(line, x);
            }

            private void applyColor(SpanConfig config, int color) {
                // Span colors are read only when the text is drawn. The text is therefore copied
                // with its spans, the matching custom spans are retinted, and the copy is set back
                // to force a redraw.
                SpannableString spannable = new SpannableString(textView.getText());
                ClickableSpan[] allSpans = spannable.getSpans(config.start, config.end, ClickableSpan.class);
                for (ClickableSpan s : allSpans) {
                    if (s instanceof CustomClickableSpan) {
                        ((CustomClickableSpan) s).setColor(color);
                    }
                }
                textView.setText(spannable); // 重新刷新
            }
        });
    }

    private static class SpanConfig {
        final int start;
        final int end;
        final int defaultColor;
        final int pressedColor;
        final boolean isUnderlined;
        final View.OnClickListener listener;

        SpanConfig(int start, int end, int defaultColor, int pressedColor, boolean isUnderlined, View.OnClickListener listener) {
            this.start = start;
            this.end = end;
            this.defaultColor = defaultColor;
            this.pressedColor = pressedColor;
            this.isUnderlined = isUnderlined;
            this.listener = listener;
        }
    }

    private static class CustomClickableSpan extends ClickableSpan {
        private final TextView textView;
        private int start;
        private int end;
        private int currentColor;
        private final boolean isUnderlined;
        private final View.OnClickListener listener;

        public CustomClickableSpan(TextView textView, int defaultColor, int pressedColor, boolean isUnderlined, View.OnClickListener listener) {
            this.textView = textView;
            this.start = defaultColor;
            this.end = pressedColor;
            this.currentColor = defaultColor;
            this.isUnderlined = isUnderlined;
            this.listener = listener;
        }

        public void setColor(int color) {
            this.currentColor = color;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // currentColor goes through ContextCompat.getColor, so the colors passed to addSpan
            // must be color resource IDs, not ARGB values.
            ds.setColor(ContextCompat.getColor(textView.getContext(), currentColor));
            ds.setUnderlineText(isUnderlined);
            ds.bgColor = Color.TRANSPARENT; // 去掉自带的背景高亮
        }
    }
}
