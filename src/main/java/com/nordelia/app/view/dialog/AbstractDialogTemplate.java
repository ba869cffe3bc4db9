/*
 * Declares an empty abstract class that holds no members at all.
 */
package com.nordelia.app.view.dialog;

public abstract class AbstractDialogTemplate {
}
