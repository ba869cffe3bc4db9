/*
 * Holds one feedback thread: the user's original entry (text, type, image URLs, creation time and
 * ids) plus detailModels, the follow-up entries, each a FeedbackHistoryDetailBean. It only stores
 * and returns values. Lists are kept and handed back by reference, so a caller that changes a
 * returned list changes this bean.
 */
package com.nordelia.app.entity;

import com.braratra.library.bean.BaseBean;

import java.util.List;

public class FeedbackHistoryBean extends BaseBean {

    private long createTime;
    /**
     * 反馈内容
     */
    private String description;
    /**
     * Follow-up entries of this thread. This is null until setDetailModels is called, so check it
     * before iterating.
     */
    private List<FeedbackHistoryDetailBean> detailModels;
    private String feedbackId;
    /**
     * 反馈类型
     */
    private String type;
    /**
     * 图片地址
     */
    private List<String> urls;
    private String userId;

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public List<FeedbackHistoryDetailBean> getDetailModels() {
        return detailModels;
    }



    public String getFeedbackId() {
        return feedbackId;
    }

    public String getType() {
        return type;
    }

    public List<String> getUrls() {
        return urls;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailModels(List<FeedbackHistoryDetailBean> detailModels) {
        this.detailModels = detailModels;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
