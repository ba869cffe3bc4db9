/*
 * Holds typed references to nine views of a help screen. A subclass finds them and passes them to
 * the protected constructor, which stores each one in a public final field. The class binds no
 * data and observes nothing.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.custom.GOSImageView;
import com.nordelia.app.view.custom.GOSLinearLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityHelpFullLayoutBinding extends ViewDataBinding {

    /**
     * Arguments are positional in field-name order. The four GOSLinearLayout fields can be swapped
     * among themselves without a compile error, and so can the three GOSTextView fields.
     */
    protected ActivityHelpFullLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, GOSImageView imgBack, GOSImageView imgChat, GOSLinearLayout layoutEmail, GOSLinearLayout layoutFaq, GOSLinearLayout layoutOnline, GOSLinearLayout layoutVideoLessons, GOSTextView tvEmail, GOSTextView tvMessageNum, GOSTextView tvWhatsApp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.imgChat = imgChat;
        this.layoutEmail = layoutEmail;
        this.layoutFaq = layoutFaq;
        this.layoutOnline = layoutOnline;
        this.layoutVideoLessons = layoutVideoLessons;
        this.tvEmail = tvEmail;
        this.tvMessageNum = tvMessageNum;
        this.tvWhatsApp = tvWhatsApp;
    }

    public final GOSImageView imgBack;

    public final GOSImageView imgChat;

    public final GOSLinearLayout layoutEmail;

    public final GOSLinearLayout layoutFaq;

    public final GOSLinearLayout layoutOnline;

    public final GOSLinearLayout layoutVideoLessons;

    public final GOSTextView tvEmail;

    public final GOSTextView tvMessageNum;

    public final GOSTextView tvWhatsApp;

}
