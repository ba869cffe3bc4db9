/*
 * Each constructor that has attributes calls init, which reads every resource ID, recycles the
 * TypedArray, then turns each present ID into a "type/entry" string through getGenName. After
 * inflation only setBackgroundResource refreshes a name. setImageResource is not overridden, so
 * imaResName is not updated when the image changes that way, and the four drawable names are
 * private and set only in init.
 */
package com.nordelia.app.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.nordelia.app.R;

/**
 * 自定义ImageButton，记录背景、图片和四周drawable的资源名称
 */
public class GOSImageButton extends AppCompatImageButton {
    public static final String TAG = "GOSImageButton";
    public String bgResName;
    public String imaResName;
    private String resDrawableTopName;
    private String resDrawableBottomName;
    private String resDrawableLeftName;
    private String resDrawableRightName;

    public GOSImageButton(Context context) {
        super(context);
        init(context, null);
    }

    private String getGenName(int resid) {
        String genName = "";
        // -1 means the attribute was absent. Unresolvable IDs such as 0 also give "" because the
        // lookup exception is caught and dropped.
        if (resid == -1) return genName;
        try {
            Resources resources = getResources();
            if (resources == null) return genName;
            String entryName = resources.getResourceEntryName(resid);
            String typeName = resources.getResourceTypeName(resid);
            genName = typeName + "/" + entryName;
        } catch (Exception e) {
        }
        return genName;
    }


    public GOSImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GOSImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化属性
     */
    private void init(Context context, AttributeSet attrs) {
        // Built without attributes, every name stays null.
        if (attrs == null) return;
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageButton);
            // Every ID defaults to -1, so attributes that are missing or hold a plain color rather
            // than a resource reference record nothing.
            int bgResId = array.getResourceId(R.styleable.ImageButton_android_background, -1);
            int imaResId = array.getResourceId(R.styleable.ImageButton_android_src, -1);
            int drawableTop = array.getResourceId(R.styleable.ImageButton_android_drawableTop, -1);
            int drawableBottom = array.getResourceId(R.styleable.ImageButton_android_drawableBottom, -1);
            int drawableLeft = array.getResourceId(R.styleable.ImageButton_android_drawableLeft, -1);
            // A missing left drawable falls back to drawableStart and a missing right one to
            // drawableEnd, so start and end values are recorded under the left and right names.
            if (drawableLeft == -1)
                drawableLeft = array.getResourceId(R.styleable.ImageButton_android_drawableStart, -1);
            int drawableRight = array.getResourceId(R.styleable.ImageButton_android_drawableRight, -1);
            if (drawableRight == -1)
                drawableRight = array.getResourceId(R.styleable.ImageButton_android_drawableEnd, -1);
            // Recycled only after every ID has been copied into locals, because the TypedArray
            // must not be read once recycled.
            array.recycle();

            // Each name is set only for a present ID, so an absent attribute leaves its field null
            // rather than "".
            if (bgResId != -1) {
                bgResName = getGenName(bgResId);
            }
            if (imaResId != -1) {
                imaResName = getGenName(imaResId);
            }
            if (drawableTop != -1) {
                resDrawableTopName = getGenName(drawableTop);
            }
            if (drawableBottom != -1) {
                resDrawableBottomName = getGenName(drawableBottom);
            }
            if (drawableLeft != -1) {
                resDrawableLeftName = getGenName(drawableLeft);
            }
            if (drawableRight != -1) {
                resDrawableRightName = getGenName(drawableRight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // Computed after super applies the resource, so passing 0 to remove the background stores
        // "".
        bgResName = getGenName(resid);
    }

    public String getBgResName() {
        return bgResName;
    }

    public String getImaResName() {
        return imaResName;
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
