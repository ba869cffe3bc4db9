/*
 * TextView capped at three lines with an end ellipsis, which toggles between full and collapsed
 * text on click. After each layout while collapsed, it checks whether the last allowed line is
 * ellipsized. Only then does it mark the text expandable, and clicks need that mark before they
 * toggle. A listener hears each expand state change and the line count from every layout.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

/**
 * 展开与折叠textview
 */
public class EllipsizeArrowIconTextView extends AppCompatTextView {

    private boolean mIsExpanded = false; // 默认没有展开的状态
    private int mMaxLines = 3; //最大的行数
    /**
     * Becomes true once truncation is detected; nothing here sets it back to false.
     */
    private boolean hasExpandText = false;

    public EllipsizeArrowIconTextView(Context context) {
        super(context);
        init();
    }

    public EllipsizeArrowIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setMaxLines(mMaxLines);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener((view)-> {
            expansionTextView();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void updateTextWithArrowIcon() {
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        int ellipsisCountOfLast = mMaxLines - 1;
        int lineCount = layout.getLineCount();
        if (ellipsisCountOfLast >= lineCount) {
            //没有超过最大行，不需要省略点
            setText(getText());
            return;
        }
        /* 检查最大行数的最后一行是否显示省略号 */
        int ellipsisCount = layout.getEllipsisCount(ellipsisCountOfLast);
        if (ellipsisCount <= 0) {
            setText(getText());
            return;
        };
        // This runs on every collapsed layout pass, so onExpand(false) can reach the listener
        // repeatedly.
        hasExpandText = true;
        if(expandListener != null){
            expandListener.onExpand(false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mIsExpanded) {
            updateTextWithArrowIcon();

        }
        // Reported after every layout, expanded or collapsed, whenever a layout exists.
        if(expandListener != null){
            Layout layout = getLayout();
            if(layout != null){
                expandListener.lineCount(layout.getLineCount());
            }
        }
    }

    private void expansionTextView() {
        if (!hasExpandText) {
            return;
        }
        // Flips the state and tells the listener first, then lifts or restores the line cap;
        // requestLayout makes onLayout run again with the new cap.
        mIsExpanded = !mIsExpanded; // 反转展开收起
        if (expandListener != null) {
            expandListener.onExpand(mIsExpanded);
        }
        if (mIsExpanded) {
            setMaxLines(Integer.MAX_VALUE);
        } else {
            setMaxLines(mMaxLines);
        }
        requestLayout(); // 重绘布局，触发 onLayout 的调用
    }

    public interface ExpandListener {
        void onExpand(boolean isExpand);
        void lineCount(int lineCount);
    }

    private ExpandListener expandListener;

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }
}
