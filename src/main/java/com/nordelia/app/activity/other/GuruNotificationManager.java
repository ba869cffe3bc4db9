/*
 * Singleton that decides when to show a notification opt-in dialog and keeps the system
 * notification permission and the user's server-side opt-in in sync. Dialog content and its
 * interval in days come from updateDialogBean. A request flag comes from
 * setNeedShowNotificationDialog. showNotificationDialog then checks both against the API level,
 * the last-shown timestamp and the cached permission state. Button presses return through
 * requestNotificationPermission. That method either sends the status straight to the server or
 * asks for POST_NOTIFICATIONS, falling back to the app's notification settings page, so the host
 * activity must forward onActivityResult and onRequestPermissionsResult. Server answers arrive
 * through the PermissionNotificationContract.View methods, which update the dialog, the
 * UpdateSelectedCallBack and the stored opt-in flag.
 */
package com.nordelia.app.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.model.AlertModel;
import com.nordelia.app.entity.request.ReqUpdateNotificationStatusBean;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.PermissionManagerUtil;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.view.dialog.DialogNotificationPush;

import java.lang.ref.WeakReference;

public class GuruNotificationManager implements DialogNotificationPush.OnNotificationCallBack, PermissionNotificationContract.View {

    /**
     * Listener for a caller other than the dialog. onUpdateSelectStatus gets false as its first
     * argument only when a server update fails, and the second argument is the resulting open
     * state.
     */
    public interface UpdateSelectedCallBack{
        void showRequestLoading();

        void cancelRequestLoading();

        void onUpdateSelectStatus(boolean currentUserSelectStatus,boolean isOpen);
    }

    private  static  GuruNotificationManager myNotificationManager;

    /**
     * Below API 33 the instance is marked as unsupported and already shown, so every show check
     * fails. On API 33 and above the last saved opt-in is loaded. The presenter reports back to
     * this instance.
     */
    private GuruNotificationManager(){
        gaid = SPUtils.getString("user_ad_id","");
        if (Build.VERSION.SDK_INT >= 33) {
            isSupportVersion = true;
            currentSettingStatusOpen = SPUtils.getBoolean("USER_NOTIFICATION_OPEN_STATUS",false);
        }else {
            thisDayIsAlreadyShow = true;
            isSupportVersion = false;
        }
        notificationPresent = new PermissionNotificationPresent(this);


    }

    /**
     * If getting Crashlytics or recording the exception throws, a firebaseAppFail event is
     * uploaded instead, so callers never see a second exception.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.recordException(e);
        } catch (Exception e1){
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main",BaseBuried.buiriedResponse);
        }
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the outer check from creating two instances.
     */
    public static GuruNotificationManager getInstance(){
        if (myNotificationManager == null){
            synchronized (GuruNotificationManager.class){
                if (myNotificationManager == null){
                    myNotificationManager = new GuruNotificationManager();
                }
            }
        }
        return myNotificationManager;
    }


    private  AlertModel alertDataBean;//通知页面数据
    private PermissionNotificationPresent notificationPresent;


    private   WeakReference<Activity> weakReference;
    private PermissionManagerUtil permissionUtil;


    /**
     * Changed only by needCheckNotification, granted and denied. A value of 0 forces every status
     * sent by updateNotificationStatus to off.
     */
    private  int isOpenPermission = -1;//是否开启权限，设备级别  -1 初始值   0未开启  1开启


    /**
     * The host must forward permission results with this code to onRequestPermissionsResult, which
     * ignores any other code.
     */
    public final int REQUEST_NOTIFICATION_CODE = 120;

    /**
     * The notification settings page is started with this code, and onActivityResult acts only on
     * it.
     */
    public final int ACTIVITY_SETTING_REQUEST_CODE = 121;

    /**
     * A one-shot request flag: showNotificationDialog clears it on every call that has a non-null
     * activity.
     */
    public boolean isNeedShowNotificationDialog = false;


    private  DialogNotificationPush notificationPushDialog ;

    private String gaid;


    /** 兼容版本*/
    private static boolean isSupportVersion;

    /**
     * The user's opt-in as last confirmed by a successful server update, and persisted under
     * USER_NOTIFICATION_OPEN_STATUS.
     */
    private boolean currentSettingStatusOpen;

    public void setCurrentSettingStatusOpen(boolean currentSettingStatusOpen) {
        this.currentSettingStatusOpen = currentSettingStatusOpen;
    }

    /** 间隔期内是否已展示过弹窗*/
    private static boolean thisDayIsAlreadyShow ;

