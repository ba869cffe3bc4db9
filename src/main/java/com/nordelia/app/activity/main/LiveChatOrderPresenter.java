/*
 * Sends chat order list and chat order update requests through the inherited dataSource and routes
 * each reply to the view by its response id. A successful reply is cast to the response class that
 * was passed to sendRequest for the same id, so that class and the cast in response() must agree.
 * Failures for the two known ids go to the view's failure callbacks, and transport errors go
 * through onErrorResponse.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.entity.model.TransationModel;
import com.nordelia.app.entity.request.RequestChatOrderList;
import com.nordelia.app.entity.request.RequestUpdateChatOrder;
import com.nordelia.app.entity.response.RespUpdateChatOrder;
import com.nordelia.app.entity.response.ResponseTransation;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.util.ArrayList;
import java.util.List;

public class LiveChatOrderPresenter extends LbwBasePresenter implements LiveChatOrderContract.Presenter{

    public LiveChatOrderContract.View view;

    public LiveChatOrderPresenter(LiveChatOrderContract.View view){
        super(view);
        this.view = view;
    }

    @Override
    public void reqChatOrderList(RequestChatOrderList request){
        dataSource.sendRequest(request,ResponseTransation.class);
    }

    @Override
    public void reqChangeChatOrder(RequestUpdateChatOrder request) { dataSource.sendRequest(request,RespUpdateChatOrder.class); }

    @Override
    public void response(BaseResponse response) {
        // Only the exact string "0" counts as success; a null respCode goes to the failure branch,
        // because equals is called on the literal.
        if("0".equals(response.getRespCode())){
            if(NetworkAPIConstant.getSocializeApi().chatOrderListId.equals(response.getRespId())){
                ResponseTransation resp = (ResponseTransation)response;
                List<TransationModel> modelList = resp.getData();
                // A missing data list is replaced by an empty one, so the view never receives null
                // from a successful list reply.
                if (modelList == null) {
                    List<TransationModel> transationModels = new ArrayList<>();
                    view.respOrderListSuccess(transationModels);
                } else {
                    view.respOrderListSuccess(modelList);
                }
            }else if(NetworkAPIConstant.getSocializeApi().updateChatOrderId.equals(response.getRespId())){
                RespUpdateChatOrder resp = (RespUpdateChatOrder)response;
                view.respPushMessageSuccess(resp.getData());
            }
        }else{
            // These two failure branches return early, so closeLoading below runs only after a
            // success reply or a failure whose id matches neither branch.
            if(NetworkAPIConstant.getSocializeApi().chatOrderListId.equals(response.getRespId())){
                view.respOrderFailure(response.getRespMessage());
                return;
            }else if(NetworkAPIConstant.getSocializeApi().updateChatOrderId.equals(response.getRespId())){
                view.respPushMessageFailure(response.getRespMessage());
                return;
            }
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception error, Object respId){
        super.onErrorResponse(error,respId);
        // Update errors go to the push message failure callback; any other id, including the list
        // request, goes to respError.
        if(NetworkAPIConstant.getSocializeApi().updateChatOrderId.equals(respId)){
            view.respPushMessageFailure(error.getLocalizedMessage());
        }else{
            view.respError(error.getLocalizedMessage());
        }
    }
}
