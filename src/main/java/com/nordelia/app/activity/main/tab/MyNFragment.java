/*
 * Drives the account tab: it fills the header from the user entity cached in UserManager, asks its
 * presenters for balance, process count and drop-order visibility, and redraws through the
 * respBalance, respProcess and respDropOrders callbacks. Clicks registered in initViewListener all
 * reach onClick, which sends a BaseBuried analytics event and, for a user who is not logged in,
 * sends most items to the login flow before launching screens, browsers or the logout dialog.
 * Unread-notification state is kept in isUnReadMsg, set by requestMsg's callback and read by
 * initNotificationView. The binding exists only after initView, so several methods check it or
 * check that the host activity is still alive before touching views.
 */
package com.nordelia.app.activity.main.tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.RegionChangeLngActivity;
import com.nordelia.app.activity.active.ActiveContract;
import com.nordelia.app.activity.active.ActivePresent;
import com.nordelia.app.activity.base.BaseLandFragment;
import com.nordelia.app.activity.deposite.DepositPageUserLeverActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.LoginGoogleTokenPresenter;
import com.nordelia.app.activity.main.AboutActivity;
import com.nordelia.app.activity.main.GuideActivity;
import com.nordelia.app.activity.main.GuideNActivity;
import com.nordelia.app.activity.main.MeFullActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.my.MyContract;
import com.nordelia.app.activity.main.tab.my.MyPresent;
import com.nordelia.app.activity.other.NotificationContract;
import com.nordelia.app.activity.other.NotificationPresent;
import com.nordelia.app.activity.other.NotificationsActivity;
import com.nordelia.app.activity.other.SettingAboutActivity;
import com.nordelia.app.activity.transaction.TransactionDropManageActivity;
import com.nordelia.app.activity.transaction.TransactionsActivity;
import com.nordelia.app.activity.transaction.TransactionsBrActivity;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.activity.withdrawal.WithDrawTypeActivity;
import com.nordelia.app.entity.NotificationsBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.ProcessModel;
import com.nordelia.app.entity.request.ReqNotificationBean;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ClickGuard;
import com.nordelia.app.util.CountryCode;
import com.nordelia.app.util.CurrencyManager;
import com.nordelia.app.util.DateFormatUtil;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberFormatHelper;
import com.nordelia.app.util.SharedPrefsUtil;
import com.nordelia.app.util.ThemeUtil;
import com.nordelia.app.util.ToastUtil;
import com.nordelia.app.view.SelfScrollView;
import com.nordelia.app.view.dialog.DialogLogout;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import guide.GuideSettings;
import config.AppConfig;
import databinding.FragmentMyBinding;

/**
 * Acts as the view for both MyPresent and ActivePresent; respActive is empty, so ActivePresent's
 * results change nothing here.
 */
public class MyNFragment extends BaseLandFragment implements MyContract.View, ActiveContract.View {

