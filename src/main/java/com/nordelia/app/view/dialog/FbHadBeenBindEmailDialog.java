/*
 * Shows a two-choice login dialog with a message that highlights an email address, and can cover
 * part of itself with a loading animation. Each button reports its click to ThinkingData and then,
 * if a listener is set, calls onUseEmail or onUseFb. showLoading and cancelLoading share the
 * animalView and loadingAnimal pair: showing inflates the overlay once, re-attaches it to the
 * loading_view container and plays it; cancelling pauses it and detaches it, so later shows reuse
 * the same view.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

/**
 * fb 被绑 邮箱登录过
 */
public class FbHadBeenBindEmailDialog extends DialogNormalBase {

    /**
     * These stay null until initView runs, which is why the public methods below check them before
     * use.
     */
    private TextView tv_login_with_email,tv_login_by_fb,tv_content;
    private RelativeLayout loading_view;
    private LottieAnimationView loadingAnimal;
    /**
     * Inflated on the first showLoadingWithView call and kept for reuse; loadingAnimal is the
     * Lottie view found inside it.
     */
    private View animalView;

    public FbHadBeenBindEmailDialog(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    public void cancelLoading() {
        if (loading_view != null) {
            cancelLoadingWithView(loading_view);
        }
    }

    /**
     * Does nothing if the overlay was never inflated; pausing rather than discarding the animation
     * lets showLoadingWithView resume the same view later.
     */
    public void cancelLoadingWithView(RelativeLayout layout) {
        if (layout == null) {
            return;
        }
        try {
            if(animalView == null){
                return;
            }
            if(loadingAnimal != null){
                loadingAnimal.pauseAnimation();
            }
            layout.removeView(animalView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fb_had_been_bind_email_dialog_layout;
    }

    @Override
    protected void initView() {
        tv_login_with_email = findViewById(R.id.tv_login_with_email);
        tv_login_by_fb = findViewById(R.id.tv_login_by_fb);
        tv_content = findViewById(R.id.tv_content);
        loading_view = findViewById(R.id.loading_view);
        tv_login_with_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap is only tracked and nothing else happens.
                if(onViewClickListener != null){
                    onViewClickListener.onUseEmail();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        tv_login_by_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onViewClickListener != null){
                    onViewClickListener.onUseFb();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        ViewTouchUtils.getInstance().addTouchEffect(tv_login_with_email,tv_login_by_fb);
    }

    public void setEmail(String email) {
        if(tv_content != null){
            // Builds HTML so Html.fromHtml renders the email in blue between the two localized
            // phrases; a null email is concatenated as the text "null".
            String content = context.getString(R.string.tv_we_have_noticed) + " <font color='#1E77FF'>" + email + "</font> " +context.getString(R.string.tv_with_us_linked);
            tv_content.setText(Html.fromHtml(content));
        }
    }

    public OnViewClickListener onViewClickListener;
    public void setOnViewClickListener(OnViewClickListener listener){
        this.onViewClickListener = listener;
    }

    public interface OnViewClickListener{
        void onUseEmail();
        void onUseFb();
    }

    public void showLoading() {
        if (loading_view != null) {
            showLoadingWithView(loading_view);
        }
    }

    public void showLoadingWithView(RelativeLayout layout) {
        if (layout == null) {
            return;
        }
        try {
            // No overlay is added while the dialog is not showing.
            if(!isShowing()){
                return;
            }
            if(animalView == null){
                animalView = LayoutInflater.from(context).inflate(R.layout.view_loading_layout,null);
                loadingAnimal = animalView.findViewById(R.id.view_lottie_loading);
            }
            // A clickable overlay consumes touches, so buttons underneath cannot be tapped while
            // loading.
            animalView.setClickable(true);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // Removing first keeps repeated calls from attaching the view twice; addView on a view
            // that already has a parent throws IllegalStateException.
            layout.removeView(animalView);
            layout.addView(animalView,params);
            if(loadingAnimal != null){
                loadingAnimal.playAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
