/*
 * Mutable holder for one video lesson entry, where firstFrameImage, showTitle, time, title and url
 * each have a plain getter and setter. Nothing is validated or derived, so every value stays
 * exactly the text a caller gave.
 */
package com.nordelia.app.entity.model;

public class VideoLessonsBean {
    private String firstFrameImage;
    private String showTitle;
    /**
     * A String, not a number or date, so sorting or arithmetic on it needs parsing first.
     */
    private String time;
    private String title;
    private String url;

    public String getFirstFrameImage() {
        return firstFrameImage;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setFirstFrameImage(String firstFrameImage) {
        this.firstFrameImage = firstFrameImage;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
