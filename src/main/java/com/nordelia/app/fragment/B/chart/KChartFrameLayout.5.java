package com.nordelia.app.fragment.B.chart;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.ChartLoadingView;
import com.nordelia.app.view.YAxisViewN;
import com.view.lib.chart.KChartLineView;
import com.view.lib.chart.base.ISelectItem;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class KChartFrameLayout extends BaseFrameLayout implements KChartLastLineView.AnimalListener,
        KChartLastCandleView.AnimalListener, ISelectItem {

    private TextView tv_point;
    private TextView tv_point_animal;
    private View tv_center_line;
    private TextView tv_candle_time;
    private TextView tv_center_line_end;
    private KChartLineView mKChartLineView;
    private YAxisViewN layout_y_space;
    private LinearLayout layout_value;
    private ImageView iv_value_arrow;
    private FrameLayout layout_lines_result;
    private TextView tv_value_front;
    private TextView tv_value_end;
    private ChartLoadingView historyLoadingView;

    private ConstraintLayout layout_limit_area;

    private AnimatorSet animatorSet;

    int mScreenWidth;
    private int yAxisViewWidth;
    private int currentChatType = 1;
    /**
     * 是否是限价位置判断
     */
    private boolean isHasLimitSize = false;

    private boolean isLoadMoreEnd = false;

    int layoutHeight = 0;

    private int kChartLineViewTop = 0; //K线区第一个Y坐标位置
    private float twoDpToPx;
    private float fourDpToPx = 0;
    private float fiveDpToPx = 0;
    private float tenDpToPx = 0;

    private int sixthDp;
    private int threeFiveDp;
    private int threeSevenDp;
    private int i50;

    private List<View> targetCenterOrderTypeViewList;
    private Paint mTextPaint;

    private Handler handlerCandleTimer;
    private View tv_candle_time_bg;

    private BigDecimal bigDecimalDivider;
    private ChartListener chartListener;
    private int currentPriceWidth;
    private Drawable drawSolid;
    private Drawable drawableTranslate;
    private boolean isReset;
    private boolean isSetLastValueWidth;
    private boolean isSetValueWidth;
    private float layoutValueWidth;
    private float tvPointWidth;

    private long candleDexTime;
    private float mCandleTimeXMargin = 20;
    private float mCandleHalfTimeHeight = 0;
    private int halfCenterEndLineH = 0;


    /**
     * Converts a centre y into a top y for views of height layoutHeight, shifted by the chart
     * view's top margin. For example, y=300, layoutHeight=40 and margin 50 give 330. A margin that
     * really is 0 is read again on every call.
     */
    private void modifyY(float y, View... views) {
        if (kChartLineViewTop == 0) {
            kChartLineViewTop = ((ConstraintLayout.LayoutParams) mKChartLineView.getLayoutParams()).topMargin;
        }
        y = y - layoutHeight / 2.0f;
        if (kChartLineViewTop == 0) {
            kChartLineViewTop = ((ConstraintLayout.LayoutParams) mKChartLineView.getLayoutParams()).topMargin;
        }
        y += kChartLineViewTop;
        for (View view : views) {
            view.setY(y);
        }
    }

    static ChartLoadingView getHistoryLoadingView(KChartFrameLayout layout) {
        return layout.historyLoadingView;
    }

    static boolean isHasLimitSize(KChartFrameLayout layout) {
        return layout.isHasLimitSize;
    }

    static boolean isLoadMoreEnd(KChartFrameLayout layout) {
        return layout.isLoadMoreEnd;
    }

    /**
     * Restarts the pulse on tv_point_animal: each axis scales 1→4→1 over 2000 ms and repeats
     * forever.
     */
    private void pointAnimal() {
        //实例化属性动画对象，可灵活调整api : 缩放、平移、旋转、改变透明度
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv_point_animal, "scaleX", 1f, 4f, 1f);
        //动画重复次数(无限重复)
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        //重复模式
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        //实例化属性动画对象，可灵活调整api : 缩放、平移、旋转、改变透明度
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(tv_point_animal, "scaleY", 1f, 4f, 1f);
        //动画重复次数(无限重复)
        objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        //重复模式
        objectAnimator1.setRepeatMode(ValueAnimator.RESTART);

        //创建属性集(动画集，实现组合动画)
        if (animatorSet != null && animatorSet.isRunning()) {
            // Both child animators repeat forever, so a set still running here would keep driving
            // the same scale properties alongside the new one.
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator1).with(objectAnimator);//两动画同时开始
        animatorSet.setDuration(2000);//动画执行时间
        animatorSet.start();//启动动画
    }

    static ImageView getValueArrow(KChartFrameLayout layout) {
        return layout.iv_value_arrow;
    }

    static FrameLayout getLinesResultLayout(KChartFrameLayout layout) {
        return layout.layout_lines_result;
    }

    /**
     * Event codes and the "from" prefix get "_demo" for logged-out or simulate users and "_real"
     * otherwise. For example, from "chart" and info "x" give "chart_demo,x". An empty "from"
     * leaves info unchanged.
     */
    private void recordBuriedByUser(String eventCode, String toPage, String from, String info) {
        if (!UserManager.getInstance().isLogin()) {
            info = TextUtils.isEmpty(from) ? info : from + "_demo" + "," + info;
            BaseBuried.getInstance().uploadBuried(eventCode + "_demo", "main", toPage, info);
            return;
        }
        if (UserManager.getInstance().getUserEntity().isSimulate()) {
            info = TextUtils.isEmpty(from) ? info : from + "_demo" + "," + info;
            BaseBuried.getInstance().uploadBuried(eventCode + "_demo", "main", toPage, info);
            return;
        }
        info = TextUtils.isEmpty(from) ? info : from + "_real" + "," + info;
        BaseBuried.getInstance().uploadBuried(eventCode + "_real", "main", toPage, info);
    }

    /**
     * Zeroes every price, range and length field of the candle. A null model is ignored.
     */
    private void resetCandle(final KLineModel model) {
        if (model == null) return;
        model.from = 0;
        model.to = 0;

        model.Open = 0;
        model.hOpen = 0;
        model.Close = 0;
        model.hClose = 0;
        model.High = 0;
        model.hHigh = 0;
        model.Low = 0;
        model.hLow = 0;
        model.dexLength = 0;
    }

    /**
     * Lays out the current-price marker, centre line, countdown label and price label for a point
     * in chart-view coordinates. mYCenter is shifted by the chart's top margin so it matches this
     * layout's coordinates.
     */
    private void resetCenterLine(float mXCenter, float mYCenter) {
        if (kChartLineViewTop == 0) {
            kChartLineViewTop = ((ConstraintLayout.LayoutParams) mKChartLineView.getLayoutParams()).topMargin;
        }
        if (twoDpToPx == 0) {
            // Despite the field names, the cached offsets are 3, 6, 8 and 12 dp. A zero value
            // means "not computed yet".
            twoDpToPx = Utils.dpToPx(getContext(), 3f);
        }
        if (fourDpToPx == 0) {
            fourDpToPx = Utils.dpToPx(getContext(), 6f);
        }
        if (fiveDpToPx == 0) {
            fiveDpToPx = Utils.dpToPx(getContext(), 8f);
        }
        if (tenDpToPx == 0) {
            tenDpToPx = Utils.dpToPx(getContext(), 12f);
        }

        mYCenter += kChartLineViewTop;
        if (mKChartLineView == null) {
            return;
        }
        tv_center_line.setY(mYCenter);
        if (halfCenterEndLineH == 0) {
            // Integer halves are cached only once they are non-zero, so a view that is not laid
            // out yet is measured again on the next call.
            halfCenterEndLineH = tv_center_line_end.getHeight() / 2;
        }
        if (mCandleHalfTimeHeight == 0) {
            mCandleHalfTimeHeight = tv_candle_time.getHeight() / 2;
        }
        if (mCandleHalfTimeHeight == 0) {
            // Falls back to 12 dp while tv_candle_time still has no height.
            mCandleHalfTimeHeight = tenDpToPx;
        }
        tv_center_line_end.setY(mYCenter - halfCenterEndLineH);
        tv_candle_time.setY(tv_center_line_end.getY() - mCandleHalfTimeHeight);
        tv_candle_time_bg.setY(tv_candle_time.getY());

        float pH = tv_point.getHeight() / 2f;
        //角标绘制上下居中
        tv_point.setY(mYCenter - pH);
        tv_point_animal.setY(mYCenter - pH);
        float valueHalfHeight = layout_value.getHeight() / 2f;
        float valueTop = mYCenter - valueHalfHeight;
        if (tvPointWidth == 0) {
            tvPointWidth = tv_point.getWidth();
        }
        if (layoutValueWidth == 0) {
            layoutValueWidth = layout_value.getWidth();
        }
        Drawable mCurrentDrawble = layout_value.getBackground();
        if (mKChartLineView.isNearEnd()) {
            if (tv_center_line_end.getVisibility() != View.VISIBLE) {
                tv_center_line_end.setVisibility(View.VISIBLE);
            }
        } else {
            tv_center_line_end.setVisibility(View.INVISIBLE);
        }

        float tvPointLoc;
        // Type 1 puts the badge's right edge at mXCenter, overlapping it by 3 dp. Other types
        // centre the badge on mXCenter.
        if (currentChatType != 1) {
            tvPointLoc = mXCenter - tvPointWidth / 2f;
            layout_limit_area.setX(mXCenter - 1);
        } else {
            tvPointLoc = mXCenter - tvPointWidth + twoDpToPx;

            layout_limit_area.setX(mXCenter);
            layout_limit_area.getWidth();
        }
        // A non-positive position leaves the badge where it was, so it never moves past the left
        // edge.
        if (tvPointLoc > 0) {
            if (tv_point.getX() != tvPointLoc) {
                tv_point.setX(tvPointLoc);
            }
            if (tv_point_animal.getX() != tvPointLoc) {
                tv_point_animal.setX(tvPointLoc);
            }
        }

        // The point lies inside the plot area left of the Y axis. The label follows the line with
        // the translucent background, and the arrow and touch handling are off.
        if (mXCenter <= mScreenWidth - yAxisViewWidth) {
            layout_value.setY(valueTop);
            if (tv_center_line.getVisibility() != View.VISIBLE) {
                tv_center_line.setVisibility(View.VISIBLE);
            }
            tv_center_line_end.setX(mXCenter);
            tv_candle_time.setX(tv_center_line_end.getX() + mCandleTimeXMargin);
            tv_candle_time_bg.setX(tv_candle_time.getX());
            if (drawableTranslate == null) {
                getDefaultDrawable();
            }
            //改变背景图形态
            if (mCurrentDrawble != drawableTranslate) {
                layout_value.setBackground(drawableTranslate);
            }
            //变更箭头图标显隐状态
            if (iv_value_arrow.getVisibility() != View.GONE) {
                iv_value_arrow.setVisibility(View.GONE);
                ViewTouchUtils.getInstance().detachTouch(layout_value);
            }
        } else {//文本显示在右侧时
            float topLimit = mKChartLineView.getTop();
            float bottomLimit = mKChartLineView.getBottom() - valueHalfHeight * 2f;

            if (valueTop < topLimit) {
                valueTop = topLimit;
                layout_value.setY(valueTop);
                if (tv_center_line.getVisibility() != View.GONE) {
                    tv_center_line.setVisibility(View.GONE);
                }
            } else if (valueTop > bottomLimit) {
                valueTop = bottomLimit;
                layout_value.setY(valueTop);
                if (tv_center_line.getVisibility() != View.GONE) {
                    tv_center_line.setVisibility(View.GONE);
                }
            } else {
                layout_value.setY(valueTop);
                if (tv_center_line.getVisibility() != View.VISIBLE) {
                    tv_center_line.setVisibility(View.VISIBLE);
                }
            }
            if (drawSolid == null) {
                getDefaultDrawable();
            }
            //改变背景图形态
            if (mCurrentDrawble != drawSolid) {
                layout_value.setBackground(drawSolid);
            }
            //变更箭头图标显隐状态
            if (iv_value_arrow.getVisibility() != View.VISIBLE) {
                iv_value_arrow.setVisibility(View.VISIBLE);
                ViewTouchUtils.getInstance().attachTouch(layout_value);
            }
            // Pins the line end and countdown label to the screen's right edge while the point is
            // off to the right.
            if (tv_center_line_end.getX() < mScreenWidth) {
                tv_center_line_end.setX(mScreenWidth);
                tv_candle_time.setX(tv_center_line_end.getX() + mCandleTimeXMargin);
                tv_candle_time_bg.setX(tv_candle_time.getX());
            }
        }
    }

    /**
     * Restores WRAP_CONTENT and clears the width flags so setFrontAndLastValue fixes the widths
     * again after the next measure.
     */
    private void resetLastPriceView() {
        if (tv_value_end != null && tv_value_front != null) {
            tv_value_front.setText("");
            tv_value_end.setText("");
            tv_value_front.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            tv_value_end.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            isSetLastValueWidth = false;
            isSetValueWidth = false;
        }
    }

    private void resetLimitWidth(int mDrawLimitAreaWidth, int mLimitAreaMargin) {
        if (sixthDp == 0) {
            sixthDp = Utils.dpToPx(getContext(), 60);
        }
        if (threeFiveDp == 0) {
            threeFiveDp = Utils.dpToPx(getContext(), 35);
        }
        if (threeSevenDp == 0) {
            threeSevenDp = Utils.dpToPx(getContext(), 37);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout_limit_area.getLayoutParams();
        // setLayoutParams is only called when width or margin changed, which avoids a layout pass
        // on every call.
        if (layoutParams.width != mDrawLimitAreaWidth || layoutParams.rightMargin != mLimitAreaMargin) {
            StringBuilder sb = new StringBuilder();
            sb.append("reset limit area width2:").append(mDrawLimitAreaWidth);

            layoutParams.width = mDrawLimitAreaWidth;
            layoutParams.rightMargin = mLimitAreaMargin;
            layout_limit_area.setLayoutParams(layoutParams);
        }

        tv_center_line_end.setX(layout_limit_area.getX());
        if (mKChartLineView.isNearEnd()) {
            tv_center_line_end.setVisibility(View.VISIBLE);
        } else {
            tv_center_line_end.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Walks from last to first because each view's left margin is built from the next view's
     * margin, which must already be updated. The last view is pinned at 80 px.
     */
    private void resetSamePriceLineLayout() {
        for (int i = targetCenterOrderTypeViewList.size() - 1; i >= 0; i--) {
            View mLineLayoutView = targetCenterOrderTypeViewList.get(i);
            View nextLineLayoutView = null;
            if (i < targetCenterOrderTypeViewList.size() - 1) {
                nextLineLayoutView = targetCenterOrderTypeViewList.get(i + 1);
            }

            Object mTag = mLineLayoutView.getTag();
            if (mTag != null && mTag instanceof CurrentPositionListReturnEntity) {
                if (i == targetCenterOrderTypeViewList.size() - 1) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLineLayoutView.getLayoutParams();
                    layoutParams.leftMargin = 80;
                    mLineLayoutView.setLayoutParams(layoutParams);
                }

                int samePricePosition = ((CurrentPositionListReturnEntity) mTag).getSamePricePosition();
                // Shifts the view right past the next one: next margin plus the wider of its
                // call/put texts plus 28 dp. For example, 80 + 40 + 56 (28 dp at density 2) = 176
                // px. Empty texts are measured as "0".
                if (samePricePosition > 0) {//对相同行权点的价格线进行位置重新布局(不重叠)
                    //布局重新计算(更新左侧边距的参数)

                    float textWidth = 0;
                    if (nextLineLayoutView != null) {
                        TextView tvContent2 = nextLineLayoutView.findViewById(R.id.tvContent_call);
                        TextView tvContent3 = nextLineLayoutView.findViewById(R.id.tvContent_put);
                        String mTextContent1 = tvContent2.getText().toString();
                        String mTextContent2 = tvContent3.getText().toString();
                        if (TextUtils.isEmpty(mTextContent1)) {
                            mTextContent1 = "0";
                        }
                        if (TextUtils.isEmpty(mTextContent2)) {
                            mTextContent2 = "0";
                        }
                        if (mTextPaint == null) {
                            mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.fontSize_20sp));
                        }
                        float text1Length = mTextPaint.measureText(mTextContent1);
                        float text2Length = mTextPaint.measureText(mTextContent2);
                        textWidth = Math.max(text1Length, text2Length);
                    }

                    if (i == targetCenterOrderTypeViewList.size() - 1) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLineLayoutView.getLayoutParams();
                        layoutParams.leftMargin = 80;
                        mLineLayoutView.setLayoutParams(layoutParams);
                    } else {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLineLayoutView.getLayoutParams();
                        FrameLayout.LayoutParams nextParams = (FrameLayout.LayoutParams) nextLineLayoutView.getLayoutParams();
                        if (i50 == 0) {
                            i50 = Utils.dpToPx(getContext(), 28);
                        }
                        layoutParams.leftMargin = nextParams.leftMargin + (int) textWidth + i50;
                        mLineLayoutView.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    static YAxisViewN getYSpaceLayout(KChartFrameLayout layout) {
        return layout.layout_y_space;
    }

    /**
     * Drives the once-a-second candle countdown on the main looper. Negative values are ignored.
     */
    private void sendCandleDexTime(long dexTime, boolean isTbTime) {
        if (dexTime < 0) return;

        // Only an external restart clears the pending tick, so two chains never count down at
        // once. Ticks re-enter through callSendCandleDexTime with isTbTime false.
        if (isTbTime) {
            if (handlerCandleTimer != null && candleDexTime != 0) {
                handlerCandleTimer.removeMessages(1);
            }
        }

        candleDexTime = dexTime;
        if (handlerCandleTimer == null) {
            handlerCandleTimer = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(@NonNull Message msg) {
                    KChartFrameLayout layout = KChartFrameLayout.this;
                    KChartFrameLayout.setCandleDexTime(layout, KChartFrameLayout.getCandleDexTime(layout) - 1);
                    KChartFrameLayout.callSendCandleDexTime(layout, KChartFrameLayout.getCandleDexTime(layout), false);
                    return false;
                }
            });
        }
        // The chain stops by itself at zero because no further message is posted.
        if (dexTime > 0) {
            handlerCandleTimer.sendEmptyMessageDelayed(1, 980);
        }
        // Formats as 00:SS, so 7 shows "00:07" and 42 shows "00:42". Values of 60 or more leave
        // the previous text in place.
        if (dexTime < 10) {
            tv_candle_time.setText(String.format(Locale.US, "00:0%d", dexTime));
        } else if (dexTime < 60) {
            tv_candle_time.setText(String.format(Locale.US, "00:%d", dexTime));
        }
    }

    /**
     * 设置动态前后数据
     */
    private void setFrontAndLastValue(String str) {
        // Each half's width is frozen once it has text and a measured width, so changing digits do
        // not make the label jitter. resetLastPriceView unfreezes them.
        if (!isSetValueWidth && !isReset && !TextUtils.isEmpty(tv_value_front.getText())) {
            int pointWidth = tv_value_front.getWidth();
            if (pointWidth > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_value_front.getLayoutParams();
                layoutParams.width = pointWidth;
                layoutParams.setMargins(2, 0, 2, 0);
                tv_value_front.setLayoutParams(layoutParams);
                isSetValueWidth = true;
            }
        }
        if (!isSetLastValueWidth && !isReset && !TextUtils.isEmpty(tv_value_end.getText())) {
            int pointWidth = tv_value_end.getWidth();
            if (pointWidth > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_value_end.getLayoutParams();
                layoutParams.width = pointWidth;
                tv_value_end.setLayoutParams(layoutParams);
                isSetLastValueWidth = true;
            }
        }
        int decimalLength = mKChartLineView.getYValueLimitUnit();
        // Scales the raw value by bigDecimalDivider to getYValueLimitUnit decimals, rounding half
        // down. A non-numeric string throws NumberFormatException.
        str = new BigDecimal(str).divide(bigDecimalDivider, decimalLength, BigDecimal.ROUND_HALF_DOWN).toString();
        int allLength = str.length();
        if (str.contains(".")) {
            String[] split = str.split("\\.");
            if (split.length > 1) {
                String afterPotStr = split[1];
                // More than 4 decimals puts the last 3 digits in the end part, so "1.234567"
                // becomes "1.234" + "567". With 2 to 4 decimals the last 2 go to the end part, so
                // "12.345" becomes "12.3" + "45". A single decimal goes alone into the end part,
                // and integers go wholly into the front part.
                if (!TextUtils.isEmpty(afterPotStr) && afterPotStr.length() > 4) {
                    String end = afterPotStr.substring(afterPotStr.length() - 3);
                    allLength -= 3;
                    String front = str.substring(0, allLength);

                    tv_value_front.setText(front);
                    tv_value_end.setText(end);
                } else if (!TextUtils.isEmpty(afterPotStr) && afterPotStr.length() <= 4 && afterPotStr.length() > 1) {
                    int start = afterPotStr.length() - 2;
                    if (start < 0) start = 0;
                    String end = afterPotStr.substring(start);
                    String front = str.substring(0, allLength - afterPotStr.length() + start);
                    tv_value_front.getWidth();

                    tv_value_front.setText(front);
                    tv_value_end.setText(end);
                } else if (!TextUtils.isEmpty(afterPotStr) && afterPotStr.length() == 1) {
                    String front = str.substring(0, allLength - 1);
                    tv_value_front.setText(front);
                    tv_value_end.setText(afterPotStr);
                }

            } else {
                tv_value_front.setText(str);
                tv_value_end.setText("");
            }
        } else {
            tv_value_front.setText(str);
            tv_value_end.setText("");
        }

        if (str.length() > 0) {
            if (isNormalDataType()) {
                chartListener.chartDown();
            }
        }
        // These widths come from the last layout pass, not from the text just set.
        int mFrontTotalWidth = tv_value_end.getWidth() + tv_value_front.getWidth();
        if (currentPriceWidth != mFrontTotalWidth) {
            currentPriceWidth = mFrontTotalWidth;
        }
    }

    private void showLineViewLogic(View rootV, View mLineLayoutView, CurrentPositionListReturnEntity entity) {
        View tvContent1 = mLineLayoutView.findViewById(R.id.tvContent_call);
        View tvContent2 = mLineLayoutView.findViewById(R.id.tvContent_put);
        TextView tv_line = rootV.findViewById(R.id.tv_line);
        TextView tv_second_circle = rootV.findViewById(R.id.tv_second_circle);

        // buySell 1 shows the call text and disables the line and circle. Any other value shows
        // the put text and enables them. INVISIBLE rather than GONE keeps the hidden text's space,
        // so both variants keep the same layout.
        if (entity.getBuySell() == 1) {//look call
            if (tvContent2.getVisibility() != View.INVISIBLE) {
                tvContent2.setVisibility(View.INVISIBLE);
            }
            if (tvContent1.getVisibility() != View.VISIBLE) {
                tvContent1.setVisibility(View.VISIBLE);
            }
            tv_line.setEnabled(false);
            tv_second_circle.setEnabled(false);
        } else {
            if (tvContent2.getVisibility() != View.VISIBLE) {
                tvContent2.setVisibility(View.VISIBLE);
            }
            if (tvContent1.getVisibility() != View.INVISIBLE) {
                tvContent1.setVisibility(View.INVISIBLE);
            }
            tv_line.setEnabled(true);
            tv_second_circle.setEnabled(true);
        }
    }
}
