/*
 * Limits money input in an EditText to one decimal separator and at most two digits after it, by
 * editing the Editable after each change. The dot and the comma go through the same two rules in
 * turn, and each uses positions taken from the trimmed text before either edit.
 */
package com.nordelia.app.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {
    private EditText editText;
    private int digits = 2;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        String editTextStr = s.toString().trim();
        int indexDian = editTextStr.indexOf(".");
        int indexDou = editTextStr.indexOf(",");
        int last = editTextStr.lastIndexOf(".");
        int LastDou = editTextStr.lastIndexOf(",");

        // A second dot cuts everything after the first, so "1.2.3" becomes "1.". Otherwise one
        // character past two decimals is removed: "12.345" has 3 digits after the dot at index 2,
        // so delete(5, 6) leaves "12.34".
        if (indexDian >= 0) {
            if (last > indexDian) {
                // 此时用户在连续点击点
                s.delete(indexDian + 1, s.length());
            } else {
                int cha = editTextStr.length() - indexDian - 1;
                if (cha > 2) {
                    s.delete(indexDian + 3, indexDian + 4);
                }
            }
        }

        // The comma gets the same rules, so "4,567" becomes "4,56".
        if (indexDou >= 0) {
            if (LastDou > indexDou) {
                // 此时用户在连续点击点
                s.delete(indexDou + 1, s.length());
            } else {
                int cha = editTextStr.length() - indexDou - 1;
                if (cha > 2) {
                    s.delete(indexDou + 3, indexDou + 4);
                }
            }
        }
    }

    public MoneyTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

}
