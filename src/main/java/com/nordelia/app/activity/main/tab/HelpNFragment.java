/*
 * Drives the help tab: it picks which contact and chat views to show from the stored user's
 * country, login state and chat grade, and it routes taps to the FAQ, full help and video lesson
 * screens, the chat flow or the clipboard. Chat info reaches the fragment in two ways. A silent
 * request made on setup or when the tab is shown again only caches the details and refreshes the
 * layout. A request made by tapping the chat button goes through this fragment's own callbacks,
 * which open the live chat screen. On setup, initNetRequest asks for the support choice, and a
 * non-default account type then triggers loading of the support list.
 */
package com.nordelia.app.activity.main.tab;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.nordelia.app.activity.base.BaseLandFragment;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.HelpFullActivity;
import com.nordelia.app.activity.main.LiveChatActivity;
import com.nordelia.app.activity.other.FAQActivity;
import com.nordelia.app.activity.other.VideoLessonsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionDetailContract;
import com.nordelia.app.activity.transaction.detail.TransactionDetailPresent;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.ServerModel;
import com.nordelia.app.entity.response.ChatInfoDetails;
import com.nordelia.app.entity.response.ResponseServers;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ClickGuard;
import com.nordelia.app.util.CountryCode;
import com.nordelia.app.util.ThemeUtil;
import com.nordelia.app.util.ToastUtil;
import com.nordelia.app.view.DialogServer;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import databinding.HelpFragmentBinding;

public class HelpNFragment extends BaseLandFragment implements TransactionDetailContract.View, ChatInfoContract.View {

    /**
     * Cached result of the silent chat-info request; checkChatInfo reads it to pick a layout, and
     * onHiddenChanged refetches only while it is null.
     */
    ChatInfoDetails chatInfoDetails;
    private HelpFragmentBinding binding;
    private TransactionDetailPresent present;
    ChatInfoPresenter chatInfoPresenter;
    private List<ServerModel> serverModelList;
    DialogServer dialogServer;
    /**
     * Defaults to "freshchat" until respSupportChoose overwrites it; only a different value leads
     * to a support-list request.
     */
    private String accountType = "freshchat";
    private static final String GTAG="help";

    @Override
    public int getLayoutId() {
        return 2131558659;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StringBuilder sb = new StringBuilder();
        sb.append("NewFragment-initView:").append(this.toString());
        // uploadBuried is called with a load-start marker here and a load-complete marker after
        // initDatas, so both calls bracket the setup work.
        BaseBuried.getInstance().uploadBuried("help", GTAG, BaseBuried.buiriedLoadStart);
        this.binding = (HelpFragmentBinding) this.baseBinding;
        initDatas();
        BaseBuried.getInstance().uploadBuried("help", GTAG, BaseBuried.buiriedLoadComplete);
    }

    /**
     * Both presenters are built before the user check, so they exist even when no user entity is
     * stored and the method returns early.
     */
    private void initDatas() {
        this.present = new TransactionDetailPresent(this);
        this.chatInfoPresenter = new ChatInfoPresenter(this);
        UserEntity userBean = UserManager.getInstance().getUserEntity();
        if (userBean == null) {
            return;
        }
        // For a Brazil user the whole chat container is hidden and a different email string is
        // shown, so no chat-info request is made for that country.
        if (CountryCode.BRAZIL.getCode().equals(userBean.getCountry())) {
            this.binding.chatContainer.setVisibility(View.GONE);
            this.binding.emailText.setText(getResources().getString(2131821322));
        } else {
            this.binding.chatContainer.setVisibility(View.VISIBLE);
            this.binding.emailText.setText(getResources().getString(2131821321));
            // Chat info is fetched only when nothing is cached yet; a logged-out user gets the
            // standard layout without a request.
            if (this.chatInfoDetails == null) {
                if (!UserManager.getInstance().isLogin()) {
                    this.binding.standardChatLayout.setVisibility(View.VISIBLE);
                    this.binding.premiumChatLayout.setVisibility(View.GONE);
                } else {
                    getChatInfoByInit();
                }
            }
        }
    }

