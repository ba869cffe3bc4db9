/*
 * Drives the app in Robolectric against one stub server, switching the UI language and checking
 * both the server's account record and the rebuilt screens. The tests run in name order because
 * the first one changes the static user and the server's defaults. The second test clears the
 * UserManager singleton and sets Brazil defaults, so its start is a first start. choose walks from
 * the Me tab to the language screen and confirms a pick in the dialog. showsIn polls the newest
 * main screen until its tab labels and the Me tab's inbox entry read the expected strings.
 */
package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.nordelia.app.AppDriver;
import com.nordelia.app.R;
import com.nordelia.app.activity.RegionChangeLngActivity;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.fragment.B.TradePNFragment;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.view.dialog.ChoiceCountryDialog;
import com.nordelia.app.view.dialog.DialogAccountDescript;
import com.nordelia.stub.Api;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Change of language from the Me tab: the server keeps the new language and the main screen shows it; a Brazil
 * account's first start shows Portuguese.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChangeLanguageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the server shared by both tests, which read and set fields on
        // AppDriver.server.api and so see each other's changes.
        AppDriver.server();
    }

    @Test
    public void a_portugueseReachesTheServerAndTheScreensThenEnglishAgain() throws Exception {
        // Set before startToMain, so the account made on this start takes India and English.
        AppDriver.server.api.defaultCountry = "IN";
        AppDriver.server.api.defaultLanguage = "en";
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        // Looks up the server's own record by the app's user id; account.language is then polled
        // straight from this object.
        Api.Account account = AppDriver.server.api.accounts.get(Long.parseLong(UserManager.getInstance().getUserEntity().getUserId()));
        // The intro dialog is closed before any tab is touched.
        assertTrue("the demo account's intro shows", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogAccountDescript, 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        // Kept so the fragment can be compared by reference later, proving the trade tab was
        // rebuilt.
        TradePNFragment trade = AppDriver.tradeTab(main);
        // The language screen must still read English; R.id.tv_brazil_language picks Portuguese.
        RegionChangeLngActivity region = choose(app, main, "English", R.id.tv_brazil_language);
        assertTrue("the server keeps it", app.runUntil(() -> "pt".equals(account.language), 10000));
        // The language change must reuse the same NewMainActivity yet give it a new trade
        // fragment.
        assertTrue("the same main screen rebuilds its tabs", app.runUntil(() -> app.current() == main && AppDriver.tradeTab(main) != trade, 10000));
        showsIn(app, "Negociar", "Eu", "Conta real", "Notificações");
        // The language screen has closed itself after the change.
        assertTrue(region.isFinishing());
        // The resource configuration and the stored user entity must both have switched, not only
        // the labels.
        assertEquals("pt", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("pt", UserManager.getInstance().getUserEntity().getLanguage());

        // Back to English: the screen now reads Português, and R.id.tv_india_language selects
        // English.
        choose(app, main, "Português", R.id.tv_india_language);
        assertTrue("the server keeps it", app.runUntil(() -> "en".equals(account.language), 10000));
        showsIn(app, "Trade", "Me", "Real account", "Notifications");
    }

    @Test
    public void b_brazilAccountStartsInPortuguese() throws Exception {
        // Drops the static user left by the first test, so this start begins with no user.
        UserManager.sInstance = null;
        AppDriver.server.api.defaultCountry = "BR";
        AppDriver.server.api.defaultLanguage = "pt";
        AppDriver app = new AppDriver();
        app.startToMain();
        showsIn(app, "Negociar", "Eu", "Conta real", "Notificações");
    }

    /** From the Me tab to the language screen, which shows the current language, and the picker's choice confirmed. */
    private static RegionChangeLngActivity choose(AppDriver app, NewMainActivity main, String current, int language) throws Exception {
        main.findViewById(R.id.rb_me).performClick();
        // A condition that is never true makes runUntil just let 1100 ms pass before the next
        // click.
        app.runUntil(() -> false, 1100);
        main.findViewById(R.id.layout_lng).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof RegionChangeLngActivity, 10000));
        RegionChangeLngActivity region = (RegionChangeLngActivity) app.current();
        // current is the label the screen must show before the change, e.g. English on the first
        // call.
        assertEquals(current, AccountSteps.text(region, R.id.tv_language));
        region.findViewById(R.id.tv_change_language).performClick();
        assertTrue("the language picker shows", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ChoiceCountryDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog choice = ShadowDialog.getLatestDialog();
        // Opens the language list inside the picker before the language entry is clicked.
        choice.findViewById(R.id.relative_language).performClick();
        choice.findViewById(language).performClick();
        choice.findViewById(R.id.tv_choice_ok).performClick();
        // Returned so the caller can check that this screen finishes.
        return region;
    }

    /** The newest main screen's trade and Me tab names and the trade tab's account tab, then the Me tab's inbox entry. */
    private static void showsIn(AppDriver app, String trade, String me, String realAccount, String notifications) throws Exception {
        // Looks up the newest NewMainActivity on every poll, since the tabs may be rebuilt during
        // the wait; a null main screen or a fragment without a view counts as not ready.
        assertTrue("the tabs and the trade tab read " + trade, app.runUntil(() -> {
            NewMainActivity main = app.find(NewMainActivity.class);
            TradePNFragment tab = main == null ? null : AppDriver.tradeTab(main);
            return tab != null && tab.getView() != null && trade.equals(text(main.findViewById(R.id.rb_trade)))
                    && me.equals(text(main.findViewById(R.id.rb_me))) && realAccount.equals(text(tab.getView().findViewById(R.id.tab_left)));
        }, 10000));
        NewMainActivity main = app.find(NewMainActivity.class);
        // Clicked only after the labels match, so the Me tab opens on the screen already checked.
        main.findViewById(R.id.rb_me).performClick();
        // The notifications row may not exist until the Me tab has been built, hence the null
        // check inside the poll.
        assertTrue("the Me tab reads " + notifications, app.runUntil(() -> main.findViewById(R.id.tv_notifications) != null
                && notifications.equals(text(main.findViewById(R.id.tv_notifications))), 10000));
    }

    private static String text(Object view) {
        // Any view passed in must be a TextView, or the cast throws ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
