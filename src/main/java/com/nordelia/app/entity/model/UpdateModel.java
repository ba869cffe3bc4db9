/*
 * A holder for an app source, a download URL and a sort value, extending BaseBean, with getters
 * only and no setters.
 */
package com.nordelia.app.entity.model;

import app.tool.com.lib.bean.base.BaseBean;

public class UpdateModel extends BaseBean {

    private String appSource;
    private String downloadUrl;
    private String sort;

    public String getAppSource() {
        return appSource;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSort() {
        return sort;
    }
}
