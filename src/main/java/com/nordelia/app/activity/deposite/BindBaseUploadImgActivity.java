/*
 * Lets a user pick an image from the device gallery, compress it, and upload it as a multipart
 * POST, with the compress and upload steps shared by deposit screens that extend this abstract
 * activity. Flow runs choosePhoto, then onActivityResult, then dealUri, which compresses
 * asynchronously, stores the result in bitmapPath and uploadPicBytes, and hands the bitmap to the
 * subclass through choosePhotoSuccess. The subclass then uploads with uploadPic or
 * uploadTransferPic (OkHttp), or with one of the uploadImageToServer overloads (Volley). Transfer
 * uploads go to payImgUrl with order, account and user fields; the other uploads go to
 * dropOrderUrl with only the file. Every upload parses a JSON reply whose "status" of "0" means
 * success, reports the result through OnCallback and toasts any error text. callTransferDialog
 * builds a dialog whose buttons route back to choosePhoto, callSubmit and clearSelectImg.
 */
package com.nordelia.app.activity.deposite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.PictureCompressUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.VolleyMultipartRequest;
import com.nordelia.app.view.dialog.DialogTransferImage;
import com.nordelia.app.view.dialog.DialogTransferImageWhite;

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
 * Subclasses must supply choosePhotoSuccess, clearSelectImg and callSubmit; the loader shown by
 * showLoading/showLoader is closed by closeLoader in each success or failure path.
 */
public abstract class BindBaseUploadImgActivity extends BaseNewActivity {

    /**
     * Page name attached to most BaseBuried events logged here; protected and not final, so a
     * subclass can replace it.
     */
    protected String G_TAG = "DepositBindBase";

    /**
     * Passed to startActivityForResult in choosePhoto and matched in onActivityResult to recognise
     * the gallery result.
     */
    public static final int RC_CHOOSE_PHOTO = 0X2;

    /**
     * Uri string of the last successfully compressed pick, set only in the dealUri success
     * callback and cleared by resetChoosePhoto.
     */
    protected String bitmapPath;

    /**
     * Compressed JPEG bytes of the last pick; when passed to uploadPic or uploadTransferPic they
     * are sent as they are, skipping a second compression.
     */
    protected byte[] uploadPicBytes;

    /**
     * Chooses how dealUri reports a compression failure: true shows a "too large" toast, false
     * calls choosePhotoFailed instead.
     */
    public boolean isShowTransferDialog = false;

    /**
     * Four guide image ids, kept protected for subclasses to display.
     */
    protected int[] upiAppGuide = new int[]{R.mipmap.icon_upi_guide_1, R.mipmap.icon_upi_guide_2,
            R.mipmap.icon_upi_guide_3, R.mipmap.icon_upi_guide_4};

    /**
     * Static, so one array is shared by every instance; each of the three arrays below holds four
     * resource ids.
     */
    public static int[] otherErrorId = new int[]{
            R.mipmap.icon_other_s_error_1,
            R.mipmap.icon_other_s_error_2,
            R.mipmap.icon_other_s_error_3,
            R.mipmap.icon_other_s_error_4
    };

    public static int[] otherMaxErrorId = new int[]{
            R.mipmap.icon_other_error_1,
            R.mipmap.icon_other_error_2,
            R.mipmap.icon_other_error_3,
            R.mipmap.icon_other_error_4
    };

    public static int[] errorDes = new int[]{
            R.string.tv_bad_quality_by_photos, R.string.tv_being_mosaic,
            R.string.tv_shot_lack, R.string.tv_unrecognizable_img
    };

    /**
     * Runs on the UI thread after compression succeeds, with bitmapPath and uploadPicBytes already
     * updated, so the subclass can read them here.
     */
    public abstract void choosePhotoSuccess(Bitmap bitmap);

    /**
     * Called when the transfer dialog's clear action fires.
     */
    public abstract void clearSelectImg();

    /**
     * No-op by default; dealUri calls it only on compression failure while isShowTransferDialog is
     * false.
     */
    public void choosePhotoFailed() {

    }

    /**
     * Starts an ACTION_PICK intent over external image media; the chosen uri returns through
     * onActivityResult. If no activity can handle the intent, startActivityForResult throws, and
     * the catch logs the message and shows a toast.
     */
    protected void choosePhoto() {
        try {
            BaseBuried.getInstance().uploadBuried("open_img_gallery", G_TAG, BaseBuried.buiriedRequest);

            Intent picture = new Intent(Intent.ACTION_PICK, null);
            picture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(picture, RC_CHOOSE_PHOTO);

        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("choose_pic", G_TAG, BaseBuried.buiriedClick, e.getLocalizedMessage());
            ToastUtils.getInstance().showErrorMessage(getAppSource().getString(R.string.tv_can_not_find_photo));
        }
    }

