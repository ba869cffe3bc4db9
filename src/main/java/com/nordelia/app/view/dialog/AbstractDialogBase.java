/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.nordelia.app.view.dialog;

public abstract class AbstractDialogBase {
}
