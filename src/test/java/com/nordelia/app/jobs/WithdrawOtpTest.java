/*
 * A Robolectric test follows the withdraw pre-check through its OTP screens against the stub
 * server. It logs in, saves an India bank payee directly through the API and asks to withdraw. It
 * then moves from the phone OTP screen to the e-mail one and enters first a wrong code, then the
 * one the server issued. The test checks the error text, the payee's verified flag on the stub
 * account, and the return to the confirm dialog.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.otp.OTPChangeEmailActivity;
import com.nordelia.app.activity.otp.OTPChangePhoneActivity;
import com.nordelia.app.activity.otp.OTPCodeEmailActivity;
import com.nordelia.app.activity.otp.OTPCodePhoneActivity;
import com.nordelia.app.activity.withdrawal.WithDrawBrazilActivity;
import com.nordelia.app.activity.withdrawal.WithDrawProcessActivity;
import com.nordelia.app.activity.withdrawal.WithDrawTypeActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawChannelForIndiaActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawEditIfscActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawIndiaActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawSelectReceiverBankActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.CustomEditInputView;
import com.nordelia.app.view.dialog.DialogCancelWithdrawConfirm;
import com.nordelia.app.view.IfscEditInputView;
import com.nordelia.stub.Api;
import com.nordelia.stub.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The withdraw pre-check asks for an OTP: phone first, then e-mail; a wrong code shows the error. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawOtpTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called once before the class's tests, which then read AppDriver.server.api.
        AppDriver.server();
    }

    @Test
    public void otpByEmailAfterWrongCode() throws Exception {
        AppDriver app = new AppDriver();
        // The two-argument login gives no country code, unlike the legacy tests.
        Api.Account account = WithdrawTest.loginWithBalance(app, 1000);
        // Saves an India bank payee straight through the API, which needs the token of the user
        // just logged in, so the withdraw screen starts with an account to pay to.
        AppDriver.post(NetworkAPIConstant.getSocializeApi().withdrawAccountId, "{\"token\":\"" + UserManager.getInstance().getUserEntity().getJavaToken()
                + "\",\"collectionAccountType\":\"01\",\"holderName\":\"Asha Rao\",\"bankAccountNumber\":\"123456789012\","
                + "\"ifscCode\":\"SBIN0001234\",\"bankName\":\"State Bank of India\",\"mobile\":\"9876543210\"}");
        WithdrawIndiaActivity withdraw = WithdrawTest.openWithdraw(app);
        ((EditText) withdraw.findViewById(R.id.edit_withdraw_amount)).setText("200");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        // The payee is not yet verified, so the pre-check opens the phone OTP screen instead of
        // confirming.
        assertTrue("the pre-check asks for a code", app.runUntil(() -> app.current() instanceof OTPChangePhoneActivity, 10000));
        WithdrawTest.type(app.current(), R.id.edit_otp_phone, "9123456780");
        // tv_send is a container; the tappable view is its inner btn_action.
        app.current().findViewById(R.id.tv_send).findViewById(R.id.btn_action).performClick();
        assertTrue("the phone code screen", app.runUntil(() -> app.current() instanceof OTPCodePhoneActivity, 10000));
        // Switches the verification from phone to e-mail.
        app.current().findViewById(R.id.tv_change_verify_type).performClick();
        assertTrue("the e-mail screen", app.runUntil(() -> app.current() instanceof OTPChangeEmailActivity, 10000));
        WithdrawTest.type(app.current(), R.id.edit_otp_email, "pay@mail.com");
        app.current().findViewById(R.id.tv_send).findViewById(R.id.btn_action).performClick();
        assertTrue("the e-mail code screen", app.runUntil(() -> app.current() instanceof OTPCodeEmailActivity, 10000));
        OTPCodeEmailActivity code = (OTPCodeEmailActivity) app.current();
        // The stub server keeps the code it issued per address, so the test reads the right one
        // directly.
        String right = AppDriver.server.api.otps.get("pay@mail.com");
        Thread.sleep(1000); // the time a person takes to read the code
        ((EditText) code.findViewById(R.id.edit_otp_code)).setText(right.equals("000000") ? "111111" : "000000");
        TextView error = code.findViewById(R.id.tv_error);
        assertTrue("a wrong code shows the error", app.runUntil(() -> error.isShown() && "Wrong code".equals(error.getText().toString()), 10000));
        // A wrong code must leave the payee unverified.
        assertTrue(!account.payeeVerified);
        // Pauses again before retyping, as after the first read.
        Thread.sleep(1000);
        ((EditText) code.findViewById(R.id.edit_otp_code)).setText(right);
        // The issued code marks the stub account's payee as verified.
        assertTrue("the right code verifies the account", app.runUntil(() -> account.payeeVerified, 10000));
        // After verifying, the flow returns to the withdraw details, whose dialog shows the
        // continue button.
        assertTrue("back to the details to confirm", app.runUntil(() -> WithdrawTest.dialogView(R.id.tv_confirm_continue) != null, 10000));
    }
}
