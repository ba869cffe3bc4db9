/*
 * Runs an onboarding walkthrough of a demo up/down trade built from Lottie animations, then sends
 * the user to the main screen. initView picks locale-dependent asset names and result images,
 * plays the first stage, wires the click handlers and starts preloading the later animations
 * through initComposition. onClick moves through the stages: next shows the rate stage with its
 * down and up tabs, either tab plays a one-shot result animation whose start begins a countdown,
 * the countdown's end shows the trade result and the done animation, and done reveals the result
 * panel. The six composition fields are filled asynchronously, and every place that reads one
 * falls back to loading the asset by name while it is still null. Skip and go-trade reach
 * toMainActivity either directly or after the user-group query succeeds.
 */
package com.nordelia.app.activity.main;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.LottieTask;
import com.nordelia.app.R;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.main.tab.deal.UserFunctionGroupContract;
import com.nordelia.app.activity.main.tab.deal.UserFunctionGroupPresent;
import com.nordelia.app.activity.webview.WebPlayerActivity;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityGuideInfoLayoutNBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.response.FunctionUserGroup;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.Android15StatusBarUtil;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.CountryFormatUtils;
import com.nordelia.app.util.FlashResultManager;
import com.nordelia.app.util.NumberUtils;
import com.nordelia.app.util.SPUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ToastUtils;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.GuideCountDownCircleViewN;

import java.util.ArrayList;
import java.util.List;

