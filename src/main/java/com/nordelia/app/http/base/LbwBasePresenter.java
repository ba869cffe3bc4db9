/*
 * Base presenter that receives network results and routes them either to a subclass or to a shared
 * session-expiry flow. A subclass sends a BaseRequest through dataSource, and the NetDataSource
 * built in the first two constructors calls back onResponse or onErrorResponse on this same
 * object. A failure closes the view's loading state, asks for service-upgrade info and uploads a
 * classified error record. A response with code "2" goes to tokenFail, which can log the user out
 * and open a login or register screen; every other non-null response goes to the abstract response
 * method. baseView may be null, so each use of it is guarded.
 */
package com.nordelia.app.http.base;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import app.tool.com.lib.data.DataSourceResponse;
import app.tool.com.lib.util.log.LogBus;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.nordelia.app.R;
import com.nordelia.app.activity.LoginActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.UserGAIDEntity;
import com.nordelia.app.http.data.net.DataSource;
import com.nordelia.app.http.data.net.NetDataSource;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.ServiceUpgradeUtils;
import com.nordelia.app.util.ToastUtils;

import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;

public abstract class LbwBasePresenter implements DataSourceResponse.ErrorListener<Exception>, DataSourceResponse.Listener<BaseResponse> {
    /**
     * Carries the requests; a NetDataSource built here reports back to this presenter, while an
     * injected one reports to whatever listeners it was built with.
     */
    protected DataSource<BaseRequest> dataSource = null;
    protected LbwBaseContract.LbwBaseView baseView = null;

    public LbwBasePresenter(LbwBaseContract.LbwBaseView baseView) {
        this.baseView = baseView;
        dataSource = new NetDataSource(this, this);
    }

    public LbwBasePresenter() {
        dataSource = new NetDataSource(this, this);
    }

    /**
     * Uses the given data source as is and leaves baseView null, so the view calls in the
     * callbacks are skipped.
     */
    public LbwBasePresenter(DataSource<BaseRequest> dataSource) {

        this.dataSource = dataSource;
    }

    @Override
    public void onErrorResponse(Exception error, Object respUrl) {
        LogBus.logError(getClass().getSimpleName(), "onErrorResponse", error);
        if (baseView != null) {
            baseView.closeLoading();
        }
        // Runs on every failure, not only connection errors, so each failed request also triggers
        // a service-upgrade info request.
        ServiceUpgradeUtils.getInstance(MyApplication.getInstance().getApplicationContext()).requestServiceUpgradeInfo();
        //Send HttpException Burieds
        String errorMsg = error.getLocalizedMessage();
        // The remark has the form type:N,msg:<ExceptionName>+<message>,url:<url>; a
        // SocketTimeoutException cause with error message m on url u gives
        // type:1,msg:SocketTimeoutException+m,url:u.
        StringBuilder errorType = new StringBuilder();
        // Classification looks at the cause, not at the error itself, so an error with no cause
        // falls to type 3.
        Throwable throwable = error.getCause();

        // SocketTimeoutException is tested before its superclass InterruptedIOException, and
        // ConnectException and NoRouteToHostException before SocketException; moving a superclass
        // test earlier would capture those subtypes.
        if (throwable instanceof ProtocolException) {
            errorType.append("type:2,msg:").append("ProtocolException+");
        } else if (throwable instanceof SSLHandshakeException) {
            errorType.append("type:1,msg:").append("SSLHandshakeException+");
        } else if (throwable instanceof SocketTimeoutException) {
            errorType.append("type:1,msg:").append("SocketTimeoutException+");
        } else if (throwable instanceof UnknownHostException) {
            errorType.append("type:1,msg:").append("UnknownHostException+");
        } else if (throwable instanceof ConnectException) {
            errorType.append("type:1,msg:").append("ConnectException+");
        } else if (throwable instanceof NoRouteToHostException) {
            errorType.append("type:2,msg:").append("NoRouteToHostException+");
        } else if (throwable instanceof InterruptedIOException) {
            errorType.append("type:1,msg:").append("InterruptedIOException+");
        } else if (throwable instanceof FileNotFoundException) {
            errorType.append("type:2,msg:").append("FileNotFoundException+");
        } else if (throwable instanceof SocketException) {
            errorType.append("type:1,msg:").append("SocketException+");
        } else if (throwable instanceof IllegalStateException) {
            errorType.append("type:2,msg:").append("IllegalStateException+");
        } else if (throwable instanceof AuthFailureError) {
            errorType.append("type:2,msg:").append("AuthFailureError+");
        } else if (throwable instanceof NetworkError) {
            errorType.append("type:1,msg:").append("NetworkError+");
        } else if (throwable instanceof NoConnectionError) {
            errorType.append("type:1,msg:").append("NoConnectionError+");
        } else if (throwable instanceof ParseError) {
            errorType.append("type:2,msg:").append("ParseError+");
        } else if (throwable instanceof ServerError) {
            errorType.append("type:2,msg:").append("ServerError+");
        } else if (throwable instanceof TimeoutError) {
            errorType.append("type:1,msg:").append("TimeoutError+");
        } else {
            // Unlisted or missing causes get type 3 and no class name, giving
            // type:3,msg:<message>,url:<url>.
            errorType.append("type:").append("3,msg:");
        }

        errorType.append(errorMsg).append(",url:").append(respUrl);

        LogUtil.logDebug("http_error。。。。。。remark=" + errorType.toString());
        BaseBuried.getInstance().uploadBuried("http_error", "welcome", BaseBuried.buiriedResponse, errorType.toString());
    }

