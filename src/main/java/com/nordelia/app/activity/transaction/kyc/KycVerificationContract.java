/*
 * Defines the two sides of the KYC screen: the Presenter sends update, PAN and info requests, and
 * the View receives each outcome through a success or failure callback, plus a general respError.
 */
package com.nordelia.app.activity.transaction.kyc;

import com.nordelia.app.entity.request.RequestKYC;
import com.nordelia.app.http.base.LbwBaseContract;

public class KycVerificationContract {

    public interface View extends LbwBaseContract.LbwBaseView {

        void respUpdateKyc(Object obj);

        void respUpdateKycError(String mess);

        void respUpdateKycPan(Object obj);

        void respUpdateKycPanError(String mess);

        void respKycInfo(Object obj);

        void respKycInfoFail(Object message);

        void respError();

        void respPanSaveFailed(Object obj);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter {

        void reqUpdateKyc(String name, String mobile);

        void reqUpdateKycPan(String panNum);

        void reqUserKycInfo();

        /**
         * These overloads take a prebuilt RequestKYC, so the id the caller sets on it decides
         * which response callback runs.
         */
        void reqUpdateKycPan(RequestKYC pan);

        void reqUpdateKyc(RequestKYC info);
    }
}
