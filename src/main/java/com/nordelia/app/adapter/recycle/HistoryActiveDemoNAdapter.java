/*
 * Binds a list of trade positions into RecyclerView rows built from one layout. It accepts two
 * entity types: open positions from the current list, and history entries, which are split into
 * running and ended states. The full onBindViewHolder chooses which panels show and rounds prices
 * to a per-symbol precision read from the application cache. It draws a countdown and circular
 * progress for running trades and the earning for ended ones, then fills the fields shared by
 * every row. setDatas swaps the list, and a partial bind with the "currentTime" payload refreshes
 * only a running row's live price, time and progress colour.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.util.ViewUtils;
import com.nordelia.app.view.CircleBarView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * The element type is open: only CurrentPositionListReturnEntity and
 * HistoryPositionListReturnEntity get type-specific content. Any other element still reaches the
 * shared tail of onBindViewHolder, so it shows empty title, time and price and an amount of zero.
 */
public class HistoryActiveDemoNAdapter<T> extends RecyclerView.Adapter<HistoryActiveDemoNAdapter<T>.ViewHolder> {

    /**
     * Backing list; may be null after setDatas(null), in which case getItemCount reports 0 rows.
     */
    private List<T> mDatas;
    private Context context;
    /**
     * Today's date in the same formatter used elsewhere; ended rows whose open date string equals
     * it show the "today" label instead of the date. It is refreshed in the constructor, in
     * setDatas and lazily when found empty.
     */
    private String sCurrentDate = "";

    /**
     * Cached titles: running rows use the current price/time pair and ended rows the closing pair,
     * so a recycled holder always has its titles rewritten on bind.
     */
    private String current_Price;
    private String current_Time;
    private String close_Price;
    private String close_Time;

    /**
     * Progress colours for correct (green) and incorrect (red) predictions; a value of 0 is
     * treated as not loaded and triggers a reload before use.
     */
    private int colorGreen;
    private int colorRed;
    private IDataListener iDataListener;
    private HisItemClick hisItemClick;

    /**
     * Reads today's date, the four column titles and the two progress colours once, so binding
     * normally needs no resource lookups for them.
     */
    public HistoryActiveDemoNAdapter(Context context, List<T> datas, IDataListener iDataListener) {
        this.mDatas = datas;
        this.context = context;
        this.iDataListener = iDataListener;
        sCurrentDate = TimeUtil.formatDayMonthYear(System.currentTimeMillis());

        current_Price = MyApplication.getInstance().getResources().getString(R.string.tv_current_price);
        current_Time = MyApplication.getInstance().getResources().getString(R.string.tv_current_time);
        close_Price = MyApplication.getInstance().getResources().getString(R.string.tv_closing_price);
        close_Time = MyApplication.getInstance().getResources().getString(R.string.tv_closing_time);

        colorGreen = MyApplication.getInstance().getResources().getColor(R.color.color_19CC73);
        colorRed = MyApplication.getInstance().getResources().getColor(R.color.color_F42D00);

    }

    /**
     * Returns "--" for a null or empty price; otherwise it rounds to the symbol's precision with
     * HALF_DOWN. For example, "1.23456789" at 6 places gives "1.234568", because the dropped 89 is
     * above half. A price that is not a decimal number makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private String accuryValue(String price, String symbol) {
        if (TextUtils.isEmpty(price))
            return "--";
        int accuryValue = getAccury(symbol);
        return new BigDecimal(price).setScale(accuryValue, RoundingMode.HALF_DOWN).toString();
    }

    /**
     * Looks up the number of decimal places for a symbol in the application cache map. It falls
     * back to 6 when the symbol is empty, the cache is null or the symbol has no entry.
     */
    private int getAccury(String symbol) {
        if (!TextUtils.isEmpty(symbol) && MyApplication.getInstance().getCache() != null) {
            if (MyApplication.getInstance().getCache().containsKey(symbol)) {
                return MyApplication.getInstance().getCache().get(symbol);
            }
        }
        return 6;
    }

