/*
 * Holds final references to an EmailCodeEditView, a GOSRelativeLayout, five text views named
 * textView1 to textView5 and a LyTitleBar3Binding, the same included title bar binding type the
 * other screens use. The class has no binding logic: the constructor passes the component, root
 * and local field count to ViewDataBinding and stores each argument positionally, so callers must
 * pass them in the declared order.
 */
package com.nordelia.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nordelia.app.view.EmailCodeEditView;
import com.nordelia.app.view.custom.GOSRelativeLayout;
import com.nordelia.app.view.custom.GOSTextView;

public abstract class ActivityCheckEmailCodeBinding extends ViewDataBinding {

    public final EmailCodeEditView emailCodeEditView;

    public final GOSRelativeLayout relativeLayout;

    public final GOSTextView textView1;

    public final GOSTextView textView2;

    public final GOSTextView textView3;

    public final GOSTextView textView4;

    public final GOSTextView textView5;

    public final LyTitleBar3Binding titleBar3;

    protected ActivityCheckEmailCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EmailCodeEditView emailCodeEditView, GOSRelativeLayout relativeLayout,
            GOSTextView textView1, GOSTextView textView2, GOSTextView textView3,
            GOSTextView textView4, GOSTextView textView5, LyTitleBar3Binding titleBar3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailCodeEditView = emailCodeEditView;
        this.relativeLayout = relativeLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.titleBar3 = titleBar3;
    }

}
