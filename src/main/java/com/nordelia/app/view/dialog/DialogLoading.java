/*
 * Non-cancelable, full-screen loading dialog that loops a Lottie animation and switches to a
 * refresh text when a 30-second timer fires. initView loads the animation and arms the timer; when
 * the message arrives, showErrorLoading(true) stops and hides the animation and shows the refresh
 * text. Tapping that text switches back to the animation and re-arms the timer. Callers start
 * playback with showLoding.
 */
package com.nordelia.app.view.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogLoading extends DialogNormalBase {

    private LottieAnimationView animation_view;
    private TextView tvRefresh;
    Handler errorHandler = null;

    public DialogLoading(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(false);
    }


    /**
     * Re-arms the timeout: removeMessages(0) drops a pending message 0 on this handler, then a new
     * one is posted 30 * 1000 = 30000 ms ahead, so repeated calls move the deadline instead of
     * stacking messages.
     */
    private void errorHandlerShowLogic() {
        if (errorHandler == null) {
            // The no-argument Handler constructor binds to the Looper of the thread that creates
            // it, and handleMessage runs on that thread.
            errorHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    showErrorLoading(true);
                }
            };
        }
        errorHandler.removeMessages(0);
        errorHandler.sendEmptyMessageDelayed(0, 30 * 1000);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_loading_layout;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Playback is stopped on cancel so the infinite loop does not keep running after the
        // dialog closes.
        animation_view.cancelAnimation();
    }

    @Override
    public void initView() {
        animation_view = (LottieAnimationView) findViewById(R.id.animation_view);
        tvRefresh = (TextView) findViewById(R.id.tv_refresh);
        animation_view.setAnimation("loading.json");
        // REVERSE together with INFINITE plays the animation forward, then backward, without end.
        animation_view.setRepeatMode(ValueAnimator.REVERSE);
        animation_view.setRepeatCount(ValueAnimator.INFINITE);
        errorHandlerShowLogic();
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showErrorLoading(false);
                errorHandlerShowLogic();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        ViewTouchUtils.getInstance().bindTouchView(tvRefresh);
    }


    /**
     * Starts playback and then forces the loading state, hiding the refresh text even if the
     * timeout had already fired.
     */
    public void showLoding() {
        animation_view.playAnimation();
        showErrorLoading(false);
    }

    /**
     * true shows the error state and false shows the loading state; resumeAnimation continues from
     * the current progress instead of restarting, and exceptions are printed, not rethrown.
     */
    public void showErrorLoading(boolean isOut) {
        try {
            if (isOut) {
                if (animation_view.isAnimating()) {
                    animation_view.cancelAnimation();
                }
                animation_view.setVisibility(View.GONE);
                tvRefresh.setVisibility(View.VISIBLE);
            } else {
                tvRefresh.setVisibility(View.GONE);
                animation_view.setVisibility(View.VISIBLE);
                animation_view.resumeAnimation();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
