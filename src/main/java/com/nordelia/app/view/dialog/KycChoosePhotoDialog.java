/*
 * Shows a two-option picker for getting an ID photo, where type 1 takes a photo and type 2 selects
 * an existing one, as a vertical list. Icons and colours depend on whether ThemeManager reports
 * theme 1 or any other value. Tapping an item marks it as the only selected entry, passes its type
 * to the listener and cancels the dialog. Pressing an unselected item shows its selected icon, and
 * releasing it restores the normal look 500 ms later. The close button logs a click event and
 * cancels.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.DialogKycChoosePhotoBinding;
import com.nordelia.app.entity.model.ChoosePhotoModel;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ListUtils;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @DES kyc上传身份证照片
 */
public class KycChoosePhotoDialog extends DialogNormalBase implements View.OnClickListener {

    /**
     * Cast from baseBinding in initView, so it is null before that runs.
     */
    private DialogKycChoosePhotoBinding binding;
    /**
     * Used both as the event name tracked in initView and as the page name in the close-click
     * event.
     */
    private static final String TAG = "choose_photo_dialog";
    /**
     * Holds exactly two entries once initView has run; only changePhotoSelectStatus changes their
     * selection flags.
     */
    private List<ChoosePhotoModel> channelList;
    /**
     * May stay null, and itemClick checks it before calling.
     */
    private ISelectPhoneListener listener;
    private QuickAdapter<ChoosePhotoModel> adapter;

