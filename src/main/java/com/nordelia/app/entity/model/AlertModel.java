/*
 * Content of one alert: title, subtitle, body, button label, interval and an int type, all
 * read-only.
 */
package com.nordelia.app.entity.model;

public class AlertModel {
    private String buttonText;
    private String content;
    private String interval;
    private String subtitle;
    private String title;
    private int type;

    public String getButtonText() {
        return buttonText;
    }

    public String getContent() {
        return content;
    }

    /**
     * interval is a String, so any numeric use of it must parse it first.
     */
    public String getInterval() {
        return interval;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
