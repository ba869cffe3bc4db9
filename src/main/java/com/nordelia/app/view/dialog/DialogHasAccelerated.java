package com.nordelia.app.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.thinkingdata.analytics.aop.ThinkingDataAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nordelia.app.R;
import com.nordelia.app.util.ViewTouchUtils;

public class DialogHasAccelerated extends DialogNormalBase {
    private TextView tv_i_know;
    private TextView tv_contact_online;
    private View view_pop_bg;
    /**
     * Set either directly or through setOnItemViewClickListener; when it stays null, a
     * contact-online tap is only tracked.
     */
    public OnItemViewClickListener onViewClickListener;

    public DialogHasAccelerated(Context context) {
        super(context, R.style.style_dialog);
        // Cancelable, so the back key dismisses the dialog as well as the tap handlers in
        // initView.
        setCancelable(true);
        
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_has_accelerated_layout;
    }

    /**
     * Initialize view and click event
     */
    @Override
    protected void initView() {
        tv_contact_online = findViewById(R.id.tv_contact_online);
        tv_i_know = findViewById(R.id.tv_i_know);
        view_pop_bg = findViewById(R.id.view_pop_bg);
        ImageView img_speed = findViewById(R.id.img_speed);

        // Loads a bundled drawable through Glide so that CircleCrop can round it; the same
        // drawable is the placeholder and the error image, and skipMemoryCache(true) makes each
        // load decode it again instead of reusing a cached bitmap.
        Glide.with(context).load(R.drawable.icon_speed_order)
                .skipMemoryCache(true)
                .placeholder(R.drawable.icon_speed_order)
                .error(R.drawable.icon_speed_order)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_speed);
        view_pop_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
            }
        });

        findViewById(R.id.rlt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(view,"");
            }
        });

        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
            }
        });

        tv_contact_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other three handlers this one never calls cancel(), so closing the
                // dialog is left to the listener's owner.
                if (onViewClickListener != null){
                    onViewClickListener.onViewClick();
                }
                ThinkingDataAutoTrackHelper.trackViewOnClick(v,"");
            }
        });

        ViewTouchUtils.getInstance().setViewsTouch(tv_i_know,tv_contact_online, findViewById(R.id.rlt_close));
    }


    public void setOnItemViewClickListener(OnItemViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }


    public interface OnItemViewClickListener {
        void onViewClick();
    }

}
