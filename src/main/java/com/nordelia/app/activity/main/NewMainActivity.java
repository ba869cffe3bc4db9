/*
 * Hosts the main screen, where a radio group of five tabs chooses which fragment from the parallel
 * fragments/tabFragmentTagList lists is shown, starting on the trade tab at index 2. When isLand()
 * is true, non-trade tabs open in a separate pop container beside the trade fragment instead of
 * replacing it. Socket callbacks (quotation, quotation list, settlement, product push, token
 * invalid) are parsed and decoded here, moved to the UI thread, and forwarded to the trade and
 * history fragments, which exist in their TradePNFragment/TabHistoryNParentTree form only when
 * isSPType() is true. initView builds the tabs, commits the trade tab, registers a connectivity
 * receiver and starts the version, GAID blacklist, IP restriction, alert and device-ID requests; a
 * notification deep link is acted on only after both the GAID and the IP checks clear their flags.
 * An EventBus subscriber maps numeric event codes to reconnects, logouts, product switches and a
 * five-minute background timer that closes the socket.
 */
package com.nordelia.app.activity.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.account.UserInfoActivity;
import com.nordelia.app.activity.active.ActiveContract;
import com.nordelia.app.activity.active.ActivePresent;
import com.nordelia.app.activity.base.BaseFragment;
import com.nordelia.app.activity.device.AdvertisingIdClient;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.AccountDeleteContract;
import com.nordelia.app.activity.login.AccountDeletePresent;
import com.nordelia.app.activity.login.LoginGoogleTokenPresenter;
import com.nordelia.app.activity.login.TradeAmountContract;
import com.nordelia.app.activity.login.TradeAmountPresenter;
import com.nordelia.app.activity.main.tab.HelpFragment;
import com.nordelia.app.activity.main.tab.HelpNFragmentTree;
import com.nordelia.app.activity.main.tab.IDataCompleteListener;
import com.nordelia.app.activity.main.tab.MyFragment;
import com.nordelia.app.activity.main.tab.MyNFragmentTree;
import com.nordelia.app.activity.main.tab.TabHistoryNParentTree;
import com.nordelia.app.activity.main.tab.TabHistoryParent;
import com.nordelia.app.activity.main.tab.TabNewsNFragmentTree;
import com.nordelia.app.activity.main.tab.TabOneFragment;
import com.nordelia.app.activity.other.FeedbackActivity;
import com.nordelia.app.activity.other.FeedbackContract;
import com.nordelia.app.activity.other.FeedbackPresenter;
import com.nordelia.app.activity.other.GuruNotificationManager;
import com.nordelia.app.activity.other.IPContract;
import com.nordelia.app.activity.other.IPPresent;
import com.nordelia.app.activity.other.NotificationsActivity;
import com.nordelia.app.activity.other.UpdateIdContract;
import com.nordelia.app.activity.other.UpdateIdPresent;
import com.nordelia.app.activity.receiver.NetReceiver;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.activity.transaction.kyc.ProfileBrazilSettingActivity;
import com.nordelia.app.application.InitABConfig;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityMainNewLayoutBinding;
import com.nordelia.app.entity.CurrentTimeLineReturnEntity;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.HistoryPositionListReturnEntity;
import com.nordelia.app.entity.ProductHostBean;
import com.nordelia.app.entity.ProductLineBean;
import com.nordelia.app.entity.QuotationListBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.UserGAIDEntity;
import com.nordelia.app.entity.model.AccountDeleteModel;
import com.nordelia.app.entity.model.ActiveCheckModel;
import com.nordelia.app.entity.model.AlertModel;
import com.nordelia.app.entity.model.DiffAmountListModel;
import com.nordelia.app.entity.model.IPCheckModel;
import com.nordelia.app.entity.model.ProductModel;
import com.nordelia.app.entity.model.TradeAmountListModel;
import com.nordelia.app.entity.model.VersionModel;
import com.nordelia.app.entity.request.RequestFeedback;
import com.nordelia.app.entity.request.RequestTradeAmountList;
import com.nordelia.app.entity.request.UpdateIdRequest;
import com.nordelia.app.entity.response.AccountDeleteResponseBean;
import com.nordelia.app.entity.response.FeedbackReadBean;
import com.nordelia.app.fragment.B.IMainCall;
import com.nordelia.app.fragment.B.TradePNFragment;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.Android15StatusBarUtil;
import com.nordelia.app.util.BrowserOpenUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.GuHookActivityManager;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NetWorkUtil;
import com.nordelia.app.util.NotificationInfoUtils;
import com.nordelia.app.util.ProductModelManager;
import com.nordelia.app.util.QtUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ServiceUpgradeUtils;
import com.nordelia.app.util.SocketTimeUtils;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.PopupResultUtil;
import com.nordelia.app.view.PopupResultUtilN;
import com.nordelia.app.view.dialog.AccountRefusedDialog;
import com.nordelia.app.view.dialog.DialogCountryError;
import com.nordelia.app.view.dialog.DialogDepositSafeAlert;
import com.nordelia.app.view.dialog.DialogGaidLimit;
import com.nordelia.app.view.dialog.DialogNetworkHomeLimit;
import com.nordelia.app.view.dialog.DialogSafeAlert;
import com.nordelia.app.view.dialog.DialogUpdate;
import com.nordelia.app.view.dialog.MainDialogManger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMainActivity extends MainViewLogicActivity implements IDataCompleteListener, ActiveContract.View, NetReceiver.OnNetConnect, TradeAmountContract.View {

    /**
     * Position in fragments of the tab whose fragment is currently shown; setIndexSelected and
     * showTabPop compare against it to skip re-selecting the same tab and update it after their
     * transaction commits.
     */
    private int currentIndex;
    private HelpFragment msgOneFragment;
    private MyFragment myFragment;
    private TabOneFragment msgTwoFragment;
    /**
     * Suffix appended to every fragment tag. removeFragment increments it, so fragments rebuilt
     * after a language change get tags distinct from the removed ones, e.g. a tag ending in 0 is
     * followed by one ending in 1.
     */
    private int fragmentTagIndex = 0;
    DialogSafeAlert alert;
    /**
     * Parallel to tabFragmentTagList and indexed by tab position: 0 for rb_about, 1 for rb_news, 2
     * for rb_trade, 3 for rb_history and 4 for rb_me.
     */
    private List<Fragment> fragments;
    private List<String> tabFragmentTagList;
    /**
     * Time in milliseconds of the back press that last showed the exit toast; backToExitApp
     * measures the next press against it.
     */
    private long exitNow;
    private TradePNFragment tabTradeFragment;
    private String mCodeName;
    private ActivePresent activePresent;
    private boolean isActivityDialogCloase;
    private ActiveCheckModel mActiveCheckModel;
    boolean isPause;
    private String mSUID = "";
    private TabHistoryParent historyFragment;
    private TabHistoryNParentTree historyNParent;
    /**
     * Last tab position requested, written before setIndexSelected's early return, so it changes
     * even when the tab is already shown; getCurrentIndex returns this rather than currentIndex.
     */
    private int tabClickIndex = 2;

    private HelpNFragmentTree helpNFragment;
    private MyNFragmentTree myNFragment;
    private TabNewsNFragmentTree tabNewsNFragment;

    private ActivityMainNewLayoutBinding binding;
    private FeedbackReadBean feedbackReadBean;
    /**
     * Set true when the pop container is hidden or holds a tab other than history, and false only
     * when setIndexSelected shows the history tab in the pop container.
     */
    boolean isHistoryHide;
    /**
     * Set by onNewIntent after a successful login and cleared in onPause, so the trade and history
     * refreshes gated on it in onResume run only on the resume that follows the login intent.
     */
    private boolean isLoginChange;
    /**
     * Created lazily by timeDownStart; cancelled when the app returns to the foreground and in
     * onDestroy.
     */
    private CountDownTimer mBackGroundDownTimer;
    private NetReceiver mReceiver;

    private boolean isCountryLimit = false;

    private int currentFailType = 0;

    private boolean firstSocketError = true;

    private static final int initLoginFail = 1;
    private static final int initBalanceFail = 2;
    private static final int initProductDetailFail = 3;
    private static final int initSocketFail = 4;

    /**
     * Both flags start true, so checkShowNotification does nothing until the IP check clears
     * isLimitIp and the GAID check clears isBlackList.
     */
    private boolean isLimitIp = true;
    private boolean isBlackList = true;
    /**
     * Set by onNetDisConnect and cleared by the next onNetConnect; it lets the first connect
     * callback reconnect the socket if a disconnect came before it.
     */
    private boolean isLastNetError = false;

    /**
     * True until the first onNetConnect, which does not reconnect unless a disconnect preceded it.
     */
    private boolean isFirstInit = true;

    private AccountDeletePresent accountDeletePresent;
    private AccountRefusedDialog accountRefusedDialog;
    private MSGPageAdapter msgPageAdapter;

    private Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Maps each radio button ID to its tab position for setIndexSelected and uploads a click event
     * named after the tab; IDs outside the five are only passed to the tracking helper.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // onResume can mark rbTrade selected as a visual state while it is unchecked, so any
            // check change clears that state first.
            binding.rbTrade.setSelected(false);
            if (checkedId == R.id.rb_about) {
                setIndexSelected(0);
                BaseBuried.getInstance().uploadBuried("about", "main", BaseBuried.buiriedClick, "");
            } else if (checkedId == R.id.rb_news) {
                setIndexSelected(1);
                BaseBuried.getInstance().uploadBuried("help", "main", BaseBuried.buiriedClick, "");
            } else if (checkedId == R.id.rb_trade) {
                setIndexSelected(2);
                BaseBuried.getInstance().uploadBuried("trade", "main", BaseBuried.buiriedClick, "");
            } else if (checkedId == R.id.rb_history) {
                setIndexSelected(3);
                BaseBuried.getInstance().uploadBuried("history", "main", BaseBuried.buiriedClick, "");
            } else if (checkedId == R.id.rb_me) {
                setIndexSelected(4);
                BaseBuried.getInstance().uploadBuried("more", "main", BaseBuried.buiriedClick, "");
            }
            ThinkingDataAutoTrackHelper.trackRadioGroup(group, checkedId, "");
        }
    };

    /**
     * Log buffer shared by setIndexSelected and showTabPop. It is reset only at the start of
     * setIndexSelected, so text that showTabPop appends joins the same buffer.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    boolean loadingViewIsShowing = false;
    /**
     * Set while a 15-second window opened by showNetTimeOutErrorDialog is running;
     * netTimeOutRunnable clears it when the window ends.
     */
    private boolean isToasted = false;
    Handler netTimeOutHandler = null;
    Runnable netTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            isToasted = false;
        }
    };
    /**
     * An ID equal to this value is treated by unLimitedLogic like an empty ID and replaced with
     * Utils.getDeviceUuid().
     */
    private String limitAdId = "00000000-0000-0000-0000-000000000000";

    /**
     * Called from initViewListener only when isLand() is true, giving the roll view and all five
     * tab buttons the touch effect.
     */
    private void addTouchEffect() {
        initViewTouchEffect(binding.viewRoll);
        initViewTouchEffect(binding.rbAbout, binding.rbNews, binding.rbTrade, binding.rbHistory, binding.rbMe);
    }

    /**
     * Two-press exit: a press more than 2000 ms after exitNow shows the confirm toast and records
     * the time, and a second press inside that window exits. Example: toast at t=10000, press at
     * t=11500 gives a difference of 1500, so exitClear and exitApp run; a press at t=12500 instead
     * shows the toast again.
     */
    private void backToExitApp() {
        if (System.currentTimeMillis() - exitNow > 2000) {
            if (isLand()) {
                showLandToast(getResources().getString(R.string.confirm_exit_app));
            } else {
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.confirm_exit_app));
            }
            exitNow = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - exitNow > 0) {
            // Unregisters the network receiver and closes the socket before the application exits.
            exitClear();
            MyApplication.getInstance().exitApp(this);
        }
    }

    /**
     * Leaving any tab other than trade (index 2) cancels the trade fragment's open dialogs; the
     * call happens after the new tab is committed.
     */
    private void cancelFragmentDialogs(int index) {
        if (index != 2) {
            if (isSPType() && tabTradeFragment != null) {
                tabTradeFragment.cancelDialogs();
            }
        }
    }

    private void checkAppVersionDialog(VersionModel version) {
        String versionName = version.getVersion();
        if (TextUtils.isEmpty(versionName) || "3.4.4.1".equals(versionName)) {
            return;
        }
        if (getVersion(versionName) <= getVersion("3.4.4.1")) {
            return;
        }
        // The dialog is not built when the activity is destroyed or finishing, because it needs a
        // live window.
        if (!isDestroyed() && !isFinishing()) {
            DialogUpdate dialog = new DialogUpdate(this);
            dialog.initView();
            dialog.onCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            dialog.showContext(version);

            // InitCache is flagged only when the dialog actually appeared, since showContext may
            // not show it.
            if (dialog.isShowing()) {
                InitCache.getInstance().setSimulate(true);
            }
            BaseBuried.getInstance().uploadBuried("version_dialog", "main", BaseBuried.buiriedLoadComplete);
        }
    }

    /**
     * Asks the server whether the device's advertising ID is blocked. A success or a network error
     * clears isBlackList and re-runs checkShowNotification; a failure shows a dialog whose button
     * and back press both lead to leaving the app, and keeps isBlackList true.
     */
    private void checkBlackGaid() {
        IPPresent ipPresent = new IPPresent(new IPContract.View() {

            @Override
            public void respGAIDResult(Object result) {
                isBlackList = false;
                checkShowNotification();
                BaseBuried.getInstance().uploadBuried("checkGaid", "main", BaseBuried.buiriedResponse);
            }

            @Override
            public void respGAIDFail(String obj) {
                try {
                    // The failure callback can arrive after the activity closed; building the
                    // dialog then would use a dead window.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    DialogGaidLimit dialog = new DialogGaidLimit(NewMainActivity.this);
                    dialog.initValues(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseBuried.getInstance().uploadBuried("I_Know", "main", BaseBuried.buiriedClick);
                            MyApplication.getInstance().exitApp(NewMainActivity.this);
                            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                        }
                    });
                    dialog.setContent(obj);
                    dialog.setOnDialogClick(new DialogGaidLimit.OnDialogClick() {
                        @Override
                        public void onSureClick() {

                        }

                        @Override
                        public void onDialogBackPress() {
                            backToExitApp();
                        }
                    });
                    dialog.showDialog();
                    // Keeps notification handling blocked for as long as the block dialog is up.
                    isBlackList = true;
                    BaseBuried.getInstance().uploadBuried("showBlackGaidDialog", "main", BaseBuried.buiriedLoadComplete);
                } catch (Exception e) {

                }
            }

            @Override
            public void respGAIDError() {
                // A request error is treated like a pass, so a network failure does not block the
                // user.
                isBlackList = false;
                checkShowNotification();
                BaseBuried.getInstance().uploadBuried("checkGaid", "main", BaseBuried.buiriedResponse, "error");
            }

            @Override
            public void respIP(Object obj) {

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }
        });
        BaseBuried.getInstance().uploadBuried("checkGaid", "main", BaseBuried.buiriedRequest);
        ipPresent.checkADID(Utils.getUserAdId(), NetworkAPIConstant.getBaseUrl() + "/ou/user/queryGaid");
    }

    /**
     * Fetches the push token on a fresh single-thread executor so the lookup stays off the UI
     * thread, then hops back to the UI thread to create the presenter and upload the token.
     * Non-String results and failures are ignored.
     */
    private void checkGooglePlayServices() {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                getGPToken(new OnCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        if (obj instanceof String) {
                            final String refreshedToken = (String) obj;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //上传token
                                    LoginGoogleTokenPresenter presenter = new LoginGoogleTokenPresenter();
                                    presenter.updateFirebaseToken(refreshedToken);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(Object obj) {

                    }
                });
            }
        });
    }

    /**
     * Runs the server IP restriction check once per login-ready cycle: it returns early unless
     * InitCache reports login ready, and the response sets that back to false, so later calls
     * return until something sets it ready again.
     */
    private void checkIp() {
        if (!InitCache.getInstance().isLoginReady()) {
            return;
        }
        // Captured before the request so the response can report the round-trip time as ipTime in
        // the buried event.
        final long startTime = System.currentTimeMillis();
        IPPresent ipPresent = new IPPresent(new IPContract.View() {

            @Override
            public void respGAIDResult(Object result) {

            }

            @Override
            public void respGAIDFail(String obj) {

            }

            @Override
            public void respGAIDError() {

            }

            @Override
            public void respIP(Object obj) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                // Cleared before the result is handled so that even the fallback path counts as
                // the one check for this cycle.
                InitCache.getInstance().setLoginReady(false);
                final long currentTimeMillis = System.currentTimeMillis();
                long diff = currentTimeMillis - startTime;
                if (obj instanceof IPCheckModel) {
                    IPCheckModel ip = (IPCheckModel) obj;
                    // flag "1": limited, "2": allowed, otherwise check by system method
                    String result = ip.getFlag();
                    String cty = ip.getCountry();
                    JSONObject object = new JSONObject();
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            object.put("result", result);
                        }
                        if (!TextUtils.isEmpty(cty)) {
                            object.put("cty", cty);
                        }
                        object.put("ipTime", diff);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BaseBuried.getInstance().uploadBuried("country_limit", "main", BaseBuried.buiriedResponse, object.toString());
                    // A limit result blocks the app behind a dialog whose button exits, and an
                    // allowed result clears isLimitIp so queued notifications can run; any other
                    // flag, including an empty one, falls back to the on-device check.
                    if ("1".equals(result)) {
                        isLimitIp = true;
                        showNetWorkLimitDialog();
                    } else if ("2".equals(result)) {
                        isLimitIp = false;
                        checkShowNotification();
                    } else {
                        checkIpBySystemMethod();
                    }
                } else {
                    // Any result that is not an IPCheckModel is treated as an error message
                    // string; it is logged with the timing and the on-device check decides
                    // instead.
                    JSONObject object = new JSONObject();
                    String error = (String) obj;
                    try {
                        if (!TextUtils.isEmpty(error)) {
                            object.put("error", error);
                        }
                        object.put("ipTime", diff);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    checkIpBySystemMethod();
                    BaseBuried.getInstance().uploadBuried("country_limit", "main", BaseBuried.buiriedResponse, object.toString());
                }
            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }
        });
        BaseBuried.getInstance().uploadBuried("country_limit", "main", BaseBuried.buiriedRequest);
        ipPresent.checkIP(NetworkAPIConstant.baseUrl + "/ou/ipSecurity/check");
    }

    /**
     * Runs isIpRestriction on a new thread and posts the answer to a handler bound to the calling
     * thread's looper, so the dialog or notification step runs back on that thread. Message 1
     * means restricted and any other value means allowed, mirroring the "1"/"2" branches of
     * checkIp.
     */
    private void checkIpBySystemMethod() {
        final Handler handler = new Handler(Looper.myLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == 1) {
                    isLimitIp = true;
                    showNetWorkLimitDialog();
                } else {
                    isLimitIp = false;
                    checkShowNotification();
                }
                // Returning false lets the handler's own handleMessage run too; it has no override
                // here.
                return false;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isIpRestriction()) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    private void checkProductCall(ProductModel result) {
        if (isSPType() && tabTradeFragment != null) {
            tabTradeFragment.checkProduct(result);
        }
    }

    /**
     * Publishes a UserGAIDEntity to MyApplication. With a cached nearby user entity it is built
     * locally from that user's fields; otherwise the server is asked and its encoded String reply
     * is decoded with QtUtils and parsed. An empty advertising ID stops both paths.
     */
    private void checkUserGaid() {
        String gaid = Utils.getUserAdId();
        if (TextUtils.isEmpty(gaid)) {
            return;
        }
        UserEntity userEntity = UserManager.getInstance().getUserEntityNearby();
        if (userEntity != null) {
            UserGAIDEntity bean = new UserGAIDEntity();
            bean.setAccountNumber(userEntity.getMobile());
            bean.setGaid(gaid);
            bean.setSource(userEntity.getSource());
            bean.setUserName(userEntity.getName());
            bean.setUserId(userEntity.getUserId());
            bean.setEmail(userEntity.getEmail());
            MyApplication.getInstance().setUserGaidEntity(bean);
            return;
        }
        MainUserPresent presenter = new MainUserPresent(new MainUserContract.View() {

            @Override
            public void respSimulationInfo(Object obj) {

            }

            @Override
            public void respUserGaidInfo(Object obj) {
                if (obj instanceof String) {
                    String result = QtUtils.decodeString(obj.toString());
                    UserGAIDEntity gaidEntity = GsonUtil.parseJson(result, UserGAIDEntity.class);
                    MyApplication.getInstance().setUserGaidEntity(gaidEntity);
                }
            }

            @Override
            public void respLoginFail(String message) {

            }

            @Override
            public void tokenInvalid() {

            }


            @Override
            public void responseVersion(Object version) {
            }

            @Override
            public void checkVersionFail(String message) {
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void respProductHost(Object obj) {

            }


        });
        UserManager.getInstance().getUserEntity();
        presenter.checkGaid(gaid, NetworkAPIConstant.baseUrl + "/ou/user/checkGaid");
    }

    /**
     * unregisterReceiver throws if the receiver was already unregistered or never registered,
     * which the catch absorbs; onDestroy repeats the unregister for the same reason.
     */
    private void exitClear() {
        try {
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
            }
        } catch (Exception e) {

        }
        closeConnectSocket("exit_app");
    }

    /**
     * Commits the trade tab (index 2) as the first visible fragment. A different fragment instance
     * found under the same tag is removed first so the tag maps to the one in fragments; the
     * fragment is then added or, if already added, shown.
     */
    private void fragmentTransactionLoginc() {

        try {
            binding.frameContainer.setTag(isLand());
            if (isLand()) {
                binding.frameContainerPop.setTag(true);
            }
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            Fragment fragment = fragments.get(2);
            String tag = tabFragmentTagList.get(2);
            Fragment currentFragment = getSupportFragmentManager()
                    .findFragmentByTag(tag);

            StringBuilder builder = new StringBuilder("");
            if (currentFragment != null) {
                if (currentFragment != fragment) {
                    transaction.remove(currentFragment);
                    builder.append("removeFragment:").append(currentFragment.toString());
                }
            }
            if (!fragment.isAdded()) {
                transaction
                        .add(R.id.frame_container, fragment, tag);
                builder.append(",addFragment");
            } else {
                transaction.show(fragment);
                builder.append(",showFragment");
            }
            // The transaction is skipped when finishing; executePendingTransactions applies it now
            // rather than on a later pass of the main loop.
            if (!isFinishing()) {
                transaction.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            }

            // checkTradeTab checks rb_trade before the listener is attached, so that check does
            // not go through setIndexSelected; the listener is attached right after.
            checkTradeTab();
            binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener);
            setRadioButtonBg(currentIndex);

            Log.v("action_buried", "fragmentTransactionLoginc register fragment:" + fragment.toString() + ", isLand():" + isLand());
            // The view-tree registration is done only when isLand() is false, matching
            // setIndexSelected.
            if (!isLand()) {
                binding.frameContainer.setViewTreeFragment(fragment);
            }
            BaseBuried.getInstance().uploadBuried("first_fragment_commit", "main", BaseBuried.buiriedLoadComplete, builder.toString());
        }catch (Exception e){
            e.printStackTrace();
            firebaseCrashlytics(e);
        }
    }

    /**
     * Returns "1" for a logged-in non-simulated user and "0" for a simulated user or when no user
     * entity exists.
     */
    private String getCashUserType() {
        return UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate() ? "1" : "0";
    }

    /**
     * Only for a logged-in user: requests the feedback read status and, on a non-null reply,
     * stores it in feedbackReadBean and updates the badge and the "me" fragment through
     * showFeedbackReadStatus.
     */
    private void getFeedbackReadStatus() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("request_feedback_read_status", "main", BaseBuried.buiriedRequest);

        FeedbackPresenter presenter = new FeedbackPresenter(new FeedbackContract.View() {
            @Override
            public void respFeedbackHistory(Object result) {

            }

            @Override
            public void respFeedbackHistoryError(String error) {

            }

            @Override
            public void respFeedbackQuestion(Object result) {

            }

            @Override
            public void respFeedbackQuestionError(String error) {

            }

            @Override
            public void respUpdateFeedback(Object result) {

            }

            @Override
            public void respUpdateFeedbackError(String error) {

            }

            @Override
            public void updateFeedbackReadStatus(Object result) {

            }

            @Override
            public void updateFeedbackReadStatusError(String error) {

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void respError() {

            }

            @Override
            public void respFeedbackReadStatus(Object result) {
                BaseBuried.getInstance().uploadBuried("request_feedback_read_status", "main", BaseBuried.buiriedRequest);
                if (result != null) {
                    feedbackReadBean = (FeedbackReadBean) result;
                    showFeedbackReadStatus();
                }
            }

            @Override
            public void respFeedbackReadStatusError(String error) {
                BaseBuried.getInstance().uploadBuried("request_feedback_read_status", "main", BaseBuried.buiriedRequest, error);
            }
        });
        presenter.reqFeedbackReadStatus(new RequestFeedback(NetworkAPIConstant.getSocializeApi().v1, NetworkAPIConstant.getSocializeApi().v1));
    }

    /**
     * Fetches the product icon host and stores it in NetworkAPIConstant.iconBaseUrl only when the
     * URL starts with "https"; other replies leave the current value unchanged.
     */
    private void getProductHost() {
        MainUserPresent presenter = new MainUserPresent(new MainUserContract.View() {

            @Override
            public void respSimulationInfo(Object obj) {

            }

            @Override
            public void respUserGaidInfo(Object obj) {

            }

            @Override
            public void respLoginFail(String message) {

            }

            @Override
            public void tokenInvalid() {

            }


            @Override
            public void responseVersion(Object version) {

            }

            @Override
            public void checkVersionFail(String message) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void respProductHost(Object obj) {
                if (obj instanceof ProductHostBean) {
                    ProductHostBean bean = (ProductHostBean) obj;
                    String host = bean.getUrl();
                    new StringBuilder().append("host").append("--------------").append(host);
                    if (host.startsWith("https")) {
                        NetworkAPIConstant.iconBaseUrl = host;
                    }
                }

            }
        });
        presenter.getProductHost();
    }

    /**
     * Returns the trade fragment's current product symbol, or "" when isSPType() is false or no
     * trade fragment exists; getSelectedProduct treats "" as a cue to fall back.
     */
    private String getProductSymbol() {
        if (isSPType() && tabTradeFragment != null) {
            return tabTradeFragment.getProductLineBean().symbol;
        }
        return "";
    }

    private String getUserType() {
        if (isSPType() && tabTradeFragment != null) {
            return tabTradeFragment.getUserType();
        }
        return null;
    }

    private int getVersion(String version) {
        int servVersion = 0;
        try {
            String serviceVersion = version
                    .substring(0, version.lastIndexOf("."));
            servVersion = Integer.parseInt(serviceVersion.replaceAll("\\.", ""));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return servVersion;
    }

    /**
     * Tells the first TabHistoryNParentTree in the fragment manager that its visibility changed by
     * calling onHiddenChanged directly, since hiding the pop container does not go through a
     * fragment transaction.
     */
    private void hideHistoryFragment(boolean isHide) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof TabHistoryNParentTree) {
                TabHistoryNParentTree tabHistoryNParentTree = (TabHistoryNParentTree) fragment;
                if (tabHistoryNParentTree.isAdded()) {
                    tabHistoryNParentTree.onHiddenChanged(isHide);
                }
                break;
            }
        }
    }

    /**
     * Hides the pop container and its click-catching overlay, and marks the history tab as hidden;
     * it returns silently if the binding or either view is missing.
     */
    private void hideLandContainerPop() {
        if (binding == null || binding.frameContainerPop == null || binding.frameClickView == null) {
            return;
        }
        isHistoryHide = true;
        binding.frameContainerPop.setVisibility(View.GONE);
        binding.frameClickView.setVisibility(View.GONE);
    }

    private void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 全屏
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏导航栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
                | View.SYSTEM_UI_FLAG_IMMERSIVE);// 沉浸式
    }

    /**
     * Builds the refused-deletion dialog once. Back press follows the two-press exit rule, and the
     * confirm button creates the delete presenter if needed, shows loading and asks to cancel the
     * pending account deletion; the answer arrives in cancelDeleteAccountRsp or
     * cancelDeleteAccountFail.
     */
    private void initAccountRefusedDialog() {
        if (accountRefusedDialog == null) {
            accountRefusedDialog = new AccountRefusedDialog(this);
            accountRefusedDialog.setOnDialogClick(new AccountRefusedDialog.OnDialogClick() {
                @Override
                public void onDialogBackPress() {
                    backToExitApp();
                }

                @Override
                public void onSureClick() {
                    if (accountDeletePresent == null) {
                        initDeletePresenter();
                    }
                    accountRefusedDialog.showLoading();
                    accountDeletePresent.cancelDeleteAccount();

                }
            });
        }
    }

    /**
     * Creates the five tab fragments and their tags. With isSPType() true the trade, history,
     * help, news and "me" fragments are the N-tree variants and the trade fragment gets an
     * IMainCall bridge; otherwise no trade fragment is created and the older history, help and
     * "me" fragments are used.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        tabFragmentTagList = new ArrayList<>();

        String name0 = "";
        String name1 = "";
        String name01 = "";
        String name02 = "";
        String nameMe = "";
        Fragment fragment0 = null;
        Fragment fragment1 = null;
        Fragment fragment01 = null;
        Fragment fragment02 = null;
        Fragment fragmentMe = null;
        if (isSPType()) {
            tabTradeFragment = new TradePNFragment();
            name0 = tabTradeFragment.getClass().getName();
            fragment0 = tabTradeFragment;
            // Gives the trade fragment access to rotation (rollLogic), switching back to the trade
            // tab, the roll view's right edge and the root view.
            tabTradeFragment.setIMainCall(new IMainCall() {
                @Override
                public void changeLand() {
                    rollLogic(false, "options_trade");
                }

                @Override
                public void changeToTrade() {
                    checkTradeTab();
                }

                @Override
                public float getRollX() {
                    return rollX();
                }

                @Override
                public View getRootView() {
                    return binding.getRoot();
                }
            });
            historyNParent = new TabHistoryNParentTree();
            // This activity receives the history fragment's completion callbacks in complete and
            // demoComplete.
            historyNParent.setiDataCompleteListener(this);
            name01 = historyNParent.getClass().getName();
            fragment01 = historyNParent;


            helpNFragment = new HelpNFragmentTree();
            name1 = helpNFragment.getClass().getName();
            fragment1 = helpNFragment;

            tabNewsNFragment = new TabNewsNFragmentTree();
            name02 = tabNewsNFragment.getClass().getName();
            fragment02 = tabNewsNFragment;

            myNFragment = new MyNFragmentTree();
            nameMe = myNFragment.getClass().getName();
            fragmentMe = myNFragment;

        } else {

            // Without isSPType() the trade slot stays null and name0 stays "", so the trade tag is
            // just the index suffix.
            historyFragment = new TabHistoryParent();
            historyFragment.setiDataCompleteListener(this);
            name01 = historyFragment.getClass().getName();
            fragment01 = historyFragment;

            msgOneFragment = new HelpFragment();

            name1 = msgOneFragment.getClass().getName();
            fragment1 = msgOneFragment;


            if (isSPType()) {
                tabNewsNFragment = new TabNewsNFragmentTree();
                name02 = tabNewsNFragment.getClass().getName();
                fragment02 = tabNewsNFragment;
            } else {
                msgTwoFragment = new TabOneFragment();

                name02 = msgTwoFragment.getClass().getName();
                fragment02 = msgTwoFragment;
            }
            myFragment = new MyFragment();
            nameMe = myFragment.getClass().getName();
            fragmentMe = myFragment;
        }

        // Each tag is the fragment's class name plus fragmentTagIndex, e.g. a class name followed
        // by 0 on the first build.
        String tagHistory = name01 + fragmentTagIndex;
        String tagAbout = name1 + fragmentTagIndex;
        String tagTrade = name0 + fragmentTagIndex;
        String tagHelp = name02 + fragmentTagIndex;
        String tagMe = nameMe + fragmentTagIndex;

        // The order of these adds defines the tab positions used everywhere else: 0 is the
        // fragment02 slot, 1 the help fragment, 2 trade, 3 history and 4 "me"; the tag list is
        // added in the same order.
        fragments.add(fragment02);
        fragments.add(fragment1);
        fragments.add(fragment0);
        fragments.add(fragment01);
        fragments.add(fragmentMe);

        tabFragmentTagList.add(tagHelp);
        tabFragmentTagList.add(tagAbout);
        tabFragmentTagList.add(tagTrade);
        tabFragmentTagList.add(tagHistory);
        tabFragmentTagList.add(tagMe);

        // When isLand() is true the tab buttons show only their icons, so every label is cleared.
        if (isLand()) {
            binding.rbAbout.setText("");
            binding.rbNews.setText("");
            binding.rbTrade.setText("");
            binding.rbHistory.setText("");
            binding.rbMe.setText("");
        } else {
            if (isSPType()) {
                binding.rbAbout.setText(getResources().getString(R.string.tv_tab_news));
                // Theme 2 gets the light news icon selector; other themes get the default one.
                if (ThemeManager.getCurrentTheme() == 2) {
                    setDrawableTop(binding.rbAbout, R.drawable.selector_tab_menu_news_light);
                } else {
                    setDrawableTop(binding.rbAbout, R.drawable.selector_tab_menu_news);
                }
            } else {
                binding.rbAbout.setText(getResources().getString(R.string.tv_tab_about));
                setDrawableTop(binding.rbAbout, R.drawable.selector_tab_menu_two);
            }

            binding.rbNews.setText(getResources().getString(R.string.tv_tab_help));

            binding.rbTrade.setText(getResources().getString(R.string.tv_tab_trade));

            binding.rbHistory.setText(getResources().getString(R.string.tv_tab_history));

            binding.rbMe.setText(getResources().getString(R.string.tv_tab_me));
        }
    }

    /**
     * Listens for connectivity changes so onNetConnect and onNetDisConnect can close and reopen
     * the socket; a registration failure is reported and the app goes on without it.
     */
    private void initReceive() {
        try {
            //广播接收者的注册
            mReceiver = new NetReceiver(); // 创建广播接受者对象

            mReceiver.setOnNetConnect(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The flag-taking overload is used from API 33, where Context.RECEIVER_EXPORTED is
            // defined; older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(mReceiver, intentFilter); // 注册广播接收者
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

    }

    /**
     * Returns null for a null AdInfo; otherwise the ID goes through the same fallback as
     * unLimitedLogic.
     */
    private String limitedLogic(AdvertisingIdClient.AdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        String gaid = adInfo.getId();
        return unLimitedLogic(gaid);
    }

    /**
     * After logout, the history fragment of the active variant, if attached, refreshes its state
     * and reloads its data.
     */
    private void logoutCallHistoryFragment() {
        if (isSPType()) {
            if (historyNParent != null && historyNParent.isAdded()){
                historyNParent.onResumeRefresh();
                historyNParent.refreshDatas();
            }
        } else {
            if (historyFragment != null && historyFragment.isAdded()) {
                historyFragment.onResumeRefresh();
                historyFragment.refreshDatas();
            }
        }
    }

    /**
     * After logout, the trade fragment drops its real-account balance and refreshes as the trade
     * tab with the force flag set.
     */
    private void logoutCallTradeFragment() {
        if (isSPType() && tabTradeFragment != null && tabTradeFragment.isAdded()) {
            tabTradeFragment.clearRealBalanceModel();
            tabTradeFragment.onResumeRefresh(2, true);
        }
    }

    public static void longLog(String tag, String msg) {
        if (msg.length() > 2000) {
            while (msg.length() > 2000) {
                String tmpSubStr = msg.substring(0, 2000);
                msg = msg.replace(tmpSubStr, "");
            }
        }
    }

    /**
     * Called from onRestart; asks an attached trade fragment for a fresh balance.
     */
    private void onRestartCall() {
        if (isSPType() && tabTradeFragment != null && tabTradeFragment.isAdded()) {
            tabTradeFragment.requestBalance();
        }
    }

    /**
     * Refreshes the attached history fragment on resume only while isLoginChange is set.
     */
    private void onResumeCallHistoryFragment() {
        if (isSPType()) {
            if (historyNParent != null && historyNParent.isAdded() && isLoginChange) {
                historyNParent.onResumeRefresh();
            }
        } else {
            if (historyFragment != null && historyFragment.isAdded() && isLoginChange) {
                historyFragment.onResumeRefresh();
            }
        }
    }

    /**
     * Refreshes the trade fragment on resume with the current tab index, or 2 if the binding is
     * missing, and only while isLoginChange is set.
     */
    private void onResumeCallTradeFragment() {
        if (isSPType() && tabTradeFragment != null) {
            int index = 2;
            if (binding != null) {
                index = currentIndex;
            }
            if (tabTradeFragment.isAdded() && isLoginChange) {
                tabTradeFragment.onResumeRefresh(index);
            }
        }
    }

    /**
     * Forwards the one-click open state from event 1006 to the trade fragment.
     */
    private void oneClickViewOpenStatusCall(boolean isOpen) {
        if (isSPType() && tabTradeFragment != null) {
            tabTradeFragment.oneClickViewOpenStatus(isOpen);
        }
    }

    private void productChangeLogicCall(ProductModel result) {
        if (isSPType() && tabTradeFragment != null) {
            tabTradeFragment.productChangeLogic(result);
        }
    }

    /**
     * After a one-second delay, reloads the non-SP history fragment's data if it is attached.
     */
    private void refreshDatas() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (historyFragment.isAdded()) {
                    historyFragment.refreshDatas();
                }
            }
        }, 1000);

    }

    /**
     * Refreshes the newly selected tab when its fragment is attached: the last position (4) is
     * "me", 2 is trade and 3 is history.
     */
    private void refreshFragment(int index) {

        if (index == fragments.size() - 1) {
            if (fragments.get(index).isAdded()) {
                refreshMyFragment();
            }
        }
        if (index == 0) {
            if (fragments.get(index).isAdded()) {
            }
        }
        if (index == 2) {
            if (fragments.get(index).isAdded()) {
                refreshTradeFragmentByTabPosition();
            }
        }
        if (index == 3) {
            if (fragments.get(index).isAdded()) {
                refreshHistoryFragmentByTabPosition();
            }
        }
    }

    /**
     * Reloads the history fragment of whichever variant isSPType() selects.
     */
    private void refreshHistoryFragmentByTabPosition() {
        if (isSPType()) {
            if (historyNParent != null) {
                historyNParent.refreshDatas();
            }
        } else {
            if (historyFragment != null) {
                historyFragment.refreshDatas();
            }
        }
    }

    /**
     * With isSPType(), a real logged-in user gets a full refresh of the "me" fragment, while a
     * simulated user or no user re-initialises its data, and the feedback badge is re-requested in
     * both cases. Without isSPType() nothing is refreshed when no user entity exists.
     */
    private void refreshMyFragment() {
        if (isSPType()){
            if (UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
                if (myNFragment != null && myNFragment.isAdded()) {
                    myNFragment.onResumeRefresh();
                }
            } else {
                if (myNFragment != null && myNFragment.isAdded()) {
                    myNFragment.initDatas();
                }
            }
            getFeedbackReadStatus();
        }else {
            if (UserManager.getInstance().getUserEntity() != null) {
                if (!UserManager.getInstance().getUserEntity().isSimulate()) {
                    if (myFragment != null && myFragment.isAdded()) {
                        myFragment.onResumeRefresh();
                    }
                } else {
                    if (myFragment != null && myFragment.isAdded()) {
                        myFragment.initDatas();
                    }
                }
            }
        }

    }

    /**
     * On selecting the trade tab, refreshes balance and trade limits, tells the fragment it was
     * tapped, and tries a non-forced socket reconnect.
     */
    private void refreshTradeFragmentByTabPosition() {
        if (isSPType() && tabTradeFragment != null) {
            tabTradeFragment.refreshBalance();
            tabTradeFragment.requestTradeLimit();
            tabTradeFragment.onTabClick();
            autoReconnect(false, false, "isChangeTab");
        }
    }

    /**
     * Tears down every tab fragment before initFragments rebuilds them. The pop container is
     * hidden, each fragment found under its tag is detached and removed in one transaction, and
     * fragmentTagIndex is incremented so the new fragments get fresh tags.
     */
    private void removeFragment() {
        if (fragments == null || fragments.size() == 0) {
            BaseBuried.getInstance().uploadBuried("remove_fragment_return", "main", BaseBuried.buiriedResponse, "fragments is empty");
            return;
        }
        if (binding != null && binding.frameContainerPop != null && binding.frameClickView != null) {
            isHistoryHide = true;
            binding.frameContainerPop.setVisibility(View.GONE);
            binding.frameClickView.setVisibility(View.GONE);
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                String tag = tabFragmentTagList.get(i);
                Fragment currentFragment = getSupportFragmentManager()
                        .findFragmentByTag(tag);
                if (currentFragment != null) {

                    if (currentFragment instanceof BaseFragment) {
                        BaseFragment baseFragment = (BaseFragment) currentFragment;
                    }
                    if (!currentFragment.isDetached()) {
                        currentFragment.onDetach();
                    }
                    if (currentFragment.isAdded()) {
                        transaction.remove(currentFragment);
                    }
                }
            }
        }
        // The radio listener is detached so that radio changes during the rebuild do not trigger
        // tab transactions; fragmentTransactionLoginc attaches it again.
        binding.radioGroup.setOnCheckedChangeListener(null);
        fragmentTagIndex++;
        transaction.commitAllowingStateLoss();
    }

    private void requestAlertInfo() {
        if (activePresent != null) {
            activePresent.checkTips();
        }
    }

    /**
     * Uses the version cached in InitCache when present; otherwise requests it from the server and
     * runs the same dialog check on the reply unless the activity has closed.
     */
    private void requestAppVersion() {
        VersionModel versionModel = InitCache.getInstance().getVersionModel();
        if (versionModel != null) {
            checkAppVersionDialog(versionModel);
            return;
        }
        MainPresent presenter = new MainPresent(new MainContract.View() {
            @Override
            public void respSimulationInfo(Object obj) {
            }

            @Override
            public void respLoginFail(String message) {
                BaseBuried.getInstance().uploadBuried("version_check", "main", BaseBuried.buiriedResponse, message);
            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void responseVersion(Object version) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (version instanceof VersionModel) {
                    VersionModel model = (VersionModel) version;
                    BaseBuried.getInstance().uploadBuried("version_check"
                            , "main", BaseBuried.buiriedResponse, "version:" + model.getVersion() + ", app version:3.4.4.1");
                    checkAppVersionDialog(model);
                }
            }

            @Override
            public void checkVersionFail(String message) {
                BaseBuried.getInstance().uploadBuried("version_check", "main", BaseBuried.buiriedResponse, message);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }
        });
        presenter.checkVersion(NetworkAPIConstant.versionBaseUrl + "/ou/version/check");
        BaseBuried.getInstance().uploadBuried("version_check", "main", BaseBuried.buiriedRequest);
    }

    /**
     * Forwards a settled order (result 1 or -1 from respSocketSettlement) to an attached trade
     * fragment.
     */
    private void respOrderResultCall(HistoryPositionListReturnEntity entityReturn) {

        if (isSPType() && tabTradeFragment != null && tabTradeFragment.isAdded()) {
            tabTradeFragment.respOrderResult(entityReturn);
            LogUtil.logDebug("close position tamp:" + entityReturn.getClosePositionTimestamp());
        }
    }

    /**
     * Despite the parameter name, the value is passed to the trade fragment as a product ID to
     * update.
     */
    private void respSocketProductPushCall(String prdId) {
        if (isSPType() && tabTradeFragment != null && tabTradeFragment.isAdded()) {
            tabTradeFragment.updateProductBeanInfo(prdId);
        }
    }

    /**
     * Parses a decoded single-product tick and fans it out: the trade fragment updates its chart
     * line, the history fragment updates prices on open items, and other listeners receive it over
     * EventBus as code 2018. Fragments that are not attached or are detached are skipped, and
     * nothing is sent without isSPType().
     */
    private void respSocketQuotationCallSuccess(String decodeData) {


        CurrentTimeLineReturnEntity currentTimeLineReturn = (CurrentTimeLineReturnEntity) GsonUtil.parseJson(decodeData,CurrentTimeLineReturnEntity.class);
        if (currentTimeLineReturn == null) {
            return;
        }
        new StringBuilder().append("currentTimeLineReturn:").append(currentTimeLineReturn.toString());

        if (isSPType()) {
            if (tabTradeFragment != null && tabTradeFragment.isAdded() && !tabTradeFragment.isDetached()) {
                tabTradeFragment.respSingleChartLine(currentTimeLineReturn);
            }
            if (historyNParent != null && historyNParent.isAdded() && !historyNParent.isDetached()) {
                historyNParent.notifyActivityItemCurrentPriceAndTime(currentTimeLineReturn);
            }
            EventBus.getDefault().post(new EventResultBean<>(currentTimeLineReturn, 2018));
        }

    }

    /**
     * Right edge of the roll view when isLand() is true, used as the horizontal offset for
     * trade-fragment layouts and land toasts; 0 otherwise.
     */
    private float rollX() {
        if (isLand()) {
            return binding.viewRoll.getX() + binding.viewRoll.getWidth();
        }
        return 0;
    }

    private void setDrawableTop(RadioButton rb, int resId) {
        Drawable drawable = getAppSource().getDrawable(resId);
        rb.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Switches the visible tab. When isSPType() and isLand() are both true, trade stays in the
     * main container and other tabs go into the pop container through showTabPop. Otherwise the
     * old fragment is hidden, any other instance under either tag is removed, the new fragment is
     * added or shown, and the commit runs at once; the tab is then refreshed and the trade dialogs
     * cancelled when leaving trade.
     */
    private void setIndexSelected(int selected) {
        tabClickIndex = selected;

        // tabClickIndex is recorded first, so a request for the already-shown tab still counts as
        // the last click.
        if (currentIndex == selected) return;

        if (fragments != null && fragments.size() > selected) {
            try {
                binding.frameContainer.setTag(isLand());
                if (isLand()) {
                    binding.frameContainerPop.setTag(true);
                }
                stringBuilder.setLength(0);
                setRadioButtonBg(selected);
                LogUtil.logDebugWithTag(getClass().getName(), "selected index:" + selected);
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                Fragment fragment1 = fragments.get(currentIndex);
                String tag1 = tabFragmentTagList.get(currentIndex);

                // Choosing trade only hides the history fragment and the pop container, since
                // trade never leaves the main container. Any other tab shows the pop container,
                // with isHistoryHide false only for history (3).
                if (isSPType() && isLand()) {
                    if (selected == 2) {
                        hideHistoryFragment(true);
                        hideLandContainerPop();
                    } else {
                        hideHistoryFragment(false);
                        if (selected == 3) {
                            isHistoryHide = false;
                        } else {
                            isHistoryHide = true;
                        }
                        showLandContainerPop();
                        Fragment fragment = fragments.get(selected);
                        String tag = tabFragmentTagList.get(selected);
                        showTabPop(selected, fragment1, tag1, fragment, tag);
                    }
                    currentIndex = selected;
                    return;
                }
                // A fragment registered under the old tag that is not our instance is removed
                // instead of hidden, so no stray copy stays on screen.
                Fragment currentFragment = getSupportFragmentManager()
                        .findFragmentByTag(tag1);
                if (currentFragment != null) {
                    if (currentFragment != fragment1) {
                        transaction.remove(currentFragment);
                        stringBuilder.append("removeFragment:").append(currentFragment.toString());
                    } else {
                        transaction.hide(currentFragment);
                        stringBuilder.append(",hideFragment1");
                    }
                } else {
                    if (fragment1.isAdded()) {
                        transaction.hide(fragment1);
                        stringBuilder.append(",hideFragment2");
                    }
                }
                Fragment fragment = fragments.get(selected);
                String tag = tabFragmentTagList.get(selected);

                Fragment showFragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (showFragment != null) {
                    if (showFragment != fragment) {
                        transaction.remove(showFragment);
                        stringBuilder.append(",removeShowF:").append(showFragment.toString());
                    }
                }
                if (!fragment.isAdded()) {
                    transaction.add(R.id.frame_container, fragment, tag).show(fragment);
                    stringBuilder.append(",addShow");
                } else {
                    transaction.show(fragment);
                    stringBuilder.append(",show");
                }
                // Skipped while finishing; executePendingTransactions applies the change before
                // refreshFragment checks isAdded.
                if (!isFinishing()) {
                    transaction.commitAllowingStateLoss();
                    getSupportFragmentManager().executePendingTransactions();
                }
                currentIndex = selected;
                refreshFragment(selected);
                cancelFragmentDialogs(selected);
                Log.v("action_buried", "select position register fragment:" + fragment1.toString() + ", isLand():" + isLand());
                if (!isLand()) {
                    binding.frameContainer.setViewTreeFragment(fragment);
                }
                BaseBuried.getInstance().uploadBuried("check_fragment_commit", "main", BaseBuried.buiriedLoadComplete, stringBuilder.toString());
            }catch (Exception e){
                e.printStackTrace();
                firebaseCrashlytics(e);
            }
        }
    }

    /**
     * Shows the risk alert unless the interval says to wait. An empty, zero or unparsable interval
     * shows it every time. Otherwise the days since the time stored under "user_show_risk" are
     * computed: 0 days returns, and with a positive interval it returns while days/interval is 0.
     * Example: interval 3, 2 days gives 0 and returns, while 3 days gives 1 and shows.
     */
    private void showAlertDialog(AlertModel alterBean) {
        if (isDestroyed() || isFinishing() || alterBean == null) {
            return;
        }
        String recodeInterval = alterBean.getInterval();
        if (!TextUtils.isEmpty(recodeInterval)) {

            try {
                int interval = Integer.parseInt(recodeInterval);
                if (interval != 0) {
                    long currentTime = System.currentTimeMillis();
                    long recodeTime = SPUtils.getUserLong("user_show_risk", 0L);
                    new StringBuilder().append("recode time:").append(recodeTime).append(", current time:").append(currentTime);
                    int recodeDays = TimeUtil.daysBetween(recodeTime, currentTime);
                    new StringBuilder().append("recode days:").append(recodeDays);
                    if (recodeDays == 0) {
                        return;
                    }
                    if (recodeDays > 0) {
                        if (interval > 0) {
                            if (recodeDays / interval <= 0) {
                                return;
                            }
                        }
                    }
                }

            } catch (Exception e) {
            }
        }
        alert = new DialogSafeAlert(this);
        String title = alterBean.getTitle();
        String subTitle = alterBean.getSubtitle();
        String content = alterBean.getContent();
        String button = alterBean.getButtonText();
        alert.initData(title, subTitle, content, button, -1);
        alert.showDialog();

    }

    /**
     * Same interval rule as showAlertDialog, but the last-shown time comes from
     * "user_deposit_show_risk" and the deposit alert dialog is used.
     */
    private void showDepositAlertDialog(AlertModel alertBean) {
        if (isDestroyed() || isFinishing() || alertBean == null) {
            return;
        }
        String recodeInterval = alertBean.getInterval();
        if (!TextUtils.isEmpty(recodeInterval)) {
            try {
                int interval = Integer.parseInt(recodeInterval);
                if (interval != 0) {
                    long currentTime = System.currentTimeMillis();
                    long recodeTime = SPUtils.getUserLong("user_deposit_show_risk", 0L);
                    new StringBuilder().append( "recode time:").append(recodeTime).append(", current time:").append(currentTime) ;
                    int recodeDays = TimeUtil.daysBetween(recodeTime, currentTime);
                    new StringBuilder().append("recode days:").append(recodeDays);
                    if (recodeDays == 0) {
                        return;
                    }
                    if (recodeDays > 0) {
                        if (interval > 0) {
                            if (recodeDays / interval <= 0) {
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        DialogDepositSafeAlert alert = new DialogDepositSafeAlert(this);
        String title = alertBean.getTitle();
        String subTitle = alertBean.getSubtitle();
        String content = alertBean.getContent();
        String button = alertBean.getButtonText();
        alert.initData(title, subTitle, content, button, -1);
        alert.showDialog();

    }

    /**
     * Shows the unread badge on the "me" tab from the stored read status and lets the SP "me"
     * fragment update its own indicator; nothing changes until a status has been received.
     */
    private void showFeedbackReadStatus() {
        if (feedbackReadBean != null) {
            if (binding != null) {
                binding.tvMeNum.setVisibility(isUnRead() ? View.VISIBLE : View.GONE);
            }
            if (myNFragment != null && myNFragment.isAdded()) {
                myNFragment.showFeedbackReadStatus();
            }
        }
    }

    private void showLandContainerPop() {
        if (binding == null || binding.frameContainerPop == null || binding.frameClickView == null) {
            return;
        }
        binding.frameContainerPop.setVisibility(View.VISIBLE);
        binding.frameClickView.setVisibility(View.VISIBLE);
    }

    /**
     * Blocks the app with the network-limit dialog; its only button uploads a click and exits. Any
     * failure to show it is swallowed, leaving the app usable.
     */
    private void showNetWorkLimitDialog() {
        try {
            DialogNetworkHomeLimit dialogTwo = new DialogNetworkHomeLimit(this);
            dialogTwo.initValues(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBuried.getInstance().uploadBuried("I_Know", "main", BaseBuried.buiriedClick);
                    MyApplication.getInstance().exitApp(NewMainActivity.this);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }
            });
            dialogTwo.showDialog();
            BaseBuried.getInstance().uploadBuried("showLimitDialog", "main", BaseBuried.buiriedLoadComplete);
        } catch (Exception e) {

        }
    }

    /**
     * Country-error dialog with the same exit-only button, logged under the "welcome" page name.
     */
    private void showRiskDialog() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        try {
            DialogCountryError dialogTwo = new DialogCountryError(this);
            dialogTwo.initValues(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseBuried.getInstance().uploadBuried("I_Know", "welcome", BaseBuried.buiriedClick);
                    MyApplication.getInstance().exitApp(NewMainActivity.this);
                    ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                }

            });
            dialogTwo.showDialog();
            BaseBuried.getInstance().uploadBuried("showLimitDialog", "welcome", BaseBuried.buiriedLoadComplete);
        } catch (Exception e) {

        }
    }

    /**
     * Forwards a socket loading state to the trade fragment: 1 for event 3000407 and 2 for
     * 3000404, each with its error text.
     */
    private void showSocketLoadingByCode(int type, final String error) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (isSPType()) {
            if (tabTradeFragment != null && tabTradeFragment.isAdded()) {
                tabTradeFragment.showSocketLoadingByCode(type, error);
            }
        }
    }

    /**
     * Shows a non-trade tab in the pop container when isLand() is true. The old tab is hidden
     * unless it is the trade fragment, every other fragment except trade and the target is hidden,
     * and the target is added to frame_container_pop or shown, with a slide animation. Errors are
     * uploaded as a buried event instead of crashing.
     */
    private void showTabPop(int index, Fragment hideFragment, String hideTag, Fragment showFragment, String showTag) {
        if (currentIndex == index) return;
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment removeFragment = getSupportFragmentManager().findFragmentByTag(hideTag);
            transaction.setCustomAnimations(R.anim.left_enter_in, R.anim.left_exit_out);
            // The trade fragment stays visible behind the pop container, so it is left out of the
            // hide step.
            if (!(removeFragment instanceof TradePNFragment)) {
                if (removeFragment != null) {
                    transaction.hide(removeFragment);
                } else if (hideFragment.isAdded()) {
                    transaction.hide(hideFragment);
                }
            }
            Fragment removeShowFragment = getSupportFragmentManager().findFragmentByTag(showTag);
            if (removeShowFragment != null) {
                if (removeShowFragment != showFragment) {
                    transaction.remove(removeShowFragment);
                    stringBuilder.append("removeFragment:").append(removeShowFragment.toString());
                }
            }
            hideAppLandFragment(transaction, showFragment);
            if (!showFragment.isAdded()) {
                transaction.add(R.id.frame_container_pop, showFragment, showTag);
                stringBuilder.append("add,");
            } else {
                transaction.show(showFragment);
                stringBuilder.append("show,");
            }
            if (!isFinishing()) {
                transaction.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            }
            currentIndex = index;
            // Entering history in the pop container reloads its data once it is attached.
            if (index == 3) {
                if (showFragment.isAdded()) {
                    refreshHistoryFragmentByTabPosition();
                }
            }
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("main_container", "main", BaseBuried.buiriedResponse, "tab change error:" + e.getLocalizedMessage());
        }
    }

    private void showTradeUnCompleteCountIfFragmentPopViewDismiss() {
        List<Fragment> currentFragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : currentFragments) {
            if (fragment instanceof TradePNFragment) {
                break;
            }
        }
    }

    /**
     * Tells the trade fragment the quotation list failed, so it can stop waiting for market data.
     */
    private void socketQuotationListCallMarketError() {
        if (isSPType()) {
            if (tabTradeFragment != null && tabTradeFragment.isAdded()) {
                tabTradeFragment.respMarketError();
            }
        }
    }

    /**
     * Posts to the UI thread and re-checks attachment there, since the activity or fragment can go
     * away between the socket thread's call and the run.
     */
    private void socketQuotationListCallMarketSuccess(final String decodeData, final String error) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (isSPType()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (tabTradeFragment == null || !tabTradeFragment.isAdded() || isDestroyed() || isFinishing()) {
                        return;
                    }
                    tabTradeFragment.respMarket(decodeData, error);
                }
            });
        }
    }

    /**
     * Event 2014: asks the trade fragment to switch to its tab 0 with both flags set.
     */
    private void tabChangeCall() {
        if (isSPType() && tabTradeFragment != null) {
            tabTradeFragment.tabChange(0, true, true);
        }
    }

    /**
     * Stops the background timer without discarding it, so timeDownStart can restart the same
     * instance.
     */
    private void timeDownCancel() {
        if (mBackGroundDownTimer != null) {
            mBackGroundDownTimer.cancel();
        }
    }

    /**
     * Five minutes after the app goes to the background, a still-open socket is closed and
     * automatic reconnect is turned off; backToFrontAutoConnectSocket turns reconnect back on.
     */
    private void timeDownStart() {
        if (mBackGroundDownTimer == null) {
            mBackGroundDownTimer = new CountDownTimer(TimeUtil.getFiveMinutesMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (isSocketConnect()) {
                        BaseBuried.getInstance().uploadBuried("socket_close", "app", BaseBuried.buiriedResponse, "socket close at background");
                        setIsNoReconnectAuto(true);
                        closeConnectSocket("background 5 min");
                    }
                }
            };
        }
        // cancel before start restarts the full five minutes each time the app goes to the
        // background, instead of running two countdowns.
        mBackGroundDownTimer.cancel();
        mBackGroundDownTimer.start();
    }

    /**
     * An empty ID or one equal to limitAdId is replaced by Utils.getDeviceUuid(); any other ID is
     * returned unchanged.
     */
    private String unLimitedLogic(String deviceId) {
        return TextUtils.isEmpty(deviceId) || limitAdId.equals(deviceId) ? Utils.getDeviceUuid() : deviceId;
    }

    /**
     * true means the socket just connected and the trade fragment runs its connect-time lock
     * update; false refreshes the locked amount only.
     */
    private void updateLocKAmountCall(boolean isSuccess) {
        if (isSPType()) {
            if (tabTradeFragment != null && tabTradeFragment.isAdded() && !tabTradeFragment.isDetached()) {
                if (isSuccess) {
                    tabTradeFragment.socketConnectSuccessUpdateLock();
                } else {
                    tabTradeFragment.updateLockAmount();
                }
            }
        }
    }

    /**
     * Passes the socket's proportion string to the trade fragment's percentage view.
     */
    private void updateProportion(String proportion) {
        if (isSPType()) {

            if (tabTradeFragment != null && tabTradeFragment.isAdded() && !tabTradeFragment.isDetached()) {
                tabTradeFragment.setPercentViewBySocketData(proportion);
            }
        }
    }

    /**
     * Forwards a withdrawal result push to an attached trade fragment.
     */
    private void withdrawResultPushCall(String eventMsg) {
        if (isSPType()) {
            if (tabTradeFragment != null && tabTradeFragment.isAdded() && !tabTradeFragment.isDetached()) {
                tabTradeFragment.withdrawResultPush(eventMsg);
            }
        }
    }

    /**
     * Result code 150 from a launched activity logs the user out through the "me" fragment of the
     * active variant.
     */
    @Override
    public void activityResultCall(ActivityResult result) {
        super.activityResultCall(result);
        if (result != null) {
            int resultCode = result.getResultCode();
            if (resultCode == 150) {
                if (isSPType()) {
                    if (myNFragment != null) {
                        myNFragment.logout();
                    }
                } else {
                    if (myFragment != null) {
                        myFragment.logout();
                    }
                }
            }
        }
    }

    /**
     * Attribution data can arrive off the UI thread, so it is handed to the analytics helper on
     * the UI thread.
     */
    @Override
    public void afInfoChange(final String contentMsg) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //处理归因信息
                TDSdkAnalyticsUtils.getInstance().handleAttributionInfo(contentMsg);
            }
        });
    }

    /**
     * Reconnects the socket when it is down and the trade fragment is attached. showLoading pauses
     * and clears the chart and shows loading first. A forced call always connects, while a
     * non-forced call connects only if the fragment reports it needs a reconnect, in which case
     * its loading view is cancelled first; otherwise a skip event is uploaded.
     */
    public void autoReconnect(boolean showLoading, boolean isForce, String type) {
        if (isSocketConnect()) {
            return;
        }
        if (tabTradeFragment != null && tabTradeFragment.isAdded()) {
            if (showLoading) {
                tabTradeFragment.pauseLineView();
                tabTradeFragment.clearChart();
                tabTradeFragment.showLoading();
            }
            new StringBuilder().append("socketConnect:").append("AutoReconnect:").append(type);
            if (isForce || tabTradeFragment.isNeedAutoReconnect()) {

                if (!isForce) {
                    tabTradeFragment.onlyCancelSocketLoadingView(type);
                }
                connectSocket(type);
            } else {
                new StringBuilder().append("socketConnect:").append("return:is not autoReconnect:").append(type);
                BaseBuried.getInstance().uploadBuried("autoReConnect", "main", BaseBuried.buiriedRequest, type + "," + "return:is not autoReconnect");
            }
        }

    }

    /**
     * On return to the foreground, re-enables retry, resets the connect timing and forces a
     * reconnect, clearing any stale loading view first.
     */
    protected void backToFrontAutoConnectSocket() {
        setRetryClick(true);
        resetSocketConnectTime();
        if (tabTradeFragment != null && tabTradeFragment.isAdded()) {
            tabTradeFragment.onlyCancelSocketLoadingView("backToFront");
        }
        autoReconnect(false, true, "backToFront");
    }


    /**
     * Uploads the advertising ID and the Android ID when either differs from the copy stored in
     * SPUtils; an unchanged pair sends nothing. The stored copies and Utils are updated only on
     * success, so after a failure the next comparison still differs and the upload is retried.
     */
    public void checkIdIsSame(String gaid) {
        String aid = Utils.getAndroidId(this);
        String oldGaid = SPUtils.getUserString("user_ad_id", "");
        String oldAid = SPUtils.getUserString("device_A_ID", "");
        boolean isGaidChange = false;
        boolean isAidChange = false;
        if (oldGaid != null && !oldGaid.equals(gaid)) {
            new StringBuilder().append("new Gaid:").append(gaid).append("----\n oldGaid:").append(oldGaid);
            isGaidChange = true;
        }
        if (oldAid != null && !oldAid.equals(aid)) {
            isAidChange = true;
            new StringBuilder().append("new aid:").append(aid).append("----\n oldAid:").append(oldAid);
        }
        if (!isGaidChange && !isAidChange) {
            return;
        }
        UpdateIdRequest request = new UpdateIdRequest(NetworkAPIConstant.getSocializeApi().updateIdPath, NetworkAPIConstant.getSocializeApi().updateIdPath);
        request.setGaid(gaid);
        request.setAid(aid);
        BaseBuried.getInstance().uploadBuried("updateId", "main", BaseBuried.buiriedRequest, "odlGaid:" + oldGaid + ",gaid:" + gaid + "," + "oldAid:" + oldAid + ",aid:" + aid);
        UpdateIdPresent present = new UpdateIdPresent(new UpdateIdContract.View() {
            @Override
            public void respIdSuccess(Object obj) {
                SPUtils.putUserString("user_ad_id", gaid);
                Utils.setUserAdId(gaid);
                SPUtils.putUserString("device_A_ID", aid);
                Utils.setDeviceAId(aid);
                BaseBuried.getInstance().uploadBuried("updateId", "main", BaseBuried.buiriedResponse, "success");
            }

            @Override
            public void respIdFailure(Object obj) {
                String msg = "";
                if (obj instanceof String) {
                    msg = (String) obj;
                } else if (obj instanceof Exception) {
                    Exception e = (Exception) obj;
                    msg = e.getLocalizedMessage();
                }
                BaseBuried.getInstance().uploadBuried("updateId", "main", BaseBuried.buiriedResponse, "error:" + msg);
            }


            @Override
            public void tokenInvalid() {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }
        });
        present.updateId(request);

    }

    public void checkNotification() {
        GuruNotificationManager.getInstance().checkNotificationStatus();
    }

    /**
     * Acts on the pending notification direction after delay ms: "jump" opens the notification
     * list, "toNewsList" selects tab 0 and posts event 2015 when a message ID exists,
     * "toFeedbackList" posts 3007 when a message ID exists and opens feedback, and "order_detail"
     * opens the order detail for a non-empty payload ID. The click is then logged whenever the
     * notification info serialises to non-empty JSON.
     */
    public void checkNotificationData(final int delay) {
        String direction = NotificationInfoUtils.getInstance().getDirection();
        if (!TextUtils.isEmpty(direction)) {
            if ("jump".equals(direction)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(NewMainActivity.this, NotificationsActivity.class);
                        startActivity(intent);
                        NotificationInfoUtils.getInstance().setDirection("");
                    }
                }, delay);
            } else if ("toNewsList".equals(direction)) {
                LogUtil.logDebug("-------------------------toNotification:" + direction);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseBuried.getInstance().uploadBuried("to_notification_list", "main", BaseBuried.buiriedResponse, "news");
                        setSelectCheckRadio(0);
                        if (!TextUtils.isEmpty(NotificationInfoUtils.getInstance().getMsgId())) {
                            EventBus.getDefault().post(new EventResultBean<>(new Object(), 2015));
                        }
                        NotificationInfoUtils.getInstance().setDirection("");
                    }
                }, delay);
            } else if ("toFeedbackList".equals(direction)) {
                LogUtil.logDebug("-------------------------toFeedback:" + direction);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseBuried.getInstance().uploadBuried("to_feed_back", "main", BaseBuried.buiriedResponse, "news");
                        if (!TextUtils.isEmpty(NotificationInfoUtils.getInstance().getMsgId())) {
                            EventBus.getDefault().post(new EventResultBean<>(new Object(), 3007));
                        }
                        Intent intent = new Intent(NewMainActivity.this, FeedbackActivity.class);
                        startActivity(intent);
                        NotificationInfoUtils.getInstance().setDirection("");
                    }
                }, delay);
            } else if ("order_detail".equals(direction)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String id = NotificationInfoUtils.getInstance().getPayload();
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(NewMainActivity.this, TransactionsNewDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("OrderNo", id);
                            bundle.putInt("OrderType", 1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }, delay);
            }
        }
        String json = NotificationInfoUtils.getInstance().toJsonString();
        if (!TextUtils.isEmpty(json)) {
            BaseBuried.getInstance().uploadBuried("click_notification", "main", BaseBuried.buiriedClick, json);
        }
    }

    /**
     * Runs the notification deep link with a 2000 ms delay only after both the GAID and IP checks
     * have passed; each check calls this, so whichever finishes second triggers it.
     */
    public void checkShowNotification() {
        if (!isBlackList && !isLimitIp) {
            checkNotificationData(2000);
        }
    }

    /**
     * currentIndex is set to 2 before the check, so if the listener is attached its
     * setIndexSelected(2) sees no change and runs no transaction; only the radio state and
     * tabClickIndex move.
     */
    public void checkTradeTab() {
        currentIndex = 2;
        tabClickIndex = 2;
        binding.radioGroup.check(R.id.rb_trade);
    }

    /**
     * Real-account completion from the history fragment: a Boolean true asks for uncompleted
     * orders of type 0 and returns; otherwise the request is made only when the current user type
     * is not "0". Errors are reported, not thrown.
     */
    @Override
    public void complete(Object obj) {
        try {
            new StringBuilder().append("complete obj:").append(obj);
            if (obj instanceof Boolean) {
                boolean isNoTask = (Boolean) obj;
                if (isNoTask) {
                    reqUnCompleteOrder(0);
                    return;
                }
            }
            if ("0".equals(getCurrentUserType())) {

            } else {
                reqUnCompleteOrder(0);
            }
        }catch (Exception e){
            firebaseCrashlytics(e);
        }
    }

    public void dealDepositSuccess(String eventMsg) {
        try {
            if (isSPType() && tabTradeFragment != null) {
                tabTradeFragment.depositSuccess(eventMsg);
            }
        }catch (Exception e){
            firebaseCrashlytics(e);
        }
    }

    /**
     * Demo-account counterpart of complete: a Boolean true, or a current user type of "0", asks
     * for uncompleted orders of type 1.
     */
    @Override
    public void demoComplete(Object obj) {
        try {
            new StringBuilder().append("demo complete obj:").append(obj);
            if (obj instanceof Boolean) {
                boolean isNoTask = (Boolean) obj;
                if (isNoTask) {
                    reqUnCompleteOrder(1);
                    return;
                }
            }
            if ("0".equals(getCurrentUserType())) {
                reqUnCompleteOrder(1);
            } else {

            }
        }catch (Exception e){
            firebaseCrashlytics(e);
        }
    }

    /**
     * Chart type from the attached trade fragment, defaulting to 1.
     */
    @Override
    public int getChartType() {
        int result = 1;
        if (tabTradeFragment != null && tabTradeFragment.isAdded() && !tabTradeFragment.isDetached()) {
            result = tabTradeFragment.getLineType();
        }
        return result;
    }

    public int getCurrentFailType() {
        return currentFailType;
    }

    public int getCurrentIndex() {
        return tabClickIndex;
    }

    /**
     * With isSPType() the trade fragment decides the user type; without it, or before the fragment
     * exists, getCashUserType answers "1" or "0".
     */
    @Override
    public String getCurrentUserType() {
        if (isSPType()) {
            if (tabTradeFragment != null) {
                return tabTradeFragment.getUserType();
            } else {
                return getCashUserType();
            }
        } else {
            return getCashUserType();
        }
    }

    /**
     * Interval of the trade fragment's current product line, or 3 when there is no trade fragment.
     */
    @Override
    public int getInterval() {
        if (isSPType() && tabTradeFragment != null) {
            ProductLineBean bean = tabTradeFragment.getProductLineBean();
            new StringBuilder().append("getInterval():").append(bean.interval);
            return bean.interval;
        }
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new_layout;
    }

    /**
     * Reads the advertising ID on a background executor. Whether or not tracking is limited, the
     * ID goes through the empty-or-limitAdId fallback to the device UUID, and any exception also
     * yields the device UUID. The result is handed to checkIdIsSame on the UI thread unless the
     * activity closed.
     */
    public void getNewGdid() {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String ginfo = null;
                try {
                    AdvertisingIdClient.AdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                    boolean isGaidLimited = adInfo.isLimitAdTrackingEnabled();
                    if (isGaidLimited) {
                        ginfo = limitedLogic(adInfo);
                    } else {
                        String deviceId = adInfo.getId();
                        ginfo = unLimitedLogic(deviceId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ginfo = unLimitedLogic("");
                } finally {
                    final String finalResult = ginfo;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed() || isFinishing()) {
                                return;
                            }
                            if (!TextUtils.isEmpty(finalResult)) {
                                //需要上传服务器，并且更新本地的id
                                checkIdIsSame(finalResult);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Prefers the trade fragment's symbol, then the current product in ProductModelManager, and
     * falls back to "".
     */
    @Override
    public String getSelectedProduct() {
        String symbol = getProductSymbol();
        if (!TextUtils.isEmpty(symbol)) {
            return symbol;
        }
        MyApplication.getInstance().getDealInitModel();
        ProductModel currentProductModel = ProductModelManager.getInstance().getCurrentProduct();
        if (currentProductModel != null) {
            return currentProductModel.getSymbol();
        }
        return "";
    }

    @Override
    public String getSelectedProductId() {
        if (isSPType() && tabTradeFragment != null) {
            return tabTradeFragment.getProductId();
        }
        return null;
    }

    /**
     * The user type stored as the tag of the count badge, or "" if no String tag is set.
     */
    public String getShowNumUserType() {
        Object type = binding.tvNum.getTag();
        if (type instanceof String) {
            return (String) type;
        }
        return "";
    }

    public void getSymbolsLatestTimeAndPrice(String symbol) {
        getProductsCurrentPriceAndTime(symbol);
    }

    public View getView() {
        return binding.getRoot();
    }

    /**
     * Adds a hide for every fragment in the manager except ignoreFragment and any TradePNFragment
     * to the caller's transaction; the caller commits it.
     */
    public void hideAppLandFragment(FragmentTransaction fragmentTransaction, Fragment ignoreFragment) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment == ignoreFragment) {
                continue;
            }
            if (fragment instanceof TradePNFragment) {
                continue;
            } else {
                // 使用 hide 方法将 Fragment 隐藏
                fragmentTransaction.hide(fragment);
            }
        }
    }

    /**
     * Creates the deletion presenter once and routes its replies to the refused-deletion dialog
     * and the stored request flag.
     */
    public void initDeletePresenter() {
        if (accountDeletePresent == null) {
            accountDeletePresent = new AccountDeletePresent(new AccountDeleteContract.View() {

                @Override
                public void deleteUserAccountRsp() {

                }


                @Override
                public void deleteUserAccountFail(String message) {
                }

                // Account status "00" shows the refused-deletion dialog with the apply time,
                // closing the risk alert first. "01" while that dialog is showing closes it,
                // expires the session for a logged-in user and resets the flag to "0". Any other
                // status, including "01" with no dialog showing, closes the dialog if open and
                // resets the flag.
                @Override
                public void requestDeleteRsp(AccountDeleteResponseBean bean) {
                    if (bean != null) {
                        AccountDeleteModel model = bean.getData();
                        String accountStatus = "";
                        long applyTime = 0;
                        if (model != null) {
                            accountStatus = model.accountStatus;
                            applyTime = model.applyTime;
                        }
                        if ("00".equals(accountStatus)) {
                            if (accountRefusedDialog == null) {
                                initAccountRefusedDialog();
                            }
                            if (accountRefusedDialog != null && !accountRefusedDialog.isShowing()) {
                                if (alert != null && alert.isShowing()) {
                                    alert.cancel();
                                }
                                accountRefusedDialog.setTime(applyTime);
                                accountRefusedDialog.showDialog();
                            }

                        } else if ("01".equals(accountStatus) && accountRefusedDialog != null && accountRefusedDialog.isShowing()) {
                            accountRefusedDialog.cancel();
                            if (UserManager.sInstance.isLogin()) {
                                accountDeletePresent.tokenFail();
                            }
                            SPUtils.putUserString("DeleteAccountRequest", "0");
                            UserManager.getInstance().setSendDeleteAccountRequest("0");
                        } else {
                            if (accountRefusedDialog != null && accountRefusedDialog.isShowing()) {
                                accountRefusedDialog.cancel();
                            }
                            UserManager.getInstance().setSendDeleteAccountRequest("0");
                            SPUtils.putUserString("DeleteAccountRequest", "0");
                        }
                    }

                }

                @Override
                public void cancelDeleteAccountRsp(AccountDeleteResponseBean bean) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    if (accountRefusedDialog != null && accountRefusedDialog.isShowing()) {
                        accountRefusedDialog.cancel();
                    }
                    //取消成功
                    UserManager.getInstance().setSendDeleteAccountRequest("0");
                    SPUtils.putUserString("DeleteAccountRequest", "0");
                }

                @Override
                public void cancelDeleteAccountFail(String message) {
                    if (accountRefusedDialog != null) {
                        accountRefusedDialog.cancelLoading();
                        ToastUtils.getInstance().showErrorToastSimple(message);
                    }

                }

                @Override
                public void onErrorResponse() {
                    if (accountRefusedDialog != null && accountRefusedDialog.isShowing()) {
                        accountRefusedDialog.cancelLoading();
                        ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_connect_error));
                    }
                }

                @Override
                public void requestDeleteFail(String message) {

                }

                @Override
                public void tokenInvalid() {

                }


                @Override
                public void showLoading() {

                }

                @Override
                public void closeLoading() {

                }
            });
        }

    }

    /**
     * The color argument is replaced: navigation bar is black with isSPType() and color_24344C
     * otherwise.
     */
    @Override
    public void initNavigationBarColor(int color) {
        int navigationBarColor = getResources().getColor(R.color.color_24344C);
        if (isSPType()) {
            navigationBarColor = getResources().getColor(R.color.color_black);
        }
        super.initNavigationBarColor(navigationBarColor);
    }

    /**
     * Sets the localized text of the pull-to-refresh header and footer. These are static fields of
     * the library classes, so they apply to every refresh view in the process.
     */
    public void initRefreshContent() {
        try {
            ClassicsHeader.REFRESH_HEADER_PULLING = getResources().getString(R.string.tv_refresh_pull);
            ClassicsHeader.REFRESH_HEADER_REFRESHING = getResources().getString(R.string.tv_refresh_ing);
            ClassicsHeader.REFRESH_HEADER_LOADING = getResources().getString(R.string.tv_refresh_loading);
            ClassicsHeader.REFRESH_HEADER_RELEASE = getResources().getString(R.string.tv_fresh_release);
            ClassicsHeader.REFRESH_HEADER_FINISH = getResources().getString(R.string.tv_refresh_done);
            ClassicsHeader.REFRESH_HEADER_FAILED = getResources().getString(R.string.tv_refresh_fail);
            ClassicsHeader.REFRESH_HEADER_UPDATE = "'Last update' M-d HH:mm";

            ClassicsFooter.REFRESH_FOOTER_PULLING = getResources().getString(R.string.tv_refresh_pull);
            ClassicsFooter.REFRESH_FOOTER_RELEASE = getResources().getString(R.string.tv_fresh_release);
            ClassicsFooter.REFRESH_FOOTER_REFRESHING = getResources().getString(R.string.tv_refresh_ing);
            ClassicsFooter.REFRESH_FOOTER_LOADING = getResources().getString(R.string.tv_refresh_loading);
            ClassicsFooter.REFRESH_FOOTER_FINISH = getResources().getString(R.string.tv_refresh_done);
            ClassicsFooter.REFRESH_FOOTER_NOTHING = getResources().getString(R.string.tv_refresh_no_more);
            ClassicsFooter.REFRESH_FOOTER_FAILED = getResources().getString(R.string.tv_refresh_load_fail);
        } catch (Exception e) {

        }
    }

    /**
     * Startup sequence. EventBus registration comes first, then a calling-package check, theme and
     * status bar setup, fragment creation and the first commit, the network receiver, then the
     * server requests. The version check is skipped when InitCache.isSimulate2() is true, and the
     * device-ID update runs last.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        LogUtil.logDebug("start_main:" + System.currentTimeMillis());
        //EventBus注册
        EventBus.getDefault().register(this);

        try {
            // getCallingActivity is non-null only when this activity was started for a result; if
            // the caller is another package, initialization stops here and binding, fragments and
            // the receiver stay unset.
            ComponentName component = getCallingActivity();
            if (component != null) {
                String packageName = component.getPackageName();
                String currentPackageName = getPackageName();
                BaseBuried.getInstance().uploadBuried("Intent", "Intent"
                        , BaseBuried.buiriedLoadComplete, "callingApplicationPackage:" + packageName + ", currentPackageName:" + currentPackageName);
                if (!packageName.equals(getPackageName())) {
                    return;
                }
            }
        } catch (Exception e) {

        }
        initActivityResultCall();
        activePresent = new ActivePresent(this);

        boolean isDarkColor = ThemeManager.getCurrentTheme() == 2;
        if (isDarkColor) {
            if (isLand()) {
                Android15StatusBarUtil.setupStatusBar(this, getResources().getColor(R.color.color_3258A1)
                        , getResources().getColor(R.color.color_black), isDarkColor, true);
            } else {
                Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.color_3258A1)
                        , getResources().getColor(R.color.white), isDarkColor);
            }
        } else {
            if (isLand()) {
                Android15StatusBarUtil.setupStatusBar(this, getResources().getColor(R.color.color_title_bar_bg)
                        , getResources().getColor(R.color.color_title_bar_bg), isDarkColor, true);
            } else {
                Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.color_title_bar_bg)
                        , getResources().getColor(R.color.color_title_bar_bg), isDarkColor);
            }
        }
        // The binding must be set before initFragments, which writes the tab labels through it.
        binding = (ActivityMainNewLayoutBinding) baseBinding;
        initFragments();
        fragmentTransactionLoginc();
        initReceive();
        getProductHost();
        ServiceUpgradeUtils.getInstance(this).requestServiceUpgradeInfo();
        checkGooglePlayServices();

        // The alert request runs once per application process, guarded by the main-entered flag in
        // MyApplication.
        if (MyApplication.getInstance().isMainEnteredState() != true) {
            requestAlertInfo();
            MyApplication.getInstance().setMainEntered(true);
        }
        checkUserGaid();
        requestTradeAmountList("");
        requestDiffAmountList();
        InitCache.getInstance().requestAmountList();
        initRefreshContent();
        // The activity-manager hook is deferred by one second after startup, and any failure is
        // reported instead of crashing.
        binding.rbHistory.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    GuHookActivityManager.getInstance().hookActivityManager();
                } catch (Exception e) {
                    firebaseCrashlytics(e);
                }
            }
        }, 1000);
        if (!InitCache.getInstance().isSimulate2()) {
            requestAppVersion();
        }
        checkBlackGaid();
        checkIp();
        checkNotification();
        BrowserOpenUtils utils = new BrowserOpenUtils();
        utils.uploadChromeEvents(SPUtils.getEventList("ORDER_CHROME_EVENT"));
        getNewGdid();
        BaseBuried.getInstance().uploadBuried("main", "main", BaseBuried.buiriedLoadComplete, "id:" + this.toString());
    }

    /**
     * Listeners exist only when isLand() is true. Tapping the overlay outside the pop container
     * hides it and returns to the trade tab; tapping the roll view saves the current product
     * before rotating.
     */
    @Override
    public void initViewListener() {
        if (isLand()) {
            binding.frameClickView.setOnClickListener(view -> {
                hideHistoryFragment(true);
                isHistoryHide = true;
                binding.frameContainerPop.setVisibility(View.GONE);
                binding.frameClickView.setVisibility(View.GONE);
                if (binding.radioGroup.getCheckedRadioButtonId() == R.id.rb_history) {
                    showTradeUnCompleteCountIfFragmentPopViewDismiss();
                }
                binding.radioGroup.check(R.id.rb_trade);
                ThinkingDataAutoTrackHelper.trackViewOnClick(view);
            });
            binding.viewRoll.setOnClickListener(view -> {
                if (tabTradeFragment != null) {
                    tabTradeFragment.saveCurrentProductModel();
                }
                rollLogic(false, "click_roll");
                ThinkingDataAutoTrackHelper.trackViewOnClick(view);
            });
            addTouchEffect();
        }
    }


    public boolean isHistoryHide() {
        return isHistoryHide;
    }

    public boolean isLoginChange() {
        return isLoginChange;
    }

    /**
     * Reads the "isNeedShow" extra from the launch intent, false when absent or on error.
     */
    public boolean isNeedShowDescript() {
        boolean isNeedShowDescript = false;
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                isNeedShowDescript = bundle.getBoolean("isNeedShow");
            }
        } catch (Exception e) {

        }
        return isNeedShowDescript;
    }

    /**
     * Whether the count badge is visible, false if the view is not bound.
     */
    public boolean isNumShow() {
        boolean isShow = false;
        if (binding != null && binding.tvNum != null) {
            isShow = binding.tvNum.getVisibility() == View.VISIBLE;
        }
        return isShow;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isUnRead() {
        if (feedbackReadBean != null) {
            return feedbackReadBean.isUnRead();
        }
        return false;
    }

    /**
     * Resets trade and history after logout and marks the deletion request state as "-1" while
     * removing its stored key.
     */
    public void logoutCall() {
        logoutCallTradeFragment();
        logoutCallHistoryFragment();
        UserManager.getInstance().setSendDeleteAccountRequest("-1");
        SPUtils.removeUserKey("DeleteAccountRequest");
    }

    /**
     * Shows the news dot on the older "me" fragment unless the B version of the A/B config is
     * active.
     */
    @Override
    public void newsPush(String eventMsg) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (!InitABConfig.getInstance().isVersionB()) {
            if (myFragment != null && myFragment.isAdded()) {
                myFragment.updateNewsFeedPoint(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GuruNotificationManager.getInstance().onActivityResult(requestCode);
    }

    @Override
    public void onClick(View view) {
        ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        try {
            if (mReceiver != null) {
                //注销广播
                unregisterReceiver(mReceiver);
            }
        } catch (Exception e) {

        }
        //解绑EventBus
        EventBus.getDefault().unregister(this);
        MainDialogManger.getInstance().clearDialog();
        if (isSPType()) {
            PopupResultUtilN.getInstance().releaseResultPopupWindow();
        } else {
            PopupResultUtil.getInstance().releaseResultPopupWindow();
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (tabFragmentTagList != null) {
            tabFragmentTagList.clear();
            tabFragmentTagList = null;
        }
        timeDownCancel();
    }

    /**
     * A first back press (repeat count 0) is consumed by the two-press exit logic; held-key
     * repeats and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (binding == null) {
                BaseBuried.getInstance().uploadBuried("back", "main", BaseBuried.buiriedClick, "error: binding is null");
            }
            backToExitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reconnects the socket with a forced call when the network returns, except on the very first
     * callback unless a disconnect came before it, and only if the socket is not already
     * connected.
     */
    @Override
    public void onNetConnect() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        BaseBuried.getInstance().uploadBuried("netNormal", "net", BaseBuried.buiriedResponse, "GP");
        if (!isFirstInit || isLastNetError) {
            if (!isSocketConnect()) {
                resetSocketConnectTime();
                autoReconnect(false, true, "netSuccess");
            }
        }
        isFirstInit = false;
        isLastNetError = false;
    }

    /**
     * Closes an open socket when the network drops and records the drop so the next connect
     * callback reconnects.
     */
    @Override
    public void onNetDisConnect() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("netError", "net", BaseBuried.buiriedResponse, "GP");
        //关闭socket
        if (isSocketConnect()) {
            closeConnectSocket("net_error");
        }
        isLastNetError = true;
    }

    /**
     * Handles a re-launch of this activity. A data URI with the prefix below jumps to the trade
     * tab and returns; otherwise a login flag shows a success toast after 500 ms and refreshes the
     * locked amount, a tabPosition from 0 to 4 selects that tab, and a language change re-applies
     * the locale and rebuilds all tabs.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        try {
            Bundle bundle = intent.getExtras();
            // Without extras nothing is handled, including the data URI check below.
            if (bundle == null) return;
            // 获取 URI
            String dataString = intent.getDataString();
            if (!TextUtils.isEmpty(dataString)) {
                if (dataString.startsWith("t://000033m")) {
                    tabClickIndex = 2;
                    binding.radioGroup.check(R.id.rb_trade);
                    BaseBuried.getInstance().uploadBuried("go_to_trade", "main", BaseBuried.buiriedClick, "web_sdk_back to main");
                    return;
                }
            }
            boolean isLoginSuccess = bundle.getBoolean("login", false);
            if (isLoginSuccess) {
                // Read in onResume, which follows this call, and cleared in the next onPause.
                isLoginChange = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isLand()) {
                            showLandToast(getAppSource().getString(R.string.tv_login_success), true);
                        } else {
                            ToastUtils.showToastWithIcon(getAppSource().getString(R.string.tv_login_success), R.mipmap.icon_alert_success, -1);
                        }
                    }
                }, 500L);
                updateLocKAmount(false);
            }
            int tabPosition = bundle.getInt("tabPosition", -1);
            new StringBuilder().append("web call back to help:").append(tabPosition);
            // Out-of-range positions, e.g. -1 when the extra is absent or 5, are ignored; checking
            // the radio button goes through the listener to setIndexSelected.
            if (tabPosition >= 0 && fragments != null && tabPosition < fragments.size()) {
                tabClickIndex = tabPosition;
                int index = R.id.rb_trade;
                switch (tabPosition) {
                    case 0:
                        index = R.id.rb_about;
                        String msgId = bundle.getString("msgId");
                        if (!TextUtils.isEmpty(msgId)) {
                            EventBus.getDefault().post(new EventResultBean<>(new Object(), 2015));
                        }
                        break;
                    case 1:
                        index = R.id.rb_news;
                        break;
                    case 2:
                        index = R.id.rb_trade;
                        break;
                    case 3:
                        index = R.id.rb_history;
                        break;
                    case 4:
                        index = R.id.rb_me;
                        break;
                }
                binding.radioGroup.check(index);
            }
            boolean isChange = bundle.getBoolean("changeCountryLanguage", false);
            if (isChange) {
                UserEntity bean = UserManager.getInstance().getUserEntity();
                if (bean != null) {
                    String country = bean.getLanguage();
                    if (!getResources().getString(R.string.tv_current_lng).equals(country)) {
                        Utils.setLocale(this, country);
                    }
                    // The flag is removed from the bundle before the rebuild; the rebuild itself
                    // needs a user entity.
                    bundle.remove("changeCountryLanguage");
                    removeFragment();
                    initFragments();
                    fragmentTransactionLoginc();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            firebaseCrashlytics(e);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the post-login flag so only the first resume after a login refreshes trade and
        // history.
        setLoginChange(false);
        isPause = true;
        if (isLand()) {
            // Density is reset on pause when isLand() is true.
            setDensity(0);
        }
    }

    @Override
    public void onPopDismiss() {
        if (isSPType() && tabTradeFragment != null && tabTradeFragment.isAdded()) {
            tabTradeFragment.setNotNetWorkViewShow(false);
        }
    }

    /**
     * While the no-network popup is visible, the trade fragment drops its socket loading view and
     * shows its own no-network state; onPopDismiss hides that state.
     */
    @Override
    public void onPopShow() {
        if (isSPType() && tabTradeFragment != null && tabTradeFragment.isAdded()) {
            tabTradeFragment.onlyCancelSocketLoadingView("not net work");
            tabTradeFragment.setNotNetWorkViewShow(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isDestroyed() || isFinishing()) {
            return;
        }
        GuruNotificationManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Skipped when the base class is recreating on return; otherwise the trade balance is
     * re-requested.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isPause = false;
        if (isReturnRecreate) {
            return;
        }
        onRestartCall();
    }

    private boolean isShowOnResume;

    /**
     * Skipped when the base class is recreating on return. Otherwise it refreshes "me", trade and
     * history, tries a non-forced reconnect while on the trade tab, re-checks the deletion state,
     * and in land mode restores the navigation bar flags and black color.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isReturnRecreate) {
            return;
        }
        isPause = false;
        isShowOnResume = true;

        if (binding != null){
            if (currentIndex == 2){
                // When trade is current but its button is unchecked, the button is marked selected
                // so it still looks active.
                if (!binding.rbTrade.isChecked()){
                    binding.rbTrade.setSelected(true);
                }
            }
        }
        refreshMyFragment();
        onResumeCallTradeFragment();
        onResumeCallHistoryFragment();
        if (currentIndex == 2) {
            autoReconnect(false, false, "onResume");
        }
        requestDeleteAccountProcess();
        if (isLand()){
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            getWindow().setNavigationBarColor(Color.BLACK);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isReturnRecreate) {
            return;
        }
        isPause = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowOnResume = false;
    }

    @Override
    public void onTradeAmountList(List<TradeAmountListModel> listModels) {
        InitCache.getInstance().setProductList(listModels);
    }

    /**
     * Resets the current tab to 0 before tearing down all fragments when the land mode changes.
     */
    @Override
    protected void removeFragmentByLandChanged() {
        currentIndex = 0;
        removeFragment();
    }

    public void reqMarket(String tag, String mark, int interval) {
        market(tag, mark, interval);
    }

    public void reqUnCompleteOrder(int userType) {
        requestUnCompleteOrderByType(userType);
    }

    /**
     * For a logged-in user with a pending deletion request ("1"), asks the server for its status;
     * the answer goes to requestDeleteRsp. A logged-out user's refused-deletion dialog is closed.
     */
    public void requestDeleteAccountProcess() {
        if (UserManager.getInstance().isLogin()) {
            if ("1".equals(UserManager.getInstance().isSendDeleteAccountRequest())) {
                if (accountDeletePresent == null) {
                    initDeletePresenter();
                }
                accountDeletePresent.requestDeleteUserProcess();
            }
        } else {
            //用户未登录，关闭弹窗
            if (accountRefusedDialog != null && accountRefusedDialog.isShowing()) {
                accountRefusedDialog.cancel();
            }
        }
    }

    public void requestDiffAmountList() {
        TradeAmountPresenter presenter = new TradeAmountPresenter(this);
        presenter.reqDiffAmountList();
    }

    public void requestSimulationLogin() {
        SimulationLoginPresenter presenter = new SimulationLoginPresenter();
        presenter.loginSimulationPresenter();
    }

    /**
     * Trade type "1" is sent for type "1" and "0" for any other non-empty type. An empty type
     * falls back to the stored is_real_account flag: true sends "1", false or missing sends "0".
     */
    public void requestTradeAmountList(String type) {
        TradeAmountPresenter presenter = new TradeAmountPresenter(this);

        RequestTradeAmountList reqBean = new RequestTradeAmountList(NetworkAPIConstant.getSocializeApi().tradeAmountListPath, NetworkAPIConstant.getSocializeApi().tradeAmountListPath);
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                reqBean.setTradeType("1");
            } else {
                reqBean.setTradeType("0");
            }
        } else {
            if (SPUtils.getUserBoolean("is_real_account", false)) {
                reqBean.setTradeType("1");
            } else {
                reqBean.setTradeType("0");
            }
        }

        presenter.reqTradeAmountList(reqBean);

    }

    @Override
    public void respDiffAmountList(List<DiffAmountListModel> listModels) {
        InitCache.getInstance().setPendingList(listModels);
    }

    @Override
    public void respSocketProductPush(final String safeTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(safeTime)) {
                    respSocketProductPushCall(safeTime);
                }
            }
        });
    }

    /**
     * Parses a single-product tick. getString throws JSONException when "data" or "status" is
     * missing, which the catch absorbs. Only status "0" with non-empty data is decoded and handed
     * to the UI thread.
     */
    @Override
    public void respSocketQuotation(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String data = jsonObject.getString("data");
            String status = jsonObject.getString("status");
            if (TextUtils.isEmpty(status)) {
                return;
            }
            if ("0".equals(status)) {
                if (!TextUtils.isEmpty(data)) {
                    final String decodeData = QtUtils.decodeString(data);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            respSocketQuotationCallSuccess(decodeData);
                        }
                    });
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the list payload, reports socket timing, and hands the result to the market-success
     * path with error "-1"; any exception goes to the market-error path on the UI thread.
     */
    @Override
    public void respSocketQuotationList(QuotationListBean obj) {
        if (obj == null) {
            return;
        }
        try {
            String data = obj.getDataStr();
            if (!TextUtils.isEmpty(data)) {
                final String decodeData = QtUtils.decodeString(data);
                SocketTimeUtils.getInstance().reportAndReset("respSocketQuotationList", toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        socketQuotationListCallMarketSuccess(decodeData, "-1");
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    socketQuotationListCallMarketError();
                }
            });
        }
    }


    /**
     * Handles an order settlement: only status "0" with parseable data is used. A settlement whose
     * account kind differs from the current user type is dropped, and only results 1 or -1 reach
     * the trade fragment, while the buried event is uploaded for any parsed entity that passes the
     * account filter.
     */
    @Override
    public void respSocketSettlement(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String data = jsonObject.getString("data");
            String status = jsonObject.getString("status");
            if (TextUtils.isEmpty(status)) {
                return;
            }
            if ("0".equals(status)) {
                new StringBuilder().append("orderResult:").append(data);
                final HistoryPositionListReturnEntity entityReturn = GsonUtil.parseJson(data, HistoryPositionListReturnEntity.class);
                if (entityReturn != null) {
                    String type = getUserType();
                    LogUtil.logDebug("Socket Settlement call back is actual:" + entityReturn.getIsActual() + ", current type:" + type);
                    if (!TextUtils.isEmpty(type)) {
                        // User type "0" expects isActual 1 and any other type expects 0; with no
                        // user type (e.g. no trade fragment) the filter is skipped.
                        int isActual = "0".equals(type) ? 1 : 0;
                        if (isActual != entityReturn.getIsActual()) { //0是真实，1 为模拟
                            return;
                        }
                    }
                    String resultR = entityReturn.getResult() + "";
                    if (resultR.equals(1 + "") || resultR.equals(-1 + "")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                respOrderResultCall(entityReturn);
                            }
                        });
                    }
                    BaseBuried.getInstance().uploadBuried("socket_settlement", "main", BaseBuried.buiriedResponse, "order id:" + entityReturn.getPositionId());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * On a socket token rejection, a simulated account silently logs in to simulation again. Any
     * other user is logged out, shown an error and sent to a new NewMainActivity task, started
     * from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
     */
    @Override
    public void respSocketTokenInvalid(String result) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserManager.getInstance().getUserEntity() != null
                        && UserManager.getInstance().getUserEntity().isSimulate()) {
                    // 模拟账号无需退出登录
                    requestSimulationLogin();
                } else {
                    if (UserManager.getInstance().getUserEntity() != null) {
                        tokenInvalideLogic();
                    }
                    ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_failed_to_login));
                    Intent intent = new Intent();
                    intent.setClass(MyApplication.getInstance(), NewMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtil.startGuardedActivity(MyApplication.getInstance(), intent);
                }
            }
        });
    }

    /**
     * Routes each alert by type: 1 shows the risk alert after 500 ms, 2 shows the deposit alert at
     * once, and 4 goes to the notification manager; other types are ignored.
     */
    @Override
    public void respTips(Object object) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (!(object instanceof List)) {
            return;
        }
        List<AlertModel> list = (List<AlertModel>) object;
        for (final AlertModel alertBean : list) {
            switch (alertBean.getType()) {
                case 1:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroyed() || isFinishing()) {
                                return;
                            }
                            showAlertDialog(alertBean);
                        }
                    }, 500);

                    break;
                case 2:
                    showDepositAlertDialog(alertBean);
                    break;
                case 4:
                    GuruNotificationManager.getInstance().updateDialogBean(alertBean);
                    break;
            }
        }

    }

    /**
     * The socket reported no product, so an open connection is closed and the error is logged.
     */
    @Override
    public void restartWithNoneParam() {
        if (isSocketConnect()) {
            closeConnectSocket("socket no product");
        }
        BaseBuried.getInstance().uploadBuried("socket_error", "main", BaseBuried.buiriedResponse, "socket no product");
    }

    @Override
    public void sendProportion(final String proportion) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateProportion(proportion);
            }
        });
    }

    public void setLoginChange(boolean loginChange) {
        isLoginChange = loginChange;
    }


    /**
     * Resets every tab background to the theme's ripple (theme 1 dark, any other light), then
     * clears the selected tab's background; an index outside 0 to 4 leaves all five with ripples.
     */
    public void setRadioButtonBg(int index) {
        if (ThemeManager.getCurrentTheme() == 1) {
            binding.rbAbout.setBackgroundResource(R.drawable.ripple_radio_button);
            binding.rbNews.setBackgroundResource(R.drawable.ripple_radio_button);
            binding.rbTrade.setBackgroundResource(R.drawable.ripple_radio_button);
            binding.rbHistory.setBackgroundResource(R.drawable.ripple_radio_button);
            binding.rbMe.setBackgroundResource(R.drawable.ripple_radio_button);
        } else {
            binding.rbAbout.setBackgroundResource(R.drawable.ripple_radio_button_light);
            binding.rbNews.setBackgroundResource(R.drawable.ripple_radio_button_light);
            binding.rbTrade.setBackgroundResource(R.drawable.ripple_radio_button_light);
            binding.rbHistory.setBackgroundResource(R.drawable.ripple_radio_button_light);
            binding.rbMe.setBackgroundResource(R.drawable.ripple_radio_button_light);
        }

        if (index == 0) {
            binding.rbAbout.setBackground(null);
        }
        if (index == 1) {
            binding.rbNews.setBackground(null);
        }
        if (index == 2) {
            binding.rbTrade.setBackground(null);
        }
        if (index == 3) {
            binding.rbHistory.setBackground(null);
        }
        if (index == 4) {
            binding.rbMe.setBackground(null);
        }
    }

    /**
     * Indexes outside the tag list are ignored. Checking the radio button lets the listener run
     * setIndexSelected.
     */
    public void setSelectCheckRadio(int index) {
        if (tabFragmentTagList == null || index < 0 || index >= tabFragmentTagList.size()) {
            return;
        }
        int temp = R.id.rb_trade;
        if (index == 0) {
            temp = R.id.rb_about;
        } else if (index == 1) {
            temp = R.id.rb_news;
        } else if (index == 2) {
            temp = R.id.rb_trade;
        } else if (index == 3) {
            temp = R.id.rb_history;
        } else if (index == 4) {
            temp = R.id.rb_me;
        }
        binding.radioGroup.check(temp);
    }

    /**
     * In land mode while resumed, the success toast is placed beside the trade fragment's
     * right-hand area using the same arithmetic as showLandToast; otherwise the plain success
     * toast is used.
     */
    public void showDepositResultSuccess(String title, String text) {

        if (isLand() && isShowOnResume) {
            int leftMax = 50;
            int topMax = 205;
            leftMax = DisplayUtil.dp2px(leftMax, this);
            topMax = DisplayUtil.dp2px(topMax, this);
            if (tabTradeFragment != null && tabTradeFragment.isAdded() && !tabTradeFragment.isDetached()) {
                int[] properties = tabTradeFragment.getLayoutLandRightAreaXY();
                int offSet = DisplayUtil.dp2px(12, this);
                leftMax = offSet + properties[1];
                int contentWidth = 0;
                if (getWindow() != null && getWindow().getDecorView() != null) {
                    try {
                        View content = getWindow().getDecorView().findViewById(android.R.id.content);
                        if (content != null) {
                            contentWidth = content.getWidth();
                        }
                    } catch (Exception e) {
                    }
                }
                if (contentWidth == 0) {
                    int navigationWidth = 0;
                    navigationWidth = DisplayUtil.dp2px(20, this);
                    contentWidth = (int) (DisplayUtil.getScreenWidth(this) + rollX()) - navigationWidth;
                }
                int rightY = contentWidth - properties[0];
                offSet = DisplayUtil.dp2px(5, this);
                topMax = offSet + rightY;
            }
            ToastUtils.getInstance().showSuccessWithTitle(title, text, leftMax, topMax);
        } else {
            ToastUtils.getInstance().showSuccessToast(title, text);
        }
    }

    public void showLandToast(Object text) {
        showLandToast(text, false);
    }


    /**
     * Positions the land toast from the trade fragment's right-hand area. The first coordinate is
     * 12 dp plus properties[1]; the second is 5 dp plus the content width minus properties[0]. If
     * the content view reports width 0, the screen width plus rollX() minus 20 dp is used instead.
     * Example: width 2000 and properties[0] 1500 give 500 plus 5 dp. Without an attached trade
     * fragment the defaults 50 dp and 205 dp apply.
     */
    public void showLandToast(Object text, boolean addAdvanced) {
        int leftMax = 50;
        int topMax = 205;
        leftMax = DisplayUtil.dp2px(leftMax, this);
        topMax = DisplayUtil.dp2px(topMax, this);
        if (tabTradeFragment != null && tabTradeFragment.isAdded() && !tabTradeFragment.isDetached()) {
            int[] properties = tabTradeFragment.getLayoutLandRightAreaXY();
            int offSet = DisplayUtil.dp2px(12, this);
            leftMax = offSet + properties[1];
            int contentWidth = 0;
            if (getWindow() != null && getWindow().getDecorView() != null) {
                try {
                    View view = getWindow().getDecorView();
                    View content = view.findViewById(android.R.id.content);
                    if (content != null) {
                        contentWidth = content.getWidth();
                    }
                } catch (Exception e) {
                }
            }
            if (contentWidth == 0) {
                int navigationWidth = 0;
                navigationWidth = DisplayUtil.dp2px(20, this);
                contentWidth = (int) (DisplayUtil.getScreenWidth(this) + rollX()) - navigationWidth;
            }
            int rightY = contentWidth - properties[0];
            offSet = DisplayUtil.dp2px(5, this);
            topMax = offSet + rightY;
        }
        if (addAdvanced) {
            ToastUtils.getInstance().showSuccessToastAdvanced(text, leftMax, topMax);
        } else {
            ToastUtils.getInstance().showSuccessToastTimed(text, leftMax, topMax);
        }
    }

    /**
     * The first call sets isToasted and schedules netTimeOutRunnable to clear it 15 s later; calls
     * inside that window return at once.
     */
    public void showNetTimeOutErrorDialog() {
        if (netTimeOutHandler == null) {
            netTimeOutHandler = new Handler();
        }
        if (isToasted) {
            return;
        }
        isToasted = true;
        netTimeOutHandler.postDelayed(netTimeOutRunnable, 15000);
    }

    /**
     * Shows the count badge with num when positive and hides it for zero or negative values.
     */
    @Override
    public void showNum(int num) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        try {
            if (num > 0) {
                binding.tvNum.setVisibility(View.VISIBLE);
                binding.tvNum.setText(num + "");
            } else {
                binding.tvNum.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Parses a quotation list. optString returns "" for missing keys, so a missing or non-"0"
     * status, empty data, or malformed JSON sends the market-error path to the UI thread;
     * otherwise the decoded data goes to the success path along with the "mark" text as its error
     * argument.
     */
    @Override
    public void socketQuotationList(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String data = jsonObject.optString("data");
            String status = jsonObject.optString("status");
            String error = jsonObject.optString("mark");
            if (TextUtils.isEmpty(status) || !"0".equals(status)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        socketQuotationListCallMarketError();
                    }
                });
                return;
            }
            if (!TextUtils.isEmpty(data)) {
                String newData = QtUtils.decodeString(data);

                longLog("gakki_data", "decodeData:" + newData);
                socketQuotationListCallMarketSuccess(newData, error);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        socketQuotationListCallMarketError();
                    }
                });
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            firebaseCrashlytics(e);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    socketQuotationListCallMarketError();
                }
            });
        }
    }

    /**
     * Opens the Brazil profile screen for users whose country is Brazil and the general user info
     * screen for others, through the result launcher when it exists so activityResultCall sees the
     * result; nothing happens without a user entity.
     */
    public void startProAct() {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            if (CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
                Intent intent = new Intent(this, ProfileBrazilSettingActivity.class);
                if (intentActivityResultLauncher != null) {
                    intentActivityResultLauncher.launch(intent);
                } else {
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, UserInfoActivity.class);
                if (intentActivityResultLauncher != null) {
                    intentActivityResultLauncher.launch(intent);
                } else {
                    startActivity(intent);
                }
            }
        }

    }

    public void switchProduct(String symbol, String productId) {
        selectProduct(symbol, productId);
    }

    public void switchUser(String switchType) {
        super.switchAccount(switchType);
    }

    @Override
    public void tokenInvalid() {
        tokenInvalideLogic();

    }

    /**
     * Logs out an existing user (asking for a new simulation login first when the account is
     * simulated), then resets trade and history and re-initialises the "me" fragment of the active
     * variant.
     */
    public void tokenInvalideLogic() {
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null) {
            if (userEntity.isSimulate()) {
                requestSimulationLogin();
            }
            UserManager.getInstance().logout();
        }

        logoutCall();
        if (isSPType()) {
            if (myNFragment != null) {
                myNFragment.initDatas();
            }
        } else {
            if (myFragment != null) {
                myFragment.initDatas();
            }
        }
    }

    /**
     * Resets chat info on whichever help fragment variant is attached.
     */
    public void updateChatInfo() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (msgOneFragment != null && msgOneFragment.isAdded()) {
            msgOneFragment.resetChatInfo();
        }
        if (helpNFragment != null && helpNFragment.isAdded()) {
            helpNFragment.resetChatInfo();
        }
    }

    /**
     * May be called off the UI thread, so the update is posted to it after the lifecycle check.
     */
    @Override
    public void updateLocKAmount(final boolean isSuccess) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateLocKAmountCall(isSuccess);
            }
        });
    }

    public void updateNotificationBuried() {
        String isNotification = NotificationManagerCompat.from(MyApplication.getInstance().getApplicationContext()).areNotificationsEnabled() ? "on" : "off";
        BaseBuried.getInstance().uploadBuried("notification", "main", BaseBuried.buiriedRequest, "isNotification:" + isNotification);
    }

    public void updateTradingProduct(ProductModel productModel, boolean isRefresh) {
        if (isSPType()) {
            if (tabTradeFragment != null) {
                tabTradeFragment.updateCurrentProduct(productModel, isRefresh);
            }
        }
    }

    /**
     * Runs on the main thread for every EventResultBean. Codes cover notification routing (2013),
     * one-click state (1006), tab reset (2014), product switches with refresh (2017) or without
     * (2016), logout and login (3001, 3002), price requests (2020), deposits (1004), socket
     * reconnect and loading (3000404 to 3000409), foreground changes (4000001), token expiry
     * (5000001) and feedback status (3007, 3008).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean obj) {
        if (obj.getEventCode() == 2013) {
            checkNotificationData(0);
        } else if (obj.getEventCode() == 1006) {
            Object checkResult = obj.getData();
            if (checkResult instanceof Boolean) {
                // isCheck true:显示 false：隐藏
                boolean check = (boolean) checkResult;
                oneClickViewOpenStatusCall(check);
            }
        } else if (obj.getEventCode() == 2014) {
            tabChangeCall();
        } else if (obj.getEventCode() == 2017) {
            ProductModel bean = (ProductModel) obj.getData();
            updateTradingProduct(bean, true);
        } else if (obj.getEventCode() == 2016) {
            ProductModel bean = (ProductModel) obj.getData();
            updateTradingProduct(bean, false);
        } else if (obj.getEventCode() == 3001) {
            logoutCall();
            updateChatInfo();
            TDSdkAnalyticsUtils.getInstance().logout();
        } else if (obj.getEventCode() == 3002) {
            if (accountRefusedDialog != null) {
                accountRefusedDialog.cancel();
            }
            UserManager.getInstance().setSendDeleteAccountRequest("-1");
            SPUtils.removeUserKey("DeleteAccountRequest");
            updateChatInfo();
            // Login event: besides clearing the deletion state, it tags analytics with the user
            // ID, which needs a user entity.
            TDSdkAnalyticsUtils.getInstance().login(UserManager.getInstance().getUserEntity().getUserId());
        } else if (obj.getEventCode() == 2020) {
            String info = (String) obj.getData();
            getProductsCurrentPriceAndTime(info);
        } else if (obj.getEventCode() == 1004) {
            String event = obj.getData().toString();
            dealDepositSuccess(event);
        } else if (obj.getEventCode() == 3006) {
            if (isSPType()) {
                if (myNFragment != null) {
                    myNFragment.logout();
                }
            } else {
                if (myFragment != null) {
                    myFragment.logout();
                }
            }
        } else if (obj.getEventCode() == 3000406 || obj.getEventCode() == 3000409) {
            // Event 3000409 waits 2000 ms before connecting and 3000406 connects at once; both are
            // skipped without a network or when the socket is already connected.
            long delayTime = obj.getEventCode() == 3000409 ? 2000l : 0;
            if (!NetWorkUtil.isNetworkAvailable()) {
                BaseBuried.getInstance().uploadBuried("autoConnect", "main", BaseBuried.buiriedRequest, "return not network");
                return;
            }
            if (!isSocketConnect()) {
                connectSocket("autoConnect,delayTime:" + delayTime, delayTime);
            }
        } else if (obj.getEventCode() == 3000407) {
            showSocketLoadingByCode(1, (String) obj.getData());
        } else if (obj.getEventCode() == 3000404) {
            showSocketLoadingByCode(2, (String) obj.getData());
        } else if (obj.getEventCode() == 3000408) {
            if (isSocketConnect()) {
                if (tabTradeFragment != null && tabTradeFragment.isAdded()) {
                    tabTradeFragment.onlyCancelSocketLoadingView("firstAlwaysNotReceive10s");
                }
            }
        } else if (obj.getEventCode() == 4000001) {
            // The data is a Boolean foreground flag: true reconnects and stops the background
            // timer, false starts the five-minute countdown.
            boolean isInFront = (boolean) obj.getData();
            setAppIsOnFront(isInFront);
            if (isInFront) {
                backToFrontAutoConnectSocket();
                timeDownCancel();
            } else {
                timeDownStart();
            }
        } else if (obj.getEventCode() == 5000001) {
            tokenInvalideLogic();
        } else if (obj.getEventCode() == 3007) {
            getFeedbackReadStatus();
        } else if (obj.getEventCode() == 3008) {
            getFeedbackReadStatus();
        }

    }

    /**
     * Withdrawal pushes may arrive off the UI thread, so forwarding is posted to it after the
     * lifecycle check.
     */
    @Override
    public void withdrawResultPush(final String eventMsg) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                withdrawResultPushCall(eventMsg);
            }
        });
    }

    public void cancelLoadingDialog() {

    }

    public void closeLoad() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void respActive(Object obj) {

    }


    public void showErrorLoading(boolean tokenInvalid) {

    }

    @Override
    public void showLoading() {

    }

    public void showLoadingDialog() {

    }

    public void showLoadingErrorDialog(boolean tokenInvalid) {

    }


}
