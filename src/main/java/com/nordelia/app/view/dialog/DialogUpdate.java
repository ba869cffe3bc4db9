/*
 * Shows an app-update prompt. showContext stores the version model, fills the title and content
 * text, and hides the cancel row when the upgrade is enforced ("1"). It then shows the dialog.
 * Pressing OK walks the model's update list and opens the store page for the first entry whose
 * source is "GP". It tries a market URI bound to the store package, then an https details URL.
 * showContext and onCancelClick use view fields assigned in initView, so initView must have run
 * first.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tool.com.lib.util.common.CommonUtil;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.entity.model.UpdateModel;
import com.nordelia.app.entity.model.VersionModel;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.ViewTouchUtils;

import java.util.List;

public class DialogUpdate extends DialogLevelBase {

    private TextView tv_title;
    private TextView tv_version;
    private TextView btnOk;
    private LinearLayout layoutCancel;
    /**
     * Set by showContext and read later by checkVersion when OK is pressed.
     */
    private VersionModel resp;


    /**
     * setCancelable(false) blocks back-key and outside-touch dismissal, so once showContext hides
     * the cancel row this dialog offers no close control.
     */
    public DialogUpdate(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_update_layout;
    }

    @Override
    public void initView() {
        layoutCancel = findViewById(R.id.layout_cancel);
        btnOk = findViewById(R.id.btnOk);
        tv_version = findViewById(R.id.tv_version);
        tv_title = findViewById(R.id.title);

        // Default cancel action. onCancelClick replaces this listener wholesale, so a replacement
        // must call cancel itself if the dialog should close.
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        // OK does not dismiss the dialog; it only tries to open the store page.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkVersion();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        ViewTouchUtils.getInstance().addTouchEffects(layoutCancel, btnOk);
    }

    /**
     * A null model makes this a no-op. Only the first entry with source "GP" is used, because the
     * loop returns after launching. If no entry matches, nothing happens.
     */
    private void checkVersion() {
        if (resp == null) {
            return;
        }

        List<UpdateModel> updateList = resp.getUpdateList();
        for (UpdateModel updateModel : updateList) {
            String appSource = updateModel.getAppSource();
            String downloadUrl = updateModel.getDownloadUrl();
            if ("GP".equals(appSource)) {
                // The entry's download URL value is passed as ApkPkg, so it is appended after
                // "id=" in both store URIs.
                launchAppDetail(context,downloadUrl);
                return;
            }
        }

    }

    public void launchAppDetail(Context context,String ApkPkg) {
        try {
            if(TextUtils.isEmpty(ApkPkg)){
                return;
            }

            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            String GOOGLE = "market://details?id=" + ApkPkg;
            localIntent.setData(Uri.parse(GOOGLE));
            localIntent.setPackage("com.android.vending");
            // Checking resolveActivity first avoids starting an intent that no installed app can
            // handle.
            if (localIntent.resolveActivity(context.getPackageManager()) != null) {
                ActivityUtil.startGuardedActivity(context,localIntent);
            } else {
                localIntent = new Intent(Intent.ACTION_VIEW);
                GOOGLE = "https://play.google.com/store/apps/details?id=" + ApkPkg;
                localIntent.setData(Uri.parse(GOOGLE));
                if (localIntent.resolveActivity(context.getPackageManager()) != null) {
                    ActivityUtil.startGuardedActivity(context, localIntent);
                }
            }
        } catch (Exception e) {
            ToastUtils.getInstance().showErrorToastSimple("Please down load the Google Play!");
        }
    }

    /**
     * Replaces the default cancel listener set in initView.
     */
    public void onCancelClick(View.OnClickListener listener) {
        layoutCancel.setOnClickListener(listener);
    }

    /**
     * resp is stored even when null, which makes a later OK press a no-op. Empty content or title
     * leaves whatever text the views already hold. Only tv_title is null-checked.
     */
    public void showContext(VersionModel versionModel) {
        this.resp = versionModel;
        if (versionModel == null) {
            return;
        }
        String versionContent = versionModel.getVersionContent();
        String versionTitle = versionModel.getVersionTitle();

        if (!TextUtils.isEmpty(versionContent) ) {
            tv_version.setText( versionContent);
        }
        if (!TextUtils.isEmpty(versionTitle) ) {
            if(tv_title != null){
                tv_title.setText(versionTitle);
            }
        }

        // Only exactly "1" hides the cancel row; any other value, such as "0", shows it. The
        // VISIBLE branch matters when the dialog is reused, since an earlier enforced model would
        // otherwise leave the row hidden.
        String enforceUpgrade = CommonUtil.toSafeString(versionModel.getEnforceUpgrade());
        //"1" 强制更新
        if (enforceUpgrade.equals("1")) {
            layoutCancel.setVisibility(View.GONE);
        } else {
            layoutCancel.setVisibility(View.VISIBLE);
        }
        showDialog();
    }

}
