/*
 * Holds a type, its typeName and a select flag, all set through setters. They start as null, null
 * and false.
 */
package com.nordelia.app.entity;

public class FeedbackTypeBean {
    private boolean select;
    private String type;
    private String typeName;

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
