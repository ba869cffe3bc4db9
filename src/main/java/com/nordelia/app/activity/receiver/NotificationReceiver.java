/*
 * Handles a notification broadcast. After reporting it to the ThinkingData push tracker, onReceive
 * reads the direction, msgId, batchId and applyNo extras, stores them in NotificationInfoUtils and
 * hands the direction to checkActivity. checkActivity opens a screen only when MyApplication's
 * activity stack holds a NewMainActivity; it maps the direction to one of the to* helpers, each of
 * which starts its screen with FLAG_ACTIVITY_NEW_TASK. When the stack is non-empty but lacks that
 * activity, it clears the stored direction instead. Nothing happens unless the intent has extras
 * and isAppRunning finds this process, and a click event is uploaded through BaseBuried
 * afterwards.
 */
package com.nordelia.app.activity.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.thinkingdata.analytics.aop.push.TAPushTrackHelper;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.NewsFeedActivity;
import com.nordelia.app.activity.other.FeedbackActivity;
import com.nordelia.app.activity.other.NotificationsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionOrderDropStateActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.application.InitABConfig;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.NotificationInfoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * 判断app进程是否在运行
     */
    private boolean isAppRunning(Context context) {
        // Looks for an entry whose pid is this process's own pid and whose process name equals the
        // package name, so only the main app process counts; a process running under another name
        // gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.pid == myPid && packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 栈是否包含主页
     */
    private boolean isContainMain(List<Activity> stackList) {
        // Any exception while walking the list yields false, the same result as finding no
        // NewMainActivity.
        try {
            for (Activity item : stackList) {
                if (item instanceof NewMainActivity) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public void checkActivity(Context cx, String direction, String applyNo) {
        // With a null or empty stack nothing is opened and the info stored by onReceive is left as
        // it is.
        List<Activity> mStackList = MyApplication.activityStack;
        if (mStackList != null && mStackList.size() > 0) {
            if (isContainMain(mStackList)) {
                //判断是不是主页
                if (RECEIVER_DIRECTION_INDEX.equals(direction)) {//主页
                    toMain(cx);
                } else if (RECEIVER_DIRECTION_JUMP.equals(direction)) {//消息界面
                    toNotification(cx);
                } else if (RECEIVER_DIRECTION_TICKET_DETAIL.equals(direction)) {//提货券详情
                    toTicketDetail(cx, applyNo);
                } else if (RECEIVER_DIRECTION_NEWS_LIST.equals(direction)) {//发现页
                    // For toNewsList, onReceive always passes null here, so toNewsFragment
                    // receives a null msgId.
                    toNewsFragment(cx, applyNo);
                } else if (RECEIVER_DIRECTION_FEEDBACK_LIST.equals(direction)) {//反馈页面
                    toFeedback(cx);
                } else if(RECEIVER_DIRECTION_ORDER_DETAIL.equals(direction)){//充值订单详情页
                    toDepositOrderDetail(cx, applyNo);
                }else {
                    toMain(cx);
                }
            } else {
                // When the main page is absent, the direction stored moments earlier by onReceive
                // is cleared and no screen is started.
                NotificationInfoUtils.getInstance().setDirection("");
            }
        }
    }

    private void toFeedback(Context context){
        // Posts an EventResultBean with code 3007 to EventBus subscribers before FeedbackActivity
        // starts.
        EventResultBean<String> resultBean = new EventResultBean<>("", 3007);
        EventBus.getDefault().post(resultBean);
        Intent intent1 = new Intent(context, FeedbackActivity.class);
        // NEW_TASK is needed because, when called from the receiver, the context here is not an
        // Activity.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before the try block, so an exception thrown by the tracking helper is not caught
        // here.
        TAPushTrackHelper.trackBroadcastReceiverNotification(this, context, intent);
        try {
            Bundle notifydata = intent.getExtras();
            if (notifydata == null) {
                return;
            }
            if (isAppRunning(context)) {
                // Clearing first and then storing the new values leaves no direction from an
                // earlier notification behind.
                NotificationInfoUtils.getInstance().setDirection("");
                String direction = intent.getStringExtra("direction");
                String msgId = intent.getStringExtra("msgId");
                String batchId = intent.getStringExtra("batchId");
                String applyNo = intent.getStringExtra("applyNo");
                NotificationInfoUtils.getInstance().setNotificationInfo(msgId, direction, batchId, applyNo);
                // Both branches call checkActivity; login only decides whether applyNo reaches it.
                // When logged out, ticket_detail and order_detail get a null applyNo, so
                // toTicketDetail and toDepositOrderDetail return without opening anything.
                if (UserManager.getInstance().isLogin()) {
                    if (RECEIVER_DIRECTION_INDEX.equals(direction) || RECEIVER_DIRECTION_JUMP.equals(direction)) {
                        checkActivity(context, direction, null);
                    } else if (RECEIVER_DIRECTION_TICKET_DETAIL.equals(direction)) {
                        checkActivity(context, direction, applyNo);
                    } else if(RECEIVER_DIRECTION_ORDER_DETAIL.equals(direction)){
                        checkActivity(context, direction, applyNo);
                    } else {
                        checkActivity(context, direction, null);
                    }
                } else {
                    checkActivity(context, direction, null);
                }
                // Runs after navigation. For example, direction index, msgId m1, batchId b2 and
                // applyNo null give "dire:indexmsgId:m1,batchId:b2,applyNo:null".
                BaseBuried.getInstance().uploadBuried("click_notification", "receiver", BaseBuried.buiriedClick,
                        "dire:" + direction + "msgId:" + msgId + ",batchId:" + batchId + ",applyNo:" + applyNo);
            }
        } catch (Exception e) {
            // Any failure while reading extras or navigating is only printed, and the broadcast
            // ends normally.
            e.printStackTrace();
        }
    }

    /**
     * Values expected in the direction extra; matching is exact and case-sensitive.
     */
    private static final String RECEIVER_DIRECTION_INDEX = "index";
    private static final String RECEIVER_DIRECTION_JUMP = "jump";
    private static final String RECEIVER_DIRECTION_TICKET_DETAIL = "ticket_detail";
    private static final String RECEIVER_DIRECTION_ORDER_DETAIL = "order_detail";
    private static final String RECEIVER_DIRECTION_NEWS_LIST = "toNewsList";
    private static final String RECEIVER_DIRECTION_FEEDBACK_LIST = "toFeedbackList";

    public void toDepositOrderDetail(Context context, String applyNo){
        // Returns without opening anything for a null or empty order number.
        if (TextUtils.isEmpty(applyNo)) {
            return;
        }
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        // Also returns when the stored user's country equals the BRAZIL constant's country; a null
        // user entity passes this check.
        if (userEntity != null && (CountryConstants.BRAZIL.getCountry()).equals(userEntity.getCountry())) {
            return;
        }

        Intent intent = new Intent(context, TransactionsNewDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("OrderNo", applyNo);
        // The order number goes under "OrderNo", with OrderType fixed to 1.
        bundle.putInt("OrderType", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void toMain(Context context) {
        Intent intent = new Intent(context, NewMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void toNewsFragment(Context context, String msgId) {
        // Version B shows the feed as tab 0 of NewMainActivity; otherwise a separate
        // NewsFeedActivity opens. Both receive msgId.
        if (InitABConfig.getInstance().isVersionB()) {
            Intent intent = new Intent(context, NewMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putInt("tabPosition", 0);
            bundle.putString("msgId", msgId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, NewsFeedActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("msgId", msgId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public void toTicketDetail(Context context, String applyNo) {
        if (TextUtils.isEmpty(applyNo)) {
            return;
        }
        // Same guards as toDepositOrderDetail: an empty applyNo or a user whose country matches
        // BRAZIL opens nothing.
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null && (CountryConstants.BRAZIL.getCountry()).equals(userEntity.getCountry())) {
            return;
        }
        Intent intent = new Intent(context, TransactionOrderDropStateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("applyNo", applyNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void toNotification(Context context) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
