/*
 * A Robolectric test checks that the India withdraw screen refuses bad input without calling the
 * server. An amount above the balance or below the minimum shows a message under the field.
 * Tapping withdraw then leaves the screen in place and saves no payee. The test goes on through
 * channel, bank and bank-details screens. Saving without an IFSC code shows an error and keeps the
 * details screen open.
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

/** Withdraw rules: amount above the balance or below the minimum, an empty IFSC. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called once before the test, which then reads the stub account it creates.
        AppDriver.server();
    }

    @Test
    public void amountLimitsAndEmptyIfscAreRefused() throws Exception {
        AppDriver app = new AppDriver();
        Api.Account account = WithdrawTest.loginWithBalance(app, 1000);
        WithdrawIndiaActivity withdraw = WithdrawTest.openWithdraw(app);
        EditText amount = withdraw.findViewById(R.id.edit_withdraw_amount);
        TextView error = withdraw.findViewById(R.id.tv_amount_error);
        // 5000 exceeds the balance of 1000; the message is checked with no wait, so validation
        // runs as the text changes.
        amount.setText("5000");
        assertTrue("above the balance", error.isShown() && error.getText().toString().equals("Not enough balance: ₹1000.00 available"));
        // 50 is below the 100 minimum, and the message replaces the balance one in the same view.
        amount.setText("50");
        assertTrue("below the minimum", error.isShown() && error.getText().toString().equals("The minimum withdrawal is ₹100.00"));
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        // Runs the app for 1000 with a condition that never holds, so any reply to a request would
        // have arrived.
        app.runUntil(() -> false, 1000);
        // The screen is still current and the account has no payee, so the invalid tap sent
        // nothing.
        assertTrue("nothing is asked of the server", app.current() == withdraw && account.payee == null);

        // Adding an account goes from channel, to bank, to the bank-details screen.
        withdraw.findViewById(R.id.tv_add_withdraw_account).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof WithdrawChannelForIndiaActivity, 10000));
        RecyclerView channels = app.current().findViewById(R.id.rv_list);
        // This wait is not asserted; an empty list fails on the click that follows.
        app.runUntil(() -> channels.getChildCount() > 0, 5000);
        channels.getChildAt(0).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof WithdrawSelectReceiverBankActivity, 10000));
        RecyclerView banks = app.current().findViewById(R.id.rv_popular_bank_list);
        assertTrue(app.runUntil(() -> banks.getChildCount() > 0, 10000));
        banks.getChildAt(0).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof WithdrawEditIfscActivity, 10000));
        WithdrawEditIfscActivity edit = (WithdrawEditIfscActivity) app.current();
        // Every field but the IFSC code is filled, so that code alone decides the refusal.
        WithdrawTest.type(edit, R.id.edit_account_number, "123456789012");
        WithdrawTest.type(edit, R.id.edit_holder_name, "Asha Rao");
        WithdrawTest.type(edit, R.id.edit_mobile_phone, "9876543210");
        edit.findViewById(R.id.tv_save).performClick();
        app.runUntil(() -> false, 1000);
        TextView ifscError = edit.findViewById(R.id.tv_ifsc_error);
        assertTrue("an empty IFSC is refused", ifscError.isShown() && ifscError.getText().toString().equals("Enter the IFSC code"));
        // The details screen stays open and no payee is saved on the account.
        assertTrue(!edit.isFinishing() && account.payee == null);
    }
}
