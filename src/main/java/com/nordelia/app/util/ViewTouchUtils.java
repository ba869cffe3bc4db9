/*
 * Gives views press feedback through touch listeners. The many public methods are aliases for
 * attach (one listener per view, alpha or scale), attachLinked (one listener per view over a
 * shared group) or detach. A view holds only one OnTouchListener, so each call replaces whatever
 * listener the view had, including a check set by addFastClickCheck, and the reverse also holds.
 * expandTouchArea works separately through the parent's TouchDelegate.
 */
package com.nordelia.app.util;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.List;

/**
 * 控件按压效果：按下时变暗（或缩小），抬起/取消时恢复。
 * Link effects press a whole group of views when any of them is touched.
 */
public class ViewTouchUtils {
    /**
     * On release alpha and scale always go back to 1, so a view styled with another alpha or scale
     * loses that value after its first touch.
     */
    private static final float PRESS_ALPHA = 0.5f;
    private static final float PRESS_SCALE = 0.95f;
    /**
     * Minimum gap in milliseconds between two accepted taps in addFastClickCheck.
     */
    private static final long FAST_CLICK_TIME = 500;
    /**
     * Given in dp and converted to pixels with the display density when applied.
     */
    private static final int EXPAND_DP = 10;

    private static volatile ViewTouchUtils instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ViewTouchUtils getInstance() {
        if (instance == null) {
            synchronized (ViewTouchUtils.class) {
                if (instance == null) {
                    instance = new ViewTouchUtils();
                }
            }
        }
        return instance;
    }

    private ViewTouchUtils() {
    }

    /**
     * Presses every view of the group while one of them is touched. Views that are not clickable
     * or not enabled at touch time show nothing, and the touch always goes on to the view.
     */
    private static class PressListener implements View.OnTouchListener {
        /**
         * Views pressed together: just the touched view for attach, or the shared array for
         * attachLinked.
         */
        private final View[] group;
        private final boolean scale;

        PressListener(boolean scale, View... group) {
            this.scale = scale;
            this.group = group;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Only the touched view is checked, but when the check passes every view in
                    // the group is pressed, disabled ones included.
                    if (v.isClickable() && v.isEnabled()) {
                        press(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release does not check state, so a pressed view always returns to normal
                    // even if it was disabled in between.
                    press(false);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            return false;
        }

        private void press(boolean pressed) {
            for (View view : group) {
                // Link groups may contain null entries, and this is where they are skipped.
                if (view == null) continue;
                if (scale) {
                    view.setScaleX(pressed ? PRESS_SCALE : 1f);
                    view.setScaleY(pressed ? PRESS_SCALE : 1f);
                } else {
                    view.setAlpha(pressed ? PRESS_ALPHA : 1f);
                }
            }
        }
    }

    private void attach(boolean scale, View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null) {
                view.setOnTouchListener(new PressListener(scale, view));
            }
        }
    }

    private void attachLinked(View... group) {
        for (View view : group) {
            if (view != null) {
                // Every member gets its own listener over the same array, so touching any member
                // presses all of them; linked groups always use alpha.
                view.setOnTouchListener(new PressListener(false, group));
            }
        }
    }

