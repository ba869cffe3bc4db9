/*
 * Serves as the withdrawal entry screen: it requests the user's payout info, then either hands off
 * to another screen or mounts a withdrawal fragment for the returned data. initView starts
 * WithdrawIndiaActivity and calls finish() first, yet still binds the title bar, creates the
 * presenter and sends the withdrawal-info request. The presenter answers through
 * respWithDrawTypeInfo or respWithDrawTypeError, and each callback returns early once the activity
 * is finishing or destroyed. The isShowDialog flag read from the launching intent is passed on to
 * the Brazil screen or the bank fragment, whichever is opened.
 */
package com.nordelia.app.activity.withdrawal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.account.kyc.KycPanCardEditActivity;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.deposite.DepositeActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.envent.EventManage;
import com.nordelia.app.activity.transaction.TransactionsActivity;
import com.nordelia.app.activity.transaction.TransactionsBrActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawIndiaActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityWithDrawTypeLayoutBinding;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.model.ProcessModel;
import com.nordelia.app.entity.model.TransactionNewModel;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.view.dialog.DialogCancelWithdrawSuccess;

public class WithDrawTypeActivity extends BaseNewActivity implements View.OnClickListener, WithDrawBankContract.WithDrawView {
    private static final String TAG = "withdrawal";
    private ActivityWithDrawTypeLayoutBinding withDrawTypeLayoutBinding;