    @Override
    public int getItemCount() {
        if (mDatas == null || mDatas.isEmpty()) {
            return 0;
        }
        return mDatas.size();
    }


    /**
     * Holds direct references to every child view of view_item_history_n, looked up once per
     * holder so binding never searches the hierarchy again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_item;
        public TextView tv_category_date;
        public TextView tv_title;
        public TextView tv_rate;
        public TextView tv_order_id;
        public TextView tv_amount;
        public TextView tv_close_price_title;
        public TextView tv_earning;
        public TextView tv_earning_title;
        public TextView tv_income;
        public TextView tv_open_price;
        public TextView tv_open_time;
        public TextView tv_close_price;
        public TextView tv_close_time;
        public TextView tv_close_time_title;
        public CountdownView countdownView;
        public TextView tv_time;
        public ImageView img_state;
        public CircleBarView circle_progress;
        public TextView tv_status;
        public TextView tv_status_title;
        public TextView tv_income_title;
        public ImageView img_icon;
        public ConstraintLayout cons_right_process;
        public ConstraintLayout cons_right;
        public ConstraintLayout cons_right_profit;
        public TextView tv_category_title;
        public TextView tv_amount_title;
        public LinearLayout layout_order_id;
        public LinearLayout layout_state;
        public View viewSpace;
        public View view_first;
        public TextView tv_flash;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            tv_category_date = (TextView) itemView.findViewById(R.id.tv_category_date);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_rate = (TextView) itemView.findViewById(R.id.tv_rate);
            tv_order_id = (TextView) itemView.findViewById(R.id.tv_order_id);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            tv_close_price_title = (TextView) itemView.findViewById(R.id.tv_close_price_title);
            tv_earning = (TextView) itemView.findViewById(R.id.tv_earning);
            tv_earning_title = (TextView) itemView.findViewById(R.id.tv_earning_title);
            tv_income = (TextView) itemView.findViewById(R.id.tv_income);
            tv_open_price = (TextView) itemView.findViewById(R.id.tv_open_price);
            tv_open_time = (TextView) itemView.findViewById(R.id.tv_open_time);
            tv_close_price = (TextView) itemView.findViewById(R.id.tv_close_price);
            tv_close_time = (TextView) itemView.findViewById(R.id.tv_close_time);
            tv_close_time_title = (TextView) itemView.findViewById(R.id.tv_close_time_title);
            countdownView = (CountdownView) itemView.findViewById(R.id.cv_countdownView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            img_state = (ImageView) itemView.findViewById(R.id.img_state);
            circle_progress = (CircleBarView) itemView.findViewById(R.id.circle_progress);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_status_title = (TextView) itemView.findViewById(R.id.tv_status_title);
            tv_income_title = (TextView) itemView.findViewById(R.id.tv_income_title);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            cons_right_process = (ConstraintLayout) itemView.findViewById(R.id.cons_right_process);
            cons_right = (ConstraintLayout) itemView.findViewById(R.id.cons_right);
            cons_right_profit = (ConstraintLayout) itemView.findViewById(R.id.cons_right_profit);
            tv_category_title = (TextView) itemView.findViewById(R.id.tv_category_title);
            layout_order_id = (LinearLayout) itemView.findViewById(R.id.layout_order_id);

            layout_state = (LinearLayout) itemView.findViewById(R.id.layout_state);
            viewSpace = itemView.findViewById(R.id.view_space);
            view_first = itemView.findViewById(R.id.view_first);
            // No cast is needed here because findViewById is generic and infers TextView from the
            // field type.
            tv_flash = itemView.findViewById(R.id.tv_flash);
        }
    }

    /**
     * 移除视图上已有的触摸效果
     */
    public void removeViewTouchEffect(View v) {
        // Clears a touch effect left on a recycled row before a new one is attached.
        ViewTouchUtils.getInstance().removeTouchEffect(v);
    }


