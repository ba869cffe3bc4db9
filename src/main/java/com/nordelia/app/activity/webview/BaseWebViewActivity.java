/*
 * Base screen that hosts a WebViewBridge, connects it to the web bridge library and to a
 * JavaScript object, and gives subclasses empty hooks to override. A subclass assigns webView and
 * then calls initWebView. That call registers this activity as the intercept, native-call and
 * page-load listener, creates a JSContext and exposes JSBean to page scripts. Photo picking starts
 * in openSystemPic, which launches a gallery pick. onActivityResult then hands the chosen Uri, or
 * null on cancel, to fileCallback if one is set. On destroy, the signed-in user's language is
 * applied again.
 */
package com.nordelia.app.activity.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.PermissionManagerUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.dialog.PermissonDialog;
import com.braratra.library.bean.RightButtonInfoItem;
import com.braratra.library.webview.JSCallNative;
import com.braratra.library.webview.JSContext;
import com.braratra.library.webview.library.WebJSIntercept;
import com.braratra.library.webview.library.WebLoadPage;
import com.braratra.library.webview.library.WebViewBridge;
import com.braratra.library.webview.resource.WebResourceMan;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseWebViewActivity extends BaseNewActivity implements WebJSIntercept, JSCallNative, WebLoadPage {
    public static final String TAG = "BaseWebViewActivity";

    /**
     * Must be assigned before initWebView runs, because that method uses it directly.
     */
    protected WebViewBridge webView = null;
    protected TextView tvLog = null;

    protected StringBuilder logString = new StringBuilder();

    private JSContext jsContext = null;

    private PermissionManagerUtil permissionManagerUtil;

    /**
     * Gets the picked image as a one-element array, or null when the pick is cancelled; see
     * onActivityResult.
     */
    public ValueCallback<Uri[]> fileCallback;
    private PermissonDialog permissonDialog;
    private String photoPermission;
    /**
     * Request code that onActivityResult checks to recognise a gallery pick.
     */
    public static final int RC_CHOOSE_PHOTO = 2;


    private static final int MESSAGE_SAVE = 170;
    /**
     * Opens a gallery pick limited to images on external storage. If starting it throws, for
     * example because no app handles ACTION_PICK, the error is reported as a buried event and to
     * crash reporting, and an error toast is shown.
     */
    private void choosePhoto() {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, RC_CHOOSE_PHOTO);
            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("choose_pic","change_withdraw_account",BaseBuried.buiriedResponse,e.getLocalizedMessage());
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_can_not_find_photo));
                firebaseCrashlytics(e);
            }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission helper is optional here, so results are passed on only when one exists.
        if (permissionManagerUtil != null) {
            this.permissionManagerUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void openSystemPic() {
        choosePhoto();
    }

    /**
     * Empty default; subclasses override only the bridge callbacks they need.
     */
    public void backWeb() {

    }

    public void systemCall(String method, String param) {

    }

    @Override
    public boolean intercept() {
        return false;
    }

    /**
     * Only passes the URL to printLog, whose base version does nothing.
     */
    public void callJS(String url) {
        printLog("--: " + url);
    }

    @Override
    public boolean filter(String url) {
        return true;
    }

    @Override
    public void webData(String json) {
    }

    public void startPage(String url, Bundle bn) {

    }

    public void startPageForResult(String url, Bundle bn, int requestCode) {

    }

    public void setTitleFixed(String title) {

    }

    public void closeWeb() {

    }


    public void showClosebtn() {

    }

    public void showTitle(String text) {


    }

    public void showTitleLeft(List<RightButtonInfoItem> menus) {

    }

    public void showTitleRight(List<RightButtonInfoItem> menus) {

    }

    public void settingTitle(String text) {

    }

    public void buttonLeftClear() {
    }

    public void shareIsshow(int type, String contentText, String contentTitle, String shareUrl, String contentImg) {

    }

    public void toCustomService() {

    }

    public void startTab(int tabIndex) {
    }

    @Override
    public void pageStarted(WebView webView, String loadUrl) {

    }

    @Override
    public void onPageFinished(WebView webView, String loadUrl) {

    }

    @Override
    public void pageError(WebView webView) {

    }

    /**
     * Truncates toward zero: 10dp at density 2.75 gives 27.5, which becomes 27.
     */
    public int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, this.getResources().getDisplayMetrics());
    }

    /**
     * Initialises the resource manager before its instance goes to setWebJSIntercept. The
     * JSContext is then bound to the same webView, and JSBean is exposed as "guruJSM" so page
     * scripts can reach its methods through that name.
     */
    @SuppressLint("JavascriptInterface")
    public void initWebView() {
        WebResourceMan.getInstance().init(this);
        webView.setWebJSIntercept(this, this,
                WebResourceMan.getInstance(),this);

        //初始化客户端接口监听器。
        jsContext = new JSContext();
        jsContext.init(webView,this);

        webView.addJavascriptInterface(new JSBean(), "guruJSM");

    }

    public void printLog(String str) {
    }

    public void getObject(Object o, int num) {

    }

    public void photoGet(Object object) {

    }

    public void photoSave(String base64Data) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the gallery pick started by choosePhoto is handled; other request codes are ignored
        // here.
        if (requestCode == RC_CHOOSE_PHOTO) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                // If RESULT_OK arrives without an Intent, fileCallback receives nothing at all.
                if (data != null) {
                    Uri dataUri = data.getData();
                    try {
                        if (fileCallback != null) {
                            // getData may return null, in which case the array holds one null
                            // entry.
                            results = new Uri[]{dataUri};
                            fileCallback.onReceiveValue(results);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    if (fileCallback != null) {
                        // A cancel or failure still answers the callback with null, so the waiting
                        // file chooser is not left pending.
                        fileCallback.onReceiveValue(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Applies the stored language to both the activity and the application context. Nothing is
        // done when no user is present.
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            String language = userEntity.getLanguage();
            Utils.setLocale(this, language);
            Utils.setLocale(MyApplication.getInstance().getApplicationContext(), language);
        }
    }

    @Override
    public abstract void upiPageCall(WebView webView, String url);

    @Override
    public void callPhone(ValueCallback uriValue, ValueCallback uri) {
    }

    /**
     * Subclasses decide what happens when a page asks for the deposit result;
     * JSBean.checkDepositResult calls this.
     */
    public abstract void callOrderResult();

    public class JSBean {
        @JavascriptInterface
        public void checkDepositResult() {
            callOrderResult();
        }

        @JavascriptInterface
        public void closeWebView() {
            BaseWebViewActivity.this.finish();
        }

        /**
         * 开户
         */
        @JavascriptInterface
        public void openRegister() {
            // Opens registration, posts an EventResultBean with code 1002 on the default EventBus,
            // then closes this page.
            ActivityUtil.startGuardedActivityClass(BaseWebViewActivity.this, RegisterNewActivity.class);
            EventBus.getDefault().post(new EventResultBean<>("", 1002));
            BaseWebViewActivity.this.finish();
        }
    }
}
