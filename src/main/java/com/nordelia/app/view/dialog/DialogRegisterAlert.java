/*
 * Shows a dialog telling the user they are not registered, with a register button, a cancel
 * button, an agreement checkbox, a loading overlay and an error line. initView, overriding the
 * base hook, binds the views from getLayout's layout and builds the agreement sentence. init fills
 * the main message, and setOkClick wires the register button to a caller's callback. Taps on the
 * two links in the agreement sentence go to a touch listener that measures where each link sits in
 * the text layout, recolours the pressed link while the finger is down and opens the matching web
 * page when it lifts. Callers read the checkbox through isSelectAgreement and drive showLoading,
 * cancelLoading, showError and hideError.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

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
import com.nordelia.app.util.ViewTouchUtils;

/*<p>
 * 注册
 */
public class DialogRegisterAlert extends DialogNormalBase {

    private TextView viewContent;
    private TextView viewOk;
    private TextView viewCancel;
    private TextView viewContentSub;
    private ImageView imgSelect;
    private RelativeLayout layoutLoading;
    private LottieAnimationView loadingView;
    /**
     * Error line shown by showError and hidden by hideError and by every register tap.
     */
    private TextView viewError;


    /**
     * Uses the dialog style and lets the back key cancel the dialog.
     */
    public DialogRegisterAlert(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }


    /**
     * Shows the message in the default colour rather than the error colour.
     */
    public void init(String content) {
        init(content, false);
    }

