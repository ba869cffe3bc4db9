/*
 * Shows a country-limit alert that neither the back key nor an outside touch can cancel. Its
 * single button does nothing until initValues supplies the listener, which must then close the
 * dialog.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogCountryError extends DialogNormalBase {
    private TextView tvBodyButton;
    public DialogCountryError(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_alert_country_limit;
    }

    /**
     * Needs initView to have run first, since tvBodyButton is used without a null check.
     */
    public void initValues(View.OnClickListener onClickListener) {
        tvBodyButton.setOnClickListener(onClickListener);
        ViewTouchUtils.getInstance().setTouchEffect(tvBodyButton);
    }

    @Override
    protected void initView() {
        tvBodyButton = findViewById(R.id.view_body_button);
    }
}
