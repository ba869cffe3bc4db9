/*
 * Shows a countdown as minutes and seconds inside one container whose background comes from XML
 * attributes. setCountDownTime converts a number to milliseconds according to timeType, and
 * startTiming() runs a CountDownTimer that updates both fields each second and calls the finish
 * listener when the time runs out. The finish listener uses the interface declared in
 * ViewCountdownTime. cancelTimer and unRegisterEvent stop the timer, and unRegisterEvent also
 * clears the stored length and the listener.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSLinearLayout;

public class ViewUpiCountdownTime extends GOSLinearLayout {

    public static final String TIME_TYPE_HOUR = "HOUR";
    public static final String TIME_TYPE_MIN = "MIN";
    public static final String TIME_TYPE_SEC = "SEC";
    private TextView tvHour;
    private TextView tvMin;
    private TextView tvSecond;
    private TextView tvSplit1;
    private TextView tvSplit2;
    private CountDownTimer countDownTimer;
    /**
     * Length in milliseconds, set by setCountDownTime and read by startTiming(); reset to 0 by
     * unRegisterEvent.
     */
    private long downTime;
    private String timeType;
    private TextView tvHourDesc;
    /**
     * Container for the time fields; it takes the background attribute instead of the single digit
     * views.
     */
    private LinearLayout layoutTime;

    public ViewUpiCountdownTime(Context context) {
        super(context);
        init(context, null);
    }

    public ViewUpiCountdownTime(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ViewUpiCountdownTime(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 停止计时
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 格式化后的时间显示
     */
    public String getFormatTime(long time) {
        // Single digits get a leading zero, so 4 gives "04" and 59 stays "59".
        return time < 10 ? ("0" + time) : String.valueOf(time);
    }

    /**
     * tvHour is checked for null because init does not look it up, unlike the separator and the
     * description.
     */
    public void hideHour() {
        if (tvHour != null) {
            tvHour.setVisibility(GONE);
        }
        tvSplit1.setVisibility(GONE);
        tvHourDesc.setVisibility(GONE);
    }

    public void init(Context context, @NonNull AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_upi_countdown_time_layout, this, true);
        tvMin = findViewById(R.id.tv_min);
        layoutTime = findViewById(R.id.layout_time);
        tvSecond = findViewById(R.id.tv_second);
        tvSplit1 = findViewById(R.id.tv_split1);
        tvSplit2 = findViewById(R.id.tv_split2);
        tvHourDesc = findViewById(R.id.tv_hour_desc);
        // Set before the attribute block so construction with null attrs still leaves minutes as
        // the unit.
        timeType = TIME_TYPE_MIN;
        // Styling is applied only when attrs is non-null.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UpiCountdownTimeView);
            int bg = a.getResourceId(R.styleable.UpiCountdownTimeView_UpiCountdownTimeViewBg, R.mipmap.icon_time_bg);
            float textSize = a.getDimension(R.styleable.UpiCountdownTimeView_UpiCountdownTimeViewTextSize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
            int textColor = a.getColor(R.styleable.UpiCountdownTimeView_UpiCountdownTimeViewTextTextColor, Color.WHITE);
            int splitColor = a.getColor(R.styleable.UpiCountdownTimeView_UpiCountdownTimeViewSplitColor, Color.WHITE);
            timeType = a.getString(R.styleable.CountdownTimeViewAttrs_CountdownTimeViewTimeType);
            if (TextUtils.isEmpty(timeType)) {
                timeType = TIME_TYPE_MIN;
            }
            // The background goes on the shared container, so the minutes and seconds sit on one
            // background.
            layoutTime.setBackgroundResource(bg);
            tvMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvSecond.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvMin.setTextColor(textColor);
            tvSecond.setTextColor(textColor);
            tvSplit1.setTextColor(splitColor);
            a.recycle();
        }
    }

    /**
     * 以字符串设置倒计时时长，解析失败时为 0
     *
     * @param downTime 时间，单位由 timeType 决定
     */
    public void setCountDownTime(String downTime) {
        // Any parse failure, including null or out-of-range text, leaves 0, so startTiming() will
        // not start.
        long downTimeLong = 0;
        try {
            downTimeLong = Long.parseLong(downTime);
        } catch (Exception e) {

        }
        setCountDownTime(downTimeLong);
    }

    /**
     * Typed with ViewCountdownTime's listener interface, so callers pass that type to
     * setOnTimeFinishListener.
     */
    public ViewCountdownTime.OnTimeFinishListener timeFinishListener;

    public void setOnTimeFinishListener(com.nordelia.app.view.ViewCountdownTime.OnTimeFinishListener timeFinishListener) {
        this.timeFinishListener = timeFinishListener;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    /**
     * 开始计时
     */
    public void startTiming() {
        if (downTime > 0) {
            // Cancelling the old timer first makes sure only one timer updates these views.
            cancelTimer();
            countDownTimer = new CountDownTimer(downTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The hours value is worked out but updateTimeView does not display it.
                    long hours = millisUntilFinished / (1000 * 60 * 60);
                    long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                    long second = (millisUntilFinished % (1000 * 60)) / 1000;
                    updateTimeView(hours, minutes, second);
                }

                @Override
                public void onFinish() {
                    // The listener is read at finish time, so a value set or cleared after the
                    // start still applies.
                    if (ViewUpiCountdownTime.this.timeFinishListener != null) {
                        ViewUpiCountdownTime.this.timeFinishListener.onTimeFinish();
                    }
                }
            }.start();
        }
    }

    /**
     * Zeroing downTime makes a later startTiming() do nothing until a new length is set.
     */
    public void unRegisterEvent() {
        cancelTimer();
        timeFinishListener = null;
        downTime = 0;
    }

    /**
     * 更新时间显示
     */
    public void updateTimeView(long hour, long minutes, long second) {
        // Only minutes and seconds are shown; for 3,725,000 ms the hour is dropped and the view
        // shows 02 and 05.
        tvMin.setText(getFormatTime(minutes));
        tvSecond.setText(getFormatTime(second));
    }

    /**
     * 设置倒计时时长，按 timeType 换算为毫秒
     *
     * @param downTime 时间
     */
    public void setCountDownTime(long downTime) {
        // The unit comes from timeType as it is now; for example HOUR with 2 gives 2 × 3600 =
        // 7,200 seconds, then 7,200,000 ms.
        if (timeType.equals(TIME_TYPE_HOUR)) {
            this.downTime = downTime * 60 * 60;
        }
        if (timeType.equals(TIME_TYPE_MIN)) {
            this.downTime = downTime * 60;
        }
        if (timeType.equals(TIME_TYPE_SEC)) {
            this.downTime = downTime;
        }
        this.downTime = this.downTime * 1000;
    }

    /**
     * Takes milliseconds directly, ignores timeType and does not store the length in downTime.
     */
    public void startTiming(long downTime) {
        if (downTime > 0) {
            cancelTimer();
            countDownTimer = new CountDownTimer(downTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long hours = millisUntilFinished / (1000 * 60 * 60);
                    long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                    long second = (millisUntilFinished % (1000 * 60)) / 1000;
                    updateTimeView(hours, minutes, second);
                }

                @Override
                public void onFinish() {
                    if (ViewUpiCountdownTime.this.timeFinishListener != null) {
                        ViewUpiCountdownTime.this.timeFinishListener.onTimeFinish();
                    }
                }
            }.start();
        }
    }

    public interface OnTimeFinishListener {
        void onTimeFinish();
    }

}
