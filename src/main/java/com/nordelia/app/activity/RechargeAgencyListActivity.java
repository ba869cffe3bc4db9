/*
 * Shows a list of recharge agents fetched through AgentPresent, lets the user open each agent's
 * Telegram or WhatsApp contact, and copies the current user's id to the clipboard. initView wires
 * up the title bar, the RecyclerView adapter and the user id row, then calls requestList. The
 * presenter's callback refills agencyModelList, the list the adapter was built with, and notifies
 * the adapter. Screen load, the request and its response are each reported through
 * BaseBuried.uploadBuried.
 */
package com.nordelia.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.AgentContract;
import com.nordelia.app.activity.main.AgentPresent;
import com.nordelia.app.adapter.recycle.RechargeAgencyAdapter;
import com.nordelia.app.databinding.ActivityRechargeAgencyLayoutBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.RechargeAgencyModel;
import com.nordelia.app.entity.response.RechargeAgentData;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.RechargeAgencyUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.recycleview.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值代理列表
 */
public class RechargeAgencyListActivity extends BaseNewActivity implements View.OnClickListener {

    private static final String T_TAG = "recharge_agency";
    private ActivityRechargeAgencyLayoutBinding binding;
    /**
     * Created in the constructor so it is non-null when initView hands it to the adapter;
     * respAgentData refills this same instance in place and then calls notifyDataSetChanged.
     */
    private List<RechargeAgencyModel> agencyModelList;
    private RechargeAgencyAdapter rechargeAgencyAdapter;

    public RechargeAgencyListActivity() {
        agencyModelList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        setTheme(2);
        return R.layout.activity_recharge_agency_layout;
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast relies on baseBinding having been inflated from the layout returned by
        // getLayoutId.
        binding = (ActivityRechargeAgencyLayoutBinding) this.baseBinding;
        binding.titleBar.titleText.setText(getAppSource().getString(R.string.tv_rechange_agent));
        binding.titleBar.titleText.setVisibility(View.VISIBLE);
        binding.titleBar.rightText.setVisibility(View.GONE);
        binding.titleBar.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        setStatusBarColor(this, getResources().getColor(R.color.white), false);
        // The list is still empty here; rows appear only once requestList's response arrives.
        rechargeAgencyAdapter = new RechargeAgencyAdapter(R.layout.item_recharge_agent, agencyModelList);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        binding.recyclerView.setAdapter(rechargeAgencyAdapter);
        rechargeAgencyAdapter.setOnItemClickListener(new RechargeAgencyAdapter.OnItemClickListener() {
            @Override
            public void onTGClick(RechargeAgencyModel agencyModel) {
                // Each row callback receives that row's model: Telegram uses getTgId and WhatsApp
                // uses getWsId, and RechargeAgencyUtils does the opening.
                RechargeAgencyUtils.getInstance().openTelegram(RechargeAgencyListActivity.this, agencyModel.getTgId());
            }

            @Override
            public void onWhatsAppClick(RechargeAgencyModel agencyModel) {
                RechargeAgencyUtils.getInstance().openWhatsApp(RechargeAgencyListActivity.this, agencyModel.getWsId());
            }
        });
        // The user is read once. If it is null, the id text keeps its layout value, and the copy
        // row still reports its event and click but copies nothing.
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            binding.tvUserId.setText(String.format(getResources().getString(R.string.tv_my_user_id), userEntity.getUserId()));
        }
        binding.userIdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("copy_user_id", "more", BaseBuried.buiriedClick);
                if (userEntity != null) {
                    depositCopyToBoard(userEntity.getUserId());
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        // The request is sent only after the adapter is attached, so the response always has an
        // adapter to notify.
        requestList();
        BaseBuried.getInstance().uploadBuried("recharge_agency", "recharge_agency", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void initViewData() {

    }

    /**
     * The anonymous view leaves showLoading, closeLoading and tokenInvalid empty. The activity's
     * own loader, shown here, is closed only in respAgentData and respError.
     */
    private void requestList(){
        showLoader();
        BaseBuried.getInstance().uploadBuried("agent_list", "recharge_agency", BaseBuried.buiriedRequest);
        new AgentPresent(new AgentContract.View() {
            @Override
            public void showLoading() {
            }

            @Override
            public void closeLoading() {
            }

            @Override
            public void respAgentData(final RechargeAgentData rechargeAgentData){
                closeLoader();
                final List<RechargeAgencyModel> rechargeAgentList = rechargeAgentData.getData();
                // The list is cleared and then refilled, so a repeated request replaces the old
                // entries instead of appending duplicates.
                agencyModelList.clear();
                agencyModelList.addAll(rechargeAgentList);
                rechargeAgencyAdapter.notifyDataSetChanged();
                BaseBuried.getInstance().uploadBuried("agent_list", "recharge_agency", BaseBuried.buiriedResponse);
            }

            @Override
            public void respError(String errorMsg) {
                closeLoader();
                // On error the list already shown is left as it was; only the loader is closed and
                // the message is reported with an "error:" prefix.
                BaseBuried.getInstance().uploadBuried("agent_list", "recharge_agency", BaseBuried.buiriedResponse, "error:" + errorMsg);
            }

            @Override
            public void tokenInvalid() {
            }
        }).reqAgentList();
    }

    /**
     * Copies the trimmed text to the clipboard with an empty label and shows a success toast. Null
     * or empty input returns before anything happens. Any exception is swallowed, so a failed copy
     * shows no toast.
     */
    protected void depositCopyToBoard(String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        try {
            ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("", info.trim());
            ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                }
            };
            // The no-op listener is removed in the finally block, so it is never left registered,
            // even if setPrimaryClip throws.
            cmb.addPrimaryClipChangedListener(clipListener);
            try {
                cmb.setPrimaryClip(clipData);
            } finally {
                cmb.removePrimaryClipChangedListener(clipListener);
            }
            String msg = getAppSource().getString(R.string.tv_copy_success);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToastWithIcon(msg, R.mipmap.icon_alert_success, -1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {

        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void closeLoading() {

    }
}
