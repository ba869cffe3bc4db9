package com.nordelia.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Change of language from the Me tab: the server keeps the new language and the main screen restarts in it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @Test
    public void portugueseReachesTheServerAndTheMainScreenRestartsInIt() throws Exception {
        AppDriver.server.api.defaultCountry = "IN";
        AppDriver.server.api.defaultLanguage = "en";
        AppDriver app = new AppDriver();
        NewMainActivity main = app.startToMain();
        Api.Account account = AppDriver.server.api.accounts.get(Long.parseLong(UserManager.getInstance().getUserEntity().getUserId()));
        assertTrue("the demo account's intro shows", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogAccountDescript, 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        main.findViewById(R.id.rb_me).performClick();
        app.runUntil(() -> false, 1100);
        main.findViewById(R.id.layout_lng).performClick();
        assertTrue(app.runUntil(() -> app.current() instanceof RegionChangeLngActivity, 10000));
        RegionChangeLngActivity region = (RegionChangeLngActivity) app.current();
        assertEquals(region.getString(R.string.tv_india_language), AccountSteps.text(region, R.id.tv_language));

        region.findViewById(R.id.tv_change_language).performClick();
        assertTrue("the language picker shows", app.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ChoiceCountryDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.relative_language).performClick();
        choice.findViewById(R.id.tv_brazil_language).performClick();
        TradePNFragment trade = AppDriver.tradeTab(main);
        choice.findViewById(R.id.tv_choice_ok).performClick();
        assertTrue("the server keeps it", app.runUntil(() -> "pt".equals(account.language), 10000));
        assertTrue("the same main screen rebuilds its tabs", app.runUntil(() -> app.current() == main && AppDriver.tradeTab(main) != trade, 10000));
        assertTrue(region.isFinishing());
        assertEquals("pt", app.current().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("pt", UserManager.getInstance().getUserEntity().getLanguage());
    }
}
