/*
 * Render thread for a SurfaceHolder that draws one frame for each request and otherwise sleeps on
 * waitLock. invalidateSurface sets drawRequested under waitLock and notifies. waitForInvalidate
 * takes that flag, resumes drawing, and the next loop pass locks the canvas, clears it, lets the
 * listener draw, posts it and pauses again. surfaceReady is changed under drawLock, the same lock
 * held while a frame is drawn, so closeSurface waits for a frame in progress. release() ends the
 * loop, and exited then reports that the thread has stopped.
 */
package com.view.lib.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

public class MyNormalSurfaceThread extends MySurfaceThread {
    @NonNull
    private final SurfaceHolder surfaceHolder;
    private final Object drawLock = new Object();
    private final Object waitLock = new Object();
    private boolean exited, released;//true 表示退出
    private boolean drawPaused;//暂停绘制
    private boolean surfaceReady;//绘制准备ok
    private boolean drawRequested;//guarded by waitLock
    /**
     * This counts invalidations since the run loop last reset it and is capped at 10.
     */
    private int invalidateCount = 0;
    private String threadName;

    public MyNormalSurfaceThread(@NonNull SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        released = false;
        exited = false;
        pauseDraw();
    }

    /**
     * Once exited is true and 10 invalidations have been counted without the loop resetting the
     * counter, each further call reports it and asks the listener for a new thread.
     */
    private void checkBreak() {
        invalidateCount++;
        if (invalidateCount >= 10) {
            invalidateCount = 10;
        }
        if (exited && invalidateCount >= 10) {
            if (drawListener != null) {
                drawListener.sendException("Invalidate_isBreak", null);
                drawListener.needCreateNewThread();
            }
        }
    }

    /**
     * drawRequested is checked under the lock, so a request made before the wait is not lost. A
     * wake with no pending request returns with drawing still paused, and the loop simply waits
     * again. Interrupts and other exceptions are swallowed.
     */
    private void waitForInvalidate() {
        try {
            if (!released) {
                synchronized (waitLock) {
                    if (!released && !drawRequested) {
                        waitLock.wait();
                    }
                    if (drawRequested) {
                        drawRequested = false;
                        resumeDraw();
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void closeSurface() {
        try {
            if (drawListener != null) {
                drawListener.sendException("surfaceDestroyed:" + threadName, null);
            }
            synchronized (drawLock) {
                surfaceReady = false;
                pauseDraw();
            }
        } catch (Exception ex) {
            if (drawListener != null) {
                drawListener.sendException("closeSurfaceDraw", ex);
            }
        } finally {
            surfaceReady = false;
            pauseDraw();
        }
    }

    @Override
    public void release() {
        // The listener is dropped first so no callbacks follow release. notifyAll wakes a waiting
        // loop so it can see released and return.
        drawListener = null;
        released = true;
        surfaceReady = false;
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    @Override
    public boolean canDraw() {
        return surfaceReady;
    }

    @Override
    public boolean isExited() {
        return exited;
    }

    @Override
    protected void onSurfaceChanged(int format, int width, int height) {
        if (drawListener != null) {
            drawListener.sendException("surfaceChange:w:" + width + "h:" + height + "f:" + format, null);
        }
    }

    @Override
    protected void onSurfaceCreated() {
        // surfaceReady is set under drawLock so it cannot change during a frame. The immediate
        // invalidate draws the first frame on the new surface.
        synchronized (drawLock) {
            surfaceReady = true;
        }
        resumeDraw();
        invalidateSurface();
    }

    @Override
    public void invalidateSurface() {
        // Requests after release are only reported. Requests while the surface is not ready are
        // dropped, with no pending flag left behind.
        if (released) {
            if (drawListener != null) {
                drawListener.sendException("Invalidate_isDetachedWindow", null);
            }
            return;
        }

        if (!surfaceReady) {
            return;
        }

        try {
            resumeDraw();

            synchronized (waitLock) {
                drawRequested = true;
                waitLock.notifyAll();
            }
        } catch (Exception ex) {
            if (drawListener != null) {
                drawListener.sendException("surfaceInvalidate", ex);
            }
        } finally {
            // Every request that gets past both guards is counted toward the break check, even if
            // notifying failed.
            checkBreak();
        }
    }

    protected void pauseDraw() {
        drawPaused = true;
    }

    protected void resumeDraw() {
        drawPaused = false;
    }

    @Override
    public void run() {
        threadName = "SFThread " + getId();
        setName(threadName);
        while (true) {
            if (released) {
                exited = true;
                return;
            }
            // Each pass of the loop marks the thread live and resets the invalidate counter.
            exited = false;
            invalidateCount = 0;
            // The do-while(false) lets the surface-not-ready case break out of drawing and still
            // reach waitForInvalidate.
            do {
                if (!drawPaused) {
                    synchronized (drawLock) {//当surface准备好了，执行绘制逻辑。
                        if (!surfaceReady) {
                            break;
                        }
                        Canvas canvas = null;
                        try {
                            canvas = surfaceHolder.lockCanvas();
                            if (canvas != null) {
                                // The surface uses a translucent format, so clearing to
                                // transparent removes the previous frame before the listener
                                // draws.
                                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                if (drawListener != null) {
                                    drawListener.onThreadSurfaceDraw(canvas);
                                }
                            }
                        } catch (Exception ex) {
                            if (drawListener != null) {
                                drawListener.sendException("runDraw", ex);
                            }
                        } finally {
                            // Only a canvas that was actually locked is posted. A post failure is
                            // reported but does not stop the loop.
                            if (canvas != null) {
                                try {
                                    surfaceHolder.unlockCanvasAndPost(canvas);
                                } catch (Exception ex) {
                                    if (drawListener != null) {
                                        drawListener.sendException("unlockCanvasAndPost:" + threadName, ex);
                                    }
                                }
                            }
                            // Pausing after every attempt, even a failed one, keeps it to one
                            // frame per request.
                            pauseDraw();
                        }
                    }
                }
            } while (false);

            waitForInvalidate();

        }

    }


}
