/*
 * Renders text as a QR code bitmap, optionally with a logo drawn over its centre. generateQrCode
 * hands off to generateQrCodeWithCallback with no callback. That method encodes with ZXing, crops
 * the result to the dark symbol's bounding box and paints it into an ARGB bitmap. When a logo is
 * given, the bitmap then goes through overlayLogo. Failures show up as a null return and, when a
 * callback is supplied, through onFailed.
 */
package com.nordelia.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.nordelia.app.listener.OnCallback;

import java.util.HashMap;
import java.util.Map;

public class QRUtil {

    /**
     * Returns a new bitmap with the base copied and the logo centred on top. The result is null
     * for a null or zero-sized base or on any drawing exception. When the logo is null or
     * zero-sized, the base itself is returned unchanged.
     */
    private static Bitmap overlayLogo(Bitmap bmp, Bitmap logo) {
        if (bmp == null) {
            return null;
        }
        if (logo == null) {
            return bmp;
        }

        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // 检查尺寸有效性
        if (bmpWidth == 0 || bmpHeight == 0) {
            return null;
        } else if (logoWidth == 0 || logoHeight == 0) {
            return bmp;
        }

        // logo缩放到二维码宽度的1/5
        float scaleFactor = bmpWidth * 1.0F / 5.0F / logoWidth;

        // 创建新画布
        Bitmap targetBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);

        try {
            Canvas canvas = new Canvas(targetBitmap);
            // 绘制二维码底图
            canvas.drawBitmap(bmp, 0, 0, null);
            // 居中绘制logo
            canvas.scale(scaleFactor, scaleFactor, bmpWidth / 2, bmpHeight / 2);
            // The canvas was scaled by width / 5 / logoWidth on both axes about its centre, so the
            // logo keeps its aspect ratio and, placed at the centre in unscaled coordinates here,
            // stays centred. For example, a 451 px code and a 200 px logo give 0.451, so the logo
            // is drawn about 90 px wide.
            int left = (bmpWidth - logoWidth) / 2;
            int top = (bmpHeight - logoHeight) / 2;
            canvas.drawBitmap(logo, left, top, null);
            canvas.save();
            canvas.restore();
            bmp = targetBitmap;
        } catch (Exception e) {
            e.getStackTrace();
            bmp = null;
        }
        return bmp;
    }


    public static Bitmap generateQrCode(Context context, String contentStr, Bitmap full_logo,int widthPix, int heightPix) {
        return generateQrCodeWithCallback(context, contentStr, full_logo, widthPix, heightPix, null);
    }

    /**
     * Returns null without calling the callback when the content is null or empty.
     */
    public static Bitmap generateQrCodeWithCallback(Context context, String contentStr, Bitmap full_logo, int widthPix, int heightPix, com.nordelia.app.listener.OnCallback onCallback) {
        try {
            if (TextUtils.isEmpty(contentStr)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Error correction level H keeps the code readable with part of its modules covered,
            // which leaves room for the centred logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix encode = qrCodeWriter.encode(contentStr, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // The writer scales modules to whole pixels and pads the rest, and cropping to the
            // enclosing rectangle (left, top, width, height) drops that padding and the margin.
            // For a 25-module symbol requested at 500 px, each module becomes 18 px and the symbol
            // spans 450 px. The cropped matrix is 451 by 451 because one extra column and row are
            // kept.
            int[] rec = encode.getEnclosingRectangle();
            int resWidth = rec[2] + 1;
            int resHeight = rec[3] + 1;
            BitMatrix bitMatrix = new BitMatrix(resWidth, resHeight);
            bitMatrix.clear();
            for (int i = 0; i < resWidth; i++) {
                for (int j = 0; j < resHeight; j++) {
                    if (encode.get(i + rec[0], j + rec[1])) {
                        bitMatrix.set(i, j);
                    }
                }
            }
            // From here on the output size is the cropped size, not the requested one.
            widthPix = bitMatrix.getWidth();
            heightPix = bitMatrix.getHeight();
            int[] pixels = new int[(widthPix * heightPix)];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Dark modules become opaque black (0xFF000000) and light ones opaque white
                    // (0xFFFFFFFF), stored row-major at y * width + x as setPixels expects.
                    if (bitMatrix.get(x, y)) {
                        // 黑色
                        pixels[(y * widthPix) + x] = -16777216;
                    } else {
                        pixels[(y * widthPix) + x] = -1;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (full_logo != null) {
                bitmap = overlayLogo(bitmap, full_logo);
            }

            // onSuccess receives an empty string; the bitmap is only returned.
            if (onCallback != null) {
                onCallback.onSuccess("");
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            if (onCallback != null) {
                onCallback.onFailed(e);
            }
        }
        return null;
    }

}
