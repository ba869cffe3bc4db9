/*
 * Drives the app under Robolectric through a full withdrawal against the stub server. A freshly
 * registered account logs in and is funded by a deposit order the server marks paid. It then adds
 * a bank account through the channel, bank and form screens, and submits with a phone code and two
 * confirmations. Each step clicks real views and then asserts app.runUntil on a condition, so a
 * step that never happens fails where it stalls. The static helpers are also used by
 * WithdrawTrackTest and need loginWithBalance to run first: openWithdraw looks up the main screen
 * it leaves, and submit uses its user's token.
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


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawal: a logged-in real account with a paid deposit withdraws to a bank account it adds on the way. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void withdrawToNewBankAccount() throws Exception {
        AppDriver app = new AppDriver();
        Api.Account account = loginWithBalance(app, 1000);
        WithdrawIndiaActivity withdraw = openWithdraw(app);
        assertTrue("the balance shows", AppDriver.texts(withdraw.getWindow().getDecorView()).contains("Available to withdraw: ₹1000.00"));

        withdraw.findViewById(R.id.tv_add_withdraw_account).performClick();
        assertTrue("the channel list opens", app.runUntil(() -> app.current() instanceof WithdrawChannelForIndiaActivity, 10000));
        RecyclerView channels = app.current().findViewById(R.id.rv_list);
        // Not asserted: if the list stays empty, getChildAt(0) returns null and the click below
        // throws a NullPointerException.
        app.runUntil(() -> channels.getChildCount() > 0, 5000);
        channels.getChildAt(0).performClick();
        assertTrue("the bank list opens", app.runUntil(() -> app.current() instanceof WithdrawSelectReceiverBankActivity, 10000));
        RecyclerView banks = app.current().findViewById(R.id.rv_popular_bank_list);
        assertTrue("the server's banks arrive", app.runUntil(() -> banks.getChildCount() > 0, 10000));
        banks.getChildAt(0).performClick();
        assertTrue("the account form opens", app.runUntil(() -> app.current() instanceof WithdrawEditIfscActivity, 10000));
        WithdrawEditIfscActivity edit = (WithdrawEditIfscActivity) app.current();
        // type only fits CustomEditInputView fields, so the IFSC field, an IfscEditInputView, is
        // set directly. It gets just "0001234", while the assertion after saving expects the
        // server to hold "SBIN0001234".
        type(edit, R.id.edit_account_number, "123456789012");
        ((IfscEditInputView) edit.findViewById(R.id.edit_ifsc)).getEditView().setText("0001234");
        type(edit, R.id.edit_holder_name, "Asha Rao");
        type(edit, R.id.edit_mobile_phone, "9876543210");
        edit.findViewById(R.id.tv_save).performClick();
        // Both must hold: the payee is stored on the server account and the form is finishing.
        // Saving without closing, or closing without saving, fails here.
        assertTrue("the server keeps the account", app.runUntil(() -> account.payee != null && edit.isFinishing(), 10000));
        assertEquals("SBIN0001234", account.payee.get("ifscCode"));
        // The list is on the withdraw screen opened earlier, which stays alive beneath the pushed
        // screens; the new account's single payee gives one row.
        RecyclerView list = withdraw.findViewById(R.id.rv_withdraw_info_list);
        assertTrue("the account is listed", app.runUntil(() -> list.getChildCount() == 1, 10000));

        ((EditText) withdraw.findViewById(R.id.edit_withdraw_amount)).setText("300");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        assertTrue("the new account needs a phone code", app.runUntil(() -> app.current() instanceof OTPChangePhoneActivity, 10000));
        type(app.current(), R.id.edit_otp_phone, "9876543210");
        app.current().findViewById(R.id.tv_send).findViewById(R.id.btn_action).performClick();
        assertTrue("the code screen opens", app.runUntil(() -> app.current() instanceof OTPCodePhoneActivity, 10000));
        Thread.sleep(1000); // the time a person takes to read the code
        ((EditText) app.current().findViewById(R.id.edit_otp_code)).setText(AppDriver.server.api.otps.get("9876543210"));
        // The code is read from the stub server's otps map, keyed by the phone number typed
        // before. Nothing is clicked after setting it, so entering the text alone must set off the
        // check.
        assertTrue("the server accepts the code", app.runUntil(() -> account.payeeVerified, 10000));
        assertTrue("the details to confirm", app.runUntil(() -> dialogView(R.id.tv_confirm_continue) != null, 10000));
        dialogView(R.id.tv_confirm_continue).performClick();
        assertTrue("the last confirmation", app.runUntil(() -> dialogView(R.id.tv_confirm) != null, 10000));
        dialogView(R.id.tv_confirm).performClick();
        assertTrue("the progress screen opens", app.runUntil(() -> app.current() instanceof WithDrawProcessActivity, 10000));
        // The server balance must then be 1000 − 300 = 700, compared with a 0.001 tolerance since
        // it is a double.
        assertTrue(app.runUntil(() -> AppDriver.texts(app.current().getWindow().getDecorView()).contains("INR 300.00"), 10000));
        assertEquals(700.0, account.balance, 0.001);
    }

    /** A withdrawal request as the app's submit sends it; answers its order number. */
    static String submit(double amount) throws Exception {
        // The new order is found by skipping the orders counted before the post, which relies on
        // orders iterating in insertion order. get() throws NoSuchElementException if the post
        // added no order.
        int before = AppDriver.server.api.orders.size();
        // Posts to the withdraw endpoint without any screen and needs a logged-in user for the
        // token. The amount is a double, so 300 goes into the JSON as "300.0".
        AppDriver.post(NetworkAPIConstant.getSocializeApi().withdrawCheckApi, "{\"token\":\"" + UserManager.getInstance().getUserEntity().getJavaToken()
                + "\",\"amount\":\"" + amount + "\",\"collectionAccountType\":\"01\",\"holderName\":\"Asha Rao\",\"bankAccountNumber\":\"123456789012\","
                + "\"ifscCode\":\"SBIN0001234\",\"bankName\":\"State Bank of India\",\"mobile\":\"9876543210\"}");
        return AppDriver.server.api.orders.values().stream().skip(before).findFirst().get().orderNo;
    }

    static Api.Account loginWithBalance(AppDriver app, double amount) throws Exception {
        return loginWithBalance(app, amount, "IN");
    }

    static Api.Account loginWithBalance(AppDriver app, double amount, String country) throws Exception {
        StubServer server = AppDriver.server();
        app.startToMain();
        // System.nanoTime makes each address new, so every call registers an account with no
        // earlier payees or orders.
        String email = "withdraw" + System.nanoTime() + "@mail.com";
        AppDriver.post(NetworkAPIConstant.getSocializeApi().registerApi, "{\"accountNumber\":\"" + email + "\",\"password\":\"secret12\"}");
        // These fields are set on the server's account before the app logs in, so they are in
        // place for everything it loads afterwards.
        Api.Account account = server.account(email);
        account.country = country;
        account.kycName = "Asha Rao";
        account.panNum = "ABCDE1234F";
        LoginNewActivity login = app.launch(LoginNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class));
        ((EditText) login.findViewById(R.id.view_email_input)).setText(email);
        ((EditText) login.findViewById(R.id.view_pwd_input)).setText("secret12");
        login.findViewById(R.id.view_login_submit).performClick();
        // Matching the email rejects a user left in the UserManager singleton by an earlier test;
        // NewMainActivity must also be on top.
        assertTrue("the real account logs in", app.runUntil(() -> UserManager.getInstance().getUserEntity() != null
                && email.equals(UserManager.getInstance().getUserEntity().getEmail()) && app.current() instanceof NewMainActivity, 30000));
        // An amount of zero or less skips the deposit entirely.
        if (amount > 0) {
            String token = UserManager.getInstance().getUserEntity().getJavaToken();
            int before = server.api.orders.size();
            AppDriver.post(NetworkAPIConstant.getInstance().createOrderApi, "{\"token\":\"" + token + "\",\"amount\":\"" + amount + "\",\"channelCode\":\"UPI\",\"payType\":\"01\"}");
            // payDeposit marks the new order paid, which is what funds the balance checked later.
            server.payDeposit(server.api.orders.values().stream().skip(before).findFirst().get().orderNo);
        }
        return account;
    }

    /** Me tab, then "Withdraw". */
    static WithdrawIndiaActivity openWithdraw(AppDriver app) throws Exception {
        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        assertTrue("the Me tab shows", app.runUntil(() -> main.findViewById(R.id.layout_withdraw) != null && main.findViewById(R.id.layout_withdraw).isShown(), 10000));
        main.findViewById(R.id.layout_withdraw).performClick();
        assertTrue("the withdraw screen opens", app.runUntil(() -> app.current() instanceof WithdrawIndiaActivity, 10000));
        WithdrawIndiaActivity withdraw = (WithdrawIndiaActivity) app.current();
        // Not asserted: it ends when a pending withdrawal moves the app to
        // WithDrawProcessActivity, or when the screen shows "1000.00" and the minimum text. Any
        // other balance never matches that text, so the wait just runs out and the screen is
        // returned anyway.
        app.runUntil(() -> app.current() instanceof WithDrawProcessActivity || AppDriver.texts(withdraw.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.contains("1000.00")) && AppDriver.texts(withdraw.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("The minimum withdrawal is")), 20000);
        return withdraw;
    }

    static void type(android.app.Activity a, int id, String text) {
        ((CustomEditInputView) a.findViewById(id)).getEditView().setText(text);
    }

    /**
     * Gives null when Robolectric has recorded no dialog or the latest one is no longer showing,
     * which lets it serve as a runUntil condition.
     */
    static View dialogView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.findViewById(id) : null;
    }

}
