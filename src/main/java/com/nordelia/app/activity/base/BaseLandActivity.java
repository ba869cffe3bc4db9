/*
 * Keeps an activity in the orientation it requested, adjusts display density for landscape, and
 * retries when the system configuration disagrees. Most of this runs only when InitABConfig
 * reports version B (isSPType). In that case baseInit may flip orientation from the saved
 * "system_land" preference, and checkLandContinue tells the base lifecycle to halt while a
 * landscape request still shows a portrait configuration. changeOrientationHandler then retries
 * forcing landscape (message 1, 5 seconds apart, while fewer than five attempts have run) and
 * recreates the activity if it is still stuck (message 2). isLand, isReturnRecreate and
 * tryAutoChangeCount carry the state between these steps, and subclasses drop their fragments
 * through removeFragmentByLandChanged whenever orientation is forced.
 */
package com.nordelia.app.activity.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.InitABConfig;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.view.viewtree.actionCollect.VTouchAction;

public abstract class BaseLandActivity extends BaseNewActivity {
    protected abstract void removeFragmentByLandChanged();

    /**
     * Set in onCreate from the requested orientation when version B is active, otherwise only
     * through setLand.
     */
    private boolean isLand;//是否横屏

    //------旋转
    public boolean isReturnRecreate = false;
    /**
     * Counts forced-landscape attempts made by message 1; reset to 0 once checkLandContinue sees
     * the orientation match.
     */
    private int tryAutoChangeCount = 0;

