/*
 * Holds the typed views of one settings-style screen. There are four image views, two relative
 * layouts, six text views and an included title bar binding of the LyTitleBar3Binding type. The
 * constructor assigns each one once to a public final field that callers read directly. The
 * numbered names carry no type difference, so only argument position ties each view to its field.
 */
package com.nordelia.app.databinding;

import android.view.View;

public abstract class ActivityUserSettingBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Four GOSImageView fields, ordered first to fourth here and in the constructor.
     */
    public final com.nordelia.app.view.custom.GOSImageView ivFirst;
    public final com.nordelia.app.view.custom.GOSImageView ivSecond;
    public final com.nordelia.app.view.custom.GOSImageView ivThird;
    public final com.nordelia.app.view.custom.GOSImageView ivFourth;
    /**
     * Two GOSRelativeLayout containers.
     */
    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutFirst;
    public final com.nordelia.app.view.custom.GOSRelativeLayout layoutSecond;
    /**
     * Six GOSTextView fields, first to sixth. Sharing one type means the compiler cannot catch two
     * of them being passed in swapped positions.
     */
    public final com.nordelia.app.view.custom.GOSTextView tvFirst;
    public final com.nordelia.app.view.custom.GOSTextView tvSecond;
    public final com.nordelia.app.view.custom.GOSTextView tvThird;
    public final com.nordelia.app.view.custom.GOSTextView tvFourth;
    public final com.nordelia.app.view.custom.GOSTextView tvFifth;
    public final com.nordelia.app.view.custom.GOSTextView tvSixth;
    /**
     * The included title bar, held as its own binding.
     */
    public final com.nordelia.app.databinding.LyTitleBar3Binding titleBar;
    
    /**
     * Parameters come in groups of images, layouts and texts, each numbered in order, followed by
     * the title bar. Moving two same-typed arguments still compiles but assigns each field the
     * other's view. _localFieldCount goes unchanged to the superclass.
     */
    protected ActivityUserSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.nordelia.app.view.custom.GOSImageView ivFirst
        , com.nordelia.app.view.custom.GOSImageView ivSecond
        , com.nordelia.app.view.custom.GOSImageView ivThird
        , com.nordelia.app.view.custom.GOSImageView ivFourth
        , com.nordelia.app.view.custom.GOSRelativeLayout layoutFirst
        , com.nordelia.app.view.custom.GOSRelativeLayout layoutSecond
        , com.nordelia.app.view.custom.GOSTextView tvFirst
        , com.nordelia.app.view.custom.GOSTextView tvSecond
        , com.nordelia.app.view.custom.GOSTextView tvThird
        , com.nordelia.app.view.custom.GOSTextView tvFourth
        , com.nordelia.app.view.custom.GOSTextView tvFifth
        , com.nordelia.app.view.custom.GOSTextView tvSixth
        , com.nordelia.app.databinding.LyTitleBar3Binding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.ivFourth = ivFourth;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
        this.titleBar = titleBar;
    }

}
