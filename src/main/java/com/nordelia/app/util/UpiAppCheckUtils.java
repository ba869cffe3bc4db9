/*
 * Finds installed apps that can handle a UPI pay URI and turns each into a UpiResBean with its
 * label, activity name and icon as Base64 PNG text, then hands the list to an OnUpiAppCallBack.
 * loadUpiApps and refreshUpiApps run the PackageManager query on an RxJava io thread and deliver
 * on the main thread, caching the result in appList so later calls with a callback get it at once.
 * Call setAppOrder or buildDisabledUpiApps first when the list should follow a given package
 * order. buildDisabledUpiApps also fills upiAppList, which refreshUpiApps returns on failure.
 * launchUpiApp then opens a chosen app through an explicit intent.
 */
package com.nordelia.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.model.UpiResBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 检查是否安装UPI的工具类
 */
public class UpiAppCheckUtils {
	/**
	 * 默认的uri
	 */
	private String payUri = "upi://pay";

	/**
	 * 已加载的UPI应用列表
	 */
	private List appList = new ArrayList();
	/**
	 * 要展示应用对应包名
	 */
	private List appIds = new ArrayList();
	/**
	 * 要展示应用对应图标
	 */
	private List iconIds = new ArrayList();

	/**
	 * 原图标id
	 */
	private List sourceIds = new ArrayList();

	/**
	 * 禁用状态的UPI应用列表
	 */
	public List upiAppList = new ArrayList();

	/**
	 * 图标加载接口
	 */
	public interface OnUpiAppCallBack {
		/**
		 * Runs on the main thread for async results, but synchronously on the caller's thread on a
		 * cache hit or when setting up the query throws.
		 */
		public void appList(List<UpiResBean> upiAppList);
	}

