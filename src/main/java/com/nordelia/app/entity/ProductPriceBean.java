/*
 * Read-only price entry for one product: price, productId and symbol, all strings with no setters.
 */
package com.nordelia.app.entity;

public class ProductPriceBean {
    private String price;
    private String productId;
    private String symbol;

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getSymbol() {
        return symbol;
    }
}
