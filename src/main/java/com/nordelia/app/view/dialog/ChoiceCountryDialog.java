/*
 * A dialog that lets the user pick a country (India or Brazil) or, in language-only mode, a
 * language, and passes the choice to a listener that performs the change request. The caller sets
 * the mode with setChangeLanguage and the detected location with setCurrentLocation before
 * showDialog, because showDialog reads both to decide which selector to show and what to
 * preselect. Tapping a list item copies that item's label into the selector text. The OK button
 * then maps that label back to country and language codes in sendChangeRegionLanguage, shows a
 * loading overlay and calls onCheck. The caller reports the outcome through changeCountryLanguage,
 * which on success saves the user's new country and language, applies the locale and closes the
 * dialog, or through errorInfo with a message.
 */
package com.nordelia.app.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.ViewTouchUtils;

/**
 * One click listener serves all eight clickable views bound in initView, and onClick dispatches on
 * the view id.
 */
public class ChoiceCountryDialog extends DialogLevelBase implements View.OnClickListener {

    private RelativeLayout relativeCountry;
    private LinearLayout linearCountry;
    private RelativeLayout relativeLanguage;
    private LinearLayout linearCountryList;
    private LinearLayout linearLanguageList;
    private TextView tvSelectCountry;
    private TextView view_login_error_msg;
    private LinearLayout linear_warn;
    private TextView tvSelectLanguage;
    private TextView tvDialogTitle;
    private TextView tvChoiceDes;

    private TextView tvIndiaCountry;
    private TextView tvIndiaLanguage;
    private TextView tvBrazilCountry;
    private TextView tvBrazilLanguage;
    private ImageView ivCountryArrow;
    private ImageView ivLanguageArrow;
    private ImageView ivCancelDialog;
    private TextView tvSelected;
    private ImageView iconCountry;
    private RelativeLayout relativeLoading;
    private LottieAnimationView loadingAnimation;
    private OnChoiceCountryListener onChoiceCountryListener;
    private ConstraintLayout constraintSelected;
    private TextView tv_error_info;
    /**
     * Country code from setCurrentLocation, upper-cased when non-empty. showDialog compares it
     * with the CountryConstants country codes to preselect a country.
     */
    private String currentLocation;
    /**
     * When non-empty, this replaces the language derived from the chosen country in
     * sendChangeRegionLanguage, but only in country mode.
     */
    private String currentLanguage;
    /**
     * When true, showDialog shows only the language selector, and sendChangeRegionLanguage keeps
     * the stored user's country.
     */
    private boolean isChangeLanguage; // 仅更改语言
    /**
     * Stays "default" unless showDialog, in country mode, recognises currentLocation as Brazil or
     * India, which sets "ip_check_back". Nothing resets it, so a later show with an unknown
     * location keeps the earlier value.
     */
    private String countryRese = "default";

    public String getCountryRese() {
        return countryRese;
    }

    public ChoiceCountryDialog(Context context) {
        super(context, R.style.style_dialog);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_choice_country_layout;
    }

    @Override
    protected void initView() {
        relativeCountry = findViewById(R.id.relative_country);
        linearCountry = findViewById(R.id.linear_country);
        relativeLanguage = findViewById(R.id.relative_language);
        linearCountryList = findViewById(R.id.linear_country_list);
        linearLanguageList = findViewById(R.id.linear_language_list);
        tvSelectCountry = findViewById(R.id.tv_country);
        view_login_error_msg = findViewById(R.id.view_login_error_msg);
        tvSelectLanguage = findViewById(R.id.tv_language);
        tvIndiaCountry = findViewById(R.id.tv_india_country);
        tvIndiaLanguage = findViewById(R.id.tv_india_language);
        ivCountryArrow = findViewById(R.id.iv_country_arrow);
        ivLanguageArrow = findViewById(R.id.iv_language_arrow);
        tvSelected = findViewById(R.id.tv_choice_ok);
        iconCountry = findViewById(R.id.iv_country_icon);
        relativeLoading = findViewById(R.id.relative_loading);
        loadingAnimation = findViewById(R.id.view_lottie_loading);
        tvDialogTitle = findViewById(R.id.dialog_title);
        tvChoiceDes = findViewById(R.id.tv_choice_des);
        constraintSelected = findViewById(R.id.constrain_selected);
        ivCancelDialog = findViewById(R.id.iv_cancel_dialog);
        tvBrazilLanguage = findViewById(R.id.tv_brazil_language);
        tvBrazilCountry = findViewById(R.id.tv_brazil_country);
        tv_error_info = findViewById(R.id.tv_error_info);
        linear_warn = findViewById(R.id.linear_warn);
        // Each clickable view reports to onClick on this dialog; the same eight views also get the
        // shared touch effect below.
        tvSelected.setOnClickListener(this);
        relativeCountry.setOnClickListener(this);
        relativeLanguage.setOnClickListener(this);
        tvIndiaCountry.setOnClickListener(this);
        tvIndiaLanguage.setOnClickListener(this);
        ivCancelDialog.setOnClickListener(this);
        tvBrazilCountry.setOnClickListener(this);
        tvBrazilLanguage.setOnClickListener(this);
        ViewTouchUtils.getInstance().addTouchEffect(tvSelected);
        ViewTouchUtils.getInstance().addTouchEffect(relativeCountry);
        ViewTouchUtils.getInstance().addTouchEffect(relativeLanguage);
        ViewTouchUtils.getInstance().addTouchEffect(tvIndiaCountry);
        ViewTouchUtils.getInstance().addTouchEffect(tvIndiaLanguage);
        ViewTouchUtils.getInstance().addTouchEffect(ivCancelDialog);
        ViewTouchUtils.getInstance().addTouchEffect(tvBrazilCountry);
        ViewTouchUtils.getInstance().addTouchEffect(tvBrazilLanguage);
    }

