/*
 * Runs a step-by-step onboarding walkthrough built from Lottie animations: an intro animation, a
 * step offering up and down choices, a trade-progress animation with a countdown circle, a result
 * image, and a final result panel. initView picks asset names and result images from the user's
 * country and language, wires every control to onClick, plays the first animation and calls
 * initComposition to preload later steps in the background. onClick then moves between steps,
 * using a preloaded composition when it is ready and otherwise loading the asset file directly.
 * The countdown circle's timer-end callback switches to the result image. Skip or go-trade leads
 * to the main screen, sometimes after a user-group query, and most steps report analytics events
 * through BaseBuried and log caught exceptions instead of rethrowing them.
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
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.databinding.ActivityGuideInfoLayoutBinding;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.response.FunctionUserGroup;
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
import com.nordelia.app.view.GuideCountDownCircleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Step state is kept in view visibility and in the main Lottie view's image folder, not in a step
 * counter, so each click branch sets every view it depends on.
 */
public class GuideActivity extends BaseNewActivity implements View.OnClickListener{

    private ActivityGuideInfoLayoutBinding guideInfoLayoutBinding;
    /**
     * Read from the intent extra of the same name; when true, back controls replace skip, the
     * back-key exit prompt is bypassed, and toMainActivity opens tab position 2 instead of passing
     * isNeedShow.
     */
    private boolean isForMore;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * is always more than 2000 ms later and only shows the toast.
     */
    private long exitNow;
    /**
     * Drawable ids for the result image, chosen in initView by country and language and applied in
     * the down or up branch of onClick.
     */
    private int guide_up_result_bg, guide_down_result_bg;
    /**
     * Asset file names chosen in initView; initComposition and the fallback branches in onClick
     * and onTimerEnd all read them, so they must be set before either runs.
     */
    private String guideDownResultJson, guideUpResultJson, guide_next, guide_done, guidePutDownJson, guideCallUpJson;
    /**
     * Filled asynchronously by initComposition listeners and null until loading finishes, so every
     * reader checks for null and falls back to setAnimation with the asset name.
     */
    private LottieComposition secondComposition, thirdComposition, fourComposition;
    private LottieComposition compositionTabUp, compositionTabDown, compositionTabDone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_info_layout;
    }

    @Override
    public void initNetRequest() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            // Marks the start of loading; the matching completion event for the first step is sent
            // after the first animation is started.
            BaseBuried.getInstance().uploadBuried("guide", "guide", BaseBuried.buiriedLoadStart);
            // The day-mode flag passed to the status bar helper is true only when the current
            // theme value equals 2.
            boolean isDayMode = ThemeManager.getCurrentTheme() == 2;
            Android15StatusBarUtil.setStatusBarColors(this, getResources().getColor(R.color.color_main_bg),
                    getResources().getColor(R.color.color_guide_bg), isDayMode);
            // Relies on the base class having inflated the layout returned by getLayoutId into
            // baseBinding before initView runs.
            guideInfoLayoutBinding = (ActivityGuideInfoLayoutBinding) baseBinding;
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

            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            String country = userEntity.getCountry();
            String language = userEntity.getLanguage();
            // Brazil as country keeps the same result animation names as other countries but gets
            // its own result images, and the language then chooses between the two Brazilian image
            // variants.
            if (CountryConstants.BRAZIL.getCountry().equals(country)) {
                guideDownResultJson = "guide_third.json";
                guideUpResultJson = "guide_fourths.json";
                if (CountryConstants.BRAZIL.getLanguage().equals(language)) {
                    guide_up_result_bg = R.mipmap.icon_guide_result_up_br;
                    guide_down_result_bg = R.mipmap.icon_trade_down_result_br;
                } else {
                    guide_up_result_bg = R.mipmap.icon_guide_result_up_br_en;
                    guide_down_result_bg = R.mipmap.icon_trade_down_result_br_en;
                }
            } else {
                guideDownResultJson = "guide_third.json";
                guideUpResultJson = "guide_fourths.json";
                guide_up_result_bg = R.mipmap.icon_guide_result_up;
                guide_down_result_bg = R.mipmap.icon_trade_down_result;
            }
            // Button and choice animations depend on language alone, so a user outside Brazil with
            // the Brazilian language still gets the _br button assets but the default result
            // images.
            if (CountryConstants.BRAZIL.getLanguage().equals(language)) {
                guide_next = "guide_next_br.json";
                guide_done = "guide_done_br.json";
                guideCallUpJson = "guide_up_br.json";
                guidePutDownJson = "guide_down_br.json";
            } else {
                guide_next = "guide_next.json";
                guide_done = "guide_done.json";
                guideCallUpJson = "guide_up.json";
                guidePutDownJson = "guide_down.json";
            }

            // Builds the demo balance as the currency symbol, a space, then 10000.0 formatted to
            // two decimals, and reuses the same text inside the description string resource.
            StringBuilder moneyDESBuilder = new StringBuilder();
            moneyDESBuilder.append(CountryFormatUtils.getInstance().getCurrencySymbol());
            moneyDESBuilder.append(" ").append(NumberUtils.formatDoubleTwoDecimals(10000.0));
            guideInfoLayoutBinding.tvGuideDemoMoney.setText(moneyDESBuilder);
            String moneyDes = String.format(getResources().getString(R.string.tv_guide_demo_money), moneyDESBuilder);
            guideInfoLayoutBinding.tvDemoDes.setText(moneyDes);
            // All listeners route to the single onClick method, which dispatches on the view id.
            guideInfoLayoutBinding.leftText.setOnClickListener(this::onClick);
            guideInfoLayoutBinding.leftImage.setOnClickListener(this::onClick);
            guideInfoLayoutBinding.tvSkip.setOnClickListener(this::onClick);
            guideInfoLayoutBinding.tvNext.setOnClickListener(this::onClick);
            guideInfoLayoutBinding.tabDown.setOnClickListener(this::onClick);
            guideInfoLayoutBinding.tabUp.setOnClickListener(this::onClick);
            guideInfoLayoutBinding.tvGoTrade.setOnClickListener(this::onClick);
            guideInfoLayoutBinding.viewLottieDone.setOnClickListener(this::onClick);

            // Initial state: trade panel shown, result panel hidden, and a placeholder image
            // covering the main animation until it loads or starts.
            guideInfoLayoutBinding.linearTrade.setVisibility(View.VISIBLE);
            guideInfoLayoutBinding.linearResult.setVisibility(View.GONE);
            guideInfoLayoutBinding.ivPlaceholder.setVisibility(View.VISIBLE);

            // The image folder marks the current step: image0 intro, image1 rate choice, image2
            // down, image3 up; the animator listener below reads it back.
            guideInfoLayoutBinding.lottieGuideView.setImageAssetsFolder("guide/image0/");
            guideInfoLayoutBinding.lottieGuideView.setAnimation("guide_first.json");
            guideInfoLayoutBinding.lottieGuideView.playAnimation();
            guideInfoLayoutBinding.viewLottieNext.setOnClickListener(this::onClick);
            guideInfoLayoutBinding.viewLottieNext.setAnimation(guide_next);
            guideInfoLayoutBinding.viewLottieNext.playAnimation();

            BaseBuried.getInstance().uploadBuried("guide_first", "guide", BaseBuried.buiriedLoadComplete);
            initViewTouchEffect(guideInfoLayoutBinding.tvNext);
            initViewTouchEffect(guideInfoLayoutBinding.tabDown, guideInfoLayoutBinding.tabUp, guideInfoLayoutBinding.tvGoTrade);
            List<View> fastClickCheck = new ArrayList<>();
            fastClickCheck.add(guideInfoLayoutBinding.leftText);
            fastClickCheck.add(guideInfoLayoutBinding.leftImage);
            // Registers the two back controls with the shared fast-click check so repeated taps do
            // not trigger finish several times.
            ViewTouchUtils.getInstance().addFastClickCheck(fastClickCheck);
            // Hides the placeholder as soon as any composition loads into the main view.
            guideInfoLayoutBinding.lottieGuideView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    guideInfoLayoutBinding.ivPlaceholder.setVisibility(View.GONE);
                }
            });
            guideInfoLayoutBinding.lottieGuideView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    try {
                        guideInfoLayoutBinding.ivPlaceholder.setVisibility(View.GONE);
                        final String imageAssetsFolder = guideInfoLayoutBinding.lottieGuideView.getImageAssetsFolder();
                        // Only the down and up steps, which set image2 or image3 just before
                        // playing, start the countdown circle; intro and rate steps leave it idle.
                        if ("guide/image2/".equals(imageAssetsFolder) || "guide/image3/".equals(imageAssetsFolder)) {
                            guideInfoLayoutBinding.guideCircle.startTimer();
                        }
                    } catch (Exception e) {
                        BaseBuried.getInstance().uploadBuried("start_animal", "guide", BaseBuried.buiriedResponse, "error:" + e.getLocalizedMessage());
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

            // When the countdown ends, the progress animation is replaced by the result image
            // already set in the down or up branch, and the done button animation starts.
            guideInfoLayoutBinding.guideCircle.setOnAnimationTimeListener(new GuideCountDownCircleView.OnAnimationTimeListener() {
                @Override
                public void onTimerEnd() {
                    try {
                        BaseBuried.getInstance().uploadBuried("time_finish", "guide", BaseBuried.buiriedResponse, "guide_third");
                        // Clears the per-user guide flag here as well as in toMainActivity, so it
                        // is cleared once the demo trade completes even if the user then leaves
                        // another way.
                        SPUtils.putUserBoolean("guide", false);
                        guideInfoLayoutBinding.tvGuideDes.setText(R.string.tv_trade_complete);
                        guideInfoLayoutBinding.lottieGuideView.setVisibility(View.GONE);
                        guideInfoLayoutBinding.ivTradeResult.setVisibility(View.VISIBLE);
                        guideInfoLayoutBinding.guideCircle.setVisibility(View.GONE);
                        // Uses the preloaded done composition when its load has finished,
                        // otherwise loads guide_done directly from assets.
                        if (GuideActivity.this.compositionTabDone != null) {
                            guideInfoLayoutBinding.viewLottieDone.setComposition(GuideActivity.this.compositionTabDone);
                        } else {
                            guideInfoLayoutBinding.viewLottieDone.setAnimation(GuideActivity.this.guide_done);
                        }
                        guideInfoLayoutBinding.viewLottieDone.playAnimation();
                        BaseBuried.getInstance().uploadBuried("guide_forth", "guide", BaseBuried.buiriedLoadComplete);
                    } catch (Exception e) {
                        BaseBuried.getInstance().uploadBuried("time_animal", "guide", BaseBuried.buiriedResponse, "error:" + e.getLocalizedMessage());
                    }
                }
            });
            // Must run after the asset names above are chosen, because initComposition passes
            // those fields to fromAsset.
            initComposition();
            initViewTouchEffect(guideInfoLayoutBinding.tvSkip);
        } catch (Exception e) {
            BaseBuried.getInstance().uploadBuried("guide_first", "guide", BaseBuried.buiriedResponse, "error:" + e.getLocalizedMessage());
        }
    }

    /**
     * Only the main guide animation is cancelled here; the next, tab and done animations are
     * cancelled in their own click branches.
     */
    private void cancelLottieAnimation() {
        if (guideInfoLayoutBinding != null && guideInfoLayoutBinding.lottieGuideView.isAnimating()) {
            guideInfoLayoutBinding.lottieGuideView.cancelAnimation();
        }
    }

    /**
     * Starts six asset loads at once; each success listener stores its composition in a field, and
     * no failure listener is added, so a failed load just leaves the field null and the fallback
     * path loads the asset by name.
     */
    private void initComposition() {
        LottieTask<LottieComposition> lottieTaskSecond = LottieCompositionFactory.fromAsset(this, "guide_second.json");
        LottieTask<LottieComposition> lottieTaskDown = LottieCompositionFactory.fromAsset(this, guideDownResultJson);
        LottieTask<LottieComposition> lottieTaskUp = LottieCompositionFactory.fromAsset(this, guideUpResultJson);

        LottieTask<LottieComposition> lottieTaskTabDown = LottieCompositionFactory.fromAsset(this, guidePutDownJson);
        LottieTask<LottieComposition> lottieTaskTabUp = LottieCompositionFactory.fromAsset(this, guideCallUpJson);
        LottieTask<LottieComposition> lottieTaskTabDone = LottieCompositionFactory.fromAsset(this, guide_done);

        lottieTaskSecond.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                secondComposition = result;
            }
        });
        lottieTaskDown.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                thirdComposition = result;
            }
        });
        lottieTaskUp.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                fourComposition = result;
            }
        });

        lottieTaskTabDown.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                compositionTabDown = result;
            }
        });
        lottieTaskTabUp.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                compositionTabUp = result;
            }
        });
        lottieTaskTabDone.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                compositionTabDone = result;
            }
        });

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void initViewListener() {

    }

    /**
     * Each branch handles one step of the walkthrough, and most report a click event first and a
     * load-complete event after the new views are set.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        String buried_des;
        // Skip and go-trade share one path and differ only in the analytics label, which defaults
        // to skip and becomes go_trade for the go-trade button.
        if (id == R.id.tv_skip || id == R.id.tv_go_trade) {
            buried_des = "skip";
            if (id == R.id.tv_go_trade) {
                buried_des = "go_trade";
            }
            try {
                BaseBuried.getInstance().uploadBuried("ToMain", "guide", BaseBuried.buiriedClick, buried_des);
                // When a flash result has already been shown, the main screen opens at once;
                // otherwise the user-group query runs first and navigates from its success
                // callback.
                if (FlashResultManager.getInstance().isResultShown()) {
                    toMainActivity();
                } else {
                    queryFunctionUserGroup();
                }
            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("ToMain", "guide", BaseBuried.buiriedResponse, buried_des + ",error:" + e.getLocalizedMessage());
            }

        } else if (id == R.id.tv_next || id == R.id.view_lottie_next) { // next 点击事件
            // Moves from the intro to the rate step: hides the next controls, shows the rate row,
            // switches the main animation to the image1 folder and starts the up and down choice
            // animations.
            try {
                BaseBuried.getInstance().uploadBuried("next", "guide", BaseBuried.buiriedClick);
                // Cancels the running intro before the composition is swapped, so the old
                // animation does not keep running into the new step.
                cancelLottieAnimation();
                guideInfoLayoutBinding.tvNext.setVisibility(View.GONE);
                guideInfoLayoutBinding.viewLottieNext.setVisibility(View.GONE);
                guideInfoLayoutBinding.linearRate.setVisibility(View.VISIBLE);
                guideInfoLayoutBinding.lottieGuideView.setImageAssetsFolder("guide/image1/");
                if (this.secondComposition != null) {
                    guideInfoLayoutBinding.lottieGuideView.setComposition(this.secondComposition);
                } else {
                    guideInfoLayoutBinding.lottieGuideView.setAnimation("guide_second_n.json");
                }
                guideInfoLayoutBinding.lottieGuideView.playAnimation();

                guideInfoLayoutBinding.viewLottieNext.cancelAnimation();
                if (this.compositionTabDown != null) {
                    guideInfoLayoutBinding.viewLottieTabDown.setComposition(this.compositionTabDown);
                } else {
                    guideInfoLayoutBinding.viewLottieTabDown.setAnimation(guidePutDownJson);
                }
                guideInfoLayoutBinding.viewLottieTabDown.playAnimation();
                if (this.compositionTabUp != null) {
                    guideInfoLayoutBinding.viewLottieTabUp.setComposition(this.compositionTabUp);
                } else {
                    guideInfoLayoutBinding.viewLottieTabUp.setAnimation(guideCallUpJson);
                }
                guideInfoLayoutBinding.viewLottieTabUp.playAnimation();
                guideInfoLayoutBinding.tvGuideDes.setText(R.string.tv_guide_trade_rate_des);
                BaseBuried.getInstance().uploadBuried("guide_second", "guide", BaseBuried.buiriedLoadComplete);
            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("guide_second", "guide", BaseBuried.buiriedResponse, "error:" + e.getLocalizedMessage());
            }

        } else if (id == R.id.tv_done || id == R.id.view_lottie_done) {
            // Final step: hides the trade panel and title and shows the result panel; the title
            // uses INVISIBLE so its space in the layout is kept.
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
        } else if (id == R.id.tab_down || id == R.id.view_lottie_tab_down) {
            // Down choice: stops the choice animations, shows the countdown circle and plays the
            // down progress animation once with loop(false); playing it fires onAnimationStart,
            // which sees image2 and starts the timer.
            try {
                BaseBuried.getInstance().uploadBuried("down", "guide", BaseBuried.buiriedClick);
                cancelLottieAnimation();
                guideInfoLayoutBinding.linearRate.setVisibility(View.GONE);
                guideInfoLayoutBinding.viewLottieTabDown.cancelAnimation();
                guideInfoLayoutBinding.viewLottieTabUp.cancelAnimation();
                guideInfoLayoutBinding.guideCircle.setVisibility(View.VISIBLE);
                guideInfoLayoutBinding.lottieGuideView.loop(false);
                guideInfoLayoutBinding.lottieGuideView.setImageAssetsFolder("guide/image2/");
                if (this.thirdComposition != null) {
                    guideInfoLayoutBinding.lottieGuideView.setComposition(this.thirdComposition);
                } else {
                    guideInfoLayoutBinding.lottieGuideView.setAnimation(guideDownResultJson);
                }
                guideInfoLayoutBinding.lottieGuideView.playAnimation();
                // The result image is set now while still hidden, so onTimerEnd only needs to make
                // it visible.
                guideInfoLayoutBinding.ivTradeResult.setImageResource(this.guide_down_result_bg);
                guideInfoLayoutBinding.tvGuideDes.setText(R.string.tv_guide_trade_progress);
                BaseBuried.getInstance().uploadBuried("guide_third", "guide", BaseBuried.buiriedLoadComplete);
            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("guide_third", "guide", BaseBuried.buiriedResponse, "down error:" + e.getLocalizedMessage());
            }
        } else if (id == R.id.tab_up || id == R.id.view_lottie_tab_up) {
            // Mirrors the down branch with the image3 folder, the up composition and the up result
            // image.
            try {
                BaseBuried.getInstance().uploadBuried("up", "guide", BaseBuried.buiriedClick);
                cancelLottieAnimation();
                guideInfoLayoutBinding.linearRate.setVisibility(View.GONE);
                guideInfoLayoutBinding.guideCircle.setVisibility(View.VISIBLE);
                guideInfoLayoutBinding.viewLottieTabDown.cancelAnimation();
                guideInfoLayoutBinding.viewLottieTabUp.cancelAnimation();
                guideInfoLayoutBinding.lottieGuideView.loop(false);
                guideInfoLayoutBinding.lottieGuideView.setImageAssetsFolder("guide/image3/");
                if (this.fourComposition != null) {
                    guideInfoLayoutBinding.lottieGuideView.setComposition(this.fourComposition);
                } else {
                    guideInfoLayoutBinding.lottieGuideView.setAnimation(guideUpResultJson);
                }
                guideInfoLayoutBinding.lottieGuideView.playAnimation();
                guideInfoLayoutBinding.ivTradeResult.setImageResource(this.guide_up_result_bg);
                guideInfoLayoutBinding.tvGuideDes.setText(R.string.tv_guide_trade_progress);
                BaseBuried.getInstance().uploadBuried("guide_third", "guide", BaseBuried.buiriedLoadComplete);
            } catch (Exception e) {
                BaseBuried.getInstance().uploadBuried("guide_third", "guide", BaseBuried.buiriedResponse, "up error:" + e.getLocalizedMessage());
            }
        } else if (id == R.id.leftText || id == R.id.leftImage) {
            // Back controls are only visible when isForMore is true, so finish returns to the
            // opening screen without clearing the guide flag.
            finish();
        }
        // Every click is reported to the tracking helper after the branch runs, including ids that
        // match no branch.
        ThinkingDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelLottieAnimation();
    }

    @Override
    public void closeLoading() {

    }

    /**
     * Double-press to exit, only when not opened with isForMore and only on the first event of a
     * key press. Example: exitNow is 0, a press at 10000 ms is more than 2000 ms later, so the
     * toast shows and exitNow becomes 10000; a press at 11500 is 1500 ms later, so exitApp runs
     * and the key goes to the superclass; a difference of exactly 0 is consumed with no action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isForMore && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if ((System.currentTimeMillis() - exitNow) > 2000) {
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.confirm_exit_app));
                exitNow = System.currentTimeMillis();
                return true;
            } else if (System.currentTimeMillis() - exitNow > 0) {
                MyApplication.getInstance().exitApp(GuideActivity.this);
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void tokenInvalid() {

    }


    /**
     * Builds a presenter with an anonymous view and sends the request; error and failure callbacks
     * show a network-error toast and log the reason, leaving the user on the guide so they can
     * press skip again.
     */
    public void queryFunctionUserGroup() {
        BaseBuried.getInstance().uploadBuried("query_function_group", "guide", BaseBuried.buiriedRequest);
        UserFunctionGroupPresent present = new UserFunctionGroupPresent(new UserFunctionGroupContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void closeLoading() {

            }

            @Override
            public void tokenInvalid() {

            }

            @Override
            public void respError(String info) {
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                BaseBuried.getInstance().uploadBuried("query_function_group", "guide", BaseBuried.buiriedResponse, "error:" + info);
            }

            @Override
            public void respUserGroupFail(String errorMsg) {
                ToastUtils.getInstance().showErrorToastSimple(getResources().getString(R.string.tv_net_error));
                BaseBuried.getInstance().uploadBuried("query_function_group", "guide", BaseBuried.buiriedResponse, "fail:" + errorMsg);
            }

            @Override
            public void respUserGroup(Object object) {
                // A result that is not a List is ignored, so no navigation happens and nothing is
                // logged.
                if (object instanceof List) {
                    List<FunctionUserGroup> groupList = (List<FunctionUserGroup>) object;
                    // An empty list still navigates to the main screen, but no group info is
                    // logged.
                    if (groupList.size() == 0) {
                        toMainActivity();
                        return;
                    }
                    // Joins entries as code:type separated by commas; for example codes 10 and 20
                    // with types a and b give "10:a,20:b". Each entry contains a colon, so only
                    // the first one takes the empty branch.
                    String groupInfo = "";
                    boolean isSuperVIP = false;
                    for (FunctionUserGroup functionEntity : groupList) {
                        String functionCode = functionEntity.getFunctionCode();
                        String tvDes = functionEntity.getType();
                        if ("2001".equals(functionCode)) {
                            isSuperVIP = true;
                        }
                        String des = functionCode + ":" + tvDes;
                        if (TextUtils.isEmpty(groupInfo)) {
                            groupInfo = des;
                        } else {
                            groupInfo = groupInfo + "," + des;
                        }
                    }
                    // Navigation runs before the group info is logged, so the event is sent after
                    // finish has been requested.
                    toMainActivity();
                    BaseBuried.getInstance().uploadBuried("query_function_group", "guide", BaseBuried.buiriedResponse, "groupInfo:" + groupInfo);
                }
            }
        });
        present.reqUserGroup();
    }

    /**
     * Clears the per-user guide flag, then opens the main screen with either tabPosition 2
     * (isForMore) or isNeedShow true, and finishes so the guide leaves the back stack.
     */
    public void toMainActivity() {
        SPUtils.putUserBoolean("guide", false);
        Intent intent = new Intent(this, NewMainActivity.class);
        Bundle bundle = new Bundle();
        if (isForMore) {
            bundle.putInt("tabPosition", 2);
        } else {
            bundle.putBoolean("isNeedShow", true);
        }
        intent.putExtras(bundle);
        ActivityUtil.startGuardedActivity(this, intent);
        finish();
    }
}
