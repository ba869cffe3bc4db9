/*
 * Provides a screen of 54 buttons, each opening one other screen or dialog with no setup, so those
 * screens can be reached directly. initView stores the binding, and initViewListener registers
 * this activity as the click listener of each button. onClick matches the clicked view id to a
 * target. tv_01 shows an AccountRefusedDialog, and every id from tv_02 to tv_54 passes a class to
 * startNewTaskActivity with a null bundle. Every click is then reported to ThinkingData. Nothing
 * is read from the intent, no network request is made and no state is kept except the binding.
 */
package com.nordelia.app.activity;

import android.os.Bundle;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.account.UserInfoActivity;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.charge.ChargeActivity;
import com.nordelia.app.activity.deposite.DepositBrzActivity;
import com.nordelia.app.activity.deposite.DepositCustomActivity;
import com.nordelia.app.activity.deposite.DepositPageUserLeverActivity;
import com.nordelia.app.activity.deposite.DepositUserLeverActivity;
import com.nordelia.app.activity.deposite.DepositeActivity;
import com.nordelia.app.activity.deposite.DepositeBonusActivity;
import com.nordelia.app.activity.deposite.InputInfoDialog;
import com.nordelia.app.activity.deposite.guide.GuidePagerActivity;
import com.nordelia.app.activity.login.FBLoginActivity;
import com.nordelia.app.activity.login.FbBindEmailActivity;
import com.nordelia.app.activity.login.FbBindEmailSetPswActivity;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.activity.main.AboutActivity;
import com.nordelia.app.activity.main.DealListFullActivity;
import com.nordelia.app.activity.main.GuideActivity;
import com.nordelia.app.activity.main.GuideNActivity;
import com.nordelia.app.activity.main.HelpFullActivity;
import com.nordelia.app.activity.main.LiveChatActivity;
import com.nordelia.app.activity.main.MeFullActivity;
import com.nordelia.app.activity.main.NewsFeedActivity;
import com.nordelia.app.activity.main.ServiceUpgradingActivity;
import com.nordelia.app.activity.other.FAQActivity;
import com.nordelia.app.activity.other.SettingAboutActivity;
import com.nordelia.app.activity.server.ServerActivity;
import com.nordelia.app.activity.transaction.TransactionDropManageActivity;
import com.nordelia.app.activity.transaction.TransactionsActivity;
import com.nordelia.app.activity.transaction.TransactionsBrActivity;
import com.nordelia.app.activity.transaction.detail.TransactionOrderDropCommitActivity;
import com.nordelia.app.activity.transaction.detail.TransactionOrderDropStateActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsBrzDetailsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsDetailActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.activity.transaction.kyc.KycStepFirstActivity;
import com.nordelia.app.activity.transaction.kyc.KycStepPanActivity;
import com.nordelia.app.activity.transaction.kyc.KycVerificationActivity;
import com.nordelia.app.activity.transaction.kyc.ProfileBrazilSettingActivity;
import com.nordelia.app.activity.withdrawal.WithDrawBrazilActivity;
import com.nordelia.app.activity.withdrawal.WithDrawProcessActivity;
import com.nordelia.app.activity.withdrawal.WithDrawTypeActivity;
import com.nordelia.app.databinding.ActTestBinding;
import com.nordelia.app.view.dialog.AccountRefusedDialog;

/**
 * Implements OnClickListener itself so that one onClick serves all 54 buttons.
 */
public class TestActivity extends BaseNewActivity implements View.OnClickListener{

    /**
     * Assigned in initView and read only in initViewListener, which therefore relies on initView
     * having run first.
     */
    private ActTestBinding bing;
    
    /**
     * The layout returned here becomes baseBinding, which initView casts to ActTestBinding; the
     * two must stay in sync.
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_test;
    }

    /**
     * No intent extras are read, so the screen behaves the same however it is opened.
     */
    @Override
    public void getIntentData() {
        
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast holds only while getLayoutId returns act_test, whose generated binding class is
        // ActTestBinding.
        bing = (ActTestBinding) baseBinding;

    }

