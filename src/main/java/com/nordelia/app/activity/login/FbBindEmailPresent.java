/*
 * Presenter for the Facebook-login flow that sends three requests through the inherited data
 * source: bind an email and password, check an email's validity, and check a Facebook account's
 * status. Replies come back through response() and are routed to the view by matching their
 * response id. A successful reply (resp code "0") is unwrapped and passed to the matching success
 * callback. A failure becomes either a BaseTypeBean carrying a code type for specific server codes
 * or the raw message, and is reported through BaseBuried.uploadBuried. Exceptions go to
 * onErrorResponse, which forwards them to the view's respError.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.RequestCheckEmailValid;
import com.nordelia.app.entity.RequestCheckFbStatus;
import com.nordelia.app.entity.RequestFbBindEmail;
import com.nordelia.app.entity.response.BindEmailSuccessBean;
import com.nordelia.app.entity.response.RespBindEmailSuccessBean;
import com.nordelia.app.entity.response.RespEmailValidBean;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class FbBindEmailPresent extends LbwBasePresenter implements FbBindEmailContract.Presenter {

    /**
     * Receives every callback; onErrorResponse checks it for null but response() does not.
     */
    public FbBindEmailContract.View view;

    public FbBindEmailPresent(FbBindEmailContract.View view) {
        super(view);
        this.view = view;
    }


    @Override
    public void reqBindEmailSetPsw(RequestFbBindEmail requestFbBindEmail) {
        super.dataSource.sendRequest(requestFbBindEmail, RespBindEmailSuccessBean.class);
    }

    @Override
    public void reqCheckEmailValid(RequestCheckEmailValid requestCheckEmailValid) {
        super.dataSource.sendRequest(requestCheckEmailValid, RespEmailValidBean.class);
    }

    @Override
    public void reqCheckFbStatus(RequestCheckFbStatus requestCheckFbStatus) {
        // The status check is parsed into the same class as the bind reply, so response() can tell
        // the two apart only by response id.
        super.dataSource.sendRequest(requestCheckFbStatus, RespBindEmailSuccessBean.class);
    }


    @Override
    public void response(BaseResponse response) {

        // Success is judged on getRespCode(), while the failure branches read detail codes from
        // getCode().
        if ("0".equals(response.getRespCode())) {

            if (NetworkAPIConstant.getInstance().checkFbStatusId.equals(response.getRespId())) {
                // The cast relies on this id having been sent with RespBindEmailSuccessBean as its
                // response class.
                RespBindEmailSuccessBean respCheckFbStatusBean = (RespBindEmailSuccessBean) response;
                BindEmailSuccessBean bindEmailSuccessBean = respCheckFbStatusBean.getData();
                view.respCheckFbStatusSuccess(bindEmailSuccessBean);
            }


            if (NetworkAPIConstant.getInstance().checkEmailValidId.equals(response.getRespId())) {
                RespEmailValidBean emailValidBean = (RespEmailValidBean) response;
                view.respCheckEmailValidSuccess(emailValidBean);
            }

            if (NetworkAPIConstant.getInstance().fbBindEmailId.equals(response.getRespId())) {
                RespBindEmailSuccessBean respCheckFbStatusBean = (RespBindEmailSuccessBean) response;
                 BindEmailSuccessBean bindEmailSuccessBean = respCheckFbStatusBean.getData();
                 view.respBindEmailSetPswSuccess(bindEmailSuccessBean);

            }


        } else {
            // eventId stays "" unless a branch sets it, so a failed reply whose id matches none of
            // the three is still uploaded below with an empty event id.
            String eventId = "";
            if (NetworkAPIConstant.getInstance().checkFbStatusId.equals(response.getRespId())) {
                eventId = "user_check_fb";
                BaseBuried.getInstance().uploadBuried(eventId, "login", BaseBuried.buiriedResponse, response.getRespMessage());
                BaseTypeBean fbMessageBean = null;
                    fbMessageBean = new BaseTypeBean();
                    fbMessageBean.setMessage(response.getRespMessage());
                    String respCode = response.getCode();
                    if ("10223".equals(respCode)) {
                        //10223 fb帐号未注册
                        fbMessageBean.setCodeType(Constant.FB_ACCOUNT_NOT_REGISTER);

                        view.respCheckFbStatusFailed(fbMessageBean);
                        return;
                    } else if ("10224".equals(respCode)) {
                        //10224  fb帐号已注册 需要绑定邮箱
                        fbMessageBean.setCodeType(Constant.FB_ACCOUNT_NOT_BIND_EMAIL);
                        view.respCheckFbStatusFailed(fbMessageBean);
                        return;
                    } else {
                        // Any other status failure passes only the message String, so the view
                        // must accept both a BaseTypeBean and a String; this path falls through,
                        // uploads the event a second time below and closes loading.
                        view.respCheckFbStatusFailed(response.getRespMessage());
                    }
            }
            else if (NetworkAPIConstant.getInstance().checkEmailValidId.equals(response.getRespId())) {
                // Email-check failures return here, before the shared upload and closeLoading.
                view.respCheckEmailValidFailed(response.getRespMessage());
                return;
            }
            else if (NetworkAPIConstant.getInstance().fbBindEmailId.equals(response.getRespId())) {
                eventId = "user_bind_email";
                BaseBuried.getInstance().uploadBuried(eventId, "login", BaseBuried.buiriedResponse, response.getRespMessage());
                BaseTypeBean fbMessageBean = new BaseTypeBean();
                fbMessageBean.setMessage(response.getRespMessage());
                if ("10225".equals(response.getCode())) {
                    //10225  这个邮箱已被绑定
                    fbMessageBean.setCodeType(Constant.FB_ACCOUNT_HAD_BEEN_BIND);
                    view.respBindEmailSetPswFailed(fbMessageBean);
                    return;
                } else {
                    // Other bind failures fall through to the shared upload and closeLoading.
                    view.respBindEmailSetPswFailed(response.getRespMessage());
                }
            }
            BaseBuried.getInstance().uploadBuried(eventId, "login", BaseBuried.buiriedResponse, response.getRespMessage());

        }
        // Reached only when no branch returned early: every success, and every failure passed on
        // as a plain String.
        view.closeLoading();
    }


    @Override
    public void onErrorResponse(Exception volleyError, Object id) {
        super.onErrorResponse(volleyError, id);
        if (view != null) {
            // Only the localized message is forwarded; FbBindEmailSetPswActivity's handler ignores
            // it and shows a generic network error.
            view.respError(volleyError.getLocalizedMessage());
        }
    }
}
