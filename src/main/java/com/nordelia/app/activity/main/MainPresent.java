/*
 * Issues version check, simulation login and simulation balance requests and dispatches the
 * replies to the main view. The version and simulation ids come from the caller and are stored in
 * fields. response() matches each reply against those stored values, so a reply can be routed only
 * after the request that set its field has been sent. MainUserPresent passes every reply it does
 * not handle up to this response().
 */
package com.nordelia.app.activity.main;

import android.text.TextUtils;

import com.nordelia.app.entity.model.VersionModel;
import com.nordelia.app.entity.request.RequestBalance;
import com.nordelia.app.entity.request.RequestLogin;
import com.nordelia.app.entity.response.RespUpgradeVersion;
import com.nordelia.app.entity.response.ResponseBalance;
import com.nordelia.app.entity.response.ResponseLogin;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;

public class MainPresent extends LbwBasePresenter implements MainContract.Presenter {
    /**
     * Holds the last reqId given to checkVersion. It stays null until that call, which the
     * TextUtils.isEmpty checks in response() guard against.
     */
    private String requestVersionUrl;
    private String querySimulationUrl;


    public MainContract.View view;


    public MainPresent(MainContract.View view){
        super(view);
        this.view = view;
    }

    @Override
    public void checkVersion(String reqId) {
        requestVersionUrl = reqId;
        // reqId is passed as both constructor arguments.
        BaseRequest request = new BaseRequest(reqId,reqId);
        dataSource.sendRequest(request, RespUpgradeVersion.class);
    }

    @Override
    public void querySimulationInfo(String reqId, RequestLogin requestLogin) {
        querySimulationUrl = reqId;
        // The caller's RequestLogin is changed in place: its request id and URL are both
        // overwritten with reqId.
        requestLogin.setReqId(reqId);
        requestLogin.setReqUrl(reqId);
        dataSource.sendRequest(requestLogin,ResponseLogin.class);
    }

    @Override
    public void reqSimulateBalance() {
        // simulationBalanceId matches neither stored field in response(), so a successful balance
        // reply only closes loading, and a failed one shows a toast.
        RequestBalance request = new RequestBalance(NetworkAPIConstant.getSocializeApi().simulationBalanceId,NetworkAPIConstant.getSocializeApi().simulationBalanceId);
        request.setSource("simulation");
        dataSource.sendRequest(request,ResponseBalance.class);
    }

    @Override
    public void response(BaseResponse response) {
        if("0".equals(response.getRespCode())){
            // isEmpty is checked first, so equals is never called on a null field.
            if(!TextUtils.isEmpty(requestVersionUrl) && requestVersionUrl.equals(response.getRespId())){
                RespUpgradeVersion resp = (RespUpgradeVersion) response;
                VersionModel model = resp.getData();
                view.responseVersion(model);
            }else if(!TextUtils.isEmpty(querySimulationUrl) && querySimulationUrl.equals(response.getRespId())){
                ResponseLogin resp = (ResponseLogin) response;
                view.respSimulationInfo(resp);
            }
        }else{
            if(!TextUtils.isEmpty(requestVersionUrl) && requestVersionUrl.equals(response.getRespId())){
                view.checkVersionFail(response.getRespMessage());
            }else if(!TextUtils.isEmpty(querySimulationUrl) && querySimulationUrl.equals(response.getRespId())){
                view.respLoginFail(response.getRespMessage());
            }
            else{
                // Failures whose id matches neither stored field are shown only as an error toast.
                ToastUtils.getInstance().showErrorToastSimple(response.getRespMessage());
            }
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception error, Object respId){
        super.onErrorResponse(error,respId);
        // Every transport error, whatever its respId, is reported as a login failure.
        if(view != null){
            view.respLoginFail(error.getLocalizedMessage());
        }
    }
}
