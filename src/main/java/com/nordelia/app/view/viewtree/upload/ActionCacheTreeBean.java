package com.nordelia.app.view.viewtree.upload;

import java.io.Serializable;

/**
 * One cached tree snapshot with the page it was taken on. hashCode here is a String field,
 * unrelated to Object.hashCode().
 */
public class ActionCacheTreeBean implements Serializable {
    private String cacheJsonString;
    private long createTime;
    private String hashCode;
    private String pageName;
    private String parentPageName;

    public String getCacheJsonString() {
        return cacheJsonString;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHashCode() {
        return hashCode;
    }

    public String getPageName() {
        return pageName;
    }

    public String getParentPageName() {
        return parentPageName;
    }

    public void setCacheJsonString(String cacheJsonString) {
        this.cacheJsonString = cacheJsonString;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setParentPageName(String parentPageName) {
        this.parentPageName = parentPageName;
    }
}
