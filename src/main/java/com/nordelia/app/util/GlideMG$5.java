/*
 * Glide target that hands a loaded bitmap to the optional callback, or tells the callback the load
 * failed. It keeps no reference to the bitmap, so clearing the load has nothing to release.
 */
package com.nordelia.app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class GlideMG$5 extends CustomTarget<Bitmap> {
    GlideMG.OnLoadImageCallBackWithResult callback;

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if(callback != null){
            callback.onBitmapLoaded(resource);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if(callback != null){
            callback.onBitmapFail();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
