/*
 * A plain holder for an app id, icon text, a display name and a source id, read and written
 * through accessors. Unlike UPIPriorityAppBean, it extends no base class and has no package name.
 */
package com.nordelia.app.entity.model;

public class UPIPriorityModel {
    private String appId;
    private String base64Icon;
    private String displayName;
    /**
     * A primitive int, so an unset value reads as 0 rather than null.
     */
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

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
