/*
 * Empty abstract class with no members or behaviour of its own.
 */
package com.nordelia.app.activity.device;

public abstract class AbstractSlotA {
}
