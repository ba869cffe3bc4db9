/*
 * Robolectric tests drive the legacy withdrawal screens against the stub server and check both the
 * order recorded in AppDriver.server.api and the detail screen that shows it. Each test first logs
 * in a funded account with WithdrawTest.loginWithBalance. One test starts the old type screen with
 * a bare intent and follows its hand-over. Two fill the Brazil form opened by openBrazil, once for
 * a bank payout and once for a key payout. The last hosts the old Paytm fragment in a plain
 * activity. payInfo reads the logged-in user's token, so it and openBrazil may only run after
 * login.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.otp.OTPChangeEmailActivity;
import com.nordelia.app.activity.otp.OTPChangePhoneActivity;
import com.nordelia.app.activity.otp.OTPCodeEmailActivity;
import com.nordelia.app.activity.otp.OTPCodePhoneActivity;
import com.nordelia.app.activity.transaction.detail.TransactionsNewDetailsActivity;
import com.nordelia.app.activity.withdrawal.WithDrawBrazilActivity;
import com.nordelia.app.activity.withdrawal.WithDrawProcessActivity;
import com.nordelia.app.activity.withdrawal.WithDrawalActivity;
import com.nordelia.app.activity.withdrawal.WithDrawTypeActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawChannelForIndiaActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawEditIfscActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawIndiaActivity;
import com.nordelia.app.activity.withdrawal.v2.WithdrawSelectReceiverBankActivity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.entity.model.PayInfoModel;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.view.CustomEditInputView;
import com.nordelia.app.view.GuEditFlowHintView;
import com.nordelia.app.view.dialog.DialogAlert;
import com.nordelia.app.view.dialog.DialogCancelWithdrawConfirm;
import com.nordelia.app.view.dialog.WithDrawBrazilBankDialog;
import com.nordelia.app.view.IfscEditInputView;
import com.nordelia.stub.Api;
import com.nordelia.stub.StubServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The legacy withdrawal entry, started with the intent its callers build. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawLegacyTest {

    /**
     * Runs once before any test in the class; the tests later read orders and accounts from
     * AppDriver.server.api, so this call must come first.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void oldEntryHandsOverToTheNewWithdrawScreen() throws Exception {
        AppDriver app = new AppDriver();
        // The account gets a balance of 1000 and the country code "BR"; the balance check below
        // depends on that amount.
        WithdrawTest.loginWithBalance(app, 1000, "BR");
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The intent carries no extras, the way its callers build it, so anything the screen needs
        // it must fetch itself.
        app.launch(WithDrawTypeActivity.class, new Intent(context, WithDrawTypeActivity.class));
        // runUntil keeps the app running until the condition holds or the 10000 limit passes, and
        // the assertion takes its result.
        assertTrue("the old entry hands over to the new withdraw screen", app.runUntil(() -> app.current() instanceof WithdrawIndiaActivity, 10000));
        WithdrawIndiaActivity withdraw = (WithdrawIndiaActivity) app.current();
        // Stripping every non-digit makes the match independent of currency sign and separators: a
        // balance shown as "₹1000.00" or "1,000.00" both become "100000".
        assertTrue("with the account's balance", app.runUntil(() -> AppDriver.texts(withdraw.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.replaceAll("[^0-9]", "").contains("100000")), 10000));
    }

    @Test
    public void brazilBankWithdrawalWithTheBranchFinder() throws Exception {
        AppDriver app = new AppDriver();
        // The account is kept so the saved payee fields can be checked after the order is placed.
        Api.Account account = WithdrawTest.loginWithBalance(app, 1000, "BR");
        WithDrawBrazilActivity brazil = openBrazil(app);
        // The right-hand tab selects the bank form.
        brazil.findViewById(R.id.layout_right).performClick();
        // The bank form is the parent of linear_saving. Its fields are looked up inside it because
        // the key form uses the same ids (edit_full_name, edit_cpf).
        View bank = (View) brazil.findViewById(R.id.linear_saving).getParent();
        typeIn(bank, R.id.edit_full_name, "Joao Silva");
        typeIn(bank, R.id.edit_cpf, "12345678901");
        bank.findViewById(R.id.relative_brazil_select_bank).performClick();
        RecyclerView banks = bank.findViewById(R.id.recycler_brazil_bank_name_list);
        // The stub server returns three banks; the list must fill before its first row can be
        // clicked.
        assertTrue("the server's banks are listed", app.runUntil(() -> banks.getChildCount() == 3, 5000));
        // The first bank is the one whose code the payee later carries, "001".
        banks.getChildAt(0).performClick();

        bank.findViewById(R.id.tv_brazil_branch_number).performClick();
        // The branch-number click opens the finder dialog, taken as the latest dialog shown.
        Dialog finder = ShadowDialog.getLatestDialog();
        RecyclerView list = finder.findViewById(R.id.recycler_bank_name);
        // Each picker (state, city, bank, branch) is opened in screen order, and its first entry
        // is chosen before moving on to the next.
        for (int picker : new int[]{R.id.relative_state, R.id.relative_city, R.id.relative_bank_name, R.id.relative_branch}) {
            finder.findViewById(picker).performClick();
            // All pickers refill the same list, so the wait needs both the search panel showing
            // and at least one row, not just the panel.
            assertTrue("the server's choices are listed", app.runUntil(() -> finder.findViewById(R.id.linear_search).getVisibility() == View.VISIBLE
                    && list.getChildCount() > 0, 10000));
            list.getChildAt(0).performClick();
        }
        // The search fills linear_result with the branch code, which the stub answers as "1234".
        finder.findViewById(R.id.tv_search).performClick();
        assertTrue("the branch number is found", app.runUntil(() -> finder.findViewById(R.id.linear_result).getVisibility() == View.VISIBLE, 10000));
        assertEquals("1234", ((TextView) finder.findViewById(R.id.tv_code)).getText().toString());
        // Applying copies the found code back into the form's branch field, as the next assertion
        // shows.
        finder.findViewById(R.id.tv_apply).performClick();
        assertEquals("1234", ((GuEditFlowHintView) bank.findViewById(R.id.edit_brazil_branch_number)).getEditTextStr());

        typeIn(bank, R.id.edit_bank_brazil_number, "987654");
        typeIn(bank, R.id.edit_bank_brazil_digit, "7");
        // Picks the checking account kind before the amount is set.
        bank.findViewById(R.id.linear_checking).performClick();
        ((EditText) brazil.findViewById(R.id.edit_withdrawal_value)).setText("300");
        // Sending opens a WithDrawBrazilBankDialog to confirm; as the key test shows, no order
        // exists until that dialog's confirm is tapped.
        brazil.findViewById(R.id.tv_send_request).performClick();
        assertTrue("the confirmation opens", app.runUntil(() -> newest(WithDrawBrazilBankDialog.class, List.of()) != null, 10000));
        newest(WithDrawBrazilBankDialog.class, List.of()).findViewById(R.id.tv_confirm).performClick();
        assertTrue("the order's detail opens", app.runUntil(() -> app.find(TransactionsNewDetailsActivity.class) != null, 10000));
        // reduce((a, b) -> b) keeps the last value in the orders map's iteration order, and that
        // value is checked as the order just placed.
        Api.Order order = AppDriver.server.api.orders.values().stream().reduce((a, b) -> b).get();
        assertEquals("10", order.orderType);
        // The typed "300" is stored with two decimals, "300.00".
        assertEquals("300.00", order.applyAmount);
        assertEquals("987654", order.bankNum);
        // Branch number and bank code are checked on the account's saved payee, not on the order.
        assertEquals("1234", account.payee.get("bankBranchNumber"));
        assertEquals("001", account.payee.get("bankCode"));
        // The detail screen loads the order asynchronously, so the test waits for the order number
        // to appear among its texts.
        assertTrue("the order shows", app.runUntil(() -> AppDriver.texts(app.find(TransactionsNewDetailsActivity.class).getWindow().getDecorView()).contains(order.orderNo), 10000));
    }

    @Test
    public void brazilPixWithdrawalAfterAShortCpf() throws Exception {
        AppDriver app = new AppDriver();
        Api.Account account = WithdrawTest.loginWithBalance(app, 1000, "BR");
        WithDrawBrazilActivity brazil = openBrazil(app);
        // The left-hand tab selects the key form, whose container is the parent of its key-type
        // selector.
        brazil.findViewById(R.id.layout_left).performClick();
        View pix = (View) brazil.findViewById(R.id.relative_brazil_select_type).getParent();
        ((EditText) brazil.findViewById(R.id.edit_withdrawal_value)).setText("250");
        typeIn(pix, R.id.edit_full_name, "Joao Silva");
        // Ten digits, one short of the eleven typed later, so sending is refused.
        typeIn(pix, R.id.edit_cpf, "1234567890");
        // Counting orders now lets the test prove later that nothing reached the server before the
        // confirmation.
        int before = AppDriver.server.api.orders.size();
        brazil.findViewById(R.id.tv_send_request).performClick();
        TextView error = brazil.findViewById(R.id.tv_user_info_error);
        // The error is checked right after the click with no wait, so the check runs on the click
        // itself.
        assertEquals("Please enter your CPF number", error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());

        typeIn(pix, R.id.edit_cpf, "12345678901");
        pix.findViewById(R.id.relative_brazil_select_type).performClick();
        RecyclerView types = pix.findViewById(R.id.recycler_brazil_typ_list);
        // The stub offers three key types; the first one is picked, and the order later shows it
        // as "CPF".
        assertTrue("the key types are listed", app.runUntil(() -> types.getChildCount() == 3, 5000));
        types.getChildAt(0).performClick();
        brazil.findViewById(R.id.tv_send_request).performClick();
        assertTrue("the confirmation opens", app.runUntil(() -> newest(WithDrawBrazilBankDialog.class, List.of()) != null, 10000));
        // Opening the confirmation must not create an order, so the count still equals the one
        // taken before the first send.
        assertEquals("no order before the confirmation", before, AppDriver.server.api.orders.size());
        newest(WithDrawBrazilBankDialog.class, List.of()).findViewById(R.id.tv_confirm).performClick();
        assertTrue("the order's detail opens", app.runUntil(() -> app.find(TransactionsNewDetailsActivity.class) != null, 10000));
        Api.Order order = AppDriver.server.api.orders.values().stream().reduce((a, b) -> b).get();
        assertEquals("250.00", order.applyAmount);
        assertEquals("CPF", order.pixType);
        assertEquals("12345678901", order.pixKey);
        assertEquals("12345678901", account.payee.get("documentId"));
        // The currency follows the account's "BR" country.
        assertEquals("the order carries the account's currency", "BRL", order.currencyType);
        // The state text is read from resources, so the check follows the app's wording rather
        // than a fixed literal.
        String requested = RuntimeEnvironment.getApplication().getString(R.string.tv_state_requested);
        assertTrue("the order shows, as requested", app.runUntil(() -> AppDriver.texts(app.find(TransactionsNewDetailsActivity.class).getWindow().getDecorView())
                .containsAll(List.of(order.orderNo, requested)), 10000));
        // Checked once the requested state shows: a new order must not show the success text.
        assertFalse("not as paid out", AppDriver.texts(app.find(TransactionsNewDetailsActivity.class).getWindow().getDecorView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.tv_success)));
    }

    @Test
    public void paytmWithdrawalInTheOldWithdrawalFragmentAfterAShortNumber() throws Exception {
        AppDriver app = new AppDriver();
        // The account's country here is "IN", which gives the balance its rupee format below.
        Api.Account account = WithdrawTest.loginWithBalance(app, 1000, "IN");
        // WithDrawTypeActivity's code for a non-Brazil account adds this fragment, made by newInstance from the server's withdraw
        // info, to its own frame, but it hands over to the new withdraw screen before that runs: a plain host holds it here
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host is built by Robolectric, not by app.launch, so it is added to app.screens by
        // hand.
        app.screens.add(host);
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        // payInfo needs the login above.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WithDrawalActivity.newInstance(payInfo())).commitNow();
        TextView available = host.findViewById(R.id.tv_available);
        // The balance is shown as the exact string "₹1000.00", two decimals and a rupee sign.
        assertTrue("the balance arrives", app.runUntil(() -> available.getText().toString().equals("₹1000.00"), 10000));
        ((EditText) host.findViewById(R.id.edit_your_paytm_no)).setText("98765");
        ((EditText) host.findViewById(R.id.edit_your_paytm_name)).setText("Asha Rao");
        ((EditText) host.findViewById(R.id.edit_amount_value)).setText("300");
        // A five-digit number is refused at once with the tv_paytm_no_error text.
        host.findViewById(R.id.bt_submit).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tv_paytm_no_error),
                ((TextView) host.findViewById(R.id.tv_paytm_info_error)).getText().toString());
        app.runUntil(() -> false, 1100); // a user's pause: the submit button drops a second tap within a second
        ((EditText) host.findViewById(R.id.edit_your_paytm_no)).setText("9876543210");
        // Dialogs already showing are snapshotted so that newest only finds the ones this submit
        // opens.
        List<Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
        host.findViewById(R.id.bt_submit).performClick();
        assertTrue("the notice opens", app.runUntil(() -> newest(DialogAlert.class, before) != null, 10000));
        Dialog notice = newest(DialogAlert.class, before);
        // The notice's cancel slot reads "Continue"; tapping it goes on to the fee sheet rather
        // than stopping.
        assertEquals("Continue", ((TextView) notice.findViewById(R.id.tv_cancel)).getText().toString());
        notice.findViewById(R.id.layout_cancel).performClick();
        assertTrue("the fee sheet opens", app.runUntil(() -> newest(AlertDialog.class, before) != null, 10000));
        Dialog sheet = newest(AlertDialog.class, before);
        assertTrue(AppDriver.texts(sheet.getWindow().getDecorView()).contains("9876543210"));
        // The sheet has its own bt_submit, looked up inside the sheet so the fragment's button of
        // the same id is not hit.
        sheet.findViewById(R.id.bt_submit).performClick();
        assertTrue("the order's detail opens", app.runUntil(() -> app.find(TransactionsNewDetailsActivity.class) != null, 10000));
        Api.Order order = AppDriver.server.api.orders.values().stream().reduce((a, b) -> b).get();
        assertEquals("10", order.orderType);
        assertEquals("300.00", order.applyAmount);
        assertEquals("9876543210", order.mobile);
        // The holder name ends up on the account's payee, while the mobile number is on the order.
        assertEquals("Asha Rao", account.payee.get("holderName"));
        assertTrue("the order shows", app.runUntil(() -> AppDriver.texts(app.find(TransactionsNewDetailsActivity.class).getWindow().getDecorView()).contains(order.orderNo), 10000));
    }

    /** The server's withdraw info as WithDrawTypeActivity passes it on: GsonUtil's JSON of its PayInfoModel. */
    static String payInfo() throws Exception {
        // The token comes from the logged-in user, so this throws if no one has logged in yet.
        String token = UserManager.getInstance().getUserEntity().getJavaToken();
        // Posts the token to the withdraw-info endpoint and keeps only the response's "data"
        // object, as JSON text.
        String info = com.google.gson.JsonParser.parseString(AppDriver.post(NetworkAPIConstant.getSocializeApi().withdrawInfoApi,
                "{\"token\":\"" + token + "\"}")).getAsJsonObject().get("data").toString();
        // Passing the text through PayInfoModel gives the extra in the form GsonUtil writes for
        // that model, rather than the server's raw text.
        return GsonUtil.toJsonString(GsonUtil.fromJson(info, PayInfoModel.class));
    }

    /** The Brazil screen opened with the intent WithDrawTypeActivity builds from the server's withdraw info. */
    static WithDrawBrazilActivity openBrazil(AppDriver app) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawBrazilActivity.class);
        // The "withdrawalInfo" extra carries payInfo's JSON, and "isShowDialog" is passed as
        // false.
        intent.putExtra("withdrawalInfo", payInfo());
        intent.putExtra("isShowDialog", false);
        WithDrawBrazilActivity brazil = app.launch(WithDrawBrazilActivity.class, intent);
        // Until the form container exists and both the balance and the transaction-count values
        // are filled, the screen is not ready for clicks.
        assertTrue("the limits and balance arrive", app.runUntil(() -> brazil.findViewById(R.id.linear_saving) != null
                && ((TextView) brazil.findViewById(R.id.tv_account_value)).getText().length() > 0
                && ((TextView) brazil.findViewById(R.id.tv_number_trans_value)).getText().length() > 0, 10000));
        return brazil;
    }

    /** The last dialog of that kind still showing, other than those given (other screens' dialogs come and go meanwhile). */
    static Dialog newest(Class<? extends Dialog> kind, List<Dialog> except) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the most recently shown dialog backwards, so the newest match wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            // A dialog must be of that kind, still showing and not in the exception list; with
            // none left, the method returns null.
            if (kind.isInstance(shown.get(i)) && shown.get(i).isShowing() && !except.contains(shown.get(i))) return shown.get(i);
        }
        return null;
    }

    /**
     * GuEditFlowHintView holds an inner edit field, and the text goes there; an id of any other
     * view type fails the cast.
     */
    static void typeIn(View form, int id, String text) {
        ((GuEditFlowHintView) form.findViewById(id)).getEditContent().setText(text);
    }
}
