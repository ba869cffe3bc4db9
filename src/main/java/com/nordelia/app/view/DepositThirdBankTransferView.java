/*
 * Shows the manual-transfer deposit panel: a recipient UPI ID with a copy button, four payment-app
 * icons, and a UTR entry field with a submit button. A host sets the listener and calls
 * updateData. updateData stores the model and tag that the click handler later reads, and through
 * initManualTransfer it fills in the ID text and attaches this view as click listener. Icon taps
 * and UTR submission go to the listener, while copying goes straight to the system clipboard. A
 * focus listener and a text watcher keep the UTR field's label, hint, background and clear button
 * in step.
 */
package com.nordelia.app.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.custom.GOSLinearLayout;

/**
 * Implements OnClickListener so one onClick, switched on view id, serves the copy button, the four
 * app icons and the clear button; the submit button has its own anonymous listener.
 */
public class DepositThirdBankTransferView extends GOSLinearLayout implements View.OnClickListener {

    /**
     * Set only by updateData; onClick reads its VPA both for copying and for the copy tracking
     * event.
     */
    private PTMInfoModel ptmInfoModel;

    private ImageView iv_upi, iv_gpay, iv_phone_pe, iv_paytm;
    private TextView tv_copy_upi_id, tv_recipient_upi_id, tv_step_1;

    private EditText edtUtr;
    private RelativeLayout layoutEdtUtr;
    private TextView tvUrtHint;
    private RelativeLayout ivClearUtr;
    private TextView tvSubmitUtr;
    /**
     * Tag received in updateData and sent along with the copy tracking event.
     */
    private String G_TAG;
    private DepositThirdBankTransferListener depositThirdBankTransferListener;

    private LinearLayout layoutOr;
    private TextView tv_upi_title;

    /**
     * Reads strings from the application-wide resources rather than this view's context; used here
     * for the UTR inline hint.
     */
    private Resources getAppRes() {
        return MyApplication.getInstance().getResources();
    }

    /**
     * Takes focus off the UTR field by requesting focus on the surrounding layout and then
     * clearing the field, so the field's focus listener runs its lost-focus branch, restoring the
     * hint when empty and hiding the clear button.
     */
    public void clearEditForcus() {
        if (layoutEdtUtr != null && edtUtr != null) {
            layoutEdtUtr.requestFocus();
            edtUtr.clearFocus();
        }
    }

    public DepositThirdBankTransferView(Context context) {
        this(context, null);
    }

    public DepositThirdBankTransferView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true, so the returned view is this layout itself and every
        // lookup below searches its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_deposit_third_bank_transfer_view, this, true);
        tv_step_1 = view.findViewById(R.id.tv_step_1);
        tv_recipient_upi_id = view.findViewById(R.id.tv_recipient_upi_id);
        tv_copy_upi_id = view.findViewById(R.id.tv_copy_upi_id);
        iv_paytm = view.findViewById(R.id.iv_paytm);
        iv_phone_pe = view.findViewById(R.id.iv_phone_pe);
        iv_gpay = view.findViewById(R.id.iv_gpay);
        iv_upi = view.findViewById(R.id.iv_upi);

        layoutOr = view.findViewById(R.id.layout_or);
        tv_upi_title = view.findViewById(R.id.tv_upi_title);

