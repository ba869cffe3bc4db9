/*
 * A popup for picking one time option from a list of LimitTradeTimeBean items. The caller runs
 * initView, which inflates dialog_time_area_type and wires the cancel, apply and background taps.
 * It then calls setList, which copies the items and builds the adapter through initAdapter. Item
 * taps move the single selected flag and store the chosen item in selectLimitTradeTimeBean. Apply
 * closes the popup and hands that item to OnPopBtnClick. Clicks are reported through BaseBuried
 * and ThinkingData.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.LimitItemAdapter;
import com.nordelia.app.entity.LimitTradeTimeBean;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.custom.GOSConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class PopTimeAreaType extends BasePop {


    private TextView tvCancel,tvApply;
    private GOSConstraintLayout layout_content;
    private RecyclerView rlv;
    private LimitItemAdapter adapter;
    private OnPopBtnClick onPopBtnClick;
    /**
     * Holds the popup's own copies of the caller's items; the adapter and the item click handler
     * both work on this list.
     */
    List<LimitTradeTimeBean> list =new ArrayList<>();
    public Context context;
    /**
     * The current choice, set by setList and by item taps and read by Apply. It stays null if no
     * item was ever selected.
     */
    LimitTradeTimeBean selectLimitTradeTimeBean;
    public PopTimeAreaType(Context context) {
        super(context);
        this.context = context;
    }



    private void init(View view, boolean isRightArrow){
        tvCancel=view.findViewById(R.id.tv_cancel);
        tvApply=view.findViewById(R.id.tv_apply);
        rlv=view.findViewById(R.id.rlv);
        if(isRightArrow)
            setRightToLeftAnimalView(view);

        layout_content= view.findViewById(R.id.layout_content);
        // A tap on layout_content closes the popup without applying a choice.
        layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("layoutMain","time_area_type_dialog",BaseBuried.buiriedClick);
                dismiss();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("cancel","time_area_type_dialog",BaseBuried.buiriedClick);
                dismiss();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });


        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs. With no selection the listener is
                // skipped and only the null case is logged; with no listener nothing is applied or
                // logged here.
                dismiss();
                if (onPopBtnClick != null) {
                    if (null !=selectLimitTradeTimeBean) {
                        onPopBtnClick.onSureClick(selectLimitTradeTimeBean);
                        BaseBuried.getInstance().uploadBuried("apply","time_area_type_dialog",BaseBuried.buiriedClick,"timeUnit:"+selectLimitTradeTimeBean.getTimeUnit()+",timeUnitType:"+selectLimitTradeTimeBean.getTimeUnitType());
                    }else {
                        BaseBuried.getInstance().uploadBuried("apply","time_area_type_dialog",BaseBuried.buiriedClick,"selectLimitTradeTimeBean is null");

                    }
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        addTouchEffect();
    }


    /**
     * 添加点击效果
     */
    private void addTouchEffect() {
        ViewTouchUtils.getInstance()
                .addTouchEffect(tvCancel, tvApply);
    }




    /**
     * isRightArrow is passed on to init, which then applies setRightToLeftAnimalView to the
     * inflated view.
     */
    public void initView(Context context,boolean isRightArrow){
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_time_area_type,null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        init(view, isRightArrow);
    }

    public void setList(List<LimitTradeTimeBean> data0, boolean isPortrait){
        // A null list leaves the popup unchanged and builds no adapter.
        if(data0==null)
            return;
        for (int i = 0; i < data0.size(); i++) {
            // Each item is copied field by field, so selecting in the popup changes the copies,
            // not the caller's beans. Items are appended to list, and the last one marked selected
            // becomes the current choice.
            LimitTradeTimeBean itemBean = new LimitTradeTimeBean();
            LimitTradeTimeBean itemBean0 = data0.get(i);
            itemBean.setLimitType(itemBean0.getLimitType());
            itemBean.setTimeUnit(itemBean0.getTimeUnit());
            itemBean.setTimeUnitType(itemBean0.getTimeUnitType());
            itemBean.setSelect(itemBean0.isSelect());
            if(itemBean0.isSelect()){
                selectLimitTradeTimeBean = itemBean0;
            }
            list.add(itemBean);
        }
        initAdapter(isPortrait);
    }
    public void initAdapter(boolean isPortrait) {
        // Portrait with up to three items uses a one-column list of single-row items. Portrait
        // with more uses a grid of three rows scrolling sideways, so 7 items fill 3 columns.
        // Landscape uses a vertical grid of three columns.
        if(isPortrait) {
            if(list.size()<=3){
                adapter = new LimitItemAdapter(R.layout.item_limit_time_single);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                rlv.setLayoutManager(linearLayoutManager);
            }else{
                adapter = new LimitItemAdapter(R.layout.item_limit_time);
                GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlv.setLayoutManager(linearLayoutManager);
            }
        }else{
            adapter = new LimitItemAdapter(R.layout.item_limit_time);
            GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
            rlv.setLayoutManager(linearLayoutManager);
        }

        // rlv exists only after initView, so this must run after it.
        adapter.setNewInstance(list);
        rlv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (position > list.size()) {
                    BaseBuried.getInstance().uploadBuried("onItemClick","time_area_type_dialog",BaseBuried.buiriedClick,"position>list.size()");
                    return;
                }
                // Clears every flag before setting the tapped one, so exactly one item stays
                // selected and the refresh redraws them all.
                for (LimitTradeTimeBean productSelectBean : list) {
                    productSelectBean.setSelect(false);
                }
                list.get(position).setSelect(true);
                selectLimitTradeTimeBean = list.get(position);
                adapter.notifyDataSetChanged();
                BaseBuried.getInstance().uploadBuried("onItemClick","time_area_type_dialog",BaseBuried.buiriedClick,"position:"+position);
            }
        });
    }


    public void setOnPopBtnClick(OnPopBtnClick onPopBtnClick) {
        this.onPopBtnClick = onPopBtnClick;
    }

    /**
     * Receives the item chosen at the time Apply is pressed.
     */
    public interface OnPopBtnClick {
        void onSureClick(LimitTradeTimeBean limitTradeTimeBean);
    }
}
