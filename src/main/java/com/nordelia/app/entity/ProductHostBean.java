/*
 * Holds a single url and extends BaseEntity; it has a getter but no setter.
 */
package com.nordelia.app.entity;

public class ProductHostBean extends BaseEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
