/*
 * Shows a numeric keypad in a popup where the user enters a trade amount. It checks the amount
 * against a minimum, a maximum and the account balance, and on success writes the formatted amount
 * back into the caller's TextView and passes it to IDialogCallback. The constructor only inflates
 * the layout and finds the container, so initKeyboard must run before the popup is useful: it
 * builds the keypad, works out the limits and the quick-amount list, and wires the input, apply
 * and cancel listeners. The limits live in two string fields, so the apply listener and the error
 * helpers always read the values computed last. Closing goes through dismiss, which uses
 * hasCallApply to run the apply check once before it really closes; keystrokes clear the flag,
 * while the apply, cancel and error-link paths set or clear it.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.application.InitABConfig;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.entity.model.DealInitModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.model.TradeAmountListModel;
import com.nordelia.app.listener.KeyboardCall;
import com.nordelia.app.listener.KeyboardResetViewCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.NumericKeypadViewN;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PopKeyboardN extends BasePop {

	/**
	 * Maximum amount as a decimal string; initKeyboard sets it from the country default, then the
	 * product's max or demo max, and the apply check parses it with both BigDecimal and Double.
	 */
	String getMaxInvestmentAmount;
	/**
	 * whether the apply check already ran, so the next dismiss really closes
	 */
	private boolean hasCallApply = false;
	/**
	 * data processing callback
	 */
	IDialogCallback iDialogCallback;

	/**
	 * container
	 */
	private LinearLayout mViewContainer;
	/**
	 * numeric keypad shown in the container
	 */
	private NumericKeypadViewN numericKeyboardView;
	/**
	 * Context given to the constructor; initKeyboard checks it against NewMainActivity, and every
	 * string, color and keypad view is built from it.
	 */
	private Context context;
	/**
	 * Minimum amount string; it is "20" until initKeyboard replaces it with the Brazil-scaled
	 * default or the product's min or demo min.
	 */
	String getMinDealAmount = "20";
	/**
	 * Quick amounts filled by initKeyBoardRightAmountList; initKeyboard passes on only those not
	 * above the maximum.
	 */
	List<String> list = new ArrayList<>();

	/**
	 * Builds the keypad for the given input view and product limits
	 *
	 * @param tvInputView
	 */
	public void initKeyboard(TextView tvInputView, ProductModel productModel, boolean isReal, KeyboardCall iKeyboardCall) {
		// When hosted in NewMainActivity, compares the display density with the cached one and, if
		// they differ, stores the new value and asks the activity to recheck density before the
		// keypad is built.
		if (context instanceof NewMainActivity) {
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			final float density = InitABConfig.getInstance().getCachedDensity();
			if (density !=displayMetrics.density){
				InitABConfig.getInstance().setCachedDensity(displayMetrics.density);
				((NewMainActivity)context).checkAndChangeDensity();
			}
		}
		// Returns before anything is added, so a missing input view or container leaves
		// numericKeyboardView null, and dismiss then does nothing.
		if (tvInputView == null || mViewContainer == null) {
			return;
		}
		// Fills list before the limits are known; the filter against the maximum happens further
		// down.
		initKeyBoardRightAmountList();
		// Brazilian users, converted to Brazilian reais
		if (UserManager.getInstance().getUserEntity() != null && CountryConstants.BRAZIL.getCountry().equals(UserManager.getInstance().getUserEntity().getCountry())) {
			// Country defaults are 5000 and 20, both scaled by the Brazil rate; a rate of 5 would
			// give a max of 25000 and a min of "100.0".
			getMaxInvestmentAmount = String.valueOf(5000 * CountryConstants.BRAZIL.getRate());
			getMinDealAmount = String.valueOf(CountryConstants.BRAZIL.getRate() * 20.0);
		}else{
			getMaxInvestmentAmount = String.valueOf(5000);
			getMinDealAmount = "20";
		}

		// A new keypad is created on each call and added to the container, filling it and anchored
		// to the bottom.
		numericKeyboardView = new NumericKeypadViewN(context, true);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.BOTTOM;
		mViewContainer.addView(numericKeyboardView, params);

		String textViewString = tvInputView.getText().toString();
		if (tvInputView.getText() == null) {
			textViewString = "20";
		}
		numericKeyboardView.setInput(new StringBuilder(textViewString));

		numericKeyboardView.settitleTextView(context.getString(R.string.tv_investment_amount));

		// Quick amounts handed to the keypad; they are built after the maximum is final, so the
		// filter uses the product's limit.
		List<String> tempallAmounts = new ArrayList<>();

		// check user is real
 		if (SPUtils.getUserBoolean("is_real_account", false)) {
			// For real accounts, judged by the stored is_real_account flag rather than the isReal
			// argument, the product's max replaces the country default; demo accounts take the
			// demo max only when it is non-zero and otherwise keep the default.
			if (productModel != null) {
				getMaxInvestmentAmount = productModel.getMax() + "";
			}
			if (TextUtils.isEmpty(getMaxInvestmentAmount)) {
				getMaxInvestmentAmount = 5000 + "";
			}
		} else {
			if (productModel != null) {
				if (productModel.getDemoMax() != 0) {
					getMaxInvestmentAmount = productModel.getDemoMax() + "";
				}
			}
		}
		// Example: a max of "1000" and a list of "200", "500", "1000", "3000" gives 200, 500 and
		// 1000; an empty list falls back to the five fixed amounts without any filtering.
		if (list==null||list.size()==0){
			tempallAmounts.add("200");
			tempallAmounts.add("500");
			tempallAmounts.add("1000");
			tempallAmounts.add("3000");
			tempallAmounts.add("5000");
		}else{
			for (int i = 0; i < list.size(); i++) {
				if (Double.parseDouble(list.get(i)) <= Double.parseDouble(getMaxInvestmentAmount)) {
					tempallAmounts.add(list.get(i));
				}
			}
		}

		// The product's min replaces the default min, again chosen by the stored flag and not by
		// isReal.
		if (productModel != null) {
			if (SPUtils.getUserBoolean("is_real_account", false)) {
				getMinDealAmount = productModel.getMin() + "";
			} else {
				getMinDealAmount = productModel.getDemoMin() + "";
			}
		}

		numericKeyboardView.setAmountMin(getMinDealAmount + "");

		numericKeyboardView.setListener(new NumericKeypadViewN.NumericKeypadInputResltListener() {
			@Override
			public void inputNumericKeypadListenerResult(StringBuilder input) {
				// Any keystroke clears the flag, so the next dismiss runs the apply check again
				// instead of closing.
				hasCallApply = false;
				numericKeyboardView.setInput(input);
				//if it is in error state, make it normal
				Object tag = numericKeyboardView.getView_input_layout().getTag();
				// The input layout's tag holds "error" or "normal"; the first key pressed after an
				// error hides the message and resets the tag to normal.
				if (tag != null && tag instanceof String) {
					if ("error".equals((String) tag)) {
						numericKeyboardView.getErrorMsgView().setVisibility(View.GONE);
						numericKeyboardView.getView_input_layout().setTag("normal");
					}
				}
			}
		});

		numericKeyboardView.setApplyButtonListener(new NumericKeypadViewN.NumericKeypadApplyButtonSubmitListener() {
			@Override
			public void applyButtonSubmitListener(StringBuilder input) {
				if (input == null) {
					return;
				}
				// Set before validation, so the dismiss at the end of a passing check closes at
				// once, and a dismiss after a failed check closes too unless a key was pressed
				// since.
				hasCallApply = true;
				// Lets the ClickableSpans in the error text below receive taps.
				numericKeyboardView.getViewNumericKeypadMsg().setMovementMethod(LinkMovementMethod.getInstance());
				//check the price
				String inputChecked = input.toString().trim();
				inputChecked = NumberUtils.normalizeAmount(inputChecked);
				// Empty input or a bare separator shows the minimum error and stops; input such as
				// ".5" becomes "0.5" so BigDecimal and Double can parse it.
				if (TextUtils.isEmpty(inputChecked) || ".".equals(inputChecked) || ",".equals(inputChecked)) {
					//The input is illegal and cannot be processed
					numericKeyboardView.getView_input_layout().setTag("error");
					numericKeyboardView.getErrorMsgView().setText("Minimum trade amount :" + getMinDealAmount);
					numericKeyboardView.getErrorMsgView().setVisibility(View.VISIBLE);
					BaseBuried.getInstance().uploadBuried("apply", "keyboard", BaseBuried.buiriedClick, "error:" + inputChecked);
					return;
				} else if (inputChecked.startsWith(".")) {
					//Check to see if it starts with .
					inputChecked = "0" + inputChecked;
				}
				//Check the asset amount
				DealInitModel dealInitModel = InitCache.getInstance().getDealInitModelValue();
				// The balance follows the isReal argument: real accounts read the real balance
				// model, demo accounts the demo simulation value; with no cached model it stays
				// empty.
				String balance = "";
				if (dealInitModel != null) {
					if (isReal) {
						if (dealInitModel.getRealBalanceModel() != null) {
							balance = dealInitModel.getRealBalanceModel().getBalance();
						}

					} else {
						balance = dealInitModel.getDemoBalanceModel().getSimulation();
					}
				}
				//parse the balance; -1 means unknown
				double localBalance = -1;
				// The balance stays -1 when it is missing or unparsable. Any value below 0 skips
				// every balance comparison below.
				if (!TextUtils.isEmpty(balance)) {
					try {
						localBalance = Double.parseDouble(balance);
					} catch (Exception e) {
						localBalance = -1;
					}
				}

				try {
					// All four values are rounded half-down to two decimals before comparing, so
					// 20.004 against a min of 20 compares as 20.00 and passes. If a limit string
					// is not a number, the empty catch below swallows the exception and the amount
					// goes on to be accepted.
					BigDecimal maxBigDecimal = new BigDecimal(getMaxInvestmentAmount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
					BigDecimal minBigDecimal = new BigDecimal(getMinDealAmount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
					BigDecimal balanceBigDecimal = new BigDecimal(localBalance).setScale(2, BigDecimal.ROUND_HALF_DOWN);
					BigDecimal inputBigDecimal = new BigDecimal(inputChecked).setScale(2, BigDecimal.ROUND_HALF_DOWN);
					// With a known balance, the amount is checked against the minimum, then the
					// maximum, then the balance; each failure shows a message, disables apply and
					// returns.
					if (localBalance >= 0) {
						if (inputBigDecimal.compareTo(minBigDecimal) < 0) {
							//less than the minimum value: show the error message
							numericKeyboardView.closeApplySubmit();
							numericKeyboardView.getLayout_msg().setVisibility(View.VISIBLE);
							numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
							SpannableStringBuilder errorInfo;
							//part comparison asset
							if (inputBigDecimal.compareTo(balanceBigDecimal) > 0) {
								// more than the balance
								errorInfo = initBalanceError(context, balance, isReal, false, numericKeyboardView, dialogKeyboard, iKeyboardCall, new KeyboardResetViewCallback() {
									@Override
									public void UICallback(int status) {
										// The refill callback clears the flag; status 0 re-enables
										// apply and hides the message, the refill button and the
										// loading, and any other status only stops the loading.
										hasCallApply = false;
										if (status == 0) {
											numericKeyboardView.applySubmit();
											numericKeyboardView.getLayout_msg().setVisibility(View.INVISIBLE);
											numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.GONE);
											numericKeyboardView.stopRefillLoading();
											numericKeyboardView.getViewClick().setVisibility(View.GONE);
										} else {
											numericKeyboardView.stopRefillLoading();
										}
									}
								});
							} else {
								// within the balance
								errorInfo = initInputValueError(context, false, Double.parseDouble(getMinDealAmount), Double.parseDouble(getMaxInvestmentAmount), numericKeyboardView);
								numericKeyboardView.setIsclean(true);
							}
							numericKeyboardView.getViewNumericKeypadMsg().setText(errorInfo);
							BaseBuried.getInstance().uploadBuried("apply", "keyboard", BaseBuried.buiriedClick, "error:" + errorInfo);
							return;
						} else if (inputBigDecimal.compareTo(maxBigDecimal) > 0) {
							//greater than maximum
							numericKeyboardView.closeApplySubmit();
							numericKeyboardView.getLayout_msg().setVisibility(View.VISIBLE);
							numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
							SpannableStringBuilder errorInfo;
							//sub-comparison balance
							if (balanceBigDecimal.compareTo(maxBigDecimal) > 0) {
								//balance above the maximum
								errorInfo = initInputValueError(context, true, Double.parseDouble(getMinDealAmount), Double.parseDouble(getMaxInvestmentAmount), numericKeyboardView);
								numericKeyboardView.setIsclean(true);
							} else {
								//balance not above the maximum
								errorInfo = initBalanceError(context, balance, isReal, true, numericKeyboardView, dialogKeyboard, iKeyboardCall, new KeyboardResetViewCallback() {
									@Override
									public void UICallback(int status) {
										hasCallApply = false;
										if (status == 0) {
											numericKeyboardView.applySubmit();
											numericKeyboardView.getLayout_msg().setVisibility(View.INVISIBLE);
											numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.GONE);
											numericKeyboardView.stopRefillLoading();
											numericKeyboardView.getViewClick().setVisibility(View.GONE);
										} else {
											numericKeyboardView.stopRefillLoading();
										}
									}
								});
							}
							numericKeyboardView.getViewNumericKeypadMsg().setText(errorInfo);
							BaseBuried.getInstance().uploadBuried("apply", "keyboard", BaseBuried.buiriedClick, "error:" + errorInfo);
							return;
						} else {
							// Input is within the limits but above the balance.
							if (inputBigDecimal.compareTo(balanceBigDecimal) > 0) {
								//greater than balance
								numericKeyboardView.closeApplySubmit();
								numericKeyboardView.getLayout_msg().setVisibility(View.VISIBLE);
								numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
								//compare the balance with the minimum
								boolean show_clear = balanceBigDecimal.compareTo(minBigDecimal) >= 0;
								SpannableStringBuilder errorInfo;
								errorInfo = initBalanceError(context, balance, isReal, show_clear, numericKeyboardView, dialogKeyboard, iKeyboardCall, new KeyboardResetViewCallback() {
									@Override
									public void UICallback(int status) {
										hasCallApply = false;
										if (status == 0) {
											numericKeyboardView.applySubmit();
											numericKeyboardView.getLayout_msg().setVisibility(View.INVISIBLE);
											numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.GONE);
											numericKeyboardView.stopRefillLoading();
											numericKeyboardView.getViewClick().setVisibility(View.GONE);
										} else {
											numericKeyboardView.stopRefillLoading();
										}
									}
								});
								numericKeyboardView.getViewNumericKeypadMsg().setText(errorInfo);
								BaseBuried.getInstance().uploadBuried("apply", "keyboard", BaseBuried.buiriedClick, "error:" + errorInfo);
								return;
							}
						}
					} else {
						// With an unknown balance of -1, only the two limits are checked.
						if (inputBigDecimal.compareTo(minBigDecimal) < 0) {
							//less than the minimum value: show the error message
							numericKeyboardView.closeApplySubmit();
							numericKeyboardView.getLayout_msg().setVisibility(View.VISIBLE);
							numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
							// If either limit string is not numeric, falls back to plain text
							// built from the min string.
							try {
								SpannableStringBuilder errorInfo = initInputValueError(context, false, Double.parseDouble(getMinDealAmount), Double.parseDouble(getMaxInvestmentAmount), numericKeyboardView);
								numericKeyboardView.setIsclean(true);
								numericKeyboardView.getViewNumericKeypadMsg().setText(errorInfo);
							} catch (Exception e) {
								numericKeyboardView.getViewNumericKeypadMsg().setText(String.format("%s %s%s", context.getString(R.string.tv_trade_below_minimum_amount), CountryFormatUtils.getInstance().getCurrencySymbol(),NumberUtils.formatMoney(getMinDealAmount + "")));
							}

							BaseBuried.getInstance().uploadBuried("apply", "keyboard", BaseBuried.buiriedClick, "error:less min");
							return;
						} else if (inputBigDecimal.compareTo(maxBigDecimal) > 0) {
							//greater than maximum: show the error message
							numericKeyboardView.closeApplySubmit();
							numericKeyboardView.getLayout_msg().setVisibility(View.VISIBLE);
							numericKeyboardView.getViewNumericKeypadMsg().setVisibility(View.VISIBLE);
							SpannableStringBuilder errorInfo;
							errorInfo = initInputValueError(context, true, Double.parseDouble(getMinDealAmount), Double.parseDouble(getMaxInvestmentAmount), numericKeyboardView);
							numericKeyboardView.setIsclean(true);
							numericKeyboardView.getViewNumericKeypadMsg().setText(errorInfo);
							BaseBuried.getInstance().uploadBuried("apply", "keyboard", BaseBuried.buiriedClick, "error:more than max");
							return;
						}
					}
				} catch (Exception e) {
					//Exception directly without processing
				}
				// Reached when every check passes or when the BigDecimal block threw; if Double
				// also cannot parse the input, the field shows 20.
				double val = 20.0D;
				try {
					val = Double.parseDouble(inputChecked);
				} catch (NumberFormatException e) {
					// keep the default amount
				}
				// The field shows the currency symbol plus a two-decimal amount with trailing
				// zeros removed, while sureClick receives the unformatted, normalized input.
				String formattedAmount = NumberUtils.formatDoubleTwoDecimals(val);
				String result = CountryFormatUtils.getInstance().getCurrencySymbol() + formattedAmount;
				String stringDevalue = StringUtil.removeTrailingZeros(result);
				tvInputView.setText(stringDevalue);
				BaseBuried.getInstance().uploadBuried("input_amount", "main", BaseBuried.buiriedOnblur, inputChecked);
				// The callback is optional; without it, the amount only reaches the input view.
				if (iDialogCallback != null) {
					iDialogCallback.sureClick(inputChecked);
				}
				//Close here
				dismiss();
			}
		});

		numericKeyboardView.setCancelListener(new NumericKeypadViewN.NumericKeypadApplyButtonCancelListener() {
			@Override
			public void cancelListener() {
				BaseBuried.getInstance().uploadBuried("cancel", "keyboard", BaseBuried.buiriedClick);
				// Setting the flag first makes this dismiss close at once, without the apply
				// check.
				hasCallApply = true;
				dismiss();
			}
		});
		// The flag is 1 when a user entity exists and isSimulate() is false, and 0 when there is
		// no user or the user is simulated.
		boolean isDemo = false;
		if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
			isDemo = false;
		} else {
			isDemo = true;
		}

		// Passes the max, the flag and the filtered quick amounts; failures reported by the keypad
		// are logged to Crashlytics, and any failure of the logging itself is swallowed.
		numericKeyboardView.setAmount_max(getMaxInvestmentAmount, isDemo ? 1 : 0, tempallAmounts, new NumericKeypadViewN.OnMaxValueCallBack() {
			@Override
			public void onMaxException(String msg) {
				try {
					FirebaseCrashlytics.getInstance().log(msg);
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * Reference to this popup, handed to initBalanceError so the deposit button can close it.
	 */
	private PopKeyboardN dialogKeyboard;

	/**
	 * Sets the popup to be focusable, outside-touchable and full height with a transparent
	 * background, then finds the container; the keypad itself only appears once initKeyboard runs.
	 */
	public PopKeyboardN(Context context) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_keyboard_layout, null);
		setContentView(view);
		setFocusable(true);
		setOutsideTouchable(true);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogKeyboard = PopKeyboardN.this;
		initView(view);
		setRightToLeftAnimalView(view);
	}

	/**
	 * Builds "<your balance> <symbol><balance><insufficient funds>" and also relabels the keypad's
	 * extra button: real accounts get the deposit text and a click that calls toDeposit then
	 * closes; demo accounts get the refill text and a click that shows loading and calls refill
	 * with resetViewCallback. Both clicks are dropped on a rapid click and do nothing without
	 * iKeyboardCall.
	 */
	private SpannableStringBuilder initBalanceError(final Context context, final String balance, final boolean isReal, final boolean showClear, final NumericKeypadViewN numericKeypadView, final PopKeyboardN dialogKeyboard, final KeyboardCall iKeyboardCall, final KeyboardResetViewCallback resetViewCallback) {
		String unit = CountryFormatUtils.getInstance().getCurrencySymbol();
		String yourBalanceString = context.getString(R.string.tv_your_balance);
		String balanceString = unit + NumberUtils.formatMoney(balance);
		String insufficient_funds = context.getString(R.string.tv_dot_insufficient_funds);
		String depositString = context.getString(isReal ? R.string.tv_deposit_low : R.string.tv_refill);
		SpannableStringBuilder spStr = new SpannableStringBuilder();
		spStr.append(yourBalanceString);
		spStr.append(" ");
		spStr.append(balanceString);
		spStr.append(insufficient_funds);
		if (numericKeypadView != null) {
			numericKeypadView.getViewClick().setText(depositString);
			numericKeypadView.getViewClick().setVisibility(View.VISIBLE);
			ViewTouchUtils.getInstance().addTouchEffect(numericKeypadView.getViewClick());
			numericKeypadView.getViewClick().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ButtonUtils.isRapidClick()) {
						return;
					} else {
						if (isReal) {
							if (iKeyboardCall != null) {
								iKeyboardCall.toDeposit();
								// This closes at once, because the apply check set hasCallApply,
								// unless a key was pressed afterwards.
								dialogKeyboard.dismiss();
							}
						} else {
							if (iKeyboardCall != null) {
								if (numericKeypadView != null) {
									numericKeypadView.showRefillLoading();
								}
								iKeyboardCall.refill(resetViewCallback);
							}
						}
					}
				}
			});
		}
		// With showClear, the balance becomes a red, underlined link that fills the keypad with
		// the formatted balance and re-enables apply.
		if (showClear) {
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View textView) {
					if (ButtonUtils.isRapidClick()) {
						return;
					}
					if (numericKeypadView != null) {
						StringBuilder builder = new StringBuilder(NumberUtils.formatMoney(balance).toString());
						numericKeypadView.selectInput(builder);
						hasCallApply = false;
						numericKeypadView.applySubmit();
						numericKeypadView.getLayout_msg().setVisibility(View.INVISIBLE);
						numericKeypadView.getViewNumericKeypadMsg().setVisibility(View.INVISIBLE);
						numericKeypadView.getViewClick().setVisibility(View.GONE);
					}
				}


				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					ds.setUnderlineText(true);
				}
			};
			// Example: a 12-character label and "$50" give start 12 and end 16, so the span covers
			// the separating space and the three amount characters.
			int start = yourBalanceString.length();
			int end = yourBalanceString.length() + 1 + balanceString.length();
			spStr.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_DE1615)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return spStr;
	}

	/**
	 * Builds "<below min or max label> <symbol><limit>", hides the deposit or refill button, and
	 * makes the amount a red, underlined link that puts that limit into the keypad and re-enables
	 * apply; isMax picks the max label and value, otherwise the min ones.
	 */
	private SpannableStringBuilder initInputValueError(final Context context, final boolean isMax, final double minDealAmount, final double maxInvestmentAmount, final NumericKeypadViewN numericKeypadView) {
		String unit = CountryFormatUtils.getInstance().getCurrencySymbol();
		String tv_trade_below_maximum_amount = isMax ? context.getString(R.string.tv_trade_below_maximum_amount) : context.getString(R.string.tv_trade_below_minimum_amount);
		// Limits arrive as doubles, so formatMoney gets their Double.toString form; for example,
		// 20 becomes "20.0".
		String currentString = isMax ? unit + NumberUtils.formatMoney(maxInvestmentAmount + "").toString() : unit + NumberUtils.formatMoney(minDealAmount + "").toString();
		SpannableStringBuilder spStr = new SpannableStringBuilder();
		spStr.append(tv_trade_below_maximum_amount);
		spStr.append(" ");
		spStr.append(currentString);
		if (numericKeypadView != null) {
			numericKeypadView.getViewClick().setVisibility(View.GONE);
		}
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View textView) {
				if (ButtonUtils.isRapidClick()) {
					return;
				}
				if (numericKeypadView != null) {
					StringBuilder builder = new StringBuilder(NumberUtils.formatMoney(isMax ? maxInvestmentAmount + "" : minDealAmount + "").toString());
					hasCallApply = false;
					numericKeypadView.applySubmit();
					numericKeypadView.getLayout_msg().setVisibility(View.INVISIBLE);
					numericKeypadView.getViewNumericKeypadMsg().setVisibility(View.INVISIBLE);
					numericKeypadView.getViewClick().setVisibility(View.GONE);
					numericKeypadView.setInput(builder);
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				ds.setUnderlineText(true);
			}
		};
		// Example: a 20-character label and "$20" give start 21 and end 24, so unlike in
		// initBalanceError the span starts after the space and covers only the amount.
		int start = tv_trade_below_maximum_amount.length() + 1;
		int end = tv_trade_below_maximum_amount.length() + currentString.length() + 1;
		spStr.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_DE1615)), tv_trade_below_maximum_amount.length() + 1, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return spStr;
	}

	/**
	 * Appends the cached product amounts to list. If the cache is null or empty, or reading it
	 * throws, it appends Constant.DEFAULT_AMOUNTS instead, scaled by the Brazil rate for Brazilian
	 * users. An exception midway keeps the amounts already added and appends the defaults after
	 * them. It appends without clearing list first.
	 */
	private void initKeyBoardRightAmountList() {
		try {
			List<TradeAmountListModel> allAmount = InitCache.getInstance().getProductList();
			if (allAmount==null||allAmount.size()==0){
				// A missing user entity counts as non-Brazilian.
				String country = UserManager.getInstance().getUserEntity() == null ? "" : UserManager.getInstance().getUserEntity().getCountry();
				if (CountryConstants.BRAZIL.getCountry().equals(country)) {
					for (int i=0;i<Constant.DEFAULT_AMOUNTS.length;i++){
						list.add(String.valueOf(Constant.DEFAULT_AMOUNTS[i] * CountryConstants.BRAZIL.getRate()));
					}
				}else{
					for (int i=0;i<Constant.DEFAULT_AMOUNTS.length;i++){
						list.add(String.valueOf(Constant.DEFAULT_AMOUNTS[i]));
					}
				}
				return;
			}
			for (int i = 0; i < allAmount.size(); i++) {
				list.add(allAmount.get(i).getAmount());
			}
		} catch (Exception e) {
			String country = UserManager.getInstance().getUserEntity() == null ? "" : UserManager.getInstance().getUserEntity().getCountry();
			if (CountryConstants.BRAZIL.getCountry().equals(country)) {
				for (int i=0;i<Constant.DEFAULT_AMOUNTS.length;i++){
					list.add(String.valueOf(Constant.DEFAULT_AMOUNTS[i] * CountryConstants.BRAZIL.getRate()));
				}
			}else{
				for (int i=0;i<Constant.DEFAULT_AMOUNTS.length;i++){
					list.add(String.valueOf(Constant.DEFAULT_AMOUNTS[i]));
				}
			}
		}
	}

	/**
	 * Runs the apply check once before really closing
	 */
	@Override
	public void dismiss() {
		// Nothing happens until initKeyboard has created the keypad.
		if (numericKeyboardView != null) {
			LogUtil.logDebug("hasCallApply:" + hasCallApply);
			// The first dismiss with the flag clear sets it and calls the keypad's callApply
			// instead of closing; the next one clears the flag and really closes, so the flag is
			// false again once the popup is closed.
			if (!hasCallApply) {
				//if apply has not run yet, run the check first
				hasCallApply = true;
				numericKeyboardView.callApply();
			} else {
				hasCallApply = false;
				super.dismiss();
			}
		}
	}

	/**
	 * init view
	 *
	 * @param view content view
	 */
	protected void initView(View view) {
		// The empty click listener on the container consumes clicks, so only taps on the
		// surrounding area reach backToCheckAmount.
		mViewContainer = view.findViewById(R.id.layout_container);
		mViewContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// consume clicks so they don't reach the outer view
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToCheckAmount();
			}
		});

	}

	/**
	 * Handles a tap outside the keypad: if a message is showing it goes through dismiss, otherwise
	 * it asks the keypad to run its apply check through callApply.
	 */
	private void backToCheckAmount() {
		if (numericKeyboardView != null) {
			if (numericKeyboardView.getLayout_msg().getVisibility() == View.VISIBLE || numericKeyboardView.getViewNumericKeypadMsg().getVisibility() == View.VISIBLE) {
				//close without any treatment
				dismiss();
			} else {
				//check the amount
				numericKeyboardView.callApply();
			}
		}
	}

	/**
	 * Dialog callback
	 */
	public interface IDialogCallback {

		/**
		 * Receives the normalized, unformatted amount string after it has passed the checks.
		 */
		void sureClick(String input);
	}

	/**
	 * Keyboard confirmation callback, set
	 */
	public void setIDialogCallback(IDialogCallback iDialogCallback) {
		// Should be set before the user applies; when it is null, a passing amount only updates
		// the input view and closes the popup.
		this.iDialogCallback = iDialogCallback;
	}

}
