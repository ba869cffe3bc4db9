/*
 * ConstraintLayout that keeps the name of its background resource in bgResName, in the form
 * "type/entry" such as "drawable/panel". The name is taken from android:background when the view
 * is inflated from XML and is refreshed by each setBackgroundResource call. It stays null if
 * neither happens.
 */
package com.nordelia.app.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordelia.app.R;

public class GOSConstraintLayout extends ConstraintLayout {
    public static final String TAG = "MConstraintLayout";

    public String bgResName;

    public GOSConstraintLayout(Context context) {
        super(context);
        init(context, null);
    }

    private String getGenName(int resid) {
        String genName = "";
        // -1, the absent marker used by init, returns "" directly. Unresolvable IDs also end as ""
        // because the lookup exception is caught and ignored.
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


    public GOSConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GOSConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化属性
     */
    private void init(Context context, AttributeSet attrs) {
        // The one-argument constructor passes null, so no name is read.
        if (attrs == null) return;
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ConstraintLayout);
            int bgResId = array.getResourceId(R.styleable.ConstraintLayout_android_background, -1);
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
        // The name is computed after the background is applied, so it matches the current
        // resource; 0 stores "".
        super.setBackgroundResource(resid);
        bgResName = getGenName(resid);
    }

    public String getBgResName() {
        return bgResName;
    }


}
