/*
 * Shows one image in a secure, cancelable dialog. The image comes from a URL through GlideMG, from
 * a drawable resource, or from a Bitmap whose view height is fitted to the screen width. Both init
 * overloads do nothing until initView has set imageContent. Tapping the close icon or the root
 * view sends a "big_image_dialog" analytics event, cancels the dialog and records the click with
 * ThinkingData.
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

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.util.DisplayUtil;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogImageWhite extends DialogNormalBase {

    private ImageView imageContent;
    private ImageView imageClose;


    public DialogImageWhite(Context context) {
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
        // Uses the display density and truncates toward zero; for example, 16 dp at density 2.0
        // gives 32 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext()
                .getResources().getDisplayMetrics());
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_image_white_layout;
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
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
            }
        });

        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseBuried.getInstance().uploadBuried("blank_space","big_image_dialog",BaseBuried.buiriedClick);
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
            }
        });
        ViewTouchUtils.getInstance().setViewTouch(imageClose);
    }

    public void init(String imgUrl,int loadingImgId){
        if (imageContent != null){
            // Sizing and caching are handled by GlideMG.loadImageSized; loadingImgId is passed
            // through unchanged.
            GlideMG.getInstance().loadImageSized(context,imgUrl,imageContent,loadingImgId);
        }
    }


    public void initLocal(int returnResId){
        // Unlike the init overloads, this method has no null check, so it may only be called after
        // initView has set imageContent.
        imageContent.setImageResource(returnResId);
    }

    public void init(Bitmap imgBitmap){
        if (imageContent != null && imgBitmap != null){

            try {
                int originalWidth = imgBitmap.getWidth();
                int originalHeight = imgBitmap.getHeight();

                int screenWidth = DisplayUtil.getScreenWidth(MyApplication.getInstance());

                // Bitmaps no wider than the screen keep the layout's height. Otherwise the height
                // is scaled so the width fits the screen minus dp_40, with 0.1f forcing float
                // division. Example: 1200x1600 on 1080 px, with dp_40 at 120 px, gives scale ≈
                // 1.2499 and height ≈ 1280.
                if (screenWidth < originalWidth){
                    float scale = originalWidth / (screenWidth - getContext().getResources().getDimensionPixelSize(R.dimen.dp_40) + 0.1f);
                    float scaleHeight = originalHeight / scale;
                    int newHeight = (int) scaleHeight;
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageContent.getLayoutParams();
                    layoutParams.height = newHeight;
                }
            }catch (Exception e){
                // A failure, such as layout params of another type, is sent to analytics, and the
                // bitmap is still set below.
                BaseBuried.getInstance().uploadBuried("load_image",
                        "big_image_dialog",
                        BaseBuried.buiriedLoadComplete,"error:" +e.getLocalizedMessage());
            }

            imageContent.setImageBitmap(imgBitmap);
        }


    }

}
