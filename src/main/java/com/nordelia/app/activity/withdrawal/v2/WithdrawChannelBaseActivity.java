/*
 * Shows a list of withdrawal channels and lets the user pick one. initView first stores the
 * binding, then colors the status bar, then calls the subclass's getChannelList. In the India
 * subclass, getChannelList fills channelList and calls setAdapter, and setAdapter needs the
 * binding, so that order matters. Tapping a row either flashes a temporary alert for a limited
 * channel or stores the row in selectChannel and passes it through changeChanelItem to the
 * subclass's selectChannel. The activity registers with EventBus in initViewListener, unregisters
 * in onDestroy, and closes itself when an event with code 3010 arrives.
 */
package com.nordelia.app.activity.withdrawal.v2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.ActivityWithdrawChannelListBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.model.WithdrawChannelModel;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.ListUtils;
import com.nordelia.app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：提现渠道列表 <br>
 */
public abstract class WithdrawChannelBaseActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Used as the page name in every tracking call from this screen and its subclass.
     */
    protected static final String TAG = "withdraw_method_list";

    /**
     * Filled by the subclass from the launching intent; it stays null if the intent carried no
     * extras.
     */
    protected PayInfoModel infoModel;
    /**
     * Holds the last tapped row that was not limited; limited rows never reach this field.
     */
    protected WithdrawChannelModel selectChannel;

    /**
     * Created on demand by the subclass or by setAdapter, and handed to the adapter as its data.
     */
    protected List<WithdrawChannelModel> channelList;

    protected QuickAdapter<WithdrawChannelModel> adapter;
    private ActivityWithdrawChannelListBinding binding;

    abstract void getChannelList();

    abstract String showTitle();

    abstract void selectChannel(WithdrawChannelModel channelModel);

    /**
     * Sends the tracking event for any non-null channel. When channelList is null or empty it
     * stops after tracking, so the subclass's selectChannel is not called.
     */
    private void changeChanelItem(WithdrawChannelModel channelModel) {
        if (channelModel == null) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("select_channel", TAG,
                BaseBuried.buiriedClick, "ChannelModel=" + GsonUtil.toJsonString(channelModel));
        if (ListUtils.isEmpty(channelList)) {
            return;
        }
        selectChannel(channelModel);

    }

    /**
     * Shows the alert banner and hides it again 3000 ms later. A second tap within that window
     * posts another hide, and the earlier hide still fires on schedule.
     */
    private void showLimitAlertView() {
        if (binding == null) {
            return;
        }
        binding.clAlert.setVisibility(View.VISIBLE);
        binding.clAlert.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed hide can run after the screen has closed, so it does nothing once
                // the activity is finishing or destroyed.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (binding == null) {
                    return;
                }
                binding.clAlert.setVisibility(View.GONE);
            }
        }, 3000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_channel_list;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This must run before getChannelList, because the subclass builds the list from there and
        // setAdapter writes to the binding.
        binding = (ActivityWithdrawChannelListBinding) baseBinding;

        // A theme value of 2 gives a white status bar; any other value uses the dark color
        // resource.
        if (ThemeManager.getCurrentTheme() == 2) {
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        } else {
            initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }
        getChannelList();
    }

    @Override
    public void initViewData() {
        binding.layoutTopTitle.tvTitle.setText(getAppSource().getString(R.string.txt_gu_withdraw_account));
        binding.tvTitle.setText(showTitle());
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initViewListener() {
        // Registration happens here and is undone in onDestroy, which lets updateView receive
        // events while the screen exists.
        EventBus.getDefault().register(this);
        binding.layoutTopTitle.tvBack.setOnClickListener(this);
        binding.tvContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vID = v.getId();
        // A rapid repeat click is still reported to the analytics helper, but its back or continue
        // handling is skipped.
        if (ButtonUtils.isRapidClickByType(vID)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        if (vID == R.id.tv_back) {
            BaseBuried.getInstance().uploadBuried("back", TAG,
                    BaseBuried.buiriedClick);
            finish();
        } else if (vID == R.id.tv_continue) {
            BaseBuried.getInstance().uploadBuried("continue", TAG,
                    BaseBuried.buiriedClick);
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the row adapter over channelList and attaches it to the list with a vertical linear
     * layout. A null list is first replaced by an empty one so the adapter always gets a list
     * object.
     */
    public void setAdapter() {
        if (this.channelList == null) {
            this.channelList = new ArrayList<>();
        }
        adapter = new QuickAdapter<WithdrawChannelModel>(this.channelList) {

            @Override
            public int getLayoutId(int position) {
                return R.layout.adapter_withdraw_channel_list_item;
            }

            @Override
            public void convert(VH holder, WithdrawChannelModel data, int position) {
                ConstraintLayout clItem = holder.getView(R.id.cl_withdraw_channel_item);
                ImageView channelIcon = holder.getView(R.id.iv_channel_icon);
                TextView title = holder.getView(R.id.tv_channel_title);
                TextView content = holder.getView(R.id.tv_channel_content);
                ImageView ivSelect = holder.getView(R.id.iv_select);

                // The limited state is checked first, so a limited row shows the disabled look
                // even if it is also marked selected. Theme value 1 picks the dark-theme images
                // and colors; any other value picks the light ones.
                if (data.isLimit()) {
                    clItem.setBackgroundResource(R.drawable.shape_corner_5_stroke_80677a95_dddddd_solid_tran_bg);
                    if (ThemeManager.getCurrentTheme() == 1) {
                        ivSelect.setImageResource(R.mipmap.icon_select_unclick);
                        title.setTextColor(getAppSource().getColor(R.color.color_677A95));
                        content.setTextColor(getAppSource().getColor(R.color.color_677A95));
                    } else {
                        ivSelect.setImageResource(R.mipmap.icon_select_unclick_light);
                        title.setTextColor(getAppSource().getColor(R.color.color_DDDDDD));
                        content.setTextColor(getAppSource().getColor(R.color.color_DDDDDD));
                    }
                } else if (data.isSelect()) {
                    clItem.setBackgroundResource(R.drawable.shape_corner_5_stroke_white_009afa_solid_tran_bg);

                    if (ThemeManager.getCurrentTheme() == 1) {
                        ivSelect.setImageResource(R.mipmap.icon_selected);
                    } else {
                        ivSelect.setImageResource(R.mipmap.icon_selected_light);
                    }
                    if (ThemeManager.getCurrentTheme() == 1) {
                        title.setTextColor(getAppSource().getColor(R.color.white));
                        content.setTextColor(getAppSource().getColor(R.color.color_677A95));
                    } else {
                        title.setTextColor(getAppSource().getColor(R.color.color_111111));
                        content.setTextColor(getAppSource().getColor(R.color.color_999999));
                    }
                } else {
                    clItem.setBackgroundResource(R.drawable.shape_corner_5_stroke_80677a95_dddddd_solid_tran_bg);

                    if (ThemeManager.getCurrentTheme() == 1) {
                        ivSelect.setImageResource(R.mipmap.icon_unselect);
                    } else {
                        ivSelect.setImageResource(R.mipmap.icon_unselect_light);
                    }

                    if (ThemeManager.getCurrentTheme() == 1) {
                        title.setTextColor(getAppSource().getColor(R.color.white));
                        content.setTextColor(getAppSource().getColor(R.color.color_677A95));
                    } else {
                        title.setTextColor(getAppSource().getColor(R.color.color_111111));
                        content.setTextColor(getAppSource().getColor(R.color.color_999999));
                    }
                }

                channelIcon.setImageResource(data.getIconResId());
                title.setText(data.getChannelName());
                content.setText(data.getChannelContent());

                // 按下时预览选中样式，抬起后延迟恢复未选中样式
                holder.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Touch preview applies only to rows that are not limited and not
                        // selected. Down and move show the selected look at once. Any other
                        // action, such as up or cancel, restores the unselected look after 500 ms.
                        if (!data.isLimit()) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                                if (!data.isSelect()) {
                                    clItem.setBackgroundResource(R.drawable.shape_corner_5_stroke_white_009afa_solid_tran_bg);

                                    if (ThemeManager.getCurrentTheme() == 1) {
                                        ivSelect.setImageResource(R.mipmap.icon_selected);
                                    } else {
                                        ivSelect.setImageResource(R.mipmap.icon_selected_light);
                                    }
                                }
                            } else {
                                if (!data.isSelect()) {
                                    clItem.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            clItem.setBackgroundResource(R.drawable.shape_corner_5_stroke_80677a95_dddddd_solid_tran_bg);
                                            if (ThemeManager.getCurrentTheme() == 1) {
                                                ivSelect.setImageResource(R.mipmap.icon_unselect);
                                            } else {
                                                ivSelect.setImageResource(R.mipmap.icon_unselect_light);
                                            }
                                        }
                                    }, 500);
                                }
                            }
                        }
                        // Returning false leaves the touch unconsumed, so the view's normal click
                        // handling still runs after the preview.
                        return false;
                    }
                });
            }

            @Override
            public void itemClick(WithdrawChannelModel data, int position) {
                if (data == null) {
                    return;
                }
                // A limited channel only shows the alert and leaves selectChannel unchanged.
                if (data.isLimit()) {
                    showLimitAlertView();
                } else {
                    selectChannel = data;
                    changeChanelItem(selectChannel);
                }
            }
        };
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
    }

    /**
     * Delivered on the main thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean eventBean) {
        if (eventBean.getEventCode() == 3010) {
            finish();
        }
    }
}
