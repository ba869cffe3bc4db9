/*
 * Builds a full-screen account menu. It fills a profile header (name, account id, registration
 * date, balance) from the stored user, shows or hides menu rows by login state and country, and
 * sends each row tap to a screen, the browser or a web view, recording an analytics event for each
 * tap. initView creates the presenters and fills local data, and initNetRequest asks for the
 * process count and sometimes the drop-order flag; the presenter callbacks respProcess,
 * respDropOrders and respBalance then update the view. The notification dot and the feedback red
 * point come from presenters created fresh for each request, whose callbacks write the shared
 * isUnReadMsg flag or the view directly. Coming back from the user info screen with result code
 * 150 posts an event and closes this screen.
 */
package com.nordelia.app.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.RegionChangeLngActivity;
import com.nordelia.app.activity.account.UserInfoActivity;
import com.nordelia.app.activity.active.ActiveContract;
import com.nordelia.app.activity.active.ActivePresent;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.deposite.DepositPageUserLeverActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.LoginGoogleTokenPresenter;
import com.nordelia.app.activity.main.tab.my.MyContract;
import com.nordelia.app.activity.main.tab.my.MyPresent;
import com.nordelia.app.activity.other.FeedbackActivity;
import com.nordelia.app.activity.other.FeedbackContract;
import com.nordelia.app.activity.other.FeedbackPresenter;
import com.nordelia.app.activity.other.NotificationContract;
import com.nordelia.app.activity.other.NotificationPresent;
import com.nordelia.app.activity.other.NotificationsActivity;
import com.nordelia.app.activity.other.SettingAboutActivity;
import com.nordelia.app.activity.transaction.TransactionDropManageActivity;
import com.nordelia.app.activity.transaction.TransactionsActivity;
import com.nordelia.app.activity.transaction.TransactionsBrActivity;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawIndiaActivity;
import com.nordelia.app.application.InitABConfig;
import com.nordelia.app.databinding.ActivityMeFullActivityBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.NotificationsBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.ProcessModel;
import com.nordelia.app.entity.request.ReqNotificationBean;
import com.nordelia.app.entity.request.RequestFeedback;
import com.nordelia.app.entity.response.FeedbackReadBean;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.Android15StatusBarUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Function :
 * 全屏MeActivity
 */
