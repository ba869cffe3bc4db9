/*
 * Holds one type string; the field is package-private, its getter public.
 */
package com.nordelia.app.entity.model;

public class WelTypeModel {
    String type;

    public String getType() {
        return type;
    }
}
