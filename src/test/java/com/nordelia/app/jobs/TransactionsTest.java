/*
 * Tests the money transaction list and detail screens, using orders created on the stub server
 * through WithdrawTest and direct API posts. Each test logs in with a balance, creates deposits or
 * withdrawals, and opens the list from the Me tab through openTransactions. The list test checks
 * the order and texts of two rows. The detail test cancels a requested withdrawal and reaches live
 * chat from an unpaid deposit, the failed-deposit test uploads a picked image as payment proof,
 * and the Brazil test cancels through the tabbed list and its own detail screen. Results are
 * checked on server state such as order status, balances and tickets.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.LiveChatActivity;
import com.google.android.material.tabs.TabLayout;
import com.nordelia.app.activity.transaction.TransactionsActivity;
import com.nordelia.app.activity.transaction.TransactionsBrActivity;
import com.nordelia.app.activity.transaction.TransationAllFragment;
import com.nordelia.app.activity.transaction.TransationWithdrawalFragment;
import com.nordelia.app.activity.transaction.detail.TransactionsBrzDetailsActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.stub.Api;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Money transactions: the list from the Me tab and the detail of each order with its actions. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void listShowsDepositsAndWithdrawals() throws Exception {
        AppDriver app = new AppDriver();
        // Logging in with 1000 and withdrawing 300 leaves exactly two orders: the paid deposit and
        // the requested withdrawal.
        WithdrawTest.loginWithBalance(app, 1000);
        WithdrawTest.submit(300);
        TransactionsActivity list = (TransactionsActivity) openTransactions(app);
        RecyclerView rows = list.findViewById(R.id.msg_list);
        assertTrue("both orders are listed", app.runUntil(() -> rows.getAdapter().getItemCount() == 2, 10000));
        // Texts must equal these elements exactly, including the spaces around the minus sign.
        assertTrue("the withdrawal first", app.runUntil(() -> AppDriver.texts(rows).containsAll(List.of(" - INR300.00", "Requested")), 5000));
        // Row 1 is scrolled into place so the deposit's views are bound before they are read.
        rows.scrollToPosition(1);
        app.runUntil(() -> false, 500);
        assertTrue("then the paid deposit", AppDriver.texts(rows).containsAll(List.of("+INR1000.00", "Success")));
    }

    @Test
    public void detailCancelsWithdrawalAndOpensChat() throws Exception {
        AppDriver app = new AppDriver();
        Api.Account account = WithdrawTest.loginWithBalance(app, 1000);
        String withdrawal = WithdrawTest.submit(300);
        // The grade is set on the server account before the list loads. The unpaid deposit's
        // detail below is then expected to offer the issues desk.
        account.chatGrade = "3";
        // Creates an unpaid 500 deposit by posting straight to the create-order API with the
        // logged-in token, without going through the deposit screens.
        AppDriver.post(NetworkAPIConstant.getInstance().createOrderApi, "{\"token\":\"" + UserManager.getInstance().getUserEntity().getJavaToken()
                + "\",\"amount\":\"500\",\"channelCode\":\"UPI\",\"payType\":\"01\"}");
        TransactionsActivity list = (TransactionsActivity) openTransactions(app);
        RecyclerView rows = list.findViewById(R.id.msg_list);
        // Three orders are needed, the deposit and withdrawal from setup plus this one. At least
        // two rows must be laid out so child 1 exists.
        assertTrue(app.runUntil(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 1, 10000));

        // Child 1 is the withdrawal and child 0 the newer unpaid deposit.
        rows.getChildAt(1).findViewById(R.id.layout_content).performClick();
        assertTrue("the withdrawal's detail opens", app.runUntil(() -> app.current() instanceof TransactionsNewDetailsActivity, 10000));
        TransactionsNewDetailsActivity detail = (TransactionsNewDetailsActivity) app.current();
        View steps = detail.findViewById(R.id.recycler_view);
        assertTrue("a requested withdrawal can be cancelled", app.runUntil(() -> steps.findViewById(R.id.tv_cancel_withdraw) != null
                && steps.findViewById(R.id.tv_cancel_withdraw).isShown(), 10000));
        steps.findViewById(R.id.tv_cancel_withdraw).performClick();
        assertTrue(app.runUntil(() -> WithdrawTest.dialogView(R.id.tv_confirm) != null, 5000));
        WithdrawTest.dialogView(R.id.tv_confirm).performClick();
        // The server's own order record is polled, not the screen.
        assertTrue("the server cancels it", app.runUntil(() -> "03".equals(AppDriver.server.api.orders.get(withdrawal).orderStatus), 10000));
        // The balance back at 1000 shows the 300 held for the withdrawal was returned.
        assertEquals(1000.0, account.balance, 0.001);

        Thread.sleep(1000);
        rows.getChildAt(0).findViewById(R.id.layout_content).performClick();
        // A different detail instance must be on top, so the earlier withdrawal detail cannot pass
        // the check.
        assertTrue("the unpaid deposit's detail opens", app.runUntil(() -> app.current() instanceof TransactionsNewDetailsActivity && app.current() != detail, 10000));
        View issues = app.current().findViewById(R.id.layout_having_issues);
        assertTrue("the premium desk is offered", app.runUntil(issues::isShown, 10000));
        issues.performClick();
        assertTrue(app.runUntil(() -> WithdrawTest.dialogView(R.id.tv_contact_online) != null, 5000));
        WithdrawTest.dialogView(R.id.tv_contact_online).performClick();
        assertTrue("live chat opens", app.runUntil(() -> app.current() instanceof LiveChatActivity, 10000));
    }

    @Test
    public void failedDepositTakesPaymentProof() throws Exception {
        AppDriver app = new AppDriver();
        WithdrawTest.loginWithBalance(app, 0);
        AppDriver.post(NetworkAPIConstant.getInstance().createOrderApi, "{\"token\":\"" + UserManager.getInstance().getUserEntity().getJavaToken()
                + "\",\"amount\":\"500\",\"channelCode\":\"UPI\",\"payType\":\"01\"}");
        // reduce((a, b) -> b) keeps the last order in the map's iteration order, taken as the
        // deposit just posted.
        String deposit = AppDriver.server.api.orders.values().stream().reduce((a, b) -> b).get().orderNo;
        // The deposit is marked failed with a reason before the list is opened, so the detail
        // shows the failed state.
        AppDriver.server.failDeposit(deposit, "Payment not received");
        RecyclerView rows = openTransactions(app).findViewById(R.id.msg_list);
        assertTrue(app.runUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1, 10000));
        rows.getChildAt(0).findViewById(R.id.layout_content).performClick();
        assertTrue("the failed deposit's detail opens", app.runUntil(() -> app.current() instanceof TransactionsNewDetailsActivity, 10000));
        TransactionsNewDetailsActivity detail = (TransactionsNewDetailsActivity) app.current();
        View proof = detail.findViewById(R.id.layout_create_proof);
        assertTrue("a proof upload is offered", app.runUntil(proof::isShown, 10000));
        proof.performClick();
        assertTrue(app.runUntil(() -> WithdrawTest.dialogView(R.id.tv_click_to_upload) != null, 5000));
        View submit = WithdrawTest.dialogView(R.id.tv_submit);
        // With no image chosen, the upload prompt stays and no confirmation opens.
        submit.performClick();
        assertTrue("no image: nothing to confirm", WithdrawTest.dialogView(R.id.tv_click_to_upload) != null && WithdrawTest.dialogView(R.id.tv_confirm) == null);

        WithdrawTest.dialogView(R.id.tv_click_to_upload).performClick();
        // Hands the detail activity a gallery result for a started intent equal to this pick
        // intent. The returned data is a screenshot URI made by DepositTicketTest.screenshot.
        shadowOf(detail).receiveResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"),
                Activity.RESULT_OK, new Intent().setData(DepositTicketTest.screenshot(detail)));
        assertTrue("the image is shown", app.runUntil(() -> WithdrawTest.dialogView(R.id.iv_choose_img).isShown(), 20000));
        submit.performClick();
        assertTrue(app.runUntil(() -> WithdrawTest.dialogView(R.id.tv_confirm) != null, 5000));
        WithdrawTest.dialogView(R.id.tv_confirm).performClick();
        // The ticket must name this order and carry a payPic path containing "/files/", so the
        // image was uploaded before the ticket was filed.
        assertTrue("the proof reaches the server on a ticket for the order", app.runUntil(() -> AppDriver.server.api.tickets.stream()
                .anyMatch(t -> deposit.equals(t.get("orderNo")) && ((String) t.get("payPic")).contains("/files/")), 20000));
        // The upload entry must be hidden and the ticket list shown with a proof image.
        assertTrue("the detail lists the ticket with its proof instead of the upload", app.runUntil(() -> !proof.isShown()
                && detail.findViewById(R.id.layout_drop_order_list).isShown() && detail.findViewById(R.id.iv_proof) != null, 10000));
    }

    @Test
    public void brazilTabsAndDetailCancel() throws Exception {
        AppDriver app = new AppDriver();
        // The "BR" login leads openTransactions to TransactionsBrActivity, and the cast below
        // depends on that.
        Api.Account account = WithdrawTest.loginWithBalance(app, 1000, "BR");
        String withdrawal = WithdrawTest.submit(300);
        TransactionsBrActivity br = (TransactionsBrActivity) openTransactions(app);
        RecyclerView all = list(br, TransationAllFragment.class);
        assertTrue("all orders", app.runUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 2, 10000));
        ((TabLayout) br.findViewById(R.id.msg_tablayout)).getTabAt(2).select();
        RecyclerView withdrawals = list(br, TransationWithdrawalFragment.class);
        assertTrue("the withdrawals tab", app.runUntil(() -> withdrawals.getAdapter() != null && withdrawals.getAdapter().getItemCount() == 1
                && withdrawals.getChildCount() == 1, 10000));
        // Brazil rows are clicked on the row view itself rather than on a layout_content child.
        withdrawals.getChildAt(0).performClick();
        assertTrue("the Brazil detail opens", app.runUntil(() -> app.current() instanceof TransactionsBrzDetailsActivity, 10000));
        View cancel = app.current().findViewById(R.id.tv_cancel);
        assertTrue(app.runUntil(cancel::isShown, 10000));
        cancel.performClick();
        assertTrue(app.runUntil(() -> WithdrawTest.dialogView(R.id.tv_ok) != null, 5000));
        Thread.sleep(1000);
        WithdrawTest.dialogView(R.id.tv_ok).performClick();
        assertTrue("the server cancels it", app.runUntil(() -> "03".equals(AppDriver.server.api.orders.get(withdrawal).orderStatus), 10000));
        assertEquals(1000.0, account.balance, 0.001);
    }

    static RecyclerView list(TransactionsBrActivity br, Class<?> tab) {
        // Takes the first attached fragment of the given class and its msg_list. get() throws if
        // no such fragment is attached yet.
        return br.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get()
                .getView().findViewById(R.id.msg_list);
    }

    static android.app.Activity openTransactions(AppDriver app) throws Exception {
        NewMainActivity main = app.find(NewMainActivity.class);
        main.findViewById(R.id.rb_me).performClick();
        // The entry is null until the Me tab's views exist, so both presence and visibility are
        // polled.
        assertTrue("the Me tab shows", app.runUntil(() -> main.findViewById(R.id.layout_transaction) != null && main.findViewById(R.id.layout_transaction).isShown(), 10000));
        main.findViewById(R.id.layout_transaction).performClick();
        // Any activity other than main counts. Callers cast the result to the list screen they
        // expect.
        assertTrue("the transactions open", app.runUntil(() -> app.current() != main, 10000));
        return app.current();
    }
}
