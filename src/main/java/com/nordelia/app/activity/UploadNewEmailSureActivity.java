/*
 * Confirms the new contact email and uploads it with a compressed account screenshot. initView
 * takes the "newEmail" and "bitmapPath" extras. A send tap runs uploadPic, which shows a loader,
 * compresses the image, and hands the bytes to requestUploadPic, which posts a multipart form
 * through OkHttp. doDataToIntent parses the reply and then opens the success screen, shows the
 * update dialog, or returns a server message to toast. uploadImageToServer builds the same form
 * through Volley and reaches doDataToIntent through volleyUploadSuccess. The payment link opens
 * the screenshot full screen.
 */
package com.nordelia.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.ActivityUploadNewEmailSureLayoutBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.PictureCompressUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.VolleyMultipartRequest;
import com.nordelia.app.view.dialog.VersionUpdateDialog;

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

public class UploadNewEmailSureActivity extends BaseNewActivity implements View.OnClickListener{
    private ActivityUploadNewEmailSureLayoutBinding sureLayoutBinding;

    /**
     * Both come from the intent. newEmail arrives already trimmed and stripped of spaces by the
     * entry screen.
     */
    private String newEmail, bitmapPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_new_email_sure_layout;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        sureLayoutBinding = (ActivityUploadNewEmailSureLayoutBinding) baseBinding;

        Intent intent = getIntent();
        if (intent != null) {
            newEmail = intent.getStringExtra("newEmail");
            bitmapPath = intent.getStringExtra("bitmapPath");
        }

        //显示邮箱
        sureLayoutBinding.tvOldEmail.setText(newEmail);

        //设置TitleBar
        sureLayoutBinding.titleBar.rightImage.setVisibility(View.GONE);
        sureLayoutBinding.titleBar.rightText.setText(getAppSource().getString(R.string.tv_change_withdrawal_account));
        sureLayoutBinding.titleBar.rightText.setTextSize(15);
        sureLayoutBinding.titleBar.rightText.setVisibility(View.VISIBLE);

        sureLayoutBinding.tvPayment.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        sureLayoutBinding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(sureLayoutBinding.titleBar.backLayout);

        sureLayoutBinding.tvPayment.setOnClickListener(this);
        sureLayoutBinding.tvSend.setOnClickListener(this);

