/*
 * A custom keypad view builds an amount in a shared StringBuilder from digit, decimal-separator
 * and delete keys, and offers up to six preset amounts plus a maximum-amount shortcut. Each key
 * press edits the builder and reports it through the input listener. In this class the read-only
 * EditText is written only by setInput and selectInput, and each change runs a watcher that
 * highlights the preset equal to the shown value. setAmount_max filters the preset list against
 * the maximum and calls initAmoutList, which is where preset and maximum clicks get their
 * listeners. The isclean flag makes the next digit replace the current text instead of appending
 * to it.
 */
package com.nordelia.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.custom.GOSLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数字键盘：带常用金额列表和最大金额快捷按钮
 */

public class NumericKeypadViewN extends GOSLinearLayout {
    /**
     * Working amount text. setInput and selectInput replace this reference with the caller's
     * builder, so later key presses mutate that same object; the submit callback also receives
     * this live builder rather than a copy.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * When true, the next key treats the current builder as disposable: a digit replaces the whole
     * text. selectIpunt sets it after a preset is chosen, the constructor may set it, and the
     * clean branch of the key handler clears it after one key.
     */
    private boolean isclean;
    private TextView view_currency_flaot, view_currency_flaot2, view_currency_point;
    private EditText view_input_numeric_keypad;//输入框
    /**
     * Watcher on the input field; its callback re-runs preset highlighting whenever the field text
     * changes.
     */
    private EditTextJudgeNumberWatcher widgetEditTextJudgeNumberWatcher;

    private TextView tv_common_amount; // 常用金额
    private LinearLayout view_list_amount; // 常用金额容器
    private LinearLayout layout_msg;
    private TextView tv_click;
    private NumericKeypadApplyButtonSubmitListener applyButtonListener;
    private NumericKeypadApplyButtonCancelListener cancelListener;
    private TextView view_apply_submit;//确定按钮
    private NumericKeypadInputResltListener listener;
    private LinearLayout view_input_layout;
    private TextView textView;
    private LinearLayout amount_max_layuout;
    private TextView view_cancel_product;
    private Button view_btone, view_bttwo, view_btthree, view_btfour, view_btfive, view_btsix, view_btseven, view_bteight, view_btnine, view_btzero;
    private RelativeLayout view_RLdelete, view_RLpoint;
    private ImageView iv_key_point;
    private ImageView img_click;
    /**
     * Spinner animation, loaded once on first use and reused afterwards.
     */
    private Animation freshAnimal;
    private String content;
    private TextView view_amount01, view_amount02, view_amount03, view_amount04, view_amount05, view_amount06;
    /**
     * Currency symbol read once in initView; it is stripped from label and input text before
     * parsing or before writing to the input field.
     */
    private String currencyUnit;
    /**
     * Amount restored by a long press on delete; an empty value there is turned into "0" before
     * use.
     */
    private String amountMin = "20";
    /**
     * Label read by the maximum-amount shortcut through selectAmount, and included in the text
     * sent to OnMaxValueCallBack; the TextView overload of setAmount_max can replace it.
     */
    private TextView amount_max;
    private TextView view_error_msg;

    private TextView view_numeric_keypad_msg;
    private TextView tv_max_invest_amount;

    /**
     * Unselects every preset button that is currently selected; the null checks let this run even
     * if a preset view is not present in the layout.
     */
    private void clearAmountViewState() {
        if (view_amount01 != null) {
            if (view_amount01.isSelected()) {
                view_amount01.setSelected(false);
            }
        }
        if (view_amount02 != null) {
            if (view_amount02.isSelected()) {
                view_amount02.setSelected(false);
            }
        }
        if (view_amount03 != null) {
            if (view_amount03.isSelected()) {
                view_amount03.setSelected(false);
            }
        }
        if (view_amount04 != null) {
            if (view_amount04.isSelected()) {
                view_amount04.setSelected(false);
            }
        }
        if (view_amount05 != null) {
            if (view_amount05.isSelected()) {
                view_amount05.setSelected(false);
            }
        }
        if (view_amount06 != null) {
            if (view_amount06.isSelected()) {
                view_amount06.setSelected(false);
            }
        }
    }

    /**
     * Removes the shared touch effect from each given view, the counterpart of initViewTouch.
     */
    private void clearViewTouch(View... views) {
        for (View view : views) {
            ViewTouchUtils.getInstance().removeTouchEffect(view);
        }
    }

    public boolean isIsclean() {
        return isclean;
    }

    public void setIsclean(boolean isclean) {
        this.isclean = isclean;
    }

