/*
 * Holds the views of a code-entry step as public final fields. These are a code input, seven text
 * views (hint, timer, resend, info, description, title and footer), a loading send button, a
 * divider, layout containers and an included top title binding. A subclass finds each view and
 * passes it once through the constructor; the fields are final, so callers can keep references for
 * the screen's lifetime. topTitle is the only member that is a binding rather than a view.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityOtpCodeBinding extends ViewDataBinding {
    /**
     * Unlike the other screens here, the root-level linear layout is exposed as a public field
     * rather than kept private in the subclass.
     */
    public final com.nordelia.app.view.custom.GOSLinearLayout rootLayout;
    /**
     * An app-specific input view for the code, so reading or clearing the entered digits goes
     * through that class.
     */
    public final com.nordelia.app.view.OtpCodeEditView codeInput;
    public final com.nordelia.app.view.custom.GOSRelativeLayout containerLayout;
    public final com.nordelia.app.view.custom.GOSConstraintLayout bottomLayout;
    public final com.nordelia.app.view.custom.GOSTextView hintText;
    /**
     * The app's loading button type rather than a plain text view, so any busy state is handled by
     * that class.
     */
    public final com.nordelia.app.view.CustomLoadingBtnView sendButton;
    public final com.nordelia.app.view.custom.GOSTextView timerText;
    public final com.nordelia.app.view.custom.GOSTextView resendText;
    public final com.nordelia.app.view.custom.GOSTextView infoText;
    public final com.nordelia.app.view.custom.GOSTextView descText;
    public final com.nordelia.app.view.custom.GOSTextView titleText;
    public final com.nordelia.app.view.custom.GOSTextView footerText;
    /**
     * Child binding for the included title layout; reach the title views through its own fields.
     */
    public final com.nordelia.app.databinding.LayoutTopTitleNewBinding topTitle;
    /**
     * A plain GOSView with no text or image, held here so callers can change it directly.
     */
    public final com.nordelia.app.view.custom.GOSView dividerView;

    /**
     * Fourteen parameters arrive in field declaration order, so a subclass must cast its slots in
     * the same order.
     */
    protected ActivityOtpCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.custom.GOSLinearLayout rootLayout
        , com.nordelia.app.view.OtpCodeEditView codeInput
        , com.nordelia.app.view.custom.GOSRelativeLayout containerLayout
        , com.nordelia.app.view.custom.GOSConstraintLayout bottomLayout
        , com.nordelia.app.view.custom.GOSTextView hintText
        , com.nordelia.app.view.CustomLoadingBtnView sendButton
        , com.nordelia.app.view.custom.GOSTextView timerText
        , com.nordelia.app.view.custom.GOSTextView resendText
        , com.nordelia.app.view.custom.GOSTextView infoText
        , com.nordelia.app.view.custom.GOSTextView descText
        , com.nordelia.app.view.custom.GOSTextView titleText
        , com.nordelia.app.view.custom.GOSTextView footerText
        , com.nordelia.app.databinding.LayoutTopTitleNewBinding topTitle
        , com.nordelia.app.view.custom.GOSView dividerView
    ) {
        // _localFieldCount tells the superclass how many observables this binding may watch, such
        // as an included child binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.codeInput = codeInput;
        this.containerLayout = containerLayout;
        this.bottomLayout = bottomLayout;
        this.hintText = hintText;
        this.sendButton = sendButton;
        this.timerText = timerText;
        this.resendText = resendText;
        this.infoText = infoText;
        this.descText = descText;
        this.titleText = titleText;
        this.footerText = footerText;
        this.topTitle = topTitle;
        this.dividerView = dividerView;
    }

}
