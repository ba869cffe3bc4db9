/*
 * Binds transaction rows of two kinds. Item type 0 uses the deposit layout and initDepositItem,
 * and type 1 uses the general layout and initOtherItem. Both paths color the status text through
 * getProcessColor, which chooses by order status code and by ThemeManager's current theme, and
 * both reset the touch effect on layout_content. The general path sets the amount sign, an
 * optional issue prompt and a detail line from the order type, payment code, collection account
 * type and currency. Taps on the row and on the issue prompt go to the one OnItemClickListener,
 * and every tap is also reported to ThinkingData.
 */
package com.nordelia.app.adapter.recycle;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;

import java.util.List;

public class TransactionsAdapter extends BaseMultiItemQuickAdapter<TransationModel, BaseViewHolder> {

    public OnItemClickListener onItemClickListener;
    /**
     * Prefix joined straight onto every formatted amount, with no space added.
     */
    private String currency;

    public TransactionsAdapter(@Nullable List<TransationModel> data, String currency) {
        super(data);
        this.currency = currency;
        // Type 0 selects the deposit layout and type 1 the general one; convert sends type 0 to
        // initDepositItem and any other type to initOtherItem.
        addItemType(0, R.layout.deposit_transaction_item);
        addItemType(1, R.layout.view_item_transaction);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TransationModel item) {
        if (item.getItemType() == 0) {
            initDepositItem(helper, item);
        } else {
            initOtherItem(helper, item);
        }

        // layout_content must exist in both layouts; its listener is replaced on each bind so a
        // recycled row reports its current item.
        helper.getView(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(item);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }

    public void initDepositItem(BaseViewHolder helper, TransationModel item) {
        // Runs on every bind: the effect is removed and then added again on the possibly recycled
        // view.
        removeViewTouchEffect(helper.getView(R.id.layout_content));
        initViewTouchEffect(helper.getView(R.id.layout_content));

        String amount = currency + NumberUtils.formatTwoDecimalsString(item.getApplyAmount());
        // Deposit rows always show a plus sign; with currency "$" and an amount formatted as
        // 50.00, the text is +$50.00.
        helper.setText(R.id.tv_amount, "+" + amount);

        helper.setText(R.id.tv_status, item.getStatusContent());
        helper.setTextColor(R.id.tv_status, getProcessColor(item.getOrderStatus()));
        helper.setText(R.id.tv_date, item.getTransactionTime());
    }


    public void initOtherItem(BaseViewHolder helper, TransationModel item) {
        if (item == null) return;
        removeViewTouchEffect(helper.getView(R.id.layout_content));
        initViewTouchEffect(helper.getView(R.id.layout_content));
        // Deposit type 2 replaces the server title with the compensation label.
        if ("2".equals(item.getDepositType())) {
            helper.setText(R.id.tv_title, getAppSource().getString(R.string.tv_deposit_compensation));
        } else {
            helper.setText(R.id.tv_title, item.getTitle());
        }

        // Cleared and hidden first, so a recycled row does not keep the label from its previous
        // item.
        helper.setText(R.id.tv_deposit_type, "");
        helper.getView(R.id.tv_deposit_type).setVisibility(View.GONE);

        String amt;
        TextView tvHaveIssues = helper.getView(R.id.tv_have_issues);
        View viewLine = helper.getView(R.id.view_line);
        View viewClickSpace = helper.getView(R.id.view_click_space);
        String working = currency + NumberUtils.formatTwoDecimalsString(item.getApplyAmount());
        // All three issue views start hidden on each bind; only the branches below show them and
        // attach their click handlers.
        tvHaveIssues.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        viewClickSpace.setVisibility(View.GONE);
        String orderStatus = item.getOrderStatus();
        // Order types 10 and -1 show a minus sign and never the issue prompt; every other type
        // gets a plus sign, such as " + $50.00".
        if (!"10".equals(item.getOrderType()) && !"-1".equals(item.getOrderType())) {
            amt = " + " + working;
            String applyNoType = item.getApplyNoType();

            if ("transfer".equals(item.getPaymentCode())) {

                // Bank transfers show the prompt only when resubmission is allowed, with the
                // resubmit text and all three views made clickable.
                if ("1".equals(item.getCanResubmit())) {
                    tvHaveIssues.setText(getAppSource().getString(R.string.tv_re_submit_payment_pic));
                    tvHaveIssues.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    viewClickSpace.setVisibility(View.VISIBLE);
                    issuesClickLogic(tvHaveIssues, item);
                    issuesClickLogic(viewLine, item);
                    issuesClickLogic(viewClickSpace, item);

                } else {
                    tvHaveIssues.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    viewClickSpace.setVisibility(View.GONE);

                }


            } else {
                // For other payment codes the prompt needs apply number type 1; order status 01
                // picks the resolved text, and any other status picks the paid-issues text.
                if ("1".equals(applyNoType)) {
                    if ("01".equals(orderStatus)) {
                        tvHaveIssues.setText(getAppSource().getString(R.string.tv_ticket_resolved));
                    } else {
                        tvHaveIssues.setText(getAppSource().getString(R.string.tv_have_paid_issues));
                    }
                    // The views were hidden earlier in this method, so this check passes and the
                    // prompt is shown whenever this branch runs.
                    if (tvHaveIssues.getVisibility() == View.GONE) {
                        tvHaveIssues.setVisibility(View.VISIBLE);
                        viewLine.setVisibility(View.VISIBLE);
                        viewClickSpace.setVisibility(View.VISIBLE);
                    }
                    issuesClickLogic(tvHaveIssues, item);
                    issuesClickLogic(viewLine, item);
                    issuesClickLogic(viewClickSpace, item);

                }
            }

        } else {
            amt = " - " + working;
        }
        helper.setText(R.id.tv_amount, amt);

        helper.setText(R.id.tv_status, item.getStatusContent());
        // The color comes from the order status and the current theme, through getProcessColor.
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setTextColor(getProcessColor(item.getOrderStatus()));
        helper.setText(R.id.tv_date, item.getTransactionTime());

        TextView tvDepositAmount = helper.getView(R.id.tv_deposit_amount);
        // The detail line depends on order type: 2 shows the deposit amount, 10 shows the
        // collection account, and any other type shows the order number when there is one.
        if ("2".equals(item.getOrderType())) {
            tvDepositAmount.setText(getAppSource().getString(R.string.tv_deposit_amount) + ":" + currency + item.getDepositAmount());
            tvDepositAmount.setVisibility(View.VISIBLE);
        } else if ("10".equals(item.getOrderType())) {
            String text = "";
            String currencyType = item.getCurrencyType();
            if ("01".equals(item.getCollectionAccountType())) {
                // A bank account in Brazilian currency shows number-digit, then the bank name with
                // the branch in parentheses when present, such as 12345-6 then Bank-(0001).
                if (CountryConstants.BRAZIL.getCurrency().equals(currencyType)) {
                    text = item.getPaytmNo() + "-" + item.getBankAccountDigit();
                    if (TextUtils.isEmpty(item.getBankBranchNumber())) {
                        text += "\n" + item.getBankName();
                    } else {
                        text += "\n" + String.format("%s-(%s)", item.getBankName(), item.getBankBranchNumber());
                    }
                } else {
                    // Inside this branch the account type is already 01, so the bank account text
                    // with IFSC code and number is the one used.
                    text = "01".equals(item.getCollectionAccountType()) ?
                            getAppSource().getString(R.string.tv_bank_account) + "\n" + item.getIfscCode() + "  " + item.getBankNum() :
                            getAppSource().getString(R.string.tv_paytm_wallet) + "\n" + getAppSource().getString(R.string.tv_mobile_phone_head) + " " + item.getPaytmNo();
                }
            } else if ("03".equals(item.getCollectionAccountType())) {
                // For PIX accounts, EVP, PHONE and CPF are turned into labels and any other type
                // is shown as it comes, while a null or empty type becomes nothing; the line reads
                // the to-bank label and the type, then the key on its own line.
                String pixTypeStr = getAppSource().getString(R.string.tv_to_bank);
                String pixTypeStrBase = item.getPixType();
                if ("EVP".equals(pixTypeStrBase)) {
                    String evpStr = getAppSource().getString(R.string.tv_copy_des_title);
                    pixTypeStrBase = getAppSource().getString(R.string.tv_deposit_pix) + "-" + evpStr;
                } else if ("PHONE".equals(pixTypeStrBase)) {
                    String phoneStr = getAppSource().getString(R.string.tv_cell_phone_number);
                    pixTypeStrBase = getAppSource().getString(R.string.tv_deposit_pix) + "-" + phoneStr;
                } else if ("CPF".equals(pixTypeStrBase)) {
                    String phoneStr = getAppSource().getString(R.string.tv_cpf);
                    pixTypeStrBase = getAppSource().getString(R.string.tv_deposit_pix) + "-" + phoneStr;
                }
                if (TextUtils.isEmpty(pixTypeStrBase)) {
                    pixTypeStrBase = "";
                }
                text = pixTypeStr + pixTypeStrBase + "\n" + item.getPixKey();
            } else {
                // Account type 01 was handled above, so here the wallet text with the phone prefix
                // and number is always the one chosen.
                text = "01".equals(item.getCollectionAccountType()) ?
                        getAppSource().getString(R.string.tv_bank_account) + "\n" + item.getIfscCode() + "  " + item.getBankNum() :
                        getAppSource().getString(R.string.tv_paytm_wallet) + "\n" + getAppSource().getString(R.string.tv_mobile_phone_head) + " " + item.getPaytmNo();
            }
            tvDepositAmount.setText(text);
            tvDepositAmount.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(item.getOrderNo())) {
                tvDepositAmount.setText(String.format("%s %s", getAppSource().getString(R.string.tv_order_no), item.getOrderNo()));
                tvDepositAmount.setVisibility(View.VISIBLE);
            } else {
                tvDepositAmount.setVisibility(View.GONE);
            }


            if ("transfer".equals(item.getPaymentCode())) {
                helper.setText(R.id.tv_deposit_type, getAppSource().getString(R.string.tv_bank_transfer));
                helper.getView(R.id.tv_deposit_type).setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.tv_deposit_type, getAppSource().getString(R.string.tv_upi_app));
                helper.getView(R.id.tv_deposit_type).setVisibility(View.VISIBLE);
            }
            // Runs after either branch, leaving tv_deposit_type hidden whatever label was just
            // set.
            helper.getView(R.id.tv_deposit_type).setVisibility(View.GONE);
        }


    }

    /**
     * A null item attaches nothing; otherwise the tap goes to the listener's issuesClickLogic and
     * the touch effect is reset on the view.
     */
    private void issuesClickLogic(View view, TransationModel data) {
        if (data == null) {
            return;
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.issuesClickLogic(data);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            removeViewTouchEffect(view);
            initViewTouchEffect(view);
        }
    }

    /**
     * Strings and colors come from the application's resources rather than from the adapter's
     * context.
     */
    protected Resources getAppSource() {
        return MyApplication.getInstance().getResources();
    }

    /**
     * Picks a status color: 01 has its own color, 00, 06, 07 and 09 share a waiting color, 02 and
     * 05 share a third, and every other code falls back. Theme 2 and all other themes use separate
     * palettes; status 06 outside theme 2 gives color_FF730F.
     */
    public int getProcessColor(String orderStatus) {
        boolean isWating2;
        boolean isWating = "00".equals(orderStatus) ||
                "06".equals(orderStatus) ||
                "07".equals(orderStatus) ||
                "09".equals(orderStatus);
        if ("02".equals(orderStatus) ||
                "05".equals(orderStatus)) {
            isWating2 = true;
        } else {
            isWating2 = false;
        }
        // Within each branch the theme is already known, so the inner theme check picks
        // color_9AA2AE under theme 2 and color_AFC9F1 otherwise.
        if (ThemeManager.getCurrentTheme() == 2) {
            return "01".equals(orderStatus) ?
                    getAppSource().getColor(R.color.color_19CC73) :
                    isWating ?
                            getAppSource().getColor(R.color.color_F4A946) :
                            isWating2 ? getAppSource().getColor(R.color.color_FFE94E29) :
                                    getAppSource().getColor(ThemeManager.getCurrentTheme() == 2 ?
                                            R.color.color_9AA2AE : R.color.color_AFC9F1);
        } else {
            return "01".equals(orderStatus) ?
                    getAppSource().getColor(R.color.color_00B154) :
                    isWating ?
                            getAppSource().getColor(R.color.color_FF730F) :
                            isWating2 ? getAppSource().getColor(R.color.color_FF4D4D) :
                                    getAppSource().getColor(ThemeManager.getCurrentTheme() == 2 ?
                                            R.color.color_9AA2AE : R.color.color_AFC9F1);
        }
    }

    /**
     * onItemClick serves the row itself, and issuesClickLogic serves the issue prompt with its
     * line and spacer.
     */
    public interface OnItemClickListener {
        void onItemClick(TransationModel model);

        void issuesClickLogic(TransationModel model);
    }


    public void initWithdrawItem(BaseViewHolder helper, TransationModel item) {
    }

    /**
     * 添加视图触摸效果
     *
     * @param viewList 待增效果的视图
     */
    public void initViewTouchEffect(View... viewList) {
        ViewTouchUtils.getInstance().addTouchEffect(viewList);
    }

    /**
     * 添加视图触摸效果
     *
     * @param targetView 待监听视图
     * @param effectView 待增效果的视图
     */
    public void initViewTouchLinkEffect(View targetView, View effectView) {
        ViewTouchUtils.getInstance().addTouchLinkEffect(targetView, effectView);
    }

    /**
     * 删除视图触摸效果
     *
     * @param view 待减效果的视图
     */
    public void removeViewTouchEffect(View view) {
        ViewTouchUtils.getInstance().removeTouchEffect(view);
    }

    /**
     * 设置视图触摸缩放效果
     *
     * @param view
     */
    public void setViewTouchScaleEffect(View view) {
        ViewTouchUtils.getInstance().addTouchScaleEffect(view);
    }


}
