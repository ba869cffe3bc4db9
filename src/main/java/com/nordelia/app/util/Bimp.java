/*
 * bitmapToBase64 JPEG-encodes a bitmap at quality 100 and returns it as Base64 text.
 * loadSampledBitmap decodes an image file scaled down by a power of two, so that neither side
 * exceeds 1000 pixels.
 */
package com.nordelia.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Bimp {

    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null, and is returned as null, when the bitmap is null or writing the stream
        // fails.
        String str = null;
        ByteArrayOutputStream outputStream = null;
        if (bitmap != null) {
            try {
                outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // The bytes are still readable after close, since closing a ByteArrayOutputStream
                // does not discard its buffer.
                str = Base64.encodeToString(outputStream.toByteArray(), 0);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        return str;
    }

    public static Bitmap loadSampledBitmap(String path) throws IOException {
        // The file is opened twice because the bounds-only decode uses up the first stream; a
        // missing file throws before any decoding.
        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the dimensions are read here, into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bufferedInputStream, null, options);
        bufferedInputStream.close();
        // Halve the size until both dimensions fit within 1000 pixels
        int i = 0;
        while (true) {
            // Example: a 4000 by 3000 image fails at i 0 and 1, since 4000 and 2000 exceed 1000,
            // and stops at i 2 with 1000 by 750.
            if (options.outWidth >> i <= 1000 && options.outHeight >> i <= 1000) {
                break;
            }
            i++;
        }
        BufferedInputStream bufferedInputStream2 = new BufferedInputStream(new FileInputStream(new File(path)));
        // Turns the shift count into the sample size, which is 4 in that example, so the decoder
        // returns about 1000 by 750.
        options.inSampleSize = (int) Math.pow(2.0d, i);
        options.inJustDecodeBounds = false;
        // Returns null if the file cannot be decoded as an image.
        Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream2, null, options);
        bufferedInputStream2.close();
        return bitmap;
    }
}
