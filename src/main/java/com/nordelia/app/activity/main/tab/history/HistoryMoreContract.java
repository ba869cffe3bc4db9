/*
 * Extends both history contracts with a product-list request keyed by a symbols string and the
 * view callback that receives its reply.
 */
package com.nordelia.app.activity.main.tab.history;

public class HistoryMoreContract {
    public interface View extends HistoryContract.View {
        void resProductList(Object data);
    }

    public interface Presenter extends HistoryContract.Presenter {
        void reqProductList(String symbols);
    }
}
