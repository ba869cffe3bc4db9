/*
 * A do-nothing view for the app-info upload contract: it ignores every result except the gclid
 * upload response, which it only records as a BaseBuried event. It keeps no state.
 */
package com.nordelia.app.application;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.UploadAppInfoContract;
import com.nordelia.app.entity.response.ResponsePushEventBean;

class GclidUploadView implements UploadAppInfoContract.View {

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void respUploadIds(ResponsePushEventBean responsePushEventBean) {

    }

    @Override
    public void respAppInfo(Object o) {


    }

    @Override
    public void respAppInfoFailure(String s) {


    }

    @Override
    public void tokenInvalid() {
    }

    /**
     * The response object is not inspected; only the arrival of a response is recorded.
     */
    @Override
    public void respGclidInfo(Object o) {
        //埋点
        BaseBuried.getInstance().uploadBuried("uploadGclid",
                "deepLink",
                BaseBuried.buiriedResponse);
    }

}
