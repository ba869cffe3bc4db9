/*
 * Pairs the presenter's two requests, a payment-method tracking report and an order's UTR upload,
 * with the success and failure callbacks the view gets for each.
 */
package com.nordelia.app.activity.deposite;

import com.nordelia.app.http.base.LbwBaseContract;

public class DepositThirdContact {
  public interface Presenter extends LbwBaseContract.LbwBasePresenter {
    void sendTouchBuriedInfo(String orderNo, String payMethod, String upi,String payMethodResult);
    void uploadUtrInfo(String orderNo,String utr);
  }

  public interface View extends LbwBaseContract.LbwBaseView {
    void sendTouchBuriedSuccess();

    void sendTouchBuriedFail(String respMessage);
     void uploadUtrInfoSuccess();
     void uploadUtrInfoFail(String respMessage);
  }
}
