/*
 * Sends a check request carrying a GAID through the inherited dataSource and tells the view when a
 * matching successful reply arrives. Replies come back asynchronously through response, where they
 * are filtered by respCode and respId, and errors go to the base presenter.
 */
package com.nordelia.app.user;

import com.nordelia.app.entity.request.RequestGAID;
import com.nordelia.app.entity.response.ResponseUserBlack;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class UserManagePresenter extends LbwBasePresenter implements UserManageContract.Presenter {

    private UserManageContract.View userView;

    public UserManagePresenter(UserManageContract.View view) {
        super(view);
        this.userView = view;
    }

    @Override
    public void checkBlack(String value) {
        // Both constructor arguments take the same NetworkAPIConstant value, and response later
        // compares that value against respId to pick out this request's reply.
        RequestGAID requestGAID = new RequestGAID(NetworkAPIConstant.getSocializeApi().changeEmailInstructionUrl, NetworkAPIConstant.getSocializeApi().changeEmailInstructionUrl);
        requestGAID.setGaid(value);
        dataSource.request(requestGAID, ResponseUserBlack.class);
    }

    @Override
    public void response(BaseResponse response) {
        // Only a reply with respCode "0" and that respId reaches the view, and other replies are
        // dropped; the view gets a plain notice and no data from the reply.
        if ("0".equals(response.getRespCode()) && NetworkAPIConstant.getSocializeApi().changeEmailInstructionUrl.equals(response.getRespId())) {
            userView.respBlackResult();
        }
    }

    @Override
    public void onErrorResponse(Exception exception, Object requestId) {
        // Failures are left to the base presenter, and respBlackResult is not called for them.
        super.onErrorResponse(exception, requestId);
    }
}