    private TextView titleText;
    private TextView rightText,rightTextTop;
    private ImageButton leftImage;
    private ImageView imgTitle;
    private TextView leftText;
    /**
     * Filled from the "isShowDialog" extra in initView; stays false when the extra is absent.
     */
    private boolean isShowDialog = false;
    private void showCancelWithdrawSuccessDialog(){
       new DialogCancelWithdrawSuccess(this).showDialog();
    }
    WithDrawBankPresenter withDrawBankPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_draw_type_layout;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Opens the India withdrawal screen and closes this one
        ActivityUtil.startGuardedActivityClass(this, WithdrawIndiaActivity.class);
        // finish() only marks the activity to close; execution continues through the rest of this
        // method.
        finish();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                isShowDialog = bundle.getBoolean("isShowDialog", false);
                // A true "cancel_withdraw" extra shows the cancel-success dialog straight away.
                if (bundle.getBoolean("cancel_withdraw", false)) {
                    showCancelWithdrawSuccessDialog();
                }
            }
        }
        // The cast holds only while getLayoutId() returns activity_with_draw_type_layout, the
        // layout this binding class is generated from.
        withDrawTypeLayoutBinding = (ActivityWithDrawTypeLayoutBinding)baseBinding;
        titleText = findViewById(R.id.titleText);
        rightText = findViewById(R.id.rightText);
        rightTextTop = findViewById(R.id.rightTextTop);
        leftImage = findViewById(R.id.leftImage);
        imgTitle = findViewById(R.id.img_title);
        leftText = findViewById(R.id.leftText);
        titleText.setText(getAppSource().getString(R.string.icon_with_draw));
        withDrawTypeLayoutBinding.titleBar.rightText.setOnClickListener(this);
        initViewTouchEffect(withDrawTypeLayoutBinding.titleBar.rightText);
        imgTitle.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        withDrawBankPresenter = new WithDrawBankPresenter(this);
        // The loader opened here is closed by respWithDrawTypeInfo or respWithDrawTypeError once
        // the request answers.
        showLoading();
        withDrawBankPresenter.requestWithDrawInfo();
        withDrawTypeLayoutBinding.retryNowText.setOnClickListener(this);
        withDrawTypeLayoutBinding.depositNowText.setOnClickListener(this);

        EventManage.getInstance().eventFB(this, "withdrawal");
        EventManage.getInstance().eventGP_FB(this, "withdrawal_open");
        BaseBuried.getInstance().uploadBuried("withdrawal", "withdrawal", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewListener() {
        initViewTouchEffect(rightText);
        initViewTouchEffect(withDrawTypeLayoutBinding.retryNowText,withDrawTypeLayoutBinding.depositNowText);
    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void onClick(View v) {
        // Every path reports the click to ThinkingData exactly once: a rapid repeat reports and
        // returns, and every other click reaches the call at the end.
        if (v.getId() == R.id.view_deposit_now) {
            if (ButtonUtils.isRapidClickByType(R.id.view_deposit_now)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            ActivityUtil.startGuardedActivityClass(this, DepositeActivity.class);
            finish();
        } else if (v.getId() == R.id.view_retryn_now) {
            if (ButtonUtils.isRapidClickByType(R.id.tv_retry)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            // The no-data layout is hidden before re-requesting; respWithDrawTypeError shows it
            // again if the retry also fails.
            withDrawTypeLayoutBinding.layoutNo.setVisibility(View.GONE);
            withDrawBankPresenter.requestWithDrawInfo();
        }  else if (v.getId() == R.id.rightText) {
            if (ButtonUtils.isRapidClickByType(R.id.rightText)) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                return;
            }
            UserEntity entity = UserManager.getInstance().getUserEntity();
            // A missing user entity falls through to the generic transactions screen.
            if (entity != null && CountryConstants.BRAZIL.getCountry().equals(entity.getCountry())) {
                ActivityUtil.startGuardedActivityClass(this, TransactionsBrActivity.class);
            }else {
                ActivityUtil.startGuardedActivityClass(this, TransactionsActivity.class);
            }

        }else if (v.getId() == R.id.cl_left_back) {
            finish();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void respProcess(Object data) {
        // The reply can arrive after the screen has begun closing, so views are left untouched
        // then.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (data instanceof ProcessModel) {
            String dateSize = ((ProcessModel) data).getDateSize();
            // Badge rules by example: "150" shows "99+", "7" shows "7", and "0" or an empty value
            // hides the badge. A non-numeric value makes Integer.parseInt throw
            // NumberFormatException, which is not caught here.
            if (!TextUtils.isEmpty(dateSize)) {
                int stateSize = Integer.parseInt(dateSize);
                if (stateSize > 0) {
                    if (stateSize > 99) {
                        dateSize = "99+";
                    }
                    rightTextTop.setVisibility(View.VISIBLE);
                    rightTextTop.setText(dateSize);
                }else {
                    rightTextTop.setVisibility(View.GONE);
                }
            }else {
                rightTextTop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void respWithDrawTypeInfo(PayInfoModel payInfoModel) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        UserEntity entity = UserManager.getInstance().getUserEntity();
        // India users are sent to PAN card editing, before any withdrawal UI appears, when
        // isPrompt() and levelTwoIsEmpty() both hold; the route then finishes this screen and
        // returns.
        if (CountryConstants.INDIA.getCountry().equals(entity.getCountry())) {
            KycInfoBean info = MyApplication.getInstance().getKycInfo();
            if(info != null) {
                if (info.isPrompt() && info.levelTwoIsEmpty()) {
                    BaseBuried.getInstance().uploadBuried("check_kyc", "withdraw", BaseBuried.buiriedResponse, "to_verification");
                    Intent intent = new Intent(this, KycPanCardEditActivity.class);
                    intent.putExtra("source", "withdraw");
                    startActivity(intent);
                    finish();
                    return;
                }
            }
        }
        // All remaining cases reach this point, and the order of the checks below decides the
        // route. A pending order wins over the Brazil screen, which wins over the fragment choice.
        closeLoading();
        withDrawTypeLayoutBinding.layoutNo.setVisibility(View.GONE);
        withDrawTypeLayoutBinding.layoutError.setVisibility(View.GONE);

        //判断交易

        TransactionNewModel transactionNewModel = payInfoModel.getOrderDetails();
        // An order with a non-empty order number goes to WithDrawProcessActivity as JSON, ahead of
        // every other route.
        if (transactionNewModel != null && !TextUtils.isEmpty(transactionNewModel.getOrderNo())) {
            Intent  intent =  new Intent(this,WithDrawProcessActivity.class);
            intent.putExtra("withdraw_process", GsonUtil.toJsonString(transactionNewModel));
            startActivity(intent);
            finish();
            return;
        }


        // Brazil users get their own activity, which receives the whole payout info as JSON plus
        // the dialog flag.
        if (CountryConstants.BRAZIL.getCountry().equals(entity.getCountry())) {
            Intent intent = new Intent(this, WithDrawBrazilActivity.class);
            intent.putExtra("withdrawalInfo", GsonUtil.toJsonString(payInfoModel));
            intent.putExtra("isShowDialog", isShowDialog);
            startActivity(intent);
            finish();
            return;
        }


        // The collection account type picks the fragment: "01" mounts WithDrawBankFragment with
        // the dialog flag. Any other value, null included, mounts WithDrawalActivity.newInstance
        // without the flag.
        if ("01".equals(payInfoModel.getCollectionAccountType())) {
            WithDrawBankFragment withDrawBankFragment = WithDrawBankFragment.newInstance(GsonUtil.toJsonString(payInfoModel), isShowDialog);
            // commitAllowingStateLoss lets the add proceed even after state was saved, at the cost
            // of the transaction being lost if the activity state is restored.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_withdrawal, withDrawBankFragment).commitAllowingStateLoss();
        }else {
            WithDrawalActivity mWithDrawBrazilFragment = WithDrawalActivity.newInstance(GsonUtil.toJsonString(payInfoModel));
            getSupportFragmentManager().beginTransaction().add(R.id.frame_withdrawal, mWithDrawBrazilFragment).commitAllowingStateLoss();
        }

    }

    @Override
    public void respWithDrawTypeError(BaseFailureBean baseFailureBean) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        closeLoading();
        withDrawTypeLayoutBinding.layoutNo.setVisibility(View.VISIBLE);
        // Code "3" shows the error layout with a balance of the currency symbol followed by 0.00.
        // Any other code, or none, shows only the no-data layout.
        if ("3".equals(baseFailureBean.getCodeType())) {
            withDrawTypeLayoutBinding.layoutError.setVisibility(View.VISIBLE);
            withDrawTypeLayoutBinding.layoutNo.setVisibility(View.GONE);
            withDrawTypeLayoutBinding.currentBalanceText.setText(String.format("%s0.00", CountryFormatUtils.getInstance().getCurrencySymbol()));
        }else {
            withDrawTypeLayoutBinding.layoutError.setVisibility(View.GONE);
            withDrawTypeLayoutBinding.layoutNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        showLoader();
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void tokenInvalid() {

    }

}
