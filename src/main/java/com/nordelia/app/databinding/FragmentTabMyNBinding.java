/*
 * Holds one final, public reference to each named view of a tab screen's layout, so fragment code
 * can reach views without looking them up by ID. Two concrete subclasses exist: one whose root is
 * a GOSLinearLayout and one whose root is a GOSRelativeLayout. Each finds the views and passes
 * them to the single protected constructor, which stores them and hands the root, the component
 * and the observed-field count to ViewDataBinding. The fields marked @Nullable are exactly the
 * ones that one of those two subclasses passes as null, so callers must check them before use. The
 * references never change after construction.
 */
package com.nordelia.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.SelfScrollView;
import com.nordelia.app.view.custom.GOSConstraintLayout;
import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

/**
 * Declares no binding variables and no bind logic of its own. The subclasses supply the
 * ViewDataBinding callbacks (dirty flag, executeBindings) and decide which views exist.
 */
public abstract class FragmentTabMyNBinding extends ViewDataBinding {
    @NonNull
    public final GOSImageView animNotification;

    @NonNull
    public final GOSImageView iconFb;

    @NonNull
    public final GOSImageView iconIns;

    @NonNull
    public final GOSImageView iconTel;

    @NonNull
    public final GOSImageView iconTwitter;

    @NonNull
    public final GOSImageView iconYtb;

    @NonNull
    public final GOSImageView imgDrop;

    /**
     * Null in the relative-root subclass, which maps iv_feedback into ivFeedback instead. Only the
     * linear-root subclass fills this field, from img_feed_back.
     */
    @Nullable
    public final GOSImageView imgFeedBack;

    @NonNull
    public final GOSImageView imgOpen;

    @NonNull
    public final GOSImageView imgTran;

    /**
     * Only the relative-root subclass maps img_user. The linear-root one passes null here and maps
     * iv_head_icon into ivHeadIcon instead.
     */
    @Nullable
    public final GOSImageView imgUser;

    /**
     * Typed as a plain ImageView rather than GOSImageView, so only ImageView methods are available
     * without a cast. It is null in the linear-root subclass.
     */
    @Nullable
    public final ImageView ivFeedback;

    /**
     * Set only by the linear-root subclass, from iv_head_icon. It is null in the other.
     */
    @Nullable
    public final GOSImageView ivHeadIcon;

    @NonNull
    public final GOSLinearLayout layoutAbout;

    @NonNull
    public final GOSLinearLayout layoutCustomerInfo;

    @NonNull
    public final GOSLinearLayout layoutCustomerInfoParent;

    @NonNull
    public final GOSLinearLayout layoutDeposit;

    @NonNull
    public final GOSLinearLayout layoutDropOrder;

    @NonNull
    public final GOSConstraintLayout layoutFeedBack;

    @NonNull
    public final GOSLinearLayout layoutLng;

    @NonNull
    public final GOSLinearLayout layoutLogout;

    @NonNull
    public final GOSLinearLayout layoutName;

    @NonNull
    public final GOSRelativeLayout layoutNotification;

    @NonNull
    public final GOSLinearLayout layoutQuestion;

    @NonNull
    public final GOSRelativeLayout layoutScrollHint;

    @NonNull
    public final GOSLinearLayout layoutSetting;

    @NonNull
    public final GOSLinearLayout layoutStatuses;

    /**
     * Container bound from layout_title. It exists only in the relative-root subclass and is null
     * in the linear-root one, as is viewTitleText.
     */
    @Nullable
    public final GOSRelativeLayout layoutTitle;

    @NonNull
    public final GOSLinearLayout layoutTransaction;

    @NonNull
    public final GOSLinearLayout layoutUser;

    @NonNull
    public final GOSLinearLayout layoutUserParent;

    @NonNull
    public final GOSLinearLayout layoutVideo;

    @NonNull
    public final GOSLinearLayout layoutWithdraw;

    @NonNull
    public final GOSLinearLayout linearUserId;

    /**
     * Filled from the rightTextTop key, not a text_right_top one, so searches by ID must use that
     * spelling.
     */
    @NonNull
    public final GOSTextView textRightTop;

    @NonNull
    public final SelfScrollView scrollView;

    @NonNull
    public final GOSTextView tvBalanceValue;

    @NonNull
    public final GOSRelativeLayout tvKycArrow;

    @NonNull
    public final GOSTextView tvName;

    @NonNull
    public final GOSTextView tvNameValue;

    @NonNull
    public final GOSTextView tvNotifications;

    @NonNull
    public final GOSTextView tvRegisterDate;

    @NonNull
    public final GOSTextView tvUserArrow;

    @NonNull
    public final GOSTextView tvUserId;

