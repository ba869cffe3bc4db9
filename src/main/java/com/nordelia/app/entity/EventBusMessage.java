/*
 * Carries an int event code, optionally with a CheckUpdateInfoEntity payload, as one object. The
 * constructor sets only the code, and both fields are also public and settable.
 */
package com.nordelia.app.entity;

/**
 * Action 消息传递类
 */
public class EventBusMessage {
    /**
     * 消息
     */
    public int Message;
    /**
     * 数据
     */
    public CheckUpdateInfoEntity checkUpdateInfoEntity;

    public EventBusMessage(int message) {
        Message = message;
    }

    public CheckUpdateInfoEntity getCheckUpdateInfoEntity() {
        return checkUpdateInfoEntity;
    }

    public int getMessage() {
        return Message;
    }

    public void setCheckUpdateInfoEntity(CheckUpdateInfoEntity checkUpdateInfoEntity) {
        this.checkUpdateInfoEntity = checkUpdateInfoEntity;
    }

    public void setMessage(int message) {
        Message = message;
    }
}
