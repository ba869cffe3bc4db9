/*
 * Shows a dialog that compares a demo account with a real one. initView finds the views and wires
 * the close actions, setOkButtonClick attaches the caller's action to the real-account button, and
 * showDemoRealInfo fills the balance and deposit texts using the current currency symbol. The
 * close icon, the demo button and the base class's mView (when non-null) each cancel the dialog
 * and report the click to ThinkingData. Both public methods null-check their views, so calling
 * them before initView has run does nothing instead of throwing.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogAccountDescript extends DialogLevelBase {

    public DialogAccountDescript(Context context) {
        super(context, R.style.style_dialog);
        // Both the back button and a touch outside the window dismiss the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private ImageView imgClose;
    private TextView tvDemoBalance,tvDemo, tvReal, tvMinAmount;

    @Override
    protected int getLayout() {
        return R.layout.dialog_account_descript;
    }

    @Override
    protected void initView() {
        imgClose = (ImageView) findViewById(R.id.img_close);
        tvDemoBalance= (TextView) findViewById(R.id.tv_demo_account_balance);
        tvDemo = (TextView) findViewById(R.id.tv_demo_button);
        tvReal = (TextView) findViewById(R.id.tv_real_button);
        tvMinAmount = (TextView) findViewById(R.id.tv_min_amount);

        if (mView != null) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                }
            });
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        tvDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        ViewTouchUtils.getInstance().addTouchEffect(tvDemo, imgClose);
    }

    /**
     * Until this is called, the real button has no click listener. Passing null clears it. The
     * call has no effect until initView has found the view.
     */
    public void setOkButtonClick(View.OnClickListener onRealClick) {
        if (tvReal != null) {
            tvReal.setOnClickListener(onRealClick);
            ViewTouchUtils.getInstance().addSingleTouchEffect(tvReal);
        }
    }

    /**
     * Example: with currency symbol "$", demoAccountBalance "1000" and depositAmounts "50", the
     * balance line reads the demo-account string, a space, "$1000", a space and the balance
     * string; the minimum amount reads "$50"; the real button reads the deposit-with string
     * followed by " $50".
     */
    public void showDemoRealInfo(String demoAccountBalance,String depositAmounts){
        String currencySymbol =CountryFormatUtils.getInstance().getCurrencySymbol();
        if (tvDemoBalance!=null) {
            tvDemoBalance.setText(String.format("%s %s%s %s", MyApplication.getInstance().getResources().getString(R.string.tv_you_demo_account), currencySymbol,
                    demoAccountBalance, MyApplication.getInstance().getResources().getString(R.string.tv_balance_small)));
        }


        if (tvMinAmount!=null) {
            tvMinAmount.setText(currencySymbol+depositAmounts);
        }

        if (tvReal!=null) {
            tvReal.setText(String.format("%s %s%s",
                    MyApplication.getInstance().getResources().getString(R.string.tv_deposit_with), currencySymbol, depositAmounts));
        }
    }
}
