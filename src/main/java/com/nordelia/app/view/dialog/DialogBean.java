/*
 * Holds a Dialog together with an int level as a plain mutable pair; the fields stay null and 0
 * until they are set.
 */
package com.nordelia.app.view.dialog;

import android.app.Dialog;

public class DialogBean {

    private Dialog dialog;

    private int level;

    public Dialog getDialog() {
        return dialog;
    }

    public int getLevel() {
        return level;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
