/*
 * Pairs a presenter that sends an id update request with a view told of its success or failure
 * through untyped response objects.
 */
package com.nordelia.app.activity.other;

import com.nordelia.app.entity.request.UpdateIdRequest;
import com.nordelia.app.http.base.LbwBaseContract;

public class UpdateIdContract {
    public interface Presenter extends LbwBaseContract.LbwBasePresenter {
        void updateId(UpdateIdRequest requestBody);
    }

    public interface View extends LbwBaseContract.LbwBaseView {
        void respIdFailure(Object obj);

        void respIdSuccess(Object obj);

    }
}
