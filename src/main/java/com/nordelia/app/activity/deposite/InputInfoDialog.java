/*
 * Shows a full-width form that collects the depositor's name, CPF, CEP, e-mail and mobile number,
 * working on a DepositCheckOrderModel taken from the launching intent or from the InitCache
 * singleton. initView sizes the window and wires the listeners. It then fills the fields twice,
 * first from the intent model and then from the cached one. Typing in the CPF, CEP and mobile
 * inputs is mirrored into formatted text views with a shrinking underscore mask. depositClick
 * validates those formatted values according to the order's integrity status and returns the model
 * with result code 115. Pausing or pressing back writes the current entries into the model and
 * into InitCache, so a later opening can prefill them.
 */
package com.nordelia.app.activity.deposite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.FillDepositInfoLayoutBinding;
import com.nordelia.app.entity.model.DepositCheckOrderModel;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.view.ClearEditInputText;
import com.nordelia.app.view.EditFlowHintView;

import java.io.Serializable;
import java.util.List;

/**
 * Handles its own clicks through onClick. Each input row is configured in initListener, and the
 * helper methods near the end build the masked overlays and error labels those listeners use.
 */
public class InputInfoDialog extends BaseNewActivity implements View.OnClickListener {
    private FillDepositInfoLayoutBinding binding;
    private DepositCheckOrderModel checkOrderModel;
    /**
     * Passed as both the event name and the page name in this screen's BaseBuried reports;
     * field-input and button events use other event names with this tag as the page.
     */
    private String CLASS_TAG = "deposit_info_dialog";

    /**
     * User-facing validation messages written into the error labels by depositClick; each failure
     * writes one of them after hideErrorMsg has cleared every label.
     */
    String depositError = "Falha no depositar na conta real, tente novamente…";
    String nameInvalid = "Formato de nome inválido.";
    String nameError = "Insira apenas o caractere latino.";
    String cpfInvalid = "Número de ID de CPF inválido.";
    String cepInvalid = "Número de ID de CEP inválido.";
    String emailInvalid = "Inválido de endereço do e-mail";
    String mobilePhoneInvalid = "Número de telefone inválido.";
    String agreeError = "É necessário aceitar os termos e condições para continuar.";
    /**
     * Parts of the agreement sentence, loaded from resources in initView and null until then.
     * initService and initAgreePress join them around the link, and initTouch uses their lengths
     * as character offsets into the displayed text.
     */
    String agreePrefix;
    String space;
    String agreeLink;
    String agreeSuffix;

    /**
     * Pixel bounds of the link text inside its TextView, filled lazily by geTvLeftSelectionAxis
     * and geTvRightSelectionAxis. Zero for both x values means not yet measured, so initTouch
     * measures again on the next touch.
     */
    float agreeTopY = 0, agreeBottomY = 0, agreeEndBottomY = 0, agreeLeftX = 0, agreeRightX = 0;

    /**
     * Each flag lets its field send one first-input event per instance of this screen. It is
     * cleared after the first text change and is not persisted, so a recreated screen reports
     * again.
     */
    boolean isFirstInputEditName = true;
    boolean isFirstCpfInput = true;
    boolean isFirstCepInput = true;
    boolean isFirstEmailInput = true;
    boolean isFirstMobileInput = true;

    @Override
    public int getLayoutId() {
        return R.layout.fill_deposit_info_layout;
    }

