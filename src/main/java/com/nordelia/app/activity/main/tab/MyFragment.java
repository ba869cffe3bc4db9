/*
 * Renders the account tab: a sign-in prompt for guests, or the user's name, id, registration date
 * and balance, plus badges for the pending-process count, unread notifications and the news feed,
 * and routes taps on its rows to other screens. initView builds the presenters and draws the first
 * state through initDatas. initNetRequest, onResumeRefresh and onResume fire requests, and their
 * responses update the shared UserManager entity or the isUnReadMsg flag before redrawing through
 * initDatas or initNotificationView. logout clears the login sessions, re-queries the function
 * group, pushes a push-messaging token and then redraws the guest state.
 */
package com.nordelia.app.activity.main.tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.RegionChangeLngActivity;
import com.nordelia.app.activity.active.ActiveContract;
import com.nordelia.app.activity.active.ActivePresent;
import com.nordelia.app.activity.base.TabBaseFragment;
import com.nordelia.app.activity.deposite.DepositPageUserLeverActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.LoginGoogleTokenPresenter;
import com.nordelia.app.activity.main.AboutActivity;
import com.nordelia.app.activity.main.GuideActivity;
import com.nordelia.app.activity.main.GuideNActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.NewsFeedActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.deal.UserFunctionGroupContract;
import com.nordelia.app.activity.main.tab.deal.UserFunctionGroupPresent;
import com.nordelia.app.activity.main.tab.my.MyContract;
import com.nordelia.app.activity.main.tab.my.MyPresent;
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
import com.nordelia.app.databinding.FragmentTabMyBinding;
import com.nordelia.app.entity.NotificationsBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.ProcessModel;
import com.nordelia.app.entity.request.ReqNotificationBean;
import com.nordelia.app.entity.request.RequestFeedback;
import com.nordelia.app.entity.response.FeedbackReadBean;
import com.nordelia.app.entity.response.FunctionUserGroup;
import com.nordelia.app.listener.OnCallback;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.FlashResultManager;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.TimeUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

/**
 * Serves as the view for both MyPresent and ActivePresent, and is registered as the click listener
 * of every tappable view, so all navigation funnels through onClick.
 */
public class MyFragment extends TabBaseFragment implements MyContract.View, ActiveContract.View {
    /**
     * Set from baseBinding in initView and null before that, which is why initDatas, showCount,
     * requestMsg and updateNewsFeedPoint return early when it is missing.
     */
    private FragmentTabMyBinding binding;
    /**
     * Written only by the notification response through setUnReadMsg and read by
     * initNotificationView to show or hide the red dot.
     */
    private boolean isUnReadMsg = false;
    /**
     * Records whether a "Me" page-start event was sent, so that the page-end event fires at most
     * once per start; it is separate from Fragment.isVisible().
     */
    private boolean isVisible = false;

    /**
     * If Crashlytics itself throws, for example when Firebase was never initialized, a
     * "firebaseAppFail" event is uploaded instead, so reporting never crashes the caller.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception e1) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * 是否允许过通知
     */
    private boolean isCanNotification = true;
    /**
     * Created in initView; onResumeRefresh and requestProcess do nothing while it is still null.
     */
    private MyPresent present;
    private ActivePresent activePresent;
    /**
     * Used by logout to send the refreshed push-messaging token to the server.
     */
    private LoginGoogleTokenPresenter loginGoogleTokenPresenter;

