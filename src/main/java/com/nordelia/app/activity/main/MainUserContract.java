/*
 * Extends the main screen contract with a GAID check and a product host lookup, keeping every
 * inherited main screen callback and request.
 */
package com.nordelia.app.activity.main;

public class MainUserContract extends MainContract {

    public interface View extends MainContract.View{
        void respUserGaidInfo(Object result);
        void respProductHost(Object result);
    }

    public interface Presenter extends MainContract.Presenter{

        void checkGaid(String gaid,String gaidId);

        void getProductHost();
    }

}
