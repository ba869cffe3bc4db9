/*
 * Shows the user's current language and lets them pick a new one through a reusable country
 * dialog. A pick in the dialog arrives in onCheck, which builds a change-language request and
 * passes it to the presenter. The presenter answers through choiceLngSuccess, which sends the
 * outcome back into the dialog, and through choiceSuccess. choiceSuccess closes the dialog and, in
 * change-language mode, resets the pull-to-refresh texts and restarts the main screen in a new
 * task. Analytics events mark the page load, the change click and a successful change.
 */
package com.nordelia.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.other.CountryPresent;
import com.nordelia.app.activity.other.CountryPresentContract;
import com.nordelia.app.databinding.ActivityRegionLanguageLayoutBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.LoginModel;
import com.nordelia.app.entity.request.ChangeLngRequest;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.view.dialog.ChoiceCountryDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * Acts as its own click listener, dialog choice listener, dismiss listener and presenter view, so
 * every callback lands on this one instance.
 */
public class RegionChangeLngActivity extends BaseNewActivity implements View.OnClickListener, ChoiceCountryDialog.OnChoiceCountryListener, DialogInterface.OnDismissListener, CountryPresentContract.View {

    private UserEntity userEntity;
    private CountryPresent countryPresent;
    private ActivityRegionLanguageLayoutBinding languageLayoutBinding;
    /**
     * Created on the first change-language click and reused after that; it stays null until then,
     * which is why each callback checks it before use.
     */
    private ChoiceCountryDialog choiceCountryDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_region_language_layout;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast holds only while getLayoutId returns activity_region_language_layout, whose
        // generated binding is ActivityRegionLanguageLayoutBinding.
        languageLayoutBinding= (ActivityRegionLanguageLayoutBinding) baseBinding;
        languageLayoutBinding.titleBar.rightImage.setVisibility(View.GONE);
        languageLayoutBinding.titleBar.titleText.setText(getResources().getString(R.string.tv_language));
        languageLayoutBinding.titleBar.titleText.setVisibility(View.VISIBLE);
        languageLayoutBinding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(languageLayoutBinding.titleBar.backLayout);
        // The presenter takes this screen as its view and reports back through choiceLngSuccess
        // and choiceSuccess.
        countryPresent=new CountryPresent(this);

        userEntity=UserManager.getInstance().getUserEntity();
        String language=userEntity.getLanguage();

