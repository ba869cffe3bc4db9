/*
 * Mutable holder of an icon id, a name and a selection flag, set through setters. They start as 0,
 * null and false.
 */
package com.nordelia.app.entity;

public class CatalogEntity {
    private int iconId;
    private String name;
    private boolean select;

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
