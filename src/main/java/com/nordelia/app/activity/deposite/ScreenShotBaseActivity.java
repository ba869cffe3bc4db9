/*
 * Abstract activity base that listens for screenshots only while resumed and saves bitmaps as PNG
 * images. Listening starts in onResume and stops in onPause and onDestroy through ScreenShotUtils,
 * and subclasses get the result in onScreenShot. saveImageToGallery writes through MediaStore on
 * the calling thread. synSaveBitmap runs saveBitmap on a fresh background thread, which writes a
 * file into a top-level "GTUPIDownload" folder. Both report through DownListener and stamp
 * saveQrBitmapTime at the start of every attempt.
 */
package com.nordelia.app.activity.deposite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.activity.base.BaseNewActivity;
import com.nordelia.app.util.ScreenShotUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.concurrent.Executors;

public abstract class ScreenShotBaseActivity extends BaseNewActivity implements ScreenShotUtils.OnScreenShotListener {

    /**
     * Read by the scanner client callbacks to reach their own connection; each refreshAlbum call
     * replaces it, so an older scan's callbacks then act on the newest connection.
     */
    MediaScannerConnection mMediaScanner;

    /**
     * Built at field initialisation with this activity as its argument.
     */
    private ScreenShotUtils screenShotUtils = new ScreenShotUtils(this);

    @Override
    public abstract void onScreenShot(boolean isScreenShot);

    /**
     * Wall-clock milliseconds of the latest save attempt, set even when the bitmap turns out to be
     * null.
     */
    public long saveQrBitmapTime = 0;

    /**
     * Both save paths pass null to downSuccess; downFail receives the exception's localized
     * message, which may itself be null.
     */
    public interface DownListener {
        void downSuccess(Object data);

        void downFail(String msg);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1; an empty stream yields an empty
     * array, and the input stream is left open for the caller.
     */
    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        // 内存流, 写入字节数组
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] tempBytes = new byte[1024];
        int count;
        while ((count = inputStream.read(tempBytes)) != -1) {
            baos.write(tempBytes, 0, count);
        }
        baos.close();
        // 返回字节数组
        return baos.toByteArray();
    }

    /**
     * 保存二维码图片
     */
    private void saveBitmap(Bitmap bitmap, String imageName) throws Exception {
        saveQrBitmapTime = System.currentTimeMillis();
        // A null bitmap returns early without throwing, so synSaveBitmap still reports
        // downSuccess.
        if (bitmap == null) {
            new Throwable("bitmap is null");
            return;
        }
        // 0、获取文件对象，向上查找直到离开 Android 目录
        File file = getExternalFilesDir(null);
        // Climbs from the app's external files directory until the path no longer contains
        // "/Android", e.g. /storage/emulated/0/Android/data/pkg/files ends at /storage/emulated/0;
        // a missing directory or parent throws NullPointerException, which synSaveBitmap reports
        // via downFail.
        do {
            Objects.requireNonNull(file);
            file = file.getParentFile();
            Objects.requireNonNull(file);
        } while (file.getAbsolutePath().contains("/Android"));
        // 1、设置保存路径，路径缺少文件所以得新建文件
        String storePath = file.getAbsolutePath() + File.separator + "GTUPIDownload";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // mkdir creates only this last level, and its result is not checked.
            appDir.mkdir();
        }
        file = new File(appDir + File.separator + imageName);
        if (!file.exists()) {
            file.createNewFile();
        }
        // 2、保存图片到该路径
        FileOutputStream outputStream = new FileOutputStream(file);

        // PNG is lossless, so the quality argument 100 has no effect.
        boolean compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        if (compress) {
            outputStream.flush();
            outputStream.close();
        }
        // 3、保存图片为媒体
        try {
            // Registers a gallery entry from the saved file; failures are recorded and swallowed,
            // so the save still counts as successful.
            MediaStore.Images.Media.insertImage(this.getApplication().getContentResolver(), file.getAbsolutePath(), imageName, imageName);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        this.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://")));
    }

    private void startScreenShotListener() {
        screenShotUtils.startListening(this);
    }

    private void stopScreenShotListener() {
        screenShotUtils.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopScreenShotListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScreenShotListener();
    }

    /**
     * Paired with the stop in onPause, so screenshots are detected only while this activity is in
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startScreenShotListener();
    }

    /**
     * Connects asynchronously; the scan is requested only once the connection is up, and the
     * connection is dropped when that scan completes.
     */
    public void refreshAlbum(Context context, String fileAbsolutePath) {
        mMediaScanner = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                if (mMediaScanner != null && mMediaScanner.isConnected()) {
                    mMediaScanner.scanFile(fileAbsolutePath, "image/png");
                }
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                if (mMediaScanner != null) {
                    mMediaScanner.disconnect();
                }
            }
        });
        mMediaScanner.connect();
    }

    /**
     * Runs on the calling thread; a null bitmap returns without calling either listener method.
     * For save_time 5000 the name is "qris_5000.png" and both date columns hold 5.
     */
    public void saveImageToGallery(Context context, Bitmap bitmap, DownListener downListener) {
        saveQrBitmapTime = System.currentTimeMillis();
        if (bitmap == null) {
            return;
        }
        long save_time = System.currentTimeMillis();
        String imageName = "qris_" + save_time + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // MediaStore date columns are in seconds, hence the division by 1000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, save_time / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, save_time / 1000);
        // On Q and later the image goes to Pictures/GTUPIDownload and is marked pending, so other
        // apps cannot see it half-written; it is also set to expire a day later if it is never
        // finalised.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "GTUPIDownload");
            values.put(MediaStore.MediaColumns.DATE_EXPIRES, (save_time + DateUtils.DAY_IN_MILLIS) / 1000);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream stream = resolver.openOutputStream(uri)) {
                // A failed compress is turned into an IOException so the catch below deletes the
                // row and reports failure.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream))
                    throw new IOException("Failed to compress");
            }
            // Cleared so the update changes only the pending flag and expiry; below Q the update
            // carries no values.
            values.clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            }
            resolver.update(uri, values, null, null);
            refreshAlbum(context, uri.getPath());
            downListener.downSuccess(null);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // The delete overload taking a Bundle exists only from R, so on older versions the
            // inserted row is left in place after a failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (uri != null) {
                    resolver.delete(uri, null);
                }
            }
            downListener.downFail(e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Each call creates a new single-thread executor, and listener callbacks run on that
     * background thread. With a null listener nothing is saved at all.
     */
    public void synSaveBitmap(Bitmap bitmap, String imageName, DownListener downListener) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (downListener != null) {
                        saveBitmap(bitmap, imageName);
                        downListener.downSuccess(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    if (downListener != null) {
                        downListener.downFail(e.getLocalizedMessage());
                    }
                }
            }
        });
    }

}
