/*
 * Abstract Thread base for surface render loops. The view forwards holder callbacks through
 * onSurfaceCreated, onSurfaceChanged and closeSurface and asks for frames with invalidateSurface.
 * The listener receives each frame's canvas, diagnostic messages and requests for a replacement
 * thread.
 */
package com.view.lib.chart;

import android.graphics.Canvas;

public abstract class  MySurfaceThread extends Thread{

    /**
     * The listener is called from the render thread.
     */
    protected  OnSurfaceThreadDrawListener drawListener;

    public void setDrawListener(OnSurfaceThreadDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    protected  abstract void closeSurface();
    public  abstract void invalidateSurface();
    public  abstract void release();
    public  abstract boolean canDraw();
    public  abstract boolean isExited();
    protected  abstract void onSurfaceChanged(int format, int width, int height);
    protected  abstract void onSurfaceCreated();

    public interface  OnSurfaceThreadDrawListener{
        void onThreadSurfaceDraw(Canvas canvas);
        void sendException(String msg,Exception ex);
        void  needCreateNewThread();
    }
}
