// Stand-in for the Cashfree payment SDK: an image view that loads a URL.
package com.cashfree.pg.ui.api.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class CFNetworkImageView extends AppCompatImageView {
    public CFNetworkImageView(Context context) {
        super(context);
    }

    public CFNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CFNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadUrl(String url, int placeholder) {
        Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this);
    }
}
