package com.nordelia.app.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCacheUtil {

    /**
     * Copies the content behind the uri into the app cache and returns that file's path, so it
     * can be read by path (e.g. for EXIF data).
     */
    public static String getCacheFilePath(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), "uri_cache");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file.getAbsolutePath();
    }
}
