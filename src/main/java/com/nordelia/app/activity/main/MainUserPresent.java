/*
 * Adds GAID and product host requests on top of MainPresent and uses its dataSource. The GAID id
 * comes from the caller and is stored, while the product host id comes from NetworkAPIConstant.
 * response() uses these two ids to decide whether to handle a reply here or pass it to
 * MainPresent.
 */
package com.nordelia.app.activity.main;

import android.text.TextUtils;

import com.nordelia.app.entity.ProductHostBean;
import com.nordelia.app.entity.request.RequestGAID;
import com.nordelia.app.entity.request.RequestProductHost;
import com.nordelia.app.entity.response.RespGAIDInfo;
import com.nordelia.app.entity.response.RespProductHost;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.networkapi.NetworkAPIConstant;

/**
 * response() handles the GAID and product host replies and hands every other reply to MainPresent.
 */
public class MainUserPresent extends MainPresent implements MainUserContract.Presenter{
    private String requestGaidUrl;


    /**
     * Hides MainPresent's view field under the same name; both are set to the object passed to the
     * constructor.
     */
    public MainUserContract.View view;

    public MainUserPresent(MainUserContract.View view){
        super(view);
        this.view = view;
    }

    @Override
    public void checkGaid(String gaid,String gaidId) {
        // Stored so that response() can recognise the GAID reply by its respId.
        requestGaidUrl = gaidId;
        RequestGAID requestGAID = new RequestGAID(gaidId,gaidId);
        requestGAID.setGaid(gaid);
        dataSource.sendRequest(requestGAID, RespGAIDInfo.class);
    }

    @Override
    public void getProductHost() {
        RequestProductHost requestProductHost = new RequestProductHost(NetworkAPIConstant.getSocializeApi().productHostId,NetworkAPIConstant.getSocializeApi().productHostId);
        dataSource.sendRequest(requestProductHost, RespProductHost.class);
    }

    @Override
    public void response(BaseResponse response) {
        // Replies to MainPresent's own requests (version check, simulation login) go to its
        // callbacks. A GAID or product host reply with a non-"0" code reaches no callback here.
        boolean gaidReply = !TextUtils.isEmpty(requestGaidUrl) && requestGaidUrl.equals(response.getRespId());
        // Example: after a version check, the reply's id is neither the GAID id nor productHostId,
        // so MainPresent handles it and closes loading itself. The return prevents a second
        // closeLoading here.
        if (!gaidReply && !NetworkAPIConstant.getSocializeApi().productHostId.equals(response.getRespId())) {
            super.response(response);
            return;
        }
        if("0".equals(response.getRespCode())){
            if(gaidReply){
                RespGAIDInfo resp = (RespGAIDInfo) response;
                String data = resp.getData();
                view.respUserGaidInfo(data);
            }else if(NetworkAPIConstant.getSocializeApi().productHostId.equals(response.getRespId())) {
                RespProductHost resp = (RespProductHost) response;
                ProductHostBean productHostBean = resp.getData();
                view.respProductHost(productHostBean);
            }
        }

        // Runs for every GAID or product host reply, whether it succeeded or failed.
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception error, Object respId){
        super.onErrorResponse(error,respId);
        if(view != null){
            view.respLoginFail(error.getLocalizedMessage());
        }
    }
}
