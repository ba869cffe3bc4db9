/*
 * Lists transaction records in a dialog and lets each row hand its record to a listener. setList
 * copies the given records into one reused list and rebuilds the RecyclerView adapter, which binds
 * each row. A row shows a deposit or withdraw title, the order number, the server's status text
 * coloured by status code, the creation time and a signed amount. A tap on the background cancels
 * the dialog, and a row's send button passes its model to onViewClickListener. initView must have
 * run before setList, since the adapter is attached to the RecyclerView found there.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ViewTouchUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives a cancelable dialog listing transactions from setList, creating a new adapter on each
 * call.
 */
public class DialogOrderList extends DialogNormalBase {

    public OnItemViewClickListener onViewClickListener;
    private QuickAdapter<TransationModel> adapter;
    private List<TransationModel> dataList;
    private View view_pop_bg;
    private RecyclerView rlv;

    public DialogOrderList(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_order_list_layout;
    }

    /**
     * Maps status codes to colours: "01" success, "00"/"06"/"07"/"09" processing, "02"/"05" error;
     * any other code, null included, gets the fallback colour.
     */
    public int getProcessColor(String code){
        int color;
        if ("01".equals(code)) {//success
            color = ContextCompat.getColor(context, R.color.color_00B154);
        }else if("00".equals(code) || "06".equals(code) || "07".equals(code) || "09".equals(code)){ //processing
            color = ContextCompat.getColor(context, R.color.color_FF7700);
        }else if("02".equals(code) || "05".equals(code)){ //error
            color = ContextCompat.getColor(context, R.color.color_FF4D4D);
        }else{ // other
            color = ContextCompat.getColor(context, R.color.color_AFC9F1);
        }
        return color;
    }

    /**
     * Joins the time part and the day-month part with one space, in that order.
     */
    public String getTransactionTime(long createTime){
        String s = TimeUtil.formatTimeSeconds(createTime);
        String m = TimeUtil.formatDayMonth(createTime);

        return s + " " + m;
    }

    public void initAdapter() {

        // Built over dataList itself, so the rows show whatever that list holds when bound.
        adapter = new QuickAdapter<TransationModel>(dataList) {
            @Override
            public void itemClick(TransationModel data, int position) {
                //do nothing
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.chat_order_list_item;
            }

            @Override
            public void convert(VH holder, TransationModel data, int position) {

                TextView tv_order_title = (TextView) holder.getView(R.id.tv_order_title);
                TextView tv_order_date = (TextView) holder.getView(R.id.tv_order_date);
                TextView tv_order_no = (TextView) holder.getView(R.id.tv_order_no);
                TextView tv_deposit_amount = (TextView) holder.getView(R.id.tv_deposit_amount);
                TextView tv_order_status = (TextView) holder.getView(R.id.tv_order_status);
                // The listener is set again on every bind, so a recycled row always forwards the
                // model it is showing now.
                View tv_send = (TextView) holder.getView(R.id.tv_send);

                // Only order type "01" is titled as a deposit; every other type, including null,
                // is titled as a withdrawal.
                int resourceId = "01".equals(data.getOrderType()) ? R.string.tv_deposit : R.string.tv_withdraw;
                tv_order_title.setText(context.getString(resourceId));
                tv_order_no.setText("Order ID:" + data.getOrderNo());
                //并没有根据order_status来判断审核状态相关内容 已后台返回的文案为主
                tv_order_status.setText(data.getStatusContent());
                //根据Order_status 来设置文字颜色
                String orderStatus = data.getOrderStatus();
                tv_order_status.setTextColor(getProcessColor(orderStatus));

                tv_order_date.setText(getTransactionTime(data.getCreateTime()));

                String money = CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatTwoDecimalsString(data.getApplyAmount());
                //Order_type 为 -1 或 10 时金额前显示减号
                money = ("10".equals(data.getOrderType()) || "-1".equals(data.getOrderType())) ? (" - " + money) : (" + " + money);
                tv_deposit_amount.setText(money);

                //submit button
                tv_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at tap time, so a listener set after the list was bound still gets
                        // the click.
                        if(onViewClickListener != null){
                            onViewClickListener.onViewClick(data);
                        }
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    }
                });
                ViewTouchUtils.getInstance().attachPressEffect(tv_send);
                ViewTouchUtils.getInstance().attachTouchFeedback(tv_send);
            }
        };
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {

        view_pop_bg = findViewById(R.id.view_pop_bg);
        rlv = findViewById(R.id.rlv);

        view_pop_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }

    /**
     * The list must be non-null, since addAll would throw on null; an empty list yields an empty
     * adapter. The same dataList instance is cleared and refilled, so later changes to the
     * caller's list do not show here.
     */
    public void setList(List<TransationModel> list){
        if(dataList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList.clear();
        }
        dataList.addAll(list);
        if (dataList != null) {
            initAdapter();
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener clickListener){
        this.onViewClickListener = clickListener;
    }

    public interface OnItemViewClickListener{
        void onViewClick(TransationModel model);
    }
}
