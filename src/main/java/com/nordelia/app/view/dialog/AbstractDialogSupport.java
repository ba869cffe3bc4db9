/*
 * Declares an empty abstract class with no fields, methods or behavior.
 */
package com.nordelia.app.view.dialog;

public abstract class AbstractDialogSupport {
}
