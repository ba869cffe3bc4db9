/*
 * Describes an upgrade notice through begin, end, msg and title, all read-only text. Only showTime
 * has a setter, so it is the one value callers can change after creation.
 */
package com.nordelia.app.entity.model;

public class ServiceUpgradeModel {
    private String showTime;
    private String begin;
    private String end;
    private String msg;
    private String title;

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getMsg() {
        return msg;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTitle() {
        return title;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}
