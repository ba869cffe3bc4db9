/*
 * Wraps a bound text field, a head label (tvHead) and an underlined "find" link into one input
 * control. Focus changes swap the container background and trade the hint for the head label, and
 * text changes show the label once input is non-blank. Each internal handler finishes its own
 * styling before forwarding the event to the listener set from outside. setDefaultValue and
 * setHeadText store the hint and head text that these handlers restore later, and getIfsc joins
 * the head text with the typed text.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.LayoutIfscEditInputViewBinding;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.custom.GOSConstraintLayout;

public class IfscEditInputView extends GOSConstraintLayout {

    /**
     * Inflated layout; every child view is reached through this binding.
     */
    private LayoutIfscEditInputViewBinding binding;
    private ClearEditText.EditFocusChangeListener focusChangeListener;
    private ClearEditText.OnSearchTextChangeListener textChangeListener;
    private IFindIfscListener ifscListener;
    /**
     * Cached so the focus and text handlers can restore the hint and label later; they are set by
     * setDefaultValue and setHeadText.
     */
    private String hintText, headText;

    public IfscEditInputView(Context context) {
        super(context);
        initView(context);
    }

    public IfscEditInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated views become children of this layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_ifsc_edit_input_view, this, true);
        // Theme value 1 selects ic_edit_clear; any other value selects the light variant.
        if (ThemeManager.getCurrentTheme() == 1){
            binding.editIfsc.setClearDrawable(R.mipmap.ic_edit_clear);
        }else {
            binding.editIfsc.setClearDrawable(R.mipmap.ic_edit_clear_light);
        }

        binding.editIfsc.setEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean bool) {
                // On focus the highlighted background is applied, and if a head text exists the
                // label is shown and the hint cleared.
                if (bool) {
                    binding.rootLayout.setBackgroundResource(R.drawable.shape_corner_24_stroke_white_2c76ff_solid_tran_bg);
                    if (!TextUtils.isEmpty(headText)) {
                        binding.tvHead.setText(headText);
                        binding.tvHead.setVisibility(VISIBLE);
                        binding.editIfsc.setHint("");
                    }
                } else {
                    binding.rootLayout.setBackgroundResource(R.drawable.shape_corner_24_solid_192031_f2f4f8_bg);
                    // On losing focus the label is hidden and the hint restored only when the
                    // trimmed text is empty; otherwise the label stays.
                    if (TextUtils.isEmpty(getEditTextStr())) {
                        binding.tvHead.setVisibility(GONE);
                        binding.editIfsc.setHint(hintText);
                    }
                }
                // The outer listener runs after the internal styling, so it sees the updated
                // views.
                if (focusChangeListener != null) {
                    focusChangeListener.hasFocus(bool);
                }
            }
        });

        binding.editIfsc.setOnSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty; the hint comes back only if the label is
                // hidden, so while focused with a visible label the hint stays blank.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (binding.tvHead.getVisibility() != VISIBLE) {
                        binding.editIfsc.setHint(hintText);
                    }
                } else {
                    binding.tvHead.setText(headText);
                    binding.tvHead.setVisibility(VISIBLE);
                }
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
            }
        });

        binding.tvFindIfsc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are ignored by the rapid-click guard keyed by this view's id.
                if (ButtonUtils.isRapidClickByType(v.getId())) return;

                // The click event is reported through BaseBuried before it is delegated.
                BaseBuried.getInstance().uploadBuried("find_ifsc", "ifsc_edit_view", BaseBuried.buiriedClick);
                if (ifscListener != null) {
                    ifscListener.findIfscCode();
                }
            }
        });

        // Underlines the link by rebuilding its trimmed text with one UnderlineSpan over the full
        // length.
        SpannableString spanString = new SpannableString(binding.tvFindIfsc.getText().toString().trim());
        UnderlineSpan span = new UnderlineSpan();
        spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvFindIfsc.setText(spanString);
    }

    /**
     * Only one find listener is held, and each call replaces the previous one.
     */
    public void addFindIfscListener(IFindIfscListener ifscListener) {
        this.ifscListener = ifscListener;
    }

    public interface IFindIfscListener {
        void findIfscCode();
    }

    /*设置ifsc的值*/
    public void setEditText(String info) {
        binding.editIfsc.setText(info);
    }

    /*获取ifsc的值*/
    public String getEditTextStr() {
        return binding.editIfsc.getText().toString().trim();
    }

    /*获取ifsc的值*/
    public String getIfsc() {
        // Head text is prefixed to the trimmed input, e.g. head "AB" and input " CD12 " give
        // "ABCD12".
        return headText + getEditTextStr();
    }

    /*获取ifsc的控件*/
    public EditText getEditView() {
        return binding.editIfsc;
    }

    /*设置焦点监听*/
    public void setOnEditFocusChange(ClearEditText.EditFocusChangeListener focusListener) {
        this.focusChangeListener = focusListener;
    }

    /*设置字符变化监听*/
    public void setOnEditTextChange(ClearEditText.OnSearchTextChangeListener textListener) {
        this.textChangeListener = textListener;
    }

    /**
     * A maxLength of 0 or below leaves the filters as they are; a positive value replaces all
     * filters with one LengthFilter.
     */
    public void setDefaultValue(String hint, int inputType, int maxLength) {
        this.hintText = hint;
        if (maxLength > 0) {
            binding.editIfsc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        binding.editIfsc.setHint(hint);
        binding.editIfsc.setInputType(inputType);
    }

    /**
     * headText is stored in both branches, so a later focus shows it even when bool is false.
     * False also hides the label and restores the hint.
     */
    public void setHeadText(String head, boolean bool) {
        this.headText = head;
        if (bool) {
            binding.tvHead.setText(head);
            binding.tvHead.setVisibility(VISIBLE);
        } else {
            binding.tvHead.setVisibility(GONE);
            binding.editIfsc.setHint(hintText);
        }
    }

    public void setEditSelectionEnd() {
        // The cursor goes to the trimmed length, which matches the true end only when the text has
        // no leading or trailing whitespace.
        binding.editIfsc.setSelection(getEditTextStr().length());
    }

    @Override
    public void clearFocus() {
        binding.editIfsc.clearFocus();
    }

    /**
     * The next focus change or showNormalView replaces this background.
     */
    public void showErrorView() {
        binding.rootLayout.setBackgroundResource(R.drawable.shape_corner_24_stroke_c61a1a_f0001e_solid_tran_bg);
    }


    public void showNormalView() {
        // Uses the same two backgrounds as the focus handler, chosen by the field's current focus.
        if (binding.editIfsc.isFocused()) {
            binding.rootLayout.setBackgroundResource(R.drawable.shape_corner_24_stroke_white_2c76ff_solid_tran_bg);
        } else {
            binding.rootLayout.setBackgroundResource(R.drawable.shape_corner_24_solid_192031_f2f4f8_bg);
        }
    }
}
