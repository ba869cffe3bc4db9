/*
 * Shows a bottom-anchored confirmation sheet for a put or call order and reports the user's choice
 * through Dialogcallback. DialogChooseN owns one SelfDialog and forwards its public calls to it,
 * but setData is forwarded only while the dialog is showing, so show must come first. setData
 * fills the labels and stores the fee and percent text, then passes the amount through
 * setSureBtContent. That method computes the displayed payout and the amount later handed to
 * confirmClick. Dismissing by any path resets that amount to "0" and calls onDissmiss.
 */
package com.nordelia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.dialog.DialogNormalBase;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DialogChooseN {
	SelfDialog dialog;

	public DialogChooseN(Context context,Dialogcallback dialogcallback) {
		dialog = new SelfDialog(context,dialogcallback);
	}

	/**
	 * confirmClick receives the value stored by setType, not the state given to setData, plus the
	 * raw amount string. Because confirming also dismisses, onDissmiss follows it.
	 */
	public interface Dialogcallback {
		void onDissmiss();
		void confirmClick(int state,String amount);
	}
	
	private void setSureBtContent(String invest) {
		if (dialog!=null && dialog.isShowing()) {
			dialog.setSureBtContent(invest);
		}
	}
	
	public void dismiss()
	{
		if (dialog!=null) {
			dialog.dismiss();
		}
	}
	
	public Dialog getDialog() {
		return dialog;
	}
	
	public ImageView getImgIcon() {
		if (dialog!=null) {
			return dialog.getImgIcon();
		}
		return null;
	}
	
	/**
	 * Falls back to 0 when no dialog exists, the same value an unset type holds.
	 */
	public int getType() {
		if (dialog!=null) {
			return dialog.getType();
		}
		return 0;
	}

	/**
	 * Ignored unless the dialog is currently showing, so calling it before show leaves every label
	 * unset.
	 */
	public void setData(String name,String invest,String price,String addAmount,String rate,String note,String memo,int state,double fee,String percent,
			String duration) {

		if (dialog!=null && dialog.isShowing()) {

			dialog.setData(name,invest,price,addAmount,rate,note,memo,state,fee,percent,duration);
		}
		
	}

	public void setTitle(String rate) {
		if (dialog!=null) {
			dialog.setTitle(rate);
		}
	}
	
	public void setType(int state) {
		if (dialog!=null) {
			dialog.setType(state);
		}
	}
	
	public void show() {
		if (dialog!=null) {
			dialog.showDialog();
		}
	}
	
	class SelfDialog extends DialogNormalBase implements View.OnClickListener{

		TextView tvTitle;
		ImageView imgIcon;
		TextView tvSure;

		TextView tvDigital;
		ImageView imgDigital;
		TextView tvTime;
		TextView tvRate;
		TextView tvInvest;
		TextView tvProfit;
		TextView tvAmountTo;
		TextView tv_prices_des;
		TextView tvDuration,tvCurrentPrice;
		LinearLayout ll_content;
		View viewLine;
		Dialogcallback dialogcallback;

		/**
		 * Raw amount string last accepted by setSureBtContent. It is "0" whenever the amount is
		 * empty or not positive, and after a reset on dismiss. It is passed unchanged to
		 * confirmClick.
		 */
		private String mCurrentAmount="0";
		private String profitValue;
		private double fee;
		private String percentFee;
		private int type;
		/**
		 * Records whether tvSure already has this object as its click listener, so setData
		 * attaches it only if initView did not.
		 */
		private boolean isHasSetClick=false;

		public SelfDialog(Context context,Dialogcallback dialogcallback) {
			super(context, R.style.style_dialog);
			this.dialogcallback = dialogcallback;
		}

		/**
		 * Clearing the amount here means the next show starts with no stake and a bare confirm
		 * label until setData runs again.
		 */
		@Override
		public void dismiss() {
			super.dismiss();
			setSureBtContent(null);
			if (dialogcallback!=null) {
				dialogcallback.onDissmiss();
			}
		}
		
		public ImageView getImgIcon() {
			return imgIcon;
		}
		
		@Override
		protected int getLayout() {
			return R.layout.dialog_detail_n_layout;
		}
		
		public int getType() {
			return type;
		}
		
		@Override
		protected void initView() {

			ll_content = findViewById(R.id.ll_content);
			tvTitle = findViewById(R.id.tv_title);
			tvDigital = findViewById(R.id.tv_digital);
			imgDigital = findViewById(R.id.img_digital);
			tvTime = findViewById(R.id.tv_time);

			tvRate = findViewById(R.id.tv_rate);
			tvInvest = findViewById(R.id.tv_invest);
			tvProfit = findViewById(R.id.tv_profit);
			tvSure = findViewById(R.id.tv_confirm);
			tvCurrentPrice = findViewById(R.id.tv_current_price);
			tvDuration = findViewById(R.id.tv_duration);
			tvAmountTo = findViewById(R.id.tv_add_amount);
			tv_prices_des = findViewById(R.id.tv_prices_des);
			viewLine = findViewById(R.id.view_line);
			imgIcon = findViewById(R.id.img_icon);

			if (tvTitle!=null) {
				tvTitle.setText("");
			}

			if (tvSure!=null) {
				tvSure.setOnClickListener(this);
				isHasSetClick = true;
			}
			if (viewLine!=null) {
				viewLine.setOnClickListener(this);
			}
			if (ll_content!=null) {
				ll_content.setOnClickListener(this);
			}

			ViewTouchUtils.getInstance().applyTouchEffect(tvSure);
		}

		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.tv_confirm) {
				// tvInvest is empty exactly when setSureBtContent found no positive amount, so a
				// confirm tap then only records the click and neither reports nor closes.
				if (tvInvest.getText().toString().length() < 1) {
					ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
					return;
				}
				if (dialogcallback != null) {
					dialogcallback.confirmClick(getType(), mCurrentAmount);
				}
				// Callers therefore get confirmClick first and then onDissmiss from the overridden
				// dismiss.
				dismiss();
			} else if (id == R.id.ll_content || id == R.id.view_line) {
				dismiss();
			}
			// Every click that reaches here, including ones that dismiss, is recorded once with
			// the analytics helper.
			ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
		}

		@Override
		protected void setCustomView(Context context) {
			// Makes the window background transparent, gives it the shared slide animation and
			// pins it to the bottom edge before the base class sets up the content.
			Window window = getWindow();
			window.setBackgroundDrawableResource(android.R.color.transparent);
			window.setWindowAnimations(R.style.dialogWindowAnim);
			window.setGravity(Gravity.BOTTOM);
			super.setCustomView(context);

		}

		public void setData(String name,String invest,String price,
		                    String addAmount, String rate, String note, String memo,int state,
		                    double fee,String percentFee,String duration) {

			// Null or empty inputs become "" so setText and String.format never receive null; fee
			// is a primitive and percentFee is stored as given.
			name = StringUtil.isNullOrEmpty(name)? "" :name;
			invest = StringUtil.isNullOrEmpty(invest)? "" :invest;
			price = StringUtil.isNullOrEmpty(price)? "" : price;
			addAmount = StringUtil.isNullOrEmpty(addAmount)? "" : addAmount;
			rate = StringUtil.isNullOrEmpty(rate)? "" : rate;
			note = StringUtil.isNullOrEmpty(note)? "" : note;
			memo = StringUtil.isNullOrEmpty(memo)? "" : memo;
			duration = StringUtil.isNullOrEmpty(duration)? "" : duration;


			tvCurrentPrice.setText(addAmount);
			tvDuration.setText(duration);

			String putStr = String.format(context.getResources().getString(R.string.tv_is_down),duration);
			String callStr = String.format(context.getResources().getString(R.string.tv_is_up),duration);
			// Example: with state 0, the down string formatted with the duration is followed by a
			// space and addAmount, and only the addAmount part is highlighted.
			String allStr = (state == 0 ? putStr : callStr) + " " + addAmount;
			// The highlight is dark grey under theme 2 and white under any other theme.
			StringUtil.highlightInView(allStr,addAmount,context.getResources().getColor(ThemeManager.getCurrentTheme() == 2 ? R.color.color_333333 : R.color.white),tv_prices_des);
			String tagStr = "";

			// state 0 is a put, anything else a call
			if (state == 0) {
				tagStr = context.getResources().getString(R.string.tv_put);
				tvDigital.setTextColor(context.getResources().getColor(R.color.color_FF0000));
				tvSure.setBackground(context.getResources().getDrawable(R.drawable.view_red_circle));
				imgDigital.setImageResource(R.mipmap.icon_put_down_2);
			}else {
				tagStr = context.getResources().getString(R.string.tv_call);
				tvDigital.setTextColor(context.getResources().getColor(R.color.color_04A941));
				tvSure.setBackground(context.getResources().getDrawable(R.drawable.view_green_circle));
				imgDigital.setImageResource(R.mipmap.icon_call_up_2);
			}
			if (!isHasSetClick) {
				tvSure.setOnClickListener(this);
				isHasSetClick = true;
			}
			// fee and percentFee must be stored before setSureBtContent below, which reads both to
			// build the payout text.
			this.fee = fee;
			this.percentFee = percentFee;

			tvTitle.setText(name);
			tvDigital.setText(tagStr);
			tvTime.setText(price);
			tvRate.setText(addAmount);
			// This value is overwritten by setSureBtContent on the next line, which shows the
			// amount with a currency symbol or clears it.
			tvInvest.setText(rate);

			setSureBtContent(rate);
			// An empty rate disables confirm. A rate such as "0" leaves it enabled, but tvInvest
			// is then empty, so onClick returns early.
			if (TextUtils.isEmpty(rate)) {
				tvSure.setEnabled(false);
			}else {
				tvSure.setEnabled(true);
			}

		}

		public void setTitle(String rate) {
			tvTitle.setText(rate);
		}
		public void setType(int state) {
			this.type=state;
		}

		/**
		 * Parses the amount as a double, and text that is not a number makes parseDouble throw. A
		 * null, empty, zero or negative amount falls through to the reset at the end.
		 */
		private void setSureBtContent(String amount) {
			if (amount != null && amount.length()>0 ) {

				double qty = Double.parseDouble(amount);

				if (qty > 0) {
					mCurrentAmount = amount;

					// The fee is added to 100 with its fractional part kept, so 85.7 gives 185.7,
					// and the profit text includes the stake.
					double rate = fee + 100;
					double v = qty * rate;
					// Example: amount "10" and fee 80.456 give 10 × 180.456 / 100 = 18.0456.
					double value = v / 100;

					// String.valueOf hands BigDecimal the decimal form of the double, and
					// RoundingMode.DOWN truncates, so 18.0456 becomes 18.04 rather than 18.05.
					BigDecimal b = new BigDecimal(String.valueOf(value));
					profitValue = b.setScale(2, RoundingMode.DOWN) + "";

					profitValue = NumberUtils.formatGroupedTwoDecimals(profitValue) ;

					String format = CountryFormatUtils.getInstance().getCurrencySymbol();
					// The percent text is shown as given, followed by the currency symbol and the
					// grouped payout in brackets.
					tvProfit.setText(percentFee + " (" + format + profitValue + ")");

					String d = "+" + format + profitValue;
					StringUtil.highlightInView(context.getResources().getString(R.string.tv_income_amount_to) + " " + d, d,
							context.getResources().getColor(R.color.color_1FB971), tvAmountTo);

					// The displayed stake is formatted from the parsed double, while
					// mCurrentAmount keeps the caller's original string.
					String qtyStr = NumberUtils.formatGroupedTwoDecimals(qty+ "") ;

					tvInvest.setText(format + qtyStr);
					tvSure.setText(context.getResources().getString(R.string.tv_confirm)+ " " + format+qtyStr);

					return;
				}
			}
			//0投额

            tvInvest.setText("");
            // The button drops back to the plain confirm label and the profit line is cleared;
            // tvAmountTo keeps whatever text it had.
            tvSure.setText(context.getResources().getString(R.string.tv_confirm));
            tvProfit.setText("");
            mCurrentAmount="0";
        }

	}
}
