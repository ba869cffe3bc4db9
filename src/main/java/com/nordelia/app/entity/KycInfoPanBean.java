/*
 * Plain data holder, extending BaseEntity, for a record that ties a panNum, a panImg and a dataUrl
 * to a userId, with a deletion flag and create and update times. Values pass in and out through
 * the accessors with no checks.
 */
package com.nordelia.app.entity;

public class KycInfoPanBean extends BaseEntity {
    private long   createTime;
    private String dataUrl;
    private String deleteFlag;
    /**
     * id is an int while userId below is a long, so assigning userId to id needs an explicit cast
     * and may lose high bits.
     */
    private int id;
    /**
     * panImg and dataUrl are both plain strings, and nothing here checks their form.
     */
    private String panImg;
    private String panNum;
    private long   updateTime;
    private long   userId;

    public long getCreateTime() {
        return createTime;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public int getId() {
        return id;
    }

    public String getPanImg() {
        return panImg;
    }

    public String getPanNum() {
        return panNum;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPanImg(String panImg) {
        this.panImg = panImg;
    }

    public void setPanNum(String panNum) {
        this.panNum = panNum;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
