/*
 * Read-only holder of grade, group and value; nothing here assigns them, so each getter returns
 * null unless the fields are filled from outside these methods.
 */
package com.nordelia.app.entity.response;

public class ChatInfoDetails {
    private String grade;
    private String group;
    private String value;

    public String getGrade() {
        return grade;
    }

    public String getGroup() {
        return group;
    }

    public String getValue() {
        return value;
    }
}
