/*
 * Shows a list of trading positions in a RecyclerView, binding each row according to the runtime
 * type of its item: a current position, or a history position that is either still running or
 * closed. Running rows show a countdown and a ring filled from the seconds left, while closed rows
 * show close price and time, income, status, and a signed earnings figure computed as result
 * amount minus stake. The label strings and today's date are loaded in the constructor and reused
 * on every bind. The item click listener is set separately through setHisItemClick, and clicks are
 * ignored until it is set.
 */
package com.nordelia.app.adapter.recycle;

import android.content.Context;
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

import com.guru.paylibrary.R;
import com.nordelia.app.activity.main.tab.HisItemClick;
import com.nordelia.app.activity.main.tab.IDataListener;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.CurrentPositionListReturnEntity;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.CircleBarView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Generic over T, with the element type checked per row by instanceof. An item of any other type
 * still gets the shared text fields, filled with the bind's default values: an empty name, empty
 * prices and times, a zero amount and the image for buy_sale 1.
 */
public class HistoryActiveNAdapter<T> extends RecyclerView.Adapter<HistoryActiveNAdapter<T>.ViewHolder> {
    /**
     * Stored as given, with no copy made, so changes made by the caller show up on the next bind.
     * It may be null, and getItemCount treats null as empty.
     */
    private List<T> mDatas;
    private Context context;
    private IDataListener iDataListener;
    /**
     * Null until setHisItemClick is called; a closed row's click does nothing while this is null.
     */
    private HisItemClick hisItemClick;
    private String sCurrentDate = "";

    public HistoryActiveNAdapter(Context context, List<T> datas, IDataListener iDataListener){
        this.mDatas = datas;
        this.context = context;
        this.iDataListener = iDataListener;
        // Captured once, at construction. It is compared with each closed item's open date, so
        // TimeUtil.formatDate must give the same format as getStrOpenDate for the match to happen.
        this.sCurrentDate = TimeUtil.formatDate(System.currentTimeMillis());

        // Label texts are read once here. The bind methods read them again if they are empty, so
        // the stored values are not expected to change after this.
        current_Price = MyApplication.getInstance().getResources().getString(2131821208);
        current_Time = MyApplication.getInstance().getResources().getString(2131821210);
        close_Price = MyApplication.getInstance().getResources().getString(2131821158);
        close_Time = MyApplication.getInstance().getResources().getString(2131821159);
    }

    private String current_Price;
    private String current_Time;
    private String close_Price;
    private String close_Time;

