/*
 * Volley POST request that serializes a BaseRequest to JSON as its body and turns the JSON reply
 * into a BaseResponse of the caller's class. Volley calls getHeaders and getBody when sending,
 * parseNetworkResponse on a worker thread when the reply arrives, and then deliverResponse with
 * the parsed result. Parsing first reads a ResponseBody envelope and then, depending on its status
 * and the URL, builds the typed response, a ResponseError or null. Request and reply JSON are
 * logged except for the buried-info upload URL.
 */
package com.nordelia.app.http.data.net;

import app.tool.com.lib.util.log.LogBus;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.bean.ResponseBody;
import com.nordelia.app.http.bean.ResponseError;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class NetDataRequest extends Request<BaseResponse> {
    private static final String TAG = NetDataRequest.class.getSimpleName();
    /**
     * Used as is when non-null; null means Volley's default headers.
     */
    private final Map headers;
    private Response.ErrorListener errorListener;
    private Response.Listener listener;
    private Class responseClass;
    private BaseRequest request;
    /**
     * Compared with NetworkAPIConstant URLs to decide logging and which failure-parsing branch
     * applies.
     */
    private String url;

    public NetDataRequest(String url, BaseRequest text, Class responseClass, Response.Listener lis, Response.ErrorListener errLis, Map headers) {
        super(Method.POST, url, errLis);
        this.url = url;
        this.request = text;
        this.responseClass = responseClass;
        this.errorListener = errLis;
        this.listener = lis;
        this.headers = headers;
        // 15 s timeout, zero retries and a backoff multiplier of 1, so Volley never resends this
        // POST.
        setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
        // Replies are neither read from nor written to Volley's cache.
        setShouldCache(false);
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        if (headers == null) {
            return super.getHeaders();
        } else {
            return headers;
        }
    }


    @Override
    protected void deliverResponse(BaseResponse response) {


        // Successful results arrive here; errors bypass it and go to the error listener passed to
        // super.
        listener.onResponse(response);

    }

    @Override
    protected Response<BaseResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decoded with the request's params encoding, which is UTF-8 unless overridden.
            String json = new String(response.data, getParamsEncoding());
            if (!NetworkAPIConstant.buriedInfosUrl.equals(url)) {
                LogBus.log(TAG, "response url="+url+"\nresponse json=" + json);
            }
            BaseResponse responseText = parseResponseBody(json);
            LogUtil.logDebug("response data parse:" + responseText.getRespCode());
            return Response.success(responseText, HttpHeaderParser.parseCacheHeaders(response));


        } catch (UnsupportedEncodingException e) {
            LogUtil.logDebug("response data error :" + e.getLocalizedMessage());

            // Only an unsupported encoding is turned into a ParseError here.
            return Response.error(new ParseError(e));
        }
    }

    /**
     * Builds the final response from the raw JSON. Status "0" is success: the whole JSON is parsed
     * as responseClass when a non-empty data value exists, otherwise an empty instance is made
     * from "{}", and in both cases code, message, request id, type and product id are copied on.
     * Any other status gives a ResponseError unless the URL matches one of the branches below.
     * With no envelope the result is null.
     */
    private BaseResponse parseResponseBody(String json) {
        ResponseBody responseBody;
        BaseResponse response;
        String id = request.getReqId();
        responseBody = GsonUtil.parseJson(json, ResponseBody.class);
        if (responseBody != null && "0".equals(responseBody.getRespCode())) {
            String bodyJson = GsonUtil.getJsonValue(json, "data");
            if (bodyJson != null && !bodyJson.isEmpty()) {
                response = (BaseResponse) GsonUtil.parseJson(json, responseClass);
                response.setRespCode(responseBody.getRespCode());
                response.setCode(responseBody.getCode());
                response.setRespMessage(responseBody.getRespMessage());
                response.setRespId(id);
                response.setRespType(request.getReqType());
                response.setModleId(request.getProductId());
            } else {
                // Parsing "{}" yields an instance with default fields, so the caller still gets
                // the requested class.
                response = (BaseResponse) GsonUtil.parseJson("{}", responseClass);
                response.setRespCode(responseBody.getRespCode());
                response.setRespMessage(responseBody.getRespMessage());
                response.setCode(responseBody.getCode());
                response.setRespId(id);
                response.setRespType(request.getReqType());
                response.setModleId(request.getProductId());
            }


        } else if (responseBody != null) {
            // Default for failures: a plain ResponseError, which is not an instance of
            // responseClass.
            response = new ResponseError(responseBody.getRespCode(), responseBody.getRespMessage());
            response.setRespId(id);
            response.setCode(responseBody.getCode());

            // For this URL the typed body is kept on failure too; if parsing throws, an empty
            // instance with code "3" takes its place.
            if (NetworkAPIConstant.getSocializeApi().dataOnErrorUrl.equals(url)) {

                try {

                    String bodyJson = GsonUtil.getJsonValue(json, "data");
                    if (bodyJson != null && !bodyJson.isEmpty()) {
                        response = (BaseResponse) GsonUtil.parseJson(json, responseClass);
                        response.setRespCode(responseBody.getRespCode());
                        response.setRespMessage(responseBody.getRespMessage());
                        response.setRespId(id);
                    } else {
                        response = (BaseResponse) GsonUtil.parseJson("{}", responseClass);
                        response.setRespCode(responseBody.getRespCode());
                        response.setRespMessage(responseBody.getRespMessage());
                        response.setRespId(id);
                    }

                } catch (Exception ex) {

                    ex.printStackTrace();
                    response = (BaseResponse) GsonUtil.parseJson("{}", responseClass);
                    response.setRespCode("3");
                    response.setRespMessage(responseBody.getRespMessage());
                    response.setRespId(id);
                }

            } else if (NetworkAPIConstant.getSocializeApi().videoIdTertiary.equals(url)
                    || NetworkAPIConstant.getSocializeApi().parseOnErrorUrl.equals(url)) {
                // These URLs parse the whole JSON as responseClass whether or not data is present,
                // falling back to an empty instance with code "3".
                try {
                    response = (BaseResponse) GsonUtil.parseJson(json, responseClass);
                    response.setRespCode(responseBody.getRespCode());
                    response.setRespMessage(responseBody.getRespMessage());
                    response.setRespId(id);
                    response.setCode(responseBody.getCode());
                } catch (Exception ex) {

                    ex.printStackTrace();
                    response = (BaseResponse) GsonUtil.parseJson("{}", responseClass);
                    response.setRespCode("3");
                    response.setRespMessage(responseBody.getRespMessage());
                    response.setRespId(id);
                    response.setCode(responseBody.getCode());
                }
            } else if (NetworkAPIConstant.getSocializeApi().upgradeBaseUrl.equals(url)) {

                // Here the response code comes from the envelope's code field, not status: status
                // "1" with code "200" gives respCode "200". A parse failure keeps that code
                // instead of using "3".
                try {

                    String bodyJson = GsonUtil.getJsonValue(json, "data");
                    if (bodyJson != null && !bodyJson.isEmpty()) {
                        response = (BaseResponse) GsonUtil.parseJson(json, responseClass);
                        response.setRespCode(responseBody.getCode());
                        response.setRespMessage(responseBody.getRespMessage());
                        response.setRespId(id);
                    } else {
                        response = (BaseResponse) GsonUtil.parseJson("{}", responseClass);
                        response.setRespCode(responseBody.getCode());
                        response.setRespMessage(responseBody.getRespMessage());
                        response.setRespId(id);
                    }

                } catch (Exception ex) {

                    ex.printStackTrace();
                    response = (BaseResponse) GsonUtil.parseJson("{}", responseClass);
                    response.setRespCode(responseBody.getCode());
                    response.setRespMessage(responseBody.getRespMessage());
                    response.setRespId(id);
                }

            } else if (NetworkAPIConstant.getSocializeApi().codeStatusSecondUrl.equals(url) || NetworkAPIConstant.getSocializeApi().codeStatusFourthUrl.equals(url)
                    || NetworkAPIConstant.getSocializeApi().codeStatusFirstUrl.equals(url) || NetworkAPIConstant.getSocializeApi().codeStatusThirdUrl.equals(url)) {

                // Same handling as the upgrade URL: code takes the place of status as the response
                // code.
                try {
                    String bodyJson = GsonUtil.getJsonValue(json, "data");
                    if (bodyJson != null && !bodyJson.isEmpty()) {
                        response = (BaseResponse) GsonUtil.parseJson(json, responseClass);
                        response.setRespCode(responseBody.getCode());
                        response.setRespMessage(responseBody.getRespMessage());
                        response.setRespId(id);
                    } else {
                        response = (BaseResponse) GsonUtil.parseJson("{}", responseClass);
                        response.setRespCode(responseBody.getCode());
                        response.setRespMessage(responseBody.getRespMessage());
                        response.setRespId(id);
                    }

                } catch (Exception ex) {

                    ex.printStackTrace();
                    response = (BaseResponse) GsonUtil.parseJson("{}", responseClass);
                    response.setRespCode(responseBody.getCode());
                    response.setRespMessage(responseBody.getRespMessage());
                    response.setRespId(id);
                }

            }
        } else {
            response = null;
        }
        return response;
    }

    /**
     * Returns null only when there is no request; if serialization throws, the initial empty
     * string is returned and sent as an empty body.
     */
    private String serializeRequest() {
        if (request != null) {
            String json = "";
            try {
                json = GsonUtil.toJsonString(request);

                if (!NetworkAPIConstant.buriedInfosUrl.equals(url)) {
                    LogBus.log(TAG, "request url="+url+"\nrequest json length:"+json.length()+"\nrequest json=" + json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        } else {
            return null;
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null body falls back to Volley's default body built from getParams.
        String body = serializeRequest();
        if (body != null) {
            try {
                return body.getBytes(getParamsEncoding());
            } catch (UnsupportedEncodingException e) {
                LogBus.logError(TAG, "", e);

                return super.getBody();
            }
        } else {
            return super.getBody();
        }
    }
}