        // Any language other than the Brazil one falls back to the India label, and that includes
        // null; calling equals on the constant keeps a null language from throwing.
        if (CountryConstants.BRAZIL.getLanguage().equals(language)){
            languageLayoutBinding.tvLanguage.setText(getResources().getString(R.string.tv_brazil_language));
        }else {
            languageLayoutBinding.tvLanguage.setText(getResources().getString(R.string.tv_india_language));
        }
        languageLayoutBinding.tvChangeLanguage.setOnClickListener(this);
        initViewTouchEffect(languageLayoutBinding.tvChangeLanguage);
        BaseBuried.getInstance().uploadBuried("region_language",
                "region_language", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void onClick(View view) {
        // An open dialog is cancelled before finishing so it is not left showing over a closing
        // screen.
        if (view.getId() ==R.id.cl_left_back){
            if (choiceCountryDialog != null && choiceCountryDialog.isShowing()){
                choiceCountryDialog.cancel();
            }
            finish();
        }else if (view.getId() ==R.id.tv_change_language){
            // Listeners are set only when the dialog is built, so they are registered once however
            // often it is reopened.
            if (choiceCountryDialog==null){
                choiceCountryDialog=new ChoiceCountryDialog(this);
                choiceCountryDialog.setOnChoiceCountryListener(this);
                choiceCountryDialog.setOnDismissListener(this);
            }
            // Set before every show; choiceSuccess reads this flag to decide whether to restart
            // the main screen.
            choiceCountryDialog.setChangeLanguage(true);
            choiceCountryDialog.showDialog();
            BaseBuried.getInstance().uploadBuried("change_language",
                    "region_language", BaseBuried.buiriedClick);
        }
        // Runs for every click, whether or not a branch matched.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public void onCheck(String language, String country) {
        // The same changeLngApi value is passed as both constructor arguments.
        ChangeLngRequest request=new ChangeLngRequest(NetworkAPIConstant.getSocializeApi().changeLngApi,NetworkAPIConstant.getSocializeApi().changeLngApi);
        request.setCountry(country);
        request.setLanguage(language);
        UserEntity userEntity=UserManager.getInstance().getUserEntity();
        // Without a cached user the request is sent with no source set.
        if (userEntity!=null){
            request.setSource(userEntity.getSource());
        }
        // A logged-in request always carries a demo user id: the simulated user's id when one
        // exists, otherwise "0". A logged-out request carries none.
        if (UserManager.getInstance().isLogin()){
            UserEntity simulateEntity=UserManager.getInstance().getSimulateEntity();
            request.setDemoUserId(simulateEntity!=null?simulateEntity.getUserId():"0");
        }
        countryPresent.changeLngRequest(request);
    }

    @Override
    public void choiceLngSuccess(LoginModel loginModel,String errorInfo) {
        // The reply can arrive while the screen is closing, so the dialog is not touched then.
        if (isDestroyed() || isFinishing()){
            return;
        }
        // A non-null model means success: the cached user's language is updated to the server's
        // value before the dialog is told to apply it.
        if (loginModel!=null){
            if (choiceCountryDialog!=null){
                UserEntity userEntity= UserManager.getInstance().getUserEntity();
                userEntity.setLanguage(loginModel.getLanguage());
                choiceCountryDialog.changeCountryLanguage(userEntity,true);
            }
        }else if(choiceCountryDialog!=null){
            choiceCountryDialog.changeCountryLanguage(UserManager.getInstance().getUserEntity(),false);
            // A null or empty error is replaced by the generic network error string, so the dialog
            // never shows blank text.
            if (TextUtils.isEmpty(errorInfo)){
                errorInfo=getString(R.string.tv_net_error);
            }
            choiceCountryDialog.errorInfo(errorInfo);
        }
    }

    @Override
    public void choiceSuccess() {
        if (isDestroyed() || isFinishing()){
            return;
        }
        if (choiceCountryDialog==null){
            return;
        }
        // The dialog is closed in every case; only change-language mode goes on to restart the
        // main screen.
        if (choiceCountryDialog.isShowing()){
            choiceCountryDialog.cancel();
        }
        if (choiceCountryDialog.isChangeLanguage()){
            initRefreshContent();
            BaseBuried.getInstance().uploadBuried("changeCountryLang",
                    "region_language", BaseBuried.buiriedResponse, "changeLanguageSuccess");
            Bundle bundle=new Bundle();
            bundle.putBoolean("changeCountryLanguage",true);
            // The main screen starts in a new task with changeCountryLanguage set to true, and
            // this screen finishes so it is not left behind.
            startNewTaskActivity(NewMainActivity.class,bundle);
            finish();
        }
    }

    /**
     * Empty: an invalid-token callback has no effect here.
     */
    @Override
    public void tokenInvalid() {

    }

    /**
     * Empty: a closeLoading callback has no effect here.
     */
    @Override
    public void closeLoading() {

    }

    /**
     * Dismissing the dialog changes nothing on this screen.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    /**
     * Overwrites the static label fields of ClassicsHeader and ClassicsFooter, so every header and
     * footer created later in the process uses these resource texts. If any lookup throws, the
     * exception is swallowed and the labels after it keep their old values.
     */
    public void initRefreshContent() {
        try {
            ClassicsHeader.REFRESH_HEADER_PULLING = getResources().getString(R.string.tv_refresh_pull);
            ClassicsHeader.REFRESH_HEADER_REFRESHING = getResources().getString(R.string.tv_refresh_ing);
            ClassicsHeader.REFRESH_HEADER_LOADING = getResources().getString(R.string.tv_refresh_loading);
            ClassicsHeader.REFRESH_HEADER_RELEASE = getResources().getString(R.string.tv_fresh_release);
            ClassicsHeader.REFRESH_HEADER_FINISH = getResources().getString(R.string.tv_refresh_done);
            ClassicsHeader.REFRESH_HEADER_FAILED = getResources().getString(R.string.tv_refresh_fail);
            // Date pattern: the quoted text is printed as-is, followed by month-day and 24-hour
            // time.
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
}
