/*
 * Pairs the account-phone presenter calls with the view callbacks that receive their outcome:
 * separate success and failed callbacks for the change and for the lookup, plus respError for
 * transport errors.
 */
package com.nordelia.app.activity.account.view;

import com.nordelia.app.entity.request.AccountRequest;
import com.nordelia.app.http.base.LbwBaseContract;

public class AccountContract {

    public interface View extends LbwBaseContract.LbwBaseView{
        void changeAccountPhoneSuccess(Object result);
        void changeAccountPhoneFailed(String result);
        void respAccountPhoneSuccess(Object result);
        void respAccountPhoneFailed(String result);
        void respError(boolean isShowError);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter{
        void changeAccountPhone(AccountRequest accountRequest);
        void getAccountPhone();
    }
}
