/*
 * Collects a ten-digit mobile number behind a fixed "+91 " prefix and passes only the digits to an
 * OnSubmitClickListener. initView caps the input length, then initListener installs a focus
 * listener, a text watcher and a selection listener. Together these keep the prefix at the start
 * of the field and the cursor after it. Submit strips the prefix and checks the length, then
 * either shows the error state or calls the listener; any later edit clears the error state.
 * Exceptions while moving the cursor reset the prefix and filter and are reported to Crashlytics
 * and analytics.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.NoteContentEditText;

public class DialogInputMobile extends DialogNormalBase {

    private NoteContentEditText viewMobileNumberInput;
    private TextInputLayout layoutMobileNumberInput;
    private TextView tvSubmit;
    private TextView tvError;
    private LinearLayout lltDialogMain;
    private LinearLayout layoutContainer;
    private LinearLayout layoutMobileNumber;
    private TextView tvTopLine;
    private RelativeLayout rltClear;

    /**
     * Set directly or through setOnSubmitClickListener; when null, a valid submit only hides the
     * error.
     */
    public OnSubmitClickListener onSubmitClickListener;

    /**
     * Every prefix check in the listeners uses this value and its length of 4.
     */
    String mobileFront = "+91 ";

    /**
     * The exact number of characters required after the prefix is removed.
     */
    private int mobileLength = 10;

    public interface OnSubmitClickListener {
        void onSubmit(String mobileNUm);
    }

    public DialogInputMobile(Context context) {
        super(context, R.style.style_dialog);
        // Not cancelable, so the back key does nothing; the dialog closes only through the
        // handlers that call cancel().
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_input_mobile;
    }

    /**
     * Initialize view and click event
     */
    @Override
    protected void initView() {
        viewMobileNumberInput = findViewById(R.id.view_mobile_number_input);
        layoutMobileNumberInput = findViewById(R.id.layout_mobile_number_input);
        tvSubmit = findViewById(R.id.tv_submit);
        tvError = findViewById(R.id.tv_error);
        lltDialogMain = findViewById(R.id.llt_dialog_main);
        layoutContainer = findViewById(R.id.layout_container);
        layoutMobileNumber = findViewById(R.id.layout_mobile_number);
        tvTopLine = findViewById(R.id.tv_top_line);
        rltClear = findViewById(R.id.rlt_clear);

        // 限制输入长度：前缀加号码位数
        mobileFront = "+91 ";
        // Example: 10 digits plus the 4-character "+91 " gives a cap of 14 characters.
        int textLength = mobileLength + mobileFront.length();
        viewMobileNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLength)});

        // The hint stays off until the field gains focus or setMobile fills it.
        layoutMobileNumberInput.setHintEnabled(false);
        tvError.setVisibility(View.GONE);
        initListener();
    }

    public void initListener() {

        // Tapping the outer area cancels the dialog.
        lltDialogMain.setOnClickListener(view -> {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view);
            }
        );

        // 点击内容自然边界内容区域，不做隐藏操作
        layoutContainer.setOnClickListener(view ->
                ThinkingDataAutoTrackHelper.trackViewOnClick(view)
        );

        tvTopLine.setOnClickListener(view -> {
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Fills the prefix into an empty field on focus and marks layoutMobileNumber selected. The
        // wrapper installed further down reads this listener back and calls it first, so both run
        // on every focus change.
        viewMobileNumberInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                layoutMobileNumberInput.setHintEnabled(true);
                // 如果为空，设置前面
                if (TextUtils.isEmpty(viewMobileNumberInput.getText().toString())) {
                    viewMobileNumberInput.setText(mobileFront);
                }
            }
            if (layoutMobileNumber != null) {
                layoutMobileNumber.setSelected(hasFocus);
            }
        });

        viewMobileNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The clear button follows whether there is any text, and every edit removes the
                // red error border and message.
                if (editable.length() == 0) {
                    rltClear.setVisibility(View.GONE);
                } else {
                    rltClear.setVisibility(View.VISIBLE);
                }
                tvError.setVisibility(View.GONE);
                layoutMobileNumber.setBackgroundResource(R.drawable.select_edittext_bd);

                String content = editable.toString();
                // Example: deleting the space from "+91 " leaves "+91", which is shorter than the
                // prefix. The text is reset to "+91 " and the cursor placed at index 3. The
                // setText call runs this watcher again, which now finds the prefix and does
                // nothing.
                if (TextUtils.isEmpty(content) || content.length() < mobileFront.length()) {
                    viewMobileNumberInput.setText(mobileFront);
                    int position = mobileFront.length() - 1;
                    if (position > 0 && position < mobileFront.length()) {
                        try {
                            viewMobileNumberInput.setSelection(position);
                        } catch (Exception e) {
                            // If setSelection throws, the default prefix and length filter are
                            // applied again, and the exception, cursor position and text are
                            // reported.
                            mobileFront = "+91 ";
                            int textLength = mobileLength + mobileFront.length();
                            viewMobileNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLength)});

                            firebaseCrashlytics(e);

                            BaseBuried.getInstance().uploadBuried("orange", "deposit", BaseBuried.buiriedLoadComplete,
                                    position +":"+ content +":" + viewMobileNumberInput.getText().toString());

                        }
                    }
                } else if (!content.contains(mobileFront)) {
                    // Text at least as long as the prefix but missing it gets the prefix back,
                    // keeping only the part after the cursor. Example: "+9198765" with the cursor
                    // at 3 gives substring "98765" and then "+91 98765".
                    int selectionStart = viewMobileNumberInput.getSelectionStart();
                    content = mobileFront + content.substring(selectionStart);
                    viewMobileNumberInput.setText(content);
                }
            }
        });

        // The wrapper must be installed after the first focus listener; otherwise this call would
        // return null and the chained call would fail.
        final View.OnFocusChangeListener prefixFocusListener = viewMobileNumberInput.getOnFocusChangeListener();
        viewMobileNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                prefixFocusListener.onFocusChange(view, b);
                if (b) {
                    // The clear button shows only while the field has focus; the text watcher can
                    // change it again on the next edit.
                    rltClear.setVisibility(View.VISIBLE);
                } else {
                    rltClear.setVisibility(View.GONE);
                }
            }
        });

        // A cursor inside the prefix is moved to min(text length, 4). Example: tapping at index 1
        // in "+91 987" moves it to 4, and in "+9" it goes to 2.
        viewMobileNumberInput.setSelectionListener((selStart, selEnd) -> {

            String content = viewMobileNumberInput.getText().toString();
            if (selStart < mobileFront.length()) {
                String positionValue = "";
                //移动到可编辑区域
                if (content.length() > 0) {

                    try {
                        int position = Math.min(content.length(), mobileFront.length());
                         positionValue = position + "";
                        viewMobileNumberInput.setSelection(position);
                    } catch (Exception e) {
                        mobileFront = "+91 ";
                        int textLength = mobileLength + mobileFront.length();
                        viewMobileNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLength)});

                        firebaseCrashlytics(e);
                        BaseBuried.getInstance().uploadBuried("orange",
                                "deposit",
                                BaseBuried.buiriedLoadComplete,
                                positionValue + ":"+ content);
                    }
                }
            }
        });

        rltClear.setOnClickListener(view -> {
            // Emptying the field triggers the text watcher, which writes the prefix back, so the
            // field ends up as "+91 ".
            viewMobileNumberInput.setText("");
            ThinkingDataAutoTrackHelper.trackViewOnClick(view);
        });

        tvSubmit.setOnClickListener(
                view -> {
                    // 验证输入内容
                    String contentInput = viewMobileNumberInput.getText().toString();
                    // replace removes every occurrence of the prefix. Example: "+91 9876543210"
                    // leaves "9876543210", whose 10 characters pass; "+91 98765" leaves 5 and
                    // shows the error.
                    if (contentInput.contains(mobileFront)) {
                        contentInput = contentInput.replace(mobileFront, "");
                    }
                    if (TextUtils.isEmpty(contentInput)
                            || contentInput.length() != mobileLength) {
                        // Invalid input turns the border red, shows the error text, drops focus
                        // and hides the keyboard.
                        layoutMobileNumber.setBackgroundResource(R.drawable.red_input_bd);
                        tvError.setVisibility(View.VISIBLE);
                        viewMobileNumberInput.clearFocus();
                        Utils.hideKeyboard(tvSubmit);
                        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
                    } else {
                        tvError.setVisibility(View.GONE);
                        if (onSubmitClickListener != null) {
                            // When ButtonUtils.isRapidClick returns true, the tap is tracked but
                            // nothing is submitted.
                            if (ButtonUtils.isRapidClick()) {
                                ThinkingDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            onSubmitClickListener.onSubmit(contentInput);
                        }
                        ThinkingDataAutoTrackHelper.trackViewOnClick(view);
                    }
                }
        );

        ViewTouchUtils.getInstance().setViewsTouch(rltClear, tvSubmit);
    }

    public void setMobile(String mobileNumber) {
        // Null or empty input is ignored, because TextUtils.isEmpty accepts null.
        if (!TextUtils.isEmpty(mobileNumber)) {
            layoutMobileNumberInput.setHintEnabled(true);
            // The number is built with a literal "+91 " prefix, not from mobileFront.
            String contentTextValue = String.format("+91 %s", mobileNumber);
            viewMobileNumberInput.setText(contentTextValue);
            // setText has just run the text watcher, which shows the clear button for non-empty
            // text, so this line must come after it to hide the button again.
            rltClear.setVisibility(View.GONE);
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.onSubmitClickListener = onSubmitClickListener;
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // The field is null until initView has run; once it exists, an empty field gets the prefix
        // after super.showDialog.
        if (viewMobileNumberInput != null) {
            String contentInput = viewMobileNumberInput.getText().toString();
            if (TextUtils.isEmpty(contentInput)) {
                viewMobileNumberInput.setText(mobileFront);
            }
        }
    }

    private void firebaseCrashlytics(Exception e){
        // If recording through Crashlytics throws, a "firebaseAppFail" analytics event is sent
        // instead, so the caller's catch block never throws again.
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        }catch (Exception e1){
            BaseBuried.getInstance().uploadBuried("firebaseAppFail","main",BaseBuried.buiriedResponse);
        }
    }
}
