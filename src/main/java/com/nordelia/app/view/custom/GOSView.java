/*
 * Remembers which resource a view's background came from, as a "type/entry" string such as
 * drawable/bg_card, so VSnapshotTools can report it. The name is read once from the
 * android:background layout attribute during construction. It is refreshed whenever
 * setBackgroundResource is called; a background set any other way leaves the last name in place.
 */
package com.nordelia.app.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordelia.app.R;

/**
 * View that records its background resource name as "type/entry".
 */
public class GOSView extends View {
    public static final String TAG = "GOSView";
    /**
     * Stays null when the view was built without attributes or had no background resource, and is
     * empty when a resource id could not be named.
     */
    public String bgResName;

    public GOSView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public GOSView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GOSView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Builds the name from the resource's type and entry names. Returns an empty string for -1 (no
     * resource) or for any lookup failure, such as an id of 0 or one missing from the resources.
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
        if (attrs == null) return;
        try {
            // The styled array must be recycled once the id is read; -1 as the default marks an
            // absent background, which leaves bgResName untouched.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.View);
            int bgResId = array.getResourceId(R.styleable.View_android_background, -1);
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
        bgResName = getGenName(resid);
    }

    public String getBgResName() {
        return bgResName;
    }

}
