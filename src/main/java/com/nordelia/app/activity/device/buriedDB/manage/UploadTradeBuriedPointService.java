/*
 * Uploads stored buried-point records in the background. startService schedules a task every 5
 * seconds that reads up to 100 rows through DatabaseManage.query and sends them as one JSON array
 * through BuriedPresenter. The isLocked flag keeps one upload outstanding at a time. It is set
 * before the read and cleared by the presenter's uploadBuriedSuccess or uploadBuriedFail
 * callbacks, by an empty read, or by an error. onDestroy shuts the scheduler down, and a later
 * startService builds a new one.
 */
package com.nordelia.app.activity.device.buriedDB.manage;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.device.BuriedContract;
import com.nordelia.app.activity.device.BuriedPresenter;
import com.nordelia.app.activity.device.buriedDB.TradeBuriedPointMain;
import com.nordelia.app.application.MyApplication;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadTradeBuriedPointService implements BuriedContract.View {
    private boolean isLocked = false;
    private long lastBuriedRequestTime = 0;
    private ScheduledExecutorService scheduledExecutorService;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // skip while a previous upload is still pending, unless it is older than 15 seconds
                if (isLocked && System.currentTimeMillis() - lastBuriedRequestTime < 15000) {
                    return;
                }
                // The 15-second check measures against the timestamp taken here. With the 5-second
                // delay, a run that gets no callback blocks roughly the next two runs, and the
                // third proceeds.
                isLocked = true;
                lastBuriedRequestTime = System.currentTimeMillis();
                JSONArray jsonArray = DatabaseManage.getInstance().query();
                if (jsonArray == null || jsonArray.length() == 0) {
                    isLocked = false;
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    List<?> list = MyApplication.activityStack;
                    if (list != null && list.size() == 0) {
                        String jsonItem = jsonArray.getString(0);
                        if (!TextUtils.isEmpty(jsonItem)) {
                            JSONObject jsonObject1 = new JSONObject(jsonItem);
                            String versionInfo=jsonObject1.optString("version");
                            if(!TextUtils.isEmpty(versionInfo)&&!versionInfo.equals("3.4.4.1")){
                                jsonObject1.put("deviceModel", "3.4.4.1");
                                jsonArray.put(0, jsonObject1.toString());
                            }

                        }
                    }
                } catch (Exception exception) {
                    firebaseCrashlytics(exception);
                }

                jsonObject.put("buriedInfos", jsonArray);
                // The array of JSON strings is sent as text. This class deletes no rows, so a
                // later run reads the same rows again unless they have been deleted through
                // DatabaseManage.delete.
                buriedPresenter.uploadBuriedInfoList(jsonArray.toString());
            } catch (Exception exception) {
                // Clearing the lock lets the next scheduled run retry at once rather than waiting
                // out the 15 seconds.
                isLocked = false;
            }
        }
    };
    private BuriedPresenter buriedPresenter;
    private boolean isUploadDeleteRowFailBuried = false;

    private void firebaseCrashlytics(Exception exception) {
        try {
            FirebaseCrashlytics.getInstance().recordException(exception);
        } catch (Exception exception1) {
            BaseBuried.getInstance().uploadBuried(
                    "firebaseAppFail",
                    "main",
                    BaseBuried.buiriedResponse
            );
        }
    }


    public static UploadTradeBuriedPointService getInstance() {
        return UploadTradeBuriedPointServiceHolder.getInstance4();
    }

    private static class UploadTradeBuriedPointServiceHolder {
        private static final UploadTradeBuriedPointService uploadRXJManage = new UploadTradeBuriedPointService();

        static UploadTradeBuriedPointService getInstance4() {
            return uploadRXJManage;
        }
    }

    public void onDestroy() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
        Objects.requireNonNull(TradeBuriedPointMain.getInstance());
    }

    private UploadTradeBuriedPointService() {
        Objects.requireNonNull(TradeBuriedPointMain.getInstance());
        scheduledExecutorService = Executors.newScheduledThreadPool(10);
        buriedPresenter = new BuriedPresenter(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    /**
     * Resets the lock and recreates the pool if onDestroy shut it down. It then schedules the task
     * with no initial delay and 5 seconds between the end of one run and the start of the next.
     */
    public void startService() {
        isLocked = false;
        Objects.requireNonNull(TradeBuriedPointMain.getInstance());
        if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
            scheduledExecutorService = Executors.newScheduledThreadPool(10);
        }
        scheduledExecutorService.scheduleWithFixedDelay(runnable, 0, 5, TimeUnit.SECONDS);
    }

    @Override
    public void tokenInvalid() {

    }

    /**
     * A failure clears the lock, so the next run, about 5 seconds later, reads and sends the rows
     * again.
     */
    @Override
    public void uploadBuriedFail(String errorMessage) {
        isLocked = false;
        if (!isUploadDeleteRowFailBuried) {
            isUploadDeleteRowFailBuried = true;
        }
    }

    @Override
    public void uploadBuriedSuccess() {
        isLocked = false;
    }
}
