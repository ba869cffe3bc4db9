/*
 * Shows a list of feedback image URLs, each loaded through Glide with a placeholder that follows
 * the current theme. Tapping a cell reports a "show_image" event and opens the tapped URL in a new
 * FeedbackImageDialog.
 */
package com.nordelia.app.activity.other;

import android.content.Context;
import android.widget.ImageView;

import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.adapter.recycle.QuickAdapter;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.view.dialog.FeedbackImageDialog;

import java.util.List;

public class FeedbackImageAdapter extends QuickAdapter<String> {
    private Context mContext;

    public FeedbackImageAdapter(List<String> list, Context context) {
        super(list);
        mContext = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses the same item layout.
        return R.layout.adapter_feed_back_history_img_list_item;
    }

    @Override
    public void convert(VH holder, String item, int position) {
        try{
            ImageView imageView = (ImageView)holder.getView(R.id.iv_img);
            int resId = R.mipmap.icon_img_loading;
            int currentTheme = ThemeManager.getCurrentTheme();
            // Theme 2 switches to the light placeholder, the same rule the detail adapter follows.
            if(currentTheme == 2){
                resId = R.mipmap.icon_img_loading_light;
            }
            GlideMG.getInstance().loadImageWithPlaceholder(mContext,
                    item,
                    imageView,
                    resId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showImageDialog(String imageUrl){
        FeedbackImageDialog feedbackImageDialog = new FeedbackImageDialog(mContext);
        feedbackImageDialog.showImage(imageUrl);
        feedbackImageDialog.show();
    }

    @Override
    public void itemClick(String item, int position) {
        BaseBuried.getInstance().uploadBuried("show_image", "feed_back", BaseBuried.buiriedClick);
        showImageDialog(item);
    }

}
