/*
 * Sends analytics events to Firebase Analytics and tracks deposit pushes so each deposit id yields
 * at most one purchase event across restarts. One lazily created instance holds the list of
 * handled deposit ids, mirrored as a JSON array in user preferences under
 * "FirebaseEventUploadIds". sendDepositGpEvent adds to that list, saves it, uploads it to the
 * server and trims the ids the server confirms. The same instance caches the Firebase app instance
 * id after the first successful lookup, and checkUpdateAppInstanceId compares it with a stored id
 * to decide whether the caller must update.
 */
package com.nordelia.app.activity.main.envent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.UploadAppInfoContract;
import com.nordelia.app.activity.main.UploadAppInfoPresent;
import com.nordelia.app.entity.model.DepositPushUploadModel;
import com.nordelia.app.entity.request.RequestUploadIds;
import com.nordelia.app.entity.response.ResponsePushEventBean;
import com.nordelia.app.listener.AppIdUpdateCallBack;
import com.nordelia.app.listener.FirebaseInstanceIdCallBack;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventManage {

    /**
     * Deposit ids already turned into events: filled from preferences on construction and trimmed
     * when the server confirms them, so it is the in-memory copy of the saved list.
     */
    private List<String> depositIdList = new ArrayList<>();
    /**
     * Created on first use from whichever context the first logging call passes in.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Instance id from the last successful Firebase lookup; null until one completes, then reused
     * for the life of this object.
     */
    private String fireBaseNewInstanceId;

    private static EventManage eventManage;


    public static final String fbEventRegistion = "fb_mobile_complete_registration";
    public static final String fbEventTutorial = "fb_mobile_tutorial_completion";
    public static final String fbEventInitiateCheckout = "fb_mobile_initiated_checkout";
    public static final String fbEventStartTrial = "StartTrial";
    public static final String fbEventContact = "Contact";

    private EventManage() {
        // The saved list is parsed only when the preference holds text, so a fresh install starts
        // with an empty list.
        if (!TextUtils.isEmpty(SPUtils.getUserString("FirebaseEventUploadIds", "")))
            depositIdList.addAll(getFirebaseUploadedIds());
    }

    /**
     * Double-checked creation: the first check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each building one.
     */
    public static EventManage getInstance() {
        if (eventManage == null) {
            synchronized (EventManage.class) {
                if (eventManage == null) {
                    eventManage = new EventManage();
                }
            }
        }
        return eventManage;
    }

    public void updateServerUninstallToken(Context context, String token) {

    }

    public void eventAF(Context context, String faEventName) {

    }

    public void eventAF(Context context, String faEventName,double value) {

    }

    private void eventAFPurchase(Context context) {

    }

    /**
     * GoogleAnalytics事件
     */
    public void eventGP(Context context, String faEventName) {
        // Lazily creates the analytics client; both purchase helpers repeat this check, so any of
        // them can be the first call.
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        // Null parameters log the event name alone, with no extra values.
        mFirebaseAnalytics.logEvent(faEventName, null);
    }

    public void eventGP_AF(Context context, String eventName) {
        eventGP(context,eventName);
        eventAF(context,eventName);
    }

    public void eventGP_FB(Context context, String eventName) {
        eventGP(context,eventName);
    }

    public void eventGP_FB_Purchase(Context context) {
    }

    /**
     * Logs the fixed "ecommerce_purchase" event with the amount stored as text; for example 1.0
     * becomes "1.0".
     */
    private void eventGPPurchase(Context context,double currency) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        Bundle params = new Bundle();
        params.putString("amount", String.valueOf(currency));
        mFirebaseAnalytics.logEvent("ecommerce_purchase", params);
    }

    /**
     * Same as the private overload but under a caller-chosen name; an int argument such as 1
     * widens to 1.0 and is sent as "1.0".
     */
    public void eventGPPurchase(Context context,String eventName, double currency) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        Bundle params = new Bundle();
        params.putString("amount", String.valueOf(currency));
        mFirebaseAnalytics.logEvent(eventName, params);
    }


    public void eventFB(Context context, String eventName) {

    }

    public void eventFBPurchase(Context context) {

    }

    public static void eventLogin(String loginMethod, String loginId) {}

    public static void eventLogout() {}

    public static void eventPageStart(String key) {
    }

    public static void eventPageEnd(String key) {
    }


    /**
     * 存储上传ID
     */
    private List<String> getFirebaseUploadedIds() {
        // Returns an empty list when nothing is stored; parse errors are printed, and the ids
        // collected so far are returned, none when the text itself does not parse.
        List<String> ids = new ArrayList<>();
        String spIds = SPUtils.getUserString("FirebaseEventUploadIds", "");
        if (!TextUtils.isEmpty(spIds)) {
            try {
                JSONArray jsonArray = new JSONArray(spIds);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ids.add(jsonArray.getString(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ids;
    }

    /**
     * 发送充值事件
     */
    public void sendDepositGpEvent(Context context, String depositPush) {
        // A null or empty payload does nothing.
        if (!TextUtils.isEmpty(depositPush)) {
            try {
                JSONObject object = new JSONObject(depositPush);
                // data is read as text and parsed again, which handles it as a nested object or as
                // a JSON string; when it is missing, optString gives an empty string, the parse
                // throws, and control jumps to the catch.
                String dataStr = object.optString("data");
                JSONObject dataObj = new JSONObject(dataStr);
                JSONArray jsonArray = dataObj.optJSONArray("pushInfos");
                // With no pushInfos array, or an empty one, nothing is logged, saved or uploaded.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject pushObj = jsonArray.getJSONObject(i);
                        String orderNo = pushObj.optString("orderNo");
                        String depositId = pushObj.optString("id");
                        String eventName = pushObj.optString("eventName");
                        // Skips ids already handled; a push without an id field counts as the
                        // empty id, so after the first such push later ones are treated as
                        // duplicates.
                        if (!depositIdList.contains(depositId)) {
                            // Only these two names produce a Firebase event, each with amount 1.0;
                            // any other name still has its id recorded and a tracking entry sent,
                            // so it is not processed again.
                            if ("deposit_success".equals(eventName)) {
                                eventGPPurchase(context, 1.0);
                            } else if ("first_deposit".equals(eventName))
                                eventGPPurchase(context,eventName, 1);

                            depositIdList.add(depositId);
                            BaseBuried.getInstance().uploadBuried(eventName, "GPEvent", BaseBuried.buiriedRequest, orderNo);
                        }
                    }

                    // The whole list is saved after the loop, even when every push was a
                    // duplicate, so the preference matches the in-memory list at this point.
                    SPUtils.putUserString("FirebaseEventUploadIds", GsonUtil.toJsonString(depositIdList));

                    // Of these callbacks only respUploadIds does anything; the rest are empty.
                    UploadAppInfoContract.View uploadView = new UploadAppInfoContract.View() {
                        @Override
                        public void respAppInfo(Object obj) {

                        }

                        @Override
                        public void respUploadIds(ResponsePushEventBean bean) {
                            if (bean != null) {
                                DepositPushUploadModel model = bean.getData();
                                // When the server reports update "1", the ids it returns are taken
                                // as acknowledged and dropped from the pending list.
                                if (model != null && "1".equals(model.getUpdate())) {
                                    List<String> ids = model.getIds();
                                    // This is the same list object as the field, so removeAll also
                                    // shrinks depositIdList; for example saved [a, b, c] and
                                    // returned [a, b] leave [c] both in memory and in preferences.
                                    List<String> savedIds = depositIdList;
                                    if (savedIds.size() > 0 && ids.size() > 0) {
                                        savedIds.removeAll(ids);
                                    }
                                    // An emptied list removes the key instead of storing "[]", so
                                    // the constructor later finds nothing to parse.
                                    if (savedIds.size() > 0) {
                                        SPUtils.putUserString("FirebaseEventUploadIds", GsonUtil.toJsonString(savedIds));
                                    } else {
                                        SPUtils.removeUserKey("FirebaseEventUploadIds");
                                    }
                                }
                                // Runs for any non-null reply and logs what is stored after the
                                // trim, or an empty string once the key is gone.
                                BaseBuried.getInstance().uploadBuried("eventId", "GPEvent", BaseBuried.buiriedResponse, SPUtils.getUserString("FirebaseEventUploadIds", ""));
                            }
                        }

                        @Override
                        public void respAppInfoFailure(String err) {

                        }

                        @Override
                        public void respGclidInfo(Object obj) {

                        }

                        @Override
                        public void showLoading() {

                        }

                        @Override
                        public void closeLoading() {

                        }

                        @Override
                        public void tokenInvalid() {

                        }
                    };

                    UploadAppInfoPresent present = new UploadAppInfoPresent(uploadView);
                    RequestUploadIds requestUploadIds = new RequestUploadIds(
                            NetworkAPIConstant.getSocializeApi().uploadIdsRequestId,
                            NetworkAPIConstant.getSocializeApi().uploadIdsRequestId);
                    // Sends the full pending list, including ids from earlier runs the server has
                    // not yet confirmed, not only those added by this payload.
                    requestUploadIds.setIds(depositIdList);
                    present.reqUploadIds(requestUploadIds);
                    BaseBuried.getInstance().uploadBuried("eventId", "GPEvent", BaseBuried.buiriedRequest, SPUtils.getUserString("FirebaseEventUploadIds", ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse failures also go to Crashlytics; ids added before a mid-loop failure stay
                // in memory but this call does not save them.
                firebaseCrashlytics(e);
            }
        }
    }

    private void firebaseCrashlytics(Exception e) {
        // If Crashlytics cannot be obtained or recording throws, a firebaseAppFail tracking entry
        // is logged instead.
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(e);
        } catch (Exception e1) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    public void checkUpdateAppInstanceId(Context context,AppIdUpdateCallBack callBack) {
        // The decision below runs at once when an id is cached, otherwise after the Firebase
        // lookup completes.
        refreshFireBaseInstanceId(context, new FirebaseInstanceIdCallBack() {

            @Override
            public void onInstanceSuccess(String id) {

                // An empty or null id stops here without calling callBack.
                if (TextUtils.isEmpty(id)) {
                    BaseBuried.getInstance().uploadBuried("check_instanceId", "main", BaseBuried.buiriedResponse, "id is null");
                    return;
                }
                boolean isUpdateEvent = true;
                String spFirebase = SPUtils.getUserString("AppGPInstanceId", "");
                String spAF = SPUtils.getUserString("AppFlyerId", "");
                String versionName = "3.4.4.1";
                String spVer = SPUtils.getUserString("AppSaveEventVersion","");
                // The saved version is a reset marker: when it differs or is missing, the stored
                // instance and AppFlyer ids are cleared, the version is saved, and isUpdateEvent
                // stays true.
                boolean isSame = ("3.4.4.1").equals(spVer);
                if (isSame) {
                    if (!TextUtils.isEmpty(spFirebase) && id.equals(spFirebase)) {
                        //firebase一致
                        isUpdateEvent = false;
                    } else {
                        isUpdateEvent = true;
                    }
                } else {
                    SPUtils.putUserString("AppSaveEventVersion",versionName);
                    SPUtils.removeUserKey("AppGPInstanceId");
                    SPUtils.removeUserKey("AppFlyerId");
                }
                if (isUpdateEvent) {
                    // The first argument is always empty here; this method itself never writes
                    // AppGPInstanceId.
                    if (callBack != null)
                        callBack.needUpdateId("", id);
                    // isUpdateEvent is true in this branch, so the entry always ends with
                    // firebase:true.
                    BaseBuried.getInstance().uploadBuried("check_instanceId", "main", BaseBuried.buiriedResponse,
                            "need update,id:" + id + ",firebase:" + isUpdateEvent);
                } else {
                    BaseBuried.getInstance().uploadBuried("check_instanceId", "main", BaseBuried.buiriedResponse, "not need update,id:" + id);
                }
            }

            @Override
            public void onFailure(String msg) {
                // Lookup failures are only logged; callBack is not told.
                BaseBuried.getInstance().uploadBuried("check_instanceId", "main", BaseBuried.buiriedResponse, "onFailure:" + msg);
            }
        });
    }

    public void refreshFireBaseInstanceId(Context context) {
        refreshFireBaseInstanceId(context, null);
    }

    public void refreshFireBaseInstanceId(Context context, FirebaseInstanceIdCallBack firebaseInstanceIdCallBack) {
        try {
            // A cached id answers the callback immediately, on the caller's thread, without a new
            // lookup.
            if (!TextUtils.isEmpty(fireBaseNewInstanceId)) {
                if (firebaseInstanceIdCallBack != null)
                    firebaseInstanceIdCallBack.onInstanceSuccess(fireBaseNewInstanceId);
                return;
            }
           // getAppInstanceId returns a Task; both listeners below are attached to it and fire
           // when it completes.
           final Task<String> result = FirebaseAnalytics.getInstance(context).getAppInstanceId();
            result.addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    // failures are reported by the failure listener
                    if (!task.isSuccessful()) {
                        return;
                    }
                    // Only a successful lookup fills the cache, so after a failure the next call
                    // tries again.
                    fireBaseNewInstanceId = task.getResult();
                    if (firebaseInstanceIdCallBack != null)
                        firebaseInstanceIdCallBack.onInstanceSuccess(fireBaseNewInstanceId);
                    BaseBuried.getInstance().uploadOnLineBuried("get_instanceId", "google",BaseBuried.buiriedResponse, "id:" + fireBaseNewInstanceId);
                }
            });

            result.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if (firebaseInstanceIdCallBack != null)
                        firebaseInstanceIdCallBack.onFailure(e.getLocalizedMessage());
                    BaseBuried.getInstance().uploadOnLineBuried("get_instanceId", "google", BaseBuried.buiriedResponse, "onFailure:" + e.getLocalizedMessage());
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the lookup go to Crashlytics, and the callback is
            // never called.
            firebaseCrashlytics(e);
        }
    }

    public String getFireBaseId() {
        // Prefers the id found in this session, then the stored AppGPInstanceId, then an empty
        // string.
        if (TextUtils.isEmpty(fireBaseNewInstanceId)) {
            return SPUtils.getUserString("AppGPInstanceId", "");
        } else {
            return fireBaseNewInstanceId;
        }
    }

}
