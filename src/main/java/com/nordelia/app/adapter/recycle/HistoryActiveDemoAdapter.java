/*
 * Binds a list of trading-position records to rows inflated from view_item_history_new in a
 * RecyclerView. onCreateViewHolder inflates a row, ViewHolder looks up its child views once, and
 * onBindViewHolder picks the fields to show from the item's runtime type
 * (CurrentPositionListReturnEntity or HistoryPositionListReturnEntity) and, for history items,
 * from whether the position is still running. Prices are rounded through accuryValue, which takes
 * a per-symbol scale from the application cache. Icons come from showGuruProductIconToImage, which
 * uses a local resource table or falls back to a Glide load. setDatas swaps the backing list and
 * redraws; setHisItemClick sets the receiver for taps on settled rows.
 */
package com.nordelia.app.adapter.recycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.main.tab.HisItemClick;
import com.nordelia.app.activity.main.tab.IDataListener;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.listener.ProductIconOnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.CircleBarView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Generic over T, but onBindViewHolder only fills fields for the two position entity types. Any
 * other element type leaves the row with blank title, prices and time and an amount of 0.
 */
public class HistoryActiveDemoAdapter<T> extends RecyclerView.Adapter<HistoryActiveDemoAdapter<T>.ViewHolder> {


    /**
     * May be null after setDatas(null). getItemCount then reports 0, so onBindViewHolder is never
     * asked to read it.
     */
    private List<T> mDatas;
    private Context context;

    /**
     * Set through setHisItemClick; it is read at click time, not bind time, so it can be set after
     * rows are bound.
     */
    private HisItemClick hisItemClick;
    private IDataListener iDataListener;

    /**
     * Keeps the given list reference itself, so later changes to that list show only after a
     * notify call such as setDatas. The context is used for colours in the touch listener and for
     * loading icons.
     */
    public HistoryActiveDemoAdapter(Context context, List<T> datas, IDataListener iDataListener) {
        this.mDatas = datas;
        this.context = context;
        this.iDataListener = iDataListener;
    }

    /**
     * 根据精度获取值
     *
     * @param symbol
     * @return
     */
    private String accuryValue(String value, String symbol) {
        // Example: value "1.234565" with a cached scale of 5 gives "1.23456", because HALF_DOWN
        // drops an exact half. A symbol with no cache entry uses 6 digits.
        int accuryValue = getAccury(symbol);
        // value must be a numeric string. Null or non-numeric text makes the BigDecimal
        // constructor throw and aborts the bind.
        BigDecimal bigDecimal = new BigDecimal(value).setScale(accuryValue, RoundingMode.HALF_DOWN);
        return bigDecimal.toString();
    }

    /**
     * 根据产品symbol获取对应精度的value
     *
     * @param symbol
     * @return
     */
    private int getAccury(String symbol) {
        // Empty or null symbols skip the cache lookup and get the same default of 6 decimal places
        // as unknown symbols.
        if (TextUtils.isEmpty(symbol)) {
            return 6;
        }
        int accuryValue = 6;
        // Both the null cache and a missing key fall through to the default, so only symbols
        // listed in the cache get a custom scale.
        if (MyApplication.getInstance().getCache() != null && MyApplication.getInstance().getCache().containsKey(symbol)) {
            accuryValue = MyApplication.getInstance().getCache().get(symbol);
        }
        return accuryValue;
    }

    /**
     * Linear scan over the parallel arrays Constant.coinNames and Constant.coinIcons: the icon at
     * the index of the first matching name wins.
     */
    private int getProductIconBySymbol(String symbol) {
        for (int i = 0; i < Constant.coinNames.length; i++) {
            if (Constant.coinNames[i].equals(symbol)) {
                // Guards against coinIcons being shorter than coinNames. A name with no icon at
                // its index keeps scanning and may end at the launcher fallback.
                if (Constant.coinIcons.length > i) {
                    return Constant.coinIcons[i];
                }
            }
        }
        // The launcher icon doubles as the "not found" marker that showGuruProductIcon tests for.
        return R.mipmap.ic_launcher;
    }

