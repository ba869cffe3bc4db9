/*
 * A popup that lets the user pick one of four chart types, held as the codes 1 to 4 in mLineType.
 * initView inflates pop_chart_line_type, sizes the window and then wires the views in init, so it
 * must run before setLineType, setContentMarge or initArrowX touch the views. A click on a type
 * other than the current one stores the new code, passes it to the OnPopBtnClick listener and
 * moves the highlight through setLineType. A tap elsewhere on the content view closes the popup.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.ViewTouchUtils;

public class PopChartType extends BasePop implements View.OnClickListener {

    private View viewLineType,viewCandleType,viewBarsType,viewHAType;
    private ConstraintLayout layout_main;
    private TextView tvLineType,tvCandleType,tvBarsType,tvHAType;
    private ImageView img_arrow;
    /**
     * The codes are 1 for view_line_type, 2 for view_candle_type, 3 for view_bars_type and 4 for
     * view_hekin_ashi_type. It starts at 1, so the line type counts as current until setLineType
     * says otherwise.
     */
    private int mLineType=1;    //默认选中类型
    private OnPopBtnClick onPopBtnClick;
    public PopChartType(Context context) {
        super(context);
    }



    private void init(View view){
        viewLineType=view.findViewById(R.id.view_line_type);
        viewCandleType=view.findViewById(R.id.view_candle_type);
        viewBarsType=view.findViewById(R.id.view_bars_type);
        viewHAType=view.findViewById(R.id.view_hekin_ashi_type);
        layout_main=view.findViewById(R.id.layout_main);

        tvLineType=view.findViewById(R.id.tv_line_type);
        tvCandleType=view.findViewById(R.id.tv_candle_type);
        tvBarsType=view.findViewById(R.id.tv_bars_type);
        tvHAType=view.findViewById(R.id.tv_hekin_ashi_type);

        img_arrow=view.findViewById(R.id.img_arrow);
        // A tap on the root outside the four type views, which have their own listeners, closes
        // the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        viewLineType.setOnClickListener(this);
        viewCandleType.setOnClickListener(this);
        viewBarsType.setOnClickListener(this);
        viewHAType.setOnClickListener(this);
        addTouchEffect();
    }


    /**
     * 添加点击效果
     */
    private void addTouchEffect() {
        ViewTouchUtils.getInstance()
                .addTouchEffect(viewLineType, viewCandleType,viewBarsType,viewHAType);
    }

    /**
     * 取消选中
     */
    private void clearSelect() {
        // Both each container and its label are unselected, so setLineType starts from no
        // highlight at all.
        viewLineType.setSelected(false);
        tvLineType.setSelected(false);
        viewCandleType.setSelected(false);
        tvCandleType.setSelected(false);
        viewBarsType.setSelected(false);
        tvBarsType.setSelected(false);
        viewHAType.setSelected(false);
        tvHAType.setSelected(false);
    }

    public void initView(Context context, boolean isWline){
        View view= LayoutInflater.from(context).inflate(R.layout.pop_chart_line_type,null);
        setContentView(view);
        // isWline picks a window that wraps its content instead of spanning the parent's width.
        if(isWline)
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        else
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        init(view);
    }

    @Override
    public void onClick(View v) {
        int viewId= v.getId();
        // Each branch returns early when the tapped type is already current, reporting the click
        // first so every tap is tracked once.
        if(viewId==R.id.view_line_type){
            if(mLineType == 1){
                //已是当前类型，不处理
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            mLineType=1;
        }else if(viewId==R.id.view_candle_type){
            if(mLineType == 2){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            mLineType=2;
        }else if(viewId==R.id.view_bars_type){
            if(mLineType == 3){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            mLineType=3;
        }else if(viewId==R.id.view_hekin_ashi_type){
            if(mLineType == 4){
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            mLineType=4;
        }
        // mLineType changes even without a listener, but the highlight only moves through
        // setLineType when a listener is set.
        if(null!= onPopBtnClick){
            onPopBtnClick.onSureClick(mLineType);
            setLineType(mLineType);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * 设置内容框左外边距
     * @param marge
     */
    public void setContentMarge(int marge){
        if(layout_main!=null){
            // The cast requires layout_main to sit in a RelativeLayout. Before initView,
            // layout_main is null and this does nothing.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) layout_main.getLayoutParams();
            layoutParams.leftMargin=marge;
            layout_main.setLayoutParams(layoutParams);
        }
    }

    public void initArrowX(float x){
        if(img_arrow!=null){
            // Shifts x left by half of 10dp, halved as an integer with >> 1. At a density where
            // 10dp is 30px, 30 >> 1 = 15, so x = 100 becomes 85.
            x= x - (DisplayUtil.dipToPx(10.0F,img_arrow.getContext()) >> 1);
            img_arrow.setX(x);
        }
    }

    public void setLineType(int lineType){
        // Stores the code, clears every highlight, then selects the container and label matching
        // it. A code outside 1 to 4 leaves nothing highlighted.
        mLineType=lineType;
        clearSelect();
        switch (lineType){
            case 1:
                viewLineType.setSelected(true);
                tvLineType.setSelected(true);
                break;
            case 2:
                viewCandleType.setSelected(true);
                tvCandleType.setSelected(true);
                break;
            case 3:
                viewBarsType.setSelected(true);
                tvBarsType.setSelected(true);
                break;
            case 4:
                viewHAType.setSelected(true);
                tvHAType.setSelected(true);
                break;
        }
    }



    public void setOnPopBtnClick(OnPopBtnClick onPopBtnClick) {
        this.onPopBtnClick = onPopBtnClick;
    }

    /**
     * Receives the newly chosen type code, 1 to 4, and is called only when the choice changes.
     */
    public interface OnPopBtnClick {
        void onSureClick(int gearType);
    }
}
