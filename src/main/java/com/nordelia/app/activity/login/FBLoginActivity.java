/*
 * Shows a Facebook sign-in screen filled in from the stored user entity's name and profile
 * picture. Tapping the account card or submit view starts the Facebook SDK login. initView records
 * analytics events and calls initViewLogic, which binds the layout and fills the title bar, name,
 * picture and a clickable register link; super.initView runs after that. onClick routes taps
 * through rapid-click guards. SDK and request outcomes return through the overridden handlers,
 * which close the loading indicator and log the result. Many base-class hooks are left empty here.
 */
package com.nordelia.app.activity.login;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityLayoutLoginFacebookBinding;
import com.nordelia.app.entity.UserGAIDEntity;
import com.nordelia.app.entity.model.RegisterModel;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.ToastUtils;

import java.util.Arrays;

/**
 * FB登录界面
 */
public class FBLoginActivity extends LoginBaseActivity implements View.OnClickListener {

    private ActivityLayoutLoginFacebookBinding binding;

    @Override
    public void initNetRequest() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViewListener() {
        // Returns early while initViewLogic has not yet assigned binding.
        if (binding == null) {
            return;
        }
        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
        initViewTouchEffect(binding.tvToLogIn,binding.layoutAttach);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // Logs the tab click and the screen-load start before any view setup; load completion is
        // logged after it.
        BaseBuried.getInstance().uploadBuried("loginTab", "login", BaseBuried.buiriedClick, "facebook");
        BaseBuried.getInstance().uploadBuried("login", "login", BaseBuried.buiriedLoadStart, "facebook");
        initViewLogic();
        super.initView(bundle);
        // The logged value is whatever initViewLogic put in tvName (user name, account number or
        // user id). If none was set, it is the layout's own text.
        String email = "";
        AppCompatTextView tvName = binding.tvName;
        if (tvName != null) {
            email = tvName.getText().toString();
        }
        BaseBuried.getInstance().uploadBuried("login", "login", BaseBuried.buiriedLoadComplete,  "fb email:"+email);
    }

    @Override
    public void initViewData() {


    }

