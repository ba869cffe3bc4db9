/*
 * Contract for an email-entry screen: the presenter requests an email code for a request type, and
 * the view receives the OTP result, a failure message or an error.
 */
package com.nordelia.app.activity.login;

import com.nordelia.app.entity.model.OtpResponseModel;
import com.nordelia.app.http.base.LbwBaseContract;

public class InputEmailContract {

    public interface View extends LbwBaseContract.LbwBaseView {

        void onResponseError(String msg);

        void emailCodeSuccess(OtpResponseModel otpResponseModel);

        void emailCodeFailure(String failureMsg);
    }

    public interface Presenter {
        void reqEmailCode(String email, String requestType);
    }
}
