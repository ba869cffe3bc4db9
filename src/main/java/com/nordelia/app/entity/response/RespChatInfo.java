/*
 * Response carrying ChatInfoDetails in data; that type resolves from this same package because no
 * import names it. Code and message go to BaseResponse.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.http.base.BaseResponse;

public class RespChatInfo extends BaseResponse {

    private ChatInfoDetails data;

    public RespChatInfo(String code, String msg) {
        super(code, msg);
    }

    public ChatInfoDetails getData() {
        return data;
    }

    public void setData(ChatInfoDetails data) {
        this.data = data;
    }

}
