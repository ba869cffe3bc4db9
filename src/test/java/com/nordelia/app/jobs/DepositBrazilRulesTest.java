/*
 * Sets up a Brazil account's balance through raw API posts, not the UI: a 1000 pix deposit that
 * the server pays, then a 300 withdrawal left pending, giving 700. The deposit screen is then
 * driven through the UI. An amount of 50 is refused as below the minimum. An amount of 500 first
 * offers the pending withdrawal for cancelling and creates no order. The cancel sets the
 * withdrawal's status to 03 and returns the 300, giving 1000.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositBrzActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.dialog.DialogCancelOrderSuccess;
import com.nordelia.app.view.dialog.DialogWithdrawalList;
import com.nordelia.stub.Api;
import com.nordelia.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Rules of the Brazil deposit: the server's minimum amount, and pending withdrawals offered for cancelling before a new deposit. */
@RunWith(RobolectricTestRunner.class)
public class DepositBrazilRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void amountBelowTheLimitIsRefusedAndPendingWithdrawalsAreOfferedForCancelling() throws Exception {
        StubServer server = AppDriver.server();
        AppDriver app = new AppDriver();
        Api.Account account = server.account(AccountSteps.loginReal(app, "BR"));
        // A JSON fragment reused in both raw posts, with the logged-in user's token.
        String token = "\"token\":\"" + UserManager.getInstance().getUserEntity().getJavaToken() + "\"";
        AppDriver.post(NetworkAPIConstant.getInstance().createOrderApi, "{" + token + ",\"amount\":\"1000\",\"channelCode\":\"pix\"}");
        // The server marks the newest order paid, crediting 1000.
        server.payDeposit(last(server).orderNo);
        AppDriver.post(NetworkAPIConstant.getSocializeApi().tradeWithdrawalId, "{" + token + ",\"amount\":\"300\"}");
        // The withdrawal is now the newest order; 1000 - 300 = 700 remain.
        Api.Order withdrawal = last(server);
        assertEquals(700.0, account.balance, 0.001);

        DepositBrzActivity deposit = DepositBrazilTest.openDeposit(app);
        EditText amount = deposit.findViewById(R.id.edit_amount_value);
        amount.setText("50");
        // Order count before submitting, to prove no deposit order is made while the withdrawal is
        // pending.
        int orders = server.api.orders.size();
        deposit.findViewById(R.id.tv_submit).performClick();
        TextView error = deposit.findViewById(R.id.tv_error_msg);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The message ends with the minimum written with a comma decimal, 100,00.
        assertTrue(error.getText().toString(), error.getText().toString().endsWith("100,00"));

        amount.setText("500");
        deposit.findViewById(R.id.tv_submit).performClick();
        // The dialog must list the pending 300 withdrawal as R$300.00.
        assertTrue("the pending withdrawal is offered for cancelling", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogWithdrawalList
                && ShadowDialog.getLatestDialog().isShowing() && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("R$300.00"), 20000));
        assertEquals("no deposit order yet", orders, server.api.orders.size());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_withdrawal).performClick();
        assertTrue("the cancel's result is shown", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogCancelOrderSuccess, 20000));
        // The withdrawal's status becomes 03 and its 300 comes back: 700 + 300 = 1000.
        assertEquals("03", withdrawal.orderStatus);
        assertEquals(1000.0, account.balance, 0.001);
        // The result prefixes the amount with the tv_indian_unit string; on failure the message
        // shows every text found.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(),
                AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(RuntimeEnvironment.getApplication().getString(R.string.tv_indian_unit) + "300.00"));
    }

    private static Api.Order last(StubServer server) {
        // reduce keeps the last value, so this is the newest order only while orders keeps
        // insertion order; get throws on an empty map.
        return server.api.orders.values().stream().reduce((a, b) -> b).get();
    }
}