    /**
     * Writes to viewContent, so initView must already have bound the views. Null or empty content
     * shows only the not-registered text. Otherwise the text is content, a space, then that text,
     * and both spans cover content plus the space: with content "abc" they cover offsets 0 to 4.
     * isOrderError picks the red colour instead of blue.
     */
    public void init(String content, boolean isOrderError) {
        String hasNoRegister = context.getResources().getString(R.string.tv_has_not_register);
        if (TextUtils.isEmpty(content)) {
            viewContent.setText(hasNoRegister);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(content)
                    .append(" ")
                    .append(hasNoRegister);

            // The click does nothing. Because updateDrawState does not call super, the link colour
            // is never applied, so the colour comes only from the ForegroundColorSpan below, and
            // the underline is turned off.
            ClickableSpan clickSpan1 = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                }
            };
            spannableStringBuilder.setSpan(clickSpan1, 0, content.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            ForegroundColorSpan blue;
            if (isOrderError) {
                blue = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF0000));
            } else {
                blue = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_00B0FF));
            }

            spannableStringBuilder.setSpan(blue, 0, content.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            viewContent.setText(spannableStringBuilder);
        }
    }


    @Override
    protected void initView() {
        viewContent = findViewById(R.id.tv_content);
        viewOk = findViewById(R.id.tv_to_register);
        viewCancel = findViewById(R.id.tv_cancel);
        viewContentSub = findViewById(R.id.tv_agree_content);
        imgSelect = findViewById(R.id.view_check_img);
        layoutLoading = findViewById(R.id.layout_loading);
        loadingView = findViewById(R.id.view_lottie_loading);
        viewError = findViewById(R.id.tv_error);
        // Cancel dismisses the dialog through the standard cancel path.
        viewCancel.setOnClickListener(v -> cancel());

        // The check image keeps the agreement choice in its selected state, which
        // isSelectAgreement reads.
        imgSelect.setOnClickListener(v -> imgSelect.setSelected(!imgSelect.isSelected()));


        // Without a context the strings can't be loaded, so the link text and touch handling are
        // skipped and the text fields below stay null.
        if (context == null) {
            return;
        }
        // These fields feed initService, the two pressed renderings and the offset sums in
        // initTouch, so all of them must come from the same strings in the same order.
        leadInText = context.getResources().getString(R.string.tv_deal_agree_des);
        agreementText = context.getResources().getString(R.string.tv_service_agreement);
        andText = context.getResources().getString(R.string.tv_and);
        policyText = context.getResources().getString(R.string.tv_privacy_policy);

        space = " ";

        String tv_deal_agree_des = context.getResources().getString(R.string.tv_deal_agree_des);
        String tv_service_agreement = context.getResources().getString(R.string.tv_service_agreement);
        String tv_and = context.getResources().getString(R.string.tv_and);
        String tv_privacy_policy = context.getResources().getString(R.string.tv_privacy_policy);

        // Joins lead-in, agreement, "and" and policy with single spaces, the same order that
        // initService renders.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(tv_deal_agree_des)
                .append(" ")
                .append(tv_service_agreement)
                .append(" ")
                .append(tv_and)
                .append(" ")
                .append(tv_privacy_policy);

        // Opens the terms page. It chooses the Portuguese page when the signed-in user's language
        // equals Brazil's, and the default page otherwise, including when no user is loaded. The
        // rapid-click guard drops repeat taps.
        ClickableSpan service = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ButtonUtils.isRapidClick()) {
                    return;
                }
                BaseBuried.getInstance().uploadBuried("service_agreement", "login", BaseBuried.buiriedClick);
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                String url;
                if (userEntity != null && CountryConstants.BRAZIL.getLanguage().equals(userEntity.getLanguage())) {
                    url = NetworkAPIConstant.servicePtUrl;
                } else {
                    url = NetworkAPIConstant.serviceUrl;
                }
                intentToServiceAgree(url);
            }


            // Draws this link in the blue colour and underlined.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.color_00B0FF));
                ds.setUnderlineText(true);
            }

        };

        // Works like the terms span, but logs privacy_policy and opens a privacy page.
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ButtonUtils.isRapidClick()) {
                    return;
                }
                BaseBuried.getInstance().uploadBuried("privacy_policy", "login", BaseBuried.buiriedClick);
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                String url;
                if (userEntity != null && CountryConstants.BRAZIL.getLanguage().equals(userEntity.getLanguage())) {
                    url = NetworkAPIConstant.privacyPtUrl;
                } else {
                    url = NetworkAPIConstant.privacyUrl;
                }
                intentToServiceAgree(url);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.color_00B0FF));
                ds.setUnderlineText(true);
            }

        };


        // Example: a lead-in of 10 chars, agreement of 16, "and" of 3 and policy of 14 give a
        // terms span from 11 to 27 and a policy span from 32 to 46. Each span skips the single
        // space before it.
        spannableStringBuilder.setSpan(service, tv_deal_agree_des.length() + 1, tv_deal_agree_des.length() + 1 + tv_service_agreement.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(privacy, tv_deal_agree_des.length() + 1 + tv_service_agreement.length() + 1 + tv_and.length() + 1, tv_deal_agree_des.length() + 1 + tv_service_agreement.length() + 1 + tv_and.length() + 1 + tv_privacy_policy.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewContentSub.setText(spannableStringBuilder);
        // LinkMovementMethod lets the clickable spans receive taps.
        viewContentSub.setMovementMethod(LinkMovementMethod.getInstance());

        // Replaces the text just set with the HTML-coloured form. From here on, taps on the links
        // are resolved by the touch listener from initTouch.
        initService();

        initTouch();
        ViewTouchUtils.getInstance().applyTouchEffect(viewCancel, viewOk, imgSelect);
    }

    /**
     * Registering a click listener, even an empty one, marks the view clickable.
     */
    private void initTouch() {
        viewContentSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The listener always returns false, so the TextView still receives every event. Link
        // bounds are measured on the first touch, when the text already has a layout.
        viewContentSub.setOnTouchListener((v, event) -> {

            // Both edges at zero marks the bounds as not yet measured. Once measured, the bounds
            // are kept for later touches.
            if (agreeLeftX == 0 && agreeRightX == 0) {
                // The agreement link runs from just after leadInText and one space to the end of agreementText.
                // For example, with leadInText of 10 chars and agreementText of 16, the range is 11 to 27. These
                // offsets must match the text order in initService.
                getTvAgreeSelectionAxis(viewContentSub, leadInText.length() + space.length(), (leadInText.length() + space.length() + agreementText.length()));
            }

            if (policyLeftX == 0 && policyRightX == 0) {
                // The policy link comes after leadInText, agreementText, andText and three spaces. For example, with
                // lengths 10, 16 and 3, it starts at 32. With a 14-char policyText it ends at 46.
                geTTvPolicySelectionAxis(viewContentSub, leadInText.length() + space.length() * 3 + agreementText.length() + andText.length(), (leadInText.length() + space.length() * 3 + agreementText.length() + andText.length() + policyText.length()));
            }


            // Down and move only recolour the link under the finger; nothing opens until the
            // finger lifts.
            if (event.getAction() == MotionEvent.ACTION_DOWN ||
                    event.getAction() == MotionEvent.ACTION_MOVE) {
                try {
                    float x = event.getX();
                    float y = event.getY();
                    // A left edge past the right edge means the link wraps. It is then hit on its
                    // first line to the right of its start, or on the next line to the left of its
                    // end. For example, with start x 300 and end x 120, a touch at x 350 on the
                    // first line or at x 80 on the line below counts.
                    if (agreeLeftX > agreeRightX) {
                        if (x > agreeLeftX && y > agreeTopY && y < agreeBottomY) {
                            initAgreePress();
                        } else if (x < agreeRightX && y > agreeBottomY && y < agreeEndBottomY) {
                            initAgreePress();
                        }
                    } else {
                        // Otherwise the link sits on one line, and the hit area is the box between
                        // its edges.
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
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // On lift, a hit on a link opens its page through intentToWeb. The normal colours
                // are restored afterwards whether or not a link was hit, and also when a step
                // throws.
                try {
                    float x = event.getX();
                    float y = event.getY();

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

                    initService();
                } catch (Exception e) {
                    initService();
                }
            } else {
                // Other actions, such as cancel, restore the normal colours so a link does not
                // keep its pressed colour.
                initService();
                return false;
            }

            return false;
        });
    }

    /**
     * Copies of the four strings, set in initView. The touch listener sums their lengths with the
     * separator to find link offsets.
     */
    String leadInText;

    String agreementText;

    String andText;

    String policyText;

    String space;

    /**
     * Bounds of the terms link in layout coordinates. TopY and BottomY bound its first line,
     * EndBottomY is the bottom of the line where it ends, LeftX is its start x and RightX its end
     * x.
     */
    float agreeTopY = 0;

    float agreeBottomY = 0;

    float agreeEndBottomY = 0;

    float agreeLeftX = 0;

    float agreeRightX = 0;


    /**
     * The same bounds for the privacy link.
     */
    float policyTopY = 0;

    float policyBottomY = 0;

    float policyEndBottomY = 0;

    float policyLeftX = 0;

    float policyRightX = 0;


    /**
     * Normal rendering, with both links in the same font colour. Any failure is reported to
     * Crashlytics instead of being thrown.
     */
    private void initService() {
        try {
            viewContentSub.setText(Html.fromHtml(leadInText + space + "<font color='#1E77FF'>" + agreementText + "</font>" + space + andText + space + "<font color='#1E77FF'>" + policyText + "</font>"));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }


    /**
     * Pressed rendering for the terms link; only that link's font colour differs from initService.
     */
    private void initAgreePress() {
        try {
            viewContentSub.setText(Html.fromHtml(leadInText + space + "<font color='#215a85'>" + agreementText + "</font>" + space + andText + space + "<font color='#1E77FF'>" + policyText + "</font>"));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }


    /**
     * Pressed rendering for the privacy link; only that link's font colour differs from
     * initService.
     */
    private void initPolicyPress() {
        try {
            viewContentSub.setText(Html.fromHtml(leadInText + space + "<font color='#1E77FF'>" + agreementText + "</font>" + space + andText + space + "<font color='#215a85'>" + policyText + "</font>"));
        } catch (Exception e) {
            firebaseCrashlytics(e);
        }
    }

    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(Color.parseColor("#00000000")); //将背景颜色设置为全透明
        }
    }


    //计算指定文本区间的坐标
    private void getTvAgreeSelectionAxis(TextView textView, int start, int end) {
        //获取开始位置的坐标
        Layout layout = textView.getLayout();
        // The start offset's line gives the top and bottom, and its primary x gives the left edge.
        // The end offset's line gives the end bottom, and its secondary x gives the right edge.
        // The Rect is reused for both lines. TextView.getLayout is non-null only after the view
        // has been laid out.
        Rect lineBounds = new Rect();
        layout.getLineBounds(layout.getLineForOffset(start), lineBounds);
        agreeLeftX = layout.getPrimaryHorizontal(start);
        agreeBottomY = lineBounds.bottom;  //获取行底部Y坐标
        agreeTopY = lineBounds.top;  //获取行顶部Y坐标
        //获取结束位置的坐标
        layout = textView.getLayout();
        // Example: if the link starts on a line spanning y 0 to 40 and ends on the next line
        // reaching y 80, agreeTopY is 0, agreeBottomY is 40 and agreeEndBottomY is 80.
        layout.getLineBounds(layout.getLineForOffset(end), lineBounds);
        agreeRightX = layout.getSecondaryHorizontal(end);
        agreeEndBottomY = lineBounds.bottom;  //获取行底部Y坐标
    }

    //计算指定文本区间的坐标
    private void geTTvPolicySelectionAxis(TextView textView, int start, int end) {
        // The same measurement for the privacy link, filling the policy bounds.
        Layout layout = textView.getLayout();
        Rect lineBounds = new Rect();
        layout.getLineBounds(layout.getLineForOffset(start), lineBounds);
        policyLeftX = layout.getPrimaryHorizontal(start);
        policyBottomY = lineBounds.bottom;  //获取行底部Y坐标
        policyTopY = lineBounds.top;  //获取行顶部Y坐标
        //获取结束位置的坐标
        layout = textView.getLayout();
        layout.getLineBounds(layout.getLineForOffset(end), lineBounds);
        policyRightX = layout.getSecondaryHorizontal(end);
        policyEndBottomY = lineBounds.bottom;  //获取行底部Y坐标
    }

    /**
     * Opens the shared web view screen with the page URL and a fixed "Back" title as extras,
     * started through ActivityUtil.startGuardedActivity.
     */
    private void intentToServiceAgree(String url) {

        Intent intent = new Intent(context, WebViewCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "Back");
        intent.putExtras(bundle);
        ActivityUtil.startGuardedActivity(context, intent);
    }

    /**
     * Relies on initView having bound viewOk. Each tap first clears the error line, then calls
     * sureClick with an empty string; with a null callback only the error is cleared. The dialog
     * is not dismissed here.
     */
    public void setOkClick(IDialogCall dialogCallback) {
        viewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideError();
                if (dialogCallback != null) {
                    dialogCallback.sureClick("");
                }
            }
        });
    }

    /**
     * Returns false before initView has bound the check image.
     */
    public boolean isSelectAgreement() {
        if (imgSelect == null) {
            return false;
        }
        return imgSelect.isSelected();
    }


    /**
     * Shows the loading overlay and starts its animation. Does nothing if the overlay was not
     * found in the layout.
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
     * Hides the overlay, then stops and clears its animation.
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


    /**
     * The message stays visible until hideError runs or the next register tap.
     */
    public void showError(String message) {
        if (viewError != null) {
            viewError.setVisibility(View.VISIBLE);
            viewError.setText(message);
        }
    }

    public void hideError() {
        if (viewError != null) {
            viewError.setVisibility(View.GONE);
        }
    }

    /**
     * Layout inflated for this dialog; it must contain every id that initView looks up.
     */
    @Override
    protected int getLayout() {
        return R.layout.dialog_register_notice_layout;
    }

    /**
     * Called by the touch listener when the finger lifts: 0 opens the terms page and any other
     * value opens the privacy page. It picks URLs and logs events the same way the clickable spans
     * in initView do, and drops taps that the rapid-click guard rejects.
     */
    public void intentToWeb(int status) {
        if (ButtonUtils.isRapidClick()) {
            return;
        }

        if (status == 0) {

            BaseBuried.getInstance().uploadBuried("service_agreement", "login", BaseBuried.buiriedClick);
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            String url;
            if (userEntity != null && CountryConstants.BRAZIL.getLanguage().equals(userEntity.getLanguage())) {
                url = NetworkAPIConstant.servicePtUrl;
            } else {
                url = NetworkAPIConstant.serviceUrl;
            }
            intentToServiceAgree(url);
        } else {
            BaseBuried.getInstance().uploadBuried("privacy_policy", "login", BaseBuried.buiriedClick);
            UserEntity userEntity = UserManager.getInstance().getUserEntity();
            String url;
            if (userEntity != null && CountryConstants.BRAZIL.getLanguage().equals(userEntity.getLanguage())) {
                url = NetworkAPIConstant.privacyPtUrl;
            } else {
                url = NetworkAPIConstant.privacyUrl;
            }
            intentToServiceAgree(url);
        }


    }

    /**
     * Records the exception in Crashlytics. If that call itself throws, an analytics event is sent
     * instead.
     */
    private void firebaseCrashlytics(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception e1) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }
}