	/**
	 * 图片转为Base64编码
	 */
	public static byte[] encodeDrawableToBase64(Drawable drawable){
		// NO_WRAP keeps the Base64 text on one line so the caller can make a single String from
		// these ASCII bytes.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Bitmap bitmap = drawableToBitmap(drawable);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bitmapBytes = baos.toByteArray();
		return Base64.encode(bitmapBytes,Base64.NO_WRAP);
	}
	private static Bitmap drawableToBitmap(Drawable drawable)
	{

		// Sized to the drawable's intrinsic size; createBitmap throws when either side is zero or
		// below, and inside a load method that fails the whole query.
		Bitmap bitmap = Bitmap.createBitmap(
				drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 开始线程加载图标
	 */
	public void loadUpiApps(final Context context, final OnUpiAppCallBack back) {
		try {
			// With a null callback the query still runs, but its result is neither cached nor
			// delivered.
			if (appList.size() > 0&&back != null) {
				back.appList(appList);
				return;
			}
			if(TextUtils.isEmpty(payUri)){
				payUri = "upi://pay";
			}
			//开启线程异步查询
			Observable.create(new ObservableOnSubscribe<List<UpiResBean>>() {
				// Sorts by descending position in appIds, and unknown packages get -1 and go last:
				// with appIds [A, B], installed X, A, B end up as B, A, X.
				private int compareBeans(UpiResBean u1, UpiResBean u2) {
					int ui1=appIds.indexOf(u1.getAppId());
					int ui2=appIds.indexOf(u2.getAppId());
					return Integer.compare(ui2,ui1);
				}
				@Override
				public void subscribe(ObservableEmitter<List<UpiResBean>> e) {
					long xid= System.currentTimeMillis();

					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);

					Uri urii = Uri.parse(payUri) ;
					intent.setData(urii);

					PackageManager pm = context.getPackageManager();

					//获取已安装的upi应用
					List<ResolveInfo> upiApps =  pm.queryIntentActivities(intent,0);
					List<UpiResBean> upiResBeans = new ArrayList<>();
					//将每一个已安装的upi应用遍历并查找图片和名字
					for (ResolveInfo info : upiApps) {
						CharSequence appName = pm.getApplicationLabel(info.activityInfo.applicationInfo);
						// Any exception here is passed by Observable.create to the error consumer
						// instead of crashing the io thread.
						Drawable icon =info.activityInfo.loadIcon(pm);
						byte[] base64Icon = encodeDrawableToBase64(icon);
						String appId = info.activityInfo.packageName;
						UpiResBean upiResBean = new UpiResBean();
						upiResBean.setAppId(appId);
						upiResBean.setDisplayName(appName.toString());
						upiResBean.setBase64Icon(new String(base64Icon));
						upiResBean.setUpiActivityName(info.activityInfo.name);
						upiResBeans.add(upiResBean);
					}


					if (appIds != null && appIds.size() > 0) {
						Collections.sort(upiResBeans, (u1, u2) -> compareBeans(u1, u2));
						// Icon ids are attached only when iconIds pairs one-to-one with appIds;
						// each package takes the id at its own index, and ids of zero or below are
						// skipped.
						if (iconIds != null && iconIds.size() == appIds.size()) {
							for (int i = 0; i < upiResBeans.size(); i++) {
								UpiResBean upiResBean = upiResBeans.get(i);
								String appId = upiResBean.getAppId();
								int b = appIds.indexOf(appId);
								if (b >= 0 && b < iconIds.size()) {
									int upiDrawableId = (int) iconIds.get(b);
									if (upiDrawableId > 0) {
										upiResBean.setSourceId(upiDrawableId);
									}
								}
							}

						}
					}
					e.onNext(upiResBeans);
				}
			}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<List<UpiResBean>> () {
						@Override
						public void accept(List upiResBeans) {
							if (back != null) {
								appList.clear();
								appList.addAll(upiResBeans);
								back.appList(upiResBeans);
							}
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable t) {
							FirebaseCrashlytics.getInstance().recordException(t);
							if (back != null) {
								back.appList(new ArrayList());
							}
						}
					});


		} catch (Exception ex) {
			new StringBuilder().append("get installUpiAppList Exception:").append(ex.getLocalizedMessage());
			// Reached only for failures while building the chain; the callback then runs
			// synchronously with an empty list.
			FirebaseCrashlytics.getInstance().recordException(ex);
			if (back != null) {
				back.appList(new ArrayList());
			}
		}
	}
	/**
	 * 开始线程加载图标
	 */
	public void refreshUpiApps(final Context context, final OnUpiAppCallBack back) {
		// Differs from loadUpiApps in four ways: it clears the cache before querying, attaches no
		// icon ids, passes the appList field itself to the callback, and falls back to upiAppList
		// on failure. The early return still serves a filled cache.
		try {
			if (appList.size() > 0&&back != null) {
				back.appList(appList);
				return;
			}
			clearAppList();
			if(TextUtils.isEmpty(payUri)){
				payUri = "upi://pay";
			}
			//开启线程异步查询
			Observable.create(new ObservableOnSubscribe<List<UpiResBean>>() {
				private int compareBeans(UpiResBean u1, UpiResBean u2) {
					int ui1=appIds.indexOf(u1.getAppId());
					int ui2=appIds.indexOf(u2.getAppId());
					return Integer.compare(ui2,ui1);
				}
				@Override
				public void subscribe(ObservableEmitter<List<UpiResBean>> e) {
					long xid= System.currentTimeMillis();

					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);

					Uri urii = Uri.parse(payUri) ;
					intent.setData(urii);

					PackageManager pm = context.getPackageManager();

					//获取已安装的upi应用
					List<ResolveInfo> upiApps =  pm.queryIntentActivities(intent,0);
					List<UpiResBean> upiResBeans = new ArrayList<>();
					//将每一个已安装的upi应用遍历并查找图片和名字
					for (ResolveInfo info : upiApps) {
						CharSequence appName = pm.getApplicationLabel(info.activityInfo.applicationInfo);
						Drawable icon =info.activityInfo.loadIcon(pm);
						byte[] base64Icon = encodeDrawableToBase64(icon);
						String appId = info.activityInfo.packageName;
						UpiResBean upiResBean = new UpiResBean();
						upiResBean.setAppId(appId);
						upiResBean.setDisplayName(appName.toString());
						upiResBean.setBase64Icon(new String(base64Icon));
						upiResBean.setUpiActivityName(info.activityInfo.name);
						upiResBeans.add(upiResBean);
					}


					if (appIds != null && appIds.size() > 0) {
						Collections.sort(upiResBeans, (u1, u2) -> compareBeans(u1, u2));
					}
					e.onNext(upiResBeans);
				}
			}).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<List<UpiResBean>> () {
						@Override
						public void accept(List upiResBeans) {
							if (back != null) {
								// appList was emptied before the query, so this append refills it.
								// The caller receives the live field, which a later clearAppList
								// empties.
								appList.addAll(upiResBeans);
								back.appList(appList);
							}
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable t) {
							FirebaseCrashlytics.getInstance().recordException(t);
							if (back != null) {
								back.appList(upiAppList);
							}
						}
					});


		} catch (Exception ex) {
			new StringBuilder().append("get installUpiAppList Exception:").append(ex.getLocalizedMessage());
			FirebaseCrashlytics.getInstance().recordException(ex);
			if (back != null) {
				back.appList(upiAppList);
			}
		}
	}
	/**
	 * 清空已有列表
	 */
	public void clearAppList() {
		if (appList != null) {
			appList.clear();
		} else {
			appList = new ArrayList();
		}
	}
	public UpiAppCheckUtils() {
	}

	/**
	 * 获取禁用状态的应用集合
	 */
	public List getUpiAppList() {
		return upiAppList;
	}

	/**
	 * 跳转到指定的upi应用
	 */
	public boolean launchUpiApp(Activity activity, String appId, String activityName, String activityPath) {
		// Returns true only if an activity name is given or found and both startActivity and the
		// tracking call finish without throwing.
		if(activity != null&&!TextUtils.isEmpty(activityPath)) {
			//指向对应的uri跳转应用
			Intent upiIntent = new Intent();
			upiIntent.setAction(Intent.ACTION_VIEW);

			Uri uri = Uri.parse(activityPath);
			upiIntent.setData(uri);

			if(TextUtils.isEmpty(activityName)){
				//未指定Activity时按包名查找
				List<ResolveInfo> upiApps = activity.getPackageManager().queryIntentActivities(upiIntent, 0);
				for (ResolveInfo upiApp : upiApps) {
					if (upiApp.activityInfo.packageName.equals(appId)) {
						activityName = upiApp.activityInfo.name;
						break;
					}
				}
			}
			if(!TextUtils.isEmpty(activityName)){
				try {
					upiIntent.setClassName(appId, activityName);
					activity.startActivity(upiIntent);
					BaseBuried.getInstance().uploadBuried("upi_pay_class","deposit",BaseBuried.buiriedClick, appId+","+activityName);
					return true;
				} catch (Exception ex) {
					FirebaseCrashlytics.getInstance().recordException(ex);
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * 设置排序的应用的id和图标
	 */
	public void setAppOrder(List appIds, List iconIds) {
		this.appIds = appIds;
		this.iconIds = iconIds;
	}

	/**
	 * 构建禁用应用数据
	 */
	public void buildDisabledUpiApps(List appIds, List iconIds, List displayName) {
		// iconIds and displayName must be at least as long as appIds and hold Integer and String
		// elements, or the loop throws and leaves upiAppList partly built.
		this.appIds = appIds;
		this.iconIds = iconIds;
		this.sourceIds = iconIds;
		if (this.upiAppList == null) {
			this.upiAppList = new ArrayList();
		} else {
			this.upiAppList.clear();
		}
		for (int i = 0; i < appIds.size(); i++) {
			UpiResBean upiResBean = new UpiResBean();
			upiResBean.setAppId((String) appIds.get(i));
			upiResBean.setUpiIcon((int) iconIds.get(i));
			upiResBean.setSourceId((int) iconIds.get(i));
			upiResBean.setDisplayName((String)displayName.get(i));
			upiResBean.setDisable(true);
			this.upiAppList.add(upiResBean);
		}
	}
}
