/*
 * Resolves content and file URIs to filesystem paths, sorts files by MIME type, and saves bitmaps
 * as PNG images into shared storage before asking the media scanner to index them. resolveFilePath
 * picks a lookup from the URI's authority or scheme and relies on queryDataPath for MediaStore
 * DATA column lookups. The MediaStore savers insert a row, stream the PNG into it, and then finish
 * the row with an update. saveBitmapWithMetadata falls back to saveBitmapToPictures on any
 * failure. The static mediaScanner field is shared by every scanFile2 call and its callbacks.
 */
package com.nordelia.app.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nordelia.app.constant.Constant;
import com.nordelia.app.listener.OnCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {
    /**
     * Holds the connection most recently created by scanFile2. Each call replaces it, and the
     * client callbacks read this field rather than a captured reference.
     */
    private static MediaScannerConnection mediaScanner;

    /**
     * Gives code in the same package the current scanner connection, which is null until scanFile2
     * has run once.
     */
    static MediaScannerConnection getMediaScanner() {
        return mediaScanner;
    }

    /**
     * Returns the DATA column of the first matching row. It returns null when the cursor is null,
     * has no rows, or any exception is raised, and the cursor is closed in every case.
     */
    private static String queryDataPath(Context context, Uri uri, String selection, String[] strings) {
        String data = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(uri, projection, selection, strings, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the provider has no DATA column, and the empty
                // catch turns that into a null result.
                int index = cursor.getColumnIndexOrThrow(projection[0]);
                data = cursor.getString(index);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return data;
    }

    public static int getFileType(Context context, Uri uri) {
        String mime = context.getContentResolver().getType(uri);
        int fileType = Constant.FILE_UNKNOWN;
        if(mime != null){
            if(mime.startsWith("image/")){
                fileType = Constant.FILE_IMAGE;
            }else if(mime.equals("application/pdf")){
                fileType = Constant.FILE_PDF;
            }else{
                fileType = Constant.FILE_OTHER;
            }
        }
        return fileType;
    }

    public static String getFilePath(Context context, Uri uri) {
        return resolveFilePath(context, uri);
    }

    /**
     * Document URIs are resolved by provider authority, plain content URIs by a DATA query on the
     * URI itself, and file URIs by their path. Any other scheme, or a document authority not
     * matched here, gives null. The content check ignores case while the file check does not.
     */
    private static String resolveFilePath(final Context context, final Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // Media document ids have the form type:id. For example, image:42 gives type image
                // and id 42, which then selects _id=42 in the images table.
                String[] split = docId.split(":");
                String type = split[0];
                Uri contentUri;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Media types other than image, video and audio have no table here, so no path
                    // is returned.
                    return null;
                }
                // _ID is the shared _id column, so the same selection also fits the video and
                // audio tables.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = new String[]{split[1]};
                filePath = queryDataPath(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // A non-numeric download ID cannot be looked up this way, so the path stays null.
                try {
                    // A numeric download id such as 17 is appended as the last path segment of the
                    // public downloads URI before the DATA query.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    filePath = queryDataPath(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    filePath = null;
                }
            } else if (isExternalStorageDocument(uri)) {
                // External storage ids look like primary:Download/a.pdf, which maps to the
                // external storage directory plus /Download/a.pdf. Ids with no part after the
                // colon, or on a volume other than primary, leave the path null.
                final String[] split = docId.split(":");
                if (split.length >= 2) {
                    String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            filePath = queryDataPath(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            filePath = uri.getPath();
        }

        return filePath;
    }

    /**
     * Each of these three helpers matches the URI authority of one system documents provider
     * exactly.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }


    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Takes the text between the first dot and the first question mark after it (a lazy match) and
     * checks it for .pdf. For x.y/doc.pdf?v=2 the group is y/doc.pdf, so the result is true. A URL
     * with no question mark after a dot gives false, and so does any exception, such as from a
     * null argument.
     */
    public static boolean isPdfUrl(String tempUrl) {
        try{
            String temp;
            Matcher matcher = Pattern.compile("\\.(.*?)\\?").matcher(tempUrl);
            temp = "";
            if(matcher.find()){
                temp = matcher.group(1);
            }

            if(!TextUtils.isEmpty(temp)){
                return temp.contains(".pdf");
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs a scanner connection on the URI's path and also sends the scan-file broadcast for the
     * URI itself, so the item is announced both ways.
     */
    private static void broadcastMediaScan(Context context, Uri uri) {
        scanFile2(context, uri.getPath());
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /**
     * Opens a new scanner connection and, once it is connected, scans path as image/png whatever
     * the file's real type. The connection disconnects itself when the scan completes. The field
     * is assigned before connect so that the callbacks can find it.
     */
    public static void scanFile2(final Context context, final String path) {
        mediaScanner = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                if (mediaScanner != null && mediaScanner.isConnected()) {
                    mediaScanner.scanFile(path, "image/png");
                }
            }

            @Override
            public void onScanCompleted(String s, Uri uri) {
                if (mediaScanner != null) {
                    mediaScanner.disconnect();
                }
            }
        });
        mediaScanner.connect();
    }

    public static void saveBitmapToCamera(Context context, Bitmap bitmap, String fileName) {
        writeBitmapToCamera(context, bitmap, fileName);
    }

    /**
     * Writes the bitmap as a PNG named fileName into the public DCIM/Camera directory, creating
     * the directory if needed, then queues a media scan. It returns true only when every step
     * succeeds, and a null bitmap or any exception gives false. An existing file with the same
     * name is overwritten, and PNG is lossless, so the quality value 100 has no effect.
     */
    private static boolean writeBitmapToCamera(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            new Throwable("bitmap is null");
            return false;
        }

        final String CAMERA_DIR = Environment.DIRECTORY_DCIM + "/Camera";
        try {
            File cameraDir = Environment.getExternalStoragePublicDirectory(CAMERA_DIR);
            // mkdirs is checked only when the directory is absent, so an existing directory passes
            // straight through.
            if (!cameraDir.exists() && !cameraDir.mkdirs()) {
                throw new IOException("Failed to create camera directory");
            }

            File imageFile = new File(cameraDir, fileName);
            // try-with-resources closes the stream even when compress fails and the IOException is
            // thrown.
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    throw new IOException("Failed to write bitmap");
                }
            }

            // 通知媒体库
            MediaScannerConnection.scanFile(context,
                    new String[]{imageFile.getAbsolutePath()},
                    new String[]{"image/png"}, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            new Throwable("Failed to save bitmap");
            return false;
        }
    }

    /**
     * Saves through MediaStore into DCIM/Camera. From Android Q on, it uses a pending row so the
     * image stays hidden from other apps until fully written. A null bitmap returns without
     * calling the callback. On any failure, the partial row is removed where the API allows and
     * the save is retried through saveBitmapToPictures, which reports through the same callback.
     */
    public static void saveBitmapWithMetadata(Context context, Bitmap bitmap, OnCallback callback) {
        if (bitmap == null) {
            return;
        }

        final long timestamp = System.currentTimeMillis();
        // Adding nanoTime to the millisecond time gives two saves in the same millisecond
        // different names of the form qris_<millis>_<nanos>.png.
        final String fileName = "qris_" + timestamp + "_" + System.nanoTime() + ".png";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // These MediaStore date columns are in seconds, so the millisecond timestamp is divided by
        // 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, timestamp / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timestamp / 1000);

        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH, IS_PENDING and DATE_EXPIRES exist only from Android Q, so these
            // values are added only there.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
            values.put(MediaStore.Images.Media.BUCKET_ID, "camera_album_id");
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
            values.put(MediaStore.Images.Media.ORIENTATION, 0);
            values.put(MediaStore.Images.Media.DESCRIPTION, "QR Code Image");
            // Sets the expiry one day ahead: DAY_IN_MILLIS (86400000) is added before dividing by
            // 1000. The update after writing clears it again.
            values.put(MediaStore.Images.Media.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000);
            // datetaken is stored in milliseconds, unlike the second-based date columns above.
            values.put("datetaken", timestamp);
            // ContentValues keeps the last value per key, so this replaces the Camera display name
            // set a few lines earlier.
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }

        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;

        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // The stream is closed before the row is updated, so the PNG bytes are complete before
            // the pending flag is cleared.
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    throw new IOException("Failed to compress");
                }
            }

            // The same object is reused for the update, so clearing it keeps the insert values
            // from being written again. Below Q the update carries no values.
            values.clear();
            if (sdk >= Build.VERSION_CODES.Q) {
                // Clearing IS_PENDING publishes the image, and nulling DATE_EXPIRES removes the
                // one-day expiry.
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            }
            resolver.update(uri, values, null, null);


            Uri finalUri = uri;
            // The scan is posted to the main thread one second later, so it runs after the success
            // callback below has already returned.
            new Handler(Looper.getMainLooper()).postDelayed(()->broadcastMediaScan(context, finalUri), 1000);

            // 成功回调
            callback.onSuccess(null);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // ContentResolver.delete(Uri, Bundle) exists only from Android R, hence the version
            // check. On older versions the partial row stays in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (uri != null) {
                    resolver.delete(uri, null);
                }
            }

            saveBitmapToPictures(context, bitmap, callback);
        }
    }

    /**
     * Follows the same MediaStore flow as saveBitmapWithMetadata, but saves into Pictures/ with a
     * millisecond-only name and scans immediately. When anything throws, it reports onFailed
     * instead of falling back. A null bitmap returns without any callback.
     */
    public static void saveBitmapToPictures(Context context, Bitmap bitmap, OnCallback callback) {
        if (bitmap == null) {
            return;
        }

        final long timestamp = System.currentTimeMillis();
        final String fileName = "qris_" + timestamp + ".png";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, timestamp / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timestamp / 1000);

        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator);
            values.put(MediaStore.Images.Media.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }

        ContentResolver resolver = context.getContentResolver();
        Uri uri = null;

        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    throw new IOException("Failed to compress");
                }
            }


            values.clear();
            if (sdk >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            }
            resolver.update(uri, values, null, null);

            // 通知相册更新
            scanFile2(context, uri.getPath());

            callback.onSuccess(null);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (uri != null) {
                    resolver.delete(uri, null);
                }
            }
            callback.onFailed(null);
        }
    }

    /**
     * Runs writeBitmapToCamera on a new single-thread executor created for each call, which keeps
     * the disk write off the caller's thread. The callback is invoked on that background thread.
     * With a null callback nothing is written at all.
     */
    public static void saveBitmapAsync(Context context, Bitmap bitmap, String fileName, OnCallback callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(callback != null) {
                        if (FileUtils.writeBitmapToCamera(context, bitmap, fileName)) {
                            callback.onSuccess(null);
                        } else {
                            callback.onFailed(null);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    if(callback != null){
                        callback.onFailed(null);
                    }
                }
            }
        });
    }
}
