/*
 * Downloads a bitmap through loader on whichever thread runs this task. If the activity is still
 * alive, it then moves to the UI thread, where Glide draws the bitmap circle-cropped into
 * imageView, with placeholderRes as both placeholder and error image. The caller must fill every
 * field before running it.
 */
package com.nordelia.app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

class CircleImageLoadTask implements Runnable {
    String url;
    ImageLoader loader;
    Activity activity;
    int placeholderRes;
    ImageView imageView;

    @Override
    public void run() {
        // This blocks on network I/O, so the task must not run on the main thread.
        final Bitmap bitmap = loader.downloadBitmap(url);
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap leaves imageView as it was.
                if (bitmap != null) {
                    if (activity == null) {
                        return;
                    }
                    // Checked again because the activity can finish between posting and running.
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }
                    try {
                        Glide.with(activity)
                                .load(bitmap)
                                .skipMemoryCache(true)
                                .placeholder(placeholderRes)
                                .error(placeholderRes)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(imageView);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }
}
