/*
 * One-button notice that can be dismissed with back or an outside tap. The button's action comes
 * from the caller through onOkClick, and nothing here closes the dialog on that click.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogTransferCaution extends DialogNormalBase{
    private LinearLayout layoutFresh;

    public DialogTransferCaution(Context context) {

        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_bank_updated_layout;
    }

    @Override
    public void initView() {
        layoutFresh=findViewById(R.id.layout_fresh);
        ViewTouchUtils.getInstance().setViewTouch(layoutFresh);
    }

    /**
     * Needs initView to have run, since layoutFresh is null before it. A new listener replaces any
     * earlier one.
     */
    public void onOkClick(View.OnClickListener onClickListener){
        layoutFresh.setOnClickListener(onClickListener);
    }
}
