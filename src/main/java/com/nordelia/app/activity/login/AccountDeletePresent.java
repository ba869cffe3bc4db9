/*
 * Sends the three account-deletion requests and routes each server reply to the matching view
 * callback. Each request uses its endpoint URL as its identifier. response() compares the reply id
 * with the same three URLs and picks a success or failure callback from the response code.
 * Transport errors go to the base class first, then to the view's generic error callback.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.entity.response.AccountDeleteResponseBean;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class AccountDeletePresent extends LbwBasePresenter implements AccountDeleteContract.Presenter {

    /**
     * Stored with the contract's View type so the callbacks can reach it; every use checks it for
     * null.
     */
    private AccountDeleteContract.View view;

    public AccountDeletePresent(AccountDeleteContract.View view1) {
        super(view1);
        this.view = view1;
    }

    @Override
    public void requestDeleteUserProcess() {
        // The URL is passed as both constructor arguments, and response() relies on the reply id
        // being equal to this URL.
        BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().requestDeleteUserUrl,NetworkAPIConstant.getSocializeApi().requestDeleteUserUrl);
        dataSource.sendRequest(baseRequest,AccountDeleteResponseBean.class);
    }

    @Override
    public void deleteUserAccount() {
        BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().deleteUserAccountUrl,NetworkAPIConstant.getSocializeApi().deleteUserAccountUrl);
        dataSource.sendRequest(baseRequest,AccountDeleteResponseBean.class);
    }

    @Override
    public void cancelDeleteAccount() {
        BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().cancelDeleteAccountUrl,NetworkAPIConstant.getSocializeApi().cancelDeleteAccountUrl);
        dataSource.sendRequest(baseRequest,AccountDeleteResponseBean.class);
    }

    @Override
    public void response(BaseResponse resp) {
        // Only the code "0" counts as success; any other value, including null, takes the failure
        // branch. A reply whose id matches none of the three URLs is dropped without a callback.
        if ("0".equals(resp.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().deleteUserAccountUrl.equals(resp.getRespId())){
                if (view != null) {
                    view.deleteUserAccountRsp();
                }
            } else if (NetworkAPIConstant.getSocializeApi().requestDeleteUserUrl.equals(resp.getRespId())){
                if (view != null) {
                    // The cast assumes the reply was parsed into the AccountDeleteResponseBean
                    // class given to sendRequest.
                    view.requestDeleteRsp((AccountDeleteResponseBean)resp);
                }
            } else if (NetworkAPIConstant.getSocializeApi().cancelDeleteAccountUrl.equals(resp.getRespId())){
                if (view != null) {
                    view.cancelDeleteAccountRsp((AccountDeleteResponseBean) resp);
                }
            }
        } else {
            // Failure callbacks get only the server's message text.
            if (NetworkAPIConstant.getSocializeApi().deleteUserAccountUrl.equals(resp.getRespId())){
                if (view != null) {
                    view.deleteUserAccountFail(resp.getRespMessage());
                }
            } else if (NetworkAPIConstant.getSocializeApi().requestDeleteUserUrl.equals(resp.getRespId())){
                if (view != null) {
                    view.requestDeleteFail(resp.getRespMessage());
                }
            } else if (NetworkAPIConstant.getSocializeApi().cancelDeleteAccountUrl.equals(resp.getRespId())){
                if (view != null) {
                    view.cancelDeleteAccountFail(resp.getRespMessage());
                }
            }
        }
    }

    @Override
    public void onErrorResponse(Exception error, Object cookie) {
        // Base handling runs before the view is told, and the view receives no error details.
        super.onErrorResponse(error, cookie);
        if (view != null) {
            view.onErrorResponse();
        }
    }
}
