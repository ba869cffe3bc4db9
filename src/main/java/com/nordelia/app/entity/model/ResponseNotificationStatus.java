/*
 * Carries one public, directly writable status String with no accessors or checks.
 */
package com.nordelia.app.entity.model;

public class ResponseNotificationStatus {
    public String status;
}
