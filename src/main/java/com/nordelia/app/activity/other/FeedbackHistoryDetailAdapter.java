/*
 * Renders a feedback conversation as list rows, where each entry shows either as a
 * customer-service reply or as a user message with up to three attachments. A full bind picks one
 * of two layouts, fills in text and time, and for user messages loads each attachment through
 * loadImage. A partial bind with the string payload "pay_load_content" only restyles the server
 * message by its read flag and leaves its text and time as they are. In loadImage, PDF links get a
 * fixed icon and other links load as images that open a FeedbackImageDialog when tapped. Both
 * kinds of tap report a "feed_back" click event.
 */
package com.nordelia.app.activity.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.FeedbackHistoryDetailBean;
import com.nordelia.app.util.FileUtils;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.view.MoreTextView;
import com.nordelia.app.view.dialog.FeedbackImageDialog;

import java.util.List;

public class FeedbackHistoryDetailAdapter extends BaseQuickAdapter<FeedbackHistoryDetailBean, BaseViewHolder> {

    /**
     * Used both for Glide loading and for building the image dialog, so it must be a context that
     * can host a dialog.
     */
    private Context mContext;

    public FeedbackHistoryDetailAdapter(int layoutResId, List<FeedbackHistoryDetailBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    /**
     * Sets the icon or image, the scale type and the click listener on each call, so a recycled
     * ImageView never keeps the listener or picture of an earlier row.
     */
    private void loadImage(ImageView imageView, String url){
        try{
            // A PDF attachment loads nothing over the network, and CENTER_INSIDE keeps the local
            // icon unstretched inside its card.
            if(FileUtils.isPdfUrl(url)){
                imageView.setImageResource(R.mipmap.icon_pdf);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseBuried.getInstance().uploadBuried("click_pdf", "feed_back", BaseBuried.buiriedClick);
                        //未处理点击
                        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    }
                });
            }else{
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseBuried.getInstance().uploadBuried("show_image", "feed_back", BaseBuried.buiriedClick);
                        // The tap opens the dialog with the same url this view was bound with,
                        // captured when the listener was created.
                        showImageDialog(url);
                        ThinkingDataAutoTrackHelper.trackViewOnClick(view, "");
                    }
                });
                int resId = R.mipmap.icon_img_loading;
                int currentTheme = ThemeManager.getCurrentTheme();
                // When ThemeManager reports theme 2, the light loading placeholder is shown
                // instead of the default one.
                if(currentTheme == 2){
                    resId = R.mipmap.icon_img_loading_light;
                }
                GlideMG.getInstance().loadImageWithPlaceholder(mContext,
                        url,
                        imageView,
                        resId);
                // FIT_XY stretches the loaded picture to fill the card, replacing any
                // CENTER_INSIDE left by an earlier PDF bind.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A new dialog is built on every tap, and showImage is given the URL before show() displays
     * it.
     */
    private void showImageDialog(String imageUrl){
        FeedbackImageDialog feedbackImageDialog = new FeedbackImageDialog(mContext);
        feedbackImageDialog.showImage(imageUrl);
        feedbackImageDialog.show();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedbackHistoryDetailBean item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        if(payloads.isEmpty()){
            super.convert(helper, item, payloads);
        }else{
            // Payloads other than the exact string "pay_load_content" are ignored, so other
            // partial updates change nothing here.
            for(Object obj : payloads){
                if(obj instanceof String){
                    String payload = (String)obj;
                    // For example, calling notifyItemChanged(position, "pay_load_content") after
                    // an entry's read flag changes lands here and updates only the message style,
                    // without reloading attachments.
                    if("pay_load_content".equals(payload)){
                        LogUtil.logDebug("notifyItemChanged......"+ item.getDescription());
                        try{
                            // tv_server_msg is looked up even for user rows, where its layout is
                            // hidden, so the restyle has no visible effect on them.
                            MoreTextView serverMsg = helper.getView(R.id.tv_server_msg);
                            if(item.hasRead()){
                                serverMsg.changeTextColor(true);
                                serverMsg.changeTextStyle(true);
                            }else{
                                serverMsg.changeTextColor(false);
                                serverMsg.changeTextStyle(false);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedbackHistoryDetailBean item) {
        ConstraintLayout clUserLayout = helper.getView(R.id.cl_user);
        ConstraintLayout clServerLayout = helper.getView(R.id.cl_server);

        // Both containers have their visibility set on every bind because view holders are reused
        // between reply rows and user rows.
        if(item.isCustomerService()){
            clUserLayout.setVisibility(View.GONE);
            clServerLayout.setVisibility(View.VISIBLE);
            MoreTextView serverMsg = helper.getView(R.id.tv_server_msg);
            // The read flag drives both text color and text style, the same as in the payload
            // path, so full and partial binds give the same look.
            if(item.hasRead()){
                serverMsg.changeTextColor(true);
                serverMsg.changeTextStyle(true);
            }else{
                serverMsg.changeTextColor(false);
                serverMsg.changeTextStyle(false);
            }
            serverMsg.setContent(item.getDescription(), 5);
            TextView serverTime = helper.getView(R.id.tv_server_time);
            serverTime.setText(TimeUtil.formatMonthDayYearTimeSeconds(item.getOperatorTime()));
        }else{
            clUserLayout.setVisibility(View.VISIBLE);
            clServerLayout.setVisibility(View.GONE);

            MoreTextView title = helper.getView(R.id.tv_title);
            title.setContent(item.getDescription(), 3);

            helper.setText(R.id.tv_time, TimeUtil.formatMonthDayYearTimeSeconds(item.getOperatorTime()));
            ConstraintLayout clImgListLayout = helper.getView(R.id.cl_img_list);
            CardView cvItem1 = helper.getView(R.id.cv_item_1);
            CardView cvItem2 = helper.getView(R.id.cv_item_2);
            CardView cvItem3 = helper.getView(R.id.cv_item_3);
            ImageView imageView1 = helper.getView(R.id.iv_img_1);
            ImageView imageView2 = helper.getView(R.id.iv_img_2);
            ImageView imageView3 = helper.getView(R.id.iv_img_3);
            List<String> urls = item.getUrls();
            // A null or empty URL list hides the whole attachment row.
            if(urls == null || urls.size() == 0){
                clImgListLayout.setVisibility(View.GONE);
            }else{
                clImgListLayout.setVisibility(View.VISIBLE);
                // Cards 2 and 3 are reset to INVISIBLE before the loop so a reused holder does not
                // show an earlier message's attachments, and INVISIBLE still keeps their space in
                // the layout. With two URLs, cards 1 and 2 are shown and card 3 stays invisible.
                cvItem2.setVisibility(View.INVISIBLE);
                cvItem3.setVisibility(View.INVISIBLE);
                // Only indexes 0 to 2 have a card, so any URLs after the third are skipped. Card 1
                // has no visibility call of its own and shows whenever the row is visible.
                for(int i=0; i<urls.size(); i++){
                    String url = urls.get(i);
                    if(i == 0){
                        loadImage(imageView1, url);
                    }else if(i == 1){
                        cvItem2.setVisibility(View.VISIBLE);
                        loadImage(imageView2, url);
                    }else if(i == 2){
                        cvItem3.setVisibility(View.VISIBLE);
                        loadImage(imageView3, url);
                    }
                }
            }
        }

    }


}
