/*
 * Runs the help tab, which offers live chat, a copyable support email, FAQ, video lessons and a
 * full help page. initDatas builds both presenters and picks the Brazil or default layout. For
 * other users it starts a silent chat-info fetch through getChatInfoByInit, whose result is cached
 * in chatInfoDetails and drives checkChatInfo. Tapping chat sends a second request through
 * chatInfoPresenter, and its callbacks on this fragment open LiveChatActivity or show an error
 * toast. requestSupportList uses present, which is only created in initDatas, so initView must run
 * before initNetRequest.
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
import com.nordelia.app.activity.base.TabLandTreeBaseFragment;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.HelpFullActivity;
import com.nordelia.app.activity.main.LiveChatActivity;
import com.nordelia.app.activity.other.FAQActivity;
import com.nordelia.app.activity.other.VideoLessonsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionDetailContract;
import com.nordelia.app.activity.transaction.detail.TransactionDetailPresent;
import com.nordelia.app.databinding.FragmentTabHelpNBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.ServerModel;
import com.nordelia.app.entity.response.ChatInfoDetails;
import com.nordelia.app.entity.response.ResponseServers;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

/**
 * Serves as the View for two presenters: the transaction presenter calls respSupportChoose and
 * respSupportList, and the chat-info presenter calls respSuccess, respFailure and respError for
 * the chat request started by a tap.
 */
public class HelpNFragmentTree extends TabLandTreeBaseFragment implements TransactionDetailContract.View,ChatInfoContract.View {
    private FragmentTabHelpNBinding binding;
    private TransactionDetailPresent present;
    private static final String GTAG = "help";
    /**
     * Holds "freshchat" until respSupportChoose replaces it, and only a different value triggers
     * the support list request.
     */
    private String accountType = "freshchat";

