/*
 * Collects every value a deposit can carry, from amount and payType to user contact details, paytm
 * and agent names and numbers, an orderImage and a nested DepositCheckOrderModel. Each setter
 * stores its argument as given and no field depends on another, so callers set only the fields
 * their channel needs and the rest stay null.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.entity.model.DepositCheckOrderModel;
import com.nordelia.app.http.base.BaseRequest;

public class RequestFundTradeDeposit extends BaseRequest {
    private String agentPaytmName;
    private String agentPaytmNo;
    /**
     * Held as text, so no parsing, rounding or range check happens here.
     */
    private String amount;
    private String channelCode;
    /**
     * checkOutVersion and payVersion are separate Strings, and both are apart from the inherited
     * version field.
     */
    private String checkOutVersion;
    /**
     * A String, not a boolean, so whatever text the caller passes is kept verbatim.
     */
    private String isSupplementary;
    private String orderImage;
    /**
     * Holds a whole DepositCheckOrderModel object by reference rather than copying its values.
     */
    private DepositCheckOrderModel pagsmilePayModel;
    private String payChannel;
    private String payType;
    private String payVersion;
    private String paytmName;
    private String paytmNo;
    private String upiId;
    private String userEmail;
    private String userMobile;
    private String userName;

    public RequestFundTradeDeposit(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    /**
     * orderImage is the only field with a getter, so it is the one value callers can read back.
     */
    public String getOrderImage() {
        return orderImage;
    }

    public void setAgentPaytmName(String agentPaytmName) {
        this.agentPaytmName = agentPaytmName;
    }

    public void setAgentPaytmNo(String agentPaytmNo) {
        this.agentPaytmNo = agentPaytmNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCheckOutVersion(String checkOutVersion) {
        this.checkOutVersion = checkOutVersion;
    }

    public void setIsSupplementary(String isSupplementary) {
        this.isSupplementary = isSupplementary;
    }

    public void setOrderImage(String orderImage) {
        this.orderImage = orderImage;
    }

    public void setPagsmilePayModel(DepositCheckOrderModel pagsmilePayModel) {
        this.pagsmilePayModel = pagsmilePayModel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayVersion(String payVersion) {
        this.payVersion = payVersion;
    }

    public void setPaytmName(String paytmName) {
        this.paytmName = paytmName;
    }

    public void setPaytmNo(String paytmNo) {
        this.paytmNo = paytmNo;
    }

    public void setUpiId(String upiId) {
        this.upiId = upiId;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