    public boolean isChangeLanguage() {
        return isChangeLanguage;
    }

    public void setChangeLanguage(boolean changeLanguage) {
        isChangeLanguage = changeLanguage;
    }

    public void setOnChoiceCountryListener(OnChoiceCountryListener onChoiceCountryListener) {
        this.onChoiceCountryListener = onChoiceCountryListener;
    }

    /**
     * 隐藏列表显示
     */
    private void hideListView(LinearLayout linearLayout, ImageView imageView) {
        // Rotation 0 is the collapsed arrow orientation; opening a list in onClick sets 180.
        linearLayout.setVisibility(View.GONE);
        imageView.setRotation(0);
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // super.showDialog runs first; if the owning activity is finishing or destroyed, the views
        // are left untouched.
        if(context != null && context instanceof Activity && (((Activity)context).isFinishing() || ((Activity)context).isDestroyed())){
            return;
        }
        // State is reset on every show: selection area visible, both dropdowns collapsed and
        // loading overlay hidden, so a reused dialog does not keep a pending or failed request's
        // state.
        constraintSelected.setVisibility(View.VISIBLE);
        linearCountryList.setVisibility(View.GONE);
        linearLanguageList.setVisibility(View.GONE);
        relativeLoading.setVisibility(View.GONE);
        if (isChangeLanguage) {
            ivCancelDialog.setVisibility(View.VISIBLE);
            linear_warn.setVisibility(View.GONE);
            // The stored language picks the preselected label: the Brazil language code shows the
            // Brazil label, and any other value, null included, shows the India label, since
            // equals is called on the constant.
            String language = UserManager.getInstance().getUserEntity().getLanguage();
            tvDialogTitle.setText(getContext().getResources().getString(R.string.tv_change_language));
            tvChoiceDes.setVisibility(View.GONE);
            tvSelected.setText(getContext().getResources().getString(R.string.tv_ok));
            linearCountry.setVisibility(View.GONE);
            relativeLanguage.setVisibility(View.VISIBLE);
            linearLanguageList.setVisibility(View.GONE);
            ivLanguageArrow.setRotation(0);
            relativeLanguage.setBackgroundResource(R.drawable.shape_login_edit_default);
            // Re-anchors the OK button's top to the language selector, as the country block is
            // hidden in this mode.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSelected.getLayoutParams();
            layoutParams.topToBottom = R.id.relative_language;
            if (CountryConstants.BRAZIL.getLanguage().equals(language)) {
                tvSelectLanguage.setText(getContext().getResources().getString(R.string.tv_brazil_language));
            } else {
                tvSelectLanguage.setText(getContext().getResources().getString(R.string.tv_india_language));
            }
        } else {
            relativeLanguage.setVisibility(View.GONE);
            linear_warn.setVisibility(View.VISIBLE);
            linearCountry.setVisibility(View.VISIBLE);
            // A null or unrecognised location falls to the last branch, which shows the
            // placeholder text and icon and leaves countryRese unchanged. OK then fails validation
            // until the user picks a country.
            if (CountryConstants.BRAZIL.getCountry().equals(currentLocation)) {
                iconCountry.setImageResource(R.mipmap.icon_brazil);
                tvSelectCountry.setText(getContext().getResources().getString(R.string.tv_brazil_country));
                countryRese = "ip_check_back";
            } else if (CountryConstants.INDIA.getCountry().equals(currentLocation)) {
                iconCountry.setImageResource(R.mipmap.icon_india);
                tvSelectCountry.setText(getContext().getResources().getString(R.string.tv_india_country));
                countryRese = "ip_check_back";
            } else {
                iconCountry.setImageResource(R.mipmap.icon_no_country);
                tvSelectCountry.setText(getContext().getResources().getString(R.string.select_country));
            }
        }
    }

