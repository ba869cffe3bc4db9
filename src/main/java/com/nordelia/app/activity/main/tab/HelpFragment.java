/*
 * Help tab that offers live chat, a copyable support email, FAQ and video lessons. initDatas sets
 * the layout for the user's country and login state and builds two presenters. The support
 * presenter receives the choose and list replies. The chat-info presenter, on a click, opens
 * LiveChatActivity with the user's grade. A separate silent request, made on creation or when the
 * tab is shown, only fills chatInfoDetails and switches between the common-user and super-user
 * layouts.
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

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.TabBaseFragment;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.LiveChatActivity;
import com.nordelia.app.activity.other.FAQActivity;
import com.nordelia.app.activity.other.VideoLessonsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionDetailContract;
import com.nordelia.app.activity.transaction.detail.TransactionDetailPresent;
import com.nordelia.app.databinding.FragmentTabHelpBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.ServerModel;
import com.nordelia.app.entity.response.ChatInfoDetails;
import com.nordelia.app.entity.response.ResponseServers;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.DialogServer;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class HelpFragment extends TabBaseFragment implements TransactionDetailContract.View, ChatInfoContract.View {
    /**
     * Used as both the event name and the page name in analytics uploads.
     */
    private static final String GTAG = "help";

    private FragmentTabHelpBinding binding;


    private TransactionDetailPresent present;
    private List<ServerModel> serverModelList;
    /**
     * Starts as "freshchat". respSupportChoose replaces it, and when the new value is "freshchat"
     * the support list is not requested.
     */
    private String accountType = "freshchat";

    ChatInfoPresenter chatInfoPresenter;
    /**
     * Cached chat details. While it is null and the user is logged in, showing the tab starts a
     * silent refresh. resetChatInfo clears it.
     */
    ChatInfoDetails chatInfoDetails;

    DialogServer dialogServer;


    /**
     * Only a ResponseServers payload replaces the list. Any other object leaves the previous list
     * unchanged.
     */
    @Override
    public void respSupportList(Object obj) {
        if (obj instanceof ResponseServers) {
            ResponseServers servers = (ResponseServers) obj;
            serverModelList = servers.getData();
        }
    }

    /**
     * Requests the support list only when the chosen account type differs from "freshchat". For
     * example, a model with type "whatsapp" leads to reqSupportList.
     */
    @Override
    public void respSupportChoose(Object obj) {
        if (obj instanceof ServerModel) {
            ServerModel model = (ServerModel) obj;
            accountType = model.getAccountType();
            if ("freshchat".equals(accountType)) {
                return;
            }
            present.reqSupportList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_help;
    }

    /**
     * baseBinding must already hold this fragment's inflated layout before initDatas reads the
     * views. The load-start and load-complete events bracket that setup.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        new StringBuilder().append("NewFragment-initView:").append(this.toString());

        BaseBuried.getInstance().uploadBuried(GTAG, GTAG, BaseBuried.buiriedLoadStart);

        binding = (FragmentTabHelpBinding) baseBinding;
        initDatas();

        BaseBuried.getInstance().uploadBuried(GTAG, GTAG, BaseBuried.buiriedLoadComplete);
    }


    @Override
    public void getIntentData() {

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

        initViewTouchEffect(binding.tvWhatsApp, binding.tvEmail, binding.layoutFaq);
        initViewTouchEffect(binding.layoutVideoLessons);
    }

    /**
     * Each matched branch records the click tracking and returns, so at most one action runs. Ids
     * that match no branch are still tracked at the end.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_whats_app) {
            UserEntity entity = UserManager.getInstance().getUserEntity();
            // Guests and simulated accounts are sent to login without the rapid-click check, and
            // the chat request is not made.
            if (entity == null || UserManager.getInstance().getUserEntity().isSimulate()) {
                BaseBuried.getInstance().uploadBuried("chat", GTAG, BaseBuried.buiriedClick, "to login");
                toLogin();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                return;
            }
            // isRapidClick drops repeated taps. The tracking call below still runs when a tap is
            // dropped.
            if (!ButtonUtils.isRapidClick()) {
                BaseBuried.getInstance().uploadBuried("chat", GTAG, BaseBuried.buiriedClick);
                callServers();
            }

            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
            return;

        }

        if (id == R.id.tv_email) {
            if (!ButtonUtils.isRapidClick()) {
                // Copies the address shown on screen, which initDatas chose per country.
                String email = binding.tvEmail.getText().toString();
                BaseBuried.getInstance().uploadBuried("email", GTAG, BaseBuried.buiriedClick, "email:" + email);
                depositCopyToBoard(email);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
            return;

        }

        if (id == R.id.layout_faq) {
            if (!ButtonUtils.isRapidClick()) {
                BaseBuried.getInstance().uploadBuried("faq", GTAG, BaseBuried.buiriedClick);
                ActivityUtil.startGuardedActivityClass(getActivity(), FAQActivity.class);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
            return;

        }

        if (id == R.id.layout_video_lessons) {
            if (!ButtonUtils.isRapidClick()) {
                BaseBuried.getInstance().uploadBuried("video_lessons", GTAG, BaseBuried.buiriedClick);
                ActivityUtil.startGuardedActivityClass(getActivity(), VideoLessonsActivity.class);
            }

            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
            return;

        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        new StringBuilder().append("NewFragment-onDestroy:").append(this.toString());
    }

    /**
     * When the tab becomes visible, the status bar is recoloured. With no cached details and a
     * logged-in user, a silent fetch runs. Otherwise checkChatInfo redraws the layout, for example
     * hiding the super-user layout if the user has since logged out.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_main_bg), 0);

                if (chatInfoDetails == null && UserManager.getInstance().isLogin()) {
                    getChatInfoByInit();
                } else {
                    checkChatInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_main_bg), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void evnetFragmentVisible() {

    }

    public void evnetFragmentInVisible() {

    }

    @Override
    public void hideData() {
        super.hideData();
    }

    /**
     * Both presenters are created before the user check, so clicks and requests have presenters
     * even with no user. With no user, the layout keeps its XML defaults. Brazilian users get the
     * alternate email and no online-chat layout.
     */
    private void initDatas() {
        present = new TransactionDetailPresent(this);
        chatInfoPresenter = new ChatInfoPresenter(this);

        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity == null) {
            return;
        }
        if (CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
            binding.layoutOnline.setVisibility(View.GONE);
            binding.tvEmail.setText(getResources().getString(R.string.tv_emal_brazil_account));
        } else {
            binding.layoutOnline.setVisibility(View.VISIBLE);
            binding.tvEmail.setText(getResources().getString(R.string.tv_emal_account));

            if (chatInfoDetails == null) {
                if (!UserManager.getInstance().isLogin()) {
                    binding.tvCommonUser.setVisibility(View.VISIBLE);
                    binding.layoutSuperUser.setVisibility(View.GONE);
                } else {
                    getChatInfoByInit();
                }
            }
        }
    }

    /**
     * Starts the support flow with reqSupportChoose. Its reply in respSupportChoose may then
     * trigger reqSupportList.
     */
    @Override
    public void initNetRequest() {
        requestSupportList();
    }


    @Override
    public void fetchData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void requestSupportList() {
        present.reqSupportChoose();
    }

    /**
     * The chat button goes directly to the chat-info request.
     */
    private void callServers() {
        getChatInfo();
    }

    /**
     * Shows nothing when the list is null or empty. Otherwise one dialog is created on first use,
     * then refilled and shown each time.
     */
    private void showServerDialog() {
        if (serverModelList != null && serverModelList.size() > 0) {
            if (dialogServer == null) {
                dialogServer = new DialogServer(getActivity());
            }
            dialogServer.listDatas(serverModelList);
            dialogServer.show();
        }
    }



    @Override
    public void respCancelTrade(Object obj) {

    }

    @Override
    public void respCancelTradeFail(String error) {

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

    @Override
    public void tokenInvalid() {

    }


    /**
     * Decision order: not logged in shows the common-user view. Logged in without details leaves
     * the views unchanged. An empty grade shows the common-user view, grade "3" shows the
     * super-user layout, and any other grade, such as "2", shows the common-user view.
     */
    public void checkChatInfo() {
        if (!UserManager.getInstance().isLogin()) {
            binding.tvCommonUser.setVisibility(View.VISIBLE);
            binding.layoutSuperUser.setVisibility(View.GONE);
            return;
        }
        if (chatInfoDetails == null) {
            return;
        }
        String grade = chatInfoDetails.getGrade();
        if (TextUtils.isEmpty(grade)) {
            binding.tvCommonUser.setVisibility(View.VISIBLE);
            binding.layoutSuperUser.setVisibility(View.GONE);
            return;
        }
        if ("3".equals(grade)) {
            binding.tvCommonUser.setVisibility(View.GONE);
            binding.layoutSuperUser.setVisibility(View.VISIBLE);
            return;
        }
        binding.tvCommonUser.setVisibility(View.VISIBLE);
        binding.layoutSuperUser.setVisibility(View.GONE);
    }

    /**
     * Empty input does nothing, and the text is trimmed before copying. The finally block removes
     * the listener even if setPrimaryClip throws. Any exception is swallowed, so a failed copy
     * shows no toast, and the toast also needs a non-empty message.
     */
    protected void depositCopyToBoard(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("", data.trim());
            // 监听系统剪切板更改
            ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {

                }
            };
            cmb.addPrimaryClipChangedListener(clipListener);
            try {
                cmb.setPrimaryClip(mClipData);
            } finally {
                cmb.removePrimaryClipChangedListener(clipListener);
            }
            String toast = getAppSource().getString(R.string.tv_copy_success);
            if (!TextUtils.isEmpty(toast)) {
                ToastUtils.showToastWithIcon(toast, R.mipmap.icon_alert_success, -1);
            }

        } catch (Exception e) {
        }
    }

    // region 高级聊天服务

    @Override
    public void respSuccess(final Object obj) {
        // Skips callbacks that arrive after the fragment is detached or its activity is destroyed,
        // because the code below needs a live activity. The presenter's closeLoading is a no-op
        // here, so closeLoader hides the spinner from getChatInfo.
        if (isDetached() || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        closeLoader();
        // Caches the details for checkChatInfo, then opens live chat with grade, group and value
        // as extras. The response event is uploaded even when the payload has another type.
        if (obj instanceof ChatInfoDetails) {
            ChatInfoDetails data = (ChatInfoDetails) obj;
            chatInfoDetails = data;
            Intent intent2 = new Intent();
            intent2.setClass(requireActivity(), LiveChatActivity.class);
            intent2.putExtra("grade", data.getGrade());
            intent2.putExtra("group", data.getGroup());
            intent2.putExtra("value", data.getValue());
            startActivity(intent2);
        }

        BaseBuried.getInstance().uploadBuried("req_chat_info", GTAG, BaseBuried.buiriedResponse);
    }

    @Override
    public void respFailure(String error) {
        // Uses the server message when there is one, and the generic network-error string when it
        // is null.
        if (isDetached() || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        closeLoader();
        String errMsg = getResources().getString(R.string.tv_net_error);
        if (error != null) {
            errMsg = error;
        }
        ToastUtils.getInstance().showErrorToastSimple(errMsg);
        BaseBuried.getInstance().uploadBuried("req_chat_info", GTAG, BaseBuried.buiriedResponse, "fail:" + error);
    }


    @Override
    public void respError(Object obj) {
        // The error object is ignored, and the generic network-error toast is always shown.
        if (isDetached() || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        closeLoader();
        String errMsg = getResources().getString(R.string.tv_net_error);
        ToastUtils.getInstance().showErrorToastSimple(errMsg);
        BaseBuried.getInstance().uploadBuried("req_chat_info", GTAG, BaseBuried.buiriedResponse, "fail:error");
    }


    /**
     * 获取高级聊天服务 OnClickListener
     */
    public void getChatInfo() {
        // The presenter is normally built in initDatas and is created here only if missing. Its
        // replies come back to this fragment's respSuccess, respFailure and respError, which close
        // the loader.
        if (chatInfoPresenter == null) {
            chatInfoPresenter = new ChatInfoPresenter(this);
        }
        showLoader(null);
        chatInfoPresenter.reqChatInfo();
        BaseBuried.getInstance().uploadBuried("req_chat_info", GTAG, BaseBuried.buiriedRequest);
    }


    // 后台无感刷新
    public void getChatInfoByInit() {
        // Each call builds a new presenter with an anonymous view. A reply therefore only updates
        // chatInfoDetails and the grade layout, with no loader, no LiveChatActivity launch and
        // silent failures.
        new ChatInfoPresenter(new ChatInfoContract.View(){
            @Override
            public void respSuccess(Object obj) {
                if (isDetached() || getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                if (obj instanceof ChatInfoDetails) {
                    ChatInfoDetails data = (ChatInfoDetails) obj;
                    chatInfoDetails = data;
                    checkChatInfo();
                }
            }

            @Override
            public void respFailure(String error) {

            }

            @Override
            public void respError(Object obj) {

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
        }).reqChatInfo();
        BaseBuried.getInstance().uploadBuried("req_chat_info", GTAG, BaseBuried.buiriedRequest);
    }


    /**
     * Clearing the cache makes the next showing of the tab, for a logged-in user, start a new
     * silent fetch.
     */
    public void resetChatInfo() {
        chatInfoDetails = null;
    }


    // endregion

}
