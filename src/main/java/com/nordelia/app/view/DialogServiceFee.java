/*
 * Shows a bottom sheet summarising a payout: amount, fee and result, an optional bonus deduction
 * and optional Paytm account details. The constructor builds and immediately shows the dialog and
 * looks up all views, so the init methods can be called at any point afterwards. The caller
 * supplies the confirm action through initDatas and can toggle it with tvConfirmEnalbe. Dismissal
 * is forwarded to a DialogShowListener if one has been set.
 */
package com.nordelia.app.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.dialog.DialogShowListener;

import java.math.BigDecimal;

public class DialogServiceFee {
	Context context;
	Dialog dialog;
	int mSex;
	private TextView tvAmount;
	private TextView tvFee;
	private TextView tvResult;
	private TextView tvConfirm;
	private LinearLayout layout_paytm_info;
	private TextView tvPayTmNO;
	private TextView tvPayTmName;
	private DialogShowListener dialogShowListener;
	private TextView tvBonus;
	private LinearLayout layout_bonus;


	public DialogServiceFee(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);

		View view = inflater.inflate(R.layout.dialog_service_fee_layout, null);
		dialog = new AlertDialog
				.Builder(context)
				.setView(view)//加载视图
				.create();

		//注意：需要置于window属性设置前
		dialog.show();
		dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(params);

		// The listener field is read at dismissal time, so setDialogShowListener may be called
		// after construction; with none set, nothing is notified.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dialogShowListener != null) {
					dialogShowListener.dialogDismiss();
				}
			}
		});
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		// Views are looked up once here, and the init methods use these references without null
		// checks.
		tvAmount = dialog.findViewById(R.id.tv_amount);
		tvFee = dialog.findViewById(R.id.tv_fee);
		tvResult = dialog.findViewById(R.id.tv_result);
		tvConfirm = dialog.findViewById(R.id.bt_submit);
		tvBonus = dialog.findViewById(R.id.tv_bonus);
		layout_bonus = dialog.findViewById(R.id.layout_bonus);
		layout_paytm_info = dialog.findViewById(R.id.layout_paytm_info);
		tvPayTmNO = dialog.findViewById(R.id.tv_paytm_no);
		tvPayTmName = dialog.findViewById(R.id.tv_paytm_name);

	}

	public void dismiss(){
		dialog.dismiss();
	}
	
	/**
	 * Hiding does not trigger the dismiss listener, so dialogDismiss is reported only through
	 * dismiss.
	 */
	public void hide(){
		dialog .hide();
	}

	public void initBonus(String bonus) {
		// Only an empty string or exactly "0" hides the bonus row, so "0.00" is still shown. Text
		// that is not a number makes the BigDecimal constructor throw.
		if (TextUtils.isEmpty(bonus) || "0".equals(bonus)) {
			layout_bonus.setVisibility(View.GONE);
		}else {
			layout_bonus.setVisibility(View.VISIBLE);
			// ROUND_DOWN truncates, so "12.349" is shown as a minus sign, the currency unit and
			// 12.34.
			BigDecimal price = new BigDecimal(bonus).setScale(2, BigDecimal.ROUND_DOWN);
			tvBonus.setText("-"+context.getResources().getString(R.string.tv_indian_unit)+price);
		}

	}

	public void initDatas(String amount, String fee, String result, View.OnClickListener onClickListener){
		// Delegates to the full overload with a null bonus.
		initDatas(amount, fee,null, result, onClickListener);

	}

	// bonus is not displayed here; initBonus shows it
	public void initDatas(String amount, String fee,String bonus, String result, View.OnClickListener onClickListener){
		// Each value is shown exactly as given, prefixed with the currency unit string, with no
		// rounding or formatting.
		tvAmount.setText(context.getResources().getString(R.string.tv_indian_unit)+amount);
		tvFee.setText(context.getResources().getString(R.string.tv_indian_unit)+fee);
		tvResult.setText(context.getResources().getString(R.string.tv_indian_unit)+result);
		// The caller's listener alone decides what confirm does; nothing here dismisses the dialog
		// on that click.
		tvConfirm.setOnClickListener(onClickListener);
		ViewTouchUtils.getInstance().applyTouchEffect(tvConfirm);

	}

	public void initPaytmInfo(String paytm_no,String paytm_name) {
		// The Paytm row is shown only when both the number and the name are non-empty.
		if (TextUtils.isEmpty(paytm_name) || TextUtils.isEmpty(paytm_no)) {
			layout_paytm_info.setVisibility(View.GONE);
		}else {
			layout_paytm_info.setVisibility(View.VISIBLE);
			tvPayTmNO.setText(paytm_no);
			tvPayTmName.setText(paytm_name);
		}
	}

	public void setDialogShowListener(DialogShowListener dialogShowListener) {
		this.dialogShowListener = dialogShowListener;
	}
	public void show() {
		dialog.show();
	}

	public void tvConfirmEnalbe(boolean isEnable){
		tvConfirm.setEnabled(isEnable);
	}
}
