/*
 * A pill-shaped button that shows an icon with a text label and collapses to an icon-only box
 * after a delay. init inflates the layout, reads the styled attributes, records the expanded width
 * once on the first layout pass, and schedules a collapse message on a main-looper handler, whose
 * handler calls initClose. initClose and initExpand resize the content container and animate the
 * change with an auto transition. A click on the container expands a collapsed view, or forwards
 * to the OnFabClickListener when it is already expanded, with isExpand tracking which state is
 * active.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.transition.TransitionValues;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;

public class ExpandView extends GOSLinearLayout implements View.OnClickListener {
    String content;
    int resId;
    int resBgId;
    private TextView tvContent;
    private LinearLayout lltContent;
    /**
     * Starts true because the view is inflated with its text showing; it becomes false only inside
     * the closing transition's end-value capture, and initExpand sets it back to true.
     */
    boolean isExpand = true;
    private int leftPadding;
    private int rightPadding;
    private int defaultWidth;
    private int defaultHeight;

    /**
     * Message code for the delayed collapse; each scheduling call removes any pending message with
     * this code first, so at most one collapse is pending at a time.
     */
    public static final int FLASH_MODE_MSG = 0X01;
    /**
     * Width of the expanded container in pixels, captured once from the first global layout and
     * restored by initExpand.
     */
    private int expandWidth;
    /**
     * Bound to the main looper, so initClose, which changes views, runs on the UI thread.
     */
    private final Handler expandHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == FLASH_MODE_MSG) {
                initClose();
            }
        }
    };
    /**
     * Animates the layout-param and padding changes just applied to the container over 300 ms. The
     * extra transition records nothing; its end-value hook only clears isExpand when collapsing,
     * so the flag flips when the transition captures the new layout rather than at the moment of
     * the call.
     */
    private void beginDelayedTransition(ViewGroup transitionsContainer, boolean isClose) {
        TransitionSet sets = new AutoTransition();
        sets.addTransition(new Transition() {
            @Override
            public void captureStartValues(@NonNull TransitionValues transitionValues) {

            }

            //endState
            @Override
            public void captureEndValues(@NonNull TransitionValues transitionValues) {
                if (isClose) {isExpand = false;}
            }
        });

        sets.setDuration(300);
        TransitionManager.beginDelayedTransition(transitionsContainer, sets);
    }


    /**
     * Rounds to the nearest dp: with density 2.0, 151 px gives 75.5 + 0.5 = 76.
     */
    private int px2dip(float px) {
        final float density = getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * Rounds to the nearest pixel: with density 3.0, 36 dp gives 108 + 0.5, truncated to 108.
     */
    private int dip2px(float dip) {
        final float density = getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Drops every pending message on the handler, so no scheduled collapse fires afterwards.
     */
    public void removeCountdownTask() {
        if (expandHandler != null){
            expandHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restarts the collapse countdown with a fixed 5000 ms delay; calling it again while a
     * countdown runs moves the collapse to five seconds after the latest call.
     */
    private void startCountdownTask(int flashModeMsg) {
        if (expandHandler == null){
            return;
        }
        Message msg = expandHandler.obtainMessage();
        if (expandHandler.hasMessages(flashModeMsg)) {
            expandHandler.removeMessages(flashModeMsg);
        }
        msg.what = flashModeMsg;
        expandHandler.sendMessageDelayed(msg, 5000);
    }

    /**
     * Same as the private overload, but the delay in milliseconds is chosen by the caller.
     */
    public void startCountdownTask(int flashModeMsg, int time) {
        if (expandHandler == null){
            return;
        }
        Message msg = expandHandler.obtainMessage();
        if (expandHandler.hasMessages(flashModeMsg)) {
            expandHandler.removeMessages(flashModeMsg);
        }
        msg.what = flashModeMsg;
        expandHandler.sendMessageDelayed(msg, time);
    }

    public ExpandView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The view lookups, attribute reads, layout listener and countdown below all run only when
     * attrs is non-null.
     */
    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.expand_view_item, this, true);
        if (attrs != null) {
            // Paddings default to 8 and are later passed to setPadding as pixels, while the
            // default width and height default to 36 and are converted from dp in initClose.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandView);
            //获取配置
            //1.获取icon
            resId = ta.getResourceId(R.styleable.ExpandView_expand_icon, 0);
            //2.获取content
            content = ta.getString(R.styleable.ExpandView_expand_content);
            //3.设置leftPadding
            leftPadding = ta.getInt(R.styleable.ExpandView_expand_leftPadding, 8);
            //4.设置rightPadding
            rightPadding = ta.getInt(R.styleable.ExpandView_expand_rightPadding, 8);
            //5.设置默认的width
            defaultWidth = ta.getInt(R.styleable.ExpandView_expand_defaultWidth, 36);
            //6.设置默认的height
            defaultHeight = ta.getInt(R.styleable.ExpandView_expand_defaultHeight, 36);
            //7.设置背景的res
            resBgId = ta.getResourceId(R.styleable.ExpandView_expand_bg, 0);
            //开始赋值
            lltContent = findViewById(R.id.llt_content);
            ImageView ivIcon = findViewById(R.id.iv_icon);
            tvContent = findViewById(R.id.tv_content);
            //设置值
            ivIcon.setImageResource(resId);
            tvContent.setText(content);
            if (resBgId != 0) {
                lltContent.setBackgroundResource(resBgId);
            }
            lltContent.setOnClickListener(this);
            //尝试获取控件初始大小,适配文字不一样导致的宽度变化
            lltContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Fallback expanded width in dp, used only when the measured width is zero or
                    // negative: 80 for empty text or the text Flash, 100 for any other text.
                    int defaultWidth = 80;

                    // The listener removes itself after this first callback, so the width of the
                    // expanded layout as first laid out is kept and later layouts never overwrite
                    // it.
                    expandWidth = lltContent.getWidth();

                    if (!TextUtils.isEmpty(content)) {
                        if (content.equals("Flash")) {
                            defaultWidth = 80;
                        } else {
                            defaultWidth = 100;
                        }
                    }

                    // For example, the text Help on a density 2.0 screen with no measured width
                    // falls back to dip2px(100) = 200 px.
                    if (expandWidth <= 0) {
                        expandWidth = dip2px(defaultWidth);
                    }
                    //移除监听方法
                    lltContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
            });
            isExpand = true;
            // The view starts expanded and schedules its automatic collapse five seconds after
            // construction.
            startCountdownTask(FLASH_MODE_MSG);
            ta.recycle();
        }
    }

    public OnFabClickListener onFabClickListener;

    public void setOnFabClickListener(OnFabClickListener onFabClickListener) {
        this.onFabClickListener = onFabClickListener;
    }


    public void initExpand() {
        initExpand(true);
    }

    /**
     * Collapses to an icon-only box of defaultWidth by defaultHeight dp with no padding; the text
     * is cleared and hidden so it cannot widen the container.
     */
    public void initClose() {
        tvContent.setText("");
        tvContent.setVisibility(GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lltContent.getLayoutParams();
        layoutParams.width = dip2px(defaultWidth);
        layoutParams.height = dip2px(defaultHeight);
        lltContent.setPadding(0, 0, 0, 0);
        lltContent.setLayoutParams(layoutParams);
        beginDelayedTransition(lltContent, true);
    }

    //展开
    public void initExpand(boolean isStartCountDownTask) {
        // Restores the text, the paddings and the captured expandWidth, while the height stays as
        // initClose set it. The dp round trip on the width can shift it by a pixel: 151 px at
        // density 2.0 becomes 76 dp and then 152 px.
        isExpand = true;
        tvContent.setText(content);
        tvContent.setVisibility(VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lltContent.getLayoutParams();
        layoutParams.width = dip2px(px2dip(expandWidth));
        lltContent.setPadding(leftPadding, 0, rightPadding, 0);
        lltContent.setLayoutParams(layoutParams);
        beginDelayedTransition(lltContent, false);
        // Passing false re-expands without scheduling another collapse.
        if (isStartCountDownTask) {
            startCountdownTask(FLASH_MODE_MSG);
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llt_content) {
            // A tap on the expanded button is passed to the listener; a tap on the collapsed icon
            // only expands it and restarts the countdown.
            if (isExpand()) {
                if (onFabClickListener != null) {
                    onFabClickListener.onClick( );
                }
            } else {
                initExpand();
            }
        }
    	// Reports the click to the analytics tracking helper for every click, after the state
    	// handling above.
    	ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }

    /**
     * Callback for taps made while the view is expanded.
     */
    public interface OnFabClickListener {
        void onClick( );
    }
}
