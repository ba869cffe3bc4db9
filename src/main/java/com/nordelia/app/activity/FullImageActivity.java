/*
 * 全屏展示一张图片。The image comes from the bitUrl extra, a path or URI string, and is decoded through
 * PictureCompressUtils.compressBitmapAsync while the loader is shown. Unless the cancelDelete
 * extra is true, a delete icon in the title bar opens a confirmation dialog. Confirming sets
 * RESULT_OK and finishes; this activity deletes nothing itself, the result only tells the caller.
 * Tapping the image shows or hides contentLayout.
 */
package com.nordelia.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.ActivityFullImageLayoutBinding;
import com.nordelia.app.util.PictureCompressUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.dialog.DeleteFullImageDialog;

/**
 *  全屏展示图片
 */
public class FullImageActivity extends BaseNewActivity implements View.OnClickListener {
    private ActivityFullImageLayoutBinding imageLayoutBinding;
    /**
     * Created on the first delete tap and reused afterwards, so its listener is attached only
     * once.
     */
    private DeleteFullImageDialog deleteFullImageDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_image_layout;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        imageLayoutBinding = (ActivityFullImageLayoutBinding) baseBinding;
        Intent intent = getIntent();
        // Defaults to false, so the delete icon is shown when the intent or the extra is missing.
        boolean cancelDelete = false;
        if (intent != null) {
            String bitUrl = intent.getStringExtra("bitUrl");
            cancelDelete = intent.getBooleanExtra("cancelDelete",false);
            // With a missing or empty bitUrl no loader is shown and the image stays empty, but the
            // title bar is still set up.
            if (!TextUtils.isEmpty(bitUrl)) {
                showLoader();
                new PictureCompressUtils().compressBitmapAsync(this, bitUrl, new PictureCompressUtils.OnBitmapCallBack() {
                    @Override
                    public void onBitMapSuccess(Bitmap bitmap, byte[] bytes, String newFilePath) {
                        // The callback may arrive after the user has left. This check keeps it
                        // from touching the loader or views of an activity that is finishing or
                        // destroyed.
                        if (!isDestroyed() && !isFinishing()) {
                            closeLoader();
                            if (bitmap != null) {
                                // If setting the decoded bitmap throws, the ImageView loads the
                                // original bitUrl string as a URI instead.
                                try {
                                    imageLayoutBinding.ivSrc.setImageBitmap(bitmap);
                                } catch (Exception e) {
                                    imageLayoutBinding.ivSrc.setImageURI(Uri.parse(bitUrl));
                                }
                            }
                        }
                    }

                    @Override
                    public void onBitmapFail(long fileSize, String path) {
                        if (!isDestroyed() && !isFinishing()) {
                            closeLoader();
                        }
                    }
                });

            }
        }

        imageLayoutBinding.titleBar.leftImageView.setVisibility(View.GONE);
        imageLayoutBinding.titleBar.titleText.setText(getAppSource().getString(R.string.tv_view_image));
        imageLayoutBinding.titleBar.titleText.setVisibility(View.VISIBLE);
        imageLayoutBinding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(imageLayoutBinding.titleBar.backLayout);
        if (!cancelDelete) {
            imageLayoutBinding.titleBar.rightImage1.setVisibility(View.GONE);
            imageLayoutBinding.titleBar.rightImage.setVisibility(View.VISIBLE);
            // A current theme value of 2 selects the black delete icon; any other value uses the
            // default icon.
            if (ThemeManager.getCurrentTheme() == 2) {
                imageLayoutBinding.titleBar.rightImage.setImageResource(R.mipmap.icon_delete_black_img);
            }else {
                imageLayoutBinding.titleBar.rightImage.setImageResource(R.mipmap.icon_delete_img);
            }
            imageLayoutBinding.titleBar.rightImage.setOnClickListener(this);
            initViewTouchEffect(imageLayoutBinding.titleBar.rightImage);
        }
        imageLayoutBinding.ivSrc.setOnClickListener(this);
        initViewTouchEffect(imageLayoutBinding.ivSrc);
        //打点
        BaseBuried.getInstance().uploadBuried("full_img","full_img", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewListener() {
        initViewTouchLinkEffect(imageLayoutBinding.titleBar.leftText, imageLayoutBinding.titleBar.leftImage);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void tokenInvalid() {

    }

    /**
     * Left empty; this screen closes its loader directly through closeLoader in the decode
     * callbacks.
     */
    @Override
    public void closeLoading() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_left_back) {
            finish();
        } else if (id == R.id.rightImage) {
            if (deleteFullImageDialog == null) {
                deleteFullImageDialog = new DeleteFullImageDialog(this);
                deleteFullImageDialog.setOnDialogSureClick(new DeleteFullImageDialog.OnDialogSureClick() {
                    @Override
                    public void onSureClick() {
                        // RESULT_OK is set only from the dialog confirm. Leaving by the back
                        // button finishes with Android's default result, RESULT_CANCELED.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
            deleteFullImageDialog.showDialog();
        }else if (id == R.id.iv_src){
            // Each tap on the image flips contentLayout between VISIBLE and GONE.
            if (imageLayoutBinding.contentLayout.getVisibility() == View.VISIBLE){
                imageLayoutBinding.contentLayout.setVisibility(View.GONE);
            }else {
                imageLayoutBinding.contentLayout.setVisibility(View.VISIBLE);
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }
}