    public class ViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout layout_item;
        public TextView tv_title;
        public TextView tv_rate;
        public TextView tv_amount_title;
        public TextView tv_income_title;
        public TextView tv_open_time;
        public TextView tv_open_price;
        public TextView tv_amount;
        public TextView tv_close_price_title;
        public TextView tv_close_price;
        public TextView tv_close_time;
        public TextView tv_income;
        public TextView tv_earning_title;
        public TextView tv_earning;
        public TextView tv_close_time_title;
        public CountdownView countdownView;
        public ImageView img_state;
        public CircleBarView circle_progress;
        public TextView tv_status_title;
        public TextView tv_status;
        public LinearLayout layout_state;
        public ImageView img_icon;
        public ConstraintLayout cons_right_process;
        public ConstraintLayout cons_right;
        public ConstraintLayout cons_right_profit;
        public TextView tv_category_title;
        public TextView tv_order_id;
        public TextView tv_category_date;
        public LinearLayout layout_order_id;
        public TextView tv_time;
        public View viewSpace;
        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout)itemView.findViewById(R.id.layout_item);
            tv_category_date = (TextView)itemView.findViewById(R.id.tv_category_date);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);
            tv_rate = (TextView)itemView.findViewById(R.id.tv_rate);
            tv_order_id = (TextView)itemView.findViewById(R.id.tv_order_id);
            tv_amount = (TextView)itemView.findViewById(R.id.tv_amount);
            tv_close_price_title = (TextView)itemView.findViewById(R.id.tv_close_price_title);
            tv_earning = (TextView)itemView.findViewById(R.id.tv_earning);
            tv_earning_title = (TextView)itemView.findViewById(R.id.tv_earning_title);
            tv_income = (TextView)itemView.findViewById(R.id.tv_income);
            tv_open_price = (TextView)itemView.findViewById(R.id.tv_open_price);
            tv_open_time = (TextView)itemView.findViewById(R.id.tv_open_time);
            tv_close_price = (TextView)itemView.findViewById(R.id.tv_close_price);
            tv_close_time = (TextView)itemView.findViewById(R.id.tv_close_time);
            tv_close_time_title = (TextView)itemView.findViewById(R.id.tv_close_time_title);
            countdownView = (CountdownView)itemView.findViewById(R.id.countdownView);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            img_state = (ImageView)itemView.findViewById(R.id.img_state);
            circle_progress = (CircleBarView)itemView.findViewById(R.id.circle_progress);
            tv_status = (TextView)itemView.findViewById(R.id.tv_status);
            tv_status_title = (TextView)itemView.findViewById(R.id.tv_status_title);
            tv_income_title = (TextView)itemView.findViewById(R.id.tv_income_title);
            img_icon = (ImageView)itemView.findViewById(R.id.img_icon);
            cons_right_process = (ConstraintLayout)itemView.findViewById(R.id.cons_right_process);
            cons_right = (ConstraintLayout)itemView.findViewById(R.id.cons_right);
            cons_right_profit = (ConstraintLayout)itemView.findViewById(R.id.cons_right_profit);
            tv_category_title = (TextView)itemView.findViewById(R.id.tv_category_title);
            layout_order_id = (LinearLayout) itemView.findViewById(R.id.layout_order_id);
            layout_state = (LinearLayout) itemView.findViewById(R.id.layout_state);

            viewSpace = itemView.findViewById(R.id.viewSpace);
        }
    }

    /**
     * Formats a price with the number of decimals configured for the symbol, rounding HALF_DOWN.
     * new BigDecimal(double) keeps the exact binary value of the double, so 1.005 (stored as
     * 1.00499999…) at two decimals becomes 1.00. With the default precision of six, 1.2 becomes
     * "1.200000".
     */
    private String accuryValue(double value, String name) {
        BigDecimal bigDecimal;
        int accury = getAccury(name);
        bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(accury, BigDecimal.ROUND_HALF_DOWN);
        return bigDecimal.toString();
    }

    /**
     * Looks up the number of decimals for a symbol in the app-wide accuracy map. It returns 6 when
     * the name is null or empty, when the map is null, or when the symbol has no entry.
     */
    private int getAccury(String name) {
        if (!TextUtils.isEmpty(name) && MyApplication.getInstance().getAccuracyMap() != null) {
            if (MyApplication.getInstance().getAccuracyMap().containsKey(name)) {
                return MyApplication.getInstance().getAccuracyMap().get(name);
            } else {
                return 6;
            }

        } else {
            return 6;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty list, so onBindViewHolder is never called
        // with a null mDatas.
        if(mDatas != null && !mDatas.isEmpty()) {
            return mDatas.size();
        }
        return 0;
    }

    /**
     * Replaces the whole list, or clears it when given null, and then forces a full rebind with
     * notifyDataSetChanged. No item-level change events are sent.
     */
    public void setDatas(List<T> datas) {
        if(datas != null) {
            this.mDatas = datas;
        }else{
            this.mDatas = null;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The branches below only gather values into these locals and set visibility. The shared
        // text views are written at the end, so every branch must assign the locals it needs
        // before falling through.
        T entity = mDatas.get(position);
        String name = "";
        int buy_sale = 1;
        String open_price = "";
        String close_price = "";
        double amount = 0;
        String result_amount = "";
        String open_time = "";
        boolean isFirstItem = false;

        String status = "";
        // A current position always shows the progress panel and hides the close, income, status
        // and earnings views. Earnings are hidden with INVISIBLE rather than GONE, so they keep
        // their space in the layout.
        if (entity instanceof CurrentPositionListReturnEntity) {
            CurrentPositionListReturnEntity orderListReturnEntity = (CurrentPositionListReturnEntity) entity;
            name = orderListReturnEntity.getName();
            buy_sale = orderListReturnEntity.getBuySell();
            open_price = NumberUtils.formatFiveDecimals(orderListReturnEntity.getOpenPrice());
            close_price = NumberUtils.formatFiveDecimals(orderListReturnEntity.getClosePrice());
            amount = orderListReturnEntity.getAmount();
            result_amount = String.valueOf(orderListReturnEntity.getAmount());
            open_time = orderListReturnEntity.getStrPositionTime();

            holder.cons_right_process.setVisibility(View.VISIBLE);
            holder.tv_income_title.setVisibility(View.GONE);
            holder.tv_income.setVisibility(View.GONE);
            holder.tv_status_title.setVisibility(View.GONE);
            holder.tv_status.setVisibility(View.GONE);
            holder.tv_close_price_title.setVisibility(View.GONE);
            holder.tv_close_price.setVisibility(View.GONE);
            holder.tv_close_time_title.setVisibility(View.GONE);
            holder.tv_close_time.setVisibility(View.GONE);
            holder.tv_earning_title.setVisibility(View.INVISIBLE);
            holder.tv_earning.setVisibility(View.INVISIBLE);
        } else if (entity instanceof HistoryPositionListReturnEntity) {
            HistoryPositionListReturnEntity orderListReturnEntity = (HistoryPositionListReturnEntity) entity;

            String posId = orderListReturnEntity.getPositionId() + "";
            if(!TextUtils.isEmpty(posId)){
                holder.tv_order_id.setText(posId);

            }
            // The payout rate is gross profit times 100, rounded to a whole number. For example,
            // 0.85 gives 84.999… after the exact double conversion, which rounds to 85 and shows
            // as "85%".
            BigDecimal bigDecimalAmount = new BigDecimal(orderListReturnEntity.getGrossProfit());
            bigDecimalAmount = bigDecimalAmount.multiply(new BigDecimal(100));
            bigDecimalAmount = bigDecimalAmount.setScale(0, BigDecimal.ROUND_HALF_DOWN);
            String strRate = bigDecimalAmount + "%";
            holder.tv_rate.setText(strRate);
            // Running and closed rows set opposite visibility on the same views. Because holders
            // are recycled, each branch must set every view it depends on, or a view could keep
            // the state left by the other kind of row.
            if(orderListReturnEntity.isRunning()) {
                if (orderListReturnEntity.isTitleItem()) {
                    holder.tv_category_title.setVisibility(View.VISIBLE);
                    holder.tv_category_title.setText(MyApplication.getInstance().getResources().getString(2131821006));
                }else{
                    holder.tv_category_title.setVisibility(View.GONE);
                }
                holder.layout_state.setVisibility(View.GONE);
                holder.layout_order_id.setVisibility(View.GONE);
                holder.tv_category_date.setVisibility(View.GONE);
                holder.viewSpace.setVisibility(View.VISIBLE);
                name = orderListReturnEntity.getName();
                buy_sale = orderListReturnEntity.getBuySell();
                String vendor = orderListReturnEntity.getSymbol();
                // Double.parseDouble throws NumberFormatException for a non-numeric price string
                // and NullPointerException for null. Both running and closed rows depend on the
                // entity supplying a numeric string.
                open_price = accuryValue(Double.parseDouble(orderListReturnEntity.getOpenPrice()), vendor);
                close_price = accuryValue(Double.parseDouble(orderListReturnEntity.getClosePrice()), vendor);
                amount = orderListReturnEntity.getAmount();
                // With the result fixed at "0", the earnings computed later come out as minus the
                // stake. The earnings views are made invisible in this branch, so that value is
                // not seen.
                result_amount = "0";
                orderListReturnEntity.getCloseTime();
                orderListReturnEntity.getEndTime();
                orderListReturnEntity.getPositionTime();
                open_time = orderListReturnEntity.getStrPositionTime();
                // The cast drops any fraction, so 12.9 seconds is treated as 12.
                int second = (int)orderListReturnEntity.getInterval();
                String strDate = orderListReturnEntity.getStrOpenDate();
                // percent of the 60-second period still left
                int minute = 60;
                int interval = minute - second;
                int num = 100;
                // The multiply comes before the integer divide so the result does not truncate to
                // 0. For example, second = 15 gives interval 45 and progress 100*45/60 = 75, and
                // second = 50 gives 1000/60 = 16. A second in the range 0..60 keeps the value
                // between 0 and 100.
                int progress = num * interval / minute;
                holder.circle_progress.setProgressNum(progress,0);

                holder.cons_right_process.setVisibility(View.VISIBLE);
                holder.cons_right_profit.setVisibility(View.INVISIBLE);
                holder.tv_income_title.setVisibility(View.GONE);
                holder.tv_income.setVisibility(View.GONE);
                holder.tv_status_title.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.GONE);
                if(TextUtils.isEmpty(current_Price)){
                    current_Price = MyApplication.getInstance().getResources().getString(2131821208);
                }
                if(TextUtils.isEmpty(current_Time)){
                    current_Time = MyApplication.getInstance().getResources().getString(2131821210);
                }
                holder.tv_close_price_title.setText(current_Price);
                holder.tv_close_time_title.setText(current_Time);
                holder.tv_earning_title.setVisibility(View.INVISIBLE);
                holder.tv_earning.setVisibility(View.INVISIBLE);
                // Pads to two digits so the time reads like a clock: 7 seconds shows "00:07" and
                // 42 shows "00:42".
                if(second < 10){
                    holder.tv_time.setText("00:" + "0" + second);
                }else{
                    holder.tv_time.setText("00:" + second);
                }

                // Running rows are not clickable. Clearing the listener matters because a recycled
                // holder may still carry the listener set for a closed row.
                holder.layout_item.setOnClickListener(null);
            }else{
                // A closed row shows the state, order id and close fields, and it is the only kind
                // of row with a click action and a touch-scale effect.
                if (orderListReturnEntity.isTitleItem()) {
                    holder.tv_category_title.setVisibility(View.VISIBLE);
                    holder.tv_category_title.setText(MyApplication.getInstance().getResources().getString(2131821913));
                }else{
                    holder.tv_category_title.setVisibility(View.GONE);
                }

                // The spacer is hidden by default and shown again further down only for the first
                // row of a date group that is not also the title row.
                holder.viewSpace.setVisibility(View.GONE);
                holder.layout_state.setVisibility(View.VISIBLE);
                holder.layout_order_id.setVisibility(View.VISIBLE);
                name = orderListReturnEntity.getName();
                buy_sale = orderListReturnEntity.getBuySell();
                String vendor = orderListReturnEntity.getSymbol();
                open_price = accuryValue(Double.parseDouble(orderListReturnEntity.getOpenPrice()), vendor);
                close_price = accuryValue(Double.parseDouble(orderListReturnEntity.getClosePrice()), vendor);
                amount = orderListReturnEntity.getAmount();
                result_amount = String.valueOf(orderListReturnEntity.getResultAmount());
                orderListReturnEntity.getCloseTime();
                orderListReturnEntity.getPositionTime();
                String strDate = orderListReturnEntity.getStrOpenDate();
                String close_time = orderListReturnEntity.getStrCloseTime();
                open_time = orderListReturnEntity.getStrPositionTime();
                status = orderListReturnEntity.getStatusContent();

                holder.tv_close_time.setText(close_time);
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

                if(TextUtils.isEmpty(close_Price)){
                    close_Price = MyApplication.getInstance().getResources().getString(2131821158);
                }
                if(TextUtils.isEmpty(close_Time)){
                    close_Time = MyApplication.getInstance().getResources().getString(2131821159);
                }
                holder.tv_close_price_title.setText(close_Price);
                holder.tv_close_time_title.setText(close_Time);
                holder.tv_earning_title.setVisibility(View.VISIBLE);
                holder.tv_earning.setVisibility(View.VISIBLE);
                holder.tv_status.setText(status);
                // This colour can be overridden further down when getResult() is 1 or -1. It stays
                // in effect only for other result values.
                if(orderListReturnEntity.isLever()) {
                    holder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(2131100283));
                }else{
                    holder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(2131099749));
                }
                // hisItemClick is read at click time, so a listener set after binding still takes
                // effect. Rapid repeat taps are dropped by ButtonUtils.
                holder.layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ButtonUtils.isFastClick()) {
                            return;
                        }
                        if(hisItemClick != null){
                            hisItemClick.itemClick(orderListReturnEntity);
                        }
                    }
                });
                // The ViewTouchUtils effect is removed before this adapter's own scale listener is
                // installed, so a re-bound holder ends up with only the scale behaviour.
                removeViewTouchEffect(holder.layout_item);
                setViewTouchScaleEffect(holder.layout_item);
                isFirstItem = orderListReturnEntity.isFirstItem();
                // sCurrentDate is set in the constructor, so this only covers the case where it
                // has become empty. It is not refreshed when the day changes, so a list kept open
                // past midnight still compares against the date the adapter was created.
                if(TextUtils.isEmpty(sCurrentDate)){
                    sCurrentDate = TimeUtil.formatDate(System.currentTimeMillis());
                }
                // Only the first row of a date group shows the date header. If that date equals
                // today's formatted date, a fixed label from resources replaces it, and the
                // comparison only works when both strings use the same format.
                if(isFirstItem){

                    holder.tv_category_date.setVisibility(View.VISIBLE);
                    if(sCurrentDate.equals(strDate)){
                        holder.tv_category_date.setText(MyApplication.getInstance().getResources().getString(2131821961));
                    }else {
                        holder.tv_category_date.setText(strDate);
                    }
                }else{
                    holder.tv_category_date.setVisibility(View.GONE);
                }
                if(isFirstItem && !orderListReturnEntity.isTitleItem()){
                    holder.viewSpace.setVisibility(View.VISIBLE);
                }
            }
            // The following lines apply to both running and closed history rows. Current positions
            // never reach them and never get an icon, rate or earnings.
            holder.img_icon.setImageResource(orderListReturnEntity.getImgId());
            // Earnings are the result amount minus the stake, both rounded to two decimals. For
            // example, a stake of 10 and a result of 18.5 give "+" plus the currency symbol plus
            // 8.50, while a result of 0 gives "-" plus the symbol plus 10.00. The sign is added by
            // hand and the absolute value is formatted separately.
            BigDecimal bigDecimal1 = new BigDecimal(amount);
            bigDecimal1 = bigDecimal1.setScale(2, BigDecimal.ROUND_HALF_DOWN);

            // Constructed from a String, so a non-numeric result amount throws
            // NumberFormatException here. For running rows the value is always "0".
            BigDecimal bigDecimal2 = new BigDecimal(result_amount);
            bigDecimal2 = bigDecimal2.setScale(2, BigDecimal.ROUND_HALF_DOWN);
            BigDecimal bigDecimal3 = bigDecimal2.subtract(bigDecimal1);
            // Both operands already have scale 2, so the difference also has scale 2 and this
            // setScale needs no rounding mode, so it cannot throw ArithmeticException.
            bigDecimal3 = bigDecimal3.setScale(2);
            boolean isLose = bigDecimal3.compareTo(BigDecimal.ZERO) < 0 ? true : false;
            if(isLose){
                holder.tv_earning.setText(String.format("-%s%s", CountryFormatUtils.getInstance().getSymbol(),  NumberUtils.formatAmount(bigDecimal3.abs().toString())));
            }else{
                holder.tv_earning.setText(String.format("+%s%s", CountryFormatUtils.getInstance().getSymbol(), NumberUtils.formatAmount(bigDecimal3.abs().toString())));
            }

            // A result of 1 and a result of -1 with a non-zero result amount get the same colour.
            // Only -1 with a result amount of exactly zero gets the other colour. Any other result
            // value keeps the colour chosen above.
            if(orderListReturnEntity.getResult() == 1){
                holder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(2131099749));
            }else if(orderListReturnEntity.getResult() == -1){
                boolean isZero = bigDecimal2.compareTo(BigDecimal.ZERO) == 0 ? true : false;
                if(isZero) {
                    holder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(2131099960));
                }else{
                    holder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(2131099749));
                }
            }
        }
        // These shared fields are written for every row, including current positions and items of
        // unknown type, which get the defaults declared at the top of the method.
        holder.tv_open_time.setText(open_time);
        holder.tv_title.setText(name);
        holder.tv_open_price.setText(open_price);
        holder.tv_close_price.setText(close_price);

        // The stake is formatted from a double while the income is formatted from the string
        // result_amount. This relies on NumberUtils.formatAmount accepting both types.
        holder.tv_amount.setText(CountryFormatUtils.getInstance().getSymbol() + NumberUtils.formatAmount(amount));
        holder.tv_income.setText(CountryFormatUtils.getInstance().getSymbol() + NumberUtils.formatAmount(result_amount));

        // The direction icon defaults to the first image. Only buy_sale == -1 switches it to the
        // second, so any other value, including the default 1, shows the first.
        int stateId = 2131624180;
        if(buy_sale == -1){
            stateId = 2131624562;
        }
        holder.img_state.setImageResource(stateId);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Passing the parent with attachToRoot false lets the inflated row take layout params from
        // the RecyclerView, while RecyclerView attaches the view itself. Every row uses the same
        // layout and the type argument is ignored.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558806, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Delegates to the shared ViewTouchUtils instance. onBindViewHolder calls it before installing
     * the scale listener.
     */
    public void removeViewTouchEffect(View view){
        ViewTouchUtils.getInstance().removeTouchEffect(view);
    }

    /**
     * Can be called before or after binding, because each click handler reads the field when the
     * click happens.
     */
    public void setHisItemClick(HisItemClick hisItemClick){
        this.hisItemClick = hisItemClick;
    }

    /**
     * Shrinks the view to 95% while a finger is down or moving, and restores full size on any
     * other action such as UP or CANCEL. Returning false leaves the event unconsumed, so the
     * view's normal touch handling still runs and the click listener still fires. A null view is
     * ignored.
     */
    public void setViewTouchScaleEffect(View v) {
        if(v == null){
            return;
        }
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    view.setScaleX(0.95f);
                    view.setScaleY(0.95f);
                } else {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }
                return false;
            }
        });
    }
}
