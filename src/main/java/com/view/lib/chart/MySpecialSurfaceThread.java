/*
 * Variant of the render thread that, before and after locking the canvas, checks that the surface
 * is ready, that the holder's Surface is valid, and that it is the same object recorded at the end
 * of the previous pass. The paused flag alone carries requests: invalidateSurface clears it and
 * notifies, the loop sets it again at the start of each pass, and waitForInvalidate sleeps only
 * while it is set. The shared flags are volatile because the UI thread writes them without taking
 * the lock the loop reads them under. Release, close and break reporting work as in the normal
 * thread.
 */
package com.view.lib.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

/*
 * 用于 Android 15 (blue) 的 POCO、Redmi 机型：
 * 绘制前额外校验 Surface 是否有效且未被更换
 * */
public class MySpecialSurfaceThread extends MySurfaceThread {
    @NonNull
    private final SurfaceHolder surfaceHolder;
    private final Object drawLock = new Object();
    private final Object waitLock = new Object();
    /**
     * This is the holder's Surface recorded after the last pass. It is null before the first pass,
     * so the sameness check passes then.
     */
    private Surface surface;
    private boolean exited = false;//true 表示退出
    private volatile boolean released;
    private volatile boolean paused;//暂停绘制
    private volatile boolean surfaceReady;//绘制准备ok
    private int invalidateCount = 0;
    private String threadName;


    public MySpecialSurfaceThread(@NonNull SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        released = false;
        exited = false;
        pauseDraw();
    }

    /*Surface对象是否有效*/
    private boolean isHolderValid() {
        if (surfaceHolder == null) {
            return false;
        }
        // This is true only while the holder's current Surface is valid.
        return surfaceHolder.getSurface().isValid();
    }

    /*Surface对象是否一致*/
    private boolean isSurfaceSame() {
        if (surface != null && surfaceHolder != null) {
            // This compares references, so a replaced Surface object fails even if it is valid.
            return surface == surfaceHolder.getSurface();
        }
        return true;
    }

    /**
     * After the thread has exited, once 10 invalidations have been counted without a loop reset,
     * each further call reports it and asks the listener for a replacement thread.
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
     * A wake while paused is still set, from notifyAll in release or a stray wake, returns to the
     * loop, which finds paused and waits again. Exceptions are swallowed.
     */
    private void waitForInvalidate() {
        try {
            if (!released) {
                synchronized (waitLock) {
                    // Checking released and paused again under the lock means a concurrent
                    // release or invalidate cannot notify before this wait begins.
                    if (!released && paused) {
                        waitLock.wait();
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
        // The listener is cleared first so the loop makes no callbacks after release. The notify
        // lets a waiting loop see released and return.
        drawListener = null;
        released = true;
        surfaceReady = false;
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    @Override
    public boolean canDraw() {
        // Example: if the holder now returns a different Surface object than the one recorded last
        // pass, this is false. That pass skips drawing, but it records the new Surface, so the
        // next request can draw.
        return surfaceReady && isHolderValid() && isSurfaceSame();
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
        // Readiness is set under drawLock, and the following invalidate asks for a first frame on
        // the new surface.
        synchronized (drawLock) {
            surfaceReady = true;
        }
        resumeDraw();
        invalidateSurface();
    }

    @Override
    public void invalidateSurface() {
        // Requests after release are only reported, and requests before the surface is ready are
        // dropped.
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
            // Clearing paused before notifying under waitLock pairs with the paused recheck in
            // waitForInvalidate, so the loop cannot miss the request.
            resumeDraw();

            synchronized (waitLock) {
                waitLock.notifyAll();
            }
        } catch (Exception ex) {
            if (drawListener != null) {
                drawListener.sendException("surfaceInvalidate", ex);
            }
        } finally {
            // Each request that passes the guards counts toward the break check.
            checkBreak();
        }
    }

    protected void pauseDraw() {
        paused = true;
    }

    protected void resumeDraw() {
        paused = false;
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
            exited = false;
            // The loop resets the invalidate counter and marks the thread live on each pass.
            invalidateCount = 0;
            if (!paused) {
                synchronized (drawLock) {
                    // Pausing before each pass limits each invalidate to one pass, while a
                    // request made during the frame still draws again. A pass whose canDraw
                    // fails waits too, and a later request can still draw.
                    pauseDraw();
                    //绘制前校验Surface有效且未更换
                    if (canDraw()) {
                        // canDraw is checked again after lockCanvas, because the surface can be
                        // destroyed or replaced while the lock is taken. A canvas locked in that
                        // case is still posted without being drawn on.
                        Canvas canvas = null;
                        try {
                            canvas = surfaceHolder.lockCanvas();
                            if (canvas != null && canDraw()) {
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
                            if (canvas != null) {
                                try {
                                    surfaceHolder.unlockCanvasAndPost(canvas);
                                } catch (Exception ex) {
                                    if (drawListener != null) {
                                        drawListener.sendException("unlockCanvasAndPost:" + threadName, ex);
                                    }
                                }
                            }
                        }
                    }
                    //记录当前Surface，供下次判断是否已更换
                    surface = surfaceHolder.getSurface();
                }
            }

            // After a pass, paused is set unless a request cleared it during the frame, in which
            // case this returns at once and the loop draws again.
            waitForInvalidate();

        }

    }

}
