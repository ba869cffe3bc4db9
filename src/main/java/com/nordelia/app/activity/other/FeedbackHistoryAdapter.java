/*
 * Binds one feedback-history row after another in a RecyclerView. Each row shows the description,
 * the timestamp and up to three attachment thumbnails, which are a PDF icon or a loaded image that
 * opens in a dialog. It also holds a nested list of conversation details with its own adapter, and
 * a server-reply prompt that is hidden when the last detail is from customer service. A partial
 * refresh carrying the "pay_load_content" payload changes detail statuses in place and redraws
 * only the affected nested rows. getHistoryChildAdapter lets callers reach a row's nested adapter,
 * and clicks on the ask button go to the registered IFeedbackListener.
 */
package com.nordelia.app.activity.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordelia.app.R;
import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.FeedbackHistoryBean;
import com.nordelia.app.entity.FeedbackHistoryDetailBean;
import com.nordelia.app.util.FileUtils;
import com.nordelia.app.util.GlideMG;
import com.nordelia.app.util.LogUtil;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.TimeUtil;
import com.nordelia.app.util.ViewTouchUtils;
import com.nordelia.app.view.MoreTextView;
import com.nordelia.app.view.dialog.FeedbackImageDialog;

import java.util.List;

public class FeedbackHistoryAdapter extends BaseQuickAdapter<FeedbackHistoryBean, BaseViewHolder> {

    /**
     * Used for the nested layout manager, the nested adapter, image loading and the image dialog.
     */
    private Context mContext;
    /**
     * Optional; while it is null, ask clicks are only tracked.
     */
    private IFeedbackListener listener;

    public FeedbackHistoryAdapter(int layoutResId, @Nullable List<FeedbackHistoryBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackHistoryBean item) {

        MoreTextView textView = helper.getView(R.id.tv_title);
        textView.setContent(item.getDescription(), 3);

        helper.setText(R.id.tv_time, TimeUtil.formatMonthDayYearTimeSeconds(item.getCreateTime()));

        ConstraintLayout constraintLayout = helper.getView(R.id.cl_img_list);
        CardView cv1 = helper.getView(R.id.cv_item_1);
        CardView cv2 = helper.getView(R.id.cv_item_2);
        CardView cv3 = helper.getView(R.id.cv_item_3);
        ImageView imgV1 = helper.getView(R.id.iv_img_1);
        ImageView imgV2 = helper.getView(R.id.iv_img_2);
        ImageView imgV3 = helper.getView(R.id.iv_img_3);
        List<String> urls = item.getUrls();

        // A null or empty URL list hides the whole strip. Otherwise slots 2 and 3 are reset to
        // INVISIBLE first, because the holder may be recycled from a row that showed them, and
        // they are shown again only if the list is long enough. With two URLs, slots 1 and 2 show
        // and slot 3 stays invisible. URLs after the third are ignored.
        if (urls == null || urls.size() == 0) {
            constraintLayout.setVisibility(View.GONE);
        } else {
            constraintLayout.setVisibility(View.VISIBLE);
            cv2.setVisibility(View.INVISIBLE);
            cv3.setVisibility(View.INVISIBLE);

            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                if (i == 0) {
                    loadImage(imgV1, url);
                } else if (i == 1) {
                    cv2.setVisibility(View.VISIBLE);
                    loadImage(imgV2, url);
                } else if (i == 2) {
                    cv3.setVisibility(View.VISIBLE);
                    loadImage(imgV3, url);
                }
            }
        }


        ImageView serverHeadImg = helper.getView(R.id.iv_server_head);
        TextView serverReplyTv = helper.getView(R.id.tv_server_msg);
        RecyclerView recyclerView = helper.getView(R.id.rv_detail_list);
        List<FeedbackHistoryDetailBean> detailModels = item.getDetailModels();
        // A row without details shows the server-reply prompt. Otherwise a new nested adapter is
        // built on each bind, and nested scrolling is disabled so the inner list scrolls with the
        // outer one.
        if (detailModels == null || detailModels.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            serverHeadImg.setVisibility(View.VISIBLE);
            serverReplyTv.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            FeedbackHistoryDetailAdapter detailAdapter = new FeedbackHistoryDetailAdapter(R.layout.adapter_feed_back_history_detail_list_item,
                    detailModels, mContext);
            recyclerView.setAdapter(detailAdapter);
            recyclerView.setNestedScrollingEnabled(false);

            // Only the last detail decides: if it is from customer service, the prompt is hidden.
            boolean isServerCustomer = detailModels.get(detailModels.size() - 1).isCustomerService();
            if (isServerCustomer) {
                serverHeadImg.setVisibility(View.GONE);
                serverReplyTv.setVisibility(View.GONE);
            } else {
                serverHeadImg.setVisibility(View.VISIBLE);
                serverReplyTv.setVisibility(View.VISIBLE);
            }
        }

