/*
 * Keeps one process-wide integer status in a lazily created singleton. It starts at -1 until
 * setStatus is called and lives only in memory, so a new process starts again at -1.
 */
package com.nordelia.app.util;

public class AppStatusManager {
    private static AppStatusManager sInstance;
    private int status = -1;

    public static AppStatusManager getInstance() {
        if (sInstance == null) {
            synchronized (AppStatusManager.class) {
                if (sInstance == null) {
                    sInstance = new AppStatusManager();
                }
            }
        }
        return sInstance;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
