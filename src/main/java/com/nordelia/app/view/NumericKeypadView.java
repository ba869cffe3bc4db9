/*
 * Provides an on-screen keypad for typing a money amount, with up to six preset amount chips and a
 * maximum-amount entry that fill the value in one tap. Digit, separator and delete keys all go
 * through the private onClick dispatcher, which edits the shared stringBuilder buffer and passes
 * it to the input listener after most edits. Preset taps go through selectAmount and selectIpunt,
 * which load the chip value and set isclean so the next digit replaces it. setInput and
 * selectInput show a value in the read-only EditText and adopt the caller's StringBuilder as the
 * buffer. Call setListener before any key or chip is tapped and setApplyButtonListener before
 * submit is tapped, because those handlers call the listeners without a null check.
 */
package com.nordelia.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.custom.GOSLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every constructor inflates the same layout through initView; only the two-argument boolean
 * constructor can start in isclean mode.
 */
public class NumericKeypadView extends GOSLinearLayout {

    /**
     * Receives the live buffer after key and chip edits; the same StringBuilder instance is passed
     * each time, not a copy.
     */
    private NumericKeypadInputResltListener listener;
    private NumericKeypadApplyButtonSubmitListener applyButtonListener;
    private NumericKeypadApplyButtonCancelListener cancelListener;

    /**
     * Keypad digit buttons, each wired in initView to the private onClick with its digit as the
     * token.
     */
    private Button view_btone,view_bttwo,view_btthree,view_btfour,view_btfive,view_btsix,view_btseven,view_bteight,view_btnine,view_btzero;
    private ImageView iv_key_point,img_click;
    private RelativeLayout view_RLdelete,view_RLpoint;

    /**
     * amount_max shows the maximum amount with the currency prefix; selectAmount reads it when the
     * max entry is tapped, the same as the numbered chips.
     */
    private TextView textView,view_cancel_product,view_numeric_keypad_msg,view_apply_submit,view_amount01,
            view_amount02,view_amount03,view_amount04,view_amount05,view_amount06,view_currency_point,
            view_currency_flaot,view_currency_flaot2,amount_max,view_error_msg,tv_click;
    /**
     * Read-only display of the amount; in non-isclean mode every key press rebuilds the buffer
     * from this field's trimmed text, so between presses the field holds the value.
     */
    private EditText view_input_numeric_keypad;
    /**
     * amountMin is the value restored by a long press on delete; currencyUnit is read once in
     * initView and stripped again in setInput and selectInput.
     */
    private String content,currencyUnit,amountMin = "20";
    /**
     * setInput and selectInput replace this reference with the caller's builder, so later edits
     * made while isclean is true change that caller's object.
     */
    private StringBuilder stringBuilder = new StringBuilder();// 字符构造器
    /**
     * When true, the next key edits the buffer directly and a digit replaces the whole value; the
     * first key press in that mode sets it back to false.
     */
    private boolean isclean;
    private View view_line_amount01,view_line_amount02,view_line_amount03,view_line_amount04,view_line_amount05,view_line_amount06;
    private LinearLayout view_input_layout,amount_max_layuout,layout_msg;
    private EditTextJudgeNumberWatcher widgetEditTextJudgeNumberWatcher;
    /**
     * Loaded on the first call to freshAnimal and reused for every later start.
     */
    private Animation freshAnimal;


    /**
     * Serializable holder for a single amount string.
     */
    public class AmountBean  implements Serializable {
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }


    /**
     * Used when the view is built in code; passing true means the first digit replaces whatever
     * the buffer holds.
     */
    public NumericKeypadView(Context context,boolean isclean) {
        super(context);
        this.isclean = isclean;
        initView(context, isclean);
    }

