/*
 * Sends email-code requests and maps the replies to view callbacks. Each call builds its full URL
 * from the given base, stores it, and uses it as the request id. response() matches the reply id
 * against the stored check and send URLs. A reply is therefore routed only after the matching
 * method has run at least once.
 */
package com.nordelia.app.activity.login;

import android.text.TextUtils;

import com.nordelia.app.entity.request.RequestCheckEmailCode;
import com.nordelia.app.entity.request.RequestEmailCode;
import com.nordelia.app.entity.response.RecoveryPasswordResponse;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;

public class CheckEmailCodePresenter extends LbwBasePresenter implements CheckEmailCodeContract.Presenter {

    private CheckEmailCodeContract.View view;

    public CheckEmailCodePresenter(CheckEmailCodeContract.View view1) {
        super(view1);
        this.view = view1;
    }

    /**
     * Each field holds the last URL built by its method. It is null until that method runs and is
     * overwritten by every later call.
     */
    private String checkCodeUrl;
    private String sendCodeUrl;
    @Override
    public void checkoutEmailCode(String  httpUrl,String email,String code) {
        // A base "B" gives "B/ou/user/emailOTPVerify"; a base ending in "/" produces a double
        // slash.
        checkCodeUrl = httpUrl+"/ou/user/emailOTPVerify";
        RequestCheckEmailCode requestCheckEmailCode = new RequestCheckEmailCode(checkCodeUrl,checkCodeUrl);
        requestCheckEmailCode.setEmail(email);
        requestCheckEmailCode.setCode(code);
        // Both calls ask for replies parsed as RecoveryPasswordResponse.
        dataSource.sendRequest(requestCheckEmailCode,RecoveryPasswordResponse.class);
    }

    @Override
    public void reqEmailCode(String httpUrl,String email) {
        sendCodeUrl = httpUrl+"/ou/user/emailOTP";
        RequestEmailCode requestEmailCode = new RequestEmailCode(sendCodeUrl,sendCodeUrl);
        requestEmailCode.setEmailValue(email);
        dataSource.sendRequest(requestEmailCode,RecoveryPasswordResponse.class);
    }

    @Override
    public void response(BaseResponse resp) {
        if ("0".equals(resp.getRespCode())) {
            // isEmpty covers the null case before equals is called; the check URL is tried before
            // the send URL.
            if (!TextUtils.isEmpty(checkCodeUrl)&& checkCodeUrl.equals(resp.getRespId())) {
                if (view != null) {
                    view.emailCodeMatch();
                }
            } else if (!TextUtils.isEmpty(sendCodeUrl)&& sendCodeUrl.equals(resp.getRespId())) {
                if (view != null) {
                    // A successful send passes the server message on, while a successful check
                    // passes nothing.
                    view.emailSendSuccess(resp.getRespMessage());
                }
            }
        } else {
            if (!TextUtils.isEmpty(checkCodeUrl)&& checkCodeUrl.equals(resp.getRespId())) {
                if (view != null) {
                    view.emailCodeError(resp.getRespMessage());
                }
            } else if (!TextUtils.isEmpty(sendCodeUrl)&& sendCodeUrl.equals(resp.getRespId())) {
                if (view != null) {
                    view.emailSendFailure(resp.getRespMessage());
                }
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error, Object cookie) {
        super.onErrorResponse(error, cookie);
        if (view != null) {
            // A null error gives the view an empty message.
            view.internetError(error != null ? error.getLocalizedMessage() : "");
        }
    }
}
