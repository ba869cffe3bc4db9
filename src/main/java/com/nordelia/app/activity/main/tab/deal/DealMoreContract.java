/*
 * Widens the deal contract with a proportion lookup keyed by a model id and a matching success or
 * failure callback. It also adds trade-submit overloads that take a symbol, a buy/sell side and
 * time-unit values.
 */
package com.nordelia.app.activity.main.tab.deal;

public class DealMoreContract extends DealContract {

    public interface View extends DealContract.View {

        void respProportion(Object response, String modelId);

        void respProportionFail(String localizedMessage);
    }

    public interface Presenter extends DealContract.Presenter {

        void reqTradeSubmit(String symbol, String productId, String amount, String buySell, int typetime, String guide, long quotationTime, String profit, int otherType, String redType);

        void reqRealTradeSubmit(String symbol, String productId, String amount, String buySell, int typetime, long quotationTime, String profit, int otherType, String redType);

        void getProportion(String modelId);
    }
}