    /**
     * Constructor used for layout inflation; it always starts in append mode.
     */
    @SuppressLint("ResourceType")
    public NumericKeypadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.isclean = false;
        initView(context, false);
    }

    @SuppressLint("ResourceType")
    public NumericKeypadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.isclean = false;
        initView(context, false);
    }

    /**
     * Removes the highlight from all six chips; amount_max_layuout is reset separately by the
     * callers.
     */
    private void clearSelectBg() {
        view_amount01.setBackground(null);
        view_amount02.setBackground(null);
        view_amount03.setBackground(null);
        view_amount04.setBackground(null);
        view_amount05.setBackground(null);
        view_amount06.setBackground(null);
    }

    /**
     * Gives all six chips the same unselected text color before selectAmount whitens the chosen
     * one.
     */
    private void clearSelectColor() {
        view_amount01.setTextColor(Color.parseColor("#859FC0"));
        view_amount02.setTextColor(Color.parseColor("#859FC0"));
        view_amount03.setTextColor(Color.parseColor("#859FC0"));
        view_amount04.setTextColor(Color.parseColor("#859FC0"));
        view_amount05.setTextColor(Color.parseColor("#859FC0"));
        view_amount06.setTextColor(Color.parseColor("#859FC0"));
    }

    /**
     * Removes the shared touch effect from each view passed in; resetListAmountTouch calls it
     * before it re-adds the effect.
     */
    private void clearViewTouch(View... views) {
        for (View view : views) {
            ViewTouchUtils.getInstance().removeTouchEffect(view);
        }
    }

    /**
     * Loads the rotation animation once with a linear interpolator so the spin keeps a constant
     * speed, then starts it on the given image.
     */
    private void freshAnimal(ImageView imageView) {
        if (freshAnimal == null) {
            freshAnimal = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
            freshAnimal.setInterpolator(new LinearInterpolator());
        }
        imageView.startAnimation(freshAnimal);
    }

    /**
     * A null image is ignored, so stopRefillLoading can call this before the layout exists.
     */
    private void freshAnimalStop(final ImageView imageView) {
        if (imageView == null){
            return;
        }
        imageView.clearAnimation();
    }

    /**
     * 获取初始化amount value显示
     *
     * @param resultList
     */
    private void initAmoutList(List<String> resultList) {
        // A null list leaves the chips as they are and registers no chip click listeners.
        if (resultList == null){
            return;
        }
        // Each branch shows chip N and its divider only when the list has at least N entries, and
        // hides divider 6 unless a sixth entry exists. For a list of 3, chips and dividers 1 to 3
        // are shown and divider 6 is hidden. This method only ever shows chips, so chips from an
        // earlier, longer list stay visible.
        if (resultList.size() > 0) {
            view_amount01.setText(CountryFormatUtils.getInstance().getCurrencyUnit() + resultList.get(0));
            view_amount01.setVisibility(View.VISIBLE);
            view_line_amount01.setVisibility(View.VISIBLE);
            view_line_amount06.setVisibility(View.GONE);

        }
        if (resultList.size() > 1) {
            view_amount02.setText(CountryFormatUtils.getInstance().getCurrencyUnit() + resultList.get(1));
            view_amount02.setVisibility(View.VISIBLE);
            view_line_amount02.setVisibility(View.VISIBLE);
            view_line_amount06.setVisibility(View.GONE);
        }
        if (resultList.size() > 2) {
            view_amount03.setText(CountryFormatUtils.getInstance().getCurrencyUnit() + resultList.get(2));
            view_amount03.setVisibility(View.VISIBLE);
            view_line_amount03.setVisibility(View.VISIBLE);
            view_line_amount06.setVisibility(View.GONE);
        }
        if (resultList.size() > 3) {
            view_amount04.setText(CountryFormatUtils.getInstance().getCurrencyUnit() + resultList.get(3));
            view_amount04.setVisibility(View.VISIBLE);
            view_line_amount04.setVisibility(View.VISIBLE);
            view_line_amount06.setVisibility(View.GONE);

        }
        if (resultList.size() > 4) {
            view_amount05.setText(CountryFormatUtils.getInstance().getCurrencyUnit() + resultList.get(4));
            view_amount05.setVisibility(View.VISIBLE);
            view_line_amount05.setVisibility(View.VISIBLE);
            view_line_amount06.setVisibility(View.GONE);
        }

        if (resultList.size() > 5) {
            view_amount06.setText(CountryFormatUtils.getInstance().getCurrencyUnit() + resultList.get(5));
            view_amount06.setVisibility(View.VISIBLE);
            view_line_amount06.setVisibility(View.VISIBLE);
        }

        // Each chip handler clears any error state, loads the chip value through selectAmount,
        // highlights the chip and removes its touch effect. It then hides the divider lines on
        // either side of the chip and restores the other dividers only when their chip exists in
        // resultList. Chip 1 hides divider 1 only, and chip N hides dividers N-1 and N.
        view_amount01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applySubmit();
                selectAmount(view_amount01);
                v.setBackgroundResource(R.drawable.key_amout_select);
                resetListAmountTouch(v);

                if (resultList.size() > 1) {
                    view_line_amount02.setVisibility(VISIBLE);
                }
                view_line_amount01.setVisibility(GONE);
                view_amount02.setBackground(null);
                view_amount03.setBackground(null);
                if (resultList.size() > 2) {
                    view_line_amount03.setVisibility(View.VISIBLE);
                }
                view_amount04.setBackground(null);
                if (resultList.size() > 3) {
                    view_line_amount04.setVisibility(View.VISIBLE);
                }
                view_amount05.setBackground(null);
                if (resultList.size() > 4) {
                    view_line_amount05.setVisibility(View.VISIBLE);
                }
                view_amount06.setBackground(null);
                if (resultList.size() > 5) {
                    view_line_amount06.setVisibility(View.VISIBLE);
                }
                amount_max_layuout.setBackground(null);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

            }
        });
        // Chip 2 hides dividers 1 and 2, which border it.
        view_amount02.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applySubmit();
                selectAmount(view_amount02);
                v.setBackgroundResource(R.drawable.key_amout_select);
                resetListAmountTouch(v);
                view_line_amount02.setVisibility(GONE);
                view_line_amount01.setVisibility(GONE);
                view_amount01.setBackground(null);
                view_amount03.setBackground(null);
                if (resultList.size() > 2) {
                    view_line_amount03.setVisibility(View.VISIBLE);
                }
                view_amount04.setBackground(null);
                if (resultList.size() > 3) {
                    view_line_amount04.setVisibility(View.VISIBLE);
                }
                view_amount05.setBackground(null);
                if (resultList.size() > 4) {
                    view_line_amount05.setVisibility(View.VISIBLE);
                }
                view_amount06.setBackground(null);
                if (resultList.size() > 5) {
                    view_line_amount06.setVisibility(View.VISIBLE);
                }
                amount_max_layuout.setBackground(null);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

            }
        });
        // Chip 3 hides dividers 2 and 3 and shows divider 1 without checking the list size.
        view_amount03.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applySubmit();
                selectAmount(view_amount03);
                v.setBackgroundResource(R.drawable.key_amout_select);
                resetListAmountTouch(v);

                view_line_amount02.setVisibility(GONE);
                view_line_amount03.setVisibility(GONE);
                if (resultList.size() > 3) {
                    view_line_amount04.setVisibility(View.VISIBLE);
                }
                view_amount01.setBackground(null);
                view_amount02.setBackground(null);
                view_line_amount01.setVisibility(View.VISIBLE);
                view_amount04.setBackground(null);
                view_amount05.setBackground(null);
                if (resultList.size() > 4) {
                    view_line_amount05.setVisibility(View.VISIBLE);
                }
                view_amount06.setBackground(null);
                if (resultList.size() > 5) {
                    view_line_amount06.setVisibility(View.VISIBLE);
                }
                amount_max_layuout.setBackground(null);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

            }
        });
        // Chip 4 hides dividers 3 and 4 and restores dividers 1, 2, 5 and 6 when their chips
        // exist.
        view_amount04.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applySubmit();
                selectAmount(view_amount04);
                v.setBackgroundResource(R.drawable.key_amout_select);
                resetListAmountTouch(v);

                view_line_amount04.setVisibility(GONE);
                view_line_amount03.setVisibility(GONE);
                view_amount05.setBackground(null);
                view_amount06.setBackground(null);
                if (resultList.size() > 4) {
                    view_line_amount05.setVisibility(View.VISIBLE);
                }
                if (resultList.size() > 5) {
                    view_line_amount06.setVisibility(View.VISIBLE);
                }
                if (resultList.size() > 0) {
                    view_line_amount01.setVisibility(View.VISIBLE);
                }
                if (resultList.size() > 1) {
                    view_line_amount02.setVisibility(View.VISIBLE);
                }
                amount_max_layuout.setBackground(null);
                view_amount01.setBackground(null);
                view_amount02.setBackground(null);
                view_amount03.setBackground(null);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

            }
        });
        // Chip 5 hides dividers 4 and 5.
        view_amount05.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applySubmit();
                selectAmount(view_amount05);
                v.setBackgroundResource(R.drawable.key_amout_select);
                resetListAmountTouch(v);

                view_line_amount04.setVisibility(GONE);
                view_line_amount05.setVisibility(GONE);
                if (resultList.size() > 5) {
                    view_line_amount06.setVisibility(View.VISIBLE);
                }
                view_amount01.setBackground(null);
                if (resultList.size() > 0) {
                    view_line_amount01.setVisibility(View.VISIBLE);
                }
                view_amount02.setBackground(null);
                if (resultList.size() > 1) {
                    view_line_amount02.setVisibility(View.VISIBLE);
                }
                amount_max_layuout.setBackground(null);
                view_amount03.setBackground(null);
                if (resultList.size() > 2) {
                    view_line_amount03.setVisibility(View.VISIBLE);
                }
                view_amount04.setBackground(null);
                view_amount06.setBackground(null);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

            }
        });
        // Chip 6 hides dividers 5 and 6.
        view_amount06.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applySubmit();
                selectAmount(view_amount06);
                v.setBackgroundResource(R.drawable.key_amout_select);
                resetListAmountTouch(v);

                view_line_amount06.setVisibility(GONE);
                view_amount05.setBackground(null);
                view_line_amount05.setVisibility(GONE);
                view_amount04.setBackground(null);
                if (resultList.size() > 3) {
                    view_line_amount04.setVisibility(View.VISIBLE);
                }
                view_amount01.setBackground(null);
                if (resultList.size() > 0) {
                    view_line_amount01.setVisibility(View.VISIBLE);
                }
                view_amount02.setBackground(null);
                if (resultList.size() > 1) {
                    view_line_amount02.setVisibility(View.VISIBLE);
                }
                view_amount03.setBackground(null);
                if (resultList.size() > 2) {
                    view_line_amount03.setVisibility(View.VISIBLE);
                }
                amount_max_layuout.setBackground(null);

                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

            }
        });


        // The max entry follows the last chip, so the divider of the last chip shown is hidden,
        // along with divider 6. With 4 entries, dividers 1 to 3 are shown and dividers 4 and 6 are
        // hidden. Unlike the chip handlers, this handler does not call resetListAmountTouch.
        amount_max_layuout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applySubmit();
                selectAmount(amount_max);
                v.setBackgroundResource(R.drawable.key_amout_select);
                view_amount04.setBackground(null);
                if (resultList.size() > 3) {
                    view_line_amount04.setVisibility(View.VISIBLE);
                }
                view_amount01.setBackground(null);
                if (resultList.size() > 0) {
                    view_line_amount01.setVisibility(View.VISIBLE);
                }
                view_amount02.setBackground(null);
                if (resultList.size() > 1) {
                    view_line_amount02.setVisibility(View.VISIBLE);
                }
                view_amount03.setBackground(null);
                if (resultList.size() > 2) {
                    view_line_amount03.setVisibility(View.VISIBLE);
                }
                view_amount05.setBackground(null);
                if (resultList.size() > 4) {
                    view_line_amount05.setVisibility(VISIBLE);
                }
                if (resultList.size() ==4) {
                    view_line_amount04.setVisibility(GONE);
                }
                if (resultList.size() ==5) {
                    view_line_amount05.setVisibility(GONE);
                }
                if (resultList.size() ==3) {
                    view_line_amount03.setVisibility(GONE);
                }
                if (resultList.size() ==2) {
                    view_line_amount02.setVisibility(GONE);
                }
                if (resultList.size() ==1) {
                    view_line_amount01.setVisibility(GONE);
                }
                view_amount06.setBackground(null);
                view_line_amount06.setVisibility(GONE);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

            }
        });
    }

    /**
     * Runs before every key press: it clears every chip highlight and shows all six dividers
     * whatever the list size. Chip text colors set by selectAmount are not reset here.
     */
    private void initSelectListAmountState() {
        view_line_amount06.setVisibility(View.VISIBLE);
        view_amount06.setBackground(null);
        view_amount05.setBackground(null);
        view_line_amount05.setVisibility(View.VISIBLE);
        view_amount04.setBackground(null);
        view_line_amount04.setVisibility(View.VISIBLE);
        view_amount01.setBackground(null);
        view_line_amount01.setVisibility(View.VISIBLE);
        view_amount02.setBackground(null);
        view_line_amount02.setVisibility(View.VISIBLE);
        view_amount03.setBackground(null);
        view_line_amount03.setVisibility(View.VISIBLE);
        amount_max_layuout.setBackground(null);
    }

    /**
     * 初始化布局
     *
     * @param context
     * @param isclean
     */
    private void initView(Context context, boolean isclean) {
        // attachToRoot is true, so the returned view is this layout, and every findViewById below
        // searches this view.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_numeric_keypad, this, true);

        // The currency label is set once here; the chip and max labels read the unit again each
        // time setAmount_max runs.
        currencyUnit = CountryFormatUtils.getInstance().getCurrencyUnit();
        TextView currencyView = view.findViewById(R.id.view_currency);
        currencyView.setText(currencyUnit);

        view_error_msg = view.findViewById(R.id.view_error_msg);
        view_btone = view.findViewById(R.id.view_one);
        // Each key is bound to a string token that the private onClick dispatcher switches on.
        onClick(view_btone, "1");
        view_bttwo = view.findViewById(R.id.view_two);
        onClick(view_bttwo, "2");
        view_btthree = view.findViewById(R.id.view_three);
        onClick(view_btthree, "3");
        view_btfour = view.findViewById(R.id.view_four);
        onClick(view_btfour, "4");
        view_btfive = view.findViewById(R.id.view_five);
        onClick(view_btfive, "5");
        view_btsix = view.findViewById(R.id.view_six);
        onClick(view_btsix, "6");


        view_btseven = view.findViewById(R.id.view_seven);
        onClick(view_btseven, "7");
        view_bteight = view.findViewById(R.id.view_eight);
        onClick(view_bteight, "8");
        view_btnine = view.findViewById(R.id.view_nine);
        onClick(view_btnine, "9");

        view_btzero = view.findViewById(R.id.view_zero);
        onClick(view_btzero, "0");

        view_RLdelete = view.findViewById(R.id.view_delete);
        onClick(view_RLdelete, "delete");

        iv_key_point = view.findViewById(R.id.iv_key_point);
        view_RLpoint = view.findViewById(R.id.view_point);
        // The separator key sends "," when the country format uses a comma decimal and "."
        // otherwise. Within this view, only one of the two separator branches in onClick can be
        // reached for a given format.
        if (CountryFormatUtils.getInstance().isCommaDecimal()) {
            iv_key_point.setImageResource(R.mipmap.icon_key_brazil_point);
            onClick(view_RLpoint, ",");
        } else {
            iv_key_point.setImageResource(R.mipmap.icon_key_point);
            onClick(view_RLpoint, ".");
        }

        // A long press resets the amount to amountMin, formatted, and treats null or empty as "0".
        // Returning true consumes the press, so the delete click does not also run.
        view_RLdelete.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (TextUtils.isEmpty(amountMin)){
                    amountMin="0";
                }
                // setInput adopts the formatted builder as the new buffer, so later clean-mode
                // edits work on that object.
                setInput(NumberUtils.formatMoney(amountMin));
                applySubmit();
                return true;
            }
        });


        amount_max = view.findViewById(R.id.amount_max);

        textView = view.findViewById(R.id.view_Tnumeric_keypad);
        view_cancel_product = view.findViewById(R.id.view_cancel_product);
        view_numeric_keypad_msg = view.findViewById(R.id.view_numeric_keypad_msg);
        view_input_layout = view.findViewById(R.id.view_input_layout);
        amount_max_layuout = view.findViewById(R.id.amount_max_layuout);

        layout_msg = view.findViewById(R.id.layout_msg);
        tv_click = view.findViewById(R.id.tv_click);
        img_click = view.findViewById(R.id.img_click);

        view_currency_flaot = view.findViewById(R.id.view_currency_flaot);
        view_currency_flaot2 = view.findViewById(R.id.view_currency_flaot2);
        view_currency_point = view.findViewById(R.id.view_currency_point);
        view_input_numeric_keypad = view.findViewById(R.id.view_input_numeric_keypad);
        // Every setText on the display also passes through this watcher.
        widgetEditTextJudgeNumberWatcher = new EditTextJudgeNumberWatcher(view_input_numeric_keypad);
        view_input_numeric_keypad.addTextChangedListener(widgetEditTextJudgeNumberWatcher);
        // The field never takes focus or clicks, so no system keyboard opens; it changes only
        // through setText.
        view_input_numeric_keypad.setFocusable(false);
        view_input_numeric_keypad.setFocusableInTouchMode(false);
        view_input_numeric_keypad.setClickable(false);

        view_apply_submit = view.findViewById(R.id.view_apply_submit);
        view_cancel_product.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown by the cancel listener is caught and ignored, so the click
                // is still tracked.
                try {
                    if (cancelListener!=null){
                        cancelListener.cancelListener();
                    }
                }catch (Exception e){
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

            }
        });
        view_apply_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the live buffer, not the displayed text; in non-isclean mode the two
                // match only after the last key press rebuilt the buffer.
                applyButtonListener.applyButtonSubmitListener(stringBuilder);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

            }
        });

        view_amount01 = view.findViewById(R.id.view_amount01);
        view_line_amount01 = view.findViewById(R.id.view_line_amount01);

        view_amount02 = view.findViewById(R.id.view_amount02);
        view_line_amount02 = view.findViewById(R.id.view_line_amount02);

        view_amount03 = view.findViewById(R.id.view_amount03);
        view_line_amount03 = view.findViewById(R.id.view_line_amount03);

        view_amount04 = view.findViewById(R.id.view_amount04);
        view_line_amount04 = view.findViewById(R.id.view_line_amount04);

        view_amount05 = view.findViewById(R.id.view_amount05);
        view_line_amount05 = view.findViewById(R.id.view_line_amount05);

        view_amount06 = view.findViewById(R.id.view_amount06);
        view_line_amount06 = view.findViewById(R.id.view_line_amount06);

        // Keys and action buttons get the touch effect once; chips get theirs through
        // resetListAmountTouch, because selection removes it from the chosen chip.
        initViewTouch(view_btone, view_bttwo, view_btthree, view_btfour, view_btfive, view_btsix, view_btseven,
                view_bteight, view_btnine, view_btzero, view_RLpoint, view_RLdelete,
                view_apply_submit, view_cancel_product);

        // A null argument gives every chip and the max entry the touch effect, with none excluded.
        resetListAmountTouch(null);

    }

    private void initViewTouch(View... views) {
        ViewTouchUtils.getInstance().addTouchEffect(views);
    }

    /**
     * Handles every key press in one of two modes. When isclean is true, it edits stringBuilder
     * directly and then clears isclean. When isclean is false, it first rebuilds stringBuilder
     * from the displayed text and then applies the key.
     */
    private void onClick(View v, final String type) {
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the highlight and calling applySubmit first makes any key press drop
                // the chip selection and re-enable submit; the branches below may disable it
                // again.
                initSelectListAmountState();
                applySubmit();
                if (isclean) {
                    if (type.equals(".")) {
                        // A separator is appended only when none is present, for example "100"
                        // becomes "100.". A lone separator disables submit, because the buffer
                        // held no digits.
                        if (!(stringBuilder.toString().contains("."))) {
                            stringBuilder.append(".");
                            if (stringBuilder.toString().length() == 1) {
                                closeApplySubmit();
                            }
                            listener.inputNumericKeypadListenerResult(stringBuilder);
                        } else {
                            // When a separator is already present, this loop writes the same
                            // character back at its position. The buffer keeps one separator and
                            // the listener is not called.
                            char[] chars = stringBuilder.toString().toCharArray(); // 把字符串转变为数组
                            for (int i = 0; i < chars.length; i++) {
                                if (String.valueOf(chars[i]).equals(".")) {
                                    stringBuilder.deleteCharAt(i);
                                    stringBuilder.insert(i, type);
                                }
                            }
                            if (stringBuilder.toString().equals(".")) {
                                closeApplySubmit();
                            }

                        }
                    } else if (type.equals(",")) {
                        if (!(stringBuilder.toString().contains(","))) {
                            stringBuilder.append(",");
                            if (stringBuilder.toString().length() == 1) {
                                closeApplySubmit();
                            }
                            listener.inputNumericKeypadListenerResult(stringBuilder);
                        } else {
                            char[] chars = stringBuilder.toString().toCharArray(); // 把字符串转变为数组
                            for (int i = 0; i < chars.length; i++) {
                                if (String.valueOf(chars[i]).equals(",")) {
                                    stringBuilder.deleteCharAt(i);
                                    stringBuilder.insert(i, type);
                                }
                            }
                            if (stringBuilder.toString().equals(",")) {
                                closeApplySubmit();
                            }
                        }
                    } else if (type.equals("delete")) {
                        // A delete on an empty buffer removes nothing. An emptied buffer becomes
                        // "0" with submit disabled, so the listener never receives an empty value
                        // from a delete.
                        int len = stringBuilder.length() - 1;
                        if (len >= 0) {
                            stringBuilder.deleteCharAt(len);
                        }

                        if (stringBuilder.toString().equals("") || stringBuilder.toString() == null) {
                            closeApplySubmit();
                            stringBuilder.append("0");
                        }

                        // For example ".5" becomes "." after a delete; submit is disabled because
                        // no digit remains.
                        if (stringBuilder.toString().contains(".") && stringBuilder.toString().length() == 1) {
                            closeApplySubmit();
                        }
                        listener.inputNumericKeypadListenerResult(stringBuilder);

                    } else {
                        // In clean mode a digit replaces the whole value. After chip "100" is
                        // tapped, pressing 7 gives "7", not "1007".
                        if (stringBuilder.length() > 0) {
                            stringBuilder.setLength(0);
                            stringBuilder.append(type);
                        } else {
                            stringBuilder.append(type);
                        }
                        listener.inputNumericKeypadListenerResult(stringBuilder);
                    }
                    // Only the first press after a chip tap, setInput from a long press, or
                    // setIsclean(true) uses the clean branch.
                    isclean = false;
                } else {
                    //清空StringBuilder
                    stringBuilder.setLength(0);

                    // The displayed text, not the old buffer, becomes the starting value, so the
                    // field's contents and the buffer agree before this edit.
                    char[] chars = view_input_numeric_keypad.getText().toString().trim().toCharArray(); // 把字符串转变为数组
                    for (int i = 0; i < chars.length; i++) {
                        stringBuilder.append(chars[i]);
                    }

                    // Same delete rules as in clean mode: "5" becomes "0" with submit disabled,
                    // and "5." becomes "5".
                    if (type.equals("delete")) {
                        int len = stringBuilder.length() - 1;
                        if (len >= 0) {
                            stringBuilder.deleteCharAt(len);
                        }
                        if (stringBuilder.toString().equals("") || stringBuilder.toString() == null) {
                            closeApplySubmit();
                            stringBuilder.append("0");
                        }
                        if (stringBuilder.toString().contains(".") && stringBuilder.toString().length() == 1) {
                            closeApplySubmit();
                        }
                        listener.inputNumericKeypadListenerResult(stringBuilder);

                    } else if (type.equals(".")) {
                        // "12" becomes "12."; a second press of the separator leaves the value
                        // unchanged and does not notify the listener.
                        if (!(stringBuilder.toString().contains("."))) {
                            stringBuilder.append(".");
                            if (stringBuilder.toString().length() == 1) {
                                closeApplySubmit();
                            }
                            listener.inputNumericKeypadListenerResult(stringBuilder);

                        } else {
                            char[] c = stringBuilder.toString().toCharArray(); // 把字符串转变为数组
                            for (int i = 0; i < c.length; i++) {
                                if (String.valueOf(c[i]).equals(".")) {
                                    stringBuilder.deleteCharAt(i);
                                    stringBuilder.insert(i, type);
                                }
                            }
                            if (stringBuilder.toString().equals(".")) {
                                closeApplySubmit();
                            }
                        }
                    } else if (type.equals(",")) {
                        if (!(stringBuilder.toString().contains(","))) {
                            stringBuilder.append(",");
                            if (stringBuilder.toString().length() == 1) {
                                closeApplySubmit();
                            }
                            listener.inputNumericKeypadListenerResult(stringBuilder);

                        } else {
                            char[] c = stringBuilder.toString().toCharArray(); // 把字符串转变为数组
                            for (int i = 0; i < c.length; i++) {
                                if (String.valueOf(c[i]).equals(",")) {
                                    stringBuilder.deleteCharAt(i);
                                    stringBuilder.insert(i, type);
                                }
                            }
                            if (stringBuilder.toString().equals(",")) {
                                closeApplySubmit();
                            }
                        }
                    } else {
                        if (isclean) {
                            stringBuilder.setLength(0);
                            isclean = false;
                        }
                        // A lone "0" is replaced rather than extended, so "0" then 5 gives "5",
                        // while "0." then 5 gives "0.5".
                        if (stringBuilder.toString().equals("0")) {
                            stringBuilder.deleteCharAt(0);
                        }
                        stringBuilder.append(type);

                        listener.inputNumericKeypadListenerResult(stringBuilder);
                    }
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");

            }
        });
    }

    /**
     * Resets every chip to unselected, whitens the chosen view and then loads its value. The
     * highlight is set after selectIpunt, so the chosen view is highlighted even though the
     * listener ran before it.
     */
    private void selectAmount(TextView view) {
        clearSelectColor();
        clearSelectBg();
        view.setTextColor(Color.parseColor("#ffffff"));
        // The currency unit prepended in initAmoutList is stripped before the text is handed to
        // the listener.
        selectIpunt(view.getText().toString().replace(CountryFormatUtils.getInstance().getCurrencyUnit(), ""));
        view.setBackgroundResource(R.drawable.key_amout_select);
    }


    /**
     * Sets isclean before loading the value, so the next digit replaces the preset instead of
     * appending to it. The characters are copied into the current buffer object, which may be one
     * adopted from setInput.
     */
    private void selectIpunt(String content) {
        setIsclean(true);
        stringBuilder.setLength(0);
        char[] chars = content.toCharArray(); // 把字符串转变为数组
        for (int i = 0; i < chars.length; i++) {
            stringBuilder.append(chars[i]);
        }
        listener.inputNumericKeypadListenerResult(stringBuilder);
    }

    /**
     * Removing and then re-adding the effect puts every chip and the max entry in the same touch
     * state. A non-null view then loses the effect, so the selected chip shows no press feedback.
     */
    public void resetListAmountTouch(View view) {
        clearViewTouch(view_amount01, view_amount02, view_amount03, view_amount04, view_amount05, view_amount06, amount_max_layuout);
        initViewTouch(view_amount01, view_amount02, view_amount03, view_amount04, view_amount05, view_amount06, amount_max_layuout);
        if (view != null) {
            clearViewTouch(view);
        }
    }


    /**
     * Hides the message, the retry text and the error layout, restores the default input
     * background and makes submit clickable. Every key press and chip tap calls it, so an earlier
     * validation message disappears on the next edit.
     */
    public void applySubmit() {
        view_numeric_keypad_msg.setVisibility(GONE);
        view_apply_submit.setClickable(true);

        layout_msg.setVisibility(GONE);
        view_input_layout.setBackgroundResource(R.drawable.key_amout_defu_input);
        tv_click.setVisibility(GONE);
    }

    /**
     * Only clickability changes, not the appearance; applySubmit is the only method here that
     * makes submit clickable again.
     */
    public void closeApplySubmit() {
        view_apply_submit.setClickable(false);
    }

    /**
     * Implementations receive the view's own buffer, so changing it changes what the keypad edits
     * next.
     */
    public interface NumericKeypadInputResltListener {
        void inputNumericKeypadListenerResult(StringBuilder value);
    }

    public interface NumericKeypadApplyButtonSubmitListener {
        void applyButtonSubmitListener(StringBuilder value);
    }
    public interface NumericKeypadApplyButtonCancelListener {
        void cancelListener();
    }
    /**
     * These getters let the caller show the error and message views that applySubmit hides on the
     * next edit.
     */
    public TextView getErrorMsgView() {
        return view_error_msg;
    }

    public LinearLayout getLayout_msg() {
        return layout_msg;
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

    public boolean isIsclean() {
        return isclean;
    }

    /**
     * Setting true makes the next key press edit the buffer directly and replace it with a digit.
     */
    public void setIsclean(boolean isclean) {
        this.isclean = isclean;
    }

    public void setListener(NumericKeypadInputResltListener listerner) {
        this.listener = listerner;
    }

    /**
     * Sets the title text above the keypad.
     */
    public void settitleTextView(String values) {
        textView.setText(values);
    }

    /**
     * Submit
     *
     * @param listener
     */
    public void setApplyButtonListener(NumericKeypadApplyButtonSubmitListener listener) {
        this.applyButtonListener = listener;
    }
    /**
     * cancel
     *
     * @param listener
     */
    public void setCancelListener(NumericKeypadApplyButtonCancelListener listener) {
        this.cancelListener=listener;
    }



    /**
     * Adopts the given builder by reference as the buffer, and disables submit when it is empty.
     * It shows the builder's text with the currency unit read in initView removed, for example
     * "$20.00" is shown as "20.00" when the unit is "$". The three currency decoration views are
     * hidden on each call.
     */
    public void setInput(StringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
        if (stringBuilder.toString() == null || "".equals(stringBuilder.toString())) {
            closeApplySubmit();
        }
        String content = stringBuilder.toString().replace(currencyUnit, "");
        view_input_numeric_keypad.setText(content);
        view_currency_point.setVisibility(GONE);
        view_currency_flaot.setVisibility(GONE);
        view_currency_flaot2.setVisibility(GONE);
    }
    /**
     * Behaves the same as setInput: adopts the builder, disables submit when it is empty, strips
     * the unit and hides the decoration views.
     */
    public void selectInput(StringBuilder stringBuilder) {
        this.stringBuilder = stringBuilder;
        if (stringBuilder.toString() == null || "".equals(stringBuilder.toString())) {
            closeApplySubmit();
        }
        String content = stringBuilder.toString().replace(currencyUnit, "");
        view_input_numeric_keypad.setText(content);
        view_currency_point.setVisibility(GONE);
        view_currency_flaot.setVisibility(GONE);
        view_currency_flaot2.setVisibility(GONE);
    }

    /**
     * 开始刷新
     */
    public void showRefillLoading() {
        // Replaces the retry text with the spinning image; stopRefillLoading reverses both
        // changes.
        if (img_click != null) {
            img_click.setVisibility(VISIBLE);
            freshAnimal(img_click);
        }
        if (tv_click != null) {
            tv_click.setVisibility(GONE);
        }
    }

    /**
     * 结束刷新
     */
    public void stopRefillLoading() {
        // Clears the animation after hiding the image, so the shared Animation can be started
        // again by showRefillLoading.
        if (img_click != null) {
            img_click.setVisibility(GONE);
            freshAnimalStop(img_click);
        }
        if (tv_click != null) {
            tv_click.setVisibility(VISIBLE);
        }
    }

    /**
     * Read only by the long press on delete, where null or empty becomes "0".
     */
    public void setAmountMin(String amountMin) {
        this.amountMin = amountMin;
    }


    /**
     * 设置最大值
     *
     * @param amount_max
     */
    public void setAmount_max(TextView amount_max) {
        // Replaces the view that the max label is written to and that the max tap reads its value
        // from.
        this.amount_max = amount_max;
    }



    /**
     * Receives a "max:label text:amountType" message when the maximum cannot be formatted or
     * parsed.
     */
    public interface OnMaxValueCallBack {
        void onMaxException(String message);
    }

    /**
     * 设置最大值
     *
     * @param maxValue
     */
    public void setAmount_max(String maxValue, int amountType, List<String> amountList, final OnMaxValueCallBack callBack) {

        // A null list returns before the max label or the chips are changed.
        if (amountList == null){
            return;
        }
        String allowAmountMax = maxValue;
        try {
            // If formatting fails, the callback gets the label's previous text, and the raw,
            // unformatted maximum is shown with the currency unit.
            amount_max.setText(CountryFormatUtils.getInstance().getCurrencyUnit() + NumberUtils.formatMoney(allowAmountMax));
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onMaxException(allowAmountMax + ":" + amount_max.getText() + ":" + amountType);
            }
            if (amount_max != null) {
                amount_max.setText(CountryFormatUtils.getInstance().getCurrencyUnit() + allowAmountMax);
            }
        }



        ArrayList<String> resultList = new ArrayList<>();
        // If maxValue cannot be parsed, the failure is reported and 5000 becomes the cap for
        // filtering the presets.
        double allowAmountMaxInt = 5000;
        try {
           allowAmountMaxInt = Double.parseDouble(allowAmountMax);
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onMaxException(allowAmountMax + ":" + amount_max.getText() + ":" + amountType);
            }
        }



        // Only presets strictly below the cap are kept, formatted, in list order. With a cap of
        // 300 and presets 50, 100, 300 and 500, only 50 and 100 remain.
        for (int j = 0; j < amountList.size(); j++) {
            try {
                if ((allowAmountMaxInt ) > Double.parseDouble(amountList.get(j))) {
                    resultList.add(NumberUtils.formatMoney(amountList.get(j)).toString());
                }
            } catch (Exception e) {
                // Any entry that fails to parse or format discards the entries kept so far and
                // puts in six fixed presets, which are not checked against the cap. The loop then
                // stops, so later entries are ignored.
                resultList.clear();
                resultList.add(NumberUtils.formatMoney("50").toString());
                resultList.add(NumberUtils.formatMoney("100").toString());
                resultList.add(NumberUtils.formatMoney("300").toString());
                resultList.add(NumberUtils.formatMoney("500").toString());
                resultList.add(NumberUtils.formatMoney("1000").toString());
                resultList.add(NumberUtils.formatMoney("2000").toString());
                break;

            }


        }



        // Shows at most the first six kept values, and registers new chip click listeners that
        // capture this list on each call.
        initAmoutList(resultList);


    }
}
