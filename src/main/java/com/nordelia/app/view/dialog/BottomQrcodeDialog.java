/*
 * Shows a dialog with a QR code, an app description and an install button, and logs its events
 * through BaseBuried and the click tracker. The caller fills it in with setAppName and
 * setQRCodeContent. setAppName writes the description with the app name highlighted, and
 * setQRCodeContent draws the code for a URL. A listener set through setOnDialogClickListener hears
 * the close button, the back key and the install button. Only the close button cancels the dialog;
 * the install button leaves it open.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.QRUtil;
import com.nordelia.app.util.ViewTouchUtils;
import com.view.lib.utils.ViewUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BottomQrcodeDialog extends DialogNormalBase implements View.OnClickListener {

    public static final String TAG = "BottomQrcodeDialog";

    private ImageView iv_close;
    private ImageView iv_google_play;
    private ImageView ivQRCode;

    private OnDialogClickListener onDialogClickListener;

    private TextView tv_method_2_des;

    private Bitmap qrBitmap;

    public BottomQrcodeDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.qrcode_dialog_upi_app_layout;
    }

    @Override
    protected void initView() {
        ivQRCode = findViewById(R.id.iv_qr_code);
        iv_close = findViewById(R.id.iv_close);
        iv_google_play = findViewById(R.id.iv_google_play);
        tv_method_2_des = findViewById(R.id.tv_method_2_des);
        iv_close.setOnClickListener(this);
        iv_google_play.setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchEffects(iv_close, iv_google_play);
    }

    @Override
    public void onClick(View v) {
        // Both ids are checked in turn, and every click ends with the tracking call, whichever
        // view was tapped.
        int id = v.getId();
        if (id == R.id.iv_close) {
            if(onDialogClickListener != null) {
                onDialogClickListener.onDialogCancel();
            }
            // The listener is told before cancel(), so it runs while the dialog is still showing.
            cancel();
            BaseBuried.getInstance()
                    .uploadBuried("iv_close", TAG, BaseBuried.buiriedClick);
        }

        if (id == R.id.iv_google_play) {
            if(onDialogClickListener != null) {
                onDialogClickListener.onIntentToInstall();
            }
            BaseBuried.getInstance()
					.uploadBuried("iv_google_play", TAG, BaseBuried.buiriedClick);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }


    /**
     * 设置APP是名称
     *
     * @param appName
     */
    public void setAppName(String appName) {
        // The name is both put into the string resource and passed as the text to highlight, so
        // every place it appears in the result gets the color.
        String des = String.format(getContext().getResources().getString(R.string.tv_method_2_desc), appName);
        setLightText(tv_method_2_des, des, appName);
        BaseBuried.getInstance()
                .uploadBuried("upi_app", TAG, BaseBuried.buiriedLoadComplete,
                        "appName:" + appName);
    }

    /**
     * 高亮显示：app名称
     *
     * @param textView textView
     * @param text text
     * @param highlightedText appName
     */
    public void setLightText(TextView textView, String text, String highlightedText) {
        SpannableString spannableString = new SpannableString(text);

        // Pattern.quote makes the name match literally, so dots or brackets in it are not read as
        // regex syntax.
        Pattern pattern = Pattern.compile(Pattern.quote(highlightedText));
        Matcher matcher = pattern.matcher(text);

        // Each non-overlapping occurrence gets its own color span.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            spannableString.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_AE53FF)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        textView.setText(spannableString);
    }

    /**
     * 设置二维码图片
     *
     * @param appUrl 二维码内容
     */
    public void setQRCodeContent(String appUrl) {
        try {
            // A 120dp square, converted to pixels for the current screen.
            int width = ViewUtil.dpToPx(getContext(), 120.0F);
            int height = ViewUtil.dpToPx(getContext(), 120.0F);
            qrBitmap = QRUtil.generateQrCode(getContext(), appUrl,  null, width, height);
            ivQRCode.setImageBitmap(qrBitmap);
            BaseBuried.getInstance()
                    .uploadBuried("upi_app", TAG, BaseBuried.buiriedLoadComplete,
                            "appUrl:" + appUrl);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public void onBackPressed() {
        // The listener is notified after the default back handling has run.
        super.onBackPressed();
        if(onDialogClickListener != null) {
            onDialogClickListener.onDialogCancel();
        }
    }

    public String buriedInfo = "";

    public void setBuriedInfo(String buriedInfo) {
        this.buriedInfo = buriedInfo;
    }

    @Override
    public void showDialog() {
        // Logs the load event on every showing, not only the first.
        super.showDialog();
        BaseBuried.getInstance().uploadBuried("upi_app", TAG, BaseBuried.buiriedLoadComplete);
    }

    public interface OnDialogClickListener {

        void onDialogCancel();

        void onIntentToInstall();
    }

    /**
     * Converts dp to pixels with the display metrics and truncates the result. Example: 10dp at
     * density 2.75 gives 27.5, returned as 27.
     */
    public int dpToPx(float dp) {
        Context context = getContext();
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,dp, context.getResources().getDisplayMetrics());
    }
}
