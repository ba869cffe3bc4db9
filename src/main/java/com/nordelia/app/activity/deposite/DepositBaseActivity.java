/*
 * Base for deposit screens that sends the user to login or registration and starts the Cashfree
 * UPI payment flow. Subclasses implement the abstract callbacks, which report every payment
 * outcome. callCashFreeSdk registers a checkout callback with CFPaymentGatewayService on first
 * use, then hands the order to CashFreeManage.toUpiIntent. Page-load and error results from that
 * call come back through payUPageLoad and callError, while the gateway's verify and failure
 * results come back through callSuccess and callFail. Cashfree results are tagged
 * CALL_TYPE_CASH_FREE so a subclass can tell them apart from the PayU type.
 */
package com.nordelia.app.activity.deposite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.guru.paylibrary.cashfree.CashFreeManage;
import com.nordelia.app.activity.LoginActivity;
import com.nordelia.app.activity.base.BaseActivity;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.UserGAIDEntity;

public abstract class DepositBaseActivity extends BaseActivity {

    /**
     * Type tags passed back through the abstract callbacks so one subclass can serve more than one
     * gateway; they are instance fields, not constants.
     */
    protected int CALL_TYPE_PAY_U = 1;
    protected int CALL_TYPE_CASH_FREE = 2;

    /**
     * Created lazily in callCashFreeSdk and set back to null when registration throws, so the next
     * call tries to register again.
     */
    private CFCheckoutResponseCallback cfCheckoutResponseCallback;
    /**
     * Opens RegisterNewActivity by default, or LoginNewActivity when the app's GAID entity has
     * both a non-empty gaid and a non-empty source. If reading or building the GAID throws, it
     * opens LoginActivity instead. The bundle is forwarded, and the result returns to
     * onActivityResult with requestCode equal to flag.
     */
    protected void intentToLoginOrRegisterForResult(Bundle proBundle, int flag) {
            Class forward = RegisterNewActivity.class;
        try {
                forward = RegisterNewActivity.class;
                UserGAIDEntity gaidEntity = MyApplication.getInstance().getOrBuildUserGaid();
                if (gaidEntity != null) {
                    String gaid = gaidEntity.getGaid();
                    String source = gaidEntity.getSource();
                    if (!TextUtils.isEmpty(gaid) && !TextUtils.isEmpty(source)) {
                        forward = LoginNewActivity.class;
                    }
                }
        }catch (Exception e){
            forward =  LoginActivity.class;
        }
            Intent intent = new Intent(this, forward);
            if (proBundle != null) {
                intent.putExtras(proBundle);
            }
            startActivityForResult(intent, flag);
    }

    public abstract <T> void callSuccess(String orderId, int type, T data);

    public abstract void callFail(String orderId, int type, String err);

    public abstract void callHash(String key, String hash, Object data);

    public abstract void payUPageLoad(int type, String url);

    public abstract void callError(String orderId, int type, String err);

    /**
     * The checkout callback is registered before the UPI intent is requested so that verify and
     * failure results have a receiver.
     */
    public void callCashFreeSdk(Context context, String orderId, String totalAmount, String token){
        if(cfCheckoutResponseCallback == null){
            cfCheckoutResponseCallback = new CFreeCheckPayResCallBack();
            try {
                CFPaymentGatewayService.getInstance().setCheckoutCallback(cfCheckoutResponseCallback);
            } catch (CFException e) {
                e.printStackTrace();
                cfCheckoutResponseCallback = null;
                callError(orderId, CALL_TYPE_CASH_FREE, "err:cashFree:" + e.getLocalizedMessage());
            }
        }
        CashFreeManage cashFreeManage = new CashFreeManage();
        // The orderId in onError is the one CashFreeManage reports; it shadows the method
        // parameter.
        cashFreeManage.toUpiIntent(context, orderId,totalAmount, token, new CashFreeManage.CashFreeCallback() {
            @Override
            public void onError(String orderId, String err) {
                callError(orderId, CALL_TYPE_CASH_FREE, "err:cashFree:" + err);
            }

            @Override
            public void onLoadComplete(String result) {
                payUPageLoad(CALL_TYPE_CASH_FREE, result);
            }
        });
    }

    /**
     * Maps the gateway's results onto the abstract callbacks. A verified payment passes an empty
     * string as its data, and a failure passes the CFErrorResponse message.
     */
    private class CFreeCheckPayResCallBack implements  CFCheckoutResponseCallback {
        @Override
        public void onPaymentVerify(String s) {
            callSuccess(s, CALL_TYPE_CASH_FREE, "");
        }

        @Override
        public void onPaymentFailure(CFErrorResponse cfErrorResponse, String s) {
            callFail(s, CALL_TYPE_CASH_FREE, cfErrorResponse.getMessage());
        }
    }

    /**
     * Adds nothing to the superclass handling; results started by intentToLoginOrRegisterForResult
     * arrive here with requestCode equal to flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
