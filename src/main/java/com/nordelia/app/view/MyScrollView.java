/*
 * Scroll view that stops intercepting a drag once the finger has moved further sideways than up or
 * down in total, so children that scroll horizontally keep the gesture. Every other case goes to
 * GOSScrollView's own interception.
 */
package com.nordelia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nordelia.app.view.custom.GOSScrollView;

public class MyScrollView extends GOSScrollView {


    private float xDistance, yDistance, xLast, yLast;

    public MyScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Totals reset only on a down event and add up absolute steps; moves of (5,2) then
                // (3,1) give 8 against 3.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // mostly horizontal movement: let children handle it
                if(xDistance > yDistance){
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }





}
