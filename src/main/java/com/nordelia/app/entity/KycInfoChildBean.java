/*
 * Plain data holder, extending BaseEntity, for a record with a name, a mobile, an aadHeadNumber, a
 * userStatus, a deletion flag and create and update times. Each getter returns its field
 * unchanged, and each setter overwrites the field with no checks, so null strings and zero times
 * are stored exactly as given.
 */
package com.nordelia.app.entity;

public class KycInfoChildBean extends BaseEntity {
    private String aadHeadNumber;
    /**
     * createTime and updateTime are raw long values with no unit conversion here, and both read 0
     * until set.
     */
    private long   createTime;
    /**
     * deleteFlag and userStatus are kept as strings and are neither parsed nor validated.
     */
    private String deleteFlag;
    private int id;
    private String mobile;
    private String name;
    private long   updateTime;
    private String userStatus;

    public String getAadHeadNumber() {
        return aadHeadNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setAadHeadNumber(String aadHeadNumber) {
        this.aadHeadNumber = aadHeadNumber;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