    private void initViewLogic() {
        // Every later use of binding depends on this cast from the base class's binding.
        binding = (ActivityLayoutLoginFacebookBinding) baseBinding;
        currentType = 0;
        // The title-bar lookups are wrapped so that a missing or mistyped view is reported to
        // crash logging and the rest of the setup still runs.
        try {
            View view = findViewById(R.id.layout_title_bar);
            ((TextView) view.findViewById(R.id.titleText)).setText(getAppSource().getString(R.string.tv_log_in));
            ((TextView) view.findViewById(R.id.titleText)).setAllCaps(true);
            ((TextView) view.findViewById(R.id.titleText)).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.img_title)).setVisibility(View.GONE);
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }

        binding.layoutAttach.setOnClickListener(this);
        binding.viewFbsubmit.setOnClickListener(this);
        binding.tvToLogIn.setOnClickListener(this);
        // The shown name falls back from user name to account number to user id. If all are empty
        // or the entity is null, tvName keeps its layout text.
        UserGAIDEntity userGAIDEntity = MyApplication.getInstance().getOrBuildUserGaid();
        if (userGAIDEntity != null) {
            String userName = userGAIDEntity.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                binding.tvName.setText(userName);
            } else if (!TextUtils.isEmpty(userGAIDEntity.getAccountNumber())) {
                binding.tvName.setText(userGAIDEntity.getAccountNumber());
            } else if (!TextUtils.isEmpty(userGAIDEntity.getUserId())) {
                binding.tvName.setText(userGAIDEntity.getUserId());
            }
        }

        //设置没有账号的文本样式
        String text = getResources().getString(R.string.tv_have_no_account);
        String text1 = getResources().getString(R.string.tv_to_register);
        // Builds "<text> <text1>", where only text1 becomes clickable and colored.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        builder.append(" ");
        builder.append(text1);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Taps that ButtonUtils treats as rapid repeats are ignored before logging and
                // navigation.
                if (ButtonUtils.isRapidClick()) {
                    return;
                }
                BaseBuried.getInstance().uploadBuried("fb_log_in", "login", BaseBuried.buiriedClick, "fb_login_switch_regis");
                ActivityUtil.startGuardedActivityClass(FBLoginActivity.this, RegisterNewActivity.class);
            }
        };
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.tvToRegister.setMovementMethod(LinkMovementMethod.getInstance());
        // The offsets skip the separating space. Example: with a text of length 10 and a text1 of
        // length 8, both spans cover 11 to 19.
        int lengthStart = text.length() + 1;
        int lengthEnd = lengthStart + text1.length();
        // EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take on its style.
        builder.setSpan(clickableSpan1, lengthStart, lengthEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_008DCC)),
                lengthStart, lengthEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvToRegister.setText(builder);
        loadImg();
    }

    /**
     * FB登录获取头像
     */
    private void loadImg() {
        // The account number serves as the Facebook id in the Graph API picture URL. With no id,
        // nothing is loaded and imgAttach keeps its current image.
        UserGAIDEntity userGAIDEntity = MyApplication.getInstance().getOrBuildUserGaid();
        String photoUrl = null;
        if (userGAIDEntity != null) {
            String fbId = userGAIDEntity.getAccountNumber();
            if (!TextUtils.isEmpty(fbId)) {
                photoUrl = "https://graph.facebook.com/" + fbId + "/picture?type=large";
            }
        }
        if (!TextUtils.isEmpty(photoUrl)) {
            GlideMG.getInstance().loadImage(this, photoUrl, R.mipmap.icon_login_default, binding.imgAttach);
        }
    }

    @Override
    protected void facebookCallSuccess(String response) {
        // Each SDK outcome is logged under the same event name with a distinguishing prefix, and
        // each hides the loader shown in onClick.
        BaseBuried.getInstance().uploadBuried("facebook_login_sdk", "login", BaseBuried.buiriedResponse, response);
        closeLoader();
    }

    @Override
    protected void facebookCallError(String response) {
        BaseBuried.getInstance().uploadBuried("facebook_login_sdk", "login", BaseBuried.buiriedResponse, "failed:" + response);
        closeLoader();
    }

    @Override
    protected void facebookCallCancel(String cancelCallContent) {
        BaseBuried.getInstance().uploadBuried("facebook_login_sdk", "login", BaseBuried.buiriedResponse, "canceled:" + cancelCallContent);
        closeLoader();
    }

    @Override
    public void respLoginFailInBlackList() {

    }

    @Override
    protected void requestPwdMoreFail() {

    }

    @Override
    protected void requestEmailUnRegister() {

    }

    @Override
    protected void showLoadingView(boolean isShow) {
        if (isShow) {
            showLoader();
        } else {
            closeLoader();
        }
    }

    @Override
    protected void requestError(String rspContent) {
        // Unlike requestFail, this also shows an error toast; both log the displayed name together
        // with the response text.
        closeLoader();
        String email = binding.tvName.getText().toString();
        BaseBuried.getInstance().uploadBuried("fb_login", "login", BaseBuried.buiriedResponse,  email + ":" + rspContent );
        ToastUtils.showErrorToast(rspContent, false);
    }

    @Override
    protected void requestFail(String rspContent) {
        closeLoader();
        String email = binding.tvName.getText().toString();
        BaseBuried.getInstance().uploadBuried("fb_login", "login", BaseBuried.buiriedResponse,  email + ":"+ rspContent );
    }

    @Override
    protected void loginChangePwdSuccessCall(Object obj) {
        closeLoader();
    }

    @Override
    public void respRegisterLimit(String registerEmail, RegisterModel registerModel) {

    }

    @Override
    public void respLoginFailPwdError(Object obj) {

    }

    @Override
    public void respLoginFailEmailIsNotRegister() {

    }

    @Override
    public void respRegisterFailed(String content) {

    }


    @Override
    public void tokenInvalid() {

    }

    @Override
    public void respSkError() {

    }

    @Override
    public void closeLoading() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_login_facebook;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cl_left_back) {
            // Records the exit reason before the shared back handling runs.
            backContent = "app_back";
            onHandleOnBackPressed();

        } else if (i == R.id.view_fbsubmit || i == R.id.layout_attach) {
            // If either id counts as a rapid repeat, the tap is cancelled, so the two views act as
            // one guarded button.
            if (ButtonUtils.isRapidClickByType(R.id.view_fbsubmit) || ButtonUtils.isRapidClickByType(R.id.layout_attach)) {
                return;
            }
            // The loader shown here stays up until one of the SDK or request handlers above closes
            // it.
            showLoadingView(true);
            isFBClick = true;
            BaseBuried.getInstance().uploadBuried("facebook_login", "login", BaseBuried.buiriedClick);
            EventManage.getInstance().eventGP(this, "FB_login_button_click");
            try {
                // An unexpired current token is logged out first so the SDK login starts with no
                // active session; any exception in this step is ignored.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null && !accessToken.isExpired()) {
                    LoginManager.getInstance().logOut();
                }
            } catch (Exception e) {
            }
            // Skips the SDK login when the activity is being destroyed or is finishing.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            // Requests only the email read permission; the result arrives asynchronously.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
        } else if (i == R.id.tv_to_log_in) {
            int id = R.id.tv_to_log_in;
            // Opens the regular login screen, using its own rapid-click check keyed on this view
            // id.
            if (ButtonUtils.isRapidClickByType(id)) {
                return;
            }
            ActivityUtil.startGuardedActivityClass(FBLoginActivity.this, LoginNewActivity.class);
        }

    }
}
