/*
 * Loads images into ImageViews through Glide. Most methods load straight from a URL. loadImage
 * instead downloads the bytes itself on a background executor and hands the decoded bitmap to
 * Glide on the UI thread. A single shared instance holds that executor, and each download call
 * replaces it. The activity checks skip work for a destroyed or finishing activity, for which
 * Glide cannot start a load.
 */
package com.nordelia.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GlideMG {
    /**
     * Executor for the current download, replaced on each loadImageAsync call.
     */
    private ExecutorService executor;
    private static GlideMG instance;

    public interface OnLoadImageCallBackWithResult{
        void onBitmapLoaded(Object object);
        void onBitmapFail();
    }

    /**
     * Performs a blocking GET and returns the decoded bitmap only for status 200. Other codes,
     * decode failures, zero-size bitmaps and any exception give null. Only the connect phase has
     * the 10-second timeout. The whole body is buffered in memory in 1024-byte reads before
     * decoding.
     */
    private Bitmap downloadBitmap(String imageUrl){
        try{
            URL url = new URL(imageUrl);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();

            conn.setRequestProperty("Content-Type", "multipart/form-data");
            conn.setConnectTimeout(10*1000);
            conn.setRequestMethod("GET");
            int respCode = conn.getResponseCode();

            if(respCode == 200){
                InputStream is = conn.getInputStream();
                conn.getContentLength();
                ByteArrayOutputStream cache = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int readed = 0;
                while((readed = is.read(buffer)) != -1){
                    cache.write(buffer, 0, readed);
                }
                byte[] respData = cache.toByteArray();
                Bitmap bitmap = BitmapFactory.decodeByteArray(respData, 0, respData.length);
                if( bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 ){
                    bitmap = null;
                }
                return bitmap;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates the instance on first call, without synchronization.
     */
    public static GlideMG getInstance() {
        if (instance == null) {
            instance = new GlideMG();
        }
        return instance;
    }

    /**
     * Shuts down the previous executor before starting a new one. Shutdown refuses new tasks but
     * lets an already queued download finish, so that download can still fill its own ImageView.
     * Activity state is checked on the worker thread and again on the UI thread, because the
     * activity can finish in between.
     */
    protected void loadImageAsync(Activity activity, String url, ImageView imageView, int placeHolderId) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        } else {
            if (!executor.isShutdown()) {
                executor.shutdown();
            }
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = GlideMG.this.downloadBitmap(url);
                if (activity == null) return;
                if (activity.isDestroyed() || activity.isFinishing()) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) return;
                        if (activity == null) return;
                        if (activity.isDestroyed() || activity.isFinishing()) return;
                        try {
                            // skipMemoryCache keeps this already decoded bitmap out of Glide's
                            // memory cache. Exceptions thrown by Glide here are swallowed.
                            Glide.with(activity)
                                    .load(bitmap)
                                    .skipMemoryCache(true)
                                    .placeholder(placeHolderId)
                                    .error(placeHolderId)
                                    .into(imageView);
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
    }

    public void loadImage(Activity activity, String absUrl, int placeHolderId, ImageView imageView) {
        loadImageAsync(activity, absUrl, imageView, placeHolderId);
	}

    /**
     * A positive placeholder id serves as both the loading and the error image. Zero or a negative
     * id loads the URL with no placeholder.
     */
    public void loadImageSized(Context context, String absUrl, ImageView imageView, int placeHolderId) {
        if (placeHolderId > 0) {
            Glide.with(context)
                    .load(absUrl)
                    .placeholder(placeHolderId)
                    .error(placeHolderId)
                    .into(imageView);
        }else {
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(absUrl);
            builder.into(imageView);
        }
    }

    /**
     * A null context returns without touching the view.
     */
    public void loadBitmapInto(Context context, Bitmap bitmap, ImageView imageView){
        if (context == null) {
            return;
        }
        RequestManager requestManager = Glide.with(context);
        RequestBuilder<Drawable> builder = requestManager.load(bitmap);
        builder.into(imageView);
    }

    /**
     * The placeholder id is used only as the error image, not while loading.
     */
    public void loadImageWithPlaceholder(Context context, String absUrl, ImageView imageView, int placeHolderId) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return;
        }
        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(absUrl);

        builder.error(placeHolderId).into(imageView) ;
    }

    /**
     * CircleCrop crops the loaded image to a circle. The placeholder id again serves only as the
     * error image.
     */
    public void loadCircleImage(Context context, String absUrl, ImageView imageView, int placeHolderId) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return;
        }

        RequestOptions builder = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(context)
                .load(absUrl)
                .apply(builder)
                .error(placeHolderId)
                .into(imageView);

    }
}
