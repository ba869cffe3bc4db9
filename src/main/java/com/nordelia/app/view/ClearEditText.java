/*
 * An EditText that shows a clear icon at its right edge while it is focused and holds text, and
 * empties itself when that icon is tapped. In init the class registers itself as its own focus
 * listener and text watcher. From then on, each focus change and each edit decides the icon's
 * visibility, enables or disables an optional linked TextView, and is passed on to the single
 * focus and search-text listeners that callers set. The selection, cursor and span overrides clamp
 * offsets to the current text length and report any exception through Crashlytics instead of
 * throwing it.
 */
package com.nordelia.app.view;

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

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.listener.OnTextChangeListener;
import com.nordelia.app.view.custom.GOSEditText;

public class ClearEditText extends GOSEditText implements View.OnFocusChangeListener, TextWatcher
        , OnTextChangeListener {
    /**
     * Callback told of each focus change, before the clear icon is updated for it.
     */
    public interface EditFocusChangeListener {
        void hasFocus(boolean hasFocus);
    }

    /**
     * 带删除按钮的输入框
     */
    private Drawable mClearDrawable;
    // 控件是否有焦点
    private boolean hasFoucs;


    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Reports a caught exception to Crashlytics; if that call itself throws, a tracking event is
     * uploaded through BaseBuried instead, so no error reaches the caller.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception el) {
            // 埋点接口
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources()
                    .getDrawable(R.mipmap.icon_x);
        }
        // Bounds are set by hand because setClearIconVisible uses setCompoundDrawables, which
        // draws the drawable at its existing bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    public int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts dp to whole pixels, rounding to nearest: at density 2.0, 6dp gives 6*2+0.5 =
        // 12.5, which truncates to 12.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置        在EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The check only matches while the icon is shown, because hiding it sets the right
        // drawable to null. With width 300, total right padding 50 and right padding 10, a release
        // at x between 250 and 290 clears the text. The event still reaches super, so normal
        // cursor handling happens.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // setText("") triggers onTextChanged, which hides the icon while focused and
                    // disables the linked view.
                    this.setText("");
                    if (null != clearEditErrorInfo) {
                        clearEditErrorInfo.clearErrorInfo();
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Optional hook run after a clear-icon tap empties the field.
     */
    private ClearEditErrorInfo clearEditErrorInfo;

    public void setClearErrorListener(ClearEditErrorInfo clearEditErrorInfo) {
        this.clearEditErrorInfo = clearEditErrorInfo;
    }

    public interface ClearEditErrorInfo {
        void clearErrorInfo();
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored so that onTextChanged shows the icon only while the field has focus.
        this.hasFoucs = hasFocus;
        if (null != editFocusChangeListener) {
            editFocusChangeListener.hasFocus(hasFocus);
        }
        // On gaining focus the icon appears only if text is already present; losing focus always
        // hides it.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        // The left, top and bottom drawables are kept and only the right slot changes; the 6dp
        // drawable padding is reapplied on every call.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawablePadding(dp2px(6));
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
        // The linked view is enabled only when the text is non-empty and differs from initText, or
        // when no initText is set. With initText "abc", the text "abc" disables it, "abcd" enables
        // it and "" disables it.
        if ((TextUtils.isEmpty(initText) || !initText.equals(s.toString())) && !TextUtils.isEmpty(s)) {
            if (view != null) {
                view.setEnabled(true);
            }
        } else {
            if (view != null) {
                view.setEnabled(false);
            }
        }
        // The watcher callbacks pass through to the search listener with their arguments
        // unchanged.
        if (onSearchTextChangeListener != null) {
            onSearchTextChangeListener.onTextChanged(s, start, count, after);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (onSearchTextChangeListener != null) {
            onSearchTextChangeListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (onSearchTextChangeListener != null) {
            onSearchTextChangeListener.afterTextChanged(s);
        }
    }

    @Override
    public void addITextChangedListener(TextWatcher watcher) {
        this.addTextChangedListener(watcher);
    }

    private OnSearchTextChangeListener onSearchTextChangeListener;

    public void setOnSearchTextChangeListener(OnSearchTextChangeListener onSearchTextChangeListener) {
        this.onSearchTextChangeListener = onSearchTextChangeListener;
    }

    public interface OnSearchTextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void afterTextChanged(Editable s);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
    }

    private EditFocusChangeListener editFocusChangeListener;

    public void setEditFocusChangeListener(EditFocusChangeListener l) {
        this.editFocusChangeListener = l;
    }

    @Override
    public String getEditTextString() {
        // Returns the text with leading and trailing whitespace removed, or "" when there is no
        // text object.
        if (null == getText()) {
            return "";
        }
        return getText().toString().trim();
    }

    /**
     * This is the view that onTextChanged enables or disables; while it is null, no view is
     * changed.
     */
    public void setEnableView(TextView view) {
        this.view = view;
    }

    private TextView view;

    private String initText;

    /**
     * Baseline text for onTextChanged: text equal to it counts as unchanged and leaves the linked
     * view disabled.
     */
    public void setInitText(String initText) {
        this.initText = initText;
    }

    public void setClearDrawable(int drawableRes) {
        // Replaces the icon, but the shown drawable changes only on the next
        // setClearIconVisible(true).
        mClearDrawable = getResources().getDrawable(drawableRes);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
    }

    @Override
    public void setSelection(int index) {
        try {
            int len = 0;
            if (getText() != null) {
                len = getText().length();
            }
            // Clamps the index into 0..length: with 5 characters, 8 becomes 5 and -2 becomes 0.
            if (index > len) {
                index = len;
            }
            if (index < 0) {
                index = 0;
            }
            Selection.setSelection(getText(), index);
        } catch (Exception e) {
            // Falls back to the framework selection with the already clamped index, then reports
            // the exception.
            super.setSelection(index);
            firebaseCrashlytics(e);
        }
    }

    @Override
    protected void setCursorPosition_internal(int start, int stop) {
        try {
            int len = 0;
            if (getText() != null) {
                len = getText().length();
            }
            // Only the upper bounds are clamped: with 4 characters, start 2 and stop 9 become 2
            // and 4. Any exception is reported and swallowed.
            if (start > len) {
                start = len;
            }
            if (stop > len) {
                stop = len;
            }
            Selection.setSelection(getEditableText(), start, stop);
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    @Override
    protected void setSpan_internal(Object what, int start, int end, int flags) {
        try {
            int len = 0;
            if (getText() != null) {
                len = getText().length();
            }
            // The same upper-bound clamping applies to spans, so a span past the end is cut at the
            // text's end; an exception is reported instead of thrown.
            if (start > len) {
                start = len;
            }
            if (end > len) {
                end = len;
            }
            getEditableText().setSpan(what, start, end, flags);
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

    }
}