public class GuideNActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Drawable resource shown in ivTradeResult after the up choice; chosen in initView from the
     * user's country and language.
     */
    private int guide_up_result_bg;
    /**
     * Drawable resource shown in ivTradeResult after the down choice; chosen the same way as the
     * up image.
     */
    private int guide_down_result_bg;
    /**
     * Asset name of the done animation; it is also preloaded into compositionTabDone and used as
     * the fallback when that is still null.
     */
    private String guide_done;

    /**
     * Asset names assigned in initView; initComposition reads them, so they must be set before it
     * runs, or fromAsset would get null names.
     */
    private String guideCallUpJson, guidePutDownJson, guideDownResultJson, guideUpResultJson;
    private ActivityGuideInfoLayoutNBinding guideInfoLayoutBinding;

    //for lottie start from here
    private String guide_next;
    /**
     * Filled by the preload listeners in initComposition; stays null until loading finishes or if
     * it fails, which is why each use has a setAnimation fallback.
     */
    private LottieComposition secondComposition;
    private LottieComposition thirdComposition;
    private LottieComposition fourComposition;

    /**
     * Preloaded compositions for the down tab, the up tab and the done button animations; null
     * until their assets finish loading.
     */
    private LottieComposition compositionTabDown;
    private LottieComposition compositionTabUp;
    private LottieComposition compositionTabDone;
    //for lottie end to here
    private boolean isForMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_info_layout_n;
    }

    /**
     * Intent extras are read in initView instead, so this hook does nothing.
     */
    @Override
    public void getIntentData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        try {
            // Reports the start of loading; the matching load-complete event is sent after the
            // first animation and its listeners are set up.
            BaseBuried.getInstance().uploadBuried("guide", "guide", BaseBuried.buiriedLoadStart);
            int theme_type = ThemeManager.getCurrentTheme();
            // isNightMode is 1 only for theme type 2 and 2 otherwise; only the comparison with 1
            // is passed on, as the boolean argument of setStatusBarColors.
            int isNightMode = theme_type == 2 ? 1 : 2;
            Android15StatusBarUtil.setStatusBarColors(this, getResources()
                    .getColor(R.color.color_07152E), getResources()
                    .getColor(R.color.color_07152E), isNightMode == 1);
            // The base class inflates the layout from getLayoutId into baseBinding; the cast holds
            // only while that layout stays activity_guide_info_layout_n.
            guideInfoLayoutBinding = (ActivityGuideInfoLayoutNBinding) baseBinding;

            // isForMore shows the back image and text and hides skip; it also changes where
            // toMainActivity goes and turns off the double-back exit in onKeyDown.
            isForMore = getIntent().getBooleanExtra("isForMore", false);
            if (isForMore) {
                guideInfoLayoutBinding.leftImage.setVisibility(View.VISIBLE);
                guideInfoLayoutBinding.leftText.setVisibility(View.VISIBLE);
                guideInfoLayoutBinding.tvSkip.setVisibility(View.GONE);
            } else {
                guideInfoLayoutBinding.leftImage.setVisibility(View.GONE);
                guideInfoLayoutBinding.leftText.setVisibility(View.GONE);
                guideInfoLayoutBinding.tvSkip.setVisibility(View.VISIBLE);
            }

            // If the user entity is null, the exception lands in the outer catch and every step
            // after this one is skipped, including the click listeners.
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            final String userCountry = userEntity.getCountry();
            final String userLanguage = userEntity.getLanguage();

            //下边资源根据字符串，据判定语言类型来
            if (CountryConstants.BRAZIL.getCountry().equals(userCountry)) {
                guideDownResultJson = "guide_third_n.json";
                guideUpResultJson = "guide_fourths_n.json";

                if (CountryConstants.BRAZIL.getLanguage().equals(userLanguage)) {//巴西
                    guide_up_result_bg = R.mipmap.icon_guide_result_up_br;
                    guide_down_result_bg = R.mipmap.icon_trade_down_result_br;
                } else {
                    guide_up_result_bg = R.mipmap.icon_guide_result_up_br_en;
                    guide_down_result_bg = R.mipmap.icon_trade_down_result_br_en;
                }

            } else {
                guideDownResultJson = "guide_third_n.json";
                guideUpResultJson = "guide_fourths_n.json";

                guide_up_result_bg = R.mipmap.icon_guide_result_up_n;
                guide_down_result_bg = R.mipmap.icon_trade_down_result_n;
            }

            // The language alone picks the next, done, up and down animation assets, independent
            // of country; a Brazil-language user outside Brazil gets the _br animations with the
            // _n result images.
            if (CountryConstants.BRAZIL.getLanguage().equals(userLanguage)) {
                guide_next = "guide_next_br.json";
                guide_done = "guide_done_br.json";

                guideCallUpJson = "guide_up_br.json";
                guidePutDownJson = "guide_down_br.json";

            } else {
                guide_next = "guide_next_n.json";
                guide_done = "guide_done_n.json";

                guideCallUpJson = "guide_up_n.json";
                guidePutDownJson = "guide_down_n.json";
            }


            // Builds the demo balance as the currency symbol, a space and "10000" formatted by
            // formatTwoDecimalsString; the same string fills both text views.
            String money = CountryFormatUtils.getInstance().getCurrencySymbol()
                    + " " + NumberUtils.formatTwoDecimalsString("10000");

            guideInfoLayoutBinding.tvDemoDes.setText(money);
            guideInfoLayoutBinding.tvGuideDemoMoney.setText(String.format(getResources()
                    .getString(R.string.tv_guide_demo_money), money));

            guideInfoLayoutBinding.leftText.setOnClickListener(this);
            guideInfoLayoutBinding.leftImage.setOnClickListener(this);
            guideInfoLayoutBinding.tvSkip.setOnClickListener(this);

            guideInfoLayoutBinding.tvNext.setOnClickListener(this);
            guideInfoLayoutBinding.tabDown.setOnClickListener(this);
            guideInfoLayoutBinding.tabUp.setOnClickListener(this);
            guideInfoLayoutBinding.tvGoTrade.setOnClickListener(this);
            guideInfoLayoutBinding.relativeVideo.setOnClickListener(this);
            guideInfoLayoutBinding.viewLottieDone.setOnClickListener(this);

            // Initial stage: the trade area is visible, the result panel is hidden, and the
            // placeholder image covers the main animation until it loads.
            guideInfoLayoutBinding.linearTrade.setVisibility(View.VISIBLE);
            guideInfoLayoutBinding.linearResult.setVisibility(View.GONE);
            guideInfoLayoutBinding.ivPlaceholder.setVisibility(View.VISIBLE);
            // The image folder is set before the animation so its images resolve from
            // guide/image0/; the folder is also read back in onAnimationStart to tell the stages
            // apart.
            guideInfoLayoutBinding.lottieGuideView.setImageAssetsFolder("guide/image0/");
            guideInfoLayoutBinding.lottieGuideView.setAnimation("guide_first_n.json");
            guideInfoLayoutBinding.lottieGuideView.playAnimation();


            // The next button is the second Lottie view; taps on it are handled like taps on
            // tvNext.
            guideInfoLayoutBinding.viewLottieNext.setOnClickListener(this);
            guideInfoLayoutBinding.viewLottieNext.setAnimation(guide_next);
            guideInfoLayoutBinding.viewLottieNext.playAnimation();

            // Sent once the first stage is set up, even though the animation itself may still be
            // loading.
            BaseBuried.getInstance().uploadBuried("guide_first_n", "guide", BaseBuried.buiriedLoadComplete);

            initViewTouchEffect(guideInfoLayoutBinding.tvNext);
            initViewTouchEffect(guideInfoLayoutBinding.tabDown, guideInfoLayoutBinding.tabUp,
                    guideInfoLayoutBinding.tvGoTrade);
            List<View> touchViewList = new ArrayList<>();
            touchViewList.add(guideInfoLayoutBinding.leftText);
            touchViewList.add(guideInfoLayoutBinding.leftImage);
            ViewTouchUtils.getInstance().addTouchEffect(touchViewList);

            // Hides the placeholder once the first composition has loaded; onAnimationStart hides
            // it as well.
            guideInfoLayoutBinding.lottieGuideView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    guideInfoLayoutBinding.ivPlaceholder.setVisibility(View.GONE);
                }
            });

            // Fires on every start of the main guide view, in every stage, so the current image
            // folder is what decides whether the countdown runs.
            guideInfoLayoutBinding.lottieGuideView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    try {
                        guideInfoLayoutBinding.ivPlaceholder.setVisibility(View.GONE);
                        String fileName = guideInfoLayoutBinding.lottieGuideView.getImageAssetsFolder();
                        // the result animations start the countdown
                        if ("guide/image2/".equals(fileName) || "guide/image3/".equals(fileName)) {
                            // Only the down (image2) and up (image3) result animations start the
                            // countdown, whose end is handled by onTimerEnd below.
                            guideInfoLayoutBinding.guideCircle.startTimer();
                        }
                    } catch (Exception exception) {
                        // Errors here are only reported, so a failure to start the timer leaves
                        // the user on the progress stage.
                        BaseBuried.getInstance().uploadBuried("start_animal", "guide", BaseBuried.buiriedResponse, "error:" + exception.getLocalizedMessage());
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // When the countdown ends the guide is marked finished, the main animation and circle
            // are replaced by the result image picked in the down or up branch, and the done
            // animation starts.
            guideInfoLayoutBinding.guideCircle.setOnAnimationTimeListener(new GuideCountDownCircleViewN.OnAnimationTimeListener() {
                @Override
                public void onTimerEnd() {
                    try {
                        BaseBuried.getInstance().uploadBuried("time_finish", "guide", BaseBuried.buiriedResponse, "guide_third");
                        // Same preference flag that toMainActivity clears, so finishing the
                        // countdown counts as completing the guide even if the user never reaches
                        // the main screen.
                        SPUtils.putUserBoolean("guide", false);
                        guideInfoLayoutBinding.tvGuideDes.setText(R.string.tv_trade_complete);
                        guideInfoLayoutBinding.lottieGuideView.setVisibility(View.GONE);
                        guideInfoLayoutBinding.ivTradeResult.setVisibility(View.VISIBLE);
                        guideInfoLayoutBinding.guideCircle.setVisibility(View.GONE);

                        // Uses the preloaded done composition when ready, or else loads guide_done
                        // by name, which gives the same animation.
                        if (compositionTabDone != null) {
                            guideInfoLayoutBinding.viewLottieDone.setComposition(compositionTabDone);
                        } else {
                            guideInfoLayoutBinding.viewLottieDone.setAnimation(guide_done);
                        }

                        guideInfoLayoutBinding.viewLottieDone.playAnimation();
                        BaseBuried.getInstance().uploadBuried("guide_forth", "guide", BaseBuried.buiriedLoadComplete);
                    } catch (Exception e1) {
                        BaseBuried.getInstance().uploadBuried("time_animal", "guide", BaseBuried.buiriedResponse, "error:" + e1.getLocalizedMessage());
                    }
                }
            });

            // Runs after the asset names above are assigned, since each fromAsset call reads them.
            initComposition();
            initViewTouchEffect(guideInfoLayoutBinding.tvSkip);

        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("guide_first", "guide", BaseBuried.buiriedResponse, "error:" + e.getLocalizedMessage());
        }
    }

    /**
     * The null check covers onDestroy after an early failure in initView, before the binding was
     * assigned; only the main guide view is cancelled here.
     */
    private void cancelLottieAnimation() {
        if (guideInfoLayoutBinding != null && guideInfoLayoutBinding.lottieGuideView.isAnimating()) {
            guideInfoLayoutBinding.lottieGuideView.cancelAnimation();
        }
    }

    /**
     * Starts six asset loads up front so later stages can switch animations without waiting; each
     * success listener stores its composition in a field. No failure listener is added, so a
     * failed load leaves its field null and the click handlers load by name instead.
     */
    private void initComposition() {

        // The second-stage asset has a fixed name for every locale; only the later assets depend
        // on the names chosen in initView.
        LottieTask<LottieComposition> lottieTask = LottieCompositionFactory.fromAsset(this, "guide_second_n.json");
        LottieTask<LottieComposition> lottieTask3 = LottieCompositionFactory.fromAsset(this, guideDownResultJson);
        LottieTask<LottieComposition> lottieTask4 = LottieCompositionFactory.fromAsset(this, guideUpResultJson);

        LottieTask<LottieComposition> lottieTaskDown = LottieCompositionFactory.fromAsset(this, guidePutDownJson);
        LottieTask<LottieComposition> lottieTaskUp = LottieCompositionFactory.fromAsset(this, guideCallUpJson);

        LottieTask<LottieComposition> lottieTaskDone = LottieCompositionFactory.fromAsset(this, guide_done);

        lottieTask.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                secondComposition = composition;
            }
        });

        lottieTask3.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                thirdComposition = composition;
            }
        });

        lottieTask4.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                fourComposition = composition;
            }
        });

        lottieTaskDown.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                compositionTabDown = composition;
            }
        });

        lottieTaskUp.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                compositionTabUp = composition;
            }
        });

        lottieTaskDone.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                compositionTabDone = composition;
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Each branch matches both the button id and its Lottie view id, so either view drives the
        // same stage change.
        int id = v.getId();
        // Skip and go-trade share one path and differ only in the label sent with the click event.
        if (id == R.id.tv_skip || id == R.id.tv_go_trade) {
            String buttonType = "skip";
            if (id == R.id.tv_go_trade) {
                buttonType = "go_trade";
            }

            try {
                BaseBuried.getInstance().uploadBuried("ToMain", "guide", BaseBuried.buiriedClick, buttonType);

                // When the flash result was already shown, the user goes straight to the main
                // screen; otherwise navigation waits for queryFunctionUserGroup, whose fail and
                // error callbacks only toast and report, so the user stays here in those cases.
                if (FlashResultManager.getInstance().isResultShown()) {
                    toMainActivity();
                } else {
                    queryFunctionUserGroup();
                }

            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("ToMain", "guide", BaseBuried.buiriedResponse, buttonType + ",error:" + e.getLocalizedMessage());
            }
        } else if (id == R.id.tv_next || id == R.id.view_lottie_next) {
            try {
                BaseBuried.getInstance().uploadBuried("next", "guide", BaseBuried.buiriedClick);
                // The first animation is cancelled before the swap so it stops before the second
                // composition is set and played.
                cancelLottieAnimation();
                guideInfoLayoutBinding.tvNext.setVisibility(View.GONE);
                guideInfoLayoutBinding.viewLottieNext.setVisibility(View.GONE);

                guideInfoLayoutBinding.linearRate.setVisibility(View.VISIBLE);
                // The folder is switched to guide/image1/ before the composition is set, so the
                // second stage's images load from its own folder.
                guideInfoLayoutBinding.lottieGuideView.setImageAssetsFolder("guide/image1/");
                if (secondComposition != null) {
                    guideInfoLayoutBinding.lottieGuideView.setComposition(secondComposition);
                } else {
                    guideInfoLayoutBinding.lottieGuideView.setAnimation("guide_second_n.json");
                }
                guideInfoLayoutBinding.lottieGuideView.playAnimation();

                // The next button is hidden above, so its animation is stopped as well.
                guideInfoLayoutBinding.viewLottieNext.cancelAnimation();

                // Both tab animations start together; each uses its preloaded composition or falls
                // back to the locale-chosen asset name.
                if (compositionTabDown != null) {
                    guideInfoLayoutBinding.viewLottieTabDown.setComposition(compositionTabDown);
                } else {
                    guideInfoLayoutBinding.viewLottieTabDown.setAnimation(guidePutDownJson);
                }
                guideInfoLayoutBinding.viewLottieTabDown.playAnimation();

                if (compositionTabUp != null) {
                    guideInfoLayoutBinding.viewLottieTabUp.setComposition(compositionTabUp);
                } else {
                    guideInfoLayoutBinding.viewLottieTabUp.setAnimation(guideCallUpJson);
                }
                guideInfoLayoutBinding.viewLottieTabUp.playAnimation();

                guideInfoLayoutBinding.tvGuideDes.setText(R.string.tv_guide_trade_rate_des);
                BaseBuried.getInstance().uploadBuried("guide_second_n", "guide", BaseBuried.buiriedLoadComplete);
            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("guide_second_n", "guide", BaseBuried.buiriedResponse, "error:" + e.getLocalizedMessage());
            }

        } else if (id == R.id.tab_down || id == R.id.view_lottie_tab_down) {
            try {
                BaseBuried.getInstance().uploadBuried("down", "guide", BaseBuried.buiriedClick);
                cancelLottieAnimation();
                guideInfoLayoutBinding.linearRate.setVisibility(View.GONE);

                guideInfoLayoutBinding.viewLottieTabDown.cancelAnimation();
                guideInfoLayoutBinding.viewLottieTabUp.cancelAnimation();
                guideInfoLayoutBinding.guideCircle.setVisibility(View.VISIBLE);

                // Looping is turned off so the result animation plays once; the folder
                // guide/image2/ is set before playAnimation so onAnimationStart sees it and starts
                // the timer.
                guideInfoLayoutBinding.lottieGuideView.loop(false);
                guideInfoLayoutBinding.lottieGuideView.setImageAssetsFolder("guide/image2/");
                if (thirdComposition != null) {
                    guideInfoLayoutBinding.lottieGuideView.setComposition(thirdComposition);
                } else {
                    guideInfoLayoutBinding.lottieGuideView.setAnimation(guideDownResultJson);
                }
                guideInfoLayoutBinding.lottieGuideView.playAnimation();

                // The result image is set now but only becomes visible in onTimerEnd.
                guideInfoLayoutBinding.ivTradeResult.setImageResource(guide_down_result_bg);
                guideInfoLayoutBinding.tvGuideDes.setText(R.string.tv_guide_trade_progress);
                BaseBuried.getInstance().uploadBuried("guide_third", "guide", BaseBuried.buiriedLoadComplete);
            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("guide_third", "guide", BaseBuried.buiriedResponse, "down error:" + e.getLocalizedMessage());
            }
        } else if (id == R.id.tab_up || id == R.id.view_lottie_tab_up) {
            try {
                BaseBuried.getInstance().uploadBuried("up", "guide", BaseBuried.buiriedClick);
                cancelLottieAnimation();
                guideInfoLayoutBinding.linearRate.setVisibility(View.GONE);
                guideInfoLayoutBinding.guideCircle.setVisibility(View.VISIBLE);

                guideInfoLayoutBinding.viewLottieTabDown.cancelAnimation();
                guideInfoLayoutBinding.viewLottieTabUp.cancelAnimation();

                guideInfoLayoutBinding.lottieGuideView.loop(false);
                guideInfoLayoutBinding.lottieGuideView.setImageAssetsFolder("guide/image3/");
                if (fourComposition != null) {
                    guideInfoLayoutBinding.lottieGuideView.setComposition(fourComposition);
                } else {
                    guideInfoLayoutBinding.lottieGuideView.setAnimation(guideUpResultJson);
                }
                guideInfoLayoutBinding.lottieGuideView.playAnimation();

                guideInfoLayoutBinding.ivTradeResult.setImageResource(guide_up_result_bg);
                guideInfoLayoutBinding.tvGuideDes.setText(R.string.tv_guide_trade_progress);
                BaseBuried.getInstance().uploadBuried("guide_third", "guide", BaseBuried.buiriedLoadComplete);
            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("guide_third", "guide", BaseBuried.buiriedResponse, "up error:" + e.getLocalizedMessage());
            }

        } else if (id == R.id.tv_done || id == R.id.view_lottie_done) {
            try {
                BaseBuried.getInstance().uploadBuried("done button", "guide", BaseBuried.buiriedClick, "guide_forth");
                guideInfoLayoutBinding.linearTrade.setVisibility(View.GONE);
                guideInfoLayoutBinding.tvTitle.setVisibility(View.INVISIBLE);
                guideInfoLayoutBinding.linearResult.setVisibility(View.VISIBLE);
                guideInfoLayoutBinding.viewLottieDone.cancelAnimation();
                BaseBuried.getInstance().uploadBuried("guide_fifth", "guide", BaseBuried.buiriedLoadComplete);
            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("guide_fifth", "guide", BaseBuried.buiriedResponse, "error:" + e.getLocalizedMessage());
            }

        } else if (id == R.id.leftImage || id == R.id.leftText) {
            finish();
        } else if (id == R.id.relative_video) {
            // The video URL is the embed base, the video id and the parameters from
            // NetworkAPIConstant concatenated in that order.
            String url = NetworkAPIConstant.youtubeEmbedBase + NetworkAPIConstant.videoId + NetworkAPIConstant.youtubeParams;
            Intent intent = new Intent(GuideNActivity.this, WebPlayerActivity.class);
            intent.putExtra("video_url", url);
            intent.putExtra("title", getResources().getString(R.string.tv_how_to_guide_low));
            intent.putExtra("isBack", false);
            startActivity(intent);
            BaseBuried.getInstance().uploadBuried("video", "guide", BaseBuried.buiriedClick);
        }
        // Runs after every branch, including after finish(), so each click is tracked once.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; only the main guide view is cancelled, through the
        // null-checked helper.
        cancelLottieAnimation();
    }

    @Override
    public void initNetRequest() {

    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitNow;

    /**
     * Outside the isForMore mode a single back press never leaves; a second press within 2000 ms
     * exits the app. Example: a press at 10000 ms shows the toast and sets exitNow to 10000; a
     * press at 11500 gives 1500, so the app exits; a press at 12500 instead gives 2500, which
     * shows the toast again and resets exitNow. Repeated key events and the isForMore mode fall
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK，同时没有重复
        if (!isForMore && (keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            long currentTime;
            currentTime = System.currentTimeMillis();
            if ((currentTime - exitNow) > 2000) {
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.confirm_exit_app));
                exitNow = System.currentTimeMillis();

            } else if ((currentTime - exitNow) > 0) {
                MyApplication.getInstance().exitApp(this);
                return super.onKeyDown(keyCode, event);
            }

            // Consuming the press keeps the default back action from closing the screen after the
            // toast.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {
    }


    /**
     * 查询当前用户所属用户组信息
     */
    public void queryFunctionUserGroup() {
        // Builds a presenter around an anonymous view callback and sends the request at the end;
        // navigation happens only inside respUserGroup.
        BaseBuried.getInstance().uploadBuried("query_function_group", "guideN", BaseBuried.buiriedRequest);
        UserFunctionGroupPresent userFunctionGroupPresent = new UserFunctionGroupPresent(new UserFunctionGroupContract.View() {
            @Override
            public void tokenInvalid() {
            }

            @Override
            public void respUserGroup(Object date) {
                // A response that is not a List is ignored, so no navigation happens for it.
                if (date instanceof List) {

                    List<FunctionUserGroup> allGroup = (List<FunctionUserGroup>) date;
                    // An empty group list goes straight to the main screen without the groupInfo
                    // report.
                    if (allGroup.size() == 0) {
                        toMainActivity();
                        return;
                    }

                    String group_vip = "2001";
                    String group_vip_type = "0";
                    String groupInfo = "";
                    // groupInfo joins each code and type as code:type separated by commas; groups
                    // ("10","1") and ("20","0") give "10:1,20:0".
                    for (FunctionUserGroup userGroup : allGroup) {
                        String groupCode = userGroup.getFunctionCode();
                        String groupType = userGroup.getType();

                        if (group_vip.equals(groupCode)) {
                            group_vip_type = groupType;
                        }

                        if (TextUtils.isEmpty(groupInfo)) {
                            groupInfo = groupCode + ":" + groupType;
                        } else {
                            groupInfo = groupInfo + "," + groupCode + ":" + groupType;
                        }
                    }

                    // Navigation comes before the report; finish() does not end this method, so
                    // the groupInfo event is still sent.
                    toMainActivity();

                    BaseBuried.getInstance().uploadBuried("query_function_group", "guideN", BaseBuried.buiriedResponse,
                            "groupInfo:" + groupInfo);
                }
            }

            @Override
            public void respUserGroupFail(String message) {
                // On a business failure the server message is shown as is; on a network error
                // below, a generic string replaces it for the user while the raw text is only
                // reported.
                ToastUtils.getInstance().showErrorToastSimple(message);
                BaseBuried.getInstance().uploadBuried("query_function_group", "guideN", BaseBuried.buiriedResponse,
                        "fail:" + message);
            }

            @Override
            public void respError(String errorMessage) {
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                BaseBuried.getInstance().uploadBuried("query_function_group", "guideN", BaseBuried.buiriedResponse,
                        "error:" + errorMessage);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void closeLoading() {
            }
        });
        userFunctionGroupPresent.reqUserGroup();
    }

    public void toMainActivity() {
        // Clears the guide flag so the guide is treated as done, then opens the main screen on tab
        // 2 when opened for more, or with isNeedShow otherwise.
        SPUtils.putUserBoolean("guide", false);
        Intent intent = new Intent(GuideNActivity.this, NewMainActivity.class);
        Bundle bundle = new Bundle();

        if (isForMore) {
            bundle.putInt("tabPosition", 2);
        } else {
            bundle.putBoolean("isNeedShow", true);
        }
        intent.putExtras(bundle);
        // Starts the main screen through ActivityUtil.startGuardedActivity and then closes this
        // screen so back does not return to the guide.
        ActivityUtil.startGuardedActivity(this, intent);
        finish();
    }

    /**
     * Empty override from the base class; token expiry needs no handling on this screen.
     */
    @Override
    public void tokenInvalid() {

    }

    @Override
    public void closeLoading() {

    }
}
