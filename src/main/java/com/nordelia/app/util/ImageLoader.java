/*
 * Fetches images over HTTP and shows them in an ImageView. downloadBitmap does a blocking GET and
 * decodes the whole body into a Bitmap, returning null on any failure. loadImage runs that
 * download on a background single-thread executor, then posts the result to the UI thread, sets it
 * on the view and reports through OnLoadImageCallBack. The instance is a lazily created shared
 * one, and each loadImage call replaces its executor.
 */
package com.nordelia.app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    /**
     * Each loadImage call replaces this executor; the previous one is shut down but not
     * interrupted.
     */
    private ExecutorService executor;
    private static ImageLoader instance;

    public interface OnLoadImageCallBack {
        void onBitMapSuccess();

        void onBitmapFail();
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Returns null for a non-200 status, for bytes BitmapFactory cannot decode, for a bitmap with
     * a non-positive size, or when any exception is thrown, such as MalformedURLException for a
     * bad url.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL mURL = new URL(url);
            HttpURLConnection con = (HttpURLConnection) mURL.openConnection();
            con.setRequestProperty("Content-Type", "multipart/form-data");
            con.setConnectTimeout(10 * 1000);
            con.setRequestMethod("GET");
            int responseCode = con.getResponseCode();
            // Only an exact 200 is read; a redirect or a 204 falls through to return null.
            if (responseCode == 200) {
                InputStream is = con.getInputStream();
                //读取图片流
                con.getContentLength();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] temp = new byte[1024];
                int i = 0;
                // Copies the stream in 1024-byte chunks until read returns -1, so the whole image
                // sits in memory before decoding.
                while ((i = is.read(temp)) != -1) {
                    baos.write(temp, 0, i);
                }
                byte[] bytes = baos.toByteArray();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return null;
                }
                if (bitmap.getWidth() <= 0) {
                    return null;
                }
                if (bitmap.getHeight() <= 0) {
                    return null;
                }
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void loadImage(Activity activity, String url, int placeholderRes, ImageView imageView, OnLoadImageCallBack callBack) {
        // shutdown lets the task already submitted to the old executor finish, so an earlier load
        // still completes and may set its own image. The new task runs on a fresh thread.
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
                final Bitmap bitmap = downloadBitmap(url);
                // Returning here, before anything is posted, means no callback fires at all when
                // the activity is null or already finishing.
                if (activity == null) {
                    return;
                }
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            if (activity == null) {
                                if (callBack != null) {
                                    callBack.onBitmapFail();
                                }
                                return;
                            }
                            // The activity can finish between posting and running, so this
                            // rechecks and reports failure without touching the view.
                            if (activity.isDestroyed() || activity.isFinishing()) {
                                if (callBack != null) {
                                    callBack.onBitmapFail();
                                }
                                return;
                            }
                            try {
                                imageView.setImageBitmap(bitmap);
                                if (callBack != null) {
                                    callBack.onBitMapSuccess();
                                }
                            } catch (Exception e) {
                                if (callBack != null) {
                                    callBack.onBitmapFail();
                                }
                            }
                        } else {
                            // A null download is reported as a failure.
                            if (callBack != null) {
                                callBack.onBitmapFail();
                            }
                        }
                    }
                });
            }
        });
    }

}
