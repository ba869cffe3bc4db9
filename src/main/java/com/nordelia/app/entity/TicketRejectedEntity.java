/*
 * Holds a content text together with two image references: a String imgId and an int defaultImgId.
 */
package com.nordelia.app.entity;

public class TicketRejectedEntity {
    private String content;
    /**
     * defaultImgId is an int and reads 0 when never set, while imgId reads null.
     */
    private int defaultImgId;
    private String imgId;

    public String getContent() {
        return content;
    }

    public int getDefaultImgId() {
        return defaultImgId;
    }

    public String getImgId() {
        return imgId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDefaultImgId(int defaultImgId) {
        this.defaultImgId = defaultImgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
