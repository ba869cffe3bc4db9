/*
 * A cancelable dialog with two stages: a first view showing the entered ID with a Confirm button,
 * then a progress view with a spinning loading image and a close icon. Confirm switches stages.
 * The close icon and the system back key both notify the listener's back(). A countdown view
 * started by startTime reports expiry through the listener's onTimeFinish, and cancelTime stops
 * it.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.ViewCountdownTime;
import com.nordelia.app.view.ViewUpiCountdownTime;

public class CompleteUpiDialog extends DialogNormalBase {

    /**
     * Set through setOnBackListener. While it is null, close, back and countdown expiry do nothing
     * in this dialog.
     */
    public OnEventListener onEventListener;
    private TextView tvEnterId;
    private TextView tvConfirm;
    private LinearLayout layoutFirst;
    private LinearLayout layoutProgress;
    private ImageView img_loading;
    private ImageView imgClose;
    private Animation animation;
    private ViewUpiCountdownTime countDownTimeView;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_ERROR = 2;

    public CompleteUpiDialog(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    /**
     * Does nothing before initView has bound the countdown view.
     */
    public void cancelTime() {
        if (countDownTimeView != null) {
            countDownTimeView.cancelTimer();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_upi_complete_layout;
    }

    @Override
    protected void initView() {
        tvEnterId = findViewById(R.id.tv_enter_id);
        tvConfirm = findViewById(R.id.tv_confirm);
        layoutFirst = findViewById(R.id.layout_first);
        layoutProgress = findViewById(R.id.layout_progress);
        imgClose = findViewById(R.id.img_close);
        img_loading = findViewById(R.id.img_loading);
        countDownTimeView = findViewById(R.id.count_down_time_view);
        // The dialog always starts in the first stage: details and Confirm shown, progress view
        // and close icon hidden.
        layoutFirst.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.GONE);
        imgClose.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.VISIBLE);
        // The linear interpolator makes the loading animation run at a constant rate rather than
        // easing.
        animation = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("Confirm", "showCompleteUpiDialog", BaseBuried.buiriedClick);
                // Confirm hides itself while switching to the progress stage, so it cannot fire
                // twice. It does not start the countdown; that needs startTime.
                layoutProgress.setVisibility(View.VISIBLE);
                layoutFirst.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                imgClose.setVisibility(View.VISIBLE);
                img_loading.startAnimation(animation);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        ViewTouchUtils.getInstance().addTouchEffect(tvConfirm);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("icon_close", "showCompleteUpiDialog", BaseBuried.buiriedClick);
                if (onEventListener != null) {
                    onEventListener.back();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        ViewTouchUtils.getInstance().addTouchEffect(imgClose);
        countDownTimeView.setOnTimeFinishListener(new ViewCountdownTime.OnTimeFinishListener() {
            @Override
            public void onTimeFinish() {
                if (onEventListener != null) {
                    onEventListener.onTimeFinish();
                }
            }
        });
    }

    public void setOnBackListener(OnEventListener listener) {
        this.onEventListener = listener;
    }

    public void setTvEnterId(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (tvEnterId != null) {
                // The entered-ID prefix string is followed directly by text. Empty or null text
                // leaves the previous text shown.
                tvEnterId.setText(String.format("%s%s", context.getResources().getString(R.string.tv_entered_id), text));
            }
        }
    }

    public void startTime() {
        if (countDownTimeView != null) {
            // Each call resets the length to 5 before starting, so repeated calls restart the
            // countdown.
            countDownTimeView.setCountDownTime(5L);
            countDownTimeView.startTiming();
        }
    }

    /**
     * super is not called, so back never closes the dialog itself. It only notifies the listener,
     * and does nothing without one.
     */
    @Override
    public void onBackPressed() {
        if (onEventListener != null) {
            onEventListener.back();
        }
    }

    public interface OnEventListener {
        void onTimeFinish();

        void back();
    }
}
