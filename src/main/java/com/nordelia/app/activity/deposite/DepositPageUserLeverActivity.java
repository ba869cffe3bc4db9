/*
 * Shows the user's deposit level in three parts: a sentence with the current level, the amount
 * recharged and the amount still needed; a progress bar sized to the level; and a five-page
 * ViewPager of per-level fragments with a dot indicator. initNetRequest asks
 * DepositeStatusesPresent for the statuses, and the presenter answers through respStatuses or
 * respError. A successful reply goes through setViewInfo, which sets the header text, places the
 * bar and icon, and fills the pager. Fragments only receive data if initViewList has already
 * filled mList. A failed request shows an error layout whose retry button hides it and sends the
 * request again.
 */
package com.nordelia.app.activity.deposite;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.NewMainActivity;
import com.nordelia.app.adapter.base.LeverPageAdapter;
import com.nordelia.app.databinding.ActivityDepositLeverLayoutBinding;
import com.nordelia.app.entity.model.DepositStatusesItemModel;
import com.nordelia.app.entity.model.DepositStatusesModel;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.Utils;
import com.nordelia.app.view.PagerTransformer;
import com.nordelia.app.view.custom.GOSTextView;

import java.util.ArrayList;
import java.util.List;

public class DepositPageUserLeverActivity extends BaseNewActivity implements View.OnClickListener,DepositeStatusesContract.View {
   private ActivityDepositLeverLayoutBinding binding;
   /**
    * Created by whichever of initView or initNetRequest runs first, so a request never goes out
    * through a null presenter.
    */
   private DepositeStatusesPresent present;
   /**
    * Holds the five level pages. initView sets an empty list, initViewList replaces it, and
    * initViewData casts each entry to DepositUserLeverItemFragment.
    */
   private List<Fragment> mList;
    /**
     * Currency prefix, read once in initView and put in front of both amounts in setDesContent.
     */
    private String mUnit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_lever_layout;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initNetRequest() {
           // The loader shown here is closed by respError, or on success by respStatuses and again
           // by the steps it triggers.
           showLoading();
           if(present==null){
                present=new DepositeStatusesPresent(this);
           }
          present.reqStatuses();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding= (ActivityDepositLeverLayoutBinding) baseBinding;
        mList=new ArrayList<>();
        if(present==null){
            present=new DepositeStatusesPresent(this);
        }
        binding.titleBar2.backLayout.setOnClickListener(this);
        initViewTouchEffect(binding.titleBar2.backLayout);
        GOSTextView tvTitle = binding.titleBar2.titleText;
        tvTitle.setText(getResources().getString(R.string.tv_statuses));
        tvTitle.setVisibility(View.VISIBLE);
        binding.titleBar2.rightImage.setVisibility(View.GONE);

        mUnit = CountryFormatUtils.getInstance().getCurrencyUnit();
        BaseBuried.getInstance().uploadBuried("level_status", "level_status", BaseBuried.buiriedLoadComplete);
    }

