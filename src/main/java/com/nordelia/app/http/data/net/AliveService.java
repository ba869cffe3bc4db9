/*
 * Service meant to keep running: each start command also starts the nested AliveInnerService and
 * moves this service into the foreground. START_STICKY asks the system to recreate it after it is
 * killed. Neither service supports binding.
 */
package com.nordelia.app.http.data.net;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.tool.com.lib.util.log.LogBus;

public class AliveService extends Service {

    /**
     * Nested service that only applies the default start behaviour.
     */
    public static class AliveInnerService extends Service {
        public AliveInnerService() {
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {

            return super.onStartCommand(intent, flags, startId);
        }
    }


    public AliveService() {
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogBus.log(this.getClass().getName(), "onCreate");
    }

    @Override
    public void onDestroy() {
        LogBus.log(this.getClass().getName(), "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogBus.log(this.getClass().getName(), "onStartCommand");

        startService(new Intent(this, AliveInnerService.class));
        // 2000 is the notification id; startForeground needs a non-zero id.
        startForeground(2000, new Notification());
        return Service.START_STICKY;

    }
}
