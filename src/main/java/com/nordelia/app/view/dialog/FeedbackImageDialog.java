/*
 * Shows a full-size preview of one feedback image, loaded by URL. Tapping the outer area or the
 * close icon cancels the dialog, and the close icon also reports a "close_image" click event under
 * "feed_back". Taps on the inner panel are only tracked, so they do not close it. The loading
 * placeholder is chosen by the current theme.
 */
package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.ThemeManager;

public class FeedbackImageDialog extends DialogNormalBase{

    private ImageView img,iv_close;
    private ConstraintLayout view;
    private LinearLayout layout_7;
    private Context mContext;

    public FeedbackImageDialog(Context context) {
        super(context, R.style.style_dialog);
        setCancelable(true);
        this.mContext = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_feed_back_image;
    }

    @Override
    protected void initView() {

        img = findViewById(R.id.img);
        iv_close = findViewById(R.id.iv_close);
        view = findViewById(R.id.view);
        layout_7 = findViewById(R.id.layout);
        // The surrounding area acts as a tap-outside-to-close target.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        // A tracking-only listener makes the panel consume taps instead of passing them on.
        layout_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is recorded before cancel so it is sent even though the dialog closes.
                BaseBuried.getInstance().uploadBuried("close_image","feed_back", BaseBuried.buiriedClick);
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

    }

    //展示图片
    public void showImage(String url) {
        try {
            int defaultImg = R.mipmap.icon_img_loading;
            int currTheme = ThemeManager.getCurrentTheme();
            // Theme value 2 selects the light placeholder; any other theme keeps the default one.
            if(currTheme == 2){
                defaultImg = R.mipmap.icon_img_loading_light;
            }
            GlideMG.getInstance().loadImageWithPlaceholder(mContext,url,img,defaultImg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
