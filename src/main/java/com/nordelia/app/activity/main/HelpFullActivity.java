/*
 * Runs the help screen, which offers live chat, copying a support email, an FAQ page and video
 * lessons, and reports both screen loading and each tap to BaseBuried. On network start it asks
 * TransactionDetailPresent for the support choice; respSupportChoose stores the account type and,
 * when it is not "freshchat", asks for the server list, which respSupportList keeps in
 * serverModelList. A live-chat tap from a real, logged-in user calls getChatInfo, which shows a
 * loader and asks ChatInfoPresenter for chat details. Those results come back through the View
 * callbacks, which close the loader and then either open LiveChatActivity or show a toast.
 */
package com.nordelia.app.activity.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.tab.ChatInfoContract;
import com.nordelia.app.activity.main.tab.ChatInfoPresenter;
import com.nordelia.app.activity.other.FAQActivity;
import com.nordelia.app.activity.other.VideoLessonsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionDetailContract;
import com.nordelia.app.activity.transaction.detail.TransactionDetailPresent;
import com.nordelia.app.databinding.ActivityHelpFullLayoutBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.ServerModel;
import com.nordelia.app.entity.response.ChatInfoDetails;
import com.nordelia.app.entity.response.ResponseServers;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.Android15StatusBarUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;

import java.util.List;

public class HelpFullActivity extends BaseNewActivity implements View.OnClickListener, TransactionDetailContract.View, ChatInfoContract.View {
    private ActivityHelpFullLayoutBinding binding;
    private static final String GTAG = "helpActivity";

    private TransactionDetailPresent present;
    /**
     * Stays null until respSupportList receives a ResponseServers, and it is only requested when
     * the chosen account type is not "freshchat".
     */
    private List<ServerModel> serverModelList;
    /**
     * Starts as "freshchat" and is replaced by the account type from respSupportChoose; only a
     * different value triggers the server-list request.
     */
    private String accountType = "freshchat";
    /**
     * Package-private and created in initDatas; getChatInfo re-creates it if it is still null.
     */
    ChatInfoPresenter chatInfoPresenter;

