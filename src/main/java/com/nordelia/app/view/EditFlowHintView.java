/*
 * A labelled text input: a floating label above an EditText, an optional caption and head text,
 * and a clear button. The focus and text listeners set up in initView switch their visibility and
 * the root background. The floating label shows whenever the field has focus, holds text, or has
 * head text set; otherwise the field's own hint (currentHint) shows in its place. Call
 * setDefaultValue before the user interacts, since it stores currentHint and whether backgrounds
 * swap on focus. Focus and text events reach optional outside listeners only after the view has
 * updated itself, and touch releases passing through this layout can notify a clear-error
 * listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.custom.GOSRelativeLayout;

public class EditFlowHintView extends GOSRelativeLayout implements View.OnClickListener {
    private String currentHint;
    /**
     * When true, the clear button stays hidden even while the focused field has text.
     */
    private boolean isNeedNotDelete;
    private TextView tvShowHint;
    private ImageView ivDelete;
    private EditText editContent;
    private TextView tvEditHint;
    private LinearLayout relativeRoot;
    private TextView tv_head;
    /**
     * Set by setDefaultValue; only when true do focus changes and touch releases swap the root
     * background between the focus and unfocus drawables.
     */
    private boolean isNeedSetBg = false;
    private int backgroundSourceFocusId;
    private int backgroundSourceUnFocusId;
    private ClearEditErrorInfo clearEditErrorInfo;

    public interface ClearEditErrorInfo {
        void clearErrorInfo();
    }

    public void setClearErrorListener(ClearEditErrorInfo clearEditErrorInfo) {
        this.clearEditErrorInfo = clearEditErrorInfo;
    }

    public EditFlowHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.edit_flow_hint_layout, this, true);
        backgroundSourceFocusId = R.drawable.kyc_edit_focus;
        // The unfocused drawable depends on the current theme value; setEditUnfocusBg can replace
        // it, but only backgrounds applied after that call use the new id.
        backgroundSourceUnFocusId = ThemeManager.getCurrentTheme() == 2 ? R.drawable.kyc_edit_default_light : R.drawable.kyc_edit_default;
        initView(view);
    }

    private void initView(View view) {
        tvShowHint = view.findViewById(R.id.tv_hint_top);
        tvEditHint = view.findViewById(R.id.tv_edit_hint);
        tv_head = view.findViewById(R.id.tv_head);
        editContent = view.findViewById(R.id.edit_content);
        ivDelete = view.findViewById(R.id.iv_delete);
        relativeRoot = view.findViewById(R.id.relative_root);
        ivDelete.setOnClickListener(this);
        ViewTouchUtils.getInstance().expandTouchArea(ivDelete);
        editContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the clear button only if there is text and deletion is
                // allowed. It always raises the floating label and blanks the inline hint, so the
                // two never show together.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(editContent.getText())) {
                        if (isNeedNotDelete) {
                            ivDelete.setVisibility(View.GONE);
                        } else {
                            ivDelete.setVisibility(View.VISIBLE);
                        }
                    }
                    tvShowHint.setVisibility(VISIBLE);
                    if (isNeedSetBg) {
                        relativeRoot.setBackgroundResource(backgroundSourceFocusId);
                    }
                    editContent.setHint("");
                } else {
                    ivDelete.setVisibility(View.GONE);

                    // Losing focus with an empty field lowers the label back into the inline hint
                    // only if no head text is set; with head text the label stays up and the
                    // inline hint stays blank.
                    if (TextUtils.isEmpty(editContent.getText().toString())) {
                        if (TextUtils.isEmpty(tv_head.getText().toString())) {
                            tvShowHint.setVisibility(View.GONE);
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
                // The outside listener runs after the view has updated its own label, button and
                // background.
                if (null != onEditFocusChange) {
                    onEditFocusChange.onFocusChange(hasFocus);
                }
            }
        });
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (null != onEditTextChange) onEditTextChange.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The caption set by setEditHint(hint, true) hides once any text is typed; nothing
                // here shows it again when the text is cleared.
                if (!TextUtils.isEmpty(s)) {
                    tvEditHint.setVisibility(View.GONE);
                }
                if (null != onEditTextChange) onEditTextChange.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // hasFocus() is this layout's, true while the inner EditText holds focus, so
                // setEditText on an unfocused field never shows the clear button but still raises
                // the label.
                String strTemp = editable.toString();
                if (!TextUtils.isEmpty(strTemp)) {
                    if (hasFocus()) {
                        if (isNeedNotDelete) {
                            ivDelete.setVisibility(View.GONE);
                        } else {
                            ivDelete.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivDelete.setVisibility(View.GONE);
                    }
                    tvShowHint.setVisibility(VISIBLE);

                    editContent.setHint("");
                } else {
                    // Empty text always hides the clear button; the label stays up while focused,
                    // and without focus falls back to the inline hint unless head text is set.
                    ivDelete.setVisibility(View.GONE);
                    if (hasFocus()) {
                        tvShowHint.setVisibility(VISIBLE);
                        editContent.setHint("");
                    } else {
                        if (TextUtils.isEmpty(tv_head.getText().toString())) {
                            tvShowHint.setVisibility(View.GONE);
                            editContent.setHint(currentHint);
                        }
                    }
                }
                if (null != onEditTextChange) {
                    // The listener gets the text as a String, after label and clear button are
                    // updated.
                    onEditTextChange.afterTextChange(strTemp);

                }

            }
        });
    }

    public interface OnEditTextChange {

        public void beforeTextChanged(CharSequence s, int start, int count, int after);

        public void onTextChanged(CharSequence s, int start, int before, int count);

        public void afterTextChange(String editContent);
    }

    public interface OnEditFocusChange {

        public void onFocusChange(boolean isFocus);
    }

    public OnEditFocusChange onEditFocusChange;

    public void setOnEditFocusChange(OnEditFocusChange onEditFocusChange) {
        this.onEditFocusChange = onEditFocusChange;
    }

    private OnEditTextChange onEditTextChange;

    public void setOnEditTextChange(OnEditTextChange onEditTextChange) {
        this.onEditTextChange = onEditTextChange;
    }

    /**
     * Sets the root background directly; when isNeedSetBg is true, the next focus change or touch
     * release replaces it.
     */
    public void setEditBackGroundBd(int backGroundId) {
        relativeRoot.setBackgroundResource(backGroundId);
    }

    /**
     * With needShowOnEdit the hint also appears in a separate caption view. In both cases the
     * inline hint is set, but currentHint is untouched, so a later blur on an empty field restores
     * the setDefaultValue hint.
     */
    public void setEditHint(String hint, boolean needShowOnEdit) {
        if (needShowOnEdit) {
            if (null != tvEditHint) {
                tvEditHint.setVisibility(VISIBLE);
                tvEditHint.setText(hint);
            }
        } else {
            if (null != tvEditHint) {
                tvEditHint.setVisibility(GONE);
                tvEditHint.setText("");
            }
        }
        editContent.setHint(hint);
    }

    /**
     * Head text keeps the floating label raised and the inline hint blank. Empty or null head text
     * clears it and restores currentHint; the listeners read tv_head before lowering the label.
     */
    public void setHeadText(String headText) {
        if (!TextUtils.isEmpty(headText)) {
            tv_head.setText(headText);
            tvShowHint.setVisibility(VISIBLE);
            editContent.setHint("");
        } else {
            tv_head.setText("");
            tvShowHint.setVisibility(GONE);
            editContent.setHint(currentHint);

        }
    }

    private void hideClear() {
        if (ivDelete != null) ivDelete.setVisibility(View.GONE);
    }

    /**
     * Also drops focus from the inner EditText, which runs its unfocused branch, and then hides
     * the clear button explicitly.
     */
    @Override
    public void clearFocus() {
        super.clearFocus();
        if (editContent != null) {
            editContent.clearFocus();
            hideClear();
        }
    }

    /**
     * Initialises the field. mMaxLenght caps input length, so 6 stops typing at six characters,
     * and this filter array replaces any earlier filters. headText goes to the floating label, not
     * the head view. With isNeedBg the unfocused background is applied at once.
     */
    public void setDefaultValue(String hint, String headText, int inputType, int mMaxLenght, boolean isNeedBg) {
        //添加长度最大值
        editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLenght)});
        currentHint = hint;
        editContent.setHint(hint);
        tvShowHint.setText(headText);
        editContent.setInputType(inputType);
        isNeedSetBg = isNeedBg;
        if (isNeedBg) {
            relativeRoot.setBackgroundResource(backgroundSourceUnFocusId);
        }

    }

    public String getEditTextStr() {
        return editContent.getText().toString();
    }

    /**
     * Goes through the text watcher, so the label, clear button and onEditTextChange all update as
     * if the text were typed.
     */
    public void setEditText(String value) {
        editContent.setText(value);
    }

    /**
     * Only stores the id; it is used on the next focus gain or touch release, with no repaint now.
     */
    public void setEditFocusBg(int backgroundSourceFocusId) {
        this.backgroundSourceFocusId = backgroundSourceFocusId;
    }

    public void setEditUnfocusBg(int backgroundSourceUnFocusId) {
        this.backgroundSourceUnFocusId = backgroundSourceUnFocusId;
    }

    /**
     * Emptying the text runs afterTextChanged, which hides this button and updates the label; the
     * click is then reported through BaseBuried and the auto-track helper.
     */
    @Override
    public void onClick(View v) {
        editContent.setText("");
        BaseBuried.getInstance().uploadBuried("clear", "edittext", BaseBuried.buiriedClick);
        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }

    /**
     * Read only on later focus or text changes, so a button already showing stays until the next
     * event.
     */
    public void setNeedNotDelete(boolean needNotDelete) {
        isNeedNotDelete = needNotDelete;
    }

    /**
     * Backgrounds go to the inner root layout rather than this view itself.
     */
    @Override
    public void setBackgroundResource(int resid) {
        relativeRoot.setBackgroundResource(resid);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // On each touch release, and only if a clear-error listener is set, the focus background
        // is applied (when backgrounds are enabled) and the listener clears error state.
        // Interception itself is left to the superclass.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clearEditErrorInfo != null) {
                if (isNeedSetBg) {
                    relativeRoot.setBackgroundResource(backgroundSourceFocusId);
                }
                clearEditErrorInfo.clearErrorInfo();
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setHintColor(int color) {
        if (tvShowHint != null)
            tvShowHint.setTextColor(color);
        if (tvEditHint != null)
            tvEditHint.setTextColor(color);
        if (editContent != null)
            editContent.setHintTextColor(color);
    }

    public void setInputColor(int color) {
        if (editContent != null) editContent.setTextColor(color);
    }

    public void setHeadTextColor(int color) {
        if (tv_head != null) tv_head.setTextColor(color);
    }

    public void resetClear(int res) {
        if (ivDelete != null) ivDelete.setImageResource(res);
    }

    /**
     * Adds to the current right padding instead of replacing it, so two calls with 10 add 20 in
     * total.
     */
    public void setEditPadding(int rightPadding) {
        editContent.setPadding(editContent.getPaddingLeft(), editContent.getPaddingTop(), editContent.getPaddingRight() + rightPadding, editContent.getPaddingBottom());
    }

    /**
     * Places the cursor after the last character.
     */
    public void setEditSelectionEnd() {
        editContent.setSelection(editContent.getText().length());
    }

    public EditText getEditContent() {
        return editContent;
    }
}