public class MeFullActivity extends BaseNewActivity implements View.OnClickListener, MyContract.View , ActiveContract.View {
    /**
     * Assigned in initView from the base class binding and null until then; initDatas, requestMsg
     * and showCount return early while it is null.
     */
    private ActivityMeFullActivityBinding binding;
    /**
     * MVP present
     */
    private MyPresent present;
    /**
     * Built with this activity as its view; respActive and respTips, the callbacks it can drive,
     * do nothing here.
     */
    private ActivePresent activePresent;
    private LoginGoogleTokenPresenter loginGoogleTokenPresenter;
    /**
     * Written only by the notification list callback, which resets it to false on each list
     * response before scanning. initNotificationView reads it to show or hide the dot.
     */
    private boolean isUnReadMsg = false;
    /**
     * Starts true and is cleared by initNotificationView when a logged-in user's country is not
     * India. Nothing sets it back to true, so once cleared, initDatas stops calling requestMsg for
     * the life of this activity.
     */
    private boolean isCanNotification = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_full_activity;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    protected void initActivityResultCall() {
        // Every result from this launcher goes to activityResultCall, which reacts only to result
        // code 150. startProAct uses this launcher so the user info screen's result comes back
        // here.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        activityResultCall(result);
                    }
                });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be assigned before initDatas runs, because initDatas returns at once while binding
        // is null and the header would stay unfilled.
        binding = (ActivityMeFullActivityBinding) baseBinding;
        // present is created before initNetRequest can call requestProcess. requestProcess skips
        // every request while present is null.
        present = new MyPresent(this);
        activePresent = new ActivePresent(this);
        loginGoogleTokenPresenter = new LoginGoogleTokenPresenter();
        //设置数据
        initDatas();
        // Registered after initDatas. startProAct falls back to a plain startActivity if the
        // launcher is still null.
        initActivityResultCall();
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
        // Every row and icon shares the single onClick handler, which switches on the view id.
        binding.layoutUserParent.setOnClickListener(this);
        binding.layoutLogout.setOnClickListener(this);
        binding.layoutName.setOnClickListener(this);
        binding.layoutDeposit.setOnClickListener(this);
        binding.layoutTransaction.setOnClickListener(this);
        binding.layoutQuestion.setOnClickListener(this);
        binding.layoutVideo.setOnClickListener(this);
        binding.layoutWithdraw.setOnClickListener(this);
        binding.layoutStatuses.setOnClickListener(this);
        binding.iconIns.setOnClickListener(this);
        binding.iconFb.setOnClickListener(this);
        binding.iconYtb.setOnClickListener(this);
        binding.iconTel.setOnClickListener(this);
        binding.iconTwitter.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
        binding.tvKycArrow.setOnClickListener(this);
        binding.layoutSetting.setOnClickListener(this);
        binding.layoutNotification.setOnClickListener(this);
        binding.layoutDropOrder.setOnClickListener(this);
        binding.layoutFeedBack.setOnClickListener(this);
        binding.layoutAbout.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
        binding.layoutLng.setOnClickListener(this);
        // The name row and KYC arrow get the link-style touch effect. The other clickable views
        // get the plain one.
        initViewTouchEffect(binding.iconFb, binding.iconYtb, binding.iconTel,binding.tvName);
        initViewTouchEffect(binding.iconIns, binding.iconTwitter);
        initViewTouchLinkEffect(binding.layoutName, binding.tvKycArrow);
        initViewTouchEffect(binding.layoutDeposit, binding.layoutTransaction, binding.layoutStatuses,binding.layoutLogout);
        initViewTouchEffect(binding.layoutAbout, binding.layoutWithdraw,binding.layoutDropOrder,binding.layoutVideo);
        initViewTouchEffect(binding.layoutNotification, binding.layoutLng,binding.layoutSetting,binding.layoutQuestion);
        initViewTouchEffect(binding.layoutFeedBack);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back is handled before the login check, so it closes the screen even when no one is
        // signed in.
        if (id == R.id.img_back) {
            finish();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }
        // A logged-out tap on any view except logout goes through the sign-in gate below, unless
        // its id is in the exemption list further down.
        if (!UserManager.getInstance().isLogin() && id != R.id.layout_logout) {
            // The page name tells the login event which row started it. For example, a logged-out
            // tap on the transaction row records "transaction". Rows not listed here, such as drop
            // order or feedback, send an empty string.
            String buriedPageName = "";
            if (v.getId() == R.id.layout_deposit) {
                buriedPageName = "deposit";
            } else if (v.getId() == R.id.layout_name || v.getId() == R.id.layout_user_parent || v.getId() == R.id.tv_kyc_arrow || v.getId() == R.id.layout_user) {
                buriedPageName = "attar";
            } else if (v.getId() == R.id.layout_transaction) {
                buriedPageName = "transaction";
            }else if (v.getId() == R.id.layout_statuses) {
                buriedPageName="statuses";
            }else if (v.getId() == R.id.layout_withdraw) {
                buriedPageName = "withdrawal";
            } else if (v.getId() == R.id.layout_video) {
                buriedPageName = "tutorials";
            } else if (v.getId() == R.id.layout_question) {
                buriedPageName = "question";
            } else if (v.getId() == R.id.layout_notification) {
                buriedPageName = "notification";
            } else if (v.getId() == R.id.layout_facebook) {
                buriedPageName = "feedback";
            }
            // Language, the social icons, settings, deposit and about are exempt. A logged-out tap
            // on them skips the sign-in redirect and falls through to their own branches below.
            if (!(v.getId() == R.id.layout_lng || v.getId() == R.id.icon_ins || v.getId() == R.id.icon_fb ||
                    v.getId() == R.id.icon_ytb || v.getId() == R.id.icon_tel || v.getId() == R.id.icon_twitter || v.getId() == R.id.layout_setting ||v.getId() == R.id.layout_deposit || v.getId() == R.id.layout_about)) {
                // Records the redirect event, opens login or register, and tracks the click before
                // returning, so the click is counted once on this path too.
                BaseBuried.getInstance().uploadBuried("toLogin", "more", BaseBuried.buiriedClick, buriedPageName);
                intentToLoginOrRegister(null);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
        }
        // Opens the user info screen. startProAct does nothing when there is no stored user
        // entity.
        if (id == R.id.layout_user_parent || id == R.id.layout_user || id == R.id.tv_kyc_arrow || id == R.id.layout_name) {
            // A rapid repeat tap is still tracked as a click but opens nothing. The same guard
            // comes first in most branches below.
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            startProAct();
            BaseBuried.getInstance().uploadBuried("toKyc", "more", BaseBuried.buiriedClick);
        } else if (id == R.id.layout_logout) {//退出登录
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }

        } else if (id == R.id.layout_deposit) {//充值提现
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("deposit", "more", BaseBuried.buiriedClick);
            intentToDeposit();
        } else if (id == R.id.layout_transaction) {//交易记录
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("transaction", "more", BaseBuried.buiriedClick);

            UserEntity entity = UserManager.getInstance().getUserEntity();
            // Brazil users get the Brazil-specific transactions screen. A null entity or any other
            // country gets the default one.
            if (entity != null && CountryConstants.BRAZIL.getCountry().equals(entity.getCountry())) {
                ActivityUtil.startGuardedActivityClass(this, TransactionsBrActivity.class);
            } else {
                ActivityUtil.startGuardedActivityClass(this, TransactionsActivity.class);
            }

        } else if (id == R.id.layout_withdraw) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("withdrawal", "more", BaseBuried.buiriedClick);
            // IN用户
            ActivityUtil.startGuardedActivityClass(this, WithdrawIndiaActivity.class);
        } else if (id == R.id.layout_video) {//教程
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("tutorials", "more", BaseBuried.buiriedClick);

            Intent intent;
            // The A/B config picks which guide screen to open. Either one gets isForMore set to
            // true.
            if (InitABConfig.getInstance().isVersionB()) {
                intent = new Intent(this, GuideNActivity.class);
            } else {
                intent = new Intent(this, GuideActivity.class);
            }
            intent.putExtra("isForMore", true);
            startActivity(intent);
        }else if (id == R.id.layout_notification){
            //通知
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("notification", "more", BaseBuried.buiriedClick);
            startActivity(new Intent(this, NotificationsActivity.class));
        } else if (id == R.id.layout_question) {//问答
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("faq", "more", BaseBuried.buiriedClick);
            // Opens the FAQ page in the shared web view, with "Back" as the title and "FAQ" as the
            // center title.
            startToWebview(NetworkAPIConstant.faqUrl, "Back", "FAQ");
        } else if (id == R.id.layout_statuses) {//Statuses
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("statuses", "more", BaseBuried.buiriedClick);
            // Skips the launch if the activity is already finishing or destroyed.
            if (!isFinishing() && !isDestroyed()){
                startActivity(new Intent(this, DepositPageUserLeverActivity.class));
            }
        } else if (id == R.id.icon_ins) {
            // The social icons have no rapid-click guard. Because they are exempt from the sign-in
            // gate, they work while logged out.
            turnToBrowser("https://www.instagram.com/exampleapp_/");
            BaseBuried.getInstance().uploadBuried("ins", "more", BaseBuried.buiriedClick);
        }else if (id== R.id.icon_twitter){
            turnToBrowser("https://twitter.com/ExampleApp_IN");
            BaseBuried.getInstance().uploadBuried("twitter", "more", BaseBuried.buiriedClick);
        } else if (id == R.id.icon_fb) {
            turnToBrowser("https://www.facebook.com/ExampleApp");
            BaseBuried.getInstance().uploadBuried("fb", "more", BaseBuried.buiriedClick);
        } else if (id == R.id.icon_ytb) {
            turnToBrowser("https://www.youtube.com/@ExampleApp");
            BaseBuried.getInstance().uploadBuried("ytb", "more", BaseBuried.buiriedClick);
        } else if (id == R.id.icon_tel) {
            // Telegram opens a Brazil-specific channel for Brazil users. A null entity or any
            // other country gets the general channel.
            UserEntity entity = UserManager.getInstance().getUserEntity();
            if (entity != null && CountryConstants.BRAZIL.getCountry().equals(entity.getCountry())) {
                turnToBrowser("https://t.me/exampleapp_brazil");
            } else {
                turnToBrowser("https://t.me/ExampleApp");
            }
            BaseBuried.getInstance().uploadBuried("tel", "more", BaseBuried.buiriedClick);
        } else if (id == R.id.layout_lng) {//切换语言
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("change_lng", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, RegionChangeLngActivity.class);
        } else if (id == R.id.layout_drop_order) {//边界订单
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("Tickets", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, TransactionDropManageActivity.class);
        }  else if (id == R.id.layout_setting) {//设置
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("setting", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, SettingAboutActivity.class);
        } else if (id == R.id.layout_about) {//关于
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("about", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, AboutActivity.class);
        } else if (id == R.id.layout_feed_back) {//反馈
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("feedback", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, FeedbackActivity.class);
        }
        // The final click tracking for every branch that did not return early.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The code treats theme value 2 as dark and picks the status bar colors to match.
        boolean isDarkTheme = ThemeManager.getCurrentTheme() == 2;
        if (isDarkTheme) {
            Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.color_3258A1), getResources().getColor(R.color.white), isDarkTheme);
        } else {
            Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.color_title_bar_bg), getResources().getColor(R.color.color_title_bar_bg), isDarkTheme);
        }
        // The feedback read status is requested again on every resume, so the red point is
        // refreshed each time the screen returns to the front.
        getFeedbackReadStatus();
    }

    /**
     * Repaints the header from local data first, then asks for the live balance only for
     * non-simulated users. respBalance later stores that balance and repaints the header.
     */
    public void requestBalance() {
        if (UserManager.getInstance().getUserEntity() == null) {
            LogUtil.logDebug("UserManager.getInstance().getUserEntity() is null");
            return;
        }
        initDatas();
        if (present != null && UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
            present.reqBalance();
        }
    }

    /**
     * 设置数据(网络)
     */
    @Override
    public void initNetRequest() {
        //请求Process
        requestProcess();
    }

    /**
     * 设置数据(本地)
     */
    public void initDatas() {
        // Any exception while filling the view is caught and printed, so a bad field cannot crash
        // the screen.
        try {
            if (binding == null) {
                return;
            }
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            // The default text shows a zero amount, and Brazil users get a comma as the decimal
            // separator ("0,00" instead of "0.00"). Either way it is shown only when the balance
            // is zero.
            String currBalance = CountryFormatUtils.getInstance().getCurrencySymbol() + "0.00";
            if (userEntity != null && CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
                currBalance = CountryFormatUtils.getInstance().getCurrencySymbol() + "0,00";
            }


            //名称
            String name = null;
            //手机号
            String phone = null;
            //用户id
            String accountId = null;
            //注册时间
            long regTime = 0L;
            double balance=0;
            // A simulated user is shown like a logged-out one, because name, phone, id, date and
            // balance all keep their empty defaults.
            if (userEntity != null && !userEntity.isSimulate()) {
                name = userEntity.getName();
                phone = userEntity.getMobile();
                accountId = userEntity.getUserId();
                // The stored timestamp is in seconds and is turned into milliseconds for TimeUtil.
                // For example, 1,000 becomes 1,000,000.
                regTime = userEntity.getRegistTimestamp() * 1000L;
                balance=userEntity.getBalance();
            }
            // The phone number stands in as the display name only when a phone exists and the name
            // is null or empty.
            if (phone != null) {
                if (TextUtils.isEmpty(name)) {
                    name = phone;
                }
            }
            // A non-zero balance replaces the zero text with the currency symbol plus
            // NumberUtils.formatAmount of the balance as a string; for example, 12.5 is passed in
            // as "12.5".
            if (balance!=0){
                currBalance = CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatAmount(userEntity.getBalance() + "");
            }


            // This branch is for a real logged-in user. The sign-in text is hidden and disabled,
            // and the name row, customer info and withdraw row are shown.
            if (userEntity != null && !userEntity.isSimulate()) {
                binding.tvName.setEnabled(false);
                //默认隐藏登录按钮，显示kyc部分
                binding.tvName.setVisibility(View.GONE);
                //登录成功显示KYC 和头像
                binding.layoutName.setVisibility(View.VISIBLE);
                binding.layoutCustomerInfo.setVisibility(View.VISIBLE);
                binding.tvName.setText(name);
                binding.tvBalanceValue.setText(currBalance);
                binding.layoutLogout.setVisibility(View.GONE);
                binding.layoutWithdraw.setVisibility(View.VISIBLE);
                //无账号，隐藏所有账号信息
                if (TextUtils.isEmpty(accountId)) {
                    binding.layoutCustomerInfo.setVisibility(View.GONE);
                    // With no account id, this return also skips initNotificationView and
                    // requestMsg further down.
                    return;
                }
                //显示account id
                binding.tvKycArrow.setVisibility(View.VISIBLE);
                binding.layoutName.setVisibility(View.VISIBLE);
                binding.layoutCustomerInfo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(accountId)) {
                    binding.tvUserId.setText(accountId);
                }
                // A zero or negative registration time leaves the date view with whatever text it
                // had before.
                if (regTime > 0) {
                    String data = TimeUtil.formatDate(regTime);
                    if (!TextUtils.isEmpty(data)) {
                        binding.tvRegisterDate.setText(data);
                    }
                }
                // At this point the account id is non-empty, so visibility depends on the
                // registration time. With no time, the name row is INVISIBLE (it keeps its space)
                // and the customer info is GONE.
                if (regTime > 0 && !TextUtils.isEmpty(accountId)) {
                    binding.layoutName.setVisibility(View.VISIBLE);
                    binding.layoutCustomerInfo.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutName.setVisibility(View.INVISIBLE);
                    binding.layoutCustomerInfo.setVisibility(View.GONE);
                }
            } else {
                //未登录时可点击前往登录/注册
                binding.tvName.setEnabled(true);
                binding.tvName.setText(getResources().getString(R.string.tv_tap_to_sign_in));
                //未登录时，显示登录菜单按钮，隐藏kyc以及头像
                binding.tvName.setVisibility(View.VISIBLE);
                binding.tvBalanceValue.setText(currBalance);
                binding.layoutLogout.setVisibility(View.GONE);
                binding.layoutWithdraw.setVisibility(View.GONE);
                binding.rightTextTop.setVisibility(View.GONE);
                binding.layoutName.setVisibility(View.INVISIBLE);
                binding.layoutCustomerInfo.setVisibility(View.INVISIBLE);
                binding.tvKycArrow.setVisibility(View.GONE);
                binding.layoutDropOrder.setVisibility(View.GONE);
            }

            // The notification row is refreshed before the request, so isCanNotification is up to
            // date when it is checked.
            initNotificationView();
            if (isCanNotification && UserManager.getInstance().isLogin()) {
                requestMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initNotificationView() {

        // Logged out: the row is hidden, but isCanNotification is left unchanged.
        if (!UserManager.sInstance.isLogin()) {
            binding.layoutNotification.setVisibility(View.GONE);
            return;
        }
        UserEntity entity = UserManager.sInstance.getUserEntity();
        // Any country other than India hides the row and stops later requests. A null entity falls
        // through and shows the row.
        if (entity != null && !entity.getCountry().equals(CountryConstants.INDIA.getCountry())) {
            binding.layoutNotification.setVisibility(View.GONE);
            isCanNotification = false;
            return;
        }
        binding.layoutNotification.setVisibility(View.VISIBLE);
        // The dot uses INVISIBLE rather than GONE, so the row keeps its layout space when there is
        // nothing unread.
        if (isUnReadMsg) {
            binding.vvNotificationDot.setVisibility(View.VISIBLE);
        } else {
            binding.vvNotificationDot.setVisibility(View.INVISIBLE);
        }
    }

    public void requestMsg() {
        if (binding == null) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("requestMsg", "more", BaseBuried.buiriedRequest);
        // Asks only for the first page of notifications, passing the same list URL for both
        // constructor arguments.
        ReqNotificationBean req = new ReqNotificationBean(NetworkAPIConstant.getSocializeApi().notificationListUrl, NetworkAPIConstant.getSocializeApi().notificationListUrl);
        req.setPageNum(1);
        // A new presenter and an anonymous view are created for each call. Only respNotification
        // and respError act on the result.
        new NotificationPresent(new NotificationContract.View() {
            @Override
            public void respNotification(Object obj) {
                // The response can arrive after the screen is closed, so it is dropped once the
                // activity is finishing or destroyed.
                if (isActivityDestroy()) {
                    return;
                }
                BaseBuried.getInstance().uploadBuried("requestMsg", "more", BaseBuried.buiriedResponse, "pageNum:1");
                // A non-list response is ignored, which leaves the previous dot state.
                if (obj instanceof List) {
                    isUnReadMsg = false;
                    List<NotificationsBean> datas = (List<NotificationsBean>) obj;
                    for (NotificationsBean bean : datas) {
                        // One item with send status 0 is enough to mark unread, and the scan stops
                        // there. An empty list leaves isUnReadMsg false and hides the dot.
                        if (bean.getSendStatus() == 0) {
                            isUnReadMsg = true;
                            break;
                        }
                    }
                    initNotificationView();
                }
            }

            @Override
            public void respError(Object errorMsg) {
                if (isActivityDestroy()) {
                    return;
                }
                // The error text starts as the generic network error, is replaced by a String
                // response, or by an Exception's localized message. It is then recorded under the
                // request event type.
                String error = getResources().getString(R.string.tv_net_error);
                if (errorMsg instanceof String) {
                    error = (String) errorMsg;
                } else if (errorMsg instanceof Exception) {
                    Exception e = (Exception) errorMsg;
                    error = e.getLocalizedMessage();
                }
                BaseBuried.getInstance().uploadBuried("requestMsg", "more", BaseBuried.buiriedRequest, error);
            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void respUpdateSuccess(Object obj) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void tokenInvalid() {

            }
        }).reqNotification(req);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void tokenInvalid() {
        // When the token is invalid, the header is repainted from whatever user state UserManager
        // now holds.
        initDatas();
    }


    @Override
    public void respDropOrders(Object datas) {
        // A late callback after the screen has closed is ignored.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Only a Boolean response changes the drop-order row: true shows it, false hides it. Any
        // other type leaves it as it was.
        if (datas instanceof Boolean) {
            Boolean b = (Boolean) datas;
            if (b) {
                binding.layoutDropOrder.setVisibility(View.VISIBLE);
            } else {
                binding.layoutDropOrder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void respBalance(Object obj) {
        // An empty balance string leaves everything unchanged. A non-numeric string makes
        // parseDouble throw NumberFormatException, which is not caught here.
        if (obj instanceof BalanceModel) {
            BalanceModel balanceModel = (BalanceModel) obj;
            String balance = balanceModel.getBalance();
            if (TextUtils.isEmpty(balance)) {
                return;
            }
            double d_balance = Double.parseDouble(balance);

            BaseBuried.getInstance().uploadBuried("real_account_balance", "more", BaseBuried.buiriedResponse, "real account balance:" + d_balance);
            // The parsed value is stored on the shared user entity so that initDatas, which reads
            // the balance from there, shows it. For example, "12.50" is stored as 12.5.
            UserManager.getInstance().getUserEntity().setBalance(d_balance);
            initDatas();
        }
    }

    @Override
    public void respProcess(Object data) {
        if (data instanceof ProcessModel) {
            ProcessModel processModel = (ProcessModel) data;
            // The count arrives as a string and is parsed with Integer.parseInt. An empty string
            // hides the badge.
            String count = processModel.getDateSize();
            if (!TextUtils.isEmpty(count)) {
                showCount(Integer.parseInt(count));
            } else {
                binding.rightTextTop.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 设置进程数
     * @param count 数量
     */
    private void showCount(int count) {
        // The count can arrive after the screen has closed, so nothing is drawn then.
        if (isActivityDestroy()) {
            return;
        }
        if (binding == null) {
            return;
        }
        try {
            // Zero or a negative count hides the badge. Counts above 99 are capped in the text: 7
            // shows "7", and 150 shows "99+".
            if (count > 0) {
                binding.rightTextTop.setVisibility(View.VISIBLE);
                String str = "" + count;
                if (count > 99) {
                    str = "99+";
                }
                (binding.rightTextTop).setText(str);
            } else {
                binding.rightTextTop.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Failures are passed to the base class firebaseCrashlytics helper instead of being
            // thrown.
            firebaseCrashlytics(e);
        }
    }

    private boolean isActivityDestroy() {
        return isDestroyed() || isFinishing();
    }

    private void requestProcess() {
        // Does nothing while present is still null, that is, before initView has run.
        if (present != null) {
            present.reqProcess();

            UserEntity entity = UserManager.getInstance().getUserEntity();
            // The drop-order flag is requested for a null entity or any non-Brazil country. For
            // Brazil users the row keeps whatever visibility initDatas gave it.
            if (entity == null || (entity != null && !CountryConstants.BRAZIL.getCountry().equals(entity.getCountry()))) {
                present.reqDropOrders();
            }
        }
    }

    public void startProAct() {
        UserEntity entity = UserManager.getInstance().getUserEntity();
        // Without a user entity, nothing is opened.
        if (entity != null) {
            Intent intent = new Intent(this, UserInfoActivity.class);
            // Launching through the registered launcher is what lets result code 150 from the user
            // info screen reach activityResultCall.
            if (intentActivityResultLauncher != null) {
                intentActivityResultLauncher.launch(intent);
            } else {
                startActivity(intent);
            }

        }
    }

    public void turnToBrowser(String url) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        it.setData(uri);
        // The intent is built first, but nothing starts once the activity is finishing or
        // destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Both branches open a chooser with the select-browser title. The else branch still tries
        // to launch, because resolveActivity can return null under package visibility rules even
        // when a handler exists. The no-browser toast appears only if that launch throws.
        if (it.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(it, getAppSource().getString(R.string.tv_select_browser)));
        } else {
            try {
                startActivity(Intent.createChooser(it, getAppSource().getString(R.string.tv_select_browser)));
            } catch (Exception e) {
                Toast.makeText(this, getAppSource().getString(R.string.tv_no_browser), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The two-argument form passes an empty center title, so no centerTitle key is added to the
     * bundle.
     */
    private void startToWebview(String url, String title) {
        startToWebview(url, title, "");
    }

    private void startToWebview(String url, String title, String centerTitle) {
        Intent intent = new Intent(this, WebViewCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        // centerTitle is put in the bundle only when it is non-empty. The url and title are always
        // put.
        if (!TextUtils.isEmpty(centerTitle)) {
            bundle.putString("centerTitle", centerTitle);
        }
        intent.putExtras(bundle);
        // Starts the web view through ActivityUtil.startGuardedActivity, the same helper family
        // used for the other menu screens.
        ActivityUtil.startGuardedActivity(this, intent);
    }


    @Override
    public void activityResultCall(ActivityResult result) {
        // The base handling runs first. Only result code 150 then posts an event with an empty
        // payload and code 3006 on the default EventBus and closes this screen.
        super.activityResultCall(result);
        if (result != null && result.getResultCode() == 150) {
            EventBus.getDefault().post(new EventResultBean<>("", 3006));
            finish();
        }
    }

    @Override
    public void respActive(Object activeDatas) {

    }

    @Override
    public void respTips(Object tips) {

    }

    private void getFeedbackReadStatus() {
        // Logged-out users get no request, so the red point keeps its last state.
        if (!UserManager.getInstance().isLogin()){
            return;
        }

        BaseBuried.getInstance().uploadBuried("request_feedback_read_status", "more", BaseBuried.buiriedRequest);

        // A new presenter is created for each call. Only the read-status success and error
        // callbacks do anything, both by recording an event.
        FeedbackPresenter feedbackPresenter = new FeedbackPresenter(new FeedbackContract.View() {
            @Override
            public void respFeedbackQuestion(Object obj) {

            }

            @Override
            public void respFeedbackHistory(Object obj) {

            }

            @Override
            public void respUpdateFeedback(Object obj) {

            }

            @Override
            public void respFeedbackReadStatus(Object obj) {
                BaseBuried.getInstance().uploadBuried("request_feedback_read_status", "more", BaseBuried.buiriedRequest);
                // A non-null response is cast to FeedbackReadBean and drawn. A null response
                // leaves the red point unchanged.
                if (obj != null) {
                    FeedbackReadBean bean = (FeedbackReadBean) obj;
                    showFeedbackReadStatus(bean);
                }
            }

            @Override
            public void updateFeedbackReadStatus(Object obj) {

            }

            @Override
            public void respError() {
            }

            @Override
            public void respFeedbackQuestionError(String obj) {

            }

            @Override
            public void respFeedbackHistoryError(String obj) {

            }

            @Override
            public void respUpdateFeedbackError(String obj) {

            }

            @Override
            public void respFeedbackReadStatusError(String errorMsg) {
                BaseBuried.getInstance().uploadBuried("request_feedback_read_status", "more", BaseBuried.buiriedRequest,errorMsg);
            }

            @Override
            public void updateFeedbackReadStatusError(String errorMsg) {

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
        });
        // The read-status URL is passed as both constructor arguments, in the same way requestMsg
        // builds its request.
        RequestFeedback feedback = new RequestFeedback(NetworkAPIConstant.getSocializeApi().feedbackReadStatusUrl,NetworkAPIConstant.getSocializeApi().feedbackReadStatusUrl);
        feedbackPresenter.reqFeedbackReadStatus(feedback);
    }

    /**
     * The red point is VISIBLE only when the bean reports unread and GONE otherwise. A null bean
     * or a null binding changes nothing.
     */
    private void showFeedbackReadStatus(FeedbackReadBean obj) {
        if (obj != null) {
            if (binding != null) {
                binding.vFeedBackRedPoint.setVisibility(obj.isUnRead() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
