/*
 * Extends PopupWindow with placement relative to an anchor view and with touch reporting.
 * setContentView registers the content with a VTouchAction and forwards every touch to it, and
 * dismiss tells it the popup is gone. showOnAnchor measures the content against the visible
 * display frame and turns the chosen vertical and horizontal positions into pixel offsets. It then
 * either shows a drop-down from the anchor with the top and bottom kept inside the frame, or shows
 * at window coordinates without that clamp. The Context constructor also checks the activity's
 * screen density.
 */
package com.nordelia.app.view.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;

import com.nordelia.app.activity.base.BaseLandActivity;
import com.nordelia.app.application.InitABConfig;
import com.nordelia.app.util.AnimalTool;
import com.nordelia.app.view.viewtree.actionCollect.VTouchAction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BasePop extends PopupWindow {

    private VTouchAction vTouchAction;

    public BasePop(Context context) {
        super(context);
        resetDensity(context);
    }

    /**
     * Only a BaseLandActivity context is checked; when its current display density differs from
     * the cached one, the activity is asked to check and change its density.
     */
    private void resetDensity(Context context) {
        if (context instanceof BaseLandActivity) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (InitABConfig.getInstance().getCachedDensity() != displayMetrics.density) {
                ((BaseLandActivity) context).checkAndChangeDensity();
            }
        }
    }

    public BasePop() {
        super();
    }

    public BasePop(int width, int height) {
        super(width, height);
    }

    public BasePop(View contentView) {
        super(contentView);
    }

    public BasePop(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public BasePop(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public BasePop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(11)
    public BasePop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * BELOW leaves the vertical offset unchanged, which puts the popup under the anchor in both
     * show modes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VerticalPosition.CENTER, VerticalPosition.ABOVE, VerticalPosition.BELOW, VerticalPosition.ALIGN_TOP, VerticalPosition.ALIGN_BOTTOM})
    public @interface VerticalPosition {
        int CENTER = 0;
        int ABOVE = 1;
        int BELOW = 2;
        int ALIGN_TOP = 3;
        int ALIGN_BOTTOM = 4;
    }

    /**
     * ALIGN_LEFT leaves the horizontal offset unchanged, keeping the left edges together.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HorizontalPosition.CENTER, HorizontalPosition.LEFT, HorizontalPosition.RIGHT, HorizontalPosition.ALIGN_LEFT, HorizontalPosition.ALIGN_RIGHT})
    public @interface HorizontalPosition {
        int CENTER = 0;
        int LEFT = 1;
        int RIGHT = 2;
        int ALIGN_LEFT = 3;
        int ALIGN_RIGHT = 4;
    }

    /**
     * WRAP_CONTENT lets the content choose its own size; any other value is measured exactly.
     */
    private static int getDropDownMeasureSpecMode(int value) {
        return value == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
    }

    /**
     * MATCH_PARENT becomes the full display frame size, so such a popup is measured as wide or as
     * tall as the visible area.
     */
    private static int getDropDownMeasureSpecSize(int value, int defaultSize) {
        return value == ViewGroup.LayoutParams.MATCH_PARENT ? defaultSize : View.MeasureSpec.getSize(value);
    }

    private static int makeDropDownMeasureSpec(int value, int defaultSize) {
        return View.MeasureSpec.makeMeasureSpec(getDropDownMeasureSpecSize(value, defaultSize), getDropDownMeasureSpecMode(value));
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        if (contentView == null)
            return;
        vTouchAction = new VTouchAction();
        vTouchAction.registerViewTPopupWindow(contentView.getContext(), contentView, getClass().getSimpleName());
        // Returning false leaves the touch to the popup's normal handling, while the VTouchAction
        // only observes it.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vTouchAction.handleTouchEvent(event);
                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (vTouchAction != null)
            vTouchAction.dialogIsDismiss(getContentView().getContext(), getContentView(), getClass().getSimpleName());
    }

    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0);
    }

    /**
     * The boolean is passed as withClip, so false switches to absolute placement without the edge
     * clamp.
     */
    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, boolean touch) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, touch);
    }

    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, int x, int y) {
        this.showOnAnchor(anchor, vertPos, horizPos, x, y, true);
    }

    /**
     * withClip sets both window clipping and the show mode. True shows a drop-down whose offsets
     * are relative to the anchor's bottom-left corner, and false shows at window coordinates.
     */
    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos, @HorizontalPosition int horizPos, int x, int y, boolean withClip) {
        setClippingEnabled(withClip);
        int offsetX = x;
        int offsetY = y;
        View contentView = getContentView();

        Rect displayFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(displayFrame);

        final int displayFrameWidth = displayFrame.width();
        final int displayFrameHeight = displayFrame.height();

        int widthSpec = makeDropDownMeasureSpec(getWidth(), displayFrameWidth);
        int heightSpec = makeDropDownMeasureSpec(getHeight(), displayFrameHeight);

        // The content is measured before showing so its width and height can be used in the offset
        // math below.
        contentView.measure(widthSpec, heightSpec);

        final int contentWidth = contentView.getMeasuredWidth();
        final int contentHeight = contentView.getMeasuredHeight();

        final int[] anchorPos = {0, 0};
        anchor.getLocationInWindow(anchorPos);
        final int anchorBottom = anchorPos[1] + anchor.getHeight();

        // Without clipping, the offsets are made absolute by adding the anchor's left edge and
        // bottom, the same origin the drop-down uses.
        if (!withClip) {
            offsetX += anchorPos[0];
            offsetY += anchorBottom;
        }

        switch (vertPos) {
            case VerticalPosition.CENTER:
                // Example: content 100 tall and anchor 40 tall give offsetY -= 70, which puts the
                // popup's middle on the anchor's middle.
                offsetY -= contentHeight / 2 + anchor.getHeight() / 2;
                break;
            case VerticalPosition.ABOVE:
                // Example: content 100 and anchor 40 give -140, so the popup's bottom meets the
                // anchor's top.
                offsetY -= contentHeight + anchor.getHeight();
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                offsetY -= contentHeight;
                break;
            case VerticalPosition.ALIGN_TOP:
                offsetY -= anchor.getHeight();
                break;
            default:
                break;
        }

        switch (horizPos) {
            case HorizontalPosition.CENTER:
                // Example: anchor 200 wide and content 80 wide give +60, which centers the popup
                // over the anchor.
                offsetX += anchor.getWidth() / 2 - contentWidth / 2;
                break;
            case HorizontalPosition.RIGHT:
                offsetX += anchor.getWidth();
                break;
            case HorizontalPosition.LEFT:
                offsetX -= contentWidth;
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                // Example: content 80 and anchor 200 give offsetX += 120, which lines up the right
                // edges.
                offsetX -= contentWidth - anchor.getWidth();
                break;
        }
        // 防止弹出层超出可见区域的上下边界
        if (withClip) {
            // toUpHight is the popup's top in window coordinates. Example: anchorBottom 120 and
            // offsetY -140 give -20, so offsetY becomes -120 and the top sits at 0. A popup that
            // would pass displayFrameHeight is moved up in the same way.
            int toUpHight = offsetY + anchorBottom;
            if (toUpHight < 0) {
                offsetY = -anchorBottom;
            } else if (toUpHight + contentHeight > displayFrameHeight) {
                offsetY = displayFrameHeight - anchorBottom - contentHeight;
            }
            PopupWindowCompat.showAsDropDown(BasePop.this, anchor, offsetX, offsetY, Gravity.NO_GRAVITY);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, offsetY);
        }
    }

    /**
     * Does nothing for a null view; otherwise hands the view to AnimalTool with translation values
     * -80 and 0.
     */
    protected void setDropYAnimalView(View view) {
        if (view == null)
            return;
        AnimalTool animalTool = new AnimalTool();
        animalTool.animateTranslationY(view, -80, 0);
    }

    protected void setRightToLeftAnimalView(View view) {
        if (view == null)
            return;
        AnimalTool animalTool = new AnimalTool();
        animalTool.slideInFromRight(view);
    }
}
