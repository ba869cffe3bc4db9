/*
 * Contract pairing a product detail view, which gets the detail, a failure message, closed-product
 * and error callbacks, with a presenter that requests the detail by use type, symbol and id.
 */
package com.nordelia.app.activity.main.tab.deal;

import com.nordelia.app.http.base.LbwBaseContract;

public class ProductContract {

  public interface View extends LbwBaseContract.LbwBaseView{
    void respProductDetail(Object data);

    void respProductDetailFail(String message);

    void respProductClosed();

    void respError(String message);

  }

  public interface Presenter extends LbwBaseContract.LbwBasePresenter {

    void reqProductDetail(String useType,String symbol,String proId);
  }


}
