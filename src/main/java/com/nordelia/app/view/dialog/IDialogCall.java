/*
 * Callback pair for a dialog's confirm action, which carries a result object, and its cancel
 * action.
 */
package com.nordelia.app.view.dialog;

public interface IDialogCall {
    void sureClick(Object o);

    void cancelClick();
}
