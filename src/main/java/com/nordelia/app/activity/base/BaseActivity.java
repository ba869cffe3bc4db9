/*
 * Adapts BaseNewActivity's lifecycle hooks to an older set of steps. getLayoutId forwards to
 * getContentView, initView(Bundle) to the no-argument initView, and initViewListener to
 * initListener. The other hooks are left empty for subclasses to override. The no-argument
 * initView wires the title bar's back views, so subclasses that override it must call super to
 * keep that.
 */
package com.nordelia.app.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordelia.app.R;

/**
 * Activity基类: the older getContentView/initView/initListener steps run on BaseNewActivity's baseInit.
 */
public abstract class BaseActivity extends BaseNewActivity {

    /**
     * Null until initView runs, and they stay null when the layout has no such view.
     */
    protected ImageView leftImage;
    protected TextView leftText;

    protected abstract int getContentView();

    @Override
    public int getLayoutId() {
        return getContentView();
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void initViewListener() {
        initListener();
    }

    @Override
    public void initNetRequest() {
    }

    /**
     * Finds the title bar's back views; a tap on either goes back.
     */
    protected void initView() {
        leftImage = findViewById(R.id.leftImage);
        leftText = findViewById(R.id.leftText);
        // A single listener serves both views, so the image and the text behave the same on a tap.
        View.OnClickListener backListener = v -> onHandleOnBackPressed();
        if (leftImage != null) {
            leftImage.setOnClickListener(backListener);
        }
        if (leftText != null) {
            leftText.setOnClickListener(backListener);
        }
    }

    protected void initListener() {
    }

    /**
     * Public pass-through to removeViewTouchEffect.
     */
    public void clearViewTouchEffect(View view) {
        removeViewTouchEffect(view);
    }
}
