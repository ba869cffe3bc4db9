/*
 * Runs the PAN step of KYC: it collects a 10-character PAN number and a card image, uploads the
 * image, and submits both through KycVerificationPresent. On start, requestKycInfo fetches the
 * saved KYC data, and respKycInfo stores it, reads whether an image is required and pre-fills the
 * form. An image comes from the camera or the gallery through the bottom popup, onActivityResult
 * and dealUri, which leaves compressed bytes in picByte and the source URI in bitmapPath. The Next
 * button validates the number and then does one of four things: resubmits a cached image URL,
 * submits without an image, shows an image error, or uploads through uploadPic, requestUploadPic
 * and doUploadSuccessData. Each of these ends in updateUserKycInfoSecond. respUpdateKycPan stores
 * the result in MyApplication and either opens withdrawal or finishes with RESULT_OK.
 */
package com.nordelia.app.activity.transaction.kyc;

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
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.withdrawal.v2.WithdrawIndiaActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityKycStepSecondBinding;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.request.RequestKYC;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.Android15StatusBarUtil;
import com.nordelia.app.util.ImageLoader;
import com.nordelia.app.util.PermissionManagerUtil;
import com.nordelia.app.util.PictureCompressUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.VolleyMultipartRequest;
import com.nordelia.app.view.EditFlowHintView;
import com.nordelia.app.view.dialog.BasePopupWindow;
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

import org.json.JSONObject;

/**
 * Implements the KycVerificationContract view, so the presenter reports KYC info and PAN save
 * results back through the resp* callbacks below; only respKycInfo, respUpdateKycPan, respError
 * and respPanSaveFailed do anything here.
 */
public class KycStepPanActivity extends BaseNewActivity implements View.OnClickListener, KycVerificationContract.View {
    /**
     * Page name passed with most analytics events in this class; dealUri and the Volley path
     * report under other names.
     */
    public static final String TAG = "kycPan";
    /**
     * Request codes that onActivityResult uses to tell the gallery result from the camera result.
     */
    public static final int RC_CHOOSE_PHOTO = 2;
    public static final int RC_OPEN_CARMERA = 3;
    private ActivityKycStepSecondBinding binding;
    private String source;
    //PopupWindow
    private BasePopupWindow popupWindow;
    private PermissonDialog permissonDialog;
    /**
     * Chosen by SDK level in initView; used both for the runtime request and for
     * isNeedShowSettingDialog.
     */
    private String[] permissions;

    /**
     * Compressed JPEG bytes set by dealUri on success; uploadPic sends them, and recompresses from
     * bitmapPath only when this is null.
     */
    private byte[] picByte;
    /**
     * String form of the picked image URI; it stays empty until a compression succeeds, and
     * onClick uses that emptiness to take the no-upload branches.
     */
    private String bitmapPath;

    private PermissionManagerUtil permissionManagerUtil;
    private KycVerificationPresent present;
    private KycInfoBean userKycInfoBean;
    /**
     * Read from the field on each Next tap before any path that reaches updateUserKycInfoSecond,
     * which uppercases it; respUpdateKycPan then writes it into the bean.
     */
    private String panNum;
    /**
     * Image data URL sent with the PAN, taken either from the cached bean or from the upload
     * response's data_url.
     */
    private String panImg;
    /**
     * Decides whether the camera writes into a MediaStore row (Q and later) or into a fixed file
     * under external storage.
     */
    private boolean isAndroidQ;
    /**
     * Camera output target; the camera branch of onActivityResult reads this field rather than the
     * returned intent.
     */
    private Uri imageUri;
    /**
     * Filled from isEnforcePanImg in respKycInfo and false until then. When true, a missing or
     * failed image blocks submission; when false, failures still submit the number without an
     * image.
     */
    private boolean isForceUploadPanImage=false;

