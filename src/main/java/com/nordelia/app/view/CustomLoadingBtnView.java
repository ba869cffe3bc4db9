/*
 * A full-width action button that can swap itself for a loading animation and passes clicks on
 * only while enabled. It starts disabled. setClickable switches the text colour, background, touch
 * effect and isClickAble flag together. The click handler drops rapid repeats and clicks made
 * while disabled before calling the single registered listener. showLoadingView and
 * hideLoadingView swap the button for the animation and back, and detaching from the window hides
 * the loading state.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.databinding.LayoutCustomLoadingBtnViewBinding;
import com.nordelia.app.util.ButtonUtils;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.custom.GOSConstraintLayout;

public class CustomLoadingBtnView extends GOSConstraintLayout {

    private LayoutCustomLoadingBtnViewBinding binding;

    private boolean isClickAble;

    public CustomLoadingBtnView(Context context) {
        super(context);
        initView(context);
    }

    public CustomLoadingBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_custom_loading_btn_view, this, true);
        ViewGroup.LayoutParams layoutParams = binding.rootLayout.getLayoutParams();
        // -1 is MATCH_PARENT, so the inflated root fills this view in both directions.
        layoutParams.height = -1;
        layoutParams.width = -1;
        binding.rootLayout.setLayoutParams(layoutParams);

        // Every path, dropped or not, ends by recording the click with ThinkingData. The
        // rapid-click check runs first, so a too-fast click is dropped even while enabled.
        binding.btnAction.setOnClickListener(view -> {
            boolean isFastClick = ButtonUtils.isRapidClickByType(view.getId());
            if (isFastClick) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            if (!isClickAble) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                return;
            }
            if (clickListener != null) {
                clickListener.click(view);
            }
            ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
        });
        // The touch effect added here is removed again by the setClickable(false) call below.
        ViewTouchUtils.getInstance().addTouchEffect(binding.btnAction);
        if (ThemeManager.getCurrentTheme() == 1) {
            binding.loadingAnim.setAnimation("loading_new.json");
        } else {
            binding.loadingAnim.setAnimation("loading_new_light.json");
        }
        binding.clLoading.setVisibility(GONE);
        // Must follow setOnClickListener, which makes the button clickable; this call resets both
        // the button and the flag to the disabled state.
        setClickable(false);
    }

    private IClickListener clickListener;

    public interface IClickListener{
        void click(View view);
    }

    public void addClickListener(IClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void sureClick(){
        if (binding == null) {
            return;
        }
        // performClick runs the same handler, so a programmatic click is also dropped when
        // disabled or too fast.
        binding.btnAction.performClick();
    }

    public void changeButtonText(String text) {
        if (binding == null) {
            return;
        }
        binding.btnAction.setText(text);
    }

    public String getButtonText(){
        if (binding == null) {
            return "";
        }
        return binding.btnAction.getText().toString().trim();
    }

    public void showLoadingView() {
        if (binding == null) {
            return;
        }

        // INVISIBLE keeps the button's space, so the layout does not shift while loading.
        binding.btnAction.setVisibility(INVISIBLE);
        binding.clLoading.setVisibility(VISIBLE);
        // Starting only when idle avoids restarting a running animation on repeated calls.
        if (!binding.loadingAnim.isAnimating()) {
            binding.loadingAnim.playAnimation();
        }
    }

    public void hideLoadingView() {
        if (binding == null) {
            return;
        }

        binding.btnAction.setVisibility(VISIBLE);
        binding.clLoading.setVisibility(GONE);
        binding.loadingAnim.cancelAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation and restores the button once the view leaves the window.
        hideLoadingView();
    }

    @Override
    public void setClickable(boolean isClickable) {
        // Each branch sets four things together: the text colour by theme, clickability together
        // with the isClickAble flag that the click handler reads, the background, and the touch
        // effect.
        if (!isClickable) {
            if (1 == ThemeManager.getCurrentTheme()) {
                binding.btnAction.setTextColor(getContext().getResources().getColor(R.color.color_677A95));
            } else {
                binding.btnAction.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            }
            isClickAble = false;
            binding.btnAction.setClickable(false);
            binding.btnAction.setBackgroundResource(R.drawable.shape_corner_24_solid_192031_f2f4f8_bg);
            ViewTouchUtils.getInstance().removeTouchEffect(binding.btnAction);
        } else {
            if (1 == ThemeManager.getCurrentTheme()) {
                binding.btnAction.setTextColor(getContext().getResources().getColor(R.color.color_111111));
            } else {
                binding.btnAction.setTextColor(getContext().getResources().getColor(R.color.white));
            }
            isClickAble = true;
            binding.btnAction.setClickable(true);
            binding.btnAction.setBackgroundResource(R.drawable.shape_corner_24_solid_white_2c76ff_bg);
            ViewTouchUtils.getInstance().addTouchEffect(binding.btnAction);
        }
    }
}
