/*
 * Shows a bottom sheet listing support contacts and, on a tap, opens a WhatsApp chat with that
 * contact's number. The constructor builds and immediately shows the dialog, so creating an
 * instance displays it, and listDatas fills the list afterwards. setContent stores five order
 * details that getContent joins into a prefilled message, used only when all five are present.
 * When WhatsApp is installed the chat opens through its URI scheme; otherwise the web link loads
 * in WebViewCommonActivity.
 */
package com.nordelia.app.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tool.com.lib.util.common.CommonUtil;

import com.nordelia.app.R;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.entity.model.ServerModel;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogServer {
	Context context;
	Dialog dialog;
	int mSex;
	RecyclerView recyclerView;
	List<ServerModel> datas;
	QuickAdapter<ServerModel> mAdapter;

	String type;
	String paytmn;
	String orderNo;
	String amount;
	String status;

	public DialogServer(final Context context) {
		this.context = context;

		LayoutInflater inflater = LayoutInflater.from(context);

		View view = inflater.inflate(R.layout.dialog_server_layout, null);
		dialog = new AlertDialog
				.Builder(context)
				.setView(view)//加载视图
				.create();

		//注意：需要置于window属性设置前
		dialog.show();
		// Removing the decor padding and setting MATCH_PARENT width lets the sheet span the full
		// screen width.
		dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(params);

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
		// Keeps the soft keyboard hidden whenever the sheet appears.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		recyclerView = (RecyclerView) dialog.findViewById(R.id.list_server);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));

		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		datas = new ArrayList<>();

		// The adapter is built over datas, which listDatas later clears and refills.
		mAdapter = new QuickAdapter<ServerModel>(datas) {
			@Override
			public int getLayoutId(int viewType) {
				return R.layout.dialog_server_item_layout;
			}

			@Override
			public void convert(VH holder, ServerModel datas, int position) {
				// Each row shows only the account name; the account number is used when the row is
				// tapped.
				holder.setText(R.id.tv_name,datas.getAccountName());
			}

			@Override
			public void itemClick(ServerModel datas, int position) {

				// Both links start from configured base strings followed by "phone=". The account
				// number is appended directly, with "&text=" and the message added only when
				// getContent returned one.
				String url = NetworkAPIConstant.whatsappApiUrl+"phone=";
				String scheme = NetworkAPIConstant.whatsappSchemeUrl +"phone=";

				String url2 = "";
				String scheme2 = "";
				String content = getContent();
				if (!CommonUtil.isEmpty(content)) {
					url2 = url + datas.getAccountNumber() + "&text="+ content;
					scheme2= scheme + datas.getAccountNumber()+ "&text="+ content;
				}else {
					url2 = url + datas.getAccountNumber();
					scheme2= scheme + datas.getAccountNumber();
				}
				// The "Contact" event is logged on every tap, whichever way the chat then opens.
				EventManage.getInstance().eventFB(DialogServer.this.context, "Contact");
				if (isAppInstall(DialogServer.this.context, "com.whatsapp")) {
					// With WhatsApp installed, the scheme link is opened only if it begins with
					// "whatsapp:"; otherwise the tap does nothing further.
					if (scheme2.startsWith("whatsapp:")) {
						Uri webPage = Uri.parse(scheme2);
						Intent openUrl = new Intent(Intent.ACTION_VIEW, webPage);
						ActivityUtil.startGuardedActivity(DialogServer.this.context, openUrl);
					}
				} else {
					// Without WhatsApp, the web link is loaded in the in-app web view with "Back"
					// as its title.
					Intent intentTeam = new Intent(DialogServer.this.context,WebViewCommonActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url",url2);
					bundle.putString("title", "Back");
					intentTeam.putExtras(bundle);
					ActivityUtil.startGuardedActivity(DialogServer.this.context,intentTeam);
				}

			}
		};
		recyclerView.setAdapter(mAdapter);
	}

	/**
	 * Returns null unless all five fields set by setContent are non-empty. Example: amount "500"
	 * and status "Done" make the message end in ";4.Amount:₹500;5.Status:Done".
	 */
	private String getContent() {
		if (CommonUtil.isEmpty(type) || CommonUtil.isEmpty(paytmn) || CommonUtil.isEmpty(orderNo) || CommonUtil.isEmpty(amount) || CommonUtil.isEmpty(status)) {
			return null;
		}
		return  "Hello,please help check my order as below：" +
		 "1.Type:" + type  +
		";2.Paytm number:" +  paytmn +
		";3.Order No.:"+orderNo +
		";4.Amount:₹"+amount +
		";5.Status:"+status;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed; that case
	 * is caught and reported as false.
	 */
	public static boolean isAppInstall(Context context, String packageName) {
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			packageInfo = null;
		}
		return packageInfo != null;
	}

	public void dismiss(){
		dialog.dismiss();
	}
	
	public void hide(){
		// hide only hides the window, so the dialog keeps its views and rows and show can bring it
		// back.
		dialog .hide();
	}

	/**
	 * A null list is ignored and leaves the current rows; an empty list clears them.
	 */
	public void listDatas(List<ServerModel> data) {
		if (data!=null) {
			datas.clear();
			datas.addAll(data);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Must be called before a row is tapped; the values are read only while building the message.
	 */
	public void setContent(String type, String paytmn, String orderNo, String amount, String status) {
		this.type = type;
		this.paytmn = paytmn;
		this.orderNo = orderNo;
		this.amount = amount;
		this.status = status;

	}

	public void show() {
		dialog.show();
	}

}
