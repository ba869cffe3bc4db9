/*
 * Shows the user's PAN number from the KYC data cached on the application object, and opens an
 * edit screen when that number is tapped. initView picks the status bar colour from the current
 * theme and logs load start and load complete. initViewListener registers with the default
 * EventBus, wires the two click targets and fills the number once. After that, only an event with
 * code 3014 refills it. requestKycInfo fetches KYC info through a KycVerificationPresent whose
 * callbacks refill the view or show an error toast.
 */
package com.nordelia.app.activity.account.kyc;

import android.os.Bundle;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.transaction.kyc.KycVerificationContract;
import com.nordelia.app.activity.transaction.kyc.KycVerificationPresent;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityKycPanCardBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.KycInfoPanBean;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description KYC-PAN Card
 */
public class KycPanCardActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Passed as both the event name and the page name when load events are logged, and as the page
     * name for click and request events.
     */
    private final static String TAG = "kyc_pan_card";

    private ActivityKycPanCardBinding binding;

    //User's KYC data
    private KycInfoBean userKycInfoBean;

    @Override
    public void getIntentData() {

    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_pan_card;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        // Every later use of binding (the click listeners, the PAN text view and
        // showPanNumberData) dereferences it without a null check, so it must be assigned here.
        binding = (ActivityKycPanCardBinding) baseBinding;
        int currentTheme = ThemeManager.getCurrentTheme();
        // Theme value 2 gets a white status bar; every other theme value gets color_031027.
        if (currentTheme == 2) {
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        } else {
            initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewListener() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice, so this must run only once per instance.
        EventBus.getDefault().register(this);
        binding.layoutTopTitle.tvBack.setOnClickListener(this);
        binding.tvPanNumber.setOnClickListener(this);

        // Fills the number from the cache right away, so the screen does not wait for a 3014 event
        // to show it.
        showPanNumberData();
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A rapid repeat click is still reported to ThinkingData but skips both going back and
        // opening the edit screen.
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            return;
        }

        if (id == R.id.tv_back) {
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            finish();
        } else if (id == R.id.tv_pan_number) {
            BaseBuried.getInstance().uploadBuried("pan_number", TAG, BaseBuried.buiriedClick);
            // The edit screen is not awaited for a result; the number shown here changes only when
            // a 3014 event arrives.
            ActivityUtil.startGuardedActivityClass(this, KycPanCardEditActivity.class);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops updateView from touching binding's views after the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the UI thread, whatever thread posted it, so setText in
     * showPanNumberData is called on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean eventResultBean) {
        // 3014: KYC info was refreshed
        if (eventResultBean.getEventCode() == 3014) {
            userKycInfoBean = MyApplication.getInstance().getKycInfo();
            showPanNumberData();
        }
    }

    private void requestKycInfo() {
        // The loader is closed through this presenter's closeLoading callback, or directly in the
        // failure branch below.
        showLoading();
        BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedRequest);
        KycVerificationPresent present = new KycVerificationPresent(new KycVerificationContract.View() {
            @Override
            public void showLoading() {
            }

            @Override
            public void closeLoading() {
                KycPanCardActivity.this.closeLoader();
            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respKycInfo(Object obj) {
                // Results that arrive after the activity is finishing or destroyed are dropped, so
                // stale callbacks never write to its views.
                if (!KycPanCardActivity.this.isDestroyed() && !KycPanCardActivity.this.isFinishing()) {
                    if (obj instanceof KycInfoBean) {
                        BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedResponse);
                        userKycInfoBean = (KycInfoBean) obj;
                        showPanNumberData();
                    }
                }
            }

            @Override
            public void respKycInfoFail(Object obj) {
                if (!KycPanCardActivity.this.isDestroyed() && !KycPanCardActivity.this.isFinishing()) {
                    closeLoading();
                    // The failure payload is used as a String message, shown as a toast and
                    // appended after "failed:" in the logged response event.
                    String error = (String) obj;
                    ToastUtils.getInstance().showErrorToastSimple(error);
                    BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedResponse, "failed:" + error);
                }
            }

            @Override
            public void respUpdateKycPan(Object obj) {

            }

            @Override
            public void respUpdateKycPanError(String obj) {

            }

            @Override
            public void respPanSaveFailed(Object obj) {

            }

            @Override
            public void respUpdateKyc(Object obj) {

            }

            @Override
            public void respUpdateKycError(String obj) {

            }

            @Override
            public void respError() {

            }
        });
        // The request is sent only after the anonymous view is built, so every reply has its
        // callbacks in place.
        present.reqUserKycInfo();
    }

    /**
     * Refresh Kyc-PAN data
     * {@link KycInfoBean}*/
    private void showPanNumberData() {
        // Always rereads the application cache, replacing whatever the field held before.
        userKycInfoBean = MyApplication.getInstance().getKycInfo();
        // When the cache has no KYC data or no PAN part, the text view keeps its previous content.
        if (userKycInfoBean == null) {
            return;
        }
        KycInfoPanBean kycPanInfo = userKycInfoBean.getKycPanInfo();
        if (kycPanInfo == null) {
            return;
        }
        String panNumber = kycPanInfo.getPanNum();
        // A null PAN number makes the TextView show empty text.
        binding.tvPanNumber.setText(panNumber);
    }

}
