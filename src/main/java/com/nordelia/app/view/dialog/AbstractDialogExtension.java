/*
 * Declares an empty abstract class that has no members or behavior.
 */
package com.nordelia.app.view.dialog;

public abstract class AbstractDialogExtension {
}
