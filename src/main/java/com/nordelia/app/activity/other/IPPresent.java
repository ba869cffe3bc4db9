/*
 * Sends ad-ID and IP check requests and routes each response by comparing its id with the URL that
 * request used. Both use NetworkLimitRequest with the URL as its id, and the IP check sends the
 * stored user ad ID. A response code of "0" counts as success; other codes and network errors go
 * to failure callbacks.
 */
package com.nordelia.app.activity.other;

import android.text.TextUtils;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.IPCheckModel;
import com.nordelia.app.entity.request.NetworkLimitRequest;
import com.nordelia.app.entity.response.RespIPCheck;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.util.Utils;

public class IPPresent extends LbwBasePresenter implements IPContract.Presenter {

    public IPContract.View view;

    public IPPresent(IPContract.View mView) {
        super(mView);
        view = mView;
    }


    public String requestIpUrl;



    @Override
    public void checkADID(String gaid,String url) {
        // Remembering the URL is what lets response and onErrorResponse tell an ad-ID answer from
        // an IP answer. A later call replaces it.
        requestCheckGaidUrl = url;

        NetworkLimitRequest networkLimitRequest = new NetworkLimitRequest(requestCheckGaidUrl,requestCheckGaidUrl);
        networkLimitRequest.setGaid(gaid);
        dataSource.sendRequest(networkLimitRequest, RespIPCheck.class);
    }

    @Override
    public void checkIP(String uri) {
        requestIpUrl = uri;
        NetworkLimitRequest networkLimitRequest = new NetworkLimitRequest(requestIpUrl,requestIpUrl);
        networkLimitRequest.setGaid(Utils.getUserAdId());
        dataSource.sendRequest(networkLimitRequest, RespIPCheck.class);
    }

    public String requestCheckGaidUrl;

    @Override
    public void response(BaseResponse response) {
        // If both URLs are equal, the IP branch wins. An ad-ID success passes null, because no
        // data is read for it.
        if ("0".equals(response.getRespCode())){
            if (!TextUtils.isEmpty(requestIpUrl) && requestIpUrl.equals(response.getRespId())){
                IPCheckModel data = ((RespIPCheck)response).getData();
                view.respIP(data);
            }else if (!TextUtils.isEmpty(requestCheckGaidUrl) && requestCheckGaidUrl.equals(response.getRespId())){
                view.respGAIDResult(null);
            }
        }else {
            // An ad-ID failure closes loading and returns early, so closeLoading is not called
            // twice. Any other failure, including one whose id matches neither URL, is logged and
            // its message is passed to respIP, so respIP may get a String instead of an
            // IPCheckModel.
            if (!TextUtils.isEmpty(requestCheckGaidUrl) && requestCheckGaidUrl.equals(response.getRespId())){
                view.closeLoading();
                view.respGAIDFail(response.getRespMessage());
                return;
            }
            String error = response.getRespCode()+", "+response.getRespMessage();
            BaseBuried.getInstance().uploadBuried("country_limit","main",BaseBuried.buiriedResponse,"ip_check_error:"+error);
            view.respIP(response.getRespMessage());
        }
        view.closeLoading();
    }

    @Override
    public void onErrorResponse(Exception volleyError, Object tag) {
        super.onErrorResponse(volleyError, tag);
        if (!TextUtils.isEmpty(requestCheckGaidUrl) && requestCheckGaidUrl.equals(tag)){
            view.respGAIDError();
        }else {
            view.respIP(volleyError.getLocalizedMessage());
        }
    }

}
