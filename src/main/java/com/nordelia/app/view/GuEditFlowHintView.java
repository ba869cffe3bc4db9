/*
 * An input field with a floating label: the label tvShowHint shows whenever the field has focus or
 * text, or head text is set, and otherwise the placeholder hint inside the EditText takes its
 * place. The focus listener and text watcher set up in initView apply these rules together, also
 * switching the clear button and, when enabled, the focused or unfocused background.
 * setDefaultValue supplies currentHint, which both listeners restore when the field empties
 * without focus; until it runs that value is null. Text and focus events reach the optional
 * listeners after the view has updated itself.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.custom.GOSRelativeLayout;

/**
 * app统一样式输入框
 */

public class GuEditFlowHintView extends GOSRelativeLayout implements View.OnClickListener {
    private TextView tvShowHint;
    private TextView tvEditHint;
    private EditText editContent;
    private TextView tv_head;
    private ImageView ivDelete;
    private RelativeLayout relativeRoot;//背景对象

    /**
     * Placeholder put back into the EditText when it is empty and unfocused and no head text is
     * set.
     */
    private String currentHint;
    private OnEditTextChange onEditTextChange;
    private ClearEditErrorInfo clearEditErrorInfo;
    public void setClearErrorListener(ClearEditErrorInfo clearEditErrorInfo) {
        this.clearEditErrorInfo = clearEditErrorInfo;
    }
    //是否设置边框颜色
    private boolean isNeedSetBg = false;
    //是否需要隐藏删除按钮
    private boolean isNeedNotDelete;

    //焦点监听
    public interface OnEditFocusChange {
        void onFocusChange(boolean hasFocus);
    }

    public OnEditFocusChange onEditFocusChange;

    public void setOnEditFocusChange(OnEditFocusChange onEditFocusChange) {
        this.onEditFocusChange = onEditFocusChange;
    }

    public interface ClearEditErrorInfo {
        void clearErrorInfo();
    }

    /**
     * 焦点变化进行
     */
    private int backgroundSourceFocusId = R.drawable.shape_login_edit_selected;
    /**
     * The setters below only change which drawable the next focus or touch change applies; they do
     * not repaint the current background.
     */
    private int backgroundSourceUnFocusId = R.drawable.shape_login_edit_default;

    public void setNeedNotDelete(boolean needNotDelete) {
        isNeedNotDelete = needNotDelete;
    }

    public void setEditFocusBg(@DrawableRes int editFocusBg) {
        backgroundSourceFocusId = editFocusBg;
    }

    public void setEditUnfocusBg(@DrawableRes int editUnfocusBg) {
        backgroundSourceUnFocusId = editUnfocusBg;
    }

    public void setEditBackGroundBd(@DrawableRes int editBackGroundBd) {
        relativeRoot.setBackgroundResource(editBackGroundBd);
    }

    /**
     * Adds to the existing right padding rather than replacing it, so calls accumulate: 10 px plus
     * 20 gives 30, and a second call with 20 gives 50.
     */
    public void setEditPadding(int paddingRight) {
        editContent.setPadding(editContent.getPaddingLeft(), editContent.getPaddingTop(), editContent.getPaddingRight() + paddingRight, editContent.getPaddingBottom());
    }

    /**
     * The secondary label tvEditHint is either shown with the hint or hidden and cleared, while
     * the EditText placeholder gets the hint in both cases; the text watcher hides tvEditHint as
     * soon as any text appears.
     */
    public void setEditHint(String hint, boolean isNeedSetHintVisibility) {
        if (isNeedSetHintVisibility) {
            if (tvEditHint!=null){
                tvEditHint.setVisibility(VISIBLE);
                tvEditHint.setText(hint);
            }
        }else {
            if (tvEditHint!=null){
                tvEditHint.setVisibility(GONE);
                tvEditHint.setText("");
            }
        }
        editContent.setHint(hint);
    }

    /**
     * Takes a color value, not a resource id, and applies it to both hint labels and to the
     * placeholder.
     */
    public void setHintColor(int resColor) {
        if (tvShowHint!=null) {
            tvShowHint.setTextColor(resColor);
        }
        if (tvEditHint!=null) {
            tvEditHint.setTextColor(resColor);
        }
        if (editContent!=null) {
            editContent.setHintTextColor(resColor);
        }
    }

    public void setInputColor(int resColor) {
        if (editContent!=null) {
            editContent.setTextColor(resColor);
        }
    }

