/*
 * Wraps SharedPreferences for the app, reached through MyApplication.getInstance(). Scalar values
 * live in the "userinfo" file opened with MODE_MULTI_PROCESS, and the shorter getX/putX names
 * forward to the getUserX/putUserX methods. Lists of ChromeEventBean are stored per key in the
 * "deposit_info" file as Gson JSON. The add and remove methods each read the whole list with
 * getEventList, change it and write it back. Writes use apply(), which updates the in-memory
 * values at once and saves to disk in the background.
 */
package com.nordelia.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.ChromeEventBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SPUtils {

	public synchronized static boolean getUserBoolean(String key, boolean defaultValue) {
		// Static synchronized methods lock on the SPUtils class, so these helpers are serialized
		// within one process only.
		return MyApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).getBoolean(key, defaultValue);
	}

	public synchronized static int getUserInt(String key, int defaultValue) {
		return MyApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).getInt(key, defaultValue);
	}

	public synchronized static long getUserLong(String key, long defaultValue) {
		return MyApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).getLong(key, defaultValue);
	}

	public synchronized static String getUserString(String key, String defaultValue) {
		try {
			return MyApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).getString(key, defaultValue);
		} catch (NullPointerException e) {
			// A NullPointerException anywhere in the read yields an empty string, not
			// defaultValue.
			return "";
		}
	}

	public synchronized static void putUserBoolean(String key, boolean value) {
		Editor editor = MyApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	public synchronized static void putUserFloat(String key, float value) {
		Editor editor = MyApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).edit();
		editor.putFloat(key, value);
		editor.apply();
	}

	public synchronized static void putUserInt(String key, int value) {
		Editor editor = MyApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public synchronized static void putUserLong(String key, long value) {
		Editor editor = MyApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).edit();
		editor.putLong(key, value);
		editor.apply();
	}

	public static void putUserString(String key, String value) {
		Editor editor = MyApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).edit();
		editor.putString(key, value);
		editor.apply();
	}

	public synchronized static void removeUserKey(String key) {
		Editor editor = MyApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS).edit();
		editor.remove(key);
		editor.apply();
	}

	public static String getString(String key, String defaultValue) {
		return getUserString(key, defaultValue);
	}

	public static void putString(String key, String value) {
		putUserString(key, value);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return getUserBoolean(key, defaultValue);
	}

	public static void putBoolean(String key, boolean value) {
		putUserBoolean(key, value);
	}

	public static int getInt(String key, int defaultValue) {
		return getUserInt(key, defaultValue);
	}

	public static void putInt(String key, int value) {
		putUserInt(key, value);
	}

	public static long getLong(String key, long defaultValue) {
		return getUserLong(key, defaultValue);
	}

	public static void putLong(String key, long value) {
		putUserLong(key, value);
	}

	/**
	 * Replaces entries by order number. The first stored bean whose getOrderNo() equals the new
	 * bean's is removed, and the new bean is appended at the end, so an update moves the event to
	 * the back. Stored beans need non-null order numbers because equals is called on them. A null
	 * eventBean returns null and writes nothing.
	 */
	public static List addEventToList(String key, ChromeEventBean eventBean){
		if(null == eventBean) return null;
		List list = getEventList(key);
		if(null == list) {
			list = new ArrayList();
		}
		if(list.size() > 0){
			Iterator iterator = list.iterator();
			while (iterator.hasNext()){
				ChromeEventBean bean = (ChromeEventBean) iterator.next();
				if(null != bean && bean.getOrderNo().equals(eventBean.getOrderNo())) {
					list.remove(bean);
					// Breaking right after the remove avoids using the iterator again after the
					// list has changed.
					break;
				}
			}
		}
		// The whole list is serialized and replaces the stored string for this key.
		list.add(eventBean);
		SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences("deposit_info", Context.MODE_PRIVATE);
		String listStr = new Gson().toJson(list);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, listStr);
		editor.apply();
		new StringBuilder().append("addSP:").append(listStr);
		// Returns the same list that was just written.
		return list;
	}

	/**
	 * Nothing is written when the stored list or removeList is null or empty. Each entry in
	 * removeList deletes at most one stored bean with the same order number, and null entries are
	 * skipped.
	 */
	public static void removeEventsFromList(String key, List removeList){
		List resList = getEventList(key);
		if(null == resList || 0 >= resList.size() || null == removeList || 0 >= removeList.size()) return;
		Iterator removeIterator = removeList.iterator();
		while (removeIterator.hasNext()){
			ChromeEventBean removeEvent = (ChromeEventBean)removeIterator.next();
			if(null == removeEvent) continue;
			Iterator resIterator = resList.iterator();
			while (resIterator.hasNext()){
				ChromeEventBean chromeEventBean = (ChromeEventBean)resIterator.next();
				if(null != chromeEventBean && chromeEventBean.getOrderNo().equals(removeEvent.getOrderNo())) {
					resList.remove(chromeEventBean);
					break;
				}
			}
		}
		SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences("deposit_info", Context.MODE_PRIVATE);
		String listStr = new Gson().toJson(resList);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, listStr);
		editor.apply();
		new StringBuilder().append("clearList:").append(listStr);
	}

	/**
	 * Returns a new empty list when the key is absent; otherwise the stored JSON is parsed as a
	 * list of ChromeEventBean.
	 */
	public static List getEventList(String key){
		List list = new ArrayList();
		SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences("deposit_info", Context.MODE_PRIVATE);
		String storedListString = sharedPreferences.getString(key, null);
		if(null == storedListString) return list;
		return new Gson().fromJson(storedListString, new TypeToken<List<ChromeEventBean>>(){}.getType());
	}
}
