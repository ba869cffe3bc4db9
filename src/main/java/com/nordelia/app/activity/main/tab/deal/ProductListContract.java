/*
 * Contract pairing a view that receives all products, a failure message or an error with a
 * presenter that requests all products of a type.
 */
package com.nordelia.app.activity.main.tab.deal;

import com.nordelia.app.http.base.LbwBaseContract;

public class ProductListContract {

  public interface View extends LbwBaseContract.LbwBaseView{

    void respProductAllFail(String message);

    void respProductAll(Object data);

    void respError(String message);
  }

  public interface Presenter extends LbwBaseContract.LbwBasePresenter {

    void reqProductAll(String type);
  }


}