    public GuEditFlowHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.gu_edit_flow_hint_layout, this, true);
        initView(view);
    }

    private void initView(View view) {
        tvShowHint = view.findViewById(R.id.tv_hint_top);
        tvEditHint =  view.findViewById(R.id.tv_edit_hint);
        tv_head = view.findViewById(R.id.tv_head);
        editContent = view.findViewById(R.id.edit_content);
        ivDelete = view.findViewById(R.id.iv_delete);
        relativeRoot = view.findViewById(R.id.relative_root);
        ivDelete.setOnClickListener(this);

        ViewTouchUtils.getInstance().expandViewTouch(ivDelete);

        // On focus, the clear button appears only if there is text and it is not disabled; the
        // floating label always shows and the placeholder is blanked so the two never overlap. On
        // blur, the clear button hides, and an empty field falls back to the placeholder only when
        // no head text is set; otherwise the label stays.
        editContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //有焦点
                    if (!TextUtils.isEmpty(editContent.getText())) {
                        if (isNeedNotDelete) {
                            ivDelete.setVisibility(GONE);
                        } else {
                            ivDelete.setVisibility(VISIBLE);
                        }
                    }
                    tvShowHint.setVisibility(VISIBLE);
                    if (isNeedSetBg) {
                        relativeRoot.setBackgroundResource(backgroundSourceFocusId);
                    }

                    editContent.setHint("");
                } else {
                    //无焦点
                    ivDelete.setVisibility(GONE);
                    if (TextUtils.isEmpty(editContent.getText().toString())) {
                        if (TextUtils.isEmpty(tv_head.getText().toString())) {
                            tvShowHint.setVisibility(GONE);
                            editContent.setHint(currentHint);
                        }
                    } else {
                        tvShowHint.setVisibility(VISIBLE);
                        editContent.setHint("");
                    }
                    if (isNeedSetBg) {
                        relativeRoot.setBackgroundResource(backgroundSourceUnFocusId);
                    }
                }
                // Called after the view's own updates, for both gaining and losing focus.
                if (onEditFocusChange != null)
                    onEditFocusChange.onFocusChange(hasFocus);
            }
        });


        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onEditTextChange != null) {
                    onEditTextChange.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only hides tvEditHint; deleting back to empty text does not show it again.
                if (!TextUtils.isEmpty(s)) {
                    tvEditHint.setVisibility(GONE);
                }
                if (onEditTextChange != null) {
                    onEditTextChange.onTextChanged(s, start, before, count);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text always shows the floating label and clears the placeholder. The
                // clear button also needs hasFocus() of this layout, which is true while the
                // EditText inside holds focus, so text set on an unfocused field leaves the button
                // hidden.
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    if (hasFocus()) {
                        //有焦点，出现清除
                        if (isNeedNotDelete) {
                            ivDelete.setVisibility(GONE);
                        } else {
                            ivDelete.setVisibility(VISIBLE);
                        }
                    }

                    tvShowHint.setVisibility(VISIBLE);
                    editContent.setHint("");

                } else {
                    //输入内容为空
                    ivDelete.setVisibility(GONE);
                    // An empty field that keeps focus keeps the label; without focus it follows
                    // the blur rule and restores the placeholder only when head text is empty.
                    if (hasFocus()) {
                        //有焦点
                        tvShowHint.setVisibility(VISIBLE);
                        editContent.setHint("");
                    } else {
                        if (TextUtils.isEmpty(tv_head.getText().toString())) {
                            tvShowHint.setVisibility(GONE);
                            editContent.setHint(currentHint);
                        }
                    }
                }
                // Receives the text as a String after the view's own updates.
                if (onEditTextChange != null) {
                    onEditTextChange.afterTextChange(str);

                }
            }
        });
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        if (editContent != null) {
            editContent.clearFocus();
        }
    }



    public String getEditTextStr() {
        return editContent.getText().toString();
    }

    public EditText getEditContent() {
        return editContent;
    }

    /**
     * Replaces any existing input filters with one length limit, so defaultMaxLength 11 stops
     * input at 11 characters. headText goes to the floating label, and isNeedSetBg turns on
     * background switching and applies the unfocused drawable at once.
     */
    public void setDefaultValue(String hint, String headText, int inputType, int defaultMaxLength, boolean isNeedSetBg) {
        //设置当前hint
        this.currentHint = hint;
        //设置默认长度。
        editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultMaxLength)});
        //设置输入提示
        editContent.setHint(hint);
        tvShowHint.setText(headText);
        editContent.setInputType(inputType);
        this.isNeedSetBg = isNeedSetBg;
        //初次设置，根据设置的内容进行背景颜色设置。
        if (isNeedSetBg) {
            relativeRoot.setBackgroundResource(backgroundSourceUnFocusId);
        }
    }

    public interface OnEditTextChange {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChange(String s);
    }


    public void setOnEditTextChange(OnEditTextChange editTextChange) {
        this.onEditTextChange = editTextChange;
    }

    /**
     * Non-empty head text keeps the floating label visible and blanks the placeholder, and the
     * blur and empty-text branches then leave the label in place. Empty head text hides the label
     * and restores currentHint even when the field has text or focus.
     */
    public void  setHeadText(String head) {
        if (!TextUtils.isEmpty(head)) {
            tv_head.setText(head);
            tvShowHint.setVisibility(VISIBLE);
            editContent.setHint("");
        } else {
            tv_head.setText("");
            tvShowHint.setVisibility(GONE);
            editContent.setHint(currentHint);
        }
    }

    /**
     * 改变输入框内容
     *
     * @param str 新的内容
     */
    public void setEditText(String str) {
        editContent.setText(str);
    }

    public void setEditSelectionEnd() {
        // Moves the cursor after the last character.
        editContent.setSelection(editContent.getText().length());
    }

    @Override
    public void onClick(View v) {
        // Emptying the text runs the watcher's empty branch, which hides the clear button again;
        // the click is then reported to the analytics tracking helper.
        editContent.setText("");
    	ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Watches touch releases anywhere inside this layout: the error-clearing callback runs,
        // and with background switching on the focused drawable is applied, but only when a
        // clear-error listener is set.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //如果接收到了输入框的点击事件，清除边框的提示内容。
            if (clearEditErrorInfo != null) {
                if (isNeedSetBg) {
                    relativeRoot.setBackgroundResource(backgroundSourceFocusId);
                }
                clearEditErrorInfo.clearErrorInfo();
            }
        }
        // Returning the parent's result leaves the touch to the children, so the EditText still
        // receives the tap.
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    public void setBackgroundResource(int resid) {
        // Redirects background changes to the inner root, so this call, setEditBackGroundBd and
        // the focus swaps all draw on the same view.
        relativeRoot.setBackgroundResource(resid);
    }
}