    private static String getStackMsg(Exception e) {

        StringBuffer sb = new StringBuffer();
        StackTraceElement[] stackArray = e.getStackTrace();
        for (int i = 0; i < stackArray.length; i++) {
            StackTraceElement element = stackArray[i];
            sb.append(element.toString() + "\n");
        }
        return sb.toString();
    }

    private static String getStackMsg(Throwable e) {

        StringBuffer sb = new StringBuffer();
        StackTraceElement[] stackArray = e.getStackTrace();
        for (int i = 0; i < stackArray.length; i++) {
            StackTraceElement element = stackArray[i];
            sb.append(element.toString() + "\n");
        }
        return sb.toString();
    }

    @Override
    public void onResponse(BaseResponse response) {


        // A null response only closes loading; response is never called with null.
        if (response == null) {
            if (baseView != null) {
                baseView.closeLoading();
            }
            return;
        }
        // Code "2" marks an invalid token: loading is closed, a logOut record carrying the
        // response id is uploaded, and the session flow runs instead of response.
        if ("2".equals(response.getRespCode())) {

            if (baseView != null) {
                baseView.closeLoading();
            }

            String respId = response.getRespId();
            BaseBuried.getInstance().uploadBuried("logOut", "Https", BaseBuried.buiriedResponse, respId);
            tokenFail();
        } else {
            // All other codes, error codes included, reach the subclass, which then has to close
            // loading itself.
            response(response);
        }


    }

    public abstract void response(BaseResponse response);


    /**
     * Ends the session after an invalid token; the readiness flag set further down makes later
     * calls return at once until something resets it.
     */
    public void tokenFail() { //token异常


        if (MyApplication.getInstance().isReadyState()) {
            return;
        }

        // Without a user entity there is no session to end, so nothing is notified or shown.
        if (UserManager.getInstance().getUserEntity() == null) {
            return;
        }
        UserManager.getInstance().getUserEntity().isSimulate();

        LogUtil.logDebug("token invalid by init response error base:" + baseView);
        if (baseView != null) {
            LogUtil.logDebug("token invalid by init response error base:" + baseView);
            baseView.tokenInvalid();
        }
        // Simulated users only get the view notification; they are neither logged out nor
        // redirected.
        if (UserManager.getInstance().getUserEntity() != null && UserManager.getInstance().getUserEntity().isSimulate()) {
            return;
        }

        if (UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
            UserManager.getInstance().logout();
        }


        EventBus.getDefault().post(new EventResultBean(null, 5000001));

        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one; the toast appears 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance().showErrorToastSimple(MyApplication.getInstance().getResources().getString(R.string.tv_failed_to_login));
            }
        }, 500);

        // Set before navigating so that later token failures hit the guard at the top and do not
        // open a second login screen.
        MyApplication.getInstance().setReady(true);
        BaseBuried.getInstance().uploadBuried("toLogin", "tokenInvalid", BaseBuried.buiriedClick, "");
        intentToLoginOrRegister();

    }

    /**
     * Picks the entry screen: the register screen by default, the new login screen when a GAID
     * entity with non-empty gaid and source exists, and LoginActivity if reading the GAID throws.
     */
    protected void intentToLoginOrRegister() {
        final Intent returnIntent = new Intent();
        Class<?> loginCls = RegisterNewActivity.class;


        try {
            UserGAIDEntity userGAIDEntity = MyApplication.getInstance().getOrBuildUserGaid();
            if (userGAIDEntity != null) {
                String gaid = userGAIDEntity.getGaid();
                String source = userGAIDEntity.getSource();
                if (!TextUtils.isEmpty(gaid) && !TextUtils.isEmpty(source)) {
                    loginCls = LoginNewActivity.class;
                }
            }
        } catch (Exception e) {
            loginCls = LoginActivity.class;
        }

        returnIntent.setClass(MyApplication.getInstance(), loginCls);
        // Starting an activity from the application context instead of an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        ActivityUtil.startGuardedActivity(MyApplication.getInstance(), returnIntent);
    }

}
