/*
 * Links the recharge-agent screen and its presenter: the presenter asks for the agent list and
 * answers through either respAgentData or respError.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.response.RechargeAgentData;
import com.nordelia.app.http.base.LbwBaseContract;

public class AgentContract {
	public interface View extends LbwBaseContract.LbwBaseView{
		void respAgentData(RechargeAgentData rep);
		void respError(String msg);
	}

	public interface Presenter extends LbwBaseContract.LbwBasePresenter{
		void reqAgentList();
	}

}
