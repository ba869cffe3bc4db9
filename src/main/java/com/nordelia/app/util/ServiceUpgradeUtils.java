/*
 * Turns service-upgrade callbacks from a presenter into UI: either a tips dialog on the main
 * activity, shown at most once per recorded day, or a jump to the upgrading screen. One shared
 * instance owns the presenter, and each getInstance call replaces the stored context, so both
 * callbacks act on the context supplied last.
 */
package com.nordelia.app.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.activity.main.ServiceUpgradePresenter;
import com.nordelia.app.activity.main.ServiceUpgradingActivity;
import com.nordelia.app.entity.model.ServiceUpgradeModel;
import com.nordelia.app.view.dialog.ServiceUpgradeTipsDialog;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class ServiceUpgradeUtils implements ServiceUpgradePresenter.OnServiceUpgradeCallBack {
    private static ServiceUpgradeUtils instance;
    /**
     * Held weakly so a finished activity can be collected; get() then returns null and both
     * callbacks do nothing.
     */
    private static WeakReference contextRef;

    private ServiceUpgradePresenter presenter;

    private ServiceUpgradeTipsDialog tipsDialog;
    private WeakReference tipsDialogOwner;

    private ServiceUpgradeUtils() {
        presenter = new ServiceUpgradePresenter(this);
    }

    public static ServiceUpgradeUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceUpgradeUtils.class) {
                if (instance == null)
                    instance = new ServiceUpgradeUtils();
            }
        }
        contextRef = new WeakReference(context);
        return instance;
    }

    public void requestServiceUpgradeInfo() {
        presenter.requestServiceUpgradeInfo();
    }

    @Override
    public void showTipsDialog(ServiceUpgradeModel bean) {
        // The saved value is a Calendar DAY_OF_YEAR, with -1 meaning none saved; when it equals
        // today the dialog is skipped.
        int savedDay = SPUtils.getUserInt("service_upgrade_dialog", -1);
        if (savedDay != -1) {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            if (savedDay == day)
                return;
        }
        if (contextRef.get() == null) return;
        if (contextRef.get() instanceof Application) return;
        if (!(contextRef.get() instanceof NewMainActivity))
            return;
        // The dialog is rebuilt whenever the current activity is not the one it was created with,
        // so it never reuses the window of another activity.
        if (tipsDialog == null || tipsDialogOwner == null || tipsDialogOwner.get() != contextRef.get()) {
            tipsDialog = new ServiceUpgradeTipsDialog((Context)contextRef.get());
            tipsDialogOwner = new WeakReference(contextRef.get());
        }
        if (tipsDialog.isShowing())
            return;
        tipsDialog.setBean(bean);
        if (!tipsDialog.isShowing())
            tipsDialog.showDialog();
    }

    @Override
    public void startServiceUpgrading(ServiceUpgradeModel bean) {
        Context mContext = (Context) contextRef.get();
        if (null != mContext) {
            Intent intent = new Intent(mContext, ServiceUpgradingActivity.class);
            // The context may be the Application rather than an activity, and starting an activity
            // from a non-activity context needs this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("service_upgrading_info", GsonUtil.toJsonString(bean));
            ActivityUtil.startGuardedActivity(mContext, intent);
        }
    }

    @Override
    public void serviceUpgradingIsEnd() {

    }
}
