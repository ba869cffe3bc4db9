/*
 * Sends the deal screen's network requests and turns their replies into view callbacks. Each
 * req/get method fills a request object with its endpoint constant and parameters, then hands it
 * to dataSource with the response class to parse into. response() compares getRespId() against the
 * same NetworkAPIConstant fields to pick the view method, and onErrorResponse() covers failures
 * that never produced a parsed reply. A respCode of "0" means success, and "40" and "41" are
 * handled for every endpoint before any per-endpoint failure. paramObj is the one piece of state
 * carried from a request to its reply.
 */
package com.nordelia.app.activity.main.tab.deal;

import android.text.TextUtils;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.CurrentProductModel;
import com.nordelia.app.entity.model.CurrentTimeLine;
import com.nordelia.app.entity.model.ProductAllModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.model.QueModel;
import com.nordelia.app.entity.request.RequestBalance;
import com.nordelia.app.entity.request.RequestCurrentPrice;
import com.nordelia.app.entity.request.RequestProductAll;
import com.nordelia.app.entity.request.RequestProductDetail;
import com.nordelia.app.entity.request.RequestProductList;
import com.nordelia.app.entity.request.RequestQua;
import com.nordelia.app.entity.request.RequestTradeDetail;
import com.nordelia.app.entity.request.RequestTradeLineTime;
import com.nordelia.app.entity.request.RequestTradeResultTime;
import com.nordelia.app.entity.request.RequestTradeSubmit;
import com.nordelia.app.entity.response.ProductTotalBean;
import com.nordelia.app.entity.response.ProductTotalListBean;
import com.nordelia.app.entity.response.RespCurrentTimeLine;
import com.nordelia.app.entity.response.RespLockAmount;
import com.nordelia.app.entity.response.ResponseBalance;
import com.nordelia.app.entity.response.ResponseCurrentProduct;
import com.nordelia.app.entity.response.ResponseKycInfo;
import com.nordelia.app.entity.response.ResponseProductAll;
import com.nordelia.app.entity.response.ResponseProductDetail;
import com.nordelia.app.entity.response.ResponseProductList;
import com.nordelia.app.entity.response.ResponseQue;
import com.nordelia.app.entity.response.ResponseTradeDetail;
import com.nordelia.app.entity.response.ResponseTradeHttpData;
import com.nordelia.app.entity.response.ResponseTradeLineTime;
import com.nordelia.app.entity.response.ResponseTradeList;
import com.nordelia.app.entity.response.ResponseTradeSubmit;
import com.nordelia.app.http.base.BaseRequest;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealPresent extends LbwBasePresenter implements DealContract.Presenter {
  /**
   * Same view instance given to the base presenter, kept here so response callbacks can reach the
   * DealContract.View methods.
   */
  public DealContract.View view;
  /**
   * Set by reqDealQuotation and passed back unchanged with the dealQuotation success reply. A
   * later reqDealQuotation call replaces it, so a reply always carries the most recently stored
   * object.
   */
  public Object paramObj;

  public DealPresent(DealContract.View view) {
    super(view);
    this.view = view;
  }

  /**
   * Dispatches one parsed reply. The cast in each branch relies on the response class chosen by
   * the matching request method; for example, tradeDetail is requested with ResponseTradeDetail.
   * Every path, including the early returns for codes "40" and "41", ends by calling
   * view.closeLoading().
   */
  @Override public void response(BaseResponse response) {
    // Only respCode "0" counts as success; any other code, including null, goes to the failure
    // branch.
    if ("0".equals(response.getRespCode())) {
      if (NetworkAPIConstant.getInstance().dealQuotation.equals(response.getRespId())) {
        QueModel data = ((ResponseQue) response).getData();
        view.respDealQuotation(data, paramObj);
      } else if (NetworkAPIConstant.getInstance().tradeDetail.equals(response.getRespId())) {
        HistoryPositionListReturnEntity data = ((ResponseTradeDetail) response).getData();
        view.respTradeDetail(data);
      } else if (NetworkAPIConstant.getInstance().simulateTradeDetail.equals(response.getRespId())) {
        HistoryPositionListReturnEntity data = ((ResponseTradeDetail) response).getData();
        view.respSimulateTradeDetail(data);
      } else if (NetworkAPIConstant.getInstance().simulateBalance.equals(response.getRespId())) {
        BalanceModel data = ((ResponseBalance) response).getData();
        view.respSimulateBalance(data);
      } else if (NetworkAPIConstant.getInstance().balance.equals(response.getRespId())) {
        BalanceModel data = ((ResponseBalance) response).getData();
        view.respBalance(data);
      } else if (NetworkAPIConstant.getInstance().productList.equals(response.getRespId())) {
        List<ProductModel> data = ((ResponseProductList) response).getData();
        view.respProductList(data);
      } else if (NetworkAPIConstant.getInstance().productAll.equals(response.getRespId())) {
        List<ProductAllModel> data = ((ResponseProductAll) response).getData();
        view.respProductAll(data);
      } else if (NetworkAPIConstant.getInstance().productTotal.equals(response.getRespId())) {
        // productTotal replies arrive as a ProductTotalBean and are reshaped into the same
        // List<ProductAllModel> that productAll yields, so both reach the view through
        // respProductAll.
        List<ProductAllModel> data = dealProductTotalListBean(((ProductTotalBean) response).getData());
        view.respProductAll(data);
      } else if (NetworkAPIConstant.getInstance().productInfo.equals(response.getRespId())
          || NetworkAPIConstant.getInstance().productDetail.equals(response.getRespId())) {
        ProductModel data = ((ResponseProductDetail) response).getData();
        view.respProductDetail(data);
      } else if (NetworkAPIConstant.getInstance().currentPrice.equals(response.getRespId())) {
        CurrentProductModel data = ((ResponseCurrentProduct) response).getData();
        // The current-price payload takes its symbol from the response's modle id before reaching
        // the view, overwriting any symbol parsed from the body.
        data.setSymbol(response.getModleId());
        view.respCurrentProduct(data);
      } else if (NetworkAPIConstant.getInstance().tradeSubmit.equals(response.getRespId())) {
        HistoryPositionListReturnEntity data = ((ResponseTradeSubmit) response).getData();
        view.respTradeSubmit(data);
      } else if (NetworkAPIConstant.getInstance().realTradeSubmit.equals(response.getRespId())) {
        HistoryPositionListReturnEntity data = ((ResponseTradeSubmit) response).getData();
        view.respRealTradeSubmit(data);
      } else if (NetworkAPIConstant.getInstance().tradeUnCompleteList.equals(response.getRespId())) {
        List<HistoryPositionListReturnEntity> data = ((ResponseTradeList) response).getData();
        new StringBuilder().append("uncomplete count:").append(data.size());
        view.respTradeUnCompliteList(data);
      } else if (NetworkAPIConstant.getInstance().realTradeUnCompleteList.equals(response.getRespId())) {
        List<HistoryPositionListReturnEntity> data = ((ResponseTradeList) response).getData();
        view.respRealTradeUnCompliteList(data);
      } else if (NetworkAPIConstant.getInstance().tradeLineTime.equals(response.getRespId())) {
        List<CurrentTimeLineReturnEntity> data =
            ((ResponseTradeLineTime) response).getData();
        view.respTradeLineTime(data, response.getModleId());
      } else if (NetworkAPIConstant.getInstance().tradeLineTimeList.equals(response.getRespId())) {
        // Guarded cast: a tradeLineTimeList reply of another type delivers nothing to the view,
        // though loading is still closed at the end.
        if (response instanceof ResponseTradeHttpData) {
          String data = ((ResponseTradeHttpData) response).getData();
          view.respTradeLineTimeList(data, response.getModleId());
        }
      } else if (NetworkAPIConstant.getInstance().simulateLogin.equals(response.getRespId())) {
        view.respSimulateLogin();
      } else if (NetworkAPIConstant.getInstance().kycQuery.equals(response.getRespId())) {
        KycInfoBean data = ((ResponseKycInfo) response).getData();
        view.respKYCQuery(data);
      }else if (NetworkAPIConstant.getInstance().resetSimulateBalance.endsWith(response.getRespId())){
        BalanceModel data = ((ResponseBalance) response).getData();
        // A resetSuccess of 1 means the reset went through. Any other value is reported as a
        // refusal together with the balance the server returned.
        if(data.getResetSuccess()==1)
        {
          view.respResetSimulateBalance();
        }else {
          String balance=data.getBalance();
          view.respResetSimulateBalanceFailByOver(balance);

        }
      }
      else if(NetworkAPIConstant.getInstance().simulateResultTimeLine.equals(response.getRespId())){
        CurrentTimeLine data=((RespCurrentTimeLine)response).getData();
        view.respSimulateResultTimeLine(data);

        /****上传埋点*******/
        if (data!=null){
          int length=0;
          List<CurrentTimeLineReturnEntity> quotationList = data.getQuotationList();
          if (quotationList!=null){
            length=quotationList.size();
          }
          // Labelled requestSimulationResultTime with the buiriedResponse marker, so it pairs with
          // the buiriedRequest record written by getSimulateResultTimeLine.
          BaseBuried.getInstance().uploadBuried("requestSimulationResultTime","DealPresent",BaseBuried.buiriedResponse,"quotationList size:"+length);
        }

      }else if(NetworkAPIConstant.getInstance().resultTimeLine.equals(response.getRespId())){
        CurrentTimeLine data=((RespCurrentTimeLine)response).getData();
        view.respResultTimeLine(data);
        /****上传埋点*******/

        if (data!=null){
          int length=0;
          List<CurrentTimeLineReturnEntity> quotationList = data.getQuotationList();
          if (quotationList!=null){
            length=quotationList.size();
          }
          // Same tracking upload as the simulated branch, labelled requestResultTime to pair with
          // the record written by getResultTimeLine.
          BaseBuried.getInstance().uploadBuried("requestResultTime","DealPresent",BaseBuried.buiriedResponse,"quotationList size:"+length);
        }
      }else if(NetworkAPIConstant.getInstance().lockAmount.equals(response.getRespId())){
        String data=((RespLockAmount)response).getData();
        view.requestLockAmountSuccess(data);
      }
    } else {
      new StringBuilder().append("uncomplete count: error").append(response.getRespMessage());
      // Codes "40" and "41" take priority over the endpoint. Whatever request failed, the view
      // gets the one-click-close or product-closed callback, and the per-endpoint handling below
      // is skipped.
      if ("40".equals(response.getRespCode())) {
        view.respOneClickClose();
        view.closeLoading();
        return;
      }

      if("41".equals(response.getRespCode())){
        view.respProductClosed();
        view.closeLoading();
        return;
      }

      // Other failures are routed by endpoint. Endpoints not listed fall to the final else and
      // show the server message as a toast.
      if(NetworkAPIConstant.getInstance().tradeLineTime.equals(response.getRespId())){
        view.respTradeLineTimeError();
      } else if (NetworkAPIConstant.getInstance().balance.equals(response.getRespId())) {
        view.respBalanceFail(response.getRespMessage());
      } else if (NetworkAPIConstant.getInstance().simulateBalance.equals(response.getRespId())) {
        view.respSimulateBalanceFail(response.getRespMessage());
      } else if (NetworkAPIConstant.getInstance().productInfo.equals(response.getRespId()) || NetworkAPIConstant.getInstance().productDetail.equals(response.getRespId())) {
        view.respProductDetailFail(response.getRespMessage());
      } else if (NetworkAPIConstant.getInstance().currentPrice.equals(response.getRespId())) {
        view.respCurrentProductFail();
      } else if (NetworkAPIConstant.getInstance().realTradeSubmit.equals(response.getRespId()) || NetworkAPIConstant.getInstance().tradeSubmit.equals(
          response.getRespId())) {
        // Real and simulated submits share one failure callback. The message is shown as a toast
        // only when it does not contain the localized tv_time_out text.
        view.respTradeSubmitFail();
        if (!response.getRespMessage().contains(MyApplication.getInstance().getResources().getString(R.string.tv_time_out)))
        {
          view.showToast(response.getRespMessage());
        }
// Failure codes ERROR_10319 and ERROR_10320 also pass the whole reply to dedicated view callbacks.
// Each cast is wrapped so that a reply of another class only prints a stack trace.
if (response.getCode().equals(""+Constant.ERROR_10319)){
          try {
            ResponseTradeSubmit responseTradeSubmit=(ResponseTradeSubmit)response;
            view.respTradeSubmitFailFor10319(responseTradeSubmit);
          }catch (Exception e){
            e.printStackTrace();
          }
        }

        if (response.getCode().equals(""+Constant.ERROR_10320)){
          try {
            ResponseTradeSubmit responseTradeSubmit=(ResponseTradeSubmit)response;
            view.respTradeSubmitFailFor10320(responseTradeSubmit);
          }catch (Exception e){
            e.printStackTrace();
          }

        }


      }else if(NetworkAPIConstant.getInstance().resetSimulateBalance.endsWith(response.getRespId())){
        view.respResetSimulateBalanceFail(response.getRespMessage());
      }else if(NetworkAPIConstant.getInstance().tradeLineTimeList.equals(response.getRespId())){
        view.requestSocketHttpFail(response.getRespMessage());
      }else if(NetworkAPIConstant.getInstance().lockAmount.equals(response.getRespId())){
        view.requestLockAmountFailed();
      }else if(NetworkAPIConstant.getInstance().resultTimeLine.equals(response.getRespId())){
        BaseBuried.getInstance().uploadBuried("requestResultTime","DealPresent",BaseBuried.buiriedResponse,"error:"+response.getRespMessage());
      }
      else if(NetworkAPIConstant.getInstance().simulateResultTimeLine.equals(response.getRespId())){
        BaseBuried.getInstance().uploadBuried("requestSimulationResultTime","DealPresent",BaseBuried.buiriedResponse,"error:"+response.getRespMessage());
      }
      else {
        LogUtil.logDeube("net fail:" + response.getRespId());
        view.showToast(response.getRespMessage());
      }
    }
    view.closeLoading();
  }

  /**
   * Requests the simulated open-position list with reqType "0"; the reply reaches
   * respTradeUnCompliteList.
   */
  @Override public void reqTradeUnCompliteList() {
    BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getInstance().tradeUnCompleteList, NetworkAPIConstant.getInstance().tradeUnCompleteList);
    baseRequest.setReqType("0");
    dataSource.request(baseRequest, ResponseTradeList.class);
  }

  /**
   * Real-account counterpart, using reqType "1" and a separate endpoint, answered through
   * respRealTradeUnCompliteList.
   */
  @Override public void reqRealTradeUnCompliteList() {
    BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getInstance().realTradeUnCompleteList, NetworkAPIConstant.getInstance().realTradeUnCompleteList);
    baseRequest.setReqType("1");
    dataSource.request(baseRequest, ResponseTradeList.class);
  }

  /**
   * Builds a simulated trade order by symbol. profit is set only when non-empty and quotationTime
   * only when positive, so passing null or 0 leaves those fields unset on the request.
   */
  @Override
  public void reqTradeSubmit(String symbol, String amount, String buySell, int oneClick,String guide,long quotationTime,String profit) {
    RequestTradeSubmit baseRequest =
        new RequestTradeSubmit(NetworkAPIConstant.getInstance().tradeSubmit, NetworkAPIConstant.getInstance().tradeSubmit);
    baseRequest.setBuySell(buySell);
    baseRequest.setSymbol(symbol);
    baseRequest.setAmount(amount);
    baseRequest.setOneClick(oneClick);
    baseRequest.setGuide(guide);
    if (!TextUtils.isEmpty(profit)){
      baseRequest.setProfit(profit);
    }

    if (quotationTime>0){
      baseRequest.setQuotationTime(quotationTime);
    }

    dataSource.request(baseRequest, ResponseTradeSubmit.class);
  }

  /**
   * Real-account order: it is identified by productId instead of symbol, sends no guide, and puts
   * rate into the oneClick field. The same empty-profit and non-positive quotationTime rules
   * apply.
   */
  @Override public void reqRealTradeSubmit(String productId, String money, String buySellType,
      int rate,long quotationTime,String profit) {
    RequestTradeSubmit requestTradeSubmit =
        new RequestTradeSubmit(NetworkAPIConstant.getInstance().realTradeSubmit, NetworkAPIConstant.getInstance().realTradeSubmit);
    requestTradeSubmit.setBuySell(buySellType);
    requestTradeSubmit.setProductId(productId);
    requestTradeSubmit.setAmount(money);
    requestTradeSubmit.setOneClick(rate);
    if (quotationTime>0)
    {
      requestTradeSubmit.setQuotationTime(quotationTime);
    }
    if (!TextUtils.isEmpty(profit)){
      requestTradeSubmit.setProfit(profit);
    }
    dataSource.request(requestTradeSubmit, ResponseTradeSubmit.class);
  }

  /**
   * Detail of one simulated position. Its reply goes to respSimulateTradeDetail, while the reply
   * to reqTradeDetail goes to respTradeDetail.
   */
  @Override
  public void reqSimulateTradeDetail(String productId, String positionId) {
    RequestTradeDetail requestTradeDetail =
        new RequestTradeDetail(NetworkAPIConstant.getInstance().simulateTradeDetail, NetworkAPIConstant.getInstance().simulateTradeDetail);
    requestTradeDetail.setPositionId(positionId);
    requestTradeDetail.setProductId(productId);
    dataSource.request(requestTradeDetail, ResponseTradeDetail.class);
  }

  @Override public void reqTradeDetail(String productId, String positionId) {
    RequestTradeDetail requestTradeDetail =
        new RequestTradeDetail(NetworkAPIConstant.getInstance().tradeDetail, NetworkAPIConstant.getInstance().tradeDetail);
    requestTradeDetail.setPositionId(positionId);
    requestTradeDetail.setProductId(productId);
    dataSource.request(requestTradeDetail, ResponseTradeDetail.class);
  }

  /**
   * Both productId and symbol are sent, but response() replaces the reply's symbol with the modle
   * id.
   */
  @Override public void reqCurrentProduct(String productId, String symbol) {
    RequestCurrentPrice baseRequest =
        new RequestCurrentPrice(NetworkAPIConstant.getInstance().currentPrice, NetworkAPIConstant.getInstance().currentPrice);
    baseRequest.setProductId(productId);
    baseRequest.setSymbol(symbol);
    dataSource.request(baseRequest, ResponseCurrentProduct.class);
  }

  /**
   * Stores obj in paramObj before sending, so respDealQuotation hands it back.
   */
  @Override public void reqDealQuotation(String productId, String queryDate, Object obj) {
    paramObj = obj;
    RequestQua requestQua = new RequestQua(NetworkAPIConstant.getInstance().dealQuotation, NetworkAPIConstant.getInstance().dealQuotation);
    requestQua.setQueryDate(queryDate);
    requestQua.setProductId(productId);
    dataSource.request(requestQua, ResponseQue.class);
  }

  @Override public void reqBalance(String productId) {
    RequestBalance baseRequest = new RequestBalance(NetworkAPIConstant.getInstance().balance, NetworkAPIConstant.getInstance().balance);
    baseRequest.setProductId(productId);
    dataSource.request(baseRequest, ResponseBalance.class);
  }

  /**
   * Delegates to the productTotal endpoint rather than productAll. The reply is reshaped by
   * dealProductTotalListBean before reaching respProductAll.
   */
  @Override public void reqProductAll(String type) {
    requestBProductAll(type);
  }

  @Override public void reqKYCQuery() {
    BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getInstance().kycQuery, NetworkAPIConstant.getInstance().kycQuery);
    dataSource.request(baseRequest, ResponseKycInfo.class);
  }

  /**
   * Same RequestBalance as reqBalance, but against the simulateBalance endpoint with source set to
   * "simulation".
   */
  @Override public void reqSimulateBalance(String productId) {
    RequestBalance baseRequest = new RequestBalance(NetworkAPIConstant.getInstance().simulateBalance, NetworkAPIConstant.getInstance().simulateBalance);
    baseRequest.setSource("simulation");
    baseRequest.setProductId(productId);
    dataSource.request(baseRequest, ResponseBalance.class);
  }

  @Override public void reqProductList(String type) {
    RequestProductList baseRequest =
        new RequestProductList(NetworkAPIConstant.getInstance().productList, NetworkAPIConstant.getInstance().productList);
    baseRequest.setUseType(type);
    dataSource.request(baseRequest, ResponseProductList.class);
  }

  /**
   * useType is sent twice, as useType and as reqType.
   */
  @Override public void reqProductDetail(String useType, String symbol, String productId) {
    RequestProductDetail requestProductDetail =
        new RequestProductDetail(NetworkAPIConstant.getInstance().productDetail, NetworkAPIConstant.getInstance().productDetail);
    requestProductDetail.setUseType(useType);
    requestProductDetail.setSymbol(symbol);
    requestProductDetail.setReqType(useType);
    requestProductDetail.setProductId(productId);
    dataSource.request(requestProductDetail, ResponseProductDetail.class);
  }

  @Override public void reqLineTime(String id, String type, int interval) {
    RequestTradeLineTime requestTradeLineTime =
        new RequestTradeLineTime(NetworkAPIConstant.getInstance().tradeLineTime, NetworkAPIConstant.getInstance().tradeLineTime);
    requestTradeLineTime.setProductId(id);
    requestTradeLineTime.setInterval(interval);
    requestTradeLineTime.setSymbol(type);
    dataSource.request(requestTradeLineTime, ResponseTradeLineTime.class);
  }

  /**
   * Unlike reqLineTime, this adds queryDate and parses into ResponseTradeHttpData, whose payload
   * is a raw String passed to respTradeLineTimeList.
   */
  @Override public void reqLineTimeList(String id, String type, int interval,String queryDate) {
    RequestTradeLineTime requestTradeLineTime =
        new RequestTradeLineTime(NetworkAPIConstant.getInstance().tradeLineTimeList, NetworkAPIConstant.getInstance().tradeLineTimeList);
    requestTradeLineTime.setProductId(id);
    requestTradeLineTime.setInterval(interval);
    requestTradeLineTime.setSymbol(type);
    requestTradeLineTime.setQueryDate(queryDate);
    dataSource.request(requestTradeLineTime, ResponseTradeHttpData.class);
  }

  /**
   * Sends the result time line request for a position, then uploads a request-side tracking record
   * with the position id. response() writes the matching response-side record.
   */
  @Override
  public void getResultTimeLine(String id) {
    RequestTradeResultTime requestTradeLineTime =
        new RequestTradeResultTime(NetworkAPIConstant.getInstance().resultTimeLine, NetworkAPIConstant.getInstance().resultTimeLine);
    requestTradeLineTime.setPositionId(id);
    dataSource.request(requestTradeLineTime, RespCurrentTimeLine.class);
    BaseBuried.getInstance().uploadBuried("requestResultTime","DealPresent",BaseBuried.buiriedRequest,"positionId:"+id);

  }

  /**
   * Simulated counterpart, labelled requestSimulationResultTime.
   */
  @Override
  public void getSimulateResultTimeLine(String id) {
    RequestTradeResultTime requestTradeLineTime =
        new RequestTradeResultTime(NetworkAPIConstant.getInstance().simulateResultTimeLine, NetworkAPIConstant.getInstance().simulateResultTimeLine);
    requestTradeLineTime.setPositionId(id);
    dataSource.request(requestTradeLineTime, RespCurrentTimeLine.class);

    BaseBuried.getInstance().uploadBuried("requestSimulationResultTime","DealPresent",BaseBuried.buiriedRequest,"positionId:"+id);
  }


  /*******************************修改数据***************************************/

  public List<ProductAllModel> dealProductTotalListBean(
      ProductTotalListBean totalListBean) {

    // Joins product groups to their product details. productInfoAll is indexed by productId, and
    // each group in productData with a non-empty id list gets a fresh product list built from that
    // index. Both lists must be non-null, or a NullPointerException is thrown. The groups are
    // changed in place, and the same list is returned.
    List<ProductModel> productInfoAll = totalListBean.getProductInfoAll();

    List<ProductAllModel> data = totalListBean.getProductData();

    // With duplicate productIds, the later entry replaces the earlier one in the map.
    Map<String, ProductModel> map=new HashMap<>();

    for (ProductModel temp:productInfoAll) {
      map.put(temp.getProductId(),temp);
    }

    for (int i = 0; i < data.size(); i++) {
      ProductAllModel productAllModel = data.get(i);
      List<String> productIds = productAllModel.getProductIds();
      // Groups with a null or empty id list keep whatever product list they already have.
      if (productIds != null && productIds.size() > 0) {
        List<ProductModel> productModelList = new ArrayList<>();
        for (String temp : productIds) {
          // Empty ids are skipped, but an id missing from the index adds null. For example, index
          // {A, B} and ids ["B", "", "C"] give [B, null].
          if (TextUtils.isEmpty(temp)){
            continue;
          }
          productModelList.add(map.get(temp));
        }

        productAllModel.setProductList(productModelList);
      }
    }
    return data;
  }

  /**
   * Used by reqProductAll. The reply is a ProductTotalBean handled in the productTotal branch of
   * response().
   */
  public void requestBProductAll(String type) {
    RequestProductAll baseRequest =
        new RequestProductAll(NetworkAPIConstant.getInstance().productTotal, NetworkAPIConstant.getInstance().productTotal);
    baseRequest.setUseType(type);
    baseRequest.setReqType(type);
    dataSource.request(baseRequest, ProductTotalBean.class);
  }

  /**
   * Queries the productAll endpoint, which is answered by the productAll branch of response();
   * reqProductAll does not call it.
   */
  public void requestAProductAll(String type) {
    RequestProductAll baseRequest =
        new RequestProductAll(NetworkAPIConstant.getInstance().productAll, NetworkAPIConstant.getInstance().productAll);
    baseRequest.setUseType(type);
    baseRequest.setReqType(type);
    dataSource.request(baseRequest, ResponseProductAll.class);
  }

  /**
   * Takes no parameters. The reply is read as a ResponseBalance, whose resetSuccess decides
   * between success and refusal.
   */
  @Override
  public void resetSimulateBalance() {
    BaseRequest baseRequest=new BaseRequest(NetworkAPIConstant.getInstance().resetSimulateBalance,NetworkAPIConstant.getInstance().resetSimulateBalance);
    dataSource.request(baseRequest,ResponseBalance.class);
  }

  /**
   * Handles requests that failed without a parsed reply, after the base handler runs. When the tag
   * is the resetSimulateBalance or lockAmount endpoint, the view gets that endpoint's failure
   * callback and respError is not called. Otherwise, respError gets the exception's localized
   * message.
   */
  @Override
  public void onErrorResponse(Exception error, Object Tag) {
    super.onErrorResponse(error, Tag);

    if (Tag instanceof String){
      if (NetworkAPIConstant.getInstance().resetSimulateBalance.equals(Tag)){
        view.respResetSimulateBalanceNetFail("Please check the current network and try again later");
        return;
      }
      if (NetworkAPIConstant.getInstance().lockAmount.equals(Tag)){
        view.requestLockAmountFailed();
        return;
      }
    }
    view.respError(error.getLocalizedMessage());
    LogUtil.logDeube("net fail broken:"+error.getMessage());
  }


  /**
   * The reply is parsed as RespLockAmount. Success gives requestLockAmountSuccess with the String
   * payload, while server and network failures both give requestLockAmountFailed.
   */
  @Override
  public void requestLockAmount() {
    BaseRequest baseRequest = new BaseRequest(NetworkAPIConstant.getInstance().lockAmount, NetworkAPIConstant.getInstance().lockAmount);
    dataSource.request(baseRequest,RespLockAmount.class);
  }

  @Override
  public void requestSocketHttp() {
  }

}
