/*
 * Shows the signed-in user's account screen. The email comes from the locally held user, and the
 * phone number is fetched from the server when network loading starts. The fetched number is kept
 * in a field, and openPhoneNumber uses it to choose between the add and change phone screens. An
 * EventBus event with code 3012 re-runs that fetch. Deleting the account goes through a dialog and
 * presenter that are built lazily; on success a delete-request flag is stored and the main screen
 * is opened. Most taps and page stages are reported through BaseBuried.
 */
package com.nordelia.app.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.account.presenter.AccountPresent;
import com.nordelia.app.activity.account.view.AccountContract;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.AccountDeleteContract;
import com.nordelia.app.activity.login.AccountDeletePresent;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.databinding.ActivityAccountBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.AccountModel;
import com.nordelia.app.entity.response.AccountDeleteResponseBean;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.DeleteAccountSureDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Cast from the base class's baseBinding in initView, so every method that touches views needs
     * initView to have run first.
     */
    private ActivityAccountBinding binding;
    /**
     * Last phone number returned by the server, or null until a successful response. An empty or
     * null value sends taps to the add screen instead of the change screen.
     */
    private String phone;
    private static final String TAG = "account";
    /**
     * Built on first use and then reused, so its confirm listener is attached only once.
     */
    private DeleteAccountSureDialog deleteAccountSureDialog;
    /**
     * Created on the first confirmed delete and reused for later attempts.
     */
    private AccountDeletePresent accountDeletePresent;

    @Override
    public void getIntentData() {

    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initNetRequest() {
        showLoading();
        // Reports the request stage before the call; the error and failure callbacks below report
        // how it ended.
        BaseBuried.getInstance().uploadBuried("get_phone", "account", BaseBuried.buiriedRequest);
        // A new presenter and view are built on every call, including each refresh from
        // updateView. Each UI callback first checks isDestroyed and isFinishing, since the
        // response can arrive after the screen has closed, and then does nothing.
        AccountPresent accountPresent = new AccountPresent(new AccountContract.View() {
            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respError(boolean isTimeOut) {
                // Timeouts and other errors get the same connection-error toast.
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                ToastUtils.showErrorToast(getAppSource().getString(R.string.tv_connect_error), false);

                //页面异常
                BaseBuried.getInstance().uploadBuried("get_phone", "account", BaseBuried.buiriedResponse, "error");
            }

            @Override
            public void respAccountPhoneFailed(String errorString) {
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                // The server's message is shown as is and is also appended to the reported
                // failure, as "failed:" followed by that message.
                ToastUtils.getInstance().showErrorToastSimple(errorString);

                //页面加载结束
                BaseBuried.getInstance().uploadBuried("get_phone", "account", BaseBuried.buiriedResponse, "failed:" + errorString);
            }

            @Override
            public void respAccountPhoneSuccess(Object obj) {
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                // Results of any other type only end the loading state; the phone field and the
                // display stay unchanged.
                if (obj instanceof AccountModel) {
                    AccountModel accountModel = (AccountModel) obj;
                    //有手机号信息
                    phone = accountModel.getPhone();
                    boolean hasVerify = accountModel.hasVerify();
                    // hasVerify decides whether the phone row stays tappable; see showPhoneNumber.
                    showPhoneNumber(phone, hasVerify);
                }
            }

            @Override
            public void showLoading() {
                if (isDestroyed() || isFinishing()) return;
                showLoader();
            }

            @Override
            public void closeLoading() {
                // Inside this anonymous view, closeLoading calls resolve here, so the callbacks
                // above use this guarded version.
                if (isDestroyed() || isFinishing()) return;
                closeLoader();
            }

            @Override
            public void changeAccountPhoneSuccess(Object obj) {
            }

            @Override
            public void changeAccountPhoneFailed(String errorString) {
            }

        });
        // Starts the request; results come back through the view callbacks above.
        accountPresent.getAccountPhone();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //页面加载开始
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);

        binding = (ActivityAccountBinding) baseBinding;
        // Theme 2 gets a white status bar; every other theme value gets color_031027.
        if (ThemeManager.getCurrentTheme() == 2) {
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        } else {
            initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }

        //页面加载结束
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {
        // A missing user leaves the email field as laid out. Any exception while reading it is
        // sent to Crashlytics instead of crashing the screen.
        try {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity == null) return;
            binding.emailText.setText(userEntity.getEmail());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void initViewListener() {
        // Paired with the unregister in onDestroy. EventBus rejects registering the same object
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        binding.topTitle.tvBack.setOnClickListener(this);
        binding.phoneNumberLayout.setOnClickListener(this);
        binding.changePasswordLayout.setOnClickListener(this);
        binding.addPhoneNumberText.setOnClickListener(this);
        binding.deleteAccountText.setOnClickListener(this);

        initViewTouchEffect(binding.topTitle.tvBack,binding.addPhoneNumberText,binding.deleteAccountText);
        // The label is trimmed, then underlined from its first to its last character; for a
        // 14-character label the span covers 0 to 14.
        SpannableString spannableString = new SpannableString(binding.deleteAccountText.getText().toString().trim());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.deleteAccountText.setText(spannableString);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // A rapid repeat on the same view is still tracked, but none of the actions below runs.
        if (ButtonUtils.isRapidClickByType(viewId)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            return;
        }

        if (viewId == R.id.tv_back) {
            //返回点击
            BaseBuried.getInstance().uploadBuried("back", "account", BaseBuried.buiriedClick);

            finish();
        } else if (viewId == R.id.tv_phone_number_add) {

            BaseBuried.getInstance().uploadBuried("phone_number_add", "account", BaseBuried.buiriedClick);

            openPhoneNumber();
        } else if (viewId == R.id.cl_phone_number) {

            BaseBuried.getInstance().uploadBuried("phone_number", "account", BaseBuried.buiriedClick);

            // The phone row and the add label lead to the same method; the stored phone decides
            // which screen opens.
            openPhoneNumber();
        } else if (viewId == R.id.cl_change_login_password) {

            // Only reports the tap; no screen is opened.
            BaseBuried.getInstance().uploadBuried("change_login_password", "account", BaseBuried.buiriedClick);
        } else if (viewId == R.id.tv_delete_account) {

            BaseBuried.getInstance().uploadBuried("delete_account", "account", BaseBuried.buiriedClick);

            showDeleteAccountSureDialog();
        }
        // Every tap that passes the rapid-click check is tracked here, including ones that match
        // no branch.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    /**
     * Opens the add screen when no number is known. Otherwise the change screen receives the
     * current number under "phone_number", the key UserChangePhoneNumberActivity reads back.
     */
    private void openPhoneNumber() {
        if (TextUtils.isEmpty(phone)) {
            ActivityUtil.startGuardedActivityClass(this, UserAddPhoneNumberActivity.class);
        } else {
            Intent intent = new Intent(this, UserChangePhoneNumberActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("phone_number", phone);
            intent.putExtras(bundle);
            ActivityUtil.startGuardedActivity(this, intent);
        }
    }

    /**
     * With an empty number only the add label is shown and phoneNumberText is not touched.
     * Otherwise the label reads the prefix, a space, then the number; prefix "Tel" and "123" give
     * "Tel 123". isCaptcha true swaps the arrow icon and stops the row taking clicks. False
     * re-enables clicks but leaves the icon as it is.
     */
    private void showPhoneNumber(String phoneNumber, boolean isCaptcha) {
        if (TextUtils.isEmpty(phoneNumber)) {
            binding.addPhoneNumberText.setVisibility(View.VISIBLE);
        } else {
            binding.addPhoneNumberText.setVisibility(View.GONE);
            String headText = getAppSource().getString(R.string.tv_sub_phone);
            binding.phoneNumberText.setText(headText + " " + phoneNumber);

            //需要更改 电话号码输入框的样式，根据当前用户的手机号是否正确
            if (isCaptcha) {
                //就不需要点击电话号码
                binding.phoneNumberArrow.setImageResource(R.mipmap.ic_right);
                binding.phoneNumberLayout.setClickable(false);
            } else {
                binding.phoneNumberLayout.setClickable(true);
            }
        }
    }

    /**
     * Builds the dialog once, then shows it on every call. Confirming puts the dialog into its
     * loading state before the delete request starts.
     */
    private void showDeleteAccountSureDialog() {
        if (deleteAccountSureDialog == null) {
            deleteAccountSureDialog = new DeleteAccountSureDialog(this);
            deleteAccountSureDialog.setOnDialogBtnClick(new DeleteAccountSureDialog.OnDialogBtnClick() {
                @Override
                public void onSureClick() {
                    deleteAccountSureDialog.showLoading();
                    sureDeleteAccount();
                }
            });
        }
        deleteAccountSureDialog.showDialog();
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views can be touched. Only events with code 3012 act,
     * re-running the phone request; all others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean resultBean) {
        if (3012 == resultBean.getEventCode()) {
            initNetRequest();
        }
    }

    /**
     * Builds the delete presenter lazily, then sends the request. Success and failure results
     * touch the dialog only while it is still showing.
     */
    private void sureDeleteAccount() {
        if (accountDeletePresent == null) {
            accountDeletePresent = new AccountDeletePresent(new AccountDeleteContract.View() {
                @Override
                public void requestDeleteRsp(AccountDeleteResponseBean data) {

                }

                @Override
                public void requestDeleteFail(String errorString) {

                }

                @Override
                public void cancelDeleteAccountRsp(AccountDeleteResponseBean data) {

                }

                @Override
                public void cancelDeleteAccountFail(String errorString) {

                }

                @Override
                public void deleteUserAccountRsp() {
                    // The flag is saved to preferences and to UserManager before the dialog check,
                    // so it is kept even if the dialog was already closed.
                    SPUtils.putUserString("DeleteAccountRequest", "1");
                    UserManager.getInstance().setSendDeleteAccountRequest("1");
                    if (deleteAccountSureDialog != null && deleteAccountSureDialog.isShowing()) {
                        deleteAccountSureDialog.cancelLoading();
                        deleteAccountSureDialog.dismiss();

                        // Opens the main screen with tabPosition 2, but only when the dialog was
                        // still showing at response time.
                        Intent intent = new Intent(AccountActivity.this, NewMainActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tabPosition", 2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                @Override
                public void deleteUserAccountFail(String errorString) {
                    // A failure that arrives after the dialog is gone shows no message.
                    if (deleteAccountSureDialog != null && deleteAccountSureDialog.isShowing()) {
                        deleteAccountSureDialog.cancelLoading();
                        ToastUtils.getInstance().showErrorToastSimple(errorString);
                    }
                }

                @Override
                public void showLoading() {

                }

                @Override
                public void closeLoading() {
                    // Ends the activity's loader, not the dialog's; the result callbacks clear the
                    // dialog's loading state.
                    closeLoader();
                }

                @Override
                public void onErrorResponse() {
                    if (deleteAccountSureDialog != null && deleteAccountSureDialog.isShowing()) {
                        deleteAccountSureDialog.cancelLoading();
                        ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_connect_error));
                    }
                }

                @Override
                public void tokenInvalid() {

                }
            });
        }
        accountDeletePresent.deleteUserAccount();
    }
}
