/*
 * Shows a profile settings screen with the user's details, a deposit-level progress bar, and
 * actions for logout, account deletion, copying the user id and opening the deposit level page.
 * initView fills the header and user fields, routes every clickable view to onClick, and starts a
 * statuses request through DepositeStatusesPresent. The answer comes back through respStatuses,
 * which draws the level bar, or respError, which shows the retry view. Account deletion goes
 * through a confirm dialog and AccountDeletePresent, both built lazily, whose callbacks update the
 * dialog and navigate on success. The binding is assigned in initView, and every other method
 * expects initView to have run first.
 */
package com.nordelia.app.activity.transaction.kyc;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.deposite.DepositPageUserLeverActivity;
import com.nordelia.app.activity.deposite.DepositeStatusesContract;
import com.nordelia.app.activity.deposite.DepositeStatusesPresent;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.login.AccountDeleteContract;
import com.nordelia.app.activity.login.AccountDeletePresent;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.databinding.ActivityProfileBrazilSetNewLayoutBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.DepositStatusesModel;
import com.nordelia.app.entity.response.AccountDeleteResponseBean;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.view.dialog.DeleteAccountSureDialog;
import com.nordelia.app.view.dialog.DialogLogout;

/**
 * Serves as both the click listener for its own views and the view side of the deposit statuses
 * contract, so user taps and network responses are both handled in this class.
 */
