/*
 * Mutable holder describing one UPI payment option as a list entry: icon data, display labels, a
 * pay URL and method, an activity name, and flags for default and disabled state. Every field is
 * set and read through a plain setter/getter pair with no checks, so any value, including null
 * strings, is stored as given.
 */
package com.nordelia.app.entity.model;

public class UpiResBean {

    private String base64Icon;

    /**
     * Starts false, so an entry is not the default choice until setDefaultApp(true) is called; the
     * getter and setter drop the is-prefix, as isDefaultApp() and setDefaultApp().
     */
    private boolean isDefaultApp = false;

    private String mode;

    private String payMethod;

    private String payurl;

    private int sourceId;
    //显示名称
    private String showName;
    //显示徽标
    private int upiIcon;

    private String upiActivityName;

    /**
     * Starts false, so a newly created entry is enabled unless setDisable(true) is called.
     */
    private boolean isDisable = false;

    private String appId;

    /**
     * Kept apart from showName; the two labels are set and read independently and neither falls
     * back to the other.
     */
    private String displayName;

    public String getAppId() {
        return appId;
    }

    public String getBase64Icon() {
        return base64Icon;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMode() {
        return mode;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayurl() {
        return payurl;
    }

    public String getShowName() {
        return showName;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getUpiActivityName() {
        return upiActivityName;
    }

    public int getUpiIcon() {
        return upiIcon;
    }

    public boolean isDefaultApp() {
        return isDefaultApp;
    }

    public boolean isDisable() {
        return isDisable;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBase64Icon(String base64Icon) {
        this.base64Icon = base64Icon;
    }

    public void setDefaultApp(boolean defaultApp) {
        isDefaultApp = defaultApp;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayurl(String payurl) {
        this.payurl = payurl;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setUpiActivityName(String upiActivityName) {
        this.upiActivityName = upiActivityName;
    }

    public void setUpiIcon(int upiIcon) {
        this.upiIcon = upiIcon;
    }
}
