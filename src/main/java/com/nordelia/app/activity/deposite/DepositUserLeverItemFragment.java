/*
 * Shows one membership level card: its name, entry deposit, investment, position and withdrawal
 * limits, benefit texts and icon, plus a tag and a deposit button whose look and state come from
 * comparing the card's level with the user's level. initView must run first, because it fills
 * binding and mUnit, which every later method reads. The owner then pushes data through initDatas,
 * which writes the texts, then resetLeverInfo for the benefit texts, icon and dimming, then
 * initLeverTag for the tag and button. Clicking the button logs an event carrying the button's
 * current text and calls intentToDeposit.
 */
package com.nordelia.app.activity.deposite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseFragment;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.databinding.LayoutLeverItemPageBinding;
import com.nordelia.app.entity.model.DepositStatusesItemModel;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.ThemeManager;

/**
 * 状态界面
 */
public class DepositUserLeverItemFragment extends BaseFragment {

    /**
     * Set in initView from baseBinding; it is null until then, so no method that writes views may
     * run earlier.
     */
    private LayoutLeverItemPageBinding binding;
    /**
     * Currency unit put in front of each formatted amount; it is read once in initView, so a later
     * unit change does not reach an open card.
     */
    private String mUnit;
    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_lever_item_page;
    }

    /**
     * level is the user's level and leverInfo is this card's level. The call is dropped silently
     * when the fragment is not resumed, so the caller must call again later. Each field is written
     * only when its value is non-empty, so an empty value leaves the previous text in place.
     */
    public void initDatas(DepositStatusesItemModel model, int level, int leverInfo) {
        if (!isResumed()) {
            return;
        }
        if (model != null){
            String leverStr = intToString(leverInfo);
            String minInputAmount = model.getMinInputAmount();
            binding.tvLever.setText(leverStr);
            if (!TextUtils.isEmpty(minInputAmount)){
                // Pattern "/%s %s%s": with from-text F, unit U and formatted amount A it yields
                // "/F UA", with no space between the unit and the amount.
                binding.tvLeverAmount.setText(String.format("/%s %s%s", getAppSource().getString(R.string.tv_from),mUnit, NumberUtils.formatMoney(minInputAmount)));
            }

            String maxInvestmentAmount = model.getMaxInvestmentAmount();
            if (!TextUtils.isEmpty(maxInvestmentAmount)){
                binding.tvAmount.setText(String.format("%s%s",mUnit, NumberUtils.formatMoney(maxInvestmentAmount)));
            }

            String maxOpenPositions = model.getMaxOpenPositions();
            if (!TextUtils.isEmpty(maxOpenPositions)){
                binding.tvPositionNumber.setText(maxOpenPositions);
            }

            String maxWithdrawAmount = model.getMaxWithdrawAmount();
            if (!TextUtils.isEmpty(maxWithdrawAmount)){
                binding.tvAmountWithdrawal.setText(String.format("%s%s",mUnit, NumberUtils.formatMoney(maxWithdrawAmount)));
            }
            // Runs after the texts are set; it picks the benefit texts and icon and dims the card,
            // then initLeverTag sets the tag and button.
            resetLeverInfo(level,leverInfo);
            initLeverTag(model,level,leverInfo);
        }
    }

    /**
     * Three cases by comparing the card level with the user level. A higher card gets an upgrade
     * tag and an enabled deposit button. An equal card gets a current tag and a disabled,
     * background-less button. A lower card gets an achieved tag and an enabled deposit button.
     */
    private void initLeverTag(DepositStatusesItemModel model,int userLevel,int itemLevel) {
        String minInputAmount = model.getMinInputAmount();
        // The amount is formatted only when non-empty, and the button text in the higher and lower
        // cases reuses it.
        if (!TextUtils.isEmpty(minInputAmount)) {
            minInputAmount = NumberUtils.formatMoney(minInputAmount).toString();
        }
        // The equal-level branch clears the button background, so it is restored here first;
        // otherwise a reused card would keep a bare button after its level changes.
        binding.tvDeposit.setBackgroundResource(R.drawable.button_click_blue_bottom_core);
        if (itemLevel > userLevel) {
                // Theme 2 selects the light variant of the gray upgrade tag; any other theme uses
                // the dark one.
                int rID;if (ThemeManager.getCurrentTheme() == 2) {
                rID = R.drawable.view_lever_item_tag_gray_light;
            } else {
                rID = R.drawable.view_lever_item_tag_gray;
            }
             binding.tvTag.setBackgroundResource(rID);
            binding.tvTag.setText(getAppSource().getString(R.string.tv_upgrade));
            binding.tvDeposit.setEnabled(true);
            binding.tvDeposit.setTextColor(getAppSource().getColor(R.color.white));
            binding.tvDeposit.setText(String.format("%s %s%s",getAppSource().getText(R.string.tv_deposit_low),mUnit, minInputAmount));
        } else if (itemLevel == userLevel) {
            binding.tvTag.setBackgroundResource(R.drawable.view_lever_item_tag);
            binding.tvTag.setText(getAppSource().getString(R.string.tv_current));
            int textColor = R.color.white;
            // In theme 2 the disabled "active" text turns dark, since the background is removed
            // just below.
            if (ThemeManager.getCurrentTheme() == 2) {
                textColor = R.color.color_333333;
            }
            binding.tvDeposit.setTextColor(getAppSource().getColor(textColor));
            binding.tvDeposit.setEnabled(false);
            binding.tvDeposit.setText(getAppSource().getString(R.string.tv_active_low));
            binding.tvDeposit.setBackground(null);
        } else {
            binding.tvTag.setBackgroundResource(R.drawable.view_lever_item_tag);
            binding.tvTag.setText(getAppSource().getString(R.string.tv_achieved));
            binding.tvDeposit.setTextColor(getAppSource().getColor(R.color.white));
            binding.tvDeposit.setEnabled(true);
            binding.tvDeposit.setText(String.format("%s %s%s",getAppSource().getText(R.string.tv_deposit_low),mUnit, minInputAmount));
        }
    }

    /**
     * Levels 0 and 1 share the same texts and the default icon ic_level_big1. A level outside 0–5
     * leaves both texts empty and keeps that default icon.
     */
    private void resetLeverInfo(int level, int leverInfo) {
        int leverIcon = R.mipmap.ic_level_big1;
        String byLeverDesStr = "";
        String belowLeverDesStr = "";
        switch (leverInfo) {
            case 0:
            case 1: {
                byLeverDesStr = getAppSource().getString(R.string.tv_normal_priority);
                belowLeverDesStr = getAppSource().getString(R.string.tv_receive_24_hours);
            }
            break;
            case 2: {
                byLeverDesStr = getAppSource().getString(R.string.tv_medium_priority);
                belowLeverDesStr = getAppSource().getString(R.string.tv_receive_fast);
                leverIcon = R.mipmap.ic_level_big2;
            }
            break;
            case 3: {
                byLeverDesStr = getAppSource().getString(R.string.tv_major_priority);
                belowLeverDesStr = getAppSource().getString(R.string.tv_fast_previlige);
                leverIcon = R.mipmap.ic_level_big3;
            }
            break;
            case 4: {
                byLeverDesStr = getAppSource().getString(R.string.tv_high_priority);
                belowLeverDesStr = getAppSource().getString(R.string.tv_faster_approval);
                leverIcon = R.mipmap.ic_level_big4;
            }
            break;
            case 5: {
                byLeverDesStr = getAppSource().getString(R.string.tv_top_priority);
                belowLeverDesStr = getAppSource().getString(R.string.tv_receive_in_few);
                leverIcon = R.mipmap.ic_level_big5;
            }
            break;
        }
        binding.tvDesByLever.setText(byLeverDesStr);
        binding.tvDesBellow.setText(belowLeverDesStr);
        binding.imgLever.setImageResource(leverIcon);
        // Full opacity only when the user has reached this card and the user level is non-zero.
        // For example, user 3 on card 2 is light, user 2 on card 3 is gray, and user 0 on card 0
        // is gray.
        if (level >= leverInfo && level != 0) {
            resetBgLight();
        } else {
            resetBgGray();
        }
    }

    /**
     * Restores full opacity on the same four views that resetBgGray dims, so the two can alternate
     * on one card.
     */
    private void resetBgLight() {
        binding.tvLever.setAlpha(1.0f);
        binding.tvLeverAmount.setAlpha(1.0f);
        binding.layoutContent.setAlpha(1.0f);
        binding.imgLever.setAlpha(1.0f);
    }

    private void resetBgGray() {
        binding.tvLever.setAlpha(0.5f);
        binding.tvLeverAmount.setAlpha(0.5f);
        binding.layoutContent.setAlpha(0.5f);
        binding.imgLever.setAlpha(0.5f);
    }


    /**
     * 根据Lever级别返回简称
     */
    private String intToString(int leverInfro) {
        // Levels outside 0–5 match no case and return this empty string, which blanks tvLever.
        String result = "";
        switch (leverInfro) {
            case 0:
                result = getAppSource().getString(R.string.tv_new_low);
                break;
            case 1:
                result = getAppSource().getString(R.string.tv_basic);
                break;

            case 2:
                result = getAppSource().getString(R.string.tv_silver);
                break;

            case 3:
                result =getAppSource().getString(R.string.tv_gold);
                break;
            case 4:
                result = getAppSource().getString(R.string.tv_platinum);
                break;
            case 5:
                result = getAppSource().getString(R.string.tv_diamond);
                break;
        }

        return result;

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        binding = (LayoutLeverItemPageBinding) this.baseBinding;
        // Read once here; initDatas and initLeverTag depend on it being set before they run.
        mUnit = CountryFormatUtils.getInstance().getUnit();

        initViewTouchEffect(binding.tvDeposit);

    }

    @Override
    public void initViewListener() {

        binding.tvDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rapid repeat click is still reported to ThinkingData, but it skips the event
                // upload and the navigation.
                if (ButtonUtils.isRapidClick()){
                    ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    return;
                }
                // The text is read at click time, so the uploaded event holds whatever
                // initLeverTag last wrote, such as the deposit label with its minimum amount.
                String depositStr = binding.tvDeposit.getText().toString();
                BaseBuried.getInstance().uploadBuried("deposit", "statuses", BaseBuried.buiriedClick,"deposit:" + depositStr);

                intentToDeposit();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        initViewTouchEffect(binding.tvDeposit);
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
