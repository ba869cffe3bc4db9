/*
 * A PopupWindow that places itself relative to an anchor view using vertical and horizontal
 * position codes plus offsets. It measures its content against the visible display frame before
 * computing the position. With clipping enabled, it shows as a drop-down from the anchor and
 * clamps y so the popup fits the frame height. Otherwise it turns the offsets into a window
 * location and shows there. Setting a non-null content view registers it with a VTouchAction that
 * receives every touch, and dismiss notifies that same object. Subclasses get two
 * entrance-animation helpers.
 */
package com.nordelia.app.view.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;

import com.nordelia.app.util.AnimalTool;
import com.nordelia.app.view.viewtree.actionCollect.VTouchAction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DetailPop extends PopupWindow {


    /**
     * The constants are plain ints and any int is accepted; an unknown horizontal value leaves x
     * unchanged.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HorizontalPosition {
        int CENTER = 0;
        int LEFT = 1;
        int RIGHT = 2;
        int ALIGN_LEFT = 3;
        int ALIGN_RIGHT = 4;
    }


    /**
     * An unknown vertical value leaves y unchanged.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VerticalPosition {
        int CENTER = 0;
        int ABOVE = 1;
        int BELOW = 2;
        int ALIGN_TOP = 3;
        int ALIGN_BOTTOM = 4;
    }


    public DetailPop() {
    }

    public DetailPop(Context context) {
        super(context);
    }

    public DetailPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailPop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(11)
    public DetailPop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DetailPop(View contentView) {
        super(contentView);
    }

    public DetailPop(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public DetailPop(int width, int height) {
        super(width, height);
    }

    public DetailPop(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * Offsets default to 0 and clipping to true.
     */
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0);
    }

    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, boolean isClippingEnabled) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, isClippingEnabled);
    }

    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y) {
        showOnAnchor(anchor, vertPos, horizPos, x, y, true);
    }

    /**
     * Both offsets start at the anchor's bottom-left corner; the switches below shift them by
     * anchor and popup sizes.
     */
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean isClippingEnabled) {
        setClippingEnabled(isClippingEnabled);

        View contentView = getContentView();

        Rect displayFrame = new Rect();
        // The visible display frame leaves out areas covered by system decorations, so its size
        // bounds both the measurement and the vertical clamp.
        contentView.getWindowVisibleDisplayFrame(displayFrame);
        int screenWidth = displayFrame.width();
        int screenHeight = displayFrame.height();

        // The popup's width and height settings become measure specs here, so the measured size
        // matches what the window will use.
        contentView.measure(makeDropDownMeasureSpec(getWidth(), screenWidth),
                makeDropDownMeasureSpec(getHeight(), screenHeight));
        int windowWidth = contentView.getMeasuredWidth();
        int windowHeight =  contentView.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int anchorHeight = anchor.getHeight();
        int anchorBottom = location[1] + anchorHeight;
        // Without clipping, the offsets are turned into absolute window coordinates of the
        // anchor's bottom-left corner. This is the same origin the drop-down uses, so the
        // arithmetic below works in both modes.
        if (!isClippingEnabled) {
            x += location[0];
            y += anchorBottom;
        }
        // Take offsets into account to determine how to position the popup window within
        // the screen. It's complicated...

        // Vertical positioning
        switch (vertPos) {
            case VerticalPosition.ABOVE:
                // For example, with an anchor 40 tall and a popup 100 tall, y drops by 140 and the
                // popup's bottom sits at the anchor's top.
                y -= anchor.getHeight() + windowHeight;
                break;
            case VerticalPosition.BELOW:
                // no calculation necessary
                break;
            case VerticalPosition.CENTER:
                // Integer halves are used: 40 and 100 give y -= 70, which lines up the two
                // centres.
                y -= (anchor.getHeight() / 2) + (windowHeight / 2);
                break;
            case VerticalPosition.ALIGN_TOP:
                // This lines up the popup's top with the anchor's top.
                y -= anchor.getHeight();
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                // This lines up the popup's bottom with the anchor's bottom.
                y -= windowHeight;
                break;
        }

        // Horizontal positioning
        switch (horizPos) {
            case HorizontalPosition.LEFT:
                // This places the popup's right edge at the anchor's left edge.
                x -= windowWidth;
                break;
            case HorizontalPosition.RIGHT:
                x += anchor.getWidth();
                break;
            case HorizontalPosition.CENTER:
                // For example, with an anchor 200 wide and a popup 120 wide, x += 40.
                x += (anchor.getWidth() / 2) - (windowWidth / 2);
                break;
            case HorizontalPosition.ALIGN_LEFT:
                // no calculation necessary
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                // This lines up the right edges: a popup 120 wide on an anchor 200 wide gives x +=
                // 80.
                x -= windowWidth - anchor.getWidth();
                break;
        }

        if (isClippingEnabled) {
            //检测上下是否显示越界
            int spadce = anchorBottom + y;
            if (spadce < 0) {
                y = -anchorBottom;
            } else if ((spadce + windowHeight) > screenHeight) {
                y = screenHeight - anchorBottom - windowHeight;
            }
            // The compat call passes gravity to drop-down placement on every API level.
            PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }

    }

    /**
     * WRAP_CONTENT measures without a limit. Every other value, including MATCH_PARENT and pixel
     * sizes, is measured exactly.
     */
    private static int getDropDownMeasureSpecMode(int height) {
        switch (height) {
            case ViewGroup.LayoutParams.WRAP_CONTENT: {
                return View.MeasureSpec.UNSPECIFIED;
            }

            default: {
                // MATCH_PARENT
                return View.MeasureSpec.EXACTLY;
            }
        }
    }


    /**
     * MATCH_PARENT takes the screen size and a pixel value takes itself. For WRAP_CONTENT the size
     * is only a hint, because its mode is UNSPECIFIED.
     */
    private static int getDropDownMeasureSpecSize(int height, int screenSize) {
        switch (height) {
            case ViewGroup.LayoutParams.MATCH_PARENT: {
                return screenSize;
            }
            default: {
                return View.MeasureSpec.getSize(height);
            }
        }
    }

    /**
     * For example, 300 gives EXACTLY 300, and MATCH_PARENT on a 1080 frame gives EXACTLY 1080.
     */
    private static int makeDropDownMeasureSpec(int height, int screenSize) {

        return View.MeasureSpec.makeMeasureSpec(getDropDownMeasureSpecSize(height, screenSize), getDropDownMeasureSpecMode(height));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // vTouchAction exists only after a non-null content view has been set.
        if (vTouchAction != null) {
            vTouchAction.dialogIsDismiss(getContentView().getContext(), getContentView(), getClass().getSimpleName());
        }
    }

    protected void setDropYAnimalView(View animalView) {
        // A null view is ignored; AnimalTool receives the view with -80 and 0.
        if (animalView == null) {
            return;
        }
        AnimalTool animalTool = new AnimalTool();
        animalTool.animateTranslationY(animalView, -80, 0);
    }

    protected void setRightToLeftAnimalView(View animalView) {
        if (animalView == null) {
            return;
        }
        AnimalTool animalTool = new AnimalTool();
        animalTool.slideInFromRight(animalView);
    }

    /**
     * A new instance is created on every non-null setContentView.
     */
    private VTouchAction vTouchAction;

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // PopupWindow's own constructors pass a null content view here
        if (contentView == null) {
            return;
        }
        vTouchAction = new VTouchAction();
        vTouchAction.registerViewTPopupWindow(contentView.getContext(), contentView, getClass().getSimpleName());
        // The interceptor forwards every event and returns false, so PopupWindow still handles the
        // touch itself.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vTouchAction.handleTouchEvent(event);
                return false;
            }
        });

    }
}
