/*
 * Shows a non-cancelable refill dialog whose body and button report the progress of an action the
 * caller runs. After initView binds the views, initViewContent fills the texts and wires the main
 * button. A click shows a spinning loading icon, disables and blanks the button, then calls the
 * caller's listener. The caller later reports the outcome through resetContent or its two
 * wrappers, which restyle the body text, and through resetRefillButton, which stops the spinner
 * and restores or repurposes the button. A balance string can be stored and read back alongside.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogRefill extends DialogNormalBase {
    private TextView tvTopTitle;
    private TextView tvBodyTitle;
    private TextView tvBodyMsg;
    private TextView tvBottomMsg;
    private TextView tvButton;
    private ImageView view_close_windows_icon;
    private TextView tvBottomValue;
    private ImageView img_loading;
    /**
     * Rotation animation, loaded on first use and reused for every later start.
     */
    private Animation freshAnimal;
    private String mCurrentBalance;

    public DialogRefill(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(false);
    }

    /**
     * Loads the rotation animation once with a linear interpolator so the spin runs at constant
     * speed, then starts it on the loading icon; img_loading must already be bound.
     */
    private void freshAnimal() {
        if (freshAnimal == null) {
            freshAnimal = AnimationUtils.loadAnimation(getContext(), R.anim.rotation_anim);
            LinearInterpolator lin = new LinearInterpolator();
            freshAnimal.setInterpolator(lin);
        }
        img_loading.startAnimation(freshAnimal);
    }


    /**
     * Returns without effect when the loading icon is not bound, so it can run before initView.
     */
    private void freshAnimalStop() {
        if (img_loading == null) {
            return;
        }
        img_loading.setEnabled(true);
        img_loading.clearAnimation();
    }

    /**
     * Returns whatever setCurrentBalance last stored, or null if it was never called.
     */
    public String getCurrentBalance() {
        return mCurrentBalance;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_refill_window;
    }

    @Override
    protected void initView() {
        tvTopTitle = (TextView) findViewById(R.id.view_title);
        tvBodyTitle = (TextView) findViewById(R.id.view_body_title);
        tvBodyMsg = (TextView) findViewById(R.id.view_body_msg);
        tvBottomMsg = (TextView) findViewById(R.id.view_body_bttom_msg);
        tvButton = (TextView) findViewById(R.id.view_close_window_text);
        view_close_windows_icon = (ImageView) findViewById(R.id.view_close_windows_icon);
        img_loading = (ImageView) findViewById(R.id.img_loading);

        tvBottomValue = (TextView) findViewById(R.id.view_body_bottom_value);

    }

    /**
     * Empty or null text arguments keep the layout's existing text, and a given bodyTitle also
     * makes its view visible. closeOnClickListener replaces the default close behaviour, which
     * cancels the dialog.
     */
    public void initViewContent(final String title, String bodyTitle, String bodyMsg, String bottomMsg, String buttonText, final View.OnClickListener onClickListener, View.OnClickListener closeOnClickListener) {
        try {
            if (!TextUtils.isEmpty(title)) {
                tvTopTitle.setText(title);
            }

            if (!TextUtils.isEmpty(bodyTitle)) {
                tvBodyTitle.setVisibility(View.VISIBLE);
                tvBodyTitle.setText(bodyTitle);
            }

            if (!TextUtils.isEmpty(bodyMsg)) {
                tvBodyMsg.setText(bodyMsg);
            }
            if (!TextUtils.isEmpty(bottomMsg)) {
                tvBottomMsg.setText(bottomMsg);
            }
            if (!TextUtils.isEmpty(buttonText)) {
                tvButton.setText(buttonText);
            }
            // Hidden on each setup, so a value shown by an earlier resetContent call does not
            // remain.
            if (tvBottomValue != null) {
                tvBottomValue.setVisibility(View.GONE);
            }
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repeated click within the fast-double-click window is only tracked and is
                    // otherwise ignored, so the caller's listener is not called a second time for
                    // it.
                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                        return;
                    }

                    // Shows the spinner and disables and blanks the button before the caller's
                    // listener runs. The button stays locked until resetRefillButton changes it.
                    if (img_loading != null) {
                        img_loading.setVisibility(View.VISIBLE);
                        freshAnimal();
                        tvButton.setEnabled(false);
                        tvButton.setText("");
                    }
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            if (closeOnClickListener != null) {
                view_close_windows_icon.setOnClickListener(closeOnClickListener);
            } else {
                view_close_windows_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancel();
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    }
                });
            }
            ViewTouchUtils.getInstance().addTouchViews(tvButton, view_close_windows_icon);
        } catch (Exception e) {
        }
    }

    /**
     * Puts the failed string in the body and this bodyMsg in the bottom line, using style 3 (red,
     * 14sp) with the bottom value hidden.
     */
    public void resetContent(String bodyMsg) {
        resetContent(MyApplication.getInstance().getResources().getString(R.string.failed), bodyMsg, 3, null);
    }

    /**
     * Same as resetContent(String), but with the refresh-failed string and style 5, which is red
     * at 18sp.
     */
    public void resetContentNet(String bodyMsg) {
        resetContent(MyApplication.getInstance().getResources().getString(R.string.refresh_failed), bodyMsg, 5, null);
    }


    /**
     * Stops and hides the spinner, then sets the button text if one is given. Without retry the
     * button is re-enabled and keeps its click handler. With retry the body title is hidden and
     * the button is rewired to cancel the dialog. It is re-enabled only when buttonText is exactly
     * "Close", so "Retry", for example, leaves it in the state the click left it.
     */
    public void resetRefillButton(String buttonText, boolean isViewRetry) {
        if (tvButton == null) {
            return;
        }

        if (img_loading != null) {
            freshAnimalStop();
            img_loading.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            tvButton.setText(buttonText);
        }

        if (!isViewRetry) {
            tvButton.setEnabled(true);

        } else {
            if ("Close".equals(buttonText)) {
                tvButton.setEnabled(true);
            }
            if (tvBodyTitle != null) {
                tvBodyTitle.setVisibility(View.GONE);
            }
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
        }
    }

    public void setCurrentBalance(String info) {
        this.mCurrentBalance = info;
    }

    /**
     * Empty or null bodyMsg or bottomMsg leaves the current text. bottomValue shows its view when
     * non-empty and hides it otherwise. msgProperty picks the body text style: 2 is blue at 18sp,
     * 3 red at 14sp, 5 red at 18sp and 4 blue at 14sp. Any other value leaves the colour and size
     * unchanged.
     */
    public void resetContent(String bodyMsg, String bottomMsg, int msgProperty, String bottomValue) {

        if (!TextUtils.isEmpty(bodyMsg)) {
            if (tvBodyMsg != null) {
                tvBodyMsg.setText(bodyMsg);
            }

        }

        if (!TextUtils.isEmpty(bottomMsg)) {
            if (tvBottomMsg != null) {

                tvBottomMsg.setText(bottomMsg);
            }

        }

        if (!TextUtils.isEmpty(bottomValue)) {
            if (tvBottomValue != null) {
                tvBottomValue.setVisibility(View.VISIBLE);
                tvBottomValue.setText(bottomValue);
            }
        } else {
            if (tvBottomValue != null) {
                tvBottomValue.setVisibility(View.GONE);
            }
        }

        switch (msgProperty) {
            case 2://普通信息 蓝色字体
                if (tvBodyMsg != null) {
                    tvBodyMsg.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_00B0FF));

                    tvBodyMsg.setTextSize(18);
                }
                break;
            case 3://错误信息 红色字体
                if (tvBodyMsg != null) {
                    tvBodyMsg.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.red));

                    tvBodyMsg.setTextSize(14);
                }

                break;
            // Same red as case 3 but at the larger 18sp size; resetContentNet uses this case.
            case 5:
                if (tvBodyMsg != null) {
                    tvBodyMsg.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.red));

                    tvBodyMsg.setTextSize(18);
                }
                break;
            // Same blue as case 2 but at the smaller 14sp size.
            case 4:
                if (tvBodyMsg != null) {
                    tvBodyMsg.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_00B0FF));

                    tvBodyMsg.setTextSize(14);
                }
                break;
        }
    }
}
