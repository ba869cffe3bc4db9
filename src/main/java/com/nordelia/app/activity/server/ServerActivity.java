/*
 * Shows a customer-support screen whose data comes from TransactionDetailPresent. On load it asks
 * which support channel the app uses, and respSupportChoose requests the provider list only when
 * that answer is not "freshchat". Tapping the WhatsApp row then either calls callFreshChart or
 * opens a provider dialog, based on the stored accountType and serverModelList. Tapping the email
 * row logs the shown address, copies it to the clipboard and shows a success toast.
 */
package com.nordelia.app.activity.server;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.transaction.detail.TransactionDetailContract;
import com.nordelia.app.activity.transaction.detail.TransactionDetailPresent;
import com.nordelia.app.databinding.ActivityServerLayoutBinding;
import com.nordelia.app.entity.model.ServerModel;
import com.nordelia.app.entity.response.ResponseServers;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.DialogServer;

import java.util.List;

/**
 * 客服类
 *
 */
public class ServerActivity extends BaseNewActivity implements View.OnClickListener, TransactionDetailContract.View {

    private ActivityServerLayoutBinding binding;
    private TransactionDetailPresent present;

    /**
     * Filled only by respSupportList, so it stays null while the account type is "freshchat", and
     * showServerDialog then shows nothing.
     */
    private List<ServerModel> serverModelList;
    /**
     * Until respSupportChoose arrives, a WhatsApp tap takes the Freshchat path because of this
     * default.
     */
    private String accountType = "freshchat";

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_layout;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initNetRequest() {
        // Starts a two-step lookup: reqSupportChoose first, then respSupportChoose decides whether
        // reqSupportList is needed.
        requestSupportList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = ((ActivityServerLayoutBinding) baseBinding);
        // The presenter gets this activity as its view, so its replies come back through
        // respSupportChoose and respSupportList.
        present = new TransactionDetailPresent(this);
        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
        binding.titleBar.titleText.setText(getAppSource().getString(R.string.tv_customer_support));
        BaseBuried.getInstance().uploadBuried("server_activity", "server_activity",BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        binding.tvWhatsApp.setOnClickListener(this);
        binding.tvEmail.setOnClickListener(this);
        initViewTouchEffect(binding.tvWhatsApp, binding.tvEmail);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.tv_whats_app){
            // A tap that ButtonUtils reports as rapid is ignored, and the channel is not opened
            // twice.
            if(ButtonUtils.isRapidClick()){
            }else {
                callServers();
            }
        }else if(id == R.id.tv_email){
            if(ButtonUtils.isRapidClick()){
            }else {
                // The on-screen text is both logged with the click event and copied; empty text
                // copies nothing because depositCopyToBoard returns early.
                String txt = binding.tvEmail.getText().toString();
                BaseBuried.getInstance().uploadBuried("email", "help", BaseBuried.buiriedClick ,"email:"+txt);
                depositCopyToBoard(txt);
            }
        }else if(id == R.id.cl_left_back){
            finish();
        }
        // Runs for every click, including ignored rapid taps.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        getChatUnreadMessage();
    }

    @Override
    public void closeLoading() {

    }

    //接口成功回调
    @Override
    public void respCancelTrade(Object obj) {

    }

    //接口数据错误回调
    @Override
    public void respCancelTradeFail(String error) {
    }

    //请求接口错误
    @Override
    public void respError() {
    }

    @Override
    public void tokenInvalid() {

    }

    /**
     * Created on the first showServerDialog call and reused for later taps.
     */
    DialogServer dialogServer;

    /**
     * 获取服务商，弹窗
     */
    private void callServers() {
        // Any other account type, including a null one from the server, opens the provider dialog.
        if ("freshchat".equals(accountType)) {
            callFreshChart();
        } else {
            showServerDialog();
        }
    }

    /**
     * Freshchat聊天
     */
    private void callFreshChart() {
    }

    //获取服务商列表
    private void requestSupportList() {
        //首先请求 具体的app 用哪个
        present.reqSupportChoose();
    }

    private void initFreshChartUser(String currency, String number, String email) {
    }

    private void getChatUnreadMessage() {
    }

    private void showChatMessageCount(int num) {
        if (num > 0) {
            binding.tvMessageNum.setVisibility(View.VISIBLE);
            binding.tvMessageNum.setText(String.valueOf(num));
        } else {
            binding.tvMessageNum.setVisibility(View.GONE);
        }
    }

    private void showServerDialog() {
        // Does nothing when the list is null or empty, for example before respSupportList has
        // answered.
        if (serverModelList != null && serverModelList.size() > 0) {
            if (null == dialogServer) {
                dialogServer = new DialogServer(this);
            }
            // The list is passed on every show, so the dialog reflects the latest respSupportList
            // data.
            dialogServer.listDatas(serverModelList);
            dialogServer.show();
        }
    }

    @Override
    public void respSupportChoose(Object obj) {
        // Replies that are not a ServerModel are ignored, and accountType keeps its previous
        // value.
        if (obj instanceof ServerModel) {
            accountType = ((ServerModel) obj).getAccountType();
            // Only non-Freshchat accounts use the provider dialog, so only they need the list.
            if (!"freshchat".equals(accountType)) {
                present.reqSupportList();
            }
        }
    }

    @Override
    public void respSupportList(Object obj) {
        // Any other reply type leaves the previous list in place.
        if (obj instanceof ResponseServers) {
            serverModelList = ((ResponseServers) obj).getData();
        }
    }

    /**
     * Copies trimmed text to the clipboard and then shows a success toast. Null or empty input
     * returns at once, and any exception is swallowed, so a failure shows no toast.
     */
    protected void depositCopyToBoard(String detail) {
        if (TextUtils.isEmpty(detail)) return;
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("", detail.trim());
            ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {

                }
            };
            // The listener is registered only around setPrimaryClip, and the finally block removes
            // it even if setting the clip throws.
            clipboardManager.addPrimaryClipChangedListener(clipListener);
            try {
                clipboardManager.setPrimaryClip(clipData);
            } finally {
                clipboardManager.removePrimaryClipChangedListener(clipListener);
            }
            String tipTxt = getAppSource().getString(R.string.tv_copy_success);
            // The toast is skipped if the string resource resolves to empty.
            if(!TextUtils.isEmpty(tipTxt)){
                ToastUtils.showToastWithIcon(tipTxt,R.mipmap.icon_alert_success,Color.WHITE);
            }
        } catch (Exception e) {
        }
    }

}
