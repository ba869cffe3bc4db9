/*
 * Declares another empty abstract class; it has no members at all.
 */
package com.nordelia.app.activity.device.buriedDB;

public abstract class BuriedMarkerB {
}
