/*
 * Drives login, registration, Facebook-account update and reCAPTCHA secret-key requests for a
 * LoginContract.View. Each req method hands a request to the shared data source. response
 * identifies the reply by comparing getRespId with endpoint URLs from NetworkAPIConstant and calls
 * the matching view callback. reqLogin records whether the request carried a Google secret token,
 * so a later code 10001 reply can pass that flag to respRecaptchaCheck. Failures are reported to
 * BaseBuried and are usually shown as an error toast.
 */
package com.nordelia.app.activity.login;

import android.text.TextUtils;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.LoginModel;
import com.nordelia.app.entity.model.RegisterModel;
import com.nordelia.app.entity.request.RequestLogin;
import com.nordelia.app.entity.request.RequestRegister;
import com.nordelia.app.entity.response.ResponseGGSKE;
import com.nordelia.app.entity.response.ResponseLogin;
import com.nordelia.app.entity.response.ResponseRegister;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.ToastUtils;

public class LoginPresent extends LbwBasePresenter implements LoginContract.Presenter {

    public LoginContract.View view;

    public LoginPresent(LoginContract.View view) {
        super(view);
        this.view = view;
    }

    /**
     * Cancels pending requests registered under the given response class, for example
     * ResponseLogin.
     */
    public void cancelExistRequest(Class<? extends BaseResponse> responseClass) {
        dataSource.cancelRequest(responseClass);
    }

    /**
     * Overwritten on every reqLogin call, so it reflects only the most recent login request when a
     * 10001 reply arrives.
     */
    boolean isExistGpScToken = false;//当前请求请求体是否携带人机验证谷歌证书码（如果携带，后期出现需要在验证证书码，判断是否需要弹窗，否则直接提示无验证码）
    @Override
    public void reqLogin(RequestLogin requestLogin) {
        if (TextUtils.isEmpty(requestLogin.getGoogleSecretToken())) {
            isExistGpScToken = false;
        } else {
            isExistGpScToken = true;
        }
        dataSource.sendRequest(requestLogin, ResponseLogin.class);
    }

    @Override
    public void reqRegist(RequestRegister requestRegister) {
        dataSource.sendRequest(requestRegister, ResponseRegister.class);
    }

    @Override
    public void reqFBUpdate(RequestLogin requestFBUpdate) {
        // The Facebook update reuses ResponseLogin, so its successful reply is read as a
        // LoginModel.
        dataSource.sendRequest(requestFBUpdate, ResponseLogin.class);
    }

    @Override
    public void resGetRechSKE() {
        BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().recaptchaSecretKeyUrl, NetworkAPIConstant.getSocializeApi().recaptchaSecretKeyUrl);
        dataSource.sendRequest(baseRequest, ResponseGGSKE.class);
    }
    @Override
    public void response(BaseResponse response) {
        // Successful replies fall through to closeLoading at the end, except the secret-key reply,
        // which returns first.
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().loginUrl.equals(response.getRespId())) {
                LoginModel loginModel = ((ResponseLogin) response).getData();
                view.respLogin(loginModel);
            } else if (NetworkAPIConstant.getSocializeApi().registerUrl.equals(response.getRespId())) {
                RegisterModel registerModel = ((ResponseRegister) response).getData();
                view.respRegist(registerModel);
            } else if (NetworkAPIConstant.getSocializeApi().fbUpdateUrl.equals(response.getRespId())) {
                LogUtil.logDebug("web fb back, request success");
                LoginModel model = ((ResponseLogin) response).getData();
                view.respFBUpdate(model);
            }else if (NetworkAPIConstant.getSocializeApi().recaptchaSecretKeyUrl.equals(response.getRespId())) {
                 ResponseGGSKE response1= (ResponseGGSKE) response;
                view.respRech(response1.getData());
                return;
            }

        } else {

            LogUtil.logDebug("login toast------" + response.getRespMessage());
            // Stays empty for reply ids that match no branch below, and is uploaded empty in that
            // case.
            String buriedApiName = "";
            if (NetworkAPIConstant.getSocializeApi().loginUrl.equals(response.getRespId())) {
                buriedApiName = "user_login";
                // Every failed login is reported here before its code is examined.
                BaseBuried.getInstance().uploadBuried(buriedApiName, "login", BaseBuried.buiriedResponse, response.getRespMessage());
                // Login failure codes are read with getCode, while the register branch checks
                // getRespCode.
                if ("10202".equals(response.getCode())) {
                    view.respLoginFailPwdError(response.getRespMessage());
                    return;
                } else if ("10201".equals(response.getCode())) {
                    view.respLoginFailEmailIsNotRegister();
                    return;
                } else if ("10001".equals(response.getCode())) {//无验证码
                    view.respRecaptchaCheck(isExistGpScToken);
                    return;
                } else if ("4002".equals(response.getCode())) {
                    // A blacklisted account gets both this view callback and a toast before
                    // returning.
                    view.respLoginFailInBlackList();
                    ToastUtils.getInstance().showErrorToastSimple(response.getRespMessage());
                    return;
                }
            } else if (NetworkAPIConstant.getSocializeApi().registerUrl.equals(response.getRespId())) {

                // Register failures return without reaching the shared upload and toast; only the
                // 10109 branch closes the loading state itself.
                if ("10109".equals(response.getRespCode())) {
                    view.closeLoading();
                    ResponseRegister response1 = (ResponseRegister) response;
                    view.respRegisterLimit(response.getRespMessage(), response1.getData());
                } else {
                    view.respRegisterFailed(response.getRespMessage());
                }
                return;
            } else if (NetworkAPIConstant.getSocializeApi().fbUpdateUrl.equals(response.getRespId())) {
                // A failed Facebook update uses this path string as the event name in the upload
                // below.
                buriedApiName = "/ou/user/fb/update";
                LogUtil.logDebug("web fb back, request fail:" + response.getRespCode());
            }else if (NetworkAPIConstant.getSocializeApi().recaptchaSecretKeyUrl.equals(response.getRespId())) {
                //重新请求证书码仍然未过就提示
                view.respSkError();
                return;
            }
            // Reached by login failures with unmatched codes, by failed Facebook updates and by
            // unknown reply ids; login failures arriving here were already uploaded once above.
            BaseBuried.getInstance().uploadBuried(buriedApiName, "login", BaseBuried.buiriedResponse, response.getRespMessage());

            ToastUtils.getInstance().showErrorToastSimple(response.getRespMessage());
        }
        // Failure branches that return early skip this call.
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception error, Object reqID) {
        super.onErrorResponse(error, reqID);
        if (view != null) {
            view.respError(error.getLocalizedMessage());
        }
    }

}
