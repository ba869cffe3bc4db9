/*
 * A confirmation dialog for deleting the account. The "remind later" button dismisses the dialog,
 * and the "complete now" button reports to OnDialogBtnClick while leaving the dialog open. A
 * loading overlay with a Lottie animation can be shown through showLoading. Both showDialog and
 * dismiss hide that overlay. showDialog also rebuilds the body text from three string resources
 * and renders the middle one in bold.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

/**
 * @describe 删除账户
 */
public class DeleteAccountSureDialog extends DialogNormalBase implements View.OnClickListener {
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView view_body_title;
    private RelativeLayout relativeLoading;
    private LottieAnimationView lottieAnimationView;
    /**
     * If this is null, the confirm button is only tracked.
     */
    private OnDialogBtnClick onDialogBtnClick;

    public DeleteAccountSureDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_delete_account_sure_layout;
    }

    @Override
    protected void initView() {
        tvCancel = findViewById(R.id.tv_remind_later);
        tvConfirm = findViewById(R.id.tv_complete_now);
        view_body_title = findViewById(R.id.view_body_title);
        relativeLoading = findViewById(R.id.relative_loading);
        lottieAnimationView = findViewById(R.id.view_lottie_loading);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Clicks on the loading overlay match neither id in onClick, so they are only recorded for
        // analytics.
        relativeLoading.setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchEffects(tvCancel, tvConfirm);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_remind_later) {
            dismiss();
        } else if (id == R.id.tv_complete_now) {
            // Confirming does not dismiss, so the dialog stays up and the caller can switch it to
            // the loading state or close it.
            if (onDialogBtnClick != null) {
                onDialogBtnClick.onSureClick();
            }
        }
        /*埋点*/
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    public void setOnDialogBtnClick(OnDialogBtnClick onDialogBtnClick) {
        this.onDialogBtnClick = onDialogBtnClick;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Each show starts with the overlay hidden, which resets any loading state left from the
        // last time the dialog was shown.
        cancelLoading();
        String first = getContext().getResources().getString(R.string.tv_delete_account_sub1);
        String second = getContext().getResources().getString(R.string.tv_delete_account_sub2);
        String next = getContext().getResources().getString(R.string.tv_delete_account_sub3);
        SpannableString spannableString = new SpannableString(first + second + next);
        // 设置指定位置加粗显示
        StyleSpan style2 = new StyleSpan(Typeface.BOLD);
        // Only the second string is bold. For example, if first has 10 characters and second has
        // 5, the span covers 10 to 15, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // out of it.
        spannableString.setSpan(style2, first.length(), first.length() + second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view_body_title.setText(spannableString);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        cancelLoading();
    }

    /**
     * This method is called from both showDialog and dismiss.
     */
    public void cancelLoading() {
        relativeLoading.setVisibility(View.GONE);
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * The isAnimating check stops a repeated call from restarting an animation that is already
     * running.
     */
    public void showLoading() {
        relativeLoading.setVisibility(View.VISIBLE);
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
    }


    public interface OnDialogBtnClick {
        void onSureClick();
    }
}
