/*
 * Drives one Brazil deposit through the app under Robolectric against the stub server, from a
 * logged-in BR account to a credited balance. openDeposit waits until the server's data is bound
 * to DepositBrzActivity. The test then submits, fills the payer dialog and follows the app to the
 * PIX page. The dialog and the PIX page are both screens started for a result, so each of their
 * results is handed back to the deposit screen with returnResult before the test waits on the next
 * step. The order stays unpaid until server.payDeposit pays it, and that payment is what closes
 * the PIX page and shows the new balance.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.deposite.DepositBrzActivity;
import com.nordelia.app.activity.deposite.DepositPIXActivity;
import com.nordelia.app.activity.deposite.InputInfoDialog;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.stub.Api;
import com.nordelia.stub.StubServer;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Brazil deposit: DepositBrzActivity with the server's channels, amounts and limit; payer details; the PIX page; paid only by the server. */
@RunWith(RobolectricTestRunner.class)
public class DepositBrazilTest {

    /**
     * Brings the stub server up once, before any test of the class runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void pixDepositAsksPayerDetailsOnceAndIsCreditedWhenTheServerPays() throws Exception {
        StubServer server = AppDriver.server();
        AppDriver app = new AppDriver();
        String email = AccountSteps.loginReal(app, "BR");
        DepositBrzActivity deposit = openDeposit(app);
        Api.Account account = server.account(email);
        // Counts the existing orders so the new order can be found later with skip(before), which
        // relies on the orders map iterating in insertion order.
        int before = server.api.orders.size();
        deposit.findViewById(R.id.tv_submit).performClick();

        // runUntil polls the app for up to 20000 ms and returns false if the condition never
        // holds, so the assertion fails instead of hanging.
        assertTrue("the payer details are asked", app.runUntil(() -> app.current() instanceof InputInfoDialog, 20000));
        InputInfoDialog info = (InputInfoDialog) app.current();
        // A tap with every field still empty must be refused, and the name is the field whose
        // error is expected, with the app's Portuguese message.
        info.findViewById(R.id.tv_deposit).performClick();
        TextView nameError = info.findViewById(R.id.tv_name_error);
        assertEquals("an empty name is refused", View.VISIBLE, nameError.getVisibility());
        assertEquals("Formato de nome inválido.", nameError.getText().toString());
        ((EditText) info.findViewById(R.id.edit_name).findViewById(R.id.edit_content)).setText("Maria Silva");
        ((EditText) info.findViewById(R.id.edit_cpf)).setText("12345678901");
        ((EditText) info.findViewById(R.id.edit_email).findViewById(R.id.edit_content)).setText(email);
        ((EditText) info.findViewById(R.id.edit_mobile)).setText("11912345678");
        // The second tap has name, CPF, e-mail and mobile filled, so the dialog is expected to
        // finish at once.
        info.findViewById(R.id.tv_deposit).performClick();
        assertTrue(info.isFinishing());
        // The dialog's result reaches the deposit screen only through this hand-over, and only
        // then is the PIX page awaited.
        returnResult(info, deposit);

        assertTrue("the PIX page opens", app.runUntil(() -> app.current() instanceof DepositPIXActivity, 20000));
        // Takes the first order added after the count taken before the submit.
        Api.Order order = server.api.orders.values().stream().skip(before).findFirst().get();
        assertEquals("pix", order.channelCode);
        // The default amount 500 from openDeposit reaches the server as "500.00".
        assertEquals("500.00", order.applyAmount);
        assertEquals("the payer's CPF reaches the server", "12345678901", account.cpf);
        DepositPIXActivity pix = (DepositPIXActivity) app.current();
        assertTrue(AppDriver.texts(pix.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(order.orderNo)));
        // A condition that is never true just runs the app for 1000 ms, giving any payment a
        // chance to land before the order is checked as still unpaid ("00").
        app.runUntil(() -> false, 1000);
        assertEquals("unpaid until the server is paid", "00", order.orderStatus);
        assertEquals(0.0, account.balance, 0.001);

        // Only this server call pays the order; the test then waits for the server's push to
        // finish the PIX page.
        server.payDeposit(order.orderNo);
        assertTrue("the server's push closes the PIX page", app.runUntil(pix::isFinishing, 20000));
        returnResult(pix, deposit);
        // The success overlay lives in layout_progress, and tv_balance may not exist until the
        // overlay is filled, hence the null check in the poll.
        View success = deposit.findViewById(R.id.layout_progress);
        assertTrue("the success overlay shows the new balance", app.runUntil(() -> success.findViewById(R.id.tv_balance) != null
                && ((TextView) success.findViewById(R.id.tv_balance)).getText().toString().contains("500"), 20000));
        assertEquals(500.0, account.balance, 0.001);
    }

    /**
     * Opens the deposit screen from the main screen and waits for the server's data: 2 channel
     * rows, 3 amount rows and an amount hint ending in "100". Once they arrive, the amount field
     * must already hold the default of 500.
     */
    static DepositBrzActivity openDeposit(AppDriver app) throws Exception {
        ((NewMainActivity) app.find(NewMainActivity.class)).intentToDeposit();
        assertTrue("the Brazil deposit screen opens", app.runUntil(() -> app.current() instanceof DepositBrzActivity, 10000));
        DepositBrzActivity deposit = (DepositBrzActivity) app.current();
        RecyclerView channels = deposit.findViewById(R.id.rlv_channel), amounts = deposit.findViewById(R.id.rlv_amount);
        EditText amount = deposit.findViewById(R.id.edit_amount_value);
        assertTrue("channels, amounts and the limit arrive", app.runUntil(() -> channels.getChildCount() == 2 && amounts.getChildCount() == 3
                && amount.getHint() != null && amount.getHint().toString().endsWith("100"), 20000));
        assertEquals("500", amount.getText().toString());
        return deposit;
    }

    /** Hands a finished screen's result to the screen that started it for a result, as Android does. */
    static void returnResult(Activity from, Activity to) {
        // Robolectric's receiveResult needs the intent that started the finished screen, plus the
        // result code and data intent that screen set.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

}
