/*
 * Shows the registration consent dialog, whose body text holds two in-text links built as HTML
 * font spans: a service agreement and a privacy policy. Because the links are only colored text, a
 * touch listener maps finger positions to them. On the first touch it reads each link's line
 * bounds and horizontal offsets from the TextView layout into the agree and policy fields. On down
 * or move it redraws the touched link in a pressed color, and on release it opens the matching web
 * page and redraws the normal text. The cancel and OK buttons report through one shared
 * IDialogCall callback, and a Lottie overlay can be shown while the caller works.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.activity.webview.WebViewCommonActivity;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.ActivityUtil;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.CountryConstants;
import com.nordelia.app.util.Utils;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogRegisterAccept extends DialogNormalBase {

    private TextView viewContent;
    //确认
    private TextView viewOk;
    //取消
    private TextView viewCancel;
    private TextView viewTitle;
    /**
     * Set only by setOkClick, but also read by the cancel button, so cancelClick reaches the
     * caller only once setOkClick has run.
     */
    private IDialogCall dialogCallback;

    private RelativeLayout layoutLoading;
    private LottieAnimationView loadingView;

    /**
     * Parts of the body text whose lengths give each link's character offsets, so the touch math
     * holds only while the shown text is exactly leadInText, space, agreementText, space, andText,
     * space, policyText.
     */
    String leadInText;
    String agreementText;
    String andText;
    String policyText;
    String space;

    /**
     * Agreement link bounds in the content view's touch coordinates: top and bottom of its first
     * line, bottom of its last line, and x where it starts and ends.
     */
    float agreeTopY = 0;
    float agreeBottomY = 0;
    float agreeEndBottomY = 0;
    float agreeLeftX = 0;
    float agreeRightX = 0;


    /**
     * Same bounds for the privacy policy link.
     */
    float policyTopY = 0;
    float policyBottomY = 0;
    float policyEndBottomY = 0;
    float policyLeftX = 0;
    float policyRightX = 0;

    public DialogRegisterAccept(Context context) {
        super(context, R.style.style_dialog);
        // Cancelable, so the back key can close the dialog.
        setCancelable(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_register_accept_layout;
    }

    /**
     * Null or empty arguments keep the current text. Needs the views found by initView. Content
     * set here is replaced by the agreement text on the next touch that ends or is cancelled,
     * because the touch listener calls initService.
     */
    public void init(String content, String okText, String cancelText) {
        if (!TextUtils.isEmpty(content)) {
            viewContent.setText(content);
        }
        if (!TextUtils.isEmpty(okText)) {
            viewOk.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            viewCancel.setText(cancelText);
        }

    }

    /**
     * Same as the three-argument form, and also sets the title when one is given.
     */
    public void init(String title, String content, String okText, String cancelText) {

        if (!TextUtils.isEmpty(title)) {
            viewTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            viewContent.setText(content);
        }
        if (!TextUtils.isEmpty(okText)) {
            viewOk.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            viewCancel.setText(cancelText);
        }

    }

    @Override
    protected void initView() {
        viewContent = findViewById(R.id.tv_content);
        viewOk = findViewById(R.id.tv_ok);
        viewCancel = findViewById(R.id.tv_cancel);
        viewTitle = findViewById(R.id.view_title);

        layoutLoading = findViewById(R.id.layout_loading);
        loadingView = findViewById(R.id.view_lottie_loading);

        // Cancel notifies the callback first, then closes the dialog, then logs the click.
        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialogCallback) {
                    dialogCallback.cancelClick();
                }
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        //协议文案处理

        if (context == null) {
            // Without a context the link strings stay null and no touch handling or press effect
            // is set, so the content keeps its layout text.
            return;
        }

        leadInText = context.getResources().getString(R.string.tv_accept_1);
        agreementText = context.getResources().getString(R.string.tv_service_agreement);
        andText = context.getResources().getString(R.string.tv_and);
        policyText = context.getResources().getString(R.string.tv_privacy_policy);
        // A single space; the offset math in initTouch counts on its length.
        space = " ";

        // Draws the normal link colors first, so initTouch measures against that same text.
        initService();
        initTouch();
        //按压处理
        ViewTouchUtils.getInstance().applyTouchEffect(viewCancel, viewOk);
    }

    private void initService() {
        try {
            // Html.fromHtml drops the tags, so only the visible text counts toward the offsets
            // used in initTouch.
            String serviceText = leadInText + space + "<font color='#1E77FF'>" + agreementText + "</font>" + space + andText + space + "<font color='#1E77FF'>" + policyText + "</font>";
            viewContent.setText(Html.fromHtml(serviceText));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Reports to Crashlytics; if that call itself fails, an analytics event is sent instead so the
     * failure is still counted.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception firebaseE) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * Fills the agreement bounds from the laid-out text: the start line's top and bottom, the end
     * line's bottom, and the x of the start and end offsets, each shifted right by 35dp. Example:
     * a link starting at x 200 on one line and ending at x 80 on the next gives left greater than
     * right, which initTouch reads as a wrapped link.
     */
    private void getTvAgreeSelectionAxis(TextView text, int start, int end) {

        // 坐标信息存储
        //代表文字的  固定写法
        Layout topLayout = text.getLayout();
        int start0 = topLayout.getLineForOffset(start);
        Rect startRect = new Rect();
        topLayout.getLineBounds(start0, startRect);
        agreeLeftX = topLayout.getPrimaryHorizontal(start) + Utils.dpToPx(context, 35f);
        agreeBottomY = startRect.bottom;
        agreeTopY = startRect.top;
        Layout bottomLayout = text.getLayout();
        // Reuses startRect for the end line; only its bottom is kept.
        bottomLayout.getLineBounds(bottomLayout.getLineForOffset(end), startRect);
        agreeRightX = bottomLayout.getSecondaryHorizontal(end) + Utils.dpToPx(context, 35f);
        agreeEndBottomY = startRect.bottom;
    }

    /**
     * Mirrors getTvAgreeSelectionAxis, filling the policy fields instead.
     */
    private void geTTvPolicySelectionAxis(TextView text, int start, int end) {

        // 坐标信息存储
        //代表文字的  固定写法
        Layout topLayout = text.getLayout();
        int start0 = topLayout.getLineForOffset(start);
        Rect startRect = new Rect();
        topLayout.getLineBounds(start0, startRect);
        policyLeftX = topLayout.getPrimaryHorizontal(start) + Utils.dpToPx(context, 35f);
        policyBottomY = startRect.bottom;
        policyTopY = startRect.top;
        Layout bottomLayout = text.getLayout();
        bottomLayout.getLineBounds(bottomLayout.getLineForOffset(end), startRect);
        policyRightX = bottomLayout.getSecondaryHorizontal(end) + Utils.dpToPx(context, 35f);
        policyEndBottomY = startRect.bottom;
    }

    /**
     * Makes the tap highlight transparent; views that are not TextViews are left alone.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) ((TextView) view).setHighlightColor(Color.parseColor("#00000000"));
    }

    /**
     * 第0处，用户协议
     * 第1处，隐私政策
     *
     * @param index
     */
    public void intentToWeb(int index) {
        // Drops taps that ButtonUtils counts as too soon after the last one.
        if (ButtonUtils.isRapidClick()) {
            return;
        }
        // Index 0 opens the service agreement; any other index opens the privacy policy.
        if (index == 0) {
            BaseBuried.getInstance().uploadBuried("service_agreement", "login", BaseBuried.buiriedClick);
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            String serveUrl = NetworkAPIConstant.serviceUrl;
            // The Portuguese page is chosen only when a user is loaded and their language equals
            // Brazil's; otherwise the default URL stands.
            if (userEntity != null && CountryConstants.BRAZIL.getLanguage().equals(userEntity.getLanguage())) {
                serveUrl = NetworkAPIConstant.servicePtUrl;
            }
            intentToServiceAgree(serveUrl);
        } else {
            BaseBuried.getInstance().uploadBuried("privacy_policy", "login", BaseBuried.buiriedClick);
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            String serveUrl = NetworkAPIConstant.privacyUrl;
            if (userEntity != null && CountryConstants.BRAZIL.getLanguage().equals(userEntity.getLanguage())) {
                serveUrl = NetworkAPIConstant.privacyPtUrl;
            }
            intentToServiceAgree(serveUrl);
        }
    }

    /**
     * Opens the common web view with the URL and a fixed title; does nothing when there is no
     * context.
     */
    private void intentToServiceAgree(String url) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "Back");
        intent.putExtras(bundle);
        ActivityUtil.startGuardedActivity(context, intent);
    }

    private void initTouch() {
        // This listener only logs the click. It still fires because onTouch returns false and
        // leaves the event to the view.
        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        viewContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (agreeLeftX == 0 && agreeRightX == 0) {
                    // Link bounds are worked out on the first touch, when the text has been laid
                    // out. A 0/0 pair means "not computed yet". Example: leadInText of 10 chars and agreementText
                    // of 7 give agreement offsets 11 to 18.
                    getTvAgreeSelectionAxis(viewContent, leadInText.length() + space.length(), leadInText.length() + space.length() + agreementText.length());
                }
                if (policyLeftX == 0 && policyRightX == 0) {
                    // The policy link starts after leadInText, agreementText, andText and three single spaces. With
                    // lengths 10, 7 and 3 it starts at 23, and policyText adds its length to give the
                    // end.
                    geTTvPolicySelectionAxis(viewContent, leadInText.length() + space.length() * 3 + agreementText.length() + andText.length(), leadInText.length() + space.length() * 3 + agreementText.length() + andText.length() + policyText.length());
                }
                // Down and move give press feedback only; the page opens on release.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    try {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        // Left greater than right means the link wraps. On the first line it runs
                        // from left to the line end, and on the next line from the line start to
                        // right, between the first line's bottom and the last line's bottom. A
                        // link on one line needs x between left and right.
                        if (agreeLeftX > agreeRightX) {
                            if (x > agreeLeftX && y > agreeTopY && y < agreeBottomY) {
                                initAgreePress();
                            } else if (x < agreeRightX && y > agreeBottomY && y < agreeEndBottomY) {
                                initAgreePress();
                            }
                        } else {
                            if (x > agreeLeftX && x < agreeRightX && y > agreeTopY && y < agreeBottomY) {
                                initAgreePress();
                            }
                        }

                        if (policyLeftX > policyRightX) {
                            if (x > policyLeftX && y > policyTopY && y < policyBottomY) {
                                initPolicyPress();
                            } else if (x < policyRightX && y > policyBottomY && y < policyEndBottomY) {
                                initPolicyPress();
                            }
                        } else {
                            if (x > policyLeftX && x < policyRightX && y > policyTopY && y < policyBottomY) {
                                initPolicyPress();
                            }
                        }

                    } catch (Exception e) {

                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // On release both links are hit-tested again, and a release on a link opens
                    // its page.
                    try {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        if (agreeLeftX > agreeRightX) {
                            if (x > agreeLeftX && y > agreeTopY && y < agreeBottomY) {
                                intentToWeb(0);
                            } else if (x < agreeRightX && y > agreeBottomY && y < agreeEndBottomY) {
                                intentToWeb(0);
                            }
                        } else {
                            if (x > agreeLeftX && x < agreeRightX && y > agreeTopY && y < agreeBottomY) {
                                intentToWeb(0);
                            }
                        }

                        if (policyLeftX > policyRightX) {
                            if (x > policyLeftX && y > policyTopY && y < policyBottomY) {
                                intentToWeb(1);
                            } else if (x < policyRightX && y > policyBottomY && y < policyEndBottomY) {
                                intentToWeb(1);
                            }
                        } else {
                            if (x > policyLeftX && x < policyRightX && y > policyTopY && y < policyBottomY) {
                                intentToWeb(1);
                            }
                        }

                        // Restores the normal colors after any release, also when the finger has
                        // left the link.
                        initService();
                    } catch (Exception e) {
                        initService();
                    }
                } else {
                    // Other actions, such as a cancelled gesture, also restore the normal colors.
                    initService();
                }
                // Not consuming the event keeps the view's own click handling running.
                return false;
            }
        });
    }

    /**
     * Draws the policy link in the pressed color #215a85 and leaves the agreement in its normal
     * color.
     */
    private void initPolicyPress() {
        try {
            String serviceText = leadInText + space + "<font color='#1E77FF'>" + agreementText + "</font>" + space + andText + space + "<font color='#215a85'>" + policyText + "</font>";
            viewContent.setText(Html.fromHtml(serviceText));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Pressed color for the agreement link only.
     */
    private void initAgreePress() {
        try {
            String pressText = leadInText + space + "<font color='#215a85'>" + agreementText + "</font>" + space + andText + space + "<font color='#1E77FF'>" + policyText + "</font>";
            viewContent.setText(Html.fromHtml(pressText));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    /**
     * Also stores the callback for the cancel button. OK reports sureClick with an empty string
     * and leaves the dialog open, so closing it is up to the caller.
     */
    public void setOkClick(IDialogCall callback) {
        this.dialogCallback = callback;
        viewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.sureClick("");
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
    }

    /**
     * Shows the loading overlay and starts its animation; nothing happens if the layout has no
     * overlay.
     */
    public void showLoading() {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.VISIBLE);
            if (loadingView != null) {
                loadingView.playAnimation();
            }
        }
    }

    /**
     * Hides the overlay, stops the animation and clears any view animation on it.
     */
    public void cancelLoading() {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.GONE);
            if (loadingView != null) {
                loadingView.cancelAnimation();
                loadingView.clearAnimation();
            }
        }
    }

}
