/*
 * Lets a holder accept a TextWatcher and expose its current text as a String.
 */
package com.nordelia.app.listener;

import android.text.TextWatcher;

public interface OnTextChangeListener {
    void addITextChangedListener(TextWatcher watcher);

    String getEditTextString();
}
