/*
 * Abstract tab-holding fragment that decides which tab the subclass shows, based on whether a user
 * entity exists and whether it reports isSimulate. Each onResumeRefresh overload fills in tag -1
 * and auto false, then calls the three-argument version. That version, onTabClick and tabClick all
 * end in the subclass's tabChange. It also keeps a loading-lock flag and patches precision values
 * in the application cache.
 */
package com.nordelia.app.fragment.base;

import android.text.TextUtils;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;

import java.util.Map;

public abstract class BaseDealFragment extends NBaseFragment {
    protected static final int LINE3DELAY = 300;
    protected static final int DEFAULT_AMOUNT = 10_000;

    protected boolean isLoadingLock;

    public boolean isLoadingLock() {
        return isLoadingLock;
    }

    public abstract void tabChange(int index, boolean refresh);

    public void onResumeRefresh(int tabIndex) {
        onResumeRefresh(tabIndex, -1, false);
    }

    public void onResumeRefresh(int tabIndex, boolean auto) {
        onResumeRefresh(tabIndex, -1, auto);
    }

    public void onResumeRefresh(int tabIndex, int tag) {
        onResumeRefresh(tabIndex, tag, false);
    }


    /**
     * A positive tag forces tab 1 and passes auto through as refresh. Otherwise tab 0 is chosen
     * only when a user exists and isSimulate is false, and it always gets refresh false. For
     * example, tag -1 with no user gives tabChange(1, auto). Exceptions from the lookup or from
     * tabChange are printed and swallowed.
     */
    public void onResumeRefresh(int tabIndex, int tag, boolean auto) {
        try {
            if (tag > 0) {
                tabChange(1, auto);
            } else {
                if (UserManager.getInstance().getUserEntity() != null && !UserManager.getInstance().getUserEntity().isSimulate()) {
                    tabChange(0, false);
                } else {
                    tabChange(1, auto);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to tab 1 only when there is no user or the user is simulated; otherwise it does
     * nothing.
     */
    public void onTabClick() {
        try {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity == null || userEntity.isSimulate()) {
                tabChange(1, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLoadingLock(boolean loadingLock) {
        isLoadingLock = loadingLock;
    }

    /**
     * Tab 0 is gated: with no user or a simulated user, a click event is uploaded and login opens
     * instead of switching. Any other index goes straight to tabChange with refresh false.
     */
    protected void tabClick(int tabIndex) {
        if (tabIndex == 0) {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity == null || userEntity.isSimulate()) {
                BaseBuried.getInstance().uploadBuried("toLogin", "main", BaseBuried.buiriedClick, "real_account");
                toLogin();
                return;
            }
        }
        tabChange(tabIndex, false);
    }

    //更新精度
    protected void updateAccuracy(String asset, int accuracy) {
        try {
            if (TextUtils.isEmpty(asset)) {
                return;
            }
            Map<String, Integer> cache = MyApplication.getInstance().getCache();
            // Only assets already present in the cache are overwritten, so this never adds new
            // keys; an empty asset name is ignored above.
            if (cache != null && cache.containsKey(asset)) {
                cache.put(asset, accuracy);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
        }
    }
}
