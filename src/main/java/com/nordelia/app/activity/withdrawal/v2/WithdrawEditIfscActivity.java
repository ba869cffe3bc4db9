/*
 * Runs through the base activity's hooks in order. getIntentData parses the two JSON models,
 * initView takes the binding, initViewData fills the form, initViewListener wires the clicks, and
 * initNetRequest creates the presenter. Fetching branches and saving both need present to exist
 * already. The branch list is fetched at most once per screen, trimmed to the chosen bank's
 * prefix, cached in branchList and offered in a search dialog. Saving runs checkInput, sends a
 * WithDrawCheckRequest, and waits for the presenter to call responseWithdrawAccount,
 * respWithDrawError or respError.
 */
package com.nordelia.app.activity.withdrawal.v2;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.withdrawal.WithDrawalContract;
import com.nordelia.app.activity.withdrawal.WithDrawalPresent;
import com.nordelia.app.databinding.ActivityWithdrawEditIfscBinding;
import com.nordelia.app.entity.BaseTypeBean;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.IFSCBankBean;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.entity.request.WithDrawCheckRequest;
import com.nordelia.app.entity.request.WithDrawIfscRequest;
import com.nordelia.app.entity.response.IFSCResponse;
import com.nordelia.app.http.base.BaseFailureBean;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.IfscUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.IDialogCall;
import com.nordelia.app.view.dialog.WithdrawSearchIfscDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bank account form of the India withdrawal: the bank chosen on the previous screen, holder name,
 * account number, IFSC (prefilled with the bank's prefix, branches searchable) and mobile. Saving
 * stores the account; event 3010 (EVENT_SAVE_WITHDRAW_ACCOUNT) closes the channel screens and makes
 * the withdraw screen reload it.
 */
public class WithdrawEditIfscActivity extends BaseNewActivity implements WithDrawalContract.View, View.OnClickListener {
    /**
     * TAG is used both as the page name and as the event name in BaseBuried reports.
     */
    private static final String TAG = "withdraw_edit_ifsc";
    private ActivityWithdrawEditIfscBinding binding;
    private WithDrawalPresent present;
    private PayInfoModel infoModel;
    private IFSCBankBean bankModel;
    /**
     * branchList stays null until a fetch succeeds, so a failed fetch is retried on the next
     * request. Once set, it holds only branches matching the bank's prefix.
     */
    private List<IFSCBankBean> branchList;

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Either model stays null when the extras or their keys are missing; every later use
            // checks for null.
            infoModel = GsonUtil.parseJson(bundle.getString("infoModel"), PayInfoModel.class);
            bankModel = GsonUtil.parseJson(bundle.getString("bankModel"), IFSCBankBean.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_edit_ifsc;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Theme 2 gets a white status bar; every other theme gets color_031027.
        if (ThemeManager.getCurrentTheme() == 2) {
            initNavigationStatusBar(getAppSource().getColor(R.color.white));
        } else {
            initNavigationStatusBar(getAppSource().getColor(R.color.color_031027));
        }
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadStart);
        // binding is null only if baseBinding is, and the later methods return early in that case.
        binding = (ActivityWithdrawEditIfscBinding) baseBinding;
    }

    @Override
    public void initViewData() {
        if (binding == null) return;
        binding.layoutTopTitle.tvTitle.setText(getAppSource().getString(R.string.txt_gu_withdraw_account));
        // The numeric arguments line up with checkInput: an IFSC is 11 characters and a mobile
        // number 10 digits.
        binding.editHolderName.setDefaultValue(getAppSource().getString(R.string.tv_account_name_hint), InputType.TYPE_CLASS_TEXT, 50);
        binding.editAccountNumber.setDefaultValue(getAppSource().getString(R.string.tv_bank_number_hint), InputType.TYPE_CLASS_NUMBER, 18);
        binding.editIfsc.setDefaultValue(getAppSource().getString(R.string.tv_ifsc_hint), InputType.TYPE_CLASS_TEXT, 11);
        binding.editMobilePhone.setDefaultValue(getAppSource().getString(R.string.tv_phone_hint), InputType.TYPE_CLASS_PHONE, 10);
        if (bankModel != null) {
            binding.tvBankName.setText(bankModel.getBankName());
            binding.ivBankIcon.setImageResource(IfscUtils.getInstance().getBankIcon(bankModel.getIfscPrefix()));
            // The bank's IFSC prefix becomes the field's head text and is shown only when it is
            // non-empty. The branch picker strips this same prefix from the chosen code before
            // filling the field.
            binding.editIfsc.setHeadText(bankModel.getIfscPrefix(), !TextUtils.isEmpty(bankModel.getIfscPrefix()));
        }
        if (infoModel != null) {
            // An existing account pre-fills name, account number and mobile; the IFSC is left for
            // the user to enter or pick.
            binding.editHolderName.setEditText(infoModel.getHolderName());
            binding.editAccountNumber.setEditText(infoModel.getBankAccountNumber());
            binding.editMobilePhone.setEditText(infoModel.getMobile());
        }
        BaseBuried.getInstance().uploadBuried(TAG, TAG, BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewListener() {
        if (binding == null) return;
        binding.layoutTopTitle.tvBack.setOnClickListener(this);
        binding.clSelectBank.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.tvRetryNow.setOnClickListener(this);
        binding.editIfsc.addFindIfscListener(this::requestIfscList);
        initViewTouchEffect(binding.layoutTopTitle.tvBack, binding.clSelectBank, binding.tvSave, binding.tvRetryNow);
    }

    @Override
    public void initNetRequest() {
        present = new WithDrawalPresent(this);
    }

    private void requestIfscList() {
        // Because of the cache, reopening the picker or pressing retry after a success sends no
        // new request.
        if (branchList != null) {
            showBranchDialog();
            return;
        }
        // The loader is closed by responseIfscList or respError.
        showLoader();
        present.requestIfscList(new WithDrawIfscRequest(NetworkAPIConstant.getSocializeApi().ifscListId, NetworkAPIConstant.getSocializeApi().ifscListId));
    }

    private void showBranchDialog() {
        WithdrawSearchIfscDialog dialog = new WithdrawSearchIfscDialog(this);
        dialog.setDialogCallback(new IDialogCall() {
            @Override
            public void sureClick(Object o) {
                IFSCBankBean branch = (IFSCBankBean) o;
                String ifsc = branch.getIfscPrefix();
                // With head "SBIN" and branch code "SBIN0001234", the field gets "0001234". If the
                // head is empty, or the code does not start with it, the full code goes in.
                String head = bankModel == null ? null : bankModel.getIfscPrefix();
                if (!TextUtils.isEmpty(head) && ifsc != null && ifsc.startsWith(head)) {
                    ifsc = ifsc.substring(head.length());
                }
                binding.editIfsc.setEditText(ifsc);
                binding.editIfsc.setEditSelectionEnd();
                binding.tvIfscBranch.setText(branch.getAddress());
                // Clears any IFSC error left over from an earlier save attempt.
                binding.tvIfscError.setVisibility(View.GONE);
            }

            @Override
            public void cancelClick() {
            }
        });
        dialog.showDialog();
        dialog.setData(bankModel, branchList);
    }

    /**
     * Checks every field, shows the first error of each and returns true when all are valid.
     */
    private boolean checkInput() {
        // No check returns early, so every invalid field shows its error at once; valid only ever
        // turns false.
        boolean valid = true;
        if (TextUtils.isEmpty(binding.editHolderName.getEditTextStr())) {
            showFieldError(binding.tvHolderNameError, R.string.tv_full_name_empty);
            valid = false;
        } else {
            binding.tvHolderNameError.setVisibility(View.GONE);
        }
        String accountNumber = binding.editAccountNumber.getEditTextStr();
        // Needs at least 9 characters, all digits. "12345678" fails on length, and "" fails on
        // length even though isDigitsOnly accepts it.
        if (accountNumber.length() < 9 || !TextUtils.isDigitsOnly(accountNumber)) {
            showFieldError(binding.tvAccountNumberError, R.string.txt_gu_withdraw_bank_account_error);
            valid = false;
        } else {
            binding.tvAccountNumberError.setVisibility(View.GONE);
        }
        // matches must cover the whole string: 4 letters, a literal 0, then 6 letters or digits,
        // 11 characters in all. "sbin0001234" passes and is upper-cased on save; "SBIN1001234"
        // fails at the fifth character.
        if (!binding.editIfsc.getIfsc().matches("[A-Za-z]{4}0[A-Za-z0-9]{6}")) {
            showFieldError(binding.tvIfscError, R.string.tv_ifsc_hint);
            valid = false;
        } else {
            binding.tvIfscError.setVisibility(View.GONE);
        }
        String mobile = binding.editMobilePhone.getEditTextStr();
        // Empty and malformed get different messages. The format is 10 digits starting with 6 to
        // 9: "9876543210" passes, while "5876543210" and "+919876543210" fail.
        if (TextUtils.isEmpty(mobile)) {
            showFieldError(binding.tvMobilePhoneError, R.string.tv_mobile_empty);
            valid = false;
        } else if (!mobile.matches("[6-9][0-9]{9}")) {
            showFieldError(binding.tvMobilePhoneError, R.string.txt_gu_mobile_number_invalid_format);
            valid = false;
        } else {
            binding.tvMobilePhoneError.setVisibility(View.GONE);
        }
        return valid;
    }

    private void showFieldError(android.widget.TextView errorView, int resId) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(getAppSource().getString(resId));
    }

    private void saveAccount() {
        // A failed check stops before any request, and its errors are already on screen.
        if (!checkInput()) return;
        WithDrawCheckRequest request = new WithDrawCheckRequest(NetworkAPIConstant.getSocializeApi().withdrawAccountId, NetworkAPIConstant.getSocializeApi().withdrawAccountId);
        if (infoModel != null) {
            request.setCollectionAccountType(infoModel.getCollectionAccountType());
            // An id of 0 is treated as no existing account, so the field is left unset; any other
            // id is sent as a string.
            if (infoModel.getCollectionAccountId() != 0) {
                request.setCollectionAccountId("" + infoModel.getCollectionAccountId());
            }
        }
        if (bankModel != null) {
            request.setBankName(bankModel.getBankName());
        }
        request.setHolderName(binding.editHolderName.getEditTextStr());
        request.setBankAccountNumber(binding.editAccountNumber.getEditTextStr());
        // Upper-casing after validation means lower-case input passes the check and is still
        // stored in capitals.
        request.setIfscCode(binding.editIfsc.getIfsc().toUpperCase());
        request.setMobile(binding.editMobilePhone.getEditTextStr());
        // The report carries the whole request serialized as JSON.
        BaseBuried.getInstance().uploadBuried("save", TAG, BaseBuried.buiriedClick, "param:" + GsonUtil.toJsonString(request));
        // The loader is closed by responseWithdrawAccount, respWithDrawError or respError.
        showLoader();
        present.saveWithdrawAccount(request);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A rapid repeat on the same view id is ignored, but the ThinkingData tracking below still
        // runs for every click.
        if (!ButtonUtils.isRapidClickByType(id)) {
            // Tapping the bank row closes the screen exactly as back does, returning to where the
            // bank was picked.
            if (id == R.id.tv_back || id == R.id.cl_select_bank) {
                BaseBuried.getInstance().uploadBuried("back", TAG, BaseBuried.buiriedClick);
                finish();
            } else if (id == R.id.tv_save) {
                saveAccount();
            } else if (id == R.id.tv_retry_now) {
                // After a failed fetch branchList is still null, so this sends the request again.
                binding.layoutError.setVisibility(View.GONE);
                requestIfscList();
            }
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    public void responseIfscList(Object data) {
        closeLoader();
        // Anything that is not an IFSCResponse, or a null list, shows the error layout and leaves
        // branchList null.
        List<IFSCBankBean> all = data instanceof IFSCResponse ? ((IFSCResponse) data).getIfscList() : null;
        if (all == null) {
            binding.layoutError.setVisibility(View.VISIBLE);
            return;
        }
        branchList = new ArrayList<>();
        // getIfscPrefix may return null, and TextUtils.isEmpty treats null like an empty prefix,
        // so every branch is kept. With prefix "HDFC", "HDFC0000001" is kept, "ICIC0000001" is
        // dropped, and codes that are null are dropped.
        String prefix = bankModel == null ? "" : bankModel.getIfscPrefix();
        for (IFSCBankBean bean : all) {
            if (TextUtils.isEmpty(prefix) || (bean.getIfscPrefix() != null && bean.getIfscPrefix().startsWith(prefix))) {
                branchList.add(bean);
            }
        }
        showBranchDialog();
    }

    @Override
    public void responseWithdrawAccount(Object data) {
        closeLoader();
        BaseBuried.getInstance().uploadBuried("save", TAG, BaseBuried.buiriedResponse, "success");
        // Code 3010 goes out with null data, so receivers act on the code alone.
        EventBus.getDefault().post(new EventResultBean<>(null, 3010));
        finish();
    }

    @Override
    public void respWithDrawError(BaseFailureBean baseFailureBean) {
        closeLoader();
        // The server's message is shown when present; a null or empty one falls back to a fixed
        // string.
        String msg = baseFailureBean == null ? null : baseFailureBean.getMessage();
        ToastUtils.getInstance().showErrorToastSimple(TextUtils.isEmpty(msg) ? getAppSource().getString(R.string.txt_gu_add_withdraw_account_error) : msg);
    }

    @Override
    public void respError(boolean isOpen) {
        closeLoader();
        // Every request failure shows the same retry layout, and its retry button re-fetches the
        // branch list rather than repeating the save.
        binding.layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        showLoader();
    }

    @Override
    public void closeLoading() {
        closeLoader();
    }

    /**
     * The remaining callbacks are left empty; this screen acts only on the IFSC list, save and
     * error replies.
     */
    @Override
    public void tokenInvalid() {
    }

    @Override
    public void respWithDrawBank(BaseTypeBean baseTypeBean) {
    }

    @Override
    public void respWithDrawBrazilBank(BaseTypeBean baseTypeBean) {
    }

    @Override
    public void respProcess(Object data) {
    }

    @Override
    public void respBalance(Object data) {
    }

    @Override
    public void respPayConfig(Object data) {
    }

    @Override
    public void responseWithdrawConfig(Object data) {
    }

    @Override
    public void respTrial(Object data) {
    }

    @Override
    public void respTrialFail(String respCode) {
    }

    @Override
    public void responseReceiverBankList(Object data) {
    }

    @Override
    public void responseWithdrawOTP(Object data) {
    }

    @Override
    public void responseWithdrawOTPFail(String respCode) {
    }
}
