/*
 * Base screen for entering a new phone number: a subclass passes its input view and error label to
 * setView, then calls checkPhoneNumber, which validates the number and submits the change through
 * AccountPresent. A validation failure switches the input to its error look and shows a message. A
 * successful change posts an EventBus event with code 3012 and closes the screen. The view helpers
 * do nothing until setView has supplied both views.
 */
package com.nordelia.app.activity.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nordelia.app.R;
import com.nordelia.app.activity.account.presenter.AccountPresent;
import com.nordelia.app.activity.account.view.AccountContract;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.EventResultBean;
import com.nordelia.app.entity.request.AccountRequest;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.CustomEditInputView;
import com.nordelia.app.view.CustomLoadingBtnView;

import org.greenrobot.eventbus.EventBus;

public abstract class UserPhoneNumberActivity extends BaseNewActivity implements View.OnClickListener{


    protected TextView tvError;
    protected CustomEditInputView editPhone;
    /**
     * Tag sent with every tracking event from this class; it stays empty unless a subclass assigns
     * it.
     */
    protected String TAG = "";

    /**
     * An empty number is ignored; checkPhoneNumber calls this only after all of its checks pass.
     */
    private void savePhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return;
        showLoading();
        BaseBuried.getInstance().uploadBuried("set_phone", TAG, BaseBuried.buiriedRequest, "phone:" + phoneNumber);
        // Each UI callback returns early once the activity is destroyed or finishing, so no view
        // or toast is touched after the screen closes.
        AccountPresent present = new AccountPresent(new AccountContract.View() {
            @Override
            public void closeLoading() {
                closeLoader();
            }

            @Override
            public void showLoading() {
                showLoader();
            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void changeAccountPhoneSuccess(Object object) {
                if (UserPhoneNumberActivity.this.isDestroyed() || UserPhoneNumberActivity.this.isFinishing()) {
                    return;
                }
                closeLoading();
                BaseBuried.getInstance().uploadBuried("set_phone", TAG, BaseBuried.buiriedResponse);
                // The event is posted before finish so that subscribers elsewhere receive code
                // 3012 as this screen closes.
                EventBus.getDefault().post(new EventResultBean<>("", 3012));
                finish();
            }

            @Override
            public void changeAccountPhoneFailed(String object) {
                if (UserPhoneNumberActivity.this.isDestroyed() || UserPhoneNumberActivity.this.isFinishing()) {
                    return;
                }
                closeLoading();
                ToastUtils.getInstance().showErrorMessage(object);
                BaseBuried.getInstance().uploadBuried("set_phone", TAG, BaseBuried.buiriedResponse, "failed:" + object);
            }

            @Override
            public void respAccountPhoneSuccess(Object object) {

            }

            @Override
            public void respAccountPhoneFailed(String msg) {

            }

            @Override
            public void respError(boolean isCheckAccountVerify) {
                if (UserPhoneNumberActivity.this.isDestroyed() || UserPhoneNumberActivity.this.isFinishing()) {
                    return;
                }
                closeLoading();
                ToastUtils.showErrorToast(getAppSource().getString(R.string.tv_connect_error), false);
                BaseBuried.getInstance().uploadBuried("set_phone", TAG, BaseBuried.buiriedResponse, "error");
            }
        });

        // The same change-phone path from the socialize API is passed as both constructor
        // arguments.
        AccountRequest request = new AccountRequest(NetworkAPIConstant.getSocializeApi().changeAccountPhoneApi, NetworkAPIConstant.getSocializeApi().changeAccountPhoneApi);
        request.setPhone(phoneNumber);
        present.changeAccountPhone(request);
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void tokenInvalid() {

    }

    /**
     * This toggles clickability rather than the enabled state: the button is clickable exactly
     * when the number is non-empty, and a null button is ignored.
     */
    public void checkBtnStatus(String phoneNumber, CustomLoadingBtnView btnView) {
        if (btnView == null) return;
        if (TextUtils.isEmpty(phoneNumber)) {
            btnView.setClickable(false);
        } else {
            btnView.setClickable(true);
        }
    }

    /**
     * Checks run in order: empty, shorter than 10 characters, first character not 6 to 9. For
     * example, "98765" fails on length, while "5123456789" passes the length check but fails the
     * first-digit check. Only a number passing all three restores the normal view and is saved.
     */
    public void checkPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            showMobilePhoneView(false);
            setErrorMsg(getResources().getString(R.string.tv_mobile_empty));
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "mobile is empty");
            return;
        }
        if (phoneNumber.length() < 10) {
            showMobilePhoneView(false);
            setErrorMsg(getResources().getString(R.string.txt_gu_mobile_number_invalid_format));
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "mobile length <10:" + phoneNumber);
            return;
        }
        //印度手机号码验证:以6-9开头
        if (!phoneNumber.startsWith("6") && !phoneNumber.startsWith("7") && !phoneNumber.startsWith("8") && !phoneNumber.startsWith("9")) {
            showMobilePhoneView(false);
            setErrorMsg(getResources().getString(R.string.tv_mobile_error));
            BaseBuried.getInstance().uploadBuried("send_request", TAG, BaseBuried.buiriedClick, "mobile is not valid:" + phoneNumber);
            return;
        }
        showMobilePhoneView(true);
        savePhoneNumber(phoneNumber);
    }

    /**
     * A null label or an empty message leaves the previous error text in place.
     */
    public void setErrorMsg(String msg) {
        if (tvError != null && !TextUtils.isEmpty(msg)) {
            tvError.setText(msg);
        }
    }

    public void setView(CustomEditInputView editPhone, TextView tvPhoneErrorTip) {
        this.editPhone = editPhone;
        this.tvError = tvPhoneErrorTip;
    }

    /**
     * The call does nothing unless both the input and the error label have been set through
     * setView.
     */
    public void showMobilePhoneView(boolean isShowNormal) {
        if (editPhone == null || tvError == null) return;
        if (isShowNormal) {
            editPhone.showNormalView();
            tvError.setVisibility(View.GONE);
        } else {
            editPhone.showErrorView();
            tvError.setVisibility(View.VISIBLE);
        }
    }
}
