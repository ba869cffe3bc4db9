/*
 * Shows a full-screen countdown to the end of a running maintenance window and closes itself when
 * the window ends. The window arrives as JSON in the launching intent; a CountDownTimer refreshes
 * six digit views each second and, about once a minute, asks ServiceUpgradePresenter to fetch the
 * schedule again. The presenter's callbacks either restart the countdown with a new end time or
 * close the screen. Back must be pressed twice within two seconds to exit the app, while the exit
 * button exits at once.
 */
package com.nordelia.app.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.model.ServiceUpgradeModel;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.ToastUtils;

import java.util.Date;

public class ServiceUpgradingActivity extends BaseNewActivity implements View.OnClickListener, ServiceUpgradePresenter.OnServiceUpgradeCallBack {

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private long exitNow;
    /**
     * Minimum gap between schedule refetches during the countdown: one minute.
     */
    private long looperTime = 60 * 1000;
    /**
     * Remaining milliseconds at the last refetch or at countdown start; each tick compares against
     * it to decide when to poll again.
     */
    private long lastLooperStartTime;

    private CountDownTimer countDownTimer;
    private TextView tvExit;

    private ServiceUpgradePresenter serviceUpgradePresenter;

    private ServiceUpgradeModel serviceUpgradeModel;

    private TextView tvHourLeft;
    private TextView tvHourRight;
    private TextView tvMinLeft;
    private TextView tvMinRight;
    private TextView tvSecondLeft;
    private TextView tvSecondRight;


    @Override
    public void initNetRequest() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }


    @Override
    public void getIntentData() {

    }


    @Override
    public void tokenInvalid() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_service_upgrading_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without the schedule JSON the screen finishes at once and sets up nothing else.
        String data = getIntent().getStringExtra("service_upgrading_info");
        if (!TextUtils.isEmpty(data)) {
            serviceUpgradeModel = GsonUtil.parseJson(data, ServiceUpgradeModel.class);
        } else {
            finish();
            return;
        }
        // This activity is the presenter's callback, so refetched schedules come back through the
        // callback methods at the end of the class.
        serviceUpgradePresenter = new ServiceUpgradePresenter(this);
        tvHourLeft = (TextView) findViewById(R.id.tv_hour_left);
        tvHourRight = (TextView) findViewById(R.id.tv_hour_right);
        tvMinLeft = (TextView) findViewById(R.id.tv_min_left);
        tvMinRight = (TextView) findViewById(R.id.tv_min_right);
        tvSecondLeft = (TextView) findViewById(R.id.tv_second_left);
        tvSecondRight = (TextView) findViewById(R.id.tv_second_right);
        tvExit = (TextView) findViewById(R.id.tv_exit);
        tvExit.setOnClickListener(this);
        initViewTouchEffect(tvExit);
        checkServiceUpgradingTime(serviceUpgradeModel);
    }

    /**
     * Splits a number string across two one-digit views: "45" gives 4 and 5, "7" gives 0 and 7,
     * and for three or more characters only the first two are shown. An empty string leaves both
     * views unchanged.
     */
    private void updateView(TextView left, TextView right, String time) {
        if (!TextUtils.isEmpty(time)) {
            if (time.length() >= 2) {
                left.setText(time.substring(0, 1));
                right.setText(time.substring(1, 2));
            } else {
                left.setText("0");
                right.setText(time);
            }
        }
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Stops the countdown and finishes this screen; it starts no other activity itself.
     */
    private void startMainActivity() {
        cancelCountDownTimer();
        finish();
    }

    /**
     * Counts down from now to the model's end time, given in epoch seconds. It is also called from
     * startServiceUpgrading with a refreshed model, so a running timer is cancelled first to keep
     * only one ticking. A non-numeric end throws NumberFormatException.
     */
    public void checkServiceUpgradingTime(ServiceUpgradeModel serviceUpgradeModel) {
        long currentTime = new Date().getTime();
        long upgradingTime = Long.parseLong(serviceUpgradeModel.getEnd()) * 1000 - currentTime;
        if (upgradingTime > 0) {
            if (countDownTimer != null) countDownTimer.cancel();
            lastLooperStartTime = upgradingTime;
            countDownTimer = new CountDownTimer(upgradingTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example 3,725,000 ms left gives hour 1, min 62 % 60 = 2 and second 5000
                    // / 1000 = 5, shown as 01:02:05.
                    long hour = (millisUntilFinished) / (60 * 60 * 1000);
                    long min = ((millisUntilFinished) / (60 * 1000)) % 60;
                    long second = (millisUntilFinished) % 60000 / 1000;
                    showUpgradingDialog(String.valueOf(hour), String.valueOf(min), String.valueOf(second));
                    // Refetches once more than a minute has passed since the last mark: starting
                    // at 600,000 ms, the tick at 539,000 ms sees 61,000 > 60,000, polls and moves
                    // the mark.
                    if (lastLooperStartTime - millisUntilFinished > looperTime) {
                        serviceUpgradePresenter.requestServiceUpgradeInfo();
                        lastLooperStartTime = millisUntilFinished;
                    }
                }

                @Override
                public void onFinish() {
                    // Reached when the end time arrives before any refetch has closed the screen.
                    startMainActivity();
                }
            }.start();
        } else {
            startMainActivity();
        }
    }

    private void showUpgradingDialog(String hour, String min, String second) {
        updateView(tvHourLeft, tvHourRight, hour);
        updateView(tvMinLeft, tvMinRight, min);
        updateView(tvSecondLeft, tvSecondRight, second);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View v) {
        // The exit button finishes this screen and then asks the application to exit; afterwards
        // every click, on any view, is tracked.
        switch (v.getId()) {
            case R.id.tv_exit:
                finish();
                MyApplication.getInstance().exitApp(this);
                break;
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so ticks no longer update views or start refetches once the screen is
        // gone.
        cancelCountDownTimer();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts, so holding back cannot count as two presses.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // A first press, or one more than 2000 ms after the last, shows the confirm toast and
            // restarts the window: presses at t and t+1500 exit, while presses at t and t+2500
            // each show the toast.
            if (System.currentTimeMillis() - exitNow > 2000) {
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.confirm_exit_app));
                exitNow = System.currentTimeMillis();
            } else {
                boolean exit = System.currentTimeMillis() > exitNow;
                if (exit) {
                    MyApplication.getInstance().exitApp(this);
                    return super.onKeyDown(keyCode, event);
                }
            }
            // Returning true consumes the press, so the screen stays open.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Tips about future windows are not shown on this screen.
     */
    @Override
    public void showTipsDialog(ServiceUpgradeModel serviceUpgradeModel) {

    }

    @Override
    public void startServiceUpgrading(ServiceUpgradeModel serviceUpgradeModel) {
        // A refetch reports the window still running, so the countdown restarts from the possibly
        // moved end time.
        checkServiceUpgradingTime(serviceUpgradeModel);
    }

    @Override
    public void serviceUpgradingIsEnd() {
        // A refetch reports the window over, so the screen closes before the timer would.
        startMainActivity();
    }
}
