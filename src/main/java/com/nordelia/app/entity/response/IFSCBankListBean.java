/*
 * Holds two IFSC bank lists, a full list and a recommended list, and is the data type of
 * IFSCBankResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.IFSCBankBean;

import java.util.List;

public class IFSCBankListBean {
    /**
     * The getters return these lists directly, so a caller's changes to them show here, and either
     * list may be null if never set.
     */
    private List<IFSCBankBean> bankList;
    private List<IFSCBankBean> recommendedBankList;


    public List<IFSCBankBean> getBankList() {
        return bankList;
    }


    public List<IFSCBankBean> getRecommendedBankList() {
        return recommendedBankList;
    }


    public void setBankList(List<IFSCBankBean> bankList) {
        this.bankList = bankList;
    }

    public void setRecommendedBankList(List<IFSCBankBean> recommendedBankList) {
        this.recommendedBankList = recommendedBankList;
    }
}
