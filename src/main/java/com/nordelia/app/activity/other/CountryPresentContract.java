/*
 * Defines the language-change request and its single view callback, which CountryPresent calls
 * with data on success and with null data and an error string on failure.
 */
package com.nordelia.app.activity.other;

import com.nordelia.app.entity.model.LoginModel;
import com.nordelia.app.entity.request.ChangeLngRequest;
import com.nordelia.app.http.base.LbwBaseContract;

public class CountryPresentContract {
    public interface View extends LbwBaseContract.LbwBaseView {

        void choiceLngSuccess(LoginModel data, String error);

    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void changeLngRequest(ChangeLngRequest request);

    }
}
