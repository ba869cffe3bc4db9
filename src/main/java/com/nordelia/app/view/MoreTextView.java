/*
 * Shows message text that collapses behind an ellipsis and an arrow icon, and expands to the full
 * text. setContent stores the text and clears the cached collapsed string. From a posted runnable
 * it then sets the text with zero-width break points and decides whether the arrow shows. The
 * content view reports expand state and line count through its ExpandListener. onExpand swaps
 * between the full text and a truncated copy cached in the view's tag, and lineCount picks the
 * alignment.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.ThemeManager;

public class MoreTextView extends ConstraintLayout {
    private EllipsizeArrowIconTextView tvContent;
    private ImageView ivArrow;
    private Context mContext;
    private View vArrow;
    /**
     * Toggled only by changeOpenStatus; false means collapsed to three lines.
     */
    private boolean isOpen = false;
    /**
     * setContent sets this to true when right gravity is passed and never back to false; it lets
     * lineCount right-align single-line text.
     */
    private boolean isCustomerService;
    /**
     * Raw text from the last non-empty setContent; both onExpand branches rebuild the displayed
     * text from it.
     */
    private String textContent;
    private boolean needOpen;
    /**
     * Number of characters trimmed off the end of the last visible line before "...  " is appended
     * in getTextBeforeEllipsisSub.
     */
    private int subCount = 8;

    public MoreTextView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MoreTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * Appends a zero-width space after each character at an even index above zero, which gives the
     * line breaker a break point every two characters so long unbroken runs can wrap. For example,
     * "abcdef" becomes "abc", ZWSP, "de", ZWSP, "f". Returns null for null or empty text, and
     * callers check for that.
     */
    private SpannableStringBuilder applyBreakStrategy(String text) {
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int i = 0; i < text.length(); i++) {
                builder.append(text.charAt(i));
                if (i > 0 && i % 2 == 0) {
                    builder.append('\u200B');
                }
            }
            return builder;
        }
        return null;
    }


    private void changeOpenStatus() {
        // Does nothing until the arrow is visible, so text that fits is never toggled. Collapsed
        // shows three lines ending in an ellipsis; open removes both limits.
        if (ivArrow.getVisibility() != View.VISIBLE) {
            return;
        }
        isOpen = !isOpen;
        tvContent.setMaxLines(!isOpen ? 3 : Integer.MAX_VALUE);
        tvContent.setEllipsize(isOpen ? null : TextUtils.TruncateAt.END);
    }

    public void changeTextColor(boolean isLeftSender) {
        if (isLeftSender) {
            // Theme value 1 selects a separate colour for each sender side.
            if (ThemeManager.getCurrentTheme() == 1) {
                tvContent.setTextColor(getResources().getColor(R.color.color_BBD1F3));
            } else {
                tvContent.setTextColor(getResources().getColor(R.color.color_666666));
            }
        } else {
            if (ThemeManager.getCurrentTheme() == 1) {
                tvContent.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvContent.setTextColor(getResources().getColor(R.color.color_111111));
            }
        }
    }

    public void changeTextStyle(boolean isImportant) {
        if (isImportant) {
            tvContent.setTypeface(new AppTypeFace().getTypeFace(this.mContext, 0));
        } else {
            tvContent.setTypeface(new AppTypeFace().getTypeFace(this.mContext, 2));
        }
    }

    /**
     * Builds the collapsed text by measuring the current text with a StaticLayout at the view's
     * inner width. If the text fits in maxLines, or maxLines is not positive, the full text is
     * returned. Otherwise the first maxLines-1 lines are kept whole and the last line is cut
     * subCount characters before its visible end. Example: maxLines 3 and a third line running
     * from 40 to visible end 70 give text[0,40) + text[40,62) + "...  ".
     */
    private String getTextBeforeEllipsisSub(TextView textView) {
        CharSequence text = textView.getText();
        if (TextUtils.isEmpty(text)) return "";
        TextPaint textPaint = textView.getPaint();
        int availableWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        int maxLines = textView.getMaxLines();
        if (maxLines <= 0) {
            return text.toString();
        }
        StaticLayout staticLayout = new StaticLayout(
                text, textPaint, availableWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
        );
        if (staticLayout.getLineCount() <= maxLines) {
            return text.toString();
        }
        String substring = "";
        int start = staticLayout.getLineStart(maxLines - 1);
        int end = staticLayout.getLineVisibleEnd(maxLines - 1);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < maxLines - 1; i++) {
            stringBuilder.append(text.subSequence(staticLayout.getLineStart(i), staticLayout.getLineEnd(i)));
        }
        // end is an absolute offset, so the cut applies whenever it exceeds 8; if the cut reaches
        // the line start, the last line adds nothing.
        if (end > subCount) {
            end = end - subCount;
        }
        if (start < end) {
            stringBuilder.append(text.subSequence(start, end));
        }
        substring = stringBuilder.toString();
        // A trailing "..." already in the text is dropped so the suffix is not doubled.
        if (substring.endsWith("...")) {
            stringBuilder.delete(stringBuilder.length() - 3, stringBuilder.length());
        }

        return stringBuilder.append("...  ").toString();
    }

    private void initView(Context context) {
        mContext = context;
        // The arrow starts hidden and becomes visible in onExpand, or after setContent finds the
        // text truncated.
        LayoutInflater.from(context).inflate(R.layout.layout_more_textview, this, true);
        tvContent = findViewById(R.id.tv_content);
        ivArrow = findViewById(R.id.iv_arrow);
        ivArrow.setVisibility(INVISIBLE);
        vArrow = findViewById(R.id.v_arrow);
        // Taps on the arrow area are passed to the content view's click handling and then reported
        // to ThinkingData click tracking.
        vArrow.setOnClickListener(v -> {
            LogUtil.logDebug("onClick..........");
            tvContent.performClick();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
        });
        tvContent.setExpandListener(new EllipsizeArrowIconTextView.ExpandListener() {
            @Override
            public void onExpand(boolean expand) {
                LogUtil.logDebug("onExpand.........." + expand);
                ivArrow.setVisibility(VISIBLE);
                ivArrow.setRotation(!expand ? 0 : 180);
                if (!expand) {
                    // The tag caches the collapsed string, so later collapses reuse it without
                    // measuring again; setContent clears it so new content gets measured.
                    Object tag = tvContent.getTag();
                    if (tag instanceof String) {
                        tvContent.setText((String) tag);
                        return;
                    }

                    // The broken-up text is set first because getTextBeforeEllipsisSub measures
                    // whatever the view currently holds.
                    tvContent.setText(applyBreakStrategy(textContent));
                    String truncatedText = getTextBeforeEllipsisSub(tvContent);
                    tvContent.setTag(truncatedText);
                    tvContent.setText(truncatedText);
                } else {
                    SpannableStringBuilder builder = applyBreakStrategy(textContent);
                    if (builder != null) {
                        builder.append('\b').append('\b').append('\b').append('\b');
                        tvContent.setText(builder);
                    }
                }

            }

            @Override
            public void lineCount(int count) {
                // For right-aligned content, a single line stays right-aligned and wrapped text
                // switches to left. The early return skips setGravity when the left bit is already
                // set. All other content is left-aligned.
                if (isCustomerService) {
                    int without = tvContent.getGravity();
                    if (count <= 1) {
                        tvContent.setGravity(Gravity.RIGHT);
                    } else {
                        if ((without & Gravity.LEFT) == Gravity.LEFT) {
                            return;
                        }
                        tvContent.setGravity(Gravity.LEFT);
                    }
                } else {
                    tvContent.setGravity(Gravity.LEFT);
                }
            }
        });
    }

    public void setContent(String content, int right) {
        // Empty content is ignored, and the previous text, tag and arrow state stay as they were.
        if (TextUtils.isEmpty(content)) return;
        this.textContent = content;
        tvContent.setTag(null);
        tvContent.setGravity(right);
        ivArrow.setVisibility(INVISIBLE);
        if (right == Gravity.RIGHT) {
            isCustomerService = true;
        }
        // The work is posted to the view's queue so it runs later, when a layout may exist. The
        // text is replaced only if getLayout is non-null. The line count checked is that of the
        // text shown before this call, and more than one line adds four backspace characters.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                SpannableStringBuilder builder = applyBreakStrategy(textContent);
                if (builder != null) {
                    Layout layout = tvContent.getLayout();
                    if (layout != null) {
                        if (layout.getLineCount() > 1) {
                            tvContent.setText(builder.append('\b').append('\b').append('\b').append('\b'));
                        } else {
                            tvContent.setText(builder);
                        }
                    }
                }
                tvContent.requestLayout();
                // The arrow shows only if the laid-out text runs past maxLines or its last visible
                // line is ellipsized.
                ivArrow.setVisibility(isTextTruncated(tvContent) ? VISIBLE : INVISIBLE);
            }
        });
    }

    /**
     * Returns the text up to the furthest line end minus that line's ellipsized characters; a line
     * ending at 80 with 5 ellipsized gives offset 75.
     */
    private String getDisplayedText(TextView textView) {
        if (!isEllipsized(textView)) {
            return textView.getText().toString();
        }
        Layout layout = textView.getLayout();
        if (layout == null) {
            return textView.getText().toString();
        }
        int endCharPosition = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineEnd = layout.getLineEnd(i);
            if (layout.getEllipsisCount(i) > 0) {
                lineEnd -= layout.getEllipsisCount(i);
            }
            endCharPosition = Math.max(endCharPosition, lineEnd);
        }
        return textView.getText().subSequence(0, endCharPosition).toString();
    }

    private boolean isEllipsized(TextView textView) {
        // Unmeasured views and views without a layout count as not ellipsized.
        if (textView.getWidth() == 0) {
            return false;
        }
        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getEllipsisCount(i) > 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isTextTruncated(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }
        int lineCount = layout.getLineCount();
        // With maxLines at Integer.MAX_VALUE the last-line index is out of range, so expanded text
        // always reports false.
        if (lineCount > textView.getMaxLines()) {
            return true;
        }
        int lastVisibleLine = textView.getMaxLines() - 1;
        if (lastVisibleLine >= 0 && lastVisibleLine < layout.getLineCount()) {
            return layout.getEllipsisCount(lastVisibleLine) > 0;
        }
        return false;
    }

}
