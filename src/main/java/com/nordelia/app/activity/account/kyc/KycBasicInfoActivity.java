/*
 * Loads the user's KYC record, shows either the stored name and adh number or an entry form,
 * checks the two typed values and submits them. The flow runs from initNetRequest to
 * requestKycInfo, whose respKycInfo callback stores the bean, sets isComplete and calls
 * showKycInfo to pick a panel. A save tap goes to checkKycInfo, then saveKycBasicInfo; on success
 * respUpdateKyc posts event 3011 through EventBus, which updateView handles to redraw from the
 * application cache, and then onBack(false) closes the screen. binding is assigned in initView and
 * every other view method reads it, so initView must run before them.
 */
package com.nordelia.app.activity.account.kyc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.transaction.kyc.KycVerificationContract;
import com.nordelia.app.activity.transaction.kyc.KycVerificationPresent;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityKycBasicInfoBinding;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.KycInfoChildBean;
import com.nordelia.app.entity.request.RequestKYC;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;

import com.nordelia.app.util.StringUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.ClearEditText;
import com.nordelia.app.view.CustomLoadingBtnView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KycBasicInfoActivity extends BaseNewActivity implements View.OnClickListener {
    private ActivityKycBasicInfoBinding binding;
    private KycInfoBean userKycInfoBean;
    /**
     * Set to true only in respKycInfo and never reset. onBack reads it to decide whether a toast
     * follows the finish when no deposit source is set.
     */
    private boolean isComplete = false;//记录kyc是否填写完成

    /**
     * Used twice: as the length limit given to setDefaultValue for the name field, and as the
     * bound passed to StringUtil.isShortAlpha in checkKycInfo.
     */
    private int fullNameMax = 50;
    /**
     * Also passed to setDefaultValue as the field limit. checkKycInfo rejects any entry shorter
     * than this, so only a length of at least 12 gets past that check.
     */
    private int adhNumberMax = 12;

    /**
     * Serves as both the event name and the page name for the load events, and as the page name on
     * every other uploadBuried call here.
     */
    private static final String TAG = "kyc_basic";
    /**
     * Replaced in getIntentData by the "source" extra, which is null when the extra is absent.
     * onBack compares it to "depositSuccess", and a null value simply fails that comparison.
     */
    private String source = "";//来源参数，如 depositSuccess

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_basic_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The load-start and load-complete events wrap the binding cast and the status bar setup.
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        binding = (ActivityKycBasicInfoBinding) baseBinding;
        // Theme value 2 gets a white status bar; every other theme value gets the color_031027
        // resource.
        if (ThemeManager.getCurrentTheme() == 2) {
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        } else {
            initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void getIntentData() {
        source = getIntent().getStringExtra("source");
    }

    @Override
    public void initNetRequest() {
        // Hides the bottom bar, both KYC panels and the error layout until the response arrives.
        // respKycInfo then shows llBottom, and showKycInfo chooses between llKycEmpty and
        // llKycHasData.
        binding.llBottom.setVisibility(View.INVISIBLE);
        binding.llKycEmpty.setVisibility(View.INVISIBLE);
        binding.llKycHasData.setVisibility(View.GONE);
        binding.layoutError.setVisibility(View.GONE);
        requestKycInfo();
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void initViewListener() {
        // Needed for updateView to receive posted events; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        binding.layoutTopTitle.tvBack.setOnClickListener(this);
        binding.clFullName.setOnClickListener(this);
        binding.clAdhNumber.setOnClickListener(this);
        initViewTouchEffect(binding.layoutTopTitle.tvBack);
        binding.tvSave.changeButtonText(getAppSource().getString(R.string.txt_gu_save));
        // A save tap only starts validation; the request is sent only when checkKycInfo's checks
        // all pass.
        binding.tvSave.addClickListener(new CustomLoadingBtnView.IClickListener() {
            @Override
            public void click(View view) {
                BaseBuried.getInstance().uploadBuried("save", TAG, BaseBuried.buiriedClick);
                checkKycInfo();
            }
        });

        String fullNameHint = getAppSource().getString(R.string.tv_set_full_name);
        // Each field gets its hint, a mode argument and its length limit. The name field uses mode
        // 1 and the number field uses mode 2.
        binding.editFullName.setDefaultValue(fullNameHint, 1, fullNameMax);
        binding.editFullName.changeEditTextColor(1);
        String adhNumberHint = getAppSource().getString(R.string.tv_set_your_aadhaar);
        binding.editAdhNumber.setDefaultValue(adhNumberHint, 2, adhNumberMax);
        binding.editAdhNumber.changeEditTextColor(1);

        // Focusing the field clears any earlier error state by calling showFullNameView(true).
        binding.editFullName.addEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean isFocus) {
                if (isFocus) {
                    showFullNameView(true);
                }
            }
        });
        // Each edit re-runs checkBtnStatus. The event sends only the trimmed length, not the typed
        // text.
        binding.editFullName.addSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String fullName = s.toString().trim();
                BaseBuried.getInstance().uploadBuried("fullName_input", TAG, BaseBuried.buiriedClick, "full name length:" + fullName.length());
                checkBtnStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // As with the name field, focusing the number field clears its error display.
        binding.editAdhNumber.addEditFocusChangeListener(new ClearEditText.EditFocusChangeListener() {
            @Override
            public void hasFocus(boolean isFocus) {
                if (isFocus) {
                    showAdhNumberView(true);
                }
            }
        });
        // Each edit recomputes the save button's clickability; the event reports only the trimmed
        // length.
        binding.editAdhNumber.addSearchTextChangeListener(new ClearEditText.OnSearchTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String adhNumber = s.toString().trim();
                BaseBuried.getInstance().uploadBuried("adh_number_input", TAG, BaseBuried.buiriedClick, "adh number length:" + adhNumber.length());
                checkBtnStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs once at setup so the save button starts unclickable while both fields are still
        // empty.
        checkBtnStatus();
    }

    @Override
    public void onClick(View view) {
        // A rapid repeat tap is still passed to the click tracker, but it returns before any
        // navigation or event.
        if (ButtonUtils.isRapidClickByType(view.getId())) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");

            return;
        }
        int id = view.getId();
        if (id == R.id.tv_back) {
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            // Hides the keyboard using the name field's window token before onBack leaves the
            // screen.
            hideSoftInput(binding.editFullName.getWindowToken());
            onBack(true);
        } else if (id == R.id.layout_container) {
            BaseBuried.getInstance().uploadBuried("layout_container", TAG, BaseBuried.buiriedClick);

        } else if (id == R.id.cl_full_name) {
            BaseBuried.getInstance().uploadBuried("full_name", TAG, BaseBuried.buiriedClick);
            // Tapping the stored-name row opens the name change screen; the adh row below opens
            // the number change screen in the same way.
            ActivityUtil.startGuardedActivityClass(this, KycChangeFullNameActivity.class);
        } else if (id == R.id.cl_adh_number) {
            BaseBuried.getInstance().uploadBuried("aadhaar_number", TAG, BaseBuried.buiriedClick);
            ActivityUtil.startGuardedActivityClass(this, KycChangeAdhNumberActivity.class);
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");

    }

    @Override
    public boolean coverDispatchTouchEvent(MotionEvent ev) {
        // On a press that lands inside tvSave, the save click fires at once and the event is
        // consumed, so it goes no further. Any other event goes to the base class.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //按下位置在保存按钮内时直接触发保存点击
            if (binding != null && isTouchInView(binding.tvSave, ev)) {
                binding.tvSave.sureClick();
                return true;
            }

        }
        return super.coverDispatchTouchEvent(ev);
    }


    /**
     * 手机返回点击处理
     */
    @Override
    public void onHandleOnBackPressed() {
        onBack(true);
    }

    /**
     * 返回处理
     */
    private void onBack(boolean isBack) {
        if (isBack) {
            BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
            if (!TextUtils.isEmpty(source) && "depositSuccess".equals(source)) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("tabPosition", 2);
                startNewTaskActivity(NewMainActivity.class, mBundle);
                finish();
                // The toast is posted with a 500 ms delay, so it runs after finish() and shows
                // over whatever screen comes next.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showErrorMessage(getResources().getString(R.string.tv_you_have_not_yet));
                    }
                }, 500);
            } else {
                //判断是否填写完成
                if (isComplete) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance().showErrorMessage(getResources().getString(R.string.tv_you_have_not_yet));
                        }
                    }, 500);
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
            }
        } else {//保存成功
            // Save-success branch. It follows the same routing as the back branch but shows the
            // success message instead of the error.
            BaseBuried.getInstance().uploadBuried("complete_kyc", TAG, BaseBuried.buiriedResponse);
            if (!TextUtils.isEmpty(source) && "depositSuccess".equals(source)) {
                BaseBuried.getInstance().uploadBuried("intent_to_main", TAG, BaseBuried.buiriedResponse, "source：" + source);
                Bundle mBundle = new Bundle();
                mBundle.putInt("tabPosition", 2);
                startNewTaskActivity(NewMainActivity.class, mBundle);
                finish();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showSuccessInGroup(null, getResources().getString(R.string.tv_you_basic_kyc_complete));
                    }
                }, 500);
            } else {
                // isComplete still holds the value from the first load, so the success toast
                // appears only when the record was incomplete before this save.
                if (isComplete) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance().showSuccessInGroup(null, getResources().getString(R.string.tv_you_basic_kyc_complete));
                        }
                    }, 500);
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
            }
        }
    }

    /**
     * 获取全名
     */
    private String getFullName() {
        return binding.editFullName.getEditTextStr();
    }

    /**
     * 获取adh号码
     */
    private String getAdhNumber() {
        return binding.editAdhNumber.getEditTextStr();
    }

    /**
     * 检验按钮
     */
    private void checkBtnStatus() {
        String fullName = getFullName();
        String adhNumber = getAdhNumber();
        // Only checks for empty values. Format rules are applied later, when checkKycInfo runs.
        if (TextUtils.isEmpty(fullName)
                || TextUtils.isEmpty(adhNumber)) {
            //客户端检测，按钮不可点
            binding.tvSave.setClickable(false);
        } else {
            //客户端检测，按钮可点
            binding.tvSave.setClickable(true);
        }
    }

    /**
     * 检查kyc信息
     */
    private void checkKycInfo() {
        // Checks run in a fixed order and stop at the first failure, so only one error shows at a
        // time: empty name, name rejected by isShortAlpha, empty number, number shorter than 12,
        // then a leading 0 or 1. Example: "212345678901" passes, "21234567890" fails on length,
        // and "123456789012" fails on its first digit.
        String fullName = getFullName();
        String adhNumber = getAdhNumber();

        if (TextUtils.isEmpty(fullName)) {
            showFullNameView(false);
            String tips = getResources().getString(R.string.tv_full_name_empty);
            binding.tvFullNameError.setText(tips);
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "fullName is empty:" + fullName);
            return;
        }
        if (!StringUtil.isShortAlpha(fullName, fullNameMax)) {
            showFullNameView(false);
            String tips = getResources().getString(R.string.tv_full_name_error);
            binding.tvFullNameError.setText(tips);
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "fullName is not valid, length:" + fullName.length());
            return;
        }
        // Once the name passes, its error state is cleared before the number is checked, so a
        // stale name error does not remain.
        showFullNameView(true);
        if (TextUtils.isEmpty(adhNumber)) {
            showAdhNumberView(false);
            String tips = getResources().getString(R.string.tv_aadhaar_number_empty);
            binding.tvAdhNumberError.setText(tips);
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "aadhaarNumber is empty:" + adhNumber);
            return;
        }
        if (adhNumber.length() < adhNumberMax) {
            showAdhNumberView(false);
            String tips = getResources().getString(R.string.tv_aadhaar_number_error);
            binding.tvAdhNumberError.setText(tips);
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "aadhaarNumber length <12:" + adhNumber.length());
            return;
        }
        // This runs after the empty and length checks, so charAt(0) below always has a character
        // to read.
        if (adhNumber.startsWith("0") || adhNumber.startsWith("1")) {
            showAdhNumberView(false);
            String tips = getResources().getString(R.string.tv_aadhaar_number_error);
            binding.tvAdhNumberError.setText(tips);
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "aadhaarNumber is not valid, first digit:" + adhNumber.charAt(0));
            return;
        }
        showAdhNumberView(true);
        saveKycBasicInfo(fullName, adhNumber);

    }

    /**
     * 显示kyc界面
     */
    private void showKycView(boolean isShow) {
        // true shows the empty panel and hides the data panel; false does the reverse.
        if (isShow) {
            binding.llKycEmpty.setVisibility(View.VISIBLE);
            binding.llKycHasData.setVisibility(View.GONE);
        } else {
            binding.llKycEmpty.setVisibility(View.GONE);
            binding.llKycHasData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取kyc基本信息
     */
    private void requestKycInfo() {
        // Calls the activity's own showLoading. The callback's showLoading below is empty, while
        // its closeLoading goes to the activity's closeLoader.
        showLoading();
        BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedRequest);
        new KycVerificationPresent(new KycVerificationContract.View() {
            @Override
            public void respError() {
                closeLoading();
                String errorText = getResources().getString(R.string.tv_net_error);
                ToastUtils.getInstance().showErrorMessage(errorText);
                BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedResponse, "error:" + errorText);
                // The error layout is shown, but llBottom stays invisible because only respKycInfo
                // reveals it.
                binding.layoutError.setVisibility(View.VISIBLE);
            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respKycInfo(Object object) {//拉取数据成功
                // Ignores a response that arrives after the screen is finishing or destroyed, so
                // no views of a closed activity are touched.
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                // A payload that is not a KycInfoBean only closes the loader; the panels and the
                // bottom bar stay hidden.
                if (object instanceof KycInfoBean) {
                    BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedResponse);
                    userKycInfoBean = (KycInfoBean) object;
                    // Cached for the whole application; updateView and respUpdateKyc read and
                    // write this same cache.
                    MyApplication.getInstance().setKycInfo(userKycInfoBean);
                    // A non-null bean whose levelOneIsEmpty() is false marks the record complete.
                    if (userKycInfoBean != null && !userKycInfoBean.levelOneIsEmpty()) {
                        isComplete = true;
                    }

                    binding.llBottom.setVisibility(View.VISIBLE);
                    binding.layoutError.setVisibility(View.GONE);
                    showKycInfo();
                }
            }

            @Override
            public void respKycInfoFail(Object object) {
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                String errorText = getResources().getString(R.string.tv_net_error);
                // A String payload replaces the default network error text, both in the toast and
                // in the logged event.
                if (object instanceof String) {
                    errorText = (String) object;
                }
                ToastUtils.getInstance().showErrorMessage(errorText);
                BaseBuried.getInstance().uploadBuried("kyc_info", TAG, BaseBuried.buiriedResponse, "failed:" + errorText);
                binding.layoutError.setVisibility(View.VISIBLE);
            }


            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {
                closeLoader();
            }

            @Override
            public void respUpdateKyc(Object object) {

            }

            @Override
            public void respUpdateKycError(String errMsg) {

            }

            @Override
            public void respPanSaveFailed(Object object) {

            }

            @Override
            public void respUpdateKycPan(Object object) {

            }

            @Override
            public void respUpdateKycPanError(String errMsg) {

            }
        }).reqUserKycInfo();
    }

    /**
     * 显示kyc基本资料
     */
    private void showKycInfo() {
        // Shows the empty panel when the bean, its child info, or both of its name and number are
        // missing. Example: name "A" with a null number still shows the data panel.
        if (userKycInfoBean == null) {
            showKycView(true);
            return;
        }
        KycInfoChildBean kycInfo = userKycInfoBean.getKycInfo();
        if (kycInfo == null) {
            showKycView(true);
            return;
        }
        // This visibility is only temporary, because both branches below end in showKycView, which
        // sets both panels again.
        binding.llKycEmpty.setVisibility(View.GONE);
        binding.llKycHasData.setVisibility(View.VISIBLE);
        String name = kycInfo.getName();
        String aadHeadNumber = kycInfo.getAadHeadNumber();
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(aadHeadNumber)) {
            showKycView(true);
            return;
        }
        showKycView(false);
        binding.tvFullName.setText(name);
        String adhSwitchStr = aadHeadNumber;
        binding.tvAdhNumber.setText(adhSwitchStr);
    }

    /**
     * 切换姓名
     */
    private void showFullNameView(boolean status) {
        // true restores the normal field look and hides its error text; false shows the error look
        // and the error text.
        if (status) {
            binding.editFullName.showNormalView();
            binding.tvFullNameError.setVisibility(View.GONE);
        } else {
            binding.editFullName.showErrorView();
            binding.tvFullNameError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换adh号码
     */
    private void showAdhNumberView(boolean status) {
        if (status) {
            binding.editAdhNumber.showNormalView();
            binding.tvAdhNumberError.setVisibility(View.GONE);
        } else {
            binding.editAdhNumber.showErrorView();
            binding.tvAdhNumberError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示loading
     */
    private void showBtnLoading() {
        // The overlay made visible here and the button spinner are both undone in closeLoader,
        // which every response path calls.
        binding.tvSave.showLoadingView();
        binding.layoutContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 更新kyc基本信息
     */
    private void saveKycBasicInfo(String name, String adhNumber) {
        // Guards direct calls; checkKycInfo has already rejected empty values before it calls
        // this.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(adhNumber)) {
            return;
        }
        showBtnLoading();
        // Both constructor arguments are read from the same userToken field.
        String uid = NetworkAPIConstant.getSocializeApi().userToken;
        String userToken = NetworkAPIConstant.getSocializeApi().userToken;
        RequestKYC params = new RequestKYC(uid, userToken);
        params.setName(name);
        params.setAadHeadNumber(adhNumber);
        BaseBuried.getInstance().uploadBuried("update_kyc_info", TAG, BaseBuried.buiriedRequest);

        new KycVerificationPresent(new KycVerificationContract.View() {
            @Override
            public void respError() {
                // Same lifecycle guard as the load callbacks. The form keeps its values, so the
                // user can tap save again.
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                String errorText = getResources().getString(R.string.tv_net_error);
                ToastUtils.getInstance().showErrorMessage(errorText);
                BaseBuried.getInstance().uploadBuried("update_kyc_info", TAG, BaseBuried.buiriedResponse, "error:" + errorText);

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respKycInfo(Object object) {
            }

            @Override
            public void respKycInfoFail(Object object) {
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void closeLoading() {
                closeLoader();
            }

            @Override
            public void respUpdateKyc(Object object) {//更新KYC信息成功
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                BaseBuried.getInstance().uploadBuried("update_kyc_info", TAG, BaseBuried.buiriedResponse);
                // Writes the bean held from the last load back to the cache before posting,
                // because updateView reloads userKycInfoBean from this cache.
                MyApplication.getInstance().setKycInfo(userKycInfoBean);
                // Every registered subscriber receives code 3011, this activity included, and its
                // updateView redraws the panels.
                EventBus.getDefault().post(new EventResultBean<>("", 3011));
                // false selects the save-success routing in onBack, which always finishes this
                // screen.
                onBack(false);
            }

            @Override
            public void respUpdateKycError(String errMsg) {//更新KYC信息失败
                if (isDestroyed() || isFinishing()) return;
                closeLoading();
                ToastUtils.getInstance().showErrorMessage(errMsg);
                BaseBuried.getInstance().uploadBuried("update_kyc_info", TAG, BaseBuried.buiriedResponse, "failed:" + errMsg);

            }

            @Override
            public void respPanSaveFailed(Object object) {

            }

            @Override
            public void respUpdateKycPan(Object object) {

            }

            @Override
            public void respUpdateKycPanError(String errMsg) {

            }
        }).reqUpdateKyc(params);
    }

    /**
     * 关闭loading
     */
    @Override
    public void closeLoader() {
        super.closeLoader();
        binding.tvSave.hideLoadingView();
        binding.layoutContainer.setVisibility(View.GONE);
    }

    /**
     * eventbus 更新界面刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean event) {
        // Only code 3011 is handled; events with any other code are ignored.
        if (event.getEventCode() == 3011) {
            userKycInfoBean = MyApplication.getInstance().getKycInfo();
            showKycInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initViewListener, so no events are delivered after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    @Override
    public void tokenInvalid() {
    }
}
