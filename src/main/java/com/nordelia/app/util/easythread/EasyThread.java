/*
 * Each async call starts a new generation. setCallbacks cancels the running task, bumps generation
 * and stores the callback, and the task's outcome is posted to the main thread along with the
 * generation it started in. deliver drops the outcome unless that generation and callback are
 * still current, so only the latest task ever reaches a callback.
 */
package com.nordelia.app.util.easythread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs a task off the main thread and hands its result to the registered callback on the main
 * thread. async(null, null) or setCallbacks(null, null) drops the pending task and callback.
 */
public class EasyThread {
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Future<?> pending;
    private AsyncCallback<?> callback;
    /**
     * Counts registrations; pending, callback and generation are only touched under the instance
     * lock.
     */
    private int generation;

    private EasyThread(ExecutorService executor) {
        this.executor = executor;
    }

    public synchronized void setCallbacks(Callable<?> callable, AsyncCallback<?> callback) {
        if (pending != null) {
            // cancel(true) interrupts a running task; if the task still finishes, its stale token
            // makes deliver drop the outcome.
            pending.cancel(true);
            pending = null;
        }
        generation++;
        this.callback = callback;
    }

    public synchronized <T> void async(final Callable<T> callable, final AsyncCallback<T> callback) {
        setCallbacks(callable, callback);
        // Read after setCallbacks so each task carries its own generation: async A gets 1, async B
        // gets 2, and A's later result is dropped because 1 != 2.
        final int token = generation;
        if (callable == null) {
            return;
        }
        pending = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = callable.call();
                    deliver(callback, result, null, token);
                } catch (final Throwable t) {
                    deliver(callback, null, t, token);
                }
            }
        });
    }

    private <T> void deliver(final AsyncCallback<T> target, final T result, final Throwable error,
            final int token) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (EasyThread.this) {
                    // The lock is released before the callback runs, so callback code never runs
                    // while holding the instance lock.
                    if (token != generation || target == null || target != callback) {
                        return;
                    }
                }
                if (error == null) {
                    target.onSuccess(result);
                } else {
                    target.onFailed(error);
                }
            }
        });
    }

    public static class Builder {
        private final ExecutorService executor;

        private Builder(ExecutorService executor) {
            this.executor = executor;
        }

        public static Builder create() {
            // A single thread, so tasks from instances built by this builder run one at a time in
            // submission order.
            return new Builder(Executors.newSingleThreadExecutor());
        }

        public static Builder createDefault() {
            return new Builder(Executors.newCachedThreadPool());
        }

        public EasyThread build() {
            return new EasyThread(executor);
        }
    }
}