    @Override
    public void initViewData() {

    }

    /**
     * Registration only; what each button opens is decided in onClick.
     */
    @Override
    public void initViewListener() {
        // Fields tv01 to tv54 are the generated names for the layout ids tv_01 to tv_54 that
        // onClick compares against. A button added to the layout does nothing until it is
        // registered here and given a branch in onClick.
        bing.tv01.setOnClickListener(this);
        bing.tv02.setOnClickListener(this);
        bing.tv03.setOnClickListener(this);
        bing.tv04.setOnClickListener(this);
        bing.tv05.setOnClickListener(this);
        bing.tv06.setOnClickListener(this);
        bing.tv07.setOnClickListener(this);
        bing.tv08.setOnClickListener(this);
        bing.tv09.setOnClickListener(this);
        bing.tv10.setOnClickListener(this);
        bing.tv11.setOnClickListener(this);
        bing.tv12.setOnClickListener(this);
        bing.tv13.setOnClickListener(this);
        bing.tv14.setOnClickListener(this);
        bing.tv15.setOnClickListener(this);
        bing.tv16.setOnClickListener(this);
        bing.tv17.setOnClickListener(this);
        bing.tv18.setOnClickListener(this);
        bing.tv19.setOnClickListener(this);
        bing.tv20.setOnClickListener(this);
        bing.tv21.setOnClickListener(this);
        bing.tv22.setOnClickListener(this);
        bing.tv23.setOnClickListener(this);
        bing.tv24.setOnClickListener(this);
        bing.tv25.setOnClickListener(this);
        bing.tv26.setOnClickListener(this);
        bing.tv27.setOnClickListener(this);
        bing.tv28.setOnClickListener(this);
        bing.tv29.setOnClickListener(this);
        bing.tv30.setOnClickListener(this);
        bing.tv31.setOnClickListener(this);
        bing.tv32.setOnClickListener(this);
        bing.tv33.setOnClickListener(this);
        bing.tv34.setOnClickListener(this);
        bing.tv35.setOnClickListener(this);
        bing.tv36.setOnClickListener(this);
        bing.tv37.setOnClickListener(this);
        bing.tv38.setOnClickListener(this);
        bing.tv39.setOnClickListener(this);
        bing.tv40.setOnClickListener(this);
        bing.tv41.setOnClickListener(this);
        bing.tv42.setOnClickListener(this);
        bing.tv43.setOnClickListener(this);
        bing.tv44.setOnClickListener(this);
        bing.tv45.setOnClickListener(this);
        bing.tv46.setOnClickListener(this);
        bing.tv47.setOnClickListener(this);
        bing.tv48.setOnClickListener(this);
        bing.tv49.setOnClickListener(this);
        bing.tv50.setOnClickListener(this);
        bing.tv51.setOnClickListener(this);
        bing.tv52.setOnClickListener(this);
        bing.tv53.setOnClickListener(this);
        bing.tv54.setOnClickListener(this);
    }

    /**
     * No request is made; each target screen is opened with nothing loaded in advance.
     */
    @Override
    public void initNetRequest() {
        
    }
    