        BaseBuried.getInstance().uploadBuried("contact_email_sure", "contact_email_sure", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        // Needs sureLayoutBinding, which initView assigns, so it must run after initView.
        initViewTouchEffect(sureLayoutBinding.tvPayment, sureLayoutBinding.tvSend);
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_send) {
            //进行连点击判断
            if (ButtonUtils.isRapidClickByType(R.id.tv_send)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            //上传账户截图
            uploadPic();
        } else if (vId == R.id.tv_payment) {

            // The local screenshot path is passed under the key "bitUrl", together with the
            // cancelDelete flag set to true.
            Intent intent = new Intent(this, FullImageActivity.class);
            intent.putExtra("bitUrl", bitmapPath);
            intent.putExtra("cancelDelete", true);
            startActivity(intent);

        } else if (vId == R.id.cl_left_back) {
            finish(); //关闭
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * 请求接口上传收款账户截图
     */
    public void requestUploadPic(byte[] picBitmapBuff) {
        try {
            // Sends the JPEG bytes as "payFile" plus four user fields and a fixed version string.
            // The user fields are read from the current user when the call is made, and a new
            // client is built on every call.
            MediaType mediaType = MediaType.parse("image/jpeg");
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            RequestBody fileBody = RequestBody.create(mediaType, picBitmapBuff);
            MultipartBody requestBody = new MultipartBody.Builder()
                    .addFormDataPart("payFile", "withdraw.jpeg", fileBody)
                    .addFormDataPart("contactEmail", newEmail)
                    .addFormDataPart("userId", userEntity.getUserId())
                    .addFormDataPart("token", userEntity.getJavaToken())
                    .addFormDataPart("accountNumber", userEntity.getMobile())
                    .addFormDataPart("version", "3.4.4.1")
                    .build();

            Request request = new Request.Builder().url(NetworkAPIConstant.getSocializeApi().getUploadUrl()).post(requestBody).build();

            // The 25 s call timeout bounds the whole request, so a slow upload can fail even while
            // each connect, read and write step stays under its own 15 s limit.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15000, TimeUnit.MILLISECONDS)
                    .callTimeout(25000, TimeUnit.MILLISECONDS)
                    .readTimeout(15000, TimeUnit.MILLISECONDS)
                    .writeTimeout(15000, TimeUnit.MILLISECONDS).build();

            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp runs callbacks on a background thread, so UI work is posted to the
                    // main thread and skipped once the screen is closing.
                    runOnUiThread(() -> {
                        if (!isFinishing() && !isDestroyed()) {
                            closeLoader();
                            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() consumes the body, so it is read only once, here on the worker
                    // thread. The HTTP status is not checked, and any body is parsed as the result.
                    // A failed read leaves it null, which shows the network error.
                    String bodyRead = null;
                    try {
                        if (response.body() != null) {
                            bodyRead = response.body().string();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final String bodyStr = bodyRead;
                    runOnUiThread(() -> {
                        try {
                            // This check comes before closeLoader, so a screen closed mid-upload
                            // gets no toast and no analytics event.
                            if (isFinishing() || isDestroyed()) return;

                            closeLoader();
                            String msg = getResources().getString(R.string.tv_net_error);
                            // An empty message from doDataToIntent means the result was already
                            // handled, either as the success screen or the update dialog, so
                            // nothing is toasted. Only a non-empty server message is shown; an
                            // unreadable body shows the network error instead.
                            if (bodyStr != null) {
                                String resultStr = bodyStr;
                                msg = doDataToIntent(resultStr);
                                if (TextUtils.isEmpty(msg)) {
                                    return;
                                }
                            }

                            ToastUtils.getInstance().showErrorToastSimple(msg);
                            BaseBuried.getInstance().uploadBuried("upload_pic", "contact_email_sure", BaseBuried.buiriedResponse, msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 通过Volley框架，上传收款账户截图
     */
    public void uploadImageToServer(byte[] picBitmapBuff) {
        // Sends the same form as requestUploadPic through VolleyMultipartRequest, creating a new
        // request queue on every call.
        String uploadUrl = NetworkAPIConstant.getSocializeApi().getUploadUrl();
        //获取用户信息实例
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        //获得字节数组的流
        VolleyMultipartRequest.DataPart dataPart = new VolleyMultipartRequest.DataPart("withdraw.jpeg", picBitmapBuff, "image/jpeg");
        Map<String, VolleyMultipartRequest.DataPart> dataPartList = new HashMap<>();
        dataPartList.put("payFile", dataPart);
        //参数
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("contactEmail", newEmail);
        bodyParams.put("userId", userEntity.getUserId());
        bodyParams.put("token", userEntity.getJavaToken());
        bodyParams.put("accountNumber", userEntity.getMobile());
        bodyParams.put("version", "3.4.4.1");
        //构建请求
        com.android.volley.Response.Listener<NetworkResponse> volleyResponseListener = response -> {
            // Volley delivers its listeners on the main thread, so no thread switch is needed,
            // only the closing check.
            if (isFinishing() || isDestroyed()) return;

            volleyUploadSuccess(response);
        };
        com.android.volley.Response.ErrorListener volleyErrorListener = (VolleyError error) -> {
            if (isFinishing() || isDestroyed()) return;

            closeLoader();
            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
            BaseBuried.getInstance().uploadBuried("v_upload_pic", "contact_email_sure", BaseBuried.buiriedResponse, "error");
        };
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(com.android.volley.Request.Method.POST, uploadUrl, dataPartList, volleyResponseListener, volleyErrorListener, bodyParams);
        //添加到队列
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }

    /**
     * 处理上传成功后的逻辑
     */
    private void volleyUploadSuccess(NetworkResponse response) {
        closeLoader();
        String msg = getResources().getString(R.string.tv_net_error);
        // Only a 200 response with a body is parsed. Any other status keeps the network error
        // message, which is then toasted and logged.
        if (response.statusCode == 200) {
            if (response.data != null) {
                try {
                    // The charset comes from the Content-Type header, with Volley's default used
                    // when none is given.
                    String resultStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                    //解析并处理上传结果
                    msg = doDataToIntent(resultStr);
                    if (TextUtils.isEmpty(msg)) return;

                } catch (Exception e) {
                    e.printStackTrace();
                    firebaseCrashlytics(e);
                }
            }
        }

        ToastUtils.getInstance().showErrorToastSimple(msg);
        BaseBuried.getInstance().uploadBuried("v_upload_pic", "contact_email_sure", BaseBuried.buiriedResponse, msg);
    }

    @Override
    public void closeLoading() {

    }

    public void uploadPic() {

        // The request event is logged before compression, so it is sent even when compression
        // later fails.
        BaseBuried.getInstance().uploadBuried("contact_email_sure", "contact_email_sure", BaseBuried.buiriedRequest);
        try {

            // The loader is closed by the compression failure callback or by the response
            // handlers.
            showLoader();
            PictureCompressUtils pictureCompressUtils = new PictureCompressUtils();
            pictureCompressUtils.compressBitmapAsync(this, bitmapPath, new PictureCompressUtils.OnBitmapCallBack() {
                @Override
                public void onBitMapSuccess(Bitmap bitmap, byte[] picBitmapBuff, String info) {
                    // The upload starts before the zip_pic event is logged; info is whatever text
                    // the compressor reports.
                    requestUploadPic(picBitmapBuff);
                    BaseBuried.getInstance().uploadBuried("zip_pic", "contact_email_sure", BaseBuried.buiriedLoadComplete, info);
                }

                @Override
                public void onBitmapFail(long bitmapMaxSize, String errorMsg) {
                    // A compression failure only hides the loader; no message is shown.
                    closeLoader();
                }
            });

        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    @Override
    public void tokenInvalid() {

    }

    /**
     * 解析上传图片的请求结果
     */
    private String doDataToIntent(String resultStr) throws Exception {

        // An empty return means nothing is left to show. For empty input the result is "", and
        // status "0" opens the success screen and also returns "". Any other status logs the code:
        // "10704" opens the update dialog and returns "", and any other code returns the "msg"
        // field. For example, {"status":"1","code":"5","msg":"x"} returns "x". A reply with no msg
        // field also returns "", so it is silently dropped. Text that is not JSON throws.
        String msg = "";
        if (!TextUtils.isEmpty(resultStr)) {
            JSONObject jsonObject = new JSONObject(resultStr);
            String status = jsonObject.optString("status");
            if ("0".equals(status)) {

                //上传成功，发送成功的界面
                startActivity(new Intent(this, ChangeAccountSuccessActivity.class));
            } else {
                String code = jsonObject.optString("code");
                BaseBuried.getInstance().uploadBuried("upload_pic",
                        "contact_email_sure", BaseBuried.buiriedResponse, "code="+code);

                if (!TextUtils.isEmpty(code) && code.equals("10704")) {
                    //显示更新弹窗
                    showAppVersionDialog();
                } else {
                    msg = jsonObject.optString("msg");
                }
            }
        }

        return msg;
    }

    private void showAppVersionDialog() {
        VersionUpdateDialog dialog = new VersionUpdateDialog(this);
        dialog.showDialog();
    }

}