    /**
     * Uploads a request event, then asks a throwaway FeedbackPresenter for the read status; of all
     * the callbacks, only respFeedbackReadStatus looks at the result, casting it to
     * FeedbackReadBean.
     */
    private void getFeedbackReadStatus() {
        BaseBuried.getInstance().uploadBuried("requestFeedback", "more", BaseBuried.buiriedRequest);
        FeedbackPresenter mPresent = new FeedbackPresenter(new FeedbackContract.View() {
            @Override
            public void showLoading() {
            }

            @Override
            public void closeLoading() {
            }

            @Override
            public void respFeedbackQuestion(Object o) {

            }

            @Override
            public void respFeedbackQuestionError(String error) {

            }

            @Override
            public void respFeedbackReadStatus(Object o) {
                if (o != null) {
                    FeedbackReadBean feedbackReadBean = (FeedbackReadBean) o;
                }
            }

            @Override
            public void respFeedbackReadStatusError(String error) {

            }

            @Override
            public void respFeedbackHistory(Object o) {

            }

            @Override
            public void respFeedbackHistoryError(String error) {

            }

            @Override
            public void respUpdateFeedback(Object o) {

            }

            @Override
            public void respUpdateFeedbackError(String error) {

            }

            @Override
            public void updateFeedbackReadStatus(Object o) {

            }

            @Override
            public void updateFeedbackReadStatusError(String error) {

            }

            @Override
            public void respError() {

            }

            @Override
            public void tokenInvalid() {

            }
        });
        // The read-status URL is passed as both constructor arguments.
        RequestFeedback requestFeedback = new RequestFeedback(NetworkAPIConstant.getSocializeApi().feedbackReadStatusUrl, NetworkAPIConstant.getSocializeApi().feedbackReadStatusUrl);
        mPresent.reqFeedbackReadStatus(requestFeedback);
    }

    /**
     * True once the fragment is detached or its host activity is missing, destroyed or finishing;
     * asynchronous responses check it before touching views.
     */
    private boolean isActivityDestroy() {
        return isDetached() || getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing();
    }

    /**
     * 当前fragment展示
     */
    public void evnetFragmentVisible() {
        isVisible = true;
        EventManage.eventPageStart("Me");
    }

    /**
     * 当前fragment不可见
     */
    public void evnetFragmentInVisible() {
        // The guard pairs each end with an earlier start, so repeated onPause calls send no
        // duplicate "Me" end events.
        if (isVisible) {
            isVisible = false;
            EventManage.eventPageEnd("Me");
        }
    }

