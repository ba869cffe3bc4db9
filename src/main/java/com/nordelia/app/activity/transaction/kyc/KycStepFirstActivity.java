/*
 * Walks the user through a three-page form that collects a mobile number, a full name and an
 * Aadhaar number, one field per page, and saves them through KycVerificationPresent. Setup draws
 * page 1 and asks the presenter for the stored KYC record. respKycInfo caches that record in
 * userKycInfoBean and redraws the page so the visible field is prefilled. Each Next click runs the
 * check for the current inputStep, and a passing check sends all three values at once.
 * respUpdateKyc then moves inputStep forward or, after page 3, leaves through onBack(false), which
 * either opens the main screen or returns RESULT_OK to the caller.
 */
package com.nordelia.app.activity.transaction.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityKycStepFirstBinding;
import com.nordelia.app.entity.KycInfoBean;
import com.nordelia.app.entity.request.RequestKYC;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.Android15StatusBarUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.EditFlowHintView;

import java.util.regex.Pattern;

/**
 * 描述：KYC基本信息录入（手机号、姓名、Aadhaar）
 */
public class KycStepFirstActivity extends BaseNewActivity implements View.OnClickListener, KycVerificationContract.View {

    /**
     * Page key passed as the page argument of every BaseBuried upload in this class.
     */
    public static final String TAG = "kycBasic";
    /**
     * Last KYC record received from the presenter, or null until respKycInfo arrives. It prefills
     * the inputs, supplies request values for pages not yet reached, and is updated locally after
     * each successful save.
     */
    private KycInfoBean userKycInfoBean;
    private ActivityKycStepFirstBinding binding;
    /**
     * Set to true only when the loaded record's level-one data is not empty. In onBack it never
     * changes the result code, which is RESULT_OK either way; it only decides whether a toast is
     * posted.
     */
    private boolean isComplete = false;
    private  KycVerificationPresent present;
    /**
     * Starts at 1. respUpdateKyc raises it only while it is below 3, and Previous lowers it only
     * while it is above 1, so it always stays between 1 and 3.
     */
    private int inputStep;//1,2,3
    /**
     * Copies of the input text taken by the step checks. They outlive page changes, so a request
     * sent from page 3 still carries the mobile number entered on page 1.
     */
    private String mobileNumber;
    private String aadhaarNumber;
    private String fullName;
    /**
     * Value of the "source" intent extra. "depositSuccess" makes both exit paths open
     * NewMainActivity on tab 2 instead of returning a result to the caller.
     */
    private String source;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_step_first;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // baseBinding is cast to this layout's binding type, and every later view access goes
        // through binding.
        binding = (ActivityKycStepFirstBinding) baseBinding;
        // Theme value 2 selects the light status bar and the *_light drawables and colours
        // everywhere in this class.
        boolean isLightTheme = ThemeManager.getCurrentTheme() == 2;
        if (isLightTheme) {
            Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.white), getResources().getColor(R.color.color_F3F6F9), isLightTheme);
        } else {
            Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.color_title_bar_bg), getResources().getColor(R.color.color_main_bg), isLightTheme);
        }
        // Created before the setup below, because requestKycInfo at the end of this method uses
        // it.
        present = new KycVerificationPresent(this);
        // The load-start and load-complete events bracket the whole setup.
        BaseBuried.getInstance().uploadBuried("kyc",TAG, BaseBuried.buiriedLoadStart);
        isComplete = false;
        // Read here, because getIntentData is empty.
        source = getIntent().getStringExtra("source");
        inputStep =1;
        // Each input gets its label and hint, a theme-dependent box background and the same clear
        // icon. The name input is also forced to a single line.
        binding.editInputMobile.setDefaultValue(getAppRes().getString(R.string.tv_mobile_phone),getAppRes().getString(R.string.tv_mobile_phone),2,10,true);
        int bd_mobile =  ThemeManager.getCurrentTheme() == 2?R.drawable.select_edittext_bd_light:R.drawable.select_edittext_bd_kyc;
        binding.editInputMobile.setEditBackGroundBd(bd_mobile);
        binding.editInputMobile.setHeadTextColor(getAppRes().getColor(ThemeManager.getCurrentTheme() == 2?R.color.color_9AA2AE:R.color.white));
        int ic_clear = R.mipmap.icon_edit_close_light;
        binding.editInputMobile.resetClear(ic_clear);
        binding.edtInputAadhaar.setDefaultValue(getAppRes().getString(R.string.tv_aadhaar_number),getAppRes().getString(R.string.tv_aadhaar_number),2,12,true);
        int bd_aadhaar =  ThemeManager.getCurrentTheme() == 2?R.drawable.select_edittext_bd_light:R.drawable.select_edittext_bd_kyc;
        binding.edtInputAadhaar.setEditBackGroundBd(bd_aadhaar);
        int ic_clear_aadhaar = R.mipmap.icon_edit_close_light;
        binding.edtInputAadhaar.resetClear(ic_clear_aadhaar);
        binding.edtInputName.setDefaultValue(getAppRes().getString(R.string.tv_full_name_hint1),getAppRes().getString(R.string.tv_full_name_hint),1,100,true);
        int bd_editbox =  ThemeManager.getCurrentTheme() == 2?R.drawable.select_edittext_bd_light:R.drawable.select_edittext_bd_kyc;
        binding.edtInputName.setEditBackGroundBd(bd_editbox);
        binding.edtInputName.getEditContent().setMaxLines(1);
        binding.edtInputName.getEditContent().setSingleLine(true);
        int ic_clear_name = R.mipmap.icon_edit_close_light;
        binding.edtInputName.resetClear(ic_clear_name);
        // Page 1 is drawn before any data exists. respKycInfo calls checkProgressStatus again once
        // the stored record arrives, and that call fills in the saved value.
        checkProgressStatus();
        requestKycInfo();
        BaseBuried.getInstance().uploadBuried("kyc",TAG, BaseBuried.buiriedLoadComplete);
    }
    /***校验 步骤1*/
    private void step1Check(){
        // Validates page 1. An empty value, one shorter than 10 characters, or one not starting
        // with 6–9 shows an error, turns the box red and logs the reason; only a pass calls
        // updateUserKycInfoFirst. Example: "9876543210" passes, "5876543210" fails on its first
        // character, and "98765" fails on length.
        mobileNumber = binding.editInputMobile.getEditTextStr();
        if(TextUtils.isEmpty(mobileNumber)){
            binding.tvErrorMsg.setVisibility(View.VISIBLE);
            binding.tvErrorMsg.setText(getResources().getString(R.string.tv_mobile_empty));
            // Every failed check in this class picks its red box background the same way, by
            // theme.
            int bd_error =  ThemeManager.getCurrentTheme() == 2?R.drawable.red_msg_bd_error_light:R.drawable.red_input_bd;
            binding.editInputMobile.setEditBackGroundBd(bd_error);
            BaseBuried.getInstance().uploadBuried("send_request",TAG, BaseBuried.buiriedClick,"mobile is empty");
        }else{
            //state=6,7,8,9
            if(mobileNumber.length() <10){
                binding.tvErrorMsg.setVisibility(View.VISIBLE);
                binding.tvErrorMsg.setText(getResources().getString(R.string.tv_mobile_error));
                int bd_error =  ThemeManager.getCurrentTheme() == 2?R.drawable.red_msg_bd_error_light:R.drawable.red_input_bd;
                binding.editInputMobile.setEditBackGroundBd(bd_error);
                BaseBuried.getInstance().uploadBuried("send_request",TAG, BaseBuried.buiriedClick,"mobile length <10:"+mobileNumber);
            }else{
                // Any value of at least 10 characters whose first character is 6, 7, 8 or 9 passes
                // and is sent.
                if(mobileNumber.startsWith("6")||mobileNumber.startsWith("7")||mobileNumber.startsWith("8")||mobileNumber.startsWith("9")){
                    updateUserKycInfoFirst();
                }else{
                    binding.tvErrorMsg.setVisibility(View.VISIBLE);
                    binding.tvErrorMsg.setText(getResources().getString(R.string.tv_mobile_error));
                    int bd_error = ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.red_input_bd;
                    binding.editInputMobile.setEditBackGroundBd(bd_error);
                    BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick,"mobile is not valid:" + mobileNumber);
                }
            }
        }
    }
    /*** * 校验步骤2 */
    private void step2Check(){
        // Validates page 2. An empty name, or one that isValidName rejects, shows an error;
        // otherwise the name is saved together with the other two values.
        fullName = binding.edtInputName.getEditTextStr();
        if(TextUtils.isEmpty(fullName)){
            binding.tvErrorMsg.setVisibility(View.VISIBLE);
            binding.tvErrorMsg.setText(getResources().getString(R.string.tv_full_name_empty));
            int bd_error =  ThemeManager.getCurrentTheme() == 2?R.drawable.red_msg_bd_error_light:R.drawable.red_input_bd;
            binding.edtInputName.setEditBackGroundBd(bd_error);
            BaseBuried.getInstance().uploadBuried("send_request",TAG, BaseBuried.buiriedClick,"fullName is empty:"+fullName);
        }else{
            if(isValidName(fullName)){
                updateUserKycInfoFirst();
            }else{
                binding.tvErrorMsg.setVisibility(View.VISIBLE);
                binding.tvErrorMsg.setText(getResources().getString(R.string.tv_full_name_error));
                int bd_error = ThemeManager.getCurrentTheme() == 2 ? R.drawable.red_msg_bd_error_light : R.drawable.red_input_bd;
                binding.edtInputName.setEditBackGroundBd(bd_error);
                BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick,"fullName is not valid:" + fullName);
            }
        }
    }
    /** * 校验步骤3 */
    private void step3Check(){
        // Validates page 3. Fewer than 12 characters, or a leading 0 or 1, is an error. Example:
        // "234567890123" is sent, while "123456789012" is rejected by the leading-character test.
        aadhaarNumber = binding.edtInputAadhaar.getEditTextStr();
        if(TextUtils.isEmpty(aadhaarNumber)){
            binding.tvErrorMsg.setVisibility(View.VISIBLE);
            binding.tvErrorMsg.setText(getResources().getString(R.string.tv_aadhaar_number_empty));
            int bd_error =  ThemeManager.getCurrentTheme() == 2?R.drawable.red_msg_bd_error_light:R.drawable.red_input_bd;
            binding.edtInputAadhaar.setEditBackGroundBd(bd_error);
            BaseBuried.getInstance().uploadBuried("send_request",TAG, BaseBuried.buiriedClick,"aadhaarNumber is empty:"+aadhaarNumber);
        }else{
            if (aadhaarNumber.length() < 12) {
                binding.tvErrorMsg.setVisibility(View.VISIBLE);
                binding.tvErrorMsg.setText(getResources().getString(R.string.tv_aadhaar_number_error));
                int bd_error =  ThemeManager.getCurrentTheme() == 2?R.drawable.red_msg_bd_error_light:R.drawable.red_input_bd;
                binding.edtInputAadhaar.setEditBackGroundBd(bd_error);
                BaseBuried.getInstance().uploadBuried("send_request",TAG, BaseBuried.buiriedClick,"aadhaarNumber length <12:"+aadhaarNumber);
            }else{
                // Reached only with 12 or more characters, so startsWith always tests a real first
                // character.
                if(aadhaarNumber.startsWith("0")||aadhaarNumber.startsWith("1")){
                    binding.tvErrorMsg.setVisibility(View.VISIBLE);
                    binding.tvErrorMsg.setText(getResources().getString(R.string.tv_aadhaar_number_error));
                    int bd_error =  ThemeManager.getCurrentTheme() == 2?R.drawable.red_msg_bd_error_light:R.drawable.red_input_bd;
                    binding.edtInputAadhaar.setEditBackGroundBd(bd_error);
                    BaseBuried.getInstance().uploadBuried("send_request",TAG, BaseBuried.buiriedClick,"aadhaarNumber is not valid:"+aadhaarNumber);
                }else{
                    updateUserKycInfoFirst();
                }
            }
        }
    }

    @Override
    public void initViewData() {
        binding.titleBar.titleText.setText(getAppRes().getString(R.string.tv_personal_detail));
        // The title bar's left image is hidden; backLayout still gets a click listener in
        // initViewListener.
        binding.titleBar.leftImageView.setVisibility(View.GONE);
        binding.titleBar.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewListener() {
        // All four views route to onClick, which dispatches by view id.
        binding.tvNext.setOnClickListener(this);
        binding.tvPrevious.setOnClickListener(this);
        binding.layoutContent.setOnClickListener(this);
        binding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar.backLayout);
        initViewTouchEffect(binding.tvNext,binding.tvPrevious);
        initViewTouchLinkEffect(binding.titleBar.leftText,binding.titleBar.leftImage);
        // Inputs start unfocused once the listeners are set.
        clearFocus();
        if(binding == null)return;
       // The head label above the mobile box is shown while the box has focus or holds text. It is
       // cleared when the box loses focus while empty.
       binding.editInputMobile.setOnEditFocusChange(new EditFlowHintView.OnEditFocusChange() {
           @Override
           public void onFocusChange(boolean hasFocus) {
               if(hasFocus){
                   binding.editInputMobile.setHeadText(getAppRes().getString(R.string.tv_mobile_phone_head)+"  ");
               }else{
                   if(TextUtils.isEmpty(binding.editInputMobile.getEditTextStr())){
                       binding.editInputMobile.setHeadText("");
                   }else{
                       binding.editInputMobile.setHeadText(getAppRes().getString(R.string.tv_mobile_phone_head)+"  ");
                   }
               }
           }
       });

       // Typing after a failed check hides the shared error text and restores the normal box
       // background for the current theme. Without this reset, the red state would stay until the
       // next Next click.
       binding.editInputMobile.setOnEditTextChange(new EditFlowHintView.OnEditTextChange() {
           @Override
           public void afterTextChange(String s) {
               if(binding.tvErrorMsg.getVisibility() == View.VISIBLE){
                   binding.tvErrorMsg.setVisibility(View.GONE);
                   binding.editInputMobile.setSelected(true);
                   int bd = ThemeManager.getCurrentTheme() == 2?R.drawable.select_edittext_bd_light:R.drawable.select_edittext_bd_kyc;
                   binding.editInputMobile.setEditBackGroundBd(bd);
               }
           }

           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }
       });

        // Same reset for the name box, which restores select_edittext_bd_kyc. The three inputs
        // share the one tvErrorMsg view.
        binding.edtInputName.setOnEditTextChange(new EditFlowHintView.OnEditTextChange() {
            @Override
            public void afterTextChange(String s) {
                if(binding.tvErrorMsg.getVisibility() == View.VISIBLE){
                    binding.tvErrorMsg.setVisibility(View.GONE);
                    binding.edtInputName.setSelected(true);
                    binding.edtInputName.setEditBackGroundBd(R.drawable.select_edittext_bd_kyc);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Same reset for the Aadhaar box.
        binding.edtInputAadhaar.setOnEditTextChange(new EditFlowHintView.OnEditTextChange() {
            @Override
            public void afterTextChange(String s) {
                if(binding.tvErrorMsg.getVisibility() == View.VISIBLE){
                    binding.tvErrorMsg.setVisibility(View.GONE);
                    binding.edtInputAadhaar.setSelected(true);
                    binding.edtInputAadhaar.setEditBackGroundBd(R.drawable.select_edittext_bd_kyc);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }
    /**
     * For each input in turn: request focus, allow focus in touch mode, then drop focus. Any
     * exception is reported through firebaseCrashlytics instead of being thrown.
     */
    private void clearFocus(){
        try{
            binding.editInputMobile.requestFocus();
            binding.editInputMobile.setFocusableInTouchMode(true);
            binding.editInputMobile.clearFocus();
            binding.edtInputAadhaar.requestFocus();
            binding.edtInputAadhaar.setFocusableInTouchMode(true);
            binding.edtInputAadhaar.clearFocus();
            binding.edtInputName.requestFocus();
            binding.edtInputName.setFocusableInTouchMode(true);
            binding.edtInputName.clearFocus();
        }catch (Exception e){
            firebaseCrashlytics(e);
        }
    }

    /**
     * Recreates the presenter if it is null. Both request methods call this before using present.
     */
    private void checkPresenter(){
        if(present == null){
            present = new KycVerificationPresent(this);
        }
    }

    @Override
    public void initNetRequest() {

    }
    /**
     * Returns true only for 1 to 50 characters made up of ASCII letters and spaces; the length
     * test caps what the {1,999} pattern would allow. Pattern.matches is static, so it compiles
     * the regex string again and must match the whole input. Example: "Ravi Kumar" is true,
     * "Ravi-Kumar" is false because of the hyphen, and a 51-letter name is false.
     */
    public boolean isValidName(String input) {
        if(input.length()>50)return false;
        String regex = "^([a-zA-Z\\ ]{1,999})";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matches(pattern.pattern(), input);
    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void onHandleOnBackPressed() {
        // System back is handled the same way as the title-bar back button.
        onBack(true);
    }
    /**
     * isSys true means a back action; false means completion after page 3 is saved. Each branch
     * logs its own event and posts a different toast.
     */
    public void onBack(boolean isSys){
        if(isSys){
            //点击返回按钮
            BaseBuried.getInstance().uploadBuried("back",TAG, BaseBuried.buiriedClick);
            // Coming from a deposit-success flow, the user goes to NewMainActivity tab 2 in a new
            // task instead of returning to the caller. The toast is posted 500 ms after finish()
            // is called.
            if(!TextUtils.isEmpty(source)&&"depositSuccess".equals(source)){
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition",2);
                startNewTaskActivity(NewMainActivity.class,bundle);
                finish();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_you_have_not_yet));
                    }
                }, 500);
            }else{
                // Both branches return RESULT_OK. The "not yet" toast is posted only when the
                // stored record was not already complete.
                if(isComplete){
                    setResult(RESULT_OK,new Intent());
                    finish();
                }else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_you_have_not_yet));
                        }
                    }, 500);
                    setResult(RESULT_OK,new Intent());
                    finish();
                }
            }
        }else{
            // Completion path: the routing is the same as for back, but the toasts report success.
            BaseBuried.getInstance().uploadBuried("complete_kyc",TAG, BaseBuried.buiriedResponse);
            if(!TextUtils.isEmpty(source)&&"depositSuccess".equals(source)){
                BaseBuried.getInstance().uploadBuried("intent_to_main",TAG, BaseBuried.buiriedResponse,"source："+source);
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition",2);
                startNewTaskActivity(NewMainActivity.class,bundle);
                finish();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showSuccessInGroup(null,getResources().getString(R.string.tv_you_basic_kyc_complete));
                    }
                }, 500);
            }else{
                // Here too the result is RESULT_OK either way. An already-complete record only
                // skips the success toast.
                if(isComplete){
                    setResult(RESULT_OK,new Intent());
                    finish();
                }else{
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance().showSuccessInGroup(null,getResources().getString(R.string.tv_you_basic_kyc_complete));
                        }
                    }, 500);
                    setResult(RESULT_OK,new Intent());
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
         // Next is ignored when ButtonUtils reports a rapid repeat for this id. Otherwise it
         // closes the keyboard and runs the check for the current page.
         if(v.getId()== R.id.tv_next){
             if (ButtonUtils.isRapidClickByType(R.id.tv_next)) {
                 ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                 return;
             }
             hideEditStatus();
             BaseBuried.getInstance().uploadBuried("tv_next",TAG, BaseBuried.buiriedClick,"inputStep="+inputStep);
             if(inputStep ==1){
                step1Check();
            } else if (inputStep ==2){
                 step2Check();
            }else if(inputStep == 3){
                 step3Check();
            }
         }else if(v.getId() == R.id.tv_previous){
             //点击进入上一步
             hideEditStatus();
             BaseBuried.getInstance().uploadBuried("kyc",TAG, BaseBuried.buiriedClick,"click previous,inputStep="+inputStep);
             // Previous does nothing on page 1. Otherwise it goes back one page and redraws, which
             // also refills that page's input from userKycInfoBean.
             if(inputStep == 1){
                 ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
                 return;

             }else{
                 inputStep-=1;
                 checkProgressStatus();
             }
         }else if(v.getId()== R.id.cl_left_back){
             hideEditStatus();
              onBack(true);
         }else if(v.getId() == R.id.layout_content){
             hideEditStatus();
         }
        // Every path that does not return early is tracked here. The early returns call
        // trackViewOnClick themselves, so each click is tracked exactly once.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }

    /**
     * Hides the soft keyboard through the content layout's window token and unfocuses the inputs.
     * Exceptions are ignored.
     */
    public void hideEditStatus(){
        if(binding == null)return;
        try{
            hideSoftInput(binding.layoutContent.getWindowToken());
            clearFocus();
        }catch (Exception e){
        }
    }


    @Override
    public void respError() {
        // Shows a generic network-error toast when a presenter request fails.
        String tip = getResources().getString(R.string.tv_net_error);
        ToastUtils.getInstance().showErrorToastSimple(tip);
    }

    @Override
    public void respKycInfoFail(Object bean) {

    }

    /**
     * Shows the loader and asks the presenter for the stored record; the answer comes back through
     * respKycInfo.
     */
    public void requestKycInfo(){
        showLoading();
        checkPresenter();
        BaseBuried.getInstance().uploadBuried("kyc_info",TAG, BaseBuried.buiriedRequest,"inputStep="+inputStep);
        present.reqUserKycInfo();
    }
    /**
     * Builds one request that holds all three values. The mobile always comes from page 1. Name
     * and Aadhaar come from the inputs once those pages are reached, else from the loaded record,
     * else "". Example: on page 2 with a stored Aadhaar, the request carries the entered mobile
     * and name plus the stored Aadhaar.
     */
    public void updateUserKycInfoFirst(){
        showLoading();
        checkPresenter();
        String tempName;
        String tempNumber;
        // Both constructor arguments are the same kycRequestValue.
        RequestKYC requestKYC = new RequestKYC(NetworkAPIConstant.getSocializeApi().kycRequestValue, NetworkAPIConstant.getSocializeApi().kycRequestValue);
        requestKYC.setMobile(mobileNumber);
        if(inputStep>=2){
            requestKYC.setName(fullName);
        }else{
            tempName = userKycInfoBean != null&&userKycInfoBean.getKycInfo()!= null?userKycInfoBean.getKycInfo().getName():"";
            if(!TextUtils.isEmpty(tempName)){
                requestKYC.setName(tempName);
            }else {
                requestKYC.setName("");
            }
        }
        if(inputStep>=3){
            requestKYC.setAadHeadNumber(aadhaarNumber);
        }else{
            tempNumber = userKycInfoBean != null&&userKycInfoBean.getKycInfo()!= null?userKycInfoBean.getKycInfo().getAadHeadNumber():"";
            if(!TextUtils.isEmpty(tempNumber)){
                requestKYC.setAadHeadNumber(tempNumber);
            }else{
                requestKYC.setAadHeadNumber("");
            }
        }
        BaseBuried.getInstance().uploadBuried("update_basic",TAG, BaseBuried.buiriedRequest,"inputStep=:"+inputStep);
        present.reqUpdateKyc(requestKYC);
    }

    /**
     * Redraws the step bar and shows only the current page's input. The current step gets the
     * step1 icon, later steps the step2 icon and earlier steps the step3 icon, with white text on
     * current and earlier steps. A stored value for the shown page replaces the box text.
     */
    public void checkProgressStatus(){
        int step1 = ThemeManager.getCurrentTheme() == 2?R.mipmap.icon_kyc_ing_light:R.mipmap.icon_kyc_ing;
        int step2 = ThemeManager.getCurrentTheme() == 2?R.mipmap.icon_kyc_jump_light:R.mipmap.icon_kyc_jump;
        int step3 = ThemeManager.getCurrentTheme() == 2?R.mipmap.icon_kyc_done_light:R.mipmap.icon_kyc_done;
        if(inputStep == 1){
            binding.tvStep1.setBackgroundResource(step1);
            binding.tvStep2.setBackgroundResource(step2);
            binding.tvStep3.setBackgroundResource(step2);
            binding.tvStep1.setTextColor(ContextCompat.getColor(this,R.color.white));
            binding.tvStep2.setTextColor(ContextCompat.getColor(this,R.color.color_96A8C5));
            binding.tvStep3.setTextColor(ContextCompat.getColor(this,R.color.color_96A8C5));
            binding.tvInputStepHint.setText(getResources().getString(R.string.tv_start_your_mobile));
            binding.vvStep2.setSelected(false);
            binding.vvStep3.setSelected(false);
            // Previous is hidden on page 1, which matches onClick ignoring it there.
            binding.tvPrevious.setVisibility(View.GONE);
            binding.editInputMobile.setVisibility(View.VISIBLE);
            binding.edtInputName.setVisibility(View.GONE);
            binding.edtInputAadhaar.setVisibility(View.GONE);
            binding.viewMargin.setVisibility(View.VISIBLE);
            if(userKycInfoBean!=null){
                String mobile = userKycInfoBean.getKycInfo().getMobile();
                if(!TextUtils.isEmpty(mobile)){
                    binding.editInputMobile.setEditText(mobile);
                    binding.editInputMobile.setHeadText(getAppRes().getString(R.string.tv_mobile_phone_head)+"  ");
                }
            }
            binding.tvNext.setText(getResources().getString(R.string.tv_next));
        }
        if(inputStep == 2){
            binding.tvStep1.setBackgroundResource(step3);
            binding.tvStep2.setBackgroundResource(step1);
            binding.tvStep3.setBackgroundResource(step2);
            binding.tvStep1.setTextColor(ContextCompat.getColor(this,R.color.white));
            binding.tvStep2.setTextColor(ContextCompat.getColor(this,R.color.white));
            binding.tvStep3.setTextColor(ContextCompat.getColor(this,R.color.color_96A8C5));
            binding.tvInputStepHint.setText(getResources().getString(R.string.tv_set_full_name));
            binding.vvStep2.setSelected(true);
            binding.vvStep3.setSelected(false);
            binding.tvPrevious.setVisibility(View.VISIBLE);
            binding.edtInputName.setVisibility(View.VISIBLE);
            binding.editInputMobile.setVisibility(View.GONE);
            binding.edtInputAadhaar.setVisibility(View.GONE);
            binding.viewMargin.setVisibility(View.VISIBLE);
            if(userKycInfoBean!=null){
                String name = userKycInfoBean.getKycInfo().getName();
                if(!TextUtils.isEmpty(name)){
                    binding.edtInputName.setEditText(name);
                }
            }
            binding.tvNext.setText(getResources().getString(R.string.tv_next));
        }
        if(inputStep == 3){
            binding.tvStep1.setBackgroundResource(step3);
            binding.tvStep2.setBackgroundResource(step3);
            binding.tvStep3.setBackgroundResource(step1);
            binding.tvStep1.setTextColor(ContextCompat.getColor(this,R.color.white));
            binding.tvStep2.setTextColor(ContextCompat.getColor(this,R.color.white));
            binding.tvStep3.setTextColor(ContextCompat.getColor(this,R.color.white));
            binding.tvInputStepHint.setText(getResources().getString(R.string.tv_set_your_aadhaar));
            binding.vvStep2.setSelected(true);
            binding.vvStep3.setSelected(true);
            binding.tvPrevious.setVisibility(View.VISIBLE);
            binding.edtInputAadhaar.setVisibility(View.VISIBLE);
            binding.edtInputName.setVisibility(View.GONE);
            binding.editInputMobile.setVisibility(View.GONE);
            binding.viewMargin.setVisibility(View.VISIBLE);
            if(userKycInfoBean!=null){
                String aadHeadNumber = userKycInfoBean.getKycInfo().getAadHeadNumber();
                if(!TextUtils.isEmpty(aadHeadNumber)){
                    binding.edtInputAadhaar.setEditText(aadHeadNumber);
                }
            }
            // On the last page the button reads Complete instead of Next.
            binding.tvNext.setText(getResources().getString(R.string.tv_complete));
        }

        // Resets focus after the visible input is swapped.
        clearFocus();
    }

    @Override
    public void respKycInfo(Object bean) {
        // Only KycInfoBean replies are used. The record is shared through MyApplication, and the
        // page is redrawn so the current input is prefilled.
        if(bean instanceof KycInfoBean){
            BaseBuried.getInstance().uploadBuried("kyc_info",TAG, BaseBuried.buiriedResponse);
            userKycInfoBean = (KycInfoBean)bean;
            MyApplication.getInstance().setKycInfo(userKycInfoBean);
            // isComplete is set to true only here; initView resets it to false.
            if(userKycInfoBean!=null&&!userKycInfoBean.levelOneIsEmpty()){
                isComplete = true;
            }
            checkProgressStatus();
        }
    }

    @Override
    public void respUpdateKycPanError(String bean) {

    }

    @Override
    public void respUpdateKycError(String bean) {

    }

    @Override
    public void respUpdateKycPan(Object bean) {

    }

    @Override
    public void respUpdateKyc(Object bean) {
        // A save succeeded: the value just sent for this page is copied into the cached record, so
        // returning to the page shows it. Without a loaded record, nothing is copied.
        BaseBuried.getInstance().uploadBuried("update_kyc",TAG, BaseBuried.buiriedResponse);
        closeLoading();
        if(userKycInfoBean!=null){
            if(inputStep == 1){
                userKycInfoBean.getKycInfo().setMobile(mobileNumber);
            } else if(inputStep == 2){
                userKycInfoBean.getKycInfo().setName(fullName);
            }else if(inputStep == 3){
                userKycInfoBean.getKycInfo().setAadHeadNumber(aadhaarNumber);
            }
        }
        // Pages 1 and 2 move forward. After page 3, the updated record is published to
        // MyApplication and the completion exit runs.
        if(inputStep<3){
            inputStep+=1;
            checkProgressStatus();
        }else {
            //更新上传完三项
            MyApplication.getInstance().setKycInfo(userKycInfoBean);
            onBack(false);
        }
    }

    @Override
    public void respPanSaveFailed(Object bean) {

    }

    @Override
    public void closeLoading() {
        // Delegates to the base loader, which each request opens with showLoading.
        closeLoader();
    }
}
