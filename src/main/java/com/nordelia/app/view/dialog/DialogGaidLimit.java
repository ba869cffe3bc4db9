/*
 * Shows a title and a single button in a dialog that ignores outside touches and cannot be
 * cancelled. The caller supplies the button's click behaviour through initValues and can be told
 * about back presses through OnDialogClick.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogGaidLimit extends DialogLevelBase {

    private TextView tvBodyButton;
    private TextView view_body_title;
    private OnDialogClick onDialogClick;

    public DialogGaidLimit(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_black_gaid_limit;
    }

    /**
     * Must run after initView has found the button. The caller's listener replaces any click
     * handling on the button and is responsible for dismissing the dialog.
     */
    public void initValues(View.OnClickListener onClickListener) {
        tvBodyButton.setOnClickListener(onClickListener);
        ViewTouchUtils.getInstance().addTouchEffect(tvBodyButton);
    }

    @Override
    protected void initView() {
        tvBodyButton = findViewById(R.id.view_body_button);
        view_body_title = findViewById(R.id.view_body_title);
    }

    @Override
    public void onBackPressed() {
        // Because the dialog is not cancelable, the framework's back handling does not dismiss it;
        // the registered listener is notified instead and decides what happens.
        super.onBackPressed();
        if (onDialogClick != null) {
            onDialogClick.onDialogBackPress();
        }
    }

    /**
     * A null view or an empty title leaves the layout's default text in place.
     */
    public void setContent(String title) {
        if (view_body_title != null && !TextUtils.isEmpty(title)) {
            view_body_title.setText(title);
        }
    }

    public void setOnDialogClick(OnDialogClick onDialogClick){
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick{
        void onSureClick();

        void onDialogBackPress();
    }

}
