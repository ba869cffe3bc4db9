/*
 * Abstract SurfaceView that draws on its own render thread, picking the special thread class for
 * one device check and the normal one otherwise. It relays the SurfaceHolder callbacks to that
 * thread. Subclasses implement onSurfaceDraw, which runs on the render thread with a cleared
 * canvas, and they receive the diagnostic messages through sendException. A new thread is started
 * when the current one has exited by the time the surface is created, or when the thread asks for
 * one.
 */
package com.view.lib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

/*
 * 在独立线程中绘制的SurfaceView；
 * Android 15 (blue)机型（POCO 和 Redmi）使用 MySpecialSurfaceThread，其余使用 MyNormalSurfaceThread
 * */
public abstract class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback, MySurfaceThread.OnSurfaceThreadDrawListener {
    protected final SurfaceHolder mSurfaceHolder;
    private MySurfaceThread mySurfaceThread;
    protected boolean isAndroid15SpecialDevice;//Android 15 (blue)机型（POCO 和 Redmi）
    protected int surfaceCreateForceDrawCount = 0;//是否强制重绘，最多5次
    protected int mBgColorResource;//背景颜色
    /**
     * This is the last surface size seen. Zero means no size has been recorded since the surface
     * was created.
     */
    private int surfaceW,surfaceH;
    public MySurfaceView(Context context) {
        this(context, null);
    }


    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The device check must run before startDrawThread, because it decides which thread class
        // is created.
        isAndroid15SpecialDevice = checkSpecialDevice();
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);//surfaceView背景透明
        this.setZOrderMediaOverlay(true);//顶部显示控件
        // The thread starts before any surface exists. It begins paused and waits until
        // surfaceCreated marks it ready.
        startDrawThread();
    }


    private void startDrawThread() {
        if (isAndroid15SpecialDevice) {
            mySurfaceThread = new MySpecialSurfaceThread(mSurfaceHolder);
        } else {
            mySurfaceThread = new MyNormalSurfaceThread(mSurfaceHolder);
        }
        mySurfaceThread.setDrawListener(this);
        mySurfaceThread.start();
    }

    /**
     * After the released thread has left its loop it reports exited, so the next surfaceCreated
     * starts a new one.
     */
    public void detachWindowReleaseThread() {
        if (mySurfaceThread != null) {
            mySurfaceThread.release();//释放绘制线程
        }
    }

    private boolean checkSpecialDevice() {
        // This holds only for API level 35 with board "blue" and brand POCO or Redmi.
        boolean special = Build.VERSION.SDK_INT == 35
                && "blue".equals(Build.BOARD)
                && ("POCO".equals(Build.BRAND)
                || "Redmi".equals(Build.BRAND));
        return special;
    }


    /**
     * This is false when there is no thread, and otherwise depends on the thread's own readiness
     * checks.
     */
    public boolean isSurfaceCanvasIsAlive() {
        return mySurfaceThread == null ? false : mySurfaceThread.canDraw();
    }

    /**
     * Example: after surfaceCreated resets the count, the first five calls return true and
     * increment it, and every later call returns false.
     */
    protected boolean isSurfaceCreateNeedForceDraw() {
        if (surfaceCreateForceDrawCount >= 5) {
            return false;
        }
        surfaceCreateForceDrawCount++;
        return true;
    }

    protected abstract  void  onSurfaceDraw(Canvas canvas);

    /**
     * A fresh thread replaces the current reference and is reported through sendException.
     */
    @Override
    public void needCreateNewThread() {
        startDrawThread();
        sendException("error:needCreateNewThread:" + mySurfaceThread.toString(), null);
    }

    @Override
    public void onThreadSurfaceDraw(Canvas canvas) {
        onSurfaceDraw(canvas);
    }

    /**
     * The color is only stored for subclasses; the SurfaceView's own background is left unchanged.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.mBgColorResource = color;
    }


    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        if (mySurfaceThread != null) {
            mySurfaceThread.onSurfaceChanged(format, width, height);
        }
        // Example: after creation the size is 0x0, so a first change to 1080x600 is only recorded.
        // A later change to 1920x1080 is recorded and redrawn, and a repeat of 1920x1080 does
        // nothing.
        if (surfaceH != 0 && surfaceW != 0) {
            if (surfaceW != width || surfaceH != height) {
                this.surfaceH = height;
                this.surfaceW = width;
                surfaceInvalidate();
            }
        }else {
            this.surfaceH = height;
            this.surfaceW = width;
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // The force-draw budget and the recorded size are reset for each new surface.
        surfaceCreateForceDrawCount = 0;
        surfaceH=0;
        surfaceW=0;
        sendException("surfaceCreated:" + mySurfaceThread.toString(), null);
        // An exited thread cannot draw again, so a new one is started before it is told the
        // surface exists.
        if (mySurfaceThread == null || mySurfaceThread.isExited()) {
            startDrawThread();
            sendException("error:createNewThread" + mySurfaceThread.toString(), null);
        }
        if (mySurfaceThread != null) {
            mySurfaceThread.onSurfaceCreated();
        }
    }


    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The thread marks itself not ready and waits for any frame in progress.
        if (mySurfaceThread != null) {
            mySurfaceThread.closeSurface();
        }
    }


    /**
     * Redraw requests are ignored by the thread until the surface is ready.
     */
    public void surfaceInvalidate() {
        if (mySurfaceThread != null) {
            mySurfaceThread.invalidateSurface();
        }
    }

}