    /**
     * Inflates with attachToRoot true, so the layout becomes this view's child, then binds each
     * key to the shared click handler with the character it stands for and wires the input field,
     * submit, cancel and preset views.
     */
    private void initView(Context context, boolean isClean) {
        setIsclean(isClean);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_numeric_keypad_n, this, true);
        currencyUnit = CountryFormatUtils.getInstance().getCurrencySymbol();
        ((TextView) view.findViewById(R.id.view_currency)).setText(currencyUnit);
        view_error_msg = (TextView) view.findViewById(R.id.view_error_msg);

        view_btone = (Button) view.findViewById(R.id.view_one);
        onClick(view_btone, "1");
        view_bttwo = (Button) view.findViewById(R.id.view_two);
        onClick(view_bttwo, "2");
        view_btthree = (Button) view.findViewById(R.id.view_three);
        onClick(view_btthree, "3");
        view_btfour = (Button) view.findViewById(R.id.view_four);
        onClick(view_btfour, "4");
        view_btfive = (Button) view.findViewById(R.id.view_five);
        onClick(view_btfive, "5");
        view_btsix = (Button) view.findViewById(R.id.view_six);
        onClick(view_btsix, "6");
        view_btseven = (Button) view.findViewById(R.id.view_seven);
        onClick(view_btseven, "7");
        view_bteight = (Button) view.findViewById(R.id.view_eight);
        onClick(view_bteight, "8");
        view_btnine = (Button) view.findViewById(R.id.view_nine);
        onClick(view_btnine, "9");
        view_btzero = (Button) view.findViewById(R.id.view_zero);
        onClick(view_btzero, "0");

        view_RLdelete = (RelativeLayout) view.findViewById(R.id.view_delete);
        onClick(view_RLdelete, "delete");

        iv_key_point = (ImageView) view.findViewById(R.id.iv_key_point);
        view_RLpoint = (RelativeLayout) view.findViewById(R.id.view_point);
        // In comma-decimal formats the separator key feeds ","; otherwise it feeds "." and its
        // icon depends on whether the current theme is 2.
        if (CountryFormatUtils.getInstance().isCommaDecimal()) {
            iv_key_point.setImageResource(R.mipmap.icon_key_brazil_point);
            onClick(view_RLpoint, ",");
        } else {
            if (ThemeManager.getCurrentTheme() == 2) {
                iv_key_point.setImageResource(R.mipmap.icon_key_point_light);
            } else {
                iv_key_point.setImageResource(R.mipmap.icon_key_point);
            }
            onClick(view_RLpoint, ".");
        }

