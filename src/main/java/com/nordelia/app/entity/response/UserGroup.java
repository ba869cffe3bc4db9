/*
 * Holds one string; getGroup and setGroup read and write the field named groupType.
 */
package com.nordelia.app.entity.response;

public class UserGroup  {
    private String groupType;

    public String getGroup() {
        return groupType;
    }

    public void setGroup(String group) {
        this.groupType = group;
    }

}
