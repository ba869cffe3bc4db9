/*
 * Binds a list of trade positions into rows of a RecyclerView, where each item may be a current
 * position or a history position and the row layout changes with that type and with whether a
 * history position is still running. onCreateViewHolder inflates one row layout and ViewHolder
 * caches its child views. onBindViewHolder then fills shared locals per type, toggles the running
 * or finished widget groups, and writes the shared fields last. Price precision comes from the
 * application-wide cache through getAccury. Product icons come from a local table or, failing
 * that, a remote URL. Finished rows forward clicks to the HisItemClick set through
 * setHisItemClick.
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
import java.util.List;

public class HistoryActiveAdapter<T> extends RecyclerView.Adapter<HistoryActiveAdapter<T>.ViewHolder> {
    private HisItemClick hisItemClick;
    /**
     * Holds the caller's list by reference; it may be null, which getItemCount reports as zero
     * rows.
     */
    private List<T> mDatas;
    private Context context;
    private IDataListener iDataListener;

    public HistoryActiveAdapter(Context context, List<T> datas, IDataListener iDataListener) {
        mDatas = datas;
        this.context = context;
        this.iDataListener = iDataListener;
    }

    /**
     * Rounds a numeric string to the symbol's cached precision with HALF_DOWN. With the default
     * scale 6, "1.2345675" becomes "1.234567" (exact half goes down), while "1.23456785" becomes
     * "1.234568". A null or non-numeric value makes the BigDecimal constructor throw.
     */
    private String accuryValue(String value, String code) {
        int accury = getAccury(code);
        BigDecimal b = new BigDecimal(value);
        b = b.setScale(accury, BigDecimal.ROUND_HALF_DOWN);
        return b.toString();
    }

    /**
     * Looks the code up in the application cache as a decimal count. It falls back to 6 when the
     * code is empty, the cache is null, or the key is absent.
     */
    private int getAccury(String code) {
        int accury = 6;
        if (!TextUtils.isEmpty(code)) {
            if (MyApplication.getInstance().getCache() != null && MyApplication.getInstance().getCache().containsKey(code)){
                accury = MyApplication.getInstance().getCache().get(code);
            }
        }
        return accury;
    }

    /**
     * 获取keycode对应的资源ID
     */
    private int getProductIconBySymbol(String symbol) {
        // ic_launcher doubles as the "no local icon" marker, which showGuruProductIcon checks to
        // decide on a remote load.
        int productIcon = R.mipmap.ic_launcher;
        // coinNames and coinIcons are parallel arrays searched linearly; the length check keeps a
        // name without a matching icon index from reading past coinIcons. A null symbol never
        // matches, so it falls through to the marker.
        for (int i = 0; i < Constant.coinNames.length; i++) {
            if (Constant.coinNames[i].equals(symbol)) {
                if (Constant.coinIcons.length > i) {
                    return Constant.coinIcons[i];
                }
            }
        }
        return productIcon;
    }

    /**
     * 显示产品图标
     */
    private void showGuruProductIcon(Context context, ImageView target, String symbol, final ProductIconOnCallback iconOnCallback) {
        // With no callback nothing is shown at all, not even the remote image.
        if (iconOnCallback == null) {
            return;
        }
        // Remote icon URL is the base URL plus the symbol plus ".png"; it is only used when no
        // local icon exists.
        final String productIconUrl = NetworkAPIConstant.iconBaseUrl + symbol + ".png";
        //本地资源图标
        int productIconId = getProductIconBySymbol(symbol);
        if (productIconId != 0 && productIconId != R.mipmap.ic_launcher) {
            iconOnCallback.onSuccessLocal(productIconId);
        } else {
            // The remote path loads straight into target with ic_launcher as placeholder and
            // bypasses iconOnCallback.
            GlideMG.getInstance().loadImageWithPlaceholder(context, productIconUrl, target, R.mipmap.ic_launcher);
        }
    }

    /**
     * Wraps showGuruProductIcon with a callback that writes into the given ImageView. Within this
     * class only onSuccessLocal is invoked, passing an Integer resource id.
     */
    private void showGuruProductIconToImage(Context context, String symbol, ImageView targetImage) {
        showGuruProductIcon(context, targetImage, symbol, new ProductIconOnCallback() {
            @Override
            public void onSuccess(Object resource) {
                // Accepts either a Bitmap or an Integer resource id; any other type leaves the
                // image unchanged.
                if (targetImage != null) {
                    if (resource instanceof Bitmap) {
                        targetImage.setImageBitmap((Bitmap) resource);
                    } else if (resource instanceof Integer) {
                        targetImage.setImageResource((int) resource);
                    }
                }
            }

            @Override
            public void onSuccessLocal(Object resource) {
                if (targetImage != null) {
                    if (resource instanceof Bitmap) {
                        targetImage.setImageBitmap((Bitmap) resource);
                    } else if (resource instanceof Integer) {
                        targetImage.setImageResource((int) resource);
                    }
                }
            }

            @Override
            public void onFailed(Object resource) {
                if (targetImage != null) {
                    // Failure shows the launcher icon as fallback.
                    targetImage.setImageResource(R.mipmap.ic_launcher);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both yield zero, so onBindViewHolder is never asked for a position
        // in a null list.
        return mDatas != null && !mDatas.isEmpty() ? mDatas.size() : 0;
    }

    /**
     * Delegates to ViewTouchUtils; the finished-row binding calls this just before installing this
     * adapter's own scale listener.
     */
    public void removeViewTouchEffect(View itemChildView) {
        ViewTouchUtils.getInstance().removeTouchEffect(itemChildView);
    }

    /**
     * Replaces the list reference, null included, and rebinds every row through
     * notifyDataSetChanged because no finer change range is known.
     */
    public void setDatas(List<T> datas) {
        if (datas != null){
            mDatas = datas;
        }else {
            mDatas = null;
        }
        notifyDataSetChanged();
    }

    public void setHisItemClick(HisItemClick hisItemClick) {
        this.hisItemClick = hisItemClick;
    }

    /**
     * Installs a press feedback that shrinks the view to 95% and swaps its background while a
     * finger is down or moving. Every other action, such as up or cancel, restores full size and
     * the color_2F3D54 background.
     */
    public void setViewTouchScaleEffect(View itemChildView) {
        if (itemChildView == null) {
            return;
        }
        itemChildView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
                        || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    itemChildView.setScaleX(0.95f);
                    itemChildView.setScaleY(0.95f);
                    itemChildView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_translate));
                } else {
                    itemChildView.setScaleX(1.0f);
                    itemChildView.setScaleY(1.0f);
                    itemChildView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_2F3D54));
                }
                // Returning false leaves the event unconsumed, so the row's click listener still
                // receives the tap.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Locals hold per-type values so the shared setters after the branches can write every row
        // the same way. direction defaults to 1, which maps to the call-up icon.
        double amount = 0;
        String name = "";
        String openPrice = "";
        String finalPriceText = "";
        String closePrice = "";
        String openDate = "";
        String closeDate = "";
        String openTime = "";
        String statusContent = "";
        int direction = 1;
        final T item = mDatas.get(i);
        // Current positions only set the shared fields and hide the finished-row widgets. Order
        // id, icon, date header and earning are not written here, so they keep what the recycled
        // view last showed.
        if (item instanceof CurrentPositionListReturnEntity) {
            CurrentPositionListReturnEntity currentEntity = (CurrentPositionListReturnEntity) item;
            name = currentEntity.getName();
            direction = currentEntity.getBuySell();
            // Current positions use a fixed five-decimal format, while history positions use the
            // per-symbol precision from accuryValue.
            openPrice = NumberUtils.formatFiveDecimals(currentEntity.getOpenPrice());
            closePrice = NumberUtils.formatFiveDecimals(currentEntity.getClosePrice());
            amount = currentEntity.getAmount();
            // finalPriceText here is just the amount, so the income field echoes the stake.
            finalPriceText = String.valueOf(currentEntity.getAmount());
            long closeTime = currentEntity.getCloseTime();
            long endTime = currentEntity.getEndTime();
            long positionTime = currentEntity.getPositionTime();
            openTime = currentEntity.getStrPositionTime();

            //正在进行的
            {
                viewHolder.cons_right_process.setVisibility(View.VISIBLE);
                viewHolder.tv_income_title.setVisibility(View.GONE);
                viewHolder.tv_income.setVisibility(View.GONE);
                viewHolder.tv_status_title.setVisibility(View.GONE);
                viewHolder.tv_status.setVisibility(View.GONE);
                viewHolder.tv_close_price_title.setVisibility(View.GONE);
                viewHolder.tv_close_price.setVisibility(View.GONE);
                viewHolder.tv_close_time_title.setVisibility(View.GONE);
                viewHolder.tv_close_time.setVisibility(View.GONE);
                viewHolder.tv_earning_title.setVisibility(View.INVISIBLE);
                viewHolder.tv_earning.setVisibility(View.INVISIBLE);
                viewHolder.img_arrow.setVisibility(View.GONE);
            }
        } else if (item instanceof HistoryPositionListReturnEntity) {
            HistoryPositionListReturnEntity historyEntity = (HistoryPositionListReturnEntity) item;
            // Builds a label such as "[ID:123]" from the position id.
            String positionId = historyEntity.getPositionId() + "";
            if (!TextUtils.isEmpty(positionId)) {
                String orderId = "[ID:" + positionId + "]";
                viewHolder.tv_order_id.setText(orderId);
            }
            if (historyEntity.isRunning()){
                name = historyEntity.getName();
                direction = historyEntity.getBuySell();
                String symbol = historyEntity.getSymbol();
                openPrice = accuryValue(historyEntity.getOpenPrice(), symbol);
                closePrice = accuryValue(historyEntity.getClosePrice(), symbol);
                amount = historyEntity.getAmount();
                long closeTime = historyEntity.getCloseTime();
                long endTime = historyEntity.getEndTime();
                long positionTime = historyEntity.getPositionTime();
                openTime = historyEntity.getStrPositionTime();

                // Progress fills as the interval counts down from 60: interval 15 gives
                // (60-15)*100/60 = 75, interval 0 gives 100, interval 60 gives 0. Integer division
                // drops fractions.
                int interval = (int) historyEntity.getInterval();
                openDate = historyEntity.getStrOpenDate();
                int progress = (60 - interval) * 100 / 60;
                viewHolder.circle_progress.setProgressNum(progress, 0);
                viewHolder.cons_right_process.setVisibility(View.VISIBLE);
                viewHolder.tv_income_title.setVisibility(View.GONE);
                viewHolder.tv_income.setVisibility(View.GONE);
                viewHolder.tv_status_title.setVisibility(View.GONE);
                viewHolder.tv_status.setVisibility(View.GONE);
                viewHolder.tv_close_price_title.setVisibility(View.GONE);
                viewHolder.tv_close_price.setVisibility(View.GONE);
                viewHolder.tv_close_time_title.setVisibility(View.GONE);
                viewHolder.tv_close_time.setVisibility(View.GONE);
                viewHolder.tv_earning_title.setVisibility(View.INVISIBLE);
                viewHolder.tv_earning.setVisibility(View.INVISIBLE);
                viewHolder.img_arrow.setVisibility(View.GONE);
                // Pads single digits so interval 5 shows "00:05" and 15 shows "00:15".
                if (interval < 10) {
                    viewHolder.tv_time.setText("00:0" + interval);
                } else {
                    viewHolder.tv_time.setText("00:" + interval);
                }
                // A running row clears any click listener left on a recycled view, so it cannot
                // open details.
                viewHolder.layout_item.setOnClickListener(null);
                // Forces income to zero while the position runs; the earning computed later is
                // then minus the amount, but tv_earning is hidden.
                finalPriceText = "0";
            }else {
                name = historyEntity.getName();
                direction = historyEntity.getBuySell();
                String symbol = historyEntity.getSymbol();
                openPrice = accuryValue(historyEntity.getOpenPrice(), symbol);
                closePrice = accuryValue(historyEntity.getClosePrice(), symbol);
                amount = historyEntity.getAmount();
                finalPriceText = String.valueOf(historyEntity.getFinalPrice());
                openDate = historyEntity.getStrOpenDate();
                closeDate = historyEntity.getStrCloseTime();
                openTime = historyEntity.getStrPositionTime();
                statusContent = historyEntity.getStatusContent();
                // The close time is written before the visibility block so it is already in place
                // when the view is shown.
                viewHolder.tv_close_time.setText(closeDate);

                //历史的
                {
                    viewHolder.cons_right_process.setVisibility(View.GONE);
                    viewHolder.tv_income_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_income.setVisibility(View.VISIBLE);
                    viewHolder.tv_status_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_status.setText(statusContent);
                    viewHolder.tv_close_price_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_close_price.setVisibility(View.VISIBLE);
                    viewHolder.tv_close_time_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_close_time.setVisibility(View.VISIBLE);
                    viewHolder.tv_earning_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_earning.setVisibility(View.VISIBLE);
                    viewHolder.img_arrow.setVisibility(View.VISIBLE);

                    // This base color is only kept when getResult() is neither 1 nor -1; the
                    // result check further down overrides it otherwise.
                    if (historyEntity.isLever()) {
                        viewHolder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                    } else {
                        viewHolder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                    }
                    viewHolder.layout_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A rapid repeat tap is still reported to the analytics helper but
                            // does not reach hisItemClick.
                            if (ButtonUtils.isRapidClick()) {
                                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                                return;
                            }
                            if (hisItemClick !=null){
                                hisItemClick.itemClick(historyEntity);
                            }
                            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                        }
                    });
                    // Clears any prior touch effect before adding the scale listener, so rebinding
                    // a recycled row does not stack effects.
                    removeViewTouchEffect(viewHolder.layout_item);
                    setViewTouchScaleEffect(viewHolder.layout_item);
                }
            }

            // The icon is refreshed for both running and finished history rows.
            showGuruProductIconToImage(context, historyEntity.getSymbol(), viewHolder.img_icon);
            //第一个
            if (historyEntity.isFirstItem()){
                viewHolder.tv_category_date.setVisibility(View.VISIBLE);
                viewHolder.tv_category_date.setText(openDate);
            }else {
                viewHolder.tv_category_date.setVisibility(View.GONE);
            }
            // The double amount is converted exactly and then rounded to two decimals with
            // HALF_DOWN, so binary noise in the double does not reach the difference.
            BigDecimal amountDecimal = new BigDecimal(amount);
            amountDecimal = amountDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN);
            BigDecimal finalPriceDecimal = new BigDecimal(finalPriceText);
            finalPriceDecimal = finalPriceDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN);
            // Both operands already have scale 2, so this setScale without a rounding mode cannot
            // throw. Example: final "18.5", amount 10.0 gives 18.50 - 10.00 = 8.50.
            BigDecimal earningDecimal = finalPriceDecimal.subtract(amountDecimal).setScale(2);
            BigDecimal zeroDecimal = BigDecimal.ZERO;

            // Earning is the final price minus the amount, shown with its sign
            if (earningDecimal.compareTo(zeroDecimal) < 0) {
                viewHolder.tv_earning.setText(
                        String.format("-%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatTwoDecimalsString(earningDecimal.abs().toString()))
                );
            } else {
                viewHolder.tv_earning.setText(
                        String.format("+%s%s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatTwoDecimalsString(earningDecimal.abs().toString()))
                );
            }
            // Result 1 is green. Result -1 is red only when the payout is exactly zero and green
            // otherwise. Other values leave the color set earlier.
            if (historyEntity.getResult() == 1) {
                viewHolder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));

            } else if (historyEntity.getResult() == -1) {

                // A loss with nothing paid out is shown in red
                if (finalPriceDecimal.compareTo(zeroDecimal) == 0) {
                    viewHolder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_DE1615));
                } else {
                    viewHolder.tv_earning.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.color_04A941));
                }
            }
        }
        // Shared setters run for every item type, using the locals filled by whichever branch
        // matched.
        viewHolder.tv_open_time.setText(openTime);
        viewHolder.tv_title.setText(name);
        viewHolder.tv_open_price.setText(openPrice);
        viewHolder.tv_close_price.setText(closePrice);
        // The amount comes from the double, while income is formatted from finalPriceText as a
        // string.
        viewHolder.tv_amount.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatDoubleTwoDecimals(amount));
        viewHolder.tv_income.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatTwoDecimalsString(finalPriceText));
        int id = R.mipmap.icon_call_up;
        // Only -1 selects the put-down icon; 1 or any other value shows call-up.
        if (direction == 1) {
            id = R.mipmap.icon_call_up;
        } else if (direction == -1) {
            id = R.mipmap.icon_put_down;
        }
        viewHolder.img_state.setImageResource(id);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates without attaching (false), because RecyclerView adds the row to the parent
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_history_new, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Caches every child view of the row once per holder so binding does not search the hierarchy
     * each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout_item;
        public TextView tv_category_date,tv_title;
        public TextView tv_rate;
        public TextView tv_order_id;
        public TextView tv_amount;
        public TextView tv_amount_title;
        public TextView tv_earning;
        public TextView tv_earning_title;
        public TextView tv_income;
        public TextView tv_income_title;
        public TextView tv_open_price;
        public TextView tv_open_time;
        public TextView tv_close_price;
        public TextView tv_close_price_title;
        public TextView tv_close_time;
        public TextView tv_close_time_title;
        public CountdownView countdownView;
        public TextView tv_time;
        public ImageView img_state;
        public CircleBarView circle_progress;
        public TextView tv_status;
        public TextView tv_status_title;
        public ImageView img_icon;
        public ConstraintLayout cons_right_process;
        public ConstraintLayout cons_right;
        public ImageView img_arrow;

        /**
         * Each lookup must match an id in view_item_history_new. An id that is absent yields null,
         * and the binding code calls methods on these fields without null checks.
         */
        public ViewHolder(View view) {
            super(view);
            layout_item = view.findViewById(R.id.layout_item);
            tv_category_date = view.findViewById(R.id.tv_category_date);
            tv_title = view.findViewById(R.id.tv_title);
            tv_rate = view.findViewById(R.id.tv_rate);
            tv_order_id = view.findViewById(R.id.tv_order_id);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_close_price_title = view.findViewById(R.id.tv_close_price_title);
            tv_earning = view.findViewById(R.id.tv_earning);
            tv_earning_title = view.findViewById(R.id.tv_earning_title);
            tv_income = view.findViewById(R.id.tv_income);
            tv_open_price = view.findViewById(R.id.tv_open_price);
            tv_open_time = view.findViewById(R.id.tv_open_time);
            tv_close_price = view.findViewById(R.id.tv_close_price);
            tv_close_time = view.findViewById(R.id.tv_close_time);
            tv_close_time_title = view.findViewById(R.id.tv_close_time_title);
            countdownView = view.findViewById(R.id.cv_countdownView);
            tv_time = view.findViewById(R.id.tv_time);
            img_state = view.findViewById(R.id.img_state);
            circle_progress = view.findViewById(R.id.circle_progress);
            tv_status = view.findViewById(R.id.tv_status);
            tv_status_title = view.findViewById(R.id.tv_status_title);
            tv_income_title = view.findViewById(R.id.tv_income_title);
            img_icon = view.findViewById(R.id.img_icon);
            cons_right_process = view.findViewById(R.id.cons_right_process);
            cons_right = view.findViewById(R.id.cons_right);
            img_arrow = view.findViewById(R.id.img_arrow);
        }
    }

}
