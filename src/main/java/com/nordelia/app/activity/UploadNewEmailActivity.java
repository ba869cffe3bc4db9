/*
 * Collects a new contact email and passes it to the confirmation screen, along with the screenshot
 * path received from the previous screen. initView reads the "bitmapPath" extra and prefills the
 * input with the stored user's email. It also attaches a text listener that switches the send
 * button's selected state, and onClick treats that selected state as the button's enabled flag.
 * The input view is released in onDestroy.
 */
package com.nordelia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.ActivityUploadNewEmailLayoutBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.view.EmailInputView;

public class UploadNewEmailActivity extends BaseNewActivity implements View.OnClickListener {

    private ActivityUploadNewEmailLayoutBinding emailLayoutBinding;
    /**
     * Not read on this screen. It is only forwarded unchanged to the next screen under the same
     * "bitmapPath" key, and stays null if the extra was absent.
     */
    private String bitmapPath;

    @Override
    public void getIntentData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_new_email_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast holds only while getLayoutId returns this screen's layout, since baseBinding is
        // supplied by the base class.
        emailLayoutBinding = (ActivityUploadNewEmailLayoutBinding) baseBinding;

        Intent intent = getIntent();
        if (intent != null) {
            bitmapPath = intent.getStringExtra("bitmapPath");
        }

        //设置TitleBar
        emailLayoutBinding.titleBar.rightImage.setVisibility(View.GONE);
        emailLayoutBinding.titleBar.rightText.setText(getAppSource().getString(R.string.tv_change_withdrawal_account));
        emailLayoutBinding.titleBar.rightText.setTextSize(15);
        emailLayoutBinding.titleBar.rightText.setVisibility(View.VISIBLE);


        emailLayoutBinding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(emailLayoutBinding.titleBar.backLayout);

        emailLayoutBinding.textThird.setOnClickListener(this);

        //设置邮箱输入框，默认指定的邮箱
        emailLayoutBinding.emailInput.setRecyclerView(emailLayoutBinding.recyclerView);
        emailLayoutBinding.emailInput.setHintText(getResources().getString(R.string.tv_old_email_hint));
        // Selection works as the enabled flag. Any non-empty text selects the button, whitens its
        // label and adds the touch effect; clearing the field reverses all three, so the button
        // returns to grey.
        emailLayoutBinding.emailInput.setOnEditTextChange(new EmailInputView.OnEditTextChange() {
            @Override
            public void afterTextChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    initViewTouchEffect(emailLayoutBinding.textThird);
                    emailLayoutBinding.textThird.setSelected(true);
                    emailLayoutBinding.textThird.setTextColor(getResources().getColor(R.color.white));
                } else {
                    removeViewTouchEffect(emailLayoutBinding.textThird);
                    emailLayoutBinding.textThird.setSelected(false);
                    emailLayoutBinding.textThird.setTextColor(getResources().getColor(R.color.color_8AA6BB));
                }
            }
        });

        //设置默认的邮箱文本
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        // With no stored user the field gets no prefill.
        if (userEntity != null) {
            emailLayoutBinding.emailInput.setEmailText(userEntity.getEmail());
        }

        BaseBuried.getInstance().uploadBuried("contact_email", "contact_email", BaseBuried.buiriedLoadComplete);

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void onClick(View v) {
        // Each path below makes exactly one trackViewOnClick call: early returns call it before
        // leaving, and the rest fall through to the final call.
        int vId = v.getId();
        if (vId == R.id.tv_send) {
            // An unselected button means the input was empty at its last change, so the tap is
            // only tracked and does nothing else.
            if (!emailLayoutBinding.textThird.isSelected()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            //进行连点击判断
            if (ButtonUtils.isRapidClickByType(R.id.tv_send)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // If the address fails this check the screen stays put, but the click event below is
            // still uploaded.
            if (emailLayoutBinding.emailInput.isEmailRight()) {

                Intent intent = new Intent(this, UploadNewEmailSureActivity.class);
                intent.putExtra("bitmapPath", bitmapPath);

                String newEmail = emailLayoutBinding.emailInput.getEditTextStr();
                if (!TextUtils.isEmpty(newEmail)) {
                    newEmail = newEmail.trim().replace(" ", "");
                }

                intent.putExtra("newEmail", newEmail);
                startActivity(intent);
            }

            BaseBuried.getInstance().uploadBuried("contact_email", "contact_email", BaseBuried.buiriedClick);
        } else if (vId == R.id.cl_left_back) {
            finish(); //关闭
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before initView assigned the binding.
        if (emailLayoutBinding != null)
            emailLayoutBinding.emailInput.releaseInputView();
    }
}