    /**
     * Opens login only for a missing or simulated user, labelling the event "tabToSignIn".
     */
    private void login() {
        if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
            BaseBuried.getInstance().uploadBuried("toLogin", "more", BaseBuried.buiriedClick, "tabToSignIn");
            toLogin();
        }
    }

    /**
     * The process count is requested whenever the presenter exists, but the drop-order check is
     * skipped for Brazil users; a null user still gets the drop-order request.
     */
    private void requestProcess() {
        if (present != null) {
            present.reqProcess();
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity == null || !CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
                present.reqDropOrders();
            }
        }
    }

    /**
     * Example: 5 shows "5", 150 shows "99+", and 0 or a negative count hides the badge; calls
     * after the activity is gone are ignored.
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
                binding.rightTextTop.setVisibility(View.VISIBLE);
                String countStr = count + "";
                if (count > 99) {
                    countStr = "99+";
                }
                binding.rightTextTop.setText(countStr);
            } else {
                binding.rightTextTop.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Passes an empty center title, which the three-argument overload leaves out of the extras.
     */
    private void startToWebview(String url, String btnTitle) {
        startToWebview(url, btnTitle, "");
    }

    /**
     * Skipped until initView has created the presenter; the balance is refreshed first, then the
     * process count and drop orders.
     */
    public void onResumeRefresh() {
        if (present == null) {
            return;
        }
        requestBalance();
        requestProcess();
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_my;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before initDatas below, which returns at once while the binding is null.
        binding = (FragmentTabMyBinding) baseBinding;

        // Both presenters take this fragment as their view, so their responses arrive in the resp*
        // methods here.
        present = new MyPresent(this);
        activePresent = new ActivePresent(this);
        loginGoogleTokenPresenter = new LoginGoogleTokenPresenter();

        // 初始化数据
        initDatas();
    }

    /**
     * Every view is bound to this fragment and told apart by id in onClick; the touch-effect calls
     * only add press feedback.
     */
    @Override
    public void initViewListener() {
        // 设置点击事件
        binding.layoutUserParent.setOnClickListener(this);
        binding.layoutName.setOnClickListener(this);
        binding.layoutDeposit.setOnClickListener(this);
        binding.layoutTransaction.setOnClickListener(this);
        binding.layoutQuestion.setOnClickListener(this);
        binding.layoutVideo.setOnClickListener(this);
        binding.layoutWithdraw.setOnClickListener(this);
        binding.layoutStatuses.setOnClickListener(this);
        // 第三方按钮
        binding.icoInstagram.setOnClickListener(this);
        binding.icoFacebook.setOnClickListener(this);
        binding.icoYoutube.setOnClickListener(this);
        binding.icoTelegram.setOnClickListener(this);
        binding.icoTwitter.setOnClickListener(this);

        binding.tvName.setOnClickListener(this);
        binding.tvKycArrow.setOnClickListener(this);
        binding.layoutSetting.setOnClickListener(this);
        binding.layoutNotification.setOnClickListener(this);
        binding.layoutLng.setOnClickListener(this);

        binding.layoutDropOrder.setOnClickListener(this);
        binding.layoutAbout.setOnClickListener(this);
        binding.layoutNewsFeed.setOnClickListener(this);
        initViewTouchEffect(binding.icoInstagram,binding.icoTwitter,binding.icoFacebook,binding.icoYoutube,
                binding.icoTelegram,binding.tvName);
        // The name row and its arrow get the link-style press effect, unlike the other views.
        initViewTouchLinkEffect(binding.layoutName,binding.tvKycArrow);
        initViewTouchEffect(binding.layoutDeposit,binding.layoutWithdraw,binding.layoutTransaction,binding.layoutStatuses);
        initViewTouchEffect(binding.layoutDropOrder,binding.layoutAbout,binding.layoutNewsFeed,binding.layoutSetting,binding.layoutVideo);
        initViewTouchEffect(binding.layoutLng,binding.layoutQuestion,binding.layoutNotification);
    }

    /**
     * Draws one of two states from the UserManager entity: guest (null or simulated user) or
     * signed-in. The placeholder balance is the currency symbol plus "0.00", or "0,00" for Brazil
     * users.
     */
    public void initDatas() {
        try {
            if (binding == null) {
                return;
            }
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            String customerId = "";
            String name = "";
            long timestamp;
            String customerBalance;
            String tempBalance = CountryFormatUtils.getInstance().getCurrencySymbol() + "0.00";
            if (userEntity != null && CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
                // baxil rg 特殊处理
                tempBalance = CountryFormatUtils.getInstance().getCurrencySymbol() + "0,00";
            }
            // Guest state: the sign-in text stays tappable and withdraw, the process badge,
            // customer info, the arrow and the drop-order row are hidden.
            if (userEntity == null || userEntity.isSimulate()) {
                binding.tvName.setEnabled(true);
                binding.tvName.setText(getResources().getString(R.string.tv_tap_to_sign_in));
                binding.tvName.setVisibility(View.VISIBLE);

                binding.tvBalanceValue.setText(tempBalance);
                binding.layoutWithdraw.setVisibility(View.GONE);
                binding.rightTextTop.setVisibility(View.GONE);
                binding.layoutCustomerInfoParent.setVisibility(View.INVISIBLE);
                binding.layoutCustomerInfo.setVisibility(View.INVISIBLE);

                binding.tvKycArrow.setVisibility(View.GONE);

                binding.layoutDropOrder.setVisibility(View.GONE);
            } else {

                customerId = userEntity.getUserId();
                // The stored registration time is multiplied by 1000 to get milliseconds, e.g.
                // 1,000,000 becomes 1,000,000,000, before formatting.
                timestamp = userEntity.getRegistTimestamp() * 1000;
                name = userEntity.getName();
                String mobile = userEntity.getMobile();
                // A user without a name is shown by mobile number instead.
                if (TextUtils.isEmpty(name)) {
                    name = mobile;
                }
                double balance = userEntity.getBalance();
                customerBalance = CountryFormatUtils.getInstance().getCurrencySymbol() + NumberUtils.formatDoubleTwoDecimals(userEntity.getBalance());
                // A zero balance uses the placeholder, so Brazil users see "0,00" rather than the
                // output of formatDoubleTwoDecimals.
                if (balance == 0) {
                    customerBalance = tempBalance;
                }

                binding.tvName.setEnabled(false);
                binding.tvName.setVisibility(View.GONE);
                binding.layoutCustomerInfoParent.setVisibility(View.VISIBLE);
                binding.layoutCustomerInfo.setVisibility(View.VISIBLE);
                binding.tvNameValue.setText(name);
                binding.tvBalanceValue.setText(customerBalance);
                binding.layoutWithdraw.setVisibility(View.VISIBLE);


                // An empty user id hides the info block and returns early, which also skips the
                // notification refresh at the end.
                if (TextUtils.isEmpty(customerId)) {
                    binding.layoutCustomerInfo.setVisibility(View.GONE);
                    return;
                }

                binding.tvKycArrow.setVisibility(View.VISIBLE);

                binding.layoutCustomerInfoParent.setVisibility(View.VISIBLE);
                binding.layoutCustomerInfo.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(customerId)) {
                    binding.tvUserId.setText(customerId);
                }

                if (timestamp > 0) {
                    String datetime = TimeUtil.formatDayMonthYearUs(timestamp);
                    if (!TextUtils.isEmpty(datetime)) {
                        binding.tvRegisterDate.setText(datetime);
                    }
                }

                // Both a positive timestamp and an id are needed to show the info; otherwise the
                // parent goes INVISIBLE, keeping its space, while the inner block goes GONE.
                if (timestamp > 0 && !TextUtils.isEmpty(customerId)) {
                    binding.layoutCustomerInfoParent.setVisibility(View.VISIBLE);
                    binding.layoutCustomerInfo.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutCustomerInfoParent.setVisibility(View.INVISIBLE);
                    binding.layoutCustomerInfo.setVisibility(View.GONE);
                }
            }
            // 消息状态
            initNotificationView();
        } catch (Exception e) {
            // Any drawing failure is only printed, leaving the views half-updated.
            e.printStackTrace();
        }

    }


    /**
     * Hidden for logged-out users. A logged-in user outside India also hides it and sets
     * isCanNotification to false, and since nothing here sets it back, onResume stops requesting
     * messages for the rest of this fragment's life.
     */
    public void initNotificationView() {
        if (!UserManager.getInstance().isLogin()) {
            binding.layoutNotification.setVisibility(View.GONE);
            return;
        }
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity != null && !userEntity.getCountry().equals(CountryConstants.INDIA.getCountry())) {
            binding.layoutNotification.setVisibility(View.GONE);
            isCanNotification = false;
            return;
        }
        // A logged-in user with a null entity falls through to here and sees the row.
        binding.layoutNotification.setVisibility(View.VISIBLE);
        if (isUnReadMsg) {
            binding.vvNotificationDot.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the row does not shift when the
            // dot toggles.
            binding.vvNotificationDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void respActive(Object o) {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void fetchData() {
        LogUtil.logDebug("load fragment my");
    }

    /**
     * Only the process count and drop orders load here; the balance is fetched through
     * onResumeRefresh.
     */
    @Override
    public void initNetRequest() {
        requestProcess();
    }

    /**
     * For logged-out users, each id maps to an event label. Language, social icons, settings,
     * deposit, about and news feed go on to their normal handling, and every other tap uploads
     * "toLogin" with that label and opens login. Deposit gets a label but is exempt, so it never
     * uses it.
     */
    @Override
    public void onClick(View view) {
        if (!UserManager.getInstance().isLogin()) {
            String btnName;
            if (view.getId() == R.id.layout_deposit) {
                btnName = "deposit";
            } else if (view.getId() == R.id.layout_name || view.getId() == R.id.layout_user_parent || view.getId() == R.id.tv_kyc_arrow) {
                btnName = "attar";
            } else if (view.getId() == R.id.layout_transaction) {
                btnName = "transaction";
            } else if (view.getId() == R.id.layout_statuses) {
                btnName = "statuses";
            } else if (view.getId() == R.id.layout_withdraw) {
                btnName = "withdrawal";
            } else if (view.getId() == R.id.layout_video) {
                btnName = "tutorials";
            } else if (view.getId() == R.id.layout_question) {
                btnName = "question";
            } else if (view.getId() == R.id.layout_notification) {
                btnName = "notification";
            } else {
                btnName = "";
            }
            if (view.getId() == R.id.layout_lng
                    || view.getId() == R.id.icon_ins
                    || view.getId() == R.id.icon_fb
                    || view.getId() == R.id.icon_ytb
                    || view.getId() == R.id.icon_tel
                    || view.getId() == R.id.icon_twitter
                    || view.getId() == R.id.layout_setting
                    || view.getId() == R.id.layout_deposit
                    || view.getId() == R.id.layout_about
                    || view.getId() == R.id.layout_news_feed
            ) {

            } else {
                BaseBuried.getInstance().uploadBuried("toLogin", "more", BaseBuried.buiriedClick, btnName);
                toLogin();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }

        }
        if (view.getId() == R.id.layout_user_parent || view.getId() == R.id.tv_kyc_arrow || view.getId() == R.id.layout_name) {
            // Guarded rows drop rapid repeat taps but still report the click to analytics before
            // returning.
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            // The profile screen opens only when the host is NewMainActivity; any other host
            // ignores the tap.
            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).startProAct();
            }
        } else if (view.getId() == R.id.layout_deposit) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("deposit", "more", BaseBuried.buiriedClick);
            intentToDeposit();
        } else if (view.getId() == R.id.layout_transaction) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("transaction", "more", BaseBuried.buiriedClick);
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            // Brazil users get their own transaction screen; everyone else, including a null user,
            // gets the default.
            if (userEntity != null && CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
                ActivityUtil.startGuardedActivityClass(getContext(), TransactionsBrActivity.class);
            } else {
                ActivityUtil.startGuardedActivityClass(getContext(), TransactionsActivity.class);
            }
        } else if (view.getId() == R.id.layout_withdraw) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("withdrawal", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(getContext(), WithdrawIndiaActivity.class);
        } else if (view.getId() == R.id.layout_video) {
            // 视频教程新手引导内
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("tutorials", "more", BaseBuried.buiriedClick);
            Intent intent;
            // The A/B config chooses between the two guide screens, and both receive
            // isForMore=true.
            if (InitABConfig.getInstance().isVersionB()) {
                intent = new Intent(getContext(), GuideNActivity.class);
            } else {
                intent = new Intent(getContext(), GuideActivity.class);
            }
            intent.putExtra("isForMore", true);
            startActivity(intent);
        } else if (view.getId() == R.id.layout_notification) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("notification", "more", BaseBuried.buiriedClick);
            startActivity(new Intent(getContext(), NotificationsActivity.class));
        } else if (view.getId() == R.id.layout_question) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("faq", "more", BaseBuried.buiriedClick);
            startToWebview(NetworkAPIConstant.faqUrl, "Back", "FAQ");
        } else if (view.getId() == R.id.layout_statuses) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("statuses", "more", BaseBuried.buiriedClick);
            // Avoids starting an activity from a finishing host.
            if (getActivity() != null && !getActivity().isFinishing()) {
                startActivity(new Intent(getActivity(), DepositPageUserLeverActivity.class));
            }
        } else if (view.getId() == R.id.icon_ins) {
            // Social icons have no rapid-click guard, and each opens the browser before uploading
            // its event.
            turnToBrowser("https://www.instagram.com/samplebroker/");
            BaseBuried.getInstance().uploadBuried("ins", "more", BaseBuried.buiriedClick);
        } else if (view.getId() == R.id.icon_twitter) {
            turnToBrowser("https://twitter.com/samplebroker");
            BaseBuried.getInstance().uploadBuried("twitter", "more", BaseBuried.buiriedClick);
        } else if (view.getId() == R.id.icon_fb) {
            // facebook
            turnToBrowser("https://www.facebook.com/samplebroker");
            BaseBuried.getInstance().uploadBuried("fb", "more", BaseBuried.buiriedClick);
        } else if (view.getId() == R.id.icon_ytb) {
            // 跳转到油管
            turnToBrowser("https://www.youtube.com/@samplebroker");
            BaseBuried.getInstance().uploadBuried("ytb", "more", BaseBuried.buiriedClick);
        } else if (view.getId() == R.id.icon_tel) {
            // 跳转到Telegram
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            // Brazil users are sent to a separate Telegram channel.
            if (userEntity != null && CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
                turnToBrowser("https://t.me/samplebroker_br");
            } else {
                turnToBrowser("https://t.me/samplebroker");
            }
            BaseBuried.getInstance().uploadBuried("tel", "more", BaseBuried.buiriedClick);
        } else if (view.getId() == R.id.layout_lng) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("change_lng", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(getContext(), RegionChangeLngActivity.class);
        } else if (view.getId() == R.id.layout_drop_order) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("Tickets", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(getContext(), TransactionDropManageActivity.class);
        } else if (view.getId() == R.id.layout_setting) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("setting", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(getContext(), SettingAboutActivity.class);
        } else if (view.getId() == R.id.layout_about) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("about", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(getContext(), AboutActivity.class);
        } else if (view.getId() == R.id.layout_news_feed) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("news_feed", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(getContext(), NewsFeedActivity.class);
            // The news-feed dot is cleared locally on tap, without waiting for a server update.
            binding.vvNewsFeedDot.setVisibility(View.GONE);
        }
        // Every branch that does not return early reaches this single analytics report.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    /**
     * Builds a VIEW intent for the URL and does nothing if the host is gone. When an app resolves
     * it, a chooser opens directly; otherwise the chooser is still tried, and a failure shows a
     * "no browser" toast instead of crashing.
     */
    public void turnToBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                // 加应用跳转选择
                intent = Intent.createChooser(intent, getAppSource().getString(R.string.tv_select_browser));
                getActivity().startActivity(intent);
            } else {
                try {
                    intent = Intent.createChooser(intent, getAppSource().getString(R.string.tv_select_browser));
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), getAppSource().getString(R.string.tv_no_browser), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void tokenInvalid() {
        // Redraws from whatever user UserManager now holds, which after an invalid token is
        // normally the guest state.
        initDatas();
    }

    /**
     * Messages are requested only while notifications are allowed and the user is logged in. The
     * status-bar color follows Fragment.isVisible(), the framework method, and not the isVisible
     * field.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isCanNotification && UserManager.getInstance().isLogin()) {
            requestMsg();
        }
        try {
            if (isVisible()) {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
            } else {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_main_bg), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the "Me" page event if one was opened.
        evnetFragmentInVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only showing the tab recolors the status bar; hiding it leaves the color to whatever screen
     * is shown next.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                // 显示
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from outside to toggle the news-feed dot, and ignored before the binding exists.
     */
    public void updateNewsFeedPoint(boolean show) {
        if (binding != null) {
            if (show) {
                binding.vvNewsFeedDot.setVisibility(View.VISIBLE);
            } else {
                binding.vvNewsFeedDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 跳转到WebView
     *
     * @param url      网页地址
     * @param btnTitle 按钮名称
     */
    private void startToWebview(String url, String btnTitle, String agrCenterTitle) {
        // The target WebView screen reads "url", "title" and optionally "centerTitle"; an empty
        // center title is left out, not stored as an empty string.
        Intent intent = new Intent(getContext(), WebViewCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", btnTitle);
        if (!TextUtils.isEmpty(agrCenterTitle)) {
            bundle.putString("centerTitle", agrCenterTitle);
        }
        intent.putExtras(bundle);
        ActivityUtil.startGuardedActivity(getContext(), intent);
    }

    /**
     * A null user only logs and returns without a redraw. Otherwise the view first shows the
     * cached balance, then a fresh balance is requested for real users only, since simulated
     * accounts skip the call.
     */
    public void requestBalance() {
        if (UserManager.getInstance().getUserEntity() == null) {
            LogUtil.logDebug("UserManager.getInstance().getUserEntity() is null");
            return;
        }
        initDatas();
        // 余额刷新
        if (present != null) {
            if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
                return;
            }
            present.reqBalance();
        }
    }

    /**
     * The balance string is parsed, stored on the shared user entity and redrawn, e.g. "12.5"
     * becomes 12.5 and shows as the symbol plus the two-decimal value; an empty string leaves
     * everything as it was.
     */
    @Override
    public void respBalance(Object object) {
        if (object instanceof BalanceModel) {
            String balance = ((BalanceModel) object).getBalance();
            if (TextUtils.isEmpty(balance)) {
                return;
            }
            double balanceDouble = Double.parseDouble(balance);
            BaseBuried.getInstance().uploadBuried("real_account_balance", "more", BaseBuried.buiriedResponse, "real account balance:" + balanceDouble);
            UserManager.getInstance().getUserEntity().setBalance(balanceDouble);

            initDatas();
        }
    }


    /**
     * A non-empty count is parsed and passed to showCount, e.g. "120" shows "99+"; an empty count
     * hides the badge directly.
     */
    @Override
    public void respProcess(Object object) {
        if (!(object instanceof ProcessModel)) return;
        String processNumber = ((ProcessModel) object).getDateSize();
        if (!TextUtils.isEmpty(processNumber)) {
            showCount(Integer.parseInt(processNumber));
        } else {
            binding.rightTextTop.setVisibility(View.GONE);
        }
    }

    /**
     * Only a Boolean toggles the drop-order row; any other response type is ignored.
     */
    @Override
    public void respDropOrders(Object object) {
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        if (object instanceof Boolean) {
            boolean show = (boolean) object;
            if (show) {
                binding.layoutDropOrder.setVisibility(View.VISIBLE);
            } else {
                binding.layoutDropOrder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void respTips(Object object) {
    }


    /**
     * Fetches only the first page of notifications, so the unread dot reflects that page alone.
     * The presenter is created per call and reports back through the anonymous view below.
     */
    public void requestMsg() {
        if (binding == null) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("requestMsg", "more", BaseBuried.buiriedRequest);
        ReqNotificationBean bean = new ReqNotificationBean(NetworkAPIConstant.getSocializeApi().notificationListUrl, NetworkAPIConstant.getSocializeApi().notificationListUrl);
        bean.setPageNum(1);
        NotificationPresent mPresent = new NotificationPresent(new NotificationContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void respNotification(Object object) {
                // Responses can arrive after the host is gone, so view work is skipped then.
                if (isFragmentActivityDestroy(MyFragment.this)) {
                    return;
                }
                BaseBuried.getInstance().uploadBuried("requestMsg", "more", BaseBuried.buiriedResponse, "pageNum:1");
                if (object instanceof List) {
                    List<NotificationsBean> list = (List<NotificationsBean>) object;
                    // The flag is reset first, then any entry with send status 0 sets it and ends
                    // the scan; the notification row is redrawn afterwards.
                    setUnReadMsg(MyFragment.this, false);
                    for (NotificationsBean notification : list) {
                        if (notification.getSendStatus() == 0) {
                            setUnReadMsg(MyFragment.this, true);
                            break;
                        }
                    }
                    initNotificationView();
                }
            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respError(Object error) {
                if (isFragmentActivityDestroy(MyFragment.this)) {
                    return;
                }
                // The error text falls back to the network-error string unless the error is a
                // String or an Exception, and it is only uploaded as an event, never shown.
                String errorMsg = getResources().getString(R.string.tv_net_error);
                if (error instanceof String) {
                    errorMsg = (String) error;
                } else if (error instanceof Exception) {
                    Exception e = (Exception) error;
                    errorMsg = e.getLocalizedMessage();
                }
                BaseBuried.getInstance().uploadBuried("requestMsg", "more", BaseBuried.buiriedRequest, errorMsg);
            }

            @Override
            public void respUpdateSuccess(Object object) {

            }
        });
        mPresent.reqNotification(bean);
    }

    /**
     * Static helpers let the anonymous callbacks reach this fragment's private state and checks.
     */
    static boolean isFragmentActivityDestroy(MyFragment myContext) {
        return myContext.isActivityDestroy();
    }

    //itme 点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    static void setUnReadMsg(MyFragment fragment, boolean unReadmsgboo) {
        fragment.isUnReadMsg = unReadmsgboo;
    }

    static LoginGoogleTokenPresenter getLoginGoogleTokenPresenter(MyFragment myContext) {
        return myContext.loginGoogleTokenPresenter;
    }

    /**
     * Queries the user's function groups and uploads them as comma-separated "code:type" pairs,
     * e.g. entries A/1 and B/2 give "A:1,B:2".
     */
    public void freshGroup() {
        BaseBuried.getInstance().uploadBuried("query_function_group", "welcome", BaseBuried.buiriedRequest);
        UserFunctionGroupPresent presenter = new UserFunctionGroupPresent(new UserFunctionGroupContract.View() {
            @Override
            public void showLoading() {
            }

            @Override
            public void closeLoading() {
            }

            @Override
            public void respError(String error) {
                BaseBuried.getInstance().uploadBuried("query_function_group", "main", BaseBuried.buiriedResponse, "error:" + error);
            }

            @Override
            public void respUserGroup(Object object) {
                if (object instanceof List) {
                    List<FunctionUserGroup> userGroupList = (List<FunctionUserGroup>) object;

                    // The result is marked shown before the empty check, so even an empty list
                    // sets it.
                    FlashResultManager.getInstance().setResultShown(true);
                    if (userGroupList == null || userGroupList.size() == 0) {
                        return;
                    }
                    String groupInfo = "";
                    for (FunctionUserGroup info : userGroupList) {
                        String functionCode = info.getFunctionCode();
                        String type = info.getType();
                        if ("2001".equals(functionCode)) {
                        }
                        if (TextUtils.isEmpty(groupInfo)) {
                            groupInfo = functionCode + ":" + type;
                        } else {
                            groupInfo = groupInfo + "," + functionCode + ":" + type;
                        }
                    }
                    BaseBuried.getInstance().uploadBuried("query_function_group", "main", BaseBuried.buiriedResponse, "groupInfo:" + groupInfo);

                }
            }


            @Override
            public void respUserGroupFail(String error) {
                BaseBuried.getInstance().uploadBuried("query_function_group", "main", BaseBuried.buiriedResponse, "fail:" + error);
            }

            @Override
            public void tokenInvalid() {
            }
        });
        presenter.reqUserGroup();
    }

    /**
     * Does nothing without a user. A real user is logged out of Facebook when a valid token
     * exists, cleared from UserManager, re-queried for groups, has the push token resent, has the
     * badge cleared and the host notified. A simulated user is only redrawn.
     */
    public void logout() {
        if (UserManager.getInstance().getUserEntity() != null) {
            if (!UserManager.getInstance().getUserEntity().isSimulate()) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null && !accessToken.isExpired()) {
                    LoginManager.getInstance().logOut();
                }
                UserManager.getInstance().logout();
                freshGroup();
                // The token may come back either immediately or later through the callback, and
                // both paths send it to the same presenter.
                String token = getGPToken(new OnCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        if (object instanceof String && getLoginGoogleTokenPresenter(MyFragment.this) != null) {
                            String firebaseToken = (String) object;
                            getLoginGoogleTokenPresenter(MyFragment.this).updateFirebaseToken(firebaseToken);

                        }
                    }

                    @Override
                    public void onFailed(Object object) {

                    }
                });
                if (!TextUtils.isEmpty(token)) {
                    if (loginGoogleTokenPresenter != null) {
                        loginGoogleTokenPresenter.updateFirebaseToken(token);
                    }
                }
                freshChatLogout();
                if (getContext() instanceof NewMainActivity) {
                    ((NewMainActivity) getContext()).logoutCall();
                }
            }
            // Runs for simulated users too, and redraws the guest state after a real logout.
            initDatas();
        }
    }

    /**
     * Clears the process badge unless the host activity is already gone.
     */
    public void freshChatLogout() {
        if (isActivityDestroy()) {
            return;
        }
        showCount(0);
    }

}