    // 只允许字母和数字，输入的小写字母转成大写
    InputFilter upperCaseInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))) {
                    return "";
                }
                if (Character.isLowerCase(c)) {
                    char[] v = new char[end - start];
                    TextUtils.getChars(source, start, end, v, 0);
                    String result = new String(v).toUpperCase();
                    // Spans are copied onto the uppercased copy so styling and composing spans of
                    // the typed text survive the replacement.
                    if (source instanceof Spanned) {
                        SpannableString sp = new SpannableString(result);
                        TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                        return sp;
                    } else {
                        return result;
                    }
                }
            }
            // Null tells the framework to accept the chunk unchanged, which is the case for
            // uppercase letters and digits.
            return null;
        }
    };
    /**
     * Keystroke log sent with the tv_next analytics event. Each change appends "count:text,"
     * (typing A, then B, then deleting both gives "1:A,2:AB,3:A,4:empty,"), and onClick resets
     * both fields after reading them.
     */
    private StringBuilder panNumberInputBuilder = new StringBuilder();
    private int inputCount = 0;

    /**
     * The SDK check is done once at construction, so getOutputMediaFileUri needs no version lookup
     * per capture.
     */
    public KycStepPanActivity() {
        isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_step_second;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (ActivityKycStepSecondBinding) baseBinding;
        // Theme 2 takes the white and F3F6F9 status bar colors, any other theme the title-bar and
        // main-bg colors; the same theme check picks the red error drawables in onClick.
        boolean isLight = ThemeManager.getCurrentTheme() == 2 ? true : false;
        if (isLight)
            Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.white), getResources().getColor(R.color.color_F3F6F9), isLight);
        else
            Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.color_title_bar_bg), getResources().getColor(R.color.color_main_bg), isLight);

        // Load-start and load-complete events bracket the view setup.
        BaseBuried.getInstance().uploadBuried("kyc", TAG, BaseBuried.buiriedLoadStart);
        present = new KycVerificationPresent(this);
        source = getIntent().getStringExtra("source");
        // Shows the loader; respKycInfo leads to checkProgressStatus, which closes it once the
        // saved image has loaded or failed.
        requestKycInfo();
        hideView();
        //限定10
        binding.edtPanNum.setDefaultValue(getAppRes().getString(R.string.tv_pan_number),getAppRes().getString(R.string.tv_pan_number),
                1,10,true);
        // The 10-character cap matches the length check in onClick, so only exactly 10 characters
        // can pass; the case filter runs before the length filter.
        binding.edtPanNum.getEditContent().setFilters(new InputFilter[]{upperCaseInputFilter,new InputFilter.LengthFilter(10)});
        binding.edtPanNum.getEditContent().setInputType(655504);
        binding.edtPanNum.setEditBackGroundBd(R.drawable.select_edittext_bd_kyc);
        binding.edtPanNum.resetClear(R.mipmap.icon_edit_close_light);
        binding.tvNext.setText(getResources().getString(R.string.tv_complete));
        // From Tiramisu on, only the camera permission is requested; earlier versions also ask for
        // storage read and write, and all entries are checked in isNeedShowSettingDialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{android.Manifest.permission.CAMERA};
        } else {
            permissions = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        BaseBuried.getInstance().uploadBuried("kyc", TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {
        binding.titleBar.titleText.setText(getAppRes().getString(R.string.tv_personal_detail));
        binding.titleBar.titleText.setVisibility(View.VISIBLE);
        binding.titleBar.imgTitle.setVisibility(View.GONE);
    }

    @Override
    public void initViewListener() {
        binding.tvNext.setOnClickListener(this);
        binding.imgUpload.setOnClickListener(this);
        binding.layoutUploadImg.setOnClickListener(this);
        initViewTouchEffect(binding.tvNext, binding.imgUpload);
        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
        // The change listener both logs keystrokes for analytics and clears a shown validation
        // error.
        binding.edtPanNum.setOnEditTextChange(new EditFlowHintView.OnEditTextChange() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter rises on every change, deletions included, so it orders the log
                // entries rather than counting characters.
                inputCount++;
                if (panNumberInputBuilder == null)
                    panNumberInputBuilder = new StringBuilder();
                if (TextUtils.isEmpty(s)) {
                    panNumberInputBuilder.append(inputCount + ":").append("empty,");
                } else {
                    panNumberInputBuilder.append(inputCount + ":").append(s).append(",");
                }
            }

            @Override
            public void afterTextChange(String text) {
                // As soon as the user edits the field, any visible error text and the red border
                // are removed.
                if (binding.tvErrorMsg.getVisibility() == View.VISIBLE) {
                    binding.edtPanNum.setEditBackGroundBd(R.drawable.select_edittext_bd_kyc);
                    binding.tvErrorMsg.setVisibility(View.GONE);
                }
            }
        });
        // Focus is requested and then cleared so the field starts out unfocused.
        clearFocus();
    }

    //更新Kyc页面view显示
    public void checkProgressStatus() {
        binding.tvInputStepHint.setText(getResources().getString(R.string.tv_your_pan));
        if (userKycInfoBean != null) {
            String num = userKycInfoBean.getKycPanInfo().getPanNum();
            if (!TextUtils.isEmpty(num)) {
                binding.edtPanNum.setEditText(num);
            }
            String url = userKycInfoBean.getKycPanInfo().getPanImg().trim();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().loadImage(this, url, R.mipmap.icon_pic_default, binding.imgUpload, new ImageLoader.OnLoadImageCallBack() {
                    @Override
                    public void onBitMapSuccess() {
                        closeLoading();
                    }

                    @Override
                    public void onBitmapFail() {
                        closeLoading();
                    }
                });
            } else {
                closeLoading();
            }
        }
        clearFocus();
    }

    /**
     * Failures of the focus calls are reported to crash reporting instead of being thrown.
     */
    private void clearFocus() {
        try {
            binding.edtPanNum.requestFocus();
            binding.edtPanNum.setFocusableInTouchMode(true);
            binding.edtPanNum.clearFocus();
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Returns when binding is null, which is the case before initView runs; it hides the keyboard
     * through the upload layout's window token, and any error is swallowed.
     */
    public void hideEditStatus() {
        if (binding == null)
            return;
        try {
            hideSoftInput(binding.layoutUploadImg.getWindowToken());
            clearFocus();
        } catch (Exception e) {
        }
    }


    @Override
    public void initNetRequest() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_left_back) {
            hideEditStatus();
            onBack();
        } else if (id == R.id.tv_next) {
            hideEditStatus();
            // The log is captured and cleared before validation, so each Next tap reports only the
            // edits since the previous tap.
            String inputLog = "";
            if (panNumberInputBuilder != null){
                inputLog = panNumberInputBuilder.toString();
                panNumberInputBuilder.setLength(0);
                inputCount=0;
            }
            BaseBuried.getInstance().uploadBuried("tv_next", TAG, BaseBuried.buiriedClick,inputLog);
            panNum = binding.edtPanNum.getEditTextStr();
            // Three checks run in order: empty, shorter than 10, then Utils.isValidPanNumber. Each
            // failure shows error text, a red border for the current theme and an analytics
            // reason, and stops there.
            if (TextUtils.isEmpty(panNum)) {
                binding.tvErrorMsg.setVisibility(View.VISIBLE);
                binding.tvErrorMsg.setText(getResources().getString(R.string.tv_pan_num_empty));
                int res = ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.red_input_bd;
                binding.edtPanNum.setEditBackGroundBd(res);
                BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick,"panNum is empty");
            } else if (panNum.length() < 10) {
                binding.tvErrorMsg.setVisibility(View.VISIBLE);
                binding.tvErrorMsg.setText(getResources().getString(R.string.tv_pan_num_error));
                int res = ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.red_input_bd;
                binding.edtPanNum.setEditBackGroundBd(res);
                BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick,"panNum is length<10:"+panNum);
            } else if (!Utils.isValidPanNumber(panNum)) {
                binding.tvErrorMsg.setVisibility(View.VISIBLE);
                binding.tvErrorMsg.setText(getAppRes().getString(R.string.tv_pan_num_error));
                int res = ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.red_input_bd;
                binding.edtPanNum.setEditBackGroundBd(res);
                BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick,"panNum is not valid:"+panNum);
            } else if (TextUtils.isEmpty(bitmapPath)) {
                if (userKycInfoBean != null && !TextUtils.isEmpty(userKycInfoBean.getKycPanInfo().getPanImg())) {
                    // Presence is checked on getPanImg, but the value resubmitted is getDataUrl.
                    panImg = userKycInfoBean.getKycPanInfo().getDataUrl();
                    showLoading();
                    updateUserKycInfoSecond("cache",panImg);
                } else {
                    if (!isForceUploadPanImage) {
                        showLoading();
                        updateUserKycInfoSecond("no_pic","");
                    } else {
                        binding.tvErrorImg.setVisibility(View.VISIBLE);
                        binding.tvErrorImg.setText(getResources().getString(R.string.tv_img_empty));
                        binding.imgUpload.setBackgroundResource(R.mipmap.icon_rect_error_bg);
                        BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick,"image is not exist");
                    }
                }
            } else {
                // A new image was picked; uploadPic uploads it first, and the PAN is submitted
                // only after the upload response arrives.
                uploadPic();
            }
        } else if (id == R.id.img_upload) {
            hideEditStatus();
            showPopupWindow();
        } else if (id == R.id.layout_content) {
            hideEditStatus();
        }
    }


    //=======拍照选图权限检查==============
    //拍照权限检查
    private void checkCameraPermission() {
        permissionManagerUtil = new PermissionManagerUtil(new PermissionManagerUtil.OnPermissionListener() {
            @Override
            public void granted(String permissionName) {
                if (popupWindow != null)
                    popupWindow.dismiss();
                toCamera();
            }

            @Override
            public void denied(String permissionName, boolean always) {
                if (always == false) {
                    return;
                } else {
                    if (isNeedShowSettingDialog()) {
                        permissonDialog = new PermissonDialog(KycStepPanActivity.this);
                        permissonDialog.setOkClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                permissonDialog.cancel();
                                //缺少权限时, 进入权限配置页面
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package URI makes the settings intent open this app's
                                // details page.
                                intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                                startActivity(intent);
                            }
                        });
                        permissonDialog.showDialog();
                    }

                }
            }
        });
        permissionManagerUtil.requestPermissions(this, permissions);
    }

    //关闭弹窗并打开相册
    private void checkPhotoPermission() {
        if (popupWindow != null)
            popupWindow.dismiss();
        choosePhoto();
    }


    /**
     * On Q and later, this inserts a MediaStore row and keeps its URI in imageUri. Earlier
     * versions use the fixed file Pictures/image.jpg under external storage, so each capture
     * overwrites the last, and the method returns null if the root cannot be created.
     */
    public Uri getOutputMediaFileUri(Context context) {
        if (isAndroidQ) {
            imageUri = createImageUri();
            return imageUri;
        }
        File file = null;
        try {
            File mediaStorage = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (!mediaStorage.exists()) {
                if (!mediaStorage.mkdirs())
                    return null;
            }
            file = new File(mediaStorage.getPath() + File.separator + "Pictures" + "/image.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From Nougat on, file URIs cannot be handed to another app, so the file is shared through
        // FileProvider with the authority package name plus ".fileProvider".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 打开图库选择图片
     */
    private void choosePhoto() {
        // If no app can handle the pick intent, the exception is logged to analytics and shown as
        // a toast instead of crashing.
        try {
            Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, null);
            choosePictureIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(choosePictureIntent, RC_CHOOSE_PHOTO);
            BaseBuried.getInstance().uploadBuried("choose_pic", TAG, BaseBuried.buiriedClick);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("choose_pic", TAG, BaseBuried.buiriedClick,e.getLocalizedMessage());
            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_can_not_find_photo));
        }
    }

    /**
     * 图库和拍照回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {

                    if (data == null)
                        return;
                    Uri uri = data.getData();
                    dealUri(uri);
                }
                break;
            case RC_OPEN_CARMERA:
                if (resultCode == RESULT_OK) {
                    dealUri(imageUri);
                }
                break;
        }
    }

    //压缩图片
    public void dealUri(Uri uri) {
        try {
            showLoading();
            if (uri == null) {
                closeLoading();
                return;
            }
            new PictureCompressUtils().compressBitmapAsync(this, uri.toString(), new PictureCompressUtils.OnBitmapCallBack() {
                @Override
                public void onBitmapFail(long size, String message) {
                    if (isDestroyed() || isFinishing()){
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoading();
                            ToastUtils.getInstance().showErrorToastSimple(getAppRes().getString(R.string.tv_img_too_large));
                            BaseBuried.getInstance().uploadBuried("choose_pic", "change_withdraw_account",BaseBuried.buiriedResponse,"too large:"+size);
                        }
                    });
                }

                @Override
                public void onBitMapSuccess(Bitmap bitmap, byte[] bytes, String message) {
                    if (isDestroyed() || isFinishing()){
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoading();
                            // bitmapPath is set only on success, so a failed compression leaves
                            // the earlier choice, or the empty value, in place.
                            bitmapPath = uri.toString();
                            picByte = bytes;
                            int res = ThemeManager.getCurrentTheme() == 2 ? R.mipmap.icon_rect_bg_light : R.mipmap.icon_rect_bg;
                            binding.imgUpload.setBackgroundResource(res);
                            binding.tvErrorImg.setVisibility(View.GONE);
                            try {
                                binding.imgUpload.setImageBitmap(bitmap);
                                BaseBuried.getInstance().uploadBuried("choose_pic", "change_withdraw_account",BaseBuried.buiriedResponse,"success:"+message);
                            } catch (Exception e) {
                                closeLoading();
                                ToastUtils.getInstance().showErrorToastSimple(getAppRes().getString(R.string.tv_img_too_large));
                                BaseBuried.getInstance().uploadBuried("choose_pic", "change_withdraw_account",BaseBuried.buiriedResponse,"too large");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ensures a presenter exists before the request; the answer comes back through respKycInfo.
     */
    public void requestKycInfo() {
        showLoading();
        checkPresenter();
        BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedRequest);
        present.reqUserKycInfo();
    }

    //上传图片到服务器
    public void requestUploadPic(byte[] imgBytes) {
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), imgBytes);

            RequestBody builder  = new MultipartBody.Builder().addFormDataPart("payFile", "pankyc.jpeg", requestBody).build();

            String url = NetworkAPIConstant.getSocializeApi().panUploadUrl;
            Request request= new Request.Builder().url(url).post(builder).build();

            OkHttpClient client =new OkHttpClient.Builder()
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
                            if (isFinishing() || isDestroyed())
                                return;
                            // When images are required, a network failure just closes the loader
                            // and shows a toast; otherwise the PAN is still submitted without an
                            // image as "img_error".
                            if (isForceUploadPanImage) {
                                closeLoader();
                                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                            } else {
                                updateUserKycInfoSecond("img_error","");
                            }
                            BaseBuried.getInstance().uploadBuried("upload_pic", TAG, BaseBuried.buiriedResponse, "error:"+e.getLocalizedMessage());
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // The body is read here on the background thread because string() performs
                    // I/O; any failure leaves it null, which falls through to the generic network
                    // error.
                    String bodyText = null;
                    try {
                        if (response.body() != null)
                            bodyText = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final String body = bodyText;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isFinishing() || isDestroyed())
                                    return;
                                closeLoader();
                                String respString = getResources().getString(R.string.tv_net_error);
                                if (body != null) {
                                    // An empty result means doUploadSuccessData already started
                                    // the PAN update, so nothing more happens here; a non-empty
                                    // result is the server message.
                                    respString = doUploadSuccessData(body);
                                    if (TextUtils.isEmpty(respString) == true)
                                        return;
                                }
                                // Failure handling mirrors onFailure: required images show the
                                // server message, otherwise the PAN is submitted without an image
                                // as "img_fail".
                                if (isForceUploadPanImage) {
                                    ToastUtils.getInstance().showErrorToastSimple(respString);
                                } else {
                                    updateUserKycInfoSecond("img_fail","");
                                }
                                BaseBuried.getInstance().uploadBuried("upload_pic", TAG, BaseBuried.buiriedResponse, "error:"+respString);
                            } catch (Exception e) {
                                e.printStackTrace();
                                closeLoader();
                            }
                        }
                    });
                }
            });
            // Logged right after enqueueing, with the byte count, before any response arrives.
            BaseBuried.getInstance().uploadBuried("up_load_img", TAG, BaseBuried.buiriedRequest,"size:"+imgBytes.length);
        } catch (Exception e) {

        }
    }

    /**
     * Status "0" with a data object stores data_url in panImg, starts updateUserKycInfoSecond and
     * returns "". Any other status returns msg, for example {"status":"1","msg":"bad"} gives
     * "bad". An empty body, status "0" without data, or a missing msg also give "", which callers
     * treat as nothing to show.
     */
    private String doUploadSuccessData(String body) throws Exception {
        String respString ="";
        if (TextUtils.isEmpty(body) == false) {
            JSONObject jsonBody = new JSONObject(body);
            String status = jsonBody.optString("status");
            if ("0".equals(status)) {
                JSONObject jsonData = jsonBody.optJSONObject("data");
                if (jsonData != null) {
                    String img = jsonData.optString("data_url");
                    panImg = img;
                    updateUserKycInfoSecond("img_success",panImg);
                    return "";
                }
            } else {
                respString = jsonBody.optString("msg");
            }
        }
        return respString;
    }

    /**
     * Lets update and info requests be made even before initView has created the presenter.
     */
    private void checkPresenter() {
        if (present == null) {
            present = new KycVerificationPresent(this);
        }
    }

    /**
     * 更新kyc信息
     *
     * @param uploadStatus 上传状态，仅用于埋点
     * @param img          图片
     */
    public void updateUserKycInfoSecond(String uploadStatus,String img) {
        checkPresenter();
        if (isForceUploadPanImage && TextUtils.isEmpty(img))  {
            binding.tvErrorImg.setVisibility(View.VISIBLE);
            binding.tvErrorImg.setText(getResources().getString(R.string.tv_img_empty));
            binding.imgUpload.setBackgroundResource(R.mipmap.icon_rect_error_bg);
            return;
        }
        panNum = panNum.toUpperCase();
        RequestKYC update = new RequestKYC(
                NetworkAPIConstant.getSocializeApi().kycAppKey,
                NetworkAPIConstant.getSocializeApi().kycAppKey);
        update.setPanNum(panNum);
        if (!TextUtils.isEmpty(img))
            update.setPanImg(img);
        BaseBuried.getInstance().uploadBuried("update_pan", TAG, BaseBuried.buiriedRequest, uploadStatus+","+img);
        present.reqUpdateKycPan(update);
    }

    //跳转提现
    public void toWithdrawActivity() {
        // A logged-out user is sent to login or register instead of withdrawal.
        if (!UserManager.getInstance().isLogin()) {
            intentToLoginOrRegister(null);
            return;
        }
        ActivityUtil.startGuardedActivityClass(this, WithdrawIndiaActivity.class);
    }

    //跳转拍照
    public void toCamera() {
        // imageUri is assigned before launch so onActivityResult can find the capture. The
        // write-URI grant lets the camera app write into this app's content or FileProvider URI,
        // and a launch failure only logs and shows a toast.
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageUri = getOutputMediaFileUri(this);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(takePictureIntent, RC_OPEN_CARMERA);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("open_camera", TAG, BaseBuried.buiriedClick,e.getLocalizedMessage());
            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_can_not_camera));
        }
    }

    //判断权限是否需要提示完整
    private boolean isNeedShowSettingDialog() {
        // After a denial, a false rationale for any listed permission means the system will no
        // longer show the prompt, so the settings dialog is offered; the loop stops at the first
        // such permission.
        boolean isNeed = false;
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission) == false) {
                isNeed = true;
                break;
            }
        }
        return isNeed;
    }


    //显示Popup
    private void showPopupWindow() {
        // A chooser that is already showing is left alone. The inflated view below only serves as
        // the anchor for showAtLocation, since the builder inflates its own copy of the layout.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View view = View.inflate(this, R.layout.view_take_photo, null);
        popupWindow = new BasePopupWindow.Builder(this)
                .setView(R.layout.view_take_photo)
                .setAnimationStyle(R.style.anim_pop)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new BasePopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        // Wires the three chooser rows: the camera row goes through the permission
                        // check, the gallery row opens the picker, and the cancel row only
                        // dismisses.
                        TextView takePhotograph = (TextView) view.findViewById(R.id.tv_avatar_photograph);
                        TextView takePhoto = (TextView) view.findViewById(R.id.tv_avatar_photo);
                        TextView takeCancel = (TextView) view.findViewById(R.id.tv_avatar_cancel);
                        takePhotograph.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkCameraPermission();
                            }
                        });
                        takePhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkPhotoPermission();
                            }
                        });
                        takeCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (popupWindow != null)
                                    popupWindow.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Shown at the bottom of the window, raised by 50 pixels.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 50);
    }


    /**
     * Shows the PAN field and the content area and removes the margin view.
     */
    public void hideView() {
        binding.edtPanNum.setVisibility(View.VISIBLE);
        binding.layoutContent.setVisibility(View.VISIBLE);
        binding.viewMargin.setVisibility(View.GONE);
    }

    /**
     * When no KYC info has loaded or it has no PAN, a "not complete" toast is posted 500 ms later
     * on the current thread's looper. The activity then always finishes with RESULT_OK, whether
     * the step was done or not; errors in the check are swallowed so finishing still happens.
     */
    public void onBack() {
        BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
        try {
            if (userKycInfoBean == null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showErrorToastSimple(getAppRes().getString(R.string.tv_pan_kyc_not_complete));
                    }
                }, 500);
            }
            if (userKycInfoBean!=null && TextUtils.isEmpty(userKycInfoBean.getKycPanInfo().getPanNum())) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showErrorToastSimple(getAppRes().getString(R.string.tv_pan_kyc_not_complete));
                    }
                }, 500);
            }
        } catch (Exception e) {

        }
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onHandleOnBackPressed() {
        onBack();
    }

    @Override
    public void respUpdateKycPan(Object object) {
        BaseBuried.getInstance().uploadBuried("update_pan", TAG, BaseBuried.buiriedResponse);
        if (userKycInfoBean == null) {
            userKycInfoBean = new KycInfoBean();
        }
        if (userKycInfoBean != null) {
            String oldPanNum = userKycInfoBean.getKycPanInfo().getPanNum();
            userKycInfoBean.getKycPanInfo().setPanNum(panNum);
            if (!TextUtils.isEmpty(oldPanNum)) {
                MyApplication.getInstance().setKycInfo(userKycInfoBean);
                if (!TextUtils.isEmpty(source) && source.equals("withdraw")) {
                    toWithdrawActivity();
                } else {
                    setResult(RESULT_OK, new Intent());
                }
                finish();
                return;
            }
        }
        userKycInfoBean.getKycPanInfo().setPanNum(panNum);
        MyApplication.getInstance().setKycInfo(userKycInfoBean);
        // Withdrawal is opened only when the launching intent passed "withdraw" as source;
        // toWithdrawActivity may send the user to login instead.
        if (!TextUtils.isEmpty(source) && source.equals("withdraw")) {
            BaseBuried.getInstance().uploadBuried("intent_to_withdraw", TAG, BaseBuried.buiriedResponse,"source："+source);
            toWithdrawActivity();
            finish();
        } else {
            closeLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.getInstance().showSuccessInGroup(null, getAppRes().getString(R.string.tv_pan_kyc_complete));
                }
            }, 500);
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }


    @Override
    public void tokenInvalid() {

    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void respError() {
        // Generic network-error toast for presenter failures.
        String respString = getResources().getString(R.string.tv_net_error);
        ToastUtils.getInstance().showErrorToastSimple(respString);
    }

    @Override
    public void respKycInfo(Object object) {
        if (object instanceof KycInfoBean) {
            BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedResponse);
            userKycInfoBean = (KycInfoBean) object;
            isForceUploadPanImage = userKycInfoBean.isEnforcePanImg();
            checkProgressStatus();
        }
    }

    @Override
    public void respKycInfoFail(Object object) {

    }


    @Override
    public void respUpdateKyc(Object object) {

    }

    @Override
    public void respUpdateKycError(String message) {

    }

    @Override
    public void respUpdateKycPanError(String message) {

    }

    @Override
    public void respPanSaveFailed(Object object) {
        // Shows the presenter's message when it sends a String, otherwise the generic network
        // error, and logs the reason.
        String respString = getResources().getString(R.string.tv_net_error);
        if (object instanceof String) {
            respString = (String) object;
        }
        ToastUtils.getInstance().showErrorToastSimple(respString);
        BaseBuried.getInstance().uploadBuried("update_pan", TAG, BaseBuried.buiriedResponse,"fail:"+respString);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so PermissionManagerUtil can call granted or denied; it is null until
        // the camera row is first tapped.
        if (permissionManagerUtil != null)
            permissionManagerUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    /**
     * Inserts an empty image row, in external storage when it is mounted and internal storage
     * otherwise, and returns its content URI for the camera to write into; each call creates a new
     * row.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }


    /**
     * Shows both loading indicators and returns early when there is no user entity. picByte is
     * normally filled by dealUri; if it is null, the image is recompressed synchronously from
     * bitmapPath, and a null or empty result shows the too-large toast instead of uploading.
     */
    public void uploadPic() {
        showLoading();
        if (UserManager.getInstance().getUserEntity() == null)
            return;
        try {
            showLoader();
            if (picByte == null) {
                byte[] bytes = new PictureCompressUtils().compressBitmap(this, bitmapPath);
                picByte = bytes;
                if (bytes == null || bytes.length <= 0) {
                    String respString = getResources().getString(R.string.tv_upload_pic_too_large);
                    ToastUtils.getInstance().showErrorToastSimple(respString);
                    BaseBuried.getInstance().uploadBuried("up_load_img", TAG, BaseBuried.buiriedRequest,"not pic");
                    return;
                }
            }
            requestUploadPic(picByte);
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * 使用Volley上传图片
     */
    public void uploadImageToServer(byte[] imageBytes) {
        String uploadUrl = NetworkAPIConstant.getSocializeApi().panUploadUrl;
        VolleyMultipartRequest.DataPart dataPart = new VolleyMultipartRequest.DataPart("pankyc.jpeg", imageBytes, "image/jpeg");
        Map<String, VolleyMultipartRequest.DataPart> data = new HashMap<>();
        data.put("payFile", dataPart);

        com.android.volley.Response.Listener<NetworkResponse> listener = new com.android.volley.Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                if (isFinishing() || isDestroyed())
                    return;
                volleyUploadSuccess(response);
            }
        };

        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing() || isDestroyed())
                    return;
                if (isForceUploadPanImage) {
                    closeLoader();
                    ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                } else {
                    updateUserKycInfoSecond("img_fail","");
                }
                BaseBuried.getInstance().uploadBuried("v_upload_pic", "upload_pan", BaseBuried.buiriedResponse,"error");//不拿日志
            }

        };

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(com.android.volley.Request.Method.POST, uploadUrl, data, listener, errorListener);
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }

    /**
     * Only an HTTP 200 response with data is parsed, using the charset from the response headers;
     * an empty result means the PAN update has started. Otherwise the message is toasted and
     * logged in both enforcement modes, with no fallback to a submission without an image.
     */
    private void volleyUploadSuccess(NetworkResponse response) {
        closeLoader();
        String respString = getResources().getString(R.string.tv_net_error);
        if (response.statusCode == 200 && response.data != null) {
            try {
                respString = doUploadSuccessData(new String(response.data, HttpHeaderParser.parseCharset(response.headers)));
                if (TextUtils.isEmpty(respString) == true)
                    return;
            } catch (Exception e) {
                e.printStackTrace();
                firebaseCrashlytics(e);
            }
        }
        ToastUtils.getInstance().showErrorToastSimple(respString);
        BaseBuried.getInstance().uploadBuried("v_upload_pic", "upload_pan", BaseBuried.buiriedResponse, respString);
    }

}