    /**
     * These BaseNewActivity hooks are left empty; this screen does all of its setup in initView.
     */
    @Override
    public void getIntentData() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            // Stretches the window to full width and lets its height follow the content, so the
            // screen appears as a panel instead of filling the display.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
            BaseBuried.getInstance().uploadBuried(CLASS_TAG, CLASS_TAG, BaseBuried.buiriedLoadStart);
            binding = (FillDepositInfoLayoutBinding) baseBinding;
            // With no binding, setup stops here: no listeners, no data and no load-complete
            // report.
            if (binding == null) {
                return;
            }
            // Listeners go in before any field is prefilled, so text written by initViewData
            // reaches the watchers that build the formatted CPF, CEP and mobile views.
            initListener();
            String from = "null";
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The source value is used only in the diagnostic report sent when no model can be
                // found.
                from = bundle.getString("source");
                Serializable serializable = bundle.getSerializable("checkObj");// 获取到的序列化对象
                // The instanceof test also covers a missing or differently typed extra; in that
                // case the cached model from InitCache is used instead.
                if (serializable instanceof DepositCheckOrderModel) {
                    checkOrderModel = (DepositCheckOrderModel) serializable;
                }
                if (checkOrderModel == null) {
                    checkOrderModel = InitCache.getInstance().getDepositCheckOrderModel();
                } else {
                    checkOrderModel.copyNoCpf(checkOrderModel);
                }
            }
            // Without a model the form has nothing to show or return. The class names of every
            // activity on the application's stack are joined with ";" (for example
            // "MainActivity;DepositActivity;") and reported together with the source, then the
            // screen closes.
            if (checkOrderModel == null) {
                List<Activity> listActivity = MyApplication.getInstance().getActivityStack();
                StringBuilder sb = new StringBuilder();
                if (listActivity != null && listActivity.size() > 0) {
                    for (int i = 0; i < listActivity.size(); i++) {
                        Activity activity = listActivity.get(i);
                        sb.append(activity.getLocalClassName()).append(";");
                    }
                }
                BaseBuried.getInstance().uploadBuried("test", "test", BaseBuried.buiriedLoadComplete, "sourceInput" + from + ";" + sb.toString());
                finish();
                return;
            }
            agreePrefix = getResources().getString(R.string.tv_deposit_agree);
            agreeLink = getResources().getString(R.string.tv_privacy_policy);
            agreeSuffix = getResources().getString(R.string.tv_deposit_agree_end);
            space = " ";
            binding.checkBox.setChecked(true);
            binding.editFlowHint2.setDefaultValue(getResources().getString(R.string.tv_full_name),
                    getResources().getString(R.string.tv_full_name), 1, 50, true);
            binding.editFlowHint2.setEditFocusBg(R.drawable.shape_edt_select);
            binding.editFlowHint2.setEditUnfocusBg(R.drawable.shape_edt_normal);
            binding.editFlowHint2.setBackgroundResource(R.drawable.shape_edt_normal);

            binding.editFlowHint1.setDefaultValue(getResources().getString(R.string.tv_hint_email),
                    getResources().getString(R.string.tv_hint_email), 1, 45, true);
            binding.editFlowHint1.setEditFocusBg(R.drawable.shape_edt_select);
            binding.editFlowHint1.setEditUnfocusBg(R.drawable.shape_edt_normal);
            binding.editFlowHint1.setBackgroundResource(R.drawable.shape_edt_normal);
            // initViewData runs on the intent model, then initHolderData runs it on the cached
            // model. Because only non-empty values are written, a value from the intent survives
            // when the cache lacks it, and a non-empty cached value replaces it.
            initInputLog();
            initViewData(checkOrderModel);
            initHolderData();
            BaseBuried.getInstance().uploadBuried(CLASS_TAG, CLASS_TAG, BaseBuried.buiriedLoadComplete);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried(CLASS_TAG, CLASS_TAG, BaseBuried.buiriedLoadComplete, "error:" + e.getLocalizedMessage());
        }
    }

    /**
     * Refills the form from the model held in InitCache, which saveInputInfo and saveCheckBean
     * update, so entries typed before the screen was last left come back.
     */
    private void initHolderData() {
        DepositCheckOrderModel depositCheckOrderModel = InitCache.getInstance().getDepositCheckOrderModel();
        initViewData(depositCheckOrderModel);
    }

    /**
     * Attaches one-time first-input trackers to the name and e-mail widgets. The registration is
     * wrapped so a failure here does not abort initView, though any tracker after the failure
     * point is then not attached.
     */
    public void initInputLog() {
        try {
            binding.editFlowHint2.setOnEditTextChange(new EditFlowHintView.OnEditTextChange() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChange(String afterInputText) {
                    if (isFirstInputEditName) {
                        BaseBuried.getInstance().uploadBuried("deposit_input", CLASS_TAG, BaseBuried.buiriedLoadComplete,
                                "name_first_input");
                        isFirstInputEditName = false;
                    }
                }
            });
            binding.editFlowHint1.setOnEditTextChange(new EditFlowHintView.OnEditTextChange() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChange(String afterInputText) {
                    if (isFirstEmailInput) {
                        BaseBuried.getInstance().uploadBuried("deposit_input", CLASS_TAG, BaseBuried.buiriedLoadComplete,
                                "email_first_input");
                        isFirstEmailInput = false;
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Registers this class as click handler on the four clickable views and gives them the touch
     * effect. Each of the CPF, CEP and mobile inputs then gets the same three handlers: a tap
     * moves the caret, a focus change swaps background, hint and mask overlay, and a text change
     * rebuilds the formatted overlay.
     */
    public void initListener() {
        binding.imageView2.setOnClickListener(this);
        binding.textView1.setOnClickListener(this);
        binding.textView10.setOnClickListener(this);
        binding.textView17.setOnClickListener(this);
        initViewTouchEffect(binding.textView17);
        initViewTouchEffect(binding.imageView2, binding.textView1, binding.textView10);
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box hides the textView18 error label; unchecking leaves it as it
                // is. The button drawable is set again in both cases.
                if (b) {
                    binding.textView18.setVisibility(View.GONE);
                }
                //setBlue
                binding.checkBox.setButtonDrawable(getAppSource().getDrawable(R.drawable.selector_check_box_blue));
                ThinkingDataAutoTrackHelper.trackViewOnClick(compoundButton, "");
            }
        });
        //input2
        binding.clearEditInput2.setMovementMethod(null);
        // A tap on non-empty text moves the caret to the end, so new digits are always appended.
        binding.clearEditInput2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tempText = binding.clearEditInput2.getText().toString();
                if (!TextUtils.isEmpty(tempText)) {
                    binding.clearEditInput2.setSelection(tempText.length());
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        // On focus the CPF row hides its error label, takes the selected background, drops the
        // hint and shows the mask overlay. On blur it keeps the overlay only when the formatted
        // text in textView7 is non-empty; otherwise the overlay is hidden and the hint returns.
        binding.clearEditInput2.setOnEditFocusChange(new ClearEditInputText.OnEditFocusChange() {
            @Override
            public void onFocusChange(boolean isSelect) {
                binding.relativeLayout2.setSelected(isSelect);
                if (isSelect) {
                    binding.textView6.setVisibility(View.GONE);
                    binding.relativeLayout2.setBackgroundResource(R.drawable.shape_edt_select);
                    binding.clearEditInput2.setHint("");
                    showCPFInput(true);
                } else {
                    binding.relativeLayout2.setBackgroundResource(R.drawable.shape_edt_normal);
                    String textInfo = binding.textView7.getText().toString();
                    if (TextUtils.isEmpty(textInfo)) {
                        showCPFInput(false);
                        binding.clearEditInput2.setHint(getResources().getString(R.string.tv_crf_hint));
                    }
                }
            }
        });
        binding.clearEditInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including text set during prefill, rebuilds the formatted CPF and
                // the remaining mask before the one-time event is sent.
                initCPFText(s.toString());
                if (isFirstCpfInput) {
                    BaseBuried.getInstance().uploadBuried("deposit_input", CLASS_TAG, BaseBuried.buiriedLoadComplete,
                            "cpf_first_input");
                    isFirstCpfInput = false;
                }
            }
        });
        // Focusing the name or e-mail widget hides its error label; nothing happens on blur.
        binding.editFlowHint2.setOnEditFocusChange(new EditFlowHintView.OnEditFocusChange() {
            @Override
            public void onFocusChange(boolean isSelect) {
                if (isSelect) {
                    binding.textView16.setVisibility(View.GONE);
                }
            }
        });

        binding.editFlowHint1.setOnEditFocusChange(new EditFlowHintView.OnEditFocusChange() {
            @Override
            public void onFocusChange(boolean isSelect) {
                if (isSelect) {
                    binding.textView11.setVisibility(View.GONE);
                }
            }
        });
        //input1
        binding.clearEditInput1.setMovementMethod(null);
        binding.clearEditInput1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tempText = binding.clearEditInput1.getText().toString();
                if (!TextUtils.isEmpty(tempText)) {
                    binding.clearEditInput1.setSelection(tempText.length());
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        // The CEP row behaves like the CPF row, with textView3 as the formatted text that decides
        // whether the overlay stays after blur.
        binding.clearEditInput1.setOnEditFocusChange(new ClearEditInputText.OnEditFocusChange() {
            @Override
            public void onFocusChange(boolean isSelect) {
                binding.relativeLayout1.setSelected(isSelect);
                if (isSelect) {
                    binding.textView2.setVisibility(View.GONE);
                    binding.relativeLayout1.setBackgroundResource(R.drawable.shape_edt_select);
                    binding.clearEditInput1.setHint("");
                    showCepInput(true);
                } else {
                    binding.relativeLayout1.setBackgroundResource(R.drawable.shape_edt_normal);
                    String textInfo = binding.textView3.getText().toString();
                    if (TextUtils.isEmpty(textInfo)) {
                        showCepInput(false);
                        binding.clearEditInput1.setHint(getResources().getString(R.string.tv_cep));
                    }
                }
            }
        });
        binding.clearEditInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                initCepText(s.toString());
                if (isFirstCepInput) {
                    BaseBuried.getInstance().uploadBuried("deposit_input", CLASS_TAG, BaseBuried.buiriedLoadComplete,
                            "cep_first_input");
                    isFirstCepInput = false;
                }
            }
        });
        //input3
        binding.clearEditInput3.setMovementMethod(null);
        binding.clearEditInput3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tempText = binding.clearEditInput3.getText().toString();
                if (!TextUtils.isEmpty(tempText)) {
                    binding.clearEditInput3.setSelection(tempText.length());
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        // The mobile row behaves like the CPF row, except that blur tests the raw input text
        // instead of the formatted view.
        binding.clearEditInput3.setOnEditFocusChange(new ClearEditInputText.OnEditFocusChange() {
            @Override
            public void onFocusChange(boolean isSelect) {
                binding.relativeLayout3.setSelected(isSelect);
                if (isSelect) {
                    binding.textView12.setVisibility(View.GONE);
                    binding.relativeLayout3.setBackgroundResource(R.drawable.shape_edt_select);
                    binding.clearEditInput3.setHint("");
                    showMobileNumberInput(true);
                } else {
                    binding.relativeLayout3.setBackgroundResource(R.drawable.shape_edt_normal);
                    String textInfo = binding.clearEditInput3.getText().toString();
                    if (TextUtils.isEmpty(textInfo)) {
                        showMobileNumberInput(false);
                        binding.clearEditInput3.setHint(getResources().getString(R.string.tv_phone_hint));
                    }
                }
            }
        });
        binding.clearEditInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                initMobileText(s.toString());
                if (isFirstMobileInput) {
                    BaseBuried.getInstance().uploadBuried("deposit_input", CLASS_TAG, BaseBuried.buiriedLoadComplete,
                            "mobile_first_input");
                    isFirstMobileInput = false;
                }
            }
        });
    }

    /**
     * Validates the form and hands the model back. Status "0" checks every field, status "1"
     * checks only the CEP for the "boleto" channel and the CPF when its row is visible, and any
     * other status skips validation. The first failing check shows its message and error
     * background and returns. Name, CPF, e-mail and mobile are stored only after all checks pass,
     * while the CEP is stored as soon as it passes.
     */
    private void depositClick() {
        if (checkOrderModel == null) {
            return;
        }
        // Clears labels, focus and error backgrounds left by an earlier failed attempt before
        // anything is checked.
        resetViewBg();
        String inputName = binding.editFlowHint2.getEditTextStr().trim();
        // CPF, CEP and mobile are read from the formatted views, not the inputs, and then stripped
        // of separators. For example "123.456.789-09" becomes "12345678909", which passes the
        // 11-character test.
        String cpfNo = binding.textView7.getText().toString().trim();
        cpfNo = cpfNo.replace(".", "").replace("-", "");
        String cepNo = binding.textView3.getText().toString().trim();
        cepNo = cepNo.replace("-", "");
        String inputEmail = binding.editFlowHint1.getEditTextStr().trim();
        String inputMobile = binding.textView13.getText().toString().trim();
        // Only parentheses and dashes are removed, so "(11)98765-4321" becomes "11987654321", 11
        // characters and accepted. A 10-character result is accepted as well.
        inputMobile = inputMobile.replace("(", "").replace(")", "").replace("-", "");
        if ("0".equals(checkOrderModel.getIntegrityStatus())) {
            // The trimmed name must be 5 to 50 characters long: "Ana B" (5) passes and "Ana" (3)
            // fails.
            if (inputName == null || inputName.length() < 5 || inputName.length() > 50) {
                hideErrorMsg();
                binding.textView16.setVisibility(View.VISIBLE);
                binding.textView16.setText(nameInvalid);
                binding.editFlowHint2.setEditBackGroundBd(R.drawable.shape_edit_error);
                BaseBuried.getInstance().uploadBuried("deposit", CLASS_TAG, BaseBuried.buiriedClick, "name length error:" + inputName);
                return;
            }
            if (StringUtil.containsSpecialChar(inputName)) {
                hideErrorMsg();
                binding.textView16.setVisibility(View.VISIBLE);
                binding.textView16.setText(nameInvalid);
                binding.editFlowHint2.setEditBackGroundBd(R.drawable.shape_edit_error);
                BaseBuried.getInstance().uploadBuried("deposit", CLASS_TAG, BaseBuried.buiriedClick, "name format error:" + inputName);
                return;
            }
            // An accented name is converted with StringUtil.removeAccents, and that converted
            // value is what gets stored.
            if (StringUtil.containsAccentedChar(inputName)) {
                inputName = StringUtil.removeAccents(inputName);
            }
            if (cpfNo == null || cpfNo.length() != 11) {
                hideErrorMsg();
                binding.textView6.setVisibility(View.VISIBLE);
                binding.textView6.setText(cpfInvalid);
                binding.relativeLayout2.setBackgroundResource(R.drawable.shape_edit_error);
                BaseBuried.getInstance().uploadBuried("deposit", CLASS_TAG, BaseBuried.buiriedClick, "cpf length error:" + cpfNo);
                return;
            }
            // Only the "boleto" channel needs a CEP. "12345-678" without its dash gives 8
            // characters and is stored as the post code at once.
            if ("boleto".equals(checkOrderModel.getChannelCode())) {
                if (cepNo.length() != 8) {
                    hideErrorMsg();
                    binding.textView2.setVisibility(View.VISIBLE);
                    binding.textView2.setText(cepInvalid);
                    binding.relativeLayout1.setBackgroundResource(R.drawable.shape_edit_error);
                    BaseBuried.getInstance().uploadBuried("deposit", CLASS_TAG, BaseBuried.buiriedClick, "cepNo length error:" + cepNo);
                    return;
                }
                checkOrderModel.setPostCode(cepNo);
            }
            // An e-mail flagged by StringUtil.containsSpecialChar is first run through
            // removeAccents. Only the converted value is then tested by isEmailAddress.
            if (!TextUtils.isEmpty(inputEmail) && StringUtil.containsSpecialChar(inputEmail)) {
                inputEmail = StringUtil.removeAccents(inputEmail);
            }
            if (inputEmail == null || !StringUtil.isEmailAddress(inputEmail)) {
                hideErrorMsg();
                binding.textView11.setVisibility(View.VISIBLE);
                binding.textView11.setText(emailInvalid);
                binding.editFlowHint1.setEditBackGroundBd(R.drawable.shape_edit_error);
                BaseBuried.getInstance().uploadBuried("deposit", CLASS_TAG, BaseBuried.buiriedClick, "email format error:" + inputEmail);
                return;
            }
            if (inputMobile == null || inputMobile.length() < 10 || inputMobile.length() > 11) {
                hideErrorMsg();
                binding.textView12.setVisibility(View.VISIBLE);
                binding.textView12.setText(mobilePhoneInvalid);
                binding.relativeLayout3.setBackgroundResource(R.drawable.shape_edit_error);
                BaseBuried.getInstance().uploadBuried("deposit", CLASS_TAG, BaseBuried.buiriedClick, "mobile length error:" + inputMobile);
                return;
            }
            checkOrderModel.setUserName(inputName);
            checkOrderModel.setCpfNo(cpfNo);
            checkOrderModel.setUserEmail(inputEmail);
            checkOrderModel.setUserMobile(inputMobile);
        } else if ("1".equals(checkOrderModel.getIntegrityStatus())) {
            if ("boleto".equals(checkOrderModel.getChannelCode())) {
                if (cepNo.length() != 8) {
                    hideErrorMsg();
                    binding.textView2.setVisibility(View.VISIBLE);
                    binding.textView2.setText(cepInvalid);
                    binding.relativeLayout1.setBackgroundResource(R.drawable.shape_edit_error);
                    BaseBuried.getInstance().uploadBuried("deposit", CLASS_TAG, BaseBuried.buiriedClick, "cepNo length error:" + cepNo);
                    return;
                }
                checkOrderModel.setPostCode(cepNo);
            }
            // In status "1" the CPF row is shown only when the model had no CPF (see
            // initViewData), so the row's visibility decides whether a CPF is required.
            if (binding.relativeLayout2.getVisibility() == View.VISIBLE) {
                if (cpfNo == null || cpfNo.length() != 11) {
                    hideErrorMsg();
                    binding.textView6.setVisibility(View.VISIBLE);
                    binding.textView6.setText(cpfInvalid);
                    binding.relativeLayout2.setBackgroundResource(R.drawable.shape_edit_error);
                    BaseBuried.getInstance().uploadBuried("deposit", CLASS_TAG, BaseBuried.buiriedClick, "cpf length error:" + cpfNo);
                    return;
                }
                checkOrderModel.setCpfNo(cpfNo);
            }
        }
        // The caller receives result code 115 with the model under "checkObj", the same extra key
        // that initView reads.
        BaseBuried.getInstance().uploadBuried("deposit", CLASS_TAG, BaseBuried.buiriedClick);
        Intent backIntent = new Intent();
        backIntent.putExtra("checkObj", checkOrderModel);
        setResult(115, backIntent);
        finish();
    }

    @Override
    public void tokenInvalid() {
    }

    @Override
    protected void onPause() {
        // Runs on every pause, including the one that follows finish, so the model and InitCache
        // end up holding the field contents as they were when the screen left.
        super.onPause();
        saveInputInfo();
    }

    /**
     * The post code is written in every status, and the model is then stored in InitCache. With no
     * model, nothing is saved.
     */
    private void saveInputInfo() {
        // This stores the raw field text (digits without separators). In status "1" the name,
        // e-mail and mobile are kept, and the CPF is taken only while its row is shown, so hidden
        // empty fields do not blank the order's known details.
        String inputName = binding.editFlowHint2.getEditTextStr();
        String cpfNo = binding.clearEditInput2.getEditText();
        String inputEmail = binding.editFlowHint1.getEditTextStr();
        String inputMobile = binding.clearEditInput3.getEditText();
        String cepNo = binding.clearEditInput1.getEditText();
        if (checkOrderModel != null) {
            if (!"1".equals(checkOrderModel.getIntegrityStatus())) {
                checkOrderModel.setUserName(inputName);
                checkOrderModel.setUserEmail(inputEmail);
                checkOrderModel.setUserMobile(inputMobile);
            }
            if (!"1".equals(checkOrderModel.getIntegrityStatus()) || binding.relativeLayout2.getVisibility() == View.VISIBLE) {
                checkOrderModel.setCpfNo(cpfNo);
            }
            checkOrderModel.setPostCode(cepNo);
            InitCache.getInstance().setDepositCheckOrderModel(checkOrderModel);
        }
    }

    /**
     * Renders the agreement sentence with the link wrapped in a font color tag. Html.fromHtml
     * drops the tag, so the link's character offsets in the shown text equal the plain string
     * lengths that initTouch uses.
     */
    protected void initService(TextView tv) {
        try {
            tv.setText(Html.fromHtml(agreePrefix + space + "<font color='#008DCC'>" + agreeLink + "</font>" + space + agreeSuffix));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Same sentence with a different link color, shown while a finger is on the link.
     */
    private void initAgreePress(TextView tv) {
        try {
            tv.setText(Html.fromHtml(agreePrefix + space + "<font color='#215a85'>" + agreeLink + "</font>" + space + agreeSuffix));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    public void openWeb() {

    }

    /**
     * Opens WebViewCommonActivity with the url in its bundle, started through ActivityUtil.
     */
    private void intentToWeb(String url, String title) {
        Intent intent = new Intent(this, WebViewCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "title");
        intent.putExtras(bundle);
        ActivityUtil.startActivity(this, intent);
    }


    /**
     * Makes the link part of the agreement text react to touch. It computes the link's bounds
     * once, shows the pressed color while a finger is on it, and calls openWeb on a release inside
     * it.
     */
    protected void initTouch(TextView tvView) {
        tvView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Measuring waits for a touch because the TextView's Layout exists only after
                // layout. The link starts after the prefix and one space and ends a link length
                // later; a 20-character prefix and a 10-character link give offsets 21 and 31.
                if (agreeLeftX == 0 && agreeRightX == 0) {
                    geTvLeftSelectionAxis(tvView, agreePrefix.length() + space.length());
                    geTvRightSelectionAxis(tvView, agreePrefix.length() + space.length() + agreeLink.length());
                }
                // Down and move inside the link show the pressed color. Moving out does not undo
                // it; the normal color returns on up or on any other action such as cancel.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    try {
                        float x = event.getX();
                        float y = event.getY();
                        // A left edge past the right edge means the link wraps. The first part
                        // runs from agreeLeftX to the line end between agreeTopY and agreeBottomY,
                        // and the second runs from the line start to agreeRightX between
                        // agreeBottomY and agreeEndBottomY. Only two lines are covered.
                        if (agreeLeftX > agreeRightX) {
                            if (x > agreeLeftX && y > agreeTopY && y < agreeBottomY) {
                                initAgreePress(tvView);
                            } else if (x < agreeRightX && y > agreeBottomY && y < agreeEndBottomY) {
                                initAgreePress(tvView);
                            }
                        } else {
                            if (x > agreeLeftX && x < agreeRightX && y > agreeTopY && y < agreeBottomY) {
                                initAgreePress(tvView);
                            }
                        }
                    } catch (Exception e) {
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        // On release inside the link openWeb is called, and the normal color is
                        // restored whether or not the release was inside.
                        float x = event.getX();
                        float y = event.getY();
                        if (agreeLeftX > agreeRightX) {
                            if (x > agreeLeftX && y > agreeTopY && y < agreeBottomY) {
                                openWeb();
                            } else if (x < agreeRightX && y > agreeBottomY && y < agreeEndBottomY) {
                                openWeb();
                            }
                        } else {
                            if (x > agreeLeftX && x < agreeRightX && y > agreeTopY && y < agreeBottomY) {
                                openWeb();
                            }
                        }
                        initService(tvView);
                    } catch (Exception e) {
                        initService(tvView);
                    }
                } else {
                    initService(tvView);
                }
                // Returning false leaves the event to the TextView's own handling.
                return false;
            }
        });
    }

    /**
     * Right edge: the x of the link's end offset and the bottom of its line, used as the lower
     * limit of a wrapped link's second part.
     */
    private void geTvRightSelectionAxis(TextView tv, int selection) {
        if (tv == null) {
            return;
        }
        Layout layout = tv.getLayout();
        if (layout == null) {
            return;
        }
        int index = layout.getLineForOffset(selection);
        Rect rect = new Rect();
        layout.getLineBounds(index, rect);
        agreeRightX = layout.getSecondaryHorizontal(selection);
        agreeEndBottomY = rect.bottom;
    }

    /**
     * Left edge: the x of the link's first character plus the top and bottom of its line. With no
     * Layout yet the bounds stay zero, so measuring repeats on the next touch.
     */
    private void geTvLeftSelectionAxis(TextView tv, int selection) {
        if (tv == null) {
            return;
        }
        Layout layout = tv.getLayout();
        if (layout == null) {
            return;
        }
        int index = layout.getLineForOffset(selection);
        Rect rect = new Rect();
        layout.getLineBounds(index, rect);
        agreeLeftX = layout.getPrimaryHorizontal(selection);
        agreeBottomY = rect.bottom;
        agreeTopY = rect.top;
    }

    /**
     * Back-press save. Unlike saveInputInfo, it takes the trimmed, separator-free values from the
     * formatted views. It stores every field in status "0" but only CPF and post code in status
     * "1", and writes the model to InitCache without validation.
     */
    private void saveCheckBean() {
        String inputName = binding.editFlowHint2.getEditTextStr().trim();
        String cpfNo = binding.textView7.getText().toString().trim();
        cpfNo = cpfNo.replace(".", "").replace("-", "").trim();
        String cepNo = binding.textView3.getText().toString().trim();
        cepNo = cepNo.replace("-", "");
        String inputEmail = binding.editFlowHint1.getEditTextStr().trim();
        String inputMobile = binding.textView13.getText().toString().trim();
        inputMobile = inputMobile.replace("(", "").replace(")", "").replace("-", "");
        if (checkOrderModel != null) {
            if ("0".equals(checkOrderModel.getIntegrityStatus())) {
                checkOrderModel.setUserName(inputName);
                checkOrderModel.setCpfNo(cpfNo);
                checkOrderModel.setUserEmail(inputEmail);
                checkOrderModel.setUserMobile(inputMobile);
                checkOrderModel.setPostCode(cepNo);
            } else if ("1".equals(checkOrderModel.getIntegrityStatus())) {
                checkOrderModel.setCpfNo(cpfNo);
                checkOrderModel.setPostCode(cepNo);
            }
            InitCache.getInstance().setDepositCheckOrderModel(checkOrderModel);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancel path: reports the event, saves entries with saveCheckBean and closes without
        // setResult, so no "checkObj" result is returned.
        BaseBuried.getInstance().uploadBuried("cancel", CLASS_TAG, BaseBuried.buiriedClick);
        saveCheckBean();
        finish();
    }

    /**
     * Clears every error label, resets the checkbox drawable, removes focus from all five inputs
     * and restores their normal backgrounds. depositClick calls it first so that only the new
     * failure is marked.
     */
    private void resetViewBg() {
        hideErrorMsg();
        binding.checkBox.setButtonDrawable(getAppSource().getDrawable(R.drawable.selector_check_box_blue));
        binding.editFlowHint2.clearFocus();
        binding.editFlowHint1.clearFocus();
        binding.clearEditInput2.clearFocus();
        binding.clearEditInput1.clearFocus();
        binding.clearEditInput3.clearFocus();
        binding.editFlowHint2.setEditBackGroundBd(R.drawable.shape_edt_normal);
        binding.editFlowHint1.setEditBackGroundBd(R.drawable.shape_edt_normal);
        binding.relativeLayout2.setBackgroundResource(R.drawable.shape_edt_normal);
        binding.relativeLayout1.setBackgroundResource(R.drawable.shape_edt_normal);
        binding.relativeLayout3.setBackgroundResource(R.drawable.shape_edt_normal);
    }

    /**
     * Fills the form from checkBean, writing only non-empty values, so a second call with another
     * model does not blank what the first call set. The amount line is filled whatever the status.
     */
    private void initViewData(DepositCheckOrderModel checkBean) {
        if (checkBean == null) {
            return;
        }
        String inputName = checkBean.getUserName();
        String cpfNo = checkBean.getCpfNo();
        String inputEmail = checkBean.getUserEmail();
        String inputMobile = checkBean.getUserMobile();
        String cepNo = checkBean.getPostCode();
        setImg(binding.imageView1, checkBean);
        String depositMoney = checkBean.getAmount();
        if (!TextUtils.isEmpty(depositMoney)) {
            depositMoney = getResources().getString(R.string.tv_brazil_currency) + " " + NumberUtils.formatMoney(depositMoney);
            binding.textView19.setText(depositMoney);
        }
        // Status "0": every field stays editable. Known values are put into the inputs with their
        // mask overlays shown, and the CEP row is visible only for the "boleto" channel.
        if ("0".equals(checkBean.getIntegrityStatus())) {
            if (!TextUtils.isEmpty(inputName)) {
                binding.editFlowHint2.setEditText(inputName);
            }
            if (!TextUtils.isEmpty(cpfNo)) {
                showCPFInput(true);
                binding.clearEditInput2.setText(cpfNo);
                binding.clearEditInput2.setHint("");
            } else if (!TextUtils.isEmpty(InitCache.getInstance().getDepositCheckOrderModel().getCpfNo())) {
                cpfNo = InitCache.getInstance().getDepositCheckOrderModel().getCpfNo();
                showCPFInput(true);
                binding.clearEditInput2.setText(cpfNo);
                binding.clearEditInput2.setHint("");
            }
            if ("boleto".equals(checkBean.getChannelCode())) {
                binding.relativeLayout1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cepNo)) {
                    showCepInput(true);
                    binding.clearEditInput1.setText(cepNo);
                    binding.clearEditInput1.setHint("");
                }
            } else {
                binding.relativeLayout1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(inputEmail)) {
                binding.editFlowHint1.setEditText(inputEmail);
            }
            if (!TextUtils.isEmpty(inputMobile)) {
                showMobileNumberInput(true);
                binding.clearEditInput3.setText(inputMobile);
                binding.clearEditInput3.setHint("");
            }
        } else if ("1".equals(checkBean.getIntegrityStatus())) {
            if (!TextUtils.isEmpty(inputName)) {
                binding.editFlowHint2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(checkOrderModel.getCpfNo())) {
                binding.relativeLayout2.setVisibility(View.GONE);
            } else {
                binding.relativeLayout2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(InitCache.getInstance().getDepositCheckOrderModel().getCpfNo())) {
                    String cacheCpf = InitCache.getInstance().getDepositCheckOrderModel().getCpfNo();
                    if (!TextUtils.isEmpty(cacheCpf)) {
                        cpfNo = InitCache.getInstance().getDepositCheckOrderModel().getCpfNo();
                        showCPFInput(true);
                        binding.clearEditInput2.setText(cpfNo);
                        binding.clearEditInput2.setHint("");
                    }
                }
            }
            if (!TextUtils.isEmpty(inputEmail)) {
                binding.editFlowHint1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(inputMobile)) {
                binding.relativeLayout3.setVisibility(View.GONE);
            }
            // The CEP row is only made visible here; for other channels it keeps whatever
            // visibility it already has.
            if ("boleto".equals(checkOrderModel.getChannelCode())) {
                binding.relativeLayout1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cepNo)) {
                    showCepInput(true);
                    binding.clearEditInput1.setText(cepNo);
                    binding.clearEditInput1.setHint("");
                }
            }
        }
    }

    /**
     * Picks the dialog icon from the channel code. Three codes have icons, and any other code
     * leaves the image view as the layout set it.
     */
    private void setImg(ImageView ivSource, DepositCheckOrderModel data) {
        if ("picpay".equals(data.getChannelCode())) {
            ivSource.setImageResource(R.mipmap.icon_deposit_dialog_pic);
        } else if ("pix".equals(data.getChannelCode())) {
            ivSource.setImageResource(R.mipmap.icon_deposit_dialog_pix);
        } else if ("mercadopago".equals(data.getChannelCode())) {
            ivSource.setImageResource(R.mipmap.icon_deposit_dialog_mercado);
        }
    }

    /**
     * Dispatches by view id. The two cancel ids go through onHandleOnBackPressed, the deposit id
     * runs depositClick, and every click is tracked afterwards.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_cancel || vId == R.id.tv_cancel) {
            onHandleOnBackPressed();
        } else if (vId == R.id.tv_deposit) {
            depositClick();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    //CPF 11位号码输入
    private String cpfInputHint = "_ _ _._ _ _._ _ _-_ _ ";

    /**
     * Shows or hides the CPF mask overlay. INVISIBLE instead of GONE keeps its space, so the row
     * keeps its height.
     */
    private void showCPFInput(boolean isShow) {
        if (isShow) {
            binding.textView9.setVisibility(View.VISIBLE);
            binding.linearLayout3.setVisibility(View.VISIBLE);
        } else {
            binding.textView9.setVisibility(View.INVISIBLE);
            binding.linearLayout3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * textView7 gets the formatted digits and textView8 the part of the 22-character mask still to
     * fill, two mask characters per digit. With 3 digits the tail from index 6 is "_ _ _._ _ _-_ _
     * "; 11 digits reach 22 and the mask empties.
     */
    private void initCPFText(String temp) {
        binding.textView7.setText(formatCPFContent(temp).toString());
        if (!TextUtils.isEmpty(temp)) {
            if (temp.length() * 2 < cpfInputHint.length() && temp.length() * 2 >= 0) {
                temp = cpfInputHint.substring(temp.length() * 2);
                binding.textView8.setText(temp);
            } else {
                binding.textView8.setText("");
            }
        } else {
            binding.textView8.setText(cpfInputHint);
        }
    }

    /**
     * Empty input yields an empty builder; otherwise the formatting comes from
     * StringUtil.formatDottedId.
     */
    private StringBuilder formatCPFContent(String content) {
        StringBuilder formatCardNo = null;
        if (TextUtils.isEmpty(content)) {
            return new StringBuilder();
        }
        formatCardNo = StringUtil.formatDottedId(content);
        return formatCardNo;
    }

    private String mobileHint = "(_ _)_ _ _ _ _-_ _ _ _";

    /**
     * Same overlay idea for the 22-character phone mask, with a step for the closing parenthesis.
     * One digit cuts at index 2, leaving " _)_ _ _ _ _-_ _ _ _". Two or more digits cut at 2n+1,
     * so 2 digits skip past ")" to index 5. Ten digits cut at 21 and leave one "_", and eleven
     * digits clear the mask.
     */
    private void initMobileText(String temp) {
        binding.textView13.setText(formatMobile(temp));
        if (!TextUtils.isEmpty(temp)) {
            if (temp.length() * 2 < mobileHint.length() && temp.length() * 2 >= 0) {
                if (temp.length() * 2 == 2) {
                    temp = mobileHint.substring(temp.length() * 2);
                    binding.textView14.setText(temp);
                } else {
                    if (temp.length() * 2 + 1 < mobileHint.length()) {
                        temp = mobileHint.substring(temp.length() * 2 + 1);
                        binding.textView14.setText(temp);
                    } else {
                        binding.textView14.setText("");
                    }
                }
            } else {
                binding.textView14.setText("");
            }
        } else {
            binding.textView14.setText(mobileHint);
        }
    }

    /**
     * Shows or hides the mobile mask overlay, keeping its space when hidden.
     */
    private void showMobileNumberInput(boolean isShow) {
        if (isShow) {
            binding.textView15.setVisibility(View.VISIBLE);
            binding.linearLayout4.setVisibility(View.VISIBLE);
        } else {
            binding.textView15.setVisibility(View.INVISIBLE);
            binding.linearLayout4.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empty input yields an empty builder; otherwise the formatting comes from
     * StringUtil.formatParenPhone.
     */
    private StringBuilder formatMobile(String content) {
        StringBuilder formatCardNo = null;
        if (TextUtils.isEmpty(content)) {
            return new StringBuilder();
        }
        formatCardNo = StringUtil.formatParenPhone(content);
        return formatCardNo;
    }

    private String cepInputHint = "_ _ _ _ _-_ _ _";

    /**
     * Shows or hides the CEP mask overlay, keeping its space when hidden.
     */
    private void showCepInput(boolean isShow) {
        if (isShow) {
            binding.textView5.setVisibility(View.VISIBLE);
            binding.linearLayout2.setVisibility(View.VISIBLE);
        } else {
            binding.textView5.setVisibility(View.INVISIBLE);
            binding.linearLayout2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The 15-character CEP mask also uses two characters per digit. Five digits leave "_ _ _" from
     * index 10 and seven leave "_". Eight digits reach 16, past the end, so the mask clears.
     */
    private void initCepText(String temp) {
        binding.textView3.setText(formatCepContent(temp));
        if (!TextUtils.isEmpty(temp)) {
            if (temp.length() * 2 < cepInputHint.length() && temp.length() * 2 >= 0) {
                temp = cepInputHint.substring(temp.length() * 2);
                binding.textView4.setText(temp);
            } else {
                binding.textView4.setText("");
            }
        } else {
            binding.textView4.setText(cepInputHint);
        }
    }

    /**
     * Empty input yields an empty builder; otherwise the formatting comes from
     * StringUtil.formatDashAfterFive.
     */
    private StringBuilder formatCepContent(String content) {
        StringBuilder formatCardNo = null;
        if (TextUtils.isEmpty(content)) {
            return new StringBuilder();
        }
        formatCardNo = StringUtil.formatDashAfterFive(content);
        return formatCardNo;
    }

    /**
     * Hides all six error labels and empties their text, including textView18, which otherwise
     * only the checkbox listener changes.
     */
    public void hideErrorMsg() {
        binding.textView16.setVisibility(View.GONE);
        binding.textView6.setVisibility(View.GONE);
        binding.textView11.setVisibility(View.GONE);
        binding.textView12.setVisibility(View.GONE);
        binding.textView2.setVisibility(View.GONE);
        binding.textView18.setVisibility(View.GONE);

        binding.textView16.setText("");
        binding.textView6.setText("");
        binding.textView11.setText("");
        binding.textView12.setText("");
        binding.textView2.setText("");
        binding.textView18.setText("");
    }
}
