/*
 * Glide bitmap transformation that logs the source bitmap's size and returns the bitmap unchanged.
 * Its disk cache key bytes are the package name plus a fixed tag, so every instance in the app
 * adds the same bytes. Any failure there, such as from a null context, is only printed.
 */
package com.nordelia.app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

class GlideMG$4 extends BitmapTransformation {
    Context context;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        try {
            messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int height = toTransform.getHeight();
        int width = toTransform.getWidth();
        LogUtil.logDebugWithTag("--Glide--", "height=" + height + "__width=" + width);

        return toTransform;
    }
}
