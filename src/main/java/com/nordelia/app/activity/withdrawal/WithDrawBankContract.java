/*
 * Declares the pair of interfaces that link the withdrawal-type screen to its presenter. The
 * presenter exposes two request methods. The view receives a process result, the payout info, or a
 * failure for the payout-info request.
 */
package com.nordelia.app.activity.withdrawal;

import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.http.base.LbwBaseContract;

public class WithDrawBankContract {
    public interface WithDrawView extends LbwBaseContract.LbwBaseView {
        void respProcess(Object data);

        void respWithDrawTypeInfo(PayInfoModel payInfoModel);

        void respWithDrawTypeError(BaseFailureBean baseFailureBean);
    }

    public interface WithDrawPresenter extends LbwBaseContract.LbwBasePresenter {
        void requestProcess();

        void requestWithDrawInfo();
    }
}
