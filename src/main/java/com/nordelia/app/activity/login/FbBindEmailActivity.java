/*
 * Runs the screen where a user arriving from a Facebook sign-in enters an email to bind.
 * initViewLogic reads the fbId extra, wires the title bar, input, clear icon and suggestion list,
 * and registers with EventBus. Each edit runs notifyEmailData, which builds suffix suggestions on
 * easyThread and loads them into emailList and emailAdapter. Submit validates the email locally,
 * then asks FbBindEmailPresent whether it is available: an available email opens
 * FbBindEmailSetPswActivity, any other answer shows the already-bound dialog. The activity
 * unregisters in onDestroy and finishes when a bind-success or confirm-finish event arrives.
 */
package com.nordelia.app.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.databinding.ActivityFbBindEamilLayoutBinding;
import com.nordelia.app.entity.EventContractCode;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.RequestCheckEmailValid;
import com.nordelia.app.entity.model.RegisterModel;
import com.nordelia.app.entity.response.RespEmailValidBean;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.easythread.AsyncCallback;
import com.nordelia.app.util.easythread.EasyThread;
import com.nordelia.app.view.dialog.ConfirmCancelBindEmailDialog;
import com.nordelia.app.view.dialog.EmailHadBeenBindDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * FB 绑定邮箱的界面
 */

public class FbBindEmailActivity extends LoginBaseActivity  implements View.OnClickListener{

    /**
     * Cast from baseBinding in initViewLogic; stays null until then, and every listener below
     * dereferences it.
     */
    private ActivityFbBindEamilLayoutBinding  binding ;

    /**
     * Created on first show and reused afterwards, so setEmail must run before each show;
     * cancelled in onDestroy.
     */
    EmailHadBeenBindDialog emailHadBeenBindDialog;

    /**
     * Created on first back request and reused; cancelled in onDestroy.
     */
    ConfirmCancelBindEmailDialog confirmCancelBindEmailDialog;

    /**
     * Read from the launching intent and forwarded unchanged to the set-password screen; stays
     * null if the extra or the intent is missing.
     */
    String fbId;

