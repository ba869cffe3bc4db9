/*
 * Drives the account tab of the main screen: it fills the user header, balance and menu rows from
 * the cached UserEntity, and routes row taps to other activities, external browsers, the clipboard
 * or the logout dialog. MyPresent answers through the resp methods (process count, drop-order
 * flag, balance), each updating the same view binding, while requestMsg and freshGroup build
 * one-off presenters with anonymous views. binding and present are only assigned in initView, so
 * several methods check them for null before use. initDatas is the one place that redraws the
 * header, so balance, token-failure and logout paths all end by calling it. isUnReadMsg is shared
 * state: requestMsg writes it and initNotificationView reads it.
 */
package com.nordelia.app.activity.main.tab;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.nordelia.app.activity.base.TabLandTreeBaseFragment;
import com.nordelia.app.activity.deposite.DepositPageUserLeverActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.LoginGoogleTokenPresenter;
import com.nordelia.app.activity.main.AboutActivity;
import com.nordelia.app.activity.main.GuideActivity;
import com.nordelia.app.activity.main.GuideNActivity;
import com.nordelia.app.activity.main.MeFullActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.main.tab.deal.UserFunctionGroupContract;
import com.nordelia.app.activity.main.tab.deal.UserFunctionGroupPresent;
import com.nordelia.app.activity.main.tab.my.MyContract;
import com.nordelia.app.activity.main.tab.my.MyPresent;
import com.nordelia.app.activity.other.FeedbackActivity;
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
import com.nordelia.app.databinding.FragmentTabMyNBinding;
import com.nordelia.app.entity.NotificationsBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.BalanceModel;
import com.nordelia.app.entity.model.ProcessModel;
import com.nordelia.app.entity.request.ReqNotificationBean;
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
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.SelfScrollView;
import com.nordelia.app.view.dialog.DialogLogout;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class MyNFragmentTree extends TabLandTreeBaseFragment implements MyContract.View, ActiveContract.View {
    /**
     * Written by requestMsg's response (true when any notification has send status 0) and read by
     * initNotificationView to show or hide the red dot; it starts false, so the dot stays hidden
     * until a response arrives.
     */
    private boolean isUnReadMsg = false;
    private FragmentTabMyNBinding binding;
    private MyPresent present;
    private ActivePresent activePresent;
    /**
     * Set by evnetFragmentVisible and cleared by evnetFragmentInVisible, so a page-end event is
     * sent at most once per page start; repeated pauses send nothing more.
     */
    private boolean isVisible = false;
    /**
     * Checked together with the login state in callOnResume before requestMsg runs.
     */
    private boolean isCanNotification = true;
    /**
     * Used only during logout, to send the device token after the session is cleared.
     */
    private LoginGoogleTokenPresenter loginGoogleTokenPresenter;

    /**
     * Records a caught exception with Crashlytics; if Crashlytics itself throws, the failure is
     * reported through BaseBuried instead, so the error path never crashes the tab.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception ex) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * True when the fragment is detached or its host activity is missing, destroyed or finishing;
     * asynchronous callbacks check it first because getResources throws once the fragment is no
     * longer attached.
     */
    private boolean isActivityDestroy() {
        return this.isDetached() || getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_my_n;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base class inflates getLayoutId's layout into baseBinding; this cast must match that
        // layout's generated binding class.
        binding = (FragmentTabMyNBinding) baseBinding;
        // Both presenters take this fragment as their view, so a request fired before initView
        // would find present null.
        present = new MyPresent(this);
        activePresent = new ActivePresent(this);
        loginGoogleTokenPresenter = new LoginGoogleTokenPresenter();
        // Draws the header from the cached user right away, before any network answer arrives.
        initDatas();
    }

    @Override
    public void initNetRequest() {
        requestProcess();
    }

    /**
     * Requests the process count, plus the drop-order flag unless the cached user's country equals
     * Brazil's; a null user still gets the drop-order request, since only a known Brazilian
     * account is excluded.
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

    @Override
    public void fetchData() {
        LogUtil.logDebug("load fragment my");
    }

    /**
     * Copies the trimmed text to the clipboard as plain text with an empty label, then shows a
     * success toast. Null or empty text does nothing, and any exception, such as getActivity
     * returning null, is swallowed with no message.
     */
    protected void depositCopyToBoard(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("", text.trim());
            ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                }
            };
            // The empty listener is removed in finally, so it never stays registered after this
            // call even if setPrimaryClip throws.
            cm.addPrimaryClipChangedListener(clipListener);
            try {
                cm.setPrimaryClip(mClipData);
            } finally {
                cm.removePrimaryClipChangedListener(clipListener);
            }

            // The toast is skipped when the resource string is empty.
            String itemValue = getAppSource().getString(R.string.tv_copy_success);
            if (!TextUtils.isEmpty(itemValue)) {
                ToastUtils.showToastWithIcon(itemValue, R.mipmap.icon_alert_success, -1);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Redraws the header and menu from the cached UserEntity: a non-simulated user gets mobile
     * number, balance, user id and register date, while a null or simulated user gets the sign-in
     * prompt with a zero balance and hidden account rows. Any exception is only printed, so a
     * partly drawn header can remain.
     */
    public void initDatas() {
        try {
            if (binding == null) {
                return;
            }
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            String unLoginBalance;
            // Zero-balance text follows the decimal mark: a Brazilian account gets symbol plus
            // "0,00", every other or null user gets symbol plus "0.00".
            if (userEntity != null && CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
                unLoginBalance = CountryFormatUtils.getInstance().getCurrencySymbol() + "0,00";
            } else {
                unLoginBalance = CountryFormatUtils.getInstance().getCurrencySymbol() + "0.00";
            }

            if (userEntity != null && !userEntity.isSimulate()) {
                String nickName = userEntity.getName();
                String name = userEntity.getMobile();
                String uid = userEntity.getUserId();
                // The 1000L factor turns the stored seconds into milliseconds for TimeUtil, and
                // the long literal keeps the product in long arithmetic.
                long time = userEntity.getRegistTimestamp() * 1000L;
                double balanceDouble = userEntity.getBalance();
                // The balance is handed to the formatter as its Double string form, e.g. 1234.5
                // becomes "1234.5"; an exact zero is then replaced by the zero text so it keeps
                // the country's decimal mark.
                String balance = CountryFormatUtils.getInstance().getCurrencySymbol()
                        + NumberUtils.formatGroupedTwoDecimals("" + userEntity.getBalance());

                if (balanceDouble == 0) {
                    balance = unLoginBalance;
                }

                // Signed in: the tappable sign-in name is disabled and hidden, the mobile number
                // takes its place and withdraw is offered; the logout row stays hidden in this
                // branch as well.
                binding.tvName.setEnabled(false);
                binding.tvName.setVisibility(View.GONE);
                binding.layoutCustomerInfoParent.setVisibility(View.VISIBLE);
                binding.layoutCustomerInfo.setVisibility(View.VISIBLE);
                binding.tvNameValue.setText(name);
                binding.tvUserArrow.setVisibility(View.VISIBLE);
                binding.tvBalanceValue.setText(balance);
                binding.layoutLogout.setVisibility(View.GONE);
                binding.layoutWithdraw.setVisibility(View.VISIBLE);
                // With no user id the info block is hidden and the method returns at once, so the
                // notification row, scroll hint and feedback dot are not refreshed on this call.
                if (TextUtils.isEmpty(uid)) {
                    binding.layoutCustomerInfo.setVisibility(View.GONE);
                    return;
                }
                binding.tvKycArrow.setVisibility(View.VISIBLE);
                binding.layoutCustomerInfoParent.setVisibility(View.VISIBLE);
                binding.layoutCustomerInfo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(uid)) {
                    binding.tvUserId.setText(uid);
                }

                if (time > 0) {
                    String dayStr = TimeUtil.formatDayMonthYearUs(time);
                    if (!TextUtils.isEmpty(dayStr)) {
                        binding.tvRegisterDate.setText(dayStr);
                    }
                }

                // A missing date or id leaves the info parent INVISIBLE rather than GONE, so it
                // still holds its layout space while its child collapses.
                if (time > 0 && !TextUtils.isEmpty(uid)) {
                    binding.layoutCustomerInfoParent.setVisibility(View.VISIBLE);
                    binding.layoutCustomerInfo.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutCustomerInfoParent.setVisibility(View.INVISIBLE);
                    binding.layoutCustomerInfo.setVisibility(View.GONE);
                }


            } else {
                // Null or simulated user: shows the sign-in text, a zero balance and an empty
                // name, and hides withdraw, the process badge, the info block, tvKycArrow and the
                // drop-order row; the user arrow shows only when "system_land" is set.
                binding.tvName.setEnabled(true);
                String itemValue = getResources().getString(R.string.tv_tap_to_sign_in);
                binding.tvName.setText(itemValue);
                binding.tvName.setVisibility(View.VISIBLE);
                binding.tvBalanceValue.setText(unLoginBalance);
                binding.tvNameValue.setText("");
                boolean land = SPUtils.getUserBoolean("system_land", false);
                if (land) {
                    binding.tvUserArrow.setVisibility(View.VISIBLE);
                } else {
                    binding.tvUserArrow.setVisibility(View.GONE);
                }
                binding.layoutLogout.setVisibility(View.GONE);
                binding.layoutWithdraw.setVisibility(View.GONE);
                binding.textRightTop.setVisibility(View.GONE);
                binding.layoutCustomerInfoParent.setVisibility(View.INVISIBLE);
                binding.layoutCustomerInfo.setVisibility(View.INVISIBLE);
                binding.tvKycArrow.setVisibility(View.GONE);
                binding.layoutDropOrder.setVisibility(View.GONE);
            }

            // Runs for both branches unless the no-id return fired; the feedback dot uses isLogin,
            // which is a separate check from the entity test above.
            initNotificationView();
            checkScHintShow();
            boolean login = UserManager.getInstance().isLogin();
            if (login) {
                showFeedbackReadStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With "system_land" set, the hint below the scroll view follows isScrollToBottom: hidden at
     * the bottom, shown anywhere else; without it the hint is just hidden. The tap handler and
     * touch effect are set in both cases, and any failure is sent to Crashlytics.
     */
    public void checkScHintShow() {
        try {
            boolean land = SPUtils.getUserBoolean("system_land", false);
            if (land) {
                binding.scrollView.setScrollListener(new SelfScrollView.ScrollListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {

                    }

                    @Override
                    public void isScrollToBottom(boolean isBottom) {
                        if (isBottom) {
                            binding.layoutScrollHint.setVisibility(View.GONE);
                        } else {
                            binding.layoutScrollHint.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                binding.layoutScrollHint.setVisibility(View.GONE);
            }
            binding.layoutScrollHint.setOnClickListener(v -> {
                scToBottom();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            });
            initViewTouchEffect(binding.layoutScrollHint);

        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Posts the scroll so fullScroll runs on a later pass of the UI thread, once pending layout
     * has finished and the content height is known.
     */
    public void scToBottom() {
        binding.scrollView.post(new Runnable() {
            public void run() {
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void getIntentData() {

    }

    /**
     * Every row sends its taps to onClick on this fragment; layoutName and tvKycArrow get the link
     * touch effect, and all other views get the plain one.
     */
    @Override
    public void initViewListener() {
        binding.layoutUserParent.setOnClickListener(this);
        binding.layoutLogout.setOnClickListener(this);
        binding.layoutLng.setOnClickListener(this);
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
        binding.layoutAbout.setOnClickListener(this);
        binding.layoutUser.setOnClickListener(this);
        binding.imgOpen.setOnClickListener(this);
        binding.layoutFeedBack.setOnClickListener(this);
        binding.linearUserId.setOnClickListener(this);
        initViewTouchEffect(binding.iconIns, binding.iconTwitter, binding.iconFb, binding.iconYtb, binding.iconTel, binding.tvName, binding.imgOpen);
        initViewTouchLinkEffect(binding.layoutName, binding.tvKycArrow);
        initViewTouchEffect(binding.layoutUserParent, binding.layoutUser);
        initViewTouchEffect(binding.layoutDeposit, binding.layoutWithdraw, binding.layoutTransaction, binding.layoutStatuses);
        initViewTouchEffect(binding.layoutDropOrder, binding.layoutAbout, binding.layoutSetting, binding.layoutVideo);
        initViewTouchEffect(binding.layoutLng, binding.layoutLogout, binding.layoutQuestion, binding.layoutNotification);
        initViewTouchEffect(binding.layoutFeedBack);
    }

    @Override
    public void callOnResume() {
        // The notification dot is refreshed only for a signed-in user while isCanNotification is
        // set.
        boolean login = UserManager.getInstance().isLogin();

        if (isCanNotification && login) {
            requestMsg();
        }
        try {
            // Theme 2 colors the status bar with color_3258A1, any other theme with
            // color_title_bar_bg; a failure, e.g. a null activity, is only printed.
            if (ThemeManager.getCurrentTheme() == 2) {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_3258A1), 0);
            } else {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void callOnPause() {
        // Sends the page-end event if a page start is still open.
        evnetFragmentInVisible();
    }

    /**
     * Marks the page as open so the next evnetFragmentInVisible sends exactly one matching end
     * event.
     */
    public void evnetFragmentVisible() {
        isVisible = true;
        EventManage.eventPageStart("Me");
    }

    public void evnetFragmentInVisible() {
        if (isVisible) {
            EventManage.eventPageEnd("Me");
            isVisible = false;
        }
    }

    @Override
    public void callOnStart() {

    }

    /**
     * When the tab is shown again after being hidden, the status bar color is reapplied with the
     * same theme rule as callOnResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                if (ThemeManager.getCurrentTheme() == 2) {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_3258A1), 0);
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.color_title_bar_bg), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Redraws the header; initDatas reads whatever UserManager holds at that point, so that state
     * decides whether the sign-in prompt appears.
     */
    @Override
    public void tokenInvalid() {
        initDatas();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    /**
     * Handles every row in three stages: the help image opens whatever the login state; signed-out
     * taps outside an allow-list go to login; every other tap is dispatched by id, mostly behind
     * ButtonUtils.isRapidClick. Each exit path calls trackViewOnClick exactly once.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_open) {
            // A second tap within the rapid-click window is tracked but starts nothing.
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("about", "help", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(getContext(), MeFullActivity.class);
            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            return;
        }

        // The logout row is excluded from this gate, so a signed-out tap on it falls through to
        // the logout branch below.
        if (!UserManager.getInstance().isLogin() && view.getId() != R.id.layout_logout) {
            // Maps the tapped row to a page tag for the login report; e.g. layout_transaction
            // gives "transaction", and any id not listed leaves the tag empty.
            String buriedPage = "";
            if (view.getId() == R.id.layout_deposit) {
                buriedPage = "deposit";
            } else if (view.getId() == R.id.layout_name || view.getId() == R.id.layout_user_parent || view.getId() == R.id.tv_kyc_arrow || view.getId() == R.id.layout_user) {
                buriedPage = "attar";
            } else if (R.id.layout_transaction == view.getId()) {
                buriedPage = "transaction";
            } else if (view.getId() == R.id.layout_statuses) {
                buriedPage = "statuses";
            } else if (view.getId() == R.id.layout_withdraw) {
                buriedPage = "withdrawal";
            } else if (view.getId() == R.id.layout_video) {
                buriedPage = "tutorials";
            } else if (view.getId() == R.id.layout_question) {
                buriedPage = "question";
            } else if (view.getId() == R.id.layout_notification) {
                buriedPage = "notification";
            } else if (view.getId() == R.id.layout_facebook) {
                buriedPage = "feedback";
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
            ) {
                // 这些入口未登录也可使用
            } else {
                // Any row not in the allow-list, e.g. layout_notification, reports "toLogin" with
                // the page tag, opens login and returns before the dispatch below.
                BaseBuried.getInstance().uploadBuried("toLogin", "more", BaseBuried.buiriedClick, buriedPage);
                toLogin();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
        }

        // The four profile views share one action, handed to NewMainActivity.startProAct; under
        // any other host activity the tap only gets tracked.
        if (view.getId() == R.id.layout_user_parent || view.getId() == R.id.layout_user || view.getId() == R.id.tv_kyc_arrow || view.getId() == R.id.layout_name) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            if (getActivity() instanceof NewMainActivity) {
                ((NewMainActivity) getActivity()).startProAct();
            }
        } else if (view.getId() == R.id.layout_logout) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            showLogoutDialog();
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
            // A Brazilian account opens TransactionsBrActivity; a null user or any other country
            // opens TransactionsActivity.
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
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
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("tutorials", "more", BaseBuried.buiriedClick);
            Intent intent;
            // The AB config picks GuideNActivity for version B and GuideActivity otherwise; both
            // get the extra isForMore set to true.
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
            Intent intent = new Intent(getContext(), NotificationsActivity.class);
            startActivity(intent);

        } else if (view.getId() == R.id.layout_question) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("faq", "more", BaseBuried.buiriedClick);
            // Opens the FAQ page in the shared web view with "Back" as the title and "FAQ" as the
            // center title.
            startToWebview(NetworkAPIConstant.FAQ_URL, "Back", "FAQ");

        } else if (view.getId() == R.id.layout_statuses) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("statuses", "more", BaseBuried.buiriedClick);
            // Starts the status page only while the host activity exists and is not finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                startActivity(new Intent(getActivity(), DepositPageUserLeverActivity.class));
            }
        } else if (view.getId() == R.id.icon_ins) {
            // The social icons have no rapid-click guard and send their report after the browser
            // chooser is launched.
            turnToBrowser("https://www.instagram.com/examplebroker_/");
            BaseBuried.getInstance().uploadBuried("ins", "more", BaseBuried.buiriedClick);
        } else if (view.getId() == R.id.icon_twitter) {
            turnToBrowser("https://twitter.com/ExampleBroker_IN");
            BaseBuried.getInstance().uploadBuried("twitter", "more", BaseBuried.buiriedClick);
        } else if (view.getId() == R.id.icon_fb) {
            turnToBrowser("https://www.facebook.com/ExampleBroker");
            BaseBuried.getInstance().uploadBuried("fb", "more", BaseBuried.buiriedClick);
        } else if (view.getId() == R.id.icon_ytb) {
            turnToBrowser("https://www.youtube.com/@ExampleBrokerPro");
            BaseBuried.getInstance().uploadBuried("ytb", "more", BaseBuried.buiriedClick);
        } else if (view.getId() == R.id.icon_tel) {
            // The Telegram channel depends on the account country: Brazilian accounts get the
            // Brazil channel, all others the default one.
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity != null && CountryConstants.BRAZIL.getCountry().equals(userEntity.getCountry())) {
                turnToBrowser("https://t.me/examplebroker_brazilofficial");
            } else {
                turnToBrowser("https://t.me/ExampleBroker");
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
        } else if (view.getId() == R.id.layout_feed_back) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            BaseBuried.getInstance().uploadBuried("feedback", "more", BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(getContext(), FeedbackActivity.class);
        } else if (view.getId() == R.id.linear_user_id) {
            if (ButtonUtils.isRapidClick()) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            // The user id is copied only when a user entity exists; depositCopyToBoard then
            // ignores an empty id.
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity != null) {
                BaseBuried.getInstance().uploadBuried("copy_user_id", "more", BaseBuried.buiriedClick);
                depositCopyToBoard(userEntity.getUserId());
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 退出登录  执行操作
     */
    public void logout() {
        // Only a non-simulated user is fully signed out: the Facebook session is closed if its
        // token is still valid, UserManager is cleared, function groups are re-queried, the device
        // token is re-sent and the badge is reset. A simulated user skips all that but still gets
        // initDatas; with no user entity nothing happens.
        if (UserManager.getInstance().getUserEntity() != null) {
            if (!UserManager.getInstance().getUserEntity().isSimulate()) {

                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                boolean isLogin = accessToken != null && !accessToken.isExpired();
                if (isLogin) {
                    LoginManager.getInstance().logOut();
                }
                UserManager.getInstance().logout();
                freshGroup();
                // The device token is sent both when getGPToken returns a non-empty string
                // directly and when a String arrives in onSuccess; onFailed sends nothing.
                String token = getGPToken(new OnCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response instanceof String) {
                            if (loginGoogleTokenPresenter != null) {
                                String deviceToken = (String) response;
                                loginGoogleTokenPresenter.updateFirebaseToken(deviceToken);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Object response) {

                    }
                });
                if (!TextUtils.isEmpty(token)) {
                    if (loginGoogleTokenPresenter != null) {
                        loginGoogleTokenPresenter.updateFirebaseToken(token);
                    }
                }
                freshChatLogout();

                // logoutCall runs only when the fragment's context is a NewMainActivity.
                if (getContext() instanceof NewMainActivity) {
                    ((NewMainActivity) getContext()).logoutCall();
                }

            }
            initDatas();
        }

    }

    /**
     * 退出登录后，隐藏数量角标
     */
    public void freshChatLogout() {
        // showCount(0) hides textRightTop; nothing is done once the host activity is gone.
        if (isActivityDestroy()) {
            return;
        }
        showCount(0);
    }

    private void login() {
        // Opens login only for a null or simulated user, tagging the report "tabToSignIn"; a real
        // signed-in user is left as is.
        if (UserManager.getInstance().getUserEntity() == null || UserManager.getInstance().getUserEntity().isSimulate()) {
            BaseBuried.getInstance().uploadBuried("toLogin", "more", BaseBuried.buiriedClick, "tabToSignIn");
            toLogin();
        }
    }

    /**
     * Signed out: the notification row is hidden and the video row gets a flat color (white in
     * theme 2, color_2F3D54 otherwise). Signed in: the notification row shows with its dot driven
     * by isUnReadMsg, and with "system_land" set the video row gets the rounded bottom drawable
     * for the current theme instead of a flat color.
     */
    public void initNotificationView() {
        boolean land = SPUtils.getUserBoolean("system_land", false);
        if (!UserManager.sInstance.isLogin()) {
            if (ThemeManager.getCurrentTheme() == 2) {
                binding.layoutVideo.setBackgroundResource(R.color.white);

            } else {
                binding.layoutVideo.setBackgroundResource(R.color.color_2F3D54);

            }
            binding.layoutNotification.setVisibility(View.GONE);
        } else {
            if (land) {
                if (ThemeManager.getCurrentTheme() == 2) {
                    binding.layoutVideo.setBackgroundResource(R.drawable.item_bottom_land_radius_bg_light);
                } else {
                    binding.layoutVideo.setBackgroundResource(R.drawable.item_bottom_land_radius_bg);
                }
            } else {
                if (ThemeManager.getCurrentTheme() == 2) {
                    binding.layoutVideo.setBackgroundResource(R.color.white);
                } else {
                    binding.layoutVideo.setBackgroundResource(R.color.color_2F3D54);
                }
            }
            binding.layoutNotification.setVisibility(View.VISIBLE);
            if (isUnReadMsg) {
                binding.vvNotificationDot.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not
                // shift when it toggles.
                binding.vvNotificationDot.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * On OK the dialog reports the event, runs logout, closes itself and shows the success toast;
     * the toast uses requireActivity, which throws if the fragment is no longer attached by then.
     */
    private void showLogoutDialog() {
        DialogLogout dialog = new DialogLogout(getContext());
        dialog.onOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("logOut", "more", BaseBuried.buiriedClick, "");
                MyNFragmentTree.this.logout();
                dialog.cancel();
                ToastUtils.showToastWithIcon(requireActivity().getResources().getString(R.string.tv_logout_success),
                        R.mipmap.icon_alert_success, -1);
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        dialog.show();
    }

    /**
     * Queries the user's function groups with a throwaway presenter and only reports the outcome.
     * setResultShown(true) runs before the size check, so even an empty list marks the flash
     * result shown; a non-empty list is joined as code:type pairs, e.g. two groups give "A:1,B:2".
     */
    public void freshGroup() {
        BaseBuried.getInstance().uploadBuried("query_function_group", "welcome", BaseBuried.buiriedRequest);
        UserFunctionGroupPresent present = new UserFunctionGroupPresent(new UserFunctionGroupContract.View() {

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void tokenInvalid() {
            }

            @Override
            public void respError(String errorInfo) {
                BaseBuried.getInstance().uploadBuried("query_function_group", "main", BaseBuried.buiriedResponse, "error:" + errorInfo);

            }

            @Override
            public void respUserGroup(Object response) {
                if (response instanceof List) {
                    List<FunctionUserGroup> data = (List<FunctionUserGroup>) response;
                    FlashResultManager.getInstance().setResultShown(true);
                    if (data.size() == 0) {
                        return;
                    }
                    String groupInfo = "";
                    for (FunctionUserGroup itemValue : data) {
                        String groupCodeStr = itemValue.getFunctionCode();
                        String groupTypeStr = itemValue.getType();
                        if ("2001".equals(groupCodeStr)) {

                        }
                        // The first pair starts the string and later pairs are prefixed with a
                        // comma, so there is never a leading or trailing comma.
                        if (TextUtils.isEmpty(groupInfo)) {
                            groupInfo = groupCodeStr + ":" + groupTypeStr;
                        } else {
                            groupInfo += "," + groupCodeStr + ":" + groupTypeStr;
                        }

                    }
                    new StringBuilder().append("groupInfo:").append(groupInfo);
                    BaseBuried.getInstance().uploadBuried("query_function_group", "main", BaseBuried.buiriedResponse, "groupInfo:" + groupInfo);

                }

            }

            @Override
            public void respUserGroupFail(String errorInfo) {
                BaseBuried.getInstance().uploadBuried("query_function_group", "main", BaseBuried.buiriedResponse, "fail:" + errorInfo);
            }
        });
        present.reqUserGroup();
    }

    private void startToWebview(String webViewUrl, String back) {
        startToWebview(webViewUrl, back, "");
    }

    /**
     * Opens WebViewCommonActivity with url and title extras; centerTitle is added only when
     * non-empty, so the two-argument overload sends none.
     */
    private void startToWebview(String webViewUrl, String back, String centerTitle) {
        Intent webViewActivity = new Intent(getContext(), WebViewCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", webViewUrl);
        bundle.putString("title", back);
        if (!TextUtils.isEmpty(centerTitle)) {
            bundle.putString("centerTitle", centerTitle);
        }
        webViewActivity.putExtras(bundle);
        ActivityUtil.startGuardedActivity(getContext(), webViewActivity);
    }

    /**
     * Fetches page 1 of notifications and redraws the notification row from the result; it returns
     * early before initView has set the binding.
     */
    public void requestMsg() {
        if (binding == null) {
            return;
        }
        BaseBuried.getInstance().uploadBuried("requestMsg", "more", BaseBuried.buiriedRequest);
        ReqNotificationBean reqNotificationBean = new ReqNotificationBean(NetworkAPIConstant.getInstance().appCode, NetworkAPIConstant.getInstance().appCode);
        reqNotificationBean.setPageNum(1);
        NotificationPresent present = new NotificationPresent(new NotificationContract.View() {

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respError(Object response) {
                // Checked first because getResources and the binding cannot be used once the
                // fragment has left its activity.
                if (isActivityDestroy()) {
                    return;
                }
                // The error text falls back to tv_net_error and is replaced by a String response
                // or an exception's localized message, which may itself be null.
                String error = getResources().getString(R.string.tv_net_error);
                if (response instanceof String) {

                    error = (String) response;
                } else if (response instanceof Exception) {
                    Exception ex = (Exception) response;
                    error = ex.getLocalizedMessage();
                }

                BaseBuried.getInstance().uploadBuried("requestMsg", "more", BaseBuried.buiriedRequest, error);
            }

            @Override
            public void respNotification(Object response) {
                if (isActivityDestroy()) {
                    return;
                }
                BaseBuried.getInstance().uploadBuried("requestMsg", "more", BaseBuried.buiriedResponse, "pageNum:1");
                if (response instanceof List) {
                    List<NotificationsBean> array = (List<NotificationsBean>) response;
                    // Reset before the scan, so a list with every item read, or an empty list,
                    // clears an earlier dot; the loop stops at the first item with send status 0.
                    isUnReadMsg = false;
                    for (NotificationsBean itemValue : array) {
                        if (itemValue.getSendStatus() == 0) {
                            isUnReadMsg = true;
                            break;
                        }
                    }
                    initNotificationView();

                }
            }

            @Override
            public void respUpdateSuccess(Object response) {

            }
        });
        present.reqNotification(reqNotificationBean);

    }

    @Override
    public void respTips(Object response) {

    }

    @Override
    public void respActive(Object response) {
    }

    @Override
    public void respBalance(Object response) {
        // Parses the balance string, stores it on the cached user and redraws the header; an empty
        // string leaves the previous balance untouched.
        if (response instanceof BalanceModel) {
            String data = ((BalanceModel) response).getBalance();
            if (TextUtils.isEmpty(data)) {
                return;
            }
            double daData = Double.parseDouble(data);
            BaseBuried.getInstance().uploadBuried("real_account_balance", "more", BaseBuried.buiriedResponse, "real account balance:" + daData);
            UserManager.getInstance().getUserEntity().setBalance(daData);
            initDatas();
        }
    }

    boolean isCheckSc = false;

    /**
     * Skipped while the tab is hidden or before initView has created present; otherwise refreshes
     * the balance, the process count and drop-order flag, and for a signed-in user the feedback
     * dot.
     */
    public void onResumeRefresh() {
        if (this.isHidden()) {
            return;
        }
        if (present == null) {
            return;
        }
        requestBalance();
        requestProcess();
        boolean login = UserManager.getInstance().isLogin();
        if (login) {
            showFeedbackReadStatus();
        }
    }

    /**
     * Redraws from the cache first so the header is current at once, then requests a fresh balance
     * only for a non-simulated user; respBalance redraws again when the new value arrives.
     */
    public void requestBalance() {
        if (UserManager.getInstance().getUserEntity() == null) {
            LogUtil.logDebug("UserManager.getInstance().getUserEntity() is null");
            return;
        }
        initDatas();

        if (present != null && UserManager.getInstance().getUserEntity() != null
                && !UserManager.getInstance().getUserEntity().isSimulate()) {
            present.reqBalance();
        }
    }

    @Override
    public void respProcess(Object response) {
        // The getDateSize string becomes the badge count, e.g. "5" shows 5; an empty string hides
        // the badge, and other response types change nothing.
        if (response instanceof ProcessModel) {
            String countStr = ((ProcessModel) response).getDateSize();
            if (!TextUtils.isEmpty(countStr)) {
                int count = Integer.parseInt(countStr);
                showCount(count);
            } else {
                binding.textRightTop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void respDropOrders(Object response) {
        // Returns once the host activity is gone; only a Boolean response toggles the drop-order
        // row, and any other type leaves it as it was.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        if (response instanceof Boolean) {
            Boolean isShow = (Boolean) response;
            if (isShow) {
                binding.layoutDropOrder.setVisibility(View.VISIBLE);
            } else {
                binding.layoutDropOrder.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Counts above 99 are capped as text, e.g. 150 shows "99+" and 42 shows "42"; zero or a
     * negative count hides the badge. Failures go to Crashlytics.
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
                binding.textRightTop.setVisibility(View.VISIBLE);
                String str = count + "";
                if (count > 99) {
                    str = 99 + "+";
                }
                binding.textRightTop.setText(str);
            } else {
                binding.textRightTop.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the URL and shows a chooser titled tv_select_browser. When
     * resolveActivity finds no handler the chooser is still tried, and only if starting it throws
     * is the tv_no_browser toast shown.
     */
    public void turnToBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // The intent is built first but nothing starts once the host activity is missing,
        // finishing or destroyed.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(Intent.createChooser(intent, getAppSource().getString(R.string.tv_select_browser)));
        } else {
            try {
                getActivity().startActivity(Intent.createChooser(intent, getAppSource().getString(R.string.tv_select_browser)));
            } catch (Exception e) {
                Toast.makeText(getContext(), getAppSource().getString(R.string.tv_no_browser), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Mirrors the host activity's isUnRead flag onto the feedback red point. Under a host that is
     * not a NewMainActivity the cast throws, the catch prints it and the dot is left unchanged.
     */
    public void showFeedbackReadStatus() {
        try {
            NewMainActivity activity = (NewMainActivity) getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            boolean isUnread = activity.isUnRead();
            binding.vFeedBackRedPoint.setVisibility(isUnread ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
