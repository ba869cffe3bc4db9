/*
 * Records which resource supplied the layout's background, as a "type/entry" string. The name is
 * read once from the XML background attribute during construction and updated on every
 * setBackgroundResource call. getGenName turns an id into that string, e.g. type drawable and
 * entry bg give "drawable/bg". Backgrounds set through other setters leave the name unchanged.
 */
package com.nordelia.app.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;

/**
 * LinearLayout that records its background resource name as "type/entry".
 */
public class GOSLinearLayout extends LinearLayout {
    public static final String TAG = "GOSLinearLayout";
    public String bgResName;

    public GOSLinearLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public GOSLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GOSLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * A lookup that throws, for instance for an unknown id, is swallowed and the empty string is
     * returned.
     */
    private String getGenName(int resid) {
        String genName = "";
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

    /**
     * 初始化属性
     */
    private void init(Context context, AttributeSet attrs) {
        // Views built in code pass no attributes, so bgResName stays null rather than empty.
        if (attrs == null) return;
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LinearLayout);
            // -1 means no background attribute, or one that is not a resource reference, such as a
            // literal color.
            int bgResId = array.getResourceId(R.styleable.LinearLayout_android_background, -1);
            array.recycle();

            if (bgResId != -1) {
                bgResName = getGenName(bgResId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // resid 0 clears the background in the superclass; looking up 0 throws inside getGenName,
        // so the stored name is empty.
        bgResName = getGenName(resid);
    }

    public String getBgResName() {
        return bgResName;
    }

}
