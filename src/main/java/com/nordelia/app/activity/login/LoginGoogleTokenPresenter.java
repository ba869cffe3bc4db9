/*
 * Uploads a Firebase token to the server and logs the outcome. updateFirebaseToken sends a plain
 * BaseRequest carrying the token through the shared data source, and response only writes the
 * returned code to the debug log.
 */
package com.nordelia.app.activity.login;

import android.text.TextUtils;

import com.nordelia.app.entity.response.ResponseGoogleToken;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.LogUtil;

public class LoginGoogleTokenPresenter extends LbwBasePresenter implements LoginGoogleTokenContract.Presenter {

    @Override
    public void response(BaseResponse baseResponse) {
        LogUtil.logDebug("google token request:" + baseResponse.getRespCode());
        if (baseResponse.getRespCode().equals("0")) {

        }
    }

    @Override
    public void updateFirebaseToken(String token) {
        BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().googleTokenUrl, NetworkAPIConstant.getSocializeApi().googleTokenUrl);
        baseRequest.setGoogleToken(token);
        // The user id is read from the request after it is built; when it is empty, the method
        // returns before sending or logging anything.
        if (TextUtils.isEmpty(baseRequest.getUserId())) return;
        dataSource.sendRequest(baseRequest, ResponseGoogleToken.class);

        LogUtil.logDebug("google token request:" + token);

    }
}
