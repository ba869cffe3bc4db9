/*
 * Lets the user pick an image from the gallery, previews it, and passes its URI string to
 * UploadNewEmailActivity when send is tapped. Tapping the picture area calls choosePhoto, which
 * starts the picker with RC_CHOOSE_PHOTO. onActivityResult then compresses the result
 * asynchronously and, on success, stores the URI in bitmapPath, swaps the empty picture area for
 * the preview and selects the send button. Tapping the preview opens FullImageActivity with
 * request code 17, and an OK result from it clears bitmapPath and restores the empty state. A
 * description text ends in a tappable link whose bounds initTouch measures on the first touch; the
 * link is recolored while pressed and opens WebViewCommonActivity on release.
 */
package com.nordelia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.databinding.ActivityChangeWithdrawAccountLayoutBinding;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.PermissionManagerUtil;
import com.nordelia.app.util.PictureCompressUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.PermissonDialog;

/**
 * 更换出金账户页面
 */
public class ChangeWithDrawAccActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Request code for the gallery pick; onActivityResult tells it apart from 17, the code used
     * for FullImageActivity.
     */
    public static final int RC_CHOOSE_PHOTO = 2;

    private PermissonDialog permissonDialog;

    private ActivityChangeWithdrawAccountLayoutBinding accountLayoutBinding;

    /**
     * Receives permission results from onRequestPermissionsResult, but only when this field is
     * non-null.
     */
    private PermissionManagerUtil permissionManagerUtil;
    /**
     * URI string of the last successfully compressed pick; null or empty means no image. In that
     * case send refuses to proceed, and the FullImageActivity reset sets the field back to empty.
     * It is sent as extra bitmapPath to UploadNewEmailActivity and as bitUrl to FullImageActivity.
     */
    private String bitmapPath;

    /**
     * prefixText is the plain prefix and linkLabel the tappable link text. The link covers character offsets
     * prefixText.length() to prefixText.length() + linkLabel.length() of the shown text.
     */
    String prefixText;
    String linkLabel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_withdraw_account_layout;
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast holds only while getLayoutId returns the withdraw account layout.
        accountLayoutBinding = (ActivityChangeWithdrawAccountLayoutBinding) baseBinding;
        accountLayoutBinding.titleBar3.leftImageView.setVisibility(View.GONE);
        accountLayoutBinding.titleBar3.titleText.setText(getAppSource().getString(R.string.tv_change_withdrawal_account));
        accountLayoutBinding.titleBar3.titleText.setTextSize(15);
        accountLayoutBinding.titleBar3.titleText.setVisibility(View.VISIBLE);
        accountLayoutBinding.titleBar3.backLayout.setOnClickListener(this);
        initViewTouchEffect(accountLayoutBinding.titleBar3.backLayout);

        // relativePicture is the empty picture area and relativeRealPicture the preview;
        // onActivityResult shows the preview after a pick and the empty area again after a clear.
        accountLayoutBinding.relativePicture.setOnClickListener(this);
        accountLayoutBinding.relativeRealPicture.setOnClickListener(this);
        // The selected state of tvSend, set in onActivityResult, gates the send branch in onClick.
        accountLayoutBinding.tvSend.setOnClickListener(this);

        accountLayoutBinding.tvUploadDes.setOnClickListener(this);

        // Both strings must be set before initUploadStr and before any touch, since the rendered
        // text and the link bounds measured in initTouch are built from their lengths and content.
        prefixText = getAppSource().getString(R.string.tv_change_account_des_1);
        linkLabel = getAppSource().getString(R.string.tv_change_account_des_2);
        initUploadStr();

        initTouch();

        initViewTouchEffect(accountLayoutBinding.relativePicture, accountLayoutBinding.relativeRealPicture);

        // Reports the page load using the same name for both event and page.
        BaseBuried.getInstance().uploadBuried("change_withdraw_account",
                "change_withdraw_account", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewListener() {
        // Only the title bar's left text and image get the link touch effect here; click listeners
        // are all set in initView.
        initViewTouchLinkEffect(accountLayoutBinding.titleBar3.leftText,accountLayoutBinding.titleBar3.leftImage);
    }

    /**
     * Opens the instruction page in WebViewCommonActivity with its title hidden. When
     * ThemeManager.getCurrentTheme() returns 2, the URL gets &theme=white appended; any other
     * value loads NetworkAPIConstant.changeEmailInstructionUrl unchanged.
     */
    public void toWebActivity() {
        Intent intent = new Intent(this, WebViewCommonActivity.class);
        Bundle bundle = new Bundle();
        if(ThemeManager.getCurrentTheme() == 2){
            bundle.putString("url", NetworkAPIConstant.changeEmailInstructionUrl+"&theme=white");
        }else{
            bundle.putString("url", NetworkAPIConstant.changeEmailInstructionUrl);
        }
        bundle.putBoolean("hideTitle", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Makes tvUploadDes act as a link. ACTION_DOWN and ACTION_MOVE inside the link bounds switch
     * to the pressed color, and ACTION_UP inside them opens the web page. Every ACTION_UP and
     * every other action restore the normal color. Returning false leaves the event to the
     * TextView's own handling, including its click listener.
     */
    private void initTouch(){
        accountLayoutBinding.tvUploadDes.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // Link bounds are measured lazily on the first touch, once the text has been laid
                // out; both values zero means not yet measured. The offsets match string lengths
                // only while prefixText and linkLabel contain no HTML tags or entities.
                if((leftX == 0)&&(rightX == 0)) {
                    getTvSelectionAxis(accountLayoutBinding.tvUploadDes, prefixText.length(), prefixText.length() + linkLabel.length());
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN||event.getAction() == MotionEvent.ACTION_MOVE) {
                    try {
                        float touch_x = event.getX();
                        float touch_y = event.getY();
                        // leftX greater than rightX means the link wraps, starting on one line and
                        // ending further left on the next. For example, with leftX 300 and rightX
                        // 60, a touch at x 320 between topY and bottomY hits the first part, and a
                        // touch at x 40 between bottomY and endBottomY hits the second.
                        if(leftX > rightX) {
                            if(touch_x > leftX && touch_y > topY && touch_y < bottomY) {
                                initUploadStrPress();
                            } else if(touch_x < rightX && touch_y > bottomY && touch_y < endBottomY) {
                                initUploadStrPress();
                            }
                        }else {
                            // For a link on a single line, the touch must lie between leftX and
                            // rightX and within the vertical bounds of the start line.
                            if(touch_x > leftX && touch_x<rightX&&
                                    touch_y>topY&&touch_y < bottomY){
                                initUploadStrPress();
                            }
                        }
                    } catch (Exception e) {
                    }
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        float touch_x = event.getX();
                        float touch_y = event.getY();
                        if(leftX > rightX) {
                            if(touch_x > leftX && touch_y > topY && touch_y < bottomY) {
                                toWebActivity();
                            } else if(touch_x < rightX && touch_y > bottomY && touch_y < endBottomY) {
                                toWebActivity();
                            }
                        }else {
                            if(touch_x > leftX && touch_x<rightX&&
                                    touch_y>topY&&touch_y < bottomY){
                                toWebActivity();
                            }
                        }
                        // Restores the normal color after the release whether or not it hit the
                        // link; the catch does the same, so a failure cannot leave the pressed
                        // color showing.
                        initUploadStr();
                    } catch (Exception e) {
                        initUploadStr();
                    }
                } else {
                    // Any other action, such as ACTION_CANCEL, also restores the normal color.
                    initUploadStr();
                }
                return false;
            }
        });
    }

    /**
     * Link bounds in tvUploadDes pixel coordinates, filled by getTvSelectionAxis. topY and bottomY
     * bound the line holding the link start, endBottomY is the bottom of the line holding its end,
     * leftX is the x at the start offset and rightX the x at the end offset. leftX and rightX both
     * zero tell initTouch to measure.
     */
    float topY = 0;
    float bottomY = 0;
    float endBottomY = 0;
    float leftX = 0;
    float rightX = 0;
    /**
     * Reads positions from the TextView's current Layout, so the text must already be laid out,
     * which is why initTouch only calls this on a touch. bounds is reused for the end line only
     * after topY and bottomY have been copied from the start line.
     */
    private void getTvSelectionAxis(TextView tv, int startPostion, int endPostion){
        Layout layout = tv.getLayout(); //获取Layout对象
        Rect bounds = new Rect();//Rect 矩形
        layout.getLineBounds(layout.getLineForOffset(startPostion), bounds);//getLineBounds() 可以获取光标行的矩形范围
        leftX = layout.getPrimaryHorizontal(startPostion);
        bottomY = bounds.bottom;
        topY = bounds.top;

        Layout endLayout = tv.getLayout();
        layout.getLineBounds(layout.getLineForOffset(endPostion), bounds);//getLineBounds() 可以获取光标行的矩形范围
        rightX = endLayout.getSecondaryHorizontal(endPostion);
        endBottomY = bounds.bottom;
    }

    /**
     * Renders prefixText followed by linkLabel in the normal link color through Html.fromHtml. Any
     * exception is passed to firebaseCrashlytics and leaves the previous text in place.
     */
    private void initUploadStr(){
        try {

            String src = "";
            String color = "<font color='#1E77FF'>";

            src = prefixText + color + linkLabel + "</font>";
            accountLayoutBinding.tvUploadDes.setText(Html.fromHtml(src));
        }catch (Exception e){
            firebaseCrashlytics(e);
        }
    }

    /**
     * Builds the same text as initUploadStr but with linkLabel in the pressed color, so swapping
     * between the two changes only the link's color.
     */
    private void initUploadStrPress(){
        try {

            String src = "";

            src = prefixText + "<font color='#215a85'>" + linkLabel + "</font>";
            accountLayoutBinding.tvUploadDes.setText(Html.fromHtml(src));
        }catch (Exception e){
            firebaseCrashlytics(e);
        }
    }


    @Override
    public void onClick(View v) {
        // choose_pic is reported here as a click, and choosePhoto then reports its own request or
        // failure event.
        if (v.getId() == R.id.relative_picture) {
            choosePhoto();
            BaseBuried.getInstance().uploadBuried("choose_pic",
                    "change_withdraw_account", BaseBuried.buiriedClick);
        } else if (v.getId() == R.id.tv_send) {
            // Send must pass three guards in order: the button must be selected, bitmapPath must
            // be non-empty, and the tap must not be a rapid repeat. Each early return calls
            // trackViewOnClick itself, because it skips the call at the end.
            if(!accountLayoutBinding.tvSend.isSelected()){
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_upload_payment_toast));
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }

            // Reached when the button is selected but no path is stored; the button is dimmed and
            // deselected, so the next tap stops at the first guard.
            if (TextUtils.isEmpty(bitmapPath)) {
                accountLayoutBinding.tvSend.setSelected(false);
                accountLayoutBinding.tvSend.setTextColor(getResources().getColor(R.color.color_5EFFFFFF));

                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_upload_payment_toast));
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }

            if (ButtonUtils.isRapidClickByType(v.getId())) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }

            // Only the URI string travels in the bitmapPath extra, and this activity is not
            // finished.
            Intent intent = new Intent(ChangeWithDrawAccActivity.this, UploadNewEmailActivity.class);
            intent.putExtra("bitmapPath", bitmapPath);
            startActivity(intent);

            BaseBuried.getInstance().uploadBuried("send",
                    "change_withdraw_account", BaseBuried.buiriedLoadComplete);
        } else if (v.getId() == R.id.cl_left_back) {
            // cl_left_back closes the screen without setting a result.
            finish();
        } else if (v.getId() == R.id.relative_real_picture) {
            // Request code 17 comes back to onActivityResult, where RESULT_OK clears the pick.
            Intent intent = new Intent(ChangeWithDrawAccActivity.this, FullImageActivity.class);
            intent.putExtra("bitUrl", bitmapPath);
            startActivityForResult(intent, 17);
        }

        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * 打开相册
     */
    private void choosePhoto() {
        // If no activity can handle ACTION_PICK, startActivityForResult throws; the catch then
        // reports the failure with its message and shows the can-not-find-photo toast.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            //如果是上传图片需要根据类型，选择相册
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, RC_CHOOSE_PHOTO);

            BaseBuried.getInstance().uploadBuried("choose_pic",
                    "change_withdraw_account", BaseBuried.buiriedRequest);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("choose_pic",
                    "change_withdraw_account", BaseBuried.buiriedResponse, e.getLocalizedMessage());

            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_can_not_find_photo));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with non-null data is handled for the gallery pick, so a cancel or
        // null data leaves the current state untouched.
        if (requestCode == RC_CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A null URI makes picUrl.toString() throw inside the try below, which closes the
                // loader and shows the can-not-find-photo toast.
                final Uri picUrl = data.getData();

                try {
                    //压缩图片
                    showLoader();
                    // closeLoader is called on success, on failure and in the catch, except when
                    // the activity is already finishing or destroyed.
                    PictureCompressUtils pictureCompressUtils = new PictureCompressUtils();
                    pictureCompressUtils.compressBitmapAsync(this,picUrl.toString(), new PictureCompressUtils.OnBitmapCallBack() {
                        @Override public void onBitMapSuccess(Bitmap bitmap,byte[] bytes,String result) {
                            // The callback can arrive after the activity has finished, so it
                            // returns before touching views or closing the loader.
                            if(ChangeWithDrawAccActivity.this.isDestroyed()||ChangeWithDrawAccActivity.this.isFinishing()){
                                return;
                            }
                            closeLoader();
                            // bitmapPath is set before the view updates, so it keeps the URI even
                            // if the updates below throw.
                            bitmapPath = picUrl.toString();

                            try {
                                accountLayoutBinding.ivUploadSrc.setImageBitmap(bitmap);
                                if (accountLayoutBinding.relativeRealPicture.getVisibility() != View.VISIBLE) {
                                    accountLayoutBinding.relativeRealPicture.setVisibility(View.VISIBLE);
                                }
                                if (accountLayoutBinding.relativePicture.getVisibility() != View.GONE) {
                                    accountLayoutBinding.relativePicture.setVisibility(View.GONE);
                                }
                                // Adding the touch effect and selecting tvSend together enable the
                                // send branch of onClick; the reset for request 17 undoes both.
                                initViewTouchEffect(accountLayoutBinding.tvSend);
                                accountLayoutBinding.tvSend.setSelected(true);
                                accountLayoutBinding.tvSend.setTextColor(getResources().getColor(R.color.white));

                                BaseBuried.getInstance().uploadBuried("choose_pic",
                                        "change_withdraw_account", BaseBuried.buiriedResponse,
                                        result);
                            } catch (Exception e) {
                                // A failure while showing the bitmap is reported with an error:
                                // prefix and gets the same too-large toast as a compression
                                // failure.
                                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_upload_pic_too_large));
                                BaseBuried.getInstance().uploadBuried("choose_pic",
                                        "change_withdraw_account", BaseBuried.buiriedResponse,
                                        "error:" + e.getLocalizedMessage());

                                firebaseCrashlytics(e);
                            }
                        }
                        @Override public void onBitmapFail(long source,String result) {
                            if(ChangeWithDrawAccActivity.this.isDestroyed()||ChangeWithDrawAccActivity.this.isFinishing()){
                                return;
                            }
                            // The failure path posts its UI work with runOnUiThread, so it works
                            // whichever thread the callback arrives on.
                            runOnUiThread(new Runnable() {
                                @Override public void run() {
                                    closeLoader();
                                    ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_upload_pic_too_large));
                                    BaseBuried.getInstance().uploadBuried("choose_pic",
                                            "change_withdraw_account", BaseBuried.buiriedResponse,
                                            "too large:" + result);

                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    closeLoader();
                    ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_can_not_find_photo));
                    firebaseCrashlytics(e);
                }
            }
        } else if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            // An OK result from FullImageActivity undoes a pick: the path is emptied, the picture
            // area shown, the preview hidden, the touch effect removed, and send dimmed and
            // deselected.
            bitmapPath = "";
            accountLayoutBinding.relativeRealPicture.setVisibility(View.GONE);
            accountLayoutBinding.relativePicture.setVisibility(View.VISIBLE);
            removeViewTouchEffect(accountLayoutBinding.tvSend);
            accountLayoutBinding.tvSend.setSelected(false);
            accountLayoutBinding.tvSend.setTextColor(getResources().getColor(R.color.color_5EFFFFFF));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results only when permissionManagerUtil has been set.
        if (permissionManagerUtil != null) {
            permissionManagerUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Left empty, as are initNetRequest, getIntentData and initViewData; this screen reads no
     * intent extras.
     */
    @Override
    public void tokenInvalid() {

    }

    @Override
    public void closeLoading() {

    }
}
