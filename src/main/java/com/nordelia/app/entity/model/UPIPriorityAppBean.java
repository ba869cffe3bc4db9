/*
 * Carries one app entry with an id, icon text named as Base64, a display name, a package name and
 * a numeric source id. These are exposed through plain getters and setters, on top of the
 * library's BaseBean.
 */
package com.nordelia.app.entity.model;

import com.braratra.library.bean.BaseBean;

public class UPIPriorityAppBean extends BaseBean {
    private String appId;
    private String base64Icon;
    private String displayName;
    /**
     * packageName is the one field this class has that UPIPriorityModel lacks.
     */
    private String packageName;
    private int sourceId;

    public String getAppId() {
        return appId;
    }

    public String getBase64Icon() {
        return base64Icon;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBase64Icon(String base64Icon) {
        this.base64Icon = base64Icon;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