    /**
     * 触摸缩放效果，按下执行缩小，抬起回弹
     */
    public void setViewTouchScaleEffect(View view) {
        // Installs a listener that shrinks the view to 95% while the finger is down or moving and
        // restores full size on any other action, such as up or cancel.
        if (view == null) return;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_MOVE) {
                    view.setScaleX(0.95f);
                    view.setScaleY(0.95f);
                } else {
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs and its click listener still fires.
                return false;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; attachToRoot is false because the RecyclerView adds
        // the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_history_n, parent, false);
        return new ViewHolder(inflate);
    }

    /**
     * Re-reads today's date so the "today" label stays right if the day changed since
     * construction. The list reference is stored as given, without copying, and a full refresh is
     * requested.
     */
    public void setDatas(List<T> datas) {
        sCurrentDate = TimeUtil.formatDayMonthYear(System.currentTimeMillis());
        if (datas != null) {
            mDatas = datas;
        } else {
            mDatas = null;
        }

        notifyDataSetChanged();
    }

    public void setHisItemClick(HisItemClick hisItemClick) {
        this.hisItemClick = hisItemClick;
    }

    /**
     * Routes price text through the shared helper that styles the decimal part of the number.
     */
    private void initPriceColor(String content, TextView textView) {
        ViewUtils.setTextWithColoredDecimals(content, textView);
    }

    /**
     * Linear search of the parallel arrays Constant.coinNames and Constant.coinIcons; the length
     * check skips a name with no matching icon. A null symbol matches nothing, and no match
     * returns the launcher icon as a "not found" marker.
     */
    private int getProductIconBySymbol(String symbol) {
        for (int i = 0; i < Constant.coinNames.length; i++) {
            if (Constant.coinNames[i].equals(symbol)) {
                if (Constant.coinIcons.length > i) {
                    return Constant.coinIcons[i];
                }
            }
        }
        return R.mipmap.ic_launcher;
    }

    /**
     * Prefers a bundled icon, reported through onSuccessLocal. Otherwise Glide loads iconBaseUrl +
     * symbol + ".png" straight into the image with the launcher icon as placeholder, so the
     * callback is not invoked on that path. With no callback, nothing is loaded at all.
     */
    private void showGuruProductIcon(final Context context, final ImageView targetImage, String symbol, final ProductIconOnCallback callback) {
        if (callback == null) {
            return;
        }
        String iconBaseUrl = NetworkAPIConstant.iconBaseUrl;
        String iconUrl = "";
        iconUrl = iconBaseUrl + symbol + ".png";
        int iconResId = getProductIconBySymbol(symbol);
        // The launcher icon counts as a miss here because getProductIconBySymbol returns it when
        // no symbol matches.
        if (iconResId != 0 && iconResId != R.mipmap.ic_launcher) {
            callback.onSuccessLocal(iconResId);
        } else {
            GlideMG.getInstance().loadImageWithPlaceholder(context, iconUrl, targetImage, R.mipmap.ic_launcher);
        }
    }

    /**
     * Adapts the icon callback to the row image: a Bitmap or a resource id is set on the view, and
     * a failure shows the launcher icon.
     */
    private void showGuruProductIconToImage(Context context, String symbol, final ImageView targetImage) {
        showGuruProductIcon(context, targetImage, symbol, new ProductIconOnCallback() {
            @Override
            public void onSuccess(Object entity) {
                if (targetImage != null) {
                    if (entity instanceof Bitmap) {
                        Bitmap _bitmap = (Bitmap) entity;
                        targetImage.setImageBitmap(_bitmap);
                    } else if (entity instanceof Integer) {
                        int _resId = (int) entity;
                        targetImage.setImageResource(_resId);
                    }
                }
            }

            @Override
            public void onSuccessLocal(Object entity) {
                if (targetImage != null) {
                    if (entity instanceof Bitmap) {
                        Bitmap _bitmap = (Bitmap) entity;
                        targetImage.setImageBitmap(_bitmap);
                    } else if (entity instanceof Integer) {
                        int _resId = (int) entity;
                        targetImage.setImageResource(_resId);
                    }
                }
            }

            @Override
            public void onFailed(Object entity) {
                if (targetImage != null) {
                    targetImage.setImageResource(R.mipmap.ic_launcher);
                }
            }
        });
    }

