/*
 * Wraps Android runtime permission requests for an Activity and reports outcomes through one
 * OnPermissionListener. A request method either reports an already granted permission at once or
 * asks the system. The Activity must then forward its onRequestPermissionsResult to this object.
 * The showRationale field carries state from the request to that result, and only the first
 * permission in a result is reported.
 */
package com.nordelia.app.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限统一管理
 */

public class PermissionManagerUtil {

    /**
     * Receives every outcome; each call site checks it for null, so a null listener just silences
     * results.
     */
    private PermissionManagerUtil.OnPermissionListener listener;
    /**
     * Holds the negation of shouldShowRequestPermissionRationale taken at request time, later
     * passed to denied as never_show_again.
     */
    private boolean showRationale = true;
    /**
     * Raw list of permission names found missing by the last requestPermissions call; it is
     * cleared at the start of each call.
     */
    private List pendingPermissions = new ArrayList();

    public interface OnPermissionListener {

        /**
         * never_show_again is the showRationale value captured when the request was made.
         */
        void denied(String permission, boolean never_show_again);

        void granted(String permission);

    }


    public PermissionManagerUtil(PermissionManagerUtil.OnPermissionListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the fixed request code 100, the same one requestPermissions uses;
     * onRequestPermissionsResult does not look at the code.
     */
    public void requestPermission(Activity activity, String permission) {
        this.requestPermissionWithCode(activity, permission, 100);
    }

    public void requestPermissionWithCode(Activity activity, String permission, int requestCode) {
        int hasPermission = ContextCompat.checkSelfPermission(activity, permission);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            // Captured before the request because the result handler reports it; when the system
            // would show a rationale the stored flag is false, otherwise true.
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    permission) ? false : true;
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        } else {
            // Already granted: the listener is told synchronously and no system dialog or result
            // callback follows.
            if (listener != null) {
                listener.granted(permission);
            }
        }
    }

    public void requestPermissions(Activity activity, String[] permissions) {
        // Reset per call; a single missing permission that wants a rationale turns it false for
        // the whole batch.
        showRationale = true;
        pendingPermissions.clear();
        // Before API 23 (M) permissions are granted at install time, so the batch is reported as
        // granted without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                int hasPermission = ContextCompat.checkSelfPermission(activity, permission);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        showRationale = false;
                    }
                    pendingPermissions.add(permission);
                }
            }
            if (!pendingPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(activity, (String[]) pendingPermissions.toArray
                        (new String[pendingPermissions.size()]), 100);
            } else {
                if (listener != null) {
                    // The empty string stands for the whole batch when nothing was missing.
                    listener.granted("");
                }
            }

        } else {
            if (listener != null) {
                listener.granted("");
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry is read; 0 and -1 are PackageManager.PERMISSION_GRANTED and
        // PERMISSION_DENIED, and an empty results array reports nothing.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            if (listener != null) {
                listener.granted(permissions.length > 0 ? permissions[0] : "");
            }
        } else if (grantResults.length > 0 && grantResults[0] == -1) {
            if (listener != null) {
                listener.denied(permissions.length > 0 ? permissions[0] : "", showRationale);
            }
        }
    }

}
