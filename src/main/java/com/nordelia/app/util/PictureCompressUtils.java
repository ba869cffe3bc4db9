/*
 * Turns an image content URI into a JPEG byte array for upload, or loads a file's raw bytes, after
 * a size check read from the MediaStore SIZE column. decodeSampledBitmapFromUri decodes at roughly
 * screen size and falls back to decodeSampledBitmapFromFile on FileNotFoundException.
 * readExifRotation and rotateBitmap then upright the picture before JPEG quality is stepped down
 * in tens. The async methods do this on the RxJava io scheduler and answer through callbacks on
 * the main thread, while compressBitmap works synchronously. sourceUrl and compressQuality are
 * written on the worker thread and read in the main-thread callback to build messages.
 */
package com.nordelia.app.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.device.BaseBuried;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PictureCompressUtils {


    /**
     * Holds the source size in bytes as text, not a URL; set by the async methods and echoed in
     * callback messages.
     */
    private String sourceUrl;
    /**
     * Final JPEG quality of the last finished compressBitmapAsync run; it stays 0 until such a
     * run, and loadFileAsync only reports it.
     */
    private int compressQuality;

    public interface OnBitmapCallBack {
        void onBitMapSuccess(Bitmap bitmap, byte[] byteArray, String message);

        /**
         * size is the MediaStore byte count in the too-large case, otherwise the length of the
         * produced array.
         */
        void onBitmapFail(long size, String failMessage);
    }

    public interface OnFileCallBack {
        void onFileSuccess(byte[] byteArray, String message);

        void onFileFail(long size, String failMessage);
    }


    /**
     * Decodes in two passes: a bounds-only pass reads the image size, then a pixel pass uses an
     * inSampleSize taken from one side's ratio to the requested size. Two streams are opened
     * because the first is consumed, and the result is null if the decoder cannot read the data.
     */
    private Bitmap decodeSampledBitmapFromUri(Context context, String pathName, int reqWidth, int reqHeight) {
        try {
            // 第一次解析将inJustDecodeBounds设置为true,来获取图片大小
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream boundsStream = context.getContentResolver().openInputStream(Uri.parse(pathName));
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                closeQuietly(boundsStream);
            }
            int width = options.outWidth;
            int height = options.outHeight;
            options.inDither = false;
            // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha, which
            // the later JPEG output does not keep anyway.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // 使用计算得到的inSampleSize值再次解析图片
            options.inSampleSize = 1;
            // Zero sizes, from unreadable bounds or an unknown screen, leave inSampleSize at 1 so
            // the full image is decoded.
            if (width != 0 && height != 0 && reqWidth != 0 && reqHeight != 0) {
                if (height > reqHeight || width > reqWidth) {
                    // Calculate ratios of height and width to requested height and width
                    if (width > height) {
                        options.inSampleSize = Math.round((float) height / (float) reqHeight);
                    } else {
                        options.inSampleSize = Math.round((float) width / (float) reqWidth);
                    }
                }
            }
            options.inJustDecodeBounds = false;
            InputStream pixelStream = context.getContentResolver().openInputStream(Uri.parse(pathName));
            try {
                return BitmapFactory.decodeStream(pixelStream, null, options);
            } finally {
                closeQuietly(pixelStream);
            }
        } catch (FileNotFoundException e) {
            // openInputStream could not open the URI, so the same sampling is retried through a
            // resolved local file path.
            e.printStackTrace();
            return decodeSampledBitmapFromFile(context, pathName, reqWidth, reqHeight);
        }
    }

    /**
     * Logs a firebaseAppFail analytics event instead when the Crashlytics call itself throws, so
     * reporting never raises.
     */
    private void reportException(Exception e) {
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception fe) {
            BaseBuried.getInstance().uploadBuried("firebaseAppFail", "main", BaseBuried.buiriedResponse);
        }
    }

    /**
     * Null-tolerant close for finally blocks; a close failure is dropped so it cannot replace the
     * decoded result or an exception already in flight.
     */
    private static void closeQuietly(InputStream is) {
        if (is == null) {
            return;
        }
        try {
            is.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Same two-pass sampling as decodeSampledBitmapFromUri, but reads from the path
     * FileUtils.getFilePath resolves for the URI. Any exception is recorded to Crashlytics and as
     * a picFindError event carrying the URI, and null is returned.
     */
    private Bitmap decodeSampledBitmapFromFile(Context context, String filePath, int reqWidth, int reqHeight) {
        try {
            String localPath = FileUtils.getFilePath(context, Uri.parse(filePath));
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream inputStream = new FileInputStream(localPath);
            try {
                BitmapFactory.decodeStream(inputStream, null, options);
            } finally {
                closeQuietly(inputStream);
            }
            int width = options.outWidth;
            int height = options.outHeight;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = 1;
            if (width != 0 && height != 0 && reqWidth != 0 && reqHeight != 0) {
                if (height > reqHeight || width > reqWidth) {
                    // Calculate ratios of height and width to requested height and width
                    if (width > height) {
                        options.inSampleSize = Math.round((float) height / (float) reqHeight);
                    } else {
                        options.inSampleSize = Math.round((float) width / (float) reqWidth);
                    }
                }
            }
            options.inJustDecodeBounds = false;
            // the first stream is already consumed by the bounds pass
            FileInputStream pixelStream = new FileInputStream(localPath);
            try {
                return BitmapFactory.decodeStream(pixelStream, null, options);
            } finally {
                closeQuietly(pixelStream);
            }

        } catch (Exception e) {
            e.printStackTrace();
            reportException(e);
            BaseBuried.getInstance().uploadBuried("picFindError", "picture", BaseBuried.buiriedResponse, "url:" + filePath);
        }
        return null;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees of 0, 90, 180 or 270. Mirrored or
     * transposed orientations, a missing tag (-1) and an IOException all give 0, leaving the image
     * unrotated.
     */
    public int readExifRotation(Context context, String imgUrl) {
        int degree = 0;
        try {
            Uri ur = Uri.parse(imgUrl);
            ExifInterface exif = new ExifInterface(FileCacheUtil.getCacheFilePath(context, ur));
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            int angle = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (angle) {
                case ExifInterface.ORIENTATION_NORMAL:
                    //没有旋转角度
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns a rotated copy and recycles the original, so callers must use only the returned
     * bitmap afterwards. createBitmap may hand back the same instance for an identity matrix, and
     * that one must not be recycled.
     */
    public Bitmap rotateBitmap(Bitmap origin, float angle) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (newBM.equals(origin)) {
            return newBM;
        }
        origin.recycle();
        return newBM;
    }

    /**
     * Returns an empty array at once; the real result reaches callBack on the main thread. When
     * the activity is finishing or destroyed, nothing is emitted and no callback runs.
     */
    public byte[] compressBitmapAsync(final Activity activity, final String url, final OnBitmapCallBack callBack) {
        try {
            Observable.create(new ObservableOnSubscribe<byte[]>() {
                @Override
                public void subscribe(ObservableEmitter<byte[]> emitter) {
                    byte[] bytes = null;
                    try {
                        //读取照片大小，约束机制可改善
                        Cursor cursor = activity.getContentResolver().query(Uri.parse(url), null, null, null, null);
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                        cursor.moveToFirst();
                        long size = cursor.getLong(columnIndex);
                        cursor.close();
                        sourceUrl = size + "";
                        // Files over 10 MiB (10485760 bytes) fail on the UI thread without
                        // decoding, and the return skips emitter.onNext.
                        if (size > 10 * 1024 * 1024) {
                            if (callBack != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onBitmapFail(size, "false,too large:" + sourceUrl);
                                    }
                                });
                            }
                            return;
                        }
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // Rotation is read before decoding but applied after; rotateBitmap passes
                        // a null bitmap through so the fallback below still runs.
                        int degree = readExifRotation(activity, url);
                        //取宽高
                        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                        Bitmap bitmap = decodeSampledBitmapFromUri(activity, url, dm.widthPixels, dm.heightPixels);
                        if (degree != 0) {
                            bitmap = rotateBitmap(bitmap, degree);
                        }
                        // Sampled decoding gave null, so the full image is decoded without
                        // sampling or RGB_565; the EXIF rotation is not applied to this bitmap.
                        if (bitmap == null) {
                            //修复图片解析不成功
                            InputStream fullStream = activity.getContentResolver().openInputStream(Uri.parse(url));
                            try {
                                bitmap = BitmapFactory.decodeStream(fullStream);
                            } finally {
                                closeQuietly(fullStream);
                            }
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        //    按照this size次，进行质量压缩
                        int options = 100;
                        // A first encode at quality 100 sets the starting quality: over 3 MiB
                        // starts at 40, over 2 MiB at 50, over 1 MiB at 70, otherwise 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        int length = baos.toByteArray().length;
                        if (length > 3 * 1024 * 1024) {
                            options = 40;
                        } else if (length > 2 * 1024 * 1024) {
                            options = 50;
                        } else if (length > 1024 * 1024) {
                            options = 70;
                        }
                        // Each pass lowers quality by 10 before re-encoding, until the output is
                        // at most 200 KiB by integer division (under 205824 bytes). A 2.5 MiB
                        // first encode starts at 50 and re-encodes at 40, 30 and so on. When
                        // quality reaches 0 the loop stops and keeps the quality-10 output.
                        while (baos.toByteArray().length / 1024 > 200) {
                            options -= 10;
                            if (options <= 0) {
                                break;
                            }
                            //  清空baos
                            baos.reset();
                            //    按照this size次，进行质量压缩
                            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                        }
                        // If the first encode was already small enough, compressQuality stays 100.
                        compressQuality = options;
                        bytes = baos.toByteArray();
                    } catch (Exception e) {
                        // Any failure, including a null bitmap reaching compress, emits an empty
                        // array, which onNext reports through onBitmapFail.
                        bytes = new byte[]{};
                    }
                    emitter.onNext(bytes);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<byte[]>() {
                @Override
                public void onNext(byte[] bytes) {
                    if (callBack == null) {
                        return;
                    }
                    int length = bytes.length;
                    //    按照this size小，success
                    if (length <= 10 * 1024 * 1024 && length > 0) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, length);
                        callBack.onBitMapSuccess(bitmap, bytes, "true,option:" + compressQuality + "size:" + length + "source:" + sourceUrl);
                    } else {
                        callBack.onBitmapFail(length, "false,option:" + compressQuality + "size:" + length + "source:" + sourceUrl);
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });

        } catch (Exception e) {
            // Catches errors raised while building the subscription; work inside subscribe has its
            // own catch and never reaches here.
            e.printStackTrace();
            reportException(e);
            BaseBuried.getInstance().uploadBuried("zipBitmapError", "picture", BaseBuried.buiriedResponse, e.getLocalizedMessage());
        }
        return new byte[]{};
    }


    /**
     * Synchronous variant: decodes at the Utils screen size, rotates, and steps quality down until
     * the output is at most 100 KiB. It logs the starting quality and first length as an
     * img_compress_2 event, and a null decode or any exception gives an empty array.
     */
    public byte[] compressBitmap(Context context, String url) {

        int length;
        try {
            Bitmap bitmap = decodeSampledBitmapFromUri(context, url,
                    Utils.getScreenWidth(context), Utils.getScreenHeight(context));
            if (bitmap == null) {
                return new byte[]{};
            }
            int degree = readExifRotation(context, url);
            if (degree != 0) {
                bitmap = rotateBitmap(bitmap, degree);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 按照this size次，进行质量压缩
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            length = baos.toByteArray().length;
            if (length > 3 * 1024 * 1024) {
                options = 40;
            } else if (length > 2 * 1024 * 1024) {
                options = 50;
            } else if (length > 1024 * 1024) {
                options = 70;
            }
            BaseBuried.getInstance().uploadBuried("img_compress_2", "img_compress", BaseBuried.buiriedRequest, "option:" + options + ", length:" + length);
            while (baos.toByteArray().length / 1024 > 100) {
                options -= 10;
                if (options <= 0) {
                    break;
                }
                //  清空baos
                baos.reset();
                //    按照this size次，进行质量压缩
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * Loads the raw bytes of a content URI without decoding or compression, capping the source at
     * 5 MiB by MediaStore SIZE. Results arrive through callBack on the main thread, and the return
     * value is always empty.
     */
    public byte[] loadFileAsync(final Activity activity, final String url, final OnFileCallBack callBack) {
        try {
            Observable.create(new ObservableOnSubscribe<byte[]>() {
                @Override
                public void subscribe(ObservableEmitter<byte[]> emitter) {
                    byte[] bytes = null;
                    try {
                        //读取文件大小，约束机制可改善
                        Cursor cursor = activity.getContentResolver().query(Uri.parse(url), null, null, null, null);
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                        cursor.moveToFirst();
                        long size = cursor.getLong(columnIndex);
                        cursor.close();
                        sourceUrl = size + "";
                        if (size > 5 * 1024 * 1024) {
                            if (callBack != null && !activity.isDestroyed() && !activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onFileFail(size, "false,too large:" + sourceUrl);
                                    }
                                });
                            }
                            return;
                        }
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // A null stream ends the work with no emission, so no callback runs.
                        InputStream is = activity.getContentResolver().openInputStream(Uri.parse(url));
                        if (is == null) {
                            return;
                        }
                        ByteArrayOutputStream output;
                        // Presizes the buffer to the reported size to avoid regrowth; the cast is
                        // guarded for sizes beyond int range.
                        if (size <= Integer.MAX_VALUE) {
                            output = new ByteArrayOutputStream((int) size);
                        } else {
                            output = new ByteArrayOutputStream();
                        }
                        // Copies in 8 KiB chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[8192];
                        int len;
                        try {
                            while ((len = is.read(buffer)) != -1) {
                                output.write(buffer, 0, len);
                            }
                        } finally {
                            closeQuietly(is);
                        }
                        bytes = output.toByteArray();
                    } catch (Exception e) {
                        bytes = new byte[]{};
                    }
                    emitter.onNext(bytes);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<byte[]>() {
                @Override
                public void onNext(byte[] bytes) {
                    if (callBack == null) {
                        return;
                    }
                    int length = bytes.length;
                    //    按照this size小，success
                    if (length <= 10 * 1024 * 1024 && length > 0) {
                        callBack.onFileSuccess(bytes, "true,option:" + compressQuality + "size:" + length + "source:" + sourceUrl);
                    } else {
                        callBack.onFileFail(length, "false,option:" + compressQuality + "size:" + length + "source:" + sourceUrl);
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            reportException(e);
            BaseBuried.getInstance().uploadBuried("zipBitmapError", "picture", BaseBuried.buiriedResponse, e.getLocalizedMessage());
        }
        return new byte[]{};
    }

}
