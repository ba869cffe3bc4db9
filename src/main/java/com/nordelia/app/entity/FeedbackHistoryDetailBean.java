/*
 * Holds one reply within a feedback thread: its text, images, sender id and role, time and read
 * state. Besides plain accessors, it offers two checks that turn the stored integer codes into
 * booleans.
 */
package com.nordelia.app.entity;

import com.braratra.library.bean.BaseBean;

import java.util.List;

public class FeedbackHistoryDetailBean extends BaseBean {

    /**
     * 反馈内容
     */
    private String description;
    /**
     * 回复id
     */
    private String feedbackSubId;
    private long operatorTime;
    /**
     * 反馈读取状态
     */
    private int realStatus;
    /**
     * 反馈图片
     */
    private List<String> urls;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户角色 2 客服
     */
    private int userType;


    public String getDescription() {
        return description;
    }

    public String getFeedbackSubId() {
        return feedbackSubId;
    }

    public long getOperatorTime() {
        return operatorTime;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public List<String> getUrls() {
        return urls;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Only realStatus 1 counts as read; 0 (the default for an unset field) and any other value
     * report unread.
     */
    public boolean hasRead() {
        return realStatus == 1;
    }

    /**
     * Uses the code noted on userType: 2 marks customer service, so 0 or any other role returns
     * false.
     */
    public boolean isCustomerService() {
        return userType == 2;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeedbackSubId(String feedbackSubId) {
        this.feedbackSubId = feedbackSubId;
    }

    public void setOperatorTime(long operatorTime) {
        this.operatorTime = operatorTime;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }



}