    /**
     * Partial bind path. An empty payload list falls through to the full bind. Otherwise, only
     * String payloads equal to "currentTime" on history rows update the close-time text, the
     * progress colour and the live price. The countdown text and progress amount are left
     * unchanged, and other payloads are ignored.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            T t = mDatas.get(position);
            if (t instanceof HistoryPositionListReturnEntity) {
                HistoryPositionListReturnEntity data = (HistoryPositionListReturnEntity) t;
                for (Object payload : payloads) {
                    if (payload instanceof String) {
                        String pay = (String) payload;
                        if ("currentTime".equals(pay)) {
                            holder.tv_close_time.setText(data.getCurrentTime());

                            // Colours are reloaded if still 0, so a failed or skipped lookup in
                            // the constructor cannot leave the progress bar drawn with a zero
                            // colour.
                            if (colorGreen == 0) {
                                colorGreen = MyApplication.getInstance().getResources().getColor(R.color.color_19CC73);
                            }
                            if (colorRed == 0) {
                                colorRed = MyApplication.getInstance().getResources().getColor(R.color.color_F42D00);
                            }

                            boolean correct = data.isCorrect();
                            LogUtil.logDebug("history item color:" + correct);
                            int color = correct ? colorGreen : colorRed;
                            holder.circle_progress.setProgressColor(color);
                            initPriceColor(data.getCurrentPrice(), holder.tv_close_price);
                        }
                    }
                }
            }

        }

    }

    @Override
    public void onBindViewHolder(final HistoryActiveDemoNAdapter.ViewHolder holder, int position) {
        // The top spacer shows only on the first row; it is hidden again elsewhere because holders
        // are recycled from position 0.
        if (position == 0) {
            holder.view_first.setVisibility(View.VISIBLE);
        } else {
            if (holder.view_first.getVisibility() != View.GONE) {
                holder.view_first.setVisibility(View.GONE);
            }
        }


        // 绑定数据
        T t = mDatas.get(position);
        // Defaults used by the shared tail below when the element matches neither entity type.
        String sOpenDate = "";
        String sCloseProfit = "";
        String sResultAmount;
        String sTitle = "";
        int sDirection = 1;
        String sOpenPrice = "";
        String sClosePrice = "";
        double dTicketPrice = 0.000000d;
        String sOpenTime = "";
        // Open position from the current list: the open price is formatted to five decimals, and
        // the income shows the stake amount. All closing, status and earning views are hidden, and
        // the progress panel is shown.
        if (t instanceof CurrentPositionListReturnEntity) {
            CurrentPositionListReturnEntity data = (CurrentPositionListReturnEntity) t;
            sTitle = data.getName();
            sDirection = data.getBuySell();
            sOpenPrice = data.getOpenPrice();
            sOpenPrice = NumberUtils.formatFiveDecimals(sOpenPrice);
            dTicketPrice = data.getAmount();
            sCloseProfit = String.valueOf(data.getAmount());//收益
            sOpenTime = data.getStrPositionTime();

            holder.cons_right_process.setVisibility(View.VISIBLE);
            holder.tv_income_title.setVisibility(View.GONE);
            holder.tv_income.setVisibility(View.GONE);
            holder.tv_status_title.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
            holder.tv_close_price_title.setVisibility(View.GONE);
            holder.tv_close_price.setVisibility(View.GONE);
            holder.tv_close_time_title.setVisibility(View.GONE);
            holder.tv_close_time.setVisibility(View.GONE);

            // INVISIBLE rather than GONE keeps the earning column's space, so the row layout stays
            // aligned.
            holder.tv_earning_title.setVisibility(View.INVISIBLE);
            holder.tv_earning.setVisibility(View.INVISIBLE);

        } else if (t instanceof HistoryPositionListReturnEntity) {
            final HistoryPositionListReturnEntity data = (HistoryPositionListReturnEntity) t;
            sTitle = data.getName();
            sDirection = data.getBuySell();
            final String sSymbol = data.getSymbol();//币种名称
            sOpenPrice = accuryValue(data.getOpenPrice(), sSymbol);
            dTicketPrice = data.getAmount();//投资金额
            sOpenDate = data.getStrOpenDate();//日期
            sOpenTime = data.getStrPositionTime();
            sCloseProfit = "0";//收益
            long lOrderId = data.getPositionId();
            // Concatenation never yields an empty string, so the order id is always written.
            String sOrderId = "" + lOrderId;
            if (!TextUtils.isEmpty(sOrderId)) {
                holder.tv_order_id.setText(sOrderId);
            }
            // Gross profit is shown as a whole percent: 0.8 becomes 80 after multiplying by 100,
            // then rounds HALF_DOWN at scale 0 to "80%".
            BigDecimal bigPro = new BigDecimal(data.getGrossProfit());
            bigPro = bigPro.multiply(new BigDecimal(100));
            bigPro = bigPro.setScale(0, BigDecimal.ROUND_HALF_DOWN);
            String sRate = "" + bigPro + "%";
            holder.tv_rate.setText(sRate);
            if (data.isRunning()) {
                //进行中
                if (holder.layout_item.getAlpha() != 1f) {
                    holder.layout_item.setAlpha(1f);
                }

                if (data.isTitleItem()) {
                    holder.tv_category_title.setVisibility(View.VISIBLE);
                    holder.tv_category_title.setText(MyApplication.getInstance().getResources().getString(R.string.tv_active_low));
                } else {
                    holder.tv_category_title.setVisibility(View.GONE);
                }

                holder.layout_state.setVisibility(View.GONE);
                holder.layout_order_id.setVisibility(View.GONE);
                holder.tv_category_date.setVisibility(View.GONE);
                holder.viewSpace.setVisibility(View.VISIBLE);

                //进度条百分比
                int interval = (int) data.getInterval();
                int timeUnit = data.getTimeUnit();//为0时按1处理
                if (timeUnit == 0) {
                    timeUnit = 1;
                }
                String timeUnitType = data.getTimeUnitType();//秒单位:s，其余按分钟计算
                int value = (timeUnit * 60 - interval) * 100 / (timeUnit * 60);
                if ("s".equals(timeUnitType)) {
                    //以秒为单位时 progress = (timeUnit-interval)*100/timeUnit;
                    value = (timeUnit - interval) * 100 / (timeUnit);
                }
                if (colorGreen == 0) {
                    colorGreen = MyApplication.getInstance().getResources().getColor(R.color.color_19CC73);
                }
                if (colorRed == 0) {
                    colorRed = MyApplication.getInstance().getResources().getColor(R.color.color_F42D00);
                }
                int colorResult = colorGreen;
                if (!data.isCorrect()) {
                    colorResult = colorRed;
                }

                holder.circle_progress.setProgressColor(colorResult);
                holder.circle_progress.setProgressNum(value, 0);

                holder.cons_right_process.setVisibility(View.VISIBLE);
                holder.cons_right_profit.setVisibility(View.INVISIBLE);
                holder.tv_income_title.setVisibility(View.GONE);
                holder.tv_income.setVisibility(View.GONE);
                holder.tv_status_title.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.GONE);

                // The live price and time sit in the closing columns, so the titles switch to the
                // "current" wording; ended rows switch them back.
                if (TextUtils.isEmpty(current_Price)) {
                    current_Price = MyApplication.getInstance().getResources().getString(R.string.tv_current_price);
                }

                if (TextUtils.isEmpty(current_Time)) {
                    current_Time = MyApplication.getInstance().getResources().getString(R.string.tv_current_time);
                }

                holder.tv_close_price_title.setText(current_Price);
                holder.tv_close_time_title.setText(current_Time);

                holder.tv_earning_title.setVisibility(View.INVISIBLE);
                holder.tv_earning.setVisibility(View.INVISIBLE);
                // A running trade has no result yet, so the result is 0. The earning computed from
                // it below stays hidden because the earning views are INVISIBLE.
                sResultAmount = "0";

                holder.tv_close_time.setText(data.getCurrentTime());
                initPriceColor(data.getCurrentPrice(), holder.tv_close_price);

                //显示时间
                if (interval < 10) {
                    holder.tv_time.setText("00:0" + interval);

                } else {
                    int min = interval / 60;
                    int second = interval % 60;
                    String sSecond = "" + second;
                    if (second < 10) {
                        sSecond = String.format("%s%s", "0", "" + second);
                    }
                    if (min <= 0) {
                        holder.tv_time.setText(String.format("%s%s", "00:", "" + sSecond));
                    } else {
                        if (min < 10) {
                            holder.tv_time.setText(String.format("%s%s%s%s", "0", "" + min, ":", "" + sSecond));
                        } else {
                            holder.tv_time.setText(String.format("%s%s%s", "" + min, ":", "" + sSecond));
                        }
                    }
                }


                // Running rows are not clickable; this clears a listener left by an ended row that
                // used this holder before.
                holder.layout_item.setOnClickListener(null);
                // The spacer set visible above is reset here and kept only for position 0, so the
                // later value wins.
                holder.viewSpace.setVisibility(View.GONE);
                if (position == 0) {
                    holder.viewSpace.setVisibility(View.VISIBLE);
                }


            } else {
                //已结束
                if (holder.layout_item.getAlpha() == 1f) {
                    holder.layout_item.setAlpha(0.7f);
                }

                if (data.isTitleItem()) {
                    holder.tv_category_title.setVisibility(View.VISIBLE);
                    holder.tv_category_title.setText(MyApplication.getInstance().getResources().getString(R.string.tv_tab_history));
                } else {
                    holder.tv_category_title.setVisibility(View.GONE);
                }

                // Ended rows show order id, status, closing price and time, income and earning,
                // and hide the progress panel. The open price is re-read here with the same
                // rounding used above.
                holder.viewSpace.setVisibility(View.GONE);
                holder.layout_state.setVisibility(View.VISIBLE);
                holder.layout_order_id.setVisibility(View.VISIBLE);
                sTitle = data.getName();
                sDirection = data.getBuySell();
                String symbol = data.getSymbol();//币种名称
                sOpenPrice = accuryValue(data.getOpenPrice(), symbol);
                sClosePrice = accuryValue(data.getClosePrice(), symbol);
                dTicketPrice = data.getAmount();//投资金额
                sCloseProfit = String.valueOf(data.getResultAmount());//收益
                sResultAmount = String.valueOf(data.getResultAmount());
                sOpenDate = data.getStrOpenDate();//日期
                String sCloseDate = data.getStrCloseTime();//日期
                sOpenTime = data.getStrPositionTime();
                String sCloseState = data.getStatusContent();//状态
                holder.tv_close_time.setText(sCloseDate);

                holder.cons_right_process.setVisibility(View.GONE);
                holder.cons_right_profit.setVisibility(View.VISIBLE);
                holder.tv_income_title.setVisibility(View.VISIBLE);
                holder.tv_income.setVisibility(View.VISIBLE);
                holder.tv_status_title.setVisibility(View.VISIBLE);
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.tv_close_price_title.setVisibility(View.VISIBLE);
                holder.tv_close_price.setVisibility(View.VISIBLE);
                holder.tv_close_time_title.setVisibility(View.VISIBLE);
                holder.tv_close_time.setVisibility(View.VISIBLE);
                initPriceColor(sClosePrice, holder.tv_close_price);

                if (TextUtils.isEmpty(close_Price)) {
                    close_Price = MyApplication.getInstance().getResources().getString(R.string.tv_closing_price);
                }

                if (TextUtils.isEmpty(close_Time)) {
                    close_Time = MyApplication.getInstance().getResources().getString(R.string.tv_closing_time);
                }
                holder.tv_close_price_title.setText(close_Price);
                holder.tv_close_time_title.setText(close_Time);

                holder.tv_earning_title.setVisibility(View.VISIBLE);
                holder.tv_earning.setVisibility(View.VISIBLE);

                holder.tv_status.setText(sCloseState);
                // Initial earning colour; a result of 1 or -1 below overrides it, so it only
                // survives for other result values.
                if (data.isLever()) {
                    holder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                } else {
                    holder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                }

                //item点击回调
                holder.layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isRapidClick()) {
                            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                            return;
                        }
                        if (hisItemClick != null) {
                            hisItemClick.itemClick(data);
                        }
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    }
                });

                // The old effect is cleared before the scale-on-press listener is attached, so
                // each bind leaves exactly one touch handler on the row.
                removeViewTouchEffect(holder.layout_item);
                setViewTouchScaleEffect(holder.layout_item);

                // The first ended entry of a day carries a date header: the open date, or the
                // "today" label when it equals sCurrentDate. A first item that is not also the
                // section title additionally gets a spacer above it.
                boolean isFirstItem = data.isFirstItem();
                if (TextUtils.isEmpty(sCurrentDate)) {
                    sCurrentDate = TimeUtil.formatDayMonthYear(System.currentTimeMillis());
                }
                if (isFirstItem) {
                    holder.tv_category_date.setVisibility(View.VISIBLE);
                    if (sCurrentDate.equals(sOpenDate)) {
                        holder.tv_category_date.setText(MyApplication.getInstance().getResources().getString(R.string.tv_today));
                    } else {
                        holder.tv_category_date.setText(sOpenDate);
                    }
                } else {
                    holder.tv_category_date.setVisibility(View.GONE);
                }

                if (isFirstItem && !data.isTitleItem()) {
                    holder.viewSpace.setVisibility(View.VISIBLE);
                }
            }


            // Runs for both running and ended history rows; a bundled icon is used when one
            // matches, otherwise it loads from the network.
            showGuruProductIconToImage(context, data.getSymbol(), holder.img_icon);

            // Earning is the result minus the stake, both at 2 decimals. A stake of 100 with a
            // result of 185 gives "+" currency "85.00"; a result of 0 gives "-" currency "100.00".
            // The sign is written explicitly, and the magnitude is grouped and formatted from the
            // absolute value.
            BigDecimal bigBetNum = new BigDecimal(dTicketPrice).setScale(2, BigDecimal.ROUND_HALF_DOWN);
            BigDecimal bigProfit = new BigDecimal(sResultAmount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
            BigDecimal subtract = bigProfit.subtract(bigBetNum);
            subtract = subtract.setScale(2);
            if (subtract.compareTo(BigDecimal.ZERO) < 0) {
                holder.tv_earning.setText(String.format("-%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatGroupedTwoDecimals("" + subtract.abs().toString())));
            } else {
                holder.tv_earning.setText(String.format("+%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatGroupedTwoDecimals("" + subtract.abs().toString())));
            }

            // A result of 1 is shown in green. A result of -1 with a payout of exactly 0 is shown
            // in the loss colour, while -1 with any nonzero payout stays green. Other values keep
            // the colour set earlier.
            if (data.getResult() == 1) {
                holder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
            } else if (data.getResult() == -1) {
                if (bigProfit.compareTo(BigDecimal.ZERO) == 0) {
                    holder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_FFE94E29));
                } else {
                    holder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                }
            }
        }
        // Fields shared by every element type, filled from the locals set above.
        holder.tv_flash.setVisibility(View.GONE);
        holder.tv_open_time.setText(sOpenTime);
        holder.tv_title.setText(sTitle);
        initPriceColor(sOpenPrice, holder.tv_open_price);

        holder.tv_amount.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedTwoDecimals("" + dTicketPrice));
        // For open positions this repeats the stake; for running history rows it shows "0", and
        // for ended rows the result amount.
        holder.tv_income.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedTwoDecimals(sCloseProfit));

        // A direction of -1 shows the put (down) icon; every other value, including the default 1,
        // shows the call (up) icon.
        int iDirection = R.mipmap.icon_call_up_n;
        if (sDirection == -1) {
            iDirection = R.mipmap.icon_put_down_n;
        }
        holder.img_state.setImageResource(iDirection);
    }

}
