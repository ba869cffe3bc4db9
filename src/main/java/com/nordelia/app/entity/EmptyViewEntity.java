/*
 * Holds the button text, content text and icon value for a view shown when there is no data.
 */
package com.nordelia.app.entity;

/**
 * 空数据显示相关
 */

public class EmptyViewEntity extends BaseEntity {

    private String buttonText;
    private String contentText;

    /**
     * Starts at 0, so getIcon returns 0 until setIcon is called.
     */
    private int icon = 0;

    public String getButtonText() {
        return buttonText;
    }

    public String getContentText() {
        return contentText;
    }

    public int getIcon() {
        return icon;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