    /**
     * Drops the stored pick; a later uploadPic given these null bytes falls back to compressing
     * from its path argument.
     */
    public void resetChoosePhoto() {
        bitmapPath = null;
        uploadPicBytes = null;
    }

    /**
     * Created lazily on the first dealUri call and reused for later picks.
     */
    private PictureCompressUtils pictureCompressUtils;

    /**
     * Shows the loader, then compresses the image at the uri off the calling thread; a null uri
     * just closes the loader again. Both compression callbacks re-post their work with
     * runOnUiThread because views and the loader may only be touched on the main thread.
     */
    public void dealUri(Uri uri) {
        try {
            showLoading();

            if (uri == null) {
                closeLoader();
                return;
            }

            // 先压缩一下图片
            if (pictureCompressUtils == null) {
                pictureCompressUtils = new PictureCompressUtils();
            }

            pictureCompressUtils.compressBitmapAsync(this, uri.toString(), new PictureCompressUtils.OnBitmapCallBack() {
                @Override
                public void onBitMapSuccess(Bitmap bitmap, byte[] bytes, String s) {

                    // Skips all work once the activity is closing, so neither the fields nor the
                    // subclass are touched after teardown.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoader();
                            // Fields are stored before choosePhotoSuccess so the subclass sees the
                            // new pick inside that callback.
                            bitmapPath = uri.toString();
                            uploadPicBytes = bytes;

                            choosePhotoSuccess(bitmap);
                        }
                    });
                }

                @Override
                public void onBitmapFail(long bytesLength, String s) {

                    if (isDestroyed() || isFinishing()) {
                        return;
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoader();
                            // Logs the byte length that compression reported along with the
                            // failure.
                            BaseBuried.getInstance().uploadBuried("choose_pic", G_TAG, BaseBuried.buiriedResponse,
                                    "too large:" + bytesLength);

                            // With the transfer dialog in use, a toast is enough; otherwise the
                            // subclass decides how to show the failure.
                            if (isShowTransferDialog) {
                                ToastUtils.getInstance().showErrorMessage(getAppSource().getString(R.string.tv_img_too_large));
                            } else {
                                choosePhotoFailed();
                            }
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code reaches dealUri; a cancelled pick, or any
        // other request code, falls to the else branch and logs the return event without a uri. A
        // successful result with null data does nothing.
        if (requestCode == RC_CHOOSE_PHOTO && resultCode == RESULT_OK) {

            if (data != null) {
                Uri uri = data.getData();
                dealUri(uri);
                BaseBuried.getInstance().uploadBuried("open_img_gallery_back", G_TAG, BaseBuried.buiriedResponse,
                        "pic url:" + uri);
            }

        } else {
            BaseBuried.getInstance().uploadBuried("open_img_gallery_back", G_TAG, BaseBuried.buiriedResponse);
        }
    }

    /**
     * Replaced by a new dialog on each callTransferDialog call; submitCall cancels the current
     * one.
     */
    protected DialogTransferImage dialogTransferImage;

    /**
     * Sends the image to dropOrderUrl through the two-argument requestUploadPic, so
     * onCallback.onSuccess later receives the returned data_url. It returns at once when no user
     * is logged in. With null or empty bytes it compresses the file at path synchronously on the
     * calling thread first; any exception from that step goes to firebaseCrashlytics.
     */
    public void uploadPic(String path, byte[] bytes, OnCallback onCallback) {

        showLoading();

        BaseBuried.getInstance().uploadBuried("up_load_img", G_TAG, BaseBuried.buiriedRequest);

        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity == null) {
            return;
        }

        try {
            showLoader();

            if (bytes == null || bytes.length == 0) {
                PictureCompressUtils pictureCompressUtils = new PictureCompressUtils();
                byte[] compressData = pictureCompressUtils.compressBitmap(this, path);

                requestUploadPic(compressData, onCallback);
            } else {
                requestUploadPic(bytes, onCallback);
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

    }

    /**
     * Same steps as uploadPic, but sends to payImgUrl with the order number and bank account id,
     * so success reports an empty string to onCallback.
     */
    public void uploadTransferPic(String path, byte[] bytes, String orderNo, String bankAccountId, OnCallback onCallback) {

        showLoading();

        BaseBuried.getInstance().uploadBuried("up_load_img", G_TAG, BaseBuried.buiriedRequest);

        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity == null) {
            return;
        }

        try {
            showLoader();

            if (bytes == null || bytes.length == 0) {
                PictureCompressUtils pictureCompressUtils = new PictureCompressUtils();
                byte[] compressData = pictureCompressUtils.compressBitmap(this, path);

                requestUploadPic(compressData, orderNo, bankAccountId, onCallback);
            } else {
                requestUploadPic(bytes, orderNo, bankAccountId, onCallback);
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

    }

    /**
     * Builds a multipart body with the image as part "payImg" (file name transfer.jpeg) plus
     * order, account and current-user fields, then enqueues it on a new OkHttpClient. OkHttp runs
     * the callbacks on a background thread, so every UI step is posted with runOnUiThread.
     */
    private void requestUploadPic(byte[] picBytes, String orderNo, String bankAccountId, OnCallback onCallback) {
        try {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), picBytes);

            // Not null-checked here; this relies on uploadTransferPic having returned earlier when
            // no user is logged in.
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .addFormDataPart("payImg", "transfer.jpeg", fileBody)
                    .addFormDataPart("orderNo", orderNo)
                    .addFormDataPart("bankAccountId", bankAccountId)
                    .addFormDataPart("userId", userEntity.getUserId())
                    .addFormDataPart("token", userEntity.getJavaToken())
                    .addFormDataPart("accountNumber", userEntity.getMobile())
                    .build();
            Request request = new Request.Builder()
                    .url(NetworkAPIConstant.getSocializeApi().payImgUrl)
                    .post(multipartBody)
                    .build();
            // Connect, write and read may each take up to 15 s, but callTimeout caps the whole
            // call at 25 s, so a slow write followed by a slow read still fails at 25 s.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15000, TimeUnit.MILLISECONDS)
                    .callTimeout(25000, TimeUnit.MILLISECONDS)
                    .readTimeout(15000, TimeUnit.MILLISECONDS)
                    .writeTimeout(15000, TimeUnit.MILLISECONDS)
                    .build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked inside the posted runnable, because the activity may have
                            // closed while the request was in flight.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }

                            closeLoader();
                            ToastUtils.getInstance().showErrorMessage(getResources().getString(R.string.tv_net_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here, off the main thread, before the UI work is posted.
                    String body = null;
                    try {
                        if (response.body() != null) {
                            body = response.body().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A final copy so the anonymous Runnable can capture it; it stays null when
                    // the body was absent or could not be read.
                    final String data = body;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                closeLoader();

                                // Default text for a missing body; it is replaced by whatever
                                // doUploadSuccessDataCall returns.
                                String errorMsg = getResources().getString(R.string.tv_net_error);

                                if (data != null) {
                                    // Example: body {"status":"0"} calls onSuccess("") and returns
                                    // "", so no toast is shown; body {"status":"1","msg":"x"}
                                    // calls onFailed("x") and returns "x", which is toasted and
                                    // logged.
                                    errorMsg = doUploadSuccessDataCall(data, onCallback);
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        return;
                                    }
                                }

                                ToastUtils.getInstance().showErrorMessage(errorMsg);
                                BaseBuried.getInstance().uploadBuried("upload_pic", "contact_email_sure", BaseBuried.buiriedResponse,
                                        errorMsg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                closeLoader();
                            }
                        }
                    });

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Returns an empty string when the reply needs no toast, or the server's message when it does.
     * optString turns a numeric status into text, so both {"status":0} and {"status":"0"} count as
     * success. An empty response returns "" without calling onCallback. A non-zero status with no
     * "msg" calls onFailed("") and also returns "", so callers show nothing.
     */
    private String doUploadSuccessDataCall(String response, OnCallback onCallback) throws Exception {
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            if ("0".equals(status)) {
                BaseBuried.getInstance().uploadBuried("up_load_img", G_TAG, BaseBuried.buiriedResponse, "success");
                if (onCallback != null) {
                    onCallback.onSuccess("");
                }
                return "";
            } else {
                String errorMsg = jsonObject.optString("msg");
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "";
                }
                BaseBuried.getInstance().uploadBuried("up_load_img", G_TAG, BaseBuried.buiriedResponse, "failed:" + errorMsg);

                if (onCallback != null) {
                    onCallback.onFailed(errorMsg);
                }

                return errorMsg;
            }
        }

        return "";
    }

    /**
     * Volley form of the transfer upload to payImgUrl: the image goes in part "payImg" and the
     * text fields come from getParams. Volley delivers both listeners on the main thread, so no
     * runOnUiThread is needed.
     */
    public void uploadImageToServer(byte[] picBytes, String orderno, String bankAccountId, OnCallback onCallback) {
        String url = NetworkAPIConstant.getSocializeApi().payImgUrl;
        VolleyMultipartRequest.DataPart dataPart = new VolleyMultipartRequest.DataPart("transfer.jpeg", picBytes, "image/jpeg");
        Map<String, VolleyMultipartRequest.DataPart> stringDataPartMap = new HashMap<>();
        stringDataPartMap.put("payImg", dataPart);

        VolleyMultipartRequest request = new VolleyMultipartRequest(com.android.volley.Request.Method.POST, url, stringDataPartMap,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        volleyUploadSuccess(response, onCallback);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                closeLoader();
                ToastUtils.getInstance().showErrorMessage(getResources().getString(R.string.tv_net_error));
                BaseBuried.getInstance().uploadBuried("v_upload_pic", "drop_order", BaseBuried.buiriedResponse,
                        "error");
            }
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                Map<String, String> params = new HashMap<>();

                params.put("orderNo", orderno);
                params.put("bankAccountId", bankAccountId);
                params.put("userId", userEntity.getUserId());
                params.put("token", userEntity.getJavaToken());
                params.put("accountNumber", userEntity.getMobile());

                return params;
            }
        };

        // A new request queue is created for every upload.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Decodes the body with the charset from the response headers, then parses it. Example: status
     * 200 with {"status":"0"} returns without a toast. A non-200 status, null data, or a parse
     * exception leaves errorMsg at the network-error text, which is toasted and logged.
     */
    private void volleyUploadSuccess(NetworkResponse response, OnCallback onCallback) {
        closeLoader();
        String errorMsg = getResources().getString(R.string.tv_net_error);
        if (response.statusCode == 200 && response.data != null) {
            try {
                String data = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                errorMsg = doUploadSuccessDataCall(data, onCallback);

                if (TextUtils.isEmpty(errorMsg)) {
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
                firebaseCrashlytics(e);
            }
        }

        ToastUtils.getInstance().showErrorMessage(errorMsg);
        BaseBuried.getInstance().uploadBuried("v_upload_pic", "drop_order", BaseBuried.buiriedResponse,
                errorMsg);
    }

    /**
     * Opens the dialog in the default style with no preset image.
     */
    protected void callTransferDialog() {
        callTransferDialog(null, false, false);
    }

    /**
     * needWriteStyle selects the DialogTransferImageWhite variant. The dialog's photo, submit and
     * clear actions are wired to choosePhoto, callSubmit and clearSelectImg. A non-null
     * resourceBitmap is preloaded into the dialog, with initFlag passed through unchanged.
     */
    protected void callTransferDialog(Bitmap resourceBitmap, boolean initFlag, boolean needWriteStyle) {
        BaseBuried.getInstance().uploadBuried("show_transfer_dialog", G_TAG, BaseBuried.buiriedLoadStart);

        if (needWriteStyle) {
            dialogTransferImage = new DialogTransferImageWhite(this);
        } else {
            dialogTransferImage = new DialogTransferImage(this);
        }

        dialogTransferImage.setDialogTransferCall(new DialogTransferImage.DialogTransferCall() {
            @Override
            public void callPhoto(View view) {
                BaseBuried.getInstance().uploadBuried("select_img", "show_transfer_dialog", BaseBuried.buiriedClick);

                BindBaseUploadImgActivity.this.choosePhoto();
            }

            @Override
            public void submitCall() {
                // Cancelled first so the dialog is closed before the subclass starts its submit
                // work.
                dialogTransferImage.cancel();

                BindBaseUploadImgActivity.this.callSubmit();
            }

            @Override
            public void clearImgCall() {
                BindBaseUploadImgActivity.this.clearSelectImg();
            }
        });

        if (resourceBitmap != null) {
            dialogTransferImage.initImage(resourceBitmap, initFlag);
        }

        dialogTransferImage.showDialog();
        BaseBuried.getInstance().uploadBuried("show_transfer_dialog", G_TAG, BaseBuried.buiriedLoadComplete);
    }

    /**
     * Invoked from the transfer dialog's submit action, after the dialog has been cancelled.
     */
    public abstract void callSubmit();


    /**
     * Same contract as doUploadSuccessDataCall, except that success passes data.data_url to
     * onSuccess. Example: {"status":"0","data":{"data_url":"u"}} gives onSuccess("u"); if "data"
     * is missing or not an object, onSuccess receives "".
     */
    private String doUploadSuccessDataCallNew(String response, OnCallback onCallback) throws Exception {
        if (!TextUtils.isEmpty(response)) {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.optString("status");
            if ("0".equals(status)) {
                BaseBuried.getInstance().uploadBuried("up_load_img", G_TAG, BaseBuried.buiriedResponse, "success");

                JSONObject data = jsonObject.optJSONObject("data");
                String url = "";

                if (data != null) {
                    url = data.optString("data_url");
                }

                if (onCallback != null) {
                    onCallback.onSuccess(url);
                }

                return "";
            } else {
                String errorMsg = jsonObject.optString("msg");
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "";
                }
                BaseBuried.getInstance().uploadBuried("up_load_img", G_TAG, BaseBuried.buiriedResponse, "failed:" + errorMsg);

                if (onCallback != null) {
                    onCallback.onFailed(errorMsg);
                }

                return errorMsg;
            }
        }

        return "";
    }

    /**
     * Volley upload of the image alone to dropOrderUrl in part "payFile", with no user or order
     * fields; errors are shown with showErrorToastSimple.
     */
    public void uploadImageToServer(byte[] picBytes, OnCallback onCallback) {
        String url = NetworkAPIConstant.getSocializeApi().dropOrderUrl;
        VolleyMultipartRequest.DataPart dataPart = new VolleyMultipartRequest.DataPart("dropOrder.jpeg", picBytes, "image/jpeg");
        Map<String, VolleyMultipartRequest.DataPart> stringDataPartMap = new HashMap<>();
        stringDataPartMap.put("payFile", dataPart);

        VolleyMultipartRequest request = new VolleyMultipartRequest(com.android.volley.Request.Method.POST, url, stringDataPartMap,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        volleyUploadSuccessNew(response, onCallback);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                closeLoader();
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                BaseBuried.getInstance().uploadBuried("v_upload_pic", "drop_order", BaseBuried.buiriedResponse,
                        "error");
            }
        });

        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Mirrors volleyUploadSuccess but parses with doUploadSuccessDataCallNew, so success hands the
     * returned data_url to onCallback.
     */
    private void volleyUploadSuccessNew(NetworkResponse response, OnCallback onCallback) {
        closeLoader();
        String errorMsg = getResources().getString(R.string.tv_net_error);
        if (response.statusCode == 200 && response.data != null) {
            try {
                String data = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                errorMsg = doUploadSuccessDataCallNew(data, onCallback);

                if (TextUtils.isEmpty(errorMsg)) {
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
                firebaseCrashlytics(e);
            }
        }

        ToastUtils.getInstance().showErrorMessage(errorMsg);
        BaseBuried.getInstance().uploadBuried("v_upload_pic", "drop_order", BaseBuried.buiriedResponse,
                errorMsg);
    }

    /**
     * OkHttp upload of the image alone to dropOrderUrl in part "payFile", using the same timeouts
     * and threading as the transfer upload; the reply is parsed with doUploadSuccessDataCallNew.
     */
    public void requestUploadPic(byte[] picBytes, OnCallback onCallback) {
        try {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), picBytes);

            MultipartBody multipartBody = new MultipartBody.Builder()
                    .addFormDataPart("payFile", "dropOrder.jpeg", fileBody)
                    .build();
            Request request = new Request.Builder()
                    .url(NetworkAPIConstant.getSocializeApi().dropOrderUrl)
                    .post(multipartBody)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15000, TimeUnit.MILLISECONDS)
                    .callTimeout(25000, TimeUnit.MILLISECONDS)
                    .readTimeout(15000, TimeUnit.MILLISECONDS)
                    .writeTimeout(15000, TimeUnit.MILLISECONDS)
                    .build();
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }

                            closeLoader();
                            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read here, off the main thread, before the UI work is posted.
                    String body = null;
                    try {
                        if (response.body() != null) {
                            body = response.body().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final String data = body;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                closeLoader();

                                String errorMsg = getResources().getString(R.string.tv_net_error);

                                if (data != null) {
                                    // Example: body {"status":"1"} with no msg calls onFailed("")
                                    // and returns "", so no toast follows.
                                    errorMsg = doUploadSuccessDataCallNew(data, onCallback);
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        return;
                                    }
                                }

                                ToastUtils.getInstance().showErrorToastSimple(errorMsg);
                                BaseBuried.getInstance().uploadBuried("upload_pic", "contact_email_sure", BaseBuried.buiriedResponse,
                                        errorMsg);
                            } catch (Exception e) {
                                // Reached when the body is not valid JSON: the loader closes with
                                // no toast and no callback.
                                e.printStackTrace();
                                closeLoader();
                            }
                        }
                    });

                }
            });
        } catch (Exception e) {
        }
    }
}
