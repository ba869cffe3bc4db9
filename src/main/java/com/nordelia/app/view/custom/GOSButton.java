/*
 * Button that remembers, as "type/entry" strings, which resources it was given for its background
 * and its four compound drawables. The constructors read these IDs from the inflation attributes
 * through init, and getGeneralName turns each into a name such as "drawable/icon". After inflation
 * only setBackgroundResource refreshes a stored name. The four drawable names are private and set
 * nowhere but init, so they keep what the layout declared.
 */
package com.nordelia.app.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.nordelia.app.R;

public class GOSButton extends AppCompatButton {
    public static final String TAG = "GOSButton";
    public String bgResName;
    private String resDrawableTopName;
    private String resDrawableBottomName;
    private String resDrawableLeftName;
    private String resDrawableRightName;

    public GOSButton(Context context) {
        super(context);
        init(context, null);
    }

    public GOSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GOSButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * 初始化属性
     */
    private void init(Context context, AttributeSet attrs) {
        // Without attributes, as with the one-argument constructor, every name stays null rather
        // than "".
        if (attrs == null) return;
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Button);
            // -1 is the absent marker here and in getGeneralName, so an attribute that is left
            // out, or holds a plain color rather than a resource reference, records no name.
            int bgResId = array.getResourceId(R.styleable.Button_android_background, -1);
            int drawableTop = array.getResourceId(R.styleable.Button_android_drawableTop, -1);
            int drawableBottom = array.getResourceId(R.styleable.Button_android_drawableBottom, -1);
            int drawableLeft = array.getResourceId(R.styleable.Button_android_drawableLeft, -1);
            // When drawableLeft is not set, the start-relative attribute is used instead;
            // drawableRight falls back to drawableEnd the same way.
            if (drawableLeft == -1)
                drawableLeft = array.getResourceId(R.styleable.Button_android_drawableStart, -1);
            int drawableRight = array.getResourceId(R.styleable.Button_android_drawableRight, -1);
            if (drawableRight == -1)
                drawableRight = array.getResourceId(R.styleable.Button_android_drawableEnd, -1);
            // All IDs are copied into locals before recycling, because a TypedArray must not be
            // read after recycle().
            array.recycle();

            if (bgResId != -1) {
                bgResName = getGeneralName(bgResId);
            }
            if (drawableTop != -1) {
                resDrawableTopName = getGeneralName(drawableTop);
            }
            if (drawableBottom != -1) {
                resDrawableBottomName = getGeneralName(drawableBottom);
            }
            if (drawableLeft != -1) {
                resDrawableLeftName = getGeneralName(drawableLeft);
            }
            if (drawableRight != -1) {
                resDrawableRightName = getGeneralName(drawableRight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getGeneralName(int resourceId) {
        String genName = "";
        // Returns "" for -1. It also returns "" for any ID the resources cannot resolve, such as
        // 0, because the lookup throws and the empty catch swallows it.
        if (resourceId == -1) return genName;
        try {
            Resources resources = getResources();
            if (resources == null) return genName;
            String entryName = resources.getResourceEntryName(resourceId);
            String typeName = resources.getResourceTypeName(resourceId);
            genName = typeName + "/" + entryName;
        } catch (Exception e) {
        }
        return genName;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // The name is set after super, so it follows the background actually applied;
        // setBackgroundResource(0) clears the background and stores "".
        bgResName = getGeneralName(resid);
    }

    public String getBgResName() {
        return bgResName;
    }

    public String getResDrawableTopName() {
        return resDrawableTopName;
    }

    public String getResDrawableBottomName() {
        return resDrawableBottomName;
    }

    public String getResDrawableLeftName() {
        return resDrawableLeftName;
    }

    public String getResDrawableRightName() {
        return resDrawableRightName;
    }
}
