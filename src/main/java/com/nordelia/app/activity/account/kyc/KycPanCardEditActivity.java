/*
 * Screen for entering or editing a PAN number, with an optional photo of the card, which saves
 * both through the KYC presenter. Setup fills the field from the app-wide KycInfoBean and then
 * asks the server for fresh KYC info, which replaces it and sets whether a photo is mandatory. A
 * photo from the camera or gallery is compressed in the background in dealUri, which stores its
 * URI string in bitmapPath and its bytes in picByte. Pressing save runs checkPanNumber: it
 * validates the number, then uploads the photo first and submits the returned image URL, or
 * submits the cached URL or no image at all. On success respUpdateKycPan writes the new PAN back
 * to the app-wide KYC info, posts an EventBus event and closes the screen or opens the withdraw
 * screen.
 */
package com.nordelia.app.activity.account.kyc;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.transaction.kyc.KycVerificationContract;
import com.nordelia.app.activity.transaction.kyc.KycVerificationPresent;
import com.nordelia.app.activity.withdrawal.v2.WithdrawIndiaActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityKycPanCardEditBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.request.RequestKYC;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.ImageLoader;
import com.nordelia.app.util.PermissionManagerUtil;
import com.nordelia.app.util.PictureCompressUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.VolleyMultipartRequest;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.CustomLoadingBtnView;
import com.nordelia.app.view.dialog.KycChoosePhotoDialog;
import com.nordelia.app.view.dialog.PermissonDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class KycPanCardEditActivity extends BaseNewActivity implements View.OnClickListener {
    /**
     * Page name passed as the second argument of most uploadBuried calls in this screen.
     */
    private static final String TAG = "kyc_pan_card_edit";
    private ActivityKycPanCardEditBinding binding;

    private PermissionManagerUtil permissionManagerUtil;
    /**
     * Permissions requested before opening the camera; chosen by SDK level in initView and also
     * scanned by isNeedShowSettingDialog.
     */
    private String[] permissions;
    /**
     * URI string of the last picture that decoded successfully; when non-empty, checkPanNumber
     * uploads a photo instead of reusing the cached one.
     */
    private String bitmapPath;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    private static final int RC_OPEN_CARMERA = 3;

    private static final int RC_CHOOSE_PHOTO = 2;
    /**
     * Output URI handed to the camera app; it is kept here because onActivityResult reads the
     * captured picture from it rather than from the result intent.
     */
    private Uri imageUri;
    /**
     * Evaluated once per instance; selects the MediaStore route in getOutputMediaFileUri on
     * Android 10 and later.
     */
    private boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    private PermissonDialog permissonDialog;

    /**
     * Created lazily by initNetRequest, so both requestKycInfo and updateUserKycPanCardData call
     * that first.
     */
    private KycVerificationPresent present;


    /**
     * Starts as the app-wide cached KYC info and is replaced by the server copy in respKycInfo; it
     * may stay null if neither exists.
     */
    private KycInfoBean userKycInfoBean;
    /**
     * PAN read from the field on save; it is upper-cased before the request and written into the
     * KYC info once the save succeeds.
     */
    private String panNum;

    /**
     * Running log of every text change as "count:length," (or "count:empty,"), sent with the next
     * save press.
     */
    private StringBuilder panNumberInputBuilder = new StringBuilder();
    /**
     * Sequence number for entries in panNumberInputBuilder; reset to 0 together with the builder
     * on every save press.
     */
    private int inputCount = 0;
    /**
     * Image URL sent with the PAN: the cached data URL or the data_url returned by the upload;
     * stored into the KYC info after a successful save.
     */
    private String panImg;
    /**
     * Compressed JPEG bytes of the chosen picture; uploadPic reuses them on a repeated save and
     * only compresses from bitmapPath when they are null.
     */
    private byte[] picByte;
    /**
     * Server flag from isEnforcePanImg; when true a PAN cannot be submitted without an image, and
     * a failed upload ends with an error instead of falling back to a submission without a
     * picture.
     */
    private boolean isForceUploadPanImage=false;
    /**
     * Intent extra; the value "withdraw" sends the user on to the withdraw screen after a
     * successful save.
     */
    private String source;

    /**
     * Fires the save button's sureClick on the ACTION_DOWN of a touch that isTouchInView places
     * over it and consumes that event; every other event goes through the normal dispatch.
     */
    @Override
    public boolean coverDispatchTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            boolean isHandleTouchEvent = false;
            if(binding != null){
                if(isTouchInView(binding.tvSave,event)){
                    binding.tvSave.sureClick();
                    isHandleTouchEvent = true;
                }
            }
            if(isHandleTouchEvent){
                return  isHandleTouchEvent;
            }
        }
        return super.coverDispatchTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_pan_card_edit;
    }

    /**
     * Reports load start and load complete around setup and picks the status bar colour by theme.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        BaseBuried.getInstance().uploadBuried(TAG, TAG,BaseBuried.buiriedLoadStart);
        binding = (ActivityKycPanCardEditBinding) baseBinding;
        if(ThemeManager.getCurrentTheme()==2) {
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        }else{
            initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }
        // From Android 13 on only the camera permission is asked for; older versions also ask for
        // both storage permissions, which the pre-Q camera path needs to write under external
        // storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            permissions = new String[] { Manifest.permission.CAMERA };
        }else{
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        BaseBuried.getInstance().uploadBuried(TAG, TAG,BaseBuried.buiriedLoadComplete);
    }



    @Override
    public void initViewData() {

    }

    /**
     * Reads the "source" extra that decides the destination after a successful save.
     */
    @Override
    public void getIntentData() {
        source = getIntent().getStringExtra("source");
    }

    /**
     * System back follows the same path as the toolbar back button.
     */
    @Override
    public void onHandleOnBackPressed() {
        onBack();
    }

    /**
     * Wires clicks, configures the PAN field, shows cached KYC data and ends by requesting fresh
     * KYC info, so the server copy overwrites whatever the cache showed.
     */
    @Override
    public void initViewListener() {
        binding.layoutTopTitle.tvBack.setOnClickListener(this);
        binding.layoutContainer.setOnClickListener(this);
        binding.ivPhotoFour.setOnClickListener(this);
        initViewTouchEffect(binding.layoutTopTitle.tvBack,binding.ivPhotoFour);
        binding.tvSave.changeButtonText(getAppSource().getString(R.string.txt_gu_save));
        binding.tvSave.addClickListener(new CustomLoadingBtnView.IClickListener() {
            @Override
            public void click(View v) {
                BaseBuried.getInstance().uploadBuried("save", TAG,BaseBuried.buiriedClick);
                checkPanNumber();
            }
        });
        String youPan = getAppSource().getString(R.string.tv_your_pan);
        binding.editPanNumber.setDefaultValue(youPan, 1,10);
        // Order matters: the upper-case filter rewrites or rejects each insertion first, then the
        // length filter caps the result at 10 characters, the length of a PAN that checkPanNumber
        // demands.
        binding.editPanNumber.getEditView().setFilters(new InputFilter[]{upperCaseInputFilter,new InputFilter.LengthFilter(10)});
        binding.editPanNumber.getEditView().setInputType(655504);
        binding.editPanNumber.changeEditTextColor(0);
        // Cached info is shown at once, before the network reply in respKycInfo arrives.
        userKycInfoBean = MyApplication.getInstance().getKycInfo();
        showPanNumberData();
        binding.editPanNumber.addEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean hasFocus) {
                if(hasFocus){
                    showPanNumberView(true);
                    binding.editPanNumber.changeEditTextColor(1);
                }
            }
        });
        binding.editPanNumber.addSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change reports the trimmed length, refreshes the save button and appends
                // one entry to the input log; for example typing two characters and deleting one
                // gives "1:1,2:2,3:1,".
                String panNumInput = s.toString().trim();
                BaseBuried.getInstance().uploadBuried("fullName_input", TAG,BaseBuried.buiriedClick,"length:"+panNumInput.length());
                checkBtnStatus();
                inputCount++;
                // Re-creates the log if it was cleared to null, so appending never fails.
                if(panNumberInputBuilder == null){
                    panNumberInputBuilder = new StringBuilder();
                }
                if(TextUtils.isEmpty(s)){
                    panNumberInputBuilder.append(inputCount+":").append("empty,");
                }else{
                    panNumberInputBuilder.append(inputCount+":").append(s.length()).append(",");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts the KYC info request after the listeners exist, so the refill done by respKycInfo
        // passes through the text listener.
        requestKycInfo();
    }

    /**
     * Keeps only ASCII letters and digits and upper-cases letters: the scan of the inserted span
     * stops at the first character that decides the outcome, returning "" for a non-alphanumeric
     * one and the whole span upper-cased for a lowercase letter. Examples: "a1" becomes "A1",
     * "A-b" is rejected as a whole, "AB12" passes unchanged.
     */
    InputFilter upperCaseInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                    if (Character.isLowerCase(c)) {
                        char[] v = new char[end - start];
                        TextUtils.getChars(source, start, end, v, 0);
                        String upperCase = new String(v).toUpperCase();
                        // Copies the source's spans onto the upper-cased text so styling or
                        // composing spans from the keyboard stay on the replacement.
                        if (source instanceof android.text.Spanned) {
                            SpannableString spannableString = new SpannableString(upperCase);
                            TextUtils.copySpansFrom((android.text.Spanned) source, start, end, null, spannableString, 0);
                            return spannableString;
                        } else {
                            return upperCase;
                        }
                    }
                }else{
                    // Dropping the whole insertion also discards any valid characters pasted along
                    // with the invalid one.
                    return "";
                }
            }
            return null; // 继续原始输入
        }
    };

    /**
     * Enables save only by emptiness; format checks wait for checkPanNumber so the user can press
     * save and see the error.
     */
    private void checkBtnStatus() {
        String editText = binding.editPanNumber.getEditTextStr();
        if(TextUtils.isEmpty(editText)){
            binding.tvSave.setClickable(false);
        }else{
            binding.tvSave.setClickable(true);
        }

    }

    /**
     * Flushes and resets the input log first, so every press reports its keystroke history even
     * when validation then stops the save.
     */
    private void checkPanNumber() {
        String panNumInput;
        if(panNumberInputBuilder!=null){
            panNumInput = panNumberInputBuilder.toString();
            panNumberInputBuilder.setLength(0);
            inputCount = 0;
        }else{
            panNumInput = "";
        }
        BaseBuried.getInstance().uploadBuried("tv_next", TAG,BaseBuried.buiriedClick,panNumInput);
        panNum = binding.editPanNumber.getEditTextStr();
        // Three checks in order, each marking the field red with its own message: empty, shorter
        // than 10 characters, then the Utils.isValidPanNumber format test.
        if(TextUtils.isEmpty(panNum)){
            showPanNumberView(false);
            binding.tvError.setText(getResources().getString(R.string.tv_pan_num_empty));
            BaseBuried.getInstance().uploadBuried("send_request", TAG,BaseBuried.buiriedClick,"panNum is empty");
            return;
        }
        if(panNum.length()<10){
            showPanNumberView(false);
            binding.tvError.setText(getResources().getString(R.string.tv_pan_num_error));
            BaseBuried.getInstance().uploadBuried("send_request", TAG,BaseBuried.buiriedClick,"panNum is length<10:"+panNum);
            return;
        }
        if(!Utils.isValidPanNumber(panNum)){
            showPanNumberView(false);
            binding.tvError.setText(getAppRes().getString(R.string.tv_pan_num_error));
            BaseBuried.getInstance().uploadBuried("send_request", TAG,BaseBuried.buiriedClick,"panNum is not valid:"+panNum);
            return;
        }
        showPanNumberView(true);
        // No new picture: reuse the cached image if there is one, otherwise submit without an
        // image unless the server requires one, in which case only the missing-image hint is
        // shown.
        if(TextUtils.isEmpty(bitmapPath)){
            // The test uses the cached panImg but the value sent is the cached data URL.
            if(userKycInfoBean!=null&&!TextUtils.isEmpty(userKycInfoBean.getKycPanInfo().getPanImg())){
                //使用缓存的
                panImg = userKycInfoBean.getKycPanInfo().getDataUrl();
                showBtnLoading();
                updateUserKycPanCardData("cache",panImg);
                return;
            }else{
                if(!isForceUploadPanImage){// 无图片的提交
                    showBtnLoading();
                    updateUserKycPanCardData("no_pic","");
                    return;
                }
            }
            binding.tvPanNumberHint.setVisibility(View.VISIBLE);
            binding.tvPanNumberHint.setText(getResources().getString(R.string.tv_img_empty));
            BaseBuried.getInstance().uploadBuried("send_request", TAG,BaseBuried.buiriedClick,"image is not exist");
            return;
        }
        // A newly picked picture is uploaded first; the PAN is submitted from the upload's
        // response handler.
        uploadPic();
    }

    /**
     * Does nothing without a logged-in user; otherwise shows the button spinner and uploads
     * picByte, compressing from bitmapPath only when no bytes are held yet.
     */
    private void uploadPic() {
        if(UserManager.getInstance().getUserEntity()==null){
            return;
        }
        try {
            showBtnLoading();
            if(picByte==null){
                picByte = new PictureCompressUtils().compressBitmap(this,bitmapPath);
                // Null or empty compression output is reported as a picture that is too large, and
                // the spinner is closed so save can be pressed again.
                if(picByte==null||picByte.length<=0){
                    closeLoading();
                    String uploadPicTooLarge = getResources().getString(R.string.tv_upload_pic_too_large);
                    ToastUtils.getInstance().showErrorToastSimple(uploadPicTooLarge);
                    BaseBuried.getInstance().uploadBuried("up_load_img", TAG,BaseBuried.buiriedRequest,"not pic");
                    return;
                }
            }
            requestUploadPic(picByte);
        }catch (Exception e){
            firebaseCrashlytics(e);
        }
    }



    /**
     * Called only after a denial marked never-ask: a false rationale result for any permission
     * means the system dialog will not appear again, so the user has to be sent to the app
     * settings instead.
     */
    private boolean isNeedShowSettingDialog() {
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(KycPanCardEditActivity.this, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the output URI, grants the camera app write access to it and starts the capture; a
     * failure such as no camera app is reported and shown as a toast.
     */
    private void toCamera() {
        try{
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageUri = getOutputMediaFileUri(this);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, RC_OPEN_CARMERA);
        }catch (Exception e){
            BaseBuried.getInstance().uploadBuried("open_camera", TAG,BaseBuried.buiriedClick,e.getLocalizedMessage());
            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_can_not_camera));
        }
    }


    /**
     * Also stores the URI in imageUri. From Android 10 on a new MediaStore row is created; earlier
     * versions use a fixed file Pictures/image.jpg under the external storage root, so each
     * capture overwrites the previous one.
     */
    private Uri getOutputMediaFileUri(Context context) {

        if (isAndroidQ) {
            imageUri = createImageUri();
        } else {
            File file = null;
            try {
                File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                if (!path.exists()) {
                    if (!path.mkdirs()) {
                        return null;
                    }
                }

                file = new File(path.getPath() + File.separator + "Pictures/image.jpg");
            }catch (Exception e){
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
        }
        return imageUri;
    }



    /**
     * Opens a picker over external images; the chosen item returns through onActivityResult with
     * RC_CHOOSE_PHOTO.
     */
    private void choosePhoto() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, RC_CHOOSE_PHOTO);
            BaseBuried.getInstance().uploadBuried("choose_pic", TAG,BaseBuried.buiriedClick);
        }catch (Exception e){
            BaseBuried.getInstance().uploadBuried("choose_pic", TAG,BaseBuried.buiriedClick,e.getLocalizedMessage());
            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_can_not_find_photo));
        }

    }



    /**
     * Inserts an empty row into the external image collection when storage is mounted, else the
     * internal one, and returns its content URI for the camera to write into; the insert result
     * may be null.
     */
    private Uri createImageUri() {
        Uri uri = null;
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) // 判断是否有SD卡
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new ContentValues());
        else
            uri = getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    new ContentValues());
        return uri;
    }

    /**
     * Cancelled or unrelated results are ignored. A gallery pick supplies its URI in the intent,
     * while a camera result is read from imageUri because the output location was fixed by
     * EXTRA_OUTPUT.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_CHOOSE_PHOTO && resultCode == RESULT_OK) {
            if(data==null){
                return;
            }
            dealUri(data.getData());
        }
        if (requestCode == RC_OPEN_CARMERA && resultCode == RESULT_OK) {
            dealUri(imageUri);
        }
    }
    /**
     * Decodes and compresses the picture in the background; callbacks leave early if the screen is
     * closing and otherwise switch to the UI thread before touching views.
     */
    private void dealUri(Uri uri){
        try {
            showLoading();
            // A null URI, for example a pick with no data, closes the loader and shows the
            // photo-not-found toast.
            if(uri==null){
                closeLoading();
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_can_not_find_photo));
                return;
            }
            new PictureCompressUtils().compressBitmapAsync(this, uri.toString(),new PictureCompressUtils.OnBitmapCallBack() {
                @Override
                public void onBitMapSuccess(Bitmap bitmap, byte[] bytes, String msg) {
                    if(isDestroyed()||isFinishing()){
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoading();
                            // Storing both the path and the bytes lets uploadPic send these bytes
                            // without compressing again.
                            KycPanCardEditActivity.this.bitmapPath = uri.toString();// 记录Image的路径，供Upload使用
                            picByte = bytes;
                            binding.tvPanNumberError.setVisibility(View.GONE);
                            binding.tvPanNumberHint.setVisibility(View.GONE);
                            try {
                                // Failure to display the bitmap is reported as an image that is
                                // too large; bitmapPath and picByte are already set at this point.
                                binding.ivPhotoFour.setImageBitmap(bitmap);
                                BaseBuried.getInstance().uploadBuried("choose_pic","change_withdraw_account",
                                        BaseBuried.buiriedResponse,"success:"+msg);
                                checkBtnStatus();

                            }catch (Exception e){
                                closeLoading();
                                String imgTooLarge = getAppRes().getString(R.string.tv_img_too_large);
                                ToastUtils.getInstance().showErrorToastSimple(imgTooLarge);
                                BaseBuried.getInstance().uploadBuried("choose_pic","change_withdraw_account",
                                        BaseBuried.buiriedResponse,"too large");
                            }
                        }
                    });
                }

                // Compression failed, for example because the picture is too large; the earlier
                // selection, if any, is left unchanged.
                @Override
                public void onBitmapFail(long length, String msg) {
                    if(isDestroyed()||isFinishing()){
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoading();
                            String imgTooLarge = getAppRes().getString(R.string.tv_img_too_large);
                            ToastUtils.getInstance().showErrorToastSimple(imgTooLarge);
                            BaseBuried.getInstance().uploadBuried("choose_pic","change_withdraw_account",
                                    BaseBuried.buiriedResponse,"too large:"+length);
                        }
                    });

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Rapid repeat clicks are dropped but still passed to the click tracker, as every other path
     * is at the end.
     */
    @Override
    public void onClick(View v) {
        if(ButtonUtils.isRapidClickByType(v.getId())){
            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.tv_back) {
            BaseBuried.getInstance().uploadBuried("back", TAG,BaseBuried.buiriedClick);
            onBack();
        } else if (viewId == R.id.layout_container) {
            BaseBuried.getInstance().uploadBuried("layout_container", TAG,BaseBuried.buiriedClick);
        } else if (viewId == R.id.iv_upload) {
            BaseBuried.getInstance().uploadBuried("click_here", TAG,BaseBuried.buiriedClick);
            showChoosePhotoDialog();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }

    /**
     * Closes the screen with RESULT_OK in every case. If no KYC info or no saved PAN exists, a
     * "not complete" toast is posted 500 ms later, after finish() has run; exceptions while
     * checking are swallowed so the screen still closes.
     */
    private void onBack() {
        BaseBuried.getInstance().uploadBuried("back", TAG,BaseBuried.buiriedClick);
        try{
            if(userKycInfoBean==null){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showErrorToastSimple(getAppRes().getString(R.string.tv_pan_kyc_not_complete));
                    }
                },500);
            }
            if(userKycInfoBean!=null&&TextUtils.isEmpty(userKycInfoBean.getKycPanInfo().getPanNum())){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showErrorToastSimple(getAppRes().getString(R.string.tv_pan_kyc_not_complete));
                    }
                },500);
            }
        }catch (Exception e){}
        setResult(RESULT_OK,new Intent());
        finish();
    }

    /**
     * Builds the presenter once and routes its callbacks back into this screen; callbacks that
     * touch views first return if the screen is finishing or destroyed.
     */
    @Override
    public void initNetRequest() {
        if(present==null){
            present = new KycVerificationPresent(new KycVerificationContract.View() {
                @Override
                public void showLoading() {

                }

                @Override
                public void closeLoading() {
                    closeLoader();
                }

                @Override
                public void tokenInvalid() {

                }

                // Only a KycInfoBean reply is used: it replaces the cached info, refreshes the
                // forced-image flag and refills the screen, which also closes the loader.
                @Override
                public void respKycInfo(Object data) {
                    if(isDestroyed()||isFinishing()){
                        return;
                    }
                    if(data instanceof KycInfoBean){
                        userKycInfoBean = (KycInfoBean) data;
                        BaseBuried.getInstance().uploadBuried("kyc_info",TAG,BaseBuried.buiriedResponse,"KycInfoBean:"+GsonUtil.toJsonString(userKycInfoBean));
                        isForceUploadPanImage = userKycInfoBean.isEnforcePanImg();
                        showPanNumberData();
                    }
                }

                @Override
                public void respKycInfoFail(Object msg) {
                    if(isDestroyed()||isFinishing()){
                        return;
                    }
                    closeLoading();
                    String errorStr = (String) msg;
                    ToastUtils.getInstance().showErrorToastSimple(errorStr);
                    BaseBuried.getInstance().uploadBuried("kyc_info",TAG,BaseBuried.buiriedResponse,"failed:"+errorStr);
                }

                @Override
                public void respUpdateKyc(Object msg) {

                }

                @Override
                public void respUpdateKycError(String error) {

                }
                // PAN saved. The previous PAN is read before overwriting, so an edit can be told
                // apart from a first submission, then the new PAN and image URL go into the
                // app-wide KYC info.
                @Override
                public void respUpdateKycPan(Object msg) {
                    if(isDestroyed()||isFinishing()){
                        return;
                    }
                    closeLoading();
                    BaseBuried.getInstance().uploadBuried("update_pan", TAG,BaseBuried.buiriedResponse);
                    // Creates a blank bean when nothing was loaded, so the save result can still
                    // be stored.
                    if(userKycInfoBean==null){
                        userKycInfoBean = new KycInfoBean();
                    }
                    String oldPanNum = userKycInfoBean.getKycPanInfo().getPanNum();
                    userKycInfoBean.getKycPanInfo().setPanNum(panNum);
                    userKycInfoBean.getKycPanInfo().setPanImg(panImg);
                    MyApplication.getInstance().setKycInfo(userKycInfoBean);
                    EventBus.getDefault().post(new EventResultBean<>("", 3014));
                    // Edit of an existing PAN: go to withdraw when that is the source, otherwise
                    // return RESULT_OK; either way the screen finishes.
                    if(!TextUtils.isEmpty(oldPanNum)){
                        if(!TextUtils.isEmpty(source)&&source.equals("withdraw")){
                            toWithdrawActivity();
                        }else{
                            setResult(RESULT_OK,new Intent());
                        }
                        finish();
                    }else{
                        if(!TextUtils.isEmpty(source)&&source.equals("withdraw")){
                            BaseBuried.getInstance().uploadBuried("intent_to_withdraw",TAG,BaseBuried.buiriedResponse,"source："+source );
                            toWithdrawActivity();
                            finish();
                        }else{
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.getInstance().showSuccessInGroup(null,getAppRes().getString(R.string.tv_pan_kyc_complete));
                                }
                            },500);
                            setResult(RESULT_OK,new Intent());
                            finish();
                        }
                    }
                }

                @Override
                public void respUpdateKycPanError(String error) {

                }

                // Uses the presenter's message when it is a String, otherwise the generic network
                // error.
                @Override
                public void respPanSaveFailed(Object msg) {
                    String error = getResources().getString(R.string.tv_net_error);
                    if (msg instanceof String) {
                        error = (String) msg;
                    }
                    ToastUtils.getInstance().showErrorToastSimple(error);
                    BaseBuried.getInstance().uploadBuried("update_pan", TAG,BaseBuried.buiriedResponse,"fail:"+error);
                }

                // Generic failure: closes the loader and shows the network error toast.
                @Override
                public void respError() {
                    if(isDestroyed()||isFinishing()){
                        return;
                    }
                    closeLoading();
                    String errorStr = getResources().getString(R.string.tv_net_error);
                    ToastUtils.getInstance().showErrorToastSimple(errorStr);
                }



            });
        }
    }

    /**
     * Refills the screen from userKycInfoBean and takes the forced-image flag from it; the locals
     * panNum and panImg shadow the fields, which are not changed here.
     */
    private void showPanNumberData() {
        if(userKycInfoBean!=null ){
            isForceUploadPanImage = userKycInfoBean.isEnforcePanImg();
            String panNum = userKycInfoBean.getKycPanInfo().getPanNum();
            if(!TextUtils.isEmpty(panNum)){
                binding.editPanNumber.setEditText(panNum);
            }
            // Runs after setEditText, so a prefilled PAN leaves save disabled until the user edits
            // the field.
            binding.tvSave.setClickable(false);
            String panImg = userKycInfoBean.getKycPanInfo().getPanImg();
            if(!TextUtils.isEmpty(panImg)){
                panImg = panImg.trim();
            }
            // The loader closes on every outcome: image loaded, image failed, or no image to load.
            if(!TextUtils.isEmpty(panImg)){
                ImageLoader.getInstance().loadImage(this, panImg, R.mipmap.ic_kyc_pan_upload_bg_2, binding.ivPhotoFour,
                        new ImageLoader.OnLoadImageCallBack() {

                            @Override
                            public void onBitMapSuccess() {
                                if(isFinishing()||isDestroyed()){
                                    return;
                                }
                                binding.tvPanNumberError.setVisibility(View.GONE);
                                binding.tvPanNumberHint.setVisibility(View.GONE);
                                closeLoading();
                            }

                            @Override
                            public void onBitmapFail() {
                                closeLoading();
                            }
                        });
            }else{
                closeLoading();
            }
        }
    }

    /**
     * Shows the save button's spinner and the overlay that blocks other taps until closeLoader
     * hides both.
     */
    private void showBtnLoading() {
        binding.tvSave.showLoadingView();
        binding.layoutContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Routes the base closeLoading to closeLoader so every path also resets the save button.
     */
    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void tokenInvalid() {

    }


    /**
     * The base loader is closed first; views are touched only while the screen is still alive.
     */
    @Override
    public void closeLoader() {
        super.closeLoader();
        if (isFinishing() || isDestroyed()){
            return;
        }
        binding.tvSave.hideLoadingView();
        binding.layoutContainer.setVisibility(View.GONE);
    }


    /**
     * Forwards results to the helper created by checkCameraPermission; before any request it is
     * null and nothing is forwarded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionManagerUtil != null) {
            permissionManagerUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * A new helper is made on each request; a grant opens the camera, and a denial does nothing
     * unless it is marked never-ask.
     */
    private void checkCameraPermission() {
        permissionManagerUtil = new PermissionManagerUtil(new PermissionManagerUtil.OnPermissionListener() {
            @Override
            public void granted(String permission) {
                toCamera();
            }

            @Override
            public void denied(String permission,boolean isNeverAsk) {
                if(!isNeverAsk){
                    return;
                }
                // The settings dialog deep-links to this app's details page in system settings so
                // the user can grant the permission by hand.
                if(isNeedShowSettingDialog()){
                    permissonDialog = new PermissonDialog(KycPanCardEditActivity.this);
                    permissonDialog.setOkClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            permissonDialog.cancel();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData( Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                            startActivity(intent);
                            ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                        }
                    });
                    permissonDialog.showDialog();
                }
            }
        });
        permissionManagerUtil.requestPermissions(this, permissions);
    }

    /**
     * Type 1 goes through the permission check to the camera, type 2 opens the gallery, other
     * values are ignored.
     */
    private void showChoosePhotoDialog() {
        KycChoosePhotoDialog dialog = new KycChoosePhotoDialog(this);
        dialog.addSelectPhoneListener(new KycChoosePhotoDialog.ISelectPhoneListener() {
            @Override
            public void selectPhone(int type) {
                if (1 == type) {
                    checkCameraPermission();
                }else if(2 == type){
                    choosePhoto();
                }
            }
        });
        dialog.showDialog();
    }


    /**
     * The loader shown here is closed by showPanNumberData or the failure callbacks once the reply
     * arrives.
     */
    private void requestKycInfo() {
        showLoading();
        BaseBuried.getInstance().uploadBuried("kyc_info",TAG,BaseBuried.buiriedRequest);
        initNetRequest();
        present.reqUserKycInfo();
    }


    /**
     * true clears the error state and hides the message; false marks the field red and shows
     * tvError, whose text callers set.
     */
    private void showPanNumberView(boolean isShowNormalView) {
        if(isShowNormalView){
            binding.editPanNumber.showNormalView();
            binding.tvError.setVisibility(View.GONE);
        }else{
            binding.editPanNumber.showErrorView();
            binding.tvError.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The first argument is only a label for the request log ("cache", "no_pic", "img_success",
     * "img_error", "img_fail"). When an image is required and img is empty, only the hint is shown
     * and no request is sent.
     */
    private void updateUserKycPanCardData(String localUpdate,String img) {
        initNetRequest();
        if(isForceUploadPanImage&&TextUtils.isEmpty(img)){
            binding.tvPanNumberHint.setVisibility(View.VISIBLE);
            binding.tvPanNumberHint.setText(getResources().getString(R.string.tv_img_empty));
            return;
        }
        // Upper-cases again so a PAN that reached the field without passing through the input
        // filter is still sent in capitals.
        panNum = panNum.toUpperCase();
        RequestKYC requestKyc = new RequestKYC(NetworkAPIConstant.getSocializeApi().kycPanApi,
                NetworkAPIConstant.getSocializeApi().kycPanApi);
        requestKyc.setPanNum(panNum);
        // An empty img leaves the image unset, which is how the no-picture submission is made.
        if(!TextUtils.isEmpty(img)){
            requestKyc.setPanImg(img);
        }
        BaseBuried.getInstance().uploadBuried("update_pan", TAG,BaseBuried.buiriedRequest,localUpdate+","+img);
        present.reqUpdateKycPan(requestKyc);
    }

    /**
     * A logged-out user is sent to login or registration instead of the withdraw screen.
     */
    private void toWithdrawActivity() {
        if(!UserManager.getInstance().isLogin()){
            intentToLoginOrRegister(null);
            return;
        }
        ActivityUtil.startGuardedActivityClass(KycPanCardEditActivity.this, WithdrawIndiaActivity.class);
    }


    /**
     * Posts the bytes as multipart field "payFile" named "pankyc.jpeg" on a new client with 15 s
     * connect, read and write timeouts and a 25 s limit on the whole call. OkHttp calls back on a
     * background thread, so each result hops to the UI thread and returns if the screen is
     * closing.
     */
    public void requestUploadPic(byte[] picByte) {
        try {
            MediaType mediaType = MediaType.parse("image/jpeg");
            RequestBody fileBody = RequestBody.create(mediaType, picByte);
            RequestBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("payFile", "pankyc.jpeg", fileBody)
                    .build();
            Request request = new Request.Builder()
                    .url(NetworkAPIConstant.getSocializeApi().uploadPanImageUrl)
                    .post(requestBody)
                    .build();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15000, TimeUnit.MILLISECONDS)
                    .callTimeout(25000, TimeUnit.MILLISECONDS)
                    .readTimeout(15000, TimeUnit.MILLISECONDS)
                    .writeTimeout(15000, TimeUnit.MILLISECONDS)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(isFinishing()||isDestroyed()){
                                return;
                            }
                            // A network failure ends with an error toast when an image is
                            // required; otherwise the PAN is submitted without a picture and the
                            // loader stays up for that request.
                            if (isForceUploadPanImage) {
                                closeLoading();
                                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                            }else {
                                updateUserKycPanCardData("img_error","");
                            }
                            BaseBuried.getInstance().uploadBuried("upload_pic", TAG,BaseBuried.buiriedResponse,"error:"+e.getLocalizedMessage());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String bodyRead = null;
                    try {
                        // The body is read here, on the callback thread, because reading it may
                        // still block on the network.
                        if(response.body()!=null){
                            bodyRead = response.body().string();
                        }
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                    final String bodyStr = bodyRead;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if(isFinishing()||isDestroyed()){
                                    return;
                                }
                                closeLoading();
                                String errorStr = getResources().getString(R.string.tv_net_error);
                                // A null body keeps the generic network error. An empty result
                                // from doUploadSuccessData means success was handled, so nothing
                                // more happens.
                                if(bodyStr!=null){
                                    String result = bodyStr;
                                    errorStr = doUploadSuccessData(result);
                                    if(TextUtils.isEmpty(errorStr)){
                                        return;
                                    }
                                }
                                // Upload rejected: an error toast when an image is required,
                                // otherwise the PAN is submitted without a picture.
                                if (isForceUploadPanImage) {
                                    ToastUtils.getInstance().showErrorToastSimple(errorStr);
                                }else {
                                    updateUserKycPanCardData("img_fail","");
                                }
                                BaseBuried.getInstance().uploadBuried("upload_pic", TAG,BaseBuried.buiriedResponse,"error:"+errorStr);
                            }catch (Exception e){
                                e.printStackTrace();
                                closeLoading();
                            }
                        }
                    });

                }
            });
            // Logged right after enqueueing, before any response arrives.
            BaseBuried.getInstance().uploadBuried("up_load_img", TAG,BaseBuried.buiriedRequest,"size:"+picByte.length);
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Parses the upload reply: status "0" stores data_url in panImg and submits the PAN with it,
     * returning "". Any other status returns the server's msg as the error. An empty response, or
     * status "0" without a data object, also returns "" but submits nothing. Malformed JSON throws
     * to the caller.
     */
    private String doUploadSuccessData(String response) throws Exception {
        String errorStr = "";
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            if ("0".equals(status)) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if(dataObject!=null){
                    panImg = dataObject.optString("data_url");
                    updateUserKycPanCardData("img_success",panImg);
                }

            } else {
                errorStr = jsonObject.optString("msg");
            }
        }
        return errorStr;
    }

    /**
     * Volley version of the same upload: same URL, field name and file name, sent on a new request
     * queue each call. Errors follow the same rule as the OkHttp path: toast when an image is
     * required, else submit without a picture.
     */
    public void uploadImageToServer(byte[] imageBytes) {
        String url = NetworkAPIConstant.getSocializeApi().uploadPanImageUrl;
        VolleyMultipartRequest.DataPart dataPart = new VolleyMultipartRequest.DataPart("pankyc.jpeg", imageBytes, "image/jpeg");
        Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
        params.put("payFile", dataPart);

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(com.android.volley.Request.Method.POST, url, params,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        if(isFinishing()||isDestroyed()){
                            return;
                        }
                        volleyUploadSuccess(response);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(isFinishing()||isDestroyed()){
                            return;
                        }
                        if (isForceUploadPanImage) {
                            closeLoading();
                            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                        }else {
                            updateUserKycPanCardData("img_fail","");
                        }
                        BaseBuried.getInstance().uploadBuried("v_upload_pic", "upload_pan",BaseBuried.buiriedResponse,"error");
                    }
                });
        Volley.newRequestQueue(this).add(multipartRequest);
    }

    /**
     * Only an HTTP 200 with a body is parsed, using the charset from the response headers; a
     * successful parse returns early. Any other outcome shows the error, falling back to the
     * network error text, and unlike the error listener does not submit the PAN without a picture.
     */
    private void volleyUploadSuccess(NetworkResponse response) {
        closeLoading();
        String errorStr = getResources().getString(R.string.tv_net_error);
        if (response.statusCode == 200&&response.data!=null) {
            try {
                String result = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                errorStr = doUploadSuccessData(result);
                if(TextUtils.isEmpty(errorStr)){
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                firebaseCrashlytics(e);
            }
        }
        ToastUtils.getInstance().showErrorToastSimple(errorStr);
        BaseBuried.getInstance().uploadBuried("v_upload_pic", "upload_pan",BaseBuried.buiriedResponse,errorStr);
    }

}
