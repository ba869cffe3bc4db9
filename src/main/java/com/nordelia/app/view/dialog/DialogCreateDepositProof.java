/*
 * A dialog in which the user picks a deposit proof image, previews it and submits it, while the
 * actual choosing, submitting and example display are handed to an OnProofClickListener. initView
 * finds the views, makes keywords in three description texts tappable and starts with submit
 * disabled. The host then calls updateChooseImage with a picked bitmap, which stores it and
 * enables submit, or showErrorBitmap, which drops it and disables submit. onClick sends close,
 * choose, submit and preview taps to the listener and logs each tap through BaseBuried and
 * ThinkingData.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.SpanTouchHelper;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.custom.GOSTextView;

public class DialogCreateDepositProof extends DialogNormalBase implements View.OnClickListener {
    public static final String TAG = "DialogCreateDepositProof";

    /**
     * Type codes handed to onViewExampleClick by the tappable keywords; what each one shows is up
     * to the listener.
     */
    public static final int SUCCESS_EXAMPLE_TYPE = 0;
    public static final int BAD_QUALITY_EXAMPLE_TYPE = 1;
    public static final int MOSAIC_EXAMPLE_TYPE = 2;
    public static final int INCOMPLETE_EXAMPLE_TYPE = 3;
    public static final int FANCY_FONTS_TYPE = 4;

    private RelativeLayout rlt_close;
    private TextView tv_click_to_upload;
    private TextView tv_submit;
    private ImageView iv_choose_img;
    private ImageView iv_upload_proof;

    private View vv_choose_proof;
    private View vv_choose_proof_error;

    private View tv_error_des;

    /**
     * The held image, set by updateChooseImage and cleared by showErrorBitmap and
     * resetChoosePhoto; the submit and preview taps do nothing while it is null.
     */
    public Bitmap chooseBitmap;
    public OnProofClickListener onProofClickListener;

    /**
     * Mirrors the submit button state; only setSubmitEnable and setSubmitDisable change it, and
     * the submit tap also checks it.
     */
    private boolean isSelectProofSuccess = false;

    public DialogCreateDepositProof(Context context) {
        // Because the dialog is cancelable, a back press or outside tap closes it without going
        // through onClick, so onClose and resetChoosePhoto are not called that way.
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_create_deposit_proof_layout;
    }

    /**
     * Wraps the layout's current text in a SpannableString, styles the localized keyword with the
     * two colours, and makes a tap on it report SUCCESS_EXAMPLE_TYPE.
     */
    public void initExampleVew() {
        GOSTextView tv_example_desc = (GOSTextView) findViewById(R.id.tv_example_desc);

        String exampleKey = context.getString(R.string.tv_view_example_keyword);

        SpannableString spannableString = new SpannableString(tv_example_desc.getText());

        new SpanTouchHelper(tv_example_desc)
                .addSpan(spannableString, exampleKey, R.color.color_1E77FF, R.color.color_661E77FF, true, v -> {
                    onExampleClick(SUCCESS_EXAMPLE_TYPE);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                }).bindTouchListener();

        // addSpan works on spannableString, so the styled text reaches the view only here, after
        // every span is attached.
        tv_example_desc.setText(spannableString);
    }

    public void initFullScreenExampleView() {
        GOSTextView tv_example_full_screen = (GOSTextView) findViewById(R.id.tv_full_screen_example_desc);

        SpannableString spannableString = new SpannableString(tv_example_full_screen.getText());

        String tv_incomplete_example_keyword = context.getString(R.string.tv_incomplete_example_keyword);
        String tv_how_to_take_a_full_example_keyword = context.getString(R.string.tv_how_to_take_a_full_example_keyword);

        // The first keyword reports INCOMPLETE_EXAMPLE_TYPE through onExampleClick; the second
        // calls onFullScreenshot directly, and nothing happens if no listener is set.
        new SpanTouchHelper(tv_example_full_screen)
                .addSpan(spannableString, tv_incomplete_example_keyword, R.color.color_1E77FF, R.color.color_661E77FF, false, v -> {
                    onExampleClick(INCOMPLETE_EXAMPLE_TYPE);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                })
                .addSpan(spannableString, tv_how_to_take_a_full_example_keyword, R.color.color_1E77FF, R.color.color_661E77FF, true, v -> {
                    if (onProofClickListener != null) {
                        onProofClickListener.onFullScreenshot();
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                }).bindTouchListener();

        tv_example_full_screen.setText(spannableString);
    }

    public void initInvalidExampleView() {
        GOSTextView tv_error_example_desc = (GOSTextView) findViewById(R.id.tv_error_example_desc);

        SpannableString spannableString = new SpannableString(tv_error_example_desc.getText());

        String tv_bad_quality_keyword = context.getString(R.string.tv_bad_quality_keyword);
        String tv_mosaic_keyword = context.getString(R.string.tv_mosaic_keyword);
        String tv_fancy_fonts_keyword = context.getString(R.string.tv_fancy_fonts_keyword);

        // Each of the three keywords maps to its own type: bad quality to 1, mosaic to 2, fancy
        // fonts to 4.
        new SpanTouchHelper(tv_error_example_desc)
                .addSpan(spannableString, tv_bad_quality_keyword, R.color.color_1E77FF, R.color.color_661E77FF, false, v -> {
                    onExampleClick(BAD_QUALITY_EXAMPLE_TYPE);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                })
                .addSpan(spannableString, tv_mosaic_keyword, R.color.color_1E77FF, R.color.color_661E77FF, false, v -> {
                    onExampleClick(MOSAIC_EXAMPLE_TYPE);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                })
                .addSpan(spannableString, tv_fancy_fonts_keyword, R.color.color_1E77FF, R.color.color_661E77FF, false, v -> {
                    onExampleClick(FANCY_FONTS_TYPE);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v);
                })
                .bindTouchListener();

        tv_error_example_desc.setText(spannableString);
    }


    @Override
    protected void initView() {
        rlt_close = (RelativeLayout) findViewById(R.id.rlt_close);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        vv_choose_proof = findViewById(R.id.vv_choose_proof);
        vv_choose_proof_error = findViewById(R.id.vv_choose_proof_error);
        tv_click_to_upload = (TextView) findViewById(R.id.tv_click_to_upload);
        iv_choose_img = (ImageView) findViewById(R.id.iv_choose_img);
        iv_upload_proof = (ImageView) findViewById(R.id.iv_upload_proof);
        tv_error_des = (TextView) findViewById(R.id.tv_error_des);

        // Submit gets no touch effect here; its touch is switched by setSubmitEnable and
        // setSubmitDisable.
        rlt_close.setOnClickListener(this);
        tv_click_to_upload.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        iv_choose_img.setOnClickListener(this);

        initExampleVew();

        initFullScreenExampleView();

        initInvalidExampleView();

        // This must come after the lookups above, since setSubmitDisable uses tv_submit with no
        // null check.
        setSubmitDisable();

        ViewTouchUtils.getInstance().addTouchEffect(rlt_close, tv_click_to_upload);
    }

    /**
     * Switches to the error state: the error overlay is shown, the normal one is made INVISIBLE so
     * its space is kept, the error icon and text appear, the preview is removed, and the bitmap
     * and submit state are cleared. The null checks cover only the views named here;
     * setSubmitDisable still needs initView to have run.
     */
    public void showErrorBitmap() {
        if (vv_choose_proof_error != null)
            vv_choose_proof_error.setVisibility(View.VISIBLE);

        if (vv_choose_proof != null)
            vv_choose_proof.setVisibility(View.INVISIBLE);

        if (iv_upload_proof != null)
            iv_upload_proof.setImageResource(R.mipmap.icon_upload_proof_error);

        if (tv_error_des != null)
            tv_error_des.setVisibility(View.VISIBLE);

        if (iv_choose_img != null)
            iv_choose_img.setVisibility(View.GONE);

        chooseBitmap = null;

        setSubmitDisable();
    }

    /**
     * The bitmap is stored even when it is null, but the preview is only updated for a non-null
     * one. Submit is enabled in both cases, so after updateChooseImage(null) the button looks
     * active, yet a tap on it stops at the chooseBitmap null check in onClick.
     */
    public void updateChooseImage(Bitmap bitmap) {
        chooseBitmap = bitmap;
        if (iv_choose_img != null && chooseBitmap != null) {
            iv_choose_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_choose_img.setImageBitmap(chooseBitmap);
            iv_choose_img.setVisibility(View.VISIBLE);
        }
        if (vv_choose_proof != null)
            vv_choose_proof.setVisibility(View.VISIBLE);
        if (iv_upload_proof != null)
            iv_upload_proof.setImageResource(R.mipmap.icon_upload_proof_default);

        if (tv_error_des != null)
            tv_error_des.setVisibility(View.GONE);

        if (tv_click_to_upload != null && getContext() != null) {
            // The upload label is swapped to R.string.tv_update_proof once an image is held;
            // showErrorBitmap does not set it back.
            tv_click_to_upload.setText(getContext().getString(R.string.tv_update_proof));
        }
        setSubmitEnable();
    }

    /**
     * Does nothing when no listener is set, so example taps before setOnProofClickListener are
     * lost.
     */
    public void onExampleClick(int type) {
        if (onProofClickListener != null) {
            onProofClickListener.onViewExampleClick(type);
        }
    }

    /**
     * Every path logs the tap to ThinkingData exactly once: the early returns call
     * trackViewOnClick themselves, and the other paths reach the call at the end.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.rlt_close) {
            if (onProofClickListener != null) {
                onProofClickListener.onClose();
            }
            // The listener gets onClose while chooseBitmap is still held; it is cleared only
            // afterwards, just before the dialog is cancelled.
            resetChoosePhoto();
            cancel();
            BaseBuried.getInstance().uploadBuried("rlt_close", TAG, BaseBuried.buiriedClick);
        } else if (id == R.id.tv_click_to_upload) {
            if (onProofClickListener != null) {
                onProofClickListener.onChooseProof();
            }
            BaseBuried.getInstance().uploadBuried("tv_click_to_upload", TAG, BaseBuried.buiriedClick);
        } else if (id == R.id.tv_submit) {
            // Two guards, each logging its reason and returning without onSubmit: no bitmap held,
            // or submit not enabled. onSubmit takes no argument, so the listener must get the
            // image some other way.
            if (chooseBitmap == null) {
                BaseBuried.getInstance().uploadBuried("tv_submit", TAG, BaseBuried.buiriedClick, "chooseBitmap is null");
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }

            if (!isSelectProofSuccess) {
                BaseBuried.getInstance().uploadBuried("tv_submit", TAG, BaseBuried.buiriedClick, "isSelectProofSuccess:" + isSelectProofSuccess);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            if (onProofClickListener != null) {
                onProofClickListener.onSubmit();
            }
            BaseBuried.getInstance().uploadBuried("tv_submit", TAG, BaseBuried.buiriedClick);
        } else if (id == R.id.iv_choose_img) {
            // The preview tap needs a held bitmap and passes that same object to showBigPic.
            if (chooseBitmap == null) {
                BaseBuried.getInstance().uploadBuried("iv_choose_img", TAG, BaseBuried.buiriedClick, "chooseBitmap is null");
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            if (onProofClickListener != null) {
                onProofClickListener.showBigPic(chooseBitmap);
            }
            BaseBuried.getInstance().uploadBuried("iv_choose_img", TAG, BaseBuried.buiriedClick);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Only the field is cleared; the preview, the labels and the submit state stay as they were,
     * so the submit guard on chooseBitmap is what stops a submit afterwards.
     */
    public void resetChoosePhoto() {
        chooseBitmap = null;
    }

    public void setOnProofClickListener(OnProofClickListener onProofClickListener) {
        this.onProofClickListener = onProofClickListener;
    }

    /**
     * Besides the look and the flag, this turns off touch on tv_submit through ViewTouchUtils, so
     * the disabled look and the blocked touch stay in step.
     */
    public void setSubmitDisable() {
        isSelectProofSuccess = false;
        tv_submit.setBackgroundResource(R.drawable.bg_submit_pressed);
        ViewTouchUtils.getInstance().disableTouch(tv_submit);
    }

    public void setSubmitEnable() {
        isSelectProofSuccess = true;
        tv_submit.setBackgroundResource(R.drawable.bg_submit_enable);
        ViewTouchUtils.getInstance().enableTouch(tv_submit);
    }

    /**
     * Callbacks from the dialog to its host; each one is only invoked when a listener has been
     * set.
     */
    public interface OnProofClickListener {
        void onViewExampleClick(int type);

        void onFullScreenshot();

        void onSubmit();

        void onChooseProof();

        void onClose();

        void showBigPic(Bitmap bitmap);
    }
}
