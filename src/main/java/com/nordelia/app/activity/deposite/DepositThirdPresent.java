/*
 * Sends the two deposit requests declared in DepositThirdContact through dataSource and reports
 * each outcome to the view. Both requests use RequestThirdBuried, keyed by the touchBuried or
 * uploadUtr API name. response and onErrorResponse choose the callback by comparing the reply's id
 * with those same names. A reply counts as success only when its code is the string "0"; request
 * errors reach the failure callback with an empty message.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.entity.request.RequestThirdBuried;
import com.nordelia.app.entity.response.ResponseThirdBuried;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;

public class DepositThirdPresent extends LbwBasePresenter implements DepositThirdContact.Presenter {

  private DepositThirdContact.View thirdContactView;

  public DepositThirdPresent(DepositThirdContact.View view) {
    super(view);
    this.thirdContactView = view;
  }

  /**
   * Replies whose id matches neither key are dropped in both the failure and the success branch.
   */
  @Override public void response(BaseResponse message) {
    if (!"0".equals(message.getRespCode())) {
      if (NetworkAPIConstant.getSocializeApi().touchBuried.equals(message.getRespId())) {
        this.thirdContactView.sendTouchBuriedFail(message.getRespMessage());
      } else if (NetworkAPIConstant.getSocializeApi().uploadUtr.equals(message.getRespId())) {
        this.thirdContactView.uploadUtrInfoFail(message.getRespMessage());
      }
      return;
    }
    if (NetworkAPIConstant.getSocializeApi().touchBuried.equals(message.getRespId())) {
      this.thirdContactView.sendTouchBuriedSuccess();
    } else if (NetworkAPIConstant.getSocializeApi().uploadUtr.equals(message.getRespId())) {
      this.thirdContactView.uploadUtrInfoSuccess();
    }
  }

  /**
   * The second argument is stored as the pay method and the third as the pay method mode; the
   * interface calls these parameters payMethod and upi.
   */
  @Override public void sendTouchBuriedInfo(String orderNo, String upi, String upi1,String payMethodResult) {
    RequestThirdBuried requestThirdBuried =
        new RequestThirdBuried(NetworkAPIConstant.getSocializeApi().touchBuried,
            NetworkAPIConstant.getSocializeApi().touchBuried);
    requestThirdBuried.setOrderNo(orderNo);
    requestThirdBuried.setPayMethod(upi);
    requestThirdBuried.setPayMethodResult(payMethodResult);
    requestThirdBuried.setPaymethodMode(upi1);
    // Operate time is the device clock in milliseconds since the epoch.
    requestThirdBuried.setOperateTime(System.currentTimeMillis());
    this.dataSource.sendRequest(requestThirdBuried, ResponseThirdBuried.class);
  }

  @Override
  public void uploadUtrInfo(String orderNo, String utr) {
    RequestThirdBuried requestThirdBuried =
            new RequestThirdBuried(NetworkAPIConstant.getSocializeApi().uploadUtr,
                    NetworkAPIConstant.getSocializeApi().uploadUtr);
    requestThirdBuried.setOrderNo(orderNo);
    requestThirdBuried.setUtr(utr);
    requestThirdBuried.setOperateTime(System.currentTimeMillis());
    this.dataSource.sendRequest(requestThirdBuried, ResponseThirdBuried.class);
  }

  @Override public void onErrorResponse(Exception exception, Object whichApi) {
    // The base handler runs first; then the view gets a failure with an empty message for
    // whichever request matches.
    super.onErrorResponse(exception,whichApi);
    if (NetworkAPIConstant.getSocializeApi().uploadUtr.equals(whichApi)) {
      this.thirdContactView.uploadUtrInfoFail("");
    } else if (NetworkAPIConstant.getSocializeApi().touchBuried.equals(whichApi)) {
      this.thirdContactView.sendTouchBuriedFail("");
    }
  }
}