    private void showGuruProductIcon(Context context, ImageView img, String symbol, ProductIconOnCallback iconOnCallback) {
        // Without a callback nothing is loaded at all, not even the remote image.
        if (iconOnCallback == null) return;
        String path = NetworkAPIConstant.PRODUCT_ICON_URL + symbol + ".png";
        int localIcon = getProductIconBySymbol(symbol);
        // A local icon short-circuits the network: the callback receives the resource id and Glide
        // is never called.
        if (localIcon != 0 && localIcon != R.mipmap.ic_launcher) {
            iconOnCallback.onSuccessLocal(localIcon);
            return;
        }

        // The remote image is loaded straight into img, with the launcher icon as placeholder. The
        // callback's onSuccess and onFailed are not invoked from here.
        GlideMG.getInstance().loadImageWithPlaceholder(context, path, img, R.mipmap.ic_launcher);
    }

    private void showGuruProductIconToImage(Context context, String symbol, ImageView targetImage) {
        // Routes both local and remote results to the same ImageView. A Bitmap is set directly, an
        // Integer is treated as a drawable resource id, and any other type is ignored.
        showGuruProductIcon(context, targetImage, symbol, new ProductIconOnCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (targetImage != null) {
                    if (obj instanceof Bitmap) {
                        targetImage.setImageBitmap((Bitmap) obj);
                    } else if (obj instanceof Integer) {
                        targetImage.setImageResource((Integer) obj);
                    }
                }
            }

            @Override
            public void onFailed(Object obj) {
                if (targetImage != null) {
                    targetImage.setImageResource(R.mipmap.ic_launcher);
                }
            }

            @Override
            public void onSuccessLocal(Object obj) {
                if (targetImage != null) {
                    if (obj instanceof Bitmap) {
                        targetImage.setImageBitmap((Bitmap) obj);
                    } else if (obj instanceof Integer) {
                        targetImage.setImageResource((Integer) obj);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both yield 0 rows.
        if (mDatas == null || mDatas.isEmpty()) {
            return 0;
        }
        return mDatas.size();
    }

    /**
     * 设置去除按压效果
     *
     * @param view
     */
    public void removeViewTouchEffect(View view) {
        ViewTouchUtils.getInstance().removeTouchEffect(view);
    }


    /**
     * Passing null clears the list, and the adapter then shows no rows.
     */
    public void setDatas(List<T> data) {
        if (data != null) {
            this.mDatas = data;
        } else {
            this.mDatas = null;
        }
        // A full refresh; every visible row is rebound from the new list.
        notifyDataSetChanged();
    }

    public void setHisItemClick(HisItemClick hisItemClick) {
        this.hisItemClick = hisItemClick;
    }

    /**
     * 设置按压缩放效果<br>
     *
     * @param view
     */
    public void setViewTouchScaleEffect(View view) {
        if (view == null) {
            return;
        }
        // Replaces any previous touch listener on the view, so repeated binds of a recycled row
        // don't stack listeners.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move shrink the row to 95% with the translucent colour; every other
                // action, including cancel, restores full size. The restore sets the fixed
                // color_2F3D54 background, not whatever background the layout had before.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    //down,move
                    v.setScaleX(0.95f);
                    v.setScaleY(0.95f);
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.color_translate));
                } else {
                    //cancel,up...
                    v.setScaleX(1.00f);
                    v.setScaleY(1.00f);
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.color_2F3D54));
                }
                // Returning false leaves the event unconsumed, so the click listener set in
                // onBindViewHolder still fires.
                return false;
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_item;
        public TextView tv_category_date, tv_order_id, tv_title, tv_rate, tv_amount, tv_amount_title, tv_close_price_title, tv_close_time_title, tv_earning, tv_earning_title,
                tv_income, tv_income_title, tv_open_price, tv_open_time, tv_status, tv_status_title, tv_close_price, tv_close_time, tv_time;
        public ImageView img_state, img_icon, img_arrow;
        public CountdownView countdownView;
        public CircleBarView circle_progress;

        public ConstraintLayout cons_right, cons_right_process;

        /**
         * Each view is looked up once per inflated row, so binding a recycled row does no
         * findViewById work.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);

            tv_category_date = itemView.findViewById(R.id.tv_category_date);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            tv_order_id = itemView.findViewById(R.id.tv_order_id);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_close_price_title = itemView.findViewById(R.id.tv_close_price_title);
            tv_earning = itemView.findViewById(R.id.tv_earning);
            tv_earning_title = itemView.findViewById(R.id.tv_earning_title);
            tv_income = itemView.findViewById(R.id.tv_income);
            tv_open_price = itemView.findViewById(R.id.tv_open_price);
            tv_open_time = itemView.findViewById(R.id.tv_open_time);
            tv_close_price = itemView.findViewById(R.id.tv_close_price);
            tv_close_time = itemView.findViewById(R.id.tv_close_time);
            tv_close_time_title = itemView.findViewById(R.id.tv_close_time_title);
            countdownView=itemView.findViewById(R.id.cv_countdownView);
            tv_time = itemView.findViewById(R.id.tv_time);
            img_state = itemView.findViewById(R.id.img_state);
            circle_progress = itemView.findViewById(R.id.circle_progress);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_status_title = itemView.findViewById(R.id.tv_status_title);
            tv_income_title = itemView.findViewById(R.id.tv_income_title);
            img_icon = itemView.findViewById(R.id.img_icon);
            cons_right_process = itemView.findViewById(R.id.cons_right_process);
            cons_right = itemView.findViewById(R.id.cons_right);
            img_arrow = itemView.findViewById(R.id.img_arrow);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // position comes from RecyclerView and is below getItemCount, so mDatas is non-null here.
        T t = mDatas.get(position);
        String positionTime = "", productName = "";
        double amount = 0.0;
        String closePrice = "", revenue = "", openPrice = "";
        // Default 1 shows the call-up icon; only -1 switches to put-down at the end of the bind.
        int buySell = 1;
        // A current position hides every closing column and sets revenue to its own amount, so the
        // income text repeats the stake. It sets no click listener or progress.
        if (t instanceof CurrentPositionListReturnEntity) {
            //进场行情
            CurrentPositionListReturnEntity currentPositionReturnOrder = (CurrentPositionListReturnEntity) t;
            productName = currentPositionReturnOrder.getName();
            buySell = currentPositionReturnOrder.getBuySell();
            openPrice = NumberUtils.formatFiveDecimals(currentPositionReturnOrder.getOpenPrice());
            closePrice = NumberUtils.formatFiveDecimals(currentPositionReturnOrder.getClosePrice());
            amount = currentPositionReturnOrder.getAmount();
            revenue = String.valueOf(currentPositionReturnOrder.getAmount());
            positionTime = currentPositionReturnOrder.getStrPositionTime();
            viewHolder.cons_right_process.setVisibility(View.VISIBLE);
            viewHolder.tv_income_title.setVisibility(View.GONE);
            viewHolder.tv_income.setVisibility(View.GONE);
            viewHolder.tv_status_title.setVisibility(View.GONE);
            viewHolder.tv_status.setVisibility(View.GONE);
            viewHolder.tv_close_price_title.setVisibility(View.GONE);
            viewHolder.tv_close_price.setVisibility(View.GONE);
            viewHolder.tv_close_time_title.setVisibility(View.GONE);
            viewHolder.tv_close_time.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the earning column's space so the remaining columns
            // don't shift.
            viewHolder.tv_earning_title.setVisibility(View.INVISIBLE);//不显示，但要占位置
            viewHolder.tv_earning.setVisibility(View.INVISIBLE);
            viewHolder.img_arrow.setVisibility(View.GONE);
        } else if (t instanceof HistoryPositionListReturnEntity) {
            HistoryPositionListReturnEntity historyPositionReturnOrder = (HistoryPositionListReturnEntity) t;

            //订单ID
            String positionId = "" + historyPositionReturnOrder.getPositionId();
            // The "" prefix turns the id into text before the check. Example: id 12345 shows as
            // "[ID:12345]".
            if (!TextUtils.isEmpty(positionId)) {
                positionId = "[ID:" + positionId + "]";
                viewHolder.tv_order_id.setText(positionId);
            }

            String category_date = "";
            // Running and settled rows set opposite visibility on the same views. Each branch must
            // set all of them, because a recycled holder keeps the state of the previous item it
            // showed.
            if (historyPositionReturnOrder.isRunning()) {
                //进场行情
                productName = historyPositionReturnOrder.getName();
                buySell = historyPositionReturnOrder.getBuySell();
                String symbol = historyPositionReturnOrder.getSymbol();
                openPrice = accuryValue(historyPositionReturnOrder.getOpenPrice(),symbol);
                closePrice = accuryValue(historyPositionReturnOrder.getClosePrice(),symbol);
                amount = historyPositionReturnOrder.getAmount();
                long closeTime = historyPositionReturnOrder.getCloseTime();
                long overTime = historyPositionReturnOrder.getEndTime();
                long positionTimeL = historyPositionReturnOrder.getPositionTime();
                positionTime = historyPositionReturnOrder.getStrPositionTime();
                String productType = historyPositionReturnOrder.getProductType();
                int limit = 60;
                int interval = (int) historyPositionReturnOrder.getInterval();
                category_date = historyPositionReturnOrder.getStrOpenDate();
                // Share of the period still left, as a whole percent, using integer division.
                // Example: interval 15 with limit 60 gives (45*100)/60 = 75.
                int process = ((limit - interval) * 100) / limit;
                // For "Flash" products the divisor comes from getTimeUnit instead of 60, so that
                // value must be nonzero. Example: unit 30 with interval 15 gives 50.
                if ("Flash".equals(productType)) {
                    limit = historyPositionReturnOrder.getTimeUnit();
                    process = ((limit - interval) * 100) / limit;
                }
                // The progress is handed on as computed, so an interval larger than the limit
                // yields a negative percentage.
                viewHolder.circle_progress.setProgressNum(process, 0);

                viewHolder.cons_right_process.setVisibility(View.VISIBLE);
                viewHolder.tv_income_title.setVisibility(View.GONE);
                viewHolder.tv_income.setVisibility(View.GONE);
                viewHolder.tv_status_title.setVisibility(View.GONE);
                viewHolder.tv_status.setVisibility(View.GONE);
                viewHolder.tv_close_price_title.setVisibility(View.GONE);
                viewHolder.tv_close_price.setVisibility(View.GONE);
                viewHolder.tv_close_time_title.setVisibility(View.GONE);
                viewHolder.tv_close_time.setVisibility(View.GONE);
                viewHolder.tv_earning_title.setVisibility(View.INVISIBLE);//占位置但不显示
                viewHolder.tv_earning.setVisibility(View.INVISIBLE);
                viewHolder.img_arrow.setVisibility(View.GONE);

                // Zero-pads single digits: 7 shows as "00:07" and 42 as "00:42". Values of 100 or
                // more print three digits after the colon.
                if (interval < 10) {
                    viewHolder.tv_time.setText("00:0" + interval);
                } else {
                    viewHolder.tv_time.setText("00:" + interval);
                }
                // Clears any click handler left by an earlier settled item in this recycled
                // holder, so running rows can't be tapped.
                viewHolder.layout_item.setOnClickListener(null);
                // A running position has no result yet. With revenue 0 the earning computed below
                // equals minus the amount, but that view is invisible here.
                revenue = "0";
            } else {
                //结算行情
                productName = historyPositionReturnOrder.getName();
                buySell = historyPositionReturnOrder.getBuySell();
                String symbol = historyPositionReturnOrder.getSymbol();
                openPrice = accuryValue(historyPositionReturnOrder.getOpenPrice(),symbol);
                closePrice = accuryValue(historyPositionReturnOrder.getClosePrice(),symbol);
                amount = historyPositionReturnOrder.getAmount();
                // For settled rows, revenue is the payout and is later set against the stake to
                // get the signed earning.
                revenue = String.valueOf(historyPositionReturnOrder.getResultAmount());
                long closeTime = historyPositionReturnOrder.getCloseTime();
                long positionTimeL = historyPositionReturnOrder.getPositionTime();

                category_date = historyPositionReturnOrder.getStrOpenDate();
                String closeTimeStr = historyPositionReturnOrder.getStrCloseTime();
                positionTime = historyPositionReturnOrder.getStrPositionTime();

                String statusContent = historyPositionReturnOrder.getStatusContent();
                viewHolder.tv_close_time.setText(closeTimeStr);
                viewHolder.cons_right_process.setVisibility(View.GONE);
                viewHolder.tv_income_title.setVisibility(View.VISIBLE);
                viewHolder.tv_income.setVisibility(View.VISIBLE);
                viewHolder.tv_status_title.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_close_price_title.setVisibility(View.VISIBLE);
                viewHolder.tv_close_price.setVisibility(View.VISIBLE);
                viewHolder.tv_close_time_title.setVisibility(View.VISIBLE);
                viewHolder.tv_close_time.setVisibility(View.VISIBLE);
                viewHolder.tv_earning_title.setVisibility(View.VISIBLE);
                viewHolder.tv_earning.setVisibility(View.VISIBLE);
                viewHolder.img_arrow.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText(statusContent);
                // This colour is provisional: the result check further down overwrites it when
                // getResult() is 1 or -1.
                if (historyPositionReturnOrder.isLever()) {
                    viewHolder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                } else {
                    viewHolder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                }
                viewHolder.layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A rapid repeat tap is still reported to analytics but is not passed on
                        // to hisItemClick.
                        if (ButtonUtils.isRapidClick()) {
                            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                            return;
                        }
                        if (hisItemClick != null) {
                            hisItemClick.itemClick(historyPositionReturnOrder);
                        }
                        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    }
                });
                // Clears the row's existing touch effect before the scale listener is installed.
                removeViewTouchEffect(viewHolder.layout_item);
                setViewTouchScaleEffect(viewHolder.layout_item);
            }

            // Runs for both running and settled history rows; current-position rows keep whatever
            // icon the holder showed before.
            showGuruProductIconToImage(context, historyPositionReturnOrder.getSymbol(), viewHolder.img_icon);

            //分类日期
            if (historyPositionReturnOrder.isFirstItem()) {
                // Only items flagged as first get the date header, which visually groups the rows
                // under it.
                viewHolder.tv_category_date.setVisibility(View.VISIBLE);
                viewHolder.tv_category_date.setText(category_date);
            } else {
                viewHolder.tv_category_date.setVisibility(View.GONE);
            }
            //下单金额
            BigDecimal b_amount = new BigDecimal(amount);
            // new BigDecimal(double) holds the exact binary value of amount, so rounding to 2
            // places is needed before subtracting.
            b_amount = b_amount.setScale(2, BigDecimal.ROUND_HALF_DOWN);//保留两位

            //设置收益
            BigDecimal b_revenue = new BigDecimal(revenue);
            // revenue must parse as a number. It is "0", a String.valueOf of a number, or the
            // stake as text.
            b_revenue = b_revenue.setScale(2, RoundingMode.HALF_DOWN);
            // Both operands already have scale 2, so setScale(2) adds no rounding. Example: stake
            // 10.00 and revenue 18.50 give 8.50; revenue 0 gives -10.00.
            BigDecimal getMoney = b_revenue.subtract(b_amount).setScale(2);//收益多少钱
            // The sign is written by hand and the magnitude is formatted from abs(), so the
            // formatter never sees a minus sign. Example: -10.00 renders as "-" + currency symbol
            // + "10.00".
            if (getMoney.compareTo(BigDecimal.ZERO) < 0) {//负数
                //收益
                viewHolder.tv_earning.setText(String.format("-%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatTwoDecimalsString(getMoney.abs().toString())));
            } else {//正数
                viewHolder.tv_earning.setText(String.format("+%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatTwoDecimalsString(getMoney.abs().toString())));
            }
            // A result of 1 always shows green. A result of -1 is red only when the payout is
            // exactly zero, and a partial refund stays green. Any other result keeps the colour
            // set earlier.
            if (historyPositionReturnOrder.getResult() == 1) {//赢
                viewHolder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
            } else if (historyPositionReturnOrder.getResult() == -1) {//输
                // compareTo ignores scale, so 0.00 counts as zero here.
                if (b_revenue.compareTo(BigDecimal.ZERO) == 0) {
                    viewHolder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_DE1615));
                } else {
                    viewHolder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                }
            }
        }
        //订单开仓时间
        viewHolder.tv_open_time.setText(positionTime);
        //项目名
        viewHolder.tv_title.setText(productName);
        //打开价
        viewHolder.tv_open_price.setText(openPrice);
        //收盘价
        viewHolder.tv_close_price.setText(closePrice);
        //下单金额
        viewHolder.tv_amount.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatDoubleTwoDecimals(amount));
        //收益
        viewHolder.tv_income.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatTwoDecimalsString(revenue));
        //设置买涨买跌状态
        int imgIcon = R.mipmap.icon_call_up;
        // Any value other than -1, including 0, keeps the call-up icon.
        if (buySell == -1) {
            imgIcon = R.mipmap.icon_put_down;
        }
        viewHolder.img_state.setImageResource(imgIcon);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView. viewType is ignored because all rows share
        // one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_history_new, parent, false);
        return new HistoryActiveDemoAdapter.ViewHolder(view);
    }
}
