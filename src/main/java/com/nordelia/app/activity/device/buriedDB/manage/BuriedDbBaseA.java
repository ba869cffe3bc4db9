/*
 * Declares an empty abstract class that adds no fields or methods of its own.
 */
package com.nordelia.app.activity.device.buriedDB.manage;

public abstract class BuriedDbBaseA {
}
