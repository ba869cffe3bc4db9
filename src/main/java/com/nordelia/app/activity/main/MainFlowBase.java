/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.nordelia.app.activity.main;

public abstract class MainFlowBase {
}
