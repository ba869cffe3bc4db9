/*
 * Withdrawal channel entry extending BaseBean: account type, name, description, closed flag, icon
 * id and a selected flag.
 */
package com.nordelia.app.entity.model;

import app.tool.com.lib.bean.base.BaseBean;

public class WithdrawChannelModel extends BaseBean {
    private String accountType;
    private String channelContent;
    private String channelName;
    //是否关闭通道，0表示否，1表示是
    private String closeType;
    private int iconResId;
    /**
     * Starts false and changes only through setSelect; the model itself never clears the selection
     * of other channels.
     */
    private boolean isSelect;

    public String getAccountType() {
        return accountType;
    }

    public String getChannelContent() {
        return channelContent;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCloseType() {
        return closeType;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * True only when closeType is exactly "1"; "0", any other text or null gives false, and
     * calling equals on the literal keeps null from throwing.
     */
    public boolean isLimit(){
        return "1".equals(closeType);
    }

    public boolean isSelect() {
        return isSelect;
    }
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setChannelContent(String channelContent) {
        this.channelContent = channelContent;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }


    public void setCloseType(String closeType) {
        this.closeType = closeType;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
