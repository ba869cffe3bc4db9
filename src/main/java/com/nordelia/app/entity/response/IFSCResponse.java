/*
 * Response whose data is a compressed Base64 string of the IFSC bank list. getIfscList turns that
 * string into IFSCBankBean objects again on every call, with no caching.
 */
package com.nordelia.app.entity.response;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.nordelia.app.activity.device.buriedDB.TradeActionMG;
import com.nordelia.app.entity.IFSCBankBean;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class IFSCResponse extends BaseResponse {

    private String data;

    public IFSCResponse(String code, String msg) {
        super(code, msg);
    }

    public String getData() {
        return data;
    }

    /**
     * Decompresses data through TradeActionMG, then parses the JSON with GsonUtil. Any exception
     * is recorded to Crashlytics and null is returned, so callers must handle null.
     */
    public List<IFSCBankBean> getIfscList() {
        try {
            String ifscJsonStr = TradeActionMG.getInstance().decompressFromBase64(data);
            // An anonymous TypeToken subclass keeps the generic List<IFSCBankBean> type, which
            // erasure would otherwise drop.
            Type listType = new TypeToken<List<IFSCBankBean>>() {
            }.getType();
            return (List<IFSCBankBean>) GsonUtil.parseJsonType(ifscJsonStr, listType);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    public void setData(String data) {
        this.data = data;
    }
}
