/*
 * Both values are set only in the constructor and have no setters. Receivers switch on the code,
 * for example 3010, which is posted with null data.
 */
package com.nordelia.app.entity;

/**
 * EventBus payload: an event code and the data that goes with it.
 */
public class EventResultBean<T> {
    private T data;
    private int eventCode;

    public EventResultBean(T data, int eventCode) {
        this.data = data;
        this.eventCode = eventCode;
    }

    public T getData() {
        return data;
    }

    public int getEventCode() {
        return eventCode;
    }
}
