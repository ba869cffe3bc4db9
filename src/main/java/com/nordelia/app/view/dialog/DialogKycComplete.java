/*
 * Prompts the user to finish identity verification, using one click handler for the close icon, a
 * "remind later" text and a "complete now" text. "Complete now" logs a buried event, starts
 * KycBasicInfoActivity with sourceFlag 1 through ActivityUtil and cancels the dialog. The other
 * two controls only cancel it. Every click that reaches onClick, whether its id matched or not, is
 * then recorded with ThinkingData.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.account.kyc.KycBasicInfoActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogKycComplete extends DialogNormalBase implements View.OnClickListener {

    private ImageView  ivClose;

    private TextView tvRemindLater, tvComplete;

    /**
     * Unlike several sibling dialogs, cancelability is left at the Dialog default, so the back key
     * can close it.
     */
    public DialogKycComplete(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_kyc_complete_view;
    }

    @Override
    protected void initView() {
        tvRemindLater = (TextView) findViewById(R.id.tv_remind_later);
        tvComplete = (TextView) findViewById(R.id.tv_complete_now);
        ivClose = (ImageView) findViewById(R.id.view_close_windows_icon);

        // The dialog itself is the listener for all three views, and onClick tells them apart by
        // view id.
        ivClose.setOnClickListener(this);
        tvRemindLater.setOnClickListener(this);
        tvComplete.setOnClickListener(this);

        ViewTouchUtils.getInstance().bindTouchViews(tvRemindLater,ivClose,tvComplete);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId==R.id.tv_complete_now) {
            // The event is uploaded before navigation, so it is sent even if starting the activity
            // fails.
            BaseBuried.getInstance().uploadBuried("complete_now","main_kyc_dialog",BaseBuried.buiriedClick,"to_verification");
            Intent intent = new Intent(getContext(), KycBasicInfoActivity.class);
            intent.putExtra("sourceFlag", 1);
            ActivityUtil.startGuardedActivity(getContext(), intent);
            // The dialog is cancelled after the activity start is requested, so it closes on this
            // path as well.
            cancel();
        }else if (viewId == R.id.view_close_windows_icon || viewId== R.id.tv_remind_later) {
            cancel();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }
}
