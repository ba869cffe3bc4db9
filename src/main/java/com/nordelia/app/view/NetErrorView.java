/*
 * Shows either a loading layout with a frame animation or a retry layout, both inflated into this
 * view, and reports each switch as a tracking event through BaseBuried. showReconnectViewWithCode
 * chooses the layout from an int code. hideReconnectView hides both layouts and then the whole
 * view. The retry button does nothing until setNetErrorViewListener is called with a non-null
 * listener; a tap then moves the view back to the loading state and calls the listener. The
 * animation is stopped at the start of each state change and is started again only for the loading
 * state.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.custom.GOSLinearLayout;

/**
 * <pre>
 *     desc  : 数据加载失败
 * </pre>
 */
public class NetErrorView extends GOSLinearLayout {
    /*-----------------socket连接：用于控制显示网络连接View和加载View------------------*/
    public static final int SHOW_LOADING_CODE_SOCKET_CONNECTING = 1;//socket连接
    /**
     * This code shows the retry layout; only showReconnectViewWithCode reads these two codes.
     */
    public static final int SHOW_RETRY_CODE_SOCKET_CLOSE = 2;//socket已关闭
    private LinearLayout layout_reconnect,layout_loading;
    private ImageView img_net, img_loading;
    private TextView tv_reconnect_des,tv_reconnect_content, tv_reconnect;
    /**
     * The frame animation comes from img_loading's background; it stays null when that background
     * is unset, and both animation helpers check for that.
     */
    private AnimationDrawable anim;

    public NetErrorView(Context context) {
        this(context, null);
    }

    public NetErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the child views and the animation are always looked up
        // before any public method can run.
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the returned view is this layout itself, and the lookups below
        // search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_trade_reconnect_stub, this,true);
        layout_reconnect = view.findViewById(R.id.layout_reconnect);
        layout_loading  = view.findViewById(R.id.layout_loading);
        img_net = view.findViewById(R.id.img_net);
        img_loading = view.findViewById(R.id.img_loading);
        tv_reconnect_des = view.findViewById(R.id.tv_reconnect_des);
        tv_reconnect_content = view.findViewById(R.id.tv_reconnect_content);
        tv_reconnect = view.findViewById(R.id.tv_reconnect);
        // The cast throws ClassCastException if the background is any other kind of drawable.
        anim = (AnimationDrawable) img_loading.getBackground();
    }

    private void startLoadingAnimation() {
        if (anim == null) return;
        if (anim.isRunning()) return;
        anim.start();
    }

    private void cancelLoading(View quoteLoading) {
        if (anim == null) return;
        if (!anim.isRunning()) return;
        anim.stop();
    }

    /**
     * 判断断线重连界面是否可见
     */
    public boolean isReconnectViewVisible() {
        // Only the retry layout counts, so this returns false while the loading layout is showing.
        return layout_reconnect!=null && layout_reconnect.getVisibility() == VISIBLE;
    }

    /**
     * 显示断线重连界面
     */
    public void showReconnectViewWithCode(int code, String reason) {
        // Stopping first means code 1 restarts the animation below, while code 2 and unknown codes
        // leave it stopped.
        cancelLoading(img_loading);
        switch (code) {
            case SHOW_LOADING_CODE_SOCKET_CONNECTING: {
                startLoadingAnimation();
                // The visibility check means repeated calls with code 1 change the views and log
                // an event only once, until another state replaces the loading layout.
                if (layout_loading.getVisibility() != View.VISIBLE) {
                    layout_loading.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the retry layout's space, whereas code 2 removes the loading
                    // layout with GONE.
                    layout_reconnect.setVisibility(View.INVISIBLE);
                    // While the application reports a restarting state, the event name takes a
                    // _back suffix; the payload reads, for example,
                    // "code:1,reason:retry_now_click".
                    if(MyApplication.getInstance().isRestartingState()){
                        BaseBuried.getInstance().uploadBuried("show_loading_back", "main",BaseBuried.buiriedRequest,"code:"+code+",reason:"+reason);
                    }else {
                        BaseBuried.getInstance().uploadBuried("show_loading", "main",BaseBuried.buiriedRequest,"code:"+code+",reason:"+reason);
                    }
                }
                break;
            }
            case SHOW_RETRY_CODE_SOCKET_CLOSE: {
                // This guard works like the one for code 1: a second close call logs nothing and
                // keeps the current layout.
                if (layout_reconnect.getVisibility() != View.VISIBLE) {
                    layout_loading.setVisibility(View.GONE);
                    layout_reconnect.setVisibility(View.VISIBLE);
                    if(MyApplication.getInstance().isRestartingState()){
                        BaseBuried.getInstance().uploadBuried("show_reconnect_back", "main",BaseBuried.buiriedRequest,"code:"+code+",reason:"+reason);
                    }else {
                        BaseBuried.getInstance().uploadBuried("show_reconnect", "main",BaseBuried.buiriedRequest,"code:"+code+",reason:"+reason);
                    }
                }
                break;
            }
            // Unknown codes change no layout; only the animation stop above has an effect.
            default: {
                break;
            }
        }
    }

    /**
     * 隐藏断线重连界面
     */
    public void hideReconnectView(String reason) {
        // Neither method here sets this view to VISIBLE, so the caller must show it; hiding, and
        // its single event, happen only while it is visible.
        if(this.getVisibility() == VISIBLE){
            layout_loading.setVisibility(View.INVISIBLE);
            layout_reconnect.setVisibility(View.INVISIBLE);
            cancelLoading(img_loading);
            this.setVisibility(GONE);
            BaseBuried.getInstance().uploadBuried("cancel_loading_view", "main",BaseBuried.buiriedResponse,reason);
        }
    }

    public void setNetErrorViewListener(final NetErrorViewListener listener){
        // A null listener leaves any earlier click handler on tv_reconnect in place.
        if (listener!=null){
            tv_reconnect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseBuried.getInstance().uploadBuried("retry_now", "net_error_view",BaseBuried.buiriedClick);
                    // The loading state is shown before the callback, so the listener runs with
                    // the spinner already visible and the retry layout hidden.
                    showReconnectViewWithCode(SHOW_LOADING_CODE_SOCKET_CONNECTING,"retry_now_click");
                    listener.reconnectClick();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                }
            });
            ViewTouchUtils.getInstance().applyTouchEffect(tv_reconnect);
        }

    }

    /**
     * desc 监听回调
     */
    public interface NetErrorViewListener {
        /**
         * 重连点击
         */
        void reconnectClick();
    }

}