    @Override
    public void getIntentData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_full_layout;
    }

    @Override
    public void initNetRequest() {
        // Needs present, which initDatas creates inside initView.
        requestSupportList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        new StringBuilder().append("NewFragment-initView:").append(toString());
        BaseBuried.getInstance().uploadBuried(GTAG, GTAG, BaseBuried.buiriedLoadStart);
        // A theme mode of 2 is treated as dark and picks the status bar colours; any other mode
        // uses the title bar background for both colours.
        boolean isDarkTheme = ThemeManager.getThemeMode() == 2;
        if (isDarkTheme) {
            Android15StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_3258A1), getResources().getColor(R.color.white), isDarkTheme);
        } else {
            Android15StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_title_bar_bg), getResources().getColor(R.color.color_title_bar_bg), isDarkTheme);
        }
        // The binding must be assigned before initDatas and initViewListener touch any views.
        binding = (ActivityHelpFullLayoutBinding) baseBinding;
        binding.imgBack.setOnClickListener(this);
        initDatas();
        BaseBuried.getInstance().uploadBuried(GTAG, GTAG, BaseBuried.buiriedLoadComplete);
    }

    private void initDatas() {
        // Both presenters are created before the null-user return below, so callbacks and chat
        // requests still have presenters when no user is loaded.
        present = new TransactionDetailPresent(this);
        chatInfoPresenter = new ChatInfoPresenter(this);
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity == null) return;
        // Brazil accounts hide the online layout and show a different email string; whatever text
        // is set here is exactly what the email tap copies.
        if (CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
            binding.layoutOnline.setVisibility(View.GONE);
            binding.tvEmail.setText(getResources().getString(R.string.tv_emal_brazil_account));
        } else {
            binding.layoutOnline.setVisibility(View.VISIBLE);
            binding.tvEmail.setText(getResources().getString(R.string.tv_emal_account));
        }
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void initViewListener() {
        binding.tvWhatsApp.setOnClickListener(this);
        binding.tvEmail.setOnClickListener(this);
        binding.layoutFaq.setOnClickListener(this);
        binding.layoutVideoLessons.setOnClickListener(this);
        // Only these three views get the touch effect; the video lessons row is left without it.
        initViewTouchEffect(binding.tvWhatsApp, binding.tvEmail, binding.layoutFaq);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every branch that returns early calls trackViewOnClick itself, so each tap is tracked
        // once, whichever path it takes.
        if (id == R.id.img_back) {
            this.finish();
        } else if (id == R.id.tv_whats_app) {//点击live chat
            // A missing user or a simulated account is sent to login before the double-click
            // check, so guests always reach login even on fast repeated taps.
            if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
                //登录
                BaseBuried.getInstance().uploadBuried("chat", GTAG, BaseBuried.buiriedClick, "to login");
                intentToLoginOrRegister(null);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // Debounces only after the login check; repeated fast taps on live chat are dropped
            // without an analytics event.
            if (ButtonUtils.isFastDoubleClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("chat", GTAG, BaseBuried.buiriedClick);
            callServers();
        } else if (id == R.id.tv_email) {
            if (ButtonUtils.isFastDoubleClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // Reads the label text, so the copied address follows the country choice made in
            // initDatas.
            String email = binding.tvEmail.getText().toString();
            BaseBuried.getInstance().uploadBuried("email", GTAG, BaseBuried.buiriedClick, "email:" + email);
            // A blank label makes depositCopyToBoard return without copying or showing a toast.
            depositCopyToBoard(email);
        } else if (id == R.id.layout_faq) {
            if (ButtonUtils.isFastDoubleClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("faq", GTAG, BaseBuried.buiriedClick);
            ActivityUtil.startActivity(this, FAQActivity.class);
        } else if (id == R.id.layout_video_lessons) {
            if (ButtonUtils.isFastDoubleClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("video_lessons", GTAG, BaseBuried.buiriedClick);
            ActivityUtil.startActivity(this, VideoLessonsActivity.class);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    private void requestSupportList() {
        present.reqSupportChoose();
    }

    private void callServers() {
        getChatInfo();
    }

    /**
     * Copies the given text to the clipboard
     *
     * @param content the content to copy
     */
    protected void depositCopyToBoard(String content) {
        // Empty or null content returns silently; content that is not empty is trimmed before
        // copying.
        if (TextUtils.isEmpty(content)) return;
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipDatas = ClipData.newPlainText("", content.trim());
            // This no-op listener is only registered for the duration of setPrimaryClip, and the
            // finally block removes it even if setting the clip throws.
            ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {

                }
            };
            clipboard.addPrimaryClipChangedListener(clipListener);
            try {
                clipboard.setPrimaryClip(clipDatas);
            } finally {
                clipboard.removePrimaryClipChangedListener(clipListener);
            }
            // The success toast shows only when the resource string is not empty; any exception
            // earlier in the block is swallowed, so a failed copy shows nothing.
            String copySuccess = getAppSource().getString(R.string.tv_copy_success);
            if (!TextUtils.isEmpty(copySuccess)) {
                ToastUtils.showIconToast(copySuccess, R.mipmap.icon_alert_success, Color.WHITE);
            }
        } catch (Exception e) {
        }

    }

    public void evnetFragmentInVisible() {

    }

    public void evnetFragmentVisible() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new StringBuilder().append("NewFragment-onDestroy:").append(toString());

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void respError() {

    }

    @Override
    public void respFailure(String msg) {
        // Skips UI work once the activity is finishing or destroyed; a null message falls back to
        // the generic network error text.
        if (!isFinishing() && !isDestroyed()) {
            closeLoader();
            String errMsg = getResources().getString(R.string.tv_net_error);
            if (msg != null) {
                errMsg = msg;
            }
            ToastUtils.getInstance().showToast(errMsg);
        }

    }

    @Override
    public void respSuccess(Object data) {
        // Only a ChatInfoDetails payload opens LiveChatActivity; any other successful payload just
        // closes the loader.
        if (!isFinishing() && !isDestroyed()) {
            closeLoader();
            if (data instanceof ChatInfoDetails) {
                ChatInfoDetails model = (ChatInfoDetails) data;
                Intent intent = new Intent();
                intent.setClass(HelpFullActivity.this, LiveChatActivity.class);
                intent.putExtra("grade", model.getGrade());
                intent.putExtra("group", model.getGroup());
                // The "value" extra carries the group, the same as the "group" extra.
                intent.putExtra("value", model.getGroup());
                startActivity(intent);
            }
        }
    }

    @Override
    public void respSupportList(Object data) {
        // A payload of any other type is ignored, so the stored list keeps its previous value.
        if (data instanceof ResponseServers) {
            ResponseServers model = (ResponseServers) data;
            serverModelList = model.getData();
        }
    }

    @Override
    public void respSupportChoose(Object data) {
        // A non-ServerModel payload leaves accountType unchanged, and no server list is requested.
        if (data instanceof ServerModel) {
            ServerModel model = (ServerModel) data;
            accountType = model.getAccountType();
            // Comparing from the literal side means a null account type counts as not "freshchat"
            // and still triggers the list request.
            if (!"freshchat".equals(accountType)) {
                present.reqSupportList();
            }
        }
    }

    @Override
    public void respCancelTrade(Object data) {

    }

    @Override
    public void respCancelTradeFail(String tip) {

    }

    @Override
    public void respError(Object s) {
        // Ignores the payload and always shows the generic network error text, unlike respFailure,
        // which prefers the server message.
        if (!isFinishing() && !isDestroyed()) {
            closeLoader();
            String errMsg = getResources().getString(R.string.tv_net_error);
            ToastUtils.getInstance().showToast(errMsg);
        }
    }

    /**
     * The loader shown here is closed by respSuccess, respFailure or respError when the chat-info
     * request answers.
     */
    public void getChatInfo() {
        if (chatInfoPresenter == null) {
            chatInfoPresenter = new ChatInfoPresenter(this);
        }
        showLoader(null);
        chatInfoPresenter.reqChatInfo();
    }
}
