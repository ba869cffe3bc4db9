/*
 * Watches connectivity-change broadcasts, keeps NetWorkUtil's connected flag in step, and shows a
 * full-screen no-network popup while offline. On loss the popup is created once and kept in
 * popupWindow. On reconnect it is dismissed and the field cleared, so the next loss builds a fresh
 * one. The popup's retry button checks the active network itself. It dismisses the popup when a
 * network is available, otherwise it restores the button after five seconds. An optional
 * OnNetConnect listener hears when the popup shows or hides and when the connection comes or goes.
 */
package com.nordelia.app.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;
import cn.thinkingdata.analytics.aop.push.TAPushTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.util.NetWorkUtil;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.dialog.BasePopupWindow;

public class NetReceiver  extends BroadcastReceiver {

    /**
     * Holds the popup for the current offline spell. It is null before any loss, after a connect
     * broadcast, or when creation failed.
     */
    private BasePopupWindow popupWindow;

    public interface OnNetConnect {
        void onPopShow();

        void onPopDismiss();

        void onNetConnect();

        void onNetDisConnect();
    }

    private OnNetConnect onNetConnect;

    static OnNetConnect getOnNetConnect(NetReceiver receiver) {
        return receiver.onNetConnect;
    }

    static boolean isNetAvailable(Context context) {
        return checkNet(context);
    }

    /**
     * True only when an active network reports isAvailable. No network, a null
     * ConnectivityManager, or any exception gives false.
     */
    private static boolean checkNet(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (null != activeNetwork && activeNetwork.isAvailable()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public BasePopupWindow networkPopupWindow(final Context context) {
        try {
            final View contentView = LayoutInflater.from(context).inflate(R.layout.view_pop_network, null);
            final BasePopupWindow mPopupWindow = new BasePopupWindow.Builder(context).setView(contentView).setWidthAndHeight(-1, -1).setOutsideTouchable(false).create();
            // Not focusable and not outside-touchable. The interceptor returns false, so touches
            // follow normal dispatch.
            mPopupWindow.setFocusable(false);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            mPopupWindow.setBackgroundDrawable(null);
            TextView titleNetwork = contentView.findViewById(R.id.title_network);
            final LottieAnimationView retryAnimal = contentView.findViewById(R.id.retry_animal);
            final TextView retryNow = contentView.findViewById(R.id.view_retry_now);
            // Bound to the calling thread's looper, so the delayed reset runs on the same thread
            // that built these views.
            final Handler retryHandler = new Handler();
            retryNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is hidden and disabled while the check animates, so it cannot be
                    // tapped again until it is restored.
                    retryAnimal.setVisibility(View.VISIBLE);
                    retryAnimal.playAnimation();
                    retryNow.setEnabled(false);
                    retryNow.setVisibility(View.INVISIBLE);
                    if (isNetAvailable(context)) {
                        // Pending resets are dropped so a delayed runnable does not touch a
                        // dismissed popup's views.
                        retryHandler.removeCallbacksAndMessages(null);
                        try {
                            // If dismiss throws, the exception is swallowed and onPopDismiss is
                            // skipped.
                            mPopupWindow.dismiss();
                            if (getOnNetConnect(NetReceiver.this) != null) {
                                getOnNetConnect(NetReceiver.this).onPopDismiss();
                            }
                        }catch (Exception e) {

                        }
                    } else {
                        // 5 秒后恢复重试按钮
                        retryHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 5000 ms after a failed check and restores the button for
                                // another try.
                                retryAnimal.pauseAnimation();
                                retryAnimal.setVisibility(View.GONE);
                                retryNow.setVisibility(View.VISIBLE);
                                retryNow.setEnabled(true);
                            }
                        }, 5000);
                    }
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                }
            });
            ViewTouchUtils.getInstance().addTouchEffect(retryNow);
            mPopupWindow.showAtLocation(titleNetwork, Gravity.CENTER, 0, 0);
            // onPopShow fires only after showAtLocation returns. Any exception gives null and no
            // listener call.
            if (this.onNetConnect != null) {
                this.onNetConnect.onPopShow();
            }
            return mPopupWindow;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TAPushTrackHelper.trackBroadcastReceiverNotification(this, context, intent);
        try{
            // Only the connectivity-change action is handled. Other actions reaching this receiver
            // are ignored.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // Uses NetWorkUtil.isNetworkConnected, not the checkNet test used by the retry
                // button.
                if (NetWorkUtil.isNetworkConnected(context)) {
                    NetWorkUtil.setNetworkConnected(true);
                    // onPopDismiss fires only if a popup was actually showing.
                    if (this.popupWindow != null && this.popupWindow.isShowing()) {
                        this.popupWindow.dismiss();
                        if (this.onNetConnect != null) {
                            this.onNetConnect.onPopDismiss();
                        }
                    }
                    // Cleared even when no popup existed. A popup dismissed by the retry button
                    // stays referenced until this line, and while it is referenced a later
                    // disconnect does not build a new one.
                    this.popupWindow = null;
                    if (this.onNetConnect != null) {
                        this.onNetConnect.onNetConnect();
                    }
                } else {
                    NetWorkUtil.setNetworkConnected(false);
                    // Repeated disconnect broadcasts reuse the existing popup. If creation
                    // returned null, the next broadcast tries again.
                    if (popupWindow == null) {
                        popupWindow = networkPopupWindow(context);
                    }
                    if (this.onNetConnect != null) {
                        this.onNetConnect.onNetDisConnect();
                    }
                }
            }
        }catch (Exception exception) {
            exception.printStackTrace();
            // Errors are printed and sent to Crashlytics instead of propagating out of onReceive.
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Holds a single listener. A later call replaces the earlier one, and null turns the callbacks
     * off.
     */
    public void setOnNetConnect(OnNetConnect onNetConnect) {
        this.onNetConnect = onNetConnect;
    }
}