    public void getChatInfoByInit() {
        // An anonymous view is used instead of this fragment so the response only caches the
        // details and refreshes the layout; passing this would open the live chat screen through
        // respSuccess. Errors, failures and loading events are ignored on this path.
        new ChatInfoPresenter(new ChatInfoContract.View() {
            @Override
            public void respSuccess(Object o) {
                // Guards against updating views after the fragment is detached or its activity is
                // gone, since the response can arrive late.
                if (!HelpNFragment.this.isDetached() && HelpNFragment.this.getActivity() != null && !HelpNFragment.this.getActivity().isDestroyed()) {
                    if (o instanceof ChatInfoDetails) {
                        HelpNFragment.this.chatInfoDetails = (ChatInfoDetails) o;
                        HelpNFragment.this.checkChatInfo();
                    }
                }

            }

            @Override
            public void respError(Object o) {

            }

            @Override
            public void respFailure(String str) {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void tokenInvalid() {

            }
        }).reqChatInfo();
        BaseBuried.getInstance().uploadBuried("req_chat_info", GTAG, BaseBuried.buiriedRequest);
    }

    /**
     * Chooses between the two chat layouts: logged out, empty grade or any grade other than "3"
     * shows the standard layout. With no cached details the current visibility is left as it is.
     */
    public void checkChatInfo() {
        if (!UserManager.getInstance().isLogin()) {
            this.binding.standardChatLayout.setVisibility(View.VISIBLE);
            this.binding.premiumChatLayout.setVisibility(View.GONE);
            return;
        }
        if (this.chatInfoDetails == null) {
            return;
        }
        String grade = this.chatInfoDetails.getGrade();
        if (TextUtils.isEmpty(grade)) {
            this.binding.standardChatLayout.setVisibility(View.VISIBLE);
            this.binding.premiumChatLayout.setVisibility(View.GONE);
        } else if ("3".equals(grade)) {
            // Grade "3" accounts get the alternate chat layout
            this.binding.standardChatLayout.setVisibility(View.GONE);
            this.binding.premiumChatLayout.setVisibility(View.VISIBLE);
        } else {
            this.binding.standardChatLayout.setVisibility(View.VISIBLE);
            this.binding.premiumChatLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void initViewListener() {
        this.binding.fullHelpButton.setOnClickListener(this);
        this.binding.emailText.setOnClickListener(this);
        this.binding.faqButton.setOnClickListener(this);
        this.binding.chatButton.setOnClickListener(this);
        this.binding.videoLessonsButton.setOnClickListener(this);

        // Touch effects are applied in two calls; together they cover the same five views that get
        // this fragment as click listener.
        initViewTouchEffect(this.binding.fullHelpButton,this.binding.emailText,this.binding.faqButton,this.binding.chatButton);
        initViewTouchEffect(this.binding.videoLessonsButton);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131363949:
                // A missing user entity or a simulated one is sent to login before any fast-click
                // check, so that branch always logs and redirects.
                if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
                    BaseBuried.getInstance().uploadBuried("chat", GTAG, BaseBuried.buiriedClick, "to login");
                    toLogin();
                    return;
                } else if (ClickGuard.isFastClick()) {
                    return;
                } else {
                    BaseBuried.getInstance().uploadBuried("chat", GTAG, BaseBuried.buiriedClick);
                    callServers();
                    return;
                }
            case 2131363421:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The copied text is whatever the email view currently shows, which initDatas set
                // according to the user's country.
                String em = this.binding.emailText.getText().toString();
                BaseBuried.getInstance().uploadBuried("email", GTAG, BaseBuried.buiriedClick, "email:" + em);
                depositCopyToBoard(em);
                return;
            case 2131362490:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                BaseBuried.getInstance().uploadBuried("faq", GTAG, BaseBuried.buiriedClick);
                ActivityUtil.startActivity(getActivity(), FAQActivity.class);
                return;
            case 2131362266:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                BaseBuried.getInstance().uploadBuried("full", GTAG, BaseBuried.buiriedClick);
                ActivityUtil.startActivity(getActivity(), HelpFullActivity.class);
                return;
            case 2131362652:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                BaseBuried.getInstance().uploadBuried("video_lessons", GTAG, BaseBuried.buiriedClick);
                ActivityUtil.startActivity(getActivity(), VideoLessonsActivity.class);
                return;
            default:
                return;
        }
    }

    private void callServers() {
        getChatInfo();
    }

    /**
     * The presenter is created lazily in case initDatas has not run; the loader shown here is
     * closed in respSuccess, respError or respFailure.
     */
    public void getChatInfo() {
        if (this.chatInfoPresenter == null) {
            this.chatInfoPresenter = new ChatInfoPresenter(this);
        }
        showLoader(null);
        this.chatInfoPresenter.reqChatInfo();
    }

    /**
     * Clearing the cache makes the next onHiddenChanged with a logged-in user issue a fresh silent
     * chat-info request.
     */
    public void resetChatInfo(){
        this.chatInfoDetails=null;
    }

    private void requestSupportList() {
        this.present.reqSupportChoose();
    }

    /**
     * Response to a tap-driven request: the grade, group and value of the details are forwarded as
     * intent extras to the live chat screen. A non-ChatInfoDetails result only closes the loader
     * and logs the response.
     */
    @Override
    public void respSuccess(Object o) {
        if (isDetached() || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        closeLoader();
        if (o instanceof ChatInfoDetails) {
            ChatInfoDetails details = (ChatInfoDetails) o;
            Intent intent = new Intent();
            intent.setClass(requireActivity(), LiveChatActivity.class);
            intent.putExtra("grade", details.getGrade());
            intent.putExtra("group", details.getGroup());
            intent.putExtra("value", details.getValue());
            startActivity(intent);
        }
        BaseBuried.getInstance().uploadBuried("req_chat_info", GTAG, BaseBuried.buiriedResponse);
    }

    @Override
    public void respError(Object o) {
        if (isDetached() || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        closeLoader();
        String msg = getResources().getString(2131821589);
        ToastUtil.getInstance().show(msg);
        BaseBuried.getInstance().uploadBuried("req_chat_info", GTAG, BaseBuried.buiriedResponse, "fail:" + "error");
    }

    /**
     * Falls back to a resource string when str is null, but the log still gets the raw value, e.g.
     * "fail:null".
     */
    @Override
    public void respFailure(String str) {
        if (isDetached() || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        closeLoader();
        String msg = getResources().getString(2131821589);
        if (str != null) {
            msg = str;
        }
        ToastUtil.getInstance().show(msg);
        BaseBuried.getInstance().uploadBuried("req_chat_info", GTAG, BaseBuried.buiriedResponse, "fail:" + str);
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void respCancelTrade(Object o) {

    }

    @Override
    public void respCancelTradeFail(String str) {

    }

    /**
     * Stores the list that showServerDialog later reads; a result of any other type leaves the
     * previous list unchanged.
     */
    @Override
    public void respSupportList(Object o) {
        if (o instanceof ResponseServers) {
            this.serverModelList = ((ResponseServers) o).getData();
        }
    }

    @Override
    public void respError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    /**
     * Called after initNetRequest asks for the support choice; for example, an account type of
     * "freshchat" stops here, while any other value requests the support list.
     */
    @Override
    public void respSupportChoose(Object o) {
        if (o instanceof ServerModel) {
            this.accountType = ((ServerModel) o).getAccountType();
            if (!"freshchat".equals(this.accountType)) {
                this.present.reqSupportList();
            }
        }
    }

    /**
     * Returns with no dialog for a null or empty list; the dialog is created once and refilled
     * with the current list on each call.
     */
    private void showServerDialog() {
        if (this.serverModelList == null || this.serverModelList.size() <= 0) {
            return;
        }
        if (this.dialogServer == null) {
            this.dialogServer = new DialogServer(getActivity());
        }
        this.dialogServer.listDatas(this.serverModelList);
        this.dialogServer.show();
    }

    @Override
    public void callOnStart() {

    }
    @Override
    public void callOnPause() {
        evnetFragmentInVisible();
    }

    /**
     * Theme mode 2 selects one status bar color and every other mode the other; any exception, for
     * example from a missing activity, is printed and ignored.
     */
    @Override
    public void callOnResume() {
        try {
            if (ThemeUtil.getThemeMode() == 2) {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(2131099839), 0);
            } else {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(2131100067), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {
        requestSupportList();
    }
    public void evnetFragmentVisible() {

    }

    public void evnetFragmentInVisible() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the tab becomes visible again. It repeats the status bar tint, then
        // either starts a silent fetch (logged in and nothing cached) or re-applies the layout
        // from cached state.
        if (!hidden) {
            try {
                if (ThemeUtil.getThemeMode() == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(2131099839), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(2131100067), 0);
                }
                if (this.chatInfoDetails == null && UserManager.getInstance().isLogin()) {
                    getChatInfoByInit();
                } else {
                    checkChatInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty or null text returns before touching the clipboard; otherwise the trimmed text is
     * copied with an empty label.
     */
    protected void depositCopyToBoard(String depositAddress) {
        if (TextUtils.isEmpty(depositAddress)) {
            return;
        }

        try {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("", depositAddress.trim());

            ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                }
            };
            // The listener is registered only around setPrimaryClip and removed in finally, so it
            // never stays attached even if the copy throws.
            cm.addPrimaryClipChangedListener(clipListener);
            try {
                cm.setPrimaryClip(clipData);
            } finally {
                cm.removePrimaryClipChangedListener(clipListener);
            }
            // The confirmation toast appears only when the message string is non-empty; any
            // exception in the copy or toast path is swallowed, so a failed copy shows nothing.
            String msg = getAppSource().getString(2131821210);
            if (!TextUtils.isEmpty(msg))
                ToastUtil.showWithIcon(msg, 2131624223, -1);
        } catch (Exception e) {

        }
    }

    @Override
    public void hideData() {
        super.hideData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringBuilder sb = new StringBuilder();
        sb.append("NewFragment-onDestroy:").append(this.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
