/*
 * Base binding that exposes 36 views of one layout as public final fields: ten images, sixteen
 * linear layouts, two relative layouts, six text views and two plain views. The constructor
 * assigns every field once from its parameters, so a subclass only has to locate the views and
 * pass them in the declared order. Fields are never reassigned, and a field is null when the
 * inflated layout lacks the matching id.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;
import com.nordelia.app.view.custom.GOSView;

public abstract class FragmentTabMyBinding extends ViewDataBinding {
    /**
     * Filled from the anim_notification slot.
     */
    public final GOSImageView animNotification;
    /**
     * The five ico fields come from ids named differently: icon_fb, icon_ins, icon_tel,
     * icon_twitter and icon_ytb.
     */
    public final GOSImageView icoFacebook;
    public final GOSImageView icoInstagram;
    public final GOSImageView icoTelegram;
    public final GOSImageView icoTwitter;
    public final GOSImageView icoYoutube;
    public final GOSImageView imgDrop;
    public final GOSImageView imgTran;
    public final GOSImageView ivHeadIcon;
    public final GOSImageView ivNewsFeed;
    /**
     * All layout fields are GOSLinearLayout except layoutNotification.
     */
    public final GOSLinearLayout layoutAbout;
    public final GOSLinearLayout layoutCustomerInfo;
    public final GOSLinearLayout layoutCustomerInfoParent;
    public final GOSLinearLayout layoutDeposit;
    public final GOSLinearLayout layoutDropOrder;
    public final GOSLinearLayout layoutLng;
    public final GOSLinearLayout layoutName;
    public final GOSLinearLayout layoutNewsFeed;
    /**
     * A GOSRelativeLayout, unlike the other layout fields.
     */
    public final GOSRelativeLayout layoutNotification;
    public final GOSLinearLayout layoutQuestion;
    public final GOSLinearLayout layoutSetting;
    public final GOSLinearLayout layoutStatuses;
    public final GOSLinearLayout layoutTransaction;
    public final GOSLinearLayout layoutUserParent;
    public final GOSLinearLayout layoutVideo;
    public final GOSLinearLayout layoutWithdraw;
    public final GOSTextView rightTextTop;
    public final GOSTextView tvBalanceValue;
    /**
     * Typed as GOSRelativeLayout despite the tv prefix; it comes from the tv_kyc_arrow slot.
     */
    public final GOSRelativeLayout tvKycArrow;
    public final GOSTextView tvName;
    public final GOSTextView tvNameValue;
    public final GOSTextView tvNotifications;
    public final GOSTextView tvRegisterDate;
    public final GOSTextView tvUserId;
    /**
     * The two vv fields are plain GOSView instances from vv_news_feed_dot and vv_notification_dot.
     */
    public final GOSView vvNewsFeedDot;
    public final GOSView vvNotificationDot;
    /**
     * Parameters follow field declaration order, which is mostly alphabetical, not the layout's
     * slot order. Because many share a type, swapping two of them compiles but binds the wrong
     * view.
     */
    protected FragmentTabMyBinding(Object _bindingComponent, View _root, int _localFieldCount, GOSImageView animNotification, GOSImageView icoFacebook, GOSImageView icoInstagram, GOSImageView icoTelegram, GOSImageView icoTwitter, GOSImageView icoYoutube, GOSImageView imgDrop, GOSImageView imgTran, GOSImageView ivHeadIcon, GOSImageView ivNewsFeed, GOSLinearLayout layoutAbout, GOSLinearLayout layoutCustomerInfo, GOSLinearLayout layoutCustomerInfoParent, GOSLinearLayout layoutDeposit, GOSLinearLayout layoutDropOrder, GOSLinearLayout layoutLng, GOSLinearLayout layoutName, GOSLinearLayout layoutNewsFeed, GOSRelativeLayout layoutNotification, GOSLinearLayout layoutQuestion, GOSLinearLayout layoutSetting, GOSLinearLayout layoutStatuses, GOSLinearLayout layoutTransaction, GOSLinearLayout layoutUserParent, GOSLinearLayout layoutVideo, GOSLinearLayout layoutWithdraw, GOSTextView rightTextTop, GOSTextView tvBalanceValue, GOSRelativeLayout tvKycArrow, GOSTextView tvName, GOSTextView tvNameValue, GOSTextView tvNotifications, GOSTextView tvRegisterDate, GOSTextView tvUserId, GOSView vvNewsFeedDot, GOSView vvNotificationDot) {
        // _localFieldCount is the number of observable fields the binding watches; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.animNotification = animNotification;
        this.icoFacebook = icoFacebook;
        this.icoInstagram = icoInstagram;
        this.icoTelegram = icoTelegram;
        this.icoTwitter = icoTwitter;
        this.icoYoutube = icoYoutube;
        this.imgDrop = imgDrop;
        this.imgTran = imgTran;
        this.ivHeadIcon = ivHeadIcon;
        this.ivNewsFeed = ivNewsFeed;
        this.layoutAbout = layoutAbout;
        this.layoutCustomerInfo = layoutCustomerInfo;
        this.layoutCustomerInfoParent = layoutCustomerInfoParent;
        this.layoutDeposit = layoutDeposit;
        this.layoutDropOrder = layoutDropOrder;
        this.layoutLng = layoutLng;
        this.layoutName = layoutName;
        this.layoutNewsFeed = layoutNewsFeed;
        this.layoutNotification = layoutNotification;
        this.layoutQuestion = layoutQuestion;
        this.layoutSetting = layoutSetting;
        this.layoutStatuses = layoutStatuses;
        this.layoutTransaction = layoutTransaction;
        this.layoutUserParent = layoutUserParent;
        this.layoutVideo = layoutVideo;
        this.layoutWithdraw = layoutWithdraw;
        this.rightTextTop = rightTextTop;
        this.tvBalanceValue = tvBalanceValue;
        this.tvKycArrow = tvKycArrow;
        this.tvName = tvName;
        this.tvNameValue = tvNameValue;
        this.tvNotifications = tvNotifications;
        this.tvRegisterDate = tvRegisterDate;
        this.tvUserId = tvUserId;
        this.vvNewsFeedDot = vvNewsFeedDot;
        this.vvNotificationDot = vvNotificationDot;
    }
}