    /**
     * The ids are checked in order and the first match wins. An id with no branch starts nothing
     * but is still tracked at the end.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_01) {
            // The only branch that shows a dialog on this screen rather than starting another one;
            // a new instance is built on each click.
            new AccountRefusedDialog(this).showDialog();
        }else if (v.getId() == R.id.tv_02) {
            // Each target is started with a null bundle, so it gets no extras from this screen.
            startNewTaskActivity(TransactionsBrzDetailsActivity.class,null);
        } else if (v.getId() == R.id.tv_03) {
            // InputInfoDialog is passed as a class to startNewTaskActivity in the same way as the
            // activity targets.
            startNewTaskActivity(InputInfoDialog.class,null);
        }else if (v.getId() == R.id.tv_04) {
            // tv_04 and tv_08 to tv_11 open the Deposit screens; tv_15 and tv_36 open two more
            // deposit-package screens further down.
            startNewTaskActivity(DepositBrzActivity.class,null);
        }else if (v.getId() == R.id.tv_05) {
            startNewTaskActivity(LiveChatActivity.class,null);
        }else if (v.getId() == R.id.tv_06) {
            startNewTaskActivity(GuideActivity.class,null);
        }else if (v.getId() == R.id.tv_07) {
            startNewTaskActivity(GuideNActivity.class,null);
        }else if (v.getId() == R.id.tv_08) {
            startNewTaskActivity(DepositeActivity.class,null);
        }else if (v.getId() == R.id.tv_09) {
            startNewTaskActivity(DepositCustomActivity.class,null);
        }else if (v.getId() == R.id.tv_10) {
            startNewTaskActivity(DepositUserLeverActivity.class,null);
        }else if (v.getId() == R.id.tv_11) {
            startNewTaskActivity(DepositPageUserLeverActivity.class,null);
        }else if (v.getId() == R.id.tv_12) {
            // tv_12 to tv_14 open the three WithDraw screens, one per branch.
            startNewTaskActivity(WithDrawTypeActivity.class,null);
        }else if (v.getId() == R.id.tv_13) {
            startNewTaskActivity(WithDrawBrazilActivity.class,null);
        }else if (v.getId() == R.id.tv_14) {
            startNewTaskActivity(WithDrawProcessActivity.class,null);
        }else if (v.getId() == R.id.tv_15) {
            startNewTaskActivity(GuidePagerActivity.class,null);
        }else if (v.getId() == R.id.tv_16) {
            // LoginActivity has no import; like ChangeAccountSuccessActivity, FullImageActivity
            // and the other unimported targets below, it comes from this class's own package.
            startNewTaskActivity(LoginActivity.class,null);
        }else if (v.getId() == R.id.tv_17) {
            // tv_17 to tv_19 open the remaining login and registration screens from the login
            // package.
            startNewTaskActivity(FBLoginActivity.class,null);
        }else if (v.getId() == R.id.tv_18) {
            startNewTaskActivity(LoginNewActivity.class,null);
        }else if (v.getId() == R.id.tv_19) {
            startNewTaskActivity(RegisterNewActivity.class,null);
        }else if (v.getId() == R.id.tv_20) {
            // tv_20 to tv_24 open the transaction list and order-drop screens; tv_30 and tv_45
            // open further transaction detail screens.
            startNewTaskActivity(TransactionsActivity.class,null);
        }else if (v.getId() == R.id.tv_21) {
            startNewTaskActivity(TransactionsBrActivity.class,null);
        }else if (v.getId() == R.id.tv_22) {
            startNewTaskActivity(TransactionDropManageActivity.class,null);
        }else if (v.getId() == R.id.tv_23) {
            startNewTaskActivity(TransactionOrderDropStateActivity.class,null);
        }else if (v.getId() == R.id.tv_24) {
            startNewTaskActivity(TransactionOrderDropCommitActivity.class,null);
        }else if (v.getId() == R.id.tv_25) {
            // tv_25 to tv_29 open the server, settings, help, profile and deal-list screens, each
            // a separate class.
            startNewTaskActivity(ServerActivity.class,null);
        }else if (v.getId() == R.id.tv_26) {
            startNewTaskActivity(SettingAboutActivity.class,null);
        }else if (v.getId() == R.id.tv_27) {
            startNewTaskActivity(HelpFullActivity.class,null);
        }else if (v.getId() == R.id.tv_28) {
            startNewTaskActivity(MeFullActivity.class,null);
        }else if (v.getId() == R.id.tv_29) {
            startNewTaskActivity(DealListFullActivity.class,null);
        }else if (v.getId() == R.id.tv_30) {
            startNewTaskActivity(TransactionsDetailActivity.class,null);
        }else if (v.getId() == R.id.tv_31) {
            // tv_31 to tv_33 open the three KYC screens in the same order as their class names'
            // steps.
            startNewTaskActivity(KycStepFirstActivity.class,null);
        }else if (v.getId() == R.id.tv_32) {
            startNewTaskActivity(KycStepPanActivity.class,null);
        }else if (v.getId() == R.id.tv_33) {
            startNewTaskActivity(KycVerificationActivity.class,null);
        }else if (v.getId() == R.id.tv_34) {
            startNewTaskActivity(UserInfoActivity.class,null);
        }else if (v.getId() == R.id.tv_35) {
            startNewTaskActivity(ChargeActivity.class,null);
        }else if (v.getId() == R.id.tv_36) {
            startNewTaskActivity(DepositeBonusActivity.class,null);
        }else if (v.getId() == R.id.tv_37) {
            startNewTaskActivity(ChangeAccountSuccessActivity.class,null);
        }else if (v.getId() == R.id.tv_38) {
            startNewTaskActivity(FullImageActivity.class,null);
        }else if (v.getId() == R.id.tv_39) {
            startNewTaskActivity(ProfileBrazilSettingActivity.class,null);
        }else if (v.getId() == R.id.tv_40) {
            // tv_40 to tv_42 open the email input, email code check and password recovery screens
            // from this package.
            startNewTaskActivity(InputEmailActivity.class,null);
        }else if (v.getId() == R.id.tv_41) {
            startNewTaskActivity(CheckEmailCodeActivity.class,null);
        }else if (v.getId() == R.id.tv_42) {
            startNewTaskActivity(RecoveryPasswordActivity.class,null);
        }else if (v.getId() == R.id.tv_43) {
            startNewTaskActivity(FAQActivity.class,null);
        }else if (v.getId() == R.id.tv_44) {
            startNewTaskActivity(ServiceUpgradingActivity.class,null);
        }else if (v.getId() == R.id.tv_45) {
            startNewTaskActivity(TransactionsNewDetailsActivity.class,null);
        }else if (v.getId() == R.id.tv_46) {
            // tv_46 to tv_48 open more screens from this same package, again with no import.
            startNewTaskActivity(UploadNewEmailActivity.class,null);
        }else if (v.getId() == R.id.tv_47) {
            startNewTaskActivity(UploadNewEmailSureActivity.class,null);
        }else if (v.getId() == R.id.tv_48) {
            startNewTaskActivity(ChangeWithDrawAccActivity.class,null);
        }else if (v.getId() == R.id.tv_49) {
            // Opens the language screen; a successful language change there restarts the main
            // screen in a new task.
            startNewTaskActivity(RegionChangeLngActivity.class,null);
        }else if (v.getId() == R.id.tv_50) {
            startNewTaskActivity(AboutActivity.class,null);
        }else if (v.getId() == R.id.tv_51) {
            startNewTaskActivity(NewsFeedActivity.class,null);
        }else if (v.getId() == R.id.tv_52) {
            startNewTaskActivity(NewsFullActivity.class,null);
        }else if (v.getId() == R.id.tv_53) {
            // tv_53 and tv_54 open the two Facebook email-binding screens from the login package.
            startNewTaskActivity(FbBindEmailActivity.class,null);
        }else if (v.getId() == R.id.tv_54) {
            startNewTaskActivity(FbBindEmailSetPswActivity.class,null);
        }
        // Reports every click after any launch is requested, whether or not an id matched.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * Empty: an invalid-token callback leaves this screen unchanged.
     */
    @Override
    public void tokenInvalid() {

    }

    /**
     * Empty: a closeLoading callback has no effect on this screen.
     */
    @Override
    public void closeLoading() {

    }
    
}
