/*
 * Declares a single upload of a list of ChromeEventBean order entries, with one callback for
 * success and one for failure.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.ChromeEventBean;
import com.nordelia.app.http.base.LbwBaseContract;

import java.util.List;

public class DepositInvalidContract {
    public interface View extends LbwBaseContract.LbwBaseView{
        void respInvalidSuccess(Object object);
        void respInvalidFail(Object object);
    }

    public interface Presenter extends LbwBaseContract.LbwBasePresenter{
        void uploadOrderChromeEvent(List<ChromeEventBean> orderNos);
    }
}
