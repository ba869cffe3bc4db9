/*
 * Builds KYC requests, sends them through the inherited dataSource, and turns each reply into one
 * View callback. Every request carries an id from NetworkAPIConstant.getSocializeApi(). response()
 * first splits on whether the response code is "0", then matches the reply's respId against those
 * ids to pick the callback. Transport-level failures arrive separately in onErrorResponse.
 */
package com.nordelia.app.activity.transaction.kyc;

import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.request.RequestKYC;
import com.nordelia.app.entity.request.RequestKycInfo;
import com.nordelia.app.entity.request.RequestUpdateKyc;
import com.nordelia.app.entity.request.RequestUpdateKycPan;
import com.nordelia.app.entity.response.ResponseKycInfo;
import com.nordelia.app.entity.response.ResponseUpdateKyc;
import com.nordelia.app.entity.response.ResponseUpdateKycPan;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class KycVerificationPresent extends LbwBasePresenter implements KycVerificationContract.Presenter {
    /**
     * Typed reference so the KYC-specific callbacks can be invoked; response() checks it for null
     * in most failure paths and before closeLoading.
     */
    private KycVerificationContract.View view;

    public KycVerificationPresent(KycVerificationContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void reqUpdateKyc(String name, String mobile) {
        // The same updateKycId fills both constructor arguments, and a reply carrying it reaches
        // respUpdateKyc or respUpdateKycError.
        RequestUpdateKyc requestUpdateKyc = new RequestUpdateKyc(NetworkAPIConstant.getSocializeApi().updateKycId, NetworkAPIConstant.getSocializeApi().updateKycId);
        requestUpdateKyc.setMobile(mobile);
        requestUpdateKyc.setName(name);
        dataSource.send(requestUpdateKyc, ResponseUpdateKyc.class);
    }

    @Override
    public void reqUpdateKycPan(String panNum) {
        RequestUpdateKycPan requestUpdateKycPan = new RequestUpdateKycPan(NetworkAPIConstant.getSocializeApi().updateKycPanId, NetworkAPIConstant.getSocializeApi().updateKycPanId);
        requestUpdateKycPan.setPanNum(panNum);
        dataSource.send(requestUpdateKycPan, ResponseUpdateKycPan.class);
    }

    @Override
    public void reqUserKycInfo() {
        // The request has no fields beyond its id; a successful reply is cast to ResponseKycInfo
        // in response(), which matches the class requested here.
        RequestKycInfo requestKycInfo = new RequestKycInfo(NetworkAPIConstant.getSocializeApi().kycInfoId, NetworkAPIConstant.getSocializeApi().kycInfoId);
        dataSource.send(requestKycInfo, ResponseKycInfo.class);
    }

    @Override
    public void reqUpdateKycPan(RequestKYC pan) {
        // Sent unchanged and parsed as ResponseKycInfo; the callback depends on the id the caller
        // set, for example savePanId leads to respUpdateKycPan or respPanSaveFailed.
        this.dataSource.send(pan, ResponseKycInfo.class);
    }

    @Override
    public void reqUpdateKyc(RequestKYC info) {
        this.dataSource.send(info, ResponseKycInfo.class);
    }

    @Override
    public void response(BaseResponse obj) {
        // Only respCode "0" counts as success; any other code, null included, goes to the failure
        // branch. An id matching none of the five checks triggers no result callback.
        if("0".equals(obj.getRespCode())){
            if(NetworkAPIConstant.getSocializeApi().updateKycId.equals(obj.getRespId())){
                view.respUpdateKyc("");
            }else if(NetworkAPIConstant.getSocializeApi().updateKycPanId.equals(obj.getRespId())){
                view.respUpdateKycPan("");
            }else if(NetworkAPIConstant.getSocializeApi().kycInfoId.equals(obj.getRespId())){
                KycInfoBean kycInfoBean = ((ResponseKycInfo) obj).getData();
                view.respKycInfo(kycInfoBean);
            }else if(NetworkAPIConstant.getSocializeApi().updateKycAltId.equals(obj.getRespId())) {
                // updateKycAltId shares the success callback of updateKycId, so the view cannot
                // tell the two apart here.
                view.respUpdateKyc("");
            }else if(NetworkAPIConstant.getSocializeApi().savePanId.equals(obj.getRespId())) {
                view.respUpdateKycPan("");
            }
        }else{
            if(NetworkAPIConstant.getSocializeApi().updateKycId.equals(obj.getRespId())){
                if(view != null){
                    view.respUpdateKycError(obj.getRespMessage());
                }
            }else if(NetworkAPIConstant.getSocializeApi().updateKycPanId.equals(obj.getRespId())){
                if(view != null){
                    view.respUpdateKycPanError(obj.getRespMessage());
                }
            }else if(NetworkAPIConstant.getSocializeApi().kycInfoId.equals(obj.getRespId())){
                if(view != null){
                    view.respKycInfoFail(obj.getRespMessage());
                }
            }else if(NetworkAPIConstant.getSocializeApi().savePanId.equals(obj.getRespId())){
                if(view != null){
                    view.respPanSaveFailed(obj.getRespMessage());
                }
            }else if(NetworkAPIConstant.getSocializeApi().updateKycAltId.equals(obj.getRespId())){
                view.respUpdateKycError(obj.getRespMessage());
            }
        }
        // Runs after both branches, so the loading indicator closes for every parsed response,
        // even one whose id matched nothing.
        if(view != null){
            view.closeLoading();
        }
    }

    @Override
    public void onErrorResponse(Exception e, Object id) {
        // The base handler runs first; respError carries no id, so the view learns only that some
        // request failed.
        super.onErrorResponse(e, id);
        if(view != null){
            view.respError();
        }
    }
}
