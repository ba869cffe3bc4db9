/*
 * Bundles the starting data for a deal: a demo and a real BalanceModel, a ProductModel, demo
 * product groups and an error flag.
 */
package com.nordelia.app.entity.model;

import java.util.List;

public class DealInitModel {
    private BalanceModel demoBalanceModel;
    /**
     * error has a setter but no getter, so it cannot be read back through this class.
     */
    private boolean error;
    private ProductModel productModel;
    private BalanceModel realBalanceModel;
    /**
     * demoProductAllModelList has a getter only, so it is null unless filled outside these
     * setters.
     */
    private List<ProductAllModel> demoProductAllModelList;

    public BalanceModel getDemoBalanceModel() {
        return demoBalanceModel;
    }

    public List<ProductAllModel> getDemoProductAllModelList() {
        return demoProductAllModelList;
    }

    public ProductModel getProductModel() {
        return productModel;
    }

    public BalanceModel getRealBalanceModel() {
        return realBalanceModel;
    }

    public void setDemoBalanceModel(BalanceModel demoBalanceModel) {
        this.demoBalanceModel = demoBalanceModel;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }

    public void setRealBalanceModel(BalanceModel realBalanceModel) {
        this.realBalanceModel = realBalanceModel;
    }
}
