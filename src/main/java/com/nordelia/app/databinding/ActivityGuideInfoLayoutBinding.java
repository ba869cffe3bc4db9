/*
 * Holds typed references to the views of the guide info screen so callers reach each view directly
 * instead of searching the view tree. A concrete subclass finds the views and hands them to the
 * protected constructor, which stores each one in a public final field. This class binds no data
 * and watches nothing. The fields are set only once, so adding or removing a view means changing
 * this constructor and every subclass call, keeping the same argument order.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.view.GuideCountDownCircleView;
import com.nordelia.app.view.custom.GOSImageButton;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityGuideInfoLayoutBinding extends ViewDataBinding {

    /**
     * Parameters follow field-name order, not layout order, so a subclass must pass each view in
     * exactly this position. The compiler catches a swap only between different types. Swapping
     * two GOSTextView arguments, such as tvDone and tvNext, compiles and silently points both
     * fields at the wrong views. _localFieldCount is passed through to ViewDataBinding as the
     * number of observed fields.
     */
    protected ActivityGuideInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, GuideCountDownCircleView guideCircle, GOSImageView ivPlaceholder, GOSImageView ivTradeResult, GOSImageButton leftImage, GOSTextView leftText, GOSLinearLayout linearRate, GOSLinearLayout linearResult, GOSLinearLayout linearTrade, LottieAnimationView lottieGuideView, GOSRelativeLayout relativeTitle, GOSRelativeLayout tabDown, GOSRelativeLayout tabUp, GOSTextView tvDemoDes, GOSTextView tvDone, GOSTextView tvGoTrade, GOSTextView tvGuideDemoMoney, GOSTextView tvGuideDes, GOSTextView tvNext, GOSTextView tvSkip, GOSTextView tvTitle, LottieAnimationView viewLottieDone, LottieAnimationView viewLottieNext, LottieAnimationView viewLottieTabDown, LottieAnimationView viewLottieTabUp) {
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
        this.viewLottieDone = viewLottieDone;
        this.viewLottieNext = viewLottieNext;
        this.viewLottieTabDown = viewLottieTabDown;
        this.viewLottieTabUp = viewLottieTabUp;
    }

    /**
     * This is the only field not typed as a GOS custom view or a Lottie view. The subclass must
     * cast its slot to this class, or construction throws ClassCastException.
     */
    public final GuideCountDownCircleView guideCircle;

    public final GOSImageView ivPlaceholder;

    public final GOSImageView ivTradeResult;

    public final GOSImageButton leftImage;

    public final GOSTextView leftText;

    public final GOSLinearLayout linearRate;

    public final GOSLinearLayout linearResult;

    public final GOSLinearLayout linearTrade;

    public final LottieAnimationView lottieGuideView;

    public final GOSRelativeLayout relativeTitle;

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

    public final LottieAnimationView viewLottieDone;

    public final LottieAnimationView viewLottieNext;

    public final LottieAnimationView viewLottieTabDown;

    public final LottieAnimationView viewLottieTabUp;

}
