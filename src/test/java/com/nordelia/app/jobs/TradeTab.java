/*
 * Wraps one launched main screen and its trade fragment for the trade job tests, sharing the
 * class-wide stub server. start() must run first: it launches to the main screen, binds main,
 * trade and tab through follow(), and waits for a balance. Every view helper reads from tab. Taps,
 * keyboard input and confirmations each end by letting the app run, so their effects land before
 * the next step. Orders are found by watching the server's position list grow, and registerAtGate
 * rebinds the fields to the main screen present after login.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.login.LoginNewActivity;
import com.nordelia.app.activity.login.RegisterNewActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.fragment.B.TradePNFragment;
import com.nordelia.app.user.UserManager;
import com.nordelia.stub.Api;
import com.nordelia.stub.Market;
import com.nordelia.stub.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The trade tab as the trade job tests use it: started from the launcher, taps on its views, its pop-ups. */
final class TradeTab {
    /**
     * This is the same server object the tests hold, so placed positions and accounts are read
     * straight from it.
     */
    final StubServer server = AppDriver.server;
    final AppDriver app = new AppDriver();
    /**
     * main, trade and tab are null until start() and are replaced together by follow().
     */
    NewMainActivity main;
    TradePNFragment trade;
    View tab;

    TradeTab start() throws Exception {
        main = app.startToMain();
        follow(main);
        // Any balance ending in two zero decimals counts, demo or real.
        assertTrue("balance shown", app.runUntil(() -> text(R.id.tv_balance_value).contains(".00"), 30000));
        // The screen gets three more seconds after the balance appears, so the first tap meets a
        // loaded tab.
        app.runUntil(() -> false, 3000);
        return this;
    }

    void follow(NewMainActivity screen) {
        main = screen;
        trade = AppDriver.tradeTab(screen);
        tab = trade.getView();
    }

    void tap(int id) throws Exception {
        tab.findViewById(id).performClick();
        // Every click is followed by 500 ms of app time. Callers that expect a slower response
        // wait again on their own condition.
        app.runUntil(() -> false, 500);
    }

    String text(int id) {
        // The id must name a TextView present in tab. Otherwise the cast or the null view throws.
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Shows the balance as the server holds it, after a tap on refresh. */
    boolean balanceShown(double value) throws Exception {
        // Formats with grouping as the screen does: 9940 becomes "9,940.00". The check is
        // contains, so the formatted value may sit inside a longer label.
        String shown = String.format("%,.2f", value);
        return app.runUntil(() -> text(R.id.tv_balance_value).contains(shown), 20000);
    }

    static Dialog dialog() {
        // This is the latest dialog ever shown and may already be dismissed, which is why callers
        // also check isShowing.
        return ShadowDialog.getLatestDialog();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns "" when no toast was shown. A toast with no custom view gives its plain text;
        // otherwise the texts of its view are joined as a list string.
        return t == null ? "" : t.getView() == null ? ShadowToast.getTextOfLatestToast() : AppDriver.texts(t.getView()).toString();
    }

    /** Opens the amount keyboard, types the digits (and "."), and applies them; returns the keyboard. */
    Dialog typeAmount(String digits) throws Exception {
        tap(R.id.tv_amount);
        assertTrue("the keyboard opens", app.runUntil(() -> dialog() != null && dialog().isShowing()
                && dialog().findViewById(R.id.view_apply_submit) != null, 5000));
        Dialog keyboard = dialog();
        // The array is indexed by digit value, so keys[c - '0'] maps '7' to view_seven. Only
        // digits and "." are expected in digits.
        int[] keys = {R.id.view_zero, R.id.view_one, R.id.view_two, R.id.view_three, R.id.view_four, R.id.view_five,
                R.id.view_six, R.id.view_seven, R.id.view_eight, R.id.view_nine};
        for (char c : digits.toCharArray()) keyboard.findViewById(c == '.' ? R.id.view_point : keys[c - '0']).performClick();
        keyboard.findViewById(R.id.view_apply_submit).performClick();
        app.runUntil(() -> false, 500);
        return keyboard;
    }

    /** Taps Up (1) or Down (-1), confirms, and returns the order the server took. */
    Market.Position confirmTrade(int buySell) throws Exception {
        // The count is taken before the tap so placed() can tell the new order apart.
        int before = server.market.positions.size();
        tap(buySell > 0 ? R.id.tv_call : R.id.tv_put);
        // The wait needs a showing dialog that has tv_confirm, so an older dialog still returned
        // as the latest does not count.
        assertTrue("the confirmation opens", app.runUntil(() -> dialog() != null && dialog().isShowing()
                && dialog().findViewById(R.id.tv_confirm) != null, 10000));
        Dialog confirm = dialog();
        if (AppDriver.print) System.out.println("   confirm: " + AppDriver.texts(confirm.getWindow().getDecorView()));
        confirm.findViewById(R.id.tv_confirm).performClick();
        return placed(before);
    }

    Market.Position placed(int before) throws Exception {
        assertTrue("the order reaches the server", app.runUntil(() -> server.market.positions.size() > before, 15000));
        // The last position in the server's list is taken as the placed one.
        return server.market.positions.get(server.market.positions.size() - 1);
    }

    Api.Account account() {
        // Looks up the server's account by the logged-in user's id parsed as a long. The result is
        // null when the server holds no such id.
        return server.api.accounts.get(Long.parseLong(UserManager.getInstance().getUserEntity().getUserId()));
    }

    /** Opens the account chooser and taps the real or demo row. */
    void chooseAccount(int row) throws Exception {
        tap(R.id.layout_account_area);
        // One pause lets the chooser popup open and the other lets the chosen account apply.
        app.runUntil(() -> false, 1000);
        popup().getContentView().findViewById(row).performClick();
        app.runUntil(() -> false, 2000);
    }

    /** At the login gate (just opened): registers a new account by email, as the gate's register screen does. */
    Api.Account registerAtGate(String email) throws Exception {
        assertTrue("the gate opens", app.runUntil(() -> app.current() instanceof RegisterNewActivity
                || app.current() instanceof LoginNewActivity, 10000));
        // The gate may open on either screen. The login screen is moved to register first, so the
        // form below is always the register one.
        if (app.current() instanceof LoginNewActivity) {
            ((LoginNewActivity) app.current()).toRegisterNActivity();
            assertTrue("register opens", app.runUntil(() -> app.current() instanceof RegisterNewActivity, 10000));
        }
        Activity register = app.current();
        ((EditText) register.findViewById(R.id.view_email_input)).setText(email);
        ((EditText) register.findViewById(R.id.view_pwd_input)).setText("secret123");
        // view_check_img is tapped before submit, so the form is sent with it set.
        register.findViewById(R.id.view_check_img).performClick();
        register.findViewById(R.id.view_submit).performClick();
        assertTrue("logged in", app.runUntil(() -> UserManager.getInstance().isLogin(), 20000));
        app.runUntil(() -> false, 3000);
        // After login the main screen is looked up again and the fields rebound, so later taps
        // reach the screen that is actually present.
        follow(app.find(NewMainActivity.class));
        return server.account(email);
    }
}
