/*
 * Holds one read-only dateSize string, null when never filled.
 */
package com.nordelia.app.entity.model;

public class ProcessModel {
    private String dateSize;

    public String getDateSize() {
        return dateSize;
    }
}
