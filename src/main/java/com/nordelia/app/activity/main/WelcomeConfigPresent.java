/*
 * Fetches welcome configuration values for a list of keys and passes the outcome to a view.
 * getConfig builds a request tagged with the config request id and hands it to the inherited data
 * source. The reply comes back through response: a "0" code with a matching id delivers the parsed
 * data, and any other code reports the server message. Transport errors arrive in onErrorResponse
 * and are reported the same way.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.request.RequestWelConfigType;
import com.nordelia.app.entity.response.ResponseWelConfigType;
import com.nordelia.app.entity.response.ResponseWelResponse;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.util.List;

public class WelcomeConfigPresent extends LbwBasePresenter implements WelcomeConfigContract.Presenter {

    public WelcomeConfigContract.View view;

    public WelcomeConfigPresent(WelcomeConfigContract.View v) {
        super(v);
        view = v;
    }

    @Override
    public void getConfig(List<String> keys) {
        RequestWelConfigType config = new RequestWelConfigType(
                NetworkAPIConstant.getSocializeApi().configRequestId,
                NetworkAPIConstant.getSocializeApi().configRequestId);
        config.setConfigKeyList(keys);
        dataSource.sendRequest(config, ResponseWelConfigType.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            // A success reply carrying a different request id is dropped, so the view hears
            // nothing for it.
            if (NetworkAPIConstant.getSocializeApi().configRequestId.equals(response.getRespId())) {
                ResponseWelConfigType type = (ResponseWelConfigType) response;
                ResponseWelResponse welResponse = type.getData();
                view.reqConfig(welResponse);
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().configRequestId.equals(response.getRespId())) {
                view.reqFailed(response.getRespMessage());
            } else {
                view.reqFailed(response.getRespMessage());
            }
        }
    }

    @Override
    public void onErrorResponse(Exception ex, Object obj) {
        super.onErrorResponse(ex, obj);
        // Base handling runs first; the localized message passed on may be null.
        view.reqFailed(ex.getLocalizedMessage());
    }
}
