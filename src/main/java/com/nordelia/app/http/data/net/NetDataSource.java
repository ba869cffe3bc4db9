/*
 * Volley-backed DataSource: sendRequest wraps a BaseRequest in a NetDataRequest with JSON headers,
 * tags it with the response class name and adds it to NetService's shared queue, with itself as
 * both listeners. Results go to the DataSourceResponse listeners given at construction, and errors
 * go together with the last sent URL.
 */
package com.nordelia.app.http.data.net;

import app.tool.com.lib.data.DataSourceResponse;
import app.tool.com.lib.util.log.LogBus;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class NetDataSource implements DataSource<BaseRequest>, Response.ErrorListener, Response.Listener<BaseResponse> {
    private static final String TAG = NetDataSource.class.getSimpleName();
    /**
     * Overwritten by every sendRequest, so with several requests in flight an error reports the
     * most recent URL, not necessarily the failing one.
     */
    private String requestUrl = null;
    private DataSourceResponse.Listener listener;
    private DataSourceResponse.ErrorListener errorListener;

    public NetDataSource(DataSourceResponse.Listener listener, DataSourceResponse.ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        errorListener.onErrorResponse(error, requestUrl);
        LogUtil.logDebug("net work response error:" + errorListener.toString());
    }

    @Override
    public void cancelRequests(final Class responseClass) {
        if (NetService.getRequestQueue() == null) {
            return;
        }
        // cancelAll cancels each request for which the filter returns true: untagged requests are
        // cancelled, and so is everything except requests tagged with this class name or the
        // RespBurieds tag, so the named class's requests survive.
        NetService.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {


                if (request == null) {

                    return true;
                }

                if (request.getTag() == null) {

                    return true;
                }


                if (request.getTag().equals(responseClass.getName()) || request.getTag().equals("com.nordelia.app.activity.device.RespBurieds")) {

                    return false;
                } else {
                    LogUtil.logDebug("cancel all :" + request.getTag());
                }

                return true;
            }
        });


    }

    @Override
    public void onResponse(BaseResponse response) {

        listener.onResponse(response);


    }

    @Override
    public void sendRequest(BaseRequest request, Class responseClass) {


        this.requestUrl = request.getReqUrl();

        final Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "application/json");
        Request<BaseResponse> netRequest = new NetDataRequest(requestUrl, request, responseClass, this, this, headers);
        //tag 可作为cancelAll的过滤条件.
        netRequest.setTag(responseClass.getName());

        // Until NetService.startQueue has run there is no queue; the request is dropped and no
        // listener is called.
        if (NetService.getRequestQueue() != null) {

            NetService.getRequestQueue().add(netRequest);
        } else {
            LogBus.log(TAG, "net not work");
        }


    }


}
