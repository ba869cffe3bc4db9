/*
 * Request linking a chat, its entry and group to one orderNo together with a userLevel. All five
 * fields are Strings that stay null unless their setters are called.
 */
package com.nordelia.app.entity.request;

import com.nordelia.app.http.base.BaseRequest;

public class RequestUpdateChatOrder extends BaseRequest {
    private String chatId;
    private String entryId;
    private String groupId;
    private String orderNo;
    private String userLevel;

    public RequestUpdateChatOrder(String reqId, String reqUrl) {
        super(reqId, reqUrl);
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
