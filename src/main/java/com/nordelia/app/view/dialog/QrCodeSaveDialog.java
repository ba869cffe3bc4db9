/*
 * Shows a dialog with a QR code built from a payment URL and a two-button flow: the first tap on
 * the save button snapshots the bottom panel into a bitmap and hands it to the listener to save.
 * Once the caller reports success through saveQrCodeStatus, the same button's text names the UPI
 * app and a further tap asks the listener to open that app. setData must be called before
 * showDialog, because showDialog cancels at once when no UpiResBean is set. The isHasSaveBitmap
 * flag is the only state that switches the button between its two roles.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.entity.model.UpiResBean;
import com.nordelia.app.util.QRUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.view.lib.utils.ViewUtil;

public class QrCodeSaveDialog extends DialogNormalBase {
    private TextView tv_step_2, tv_save_qr;
    private ImageView iv_qr_code;
    private Bitmap qrBitmap;
    /**
     * Becomes true only when saveQrCodeStatus gets a success, and from then on the save button
     * opens the UPI app instead of saving again.
     */
    private boolean isHasSaveBitmap = false;
    private LinearLayout linear_bottom_view;
    private OnQrCodeListener onQrCodeListener;
    private UpiResBean upiResBean;


    public QrCodeSaveDialog(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_qr_code_save_layout;
    }

    @Override
    protected void initView() {
        tv_step_2 = findViewById(R.id.tv_step_2);
        tv_save_qr = findViewById(R.id.tv_save_qr);
        iv_qr_code = findViewById(R.id.iv_qr_code);
        linear_bottom_view = findViewById(R.id.linear_bottom_view);
        // A tap on the root view closes the dialog, the same as a tap outside it.
        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        tv_save_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHasSaveBitmap) {
                    if (onQrCodeListener != null) {
                        // Captures the whole bottom panel, not just the QR image, so the saved
                        // picture holds everything drawn inside it; this may be null if the panel
                        // has not been laid out.
                        Bitmap bitmap = viewToDrawable(linear_bottom_view);
                        onQrCodeListener.saveQrCode(bitmap);
                    }
                } else {
                    /**
                     * 跳转应用
                     */
                    if (onQrCodeListener != null) {
                        onQrCodeListener.toOpenUpiApp(upiResBean, (ViewGroup) getWindow().getDecorView());
                    }
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        /**
         * 设置按钮缩放动画
         */
        ViewTouchUtils.getInstance().addTouchScale(tv_save_qr);
    }

    /**
     * Result callback for saveQrCode, ignored if the dialog has already been closed so no views of
     * a dismissed window are touched.
     */
    public void saveQrCodeStatus(String message, boolean success) {
        if (!isShowing()) {
            return;
        }
        if (success) {
            isHasSaveBitmap = true;
            // The new label is the string resource formatted with the app's show name, which also
            // signals that the next tap opens the app.
            tv_save_qr.setText(String.format(getContext().getString(R.string.tv_go_to_upi_scan), upiResBean.getShowName()));
        } else {
            try {
                ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
                // On failure the flag stays false, so the user can tap save again; the message is
                // shown as a toast inside the dialog's own decor view.
                ToastUtils.getInstance().showSuccessInGroup(viewGroup, message);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    public void setData(UpiResBean bean, OnQrCodeListener onQrCodeListener) {
        this.upiResBean = bean;
        this.onQrCodeListener = onQrCodeListener;
    }

    public void setQRCodeContent(String str) {
        try {
            // Builds a 120dp by 120dp QR bitmap; any failure is logged and the image view keeps
            // whatever it showed before.
            qrBitmap = QRUtil.generateQrCode(getContext(), str, null, ViewUtil.dp2px(getContext(), 120), ViewUtil.dp2px(getContext(), 120));
            iv_qr_code.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, returns null for a null view
     * or a zero width or height, and falls back to the plain QR bitmap only when drawing throws.
     */
    private Bitmap viewToDrawable(View view) {
        long start = System.currentTimeMillis();
        if (view == null) {
            return null;
        }
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width != 0 && height != 0) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                new StringBuilder().append("viewToDrawable:").append(System.currentTimeMillis() - start);
                return bitmap;
            } else {
                return null;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return qrBitmap;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Without a bean there is nothing to encode or name, so the dialog closes again right
        // after opening.
        if (upiResBean == null) {
            cancel();
            return;
        }
        setQRCodeContent(upiResBean.getPayurl());
        String step2String1 = getContext().getResources().getString(R.string.tv_open_upi_app_step2_sub1);
        String step2String2 = getContext().getResources().getString(R.string.tv_open_upi_app_step2_sub2);
        SpannableString spannableString = new SpannableString(step2String1 + upiResBean.getShowName() + step2String2);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#810FFF"));
        // The colour covers only the show name between the two parts; with a first part of 10
        // characters and the name "Pay", the span runs from index 10 to 13.
        spannableString.setSpan(foregroundColorSpan, step2String1.length(), step2String1.length() + upiResBean.getShowName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_step_2.setText(spannableString);
    }

    public interface OnQrCodeListener {
        void saveQrCode(Bitmap bitmap);

        void toOpenUpiApp(UpiResBean upiResBean, ViewGroup viewGroup);
    }
}
