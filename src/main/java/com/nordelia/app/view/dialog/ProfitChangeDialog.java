/*
 * A dialog that warns about a product's profit rate and remembers the last rate it handled, with
 * its symbol, both in lastProfit and through MyApplication.updateLastProfit. updateProductProfit
 * decides from each new rate whether to show, refresh or close the dialog. showDialog asks the
 * OnProfitChangeListener to load the product icon for lastSymbol.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.HomeDialogBean;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSTextView;

public class ProfitChangeDialog extends DialogNormalBase implements View.OnClickListener {

    private final double LIMIT_PROFIT = 0.5;
    /**
     * A value of 0 doubles as the mark that nothing has been loaded yet, so a stored rate of 0 is
     * read again on each update.
     */
    private double lastProfit = 0.0;
    //收益率提示信息
    public GOSImageView iv_delete;
    public GOSImageView iv_product_icon;
    public GOSTextView tv_product_name, tv_product_profit, tv_know;
    private OnProfitChangeListener onProfitChangeListener;
    private String lastSymbol;
    private String showSymbol;

    public ProfitChangeDialog(@NonNull Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_profit_change_layout;
    }

    @Override
    protected void initView() {
        iv_delete = findViewById(R.id.iv_delete);
        iv_product_icon = findViewById(R.id.iv_product_icon);
        tv_product_name = findViewById(R.id.tv_product_name);
        tv_product_profit = findViewById(R.id.tv_product_profit);
        tv_know = findViewById(R.id.tv_know);

        iv_delete.setOnClickListener(this);
        tv_know.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Both the close icon and the know button cancel the dialog; they differ only in the event
        // name logged.
        if (vId == R.id.iv_delete) {
            cancel();
            BaseBuried.getInstance().uploadBuried("close", "profitDialog", BaseBuried.buiriedClick);
        } else if (vId == R.id.tv_know) {
            cancel();
            BaseBuried.getInstance().uploadBuried("i_Know", "profitDialog", BaseBuried.buiriedClick);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    public void setOnProfitChangeListener(OnProfitChangeListener onProfitChangeListener) {
        this.onProfitChangeListener = onProfitChangeListener;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        if (this.onProfitChangeListener != null) {
            // Runs after the base show and passes the icon view, so the listener can fill it for
            // lastSymbol.
            this.onProfitChangeListener.updateProductSymbol(lastSymbol, iv_product_icon);
        }
    }

    @Override
    public String getBuriedMark() {
        // For example, a last rate of 0.3 gives profit:0.3.
        return "profit:" + lastProfit;
    }

    /**
     * 收益率变化的提示
     *
     * @param symbol
     * @param profit
     */
    public void updateProductProfit(String showSymbol, String symbol, String showPercent, double profit) {
        //从本地拿上次提示的收益率
        if (lastProfit == 0) {
            HomeDialogBean homeDialogBean = MyApplication.getInstance().getHomeDialog();
            lastSymbol = homeDialogBean.getLastSymbol();
            lastProfit = homeDialogBean.getLastProfit();
        }

        //产品不同时重置上次收益率
        if (TextUtils.isEmpty(lastSymbol) || !lastSymbol.equals(symbol)) {
            lastProfit = 0;
        }
        this.lastSymbol = symbol;
        this.showSymbol = showSymbol;
        if (lastProfit == profit) {
            //收益率未变化，不处理
            return;
        }
        // For a product's first rate, this makes lastProfit equal profit. Unless the rate is above
        // 0.5, it then falls through to the final branch and shows the dialog.
        if (lastProfit == 0)
            lastProfit = profit;

        //收益率超过0.5时，只记录并关闭提示
        if (profit > 0.5) {
            setLastProfit(profit, symbol);
            MyApplication.getInstance().updateLastProfit(lastProfit, symbol);
            if (isShowing())
                cancel();
            return;
        }

        //收益率上升时，只更新正在显示的提示内容
        if (profit > lastProfit) {
            setLastProfit(profit, symbol);
            if (isShowing()) {
                if (null != tv_product_name) {
                    tv_product_name.setText(this.showSymbol);
                }
                tv_product_profit.setText(showPercent);
            }
            return;
        }

        //收益率未上升时，更新内容并显示提示
        setLastProfit(profit, symbol);
        if (null != tv_product_name) {
            tv_product_name.setText(this.showSymbol);
        }
        tv_product_profit.setText(showPercent);
        if (!isShowing()) {
            showDialog();
        }
    }

    /**
     * Keeps the field and the copy stored in MyApplication in step.
     */
    private void setLastProfit(double profit, String symbol) {
        this.lastProfit = profit;
        MyApplication.getInstance().updateLastProfit(lastProfit, symbol);
    }

    public interface OnProfitChangeListener {
        void updateProductSymbol(String lastSymbol, ImageView iv_product_icon);
    }
}