    private void detach(View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null) {
                view.setOnTouchListener(null);
                // Resets both properties so that a view detached while pressed does not stay
                // dimmed or shrunk.
                view.setAlpha(1f);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        }
    }

    public void addTouchEffect(View... views) {
        attach(false, views);
    }

    public void addTouchEffect(List<View> views) {
        // toArray copies the list, so views added to the list later get no effect.
        if (views != null) attach(false, views.toArray(new View[0]));
    }

    public void addTouchEffects(View... views) {
        attach(false, views);
    }

    public void initTouchEffect(View... views) {
        attach(false, views);
    }

    public void setTouchEffect(View... views) {
        attach(false, views);
    }

    public void setTouchEffects(View... views) {
        attach(false, views);
    }

    public void applyTouchEffect(View... views) {
        attach(false, views);
    }

    public void applyTouchEffects(View... views) {
        attach(false, views);
    }

    public void attachTouchEffects(View... views) {
        attach(false, views);
    }

    public void enableTouchEffect(View... views) {
        attach(false, views);
    }

    public void enableTouch(View... views) {
        attach(false, views);
    }

    public void attachTouch(View... views) {
        attach(false, views);
    }

    public void addTouchFeedback(View... views) {
        attach(false, views);
    }

    public void applyTouchFeedback(View... views) {
        attach(false, views);
    }

    public void bindTouchFeedback(View... views) {
        attach(false, views);
    }

    public void attachTouchFeedback(View... views) {
        attach(false, views);
    }

    public void applyClickEffect(View... views) {
        attach(false, views);
    }

    public void addClickEffect(View... views) {
        attach(false, views);
    }

    public void addPressEffect(View... views) {
        attach(false, views);
    }

    public void applyPressEffect(View... views) {
        attach(false, views);
    }

    public void attachPressEffect(View... views) {
        attach(false, views);
    }

    public void bindPressFeedback(View... views) {
        attach(false, views);
    }

    public void addSingleTouchEffect(View... views) {
        attach(false, views);
    }

    public void setViewTouch(View... views) {
        attach(false, views);
    }

    public void setViewsTouch(View... views) {
        attach(false, views);
    }

    public void bindTouchView(View... views) {
        attach(false, views);
    }

    public void bindTouchViews(View... views) {
        attach(false, views);
    }

    public void addTouchView(View... views) {
        attach(false, views);
    }

    public void addTouchViews(View... views) {
        attach(false, views);
    }

    public void addTouchScale(View... views) {
        // The scale variants shrink the view to PRESS_SCALE instead of dimming it, around the
        // view's pivot, which is its center by default.
        attach(true, views);
    }

    public void addScaleEffect(View... views) {
        attach(true, views);
    }

    public void setTouchScaleEffect(View... views) {
        attach(true, views);
    }

    public void addTouchScaleEffect(View... views) {
        attach(true, views);
    }

    public void applyTouchScale(View... views) {
        attach(true, views);
    }

    public void addTouchScaleAll(View... views) {
        attach(true, views);
    }

    public void addTouchLinkEffect(View objectView, View targetView) {
        attachLinked(objectView, targetView);
    }

    public void initTouchLinkEffect(View objectView, View targetView) {
        attachLinked(objectView, targetView);
    }

    public void addLinkTouchEffect(View eventView, View touchView) {
        attachLinked(eventView, touchView);
    }

    public void addLinkEffect(View linkView, View view) {
        attachLinked(linkView, view);
    }

    public void applyLinkedTouchEffect(View view, View linkView) {
        attachLinked(view, linkView);
    }

    public void addLinkEffects(View linkView, View... views) {
        // The link view goes first and the other views follow in their order, all in one group.
        View[] group = new View[views.length + 1];
        group[0] = linkView;
        System.arraycopy(views, 0, group, 1, views.length);
        attachLinked(group);
    }

    public void removeTouchEffect(View... views) {
        detach(views);
    }

    public void disableTouchEffect(View... views) {
        detach(views);
    }

    public void disableTouch(View... views) {
        detach(views);
    }

    public void detachTouch(View... views) {
        detach(views);
    }

    /**
     * Enlarges the view's touch area by 10 dp on each side, through its parent's TouchDelegate.
     */
    public void expandTouchArea(final View view) {
        if (view == null || !(view.getParent() instanceof View)) return;
        final View parent = (View) view.getParent();
        // Posted to the parent's queue so the hit rect is read once the view has been laid out,
        // rather than at call time when it may still be empty.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // At density 2.625, 10 dp gives (int) 26.25, which is 26 px added on every side.
                int expand = (int) (EXPAND_DP * view.getResources().getDisplayMetrics().density);
                rect.left -= expand;
                rect.top -= expand;
                rect.right += expand;
                rect.bottom += expand;
                // A parent holds only one TouchDelegate, so expanding a second child of the same
                // parent replaces the first child's enlarged area.
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    public void expandViewTouch(View view) {
        expandTouchArea(view);
    }

    /**
     * A tap that comes within 500 ms of the last accepted one on the same view is swallowed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void addFastClickCheck(List<View> views) {
        if (views == null) return;
        for (View view : views) {
            if (view == null) continue;
            view.setOnTouchListener(new View.OnTouchListener() {
                // Kept per view, since each view gets its own listener; zero means no tap has been
                // accepted yet.
                private long lastDownTime;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the down event is judged. Returning true for it skips the view's own
                    // handling of that gesture start, so no click follows.
                    if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
                    long now = System.currentTimeMillis();
                    // With taps at 1000, 1300 and 1600 ms, the tap at 1300 is swallowed (300 <
                    // 500) and does not move lastDownTime, so the tap at 1600 is measured from
                    // 1000, 600 ms, and accepted.
                    if (lastDownTime > 0 && now - lastDownTime < FAST_CLICK_TIME) {
                        return true;
                    }
                    lastDownTime = now;
                    return false;
                }
            });
        }
    }
}