    //------工具
    private int[] xRootScreenLocation; //根窗口到屏幕左边精确关系

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
    }

    /**
     * If the stored preference says landscape but this instance was not requested in landscape,
     * rollLogic flips the requested orientation and the rest of initialisation is skipped for this
     * instance.
     */
    @Override
    protected void baseInit(Bundle savedInstanceState) {
        if (isSPType()) {
            boolean systemLand = SPUtils.getBoolean("system_land", false);
            if (!isLand() && systemLand) {
                rollLogic(true, "init");
                return;
            }
        }
        super.baseInit(savedInstanceState);
        // Landscape screens under version B also hide the system bars and set the fullscreen
        // window flag.
        if(InitABConfig.getInstance().isVersionB()&&isLand()){
            fullScreenView();
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Chooses the adjustDensity arguments by orientation: 404 with false in landscape, 400 with
     * true otherwise; resetDensity calls this whenever the cached density no longer matches the
     * display.
     */
    public void checkAndChangeDensity(){
        if(isLand()){
            InitABConfig.getInstance().adjustDensity(this, 404, false);
        }else{
            InitABConfig.getInstance().adjustDensity(this, 400, true);
        }
    }

    /**
     * 检查横竖屏，是否继续执行生命周期方法
     */
    @Override
    protected boolean checkLandContinue() {
        if (!isSPType()) return true;
        boolean isLandscape = isLand && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            isReturnRecreate = true;
            BaseBuried.getInstance().uploadBuried("stop_recreate_activity", "main", BaseBuried.buiriedLoadStart,
                    "request is land,but orientation is portrait," +
                            "isLand:" + isLand + "," +
                            "origin:" + getResources().getConfiguration().orientation + "," +
                            "count:" + tryAutoChangeCount);
            if (tryAutoChangeCount < 5) {
                changeOrientationHandler.sendEmptyMessageDelayed(1, 5000);
            }
            return false;
        } else {
            isReturnRecreate = false;
            tryAutoChangeCount = 0;
            MyApplication.getInstance().setToastShown(false);
            return true;
        }
    }

    /**
     * Message 1 acts only while the mismatch is still flagged and landscape is still requested.
     * Message 2 recreates the activity if the mismatch survived the forced change.
     */
    private Handler changeOrientationHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (isDestroyed()||isFinishing()) return false;
            if (msg.what == 1) {
                if (!isReturnRecreate || getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    return false;
                }
                changeScreenToLand();
                tryAutoChangeCount++;
            } else if (msg.what == 2) {//隔一段时间，如果没有执行，则自动重新加载
                if (!isReturnRecreate) return false;
                BaseBuried.getInstance().uploadBuried("recreate", "main", BaseBuried.buiriedRequest);
                MyApplication.getInstance().setFrontBackEnabled(false);
                recreate();
            }
            return false;
        }
    });

    /**
     * The application toast flag allows a single forced rotation: the first time, it saves the
     * landscape preference, removes fragments, requests landscape and schedules message 2. If the
     * flag is already set, it calls restartAppByRecycler instead. The flag is set in both branches
     * and is cleared only when checkLandContinue finds the orientation correct.
     */
    private void changeScreenToLand() {
        if (MyApplication.getInstance().isToastShownState()) {
            BaseBuried.getInstance().uploadBuried("force_roll", "main", BaseBuried.buiriedRequest, "return");
            if (isReturnRecreate && !isDestroyed()&&!isFinishing()) {
                restartAppByRecycler("force_roll_fail");
            }
        } else {
            if (isReturnRecreate) {
                SPUtils.putBoolean("system_land", true);
                removeFragmentByLandChanged();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                BaseBuried.getInstance().uploadBuried("force_roll", "main", BaseBuried.buiriedRequest, "port-land,id:"+toString());
                MyApplication.getInstance().setToastShown(true);
                changeOrientationHandler.sendEmptyMessageDelayed(2, 5000);
            }
        }
        MyApplication.getInstance().setToastShown(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(InitABConfig.getInstance().isVersionB()){
            // Computed before super.onCreate, so code the base class runs during creation sees the
            // right orientation and density.
            isLand = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            checkAndChangeDensity();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The lifecycle is halted for a mismatched instance, so its density is left alone.
        if (isReturnRecreate) return;
        if (isLand()) {
            InitABConfig.getInstance().adjustDensity(this, 404, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(InitABConfig.getInstance().isVersionB()){
            // Reapplies this screen's density if something changed the display metrics while the
            // activity was in the background.
            resetDensity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (changeOrientationHandler != null) {
            // Drops pending retry and recreate messages so neither runs against a destroyed
            // activity.
            changeOrientationHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Toggles the requested orientation and stores the matching preference. Example: a landscape
     * request becomes portrait, "system_land" is saved as false, and the event is tagged
     * "land-port". isOrientationTask picks a load-start event tag over a click tag, and fragments
     * are removed in both cases.
     */
    public void rollLogic(boolean isOrientationTask, String unionFrom) {
        MyApplication.getInstance().setFrontBackEnabled(false);
        String orientationStr;
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            orientationStr = "land-port";
            SPUtils.putBoolean("system_land", false);
        } else {
            SPUtils.putBoolean("system_land", true);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            orientationStr = "port-land";
        }
        String toast = "orientation:" + orientationStr + ",caller:" + unionFrom;
        if (isOrientationTask) {
            BaseBuried.getInstance().uploadBuried("roll", "main", BaseBuried.buiriedLoadStart, orientationStr + ",caller:" + unionFrom+",id:"+toString());
        } else {
            BaseBuried.getInstance().uploadBuried("roll", "main", BaseBuried.buiriedClick, orientationStr + ",caller:" + unionFrom+",id:"+toString());
        }
        removeFragmentByLandChanged();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BaseBuried.getInstance().uploadBuried("config_change", "main", BaseBuried.buiriedResponse, "orientation:" + newConfig.orientation);
    }

    /**
     * 是否横屏
     */
    public boolean isLand() {
        return isLand;
    }

    public void setLand(boolean land) {
        isLand = land;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        StringBuilder log = (new StringBuilder());
        log.append("getRequestedOrientation()!=Land:").append(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                .append(",getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE,")
                .append(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 获取窗口到屏幕左边精确关系
     */
    public int getLandXScreenLocation() {
        if (xRootScreenLocation == null) {
            xRootScreenLocation = new int[2];
            getWindow().getDecorView().getLocationOnScreen(xRootScreenLocation);
            return xRootScreenLocation[0];
        }
        return xRootScreenLocation[0];
    }

    protected void setDensity(float density) {
        InitABConfig.getInstance().setCachedDensity(density);
    }

    /**
     * Landscape screens register the decor root view with their own VTouchAction under a
     * "land_"-prefixed name; portrait defers to the base class.
     */
    @Override
    public void registerViewTreeActivity() {
        if (isLand()) {
            if (vTouchAction == null) {
                vTouchAction = new VTouchAction();
            }
            View decorView = getWindow().getDecorView().getRootView();
            vTouchAction.registerViewTreeActivity(this, "land_" + getClass().getSimpleName(), decorView);
        } else {
            super.registerViewTreeActivity();
        }
    }

    /**
     * Acts only on BaseLandActivity contexts, and re-runs checkAndChangeDensity when the cached
     * density differs from the current display density.
     */
    protected void resetDensity(Context context) {
        if (context instanceof BaseLandActivity) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (InitABConfig.getInstance().getCachedDensity()
                    != displayMetrics.density) {
                ((BaseLandActivity) context).checkAndChangeDensity();
            }
        }
    }

    protected boolean isSPType(){
        return InitABConfig.getInstance().isVersionB();
    }

    /**
     * Immersive flags hide both the status and navigation bars, while the layout flags keep the
     * content laid out as if they were absent.
     */
    private void fullScreenView() {
        View decorView = getWindow().getDecorView();
        // Hide both the navigation bar and the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
    }

}