    /**
     * A null bean returns early and leaves the previous shown flag as it was. Example: interval
     * "3" and last shown two days ago gives 172,800,000 ms, which is not above 259,200,000 ms, so
     * the dialog still counts as shown.
     */
    public void updateDialogBean(AlertModel alertBean) {
        this.alertDataBean = alertBean;
        if (alertDataBean == null){
            return;
        }
        //间隔天数，为空或解析失败时按1天
        int interval = 1;
        if (!TextUtils.isEmpty(alertDataBean.getInterval())){
            try {
                interval = Integer.parseInt(alertDataBean.getInterval());
            } catch (Exception e){
                interval = 1;
            }
        }
        // With no stored time the default 0 makes the difference the whole current epoch time, so
        // a dialog never shown before is always eligible.
        long showTime = SPUtils.getLong("show_notification_time",0L);
        if ((System.currentTimeMillis() - showTime) > interval * 24 * 60 * 60 * 1000L) {
            //间隔大于interval  天
            thisDayIsAlreadyShow  =false;
        }else {
            thisDayIsAlreadyShow = true;
        }
    }


    /**
     * 是否需要显示通知弹窗
     * */
    public void setNeedShowNotificationDialog(boolean needShowNotificationDialog) {
        //不是兼容版本、间隔期内已展示过或已全部开启时   不需要显示
        if (!thisDayIsAlreadyShow && isSupportVersion && (isOpenPermission != 1 || !currentSettingStatusOpen)){
            // The requested value is kept only on API 33 and above, when nothing was shown in the
            // interval, and when either system permission is not confirmed (including the
            // unchecked -1) or the user opt-in is off.
            isNeedShowNotificationDialog = needShowNotificationDialog;
        }else {
            isNeedShowNotificationDialog = false;
        }
    }


    /**
     * Holds a single listener, and each setter call replaces the previous one.
     */
    public UpdateSelectedCallBack updateSelectedCallBack;

    public void setUpdateSelectedCallBack(UpdateSelectedCallBack updateSelectedCallBack) {
        this.updateSelectedCallBack = updateSelectedCallBack;
    }

    public UpdateSelectedCallBack getUpdateSelectedCallBack() {
        return updateSelectedCallBack;
    }

    public boolean isIsSupportVersion(){
        return isSupportVersion;
    }

    public boolean isCurrentSettingStatusOpen() {
        return currentSettingStatusOpen;
    }

    /**
     * 弹窗显示
     * */
    public boolean showNotificationDialog(Activity activity){
        // Returns true only when the dialog is actually shown. The checks run in order, and each
        // failed check returns false without showing anything.
        if (activity == null){
            return false;
        }

        if (!isNeedShowNotificationDialog){
            return false;
        }
        // The flag is cleared before the remaining checks, so one request leads to at most one
        // attempt even when a later check rejects it.
        isNeedShowNotificationDialog = false;

        if (!isSupportVersion){

            return false;
        }
        if (isOpenPermission == 1 && currentSettingStatusOpen){
            //系统已授权、用户授权 不展示。
            return false;
        }
        if (thisDayIsAlreadyShow){
            BaseBuried.getInstance().uploadBuried("notifyDialog","main",BaseBuried.buiriedLoadComplete,"already show");
            return false;
        }
        if (alertDataBean == null){
            BaseBuried.getInstance().uploadBuried("notifyDialog","main",BaseBuried.buiriedLoadComplete,"error:no content");
            return false;
        }

        // On the first show the permission has not been read yet. The stored opt-in is reloaded
        // and the system permission is read at once. The server query only starts here, and its
        // answer comes later through respNotificationStatus.
        if (isOpenPermission == -1){
            //如果未检测
            currentSettingStatusOpen = SPUtils.getBoolean("USER_NOTIFICATION_OPEN_STATUS",false);
            needCheckNotification(false);
            queryNotificationStatus();
            // This recheck uses only the freshly read local values, because the server answer has
            // not arrived yet.
            if (isOpenPermission == 1 && currentSettingStatusOpen){
                return false;
            }
        }

        weakReference = new WeakReference<>(activity);
        // The dialog is reused while it exists. dialogIsDismiss clears it, so the next show builds
        // a new one for the activity passed in then.
        if (notificationPushDialog == null){
            notificationPushDialog =  new DialogNotificationPush(weakReference.get());
        }
        notificationPushDialog.setOnNotificationCallBack(this);
        notificationPushDialog.updateNotificationBean(alertDataBean);
        notificationPushDialog.showDialog();

        // The shown flag and timestamp are both set, so updateDialogBean measures the next
        // interval from this moment.
        thisDayIsAlreadyShow = true;//展示过一次弹窗，本地设置无论级别如何，都不强制弹出。
        SPUtils.putLong("show_notification_time",System.currentTimeMillis());
        return true;
    }