    @Override
    public void initViewData() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fb_bind_eamil_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run after super.initView, because initViewLogic reads baseBinding, which the parent
        // is expected to set there.
        initViewLogic();
    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId==R.id.cl_left_back){
            // The toolbar back button sets backContent, then goes through the same confirm dialog
            // as the system back key.
            backContent="app_back";
            onHandleOnBackPressed();
        }else if(viewId==R.id.tv_submit){
            checkEmailIsExist();
        }else if(viewId==R.id.img_clear){
            // Setting empty text fires afterTextChanged, which hides the clear icon and error and,
            // via notifyEmailData with "", empties and hides the suggestion list.
            binding.viewEmailInput.setText("");
            BaseBuried.getInstance().uploadBuried("img_clear","fbBindEmail",BaseBuried.buiriedClick);
        }
        // Every click is reported to ThinkingData, whichever branch ran.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件注册
        EventBus.getDefault().unregister(this);
        if (easyThread != null) {
            easyThread.async(null, null);
        }
        if (emailHadBeenBindDialog != null) {
            emailHadBeenBindDialog.cancel();
        }
        if (confirmCancelBindEmailDialog != null) {
            confirmCancelBindEmailDialog.cancel();
        }
    }

    @Override
    public void onHandleOnBackPressed() {
        // Back never finishes the screen directly; only the dialog's onCancel calls finish.
        showConfirmCancelDialog();//弹框提示放弃绑定邮箱
    }


    private void initViewLogic() {
        binding = (ActivityFbBindEamilLayoutBinding)baseBinding;
        // A null binding skips EventBus registration, the fbId read and all listeners.
        if(binding==null){
            return ;
        }
        EventBus.getDefault().register(this);

        //解析数据
        Intent intent = getIntent();
        if(intent!=null){
            fbId = intent.getStringExtra("fbId");
        }
        // Title bar lookups are guarded so a missing view is reported through firebaseCrashlytics
        // and the rest of setup still runs.
        try{
            //初始化标题栏
            View titleBarLayout = findViewById(R.id.layout_title_bar);
            ((TextView) titleBarLayout.findViewById(R.id.titleText)).setText(getAppSource().getString(R.string.tv_log_in));
            ((TextView) titleBarLayout.findViewById(R.id.titleText)).setAllCaps(true);
            ((TextView) titleBarLayout.findViewById(R.id.titleText)).setVisibility(View.VISIBLE);
            ((ImageView) titleBarLayout.findViewById(R.id.img_title)).setVisibility(View.GONE);
            binding.titleBar.backLayout.setOnClickListener(this);
            initViewTouchEffect(binding.titleBar.backLayout);
        }catch (Exception e){
            firebaseCrashlytics(e);
        }

        //点击事件
        binding.tvSubmit.setOnClickListener(this);
        binding.imgClear.setOnClickListener(this);
        initViewTouchEffect(binding.tvSubmit,binding.imgClear);

        // Created once and reused by every notifyEmailData call.
        if(easyThread==null){
            easyThread = EasyThread.Builder.create().build();
        }

        try{
            //当安卓版本为10时
            if("10".equals(Build.VERSION.RELEASE)){
                String  bandId = Build.BRAND;
                //在这里捕获异常，使其不影响主流程
                if(!TextUtils.isEmpty(bandId)){
                    bandId = bandId.toUpperCase();
                }
                if("XIAOMI".equals(bandId)||"REDMI".equals(bandId)||"POCO".equals(bandId)){
                    //小米系机型在安卓10上改用备用的输入类型
                    binding.viewEmailInput.setInputType(144);
                }
            }
        }catch (Exception e){

        }

        binding.viewEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sends the first-input event once, then clears the flag so later edits skip it.
                if(isFirstEmailInput){
                    BaseBuried.getInstance().uploadBuried("emailFirstInput","login",BaseBuried.buiriedClick);
                    isFirstEmailInput=false;
                }
                // Each edit shows or hides the clear icon, clears a stale error and recomputes
                // suggestions for the new text.
                setClearIconVisible(editable.toString());
                hideErrorView();//当正在编辑邮箱时，则隐藏错误提示视图
                notifyEmailData(editable.toString());
            }
        });

        binding.viewEmailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Losing focus validates the email and hides the clear icon; gaining focus shows
                // it only when text is present; layoutEmail's selected state follows focus.
                if(!b){
                    isEmailRight();
                    setClearIconVisible("");
                }else{
                    setClearIconVisible(binding.viewEmailInput.getText().toString());
                }
                binding.layoutEmail.setSelected(b);
            }
        });

        emailList = new ArrayList<>();
        // Backs the suggestion RecyclerView with emailList, which notifyEmailData replaces in
        // place before notifying the adapter.
        emailAdapter = new QuickAdapter<String>(emailList) {
            @Override
            public int getLayoutId(int type) {
                return R.layout.view_email_list_item;
            }

            @Override
            public void convert(VH holder, String item, int position) {
                // Empty items leave the row's tv_title untouched.
                if(!TextUtils.isEmpty(item)){
                    holder.setText(R.id.tv_title,item);
                }
            }

            @Override
            public void itemClick(String item, int position) {
                if(!TextUtils.isEmpty(item)){
                    binding.viewEmailInput.setText(item);
                    String content = binding.viewEmailInput.getText().toString();
                    if(content!=null&&content.length()>0){
                        // Moves the cursor to the end of the chosen address.
                        binding.viewEmailInput.setSelection(content.length());
                    }
                }
            }
        };

        //点击完成或下一步时，校验邮箱并收起键盘
        binding.viewEmailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For these two action codes, validates, hides suggestions and keyboard, and
                // clears focus (which fires the focus listener again); returning true consumes the
                // action, while other codes return false and get default handling.
                if(actionId==6||actionId==5){
                    isEmailRight();
                    binding.recycleEmail.setVisibility(View.GONE);
                    hideSoftInput(binding.viewEmailInput.getWindowToken());
                    binding.viewEmailInput.clearFocus();
                    return true;
                }
                return false;
            }
        });

        //初始化RecycleView
        LinearLayoutManager liearlayoutmanager = new LinearLayoutManager(this);
        binding.recycleEmail.setLayoutManager(liearlayoutmanager);
        binding.recycleEmail.setAdapter(emailAdapter);

        // Initial focus triggers the focus listener, so the clear icon reflects any prefilled
        // text.
        binding.viewEmailInput.requestFocus();
    }

    /**
     * 校验邮箱格式，错误时显示错误提示
     */
    private boolean isEmailRight(){
        Editable uEditable = binding.viewEmailInput.getText();
        // Trims and removes every space before checkEmail runs; a null Editable passes null
        // through.
        String email = uEditable != null ? uEditable.toString().trim().replace(" ","") : null;
        String errorMsg = checkEmail(email);
        // A non-empty message from checkEmail means invalid: it is shown and logged with the
        // entered email. A valid result leaves an older error visible; only typing hides it.
        if(!TextUtils.isEmpty(errorMsg)){
            binding.viewErrorMsg.setVisibility(View.VISIBLE);
            binding.viewErrorMsg.setText(errorMsg);
            BaseBuried.getInstance().uploadBuried("open_account","login",BaseBuried.buiriedResponse,"email:"+email);
            return false;
        }
        return true;
    }

    /**
     * 根据输入内容在后台生成邮箱后缀联想列表
     */
    private void notifyEmailData(String inputEmail){
        // Runs on easyThread. With an "@" not at the end, e.g. "bob@gm", it splits to
        // ["bob","gm"], searches "@gm" and prefixes "bob" to each matching suffix; otherwise, e.g.
        // "bob" or "bob@", it removes every "@" and appends every entry of emailEnd.
        Callable<List<String>> callable = new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                List<String> list = new ArrayList<>();
                String content = inputEmail;
                if(TextUtils.isEmpty(content)){
                    return list;
                }
                if(content.contains("@")&&!content.endsWith("@")){
                    // For "a@b@c" the split gives ["a","b","c"], so "@c" is searched and "a" is
                    // the prefix, dropping the middle part.
                    String[] parts = content.split("@");
                    if(parts.length>0){
                        List<String> matched = search("@"+parts[parts.length-1]);
                        if(matched.size()<=0){
                            list.clear();
                        }else{
                            for(String suffix : matched){
                                list.add(parts[0]+suffix);
                            }
                        }
                    }
                }else{
                    if(content.endsWith("@")){
                        content = content.replace("@","");
                    }
                    list.clear();
                    for(int i=0;i<emailEnd.length;i++){
                        list.add(content+emailEnd[i]);
                    }
                }
                //唯一的联想结果与输入一致时不再显示
                if(list.size()==1){
                    String only = list.get(0);
                    if(inputEmail.endsWith(only)){
                        list.clear();
                    }
                }
                return list;
            }
        };
        AsyncCallback<List<String>> callback = new AsyncCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                // Non-empty input with a non-empty list replaces the suggestions and shows the
                // list; non-empty input with a null list returns leaving things as they were; any
                // other case empties and hides the list.
                if(!TextUtils.isEmpty(inputEmail)&&(list==null||list.size()>0)){
                    if(list!=null&&list.size()>0){
                        emailList.clear();
                        emailList.addAll(list);
                        emailAdapter.notifyDataSetChanged();
                        if(binding.recycleEmail.getVisibility()!=View.VISIBLE){
                            binding.recycleEmail.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                }
                emailList.clear();
                emailAdapter.notifyDataSetChanged();
                binding.recycleEmail.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(Throwable e) {

            }
        };
        easyThread.async(callable,callback);
    }

    /**
     * 在邮箱后缀列表中查找匹配的后缀（忽略大小写）
     */
    public List<String> search(String keyword){
        List<String> list = new ArrayList<>();
        // Pattern.quote makes the keyword literal, so "." is not a wildcard, and find() matches it
        // anywhere in a suffix, ignoring case.
        Pattern pattern = Pattern.compile(Pattern.quote(keyword),Pattern.CASE_INSENSITIVE);
        for(int i=0;i<emailEnd.length;i++){
            if(pattern.matcher(emailEnd[i]).find()){
                list.add(emailEnd[i]);
            }
        }
        return list;
    }

    public void showConfirmCancelDialog(){
        if(confirmCancelBindEmailDialog==null){
            confirmCancelBindEmailDialog = new ConfirmCancelBindEmailDialog(this);
        }
        // The listener is reassigned on each show; onContinue only logs (tag 0 as close, anything
        // else as continue) and keeps the screen, while onCancel logs and finishes.
        confirmCancelBindEmailDialog.setOnViewClickListener(new ConfirmCancelBindEmailDialog.OnViewClickListener() {
            @Override
            public void onContinue(int resultTag) {
                if(resultTag==0){
                    BaseBuried.getInstance().uploadBuried("close","setPsw",BaseBuried.buiriedClick);
                }else{
                    BaseBuried.getInstance().uploadBuried("tv_continue","setPsw",BaseBuried.buiriedClick);
                }
            }

            @Override
            public void onCancel() {
                BaseBuried.getInstance().uploadBuried("cancel","fbBindEmail",BaseBuried.buiriedClick);
                finish();
            }
        });
        confirmCancelBindEmailDialog.show();
    }

    public void showEmailIsExistDialog(String email){
        if(emailHadBeenBindDialog==null){
            emailHadBeenBindDialog = new EmailHadBeenBindDialog(this);
        }
        // Updated on every call because the same dialog instance is reused for different emails.
        emailHadBeenBindDialog.setEmail(email);
        emailHadBeenBindDialog.setOnViewClickListener(new EmailHadBeenBindDialog.OnViewClickListener() {
            @Override
            public void onClick() {
                emailHadBeenBindDialog.cancel();
            }
        });
        emailHadBeenBindDialog.show();
    }

    /**
     * 检查邮箱是否存在了
     */
    public void checkEmailIsExist(){
        // Invalid input stops here with the error already shown, so no request goes out.
        if(!isEmailRight()){
            return ;
        }
        // The button reads "verify" while the request runs; the response callbacks restore it.
        binding.tvSubmit.setText(getString(R.string.tv_verify));
        Editable uEditable = binding.viewEmailInput.getText();
        String uName = uEditable != null ? uEditable.toString() : "";
        if(!TextUtils.isEmpty(uName)){
            // Removes spaces so the sent address matches what isEmailRight validated.
            uName=uName.replace(" ","");
        }
        RequestCheckEmailValid requestCheckEmailValid = new RequestCheckEmailValid(NetworkAPIConstant.getSocializeApi().requestParam,NetworkAPIConstant.getSocializeApi().requestParam);
        requestCheckEmailValid.setEmail(uName);
        showLoadingView(true);
        BaseBuried.getInstance().uploadBuried("checkEmail","fbBindEmail",BaseBuried.buiriedRequest,"bindEmail:"+uName);
        // Final copy captured by the callbacks so the navigation and dialog use the address that
        // was actually checked.
        final String bindEmail = uName;
        // A new presenter is built per submit; only the email-check callbacks act, the rest are
        // empty.
        FbBindEmailPresent fbBindEmailPresent = new FbBindEmailPresent(new FbBindEmailContract.View() {
            @Override
            public void respBindEmailSetPswSuccess(Object obj) {

            }

            @Override
            public void respBindEmailSetPswFailed(Object obj) {

            }

            @Override
            public void respCheckEmailValidSuccess(Object obj) {
                // Skips all UI work once the activity is being recycled, since the response can
                // arrive after the screen is gone.
                if(isActivityIsRecycling()){
                    return ;
                }
                binding.tvSubmit.setText(getString(R.string.tv_submit_str));
                showLoadingView(false);
                if(obj instanceof RespEmailValidBean){
                    // Data "1" means the email is free, and the flow moves to password setup; any
                    // other value opens the already-bound dialog. A payload that is not
                    // RespEmailValidBean only restores the button and loader.
                    if("1".equals(((RespEmailValidBean)obj).getData())){
                        //进行下一步跳转设置密码
                        toSetPsw(bindEmail);
                        BaseBuried.getInstance().uploadBuried("checkEmail","fbBindEmail",BaseBuried.buiriedResponse,"email is valid");
                    }else{
                        //通知用户该邮箱已经存在
                        showEmailIsExistDialog(bindEmail);
                        BaseBuried.getInstance().uploadBuried("checkEmail","fbBindEmail",BaseBuried.buiriedResponse,"email is invalid");
                    }
                }
            }

            @Override
            public void respCheckEmailValidFailed(Object obj) {
                if(isActivityIsRecycling()){
                    return ;
                }
                showLoadingView(false);
                binding.tvSubmit.setText(getString(R.string.tv_submit));
                String errorMsg = getString(R.string.tv_net_error);
                // A String payload is shown as the server's message; anything else falls back to
                // the generic network error.
                if(obj instanceof String){
                    errorMsg = (String)obj;
                }
                binding.viewErrorMsg.setText(errorMsg);
                binding.viewErrorMsg.setVisibility(View.VISIBLE);
                BaseBuried.getInstance().uploadBuried("checkEmail","fbBindEmail",BaseBuried.buiriedResponse,errorMsg);
            }

            @Override
            public void respCheckFbStatusSuccess(Object obj) {

            }

            @Override
            public void respCheckFbStatusFailed(Object obj) {

            }

            @Override
            public void respError(Object obj) {
                if(isActivityIsRecycling()){
                    return ;
                }
                showLoadingView(false);
                binding.tvSubmit.setText(getString(R.string.tv_submit));
                //显示网络错误
                String errorMsg = getString(R.string.tv_net_error);
                binding.viewErrorMsg.setText(errorMsg);
                binding.viewErrorMsg.setVisibility(View.VISIBLE);
                BaseBuried.getInstance().uploadBuried("checkEmail","fbBindEmail",BaseBuried.buiriedResponse,errorMsg);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void tokenInvalid() {

            }
        });

        fbBindEmailPresent.reqCheckEmailValid(requestCheckEmailValid);
    }

    /**
     * 跳转到设置密码的界面
     */
    public void toSetPsw(String bindEmail){
        Intent intent = new Intent();
        // fbId travels with the email so the next screen can complete the binding; it may be null.
        intent.putExtra("email",bindEmail);
        intent.putExtra("fbId",fbId);
        intent.setClass(this,FbBindEmailSetPswActivity.class);
        BaseBuried.getInstance().uploadBuried("intent_to_set_psw","fbBindEmail",BaseBuried.buiriedClick);
        // This screen stays open underneath; it finishes later on the bind-success or
        // confirm-finish event.
        startActivity(intent);
    }


    private void hideErrorView() {
        // Hides the error only when it is currently visible.
        if(binding.viewErrorMsg!=null){
            if(binding.viewErrorMsg.getVisibility()==View.VISIBLE){
                binding.viewErrorMsg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置是否显示删除按钮
     * @param uName
     */
    private void setClearIconVisible(String uName){
        // A null name leaves the icon unchanged; an empty one hides it.
        if(uName!=null){
            int visibility = uName.length()>0?View.VISIBLE:View.GONE;
            binding.imgClear.setVisibility(visibility);
        }
    }

    @Override
    protected void facebookCallSuccess(String obj) {

    }

    @Override
    protected void facebookCallCancel(String obj) {

    }

    @Override
    protected void facebookCallError(String obj) {

    }

    @Override
    public void respRegisterFailed(String error) {

    }

    @Override
    public void respSkError() {

    }

    @Override
    public void respRegisterLimit(String msg, RegisterModel model) {

    }

    @Override
    public void respLoginFailInBlackList() {

    }

    @Override
    public void respLoginFailEmailIsNotRegister() {

    }

    @Override
    public void respLoginFailPwdError(Object obj) {

    }

    @Override
    protected void showLoadingView(boolean show) {
        // Maps the loading flag to the inherited showLoader and closeLoader.
        if(show){
            showLoader();
        }else{
            closeLoader();
        }
    }

    @Override
    protected void requestFail(String errorMsg) {

    }

    @Override
    protected void requestError(String errorMsg) {

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    protected void loginChangePwdSuccessCall(Object obj) {

    }

    @Override
    protected void requestEmailUnRegister() {

    }

    @Override
    protected void requestPwdMoreFail() {

    }

    @Override
    public void closeLoading() {

    }

    /**
     * 订阅接收其他界面发出的通知
     * 当FB Email 绑定邮箱成功之后，通知该页面销毁
     *
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateView(EventResultBean resultBean) {
        // MAIN thread mode delivers events on the UI thread, so finish runs there; either of the
        // two codes closes the screen, and all other codes are ignored.
        if (resultBean.getEventCode() == EventContractCode.FB_EMAIL_BIND_EMAIL_SUCCESS.intValue()) {
            finish();
        }else if(resultBean.getEventCode()== EventContractCode.FB_CONFIRM_FINISH.intValue()){
            finish();
        }
    }

}
