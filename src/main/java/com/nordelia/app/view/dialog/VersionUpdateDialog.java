/*
 * Asks the user to update the app and opens its store listing, preferring the Play Store app and
 * falling back to the web listing in a browser. initView takes the view binding from the base
 * class's baseBinding, and the close, remind-later and update-now views share one click handler.
 * That handler skips rapid repeat clicks by view id, reports the chosen action to BaseBuried under
 * TAG, and closes the dialog.
 */
package com.nordelia.app.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.DialogVersionUpdateBinding;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.TDSdkAnalyticsUtils;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.ViewTouchUtils;

public class VersionUpdateDialog extends DialogNormalBase implements View.OnClickListener {
    private static final String TAG = "version_update_dialog";
    private DialogVersionUpdateBinding binding;

    public VersionUpdateDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    /**
     * An empty package name opens nothing; any failure is recorded in Crashlytics and a toast asks
     * the user to get Google Play.
     */
    private void updateApp(String packageNamea) {
        try {
            if (TextUtils.isEmpty(packageNamea)) return;
            //链接到google play下载
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageNamea));
            // Restricting the intent to the Play Store package makes the market URI resolve only
            // when that app is installed.
            intent.setPackage("com.android.vending");
            PackageManager localPackageManager = context.getPackageManager();
            // resolveActivity returning null means no app can take the intent, so the https
            // listing is tried instead.
            if (intent.resolveActivity(localPackageManager) != null) {
                ActivityUtil.startGuardedActivity(context, intent);
            } else {
                //该工具手机没有安装google play服务时，使用浏览器跳转下载
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageNamea));
                // If no browser resolves either, nothing is opened and the dialog still closes in
                // onClick.
                if (intent.resolveActivity(localPackageManager) != null)
                    ActivityUtil.startGuardedActivity(context, intent);
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            ToastUtils.getInstance().showErrorToastSimple("Please down load the Google Play!");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_version_update;
    }

    @Override
    protected void initView() {
        // The binding is the base class's inflated binding for getLayout, cast to its generated
        // type.
        binding = (DialogVersionUpdateBinding) baseBinding;
        binding.closeImage.setOnClickListener(this);
        binding.remindLaterText.setOnClickListener(this);
        binding.updateNowText.setOnClickListener(this);
        ViewTouchUtils.getInstance().applyTouchEffects(binding.closeImage, binding.remindLaterText, binding.updateNowText);
        // Tracks that the dialog was initialised under the TAG event name.
        TDSdkAnalyticsUtils.getInstance().track(TAG);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A rapid repeat click on the same id is tracked but otherwise ignored, so the store is
        // not opened twice.
        if (ButtonUtils.isRapidClickByType(id)) {
            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            return;
        }
        if (id == R.id.tv_update_now) {
            BaseBuried.getInstance().uploadBuried("update_now", TAG, BaseBuried.buiriedClick);
            // The listing opened is the one for this app's own package name, taken from the
            // context.
            updateApp(((Activity) context).getPackageName());
            cancel();
        } else if (id == R.id.iv_close) {
            BaseBuried.getInstance().uploadBuried("close", TAG, BaseBuried.buiriedClick);
            cancel();
        } else if (id == R.id.tv_remind_later) {
            BaseBuried.getInstance().uploadBuried("remind_later", TAG, BaseBuried.buiriedClick);
            cancel();
        }
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }


}