    /**
     * A non-empty message ends the loading state (hides the overlay, cancels the animation) and
     * shows the message. An empty or null message only hides the error text and leaves the loading
     * state alone. onClick calls this with "" to clear an old error on each tap.
     */
    public void errorInfo(String msg) {
        if(tv_error_info != null) {
            if (!TextUtils.isEmpty(msg)) {
                if (relativeLoading != null) {
                    relativeLoading.setVisibility(View.GONE);
                }
                if (loadingAnimation != null) {
                    loadingAnimation.cancelAnimation();
                }
                tv_error_info.setVisibility(View.VISIBLE);
                tv_error_info.setText(msg);
            } else {
                tv_error_info.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the country selector's displayed label, which is the placeholder text when
     * showDialog found no known location. Returns "" if the view is not bound or reading it
     * throws.
     */
    public String getDefaultCountry() {
        try {
            if (tvSelectCountry != null) {
                return tvSelectCountry.getText().toString();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Returns the language selector's displayed label, or "" if the view is not bound or reading
     * it throws.
     */
    public String getDefaultLanguage() {
        try {
            if (tvSelectLanguage != null) {
                return tvSelectLanguage.getText().toString();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * The language is stored as given. The location is upper-cased only when non-empty, so null
     * stays null and falls to the placeholder branch of showDialog.
     */
    public void setCurrentLocation(String currentLocation, String currentLanguage) {
        this.currentLocation = currentLocation;
        this.currentLanguage = currentLanguage;
        if (!TextUtils.isEmpty(currentLocation)) {
            this.currentLocation = currentLocation.toUpperCase();
        }
    }

    /**
     * 发送改变请求 改变用户信息
     */
    private void sendChangeRegionLanguage() {
        // Codes are recovered by comparing the selector text with the list items' labels, so each
        // label must differ from the others and from the placeholder.
        String language;
        String country;
        if (isChangeLanguage) {
            // Language mode: the Brazil label gives the Brazil language code, and any other text
            // gives India's. The country is kept from the stored user.
            language = tvBrazilLanguage.getText().toString().equals(tvSelectLanguage.getText().toString()) ? CountryConstants.BRAZIL.getLanguage() : CountryConstants.INDIA.getLanguage();
            country = UserManager.getInstance().getUserEntity().getCountry();
        } else {
            String currentCountry = tvSelectCountry.getText().toString();
            // Example: after tapping tv_brazil_country, the selector holds the Brazil item's
            // label, so country and language become Brazil's codes. Placeholder text matches
            // neither item, so the selector turns red, the error message shows and no request is
            // sent.
            if (tvBrazilCountry.getText().toString().equals(currentCountry)) {
                country = CountryConstants.BRAZIL.getCountry();
                language = CountryConstants.BRAZIL.getLanguage();
            } else if (tvIndiaCountry.getText().toString().equals(currentCountry)) {
                country = CountryConstants.INDIA.getCountry();
                language = CountryConstants.INDIA.getLanguage();
            } else {
                relativeCountry.setBackgroundResource(R.drawable.red_input_bd);
                view_login_error_msg.setVisibility(View.VISIBLE);
                return;
            }
            // A non-empty language passed to setCurrentLocation overrides the country's default
            // language.
            if (!TextUtils.isEmpty(currentLanguage)) {
                language = currentLanguage;
            }
            // An empty country code from the constants is flagged with the same red selector and
            // message as no choice.
            if (TextUtils.isEmpty(country)) {
                relativeCountry.setBackgroundResource(R.drawable.red_input_bd);
                view_login_error_msg.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Loading starts only when a listener exists; without one, OK has no visible effect. The
        // overlay stays until changeCountryLanguage, a non-empty errorInfo or dismiss.
        if (onChoiceCountryListener != null) {
            relativeLoading.setVisibility(View.VISIBLE);
            loadingAnimation.playAnimation();
            onChoiceCountryListener.onCheck(language, country);
        }
    }

    @Override
    public void onClick(View v) {
        // Clearing with an empty message hides a previous failure text without touching a running
        // loading overlay.
        errorInfo("");
        switch (v.getId()) {
            case R.id.relative_country:
                // Any tap on the country selector hides the "no country" message from
                // sendChangeRegionLanguage. Opening replaces the red background with the
                // top-rounded one, and closing restores the default.
                view_login_error_msg.setVisibility(View.GONE);
                if (linearCountryList.getVisibility() == View.VISIBLE) {
                    linearCountryList.setVisibility(View.GONE);
                    ivCountryArrow.setRotation(0);
                    relativeCountry.setBackgroundResource(R.drawable.shape_login_edit_default);
                } else {
                    linearCountryList.setVisibility(View.VISIBLE);
                    // Opening the country list collapses the language list. The language toggle
                    // below only resets the country arrow and leaves the country list's visibility
                    // as it is.
                    if (linearLanguageList != null && linearLanguageList.getVisibility() == View.VISIBLE) {
                        linearLanguageList.setVisibility(View.GONE);
                    }
                    if (ivLanguageArrow != null) {
                        ivLanguageArrow.setRotation(0);
                    }
                    ivCountryArrow.setRotation(180);
                    relativeCountry.setBackgroundResource(R.drawable.shape_country_chioce_top_bg);
                }
                break;
            case R.id.relative_language:
                if (linearLanguageList.getVisibility() == View.VISIBLE) {
                    linearLanguageList.setVisibility(View.GONE);
                    ivLanguageArrow.setRotation(0);
                    relativeLanguage.setBackgroundResource(R.drawable.shape_login_edit_default);
                } else {
                    linearLanguageList.setVisibility(View.VISIBLE);
                    if (ivCountryArrow != null) {
                        ivCountryArrow.setRotation(0);
                    }
                    ivLanguageArrow.setRotation(180);
                    relativeLanguage.setBackgroundResource(R.drawable.shape_country_chioce_top_bg);
                }
                break;
            case R.id.tv_india_country:
                hideListView(linearCountryList, ivCountryArrow);
                // The copied label is what sendChangeRegionLanguage later compares against
                // tvIndiaCountry and tvBrazilCountry.
                tvSelectCountry.setText(tvIndiaCountry.getText().toString());
                iconCountry.setImageResource(R.mipmap.icon_india);
                relativeCountry.setBackgroundResource(R.drawable.shape_login_edit_default);
                break;
            case R.id.tv_brazil_country:
                hideListView(linearCountryList, ivCountryArrow);
                tvSelectCountry.setText(tvBrazilCountry.getText().toString());
                iconCountry.setImageResource(R.mipmap.icon_brazil);
                relativeCountry.setBackgroundResource(R.drawable.shape_login_edit_default);
                break;
            case R.id.tv_india_language:
                hideListView(linearLanguageList, ivLanguageArrow);
                // The copied label is compared against tvBrazilLanguage in
                // sendChangeRegionLanguage.
                tvSelectLanguage.setText(tvIndiaLanguage.getText().toString());
                relativeLanguage.setBackgroundResource(R.drawable.shape_login_edit_default);
                break;
            case R.id.tv_brazil_language:
                hideListView(linearLanguageList, ivLanguageArrow);
                tvSelectLanguage.setText(tvBrazilLanguage.getText().toString());
                relativeLanguage.setBackgroundResource(R.drawable.shape_login_edit_default);
                break;
            case R.id.tv_choice_ok:
                // Both dropdowns are collapsed before validation so an error or loading overlay is
                // not drawn over an open list.
                linearLanguageList.setVisibility(View.GONE);
                linearCountryList.setVisibility(View.GONE);
                sendChangeRegionLanguage();
                break;
            case R.id.iv_cancel_dialog:
                cancel();
                break;
        }
        // Every handled click, cancel included, is then reported to the click tracking helper.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    /**
     * 请求返回后的处理
     */
    public void changeCountryLanguage(UserEntity entity, boolean isSuccess) {
        // The loading overlay and animation stop whatever the outcome.
        relativeLoading.setVisibility(View.GONE);
        loadingAnimation.cancelAnimation();
        if (isSuccess) {
            // On success, only language and country are copied from entity into the stored user,
            // then saved, so entity must be non-null here. The locale is applied to the dialog's
            // context and to the application context from the saved language. The listener hears
            // choiceSuccess before the dialog is cancelled.
            constraintSelected.setVisibility(View.GONE);
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            userEntity.setLanguage(entity.getLanguage());
            userEntity.setCountry(entity.getCountry());
            UserManager.getInstance().saveUserEntity(userEntity);
            Utils.setLocale(getContext(), userEntity.getLanguage());
            Utils.setLocale(MyApplication.getInstance().getApplicationContext(), userEntity.getLanguage());
            if (onChoiceCountryListener != null) {
                onChoiceCountryListener.choiceSuccess();
            }
            cancel();
        } else {
            // On failure, the selection area is re-shown; no error text is set here, so the caller
            // uses errorInfo for a message.
            if (constraintSelected != null) {
                constraintSelected.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key finishes the owner activity before default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getOwnerActivity() != null) {
            getOwnerActivity().finish();
        }
        // The super result is returned, so default back handling still runs after the activity is
        // finished.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismiss() {
        // Stops a loading animation still running if the dialog closes while a request is pending;
        // cancel() also reaches this through the platform dialog.
        super.dismiss();
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
        }
    }

    /**
     * onCheck receives the codes for the change request, and the implementer must answer through
     * changeCountryLanguage. choiceSuccess is called after the new values are saved.
     */
    public interface OnChoiceCountryListener {

        void onCheck(String language, String country);

        void choiceSuccess();

    }

}
