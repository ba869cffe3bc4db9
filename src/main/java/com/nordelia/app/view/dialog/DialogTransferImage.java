/*
 * Dialog for attaching an image as payment proof and submitting it. The host supplies a
 * DialogTransferCall: callPhoto asks it to pick an image, and the picked bitmap comes back through
 * setImage or initImage. That call swaps the upload area for a preview. Clearing the preview
 * resets the dialog and notifies clearImgCall. Submit refuses while no bitmap is held and shows an
 * error look; otherwise it calls submitCall. cancel drops the bitmap and restores the upload area,
 * so the next showing starts empty. Click events are logged under G_TAG.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogTransferImage extends DialogNormalBase {

    private static final String G_TAG = "transfer_image_dialog";
    private DialogTransferCall dialogDropCall;

    private LinearLayout layoutUpload;
    private TextView tvSubmit,tvClickUpload,tv_title,tv_ensure_content,tv_ensure_number,tv_error,tvCancel;
    private ImageView img_close,imgSelect;
    private ConstraintLayout layoutSelect;
    /**
     * The only record of whether an image is attached; submit and tvClickUpload branch on it.
     */
    private Bitmap bitmap;

    /**
     * callPhoto receives the dialog's root view. submitCall takes no arguments, so the host keeps
     * its own reference to the image it passed in.
     */
    public interface DialogTransferCall{
        void callPhoto(View view);
        void clearImgCall();
        void submitCall();

    }

    public DialogTransferImage(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_pop_img_upload_edit;
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_ensure_content = findViewById(R.id.tv_ensure_content);
        tv_ensure_number = findViewById(R.id.tv_ensure_number);
        imgSelect = findViewById(R.id.img_selected);
        tvSubmit = findViewById(R.id.tv_submit);
        tvCancel = findViewById(R.id.tv_cancel);
        tv_error = findViewById(R.id.tv_error);
        tvClickUpload = findViewById(R.id.tv_click_edit_img);
        layoutUpload = findViewById(R.id.layout_upload);
        layoutSelect = findViewById(R.id.layout_selected);
        img_close = findViewById(R.id.img_close);

        // A click on the root view counts as a tap outside: it is logged as out_area and cancels
        // the dialog.
        if(mView!=null){
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBuried.getInstance().uploadBuried("out_area", G_TAG, BaseBuried.buiriedClick);
                    DialogTransferImage.this.cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("cancel", G_TAG, BaseBuried.buiriedClick);
                DialogTransferImage.this.cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("clear", G_TAG, BaseBuried.buiriedClick);
                // The dialog is reset before the host is told, so clearImgCall sees it already
                // back in upload state.
                clearImage();
                if(dialogDropCall!=null){
                    dialogDropCall.clearImgCall();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        layoutUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogDropCall!=null){
                    dialogDropCall.callPhoto(mView);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        tvClickUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no image this only removes an earlier error look. With an image it asks the
                // host for a new pick.
                if(bitmap==null){
                    layoutUpload.setBackgroundResource(R.mipmap.icon_upload_bg_dialog);
                    tv_error.setVisibility(View.GONE);
                }else{
                    dialogDropCall.callPhoto(mView);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");

            }
        });

        tvSubmit.setOnClickListener(v -> {
            // Missing image: error background, visible error text, and the event is logged with an
            // error detail instead of submitting.
            if(bitmap==null){
                layoutUpload.setBackgroundResource(R.mipmap.icon_upload_error_bg);
                tv_error.setVisibility(View.VISIBLE);
                BaseBuried.getInstance().uploadBuried("submit_the_payment_proof", G_TAG, BaseBuried.buiriedClick, "error:image is null");
            }else{
                BaseBuried.getInstance().uploadBuried("submit_the_payment_proof", G_TAG, BaseBuried.buiriedClick);
                if (dialogDropCall != null) {
                    dialogDropCall.submitCall();
                }
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
        });

        ViewTouchUtils.getInstance().setViewsTouch(img_close,layoutUpload,tvCancel,tvSubmit);
    }

    public void setDialogTransferCall(DialogTransferCall dialogTransferCall){
        this.dialogDropCall=dialogTransferCall;
    }

    /**
     * 初始化带图片的 弹窗 主要是进行ui的变换
     * @param bitmap bitmap
     */
    public void initImage(Bitmap bitmap,boolean isPaymentConfirm){
        // isPaymentConfirm only swaps the title; false keeps the layout's title.
        if(isPaymentConfirm){
            tv_title.setText(getAResource().getString(R.string.tv_payment_confirm_des));
        }
        setImage(bitmap);
    }

    /**
     * A null bitmap is ignored, so this cannot clear the image; clearImage does that. The bitmap
     * is stored even if imgSelect is not found yet, which lets submit pass before the preview
     * exists.
     */
    public void setImage(Bitmap bitmap) {

        if(bitmap==null){
            return;
        }

        this.bitmap=bitmap;

        if(imgSelect!=null){
            // Undoes the error look left by an earlier failed submit before the preview is shown.
            layoutUpload.setBackgroundResource(R.mipmap.icon_upload_bg_dialog);
            tv_error.setVisibility(View.GONE);
            layoutUpload.setVisibility(View.GONE);
            layoutSelect.setVisibility(View.VISIBLE);
            this.imgSelect.setImageBitmap(bitmap);
        }

    }

    /**
     * Only the close icon on the preview calls this, after initView has found these views.
     */
    private void clearImage() {
        layoutUpload.setVisibility(View.VISIBLE);
        layoutSelect.setVisibility(View.GONE);
        this.imgSelect.setImageBitmap(null);
        this.bitmap=null;
    }

    /**
     * Reads strings from the application's resources rather than the dialog's context.
     */
    private Resources getAResource() {
        return MyApplication.getInstance().getResources();

    }

    @Override
    public void cancel() {
        // The parent cancels first, then the upload state is restored. The null checks cover a
        // cancel that runs before initView.
        super.cancel();
        if(bitmap!=null){
            bitmap=null;

        }
        if(imgSelect!=null){
            imgSelect.setImageBitmap(null);
        }

        if(layoutSelect!=null){
            layoutSelect.setVisibility(View.GONE);
        }
        if(layoutUpload!=null){
            layoutUpload.setVisibility(View.VISIBLE);
        }

    }
}