    /**
     * Declared as a plain View, so only View methods such as visibility apply without a cast.
     */
    @NonNull
    public final View vFeedBackRedPoint;

    /**
     * Null in the linear-root subclass, which has no view_title_text entry; check it before
     * setting text.
     */
    @Nullable
    public final GOSTextView viewTitleText;

    @NonNull
    public final GOSView vvNotificationDot;

    /**
     * Both subclasses pass their views by position, so this parameter order is a contract.
     * Inserting or removing a parameter breaks both calls. Swapping two parameters of the same
     * type still compiles, but each view then lands in the other's field.
     */
    protected FragmentTabMyNBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GOSImageView animNotification, GOSImageView iconFb, GOSImageView iconIns, GOSImageView iconTel
        , GOSImageView iconTwitter, GOSImageView iconYtb, GOSImageView imgDrop, GOSImageView imgFeedBack
        , GOSImageView imgOpen, GOSImageView imgTran, GOSImageView imgUser, ImageView ivFeedback
        , GOSImageView ivHeadIcon, GOSLinearLayout layoutAbout, GOSLinearLayout layoutCustomerInfo
        , GOSLinearLayout layoutCustomerInfoParent, GOSLinearLayout layoutDeposit, GOSLinearLayout layoutDropOrder
        , GOSConstraintLayout layoutFeedBack, GOSLinearLayout layoutLng, GOSLinearLayout layoutLogout, GOSLinearLayout layoutName
        , GOSRelativeLayout layoutNotification, GOSLinearLayout layoutQuestion, GOSRelativeLayout layoutScrollHint
        , GOSLinearLayout layoutSetting, GOSLinearLayout layoutStatuses, GOSRelativeLayout layoutTitle
        , GOSLinearLayout layoutTransaction, GOSLinearLayout layoutUser, GOSLinearLayout layoutUserParent
        , GOSLinearLayout layoutVideo, GOSLinearLayout layoutWithdraw, GOSLinearLayout linearUserId
        , GOSTextView textRightTop, SelfScrollView scrollView, GOSTextView tvBalanceValue, GOSRelativeLayout tvKycArrow
        , GOSTextView tvName, GOSTextView tvNameValue, GOSTextView tvNotifications, GOSTextView tvRegisterDate
        , GOSTextView tvUserArrow, GOSTextView tvUserId, View vFeedBackRedPoint, GOSTextView viewTitleText, GOSView vvNotificationDot
    ) {
        // The super call must come first. It records the binding component, the root and the
        // number of observed fields, which both subclasses pass as 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given with no null check. The @NonNull marks are therefore
        // kept only by what the callers pass.
        this.animNotification = animNotification;
        this.iconFb = iconFb;
        this.iconIns = iconIns;
        this.iconTel = iconTel;
        this.iconTwitter = iconTwitter;
        this.iconYtb = iconYtb;
        this.imgDrop = imgDrop;
        this.imgFeedBack = imgFeedBack;
        this.imgOpen = imgOpen;
        this.imgTran = imgTran;
        this.imgUser = imgUser;
        this.ivFeedback = ivFeedback;
        this.ivHeadIcon = ivHeadIcon;
        this.layoutAbout = layoutAbout;
        this.layoutCustomerInfo = layoutCustomerInfo;
        this.layoutCustomerInfoParent = layoutCustomerInfoParent;
        this.layoutDeposit = layoutDeposit;
        this.layoutDropOrder = layoutDropOrder;
        this.layoutFeedBack = layoutFeedBack;
        this.layoutLng = layoutLng;
        this.layoutLogout = layoutLogout;
        this.layoutName = layoutName;
        this.layoutNotification = layoutNotification;
        this.layoutQuestion = layoutQuestion;
        this.layoutScrollHint = layoutScrollHint;
        this.layoutSetting = layoutSetting;
        this.layoutStatuses = layoutStatuses;
        this.layoutTitle = layoutTitle;
        this.layoutTransaction = layoutTransaction;
        this.layoutUser = layoutUser;
        this.layoutUserParent = layoutUserParent;
        this.layoutVideo = layoutVideo;
        this.layoutWithdraw = layoutWithdraw;
        this.linearUserId = linearUserId;
        this.textRightTop = textRightTop;
        this.scrollView = scrollView;
        this.tvBalanceValue = tvBalanceValue;
        this.tvKycArrow = tvKycArrow;
        this.tvName = tvName;
        this.tvNameValue = tvNameValue;
        this.tvNotifications = tvNotifications;
        this.tvRegisterDate = tvRegisterDate;
        this.tvUserArrow = tvUserArrow;
        this.tvUserId = tvUserId;
        this.vFeedBackRedPoint = vFeedBackRedPoint;
        this.viewTitleText = viewTitleText;
        this.vvNotificationDot = vvNotificationDot;
    }

}
