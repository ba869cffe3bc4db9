/*
 * Passes a chosen country and language to InitCache.loginSimulation, logging the choice. On
 * choiceSuccess, it resumes the welcome activity's startup at queryUserGroup, which navigates once
 * the user-group check passes.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.InitCache;
import com.nordelia.app.view.dialog.ChoiceCountryDialog;

class WelcomeChoiceCountryListener implements ChoiceCountryDialog.OnChoiceCountryListener {

    final WelcomeActivity welcomeActivity;

    WelcomeChoiceCountryListener(WelcomeActivity activity) {
        welcomeActivity = activity;
    }

    @Override
    public void onCheck(String lang, String countryCode) {
        BaseBuried.getInstance().uploadBuried("changeCountryLang", "welcome", BaseBuried.buiriedClick, countryCode + ":" + lang);
        InitCache.getInstance().loginSimulation(countryCode, lang);
    }

    @Override
    public void choiceSuccess() {
        welcomeActivity.queryUserGroup();
    }
}
