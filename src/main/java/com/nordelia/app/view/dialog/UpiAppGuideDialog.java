/*
 * Pages through a guide of image resources in an ImageSwitcher, using a next button or horizontal
 * swipes, and the button label changes to a "got it" string on the last page. initImg must run
 * after initView has found the views, because it installs the switcher's view factory and touch
 * listener and stores the images array that the next button also reads. The index field is the
 * shared current page: swipes wrap around at both ends, while the next button closes the dialog
 * once it moves past the last page. Taps on next and close are reported to BaseBuried.
 */
package com.nordelia.app.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.ViewTouchUtils;

public class UpiAppGuideDialog extends DialogNormalBase {

    private TextView currentPositionTv;
    private Button btnNext;
    private RelativeLayout rltClose;
    private ImageSwitcher image_switch;
    /**
     * Current page into images; starts at 0 and is changed by swipes and the next button.
     */
    private int index;
    /**
     * Positions captured on ACTION_DOWN and ACTION_UP to tell a swipe's direction and length.
     */
    private float touchDownX;
    private float touchUpX;
    private int[] images;

    public UpiAppGuideDialog(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
    }

    private void updateView() {
        if (context == null) {
            return;
        }
        // The last page switches the label to "got it"; with a single image this holds
        // immediately, since index 0 >= 0.
        if (index >= images.length - 1) {
            btnNext.setText(context.getResources().getString(R.string.tv_got_it));
        } else {
            btnNext.setText(context.getResources().getString(R.string.tv_next));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_upi_app_guide_layout;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initImg(final int[] images) {
        if (images == null)
            return;
        this.images = images;
        // ImageSwitcher calls this factory for each child view it needs, and each new view starts
        // on images[index].
        image_switch.setFactory(() -> {
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(images[index]);
            updateView();
            return imageView;
        });
        image_switch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = event.getX();
                // Consuming ACTION_DOWN is needed for the switcher to receive the later ACTION_UP.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                touchUpX = event.getX();
                // A swipe must move over 100 px; down at 300 and up at 450 gives 150, so the
                // previous page shows, and moves of 100 px or less change nothing.
                if (touchUpX - touchDownX > 100) {
                    // swipe right: previous image, wrapping to the last
                    index = index == 0 ? images.length - 1 : index - 1;
                    image_switch.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                    image_switch.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    image_switch.setImageResource(images[index]);
                } else if (touchDownX - touchUpX > 100) {
                    // Swipe left goes to the next page, wrapping from the last back to 0.
                    index = index == images.length - 1 ? 0 : index + 1;
                    image_switch.setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                    image_switch.setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    image_switch.setImageResource(images[index]);
                }
                updateView();
                return true;
            }
            // Other actions such as ACTION_MOVE are not consumed.
            return false;
        });
    }


    @Override
    protected void initView() {
        currentPositionTv = findViewById(R.id.current_position_tv);
        btnNext = findViewById(R.id.btn_next);
        rltClose = findViewById(R.id.rlt_close);
        image_switch = findViewById(R.id.image_switch);

        btnNext.setOnClickListener(v -> {
            // The pre-increment moves index before the check; with 3 images, pressing next on
            // index 2 makes it 3, which exceeds 2, so the dialog closes instead of showing a page.
            if (++index > images.length - 1) {
                cancel();
            } else {
                if (image_switch != null) {
                    image_switch.setImageResource(images[index]);
                    updateView();
                }
            }
            BaseBuried.getInstance().uploadBuried("next", "screen_shot_dialog", BaseBuried.buiriedClick);
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });
        rltClose.setOnClickListener(v -> {
            BaseBuried.getInstance().uploadBuried("close", "screen_shot_dialog", BaseBuried.buiriedClick);
            cancel();
            ThinkingDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Tapping the root view outside the controls also cancels the dialog.
        if (mView != null) {
            mView.setOnClickListener(v -> {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        ViewTouchUtils.getInstance().applyTouchEffects(rltClose, btnNext);
    }

    public void setBtnBg(int id) {
        // Any exception from setting the background is ignored, so a bad resource id leaves the
        // button unchanged.
        try {
            btnNext.setBackgroundResource(id);
        } catch (Exception ignored) {
        }
    }
}
