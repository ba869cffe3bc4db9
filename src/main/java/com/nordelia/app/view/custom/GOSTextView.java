/*
 * Records, as "type/entry" strings, which resources supplied the text view's background and its
 * four compound drawables. All five names come from XML attributes during construction. Afterwards
 * only the background name follows setBackgroundResource, while the drawable names keep their
 * constructor values. The public getGeneralName does the conversion for every field and gives an
 * empty string when it cannot.
 */
package com.nordelia.app.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.nordelia.app.R;

/**
 * AppCompatTextView that records the "type/entry" names of its background and compound drawable resources.
 */
public class GOSTextView extends AppCompatTextView {
    public static final String TAG = "GOSTextView";
    public String bgResName;
    /**
     * The four drawable names stay null when their attribute is absent or the view has no
     * attributes.
     */
    private String resDrawableTopName;
    private String resDrawableBottomName;
    private String resDrawableLeftName;
    private String resDrawableRightName;

    public GOSTextView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public GOSTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GOSTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化属性
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        try {
            // Every id is read before recycle, because the TypedArray must not be used once it is
            // returned.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextView);
            int bgResId = array.getResourceId(R.styleable.TextView_android_background, -1);
            int drawableTop = array.getResourceId(R.styleable.TextView_android_drawableTop, -1);
            int drawableBottom = array.getResourceId(R.styleable.TextView_android_drawableBottom, -1);
            int drawableLeft = array.getResourceId(R.styleable.TextView_android_drawableLeft, -1);
            // Left falls back to the start drawable, so drawableStart alone still fills the left
            // name; when both are set, left wins.
            if (drawableLeft == -1)
                drawableLeft = array.getResourceId(R.styleable.TextView_android_drawableStart, -1);
            int drawableRight = array.getResourceId(R.styleable.TextView_android_drawableRight, -1);
            // Right falls back to the end drawable in the same way.
            if (drawableRight == -1)
                drawableRight = array.getResourceId(R.styleable.TextView_android_drawableEnd, -1);
            array.recycle();

            // Only present attributes are resolved, so missing ones stay null rather than becoming
            // an empty string.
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
            // A failure is printed and construction continues; names not yet reached stay null.
            e.printStackTrace();
        }
    }

    /**
     * Joins the type and entry names with a slash, e.g. type drawable and entry ic_arrow give
     * "drawable/ic_arrow"; -1, a null Resources or a lookup that throws give an empty string.
     */
    public String getGeneralName(int resourceId) {
        String genName = "";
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
        // Only the background is tracked after construction; setting compound drawables in code
        // leaves their names unchanged.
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