    /**
     * Cast from baseBinding in initView and null before that, which initDatas and requestMsg check
     * for.
     */
    private FragmentMyBinding binding;
    private MyPresent present;
    private ActivePresent activePresent;
    /**
     * True when the last notification page fetched by requestMsg held an entry with send status 0;
     * initNotificationView turns it into the red dot.
     */
    private boolean isUnReadMsg = false;
    /**
     * Pairs the page events so evnetFragmentInVisible sends the "Me" end event at most once after
     * each evnetFragmentVisible.
     */
    private boolean isVisible = false;
    /**
     * callOnResume fetches notifications only while this is true.
     */
    private boolean isCanNotification = true;
    private LoginGoogleTokenPresenter loginGoogleTokenPresenter;
    boolean isCheckSc = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * The presenters are created here, before initDatas, so requestProcess, requestBalance and
     * onResumeRefresh, which skip their work when present is null, can reach them from then on.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (FragmentMyBinding) baseBinding;
        present = new MyPresent(this);
        activePresent = new ActivePresent(this);
        loginGoogleTokenPresenter = new LoginGoogleTokenPresenter();
        initDatas();
    }

    /**
     * Every listener is the fragment itself, so these views are handled in onClick; statusesItem
     * gets only a touch effect and no click listener.
     */
    @Override
    public void initViewListener() {
        binding.headerLayout.setOnClickListener(this);
        binding.upgradeItem.setOnClickListener(this);
        binding.proLinkTv.setOnClickListener(this);
        binding.depositItem.setOnClickListener(this);
        binding.historyItem.setOnClickListener(this);
        binding.faqItem.setOnClickListener(this);
        binding.notificationIv.setOnClickListener(this);
        binding.transactionLayout.setOnClickListener(this);
        binding.withdrawItem.setOnClickListener(this);
        binding.instagramItem.setOnClickListener(this);
        binding.facebookItem.setOnClickListener(this);
        binding.youtubeItem.setOnClickListener(this);
        binding.telegramItem.setOnClickListener(this);
        binding.twitterItem.setOnClickListener(this);
        binding.loginTv.setOnClickListener(this);
        binding.openProTv.setOnClickListener(this);
        binding.tutorialsItem.setOnClickListener(this);
        binding.notificationLayout.setOnClickListener(this);
        binding.dropOrdersItem.setOnClickListener(this);
        binding.languageItem.setOnClickListener(this);
        binding.settingItem.setOnClickListener(this);
        binding.aboutItem.setOnClickListener(this);
        initViewTouchEffect(binding.instagramItem, binding.twitterItem, binding.facebookItem, binding.youtubeItem,
                binding.telegramItem, binding.loginTv, binding.aboutItem);
        initViewTouchLinkEffect(binding.proLinkTv, binding.openProTv);
        initViewTouchEffect(binding.headerLayout, binding.settingItem);
        initViewTouchEffect(binding.depositItem, binding.transactionLayout, binding.historyItem, binding.withdrawItem);
        initViewTouchEffect(binding.dropOrdersItem, binding.languageItem, binding.tutorialsItem, binding.notificationIv);
        initViewTouchEffect(binding.statusesItem, binding.upgradeItem, binding.faqItem, binding.notificationLayout);
    }


    /**
     * Has three cases: logged out hides notificationLayout and uses a plain colour; logged in with
     * the system_land flag uses the pro_not_in_my drawables; logged in without it uses the same
     * colours as logged out. The unread dot uses INVISIBLE rather than GONE, so it keeps its
     * layout space when hidden.
     */
    public void initNotificationView() {
        boolean isLandSystem = SharedPrefsUtil.getBoolean("system_land", false);
        if (!UserManager.sInstance.isLogin()) {
            // Theme mode 2 picks the _dark or _h resources and any other value the light ones;
            // callOnResume and onHiddenChanged use the same test for the status bar colour.
            if (ThemeUtil.getThemeMode() == 2) {
                binding.notificationIv.setBackgroundResource(R.color.notification_bg_dark);
            } else {
                binding.notificationIv.setBackgroundResource(R.color.notification_bg_light);
            }
            binding.notificationLayout.setVisibility(View.GONE);
        } else {
            if (isLandSystem) {
                if (ThemeUtil.getThemeMode() == 2) {
                    binding.notificationIv.setBackgroundResource(R.drawable.pro_not_in_my_h);
                } else {
                    binding.notificationIv.setBackgroundResource(R.drawable.pro_not_in_my);
                }
            } else {
                if (ThemeUtil.getThemeMode() == 2) {
                    binding.notificationIv.setBackgroundResource(R.color.notification_bg_dark);
                } else {
                    binding.notificationIv.setBackgroundResource(R.color.notification_bg_light);
                }
            }
            binding.notificationLayout.setVisibility(View.VISIBLE);
            if (isUnReadMsg) {
                binding.unreadDotView.setVisibility(View.VISIBLE);
            } else {
                binding.unreadDotView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * With the system_land flag set, the hint arrow follows the scroll position: SelfScrollView
     * reports reaching the bottom and the arrow hides, otherwise it shows. Without the flag the
     * arrow is hidden. In both cases a click on the arrow scrolls to the end.
     */
    public void checkScHintShow() {
        try {
            if (SharedPrefsUtil.getBoolean("system_land", false)) {
                binding.scrollView.setScrollListener(new SelfScrollView.ScrollListener() {
                    @Override
                    public void isScrollToBottom(boolean isScrollToBottom) {
                        if (isScrollToBottom) {
                            binding.scrollHintIv.setVisibility(View.GONE);
                        } else {
                            binding.scrollHintIv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {

                    }
                });
            } else {
                binding.scrollHintIv.setVisibility(View.GONE);
            }
            binding.scrollHintIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scToBottom();
                }
            });
            initViewTouchEffect(binding.scrollHintIv);
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Posting to the view's queue delays fullScroll until the work already queued on that view has
     * run; FOCUS_DOWN moves to the end of the content.
     */
    public void scToBottom() {
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * If Crashlytics itself throws, a firebaseAppFail analytics event is sent instead, so the
     * failure is still noted and no exception leaves this method.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception eNew) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * Rebuilds the header from UserManager's cached entity with no network call; login changes,
     * balance responses and token errors all call it to redraw. A missing or simulated entity gets
     * the guest layout, a real one gets phone, balance, id and registration date. Exceptions are
     * only printed, so a failure can leave the views partly updated.
     */
    public void initDatas() {
        try {
            if (binding == null) {
                return;
            }
            UserEntity entity = UserManager.getInstance().getUserEntity();
            String pendingText = "";
            // Brazilian accounts show a comma-decimal zero and others a dot: with symbol S the
            // placeholder is "S0,00" or "S0.00".
            if (entity != null && CountryCode.BRAZIL.getCode().equals(entity.getCountry())) {
                pendingText = CurrencyManager.getInstance().getSymbol() +"0,00";
            } else {
                pendingText = CurrencyManager.getInstance().getSymbol() +"0.00";
            }
            // A simulated entity is drawn like a guest: login button, placeholder balance, id and
            // date rows hidden but keeping their space, pro and drop-order entries gone.
            if (null == entity || entity.isSimulate()) {
                binding.loginTv.setEnabled(true);
                binding.loginTv.setText(getResources().getString(R.string.login_tv));
                binding.loginTv.setVisibility(View.VISIBLE);
                binding.balanceTv.setText(pendingText);
                binding.phoneTv.setText("");
                // For a guest, accountLayout shows only when the system_land flag is set.
                if (SharedPrefsUtil.getBoolean("system_land",false)){
                    binding.accountLayout.setVisibility(View.VISIBLE);
                }else {
                    binding.accountLayout.setVisibility(View.GONE);
                }
                binding.upgradeItem.setVisibility(View.GONE);
                binding.transactionLayout.setVisibility(View.GONE);
                binding.processCountTv.setVisibility(View.GONE);

                binding.idLayout.setVisibility(View.INVISIBLE);
                binding.dateLayout.setVisibility(View.INVISIBLE);
                binding.openProTv.setVisibility(View.GONE);
                binding.dropOrdersItem.setVisibility(View.GONE);
            } else {
                entity.getName();
                String phone = entity.getMobile();
                String uid = entity.getUserId();
                // The timestamp is treated as seconds: multiplying by 1000L gives milliseconds in
                // long arithmetic, e.g. 60 becomes 60000.
                long time = entity.getRegistTimestamp() * 1000L;
                double balance = entity.getBalance();
                String pending = CurrencyManager.getInstance().getSymbol() + NumberFormatHelper.formatAmount(entity.getBalance() + "");
                // A balance of exactly zero keeps the placeholder built above instead of the
                // formatted value, so 0 reads "S0.00" and 12.5 reads S plus formatAmount("12.5").
                pendingText = balance != 0 ? pending : pendingText;
                binding.loginTv.setEnabled(false);
                binding.loginTv.setVisibility(View.GONE);

                binding.idLayout.setVisibility(View.VISIBLE);
                binding.dateLayout.setVisibility(View.VISIBLE);
                binding.phoneTv.setText(phone);
                binding.accountLayout.setVisibility(View.VISIBLE);
                binding.balanceTv.setText(pendingText);
                binding.upgradeItem.setVisibility(View.GONE);
                binding.transactionLayout.setVisibility(View.VISIBLE);
                // With no user id the method returns here, so initNotificationView and
                // checkScHintShow are skipped for this redraw and dateLayout stays gone.
                if (TextUtils.isEmpty(uid)) {
                    binding.dateLayout.setVisibility(View.GONE);
                    return;
                } else {
                    binding.openProTv.setVisibility(View.VISIBLE);

                    binding.idLayout.setVisibility(View.VISIBLE);
                    binding.dateLayout.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(uid)) {
                        binding.userIdTv.setText(uid);
                    }
                    if (time > 0) {
                        String date = DateFormatUtil.formatDate(time);
                        if (!TextUtils.isEmpty(date)) {
                            binding.registerDateTv.setText(date);
                        }

                    }

                    // The id row becomes INVISIBLE, keeping its space, and the date row GONE
                    // unless both a positive time and an id exist; uid is already known to be
                    // non-empty here, so only time decides.
                    if (time > 0 && !TextUtils.isEmpty(uid)) {
                        binding.idLayout.setVisibility(View.VISIBLE);
                        binding.dateLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.idLayout.setVisibility(View.INVISIBLE);
                        binding.dateLayout.setVisibility(View.GONE);
                    }
                }
            }
            // Runs for both the guest and the logged-in paths, after the login-state views are
            // set.
            initNotificationView();
            checkScHintShow();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A logged-in user's notifications are fetched again on every resume, so the unread dot is
     * refreshed each time. The status bar colour follows the theme mode, and getResources throws
     * if the fragment is not attached, which the catch only prints.
     */
    @Override
    public void callOnResume() {
        if (isCanNotification) {
            if (UserManager.getInstance().isLogin()) {
                requestMsg();
            }
        }
        try {
            if (ThemeUtil.getThemeMode() == 2) {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_1F2640), 0);
            } else {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the page event if one is open.
     */
    @Override
    public void callOnPause() {
        evnetFragmentInVisible();
    }

    @Override
    public void callOnStart() {
    }

    /**
     * Works in three stages. First, rootll opens MeFullActivity whatever the login state. Next, a
     * user who is not logged in is sent to login unless the id is on the no-login list or is the
     * logout button, with target naming the page for analytics. Last, the second switch performs
     * the action. Most branches check ClickGuard.isFastClick first, so a quick double tap opens
     * one screen.
     */
    @Override
    public void onClick(View v) {
        // isNotAct is true when UserManager reports a login.
        boolean isNotAct = UserManager.getInstance().isLogin();
        switch (v.getId()) {
            case R.id.rootll:
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                BaseBuried.getInstance().uploadBuried("about", "help", BaseBuried.buiriedClick);
                ActivityUtil.launch(getContext(), MeFullActivity.class);
                return;
        }
        if (!isNotAct && v.getId() != R.id.setting) {
            //没有登录
            String target = "";
            // target is only an analytics label; ids not listed leave it empty, e.g. item_tickets
            // sends toLogin with an empty target.
            if (v.getId() == R.id.item_fund) {
                target = "deposit";
            } else if (v.getId() == R.id.item_order_mar || v.getId() == R.id.openRoot
                    || v.getId() == R.id.pro_tv || v.getId() == R.id.item_order_in) {
                target = "attar";
            } else if (v.getId() == R.id.item_history) {
                target = "transaction";
            } else if (v.getId() == R.id.item_address) {
                target = "statuses";
            } else if (v.getId() == R.id.item_bank) {
                target = "withdrawal";
            } else if (v.getId() == R.id.item_notification) {
                target = "tutorials";
            } else if (v.getId() == R.id.item_about) {
                target = "question";
            } else if (v.getId() == R.id.item_notification_my) {
                target = "notification";
            }
            // item_fund is also on this list, so for a guest its target is set but the login
            // redirect is skipped and the deposit flow runs.
            if (v.getId() == R.id.item_exchange || v.getId() == R.id.item_ins || v.getId() == R.id.item_facebook || v.getId() == R.id.item_youtube || v.getId() == R.id.item_telegram || v.getId() == R.id.item_twitter || v.getId() == R.id.item_setting || v.getId() == R.id.item_fund || v.getId() == R.id.item_poem_tv) {
                //不需要登录
            } else {
                BaseBuried.getInstance().uploadBuried("toLogin", "more", BaseBuried.buiriedClick, target);
                toLogin();
                return;
            }
        }
        switch (v.getId()) {
            case R.id.item_exchange:
                if(ClickGuard.isFastClick()){//防过快点击
                    return;
                }
                BaseBuried.getInstance().uploadBuried("change_lng",  "more", BaseBuried.buiriedClick);
                ActivityUtil.launch(getContext(), RegionChangeLngActivity.class);
                break;
            case R.id.item_poem_tv:
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                BaseBuried.getInstance().uploadBuried("about", "more", BaseBuried.buiriedClick);
                ActivityUtil.launch(getContext(), AboutActivity.class);
                break;
            case R.id.item_tickets:
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                BaseBuried.getInstance().uploadBuried("Tickets", "more", BaseBuried.buiriedClick);
                ActivityUtil.launch(getContext(), TransactionDropManageActivity.class);
                break;
            case R.id.setting:
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                showLogoutDialog();
                break;
            case R.id.item_telegram:
                // Brazilian accounts open a different channel than everyone else, and a missing
                // entity gets the general one.
                UserEntity entity = UserManager.getInstance().getUserEntity();
                if (entity!= null && CountryCode.BRAZIL.getCode().equals(entity.getCountry())){
                    turnToBrowser("https://t.me/examplebroker_brazilofficial");
                }else {
                    turnToBrowser("https://t.me/ExampleBroker_Official");
                }

                BaseBuried.getInstance().uploadBuried("tel", "more", BaseBuried.buiriedClick);
                break;
            case R.id.item_facebook:
                turnToBrowser("https://www.facebook.com/ExampleBroker");
                BaseBuried.getInstance().uploadBuried("fb", "more", BaseBuried.buiriedClick);
                break;
            case R.id.item_ins:
                turnToBrowser("https://www.instagram.com/examplebroker_/");
                BaseBuried.getInstance().uploadBuried("ins", "more", BaseBuried.buiriedClick);
                break;
            case R.id.item_youtube:
                turnToBrowser("https://www.youtube.com/@ExampleBroker");
                BaseBuried.getInstance().uploadBuried("ytb", "more", BaseBuried.buiriedClick);
                break;
            case R.id.item_twitter:
                turnToBrowser("https://twitter.com/ExampleBroker_IN");
                BaseBuried.getInstance().uploadBuried("twitter", "more", BaseBuried.buiriedClick);
                break;
            case R.id.item_order_mar: {
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                // The pro screen opens only when the host is NewMainActivity; any other host makes
                // the tap do nothing.
                if (getActivity() instanceof NewMainActivity) {
                    ((NewMainActivity) getActivity()).startProAct();
                }
            }
            break;
            case R.id.item_order_in:
            case R.id.openRoot:
            case R.id.pro_tv: {
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                if (getActivity() instanceof NewMainActivity) {
                    ((NewMainActivity) getActivity()).startProAct();
                }
            }
            break;
            case R.id.item_fund: {
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                BaseBuried.getInstance().uploadBuried("deposit", "more", BaseBuried.buiriedClick);
                intentToDeposit();
            }
            break;
            case R.id.item_address: {
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                BaseBuried.getInstance().uploadBuried("statuses", "more", BaseBuried.buiriedClick);
                // Launching from a fragment with no live activity would throw, so the launch is
                // skipped when the host is gone or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    startActivity(new Intent(getActivity(), DepositPageUserLeverActivity.class));
                }
            }
            break;
            case R.id.item_history: {
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                BaseBuried.getInstance().uploadBuried("transaction", "more", BaseBuried.buiriedClick);
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                // Brazilian accounts get their own transactions screen; others, including a
                // missing entity, get the general one.
                if (userEntity != null && CountryCode.BRAZIL.getCode().equals(userEntity.getCountry())) {
                    ActivityUtil.launch(getContext(), TransactionsBrActivity.class);
                } else {
                    ActivityUtil.launch(getContext(), TransactionsActivity.class);
                }
            }
            break;
            case R.id.item_bank: {
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                BaseBuried.getInstance().uploadBuried("withdrawal","more",BaseBuried.buiriedClick);
                ActivityUtil.launch(getContext(), WithDrawTypeActivity.class);
            }
            break;
            case R.id.item_notification: {
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                BaseBuried.getInstance().uploadBuried("tutorials",  "more", BaseBuried.buiriedClick);
                Intent intent;
                // GuideSettings chooses between the two guide screens, and either one gets the
                // isForMore extra set to true.
                if (GuideSettings.getInstance().isNewGuide()) {
                    intent = new Intent(getContext(), GuideNActivity.class);
                } else {
                    intent = new Intent(getContext(), GuideActivity.class);
                }
                intent.putExtra("isForMore",true);
                startActivity(intent);
            }
            break;
            case R.id.item_about: {
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                BaseBuried.getInstance().uploadBuried("faq", "more", BaseBuried.buiriedClick);
                // Opens in the shared web view with "Back" as title and "FAQ" as centre title.
                startToWebview(AppConfig.FAQ_URL, "Back", "FAQ");
            }
            break;
            case R.id.item_setting: {
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                BaseBuried.getInstance().uploadBuried("setting",  "more", BaseBuried.buiriedClick);
                ActivityUtil.launch(getContext(), SettingAboutActivity.class);
            }
            break;
            case R.id.item_notification_my: {
                if (ClickGuard.isFastClick()) {//防过快点击
                    return;
                }
                BaseBuried.getInstance().uploadBuried("notification", "more", BaseBuried.buiriedClick);
                Intent intent = new Intent(getContext(), NotificationsActivity.class);
                startActivity(intent);
            }
            break;
        }
    }


    /**
     * Does nothing when there is no entity. For a simulated user it only redraws. For a real one
     * it closes the Facebook session, clears the account in UserManager, sends the Google-side
     * token to updateFirebaseToken, clears the process badge and notifies NewMainActivity, then
     * redraws with initDatas.
     */
    public void logout() {
        if (UserManager.getInstance().getUserEntity() != null) {
            if (UserManager.getInstance().getUserEntity().isSimulate()) {
                //模拟用户

            } else {
                // Facebook logout runs only when the SDK holds an access token that has not
                // expired.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                boolean isLogin = accessToken != null && !accessToken.isExpired();
                if (isLogin) {
                    LoginManager.getInstance().logOut();
                }
                UserManager.getInstance().logout();
                String gpToken = getGPToken(new OnCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        if (o instanceof String && loginGoogleTokenPresenter != null) {
                            String token = (String) o;
                            loginGoogleTokenPresenter.updateFirebaseToken(token);
                        }
                    }

                    @Override
                    public void onFailed(Object o) {
                    }
                });
                // A token returned directly is sent now, and one delivered to onSuccess is sent
                // from there, so either path reaches updateFirebaseToken.
                if (!TextUtils.isEmpty(gpToken) && loginGoogleTokenPresenter != null) {
                    loginGoogleTokenPresenter.updateFirebaseToken(gpToken);
                }
                freshChatLogout();
                if (getContext() instanceof NewMainActivity) {
                    ((NewMainActivity) getContext()).logoutCall();
                }
            }
            initDatas();
        }
    }

    /**
     * Only hides the process-count badge through showCount(0), and not at all if the host is gone.
     */
    public void freshChatLogout() {
        if (isActivityDestroy()) {
            return;
        }
        showCount(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The two-argument form passes an empty centre title, which the three-argument form leaves out
     * of the bundle.
     */
    private void startToWebview(String url, String title) {
        startToWebview(url, title, "");
    }

    private void startToWebview(String url, String title, String centerTitle) {
        Intent intent = new Intent(getContext(), WebViewCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        if (!TextUtils.isEmpty(centerTitle)) {
            bundle.putString("centerTitle", centerTitle);
        }
        intent.putExtras(bundle);
        ActivityUtil.launchIntent(getContext(), intent);
    }

    /**
     * The OK button logs out, closes the dialog and shows a toast; requireActivity throws if the
     * fragment has detached by then.
     */
    private void showLogoutDialog() {
        DialogLogout dialogLogout = new DialogLogout(getContext());
        dialogLogout.onOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 退出登录
                BaseBuried.getInstance().uploadBuried("logOut",  "more", BaseBuried.buiriedClick,"");
                logout();
                dialogLogout.cancel();
                ToastUtil.show(requireActivity().getResources().getString(R.string.log_out_success), R.mipmap.toast_logut, -1);
            }
        });
        dialogLogout.show();
    }

    /**
     * Sends a guest or simulated user to login with the tabToSignIn analytics label; a real
     * logged-in user is left alone.
     */
    private void login() {
        if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
            BaseBuried.getInstance().uploadBuried("toLogin", "more", BaseBuried.buiriedClick, "tabToSignIn");
            toLogin();
        }
    }

    /**
     * Fetches a notification page for the current user id and sets isUnReadMsg from it. Each call
     * builds a fresh NotificationPresent with an anonymous view, where only respNotification and
     * respError do any work.
     */
    public void requestMsg() {
        if (binding == null) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("requestMsg", "more", BaseBuried.buiriedRequest);
        // Only page 1 is requested, so unread entries beyond it never light the dot.
        ReqNotificationBean bean = new ReqNotificationBean(AppConfig.getInstance().userId, AppConfig.getInstance().userId);
        bean.setPageNum(1);
        new NotificationPresent(new NotificationContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void respNotification(Object o) {
                // The host is checked again before any view or resource work in the callback.
                if (isActivityDestroy()) {
                    return;
                }
                BaseBuried.getInstance().uploadBuried("requestMsg", "more", BaseBuried.buiriedResponse, "pageNum:" + 1);
                // The flag is reset first, so an empty list, or one with no status-0 entry, hides
                // the dot; the loop stops at the first status-0 entry. A response that is not a
                // List leaves the dot as it was.
                if (o instanceof List) {
                    isUnReadMsg = false;
                    List<NotificationsBean> beans = (List<NotificationsBean>) o;
                    for (NotificationsBean bean : beans) {
                        // 0:未读(点亮小红点)
                        if (bean.getSendStatus() == 0) {
                            isUnReadMsg = true;
                            break;
                        }
                    }
                    initNotificationView();
                }
            }

            @Override
            public void respUpdateSuccess(Object o) {

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respError(Object o) {
                if (isActivityDestroy()) {
                    return;
                }
                // msg takes a String response first, then an exception's localized message, else
                // the generic network-error text; it only goes to analytics and nothing is shown
                // to the user.
                String msg = getResources().getString(R.string.network_error_try_again);
                if (o instanceof String) {
                    msg = (String) o;
                } else if (o instanceof Exception) {
                    Exception e = (Exception) o;
                    msg = e.getLocalizedMessage();
                }
                BaseBuried.getInstance().uploadBuried("requestMsg", "more", BaseBuried.buiriedRequest, msg);
            }
        }).reqNotification(bean);

    }


    /**
     * With a presenter present, the process count is always requested; drop orders are requested
     * only for a missing or non-Brazilian entity, so for Brazil dropOrdersItem keeps its current
     * visibility.
     */
    private void requestProcess() {
        if (present != null) {
            present.reqProcess();
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity == null || !CountryCode.BRAZIL.getCode().equals(userEntity.getCountry())) {
                present.reqDropOrders();
            }
        }
    }


    /**
     * The badge text caps at "99+": 5 shows "5", 150 shows "99+", and zero or a negative count
     * hides it.
     */
    private void showCount(int count) {
        if (isActivityDestroy()) {
            return;
        }
        if (binding == null) {
            return;
        }
        try {
            if (count > 0) {
                binding.processCountTv.setVisibility(View.VISIBLE);
                String value = count + "";
                if (count > 99) {
                    value = "99+";
                }
                binding.processCountTv.setText(value);
            } else {
                binding.processCountTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * True when the fragment is detached or its activity is missing, destroyed or finishing.
     */
    private boolean isActivityDestroy() {
        return this.isDetached() || getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing();
    }

    /**
     * The first network load of this tab covers only the process and drop-order requests; the
     * balance comes through requestBalance.
     */
    @Override
    public void initNetRequest() {
        requestProcess();
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Redraws from the cache first, then asks the server for the balance only for a real,
     * non-simulated account; respBalance stores the answer and redraws again.
     */
    public void requestBalance() {
        if (UserManager.getInstance().getUserEntity() == null) {
            LogUtil.log("UserManager.getInstance().getUserEntity() is null");
            return;
        }
        initDatas();
        if (present != null && UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
            present.reqBalance();
        }
    }

    /**
     * An empty balance string is ignored. Otherwise Double.parseDouble reads it, throwing
     * NumberFormatException on non-numeric text since nothing here catches it. The value is
     * written into the cached entity and initDatas redraws, e.g. "12.5" is shown as the symbol
     * plus the formatted 12.5.
     */
    @Override
    public void respBalance(Object o) {
        if (o instanceof BalanceModel) {
            String balance = ((BalanceModel) o).getBalance();
            if (TextUtils.isEmpty(balance)) {
                return;
            }
            double value = Double.parseDouble(balance);
            BaseBuried.getInstance().uploadBuried("real_account_balance", "more", BaseBuried.buiriedResponse, "real account balance:" + value);
            UserManager.getInstance().getUserEntity().setBalance(value);
            initDatas();
        }
    }

    @Override
    public void respTips(Object object) {
    }

    /**
     * dateSize holds a count as text: "3" shows a badge of 3 through showCount, and an empty value
     * hides the badge directly; Integer.parseInt throws on non-numeric text.
     */
    @Override
    public void respProcess(Object o) {
        if (o instanceof ProcessModel) {
            ProcessModel model = (ProcessModel) o;
            String dateSize = model.getDateSize();
            if (!TextUtils.isEmpty(dateSize)) {
                showCount(Integer.parseInt(dateSize));
            } else {
                binding.processCountTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A Boolean result shows or hides the drop-orders row; any other type is ignored.
     */
    @Override
    public void respDropOrders(Object o) {
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        if (o instanceof Boolean) {
            boolean isShow = (boolean) o;
            if (isShow) {
                binding.dropOrdersItem.setVisibility(View.VISIBLE);
            } else {
                binding.dropOrdersItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void respActive(Object o) {
    }

    /**
     * Builds an ACTION_VIEW intent for the url and opens it through a chooser titled
     * choose_browser. When no activity resolves it, the chooser is still tried, and if starting it
     * throws, the set_default_browser toast is shown instead.
     */
    public void turnToBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(Intent.createChooser(intent, getAppSource().getString(R.string.choose_browser)));
        } else {
            //未安装任何浏览器
            try {
                getActivity().startActivity(Intent.createChooser(intent, getAppSource().getString(R.string.choose_browser)));
            } catch (Exception e) {
                Toast.makeText(getContext(), getAppSource().getString(R.string.set_default_browser), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * An invalid token only triggers a redraw from the current cache.
     */
    @Override
    public void tokenInvalid() {
        initDatas();
    }

    /**
     * Sends the "Me" page-start event and marks the page as open for evnetFragmentInVisible.
     */
    public void evnetFragmentVisible() {
        isVisible = true;
        EventManage.eventPageStart("Me");

    }

    /**
     * Sends the end event only if a start was recorded, so repeated pauses send one end.
     */
    public void evnetFragmentInVisible() {
        if (isVisible) {
            EventManage.eventPageEnd("Me");

            isVisible = false;
        }


    }

    @Override
    public void fetchData() {
        LogUtil.log("load fragment my");
    }

    /**
     * When the tab is shown again the status bar gets the same theme-based colour as in
     * callOnResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                if (ThemeUtil.getThemeMode() == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_1F2640), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white), 0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skipped while the tab is hidden or before initView has created the presenter; otherwise
     * refreshes the balance, with a cache redraw, and the process and drop-order requests.
     */
    public void onResumeRefresh() {
        if (isHidden()) {
            return;
        }
        if (present == null) {
            return;
        }
        requestBalance();
        requestProcess();
    }

    @Override
    public void getIntentData(){}
}
