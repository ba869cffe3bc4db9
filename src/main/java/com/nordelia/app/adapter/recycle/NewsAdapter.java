/*
 * Binds a list of NewsEntity rows into a RecyclerView, filling in the title, body, tags, image, a
 * product/sentiment strip, read and like counts, and a translate toggle for each row. A full bind
 * happens in the two-argument onBindViewHolder. The payload overload repaints only the like state
 * or the price when notified with "like" or "price", and falls back to a full bind when there is
 * no payload. Every click goes to one OnNewAdapterItemClick set by the owner and looked up at
 * click time, so the adapter never changes entity data itself. Each click is also reported to
 * ThinkingDataAutoTrackHelper.
 */
package com.nordelia.app.adapter.recycle;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.nordelia.app.R;
import com.nordelia.app.activity.other.GuruNotificationManager;
import com.nordelia.app.entity.NewsEntity;
import com.nordelia.app.util.ThemeManager;
import com.nordelia.app.util.ViewTouchUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsAdapterHolder> {

    /**
     * Rows to show. getItemCount treats a null list as empty, and positions index straight into
     * it, so the owner must notify the adapter after changing it.
     */
    private List<NewsEntity> newsBeanList;

    /**
     * Used to inflate rows, read resources, load images with Glide and show the notification
     * dialog.
     */
    private Activity context;

    /**
     * Receiver of all row clicks. It may be null, in which case clicks are only tracked.
     */
    private OnNewAdapterItemClick onNewAdapterItemClick;
    /**
     * Set only in the constructor, so every row of one adapter takes the same translate branch in
     * onBindViewHolder. When false, the translate controls are hidden.
     */
    private boolean isNeedTranslate;

    public NewsAdapter(Activity activity, List<NewsEntity> newsBeanList, boolean isNeedTranslate) {
        context = activity;
        this.newsBeanList = newsBeanList;
        this.isNeedTranslate = isNeedTranslate;
    }

    @Override
    public int getItemCount() {
        return newsBeanList == null ? 0 : newsBeanList.size();
    }

    public OnNewAdapterItemClick getOnNewAdapterItemClick() {
        return onNewAdapterItemClick;
    }

    public void setOnNewAdapterItemClick(OnNewAdapterItemClick onNewAdapterItemClick) {
        this.onNewAdapterItemClick = onNewAdapterItemClick;
    }

    @NonNull
    @Override
    public NewsAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching (false) because RecyclerView adds the view itself. viewType
        // is ignored, so all rows share one layout.
        return new NewsAdapterHolder(LayoutInflater.from(context).inflate(R.layout.news_adapter_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapterHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the named parts are redrawn,
        // and the images and listeners from the last full bind stay in place.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {

            NewsEntity newsEntity = newsBeanList.get(position);
            // Several payloads can be merged into one call, so each one is handled. Non-String
            // values and strings other than "like" and "price" are ignored.
            for (Object payload : payloads) {
                if (payload instanceof String) {
                    String payloadString = (String) payload;
                    if ("like".equals(payloadString)) {
                        // Uses the same colouring as the full bind: "1" in getUserLikes marks the
                        // row liked, and the count colour depends on whether theme 2 is active.
                        if ("1".equals(newsEntity.getUserLikes())) {
                            //喜欢
                            holder.ivLike.setSelected(true);
                            if (ThemeManager.getCurrentTheme() == 2) {
                                holder.tvLikeCount.setTextColor(context.getResources().getColor(R.color.color_4E5F7C));
                            } else {
                                holder.tvLikeCount.setTextColor(context.getResources().getColor(R.color.white));
                            }
                        } else {
                            //不喜欢
                            holder.ivLike.setSelected(false);
                            if (ThemeManager.getCurrentTheme() == 2) {
                                holder.tvLikeCount.setTextColor(context.getResources().getColor(R.color.color_9AA2AE));
                            } else {
                                holder.tvLikeCount.setTextColor(context.getResources().getColor(R.color.color_859FC0));
                            }
                        }

                        holder.tvLikeCount.setText(String.format("%s %s", context.getResources().getString(R.string.tv_like_it), newsEntity.getLikesShowCount()));
                    } else if ("price".equals(payloadString)) {
                        // The price view is visible only when the last full bind showed the
                        // product strip, so a price update never reveals the strip on a row
                        // without a sentiment and symbol.
                        if (holder.tvPrice.getVisibility() == View.VISIBLE) {
                            holder.tvPrice.setText(newsEntity.getPrice());
                        }
                    }

                }
            }


        }
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapterHolder holder, int position) {
        // Runs each time the row at position 10 is bound, including rebinds after scrolling back,
        // so GuruNotificationManager is asked to show its dialog on every such bind.
        if (position == 10) {
            GuruNotificationManager.getInstance().setNeedShowNotificationDialog(true);
            GuruNotificationManager.getInstance().showNotificationDialog(context);
        }

        NewsEntity newsEntity = newsBeanList.get(position);
        int resourceId = newsEntity.getResourceId();

        // Only a positive resource id is applied to ivNews.
        if (resourceId > 0) {
            holder.ivNews.setImageResource(resourceId);
        }

        if (!TextUtils.isEmpty(newsEntity.getSourceName())) {
            holder.tvSourceTitle.setText(newsEntity.getSourceName());
        } else {
            // Cleared explicitly because a recycled holder still shows the previous row's source.
            holder.tvSourceTitle.setText("");
        }
        // Empty defaults make sure the title and body are always overwritten, even when the entity
        // field is empty.
        String title = "";
        String content = "";
        String tag1 = null, tag2 = null, tagMore = null;

        // Original-language branch: the entity is flagged as showing the original, so the origin
        // title, text and tags are used, and the link offers to go back to the translation.
        // tagMore has no origin variant and is shared by both branches.
        if (isNeedTranslate && newsEntity.isLngIsOrigin()) {
            NewsAdapterHolder.getTvTransLeft(holder).setVisibility(View.GONE);
            NewsAdapterHolder.getTvTransTitle(holder).setText(context.getResources().getString(R.string.tv_back_to_translate));
            //返回翻译原文
            if (!TextUtils.isEmpty(newsEntity.getNewsTitleOrigin())) {
                title = newsEntity.getNewsTitleOrigin();
            }
            if (!TextUtils.isEmpty(newsEntity.getNewsTextOrigin())) {
                content = newsEntity.getNewsTextOrigin();
            }
            tag1 = newsEntity.getTagOneOrigin();
            tag2 = newsEntity.getTagTwoOrigin();
            tagMore = newsEntity.getTagMore();
        } else {
            //显示翻译
            if (isNeedTranslate) {
                // Translated text is shown with a link to the original, plus tvTransLeft, which
                // forwards its click to that same link.
                NewsAdapterHolder.getTvTransLeft(holder).setVisibility(View.VISIBLE);
                NewsAdapterHolder.getTvTransTitle(holder).setText(context.getResources().getString(R.string.tv_show_origin));
            } else {
                // With translation off, both controls are hidden. Nothing in this adapter makes
                // tvTransTitle visible again, which holds only because isNeedTranslate never
                // changes.
                NewsAdapterHolder.getTvTransLeft(holder).setVisibility(View.GONE);
                NewsAdapterHolder.getTvTransTitle(holder).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(newsEntity.getNewsTitle())) {
                title = newsEntity.getNewsTitle();
            }
            if (!TextUtils.isEmpty(newsEntity.getNewsText())) {
                content = newsEntity.getNewsText();
            }
            tag1 = newsEntity.getTagOne();
            tag2 = newsEntity.getTagTwo();
            tagMore = newsEntity.getTagMore();
        }


        holder.tvTitle.setText(title);
        holder.tvContent.setText(content);

        // The second tag and the extra tag are shown only when the first tag is present. A row
        // without tag1 hides all three, so tag1 empty and tag2 "X" shows no tags.
        if (!TextUtils.isEmpty(tag1)) {
            holder.tvTagOne.setText(tag1);
            holder.tvTagOne.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(tag2)) {
                holder.tvTagTwo.setVisibility(View.VISIBLE);
                holder.tvTagTwo.setText(tag2);
            } else {
                holder.tvTagTwo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(tagMore)) {
                holder.tvTagMore.setText(tagMore);
                holder.tvTagMore.setVisibility(View.VISIBLE);
            } else {
                holder.tvTagMore.setVisibility(View.GONE);
            }

        } else {
            holder.tvTagOne.setVisibility(View.GONE);
            holder.tvTagTwo.setVisibility(View.GONE);
            holder.tvTagMore.setVisibility(View.GONE);
        }

        holder.tvReviewCount.setText(newsEntity.getReadsShowCount());

        // Without a URL the background view is hidden, not cleared. With a URL, Glide loads the
        // image while bypassing the memory cache and shows the chosen drawable as both placeholder
        // and error image.
        if (TextUtils.isEmpty(newsEntity.getImageUrl())) {
            holder.ivNewsBg.setVisibility(View.GONE);
        } else {
            // news_item_bg is the default, and news_item_bg_light replaces it when theme 2 is
            // active.
            int defaultID = R.drawable.news_item_bg;
            if (ThemeManager.getCurrentTheme() == 2) {
                defaultID = R.drawable.news_item_bg_light;
            }
            Glide.with(context).load(newsEntity.getImageUrl()).skipMemoryCache(true).placeholder(defaultID).error(defaultID).into(holder.ivNewsBg);
            holder.ivNewsBg.setVisibility(View.VISIBLE);
        }

        String sentiment = newsEntity.getSentiment();
        String symbol = newsEntity.getSymbol();
        // The product strip needs a non-empty sentiment other than "2" and a non-empty symbol. "1"
        // gives the selected state and the tv_call prefix; any other value, for example "0", gives
        // the unselected state and the tv_put prefix. iv_product_model is hidden in both cases.
        if (!"2".equals(sentiment) && !TextUtils.isEmpty(sentiment) && !TextUtils.isEmpty(symbol)) {
            //有数据则显示
            NewsAdapterHolder.getViewProductBg(holder).setVisibility(View.VISIBLE);
            holder.tvProductName.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.ivProductType.setVisibility(View.VISIBLE);

            // Later price changes reach this view through the "price" payload without a full
            // rebind.
            holder.tvPrice.setText(newsEntity.getPrice());
            if ("1".equals(sentiment)) {
                //看多
                NewsAdapterHolder.getViewProductBg(holder).setSelected(true);
                holder.tvProductName.setSelected(true);
                holder.tvPrice.setSelected(true);
                holder.tvProductName.setText(String.format("%s %s", context.getResources().getString(R.string.tv_call), newsEntity.getProductName()));

                holder.ivProductType.setSelected(true);
            } else {
                //卖空
                NewsAdapterHolder.getViewProductBg(holder).setSelected(false);
                holder.tvProductName.setSelected(false);
                holder.tvPrice.setSelected(false);

                holder.tvProductName.setText(String.format("%s %s", context.getResources().getString(R.string.tv_put), newsEntity.getProductName()));

                holder.ivProductType.setSelected(false);
            }

            holder.iv_product_model.setVisibility(View.GONE);
        } else {
            NewsAdapterHolder.getViewProductBg(holder).setVisibility(View.GONE);
            holder.tvProductName.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.GONE);
            holder.ivProductType.setVisibility(View.GONE);
            holder.iv_product_model.setVisibility(View.GONE);
        }

        holder.tvTime.setText(newsEntity.getShowTime());


        // Duplicates the "like" payload branch. Both must be changed together so that a partial
        // update and a full bind draw the same state.
        if ("1".equals(newsEntity.getUserLikes())) {
            //喜欢
            holder.ivLike.setSelected(true);
            if (ThemeManager.getCurrentTheme() == 2) {
                holder.tvLikeCount.setTextColor(context.getResources().getColor(R.color.color_4E5F7C));
            } else {
                holder.tvLikeCount.setTextColor(context.getResources().getColor(R.color.white));
            }

        } else {
            //不喜欢
            holder.ivLike.setSelected(false);
            if (ThemeManager.getCurrentTheme() == 2) {
                holder.tvLikeCount.setTextColor(context.getResources().getColor(R.color.color_9AA2AE));
            } else {
                holder.tvLikeCount.setTextColor(context.getResources().getColor(R.color.color_859FC0));
            }
        }
        // The label joins the tv_like_it string and the display count with a space.
        holder.tvLikeCount.setText(String.format("%s %s", context.getResources().getString(R.string.tv_like_it), newsEntity.getLikesShowCount()));

        // Listeners are replaced on each bind and capture this bind's newsEntity. The callback is
        // read through getItemClickListener at click time, so a listener set after binding still
        // receives clicks. Opening the detail view needs a non-empty news URL.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到新闻详情
                if (!TextUtils.isEmpty(newsEntity.getNewsUrl())
                        && getItemClickListener(NewsAdapter.this) != null) {
                    getItemClickListener(NewsAdapter.this).toNewsDetailActivity(newsEntity);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        holder.tvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the count's click through ivLike so both views share one like path.
                holder.ivLike.callOnClick();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //like 按钮状态选中设置
                if (getItemClickListener(NewsAdapter.this) != null) {
                    // Passes the desired new state, the inverse of the current selection, and the
                    // adapter position at click time. The icon changes only when the row is
                    // rebound, for example through the "like" payload, which re-reads
                    // getUserLikes.
                    getItemClickListener(NewsAdapter.this).onLikeClick(holder.getAdapterPosition(), newsEntity, !holder.ivLike.isSelected());
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        NewsAdapterHolder.getViewProductBg(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(newsEntity.getSymbol())
                        && getItemClickListener(NewsAdapter.this) != null) {
                    // The product name passed on is the label text as shown, including its tv_call
                    // or tv_put prefix.
                    getItemClickListener(NewsAdapter.this).turnToProduct(newsEntity, holder.tvProductName.getText().toString());
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

        //翻译点击
        NewsAdapterHolder.getTvTransLeft(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarded so the left label and the underlined link trigger the same translate
                // callback.
                NewsAdapterHolder.getTvTransTitle(holder).callOnClick();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });
        //翻译指令点击
        NewsAdapterHolder.getTvTransTitle(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItemClickListener(NewsAdapter.this) != null) {
                    // The owner decides what to toggle. This adapter reads isLngIsOrigin again
                    // only on the next bind.
                    getItemClickListener(NewsAdapter.this).newsTransLanguageClick(holder.getAdapterPosition(), newsEntity);
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v, "");
            }
        });

    }

    /**
     * Callbacks for row actions. Each receives the NewsEntity captured at bind time.
     */
    public interface OnNewAdapterItemClick {
        void turnToProduct(NewsEntity newsEntity, String productName);

        void onLikeClick(int position, NewsEntity newsEntity, boolean isLike);

        void toNewsDetailActivity(NewsEntity newsEntity);


        //新闻翻译
        void newsTransLanguageClick(int position, NewsEntity newsEntity);
    }

    /**
     * Looks up every row view once, at creation, so binds reuse the references. Because the class
     * is non-static, it holds the enclosing adapter.
     */
    class NewsAdapterHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvTagOne;
        public TextView tvTagTwo;
        public TextView tvTagMore;
        public TextView tvLikeCount;
        public TextView tvReviewCount;
        public TextView tvTime;
        public TextView tvProductName;
        public TextView tvPrice;
        public ImageView ivNews;
        public ImageView ivNewsBg;
        public ImageView ivLike;
        public ImageView ivProductType;
        public TextView tvSourceTitle;


        //翻译相关
        private TextView tvTransTitle, tvTransLeft;
        private View view_product_bg;

        public ImageView iv_product_model;

        public NewsAdapterHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTagOne = itemView.findViewById(R.id.tv_tag_one);
            tvTagTwo = itemView.findViewById(R.id.tv_tag_two);
            tvTagMore = itemView.findViewById(R.id.tv_tag_more);
            tvLikeCount = itemView.findViewById(R.id.tv_like_count);
            tvReviewCount = itemView.findViewById(R.id.tv_review_count);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvProductName = itemView.findViewById(R.id.tv_product);
            tvPrice = itemView.findViewById(R.id.tv_price);
            ivNews = itemView.findViewById(R.id.iv_news);
            ivNewsBg = itemView.findViewById(R.id.iv_news_bg);
            ivLike = itemView.findViewById(R.id.iv_like);
            ivProductType = itemView.findViewById(R.id.iv_product_type);
            tvSourceTitle = itemView.findViewById(R.id.tv_source_title);

            //翻译相关
            tvTransTitle = itemView.findViewById(R.id.tv_trans_title);
            tvTransLeft = itemView.findViewById(R.id.tv_trans_left);
            view_product_bg = itemView.findViewById(R.id.view_product_bg);
            iv_product_model = itemView.findViewById(R.id.iv_product_model);

            // Underlines the translate link text through its paint flags.
            tvTransTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            //设置like和喜欢区域的点击事件范围
            List<View> list = new ArrayList<>();
            list.add(ivLike);
            list.add(tvLikeCount);

            ViewTouchUtils.getInstance().addTouchEffect(list);
            ViewTouchUtils.getInstance().addTouchEffect(view_product_bg);
            ViewTouchUtils.getInstance().addTouchEffect(itemView);
        }

        /**
         * Static accessors the adapter uses to reach the holder's private views.
         */
        static TextView getTvTransLeft(NewsAdapterHolder holder) {
            return holder.tvTransLeft;
        }

        static TextView getTvTransTitle(NewsAdapterHolder holder) {
            return holder.tvTransTitle;
        }

        static View getViewProductBg(NewsAdapterHolder holder) {
            return holder.view_product_bg;
        }

    }

    /**
     * Read on each click instead of being captured at bind time.
     */
    static OnNewAdapterItemClick getItemClickListener(NewsAdapter newsAdapter) {
        return newsAdapter.onNewAdapterItemClick;
    }

}
