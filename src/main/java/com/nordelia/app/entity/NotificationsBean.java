/*
 * Notification entry with a title, content, template id and send status, plus two UI state values,
 * isFold and isNeedExpand, that live only in this object. Its createTime getter returns formatted
 * text rather than the stored long.
 */
package com.nordelia.app.entity;

import com.nordelia.app.util.TimeUtil;

public class NotificationsBean extends BaseEntity {
    private String  content;
    private long    createTime;
    private int     deleteflag;
    private String  id;
    /**
     * isFold starts true, so a new entry reads as folded until setFold(false) is called.
     */
    private boolean isFold = true;
    private int     sendStatus;
    private int     templateId;
    private String  title;
    private long    updateTime;
    /**
     * isNeedExpand is an int, not a boolean, and starts at -1 rather than the 0 an unset int field
     * would hold. It is read through isNeedExpand() and written through setNeedExpand.
     */
    private int isNeedExpand = -1;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        // Joins TimeUtil.formatDayMonthShort(createTime) and TimeUtil.formatTime12Hour(createTime)
        // with one space. setCreateTime takes a long, so the value read back is text, not the
        // number written, and a createTime never set is still formatted from 0.
        return TimeUtil.formatDayMonthShort(createTime) + " " + TimeUtil.formatTime12Hour(createTime);
    }

    public int getDeleteflag() {
        return deleteflag;
    }

    public String getId() {
        return id;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isFold() {
        return isFold;
    }

    public int isNeedExpand() {
        return isNeedExpand;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteflag(int deleteflag) {
        this.deleteflag = deleteflag;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNeedExpand(int isNeedExpand) {
        this.isNeedExpand = isNeedExpand;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
