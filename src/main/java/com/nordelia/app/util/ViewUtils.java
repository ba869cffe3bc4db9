/*
 * View helpers for three jobs: reading a view's on-screen position, colouring the trailing decimal
 * digits of an amount string by theme, and setting a Bundle's class loader on certain Android
 * versions.
 */
package com.nordelia.app.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * View工具类
 */
public class ViewUtils {

	/**
	 * 获取在屏幕上的位置
	 * 
	 * @param x
	 *      1 : y  0:X
	 */
	private static int getScreenLocation(final View view, int x) {
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		// getLocationOnScreen fills index 0 with x and index 1 with y.
		return loc[x];
	}

	/**
	 * 获取在屏幕上的Y位置
	 */
	public static int getScreenY(final View view) {
		return getScreenLocation(view, 1);
	}

	/**
     *  判断黑白皮
     *  给金额的小数点位数颜色分开
     */
	public static void setTextWithColoredDecimals(String data, TextView textView) {

		if(textView == null) {
			return;
		}
		// Theme 2 colours the digits black; any other theme colours them white.
		boolean isBlackMode = ThemeManager.getCurrentTheme() == 2;

		int textColor = isBlackMode ? Color.BLACK: Color.WHITE;
		ForegroundColorSpan RedForegroundColorSpan=new ForegroundColorSpan(textColor);
		SpannableStringBuilder builder = new SpannableStringBuilder(data);
		if(data.contains(".")) {
			String[] split = data.split("\\.");
			if (split.length > 1) {
				String decimalData = split[1];
				if(!TextUtils.isEmpty(decimalData) && decimalData.length() >4) {
					// With more than four decimals, the last three characters are coloured:
					// "1.234567" colours "567".
					builder.setSpan(RedForegroundColorSpan, data.length()-3, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.setText(builder);
				}else if(!TextUtils.isEmpty(decimalData) && decimalData.length() <=4 && decimalData.length() > 1){
					// With two to four decimals, the last two are coloured: "12.3456" gets a span
					// from 5 to 7, which is "56".
					int i = decimalData.length() - 2;
					if(i<0) {
						i = 0;
					}
					builder.setSpan(RedForegroundColorSpan, data.length()-decimalData.length()+i, data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.setText(builder);
				}else if(!TextUtils.isEmpty(decimalData) && decimalData.length() == 1){
					builder.setSpan(RedForegroundColorSpan, data.length() -1 , data.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.setText(builder);
				}
			} else {
				// A trailing dot leaves split with one part, so the text is shown uncoloured.
				textView.setText(data);
			}
		}else {
			textView.setText(data);
		}
	}

	//在读取Bundle数据之前设置ClassLoader：Android 10全部机型，Android 9仅OPPO/Realme
	public static void setBundleClassLoader(Context mContext, Bundle bundle) {
		if (mContext == null || null == bundle) {
			return;
		}
		int version = Build.VERSION.SDK_INT;
		// Continues only on API 29, or on API 28 when the brand is exactly "OPPO" or "Realme".
		if (version != 29) {
			if (version != 28) {
				return;
			}
			if (!"OPPO".equals(Build.BRAND) && !"Realme".equals(Build.BRAND)) {
				return;
			}
		}
		try {
			bundle.setClassLoader(mContext.getClassLoader());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
