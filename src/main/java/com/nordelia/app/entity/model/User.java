/*
 * Immutable user record: the constructor sets all four values once, and they are only read
 * afterward.
 */
package com.nordelia.app.entity.model;

import android.net.Uri;

public class User {
    private String email;
    private String id;
    private String name;
    private Uri picture;

    /**
     * name, id and email are all Strings in this order, so swapped arguments compile without any
     * warning.
     */
    public User(Uri picture, String name, String id, String email) {
        this.picture = picture;
        this.name = name;
        this.id = id;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getPicture() {
        return picture;
    }
}