    /**
     * 检测系统权限
     * */
    private void needCheckNotification(boolean isForce){
        // The system setting is read only when it is unknown or isForce is true. The check time
        // stamped here is the one checkNotificationStatus uses for its daily limit.
        if (isOpenPermission == -1 || isForce){
            boolean isNotificationEnabled = NotificationManagerCompat.from(MyApplication.getInstance().getApplicationContext()).areNotificationsEnabled();
            isOpenPermission = isNotificationEnabled ? 1 : 0;
            SPUtils.putLong("check_notification_open_time",System.currentTimeMillis());
            BaseBuried.getInstance().uploadBuried("notification","main",BaseBuried.buiriedRequest,"isNotification:"+(isOpenPermission == 1));
        }
    }

    /**
     * The server's stored opt-in arrives later through respNotificationStatus.
     */
    private void queryNotificationStatus(){
        if (notificationPresent != null) {
            notificationPresent.queryNotificationStatus();
        }
    }


    /***  授权提示框方式  ********  ********  ********  ********  ********  ********  ********  ********  ********/


    //检测提示
    @RequiresApi
    public void userSettingSetting(Activity activity,boolean isSetting){
        // The activity is held weakly so the permission prompt and settings intent can use it
        // without keeping it alive.
        weakReference = new WeakReference<>(activity);
        requestNotificationPermission(isSetting);
    }

