/*
 * Holds the record returned after an email is bound to an account, and is the payload type of
 * RespBindEmailSuccessBean. It is a plain mutable bean with one getter and one setter per field
 * and no checks.
 */
package com.nordelia.app.entity.response;

public class BindEmailSuccessBean {

    private String acountNumber;
    /**
     * The three long fields read zero until set. This class fixes no unit or epoch for them, so
     * callers must agree on one before comparing them.
     */
    private long assocTime;
    private long createTime;
    /**
     * An int whose values are not defined here; it reads 0 when never set.
     */
    private int deleteFlag;
    private String email;
    private String id;
    private long updateTime;
    private String userId;

    public String getAcountNumber() {
        return acountNumber;
    }

    public long getAssocTime() {
        return assocTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAcountNumber(String acountNumber) {
        this.acountNumber = acountNumber;
    }

    public void setAssocTime(long assocTime) {
        this.assocTime = assocTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
