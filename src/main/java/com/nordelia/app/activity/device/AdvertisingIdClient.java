/*
 * Blocking lookup with no client library. It binds explicitly to the Play services package, waits
 * for the binder on a one-slot queue filled by the connection callback, and then makes two raw
 * binder calls that read the id and the limit flag. The service is unbound whatever the outcome.
 */
package com.nordelia.app.activity.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the advertising id from the Google Play services id service. Throws when called on the
 * main thread, when Play services are missing or when the service does not answer in time.
 */
public class AdvertisingIdClient {
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final String SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START";
    /**
     * Written as the interface token at the start of every request parcel, which the remote side
     * checks before handling the call.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /**
     * Immutable result; both values are fixed at construction.
     */
    public static final class AdInfo {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        AdInfo(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }

    public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
        // ServiceConnection callbacks arrive on the main thread, so waiting for them there would
        // block the very callback that fills the queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        // Throws NameNotFoundException when the package is not installed, which ends the call
        // before any binding.
        context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
        Connection connection = new Connection();
        Intent intent = new Intent(SERVICE_ACTION).setPackage(GMS_PACKAGE);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IllegalStateException("Advertising id service not available");
        }
        try {
            // Waits up to 10 seconds; poll returns null on timeout instead of throwing.
            IBinder binder = connection.queue.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                throw new IllegalStateException("Advertising id service timed out");
            }
            // The id is read with transaction code 1 and then the flag, each call using its own
            // pair of parcels.
            return new AdInfo(transactString(binder, 1), transactLimit(binder));
        } finally {
            // Runs on success, on timeout and on remote failure alike, so the binding never
            // outlives the call.
            context.unbindService(connection);
        }
    }

    private static String transactString(IBinder binder, int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(code, data, reply, 0);
            // readException rethrows an exception raised on the service side before any result is
            // read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private static boolean transactLimit(IBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(1);
            binder.transact(2, data, reply, 0);
            reply.readException();
            // Any non-zero int is read as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private static final class Connection implements ServiceConnection {
        /**
         * Capacity 1: if a second connection arrives, offer returns false and drops it instead of
         * blocking, so the first binder is the one used.
         */
        final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<>(1);

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            queue.offer(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
