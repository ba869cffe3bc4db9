/*
 * Keeps a per-user, per-day flag, stored through SPUtils under keys suffixed with the user id,
 * that says whether the flash result should be hidden. It also holds an in-memory flag for whether
 * the result has been shown, which is never persisted. The saved date makes the hide flag lapse
 * once the day changes: loadState reads or resets it, and setNotShowResult writes it with today's
 * date.
 */
package com.nordelia.app.util;

import com.nordelia.app.user.UserManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FlashResultManager {
    private static volatile FlashResultManager instance;
    public boolean resultShown = false;
    private boolean notShowResult;

    public FlashResultManager() {
        loadState();
    }

    public static FlashResultManager getInstance() {
        if (instance == null) {
            synchronized (FlashResultManager.class) {
                if (instance == null) {
                    instance = new FlashResultManager();
                }
            }
        }
        return instance;
    }

    /**
     * Without a user entity, the flag keeps its current value. If the saved date is not today, for
     * example it was set yesterday, the flag is reset to false and today's date is saved. State is
     * read only here, so a day change while the singleton lives is picked up only when this is
     * called again.
     */
    public void loadState() {
        if(UserManager.getInstance().getUserEntity() == null) return;
        String userId = UserManager.getInstance().getUserEntity().getUserId();
        String strDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String oldDate = SPUtils.getUserString("USER_FLASH_SHOW_RESULT_SET_TIME" + userId, "");
        if(!strDate.equals(oldDate)){
            notShowResult = false;
            setNotShowResult(false);
            return;
        }

        notShowResult = SPUtils.getUserBoolean("USER_FLASH_SHOW_RESULT_NOT_SHOW" + userId, false);
    }

    public boolean isNotShowResult() {
        return notShowResult;
    }

    public boolean isResultShown() {
        return resultShown;
    }

    /**
     * Requires a user entity. The date stamp ties the new value to the current day.
     */
    public void setNotShowResult(boolean notShow) {
        notShowResult = notShow;
        String userId = UserManager.getInstance().getUserEntity().getUserId();
        SPUtils.putUserBoolean("USER_FLASH_SHOW_RESULT_NOT_SHOW" + userId, notShow);
        String strDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SPUtils.putUserString("USER_FLASH_SHOW_RESULT_SET_TIME" + userId, strDate);
    }

    public void setResultShown(boolean resultShown) {
        this.resultShown = resultShown;
    }

}
