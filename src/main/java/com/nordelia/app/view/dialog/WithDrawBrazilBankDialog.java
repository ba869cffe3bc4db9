/*
 * A confirmation dialog for a Brazilian withdrawal to either a Pix key or a bank account, which
 * later switches to a success or failure result panel. The caller supplies a PayInfoModel, the
 * payment type, the Pix key type and the key value, and then calls showDialog. That method fills
 * the rows, works out the net amount and chooses which fee and warning blocks to show. Confirm
 * shows a Lottie loading overlay and asks the listener to check the bank info. The caller then
 * reports the outcome through showSuccessState, and the close and cancel handling branches on that
 * stored outcome.
 */
package com.nordelia.app.view.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.model.WithDrawBankInfoBean;
import com.nordelia.app.entity.model.WithDrawPixBean;
import com.nordelia.app.listener.OnWithdrawalListener;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.WithDrawalInfoItemView;

import java.math.BigDecimal;

public class WithDrawBrazilBankDialog extends DialogNormalBase implements View.OnClickListener {

    private LinearLayout linearResult, linearContent,layout_top;
    private TextView tvType, tvErrorMsg;
    private OnWithdrawalListener onWithdrawalListener;
    private RelativeLayout relativeLoading;
    private TextView tvConfirm, tvClose, viewTitle,tvWarnDes;
    private TextView tvWithDrawalPrice;
    private ImageView ivCancel;

    /**
     * Reusable label/value rows; showDialog relabels the same rows for the Pix and bank layouts
     * instead of using separate views.
     */
    private WithDrawalInfoItemView brazilPayMethod, brazilName, brazilCPF, brazilBankName, brazilBankAccountNumber, brazilAccountType, bonusItemView,
            drawalServiceFee, drawalSecondBankHolder;
    private View view_line;

    /**
     * Set by the caller before showDialog: paymentType picks the "pix" or "bank" branch, valueType
     * is the Pix key kind ("CPF", "PHONE" or "EVP") and valueContent is the key itself.
     */
    private String paymentType, valueType, valueContent;

    /**
     * Stops the loading animation and hides the overlay after closing, so a later show does not
     * reopen with the spinner still visible.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        lottieAnimationView.cancelAnimation();
        relativeLoading.setVisibility(View.GONE);
    }

    private LottieAnimationView lottieAnimationView;


    public WithDrawBrazilBankDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_withdraw_brazil_bank_layout;
    }

    @Override
    protected void initView() {
        layout_top=findViewById(R.id.layout_top);
        view_line = findViewById(R.id.view_line);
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
        tvWarnDes=findViewById(R.id.tv_warn_des);
        ivCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        drawalSecondBankHolder = findViewById(R.id.view_second_bank_holder);
        drawalServiceFee = findViewById(R.id.view_service_fee);
        bonusItemView = findViewById(R.id.view_bonus_item);


        brazilPayMethod = findViewById(R.id.view_pay_method);
        brazilName = findViewById(R.id.view_brazil_name);
        brazilCPF = findViewById(R.id.view_brazil_cpf);
        brazilBankName = findViewById(R.id.view_brazil_bank_name);
        brazilBankAccountNumber = findViewById(R.id.view_brazil_bank_account_number);
        brazilAccountType = findViewById(R.id.view_brazil_account_type);

        ViewTouchUtils.getInstance().setTouchEffects(ivCancel, tvConfirm, tvClose);

    }


    /**
     * Confirm starts the check and leaves the dialog open until showSuccessState is called. Close
     * and cancel log which button was used and then dismiss, with two exceptions handled below.
     */
    @Override
    public void onClick(View v) {
        // Clicks that ButtonUtils reports as too rapid are dropped, so confirm cannot trigger a
        // second check while one is pending.
        if (ButtonUtils.isRapidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            BaseBuried.getInstance().uploadBuried("confirm_dialog_confirm", "withdrawal_bank", BaseBuried.buiriedClick);
            relativeLoading.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
            if (onWithdrawalListener != null) {
                onWithdrawalListener.onCheckWithdrawalBankInfo();
            }
        } else if (id == R.id.tv_close || id == R.id.iv_cancel) {
            String operationName = "";
            if (id == R.id.tv_close) {
                operationName = "confirm_dialog_close";
            } else if (id == R.id.iv_cancel) {
                operationName = "confirm_dialog_cancel";
            }
            // After a successful request, the dialog is kept open only when the owner activity was
            // started for a result by an activity from a different package. If the calling
            // activity is null, is from the same package, or reading it throws, the code falls
            // through to dismiss.
            if (isRequestSucess) {
                BaseBuried.getInstance().uploadBuried(operationName, "withdrawal_bank", BaseBuried.buiriedClick, "success");
                try {
                    // Stay open when started by an activity of another package
                    ComponentName componentInfo = getOwnerActivity().getCallingActivity();
                    if (componentInfo != null) {
                        String callingActivity = componentInfo.getPackageName();
                        String ownerActivity = getOwnerActivity().getPackageName();
                        if (callingActivity.equals(ownerActivity)) {

                        } else {
                            return;
                        }
                    }
                } catch (Exception e) {

                }

            } else if (linearResult.getVisibility() == View.VISIBLE) {
                BaseBuried.getInstance().uploadBuried(operationName, "withdrawal_bank", BaseBuried.buiriedClick, "failed");
                if (onWithdrawalListener != null) {
                    onWithdrawalListener.onCheckFailure();
                }
            }
            dismiss();
        }
    }

