/*
 * Thin wrappers over android.util.Log; String.valueOf logs a null message as the text "null".
 */
package app.tool.com.lib.util.log;

import android.util.Log;

public class LogBus {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
