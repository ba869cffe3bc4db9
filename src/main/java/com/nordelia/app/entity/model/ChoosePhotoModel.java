/*
 * One selectable option with a display name, an int channelType, an icon resource id and a
 * selected flag; every field has both a getter and a setter.
 */
package com.nordelia.app.entity.model;

public class ChoosePhotoModel {
    private String channelName;
    private int channelType;
    /**
     * iconResId and channelType are ints, so an unset instance returns 0 for them rather than
     * null.
     */
    private int iconResId;
    private boolean select;

    public String getChannelName() {
        return channelName;
    }

    public int getChannelType() {
        return channelType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
