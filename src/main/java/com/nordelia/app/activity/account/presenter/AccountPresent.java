/*
 * Sends account-phone requests through the base presenter's dataSource and routes each reply back
 * to the view by comparing its response id with the API constants. A reply is split first on its
 * response code and then on its id. Replies with an id matching neither API reach no view
 * callback. Transport errors for either API end in respError(false).
 */
package com.nordelia.app.activity.account.presenter;

import com.nordelia.app.activity.account.view.AccountContract;
import com.nordelia.app.entity.model.AccountModel;
import com.nordelia.app.entity.request.AccountRequest;
import com.nordelia.app.entity.response.ResponseAccount;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class AccountPresent extends LbwBasePresenter implements AccountContract.Presenter {

    private AccountContract.View view;

    public AccountPresent(AccountContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void changeAccountPhone(AccountRequest request) {
        // The caller builds the request. Its reply is routed only if its response id equals
        // changeAccountPhoneApi.
        dataSource.sendRequest(request,ResponseAccount.class);
    }

    @Override
    public void getAccountPhone() {
        // getAccountPhoneApi fills both constructor arguments; response later recognises the reply
        // by this same constant.
        AccountRequest request=new AccountRequest(
                NetworkAPIConstant.getSocializeApi().getAccountPhoneApi,
                NetworkAPIConstant.getSocializeApi().getAccountPhoneApi);
        dataSource.sendRequest(request,ResponseAccount.class);
    }

    @Override
    public void response(BaseResponse response) {
        String respId = response.getRespId();
        // Only the code "0" counts as success; any other code, including null, goes to the failure
        // branch.
        if ("0".equals(response.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().changeAccountPhoneApi.equals(respId)) {
                // A successful change carries no payload to the view; it receives an empty string.
                view.changeAccountPhoneSuccess("");
            } else if (NetworkAPIConstant.getSocializeApi().getAccountPhoneApi.equals(respId)){
                // The cast relies on this id having been requested with ResponseAccount.class in
                // getAccountPhone.
                AccountModel accountModel = ((ResponseAccount) response).getData();
                view.respAccountPhoneSuccess(accountModel);
            }
        }else {
            String respMessage = response.getRespMessage();
            if (NetworkAPIConstant.getSocializeApi().changeAccountPhoneApi.equals(respId)) {
                view.changeAccountPhoneFailed(respMessage);
            } else if (NetworkAPIConstant.getSocializeApi().getAccountPhoneApi.equals(respId)){
                view.respAccountPhoneFailed(respMessage);
            }
        }
    }

    @Override
    public void onErrorResponse(Exception e, Object o) {
        // The base handling runs first; here o is compared with the API constants, and an
        // unmatched o gets no view callback.
        super.onErrorResponse(e, o);
        if (view != null) {
            if (NetworkAPIConstant.getSocializeApi().changeAccountPhoneApi.equals(o)) {
                view.respError(false);
            } else  if (NetworkAPIConstant.getSocializeApi().getAccountPhoneApi.equals(o)) {
                view.respError(false);
            }
        }
    }
}