        TextView postMsgAgainTv = helper.getView(R.id.tv_ask);
        ViewTouchUtils.getInstance().addTouchEffect(postMsgAgainTv);
        ViewTouchUtils.getInstance().addPressEffect(postMsgAgainTv);
        postMsgAgainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickAsk(item);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

    }

    /**
     * For the "pay_load_content" payload, every detail that is from customer service and has
     * realStatus -1 is set to 1, and its nested row is redrawn with the same payload. For details
     * [user, cs -1, cs 1, cs -1], positions 1 and 3 change, giving two refresh calls. Any
     * exception, for example a missing nested adapter, is printed and the rest is skipped.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedbackHistoryBean item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);

        if (payloads.isEmpty()) {
            super.convert(helper, item, payloads);
        } else {
            for (int i = 0; i < payloads.size(); i++) {
                if (payloads.get(i) instanceof String) {
                    if ("pay_load_content".equals((String) payloads.get(i))) {
                        if (item != null) {
                            try {
                                if (!item.getDetailModels().isEmpty()) {
                                    for (int j = 0; j < item.getDetailModels().size(); j++) {
                                        FeedbackHistoryDetailBean model = item.getDetailModels().get(j);
                                        if (model.isCustomerService() && model.getRealStatus() == -1) {
                                            model.setRealStatus(1);
                                            RecyclerView recyclerView = helper.getView(R.id.rv_detail_list);
                                            FeedbackHistoryDetailAdapter adapter = (FeedbackHistoryDetailAdapter) recyclerView.getAdapter();
                                            adapter.notifyItemRangeChanged(j, 1, "pay_load_content");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Listeners are replaced on every bind, so a recycled thumbnail never keeps an older URL. A
     * PDF gets a static icon whose click only records an event. An image click records an event
     * and opens the dialog, and while the image loads it shows a placeholder that depends on the
     * theme.
     */
    private void loadImage(ImageView imageView, String url) {
        try {
            if (FileUtils.isPdfUrl(url)) {
                imageView.setImageResource(R.mipmap.icon_pdf);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseBuried.getInstance().uploadBuried("click_pdf", "feed_back", BaseBuried.buiriedClick);
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    }
                });
            } else {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseBuried.getInstance().uploadBuried("show_image", "feed_back", BaseBuried.buiriedClick);
                        showDialogForImage(url);
                        ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
                    }
                });

                // Theme 2 uses the light variant of the loading placeholder.
                int imgRes = R.mipmap.icon_img_loading;
                if (ThemeManager.getCurrentTheme() == 2) {
                    imgRes = R.mipmap.icon_img_loading_light;
                }
                GlideMG.getInstance().loadImageWithPlaceholder(mContext, url, imageView, imgRes);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogForImage(String url) {
        FeedbackImageDialog imageDialog = new FeedbackImageDialog(mContext);
        imageDialog.showImage(url);
        imageDialog.show();
    }

    /**
     * Returns the nested adapter of the row at parentPosition. It gives null when the lookup finds
     * no view for that row, for example a row that is not currently bound.
     */
    public FeedbackHistoryDetailAdapter getHistoryChildAdapter(int parentPosition) {
        LogUtil.logDebug("getHistoryChildAdapter====" + parentPosition);
        RecyclerView recyclerView = (RecyclerView) getViewByPosition(parentPosition, R.id.rv_detail_list);
        if (recyclerView != null) {
            return (FeedbackHistoryDetailAdapter) recyclerView.getAdapter();
        }
        return null;
    }

    public void setFeedbackListener(IFeedbackListener listener) {
        this.listener = listener;
    }

    public interface IFeedbackListener {
        void clickAsk(FeedbackHistoryBean data);
    }
}
