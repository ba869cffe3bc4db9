/*
 * Holder built on the library BaseBean, not BaseResponse, that exposes a list of
 * WelConfigTypeModel entries under sysConfigList. The getter returns null until the field is
 * assigned.
 */
package com.nordelia.app.entity.response;

import com.nordelia.app.entity.model.WelConfigTypeModel;
import com.braratra.library.bean.BaseBean;

import java.util.List;

public class ResponseWelResponse extends BaseBean{
    List<WelConfigTypeModel> sysConfigList;

    public List<WelConfigTypeModel> getSysConfigList() {
        return sysConfigList;
    }

}
