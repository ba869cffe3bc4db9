/*
 * Abstract trading fragment base that chooses between a real-account tab (index 0) and a demo tab
 * (index 1) from the current user, and leaves the actual switch to the subclass's tabChange. All
 * onResumeRefresh overloads funnel into the three-argument form. Tab clicks on index 0 send a user
 * without a real account to login instead of switching. It also gives empty bodies to five view
 * callbacks and updates cached accuracy values only for keys already present.
 */
package com.nordelia.app.fragment.B;

import android.text.TextUtils;

import com.nordelia.app.activity.base.BaseLandActivity;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.tab.deal.DealMoreContract;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.fragment.base.NBaseFragment;
import com.nordelia.app.user.UserManager;

import java.util.Map;

public abstract class BaseDealNFragment extends NBaseFragment implements DealMoreContract.View, DepositeStatusesContract.View {
    protected static final int DEFAULT_AMOUNT = 10000;
    protected static final int LINE3DELAY = 300;


    protected boolean isLand() {
        // Requires the host to be a NewMainActivity while attached; a detached fragment's null
        // activity passes the cast and yields false.
        BaseLandActivity activity = (NewMainActivity) getActivity();
        return activity != null && activity.isLand();
    }

    /**
     * No jump and no chart load, so a real user gets tab 0 and anyone else gets tab 1 without
     * loading the chart.
     */
    public void onResumeRefresh(int forceIndex) {
        onResumeRefresh(forceIndex, -1, false);
    }

    public abstract void tabChange(int index, boolean isFromUserClick, boolean isNeedLoadChart);

    /**
     * Acts only for a missing or simulated user, moving to the demo tab without a chart load; a
     * real user's click changes nothing here.
     */
    public void onTabClick() {
        try {
            if (UserManager.getInstance().getUserEntity() == null
                    || UserManager.getInstance().getUserEntity().isSimulate()) {
                tabChange(1, false, false);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 0 needs a real account: without one, the click is recorded as a login prompt and
     * toLogin runs instead. Any other index switches with isFromUserClick false and
     * isNeedLoadChart true.
     */
    protected void tabClick(int index) {
        if (index == 0) {
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            if (userEntity == null || userEntity.isSimulate()) {
                BaseBuried.getInstance().uploadBuried("toLogin", "main", BaseBuried.buiriedClick, "real_account");
                toLogin();
                return;
            }
        }
        tabChange(index, false, true);
    }

    /**
     * 只更新缓存中已存在的键
     */
    protected void updateAccuracy(String isDemand, int accuracy) {
        try {
            if (TextUtils.isEmpty(isDemand)) {
                return;
            }
            Map<String, Integer> cacheMap = MyApplication.getInstance().getCache();
            // With a cache of {"A": 2}, updateAccuracy("A", 3) leaves {"A": 3}, while key "B"
            // leaves the map unchanged.
            if (cacheMap != null && cacheMap.containsKey(isDemand)) {
                cacheMap.put(isDemand, accuracy);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
        }
    }

    /**
     * Left empty here; subclasses may override to react.
     */
    @Override
    public void respError() {

    }

    @Override
    public void tokenInvalid() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void respDealQuotation(Object productData, Object tag) {

    }

    /**
     * Same as the three-argument form with isJump -1, so the user's account decides the tab.
     */
    public void onResumeRefresh(int forceIndex, boolean isNeedLoadChart) {
        onResumeRefresh(forceIndex, -1, isNeedLoadChart);
    }

    public void onResumeRefresh(int forceIndex, int isJump) {
        onResumeRefresh(forceIndex, isJump, false);
    }

    /**
     * Tab 1 gets isNeedLoadChart as both its click flag and chart flag, while tab 0 always gets
     * false for both. Example: isJump 2 with chart true calls tabChange(1, true, true) whatever
     * the login state. Exceptions are printed and swallowed.
     */
    public void onResumeRefresh(int forceIndex, int isJump, boolean isNeedLoadChart) {
        try {
            if (isJump > 0) {
                tabChange(1, isNeedLoadChart, isNeedLoadChart);
                return;
            }
            //如果有用户数据，则显示真实账户，否则显示模拟账户
            if (UserManager.getInstance().getUserEntity() != null
                    && !UserManager.getInstance().getUserEntity().isSimulate()) {
                tabChange(0, false, false);
            } else {
                tabChange(1, isNeedLoadChart, isNeedLoadChart);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
}
