/*
 * Callback pair for reacting to a dialog being shown and dismissed.
 */
package com.nordelia.app.view.dialog;

public interface DialogShowListener {
    void dialogShow();

    void dialogDismiss();
}
