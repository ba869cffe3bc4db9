/*
 * Uploads deep-link attribution data for the logged-in user through the shared data source.
 * updateDeepLink sends a RequestDeepLink to the deep-link endpoint taken from NetworkAPIConstant,
 * and response receives the reply but takes no action on it.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.entity.request.RequestDeepLink;
import com.nordelia.app.entity.response.ResponseDeepLink;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;

public class LoginDeepLinkPresenter extends LbwBasePresenter implements LoginDeepLinkContract.Presenter {

    @Override
    public void response(BaseResponse baseResponse) {
        if (baseResponse.getRespCode().equals("0")) {

        }
    }

    @Override
    public void updateDeepLink(String userID, String info) {
        // Nothing is sent when no user entity is loaded.
        if (UserManager.getInstance().getUserEntity()==null){
            return;
        }
        RequestDeepLink requestDeepLink = new RequestDeepLink(NetworkAPIConstant.getSocializeApi().deepLinkUrl, NetworkAPIConstant.getSocializeApi().deepLinkUrl);
        // The first argument becomes the user source and the second becomes the ads channel.
        requestDeepLink.setUserSource(userID);
        requestDeepLink.setUserAdsChannel(info);

        dataSource.sendRequest(requestDeepLink, ResponseDeepLink.class);
    }
}
