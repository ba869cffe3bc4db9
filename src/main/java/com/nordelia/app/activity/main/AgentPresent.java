/*
 * Fetches the recharge-agent list and routes the reply to the view. A response with code "0" and
 * the matching id delivers the data. Any other code delivers the server message, and a request
 * exception delivers its localized message.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.response.RechargeAgentData;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class AgentPresent extends LbwBasePresenter implements AgentContract.Presenter {

	public AgentContract.View view;

	public AgentPresent(AgentContract.View mLbwBaseView) {
		super(mLbwBaseView);
		this.view = mLbwBaseView;
	}

	@Override
	public void reqAgentList() {
		// response() later matches getRespId() against this same rechargeAgentApi value to
		// recognise the reply.
		BaseRequest fsRequest = new BaseRequest(NetworkAPIConstant.getSocializeApi().rechargeAgentApi, NetworkAPIConstant.getSocializeApi().rechargeAgentApi);
		dataSource.sendRequest(fsRequest, RechargeAgentData.class);
	}

	@Override
	public void response(BaseResponse fsResponse) {
		if ("0".equals(fsResponse.getRespCode())) {
			// A successful response whose id does not match is dropped without calling the view at
			// all.
			if (NetworkAPIConstant.getSocializeApi().rechargeAgentApi.equals(fsResponse.getRespId())) {
				RechargeAgentData rep = (RechargeAgentData) fsResponse;
				view.respAgentData(rep);
			}
		} else {
			view.respError(fsResponse.getRespMessage());
		}
	}

	@Override
	public void onErrorResponse(Exception e, Object o) {
		super.onErrorResponse(e, o);
		// The base handler runs first, then the view gets the exception's localized message, which
		// may be null.
		view.respError(e.getLocalizedMessage());
	}
}