    /**
     * Filled only by respSupportList, so it stays null when the account type is "freshchat" or
     * before that response arrives.
     */
    private List<ServerModel> serverModelList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_help_n;
    }

    @Override
    public void getIntentData() {
    }


    @Override
    public void initNetRequest() {
        requestSupportList();
    }

    /**
     * Serves the tap-triggered chat request whose callbacks land on this fragment; created in
     * initDatas and recreated in getChatInfo if still null.
     */
    ChatInfoPresenter chatInfoPresenter;
    @Override
    public void initView(Bundle savedInstanceState) {
        new StringBuilder().append("NewFragment-initView:").append(toString());
        String group=GTAG;
        // The load-start and load-complete events bracket initDatas, so both are sent even when
        // initDatas returns early for a missing user.
        BaseBuried.getInstance().uploadBuried(group,group,BaseBuried.buiriedLoadStart);
        // The binding must be cast before initDatas, because initDatas changes view visibility and
        // text through it.
        binding = (FragmentTabHelpNBinding) baseBinding;
        initDatas();
        BaseBuried.getInstance().uploadBuried(group,group,BaseBuried.buiriedLoadComplete);
    }



    @Override
    public void initViewData() {
    }


    /**
     * Cached result of the silent init fetch; null means not fetched yet or cleared by
     * resetChatInfo, which makes the next visible onHiddenChanged refetch for a logged-in user.
     */
    ChatInfoDetails chatInfoDetails;
    private void initDatas() {
        // Both presenters are created before the user check, so they exist even when there is no
        // user entity and later calls such as requestSupportList find them.
        present = new TransactionDetailPresent(this);
        chatInfoPresenter=new ChatInfoPresenter(this);
        UserEntity userEntity=UserManager.getInstance().getUserEntity();
        if(userEntity==null){
            return;
        }
        // Brazil users get the Brazil email text and no online-chat layout, and no chat info is
        // fetched for them.
        if(CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
            binding.layoutOnline.setVisibility(View.GONE);
            binding.tvEmail.setText(getResources().getString(R.string.tv_emal_brazil_account));
        }else{
            binding.layoutOnline.setVisibility(View.VISIBLE);
            binding.tvEmail.setText(getResources().getString(R.string.tv_emal_account));
            if(chatInfoDetails==null){
                // With no cached info, a logged-out user sees the common-user text directly, and
                // only a logged-in user triggers the silent fetch.
                if(!UserManager.getInstance().isLogin()){
                    binding.tvCommonUser.setVisibility(View.VISIBLE);
                    binding.layoutSuperUser.setVisibility(View.GONE);
                }else {
                    getChatInfoByInit();
                }
            }
        }
    }
    public void resetChatInfo(){
        chatInfoDetails=null;
    }
    public void getChatInfo(){
        if(chatInfoPresenter==null){
            chatInfoPresenter=new ChatInfoPresenter(this);
        }
        // The loader opened here is closed by respSuccess, respError or respFailure, unless the
        // fragment is already detached when they arrive.
        showLoader(null);
        chatInfoPresenter.reqChatInfo();
    }

    public void getChatInfoByInit(){
        // Uses its own anonymous view, so this background fetch shows no loader, never opens the
        // chat screen and ignores failures; success only caches the details and refreshes
        // visibility.
        new ChatInfoPresenter(new ChatInfoContract.View() {
            @Override
            public void respSuccess(Object data) {
                // The response can arrive after the fragment is gone, so it is dropped before
                // touching the binding.
                if (HelpNFragmentTree.this.isDetached() || HelpNFragmentTree.this.getActivity() == null || HelpNFragmentTree.this.getActivity().isDestroyed()) {
                    return;
                }
                if(data instanceof ChatInfoDetails){
                    chatInfoDetails=(ChatInfoDetails)data;
                    checkChatInfo();
                }
            }

            @Override
            public void respFailure(String msg) {

            }

            @Override
            public void respError(Object error) {

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }
        }).reqChatInfo();
        // Records the request event once the request is issued, not when it completes.
        BaseBuried.getInstance().uploadBuried("req_chat_info",GTAG,BaseBuried.buiriedRequest);
    }


    /**
     * 检查聊天参数,是否显示聊天图标
     */
    public void checkChatInfo(){
        // Logout takes priority over any cached details, so a stale cache cannot keep the
        // super-user layout visible.
        if(!UserManager.getInstance().isLogin()){
            binding.tvCommonUser.setVisibility(View.VISIBLE);
            binding.layoutSuperUser.setVisibility(View.GONE);
            return;
        }
        // A logged-in user with no cached details keeps whatever visibility was already set.
        if(chatInfoDetails==null){
            return;
        }
        String grade=chatInfoDetails.getGrade();
        if(TextUtils.isEmpty(grade)){
            binding.tvCommonUser.setVisibility(View.VISIBLE);
            binding.layoutSuperUser.setVisibility(View.GONE);
            return;
        }
        // Only grade "3" shows the super-user layout; for example, grade "1" or an empty grade
        // shows the common-user text instead.
        if("3".equals(grade)) {
            binding.tvCommonUser.setVisibility(View.GONE);
            binding.layoutSuperUser.setVisibility(View.VISIBLE);
        }else{
            binding.tvCommonUser.setVisibility(View.VISIBLE);
            binding.layoutSuperUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewListener() {
        binding.tvWhatsApp.setOnClickListener(this);
        binding.tvEmail.setOnClickListener(this);
        binding.layoutFaq.setOnClickListener(this);
        binding.imgOpen.setOnClickListener(this);
        binding.layoutVideoLessons.setOnClickListener(this);
        initViewTouchEffect(binding.tvWhatsApp, binding.tvEmail, binding.layoutFaq, binding.imgOpen);
        initViewTouchEffect(binding.layoutVideoLessons);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onClick(View v) {
        // Every path through this method reports exactly one trackViewOnClick: rapid-click
        // branches report and return early, and all other paths fall through to the final call.
        int id = v.getId();
        String group=GTAG;
        if (id == R.id.tv_whats_app) {//实时聊天
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            // A missing or simulated user is sent to login before the rapid-click check, so
            // repeated taps each reach toLogin.
            if (userEntity == null || userEntity.isSimulate()) {
                BaseBuried.getInstance().uploadBuried("chat",group,BaseBuried.buiriedClick,"to login");
                toLogin();
            } else if (ButtonUtils.isRapidClick()) {//避免快速连续点击
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            } else {
                BaseBuried.getInstance().uploadBuried("chat",group,BaseBuried.buiriedClick);
                callServers();
            }
        } else if (id==R.id.tv_email) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // Copies the displayed text, which is the Brazil or default account string chosen in
            // initDatas.
            String email=binding.tvEmail.getText().toString();
            BaseBuried.getInstance().uploadBuried("email",group,BaseBuried.buiriedClick,"email:"+email);
            depositCopyToBoard(email);
        } else if (id== R.id.layout_faq) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("faq",group,BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(getActivity(), FAQActivity.class);
        } else if (id == R.id.img_open) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("full",group,BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(getActivity(), HelpFullActivity.class);
        }else if (id == R.id.layout_video_lessons) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("video_lessons",group,BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(getActivity(), VideoLessonsActivity.class);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * 获取客服账号类型
     */
    private void requestSupportList() {
        // Needs present to be non-null, and present is only assigned in initDatas.
        present.reqSupportChoose();
    }

    private void callServers() {
        getChatInfo();
    }

    @Override
    public void respSupportChoose(Object data) {
        // Data that is not a ServerModel is ignored, leaving accountType unchanged and sending no
        // list request.
        if(data instanceof ServerModel){
            ServerModel serverModel=(ServerModel)data;
            accountType = serverModel.getAccountType();
            if (!"freshchat".equals(accountType))//不是freshchat,再请求后台接口
                present.reqSupportList();
        }
    }

    @Override
    public void respSupportList(Object data) {
        if(data instanceof ResponseServers)
            serverModelList = ((ResponseServers)data).getData();
    }

    @Override
    public void respCancelTrade(Object data) {

    }

    @Override
    public void respCancelTradeFail(String msg) {

    }

    @Override
    public void fetchData() {
    }

    @Override
    public void callOnStart() {
    }

    /**
     * Theme 2 gets one status-bar colour and every other theme gets the title-bar colour;
     * exceptions are caught so that a failed resource or activity lookup does not break resume.
     */
    @Override
    public void callOnResume() {
        try {
            if (ThemeManager.getCurrentTheme() == 2) {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_3258A1), 0);
            } else {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideData() {
        super.hideData();
    }

    @Override
    public void callOnPause() {
        evnetFragmentInVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void evnetFragmentVisible() {

    }

    public void evnetFragmentInVisible() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        new StringBuilder().append("NewFragment-onDestroy:").append(toString());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab becomes visible again, the status-bar colour is reapplied and the chat
        // layout is refreshed. A logged-in user with no cache refetches; otherwise checkChatInfo
        // re-evaluates, which also covers a user who has logged out since.
        if (!hidden) {//可见状态
            try {
                if (ThemeManager.getCurrentTheme() == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_3258A1), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
                }
                if(chatInfoDetails == null && UserManager.getInstance().isLogin()){
                    getChatInfoByInit();
                }else
                    checkChatInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void respSuccess(Object obj) {
        if(isDetached() || getActivity() == null || getActivity().isDestroyed())
        {
            return;
        }
        closeLoader();
        String group=HelpNFragmentTree.GTAG;
        // Forwards grade, group and value to LiveChatActivity but does not update the
        // chatInfoDetails cache; the response event is logged even when obj is another type.
        if(obj instanceof ChatInfoDetails) {
            ChatInfoDetails mInfoDetailsEntity = (ChatInfoDetails) obj;
            Intent intent=new Intent();
            intent.setClass(requireActivity(), LiveChatActivity.class);
            intent.putExtra("grade",mInfoDetailsEntity.getGrade());
            intent.putExtra("group",mInfoDetailsEntity.getGroup());
            intent.putExtra("value",mInfoDetailsEntity.getValue());
            startActivity(intent);
        }
        BaseBuried.getInstance().uploadBuried("req_chat_info",group,BaseBuried.buiriedResponse);
    }

    @Override
    public void respError() {

    }

    @Override
    public void respError(Object error) {
        if(isDetached() || getActivity() == null || getActivity().isDestroyed())
        {
            return;
        }
        closeLoader();
        // Always shows the generic network-error text, whatever error object arrives.
        String msg = getResources().getString(R.string.tv_net_error);

        ToastUtils.getInstance().showErrorToastSimple(msg);
        BaseBuried.getInstance().uploadBuried("req_chat_info",GTAG,BaseBuried.buiriedResponse,"fail:error");
    }

    @Override
    public void respFailure(String msg) {
        if(isDetached() || getActivity() == null || getActivity().isDestroyed())
        {
            return;
        }
        closeLoader();
        String msg2 = getResources().getString(R.string.tv_net_error);
        // Prefers the server message when present; the logged event embeds msg as given, so a null
        // message is logged as "fail:null" while the toast shows the generic text.
        if(msg != null)msg2 = msg;
        ToastUtils.getInstance().showErrorToastSimple(msg2);
        BaseBuried.getInstance().uploadBuried("req_chat_info",GTAG,BaseBuried.buiriedResponse,"fail:"+msg);
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    protected void depositCopyToBoard(String str) {
        // Empty or null text returns before any clipboard access, so no success toast appears.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            ClipboardManager manager = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is trimmed before copying, so " abc " is stored as "abc".
            ClipData data = ClipData.newPlainText("", str.trim());
            ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {

                }
            };
            manager.addPrimaryClipChangedListener(clipListener);
            try {
                manager.setPrimaryClip(data);
            } finally {
                manager.removePrimaryClipChangedListener(clipListener);
            }
            String copySuccess = getAppSource().getString(R.string.tv_copy_success);
            // The toast appears only when the success string is non-empty; any exception earlier,
            // such as a null activity, ends the method with no toast.
            if (!TextUtils.isEmpty(copySuccess)) {
                ToastUtils.showToastWithIcon(copySuccess, R.mipmap.icon_alert_success, -1);
            }
        } catch (Exception e) {

        }
    }
}