        // The UTR field is wired at construction, so it works before updateData; the copy button
        // and app icons get click listeners only later, in initManualTransfer.
        initSubmitUtrView(view);
        ViewTouchUtils.getInstance().addTouchEffects(tv_copy_upi_id, iv_paytm, iv_phone_pe, iv_gpay, iv_upi);

    }

    /**
     * Copies trimmed text to the system clipboard and then shows a success toast; null or empty
     * content returns at once with no toast, and an exception anywhere in the copy is caught,
     * which also skips the toast.
     */
    protected void depositCopyToBoard(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            Context context = getContext();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Uses an empty clip label; the content is trimmed, so " ABC " is placed on the
            // clipboard as "ABC".
            ClipData clip = ClipData.newPlainText("", content.trim());
            ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {

                }
            };
            clipboard.addPrimaryClipChangedListener(clipListener);
            try {
                clipboard.setPrimaryClip(clip);
            } finally {
                clipboard.removePrimaryClipChangedListener(clipListener);
            }
            String toastText = getContext().getResources().getString(R.string.tv_copy_success);
            if (!TextUtils.isEmpty(toastText)) {
                ToastUtils.showToastWithIcon(toastText, R.mipmap.icon_alert_success, -1);
            }
        } catch (Exception e) {

        }
    }

    public DepositThirdBankTransferListener getDepositThirdBankTransferListener() {
        return depositThirdBankTransferListener;
    }

    public void setDepositThirdBankTransferListener(DepositThirdBankTransferListener depositThirdBankTransferListener) {
        this.depositThirdBankTransferListener = depositThirdBankTransferListener;
    }

    /**
     * Binds a model: sets the step text and the recipient ID from getVpa, then makes this view the
     * click handler of the copy button and the four icons. It is reached through updateData, which
     * stores the model first so a later copy click can read it.
     */
    public void initManualTransfer(PTMInfoModel itemValue) {
        CountryFormatUtils.getInstance().getCurrencySymbol();
        itemValue.getAmount();
        String step_1_str = getContext().getResources().getString(R.string.tv_payment_step_1);
        tv_step_1.setText(step_1_str);
        tv_recipient_upi_id.setText(itemValue.getVpa());
        tv_copy_upi_id.setOnClickListener(this);

        iv_paytm.setOnClickListener(this);
        iv_phone_pe.setOnClickListener(this);
        iv_gpay.setOnClickListener(this);
        iv_upi.setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchEffects(tv_copy_upi_id, iv_paytm, iv_phone_pe, iv_gpay, iv_upi);

    }

    public void initSubmitUtrView(View view) {
        edtUtr = view.findViewById(R.id.edt_utr);
        tvUrtHint = view.findViewById(R.id.tv_urt_hint);

        layoutEdtUtr = view.findViewById(R.id.layout_edt_utr);
        ivClearUtr = view.findViewById(R.id.iv_clear_utr);
        tvSubmitUtr = view.findViewById(R.id.tv_submit_utr);
        // Switches the field between an active and a resting style; the floating label tvUrtHint
        // replaces the inline hint whenever the field has focus or holds text.
        edtUtr.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                new StringBuilder().append("onFocusChange:").append(hasFocus);

                if (hasFocus) {
                    tvUrtHint.setVisibility(VISIBLE);
                    edtUtr.setHint("");
                    layoutEdtUtr.setBackgroundResource(R.drawable.tv_edt_utr_bg_select);
                    // On gaining focus the clear button appears only if text is already present.
                    if (edtUtr.getText().length() <= 0) {
                        ivClearUtr.setVisibility(GONE);
                    } else {
                        ivClearUtr.setVisibility(VISIBLE);
                    }
                } else {
                    // On losing focus an empty field gets its inline hint back and hides the
                    // label, while a filled field keeps the label; the clear button hides in both
                    // cases, so it shows only while editing.
                    if (edtUtr.getText().length() <= 0) {
                        edtUtr.setHint(getAppRes().getString(R.string.tv_please_inout_utr));
                        tvUrtHint.setVisibility(GONE);
                    } else {
                        edtUtr.setHint("");
                        tvUrtHint.setVisibility(VISIBLE);
                    }
                    ivClearUtr.setVisibility(GONE);
                    layoutEdtUtr.setBackgroundResource(R.drawable.tv_edt_utr_bg);

                }
            }
        });
        edtUtr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText("") from the clear button, which
                // therefore hides the clear button itself.
                if (s.length() > 0) {
                    ivClearUtr.setVisibility(VISIBLE);
                } else {
                    ivClearUtr.setVisibility(GONE);
                }
            }
        });

        // Passes the raw, untrimmed field text to the listener, empty string included; no check is
        // made before handing it over.
        tvSubmitUtr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (depositThirdBankTransferListener != null) {
                    depositThirdBankTransferListener.onUTRSubmit(edtUtr.getText().toString());
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
            }
        });

        ivClearUtr.setOnClickListener(this);

    }

    /**
     * Dispatches by view id; ids that match no branch fall through to the tracking call at the
     * end, which runs for every click.
     */
    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.tv_copy_upi_id) {
            if (ptmInfoModel != null) {
                depositCopyToBoard(ptmInfoModel.getVpa());
            }

            // Reports a copy tracking event carrying the stored tag and the recipient ID.
            BaseBuried
                    .getInstance().
                    uploadBuried("copy", G_TAG, BaseBuried.buiriedClick, ptmInfoModel.getVpa());
        } else if (resId == R.id.iv_paytm) {
            // Each app icon sends the listener a fixed pair, a mode tag and the Android package
            // name of the app to open; with no listener set the tap only gets tracked.
            if (depositThirdBankTransferListener != null) {
                depositThirdBankTransferListener.onUpiIntentApp("ptm_app", "net.one97.paytm");
            }


        } else if (resId == R.id.iv_phone_pe) {
            if (depositThirdBankTransferListener != null) {
                depositThirdBankTransferListener.onUpiIntentApp("phonePe_app", "com.phonepe.app");
            }

        } else if (resId == R.id.iv_gpay) {
            if (depositThirdBankTransferListener != null) {
                depositThirdBankTransferListener.onUpiIntentApp("googlePay_app", "com.google.android.apps.nbu.paisa.user");
            }

        } else if (resId == R.id.iv_upi) {
            if (depositThirdBankTransferListener != null) {
                depositThirdBankTransferListener.onUpiIntentApp("upi_app", "in.org.npci.upiapp");
            }

        } else if (resId == R.id.iv_clear_utr) {
            // Emptying the text triggers the text watcher, which then hides the clear button.
            if (edtUtr != null) {
                edtUtr.setText("");
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }

    /**
     * Titles the section with its 0-based position plus one and shows the divider for every
     * position except 0; position 0 gives "1" with the divider hidden, position 2 gives "3" with
     * it visible.
     */
    public void showOrLayout(int position) {
        if (tv_upi_title != null) {
            tv_upi_title.setText(String.format(MyApplication.getInstance().getResources().getString(R.string.tv_pay_with_manual_transfer), (position + 1) + ""));
        }
        if (position == 0) {
            if (layoutOr != null) {
                layoutOr.setVisibility(View.GONE);
            }
        } else {
            if (layoutOr != null) {
                layoutOr.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the model and tag before binding, which onClick relies on when it reads ptmInfoModel.
     */
    public void updateData(PTMInfoModel ptmInfoModel, String TAG) {
        this.ptmInfoModel = ptmInfoModel;
        this.G_TAG = TAG;
        this.initManualTransfer(ptmInfoModel);
    }

    /**
     * Host callbacks: onUpiIntentApp receives the mode tag and package name from an icon tap,
     * onUTRSubmit receives the UTR field text.
     */
    public interface DepositThirdBankTransferListener {
        void onUpiIntentApp(String mode, String pagName);

        void onUTRSubmit(String utr);


    }
}
