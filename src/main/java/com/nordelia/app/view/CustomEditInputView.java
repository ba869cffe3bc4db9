/*
 * A rounded input field built from an inflated layout that holds a ClearEditText and an optional
 * heading. The root layout's background shows the field's state: a stroked shape while focused, a
 * solid one when not, and a red stroke after showErrorView. The red stroke stays until
 * showNormalView or the next focus change restores the usual background. Focus and text events
 * from the inner field are forwarded to at most one listener of each kind, set through the add
 * methods. Theme 1 picks one clear icon and set of text colours; any other theme picks the light
 * ones.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.nordelia.app.R;
import com.nordelia.app.databinding.LayoutCustomEditInputViewBinding;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.custom.GOSConstraintLayout;

public class CustomEditInputView extends GOSConstraintLayout {

    private String headText;

    private LayoutCustomEditInputViewBinding binding;

    private Context mContext;

    public CustomEditInputView(Context context) {
        super(context);
        initView(context);
    }

    public CustomEditInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating with attachToRoot true adds the layout as a child of this view, so the
        // binding's views live inside it.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_custom_edit_input_view, this, true);
        if (ThemeManager.getCurrentTheme() == 1) {
            binding.editInput.setClearDrawable(R.mipmap.ic_edit_clear);
        } else {
            binding.editInput.setClearDrawable(R.mipmap.ic_edit_clear_light);
        }

        // A focus change first updates the background, then notifies the outer listener. The
        // listener field is read when the event fires, so a listener added after construction
        // still gets later events.
        binding.editInput.setEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean hasFocus) {
                if (hasFocus) {
                    binding.rootLayout.setBackgroundResource(R.drawable.shape_corner_24_stroke_white_2c76ff_solid_tran_bg);
                } else {
                    binding.rootLayout.setBackgroundResource(R.drawable.shape_corner_24_solid_192031_f2f4f8_bg);
                }
                if (focusChangeListener != null) {
                    focusChangeListener.hasFocus(hasFocus);
                }
            }
        });

        // Passes each watcher callback straight through to the outer listener with its arguments
        // unchanged.
        binding.editInput.setOnSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
            }
        });

        binding.editInput.setClearErrorListener(new ClearEditText.ClearEditErrorInfo() {
            @Override
            public void clearErrorInfo() {

            }
        });
    }

    public void setEditHint(String hint) {
        binding.editInput.setHint(hint);
    }

    public void setEditText(String text) {
        binding.editInput.setText(text);
    }

    public void setEditEnabled(boolean isEnable) {
        binding.editInput.setEnabled(isEnable);
    }

    public void showErrorView() {
        binding.rootLayout.setBackgroundResource(R.drawable.shape_corner_24_stroke_c61a1a_f0001e_solid_tran_bg);
    }

    /**
     * The heading text is set even when hidden; GONE also frees its space in the layout.
     */
    public void setHeadText(String headText, boolean isShow) {
        this.headText = headText;
        binding.tvHead.setText(headText);
        if (isShow) {
            binding.tvHead.setVisibility(View.VISIBLE);
        } else {
            binding.tvHead.setVisibility(View.GONE);
        }
    }

    public void setDefaultValue(String hint, int inputType, int maxlength) {
        // A positive maxlength replaces all input filters with a single length limit; zero or less
        // leaves the current filters as they are.
        if (maxlength > 0) {
            binding.editInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
        }
        binding.editInput.setHint(hint);
        binding.editInput.setInputType(inputType);
    }

    /**
     * Trimmed text, for uses where surrounding spaces must not count.
     */
    public String getEditTextStr() {
        return binding.editInput.getText().toString().trim();
    }

    public String getSpecialEditTextStr(){
        return binding.editInput.getText().toString();
    }

    /**
     * Uses the trimmed length, so with "ab  " the cursor goes to 2, not after the trailing spaces;
     * setSpecialEditSelectionEnd uses the full length, 4.
     */
    public void setEditSelectionEnd(){
        //光标移动到最后
        binding.editInput.setSelection(getEditTextStr().length());
    }

    public void setSpecialEditSelectionEnd(){
        //光标移动到最后
        binding.editInput.setSelection(getSpecialEditTextStr().length());
    }

    public void changeEditTextColor(int type) {
        // Type 1 and type 0 each pick a colour by theme; any other type leaves the text colour as
        // it is.
        if (type == 1) {
            if (ThemeManager.getCurrentTheme() == 1) {
                setEditTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                setEditTextColor(mContext.getResources().getColor(R.color.color_111111));
            }
        } else if (type == 0) {
            if (ThemeManager.getCurrentTheme() == 1) {
                setEditTextColor(mContext.getResources().getColor(R.color.color_677A95));
            } else {
                setEditTextColor(mContext.getResources().getColor(R.color.color_999999));
            }
        }
    }

    public void setEditTextColor(int color) {
        binding.editInput.setTextColor(color);
    }

    public void showNormalView() {
        // Restores the background that the current focus state would give, replacing the look set
        // by showErrorView.
        if (binding.editInput.isFocused()) {
            binding.rootLayout.setBackgroundResource(R.drawable.shape_corner_24_stroke_white_2c76ff_solid_tran_bg);
        } else {
            binding.rootLayout.setBackgroundResource(R.drawable.shape_corner_24_solid_192031_f2f4f8_bg);
        }
    }

    @Override
    public void clearFocus() {
        binding.editInput.clearFocus();
    }

    public EditText getEditView() {
        return binding.editInput;
    }

    /**
     * Single outer listeners; the add methods below replace the held listener rather than adding
     * another.
     */
    private ClearEditText.OnSearchTextChangeListener textChangeListener;

    private ClearEditText.EditFocusChangeListener focusChangeListener;

    public void addEditFocusChangeListener(ClearEditText.EditFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void addSearchTextChangeListener(ClearEditText.OnSearchTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

}