    @Override
    @RequiresApi
    public void requestNotificationPermission(boolean isClose){
        // Returns without doing anything when no activity is held or the held activity has been
        // collected.
        if (weakReference == null || weakReference.get() == null){
            return;
        }
        // System permission is already granted, so no prompt is needed and the argument is sent to
        // the server as the requested state. Loading ends in respUpdateStatusSuccess or
        // respUpdateStatusFailed for the dialog, and in closeLoading for the listener.
        if (isOpenPermission == 1){
            if (notificationPushDialog != null && notificationPushDialog.isShowing()) {
                notificationPushDialog.showLoading();
            }
            if (updateSelectedCallBack != null){
                updateSelectedCallBack.showRequestLoading();
            }
            updateNotificationStatus(isClose);
            BaseBuried.getInstance().uploadBuried("notification","main",BaseBuried.buiriedClick,"pre:"+!isClose+",permissionIsOpen");
            return;
        }
        // Built once per dialog lifetime, because dialogIsDismiss sets it back to null.
        if (permissionUtil == null){
            permissionUtil = new PermissionManagerUtil(new PermissionManagerUtil.OnPermissionListener() {
                @Override
                public void granted(String permission) {
                    // The dialog and listener are marked as on before the server confirms, and
                    // then open=true is sent.
                    isOpenPermission = 1;
                    if (notificationPushDialog != null && notificationPushDialog.isShowing()) {
                        notificationPushDialog.updateSelectBtnSucess(true);
                    }
                    if (updateSelectedCallBack != null){
                        updateSelectedCallBack.onUpdateSelectStatus(true,true);
                    }
                    updateNotificationStatus(true);
                    BaseBuried.getInstance().uploadBuried("notification", "main",BaseBuried.buiriedResponse,"granted");
                }

                @Override
                public void denied(String permission, boolean needGo) {
                    // When needGo is true the app's notification settings page is opened, and
                    // onActivityResult rechecks the permission on return. When needGo is false the
                    // denial is only logged.
                    isOpenPermission = 0;
                    if (!needGo){
                        //直接弹起系统权限框方式
                        BaseBuried.getInstance().uploadBuried("notification", "main",BaseBuried.buiriedResponse,"denied");
                    }else {
                        if (weakReference != null && weakReference.get() != null) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("android.provider.extra.APP_PACKAGE", (weakReference.get()).getPackageName());
                                // startActivityForResult throws if no activity handles the action;
                                // the exception is caught and recorded, and the denial is still
                                // logged.
                                weakReference.get().startActivityForResult(intent,ACTIVITY_SETTING_REQUEST_CODE);
                            } catch (Exception e) {
                                firebaseCrashlytics(e);
                            }
                            BaseBuried.getInstance().uploadBuried("notification", "main",BaseBuried.buiriedResponse,"denied,to_system_setting");
                        }
                    }
                }
            });

        }
        // The result comes back through onRequestPermissionsResult with code 120.
        permissionUtil.requestPermissionWithCode(weakReference.get(), "android.permission.POST_NOTIFICATIONS",REQUEST_NOTIFICATION_CODE);
        BaseBuried.getInstance().uploadBuried("notification","main",BaseBuried.buiriedClick,"pre:"+!isClose+",requestPermission");
    }

    //activity回调
    public void onActivityResult(int requestCode) {
        // After returning from the settings page the system setting is read again (forced), and
        // the server gets on only if permission is now granted.
        if (requestCode == ACTIVITY_SETTING_REQUEST_CODE){
            needCheckNotification(true);
            if (isOpenPermission == 1){
                updateNotificationStatus(true);
            }else {
                updateNotificationStatus(false);
            }
        }
    }

    //activity回调
    public void onRequestPermissionsResult(int requestCode,@NonNull  String[] permissions , @NonNull int[] grantResults) {
        // Results arriving after dismissal are dropped, because permissionUtil is null by then.
        if (requestCode == REQUEST_NOTIFICATION_CODE){
            if (permissionUtil != null) {
                permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Only the listener's loading is cancelled here; the dialog's loading is ended by the
        // success and failure methods.
        if (updateSelectedCallBack != null){
            updateSelectedCallBack.cancelRequestLoading();
        }
    }

    @Override
    public void respError(Object error) {
    }

    @Override
    public void tokenInvalid() {
    }

    @Override
    public void respNotificationStatus(Object result) {
        // A server value of "01" counts as open and any other string as closed; results that are
        // not strings are ignored. The value is then sent back with the current system state, so
        // currentSettingStatusOpen follows the server once that update succeeds.
        if (result instanceof String){
            updateNotificationStatus("01".equals(result));
        }
    }

    @Override
    public void respUpdateStatusSuccess(Object result) {
        // Uses isOpen as captured when the request was sent, not the response body. It is
        // persisted as the opt-in that the constructor and showNotificationDialog read.
        if (notificationPushDialog != null && notificationPushDialog.isShowing()) {
            notificationPushDialog.cancelLoading();
        }
        if (notificationPushDialog != null && notificationPushDialog.isShowing()) {
            notificationPushDialog.updateSelectBtnSucess(isOpen);
        }
        currentSettingStatusOpen = isOpen;
        if (updateSelectedCallBack != null){
            updateSelectedCallBack.onUpdateSelectStatus(true,currentSettingStatusOpen);
        }
        SPUtils.putBoolean("USER_NOTIFICATION_OPEN_STATUS",isOpen);
    }

    @Override
    public void respUpdateStatusFailed() {
        // The opt-in field and its stored value are left unchanged, and the listener gets false
        // for both arguments.
        if ( notificationPushDialog != null && notificationPushDialog.isShowing() ){
            notificationPushDialog.cancelLoading();
        }
        if (updateSelectedCallBack != null){
            updateSelectedCallBack.onUpdateSelectStatus(false,false);
        }
    }


    //弹窗关闭后释放引用
    @Override
    public void dialogIsDismiss() {
        // Clearing these makes the next show and the next permission request bind to whatever
        // activity is supplied then.
        notificationPushDialog = null;
        permissionUtil = null;
        weakReference = null;
    }

    /**
     * 检测是否开启了系统通知
     */
    public void checkNotificationStatus(){
        //每天检测一次
        try {
            // Runs at most once per 86,400,000 ms (24 hours). The system setting is reread only
            // while it is still unknown, and the server is queried only on API 33 and above.
            long  checkTime  = SPUtils.getLong("check_notification_open_time",0L);
            long currentTime = System.currentTimeMillis();
            if (currentTime - checkTime > 86400000L){
                SPUtils.putLong("check_notification_open_time",currentTime);
                needCheckNotification(false);
                if (isSupportVersion) {
                    queryNotificationStatus();
                }
            }
        } catch (Exception e){
            firebaseCrashlytics(e);
        }
    }

    /**
     * The requested state of the most recent update; respUpdateStatusSuccess reads it, so a later
     * request overwrites an earlier one.
     */
    boolean isOpen;
    /***
     * 是否开启
     */
    public void updateNotificationStatus(boolean open){
        if (notificationPresent != null){
            // A denied system permission forces the status to "02" whatever was requested. Both
            // status and sysStatus use "01" for on and "02" for off.
            if (isOpenPermission == 0){
                open = false;
            }
            isOpen = open;
            ReqUpdateNotificationStatusBean reqUpdateNotificationBean = new ReqUpdateNotificationStatusBean(NetworkAPIConstant.getInstance().updateNotificationStatusUrl,NetworkAPIConstant.getInstance().updateNotificationStatusUrl);
            reqUpdateNotificationBean.setStatus(open ?"01" : "02");
            reqUpdateNotificationBean.setSysStatus(isOpenPermission == 1 ? "01" : "02");
            notificationPresent.reqUpdateNotificationStatus(reqUpdateNotificationBean);
        }
    }

}
