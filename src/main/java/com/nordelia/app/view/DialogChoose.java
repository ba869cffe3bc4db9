/*
 * A confirmation dialog that slides up from the bottom of the screen. It shows a code, a time, a
 * rate and an amount, and hands the confirmed amount back to a callback. The constructor builds
 * and shows the dialog at once, then the caller fills it with setData. setSureBtContent turns the
 * amount text into the invest, profit and button labels and stores the parsed amount. Tapping the
 * confirm button reports the type and the amount, then dismisses. Any dismissal clears the amount
 * again through the dismiss listener.
 */
package com.nordelia.app.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.guru.paylibrary.R;
import com.nordelia.app.util.NumberFormatHelper;
import com.nordelia.app.util.CurrencyManager;
import com.nordelia.app.util.StringUtils;
import com.nordelia.app.util.ViewStyleHelper;

public class DialogChoose implements View.OnClickListener {
    Dialog dialog;
    TextView tvTitle;
    ImageView imgDigital;
    TextView tvDigital;
    TextView tvTime;
    TextView tvRate;
    TextView tvInvest;
    TextView tvProfit;
    TextView tvSure;
    View viewLine;
    ImageView imgIcon;
    private String profitValue;
    private double fee;
    private String percentFee;
    /**
     * The amount last parsed by setSureBtContent and passed to confirmClick. It is reset to 0
     * whenever the input is null, empty or not positive, and on every dismissal.
     */
    private double mCurrentAmount = 0;
    /**
     * Set once the confirm listener is attached, so setData does not attach it a second time.
     */
    private boolean isHasSetClick = false;
    int mSex;
    /**
     * Not used inside this class except to be passed back unchanged as the first argument of
     * confirmClick. Callers set it with setType before the user confirms.
     */
    private int type;
    Dialogcallback dialogcallback;
    Context context;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The views are looked up only after show(), because the dialog's content view is installed
     * once it is shown. The window is widened to full width and anchored to the bottom with a
     * transparent background.
     */
    public DialogChoose(final Context context, Dialogcallback dialogcallback) {
        this.context = context;
        this.dialogcallback = dialogcallback;
        View view = LayoutInflater.from(context).inflate(2131558590, null);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Passing null takes the reset branch of setSureBtContent, so the labels and
                // mCurrentAmount are cleared before the callback hears of the dismissal.
                setSureBtContent(null);
                if (DialogChoose.this.dialogcallback != null) {
                    DialogChoose.this.dialogcallback.onDissmiss();
                }
            }
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvDigital = (TextView) dialog.findViewById(R.id.tv_digital);
        imgDigital = (ImageView) dialog.findViewById(R.id.img_digital);
        tvTime = (TextView) dialog.findViewById(R.id.tv_time);
        tvRate = (TextView) dialog.findViewById(R.id.tv_rate);
        tvInvest = (TextView) dialog.findViewById(R.id.tv_invest);
        tvProfit = (TextView) dialog.findViewById(R.id.tv_profit);
        tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
        viewLine = dialog.findViewById(R.id.view_line);
        imgIcon = (ImageView) dialog.findViewById(R.id.img_icon);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setWindowAnimations(2131886840);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (tvTitle != null) {
            tvTitle.setText("");
        }
        if (tvSure != null) {
            tvSure.setOnClickListener(this);
            isHasSetClick = true;
        }
        if (viewLine != null) {
            viewLine.setOnClickListener(this);
        }
        ViewStyleHelper.getInstance().applyStyle(tvSure);
    }


    /**
     * confirmClick receives the value of getType() and the parsed amount. onDissmiss fires on
     * every dismissal, whether it comes from confirming, tapping view_line or anything else that
     * closes the dialog.
     */
    public interface Dialogcallback {
        void confirmClick(int type, double amount);

        //关闭弹窗
        void onDissmiss();
    }

    public ImageView getImgIcon() {
        return imgIcon;
    }

    /**
     * Null or empty text fields become "". The income string must parse as a double, because
     * setSureBtContent passes it to Double.parseDouble, which throws on non-numeric text.
     */
    public void setData(String code, String name, String time, String rate, String income, String profit, String
            profit2, int digtal, double fee, String percentFee) {
        String strCode = !StringUtils.isEmpty(code) ? code : "";
        StringUtils.isEmpty(name);
        String strTime = !StringUtils.isEmpty(time) ? time : "";
        String strRate = !StringUtils.isEmpty(rate) ? rate : "";
        String strIncome = !StringUtils.isEmpty(income) ? income : "";
        StringUtils.isEmpty(profit);
        StringUtils.isEmpty(profit2);

        String digitalText;
        // A value of 0 selects one set of text colour, button background, label and image. Any
        // other value selects the other set.
        if (digtal == 0) {
            tvDigital.setTextColor(context.getResources().getColor(2131100007));
            tvSure.setBackground(context.getResources().getDrawable(2131231809));
            digitalText = context.getResources().getString(2131821789);
            imgDigital.setImageResource(2131624696);
        } else {
            tvDigital.setTextColor(context.getResources().getColor(2131099751));
            tvSure.setBackground(context.getResources().getDrawable(2131231756));
            digitalText = context.getResources().getString(2131821105);
            imgDigital.setImageResource(2131624268);
        }

        if (!isHasSetClick) {
            tvSure.setOnClickListener(this);
            isHasSetClick = true;
        }
        this.fee = fee;
        this.percentFee = percentFee;
        tvTitle.setText(strCode);
        tvDigital.setText(digitalText);
        tvTime.setText(strTime);
        tvRate.setText(strRate);
        tvInvest.setText(strIncome);
        // This overwrites the raw income just placed in tvInvest with the currency-formatted
        // amount, or with "" if it is not positive.
        setSureBtContent(strIncome);
        if (TextUtils.isEmpty(strIncome)) {
            tvSure.setEnabled(false);
        } else {
            tvSure.setEnabled(true);
        }
    }

    private void setSureBtContent(String input) {
        if (input != null && input.length() > 0) {
            double value = Double.parseDouble(input);
            if (value > 0) {
                mCurrentAmount = value;
                // amount plus the fee percentage, fee + 100 with its fractional part kept
                double profit = (fee + 100.0) * value / 100.0;
                // For example, with fee 2.5 and value 200, profit is 102.5 * 200 / 100 = 205,
                // which is shown after percentFee as "(symbol205)".
                profitValue = NumberFormatHelper.format(profit);
                String prefix = CurrencyManager.getInstance().getSymbol();
                tvProfit.setText(percentFee + " (" + prefix + profitValue + ")");
                String strTotal = prefix + NumberFormatHelper.format(value);
                tvInvest.setText(strTotal);
                tvSure.setText(context.getResources().getString(2131821189) + " " + strTotal);
                return;
            }
        }
        // Reached for null, empty, zero or negative input. Leaving tvInvest empty is what makes
        // onClick ignore the confirm button.
        tvInvest.setText("");
        tvSure.setText(context.getResources().getString(2131821189));
        tvProfit.setText("");
        mCurrentAmount = 0;
    }

    public void iconImageSet(int drawableId) {
        if (imgIcon != null) {
            imgIcon.setImageResource(drawableId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // An empty tvInvest means no positive amount is set, so the click is dropped without
        // calling back or dismissing.
        if (id == R.id.tv_sure) {
            String money = tvInvest.getText().toString();
            if (money.length() < 1) {
                return;
            }
            if (dialogcallback != null) {
                // The callback runs before dismiss(), because the dismiss listener would reset
                // mCurrentAmount to 0.
                dialogcallback.confirmClick(getType(), mCurrentAmount);
            }
            dismiss();
        } else if (id == R.id.view_line) {
            dismiss();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    /**
     * hide() only hides the window and does not fire the dismiss listener. The amount and labels
     * therefore survive until the next show().
     */
    public void hide() {
        dialog.hide();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

}
