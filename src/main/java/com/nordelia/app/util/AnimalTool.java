/*
 * Runs short property animations on a view, each lasting 300 ms from a start offset to an end
 * offset; a null view is ignored.
 */
package com.nordelia.app.util;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimalTool {
    public void slideInFromRight(View view) {
        if (view == null) {
            return;
        }
        // Starts 150 px to the right of the view's laid-out position and slides back to it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 150.0f, 0.0f);
        animator.setDuration(300L);
        animator.setTarget(view);
        animator.start();
    }

    public void animateTranslationY(View view, int from, int to) {
        if (view == null) {
            return;
        }
        // from and to are pixel offsets converted to float; for example, 0 to 200 moves the view
        // 200 px down.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(300L);
        animator.setTarget(view);
        animator.start();
    }
}
