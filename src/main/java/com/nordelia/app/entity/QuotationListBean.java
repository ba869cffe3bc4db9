/*
 * Pairs a symbol with a dataStr string; both are stored and returned unchanged.
 */
package com.nordelia.app.entity;

public class QuotationListBean {
    /**
     * dataStr is kept as raw text, and nothing here parses it.
     */
    private String dataStr;
    private String symbol;

    public String getDataStr() {
        return dataStr;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
