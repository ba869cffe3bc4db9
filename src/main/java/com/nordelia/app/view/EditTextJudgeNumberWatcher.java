/*
 * Text watcher that limits typed numbers: with no decimal point, or one in first position, to 8
 * characters; otherwise to two digits after the point. An optional callback receives the text
 * before any trimming.
 */
package com.nordelia.app.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextJudgeNumberWatcher implements TextWatcher {

    private EditText editText;
    private TextChangeCall textChangeCall;

    public EditTextJudgeNumberWatcher(EditText editText) {
        this(editText, null);
    }

    public EditTextJudgeNumberWatcher(EditText editText, TextChangeCall textChangeCall) {
        this.editText = editText;
        this.textChangeCall = textChangeCall;
    }

    public interface TextChangeCall {
        void textChange(String s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each delete below re-enters afterTextChanged, so the callback may fire twice for one
        // keystroke.
        if (textChangeCall != null) {
            textChangeCall.textChange(s.toString());
        }
        judgeNumber(s);
    }

    public void judgeNumber(Editable s) {
        String temp = s.toString();
        // 判断小数点后只能输入两位
        int posDot = temp.indexOf(".");
        // posDot 0 (a leading point) counts as no point. Only the ninth character is removed, so
        // "123456789" becomes "12345678"; the nested run trims longer pastes further.
        if (posDot <= 0) {
            if (temp.length() > 8) {
                s.delete(8, 9);
            }
            return;
        }
        // For "1.234", posDot is 1 and 3 digits follow, so index 4 is deleted, leaving "1.23";
        // "1.2345" needs two nested passes.
        if (temp.length() - posDot - 1 > 2) {
            s.delete(posDot + 3, posDot + 4);
        }
    }
}