    public void setOnWithdrawalListener(OnWithdrawalListener onWithdrawalListener) {
        this.onWithdrawalListener = onWithdrawalListener;
    }

    /**
     * Supplied by setWithdrawalInfo; showDialog copies the chosen account's fee, withdrawable
     * value and activation flag onto this object, so it is changed in place.
     */
    private PayInfoModel withDrawalBankInfoBean;

    public void setWithdrawalInfo(PayInfoModel withdrawalBankInfo) {
        this.withDrawalBankInfoBean = withdrawalBankInfo;
    }

    /**
     * Hides only the overlay and leaves the animation running, unlike cancelAnimal, which also
     * stops it.
     */
    public void closeDialogLoading() {
        if (relativeLoading != null) {
            relativeLoading.setVisibility(View.GONE);
        }
    }


    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public void setValueContent(String valueContent) {
        this.valueContent = valueContent;
    }


    public void cancelAnimal() {
        relativeLoading.setVisibility(View.GONE);
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * Does nothing beyond super.showDialog when no model is set, or when the model lacks the
     * sub-account for the chosen payment type. Any exception while filling the views is swallowed
     * and leaves the rows partly filled.
     */
    @Override
    public void showDialog() {
        super.showDialog();
        try {
            if (withDrawalBankInfoBean == null) {
                return;
            }
            // Resets the overlay and result panel so that a reshow after a previous result starts
            // from the confirmation content.
            relativeLoading.setVisibility(View.GONE);
            linearResult.setVisibility(View.GONE);
            linearContent.setVisibility(View.VISIBLE);
            viewTitle.setText(context.getResources().getString(R.string.tv_withdrawal_confirmation));
            if ("pix".equals(paymentType)) {
                WithDrawPixBean withDrawalPixInfoBean = withDrawalBankInfoBean.getPixAccount();
                if (withDrawalPixInfoBean == null) {
                    return;
                }

                brazilPayMethod.setBankInfo(getContext().getResources().getString(R.string.tv_payment_method), "");
                brazilPayMethod.setValueImage(R.mipmap.icon_pix_detail);
                brazilName.setBankInfo(getContext().getResources().getString(R.string.tv_name), withDrawalPixInfoBean.getBankHolderName());
                // When the Pix key is itself a CPF, the separate CPF row is hidden; for phone or
                // EVP keys the holder's CPF is shown.
                if ("CPF".equals(valueType)) {
                    brazilCPF.setVisibility(View.GONE);
                } else {
                    brazilCPF.setVisibility(View.VISIBLE);
                    brazilCPF.setBankInfo(getContext().getResources().getString(R.string.tv_cpf), withDrawalPixInfoBean.getCpf());
                }
                String pixTitle = "";
                if ("CPF".equals(valueType)) {
                    pixTitle = getContext().getResources().getString(R.string.tv_cpf);
                } else if ("PHONE".equals(valueType)) {
                    pixTitle = getContext().getResources().getString(R.string.tv_cell_phone_number);
                } else if ("EVP".equals(valueType)) {
                    pixTitle = getContext().getResources().getString(R.string.tv_copy_des_title);
                }
                brazilBankName.setBankInfo(getContext().getResources().getString(R.string.tv_pix_number), pixTitle);
                brazilBankAccountNumber.setBankInfo(getContext().getResources().getString(R.string.tv_do_pix), valueContent);
                // Phone keys overwrite the row set just above so the value gets the Brazilian
                // phone prefix string in front of it.
                if ("PHONE".equals(valueType)) {
                    brazilBankAccountNumber.setBankInfo(getContext().getResources().getString(R.string.tv_do_pix), getContext().getResources().getString(R.string.tv_brazil_phone_head) + valueContent);
                }
                brazilAccountType.setVisibility(View.GONE);

                // Copying the Pix account's amounts onto the shared model lets the common amount
                // code below read from one object whatever the payment type. With any other
                // paymentType, the model's own values are used.
                withDrawalBankInfoBean.setServiceFee(withDrawalPixInfoBean.getServiceFee());
                withDrawalBankInfoBean.setWithDrawableValue(withDrawalPixInfoBean.getWithDrawableValue());
                withDrawalBankInfoBean.setActivate(withDrawalPixInfoBean.isActivate());
            } else if ("bank".equals(paymentType)) {
                WithDrawBankInfoBean WithDrawBankInfoBeanInfoBean = withDrawalBankInfoBean.getBankAccount();
                if (WithDrawBankInfoBeanInfoBean == null) {
                    return;
                }
                brazilPayMethod.setBankInfo(getContext().getResources().getString(R.string.tv_payment_method), getContext().getResources().getString(R.string.tv_bank_card));
                brazilPayMethod.setValueImage(R.mipmap.icon_redict_card_2);
                brazilName.setBankInfo(getContext().getResources().getString(R.string.tv_name), WithDrawBankInfoBeanInfoBean.getBankHolderName());
                brazilCPF.setBankInfo(getContext().getResources().getString(R.string.tv_cpf), WithDrawBankInfoBeanInfoBean.getCpf());
                brazilBankName.setBankInfo(getContext().getResources().getString(R.string.tv_bank_name), WithDrawBankInfoBeanInfoBean.getBankName());
                // Shown as number and check digit joined by a dash, e.g. "12345" and "6" give
                // "12345-6".
                brazilBankAccountNumber.setBankInfo(getContext().getResources().getString(R.string.tv_bank_number_hint), WithDrawBankInfoBeanInfoBean.getBankNumber() + "-" + WithDrawBankInfoBeanInfoBean.getBankAccountDigit());
                // Both "SAVING" and "SAVINGS" map to the savings label; any other value, including
                // null, shows checking.
                if ("SAVING".equals(WithDrawBankInfoBeanInfoBean.getBankAccountType()) || "SAVINGS".equals(WithDrawBankInfoBeanInfoBean.getBankAccountType())) {
                    brazilAccountType.setBankInfo(getContext().getResources().getString(R.string.tv_bank_account_type), getContext().getResources().getString(R.string.tv_saving_big));
                } else {
                    brazilAccountType.setBankInfo(getContext().getResources().getString(R.string.tv_bank_account_type), getContext().getResources().getString(R.string.tv_checking_big));
                }
                brazilCPF.setVisibility(View.VISIBLE);
                brazilAccountType.setVisibility(View.VISIBLE);
                withDrawalBankInfoBean.setServiceFee(WithDrawBankInfoBeanInfoBean.getServiceFee());
                withDrawalBankInfoBean.setWithDrawableValue(WithDrawBankInfoBeanInfoBean.getWithDrawableValue());
                withDrawalBankInfoBean.setActivate(WithDrawBankInfoBeanInfoBean.isActivate());
            }
            drawalSecondBankHolder.setBankInfo(getContext().getResources().getString(R.string.tv_withdrawal_amount_hint), CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatTwoDecimalsString(withDrawalBankInfoBean.getWithDrawableValue()));
            String serviceFree = withDrawalBankInfoBean.getServiceFee();
            // An empty fee, "0" or "0.00" counts as no fee, which hides the fee rows and skips the
            // subtraction.
            if (TextUtils.isEmpty(serviceFree) || "0".equals(serviceFree) || "0.00".equals(serviceFree)) {
                serviceFree = "";
            }

            // BigDecimal keeps the subtraction exact; a withdrawable value that is null or not
            // numeric throws here and ends the method through the catch.
            BigDecimal bigDecimal_can_withdrawal = new BigDecimal(withDrawalBankInfoBean.getWithDrawableValue());

            String lastPriceStr = "";
            if (!TextUtils.isEmpty(serviceFree)) {
                drawalServiceFee.setBankInfo(getContext().getResources().getString(R.string.tv_service_fee), CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatTwoDecimalsString(serviceFree));
                // e.g. withdrawable "100" minus fee "2.50" gives "97.50", which is then shown with
                // the currency symbol as the headline amount.
                lastPriceStr = bigDecimal_can_withdrawal.subtract(new BigDecimal(serviceFree)).toString();
            } else {
                lastPriceStr = bigDecimal_can_withdrawal.toString();
            }
            tvWithDrawalPrice.setText(String.format("%s %s", CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatTwoDecimalsString(lastPriceStr)));
            // Activated accounts hide the top block, the warning text and the divider, and show
            // the amount and fee rows only when there is a fee. Non-activated accounts always show
            // the top block and show the divider and fee rows only when there is a fee.
            if(withDrawalBankInfoBean.isActivate()){
                tvWarnDes.setVisibility(View.GONE);
                layout_top.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(serviceFree)) {
                    drawalSecondBankHolder.setVisibility(View.VISIBLE);
                    drawalServiceFee.setVisibility(View.VISIBLE);
                }else{
                    drawalSecondBankHolder.setVisibility(View.GONE);
                    drawalServiceFee.setVisibility(View.GONE);
                }
            }else {
                if(TextUtils.isEmpty(serviceFree)){
                    layout_top.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.GONE);
                    drawalSecondBankHolder.setVisibility(View.GONE);
                    drawalServiceFee.setVisibility(View.GONE);
                }else{
                    layout_top.setVisibility(View.VISIBLE);
                    view_line.setVisibility(View.VISIBLE);
                    drawalSecondBankHolder.setVisibility(View.VISIBLE);
                    drawalServiceFee.setVisibility(View.VISIBLE);
                }
            }
            bonusItemView.setVisibility(View.GONE);
        } catch (Exception e) {

        }

    }

    /**
     * Written only by showSuccessState; false until a result arrives, so close and cancel behave
     * as on the confirmation content.
     */
    private boolean isRequestSucess;

    /**
     * Swaps the content for the result panel and uses show rather than showDialog, so the
     * confirmation rows are not rebuilt. error_msg is displayed only on failure.
     */
    public void showSuccessState(boolean success, String error_msg) {
        viewTitle.setText(context.getResources().getString(R.string.tv_alert_withdrawal_request));
        isRequestSucess = success;
        relativeLoading.setVisibility(View.GONE);
        linearResult.setVisibility(View.VISIBLE);
        linearContent.setVisibility(View.GONE);
        if (success) {
            tvType.setText(R.string.tv_success_big);
            tvType.setTextColor(getContext().getResources().getColor(R.color.color_1FB971));
            tvErrorMsg.setVisibility(View.GONE);
        } else {
            tvType.setText(R.string.tv_failure_big);
            tvType.setTextColor(getContext().getResources().getColor(R.color.color_FF4D4D));
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(error_msg);
        }
        show();

    }

}
