/*
 * Shows a withdrawal confirmation dialog that lists payout details from a PayInfoModel, lets the
 * user confirm, and then switches to a success or failure panel. The caller sets the model with
 * setWithdrawalInfo and a listener with setOnWithdrawalListener before showDialog, which rebuilds
 * the detail rows on every show. Pressing confirm shows a loading animation and asks the listener
 * to check the request. The caller reports back through showSuccessState, which fills the result
 * panel and records the order. Closing after a success opens a transaction detail screen chosen by
 * the user's country and finishes the owning activity.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.activity.transaction.detail.TransactionsBrzDetailsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.listener.OnWithdrawalListener;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.IfscUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.WithDrawalInfoItemView;

import java.math.BigDecimal;

public class WithDrawalBankDialog extends DialogNormalBase implements View.OnClickListener {
    /**
     * Model read by showDialog. While it is null, showDialog returns right after the base call and
     * leaves the content as it was last drawn.
     */
    private PayInfoModel withDrawalBankInfoBean;
    private LinearLayout linearBankInfo;
    private TextView tvWithDrawalPrice, viewTitle, tvConfirm, tvType, tvErrorMsg, tvClose;
    /**
     * These row views are created once in initView and reused across showDialog calls.
     * removeAllViews in showDialog detaches them so they can be added again.
     */
    private WithDrawalInfoItemView drawalMobileItemView, drawalBankHolder, drawalBankNumber, bankSelectName, brazilName, brazilCPF,
            brazilBankName, brazilBankAccountNumber, brazilAccountType,
            drawalIfscCode, drawalSecondBankHolder, emailView, drawalServiceFee;
    private OnWithdrawalListener onWithdrawalListener;
    /**
     * Order passed to showSuccessState. The close handler reads its number, type and collection
     * account type to open the detail screen.
     */
    private TransationModel transactionRestrictionsBean;
    private LottieAnimationView lottieAnimationView;
    /**
     * Set by showSuccessState. It decides whether closing opens order details or may report a
     * failure to the listener.
     */
    private boolean isRequestSucess;

    private RelativeLayout relativeLoading;
    private ImageView ivCancel;
    private LinearLayout linearContent, linearResult;
    private TextView tvWarnDes;

    public WithDrawalBankDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    /**
     * Hides the loading overlay and stops the animation. relativeLoading is used without a null
     * check, so call this only after initView has bound the views.
     */
    public void cancelAnimal() {
        relativeLoading.setVisibility(View.GONE);
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * Stops the animation and hides the overlay after the base dismiss, so a later show does not
     * start with them running. The null checks let this run even if the views were never bound.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        if (relativeLoading != null) {
            relativeLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_with_drawal_bank;
    }

    @Override
    protected void initView() {
        linearBankInfo = findViewById(R.id.linear_info);
        tvWithDrawalPrice = findViewById(R.id.tv_withdrawal_price);
        tvConfirm = findViewById(R.id.tv_confirm);
        ivCancel = findViewById(R.id.iv_cancel);
        relativeLoading = findViewById(R.id.relative_loading);
        lottieAnimationView = findViewById(R.id.view_lottie_loading);
        linearContent = findViewById(R.id.linear_content);
        linearResult = findViewById(R.id.linear_result);
        tvType = findViewById(R.id.tv_type_des);
        tvErrorMsg = findViewById(R.id.tv_error_msg);
        tvClose = findViewById(R.id.tv_close);
        viewTitle = findViewById(R.id.view_title);
        tvWarnDes = findViewById(R.id.tv_warn_des);
        tvConfirm.setClickable(true);
        ivCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        // Rows are built once here, then added to linearBankInfo and filled in showDialog.
        drawalMobileItemView = new WithDrawalInfoItemView(getContext());
        drawalBankHolder = new WithDrawalInfoItemView(getContext());
        drawalBankNumber = new WithDrawalInfoItemView(getContext());
        drawalIfscCode = new WithDrawalInfoItemView(getContext());
        drawalSecondBankHolder = new WithDrawalInfoItemView(getContext());
        drawalServiceFee = new WithDrawalInfoItemView(getContext());
        emailView = new WithDrawalInfoItemView(getContext());
        bankSelectName = new WithDrawalInfoItemView(getContext());

        brazilName = new WithDrawalInfoItemView(getContext());
        brazilCPF = new WithDrawalInfoItemView(getContext());
        brazilBankName = new WithDrawalInfoItemView(getContext());
        brazilBankAccountNumber = new WithDrawalInfoItemView(getContext());
        brazilAccountType = new WithDrawalInfoItemView(getContext());

        ViewTouchUtils.getInstance().addTouchEffect(ivCancel, tvConfirm, tvClose);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A repeated tap on the same view within the ButtonUtils interval is dropped, but it is
        // still passed to the tracker like every other click.
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        if (id == R.id.tv_confirm) {
            // The overlay stays visible until showSuccessState, cancelAnimal or dismiss hides it.
            // The listener runs the check and reports back through showSuccessState.
            relativeLoading.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
            if (onWithdrawalListener != null) {
                onWithdrawalListener.onCheckWithdrawalBankInfo();
            }
        } else if (id == R.id.tv_close || id == R.id.iv_cancel) {
            // After a success, closing moves to the order's detail screen instead of only closing.
            // If no order was recorded, the tap is tracked and nothing else happens.
            if (isRequestSucess) {
                if (transactionRestrictionsBean == null) {
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                String country = UserManager.getInstance().getUserEntity().getCountry();
                // Brazil users get the Brazil detail screen, which also receives the collection
                // account type. This branch returns before reaching cancel().
                if (CountryConstants.BRAZIL.getCountry().equals(country)) {
                    Intent intent = new Intent(getContext(), TransactionsBrzDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("OrderNo", transactionRestrictionsBean.getOrderNo());
                    // An order type of "01" maps to 1; any other value, null included, maps to 2.
                    // The raw type is also passed as refund_type.
                    bundle.putInt("OrderType", "01".equals(transactionRestrictionsBean.getOrderType()) ? 1 : 2);
                    bundle.putString("refund_type", transactionRestrictionsBean.getOrderType());
                    bundle.putString("collection", transactionRestrictionsBean.getCollectionAccountType());
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                    // Finishes the activity that owns the dialog, only when there is one, so it is
                    // removed once the detail screen opens.
                    if (getOwnerActivity() != null)
                        getOwnerActivity().finish();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    return;
                }
                Intent intent = new Intent(getContext(), TransactionsNewDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("OrderNo", transactionRestrictionsBean.getOrderNo());
                bundle.putInt("OrderType", "01".equals(transactionRestrictionsBean.getOrderType()) ? 1 : 2);
                bundle.putString("refund_type", transactionRestrictionsBean.getOrderType());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                if (getOwnerActivity() != null)
                    getOwnerActivity().finish();

            } else {
                // onCheckFailure fires only while the result panel is showing, that is, after
                // showSuccessState reported a failure. Closing from the confirmation panel just
                // cancels.
                if (linearResult.getVisibility() == View.VISIBLE) {
                    if (onWithdrawalListener != null) {
                        onWithdrawalListener.onCheckFailure();
                    }
                }
            }
            cancel();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    public void setOnWithdrawalListener(OnWithdrawalListener onWithdrawalListener) {
        this.onWithdrawalListener = onWithdrawalListener;
    }

    public void setWithdrawalInfo(PayInfoModel withDrawalBankInfoBean) {
        this.withDrawalBankInfoBean = withDrawalBankInfoBean;
    }

    /**
     * 显示确认提示框
     */
    @Override
    public void showDialog() {
        // The base showDialog runs first. Without a model, the dialog appears with whatever
        // content it had from the last show.
        super.showDialog();
        if (withDrawalBankInfoBean == null) {
            return;
        }
        // Resets to the confirmation panel in case the last show ended on the result panel or with
        // the loading overlay visible.
        relativeLoading.setVisibility(View.GONE);
        linearResult.setVisibility(View.GONE);
        linearContent.setVisibility(View.VISIBLE);
        viewTitle.setText(context.getResources().getString(R.string.tv_withdrawal_confirmation));
        // Clears the rows from the previous show, so the reused item views have no parent when
        // they are added again below.
        linearBankInfo.removeAllViews();
        // Accounts that are not activated list the bank, mobile, holder, account number and IFSC
        // rows. Activated accounts skip those rows and hide the warning text.
        if (!withDrawalBankInfoBean.isActivate()) {
            String ifscCode = withDrawalBankInfoBean.getIfscCode();

            WithDrawalInfoItemView itemView = new WithDrawalInfoItemView(getContext());
            itemView.setBankInfo(getContext().getResources().getString(R.string.txt_gu_receiver_bank), withDrawalBankInfoBean.getBankName());
            int resource = -1;
            // The bank icon is looked up by the first four IFSC characters, only for codes longer
            // than four characters; for example, "ABCD0001234" looks up "ABCD". If the lookup
            // returns -1, or no lookup was made, the default icon is used.
            if (!TextUtils.isEmpty(ifscCode)) {
                int length = ifscCode.length();
                if (length > 4) {
                    String substring = ifscCode.substring(0, 4);
                    resource = IfscUtils.getInstance().getBankIcon(substring);
                }
            }
            if (resource == -1) {
                resource = R.mipmap.icon_ifsc_bank_default;
            }
            itemView.setValueImage(resource);
            linearBankInfo.addView(itemView);
            linearBankInfo.addView(drawalMobileItemView);
            linearBankInfo.addView(drawalBankHolder);
            linearBankInfo.addView(drawalBankNumber);
            linearBankInfo.addView(drawalIfscCode);
            drawalMobileItemView.setBankInfo(getContext().getResources().getString(R.string.tv_phone_hint), getContext().getResources().getString(R.string.tv_sub_phone) + " " + withDrawalBankInfoBean.getMobile());
            drawalBankHolder.setBankInfo(getContext().getResources().getString(R.string.tv_account_name_hint), withDrawalBankInfoBean.getHolderName());
            drawalIfscCode.setBankInfo(getContext().getResources().getString(R.string.tv_ifsc_hint), ifscCode);
            drawalBankNumber.setBankInfo(getContext().getResources().getString(R.string.tv_bank_number_hint), withDrawalBankInfoBean.getBankAccountNumber());

        } else {
            tvWarnDes.setVisibility(View.GONE);
        }
        String serviceFee = withDrawalBankInfoBean.getServiceFee();
        String total;
        // When a fee is present, amount and fee rows are added and the headline shows the amount
        // minus the fee. Without a fee, the headline shows the amount alone.
        if (!TextUtils.isEmpty(serviceFee)) {
            total = withDrawalBankInfoBean.getWithDrawableValue();
            if (!withDrawalBankInfoBean.isActivate()) {

                // For accounts that are not activated, a 2px-high divider with 30dp side margins
                // and a 40px top margin separates the bank rows from the amount rows. Its color
                // depends on the theme, and the amount row then gets a 20px top margin.
                TextView view = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                params.leftMargin = MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp_30);
                params.rightMargin = MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp_30);
                params.topMargin = 40;
                int style = ThemeManager.getCurrentTheme();
                if (style == 2) {
                    view.setBackgroundColor(getContext().getResources().getColor(R.color.color_E4E7ED));
                } else {
                    view.setBackgroundColor(getContext().getResources().getColor(R.color.color_505E80));
                }
                linearBankInfo.addView(view, params);

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params1.topMargin = 20;
                linearBankInfo.addView(drawalSecondBankHolder, params1);
            } else {
                linearBankInfo.addView(drawalSecondBankHolder);
            }
            drawalSecondBankHolder.setBankInfo(getContext().getResources().getString(R.string.tv_withdrawal_amount_hint), "₹" + NumberUtils.formatMoney(withDrawalBankInfoBean.getWithDrawableValue()));
            linearBankInfo.addView(drawalServiceFee);
            drawalServiceFee.setBankInfo(getContext().getResources().getString(R.string.tv_service_fee), "₹" + NumberUtils.formatMoney(serviceFee));
            // Both strings must parse as decimals here. For example, an amount of "1000" and a fee
            // of "20" give a total of "980", with BigDecimal keeping exact money precision.
            BigDecimal amount = new BigDecimal(withDrawalBankInfoBean.getWithDrawableValue());
            BigDecimal fee = new BigDecimal(serviceFee);
            total = amount.subtract(fee).toString();
        } else {
            total = withDrawalBankInfoBean.getWithDrawableValue();
        }

        // The headline is the rupee sign, a space, then the formatted total.
        tvWithDrawalPrice.setText(String.format("%s %s", "₹", NumberUtils.formatMoney(total)));
    }

    /**
     * Called once the request finishes. It stores the order for the close handler, switches to the
     * result panel, shows green success text, or on failure shows red failure text with msg
     * beneath it.
     */
    public void showSuccessState(boolean isSuccess, String msg, TransationModel item) {
        transactionRestrictionsBean = item;
        viewTitle.setText(context.getResources().getString(R.string.tv_alert_withdrawal_request));
        this.isRequestSucess = isSuccess;
        relativeLoading.setVisibility(View.GONE);
        linearResult.setVisibility(View.VISIBLE);
        linearContent.setVisibility(View.GONE);
        if (isSuccess) {
            tvType.setText(R.string.tv_success_big);
            tvType.setTextColor(getContext().getResources().getColor(R.color.color_1FB971));
        } else {
            tvType.setText(R.string.tv_failure_big);
            tvType.setTextColor(getContext().getResources().getColor(R.color.color_FF4D4D));
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(msg);
        }
    }
}