    @Override
    public void initViewData() {
        initViewList();
    }
    private void initViewList() {
        // Five pages, one for each level from 1 to 5, since initViewData gives fragment i the rule
        // item i and the number i + 1.
        mList=new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            DepositUserLeverItemFragment instance = new DepositUserLeverItemFragment();
            mList.add(instance);
        }
        LeverPageAdapter mPageAdapter=new LeverPageAdapter(getSupportFragmentManager(), mList);
        binding.viewLeverPage.setAdapter(mPageAdapter);
        PagerTransformer pagerTransformer = new PagerTransformer();
        binding.viewLeverPage.setPageTransformer(true,pagerTransformer);
        int dp = Utils.dpToPx(this, 20f);
        binding.viewLeverPage.setPageMargin(dp);
        // An offscreen limit equal to the page count keeps every page's fragment alive while the
        // user swipes.
        binding.viewLeverPage.setOffscreenPageLimit(mList.size());

    }
    @Override
    public void initViewListener() {
         binding.viewRetrynNow.setOnClickListener(this);
         initViewTouchEffect(binding.viewRetrynNow);
         binding.viewLeverPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
             @Override
             public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

             }

             @Override
             public void onPageSelected(int position) {
                 // Keeps the dots in step with swipes. initViewData selects the starting page and
                 // its dot itself.
                 showDot(position);
             }

             @Override
             public void onPageScrollStateChanged(int state) {

             }
         });
    }

    @Override
    public void onClick(View v) {
      // Both branches use the same rapid-click key, R.id.leftText. A suppressed click is still
      // tracked before the return, and a handled click is tracked once at the end.
      int viewId = v.getId();
      if (viewId == R.id.cl_left_back){
          if (ButtonUtils.isRapidClickByType(R.id.leftText)) {
              ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
              return;
          }
          onHandleOnBackPressed();

      } else if (viewId == R.id.view_retryn_now){
          if (ButtonUtils.isRapidClickByType(R.id.leftText)) {
              ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
              return;
          }
          // The error layout is hidden before the new request, which shows the loader again.
          cancelErrorView();
          initNetRequest();
      }
        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void respStatuses(Object baseBeen) {
          // Loading and the error layout are cleared for any reply, but only a
          // DepositStatusesModel updates the screen; any other object leaves the views as they
          // were.
          closeLoading();
          showErrorView(false);
          if(baseBeen instanceof DepositStatusesModel){
              DepositStatusesModel depositModel= (DepositStatusesModel) baseBeen;
              setViewInfo(depositModel);
          }
    }

    /**
     * Runs the header text, then the bar and icon placement, then the pager fill. The pager step
     * ends by closing the loader after its posted page selection.
     */
    private void setViewInfo(DepositStatusesModel depositModel) {
          initTopDes(depositModel);
          initViewAlpha(depositModel);
          initViewData(depositModel);
    }


    /**
     * Builds the header sentence only when the rule list is non-empty. An exception stops the
     * method, is printed, and leaves whatever was already set.
     */
    private void initTopDes(DepositStatusesModel depositModel) {
        try {
            if (depositModel != null && depositModel.getUserRuleList() != null && depositModel.getUserRuleList().size() > 0) {
                int userLevel = depositModel.getUserLevel();
                // The level label and icon are set before any branch, so they also update for
                // level 5, which returns early.
                initCurrentLever(userLevel);
                String curU = "";
                String nextU = "";
                String chargeU = "";
                String betStillU = "";
                if (userLevel >= 1) {
                    // For levels 1 and up, the four values are filled only when the rule list has
                    // an entry past the current level. For example, level 2 needs at least 3
                    // items; otherwise all four stay empty, and below level 5 setDesContent still
                    // runs with them.
                    if (depositModel.getUserRuleList().size() > userLevel) {
                        curU = intToString(userLevel);
                        nextU = intToString(userLevel + 1);
                        chargeU = depositModel.getTotalDepositAmount();
                        betStillU = depositModel.getUpgradeAmount();
                    }
                    // Level 5 has no next level, so setV5Des writes the sentence instead and
                    // setDesContent is skipped.
                    if (userLevel == 5) {
                        List<String> strings = new ArrayList<>();
                        String s = intToString(userLevel);
                        strings.add(s);
                        setV5Des(s);
                        return;
                    }
                    // An upgrade amount of exactly the string "0" hides the sentence view, but
                    // setDesContent below still sets its text.
                    if ("0".equals(depositModel.getUpgradeAmount())) {
                        binding.tvDes.setVisibility(View.GONE);
                    }
                } else {
                    // Level 0 and any negative level fill the values without the size check. For
                    // -1 the current name is empty and the next name is the level 0 name.
                    curU = intToString(depositModel.getUserLevel());
                    nextU = intToString(depositModel.getUserLevel() + 1);
                    chargeU = depositModel.getTotalDepositAmount();
                    betStillU = depositModel.getUpgradeAmount();
                }
                setDesContent(chargeU, betStillU, curU, nextU);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Maps levels 0 to 5 to their localized names. Any other value gives an empty string, whose
     * colour span in setDesContent then has zero width.
     */
    private String intToString(int level) {
        switch (level){
            case 0:
                return getAppSource().getString(R.string.tv_new_low);
            case 1:
                return getAppSource().getString(R.string.tv_basic);
            case 2:
                return getAppSource().getString(R.string.tv_silver);
            case 3:
                return getAppSource().getString(R.string.tv_gold);
            case 4:
                return getAppSource().getString(R.string.tv_platinum);
            case 5:
                return getAppSource().getString(R.string.tv_diamond);
            default:
                return "";
        }

    }

    @Override
    public void respError() {
          // Only failures reported here show the error layout; its retry button calls
          // initNetRequest again.
          closeLoading();
          showErrorView(true);
    }

    @Override
    public void tokenInvalid() {

    }

    /**
     * Splits the default bar's width into five equal steps, sizes the current-level bar to the
     * level, and moves the level icon to the bar's end.
     */
    private void initViewAlpha(DepositStatusesModel depositModel) {
        try {
            // getWidth reports the laid-out size, which stays 0 until the view has been measured
            // and laid out.
            int containerWidth = binding.tvLevelDefaultBg.getWidth();
            int baseWidth = containerWidth / 5;
            RelativeLayout.LayoutParams curLayoutParams = (RelativeLayout.LayoutParams) binding.tvCurrentLevelBg.getLayoutParams();
            RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) binding.imgCurrentLever.getLayoutParams();

            int userLevel = depositModel.getUserLevel();
            // Half the icon's width is subtracted so that the icon's centre, not its left edge,
            // lands on the bar's end.
            int offset = binding.imgCurrentLever.getWidth() / 2;
            // Level 0 only shifts the icon by that half width, closes the loader and returns; the
            // current bar's visibility is not touched.
            if (userLevel == 0) {
                iconLayoutParams.leftMargin = iconLayoutParams.leftMargin - offset;
                closeLoading();
                return;
            } else if (userLevel == 5) {
                binding.imgCurrentLever.setVisibility(View.GONE);
                curLayoutParams.width = containerWidth;
            } else {
                // For example, a 500 px track gives 100 px steps. At level 3 the bar is 300 px,
                // and with a starting margin of 10 and a 40 px icon the margin becomes 300 + 10 -
                // 20 = 290. Integer division drops the remainder, so a 503 px track also gives 100
                // px steps.
                curLayoutParams.width = baseWidth * depositModel.getUserLevel();
                iconLayoutParams.leftMargin = curLayoutParams.width + iconLayoutParams.leftMargin - offset;
            }
            binding.tvCurrentLevelBg.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // Any failure, such as a layout params cast, only closes the loader; views keep
            // whatever was set before the failure.
            closeLoading();
        }
    }


    /**
     * Joins four localized fragments with the four values and colours each value.
     */
    private void setDesContent(String chargeU, String betStillU, String curU, String nextU) {
        // Amounts are formatted before the offsets are measured, so the spans use the final
        // lengths, unit included.
        chargeU = mUnit + NumberUtils.formatMoney(chargeU);
        betStillU = mUnit + NumberUtils.formatMoney(betStillU);
        String bigStr = getAppSource().getString(R.string.your_current_level) + " ";
        String bigStr2 = ", " + getAppSource().getString(R.string.you_have_recharged) + " ";
        String bigStr3 = ", " + getAppSource().getString(R.string.but_still) + " ";
        String bigStr4 = ", " + getAppSource().getString(R.string.you_can_upgrade_to) + " ";
        String content = bigStr + curU + bigStr2 + chargeU + bigStr3 + betStillU + bigStr4 + nextU;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getAppSource().getColor(R.color.color_008DCC));
        // Each span starts at the sum of the lengths before its value and ends that value's length
        // later. With a 20-character first fragment and a 6-character level name, the first span
        // covers 20 to 26, and the second starts at 26 plus the length of bigStr2.
        builder.setSpan(blueSpan, bigStr.length(), bigStr.length() + curU.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(getAppSource().getColor(R.color.color_008DCC));
        builder.setSpan(blueSpan2, bigStr.length() + curU.length() + bigStr2.length(), bigStr.length() + curU.length() + bigStr2.length() + chargeU.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpan3 = new ForegroundColorSpan(getAppSource().getColor(R.color.color_008DCC));
        builder.setSpan(blueSpan3, bigStr.length() + curU.length() + bigStr2.length() + chargeU.length() + bigStr3.length(), bigStr.length() + curU.length() + bigStr2.length() + chargeU.length() + bigStr3.length() + betStillU.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpan4 = new ForegroundColorSpan(getAppSource().getColor(R.color.color_008DCC));
        builder.setSpan(blueSpan4, bigStr.length() + curU.length() + bigStr2.length() + chargeU.length() + bigStr3.length() + betStillU.length() + bigStr4.length(), bigStr.length() + curU.length() + bigStr2.length() + chargeU.length() + bigStr3.length() + betStillU.length() + bigStr4.length() + nextU.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvDes.setText(builder);
    }

    /**
     * Builds the level-5 sentence from four parts: the level prefix, the coloured level name, the
     * level-5 message and an underlined link to the main screen.
     */
    private void setV5Des(String level) {
        String msg1 = getAppSource().getString(R.string.your_current_level);
        String msg2 = ", " + getAppSource().getString(R.string.lv5_content);
        String msg3 = getAppSource().getString(R.string.lv5_content_click);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(msg1).append(" ").append(level).append(msg2).append(" ").append(msg3);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The link ignores rapid repeats. It opens NewMainActivity as a new task with
                // tabPosition 2, then finishes this screen.
                if (ButtonUtils.isRapidClick()) return;
                Intent intent = new Intent(DepositPageUserLeverActivity.this, NewMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putInt("tabPosition", 2);
                intent.putExtras(bundle);
                DepositPageUserLeverActivity.this.startActivity(intent);
                finish();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        // The offsets count the single space appended after msg1 and after msg2. So the level span
        // starts at msg1.length() + 1, and the link starts one character past the end of msg2.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(DepositPageUserLeverActivity.this, R.color.color_008DCC)), msg1.length() + 1,
                msg1.length() + 1 + level.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        int start = msg1.length() + 1 + level.length() + msg2.length() + 1;
        builder.setSpan(clickableSpan, start, start + msg3.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(DepositPageUserLeverActivity.this, R.color.color_008DCC)), start,
                start + msg3.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod passes taps in the TextView on to the ClickableSpan; without it the
        // link would show but not respond.
        binding.tvDes.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvDes.setText(builder);
    }



    private void initCurrentLever(int userLevel) {
        binding.tvCurrentLevel.setText(intToString(userLevel));
        initLeverInfo(userLevel);
    }


    private void initLeverInfo(int userLevel) {
        // Levels outside 0 to 5 fall back to the level 0 icon.
        int level_icon = R.mipmap.ic_level_s0;
        switch (userLevel){
            case 0:
                level_icon = R.mipmap.ic_level_s0;
                break;
            case 1:
                level_icon = R.mipmap.ic_level_s1;
                break;
            case 2:
                level_icon = R.mipmap.ic_level_s2;
                break;
            case 3:
                level_icon = R.mipmap.ic_level_s3;
                break;
            case 4:
                level_icon = R.mipmap.ic_level_s4;
                break;
            case 5:
                level_icon = R.mipmap.ic_level_s5;
                // Only level 5 hides the max-level image. INVISIBLE keeps its space in the layout,
                // and no other level changes it.
                binding.imgMaxLever.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        binding.imgCurrentLever.setImageResource(level_icon);

    }

    /**
     * Gives each rule item to the matching page, then sizes the pager and selects the user's page
     * once the posted task runs.
     */
    private void initViewData(DepositStatusesModel depositModel) {
           if(depositModel!=null ){
               List<DepositStatusesItemModel> userRuleList = depositModel.getUserRuleList();
               if(userRuleList==null)return;
               // Only as many items as there are pages are used; with six items and five pages,
               // the sixth is ignored. Each fragment receives its item, the user's level and its
               // own 1-based level number.
               for (int i = 0; i < userRuleList.size(); i++) {
                     DepositStatusesItemModel depositLeverItemModel = depositModel.getUserRuleList().get(i);
                     if(mList!=null && mList.size()>i){
                         DepositUserLeverItemFragment fr= (DepositUserLeverItemFragment) mList.get(i);
                         fr.initDatas(depositLeverItemModel,depositModel.getUserLevel(),i+1);
                     }
               }
               int currentLever=depositModel.getUserLevel();
               // A level above the page count, such as 6 with five pages, stops here: the loader
               // is closed and no page is selected.
               if(mList==null || mList.size()<currentLever){
                   closeLoading();
                   return;
               }
               if(mList.size()>0){
                   LinearLayout.LayoutParams gl= (LinearLayout.LayoutParams) binding.viewLeverPage.getLayoutParams();
                   // The pager gets a fixed height of 468 dp once it has pages. The cast needs its
                   // parent to be a LinearLayout.
                   int dp = Utils.dpToPx(this, 468);
                   gl.height=dp;
                   binding.viewLeverPage.setLayoutParams(gl);
               }
               // Posting moves the page selection to a later turn of the main thread's queue. The
               // check keeps it from touching views if the screen has closed in the meantime.
               binding.viewLeverPage.post(new Runnable() {
                   @Override
                   public void run() {
                       if(isDestroyed() ||isFinishing()){
                           return;
                       }

                       binding.layoutPageDot.setVisibility(View.VISIBLE);
                       // Level N maps to page N - 1, so level 3 selects the third page; level 0
                       // shares the first page with level 1.
                       if (currentLever > 0) {
                           showDot(currentLever - 1);
                           binding.viewLeverPage.setCurrentItem(currentLever -1);
                       }else{
                           showDot(0);
                           binding.viewLeverPage.setCurrentItem(0);
                       }
                       closeLoading();
                   }
               });
           }
    }


    /**
     * Marks the dot for pos by making it the only disabled child. A pos past the last dot is
     * clamped, so with five dots a pos of 7 marks the fifth. With no dots pos becomes -1,
     * getChildAt returns null, and nothing is marked.
     */
    private  void showDot(int pos){
        int childCount = binding.layoutPageDot.getChildCount();
        if(pos>childCount-1){
            pos=childCount-1;
        }
        for (int i = 0; i < childCount; i++) {
            View view = binding.layoutPageDot.getChildAt(i);
            if (view == null) continue;
            view.setEnabled(true);
        }
        View childView = binding.layoutPageDot.getChildAt(pos);
        if (childView == null) return;
        childView.setEnabled(false);
    }

    @Override
    public void onHandleOnBackPressed() {
          finish();
    }

    private void showErrorView(boolean isShow) {
        if(isShow){
            showErrorView();
        }else{
            cancelErrorView();
        }
    }

    @Override
    public void closeLoading() {
          closeLoader();
    }

    private void showErrorView() {
        binding.viewLayoutError.setVisibility(View.VISIBLE);
    }
    private void cancelErrorView() {
        binding.viewLayoutError.setVisibility(View.GONE);
    }
}