public class ProfileBrazilSettingActivity extends BaseNewActivity implements DepositeStatusesContract.View, View.OnClickListener {
    /**
     * Created lazily and shared by initView and the retry button, so a retry reuses the same
     * presenter instead of building a new one.
     */
    private DepositeStatusesPresent present;
    /**
     * Built on the first delete tap and then kept, so its confirm listener and the presenter
     * behind it are set up only once.
     */
    private DeleteAccountSureDialog deleteAccountSureDialog;
    /**
     * Created on the first confirmation inside the dialog's onSureClick and reused for every later
     * confirmation.
     */
    private AccountDeletePresent accountDeletePresent;
    /**
     * Assigned in initView from the base binding; onClick, the response callbacks and the error
     * helpers all dereference it without a null check.
     */
    private ActivityProfileBrazilSetNewLayoutBinding brazilSetLayoutBinding;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast only holds if getLayoutId returns the matching layout, because baseBinding is
        // inflated from that id.
        brazilSetLayoutBinding = (ActivityProfileBrazilSetNewLayoutBinding) this.baseBinding;
        // The status bar and the title container get the same color so the header reads as one
        // block.
        initStatusBar(getAppSource().getColor(R.color.color_2F3D54));
        View view = brazilSetLayoutBinding.titleBar.containerLayout;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.layout_container);
        relativeLayout.setBackgroundColor(getAppSource().getColor(R.color.color_2F3D54));
        TextView textView = (TextView) view.findViewById(R.id.titleText);
        ImageView img_title = (ImageView) view.findViewById(R.id.img_title);
        // The title bar is shared, so its image is hidden and the text title is switched on for
        // this screen.
        img_title.setVisibility(View.GONE);
        textView.setText(getAppSource().getString(R.string.tv_profile_setting));
        textView.setVisibility(View.VISIBLE);

        // When no user is loaded, the email, user id, date and country views keep whatever the
        // layout gives them.
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (null != userEntity) {
            brazilSetLayoutBinding.tvEmail.setText(userEntity.getMobile());
            String userId = userEntity.getUserId();

            long dateTime = userEntity.getRegistTimestamp();
            // The date row is shown only when both a positive timestamp and a non-empty user id
            // exist; the user id text is also set only in this branch.
            if (dateTime > 0 && !TextUtils.isEmpty(userId)) {
                brazilSetLayoutBinding.tvRegisterData.setVisibility(View.VISIBLE);
                // The leading space becomes part of the view text, and the clipboard copy in
                // onClick includes it.
                brazilSetLayoutBinding.tvUserId.setText(" " + userId);
                // The stored timestamp is in seconds, so it is multiplied by 1000 to get the
                // milliseconds the formatter takes.
                brazilSetLayoutBinding.tvRegisterData.setText(TimeUtil.formatDayMonthYearUs(dateTime * 1000L));
            } else {
                brazilSetLayoutBinding.tvRegisterData.setVisibility(View.GONE);
            }
            brazilSetLayoutBinding.tvCountry.setText(userEntity.getCountry());
        }

        brazilSetLayoutBinding.tvVersionName.setText("v3.4.4.1");

        brazilSetLayoutBinding.tvSend.setOnClickListener(this);
        brazilSetLayoutBinding.viewRetryNow.setOnClickListener(this);
        brazilSetLayoutBinding.relativeStatus.setOnClickListener(this);
        brazilSetLayoutBinding.tvUserId.setOnClickListener(this);
        brazilSetLayoutBinding.tvLogOut.setOnClickListener(this);

        // The null check keeps a single presenter across repeated calls.
        if (present == null) {
            present = new DepositeStatusesPresent(this);
        }
        // The loader must be shown before the request, because respStatuses and respError both
        // close it through closeLoading.
        showLoader();
        present.reqStatuses();

        // Records a page-load event under the profile setting page name.
        BaseBuried.getInstance().
                uploadBuried("profile setting", "profile setting", BaseBuried.buiriedLoadComplete);

        // Adds the press feedback to the same views that were just given click listeners.
        initViewTouchEffect(brazilSetLayoutBinding.tvSend, brazilSetLayoutBinding.viewRetryNow);
        initViewTouchEffect(brazilSetLayoutBinding.relativeStatus, brazilSetLayoutBinding.tvLogOut);
        initViewTouchEffect(brazilSetLayoutBinding.tvUserId);
        // The back container's id is cl_left_back, which is the first case in onClick and simply
        // finishes the activity.
        brazilSetLayoutBinding.titleBar.backLayout.setOnClickListener(this);
        initViewTouchEffect(brazilSetLayoutBinding.titleBar.backLayout);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; every branch except the throttled retry falls through to the
        // tracking call at the end.
        int id = view.getId();
        if (id == R.id.cl_left_back) {
            finish();
        } else if (id == R.id.tv_log_out) {
            showLogoutDialog();
        } else if (id == R.id.tv_send) {
            //删除账户
            if (deleteAccountSureDialog == null) {
                deleteAccountSureDialog = new DeleteAccountSureDialog(this);
                deleteAccountSureDialog.setOnDialogBtnClick(new DeleteAccountSureDialog.OnDialogBtnClick() {
                    @Override
                    public void onSureClick() {
                        // The dialog spinner stays on until a callback cancels it, which happens
                        // only in deleteUserAccountRsp, deleteUserAccountFail and onErrorResponse.
                        deleteAccountSureDialog.showLoading();
                        if (accountDeletePresent == null) {
                            // Only the account-deletion success and failure callbacks and the
                            // connection-error callback do anything; the request and cancel
                            // callbacks and tokenInvalid are left empty.
                            accountDeletePresent = new AccountDeletePresent(new AccountDeleteContract.View() {

                                @Override
                                public void showLoading() {

                                }

                                @Override
                                public void closeLoading() {

                                }

                                @Override
                                public void requestDeleteRsp(AccountDeleteResponseBean bean) {

                                }

                                @Override
                                public void requestDeleteFail(String errorMsg) {

                                }

                                @Override
                                public void cancelDeleteAccountRsp(AccountDeleteResponseBean bean) {

                                }

                                @Override
                                public void cancelDeleteAccountFail(String errorMsg) {

                                }

                                @Override
                                public void deleteUserAccountRsp() {
                                    // The deletion flag is written to preferences and to
                                    // UserManager before the dialog check, so it is stored even if
                                    // the dialog was closed before the response arrived.
                                    SPUtils.putUserString("DeleteAccountRequest", "1");
                                    UserManager.getInstance().setSendDeleteAccountRequest("1");
                                    // Navigation happens only while the dialog is still showing,
                                    // so a response that comes after the dialog was dismissed
                                    // saves the flag but leaves the user on this screen.
                                    if (deleteAccountSureDialog != null && deleteAccountSureDialog.isShowing()) {
                                        deleteAccountSureDialog.cancelLoading();
                                        deleteAccountSureDialog.dismiss();

                                        //跳转到NewMainActivity
                                        Intent intent = new Intent(ProfileBrazilSettingActivity.this, NewMainActivity.class);
                                        Bundle bundle = new Bundle();
                                        // NewMainActivity is opened with tabPosition 2 in its
                                        // extras so it starts on that tab.
                                        bundle.putInt("tabPosition", 2);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void deleteUserAccountFail(String errorMsg) {
                                    // A failure shows the server message as a toast, but only
                                    // while the dialog is still showing; the dialog stays open so
                                    // the user can confirm again.
                                    if (deleteAccountSureDialog != null && deleteAccountSureDialog.isShowing()) {
                                        deleteAccountSureDialog.cancelLoading();
                                        ToastUtils.getInstance().showErrorToastSimple(errorMsg);
                                    }
                                }

                                @Override
                                public void tokenInvalid() {

                                }

                                @Override
                                public void onErrorResponse() {
                                    // A connection failure clears the spinner and shows the
                                    // generic connection-error string, again only while the dialog
                                    // is open.
                                    if (deleteAccountSureDialog != null && deleteAccountSureDialog.isShowing()) {
                                        deleteAccountSureDialog.cancelLoading();
                                        ToastUtils.getInstance().showErrorToastSimple(getAppSource().getString(R.string.tv_connect_error));
                                    }
                                }
                            });
                        }
                        // Each confirmation sends a new delete request through the same presenter.
                        accountDeletePresent.deleteUserAccount();
                    }
                });
            }
            // Runs on every delete tap, whether or not the dialog was just created.
            deleteAccountSureDialog.showDialog();
        } else if (id == R.id.view_retryn_now) {
            // A rapid repeat tap is still tracked, but it returns before clearing the error view
            // or sending another request.
            if(ButtonUtils.isRapidClickByType(R.id.leftText)){
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }

            // Hides the error view and shows the loader before the request again, matching the
            // first load in initView.
            cancelErrorView();
            if (present == null) {
                present = new DepositeStatusesPresent(this);
            }
            showLoader();
            present.reqStatuses();
        } else if (id == R.id.relative_status) {
            // Opens the deposit level page and leaves this screen on the back stack.
            Intent intent_deposite = new Intent(this, DepositPageUserLeverActivity.class);
            startActivity(intent_deposite);
        } else if (id == R.id.tv_user_id) {
            // Any exception while copying is caught and dropped, so a failed copy shows no toast
            // and no error.
            try {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 获取系统剪贴板
                // Copies the text currently in the view, which is the user id with the space
                // prepended in initView.
                ClipData clipData = ClipData.newPlainText("demoBroker userId", brazilSetLayoutBinding.tvUserId.getText());
                cm.setPrimaryClip(clipData);
                String copySuccess = getResources().getString(R.string.tv_copy_clipboard);
                ToastUtils.getInstance().showSuccessInGroup(null, copySuccess);
            } catch (Exception ex) {
            }
        }
        // Records one click event for whichever view was tapped.
        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
    }

    private void cancelErrorView() {
        brazilSetLayoutBinding.viewLayoutError.setVisibility(View.GONE);
    }

    @Override
    public void tokenInvalid() {

    }

    /**
     * Called when the statuses request fails: the loader is closed and the retry view is shown.
     */
    @Override
    public void respError() {
        closeLoading();
        showErrorView(true);
    }

    /**
     * Maps the boolean to showing or hiding the error view, so callers can pass an outcome instead
     * of choosing between the two helpers.
     */
    private void showErrorView(boolean isRequest) {
        if (isRequest) {
            showErrorView();
        } else {
            cancelErrorView();
        }
    }

    private void showErrorView() {
        brazilSetLayoutBinding.viewLayoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void respStatuses(Object object) {
        closeLoading();

        // A successful response always hides the retry view, even when the payload is not a
        // DepositStatusesModel.
        showErrorView(false);
        if (object instanceof DepositStatusesModel) {
            // Sizes are converted to pixels; at density 2.0, size4 is 8, size18 is 36 and size20
            // is 40.
            int size4 = dpToPx(4);
            int size18 = dpToPx(18);
            int size20 = dpToPx(20);
            // getWidth returns 0 before the bar has been laid out, and then every offset below
            // reduces to size20 alone.
            int totalWidth = brazilSetLayoutBinding.tvLevelDefaultBg.getWidth();
            // The bar is split into five equal segments in integer pixels; for example, a width of
            // 503 gives segments of 100, and the remainder of 3 is dropped.
            int everyWidth = totalWidth / 5;
            DepositStatusesModel model = (DepositStatusesModel) object;
            boolean hasError = false;
            showErrorView(hasError);
            // Only levels 0 to 5 have branches; any other value leaves the bar, labels and dots as
            // the layout defines them.
            int userLevel = model.getUserLevel();
            // These params objects are the views' own layout params, so the branches below change
            // the views' sizes and margins directly.
            RelativeLayout.LayoutParams params_no_level = (RelativeLayout.LayoutParams) brazilSetLayoutBinding.ivNoLevel.getLayoutParams();
            RelativeLayout.LayoutParams params_basic = (RelativeLayout.LayoutParams) brazilSetLayoutBinding.ivBasic.getLayoutParams();
            RelativeLayout.LayoutParams params_silver = (RelativeLayout.LayoutParams) brazilSetLayoutBinding.ivSilver.getLayoutParams();
            RelativeLayout.LayoutParams params_gold = (RelativeLayout.LayoutParams) brazilSetLayoutBinding.ivGold.getLayoutParams();
            RelativeLayout.LayoutParams params_plat = (RelativeLayout.LayoutParams) brazilSetLayoutBinding.ivPlat.getLayoutParams();
            RelativeLayout.LayoutParams params_diamond = (RelativeLayout.LayoutParams) brazilSetLayoutBinding.ivDiamond.getLayoutParams();

            RelativeLayout.LayoutParams params_bg_lavel = (RelativeLayout.LayoutParams) brazilSetLayoutBinding.tvLevelHasBg.getLayoutParams();
            // Level 0 puts the focus icon on the starting dot and does not change the filled bar's
            // width.
            if (userLevel == 0) {
                brazilSetLayoutBinding.ivNoLevel.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivNoLevel.setImageResource(R.mipmap.icon_level_focus);
                brazilSetLayoutBinding.tvLevelValue.setText(getResources().getString(R.string.tv_new_low));

                params_no_level.width = size18;
                params_no_level.height = size18;
                // A dot is centred on its point by subtracting half its size; at density 2.0 this
                // is 40 - 18 = 22 px.
                params_no_level.leftMargin = size20 - size18 / 2;

            } else if (userLevel == 1) {
                brazilSetLayoutBinding.ivNoLevel.setVisibility(View.INVISIBLE);
                brazilSetLayoutBinding.ivBasic.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivIconLevel.setImageResource(R.mipmap.ic_level_b1);
                brazilSetLayoutBinding.tvLevelValue.setText(getResources().getString(R.string.tv_basic));
                brazilSetLayoutBinding.ivBasic.setImageResource(R.mipmap.icon_level_focus);

                params_basic.width = size18;
                params_basic.height = size18;
                // The level-k dot sits at size20 + k * everyWidth; at density 2.0 with 100 px
                // segments, the level-1 dot's left margin is 40 + 100 - 18 = 122.
                params_basic.leftMargin = size20 + everyWidth - size18 / 2;

                // The filled bar covers k segments plus 4 extra pixels, so at level 1 with 100 px
                // segments it is 104 px wide.
                params_bg_lavel.width = everyWidth + 4;

                // Labels for the levels reached are turned white.
                brazilSetLayoutBinding.tvBasicValue.setTextColor(getResources().getColor(R.color.white));
            } else if (userLevel == 2) {
                brazilSetLayoutBinding.ivNoLevel.setVisibility(View.INVISIBLE);
                brazilSetLayoutBinding.ivBasic.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivBasic.setImageResource(R.drawable.shape_white_circle);
                brazilSetLayoutBinding.ivSilver.setVisibility(View.VISIBLE);

                brazilSetLayoutBinding.ivSilver.setImageResource(R.mipmap.icon_level_focus);
                brazilSetLayoutBinding.ivIconLevel.setImageResource(R.mipmap.ic_level_b2);
                brazilSetLayoutBinding.tvLevelValue.setText(getResources().getString(R.string.tv_silver));

                // Levels already passed shrink to 4dp white circles, and only the current level
                // keeps the 18dp focus icon.
                params_basic.width = size4;
                params_basic.height = size4;
                params_basic.leftMargin = size20 + everyWidth - size4 / 2;

                params_silver.width = size18;
                params_silver.height = size18;
                params_silver.leftMargin = size20 + everyWidth * 2 - size18 / 2;

                // At level 2 with 100 px segments, the filled bar is 204 px wide.
                params_bg_lavel.width = everyWidth * 2 + 4;
                brazilSetLayoutBinding.tvBasicValue.setTextColor(getResources().getColor(R.color.white));
                brazilSetLayoutBinding.tvSilverValue.setTextColor(getResources().getColor(R.color.white));

            } else if (userLevel == 3) {
                brazilSetLayoutBinding.ivNoLevel.setVisibility(View.INVISIBLE);
                brazilSetLayoutBinding.ivBasic.setVisibility(View.VISIBLE);

                brazilSetLayoutBinding.ivBasic.setImageResource(R.drawable.shape_white_circle);
                brazilSetLayoutBinding.ivSilver.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivSilver.setImageResource(R.drawable.shape_white_circle);

                brazilSetLayoutBinding.ivGold.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivGold.setImageResource(R.mipmap.icon_level_focus);
                brazilSetLayoutBinding.ivIconLevel.setImageResource(R.mipmap.ic_level_b3);
                brazilSetLayoutBinding.tvLevelValue.setText(getResources().getString(R.string.tv_gold));

                params_basic.width = size4;
                params_basic.height = size4;
                params_basic.leftMargin = size20 + everyWidth - size4 / 2;

                params_silver.width = size4;
                params_silver.height = size4;
                params_silver.leftMargin = size20 + everyWidth * 2 - size4 / 2;

                params_gold.width = size18;
                params_gold.height = size18;
                params_gold.leftMargin = size20 + everyWidth * 3 - size18 / 2;

                // The filled bar reaches three segments plus 4 px, ending under the gold dot.
                params_bg_lavel.width = everyWidth * 3 + 4;

                brazilSetLayoutBinding.tvBasicValue.setTextColor(getResources().getColor(R.color.white));
                brazilSetLayoutBinding.tvSilverValue.setTextColor(getResources().getColor(R.color.white));
                brazilSetLayoutBinding.tvGoldValue.setTextColor(getResources().getColor(R.color.white));
            } else if (userLevel == 4) {
                brazilSetLayoutBinding.ivNoLevel.setVisibility(View.INVISIBLE);
                brazilSetLayoutBinding.ivBasic.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivBasic.setImageResource(R.drawable.shape_white_circle);
                brazilSetLayoutBinding.ivSilver.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivSilver.setImageResource(R.drawable.shape_white_circle);

                brazilSetLayoutBinding.ivGold.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivGold.setImageResource(R.drawable.shape_white_circle);
                brazilSetLayoutBinding.ivPlat.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivPlat.setImageResource(R.mipmap.icon_level_focus);
                brazilSetLayoutBinding.ivIconLevel.setImageResource(R.mipmap.ic_level_b4);
                brazilSetLayoutBinding.tvLevelValue.setText(getResources().getString(R.string.tv_platinum));

                params_basic.width = size4;
                params_basic.height = size4;
                params_basic.leftMargin = size20 + everyWidth - size4 / 2;

                params_silver.width = size4;
                params_silver.height = size4;
                params_silver.leftMargin = size20 + everyWidth * 2 - size4 / 2;

                params_gold.width = size4;
                params_gold.height = size4;
                params_gold.leftMargin = size20 + everyWidth * 3 - size4 / 2;

                params_plat.width = size18;
                params_plat.height = size18;
                params_plat.leftMargin = size20 + everyWidth * 4 - size18 / 2;

                // At level 4 the bar covers four segments, reaching the platinum dot at size20 + 4
                // * everyWidth.
                params_bg_lavel.width = everyWidth * 4 + 4;
                brazilSetLayoutBinding.tvBasicValue.setTextColor(getResources().getColor(R.color.white));
                brazilSetLayoutBinding.tvSilverValue.setTextColor(getResources().getColor(R.color.white));
                brazilSetLayoutBinding.tvGoldValue.setTextColor(getResources().getColor(R.color.white));
                brazilSetLayoutBinding.tvPlatValue.setTextColor(getResources().getColor(R.color.white));
            } else if (userLevel == 5) {
                brazilSetLayoutBinding.ivNoLevel.setVisibility(View.INVISIBLE);
                brazilSetLayoutBinding.ivBasic.setImageResource(R.drawable.shape_white_circle);
                brazilSetLayoutBinding.ivBasic.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivSilver.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivSilver.setImageResource(R.drawable.shape_white_circle);

                brazilSetLayoutBinding.ivGold.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivGold.setImageResource(R.drawable.shape_white_circle);
                brazilSetLayoutBinding.ivPlat.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivPlat.setImageResource(R.drawable.shape_white_circle);

                brazilSetLayoutBinding.ivDiamond.setVisibility(View.VISIBLE);
                brazilSetLayoutBinding.ivDiamond.setImageResource(R.mipmap.icon_level_focus);
                brazilSetLayoutBinding.ivIconLevel.setImageResource(R.mipmap.ic_level_b5);
                brazilSetLayoutBinding.tvLevelValue.setText(getResources().getString(R.string.tv_diamond));

                // Only the top level resizes the starting dot to a small circle; levels 1 to 4
                // hide it with INVISIBLE, which keeps its space in the layout.
                params_no_level.width = size4;
                params_no_level.height = size4;
                params_no_level.leftMargin = size20 - size4 / 2;

                params_basic.width = size4;
                params_basic.height = size4;
                params_basic.leftMargin = size20 + everyWidth - size4 / 2;

                params_silver.width = size4;
                params_silver.height = size4;
                params_silver.leftMargin = size20 + everyWidth * 2 - size4 / 2;

                params_gold.width = size4;
                params_gold.height = size4;
                params_gold.leftMargin = size20 + everyWidth * 3 - size4 / 2;

                params_plat.width = size4;
                params_plat.height = size4;
                params_plat.leftMargin = size20 + everyWidth * 4 - size4 / 2;

                params_diamond.width = size18;
                params_diamond.height = size18;
                // The diamond dot sits at five segments, which is the full width of the bar plus
                // the size20 offset.
                params_diamond.leftMargin = size20 + everyWidth * 5 - size18 / 2;

                // At level 5 the filled bar spans the whole width plus 4 px; with 100 px segments
                // that is 504 px.
                params_bg_lavel.width = everyWidth * 5 + 4;
                brazilSetLayoutBinding.tvBasicValue.setTextColor(getResources().getColor(R.color.white));
                brazilSetLayoutBinding.tvSilverValue.setTextColor(getResources().getColor(R.color.white));
                brazilSetLayoutBinding.tvGoldValue.setTextColor(getResources().getColor(R.color.white));
                brazilSetLayoutBinding.tvPlatValue.setTextColor(getResources().getColor(R.color.white));
                brazilSetLayoutBinding.tvDiamondValue.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * A new logout dialog is built on every tap instead of being cached like the delete dialog.
     */
    private void showLogoutDialog() {
        DialogLogout dialogLogout = new DialogLogout(this);
        dialogLogout.onOkClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logout event is recorded before the dialog is closed and the activity
                // finishes.
                BaseBuried.getInstance().uploadBuried("logOut", "profile setting", BaseBuried.buiriedClick, "");
                dialogLogout.cancel();
                Intent intent = new Intent();
                // Result code 150 with an empty intent tells the activity that started this one
                // for a result that the user chose to log out.
                setResult(150, intent);
                finish();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        dialogLogout.show();
    }

    @Override
    public int getLayoutId() {
        // This must be the layout that ActivityProfileBrazilSetNewLayoutBinding was generated
        // from, because initView casts the base binding to that type.
        return R.layout.activity_profile_brazil_set_new_layout;
    }

    /**
     * All setup is done in initView, so these base-class hooks are left empty.
     */
    @Override
    public void getIntentData() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void closeLoading() {
        // Gives the contract's closeLoading to the base loader, pairing with the showLoader calls
        // made before each statuses request.
        closeLoader();
    }

    /**
     * Converts dp to pixels and rounds by adding 0.5 before truncating; at density 1.5, 18dp gives
     * 27.5, which truncates to 27, and 4dp gives 6.5, which truncates to 6.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}
