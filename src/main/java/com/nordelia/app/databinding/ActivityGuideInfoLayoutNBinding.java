/*
 * Holds typed references to 27 views of a guide info screen, including relativeVideo, tvVideoTime
 * and tvWatchVideoHint. A concrete subclass finds the views and passes them to the protected
 * constructor, which stores each one in a public final field. No data is bound and nothing is
 * observed. Every field is assigned once and never changes, so the fields are only as correct as
 * the views the subclass passes in.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.view.GuideCountDownCircleViewN;
import com.nordelia.app.view.custom.GOSImageButton;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityGuideInfoLayoutNBinding extends ViewDataBinding {

    /**
     * Arguments are positional in field-name order. relativeVideo sits between relativeTitle and
     * tabDown, and the two extra text views sit between tvTitle and viewLottieDone. A subclass
     * passing views in slot order would misplace them, and same-typed swaps such as tvVideoTime
     * with tvWatchVideoHint compile without error.
     */
    protected ActivityGuideInfoLayoutNBinding(Object _bindingComponent, View _root, int _localFieldCount, GuideCountDownCircleViewN guideCircle, GOSImageView ivPlaceholder, GOSImageView ivTradeResult, GOSImageButton leftImage, GOSTextView leftText, GOSLinearLayout linearRate, GOSLinearLayout linearResult, GOSLinearLayout linearTrade, LottieAnimationView lottieGuideView, GOSRelativeLayout relativeTitle, GOSRelativeLayout relativeVideo, GOSRelativeLayout tabDown, GOSRelativeLayout tabUp, GOSTextView tvDemoDes, GOSTextView tvDone, GOSTextView tvGoTrade, GOSTextView tvGuideDemoMoney, GOSTextView tvGuideDes, GOSTextView tvNext, GOSTextView tvSkip, GOSTextView tvTitle, GOSTextView tvVideoTime, GOSTextView tvWatchVideoHint, LottieAnimationView viewLottieDone, LottieAnimationView viewLottieNext, LottieAnimationView viewLottieTabDown, LottieAnimationView viewLottieTabUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideCircle = guideCircle;
        this.ivPlaceholder = ivPlaceholder;
        this.ivTradeResult = ivTradeResult;
        this.leftImage = leftImage;
        this.leftText = leftText;
        this.linearRate = linearRate;
        this.linearResult = linearResult;
        this.linearTrade = linearTrade;
        this.lottieGuideView = lottieGuideView;
        this.relativeTitle = relativeTitle;
        this.relativeVideo = relativeVideo;
        this.tabDown = tabDown;
        this.tabUp = tabUp;
        this.tvDemoDes = tvDemoDes;
        this.tvDone = tvDone;
        this.tvGoTrade = tvGoTrade;
        this.tvGuideDemoMoney = tvGuideDemoMoney;
        this.tvGuideDes = tvGuideDes;
        this.tvNext = tvNext;
        this.tvSkip = tvSkip;
        this.tvTitle = tvTitle;
        this.tvVideoTime = tvVideoTime;
        this.tvWatchVideoHint = tvWatchVideoHint;
        this.viewLottieDone = viewLottieDone;
        this.viewLottieNext = viewLottieNext;
        this.viewLottieTabDown = viewLottieTabDown;
        this.viewLottieTabUp = viewLottieTabUp;
    }

    /**
     * Typed as GuideCountDownCircleViewN, so the subclass's cast of its slot has to match this
     * class.
     */
    public final GuideCountDownCircleViewN guideCircle;

    public final GOSImageView ivPlaceholder;

    public final GOSImageView ivTradeResult;

    public final GOSImageButton leftImage;

    public final GOSTextView leftText;

    public final GOSLinearLayout linearRate;

    public final GOSLinearLayout linearResult;

    public final GOSLinearLayout linearTrade;

    public final LottieAnimationView lottieGuideView;

    public final GOSRelativeLayout relativeTitle;

    /**
     * Same type as relativeTitle, tabDown and tabUp, so mixing up any of those four arguments
     * compiles cleanly.
     */
    public final GOSRelativeLayout relativeVideo;

    public final GOSRelativeLayout tabDown;

    public final GOSRelativeLayout tabUp;

    public final GOSTextView tvDemoDes;

    public final GOSTextView tvDone;

    public final GOSTextView tvGoTrade;

    public final GOSTextView tvGuideDemoMoney;

    public final GOSTextView tvGuideDes;

    public final GOSTextView tvNext;

    public final GOSTextView tvSkip;

    public final GOSTextView tvTitle;

    public final GOSTextView tvVideoTime;

    public final GOSTextView tvWatchVideoHint;

    public final LottieAnimationView viewLottieDone;

    public final LottieAnimationView viewLottieNext;

    public final LottieAnimationView viewLottieTabDown;

    public final LottieAnimationView viewLottieTabUp;

}
