/*
 * A popup for picking a chart time period from the values 1, 3, 5, 15 and 30. After construction,
 * initView must run: it inflates the layout, sets up the popup window and binds every option view.
 * Tapping an option stores its value, reports it through OnPopBtnClick and moves the highlight via
 * setLineType. Tapping the option already stored only logs the click. Tapping the background
 * dismisses the popup, and setProductTradingModel swaps which of the 1 and 3 options is visible.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.dialog.BasePop;

public class PopChartTimeType extends BasePop implements View.OnClickListener {
    private View view1Type;
    private View view3Type;
    private View view5Type;
    private View view15Type;
    private View view30Type;

    private ConstraintLayout layout_main;

    private TextView tv1Type;
    private TextView tv3Type;
    private TextView tv5Type;
    private TextView tv15Type;
    private TextView tv30Type;
    private ImageView img_arrow;
    private OnPopBtnClick onPopBtnClick;

    /**
     * Starts at 5, so tapping the 5 option before any setLineType call counts as no change and
     * returns early.
     */
    private int mTimeLineType = 5;

    public PopChartTimeType(Context context) {
        super(context);
    }

    private void addTouchEffect() {
        ViewTouchUtils.getInstance().addTouchEffect(view1Type, view3Type, view5Type,
                view15Type, view30Type);
    }

    /**
     * Clears both the container and its label for each option, so after setLineType with a known
     * value exactly one pair is highlighted.
     */
    private void clearSelect() {
        view1Type.setSelected(false);
        tv1Type.setSelected(false);
        view3Type.setSelected(false);
        tv3Type.setSelected(false);
        view5Type.setSelected(false);
        tv5Type.setSelected(false);
        view15Type.setSelected(false);
        tv15Type.setSelected(false);
        view30Type.setSelected(false);
        tv30Type.setSelected(false);
    }

    /**
     * Every view field is set here. clearSelect, setLineType and setProductTradingModel use them
     * without null checks, so those methods throw if called before initView.
     */
    private void init(View parent) {
        view1Type = parent.findViewById(R.id.view_1_type);
        view3Type = parent.findViewById(R.id.view_3_type);
        view5Type = parent.findViewById(R.id.view_5_type);
        view15Type = parent.findViewById(R.id.view_15_type);
        view30Type = parent.findViewById(R.id.view_30_type);

        layout_main = parent.findViewById(R.id.layout_main);

        tv1Type = parent.findViewById(R.id.tv_1_type);
        tv3Type = parent.findViewById(R.id.tv_3_type);
        tv5Type = parent.findViewById(R.id.tv_5_type);
        tv15Type = parent.findViewById(R.id.tv_15_type);
        tv30Type = parent.findViewById(R.id.tv_30_type);
        img_arrow = parent.findViewById(R.id.img_arrow);

        // A tap on the inflated root that no option consumes closes the popup.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        view1Type.setOnClickListener(this);
        view3Type.setOnClickListener(this);
        view5Type.setOnClickListener(this);
        view15Type.setOnClickListener(this);
        view30Type.setOnClickListener(this);

        addTouchEffect();

    }

    /**
     * Moves the arrow left by half of 10 dp in integer pixels so it centres on x. If dpToPx
     * returns 30, then x = 200 places the arrow at 185.
     */
    public void initArrowX(float x) {
        if (img_arrow != null) {
            x -= (DisplayUtil.dpToPx(10.0F, img_arrow.getContext()) >> 1);
            img_arrow.setX(x);
        }
    }

    public void initView(Context context) {

        View parent = LayoutInflater.from(context).inflate(R.layout.pop_chart_time_type, null);
        this.setContentView(parent);
        this.setWidth(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // Focusable and outside-touchable together let a touch outside the content close the
        // popup; the background is fully transparent.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));

        init(parent);
    }

    @Override
    public void onClick(View view) {
        // Each branch tracks the click itself before its early return, because that return skips
        // the tracking call at the end.
        int i = view.getId();
        if (i == R.id.view_1_type) {
            if (mTimeLineType == 1) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            mTimeLineType = 1;
        } else if (i == R.id.view_3_type) {
            if (mTimeLineType == 3) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            mTimeLineType = 3;
        } else if (i == R.id.view_5_type) {
            if (mTimeLineType == 5) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            mTimeLineType = 5;
        } else if (i == R.id.view_15_type) {
            if (mTimeLineType == 15) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            mTimeLineType = 15;
        } else if (i == R.id.view_30_type) {
            if (mTimeLineType == 30) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            mTimeLineType = 30;
        }
        // The highlight is only redrawn here when a listener is set; without one the stored type
        // still changes.
        if (onPopBtnClick != null) {
            onPopBtnClick.onSureClick(mTimeLineType);
            setLineType(mTimeLineType);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    /**
     * Casts to RelativeLayout.LayoutParams, so layout_main's parent in the inflated layout must be
     * a RelativeLayout or the cast throws.
     */
    public void setContentMarge(int leftMargin) {
        if (layout_main != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_main.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            layout_main.setLayoutParams(layoutParams);
        }
    }

    /**
     * A value outside 1, 3, 5, 15 and 30 is still stored but leaves no option highlighted.
     */
    public void setLineType(int timeType) {
        this.mTimeLineType = timeType;
        clearSelect();
        switch (timeType) {
            case 30:
                view30Type.setSelected(true);
                tv30Type.setSelected(true);
                break;
            case 15:
                view15Type.setSelected(true);
                tv15Type.setSelected(true);
                break;
            case 5:
                view5Type.setSelected(true);
                tv5Type.setSelected(true);
                break;
            case 3:
                view3Type.setSelected(true);
                tv3Type.setSelected(true);
                break;
            case 1:
                view1Type.setSelected(true);
                tv1Type.setSelected(true);
                break;
            default:

                break;
        }
    }

    public void setOnPopBtnClick(OnPopBtnClick onPopBtnClick) {
        this.onPopBtnClick = onPopBtnClick;
    }

    //为true时显示1周期、隐藏3周期，否则显示3周期、隐藏1周期
    public void setProductTradingModel(boolean productTradingModel) {
        // Only visibility changes here; the stored type and its highlight are left as they are.
        if (productTradingModel) {
            view1Type.setVisibility(View.VISIBLE);
            tv1Type.setVisibility(View.VISIBLE);
            view3Type.setVisibility(View.GONE);
            tv3Type.setVisibility(View.GONE);

        } else {
            view1Type.setVisibility(View.GONE);
            tv1Type.setVisibility(View.GONE);
            view3Type.setVisibility(View.VISIBLE);
            tv3Type.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Receives the newly chosen period after it differs from the stored one.
     */
    public interface OnPopBtnClick {
        public void onSureClick(int timeType);
    }
}
