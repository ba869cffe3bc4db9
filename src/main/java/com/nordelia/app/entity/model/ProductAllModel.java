/*
 * Groups products of one productType: a list of ProductModel and a separate list of product id
 * strings.
 */
package com.nordelia.app.entity.model;

import java.util.List;

public class ProductAllModel {
    private List<ProductModel> productList;
    private List<String> productIds;
    private String productType;

    public List<String> getProductIds() {
        return productIds;
    }

    public List<ProductModel> getProductList() {
        return productList;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * setProductList replaces only the product list and leaves productIds as they were, so the two
     * lists can disagree afterwards.
     */
    public void setProductList(List<ProductModel> productList) {
        this.productList = productList;
    }
}