    public KycChoosePhotoDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected void initView() {
        // The cast assumes the base class inflated the layout returned by getLayout into this
        // binding type.
        binding = (DialogKycChoosePhotoBinding) baseBinding;
        binding.ivClose.setOnClickListener(this);
        //关闭按钮放大
        ViewTouchUtils.getInstance().setTouchEffect(binding.ivClose);
        TDSdkAnalyticsUtils.getInstance().track(TAG);
        channelList = new ArrayList<>();
        ChoosePhotoModel channel1 = new ChoosePhotoModel();
        channel1.setChannelName(getContext().getResources().getString(R.string.txt_gu_take_photo));
        // Type 1 is the code that getPhotoIcon and the listener receive for taking a photo.
        channel1.setChannelType(1);
        // Theme 1 uses the plain icons; every other theme value uses the _light variants.
        if (ThemeManager.getCurrentTheme() == 1) {
            channel1.setIconResId(R.mipmap.ic_take_photo_unselect);
        } else {
            channel1.setIconResId(R.mipmap.ic_take_photo_unselect_light);
        }
        channelList.add(channel1);

        ChoosePhotoModel channel2 = new ChoosePhotoModel();
        channel2.setChannelName(getContext().getResources().getString(R.string.txt_gu_select_photo));
        // Type 2 is the code for choosing an existing photo.
        channel2.setChannelType(2);
        if (ThemeManager.getCurrentTheme() == 1) {
            channel2.setIconResId(R.mipmap.ic_select_photo_unselect);
        } else {
            channel2.setIconResId(R.mipmap.ic_select_photo_unselect_light);
        }
        channelList.add(channel2);
        // The adapter wraps this same list object, so flags changed in changePhotoSelectStatus
        // appear after notifyDataSetChanged.
        adapter = new QuickAdapter<ChoosePhotoModel>(channelList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.adapter_choose_photo_list_item;
            }

            @Override
            public void convert(VH holder, final ChoosePhotoModel data, int position) {
                ImageView ivIcon = holder.getView(R.id.iv_channel_icon);
                TextView tvName = holder.getView(R.id.tv_channel_name);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                // The indicator is one of four images, chosen by selected or unselected and by
                // theme 1 or any other theme.
                if (data.isSelect()) {
                    if (ThemeManager.getCurrentTheme() == 1) {
                        ivSelect.setImageResource(R.mipmap.icon_selected);
                    } else {
                        ivSelect.setImageResource(R.mipmap.icon_selected_light);
                    }
                } else {
                    if (ThemeManager.getCurrentTheme() == 1) {
                        ivSelect.setImageResource(R.mipmap.icon_unselect);
                    } else {
                        ivSelect.setImageResource(R.mipmap.icon_unselect_light);
                    }
                }

                if (ThemeManager.getCurrentTheme() == 1) {
                    tvName.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    tvName.setTextColor(context.getResources().getColor(R.color.color_111111));
                }
                ivIcon.setImageResource(data.getIconResId());
                tvName.setText(data.getChannelName());
                // Set on every bind, so a recycled row replaces its old listener and captures this
                // position's data and views.
                holder.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Down and move show the pressed look; any other action, such as up or
                        // cancel, schedules the restore. For example, a quick tap on an unselected
                        // row with theme 1 shows ic_take_photo_selected on down, and 500 ms after
                        // up shows ic_take_photo_unselect with colour 677A95.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                            //点击时按钮效果,选中状态下无效果
                            if (!data.isSelect()) {
                                if (1 == ThemeManager.getCurrentTheme()) {
                                    tvName.setTextColor(context.getResources().getColor(R.color.white));
                                } else {
                                    tvName.setTextColor(context.getResources().getColor(R.color.color_111111));
                                }
                                ivIcon.setImageResource(getPhotoIcon(data.getChannelType(), true));
                            }
                        } else {
                            //500毫秒之后图片恢复原来样子
                            if (!data.isSelect()) {
                                tvName.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (1 == ThemeManager.getCurrentTheme()) {
                                            tvName.setTextColor(context.getResources().getColor(R.color.color_677A95));
                                        } else {
                                            tvName.setTextColor(context.getResources().getColor(R.color.color_999999));
                                        }
                                        ivIcon.setImageResource(getPhotoIcon(data.getChannelType(), false));
                                    }
                                }, 500);
                            }
                        }
                        // Returning false leaves the touch unconsumed, so the row's click still
                        // reaches itemClick.
                        return false;
                    }
                });
            }

            @Override
            public void itemClick(ChoosePhotoModel data, int position) {
                if (data == null) {
                    return;
                }
                int channelType = data.getChannelType();
                // Selection is updated first, then the listener gets the type, then the dialog
                // cancels.
                changePhotoSelectStatus(channelType);
                if (listener != null) {
                    listener.selectPhone(channelType);
                }
                cancel();
            }
        };
        // Rows stack vertically, one per option.
        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvList.setAdapter(adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_kyc_choose_photo;
    }

    /**
     * 设置选择照片方式的监听
     */
    public void addSelectPhoneListener(ISelectPhoneListener selectPhoneListener) {
        this.listener = selectPhoneListener;
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap is only reported to analytics and returns without closing.
        int id = v.getId();
        //快速点击处理
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        // Only the close button has an action; any other clicked view is just tracked.
        if (id == R.id.iv_close) {
            BaseBuried.getInstance().uploadBuried("close", TAG, BaseBuried.buiriedClick);
            cancel();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Sets the flag true for the entry whose type equals code and false for all others, so at most
     * one entry is selected; a code that matches none clears all. The whole list is then redrawn.
     */
    private void changePhotoSelectStatus(int code) {
        if (ListUtils.isEmpty(channelList)) {
            return;
        }
        for (ChoosePhotoModel data : channelList) {
            if (data.getChannelType() == code) {
                data.setSelect(true);
            } else {
                data.setSelect(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps a type, the theme and the pressed state to an icon. For example, type 2 with theme 1
     * and isSelect false returns ic_select_photo_unselect. Codes other than 1 and 2 return 0.
     */
    private int getPhotoIcon(int channelCode, boolean isSelect) {
        if (1 == channelCode) {
            if (1 == ThemeManager.getCurrentTheme()) {
                return isSelect ? R.mipmap.ic_take_photo_selected : R.mipmap.ic_take_photo_unselect;
            } else {
                return isSelect ? R.mipmap.ic_take_photo_selected_light : R.mipmap.ic_take_photo_unselect_light;
            }
        } else if (2 == channelCode) {
            if (1 == ThemeManager.getCurrentTheme()) {
                return isSelect ? R.mipmap.ic_select_photo_selected : R.mipmap.ic_select_photo_unselect;
            } else {
                return isSelect ? R.mipmap.ic_select_photo_selected_light : R.mipmap.ic_select_photo_unselect_light;
            }
        }
        return 0;
    }

    /**
     * Receives the channel type, 1 or 2, from itemClick.
     */
    public interface ISelectPhoneListener {
        void selectPhone(int name);
    }
}
