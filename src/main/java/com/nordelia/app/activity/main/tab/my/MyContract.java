/*
 * Pairs three parameterless presenter requests, for balance, process and drop orders, with view
 * callbacks that receive each reply's data as an Object.
 */
package com.nordelia.app.activity.main.tab.my;

import com.nordelia.app.http.base.LbwBaseContract;

public class MyContract {
    public interface Presenter extends LbwBaseContract.LbwBasePresenter{

        void reqBalance();

        void reqProcess();

        void reqDropOrders();
    }

    public interface View extends LbwBaseContract.LbwBaseView {

        void respBalance(Object data);

        void respProcess(Object data);

        void respDropOrders(Object data);
    }
}
