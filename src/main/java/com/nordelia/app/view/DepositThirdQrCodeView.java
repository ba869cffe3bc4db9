/*
 * Shows a deposit QR code and lets the user save a picture of the panel. updateData passes the
 * model's QR string to setQRCodeContent, which stores it and renders a 120dp-square bitmap into
 * the image view. The save button draws the whole inflated layout into a new bitmap and hands it,
 * with the stored string, to the listener. The constructor also colours each occurrence of a
 * keyword in the hint text, and showOrLayout numbers the section and toggles its divider.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.model.PTMInfoModel;
import com.nordelia.app.util.QRUtil;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.view.lib.utils.ViewUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DepositThirdQrCodeView extends GOSLinearLayout {

    private ImageView ivCode;
    /**
     * Last generated QR bitmap; also returned by viewToDrawable when drawing the layout throws.
     */
    private Bitmap qrBitmap;

    /**
     * Stored before the QR bitmap is generated, so saving still passes the string even if
     * rendering failed.
     */
    private String qrCodeContent;
    private DepositThirdQrCodeListener depositThirdQrCodeListener;
    private TextView tv_save_qr,tv_upi_title,tv_hint;
    private LinearLayout layoutOr;

    public DepositThirdQrCodeView(Context context) {
        this(context, null);
    }

    public DepositThirdQrCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_deposit_third_qrcode_view, this, true);
        ivCode = view.findViewById(R.id.iv_qrcode);
        tv_save_qr = view.findViewById(R.id.tv_save_qr);

        tv_upi_title = view.findViewById(R.id.tv_upi_title);
        tv_hint = view.findViewById(R.id.tv_hint);
        layoutOr = view.findViewById(R.id.layout_or);

        tv_save_qr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(depositThirdQrCodeListener != null){
                    // Saves a snapshot of the whole inflated layout, not only the QR bitmap
                    Bitmap bitmap = viewToDrawable(view);
                    // The bitmap is null when the layout has zero width or height, as before its
                    // first layout pass.
                    depositThirdQrCodeListener.saveQrCodeBitmap(bitmap,qrCodeContent);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
            }
        });
        // This guard comes after the save listener is attached, so an early return still leaves
        // saving wired.
        if(getContext() == null){
            return;
        }
        setLightText(tv_hint,getContext().getString(R.string.tv_screenshot_save_qr_code_to_pay),getContext().getString(R.string.tv_screenshot_save_qr_code_to_pay_keyword));

        ViewTouchUtils.getInstance().addTouchEffect(tv_save_qr);

    }

    /**
     * Colours every literal occurrence of lightStr in contentStr; Pattern.quote stops regex
     * characters in the keyword from acting as syntax. For content "ab ab" and keyword "ab" the
     * spans cover 0 to 2 and 3 to 5; a keyword that never occurs leaves the text uncoloured.
     */
    public void setLightText(TextView lightTextView, String contentStr, String lightStr){
        if(getContext() == null){
            return;
        }
        SpannableString spannableString = new SpannableString(contentStr);
        Pattern pattern = Pattern.compile(Pattern.quote(lightStr));
        Matcher matcher = pattern.matcher(contentStr);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.color_2C76FF)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        lightTextView.setText(spannableString);
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of its current size, 4 bytes per pixel, so a 300 by
     * 500 view takes 600,000 bytes. Returns null for a null or unmeasured view, and records the
     * exception and returns qrBitmap if drawing throws.
     */
    private Bitmap viewToDrawable(View view){

        try {
            long startMills = System.currentTimeMillis();
            if (view == null) {
                return null;
            }

            int width = view.getWidth();
            int height = view.getHeight();
            if (width == 0 || height == 0) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            long millsTime = System.currentTimeMillis() - startMills;
            new StringBuilder().append("viewToDrawable:").append(millsTime);
            return bitmap;
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            return qrBitmap;
        }
    }



    public DepositThirdQrCodeListener getDepositThirdQrCodeListener() {
        return depositThirdQrCodeListener;
    }

    public void setDepositThirdQrCodeListener(DepositThirdQrCodeListener depositThirdQrCodeListener) {
        this.depositThirdQrCodeListener = depositThirdQrCodeListener;
    }

    public void setQRCodeContent(String qrContent) {

        try {
            this.qrCodeContent = qrContent;
            // Both sides are 120dp converted to pixels, e.g. 360 pixels at a density of 3; on
            // failure the exception is printed and recorded and the image view keeps its previous
            // bitmap.
            qrBitmap = QRUtil.generateQrCode(getContext(), qrContent, null, ViewUtil.dp2px(getContext(), 120.0F), ViewUtil.dp2px(getContext(), 120.0F));
            ivCode.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Numbers this section by position plus one with its own title string and hides the divider
     * only at position 0; position 1 shows "2" with the divider visible.
     */
    public void showOrLayout(int position) {
        if(tv_upi_title != null){
            tv_upi_title.setText(
                    String.format(
                            MyApplication.getInstance().getResources().getString(R.string.tv_method_screenshot_scan_qr_code_to_pay),
                            (position+1)+""
                    )
            );
        }
        if(position == 0){
            if(layoutOr != null){
                layoutOr.setVisibility(View.GONE);
            }
        }else{
            if(layoutOr != null){
                layoutOr.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateData(PTMInfoModel ptmInfoModel) {

        // Only the model's QR string is used here.
        this.setQRCodeContent(ptmInfoModel.getQrCode());
    }



    /**
     * Receives the layout snapshot, which may be null, together with the QR string.
     */
    public interface DepositThirdQrCodeListener{
        void saveQrCodeBitmap(Bitmap qrcodeBitmap,String contentStr);
    }
}
