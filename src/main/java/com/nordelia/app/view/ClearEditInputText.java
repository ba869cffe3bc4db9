/*
 * Text field that shows a clear icon in the right-hand drawable slot while it has focus and holds
 * text, and empties itself when a touch is released over that icon. It acts as its own focus and
 * text listener. Focus changes and text changes both decide whether the icon shows, text changes
 * also enable or disable an attached TextView, and both kinds of event are passed on to optional
 * callbacks. The selection and span overrides clamp positions to the current text length and drop
 * any exception.
 */
package com.nordelia.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nordelia.app.R;
import com.nordelia.app.view.custom.GOSEditText;

@SuppressLint("AppCompatCustomView")
public class ClearEditInputText extends GOSEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Either the drawableRight set in the layout or the default delete image, kept so it can be
     * removed and put back.
     */
    private Drawable mClearDrawable;
    private ClearEditErrorInfo clearEditErrorInfo;
    private EditFocusChangeListener editFocusChangeListener;
    /**
     * Last focus state seen by onFocusChange; text changes update the icon only while it is true.
     */
    private boolean hasFoucs;

    /**
     * Its enabled state follows the text in onTextChanged.
     */
    private TextView view;
    private String initText;

    private OnEditFocusChange onEditFocusChange;

    public OnEditFocusChange getOnEditFocusChange() {
        return onEditFocusChange;
    }

    public void setOnEditFocusChange(OnEditFocusChange onEditFocusChange) {
        this.onEditFocusChange = onEditFocusChange;
    }

    private OnEditTextChange onEditTextChange;

    public void setOnEditTextChange(OnEditTextChange onEditTextChange) {
        this.onEditTextChange = onEditTextChange;
    }


    public ClearEditInputText(Context context) {
        this(context, null);
    }

    public ClearEditInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A View holds one OnFocusChangeListener, so calling setOnFocusChangeListener from outside
     * would replace this one and the icon would stop following focus; callers should use
     * setOnEditFocusChange or setEditFocusChangeListener instead.
     */
    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources()
                    .getDrawable(R.mipmap.brz_edittext_delete);
        }
        // setCompoundDrawables draws each drawable at its own bounds, so without these bounds the
        // icon would have zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }


    /**
     * 手指抬起时, 若落在清除图标区域内则清空输入框, 并清除错误提示
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area is the horizontal band between the start of the total right
                // padding, which includes the drawable, and the plain right padding. For example,
                // with width 600, total right padding 80 and padding 20, x must fall between 520
                // and 580; the Y position is not checked.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Emptying the text goes through onTextChanged, which hides the icon and
                    // disables the attached view.
                    this.setText("");
                }
            }

            // 清除输入框的错误提示
            if (clearEditErrorInfo != null) {
                // Runs on every release anywhere in the field, not only on the icon.
                clearEditErrorInfo.clearErrorInfo();
            }

        }

        // The event still reaches the superclass so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }


    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        super.setOnTouchListener(onTouchListener);
    }

    /**
     * 当ClearEditInputText焦点发生变化的时候, 判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View view, boolean hasFoucs) {
        this.hasFoucs = hasFoucs;
        // Called before the icon is updated, whereas onEditFocusChange is called after it.
        if (editFocusChangeListener != null) {
            editFocusChangeListener.hasFocus(hasFoucs);
        }

        if (hasFoucs) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (onEditFocusChange != null) {
            onEditFocusChange.onFocusChange(hasFoucs);
        }
    }

    /**
     * 设置清除图标的显示与隐藏, 调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible 是否设置绘制
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Slots 0–3 are left, top, right and bottom; only the right slot is swapped.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field is unfocused leaves the icon as it is.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }

        // The attached view is disabled when the text exactly matches a non-empty initText or is
        // empty, and enabled otherwise; with initText "abc", "abc" disables it, "abcd" enables it
        // and "" disables it.
        if (!TextUtils.isEmpty(initText) && initText.equals(s.toString())) {

            if (view != null) {
                view.setEnabled(false);
            }

        } else {

            if (TextUtils.isEmpty(s)) {
                if (view != null) {
                    view.setEnabled(false);
                }
            } else {
                if (view != null) {
                    view.setEnabled(true);
                }
            }
        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the full untrimmed text; getEditText gives the trimmed form.
        if (onEditTextChange != null) {
            onEditTextChange.afterTextChange(s.toString());
        }
    }


    public void setClearErrorListener(ClearEditErrorInfo clearEditErrorInfo) {
        this.clearEditErrorInfo = clearEditErrorInfo;
    }

    /**
     * 清除编辑框错误信息接口
     */
    public interface ClearEditErrorInfo {
        public void clearErrorInfo();
    }

    @Override
    protected void setCursorPosition_internal(int start, int stop) {
        try {
            int length = 0;
            // Ends beyond the text length are pulled back to it, and any exception is discarded.
            if (this.getText() != null) {
                length = this.getText().length();
            }
            if (start > length) {
                start = length;
            }
            if (stop > length) {
                stop = length;
            }
            Selection.setSelection(this.getEditableText(), start, stop);

        } catch (Exception e) {
        }
    }


    @Override
    public void setSelection(int index) {
        try {
            int length = 0;
            if (this.getText() != null) {
                length = this.getText().length();
            }
            if (index > length) {
                index = length;
            }
            Selection.setSelection(this.getText(), index);
        } catch (Exception e) {
            // On failure the clamped index is handed to the standard setSelection.
            super.setSelection(index);
        }

    }

    @Override
    protected void setSpan_internal(Object what, int start, int finish, int flags) {
        try {
            int length = 0;
            // Same clamping as the cursor override before setting the span, and failures are
            // discarded.
            if (this.getText() != null) {
                length = this.getText().length();
            }
            if (start > length) {
                start = length;
            }
            if (finish > length) {
                finish = length;
            }
            this.getEditableText().setSpan(what, start, finish, flags);
        } catch (Exception e) {
        }
    }

    public void setEnableView(TextView view) {
        // Its state is set only on the next text change, not on registration.
        this.view = view;
    }

    public void setInitText(String initText) {
        // Compared exactly, without trimming, on the next text change.
        this.initText = initText;
    }

    public String getEditText() {
        String edit = this.getText().toString();
        // Leading and trailing whitespace is removed.
        return edit.trim();
    }

    public void setEditFocusChangeListener(EditFocusChangeListener focusChangeListener) {

        this.editFocusChangeListener = focusChangeListener;
    }

    public interface EditFocusChangeListener {

        /**
         * Called before the clear icon updates.
         */
        void hasFocus(boolean hasFocus);
    }

    public interface OnEditTextChange {
        /**
         * Receives the untrimmed text.
         */
        void afterTextChange(String char1);
    }

    public interface OnEditFocusChange {
        /**
         * Called after the clear icon updates.
         */
        void onFocusChange(boolean hasFoucs);
    }
}
