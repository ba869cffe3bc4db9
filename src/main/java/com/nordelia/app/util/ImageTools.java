/*
 * Shrinks an oversized bitmap in one filtered scaling step, and can recycle the source so only the
 * returned bitmap stays usable.
 */
package com.nordelia.app.util;

import android.graphics.Bitmap;

public class ImageTools {

    /**
     * Scales the bitmap down so its longer side is at most maxSize, keeping the aspect ratio.
     * A smaller bitmap is returned unchanged; with recycle the original is recycled once replaced.
     */
    public static Bitmap scaleDownIfLarge(Bitmap bitmap, int maxSize, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= maxSize) {
            return bitmap;
        }
        // Both sides use the same factor, so a 4000x3000 bitmap with maxSize 1000 gets 0.25 and
        // comes back as 1000x750.
        float scale = (float) maxSize / longer;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
        // The identity check keeps the method from recycling the bitmap it is about to return.
        if (recycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
