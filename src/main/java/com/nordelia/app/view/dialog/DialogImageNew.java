/*
 * Shows one image in a secure, cancelable dialog, loaded from a URL straight through Glide at its
 * source size, or from a Bitmap. For a Bitmap, the view height is scaled to fit the screen width.
 * Both init overloads make the image view visible and do nothing until initView has set
 * imageContent. Tapping the close icon or the root view sends a "big_image_dialog" analytics
 * event, cancels the dialog and records the click with ThinkingData.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogImageNew extends DialogNormalBase {

    private ImageView imageContent;
    private ImageView imageClose;


    public DialogImageNew(Context context) {
        super(context, R.style.style_dialog);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setCancelable(true);
    }


    /**
     * 将dp转换为px
     */
    public int dpToPx(float dpValue) {
        // Uses the display density and truncates toward zero; for example, 40 dp at density 3.0
        // gives 120 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext()
                .getResources().getDisplayMetrics());
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_image_layout_new;
    }

    @Override
    protected void initView() {
        imageContent = findViewById(R.id.img_content);
        imageClose = findViewById(R.id.img_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBuried.getInstance().uploadBuried("close","big_image_dialog",BaseBuried.buiriedClick);
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseBuried.getInstance().uploadBuried("blank_space","big_image_dialog",BaseBuried.buiriedClick);
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
            }
        });
        ViewTouchUtils.getInstance().setViewTouch(imageClose);
    }
    public void init(String imgUrl, int loadingImgId){
        if (imageContent != null){
            // Forces the view visible before the load starts, whatever visibility the layout or an
            // earlier call gave it.
            imageContent.setVisibility(View.VISIBLE);
            // dontAnimate stops the cross-fade from the placeholder, and
            // override(Integer.MIN_VALUE) equals Glide's Target.SIZE_ORIGINAL, so the image is
            // decoded at its full source size instead of the view's size.
            Glide.with(getContext())
                    .load(imgUrl)
                    .placeholder(loadingImgId)
                    .dontAnimate()
                    .override(Integer.MIN_VALUE)
                    .into(imageContent);

        }
    }

    public void init(Bitmap imgBitmap){

        if (imageContent != null && imgBitmap != null){

            try {
                int originalWidth = imgBitmap.getWidth();
                int originalHeight = imgBitmap.getHeight();

                int screenWidth = DisplayUtil.getScreenWidth(MyApplication.getInstance());

                // Only bitmaps wider than the screen are resized. The target width is the screen
                // width minus dp_40, and 0.1f forces float division and keeps the divisor
                // positive. Example: 1200x1600 on a 1080 px screen, with dp_40 at 120 px, gives
                // scale 1200/960.1 ≈ 1.2499 and height ≈ 1280.
                if (screenWidth < originalWidth){
                    float scale = originalWidth / (screenWidth - getContext().getResources().getDimensionPixelSize(R.dimen.dp_40) + 0.1f);
                    float scaleHeight = originalHeight / scale;
                    int newHeight = (int) scaleHeight;
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageContent.getLayoutParams();
                    layoutParams.height = newHeight;
                }
            }catch (Exception e){
                // Errors such as non-ConstraintLayout params are reported to analytics; the bitmap
                // is still set and shown afterwards.
                BaseBuried.getInstance().uploadBuried("load_image",
                        "big_image_dialog",
                        BaseBuried.buiriedLoadComplete,"error:" +e.getLocalizedMessage());
            }

            imageContent.setImageBitmap(imgBitmap);
            imageContent.setVisibility(View.VISIBLE);
        }

    }


}
