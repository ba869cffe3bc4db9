/*
 * Shows a dialog whose title, body and button text come from string resources, with the body built
 * around an optional date. The caller sets the date with setTime and a listener with
 * setOnDialogClick before showDialog. The button and the back key both report to that listener. A
 * loading overlay with a Lottie animation is toggled by showLoading and cancelLoading. Both
 * showDialog and dismiss hide that overlay, so each showing starts without it.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ViewTouchUtils;

public class AccountRefusedDialog extends DialogLevelBase {

    private TextView tv_cancel;

    private TextView view_body_title;

    private TextView tv_title;

    private TextView tv_error_info;

    private RelativeLayout relativeLoading;

    private LottieAnimationView lottieAnimationView;

    /**
     * With cancel and outside-touch dismissal turned off, the button and the onBackPressed
     * override are the ways the user reaches the listener.
     */
    public AccountRefusedDialog(Context context) {
        super(context, R.style.style_dialog);

        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_account_refused_layout;
    }


    @Override
    protected void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        view_body_title = findViewById(R.id.view_body_title);
        tv_title = findViewById(R.id.tv_title);
        tv_error_info = findViewById(R.id.tv_error_info);
        relativeLoading = findViewById(R.id.relative_loading);
        lottieAnimationView = findViewById(R.id.view_lottie_loading);
        // This button reports onSureClick and does not dismiss the dialog itself, so closing is
        // left to the listener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClick != null)
                    onDialogClick.onSureClick();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        ViewTouchUtils.getInstance().addTouchEffect(tv_cancel);
    }

    /**
     * Date shown in the body text; 0 means no date, and an empty string is put into the text
     * instead.
     */
    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        cancelLoading();
        String data = "";
        if (time != 0) {
            data = TimeUtil.formatDotMonthDayYear(time);
        }

        tv_title.setText(getContext().getString(R.string.tv_account_refused_title));
        tv_cancel.setText(getContext().getString(R.string.tv_cancel_request_0));
        // Pieces are appended as sub1, sub2, sub4, sub3, and the span offsets below are computed
        // from those lengths, so reordering the appends breaks the styling. Example: lengths 30,
        // 10, 12 and 8 give a colored range from 30 to 40 and a bold range from 52 to 60, with
        // sub4 left plain.
        StringBuilder stringBuilder = new StringBuilder();
        String sub1 = String.format(getContext().getString(R.string.tv_account_process_sub1), data);
        String sub2 = getContext().getResources().getString(R.string.tv_account_precess_sub2);
        String sub3 = getContext().getResources().getString(R.string.tv_account_precess_sub3);
        stringBuilder.append(sub1);
        stringBuilder.append(sub2);
        stringBuilder.append(getContext().getResources().getString(R.string.tv_account_precess_sub4));
        stringBuilder.append(sub3);

        SpannableString content = new SpannableString(stringBuilder.toString());

        content.setSpan(
                new ForegroundColorSpan(Color.parseColor("#00B0FF")),
                sub1.length(),
                sub1.length() + sub2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(
                new StyleSpan(Typeface.BOLD),
                stringBuilder.length() - sub3.length(),
                stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        view_body_title.setText(content);
    }

    /**
     * Makes the error line visible; nothing in this class hides it again.
     */
    public void showError(String error) {
        tv_error_info.setVisibility(View.VISIBLE);
        tv_error_info.setText(error);
    }

    /**
     * Starts the animation only when it is not already running, so repeated calls do not restart
     * it.
     */
    public void showLoading() {
        relativeLoading.setVisibility(View.VISIBLE);
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
    }

    public void cancelLoading() {
        relativeLoading.setVisibility(View.GONE);
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
    }

    private OnDialogClick onDialogClick;

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (onDialogClick != null) {
            onDialogClick.onDialogBackPress();
        }
    }

    /**
     * Hides the loading overlay once the dialog is dismissed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        cancelLoading();
    }

    public interface OnDialogClick {

        void onSureClick();

        void onDialogBackPress();

    }
}
