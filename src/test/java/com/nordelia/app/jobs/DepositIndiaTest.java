/*
 * Runs an India deposit for a new real account under Robolectric against the stub server. The
 * account is registered through the API, then logged in through LoginNewActivity, and
 * DepositeActivity is opened as intentToDeposit opens it. The test checks the channel's minimum,
 * creates a BANK order of 1000 and sends a payment proof through a gallery result. It then
 * confirms that only server.payDeposit marks the order paid and credits the balance. The test ends
 * by checking that the remaining channels each open their own pay page. The orders and the account
 * live in the stub server, and the test reads them directly as the app changes them.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositBankTransferActivity;
import com.nordelia.app.activity.deposite.DepositCompleteUpiActivity;
import com.nordelia.app.activity.deposite.DepositThirdActivity;
import com.nordelia.app.activity.deposite.DepositeActivity;
import com.nordelia.app.activity.deposite.channel.DepositUPIQRActivity;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.dialog.DialogTransferImage;
import com.nordelia.stub.Api;
import com.nordelia.stub.StubServer;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** India deposit: a logged-in real account opens DepositeActivity as intentToDeposit does, creates an unpaid order, and the server's payment credits it. */
@RunWith(RobolectricTestRunner.class)
public class DepositIndiaTest {

    /**
     * Brings the stub server up once, before the test runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void realAccountCreatesOrderThatOnlyTheServerPays() throws Exception {
        StubServer server = AppDriver.server();

        AppDriver app = new AppDriver();
        app.startToMain();
        // The server's default country and language are set before the account is registered, so
        // the new account is expected to be an Indian, English one.
        server.api.defaultCountry = "IN";
        server.api.defaultLanguage = "en";
        // nanoTime makes the e-mail new on every run, so the registration never meets an existing
        // account.
        String email = "deposit" + System.nanoTime() + "@mail.com";
        // Registers through the API directly, so only the log-in goes through the screens.
        AppDriver.post(NetworkAPIConstant.getSocializeApi().registerApi, "{\"accountNumber\":\"" + email + "\",\"password\":\"secret12\"}");
        LoginNewActivity login = app.launch(LoginNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginNewActivity.class));
        ((EditText) login.findViewById(R.id.view_email_input)).setText(email);
        ((EditText) login.findViewById(R.id.view_pwd_input)).setText("secret12");
        login.findViewById(R.id.view_login_submit).performClick();
        // Logged in means the user entity exists and carries this e-mail; the wait allows up to
        // 30000 ms.
        boolean in = app.runUntil(() -> UserManager.getInstance().getUserEntity() != null
                && email.equals(UserManager.getInstance().getUserEntity().getEmail()), 30000);
        assertTrue("the real account logs in", in);

        assertTrue("back on the main screen", app.runUntil(() -> app.current() instanceof NewMainActivity, 10000));
        ((NewMainActivity) app.current()).intentToDeposit();
        assertTrue("the deposit screen opens", app.runUntil(() -> app.find(DepositeActivity.class) != null, 10000));
        DepositeActivity deposit = app.find(DepositeActivity.class);
        RecyclerView channels = deposit.findViewById(R.id.rlv_channel), amounts = deposit.findViewById(R.id.rlv_amount);
        // The channels are counted through the adapter (4) rather than the laid-out rows, because
        // not every row needs a view; the loop at the end scrolls to reach them.
        assertTrue("channels and amounts arrive", app.runUntil(() -> channels.getAdapter().getItemCount() == 4 && amounts.getChildCount() == 3, 20000));
        // Row 1 is the bank channel, as the order's channelCode "BANK" later confirms.
        channels.getChildAt(1).performClick();
        ((EditText) deposit.findViewById(R.id.edit_amount_value)).setText("50");
        // The order count before the tap proves that the refused amount creates no order.
        int none = server.api.orders.size();
        deposit.findViewById(R.id.tv_submit).performClick();
        // 50 is below the channel's minimum, so the error is expected to end with the minimum,
        // 100.
        assertTrue("an amount below the channel's minimum is refused", ((TextView) deposit.findViewById(R.id.tv_error_msg)).getText().toString().endsWith("100"));
        assertEquals(none, server.api.orders.size());
        // The second amount row fills the field with 1000.
        amounts.getChildAt(1).performClick();
        assertEquals("1000", ((EditText) deposit.findViewById(R.id.edit_amount_value)).getText().toString());
        // Waits 1100 ms, since the submit ignores a second tap within a second.
        app.runUntil(() -> false, 1100);

        Api.Account account = server.account(email);
        int before = server.api.orders.size();
        deposit.findViewById(R.id.tv_submit).performClick();
        assertTrue("an order is created", app.runUntil(() -> server.api.orders.size() > before, 20000));
        // Takes the first order added after the count; orderType "01" and the channel code come
        // from the chosen row.
        Api.Order order = server.api.orders.values().stream().skip(before).findFirst().get();
        assertEquals("01", order.orderType);
        assertEquals("BANK", order.channelCode);
        assertEquals("1000.00", order.applyAmount);
        assertTrue("the channel's pay page opens", app.runUntil(() -> app.current() instanceof DepositBankTransferActivity, 10000));
        // The bank page shows the amount in rupees with grouping, so 1000 appears as "₹1,000.00".
        assertTrue(AppDriver.texts(app.current().getWindow().getDecorView()).contains("₹1,000.00"));
        // Runs the app for a second with no payment, then checks that the order is still unpaid
        // and the balance is untouched.
        app.runUntil(() -> false, 1000);
        assertEquals("00", order.orderStatus);
        assertEquals(0.0, account.balance, 0.001);

        DepositBankTransferActivity bank = (DepositBankTransferActivity) app.current();
        // The upload area starts a gallery pick; receiveResult then delivers the picker's answer
        // as that pick's result.
        bank.findViewById(R.id.layout_upload).performClick();
        // A gallery that answers OK without a picture: the page stays open, with no loader left over it.
        shadowOf(bank).receiveResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                Activity.RESULT_OK, new Intent());
        // The loader view may never have been added, so a null view also counts as no loader.
        View loader = bank.findViewById(R.id.msg_content);
        assertTrue("no loader is left over the page", loader == null || !loader.isShown());
        // Waits past the one-second tap guard before the upload area is tapped again.
        app.runUntil(() -> false, 1100);
        bank.findViewById(R.id.layout_upload).performClick();
        // This time the result carries a real content URI, whose PNG bytes and size
        // DepositTicketTest.screenshot registers with the content resolver.
        shadowOf(bank).receiveResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                Activity.RESULT_OK, new Intent().setData(DepositTicketTest.screenshot(bank)));
        // DialogTransferImage previews the picked proof, and its submit button sends it.
        assertTrue("the proof is shown for sending", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogTransferImage, 20000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        // The proof is counted as uploaded once the order's payImg holds a path under "/files/".
        assertTrue("the proof reaches the order", app.runUntil(() -> order.payImg != null && order.payImg.contains("/files/"), 20000));

        // The server's payment takes effect at once, so status "01" and the 1000 credit are
        // checked without waiting.
        server.payDeposit(order.orderNo);
        assertEquals("01", order.orderStatus);
        assertEquals(1000.0, account.balance, 0.001);

        // The other channels lead to their own pay pages: a UPI app list, a UPI QR code, and the payer's UPI id first.
        Class<?>[] pages = {DepositThirdActivity.class, null, DepositUPIQRActivity.class, DepositCompleteUpiActivity.class};
        // Positions 0, 2 and 3 are tried, with pages[1] left null because the bank channel was
        // already done above. i is effectively final, so the lambdas can use it.
        for (int i : new int[]{0, 2, 3}) {
            // Rows off screen have no view holder, so the list is scrolled to the row first and
            // the test waits for the holder to appear.
            channels.scrollToPosition(i);
            assertTrue(app.runUntil(() -> channels.findViewHolderForAdapterPosition(i) != null, 5000));
            channels.findViewHolderForAdapterPosition(i).itemView.performClick();
            app.runUntil(() -> false, 1100); // the submit ignores a second tap within a second
            deposit.findViewById(R.id.tv_submit).performClick();
            // Each channel's submit must bring up the class listed for its position.
            assertTrue(pages[i].getSimpleName() + " opens", app.runUntil(() -> pages[i].isInstance(app.current()), 20000));
        }
    }

}
