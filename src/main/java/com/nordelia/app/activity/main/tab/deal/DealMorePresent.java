/*
 * Adds a proportion lookup and two extended trade-submit requests to the deal presenter. Each one
 * builds a request object and hands it to the inherited dataSource. Replies come back through
 * response, which routes proportion results to the wider view and then passes every reply on to
 * the parent handler. onErrorResponse instead stops at proportion errors.
 */
package com.nordelia.app.activity.main.tab.deal;

import android.text.TextUtils;

import com.nordelia.app.entity.model.ProductProportionModel;
import com.nordelia.app.entity.request.RequestProportionDetail;
import com.nordelia.app.entity.request.RequestTradeSubmit;
import com.nordelia.app.entity.response.ResponseProportion;
import com.nordelia.app.entity.response.ResponseTradeSubmit;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class DealMorePresent extends DealPresent implements DealMoreContract.Presenter {
    /**
     * This is the same instance given to super. It is kept with the wider type so the proportion
     * callbacks can be called without casting.
     */
    public DealMoreContract.View view;

    public DealMorePresent(DealMoreContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getProportion(String modelId) {
        // Both constructor arguments are proportionApiId, the id that response and onErrorResponse
        // compare against to recognise this reply.
        BaseRequest requestModel = new RequestProportionDetail(NetworkAPIConstant.getSocializeApi().proportionApiId, NetworkAPIConstant.getSocializeApi().proportionApiId);
        requestModel.setProductId(modelId);
        dataSource.send(requestModel, ResponseProportion.class);
    }

    @Override
    public void reqRealTradeSubmit(String symbol, String productId, String amount, String buySell, int type_time, long quotationTime, String profit, int otherType, String redType) {
        // The real submit uses videoIdTertiary. Since response here only checks proportionApiId,
        // the parent handles this reply.
        RequestTradeSubmit requestTradeSubmit = new RequestTradeSubmit(NetworkAPIConstant.getSocializeApi().videoIdTertiary, NetworkAPIConstant.getSocializeApi().videoIdTertiary);
        requestTradeSubmit.setBuySell(buySell);
        requestTradeSubmit.setSymbol(symbol);
        requestTradeSubmit.setProductId(productId);
        requestTradeSubmit.setAmount(amount);
        // The type_time argument is stored through setOneClick, not as a time field.
        requestTradeSubmit.setOneClick(type_time);

        requestTradeSubmit.setTimeUnit(otherType);
        requestTradeSubmit.setTimeUnitType(redType);
        // The quotation time is sent only when it is positive, so 0 or a negative value leaves the
        // field unset.
        if (quotationTime > 0) {
            requestTradeSubmit.setQuotationTime(quotationTime);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one leaves profit out of the
        // request.
        if (!TextUtils.isEmpty(profit)) {
            requestTradeSubmit.setProfit(profit);
        }
        dataSource.send(requestTradeSubmit, ResponseTradeSubmit.class);
    }

    @Override
    public void reqTradeSubmit(String symbol, String productId, String amount, String buySell, int type_time, String guide, long quotationTime, String profit, int otherType, String redType) {
        RequestTradeSubmit requestTradeSubmit = new RequestTradeSubmit(NetworkAPIConstant.getSocializeApi().tradeSubmitApiId, NetworkAPIConstant.getSocializeApi().tradeSubmitApiId);
        requestTradeSubmit.setBuySell(buySell);
        requestTradeSubmit.setSymbol(symbol);
        requestTradeSubmit.setProductId(productId);
        requestTradeSubmit.setAmount(amount);
        requestTradeSubmit.setOneClick(type_time);
        requestTradeSubmit.setGuide(guide);

        requestTradeSubmit.setTimeUnit(otherType);
        requestTradeSubmit.setTimeUnitType(redType);
        if (!TextUtils.isEmpty(profit)) {
            requestTradeSubmit.setProfit(profit);
        }
        if (quotationTime > 0) {
            requestTradeSubmit.setQuotationTime(quotationTime);
        }
        dataSource.send(requestTradeSubmit, ResponseTradeSubmit.class);
    }

    @Override
    public void response(BaseResponse respModel) {
        // Only the exact string "0" counts as success. Any other code, null included, goes to the
        // failure branch.
        if ("0".equals(respModel.getRespCode())) {
            if (NetworkAPIConstant.getSocializeApi().proportionApiId.equals(respModel.getRespId())) {
                // This cast holds only as long as the proportion id is attached to
                // ResponseProportion replies alone, as getProportion arranges.
                ProductProportionModel productProportionModel = ((ResponseProportion) respModel).getData();
                view.respProportion(productProportionModel, respModel.getModleId());
            }
        } else {
            if (NetworkAPIConstant.getSocializeApi().proportionApiId.equals(respModel.getRespId())) {
                view.respProportionFail(((ResponseProportion) respModel).respMessage);
            }
        }
        // Runs for every reply, proportion ones included, so the parent also sees them after the
        // view has been told.
        super.response(respModel);
    }

    @Override
    public void onErrorResponse(Exception error, Object uid) {
        // Proportion errors are reported and returned early, so the parent error handler never
        // sees them. All other ids fall through to it.
        if (NetworkAPIConstant.getSocializeApi().proportionApiId.equals(uid)) {
            view.respProportionFail(error.getLocalizedMessage());
            return;
        }
        super.onErrorResponse(error, uid);

    }
}