        // Long press on delete resets the input to amountMin passed through
        // NumberUtils.formatMoney and makes submit clickable again; returning true stops a normal
        // click from also firing.
        view_RLdelete.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextUtils.isEmpty(amountMin)) {
                    amountMin = "0";
                }
                setInput(NumberUtils.formatMoney(amountMin));
                applySubmit();
                return true;
            }
        });

        amount_max = (TextView) view.findViewById(R.id.amount_max);

        textView = (TextView) view.findViewById(R.id.view_Tnumeric_keypad);
        view_cancel_product = (TextView) view.findViewById(R.id.view_cancel_product);
        tv_max_invest_amount = (TextView) view.findViewById(R.id.tv_max_invest_amount); // 最大金额
        view_numeric_keypad_msg = (TextView) view.findViewById(R.id.view_numeric_keypad_msg); // 错误信息
        view_input_layout = (LinearLayout) view.findViewById(R.id.view_input_layout);
        amount_max_layuout = (LinearLayout) view.findViewById(R.id.amount_max_layuout); // 最大金额输入按钮
        layout_msg = (LinearLayout) view.findViewById(R.id.layout_msg);

        tv_common_amount = (TextView) view.findViewById(R.id.tv_common_amount); // 常用金额
        view_list_amount = (LinearLayout) view.findViewById(R.id.view_list_amount); // 金额列表

        tv_click = (TextView) view.findViewById(R.id.tv_click);
        img_click = (ImageView) view.findViewById(R.id.img_click);

        view_currency_flaot = (TextView) view.findViewById(R.id.view_currency_flaot);

        view_currency_flaot2 = (TextView) view.findViewById(R.id.view_currency_flaot2);
        view_currency_point = (TextView) view.findViewById(R.id.view_currency_point);
        view_input_numeric_keypad = (EditText) view.findViewById(R.id.view_input_numeric_keypad);

        // Strips the currency symbol and parses the rest. If parsing fails the amount stays 0 and
        // the symbol is put back in front, so the text can be matched against preset labels word
        // for word. With symbol "$", "1,000" does not parse and becomes "$1,000", the same form as
        // a preset label.
        widgetEditTextJudgeNumberWatcher = new EditTextJudgeNumberWatcher(view_input_numeric_keypad, new EditTextJudgeNumberWatcher.TextChangeCall() {
            @Override
            public void textChange(String s) {
                String temp = s;
                if (!TextUtils.isEmpty(currencyUnit) && !TextUtils.isEmpty(s)) {
                    temp = temp.replaceAll(currencyUnit, "");
                }
                double amount = 0;
                try {
                    amount = Double.parseDouble(temp);
                } catch (Exception e) {
                    if (!temp.contains(currencyUnit)) {
                        temp = currencyUnit + temp;
                    }
                }
                setAmountViewState(temp, amount);
            }
        });
        view_input_numeric_keypad.addTextChangedListener(widgetEditTextJudgeNumberWatcher);
        // The field cannot take focus or clicks, so touching it does not bring up the system
        // keyboard; its text changes only through this view's own setters.
        view_input_numeric_keypad.setFocusable(false);
        view_input_numeric_keypad.setFocusableInTouchMode(false);
        view_input_numeric_keypad.setClickable(false);
        view_apply_submit = (TextView) view.findViewById(R.id.view_apply_submit);
        ViewTouchUtils.getInstance().addTouchEffect(view_apply_submit, view_cancel_product);

        // Cancel is forwarded to the host; a missing listener is skipped and any exception thrown
        // by the host is swallowed.
        view_cancel_product.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (cancelListener != null) {
                        cancelListener.cancelListener();
                    }
                } catch (Exception e) {
                }
            }
        });

        view_apply_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the host the live working builder.
                applyButtonListener.applyButtonSubmitListener(stringBuilder);
            }
        });

        view_amount01 = view.findViewById(R.id.view_amount01);
        view_amount02 = view.findViewById(R.id.view_amount02);
        view_amount03 = view.findViewById(R.id.view_amount03);
        view_amount04 = view.findViewById(R.id.view_amount04);
        view_amount05 = view.findViewById(R.id.view_amount05);
        view_amount06 = view.findViewById(R.id.view_amount06);

        // Adds the shared touch effect to all keys and the cancel button; submit and cancel
        // already got one a few lines above.
        initViewTouch(view_btone, view_bttwo, view_btthree, view_btfour, view_btfive, view_btsix,
                view_btseven, view_bteight, view_btnine, view_btzero, view_RLpoint, view_RLdelete, view_cancel_product);

        // Gives the preset buttons and the maximum layout their touch effect before any preset is
        // selected.
        resetListAmountTouch(null);
    }

    private void initViewTouch(View... views) {
        ViewTouchUtils.getInstance().addTouchEffect(views);
    }

    /**
     * Code constructor: the caller decides whether the first digit typed replaces the starting
     * text.
     */
    public NumericKeypadViewN(Context context, boolean isClean) {
        super(context);
        initView(context, isClean);
    }

    @SuppressLint("ResourceType")
    public NumericKeypadViewN(Context context, @Nullable AttributeSet attrs) {
        // Layout-inflated instances start with isclean false, so digits append to the current
        // text.
        super(context, attrs);
        initView(context, false);
    }

    @SuppressLint("ResourceType")
    public NumericKeypadViewN(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, false);
    }

    /**
     * 显示壹个转圈动画
     */
    private void freshAnimal(ImageView imageView) {
        // Builds the rotation once with a linear interpolator so the spin runs at constant speed,
        // then reuses it on later calls.
        if (freshAnimal == null) {
            freshAnimal = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
            LinearInterpolator lin = new LinearInterpolator();
            freshAnimal.setInterpolator(lin);
        }
        imageView.startAnimation(freshAnimal);
    }

    /**
     * 停止转圈动画
     */
    private void freshAnimalStop(ImageView imageView) {
        // A null view is ignored so stopRefillLoading can call this without checking.
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
    }

    /**
     * Strips the currency symbol, grouping separators and spaces before trimming trailing zeros.
     * For example, "₹ 1,000" becomes "1000" before that call.
     */
    private void selectAmount(TextView view) {
        // The grouping separator is the opposite of the decimal one: "." when the decimal is a
        // comma, otherwise ",".
        String grouping = CountryFormatUtils.getInstance().isCommaDecimal() ? "." : ",";
        String stringExtra = view.getText().toString().replace(currencyUnit, "").replace(grouping, "").replace(" ", "");
        stringExtra = StringUtil.removeTrailingZeros(stringExtra);
        selectIpunt(stringExtra);
    }

    /**
     * Copies the cleaned preset value into the builder, sets isclean so the next digit starts a
     * fresh amount, and reports the new text to the input listener.
     */
    private void selectIpunt(String stringExtra) {
        setIsclean(true);
        stringBuilder.setLength(0);
        char[] chars = stringExtra.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            stringBuilder.append(chars[i]);
        }
        listener.inputNumericKeypadListenerResult(stringBuilder);
    }

    /**
     * Binds one key. Every press first makes submit clickable. With isclean set, separators and
     * delete act on the current builder and a digit replaces it. Otherwise the builder is first
     * rebuilt from the trimmed input field, so it matches what is shown, and then the key is
     * applied.
     */
    private void onClick(View view, String type) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called before each key is handled; its body is empty in this class.
                initSelectListAmountState();
                applySubmit();
                if (isclean) {
                    if (type.equals(".")) {
                        // A second "." is not added. The loop deletes each "." and inserts the
                        // same character at the same index, so "12." stays "12.".
                        if (stringBuilder.toString().contains(".")) {
                            char[] chars = stringBuilder.toString().toCharArray();
                            for (int i = 0; i < chars.length; i++) {
                                char ch = chars[i];
                                if (String.valueOf(ch).equals(".")) {
                                    stringBuilder.deleteCharAt(i);
                                    stringBuilder.insert(i, type);
                                }
                            }
                            // A builder holding only the separator cannot be submitted, so the
                            // submit button is made unclickable.
                            if (stringBuilder.toString().equals(".")) {
                                closeApplySubmit();
                            }
                        } else {
                            stringBuilder.append(".");
                            // A length of 1 after appending means the separator was the first
                            // character, e.g. "" becomes ".", which cannot be submitted.
                            if (stringBuilder.toString().length() == 1) {
                                closeApplySubmit();//判断是否可输入
                            }
                            listener.inputNumericKeypadListenerResult(stringBuilder);
                        }
                    } else if (type.equals(",")) {
                        // Same handling as the "." key, for the comma separator used in
                        // comma-decimal formats.
                        if (stringBuilder.toString().contains(",")) {
                            char[] chars = stringBuilder.toString().toCharArray();
                            for (int i = 0; i < chars.length; i++) {
                                char ch = chars[i];
                                if (String.valueOf(ch).equals(",")) {
                                    stringBuilder.deleteCharAt(i);
                                    stringBuilder.insert(i, type);
                                }
                            }
                            if (stringBuilder.toString().equals(",")) {
                                closeApplySubmit();
                            }
                        } else {
                            stringBuilder.append(",");
                            if (stringBuilder.toString().length() == 1) {
                                closeApplySubmit();//判断是否可输入
                            }
                            listener.inputNumericKeypadListenerResult(stringBuilder);
                        }
                    } else if (type.equals("delete")) {
                        // Removes the last character. An emptied builder becomes "0" and submit is
                        // disabled, e.g. "5" becomes "" and then "0".
                        int length = stringBuilder.length() - 1;
                        if (length >= 0) {
                            stringBuilder = stringBuilder.deleteCharAt(length);
                        }
                        if (stringBuilder.toString().equals("") || stringBuilder.toString() == null) {
                            closeApplySubmit();
                            stringBuilder.append("0");
                        }
                        // A lone "." left after deleting, as from "." with a digit removed,
                        // disables submit.
                        if (stringBuilder.toString().contains(".") && stringBuilder.toString().length() == 1) {
                            closeApplySubmit();//判断是否可输入
                        }
                        listener.inputNumericKeypadListenerResult(stringBuilder);
                    } else {
                        // A digit replaces the whole text in the clean state: after a preset sets
                        // "250", pressing 7 gives "7".
                        if (stringBuilder.length() > 0) {
                            stringBuilder.setLength(0);
                            stringBuilder.append(type);
                        } else {
                            stringBuilder.append(type);
                        }
                        listener.inputNumericKeypadListenerResult(stringBuilder);
                    }
                    // The clean state lasts for a single key press.
                    setIsclean(false);
                } else {
                    // Reloads the builder from the trimmed input field before applying the key, so
                    // edits made through setInput are not lost.
                    stringBuilder.setLength(0);
                    char[] charsSize = view_input_numeric_keypad.getText().toString().trim().toCharArray();
                    for (int i = 0; i < charsSize.length; i++) {
                        char c = charsSize[i];
                        stringBuilder.append(c);
                    }
                    if (type.equals("delete")) {
                        final int length = stringBuilder.length() - 1;
                        if (length >= 0) {
                            stringBuilder = stringBuilder.deleteCharAt(length);
                        }
                        stringBuilder.toString();
                        if (stringBuilder.toString().equals("") || stringBuilder.toString() == null) {
                            closeApplySubmit();
                            stringBuilder.append("0");
                        }
                        if (stringBuilder.toString().contains(".") && stringBuilder.toString().length() == 1) {
                            closeApplySubmit();//判断是否可输入
                        }
                        listener.inputNumericKeypadListenerResult(stringBuilder);
                    } else if (type.equals(".")) {
                        if (stringBuilder.toString().contains(".")) {
                            char[] chars = stringBuilder.toString().toCharArray();
                            for (int i = 0; i < chars.length; i++) {
                                char ch = chars[i];
                                if (String.valueOf(ch).equals(".")) {
                                    stringBuilder.deleteCharAt(i);
                                    stringBuilder.insert(i, type);
                                }
                            }
                            if (stringBuilder.toString().equals(".")) {
                                closeApplySubmit();
                            }
                        } else {
                            stringBuilder.append(".");

                            if (stringBuilder.toString().length() == 1) {
                                closeApplySubmit();//判断是否可输入
                            }
                            listener.inputNumericKeypadListenerResult(stringBuilder);
                        }
                    } else if (type.equals(",")) {
                        if (stringBuilder.toString().contains(",")) {
                            char[] chars = stringBuilder.toString().toCharArray();
                            for (int i = 0; i < chars.length; i++) {
                                char ch = chars[i];
                                if (String.valueOf(ch).equals(",")) {
                                    stringBuilder.deleteCharAt(i);
                                    stringBuilder.insert(i, type);
                                }
                            }
                            if (stringBuilder.toString().equals(",")) {
                                closeApplySubmit();
                            }
                        } else {
                            stringBuilder.append(",");

                            if (stringBuilder.toString().length() == 1) {
                                closeApplySubmit();//判断是否可输入
                            }
                            listener.inputNumericKeypadListenerResult(stringBuilder);
                        }
                    } else {
                        if (isclean) {
                            stringBuilder.setLength(0);
                            setIsclean(false);
                        }
                        // A lone "0" is dropped before a digit is appended, so "0" plus 5 gives
                        // "5", while "0." plus 5 gives "0.5".
                        if (stringBuilder.toString().equals("0")) {
                            stringBuilder.deleteCharAt(0);
                        }
                        stringBuilder.append(type);
                        listener.inputNumericKeypadListenerResult(stringBuilder);
                    }
                }

            }
        });
    }

    /**
     * A null list changes nothing. An empty list hides the title and the container. Otherwise the
     * first six entries fill the buttons in order, and any further entries are ignored. Buttons
     * past the list size keep the visibility they already had.
     */
    private void initAmoutList(List<String> amountList) {
        if (amountList == null) {
            return;
        }

        if (amountList.size() == 0) {
            tv_common_amount.setVisibility(GONE);
            view_list_amount.setVisibility(GONE);
            return;
        } else if (amountList.size() > 0) {
            tv_common_amount.setVisibility(VISIBLE);
            view_list_amount.setVisibility(VISIBLE);
            // The tag keeps the raw amount string for numeric matching in setAmountViewState; the
            // label adds the currency symbol and grouping.
            view_amount01.setTag(amountList.get(0));
            view_amount01.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedInteger(amountList.get(0)));
            view_amount01.setVisibility(VISIBLE);
        }
        if (amountList.size() > 1) {
            view_amount02.setTag(amountList.get(1));
            view_amount02.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedInteger(amountList.get(1)));
            view_amount02.setVisibility(VISIBLE);
        }
        if (amountList.size() > 2) {
            view_amount03.setTag(amountList.get(2));
            view_amount03.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedInteger(amountList.get(2)));
            view_amount03.setVisibility(VISIBLE);
        }
        if (amountList.size() > 3) {
            view_amount04.setTag(amountList.get(3));
            view_amount04.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedInteger(amountList.get(3)));
            view_amount04.setVisibility(VISIBLE);
        }
        if (amountList.size() > 4) {
            view_amount05.setTag(amountList.get(4));
            view_amount05.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedInteger(amountList.get(4)));
            view_amount05.setVisibility(VISIBLE);
        }
        if (amountList.size() > 5) {
            view_amount06.setTag(amountList.get(5));
            view_amount06.setText(CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatGroupedInteger(amountList.get(5)));
            view_amount06.setVisibility(VISIBLE);
        }

        // A preset tap makes submit clickable, loads the tapped label into the builder through
        // selectAmount, then resets touch effects and removes the effect from the tapped button.
        view_amount01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applySubmit();
                selectAmount(view_amount01);
                resetListAmountTouch(v);
            }
        });
        view_amount02.setOnClickListener(v -> {
            applySubmit();
            selectAmount(view_amount02);
            resetListAmountTouch(v);
        });
        view_amount03.setOnClickListener(v -> {
            applySubmit();
            selectAmount(view_amount03);
            resetListAmountTouch(v);
        });
        view_amount04.setOnClickListener(v -> {
            applySubmit();
            selectAmount(view_amount04);
            resetListAmountTouch(v);
        });
        view_amount05.setOnClickListener(v -> {
            applySubmit();
            selectAmount(view_amount05);
            resetListAmountTouch(v);

        });
        view_amount06.setOnClickListener(v -> {
            applySubmit();
            selectAmount(view_amount06);
            resetListAmountTouch(v);
        });
        // The maximum shortcut loads whatever text amount_max shows and marks its own layout with
        // the selected background.
        amount_max_layuout.setOnClickListener(v -> {
            applySubmit();
            selectAmount(amount_max);
            v.setBackgroundResource(R.drawable.key_amout_select);
            view_amount04.setBackground(null);
        });
        // Re-highlights the preset that matches the current input now that the tags are set.
        checkAmountSelect();
    }

    /**
     * 点击重置view
     */
    public void resetListAmountTouch(View view) {
        clearViewTouch(view_amount01, view_amount02, view_amount03, view_amount04, view_amount05, view_amount06, amount_max_layuout);
        initViewTouch(view_amount01, view_amount02, view_amount03, view_amount04, view_amount05, view_amount06, amount_max_layuout);
        if (view != null) {
            clearViewTouch(view);
        }
    }

    private void initSelectListAmountState() {
    }

    private void clearSelectBg() {
    }

    private void clearSelectColor() {
    }

    /**
     * Clears every highlight, then selects the first matching preset and stops, so at most one is
     * selected. A positive amount is compared numerically with each button's tag, so "500.00"
     * matches tag "500". Zero or an unparsed amount is compared with the label text instead, e.g.
     * "$1,000". Buttons without a String tag are skipped in the numeric check.
     */
    private void setAmountViewState(String amount, double dAmount) {
        clearAmountViewState();
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        if (dAmount > 0) {
            if (view_amount01.getTag() instanceof String) {
                double dTmp = Double.parseDouble((String) view_amount01.getTag());
                LogUtil.logDebug("key pad view 1:" + dTmp + ", dAmount:" + dAmount);
                if (view_amount01 != null && dAmount == dTmp) {
                    view_amount01.setSelected(true);
                    return;
                }
            }
        } else {
            if (view_amount01 != null && view_amount01.getText().toString().equals(amount)) {
                view_amount01.setSelected(true);
                return;
            }
        }
        if (dAmount > 0) {
            if (view_amount02.getTag() instanceof String) {
                double dTmp = Double.parseDouble((String) view_amount02.getTag());
                LogUtil.logDebug("key pad view 2:" + dTmp + ", dAmount:" + dAmount);
                if (view_amount02 != null && dAmount == dTmp) {
                    view_amount02.setSelected(true);
                    return;
                }
            }
        } else {
            if (view_amount02 != null && view_amount02.getText().toString().equals(amount)) {
                view_amount02.setSelected(true);
                return;
            }
        }
        if (dAmount > 0) {
            if (view_amount03.getTag() instanceof String) {
                double dTmp = Double.parseDouble((String) view_amount03.getTag());
                LogUtil.logDebug("key pad view 3:" + dTmp + ", dAmount:" + dAmount);
                if (view_amount03 != null && dAmount == dTmp) {
                    view_amount03.setSelected(true);
                    return;
                }
            }
        } else {
            if (view_amount03 != null && view_amount03.getText().toString().equals(amount)) {
                view_amount03.setSelected(true);
                return;
            }
        }
        if (dAmount > 0) {
            if (view_amount04.getTag() instanceof String) {
                double dTmp = Double.parseDouble((String) view_amount04.getTag());
                LogUtil.logDebug("key pad view 4:" + dTmp + ", dAmount:" + dAmount);
                if (view_amount04 != null && dAmount == dTmp) {
                    view_amount04.setSelected(true);
                    return;
                }
            }
        } else {
            if (view_amount04 != null && view_amount04.getText().toString().equals(amount)) {
                view_amount04.setSelected(true);
                return;
            }
        }
        if (dAmount > 0) {
            if (view_amount05.getTag() instanceof String) {
                double dTmp = Double.parseDouble((String) view_amount05.getTag());
                LogUtil.logDebug("key pad view 5:" + dTmp + ", dAmount:" + dAmount);
                if (view_amount05 != null && dAmount == dTmp) {
                    view_amount05.setSelected(true);
                    return;
                }
            }
        } else {
            if (view_amount05 != null && view_amount05.getText().toString().equals(amount)) {
                view_amount05.setSelected(true);
                return;
            }
        }
        if (dAmount > 0) {
            if (view_amount06.getTag() instanceof String) {
                double dTmp = Double.parseDouble((String) view_amount06.getTag());
                LogUtil.logDebug("key pad view 6:" + dTmp + ", dAmount:" + dAmount);
                if (view_amount06 != null && dAmount == dTmp) {
                    view_amount06.setSelected(true);
                    return;
                }
            }
        } else {
            if (view_amount06 != null && view_amount06.getText().toString().equals(amount)) {
                view_amount06.setSelected(true);
                return;
            }
        }
    }

    /**
     * This interface maintains the click event callback for linkage
     */
    public interface NumericKeypadApplyButtonSubmitListener {
        public abstract void applyButtonSubmitListener(StringBuilder stringBuilder);
    }

    /**
     * Submits the current builder from code; when no submit listener is set, nothing happens.
     */
    public void callApply() {
        if (applyButtonListener != null) {
            applyButtonListener.applyButtonSubmitListener(stringBuilder);
        }
    }

    /**
     * Adopts the given builder as the working text. An empty one disables submit. The currency
     * symbol is stripped before writing to the input field, which fires the watcher and re-runs
     * preset highlighting. The three currency helper TextViews are then hidden.
     */
    public void selectInput(StringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
        if (stringBuilder.toString() == null || "".equals(this.stringBuilder.toString())) {
            closeApplySubmit();
        }
        String stringBuilderamount = stringBuilder.toString().replace(currencyUnit, "");
        view_input_numeric_keypad.setText(stringBuilderamount);
        view_currency_point.setVisibility(GONE);
        view_currency_flaot.setVisibility(GONE);
        view_currency_flaot2.setVisibility(GONE);
    }

    /**
     * Same steps as selectInput: adopt the builder, disable submit when it is empty, strip the
     * symbol, update the field and hide the currency helper views.
     */
    public void setInput(StringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
        if (stringBuilder.toString() == null || "".equals(this.stringBuilder.toString())) {
            closeApplySubmit();
        }
        String stringBuilderamount = stringBuilder.toString().replace(currencyUnit, "");
        view_input_numeric_keypad.setText(stringBuilderamount);
        view_currency_point.setVisibility(GONE);
        view_currency_flaot.setVisibility(GONE);
        view_currency_flaot2.setVisibility(GONE);
    }

    public TextView getErrorMsgView() {
        return view_error_msg;
    }

    public TextView getViewClick() {
        return tv_click;
    }

    public TextView getViewNumericKeypadMsg() {
        return view_numeric_keypad_msg;
    }

    public LinearLayout getView_input_layout() {
        return view_input_layout;
    }

    public LinearLayout getLayout_msg() {
        return layout_msg;
    }

    /**
     * This interface maintains the click event callback for linkage
     */
    public interface NumericKeypadApplyButtonCancelListener {
        public abstract void cancelListener();
    }

    /**
     * This interface maintains the click event callback for linkage
     */
    public interface NumericKeypadInputResltListener {
        public abstract void inputNumericKeypadListenerResult(StringBuilder stringBuilder);
    }

    /**
     * Provide a method for binding the object, for calling the callback interface
     */
    public void setListener(NumericKeypadInputResltListener listener) {
        this.listener = listener;
    }

    /**
     * Provide a method for binding the object, for calling the callback interface
     */
    public void setApplyButtonListener(NumericKeypadApplyButtonSubmitListener applyButtonListener) {
        this.applyButtonListener = applyButtonListener;
    }

    public void setCancelListener(NumericKeypadApplyButtonCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Changes only the submit button's clickability; applySubmit turns it back on.
     */
    public void closeApplySubmit() {
        view_apply_submit.setClickable(false);
    }

    public void settitleTextView(String strin){
        textView.setText(strin);
    }

    /**
     * Shows the spinning icon in place of the tv_click text; stopRefillLoading reverses both
     * changes.
     */
    public void showRefillLoading(){
        if (null != img_click){
            img_click.setVisibility(View.VISIBLE);
            freshAnimal(img_click);
        }
        if (null != tv_click){
            tv_click.setVisibility(View.GONE);
        }


    }

    /**
     * Makes submit clickable and hides the message views. It runs at the start of every key,
     * long-press and preset handler, so any shown error disappears on the next input.
     */
    public void applySubmit(){
        view_numeric_keypad_msg.setVisibility(View.INVISIBLE);

        view_apply_submit.setClickable(true);
        layout_msg.setVisibility(View.INVISIBLE);
        tv_click.setVisibility(GONE);
    }



    /**
     * Hides and stops the spinner, then shows the tv_click text again.
     */
    public void stopRefillLoading(){
        if (null != img_click){
            img_click.setVisibility(View.GONE);
            freshAnimalStop(img_click);
        }
        if (null != tv_click){
            tv_click.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the value restored by a long press on delete; an empty value there becomes "0".
     */
    public void setAmountMin(String amountMin) {
        this.amountMin = amountMin;
    }

    public void setAmount_max(TextView amount_max) {
        this.amount_max = amount_max;
    }

    /**
     * Writes the highlighted maximum label, then keeps only the presets at or below the maximum,
     * formatted with NumberUtils.formatMoney, and passes them to initAmoutList. With amount "1000"
     * and list ["100", "500", "2000"], only 100 and 500 remain.
     */
    public void setAmount_max(String amount, int actionId, List<String> amountList, OnMaxValueCallBack onMaxValueCallBack) {
        // A null list returns before the label is written or the presets change.
        if (amountList == null) {
            return;
        }
        String maxAmount = MyApplication.getInstance().getResources().getString(R.string.tv_maximum_investment_amount);
        // If building the label throws, the callback receives "amount:maxLabel:actionId" and the
        // label is built once more from the raw amount. This retry uses color_333333 instead of color_637086 under
        // theme 2.
        try {
            String showStrMsg = String.format("%s %s%s", maxAmount, CountryFormatUtils.getInstance().getCurrencySymbol(), NumberUtils.formatGroupedInteger(amount));

            SpannableStringBuilder spannableStringBuilder;
            if (ThemeManager.getCurrentTheme() == 2) {
                spannableStringBuilder = StringUtil.highlightPattern(showStrMsg, maxAmount, MyApplication.getInstance().getResources().getColor(R.color.color_637086));
            } else {
                spannableStringBuilder = StringUtil.highlightPattern(showStrMsg, maxAmount, MyApplication.getInstance().getResources().getColor(R.color.color_4E5F7C));
            }
            tv_max_invest_amount.setText(spannableStringBuilder);
        } catch (Exception e) {
            if (onMaxValueCallBack != null) {
                // Reports "amount:label:actionId", where label is the current amount_max text.
                onMaxValueCallBack.onMaxException(amount + ":" + amount_max.getText() + ":" + actionId);
            }
            if (null != tv_max_invest_amount) {
                String showStrMsg = String.format("%s %s%s", maxAmount, CountryFormatUtils.getInstance().getCurrencySymbol(), amount);
                SpannableStringBuilder spannableStringBuilder;
                if (ThemeManager.getCurrentTheme() == 2) {
                    spannableStringBuilder = StringUtil.highlightPattern(showStrMsg, maxAmount, MyApplication.getInstance().getResources().getColor(R.color.color_333333));
                } else {
                    spannableStringBuilder = StringUtil.highlightPattern(showStrMsg, maxAmount, MyApplication.getInstance().getResources().getColor(R.color.color_4E5F7C));
                }
                tv_max_invest_amount.setText(spannableStringBuilder);
            }
        }

        List<String> returnList = new ArrayList<>();
        // Used as the maximum when the amount does not parse, after the callback has been told.
        double dAmount = 5000;
        try {
            dAmount = Double.parseDouble(amount);
        } catch (Exception e) {
            if (onMaxValueCallBack != null) {
                onMaxValueCallBack.onMaxException(amount + ":" + amount_max.getText() + ":" + actionId);
            }
        }

        for (int i = 0; i < amountList.size(); i++) {
            try {
                double tmpAmount = Double.parseDouble(amountList.get(i));
                // The limit is inclusive: a preset equal to the maximum is kept.
                if (dAmount >= tmpAmount) {
                    returnList.add(NumberUtils.formatMoney(amountList.get(i)).toString());
                }
            } catch (Exception e) {
                // Any preset that does not parse discards the whole filtered list and substitutes
                // seven fixed amounts. initAmoutList shows only the first six of them.
                returnList.clear();
                returnList.add(NumberUtils.formatMoney("50").toString());
                returnList.add(NumberUtils.formatMoney("100").toString());
                returnList.add(NumberUtils.formatMoney("300").toString());
                returnList.add(NumberUtils.formatMoney("500").toString());
                returnList.add(NumberUtils.formatMoney("1000").toString());
                returnList.add(NumberUtils.formatMoney("2000").toString());
                returnList.add(NumberUtils.formatMoney("3000").toString());
                break;
            }
        }

        initAmoutList(returnList);
    }

    public interface OnMaxValueCallBack {
        void onMaxException(String msg);
    }


    /**
     * Runs the same strip, parse and match steps as the watcher callback, but on the input field's
     * current text.
     */
    public void checkAmountSelect() {
        String temp = view_input_numeric_keypad.getText().toString();
        if (!TextUtils.isEmpty(currencyUnit) && !TextUtils.isEmpty(temp)) {
            temp = temp.replaceAll(currencyUnit, "");
        }
        double amount = 0;
        try {
            amount = Double.parseDouble(temp);
        } catch (Exception e) {
            if (!temp.contains(currencyUnit)) {
                temp = currencyUnit + temp;
            }
        }
        setAmountViewState(temp, amount);
    }

    /**
     * Serializable inner holder for one amount string, with a getter and setter.
     */
    public class AmountBean implements Serializable {
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
