/*
 * Screen with a title bar showing the change-withdrawal-account title and a send button; tapping
 * send, tapping the back layout or pressing back each start NewMainActivity. initView casts
 * baseBinding to this screen's binding type, wires both click targets to onClick and reports a
 * load event through BaseBuried. onClick reports a click event for each handled button and passes
 * every click to ThinkingDataAutoTrackHelper. The other hooks from BaseNewActivity are left empty.
 */
package com.nordelia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.databinding.ActivityChangeAccountSuccessLayoutBinding;
import com.nordelia.app.util.ButtonUtils;

public class ChangeAccountSuccessActivity extends BaseNewActivity implements View.OnClickListener {

    private ActivityChangeAccountSuccessLayoutBinding successLayoutBinding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_account_success_layout;
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast holds only while getLayoutId returns this layout; any other layout would make
        // it throw a ClassCastException.
        successLayoutBinding = (ActivityChangeAccountSuccessLayoutBinding) baseBinding;
        // Hides the title bar's left image view and shows the title text at 15 sp, while the back
        // layout stays tappable and routes to onClick.
        successLayoutBinding.titleBar3.leftImageView.setVisibility(View.GONE);
        successLayoutBinding.titleBar3.titleText.setText(getAppSource().getString(R.string.tv_change_withdrawal_account));
        successLayoutBinding.titleBar3.titleText.setTextSize(15);
        successLayoutBinding.titleBar3.titleText.setVisibility(View.VISIBLE);
        successLayoutBinding.titleBar3.backLayout.setOnClickListener(this);
        initViewTouchEffect(successLayoutBinding.titleBar3.backLayout);

        successLayoutBinding.tvSend.setOnClickListener(this);
        initViewTouchEffect(successLayoutBinding.tvSend);

        initViewTouchLinkEffect(successLayoutBinding.titleBar3.leftText,successLayoutBinding.titleBar3.leftImage);

        // Reports the page load on each initView call, using the same string as both event and
        // page name.
        BaseBuried.getInstance().uploadBuried("change_account_success",
                "change_account_success", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewListener() {

    }

    /**
     * 返回键监听事件
     */
    @Override
    public void onHandleOnBackPressed() {
        // The base back handling runs first, and only then is NewMainActivity started.
        super.onHandleOnBackPressed();
        startActivity(new Intent(this, NewMainActivity.class));
    }

    /**
     * Only tv_send and cl_left_back have branches; any other id falls through to the tracking call
     * at the end.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send) {

            // A repeated tap inside ButtonUtils' rapid-click window is ignored but still tracked
            // here, because the early return skips the tracking call at the end.
            if (ButtonUtils.isRapidClickByType(v.getId())) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            Intent intent = new Intent(ChangeAccountSuccessActivity.this, NewMainActivity.class);
            startActivity(intent);
            BaseBuried.getInstance().uploadBuried("send",
                    "change_account_success", BaseBuried.buiriedClick);
        }else if (v.getId() == R.id.cl_left_back){
            // This branch has no rapid-click guard, so each quick repeated tap starts
            // NewMainActivity again.
            Intent intent = new Intent(ChangeAccountSuccessActivity.this, NewMainActivity.class);
            startActivity(intent);
            BaseBuried.getInstance().uploadBuried("back",
                    "change_account_success", BaseBuried.buiriedClick);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Left empty, as are initNetRequest, getIntentData, initViewData and initViewListener; this
     * screen reads no intent extras.
     */
    @Override
    public void tokenInvalid() {

    }

    @Override
    public void closeLoading() {

    }
}
